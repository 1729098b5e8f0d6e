// Stands in for MPAndroidChart's YAxisRendererRadarChart (com.github.mikephil.charting; not on Maven Central).
// Plain stand-in (a renderer): it spreads the axis labels evenly from min to max, writes them along the rotation
// spoke and draws each limit line as a circle; the app's RadarYAxisRenderer overrides all three.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRendererRadarChart {
    protected ViewPortHandler mViewPortHandler;
    protected AxisBase mAxis;
    protected YAxis mYAxis;
    protected Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mLimitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RadarChart mChart;

    public YAxisRendererRadarChart(ViewPortHandler viewPortHandler, YAxis yAxis, RadarChart chart) {
        mViewPortHandler = viewPortHandler;
        mAxis = yAxis;
        mYAxis = yAxis;
        mChart = chart;
        mLimitLinePaint.setStyle(Paint.Style.STROKE);
    }

    /** Fills the axis's label values: getLabelCount() values from min to max. */
    protected void computeAxisValues(float min, float max) {
        int count = Math.max(0, mAxis.getLabelCount());
        mAxis.mEntries = new float[count];
        for (int i = 0; i < count; i++) {
            mAxis.mEntries[i] = count == 1 ? min : min + (max - min) * i / (count - 1);
        }
        mAxis.mEntryCount = count;
        float step = count > 1 ? (max - min) / (count - 1) : 0f;
        mAxis.mDecimals = step > 0f && step < 1f ? (int) Math.ceil(-Math.log10(step)) : 0;
        mAxis.mAxisMinimum = min;
        mAxis.mAxisMaximum = max;
        mAxis.mAxisRange = Math.abs(max - min);
    }

    public void renderAxisLabels(Canvas c) {
        if (mChart == null || !mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) {
            return;
        }
        MPPointF center = mChart.getCenterOffsets();
        MPPointF out = MPPointF.getInstance(0, 0);
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            Utils.getPosition(center, (mYAxis.mEntries[i] - mYAxis.mAxisMinimum) * mChart.getFactor(),
                    mChart.getRotationAngle(), out);
            c.drawText(mYAxis.getFormattedLabel(i), out.x, out.y, mAxisLabelPaint);
        }
    }

    public void renderLimitLines(Canvas c) {
        if (mChart == null) {
            return;
        }
        MPPointF center = mChart.getCenterOffsets();
        for (LimitLine line : mYAxis.getLimitLines()) {
            if (line.isEnabled()) {
                mLimitLinePaint.setColor(line.getLineColor());
                mLimitLinePaint.setStrokeWidth(line.getLineWidth());
                c.drawCircle(center.x, center.y, (line.getLimit() - mChart.getYChartMin()) * mChart.getFactor(), mLimitLinePaint);
            }
        }
    }
}
