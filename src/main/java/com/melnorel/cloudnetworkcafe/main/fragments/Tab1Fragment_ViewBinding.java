/*
 * Butter Knife view binding for Tab1Fragment: the constructor finds the eight annotated views by
 * id in the inflated layout and writes them into the fragment's fields, and unbind sets them back
 * to null.
 */
package com.melnorel.cloudnetworkcafe.main.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class Tab1Fragment_ViewBinding implements Unbinder {
  private Tab1Fragment target;

  public Tab1Fragment_ViewBinding(Tab1Fragment target, View source) {
    this.target = target;

    // Butter Knife throws IllegalStateException, using the quoted field description, if the id is
    // missing or the view is not of the given class.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.contentPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'contentPager'", ViewPager.class);
    target.rl_find = Utils.findRequiredViewAsType(source, R.id.rl_find, "field 'rl_find'", RelativeLayout.class);
    target.tv_zhouqika = Utils.findRequiredViewAsType(source, R.id.tv_zhouqika, "field 'tv_zhouqika'", TextView.class);
    target.iv_choujiang = Utils.findRequiredViewAsType(source, R.id.iv_choujiang, "field 'iv_choujiang'", ImageView.class);
    target.iv_daka = Utils.findRequiredViewAsType(source, R.id.iv_daka, "field 'iv_daka'", ImageView.class);
    target.tv_go = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tv_go'", TextView.class);
    target.ll_one = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'll_one'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Tab1Fragment target = this.target;
    // The target is cleared before the fields, so a second unbind sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no views; its tab click handler checks contentPager for this
    // null.
    target.mMagicIndicator = null;
    target.contentPager = null;
    target.rl_find = null;
    target.tv_zhouqika = null;
    target.iv_choujiang = null;
    target.iv_daka = null;
    target.tv_go = null;
    target.ll_one = null;
  }
}
