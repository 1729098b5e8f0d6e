/*
 * Shows a read-only list of records, binding five text values per row from a GrfykcBean into
 * TextViews. Rows have no click handlers. The host appends data with addItems and empties the list
 * with clear, and each call triggers a redraw.
 */
package ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zsqgbean.GrfykcBean;

import java.util.ArrayList;
import java.util.List;

public class GrfykcAdapter extends BaseAdapter {

    private Context context;
    private List<GrfykcBean> items;

    public GrfykcAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * Appends rather than replaces, so passing the same list twice shows each record twice. Call
     * clear first to reload from scratch.
     */
    public void addItems(List items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clear(){
        this.items.clear();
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
        // Every row reports id 0, so ids do not distinguish rows.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycles the tagged holder when a view is offered, otherwise inflates the row and caches
        // its five TextViews. Each bind writes all five, so recycled rows never keep another
        // record's values.
        GrfykcViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (GrfykcViewHolder)convertView.getTag();
        } else {
            viewHolder = new GrfykcViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_grfykc, null);
            viewHolder.date = (TextView)convertView.findViewById(R.id.text_gzrq);
            viewHolder.bidFee = (TextView)convertView.findViewById(R.id.text_zbfy);
            viewHolder.deductFee = (TextView)convertView.findViewById(R.id.text_kcfy);
            viewHolder.approvedFee = (TextView)convertView.findViewById(R.id.text_shfy);
            viewHolder.approvalRemark = (TextView)convertView.findViewById(R.id.text_shsm);
            convertView.setTag(viewHolder);
        }
        GrfykcBean bean = items.get(position);
        viewHolder.date.setText(bean.getGzrq());
        viewHolder.bidFee.setText(bean.getZbfy());
        viewHolder.deductFee.setText(bean.getKcfy());
        viewHolder.approvedFee.setText(bean.getShfy());
        viewHolder.approvalRemark.setText(bean.getShsm());
        return convertView;
    }

    class GrfykcViewHolder {
        public TextView date;
        public TextView bidFee;
        public TextView deductFee;
        public TextView approvedFee;
        public TextView approvalRemark;
    }
}
