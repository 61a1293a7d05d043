/*
 * Stand-in for youth banner 1.4's ImageLoaderInterface (com.youth.banner, jcenter only, not served
 * here): makes a banner's page views and shows an image in each.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
