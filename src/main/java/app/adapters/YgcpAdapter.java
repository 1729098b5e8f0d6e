/*
 * Displays Ygcp entries, one text row per entry showing getYgcpmc() as received, without decoding.
 * setItems replaces the adapter's copy of the entries and refreshes. getView reuses the
 * YgcpViewHolder stored in a recycled row's tag or builds one for a newly inflated row.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zsqgbean.Ygcp;

import java.util.ArrayList;
import java.util.List;

public class YgcpAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<Ygcp> items = new ArrayList<Ygcp>();

    public YgcpAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Clears then copies, so the caller keeps its own list, and later edits to it show only after
     * another setItems call.
     */
    public void setItems(List<Ygcp> jtdates) {
        items.clear();
        items.addAll(jtdates);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Ygcp getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        YgcpViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_djbfxx_ygcp_list_item, parent, false);
            holder = new YgcpViewHolder(convertView);
        } else {
            holder = (YgcpViewHolder) convertView.getTag();
        }
        final Ygcp item = items.get(i);
        holder.titleView.setText(item.getYgcpmc());
        return convertView;
    }

    /**
     * Holds the single title view and registers itself as the row's tag in its constructor, which
     * is what getView reads back.
     */
    class YgcpViewHolder {
        TextView titleView;

        YgcpViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.ygcp_list_item_text);
            view.setTag(this);
        }
    }

}
