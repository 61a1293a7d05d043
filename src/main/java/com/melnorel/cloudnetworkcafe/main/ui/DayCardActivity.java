/*
 * Shows a seven-slot daily check-in screen. On open it loads the user's sign-in info, marks the
 * first continuousDays slots as done, and enables or disables the check-in button from signStatus.
 * Tapping the button calls the sign-in endpoint; on success it reloads the info and opens a
 * full-screen popup whose two reward texts are chosen from myDay. Network results reach the
 * observers off the main thread and are pushed back with runOnUiThread before any view is touched.
 * Four index-aligned lists tie each slot index to its container, badge and two labels.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.melnorel.cloudnetworkcafe.R;
import com.gyf.immersionbar.ImmersionBar;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.base.BasePresenterActivity;
import com.evdatia.module_base.bean.DayCardBean;
import com.evdatia.module_base.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DayCardActivity extends BasePresenterActivity {
    @BindView(R.id.fanhui)
    ImageView fanhui;
    /**
     * Not annotated, so the binder never sets it; initViews fetches it with findViewById, together
     * with tv_btn.
     */
    TextView tv_content;
    Button tv_btn;
    @BindView(R.id.ll_one)
    LinearLayout ll_one;
    @BindView(R.id.ll_two)
    LinearLayout ll_two;
    @BindView(R.id.ll_three)
    LinearLayout ll_three;
    @BindView(R.id.ll_four)
    LinearLayout ll_four;
    @BindView(R.id.ll_five)
    LinearLayout ll_five;
    @BindView(R.id.ll_six)
    LinearLayout ll_six;
    @BindView(R.id.ll_seven)
    LinearLayout ll_seven;
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.tv_three)
    TextView tv_three;
    @BindView(R.id.tv_four)
    TextView tv_four;
    @BindView(R.id.tv_five)
    TextView tv_five;
    @BindView(R.id.tv_six)
    TextView tv_six;
    @BindView(R.id.tv_seven)
    TextView tv_seven;
    @BindView(R.id.tv_one_two)
    TextView tv_one_two;
    @BindView(R.id.tv_two_two)
    TextView tv_two_two;
    @BindView(R.id.tv_three_two)
    TextView tv_three_two;
    @BindView(R.id.tv_four_two)
    TextView tv_four_two;
    @BindView(R.id.tv_five_two)
    TextView tv_five_two;
    @BindView(R.id.tv_six_two)
    TextView tv_six_two;
    @BindView(R.id.tv_seven_two)
    TextView tv_seven_two;
    @BindView(R.id.tv_one_one)
    TextView tv_one_one;
    @BindView(R.id.tv_two_one)
    TextView tv_two_one;
    @BindView(R.id.tv_three_one)
    TextView tv_three_one;
    @BindView(R.id.tv_four_one)
    TextView tv_four_one;
    @BindView(R.id.tv_five_one)
    TextView tv_five_one;
    @BindView(R.id.tv_six_one)
    TextView tv_six_one;
    @BindView(R.id.tv_seven_one)
    TextView tv_seven_one;

    /**
     * Consecutive-day count kept from the latest successful getInfo; showPopu picks its reward
     * texts from it, and it starts at 0 before any load.
     */
    private int myDay;

    /**
     * The four lists are index-aligned: position i in each refers to the same slot, so all must be
     * filled in the same order and hold seven entries.
     */
    private List<TextView> tvOneList = new ArrayList<>();
    private List<TextView> tvTwoList = new ArrayList<>();
    private List<LinearLayout> llList = new ArrayList<>();
    private List<TextView> tvList = new ArrayList<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideToolbar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColorInt(ContextCompat.getColor(this,R.color.color_2A2721))
                .statusBarDarkFont(false)
                .init();

        // Both views must be found here before tv_btn gets its listener below, otherwise the click
        // setup would hit null.
        tv_content = findViewById(R.id.tv_content);
        tv_btn = findViewById(R.id.tv_btn);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Adding in order one to seven keeps index i of this list on the same slot as index i of
        // the other three lists.
        tvOneList.add(tv_one_one);
        tvOneList.add(tv_two_one);
        tvOneList.add(tv_three_one);
        tvOneList.add(tv_four_one);
        tvOneList.add(tv_five_one);
        tvOneList.add(tv_six_one);
        tvOneList.add(tv_seven_one);

        tvTwoList.add(tv_one_two);
        tvTwoList.add(tv_two_two);
        tvTwoList.add(tv_three_two);
        tvTwoList.add(tv_four_two);
        tvTwoList.add(tv_five_two);
        tvTwoList.add(tv_six_two);
        tvTwoList.add(tv_seven_two);

        llList.add(ll_one);
        llList.add(ll_two);
        llList.add(ll_three);
        llList.add(ll_four);
        llList.add(ll_five);
        llList.add(ll_six);
        llList.add(ll_seven);

        tvList.add(tv_one);
        tvList.add(tv_two);
        tvList.add(tv_three);
        tvList.add(tv_four);
        tvList.add(tv_five);
        tvList.add(tv_six);
        tvList.add(tv_seven);

        // Neutral look before data arrives; it also stays on screen if getInfo fails, since that
        // observer's onError does nothing.
        for (int i=0;i< llList.size();i++){
            llList.get(i).setBackgroundResource(R.drawable.bg_day_card_item);
        }
        // Bounded by llList.size(), which works only because tvList holds the same seven entries.
        for (int i=0;i< llList.size();i++){
            tvList.get(i).setBackgroundResource(R.drawable.bg_item_jifen_gray);
        }

        // The request is asynchronous, so the button's enabled state and label are set later in
        // onNext, not before the listener below is attached.
        getInfo();

        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signToday();
            }
        });



    }


    private void getInfo(){
        // Sends the stored token; the first subscribeOn (io) is where the request runs, and view
        // updates are posted to the UI thread with runOnUiThread inside onNext.
        NetManager.defApi().getSignInfo(PreferenceUtils.getToken())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<DayCardBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<DayCardBean> stringNetBean) {

                        // onNext runs on a background thread here, so every view change has to be
                        // posted to the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (stringNetBean.getStatus().equals("success")){
                                    // signRole text is set only when it is present and non-empty;
                                    // otherwise tv_content keeps whatever text it had.
                                    if (stringNetBean.getData()!=null&& !TextUtils.isEmpty(stringNetBean.getData().signRole)){
                                        tv_content.setText(""+stringNetBean.getData().signRole);
                                    }
                                    // With no data the button and slots stay exactly as initViews
                                    // left them.
                                    if (stringNetBean.getData()==null){
                                        return;
                                    }
                                    int continuousDays = stringNetBean.getData().continuousDays;
                                    myDay = continuousDays;
                                    //判断是否签到
                                    if (stringNetBean.getData().signStatus ==1){
                                        // A signStatus of 1 disables the button so signToday
                                        // cannot run again today; any other value makes it
                                        // clickable.
                                        tv_btn.setBackgroundResource(R.drawable.yuanjiao_gray);
                                        tv_btn.setText("今日已打卡");
                                        tv_btn.setClickable(false);
                                        tv_btn.setEnabled(false);
                                    }else {
                                        tv_btn.setBackgroundResource(R.drawable.right_yuanjiao);
                                        tv_btn.setText("立即打卡");
                                        tv_btn.setClickable(true);
                                        tv_btn.setEnabled(true);
                                    }

                                    // Slots whose index is below continuousDays are drawn as done.
                                    // Example: continuousDays = 3 highlights indexes 0, 1, 2 and
                                    // resets 3 to 6; 7 or more highlights all seven, 0 or less
                                    // highlights none.
                                    for (int i=0;i< llList.size();i++) {
                                        if (i<continuousDays){
                                            tvOneList.get(i).setTextColor(getResources().getColor(R.color.alery_day_card));
                                            tvTwoList.get(i).setTextColor(getResources().getColor(R.color.alery_day_card));
                                            llList.get(i).setBackgroundResource(R.mipmap.icon_bg_day_item);
                                        }else {
                                            tvOneList.get(i).setTextColor(getResources().getColor(R.color.day_card_tv));
                                            tvTwoList.get(i).setTextColor(getResources().getColor(R.color.day_card_tv));
                                            llList.get(i).setBackgroundResource(R.drawable.bg_day_card_item);
                                        }
                                    }
                                    // Same threshold applied to the badge backgrounds in tvList.
                                    for (int i=0;i< llList.size();i++) {
                                        if (i<continuousDays){
                                            tvList.get(i).setBackgroundResource(R.drawable.bg_day_card_item_yellow);
                                        }else {
                                            tvList.get(i).setBackgroundResource(R.drawable.bg_item_jifen_gray);
                                        }
                                    }
                                }else {
                                    // A non-success status shows the server's message and leaves
                                    // every view unchanged.
                                    ToastUtils.showShort(stringNetBean.getMsg());
                                }
                            }
                        });

                    }
                    // Errors are dropped without retry or message.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 打卡
     */
    private void signToday(){
        // The loader is hidden in onNext or onError; onComplete does not touch it.
        showPostLoading();
        NetManager.defApi().getSignToday(PreferenceUtils.getToken())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<String> data) {
                        hidePostLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On success getInfo refreshes the slots and button, but showPopu
                                // runs at once, before that reload answers, so it reads myDay from
                                // the previous load, the count before today's check-in.
                                if (data.getStatus().equals("success")){
                                    getInfo();
                                    showPopu();
                                }else {
                                    // Failure keeps the button enabled so the user can tap again.
                                    ToastUtils.showShort(data.getMsg());
                                }

                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only hides the loader; nothing is shown to the user.
                        hidePostLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Inflates the success layout and fills two reward texts from myDay. Example: myDay 3 gives
     * +40 and +20, myDay 6 gives +100 and +30. A value outside 0 to 6 matches none of the checks
     * and leaves the layout's own texts.
     */
    private void showPopu(){
        View view = LayoutInflater.from(DayCardActivity.this).inflate(R.layout.layout_day_card_suc,null);
        RadioButton imageView2 = view.findViewById(R.id.redio2);
        TextView tv_jifen = view.findViewById(R.id.tv_jifen);
        TextView tv_fenzhong = view.findViewById(R.id.tv_fenzhong);

        if (myDay == 0){
            tv_jifen.setText("+10");
            tv_fenzhong.setText("+10");
        }
        if (myDay == 1){
            tv_jifen.setText("+20");
            tv_fenzhong.setText("+10");
        }
        if (myDay == 2){
            tv_jifen.setText("+30");
            tv_fenzhong.setText("+10");
        }
        if (myDay == 3){
            tv_jifen.setText("+40");
            tv_fenzhong.setText("+20");
        }
        if (myDay == 4){
            tv_jifen.setText("+50");
            tv_fenzhong.setText("+20");
        }
        if (myDay == 5){
            tv_jifen.setText("+50");
            tv_fenzhong.setText("+20");
        }
        if (myDay == 6){
            tv_jifen.setText("+100");
            tv_fenzhong.setText("+30");
        }

        // Full screen and focusable; fanhui serves only as the anchor that supplies a window, and
        // the window is centered with zero offsets.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(fanhui, Gravity.CENTER,0,0);
        // redio2 is the in-layout control that closes the popup.
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id that DayCardActivity_ViewBinding looks up, plus
        // tv_content and tv_btn.
        return R.layout.activity_day_card;
    }
}
