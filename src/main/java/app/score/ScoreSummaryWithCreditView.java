/*
 * Shows a score summary with a credit field, five statistic text views and a pie chart of score
 * bands, inflated from one layout into this LinearLayout. setValues fills the six text views and
 * adds a percent sign to the pass rate. setPieChart sets up the chart and turns each band with a
 * positive percentage into a labelled slice. It hands these slices to setData for colours and
 * two-decimal values, then animates the chart and lays out the legend. Slice selection calls back
 * into this view, whose listener methods do nothing.
 */
package app.score;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.XSCJFB.bean.TotelcjBean;

import java.util.ArrayList;
import java.util.List;


public class ScoreSummaryWithCreditView extends LinearLayout implements OnChartValueSelectedListener {
    private Context context;
    /**
     * Public, so callers may set these views directly instead of through setValues.
     */
    public TextView averageView;
    public TextView passRateView;
    public TextView maxView;
    public TextView stdDevView;
    public TextView minView;
    public PieChart pieChart;
    public TextView creditView;

    public ScoreSummaryWithCreditView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent and then added, so the layout's own root params are not
        // applied.
        View view = inflater.inflate(R.layout.activity_yxcjfbh, null);
        this.addView(view);
        // Each id must exist in the inflated layout; if one is missing, its field stays null and
        // the setters here would throw.
        averageView = (TextView) findViewById(R.id.nr_pjcj);
        passRateView = (TextView) findViewById(R.id.nr_jgl);
        maxView = (TextView) findViewById(R.id.nr_zgcj);
        stdDevView = (TextView) findViewById(R.id.nr_bzc);
        minView = (TextView) findViewById(R.id.nr_zdcj);
        pieChart = (PieChart) findViewById(R.id.mPieChart);
        creditView = (TextView) findViewById(R.id.nr_xf);
    }

    private void setData(ArrayList<PieEntry> yVals) {

        // A single unlabelled data set carries every slice; a tapped slice moves out by 5 pixels.
        PieDataSet dataSet = new PieDataSet(yVals, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);

        //设置颜色样式
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // The colour list joins five built-in palettes and holo blue, and the chart reuses it in
        // turn when slices outnumber colours.
        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);
        colors.add(ColorTemplate.getHoloBlue());
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        // Because percent values are on, each slice shows its share of the sum to two decimals;
        // entries 30 and 10 display 75.00 and 25.00.
        data.setValueFormatter(new DefaultValueFormatter(2));
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        pieChart.setData(data);

        // Drops any highlight carried over from previous data, then redraws.
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }

    /**
     * Empty: clearing a selection has no effect beyond the chart's own highlight.
     */
    @Override
    public void onNothingSelected() {

    }

    public void setValues(String xf, String pjcj, String jgl, String zgcj, String bzc, String zdcj) {
        // The credit is shown unchanged; only the pass rate gets "%", so "90" shows as "90%".
        creditView.setText(xf);
        averageView.setText(pjcj);
        passRateView.setText(jgl + "%");
        maxView.setText(zgcj);
        stdDevView.setText(bzc);
        minView.setText(zdcj);
    }

    public void setPieChart(List<TotelcjBean> data) {
        // The setup runs again on every call, so calling it more than once still gives the same
        // chart style.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 30, 5);
        pieChart.setDragDecelerationFrictionCoef(0);
        pieChart.setDrawHoleEnabled(false);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setDrawSliceText(false);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        pieChart.setHoleRadius(0f);
        pieChart.setTransparentCircleRadius(61f);
        pieChart.setDrawCenterText(false);
        pieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);
        pieChart.setOnChartValueSelectedListener(this);
        ArrayList<PieEntry> yVals = new ArrayList<PieEntry>();
        for (int i = 0; i < data.size(); i++) {
            // getNr_bfb() is parsed as a float, so a null value or non-numeric text throws. Bands
            // at zero or below are skipped, for example "0" gives no slice and "20" gives a slice
            // labelled with getNr_fsdmc().
            if (Float.parseFloat(data.get(i).getNr_bfb()) > 0) {
                yVals.add(new PieEntry(Float.parseFloat(data.get(i).getNr_bfb()), data.get(i).getNr_fsdmc()));
            }
        }
        setData(yVals);
        // The slices animate along Y for 1400 ms with ease-in-out easing.
        pieChart.animateY(1400, Easing.EaseInOutQuad);
        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        // The legend sits inside the chart at the top right with vertical, wrapping, square
        // entries; the right extra offset of 30 set above makes room for it.
        l.setDrawInside(true);
        l.setXEntrySpace(17f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
        l.setFormSize(12f);
        l.setWordWrapEnabled(true);
        l.setForm(Legend.LegendForm.SQUARE);
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(12f);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }
}
