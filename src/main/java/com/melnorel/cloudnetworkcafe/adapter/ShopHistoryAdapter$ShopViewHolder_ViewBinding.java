/*
 * Binds the six fields of a shop-history row holder, five text views and a copy icon, to views in
 * its item layout, and nulls them on unbind. ButterKnife.bind in the holder's constructor finds
 * this class by the holder's binary class name plus _ViewBinding.
 */
package com.melnorel.cloudnetworkcafe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;

public class ShopHistoryAdapter$ShopViewHolder_ViewBinding implements Unbinder {
  private ShopHistoryAdapter.ShopViewHolder target;

  public ShopHistoryAdapter$ShopViewHolder_ViewBinding(ShopHistoryAdapter.ShopViewHolder target,
      View source) {
    this.target = target;

    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_peizhi = Utils.findRequiredViewAsType(source, R.id.tv_peizhi, "field 'tv_peizhi'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // Like the text lookups, this throws an IllegalStateException naming the field if iv_copy is
    // missing or is not an ImageView.
    target.iv_copy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'iv_copy'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShopHistoryAdapter.ShopViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_order_number = null;
    target.tv_peizhi = null;
    target.tv_money = null;
    target.tv_name = null;
    target.tv_time = null;
    target.iv_copy = null;
  }
}
