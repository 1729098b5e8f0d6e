/*
 * Shows ZyckztBean result rows grouped by class name. A header appears only where bjmc changes
 * from the previous row, followed by the account in brackets, the name coloured by sex and an
 * optional time. Rows are recycled through a view holder kept in each view's tag, so every bind
 * resets the visibility and colour it may have changed before.
 */
package ui.adapter2;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.xueyouquan.bean.ZyckztBean;

import java.util.List;

import config.ColorUtil;

public class ZyckztAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<ZyckztBean.ResultSetBean> beans;
    public ZyckztAdapter(Activity activity, List<ZyckztBean.ResultSetBean> beandata) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        // The caller's list is kept by reference, not copied, so changes to it show after
        // notifyDataSetChanged.
        this.beans = beandata;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZyckViewHolder holder = null;
        if (convertView == null) {
            holder = new ZyckViewHolder();
            convertView = inflater.inflate(R.layout.itme_xyqckrslist, null);
            holder.titleView = convertView.findViewById(R.id.title);
            holder.courseView = convertView.findViewById(R.id.kcmc);
            holder.timeView = convertView.findViewById(R.id.size);
            holder.nameView = (TextView) convertView.findViewById(R.id.rymc);
            // The default text colours are saved when the row is first inflated, so a recycled row
            // whose sex is neither value gets them back instead of keeping a previous row's
            // colour.
            holder.nameColors = holder.nameView.getTextColors();
            convertView.setTag(holder);
        } else {
            holder = (ZyckViewHolder) convertView.getTag();
        }

        ZyckztBean.ResultSetBean item = beans.get(position);


        holder.titleView.setText(item.getBjmc());
        holder.courseView.setText("[" + item.getYhxh() + "]");
        holder.nameView.setText(item.getXm());
        if (item.getSj() != null && !item.getSj().equals("")) {
            holder.timeView.setVisibility(View.VISIBLE);
            // Only the first 16 characters are shown; a non-empty time shorter than that throws
            // StringIndexOutOfBoundsException.
            holder.timeView.setText(item.getSj().substring(0, 16));
        } else {
            holder.timeView.setVisibility(View.GONE);
        }

        // getXb must not be null, since equals is called on it directly.
        if (item.getXb().equals("男")) {
            holder.nameView.setTextColor(ColorUtil.getColor(activity, R.color.generay_titlebar_bg));
        } else if (item.getXb().equals("女")) {
            holder.nameView.setTextColor(Color.parseColor("#F89A42"));
        } else {
            holder.nameView.setTextColor(holder.nameColors);
        }

        // For class names A, A, B the header shows on rows 0 and 2 only. Rows of one class must be
        // adjacent for this grouping to hold.
        if (position > 0&&beans.get(position).getBjmc().equals(beans.get(position-1).getBjmc())){
            holder.titleView.setVisibility(View.GONE);
        }else {
            holder.titleView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public final class ZyckViewHolder {
        public TextView titleView;
        public TextView courseView;
        public TextView timeView;
        public TextView nameView;
        public ColorStateList nameColors;

    }
}
