/*
 * Feeds a ListView with one row per KqckDate record. setDates copies the given records into the
 * adapter's own list and tells the list to refresh, and getView fills each row from the record at
 * that position. A row is inflated from adapter_cqxx_text only when no recycled view is handed in.
 * The ViewHolder kept in the row's tag carries the looked-up child views across reuses, so the
 * lookups happen once per row view.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.cksxkq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KqckDate;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;
import config.ParamEncoder;

public class CqxxDateAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<KqckDate> dates;

    /**
     * Holds the six child views of one row. The constructor fills them through ButterKnife, so a
     * holder only belongs to the view it was built with.
     */
    static class ViewHolder {
        @Bind(R.id.cqxx_adapter_text_date)
        TextView mCqxxAdapterTextDate;
        @Bind(R.id.cqxx_adapter_text_xm)
        TextView mCqxxAdapterTextXm;
        @Bind(R.id.cqxx_adapter_text_lx)
        TextView mCqxxAdapterTextLx;
        @Bind(R.id.cqxx_adapter_text_xsxh)
        TextView mCqxxAdapterTextXsxh;
        @Bind(R.id.cqxx_adapter_text_address)
        TextView mCqxxAdapterTextAddress;
        @Bind(R.id.cqxx_adapter_text_layout)
        LinearLayout mCqxxAdapterTextLayout;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

    }

    public CqxxDateAdapter(Context context) {
        this.context = context;
        dates = new ArrayList<KqckDate>();
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces rather than appends: the old records are dropped, then each element of the argument
     * is copied into the adapter's own list. Adding to or removing from the caller's list later
     * doesn't change the rows until setDates is called again.
     */
    public void setDates(List<KqckDate> dates) {
        if (!this.dates.isEmpty()) {
            this.dates.clear();
        }
        for (KqckDate date : dates) {
            this.dates.add(date);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder  = null;
        // A recycled row already carries its holder in the tag, which the branch below set when
        // that row was first inflated.
        if (convertView != null) {
            holder = (ViewHolder)convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.adapter_cqxx_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        KqckDate date = dates.get(position);

        holder.mCqxxAdapterTextDate.setText(date.getCheck_date());
        holder.mCqxxAdapterTextXm.setText(date.getXm());
        holder.mCqxxAdapterTextLx.setText("手机考勤");
        holder.mCqxxAdapterTextXsxh.setText(date.getXsxh());
        if(date.getXb().equals("1")) {
            holder.mCqxxAdapterTextXm.setTextColor(ColorUtil.getColor(context, R.color.generay_male));
        }else {
            holder.mCqxxAdapterTextXm.setTextColor(ColorUtil.getColor(context, R.color.generay_female));
        }
        // Only the place string passes through ParamEncoder.decode before display; the other texts
        // are shown as stored.
        holder.mCqxxAdapterTextAddress.setText(ParamEncoder.decode(date.getCheck_place()));

        return convertView;
    }

    @Override
    public int getCount() {
        return this.dates.size();
    }

    @Override
    public Object getItem(int position) {
        return this.dates.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id points to whatever record sits at that position
        // after the latest setDates.
        return position;
    }
}
