/*
 * Plain holder of an id, directoryName and an int portType.
 */
package com.evdatia.module_base.bean;

public class LeftMeauBean {

    public int id;
    public String directoryName;
    public int portType;
}
