/*
 * Shows a list of QdzBean records as rows built from adapter_qdz, each with a name colored by the
 * xb code, a time text and a distance line. replaceData copies the caller's list into the
 * adapter's own list and refreshes the widget. getView then reuses row views through the
 * ViewHolder stored in each view's tag. It passes a tap on a row to the listener given at
 * construction, along with that row's bean.
 */
package com.dorlalia.activity_kb_common.ui.activity.skqd.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.skqd.bean.QdzBean;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;

public class QdzAdapter extends BaseAdapter {
    private Context context;
    private List<QdzBean> items;
    private LayoutInflater inflater;
    private OnQdzItemClickListener listener;

    public QdzAdapter(Context context, OnQdzItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        // The list starts empty, so getCount is 0 until replaceData is called.
        this.items = new ArrayList<>();
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * A null argument is ignored and the current rows stay. Otherwise the beans are copied into
     * the internal list, so later changes to the caller's list show only after another call.
     */
    public void replaceData(List<QdzBean> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public interface OnQdzItemClickListener {
        void onItemClick(QdzBean bean);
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh view is inflated and bound once. A recycled view already carries its holder in
        // the tag, so the lookup is skipped.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_qdz, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The bean is final so the click listener below can capture this row's record.
        final QdzBean bean = items.get(position);
        // Color is set only for "1" or "0". Any other value gets the layout's color back.
        if (bean.getXb() != null && bean.getXb().equals("1")) {
            holder.mAdapterQdzXm.setTextColor(ColorUtil.getColor(context, R.color.generay_female));
        } else if (bean.getXb() != null && bean.getXb().equals("0")) {
            holder.mAdapterQdzXm.setTextColor(ColorUtil.getColor(context, R.color.generay_male));
        } else {
            // The reset matters for recycled rows, which would otherwise keep the color of the
            // record shown before.
            holder.mAdapterQdzXm.setTextColor(holder.xmColors);
        }
        holder.mAdapterQdzXm.setText(bean.getXm());
        holder.mAdapterQdzSj.setText(bean.getQdsj());

        // Blank or whitespace-only jsjwd shows the first fixed message. When jsjwd is set but
        // qdjwd is blank, the second message shows. The distance from qdjl is used only when both
        // are present.
        if (bean.getJsjwd() != null && bean.getJsjwd().trim().length() > 0) {
            if (bean.getQdjwd() != null && bean.getQdjwd().trim().length() > 0) {
                // qdjl is trimmed without a null check, so it must be non-null whenever both
                // coordinates are present.
                if (bean.getQdjl().trim().equals("")) {
                    holder.mAdapterQdzJl.setText("");
                } else if (bean.getQdjl().trim().contains(",")) {
                    holder.mAdapterQdzJl.setText("距您" + bean.getQdjl().trim().split(",")[0] + "米");
                } else {
                    holder.mAdapterQdzJl.setText("距您" + bean.getQdjl() + "米");
                }
            } else {
                holder.mAdapterQdzJl.setText("对方未开启位置信息");
            }
        } else {
            holder.mAdapterQdzJl.setText("教师未开启位置信息");
        }
        // A new listener is set on each bind, so a recycled row reports its current bean and not
        // the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(bean);
            }
        });
        return convertView;
    }
    /**
     * Holds the three row views along with xmColors, the name view's text colors as inflated from
     * the layout.
     */
    static class ViewHolder {
        @Bind(R.id.adapter_qdz_xm)
        TextView mAdapterQdzXm;
        @Bind(R.id.adapter_qdz_sj)
        TextView mAdapterQdzSj;
        @Bind(R.id.adapter_qdz_jl)
        TextView mAdapterQdzJl;

        ColorStateList xmColors;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // This is read right after binding, before getView sets any color, so it is the
            // layout's own color used for unknown xb values.
            xmColors = mAdapterQdzXm.getTextColors();
        }
    }

}
