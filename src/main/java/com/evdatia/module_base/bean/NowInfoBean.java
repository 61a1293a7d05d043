/*
 * Plain holder of four int counters, each zero until set.
 */
package com.evdatia.module_base.bean;

public class NowInfoBean {
    public int balance;
    public int cycleDuration;
    public int bargainDuration;
    public int experienceTime;
}
