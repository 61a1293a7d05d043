/*
 * Empty class with no fields or methods.
 */
package com.evdatia.module_base.bean;

public class VipFreeBean {
}
