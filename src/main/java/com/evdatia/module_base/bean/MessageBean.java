package com.evdatia.module_base.bean;

public class MessageBean {

    /**
     * Notice shown with the announcement icon whatever its read state.
     */
    public boolean homeFlag;
    /**
     * Holds one notice, as paged by CommonPresenter.getMessagelist. homeFlag is a public
     * client-side field beside the server fields. readFlag is the only server value with a setter,
     * so a screen can mark a notice read without reloading.
     */
    private String noticeId;
    private String title;
    private String content;//HTML
    private String createTime;
    private int readFlag;//0-未读，1-已读

    public String getNoticeId() {
        return noticeId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }
}
