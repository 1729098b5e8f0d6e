/*
 * A LinearLayout that inflates a layout holding a pie chart and five statistic text views, and
 * looks them all up once in the constructor. Callers then fill the text with setStats and the
 * chart with setPieChart. setPieChart styles the chart and turns each score band's percentage
 * string into a slice. It hands the slices to setData, which builds the colored data set and
 * redraws, and then it animates the chart and lays out the legend. The view registers itself as
 * the chart's selection listener, but both callbacks are empty.
 */
package com.dorlalia.activity_kb_common.ui.activity.XSCJFB.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.XSCJFB.bean.TotelcjBean;

import java.util.ArrayList;
import java.util.List;

public class ChartSummaryView extends LinearLayout
        implements OnChartValueSelectedListener
{
    private Context context;
    public PieChart pieChart;
    public TextView averageScoreView;
    public TextView highestScoreView;
    public TextView lowestScoreView;
    public TextView passRateView;
    public TextView stdDevView;

    public ChartSummaryView(Context context)
    {
        super(context);
        this.context = context;
        // The layout is inflated with a null root, so layout params on its root element are not
        // applied, and addView gives it default params instead.
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.activity_yscjfbh,null);
        addView(contentView);
        // Each lookup searches the just-added content; an id missing from that layout leaves its
        // field null, and the later setText or chart calls would then throw.
        this.averageScoreView = ((TextView)findViewById(R.id.nr_pjcj));
        this.passRateView = ((TextView)findViewById(R.id.nr_jgl));
        this.highestScoreView = ((TextView)findViewById(R.id.nr_zgcj));
        this.stdDevView = ((TextView)findViewById(R.id.nr_bzc));
        this.lowestScoreView = ((TextView)findViewById(R.id.nr_zdcj));
        this.pieChart = ((PieChart)findViewById(R.id.mPieChart));
    }

    /**
     * Slices take colors from the list in order: first the five library palettes, appended one
     * after another, and then holo blue. The library's data set wraps back to the first color when
     * there are more slices than colors.
     */
    private void setData(ArrayList<PieEntry> entries)
    {
        // An empty label keeps a data set title out of the legend.
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0.0F);
        // A tapped slice is pushed 5 dp out from the center.
        dataSet.setSelectionShift(5.0F);
        ArrayList<Integer> colors = new ArrayList<Integer>();
        int[] firstColors = ColorTemplate.VORDIPLOM_COLORS;
        int firstCount = firstColors.length;
        int firstIndex = 0;
        while (firstIndex < firstCount)
        {
            int color = firstColors[firstIndex];
            colors.add(Integer.valueOf(color));
            ++firstIndex;
        }
        int[] secondColors = ColorTemplate.JOYFUL_COLORS;
        int secondCount = secondColors.length;

        int secondIndex = 0;
        while (secondIndex < secondCount){
            int color = secondColors[secondIndex];
            colors.add(Integer.valueOf(color));
            ++secondIndex;
        }
        int[] thirdColors = ColorTemplate.COLORFUL_COLORS;
        int thirdCount = thirdColors.length;
        int thirdIndex = 0;
        while (thirdIndex < thirdCount){
            int color = thirdColors[thirdIndex];
            colors.add(Integer.valueOf(color));
            ++thirdIndex;
        }
        int[] fourthColors = ColorTemplate.LIBERTY_COLORS;
        int fourthCount = fourthColors.length;

        int index = 0;
        while (index < fourthCount){
            int color = fourthColors[index];
            colors.add(Integer.valueOf(color));
            ++index;
        }

        int[] fifthColors = ColorTemplate.PASTEL_COLORS;
        int fifthCount = fifthColors.length;

        index = 0;
        while (index < fifthCount){
            int color = fifthColors[index];
            colors.add(Integer.valueOf(color));
            ++index;
        }
        colors.add(Integer.valueOf(ColorTemplate.getHoloBlue()));
        dataSet.setColors(colors);
        PieData pieData = new PieData(dataSet);
        // With setUsePercentValues on, each value is shown as a share of the total with two
        // decimals. For example, slices of 30 and 10 show as 75.00 and 25.00.
        pieData.setValueFormatter(new DefaultValueFormatter(2));
        pieData.setValueTextSize(10.0F);
        // -1 is opaque white (0xFFFFFFFF).
        pieData.setValueTextColor(-1);
        this.pieChart.setData(pieData);
        // Clears any earlier highlight, so a selection made on the previous data is not carried
        // onto the new slices.
        this.pieChart.highlightValues(null);
        this.pieChart.invalidate();
    }

    /**
     * Only passRate is changed: "%" is appended, so pass it without a sign, as in "85.5", which
     * shows "85.5%". The other values are shown as given.
     */
    public void setStats(String avg, String passRate, String high, String std, String low)
    {
        this.averageScoreView.setText(avg);
        this.passRateView.setText(passRate + "%");
        this.highestScoreView.setText(high);
        this.stdDevView.setText(std);
        this.lowestScoreView.setText(low);
    }

    /**
     * It can be called again with new data, since it rebuilds the entries and replaces the chart
     * data each time. An empty list leaves the chart with no slices.
     */
    public void setPieChart(List<TotelcjBean> scoreList){
        this.pieChart.setUsePercentValues(true);
        Description description = this.pieChart.getDescription();
        description.setEnabled(false);
        this.pieChart.setExtraOffsets(5.0F, 10.0F, 30.0F, 5.0F);
        // A friction coefficient of 0 stops the rotation as soon as the finger lifts, so a fling
        // does not keep spinning.
        this.pieChart.setDragDecelerationFrictionCoef(0.0F);
        this.pieChart.setDrawHoleEnabled(false);
        this.pieChart.setHoleColor(-1);
        this.pieChart.setDrawSliceText(false);
        this.pieChart.setTransparentCircleColor(-1);
        this.pieChart.setTransparentCircleAlpha(110);
        this.pieChart.setHoleRadius(0.0F);
        this.pieChart.setTransparentCircleRadius(61.0F);
        this.pieChart.setDrawCenterText(false);
        this.pieChart.setRotationAngle(0.0F);
        this.pieChart.setRotationEnabled(true);
        this.pieChart.setHighlightPerTapEnabled(true);
        // Both callbacks are empty, so a tap only triggers the library's own highlight and slice
        // shift.
        this.pieChart.setOnChartValueSelectedListener(this);
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        // Only score bands with a positive share get a slice
        for(int i = 0;i<scoreList.size();i++){
            // Float.parseFloat throws on a non-numeric or null percentage, which aborts the whole
            // chart setup. A value like "0" or "-1" is skipped and "12.5" is kept.
            float bfb = Float.parseFloat(scoreList.get(i).getNr_bfb());
            if (bfb>0){
                // Band names become the entry labels. With slice text turned off they show in the
                // legend rather than on the slices.
                entries.add(new PieEntry(Float.parseFloat(scoreList.get(i).getNr_bfb()), scoreList.get(i).getNr_fsdmc()));
            }
        }
        setData( entries);
        // Animates the data just set, growing the slices vertically over 1400 ms.
        this.pieChart.animateY(1400,Easing.EaseInOutQuad);
        Legend legend = this.pieChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        // The legend is drawn inside the chart area at the top right as one vertical column. The
        // 30 right offset set earlier widens the margin beside it.
        legend.setDrawInside(true);
        legend.setXEntrySpace(17.0F);
        legend.setYEntrySpace(0.0F);
        legend.setYOffset(0.0F);
        legend.setFormSize(12.0F);
        legend.setWordWrapEnabled(true);
        legend.setForm(Legend.LegendForm.SQUARE);
        this.pieChart.setEntryLabelColor(-1);
        this.pieChart.setEntryLabelTextSize(12.0F);
    }

    @Override
    public void onNothingSelected()
    {
    }

    @Override
    public void onValueSelected(Entry entry, Highlight highlight)
    {
    }
}
