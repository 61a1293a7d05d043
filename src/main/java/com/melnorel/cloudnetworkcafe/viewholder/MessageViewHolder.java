/*
 * Fills one message row. It picks an icon from the home flag and read flag, and shows the title,
 * creation time and HTML-rendered content in views that ButterKnife binds in the constructor.
 */
package com.melnorel.cloudnetworkcafe.viewholder;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnorel.cloudnetworkcafe.R;
import com.evdatia.module_base.adapter.BaseRecyclerViewHolder;
import com.evdatia.module_base.bean.MessageBean;

public class MessageViewHolder extends BaseRecyclerViewHolder<MessageBean> {
    @BindView(R.id.xinfeng)
    ImageView xinfeng;
    @BindView(R.id.biaotis)
    TextView biaotis;
    @BindView(R.id.riqis)
    TextView riqis;
    @BindView(R.id.str)
    TextView str;

    public MessageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(MessageBean item) {
        // Home items always get the announcement icon; otherwise readFlag 0 gives the unread icon
        // and any other value, for example 1, gives the read icon.
        if(!item.homeFlag) {
            xinfeng.setImageResource(item.getReadFlag() == 0 ? R.mipmap.icon_xitong_new_un : R.mipmap.icon_xitong_new);
        }else{
            xinfeng.setImageResource(R.mipmap.icon_gongao_new);
        }
        biaotis.setText(item.getTitle());
        riqis.setText(item.getCreateTime());
        // Content is parsed as HTML, so tags show as formatting rather than as text.
        str.setText(Html.fromHtml(item.getContent()));
    }
}
