/*
 * Lists EjzbJgBean items one per row, showing a two-digit serial number, the getEjzbms text and a
 * score line built from getEjzbdf and getEjzbzf. setItems copies the given entries into the
 * adapter's own list and refreshes. getView binds each row through a holder cached in the view's
 * tag.
 */
package app.evaluation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zspj.bean.EjzbJgBean;

import java.util.ArrayList;
import java.util.List;

public class EjzbResultAdapter extends BaseAdapter {
    private Context context;
    private List<EjzbJgBean> items;

    public EjzbResultAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void setItems(List<EjzbJgBean> items) {
        // Copies into the list owned by the adapter, so later changes to the caller's list don't
        // appear until setItems is called again.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    class EjzbResultHolder {
        public TextView serialView;
        public TextView descView;
        public TextView scoreView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EjzbResultHolder holder = null;
        if(convertView != null) {
            holder = (EjzbResultHolder) convertView.getTag();
        } else {
            holder = new EjzbResultHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_pjjg_xq, null);

            holder.serialView = (TextView) convertView.findViewById(R.id.ejzb_xh);
            holder.descView = (TextView) convertView.findViewById(R.id.ejzb_ms);
            holder.scoreView = (TextView) convertView.findViewById(R.id.ejzb_fs);

            convertView.setTag(holder);
        }

        EjzbJgBean item = items.get(position);
        // Two-digit serial number, zero-padded below 10
        String serial = (position + 1) > 9 ? "" + (position + 1) : "0" + (position + 1);
        // For position 8 the serial is "09"; for position 9 it is "10", and positions past 98 give
        // three digits.
        holder.serialView.setText(serial);
        holder.descView.setText(item.getEjzbms());
        // The text is the first value, then 分/, then the second value and 分; for 8 and 10 it reads
        // 8分/10分.
        holder.scoreView.setText(item.getEjzbdf() + "分/" + item.getEjzbzf() + "分");

        return convertView;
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
}
