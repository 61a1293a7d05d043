/*
 * Plain holder of two double values and an int vip.
 */
package com.evdatia.module_base.bean;

public class RechargeVipBean {
    public double distanceAmount;
    public int vip;
    public double percentage;
}
