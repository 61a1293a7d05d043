/*
 * Callback contract through which the player reports keyboard use, status changes with user info,
 * playback statistics and network ping to its listener.
 */
package com.calnelor.yokaplayer;

import com.calnelor.yokaplayer.video.VideoStats;

/**
 * @PackAge: com.calnelor.yokaplayer
 * @ClassName: IYokaPlayerListener
 */
public interface IYokaPlayerListener {
    /**
     * 用户在游戏过程中，按键盘按钮次数
     */
    void onYokaPlayerKeyboardEvent(CaptorKeyBoardType keyBoardType, boolean doubleType);

    /**
     * 播放器状态
     */
    void onYokaPlayerStatusChanged(PlayerStatus status, PlayerUserInfo info);

    /**
     * Receives playback statistics as one VideoStats object per call.
     */
    void onYokaPlayerStats(VideoStats videoStats);

    /**
     * 网络延迟单位 ms
     */
    void onYokaPlayerNetworkDelay(int ping);
}
