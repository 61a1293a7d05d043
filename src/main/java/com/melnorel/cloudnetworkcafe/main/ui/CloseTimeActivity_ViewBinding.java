/*
 * Looks up thirteen views of the CloseTimeActivity layout by resource id and stores each one in
 * the matching field of the activity, then clears all of them on unbind. The one-argument
 * constructor searches the window's decor view, and the two-argument form searches any root it is
 * given. Each lookup throws if its id is absent or the view has a different class, so the layout
 * must contain all thirteen ids with these types.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;

public class CloseTimeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; it is set to null by unbind, and that null is how a second
   * unbind is detected.
   */
  private CloseTimeActivity target;

  @UiThread
  public CloseTimeActivity_ViewBinding(CloseTimeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or every lookup finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloseTimeActivity_ViewBinding(CloseTimeActivity target, View source) {
    this.target = target;

    // The quoted field name only appears in the exception message when the id is missing or the
    // view is not of the requested class.
    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", ImageView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.ll_is_show = Utils.findRequiredViewAsType(source, R.id.ll_is_show, "field 'll_is_show'", LinearLayout.class);
    target.rl_time_one = Utils.findRequiredViewAsType(source, R.id.rl_time_one, "field 'rl_time_one'", RelativeLayout.class);
    target.rl_time_two = Utils.findRequiredViewAsType(source, R.id.rl_time_two, "field 'rl_time_two'", RelativeLayout.class);
    target.rl_time_three = Utils.findRequiredViewAsType(source, R.id.rl_time_three, "field 'rl_time_three'", RelativeLayout.class);
    target.rl_time_four = Utils.findRequiredViewAsType(source, R.id.rl_time_four, "field 'rl_time_four'", RelativeLayout.class);
    target.rl_zidingyi = Utils.findRequiredViewAsType(source, R.id.rl_zidingyi, "field 'rl_zidingyi'", RelativeLayout.class);
    target.iv_time_one = Utils.findRequiredViewAsType(source, R.id.iv_time_one, "field 'iv_time_one'", ImageView.class);
    target.iv_time_two = Utils.findRequiredViewAsType(source, R.id.iv_time_two, "field 'iv_time_two'", ImageView.class);
    target.iv_time_three = Utils.findRequiredViewAsType(source, R.id.iv_time_three, "field 'iv_time_three'", ImageView.class);
    target.iv_time_four = Utils.findRequiredViewAsType(source, R.id.iv_time_four, "field 'iv_time_four'", ImageView.class);
    target.iv_time_five = Utils.findRequiredViewAsType(source, R.id.iv_time_five, "field 'iv_time_five'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and nulled before the views are cleared, so a repeated call
    // reaches the check and throws instead of clearing twice.
    CloseTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected while the activity object lives on;
    // any later read of these fields gets null.
    target.fanhui = null;
    target.tv_money = null;
    target.ll_is_show = null;
    target.rl_time_one = null;
    target.rl_time_two = null;
    target.rl_time_three = null;
    target.rl_time_four = null;
    target.rl_zidingyi = null;
    target.iv_time_one = null;
    target.iv_time_two = null;
    target.iv_time_three = null;
    target.iv_time_four = null;
    target.iv_time_five = null;
  }
}
