/*
 * Feeds a list view with a student's attendance records, one row per record, showing the week, the
 * weekday, the date, the section and a colored status label. Callers hand a list to setData, which
 * replaces the adapter's contents and asks the view to redraw. The view then calls getCount and
 * getView for each visible position. getView reuses recycled rows through a holder stored in the
 * row's tag, and derives the weekday and status from each record's fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.skqd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.SkqdStuHomeBean;
import config.ColorUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class StuHomeAdapter extends BaseAdapter {

    /**
     * Owned by the adapter. setData copies records into it rather than keeping the caller's list.
     */
    private List<SkqdStuHomeBean> items;

    private Context context;

    /**
     * Kept as a field so every getView call reuses one parser. Each record's getRq value must
     * match this year-month-day pattern for the weekday to be filled in.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public StuHomeAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * Clearing before addAll makes each call a full replacement, not an append.
     * notifyDataSetChanged must follow so the view asks for the count and rows again.
     */
    public void setData(List<SkqdStuHomeBean> list) {
        this.items.clear();
        this.items.addAll(list);

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StuHomeViewHolder viewHolder = null;

        // A recycled row already carries its holder in the tag, so findViewById runs only once per
        // inflated row.
        if (convertView != null) {
            viewHolder = (StuHomeViewHolder) convertView.getTag();
        } else {
            viewHolder = new StuHomeViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_skdm_stu_home, null);

            viewHolder.weekText = (TextView) convertView.findViewById(R.id.skqd_stu_home_zc);
            viewHolder.weekdayText = (TextView) convertView.findViewById(R.id.skqd_stu_home_xq);
            viewHolder.dateText = (TextView) convertView.findViewById(R.id.skqd_stu_home_rq);
            viewHolder.sectionText = (TextView) convertView.findViewById(R.id.skqd_stu_home_jc);
            viewHolder.statusText = (TextView) convertView.findViewById(R.id.skqd_stu_home_zt);

            // Stores the holder so later reuse of this row can skip the lookups above.
            convertView.setTag(viewHolder);
        }

        SkqdStuHomeBean bean = items.get(position);

        viewHolder.weekText.setText(bean.getZc() + "周");
        viewHolder.dateText.setText(bean.getRq());
        viewHolder.sectionText.setText(bean.getJc() + "节");

        try {
            // If parsing fails, the catch only prints the trace and the weekday text is not set
            // for this row.
            Date date = dateFormat.parse(bean.getRq());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 indexes xqs, which starts
            // at Sunday. For example, a Monday gives 2 - 1 = 1, which picks 周一.
            int xq = calendar.get(Calendar.DAY_OF_WEEK) - 1;

            String[] xqs = new String[]{
                    "周日",
                    "周一",
                    "周二",
                    "周三",
                    "周四",
                    "周五",
                    "周六"
            };

            viewHolder.weekdayText.setText(xqs[xq]);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Maps the status codes "00" through "06" to 0–6. Any other code leaves -1.
        int zt = -1;
        switch (bean.getQdztdm()) {
            case "00":
                zt = 0;
                break;
            case "01":
                zt = 1;
                break;
            case "02":
                zt = 2;
                break;
            case "03":
                zt = 3;
                break;
            case "04":
                zt = 4;
                break;
            case "05":
                zt = 5;
                break;
            case "06":
                zt = 6;
                break;
        }

        // Codes 1–6 each get their own label and the skqd_yc color. Code 0 and unmatched codes
        // fall to the default, which shows 正常 in textbtcol.
        String textztStr = "正常";
        int textztCol = R.color.skqd_yc;
        switch (zt) {
            case 1:
                textztStr = "缺勤";
                textztCol = R.color.skqd_yc;
                break;
            case 2:
                textztStr = "迟到";
                textztCol = R.color.skqd_yc;
                break;
            case 3:
                textztStr = "事假";
                textztCol = R.color.skqd_yc;
                break;
            case 4:
                textztStr = "早退";
                textztCol = R.color.skqd_yc;
                break;
            case 5:
                textztStr = "病假";
                textztCol = R.color.skqd_yc;
                break;
            case 6:
                textztStr = "公假";
                textztCol = R.color.skqd_yc;
                break;
            default:
                textztStr = "正常";
                textztCol = R.color.textbtcol;
                break;
        }
        viewHolder.statusText.setText(textztStr);
        viewHolder.statusText.setTextColor(ColorUtil.getColor(context, textztCol));

        return convertView;
    }

    class StuHomeViewHolder {
        public TextView weekText;
        public TextView weekdayText;
        public TextView dateText;
        public TextView sectionText;
        public TextView statusText;
    }
}
