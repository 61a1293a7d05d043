/*
 * Static screen with its own back arrow: it hides the base toolbar, gives the status bar a dark
 * color with light icons, and finishes on a tap of fanhui.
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

public class MinorInstructionsActivity extends BasePresenterActivity {
    /**
     * Set by MinorInstructionsActivity_ViewBinding, which looks the view up in the window's decor
     * view.
     */
    @BindView(R.id.fanhui)
    ImageView fanhui;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_minorinstructions;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideToolbar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColorInt(ContextCompat.getColor(MinorInstructionsActivity.this, R.color.color_2A2721))
                .statusBarDarkFont(false)
                .init();
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and returns to the one below it.
                finish();
            }
        });
    }
}
