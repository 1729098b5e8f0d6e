/*
 * Feeds a list of ZzjckDate entries into a ListView, one row per entry showing a time range, a
 * name and a parenthesised xsxh value. Rows are recycled through a tagged ViewHolder that
 * ButterKnife fills. A tap on a row's layout is passed on to OnDateClickListener as the row's
 * position, so the caller maps it back to its own list.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.zzj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ZzjckDate;

import java.util.List;

public class ZzjckDateAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ZzjckDate> dates;
    private OnDateClickListener listener;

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
        // The position doubles as the id, so ids are stable only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A recycled row already carries its holder as its tag, so inflating and binding happen
        // only for new rows.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.adapter_zzjck_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        ZzjckDate zzjckDate = dates.get(position);
        // Joins the two times with a double dash; for example, a start of "9:00" and an end of
        // "10:00" show as "9:00--10:00".
        holder.mZzjckAdapterTextDate.setText(zzjckDate.getStarttime2() + "--" + zzjckDate.getEndtime2());
        holder.mZzjckAdapterTextName.setText(zzjckDate.getXm());
        holder.mZzjckAdapterTextXsxh.setText("(" + zzjckDate.getXsxh() + ")");

        // The listener is attached again on every call, so a recycled row reports its current
        // position and not the position it was first built for.
        holder.mZzjckAdapterTextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDateClick(position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.zzjck_adapter_text_date)
        TextView mZzjckAdapterTextDate;
        @Bind(R.id.zzjck_adapter_text_name)
        TextView mZzjckAdapterTextName;
        @Bind(R.id.zzjck_adapter_text_xsxh)
        TextView mZzjckAdapterTextXsxh;
        @Bind(R.id.zzjck_adapter_text_layout)
        LinearLayout mZzjckAdapterTextLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Receives the position of the tapped row, which indexes the same list the adapter displays.
     */
    public interface OnDateClickListener {
        void onDateClick(int position);
    }


}
