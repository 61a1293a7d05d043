/*
 * Holds a noRecharge flag and two rule lists, both null until assigned.
 */
package com.evdatia.module_base.bean;

import java.util.List;

public class LabourRechargeBean {
    public boolean noRecharge;

    public List<RechargeRules> rechargeRules;

    public List<VipRules> vipRules;


    /**
     * Like VipRules, a non-static inner class that needs an enclosing LabourRechargeBean instance
     * when created with new.
     */
    public class RechargeRules {
        public double rechargeMoney;
        public int rechargeCoin;
        public int giftCoin;
    }


    public class VipRules {
        public int freeDuration;
        public int vipLevel;
        public int getStatus;
    }

}
