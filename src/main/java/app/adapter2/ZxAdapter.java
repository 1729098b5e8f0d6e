/*
 * Binds ConcernItem records to rows showing title, source and time, with an importance icon when
 * the important flag is "1". Taps on a row are passed to the ItemClickListener given at
 * construction. Rows reuse their view holder when recycled. Items are read from the list stored in
 * the field inherited from BaseListAdapter.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseListAdapter;
import app.adapter.ConcernItem;

public class ZxAdapter extends BaseListAdapter<ConcernItem> {
    public LayoutInflater inflater;
    public Context context;
    private ItemClickListener listener;
    List<String> grtz;

    public ZxAdapter(Context context, ArrayList<ConcernItem> questionListAdapter,ItemClickListener listener) {
        super(context);
        // The list is assigned to the items field inherited from BaseListAdapter, and rows are
        // read back through getItems during binding.
        this.items = questionListAdapter;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
        grtz = new ArrayList<String>();
    }


    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ZxViewHolder holder;
        if (convertView == null) {
            // The holder caches child views on first inflation and rides on the view's tag, so
            // recycled rows skip the lookups.
            convertView = inflater.inflate(R.layout.adapter_zx_item, null);
            holder = new ZxViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.zx_title);
            holder.source = (TextView) convertView.findViewById(R.id.zx_source);
            holder.time = (TextView) convertView.findViewById(R.id.zx_time);
            holder.importantIcon = (ImageView) convertView.findViewById(R.id.zx_important);
            convertView.setTag(holder);
        } else {
            holder = (ZxViewHolder) convertView.getTag();
        }
        final ConcernItem item = getItems().get(position);
        if (grtz.contains(item.getSource())) {
            position = grtz.indexOf(item.getSource());
        } else {
            grtz.add(item.getSource());
            position = grtz.size();
        }

        String str = item.getSource();
        if (str != null && str.trim().length() > 0) {
            str.trim().substring(0, 1);
        }
        holder.title.setText(item.getTitle());
        holder.source.setText(item.getSource());
        holder.time.setText(item.getTime());
        // Only "1" shows the icon; every other value hides it, which resets recycled rows that had
        // it shown.
        if(item.getImportant().equals("1")){
            holder.importantIcon.setVisibility(View.VISIBLE);
        }else {
            holder.importantIcon.setVisibility(View.GONE);
        }
        // The listener is reset on each bind so a recycled row reports the item now bound to it.
        // The listener field must be non-null, or a tap throws NullPointerException.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item);
            }
        });
        return convertView;


    }

    class ZxViewHolder {
        TextView title;
        TextView source;
        TextView time;
        ImageView importantIcon;
    }
    /**
     * Receives the ConcernItem of the tapped row.
     */
    public interface ItemClickListener {
        void onItemClick(ConcernItem item);
    }
}
