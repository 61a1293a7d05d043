/*
 * Plain holder of a token, an int status and profile strings.
 */
package com.evdatia.module_base.bean;

public class WxAuthDto {

    public String token;
    public int status;
    public String unionid;
    public String headImg;
    public String wxName;
    public String nickName;
    public String wxImageUrl;

}
