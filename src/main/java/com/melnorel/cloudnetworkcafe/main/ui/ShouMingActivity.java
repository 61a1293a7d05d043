/*
 * Shows the static activity_shouming screen with the toolbar hidden and a white status bar with
 * dark icons, and closes itself when the fanhui image is tapped.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.melnorel.cloudnetworkcafe.R;
import com.gyf.immersionbar.ImmersionBar;
import com.evdatia.module_base.base.BaseActivity;

public class ShouMingActivity extends BaseActivity {
    private ImageView fanhui;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideToolbar();
        // fitsSystemWindows(true) keeps the content below the status bar, and the dark font keeps
        // the status icons readable against the white color.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColorInt(ContextCompat.getColor(this, R.color.white)).statusBarDarkFont(true).init();
        fanhui =  findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shouming;
    }
}
