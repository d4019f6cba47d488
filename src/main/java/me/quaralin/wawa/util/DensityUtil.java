/*
 * Converts dp to px by scaling with the display density of the given context; a null context
 * yields 0.
 */
package me.quaralin.wawa.util;

import android.content.Context;

/**
 * dp 与 px 转换
 */
public final class DensityUtil {
    private DensityUtil() {}

    public static int dip2px(Context context, float dpValue) {
        if(context != null) {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the int cast rounds positive results to nearest: 3dp at density
            // 1.5 gives 4.5 + 0.5 = 5.
            return (int) (dpValue * scale + 0.5f);
        } else {
            return 0;
        }
    }

}
