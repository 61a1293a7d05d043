package com.evdatia.module_base.bean;

/**
 * WeChat OAuth access-token response; fields keep the names of its JSON.
 */
public class WxTokenBean {
    public String access_token;
    public String openid;
    public String unionid;
}
