/*
 * Binds PscjKhzyBean items to ListView rows that show a schedule and date line, the course name, a
 * question count and a display-only star rating. setBeans copies the items and redraws. getView
 * inflates a row only when no recycled one is offered and keeps its views in a holder stored in
 * the view's tag.
 */
package app.obravia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.PscjKhzyBean;
import com.dorlalia.activity_kb_common.ui.activity.pscj.view.RatingBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Desction    : 平时成绩-作业考核
 */
public class PscjKhzyAdapter extends BaseAdapter {
    private Context context;
    private List<PscjKhzyBean> beans;

    public PscjKhzyAdapter(Context co) {
        this.context = co;
        beans = new ArrayList<>();
    }

    public void setBeans(List<PscjKhzyBean> bs) {
        beans.clear();
        beans.addAll(bs);

        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KhzyViewHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new KhzyViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_pscj_khzy, null);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.khzy_sjxx);
            viewHolder.courseText = (TextView) convertView.findViewById(R.id.khzy_kcmc);
            viewHolder.countText = (TextView) convertView.findViewById(R.id.khzy_zyts);
            viewHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.khzy_grade);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (KhzyViewHolder) convertView.getTag();
        }

        PscjKhzyBean bean = beans.get(position);

        String dateStr = bean.getRq();
        // getRq is parsed as milliseconds since the epoch; a non-numeric or null value throws from
        // Long.parseLong.
        Date date = new Date(Long.parseLong(dateStr));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar months are zero-based, hence the +1. The fields are not zero-padded and follow
        // the device's default time zone.
        String timeS = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        // getXq is joined directly to the date, with no space between them.
        viewHolder.timeText.setText("第" + bean.getZc() + "周 " + bean.getXq() + timeS + " 第" + bean.getJc() + "节");
        viewHolder.courseText.setText(bean.getKcmc());
        viewHolder.countText.setText(bean.getTmgs() + "道作业题");
        // Applied on every bind, so each row's bar is non-clickable whether the row is newly
        // inflated or recycled.
        viewHolder.ratingBar.setClickable(false);
        // getNum sets how many stars are drawn and getStar how many are filled. Both must parse as
        // numbers or binding the row throws NumberFormatException.
        viewHolder.ratingBar.setStarCount(Integer.parseInt(bean.getNum()));
        viewHolder.ratingBar.setStar(Float.parseFloat(bean.getStar()));

        return convertView;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class KhzyViewHolder {
        public TextView timeText;
        public TextView courseText;
        public TextView countText;
        public RatingBar ratingBar;
    }
}
