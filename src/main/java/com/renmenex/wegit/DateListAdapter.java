/*
 * Supplies a list view with one text row per MyDate, showing each item's getMc() value and reusing
 * row views through an ItemViewHolder kept in each view's tag.
 */
package com.renmenex.wegit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MyDate;

import java.util.ArrayList;

public class DateListAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<MyDate> items;
	
	/**
	 * Replaces the whole contents with the given list's elements and tells the list view to
	 * redraw.
	 */
	public void setItems(ArrayList<MyDate> list) {
		items.clear();
		items.addAll(list);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public DateListAdapter(Context context) {
		this.context = context;
		items = new ArrayList<MyDate>();
	}
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = null;
		// A new row is inflated only when none is offered for reuse; a recycled row already
		// carries its holder in its tag.
		if(convertView == null && items.size() != 0) {
			holder = new ItemViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_text, null);
			holder.textView = (TextView)convertView.findViewById(R.id.itemText);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		holder.textView.setText(items.get(position).getMc());
		return convertView;
	}
}
