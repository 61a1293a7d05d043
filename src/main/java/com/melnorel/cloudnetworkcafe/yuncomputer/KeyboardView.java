/*
 * Inflates a fixed key layout into itself and turns touches on its keys into press and release
 * calls on an IControlListener. Each touched key is mapped to a fixed code by its resource id. A
 * touch-down sends pressed true, and a lift or cancel sends pressed false, all through
 * onKeyboardEvent. Touches that arrive before setControlViewListener is called are dropped.
 */
package com.melnorel.cloudnetworkcafe.yuncomputer;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.melnorel.cloudnetworkcafe.R;

public class KeyboardView extends RelativeLayout implements View.OnTouchListener {

    /**
     * Stays null until setControlViewListener is called; while it is null, onTouch still runs but
     * forwards nothing.
     */
    private IControlListener mListener;

    /**
     * Each of the four constructors calls init after the super constructor, so the keys are wired
     * the same way whether the view is built in code or inflated from XML.
     */
    public KeyboardView(Context context) {
        super(context);
        init(context);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns the root passed in, so view is this KeyboardView
        // itself and its first child is the root of the inflated layout.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.controller_common, this, true);
        ViewGroup viewGroup = (ViewGroup) view.getChildAt(0);
        // Only direct children of that inflated root get the listener, so a key nested inside
        // another group would report no touches.
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View viewChild = viewGroup.getChildAt(i);
            viewChild.setOnTouchListener(this);
            // A disabled view does not pass touches to its OnTouchListener, so each key is enabled
            // here.
            viewChild.setEnabled(true);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setControlViewListener(IControlListener listener) {
        mListener = listener;
    }
    // Maps each key view to its HID usage code, -1 for unknown views
    private int getScanCodeByView(View view) {
        // Any view id without a case keeps -1, and onTouch forwards that value unchanged; for
        // example, the view with id key_a gives 4.
        int scanCode = -1;
        switch(view.getId()) {
            case R.id.key_esc:
                scanCode = 41;
                break;
            case R.id.key_f1:
                scanCode = 58;
                break;
            case R.id.key_f2:
                scanCode = 59;
                break;
            case R.id.key_f3:
                scanCode = 60;
                break;
            case R.id.key_f4:
                scanCode = 61;
                break;
            case R.id.key_f8:
                scanCode = 65;
                break;
            case R.id.key_f9:
                scanCode = 66;
                break;
            case R.id.key_f10:
                scanCode = 67;
                break;
            case R.id.key_1:
                scanCode = 30;
                break;
            case R.id.key_2:
                scanCode = 31;
                break;
            case R.id.key_3:
                scanCode = 32;
                break;
            case R.id.key_4:
                scanCode = 33;
                break;
            case R.id.key_5:
                scanCode = 34;
                break;
            case R.id.key_6:
                scanCode = 35;
                break;
            case R.id.key_q:
                scanCode = 20;
                break;
            case R.id.key_w:
                scanCode = 26;
                break;
            case R.id.key_e:
                scanCode = 8;
                break;
            case R.id.key_r:
                scanCode = 21;
                break;
            case R.id.key_t:
                scanCode = 23;
                break;
            case R.id.key_y:
                scanCode = 28;
                break;
            case R.id.key_a:
                scanCode = 4;
                break;
            case R.id.key_s:
                scanCode = 22;
                break;
            case R.id.key_d:
                scanCode = 7;
                break;
            case R.id.key_f:
                scanCode = 9;
                break;
            case R.id.key_g:
                scanCode = 10;
                break;
            case R.id.key_h:
                scanCode = 11;
                break;
            case R.id.key_i:
                scanCode = 12;
                break;
            case R.id.key_k:
                scanCode = 14;
                break;
            case R.id.key_z:
                scanCode = 29;
                break;
            case R.id.key_x:
                scanCode = 27;
                break;
            case R.id.key_c:
                scanCode = 6;
                break;
            case R.id.key_m:
                scanCode = 16;
                break;
            case R.id.key_space:
                scanCode = 44;
                break;
            default:
                break;
        }
        return scanCode;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // ACTION_DOWN is forwarded as pressed true, ACTION_UP and ACTION_CANCEL as pressed false.
        // Moves send nothing.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_DOWN
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // The code comes only from v's id, so the down and the up for one key always carry the
            // same code.
            int scanCode = getScanCodeByView(v);
            if(mListener != null) {
                // Only ACTION_DOWN gives true, so a gesture cancelled by a parent still sends a
                // release for the key.
                mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, scanCode);
            }
        }

        // If this returns true, the touched child's own onTouchEvent is skipped; if it returns
        // false, the child's handler runs, for example to update its pressed state.
        return super.onTouchEvent(event);
    }
}
