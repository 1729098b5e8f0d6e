package calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zdy.DayBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import config.ColorUtil;

/**
 * Month grid of the check-in task calendars (QdrwActivity, DynqTemplateThreeActivity; the attendance ones use adapters.CalendarAdapter2):
 * one cell per DayBean (layout rili_text). Padding days (sfky "0") are grey and not tappable; tapping a day of the
 * month selects it ("yyyy-MM-dd", red background) and tells the OnDateSelectedListener. The server's today is bold,
 * days with check-in tasks are blue, and a day's mark bj "yqd" (all signed) is green, "qq" (missed) red.
 */
public class CalendarAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    private List<DayBean> days = new ArrayList<DayBean>();
    private final Set<String> taskDays = new HashSet<String>();
    private String serverDate = "";
    private String selectedDate = "";
    private OnDateSelectedListener listener;

    public CalendarAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setDays(List<DayBean> days) {
        this.days = days;
        notifyDataSetChanged();
    }

    /** Today per the server, "yyyy-MM-dd". */
    public void setServerDate(String serverDate) {
        this.serverDate = serverDate == null ? "" : serverDate;
        notifyDataSetChanged();
    }

    /** The selected day, "yyyy-MM-dd"; "" selects none. */
    public void setSelectedDate(String date) {
        this.selectedDate = date == null ? "" : date;
        notifyDataSetChanged();
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    /** Days ("yyyy-MM-dd") that have check-in tasks. */
    public void setTaskDays(List<String> dates) {
        taskDays.clear();
        if (dates != null) {
            taskDays.addAll(dates);
        }
        notifyDataSetChanged();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.rili_text, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        TextView dayText = (TextView) convertView.findViewById(R.id.custom_text_view_date_text);
        dayText.setGravity(Gravity.CENTER);
        final DayBean day = days.get(position);
        final boolean inMonth = "1".equals(day.getSfky()) && day.getDay() != null && day.getDay().trim().length() > 0;
        final String date = inMonth ? dateOf(day) : "";
        dayText.setText(day.getDay() == null ? "" : day.getDay().trim());
        dayText.setTypeface(null, inMonth && date.equals(serverDate) ? Typeface.BOLD : Typeface.NORMAL);
        int textColor = Color.parseColor("#030303");
        if (!inMonth) {
            textColor = Color.parseColor("#cccccc");
        } else if ("qq".equals(day.getBj())) {
            textColor = Color.parseColor("#FF3333");
        } else if ("yqd".equals(day.getBj())) {
            textColor = Color.parseColor("#33AA33");
        } else if (taskDays.contains(date)) {
            textColor = Color.parseColor("#0288CE");
        }
        if (inMonth && date.equals(selectedDate)) {
            dayText.setBackgroundColor(ColorUtil.getColor(context, R.color.red_fzs));
            dayText.setTextColor(Color.WHITE);
        } else {
            dayText.setBackgroundColor(Color.WHITE);
            dayText.setTextColor(textColor);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!inMonth) {
                    return;
                }
                selectedDate = date;
                if (listener != null) {
                    listener.onDateSelected(day);
                }
            }
        });
        return convertView;
    }

    private static String dateOf(DayBean day) {
        String month = day.getMonth() == null ? "" : day.getMonth().trim();
        return day.getYear().trim() + "-" + (month.length() == 1 ? "0" + month : month) + "-" + day.getDayStr().trim();
    }

    public interface OnDateSelectedListener {
        void onDateSelected(DayBean day);
    }
}
