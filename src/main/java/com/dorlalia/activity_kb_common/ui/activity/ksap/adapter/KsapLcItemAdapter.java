/*
 * Turns a list of KsapLcItem beans into single-text rows, each showing the item's trimmed getLcmc
 * value. setItems replaces the held list and notifies the view, and getView inflates a new row on
 * every call.
 */
package com.dorlalia.activity_kb_common.ui.activity.ksap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KsapLcItem;

import java.util.ArrayList;

public class KsapLcItemAdapter extends BaseAdapter {

	private ArrayList<KsapLcItem> items;
	private LayoutInflater inflater;

	public KsapLcItemAdapter(Context context) {
		this.items = new ArrayList<KsapLcItem>();
		this.inflater = LayoutInflater.from(context);
	}

	public void setItems(ArrayList<KsapLcItem> items) {
		this.items.clear();
		this.items.addAll(items);
		this.notifyDataSetChanged();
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
		// Every item reports id 0, so ids never tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View myView = inflater.inflate(R.layout.adapter_item_text, null);
		TextView myTextView = (TextView) myView.findViewById(R.id.itemText);
		// Trim removes surrounding whitespace. A null name would throw a NullPointerException
		// here.
		myTextView.setText(items.get(position).getLcmc().trim());
		return myView;
	}
}
