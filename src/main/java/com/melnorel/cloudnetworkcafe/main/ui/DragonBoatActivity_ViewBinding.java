/*
 * Fills the view fields of DragonBoatActivity from its layout and clears them again, following the
 * ButterKnife Unbinder pattern. The one-argument constructor searches under the activity window's
 * decor view, and the two-argument one searches under a root the caller passes in. Each lookup
 * goes through Utils.findRequiredViewAsType, which throws when an id is missing or its view has an
 * unexpected type. unbind must be called only once, after construction: it nulls the same fields
 * and drops the target, and a second call throws IllegalStateException.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;
import com.evdatia.module_base.views.ListViewForScrollView;

@SuppressWarnings("Annotator")
public class DragonBoatActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null here means the bindings are already cleared, and unbind
   * checks for that.
   */
  private DragonBoatActivity target;

  public DragonBoatActivity_ViewBinding(DragonBoatActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found. The activity must have set its content view before this runs, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root that every id is searched under. The quoted field name in each call is used
   * only in the error message when a view cannot be found.
   */
  public DragonBoatActivity_ViewBinding(DragonBoatActivity target, View source) {
    this.target = target;

    // The fields are assigned directly from another class, so the activity must declare them
    // without private access.
    target.tijiao = Utils.findRequiredViewAsType(source, R.id.tijiao, "field 'tijiao'", Button.class);
    // There are six recharge option rows, suffixed five to ten. Each row has matching coin, money
    // and gift text views, bound in the groups below, and the suffix ties each text to its row.
    target.ll_recharge_five = Utils.findRequiredViewAsType(source, R.id.ll_recharge_five, "field 'll_recharge_five'", LinearLayout.class);
    target.ll_recharge_six = Utils.findRequiredViewAsType(source, R.id.ll_recharge_six, "field 'll_recharge_six'", LinearLayout.class);
    target.ll_recharge_seven = Utils.findRequiredViewAsType(source, R.id.ll_recharge_seven, "field 'll_recharge_seven'", LinearLayout.class);
    target.ll_recharge_eight = Utils.findRequiredViewAsType(source, R.id.ll_recharge_eight, "field 'll_recharge_eight'", LinearLayout.class);
    target.ll_recharge_nine = Utils.findRequiredViewAsType(source, R.id.ll_recharge_nine, "field 'll_recharge_nine'", LinearLayout.class);
    target.ll_recharge_ten = Utils.findRequiredViewAsType(source, R.id.ll_recharge_ten, "field 'll_recharge_ten'", LinearLayout.class);
    target.tv_recharge_five_coin = Utils.findRequiredViewAsType(source, R.id.tv_recharge_five_coin, "field 'tv_recharge_five_coin'", TextView.class);
    target.tv_recharge_six_coin = Utils.findRequiredViewAsType(source, R.id.tv_recharge_six_coin, "field 'tv_recharge_six_coin'", TextView.class);
    target.tv_recharge_seven_coin = Utils.findRequiredViewAsType(source, R.id.tv_recharge_seven_coin, "field 'tv_recharge_seven_coin'", TextView.class);
    target.tv_recharge_eight_coin = Utils.findRequiredViewAsType(source, R.id.tv_recharge_eight_coin, "field 'tv_recharge_eight_coin'", TextView.class);
    target.tv_recharge_nine_coin = Utils.findRequiredViewAsType(source, R.id.tv_recharge_nine_coin, "field 'tv_recharge_nine_coin'", TextView.class);
    target.tv_recharge_ten_coin = Utils.findRequiredViewAsType(source, R.id.tv_recharge_ten_coin, "field 'tv_recharge_ten_coin'", TextView.class);
    target.tv_recharge_five_money = Utils.findRequiredViewAsType(source, R.id.tv_recharge_five_money, "field 'tv_recharge_five_money'", TextView.class);
    target.tv_recharge_six_money = Utils.findRequiredViewAsType(source, R.id.tv_recharge_six_money, "field 'tv_recharge_six_money'", TextView.class);
    target.tv_recharge_seven_money = Utils.findRequiredViewAsType(source, R.id.tv_recharge_seven_money, "field 'tv_recharge_seven_money'", TextView.class);
    target.tv_recharge_eight_money = Utils.findRequiredViewAsType(source, R.id.tv_recharge_eight_money, "field 'tv_recharge_eight_money'", TextView.class);
    target.tv_recharge_nine_money = Utils.findRequiredViewAsType(source, R.id.tv_recharge_nine_money, "field 'tv_recharge_nine_money'", TextView.class);
    target.tv_recharge_ten_money = Utils.findRequiredViewAsType(source, R.id.tv_recharge_ten_money, "field 'tv_recharge_ten_money'", TextView.class);
    target.tv_recharge_five_gift = Utils.findRequiredViewAsType(source, R.id.tv_recharge_five_gift, "field 'tv_recharge_five_gift'", TextView.class);
    target.tv_recharge_six_gift = Utils.findRequiredViewAsType(source, R.id.tv_recharge_six_gift, "field 'tv_recharge_six_gift'", TextView.class);
    target.tv_recharge_seven_gift = Utils.findRequiredViewAsType(source, R.id.tv_recharge_seven_gift, "field 'tv_recharge_seven_gift'", TextView.class);
    target.tv_recharge_eight_gift = Utils.findRequiredViewAsType(source, R.id.tv_recharge_eight_gift, "field 'tv_recharge_eight_gift'", TextView.class);
    target.tv_recharge_nine_gift = Utils.findRequiredViewAsType(source, R.id.tv_recharge_nine_gift, "field 'tv_recharge_nine_gift'", TextView.class);
    target.tv_recharge_ten_gift = Utils.findRequiredViewAsType(source, R.id.tv_recharge_ten_gift, "field 'tv_recharge_ten_gift'", TextView.class);
    // Each of the two payment choices is bound as a clickable row plus its checkbox.
    target.ll_wechat_pay = Utils.findRequiredViewAsType(source, R.id.ll_wechat_pay, "field 'll_wechat_pay'", LinearLayout.class);
    target.cb_wechat_pay = Utils.findRequiredViewAsType(source, R.id.cb_wechat_pay, "field 'cb_wechat_pay'", CheckBox.class);
    target.ll_alipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'll_alipay'", LinearLayout.class);
    target.cb_alipay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'cb_alipay'", CheckBox.class);
    target.tv_recharge_xieyi = Utils.findRequiredViewAsType(source, R.id.tv_recharge_xieyi, "field 'tv_recharge_xieyi'", TextView.class);
    target.tv_dragon_num = Utils.findRequiredViewAsType(source, R.id.tv_dragon_num, "field 'tv_dragon_num'", TextView.class);
    target.btn_dragon_change = Utils.findRequiredViewAsType(source, R.id.btn_dragon_change, "field 'btn_dragon_change'", Button.class);
    // The layout must hold the module_base ListViewForScrollView class itself at this id, or the
    // typed lookup throws.
    target.lv_dragon = Utils.findRequiredViewAsType(source, R.id.lv_dragon, "field 'lv_dragon'", ListViewForScrollView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", ImageView.class);
  }

  @Override
  public void unbind() {
    DragonBoatActivity target = this.target;
    // Guards against a double unbind, because after the first call the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference to the activity first, so it no longer keeps the activity
    // alive.
    this.target = null;

    // Nulls every field the constructor set, in the same order. Any use of these fields after
    // unbind then fails with a NullPointerException instead of touching views from a destroyed
    // layout.
    target.tijiao = null;
    target.ll_recharge_five = null;
    target.ll_recharge_six = null;
    target.ll_recharge_seven = null;
    target.ll_recharge_eight = null;
    target.ll_recharge_nine = null;
    target.ll_recharge_ten = null;
    target.tv_recharge_five_coin = null;
    target.tv_recharge_six_coin = null;
    target.tv_recharge_seven_coin = null;
    target.tv_recharge_eight_coin = null;
    target.tv_recharge_nine_coin = null;
    target.tv_recharge_ten_coin = null;
    target.tv_recharge_five_money = null;
    target.tv_recharge_six_money = null;
    target.tv_recharge_seven_money = null;
    target.tv_recharge_eight_money = null;
    target.tv_recharge_nine_money = null;
    target.tv_recharge_ten_money = null;
    target.tv_recharge_five_gift = null;
    target.tv_recharge_six_gift = null;
    target.tv_recharge_seven_gift = null;
    target.tv_recharge_eight_gift = null;
    target.tv_recharge_nine_gift = null;
    target.tv_recharge_ten_gift = null;
    target.ll_wechat_pay = null;
    target.cb_wechat_pay = null;
    target.ll_alipay = null;
    target.cb_alipay = null;
    target.tv_recharge_xieyi = null;
    target.tv_dragon_num = null;
    target.btn_dragon_change = null;
    target.lv_dragon = null;
    target.sv = null;
    target.tv_rule = null;
    target.fanhui = null;
  }
}
