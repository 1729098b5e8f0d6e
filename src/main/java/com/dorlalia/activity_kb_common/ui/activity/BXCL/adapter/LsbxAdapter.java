/*
 * Shows a list of BxdBean records as rows built from the lsbx_list_view_text layout, each with a
 * title, a formatted time, and either a status label or a rating. The caller pushes data through
 * setData or clearData, and both notify the list to redraw. getView then reads the shared bxdList
 * by position and reuses recycled rows through the ViewHolder kept in each row's tag. A tap on a
 * row's layout passes that row's bean to the OnLsbxClickListener given at construction.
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
import com.dorlalia.activity_kb_common.ui.view.RatingbarStr;

import java.util.ArrayList;
import java.util.List;

import config.DateUtil;

public class LsbxAdapter extends BaseAdapter{

    private Context context;
    /**
     * The adapter's own list, assigned only in the constructor; setData and clearData change its
     * contents in place, so getCount and getView always see the latest data.
     */
    private List<BxdBean> bxdList;
    private LayoutInflater inflater;
    private OnLsbxClickListener listener;

    public LsbxAdapter(Context context,OnLsbxClickListener listener) {
        this.listener = listener;
        this.context = context;
        this.bxdList = new ArrayList<>();
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the old rows are replaced by the
     * new list's elements, so later changes to the caller's list are not seen until setData is
     * called again.
     */
    public void setData(List<BxdBean> list){
        if (list == null){
            return ;
        }
        if (!bxdList.isEmpty()){
            bxdList.clear();
        }
        bxdList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData(){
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
        // A row and its holder are inflated only when no recycled view is given; a recycled view
        // already carries its holder in its tag, set by the first branch.
        ViewHolder holder = null;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.lsbx_list_view_text,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BxdBean bxd = bxdList.get(position);
        SpannableStringBuilder titleBulder = new SpannableStringBuilder(bxd.getBxdh()+"："+bxd.getBxdd()+" "+bxd.getLbmc()+" "+bxd.getBxms());
        // Colors the order number plus the full-width colon after it. For an order number "A123"
        // (length 4) the span runs from 0 to 5 exclusive, covering "A123：".
        titleBulder.setSpan(new ForegroundColorSpan(Color.parseColor("#428ee4")), 0,bxd.getBxdh().length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mAdapterBxdd.setText(titleBulder);
        holder.mAdapterBxsj.setText(DateUtil.formatTime(bxd.getBxsj(),16));
        // Both views are reset on every call because a recycled row may still show the rating bar,
        // or a hidden label, left from the status it displayed before.
        holder.mAdapterBxzt.setVisibility(View.VISIBLE);
        holder.mMRating.setVisibility(View.GONE);
        // Status codes 0, 1, 2, 3, 8 and 9 each get their own label and color. A null or any other
        // code hides the label, so the row shows neither label nor rating.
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
            holder.mAdapterBxzt.setText("已完成");
            holder.mAdapterBxzt.setTextColor(Color.parseColor("#666666"));
            // a rated order shows its rating instead of the status text
            if (bxd.getPjjg()!=null && bxd.getPjjg().trim().length() > 0){
                // The rating text must be a whole number such as "4", since it goes through
                // Integer.parseInt; blank or null ratings skip this block and keep the status
                // label.
                holder.mMRating.setRating(Integer.parseInt(bxd.getPjjg()));
                holder.mMRating.setOnclick(false);
                holder.mMRating.setVisibility(View.VISIBLE);
                holder.mAdapterBxzt.setVisibility(View.GONE);
            }
        }else if (bxd.getZt()!=null && bxd.getZt().equals("8")){
            holder.mAdapterBxzt.setText("被退回");
            holder.mAdapterBxzt.setTextColor(Color.parseColor("#FE552E"));
        }else if (bxd.getZt()!=null && bxd.getZt().equals("9")){
            holder.mAdapterBxzt.setText("已撤销");
            holder.mAdapterBxzt.setTextColor(Color.parseColor("#666666"));
        }else {
            holder.mAdapterBxzt.setVisibility(View.GONE);
        }
        // The listener is set again on each bind so a click reports the bean now shown, not the
        // one the recycled row first displayed.
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBxdClick(bxd);
            }
        });
        return convertView;
    }

    /**
     * Keeps a row's views so recycled rows skip the lookup; ButterKnife.bind fills the fields from
     * the given view in the constructor.
     */
    static class ViewHolder{
        @Bind(R.id.adapter_bxdd)
        TextView mAdapterBxdd;

        @Bind(R.id.adapter_bxsj)
        TextView mAdapterBxsj;

        @Bind(R.id.adapter_bxzt)
        TextView mAdapterBxzt;

        @Bind(R.id.adapter_bxdd_layout)
        LinearLayout mLayout;

        @Bind(R.id.mRating)
        RatingbarStr mMRating;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Receives the bean of the tapped row.
     */
    public interface OnLsbxClickListener{
        void onBxdClick(BxdBean bxdBean);
    }

}
