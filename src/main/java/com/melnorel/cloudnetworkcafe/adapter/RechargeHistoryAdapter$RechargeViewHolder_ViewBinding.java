/*
 * Binds the five text fields of a recharge-history row holder to views in its item layout, and
 * nulls them on unbind. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's binary class name plus the _ViewBinding suffix.
 */
package com.melnorel.cloudnetworkcafe.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;

public class RechargeHistoryAdapter$RechargeViewHolder_ViewBinding implements Unbinder {
  private RechargeHistoryAdapter.RechargeViewHolder target;

  public RechargeHistoryAdapter$RechargeViewHolder_ViewBinding(RechargeHistoryAdapter.RechargeViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw an IllegalStateException
    // naming the field.
    target.tv_peizhi = Utils.findRequiredViewAsType(source, R.id.tv_peizhi, "field 'tv_peizhi'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_coin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tv_coin'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeHistoryAdapter.RechargeViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_peizhi = null;
    target.tv_money = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_coin = null;
  }
}
