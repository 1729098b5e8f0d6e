/*
 * Backs a list of YzjckDate rows, each showing the record's month text and a marker image that is
 * visible only while the record is chosen. A tap on a row is forwarded as its position to the
 * ItemClickListener given at construction. setDates replaces the backing list and triggers a
 * redraw, and getView reuses rows through a ViewHolder kept in the row view's tag. The chosen
 * state lives in the YzjckDate objects, which getDates exposes by reference, so a caller can
 * change it and then call notifyDataSetChanged.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.yzj;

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
import com.dorlalia.activity_kb_common.bean.YzjckDate;

import java.util.ArrayList;
import java.util.List;

public class StuYzjckAdapter extends BaseAdapter {

    private ItemClickListener itemClickListener;

    private LayoutInflater inflater;
    private Context context;
    private List<YzjckDate> dates;

    public StuYzjckAdapter(Context context, ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        this.context = context;
        dates = new ArrayList<>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in the tag, set below when the row was first
        // inflated, so its views are not looked up again.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.adapter_stu_yzjck_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        //進行設置
        YzjckDate date = dates.get(position);
        // Both branches are needed because a recycled row may still show the marker from a record
        // it displayed earlier.
        if (date.isChoosed()) {
            holder.mStuYzjckAdapterImageXuanz.setVisibility(View.VISIBLE);
        } else {
            holder.mStuYzjckAdapterImageXuanz.setVisibility(View.GONE);
        }
        holder.mStuYzjckAdapterTextTime.setText(date.getLogMonth());

        // The listener is replaced on every bind so that a recycled row reports its current
        // position, not the one it was first inflated for.
        holder.mStuYzjckAdapterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position);
            }
        });
        return convertView;
    }

    /**
     * 替换全部数据并刷新
     */
    public void setDates(List<YzjckDate> date) {
        // Items are copied one by one into the adapter's own list, so later changes to the passed
        // list do not show up here; a null argument throws at the loop.
        if (!dates.isEmpty()) {
            dates.clear();
        }
        for (YzjckDate data : date) {
            dates.add(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取全部数据
     */
    public List<YzjckDate> getDates() {
        // Returns the live backing list, not a copy.
        return dates;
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
        // The position doubles as the id, so ids change whenever setDates reorders the data.
        return position;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder {
        @Bind(R.id.stu_yzjck_adapter_text_time)
        TextView mStuYzjckAdapterTextTime;
        @Bind(R.id.stu_yzjck_adapter_image_xuanz)
        ImageView mStuYzjckAdapterImageXuanz;
        @Bind(R.id.stu_yzjck_adapter_layout)
        LinearLayout mStuYzjckAdapterLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
