/*
 * Lists DjBean entries with a name, a content text and a state cell, and hands taps on the state
 * cell to an ActionListener supplied by the caller. Row views are reused through a tagged
 * ViewHolder, and each time a row is drawn its name colour, texts and click handler are set again
 * from the bean. State "1" routes taps to onReview and state "2" routes them to onView.
 */
package com.dorlalia.activity_kb_common.ui.activity.wjdc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.DjBean;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;

public class DjAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private String editable="1";
    private List<DjBean> items = new ArrayList();
    private ActionListener listener;

    /**
     * The listener is called on taps, so it must not be null when a state cell that has a handler
     * is tapped.
     */
    public DjAdapter(Context context,ActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<DjBean> items){
        if (!this.items.isEmpty()){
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
            convertView = inflater.inflate(R.layout.dj_list_view_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DjBean bean = items.get(position);
        // Unlike in AtpyPopAdapter, a null gender is accepted here and falls through to the
        // default colour.
        if (bean.getXb()!=null&&bean.getXb().trim().equals("男")){
            holder.dj_text_xm.setTextColor(ColorUtil.getColor(context, R.color.generay_male));
        }else if (bean.getXb()!=null&&bean.getXb().trim().equals("女")){
            holder.dj_text_xm.setTextColor(ColorUtil.getColor(context, R.color.generay_female));
        }else {
            holder.dj_text_xm.setTextColor(ColorUtil.getColor(context, R.color.textbtcol) );
        }
        holder.dj_text_xm.setText(bean.getXm());
        holder.dj_text_nr.setText(bean.getContent());
        // 复用的视图可能带有上一行的点击事件
        holder.dj_text_zt.setOnClickListener(null);
        // getState must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (bean.getState()){
            // Not yet submitted: the cell shows text only, and because its listener was cleared
            // above, tapping it does nothing.
            case "":
                holder.dj_text_zt.setText("未提交");
                break;
            case "1":
                holder.dj_text_zt.setText("批阅");
                // The click handler captures this row's bean, so a reused view always reports the
                // bean it was last drawn for.
                holder.dj_text_zt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onReview(bean);
                    }
                });
                break;
            case "2":
                holder.dj_text_zt.setText("查看");
                holder.dj_text_zt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onView(bean);
                    }
                });
                break;
        }
        return convertView;
    }

    /**
     * Receives the bean of the tapped row: onReview for state "1" and onView for state "2".
     */
    public interface ActionListener {

        void onReview(DjBean bean);

        void onView(DjBean bean);

    }

    static class ViewHolder {
        @Bind(R.id.dj_text_xm)
        TextView dj_text_xm;
        @Bind(R.id.dj_text_nr)
        TextView dj_text_nr;
        @Bind(R.id.dj_text_zt)
        TextView dj_text_zt;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
