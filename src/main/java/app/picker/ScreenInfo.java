/*
 * Reads the metrics of an Activity's default display once, at construction, and keeps them; only
 * the pixel height is exposed. Later display changes are not reflected unless a new instance is
 * made.
 */
package app.picker;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenInfo {
    private Activity activity;
    private int screenWidth;
    private int screenHeight;
    private float density;
    private int densityDpi;

    public ScreenInfo(Activity activity)
    {
        this.activity =activity;
        loadMetrics();
    }

    private void loadMetrics()
    {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
        densityDpi = dm.densityDpi;
    }


    public int getHeight()
    {
        return screenHeight;
    }
}
