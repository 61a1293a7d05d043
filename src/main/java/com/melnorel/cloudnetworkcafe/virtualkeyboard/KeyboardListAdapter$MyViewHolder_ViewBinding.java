/*
 * Looks up the eight views of a keyboard list row by id inside the given row view and stores each
 * in the matching holder field, checking that it has the expected widget type. unbind later sets
 * those fields back to null so the holder no longer points at the views. Construction fills the
 * holder, and unbind may run only once.
 */
package com.melnorel.cloudnetworkcafe.virtualkeyboard;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;

public class KeyboardListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; null means the bindings are already cleared.
   */
  private KeyboardListAdapter.MyViewHolder target;

  public KeyboardListAdapter$MyViewHolder_ViewBinding(KeyboardListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type, and uses the quoted field name in that error message.
    target.tvKeyboardName = Utils.findRequiredViewAsType(source, R.id.tv_keyboardName, "field 'tvKeyboardName'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", CheckBox.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_likeNum, "field 'tvLikeNum'", TextView.class);
    target.ivDeleteFavorite = Utils.findRequiredViewAsType(source, R.id.iv_deleteFavorite, "field 'ivDeleteFavorite'", ImageView.class);
    target.iv_hot = Utils.findRequiredViewAsType(source, R.id.iv_hot, "field 'iv_hot'", ImageView.class);
    target.tv_use = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tv_use'", TextView.class);
    target.cb_collection = Utils.findRequiredViewAsType(source, R.id.cb_collection, "field 'cb_collection'", CheckBox.class);
    target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    KeyboardListAdapter.MyViewHolder target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKeyboardName = null;
    target.ivLike = null;
    target.tvLikeNum = null;
    target.ivDeleteFavorite = null;
    target.iv_hot = null;
    target.tv_use = null;
    target.cb_collection = null;
    target.rl_bg = null;
  }
}
