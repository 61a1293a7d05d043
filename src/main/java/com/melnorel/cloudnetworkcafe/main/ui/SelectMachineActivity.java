/*
 * Lets the user pick a server node by measured ping time. initViews reads the product id, current
 * node and type from the intent, then calls getInfo, which fetches a server list from one of two
 * endpoints chosen by type. Each non-empty address of each server becomes an entry in newList and
 * queues a NetPing task that runs Ping. Ping stores each time in mList; once mList and newList are
 * the same size, it moves the fastest entry first, merges entries by nodeId into finalList and
 * shows that list. Tapping an item returns the node with result code 102, and the submit button
 * clears all lists and starts a new round.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.main.utils.ButtonUtils;
import com.melnorel.cloudnetworkcafe.virtualkeyboard.SingleItemAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.base.BasePresenterActivity;
import com.evdatia.module_base.bean.NetWorkBean;
import com.evdatia.module_base.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectMachineActivity extends BasePresenterActivity {

    /**
     * Bound by SelectMachineActivity_ViewBinding, along with tv_title and fanhui; tijiao is not
     * bound there and is looked up by hand in initViews.
     */
    @BindView(R.id.rcv_content)
    RecyclerView mRcvContent;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.fanhui)
    ImageView fanhui;

    private MachineAdapter mAdapter;
    private int myPosition;
    Button tijiao;

    /**
     * Holds the address most recently queued for a ping; getInfo resets it to an empty string at
     * the start of each round.
     */
    private String ip;
    String type;
    /**
     * Ping times in whole milliseconds, one per finished ping. Position n is matched to position n
     * of newList, so the two lists must grow in the same order.
     */
    private List<Integer> mList = new ArrayList<>();
    /**
     * Raw server list from the last successful response. Each server can yield up to three newList
     * entries.
     */
    private List<NetWorkBean> list = new ArrayList<>();
    /**
     * One entry per queued address, in the order the pings were queued. Its size is the number of
     * results Ping waits for before it builds finalList.
     */
    private List<NetWorkBean> newList = new ArrayList<>();
    /**
     * Entries merged by nodeId, each keeping the lowest time. This list is what the adapter shows
     * and what item clicks index into.
     */
    private List<NetWorkBean> finalList = new ArrayList<>();

    /**
     * Runs Ping for the first argument off the main thread and returns nothing. execute() uses
     * AsyncTask's serial executor, so queued pings run one at a time in queue order, and mList
     * then lines up with newList.
     */
    public class NetPing extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... ip) {
            Ping(ip[0]);
            return null;
        }
    }

    /**
     * Runs on an AsyncTask worker thread, so UI work has to go through runOnUiThread. The host
     * is the address queued with the task.
     */
    public void Ping(String ip) {
        StringBuilder stringBuilder = new StringBuilder();
        String host = ip;
        if (host == null || host.startsWith("-")) {
            return;
        }
        try {
            // Passing an argument array makes the host a single argument to ping, with no shell
            // parsing. "-c 1" sends one echo request and "-s 32" sets a 32-byte payload.
            Process process = Runtime.getRuntime().exec(
                    new String[]{"ping", "-c", "1", "-s", "32", host});
            // Waits for the process to exit before reading its output. The exit status is kept,
            // but the time is taken from the output text.
            int status = process.waitFor();
            InputStream is = process.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    is));
            String line = "";
            while ((line = reader.readLine()) != null) {
                if (!TextUtils.isEmpty(line)) {
                    stringBuilder.append(line);
                    stringBuilder.append("\n");
                }
            }
            reader.close();
            process.destroy();
            System.out.println("============" + stringBuilder.toString());
            String time = getTime(stringBuilder.toString());
            Log.e(">>>>>>>>>>>>>>>>>>", time + "........................");
            // A ping with no "time=" line counts as the slowest possible time, so every queued
            // address still gets its own entry in mList.
            if (TextUtils.isEmpty(time)) {
                // This gives "2147483647 ms", which parses to 2147483647.0 and casts back to
                // Integer.MAX_VALUE. An unreachable address can therefore never win the minimum
                // unless all addresses are unreachable.
                time = Integer.MAX_VALUE + " ms";
            }
            if (!TextUtils.isEmpty(time)) {
                // strip the trailing " ms" unit
                double pingTime = Double.parseDouble(time.substring(0, time.length() - 3));
                mList.add((int) pingTime);
                // Writes the time onto the newList entry at the same index, but only if that entry
                // exists.
                if (newList.size() > (mList.size() - 1)) {
                    newList.get(mList.size() - 1).time = (int) pingTime;
                }
                // All queued pings have reported, so the round is complete.
                if (mList.size() == newList.size()) {
                    // indexOf returns the first position of the minimum, so ties go to the earlier
                    // address. Example: mList [40, 12, 30] gives min 12 at i = 1, so newList[0]
                    // and newList[1] swap. mList itself keeps its order.
                    int min = Collections.min(mList);
                    int i = mList.indexOf(min);
                    if (i != 0) {
                        NetWorkBean bean = newList.get(0);
                        newList.set(0, newList.get(i));
                        newList.set(i, bean);
                    }

                    // merge entries of the same node, keeping the lowest time
                    for (int j = 0; j < newList.size(); j++) {
                        // 0 means the entry is already represented in finalList, and 1 means it
                        // still has to be added. The first entry always goes in directly.
                        int isNew = j == 0 ? 0 : 1;
                        if (j == 0) {
                            finalList.add(newList.get(0));
                        } else {
                            for (int l = 0; l < finalList.size(); l++) {
                                // If a later entry shares a node with one already kept, only its
                                // time can lower the kept time. Example: newList A(12), A(40),
                                // B(30) gives finalList A(12), B(30).
                                if (newList.get(j).nodeId == finalList.get(l).nodeId) {
                                    if (newList.get(j).time < finalList.get(l).time)
                                        finalList.get(l).time = newList.get(j).time;
                                    isNew = 0;
                                }
                            }
                            if (isNew == 1)
                                finalList.add(newList.get(j));
                        }
                    }
                    hidePostLoading();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The adapter is updated on the main thread, and submit is enabled
                            // again only after the list is shown.
                            mAdapter.addToDataSource(finalList);
                            if (tijiao != null)
                                tijiao.setEnabled(true);
                        }
                    });

                }
                System.out.println("time" + mList.toString());
                if (status == 0) {
                    stringBuilder.toString();
                }
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the text after "time=" on the last output line that contains it, with the unit still
     * attached. Returns null if the output is empty or has no such line.
     */
    private static String getTime(String pingInfo) {
        String regex = "time=";
        String lastFlag = null;
        if (!TextUtils.isEmpty(pingInfo)) {
            String[] mString = pingInfo.split("\n");
            for (String str : mString) {
                if (str.contains(regex)) {
                    // The value 5 is the length of "time=", so the substring starts just past the
                    // marker.
                    lastFlag = str.substring(str.indexOf(regex) + 5);
                }
            }
        }
        return lastFlag;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_machine;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideToolbar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColorInt(ContextCompat.getColor(this, R.color.color_2A2721))
                .statusBarDarkFont(false)
                .init();
        tijiao = findViewById(R.id.tijiao);
        // A missing nodeId extra reads as 0, which means no node is chosen yet. That case shows
        // the placeholder title instead of nodeName.
        String productId = getIntent().getStringExtra("productId");
        int nodeId = getIntent().getIntExtra("nodeId", 0);
        String title = getIntent().getStringExtra("nodeName");
        // getInfo calls equals on type, so the "type" extra must be present in the intent.
        type = getIntent().getStringExtra("type");
        if (nodeId == 0) {
            tv_title.setText("未选择");
        } else {
            tv_title.setText(title);
        }
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a fresh round: the button stays disabled until the new list is shown in
                // Ping or the request fails.
                if (ButtonUtils.isFastClick()) {
                    mAdapter.removeAll();
                    getInfo(productId);
                    tijiao.setEnabled(false);
                    mList.clear();
                    list.clear();
                    newList.clear();
                    finalList.clear();
                }
            }
        });

        // Submit stays disabled through the first round. Ping enables it when the results are
        // shown, and onLoadFailed enables it on error.
        tijiao.setEnabled(false);
        getInfo(productId);
        // The adapter gets the current nodeId. It is created after getInfo is called but before
        // any ping can finish, because Ping only reaches mAdapter after the lists are complete.
        mAdapter = new MachineAdapter(this, nodeId);
        mRcvContent.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new SingleItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SingleItemAdapter adapter, View view, int position) {
                // The position indexes finalList directly, so clicks are ignored while the list is
                // empty.
                if (finalList.size() > 0) {
                    int id = finalList.get(position).nodeId;
                    Intent intent = new Intent();
                    intent.putExtra("nodeId", id);
                    intent.putExtra("ip", finalList.get(position).finalIp);
                    intent.putExtra("title", finalList.get(position).name);
                    // The caller receives nodeId, ip and title under result code 102. The ip is
                    // the address that was pinged for that node.
                    setResult(102, intent);
                    finish();
                }
            }
        });
        mRcvContent.setItemAnimator(new DefaultItemAnimator());
        // Uses a two-column grid, which the item decoration below depends on.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRcvContent.setLayoutManager(layoutManager);

        RecyclerView.ItemDecoration mItemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager(); // 网格布局管理器
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanCount = layoutManager.getSpanCount(); // 获取每一行的列数
                int column = ((RecyclerView.LayoutParams) view.getLayoutParams())
                        .getViewLayoutPosition(); // 获取每个view的位置
                if (lp.getSpanSize() != spanCount) { // 如果某个item的宽度跨满一行，不做处理
                    // outRect values are in pixels. Items at odd layout positions (right column)
                    // get 13 px on the left, and items at even positions get 13 px on the right.
                    // Example: position 3 gives 3 % 2 = 1, so left = 13 and right = 0. The two
                    // columns end up 26 px apart.
                    if (column % 2 == 1) { // 偶数，靠右
                        outRect.left = 13;
                        outRect.right = 0;
                    } else { // 奇数，靠左
                        outRect.left = 0;
                        outRect.right = 13;
                    }
                }
            }
        };
        mRcvContent.addItemDecoration(mItemDecoration);
    }

    private void getInfo(String productId) {
        ip = "";
        // Type "1" asks for the product's node servers; any other value asks for the servers tied
        // to the node. Both responses are handled the same way.
        if (type.equals("1")) {
            NetManager.defApi().getNetWorkServer(PreferenceUtils.getToken(), productId)//获取服务器地址节点信息
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<NetBean<List<NetWorkBean>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // 连接
                        }

                        @Override
                        public void onNext(final NetBean<List<NetWorkBean>> listNetBean) {
                            // 成功
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The list is handled inside runOnUiThread, so newList grows
                                    // on the main thread while the queued pings run in the
                                    // background.
                                    list = listNetBean.getData();
                                    for (int i = 0; i < list.size(); i++) {
                                        // The same server adds one entry and one ping for each of
                                        // publicIp, ydPublicIp and ltPublicIp that is non-empty.
                                        // All entries carry the server's nodeId and name, and the
                                        // merge in Ping later folds them together.
                                        if (!TextUtils.isEmpty(list.get(i).publicIp)) {
                                            ip = list.get(i).publicIp;
                                            NetWorkBean bean = new NetWorkBean();
                                            bean.nodeId = list.get(i).nodeId;
                                            bean.finalIp = list.get(i).publicIp;
                                            bean.name = list.get(i).name;
                                            newList.add(bean);
                                            new NetPing().execute(ip);
                                        }
                                        if (!TextUtils.isEmpty(list.get(i).ydPublicIp)) {
                                            ip = list.get(i).ydPublicIp;
                                            NetWorkBean bean = new NetWorkBean();
                                            bean.nodeId = list.get(i).nodeId;
                                            bean.finalIp = list.get(i).ydPublicIp;
                                            bean.name = list.get(i).name;
                                            newList.add(bean);
                                            new NetPing().execute(ip);
                                        }
                                        if (!TextUtils.isEmpty(list.get(i).ltPublicIp)) {
                                            ip = list.get(i).ltPublicIp;
                                            NetWorkBean bean = new NetWorkBean();
                                            bean.nodeId = list.get(i).nodeId;
                                            bean.finalIp = list.get(i).ltPublicIp;
                                            bean.name = list.get(i).name;
                                            newList.add(bean);
                                            new NetPing().execute(ip);
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 失败
                            onLoadFailed();
                        }

                        @Override
                        public void onComplete() {
                            // 完成
                        }
                    });
        } else {
            NetManager.defApi().getNodeIdInfoServer(PreferenceUtils.getToken(), productId)//获取节点对应的服务器地址
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<NetBean<List<NetWorkBean>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // 连接
                        }

                        @Override
                        public void onNext(final NetBean<List<NetWorkBean>> listNetBean) {
                            // 成功
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    list = listNetBean.getData();
                                    for (int i = 0; i < list.size(); i++) {
                                        if (!TextUtils.isEmpty(list.get(i).publicIp)) {
                                            ip = list.get(i).publicIp;
                                            NetWorkBean bean = new NetWorkBean();
                                            bean.nodeId = list.get(i).nodeId;
                                            bean.finalIp = list.get(i).publicIp;
                                            bean.name = list.get(i).name;
                                            newList.add(bean);
                                            new NetPing().execute(ip);
                                        }
                                        if (!TextUtils.isEmpty(list.get(i).ydPublicIp)) {
                                            ip = list.get(i).ydPublicIp;
                                            NetWorkBean bean = new NetWorkBean();
                                            bean.nodeId = list.get(i).nodeId;
                                            bean.finalIp = list.get(i).ydPublicIp;
                                            bean.name = list.get(i).name;
                                            newList.add(bean);
                                            new NetPing().execute(ip);
                                        }
                                        if (!TextUtils.isEmpty(list.get(i).ltPublicIp)) {
                                            ip = list.get(i).ltPublicIp;
                                            NetWorkBean bean = new NetWorkBean();
                                            bean.nodeId = list.get(i).nodeId;
                                            bean.finalIp = list.get(i).ltPublicIp;
                                            bean.name = list.get(i).name;
                                            newList.add(bean);
                                            new NetPing().execute(ip);
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 失败
                            onLoadFailed();
                        }

                        @Override
                        public void onComplete() {
                            // 完成
                        }
                    });
        }


    }

    /**
     * Shared by both request paths on failure. It hides the loading view, re-enables submit so the
     * user can retry, and shows a short toast.
     */
    private void onLoadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hidePostLoading();
                tijiao.setEnabled(true);
                Toast.makeText(SelectMachineActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
