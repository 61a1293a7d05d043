/*
 * Binds and unbinds the four MessageViewHolder view fields. The constructor looks each view up by
 * id in the row and assigns it, and unbind nulls them and drops the holder.
 */
package com.melnorel.cloudnetworkcafe.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;

public class MessageViewHolder_ViewBinding implements Unbinder {
  private MessageViewHolder target;

  public MessageViewHolder_ViewBinding(MessageViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in the message.
    target.xinfeng = Utils.findRequiredViewAsType(source, R.id.xinfeng, "field 'xinfeng'", ImageView.class);
    target.biaotis = Utils.findRequiredViewAsType(source, R.id.biaotis, "field 'biaotis'", TextView.class);
    target.riqis = Utils.findRequiredViewAsType(source, R.id.riqis, "field 'riqis'", TextView.class);
    target.str = Utils.findRequiredViewAsType(source, R.id.str, "field 'str'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageViewHolder target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xinfeng = null;
    target.biaotis = null;
    target.riqis = null;
    target.str = null;
  }
}
