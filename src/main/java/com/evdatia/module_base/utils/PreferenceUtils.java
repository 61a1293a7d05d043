/*
 * Provides static getters and setters for the app's locally stored settings and user session data,
 * with each value kept under a fixed string key. Every accessor reads through
 * SharedPreferencesClient.sp() and writes through SharedPreferencesClient's put methods, so the
 * two sides of each pair share one key constant. A value that was never written reads back as the
 * default given in its getter: "" for most strings, 0 for most ints, false for booleans.
 * clearPreference is the exception, because it opens its store through a Context by the name NAME
 * instead of going through SharedPreferencesClient.
 */
package com.evdatia.module_base.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    /**
     * Store name used only by getPreference and clearPreference; the accessors below do not pass
     * it to SharedPreferencesClient.
     */
    private static final String NAME = "SharedPreferencesClient";

    /**
     * Each constant's string value is the key actually saved on disk, so changing a value leaves
     * data stored under the old key unreadable. None of these is final, so code that can reach one
     * could reassign it at runtime.
     */
    private static String KEY_BOOT_IMAGE = "KEY_BOOT_IMAGE";
    private static String AI_TOKRN = "AI_TOKRN";
    /**
     * Public, unlike most of the keys, so other classes can refer to this key directly.
     */
    public static String KEY_CELLPHONE = "KEY_CELLPHONE";
    private static String KEY_USER_ID = "KEY_USER_ID";
    public static String KEY_EMAIL = "KEY_EMAIL";
    private static String KEY_NAME = "KEY_NAME";
    private static String KEY_HEAD_IMG = "KEY_HEAD_IMG";
    private static String KEY_TOKEN = "KEY_TOKEN";
    /**
     * The value under this key is an arbitrary string; nothing here checks or parses its format.
     */
    public static String SHUT_TIME = "SHUT_TIME";//禁用设备号
    public static String SHOW_ID_TIME = "SHOW_ID_TIME";//展示标识码弹窗日期
    private static String KEY_PWD = "KEY_PWD";
    private static String KEY_CITY = "KEY_CITY";
    /**
     * Keys are case-sensitive, so this lowercase "bill_no" and any other spelling would be
     * separate entries.
     */
    private static String BILL_NO = "bill_no";
    private static String VERSION = "VERSION";
    private static String FIRST_ACCECT = "FIRST_ACCECT";
    private static String FIRST_GAME = "FIRST_GAME";
    private static String QINGSHAONIAN = "QINGSHAONIAN";
    private static String CARDYEARCONFIRM = "CARDYEARCONFIRM";
    private static String ANTIADDICTION = "ANTIADDICTION";
    private static String QINGSHAONIANTIME = "QINGSHAONIANTIME";
    private static String DIAN = "dian";
    private static String ISZX = "ISZX";
    private static String CYCLE_DURATION = "CYCLE_DURATION";//周期时长购买
    private static String EXPERIENCE_TIME = "EXPERIENCE_TIME";//CDKEY购买
    private static String ORDER_PRICE = "OrderPrice";//订单价格总和
    private static String PRICE_BALANCE = "PriceBalance";//时长余额（单位分）
    private static String BARGAIIN_TIME = "BargainTime";//注册优惠时长（单位分）
    private static String KEEP_ARCHIVE = "keepArchive";//是否开启保存存档
    private static String YUNGAME = "yunGame";//是否运行游戏
    private static String TOTAL_RECHARGE = "TotalRecharge";//累计充值
    private static String ISFLAG = "isFlag";//是否一键登录
    /**
     * Saved and returned as one opaque string; nothing in this class splits or interprets the
     * codes listed beside it.
     */
    private static String JPUSHFLGS = "JPUSHFLGS";//点击更多643 隐私政策  645极光推送  647广告  649开发关闭 650忽略
    private static String OAID = "OAID";
    private static String IMEI = "IMEI";
    private static String IP = "IP";
    private static String VIP_LEVEL = "VipLevel";
    private static String NOW_PRICE = "NowPrice";//今天已经用的时长
    private static String USER_CODE = "userCode";//TA的标识码
    /**
     * The getter defaults to 0, so a missing entry reads the same as type 0 in the list above.
     */
    private static String USER_TYPE = "userType";//TA的号的类型 0双标  1单标  2单号

    /**
     * Opens the store named NAME in private mode, so only this app can read it.
     */
    private static SharedPreferences getPreference(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Removes every entry in the store named NAME. commit writes synchronously on the calling
     * thread, and its success flag is ignored.
     */
    public static void clearPreference(Context context) {
        getPreference(context).edit().clear().commit();
    }

    public static String getBootImage() {
        // Returns "" when no boot image was saved, so callers can test emptiness.
        return SharedPreferencesClient.sp().getString(KEY_BOOT_IMAGE, "");
    }

    public static void putBootImage(String mStartImageUrl) {
        SharedPreferencesClient.putString(KEY_BOOT_IMAGE, mStartImageUrl);
    }

    /**
     * Declared here rather than with the other keys; a missing entry reads as version code 0.
     */
    private static String KEY_VERSION_CODE = "KEY_VERSION_CODE";

    public static int getVersionCode() {
        return SharedPreferencesClient.sp().getInt(KEY_VERSION_CODE, 0);
    }

    public static void putVersionCode(int versionCode) {
        SharedPreferencesClient.putInt(KEY_VERSION_CODE, versionCode);
    }

    public static String getAiToken() {
        // The default is "0" rather than "", so a caller that checks for an empty string will not
        // notice that no token was saved.
        return SharedPreferencesClient.sp().getString(AI_TOKRN, "0");
    }

    public static void putAiToken(String mStartImageUrl) {
        SharedPreferencesClient.putString(AI_TOKRN, mStartImageUrl);
    }

    /**
     * 手机号
     */
    public static String getCellphone() {
        return SharedPreferencesClient.sp().getString(KEY_CELLPHONE, "");
    }

    public static void putCellphone(String cellphone) {
        SharedPreferencesClient.putString(KEY_CELLPHONE, cellphone);
    }

    /**
     * 禁用设备号时间
     */
    public static String getShutTime() {
        return SharedPreferencesClient.sp().getString(SHUT_TIME, "");
    }

    public static void putShutTime(String cellphone) {
        SharedPreferencesClient.putString(SHUT_TIME, cellphone);
    }

    /**
     * 展示标识码弹窗日期
     */
    public static String getShowIdTime() {
        return SharedPreferencesClient.sp().getString(SHOW_ID_TIME, "");
    }

    public static void putShowIdTime(String cellphone) {
        SharedPreferencesClient.putString(SHOW_ID_TIME, cellphone);
    }

    /**
     * 密码
     */
    public static String getPwd() {
        return SharedPreferencesClient.sp().getString(KEY_PWD, "");
    }

    public static void putPwd(String pwd) {
        SharedPreferencesClient.putString(KEY_PWD, pwd);
    }

    /**
     * 省市区
     */
    public static void putLocCity(String city) {
        SharedPreferencesClient.putString(KEY_CITY, city);
    }

    public static String getLocCity() {
        return SharedPreferencesClient.sp().getString(KEY_CITY, "");
    }

    /**
     * 用户ID
     */
    public static int getUserId() {
        // The default is -1 rather than 0, so "no user saved" stays distinct from a real id of 0.
        return SharedPreferencesClient.sp().getInt(KEY_USER_ID, -1);
    }

    public static void putUserId(int userId) {
        SharedPreferencesClient.putInt(KEY_USER_ID, userId);
    }

    /**
     * 邮箱
     */
    public static String getEmail() {
        return SharedPreferencesClient.sp().getString(KEY_EMAIL, "");
    }

    public static void putEmail(String email) {
        SharedPreferencesClient.putString(KEY_EMAIL, email);
    }

    /**
     * TokEN
     */
    public static String getToken() {
        // Returns "" when no token is stored, and callers can treat that as a logged-out state.
        return SharedPreferencesClient.sp().getString(KEY_TOKEN, "");
    }

    public static void putToken(String token) {
        SharedPreferencesClient.putString(KEY_TOKEN, token);
    }

    /**
     * 用户昵称
     */
    public static String getNickName() {
        return SharedPreferencesClient.sp().getString(KEY_NAME, "");
    }

    public static void putNickName(String nickName) {
        SharedPreferencesClient.putString(KEY_NAME, nickName);
    }

    /**
     * 用户头像
     */
    public static String getHeadImg() {
        return SharedPreferencesClient.sp().getString(KEY_HEAD_IMG, "");
    }

    public static void putHeadImg(String headImg) {
        SharedPreferencesClient.putString(KEY_HEAD_IMG, headImg);
    }

    /**
     * OrderNo
     */
    public static String getBillNo() {
        return SharedPreferencesClient.sp().getString(BILL_NO, "");
    }

    public static void putBillNo(String nickName) {
        SharedPreferencesClient.putString(BILL_NO, nickName);
    }

    /**
     * 周期时长
     */
    public static int getCycleDuration() {
        // Int values read back as 0 when absent, so "never saved" and a stored 0 look the same.
        return SharedPreferencesClient.sp().getInt(CYCLE_DURATION, 0);
    }

    public static void putCycleDuration(int time) {
        SharedPreferencesClient.putInt(CYCLE_DURATION, time);
    }

    /**
     * CDKEY
     */
    public static int getExperienceTime() {
        return SharedPreferencesClient.sp().getInt(EXPERIENCE_TIME, 0);
    }

    public static void putExperienceTime(int time) {
        SharedPreferencesClient.putInt(EXPERIENCE_TIME, time);
    }

    /**
     * 订单价格总和
     */
    public static int getOrderPrice() {
        return SharedPreferencesClient.sp().getInt(ORDER_PRICE, 0);
    }

    public static void putOrderPrice(int time) {
        SharedPreferencesClient.putInt(ORDER_PRICE, time);
    }

    /**
     * 时长余额（单位分）
     */
    public static int getPriceBalance() {
        return SharedPreferencesClient.sp().getInt(PRICE_BALANCE, 0);
    }

    public static void putPriceBalance(int time) {
        SharedPreferencesClient.putInt(PRICE_BALANCE, time);
    }

    /**
     * 注册优惠时长（单位分）
     */
    public static int getBargainTime() {
        return SharedPreferencesClient.sp().getInt(BARGAIIN_TIME, 0);
    }

    public static void putBargainTime(int time) {
        SharedPreferencesClient.putInt(BARGAIIN_TIME, time);
    }

    /**
     * 是否开启保存存档
     */
    public static int getKeepArchive() {
        // The on/off state is stored as an int; its meaning is up to the caller, and an absent
        // entry reads as 0.
        return SharedPreferencesClient.sp().getInt(KEEP_ARCHIVE, 0);
    }

    public static void putKeepArchive(int time) {
        SharedPreferencesClient.putInt(KEEP_ARCHIVE, time);
    }

    /**
     * 是否正在游戏
     */
    public static int getYunGame() {
        return SharedPreferencesClient.sp().getInt(YUNGAME, 0);
    }

    public static void putYunGame(int time) {
        SharedPreferencesClient.putInt(YUNGAME, time);
    }

    /**
     * 累计充值时长
     */
    public static void putTotalRecharge(int userId) {
        // The parameter is named userId, but the value saved is whatever total the caller passes.
        SharedPreferencesClient.putInt(TOTAL_RECHARGE, userId);
    }

    public static int getTotalRecharge() {
        return SharedPreferencesClient.sp().getInt(TOTAL_RECHARGE, 0);
    }

    /**
     * 是否一键登录
     */
    public static void putIsFlag(int userId) {
        SharedPreferencesClient.putInt(ISFLAG, userId);
    }

    public static int getIsFlag() {
        return SharedPreferencesClient.sp().getInt(ISFLAG, 0);
    }
    /**
     * 点击更多 版本标识码的值
     */
    public static void putJpushflgs(String userId){
        SharedPreferencesClient.putString(JPUSHFLGS, userId);
    }

    public static String getJpushflgs(){
        return SharedPreferencesClient.sp().getString(JPUSHFLGS, "");
    }
    /**
     * OAID
     */
    public static void putOaid(String userId){
        SharedPreferencesClient.putString(OAID, userId);
    }

    public static String getOaid(){
        return SharedPreferencesClient.sp().getString(OAID, "");
    }

    /**
     * IMEI
     */
    public static void putIMEI(String userId){
        SharedPreferencesClient.putString(IMEI, userId);
    }

    public static String getIMEI(){
        return SharedPreferencesClient.sp().getString(IMEI, "");
    }

    /**
     * VERSION
     */
    public static void putVersion(String userId){
        // Stores the argument with an "Android " prefix, so putVersion("10") saves "Android 10".
        // getVersion returns that prefixed text, which means writing getVersion() back through
        // putVersion adds the prefix a second time.
        SharedPreferencesClient.putString(VERSION, "Android " + userId);
    }

    public static String getVersion(){
        return SharedPreferencesClient.sp().getString(VERSION, "");
    }
    /**
     * IP
     */
    public static void putIp(String userId){
        SharedPreferencesClient.putString(IP, userId);
    }

    public static String getIp(){
        return SharedPreferencesClient.sp().getString(IP, "");
    }
    /**
     * VIP等级
     */
    public static void putVipLevel(int userId){
        SharedPreferencesClient.putInt(VIP_LEVEL, userId);
    }

    public static int getVipLevel(){
        return SharedPreferencesClient.sp().getInt(VIP_LEVEL, 0);
    }

    /**
     * 目前已经用的时长数
     */
    public static void putPrice(int userId){
        SharedPreferencesClient.putInt(NOW_PRICE, userId);
    }

    public static int getPrice(){
        return SharedPreferencesClient.sp().getInt(NOW_PRICE, 0);
    }

    /**
     * 防沉迷
     */
    public static int getAntiAddiction() {
        return SharedPreferencesClient.sp().getInt(ANTIADDICTION, 0);
    }
    public static void putAntiAddiction(int time) {
        SharedPreferencesClient.putInt(ANTIADDICTION, time);
    }

    /**
     * 防沉迷时长
     */
    public static int getQINGSHAONIANTIME() {
        return SharedPreferencesClient.sp().getInt(QINGSHAONIANTIME, 0);
    }
    public static void putQINGSHAONIANTIME(int time) {
        SharedPreferencesClient.putInt(QINGSHAONIANTIME, time);
    }
    /**
     * 第一次进入
     */
    public static boolean getFirstAccect() {
        // Boolean flags default to false, so a fresh install or cleared data reads as "not yet
        // happened".
        return SharedPreferencesClient.sp().getBoolean(FIRST_ACCECT, false);
    }
    public static void putFirstAccect(boolean time) {
        SharedPreferencesClient.putBoolean(FIRST_ACCECT, time);
    }
    /**
     * 是否青少年
     */
    public static boolean getQsn() {
        return SharedPreferencesClient.sp().getBoolean(QINGSHAONIAN, false);
    }
    public static void putQsn(boolean time) {
        SharedPreferencesClient.putBoolean(QINGSHAONIAN, time);
    }
    /**
     * 是否第一次点图标
     */
    public static boolean getDian() {
        return SharedPreferencesClient.sp().getBoolean(DIAN, false);
    }
    public static void putDian(boolean time) {
        SharedPreferencesClient.putBoolean(DIAN, time);
    }
    /**
     * 限时卡数据是否更新
     */
    public static boolean getCardYearConfirm() {
        return SharedPreferencesClient.sp().getBoolean(CARDYEARCONFIRM, false);
    }
    public static void putCardYearConfirm(boolean time) {
        SharedPreferencesClient.putBoolean(CARDYEARCONFIRM, time);
    }
    /**
     * 是否第一次游戏
     */
    public static boolean getFirstGame() {
        return SharedPreferencesClient.sp().getBoolean(FIRST_GAME, false);
    }
    public static void putFirstGame(boolean time) {
        SharedPreferencesClient.putBoolean(FIRST_GAME, time);
    }

    /**
     * 中性服/是否第一次进入
     */
    public static boolean getIsZx() {
        return SharedPreferencesClient.sp().getBoolean(ISZX, false);
    }
    public static void putIsZx(boolean time) {
        SharedPreferencesClient.putBoolean(ISZX, time);
    }
    /**
     * 我的标识码
     */
    public static void putUserCode(String code){
        SharedPreferencesClient.putString(USER_CODE, code);
    }

    public static String getUserCode(){
        return SharedPreferencesClient.sp().getString(USER_CODE, "");
    }
    /**
     * TA的号的类型 0双标  1单标  2单号
     */
    public static void putUserType(int time) {
        // The meaning of each int follows the code list on USER_TYPE.
        SharedPreferencesClient.putInt(USER_TYPE, time);
    }

    public static int getUserType() {
        return SharedPreferencesClient.sp().getInt(USER_TYPE, 0);
    }
}
