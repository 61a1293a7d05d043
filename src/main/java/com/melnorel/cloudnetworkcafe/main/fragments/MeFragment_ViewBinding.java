/*
 * Connects a MeFragment to the views inside a layout hierarchy. The constructor looks up each
 * required id under the given root view, stores the typed views in the fragment's fields and
 * attaches click listeners that all forward to the fragment's single onViewClicked handler. Every
 * view that gets a listener is also kept in this binder's own fields so that unbind can find it
 * again. Construct first, then call unbind at most once: it nulls the fragment's bound fields, and
 * a second call throws. Lookups and casts go through ButterKnife's Utils, which throw
 * IllegalStateException naming the field or method when an id is missing or the view has the wrong
 * type.
 */
package com.melnorel.cloudnetworkcafe.main.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;
import com.evdatia.module_base.views.DrawableTextView;

/**
 * Implements Unbinder; its unbind reverses what the constructor set up on both the fragment and
 * the views.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is non-null from construction until the first unbind, and unbind uses
   * its nullness to detect a repeated call.
   */
  private MeFragment target;

  /**
   * Each of these View fields holds one view that received a click listener, whether or not the
   * fragment also has a field for it, so unbind can detach that listener. They are set only in the
   * constructor and nulled only in unbind.
   */
  private View tuView;

  private View ivMessageView;

  private View touxiangView;

  private View shichangView;

  private View mianfeishichangView;

  private View buyCardView;

  private View weixinhaoView;

  private View weixinView;

  private View bangdingView;

  private View newssView;

  private View mesageView;

  private View viewoneView;

  private View opinionsView;

  private View fankuiView;

  private View viewtwoView;

  private View aboutsView;

  private View aboutmeView;

  private View viewthreeView;

  private View tuichuView;

  private View tvNameView;

  private View tvGoVipView;

  private View llInviteFriendsView;

  private View llTaskCenterView;

  private View llPropsMallView;

  private View llWatchGiftPackView;

  private View rlHelpCenterView;

  private View rlQqView;

  private View rlAboutUsView;

  private View ivPingjiaView;

  /**
   * From here on the fields belong to views that exist only for their listeners: the constructor
   * never stores these views in any fragment field.
   */
  private View llNewMoneyView;

  private View shareView;

  private View ivShareView;

  private View llChoujiangView;

  private View llChangeCodeView;

  private View llDayCardView;

  private View llJifenView;

  private View llRechargeView;

  private View rlFeedBackView;

  private View rlInviteView;

  private View llGotoPersonView;

  /**
   * All lookups run against source, whose hierarchy must contain every id used here. Each lookup
   * is required, so a layout lacking any one of them makes construction throw.
   */
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    // Saved so that unbind can reach the fragment later; the listeners below capture the target
    // parameter directly rather than reading this field.
    this.target = target;

    // findRequiredViewAsType combines lookup and cast. The quoted string only names the member in
    // the exception message when the id is absent or the view is not a RecyclerView.
    target.rv_horizontal = Utils.findRequiredViewAsType(source, R.id.rv_horizontal, "field 'rv_horizontal'", RecyclerView.class);
    target.ll_imag = Utils.findRequiredViewAsType(source, R.id.ll_imag, "field 'll_imag'", LinearLayout.class);
    // Scratch variable reused by every clickable block. It carries the raw view from the lookup to
    // the cast, the binder field and the listener, then is overwritten by the next lookup.
    View view;
    // Clickable views are first fetched untyped because the same View object feeds both the
    // fragment field, after a cast, and the listener, which needs no cast.
    view = Utils.findRequiredView(source, R.id.tu, "field 'tu' and method 'onViewClicked'");
    target.tu = Utils.castView(view, R.id.tu, "field 'tu'", ImageView.class);
    // Kept on the binder instead of being read back from target.tu, so unbind can still detach the
    // listener after it has already nulled the fragment's field.
    tuView = view;
    // DebouncingOnClickListener clears a static flag shared by every such listener and posts its
    // re-enable to the main thread before calling doClick. A second click on any bound view that
    // arrives before that posted task runs is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every handler in this constructor calls the same onViewClicked and passes the clicked
        // view, so that argument is the only thing that tells one source from another.
        target.onViewClicked(clicked);
      }
    });
    // These five ImageViews, like the other findRequiredViewAsType bindings, get no listener.
    // Nothing about them is kept on the binder, and unbind only nulls their fragment fields.
    target.iv_one = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iv_one'", ImageView.class);
    target.iv_two = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'iv_two'", ImageView.class);
    target.iv_three = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'iv_three'", ImageView.class);
    target.iv_four = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'iv_four'", ImageView.class);
    target.iv_five = Utils.findRequiredViewAsType(source, R.id.iv_five, "field 'iv_five'", ImageView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.tv_vip_count = Utils.findRequiredViewAsType(source, R.id.tv_vip_count, "field 'tv_vip_count'", TextView.class);
    // iv_message takes the same four steps as tu: an untyped lookup, a cast into the fragment
    // field, a record on the binder, and the debounced listener.
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'iv_message' and method 'onViewClicked'");
    target.iv_message = Utils.castView(view, R.id.iv_message, "field 'iv_message'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_new_time = Utils.findRequiredViewAsType(source, R.id.tv_new_time, "field 'tv_new_time'", TextView.class);
    target.tv_coin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tv_coin'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tv_yundou = Utils.findRequiredViewAsType(source, R.id.tv_yundou, "field 'tv_yundou'", TextView.class);
    view = Utils.findRequiredView(source, R.id.touxiang, "field 'touxiang' and method 'onViewClicked'");
    target.touxiang = Utils.castView(view, R.id.touxiang, "field 'touxiang'", ImageView.class);
    touxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shichang, "field 'shichang' and method 'onViewClicked'");
    target.shichang = Utils.castView(view, R.id.shichang, "field 'shichang'", ImageView.class);
    shichangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mianfeishichang, "field 'mianfeishichang' and method 'onViewClicked'");
    // Clicks are not limited to images: this TextView, and the layouts and plain Views further
    // down, all route to the same handler.
    target.mianfeishichang = Utils.castView(view, R.id.mianfeishichang, "field 'mianfeishichang'", TextView.class);
    mianfeishichangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_card, "field 'buy_card' and method 'onViewClicked'");
    target.buy_card = Utils.castView(view, R.id.buy_card, "field 'buy_card'", ImageView.class);
    buyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixinhao, "field 'weixinhao' and method 'onViewClicked'");
    target.weixinhao = Utils.castView(view, R.id.weixinhao, "field 'weixinhao'", ImageView.class);
    weixinhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin, "field 'weixin' and method 'onViewClicked'");
    target.weixin = Utils.castView(view, R.id.weixin, "field 'weixin'", TextView.class);
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bangding, "field 'bangding' and method 'onViewClicked'");
    target.bangding = Utils.castView(view, R.id.bangding, "field 'bangding'", TextView.class);
    bangdingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.newss, "field 'newss' and method 'onViewClicked'");
    // Cast to the DrawableTextView class imported from the base module; a view of any other class
    // at this id makes castView throw.
    target.newss = Utils.castView(view, R.id.newss, "field 'newss'", DrawableTextView.class);
    newssView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mesage, "field 'mesage' and method 'onViewClicked'");
    target.mesage = Utils.castView(view, R.id.mesage, "field 'mesage'", ImageView.class);
    mesageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewone, "field 'viewone' and method 'onViewClicked'");
    // No cast here: the fragment field takes a plain View, so any kind of view at this id is
    // accepted. viewtwo and viewthree below do the same.
    target.viewone = view;
    viewoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.opinions, "field 'opinions' and method 'onViewClicked'");
    target.opinions = Utils.castView(view, R.id.opinions, "field 'opinions'", DrawableTextView.class);
    opinionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fankui, "field 'fankui' and method 'onViewClicked'");
    target.fankui = Utils.castView(view, R.id.fankui, "field 'fankui'", ImageView.class);
    fankuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewtwo, "field 'viewtwo' and method 'onViewClicked'");
    target.viewtwo = view;
    viewtwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.abouts, "field 'abouts' and method 'onViewClicked'");
    target.abouts = Utils.castView(view, R.id.abouts, "field 'abouts'", DrawableTextView.class);
    aboutsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutme, "field 'aboutme' and method 'onViewClicked'");
    target.aboutme = Utils.castView(view, R.id.aboutme, "field 'aboutme'", ImageView.class);
    aboutmeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewthree, "field 'viewthree' and method 'onViewClicked'");
    target.viewthree = view;
    viewthreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuichu, "field 'tuichu' and method 'onViewClicked'");
    // This Button's click goes through the same debounced path as all the other clickable views.
    target.tuichu = Utils.castView(view, R.id.tuichu, "field 'tuichu'", Button.class);
    tuichuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The layout id and the fragment field name differ here (tv_name against mTvName). The
    // description string uses the field name, and that name is what a missing-view error reports.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onViewClicked'");
    target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Each lookup is independent of the others. Reordering these statements changes only which
    // missing id is reported first and what was already bound when that happens.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'mTvReadCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_vip, "field 'tv_go_vip' and method 'onViewClicked'");
    target.tv_go_vip = Utils.castView(view, R.id.tv_go_vip, "field 'tv_go_vip'", TextView.class);
    tvGoVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rl_vip = Utils.findRequiredViewAsType(source, R.id.rl_vip, "field 'rl_vip'", RelativeLayout.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_invite_friends, "field 'll_invite_friends' and method 'onViewClicked'");
    target.ll_invite_friends = Utils.castView(view, R.id.ll_invite_friends, "field 'll_invite_friends'", LinearLayout.class);
    llInviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task_center, "field 'll_task_center' and method 'onViewClicked'");
    target.ll_task_center = Utils.castView(view, R.id.ll_task_center, "field 'll_task_center'", LinearLayout.class);
    llTaskCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_props_mall, "field 'll_props_mall' and method 'onViewClicked'");
    target.ll_props_mall = Utils.castView(view, R.id.ll_props_mall, "field 'll_props_mall'", LinearLayout.class);
    llPropsMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_watch_gift_pack, "field 'll_watch_gift_pack' and method 'onViewClicked'");
    target.ll_watch_gift_pack = Utils.castView(view, R.id.ll_watch_gift_pack, "field 'll_watch_gift_pack'", LinearLayout.class);
    llWatchGiftPackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help_center, "field 'rl_help_center' and method 'onViewClicked'");
    target.rl_help_center = Utils.castView(view, R.id.rl_help_center, "field 'rl_help_center'", RelativeLayout.class);
    rlHelpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qq, "field 'rl_qq' and method 'onViewClicked'");
    target.rl_qq = Utils.castView(view, R.id.rl_qq, "field 'rl_qq'", RelativeLayout.class);
    rlQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'rl_about_us' and method 'onViewClicked'");
    target.rl_about_us = Utils.castView(view, R.id.rl_about_us, "field 'rl_about_us'", RelativeLayout.class);
    rlAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ll_game_lately, view_invest and dian are fields only. Their descriptions lack "and method",
    // which matches the absence of a listener.
    target.ll_game_lately = Utils.findRequiredViewAsType(source, R.id.ll_game_lately, "field 'll_game_lately'", LinearLayout.class);
    target.view_invest = Utils.findRequiredViewAsType(source, R.id.view_invest, "field 'view_invest'", RelativeLayout.class);
    target.dian = Utils.findRequiredViewAsType(source, R.id.dian, "field 'dian'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_pingjia, "field 'iv_pingjia' and method 'onViewClicked'");
    target.iv_pingjia = Utils.castView(view, R.id.iv_pingjia, "field 'iv_pingjia'", ImageView.class);
    ivPingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here to the end, views are looked up only to attach a listener. The description names
    // just the method, no fragment field is set, and the binder field is the only reference this
    // class keeps.
    view = Utils.findRequiredView(source, R.id.ll_new_money, "method 'onViewClicked'");
    llNewMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choujiang, "method 'onViewClicked'");
    llChoujiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_code, "method 'onViewClicked'");
    llChangeCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_day_card, "method 'onViewClicked'");
    llDayCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jifen, "method 'onViewClicked'");
    llJifenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recharge, "method 'onViewClicked'");
    llRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feed_back, "method 'onViewClicked'");
    rlFeedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite, "method 'onViewClicked'");
    rlInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Last binding. If any earlier lookup had thrown, construction would have stopped before here:
    // the views bound so far keep their fragment fields and listeners, and no binder object exists
    // to unbind them.
    view = Utils.findRequiredView(source, R.id.ll_goto_person, "method 'onViewClicked'");
    llGotoPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Reverses the constructor in two passes. The first nulls the fragment's view fields; the second
   * detaches and drops each listener the binder recorded.
   */
  @Override
  public void unbind() {
    // Copied to a local because the field is cleared before the per-field work below.
    MeFragment target = this.target;
    // On a second call the field is already null, so this throws IllegalStateException before
    // reaching the view fields, which are already null too.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining steps, so the repeat check above still trips even if a later
    // line throws.
    this.target = null;

    // After these assignments the fragment holds no references into the bound hierarchy, and
    // fragment code that reads any of these fields after unbind gets null. The listener-only views
    // have no fragment field, so they do not appear in this list.
    target.rv_horizontal = null;
    target.ll_imag = null;
    target.tu = null;
    target.iv_one = null;
    target.iv_two = null;
    target.iv_three = null;
    target.iv_four = null;
    target.iv_five = null;
    target.iv_vip = null;
    target.tv_vip_count = null;
    target.iv_message = null;
    target.tv_new_time = null;
    target.tv_coin = null;
    target.tv_point = null;
    target.tv_yundou = null;
    target.touxiang = null;
    target.shichang = null;
    target.mianfeishichang = null;
    target.buy_card = null;
    target.weixinhao = null;
    target.weixin = null;
    target.bangding = null;
    target.newss = null;
    target.mesage = null;
    target.viewone = null;
    target.opinions = null;
    target.fankui = null;
    target.viewtwo = null;
    target.abouts = null;
    target.aboutme = null;
    target.viewthree = null;
    target.tuichu = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvReadCount = null;
    target.tv_go_vip = null;
    target.rl_vip = null;
    target.tv_hint = null;
    target.ll_invite_friends = null;
    target.ll_task_center = null;
    target.ll_props_mall = null;
    target.ll_watch_gift_pack = null;
    target.rl_help_center = null;
    target.rl_qq = null;
    target.rl_about_us = null;
    target.ll_game_lately = null;
    target.view_invest = null;
    target.dian = null;
    target.iv_pingjia = null;

    // Each anonymous listener captured the target fragment. A view that survives this call would
    // otherwise keep the fragment reachable and keep forwarding clicks to it.
    tuView.setOnClickListener(null);
    // Nulling the binder's own field drops its last reference to the view. The same
    // detach-then-null pair repeats for every recorded view.
    tuView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    touxiangView.setOnClickListener(null);
    touxiangView = null;
    shichangView.setOnClickListener(null);
    shichangView = null;
    mianfeishichangView.setOnClickListener(null);
    mianfeishichangView = null;
    buyCardView.setOnClickListener(null);
    buyCardView = null;
    weixinhaoView.setOnClickListener(null);
    weixinhaoView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    bangdingView.setOnClickListener(null);
    bangdingView = null;
    newssView.setOnClickListener(null);
    newssView = null;
    mesageView.setOnClickListener(null);
    mesageView = null;
    viewoneView.setOnClickListener(null);
    viewoneView = null;
    opinionsView.setOnClickListener(null);
    opinionsView = null;
    fankuiView.setOnClickListener(null);
    fankuiView = null;
    viewtwoView.setOnClickListener(null);
    viewtwoView = null;
    aboutsView.setOnClickListener(null);
    aboutsView = null;
    aboutmeView.setOnClickListener(null);
    aboutmeView = null;
    viewthreeView.setOnClickListener(null);
    viewthreeView = null;
    tuichuView.setOnClickListener(null);
    tuichuView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvGoVipView.setOnClickListener(null);
    tvGoVipView = null;
    llInviteFriendsView.setOnClickListener(null);
    llInviteFriendsView = null;
    llTaskCenterView.setOnClickListener(null);
    llTaskCenterView = null;
    llPropsMallView.setOnClickListener(null);
    llPropsMallView = null;
    llWatchGiftPackView.setOnClickListener(null);
    llWatchGiftPackView = null;
    rlHelpCenterView.setOnClickListener(null);
    rlHelpCenterView = null;
    rlQqView.setOnClickListener(null);
    rlQqView = null;
    rlAboutUsView.setOnClickListener(null);
    rlAboutUsView = null;
    ivPingjiaView.setOnClickListener(null);
    ivPingjiaView = null;
    // The listener-only views are released the same way. This is all the cleanup they need, since
    // the constructor gave the fragment no field for them.
    llNewMoneyView.setOnClickListener(null);
    llNewMoneyView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    llChoujiangView.setOnClickListener(null);
    llChoujiangView = null;
    llChangeCodeView.setOnClickListener(null);
    llChangeCodeView = null;
    llDayCardView.setOnClickListener(null);
    llDayCardView = null;
    llJifenView.setOnClickListener(null);
    llJifenView = null;
    llRechargeView.setOnClickListener(null);
    llRechargeView = null;
    rlFeedBackView.setOnClickListener(null);
    rlFeedBackView = null;
    rlInviteView.setOnClickListener(null);
    rlInviteView = null;
    // Last pair. Any view given a listener in the constructor needs both a binder field and a
    // matching pair here, or its listener stays attached after unbind.
    llGotoPersonView.setOnClickListener(null);
    llGotoPersonView = null;
  }
}
