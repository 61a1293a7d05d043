/*
 * Shows the signed-in user's orders in a vertical RecyclerView. initViews wires the views and then
 * starts a single network fetch with the stored token. The response replaces the contents of a
 * list that the adapter shares, and the adapter is told to redraw. Tapping the back view finishes
 * the screen, and onDestroy disposes the request if it is still pending.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.main.MyOrderAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.base.BasePresenterActivity;
import com.evdatia.module_base.bean.YundouOrderListBean;
import com.evdatia.module_base.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BasePresenterActivity implements View.OnClickListener {

    private ImageView fanhui;
    private RecyclerView rv_my_order;
    /**
     * The adapter is given this same instance, so it must be changed in place with clear and
     * addAll rather than reassigned, or the adapter would keep showing the old list.
     */
    private List<YundouOrderListBean> list = new ArrayList<>();
    private MyOrderAdapter adapter;
    /**
     * Set in onSubscribe so onDestroy can cancel the request; it stays null until the fetch
     * subscribes.
     */
    private Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideToolbar();
        ImmersionBar
                .with(this)
                .fitsSystemWindows(true)
                .statusBarColorInt(ContextCompat.getColor(this, R.color.black))
                .statusBarDarkFont(false)
                .init();
        fanhui = findViewById(R.id.fanhui);
        rv_my_order = findViewById(R.id.rv_my_order);
        fanhui.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_my_order.setLayoutManager(layoutManager);
        adapter = new MyOrderAdapter(R.layout.item_my_order, list);
        rv_my_order.setAdapter(adapter);
        // Called only after the adapter exists, so onNext can always notify it.
        getYundouOrderList();
    }

    @Override
    public void onClick(View view) {
        // Only the back view is handled; any other id falls through with no action.
        switch (view.getId()){
            case R.id.fanhui:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers a screen destroyed before the request subscribed.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 获取我的订单列表
     */
    private void getYundouOrderList() {
        // No observeOn is applied, so callbacks may not arrive on the main thread; each one
        // therefore posts its view work through runOnUiThread.
        NetManager.defApi().getYundouOrderList(PreferenceUtils.getToken()).subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NetBean<List<YundouOrderListBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(NetBean<List<YundouOrderListBean>> listNetBean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first means a response with null data shows an empty list
                        // instead of stale rows.
                        list.clear();
                        if (listNetBean.getData() != null) {
                            list.addAll(listNetBean.getData());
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
                        // A failure only shows a toast; the list keeps whatever rows it already
                        // held.
                        Toast.makeText(MyOrderActivity.this, "订单列表加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
