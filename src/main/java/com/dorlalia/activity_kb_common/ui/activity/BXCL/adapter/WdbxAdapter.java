/*
 * Shows BxdBean records as rows from the wdbx_list_view_text layout, each with a title led by a
 * colored order number, a formatted time, and a status label chosen by code. Data enters through
 * setData or clear, which refill or empty the adapter's own list and notify the list to redraw.
 * getView reads that list by position and reuses recycled rows through the holder kept in each
 * view's tag. A tap on a row's layout hands that row's bean to the OnWdbxClickListener supplied at
 * construction. There is no rating view, so status 3 always shows a text label.
 */
package com.dorlalia.activity_kb_common.ui.activity.BXCL.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.BxdBean;

import java.util.ArrayList;
import java.util.List;

import config.DateUtil;

public class WdbxAdapter extends BaseAdapter{

    private Context context;
    private List<BxdBean> bxdList;
    private LayoutInflater inflater;
    private OnWdbxClickListener listener;

    public WdbxAdapter(Context context,OnWdbxClickListener listener) {
        this.context = context;
        this.bxdList = new ArrayList<BxdBean>();
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * A null list leaves the current rows in place. Otherwise the rows are replaced by copies of
     * the list's element references, so later edits to the caller's list do not show.
     */
    public void setData(List<BxdBean> list){
        if (list == null){
            return ;
        }
        if (!this.bxdList.isEmpty()){
            this.bxdList.clear();
        }
        this.bxdList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear(){
        bxdList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bxdList.size();
    }

    @Override
    public Object getItem(int position) {
        return bxdList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflation and the holder lookup happen only for a new row; recycled rows get their
        // holder back from the tag.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.wdbx_list_view_text,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BxdBean bxd = bxdList.get(position);
        SpannableStringBuilder titleBulder = new SpannableStringBuilder(bxd.getBxdh()+"："+bxd.getBxdd()+" "+bxd.getLbmc()+" "+bxd.getBxms());
        // Colors the order number and the colon that follows it. For "B7" (length 2) the span
        // covers indices 0 to 3 exclusive, "B7：".
        titleBulder.setSpan(new ForegroundColorSpan(Color.parseColor("#428ee4")), 0,bxd.getBxdh().length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mAdapterBxdd.setText(titleBulder);
        holder.mAdapterBxsj.setText(DateUtil.formatTime(bxd.getBxsj(),16));
        // Reset on each bind because a recycled row may have had its label hidden by an unknown
        // status.
        holder.mAdapterBxzt.setVisibility(View.VISIBLE);
        // Codes 0, 1, 2, 3, 8 and 9 pick a label and color; a null or unlisted code hides the
        // label.
        if (bxd.getZt()!=null && bxd.getZt().equals("0")){
            holder.mAdapterBxzt.setText("未受理");
            holder.mAdapterBxzt.setTextColor(Color.parseColor("#428EE4"));
        }else if (bxd.getZt()!=null && bxd.getZt().equals("1")){
            holder.mAdapterBxzt.setText("已受理");
            holder.mAdapterBxzt.setTextColor(Color.parseColor("#428EE4"));
        }else if (bxd.getZt()!=null && bxd.getZt().equals("2")){
            holder.mAdapterBxzt.setText("已处理未评价");
            holder.mAdapterBxzt.setTextColor(Color.parseColor("#FE552E"));
        }else if (bxd.getZt()!=null && bxd.getZt().equals("3")){
            // This adapter always shows a fixed label for status 3 and never reads a rating.
            holder.mAdapterBxzt.setText("已评价");
            holder.mAdapterBxzt.setTextColor(Color.parseColor("#666666"));
        }else if (bxd.getZt()!=null && bxd.getZt().equals("8")){
            holder.mAdapterBxzt.setText("被退回");
            holder.mAdapterBxzt.setTextColor(Color.parseColor("#FE552E"));
        }else if (bxd.getZt()!=null && bxd.getZt().equals("9")){
            holder.mAdapterBxzt.setText("已撤销");
            holder.mAdapterBxzt.setTextColor(Color.parseColor("#666666"));
        }else {
            holder.mAdapterBxzt.setVisibility(View.GONE);
        }
        // Rebinding the listener on every call keeps a recycled row's click tied to its current
        // bean.
        holder.mAdapterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBxdClick(bxd);
            }
        });
        return convertView;
    }

    /**
     * Holds a row's views, filled by ButterKnife.bind in the constructor, so recycled rows skip
     * the lookup.
     */
    static class ViewHolder{
        @Bind(R.id.adapter_bxdd)
        TextView mAdapterBxdd;

        @Bind(R.id.adapter_bxsj)
        TextView mAdapterBxsj;

        @Bind(R.id.adapter_bxzt)
        TextView mAdapterBxzt;

        @Bind(R.id.adapter_layout)
        LinearLayout mAdapterLayout;
        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Receives the bean of the tapped row.
     */
    public interface OnWdbxClickListener{
        void onBxdClick(BxdBean bxdBean);
    }

}
