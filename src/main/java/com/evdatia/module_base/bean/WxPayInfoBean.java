/*
 * Plain holder of six payment strings, with timestamp also stored as a string.
 */
package com.evdatia.module_base.bean;

public class WxPayInfoBean {

    public String prepayid;
    public String appid;
    public String noncestr;
    public String timestamp;
    public String sign;
    public String partnerid;
}
