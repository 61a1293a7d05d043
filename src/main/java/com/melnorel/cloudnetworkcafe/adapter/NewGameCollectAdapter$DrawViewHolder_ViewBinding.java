/*
 * Binds the six view fields of a game-collection row holder to views in its item layout, and
 * clears them again on unbind. ButterKnife.bind, called in the holder's constructor, finds this
 * class through the holder's binary class name plus the _ViewBinding suffix, then builds it with
 * the holder and its root view.
 */
package com.melnorel.cloudnetworkcafe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;

public class NewGameCollectAdapter$DrawViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, so a second unbind call is
   * rejected.
   */
  private NewGameCollectAdapter.DrawViewHolder target;

  public NewGameCollectAdapter$DrawViewHolder_ViewBinding(NewGameCollectAdapter.DrawViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException quoting the field description if the id is
    // missing from source or the view is not the requested type.
    target.iv_single = Utils.findRequiredViewAsType(source, R.id.iv_single, "field 'iv_single'", ImageView.class);
    target.tv_game_name = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tv_game_name'", TextView.class);
    target.tv_game_des = Utils.findRequiredViewAsType(source, R.id.tv_game_des, "field 'tv_game_des'", TextView.class);
    target.tv_tag_one = Utils.findRequiredViewAsType(source, R.id.tv_tag_one, "field 'tv_tag_one'", TextView.class);
    target.tv_tag_two = Utils.findRequiredViewAsType(source, R.id.tv_tag_two, "field 'tv_tag_two'", TextView.class);
    target.tv_paihang = Utils.findRequiredViewAsType(source, R.id.tv_paihang, "field 'tv_paihang'", TextView.class);
  }

  @Override
  public void unbind() {
    NewGameCollectAdapter.DrawViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_single = null;
    target.tv_game_name = null;
    target.tv_game_des = null;
    target.tv_tag_one = null;
    target.tv_tag_two = null;
    target.tv_paihang = null;
  }
}
