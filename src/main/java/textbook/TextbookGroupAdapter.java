/*
 * Shows one row per course (JsonKcSet): its "kcmc" title above a nested MyListview of textbooks,
 * driven by a TextbookItemAdapter created anew on each bind. Any selection in a nested list is
 * passed on as OnGroupChangeListener.onGroupChanged, without saying which item changed. The
 * constructor's flag becomes the nested adapter's mode and, when "1", disables the nested list.
 * The value given to setSelectMode becomes the nested price mode for rows bound after it is set.
 * getStatusString joins the first textbook's "xzzt" of each course.
 */
package textbook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.JsonKcSet;
import com.dorlalia.activity_kb_common.bean.MyListview;
import com.dorlalia.activity_kb_common.bean.Pospos;

import java.util.ArrayList;
import java.util.List;

public class TextbookGroupAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<JsonKcSet> courses;
    private Context context;
    private OnGroupChangeListener listener;

    private String selectMode;
    /**
     * Compared with equals in getView, so a null constructor argument throws there on the first
     * bind.
     */
    private String lockFlag;

    public TextbookGroupAdapter(Context context, OnGroupChangeListener listener, String tempStr) {
        this.lockFlag = tempStr;
        courses = new ArrayList<>();
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.jclb_list_view_text, parent, false);
            holder = new GroupViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.myText);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.mAdapter_layout);
            holder.innerList = (MyListview) convertView.findViewById(R.id.innerList);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        JsonKcSet course = courses.get(position);
        // The group position becomes the nested adapter's group index, which goes into each Pospos
        // it reports. The flag must reach the constructor before setItems, since setItems filters
        // by it.
        TextbookItemAdapter adapter = new TextbookItemAdapter(context, position, lockFlag);
        adapter.setListener(new TextbookItemAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(Pospos i) {
                listener.onGroupChanged();
            }
        });
        // Set before setItems so that the refresh setItems triggers already uses the price mode.
        adapter.setPriceMode(selectMode);
        holder.titleView.setText(course.getKcmc());
        holder.innerList.setAdapter(adapter);
        // Passes the course's own textbook list. In mode "1" the nested adapter removes unselected
        // entries from that same list, so the JsonKcSet loses them too.
        adapter.setItems(course.getJcSet());
        if (lockFlag.equals("1")) {
            holder.innerList.setEnabled(false);
        } else {
            holder.innerList.setEnabled(true);
        }
        return convertView;
    }

    private class GroupViewHolder {
        LinearLayout layout;
        TextView titleView;
        MyListview innerList;
    }

    public void setCourses(List<JsonKcSet> courses) {
        // Keeps the caller's list, so addCourse and clearCourses then change that list directly.
        this.courses = courses;
        notifyDataSetChanged();
    }

    public void addCourse(JsonKcSet course) {
        this.courses.add(course);
        notifyDataSetChanged();
    }

    public void clearCourses() {
        this.courses.clear();
        notifyDataSetChanged();
    }

    public List<JsonKcSet> getCourses() {
        return courses;
    }

    public void setSelectMode(String selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * Three courses whose first textbooks have "xzzt" "1", "0", "1" give "101"; with no courses
     * the result is "". A course with an empty textbook list throws IndexOutOfBoundsException.
     */
    public String getStatusString() {
        String className = "";
        for (int i = 0; i < courses.size(); i++) {
            className += courses.get(i).getJcSet().get(0).getXzzt();
        }
        return className;
    }

    public interface OnGroupChangeListener {
        void onGroupChanged();
    }


}
