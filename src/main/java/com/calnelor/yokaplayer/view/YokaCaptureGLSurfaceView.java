/*
 * setRender joins this view to a player: it makes the view the player's queue for render work,
 * passes the surface and the current mouse mode, then starts the GL thread, whose callbacks go
 * straight to the player. Touch input goes through onTouchEvent, which keeps gesture state in the
 * m-fields (down point, last point, peak finger count, moved flag, scroll sum) and turns it into
 * move, button and scroll calls on the player. Captured mouse events skip that state and are sent
 * as they arrive. Before setRender runs, touch falls back to the default view handling.
 */
package com.calnelor.yokaplayer.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;

import com.calnelor.yokaplayer.YokaCapturePlayer;
import com.calnelor.yokaplayer.input.MouseButtonPacket;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The view the player draws on. It is the player's renderer: the GL thread's surface and draw
 * callbacks go to the player's onSurface and onDrawFrame methods, and the player's queued work runs
 * on that thread. Touch is the remote mouse (COMMOMN), or moves and zooms the picture (ADJUST); a
 * captured physical mouse is sent as it is.
 */
public class YokaCaptureGLSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer, IRenderViewEventListener {

    /**
     * A tap lifts within TAP_TIME ms and moves less than TAP_SLOP px: one finger clicks the left
     * button, two the right one, three make the input gesture.
     */
    private static final long TAP_TIME = 250;
    /**
     * Checked on each axis against the down point, so a drift of 15 px right and 15 px down still
     * counts as a tap.
     */
    private static final float TAP_SLOP = 20;
    /**
     * Two fingers dragged this far send one scroll step.
     */
    private static final float SCROLL_STEP = 40;

    /**
     * Null until setRender; the touch handlers check it, while the GL callbacks only run once
     * setRender has set the renderer.
     */
    private YokaCapturePlayer mPlayer;
    private IYokaCaptureViewListener mListener;
    /**
     * Touch drives the remote mouse until setOperationMode picks ADJUST.
     */
    private OperationMode mOperationMode = OperationMode.COMMOMN;
    /**
     * Kept here so setRender can pass it to a player attached later, since setMouseMode only
     * forwards it when a player exists.
     */
    private MouseMode mMouseMode = MouseMode.RELATIVE;
    /**
     * Multiplies finger and captured-mouse movement: at 2.0 a 10 px drag sends 20.
     */
    private float mMouseSensitivity = 1.0f;
    /**
     * Fed only in ADJUST mode; its factor and focus point go to scaleByPoint.
     */
    private final ScaleGestureDetector mScaleDetector;

    /**
     * mDownX/Y measure tap slop, mLastX/Y are the base for the next movement delta, and mScrollY
     * adds up two-finger vertical drag until it reaches a scroll step.
     */
    private float mDownX, mDownY, mLastX, mLastY, mScrollY;
    private long mDownTime;
    /**
     * The highest finger count seen in the gesture, which chooses between a left click, a right
     * click and the input gesture on lift.
     */
    private int mMaxPointers;
    /**
     * Set once the first finger leaves the tap slop, and never cleared until the next ACTION_DOWN.
     */
    private boolean mMoved;

    public YokaCaptureGLSurfaceView(Context context) {
        this(context, null);
    }

