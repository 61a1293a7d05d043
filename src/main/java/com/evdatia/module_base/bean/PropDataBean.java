/*
 * Holds a yunDou count and a list of CloudYundouPropList entries behind plain getters and setters.
 */
package com.evdatia.module_base.bean;

import java.util.List;

public class PropDataBean {

    private int yunDou;
    private List<CloudYundouPropList> cloudYundouPropList;

    public int getYunDou() {
        return yunDou;
    }

    public void setYunDou(int yunDou) {
        this.yunDou = yunDou;
    }

    /**
     * Returns the stored reference, which stays null until the setter runs.
     */
    public List<CloudYundouPropList> getCloudYundouPropList() {
        return cloudYundouPropList;
    }

    public void setCloudYundouPropList(List<CloudYundouPropList> cloudYundouPropList) {
        this.cloudYundouPropList = cloudYundouPropList;
    }
}
