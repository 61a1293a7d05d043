/*
 * Looks up each view of a card-purchase row by resource id and stores it in the matching field of
 * the holder, then clears those fields on unbind. The constructor fails if any id is missing or
 * its view has another type, because findRequiredViewAsType demands a view of the given class. The
 * quoted text names the field for that error. unbind may run only once: a second call finds target
 * already null and throws.
 */
package com.melnorel.cloudnetworkcafe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;

public class CardBuyHistoryAdapter$CardBuyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null so that a repeat call can be
   * detected.
   */
  private CardBuyHistoryAdapter.CardBuyViewHolder target;

  public CardBuyHistoryAdapter$CardBuyViewHolder_ViewBinding(
      CardBuyHistoryAdapter.CardBuyViewHolder target,
      View source) {
    this.target = target;

    target.tv_peizhi = Utils.findRequiredViewAsType(source, R.id.tv_peizhi, "field 'tv_peizhi'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_coin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tv_coin'", TextView.class);
    target.tv_card_code = Utils.findRequiredViewAsType(source, R.id.tv_card_code, "field 'tv_card_code'", TextView.class);
    target.tv_use_peizhi = Utils.findRequiredViewAsType(source, R.id.tv_use_peizhi, "field 'tv_use_peizhi'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.iv_copy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'iv_copy'", ImageView.class);
  }

  @Override
  public void unbind() {
    CardBuyHistoryAdapter.CardBuyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call hits the check above instead
    // of running again.
    this.target = null;

    target.tv_peizhi = null;
    target.tv_money = null;
    target.tv_name = null;
    target.tv_coin = null;
    target.tv_card_code = null;
    target.tv_use_peizhi = null;
    target.tv_time = null;
    target.tv_order_number = null;
    target.iv_copy = null;
  }
}
