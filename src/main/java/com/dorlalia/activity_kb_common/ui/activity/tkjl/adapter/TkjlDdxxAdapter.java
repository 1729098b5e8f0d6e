/*
 * List adapter for the place search results. It keeps its own list of TkddBean rows, shows the
 * xqmc, lfmc and jsmc of each, and reports a row tap to the DdxxItemListener given at
 * construction. Callers replace the whole list with setItems or empty it with clearItems, and both
 * tell the ListView to redraw.
 */
package com.dorlalia.activity_kb_common.ui.activity.tkjl.adapter;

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
import com.dorlalia.activity_kb_common.bean.tkjl.bean.TkddBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 听课地点列表
 */
public class TkjlDdxxAdapter extends BaseAdapter {

    private List<TkddBean> mItems = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    private DdxxItemListener mListener;

    public TkjlDdxxAdapter(Context context, DdxxItemListener listener) {
        this.mContext = context;
        mListener = listener;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Copies the given rows into the adapter's own list instead of keeping the caller's list.
     * items must not be null, since addAll is called on it.
     */
    public void setItems(List<TkddBean> items) {
        if (!mItems.isEmpty()) {
            mItems.clear();
        }
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        mItems.clear();
        notifyDataSetChanged();
    }

    @Override public int getCount() {
        return mItems.size();
    }

    @Override public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override public long getItemId(int position) {
        return 0;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Rows are recycled: a row is inflated and its holder stored as the tag only when
        // convertView is null. Otherwise the holder is read back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.tkjl_dd_list_view_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final TkddBean bean = mItems.get(position);
        holder.mTkjlTextXq.setText(bean.getXqmc());
        holder.mTkjlTextJxl.setText(bean.getLfmc());
        holder.mTkjlTextJs.setText(bean.getJsmc());

        // The listener is attached again on every call, so a recycled row reports the bean now at
        // this position and not the one it first showed.
        holder.mTkjlLayoutDd.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mListener.onDdClick(bean);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tkjl_text_xq) TextView mTkjlTextXq;
        @Bind(R.id.tkjl_text_jxl) TextView mTkjlTextJxl;
        @Bind(R.id.tkjl_text_js) TextView mTkjlTextJs;
        @Bind(R.id.tkjl_layout_dd) LinearLayout mTkjlLayoutDd;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the screen that owns the list and receives the bean of the tapped row.
     */
    public interface DdxxItemListener {
        void onDdClick(TkddBean bean);
    }
}
