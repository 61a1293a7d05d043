/*
 * Holds draw counters and a nested DrawRule, which stays null until assigned.
 */
package com.evdatia.module_base.bean;

public class DrawBean {
    public int usableCredit;
    public int freeDrawNumber;
    public DrawRule drawRule;

    public class DrawRule {
        public String content;
    }
}
