package com.dorlalia.activity_kb_common.ui.activity.wjdcnew.activity;

import android.graphics.Color;
import android.widget.LinearLayout;

import com.dorlalia.activity_kb_common.bean.wjdcnew.bean.bean.WjxqlbBean;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * 图表分析 of a questionnaire (WjdcXqActivity, extras WjdcXqBean and wjid; opened only when someone answered):
 * the 问卷分析 reply (sjxx_xz / teacherwjxqlb) as a pie chart per question of how many chose each option.
 */
public class WjxqTbActivity extends WjxqlbActivity {

    @Override
    protected String title() {
        return "图表分析";
    }

    @Override
    protected void addOptions(LinearLayout layout, WjxqlbBean.TminfoBean question) {
        List<PieEntry> entries = new ArrayList<>();
        for (int i = 0; question.getTmxxinfo() != null && i < question.getTmxxinfo().size(); i++) {
            WjxqlbBean.TminfoBean.TmxxinfoBean option = question.getTmxxinfo().get(i);
            float count = option.getRs() == null || option.getRs().length() == 0 ? 0 : Float.parseFloat(option.getRs());
            if (count > 0) {
                entries.add(new PieEntry(count, option.getXxbh() + ". " + option.getXxnr()));
            }
        }
        if (entries.isEmpty()) {
            return;
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        List<Integer> colors = new ArrayList<>();
        for (int c : ColorTemplate.COLORFUL_COLORS) {
            colors.add(c);
        }
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        data.setValueTextColor(Color.WHITE);
        PieChart chart = new PieChart(context);
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setData(data);
        chart.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (260 * getResources().getDisplayMetrics().density)));
        layout.addView(chart);
    }
}
