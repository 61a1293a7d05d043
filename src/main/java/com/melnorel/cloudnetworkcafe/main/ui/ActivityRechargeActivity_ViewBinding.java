/*
 * Binds the views of ActivityRechargeActivity for Butter Knife. The constructor looks up each
 * required view by resource id under a root view and stores it in the matching activity field, and
 * unbind() clears them again. The target field tracks whether bindings are live: it is set in the
 * constructor, nulled on the first unbind(), and a second unbind() throws. Every field assigned in
 * the constructor is also nulled in unbind(), so the two lists must change together when a view is
 * added or removed.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;

public class ActivityRechargeActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity while bindings are live; null after unbind(), which is how a
     * repeated unbind() is detected.
     */
    private ActivityRechargeActivity target;

    /**
     * Uses the window's decor view as the search root, so every lookup spans the activity's whole
     * view tree; the layout must already be set on the window or the required lookups fail.
     */
    public ActivityRechargeActivity_ViewBinding(ActivityRechargeActivity activityRechargeActivity) {
        this(activityRechargeActivity, activityRechargeActivity.getWindow().getDecorView());
    }

    /**
     * Assigns the fields in order under the given root; if a lookup throws, the fields before it
     * stay assigned and target is already set.
     */
    public ActivityRechargeActivity_ViewBinding(ActivityRechargeActivity activityRechargeActivity, View view) {
        this.target = activityRechargeActivity;
        // Each findRequiredViewAsType call fails with an exception that carries the quoted
        // description if the id is absent from the root or the view is not of the given class.
        activityRechargeActivity.ll_one = Utils.findRequiredViewAsType(view, R.id.ll_one, "field 'll_one'", LinearLayout.class);
        activityRechargeActivity.ll_two = Utils.findRequiredViewAsType(view, R.id.ll_two, "field 'll_two'", LinearLayout.class);
        activityRechargeActivity.ll_three = Utils.findRequiredViewAsType(view, R.id.ll_three, "field 'll_three'", LinearLayout.class);
        activityRechargeActivity.ll_four = Utils.findRequiredViewAsType(view, R.id.ll_four, "field 'll_four'", LinearLayout.class);
        activityRechargeActivity.ll_five = Utils.findRequiredViewAsType(view, R.id.ll_five, "field 'll_five'", LinearLayout.class);
        activityRechargeActivity.ll_six = Utils.findRequiredViewAsType(view, R.id.ll_six, "field 'll_six'", LinearLayout.class);
        // The six tv_coin_* fields line up one-to-one with the six ll_* rows above, by their
        // suffixes one to six.
        activityRechargeActivity.tv_coin_one = Utils.findRequiredViewAsType(view, R.id.tv_coin_one, "field 'tv_coin_one'", TextView.class);
        activityRechargeActivity.tv_coin_two = Utils.findRequiredViewAsType(view, R.id.tv_coin_two, "field 'tv_coin_two'", TextView.class);
        activityRechargeActivity.tv_coin_three = Utils.findRequiredViewAsType(view, R.id.tv_coin_three, "field 'tv_coin_three'", TextView.class);
        activityRechargeActivity.tv_coin_four = Utils.findRequiredViewAsType(view, R.id.tv_coin_four, "field 'tv_coin_four'", TextView.class);
        activityRechargeActivity.tv_coin_five = Utils.findRequiredViewAsType(view, R.id.tv_coin_five, "field 'tv_coin_five'", TextView.class);
        activityRechargeActivity.tv_coin_six = Utils.findRequiredViewAsType(view, R.id.tv_coin_six, "field 'tv_coin_six'", TextView.class);
        // The tv_send_coin_* views follow the same one-to-six order as tv_coin_*.
        activityRechargeActivity.tv_send_coin_one = Utils.findRequiredViewAsType(view, R.id.tv_send_coin_one, "field 'tv_send_coin_one'", TextView.class);
        activityRechargeActivity.tv_send_coin_two = Utils.findRequiredViewAsType(view, R.id.tv_send_coin_two, "field 'tv_send_coin_two'", TextView.class);
        activityRechargeActivity.tv_send_coin_three = Utils.findRequiredViewAsType(view, R.id.tv_send_coin_three, "field 'tv_send_coin_three'", TextView.class);
        activityRechargeActivity.tv_send_coin_four = Utils.findRequiredViewAsType(view, R.id.tv_send_coin_four, "field 'tv_send_coin_four'", TextView.class);
        activityRechargeActivity.tv_send_coin_five = Utils.findRequiredViewAsType(view, R.id.tv_send_coin_five, "field 'tv_send_coin_five'", TextView.class);
        activityRechargeActivity.tv_send_coin_six = Utils.findRequiredViewAsType(view, R.id.tv_send_coin_six, "field 'tv_send_coin_six'", TextView.class);
        // Each payment option is bound as a pair: the clickable row and its CheckBox.
        activityRechargeActivity.ll_wechat_pay = Utils.findRequiredViewAsType(view, R.id.ll_wechat_pay, "field 'll_wechat_pay'", LinearLayout.class);
        activityRechargeActivity.cb_wechat_pay = Utils.findRequiredViewAsType(view, R.id.cb_wechat_pay, "field 'cb_wechat_pay'", CheckBox.class);
        activityRechargeActivity.ll_alipay = Utils.findRequiredViewAsType(view, R.id.ll_alipay, "field 'll_alipay'", LinearLayout.class);
        activityRechargeActivity.cb_alipay = Utils.findRequiredViewAsType(view, R.id.cb_alipay, "field 'cb_alipay'", CheckBox.class);
        // tijiao must be a Button and fanhui an ImageView in the layout, or the typed lookup
        // throws.
        activityRechargeActivity.tijiao = Utils.findRequiredViewAsType(view, R.id.tijiao, "field 'tijiao'", Button.class);
        activityRechargeActivity.fanhui = Utils.findRequiredViewAsType(view, R.id.fanhui, "field 'fanhui'", ImageView.class);
        activityRechargeActivity.tv_recharge_xieyi = Utils.findRequiredViewAsType(view, R.id.tv_recharge_xieyi, "field 'tv_recharge_xieyi'", TextView.class);
        // The VIP text views come in three pairs with suffixes 1, 3 and 5; there are no 2 or 4
        // variants.
        activityRechargeActivity.tv_free_vip1 = Utils.findRequiredViewAsType(view, R.id.tv_free_vip1, "field 'tv_free_vip1'", TextView.class);
        activityRechargeActivity.tv_free_vip3 = Utils.findRequiredViewAsType(view, R.id.tv_free_vip3, "field 'tv_free_vip3'", TextView.class);
        activityRechargeActivity.tv_free_vip5 = Utils.findRequiredViewAsType(view, R.id.tv_free_vip5, "field 'tv_free_vip5'", TextView.class);
        activityRechargeActivity.tv_vip1_btn = Utils.findRequiredViewAsType(view, R.id.tv_vip1_btn, "field 'tv_vip1_btn'", TextView.class);
        activityRechargeActivity.tv_vip3_btn = Utils.findRequiredViewAsType(view, R.id.tv_vip3_btn, "field 'tv_vip3_btn'", TextView.class);
        activityRechargeActivity.tv_vip5_btn = Utils.findRequiredViewAsType(view, R.id.tv_vip5_btn, "field 'tv_vip5_btn'", TextView.class);
        activityRechargeActivity.tv_new_person = Utils.findRequiredViewAsType(view, R.id.tv_new_person, "field 'tv_new_person'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reads target into a local so the activity can still be cleared after the field is
        // nulled.
        ActivityRechargeActivity activityRechargeActivity = this.target;
        if (activityRechargeActivity == null) {
            // Reached on any second call, since the first call leaves target null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields so that the binder is marked spent even though the activity's
        // fields are still being cleared.
        this.target = null;
        // Releasing each view reference lets the view tree be collected while the activity object
        // itself may still be reachable.
        activityRechargeActivity.ll_one = null;
        activityRechargeActivity.ll_two = null;
        activityRechargeActivity.ll_three = null;
        activityRechargeActivity.ll_four = null;
        activityRechargeActivity.ll_five = null;
        activityRechargeActivity.ll_six = null;
        activityRechargeActivity.tv_coin_one = null;
        activityRechargeActivity.tv_coin_two = null;
        activityRechargeActivity.tv_coin_three = null;
        activityRechargeActivity.tv_coin_four = null;
        activityRechargeActivity.tv_coin_five = null;
        activityRechargeActivity.tv_coin_six = null;
        activityRechargeActivity.tv_send_coin_one = null;
        activityRechargeActivity.tv_send_coin_two = null;
        activityRechargeActivity.tv_send_coin_three = null;
        activityRechargeActivity.tv_send_coin_four = null;
        activityRechargeActivity.tv_send_coin_five = null;
        activityRechargeActivity.tv_send_coin_six = null;
        activityRechargeActivity.ll_wechat_pay = null;
        activityRechargeActivity.cb_wechat_pay = null;
        activityRechargeActivity.ll_alipay = null;
        activityRechargeActivity.cb_alipay = null;
        activityRechargeActivity.tijiao = null;
        activityRechargeActivity.fanhui = null;
        activityRechargeActivity.tv_recharge_xieyi = null;
        activityRechargeActivity.tv_free_vip1 = null;
        activityRechargeActivity.tv_free_vip3 = null;
        activityRechargeActivity.tv_free_vip5 = null;
        activityRechargeActivity.tv_vip1_btn = null;
        activityRechargeActivity.tv_vip3_btn = null;
        activityRechargeActivity.tv_vip5_btn = null;
        activityRechargeActivity.tv_new_person = null;
    }
}
