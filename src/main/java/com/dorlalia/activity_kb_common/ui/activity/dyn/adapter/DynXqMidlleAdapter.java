/*
 * Supplies one row per display group of an XqBean, each row holding a horizontal list. For each
 * group it builds a DynXqSmallAdapter over the group's label/value pairs and passes the group's
 * style string through unchanged.
 */
package com.dorlalia.activity_kb_common.ui.activity.dyn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.dyn.bean.XqBean;
import com.dorlalia.activity_kb_common.ui.activity.dyn.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class DynXqMidlleAdapter extends BaseAdapter {
    Context context;
    List<XqBean.DisplayBean> displays = new ArrayList<>();

    public DynXqMidlleAdapter(Context context, List<XqBean.DisplayBean> list) {
        this.context = context;
        this.displays = list;
    }

    @Override
    public int getCount() {
        return displays.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflated with no parent; the holder stored in the tag lets recycled rows skip the
        // lookup.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_dyn_midlle_item, null);
            TextView btn = (TextView) convertView.findViewById(R.id.button);
            holder.listView = (HorizontalListView) convertView.findViewById(R.id.item_1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A new small adapter on every bind, so a recycled row never shows the pairs of a group it
        // held before.
        List<XqBean.DisplayBean.ListBean> list = displays.get(position).getList();
        String style  = displays.get(position).getStyle();
        DynXqSmallAdapter dynXqSmallAdapter = new DynXqSmallAdapter(context, list,style);
        holder.listView.setAdapter(dynXqSmallAdapter);
        dynXqSmallAdapter.notifyDataSetChanged();

        return convertView;
    }

    /**
     * Holds the horizontal list found once per inflated row.
     */
    class ViewHolder {
        HorizontalListView listView;
    }
}
