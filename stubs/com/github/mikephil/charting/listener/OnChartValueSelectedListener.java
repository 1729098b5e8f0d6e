// Stands in for MPAndroidChart's OnChartValueSelectedListener (com.github.mikephil.charting; not on Maven
// Central): told when a tap selects a value of a chart, or clears the selection.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
