// Stands in for MPAndroidChart's Utils (com.github.mikephil.charting; not on Maven Central). Small working
// replacement of the number and geometry helpers the app's axis renderer and zoom helper call.
package com.github.mikephil.charting.utils;

public final class Utils {

    private Utils() {
    }

    /** Rounds to one significant digit: 0.0432 gives 0.04, 187 gives 200. Zero, NaN and infinities give 0. */
    public static float roundToNextSignificant(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0.0) {
            return 0f;
        }
        int digits = (int) Math.ceil(Math.log10(Math.abs(number)));
        double magnitude = Math.pow(10, 1 - digits);
        return (float) (Math.round(number * magnitude) / magnitude);
    }

    /** The next double above d (d itself for +infinity and NaN). */
    public static double nextUp(double d) {
        if (d == Double.POSITIVE_INFINITY || Double.isNaN(d)) {
            return d;
        }
        return Math.nextUp(d);
    }

    /** dp in pixels, with the device's display density. */
    public static float convertDpToPixel(float dp) {
        return dp * android.content.res.Resources.getSystem().getDisplayMetrics().density;
    }

    /** Writes into out the point dist pixels from center at angle degrees (clockwise from 3 o'clock). */
    public static void getPosition(MPPointF center, float dist, float angle, MPPointF out) {
        double rad = Math.toRadians(angle);
        out.x = (float) (center.x + dist * Math.cos(rad));
        out.y = (float) (center.y + dist * Math.sin(rad));
    }
}
