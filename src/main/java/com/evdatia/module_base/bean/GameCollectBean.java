/*
 * Plain holder of one game entry with public fields; tagList and imageUrlList stay null until
 * assigned, and int fields such as colletFlag and pos default to zero.
 */
package com.evdatia.module_base.bean;

import java.util.List;

public class GameCollectBean {

    public int id;
    public String gameName;
    public int productId;
    public int price;
    public String gameIntroduction;
    public String description;
    public String gamePath;
    public String iconImg;
    public int keepArchive;
    public int collectId;
    public int colletFlag;
    public String productName;
    public List<String> tagList;
    public List<String> imageUrlList;
    public int pos;
}
