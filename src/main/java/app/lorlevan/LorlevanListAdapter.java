/*
 * Binds JkapNewBean entries to rows that use one of two layouts chosen by getDm(). The system
 * layout shows the getKssj() text as given. The custom layout builds a range from getKssjqs() and
 * getKssjjs() and shows an edit button. In both layouts the time text changes color once the end
 * time has passed. Each optional field has its own row, hidden when its value is null or empty.
 * getBz() entries are drawn as new BzOption views. setItems with type 0 turns on the term headers.
 * The edit button starts JkapAddActivity for result with the entry's fields, through the adapter's
 * context cast to JkapNewActivity.
 */
package app.lorlevan;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.jkap.bean.JkapNewBean;
import com.dorlalia.activity_kb_common.ui.activity.jkapNew.BzOption;
import com.dorlalia.activity_kb_common.ui.activity.jkapNew.JkapAddActivity;
import com.dorlalia.activity_kb_common.ui.activity.jkapNew.JkapNewActivity;
import com.dorlalia.activity_kb_common.ui.activity.ksapNew.KsapNewActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import config.ColorUtil;

/**
 * Lists two kinds of lorlevan entries. System entries have an empty getDm(). User-created
 * entries have a non-empty one and also get an edit button. Rows can be grouped under a term
 * header.
 */
public class LorlevanListAdapter extends BaseAdapter {

	/**
	 * Caches every child view of one inflated row; stored as the row view's tag and reused when
	 * the view is recycled.
	 */
	class LorlevanListViewHolder {
		public TextView termName;
		public TextView startTime;
		public TextView venue;
		public TextView courseKeyLabel;
		public TextView courseName;
		public TextView roundLabel;
		public TextView batchLabel;
		public TextView examType;
		public TextView studentCount;
		public TextView examClass;
		public TextView institution;
		public TextView address;
		public TextView officeName;
		public TextView memo;
		public LinearLayout sysContainer;
		public LinearLayout cusContainer;
		public TextView editButton;
		public LinearLayout venueLayout;
		public LinearLayout courseLayout;
		public LinearLayout roundLayout;
		public LinearLayout batchLayout;
		public LinearLayout typeLayout;
		public LinearLayout countLayout;
		public LinearLayout institutionLayout;
		public LinearLayout addressLayout;
		public LinearLayout officeLayout;
        public LinearLayout optionsContainer;
	}

	private Context context;
	private List<JkapNewBean> items;
	/**
	 * True only if the last setItems call passed type 0; it starts true.
	 */
	private boolean showTerm=true;

	public LorlevanListAdapter(Context context) {
		this.context = context;
		items = new ArrayList<>();
	}

