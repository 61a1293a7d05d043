/*
 * Stand-in for youth banner 1.4's ImageLoader (com.youth.banner, jcenter only, not served here):
 * pages are plain ImageViews; the app says how an image is shown in one.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
