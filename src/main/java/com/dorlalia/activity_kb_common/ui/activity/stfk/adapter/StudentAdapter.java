/*
 * Shows one clickable row per XsItem student. The row text is the name alone when it is "匿名",
 * otherwise the account in brackets before the name. A tap passes the row position to the
 * StudentClickListener.
 */
package com.dorlalia.activity_kb_common.ui.activity.stfk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.stfk.module.XsItem;

import java.util.ArrayList;

public class StudentAdapter extends BaseAdapter {

    private ArrayList<XsItem> items;

    private LayoutInflater inflater;

    private StudentClickListener listener;

    public interface StudentClickListener{
        void onItemClick(int position);
    }

    public StudentAdapter(Context context,StudentClickListener listener) {
        items = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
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
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on each call, so the click handler always belongs to this
        // position.
        View xxView = inflater.inflate(R.layout.adapter_xslb, null);
        TextView xsxm = (TextView) xxView.findViewById(R.id.xslb_xsxm);
        XsItem item = items.get(position);
        // With account "1001" and name "A" the text is "[1001]A". The anonymous marker is shown
        // without an account.
        xsxm.setText("匿名".equals(item.getXm()) ? item.getXm() : "[" + item.getYhzh() + "]" + item.getXm());

        xxView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(position);
            }
        });
        return xxView;
    }

    /**
     * Clears the list, copies the caller's elements into it, then triggers a redraw.
     */
    public void setItems(ArrayList list) {
        items.clear();
        items.addAll(list);
        this.notifyDataSetChanged();
    }

}
