/*
 * Plain holder of one purchase record; money is an int and the times are strings.
 */
package com.evdatia.module_base.bean;

public class ShopHistoryBean {
    public String productName;
    public String type;
    public int money;
    public String orderNo;
    public String endTime;
    public String userPhone;
    public String consumeTime;
}
