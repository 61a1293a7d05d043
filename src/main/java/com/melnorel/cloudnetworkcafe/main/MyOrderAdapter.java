/*
 * Binds each YundouOrderListBean to an order row showing order number, product name, paid total,
 * quantity and purchase time. Tapping the copy icon puts that row's order number on the clipboard.
 */
package com.melnorel.cloudnetworkcafe.main;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnorel.cloudnetworkcafe.R;
import com.evdatia.module_base.bean.YundouOrderListBean;

import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter<YundouOrderListBean, BaseViewHolder> {
    public MyOrderAdapter(int layoutResId, List<YundouOrderListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder myOrderViewHolcder, final YundouOrderListBean myOrderListBean) {
        TextView tvOrderNumber = myOrderViewHolcder.getView(R.id.tv_order_number);
        ImageView ivCopy = myOrderViewHolcder.getView(R.id.iv_copy);
        TextView tvType = myOrderViewHolcder.getView(R.id.tv_type);
        TextView tvName = myOrderViewHolcder.getView(R.id.tv_name);
        TextView tvYundou = myOrderViewHolcder.getView(R.id.tv_yundou);
        TextView tvNum = myOrderViewHolcder.getView(R.id.tv_num);
        TextView tvMoney = myOrderViewHolcder.getView(R.id.tv_money);
        TextView tvTime = myOrderViewHolcder.getView(R.id.tv_time);


        // payType 0 gets the 云豆 paid label; every other value, not only 1, gets the 云币 label.
        if(myOrderListBean.getPayType() == 0) {
            tvType.setText("实付云豆：");
        } else {
            tvType.setText("实付云币：");
        }
        tvOrderNumber.setText("订单号:" + myOrderListBean.getOrderNo());
        tvName.setText(myOrderListBean.getPropName());
        // Concatenating with an empty string yields text; if the getter returns an int, passing it
        // bare to setText would be read as a resource id.
        tvYundou.setText(myOrderListBean.getTotalYundou() + "");
        tvNum.setText(myOrderListBean.getTotalNumber() + "");
        tvTime.setText("购买时间：" + myOrderListBean.getCreateTime());

        ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is the context BaseQuickAdapter keeps for its rows; the legacy
                // android.text.ClipboardManager's setText replaces the clip with plain text.
                ClipboardManager cmb =  (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // A null order number is copied as the text null, since string concatenation
                // converts it.
                cmb.setText("" + myOrderListBean.getOrderNo());
                ToastUtils.showShort("已复制！");
            }
        });

    }
}
