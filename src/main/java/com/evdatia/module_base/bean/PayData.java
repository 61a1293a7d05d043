package com.evdatia.module_base.bean;

/**
 * code and error are strings ("200", "205", "1"), so compare them with equals.
 */
public class PayData {

    private String code;
    private String error;

    public String getCode() {
        return code;
    }

    public String getError() {
        return error;
    }
}
