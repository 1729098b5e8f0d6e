/*
 * A list adapter that shows each XzXsDate as a row with its getXm text and a marker image that is
 * visible only while the item is selected. It owns its list, filled by copying from setDates, and
 * exposes that list through getDates so the activity can flip flags in place. Rows are recycled
 * through a ViewHolder stored as the view's tag. Each row's layout reports taps by position to the
 * OnItemClickListener, which owns all selection logic.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.XzXsDate;

import java.util.ArrayList;
import java.util.List;

public class XzXsDateAdapter extends BaseAdapter {
    private List<XzXsDate> dates;


    private Context context;
    private LayoutInflater inflater;

    private OnItemClickListener listener;

    public XzXsDateAdapter(Context context, OnItemClickListener listener) {
        this.listener = listener;
        this.context = context;
        dates = new ArrayList<>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Copies the item references into the adapter's own list. Passing the list returned by
     * getDates would clear it before the copy loop runs, leaving the adapter empty.
     */
    public void setDates(List<XzXsDate> dates) {
        if (!this.dates.isEmpty())
            this.dates.clear();
        for (XzXsDate date : dates) {
            this.dates.add(date);
        }
        notifyDataSetChanged();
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
        // The id is simply the row position, so it is not stable if the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view already carries its holder as its tag. A new view is inflated against
        // the parent without being attached, and gets a new holder.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.adapter_stu_yzjck_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        XzXsDate date = this.dates.get(position);
        // Both branches set the visibility because a recycled row may still show the marker state
        // of the item it showed before.
        if (date.isSelect())
            holder.mStuYzjckAdapterImageXuanz.setVisibility(View.VISIBLE);
        else
            holder.mStuYzjckAdapterImageXuanz.setVisibility(View.GONE);

        holder.mStuYzjckAdapterTextTime.setText(date.getXm());
        // A new listener is attached on every bind so that a recycled row reports its current
        // position, not the old one.
        holder.mStuYzjckAdapterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });

        return convertView;
    }

    /**
     * Returns the live list, not a copy, so callers change the rows directly and must call
     * notifyDataSetChanged to redraw.
     */
    public List<XzXsDate> getDates() {
        return dates;
    }

    static class ViewHolder {
        @Bind(R.id.stu_yzjck_adapter_text_time)
        TextView mStuYzjckAdapterTextTime;
        @Bind(R.id.stu_yzjck_adapter_image_xuanz)
        ImageView mStuYzjckAdapterImageXuanz;
        @Bind(R.id.stu_yzjck_adapter_layout)
        LinearLayout mStuYzjckAdapterLayout;

        /**
         * ButterKnife fills the three annotated fields from the row view by their ids.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The adapter reports only the tapped position; the listener decides what the tap does.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
