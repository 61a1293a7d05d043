/*
 * Draws a translucent base circle with a white knob, and turns touches into stick positions and
 * tap events for every registered listener. Each down, move, up or cancel goes through move, which
 * scales the finger's offset from the centre by the view's inner radius, clamps it to the unit
 * circle, notifies listeners and redraws. A down within 250 ms of the previous lift counts as a
 * double click; its lift then sends a revoke after the stick has been re-centred.
 */
package com.melnorel.cloudnetworkcafe.yuncomputer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * On-screen analog stick. The finger's place in the circle is reported as x (right) and y (up),
 * each -1..1, and 0, 0 when the finger lifts. A tap is a click; a second tap soon after is a
 * double click, held until the finger lifts (revoke).
 */
public class AnalogStick extends View {

    /**
     * Measured from the last lift or cancel to the next down, in event-time milliseconds: a lift
     * at 1000 followed by a down at 1200 is a double click, a down at 1250 is not.
     */
    private static final long DOUBLE_CLICK_TIME = 250;

    private final List<AnalogStickListener> mListeners = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mStickX, mStickY;
    /**
     * Event time of the last lift or cancel; it starts at 0.
     */
    private long mLastUpTime;
    /**
     * Set by a double-click down, so that gesture's lift sends exactly one onRevoke.
     */
    private boolean mDoubleClicked;

    public AnalogStick(Context context, int elementId) {
        super(context);
        setId(elementId);
    }

    public AnalogStick(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * There is no duplicate check, so a listener added twice is called twice.
     */
    public void addAnalogStickListener(AnalogStickListener listener) {
        mListeners.add(listener);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x55FFFFFF);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
        mPaint.setColor(Color.WHITE);
        // The knob is half the base radius and its centre moves at most half the radius, so at
        // full tilt it touches the base edge; y is subtracted because screen y grows downward.
        canvas.drawCircle(getWidth() / 2f + mStickX * radius / 2, getHeight() / 2f - mStickY * radius / 2, radius / 2, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getEventTime() - mLastUpTime < DOUBLE_CLICK_TIME) {
                    // Listeners get onClick or onDoubleClick on the down, before that gesture's
                    // first onMovement.
                    mDoubleClicked = true;
                    for (AnalogStickListener listener : mListeners) {
                        listener.onDoubleClick();
                    }
                } else {
                    for (AnalogStickListener listener : mListeners) {
                        listener.onClick();
                    }
                }
                move(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                move(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastUpTime = event.getEventTime();
                // Lift and cancel re-centre the stick through move, so listeners receive
                // onMovement(0, 0) before any onRevoke.
                move(getWidth() / 2f, getHeight() / 2f);
                if (mDoubleClicked) {
                    mDoubleClicked = false;
                    for (AnalogStickListener listener : mListeners) {
                        listener.onRevoke();
                    }
                }
                break;
            default:
                break;
        }
        // Always true, so this view keeps receiving the rest of each gesture.
        return true;
    }

    private void move(float x, float y) {
        // At least 1, so a view with no size yet does not divide by zero.
        float radius = Math.max(1, Math.min(getWidth(), getHeight()) / 2f);
        // E.g. in a 200 x 200 view the radius is 100: a touch at (150, 50) gives x 0.5, y 0.5, and
        // a touch at (250, 100) gives 1.5, 0, which is then clamped to 1, 0.
        mStickX = (x - getWidth() / 2f) / radius;
        mStickY = (getHeight() / 2f - y) / radius;
        float length = (float) Math.hypot(mStickX, mStickY);
        // Dividing both values by the length keeps the direction; positions inside the circle pass
        // unchanged.
        if (length > 1) {
            mStickX /= length;
            mStickY /= length;
        }
        for (AnalogStickListener listener : mListeners) {
            listener.onMovement(mStickX, mStickY);
        }
        invalidate();
    }

    public interface AnalogStickListener {

        void onClick();

        void onDoubleClick();

        void onRevoke();

        void onMovement(float x, float y);
    }
}
