package com.melnorel.cloudnetworkcafe.yuncomputer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A direction stick: the finger's angle from the centre is reported as one of 4 or 8 directions
 * (CENTER near the middle), between onStart when it touches and onFinish when it lifts. In
 * CALL_BACK_MODE_STATE_CHANGE a direction is reported only when it changes.
 */
public class RockerView extends View {

    private static final Direction[] DIRECTIONS_8 = {Direction.DIRECTION_RIGHT, Direction.DIRECTION_UP_RIGHT,
            Direction.DIRECTION_UP, Direction.DIRECTION_UP_LEFT, Direction.DIRECTION_LEFT,
            Direction.DIRECTION_DOWN_LEFT, Direction.DIRECTION_DOWN, Direction.DIRECTION_DOWN_RIGHT};
    private static final Direction[] DIRECTIONS_4 = {Direction.DIRECTION_RIGHT, Direction.DIRECTION_UP,
            Direction.DIRECTION_LEFT, Direction.DIRECTION_DOWN};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CallBackMode mCallBackMode = CallBackMode.CALL_BACK_MODE_MOVE;
    private DirectionMode mDirectionMode = DirectionMode.DIRECTION_8;
    private OnShakeListener mOnShakeListener;
    private Direction mDirection = Direction.DIRECTION_CENTER;
    private float mKnobX, mKnobY;

    public RockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBackMode(CallBackMode mode) {
        this.mCallBackMode = mode;
    }

    public void setOnShakeListener(DirectionMode directionMode, OnShakeListener listener) {
        this.mDirectionMode = directionMode;
        this.mOnShakeListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        mPaint.setColor(0x55FFFFFF);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(getWidth() / 2f + mKnobX, getHeight() / 2f + mKnobY, radius / 3, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mOnShakeListener != null) {
                    mOnShakeListener.onStart();
                }
                move(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                move(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mKnobX = mKnobY = 0;
                mDirection = Direction.DIRECTION_CENTER;
                if (mOnShakeListener != null) {
                    mOnShakeListener.onFinish();
                }
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    private void move(float x, float y) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        double length = Math.hypot(dx, dy);
        double scale = length > radius * 2 / 3 ? radius * 2 / 3 / length : 1;
        mKnobX = (float) (dx * scale);
        mKnobY = (float) (dy * scale);
        invalidate();

        Direction direction = Direction.DIRECTION_CENTER;
        if (length >= radius / 5) {
            // 0 degrees is right, counted anticlockwise
            double angle = (Math.toDegrees(Math.atan2(-dy, dx)) + 360) % 360;
            Direction[] directions = mDirectionMode == DirectionMode.DIRECTION_8 ? DIRECTIONS_8 : DIRECTIONS_4;
            direction = directions[(int) Math.round(angle / (360.0 / directions.length)) % directions.length];
        }
        if (mCallBackMode == CallBackMode.CALL_BACK_MODE_STATE_CHANGE && direction == mDirection) {
            return;
        }
        mDirection = direction;
        if (mOnShakeListener != null) {
            mOnShakeListener.direction(direction);
        }
    }

    /**
     * MOVE reports the direction on every move, STATE_CHANGE only when it changes.
     */
    public enum CallBackMode {
        CALL_BACK_MODE_MOVE,
        CALL_BACK_MODE_STATE_CHANGE
    }

    public enum DirectionMode {
        DIRECTION_4,
        DIRECTION_8
    }

    public enum Direction {
        DIRECTION_UP,
        DIRECTION_DOWN,
        DIRECTION_LEFT,
        DIRECTION_RIGHT,
        DIRECTION_UP_LEFT,
        DIRECTION_UP_RIGHT,
        DIRECTION_DOWN_LEFT,
        DIRECTION_DOWN_RIGHT,
        DIRECTION_CENTER
    }

    public interface OnShakeListener {

        void onStart();

        void direction(Direction direction);

        void onFinish();
    }
}
