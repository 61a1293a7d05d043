/*
 * Shows a list of NetWorkBean machines, one row per item. The row whose nodeId matches the id
 * given to the constructor gets a yellow background, and only the first row shows the tv_tuijian
 * tag. The item's time picks a colored status label. Rows are inflated from item_machine, and
 * MyViewHolder binds their views through MachineAdapter$MyViewHolder_ViewBinding.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.virtualkeyboard.BaseRecyclerViewHolder;
import com.melnorel.cloudnetworkcafe.virtualkeyboard.SingleItemAdapter;
import com.evdatia.module_base.bean.NetWorkBean;

public class MachineAdapter extends SingleItemAdapter<NetWorkBean, MachineAdapter.MyViewHolder> {
    /**
     * Compared with each item's nodeId to choose the highlighted background.
     */
    private int myNodeId;
    public MachineAdapter(Context mContext, int myNodeId) {
        super(mContext);
        this.myNodeId = myNodeId;
    }

    @Override
    protected MyViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int i) {
        View itemView = inflateItemView(R.layout.item_machine, viewGroup);
        return new MyViewHolder(itemView);
    }

    @Override
    protected void setData(MyViewHolder holder, int position, NetWorkBean itemData) {
        // Each check sets both of its states, because a recycled holder would otherwise keep the
        // look of the row it showed before.
        if (myNodeId == itemData.nodeId){
            holder.rl_bg.setBackgroundResource(R.drawable.bg_machine_yellow);
        }else {
            holder.rl_bg.setBackgroundResource(R.drawable.bg_machine);
        }
        if (position == 0) {
            holder.tv_tuijian.setVisibility(View.VISIBLE);
        } else {
            holder.tv_tuijian.setVisibility(View.GONE);
        }
        // Example: time 25 gives bg_net_status with "流畅", 45 gives the yellow one with "良好", and
        // 120 gives the red one with "卡顿". A time of 0 or less matches no branch, so tv_status
        // keeps what it showed before.
        if (itemData.time > 0 && itemData.time <= 30){
            holder.tv_status.setBackgroundResource(R.drawable.bg_net_status);
            holder.tv_status.setText("流畅");
        }else if (31<= itemData.time && itemData.time <= 60){
            holder.tv_status.setBackgroundResource(R.drawable.bg_net_status_yellow);
            holder.tv_status.setText("良好");
        } else if (itemData.time > 60){
            holder.tv_status.setBackgroundResource(R.drawable.bg_net_status_red);
            holder.tv_status.setText("卡顿");
        }
        holder.tv_title.setText(itemData.name);
        holder.tv_time.setText(itemData.time + "ms");
    }

    class MyViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.rl_bg)
        RelativeLayout rl_bg;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.tv_tuijian)
        TextView tv_tuijian;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
