/*
 * Connects the two images and the text view of a HorizontalCardAdapter.DrawViewHolder to its
 * fields by id, and nulls them on unbind. The constructor must run before the fields are used, and
 * unbind works only once.
 */
package com.melnorel.cloudnetworkcafe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;

public class HorizontalCardAdapter$DrawViewHolder_ViewBinding implements Unbinder {
  private HorizontalCardAdapter.DrawViewHolder target;

  public HorizontalCardAdapter$DrawViewHolder_ViewBinding(HorizontalCardAdapter.DrawViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing under source or the view is not
    // of the expected type.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
    target.iv_small = Utils.findRequiredViewAsType(source, R.id.iv_small, "field 'iv_small'", ImageView.class);
  }

  @Override
  public void unbind() {
    HorizontalCardAdapter.DrawViewHolder target = this.target;
    // target is nulled below, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv_one = null;
    target.iv_small = null;
  }
}
