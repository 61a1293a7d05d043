/*
 * Binds each DoubleElevenBean to a recharge option tile showing coin amount, price to two decimals
 * and an optional bonus. It paints the tile at lastClickPosition in the selected style and all
 * others in the plain style. setPositions only changes lastClickPosition and does not rebind rows,
 * so the caller must refresh the adapter for the colours to update.
 */
package com.melnorel.cloudnetworkcafe.main;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnorel.cloudnetworkcafe.R;
import com.evdatia.module_base.bean.DoubleElevenBean;

import java.text.DecimalFormat;
import java.util.List;

public class RvPayAdapter extends BaseQuickAdapter<DoubleElevenBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first tile shows as selected before any tap.
     */
    public int lastClickPosition = 0;
    private Context context;

    public RvPayAdapter(int layoutResId, List<DoubleElevenBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DoubleElevenBean item) {
        LinearLayout llRechargeFive = helper.getView(R.id.ll_recharge_five);
        TextView tvRechargeFiveCoin = helper.getView(R.id.tv_recharge_five_coin);
        TextView tvRechargeFiveMoney = helper.getView(R.id.tv_recharge_five_money);
        TextView tvRechargeFiveGift = helper.getView(R.id.tv_recharge_five_gift);
        TextView tvF = helper.getView(R.id.tv_f);
        tvRechargeFiveCoin.setText(item.getCloudCoin() + "云币");
        // #.00 always prints two decimals but no forced integer digit: 12.5 becomes 12.50 and 0.5
        // becomes .50.
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        tvRechargeFiveMoney.setText(decimalFormat.format(item.getMoney()) + "");
        // -1 marks a tile without a bonus; any other value, including 0, shows the bonus line.
        if (item.getGiveAway() == -1) {
            tvRechargeFiveGift.setVisibility(View.GONE);
        } else {
            tvRechargeFiveGift.setVisibility(View.VISIBLE);
            tvRechargeFiveGift.setText("赠" + item.getGiveAway() + "云币");
        }

        // Both branches set every colour and the background, since recycled rows keep whatever the
        // previous binding left.
        if (lastClickPosition == helper.getPosition()) {
            tvRechargeFiveCoin.setTextColor(context.getResources().getColor(R.color.white));
            tvRechargeFiveMoney.setTextColor(context.getResources().getColor(R.color.white));
            tvRechargeFiveGift.setTextColor(context.getResources().getColor(R.color.white));
            tvF.setTextColor(context.getResources().getColor(R.color.white));
            llRechargeFive.setBackgroundResource(R.drawable.bg_cheng);
        } else {
            tvRechargeFiveCoin.setTextColor(context.getResources().getColor(R.color.color_ff5e00));
            tvRechargeFiveMoney.setTextColor(context.getResources().getColor(R.color.color_995835));
            tvRechargeFiveGift.setTextColor(context.getResources().getColor(R.color.color_995835));
            tvF.setTextColor(context.getResources().getColor(R.color.color_995835));
            llRechargeFive.setBackgroundResource(R.drawable.bg_dragon_white);
        }
    }

    public void setPositions(int lastPosition) {
        lastClickPosition = lastPosition;
    }
}
