/*
 * Rebuilds the pie chart every time the fragment starts: onStart calls setupViews, which finds
 * views through the host activity and either shows the empty layout or calls setupChart.
 * setupChart sets chart options, makes one slice per list item whose rs count is above zero, and
 * hands the slices to setupPieData for colors and value formatting. Taps come back to
 * onValueSelected, which maps the slice index to a list item by skipping the same zero counts and
 * opens TsqtFlActivity with that item's lxdm and lxmc.
 */
package app.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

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
import com.dorlalia.activity_kb_common.bean.bsdt.bean.TsqttjBean;
import com.dorlalia.activity_kb_common.ui.activity.bsdt.activity.CktsqtActivity;
import com.dorlalia.activity_kb_common.ui.activity.bsdt.activity.TsqtFlActivity;

import java.util.ArrayList;
import java.util.List;



import config.StorageConfig;
import config.Logger;
import config.AppConfig;

/**
 * Draws a pie chart of CktsqtActivity.tsqttjStats's list and opens TsqtFlActivity for a tapped slice.
 */
public class TsqtPieChartFragment extends Fragment implements OnChartValueSelectedListener {

    private RelativeLayout emptyLayout;
    public PieChart pieChart;
    private TextView titleView;
    private Context context;
    private View rootView;


    private void setupViews() {
        pieChart = (PieChart) getActivity().findViewById(R.id.mPieChart);
        emptyLayout = (RelativeLayout) getActivity().findViewById(R.id.layout_404_wsl);
        titleView = (TextView) getActivity().findViewById(R.id.title_message);

        // Only a null list shows the empty layout; an empty list still goes to setupChart and
        // draws a chart with no slices.
        if (CktsqtActivity.tsqttjStats.getList() != null) {

            pieChart.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            setupChart(CktsqtActivity.tsqttjStats.getList());
        } else {
            pieChart.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);

        }
        // Only a user whose xxdm equals "10740" gets this title, with StorageConfig.pcUrl
        // inserted.
        if (AppConfig.currentUser != null && AppConfig.currentUser.xxdm != null && AppConfig.currentUser.xxdm.equals("10740")) {
            titleView.setText("暂未分享任何教学资源到该上课班级，请在" + StorageConfig.pcUrl + "分享教学资源!");

        }
    }



    private void setupPieData(ArrayList<PieEntry> entries) {

        PieDataSet dataSet = new PieDataSet(entries,"");

        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);

        // Colors come from five template palettes plus holo blue; when there are more slices than
        // colors, the library reuses the list by slice index modulo its size.
        ArrayList<Integer> colors = new ArrayList<>();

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
        // setupChart turns on percent values, so each slice shows its share of the total times
        // 100; with two decimals, counts 1 and 3 show as 25.00 and 75.00.
        data.setValueFormatter(new DefaultValueFormatter(2));
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        pieChart.setData(data);

        pieChart.highlightValues(null);

        pieChart.invalidate();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

        Logger.e("VAL SELECTED",
                "Value: " + e.getY()
                        + ", index: " + h.getX()
                        + ", DataSet index: ");

        // slices exist only for types with a positive count, so skip the others when resolving the index
        int index = (int) h.getX();
        // Example: rs values "0", "4", "2" give slices for the second and third items; tapping
        // slice 1 passes the first item without counting it, counts the second (index 1 to 0) and
        // picks the third.
        TsqttjBean.ListBean bean = null;
        for (TsqttjBean.ListBean item : CktsqtActivity.tsqttjStats.getList()) {
            // The count test must stay first, because && then skips the decrement for items
            // without a slice; it must also match the filter in setupChart.
            if (Float.parseFloat(item.getRs()) > 0 && index-- == 0) {
                bean = item;
                break;
            }
        }
        // No item matches when the tapped index lies past the items with positive counts, for
        // example if the shared list changed after the chart was built.
        if (bean == null) {
            return;
        }
        Intent intent = new Intent(context, TsqtFlActivity.class);
        intent.putExtra("lxdm", bean.getLxdm());
        intent.putExtra("lxmc", bean.getLxmc());
        context.startActivity(intent);
    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sztzh_tj_fragment, container, false);
        context = getActivity();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        setupViews();

    }

    /**
     * Public, but onValueSelected resolves taps against CktsqtActivity.tsqttjStats, so the list
     * passed here must be that same list for taps to open the right item.
     */
    public void setupChart(List<TsqttjBean.ListBean> lists) {

        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        // Offsets are left, top, right, bottom; the wider right margin leaves room for the legend
        // drawn inside at the top right.
        pieChart.setExtraOffsets(5, 10, 30, 5);

        // A coefficient of 0 stops rotation as soon as the finger lifts.
        pieChart.setDragDecelerationFrictionCoef(0f);

        // With the hole off, the hole color, transparent circle and hole radius settings below are
        // not drawn.
        pieChart.setDrawHoleEnabled(false);
        pieChart.setHoleColor(Color.WHITE);

        pieChart.setDrawSliceText(false);

        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        pieChart.setHoleRadius(30f);

        pieChart.setDrawCenterText(false);

        pieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);

        pieChart.setOnChartValueSelectedListener(this);

        //添加数据到集合
        final var entries = new ArrayList<PieEntry>();

        // Float.parseFloat throws on an rs that is not a number, which stops chart setup; an item
        // with lxmc "A" and rs "3" gets value 3 and label "A3人".
        for (int i = 0; i < lists.size(); i++)
            if (Float.parseFloat(lists.get(i).getRs()) > 0) {
                entries.add(
                        new PieEntry(
                                Float.parseFloat(lists.get(i).getRs()),
                                lists.get(i).getLxmc() + lists.get(i).getRs() + "人"
                        )
                );
            }

        setupPieData(entries);

        pieChart.animateY(1400, Easing.EaseInOutQuad);

        // The legend lists the slice labels in a vertical column inside the chart at the top
        // right, wrapping long ones.
        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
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
