/*
 * Single-field holder whose public content string is null until assigned.
 */
package com.evdatia.module_base.bean;

public class CardRulesBean {
    public String content;
}
