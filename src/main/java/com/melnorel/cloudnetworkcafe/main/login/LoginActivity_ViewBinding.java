/*
 * Connects the views of LoginActivity to its fields and click handler. The constructor binds
 * fifteen fields and attaches thirteen debouncing click listeners, all of which call
 * onViewClicked. Most ids are both a field and a click target. cb_jifen, st and ll_other are
 * fields only and get no listener, and iv_code gets a listener but no field. unbind clears the
 * fifteen fields, detaches the thirteen listeners and throws if called twice.
 */
package com.melnorel.cloudnetworkcafe.main.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;
import com.evdatia.module_base.views.CountDownButton;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind and used as the marker that bindings are already cleared.
   */
  private LoginActivity target;

  private View logoView;

  private View loginPhoneView;

  private View shojihaoView;

  private View loginSecuritycodeView;

  private View codeView;

  private View verificationcodeView;

  private View code2View;

  private View code3View;

  private View code4View;

  private View loginBtwView;

  private View qitaView;

  private View loginWeixinView;

  /**
   * Kept only so its listener can be removed; unlike the others, its view is stored in no activity
   * field.
   */
  private View ivCodeView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description is used in the exception thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.logo, "field 'logo' and method 'onViewClicked'");
    target.logo = Utils.castView(view, R.id.logo, "field 'logo'", ImageView.class);
    logoView = view;
    // Repeated taps before the main thread finishes an earlier click are dropped, so a quick
    // double tap on any bound view gives only one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click, from any of the thirteen views, reaches this one handler, which must
        // tell the views apart by id.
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
    // findRequiredViewAsType looks up and casts in one call; with no listener attached, this
    // checkbox is only a field and is not a click target.
    target.cb_jifen = Utils.findRequiredViewAsType(source, R.id.cb_jifen, "field 'cb_jifen'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.code3, "field 'code3' and method 'onViewClicked'");
    // The layout must declare code3 as a CountDownButton, or the cast throws.
    target.code3 = Utils.castView(view, R.id.code3, "field 'code3'", CountDownButton.class);
    code3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code4, "field 'code4' and method 'onViewClicked'");
    // code4 is a plain TextView that still triggers onViewClicked.
    target.code4 = Utils.castView(view, R.id.code4, "field 'code4'", TextView.class);
    code4View = view;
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
    view = Utils.findRequiredView(source, R.id.qita, "field 'qita' and method 'onViewClicked'");
    target.qita = Utils.castView(view, R.id.qita, "field 'qita'", TextView.class);
    qitaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weixin, "field 'loginWeixin' and method 'onViewClicked'");
    target.loginWeixin = Utils.castView(view, R.id.login_weixin, "field 'loginWeixin'", ImageView.class);
    loginWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field named mTvSt is bound to the id st; like ll_other on the next line, it has no
    // listener.
    target.mTvSt = Utils.findRequiredViewAsType(source, R.id.st, "field 'mTvSt'", TextView.class);
    target.ll_other = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'll_other'", LinearLayout.class);
    // iv_code is bound for clicks alone, so the description names only the method and no activity
    // field is set.
    view = Utils.findRequiredView(source, R.id.iv_code, "method 'onViewClicked'");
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
    LoginActivity target = this.target;
    // Throws on a second unbind, since the target and the saved views were nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fifteen fields cleared here include cb_jifen, mTvSt and ll_other, which have no listener
    // to remove below.
    target.logo = null;
    target.loginPhone = null;
    target.shojihao = null;
    target.loginSecuritycode = null;
    target.code = null;
    target.verificationcode = null;
    target.code2 = null;
    target.cb_jifen = null;
    target.code3 = null;
    target.code4 = null;
    target.loginBtw = null;
    target.qita = null;
    target.loginWeixin = null;
    target.mTvSt = null;
    target.ll_other = null;

    // Each saved view loses its listener, which holds the activity, and then the reference itself
    // is dropped.
    logoView.setOnClickListener(null);
    logoView = null;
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
    code4View.setOnClickListener(null);
    code4View = null;
    loginBtwView.setOnClickListener(null);
    loginBtwView = null;
    qitaView.setOnClickListener(null);
    qitaView = null;
    loginWeixinView.setOnClickListener(null);
    loginWeixinView = null;
    // iv_code has a listener but no field, so it appears only in this removal list.
    ivCodeView.setOnClickListener(null);
    ivCodeView = null;
  }
}
