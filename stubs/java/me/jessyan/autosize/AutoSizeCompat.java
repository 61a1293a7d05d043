/*
 * Stand-in for AndroidAutoSize's AutoSizeCompat (me.jessyan:autosize, not served here): scales a
 * Resources' density so that the screen's width (or height) measures the given number of dp.
 */
package me.jessyan.autosize;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {
    /** The app's design size, from its manifest's meta-data (AndroidAutoSize's keys). */
    private static final String KEY_DESIGN_WIDTH = "design_width_in_dp";
    private static final String KEY_DESIGN_HEIGHT = "design_height_in_dp";

    private AutoSizeCompat() {
    }

    /**
     * Scales to the design size the manifest gives, by width where it gives one; with none given
     * the density stays as it is.
     */
    public static void autoConvertDensityOfGlobal(Resources resources) {
        Bundle metaData = null;
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            ApplicationInfo info = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException | RuntimeException e) {
            // no application yet: nothing to read the design size from
        }
        if (metaData == null) {
            return;
        }
        int width = metaData.getInt(KEY_DESIGN_WIDTH);
        int height = metaData.getInt(KEY_DESIGN_HEIGHT);
        if (width > 0) {
            autoConvertDensity(resources, width, true);
        } else if (height > 0) {
            autoConvertDensity(resources, height, false);
        }
    }

    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        int screenSize = isBaseOnWidth ? metrics.widthPixels : metrics.heightPixels;
        if (sizeInDp <= 0 || screenSize <= 0) {
            return;
        }
        float density = screenSize / sizeInDp;
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        // text keeps the user's font scale
        metrics.scaledDensity = density * (system.scaledDensity / system.density);
    }
}
