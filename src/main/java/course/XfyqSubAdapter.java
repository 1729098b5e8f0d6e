/*
 * Lists the getXm2set entries of one outer row for XfyqAdapter. Each row shows getXm2, getYqxf and
 * getHdxf in three text views. Every row's layout is set to 90 pixels high. XfyqAdapter multiplies
 * that same figure by the item count when it sizes the embedded ListView.
 */
package course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.XfyqBean;

import java.util.List;

public class XfyqSubAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * The list handed over by XfyqAdapter, held by reference and read on every call.
     */
    private List<XfyqBean.ResultsetBean.Xm1setBean.Xm2setBean> items;

    public XfyqSubAdapter(Context context, List<XfyqBean.ResultsetBean.Xm1setBean.Xm2setBean> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.itme_xfyqslist, null);
            // The item_layout view must be a LinearLayout in the row layout, or this cast throws
            // ClassCastException.
            holder.itemLayout = (LinearLayout)convertView.findViewById(R.id.item_layout);
            holder.titleView = (TextView)convertView.findViewById(R.id.kcmc);
            holder.hoursView = (TextView)convertView.findViewById(R.id.xs);
            holder.contentView = (TextView)convertView.findViewById(R.id.xsnr);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        XfyqBean.ResultsetBean.Xm1setBean.Xm2setBean bean = items.get(position);

        holder.titleView.setText(bean.getXm2());
        holder.hoursView.setText(bean.getYqxf());
        holder.contentView.setText(bean.getHdxf());

        // The height is a raw 90 pixels, not dp, and it matches the pixel figure XfyqAdapter uses.
        // Changing one without the other makes the inner list's height stop matching its rows.
        ViewGroup.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 90);
        holder.itemLayout.setLayoutParams(linearParams);

        return convertView;
    }

    /**
     * Caches the row container and the three text views of one inner row.
     */
    public final class ViewHolder {
        public LinearLayout itemLayout;
        public TextView titleView;
        public TextView hoursView;
        public TextView contentView;
    }

}
