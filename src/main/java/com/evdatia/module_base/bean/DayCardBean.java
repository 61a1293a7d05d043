/*
 * Plain holder of four public fields with no behavior; the int fields read zero until set.
 */
package com.evdatia.module_base.bean;

public class DayCardBean {
    public int signStatus;
    public int continuousDays;
    public int receiveCost;
    public String signRole;
}
