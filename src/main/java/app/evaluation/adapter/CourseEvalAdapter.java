/*
 * Renders a list of ListJxpjWjs groups. Each row shows a title, the getKssj--getJssj text and a
 * nested MyListview of the group's JxpjWjs children, driven by a fresh InnerCourseAdapter. For
 * each row, getView parses the two bounds with the shared yyyy-MM-dd HH:mm format and compares
 * them with the current time. It passes that in-window flag and the mode string down to the inner
 * adapter, which uses them to gate clicks. Clicks on children come back through
 * InnerCourseAdapter.OnCourseClickListener and are forwarded to the OnCourseSelectedListener
 * together with the enclosing ListJxpjWjs.
 */
package app.evaluation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MyListview;
import com.dorlalia.activity_kb_common.bean.zspj.bean.JxpjWjs;
import com.dorlalia.activity_kb_common.bean.zspj.bean.ListJxpjWjs;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import config.ColorUtil;

public class CourseEvalAdapter extends BaseAdapter {
    private List<ListJxpjWjs> courses;
    private Context context;
    private LayoutInflater inflater;
    /**
     * One SimpleDateFormat is reused for every row to parse both bounds, so each value must be in
     * yyyy-MM-dd HH:mm form unless the date-only branch below pads it.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private OnCourseSelectedListener listener;
    /**
     * Compared as a string: "0" and "1" choose the title text and the out-of-window time colour
     * here, and the value is passed on to InnerCourseAdapter; the constructor always overwrites
     * this default.
     */
    private String mode = "1";

    public CourseEvalAdapter(Context context, OnCourseSelectedListener listener, String mode, List<ListJxpjWjs> courses) {
        this.courses = courses;
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        this.mode = mode;
    }

    /**
     * Clears the list object that was handed to the constructor, not a copy, so the caller's list
     * is emptied too.
     */
    public void clearCourses() {
        courses.clear();
        notifyDataSetChanged();
    }

    class CourseHolder {
        TextView titleView;
        TextView bannerView;
        LinearLayout layout;
        MyListview innerList;
        TextView timeView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseHolder holder = null;
        if(convertView == null) {
            convertView  = inflater.inflate(R.layout.jxpj_list_view_text, parent, false);

            holder = new CourseHolder();

            holder.titleView = (TextView) convertView.findViewById(R.id.myText);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.mAdapter_layout);
            holder.innerList = (MyListview) convertView.findViewById(R.id.innerList);
            holder.timeView = (TextView) convertView.findViewById(R.id.myText_time);
            holder.bannerView = (TextView) convertView.findViewById(R.id.myText_banner);

            convertView.setTag(holder);
        } else {
            holder = (CourseHolder) convertView.getTag();
        }

        final ListJxpjWjs course = courses.get(position);

        // Visibility is set in both branches because a recycled view that last showed row 0 may
        // now show a later row.
        if(position == 0) {
            holder.bannerView.setVisibility(View.GONE);
        } else {
            holder.bannerView.setVisibility(View.VISIBLE);
        }

        String kssj = null;
        String jssj = null;
        Date date1 = null;
        Date date2 = null;
        Date date3 = new Date();
        // Stays false when parsing throws, so after a parse failure the inner adapter shows its
        // dialog instead of letting 评价 clicks through.
        boolean flag = false;
        try {
            kssj = course.getKssj().trim();
            jssj = course.getJssj().trim();

            // Date-only values cover the whole day
            if(course.getKssj().trim().length() == 10) {
                kssj = course.getKssj() + " 00:00";
                // The end value is padded on the strength of the start value's length alone, so
                // both values are expected to share the same form.
                jssj = course.getJssj() + " 23:59";
            }

            date1 = dateFormat.parse(kssj);
            date2 = dateFormat.parse(jssj);
            long l3 = date3.getTime();
            long l1 = date1.getTime();
            long l2 = date2.getTime();
            // Both bounds are exclusive: a current time equal to either bound counts as outside.
            // Inside the window the time keeps the normal colour; outside, mode "0" turns it red
            // and any other mode keeps it normal.
            if (l3 > l1 && l3 < l2) {
                flag = true;
                holder.timeView.setTextColor(ColorUtil.getColor(context, R.color.textcol));
            } else if(mode.equals("0")) {
                holder.timeView.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
            } else {
                holder.timeView.setTextColor(ColorUtil.getColor(context, R.color.textcol));
            }
        } catch (ParseException e) {
            // A parse failure is only logged; the title, time text and inner list are still bound
            // below.
            e.printStackTrace();
        }

        // Mode "0" joins getXnxqmc and getPjlcmc; mode "1" shows getPjlcmc alone. If the value
        // checked is null, the title is not set.
        if(mode.equals("0") && course.getXnxqmc() != null) {
            holder.titleView.setText(course.getXnxqmc() + course.getPjlcmc());
        } else if(mode.equals("1") && course.getPjlcmc() != null) {
            holder.titleView.setText(course.getPjlcmc());
        }

        // Shows the raw values, not the padded strings that were parsed.
        holder.timeView.setText(course.getKssj() + "--" + course.getJssj());

        // Stamps each child with the current mode and the parent's getPjfs; InnerCourseAdapter
        // reads getPjfs to decide whether to show the class code row.
        for(JxpjWjs courseItem : course.getKcSet()) {
            courseItem.setFlag(mode);
            courseItem.setPjfs(course.getPjfs());
        }

        // Sorts the parent's getKcSet in place by JxpjWjs's natural order on every bind.
        Collections.sort(course.getKcSet());

        // A new inner adapter is built each time the row is bound, carrying this row's position,
        // in-window flag and mode.
        InnerCourseAdapter adapter = new InnerCourseAdapter(context, position, flag, mode, course.getKcSet());
        adapter.setListener(new InnerCourseAdapter.OnCourseClickListener() {
            @Override
            public void onCourseClick(JxpjWjs courseItem) {
                // course is this outer row's ListJxpjWjs captured as final, so the callback
                // reports both the clicked child and its parent.
                listener.onCourseSelected(courseItem, course);
            }
        });
        holder.innerList.setAdapter(adapter);

        return convertView;
    }

    @Override
    public int getCount() {
        return courses.size();
    }

    @Override
    public Object getItem(int position) {
        return courses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public interface OnCourseSelectedListener {
        void onCourseSelected(JxpjWjs course, ListJxpjWjs parentCourse);
    }
}
