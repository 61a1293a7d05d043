/*
 * Stand-in for youth banner 1.4's OnBannerListener (com.youth.banner, jcenter only, not served
 * here): a tap on the image at position.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
