/*
 * Binds keyboard list entries to rows of item_keyboardlist. setData styles each row from the
 * item's in-use and hot flags, fills in the name and like count, checks or unchecks the collect
 * and like boxes, and then shows or hides controls by the item's tab title. Clicks on use, delete,
 * collect and like go to the one registered OnItemClickListener, along with the row position
 * captured when the row was bound. The listener has to be set before any row is clicked, because
 * every handler calls it directly.
 */
package com.melnorel.cloudnetworkcafe.virtualkeyboard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnorel.cloudnetworkcafe.R;
import com.evdatia.module_base.bean.KeyboardListEntity;

public class KeyboardListAdapter extends SingleItemAdapter<KeyboardListEntity.DataBean.ListBean, KeyboardListAdapter.MyViewHolder> {
    /**
     * There is a single listener, replaced on each setOnItemClickListener call, and it is shared
     * by all rows.
     */
    private OnItemClickListener mListener;

    public KeyboardListAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void setData(final MyViewHolder holder, final int position, KeyboardListEntity.DataBean.ListBean item) {
        // Only the value 1 selects the in-use look. Both branches set the same four properties, so
        // a recycled row never keeps the previous item's background or label.
        if(item.getAlreadyUse()==1){
            holder.rl_bg.setBackground(getContext().getResources().getDrawable(R.color.yellow_keyboard));
            holder.tv_use.setBackground(getContext().getResources().getDrawable(R.drawable.used_keyboard));
            holder.tv_use.setTextColor(getContext().getResources().getColor(R.color.gold));
            holder.tv_use.setText("使用中");
        }else {
            holder.rl_bg.setBackground(getContext().getResources().getDrawable(R.mipmap.cd_btn01));
            holder.tv_use.setBackground(getContext().getResources().getDrawable(R.drawable.add_keyboard_new));
            holder.tv_use.setTextColor(getContext().getResources().getColor(R.color.white));
            holder.tv_use.setText("使用");
        }
        // The hot marker shows only for 1. For the favorites tab it is hidden again further down.
        if(item.getHotKeyboard()==1){
            holder.iv_hot.setVisibility(View.VISIBLE);
        }else {
            holder.iv_hot.setVisibility(View.GONE);
        }
        // The position passed on is the one captured at bind time.
        holder.tv_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemUse(position);
            }
        });
        holder.ivDeleteFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemDelete(position);
            }
        });
        holder.cb_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemCollect(position);
            }
        });
        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemLike(position);
            }
        });
        holder.tvKeyboardName.setText(item.getKeyboardName());
        // Concatenating with "" makes the count a String, so setText shows it as text.
        holder.tvLikeNum.setText(item.getLikeNum() + "");
        // Each box is checked only for the value 1 and unchecked otherwise, which clears any state
        // left over from a recycled row.
        if (item.getAlreadyFavorite() == 1) {
            holder.cb_collection.setChecked(true);
        } else {
            holder.cb_collection.setChecked(false);
        }
        if (item.getAlreadyLike() == 1) {
            holder.ivLike.setChecked(true);
        } else {
            holder.ivLike.setChecked(false);
        }
        // getTabTitle() must not be null, since equals is called on it. On the "收藏夹" tab the hot
        // marker, delete, like and count are hidden. On any other tab the hot marker keeps its
        // setting from above.
        if(item.getTabTitle().equals("收藏夹")){
            holder.iv_hot.setVisibility(View.GONE);
            holder.ivDeleteFavorite.setVisibility(View.GONE);
            holder.ivLike.setVisibility(View.GONE);
            holder.tvLikeNum.setVisibility(View.GONE);
        }else {
            holder.ivDeleteFavorite.setVisibility(View.VISIBLE);
            holder.ivLike.setVisibility(View.VISIBLE);
            holder.tvLikeNum.setVisibility(View.VISIBLE);
        }
        // This step runs last and decides the final visibility of the delete icon: it is visible
        // only on the "我的" tab. For "收藏夹" it stays hidden, and for any other title the VISIBLE set
        // above is turned back to GONE.
        if(item.getTabTitle().equals("我的")){
            holder.ivDeleteFavorite.setVisibility(View.VISIBLE);
        }else {
            holder.ivDeleteFavorite.setVisibility(View.GONE);
        }
    }


    @Override
    protected MyViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Only one view type exists, so viewType is not used.
        return new MyViewHolder(inflateItemView(R.layout.item_keyboardlist, parent));
    }

    /**
     * The fields are not private so that the generated _ViewBinding class can assign them.
     */
    class MyViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_keyboardName)
        TextView tvKeyboardName;
        @BindView(R.id.iv_like)
        CheckBox ivLike;
        @BindView(R.id.tv_likeNum)
        TextView tvLikeNum;
        @BindView(R.id.iv_deleteFavorite)
        ImageView ivDeleteFavorite;
        @BindView(R.id.iv_hot)
        ImageView iv_hot;
        @BindView(R.id.tv_use)
        TextView tv_use;
        @BindView(R.id.cb_collection)
        CheckBox cb_collection;
        @BindView(R.id.rl_bg)
        RelativeLayout rl_bg;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor means every field is set before setData first runs on
            // this holder.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each method receives the adapter position captured in setData.
     */
    public interface OnItemClickListener {
        void onItemLike(int positon);

        void onItemDelete(int position);

        void onItemCollect(int position);

        void onItemUse(int position);
    }
}
