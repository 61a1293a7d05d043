/*
 * Plain holder of an int popupWindow plus four strings.
 */
package com.evdatia.module_base.bean;

public class WindowPopBean {

    public int popupWindow;
    public String floatingWindowThumbnailUrl;
    public String imgUrl;
    public String uniqueCode;
    public String activityUrl;
}
