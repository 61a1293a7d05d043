/*
 * Lists card-use history entries, one UseCardHistoryBean per row, through the base adapter.
 * getItemLayoutId gives the layout, onCreateViewHolder wraps the item view, and onConvert forwards
 * each item to CardBuyViewHolder.setData. setData formats the billed and remaining durations, both
 * counted in minutes, as hour and minute text.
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
import com.evdatia.module_base.bean.UseCardHistoryBean;

import java.util.List;

public class UseCardHistoryAdapter extends BaseRecyclerAdapter<UseCardHistoryBean, UseCardHistoryAdapter.CardBuyViewHolder> {
    private Context mContext;

    public UseCardHistoryAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public CardBuyViewHolder onCreateViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new CardBuyViewHolder(itemView);
    }

    @Override
    public void onConvert(CardBuyViewHolder holder, UseCardHistoryBean item, int position, List<Object> payloads) {
        holder.setData(item);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.layout_use_card_history;
    }

    public class CardBuyViewHolder extends BaseRecyclerViewHolder<UseCardHistoryBean> {
        @BindView(R.id.tv_peizhi)
        TextView tv_peizhi;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_time_unuse)
        TextView tv_time_unuse;
        @BindView(R.id.tv_use_way)
        TextView tv_use_way;

        public CardBuyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void setData(final UseCardHistoryBean item) {
            tv_peizhi.setText(item.productName);
            // Integer division splits the minutes into hours and leftover minutes. 135 gives 2 and
            // 15, so both units are shown; 120 shows hours only; 45 has no hours and shows just
            // the minute count.
            int hour = item.billDuration / 60;
            int min = item.billDuration % 60;
            if (hour == 0) {
                tv_money.setText(item.billDuration + "分钟");
            } else {
                if (min == 0) {
                    tv_money.setText(hour + "小时");
                } else {
                    // billDuration % 60 is computed again here and gives the same value as min.
                    tv_money.setText(hour + "小时" + item.billDuration % 60 + "分钟");
                }

            }
            tv_use_way.setText(item.cardTypeString);
            // Remaining time follows the same rules. Java division truncates toward zero, so -75
            // gives -1 and -15, and both parts are printed.
            int hours = item.remainDuration / 60;
            int mins = item.remainDuration % 60;
            if (hours == 0) {
                tv_time_unuse.setText(item.remainDuration + "分钟");
            } else {
                if (mins == 0) {
                    tv_time_unuse.setText(hours + "小时");
                } else {
                    tv_time_unuse.setText(hours + "小时"+item.remainDuration % 60 + "分钟");
                }
            }
            tv_name.setText(item.channelString);
            // The begin and end times follow a fixed label and are joined by a separator word.
            tv_time.setText("使用时间：" + item.billBeginTime + "至" + item.billEndTime);
        }
    }
}
