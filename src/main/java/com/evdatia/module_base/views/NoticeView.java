/*
 * ViewFlipper that shows one-line notices, each a TextView built by addNotice, every 3000 ms. Each
 * new notice slides up from below while the old one leaves at the top. Rotation begins only when a
 * caller invokes ViewFlipper's startFlipping.
 */
package com.evdatia.module_base.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 滚动公告（排队插队提示）：每条一行，startFlipping() 后每 3 秒向上换一条。
 */
public class NoticeView extends ViewFlipper {

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        // Y values are fractions of the view's own height. The incoming notice moves from 1 (one
        // height below) to 0, and the outgoing one from 0 to -1, each over 500 ms.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    /**
     * Replaces the shown notices with these.
     */
    public void addNotice(List<String> notices) {
        // Existing views are removed first, so each call replaces the notices rather than
        // appending; an empty list leaves the flipper blank.
        removeAllViews();
        for (String notice : notices) {
            TextView textView = new TextView(getContext());
            textView.setText(notice);
            textView.setSingleLine();
            // Long notices are cut to one line with a trailing ellipsis.
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            addView(textView);
        }
    }
}
