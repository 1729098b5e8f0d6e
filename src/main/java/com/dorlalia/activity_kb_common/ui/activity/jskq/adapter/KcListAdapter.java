/*
 * Shows a JSON array of course records as list rows and reports row clicks by position. setData
 * swaps in a new array and refreshes the list. getView reuses a row's CourseHolder and fills it
 * from the keys "mc", "skbj", "skbjdm", "zxs", "xf", "zhxs" and "zc". A row hides its course name
 * when it matches the previous element's "mc", so runs of equal names appear grouped. Only
 * adjacent equal names collapse, so the grouping depends on the order of the array. A click on a
 * row's click area is passed to the listener set through setOnCourseClickListener.
 */
package com.dorlalia.activity_kb_common.ui.activity.jskq.adapter;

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

public class KcListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts as an empty array, so getCount returns 0 until setData is called.
     */
    private JSONArray data;// 数据
    private LayoutInflater inflater;

    public KcListAdapter(Context context) {
        this.context = context;
        this.data = new JSONArray();
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return data.length();
    }

    @Override
    public Object getItem(int i) {
        try {
            // Returns the object at i, or null when org.json throws because the index is out of
            // range or the element is not an object.
            return data.getJSONObject(i);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    /**数据适配到布局界面*/
    public View getView(final int position, View view, ViewGroup viewGroup) {
        CourseHolder holder = null;
        // A row is inflated and its views looked up only when the list has no recycled view to
        // offer; later binds read the stored holder from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_jskq_kclb, null);
            holder = new CourseHolder();
            view.setTag(holder);
            holder.clickArea = (LinearLayout) view.findViewById(R.id.jskq_click_area);
            holder.courseName = (TextView) view
                    .findViewById(R.id.jskq_kclb_kcmc);
            holder.classCode = (TextView) view
                    .findViewById(R.id.jskq_kclb_bjdm);
            holder.hours = (TextView) view
                    .findViewById(R.id.jskq_kclb_zxs);
            holder.credit = (TextView) view
                    .findViewById(R.id.jskq_kclb_xf);
            holder.weeklyHours = (TextView) view
                    .findViewById(R.id.jskq_kclb_zhouxs);
            holder.weeks = (TextView) view
                    .findViewById(R.id.jskq_kclb_zc);
        } else {
            holder = (CourseHolder) view.getTag();
        }
        try {
            // If any key read below is missing, getString throws and the rest of this block is
            // skipped, so a recycled row may keep its previous text and click listener.
            JSONObject josnItem = data.getJSONObject(position);
            holder.courseName.setText(josnItem.getString("mc"));
            String skbj = "";
            // With an empty "skbj", the label is the part of "mc" after its last "]":
            // "[A01]Math" gives "Math". If "mc" has no "]", the whole name is used.
            if(josnItem.getString("skbj").equals("")){
                skbj = josnItem.getString("mc").substring(josnItem.getString("mc").lastIndexOf("]") + 1,josnItem.getString("mc").length());
            }else{
                skbj= josnItem.getString("skbj");
            }

            // Builds the class label from the code and the name chosen above, e.g. "skbjdm" "A01"
            // with label "Math" gives "[A01]Math".
            holder.classCode.setText("["+josnItem.getString("skbjdm")+"]"+skbj);
            holder.hours.setText(josnItem.getString("zxs"));
            holder.credit.setText(josnItem.getString("xf"));
            holder.weeklyHours.setText(josnItem.getString("zhxs"));
            holder.weeks.setText(josnItem.getString("zc"));

            // 第一条需要显示
            if(position == 0){
                holder.courseName.setVisibility(View.VISIBLE);
            }else{
                // Compares with the element just before this one, e.g. names ["X","X","Y"] show
                // the name at rows 0 and 2 and hide it at row 1.
                JSONObject josnPrevItem = data.getJSONObject( position - 1 );
                // 前后课程名相同，不用显示课程名，否则显示
                if (josnPrevItem.getString("mc").equals(josnItem.getString("mc"))){
                    // 如果前后课程名相同
                    holder.courseName.setVisibility(View.GONE);
                }else{
                    // 如果不同，显示课程名
                    holder.courseName.setVisibility(View.VISIBLE);
                }
            }

            /**绑定点击事件*/
            holder.clickArea.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the field when the click happens, so a listener set after the rows are
                    // drawn still receives clicks.
                    listener.onCourseClick( position );
                }
            } );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;
    }

    /**传递数据*/
    public void setData(JSONArray data) {
        // Keeps the caller's array itself and not a copy, so changes made to it later appear on
        // the next refresh.
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     *
     * @Description 视图持有类
     */
    static class CourseHolder {
        public TextView courseName;// 教学班名称
        public TextView classCode;// 教学班代码
        public TextView hours;// 总学时
        public TextView credit;// 学分
        public TextView weeklyHours;// 周学时
        public TextView weeks;// 周次
        public LinearLayout clickArea;
    }

    /**
     *
     * @Description 回调接口
     */
    public interface OnCourseClickListener{
        void onCourseClick(int position);
    }

    /**
     * Public, so it can be assigned directly as well as through the setter.
     */
    public OnCourseClickListener listener;

    public void setOnCourseClickListener( OnCourseClickListener l){
        listener = l;
    }
}
