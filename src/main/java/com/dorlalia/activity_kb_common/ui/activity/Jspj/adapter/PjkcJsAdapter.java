/*
 * Feeds a list view with one row per PjkcJsBean and groups consecutive rows under a title header.
 * setItems replaces the backing list and refreshes the view. getView inflates or recycles a row
 * and shows its header only where the item's trimmed pjztdm differs from the previous item's. It
 * fills the text fields from pjztmc, kcmc and jsxm and picks the action label from pj_flag.
 * Tapping that label passes the row's bean to the OnItemActionListener given at construction.
 */
package com.dorlalia.activity_kb_common.ui.activity.Jspj.adapter;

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
import com.dorlalia.activity_kb_common.bean.Jspj.bean.PjkcJsBean;

import java.util.ArrayList;
import java.util.List;

import config.PeriodUtils;

public class PjkcJsAdapter extends BaseAdapter {
    /**
     * The adapter's own list; setItems copies entries into it rather than keeping the caller's
     * list.
     */
    private List<PjkcJsBean> items = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private String defaultPjFlag = "1";

    private OnItemActionListener listener;

    public PjkcJsAdapter(Context context,
                         OnItemActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the contents, so calling it twice never doubles rows; a null data throws from
     * addAll after the old items are already gone.
     */
    public void setItems(List<PjkcJsBean> data) {
        if (!items.isEmpty())
            items.clear();
        this.items.addAll(data);
        this.notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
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
        // Every row reports id 0, so only the position tells rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        // A null view means nothing to recycle, so a row is inflated and its holder is stored in
        // the tag; otherwise the holder cached earlier is reused.
        if (view == null) {
            view = inflater.inflate(R.layout.pjkc_js_list_view_text, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        PjkcJsBean bean = items.get(position);
        // The header shows at the start of each run of equal pjztdm values: for codes "A","A","B"
        // it is visible at 0, hidden at 1 and visible at 2. Comparison is on trimmed values, and a
        // null pjztdm on either item throws.
        if (position == 0) {
            holder.mPjkcLayoutTitle.setVisibility(View.VISIBLE);
        } else {
            if (bean.getPjztdm().trim().equals(items.get(position - 1).getPjztdm().trim())) {
                holder.mPjkcLayoutTitle.setVisibility(View.GONE);
            } else {
                holder.mPjkcLayoutTitle.setVisibility(View.VISIBLE);
            }
        }
        holder.mPjkcTextLx.setText(bean.getPjztmc());
        holder.mPjkcTextKcmc.setText(PeriodUtils.substringAfter(bean.getKcmc(),"]"));
        holder.mPjkcTextJs.setText(PeriodUtils.substringAfter(bean.getJsxm(),"]"));
        // If pj_flag is null or neither "0" nor "1", the label is cleared, so a recycled row does
        // not keep its previous item's text.
        if (bean.getPj_flag()!=null&&bean.getPj_flag().trim().equals("0")) {
            holder.mPjkcTextPj.setText("评价");
        } else if (bean.getPj_flag()!=null&&bean.getPj_flag().trim().equals("1")) {
            holder.mPjkcTextPj.setText("查看");
        } else {
            holder.mPjkcTextPj.setText("");
        }
        // A fresh listener is set on every bind so a recycled row reports the bean now at its
        // position, not the one it showed before.
        holder.mPjkcTextPj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemAction(bean);
            }
        });
        return view;
    }

    /**
     * Caches the row's views so a recycled row is refilled without new lookups; the constructor
     * binds them through ButterKnife.
     */
    static class ViewHolder {
        @Bind(R.id.pjkc_layout_title)
        LinearLayout mPjkcLayoutTitle;
        @Bind(R.id.pjkc_text_kcmc)
        TextView mPjkcTextKcmc;
        @Bind(R.id.pjkc_text_js)
        TextView mPjkcTextJs;
        @Bind(R.id.pjkc_text_pj)
        TextView mPjkcTextPj;
        @Bind(R.id.pjkc_text_lx)
        TextView mPjkcTextLx;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Receives the bean of the row whose action label was tapped.
     */
    public interface OnItemActionListener {
        void onItemAction(PjkcJsBean item);
    }

}
