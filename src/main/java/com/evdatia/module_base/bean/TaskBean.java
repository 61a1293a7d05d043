/*
 * Holds a yunDou count, a yundouText string and a list of CloudYundouTaskVoList entries, each
 * behind plain getters and setters that do no checks.
 */
package com.evdatia.module_base.bean;

import java.util.List;

public class TaskBean {

    private int yunDou;
    private String yundouText;
    private List<CloudYundouTaskVoList> cloudYundouTaskVoList;

    public int getYunDou() {
        return yunDou;
    }

    public void setYunDou(int yunDou) {
        this.yunDou = yunDou;
    }

    public String getYundouText() {
        return yundouText;
    }

    public void setYundouText(String yundouText) {
        this.yundouText = yundouText;
    }

    /**
     * Returns the stored list reference, which is null until setCloudYundouTaskVoList runs.
     */
    public List<CloudYundouTaskVoList> getCloudYundouTaskVoList() {
        return cloudYundouTaskVoList;
    }

    public void setCloudYundouTaskVoList(List<CloudYundouTaskVoList> cloudYundouTaskVoList) {
        this.cloudYundouTaskVoList = cloudYundouTaskVoList;
    }
}
