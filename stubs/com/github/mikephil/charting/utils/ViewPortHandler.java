// Stands in for MPAndroidChart's ViewPortHandler (com.github.mikephil.charting; not on Maven Central). Plain
// stand-in: the stand-in charts lay out their own content, so this only passes through renderer constructors.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
