/*
 * TextView that always reports itself as focused, so behavior that depends on focus, such as
 * marquee scrolling set on the view, runs even when another view holds focus.
 */
package com.melnorel.cloudnetworkcafe.main.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 作用:实现跑马灯效果
 */

public class MarqueeTextView extends TextView {


    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        //强制返回true
        return true;
    }
}
