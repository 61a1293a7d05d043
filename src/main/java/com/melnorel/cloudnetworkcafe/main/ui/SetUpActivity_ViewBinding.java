/*
 * Wires SetUpActivity to its layout: it binds the fanhui image view and puts a debouncing click
 * listener on each of four rows, and each listener calls onViewClicked. Each clicked view is kept
 * in a field so unbind can remove its listener and drop the reference. unbind may run only once.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;

public class SetUpActivity_ViewBinding implements Unbinder {
  private SetUpActivity target;

  /**
   * Kept only so unbind can clear this row's listener. The other three view fields serve the same
   * purpose.
   */
  private View view7f0802f2;

  private View view7f0802f9;

  private View view7f0802f6;

  private View view7f080319;

  public SetUpActivity_ViewBinding(SetUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetUpActivity_ViewBinding(final SetUpActivity target, View source) {
    this.target = target;

    View view;
    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onViewClicked'");
    view7f0802f2 = view;
    // DebouncingOnClickListener passes the click on through doClick, so a burst of taps on one row
    // does not call onViewClicked once for every tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feed_back, "method 'onViewClicked'");
    view7f0802f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'onViewClicked'");
    view7f0802f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_youth_mode, "method 'onViewClicked'");
    view7f080319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetUpActivity target = this.target;
    // The first unbind sets target to null, so a second call throws before touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fanhui = null;

    // Clearing each listener stops a later click from reaching an activity that has been released.
    view7f0802f2.setOnClickListener(null);
    view7f0802f2 = null;
    view7f0802f9.setOnClickListener(null);
    view7f0802f9 = null;
    view7f0802f6.setOnClickListener(null);
    view7f0802f6 = null;
    view7f080319.setOnClickListener(null);
    view7f080319 = null;
  }
}
