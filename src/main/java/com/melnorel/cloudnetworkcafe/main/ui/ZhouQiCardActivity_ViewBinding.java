/*
 * Finds the views of the card screen in a view tree and stores them in the activity's fields, then
 * clears those fields again on unbind. The one-argument constructor passes the window's decor view
 * to the two-argument one, which does every lookup. Each lookup is required and typed, so a
 * missing id or a view of another class makes construction fail with an exception naming the
 * field. unbind may run only once per binding; a second call throws IllegalStateException.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;

public class ZhouQiCardActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity; it is set to null during unbind, which marks the
   * binding as already cleared.
   */
  private ZhouQiCardActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set, or the
   * required lookups fail.
   */
  public ZhouQiCardActivity_ViewBinding(ZhouQiCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Searches source for each id and assigns the result straight into the target's fields, so those
   * fields must be visible to this class.
   */
  public ZhouQiCardActivity_ViewBinding(ZhouQiCardActivity target, View source) {
    this.target = target;

    // The quoted description is used only in the failure message, to say which field had no
    // matching view.
    target.tv_btn_one = Utils.findRequiredViewAsType(source, R.id.tv_btn_one, "field 'tv_btn_one'", TextView.class);
    target.tv_btn_two = Utils.findRequiredViewAsType(source, R.id.tv_btn_two, "field 'tv_btn_two'", TextView.class);
    target.tv_btn_three = Utils.findRequiredViewAsType(source, R.id.tv_btn_three, "field 'tv_btn_three'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.tv_card_time = Utils.findRequiredViewAsType(source, R.id.tv_card_time, "field 'tv_card_time'", TextView.class);
    target.tv_card_detail = Utils.findRequiredViewAsType(source, R.id.tv_card_detail, "field 'tv_card_detail'", TextView.class);
    target.tv_card_title_one = Utils.findRequiredViewAsType(source, R.id.tv_card_title_one, "field 'tv_card_title_one'", TextView.class);
    target.tv_card_title_two = Utils.findRequiredViewAsType(source, R.id.tv_card_title_two, "field 'tv_card_title_two'", TextView.class);
    target.tv_card_title_three = Utils.findRequiredViewAsType(source, R.id.tv_card_title_three, "field 'tv_card_title_three'", TextView.class);
    target.tv_card_time_one = Utils.findRequiredViewAsType(source, R.id.tv_card_time_one, "field 'tv_card_time_one'", TextView.class);
    target.tv_card_time_two = Utils.findRequiredViewAsType(source, R.id.tv_card_time_two, "field 'tv_card_time_two'", TextView.class);
    target.tv_card_time_three = Utils.findRequiredViewAsType(source, R.id.tv_card_time_three, "field 'tv_card_time_three'", TextView.class);
    target.tv_money_one = Utils.findRequiredViewAsType(source, R.id.tv_money_one, "field 'tv_money_one'", TextView.class);
    target.tv_money_two = Utils.findRequiredViewAsType(source, R.id.tv_money_two, "field 'tv_money_two'", TextView.class);
    target.tv_money_three = Utils.findRequiredViewAsType(source, R.id.tv_money_three, "field 'tv_money_three'", TextView.class);
    target.tv_money_line_one = Utils.findRequiredViewAsType(source, R.id.tv_money_line_one, "field 'tv_money_line_one'", TextView.class);
    target.tv_money_line_two = Utils.findRequiredViewAsType(source, R.id.tv_money_line_two, "field 'tv_money_line_two'", TextView.class);
    target.tv_money_line_three = Utils.findRequiredViewAsType(source, R.id.tv_money_line_three, "field 'tv_money_line_three'", TextView.class);
    target.tv_unit_money_one = Utils.findRequiredViewAsType(source, R.id.tv_unit_money_one, "field 'tv_unit_money_one'", TextView.class);
    target.tv_unit_money_two = Utils.findRequiredViewAsType(source, R.id.tv_unit_money_two, "field 'tv_unit_money_two'", TextView.class);
    target.tv_unit_money_three = Utils.findRequiredViewAsType(source, R.id.tv_unit_money_three, "field 'tv_unit_money_three'", TextView.class);
    // Unlike the other lookups, fanhui is typed as ImageView and the three ll_title views as
    // LinearLayout, so the layout must use those classes for these ids.
    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", ImageView.class);
    target.ll_title_one = Utils.findRequiredViewAsType(source, R.id.ll_title_one, "field 'll_title_one'", LinearLayout.class);
    target.ll_title_two = Utils.findRequiredViewAsType(source, R.id.ll_title_two, "field 'll_title_two'", LinearLayout.class);
    target.ll_title_three = Utils.findRequiredViewAsType(source, R.id.ll_title_three, "field 'll_title_three'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ZhouQiCardActivity target = this.target;
    // Checked first, so a repeated unbind fails before changing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer holds the activity once unbind returns.
    this.target = null;

    // Nulling every bound field drops the activity's references to the views found in the
    // constructor.
    target.tv_btn_one = null;
    target.tv_btn_two = null;
    target.tv_btn_three = null;
    target.tv_cancel = null;
    target.tv_confirm = null;
    target.tv_card_time = null;
    target.tv_card_detail = null;
    target.tv_card_title_one = null;
    target.tv_card_title_two = null;
    target.tv_card_title_three = null;
    target.tv_card_time_one = null;
    target.tv_card_time_two = null;
    target.tv_card_time_three = null;
    target.tv_money_one = null;
    target.tv_money_two = null;
    target.tv_money_three = null;
    target.tv_money_line_one = null;
    target.tv_money_line_two = null;
    target.tv_money_line_three = null;
    target.tv_unit_money_one = null;
    target.tv_unit_money_two = null;
    target.tv_unit_money_three = null;
    target.fanhui = null;
    target.ll_title_one = null;
    target.ll_title_two = null;
    target.ll_title_three = null;
  }
}
