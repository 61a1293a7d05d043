/*
 * Finds the type name text, the count text and the clickable cell of a keyboard type row by id,
 * and assigns them to the holder's fields. unbind nulls them again and throws if it is called a
 * second time.
 */
package com.melnorel.cloudnetworkcafe.virtualkeyboard;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;

public class KeyboardTypeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind and marks the bindings as cleared.
   */
  private KeyboardTypeAdapter.MyViewHolder target;

  public KeyboardTypeAdapter$MyViewHolder_ViewBinding(KeyboardTypeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tvTypeName'", TextView.class);
    target.tvCountTotal = Utils.findRequiredViewAsType(source, R.id.tv_countTotal, "field 'tvCountTotal'", TextView.class);
    target.mCltCell = Utils.findRequiredViewAsType(source, R.id.clt_cell, "field 'mCltCell'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    KeyboardTypeAdapter.MyViewHolder target = this.target;
    // A second unbind throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTypeName = null;
    target.tvCountTotal = null;
    target.mCltCell = null;
  }
}
