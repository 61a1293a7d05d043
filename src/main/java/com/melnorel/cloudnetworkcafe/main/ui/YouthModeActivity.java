/*
 * Shows whether youth mode is on and routes the user to the password screen that turns it on or
 * off. getInfo runs on every onResume and fills mUserDto, and the title, button text and icon are
 * redrawn from its juvenileSwitch. onPause disposes the pending request. The start button decides
 * its route from mUserDto.juvenilePwdSwitch: PassWordYouthModeActivity gets type "1" when that
 * flag is false, and type "3" plus the current juvenileSwitch when it is true. The update-password
 * button forwards the phone number to UpdataPasswordActivity.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.melnorel.cloudnetworkcafe.R;
import com.gyf.immersionbar.ImmersionBar;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.base.BaseActivity;
import com.evdatia.module_base.bean.UserInfoDto;
import com.evdatia.module_base.utils.PreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 青少年模式
 */
public class YouthModeActivity extends BaseActivity implements View.OnClickListener {

    private String phone;
    private ImageView fanhui;
    private TextView tvStartYouthMode;
    private TextView tvUpdataPassword;
    private ImageView iv_qsn;
    private TextView tv_titles;
    private UserInfoDto mUserDto;
    /**
     * Read from the intent but not used for decisions; the click logic checks the copies held in
     * mUserDto.
     */
    private boolean juvenilePwdSwitch;
    private boolean juvenileSwitch;
    /**
     * Holds the subscription from the latest getInfo, assigned in onSubscribe, so that onPause can
     * cancel it.
     */
    private Disposable mInfoDisposable;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideToolbar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColorInt(ContextCompat.getColor(this, R.color.white))
                .statusBarDarkFont(true)
                .init();

        phone = getIntent().getStringExtra("phone");
        juvenilePwdSwitch = getIntent().getBooleanExtra("juvenilePwdSwitch", false);
        juvenileSwitch = getIntent().getBooleanExtra("juvenileSwitch", false);
        fanhui = findViewById(R.id.fanhui);
        tv_titles = findViewById(R.id.tv_titles);
        tvStartYouthMode = findViewById(R.id.tv_start_youth_mode);
        tvUpdataPassword = findViewById(R.id.tv_updata_password);
        iv_qsn = findViewById(R.id.iv_qsn);
        tvUpdataPassword.setOnClickListener(this);
        tvStartYouthMode.setOnClickListener(this);
        fanhui.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching again on every resume means the screen shows the new state after returning from
        // the password screen.
        getInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disposing stops a reply that arrives after pausing from updating views the user no
        // longer sees. Clearing the field avoids disposing the same subscription twice.
        if (mInfoDisposable != null) {
            mInfoDisposable.dispose();
            mInfoDisposable = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_youth_mode;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhui:
                finish();
                break;
            case R.id.tv_updata_password:
                Intent intent = new Intent(this, UpdataPasswordActivity.class);
                intent.putExtra("phone", phone);
                startActivity(intent);
                break;
            case R.id.tv_start_youth_mode:
                // mUserDto stays null until the first info reply arrives. A tap before then only
                // starts another fetch and does not navigate.
                if (mUserDto == null) {
                    getInfo();
                    break;
                }
                // The route depends on the fetched juvenilePwdSwitch. If it is true, the user goes
                // to the type "3" screen. If it is false, the user goes to the type "1" screen.
                if (mUserDto.juvenilePwdSwitch) {
                    if (mUserDto.juvenileSwitch) {
                        // The button text is refreshed from the current switch just before
                        // leaving. The next onResume sets it again from fresh data.
                        tvStartYouthMode.setText("关闭青少年模式");
                    } else {
                        tvStartYouthMode.setText("开启青少年模式");
                    }
                    Intent intent2 = new Intent(this, PassWordYouthModeActivity.class);
                    intent2.putExtra("type", "3");
                    // Passing the current switch state lets the password screen know which way
                    // this toggle would go.
                    intent2.putExtra("juvenileSwitch", mUserDto.juvenileSwitch);
                    intent2.putExtra("phone", phone);
                    startActivity(intent2);
                } else {
                    Intent intent2 = new Intent(this, PassWordYouthModeActivity.class);
                    // Type "1" carries only the phone number, with no switch state.
                    intent2.putExtra("type", "1");
                    intent2.putExtra("phone", phone);
                    startActivity(intent2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fetches user info with the stored token. Each reply replaces mUserDto and redraws the status
     * views.
     */
    private void getInfo() {
        Observable<NetBean<UserInfoDto>> observable = NetManager.defApi().info(PreferenceUtils.getToken());
        observable.subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<UserInfoDto>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mInfoDisposable = d;
                    }

                    @Override
                    public void onNext(NetBean<UserInfoDto> netBean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The data from the reply is used directly with no null check, so
                                // the views below assume the server always returns a user.
                                mUserDto = netBean.getData();
                                // juvenileSwitch true selects the "on" text and the
                                // icon_qingshaonian image. false selects the "off" text and
                                // icon_qingshaonian_no.
                                if (mUserDto.juvenileSwitch) {
                                    tvStartYouthMode.setText("关闭青少年模式");
                                    tv_titles.setText("青少年模式已开启");
                                    iv_qsn.setImageResource(R.mipmap.icon_qingshaonian);
                                } else {
                                    tvStartYouthMode.setText("开启青少年模式");
                                    tv_titles.setText("青少年模式已关闭");
                                    iv_qsn.setImageResource(R.mipmap.icon_qingshaonian_no);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On failure mUserDto keeps its previous value, so the start
                                // button still works from the last good data, or refetches if
                                // there is none.
                                Toast.makeText(YouthModeActivity.this, "获取用户信息失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
