/*
 * Fills a calendar grid from a list of DayBean cells. Each cell is coloured by whether it is the
 * selected date, then by its getBj marker code ("qq", "yqd", "qj", "qxw" or other), and then by
 * whether it matches the marked date. setDays replaces the cells, while setSelectedDate and a cell
 * click both move the selection. Dates are compared as strings in the form year + "-" + month +
 * "-" + two-digit day, so callers must pass dates in exactly that shape. A click on a usable cell
 * hands the tapped DayBean to the registered OnDayClickListener.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zdy.DayBean;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.CircleTextView;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;

import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

public class CalendarAdapter2 extends BaseAdapter {
    private Context context;
    private List<DayBean> days;
    private LayoutInflater inflater;
    private OnDayClickListener dayClickListener;
    /**
     * Date key of the one cell that gets a white background while its state colour is kept only
     * through setBackColor; an empty string matches no cell.
     */
    private String markedDate = "";
    /**
     * Uses the same key format as markedDate and is compared by exact string equality, so the
     * month part must look exactly as getMonth returns it.
     */
    private String selectedDate = ""; // 跟踪当前选中的日期

    public CalendarAdapter2(Context context) {
        this.context = context;
        this.days = new ArrayList<>();
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Copies the caller's elements into the adapter's own list, so later changes to the passed
     * list do not reach the grid until setDays is called again.
     */
    public void setDays(List<DayBean> days) {
        if (this.days.size()>0) {
            this.days.clear();
        }
        for (int i = 0;i<days.size();i++)
            this.days.add(days.get(i));
        notifyDataSetChanged();
    }

    /**
     * Stored in each cell view's tag, so recycled views skip the findViewById lookups.
     */
    static class DayViewHolder {
        public CircleTextView textView;
        public RelativeLayout layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The fresh holder is kept only for a newly inflated view; a recycled view swaps it for
        // the holder stored in its tag.
        DayViewHolder holder  = new DayViewHolder();
        if (convertView != null) {
            holder = (CalendarAdapter2.DayViewHolder) convertView.getTag();
        } else {
            // The view is inflated without a parent, so the root's own layout params are lost;
            // they are set explicitly below to full column width and content height.
            convertView = inflater.inflate(R.layout.rili_cq_text, null);
            holder.textView = (CircleTextView) convertView.findViewById(R.id.custom_text_view_date_text);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.custom_text_view_date_layout);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT
            );
            convertView.setLayoutParams(params);
            convertView.setTag(holder);
        }
        final DayBean day = days.get(position);
        // Cells flagged "0" are hidden as INVISIBLE rather than GONE, so they keep their grid slot
        // and the remaining days stay in their columns.
        if (day.getSfky().equals("0")) {
            holder.textView.setMyTextColor(Color.parseColor("#cccccc"));
            holder.textView.setVisibility(View.INVISIBLE);
        } else {
            holder.textView.setMyTextColor(Color.parseColor("#333333"));
            holder.textView.setVisibility(View.VISIBLE);
        }

        // A null day is a blank filler cell, painted white with no text.
        if (day.getDay() != null)
            holder.textView.setText(day.getDay());
        else {
            holder.textView.setBackgroundColor(ColorUtil.getColor(context, R.color.white));
            holder.textView.setBackColor(ColorUtil.getColor(context, R.color.white));
            holder.textView.setText("");
        }
        // Selection takes priority over every marker code. The key pads single-digit days, so a
        // day of "7" gives "<year>-<month>-07" while "12" stays "12". The month is not padded
        // here.
        if (day.getDay() != null && selectedDate.trim().length() > 0 && selectedDate.equals(day.getYear() + "-" + day.getMonth() + "-" + ((day.getDay().trim().length() > 1) ? day.getDay().trim() : ("0" + day.getDay().trim())))) {
            holder.textView.setBackgroundColor(ColorUtil.getColor(context, R.color.generay_prominent));
            holder.textView.setBackColor(ColorUtil.getColor(context, R.color.generay_prominent));
            holder.textView.setMyTextColor(ColorUtil.getColor(context, R.color.white));
            // When the selected cell is also the marked date, its background turns white while
            // setBackColor keeps the highlight colour.
            if (markedDate != null && markedDate.trim().length() > 0 && markedDate.equals(day.getYear() + "-" + day.getMonth() + "-" + ((day.getDay().trim().length() > 1) ? day.getDay().trim() : ("0" + day.getDay().trim())))) {
                holder.textView.setBackgroundColor(ColorUtil.getColor(context, R.color.white));
                holder.textView.setBackColor(ColorUtil.getColor(context, R.color.generay_prominent));
            }
        } else if (day.getBj().equals("qq")) {
            holder.textView.setBackgroundColor(Color.parseColor("#FF9999"));
            holder.textView.setBackColor(Color.parseColor("#FF9999"));
            holder.textView.setMyTextColor(ColorUtil.getColor(context, R.color.white));
            if (markedDate != null && markedDate.trim().length() > 0 && markedDate.equals(day.getYear() + "-" + day.getMonth() + "-" + ((day.getDay().trim().length() > 1) ? day.getDay().trim() : ("0" + day.getDay().trim())))) {
                holder.textView.setBackgroundColor(ColorUtil.getColor(context, R.color.white));
                holder.textView.setBackColor(Color.parseColor("#FF9999"));
            }
        } else if (day.getBj().equals("yqd")) {
            holder.textView.setBackgroundColor(Color.parseColor("#009900"));
            holder.textView.setBackColor(Color.parseColor("#009900"));
            holder.textView.setMyTextColor(ColorUtil.getColor(context, R.color.white));
            if (markedDate != null && markedDate.trim().length() > 0 && markedDate.equals(day.getYear() + "-" + day.getMonth() + "-" + ((day.getDay().trim().length() > 1) ? day.getDay().trim() : ("0" + day.getDay().trim())))) {
                holder.textView.setBackgroundColor(ColorUtil.getColor(context, R.color.white));
                holder.textView.setBackColor(Color.parseColor("#009900"));
            }
        } else if (day.getBj().equals("qj")) {
            holder.textView.setBackgroundColor(Color.parseColor("#FFCC00"));
            holder.textView.setBackColor(Color.parseColor("#FFCC00"));
            holder.textView.setMyTextColor(ColorUtil.getColor(context, R.color.white));
            if (markedDate != null && markedDate.trim().length() > 0 && markedDate.equals(day.getYear() + "-" + day.getMonth() + "-" + ((day.getDay().trim().length() > 1) ? day.getDay().trim() : ("0" + day.getDay().trim())))) {
                holder.textView.setBackgroundColor(ColorUtil.getColor(context, R.color.white));
                holder.textView.setBackColor(Color.parseColor("#FFCC00"));
            }
        } else if (day.getBj().equals("qxw")) {
            // "qxw" cells are drawn white with hint-coloured text, and clicks on them only show a
            // toast.
            holder.textView.setBackgroundColor(ColorUtil.getColor(context, R.color.white));
            holder.textView.setBackColor(ColorUtil.getColor(context, R.color.white));
            holder.textView.setMyTextColor(ColorUtil.getColor(context, R.color.hintcol));
        } else {
            // Any other code, including an empty one, gets the plain white style.
            holder.textView.setBackgroundColor(ColorUtil.getColor(context, R.color.white));
            holder.textView.setBackColor(ColorUtil.getColor(context, R.color.white));
            holder.textView.setMyTextColor(ColorUtil.getColor(context, R.color.textbtcol));
        }
        // A new listener is attached on every bind, so a recycled view always acts on the day it
        // currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (day.getBj().equals("qxw")) {
                    ToastUtil.show(context, "不在时间范围内！");
                } else {
                    if (dayClickListener != null && day.getDay() != null) {
                            // The selection is stored before the callback runs, so the listener
                            // can read it back through getSelectedDate. No redraw is requested
                            // here, so the highlight moves only on the next notifyDataSetChanged,
                            // for example from setSelectedDate or setDays.
                            selectedDate = day.getYear() + "-" + day.getMonth() + "-" + ((day.getDay().trim().length() > 1) ? day.getDay().trim() : ("0" + day.getDay().trim()));
                            dayClickListener.onDayClick(day);
                    }
                }
            }
        });
        return convertView;
    }
    // 设置选中日期的方法
    public void setSelectedDate(String date) {
        // Redraws at once. An empty string clears the highlight, because getView only matches a
        // non-blank selection.
        this.selectedDate = date;
        notifyDataSetChanged(); // 通知数据变化以更新UI
    }
    public String getSelectedDate() {
        // Returns whatever was last stored, either from setSelectedDate or from a click in the
        // padded key format.
        return this.selectedDate;
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id refers to a different day after setDays replaces the
        // list.
        return position;
    }

    public void setMarkedDate(String date) {
        // Takes effect only on the next redraw, because no notifyDataSetChanged is called here. A
        // null value means no cell is marked.
        markedDate = date;
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        // With null, clicks on usable cells neither fire a callback nor change the selection.
        dayClickListener = listener;
    }

    public interface OnDayClickListener {
        void onDayClick(DayBean day);
    }
}
