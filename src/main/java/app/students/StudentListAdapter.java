/*
 * Shows a list view of classmates taken from a StudentListBean, one row per entry. Each row shows
 * the student number in brackets followed by the name. Rows whose islive value is "true" also show
 * their join time and a blue name, while all other rows hide the time and use the normal text
 * colour.
 */
package app.students;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.StudentListBean;
import com.dorlalia.activity_kb_common.bean.StudentListBean.ClassmatesListBean;

import java.util.List;

import config.ColorUtil;

public class StudentListAdapter extends BaseAdapter {
	private Context context;
    private LayoutInflater inflater;
    private StudentListBean studentList;
    private List<ClassmatesListBean> classmates;

	
	
	public StudentListAdapter(Context context, StudentListBean studentList) {
		this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.studentList = studentList;
        // The list reference is taken once here, so count and items follow this list rather than a
        // later one set on the bean.
        this.classmates = studentList.getClassmatesList();
	}
	
	
	@Override
	public int getCount() {
		return classmates.size();
	}

	@Override
	public Object getItem(int position) {
		return classmates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StudentViewHolder holder = null;
		// Views are inflated and looked up only for a new row; recycled rows reuse the holder
		// stored in the tag.
		if (convertView == null) {
			holder = new StudentViewHolder();

			convertView = inflater.inflate(R.layout.itme_stulist, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.xh_xm);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.sj);


			convertView.setTag(holder);
		} else {
			holder = (StudentViewHolder) convertView.getTag();
		}
		ClassmatesListBean bean = classmates.get(position);
		// For example, a yhxh of "1001" shows as "[1001]" directly followed by the xm value.
		holder.nameView.setText("["+bean.getYhxh() +"]"+bean.getXm());
		// Only the exact string "true" counts; any other value, including "TRUE", takes the
		// hidden-time branch.
		if (bean.getIslive().equals("true")){
			holder.timeView.setVisibility(View.VISIBLE);
			holder.timeView.setText("加入时间："+bean.getEntertime());
			holder.nameView.setTextColor(ColorUtil.getColor(context, R.color.dialog_text_blue));
		}else {
			holder.timeView.setVisibility(View.GONE);
			holder.nameView.setTextColor(ColorUtil.getColor(context, R.color.text_normal));
		}
		return convertView;
	}
	
	
	public final class StudentViewHolder {
		public TextView nameView;
		public TextView timeView;
	}
	

}
