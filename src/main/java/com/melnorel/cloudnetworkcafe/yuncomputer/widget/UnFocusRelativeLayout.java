package com.melnorel.cloudnetworkcafe.yuncomputer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that never takes focus, for itself or its children, so the keys laid over the
 * picture leave focus (and pointer capture) with the capture view.
 */
public class UnFocusRelativeLayout extends RelativeLayout {

    public UnFocusRelativeLayout(Context context) {
        super(context);
        unFocus();
    }

    public UnFocusRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        unFocus();
    }

    public UnFocusRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        unFocus();
    }

    public UnFocusRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        unFocus();
    }

    private void unFocus() {
        setFocusable(false);
        setFocusableInTouchMode(false);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }
}
