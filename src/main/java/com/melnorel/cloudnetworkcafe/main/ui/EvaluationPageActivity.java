/*
 * Shows a page with a back button and two image buttons: one opens a QQ customer-service chat and
 * the other opens the app store on this app's details page. Both launches go through startActivity
 * inside try/catch, so a phone without an app for the link gets a toast instead of a crash.
 * initViews hides the base toolbar, tints the status bar, looks up the three views by id and
 * attaches the click handlers.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.melnorel.cloudnetworkcafe.R;
import com.gyf.immersionbar.ImmersionBar;
import com.evdatia.module_base.base.BaseActivity;

public class EvaluationPageActivity extends BaseActivity {

    private ImageView fanhui,iv_add_kefu,iv_rate_now;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation_page;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The base toolbar is hidden because this layout has its own back button (fanhui), which
        // just finishes the activity.
        hideToolbar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColorInt(ContextCompat.getColor(this,R.color.color_2A2721))
                .statusBarDarkFont(false)
                .init();

        fanhui = findViewById(R.id.fanhui);
        iv_add_kefu = findViewById(R.id.iv_add_kefu);
        iv_rate_now = findViewById(R.id.iv_rate_now);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        iv_add_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加客服
                copyText("");
            }
        });
        iv_rate_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*
                 * 此段代码便可以用来开启应用商店，进入应用详情
                 */
                try {
                    Uri uri = Uri.parse("market://details?id="+getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // FLAG_ACTIVITY_NEW_TASK opens the store in its own task instead of on top of
                    // this activity's stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(EvaluationPageActivity.this, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 打开QQ客服会话
     *
     * @param text
     */
    private void copyText(String text) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789")));

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "请检查是否安装QQ", Toast.LENGTH_SHORT).show();
        }
    }
}
