/*
 * Adapts a list of CqXsBean rows for a list view with no click handling. Each row shows a
 * bracketed number and name in a gender colour, a gender word, and a line joining three further
 * text fields. Rows are copied into the adapter's own list by setItems or appendItems. They are
 * drawn by getView, which reuses the holder kept in each recycled view's tag.
 */
package com.dorlalia.activity_kb_common.ui.activity.cq.adapter;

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
import com.dorlalia.activity_kb_common.bean.cq.bean.CqXsBean;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;

public class CqXsAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<CqXsBean> items = new ArrayList<>();
    private ItemListener listener;

    public CqXsAdapter(Context context, ItemListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    public void appendItems(List<CqXsBean> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Clears, then copies the given rows; an empty list leaves the adapter empty and still
     * notifies the list.
     */
    public void setItems(List<CqXsBean> list) {
        if (!items.isEmpty()) {
            items.clear();
        }
        items.addAll(list);
        notifyDataSetChanged();
    }
    public  void  clearItems(){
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
            convertView = inflater.inflate(R.layout.cq_xs_view_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CqXsBean item = items.get(position);
        // An empty Xh shows only Xm; otherwise Xh "3" and Xm "B" show "[3]B".
        holder.cqTextXh.setText(item.getXh().equals("") ? item.getXm() : "[" + item.getXh() + "]" + item.getXm());

        // Both the code forms "0"/"1" and the text forms "男"/"女" are accepted. Any other Xb value
        // clears the gender text and restores the layout's name color.
        if(item.getXb().equals("0")||item.getXb().equals("男")){
            holder.cqTextXb.setText("男");
            holder.cqTextXh.setTextColor(ColorUtil.getColor(context, R.color.generay_male));
        } else if(item.getXb().equals("1")||item.getXb().equals("女")){
            holder.cqTextXb.setText("女");
            holder.cqTextXh.setTextColor(ColorUtil.getColor(context, R.color.generay_female));
        } else {
            holder.cqTextXb.setText("");
            holder.cqTextXh.setTextColor(holder.defaultXhColor);
        }
        // Joins the three fields with single spaces, e.g. "X Y Z"; a null field appears as the
        // text "null".
        holder.cqTextMs.setText(item.getYxbmc() + " " + item.getZymc() + " " + item.getBjmc());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.cq_text_xh)
        TextView cqTextXh;
        @Bind(R.id.cq_text_xb)
        TextView cqTextXb;
        @Bind(R.id.cq_text_ms)
        TextView cqTextMs;
        ColorStateList defaultXhColor;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Captured right after binding, before getView recolours anything, so it holds the
            // layout's own colour. A recycled view that last showed a male or female row gets this
            // colour back for an unknown Xb.
            defaultXhColor = cqTextXh.getTextColors();
        }
    }
    public interface ItemListener {
    }

}
