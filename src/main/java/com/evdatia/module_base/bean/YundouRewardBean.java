/*
 * Holds three private int counters behind plain getters and setters that do no validation, so zero
 * or negative values pass through unchanged.
 */
package com.evdatia.module_base.bean;

public class YundouRewardBean {
    private int taskCount;
    private int yunDou;
    private int overTime;

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public int getYunDou() {
        return yunDou;
    }

    public void setYunDou(int yunDou) {
        this.yunDou = yunDou;
    }

    public int getOverTime() {
        return overTime;
    }

    public void setOverTime(int overTime) {
        this.overTime = overTime;
    }
}
