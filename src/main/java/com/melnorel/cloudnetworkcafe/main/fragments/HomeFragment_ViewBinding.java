/*
 * Binds HomeFragment's widgets and click handlers to one inflated view tree, and undoes that
 * binding through ButterKnife's Unbinder contract. The constructor looks up each widget under
 * source by ID and stores it in the matching field of target. For 18 clickable widgets it also
 * keeps a private copy of the view and attaches a DebouncingOnClickListener that forwards clicks
 * to the fragment's onViewClicked overloads. unbind() must be called at most once, after
 * construction. It nulls every fragment field, then uses the private copies to detach each
 * listener.
 */
package com.melnorel.cloudnetworkcafe.main.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;
import com.lzj.gallery.library.views.BannerViewPager;
import com.evdatia.module_base.views.DrawableTextView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), so it also marks whether this binding is still
   * live; unbind() checks it to reject a second call.
   */
  private HomeFragment target;

  /**
   * Each of these 18 fields holds one clickable view, here the banner, independently of the
   * fragment's field. unbind() nulls the fragment fields first and can still reach each view
   * through these copies to remove its listener.
   */
  private View view7f08005c;

  private View view7f0801f8;

  private View view7f080210;

  private View view7f080232;

  private View view7f08022b;

  private View view7f0800b8;

  private View view7f08056b;

  private View view7f080285;

  private View view7f0802a4;

  private View view7f080396;

  private View view7f0801b1;

  private View view7f0802e0;

  private View view7f08010c;

  private View view7f0800ae;

  private View view7f08034c;

  private View view7f08029c;

  private View view7f0801ab;

  private View view7f0801ad;

  /**
   * source must contain every ID looked up below with a compatible view type. The first missing or
   * mistyped view throws IllegalStateException, which stops binding part-way: fields assigned
   * before it stay set and no later listener is attached.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it is looked up, cast into the fragment
    // field, copied into the private field and given a listener.
    View view;
    // findRequiredViewAsType does lookup and cast in one call; the quoted description only feeds
    // the exception message if the view is absent or of another type.
    target.tv_node_name = Utils.findRequiredViewAsType(source, R.id.tv_node_name, "field 'tv_node_name'", TextView.class);
    target.tv_content_title = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tv_content_title'", TextView.class);
    // Clickable views are fetched as plain View first, because the same instance must both be cast
    // into the typed field and receive the listener.
    view = Utils.findRequiredView(source, R.id.banner, "field 'banner' and method 'onViewClicked'");
    target.banner = Utils.castView(view, R.id.banner, "field 'banner'", Banner.class);
    view7f08005c = view;
    // The anonymous listener captures the final target parameter, not this.target, so it keeps a
    // strong reference to the fragment until unbind() removes it. The debouncing base class drops
    // further clicks that arrive while one is still being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards to the same onViewClicked(View), so that method must tell
        // sources apart by v, for example by its ID.
        target.onViewClicked(v);
      }
    });
    target.tv_cpu = Utils.findRequiredViewAsType(source, R.id.tv_cpu, "field 'tv_cpu'", TextView.class);
    target.tv_gpu = Utils.findRequiredViewAsType(source, R.id.tv_gpu, "field 'tv_gpu'", TextView.class);
    target.tv_ram = Utils.findRequiredViewAsType(source, R.id.tv_ram, "field 'tv_ram'", TextView.class);
    target.tv_zhekou_price = Utils.findRequiredViewAsType(source, R.id.tv_zhekou_price, "field 'tv_zhekou_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_new, "field 'll_change_new' and method 'onViewClicked'");
    target.ll_change_new = Utils.castView(view, R.id.ll_change_new, "field 'll_change_new'", LinearLayout.class);
    view7f0801f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_one, "field 'll_one' and method 'onViewClicked'");
    target.ll_one = Utils.castView(view, R.id.ll_one, "field 'll_one'", LinearLayout.class);
    view7f080210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_two, "field 'll_two' and method 'onViewClicked'");
    target.ll_two = Utils.castView(view, R.id.ll_two, "field 'll_two'", LinearLayout.class);
    view7f080232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_three, "field 'll_three' and method 'onViewClicked'");
    target.ll_three = Utils.castView(view, R.id.ll_three, "field 'll_three'", LinearLayout.class);
    view7f08022b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These display-only views get no listener and no private copy, so unbind() only nulls their
    // fragment fields.
    target.iv_glob_one = Utils.findRequiredViewAsType(source, R.id.iv_glob_one, "field 'iv_glob_one'", ImageView.class);
    target.iv_glob_two = Utils.findRequiredViewAsType(source, R.id.iv_glob_two, "field 'iv_glob_two'", ImageView.class);
    target.iv_glob_three = Utils.findRequiredViewAsType(source, R.id.iv_glob_three, "field 'iv_glob_three'", ImageView.class);
    target.tv_bz = Utils.findRequiredViewAsType(source, R.id.tv_bz, "field 'tv_bz'", TextView.class);
    target.tv_zy = Utils.findRequiredViewAsType(source, R.id.tv_zy, "field 'tv_zy'", TextView.class);
    target.tv_zx = Utils.findRequiredViewAsType(source, R.id.tv_zx, "field 'tv_zx'", TextView.class);
    // The field name differs from the layout ID: bannerViewPager is bound to R.id.banner_new and
    // typed as BannerViewPager, separate from the Banner bound to R.id.banner above.
    target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.banner_new, "field 'bannerViewPager'", BannerViewPager.class);
    view = Utils.findRequiredView(source, R.id.cpu, "field 'cpu' and method 'onViewClicked'");
    // The cast to DrawableTextView fails with IllegalStateException if the layout places another
    // view type at this ID.
    target.cpu = Utils.castView(view, R.id.cpu, "field 'cpu'", DrawableTextView.class);
    view7f0800b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xianka, "field 'xianka' and method 'onViewClicked'");
    target.xianka = Utils.castView(view, R.id.xianka, "field 'xianka'", DrawableTextView.class);
    view7f08056b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.neicui, "field 'neicui' and method 'onViewClicked'");
    target.neicui = Utils.castView(view, R.id.neicui, "field 'neicui'", DrawableTextView.class);
    view7f080285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.peizhi, "field 'peizhi' and method 'onViewClicked'");
    // Unlike its DrawableTextView neighbours, peizhi is a LinearLayout, so its whole row is the
    // click target.
    target.peizhi = Utils.castView(view, R.id.peizhi, "field 'peizhi'", LinearLayout.class);
    view7f0802a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'onViewClicked'");
    target.time = Utils.castView(view, R.id.time, "field 'time'", DrawableTextView.class);
    view7f080396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu, "field 'kefu' and method 'onViewClicked'");
    target.kefu = Utils.castView(view, R.id.kefu, "field 'kefu'", DrawableTextView.class);
    view7f0801b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Field qqQun is camel-cased while its ID is qq_qun; it is a different view from tv_qq_qun
    // bound further down.
    view = Utils.findRequiredView(source, R.id.qq_qun, "field 'qqQun' and method 'onViewClicked'");
    target.qqQun = Utils.castView(view, R.id.qq_qun, "field 'qqQun'", DrawableTextView.class);
    view7f0802e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gongzhonghao, "field 'gongzhonghao' and method 'onViewClicked'");
    target.gongzhonghao = Utils.castView(view, R.id.gongzhonghao, "field 'gongzhonghao'", DrawableTextView.class);
    view7f08010c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.competr_adress, "field 'competrAdress' and method 'onViewClicked'");
    target.competrAdress = Utils.castView(view, R.id.competr_adress, "field 'competrAdress'", DrawableTextView.class);
    view7f0800ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_qq_qun, tv_count_paidui and tv_price are display-only text fields next to the clickable
    // rows and get no listener.
    target.tv_qq_qun = Utils.findRequiredViewAsType(source, R.id.tv_qq_qun, "field 'tv_qq_qun'", TextView.class);
    target.tv_count_paidui = Utils.findRequiredViewAsType(source, R.id.tv_count_paidui, "field 'tv_count_paidui'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shangji, "field 'shangji' and method 'onViewClicked'");
    target.shangji = Utils.castView(view, R.id.shangji, "field 'shangji'", DrawableTextView.class);
    view7f08034c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // paidui is the only view bound to two handlers, the no-argument onViewClicked() and
    // onViewClicked(View). The description string names both methods.
    view = Utils.findRequiredView(source, R.id.paidui, "field 'paidui', method 'onViewClicked', and method 'onViewClicked'");
    // paidui is a FrameLayout, so a tap anywhere inside it, where no child consumes it first,
    // reaches this listener.
    target.paidui = Utils.castView(view, R.id.paidui, "field 'paidui'", FrameLayout.class);
    view7f08029c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each accepted click runs both overloads in this order: the no-argument one first, then
        // the View one, so state it sets is visible to the second call.
        target.onViewClicked();
        target.onViewClicked(v);
      }
    });
    target.tv_zhouka_price = Utils.findRequiredViewAsType(source, R.id.tv_zhouka_price, "field 'tv_zhouka_price'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_xiufu, "field 'iv_xiufu' and method 'onViewClicked'");
    // iv_xiufu and iv_zhuxiao below are ImageViews used as click targets, each with its own
    // private copy for unbind().
    target.iv_xiufu = Utils.castView(view, R.id.iv_xiufu, "field 'iv_xiufu'", ImageView.class);
    view7f0801ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zhuxiao, "field 'iv_zhuxiao' and method 'onViewClicked'");
    target.iv_zhuxiao = Utils.castView(view, R.id.iv_zhuxiao, "field 'iv_zhuxiao'", ImageView.class);
    view7f0801ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views, through ll_tt, are display-only; binding ends here, and the fragment
    // fields may be used only from this point until unbind().
    target.tv_guaji_tishi = Utils.findRequiredViewAsType(source, R.id.tv_guaji_tishi, "field 'tv_guaji_tishi'", TextView.class);
    target.tv_qu = Utils.findRequiredViewAsType(source, R.id.tv_qu, "field 'tv_qu'", TextView.class);
    target.tv_jine = Utils.findRequiredViewAsType(source, R.id.tv_jine, "field 'tv_jine'", TextView.class);
    target.tv_wenhao = Utils.findRequiredViewAsType(source, R.id.tv_wenhao, "field 'tv_wenhao'", TextView.class);
    target.tv_go = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tv_go'", TextView.class);
    target.ll_tt = Utils.findRequiredViewAsType(source, R.id.ll_tt, "field 'll_tt'", LinearLayout.class);
  }

  /**
   * Must be called once per binding. The fragment's view fields are unusable afterwards, so
   * fragment code reading them after unbind() sees null.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind() fails fast here rather than dereferencing the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so a call that throws part-way still leaves this binding
    // marked as cleared.
    this.target = null;

    // Dropping the fragment's references lets the view tree be collected even if the fragment
    // object itself outlives it. All 42 bound fields are cleared, clickable or not.
    target.tv_node_name = null;
    target.tv_content_title = null;
    target.banner = null;
    target.tv_cpu = null;
    target.tv_gpu = null;
    target.tv_ram = null;
    target.tv_zhekou_price = null;
    target.ll_change_new = null;
    target.ll_one = null;
    target.ll_two = null;
    target.ll_three = null;
    target.iv_glob_one = null;
    target.iv_glob_two = null;
    target.iv_glob_three = null;
    target.tv_bz = null;
    target.tv_zy = null;
    target.tv_zx = null;
    target.bannerViewPager = null;
    target.cpu = null;
    target.xianka = null;
    target.neicui = null;
    target.peizhi = null;
    target.time = null;
    target.kefu = null;
    target.qqQun = null;
    target.gongzhonghao = null;
    target.competrAdress = null;
    target.tv_qq_qun = null;
    target.tv_count_paidui = null;
    target.tv_price = null;
    target.shangji = null;
    target.paidui = null;
    target.tv_zhouka_price = null;
    target.tv_end_time = null;
    target.iv_xiufu = null;
    target.iv_zhuxiao = null;
    target.tv_guaji_tishi = null;
    target.tv_qu = null;
    target.tv_jine = null;
    target.tv_wenhao = null;
    target.tv_go = null;
    target.ll_tt = null;

    // Listeners are removed through the private copies because the fragment fields were nulled
    // above. Removing each listener also releases the target reference that the anonymous listener
    // captured.
    view7f08005c.setOnClickListener(null);
    view7f08005c = null;
    view7f0801f8.setOnClickListener(null);
    view7f0801f8 = null;
    view7f080210.setOnClickListener(null);
    view7f080210 = null;
    view7f080232.setOnClickListener(null);
    view7f080232 = null;
    view7f08022b.setOnClickListener(null);
    view7f08022b = null;
    view7f0800b8.setOnClickListener(null);
    view7f0800b8 = null;
    view7f08056b.setOnClickListener(null);
    view7f08056b = null;
    view7f080285.setOnClickListener(null);
    view7f080285 = null;
    view7f0802a4.setOnClickListener(null);
    view7f0802a4 = null;
    view7f080396.setOnClickListener(null);
    view7f080396 = null;
    view7f0801b1.setOnClickListener(null);
    view7f0801b1 = null;
    view7f0802e0.setOnClickListener(null);
    view7f0802e0 = null;
    view7f08010c.setOnClickListener(null);
    view7f08010c = null;
    view7f0800ae.setOnClickListener(null);
    view7f0800ae = null;
    view7f08034c.setOnClickListener(null);
    view7f08034c = null;
    // One removal covers both paidui handlers, since they share a single listener object.
    view7f08029c.setOnClickListener(null);
    view7f08029c = null;
    view7f0801ab.setOnClickListener(null);
    view7f0801ab = null;
    view7f0801ad.setOnClickListener(null);
    // After this line no field of the binding or of the fragment refers to a bound view.
    view7f0801ad = null;
  }
}
