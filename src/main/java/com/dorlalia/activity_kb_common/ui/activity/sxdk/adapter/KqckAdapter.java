/*
 * Feeds a ListView with attendance check-in records, one row per record, using a ViewHolder kept
 * in each row's tag. replaceData swaps the whole list and triggers a redraw. getView shows a
 * record's date, content, time window and check status, and shows the date header only where the
 * date changes from the row above.
 */
package com.dorlalia.activity_kb_common.ui.activity.sxdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.sxdk.bean.CheckAttendanceNewBean;

import java.util.ArrayList;
import java.util.List;

public class KqckAdapter extends BaseAdapter {
    private Context context;
    private List<CheckAttendanceNewBean.ResultSetBean> items;
    private LayoutInflater inflater;

    public KqckAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Copies the elements of br into the adapter's own list, so later changes to the caller's list
     * are not seen. An empty br leaves the adapter empty, and a null br throws in the loop.
     */
    public void replaceData(List<CheckAttendanceNewBean.ResultSetBean> br) {
        if (!items.isEmpty()) {
            items.clear();
        }
        for (CheckAttendanceNewBean.ResultSetBean bean : br) {
            items.add(bean);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KqckAdapter.ViewHolder holder;
        // A recycled row already carries its holder in the tag, so only new rows are inflated and
        // bound.
        if (convertView != null) {
            holder = (KqckAdapter.ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.adapter_kqdk_text, parent, false);
            holder = new KqckAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        }

        CheckAttendanceNewBean.ResultSetBean item = items.get(position);

        // The start value is read as a date in its first 10 characters and a time from index 11
        // on. A value shorter than 11 characters throws StringIndexOutOfBoundsException here or on
        // the next substring calls.
        holder.time.setText(item.getDkkssj().substring(0,10));
        holder.nr_dknr.setText(item.getDknr());
        holder.nr_dksd.setText(item.getDkkssj().substring(11)+"~"+item.getDkjssj().substring(11));
        // Status "1" shows the checked label with the time part of the check date in dark grey;
        // any other value shows the unchecked label in red. A null status throws on equals.
        String dkzt=item.getDkzt().equals("1")?"已打卡("+item.getCheck_date().substring(11)+")":"未打卡";
        String dkzt_color=item.getDkzt().equals("1")?"#333333":"#FE552E";
        holder.nr_dkzt.setText(dkzt);
        holder.nr_dkzt.setTextColor(Color.parseColor(dkzt_color));
        // Date header is shown only for the first entry of each day
        if (position > 0 && item.getDkkssj().substring(0,10).equals(items.get(position-1).getDkkssj().substring(0,10))) {
            holder.title_1.setVisibility(View.GONE);
        } else {
            holder.title_1.setVisibility(View.VISIBLE);
        }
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
        // The position doubles as the id, so ids are not stable across replaceData calls.
        return position;
    }

    static class ViewHolder {
        @Bind(R.id.title_1)
        RelativeLayout title_1;

        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.nr_dknr)
        TextView nr_dknr;
        @Bind(R.id.nr_dksd)
        TextView nr_dksd;
        @Bind(R.id.nr_dkzt)
        TextView nr_dkzt;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
