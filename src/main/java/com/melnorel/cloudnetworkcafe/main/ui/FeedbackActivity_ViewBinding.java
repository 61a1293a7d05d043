/*
 * Binds six views of the feedback layout to the target activity and sends every click on them to
 * the activity's single onViewClicked handler, passing the clicked view. The constructor looks up
 * each view by id. Five of the views are cast and stored on the target's fields. The submit view
 * only gets a listener and is not stored on the target. Each view is also kept in a local field so
 * that unbind can later detach its listener. unbind must run at most once: it nulls the target's
 * fields, removes the listeners and drops the stored views, and a second call throws.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Each viewXXXX field keeps one bound view so unbind can remove its listener even after the
   * target's fields have been nulled.
   */
  private View view2ac6;

  private View view4354;

  private View view6aea;

  private View view6d07;

  private View view19a6;

  private View view49c0;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the view is
    // not the requested type; the description string names the field in that error.
    view = Utils.findRequiredView(source, R.id.fanhui, "field 'fanhui' and method 'onViewClicked'");
    target.fanhui = Utils.castView(view, R.id.fanhui, "field 'fanhui'", ImageView.class);
    view2ac6 = view;
    // DebouncingOnClickListener ignores further clicks until the previous one has been handled on
    // the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.problem, "field 'problem' and method 'onViewClicked'");
    target.problem = Utils.castView(view, R.id.problem, "field 'problem'", TextView.class);
    view4354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riqis, "field 'riqis' and method 'onViewClicked'");
    target.riqis = Utils.castView(view, R.id.riqis, "field 'riqis'", TextView.class);
    view6aea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The EditText also gets a click listener, so tapping the input box calls onViewClicked as
    // well.
    view = Utils.findRequiredView(source, R.id.yijian, "field 'yijian' and method 'onViewClicked'");
    target.yijian = Utils.castView(view, R.id.yijian, "field 'yijian'", EditText.class);
    view6d07 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiahao, "field 'jiahao' and method 'onViewClicked'");
    target.jiahao = Utils.castView(view, R.id.jiahao, "field 'jiahao'", ImageView.class);
    view19a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the listener is bound here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.tijiao, "method 'onViewClicked'");
    view49c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Fails loudly on a second unbind instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fanhui = null;
    target.problem = null;
    target.riqis = null;
    target.yijian = null;
    target.jiahao = null;

    // Removing the listeners stops the views from keeping the target reachable through the
    // anonymous listener classes.
    view2ac6.setOnClickListener(null);
    view2ac6 = null;
    view4354.setOnClickListener(null);
    view4354 = null;
    view6aea.setOnClickListener(null);
    view6aea = null;
    view6d07.setOnClickListener(null);
    view6d07 = null;
    view19a6.setOnClickListener(null);
    view19a6 = null;
    view49c0.setOnClickListener(null);
    view49c0 = null;
  }
}
