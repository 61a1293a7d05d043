/*
 * Holds a row with a time string, an integral kept as a string and an int type. Unlike most beans
 * here it has setters, so client code can build or change one itself.
 */
package com.evdatia.module_base.bean;

public class DoubleElevenDragonBean {

    private String time;
    private String integral;
    private int type;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
