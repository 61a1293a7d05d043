/*
 * Wires MainActivity's view fields to views of its layout and clears them again on unbind. The
 * one-argument constructor searches the activity's window decor view; unbind may run only once, as
 * a second call finds target null and throws.
 */
package com.melnorel.cloudnetworkcafe.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;
import com.jpeng.jptabbar.JPTabBar;
import com.evdatia.module_base.views.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {

  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or of another type, naming the field in
    // its message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'",
        NoScrollViewPager.class);
    target.tabbar = Utils.findRequiredViewAsType(source, R.id.tabbar, "field 'tabbar'",
        JPTabBar.class);
    target.shangji = Utils.findRequiredViewAsType(source, R.id.shangji, "field 'shangji'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.viewPager = null;
    target.tabbar = null;
    target.shangji = null;
  }
}
