/*
 * Binds the twelve views of BuyCardActivity for Butter Knife: the constructor finds each required
 * view by id under a root view and assigns the matching field, and unbind() nulls the same twelve
 * fields. The target field is non-null only while bindings are live, so a second unbind() throws.
 * Any view added to one list must also be added to the other.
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

public class BuyCardActivity_ViewBinding implements Unbinder {
    private BuyCardActivity target;

    /**
     * Searches the window's decor view, so the layout must already be set before binding.
     */
    public BuyCardActivity_ViewBinding(BuyCardActivity buyCardActivity) {
        this(buyCardActivity, buyCardActivity.getWindow().getDecorView());
    }

    /**
     * Typed lookups throw, naming the field, if an id is missing or its view has another class;
     * fields assigned before the failure stay set.
     */
    public BuyCardActivity_ViewBinding(BuyCardActivity buyCardActivity, View view) {
        this.target = buyCardActivity;
        buyCardActivity.ll_wechat_pay = Utils.findRequiredViewAsType(view, R.id.ll_wechat_pay, "field 'll_wechat_pay'", LinearLayout.class);
        buyCardActivity.cb_wechat_pay = Utils.findRequiredViewAsType(view, R.id.cb_wechat_pay, "field 'cb_wechat_pay'", CheckBox.class);
        buyCardActivity.ll_alipay = Utils.findRequiredViewAsType(view, R.id.ll_alipay, "field 'll_alipay'", LinearLayout.class);
        buyCardActivity.cb_alipay = Utils.findRequiredViewAsType(view, R.id.cb_alipay, "field 'cb_alipay'", CheckBox.class);
        buyCardActivity.tv_recharge_xieyi = Utils.findRequiredViewAsType(view, R.id.tv_recharge_xieyi, "field 'tv_recharge_xieyi'", TextView.class);
        buyCardActivity.tijiao = Utils.findRequiredViewAsType(view, R.id.tijiao, "field 'tijiao'", Button.class);
        buyCardActivity.fanhui = Utils.findRequiredViewAsType(view, R.id.fanhui, "field 'fanhui'", ImageView.class);
        buyCardActivity.tv_name = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tv_name'", TextView.class);
        buyCardActivity.tv_day = Utils.findRequiredViewAsType(view, R.id.tv_day, "field 'tv_day'", TextView.class);
        buyCardActivity.tv_money = Utils.findRequiredViewAsType(view, R.id.tv_money, "field 'tv_money'", TextView.class);
        buyCardActivity.tv_line_name = Utils.findRequiredViewAsType(view, R.id.tv_line_name, "field 'tv_line_name'", TextView.class);
        buyCardActivity.tv_content = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tv_content'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies target to a local before nulling it, so the fields can still be cleared.
        BuyCardActivity buyCardActivity = this.target;
        if (buyCardActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Marks the binder as spent; any later unbind() call reaches the exception above.
        this.target = null;
        buyCardActivity.ll_wechat_pay = null;
        buyCardActivity.cb_wechat_pay = null;
        buyCardActivity.ll_alipay = null;
        buyCardActivity.cb_alipay = null;
        buyCardActivity.tv_recharge_xieyi = null;
        buyCardActivity.tijiao = null;
        buyCardActivity.fanhui = null;
        buyCardActivity.tv_name = null;
        buyCardActivity.tv_day = null;
        buyCardActivity.tv_money = null;
        buyCardActivity.tv_line_name = null;
        buyCardActivity.tv_content = null;
    }
}
