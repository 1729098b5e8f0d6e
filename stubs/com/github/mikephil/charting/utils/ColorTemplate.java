// Stands in for MPAndroidChart's ColorTemplate (com.github.mikephil.charting; not on Maven Central). Five-colour
// palettes for chart data under the library's names (the colour values are this stand-in's own), and Android's
// holo blue.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    public static final int[] LIBERTY_COLORS = {
            Color.rgb(84, 110, 122), Color.rgb(0, 121, 107), Color.rgb(69, 90, 100),
            Color.rgb(40, 53, 147), Color.rgb(123, 31, 162)
    };
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(0, 150, 136), Color.rgb(244, 67, 54), Color.rgb(63, 81, 181),
            Color.rgb(121, 85, 72), Color.rgb(3, 169, 244)
    };
    public static final int[] PASTEL_COLORS = {
            Color.rgb(149, 117, 205), Color.rgb(77, 182, 172), Color.rgb(240, 98, 146),
            Color.rgb(100, 181, 246), Color.rgb(255, 138, 101)
    };
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(194, 24, 91), Color.rgb(230, 81, 0), Color.rgb(249, 168, 37),
            Color.rgb(104, 159, 56), Color.rgb(2, 119, 189)
    };
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(76, 175, 80), Color.rgb(255, 152, 0), Color.rgb(33, 150, 243),
            Color.rgb(233, 30, 99), Color.rgb(156, 39, 176)
    };

    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
