/*
 * Shows a pie chart of counts read from the static SztzhdcjActivity.tongjiDetail, or an
 * empty-state layout when its list is null. onStart calls initViews, which finds the views through
 * the host activity, chooses between the chart and the empty layout, and calls updateChart.
 * updateChart sets up the chart and legend and turns the list into slices, and setChartData adds
 * the colours and value formatting. The chart is rebuilt on every start.
 */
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
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.xz.bean.CksztzhdTongjiDetailBean;
import com.dorlalia.activity_kb_common.ui.activity.xz.activity.SztzhdcjActivity;

import java.util.ArrayList;
import java.util.List;


import config.StorageConfig;
import config.AppConfig;

public class TeachingChartFragment extends Fragment implements OnChartValueSelectedListener {
	private View rootView;
	private Context context;
	public PieChart chart;
	private TextView titleView;
	private RelativeLayout emptyLayout;



	/**
	 * Views are found in the activity's hierarchy rather than in rootView, so this relies on the
	 * fragment's layout already being attached when onStart runs.
	 */
	private void initViews() {
		chart = (PieChart) getActivity().findViewById(R.id.mPieChart);
		emptyLayout = (RelativeLayout) getActivity().findViewById(R.id.layout_404_wsl);
		titleView = (TextView) getActivity().findViewById(R.id.title_message);
		// Only a null list shows the empty layout; an empty list still shows the chart, just with
		// no slices.
		if (SztzhdcjActivity.tongjiDetail.getList() != null) {
			chart.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			updateChart(SztzhdcjActivity.tongjiDetail.getList());
		} else {
			chart.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}
		// The title text is replaced only when the current user's xxdm equals "10740"; the null
		// checks stop a missing user or code from throwing.
		if (AppConfig.currentUser != null && AppConfig.currentUser.xxdm != null && AppConfig.currentUser.xxdm.equals("10740") ) {
			titleView.setText("暂未分享任何教学资源到该上课班级，请在"+ StorageConfig.pcUrl+"分享教学资源!");
		}
	}


	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
	}

	private void setChartData(ArrayList<PieEntry> yVals1) {

		PieDataSet dataSet = new PieDataSet(yVals1, "");
		dataSet.setSliceSpace(0f);
		dataSet.setSelectionShift(5f);

		// Colours from five templates plus holo blue are joined into one list, and the data set
		// reuses them by index modulo their count when there are more slices than colours.
		ArrayList<Integer> colors = new ArrayList<Integer>();
		for (int c : ColorTemplate.VORDIPLOM_COLORS) {
			colors.add(c);
		}
		for (int c : ColorTemplate.JOYFUL_COLORS) {
			colors.add(c);
		}
		for (int c : ColorTemplate.COLORFUL_COLORS) {
			colors.add(c);
		}
		for (int c : ColorTemplate.LIBERTY_COLORS) {
			colors.add(c);
		}
		for (int c : ColorTemplate.PASTEL_COLORS) {
			colors.add(c);
		}

		colors.add(ColorTemplate.getHoloBlue());

		dataSet.setColors(colors);

		PieData data = new PieData(dataSet);
		// Because updateChart turns on percent values, each slice shows its share with two
		// decimals; for example, 3 of 12 people prints 25.00.
		data.setValueFormatter(new DefaultValueFormatter(2));
		data.setValueTextSize(10f);
		data.setValueTextColor(Color.WHITE);//字体颜色
		chart.setData(data);
		// undo all highlights
		chart.highlightValues(null);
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

		chart.setUsePercentValues(true);
		Description description = chart.getDescription();
		description.setEnabled(false);

		chart.setExtraOffsets(5f,10f,30f,5);
		chart.setDragDecelerationFrictionCoef(0f);
		chart.setDrawHoleEnabled(false);
		chart.setHoleColor(Color.WHITE);

		// Slice labels are turned off, so each entry's name-and-count label appears only in the
		// legend.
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

		// Each rs string is parsed as a float, and zero or negative counts are dropped; a
		// non-numeric or null rs throws. The label joins djmc, rs and 人, so djmc "A" with rs "5"
		// gives "A5人".
		for (int i = 0; i < list.size(); i++) {
			if (Float.parseFloat(list.get(i).getRs())>0){
				entries.add(new PieEntry(Float.parseFloat(list.get(i).getRs()), list.get(i).getDjmc()+list.get(i).getRs()+"人"));
			}
		}
		setChartData(entries);

		// Animating after setChartData makes the new slices grow in over 1400 ms.
		chart.animateY(1400, Easing.EaseInOutQuad);
		// The legend is drawn inside the chart at the top right as a vertical, wrapping list with
		// square markers.
		Legend l = chart.getLegend();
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
		chart.setEntryLabelColor(Color.WHITE);
		chart.setEntryLabelTextSize(12f);
	}
	@Override
	public void onValueSelected(Entry e, Highlight h) {

	}

	@Override
	public void onNothingSelected() {

	}
}
