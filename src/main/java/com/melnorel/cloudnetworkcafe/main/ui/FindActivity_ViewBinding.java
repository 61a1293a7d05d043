/*
 * Binds three views of the search layout by id and type to FindActivity's fields, and throws if
 * any view is missing or has the wrong type. No listeners are attached; FindActivity sets its own.
 * unbind nulls the three fields once, and a second call throws.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;

public class FindActivity_ViewBinding implements Unbinder {
  private FindActivity target;

  public FindActivity_ViewBinding(FindActivity target) {
    // Uses the decor view, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public FindActivity_ViewBinding(FindActivity target, View source) {
    this.target = target;

    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", ImageView.class);
    target.et_game = Utils.findRequiredViewAsType(source, R.id.et_game, "field 'et_game'", EditText.class);
    target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'iv_del'", ImageView.class);
  }

  @Override
  public void unbind() {
    FindActivity target = this.target;
    // The guard turns a repeated unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fanhui = null;
    target.et_game = null;
    target.iv_del = null;
  }
}
