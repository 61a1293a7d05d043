/*
 * Shows a ranked list of game-collection entries, one GameCollectBean per row. The base adapter
 * gets the row layout from getItemLayoutId and passes the built item view to onCreateViewHolder,
 * which wraps it in a DrawViewHolder. Each bind goes through onConvert into
 * DrawViewHolder.setData. The holders are inner classes, so they read the adapter's mContext to
 * resolve colors.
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
import com.evdatia.module_base.bean.GameCollectBean;
import com.evdatia.module_base.utils.GlideUtils;

import java.util.List;

public class NewGameCollectAdapter extends BaseRecyclerAdapter<GameCollectBean, NewGameCollectAdapter.DrawViewHolder> {
    /**
     * Must be non-null before any row binds, because setData resolves colors through it.
     */
    private Context mContext;

    public NewGameCollectAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public DrawViewHolder onCreateViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new DrawViewHolder(itemView);
    }

    @Override
    public void onConvert(DrawViewHolder holder, GameCollectBean item, int position, List<Object> payloads) {
        // Payloads are ignored, so a partial update redoes the whole bind.
        holder.setData(item);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_home_category;
    }

    public class DrawViewHolder extends BaseRecyclerViewHolder<GameCollectBean> {
        @BindView(R.id.iv_single)
        ImageView iv_single;
        @BindView(R.id.tv_game_name)
        TextView tv_game_name;
        @BindView(R.id.tv_game_des)
        TextView tv_game_des;
        @BindView(R.id.tv_tag_one)
        TextView tv_tag_one;
        @BindView(R.id.tv_tag_two)
        TextView tv_tag_two;
        @BindView(R.id.tv_paihang)
        TextView tv_paihang;

        public DrawViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void setData(final GameCollectBean item) {
            GlideUtils.loadYJ(iv_single, item.iconImg);
            tv_paihang.setVisibility(View.VISIBLE);
            // Appending an empty string turns the rank into text. A bare int passed to setText
            // would be read as a string resource id.
            tv_paihang.setText(item.pos+"");
            // White is reset on every bind because rows are reused, and a rank of 4 or more
            // switches the color below.
            tv_paihang.setTextColor(mContext.getResources().getColor(R.color.white));
            // Ranks 1, 2 and 3 each get their own badge drawable. A rank of zero or below sets
            // none, so the view keeps the background it already has.
            if(item.pos==1){
                tv_paihang.setBackgroundResource(R.drawable.bg_two_paihang);
            }
            if(item.pos==2){
                tv_paihang.setBackgroundResource(R.drawable.bg_one_paihang);
            }
            if(item.pos==3){
                tv_paihang.setBackgroundResource(R.drawable.bg_three_paihang);
            }
            if(item.pos>=4){
                tv_paihang.setBackgroundResource(R.drawable.bg_four_paihang);
                tv_paihang.setTextColor(mContext.getResources().getColor(R.color.tv_recharge_money));
            }
            tv_game_name.setText(item.gameName);
            tv_game_des.setText(item.description);
            // Both tag views are hidden first, then only the first two tags are shown. With a null
            // or empty list both stay hidden; with three tags the third is not shown.
            tv_tag_one.setVisibility(View.GONE);
            tv_tag_two.setVisibility(View.GONE);
            if (item.tagList != null && item.tagList.size() > 0) {
                for (int i = 0; i < item.tagList.size(); i++) {
                    if (i == 0) {
                        tv_tag_one.setText(item.tagList.get(i));
                        tv_tag_one.setVisibility(View.VISIBLE);
                    }
                    if (i == 1) {
                        tv_tag_two.setText(item.tagList.get(i));
                        tv_tag_two.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }
}
