// Stands in for MPAndroidChart's BarChart (com.github.mikephil.charting; not on Maven Central). Plain stand-in (a
// renderer): the app only names it as the chart of its value renderer and never gives it data; it draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BarChart extends View {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
