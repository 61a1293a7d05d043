/*
 * Holds the detail of one notice as handed to MessxiangqingView by
 * CommonPresenter.MessageXiangqing: title, time and HTML content.
 */
package com.evdatia.module_base.bean;

public class MessxiangqingBean {

    private String title;
    private String createTime;
    private String content;//HTML

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }
}
