/*
 * Holds billFlag and a list of Machine entries, and each Machine lists InfoDetail entries.
 */
package com.evdatia.module_base.bean;

import java.util.List;

public class MachineBean {

    public int billFlag;
    public List<Machine> list;

    /**
     * Non-static inner class; price and originalPrice are ints here, and deployList is null until
     * assigned.
     */
    public class Machine {
        public int cardType;//0包时，1次卡，2日卡，3周卡，4月卡
        public int cycleDuration;
        public String productName;
        public int price;//v元
        public int originalPrice;//原价
        public String useEndTime;//过渡日期
        public List<InfoDetail> deployList; //系统
    }

    /**
     * Sibling of Machine rather than nested in it, so it is also bound to a MachineBean instance
     * when created with new.
     */
    public class InfoDetail {
        public int productId;
        public String cpu;
        public String graphics;
        public String ram;
        public String system;
    }
}
