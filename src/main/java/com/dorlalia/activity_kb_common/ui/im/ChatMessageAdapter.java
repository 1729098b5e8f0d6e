/*
 * Binds a list of chat history records to rows of a list widget, one row per record, and reuses
 * row views through a Holder stored in each view's tag. For each row, getView first decides
 * whether to show a time header by comparing the record's crt with the previous record's crt, both
 * in seconds, and formats that time relative to now with showDate. It then shows a right-side
 * bubble when the record's fid equals uid and a left-side bubble when its tid equals uid. The head
 * image comes from the file cache through LoadUserHeadImage.readImg, with a bundled drawable used
 * when no cached image exists. The list is stored as passed, not copied, so changes to it show up
 * in getCount and getView.
 */
package com.dorlalia.activity_kb_common.ui.im;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import config.DateUtil;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.view.new_view.circleImage.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import config.DebugLog;

public class ChatMessageAdapter extends BaseAdapter {

	String TAG = "ChatMessageAdapter";

	Context context;

	/**
	 * Rows are compared with their neighbour at position - 1, so the order of this list decides
	 * where time headers appear.
	 */
	ArrayList<HistoryBean.DATABean> list;
	/**
	 * Compared with each record's fid and tid to pick the bubble side, so it must be non-null
	 * because equals is called on it.
	 */
	String uid;

	public ProgressDialog dialog;
	Handler handler;

	public ChatMessageAdapter(Context context, ArrayList<HistoryBean.DATABean> list, String uid, Handler handler) {
		super();
		this.context = context;
		this.list = list;
		this.uid = uid;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		// A new Holder is built only when a fresh view is inflated, and it is cached in the tag so
		// recycled views skip the findViewById lookups.
		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(R.layout.chat_message_layout_kewaiwang, null);

			holder = new Holder();
			holder.tv_news_time = (TextView) convertView.findViewById(R.id.tv_news_time);
			holder.tv_left = (TextView) convertView.findViewById(R.id.text_left);
			holder.tv_right = (TextView) convertView.findViewById(R.id.text_right);
			holder.left = (LinearLayout) convertView.findViewById(R.id.left);
			holder.right = (LinearLayout) convertView.findViewById(R.id.right);

			holder.tv_ll_left = (LinearLayout) convertView.findViewById(R.id.tv_ll_left);
			holder.tv_ll_right = (LinearLayout) convertView.findViewById(R.id.tv_ll_right);
			holder.name_left = (TextView) convertView.findViewById(R.id.name_left);
			holder.name_right = (TextView) convertView.findViewById(R.id.name_right);
			holder.left_touxiang = (CircleImageView) convertView.findViewById(R.id.left_touxiang);
			holder.right_touxiang = (CircleImageView) convertView.findViewById(R.id.right_touxiang);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// A recycled view may still show the header of the row it showed before, so the header is
		// hidden first and shown again only when the checks below ask for it.
		holder.tv_news_time.setVisibility(View.GONE);

		// The first row always gets a header because it has no earlier record to compare with.
		if (position == 0) {
			holder.tv_news_time.setVisibility(View.VISIBLE);
			String time_str = showDate(list.get(position).getCrt());
			holder.tv_news_time.setText(time_str);
		} else {
			// Example: crt values of 1000 and 1600 differ by 600, which meets the ten-minute
			// limit, so a header is shown. A gap of 599 shows none, and a negative gap from
			// out-of-order records also shows none.
			Long list_first = list.get(position - 1).getCrt();
			Long list_last = list.get(position).getCrt();
			Long not_show = list_last - list_first;
			if (not_show >= 10 * 60) {// 界面展示数据是以秒为单位
				String time_str = showDate(list_last);
				holder.tv_news_time.setVisibility(View.VISIBLE);
				holder.tv_news_time.setText(time_str);
			}
		}
		// Only mtp "3" with typ "0" is laid out. Other rows show no bubble, name or head image.
		// A null mtp or typ throws here.
		holder.right.setVisibility(View.GONE);
		// These resets clear side, image and name state left over from a recycled row before the
		// type checks run.
		holder.left.setVisibility(View.GONE);
		holder.right_touxiang.setVisibility(View.GONE);
		holder.left_touxiang.setVisibility(View.GONE);
		holder.name_right.setVisibility(View.GONE);
		holder.name_left.setVisibility(View.GONE);
		if (list.get(position).getMtp().equals("3")) {// 消息类型
			if (list.get(position).getTyp().equals("0")) { // 文本消息
				holder.right.setVisibility(View.GONE);
				holder.left.setVisibility(View.GONE);

				// The inner text containers are only ever made visible here, so which side shows
				// is controlled by the outer left and right containers.
				holder.tv_ll_left.setVisibility(View.VISIBLE);
				holder.tv_ll_right.setVisibility(View.VISIBLE);

				holder.right_touxiang.setVisibility(View.GONE);
				holder.left_touxiang.setVisibility(View.GONE);
				holder.name_right.setVisibility(View.GONE);
				holder.name_left.setVisibility(View.GONE);

				// The fid check comes first, so a record where both fid and tid equal uid goes on
				// the right. A record matching neither leaves the row with only its time header.
				if (uid.equals(list.get(position).getFid())) {// 自己发的消息
					// 获取图片
					Bitmap bitmap = LoadUserHeadImage.readImg(context, list.get(position).getFid());

					DebugLog.log("fid=====", list.get(position).getFid());

					if (bitmap == null) {
						holder.right_touxiang.setImageResource(R.drawable.image_head);
					} else {
						holder.right_touxiang.setImageBitmap(bitmap);
					}
					holder.right_touxiang.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});

					holder.right_touxiang.setVisibility(View.VISIBLE);
					holder.left_touxiang.setVisibility(View.GONE);
					holder.name_right.setVisibility(View.VISIBLE);
					holder.name_left.setVisibility(View.GONE);

					holder.right.setVisibility(View.VISIBLE);
					holder.left.setVisibility(View.GONE);
					// The sender name comes from fro and the bubble text from txt.
					holder.name_right.setText(list.get(position).getFro());
					holder.name_right.setVisibility(View.VISIBLE);
					holder.tv_right.setText(list.get(position).getTxt());
				} else if (uid.equals(list.get(position).getTid())) {
					// 获取图片
					Bitmap bitmap = LoadUserHeadImage.readImg(context, list.get(position).getFid());

					// The left side also looks the image up by fid, the sender, so it shows the
					// other party's cached head image.
					if(bitmap==null){
						holder.left_touxiang.setImageResource(R.drawable.image_head);
					}else{
						holder.left_touxiang.setImageBitmap(bitmap);
					}
					holder.left_touxiang.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});

