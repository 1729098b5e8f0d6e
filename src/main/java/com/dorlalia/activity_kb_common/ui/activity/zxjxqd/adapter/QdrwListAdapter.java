/*
 * List adapter that shows one task row per ResultBean, reusing row views through a
 * ButterKnife-bound holder kept in each view's tag. Callers replace the rows with setBeans or
 * empty them with clearBeans, and both refresh the list. getView puts the description in the first
 * text view and part of the start value in the second.
 */
package com.dorlalia.activity_kb_common.ui.activity.zxjxqd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zxjxqd.bean.QdrwListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：任务清单的适配器
 */
public class QdrwListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private String date = "2000-01-01";
    private List<QdrwListBean.ResultBean> beans = new ArrayList<>();

    public QdrwListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not show until setBeans is called again.
     */
    public void setBeans(List<QdrwListBean.ResultBean> beans) {
        if (!this.beans.isEmpty()) {
            this.beans.clear();
        }
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    public void clearBeans() {
        this.beans.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.qdrw_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        QdrwListBean.ResultBean resultBean = this.beans.get(position);
        holder.textDate.setText(resultBean.getDes());
        // getKssj must contain a space; only the second space-separated part is shown, so a value
        // "A B" displays "B".
        holder.textZt.setText(resultBean.getKssj().split(" ")[1]);

        return convertView;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public int getCount() {
        return this.beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    static class ViewHolder {
        @Bind(R.id.text_date)
        TextView textDate;
        @Bind(R.id.text_zt)
        TextView textZt;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
