/*
 * Shows top-game cards, each with the game name, a vertical poster image and a small badge image.
 * The badge is picked from the type given to the constructor. DrawViewHolder is an inner class, so
 * every holder reads the myType and mContext of the adapter that created it. Binding follows the
 * same path as the other horizontal adapters: onConvert calls the holder's setData.
 */
package com.melnorel.cloudnetworkcafe.adapter;

import android.content.Context;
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

public class HorizontalCardAdapter extends BaseRecyclerAdapter<TopGamesBean.TopGame, HorizontalCardAdapter.DrawViewHolder> {

    /**
     * Holds the badge selector: 1 picks the hot badge, and any other value picks the new badge.
     */
    private int myType;
    /**
     * Used only to load the badge drawables from resources.
     */
    private Context mContext;

    @Override
    public DrawViewHolder onCreateViewHolder(ViewGroup parent, View convertView, int viewType) {
        return new DrawViewHolder(convertView);
    }

    public HorizontalCardAdapter(int type, Context context) {
        this.myType = type;
        this.mContext = context;
    }

    @Override
    public void onConvert(DrawViewHolder holder, TopGamesBean.TopGame bean, int position, List<Object> payLoads) {
        holder.setData(bean);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.layout_horizontal_card_item;
    }

    public class DrawViewHolder extends BaseRecyclerViewHolder<TopGamesBean.TopGame> {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.iv_small)
        ImageView iv_small;
        @BindView(R.id.tv_one)
        TextView tv_one;

        public DrawViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(TopGamesBean.TopGame topGame) {
            tv_one.setText(topGame.gameName);
            GlideUtils.loadYJnew(iv, topGame.verticalPoster);
            // Example: an adapter built with type 1 puts icon_small_hot on every card, while type
            // 0 or 2 gives icon_small_new. The choice holds for the adapter's whole life, since
            // myType is set only in the constructor.
            if (myType == 1) {
                iv_small.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_small_hot));
            } else {
                iv_small.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_small_new));
            }
        }
    }
}
