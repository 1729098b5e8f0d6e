/*
 * Sets an activity's status bar color, and skips the call when the color is -1.
 */
package app.ui.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;

public class StatusBarUtils {

    private static final int scrimColor = Color.parseColor("#20000000");

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarColor2(Activity activity, int color) {
        if (color == -1) {
            return;
        }

        // Window.setStatusBarColor is available from Lollipop onward, as the TargetApi annotation
        // records.
        activity.getWindow().setStatusBarColor(color);
    }

}
