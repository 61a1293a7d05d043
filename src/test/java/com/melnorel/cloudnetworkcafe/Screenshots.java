/*
 * Renders a view tree offscreen into an ARGB bitmap over a white background and writes it as a
 * PNG, first laying the view out against the display's size when it has no size yet. The caller
 * supplies the file name, and the folder comes from the screenshot.dir system property.
 */
package com.melnorel.cloudnetworkcafe;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Draws a view into a PNG under target/screenshots (needs @GraphicsMode(NATIVE)). */
final class Screenshots {
    private Screenshots() {}

    static File save(View root, Activity activity, String name) throws IOException {
        int w = root.getWidth(), h = root.getHeight();
        if (w == 0 || h == 0) { // not laid out yet (a pop-up's content): lay it out on the display
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            // AT_MOST lets the content take its own size, capped at the screen, rather than being
            // stretched to fill it.
            root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            w = root.getWidth();
            h = root.getHeight();
        }
        // Math.max keeps each side at least 1, because createBitmap rejects a zero width or
        // height, which a view that measures to nothing would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }
}
