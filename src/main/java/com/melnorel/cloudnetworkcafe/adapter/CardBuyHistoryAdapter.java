/*
 * Shows card purchase records in a RecyclerView, one layout_card_buy row per CardBuyHistoryBean.
 * getItemLayoutId names the row layout, onCreateViewHolder wraps the row view it is given, and
 * onConvert hands each bean to the holder's setData. The holder fills its text views and wires a
 * copy icon that puts the record's order number on the clipboard. The context given at
 * construction is shared by all holders, since CardBuyViewHolder is an inner class and reaches it
 * directly.
 */
package com.melnorel.cloudnetworkcafe.adapter;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.melnorel.cloudnetworkcafe.R;
import com.evdatia.module_base.adapter.BaseRecyclerAdapter;
import com.evdatia.module_base.adapter.BaseRecyclerViewHolder;
import com.evdatia.module_base.bean.CardBuyHistoryBean;

import java.util.List;

public class CardBuyHistoryAdapter extends BaseRecyclerAdapter<CardBuyHistoryBean, CardBuyHistoryAdapter.CardBuyViewHolder> {



    /**
     * Read by every holder to get the clipboard service, so it must not be null by the time a copy
     * icon is tapped.
     */
    private Context mContext;

    public CardBuyHistoryAdapter(Context context) {
        mContext = context;
    }



    @Override
    public CardBuyViewHolder onCreateViewHolder(ViewGroup parent, View v, int viewType) {
        return new CardBuyViewHolder(v);
    }

    @Override
    public void onConvert(CardBuyViewHolder holder, CardBuyHistoryBean item, int position, List<Object> payloads) {
        holder.setData(item);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.layout_card_buy;
    }

    public class CardBuyViewHolder extends BaseRecyclerViewHolder<CardBuyHistoryBean> {

        @BindView(R.id.tv_peizhi)
        TextView tv_peizhi;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_coin)
        TextView tv_coin;
        @BindView(R.id.tv_card_code)
        TextView tv_card_code;
        @BindView(R.id.tv_use_peizhi)
        TextView tv_use_peizhi;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_order_number)
        TextView tv_order_number;
        @BindView(R.id.iv_copy)
        ImageView iv_copy;

        public CardBuyViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; they stay null until this call.
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void setData(CardBuyHistoryBean data) {
            tv_order_number.setText("订单号："+data.thirdOrderNo);
            tv_peizhi.setText(data.sycleCardTypeStr);
            tv_money.setText("￥"+data.payPrice);
            tv_name.setText(data.payWayStr);
            tv_coin.setText(data.bargainDuration+"小时");
            tv_card_code.setText(data.exchangeCode);
            tv_use_peizhi.setText("标配/专业通用");
            // A new listener is set on every bind and replaces the one from the row's earlier
            // bean, so a recycled row copies the order number of the record it shows now.
            iv_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 得到剪贴板管理器
                    ClipboardManager cmb = (ClipboardManager) mContext. getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies thirdOrderNo, the value shown after the order-number label, not the
                    // exchange code. It uses the android.text.ClipboardManager setText call.
                    cmb.setText(data.thirdOrderNo);
                    ToastUtils.showShort("已复制！");
                }
            });
            // The validity range is built as label + createTime + separator + endTime, with both
            // times used exactly as the bean holds them.
            tv_time.setText("生效时间："+data.createTime+"至"+data.endTime);
        }

    }

}
