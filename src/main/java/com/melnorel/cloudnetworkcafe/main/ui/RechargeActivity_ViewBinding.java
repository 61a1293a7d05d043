/*
 * Binds the back-button ImageView of RechargeActivity with Butter Knife: the one-argument
 * constructor looks it up in the window's decor view, and unbind clears both the field and the
 * reference to the activity.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;

public class RechargeActivity_ViewBinding implements Unbinder {
    private RechargeActivity target;

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
        this.target = target;
        target.fanhui = Utils.findRequiredViewAsType(source,R.id.fanhui,"field 'fanhui'", ImageView.class);

    }

    @Override
    public void unbind() {
        RechargeActivity target = this.target;
        // A second unbind throws, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.fanhui = null;
        
        
    }
}
