/*
 * Lists XyyjBean rows, each showing a term, a category and an explanation text. Beans are appended
 * one at a time through addBean, which refreshes the list. getView reuses row views by storing a
 * ViewHolder in each view's tag.
 */
package com.dorlalia.activity_kb_common.ui.activity.xqjs.adapter;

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
import com.dorlalia.activity_kb_common.bean.xqjs.bean.XyyjBean;

import java.util.ArrayList;
import java.util.List;

public class XyyjAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<XyyjBean> beans;

    public XyyjAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Adds to the end and notifies at once, so rows appear in the order they were added.
     */
    public void addBean(XyyjBean bean) {
        beans.add(bean);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0, so rows are told apart only by their position.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row is inflated and bound only when no view is offered for reuse. Otherwise the
        // holder saved in the tag gives back the TextViews without another lookup.
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_xyyj, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        XyyjBean bean = beans.get(i);
        viewHolder.mXqjsTextCsyjXnxq.setText(bean.getXnxq());
        viewHolder.mXqjsTextCsyj.setText(bean.getYdlb());
        viewHolder.mXqjsTextCsyjSm.setText(bean.getYjsm());
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.xqjs_text_csyj_xnxq)
        TextView mXqjsTextCsyjXnxq;
        @Bind(R.id.xqjs_text_csyj)
        TextView mXqjsTextCsyj;
        @Bind(R.id.xqjs_text_csyj_sm)
        TextView mXqjsTextCsyjSm;
        @Bind(R.id.xqjs_layout_xyyj_csyj)
        LinearLayout mXqjsLayoutXyyjCsyj;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
