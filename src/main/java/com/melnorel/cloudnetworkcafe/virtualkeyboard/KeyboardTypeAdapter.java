/*
 * Shows keyboard type entries as rows of item_keyboardtype, each with a name and a count followed
 * by "款". Tapping a row's cell reports that row's position to the one registered
 * OnItemClickListener. The holder's views are bound by ButterKnife when the holder is built, and
 * setData fills them in for each item. The listener must be set before a cell is clicked.
 */
package com.melnorel.cloudnetworkcafe.virtualkeyboard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnorel.cloudnetworkcafe.R;
import com.evdatia.module_base.bean.KeyboardTypesEntity;

public class KeyboardTypeAdapter extends SingleItemAdapter<KeyboardTypesEntity.DataBean, KeyboardTypeAdapter.MyViewHolder> {
    /**
     * There is one listener for all rows. Each call to setOnItemClickListener replaces it.
     */
    private OnItemClickListener mListener;

    public KeyboardTypeAdapter(Context context) {
        super(context);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
    @Override
    protected void setData(final MyViewHolder holder, final int position, KeyboardTypesEntity.DataBean item) {
        // A null name or count clears the text, so a recycled view shows nothing from its previous item.
        if(item.getTypeName()!=null){
            holder.tvTypeName.setText(item.getTypeName());
        }else{
            holder.tvTypeName.setText("");
        }
        if(item.getCountTotal()!=null){
            // The suffix is appended to the count, so a count of 12 shows as "12款".
            holder.tvCountTotal.setText(item.getCountTotal()+"款");
        }else{
            holder.tvCountTotal.setText("");
        }
        // The whole cell is the click target, and it passes the position captured at bind time.
        holder.mCltCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               mListener.onItemClick(position);
            }
        });
    }

    @Override
    protected MyViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // There is only one row layout, so viewType is not used.
        return new MyViewHolder(inflateItemView(R.layout.item_keyboardtype, parent));
    }

    class MyViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_typeName)
        TextView tvTypeName;
        @BindView(R.id.tv_countTotal)
        TextView tvCountTotal;
        @BindView(R.id.clt_cell)
        RelativeLayout mCltCell;
        public MyViewHolder(View itemView) {
            super(itemView);
            // The fields are filled here, before setData reads them.
            ButterKnife.bind(this, itemView);
        }
    }
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