    public YokaCaptureGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Returning true makes the detector take the current span as its new base, so each factor
        // is relative to the previous scale event.
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mPlayer.scaleByPoint(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setYokaCaptureViewListener(IYokaCaptureViewListener listener) {
        this.mListener = listener;
    }

    /**
     * Makes this view the player's render view and starts the GL thread, which calls the player
     * once the surface exists.
     */
    public void setRender(YokaCapturePlayer player) {
        this.mPlayer = player;
        // The listener and surface are set before setRenderer starts the GL thread, so the first
        // onSurfaceCreated finds the player ready.
        player.setRenderViewEventListener(this);
        player.setSurface(getHolder().getSurface());
        player.setMouseMode(mMouseMode);
        // Must come before setRenderer, because GLSurfaceView rejects it once a renderer is set.
        setEGLContextClientVersion(2);
        setRenderer(this);
    }

    public void setOperationMode(OperationMode mode) {
        this.mOperationMode = mode;
    }

    public void setMouseSensitivity(float sensitivity) {
        this.mMouseSensitivity = sensitivity;
    }

    public void setMouseMode(MouseMode mode) {
        this.mMouseMode = mode;
        // With no player yet, the mode is only stored and setRender passes it on later.
        if (mPlayer != null) {
            mPlayer.setMouseMode(mode);
        }
    }

    @Override
    public void onRenderViewRequestQueueEvent(Runnable runnable) {
        // Runs the player's work on the GL thread, where the GL context is current.
        queueEvent(runnable);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        mPlayer.onSurfaceCreated(getHolder());
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        mPlayer.onSurfaceChanged(getHolder(), width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        mPlayer.onDrawFrame(getHolder());
    }

    /**
     * The player lets go of the surface on the GL thread, before the thread loses it.
     */
    @Override
    public void surfaceDestroyed(final SurfaceHolder holder) {
        if (mPlayer != null) {
            // Captured in a final local because the runnable runs later, on the GL thread.
            final YokaCapturePlayer player = mPlayer;
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    player.onSurfaceDestroyed(holder);
                }
            });
        }
        // super blocks until the GL thread lets go of the surface.
        super.surfaceDestroyed(holder);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mPlayer == null) {
            return super.onTouchEvent(event);
        }
        // In ADJUST mode every event updates the last point, so the first one-finger move after
        // ACTION_DOWN translates by its distance from the down point.
        if (mOperationMode == OperationMode.ADJUST) {
            mScaleDetector.onTouchEvent(event);
            // No translation during a pinch, and none with two fingers, so zoom and pan do not
            // fight.
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
                    && !mScaleDetector.isInProgress()) {
                mPlayer.translate(event.getX() - mLastX, event.getY() - mLastY);
            }
            // On ACTION_POINTER_UP the lifting finger is still in the event; if it is finger 0,
            // the base moves to finger 1, which stays, so the next move gives no jump.
            int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
            mLastX = event.getX(index);
            mLastY = event.getY(index);
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownTime = event.getEventTime();
                mMaxPointers = 1;
                mMoved = false;
                mDownX = mLastX = event.getX();
                mDownY = mLastY = event.getY();
                // In ABSOLUTE mode the cursor jumps to the finger and the left button stays
                // pressed until ACTION_UP or ACTION_CANCEL, so a drag becomes a remote drag.
                if (mMouseMode == MouseMode.ABSOLUTE) {
                    sendAbsoluteMove(event);
                    mPlayer.sendMouseButton(true, MouseButtonPacket.BUTTON_LEFT);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mMaxPointers = Math.max(mMaxPointers, event.getPointerCount());
                // A new finger starts the scroll sum from zero.
                mScrollY = 0;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // the finger left holds the cursor from here
                int left = event.getActionIndex() == 0 ? 1 : 0;
                mLastX = event.getX(left);
                mLastY = event.getY(left);
                break;
            case MotionEvent.ACTION_MOVE:
                // getX and getY read finger 0, so only the first finger counts toward mMoved.
                if (Math.abs(event.getX() - mDownX) > TAP_SLOP || Math.abs(event.getY() - mDownY) > TAP_SLOP) {
                    mMoved = true;
                }
                if (event.getPointerCount() == 2) {
                    // Example: drags of 25 px then 20 px sum to 45, which passes 40 and sends one
                    // step of 1 (downward drag), or -1 as a char for an upward drag; the rest is
                    // dropped.
                    mScrollY += event.getY() - mLastY;
                    if (Math.abs(mScrollY) >= SCROLL_STEP) {
                        mPlayer.sendMouseScroll(mScrollY > 0 ? (char) 1 : (char) -1);
                        mScrollY = 0;
                    }
                } else if (event.getPointerCount() == 1) {
                    if (mMouseMode == MouseMode.ABSOLUTE) {
                        sendAbsoluteMove(event);
                    } else {
                        // Scaled and cut to whole units: at sensitivity 1.5 a 3 px move gives 4.5,
                        // sent as 4.
                        short dx = (short) ((event.getX() - mLastX) * mMouseSensitivity);
                        short dy = (short) ((event.getY() - mLastY) * mMouseSensitivity);
                        if (dx != 0 || dy != 0) {
                            mPlayer.sendMouseMoveEvent(dx, dy);
                        }
                        // the part below one pixel stays for the next move
                        mLastX += dx != 0 ? dx / mMouseSensitivity : 0;
                        mLastY += dy != 0 ? dy / mMouseSensitivity : 0;
                        break;
                    }
                }
                // Two-finger, three-finger and ABSOLUTE moves take the finger's exact position as
                // the next base.
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (mMouseMode == MouseMode.ABSOLUTE) {
                    // Releases the button pressed on ACTION_DOWN.
                    mPlayer.sendMouseButton(false, MouseButtonPacket.BUTTON_LEFT);
                }
                // A tap needs no slop exit and under 250 ms from first touch to last lift.
                if (!mMoved && event.getEventTime() - mDownTime < TAP_TIME) {
                    if (mMaxPointers >= 3) {
                        if (mListener != null) {
                            mListener.onCaptureViewInputGesture();
                        }
                    } else if (mMouseMode == MouseMode.RELATIVE || mMaxPointers == 2) {
                        byte button = mMaxPointers == 2 ? MouseButtonPacket.BUTTON_RIGHT : MouseButtonPacket.BUTTON_LEFT;
                        mPlayer.sendMouseButton(true, button);
                        mPlayer.sendMouseButton(false, button);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Without this, a cancelled ABSOLUTE gesture would leave the remote left button
                // held.
                if (mMouseMode == MouseMode.ABSOLUTE) {
                    mPlayer.sendMouseButton(false, MouseButtonPacket.BUTTON_LEFT);
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * The position as a fraction of the view, 0..1 on each axis.
     */
    private void sendAbsoluteMove(MotionEvent event) {
        // Before layout the size is zero, and the division would give infinity or NaN.
        if (getWidth() > 0 && getHeight() > 0) {
            mPlayer.sendMouseAbsMoveEvent(event.getX() / getWidth(), event.getY() / getHeight());
        }
    }

    /**
     * A captured mouse reports its own movement, buttons and wheel.
     */
    @Override
    public boolean onCapturedPointerEvent(MotionEvent event) {
        if (mPlayer == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_HOVER_MOVE:
                // While the pointer is captured, getX and getY hold the mouse's relative movement;
                // the fraction is cut off, with no carry as in touch mode.
                mPlayer.sendMouseMoveEvent((short) (event.getX() * mMouseSensitivity), (short) (event.getY() * mMouseSensitivity));
                break;
            case MotionEvent.ACTION_BUTTON_PRESS:
                mPlayer.sendMouseButton(true, mouseButton(event.getActionButton()));
                break;
            case MotionEvent.ACTION_BUTTON_RELEASE:
                mPlayer.sendMouseButton(false, mouseButton(event.getActionButton()));
                break;
            case MotionEvent.ACTION_SCROLL:
                // The wheel value is cut to a short, then made a char: 1.0 sends 1, -1.0 sends -1
                // as a char (as the touch scroll does), and values below one notch send 0.
                mPlayer.sendMouseScroll((char) (short) event.getAxisValue(MotionEvent.AXIS_VSCROLL));
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Any button other than secondary or tertiary, the primary one included, maps to the left
     * button.
     */
    private static byte mouseButton(int actionButton) {
        if (actionButton == MotionEvent.BUTTON_SECONDARY) {
            return MouseButtonPacket.BUTTON_RIGHT;
        } else if (actionButton == MotionEvent.BUTTON_TERTIARY) {
            return MouseButtonPacket.BUTTON_MIDDLE;
        }
        return MouseButtonPacket.BUTTON_LEFT;
    }
}
