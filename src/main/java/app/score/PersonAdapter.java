/*
 * Adapts a list of ZyckztBean.ResultSetBean into list rows. Each row shows the person's number in
 * brackets, the name, and a time when one is present. The name is coloured by the sex field. Rows
 * are recycled through a ViewHolder, which caches the row's text views and the name's original
 * colours.
 */
package app.score;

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

public class PersonAdapter extends BaseAdapter {

    /**
     * The list passed in is kept as it is, so when the caller changes it, the rows update after
     * notifyDataSetChanged.
     */
    private List<ZyckztBean.ResultSetBean> items;
    private LayoutInflater inflater;
    private Activity activity;

    public PersonAdapter(Activity activity, List<ZyckztBean.ResultSetBean> items) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view; its holder is stored as the
        // view tag and read back on reuse.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.itme_cjfbrslist, null);
            holder.courseName = (TextView) view.findViewById(R.id.kcmc);
            holder.timeView = (TextView) view.findViewById(R.id.size);
            holder.personName = (TextView) view.findViewById(R.id.rymc);
            // The name's colours are captured right after inflation, before any recolouring, so
            // the last branch below can restore them on a recycled row.
            holder.defaultNameColors = holder.personName.getTextColors();
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ZyckztBean.ResultSetBean item = items.get(i);
        // The number is wrapped in brackets, for example "2019001" is shown as "[2019001]".
        holder.courseName.setText("[" + item.getYhxh() + "]");
        holder.personName.setText(item.getXm());
        // The time row is shown only for a non-null, non-empty value and keeps its first 16
        // characters; a shorter string throws StringIndexOutOfBoundsException.
        if (item.getSj() != null && !item.getSj().equals("")) {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(item.getSj().substring(0, 16));
        } else {
            holder.timeView.setVisibility(View.GONE);
        }
        // getXb() must be non-null. For any other value the layout's original name colour is used.
        if (item.getXb().equals("男")) {
            // "男" takes the colour resource through ColorUtil, and "女" takes a fixed hex colour.
            holder.personName.setTextColor(ColorUtil.getColor(activity, R.color.generay_prominent));
        } else if (item.getXb().equals("女")) {
            holder.personName.setTextColor(Color.parseColor("#F89A42"));
        } else {
            holder.personName.setTextColor(holder.defaultNameColors);
        }
        return view;
    }

    /**
     * Holds one row's three text views and the name view's original colour list.
     */
    public final class ViewHolder {
        public TextView courseName;
        public TextView timeView;
        public TextView personName;
        public ColorStateList defaultNameColors;
    }

}
