/*
 * Runs a lottery screen where a light steps around eight cells before stopping on a prize chosen
 * by the server. getInfo loads free draws and credit into myNumber and myCount. Tapping start then
 * leads to one of three things: a direct draw, a popup that asks to spend credit, or a recharge
 * popup. getPosition asks the server for a result and maps its id to a cell index in
 * lunckyPosition. It then starts a chain of TimeCount timers: several full laps that slow near the
 * end, then a partial lap that ends on that cell. The result popup's button calls getInfo again,
 * so the counts come only from the server and are never decremented locally.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.melnorel.cloudnetworkcafe.R;
import com.gyf.immersionbar.ImmersionBar;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.base.BasePresenterActivity;
import com.evdatia.module_base.bean.DrawBean;
import com.evdatia.module_base.bean.DrawResultBean;
import com.evdatia.module_base.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * 抽奖页面
 */
public class LotteryDrawActivity extends BasePresenterActivity {
    /**
     * The current animation timer. onFinish replaces it with the next lap's timer, so onDestroy
     * and cancle reach the one that is running.
     */
    private TimeCount timeCount = null;
    private LinearLayout tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8;
    private ImageView tvStart;
    /**
     * The eight cells in lap order, tv1..tv8 at indexes 0..7; lightPosition and lunckyPosition
     * index into this list.
     */
    private List<LinearLayout> views = new LinkedList<>();
    /**
     * Tick interval in ms. It is reset to 100 for each draw and raised by 200 on the last laps to
     * slow the light.
     */
    private int timeC = 100;// 时间倍数
    private int lightPosition = 0;// 亮灯位置
    /**
     * Full laps left before the final partial lap; set to 5 for each draw.
     */
    private int runCount = 10;// 跑动圈数
    /**
     * The cell index the final lap stops on. It starts at 4 and keeps its last value when a draw
     * id is not in the mapping.
     */
    private int lunckyPosition = 4;// 幸运位置

    TextView  tv_number;
    /**
     * Free draws and usable credit from the last successful getInfo; only getInfo writes them.
     */
    private int myNumber;
    private int myCount;
    /**
     * Stays false until getInfo succeeds with data, so the start button retries loading instead of
     * drawing on default zeros.
     */
    private boolean infoLoaded;
    private Disposable drawDisposable;
    ImageView fanhui;
    TextView  tv_count;
    TextView tv_content;
    TextView tv_history;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lottery_draw;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideToolbar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColorInt(ContextCompat.getColor(this,R.color.color_2A2721))
                .statusBarDarkFont(false)
                .init();
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
        tv5 = findViewById(R.id.tv5);
        tv6 = findViewById(R.id.tv6);
        tv7 = findViewById(R.id.tv7);
        tv8 = findViewById(R.id.tv8);

        tvStart = findViewById(R.id.tvStart);
        tv_content = findViewById(R.id.tv_content);
        tv_number = findViewById(R.id.tv_number);
        tv_count = findViewById(R.id.tv_count);
        fanhui = findViewById(R.id.fanhui);
        tv_history = findViewById(R.id.tv_history);



        // Order matters: the animation treats list order as lap order, and both getPosition's id
        // mapping and openDrawResult's texts use the same indexes.
        views.add(tv1);
        views.add(tv2);
        views.add(tv3);
        views.add(tv4);
        views.add(tv5);
        views.add(tv6);
        views.add(tv7);
        views.add(tv8);

