/*
 * Feeds an AdapterView from an internal list of XnbdBjBean, turning each bean into a row of five
 * text fields. setData replaces the whole list and triggers a redraw, and getView reuses recycled
 * row views through a view holder kept in each view's tag.
 */
package com.dorlalia.activity_kb_common.ui.activity.xqbd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.XnbdBjBean;

import java.util.ArrayList;
import java.util.List;

public class XnbdBjAdapter extends BaseAdapter {
    private Context context;
    /**
     * Owned by the adapter and never replaced. setData copies the beans into it, so later changes
     * to the caller's list do not show until setData is called again.
     */
    private List<XnbdBjBean> items;

    public XnbdBjAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * 刷新数据
     */
    public void setData(List<XnbdBjBean> data) {
        // Clearing before addAll replaces the rows rather than appending to them. A null argument
        // makes addAll throw after the list is already cleared.
        items.clear();
        items.addAll(data);
        // Makes the attached view call getCount and getView again, so the new rows appear.
        notifyDataSetChanged();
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        XnbdBjViewHolder viewHolder;
        // A recycled view already carries the holder stored at setTag below, so the findViewById
        // lookups run only once per inflated row.
        if (convertView != null) {
            viewHolder = (XnbdBjViewHolder) convertView.getTag();
        } else {
            viewHolder = new XnbdBjViewHolder();
            // Inflated with a null parent, so the row's root layout parameters come from the list
            // rather than from the inflated XML's parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_xxbd_bjlb, null);

            viewHolder.bjdmText = convertView.findViewById(R.id.xqdb_bjdm);
            viewHolder.bjmcText = convertView.findViewById(R.id.xqdb_bjmc);
            viewHolder.ybdText = convertView.findViewById(R.id.xqbd_ybd);
            viewHolder.wbdText = convertView.findViewById(R.id.xqbd_wbd);
            viewHolder.bbdText = convertView.findViewById(R.id.xqbd_bbd);

            convertView.setTag(viewHolder);
        }

        // position must be below items.size(); the list is read directly.
        XnbdBjBean bean = items.get(position);
        viewHolder.bjdmText.setText(bean.getBjdm());
        viewHolder.bjmcText.setText(bean.getBjmc());
        // Each count is set on every bind, so a recycled row never shows a value left over from a
        // previous bean.
        viewHolder.wbdText.setText(bean.getWbdrs());
        viewHolder.ybdText.setText(bean.getYbdrs());
        viewHolder.bbdText.setText(bean.getBbdrs());
        return convertView;
    }

    class XnbdBjViewHolder {
        public TextView bjdmText;
        public TextView bjmcText;
        public TextView ybdText;
        public TextView wbdText;
        public TextView bbdText;
    }
}
