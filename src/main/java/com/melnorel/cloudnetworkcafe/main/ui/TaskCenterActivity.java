/*
 * Shows the user's cloud-bean balance and task list, and runs the three row actions the adapter
 * reports: watching a reward video, claiming a task's reward and sharing to QQ. The activity owns
 * `list`, which the adapter renders; each task-list fetch clears and refills it on the main thread
 * and then notifies the adapter. A claim is followed by a fresh list fetch whether the server
 * accepts it, refuses it or the network fails, so the balance and task states shown are re-read
 * from the server. A video reward is claimed only after the ad SDK has verified the reward and the
 * player is closed.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.base.BasePresenterActivity;
import com.evdatia.module_base.bean.CloudYundouTaskVoList;
import com.evdatia.module_base.bean.ShareSourceByIden;
import com.evdatia.module_base.bean.TaskBean;
import com.evdatia.module_base.bean.YundouRewardBean;
import com.evdatia.module_base.utils.PreferenceUtils;
import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.main.TaskCenterAdapter;
import com.melnorel.cloudnetworkcafe.main.utils.TTAdManagerHolder;
import com.melnorel.cloudnetworkcafe.wxapi.QqShareUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务中心：云豆任务列表，看视频、领取、分享。Extra "voideNum" 1: a reward video was just
 * watched elsewhere, so its reward is claimed first.
 */
public class TaskCenterActivity extends BasePresenterActivity {

    /**
     * Task type of the watch-a-video task.
     */
    private static final int TASK_VIDEO = 0;

    /**
     * Row actions the adapter reports, each with the row's position in `list`; the activity turns
     * the position into that row's task type, or ignores it, as share does.
     */
    public interface TaskCallback {
        void watchTheVideo(int pos);

        void button(int pos);

        void share(int pos);
    }

    private TextView tv_yundou;
    private RecyclerView rv_task;
    private TaskCenterAdapter adapter;
    /**
     * Passed to the adapter's constructor and afterwards only changed in place with clear and
     * addAll, each change followed by notifyDataSetChanged.
     */
    private List<CloudYundouTaskVoList> list = new ArrayList<>();
    /**
     * Ad loader made in initViews before any fetch or tap can happen; showRewardVideo depends on
     * it being set.
     */
    private TTAdNative mTTAdNative;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_center;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbar("任务中心");
        tv_yundou = findViewById(R.id.tv_yundou);
        rv_task = findViewById(R.id.rv_task);
        // The callbacks index `list` with the position given at tap time, so they read the task
        // type of the row as it stands when tapped.
        adapter = new TaskCenterAdapter(R.layout.item_task_center, list, new TaskCallback() {
            @Override
            public void watchTheVideo(int pos) {
                showRewardVideo(list.get(pos).getTaskType());
            }

            @Override
            public void button(int pos) {
                getReward(list.get(pos).getTaskType());
            }

            @Override
            public void share(int pos) {
                shareTask();
            }
        }, this);
        rv_task.setLayoutManager(new LinearLayoutManager(this));
        rv_task.setAdapter(adapter);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        // With extra voideNum 1 the video task (type 0) is claimed first; getReward then fetches
        // the list itself, so both branches end with exactly one list fetch.
        if (getIntent().getIntExtra("voideNum", 0) == 1) {
            getReward(TASK_VIDEO);
        } else {
            getTaskList();
        }
    }

    /**
     * Fetches the balance and tasks with the stored token. A non-success status keeps the previous
     * rows and balance on screen and shows the server's message instead.
     */
    private void getTaskList() {
        NetManager.defApi().getCloudYundouTaskList(PreferenceUtils.getToken())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<TaskBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(final NetBean<TaskBean> netBean) {
                        // The observer's callbacks may arrive on the io thread, so every view and
                        // `list` change is posted with runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!"success".equals(netBean.getStatus())) {
                                    Toast.makeText(TaskCenterActivity.this, netBean.getMsg(), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // The balance text is the server's number followed by the unit,
                                // e.g. 320 becomes "320云豆".
                                tv_yundou.setText(netBean.getData().getYunDou() + "云豆");
                                // Cleared before the null check, so a success with no task list
                                // shows no rows rather than the previous ones.
                                list.clear();
                                if (netBean.getData().getCloudYundouTaskVoList() != null) {
                                    list.addAll(netBean.getData().getCloudYundouTaskVoList());
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On a network error the list and balance are left as they were.
                                Toast.makeText(TaskCenterActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 领取任务奖励，然后刷新列表。
     */
    private void getReward(int taskType) {
        // The task type goes to the server as a decimal string, e.g. TASK_VIDEO 0 is sent as "0".
        NetManager.defApi().getYundouReward(PreferenceUtils.getToken(), String.valueOf(taskType))
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<YundouRewardBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(final NetBean<YundouRewardBean> netBean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if ("success".equals(netBean.getStatus())) {
                                    // The amount in the toast is the one in the server's answer,
                                    // e.g. 50 gives "领取成功 +50云豆".
                                    Toast.makeText(TaskCenterActivity.this, "领取成功 +" + netBean.getData().getYunDou() + "云豆", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(TaskCenterActivity.this, netBean.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                                // Refreshed after either outcome so the claimed task's state and
                                // the balance are re-read.
                                getTaskList();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failed claim shows no message of its own; the refresh shows
                                // the unchanged state, or its own network toast if the connection
                                // is still down.
                                getTaskList();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 看激励视频：奖励确认后关闭视频时领取该任务的云豆。
     */
    private void showRewardVideo(final int taskType) {
        // Request for a vertical reward video. The reward name and amount are only what the ad SDK
        // is told; the beans credited come from the server's answer to getYundouReward.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setRewardName("云豆")
                .setRewardAmount(150)
                .setExpressViewAcceptedSize(500, 500)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        // Loading is asynchronous; on a load error the user gets a toast and nothing is claimed.
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Toast.makeText(TaskCenterActivity.this, "暂时无法播放，请耐心等待", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // One-element array so the anonymous listener can change a value captured from
                // this method; each loaded ad gets its own flag.
                final boolean[] verified = {false};
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        // Closing before any positive verification claims nothing.
                        if (verified[0]) {
                            getReward(taskType);
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // The last verification result wins, so a later false would undo an
                        // earlier true.
                        verified[0] = rewardVerify;
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                // The ad is shown as soon as it loads, under the scene tag "task".
                ad.showRewardVideoAd(TaskCenterActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "task");
            }

            // The cache callbacks do nothing, since showing already happens in
            // onRewardVideoAdLoad.
            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
            }
        });
    }

    /**
     * 分享任务：取分享内容，分享到QQ。
     */
    private void shareTask() {
        // Asks the server for the share content keyed "yundouTask" and, on success, opens a QQ web
        // share with it; the task list is not refreshed afterwards.
        NetManager.defApi().getShareSourceByIden(PreferenceUtils.getToken(), "yundouTask")
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<ShareSourceByIden>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(final NetBean<ShareSourceByIden> netBean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!"success".equals(netBean.getStatus())) {
                                    Toast.makeText(TaskCenterActivity.this, netBean.getMsg(), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                ShareSourceByIden source = netBean.getData();
                                // Link, title, text and image are passed in that order, straight
                                // from the server's fields.
                                QqShareUtils.shareWeb(TaskCenterActivity.this, source.shareUrl, source.shareTitle, source.shareContent, source.shareImg, 3);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(TaskCenterActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
