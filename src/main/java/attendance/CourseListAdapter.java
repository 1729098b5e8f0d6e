/*
 * Lists course rows from a JSONArray of objects, showing name, class label, total hours, credit,
 * weekly hours and weeks. A row's name is hidden when the previous row has the same "mc", so
 * consecutive rows of one course read as one group. Taps on a row's click area go to
 * OnCourseClickListener with the row position. setItems replaces the array and refreshes. getView
 * reuses inflated rows through CourseViewHolder tags.
 */
package attendance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Empty until setItems is called; the caller's array is kept by reference.
     */
    private JSONArray items;

    public void setItems(JSONArray items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public CourseListAdapter(Context context) {
        this.context = context;
        items = new JSONArray();
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public Object getItem(int position) {
        try {
            // Returns the JSONObject at that position, or null when the element there is not an
            // object.
            return items.getJSONObject(position);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int getCount() {
        return items.length();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids can't tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CourseViewHolder holder;
        if (convertView == null) {
            // 建立可重复使用的视图
            convertView = inflater.inflate(R.layout.adapter_jskq_kclb, null);
            holder = new CourseViewHolder();
            holder.clickArea = (LinearLayout) convertView.findViewById(R.id.jskq_click_area);
            holder.nameText = (TextView) convertView.findViewById(R.id.jskq_kclb_kcmc);
            holder.classText = (TextView) convertView.findViewById(R.id.jskq_kclb_bjdm);
            holder.hoursText = (TextView) convertView.findViewById(R.id.jskq_kclb_zxs);
            holder.creditText = (TextView) convertView.findViewById(R.id.jskq_kclb_xf);
            holder.weekHoursText = (TextView) convertView.findViewById(R.id.jskq_kclb_zhouxs);
            holder.weekText = (TextView) convertView.findViewById(R.id.jskq_kclb_zc);
            // 存进该对象以供重复使用
            convertView.setTag(holder);
        } else {
            // 否则取出已经存好的直接用
            holder = (CourseViewHolder) convertView.getTag();
        }
        try {
            // 然后更新内容即可
            JSONObject item = items.getJSONObject(position);
            holder.nameText.setText(item.getString("mc"));
            String className;
            // With "skbj" empty, the class name is the tail of "mc" from its last "]", with the
            // bracket included: "Maths[x]A1" gives "]A1". If "mc" has no "]", the whole of "mc"
            // is used.
            if (item.getString("skbj").equals("")) {
                className = item.getString("mc").substring(Math.max(0, item.getString("mc").lastIndexOf("]")), item.getString("mc").length());
            } else {
                className = item.getString("skbj");
            }
            // The label is "[" + "skbjdm" + "]" + className, so "skbjdm" "01" with "skbj" "A1"
            // shows "[01]A1".
            holder.classText.setText("[" + item.getString("skbjdm") + "]" + className);
            holder.hoursText.setText(item.getString("zxs"));
            holder.creditText.setText(item.getString("xf"));
            holder.weekHoursText.setText(item.getString("zhxs"));
            holder.weekText.setText(item.getString("zc"));
            // Grouping assumes rows with equal "mc" are next to each other: for "mc" values Maths,
            // Maths, Art the names show as shown, hidden, shown. Every branch sets visibility
            // because a recycled row keeps its last state.
            if (position == 0) {
                holder.nameText.setVisibility(View.VISIBLE);
            } else if (!items.getJSONObject(position - 1).getString("mc").equals(item.getString("mc"))) {
                holder.nameText.setVisibility(View.VISIBLE);
            } else {
                holder.nameText.setVisibility(View.GONE);
            }
            // A new listener is attached on each bind and captures this row's position. The
            // listener field is read only at tap time, so setListener must be called before any
            // row is tapped, since onClick calls it without a null check.
            holder.clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onCourseClick(position);
                }
            });
        } catch (JSONException e) {
            // On a missing key, fields after it keep whatever text the recycled row showed before,
            // and its click listener keeps the earlier position.
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Public, and also set through setListener; whichever value is current at tap time is used.
     */
    public OnCourseClickListener listener;

    public void setListener(OnCourseClickListener listener) {
        this.listener = listener;
    }

    public interface OnCourseClickListener {
        void onCourseClick(int position);
    }

    static class CourseViewHolder {
        public LinearLayout clickArea;
        public TextView nameText, classText;
        public TextView hoursText, creditText, weekHoursText;
        public TextView weekText;
    }
}
