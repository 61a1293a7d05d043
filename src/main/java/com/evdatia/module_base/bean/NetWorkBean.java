/*
 * Plain holder of network and queue fields; every field is public, and only finalIp and nodeId
 * also have getters and setters.
 */
package com.evdatia.module_base.bean;

public class NetWorkBean {
    public boolean isQueue;
    public String publicIp;
    public String ltPublicIp;
    public String ydPublicIp;
    public String province;
    public int time;
    public int queueNumber;
    public String name;
    public String finalIp;
    public int nodeId;

    /**
     * These accessors add no checks, so reading or writing the field directly has the same effect.
     */
    public String getFinalIp() {
        return finalIp;
    }

    public void setFinalIp(String finalIp) {
        this.finalIp = finalIp;
    }

    public int getNodeId() {
        return nodeId;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }
}
