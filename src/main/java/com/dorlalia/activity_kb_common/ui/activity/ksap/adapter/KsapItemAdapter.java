/*
 * Turns a list of KsapItem beans into list rows, each showing six of the item's text fields and a
 * status line. setItems replaces the held list and tells the attached view to redraw. getView
 * builds every row from scratch and picks the status text and colors from the item's isOver flag.
 */
package com.dorlalia.activity_kb_common.ui.activity.ksap.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KsapItem;
import config.ColorUtil;

import java.util.ArrayList;

public class KsapItemAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Owned by the adapter. Callers change it only through setItems, never by handing over their
	 * own list.
	 */
	private ArrayList<KsapItem> items;

	public KsapItemAdapter(Context context) {
		this.context = context;
		this.items = new ArrayList<KsapItem>();
		this.inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Clears the list and then refills it, so the adapter keeps one list object. The parameter is
	 * a raw ArrayList, so element types are not checked at compile time.
	 */
	public void setItems(ArrayList items) {
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position, so ids shift whenever setItems reorders the data.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a new row on every call and ignores convertView, so no row views are reused.
		View myView = inflater.inflate(R.layout.adapter_item_ksap, null);

		TextView sjxx = (TextView) myView.findViewById(R.id.ksap_sj);
		sjxx.setText(items.get(position).getKssj());

		TextView nrxx = (TextView) myView.findViewById(R.id.ksap_kskm);
		nrxx.setText(items.get(position).getKcmc());

		TextView xfView = (TextView) myView.findViewById(R.id.ksap_xf);
		xfView.setText(items.get(position).getXf());

		TextView ksfs = (TextView) myView.findViewById(R.id.ksap_ksfs);
		ksfs.setText(items.get(position).getKhfs());

		TextView ksdd = (TextView) myView.findViewById(R.id.ksap_ksdd);
		ksdd.setText(items.get(position).getKsdd());

		TextView zwh = (TextView) myView.findViewById(R.id.ksap_zwh);
		zwh.setText(items.get(position).getZwh());

		TextView djs = (TextView) myView.findViewById(R.id.ksap_djs);

		String isOver = items.get(position).getIsOver();

		// "0" shows a countdown using the largest nonzero unit. Day "2" gives 还剩2天, and day "0"
		// with hour "3" gives 还剩3小时. The minute value is shown only when both day and hour are
		// "0".
		if ("0".equalsIgnoreCase(isOver)) {
			String ksDay = items.get(position).getDay();
			String ksHour = items.get(position).getHour();
			String ksMinute = items.get(position).getMimu();
			djs.setText("还剩" + ("0".equals(ksDay) ? "0".equals(ksHour) ? ksMinute + "分钟" : ksHour + "小时" : ksDay + "天"));
			djs.setTextColor(Color.parseColor("#333333"));
		} else if ("1".equalsIgnoreCase(isOver)) {
			djs.setText("已结束");
			djs.setTextColor(ColorUtil.getColor(context, R.color.text_black));
			sjxx.setTextColor(Color.parseColor("#666666"));
		} else {
			djs.setText("考试中");
			djs.setTextColor(Color.parseColor("#333333"));
		}
		return myView;
	}
}
