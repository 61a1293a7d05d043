/*
 * Holds one banner entry from the server: an image address and its content text.
 */
package com.evdatia.module_base.bean;

public class BannerBean {

    private String bannerUrl;
    private String content;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getContent() {
        return content;
    }
}
