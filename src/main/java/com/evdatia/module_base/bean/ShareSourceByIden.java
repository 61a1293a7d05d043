package com.evdatia.module_base.bean;

/**
 * What a share shows: the page, its title and text, and its picture.
 */
public class ShareSourceByIden {

    public String shareUrl;
    public String shareTitle;
    public String shareContent;
    public String shareImg;
}
