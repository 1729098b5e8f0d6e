/*
 * Binds each display group of an audit record to a row that holds a horizontal list. The row view
 * is inflated once and kept in a holder stored in its tag. On every bind, a fresh
 * DynShSmallAdapter is built from the group's entry list and style and set on that horizontal
 * list. The row count comes from the list passed in by the caller, which is held by reference.
 */
package com.dorlalia.activity_kb_common.ui.activity.dynsh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.dyn.bean.ShjlNewBean;
import com.dorlalia.activity_kb_common.ui.activity.dyn.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：配置动态信息列表适配器
 */

public class DynShDisplayAdapter extends BaseAdapter{

    Context context;
    List<ShjlNewBean.ShlistBean.DisplayBean> displays = new ArrayList<>();
    /**
     * The given list replaces the empty default, so the caller must pass a non-null list for
     * getCount to work.
     */
    public DynShDisplayAdapter(Context context,List<ShjlNewBean.ShlistBean.DisplayBean>displays){
        this.context = context;
        this.displays = displays;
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
        DisplayHolder holder = null;
        if (convertView == null) {
            holder = new DisplayHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_dyn_midlle_item, null);
            TextView button = (TextView)convertView.findViewById(R.id.button);
            holder.listView = (HorizontalListView)convertView.findViewById(R.id.item_1);
            convertView.setTag(holder);
        } else {
            holder = (DisplayHolder)convertView.getTag();
        }
        // A new inner adapter is built on each bind, so a reused row view always shows the entries
        // of its current position rather than the one it was last bound to.
        List<ShjlNewBean.ShlistBean.DisplayBean.ListBean> list = displays.get(position).getList();

        String style = displays.get(position).getStyle();

        DynShSmallAdapter dynSmallAdapter = new DynShSmallAdapter(context, list,style);
        holder.listView.setAdapter(dynSmallAdapter);

       dynSmallAdapter.notifyDataSetChanged();

        return convertView;
    }

    /**
     * Caches the horizontal list so reused rows skip the findViewById lookup.
     */
    class DisplayHolder {
        HorizontalListView listView;
    }
}
