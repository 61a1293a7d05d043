/*
 * Shows the user's custom game keyboards as list rows and passes row actions to one
 * OnItemClickListener. For each row, setData colors the row by whether its keyboard is in use and
 * picks the side icon from the play type. It also attaches click handlers that call the listener
 * with the row position. onCreateDataViewHolder inflates the row layout into a MyViewHolder, whose
 * views Butter Knife binds. The listener must be set with setOnItemClickListener before any row is
 * tapped, because the click handlers call it without a null check.
 */
package com.melnorel.cloudnetworkcafe.virtualkeyboard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnorel.cloudnetworkcafe.R;
import com.evdatia.module_base.bean.MyKeyboardListEntity;

/**
 * 自定义游戏键盘列表
 *
 */
public class MyKeyboardListAdapter extends SingleItemAdapter<MyKeyboardListEntity.DataBean.ListBean, MyKeyboardListAdapter.MyViewHolder> {

    /**
     * This single listener receives every use, edit, delete and upload tap. Each setter call
     * replaces it.
     */
    private OnItemClickListener mListener;

    public MyKeyboardListAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void setData(MyViewHolder holder, final int position, final MyKeyboardListEntity.DataBean.ListBean data) {
        // An alreadyUse of 1 marks the keyboard as in use: yellow background and gold "使用中" text.
        // Any other value gives the default background and white "使用" text. Both branches set
        // every attribute because a holder is reused for other rows.
        if (data.getAlreadyUse() == 1) {
            holder.rl_bg.setBackground(getContext().getResources().getDrawable(R.color.yellow_keyboard));
            holder.tv_use.setBackground(getContext().getResources().getDrawable(R.drawable.used_keyboard));
            holder.tv_use.setTextColor(getContext().getResources().getColor(R.color.gold));
            holder.tv_use.setText("使用中");
        } else {
            holder.rl_bg.setBackground(getContext().getResources().getDrawable(R.mipmap.cd_btn01));
            holder.tv_use.setBackground(getContext().getResources().getDrawable(R.drawable.add_keyboard_new));
            holder.tv_use.setTextColor(getContext().getResources().getColor(R.color.white));
            holder.tv_use.setText("使用");
        }
        // The listeners are attached on each bind, so a recycled holder reports the position and
        // data of the row it shows now, not of an earlier row.
        holder.tv_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemUse(position);
            }
        });
        holder.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action follows the same playType codes that pick the icon further down.
                if (data.getPlayType() == 1) {
                    mListener.onItemEdit(position);//编辑键盘
                } else if (data.getPlayType() == 2) {
                    mListener.onItemDelete(position);//删除键盘
                } else if (data.getPlayType() == 3) {
                    mListener.onItemUpload(position);//上传键盘
                }
            }
        });
        // playType 0 hides the button with INVISIBLE, so the button keeps its space in the row. 1
        // shows the edit icon, 2 shows the remove icon, and any other value shows the upload icon.
        if (data.getPlayType() == 0) {
            holder.tv_del.setVisibility(View.INVISIBLE);
        } else if (data.getPlayType() == 1) {
            holder.tv_del.setVisibility(View.VISIBLE);
            holder.tv_del.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.icon_edit));
        } else if (data.getPlayType() == 2) {
            holder.tv_del.setVisibility(View.VISIBLE);
            holder.tv_del.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.icon_remove));
        } else {
            holder.tv_del.setVisibility(View.VISIBLE);
            holder.tv_del.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.icon_my_keyboard_upload));
        }
        holder.tvKeyboardName.setText(data.getKeyboardName());
    }

    @Override
    protected MyViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflateItemView(R.layout.item_my_keyboard_list, parent));
    }

    class MyViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_keyboardName)
        TextView tvKeyboardName;
        @BindView(R.id.tv_del)
        ImageView tv_del;
        @BindView(R.id.tv_use)
        TextView tv_use;
        @BindView(R.id.rl_bg)
        RelativeLayout rl_bg;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields from the inflated row through the matching
            // MyViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {


        /**
         * 删除键盘
         */
        void onItemDelete(int position);

        /**
         * 编辑键盘
         */
        void onItemEdit(int position);

        /**
         * 使用键盘
         */
        void onItemUse(int position);

        /**
         * 上传键盘
         */
        void onItemUpload(int position);

    }

}
