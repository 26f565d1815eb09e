/*
 * Converts dp and sp to pixels with the system display metrics, adding 0.5 before truncating so
 * halves round up: 3 dp at density 1.5 is 4.5, which gives 5. The screen width instead comes from
 * the given context's resources.
 */
package com.veldeza.zblibrary.commonutils;

import android.content.Context;
import android.content.res.Resources;

public class DisplayUtil {
    public static int dip2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(int sp) {
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
