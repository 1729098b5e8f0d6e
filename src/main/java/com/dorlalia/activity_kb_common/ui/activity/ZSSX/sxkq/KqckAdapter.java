/*
 * Feeds a ListView with KqckDate entries, one row per entry. Each row shows the entry's check date
 * and its check place after that place is passed through ParamEncoder.decode. Rows are inflated
 * once and then reused, with a ViewHolder kept as the row's tag so later passes skip the lookups.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.sxkq;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KqckDate;

import java.util.ArrayList;
import java.util.List;

import config.ParamEncoder;

public class KqckAdapter extends BaseAdapter {
    private Context context;
    private List<KqckDate> dates;
    private LayoutInflater inflater;

    public KqckAdapter(Context context) {
        this.context = context;
        this.dates = new ArrayList<KqckDate>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Copies the given entries into the adapter's own list, replacing any old ones, then asks the
     * list to redraw. A null argument throws NullPointerException in the loop.
     */
    public void replaceDates(List<KqckDate> dates) {
        if (!this.dates.isEmpty())
            this.dates.clear();
        for (KqckDate kqckDate : dates)
            this.dates.add(kqckDate);
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A reused row already carries its holder in the tag, so it needs no inflate and no view
        // lookup.
        if (null != convertView) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.adapter_kqck_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        KqckDate kqckDate = dates.get(position);
        holder.mKqfwAdapterTextTime.setText(kqckDate.getCheck_date());
        holder.mKqfwAdapterTextAddress.setText(ParamEncoder.decode(kqckDate.getCheck_place()));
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
        // The id is only the position, so the same entry can get a different id after
        // replaceDates.
        return position;
    }

    /**
     * Holds one row's two text views, looked up once when the row is first inflated.
     */
    static class ViewHolder {
        @Bind(R.id.kqfw_adapter_text_time)
        TextView mKqfwAdapterTextTime;
        @Bind(R.id.kqfw_adapter_text_address)
        TextView mKqfwAdapterTextAddress;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
