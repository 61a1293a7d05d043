/*
 * Plain holder of two public strings, id and smallIcon.
 */
package com.evdatia.module_base.bean;

public class GameLately {
    public String id;
    public String smallIcon;
}
