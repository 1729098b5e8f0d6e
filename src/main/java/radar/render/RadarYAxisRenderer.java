package radar.render;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.charts.RadarChart;

import java.util.List;

import radar.render.t_2;

/**
 * Draws value labels along one radar spoke and limit lines as closed polygons with one vertex per
 * data entry.
 */
public class RadarYAxisRenderer extends t_2 {

    private Path path = new Path();
    private RadarChart chart;

    public RadarYAxisRenderer (y1.j_2 viewportHandler, o1.i_2 yAxis,RadarChart chart) {
        super(viewportHandler, yAxis,null);
        this.chart=chart;
    }


    @Override
    protected void b(float min, float max) {
        // No labels requested, a zero or negative range, or an infinite range falls to the else
        // branch, which empties both label arrays and sets the count to 0 so drawing loops skip.
        int labelCount = b.t();
        double range = Math.abs(max - min);
        if (labelCount != 0 && !(range <= 0.0D) && !Double.isInfinite(range)) {
            double rawInterval = range / (double)labelCount;
            double interval = y1.i_2.y(rawInterval);
            double intendedDigits;
            if (this.b.E() && interval < (double) this.b.p()) {
                interval = (double) this.b.p();
            }

            intendedDigits = y1.i_2.y(Math.pow(10.0D, (double)((int)Math.log10(interval))));
            // When the interval is more than 5 times its power-of-ten magnitude, it is raised to
            // ten times that magnitude.
            if ((int) (interval / intendedDigits) > 5) {
                interval = Math.floor(10.0D * intendedDigits);
            }

            boolean centeringEnabled = this.b.x();
            int n = centeringEnabled ? 1 : 0;
            if (this.b.D()) {
                // Values spread evenly from min to max; e.g. min 0, max 100 and 5 labels give step
                // 25: 0, 25, 50, 75, 100.
                float step = (float) range / (float)(labelCount - 1);
                this.b.n = labelCount;
                if (this.b.l.length < labelCount) {
                    this.b.l = new float[labelCount];
                }

                for(int i = 0; i < labelCount; ++i) {
                    this.b.l[i] = min;
                    min += step;
                }
            } else {
                double f;
                if (interval == 0.0D) {
                    f = 0.0D;
                } else {
                    // The first value is the smallest interval multiple not below min; e.g. min 3
                    // and interval 2 give 4.
                    f = Math.ceil((double)min / interval) * interval;
                }

                if (centeringEnabled) {
                    f -= interval;
                }

                double l;
                if (interval == 0.0D) {
                    l = 0.0D;
                } else {
                    l = y1.i_2.w(Math.floor((double)max / interval) * interval);
                }

                double f2;
                if (interval != 0.0D) {
                    // Counts the interval multiples up to l. When centering is on, n started at 1,
                    // which leaves room for the value placed one interval below the first
                    // multiple.
                    for (f2 = f; f2 <= l; f2 += interval) {
                        ++n;
                    }
                }

                // Always one slot more than counted, so the last stored value lies one interval
                // past the last multiple.
                n++;
                labelCount = n;

                this.b.n = labelCount;
                if (this.b.l.length < labelCount) {
                    this.b.l = new float[labelCount];
                }

                f2 = f;

                for (int i = 0; i < labelCount; ++i) {
                    if (f2 == 0.0D) {
                        f2 = 0.0D;
                    }

                    this.b.l[i] = (float)f2;
                    f2 += interval;
                }
            }

            // Decimal places follow the interval; e.g. 0.05 gives ceil(1.30) = 2, and intervals of
            // 1 or more give 0.
            if (interval < 1.0D) {
                this.b.o = (int)Math.ceil(-Math.log10(interval));
            } else {
                this.b.o = 0;
            }

            o1.a_2 axisBase;
            float[] axisVals;
            float spaceInMinutes;
            if (centeringEnabled) {
                axisBase = this.b;
                if (axisBase.m.length < labelCount) {
                    axisBase.m = new float[labelCount];
                }

                axisBase = this.b;
                axisVals = axisBase.l;
                // Centered positions sit half a step after each value. This reads l[1], so at
                // least two values must exist.
                spaceInMinutes = (axisVals[1] - axisVals[0]) / 2.0F;

                for(int i = 0; i < labelCount; ++i) {
                    o1.a_2 axis = this.b;
                    axis.m[i] = axis.l[i] + spaceInMinutes;
                }
            }

            axisBase = this.b;
            axisVals = axisBase.l;
            spaceInMinutes = axisVals[0];
            axisBase.H = spaceInMinutes;
            float last = axisVals[labelCount - 1];
            axisBase.G = last;
            axisBase.I = Math.abs(last - spaceInMinutes);
        } else {
            b.l = new float[0];
            b.m = new float[0];
            b.n = 0;
        }
    }

    @Override
    public void i(Canvas c) {

        if (!h.f() || !h.B())
            return;

        e.setTypeface(h.c());
        e.setTextSize(h.b());
        e.setColor(h.a());

        y1.e_2 center = chart.getCenterOffsets();
        y1.e_2 pOut = y1.e_2.c(0,0);
        float factor = chart.getFactor();

        // c0() and d0() decide whether the first and the last entries are drawn.
        int from = h.c0() ? 0 : 1;
        int to = h.d0()
                ? h.n
                : h.n - 1;

        for (int j = from; j < to; j++) {

            // The radius is the value's distance above H times the chart factor; the text goes on
            // the rotation-angle spoke, 10 px to the right.
            float r = (h.l[j] - h.H) * factor;

            y1.i_2.r(center, r, chart.getRotationAngle(), pOut);
            c.drawText(h.o(j), pOut.c + 10, pOut.d, e);
        }

        // Both points go back through y1.e_2.f once drawing ends.
        y1.e_2.f(center);
        y1.e_2.f(pOut);
    }

    @Override
    public void l(Canvas c) {

        List<o1.g_2> limitLines = h.u();

        if (limitLines == null)
            return;

        float sliceangle = chart.getSliceAngle();
        float factor = chart.getFactor();

        y1.e_2 center = chart.getCenterOffsets();
        y1.e_2 pOut = y1.e_2.c(0,0);

        for (int i = 0; i < limitLines.size(); i++) {

            o1.g_2 limitLine = limitLines.get(i);

            if (limitLine.f()) {

                g.setColor(limitLine.o());
                g.setPathEffect(limitLine.k());
                g.setStrokeWidth(limitLine.p());

                // Unlike labels, the limit radius is measured from the chart's Y minimum.
                float r = (limitLine.n() - chart.getYChartMin()) * factor;

                // The one path field is reset for each limit line rather than allocated per draw.
                Path limitPath = path;
                limitPath.reset();

                // Vertex j sits at j slice angles past the rotation angle; close() joins the last
                // vertex back to the first.
                for (int j = 0; j < chart.getData().l().I0(); j++) {

                    y1.i_2.r(center, r, j * sliceangle +
                            chart.getRotationAngle(), pOut);

                    if (j == 0) {
                        limitPath.moveTo(pOut.c, pOut.d);
                    } else {
                        limitPath.lineTo(pOut.c, pOut.d);
                    }
                }
                limitPath.close();

                c.drawPath(limitPath, g);
            }
        }

        y1.e_2.f(center);
        y1.e_2.f(pOut);
    }

}
