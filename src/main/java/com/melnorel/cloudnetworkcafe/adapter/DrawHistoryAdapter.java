/*
 * Lists draw records in a RecyclerView using layout_draw_history rows. Each bind passes the
 * DrawHistoryBean to the holder, which shows the phone number, the prize and the date part of the
 * creation time.
 */
package com.melnorel.cloudnetworkcafe.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnorel.cloudnetworkcafe.R;
import com.evdatia.module_base.adapter.BaseRecyclerAdapter;
import com.evdatia.module_base.adapter.BaseRecyclerViewHolder;
import com.evdatia.module_base.bean.DrawHistoryBean;

import java.util.List;

public class DrawHistoryAdapter extends BaseRecyclerAdapter<DrawHistoryBean, DrawHistoryAdapter.DrawViewHolder> {

    @Override
    public DrawViewHolder onCreateViewHolder(ViewGroup parent, View v, int viewType) {
        return new DrawViewHolder(v);
    }

    @Override
    public void onConvert(DrawViewHolder holder, DrawHistoryBean item, int position, List<Object> payloads) {
        holder.setData(item);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.layout_draw_history;
    }

    public class DrawViewHolder  extends BaseRecyclerViewHolder<DrawHistoryBean> {

        @BindView(R.id.tv_phone)
        TextView biaotis;
        @BindView(R.id.tv_title)
        TextView riqis;
        @BindView(R.id.tv_time)
        TextView time;
        public DrawViewHolder(View itemView) {
            super(itemView);
            // The annotated fields are null until this bind runs.
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void setData(DrawHistoryBean data) {
            biaotis.setText(data.phone);
            riqis.setText(data.prize);
            // Keeps the first ten characters, which is the "yyyy-MM-dd" part of a "yyyy-MM-dd
            // HH:mm:ss" string. A null createTime, or one shorter than ten characters, throws.
            time.setText(data.createTime.substring(0,10));
        }
    }

}
