/*
 * AppCompatTextView subclass with only the XML constructor, so it is meant to be inflated from
 * layouts.
 */
package com.evdatia.module_base.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 带图标的文字按钮（首页、我的页面）：图标用 drawableTop/Left 等属性给出。
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
