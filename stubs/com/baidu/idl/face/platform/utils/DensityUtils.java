// Stands in for the Baidu face liveness SDK (not on Maven Central). Small working replacement: dp to pixels.
package com.baidu.idl.face.platform.utils;

import android.content.Context;

public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
