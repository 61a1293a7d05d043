package com.evdatia.module_base.bean;

// Data of getShareSourceByIden; no caller reads it, so it declares no members.
public class ShareSourceByIden {
}
