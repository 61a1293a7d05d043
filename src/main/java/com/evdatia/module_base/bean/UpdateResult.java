/*
 * Holds a status string and a DataBean carrying version fields.
 */
package com.evdatia.module_base.bean;

public class UpdateResult {

    public String status;
    public DataBean data;

    /**
     * Static nested class, so it can be created on its own; forced defaults to false.
     */
    public static class DataBean {

        public String id;
        public int versionNum;
        public String versionName;
        public String downloadUrl;
        public String updateContent;
        public boolean forced;
        public int type;
    }
}
