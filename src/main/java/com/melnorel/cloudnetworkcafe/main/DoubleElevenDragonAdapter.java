/*
 * Binds each DoubleElevenDragonBean to a list row: a 1-based rank, an optional time line, an
 * optional integral line and a status icon chosen by the bean's type. Only rows of type 1 react to
 * taps, and they pass the row's adapter position to the DoubleCallback supplied by the creating
 * screen.
 */
package com.melnorel.cloudnetworkcafe.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.main.ui.DoubleElevenActivity;
import com.evdatia.module_base.bean.DoubleElevenDragonBean;

import java.util.List;

public class DoubleElevenDragonAdapter extends BaseQuickAdapter<DoubleElevenDragonBean, BaseViewHolder> {
    private Context context;
    private DoubleElevenActivity.DoubleCallback callback;

    public DoubleElevenDragonAdapter(int layoutResId, List<DoubleElevenDragonBean> data, Context context, DoubleElevenActivity.DoubleCallback callback) {
        super(layoutResId, data);
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void convert(final BaseViewHolder helper, DoubleElevenDragonBean item) {
        TextView tvNo = helper.getView(R.id.tv_no);
        ImageView ivJoin = helper.getView(R.id.tv_join);
        TextView tv_game_name = helper.getView(R.id.tv_game_name);
        TextView tv_game_des = helper.getView(R.id.tv_game_des);

        // Rank is the holder's position plus one, so the first row shows 1.
        tvNo.setText((helper.getPosition() + 1) + "");
        // Text is set before the visibility check, so an empty time leaves the line hidden rather
        // than showing a blank gap.
        tv_game_name.setText(item.getTime());
        if (TextUtils.isEmpty(item.getTime())) {
            tv_game_name.setVisibility(View.GONE);
        } else {
            tv_game_name.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(item.getIntegral())) {
            tv_game_des.setVisibility(View.GONE);
        } else {
            tv_game_des.setVisibility(View.VISIBLE);
            tv_game_des.setText(item.getIntegral());
        }

        // Rows are recycled, so any listener left by an earlier type-1 binding is cleared first;
        // otherwise a reused row of another type would still fire the callback.
        ivJoin.setOnClickListener(null);
        switch (item.getType()) {
            case 0:
                ivJoin.setImageResource(R.mipmap.icon_two);
                break;
            case 1:
                ivJoin.setImageResource(R.mipmap.icon_one);
                ivJoin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the tap happens, not captured at bind time, so
                        // it follows moves made after binding.
                        callback.onClick(helper.getPosition());
                    }
                });
                break;
            case 2:
                ivJoin.setImageResource(R.mipmap.icon_three);
                break;
            case 3:
                ivJoin.setImageResource(R.mipmap.icon_fore);
                break;
        }
    }
}
