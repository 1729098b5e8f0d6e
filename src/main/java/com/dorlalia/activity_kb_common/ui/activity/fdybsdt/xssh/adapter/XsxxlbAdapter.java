/*
 * Lists RylbBean entries, one text row each, using the value from getXxxx. Rows are recycled by
 * storing a ViewHolder as the row view's tag, and taps are forwarded to the InnyItemClick listener
 * given to the constructor. setItems replaces the whole contents and refreshes the list.
 */
package com.dorlalia.activity_kb_common.ui.activity.fdybsdt.xssh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.RylbBean;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;

public class XsxxlbAdapter extends BaseAdapter {
    private InnyItemClick listener;
    private Context context;

    private LayoutInflater inflater;
    private List<RylbBean> items;
    private List<RylbBean> itemsCopy;


    public interface InnyItemClick {
        void onItemClick5(RylbBean bean);
    }
    public XsxxlbAdapter(Context context, InnyItemClick listener) {
        this.listener = listener;

        this.context = context;
        items = new ArrayList<RylbBean>();
        itemsCopy = new ArrayList<RylbBean>();
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * A null list is ignored and leaves the current rows. A non-null list is copied into the
     * adapter's own list, so later adds or removes on the caller's list don't change what is
     * shown.
     */
    public void setItems( List<RylbBean> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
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
        // Every row reports id 0, so ids can't tell items apart.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            // Passing parent with false takes layout params from the list without attaching the
            // row; the list attaches the returned view itself.
            convertView = inflater.inflate(R.layout.adapter_xsbsdt_rylb, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The click listener is set again on every call with this position's bean, so a recycled
        // row never reports the item it showed before.
        final RylbBean bean = items.get(i);
        viewHolder.mAdapterRylbBh.setText(bean.getXxxx());
        viewHolder.mAdapterRylbBh.setTextColor(ColorUtil.getColor(this.context,R.color.textbtcol));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick5(bean);
            }
        });
        return convertView;
    }

    /**
     * Static, so a holder kept in a row's tag holds no reference to the adapter.
     */
    static class ViewHolder {
        @Bind(R.id.adapter_rylb_bh)
        TextView mAdapterRylbBh;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
