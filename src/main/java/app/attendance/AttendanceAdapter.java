/*
 * Binds attendance records to list rows showing week number, weekday, date, class periods and a
 * colored status. setData replaces the adapter's own list and triggers a redraw. getView reuses
 * row views through a ViewHolder kept as the view tag and fills it from the record at the given
 * position.
 */
package app.attendance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.SkqdStuHomeBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import config.ColorUtil;
import config.DateUtil2;

public class AttendanceAdapter extends BaseAdapter {

    private Context context;
    /**
     * Owned by the adapter: setData copies entries into it, so adding to or removing from the
     * caller's list later does not change what is shown.
     */
    private List<SkqdStuHomeBean> records;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public AttendanceAdapter(Context context) {
        this.context = context;
        this.records = new ArrayList<SkqdStuHomeBean>();
    }

    public void setData(List<SkqdStuHomeBean> data) {
        records.clear();
        records.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view already carries its ViewHolder as its tag. Only a fresh inflation looks
        // up the five TextViews and attaches a new holder.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_skdm_stu_home, null);
            viewHolder.weekNumber = (TextView) convertView.findViewById(R.id.skqd_stu_home_zc);
            viewHolder.weekday = (TextView) convertView.findViewById(R.id.skqd_stu_home_xq);
            viewHolder.date = (TextView) convertView.findViewById(R.id.skqd_stu_home_rq);
            viewHolder.period = (TextView) convertView.findViewById(R.id.skqd_stu_home_jc);
            viewHolder.status = (TextView) convertView.findViewById(R.id.skqd_stu_home_zt);

            convertView.setTag(viewHolder);
        }

        SkqdStuHomeBean bean = records.get(position);
        viewHolder.weekNumber.setText(bean.getZc() + "周");//周次
        viewHolder.date.setText(bean.getRq());
        viewHolder.period.setText(config.PeriodFormatter.format(context, config.PeriodUtils.duplicateWithDash(bean.getJc())) + "节");
        // 星期
        try {
            // If the date does not match yyyy-MM-dd, the weekday step is skipped and the rest of
            // the row is still filled.
            java.util.Date d = dateFormat.parse(bean.getRq());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK); // 1表示Sunday，2表示Monday
            dayOfWeek = dayOfWeek - 1; //1表示Monday，0表示Sunday（中国的习俗）
            // The shifted code goes in as a string, so a Wednesday is passed as "3".
            viewHolder.weekday.setText(DateUtil2.weekdayFromCode(dayOfWeek + ""));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Starts from empty text and the normal color. Codes "01" to "06" each set a fixed label
        // and the abnormal color, "00" keeps the normal color, and any other code leaves the label
        // empty.
        String qdzt="";
        int color=R.color.textbtcol;
        switch (bean.getQdztdm()){
            case "00":
                qdzt="正常";
                break;
            case "01":
                qdzt="缺勤";
                color=R.color.skqd_yc;
                break;
            case "02":
                qdzt="迟到";
                color=R.color.skqd_yc;
                break;
            case "03":
                qdzt="事假";
                color=R.color.skqd_yc;
                break;
            case "04":
                qdzt="早退";
                color=R.color.skqd_yc;
                break;
            case "05":
                qdzt="病假";
                color=R.color.skqd_yc;
                break;
            case "06":
                qdzt="公假";
                color=R.color.skqd_yc;
                break;
        }
        // A non-empty status name from the record replaces the switch label for every code except
        // "00" and forces the abnormal color, so an unrecognised code that has a name still shows
        // text.
        if(!bean.getQdztdm().equals("00")&&bean.getQdztmc()!=null&&!bean.getQdztmc().isEmpty()){
            qdzt=bean.getQdztmc();
            color=R.color.skqd_yc;
        }
        viewHolder.status.setText(qdzt);
        // color holds a resource id rather than a color value; it is passed to ColorUtil together
        // with the context.
        viewHolder.status.setTextColor(ColorUtil.getColor(context, color));
        return convertView;
    }

    class ViewHolder {
        public TextView weekNumber;
        public TextView weekday;
        public TextView date;
        public TextView period;
        public TextView status;
    }

}
