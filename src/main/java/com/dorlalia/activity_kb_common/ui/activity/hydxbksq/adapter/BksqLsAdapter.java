/*
 * Shows a list of BksqLsKcBean records, drawing a term heading wherever the term code changes and
 * a block of course details below it. setItems replaces the adapter's own list and triggers a
 * redraw. getView then reuses inflated rows through a ViewHolder bound with ButterKnife. Numeric
 * status codes are shown as fixed text labels.
 */
package com.dorlalia.activity_kb_common.ui.activity.hydxbksq.adapter;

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
import com.dorlalia.activity_kb_common.bean.bksq.bean.BksqLsKcBean;

import java.util.ArrayList;
import java.util.List;

import config.ParamEncoder;

/**
 * 描述：补考申请列表数据
 */

public class BksqLsAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The adapter owns this list; it starts empty, and only setItems changes its contents.
     */
    private List<BksqLsKcBean> items;
    private OnBksqActionListener listener;

    public BksqLsAdapter(Context context, OnBksqActionListener listener) {
        this.listener = listener;
        this.context = context;
        this.items = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    /***
     * 描述: 设置补考申请列表数据
     ***/
    public void setItems(List<BksqLsKcBean> items) {
        // A null argument leaves the current rows and display unchanged.
        if (items == null) {
            return;
        }
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        // The elements are copied into the adapter's own list, so later add or remove calls on the
        // caller's list do not change the rows.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and bound only when the list has no recycled view; a recycled row
        // reuses the holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.hd_bksqls_list_view_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final BksqLsKcBean item = items.get(position);
        holder.mBksqTextXnxq.setVisibility(View.GONE);
        // The first row always carries the heading, because there is no previous row to compare
        // with.
        if (position == 0) {
            holder.mBksqTextXnxq.setVisibility(View.VISIBLE);
            holder.mBksqTextXnxq.setText(item.getXnxq() + " " + item.getKslc());
        } else if (item.getXnxqdm() != null && items.get(position - 1).getXnxqdm() != null
            && !(item.getXnxqdm().trim().equals(items.get(position - 1).getXnxqdm().trim()))) {
            holder.mBksqTextXnxq.setVisibility(View.VISIBLE);
            holder.mBksqTextXnxq.setText(item.getXnxq() + " " + item.getKslc());
        } else {
            holder.mBksqTextXnxq.setVisibility(View.GONE);
        }

        // A row whose course code and course name are both blank hides the whole detail block,
        // leaving at most the heading.
        if (item.getKcdm().trim().equals("") && item.getKcmc().trim().equals("")) {
            holder.mBksqLayoutDate.setVisibility(View.GONE);
        } else {
            holder.mBksqLayoutDate.setVisibility(View.VISIBLE);
            holder.mBksqTextKcmc.setText(item.getKcmc());
            holder.mBksqTextXf.setText(item.getXf());
            holder.mBksqTextXkh.setText(item.getXkh());
            holder.mBksqTextRkjs.setText(item.getRkjsxm());
            holder.mBksqTextKqcj.setText(item.getKqcj());
            holder.mBksqTextKhcj.setText(item.getKhcj());
            holder.mBksqTextZt.setText(item.getZt());
            // The name is passed through ParamEncoder.decode before display, unlike the other text
            // fields.
            holder.mBksqTextClr.setText(ParamEncoder.decode(item.getClrxm()));
            holder.mBksqTextClrq.setText(item.getClrq());
            // Codes 0 to 3 overwrite the raw status set above with a label. Any other value, such
            // as "5", stays on screen as it is.
            if (item.getZt() != null) {
                switch (item.getZt()) {
                    case "0":
                        holder.mBksqTextZt.setText("未申请");
                        break;
                    case "1":
                        holder.mBksqTextZt.setText("已受理");
                        break;
                    case "2":
                        holder.mBksqTextZt.setText("未批准");
                        break;
                    case "3":
                        holder.mBksqTextZt.setText("已批准");
                        break;
                    default:
                }
            }
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return convertView;
    }

    @Override
    public int getCount() {
        // The row count follows the adapter's own list, so it is 0 until setItems receives a
        // non-null list.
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

    /**
     * Holds one row's views so that getView does not look them up again when a row is recycled.
     */
    static class ViewHolder {
        @Bind(R.id.bksq_text_xnxq)
        TextView mBksqTextXnxq;
        @Bind(R.id.bksq_text_kcmc)
        TextView mBksqTextKcmc;
        @Bind(R.id.bksq_text_xkh)
        TextView mBksqTextXkh;
        @Bind(R.id.bksq_text_rkjs)
        TextView mBksqTextRkjs;
        @Bind(R.id.bksq_text_kqcj)
        TextView mBksqTextKqcj;
        @Bind(R.id.bksq_text_khcj)
        TextView mBksqTextKhcj;
        @Bind(R.id.bksq_text_xf)
        TextView mBksqTextXf;
        @Bind(R.id.bksq_text_zt)
        TextView mBksqTextZt;
        @Bind(R.id.bksq_text_clr)
        TextView mBksqTextClr;
        @Bind(R.id.bksq_text_clrq)
        TextView mBksqTextClrq;
        @Bind(R.id.bksq_layout_date)
        LinearLayout mBksqLayoutDate;

        /**
         * Binding happens once per inflated row and fills every annotated field through the
         * matching ViewBinder.
         */
        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnBksqActionListener {

    }
}