					holder.right_touxiang.setVisibility(View.GONE);
					holder.left_touxiang.setVisibility(View.VISIBLE);
					holder.name_right.setVisibility(View.GONE);
					holder.name_left.setVisibility(View.VISIBLE);
					holder.left.setVisibility(View.VISIBLE);
					holder.right.setVisibility(View.GONE);
					holder.left_touxiang.setVisibility(View.VISIBLE);
					holder.name_left.setVisibility(View.VISIBLE);
					// These lines fill the left row with the name from fro and the text from txt,
					// the same fields the right side uses.
					holder.name_left.setText(list.get(position).getFro());
					holder.tv_left.setText(list.get(position).getTxt());
				}

			}
		}
		return convertView;
	}

	/**
	 * Takes a time in seconds and shows it as HH:mm for today, as the yesterday prefix plus HH:mm
	 * for yesterday, and otherwise as a full date. time_two is the number of seconds since local
	 * midnight. Example: at 09:30:00, time_two is 34200. A message 20000 s old shows as HH:mm, and
	 * one 50000 s old is within 34200 + 86400, so it gets the yesterday prefix. A future time
	 * gives a negative gap and shows as HH:mm.
	 */
	private String showDate(Long time) {
		Date date = new Date(System.currentTimeMillis());
		String date_time=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
		long day_before=(DateUtil.toMillis(date)/1000-time);//时间差的秒数
		if(day_before<3*24*60*60){// 三天以内按今天、昨天或完整日期显示
			// Offsets 11 to 19 pick HH, mm and ss out of the yyyy-MM-dd HH:mm:ss string built
			// above.
			int hour= Integer.parseInt(date_time.substring(11,13));
			int minute=Integer.parseInt(date_time.substring(14,16));
			int second=Integer.parseInt(date_time.substring(17,19));
			String show_time;
			long time_two=(hour*60*60+minute*60+second);

			if(day_before<=time_two){
				show_time=DateUtil.format(time*1000,"HH:mm");

			}else if(day_before<=time_two+24*60*60){
				show_time="昨天 "+DateUtil.format(time*1000,"HH:mm");
			}else{
				show_time = DateUtil.format(time*1000,"yyyy-MM-dd HH:mm");
			}
			return show_time;
		}else{
			return DateUtil.format(time*1000,"yyyy-MM-dd HH:mm");
		}
	}


	/**
	 * Caches the child views of one inflated row so that the row can be reused.
	 */
	class Holder {
		TextView tv_left, tv_right, tv_news_time, name_left, name_right;
		LinearLayout left, right, tv_ll_left, tv_ll_right;
		CircleImageView left_touxiang,right_touxiang;
	}

}
