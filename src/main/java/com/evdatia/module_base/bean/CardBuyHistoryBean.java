/*
 * Plain holder for one card purchase record; all fields are public and mutable, and the times are
 * kept as strings.
 */
package com.evdatia.module_base.bean;

public class CardBuyHistoryBean {
    public String sycleCardTypeStr;
    public int bargainDuration;
    public double payPrice;
    public String exchangeCode;
    public String channelStr;
    public String payWayStr;
    public String endTime;
    public String thirdOrderNo;
    public String createTime;
}
