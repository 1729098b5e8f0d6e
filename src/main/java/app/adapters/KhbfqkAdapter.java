/*
 * Fills a list of KhbfqkDate rows: setItems copies new entries into the adapter's list and
 * refreshes it, and getView binds a row through KhbfqkViewHolder, creating the holder only when a
 * row is first inflated. Each row shows bfsj, the joined Xgcp names, the decoded bfr, sfr and gtqk
 * values, and xcbfrq.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zsqgbean.KhbfqkDate;

import java.util.ArrayList;
import java.util.List;

import config.ParamEncoder;

/**
 * Read-only list of Khbfqk rows with no click handling. Free-text fields go through
 * ParamEncoder.decode, while bfsj and xcbfrq are shown as received.
 */
public class KhbfqkAdapter extends BaseAdapter{
    private List<KhbfqkDate> items = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    public KhbfqkAdapter(Context context) {
        this.context=context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Clears before copying, so the caller's list is copied rather than kept, and later edits to
     * it need another setItems call.
     */
    public void setItems(List<KhbfqkDate> jtdates) {
        items.clear();
        items.addAll(jtdates);
        notifyDataSetChanged();
    }

    /**
     * Row ids are just positions, so they change when setItems reorders or replaces entries.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public KhbfqkDate getItem(int i) {
        return items.get(i);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        KhbfqkViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_khbfqk_list_item, parent, false);
            holder = new KhbfqkViewHolder(convertView);
        } else {
            holder = (KhbfqkViewHolder) convertView.getTag();
        }
        final KhbfqkDate item = items.get(i);
        holder.timeView.setText(item.getBfsj());
        String xgcpname="";
        // Joins names with ";": names X and Y give "X;Y", and no names give "". getXgcp() must not
        // be null. The whole string is then decoded once.
        for (int j = 0; j < item.getXgcp().size(); j++) {
            if (j == 0) {
                xgcpname = xgcpname + item.getXgcp().get(j).getXgcpmc();
            } else {
                xgcpname = xgcpname + ";" + item.getXgcp().get(j).getXgcpmc();
            }
        }
        holder.xgcpView.setText(ParamEncoder.decode(xgcpname));
        holder.bfrView.setText(ParamEncoder.decode(item.getBfr()));
        holder.sfrView.setText(ParamEncoder.decode(item.getSfr()));
        holder.gtqkView.setText(ParamEncoder.decode(item.getGtqk()));
        holder.xcbfsjView.setText(item.getXcbfrq());
        return convertView;
    }

    /**
     * Looks up the six text views once per inflated row and stores itself as that row's tag, which
     * getView reads on reuse.
     */
    class KhbfqkViewHolder {
        TextView timeView, xgcpView, bfrView, sfrView, gtqkView, xcbfsjView;

        KhbfqkViewHolder(View view) {
            timeView = (TextView) view.findViewById(R.id.adapter_khbfqk_text_bfsj);
            xgcpView = (TextView) view.findViewById(R.id.adapter_khbfqk_text_xgcp);
            bfrView = (TextView) view.findViewById(R.id.adapter_khbfqk_text_bfr);
            sfrView = (TextView) view.findViewById(R.id.adapter_khbfqk_text_sfr);
            gtqkView = (TextView) view.findViewById(R.id.adapter_khbfqk_text_gtqk);
            xcbfsjView=(TextView) view.findViewById(R.id.adapter_khbfqk_text_xcbfsj);
            view.setTag(this);
        }
    }
}
