package com.evdatia.module_base.bean;

public class SocketSendBean {
    public long trans_id;//事务id,所有消息保持一致仅在创建用户通讯时改变
    public int sig;//消息标记
    public int data_len;//data数据长度
    public short proto_format;//0x0000国标GB-2312,0x0001unicode
    /**
     * Java short is signed, so an ID of 0x8000 reads back as -32768.
     */
    public short msg_id;//协议ID
}
