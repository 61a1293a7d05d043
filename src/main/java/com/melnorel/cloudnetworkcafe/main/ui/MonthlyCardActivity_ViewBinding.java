/*
 * Finds the fanhui image view for a MonthlyCardActivity and clears the field again on unbind.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;

public class MonthlyCardActivity_ViewBinding implements Unbinder {
  private MonthlyCardActivity target;

  /**
   * With no source view given, the search covers the whole window's decor view.
   */
  public MonthlyCardActivity_ViewBinding(MonthlyCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MonthlyCardActivity_ViewBinding(MonthlyCardActivity target, View source) {
    this.target = target;

    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Throws on a second call, because the first call nulls target.
    MonthlyCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fanhui = null;
  }
}
