/*
 * Binds the icon, name, description and two tag views of a game row to the holder's fields by id.
 * The constructor fails if any view is missing or has another type. unbind nulls the fields and
 * may run only once; after that it throws.
 */
package com.melnorel.cloudnetworkcafe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;

public class GameCollectAdapter$DrawViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled here; unbind sets it to null.
   */
  private GameCollectAdapter.DrawViewHolder target;

  public GameCollectAdapter$DrawViewHolder_ViewBinding(GameCollectAdapter.DrawViewHolder target,
      View source) {
    this.target = target;

    // The icon is the only ImageView; the other four views are TextViews.
    target.iv_single = Utils.findRequiredViewAsType(source, R.id.iv_single, "field 'iv_single'", ImageView.class);
    target.tv_game_name = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tv_game_name'", TextView.class);
    target.tv_game_des = Utils.findRequiredViewAsType(source, R.id.tv_game_des, "field 'tv_game_des'", TextView.class);
    target.tv_tag_one = Utils.findRequiredViewAsType(source, R.id.tv_tag_one, "field 'tv_tag_one'", TextView.class);
    target.tv_tag_two = Utils.findRequiredViewAsType(source, R.id.tv_tag_two, "field 'tv_tag_two'", TextView.class);
  }

  @Override
  public void unbind() {
    GameCollectAdapter.DrawViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call fails at the check above rather than nulling
    // them again.
    this.target = null;

    target.iv_single = null;
    target.tv_game_name = null;
    target.tv_game_des = null;
    target.tv_tag_one = null;
    target.tv_tag_two = null;
  }
}
