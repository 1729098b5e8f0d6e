/*
 * Lists class periods, one row per KtbxJcBean. Each row shows a date and period line and a summary
 * of the points added and subtracted. The date line is built from rq, zc, a weekday that DateUtil2
 * derives from rq, and jc after PeriodUtils.duplicateWithDash and PeriodFormatter.format. setItems
 * replaces the rows and redraws them. Rows are reused through a holder kept in the view's tag.
 */
package ktbx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KtbxJcBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import config.PeriodFormatter;
import config.DateUtil2;
import config.PeriodUtils;

/**
 * 课堂表现节次列表适配器
 */
public class KtbxJcAdapter extends BaseAdapter {

    private Context context;
    private List<KtbxJcBean> items;
    /**
     * Expects rq in yyyy-MM-dd form. One instance is shared by every bind of this adapter.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public KtbxJcAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * Replaces the current rows with a copy of newItems, then triggers a redraw.
     */
    public void setItems(List<KtbxJcBean> newItems) {
        items.clear();
        items.addAll(newItems);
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JcHolder holder;
        
        if (convertView != null) {
            // A reused row takes back its holder from the tag. A new row is inflated and its three
            // text views are stored.
            holder = (JcHolder) convertView.getTag();
        } else {
            holder = new JcHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adappter_ktbx_all, null);
            holder.periodView = (TextView) convertView.findViewById(R.id.adapter_ktbx_all_jc);
            holder.addView = (TextView) convertView.findViewById(R.id.adapter_ktbx_all_jf);
            holder.subView = (TextView) convertView.findViewById(R.id.adapter_ktbx_all_jianf);
            convertView.setTag(holder);
        }

        KtbxJcBean bean = items.get(position);
        
        // 解析日期
        try {
            // When rq does not parse, the exception is caught and the period text is cleared for
            // this row.
            Date date = dateFormat.parse(bean.getRq());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            // The weekday text comes from the raw rq string, not from the parsed Date.
            String weekDay = DateUtil2.getWeekday(bean.getRq());
            
            // 格式化节次信息：周次 + 星期 + 时间段
            String dateInfo = bean.getRq() + " " + bean.getZc() + "周 " + weekDay + "["+ PeriodFormatter.format(context, PeriodUtils.duplicateWithDash(bean.getJc()))+"节]";
            // The text takes the form rq, a space, zc followed by "周 ", the weekday, then
            // "[periods节]". For example, zc "5" gives "<rq> 5周 <weekday>[<periods>节]".
            holder.periodView.setText(dateInfo);
        } catch (ParseException e) {
            e.printStackTrace();
            // Clearing the text keeps a recycled row from showing the previous row's date line.
            holder.periodView.setText("");
        }

        // 设置加减分信息
        if (bean.getAdd().equals("") && bean.getSub().equals("")) {
            // When add and sub are both empty, the whole summary goes into addView as "加分0 减分0"
            // and subView is cleared.
            holder.addView.setText("加分0 减分0");
            holder.subView.setText("");
        } else {
            // Otherwise each part is set or cleared on its own. For example, add "3" with an empty
            // sub gives "加分3" and an empty subView. Empty add with sub "2" gives an empty addView
            // and " 减分2".
            if (!bean.getAdd().equals("")) {
                holder.addView.setText("加分" + bean.getAdd());
            } else {
                holder.addView.setText("");
            }
            
            if (!bean.getSub().equals("")) {
                holder.subView.setText(" 减分" + bean.getSub());
            } else {
                holder.subView.setText("");
            }
        }

        // The same view, either reused or newly inflated, is returned for this position.
        return convertView;
    }

    class JcHolder {
        public TextView periodView;   // 节次時間信息
        public TextView addView;       // 加分描述
        public TextView subView;       // 减分描述
    }
}
