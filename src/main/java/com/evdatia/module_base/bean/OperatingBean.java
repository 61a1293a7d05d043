/*
 * Holds one int billingDuration, zero until set.
 */
package com.evdatia.module_base.bean;

public class OperatingBean {
    public int billingDuration;
}
