/*
 * Feeds a ListView of students: each row shows the student number in brackets, the name coloured
 * by gender, and the absence category. A tap on the status area reports the row's position through
 * OnStudentActionListener. setStudents copies the data into the adapter's own list and refreshes
 * it, and the listener decides what to do with the position.
 */
package app.attendance2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.djkq.bean.DjkqXsBean;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;

public class StudentListAdapter extends BaseAdapter {

    private Context context;
    private List<DjkqXsBean> students;
    private OnStudentActionListener itemClickListener;

    public interface OnStudentActionListener {
        /**
         * Receives the adapter position, which indexes the list passed to the latest setStudents.
         */
        void onStudentAction(int position);
    }

    public StudentListAdapter(Context context) {
        this.context = context;
        this.students = new ArrayList<>();
    }

    public void setStudents(List<DjkqXsBean> students) {
        this.students.clear();
        this.students.addAll(students);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return students.size();
    }

    @Override
    public Object getItem(int position) {
        return students.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final StudentViewHolder holder;

        // Recycled rows carry their holder as the tag, so views are looked up only once per
        // inflated row.
        if (convertView != null) {
            holder = (StudentViewHolder) convertView.getTag();
        } else {
            holder = new StudentViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_djkq_xslb, null);

            holder.numberText = (TextView) convertView.findViewById(R.id.djkq_xsxh);
            holder.nameText = (TextView) convertView.findViewById(R.id.djkq_xsxm);
            holder.statusText = (TextView) convertView.findViewById(R.id.djkq_zt);
            holder.statusLayout = (LinearLayout) convertView.findViewById(R.id.djkq_zt_ll);

            convertView.setTag(holder);
        }

        DjkqXsBean student = students.get(position);

        // A student number such as 12 is shown as "[12]".
        holder.numberText.setText("[" + student.getXh() + "]");
        holder.nameText.setText(student.getXm());

        // 性别颜色
        if (student.getXb().equals("男")) {
            // 男 and 女 each get their own colour; any other value, including an empty one, uses the
            // default text colour.
            holder.nameText.setTextColor(ColorUtil.getColor(context, R.color.generay_male));
        } else if (student.getXb().equals("女")) {
            holder.nameText.setTextColor(ColorUtil.getColor(context, R.color.generay_female));
        } else {
            holder.nameText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
        }

        // 状态
        if (student.getQqlbmc() == null) {
            // A null category name and an empty one both show as 正常; any other name is shown as
            // given.
            holder.statusText.setText("正常");
        } else {
            if ("".equals(student.getQqlbmc())) {
                holder.statusText.setText("正常");
            } else {
                holder.statusText.setText(student.getQqlbmc());
            }
        }

        // The listener is attached again on every bind, so a recycled row reports its current
        // position, not the one it was first built for.
        holder.statusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onStudentAction(position);
                }
            }
        });

        return convertView;
    }

    /**
     * Can be set after rows are drawn, because each click reads this field at the moment it
     * happens.
     */
    public void setItemClickListener(OnStudentActionListener listener) {
        this.itemClickListener = listener;
    }

    class StudentViewHolder {
        public TextView numberText;
        public TextView nameText;
        public TextView statusText;
        public LinearLayout statusLayout;
    }
}
