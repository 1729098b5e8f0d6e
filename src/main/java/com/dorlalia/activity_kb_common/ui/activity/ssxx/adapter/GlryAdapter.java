/*
 * Shows a list of strings in a list widget, one adapter_glry_ssxx row per item. updateItems
 * replaces the contents and triggers a redraw. getView reuses recycled rows through a ViewHolder
 * stored as the view's tag. It then refills each row's option container with four GlryOptionZx
 * views, each showing all four of its text fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.ssxx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.pscj.view.RatingBar;
import com.dorlalia.activity_kb_common.ui.activity.ssxx.option.GlryOptionZx;

import java.util.ArrayList;
import java.util.List;

public class GlryAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<String> items;//传入的list，具体根据需求修改
	
	public GlryAdapter(Context context  ){
		this.context = context;
		items = new ArrayList<String>();
		inflater = LayoutInflater.from(this.context);
	}
	
	/**
	 * Replaces rather than appends: old items are cleared first, so an empty list leaves zero
	 * rows. The list must be non-null because addAll reads it.
	 */
	public void updateItems(List<String> list) {
		if (!items.isEmpty()) {
			items.clear();
		}
		items.addAll(list);
		notifyDataSetChanged();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.adapter_glry_ssxx, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		try {
			String map = items.get(position);
			// Without this, the option count grows by four on every reuse, e.g. eight options
			// after the first recycle.
			holder.mLayoutOption.removeAllViews();//重用ViewHolder有四个选项存在这里
			for (int i = 0; i < 4; i++) {
				GlryOptionZx option = new GlryOptionZx(context);
				option.setGlryZx("123");
				holder.mLayoutOption.addView(option);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}
	
	static class ViewHolder {
		@Bind(R.id.ssxq)
		TextView mSsxq;
		@Bind(R.id.khzy_grade)
		RatingBar mKhzyGrade;
		@Bind(R.id.layout_option)
		LinearLayout mLayoutOption;
		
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
