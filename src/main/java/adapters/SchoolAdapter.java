/*
 * Lists options by their getMc name, with a letter header above each run of items whose getPy
 * value starts with the same character. Taps on a name are reported by position to the listener
 * given at construction. The headers group items correctly only when the list passed to setItems
 * is already sorted by getPy.
 */
package adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zdy.KpFieldOptionsBean;

import java.util.ArrayList;
import java.util.List;

public class SchoolAdapter extends BaseAdapter {
    private List<KpFieldOptionsBean> items;
    private Context context;
    private LayoutInflater inflater;
    private OnSchoolClickListener listener;

    public SchoolAdapter(Context context, OnSchoolClickListener listener) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Copies the elements into the adapter's own list, so the caller's list can change afterwards
     * without affecting the display.
     */
    public void setItems(List<KpFieldOptionsBean> items){
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        for (KpFieldOptionsBean item:items) {
            this.items.add(item);
        }
        this.notifyDataSetChanged();
    }

    private class SchoolViewHolder {
        TextView indexView;
        TextView nameView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SchoolViewHolder holder = new SchoolViewHolder();
        if (null != convertView) {
            holder = (SchoolViewHolder) convertView.getTag();
        } else {
            convertView = this.inflater.inflate(R.layout.adapter_registe_text, parent, false);

            holder.nameView = (TextView) convertView.findViewById(R.id.textView_school_name);
            holder.indexView = (TextView) convertView.findViewById(R.id.textView_school_index);
            convertView.setTag(holder);
        }

        KpFieldOptionsBean item = items.get(position);
        // Every getPy value must be non-empty, because charAt(0) is read with no length check.
        String current = item.getPy().charAt(0) + "";
        String previous = position - 1 >= 0 ? items.get(position - 1).getPy().charAt(0) + "" : "";
        // 首字母与上一项不同时显示索引
        String index = position - 1 >= 0 ? (TextUtils.equals(current, previous) ? null : current) : current;
        holder.indexView.setVisibility(index == null ? View.GONE : View.VISIBLE);
        // A null index clears the text of the header, which is hidden in that case anyway.
        holder.indexView.setText(index);

        holder.nameView.setText(item.getMc());
        // Only the name view is clickable, not the header. The listener must be non-null, because
        // it is called without a check.
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSchoolClick(position);
            }
        });
        return convertView;
    }
    /**
     * Returns the live internal list, so any changes to it show only after notifyDataSetChanged.
     */
    public List<KpFieldOptionsBean> getItems(){
        return items;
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
        return i;
    }

    public interface OnSchoolClickListener {
        void onSchoolClick(int position);
    }
}
