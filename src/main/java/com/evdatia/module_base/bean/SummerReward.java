/*
 * Plain holder of reward fields with no behavior; the int fields default to zero.
 */
package com.evdatia.module_base.bean;

public class SummerReward {
    public int rewardType;//1-可领奖，2-奖励待发放
    public int reward;
    public int cloudCoin;
    public String desc;
    public int getStatus;
}
