/*
 * Feeds QqxxBean records to a ListView, one adapter_qqxx row per record. setItems replaces the
 * adapter's own list and refreshes the view. getView reuses recycled rows through a ViewHolder
 * kept in the view's tag and formats each record's fields into five text views.
 */
package schedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.QqxxBean;

import java.util.ArrayList;
import java.util.List;

public class CourseAdapter extends BaseAdapter{
	private Context context;
	private List<QqxxBean> items;

	public CourseAdapter(Context context) {
		this.context=context;
		items = new ArrayList<>();
	}

	/**
	 * Copies the entries into the adapter's own list, so later changes to the caller's list appear
	 * only after another setItems call.
	 */
	public void setItems(List<QqxxBean> items) {
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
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
		// Every row reports id 0.
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		// Recycled rows always carry a ViewHolder, because each new row gets its tag set below.
		if (convertView != null)
			holder = (ViewHolder) convertView.getTag();
		else {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_qqxx, null);
			holder.dateText=(TextView) convertView.findViewById(R.id.qqxx_rqjc);
			holder.reasonText=(TextView) convertView.findViewById(R.id.qqxx_qqyy);
			holder.weekText=(TextView) convertView.findViewById(R.id.qqxx_zcxq);
			holder.teacherText=(TextView) convertView.findViewById(R.id.qqxx_jsxm);
			holder.courseText=(TextView) convertView.findViewById(R.id.qqxx_kcmc);
			convertView.setTag(holder);
		}
		QqxxBean  bean=items.get(position);
		holder.dateText.setText(bean.getRq()+"　"+bean.getJc()+"节");
		holder.reasonText.setText(bean.getQqyy());
		holder.weekText.setText("第"+bean.getZc()+"周　星期"+bean.getXingq());
		holder.teacherText.setText(bean.getJsxm());
		// Credit is appended only when getXf() is not the empty string; for example, kcmc "K" with
		// xf "2" shows "K（课程学分：2）".
		if (!"".equals(bean.getXf()))
			holder.courseText.setText(bean.getKcmc()+"（课程学分："+bean.getXf()+"）");
		else
			holder.courseText.setText(bean.getKcmc());
		return convertView;
	}
	
	class ViewHolder {
		public TextView dateText, reasonText,weekText,teacherText,courseText;
	}
}