	/**
	 * Any type other than 0 hides every term header, whatever the order of items.
	 */
	public void setItems(List<JkapNewBean> items, int type) {
		this.items.clear();
		this.items.addAll(items);
		this.showTerm = type==0;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LorlevanListViewHolder holder;
		if (convertView != null) {
			holder = (LorlevanListViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_jkap_new, null);
			holder = new LorlevanListViewHolder();
			holder.termName = (TextView) convertView.findViewById(R.id.adapter_jkapnew_xnxq);
			holder.startTime = (TextView) convertView.findViewById(R.id.adapter_jkapnew_kssj);
			holder.venue = (TextView) convertView.findViewById(R.id.adapter_jkapnew_ksdd);
			holder.courseKeyLabel = (TextView) convertView.findViewById(R.id.adapter_jkapnew_kcmc_key);
			holder.memo= (TextView) convertView.findViewById(R.id.adapter_jkapnew_bz);
			holder.courseName = (TextView) convertView.findViewById(R.id.adapter_jkapnew_kcmc);
			holder.roundLabel = (TextView) convertView.findViewById(R.id.adapter_jkapnew_kslc);
			holder.batchLabel = (TextView) convertView.findViewById(R.id.adapter_jkapnew_kspc);
			holder.examType = (TextView) convertView.findViewById(R.id.adapter_jkapnew_jklb);
			holder.studentCount = (TextView) convertView.findViewById(R.id.adapter_jkapnew_ksrs);
			holder.examClass = (TextView) convertView.findViewById(R.id.adapter_jkapnew_ksbj);
			holder.institution = (TextView) convertView.findViewById(R.id.adapter_jkapnew_cddw);
			holder.address = (TextView) convertView.findViewById(R.id.adapter_jkapnew_cddwdz);
			holder.officeName= (TextView) convertView.findViewById(R.id.adapter_jkapnew_kwbgs);

			holder.sysContainer=(LinearLayout)convertView.findViewById(R.id.ksapnew_sys);
			holder.cusContainer=(LinearLayout)convertView.findViewById(R.id.ksapnew_cus);
			holder.editButton=(TextView)convertView.findViewById(R.id.jkap_bj);

			holder.venueLayout=(LinearLayout) convertView.findViewById(R.id.ksddll);
			holder.courseLayout=(LinearLayout) convertView.findViewById(R.id.jkkcll);
			holder.roundLayout=(LinearLayout) convertView.findViewById(R.id.kslcll);
			holder.batchLayout=(LinearLayout) convertView.findViewById(R.id.kspcll);
			holder.typeLayout=(LinearLayout) convertView.findViewById(R.id.jklbll);
			holder.countLayout=(LinearLayout) convertView.findViewById(R.id.ksrsll);
			holder.institutionLayout=(LinearLayout) convertView.findViewById(R.id.cddwll);
			holder.addressLayout=(LinearLayout) convertView.findViewById(R.id.cddwdzll);
			holder.officeLayout=(LinearLayout) convertView.findViewById(R.id.kwbgsll);
            holder.optionsContainer=(LinearLayout)convertView.findViewById(R.id.bz);

			convertView.setTag(holder);
		}

		// Final so the edit button's click listener can capture this row's entry.
		final JkapNewBean item = items.get(position);

		//系统
		if(item.getDm().equals("")){
			// The system layout never offers editing, so the edit button is hidden here and the
			// custom container too.
			holder.sysContainer.setVisibility(View.VISIBLE);
			holder.cusContainer.setVisibility(View.GONE);
			holder.editButton.setVisibility(View.GONE);
			holder.courseKeyLabel.setText("监考课程：");
			holder.startTime.setText(item.getKssj());

			// getKssj() must have the shape date "(" … ")" start "-" end. For example,
			// "D(W)09:00-11:00" gives date "D", start "09:00" and end "11:00". Without "(" or ")",
			// or without a "-" after ")", substring or the [1] index throws.
			String time=item.getKssj().trim();
			String date=time.substring(0,time.indexOf("("));
			String startEndTime=time.substring(time.indexOf(")")+1);
			String start=startEndTime.split("-")[0];
			String end=startEndTime.split("-")[1];

			// Joining the date to each time must give "yyyy-MM-dd HH:mm", so the date part must be
			// in yyyy-MM-dd form or parse fails.
			String timeStart=date+" "+start;
			String timeEnd=date+" "+end;
			DateFormat formatstart = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			try {
				Date date1=formatstart.parse(timeStart);
				Date date2=formatstart.parse(timeEnd);
				Date date3=new Date();
				// Only the end time is compared with now: rows whose end has passed get textcol,
				// the rest get textbtcol.
				if(date3.getTime()>date2.getTime()){
					holder.startTime.setTextColor(ColorUtil.getColor(context,R.color.textcol));
				}
				else{
					holder.startTime.setTextColor(ColorUtil.getColor(context,R.color.textbtcol));
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		//自定义监考
		else{
			// Custom rows show the edit button. The cusContainer visibility set here is replaced
			// just below according to the memo.
			holder.sysContainer.setVisibility(View.GONE);
			holder.cusContainer.setVisibility(View.VISIBLE);
			holder.editButton.setVisibility(View.VISIBLE);
			holder.courseKeyLabel.setText("考试名称：");
			// The custom container is shown only when the memo has text, whatever visibility was
			// set a moment before.
			if(item.getMemo()==null || item.getMemo().equals("")){
				holder.cusContainer.setVisibility(View.GONE);
			}
			else{
				holder.cusContainer.setVisibility(View.VISIBLE);
			}
			// The greedy pattern replaces everything from the first "(" to the last ")" with a
			// space. For example, "D(W)09:00" becomes "D 09:00", which fits the "yyyy-MM-dd HH:mm"
			// format.
			String stime=item.getKssjqs().replaceAll("\\(.*\\)"," ");
			String etime=item.getKssjjs().replaceAll("\\(.*\\)"," ");
			DateFormat formatstart = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			try {
				Date date1=formatstart.parse(stime);
				Date date2=formatstart.parse(etime);
				Date date3=new Date();
				//同一天
				if(KsapNewActivity.isSameDay(date1,date2)){
					// When both ends fall on one day, only the time part of the cleaned end
					// string, the text after its first space, is appended. A range across days
					// shows the full end text on a new line.
					holder.startTime.setText(item.getKssjqs() + "~" + etime.split(" ")[1]);
				}
				//不同天
				else{
					holder.startTime.setText(item.getKssjqs() + "~\n" + item.getKssjjs());
				}
				// Same end-time rule as for system rows, using the parsed getKssjjs() value.
				if(date3.getTime()>date2.getTime()){
					holder.startTime.setTextColor(ColorUtil.getColor(context,R.color.textcol));
				}
				else{
					holder.startTime.setTextColor(ColorUtil.getColor(context,R.color.textbtcol));
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}


		// With headers on, a header shows on the first row and wherever getXnxq() differs from the
		// previous row's. For example, terms T1, T1, T2 show headers on rows 0 and 2, so rows must
		// be sorted by term.
		if (showTerm) {
			if (position == 0) {
				holder.termName.setVisibility(View.VISIBLE);
			} else {
				String current = item.getXnxq();
				String prev = items.get(position - 1).getXnxq();
				if (current.equals(prev)) {
					holder.termName.setVisibility(View.GONE);
				} else {
					holder.termName.setVisibility(View.VISIBLE);
				}
			}
		} else {
			holder.termName.setVisibility(View.GONE);
		}
		// The text is set even while hidden, so a recycled row never shows another row's term name
		// when it becomes visible.
		holder.termName.setText(item.getXnxqname());

		// Each optional field follows the same pattern: set the text, then hide its row when the
		// value is null or "". A value of only spaces still counts as present.
		holder.venue.setText(item.getKsdd());
		if(item.getKsdd() == null || item.getKsdd().equals("")){
			holder.venueLayout.setVisibility(View.GONE);
		}else{
			holder.venueLayout.setVisibility(View.VISIBLE);
		}

		holder.courseName.setText(item.getKcmc());
		if(item.getKcmc() == null || item.getKcmc().equals("")){
			holder.courseLayout.setVisibility(View.GONE);
		}else{
			holder.courseLayout.setVisibility(View.VISIBLE);
		}
		// No visibility check here, because the memo's container is handled in the custom branch
		// above.
		holder.memo.setText(item.getMemo());

		holder.roundLabel.setText(item.getKslc());
		if(item.getKslc() == null || item.getKslc().equals("")){
			holder.roundLayout.setVisibility(View.GONE);
		}else{
			holder.roundLayout.setVisibility(View.VISIBLE);
		}
		holder.batchLabel.setText(item.getKspc());
		if(item.getKspc() == null || item.getKspc().equals("")){
			holder.batchLayout.setVisibility(View.GONE);
		}else{
			holder.batchLayout.setVisibility(View.VISIBLE);
		}

		holder.examType.setText(item.getJklb());
		if(item.getJklb() == null || item.getJklb().equals("")){
			holder.typeLayout.setVisibility(View.GONE);
		}else{
			holder.typeLayout.setVisibility(View.VISIBLE);
		}

		holder.studentCount.setText(item.getKsrs());
		if(item.getKsrs() == null || item.getKsrs().equals("")){
			holder.countLayout.setVisibility(View.GONE);
		}else{
			holder.countLayout.setVisibility(View.VISIBLE);
		}
		holder.institution.setText(item.getCddw());
		if(item.getCddw() == null || item.getCddw().equals("")){
			holder.institutionLayout.setVisibility(View.GONE);
		}else{
			holder.institutionLayout.setVisibility(View.VISIBLE);
		}
		holder.address.setText(item.getCddwdz());
		if(item.getCddwdz() == null || item.getCddwdz().equals("")){
			holder.addressLayout.setVisibility(View.GONE);
		}else{
			holder.addressLayout.setVisibility(View.VISIBLE);
		}
		// This field is trimmed, so whitespace-only text counts as empty. Its text is set only
		// when it is shown, so a hidden row may keep an earlier row's text.
		if(item.getKwbgs() == null || item.getKwbgs().trim().length()<=0){
			holder.officeLayout.setVisibility(View.GONE);
		}else{
			holder.officeLayout.setVisibility(View.VISIBLE);
			holder.officeName.setText(item.getKwbgs().trim());
		}
        // removeAllViews runs before the loop so a recycled row does not pile up options from
        // earlier bindings; new BzOption views are built on every bind.
        if(item.getBz() != null && item.getBz().size()>0){
            holder.optionsContainer.setVisibility(View.VISIBLE);
            holder.optionsContainer.removeAllViews();
            for(int i1 = 0; i1< item.getBz().size(); i1++){
                JkapNewBean.BzBean bz=item.getBz().get(i1);
                BzOption bzOption=new BzOption(context);
                bzOption.setUi(bz);
                holder.optionsContainer.addView(bzOption);
            }
        }
        else{
            holder.optionsContainer.setVisibility(View.GONE);
        }

		// Removes every bracketed run of digits. For example, "C1[12],C2[3]" becomes "C1,C2". The
		// span from 0 to 5 covers exactly the five-character label placed before the class text.
		String examClass = item.getKsbj().replaceAll("\\[\\d+\\]", "");
		SpannableString ss=new SpannableString("考试班级："+examClass);
		ss.setSpan(new ForegroundColorSpan(ColorUtil.getColor(context,R.color.textcol)), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.examClass.setText(ss);

		// Re-attached on every bind so the captured item always matches the row's current data.
		holder.editButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The edit request carries the entry's term code and name, its getDm() key, title,
				// start and end text, venue and memo. Because of the JkapNewActivity cast, this
				// adapter must be built with that activity as its context, or a click throws
				// ClassCastException.
				Intent intent = new Intent(context, JkapAddActivity.class);

				intent.putExtra("xnxqdm", item.getXnxq());

				intent.putExtra("xnxq", item.getXnxqname());
				intent.putExtra("dm", item.getDm());
				intent.putExtra("ksmc", item.getKcmc());
				intent.putExtra("qssj", item.getKssjqs());
				intent.putExtra("jssj", item.getKssjjs());
				intent.putExtra("ksdd", item.getKsdd());
				intent.putExtra("memo", item.getMemo());

				((JkapNewActivity)context).startActivityForResult(intent, 1);
			}
		});
		return convertView;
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
