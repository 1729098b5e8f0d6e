/*
 * Backs a list with KsapLcItem entries and shows each entry's trimmed getLcmc text in an
 * adapter_item_text row. setItems replaces the contents and triggers a redraw, and getView
 * inflates a new row on every call.
 */
package com.dorlalia.activity_kb_common.ui.activity.jkap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KsapLcItem;

import java.util.ArrayList;

public class KsapLcAdapter extends BaseAdapter {

	private ArrayList<KsapLcItem> items;
	private LayoutInflater inflater;
	
	public KsapLcAdapter(Context context){
		items = new ArrayList<KsapLcItem>();
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Raw list: elements must be KsapLcItem, and old entries are cleared before the copy.
	 */
	@SuppressWarnings("unchecked")
	public void setItems(ArrayList items) {

        this.items.clear();
		this.items.addAll(items);

		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Constant id 0 for every position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View convertView1 = inflater.inflate(R.layout.adapter_item_text, null);
		
		TextView itemText = (TextView) convertView1.findViewById(R.id.itemText);
		// trim drops only leading and trailing whitespace, so "  A 1 " shows as "A 1"; a null name
		// throws NullPointerException.
		itemText.setText(items.get(position).getLcmc().trim());
		
		return convertView1;
	}

}
