/*
 * Holds three private values behind plain getters and setters with no validation; money is a
 * double while the other two are ints, and unset values read as zero.
 */
package com.evdatia.module_base.bean;

public class DoubleElevenBean {
    private int cloudCoin;//云币
    private double money;//金额
    private int giveAway;//赠送

    public int getCloudCoin() {
        return cloudCoin;
    }

    public void setCloudCoin(int cloudCoin) {
        this.cloudCoin = cloudCoin;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getGiveAway() {
        return giveAway;
    }

    public void setGiveAway(int giveAway) {
        this.giveAway = giveAway;
    }
}
