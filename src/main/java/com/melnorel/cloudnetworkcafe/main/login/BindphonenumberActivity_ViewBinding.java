/*
 * Wires the ten annotated views of BindphonenumberActivity to its fields and sends their clicks to
 * onViewClicked. The constructor looks up each id under a root view, casts it into the matching
 * activity field, keeps its own reference to the view and attaches a debouncing click listener.
 * unbind reverses this: it clears the activity fields, removes every listener and drops the saved
 * views. unbind must be called only once after construction, since a second call throws.
 */
package com.melnorel.cloudnetworkcafe.main.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;
import com.evdatia.module_base.views.CountDownButton;

public class BindphonenumberActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private BindphonenumberActivity target;

  /**
   * These view references are kept only so unbind can detach their click listeners; the activity's
   * own fields are cleared separately.
   */
  private View bindView;

  private View loginPhoneView;

  private View shojihaoView;

  private View loginSecuritycodeView;

  private View codeView;

  private View verificationcodeView;

  private View code2View;

  private View code3View;

  private View loginBtwView;

  private View ivCodeView;

  public BindphonenumberActivity_ViewBinding(BindphonenumberActivity target) {
    // The window's decor view is used as the search root, so every id in the activity's content is
    // found; the layout must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public BindphonenumberActivity_ViewBinding(final BindphonenumberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string is what the error
    // message names.
    view = Utils.findRequiredView(source, R.id.bind, "field 'bind' and method 'onViewClicked'");
    // castView throws if the view is not a TextView, so the layout's widget type must match the
    // field type.
    target.bind = Utils.castView(view, R.id.bind, "field 'bind'", TextView.class);
    bindView = view;
    // The debouncing listener drops a click that arrives before the main thread has finished
    // handling an earlier one; this guard is shared by all such listeners, not kept per view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view itself, and onViewClicked dispatches on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_phone, "field 'loginPhone' and method 'onViewClicked'");
    target.loginPhone = Utils.castView(view, R.id.login_phone, "field 'loginPhone'", ImageView.class);
    loginPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shojihao, "field 'shojihao' and method 'onViewClicked'");
    target.shojihao = Utils.castView(view, R.id.shojihao, "field 'shojihao'", EditText.class);
    shojihaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_securitycode, "field 'loginSecuritycode' and method 'onViewClicked'");
    target.loginSecuritycode = Utils.castView(view, R.id.login_securitycode, "field 'loginSecuritycode'", ImageView.class);
    loginSecuritycodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code, "field 'code' and method 'onViewClicked'");
    target.code = Utils.castView(view, R.id.code, "field 'code'", EditText.class);
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verificationcode, "field 'verificationcode' and method 'onViewClicked'");
    target.verificationcode = Utils.castView(view, R.id.verificationcode, "field 'verificationcode'", ImageView.class);
    verificationcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code2, "field 'code2' and method 'onViewClicked'");
    target.code2 = Utils.castView(view, R.id.code2, "field 'code2'", EditText.class);
    code2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code3, "field 'code3' and method 'onViewClicked'");
    // The layout must declare this id as a CountDownButton, since the activity calls
    // startCountDown on it.
    target.code3 = Utils.castView(view, R.id.code3, "field 'code3'", CountDownButton.class);
    code3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btw, "field 'loginBtw' and method 'onViewClicked'");
    target.loginBtw = Utils.castView(view, R.id.login_btw, "field 'loginBtw'", Button.class);
    loginBtwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'mIvCode' and method 'onViewClicked'");
    // The iv_code view goes into the field named mIvCode, which showValidCode draws the captcha
    // into.
    target.mIvCode = Utils.castView(view, R.id.iv_code, "field 'mIvCode'", ImageView.class);
    ivCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindphonenumberActivity target = this.target;
    // A second unbind fails loudly here instead of hitting the nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a later unbind is rejected even if the steps below throw.
    this.target = null;

    // After this the activity's view fields are null, so activity code touching them after unbind
    // would throw NullPointerException.
    target.bind = null;
    target.loginPhone = null;
    target.shojihao = null;
    target.loginSecuritycode = null;
    target.code = null;
    target.verificationcode = null;
    target.code2 = null;
    target.code3 = null;
    target.loginBtw = null;
    target.mIvCode = null;

    // Removing each listener releases the anonymous listener, which holds the activity as target,
    // from the view.
    bindView.setOnClickListener(null);
    bindView = null;
    loginPhoneView.setOnClickListener(null);
    loginPhoneView = null;
    shojihaoView.setOnClickListener(null);
    shojihaoView = null;
    loginSecuritycodeView.setOnClickListener(null);
    loginSecuritycodeView = null;
    codeView.setOnClickListener(null);
    codeView = null;
    verificationcodeView.setOnClickListener(null);
    verificationcodeView = null;
    code2View.setOnClickListener(null);
    code2View = null;
    code3View.setOnClickListener(null);
    code3View = null;
    loginBtwView.setOnClickListener(null);
    loginBtwView = null;
    ivCodeView.setOnClickListener(null);
    ivCodeView = null;
  }
}
