/*
 * Shows a list of Ckxqcj records in an AdapterView, one row per record. The adapter keeps its own
 * ArrayList, and replaceItems or clearItems change that list and then call notifyDataSetChanged so
 * the view asks again for count and rows. getView inflates adapter_tea_ckxqcj_text only when no
 * recycled row is offered, keeps a ViewHolder in the row's tag, and on every call rewrites all
 * text fields from the item at that position.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.cksxcj.adapter;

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
import com.dorlalia.activity_kb_common.bean.Ckxqcj;

import java.util.ArrayList;
import java.util.List;

public class TeaCkxqcjAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Ckxqcj> items;


    /**
     * The list starts empty, so getCount returns 0 until replaceItems is called.
     */
    public TeaCkxqcjAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not seen. A null argument makes addAll throw after the old items were already cleared.
     */
    public void replaceItems(List<Ckxqcj> items) {
        if (!(this.items.isEmpty())) {
            this.items.clear();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Passing the parent with false gives the row the parent's layout params without
            // attaching it; the AdapterView attaches the returned view itself.
            convertView = inflater.inflate(R.layout.adapter_tea_ckxqcj_text, parent, false);
            holder = new ViewHolder(convertView);
            // The tag is what the reuse branch reads back, so every inflated row must get its
            // holder here.
            convertView.setTag(holder);
        }
        // Position must lie within 0 to getCount()-1; ArrayList.get throws otherwise.
        Ckxqcj item = items.get(position);
        holder.mTeaCkxqcjAdapterNjText.setText(item.getNj());
        holder.mTeaCkxqcjAdapterYxbText.setText(item.getYxb());
        holder.mTeaCkxqcjAdapterZyText.setText(item.getZy());
        holder.mTeaCkxqcjAdapterBzText.setText(item.getBz());
        holder.mTeaCkxqcjAdapterBjText.setText(item.getBj());
        holder.mTeaCkxqcjAdapterXxcjText.setText(item.getXxcj());
        holder.mTeaCkxqcjAdapterSxcjText.setText(item.getQycj());
        holder.mTeaCkxqcjAdapterZhcjText.setText(item.getZhcj());

        // Builds one label from three values, e.g. xsxh 12, xm A and xb M give "[12]A[M]"; a null
        // value is concatenated as the text null.
        holder.mTeaCkxqcjAdapterXmxbText.setText("["+item.getXsxh()+"]"+item.getXm()+"["+item.getXb()+"]");

        return convertView;

    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids are not stable across replaceItems.
        return position;
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    static class ViewHolder {
        @Bind(R.id.tea_ckxqcj_adapter_nj_text)
        TextView mTeaCkxqcjAdapterNjText;
        @Bind(R.id.tea_ckxqcj_adapter_yxb_text)
        TextView mTeaCkxqcjAdapterYxbText;
        @Bind(R.id.tea_ckxqcj_adapter_zy_text)
        TextView mTeaCkxqcjAdapterZyText;
        @Bind(R.id.tea_ckxqcj_adapter_bj_text)
        TextView mTeaCkxqcjAdapterBjText;
        @Bind(R.id.tea_ckxqcj_adapter_part1_layout)
        LinearLayout mTeaCkxqcjAdapterPart1Layout;
        @Bind(R.id.tea_ckxqcj_adapter_xmxb_text)
        TextView mTeaCkxqcjAdapterXmxbText;
        @Bind(R.id.tea_ckxqcj_adapter_xxcj_text)
        TextView mTeaCkxqcjAdapterXxcjText;
        @Bind(R.id.tea_ckxqcj_adapter_sxcj_text)
        TextView mTeaCkxqcjAdapterSxcjText;
        @Bind(R.id.tea_ckxqcj_adapter_zhcj_text)
        TextView mTeaCkxqcjAdapterZhcjText;
        @Bind(R.id.tea_ckxqcj_adapter_bz_text)
        TextView mTeaCkxqcjAdapterBzText;

        /**
         * Binding throws if the inflated row lacks any of the ten ids, so the layout and these
         * annotations must stay in step.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
