// Stands in for MPAndroidChart's RadarChart (com.github.mikephil.charting; not on Maven Central). Plain stand-in
// (a renderer): it holds its data and answers the geometry its axis renderer asks for, and draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.RadarData;

public class RadarChart extends PieRadarChartBase<RadarData> {

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Pixels per unit of value, so that the largest value reaches the chart's radius. */
    public float getFactor() {
        RectF content = getContentRect();
        float range = mData == null ? 0f : mData.getYMax() - getYChartMin();
        return range > 0f ? Math.min(content.width() / 2f, content.height() / 2f) / range : 0f;
    }

    /** Degrees between two spokes, one spoke per entry. */
    public float getSliceAngle() {
        int count = mData == null || mData.getMaxEntryCountSet() == null ? 0 : mData.getMaxEntryCountSet().getEntryCount();
        return count == 0 ? 0f : 360f / count;
    }

    public float getYChartMin() {
        return mData == null ? 0f : mData.getYMin();
    }
}
