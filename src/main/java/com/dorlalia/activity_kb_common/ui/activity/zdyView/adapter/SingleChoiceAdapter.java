/*
 * Shows KpFieldOptionsBean options as a single-select list in which a row shows the check icon
 * only when its trimmed dm equals selectedCode. Taps don't change the selection here; they only
 * report the row position to the SingleChoiceListener. The check moves only after setSelectedCode
 * is called and the rows are redrawn.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zdy.KpFieldOptionsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The general Single choice adapter
 */
public class SingleChoiceAdapter extends BaseAdapter {

    /**
     * Compared against each item's trimmed dm. While it is null, no item shows checked.
     */
    private String selectedCode;
    private LayoutInflater inflater;
    private List<KpFieldOptionsBean> items;
    private SingleChoiceListener listener;

    public SingleChoiceAdapter(Context context, SingleChoiceListener listener) {
        this.listener = listener;
        items = new ArrayList<>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SingleChoiceItemHolder holder = null;
        if (convertView != null) {
            holder = (SingleChoiceItemHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.adapter_dxqz_text, parent, false);
            holder = new SingleChoiceItemHolder();
            holder.label = (TextView) convertView.findViewById(R.id.text_dxqz_mc);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.image_dxqz_gou);
            convertView.setTag(holder);
        }

        final KpFieldOptionsBean bean = items.get(position);
        // Only the item's dm is trimmed: dm " 03 " matches code "03", but a code with spaces never
        // matches. If several items share that dm, each of them shows checked.
        if (bean.getDm() != null && bean.getDm().trim().equals(selectedCode)) {
            //选中状态
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            //未选中
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }
        holder.label.setText(bean.getMc());
        // Rebound on every getView so a recycled row reports its current position.
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });

        return convertView;
    }

    /**
     * Doesn't call notifyDataSetChanged, so visible rows keep their old check until they are
     * redrawn, for example by setItems or an explicit notify.
     */
    public void setSelectedCode(String code) {
        selectedCode = code;
    }

    /**
     * Copies into the adapter's own list and leaves selectedCode unchanged; list must not be null.
     */
    public void setItems(List<KpFieldOptionsBean> list) {
        if (!items.isEmpty()) {
            items.clear();
        }
        for (KpFieldOptionsBean bean : list) {
            items.add(bean);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so positions from onItemClick index straight into it.
     */
    public List<KpFieldOptionsBean> getItems() {
        return items;
    }

    private class SingleChoiceItemHolder {
        TextView label;
        ImageView checkIcon;
    }

    public interface SingleChoiceListener {
        void onItemClick(int position);
    }
}
