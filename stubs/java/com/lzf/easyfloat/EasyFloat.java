/*
 * Stand-in for EasyFloat 1.x (com.github.princekin-f:EasyFloat, JitPack only, not served here):
 * shows a layout floating over an activity, at the given location in screen pixels, in the
 * activity's decor view; it can be dragged, and settles as its SidePattern says. Floats are
 * known by tag: by default an activity's float by the activity's class name, the app's float
 * (ShowPattern.ALL_TIME) by "default". Showing a float under a tag that is in use replaces that
 * float. The calls without an activity act on the resumed activity's float. A float goes with
 * its activity's window.
 */
package com.lzf.easyfloat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps each shown float as a record in one static list, matched by whether it is the app float,
 * its tag and its weakly held activity. Builder.show removes any matching record first, inflates
 * the layout into a draggable FrameLayout placed by margins in the decor view, records it, then
 * hands the content to OnInvokeView. Lifecycle callbacks, registered once from the first with(),
 * track the resumed activity for the argument-less calls and drop records whose activity is
 * destroyed or gone. Unlike EasyFloat, which shows an ALL_TIME float through the WindowManager as
 * a system overlay above every activity once overlay permission is granted, this stub adds it to
 * the one activity's decor view, so it needs no permission and does not follow other activities.
 */
public class EasyFloat {
    private static final String APP_FLOAT_TAG = "default";

    private static final List<FloatRecord> FLOATS = new ArrayList<>();
    private static WeakReference<Activity> sResumedActivity = new WeakReference<>(null);
    private static boolean sLifecycleWatched;

    public static Builder with(Activity activity) {
        watchLifecycle(activity);
        return new Builder(activity);
    }

    /** Shows the resumed activity's float again. */
    public static void show() {
        setVisible(activityFloat(sResumedActivity.get(), null), true);
    }

    /** Hides the resumed activity's float; show() brings it back. */
    public static void hide() {
        setVisible(activityFloat(sResumedActivity.get(), null), false);
    }

    /** Removes the resumed activity's float. */
    public static void dismiss() {
        remove(activityFloat(sResumedActivity.get(), null));
    }

    public static void hide(Activity activity, String tag) {
        setVisible(activityFloat(activity, tag), false);
    }

    public static void dismissAppFloat() {
        remove(find(true, APP_FLOAT_TAG, null));
    }

    public static boolean appFloatIsShow() {
        FloatRecord record = find(true, APP_FLOAT_TAG, null);
        return record != null && record.view.getVisibility() == View.VISIBLE;
    }

    private static FloatRecord activityFloat(Activity activity, String tag) {
        if (activity == null) {
            return null;
        }
        return find(false, tag != null ? tag : activity.getComponentName().getClassName(), activity);
    }

    /** activity: the float's activity, or null for any. */
    private static FloatRecord find(boolean appFloat, String tag, Activity activity) {
        for (FloatRecord record : FLOATS) {
            if (record.appFloat == appFloat && record.tag.equals(tag)
                    && (activity == null || record.activity.get() == activity)) {
                return record;
            }
        }
        return null;
    }

    private static void setVisible(FloatRecord record, boolean visible) {
        if (record != null) {
            record.view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private static void remove(FloatRecord record) {
        if (record == null) {
            return;
        }
        FLOATS.remove(record);
        ViewGroup parent = (ViewGroup) record.view.getParent();
        if (parent != null) {
            parent.removeView(record.view);
        }
    }

    private static void watchLifecycle(Activity activity) {
        // the activity asking for a float is the one in front; the callbacks follow later ones
        sResumedActivity = new WeakReference<>(activity);
        if (sLifecycleWatched) {
            return;
        }
        sLifecycleWatched = true;
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                sResumedActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                for (Iterator<FloatRecord> it = FLOATS.iterator(); it.hasNext(); ) {
                    Activity owner = it.next().activity.get();
                    if (owner == null || owner == activity) {
                        it.remove();
                    }
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    private static class FloatRecord {
        final boolean appFloat;
        final String tag;
        final WeakReference<Activity> activity;
        final View view;

        FloatRecord(boolean appFloat, String tag, Activity activity, View view) {
            this.appFloat = appFloat;
            this.tag = tag;
            this.activity = new WeakReference<>(activity);
            this.view = view;
        }
    }

    public static class Builder {
        private final Activity activity;
        private String tag;
        private int layoutId;
        private OnInvokeView invokeView;
        private ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
        private SidePattern sidePattern = SidePattern.DEFAULT;
        private int x;
        private int y;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        /** Where the float's top left corner goes, in screen pixels. */
        public Builder setLocation(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public void show() {
            boolean appFloat = showPattern == ShowPattern.ALL_TIME;
            String floatTag = tag != null ? tag : appFloat ? APP_FLOAT_TAG : activity.getComponentName().getClassName();
            remove(find(appFloat, floatTag, appFloat ? null : activity));
            FloatLayout floatLayout = new FloatLayout(activity, sidePattern);
            View content = LayoutInflater.from(activity).inflate(layoutId, floatLayout, false);
            floatLayout.addView(content);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = x;
            lp.topMargin = y;
            ((ViewGroup) activity.getWindow().getDecorView()).addView(floatLayout, lp);
            FLOATS.add(new FloatRecord(appFloat, floatTag, activity, floatLayout));
            if (invokeView != null) {
                invokeView.invoke(content);
            }
        }
    }

    /** Holds the float's layout; a drag moves it, taps reach the layout's own views. */
    private static class FloatLayout extends FrameLayout {
        private final SidePattern sidePattern;
        private final int touchSlop;
        private float downX;
        private float downY;
        private int downLeft;
        private int downTop;

        FloatLayout(Context context, SidePattern sidePattern) {
            super(context);
            this.sidePattern = sidePattern;
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getRawX();
                downY = event.getRawY();
                LayoutParams lp = (LayoutParams) getLayoutParams();
                downLeft = lp.leftMargin;
                downTop = lp.topMargin;
                return false;
            }
            return event.getActionMasked() == MotionEvent.ACTION_MOVE
                    && Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > touchSlop;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            View parent = (View) getParent();
            LayoutParams lp = (LayoutParams) getLayoutParams();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    onInterceptTouchEvent(event);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    lp.leftMargin = clamp(downLeft + (int) (event.getRawX() - downX), parent.getWidth() - getWidth());
                    lp.topMargin = clamp(downTop + (int) (event.getRawY() - downY), parent.getHeight() - getHeight());
                    setLayoutParams(lp);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (sidePattern == SidePattern.RESULT_HORIZONTAL) {
                        boolean toLeft = lp.leftMargin + getWidth() / 2 < parent.getWidth() / 2;
                        lp.leftMargin = toLeft ? 0 : Math.max(parent.getWidth() - getWidth(), 0);
                        setLayoutParams(lp);
                    }
                    return true;
                default:
                    return true;
            }
        }

        private static int clamp(int value, int max) {
            return Math.max(0, Math.min(value, Math.max(max, 0)));
        }
    }
}
