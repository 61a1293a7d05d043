package com.calnelor.yokaplayer;

/**
 * @PackAge: com.calnelor.yokaplayer
 * @ClassName: RenderCropInfo
 * @Description: 调用方猜解视频流是否平铺，如果是则计算出裁剪值，并调用画面裁剪
 */
public class RenderCropInfo {
    /**
     * 左侧背景占视频流关键帧左侧总宽的比例， 0 不是平铺
     */
    public float leftCropRatio;
    /**
     * 右侧背景占视频流关键帧右侧总宽的比例， 0 不是平铺
     */
    public float rightCropRatio;
    /**
     * 上侧背景占视频流关键帧上侧总宽的比例， 0 不是平铺
     */
    public float topCropRatio;
    /**
     * 底侧背景占视频流关键帧底侧总宽的比例， 0 不是平铺
     */
    public float bottomCropRatio;

    /**
     * All ratios start at 0, meaning not tiled and no crop; 0.25 on a 1920-pixel width would mark
     * 480 pixels.
     */
    public RenderCropInfo() {
        this.leftCropRatio = 0f;
        this.topCropRatio = 0;
        this.rightCropRatio = 0;
        this.bottomCropRatio = 0;
    }
}
