/*
 * Holds a count plus two rule lists whose element types are non-static inner classes; both lists
 * stay null until assigned.
 */
package com.evdatia.module_base.bean;

import java.util.List;

public class DragonBoatBean {

    public int zongziNum;

    public List<recharge> rechargeRules;

    public List<zongzi> zongziRules;


    /**
     * Needs an enclosing DragonBoatBean to be created with new; rechargeMoney is a double and the
     * coin counts are ints.
     */
    public class recharge {
        public double rechargeMoney;
        public int rechargeCoin;
        public int giftCoin;
    }


    public class zongzi {
        public int type;
        public int condition;
        public int zongziNum;
        public int status;
        public String desc;
    }

}
