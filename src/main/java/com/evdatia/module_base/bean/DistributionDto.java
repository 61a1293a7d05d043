/*
 * Plain holder of connection and queue fields, all public; ports and ids are strings, jumpQueue is
 * an untyped Object and needQueue is an int.
 */
package com.evdatia.module_base.bean;

public class DistributionDto {

    public String userId;
    public String ipAddress;
    public String port;
    public String servicePort;
    public String productId;
    public String gameId;
    public String machineId;
    public String authToken;
    public Object jumpQueue;
    public String productType;
    public String gamePath;
    public int needQueue;
    public String queueNum;
    public String nodeId;

}