        // Loads the counts at once; until this succeeds, taps on start only retry it.
        getInfo();
        tv_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LotteryDrawActivity.this,DrawHistoryActivity.class));
            }
        });
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        try {
            tvStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!infoLoaded) {
                        getInfo();
                        return;
                    }
                    // With no free draws left, credit below 50 shows the recharge popup and
                    // anything higher asks to spend credit; with free draws the draw is requested
                    // at once. Example: myNumber 0 and myCount 30 give notDraw, while myCount 80
                    // gives drawUseCount.
                    if (myNumber==0){
                        if (myCount<50){
                            notDraw();
                        }else {
                            drawUseCount();
                        }

                    }else {
                        getPosition();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 计算随机数数
     */
    private int randomNum(int fMinNum, int fMaxNum)
    {
        Random random = new Random();
        // Example with fMinNum 1 and fMaxNum 8: nextInt gives 0..7, modulo 8 leaves it unchanged,
        // and adding 1 gives 1..8. fMaxNum must be positive or nextInt throws.
        int fRandomNum = ((random.nextInt(fMaxNum) % (fMaxNum - fMinNum + 1)) + fMinNum);
        return fRandomNum;
    }
    private void getInfo(){
        // The first subscribeOn picks the io scheduler and there is no observeOn, so callbacks
        // arrive off the main thread; that is why each one posts its UI work with runOnUiThread.
        NetManager.defApi().getDrawInfo(PreferenceUtils.getToken())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<DrawBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(NetBean<DrawBean> userInfoDtoNetBean) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only a "success" status with non-null data updates the counts
                                // and sets infoLoaded. Any other status shows the server message
                                // and leaves infoLoaded unchanged.
                                if (userInfoDtoNetBean.getStatus().equals("success")){
                                    if (userInfoDtoNetBean.getData()!=null){
                                        myNumber = userInfoDtoNetBean.getData().freeDrawNumber;
                                        myCount = userInfoDtoNetBean.getData().usableCredit;
                                        infoLoaded = true;
                                        if (!TextUtils.isEmpty(userInfoDtoNetBean.getData().drawRule.content)){
                                            tv_content.setText(userInfoDtoNetBean.getData().drawRule.content + "");
                                        }
                                        if (!TextUtils.isEmpty(userInfoDtoNetBean.getData().freeDrawNumber + "")){
                                            tv_number.setText(userInfoDtoNetBean.getData().freeDrawNumber + "");
                                        }
                                        if (!TextUtils.isEmpty(userInfoDtoNetBean.getData().usableCredit + "")){
                                            tv_count.setText(userInfoDtoNetBean.getData().usableCredit + "");
                                        }
                                    }
                                }else {
                                    ToastUtils.showShort(userInfoDtoNetBean.getMsg());
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Errors only show a toast. infoLoaded is not touched, so if it
                                // was never loaded the next start tap retries.
                                ToastUtils.showShort(e.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        hidePostLoading();
                    }
                });
    }
    private void getPosition(){
        // The loading indicator is hidden in onNext or onError, not in onComplete.
        showPostLoading();
        NetManager.defApi().getDraw(PreferenceUtils.getToken())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<DrawResultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can dispose a draw request that is still in flight.
                        drawDisposable = d;
                    }
                    @Override
                    public void onNext(NetBean<DrawResultBean> userInfoDtoNetBean) {
                        hidePostLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (userInfoDtoNetBean.getStatus().equals("success")){
                                   int id = userInfoDtoNetBean.getData().id;
                                    // Start stays disabled for the whole animation and is
                                    // re-enabled in onTick once the light reaches the target cell.
                                    tvStart.setClickable(false);
                                    tvStart.setEnabled(false);
                                    runCount = 5;
                                    timeC = 100;
                                    // Whitens the cell the previous draw stopped on, because the
                                    // last animation leaves it yellow. It uses the old
                                    // lunckyPosition, so it must run before the mapping below.
                                    views.get(lunckyPosition).setBackgroundResource(R.drawable.bg_draw_white);
                                   // Maps the server's prize id to a cell index; for example id 10
                                   // lights cell 2, and ids 3, 7 and 9 all land on cell 0. An id
                                   // not listed here leaves lunckyPosition at its previous value.
                                   if (id==3 || id==7 || id==9){
                                       lunckyPosition = 0;
                                   }else if (id==1 || id==5){
                                       lunckyPosition = 1;
                                   }else if (id==10){
                                       lunckyPosition = 2;
                                   }else if (id==2){
                                       lunckyPosition = 7;
                                   }else if (id==8 || id==11){
                                       lunckyPosition = 3;
                                   } else if (id==12){
                                       lunckyPosition = 6;
                                   }else if (id==4){
                                       lunckyPosition = 5;
                                   }else if (id==6){
                                       lunckyPosition = 4;
                                   }
                                    // The first full lap is 8 cells at 100 ms, 800 ms in total;
                                    // onFinish chains the laps that follow.
                                    timeCount = new TimeCount(timeC * 8, timeC);
                                    timeCount.start();
                                }else {
                                    // A non-success status shows the recharge popup instead.
                                    notDraw();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only hides loading. Start was never disabled on this path, so the user
                        // can tap again.
                        hidePostLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    private void notDraw(){
        // A full-screen, focusable popup placed through fanhui's window. Its button opens
        // RechargeActivity with the stored vip level as the "vip" extra, then closes the popup.
        View view = LayoutInflater.from(LotteryDrawActivity.this).inflate(R.layout.layout_not_draw, null);
        RadioButton goRenzheng = view.findViewById(R.id.redio2);
        TextView content = view.findViewById(R.id.tv_content_new);
        PopupWindow window = new PopupWindow( view , ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        window.showAtLocation(fanhui, Gravity.CENTER, 0, 0);
        goRenzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LotteryDrawActivity.this,RechargeActivity.class);
                intent.putExtra("vip",PreferenceUtils.getVipLevel());
                startActivity(intent);
                window.dismiss();
            }
        });
    }
    private void drawUseCount(){
        // Confirm popup shown when no free draws remain but credit is at least 50. Its button
        // starts the draw through getPosition and then closes the popup.
        View view = LayoutInflater.from(LotteryDrawActivity.this).inflate(R.layout.layout_use_count, null);
        RadioButton goRenzheng = view.findViewById(R.id.redio2);
        TextView content = view.findViewById(R.id.tv_content_new);
        PopupWindow window = new PopupWindow( view , ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        window.showAtLocation(fanhui, Gravity.CENTER, 0, 0);
        goRenzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPosition();
                window.dismiss();
            }
        });
    }
    /**
     * The text and icon for each cell index must stay in step with the id mapping in getPosition.
     * Index 3 is the only no-prize result, and an index outside 0..7 leaves the layout's defaults.
     */
    private void openDrawResult(int position){
        View view = LayoutInflater.from(LotteryDrawActivity.this).inflate(R.layout.layuot_draw_result_info, null);
        RadioButton goRenzheng = view.findViewById(R.id.redio2);
        TextView content = view.findViewById(R.id.tv_content_new);
        TextView title = view.findViewById(R.id.paidui);
        ImageView iv_result = view.findViewById(R.id.iv_result);
        if (position == 0) {
            title.setText("中奖");
            content.setText( "恭喜您获得，50积分！\n运气爆棚，继续抽奖");
            iv_result.setImageDrawable(getResources().getDrawable(R.mipmap.icon_result_coin));
        } else if (position == 1) {
            title.setText("中奖");
            content.setText( "恭喜您获得，60分钟免费时长！\n   运气爆棚，继续抽奖");
            iv_result.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mfsc_six));
        } else if (position == 2) {
            title.setText("中奖");
            content.setText( "恭喜您获得，500分钟免费时长！\n   运气爆棚，继续抽奖");
            iv_result.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mfsc_six));
        } else if (position == 3) {
            title.setText("未中奖");
            content.setText( "再接再厉，祝你好运！");
            iv_result.setImageDrawable(getResources().getDrawable(R.mipmap.icon_result_not));
        } else if (position == 4) {
            title.setText("中奖");
            content.setText( "恭喜您获得，5折特价时长！\n   运气爆棚，继续抽奖");
            iv_result.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mfsc_six));
        } else if (position == 5) {
            title.setText("中奖");
            content.setText( "恭喜您获得，1000积分！\n   运气爆棚，继续抽奖");
            iv_result.setImageDrawable(getResources().getDrawable(R.mipmap.icon_result_coin));
        } else if (position == 6) {
            title.setText("中奖");
            content.setText( "恭喜您获得，150积分！\n运气爆棚，继续抽奖");
            iv_result.setImageDrawable(getResources().getDrawable(R.mipmap.icon_result_coin));
        } else if (position == 7) {
            title.setText("中奖");
            content.setText( "恭喜您获得，7折特价时长！\n   运气爆棚，继续抽奖");
            iv_result.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mfsc_six));
        }
        PopupWindow window = new PopupWindow( view , ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        window.showAtLocation(fanhui, Gravity.CENTER, 0, 0);
        goRenzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the result reloads the counts with getInfo, which is how myNumber and
                // myCount come to reflect the draw just made.
                window.dismiss();
                getInfo();
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending draw request and the running lap timer, so neither touches views after
        // the screen is gone.
        if (drawDisposable != null) {
            drawDisposable.dispose();
        }
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    /**
     * Stops the animation at its current cell without re-enabling start.
     */
    public void cancle() {
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    /**
     * One lap of the light: each tick moves it one cell. onFinish then decides whether another
     * full lap, the final partial lap or nothing follows.
     */
    class TimeCount extends CountDownTimer {


        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // Every new timer starts its lap from cell 0.
            lightPosition = 0;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // 未执行指定圈数
            if (runCount > 0) {
                // During full laps the previous cell is whitened and the current one lit. The
                // bounds checks keep extra ticks from indexing past the eighth cell.
                if (lightPosition > 0 && views.size() >= lightPosition) {
                    views.get(lightPosition - 1).setBackgroundResource(R.drawable.bg_draw_white);
                }
                if (lightPosition < 8 && views.size() >= lightPosition) {
                    views.get(lightPosition).setBackgroundResource(R.drawable.bg_draw_yellow);
                }
            } else if (runCount == 0 && lightPosition <= lunckyPosition) {
                // 等于0时候 亮灯去抽奖位置
                if (lightPosition > 0) {
                    // On the final lap the light only moves up to lunckyPosition, so ticks after
                    // that change nothing.
                    views.get(lightPosition - 1).setBackgroundResource(R.drawable.bg_draw_white);
                }
                if (lightPosition < 8) {
                    views.get(lightPosition).setBackgroundResource(R.drawable.bg_draw_yellow);
                }
            }
            lightPosition++;
            // Fires once per final lap, on the tick that lights the target cell. Example: with
            // lunckyPosition 2 the final timer lasts three intervals and lights cells 0, 1 and 2.
            // After that, lightPosition is 3, start is re-enabled and the result popup opens.
            if (runCount == 0 && lightPosition == lunckyPosition + 1) {
                tvStart.setClickable(true);
                tvStart.setEnabled(true);
                openDrawResult(lunckyPosition);
            }
        }

        @Override
        public void onFinish() {
            // Only the last cell can still be lit when a full lap ends, so it is whitened before
            // the next lap.
            LinearLayout preView = views.get(7);
            if (runCount != 0) {
                preView.setBackgroundResource(R.drawable.bg_draw_white);
                // Slows the last two laps. Trace from runCount 5 and timeC 100: laps run at 100,
                // 100, 100, 100 and 300 ms per cell, then the final partial lap runs at 500 ms per
                // cell over lunckyPosition + 1 cells.
                if (runCount < 3) {
                    timeC += 200;
                }
                runCount--;
                if (runCount == 0) {
                    // The final timer spans only lunckyPosition + 1 intervals, so the light ends
                    // on the target cell.
                    timeCount = new TimeCount(timeC * (lunckyPosition + 1), timeC);
                    timeCount.start();
                } else {
                    timeCount = new TimeCount(timeC * 8, timeC);
                    timeCount.start();
                }
            }
            // This is the finished timer's own cancel; the replacement already stored in timeCount
            // keeps running. When the final lap ends runCount is 0, so nothing new is started.
            cancel();
        }
    }
}
