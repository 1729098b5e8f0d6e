/*
 * Renders JslqjcBean rows in a ListView, inflating one row per bean and caching a ViewHolder in
 * the row's tag for reuse. setBeans replaces the adapter's own list and triggers a redraw. getView
 * shows a term header above a row only where xnxqdm differs from the previous bean's, so beans
 * must arrive grouped by term for each term to get a single header.
 */
package com.dorlalia.activity_kb_common.ui.activity.jslqjc.adapter;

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
import com.dorlalia.activity_kb_common.bean.jslqjc.bean.JslqjcBean;

import java.util.ArrayList;
import java.util.List;

public class JslqjcAdapter extends BaseAdapter {
    private AdapterListener listener;
    private Context context;
    private LayoutInflater inflater;

    /**
     * The adapter owns this list, and it is never null after construction. setBeans copies into it
     * rather than keeping the caller's list.
     */
    private List<JslqjcBean> beans;

    /**
     * A null argument leaves the current rows untouched. Any other list replaces the old contents,
     * and the ListView is told to redraw.
     */
    public void setBeans(List<JslqjcBean> beans) {
        if (beans==null) {
            return ;
        }
        if (!this.beans.isEmpty()) this.beans.clear();
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    public JslqjcAdapter(Context context, AdapterListener listener) {
        super();
        this.listener = listener;
        this.context = context;
        this.beans = new ArrayList<JslqjcBean>();
        inflater = LayoutInflater.from(context);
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
        // Every position reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled convertView already carries its ViewHolder in the tag, so only newly created
        // rows pay for inflation and view lookup.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.jslqjc_list_view_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final JslqjcBean bean = beans.get(position);

        //年限
        holder.mJslqjcLayoutXnxq.setVisibility(View.GONE);
        // For xnxqdm values "A", "A", "B" at positions 0, 1 and 2, the header shows at 0 (first
        // row), hides at 1 (same code after trim) and shows again at 2. A null code on either side
        // hides it.
        if (position==0){
            holder.mJslqjcLayoutXnxq.setVisibility(View.VISIBLE);
            holder.mJslqjcTextXnxq.setText(bean.getXnxqmc());
        }else if (bean.getXnxqdm()!=null&&beans.get(position-1).getXnxqdm()!=null&&!bean.getXnxqdm().trim().equals(beans.get(position-1).getXnxqdm().trim())){
            holder.mJslqjcLayoutXnxq.setVisibility(View.VISIBLE);
            holder.mJslqjcTextXnxq.setText(bean.getXnxqmc());
        }else {
            holder.mJslqjcLayoutXnxq.setVisibility(View.GONE);
        }

        // For example, a bean with jcdm "001" and jcmc "X" displays "[001]X".
        holder.mJslqjcTextKcmc.setText("["+bean.getJcdm()+"]"+bean.getJcmc());
        holder.mJslqjcTextIsbn.setText(bean.getIsbn());
        holder.mJslqjcTextBb.setText(bean.getBb());
        holder.mJslqjcTextBk.setText(bean.getBk());
        holder.mJslqjcTextZz.setText(bean.getZz());
        holder.mJslqjcTextDj.setText(bean.getDj());
        holder.mJslqjcTextCbny.setText(bean.getCbny());
        holder.mJslqjcTextSl.setText(bean.getSl());
        holder.mJslqjcTextLqrq.setText(bean.getLqrq());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return convertView;
    }

    /**
     * Holds one row's views, bound once when the row is first inflated.
     */
    static class ViewHolder {
        @Bind(R.id.jslqjc_text_xnxq)
        TextView mJslqjcTextXnxq;
        @Bind(R.id.jslqjc_layout_xnxq)
        LinearLayout mJslqjcLayoutXnxq;
        @Bind(R.id.jslqjc_text_kcmc)
        TextView mJslqjcTextKcmc;
        @Bind(R.id.jslqjc_text_isbn)
        TextView mJslqjcTextIsbn;
        @Bind(R.id.jslqjc_text_bb)
        TextView mJslqjcTextBb;
        @Bind(R.id.jslqjc_text_bk)
        TextView mJslqjcTextBk;
        @Bind(R.id.jslqjc_text_zz)
        TextView mJslqjcTextZz;
        @Bind(R.id.jslqjc_text_dj)
        TextView mJslqjcTextDj;
        @Bind(R.id.jslqjc_text_cbny)
        TextView mJslqjcTextCbny;
        @Bind(R.id.jslqjc_text_sl)
        TextView mJslqjcTextSl;
        @Bind(R.id.jslqjc_text_lqrq)
        TextView mJslqjcTextLqrq;
        @Bind(R.id.jslqjc_layout_date)
        LinearLayout mJslqjcLayoutDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface AdapterListener {
    }
}
