/*
 * Connects the three view fields of ChangeCodeActivity to views found by id, and clears them again
 * on unbind. The one-argument constructor searches the activity's decor view.
 * findRequiredViewAsType throws if an id is missing or its view has the wrong type.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;

public class ChangeCodeActivity_ViewBinding implements Unbinder {
  private ChangeCodeActivity target;

  public ChangeCodeActivity_ViewBinding(ChangeCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeCodeActivity_ViewBinding(ChangeCodeActivity target, View source) {
    this.target = target;

    target.tv_btn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tv_btn'", Button.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChangeCodeActivity target = this.target;
    // unbind works once: target is nulled first, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_btn = null;
    target.et_name = null;
    target.fanhui = null;
  }
}
