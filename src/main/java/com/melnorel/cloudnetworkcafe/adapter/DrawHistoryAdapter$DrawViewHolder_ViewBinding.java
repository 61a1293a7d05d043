/*
 * Binds the three text views of a draw-history row to the holder's fields by id and clears them on
 * unbind. The field names differ from the ids: biaotis is tv_phone, riqis is tv_title and time is
 * tv_time. A second unbind throws because target is already null.
 */
package com.melnorel.cloudnetworkcafe.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;

public class DrawHistoryAdapter$DrawViewHolder_ViewBinding implements Unbinder {
  private DrawHistoryAdapter.DrawViewHolder target;

  public DrawHistoryAdapter$DrawViewHolder_ViewBinding(DrawHistoryAdapter.DrawViewHolder target,
      View source) {
    this.target = target;

    target.biaotis = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'biaotis'", TextView.class);
    target.riqis = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'riqis'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'str'", TextView.class);
  }

  @Override
  public void unbind() {
    DrawHistoryAdapter.DrawViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call hits the null check above.
    this.target = null;

    target.biaotis = null;
    target.riqis = null;
    target.time = null;
  }
}
