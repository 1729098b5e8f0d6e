/*
 * Shows a list of check-in sessions (Qdjl), one row each, and hands a tapped session to
 * OnQdjlClickListener. setItems replaces the data without reordering it. getView fills a recycled
 * row with the session's date text, a week-and-weekday label parsed from that date, the period
 * label from PeriodFormatter, and a status cell. The status cell shows a "checked / total" count,
 * an in-progress label or a not-checked label, and the arrow is shown or kept invisible to match.
 */
package com.dorlalia.activity_kb_common.ui.activity.skqd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.skqd.bean.Qdjl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import config.ColorUtil;
import config.DateUtil;
import config.PeriodFormatter;

/**
 * 签到记录列表的adapter
 */
public class QdjlAdapter extends BaseAdapter {

    private Context context;
    private List<Qdjl> items;
    private LayoutInflater inflater;
    private OnQdjlClickListener listener;

    public QdjlAdapter(Context context, OnQdjlClickListener listener) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Null is ignored and the old rows stay; otherwise the list is copied in the caller's order,
     * unsorted.
     */
    public void setItems(List<Qdjl> datas) {
        if (datas != null) {
            items.clear();
            items.addAll(datas);
            notifyDataSetChanged();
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
        // All rows share id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The holder is stored as the view's tag so a recycled row is filled without another id
        // lookup.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_qdjl, parent,
                    false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Qdjl item = items.get(position);
        try {
            // Slashes are turned into dashes so that both yyyy/MM/dd and yyyy-MM-dd input parse.
            // Any failure, including a null getRq, is caught and leaves this text empty.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date rq = sdf.parse(item.getRq().replaceAll("/", "-"));
            // With getZc "5" the label reads "第5周 " followed by the short Chinese weekday name for
            // the parsed date.
            holder.mAdapterQdjlTextJc.setText("第" + item.getZc() + "周 "
                    + DateUtil.getWeekdayNameShortCn(rq));
        } catch (Exception e) {
            e.printStackTrace();
            holder.mAdapterQdjlTextJc.setText("");
        }

        // The view named for the week gets the raw date text and the view named for the date gets
        // the periods; the names do not match the content, so check the layout before swapping
        // them.
        holder.mAdapterQdjlTextZc.setText(item.getRq());
        holder.mAdapterQdjlTextRq.setText(PeriodFormatter.format(context,item.getJc())
                + "节");

        // Status "1" shows counts, with blank or null values replaced by "0": yqdrs "" and zrs
        // "40" give "0/40人". Status "2" shows the in-progress label. Any other value, including
        // null, shows the red not-checked label.
        if (item.getQdzt() != null && item.getQdzt().equals("1")) {
            String yqdrs = "0";
            String zrs = "0";
            if (item.getYqdrs() != null && item.getYqdrs().trim().length() > 0) {
                yqdrs = item.getYqdrs();
            }
            if (item.getZrs() != null && item.getZrs().trim().length() > 0) {
                zrs = item.getZrs();
            }
            holder.mAdapterQdjlTextRs.setText(yqdrs + "/" + zrs + "人");
            holder.mAdapterQdjlTextRs.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
            holder.mAdapterQdjlImageArrow.setVisibility(View.VISIBLE);
        } else if (item.getQdzt() != null && item.getQdzt().equals("2")) {
            holder.mAdapterQdjlTextRs.setText("签到中");
            holder.mAdapterQdjlTextRs.setTextColor(ColorUtil.getColor(context, R.color.generay_prominent));
            holder.mAdapterQdjlImageArrow.setVisibility(View.VISIBLE);
        } else {
            holder.mAdapterQdjlTextRs.setText("未签到");
            holder.mAdapterQdjlTextRs.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
            // INVISIBLE rather than GONE keeps the arrow's space, so the count column lines up
            // across all rows.
            holder.mAdapterQdjlImageArrow.setVisibility(View.INVISIBLE);
        }
        // Replaced on each bind so the final item captured belongs to this position; taps are
        // passed on whatever the status, even when no arrow is shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item);
            }
        });
        return convertView;
    }

    /**
     * Holds the five views bound by id once per inflated row.
     */
    static class ViewHolder {
        @Bind(R.id.adapter_qdjl_text_zc)
        TextView mAdapterQdjlTextZc;
        @Bind(R.id.adapter_qdjl_text_rq)
        TextView mAdapterQdjlTextRq;
        @Bind(R.id.adapter_qdjl_text_jc)
        TextView mAdapterQdjlTextJc;
        @Bind(R.id.adapter_qdjl_text_rs)
        TextView mAdapterQdjlTextRs;
        @Bind(R.id.adapter_qdjl_image_arrow)
        ImageView mAdapterQdjlImageArrow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The owning screen implements this to open the tapped session.
     */
    public interface OnQdjlClickListener {
        void onItemClick(Qdjl item);
    }
}
