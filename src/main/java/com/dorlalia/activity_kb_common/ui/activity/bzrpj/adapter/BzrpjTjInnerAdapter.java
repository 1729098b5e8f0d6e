/*
 * Shows a numbered list of EjzbsetBean entries, where each row holds a label and a freshly built
 * BzrpjOption view. The offset given to the constructor shifts the numbers, so this list can
 * continue the count from earlier groups. The role is passed on to every BzrpjOption it creates.
 */
package com.dorlalia.activity_kb_common.ui.activity.bzrpj.adapter;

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
import com.dorlalia.activity_kb_common.bean.bzrpj.bean.EjzbsetBean;
import com.dorlalia.activity_kb_common.ui.activity.bzrpj.option.BzrpjOption;

import java.util.ArrayList;
import java.util.List;

public class BzrpjTjInnerAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<EjzbsetBean> items;
    private String role="1";
    /**
     * Number of entries counted before this list; it must not be null, because getView unboxes it.
     */
    private Integer offset =0;
    public BzrpjTjInnerAdapter(Context context, String role, Integer offset){
        this.role=role;
        this.items=new ArrayList<EjzbsetBean>();
        this.context=context;
        this.offset=offset;
        this.inflater=LayoutInflater.from(context);
    }
    /**
     * Uses the given list directly without copying it; null makes getCount throw.
     */
    public void setItems(List<EjzbsetBean> Items){
        this.items = Items;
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
        if (convertView== null){
            convertView=inflater.inflate(R.layout.bzrpjtj_list_view_text,parent,false);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }

        final EjzbsetBean bean=items.get(position);
        // The label number is offset plus the one-based position: offset 5 and position 0 give
        // "(6) " before the text.
        holder.mTextWt.setText("("+(offset+position+1)+") "+bean.getEjzbsm());
        // The container is cleared first because a recycled row still holds the option view of an
        // earlier entry; without this, each reuse would add another one. A new BzrpjOption is then
        // built for this entry's bean.
        holder.mTextLayout.removeAllViews();
        BzrpjOption bzrpjOption=new BzrpjOption(context,role);
        bzrpjOption.setKtlxAddXxBean(bean);
        holder.mTextLayout.addView(bzrpjOption);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.text_wt)
        TextView mTextWt;
        @Bind(R.id.text_layout)
        LinearLayout mTextLayout;
        @Bind(R.id.m_layout)
        LinearLayout mMLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
