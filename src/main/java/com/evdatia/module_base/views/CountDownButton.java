/*
 * TextView used as a resend-code button. startCountDown disables it and starts a CountDownTimer
 * that rewrites the label each second. When the timer ends, it restores the saved label,
 * re-enables the button and calls the listener. The timer field holds the shared state: null means
 * idle, and both finishing and detaching set it back to null.
 */
package com.evdatia.module_base.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 获取验证码按钮：startCountDown() 后 60 秒内不可点，显示剩余秒数，结束时恢复文字并回调。
 */
public class CountDownButton extends AppCompatTextView {

    private static final long SECONDS = 60;

    private CountDownTimer timer;
    private CharSequence normalText;
    private OnFinishListener onFinishListener;

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown() {
        // The label is saved only when no countdown is running, so a restart never stores the
        // "…s后重新获取" text as the normal label.
        if (timer == null) {
            normalText = getText();
        } else {
            timer.cancel();
        }
        setEnabled(false);
        timer = new CountDownTimer(SECONDS * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 59,400 ms left gives (59400 + 999) / 1000 = 60,
                // shown as "60s后重新获取".
                setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                timer = null;
                setText(normalText);
                setEnabled(true);
                if (onFinishListener != null) {
                    onFinishListener.onFinish();
                }
            }
        }.start();
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops the ticks; CountDownTimer.cancel does not call onFinish, so
        // the text, enabled state and listener are left untouched.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
