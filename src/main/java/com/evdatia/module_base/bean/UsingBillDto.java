/*
 * Plain holder of three int fields, each zero until set.
 */
package com.evdatia.module_base.bean;

public class UsingBillDto {

    public int online;
    public int gameId;
    public int beginMethod;
}
