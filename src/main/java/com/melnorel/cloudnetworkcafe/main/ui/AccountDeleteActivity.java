/*
 * Static information screen: the code only sets the layout and a 注销账号 toolbar title, and all the
 * text shown comes from activity_account_delete.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.os.Bundle;

import com.evdatia.module_base.base.BaseActivity;
import com.melnorel.cloudnetworkcafe.R;

/**
 * 账号注销：说明注销的条件和办理方式（注销由客服办理，应用里没有注销接口）。
 */
public class AccountDeleteActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_delete;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbar("注销账号");
    }
}
