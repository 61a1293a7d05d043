/*
 * Draws the bitmap held in the public field at the canvas origin with the drawable's paint, and
 * draws nothing while that field is null.
 */
package com.melnorel.cloudnetworkcafe.main.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

public class URLDrawable extends BitmapDrawable {
    public Bitmap bitmap;

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null) {
            //Paint 画笔
            canvas.drawBitmap(bitmap, 0, 0, getPaint());
        }
    }
}
