/*
 * A LinearLayout that inflates one layout holding six summary text views and a pie chart, and
 * fills them from caller data. setSummary writes the summary strings, and setPieChart styles the
 * chart and turns score bands into slices; the two are independent and can be called in either
 * order. setPieChart keeps only bands with a positive share and hands them to setData, which
 * assigns colors and number formatting and redraws. The view registers itself as the chart's
 * selection listener, but both callbacks are empty.
 */
package com.dorlalia.activity_kb_common.ui.activity.XSCJFB.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.github.mikephil.charting.animation.Easing;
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

public class ScorePieView extends LinearLayout implements OnChartValueSelectedListener {
    private Context context;
    public TextView highestScore;
    public TextView stdDeviation;
    public TextView averageScore;
    public TextView lowestScore;
    public TextView passRate;
    public com.github.mikephil.charting.charts.PieChart pieChart;
    public TextView credits;

    public ScorePieView(Context context) {
        super(context);
        this.context = context;
        // The layout is inflated with a null parent, so its root's layout_ attributes are dropped.
        // The findViewById lookups below work only because this subtree has already been added.
        addView(LayoutInflater.from(context).inflate(R.layout.activity_yxcjfbh, null));
        averageScore = findViewById(R.id.nr_pjcj);
        passRate = findViewById(R.id.nr_jgl);
        highestScore = findViewById(R.id.nr_zgcj);
        stdDeviation = findViewById(R.id.nr_bzc);
        lowestScore = findViewById(R.id.nr_zdcj);
        pieChart = (com.github.mikephil.charting.charts.PieChart) findViewById(R.id.mPieChart);
        credits = findViewById(R.id.nr_xf);

    }

    private void setData(ArrayList<PieEntry> list) {
        PieDataSet dataSet = new PieDataSet(list, "");
        dataSet.setSliceSpace(0f);
        // A tapped slice is pushed 5 dp outward, which is the only visible effect of selection.
        dataSet.setSelectionShift(5f);

        // The templates are joined into one list; the chart picks a color by entry index modulo
        // list size, so colors repeat only once there are more bands than colors.
        ArrayList<Integer> colors = new ArrayList<>();

        // 饼图颜色
        for (int color : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(color);
        for (int color : ColorTemplate.JOYFUL_COLORS)
            colors.add(color);
        for (int color : ColorTemplate.COLORFUL_COLORS)
            colors.add(color);
        for (int color : ColorTemplate.LIBERTY_COLORS)
            colors.add(color);
        for (int color : ColorTemplate.PASTEL_COLORS)
            colors.add(color);
        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        // Together with setUsePercentValues in setPieChart, each slice shows its share of the
        // entry sum with two decimals. For example, entries 30 and 10 show 75.00 and 25.00.
        PieData data = new PieData(dataSet);

        // 饼图数据
        data.setValueFormatter(new DefaultValueFormatter(2));
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        pieChart.setData(data);

        // 取消饼图选中
        pieChart.highlightValues(null);

        // 刷新图表
        pieChart.invalidate();
    }

    /**
     * Parameters shadow the fields, hence the this. prefixes. Only passRate gets a suffix, so
     * callers pass a bare number: "85.5" shows "85.5%", while null shows "null%".
     */
    public void setSummary(String credits, String averageScore, String passRate, String highestScore, String stdDeviation, String lowestScore) {
        this.credits.setText(credits);
        this.averageScore.setText(averageScore);
        this.passRate.setText(passRate + "%");

        this.highestScore.setText(highestScore);
        this.stdDeviation.setText(stdDeviation);
        this.lowestScore.setText(lowestScore);
    }

    public void setPieChart(List<TotelcjBean> totelcjBeanList) {
        pieChart.setUsePercentValues(true);
        Description description = pieChart.getDescription();
        description.setEnabled(false);
        pieChart.setExtraOffsets(5f, 10f, 30f, 5f);  //设置饼状图自身的显示位置
        pieChart.setDragDecelerationFrictionCoef(0f);  //设置阻尼系数
        pieChart.setDrawHoleEnabled(false);  //设置是否为空心饼图
        pieChart.setHoleColor(Color.WHITE);  //设置空心颜色
        pieChart.setDrawSliceText(false);  //不显示文本
        pieChart.setTransparentCircleColor(Color.WHITE);  //设置隐藏圆环的颜色
        pieChart.setTransparentCircleAlpha(110);
        pieChart.setHoleRadius(0f);  //设置空心半径，设为0f，取消空心
        pieChart.setTransparentCircleRadius(61f);
        pieChart.setDrawCenterText(false);  //圆心是否显示文本
        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(true);   //设置饼图是否可以手动旋转
        pieChart.setHighlightPerTapEnabled(true);  //设置是否可以点击高亮模块
        pieChart.setOnChartValueSelectedListener(this);  //设置点击事件


        // 饼图数据，只取占比大于0的分数段
        ArrayList<PieEntry> entries = new ArrayList<>();
        // getNr_bfb must parse as a float, or this throws. Bands at zero or below get neither a
        // slice nor a legend entry, because the legend is built from the data set.
        for (int i = 0; i < totelcjBeanList.size(); i++) {
            if (Float.parseFloat(totelcjBeanList.get(i).getNr_bfb()) > 0) {
                entries.add(new PieEntry(Float.parseFloat(totelcjBeanList.get(i).getNr_bfb()), totelcjBeanList.get(i).getNr_fsdmc()));
            }
        }

        // Data is set before animateY, so the animation runs over the new slices.
        setData(entries);

        pieChart.animateY(1400, Easing.EaseInOutQuad);  //设置饼状图的显示动画

        // 图例
        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);   //设置图例的位置
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        // The legend sits inside the chart area at top right. The 30 right offset above shrinks
        // the pie away from that side.
        l.setDrawInside(true);
        l.setXEntrySpace(17f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
        l.setFormSize(12f);
        l.setWordWrapEnabled(true);
        l.setForm(Legend.LegendForm.SQUARE);  //显示的样子

        // 扇区标签样式
        pieChart.setEntryLabelColor(Color.WHITE);
        // Entry labels stay hidden because setDrawSliceText(false) is set above, so this style
        // takes effect only if that is turned on.
        pieChart.setEntryLabelTextSize(12f);
    }

    /**
     * Both callbacks are required by the listener interface and do nothing; a tap only highlights
     * the slice.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

}
