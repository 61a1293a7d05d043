/*
 * Lets the user request a verification code for the phone number passed in the launching intent,
 * then submits the typed code and continues to the password step only when the server accepts it.
 * The code3 click starts the countdown and calls getCode. The tv_next click checks that a code was
 * typed and calls getCheckPhoneCode. On a "success" status, getCheckPhoneCode opens
 * PassWordYouthModeActivity with type "2" and closes this screen. Both requests send the token
 * from PreferenceUtils. No observeOn moves the results to the main thread, so every callback posts
 * its UI work through runOnUiThread.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.melnorel.cloudnetworkcafe.R;
import com.gyf.immersionbar.ImmersionBar;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.base.BaseActivity;
import com.evdatia.module_base.utils.PreferenceUtils;
import com.evdatia.module_base.views.CountDownButton;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

//修改密码
public class UpdataPasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Phone number taken from the launching intent; both network calls send this same value.
     */
    private String phone;
    private EditText code2;
    private CountDownButton code3;
    private ImageView fanhui;
    private TextView tv_next;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideToolbar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColorInt(ContextCompat.getColor(this, R.color.white))
                .statusBarDarkFont(true)
                .init();
        // getStringExtra gives null when no "phone" extra was supplied, and that null is then
        // passed on to both requests.
        phone = getIntent().getStringExtra("phone");
        code2 = findViewById(R.id.code2);
        code3 = findViewById(R.id.code3);
        fanhui = findViewById(R.id.fanhui);
        tv_next = findViewById(R.id.tv_next);
        fanhui.setOnClickListener(this);
        code3.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        code3.setEnabled(true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_updatapassword;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhui:
                finish();
                break;
            case R.id.code3:
                // The countdown starts before the request is sent and does not depend on its
                // result, so a failed request still leaves the button counting down.
                code3.startCountDown();
                getCode(phone);
                break;
            case R.id.tv_next:
                String code = code2.getText().toString();
                // TextUtils.isEmpty rejects only null or "", so a whitespace-only entry such as "
                // " passes and is sent to the server as is.
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(this, "请输入验证码！", Toast.LENGTH_SHORT).show();
                    return;
                }
                getCheckPhoneCode(phone, code);
                break;
            default:
                break;
        }
    }


    /**
     * Asks the server to issue a code for the phone number. Whatever the status, the reply's
     * message is shown as a toast, so the server text alone tells the user whether sending worked.
     */
    private void getCode(String phone) {
        Observable<NetBean<String>> observable = NetManager.defApi()
                .getPhoneCode(PreferenceUtils.getToken(), phone);
        // The first subscribeOn in the chain decides where the request runs, so the work happens
        // on the io scheduler and the callbacks arrive there too.
        observable.subscribeOn(Schedulers.io())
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
                                // The "" prefix forces string concatenation, so a null message is
                                // shown as the text "null" rather than failing.
                                Toast.makeText(UpdataPasswordActivity.this, "" + netBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(UpdataPasswordActivity.this, "网络请求失败，请重试！", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Sends the phone and the typed code for checking. Only the reply's status decides whether the
     * flow moves on.
     */
    private void getCheckPhoneCode(String phone, String code) {
        Observable<NetBean<String>> observable = NetManager.defApi()
                .getCheckPhoneCode(PreferenceUtils.getToken(), phone, code);
        observable.subscribeOn(Schedulers.io())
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
                                // Only the exact status string "success" moves on. Any other
                                // status keeps the user here and shows the server's message.
                                if (netBean.getStatus().equals("success")) {
                                    Intent intent = new Intent(UpdataPasswordActivity.this, PassWordYouthModeActivity.class);
                                    // Type "2" marks entry from this screen. YouthModeActivity
                                    // sends "1" or "3" to the same target for its own two paths.
                                    intent.putExtra("type", "2");
                                    startActivity(intent);
                                    // Finishing here means pressing back on the password screen
                                    // skips past this verification step.
                                    finish();
                                } else {
                                    Toast.makeText(UpdataPasswordActivity.this, "" + netBean.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(UpdataPasswordActivity.this, "网络请求失败，请重试！", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
