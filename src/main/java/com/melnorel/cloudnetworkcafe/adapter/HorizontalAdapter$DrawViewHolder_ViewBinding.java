/*
 * Connects the three views of a HorizontalAdapter.DrawViewHolder to its fields by id, and later
 * clears them. The constructor must run before the fields are read, and unbind may be called only
 * once.
 */
package com.melnorel.cloudnetworkcafe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;

public class HorizontalAdapter$DrawViewHolder_ViewBinding implements Unbinder {
  private HorizontalAdapter.DrawViewHolder target;

  public HorizontalAdapter$DrawViewHolder_ViewBinding(HorizontalAdapter.DrawViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is absent from
    // source or the view has another type.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
    target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
  }

  @Override
  public void unbind() {
    HorizontalAdapter.DrawViewHolder target = this.target;
    // Because the first unbind nulls target, a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv_one = null;
    target.tv_two = null;
  }
}
