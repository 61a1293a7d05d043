/*
 * Runs a two-step PIN entry screen for youth mode, and what it does depends on the "type" intent
 * extra: "1" sets a password, "2" changes it, and other values check the existing password to
 * switch the mode on or off. Input arrives through the SeparatedEditText completion callback. The
 * first completed entry is kept in password; for types 1 and 2 a second entry must match it before
 * tv_next can submit, while check mode sends the first entry at once. Each of the three request
 * helpers sends the stored token and the password through NetManager's API, shows the server
 * message or a network error, and closes the screen on a "success" status.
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
import com.kenny.separatededittext.SeparatedEditText;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.base.BaseActivity;
import com.evdatia.module_base.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 *青少年模式
 */
public class PassWordYouthModeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Split-box PIN input whose completion callback drives the whole entry flow.
     */
    private SeparatedEditText edit_solid;
    /**
     * True while waiting for a first entry and false while waiting for the confirmation; tv_up and
     * each reply to a check request set it back to true.
     */
    private boolean isFlag = true;
    /**
     * Set once a confirmation matched the first entry; tv_next submits only when this is true.
     */
    private boolean isPassword = false;

    /**
     * The first completed entry, kept to compare against the confirmation and sent to the server;
     * tv_up clears it.
     */
    private String password = "";
    private TextView tv_up, tv_next, tv_text, tv_password, tv_no_password;
    /**
     * Mode from the launching intent: "1" sets a password, "2" changes it, and any other value
     * checks the password.
     */
    private String type;
    private ImageView fanhui;
    /**
     * Passed on to the forgot-password screen.
     */
    private String phone;
    /**
     * Read only in check mode. True means the mode is on now, so the check request asks for "0" to
     * turn it off, and false asks for "1" to turn it on.
     */
    private boolean juvenileSwitch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_passwordyouthmode;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The toolbar is hidden, and ImmersionBar gives a white status bar with dark icons and
        // keeps content clear of the system bars.
        hideToolbar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColorInt(ContextCompat.getColor(this, R.color.white))
                .statusBarDarkFont(true)
                .init();
        // type is compared with equals without a null check here and in the callbacks, so every
        // caller must pass this extra.
        type = getIntent().getStringExtra("type");
        phone = getIntent().getStringExtra("phone");
        tv_text = findViewById(R.id.tv_text);
        tv_next = findViewById(R.id.tv_next);
        tv_up = findViewById(R.id.tv_up);
        fanhui = findViewById(R.id.fanhui);
        tv_password = findViewById(R.id.tv_password);
        edit_solid = findViewById(R.id.edit_solid);
        tv_no_password = findViewById(R.id.tv_no_password);
        tv_no_password.setOnClickListener(this);
        fanhui.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        tv_up.setOnClickListener(this);
        // Here the modes differ only in prompt texts and in whether the hint and the
        // forgot-password link are shown; the input callback and onClick branch on type again
        // later.
        if (type.equals("1")) {//设置密码
            tv_password.setText("请设置密码");
            tv_text.setVisibility(View.GONE);
        } else if (type.equals("2")) {//修改密码
            tv_password.setText("请输入新密码");
            tv_text.setText("请输入新的青少年模式密码");
            tv_text.setVisibility(View.VISIBLE);
        } else {//校验密码，开启或关闭
            juvenileSwitch = getIntent().getBooleanExtra("juvenileSwitch", false);
            phone = getIntent().getStringExtra("phone");
            tv_password.setText("输入密码");
            tv_text.setText("请输入已设置的青少年模式密码");
            tv_text.setVisibility(View.VISIBLE);
            tv_no_password.setVisibility(View.VISIBLE);
        }
        // textChanged does nothing, so nothing reacts until every box is filled.
        edit_solid.setTextChangedListener(new SeparatedEditText.TextChangedListener() {
            @Override
            public void textChanged(CharSequence text) {
            }

            @Override
            public void textCompleted(CharSequence text) {
                // First entry: keep it, empty the boxes for the next entry, and in check mode send
                // it to the server straight away.
                if (isFlag) {
                    password = text.toString();
                    edit_solid.setText("");
                    if (type.equals("1")) {
                        tv_next.setVisibility(View.VISIBLE);
                        tv_password.setText("再次输入密码");
                    } else if (type.equals("2")) {
                        tv_next.setVisibility(View.VISIBLE);
                        tv_password.setText("请再次输入新密码");
                    } else {
                        tv_next.setVisibility(View.GONE);
                        if (juvenileSwitch) {//关闭
                            // Example: with juvenileSwitch true the request carries "0", asking
                            // the server to turn the mode off.
                            getCheckJuvenilePwd(password, "0");
                        } else {//开启
                            getCheckJuvenilePwd(password, "1");
                        }
                    }
                    // Whatever the branches above set, both buttons end up hidden after the first
                    // entry, so tv_next appears only once a confirmation matches.
                    tv_up.setVisibility(View.GONE);
                    tv_next.setVisibility(View.GONE);
                    // The next completion is treated as the confirmation; in check mode the flag
                    // stays false until the request's reply resets it.
                    isFlag = false;
                } else {
                    // Example: entering 1234 and then 1234 shows tv_next. Entering 1234 and then
                    // 1243 shows tv_up so the user can restart, along with a toast, and password
                    // keeps the first entry.
                    if (password.equals(text.toString())) {
                        isPassword = true;
                        tv_next.setVisibility(View.VISIBLE);
                        tv_up.setVisibility(View.GONE);
                    } else {
                        tv_next.setVisibility(View.GONE);
                        tv_up.setVisibility(View.VISIBLE);
                        Toast.makeText(PassWordYouthModeActivity.this, "两次密码输入不一致 ", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fanhui:
                finish();
                break;
            case R.id.tv_up:
                // Restart: return to the first-entry state with an empty password and empty boxes.
                isFlag = true;
                tv_next.setVisibility(View.GONE);
                password = "";
                tv_up.setVisibility(View.GONE);
                edit_solid.setText("");
                break;
            case R.id.tv_next:
                // Submits only after a matched confirmation; type "1" calls the set endpoint, and
                // every other type calls the change endpoint.
                if (isPassword) {
                    if (type.equals("1")) {
                        getAuthJuvenilePwd(password);
                    } else {
                        getUpdateJuvenilePwd(password);
                    }
                }
                break;
            case R.id.tv_no_password://忘记密码
                // Hands phone to UpdataPasswordActivity for a reset; this screen is not finished,
                // so it stays underneath in the back stack.
                Intent intent = new Intent(PassWordYouthModeActivity.this, UpdataPasswordActivity.class);
                intent.putExtra("phone", phone);
                startActivity(intent);
                break;
        }
    }

    //设置密码
    private void getAuthJuvenilePwd(String password) {
        // Sends the token from PreferenceUtils with the new password. The work starts on
        // Schedulers.io() and no observeOn is applied, so results arrive off the main thread and
        // each callback moves its UI work back with runOnUiThread.
        NetManager.defApi().getAuthJuvenilePwd(PreferenceUtils.getToken(), password)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<String> netBean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only a status equal to "success" closes the screen, and the
                                // server message is shown either way. Because of the string
                                // concatenation, a null message prints as "null".
                                if (netBean.getStatus().equals("success")) {
                                    Toast.makeText(PassWordYouthModeActivity.this, netBean.getMsg() + "", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(PassWordYouthModeActivity.this, netBean.getMsg() + "", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }

                    // On failure a message appears and the screen stays open.
                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(PassWordYouthModeActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    //修改密码
    private void getUpdateJuvenilePwd(String password) {
        // Same flow as the set request but against the change endpoint, used for every type other
        // than "1".
        NetManager.defApi().getUpdateJuvenilePwd(PreferenceUtils.getToken(), password)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<String> netBean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Same status rule as the set request: the message is always
                                // shown, and the screen closes only on "success".
                                if (netBean.getStatus().equals("success")) {
                                    Toast.makeText(PassWordYouthModeActivity.this, netBean.getMsg() + "", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(PassWordYouthModeActivity.this, netBean.getMsg() + "", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(PassWordYouthModeActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //开启或者关闭
    private void getCheckJuvenilePwd(String password, String openJuvenile) {
        // Checks the entered password and asks the server to switch the mode, where openJuvenile
        // "1" turns it on and "0" turns it off.
        NetManager.defApi().getCheckJuvenilePwd(PreferenceUtils.getToken(), password, openJuvenile)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<String> netBean) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Reset on any reply so that the next completed entry is taken as
                                // a fresh first entry.
                                isFlag = true;
                                if (netBean.getStatus().equals("success")) {
                                    // On success, the value stored through putQINGSHAONIANTIME is
                                    // set to 0 and the screen closes with no toast.
                                    PreferenceUtils.putQINGSHAONIANTIME(0);
                                    finish();
                                } else {
                                    Toast.makeText(PassWordYouthModeActivity.this, netBean.getMsg() + "", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Reset after a network failure as well, so the user can type the
                                // password again.
                                isFlag = true;
                                Toast.makeText(PassWordYouthModeActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
