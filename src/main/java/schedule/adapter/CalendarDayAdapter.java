/*
 * Backs a calendar grid of DayBean cells and styles each cell from three date keys it holds: the
 * selected date, today's date and a list of marked dates. A cell's key joins year, month and day
 * with hyphens, padding a one-character day with a leading zero, and is compared by exact string
 * equality. Callers load cells with setDays and markers with setMarkedDates; each call replaces
 * the previous contents and refreshes the grid. Tapping an available cell stores its key as the
 * selection, then calls the registered listener.
 */
package schedule.adapter;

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

public class CalendarDayAdapter extends BaseAdapter {

    private Context context;
    /**
     * Cells in grid order; getView indexes this list directly by position, including filler cells
     * whose day is null.
     */
    private List<DayBean> days;
    /**
     * Keys in the year-month-day form built in getView; a cell is drawn as marked only when its
     * key equals one entry exactly.
     */
    private List<String> markedDates;
    private LayoutInflater inflater;
    /**
     * Both keys start empty, which matches no cell, so nothing is highlighted until a setter
     * supplies a key.
     */
    private String todayDate = "";
    private String selectedDate = "";
    private OnDayClickListener listener;

    public CalendarDayAdapter(Context context) {
        this.context = context;
        days = new ArrayList<>();
        markedDates = new ArrayList<>();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Copies the element references into the owned list, so later changes to the caller's list do
     * not show until setDays is called again; an empty list leaves the grid with no cells.
     */
    public void setDays(List<DayBean> entities) {
        if (days.size() > 0)
            days.clear();
        for (int i = 0; i < entities.size(); i++) {
            days.add(entities.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Same replace-and-refresh rule as setDays, applied to the marked keys.
     */
    public void setMarkedDates(List<String> entities){
        if (markedDates.size() > 0)
            markedDates.clear();
        for (int i = 0; i < entities.size(); i++) {
            markedDates.add(entities.get(i));
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This fresh holder is kept only when a new row view is inflated; a recycled view brings
        // its own holder from its tag.
        DayViewHolder holder = new DayViewHolder();
        final DayBean day = days.get(position);
        if (convertView != null) {
            holder = (DayViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.rili_cq_text, null);
            holder.textView = (CircleTextView) convertView.findViewById(R.id.custom_text_view_date_text);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.custom_text_view_date_layout);
            // AbsListView params are required because the parent is a list-style grid; width fills
            // the column and height follows the content.
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            convertView.setTag(holder);
        }

        // 判断是否可用 sfky 0 :不可用   1：可用
        if (day.getSfky().equals("0")){
            holder.textView.setMyTextColor(Color.parseColor("#cccccc")); // 设置字体颜色
            // INVISIBLE rather than GONE keeps the cell's space, so the grid columns stay aligned.
            holder.textView.setVisibility(View.INVISIBLE); // 隐藏日期
        }else{
            holder.textView.setMyTextColor(Color.parseColor("#333333")); // 设置字体颜色
            holder.textView.setVisibility(View.VISIBLE); // 显示日期
        }
        // 设置日期文字
        if (day.getDay() != null) {
            holder.textView.setText(day.getDay());
        } else{
            // Filler cells with no day get a white fill and no text, but their visibility still
            // follows sfky above.
            holder.textView.setBackgroundColor(ColorUtil.getColor(context, R.color.white));
            holder.textView.setBackColor(ColorUtil.getColor(context, R.color.white));
            holder.textView.setText("");
        }
        // 选中的日期高亮显示
        if (selectedDate.trim().length() > 0 && day.getDay() != null && selectedDate.equals(day.getYear() + "-" + day.getMonth() + "-" + (day.getDay().trim().length() > 1 ? day.getDay().trim() : "0" + day.getDay().trim()))) {
            // Styling precedence is selected, then marked, then today, then plain; the selected
            // branch skips the marked-date checks entirely. Example: a day of " 7" trims to "7"
            // and is padded to "07", so its key ends in "-07".
            holder.textView.setBackgroundColor(ColorUtil.getColor(context, R.color.generay_prominent));
            holder.textView.setBackColor(ColorUtil.getColor(context, R.color.generay_prominent));
            holder.textView.setMyTextColor(ColorUtil.getColor(context, R.color.white));
            // When the selected cell is also today, the outer fill turns white while the circle
            // keeps the prominent colour.
            if(todayDate != null&&todayDate.trim().length() > 0&&todayDate.equals(day.getYear() + "-" + day.getMonth() + "-" + (day.getDay().trim().length() > 1 ? day.getDay().trim() : "0" + day.getDay().trim()))){
                holder.textView.setBackgroundColor(ColorUtil.getColor(context, R.color.white));
                holder.textView.setBackColor(ColorUtil.getColor(context, R.color.generay_prominent));
            }
        } else{
            holder.textView.setBackgroundColor(ColorUtil.getColor(context, R.color.white));
            holder.textView.setBackColor(ColorUtil.getColor(context, R.color.white));
            holder.textView.setMyTextColor(ColorUtil.getColor(context, R.color.textbtcol));
            // Today, when not selected, gets a red circle with white text; the marked-date loop
            // below may then override it.
            if(todayDate != null&&todayDate.trim().length() > 0&&day.getDay() != null&&todayDate.equals(day.getYear() + "-" + day.getMonth() + "-" + (day.getDay().trim().length() > 1 ? day.getDay().trim() : "0" + day.getDay().trim()))){
                holder.textView.setBackgroundColor(ColorUtil.getColor(context, R.color.white));
                holder.textView.setBackColor(ColorUtil.getColor(context, R.color.red_fzs));
                holder.textView.setMyTextColor(ColorUtil.getColor(context, R.color.white));

            }
            // Stops at the first marked key that matches. Each non-matching entry resets the cell
            // to the plain or today style, so after the loop the cell shows either the marked
            // style or exactly the style set just above. With an empty list the loop does not run
            // and that style stands.
            for (int i = 0; i < markedDates.size(); i++) {
                if(markedDates!=null && day.getDay() != null && (day.getYear() + "-" + day.getMonth() + "-" + (day.getDay().trim().length() > 1 ? day.getDay().trim() : "0" + day.getDay().trim())).equals(markedDates.get(i))){
                    holder.textView.setBackgroundColor(ColorUtil.getColor(context, R.color.lightskyblue));
                    holder.textView.setBackColor(ColorUtil.getColor(context, R.color.lightskyblue));
                    holder.textView.setMyTextColor(ColorUtil.getColor(context, R.color.white));

                    if(todayDate != null&&todayDate.trim().length() > 0&&todayDate.equals(day.getYear() + "-" + day.getMonth() + "-" + (day.getDay().trim().length() > 1 ? day.getDay().trim() : "0" + day.getDay().trim()))){
                        holder.textView.setBackgroundColor(ColorUtil.getColor(context, R.color.white));
                        // A marked cell that is also today keeps white text but uses a pink
                        // circle.
                        holder.textView.setBackColor(Color.parseColor("#FF9999"));
                    }
                    break;
                } else{
                    holder.textView.setBackgroundColor(ColorUtil.getColor(context, R.color.white));
                    holder.textView.setBackColor(ColorUtil.getColor(context, R.color.white));
                    holder.textView.setMyTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                    if(todayDate != null&&todayDate.trim().length() > 0&&day.getDay() != null&&todayDate.equals(day.getYear() + "-" + day.getMonth() + "-" + (day.getDay().trim().length() > 1 ? day.getDay().trim() : "0" + day.getDay().trim()))){
                        holder.textView.setBackgroundColor(ColorUtil.getColor(context, R.color.white));
                        holder.textView.setBackColor(ColorUtil.getColor(context, R.color.red_fzs));
                        holder.textView.setMyTextColor(ColorUtil.getColor(context, R.color.white));
                    }
                }
            }
        }
        // A new listener is attached on every bind because recycled views are reused for other
        // days; the closure captures this position's day.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unavailable cells ignore taps.
                if(day.getSfky().equals("0")){
                    return;
                }
                if(listener != null){
                    // The selection is stored only when a listener is registered. The adapter does
                    // not refresh itself here, so the new highlight appears once the grid is
                    // redrawn or the listener triggers a refresh.
                    selectedDate =  day.getYear() + "-" + day.getMonth() + "-" + (day.getDay().trim().length() > 1 ? day.getDay().trim() : "0" + day.getDay().trim());
                    listener.onDayClick(day);
                }
            }
        });
        return convertView;
    }

    public String getSelectedDate(){
        return selectedDate;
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
        // Positions double as ids, so ids are not stable across setDays calls.
        return position;
    }

    static class DayViewHolder {
        public CircleTextView textView;
        public RelativeLayout layout;
    }

    /**
     * Expected in the same key form; null is tolerated and turns off today styling.
     */
    public void setTodayDate(String todayDate){
        this.todayDate = todayDate;
    }

    /**
     * Replaces the stored selection without refreshing; the value must use the key form to match
     * any cell.
     */
    public void setSelectedDate(String date){
        this.selectedDate = date;
    }

    public void setOnDayClickListener(OnDayClickListener listener){
        this.listener = listener;
    }

    public interface OnDayClickListener{
        void onDayClick(DayBean dayBean);
    }

}
