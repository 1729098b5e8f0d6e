/*
 * Lists PjkcBean items, each showing two texts and an action text. Clicking the action text hands
 * the row's bean to the PjkcClickListener given at construction. setItems replaces the rows and
 * clear empties them, and both refresh the view. getView recycles rows through a ViewHolder in the
 * view tag and shows the title layout only on the first row.
 */
package com.dorlalia.activity_kb_common.ui.activity.zspj_ty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zspj_ty.bean.PjkcBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import config.PeriodUtils;

public class PjkcAdapter extends BaseAdapter {
    private List<PjkcBean> items;
    private Context context;
    private LayoutInflater inflater;
    private String flag="1";
    /**
     * Called on every action-text click, so it must not be null when rows are clickable.
     */
    private PjkcClickListener listener;
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm");



    public PjkcAdapter(Context context,PjkcClickListener listener) {
        items = new ArrayList<>();
        this.context=context;
        this.listener=listener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the given items into the adapter's own list. A null argument throws from addAll once
     * the old rows are gone.
     */
    public void setItems(List<PjkcBean> items) {
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Empties the list and refreshes, leaving zero rows.
     */
    public void clear() {
        items.clear();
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
            convertView = inflater.inflate(R.layout.pjkc_list_view_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
         final PjkcBean bean=items.get(position);

        // The title is reset to GONE on the other rows because a recycled view may have been row 0
        // and still show it.
        if (position == 0) {
            holder.mPjkcLayoutTitle.setVisibility(View.VISIBLE);
        } else {
            holder.mPjkcLayoutTitle.setVisibility(View.GONE);
        }
        // Both texts pass through PeriodUtils.substringAfter with "]" before display.
        holder.mPjkcTextKcmc.setText(PeriodUtils.substringAfter(bean.getKcmc(), "]"));
        holder.mPjkcTextJs.setText(PeriodUtils.substringAfter(bean.getJsxm(), "]"));
        //设置按钮显示
        if(bean.getPj_flag()!=null&&bean.getPj_flag().trim().equals("0")){
            // A flag of " 0 " is trimmed to "0" and shows 评价, while "1" shows 查看.
            holder.mPjkcTextPj.setText("评价");
        }else if(bean.getPj_flag()!=null&&bean.getPj_flag().trim().equals("1")){
            holder.mPjkcTextPj.setText("查看");
        }else{
            // A null or any other flag blanks the text, but the click listener below is still
            // attached.
            holder.mPjkcTextPj.setText("");
        }
        //监听事件
        holder.mPjkcTextPj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final bean is captured per call, and each call replaces the previous
                // listener on a recycled view, so a click always reports the bean of the row now
                // shown.
                listener.onEvaluate(bean);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.pjkc_layout_title)
        LinearLayout mPjkcLayoutTitle;
        @Bind(R.id.pjkc_text_kcmc)
        TextView mPjkcTextKcmc;
        @Bind(R.id.pjkc_text_js)
        TextView mPjkcTextJs;
        @Bind(R.id.pjkc_text_pj)
        TextView mPjkcTextPj;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the bean of the row whose action text was clicked. The same call serves both the 评价
     * and 查看 cases, so the receiver has to check pj_flag itself.
     */
    public interface PjkcClickListener{
         void onEvaluate(PjkcBean pjkcBean);

    }




}
