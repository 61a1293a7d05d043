package com.calnelor.yokaplayer.view;

/**
 * The render view the player draws on: runs the given work on its render thread.
 */
public interface IRenderViewEventListener {

    void onRenderViewRequestQueueEvent(Runnable runnable);
}
