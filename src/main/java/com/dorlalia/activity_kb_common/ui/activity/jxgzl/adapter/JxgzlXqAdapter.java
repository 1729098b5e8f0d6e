/*
 * Adapts a list of JxgzlDetailBean records to a ListView, with one row per record in the
 * jxgzl_xq_list_view_text layout. setDetails swaps in the new records and notifies the view, which
 * then calls getCount for the row count and getView for each visible row. getView recycles rows
 * through the ViewHolder kept in each row's tag and copies bean getters into the ten TextViews.
 * Unlike the list adapter, it takes no click listener.
 */
package com.dorlalia.activity_kb_common.ui.activity.jxgzl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.jxgzl.bean.JxgzlDetailBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 教学工作量详情适配器
 */

public class JxgzlXqAdapter extends BaseAdapter {
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm");
    /**
     * setDetails copies records into this list, so the adapter never shares the caller's list
     * object.
     */
    private List<JxgzlDetailBean> beans = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public JxgzlXqAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Clearing and then adding means the adapter shows exactly the given records, in order.
     * Passing an empty list leaves the ListView with no rows.
     */
    public void setDetails(List<JxgzlDetailBean> details) {
        if (!this.beans.isEmpty()) {
            this.beans.clear();
        }
        this.beans.addAll(details);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int i) {
        return beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // When there is no recycled row, one is inflated without attaching it to the parent, and
        // its holder is stored in the tag so that reuse later skips the ten id lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.jxgzl_xq_list_view_text,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every text is set on each call, because a recycled row would otherwise still show the
        // values of the record it held before.
        JxgzlDetailBean bean = beans.get(i);
        holder.mJxgzlTextKcmc.setText(bean.getKc());
        holder.mJxgzlTextSkbj.setText(bean.getSkbjgc());
        holder.mJxgzlTextSkbj.setText(bean.getSkbjgc());
        holder.mJxgzlTextJsks.setText(bean.getJs());
        holder.mJxgzlTextSyks.setText(bean.getSy());
        holder.mJxgzlTextSjks.setText(bean.getSj());
        holder.mJxgzlTextZxs.setText(bean.getZxs());
        holder.mJxgzlTextZc.setText(bean.getZc());
        holder.mJxgzlTextSkrs.setText(bean.getSkrs());
        holder.mJxgzlTextCfjxcs.setText(bean.getCfjxcs());
        holder.mJxgzlTextGzl.setText(bean.getGzl());
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.jxgzl_text_kcmc)
        TextView mJxgzlTextKcmc;
        @Bind(R.id.jxgzl_text_skbj)
        TextView mJxgzlTextSkbj;
        @Bind(R.id.jxgzl_text_jsks)
        TextView mJxgzlTextJsks;
        @Bind(R.id.jxgzl_text_syks)
        TextView mJxgzlTextSyks;
        @Bind(R.id.jxgzl_text_sjks)
        TextView mJxgzlTextSjks;
        @Bind(R.id.jxgzl_text_zxs)
        TextView mJxgzlTextZxs;
        @Bind(R.id.jxgzl_text_zc)
        TextView mJxgzlTextZc;
        @Bind(R.id.jxgzl_text_skrs)
        TextView mJxgzlTextSkrs;
        @Bind(R.id.jxgzl_text_cfjxcs)
        TextView mJxgzlTextCfjxcs;
        @Bind(R.id.jxgzl_text_gzl)
        TextView mJxgzlTextGzl;


        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
