/*
 * Shows collected games in a RecyclerView using item_home_category rows. Each bind hands the
 * GameCollectBean to the holder. The holder loads the icon through GlideUtils.loadYJ, sets the
 * name and description, and fills up to two tag labels from the bean's tag list.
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
import com.evdatia.module_base.bean.GameCollectBean;
import com.evdatia.module_base.utils.GlideUtils;

import java.util.List;

public class GameCollectAdapter extends BaseRecyclerAdapter<GameCollectBean, GameCollectAdapter.DrawViewHolder> {

    @Override
    public DrawViewHolder onCreateViewHolder(ViewGroup parent, View v, int viewType) {
        return new DrawViewHolder(v);
    }

    @Override
    public void onConvert(DrawViewHolder holder, GameCollectBean item, int position, List<Object> payloads) {
        holder.setData(item);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_home_category;
    }

    public class DrawViewHolder  extends BaseRecyclerViewHolder<GameCollectBean> {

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
        public DrawViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void setData(GameCollectBean data) {
            GlideUtils.loadYJ(iv_single, data.iconImg);
            tv_game_name.setText(data.gameName);
            tv_game_des.setText(data.description);
            // Both tags are hidden first, so a recycled row never keeps tags from the game it
            // showed before. Only the tags that the current list supplies are shown again.
            tv_tag_one.setVisibility(View.GONE);
            tv_tag_two.setVisibility(View.GONE);
            // A null or empty tagList leaves both labels hidden. With one tag, only tv_tag_one
            // appears. Tags past the second are skipped; for example, three tags show the first
            // two.
            if (data.tagList != null && data.tagList.size()>0){
                for (int i =0;i<data.tagList.size();i++){
                    if (i == 0){
                        tv_tag_one.setText(data.tagList.get(i));
                        tv_tag_one.setVisibility(View.VISIBLE);
                    }
                    if (i == 1){
                        tv_tag_two.setText(data.tagList.get(i));
                        tv_tag_two.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }

}
