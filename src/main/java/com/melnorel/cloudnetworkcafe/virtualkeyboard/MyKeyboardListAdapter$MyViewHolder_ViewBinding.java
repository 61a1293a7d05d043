/*
 * Connects a MyKeyboardListAdapter.MyViewHolder to the views of its row through Butter Knife. The
 * constructor looks up the name text, the side icon, the use button and the background container
 * by id and stores each one in the holder. unbind() clears them again and can run only once for
 * each binding.
 */
package com.melnorel.cloudnetworkcafe.virtualkeyboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;

public class MyKeyboardListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyKeyboardListAdapter.MyViewHolder target;

  public MyKeyboardListAdapter$MyViewHolder_ViewBinding(MyKeyboardListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup requires a view with this id and class to exist in the source. The quoted field
    // text names the field in the failure message.
    target.tvKeyboardName = Utils.findRequiredViewAsType(source, R.id.tv_keyboardName, "field 'tvKeyboardName'", TextView.class);
    target.tv_del = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tv_del'", ImageView.class);
    target.tv_use = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tv_use'", TextView.class);
    target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyKeyboardListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind() call fail the null check above and
    // throw.
    this.target = null;

    target.tvKeyboardName = null;
    target.tv_del = null;
    target.tv_use = null;
    target.rl_bg = null;
  }
}
