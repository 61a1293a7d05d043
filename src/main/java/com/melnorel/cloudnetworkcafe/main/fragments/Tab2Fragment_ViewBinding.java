/*
 * Binds the views of a Tab2Fragment layout onto that fragment's fields, and later clears those
 * fields again. The constructor looks up each view by id inside the given root view and stores it
 * on the fragment. unbind then drops the fragment reference and sets every bound field back to
 * null. Binding needs the fragment's view to exist already. Only one unbind call per binding is
 * allowed, because a second call throws.
 */
package com.melnorel.cloudnetworkcafe.main.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;
import com.lzj.gallery.library.views.BannerViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Tab2Fragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null marks the binding as already released.
   */
  private Tab2Fragment target;

  /**
   * source must be the inflated root that contains every id below. Each lookup throws an exception
   * quoting the field description if the id is absent or the view has a different class. A layout
   * edit that removes or retypes one of these views therefore fails at runtime, not at compile
   * time.
   */
  public Tab2Fragment_ViewBinding(Tab2Fragment target, View source) {
    this.target = target;

    // The banner field is bound from the id banner_new, so the field name and the layout id differ
    // here.
    target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.banner_new, "field 'bannerViewPager'", BannerViewPager.class);
    target.iv_hot_one = Utils.findRequiredViewAsType(source, R.id.iv_hot_one, "field 'iv_hot_one'", ImageView.class);
    target.iv_hot_two = Utils.findRequiredViewAsType(source, R.id.iv_hot_two, "field 'iv_hot_two'", ImageView.class);
    target.iv_hot_three = Utils.findRequiredViewAsType(source, R.id.iv_hot_three, "field 'iv_hot_three'", ImageView.class);
    target.iv_hot_four = Utils.findRequiredViewAsType(source, R.id.iv_hot_four, "field 'iv_hot_four'", ImageView.class);
    target.iv_hot_five = Utils.findRequiredViewAsType(source, R.id.iv_hot_five, "field 'iv_hot_five'", ImageView.class);
    target.iv_hot_six = Utils.findRequiredViewAsType(source, R.id.iv_hot_six, "field 'iv_hot_six'", ImageView.class);
    target.tv_hot_two = Utils.findRequiredViewAsType(source, R.id.tv_hot_two, "field 'tv_hot_two'", TextView.class);
    target.tv_hot_three = Utils.findRequiredViewAsType(source, R.id.tv_hot_three, "field 'tv_hot_three'", TextView.class);
    target.tv_hot_four = Utils.findRequiredViewAsType(source, R.id.tv_hot_four, "field 'tv_hot_four'", TextView.class);
    target.tv_hot_five = Utils.findRequiredViewAsType(source, R.id.tv_hot_five, "field 'tv_hot_five'", TextView.class);
    target.tv_hot_six = Utils.findRequiredViewAsType(source, R.id.tv_hot_six, "field 'tv_hot_six'", TextView.class);
    target.iv_single_one = Utils.findRequiredViewAsType(source, R.id.iv_single_one, "field 'iv_single_one'", ImageView.class);
    target.iv_single_two = Utils.findRequiredViewAsType(source, R.id.iv_single_two, "field 'iv_single_two'", ImageView.class);
    target.iv_single_three = Utils.findRequiredViewAsType(source, R.id.iv_single_three, "field 'iv_single_three'", ImageView.class);
    target.iv_single_four = Utils.findRequiredViewAsType(source, R.id.iv_single_four, "field 'iv_single_four'", ImageView.class);
    target.iv_single_five = Utils.findRequiredViewAsType(source, R.id.iv_single_five, "field 'iv_single_five'", ImageView.class);
    target.iv_single_six = Utils.findRequiredViewAsType(source, R.id.iv_single_six, "field 'iv_single_six'", ImageView.class);
    target.tv_single_one = Utils.findRequiredViewAsType(source, R.id.tv_single_one, "field 'tv_single_one'", TextView.class);
    target.tv_single_two = Utils.findRequiredViewAsType(source, R.id.tv_single_two, "field 'tv_single_two'", TextView.class);
    target.tv_single_three = Utils.findRequiredViewAsType(source, R.id.tv_single_three, "field 'tv_single_three'", TextView.class);
    target.tv_single_four = Utils.findRequiredViewAsType(source, R.id.tv_single_four, "field 'tv_single_four'", TextView.class);
    target.tv_single_five = Utils.findRequiredViewAsType(source, R.id.tv_single_five, "field 'tv_single_five'", TextView.class);
    target.tv_single_six = Utils.findRequiredViewAsType(source, R.id.tv_single_six, "field 'tv_single_six'", TextView.class);
    // textView is bound to the view with id tvTip; renaming either side means changing this line
    // with it.
    target.textView = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'textView'", TextView.class);
    // The view with id swipefersh in the layout must be a SmartRefreshLayout or a subclass of it,
    // or this lookup throws.
    target.swipefersh = Utils.findRequiredViewAsType(source, R.id.swipefersh, "field 'swipefersh'", SmartRefreshLayout.class);
    target.rv_other = Utils.findRequiredViewAsType(source, R.id.rv_other, "field 'rv_other'", RecyclerView.class);
    target.iv_guanbi = Utils.findRequiredViewAsType(source, R.id.iv_guanbi, "field 'iv_guanbi'", ImageView.class);
    target.ll_text = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'll_text'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Tab2Fragment target = this.target;
    // Copying the field into a local and checking it makes a repeated unbind fail fast with
    // IllegalStateException instead of touching a fragment it has already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    // Nulling each field releases the fragment's hold on views from a torn-down layout. Fragment
    // code that runs after unbind will see all of these fields as null.
    target.bannerViewPager = null;
    target.iv_hot_one = null;
    target.iv_hot_two = null;
    target.iv_hot_three = null;
    target.iv_hot_four = null;
    target.iv_hot_five = null;
    target.iv_hot_six = null;
    target.tv_hot_two = null;
    target.tv_hot_three = null;
    target.tv_hot_four = null;
    target.tv_hot_five = null;
    target.tv_hot_six = null;
    target.iv_single_one = null;
    target.iv_single_two = null;
    target.iv_single_three = null;
    target.iv_single_four = null;
    target.iv_single_five = null;
    target.iv_single_six = null;
    target.tv_single_one = null;
    target.tv_single_two = null;
    target.tv_single_three = null;
    target.tv_single_four = null;
    target.tv_single_five = null;
    target.tv_single_six = null;
    target.textView = null;
    target.swipefersh = null;
    target.rv_other = null;
    target.iv_guanbi = null;
    target.ll_text = null;
  }
}
