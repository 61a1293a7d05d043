package com.melnorel.cloudnetworkcafe.yuncomputer.virtual_controller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * A button of the on-screen game controller: pressed (click), held (long click) and released.
 * It shows its text or icon on a rounded plate that lights up while pressed.
 */
public class DigitalButton extends View {

    private final List<DigitalButtonListener> mListeners = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private String mText;
    private Drawable mIcon;

    private final Runnable mLongClick = new Runnable() {
        @Override
        public void run() {
            for (DigitalButtonListener listener : mListeners) {
                listener.onLongClick();
            }
        }
    };

    /**
     * elementCode and layer place the button in a controller layout; this pad lays its buttons
     * out itself.
     */
    public DigitalButton(int elementCode, int layer, Context context, String text) {
        super(context);
        setContentDescription(text);
    }

    public void setText(String text) {
        this.mText = text;
        invalidate();
    }

    /**
     * -1: no icon.
     */
    public void setIcon(int resId) {
        this.mIcon = resId == -1 ? null : getContext().getResources().getDrawable(resId);
        invalidate();
    }

    public void addDigitalButtonListener(DigitalButtonListener listener) {
        mListeners.add(listener);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float corner = Math.min(getWidth(), getHeight()) / 4f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(isPressed() ? 0xCCFFCF2D : 0x66FFFFFF);
        canvas.drawRoundRect(mRect, corner, corner, mPaint);
        if (mIcon != null) {
            mIcon.setBounds(0, 0, getWidth(), getHeight());
            mIcon.draw(canvas);
        }
        if (mText != null) {
            mPaint.setColor(Color.BLACK);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(Math.min(getWidth(), getHeight()) / 3f);
            canvas.drawText(mText, getWidth() / 2f, (getHeight() - mPaint.ascent() - mPaint.descent()) / 2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                for (DigitalButtonListener listener : mListeners) {
                    listener.onClick();
                }
                postDelayed(mLongClick, ViewConfiguration.getLongPressTimeout());
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(mLongClick);
                setPressed(false);
                for (DigitalButtonListener listener : mListeners) {
                    listener.onRelease();
                }
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    public interface DigitalButtonListener {

        void onClick();

        void onRelease();

        void onLongClick();
    }
}
