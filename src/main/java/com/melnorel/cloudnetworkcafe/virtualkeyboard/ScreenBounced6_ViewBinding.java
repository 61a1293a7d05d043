/*
 * Binds the four ScreenBounced6 view fields by id from a source view through Butter Knife, and
 * clears them again in unbind(). A second unbind() on the same binding throws, because the first
 * call drops the target reference.
 */
package com.melnorel.cloudnetworkcafe.virtualkeyboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;

public class ScreenBounced6_ViewBinding implements Unbinder {
  private ScreenBounced6 target;

  public ScreenBounced6_ViewBinding(ScreenBounced6 target, View source) {
    this.target = target;

    // Each view must exist in the source with the given class. The quoted text names the field in
    // the failure message.
    target.tvKeyTransparency = Utils.findRequiredViewAsType(source, R.id.tv_keyTransparency, "field 'tvKeyTransparency'", TextView.class);
    target.tvKeyTransparency2 = Utils.findRequiredViewAsType(source, R.id.tv_keyTransparency2, "field 'tvKeyTransparency2'", TextView.class);
    target.sbTransparency = Utils.findRequiredViewAsType(source, R.id.sb_transparency, "field 'sbTransparency'", SeekBar.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScreenBounced6 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the target's references into the popup's view tree.
    target.tvKeyTransparency = null;
    target.tvKeyTransparency2 = null;
    target.sbTransparency = null;
    target.ivClose = null;
  }
}
