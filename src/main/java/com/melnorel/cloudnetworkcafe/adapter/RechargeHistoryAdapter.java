/*
 * Lists recharge-history entries, one RechargeHistoryBean per row. The base adapter takes the
 * layout from getItemLayoutId and wraps each item view in a RechargeViewHolder. onConvert passes
 * every item to setData, which writes five text views.
 */
package com.melnorel.cloudnetworkcafe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnorel.cloudnetworkcafe.R;
import com.evdatia.module_base.adapter.BaseRecyclerAdapter;
import com.evdatia.module_base.adapter.BaseRecyclerViewHolder;
import com.evdatia.module_base.bean.RechargeHistoryBean;

import java.util.List;

public class RechargeHistoryAdapter extends BaseRecyclerAdapter<RechargeHistoryBean, RechargeHistoryAdapter.RechargeViewHolder> {
    private Context mContext;

    public RechargeHistoryAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RechargeViewHolder onCreateViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new RechargeViewHolder(itemView);
    }

    @Override
    public void onConvert(RechargeViewHolder holder, RechargeHistoryBean item, int position, List<Object> payloads) {
        // Payloads are ignored, so every bind rewrites all five views.
        holder.setData(item);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.layout_recharge_history;
    }

    public class RechargeViewHolder extends BaseRecyclerViewHolder<RechargeHistoryBean> {
        @BindView(R.id.tv_peizhi)
        TextView tv_peizhi;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_coin)
        TextView tv_coin;
        @BindView(R.id.tv_time)
        TextView tv_time;

        public RechargeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void setData(final RechargeHistoryBean item) {
            // The numeric fields are joined with an empty string so that setText gets text. An int
            // on its own would be taken as a string resource id.
            tv_peizhi.setText(item.useIntegral + "");
            tv_money.setText(item.actualPayAmount + "");
            tv_name.setText(item.rechargeWayString);
            tv_coin.setText(item.actualArrivalCurrency + "");
            // The arrival time follows a fixed label. A null arrivalTimeString shows as the word
            // null after the label, because string concatenation turns null into that word.
            tv_time.setText("到账时间：" + item.arrivalTimeString);
        }
    }
}
