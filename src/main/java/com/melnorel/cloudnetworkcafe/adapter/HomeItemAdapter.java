/*
 * Backs an Android list widget with category entries, each row showing the entry's title and an
 * image loaded from the entry's image URL into a Fresco SimpleDraweeView. A row is inflated from
 * item_home_category only when no recycled view is offered, and its two child views are cached in
 * a ViewHold kept as the view's tag, so later calls to getView skip the lookups.
 */
package com.melnorel.cloudnetworkcafe.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnorel.cloudnetworkcafe.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evdatia.module_base.bean.CategoryBean;

import java.util.List;

public class HomeItemAdapter extends BaseAdapter {

    private Context context;
    private List<CategoryBean.DataBean.DataListBean> foodDatas;

    public HomeItemAdapter(Context context, List<CategoryBean.DataBean.DataListBean> foodDatas) {
        this.context = context;
        this.foodDatas = foodDatas;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the widget simply shows nothing.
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
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold = null;
        CategoryBean.DataBean.DataListBean dataListBean = foodDatas.get(position);
        // Only a fresh row is inflated and searched; a recycled row reuses the holder from its
        // tag, which works because every row is built by this branch.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home_category, null);
            viewHold = new ViewHold();
            viewHold.tv_name = convertView.findViewById(R.id.tv_name);
            viewHold.iv_icon = convertView.findViewById(R.id.iv_icon);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        viewHold.tv_name.setText(dataListBean.getTitle());
        // The URL string is parsed into a Uri for the drawee view; title and image are set on
        // every call, so a recycled row never keeps the previous entry's data.
        Uri uri = Uri.parse(dataListBean.getImgURL());
        viewHold.iv_icon.setImageURI(uri);

        return convertView;
    }

    private static class ViewHold {
        private SimpleDraweeView iv_icon;
        private TextView tv_name;
    }
}
