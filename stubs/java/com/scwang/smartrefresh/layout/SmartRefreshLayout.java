/*
 * Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh, jcenter only, not served here):
 * a vertical layout that shows its content child and, while load-more is on, a ClassicsFooter
 * below it (one given in the layout, or its own). Scrolling the content to its end, or tapping
 * the footer, starts a load: the OnLoadMoreListener is called once until finishLoadMore. The
 * app keeps pull-to-refresh off, so no refresh header is drawn.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    /** How long the finished text stays before the footer asks for more again. */
    private static final int FINISH_DURATION = 500;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ClassicsFooter footer;
    private View content;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean loading;

    /** Below Android 6 a view has no scroll listener of its own: the window's tells instead. */
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            onContentScrolled();
        }
    };

    private final Runnable backToPulling = new Runnable() {
        @Override
        public void run() {
            if (!loading) {
                footer.onPulling();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsFooter) {
                footer = (ClassicsFooter) child;
            } else if (content == null) {
                content = child;
            }
        }
        if (footer == null) {
            footer = new ClassicsFooter(getContext());
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (content != null) {
            // the content takes the room the footer leaves
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
            content.setLayoutParams(lp);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                content.setOnScrollChangeListener(new OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        onContentScrolled();
                    }
                });
            }
        }
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        updateFooter();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        mainHandler.removeCallbacks(backToPulling);
        super.onDetachedFromWindow();
    }

    private void onContentScrolled() {
        // the content was scrolled as far as it goes
        if (content != null && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            loadMore();
        }
    }

    private void loadMore() {
        if (!enableLoadMore || loading || onLoadMoreListener == null) {
            return;
        }
        loading = true;
        mainHandler.removeCallbacks(backToPulling);
        footer.onLoading();
        onLoadMoreListener.onLoadMore(this);
    }

    private void updateFooter() {
        if (footer != null) {
            footer.setVisibility(enableLoadMore ? VISIBLE : GONE);
        }
    }

    /** No refresh header is drawn, so a refresh never starts whatever this says. */
    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        updateFooter();
        return this;
    }

    /** A listener turns load-more on, unless the app has set it itself. */
    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        if (!manualLoadMore) {
            enableLoadMore = listener != null;
            updateFooter();
        }
        return this;
    }

    /** No refresh is ever running to be finished. */
    @Override
    public SmartRefreshLayout finishRefresh() {
        return this;
    }

    /** May be called from any thread: the footer shows it finished, then asks for more again. */
    @Override
    public SmartRefreshLayout finishLoadMore() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!loading) {
                    return;
                }
                loading = false;
                footer.onFinish();
                mainHandler.postDelayed(backToPulling, FINISH_DURATION);
            }
        });
        return this;
    }
}
