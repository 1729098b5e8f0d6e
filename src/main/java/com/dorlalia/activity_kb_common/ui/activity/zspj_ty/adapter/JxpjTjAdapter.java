/*
 * Shows a list of WspjzbBean sections. Each row has a numbered heading with the section's
 * getYjzbmc text, and beneath it a MyListview filled by a fresh JxpjTjInnerAdapter from the
 * section's getEjzb list. Rows are recycled through a ViewHolder kept in the view tag, while the
 * inner adapter is rebuilt on every getView call.
 */
package com.dorlalia.activity_kb_common.ui.activity.zspj_ty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MyListview;
import com.dorlalia.activity_kb_common.bean.zspj_ty.bean.WspjzbBean;

import java.util.ArrayList;
import java.util.List;

public class JxpjTjAdapter extends BaseAdapter {
    private List<WspjzbBean> items;
    private LayoutInflater inflater;
    /**
     * Nine fixed headings, used for positions 0 to 8 only. getView builds later headings from the
     * position number.
     */
    private String[] bt = {"第一部分", "第二部分", "第三部分", "第四部分", "第五部分", "第六部分", "第七部分", "第八部分", "第九部分"};
    private Context context;

    public JxpjTjAdapter(Context context) {
        items = new ArrayList<>();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the sections with a copy of the given list and refreshes the view. A null list
     * throws from addAll after the old rows are cleared.
     */
    public void setItems(List<WspjzbBean> items) {
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        this.items.addAll(items);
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.jxpj_ck_list_view_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        WspjzbBean item = items.get(position);

        // Position 2 gives bt[2], a full-width space and then the name. Position 9 goes to the
        // else branch and gives "第10部分" followed by the space and the name.
        if (position < 9) {
            holder.mJxpjCkTextYjzb.setText(bt[position] + "　" + item.getYjzbmc());
        } else {
            holder.mJxpjCkTextYjzb.setText("第" + (position + 1) + "部分　" + item.getYjzbmc());
        }

        // A new inner adapter is made for every call, so a recycled row never shows the items of
        // the section it held before.
        JxpjTjInnerAdapter adapter = new JxpjTjInnerAdapter(context);
        holder.mJxpjCkListEjzb.setAdapter(adapter);
        // The adapter is attached to the list before its items are set, so the
        // notifyDataSetChanged inside setItems reaches the nested list.
        adapter.setItems(item.getEjzb());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.jxpj_ck_text_yjzb)
        TextView mJxpjCkTextYjzb;
        @Bind(R.id.jxpj_ck_list_ejzb)
        MyListview mJxpjCkListEjzb;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
