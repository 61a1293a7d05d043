/*
 * Holds one order row: pay type, order number, prop name, totalYundou, item count and creation
 * time, all read-only after parsing. The totals are ints, so missing values read as 0, not null.
 */
package com.evdatia.module_base.bean;

public class YundouOrderListBean {

    private int payType;
    private String orderNo;
    private String propName;
    private int totalYundou;
    private int totalNumber;
    private String createTime;

    public int getPayType() {
        return payType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPropName() {
        return propName;
    }

    public int getTotalYundou() {
        return totalYundou;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public String getCreateTime() {
        return createTime;
    }
}
