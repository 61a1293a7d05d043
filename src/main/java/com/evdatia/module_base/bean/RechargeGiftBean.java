/*
 * Holds rechargeFlag and a list of GiftBean entries; actualPayMoney is a double while the other
 * amounts are ints.
 */
package com.evdatia.module_base.bean;

import java.util.List;

public class RechargeGiftBean {
    public int rechargeFlag;

    public List<GiftBean> list;

    public class GiftBean {
        public int giftMoney;
        public double actualPayMoney;
        public int rechargeMoney;
        public int worth;
        public int activityType;
    }
}
