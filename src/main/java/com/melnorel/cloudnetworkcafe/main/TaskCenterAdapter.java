/*
 * Binds each task row of a list to its views, choosing one of two action buttons by task type and
 * setting that button's text, colours and click action by task status. Clicks pass the row
 * position to TaskCenterActivity.TaskCallback as watchTheVideo, button or share. A claimable type
 * 0 row starts a countdown in setTime. The timer is kept as a tag on the button view, so the next
 * bind of that view cancels it first. The progress bar and counters show either a completion count
 * or a duration, chosen per item.
 */
package com.melnorel.cloudnetworkcafe.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.main.ui.TaskCenterActivity;
import com.evdatia.module_base.bean.CloudYundouTaskVoList;
import com.evdatia.module_base.utils.GlideUtils;

import java.util.List;

/**
 * One adapter instance serves every row, so the callback and context below are shared by all bound
 * views.
 */
public class TaskCenterAdapter extends BaseQuickAdapter<CloudYundouTaskVoList, BaseViewHolder> {
    /**
     * Receives row positions from the click listeners; the type 2, other-type and countdown
     * listeners check it for null before calling it.
     */
    TaskCenterActivity.TaskCallback callback;
    /**
     * Used in this adapter only to resolve colour resources.
     */
    Context context;
    public TaskCenterAdapter(int layoutResId, @Nullable List<CloudYundouTaskVoList> data, TaskCenterActivity.TaskCallback callback, Context context) {
        super(layoutResId, data);
        this.callback = callback;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CloudYundouTaskVoList item) {
        ImageView iv_arrow = helper.getView(R.id.iv_arrow);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_num = helper.getView(R.id.tv_num);
        TextView tv_button = helper.getView(R.id.tv_button);
        TextView tv_button1 = helper.getView(R.id.tv_button1);
        TextView tv_schedule = helper.getView(R.id.tv_schedule);
        TextView tv_total = helper.getView(R.id.tv_total);
        ProgressBar progress_bar_h = helper.getView(R.id.progress_bar_h);
        // A reused view may still hold the countdown started for the row it showed before.
        Object oldTimer = tv_button.getTag(R.id.tv_button);
        if (oldTimer instanceof CountDownTimer) {
            ((CountDownTimer) oldTimer).cancel();
            tv_button.setTag(R.id.tv_button, null);
        }
        // Type 0 rows use tv_button and hide tv_button1; type 2 and every other type do the
        // reverse. A status outside 0 to 3 matches no branch, so the visible button keeps whatever
        // text, background and listener the reused view last had.
        if (item.getTaskType() == 0) {
            tv_button.setVisibility(View.VISIBLE);
            tv_button1.setVisibility(View.GONE);
            if (item.getTaskStatus() == 1) {
                tv_button.setText("领取");
                tv_button.setBackgroundResource(R.drawable.button_task);
                tv_button.setTextColor(context.getResources().getColor(R.color.white));
                tv_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read from the holder when the click happens, not
                        // captured at bind time.
                        callback.watchTheVideo(helper.getPosition());
                    }
                });
            } else if (item.getTaskStatus() == 2) {
                tv_button.setText("已领取");
                tv_button.setOnClickListener(null);
                tv_button.setBackgroundResource(R.drawable.button_task_one);
                tv_button.setTextColor(context.getResources().getColor(R.color.white));
            } else if (item.getTaskStatus() == 0) {
                tv_button.setText("未完成");
                tv_button.setOnClickListener(null);
                tv_button.setBackgroundResource(R.drawable.button_task_one);
                // The tv_recharge_money colour marks the unfinished state, unlike the white text
                // of the other states.
                tv_button.setTextColor(context.getResources().getColor(R.color.tv_recharge_money));
            } else if (item.getTaskStatus() == 3) {
                tv_button.setText("已领取");
                tv_button.setOnClickListener(null);
                tv_button.setBackgroundResource(R.drawable.button_task_one);
                tv_button.setTextColor(context.getResources().getColor(R.color.white));
            }

            // This runs only for claimable type 0 rows. It replaces the background set
            // above straight away. When it finishes it sets the text back to 领取 and attaches a
            // watchTheVideo listener.
            if (item.getTaskStatus() == 1) {
                setTime(tv_button, helper.getPosition(), item.getOverTime());
            }
        } else if (item.getTaskType() == 2) {
            tv_button.setVisibility(View.GONE);
            tv_button1.setVisibility(View.VISIBLE);
            if (item.getTaskStatus() == 1) {
                tv_button1.setText("领取");
                tv_button1.setBackgroundResource(R.drawable.button_task);
                tv_button1.setTextColor(context.getResources().getColor(R.color.white));
                tv_button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.button(helper.getPosition());
                        }
                    }
                });
            } else if (item.getTaskStatus() == 2) {
                tv_button1.setText("已领取");
                tv_button1.setOnClickListener(null);
                tv_button1.setBackgroundResource(R.drawable.button_task_one);
                tv_button1.setTextColor(context.getResources().getColor(R.color.white));
            } else if (item.getTaskStatus() == 0) {
                tv_button1.setText("去分享");
                tv_button1.setBackgroundResource(R.drawable.button_task);
                tv_button1.setTextColor(context.getResources().getColor(R.color.white));
                tv_button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.share(helper.getPosition());
                        }
                    }
                });
            } else if (item.getTaskStatus() == 3) {
                tv_button1.setText("已领取");
                tv_button1.setOnClickListener(null);
                tv_button1.setBackgroundResource(R.drawable.button_task_one);
                tv_button1.setTextColor(context.getResources().getColor(R.color.white));
            }
        } else {
            tv_button.setVisibility(View.GONE);
            tv_button1.setVisibility(View.VISIBLE);
            if (item.getTaskStatus() == 1) {
                tv_button1.setText("领取");
                tv_button1.setBackgroundResource(R.drawable.button_task);
                tv_button1.setTextColor(context.getResources().getColor(R.color.white));
                tv_button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.button(helper.getPosition());
                        }
                    }
                });
            } else if (item.getTaskStatus() == 2) {
                tv_button1.setText("已领取");
                tv_button1.setOnClickListener(null);
                tv_button1.setBackgroundResource(R.drawable.button_task_one);
                tv_button1.setTextColor(context.getResources().getColor(R.color.white));
            } else if (item.getTaskStatus() == 0) {
                tv_button1.setText("未完成");
                tv_button1.setOnClickListener(null);
                tv_button1.setBackgroundResource(R.drawable.button_task_one);
                tv_button1.setTextColor(context.getResources().getColor(R.color.tv_recharge_money));
            } else if (item.getTaskStatus() == 3) {
                tv_button1.setText("已领取");
                tv_button1.setOnClickListener(null);
                tv_button1.setBackgroundResource(R.drawable.button_task_one);
                tv_button1.setTextColor(context.getResources().getColor(R.color.white));
            }
        }
        // These fields are filled the same way whatever the task type.
        GlideUtils.loadYJnew(iv_arrow, item.getTaskImg());
        tv_title.setText(item.getTaskName());
        tv_num.setText("+" + item.getTaskYundou());
        // An isSeeDuration of 0 selects the count; any other value selects the duration. For
        // example, completeCount 2 and taskUps 5 give a bar at 2 of 5 and the text "2" and "/5".
        if (item.getIsSeeDuration() == 0) {
            progress_bar_h.setMax(item.getTaskUps());
            progress_bar_h.setProgress(item.getCompleteCount());
            tv_schedule.setText("" + item.getCompleteCount());
            tv_total.setText("/" + item.getTaskUps());
        } else {
            progress_bar_h.setMax(item.getDurationUps());
            progress_bar_h.setProgress(item.getDuration());
            tv_schedule.setText("" + item.getDuration());
            tv_total.setText("/" + item.getDurationUps());
        }
    }

    /**
     * overTime is in seconds. The timer is stored on the view, and convert cancels it when the
     * view is bound again.
     */
    public void setTime(@NonNull TextView tv_button, int position, int overTime) {
        // This background marks the button as counting down, until onFinish restores the claimable
        // look.
        tv_button.setBackgroundResource(R.drawable.button_task_two);
        tv_button.setTextColor(context.getResources().getColor(R.color.white));
        // Both arguments are in milliseconds. For example, overTime 30 gives 30000 ms with a tick
        // each 1000 ms. An overTime of 0 or less makes CountDownTimer go to onFinish with no
        // countdown.
        CountDownTimer mCountDownTimer = new CountDownTimer(overTime * 1000, 1000) {
            @Override
            public void onFinish() {
                tv_button.setText("领取");
                tv_button.setBackgroundResource(R.drawable.button_task);
                tv_button.setTextColor(context.getResources().getColor(R.color.white));
                // This listener uses the position passed in at bind time, while the listeners in
                // convert read it from the holder on click.
                tv_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (callback != null) {
                            callback.watchTheVideo(position);
                        }
                    }
                });
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 29400 ms remaining shows as "29".
                tv_button.setText("" + millisUntilFinished / 1000);
            }
        };
        // The tag is stored before start so that convert can find and cancel this timer when the
        // view is bound to another row.
        tv_button.setTag(R.id.tv_button, mCountDownTimer);
        mCountDownTimer.start();
    }
}
