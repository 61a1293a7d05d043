/*
 * Screen for timed shutdown: a switch turns the feature on or off on the server, and a list of
 * durations in minutes (four presets and one custom value) sets how long. Startup runs getInfo,
 * which reads the saved switch and duration, marks the matching row and only then attaches the
 * switch listener. Each row tap stores minutes in shutDownTime and sends them with setTime, which
 * on success shows a confirmation popup and saves the value locally. The five tick images act as
 * one choice: each row tap shows its own tick and hides the other four. Each request's Disposable
 * is kept in disposables and cleared in onDestroy.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.evdatia.module_base.bean.UserInfoDto;
import com.evdatia.module_base.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CloseTimeActivity extends BasePresenterActivity {
    @BindView(R.id.fanhui)
    ImageView fanhui;
    @BindView(R.id.rl_time_one)
    RelativeLayout rl_time_one;
    @BindView(R.id.rl_time_two)
    RelativeLayout rl_time_two;
    @BindView(R.id.rl_time_three)
    RelativeLayout rl_time_three;
    @BindView(R.id.rl_time_four)
    RelativeLayout rl_time_four;
    @BindView(R.id.rl_zidingyi)
    RelativeLayout rl_zidingyi;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.ll_is_show)
    LinearLayout ll_is_show;
    @BindView(R.id.iv_time_one)
    ImageView iv_time_one;
    @BindView(R.id.iv_time_two)
    ImageView iv_time_two;
    @BindView(R.id.iv_time_three)
    ImageView iv_time_three;
    @BindView(R.id.iv_time_four)
    ImageView iv_time_four;
    @BindView(R.id.iv_time_five)
    ImageView iv_time_five;
    /**
     * Not bound by annotation; it is looked up in initViews and stays null until then.
     */
    CheckBox cb_open;
    /**
     * Minutes of the custom row as text. It is "" until the dialog accepts a value or getInfo
     * reads a non-preset duration; "" or "0" means no custom value yet.
     */
    private String customDuration = "";
    /**
     * Minutes of the last chosen row, written before each setTime call and sent as text.
     */
    private int shutDownTime = 0;
    /**
     * Collects every request's Disposable so onDestroy can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideToolbar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColorInt(ContextCompat.getColor(CloseTimeActivity.this,R.color.color_2A2721))
                .statusBarDarkFont(false)
                .init();
        // Must run before getInfo, whose callback sets the checked state of cb_open and attaches
        // its listener.
        cb_open = findViewById(R.id.cb_open);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Preset rows follow one pattern: store minutes, show their own tick, hide the other four,
        // and send. For example, tapping the second row sends setTime("30").
        rl_time_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shutDownTime = 15;
                iv_time_one.setVisibility(View.VISIBLE);
                iv_time_two.setVisibility(View.GONE);
                iv_time_three.setVisibility(View.GONE);
                iv_time_four.setVisibility(View.GONE);
                iv_time_five.setVisibility(View.GONE);
                setTime(shutDownTime+"");
            }
        });

        rl_time_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shutDownTime = 30;
                iv_time_one.setVisibility(View.GONE);
                iv_time_two.setVisibility(View.VISIBLE);
                iv_time_three.setVisibility(View.GONE);
                iv_time_four.setVisibility(View.GONE);
                iv_time_five.setVisibility(View.GONE);
                setTime(shutDownTime+"");

            }
        });

        rl_time_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shutDownTime = 60;
                iv_time_one.setVisibility(View.GONE);
                iv_time_two.setVisibility(View.GONE);
                iv_time_three.setVisibility(View.VISIBLE);
                iv_time_four.setVisibility(View.GONE);
                iv_time_five.setVisibility(View.GONE);
                setTime(shutDownTime+"");
            }
        });
        rl_time_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shutDownTime = 120;
                iv_time_one.setVisibility(View.GONE);
                iv_time_two.setVisibility(View.GONE);
                iv_time_three.setVisibility(View.GONE);
                iv_time_four.setVisibility(View.VISIBLE);
                iv_time_five.setVisibility(View.GONE);
                setTime(shutDownTime+"");
            }
        });
        // Three cases. With no saved value ("" or "0") the dialog opens. With a saved value whose
        // tick is already showing, the dialog opens to edit it. With a saved value not currently
        // chosen, it is chosen and sent with no dialog: customDuration "45" while the 30 row is
        // ticked gives shutDownTime 45 and setTime("45").
        rl_zidingyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(customDuration) && !customDuration.equals("0")){
                    if(iv_time_five.getVisibility() == View.VISIBLE){
                        changeDuration(customDuration);
                    }else {
                        shutDownTime = Integer.valueOf(customDuration);
                        iv_time_one.setVisibility(View.GONE);
                        iv_time_two.setVisibility(View.GONE);
                        iv_time_three.setVisibility(View.GONE);
                        iv_time_four.setVisibility(View.GONE);
                        iv_time_five.setVisibility(View.VISIBLE);
                        setTime(shutDownTime+"");
                    }
                }else {
                    changeDuration(customDuration);
                }

            }
        });
        // Loads the saved state; the switch listener is attached inside its success path.
        getInfo();
    }

    /**
     * Dialog for the custom duration, prefilled with duration. redio2 only closes it. redio1
     * parses the trimmed input as an int and rejects values under 15, leaving the dialog open. An
     * accepted value is saved, shown in the row label, ticked and sent. For example "10" shows the
     * minimum warning, while "45" sets the label to 45 minutes and calls setTime("45").
     */
    private void changeDuration(String duration) {
        View popupView = LayoutInflater.from(CloseTimeActivity.this).inflate(R.layout.layuot_invite_money,null);
        TextView redio1 = popupView.findViewById(R.id.redio1);
        TextView redio2 = popupView.findViewById(R.id.redio2);
        EditText et_money = popupView.findViewById(R.id.et_money);
        et_money.setText(duration);
        // Puts the cursor after the prefilled text; for example "45" gives selection position 2.
        // duration must not be null here.
        et_money.setSelection(duration.length());
        // Full-screen and focusable, so the dialog takes key input while it is open.
        final PopupWindow popupWindow = new PopupWindow(popupView,  LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(fanhui, Gravity.CENTER,0,0);

        redio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        redio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = et_money.getText().toString().trim();
                if(!TextUtils.isEmpty(input)){
                    int minutes = Integer.valueOf(input);
                    // The minimum of 15 equals the smallest preset.
                    if (minutes < 15) {
                        ToastUtils.showShort("不能低于15分钟！");
                        return;
                    }
                    // Saved as the trimmed text, which rl_zidingyi reuses later without reopening
                    // the dialog.
                    customDuration = input;
                    tv_money.setText("自定义 ("+customDuration+"分钟)");
                    popupWindow.dismiss();
                    shutDownTime = Integer.valueOf(customDuration);
                    iv_time_one.setVisibility(View.GONE);
                    iv_time_two.setVisibility(View.GONE);
                    iv_time_three.setVisibility(View.GONE);
                    iv_time_four.setVisibility(View.GONE);
                    iv_time_five.setVisibility(View.VISIBLE);
                    setTime(shutDownTime+"");
                }else {
                    Toast.makeText(CloseTimeActivity.this,"请输入自定义时间！",0).show();
                }
            }
        });
    }
    /**
     * Confirmation popup shown after setTime succeeds; redio1 only closes it.
     */
    private void setSus(){
        View popupView = LayoutInflater.from(CloseTimeActivity.this).inflate(R.layout.layout_set_suc,null);
        TextView redio1 = popupView.findViewById(R.id.redio1);

        final PopupWindow popupWindow = new PopupWindow(popupView,  LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(fanhui, Gravity.CENTER,0,0);
        redio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Sends the switch state as the text "true" or "false". Only a refusal is shown to the user;
     * success is silent.
     */
    private void setCheck(String myCheck) {
        NetManager.defApi().setTimeSwitch(PreferenceUtils.getToken(),myCheck).subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that onDestroy cancels a pending request.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(NetBean<String> stringNetBean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(!stringNetBean.getStatus().equals("success")){
                                    String msg = stringNetBean.getMsg();
                                    ToastUtils.showShort(msg);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("网络异常，请稍后重试！");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the chosen minutes as text while the loading indicator shows. If the server accepts,
     * the confirmation popup appears and the value is stored with PreferenceUtils.putShutTime. A
     * refusal shows the server msg, and a transport error shows a network message.
     */
    private void setTime(String time) {
        showPostLoading();
        NetManager.defApi().setTimeDuration(PreferenceUtils.getToken(),time).subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(NetBean<String> stringNetBean) {
                        hidePostLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(stringNetBean.getStatus().equals("success")){
                                    setSus();
                                    // The local copy is written only after the server accepts, so
                                    // it follows what the server holds.
                                    PreferenceUtils.putShutTime(time);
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
                        ToastUtils.showShort("网络异常，请稍后重试！");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the user info and applies it: the checked state of the switch, the panel, the ticked
     * row and the custom label. Then it attaches the switch listener. If the status is not
     * success, only the server message is shown and no listener is attached.
     */
    private void getInfo(){
        NetManager.defApi().info(PreferenceUtils.getToken()).subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<UserInfoDto>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(NetBean<UserInfoDto> userInfoNetBean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(userInfoNetBean.getStatus().equals("success")){
                                    // When the switch is off, only the checkbox is set; the panel
                                    // and ticks keep their layout state.
                                    if(!userInfoNetBean.getData().timeSwitch){
                                        cb_open.setChecked(false);
                                    }else {
                                        cb_open.setChecked(true);
                                        ll_is_show.setVisibility(View.VISIBLE);
                                        // 15, 30, 60 and 120 tick their preset rows. Any other
                                        // value becomes the custom row: 45 gives customDuration
                                        // "45", a label of 45 minutes and the fifth tick.
                                        if (userInfoNetBean.getData().timedShutdownDuration == 15){
                                            iv_time_one.setVisibility(View.VISIBLE);
                                            iv_time_two.setVisibility(View.GONE);
                                            iv_time_three.setVisibility(View.GONE);
                                            iv_time_four.setVisibility(View.GONE);
                                            iv_time_five.setVisibility(View.GONE);
                                        }else if(userInfoNetBean.getData().timedShutdownDuration == 30){
                                            iv_time_one.setVisibility(View.GONE);
                                            iv_time_two.setVisibility(View.VISIBLE);
                                            iv_time_three.setVisibility(View.GONE);
                                            iv_time_four.setVisibility(View.GONE);
                                            iv_time_five.setVisibility(View.GONE);
                                        }else if(userInfoNetBean.getData().timedShutdownDuration == 60){
                                            iv_time_one.setVisibility(View.GONE);
                                            iv_time_two.setVisibility(View.GONE);
                                            iv_time_three.setVisibility(View.VISIBLE);
                                            iv_time_four.setVisibility(View.GONE);
                                            iv_time_five.setVisibility(View.GONE);
                                        }else if(userInfoNetBean.getData().timedShutdownDuration == 120){
                                            iv_time_one.setVisibility(View.GONE);
                                            iv_time_two.setVisibility(View.GONE);
                                            iv_time_three.setVisibility(View.GONE);
                                            iv_time_four.setVisibility(View.VISIBLE);
                                            iv_time_five.setVisibility(View.GONE);
                                        }else {
                                            iv_time_one.setVisibility(View.GONE);
                                            iv_time_two.setVisibility(View.GONE);
                                            iv_time_three.setVisibility(View.GONE);
                                            iv_time_four.setVisibility(View.GONE);
                                            iv_time_five.setVisibility(View.VISIBLE);
                                            customDuration = userInfoNetBean.getData().timedShutdownDuration+"";
                                            tv_money.setText("自定义 ("+userInfoNetBean.getData().timedShutdownDuration+"分钟)");

                                        }
                                    }
                                    // Attached after setChecked above, so loading the saved state
                                    // does not send it back through setCheck. Until this point,
                                    // toggling the box sends nothing to the server.
                                    cb_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                            // Turning on shows the panel and the first tick but
                                            // sends only the switch state, not a duration. Turning
                                            // off hides the panel and all five ticks.
                                            if(isChecked){
                                                ll_is_show.setVisibility(View.VISIBLE);
                                                iv_time_one.setVisibility(View.VISIBLE);
                                                setCheck("true");
                                            }else {
                                                ll_is_show.setVisibility(View.GONE);
                                                iv_time_one.setVisibility(View.GONE);
                                                iv_time_two.setVisibility(View.GONE);
                                                iv_time_three.setVisibility(View.GONE);
                                                iv_time_four.setVisibility(View.GONE);
                                                iv_time_five.setVisibility(View.GONE);
                                                setCheck("false");
                                            }
                                        }
                                    });

                                }else {
                                    ToastUtils.showShort(userInfoNetBean.getMsg());
                                }
                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("网络异常，请稍后重试！");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes every pending request before the activity goes away, so late responses
        // no longer reach these callbacks.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_close_time;
    }
}
