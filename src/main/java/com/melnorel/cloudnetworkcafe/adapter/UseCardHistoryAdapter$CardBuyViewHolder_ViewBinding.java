/*
 * Binds the six text fields of a card-use history row holder to views in its item layout, and
 * nulls them on unbind. ButterKnife.bind in the holder's constructor finds this class through the
 * holder's binary class name with the _ViewBinding suffix.
 */
package com.melnorel.cloudnetworkcafe.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;

public class UseCardHistoryAdapter$CardBuyViewHolder_ViewBinding implements Unbinder {
  private UseCardHistoryAdapter.CardBuyViewHolder target;

  public UseCardHistoryAdapter$CardBuyViewHolder_ViewBinding(
      UseCardHistoryAdapter.CardBuyViewHolder target, View source) {
    this.target = target;

    // An id missing from source, or a view that is not a TextView, makes this throw an
    // IllegalStateException naming the field.
    target.tv_peizhi = Utils.findRequiredViewAsType(source, R.id.tv_peizhi, "field 'tv_peizhi'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_time_unuse = Utils.findRequiredViewAsType(source, R.id.tv_time_unuse, "field 'tv_time_unuse'", TextView.class);
    target.tv_use_way = Utils.findRequiredViewAsType(source, R.id.tv_use_way, "field 'tv_use_way'", TextView.class);
  }

  @Override
  public void unbind() {
    UseCardHistoryAdapter.CardBuyViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_peizhi = null;
    target.tv_money = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_time_unuse = null;
    target.tv_use_way = null;
  }
}
