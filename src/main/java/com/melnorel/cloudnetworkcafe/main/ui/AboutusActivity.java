/*
 * Shows the app's name and version name, both read at runtime by blankj AppUtils from the
 * installed package, under a 关于我们 toolbar.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.evdatia.module_base.base.BaseActivity;
import com.melnorel.cloudnetworkcafe.R;

/**
 * 关于我们：应用名和版本号。
 */
public class AboutusActivity extends BaseActivity {

    private TextView tvAppName;
    private TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvAppName = findViewById(R.id.tv_app_name);
        tvVersion = findViewById(R.id.tv_version);
        setToolbar("关于我们");
        tvAppName.setText(AppUtils.getAppName());
        // The version name is shown after the prefix 版本 and a space.
        tvVersion.setText("版本 " + AppUtils.getAppVersionName());
    }
}
