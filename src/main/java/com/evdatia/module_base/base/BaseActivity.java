/*
 * onCreate builds each screen in a fixed order: the shared shell layout, the toolbar and back
 * button lookups, the subclass layout inflated into the content frame, ButterKnife binding, then
 * initViews. Because binding follows inflation, views bound by ButterKnife exist when initViews
 * runs. The loading dialog is made on first use and reused after that, and onDestroy closes it.
 */
package com.evdatia.module_base.base;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evdatia.module_base.R;

import butterknife.ButterKnife;

/**
 * 页面基类：getLayoutId() 的布局放在带标题栏的外壳里，ButterKnife 绑定后调用 initViews。
 * 标题栏：setToolbar(title) 显示标题，hideToolbar() 隐藏（页面自带标题栏时）。
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity me;
    private View toolbar;
    private TextView tvTitle;
    private Dialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initViews(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        me = this;
        setContentView(R.layout.base_activity);
        toolbar = findViewById(R.id.rl_base_toolbar);
        tvTitle = findViewById(R.id.tv_base_title);
        // The back button closes the screen.
        findViewById(R.id.tv_base_back).setOnClickListener(v -> finish());
        // attachToRoot true adds the subclass layout into fl_base_content.
        LayoutInflater.from(this).inflate(getLayoutId(), (ViewGroup) findViewById(R.id.fl_base_content), true);
        ButterKnife.bind(this);
        initViews(savedInstanceState);
    }

    protected void setToolbar(String title) {
        toolbar.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
    }

    protected void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    /**
     * 请求中：一个不能取消的转圈。
     */
    protected void showPostLoading() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCancelable(false);
            if (loadingDialog.getWindow() != null) {
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // Not shown once the activity is finishing, nor twice.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void hidePostLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog before the activity window goes, so the dialog window does not outlive
        // it.
        hidePostLoading();
        super.onDestroy();
    }
}
