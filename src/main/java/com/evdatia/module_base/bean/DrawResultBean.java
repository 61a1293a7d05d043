/*
 * Single public int id, zero until set.
 */
package com.evdatia.module_base.bean;

public class DrawResultBean {
    public int id;
}
