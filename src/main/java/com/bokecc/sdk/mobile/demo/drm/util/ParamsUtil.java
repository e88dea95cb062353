/*
 * Layout helpers of the player sample: dp to pixels for the screen's density.
 */
package com.bokecc.sdk.mobile.demo.drm.util;

import android.content.Context;

public class ParamsUtil {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
