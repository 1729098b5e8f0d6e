// Stands in for MPAndroidChart's MPPointF (com.github.mikephil.charting; not on Maven Central). A point in pixels;
// the stand-in keeps no pool, so each getInstance is a new point and recycleInstance lets it go.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointF getInstance(float x, float y) {
        return new MPPointF(x, y);
    }

    /** Gives a point back once drawing is done; without a pool it is left to the garbage collector. */
    public static void recycleInstance(MPPointF instance) {
    }
}
