/*
 * Connects PersonCenterActivity to its layout. The constructor looks up each view by id under a
 * root view and stores it in the matching activity field, and unbind sets those fields back to
 * null. target doubles as the marker for whether the bindings are still live.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;

public class PersonCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private PersonCenterActivity target;

  public PersonCenterActivity_ViewBinding(PersonCenterActivity target) {
    // Uses the window's decor view as the root, so it must run after the content view is set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PersonCenterActivity_ViewBinding(PersonCenterActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or of
    // the wrong type.
    target.rl_id = Utils.findRequiredViewAsType(source, R.id.rl_id, "field 'rl_id'", RelativeLayout.class);
    target.rl_delete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rl_delete'", RelativeLayout.class);
    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", ImageView.class);
    target.rl_wechat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'rl_wechat'", RelativeLayout.class);
    target.rl_phone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rl_phone'", RelativeLayout.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_wechat_arrow = Utils.findRequiredViewAsType(source, R.id.tv_wechat_arrow, "field 'tv_wechat_arrow'", ImageView.class);
    target.tv_id_arrow = Utils.findRequiredViewAsType(source, R.id.tv_id_arrow, "field 'tv_id_arrow'", ImageView.class);
    target.tv_exit = Utils.findRequiredViewAsType(source, R.id.tv_exit, "field 'tv_exit'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonCenterActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so they can be released.
    target.rl_id = null;
    target.rl_delete = null;
    target.fanhui = null;
    target.rl_wechat = null;
    target.rl_phone = null;
    target.tv_phone = null;
    target.tv_wechat = null;
    target.tv_id = null;
    target.tv_wechat_arrow = null;
    target.tv_id_arrow = null;
    target.tv_exit = null;
  }
}
