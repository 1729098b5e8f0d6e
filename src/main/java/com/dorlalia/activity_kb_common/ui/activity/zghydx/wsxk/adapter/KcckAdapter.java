/*
 * Shows KcckBean items as list rows grouped under category headers. A row shows its getLb() header
 * only when it is the first row or its category differs from the previous row's. Items must
 * therefore arrive ordered by category for each header to appear once. Rows reuse a ViewHolder
 * kept in the view tag, and tapping the course name reports the bean through OnKcckActionListener.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.KcckBean;

import java.util.ArrayList;
import java.util.List;

public class KcckAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<KcckBean> items;
    private OnKcckActionListener listener;

    public KcckAdapter(Context context, OnKcckActionListener listener) {
        this.context = context;
        items = new ArrayList<>();
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null list is ignored. Otherwise items are appended at the end, duplicates kept, and the
     * list refreshes.
     */
    public void addItems(List<KcckBean> items) {
        if (items == null) {
            return;
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.kcck_list_view_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final KcckBean data = items.get(position);
        // For categories A, A, B the header shows at positions 0 and 2 and is hidden at 1. Every
        // branch sets visibility explicitly because recycled views keep their last state.
        if(position==0){
            holder.mKcckTextKclb.setVisibility(View.VISIBLE);
        }else{
            if(data.getLb().equals(items.get(position-1).getLb())){
                holder.mKcckTextKclb.setVisibility(View.GONE);
            }else{
                holder.mKcckTextKclb.setVisibility(View.VISIBLE);
            }
        }
        holder.mKcckTextKclb.setText(data.getLb());
        holder.mKcckTextCddw.setText(data.getCddw());
        holder.mKcckTextZxs.setText(data.getZxs());

        // A course code "C01" and name "Math" display as "[C01]Math".
        holder.mKcckTextKcmc.setText("["+data.getKcdm()+"]"+data.getKcmc());
        holder.mKcckTextXf.setText(data.getXf());
        holder.mKcckTextKhfs.setText(data.getKhfs());
        holder.mKcckTextXzzt.setText(data.getXkzt());
        // Only the exact text "未选择" gets orange, and any other value, null included, gets green.
        // The colour is set in both branches so recycled rows do not keep the previous one.
        if(data.getXkzt()!=null&&data.getXkzt().equals("未选择")){
            holder.mKcckTextXzzt.setTextColor(Color.parseColor("#FFA837"));//橙色
        }else{
            holder.mKcckTextXzzt.setTextColor(Color.parseColor("#49D0AF"));//绿色
        }
        // A fresh listener per bind captures this row's final data, so taps report the bean
        // actually shown.
        holder.mKcckTextKcmc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCourseClick(data);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.kcck_text_kclb)
        TextView mKcckTextKclb;
        @Bind(R.id.kcck_text_kcmc)
        TextView mKcckTextKcmc;
        @Bind(R.id.kcck_text_cddw)
        TextView mKcckTextCddw;
        @Bind(R.id.kcck_text_xf)
        TextView mKcckTextXf;
        @Bind(R.id.kcck_text_zxs)
        TextView mKcckTextZxs;
        @Bind(R.id.kcck_text_khfs)
        TextView mKcckTextKhfs;
        @Bind(R.id.kcck_text_xzzt)
        TextView mKcckTextXzzt;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Implemented by the screen hosting the list to react to a tapped course name.
     */
    public interface OnKcckActionListener {
        void onCourseClick(KcckBean bean);
    }
}
