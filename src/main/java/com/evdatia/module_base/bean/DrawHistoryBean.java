/*
 * Plain holder of one draw record, with every field, createTime included, as a string.
 */
package com.evdatia.module_base.bean;

public class DrawHistoryBean {
    public String prize;
    public String phone;
    public String createTime;
}
