/*
 * Shows a read-only list of XdntdkcBean course rows, with no selection. replaceItems swaps in a
 * whole new list and asks the attached view to redraw. getView then fills a newly inflated or
 * recycled row from the bean at that position. WdsqAdapter creates one of these for each record it
 * draws.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.zzysq.bean.XdntdkcBean;

import java.util.ArrayList;
import java.util.List;

public class NtdkcAdapter extends BaseAdapter {

    private Context context;

    private List<XdntdkcBean> items;
    private NtdkcListener listener;
    private String defaultFlag = "";
    private LayoutInflater inflater;

    public interface NtdkcListener {
    }

    public NtdkcAdapter(Context context, NtdkcListener listener) {
        this.context = context;
        items = new ArrayList<>();
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * A null list leaves the current rows untouched, while an empty list empties the adapter. The
     * contents are copied into the adapter's own list, so later changes to the passed list are not
     * seen here.
     */
    public void replaceItems(List<XdntdkcBean> items) {
        if (items == null) return;
        if (!this.items.isEmpty()){
            this.items.clear();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a freshly inflated row gets a new ViewHolder. Recycled rows carry theirs in the tag
        // set here.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_ntdkc_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        XdntdkcBean item = items.get(position);

        holder.mNtdkcTextKc.setText(item.getKcmc());
        holder.mNtdkcTextLb.setText(item.getKclbmc());
        holder.mNtdkcTextXs.setText(item.getXs());
        holder.mNtdkcTextXf.setText(item.getXf());

        return convertView;

    }

    static class ViewHolder {
        @Bind(R.id.ntdkc_text_kc)
        TextView mNtdkcTextKc;
        @Bind(R.id.ntdkc_text_lb)
        TextView mNtdkcTextLb;
        @Bind(R.id.ntdkc_text_xs)
        TextView mNtdkcTextXs;
        @Bind(R.id.ntdkc_text_xf)
        TextView mNtdkcTextXf;
        @Bind(R.id.ntdkc_text_cj)
        TextView mNtdkcTextCj;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
}
