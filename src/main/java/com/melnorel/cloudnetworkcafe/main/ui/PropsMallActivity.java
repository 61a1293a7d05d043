/*
 * Shows a two-column grid of props along with the user's yundou balance. Each onResume requests
 * the prop data, refills the list that MallAdapter draws from, and stores the balance. onPause
 * disposes of the request that is in flight. Tapping an item opens PropsMallDetailsActivity with
 * that item's id and the current balance.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.main.MallAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.base.BasePresenterActivity;
import com.evdatia.module_base.bean.CloudYundouPropList;
import com.evdatia.module_base.bean.PropDataBean;
import com.evdatia.module_base.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PropsMallActivity extends BasePresenterActivity implements View.OnClickListener {
    private ImageView fanhui;
    private TextView tv_my_order,tv_yun_dou;
    private RecyclerView rv_mall;
    private MallAdapter adapter;
    /**
     * The same list object is handed to the adapter in initViews and is only refilled in place,
     * never reassigned.
     */
    private List<CloudYundouPropList> list=new ArrayList<>();
    /**
     * Last balance from the server, 0 until the first response; it is passed to the detail screen.
     */
    int yundou;
    /**
     * Holds the request in flight so onPause can cancel it.
     */
    private Disposable propDataDisposable;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_props_mall;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideToolbar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColorInt(ContextCompat.getColor(this, R.color.color_feb05b))
                .statusBarDarkFont(false)
                .init();
        fanhui=(ImageView)findViewById(R.id.fanhui);
        tv_my_order=(TextView)findViewById(R.id.tv_my_order);
        tv_yun_dou=(TextView)findViewById(R.id.tv_yun_dou);
        rv_mall=(RecyclerView)findViewById(R.id.rv_mall);
        fanhui.setOnClickListener(this);
        tv_my_order.setOnClickListener(this);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        rv_mall.setLayoutManager(manager);
        adapter=new MallAdapter(R.layout.item_mall,list);
        rv_mall.setAdapter(adapter);
        // Must run after the adapter is created, because it installs listeners on that adapter.
        initListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return, for example from the detail or order screen, so the balance and
        // list are refreshed.
        getCloudYundouPropData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disposing stops a late response from touching the views, and nulling the field lets the
        // next onResume start fresh.
        if (propDataDisposable != null) {
            propDataDisposable.dispose();
            propDataDisposable = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default: break;
            case R.id.fanhui:
                finish();
                break;
            case R.id.tv_my_order:
                startActivity(new Intent(PropsMallActivity.this,MyOrderActivity.class));
                break;
        }
    }

    private void initListener(Context context) {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(PropsMallActivity.this,PropsMallDetailsActivity.class);
                // position indexes list directly, which works because the adapter draws from the
                // same list; the id is sent as a string.
                intent.putExtra("id",""+list.get(position).getId());
                intent.putExtra("yundou",yundou);
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view , int position) {
            }
        });

    }

    private void getCloudYundouPropData() {
        NetManager.defApi().getCloudYundouPropData(PreferenceUtils.getToken())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<PropDataBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Each new request overwrites the stored handle of the previous one.
                        propDataDisposable = d;

                    }

                    @Override
                    public void onNext(@NonNull NetBean<PropDataBean> listNetBean) {
                        // The views and adapter are updated through runOnUiThread because no
                        // observeOn is set on this request.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                yundou=listNetBean.getData().getYunDou();
                                tv_yun_dou.setText(listNetBean.getData().getYunDou()+"云豆");
                                // Clearing before adding replaces the old items instead of
                                // appending to them, and notifyDataSetChanged redraws the whole
                                // grid.
                                list.clear();
                                list.addAll(listNetBean.getData().getCloudYundouPropList());
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
