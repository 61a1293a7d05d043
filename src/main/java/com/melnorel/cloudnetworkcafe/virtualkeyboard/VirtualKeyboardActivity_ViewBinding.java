/*
 * Connects views in VirtualKeyboardActivity's layout to the activity's fields and sends clicks
 * from many of those views to the one handler, onViewClicked. The constructor finds each view
 * under a root view by id. It casts the view when the activity has a typed field for it, and it
 * attaches a debouncing click listener when the view is clickable. A private reference to each
 * clickable view is kept so that unbind() can later detach its listener and clear the activity's
 * fields. The constructor must run after the layout is inflated, and unbind() may be called only
 * once per binding.
 */
package com.melnorel.cloudnetworkcafe.virtualkeyboard;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements Unbinder so the activity can keep this object and release every binding with a single
 * unbind() call.
 */
public class VirtualKeyboardActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity; unbind() sets it to null and then treats null as the sign that the
     * bindings were already cleared.
     */
    private VirtualKeyboardActivity target;

    /**
     * The view7f… fields keep each clickable view so unbind() can remove its listener; several of
     * these views have no field on the activity, so these are their only references here.
     */
    private View view7f0801a8;

    private View view7f080240;

    private View view7f08023b;

    private View view7f080200;

    private View view7f08021e;

    private View view7f080233;

    private View view7f080481;

    private View view7f0804f7;

    private View view7f0804e7;

    private View view7f080246;

    private View view7f080244;

    private View view7f0800ff;

    private View view7f080100;

    private View view7f080101;

    private View view7f0804c3;

    private View view7f080152;

    private View view7f08015c;

    private View view7f0801a5;

    private View view7f080142;

    /**
     * Uses the window's decor view as the search root, so setContentView must already have run or
     * the required lookups below will throw.
     */
    public VirtualKeyboardActivity_ViewBinding(VirtualKeyboardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against an explicit root, so any view that contains every listed id can be used.
     */
    public VirtualKeyboardActivity_ViewBinding(final VirtualKeyboardActivity target, View source) {
        this.target = target;

        // Reused for each view that is both assigned and clickable, so the view is looked up only
        // once before it is cast and given a listener.
        View view;
        // Each required lookup throws IllegalStateException if the id is missing under source or
        // the view has the wrong class; the quoted text names the field in that error.
        target.mRcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'mRcvContent'", RecyclerView.class);
        target.fresh = Utils.findRequiredViewAsType(source, R.id.fresh, "field 'fresh'", SmartRefreshLayout.class);
        // The description lists both the field and the method, so a missing iv_vk reports both
        // uses in a single error.
        view = Utils.findRequiredView(source, R.id.iv_vk, "field 'iv_vk' and method 'onViewClicked'");
        target.iv_vk = Utils.castView(view, R.id.iv_vk, "field 'iv_vk'", ImageView.class);
        view7f0801a8 = view;
        // Every listener in this constructor forwards to the same onViewClicked, so that method
        // has to tell the sources apart by the id of clickedView; the anonymous class captures
        // target, which is why unbind() detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These views are assigned but get no listener here; the activity only reads them or
        // changes them.
        target.lltConfigurationList = Utils.findRequiredViewAsType(source, R.id.llt_configurationList, "field 'lltConfigurationList'", LinearLayout.class);
        target.tvConfigurationList = Utils.findRequiredViewAsType(source, R.id.tv_configurationList, "field 'tvConfigurationList'", TextView.class);
        target.lltFavorite = Utils.findRequiredViewAsType(source, R.id.llt_favorite, "field 'lltFavorite'", LinearLayout.class);
        target.tvFavorite = Utils.findRequiredViewAsType(source, R.id.tv_favorite, "field 'tvFavorite'", TextView.class);
        target.lltMe = Utils.findRequiredViewAsType(source, R.id.llt_me, "field 'lltMe'", LinearLayout.class);
        target.tvMe = Utils.findRequiredViewAsType(source, R.id.tv_me, "field 'tvMe'", TextView.class);
        target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_searchContent, "field 'etSearchContent'", EditText.class);
        target.tvKeyboardInfo = Utils.findRequiredViewAsType(source, R.id.tv_keyboardInfo, "field 'tvKeyboardInfo'", TextView.class);
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
        // lltLike is clickable while ivLike above is only assigned, so taps are caught on the
        // container and not on the icon.
        view = Utils.findRequiredView(source, R.id.llt_like, "field 'lltLike' and method 'onViewClicked'");
        target.lltLike = Utils.castView(view, R.id.llt_like, "field 'lltLike'", LinearLayout.class);
        view7f080240 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The same pattern as like: ivCollect is assigned only, and its container lltCollect
        // receives the click.
        target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llt_collect, "field 'lltCollect' and method 'onViewClicked'");
        target.lltCollect = Utils.castView(view, R.id.llt_collect, "field 'lltCollect'", LinearLayout.class);
        view7f08023b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // ll_my is a plain field with no click handling, unlike the ll_edit, ll_remove and
        // ll_upload rows that follow.
        target.ll_my = Utils.findRequiredViewAsType(source, R.id.ll_my, "field 'll_my'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_edit, "field 'll_edit' and method 'onViewClicked'");
        target.ll_edit = Utils.castView(view, R.id.ll_edit, "field 'll_edit'", LinearLayout.class);
        view7f080200 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_remove, "field 'll_remove' and method 'onViewClicked'");
        target.ll_remove = Utils.castView(view, R.id.ll_remove, "field 'll_remove'", LinearLayout.class);
        view7f08021e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_upload, "field 'll_upload' and method 'onViewClicked'");
        target.ll_upload = Utils.castView(view, R.id.ll_upload, "field 'll_upload'", LinearLayout.class);
        view7f080233 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // tv_one, tv_two and tv_three are assigned as TextViews and also report clicks through
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_one, "field 'tv_one' and method 'onViewClicked'");
        target.tv_one = Utils.castView(view, R.id.tv_one, "field 'tv_one'", TextView.class);
        view7f080481 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_two, "field 'tv_two' and method 'onViewClicked'");
        target.tv_two = Utils.castView(view, R.id.tv_two, "field 'tv_two'", TextView.class);
        view7f0804f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_three, "field 'tv_three' and method 'onViewClicked'");
        target.tv_three = Utils.castView(view, R.id.tv_three, "field 'tv_three'", TextView.class);
        view7f0804e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Bound only for its click: no activity field is set, so view7f080246 is the sole
        // reference that unbind() can use to detach it.
        view = Utils.findRequiredView(source, R.id.llt_transparency, "method 'onViewClicked'");
        view7f080246 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // llt_quit follows the same click-only pattern, with no activity field.
        view = Utils.findRequiredView(source, R.id.llt_quit, "method 'onViewClicked'");
        view7f080244 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The flt_… views carry the clicks, while the llt_/tv_ views with matching names were
        // assigned earlier as plain fields.
        view = Utils.findRequiredView(source, R.id.flt_configurationList, "method 'onViewClicked'");
        view7f0800ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.flt_favorite, "method 'onViewClicked'");
        view7f080100 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.flt_me, "method 'onViewClicked'");
        view7f080101 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // tv_search is click-only; etSearchContent was assigned earlier as a plain field.
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        view7f0804c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The remaining image views, iv_createMyKeyboard, iv_edit, iv_use and
        // iv_backToKeyboardTypeList, are click-only in the same way, each kept in its own view7f…
        // field.
        view = Utils.findRequiredView(source, R.id.iv_createMyKeyboard, "method 'onViewClicked'");
        view7f080152 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onViewClicked'");
        view7f08015c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_use, "method 'onViewClicked'");
        view7f0801a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_backToKeyboardTypeList, "method 'onViewClicked'");
        view7f080142 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Releases every binding; a second call throws IllegalStateException because target is already
     * null.
     */
    @Override
    public void unbind() {
        VirtualKeyboardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before any other work, so a nested or repeated call fails at the check
        // above rather than running twice.
        this.target = null;

        // After this the activity's view fields are null, so activity code that runs after
        // unbind() must not use them.
        target.mRcvContent = null;
        target.fresh = null;
        target.iv_vk = null;
        target.lltConfigurationList = null;
        target.tvConfigurationList = null;
        target.lltFavorite = null;
        target.tvFavorite = null;
        target.lltMe = null;
        target.tvMe = null;
        target.etSearchContent = null;
        target.tvKeyboardInfo = null;
        target.ivLike = null;
        target.lltLike = null;
        target.ivCollect = null;
        target.lltCollect = null;
        target.ll_my = null;
        target.ll_edit = null;
        target.ll_remove = null;
        target.ll_upload = null;
        target.tv_one = null;
        target.tv_two = null;
        target.tv_three = null;

        // Each listener is detached before its reference is dropped, so the views no longer hold
        // listeners that capture the activity.
        view7f0801a8.setOnClickListener(null);
        view7f0801a8 = null;
        view7f080240.setOnClickListener(null);
        view7f080240 = null;
        view7f08023b.setOnClickListener(null);
        view7f08023b = null;
        view7f080200.setOnClickListener(null);
        view7f080200 = null;
        view7f08021e.setOnClickListener(null);
        view7f08021e = null;
        view7f080233.setOnClickListener(null);
        view7f080233 = null;
        view7f080481.setOnClickListener(null);
        view7f080481 = null;
        view7f0804f7.setOnClickListener(null);
        view7f0804f7 = null;
        view7f0804e7.setOnClickListener(null);
        view7f0804e7 = null;
        view7f080246.setOnClickListener(null);
        view7f080246 = null;
        view7f080244.setOnClickListener(null);
        view7f080244 = null;
        view7f0800ff.setOnClickListener(null);
        view7f0800ff = null;
        view7f080100.setOnClickListener(null);
        view7f080100 = null;
        view7f080101.setOnClickListener(null);
        view7f080101 = null;
        view7f0804c3.setOnClickListener(null);
        view7f0804c3 = null;
        view7f080152.setOnClickListener(null);
        view7f080152 = null;
        view7f08015c.setOnClickListener(null);
        view7f08015c = null;
        view7f0801a5.setOnClickListener(null);
        view7f0801a5 = null;
        // The last click-only view is released here.
        view7f080142.setOnClickListener(null);
        view7f080142 = null;
    }
}
