/*
 * Backs a list widget with strings, one adapter_xs_ssxx row per item. updateItems swaps in new
 * contents and asks the list to redraw. getView inflates a row only when no recycled view is
 * given; otherwise it takes the ViewHolder stored as that view's tag. getCount and getItem read
 * the same list.
 */
package com.dorlalia.activity_kb_common.ui.activity.ssxx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

import java.util.ArrayList;
import java.util.List;

public class XsAdapter extends BaseAdapter {
	
	private LayoutInflater inflater ; //LayoutInflater对象
	private Context context ;
	private ArrayList<String> items;
	
	public XsAdapter(Context context){
		this.context = context;
		items = new ArrayList<String>();
		inflater = LayoutInflater.from(this.context);
	}
	
	/**
	 * Clears before adding, so the call replaces the contents. A null list leaves the adapter
	 * empty rather than failing: items [a, b] followed by updateItems(null) gives zero rows.
	 */
	public void updateItems(List<String> list) {
		if (!items.isEmpty()) {
			items.clear();
		}
		if (list != null) {
			items.addAll(list);
		}
		notifyDataSetChanged();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder = null;
		// A null convertView means no row is available for reuse, so a fresh one is inflated and
		// its holder stored as the tag; recycled rows come back with that tag already set.
		if (view == null) {
			view = inflater.inflate(R.layout.adapter_xs_ssxx, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// An out-of-range position is caught and printed rather than crashing the list.
		try {
			String map = items.get(position);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}
	
	static class ViewHolder {
		@Bind(R.id.adapter_title_xq)
		TextView mAdapterTitleXq;
		@Bind(R.id.adapter_xq)
		TextView mAdapterXq;
		@Bind(R.id.adapter_title_ssl)
		TextView mAdapterTitleSsl;
		@Bind(R.id.adapter_ssl)
		TextView mAdapterSsl;
		@Bind(R.id.adapter_title_dy)
		TextView mAdapterTitleDy;
		@Bind(R.id.adapter_dy)
		TextView mAdapterDy;
		@Bind(R.id.adapter_title_lc)
		TextView mAdapterTitleLc;
		@Bind(R.id.adapter_lc)
		TextView mAdapterLc;
		@Bind(R.id.adapter_title_ss)
		TextView mAdapterTitleSs;
		@Bind(R.id.adapter_ss)
		TextView mAdapterSs;
		@Bind(R.id.adapter_title_cwh)
		TextView mAdapterTitleCwh;
		@Bind(R.id.adapter_cwh)
		TextView mAdapterCwh;
		@Bind(R.id.adapter_title_ssdj)
		TextView mAdapterTitleSsdj;
		@Bind(R.id.adapter_ssdj)
		TextView mAdapterSsdj;
		@Bind(R.id.adapter_title_rzrq)
		TextView mAdapterTitleRzrq;
		@Bind(R.id.adapter_rzrq)
		TextView mAdapterRzrq;
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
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
		return 0;
	}
}
