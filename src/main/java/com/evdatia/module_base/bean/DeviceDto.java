/*
 * Plain holder of goods fields; link starts with a preset string rather than null.
 */
package com.evdatia.module_base.bean;

public class DeviceDto {
    public String goodsName;
    public String goodsUrl;
    public String link="www.shop.example";
}
