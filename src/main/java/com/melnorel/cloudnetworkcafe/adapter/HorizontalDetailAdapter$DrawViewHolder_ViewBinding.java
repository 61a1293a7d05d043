/*
 * Connects the single image view of a HorizontalDetailAdapter.DrawViewHolder by id and clears it
 * on unbind. The constructor must run first, and unbind works only once.
 */
package com.melnorel.cloudnetworkcafe.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;

public class HorizontalDetailAdapter$DrawViewHolder_ViewBinding implements Unbinder {
  private HorizontalDetailAdapter.DrawViewHolder target;

  public HorizontalDetailAdapter$DrawViewHolder_ViewBinding(
      HorizontalDetailAdapter.DrawViewHolder target, View source) {
    this.target = target;

    // This throws, naming the field, if R.id.iv is missing under source or is not an ImageView.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    HorizontalDetailAdapter.DrawViewHolder target = this.target;
    // A second unbind throws here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
  }
}
