/*
 * Stand-in for Pangle's TTAdSdk (com.pangle.cn:ads-sdk-pro, not served here). Ads are not
 * rebuilt: every reward video loads at once, and showing it reports it shown, watched to the end,
 * its reward verified (the slot's amount and name) and closed, in that order on the main thread.
 * No video plays and no advertised app is downloaded.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new AdNative();
        }

        @Override
        public void requestPermissionIfNecessary(Context context) {
            // the stand-in's ads read nothing from the device
        }
    };

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    private static class AdNative implements TTAdNative {
        @Override
        public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
            final RewardVideoAd ad = new RewardVideoAd(adSlot);
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onRewardVideoAdLoad(ad);
                    listener.onRewardVideoCached();
                    listener.onRewardVideoCached(ad);
                }
            });
        }
    }

    private static class RewardVideoAd implements TTRewardVideoAd {
        private final AdSlot adSlot;
        private RewardAdInteractionListener listener;

        RewardVideoAd(AdSlot adSlot) {
            this.adSlot = adSlot;
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void setRewardPlayAgainInteractionListener(RewardAdInteractionListener listener) {
            // there is no second play to offer
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
            // no advertised app to download
        }

        @Override
        public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes ritScenes, String scenes) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (listener == null) {
                        return;
                    }
                    listener.onAdShow();
                    listener.onVideoComplete();
                    listener.onRewardVerify(true, adSlot.getRewardAmount(), adSlot.getRewardName(), 0, "");
                    listener.onAdClose();
                }
            });
        }
    }
}
