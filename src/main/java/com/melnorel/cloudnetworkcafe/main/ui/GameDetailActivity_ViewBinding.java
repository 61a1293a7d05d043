/*
 * Binds nineteen views of the game detail layout to GameDetailActivity's fields with the same
 * names. Each lookup checks that the view exists and has the expected type. No click listeners are
 * set here, so the activity wires its own interaction. unbind nulls every field once and throws if
 * called again.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;

public class GameDetailActivity_ViewBinding implements Unbinder {
  private GameDetailActivity target;

  public GameDetailActivity_ViewBinding(GameDetailActivity target) {
    // Binds against the window's decor view, so the activity must call this after its content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  public GameDetailActivity_ViewBinding(GameDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException that names the field if the id is
    // missing from source or the view is not the given class. Renaming or retyping any of these
    // views in the layout therefore fails here, at bind time, instead of later when the field is
    // used. None of these lookups depends on another, so their order does not matter.
    target.iv_single = Utils.findRequiredViewAsType(source, R.id.iv_single, "field 'iv_single'", ImageView.class);
    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", ImageView.class);
    target.tv_game_name = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tv_game_name'", TextView.class);
    target.tv_game_des = Utils.findRequiredViewAsType(source, R.id.tv_game_des, "field 'tv_game_des'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_tag_one = Utils.findRequiredViewAsType(source, R.id.tv_tag_one, "field 'tv_tag_one'", TextView.class);
    target.tv_tag_one_type = Utils.findRequiredViewAsType(source, R.id.tv_tag_one_type, "field 'tv_tag_one_type'", TextView.class);
    target.tv_tag_two = Utils.findRequiredViewAsType(source, R.id.tv_tag_two, "field 'tv_tag_two'", TextView.class);
    target.tv_tag_three = Utils.findRequiredViewAsType(source, R.id.tv_tag_three, "field 'tv_tag_three'", TextView.class);
    target.tv_tag_four = Utils.findRequiredViewAsType(source, R.id.tv_tag_four, "field 'tv_tag_four'", TextView.class);
    target.tv_tag_five = Utils.findRequiredViewAsType(source, R.id.tv_tag_five, "field 'tv_tag_five'", TextView.class);
    // The layout must use the androidx RecyclerView for this id, or the type check fails.
    target.rv_horizontal = Utils.findRequiredViewAsType(source, R.id.rv_horizontal, "field 'rv_horizontal'", RecyclerView.class);
    target.ll_collect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
    target.ll_change = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'll_change'", LinearLayout.class);
    target.tv_start_game = Utils.findRequiredViewAsType(source, R.id.tv_start_game, "field 'tv_start_game'", TextView.class);
    target.tv_zhuxiao = Utils.findRequiredViewAsType(source, R.id.tv_zhuxiao, "field 'tv_zhuxiao'", TextView.class);
    target.tv_xiufu = Utils.findRequiredViewAsType(source, R.id.tv_xiufu, "field 'tv_xiufu'", TextView.class);
    target.tv_guaji_tishi = Utils.findRequiredViewAsType(source, R.id.tv_guaji_tishi, "field 'tv_guaji_tishi'", TextView.class);
    target.rl_qq = Utils.findRequiredViewAsType(source, R.id.rl_qq, "field 'rl_qq'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GameDetailActivity target = this.target;
    // Throwing on a second call keeps a double unbind from going unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every field below is null, so activity code that runs after unbind must not
    // touch them.
    target.iv_single = null;
    target.fanhui = null;
    target.tv_game_name = null;
    target.tv_game_des = null;
    target.tv_content = null;
    target.tv_tag_one = null;
    target.tv_tag_one_type = null;
    target.tv_tag_two = null;
    target.tv_tag_three = null;
    target.tv_tag_four = null;
    target.tv_tag_five = null;
    target.rv_horizontal = null;
    target.ll_collect = null;
    target.ll_change = null;
    target.tv_start_game = null;
    target.tv_zhuxiao = null;
    target.tv_xiufu = null;
    target.tv_guaji_tishi = null;
    target.rl_qq = null;
  }
}
