/*
 * Backs a side menu list of LeftMeauBean rows, each showing its directoryName. One row, the one at
 * selectItem, is highlighted with a white background, an accent text colour and a visible marker
 * view. The other rows get the menu background, black text and a hidden marker. getView only reads
 * selectItem, so a change made with setSelectItem shows up only when the rows are redrawn.
 */
package com.melnorel.cloudnetworkcafe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnorel.cloudnetworkcafe.R;
import com.evdatia.module_base.bean.LeftMeauBean;

import java.util.List;

public class MenuAdapter extends BaseAdapter {
    private List<LeftMeauBean> list;
    private Context context;

    /**
     * Starts at 0, so the first row is highlighted until a caller changes it. A negative or
     * out-of-range value highlights no row.
     */
    private int selectItem = 0;

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    public MenuAdapter(Context context, List<LeftMeauBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Unlike the other list adapters here, there is no null check, so the list must be
        // non-null.
        return list.size();
    }

    @Override
    public LeftMeauBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its three views cached in the tag; a recycled row takes the
        // holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_menu, null);
            holder.tv_name = (TextView) convertView
                    .findViewById(R.id.item_name);
            holder.view = convertView.findViewById(R.id.view);
            holder.rl_bg = convertView.findViewById(R.id.rl_bg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set all three properties because rows are recycled, so a row that was
        // highlighted must be reset fully. Example: with selectItem 2, row 2 is white with the
        // marker shown, and row 0 gets list_meau_bg with the marker gone.
        if (position == selectItem) {
            holder.rl_bg.setBackgroundColor(Color.WHITE);
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.tv_recharge_vip));
            holder.view.setVisibility(View.VISIBLE);
        } else {
            holder.rl_bg.setBackgroundColor(context.getResources().getColor(R.color.list_meau_bg));
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.black));
            holder.view.setVisibility(View.GONE);
        }
        holder.tv_name.setText(list.get(position).directoryName);
        return convertView;
    }

    static class ViewHolder {
        private TextView tv_name;
        private View view;
        private RelativeLayout rl_bg;
    }
}
