/*
 * Looks up the five views a MachineAdapter.MyViewHolder needs from its item view and stores them
 * in the holder's fields; unbind clears those fields again.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;

public class MachineAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MachineAdapter.MyViewHolder target;

  /**
   * Each lookup throws if the id is missing or the view has another type. The quoted field name is
   * the text used in that error.
   */
  public MachineAdapter$MyViewHolder_ViewBinding(MachineAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_tuijian = Utils.findRequiredViewAsType(source, R.id.tv_tuijian, "field 'tv_tuijian'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second call throws, because the first call sets target to null.
    MachineAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rl_bg = null;
    target.tv_time = null;
    target.tv_status = null;
    target.tv_tuijian = null;
  }
}
