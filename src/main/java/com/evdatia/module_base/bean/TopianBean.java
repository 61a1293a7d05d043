package com.evdatia.module_base.bean;

/**
 * An uploaded image: fileUrl is the server prefix and path the part kept for later requests.
 */
public class TopianBean {

    private String fileUrl;
    private String path;

    public String getFileUrl() {
        return fileUrl;
    }

    public String getPath() {
        return path;
    }
}
