/*
 * Plain holder of an int type, a productName and an int price.
 */
package com.evdatia.module_base.bean;

public class PriceNowBean {
    public int type;
    public String productName;
    public int price;
}
