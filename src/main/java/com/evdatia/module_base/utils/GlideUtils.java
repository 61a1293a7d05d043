/*
 * Loads image URLs into ImageViews through Glide, each method picking a shape: plain, circular, or
 * centre-cropped with rounded corners. The private dp helper turns the corner radius from dp into
 * pixels. Glide.with(view) ties each request to that view's lifecycle.
 */
package com.evdatia.module_base.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载：YJ = 圆角。
 */
public class GlideUtils {

    /**
     * 头像：圆形。
     */
    public static void loadHead(ImageView view, String url) {
        Glide.with(view).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(view);
    }

    public static void loadImage(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    /**
     * 圆角 8dp。
     */
    public static void loadYJ(ImageView view, String url) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the already cropped,
        // view-filling bitmap.
        Glide.with(view).load(url)
                .transform(new CenterCrop(), new RoundedCorners(dp(view, 8)))
                .into(view);
    }

    /**
     * 圆角 4dp（小图标、海报）。
     */
    public static void loadYJnew(ImageView view, String url) {
        Glide.with(view).load(url)
                .transform(new CenterCrop(), new RoundedCorners(dp(view, 4)))
                .into(view);
    }

    /**
     * 只有上面两个角是圆角（8dp）。
     */
    public static void loadYJtop(ImageView view, String url) {
        // GranularRoundedCorners takes top-left, top-right, bottom-right and bottom-left radii, so
        // only the two top corners get r.
        int r = dp(view, 8);
        Glide.with(view).load(url)
                .transform(new CenterCrop(), new GranularRoundedCorners(r, r, 0, 0))
                .into(view);
    }

    /**
     * Multiplies dp by screen density and rounds to whole pixels; for example 8dp at density 2.75
     * gives 22 px.
     */
    private static int dp(ImageView view, int dp) {
        return Math.round(dp * view.getResources().getDisplayMetrics().density);
    }
}
