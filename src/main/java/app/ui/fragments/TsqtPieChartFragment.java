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
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.TsqttjBean;
import com.dorlalia.activity_kb_common.ui.activity.bsdt.activity.CktsqtActivity;
import com.dorlalia.activity_kb_common.ui.activity.bsdt.activity.TsqtFlActivity;

import java.util.ArrayList;
import java.util.List;

import p1.i_2;
import p1.p_2;
import p1.q_2;

import q1.c_2;

import config.StorageConfig;
import config.Logger;
import config.AppConfig;

/**
 * Draws a pie chart of CktsqtActivity.i0's list and opens TsqtFlActivity for a tapped slice.
 */
public class TsqtPieChartFragment extends Fragment implements u1.d_2 {

    private RelativeLayout emptyLayout;
    public PieChart pieChart;
    private TextView titleView;
    private Context context;
    private View rootView;


    private void setupViews() {
        pieChart = (PieChart) getActivity().findViewById(R.id.mPieChart);
        emptyLayout = (RelativeLayout) getActivity().findViewById(R.id.layout_404_wsl);
        titleView = (TextView) getActivity().findViewById(R.id.title_message);

        // A null list shows the empty layout; a list whose counts are all zero still shows the
        // chart, with no slices.
        if (CktsqtActivity.i0.getList() != null) {

            pieChart.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            setupChart(CktsqtActivity.i0.getList());
        } else {
            pieChart.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);

        }
        if (AppConfig.currentUser != null && AppConfig.currentUser.xxdm != null && AppConfig.currentUser.xxdm.equals("10740")) {
            titleView.setText("暂未分享任何教学资源到该上课班级，请在" + StorageConfig.pcUrl + "分享教学资源!");

        }
    }



    private void setupPieData(ArrayList<PieEntry> entries) {

        q_2 dataSet = new q_2(entries,"");

        dataSet.j1(0f);
        dataSet.i1(5f);

        ArrayList<Integer> colors = new ArrayList<>();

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
        data.t(new c_2(2));
        data.v(10f);
        data.u(Color.WHITE);
        pieChart.setData(data);

        pieChart.p(null);

        pieChart.invalidate();
    }

    @Override
    public void d(Entry e, r1.d_2 h) {

        Logger.e("VAL SELECTED",
                "Value: " + e.c()
                        + ", index: " + h.h()
                        + ", DataSet index: ");

        // slices exist only for types with a positive count, so skip the others when resolving the index
        int index = (int) h.h();
        TsqttjBean.ListBean bean = null;
        for (TsqttjBean.ListBean item : CktsqtActivity.i0.getList()) {
            // This filter must match the one in setupChart, otherwise a tap resolves to the wrong
            // item. Example: rs values "0", "4", "2" give two slices, and index 1 selects the
            // third item.
            if (Float.parseFloat(item.getRs()) > 0 && index-- == 0) {
                bean = item;
                break;
            }
        }
        // When no item matches, the tap does nothing.
        if (bean == null) {
            return;
        }
        // The chosen item's lxdm and lxmc are passed under keys with the same names.
        Intent intent = new Intent(context, TsqtFlActivity.class);
        intent.putExtra("lxdm", bean.getLxdm());
        intent.putExtra("lxmc", bean.getLxmc());
        context.startActivity(intent);
    }

    @Override
    public void i() {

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
        // setupViews runs on every start, so the chart is rebuilt from i0 each time the fragment
        // becomes visible.
        setupViews();

    }

    public void setupChart(List<TsqttjBean.ListBean> lists) {

        pieChart.setUsePercentValues(true);
        pieChart.getDescription().g(false);
        pieChart.w(5, 10, 30, 5);

        pieChart.setDragDecelerationFrictionCoef(0f);

        // With the hole disabled, the hole colour, radius and transparent circle settings below
        // have no visible effect.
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

        // Only items with a positive rs become slices, in list order. The label joins lxmc, rs and
        // 人, so lxmc "A" with rs "3" gives "A3人". A non-numeric rs throws NumberFormatException.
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
