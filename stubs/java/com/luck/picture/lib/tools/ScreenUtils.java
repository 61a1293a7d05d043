/*
 * Stand-in for PictureSelector v2's ScreenUtils (com.github.LuckSiege.PictureSelector, JitPack
 * only, not served here).
 */
package com.luck.picture.lib.tools;

import android.content.Context;

public class ScreenUtils {
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
