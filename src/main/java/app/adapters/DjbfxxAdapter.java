/*
 * Lists DjbfxxDate rows: setItems replaces the list, and getView fills a recycled or new row
 * through DjbfxxViewHolder, joining the related Xgcp names into one line and showing the other
 * fields as received. Three parts of a row report clicks by position to DjbfxxActionListener: the
 * ygcp text, the dj text, and the bfcs count when it holds a value other than null, empty or "0".
 * That count also decides whether the zjbfrq date is shown.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zsqgbean.DjbfxxDate;

import java.util.ArrayList;
import java.util.List;

public class DjbfxxAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private DjbfxxActionListener listener;
    private List<DjbfxxDate> items = new ArrayList<DjbfxxDate>();

    public DjbfxxAdapter(Context context, DjbfxxActionListener listener) {
        this.listener = listener;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * do not show until setItems is called again.
     */
    public void setItems(List<DjbfxxDate> jtdates) {
        items.clear();
        items.addAll(jtdates);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DjbfxxDate getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DjbfxxViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_djbfxx_list_item, parent, false);
            holder = new DjbfxxViewHolder(convertView);
        } else {
            holder = (DjbfxxViewHolder) convertView.getTag();
        }
        final DjbfxxDate item = items.get(position);
        holder.titleView.setText(item.getXxmc());
        // Builds the names with ";" between them: names A, B, C give "A;B;C", and an empty Xgcp
        // list gives "". getXgcp() must not be null.
        String xgcpname = "";
        for (int j = 0; j < item.getXgcp().size(); j++) {
            if (j == 0) {
                xgcpname = xgcpname + item.getXgcp().get(j).getXgcpmc();
            } else {
                xgcpname = xgcpname + ";" + item.getXgcp().get(j).getXgcpmc();
            }
        }
        holder.xgcpView.setText(xgcpname);
        holder.bfmdView.setText(item.getBfmd());
        holder.cyrView.setText(item.getCyr());
        holder.bzView.setText(item.getBz());
        holder.zjbfrqView.setText(item.getZjbfrq());
        holder.ygcpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onYgcpClick(position);
            }
        });
        holder.djView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDjClick(position);
            }
        });
        // A count such as "3" makes bfcs a clickable highlighted text and shows zjbfrq; null, ""
        // or "0" gives plain dark text and hides zjbfrq.
        if (item.getBfcs() != null && !item.getBfcs().equals("") && !item.getBfcs().equals("0")) {
            holder.bfcsView.setTextColor(Color.parseColor("#04c9f5"));
            holder.bfcsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onBfcsClick(position);
                }
            });
            holder.zjbfrqView.setVisibility(View.VISIBLE);
        } else {
            holder.bfcsView.setTextColor(Color.parseColor("#333333"));
            // The click listener is removed here because a recycled row may still hold the one set
            // for an earlier row with a nonzero count.
            holder.bfcsView.setOnClickListener(null);
            holder.zjbfrqView.setVisibility(View.GONE);
        }
        holder.bfcsView.setText(item.getBfcs());
        return convertView;
    }

    /**
     * Looks up every child view once when a row is inflated and stores itself as the row's tag,
     * which getView reads back for recycled rows.
     */
    class DjbfxxViewHolder {
        TextView titleView, xgcpView, bfmdView, cyrView, bzView, bfcsView, zjbfrqView, ygcpView, djView;
        ImageView djImageView;

        DjbfxxViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.adapter_djbfxx_text_xxmc);
            ygcpView = (TextView) view.findViewById(R.id.adapter_djbfxx_text_ygcp);
            xgcpView = (TextView) view.findViewById(R.id.adapter_djbfxx_text_xgcp);
            bfmdView = (TextView) view.findViewById(R.id.adapter_djbfxx_text_bfmd);
            cyrView = (TextView) view.findViewById(R.id.adapter_djbfxx_text_cyr);
            bzView = (TextView) view.findViewById(R.id.adapter_djbfxx_text_bz);
            bfcsView = (TextView) view.findViewById(R.id.adapter_djbfxx_text_bfcs);
            zjbfrqView = (TextView) view.findViewById(R.id.adapter_djbfxx_text_zjbfrq);
            djView = (TextView) view.findViewById(R.id.adapter_djbfxx_text_dj);
            djImageView = (ImageView) view.findViewById(R.id.adapter_djbfxx_image_dj);
            view.setTag(this);
        }
    }

    /**
     * Each callback receives the row position from getView, which the implementor can pass to
     * getItem.
     */
    public interface DjbfxxActionListener {
        void onYgcpClick(int index);
        void onBfcsClick(int index);

        void onDjClick(int index);
    }

}
