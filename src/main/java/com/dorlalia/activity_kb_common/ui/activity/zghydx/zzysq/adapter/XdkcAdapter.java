/*
 * Shows a read-only list of XdxdkcBean course rows with five text fields each. replaceItems loads
 * a whole list and triggers a redraw. getView fills an inflated or recycled row from the bean at
 * its position. WdsqAdapter creates one for each record it draws and feeds it that record's
 * getXdkclist contents.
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
import com.dorlalia.activity_kb_common.bean.HYDX.bean.zzysq.bean.XdxdkcBean;

import java.util.ArrayList;
import java.util.List;

public class XdkcAdapter extends BaseAdapter {

    private Context context;

    private List<XdxdkcBean> items;
    private XdkcListener listener;
    private String defaultFlag = "";
    private LayoutInflater inflater;

    public interface XdkcListener {
    }

    public XdkcAdapter(Context context, XdkcListener listener) {
        this.context = context;
        items = new ArrayList<>();
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Null input is ignored, so the old rows stay, while an empty list clears them. The given
     * contents are copied into the adapter's own list.
     */
    public void replaceItems(List<XdxdkcBean> items) {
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
        // A freshly inflated row gets a ViewHolder stored in its tag, and a recycled row reuses
        // that holder. All five fields are therefore rewritten every time, which replaces the
        // previous bean's values.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_xdkc_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Positions come from the list view and run from 0 to getCount() minus one, so the lookup
        // stays within items.
        XdxdkcBean item = items.get(position);

        holder.mXdkcTextKc.setText(item.getKcmc());
        holder.mXdkcTextLb.setText(item.getKclbmc());
        holder.mXdkcTextXs.setText(item.getXs());
        holder.mXdkcTextXf.setText(item.getXf());
        holder.mXdkcTextCj.setText(item.getCj());

        return convertView;

    }

    static class ViewHolder {
        @Bind(R.id.xdkc_text_kc)
        TextView mXdkcTextKc;
        @Bind(R.id.xdkc_text_lb)
        TextView mXdkcTextLb;
        @Bind(R.id.xdkc_text_xs)
        TextView mXdkcTextXs;
        @Bind(R.id.xdkc_text_xf)
        TextView mXdkcTextXf;
        @Bind(R.id.xdkc_text_cj)
        TextView mXdkcTextCj;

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
