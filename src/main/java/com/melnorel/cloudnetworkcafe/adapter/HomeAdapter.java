/*
 * Builds an outer list whose rows each hold a GridViewForScrollView of category entries. For each
 * position, getView takes that category's DataListBean list and gives the grid a new
 * HomeItemAdapter over it. The entries inside the grid are drawn by HomeItemAdapter, while this
 * adapter only handles reusing the outer rows.
 */
package com.melnorel.cloudnetworkcafe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.main.weight.GridViewForScrollView;
import com.evdatia.module_base.bean.CategoryBean;

import java.util.List;

public class HomeAdapter extends BaseAdapter {
    private Context context; // 运行上下文
    private List<CategoryBean.DataBean> foodDatas; // 数据源
    public HomeAdapter(Context context, List<CategoryBean.DataBean> foodDatas) {
        this.context = context;
        this.foodDatas = foodDatas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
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
        return i;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHold vh = null;
        List<CategoryBean.DataBean.DataListBean> item = foodDatas.get(i).getDataList();
        // A fresh row is inflated and its grid is cached in a ViewHold tag; a recycled row reuses
        // that grid.
        if (view == null) {
            view = View.inflate(context, R.layout.item_home, null);
            vh = new ViewHold();
            vh.gridView = view.findViewById(R.id.gridView);
            view.setTag(vh);
        } else {
            vh = (ViewHold) view.getTag();
        }
        // A new inner adapter is made on every bind, so a recycled grid always shows the current
        // category's entries and not the ones it showed before.
        HomeItemAdapter adapter = new HomeItemAdapter(context, item);
        vh.gridView.setAdapter(adapter);
        return view;
    }

    private static class ViewHold {
        private GridViewForScrollView gridView;
    }
}
