/*
 * Shows MessageBean entries in layout_listmessage rows. Each bean is passed to
 * MessageViewHolder.setData through onConvert. The adapter can also hold a Jiekouhuidiao callback
 * that takes a row position, set through setJiekouhuidiao.
 */
package com.melnorel.cloudnetworkcafe.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.viewholder.MessageViewHolder;
import com.evdatia.module_base.adapter.BaseRecyclerAdapter;
import com.evdatia.module_base.bean.MessageBean;

import java.util.List;

public class MessagecenterAdapter extends BaseRecyclerAdapter<MessageBean, MessageViewHolder> {
    /**
     * Null until setJiekouhuidiao is called.
     */
    Jiekouhuidiao jiekouhuidiao;

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, View convertView, int viewType) {
        return new MessageViewHolder(convertView);
    }

    @Override
    public void onConvert(MessageViewHolder holder, MessageBean bean, int position, List<Object> payLoads) {
        holder.setData(bean);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // The same layout id is returned for every viewType.
        return R.layout.layout_listmessage;
    }

    public void setJiekouhuidiao(Jiekouhuidiao jiekouhuidiao) {
        this.jiekouhuidiao = jiekouhuidiao;
    }

    /**
     * A callback that receives a row position.
     */
    public interface Jiekouhuidiao {
        void OnClike(int position);
    }

}
