/*
 * Supplies list rows built from ZzjpyDate records and groups them under a date header. setDates
 * replaces the adapter's own list and refreshes. getView then recycles or inflates a row and shows
 * the header only when this record's first ten start-time characters differ from the previous
 * record's. It also colours the name by a status field and routes taps on the name area to the
 * listener given at construction. Because only neighbours are compared, records with the same
 * start day form one group only when they sit next to each other in the list.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.zzjpy;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ZzjpyDate;

import java.util.ArrayList;
import java.util.List;

public class ZzjpyDateAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener listener;
    /**
     * The constructor creates this list once, and setDates copies elements into it. The adapter
     * therefore never holds the caller's list itself.
     */
    private List<ZzjpyDate> dates;

    /**
     * Replaces the contents rather than the reference, so a list obtained earlier from getDates
     * sees the new items. A null argument throws when iterated, and an empty one leaves the
     * adapter with no rows.
     */
    public void setDates(List<ZzjpyDate> list) {
        if (!dates.isEmpty()) {
            dates.clear();
        }
        for (ZzjpyDate entity : list) {
            dates.add(entity);
        }
        notifyDataSetChanged();
    }

    public ZzjpyDateAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        dates = new ArrayList<>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Takes the holder from the recycled view's tag, or inflates a new row and stores a new holder
     * in its tag. This way the view lookups happen once per row view, not once per bind.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.adapter_zzjpy_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        ZzjpyDate entity = dates.get(position);

        // The date header is shown only when the start day differs from the previous item
        if (position == 0) {
            holder.mZzjpyAdapterTextDateLayout.setVisibility(View.VISIBLE);
            // substring(0, 10) keeps the first ten characters of each time string and throws if
            // either string is shorter than that.
            holder.mZzjpyAdapterTextDateStart.setText(entity.getStarttime2().substring(0, 10));
            holder.mZzjpyAdapterTextDateEnd.setText(entity.getEndtime2().substring(0, 10));
        } else {

            // Example: if this record and the one before share the same first ten characters, the
            // header is hidden. The first record whose prefix differs shows the header again, with
            // its own start and end.
            String str1 = entity.getStarttime2().substring(0, 10);
            String str2 = dates.get(position - 1).getStarttime2().substring(0, 10);

            if (str1.equals(str2)) {
                holder.mZzjpyAdapterTextDateLayout.setVisibility(View.GONE);
            } else {
                holder.mZzjpyAdapterTextDateLayout.setVisibility(View.VISIBLE);
                holder.mZzjpyAdapterTextDateStart.setText(entity.getStarttime2().substring(0, 10));
                holder.mZzjpyAdapterTextDateEnd.setText(entity.getEndtime2().substring(0, 10));
            }
        }

        // A status of "0" gives dark grey name and number text, and any other value gives red.
        // Both branches set the colour, so a recycled row never keeps the previous record's
        // colour. A null status throws here.
        if (entity.getPjzt().equals("0")) {
            holder.mZzjpyAdapterTextName.setTextColor(Color.parseColor("#333333"));
            holder.mZzjpyAdapterTextXsxh.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.mZzjpyAdapterTextName.setTextColor(Color.parseColor("#FF0000"));
            holder.mZzjpyAdapterTextXsxh.setTextColor(Color.parseColor("#FF0000"));
        }

        holder.mZzjpyAdapterTextName.setText(entity.getXm());
        // The number is wrapped in parentheses, so a value of 42 displays as "(42)".
        holder.mZzjpyAdapterTextXsxh.setText("(" + entity.getXsxh() + ")");

        // The listener is replaced on every getView call. A recycled row therefore reports the
        // position it is currently bound to, not its first one.
        holder.mZzjpyAdapterTextXmxhLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });

        // Consumes clicks on the date header without doing anything
        holder.mZzjpyAdapterTextDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return convertView;
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public Object getItem(int position) {
        return dates.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever setDates reorders or replaces the
        // records.
        return position;
    }

    /**
     * Returns the adapter's live list. Changes made through it show up only after
     * notifyDataSetChanged is called.
     */
    public List<ZzjpyDate> getDates() {
        return dates;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    static class ViewHolder {

        @Bind(R.id.zzjpy_adapter_text_date_start)
        TextView mZzjpyAdapterTextDateStart;
        @Bind(R.id.zzjpy_adapter_text_date_end)
        TextView mZzjpyAdapterTextDateEnd;
        @Bind(R.id.zzjpy_adapter_text_date_layout)
        LinearLayout mZzjpyAdapterTextDateLayout;
        @Bind(R.id.zzjpy_adapter_text_name)
        TextView mZzjpyAdapterTextName;
        @Bind(R.id.zzjpy_adapter_text_xsxh)
        TextView mZzjpyAdapterTextXsxh;
        @Bind(R.id.zzjpy_adapter_text_xmxh_layout)
        LinearLayout mZzjpyAdapterTextXmxhLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
