/*
 * Holds one prop for sale: its id, image, name, integer price and HTML details. It has only
 * getters, so it is filled by parsing.
 */
package com.evdatia.module_base.bean;

public class CloudYundouPropList {

    private int id;
    private String propImg;
    private String propName;
    private int propPrice;
    private String propDetails;//HTML

    public int getId() {
        return id;
    }

    public String getPropImg() {
        return propImg;
    }

    public String getPropName() {
        return propName;
    }

    public int getPropPrice() {
        return propPrice;
    }

    public String getPropDetails() {
        return propDetails;
    }
}
