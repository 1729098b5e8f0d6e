package app.teaching;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.xz.bean.CksztzhdTongjiDetailBean;
import com.dorlalia.activity_kb_common.ui.activity.xz.activity.SztzhdcjActivity;

import java.util.ArrayList;
import java.util.List;

import p1.i_2;
import p1.p_2;
import p1.q_2;
import q1.c_2;

import config.StorageConfig;
import config.AppConfig;

/**
 * Pie chart of headcount per level, read from SztzhdcjActivity's static tongjiDetailBean. That
 * bean must be set before this fragment starts.
 */
public class TeachingChartFragment extends Fragment implements u1.d_2 {
	private View rootView;
	private Context context;
	public PieChart chart;
	private TextView titleView;
	private RelativeLayout emptyLayout;



	private void initViews() {
		chart = (PieChart) getActivity().findViewById(R.id.mPieChart);
		emptyLayout = (RelativeLayout) getActivity().findViewById(R.id.layout_404_wsl);
		titleView = (TextView) getActivity().findViewById(R.id.title_message);
		// Only a null list shows the empty layout. An empty non-null list still shows the chart,
		// with no slices.
		if (SztzhdcjActivity.tongjiDetailBean.getList() != null) {
			chart.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			updateChart(SztzhdcjActivity.tongjiDetailBean.getList());
		} else {
			chart.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}
		if (AppConfig.currentUser != null && AppConfig.currentUser.xxdm != null && AppConfig.currentUser.xxdm.equals("10740") ) {
			titleView.setText("暂未分享任何教学资源到该上课班级，请在"+ StorageConfig.pcUrl+"分享教学资源!");
		}
	}


	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
	}

	private void setChartData(ArrayList<PieEntry> yVals1) {

		q_2 dataSet = new q_2(yVals1, "");
		dataSet.j1(0f);
		dataSet.i1(5f);

		// Five palettes are appended in this order, then one more color. Their order decides which
		// color each slice gets.
		ArrayList<Integer> colors = new ArrayList<Integer>();
		for (int c : y1.a_2.e) {
			colors.add(c);
		}
		for (int c : y1.a_2.b) {
			colors.add(c);
		}
		for (int c : y1.a_2.d) {
			colors.add(c);
		}
		for (int c : y1.a_2.a) {
			colors.add(c);
		}
		for (int c : y1.a_2.c) {
			colors.add(c);
		}

		colors.add(y1.a_2.b());

		dataSet.X0(colors);

		i_2<t1.i_2> data = new p_2(dataSet);
		data.t(new c_2(2));
		data.v(10f);
		data.u(Color.WHITE);//字体颜色
		chart.setData(data);
		// undo all highlights
		chart.p(null);
		chart.invalidate();
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
		rootView = paramLayoutInflater.inflate(R.layout.sztzh_tj_fragment, paramViewGroup, false);
		context = this.getActivity();
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		initViews();
	}

	public void updateChart(List<CksztzhdTongjiDetailBean.ListBean> list) {

		// Slices display percentages of the total rather than raw counts.
		chart.setUsePercentValues(true);
		o1.b_2 description = chart.getDescription();
		description.g(false);

		chart.w(5f,10f,30f,5);
		chart.setDragDecelerationFrictionCoef(0f);
		// With the hole off, the hole color, radius and transparent-circle settings below take
		// effect only if the hole is enabled again.
		chart.setDrawHoleEnabled(false);
		chart.setHoleColor(Color.WHITE);

		chart.setDrawSliceText(false);
		chart.setTransparentCircleColor(Color.WHITE);
		chart.setTransparentCircleAlpha(110);

		chart.setHoleRadius(30f);//内圆大小
		chart.setTransparentCircleRadius(61f);

		chart.setDrawCenterText(false);

		chart.setRotationAngle(0);
		chart.setRotationEnabled(true);//旋转筹
		chart.setHighlightPerTapEnabled(true);
		chart.setOnChartValueSelectedListener(this);
		ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

		for (int i = 0; i < list.size(); i++) {
			// A non-numeric rs throws NumberFormatException. Zero or negative counts are skipped
			// so no empty slices appear. Example: djmc "A", rs "12" gives the label "A12人".
			if (Float.parseFloat(list.get(i).getRs())>0){
				entries.add(new PieEntry(Float.parseFloat(list.get(i).getRs()), list.get(i).getDjmc()+list.get(i).getRs()+"人"));
			}
		}
		// Data is set before the animation and legend below are configured.
		setChartData(entries);

		chart.g(1400, m1.b_2.d);
		o1.e_2 l = chart.getLegend();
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
		chart.setEntryLabelColor(Color.WHITE);
		chart.setEntryLabelTextSize(12f);
	}
	/**
	 * Selection callbacks are empty, so a tap highlights a slice and nothing more.
	 */
	@Override
	public void d(Entry e, r1.d_2 h) {

	}

	@Override
	public void i() {

	}
}
