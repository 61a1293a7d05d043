/*
 * Binds IntegralDescriptionActivity's single back image from the given root view and clears it on
 * unbind; a second unbind throws.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;

public class IntegralDescriptionActivity_ViewBinding implements Unbinder {
  private IntegralDescriptionActivity target;

  /**
   * Searches from the window's decor view, so the layout must already be set.
   */
  public IntegralDescriptionActivity_ViewBinding(IntegralDescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntegralDescriptionActivity_ViewBinding(IntegralDescriptionActivity target, View source) {
    this.target = target;

    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", ImageView.class);
  }

  @Override
  public void unbind() {
    IntegralDescriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fanhui = null;
  }
}
