/*
 * Connects the single image view of a HorizontalGameIconAdapter.DrawViewHolder by id and nulls it
 * on unbind. The constructor must run first, and unbind may run once.
 */
package com.melnorel.cloudnetworkcafe.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;

public class HorizontalGameIconAdapter$DrawViewHolder_ViewBinding implements Unbinder {
  private HorizontalGameIconAdapter.DrawViewHolder target;

  public HorizontalGameIconAdapter$DrawViewHolder_ViewBinding(
      HorizontalGameIconAdapter.DrawViewHolder target, View source) {
    this.target = target;

    // This throws, naming the field, when R.id.iv is missing under source or has the wrong type.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    HorizontalGameIconAdapter.DrawViewHolder target = this.target;
    // Repeating unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
  }
}
