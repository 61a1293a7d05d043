/*
 * Plain holder of one recharge record; the paid amount is a double and the arrival time is a
 * string.
 */
package com.evdatia.module_base.bean;

public class RechargeHistoryBean {
    public String rechargeWayString;
    public int useIntegral;
    public int actualArrivalCurrency;
    public String arrivalTimeString;
    public double actualPayAmount;
}
