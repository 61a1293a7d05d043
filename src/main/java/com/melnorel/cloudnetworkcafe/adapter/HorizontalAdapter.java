/*
 * Fills a RecyclerView with top-game items, each in a layout_horizontal_game row showing the game
 * name, its description and an icon image. For each bound item, onConvert hands the bean to the
 * holder's setData. The holder gets its views through ButterKnife when it is constructed.
 */
package com.melnorel.cloudnetworkcafe.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnorel.cloudnetworkcafe.R;
import com.evdatia.module_base.adapter.BaseRecyclerAdapter;
import com.evdatia.module_base.adapter.BaseRecyclerViewHolder;
import com.evdatia.module_base.bean.TopGamesBean;
import com.evdatia.module_base.utils.GlideUtils;

import java.util.List;

public class HorizontalAdapter extends BaseRecyclerAdapter<TopGamesBean.TopGame, HorizontalAdapter.DrawViewHolder> {

    @Override
    public DrawViewHolder onCreateViewHolder(ViewGroup parent, View convertView, int viewType) {
        // Wraps the row view it is given; the holder's constructor binds the fields.
        return new DrawViewHolder(convertView);
    }

    @Override
    public void onConvert(DrawViewHolder holder, TopGamesBean.TopGame bean, int position, List<Object> payLoads) {
        holder.setData(bean);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // The same layout id is returned for every viewType.
        return R.layout.layout_horizontal_game;
    }

    public class DrawViewHolder extends BaseRecyclerViewHolder<TopGamesBean.TopGame> {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv_one)
        TextView tv_one;
        @BindView(R.id.tv_two)
        TextView tv_two;

        public DrawViewHolder(View itemView) {
            super(itemView);
            // Binding here sets iv, tv_one and tv_two before setData can run, so setData can use
            // them directly.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(TopGamesBean.TopGame topGame) {
            tv_one.setText(topGame.gameName);
            tv_two.setText(topGame.description);
            // The icon URL goes to GlideUtils.loadYJ together with the target ImageView.
            GlideUtils.loadYJ(iv, topGame.iconImg);
        }
    }
}
