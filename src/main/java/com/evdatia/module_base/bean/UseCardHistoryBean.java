/*
 * Plain holder of one card use record; the times are strings, while billDuration and
 * remainDuration are ints.
 */
package com.evdatia.module_base.bean;

public class UseCardHistoryBean {
    public String orderNo;
    public String billBeginTime;
    public String productName;
    public String channelString;
    public String cardTypeString;
    public String billEndTime;
    public int billDuration;
    public int remainDuration;
}
