/*
 * Lists reward tasks from DragonBoatBean.zongzi items. Each row shows the task description, the
 * reward count with a fixed prefix, and a button whose background, label, text colour and enabled
 * state follow the item's status. Rows are inflated from item_national_day, and their three text
 * views are cached in a ViewHold kept as the view's tag, so recycled rows skip the lookups.
 */
package com.melnorel.cloudnetworkcafe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnorel.cloudnetworkcafe.R;
import com.evdatia.module_base.bean.DragonBoatBean;

import java.util.List;

public class NationalDayAdapter extends BaseAdapter {

    private Context context;
    private List<DragonBoatBean.zongzi> foodDatas;

    public NationalDayAdapter(Context context, List<DragonBoatBean.zongzi> foodDatas) {
        this.context = context;
        this.foodDatas = foodDatas;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        if (foodDatas != null) {
            return foodDatas.size();
        } else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        return foodDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold = null;
        // The item is read before any inflation, so position must lie inside the list.
        DragonBoatBean.zongzi zongzi = foodDatas.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_national_day, null);
            viewHold = new ViewHold();
            viewHold.tv_game_name = convertView.findViewById(R.id.tv_game_name);
            viewHold.tv_game_des = convertView.findViewById(R.id.tv_game_des);
            viewHold.tv_join = convertView.findViewById(R.id.tv_join);

            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        viewHold.tv_game_name.setText(zongzi.desc);
        // Example: a zongziNum of 5 displays as 礼花+5.
        viewHold.tv_game_des.setText("礼花+" + zongzi.zongziNum);
        // Each branch sets background, text, colour and enabled state together, so a recycled row
        // fully takes on the new status, and only status 1 leaves the button enabled. A status
        // outside 0 to 2 changes none of these, so the row keeps what it last showed.
        if (zongzi.status == 0) {//未完成
            viewHold.tv_join.setBackgroundResource(R.drawable.bg_dragon_un_get_day);
            viewHold.tv_join.setText("未完成");
            viewHold.tv_join.setTextColor(context.getResources().getColor(R.color.color_c2b89d));
            viewHold.tv_join.setEnabled(false);
        } else if (zongzi.status == 1) {//领取
            viewHold.tv_join.setBackgroundResource(R.drawable.bg_dragon_item_get_day);
            viewHold.tv_join.setText("领取");
            viewHold.tv_join.setEnabled(true);
            viewHold.tv_join.setTextColor(context.getResources().getColor(R.color.color_995835));
        } else if (zongzi.status == 2) {//已领取
            viewHold.tv_join.setBackgroundResource(R.drawable.bg_dragon_un_get_national_day);
            viewHold.tv_join.setText("已领取");
            viewHold.tv_join.setEnabled(false);
            viewHold.tv_join.setTextColor(context.getResources().getColor(R.color.color_a2977a));

        }

        return convertView;
    }

    /**
     * Caches the three text views of one row.
     */
    private static class ViewHold {
        private TextView tv_game_name;
        private TextView tv_game_des;
        private TextView tv_join;


    }
}
