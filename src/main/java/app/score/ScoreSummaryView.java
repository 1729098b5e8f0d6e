/*
 * Shows a score summary: five statistic text views and a pie chart of score bands, inflated from
 * one layout into this LinearLayout. setValues writes the statistic strings, adding a percent sign
 * to the pass rate. setPieChart configures the chart and builds one slice for each band with a
 * positive percentage. It then calls setData to attach colours and value formatting, animates the
 * chart and styles the legend. The chart registers this view as its selection listener, but both
 * callbacks are empty.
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


public class ScoreSummaryView extends LinearLayout implements OnChartValueSelectedListener {

    public ScoreSummaryView(Context context) {
        super(context);
        this.context=context;
        // The layout is inflated without a parent and then added, so it gets default LinearLayout
        // params rather than those of its own root.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.activity_yscjfbh,null);
        this.addView(view);
        // These lookups search the added layout; any id missing from it leaves its field null, and
        // later setters would throw.
        averageView=(TextView) findViewById(R.id.nr_pjcj);
        passRateView=(TextView) findViewById(R.id.nr_jgl);
        maxView=(TextView) findViewById(R.id.nr_zgcj);
        stdDevView=(TextView) findViewById(R.id.nr_bzc);
        minView=(TextView) findViewById(R.id.nr_zdcj);
        pieChart=(PieChart) findViewById(R.id.mPieChart);
    }
    /**
     * Public, so callers can reach the views directly instead of going through setValues.
     */
    public TextView averageView;
    public TextView passRateView;
    public TextView maxView ;
    public TextView stdDevView ;
    public TextView minView ;
    public PieChart pieChart;
    private Context context;

    /**
     * Empty: tapping a slice only highlights it, with no further action.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
    }

    private void setData(ArrayList<PieEntry> yVals) {

        // One unlabelled data set holds all slices; a 5-pixel selection shift pushes a tapped
        // slice outward.
        PieDataSet dataSet = new PieDataSet(yVals, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);

        //设置颜色样式
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // Five built-in palettes and holo blue are joined into one colour list; when there are
        // more slices than colours, the chart reuses the list in turn.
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
        // With percent values turned on in setPieChart, slices show their share of the total to
        // two decimals; entries 30 and 10 show as 75.00 and 25.00.
        data.setValueFormatter(new DefaultValueFormatter(2));
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        pieChart.setData(data);

        // Clears any highlight left from earlier data before the redraw.
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }

    @Override
    public void onNothingSelected() {

    }

    public void setValues(String pjcj, String jgl, String zgcj, String bzc, String zdcj){
        averageView.setText(pjcj);
        // Only the pass rate gets a suffix, for example "87.5" shows as "87.5%"; the other values
        // are shown exactly as given.
        passRateView.setText(jgl+"%");
        maxView.setText(zgcj);
        stdDevView.setText(bzc);
        minView.setText(zdcj);
    }

    public void setPieChart(List<TotelcjBean> data){
        // All chart options are applied again on each call, so repeated calls give the same look.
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
            // getNr_bfb() must be a parseable number: null throws NullPointerException and other
            // text throws NumberFormatException. Zero or negative bands are left out, so "0" adds
            // no slice, while "12.5" adds a slice labelled with getNr_fsdmc().
            if(Float.parseFloat(data.get(i).getNr_bfb())>0){
                yVals.add(new PieEntry(Float.parseFloat(data.get(i).getNr_bfb()),data.get(i).getNr_fsdmc()));
            }
        }
        setData(yVals);
        // Animates slices along Y over 1400 ms with ease-in-out easing.
        pieChart.animateY(1400, Easing.EaseInOutQuad);
        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        // The legend is drawn inside the chart area at the top right, one square entry per line,
        // with wrapping; the 30-unit right offset above leaves room for it.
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
}
