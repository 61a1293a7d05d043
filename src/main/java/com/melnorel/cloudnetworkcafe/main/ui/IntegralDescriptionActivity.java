/*
 * Shows the integral-description layout with the toolbar hidden, a fixed dark status bar colour
 * with light status icons, and a back image that closes the screen.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.melnorel.cloudnetworkcafe.R;
import com.gyf.immersionbar.ImmersionBar;
import com.evdatia.module_base.base.BasePresenterActivity;

/**
 * 积分说明
 **/
public class IntegralDescriptionActivity extends BasePresenterActivity {
    /**
     * Filled in by IntegralDescriptionActivity_ViewBinding; it must be bound before initViews uses
     * it.
     */
    @BindView(R.id.fanhui)
    ImageView fanhui;
    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideToolbar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColorInt(ContextCompat.getColor(this,R.color.color_2A2721))
                .statusBarDarkFont(false)
                .init();
        // Finishing is the only action; no result is sent back to the caller.
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_description;
    }
}
