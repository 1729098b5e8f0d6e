/*
 * Lists ResultsetBean rows, each showing a name, a percentage text and a bar whose layout weight
 * is that percentage, with a fixed color marker on the first five rows. setData replaces the whole
 * list and redraws. getView reuses recycled row views through a holder kept in the view's tag.
 * Tapping a row opens ZysbjgActivity with the row's name and code and ZysbdActivity's current
 * checkbox state.
 */
package com.dorlalia.activity_kb_common.ui.activity.HYDX.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.ResultsetBean;
import com.dorlalia.activity_kb_common.ui.activity.HYDX.activity.ZysbdActivity;
import com.dorlalia.activity_kb_common.ui.activity.HYDX.activity.ZysbjgActivity;

import java.util.ArrayList;
import java.util.List;

public class ZysbdAdapter extends BaseAdapter {
    private Context context;
    private List<ResultsetBean> items;
    private LayoutInflater inflater;
    private int selectedPosition = -1;// 默认都没选

    /**
     * The list stays empty until setData is called.
     */
    public ZysbdAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
    }


    /**
     * Keeps its own list: the caller's elements are copied in after clearing, so later changes to
     * the caller's list don't show until setData runs again. A null list throws on addAll.
     */
    public void setData(List<ResultsetBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated and bound only when no recycled view is offered; otherwise the holder
        // stored in the tag is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_zysbd, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ResultsetBean bean = items.get(position);
        viewHolder.mAdapterCqtjTextJc.setText(bean.getZymc());
        viewHolder.adapter_cqtj_text.setText(bean.getBfb());
        // The percentage text minus its % sign becomes the bar's weight at zero width, so "35%"
        // gives weight 35. Text that isn't a number after stripping throws NumberFormatException.
        viewHolder.adapter_cqtj_text_ral.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, Float.parseFloat(bean.getBfb().replace("%",""))));
        if (position == 0) {
            viewHolder.mAdapterCqtjTextColor.setBackgroundColor(Color.parseColor("#FE552E"));
        } else if (position == 1) {
            viewHolder.mAdapterCqtjTextColor.setBackgroundColor(Color.parseColor("#FFA837"));
        } else if (position == 2) {
            viewHolder.mAdapterCqtjTextColor.setBackgroundColor(Color.parseColor("#16E2BD"));
        } else if (position == 3) {
            viewHolder.mAdapterCqtjTextColor.setBackgroundColor(Color.parseColor("#41C0F5"));
        } else if (position == 4) {
            viewHolder.mAdapterCqtjTextColor.setBackgroundColor(Color.parseColor("#958BFF"));
        } else {
            viewHolder.mAdapterCqtjTextColor.setBackgroundColor(Color.TRANSPARENT);
        }
        // The listener is replaced on every bind so that it carries this row's bean. checkboxState
        // is read when the tap happens, not when the row is drawn.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("zymc", bean.getZymc());
                intent.putExtra("zydm", bean.getZydm());
                intent.putExtra("checkboxState", ZysbdActivity.checkboxState);
                intent.setClass(context, ZysbjgActivity.class);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static
    class ViewHolder {
        @Bind(R.id.adapter_cqtj_text_jc)
        TextView mAdapterCqtjTextJc;
        @Bind(R.id.adapter_cqtj_text_color)
        TextView mAdapterCqtjTextColor;
        @Bind(R.id.adapter_cqtj_text_ral)
        RelativeLayout adapter_cqtj_text_ral;
        @Bind(R.id.adapter_cqtj_text)
        TextView adapter_cqtj_text;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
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
}
