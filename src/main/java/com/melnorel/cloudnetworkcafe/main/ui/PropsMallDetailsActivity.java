/*
 * Shows one prop from the mall and lets the user buy between one and ten of it. initViews reads
 * the prop id and the user's balance from the launching Intent and requests the prop details. The
 * response fills mData and the views, and only once mData is set does the confirm button open the
 * purchase popup. That popup multiplies the chosen count by the prop price, then either shows the
 * insufficient-balance popup or sends the payment request, whose answer opens the result popup.
 * Both network subscriptions are kept in mDisposables so onDestroy can drop them.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.melnorel.cloudnetworkcafe.R;
import com.gyf.immersionbar.ImmersionBar;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.base.BasePresenterActivity;
import com.evdatia.module_base.bean.CloudYundouPropList;
import com.evdatia.module_base.utils.GlideUtils;
import com.evdatia.module_base.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PropsMallDetailsActivity extends BasePresenterActivity implements View.OnClickListener {
    private ImageView fanhui;
    private TextView tv_sure;
    private TextView tv_jian;
    private TextView tv_jia;
    private TextView tv_num;
    private TextView tv_name;
    private TextView tv_yundou;
    private TextView tv_content;
    private String id;
    private ImageView iv_award;
    /**
     * Chosen purchase count, kept between 1 and 10 by the minus and plus handlers; showPop reads
     * it to compute the total.
     */
    int num = 1;
    private CloudYundouPropList mData;
    private int propPrice;
    /**
     * Balance passed in by the launcher under the "yundou" extra, defaulting to 0 when absent; the
     * order total is compared against it before paying.
     */
    int yundou;
    /**
     * Holds both request subscriptions so onDestroy can cancel them together; clear() disposes
     * them but leaves the container reusable.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_props_mall_details;
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super stops late responses from reaching the views of a destroyed
        // activity.
        mDisposables.clear();
        super.onDestroy();
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideToolbar();

        ImmersionBar.with(this)
                .fitsSystemWindows(true).statusBarColorInt(ContextCompat.getColor(this, R.color.black))
                .statusBarDarkFont(false)
                .init();
        fanhui = findViewById(R.id.fanhui);
        tv_sure = findViewById(R.id.tv_sure);
        tv_jian = findViewById(R.id.tv_jian);
        tv_jia = findViewById(R.id.tv_jia);
        tv_num = findViewById(R.id.tv_num);
        iv_award = findViewById(R.id.iv_award);
        tv_name = findViewById(R.id.tv_name);
        tv_yundou = findViewById(R.id.tv_yundou);
        tv_content = findViewById(R.id.tv_content);
        fanhui.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        tv_jian.setOnClickListener(this);
        tv_jia.setOnClickListener(this);
        // id is null if the extra is missing, and it is sent as-is to both the detail request and
        // the payment request.
        id = getIntent().getStringExtra("id");
        yundou = getIntent().getIntExtra("yundou",0);

        getYundouPropDetails(id);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhui:
                finish();


                break;
            case R.id.tv_sure:

                // mData is null until the detail request succeeds, so taps before that, or after a
                // failed load, do nothing.
                if (mData != null) {
                    showPop(mData);
                }

                break;
            case R.id.tv_jian:
                // The displayed text, not the field, is the source of the current count, so the
                // field is resynced from it on every tap.
                num = Integer.parseInt(tv_num.getText().toString());
                // 1 is the lower bound: the tap returns without touching the view.
                if (num == 1) {
                    return;
                }
                num-=1;
                tv_num.setText(num+"");
                break;
            case R.id.tv_jia:
                num = Integer.parseInt(tv_num.getText().toString());
                // 10 is the upper bound; at 10 the count stays unchanged and a short toast reports
                // the limit, though the text is still rewritten with the same value.
                if (num == 10) {
                    Toast.makeText(this,"最多购买十个",Toast.LENGTH_SHORT).show();
                }else {
                    num+=1;
                }

                tv_num.setText(num+"");
                break;
            default:
                break;
        }
    }


    /**
     * Purchase-confirmation popup; a new instance is built on every showPop call and kept here so
     * the button listeners can dismiss it.
     */
    PopupWindow popupWindowShow;

    private void showPop(CloudYundouPropList data) {

        View view = LayoutInflater.from(this).inflate(R.layout.layout_sure_pop, null);

        TextView tv_yes = view.findViewById( R.id.tv_yes);
        ImageView iv_down = view.findViewById( R.id.iv_down);
        ImageView iv_award_imag = view.findViewById( R.id.iv_award_imag);
        TextView tv_title = view.findViewById( R.id.tv_title);
        TextView tv_price = view.findViewById( R.id.tv_price);
        TextView tv_num =  view.findViewById( R.id.tv_num);

        // Full-screen and not focusable; showAtLocation uses fanhui for its window token and
        // centers the popup with no offset.
        popupWindowShow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                false);
        popupWindowShow.setTouchable(true);
        popupWindowShow.setOutsideTouchable(true);
        popupWindowShow.showAtLocation(fanhui, Gravity.CENTER, 0, 0);
        ((TextView) view.findViewById( R.id.tv_num)).setText(num+"");
        // Total cost, fixed when the popup opens: for example, num 3 and a price of 40 give 120,
        // and later count changes do not alter it.
        int p = num * data.getPropPrice();
        ((TextView) view.findViewById( R.id.tv_price)).setText(p+"云豆");
        ((TextView) view.findViewById( R.id.tv_title)).setText(data.getPropName());
        GlideUtils.loadYJnew(iv_award_imag, data.getPropImg());
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowShow.dismiss();
                // With that total of 120 and a balance of 100, the insufficient-balance popup
                // (type 2) opens and no request is sent; with a balance of 120 or more, the order
                // goes out with the total and count as strings.
                if (p >yundou ) {
                    showPopToast(2);
                }else {
                    paymentYundouOrder(p+"",num+"");
                }

            }
        });
        iv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowShow.dismiss();
            }
        });


    }

    /**
     * Result popup, created on first use and then reused, with its content view replaced on each
     * call.
     */
    PopupWindow popupWindowShowToast;

    /**
     * type 1 gets the success layout; any other value gets the insufficient-balance layout and a
     * button that leads to the task center.
     */
    private void showPopToast(int type) {

        View view = LayoutInflater.from(this).inflate(R.layout.layout_toast_pop, null);

        TextView tv_yes = view.findViewById( R.id.tv_yes);
        ImageView iv_icon = view.findViewById( R.id.iv_icon);
        TextView tv_title = view.findViewById( R.id.tv_title);

        if (type == 1) {
            iv_icon.setImageResource(R.mipmap.icon_select_time);
            tv_title.setText("购买成功");
            tv_yes.setText("知道了");
        }else {
            iv_icon.setImageResource(R.mipmap.icon_select_time_no);
            tv_title.setText("云豆不足");
            tv_yes.setText("去做任务");
        }

        if (popupWindowShowToast == null){
            popupWindowShowToast = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                    false);
        }
        // On reuse the cached window would otherwise keep the first call's view and listeners.
        popupWindowShowToast.setContentView(view);
        popupWindowShowToast.setTouchable(true);
        popupWindowShowToast.setOutsideTouchable(true);
        popupWindowShowToast.showAtLocation(fanhui, Gravity.CENTER, 0, 0);


        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowShowToast.dismiss();
                // Either branch finishes this activity; type 2 first launches TaskCenterActivity.
                if (type == 2) {
                    Intent intent = new Intent(PropsMallDetailsActivity.this, TaskCenterActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    finish();
                }
            }
        });

    }
    private void getYundouPropDetails(String id) {
        // Sends the stored login token with the prop id.
        NetManager.defApi().getYundouPropDetails(PreferenceUtils.getToken(), id)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<CloudYundouPropList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(NetBean<CloudYundouPropList> serverBeanNetBean) {
                        // View updates are posted with runOnUiThread because this callback is not
                        // put onto the main thread by the chain above.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Setting mData is what enables the confirm button.
                                mData = serverBeanNetBean.getData();
                                propPrice = serverBeanNetBean.getData().getPropPrice();
                                GlideUtils.loadYJnew(iv_award, serverBeanNetBean.getData().getPropImg());
                                tv_name.setText( serverBeanNetBean.getData().getPropName());
                                tv_yundou.setText( serverBeanNetBean.getData().getPropPrice()+"云豆");
                                // Details arrive as HTML and are rendered through Html.fromHtml
                                // rather than shown as raw markup.
                                tv_content.setText( Html.fromHtml(serverBeanNetBean.getData().getPropDetails()));
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Failure leaves mData null, so the confirm button stays inactive.
                                Toast.makeText(PropsMallDetailsActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void paymentYundouOrder(String p,String nu) {
        // Sends the token, prop id, total and count; the total was checked only against the
        // balance passed in the Intent.
        NetManager.defApi().paymentYundouOrder(PreferenceUtils.getToken(), id
                , p, nu)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(NetBean<String> serverBeanNetBean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the exact status "success" counts as a purchase; every
                                // other status shows the type 2 popup.
                                if (serverBeanNetBean.getStatus().equals("success")) {
                                    showPopToast(1);
                                }else {
                                    showPopToast(2);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On a transport error the result is unknown, so only a toast is
                                // shown and the activity stays open.
                                Toast.makeText(PropsMallDetailsActivity.this, "网络异常，请稍后确认购买结果", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
