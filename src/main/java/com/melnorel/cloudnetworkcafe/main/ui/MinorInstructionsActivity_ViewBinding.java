/*
 * Finds the fanhui image view for a MinorInstructionsActivity and clears the field again on
 * unbind.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;

public class MinorInstructionsActivity_ViewBinding implements Unbinder {
  private MinorInstructionsActivity target;

  /**
   * With no source view given, the lookup searches the whole window's decor view.
   */
  public MinorInstructionsActivity_ViewBinding(MinorInstructionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MinorInstructionsActivity_ViewBinding(MinorInstructionsActivity target, View source) {
    this.target = target;

    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Throws on a second call, because the first call sets target to null.
    MinorInstructionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fanhui = null;
  }
}
