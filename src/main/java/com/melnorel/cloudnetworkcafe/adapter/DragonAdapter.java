/*
 * Feeds an AdapterView with task rows built from DragonBoatBean.zongzi items. Each row shows a
 * description, a reward count and a status button. getView reuses a recycled row when one is
 * passed in, keeping its looked-up views in a ViewHold tag. It then restyles the button to match
 * the item's status.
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

public class DragonAdapter extends BaseAdapter {
    private Context context; // 运行上下文
    private List<DragonBoatBean.zongzi> foodDatas; // 数据源
    public DragonAdapter(Context context, List<DragonBoatBean.zongzi> foodDatas) {
        this.context = context;
        this.foodDatas = foodDatas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        if (foodDatas != null) {
            return foodDatas.size();
        } else {
            return 0;
        }
    }
    @Override
    public Object getItem(int i) {
        return foodDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow list order rather than the items
        // themselves.
        return i;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHold vh = null;
        DragonBoatBean.zongzi item = foodDatas.get(i);
        // A fresh row is inflated and its views are looked up once. A recycled row carries its
        // ViewHold in the tag.
        if (view == null) {
            view = View.inflate(context, R.layout.item_dragon, null);
            vh = new ViewHold();
            vh.tv_game_name = view.findViewById(R.id.tv_game_name);
            vh.tv_game_des = view.findViewById(R.id.tv_game_des);
            vh.tv_join = view.findViewById(R.id.tv_join);
            view.setTag(vh);
        } else {
            vh = (ViewHold) view.getTag();
        }
        vh.tv_game_name.setText(item.desc);
        // The reward is a fixed prefix plus zongziNum; for example, 3 shows the prefix followed by
        // "+3".
        vh.tv_game_des.setText("快乐水+"+item.zongziNum);
        // Status 0 disables the button in grey and shows "not done", 1 enables it in white so the
        // reward can be claimed, and 2 disables it with the claimed text. Any other value leaves
        // the button as the recycled row last styled it.
        if (item.status == 0){
            vh.tv_join.setBackgroundResource(R.drawable.bg_dragon_un_get);
            vh.tv_join.setText("未完成");
            vh.tv_join.setTextColor(context.getResources().getColor(R.color.CCCCCC));
            vh.tv_join.setEnabled(false);
        }else if (item.status == 1){
            vh.tv_join.setBackgroundResource(R.drawable.bg_dragon_item_get);
            vh.tv_join.setText("领取");
            vh.tv_join.setEnabled(true);
            vh.tv_join.setTextColor(context.getResources().getColor(R.color.white));
        }else   if (item.status == 2){
            vh.tv_join.setBackgroundResource(R.drawable.bg_dragon_un_get);
            vh.tv_join.setText("已领取");
            vh.tv_join.setEnabled(false);
            vh.tv_join.setTextColor(context.getResources().getColor(R.color.white));
        }
        return view;
    }

    /**
     * Holds the three text views of one row, so findViewById runs only when a row is inflated.
     */
    private static class ViewHold {
        private TextView tv_game_name, tv_game_des, tv_join;
    }
}
