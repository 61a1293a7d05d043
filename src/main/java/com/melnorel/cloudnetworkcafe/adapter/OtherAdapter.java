/*
 * Fills each row of a top-games list from a TopGamesBean.TopGame. BaseQuickAdapter takes the row
 * layout id and the data list in the constructor, then calls convert once for each bound row.
 */
package com.melnorel.cloudnetworkcafe.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnorel.cloudnetworkcafe.R;
import com.evdatia.module_base.bean.TopGamesBean;
import com.evdatia.module_base.utils.GlideUtils;

import java.util.List;

public class OtherAdapter extends BaseQuickAdapter<TopGamesBean.TopGame, BaseViewHolder> {
    Context context;

    public OtherAdapter(int layoutResId, List<TopGamesBean.TopGame> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopGamesBean.TopGame item) {
        // The layout passed to the constructor must contain views with the ids iv_imag, tv_title
        // and tv_content, because convert looks them up by id and uses them directly.
        ImageView iv_imag = (ImageView) helper.getView(R.id.iv_imag);
        TextView title = (TextView) helper.getView(R.id.tv_title);
        TextView content = (TextView) helper.getView(R.id.tv_content);
        GlideUtils.loadYJtop(iv_imag, item.iconImg);
        title.setText(item.gameName);
        content.setText(item.description);
    }
}
