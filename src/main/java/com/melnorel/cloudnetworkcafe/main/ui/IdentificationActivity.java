/*
 * Real-name verification form. The user enters a name and an ID number, and the button checks that
 * both trimmed values are non-empty before showing a loading indicator and calling bindRealName
 * with the stored token. The request runs on the io scheduler and its callbacks are observed on
 * the main thread. A "success" status shows a toast and closes the screen; any other status shows
 * the server's message and leaves the form open. The latest subscription is kept in
 * mBindDisposable and disposed in onDestroy.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.melnorel.cloudnetworkcafe.R;
import com.gyf.immersionbar.ImmersionBar;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.base.BasePresenterActivity;
import com.evdatia.module_base.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class IdentificationActivity extends BasePresenterActivity {
    @BindView(R.id.fanhui)
    ImageView fanhui;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_id)
    EditText et_id;
    @BindView(R.id.tv_btn)
    Button tv_btn;

    /**
     * Holds only the most recent request, so a second tap replaces it and onDestroy disposes only
     * that one.
     */
    private Disposable mBindDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identification;
    }

    @Override
    protected void onDestroy() {
        // Still null if the button was never pressed.
        if (mBindDisposable != null) {
            mBindDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideToolbar();
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColorInt(ContextCompat.getColor(this, R.color.color_2A2721))
                .statusBarDarkFont(false)
                .init();

        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input that is only whitespace count as empty; the name is checked
                // before the ID.
                String name = et_name.getText().toString().trim();
                String id = et_id.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort("真实姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(id)) {
                    ToastUtils.showShort("身份证号不能为空");
                    return;
                }
                showPostLoading();
                // The ID is passed before the name.
                NetManager.defApi().bindRealName(PreferenceUtils.getToken(), id, name)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<NetBean<String>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                mBindDisposable = d;
                            }

                            @Override
                            public void onNext(NetBean<String> stringNetBean) {
                                hidePostLoading();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (stringNetBean.getStatus().equals("success")) {
                                            ToastUtils.showShort("认证成功");
                                            finish();
                                        } else {
                                            // Concatenating with "" turns a null message into the
                                            // text "null" instead of throwing.
                                            String msg = stringNetBean.getMsg();
                                            Toast.makeText(IdentificationActivity.this, ""+msg, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors close the loading indicator and show a message; the
                                // screen stays open.
                                hidePostLoading();
                                ToastUtils.showShort("认证失败");
                            }

                            @Override
                            public void onComplete() {
                                // On normal completion this runs after onNext, so hidePostLoading
                                // is called a second time.
                                hidePostLoading();
                            }
                        });
            }
        });
    }


}
