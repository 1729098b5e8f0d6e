/*
 * Lists ZcrzRecord entries, one row of seven text fields each. setData swaps in a list and
 * refreshes. getView reuses rows through a holder kept in the view tag and maps two flag fields to
 * fixed labels.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

import java.util.ArrayList;
import java.util.List;

import app.stats.ZcrzRecord;

public class ZcrzLogAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount is 0 before setData is called.
     */
    private List<ZcrzRecord> items= new ArrayList<>();
    private Context context=null;
    private LayoutInflater inflater;

    public ZcrzLogAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the passed list itself; a null list would make the next getCount throw.
     */
    public void setData(List<ZcrzRecord> items) {
        this.items = items;
        notifyDataSetChanged();

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZcrzViewHolder holder;
        if(convertView==null){
            // Inflating with the parent but without attaching lets the row take the parent's
            // layout params; the list view attaches it itself.
            convertView=inflater.inflate(R.layout.zcrz_list_view_text, parent, false);
            holder=new ZcrzViewHolder();
            holder.userIdView=convertView.findViewById(R.id.userid);
            holder.actionView=convertView.findViewById(R.id.action);
            holder.stepView=convertView.findViewById(R.id.step);
            holder.sfhcView=convertView.findViewById(R.id.sfhc);
            holder.sfzlView=convertView.findViewById(R.id.sfzl);
            holder.timeView=convertView.findViewById(R.id.time);
            holder.urlView=convertView.findViewById(R.id.url);
            convertView.setTag(holder);
        } else{
            holder=(ZcrzViewHolder)convertView.getTag();

        }
        ZcrzRecord  zcrzRecord=items.get(position);
        holder.userIdView.setText(zcrzRecord.getUserId());
        holder.actionView.setText(zcrzRecord.getAction());
        holder.stepView.setText(zcrzRecord.getStep());
        // sfhc "1" and sfzl "0" pick the first label, and any other value the second. Both fields
        // must not be null, since equals is called on them.
        holder.sfhcView.setText(zcrzRecord.getSfhc().equals("1")?"缓存数据":"线上数据");
        holder.sfzlView.setText(zcrzRecord.getSfzl().equals("0")?"直连":"云连");
        holder.timeView.setText(zcrzRecord.getTime());
        holder.urlView.setText(zcrzRecord.getUrl());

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
        // Every row reports id 0, so ids don't tell rows apart.
        return 0;
    }

    private class ZcrzViewHolder {
        TextView userIdView;
        TextView actionView;
        TextView stepView;
        TextView sfhcView;
        TextView sfzlView;
        TextView timeView;
        TextView urlView;
    }
}
