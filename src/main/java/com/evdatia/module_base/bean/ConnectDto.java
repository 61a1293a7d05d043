/*
 * Holds the answer to starting a machine. HomePresenter.begin passes its billNo straight to the
 * view.
 */
package com.evdatia.module_base.bean;

public class ConnectDto {

    public String billNo;
}
