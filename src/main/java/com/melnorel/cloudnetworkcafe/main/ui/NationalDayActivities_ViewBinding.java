/*
 * Binds the views of a NationalDayActivities screen to its fields and later releases them,
 * following the Butter Knife Unbinder contract. The one-argument constructor only picks a search
 * root, the activity window's decor view, and passes it to the two-argument constructor. That
 * constructor looks up each id under the root and casts the view to the field's type. unbind()
 * then drops the held activity reference and nulls every bound field, and it may run only once per
 * binding.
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

/**
 * butterknife_Unbinder
 */
public class NationalDayActivities_ViewBinding implements Unbinder {

    /**
     * The activity whose fields get filled; it is set by the constructor and cleared by unbind(),
     * so null here means the bindings are already released.
     */
    private NationalDayActivities target;

    /**
     * The form to use for activities: it searches the whole window, so the layout must already be
     * inflated into the window when this runs, or the required lookups below fail.
     */
    public NationalDayActivities_ViewBinding(NationalDayActivities target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. Butter Knife's Utils.findRequiredViewAsType throws
     * IllegalStateException, with a message built from the quoted field description, when the id
     * is missing under source or the view has a different type, so any layout change must keep all
     * of these ids and view types.
     */
    public NationalDayActivities_ViewBinding(NationalDayActivities target, View source) {
        // Stored first so that unbind() later has the activity whose fields it must clear.
        this.target = target;
        // The row suffixes run from five through ten, and the coin, money and gift text views
        // below follow the same six suffixes in the same order.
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
        // The payment rows and their check boxes are bound as pairs, each row followed by its own
        // box.
        target.ll_wechat_pay = Utils.findRequiredViewAsType(source, R.id.ll_wechat_pay, "field 'll_wechat_pay'", LinearLayout.class);
        target.cb_wechat_pay = Utils.findRequiredViewAsType(source, R.id.cb_wechat_pay, "field 'cb_wechat_pay'", CheckBox.class);
        target.ll_alipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'll_alipay'", LinearLayout.class);
        target.cb_alipay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'cb_alipay'", CheckBox.class);
        target.tv_recharge_xieyi = Utils.findRequiredViewAsType(source, R.id.tv_recharge_xieyi, "field 'tv_recharge_xieyi'", TextView.class);
        target.tv_dragon_num = Utils.findRequiredViewAsType(source, R.id.tv_dragon_num, "field 'tv_dragon_num'", TextView.class);
        target.btn_dragon_change = Utils.findRequiredViewAsType(source, R.id.btn_dragon_change, "field 'btn_dragon_change'", Button.class);
        // Cast to the base module's ListViewForScrollView type because the field is declared with
        // that type; a plain ListView in the layout would fail the type check.
        target.lv_dragon = Utils.findRequiredViewAsType(source, R.id.lv_dragon, "field 'lv_dragon'", ListViewForScrollView.class);
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
        target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
        target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", ImageView.class);
    }

    @Override
    public void unbind() {
        NationalDayActivities target = this.target;
        // A second call throws, so each binding may be released only once, and whatever holds it
        // must not call unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the binding no longer holds the activity
        // and any repeat call hits the check above.
        this.target = null;

        // Nulling every field lets the views be collected along with the layout. Any later use of
        // these fields in the activity then fails with a NullPointerException instead of acting on
        // a detached view.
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
