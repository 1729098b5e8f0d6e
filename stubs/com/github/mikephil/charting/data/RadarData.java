// Stands in for MPAndroidChart's RadarData (com.github.mikephil.charting; not on Maven Central). Holds the data
// sets of a radar chart.
package com.github.mikephil.charting.data;

import java.util.List;

public class RadarData extends ChartData<DataSet<? extends Entry>> {

    public RadarData(List<DataSet<? extends Entry>> dataSets) {
        super(dataSets);
    }
}
