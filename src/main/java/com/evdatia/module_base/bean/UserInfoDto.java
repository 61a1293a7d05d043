/*
 * Holds a user profile as public fields plus one derived getter that picks a display name. Amounts
 * use mixed types: balance and usableCredit are strings, yunDou is an int and totalRecharge is a
 * double.
 */
package com.evdatia.module_base.bean;

import com.evdatia.module_base.utils.StringUtils;

public class UserInfoDto {

    public int userType;//0:普通用户 1:渠道用户 2:商家用户
    public String id;

    public String userName;
    public String wxUnionId;
    public String phone;

    public String nickName;
    public String wxName;
    public String wxImageUrl;

    public String headImg;

    public int yunDou;
    public String balance;

    public String usableCredit;//折扣券

    public String phoneAddress;
    public int status;
    public boolean bindCodeFlag;
    public int experienceTime;//体验时间
    public int giveTime;
    public String inviteCode;
    public int vipLevel;
    public int mark;

    /**
     * Returns wxName unless StringUtils.isEmpty reports it empty, and otherwise returns nickName
     * without checking it; for example, wxName "w1" with nickName "n1" gives "w1".
     */
    public String getName() {
        return StringUtils.isEmpty(wxName) ? nickName : wxName;
    }

    public double totalRecharge;

    //防沉迷
    public boolean juvenileSwitch;//防沉迷开关
    public boolean juvenileTimeOverSwitch;//防沉迷超时释放打开开关
    public boolean juvenilePwdSwitch;//是否开启密码
    public int timedShutdownDuration;//定时关机
    public boolean timeSwitch;//定时关机开关

    //周卡年卡
    public boolean cardYearConfirm;//周卡确认弹框
    public boolean signCardConfirm;//年卡确认弹框
}
