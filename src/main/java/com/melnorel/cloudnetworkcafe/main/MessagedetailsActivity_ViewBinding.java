/*
 * Binds MessagedetailsActivity's title, date and content TextViews to their layout ids and clears
 * them on unbind.
 */
package com.melnorel.cloudnetworkcafe.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;

public class MessagedetailsActivity_ViewBinding implements Unbinder {
    private MessagedetailsActivity target;

    public MessagedetailsActivity_ViewBinding(MessagedetailsActivity target) {
        // Without a source view, the lookup runs against the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MessagedetailsActivity_ViewBinding(MessagedetailsActivity target, View source) {
        this.target = target;

        target.biaoti = Utils.findRequiredViewAsType(source, R.id.biaoti, "field 'biaoti'", TextView.class);
        target.riqi = Utils.findRequiredViewAsType(source, R.id.riqi, "field 'riqi'", TextView.class);
        target.neirong = Utils.findRequiredViewAsType(source, R.id.neirong, "field 'neirong'", TextView.class);
    }

    @Override
    public void unbind() {
        // unbind works only once: it drops target first, so a second call finds null and throws
        // IllegalStateException instead of clearing again.
        MessagedetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.biaoti = null;
        target.riqi = null;
        target.neirong = null;
    }
}
