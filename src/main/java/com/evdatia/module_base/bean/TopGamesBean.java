/*
 * Groups four lists of TopGame entries, hot, lastest, network and single, each null until
 * assigned.
 */
package com.evdatia.module_base.bean;

import java.util.List;

public class TopGamesBean {

    public List<TopGame> hot;

    public List<TopGame> lastest;

    public List<TopGame> network;

    public List<TopGame> single;


    /**
     * Non-static inner class, so creating one with new needs an enclosing TopGamesBean instance.
     */
    public class TopGame {
        public int id;
        public String gameName;
        public String gamePath;
        public String iconImg;
        public int productId;
        public String tag;
        public String description;
        public String verticalPoster;
    }
}
