package com.dorlalia.activity_kb_common.ui.activity.zspj_ty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MyListview;
import com.dorlalia.activity_kb_common.bean.zspj_ty.bean.PjnrBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A submitted evaluation as JxpjCkActivity shows it: one first-level indicator (yjzb) a row, headed
 * 第一部分, 第二部分 … like the submit form's JxpjTjAdapter, with its second-level indicators and the
 * scores given in a JxpjCkInnerAdapter below.
 */
public class JxpjCkAdapter extends BaseAdapter {
    private String[] bt = {"第一部分", "第二部分", "第三部分", "第四部分", "第五部分", "第六部分", "第七部分", "第八部分", "第九部分"};
    private List<PjnrBean> items = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private String type = "0";

    public JxpjCkAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The screen's "type" extra, handed to each inner list (JxpjCkInnerAdapter.resetMode).
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setPjnr(List<PjnrBean> pjnr) {
        items.clear();
        if (pjnr != null) {
            items.addAll(pjnr);
        }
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.jxpj_ck_list_view_text, parent, false);
        }
        PjnrBean item = items.get(position);
        TextView title = (TextView) convertView.findViewById(R.id.jxpj_ck_text_yjzb);
        if (position < 9) {
            title.setText(bt[position] + "　" + item.getYjzb());
        } else {
            title.setText("第" + (position + 1) + "部分　" + item.getYjzb());
        }
        JxpjCkInnerAdapter adapter = new JxpjCkInnerAdapter(context);
        adapter.resetMode(type);
        ((MyListview) convertView.findViewById(R.id.jxpj_ck_list_ejzb)).setAdapter(adapter);
        if (item.getEjzb() != null) {
            adapter.setItems(item.getEjzb());
        }
        return convertView;
    }
}
