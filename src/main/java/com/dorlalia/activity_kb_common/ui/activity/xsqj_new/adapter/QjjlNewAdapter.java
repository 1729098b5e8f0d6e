/*
 * Backs a list of leave records: setItems copies QjlbBean rows into an internal list, and getView
 * fills one of two row layouts for each record. Each row shows the leave type, status, reason and
 * date range as text mapped from single-character codes, and the alternate layout also shows the
 * person's name. Views are recycled through a ViewHolder kept in the row's tag, so every field
 * that varies per record is set or reset on each call. A row click passes its record to the
 * ItemClickListener given to the constructor.
 */
package com.dorlalia.activity_kb_common.ui.activity.xsqj_new.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.xsqj.bean.QjlbBean;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;

public class QjjlNewAdapter extends BaseAdapter {
	private List<QjlbBean> items;
	private Context context;
	private LayoutInflater inflater;
	private ItemClickListener itemClickListener;
	/**
	 * Selects the row layout: "0" uses adapter_qjjl_new and hides the name, and any other value
	 * uses adapter_qjjl_newtr and shows it.
	 */
	private String layoutType = "0";

	public void setLayoutType(String layoutType) {
		this.layoutType = layoutType;
	}

	public QjjlNewAdapter(Context context,
                          ItemClickListener itemClickListener) {
		this.context = context;
		this.itemClickListener = itemClickListener;
		items = new ArrayList<>();
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * A null list leaves the current rows untouched; call clearItems to empty the list.
	 */
	public void setItems(List<QjlbBean> list) {
		if (list != null) {
			items.clear();
			items.addAll(list);
			notifyDataSetChanged();
		}
	}

	public void clearItems() {
		items.clear();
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
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The layout is chosen only when a new row is inflated, and recycled rows keep the layout
		// they were built with, so setLayoutType has to be called before the first rows are
		// created.
		if (convertView == null) {
			if(layoutType.equals("0")){
				convertView = inflater.inflate(R.layout.adapter_qjjl_new,
						parent, false);
			}else{
				convertView = inflater.inflate(R.layout.adapter_qjjl_newtr,
						parent, false);
			}

			holder = new ViewHolder(convertView);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final QjlbBean bean = items.get(position);
		// Type codes "0", "1" and "2" map to personal, sick and official leave; null or any other
		// code shows empty text.
		if (bean.getQjlx() != null && bean.getQjlx().equals("0")) {
			holder.mAdapterQjjlLx.setText("事假");
		} else if (bean.getQjlx() != null && bean.getQjlx().equals("1")) {
			holder.mAdapterQjjlLx.setText("病假");
		} else if (bean.getQjlx() != null && bean.getQjlx().equals("2")) {
			holder.mAdapterQjjlLx.setText("公假");
		} else {
			holder.mAdapterQjjlLx.setText("");
		}
		
		// Hidden by default because a recycled row may still show the return reason of a previous
		// record; only status "9" makes it visible again.
		holder.mAdapterQjjlFj.setVisibility(View.GONE);
		
		if (bean.getZt() != null && bean.getZt().equals("0")) {
			holder.mAdapterQjjlZt.setText("未提交");
			holder.mAdapterQjjlZt.setTextColor(ColorUtil.getColor(this.context,
					R.color.red_fzs));
		} else if (bean.getZt() != null && bean.getZt().equals("1")) {
			holder.mAdapterQjjlZt.setText("待确认");
			holder.mAdapterQjjlZt.setTextColor(ColorUtil.getColor(context,
					R.color.generay_prominent));
		} else if (bean.getZt() != null && bean.getZt().equals("2")) {
			holder.mAdapterQjjlZt.setText("已确认");
			holder.mAdapterQjjlZt.setTextColor(ColorUtil.getColor(context,
					R.color.textbtcol));
		} else if (bean.getZt() != null && bean.getZt().equals("9")) {
			holder.mAdapterQjjlZt.setText("被退回");
			holder.mAdapterQjjlZt.setTextColor(ColorUtil.getColor(context,
					R.color.red_fzs));
			holder.mAdapterQjjlFj.setText(bean.getThyy());
			holder.mAdapterQjjlFj.setTextColor(ColorUtil.getColor(context,
					R.color.red_fzs));
			holder.mAdapterQjjlFj.setVisibility(View.VISIBLE);
			
		}
		holder.mAdapterQjjlQjsy.setText(bean.getQjsy());
		// Type "3" shows a single day, for example jc 3 gives the first 10 characters of the
		// trimmed start value, a space and "3节". In this case the start value must be non-null and
		// at least 10 characters long, or substring throws.
		if (bean.getDjlx() != null && bean.getDjlx().equals("3")) {
			holder.mAdapterQjjlSjqd.setText(bean.getQjksrq().trim()
					.substring(0, 10)
					+ " "
					+ bean.getJc() + "节");
		} else if (bean.getQjksrq() != null && bean.getQjksrq().length() > 0
				&& bean.getQjjsrq() != null && bean.getQjjsrq().length() > 0) {
			// When the trimmed start value is longer than 10 characters, both start and end are
			// cut to 10, so the end value must also have at least 10 characters. A qjkssj or
			// qjjssj of "0" appends 上午 (morning), and any other value appends 下午 (afternoon); both
			// must be non-null.
			if (bean.getQjksrq().trim().length() > 10) {
				holder.mAdapterQjjlSjqd.setText(bean.getQjksrq().trim()
						.substring(0, 10)
						+ (bean.getQjkssj().equals("0") ? "上午" : "下午")
						+ "~"
						+ bean.getQjjsrq().trim().substring(0, 10)
						+ (bean.getQjjssj().equals("0") ? "上午" : "下午"));
			} else {
				holder.mAdapterQjjlSjqd.setText(bean.getQjksrq()
						+ (bean.getQjkssj().equals("0") ? "上午" : "下午")
						+ "~" + bean.getQjjsrq()
						+ (bean.getQjjssj().equals("0") ? "上午" : "下午"));
			}
		} else {
			holder.mAdapterQjjlSjqd.setText("");
		}

		if(layoutType.equals("0")){
			holder.mAdapterQjjlXm.setVisibility(View.GONE);
		}else{
			holder.mAdapterQjjlXm.setVisibility(View.VISIBLE);
			holder.mAdapterQjjlXm.setText(bean.getLeavepersonname());
			holder.mAdapterQjjlXm.setTextColor(ColorUtil.getColor(this.context,
					R.color.generay_male));
		}



		// A new listener is set on every bind, so a recycled row reports the record it shows now
		// and not the one it held before.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				itemClickListener.onQjlbClick(bean);
			}
		});

		return convertView;
	}

	/**
	 * Caches the six TextViews of one row so that recycled rows skip the id lookups; it is stored
	 * in the row's tag.
	 */
	static class ViewHolder {
		@Bind(R.id.adapter_qjjl_xm)
		TextView mAdapterQjjlXm;
		@Bind(R.id.adapter_qjjl_lx)
		TextView mAdapterQjjlLx;
		@Bind(R.id.adapter_qjjl_sjqd)
		TextView mAdapterQjjlSjqd;
		@Bind(R.id.adapter_qjjl_zt)
		TextView mAdapterQjjlZt;
		@Bind(R.id.adapter_qjjl_fj)
		TextView mAdapterQjjlFj;
		@Bind(R.id.adapter_qjjl_qjsy)
		TextView mAdapterQjjlQjsy;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Receives the record of the row that was tapped.
	 */
	public interface ItemClickListener {
		void onQjlbClick(QjlbBean bean);
	}
}
