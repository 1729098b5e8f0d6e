/*
 * Shows a list of application records with times, title, place, review comment and review result,
 * and recycles row views through ApplyViewHolder. The review flag sets the result colour, the
 * comment label and whether the cancel button appears. Tapping the cancel button passes that row's
 * record to the OnCancelClickListener given at construction. Tapping the row opens
 * JssqDetailsActivity with the record as the extra "resultSetBean".
 */
package kb.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.jsjy.bean.JssqListBean;
import com.dorlalia.activity_kb_common.ui.activity.JSJY.activity.JssqDetailsActivity;

import java.util.List;

import app.adapter.BaseListAdapter;

public class MyApplyListAdapter extends BaseListAdapter<JssqListBean.DATABean> implements OnClickListener {
	private LayoutInflater inflater;
	private Context context;
	private OnCancelClickListener cancelListener;

	public MyApplyListAdapter(Context context, List<JssqListBean.DATABean> jssqList, OnCancelClickListener cancelListener){
		super(context);
		this.context=context;
		inflater = LayoutInflater.from(this.context);
		this.cancelListener = cancelListener;
		// The caller's list is kept by reference as items, so getCount and getView read whatever
		// that list currently holds.
		items = jssqList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ApplyViewHolder holder = null;
		final int index = position;
		// A new row is inflated and its views found only once; recycled rows reuse the holder
		// stored in the view's tag.
		if (convertView == null) {
			holder = new ApplyViewHolder();
			convertView = inflater.inflate(R.layout.itme_jssq_wdsq_list, null);
			holder.item = (LinearLayout) convertView.findViewById(R.id.item);
			holder.sqsj = (TextView) convertView.findViewById(R.id.nr_sqsj);
			holder.hdsj = (TextView) convertView.findViewById(R.id.nr_hdsj);
			holder.hdmc = (TextView) convertView.findViewById(R.id.nr_hdmc);
			holder.hddd = (TextView) convertView.findViewById(R.id.nr_hddd);
			holder.shyj = (TextView) convertView.findViewById(R.id.nr_shyj);
			holder.shjg = (TextView) convertView.findViewById(R.id.nr_shjg);
			holder.buttonQxsq = (TextView) convertView.findViewById(R.id.button_qxsq);
			holder.shyjLabel = (TextView) convertView.findViewById(R.id.shyj);
			convertView.setTag(holder);
		} else {
			holder = (ApplyViewHolder) convertView.getTag();
		}

		if (items != null && items.size() > 0) {
			final JssqListBean.DATABean item = items.get(index);
			holder.sqsj.setText(item.getSqsj());
			// Example: week "3", weekday "2" and periods "1-2" give 第3周 星期二 第1-2节.
			String hdsjInfo = "第" + item.getStimezc() + "周 " + toWeekdayName(item.getXingqi()) + " " + "第" + item.getJcinfo() + "节";
			holder.hdsj.setText(hdsjInfo);
			holder.hdmc.setText(item.getHdbt());
			holder.hddd.setText(item.getJsmValue());
			//为空时显示“无”
			holder.shyj.setText(item.getSh_memo().equals("") ? "无" : item.getSh_memo());
			holder.shjg.setText(item.getShFlagValue());

			// Only flag "0" shows the cancel button, and only "3" changes the label; any other
			// value keeps the colour, label and button state the recycled view last had.
			switch (item.getShFlag()) {
				case "1":
					holder.shjg.setTextColor(Color.parseColor("#49D0AF"));
					//审核意见label
					holder.shyjLabel.setText("审核意见：");
					//不显示取消申请按钮
					holder.buttonQxsq.setVisibility(View.GONE);
					break;
				case "0":
					holder.shjg.setTextColor(Color.parseColor("#FFA837"));
					holder.shyjLabel.setText("审核意见：");
					//显示取消申请按钮
					holder.buttonQxsq.setVisibility(View.VISIBLE);
					break;
				case "2":
					holder.shjg.setTextColor(Color.parseColor("#FFA837"));
					holder.shyjLabel.setText("审核意见：");
					//不显示取消申请按钮
					holder.buttonQxsq.setVisibility(View.GONE);
					break;
				case "3":
					holder.shjg.setTextColor(Color.parseColor("#FFA837"));
					holder.shyjLabel.setText("取消原因：");
					//不显示取消申请按钮
					holder.buttonQxsq.setVisibility(View.GONE);
					break;
			}
			holder.hdmc.setTag(index);
			//加入取消申请回调方法
			holder.buttonQxsq.setTag(index);
			// One listener serves every row, so onClick reads the row position back from the tag
			// set just above.
			holder.buttonQxsq.setOnClickListener(this);
			//加入条目点击回调事件
			holder.item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intentXq = new Intent(context, JssqDetailsActivity.class);
					intentXq.putExtra("resultSetBean", item);
					context.startActivity(intentXq);
				}
			});
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// The record is taken from the items entry at the button's tagged position; the position
		// argument passed on is always 0.
		if (v.getId() == R.id.button_qxsq){
			cancelListener.onCancel(v,items.get((Integer) v.getTag()),0);
		}
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public JssqListBean.DATABean getItem(int position) {
		return items.get(position);
	}

	/**
	 * Maps "1" to "7" onto Monday through Sunday; any other value gives an empty string.
	 */
	public String toWeekdayName(String weekday) {
		String xingqi = "";

		switch (weekday) {
		case "1":
			xingqi = "星期一";
			break;
		case "2":
			xingqi = "星期二";
			break;
		case "3":
			xingqi = "星期三";
			break;
		case "4":
			xingqi = "星期四";
			break;
		case "5":
			xingqi = "星期五";
			break;
		case "6":
			xingqi = "星期六";
			break;
		case "7":
			xingqi = "星期日";
			break;
		}

		return xingqi;
	}

	@Override
	public boolean isEmpty() {
		return false;
	}

	public final class ApplyViewHolder {
		public LinearLayout item;
		public TextView sqsj;
		public TextView hdsj;
		public TextView hdmc;
		public TextView hddd;
		public TextView shyj;
		public TextView shjg;
		public TextView buttonQxsq;
		public TextView shyjLabel;
	}

	public interface OnCancelClickListener {
		public abstract void onCancel(View v, JssqListBean.DATABean bean, int position);
	}
}
