/*
 * Holds a limited-time status: a status code and a count of seconds.
 */
package com.evdatia.module_base.bean;

public class CheckTimeLimitBean {

    private int status;//1-未开始，2-进行中，3-已结束
    private int second;

    public int getStatus() {
        return status;
    }

    public int getSecond() {
        return second;
    }
}
