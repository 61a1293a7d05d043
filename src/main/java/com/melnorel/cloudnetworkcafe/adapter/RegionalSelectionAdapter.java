/*
 * Shows selectable network regions, one NetWorkBean per row, with queue state, latency and a
 * highlight for the chosen row. The owner records the chosen index through setPositions. convert
 * compares that index with each row's position to pick the highlighted or plain look. Latency in
 * item.time falls into three bands, each with its own label and colors, plus a separate branch for
 * values of zero or below.
 */
package com.melnorel.cloudnetworkcafe.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnorel.cloudnetworkcafe.R;
import com.evdatia.module_base.bean.NetWorkBean;

import java.util.List;

public class RegionalSelectionAdapter extends BaseQuickAdapter<NetWorkBean, BaseViewHolder> {
    Context context;
    /**
     * -1 matches no row because row positions start at 0, so nothing is highlighted until
     * setPositions is called.
     */
    public int lastClickPosition = -1;

    public RegionalSelectionAdapter(int layoutResId, List<NetWorkBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NetWorkBean item) {
        LinearLayout ll_one = (LinearLayout) helper.getView(R.id.ll_one);
        ImageView iv_selected = (ImageView) helper.getView(R.id.iv_selected);
        TextView tv_choose_name = (TextView) helper.getView(R.id.tv_choose_name);
        TextView tv_type = (TextView) helper.getView(R.id.tv_type);
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);

        TextView tv_type_name = (TextView) helper.getView(R.id.tv_type_name);
        // Both branches set the text and the color, because a reused row would otherwise keep the
        // previous item's queue state.
        if (!item.isQueue) {
            tv_type.setText("无需排队");
            tv_type.setTextColor(context.getResources().getColor(R.color.color_00b23b));
        } else {
            tv_type.setText("排队中");
            tv_type.setTextColor(context.getResources().getColor(R.color.tv_recharge_vip));
        }
        // Only the row whose position equals lastClickPosition gets the highlighted background and
        // the selected icon. Every other row is reset to the plain pair.
        if (lastClickPosition == helper.getPosition()) {
            ll_one.setBackground(context.getResources().getDrawable(R.drawable.bg_yellow_one));
            iv_selected.setBackground(context.getDrawable(R.mipmap.icon_yes_selected));
        } else {
            iv_selected.setBackground(context.getDrawable(R.mipmap.icon_no_selected));
            ll_one.setBackground(context.getResources().getDrawable(R.drawable.bg_cccccc_one));
        }
        // The bands are 1 to 30, 31 to 60, and above 60. A time of 45, for example, takes the
        // second branch with the yellow badge.
        if(item.time>0&&item.time<=30){
            tv_type_name.setBackgroundResource(R.drawable.bg_net_status);
            tv_type_name.setText("流畅");
            tv_time.setTextColor(context.getResources().getColor(R.color.color_5ece02));
        }else if(31<=item.time&&item.time<=60){
            tv_type_name.setBackgroundResource(R.drawable.bg_net_status_yellow);
            tv_type_name.setText("良好");
            tv_time.setTextColor(context.getResources().getColor(R.color.color_f1ab21));
        }else if(item.time>60){
            tv_type_name.setBackgroundResource(R.drawable.bg_net_status_red);
            tv_type_name.setText("卡顿");
            tv_time.setTextColor(context.getResources().getColor(R.color.color_ef4242));
        }else{
            // Not measured yet: no status label or badge, and the time uses the name's color.
            tv_type_name.setBackgroundResource(0);
            tv_type_name.setText("");
            tv_time.setTextColor(tv_choose_name.getTextColors());
        }
        tv_choose_name.setText(item.name);
        // The ms suffix is added in every case, so an unmeasured row reads as 0ms or as a negative
        // value.
        tv_time.setText(item.time+"ms");
    }

    /**
     * Only stores the index. Rows show the new selection the next time convert runs for them, and
     * the caller has to trigger that.
     */
    public void setPositions(int position) {
        this.lastClickPosition = position;
    }
}
