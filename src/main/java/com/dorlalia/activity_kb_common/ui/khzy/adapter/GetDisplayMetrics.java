/*
 * Returns the screen size in pixels from the context's resources, with width at index 0 and height
 * at index 1, after logging both values.
 */
package com.dorlalia.activity_kb_common.ui.khzy.adapter;

import android.content.Context;
import android.util.DisplayMetrics;

import config.Logger;

public class GetDisplayMetrics {
    public static int[] getDisplayMetrics(Context context){
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int[] ints;
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        Logger.e("width-display :",width + "");
        Logger.e("heigth-display :",height + "");
        ints = new int[]{width,height};
        return ints;
    }
}
