// Stands in for MPAndroidChart's YAxis (com.github.mikephil.charting; not on Maven Central). Holds the value axis
// of a chart; both end labels are drawn.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private boolean mDrawBottomYLabelEntry = true;
    private boolean mDrawTopYLabelEntry = true;

    public boolean isDrawBottomYLabelEntryEnabled() {
        return mDrawBottomYLabelEntry;
    }

    public boolean isDrawTopYLabelEntryEnabled() {
        return mDrawTopYLabelEntry;
    }
}
