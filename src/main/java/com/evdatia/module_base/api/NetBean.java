package com.evdatia.module_base.api;

/**
 * Response envelope: status is "success" or "fail", msg is shown to the user, and code carries
 * the server's numeric error code (such as 50007 while a machine restarts).
 */
public class NetBean<T> {

    private String status;
    private String msg;
    private int code;
    private T data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
