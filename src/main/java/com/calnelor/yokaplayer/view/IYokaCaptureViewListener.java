package com.calnelor.yokaplayer.view;

/**
 * Events of the capture view that the screen showing it handles.
 */
public interface IYokaCaptureViewListener {

    /**
     * The input gesture (a three-finger tap) asks for the soft keyboard.
     */
    void onCaptureViewInputGesture();
}
