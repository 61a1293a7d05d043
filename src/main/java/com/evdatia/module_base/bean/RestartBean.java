/*
 * Plain holder of connection fields; ports and ids are ints here.
 */
package com.evdatia.module_base.bean;

public class RestartBean {

    public String ipAddress;
    public int port;
    public int servicePort;
    public int productId;
    public String authToken;
    public int productType;

}
