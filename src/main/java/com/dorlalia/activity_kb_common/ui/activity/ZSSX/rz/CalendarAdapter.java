/*
 * Lays out one month as a grid of SxResultSet cells and reports taps on day cells. setMonth must
 * run before setItems, because setItems reads the first weekday it records to decide how many
 * blank cells to prepend. getView colours today red, and greys out later days in the current month
 * and blocks their clicks. Tapping an enabled cell passes its grid position, blanks included, to
 * the DayClickListener.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.rz;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import app.picker.DateUtils;
import com.dorlalia.activity_kb_common.bean.SxResultSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<SxResultSet> items;
	/**
	 * firstDayOfWeek stays null until setMonth runs; today is 0 unless the shown month is the
	 * current one.
	 */
	private Integer firstDayOfWeek, today;
	private boolean isCurrentMonth;
	private DateUtils dateUtils;
	private DayClickListener dayClickListener;
	private int gridHeight;
	
	public CalendarAdapter(Context context, DayClickListener dayClickListener, int gridHeight) {
		this.dayClickListener = dayClickListener;
		this.gridHeight = gridHeight;
		items = new ArrayList<SxResultSet>();
		dateUtils = new DateUtils();
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * 记录该月第一天是星期几，并判断是否为当前月及今天是第几天
	 */
	public void setMonth(Integer year, Integer month) {
		isCurrentMonth = false;
		today = 0;
		firstDayOfWeek = DateUtils.getFirstWeekday(year, month);
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so 1 is added to compare with the 1-based month argument.
		Integer todayMonth = calendar.get(Calendar.MONTH) + 1;
		Integer todayYear = calendar.get(Calendar.YEAR);
		Integer todayDate = calendar.get(Calendar.DAY_OF_MONTH);
		if (year.intValue() == todayYear && month.intValue() == todayMonth) {
			isCurrentMonth = true;
			today = todayDate;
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// When a view is recycled, this fresh holder is replaced by the one stored in the view's
		// tag.
		ViewHolder viewHolder = new ViewHolder();
		if (convertView != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.custom_text_sx, null);
			viewHolder.dateText = (TextView) convertView.findViewById(R.id.custom_text_view_date_text);
			viewHolder.ztText = (TextView) convertView.findViewById(R.id.custom_text_view_zt_text);
			viewHolder.dateLayout = (LinearLayout) convertView.findViewById(R.id.custom_text_view_date_layout);
			// Each cell is one ninth of the grid height with integer division, e.g. 900 gives 100.
			convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					gridHeight / 9)); 
			convertView.setTag(viewHolder);
		}

		final SxResultSet item = items.get(position);

        viewHolder.dateText.setTextColor(Color.parseColor("#030303"));

		// 判断布局的日期是不是今天，今天之后的日期不可点击
		if(item.getDay() !=null ){
			// The day string is parsed as an integer, so a non-numeric day throws
			// NumberFormatException.
			if (isCurrentMonth && Integer.parseInt(item.getDay())== today) {
				viewHolder.dateText.setTextColor(Color.parseColor("#FF0000"));
			}  else if(isCurrentMonth && (Integer.parseInt(item.getDay())> today)){
				viewHolder.dateText.setTextColor(Color.parseColor("#666666"));
				// This changes the item itself, so the cell stays unclickable even after the view
				// is reused.
				item.setIsonclick(false);
			}
			viewHolder.dateText.setText(item.getDay());
		}else{
			viewHolder.dateText.setText("");
		}


		if (item.getDetail()!= null && item.getDetail().getZt() !=null ) {
			viewHolder.ztText.setText(item.getDetail().getZt());
		} else {
			viewHolder.ztText.setText("");
		}
		viewHolder.dateLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(item.getIsonclick()){
					dayClickListener.onDayClick(position);
				}
			}
		});
		return convertView;
	}

	
	/**
	 * 设置日历时间的填充
	 */
	public void setItems(List<SxResultSet> items) {
		// The adapter keeps its own list and copies the caller's elements into it.
		if (this.items.size() > 0) this.items.clear();
		// Adds firstDayOfWeek minus one blank cells, e.g. 3 gives two. Their day is null, so they
		// show no text.
		for (int i = 1; i < firstDayOfWeek; i++) {
			this.items.add(new SxResultSet());
		}
		for (int i = 0; i < items.size(); i++) {
			this.items.add(items.get(i));
		}
		notifyDataSetChanged();
	}

	/**
	 * The returned list is the adapter's own and includes the leading blank cells.
	 */
	public List<SxResultSet> getItems() {
		return items;
	}


	public interface DayClickListener {

		public void onDayClick(int position);
	}

	static class ViewHolder {
		public TextView dateText,ztText;
		public LinearLayout dateLayout;
	}

}
