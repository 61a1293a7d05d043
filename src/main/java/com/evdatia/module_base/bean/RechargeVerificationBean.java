/*
 * Plain holder of two double amounts and an int useIntegral.
 */
package com.evdatia.module_base.bean;

public class RechargeVerificationBean {
    public double money;
    public int useIntegral;
    public double deductionMoney;
}
