/*
 * Shows a horizontal strip of images whose items are plain URL strings. Each row comes from
 * layout_horizontal_game_detail, and onConvert passes the string to the holder, which hands it
 * with the row's ImageView to GlideUtils.loadYJ.
 */
package com.melnorel.cloudnetworkcafe.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnorel.cloudnetworkcafe.R;
import com.evdatia.module_base.adapter.BaseRecyclerAdapter;
import com.evdatia.module_base.adapter.BaseRecyclerViewHolder;
import com.evdatia.module_base.utils.GlideUtils;

import java.util.List;

/**
 * The item type is String, so the list given to the base adapter holds the image URLs themselves.
 */
public class HorizontalDetailAdapter extends BaseRecyclerAdapter<String, HorizontalDetailAdapter.DrawViewHolder> {

    @Override
    public DrawViewHolder onCreateViewHolder(ViewGroup parent, View convertView, int viewType) {
        return new DrawViewHolder(convertView);
    }

    @Override
    public void onConvert(DrawViewHolder holder, String bean, int position, List<Object> payLoads) {
        holder.setData(bean);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // The same layout id is returned for every viewType.
        return R.layout.layout_horizontal_game_detail;
    }

    public class DrawViewHolder extends BaseRecyclerViewHolder<String> {
        @BindView(R.id.iv)
        ImageView iv;

        public DrawViewHolder(View itemView) {
            super(itemView);
            // Binds iv before setData can be called.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(String url) {
            GlideUtils.loadYJ(iv, url);
        }
    }
}
