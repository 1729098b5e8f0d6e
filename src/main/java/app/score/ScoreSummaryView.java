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
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.XSCJFB.bean.TotelcjBean;

import java.util.ArrayList;
import java.util.List;

import p1.i_2;
import p1.p_2;
import p1.q_2;

/**
 * Shows five score statistics and a pie chart built from TotelcjBean percentages. It registers
 * itself as the chart's value-selection listener, and both callbacks are empty.
 */
public class ScoreSummaryView extends LinearLayout implements u1.d_2 {

    public ScoreSummaryView(Context context) {
        super(context);
        this.context=context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null root and then added. Layout params on the XML root are therefore
        // ignored, and the inflated view takes this LinearLayout's defaults.
        View view = inflater.inflate(R.layout.activity_yscjfbh,null);
        this.addView(view);
        averageView=(TextView) findViewById(R.id.nr_pjcj);
        passRateView=(TextView) findViewById(R.id.nr_jgl);
        maxView=(TextView) findViewById(R.id.nr_zgcj);
        stdDevView=(TextView) findViewById(R.id.nr_bzc);
        minView=(TextView) findViewById(R.id.nr_zdcj);
        pieChart=(PieChart) findViewById(R.id.mPieChart);
    }
    public TextView averageView;
    public TextView passRateView;
    public TextView maxView ;
    public TextView stdDevView ;
    public TextView minView ;
    public PieChart pieChart;
    private Context context;

    @Override
    public void d(Entry e, r1.d_2 h) {
    }

    private void setData(ArrayList<PieEntry> yVals) {

        q_2 dataSet = new q_2(yVals, "");
        dataSet.j1(0f);
        dataSet.i1(5f);

        //设置颜色样式
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // Colours are collected from five arrays plus one extra value. The order of this list is
        // the order handed to the data set.
        for (int c : y1.a_2.e)
            colors.add(c);
        for (int c : y1.a_2.b)
            colors.add(c);
        for (int c : y1.a_2.d)
            colors.add(c);
        for (int c : y1.a_2.a)
            colors.add(c);
        for (int c : y1.a_2.c)
            colors.add(c);
        colors.add(y1.a_2.b());
        dataSet.X0(colors);

        i_2<t1.i_2> data = new p_2(dataSet);
        data.t(new q1.c_2(2));
        data.v(10f);
        data.u(Color.WHITE);
        pieChart.setData(data);

        pieChart.p(null);
        pieChart.invalidate();
    }

    @Override
    public void i() {

    }

    public void setValues(String pjcj, String jgl, String zgcj, String bzc, String zdcj){
        averageView.setText(pjcj);
        // jgl is expected without a percent sign: "85.5" is shown as "85.5%".
        passRateView.setText(jgl+"%");
        maxView.setText(zgcj);
        stdDevView.setText(bzc);
        minView.setText(zdcj);
    }

    public void setPieChart(List<TotelcjBean> data){
        // Percent mode shows each slice as a share of the sum of the kept entries. Entries of 30
        // and 10 display as 75% and 25%, whatever their original scale.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().g(false);
        pieChart.w(5, 10, 30, 5);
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
        // Slice taps come back to d(...) here, which ignores them.
        pieChart.setOnChartValueSelectedListener(this);
        ArrayList<PieEntry> yVals = new ArrayList<PieEntry>();
        for (int i = 0; i < data.size(); i++) {
            // Each getNr_bfb() must parse as a float: a non-numeric string throws
            // NumberFormatException, and null throws too. Zero and negative values get no slice
            // and no legend entry.
            if(Float.parseFloat(data.get(i).getNr_bfb())>0){
                yVals.add(new PieEntry(Float.parseFloat(data.get(i).getNr_bfb()),data.get(i).getNr_fsdmc()));
            }
        }
        setData(yVals);
        pieChart.g(1400, m1.b_2.d);
        o1.e_2 l = pieChart.getLegend();
        l.O(o1.e_2.f_2.TOP);
        l.L(o1.e_2.d_2.RIGHT);
        l.N(o1.e_2.e_3.VERTICAL);
        l.H(true);
        l.Q(17f);
        l.R(0f);
        l.j(0f);
        l.K(12f);
        l.P(true);
        l.J(o1.e_2.c_2.SQUARE);
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(12f);
    }
}
