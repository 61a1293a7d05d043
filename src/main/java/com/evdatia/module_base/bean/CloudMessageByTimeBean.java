/*
 * Holds a message sent for a time window: its sender type and its text.
 */
package com.evdatia.module_base.bean;

public class CloudMessageByTimeBean {

    private int sendType;//0-系统，其他-活动
    private String content;

    public int getSendType() {
        return sendType;
    }

    public String getContent() {
        return content;
    }
}
