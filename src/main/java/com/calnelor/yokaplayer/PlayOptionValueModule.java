package com.calnelor.yokaplayer;

/**
 * @PackAge: com.calnelor.yokaplayer
 * @ClassName: PlayOptionValueModule
 */
public enum PlayOptionValueModule {
    /**
     * 所有
     */
    ALL,
    /**
     * 只是网络
     */
    NETWORK,
    /**
     * 只有视频
     */
    VIDEO,
    /**
     * 只有音频
     */
    AUDIO
}
