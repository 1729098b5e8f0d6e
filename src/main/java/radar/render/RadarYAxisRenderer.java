/*
 * Y-axis renderer for MPAndroidChart radar charts that computes the tick values, draws the labels
 * along the rotation-angle spoke and draws the limit lines as closed polygons. computeAxisValues
 * fills the axis fields mEntries, mEntryCount, mDecimals, mAxisMinimum, mAxisMaximum and
 * mAxisRange. renderAxisLabels then reads those fields to place each label at radius (value −
 * mAxisMinimum) × factor. Center, factor, rotation and slice angle come from the chart kept in
 * this class. One Path is reset and reused for every limit line.
 */
package radar.render;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.charts.RadarChart;

import java.util.List;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRendererRadarChart;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class RadarYAxisRenderer extends YAxisRendererRadarChart {

    private Path path = new Path();
    private RadarChart chart;

    /**
     * The superclass receives null for its chart, so the overrides here read all chart geometry
     * from this.chart.
     */
    public RadarYAxisRenderer (ViewPortHandler viewportHandler, YAxis yAxis,RadarChart chart) {
        super(viewportHandler, yAxis,null);
        this.chart=chart;
    }


    @Override
    protected void computeAxisValues(float min, float max) {
        int labelCount = mAxis.getLabelCount();
        double range = Math.abs(max - min);
        // Tick values are computed only for a nonzero label count and a finite, nonzero range.
        // Otherwise the entry arrays are emptied below.
        if (labelCount != 0 && !(range <= 0.0D) && !Double.isInfinite(range)) {
            // For example, min 0, max 100 and 5 labels give a raw interval of 20, which rounding
            // to the next significant digit keeps at 20.
            double rawInterval = range / labelCount;
            double interval = Utils.roundToNextSignificant(rawInterval);
            double intendedDigits;
            // The granularity acts as a floor on the interval.
            if (this.mAxis.isGranularityEnabled() && interval < this.mAxis.getGranularity()) {
                interval = this.mAxis.getGranularity();
            }

            // This is the power of ten of the interval's magnitude. An interval of 20 gives (int)
            // log10 = 1, so 10, and 20 / 10 = 2 is not above 5, so the interval stays. An interval
            // of 70 gives 7, which is above 5, so it becomes 100.
            intendedDigits = Utils.roundToNextSignificant(Math.pow(10.0D, (int)Math.log10(interval)));
            if ((int) (interval / intendedDigits) > 5) {
                interval = Math.floor(10.0D * intendedDigits);
            }

            boolean centeringEnabled = this.mAxis.isCenterAxisLabelsEnabled();
            int n = centeringEnabled ? 1 : 0;
            if (this.mAxis.isForceLabelsEnabled()) {
                // Forced labels are spaced evenly and include both ends. For example, 0 to 100
                // with 5 labels gives 0, 25, 50, 75 and 100.
                float step = (float) range / (float)(labelCount - 1);
                this.mAxis.mEntryCount = labelCount;
                if (this.mAxis.mEntries.length < labelCount) {
                    this.mAxis.mEntries = new float[labelCount];
                }

                for(int i = 0; i < labelCount; ++i) {
                    this.mAxis.mEntries[i] = min;
                    min += step;
                }
            } else {
                double first;
                if (interval == 0.0D) {
                    first = 0.0D;
                } else {
                    // first is the smallest multiple of the interval that is at least min.
                    first = Math.ceil(min / interval) * interval;
                }

                if (centeringEnabled) {
                    first -= interval;
                }

                double last;
                if (interval == 0.0D) {
                    last = 0.0D;
                } else {
                    // last is the largest multiple that is at most max, nudged up so the <= test
                    // below still includes it after rounding.
                    last = Utils.nextUp(Math.floor(max / interval) * interval);
                }

                double value;
                if (interval != 0.0D) {
                    // Counts the interval multiples up to last. When centering is on, n started at 1,
                    // which leaves room for the value placed one interval below the first
                    // multiple.
                    for (value = first; value <= last; value += interval) {
                        ++n;
                    }
                }

                // One more entry is added than the multiples counted. With 0 to 100 and a step of
                // 20, the loop counts 6, labelCount becomes 7, and the last entry is 120.
                n++;
                labelCount = n;

                this.mAxis.mEntryCount = labelCount;
                if (this.mAxis.mEntries.length < labelCount) {
                    this.mAxis.mEntries = new float[labelCount];
                }

                value = first;

                for (int i = 0; i < labelCount; ++i) {
                    // Because -0.0 == 0.0 is true, this turns a negative zero into positive zero
                    // so the label does not show "-0".
                    if (value == 0.0D) {
                        value = 0.0D;
                    }

                    this.mAxis.mEntries[i] = (float)value;
                    value += interval;
                }
            }

            if (interval < 1.0D) {
                // For example, an interval of 0.05 gives -log10 = 1.30, which is ceiled to 2
                // decimals.
                this.mAxis.mDecimals = (int)Math.ceil(-Math.log10(interval));
            } else {
                this.mAxis.mDecimals = 0;
            }

            AxisBase axisBase;
            float[] axisVals;
            float offset;
            if (centeringEnabled) {
                axisBase = this.mAxis;
                if (axisBase.mCenteredEntries.length < labelCount) {
                    axisBase.mCenteredEntries = new float[labelCount];
                }

                axisBase = this.mAxis;
                axisVals = axisBase.mEntries;
                // Centered positions sit half a step after each value. This reads axisVals[1], so at
                // least two values must exist.
                offset = (axisVals[1] - axisVals[0]) / 2.0F;

                for(int i = 0; i < labelCount; ++i) {
                    AxisBase axis = this.mAxis;
                    axis.mCenteredEntries[i] = axis.mEntries[i] + offset;
                }
            }

            // The axis bounds become the first and last entries. In the example above that is 0 to
            // 120, a range of 120, which also sets the label radii.
            axisBase = this.mAxis;
            axisVals = axisBase.mEntries;
            float first = axisVals[0];
            axisBase.mAxisMinimum = first;
            float last = axisVals[labelCount - 1];
            axisBase.mAxisMaximum = last;
            axisBase.mAxisRange = Math.abs(last - first);
        } else {
            mAxis.mEntries = new float[0];
            mAxis.mCenteredEntries = new float[0];
            mAxis.mEntryCount = 0;
        }
    }

    @Override
    public void renderAxisLabels(Canvas c) {

        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled())
            return;

        mAxisLabelPaint.setTypeface(mYAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
        mAxisLabelPaint.setColor(mYAxis.getTextColor());

        // Both of these points are recycled after the loop.
        MPPointF center = chart.getCenterOffsets();
        MPPointF pOut = MPPointF.getInstance(0,0);
        float factor = chart.getFactor();

        // isDrawBottomYLabelEntryEnabled() and isDrawTopYLabelEntryEnabled() decide whether the first and the last entries are drawn.
        int from = mYAxis.isDrawBottomYLabelEntryEnabled() ? 0 : 1;
        int to = mYAxis.isDrawTopYLabelEntryEnabled()
                ? mYAxis.mEntryCount
                : mYAxis.mEntryCount - 1;

        for (int j = from; j < to; j++) {

            // The radius is the value's distance above mAxisMinimum times the chart factor; the text goes on
            // the rotation-angle spoke, 10 px to the right.
            float r = (mYAxis.mEntries[j] - mYAxis.mAxisMinimum) * factor;

            Utils.getPosition(center, r, chart.getRotationAngle(), pOut);
            c.drawText(mYAxis.getFormattedLabel(j), pOut.x + 10, pOut.y, mAxisLabelPaint);
        }

        // Both points go back through MPPointF.recycleInstance once drawing ends.
        MPPointF.recycleInstance(center);
        MPPointF.recycleInstance(pOut);
    }

    @Override
    public void renderLimitLines(Canvas c) {

        List<LimitLine> limitLines = mYAxis.getLimitLines();

        if (limitLines == null)
            return;

        // Each polygon vertex sits on a spoke at j × slice angle plus the chart's rotation angle.
        float sliceangle = chart.getSliceAngle();
        float factor = chart.getFactor();

        MPPointF center = chart.getCenterOffsets();
        MPPointF pOut = MPPointF.getInstance(0,0);

        for (int i = 0; i < limitLines.size(); i++) {

            LimitLine limitLine = limitLines.get(i);

            // Disabled lines are skipped entirely, and the paint keeps the previous line's
            // settings.
            if (limitLine.isEnabled()) {

                mLimitLinePaint.setColor(limitLine.getLineColor());
                mLimitLinePaint.setPathEffect(limitLine.getDashPathEffect());
                mLimitLinePaint.setStrokeWidth(limitLine.getLineWidth());

                // The radius here is measured from the chart's y minimum, not from mAxisMinimum as
                // the labels are.
                float r = (limitLine.getLimit() - chart.getYChartMin()) * factor;

                // Reset clears the previous line's polygon from the shared path.
                Path limitPath = path;
                limitPath.reset();

                // There is one vertex per entry of the largest data set, so 5 entries trace a
                // pentagon.
                for (int j = 0; j < chart.getData().getMaxEntryCountSet().getEntryCount(); j++) {

                    Utils.getPosition(center, r, j * sliceangle +
                            chart.getRotationAngle(), pOut);

                    if (j == 0) {
                        limitPath.moveTo(pOut.x, pOut.y);
                    } else {
                        limitPath.lineTo(pOut.x, pOut.y);
                    }
                }
                // Close joins the last vertex back to the first.
                limitPath.close();

                c.drawPath(limitPath, mLimitLinePaint);
            }
        }

        // Returns both pooled points once all lines are drawn.
        MPPointF.recycleInstance(center);
        MPPointF.recycleInstance(pOut);
    }

}
