/*
 * Holds card settings plus a list of CycleCard entries; the list field stays null until it is
 * assigned.
 */
package com.evdatia.module_base.bean;

import java.util.List;

public class CycleCardInfoBean {
    public int cardType;
    public String exchangeEndTime;
    public int cycleDuration;
    public List<CycleCard> cycleCard;

    /**
     * Non-static inner class, so creating one with new needs an enclosing CycleCardInfoBean
     * instance; prices are doubles while durations are ints.
     */
    public class CycleCard {
       public int cardType;
       public String sycleCardTypeStr;
       public double actualPrice;
       public double consumptionUnit;
       public int bargainDuration;
       public double linePrice;
       public int activityStatus;
    }

}
