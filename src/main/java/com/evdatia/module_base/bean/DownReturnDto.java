/*
 * Plain holder; balance and cost are ints, while useDuration and mills are longs.
 */
package com.evdatia.module_base.bean;

public class DownReturnDto {

    public int balance;
    public int cost;
    public String billNo;
    public long useDuration;
    public long mills;

}
