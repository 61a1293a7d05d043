/*
 * Lets the user redeem a code in two server steps: the button sends the typed code to
 * getRewardInfo, and on success a popup shows what the code will give. Confirming in that popup
 * sends the same code to exchangeReward. Both requests carry the token from PreferenceUtils and
 * use the base class loading indicator. Only subscribeOn is applied, so Rx does not move results
 * to the main thread; every view change in the callbacks is posted with runOnUiThread.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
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

public class ChangeCodeActivity extends BasePresenterActivity {
    /**
     * These three fields are filled by ChangeCodeActivity_ViewBinding, which looks each one up by
     * id and throws if any is missing or of another type.
     */
    @BindView(R.id.fanhui)
    ImageView fanhui;
    @BindView(R.id.tv_btn)
    Button tv_btn;
    @BindView(R.id.et_name)
    EditText et_name;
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
                .statusBarColorInt(ContextCompat.getColor(ChangeCodeActivity.this,R.color.color_2A2721))
                .statusBarDarkFont(false)
                .init();

        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means input made only of spaces counts as empty and is rejected before
                // any request is made.
                String code = et_name.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort("请输入兑换码");
                    return;
                }
                showPostLoading();
                // Disabling the button stops a second tap from starting another lookup while one
                // is running; onNext and onError both enable it again.
                tv_btn.setEnabled(false);
                // With two subscribeOn calls, the one nearest the source wins, so the request is
                // subscribed on the io scheduler and the mainThread call has no effect on where it
                // runs.
                NetManager.defApi().getRewardInfo(PreferenceUtils.getToken(),code).subscribeOn(Schedulers.io())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<NetBean<String>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(NetBean<String> userInfoDtoNetBean) {
                                hidePostLoading();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv_btn.setEnabled(true);
                                        // On success, msg carries the reward text rather than an
                                        // error, and it is passed to the popup together with the
                                        // code that was looked up.
                                        if (userInfoDtoNetBean.getStatus().equals("success")) {
                                            String data = userInfoDtoNetBean.getMsg();
                                            showPopu(data,code);
                                        } else {
                                            String msg = userInfoDtoNetBean.getMsg();
                                            // A duration of 0 is Toast.LENGTH_SHORT.
                                            Toast.makeText(ChangeCodeActivity.this,msg,0).show();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable e) {
                                hidePostLoading();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv_btn.setEnabled(true);
                                    }
                                });
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });
    }

    /**
     * Second step of redeeming, started only from the confirm control in showPopu. Success clears
     * the input field, a server refusal shows its msg, and a transport error shows a network
     * message. Unlike the lookup, it leaves tv_btn enabled.
     */
    private void exchangeCode(String code){
        showPostLoading();
        NetManager.defApi().exchangeReward(PreferenceUtils.getToken(),code).subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<String> stringNetBean) {
                        hidePostLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(stringNetBean.getStatus().equals("success")){
                                    et_name.setText("");
                                    ToastUtils.showShort("兑换成功");
                                }else {
                                    String msg = stringNetBean.getMsg();
                                    ToastUtils.showShort(msg);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        hidePostLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("兑换失败，请检查网络后重试");
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Builds a full-screen popup from layout_change_code whose text wraps message in a fixed
     * prefix and question. redio2 confirms: it starts exchangeCode with the same code and then
     * closes the popup. The popup is anchored on et_name only to get a window token;
     * Gravity.CENTER with zero offsets centres it on screen.
     */
    private void showPopu(String message,String code){
        View popupView = LayoutInflater.from(this).inflate(R.layout.layout_change_code,null);
        RadioButton redio2 = popupView.findViewById(R.id.redio2);
        TextView tv_content_new = popupView.findViewById(R.id.tv_content_new);
        tv_content_new.setText("兑换成功将获得："+message+"，是否立即兑换？");
        // The last argument makes the popup focusable, so it takes key input such as back while it
        // is shown.
        final PopupWindow popupWindow = new PopupWindow(popupView,  LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(et_name, Gravity.CENTER,0,0);
        redio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchangeCode(code);
                popupWindow.dismiss();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_code;
    }
}
