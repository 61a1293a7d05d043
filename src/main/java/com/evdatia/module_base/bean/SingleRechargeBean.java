/*
 * Holds an int vip and a singleRecharge string.
 */
package com.evdatia.module_base.bean;

public class SingleRechargeBean {
    public int vip;
    public String singleRecharge;
}
