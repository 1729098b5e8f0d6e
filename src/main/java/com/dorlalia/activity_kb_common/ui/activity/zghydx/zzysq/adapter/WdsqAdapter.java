/*
 * Lists application records as WdsqLb rows, each with a number, a status name, a cancel button and
 * two nested course lists. For every row it draws, getView builds fresh XdkcAdapter and
 * NtdkcAdapter instances and fills them from the record's two course lists. The cancel button is
 * both styled and enabled by the same status test. A click hands the record to
 * WdsqListener.onCancel, which leaves the actual cancellation to the caller.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.zzysq.bean.WdsqLb;
import com.dorlalia.activity_kb_common.bean.MyListview;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;
import config.DensityUtil;
import config.DrawableUtil;

public class WdsqAdapter extends BaseAdapter {

    private Context context;

    private List<WdsqLb> items;
    private WdsqListener listener;
    private String defaultFlag = "0";
    private LayoutInflater inflater;

    /**
     * Implemented by the owner of this adapter. onCancel receives the whole record whose cancel
     * button was tapped.
     */
    public interface WdsqListener {
        void onCancel(WdsqLb item);
    }

    private String filterKeyword = "";

    private String searchText = "";

    public WdsqAdapter(Context context, WdsqListener listener) {
        this.context = context;
        items = new ArrayList<>();
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * A null list keeps the current rows. Otherwise the adapter's list is replaced by the given
     * contents and the view is redrawn.
     */
    public void replaceItems(List<WdsqLb> items) {
        if (items == null) return;
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_wdsq_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final WdsqLb item = this.items.get(position);

        // New child adapters on every call mean a recycled row never shows the previous record's
        // courses. The cost is two new adapters per redraw.
        XdkcAdapter xdkcAdapter = new XdkcAdapter(context, null);
        holder.mTjsqkctdListXdkc.setAdapter(xdkcAdapter);
        xdkcAdapter.replaceItems(item.getXdkclist());

        NtdkcAdapter ntdkcAdapter = new NtdkcAdapter(context, null);
        holder.mTjsqkctdListNtdkc.setAdapter(ntdkcAdapter);
        ntdkcAdapter.replaceItems(item.getNtdkclist());

        holder.mWdsqTextSqbh.setText(item.getRid());
        holder.mWdsqTextShzt.setText(item.getShztmc());

        // only status "0" can be cancelled
        if (item.getShzt() != null && item.getShzt().trim().equals("0")) {
            holder.mWdsqTextQx.setBackground(DrawableUtil.getDrawable(context, R.drawable.bg_wdsq_blue));
            holder.mWdsqTextQx.setTextColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
        } else {
            holder.mWdsqTextQx.setBackground(DrawableUtil.getDrawable(context, R.drawable.bg_wdsq_gary));
            holder.mWdsqTextQx.setTextColor(ColorUtil.getColor(context, R.color.line_fg));
        }

        // Padding is applied after setBackground because a background drawable can bring its own
        // padding and replace what was set before.
        holder.mWdsqTextQx.setPadding(DensityUtil.dp2px(context,20),DensityUtil.dp2px(context,3),DensityUtil.dp2px(context,20),DensityUtil.dp2px(context,3));
        holder.mWdsqTextQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again at click time, so a grey button does nothing even
                // though it still has a click listener.
                if (item.getShzt() != null && item.getShzt().trim().equals("0")) {
                    listener.onCancel(item);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.wdsq_text_sqbh)
        TextView mWdsqTextSqbh;
        @Bind(R.id.wdsq_text_shzt)
        TextView mWdsqTextShzt;
        @Bind(R.id.wdsq_text_qx)
        TextView mWdsqTextQx;
        @Bind(R.id.tjsqkctd_list_xdkc)
        MyListview mTjsqkctdListXdkc;
        @Bind(R.id.tjsqkctd_list_ntdkc)
        MyListview mTjsqkctdListNtdkc;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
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
        return 0;
    }
}
