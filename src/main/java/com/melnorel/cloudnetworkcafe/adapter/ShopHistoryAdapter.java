/*
 * Lists shop-order history, one ShopHistoryBean per row, through the same base-adapter path.
 * getItemLayoutId gives the layout, onCreateViewHolder builds the holder, and onConvert forwards
 * each item to ShopViewHolder.setData. Besides filling the text views, setData gives each row a
 * copy button that puts the order number on the clipboard.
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
import com.evdatia.module_base.bean.ShopHistoryBean;

import java.util.List;

public class ShopHistoryAdapter extends BaseRecyclerAdapter<ShopHistoryBean, ShopHistoryAdapter.ShopViewHolder> {
    /**
     * Needed by the copy click handler to reach the clipboard system service.
     */
    private Context mContext;

    public ShopHistoryAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ShopViewHolder onCreateViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new ShopViewHolder(itemView);
    }

    @Override
    public void onConvert(ShopViewHolder holder, ShopHistoryBean item, int position, List<Object> payloads) {
        holder.setData(item);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.layout_shop_history;
    }

    public class ShopViewHolder extends BaseRecyclerViewHolder<ShopHistoryBean> {
        @BindView(R.id.tv_order_number)
        TextView tv_order_number;
        @BindView(R.id.tv_peizhi)
        TextView tv_peizhi;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.iv_copy)
        ImageView iv_copy;

        public ShopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void setData(final ShopHistoryBean item) {
            tv_order_number.setText("订单号：" + item.orderNo);
            tv_peizhi.setText(item.productName);
            // Joining with an empty string turns the amount into text for setText.
            tv_money.setText(item.money + "");
            tv_name.setText(item.type);
            // Each bind sets a new listener that replaces the old one. On a reused row the button
            // therefore copies the order number of the item shown now, captured through the final
            // item parameter.
            iv_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //获取剪贴板管理器
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(item.orderNo);
                    ToastUtils.showShort("已复制！");
                }
            });
            // The start and end times are joined after a fixed label. A null part shows as the
            // word null.
            tv_time.setText("上机时间：" + item.consumeTime + "至" + item.endTime);
        }
    }
}
