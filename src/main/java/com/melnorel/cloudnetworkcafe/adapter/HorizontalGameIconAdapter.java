/*
 * Shows a row of icons for GameLately items using layout_game_lately_item rows. onConvert passes
 * each bean to the holder, whose setData loads only the item's smallIcon URL into the ImageView
 * through GlideUtils.loadYJnew. ButterKnife binds that view when the holder is constructed.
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
import com.evdatia.module_base.bean.GameLately;
import com.evdatia.module_base.utils.GlideUtils;

import java.util.List;

public class HorizontalGameIconAdapter extends BaseRecyclerAdapter<GameLately, HorizontalGameIconAdapter.DrawViewHolder> {

    @Override
    public DrawViewHolder onCreateViewHolder(ViewGroup parent, View convertView, int viewType) {
        return new DrawViewHolder(convertView);
    }

    @Override
    public void onConvert(DrawViewHolder holder, GameLately bean, int position, List<Object> payLoads) {
        holder.setData(bean);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // The same layout id is returned for every viewType.
        return R.layout.layout_game_lately_item;
    }

    public class DrawViewHolder extends BaseRecyclerViewHolder<GameLately> {
        @BindView(R.id.iv)
        ImageView iv;

        public DrawViewHolder(View itemView) {
            super(itemView);
            // Binds iv so that setData can use it right away.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(GameLately lately) {
            GlideUtils.loadYJnew(iv, lately.smallIcon);
        }
    }
}
