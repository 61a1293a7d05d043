package com.calnelor.yokaplayer;

/**
 * Made by the native player with each status change: a readable description of it.
 */
public class PlayerUserInfo {

    public String desc;
}
