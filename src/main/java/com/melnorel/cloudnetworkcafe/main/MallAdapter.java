/*
 * Binds each CloudYundouPropList to a mall row: its image loaded through GlideUtils, its name, and
 * its price followed by the 云豆 unit.
 */
package com.melnorel.cloudnetworkcafe.main;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnorel.cloudnetworkcafe.R;
import com.evdatia.module_base.bean.CloudYundouPropList;
import com.evdatia.module_base.utils.GlideUtils;

import java.util.List;

public class MallAdapter extends BaseQuickAdapter<CloudYundouPropList, BaseViewHolder> {
    public MallAdapter(int layoutResId, List<CloudYundouPropList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, CloudYundouPropList mall) {

        ImageView ivAwardImag = viewHolder.getView(R.id.iv_award_imag);
        TextView tvAwardTitle = viewHolder.getView(R.id.tv_award_title);
        TextView tvAwardYundou = viewHolder.getView(R.id.tv_award_yundou);

        GlideUtils.loadYJnew(ivAwardImag, mall.getPropImg());
        tvAwardTitle.setText(mall.getPropName());
        // The price is concatenated as-is, so a price of 30 shows as 30云豆 with no separator or
        // number formatting.
        tvAwardYundou.setText(mall.getPropPrice() + "云豆");
    }


}
