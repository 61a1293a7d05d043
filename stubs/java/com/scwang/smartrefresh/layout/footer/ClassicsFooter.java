/*
 * Stand-in for SmartRefreshLayout 1.1's ClassicsFooter (com.scwang.smartrefresh, jcenter only, not
 * served here): the load-more footer, a line of text telling its state.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {
    private static final String REFRESH_FOOTER_PULLING = "上拉加载更多";
    private static final String REFRESH_FOOTER_LOADING = "正在加载...";
    /** Shown once a load is finished; shared by every footer, and the app may change it. */
    public static String REFRESH_FOOTER_FINISH = "加载完成";

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(Color.parseColor("#666666"));
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        setMinHeight(height);
        onPulling();
    }

    public void onPulling() {
        setText(REFRESH_FOOTER_PULLING);
    }

    public void onLoading() {
        setText(REFRESH_FOOTER_LOADING);
    }

    public void onFinish() {
        setText(REFRESH_FOOTER_FINISH);
    }
}
