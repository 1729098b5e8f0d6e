// Stands in for MPAndroidChart's PieData (com.github.mikephil.charting; not on Maven Central). Holds the one data
// set of a pie chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(new ArrayList<>(Collections.singletonList(dataSet)));
    }

    public PieDataSet getDataSet() {
        return mDataSets.get(0);
    }

    /** The sum of all slice values (as absolute values). */
    public float getYValueSum() {
        float sum = 0f;
        PieDataSet set = getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            sum += Math.abs(set.getEntryForIndex(i).getY());
        }
        return sum;
    }
}
