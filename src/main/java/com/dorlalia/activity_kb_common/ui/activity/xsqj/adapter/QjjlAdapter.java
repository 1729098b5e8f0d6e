/*
 * Shows QjlbBean records as rows inflated from adapter_qjjl. The caller replaces the whole list
 * with setItems or empties it with clearItems; both trigger a redraw. For each record, getView
 * turns its codes into text and colours: a type label, a status line, an attachment line, a
 * start~end date line and the qjsy text. Each inflated row gets a ViewHolder, bound once by
 * ButterKnife and stored as the view tag for reuse. Tapping a row passes its record to the
 * OnItemClickListener given to the constructor, and setShowPersonName toggles a name line.
 */
package com.dorlalia.activity_kb_common.ui.activity.xsqj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.xsqj.bean.QjlbBean;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;

public class QjjlAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<QjlbBean> items;
    private OnItemClickListener itemClickListener;
    /**
     * "0" hides the qjxm name line in every row. Any other value shows it.
     */
    private String showPersonName="0";
    public QjjlAdapter(Context context, OnItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.items = new ArrayList<>();
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the elements are copied into the
     * adapter's own list, so later changes to the caller's list only show after another setItems
     * call.
     */
    public void setItems(List<QjlbBean> list) {
        if (list != null) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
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
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A view is inflated, and its holder stored as the tag, only when convertView is null. A
        // reused view brings back the holder from its first bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_qjjl, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final QjlbBean item = items.get(i);
        // Codes 0, 1 and 2 map to labels. Any other code or null clears the label.
        if(item.getQjlx()!=null&&item.getQjlx().equals("0")){
            holder.mAdapterTextQjlx.setText("事假");
        }else if(item.getQjlx()!=null&&item.getQjlx().equals("1")){
            holder.mAdapterTextQjlx.setText("病假");
        }else if(item.getQjlx()!=null&&item.getQjlx().equals("2")){
            holder.mAdapterTextQjlx.setText("公假");
        }else{
            holder.mAdapterTextQjlx.setText("");
        }
        // Text, colour and thtx visibility are set together. Only "9" shows thtx, filled from
        // getThyy. For any other code or null none of the three is set, so a reused row keeps its
        // earlier values.
        if(item.getZt()!=null&&item.getZt().equals("0")){
            holder.mAdapterTextTjzt.setText("未提交");
            holder.mAdapterTextTjzt.setTextColor(ColorUtil.getColor(this.context, R.color.red_fzs));
            holder.mAdapterTextThtx.setVisibility(View.GONE);
        }else if(item.getZt()!=null&&item.getZt().equals("1")){
            holder.mAdapterTextTjzt.setText("待确认");
            holder.mAdapterTextTjzt.setTextColor(ColorUtil.getColor(this.context,R.color.generay_prominent));
            holder.mAdapterTextThtx.setVisibility(View.GONE);
        }else if(item.getZt()!=null&&item.getZt().equals("2")){
            holder.mAdapterTextTjzt.setText("已确认");
            holder.mAdapterTextTjzt.setTextColor(ColorUtil.getColor(this.context,R.color.textbtcol));
            holder.mAdapterTextThtx.setVisibility(View.GONE);
        }else if(item.getZt()!=null&&item.getZt().equals("9")){
            holder.mAdapterTextTjzt.setText("被退回");
            holder.mAdapterTextTjzt.setTextColor(ColorUtil.getColor(this.context, R.color.red_fzs));
            holder.mAdapterTextThtx.setVisibility(View.VISIBLE);
            holder.mAdapterTextThtx.setText(item.getThyy());
        }

        // Any non-empty count other than "0" counts as uploaded: "3" shows 已上传, while null, "" or
        // "0" shows 未上传.
        if(item.getImageCount()!=null&& item.getImageCount().length()>0&&!item.getImageCount().equals("0")){
            holder.mAdapterTextFjsc.setText("已上传");
        }else{
            holder.mAdapterTextFjsc.setText("未上传");
        }
        holder.mAdapterTextQjsy.setText(item.getQjsy());


        // Cleared unless both dates are non-empty. Dates longer than 10 characters keep the first
        // 10. A time flag of "0" means morning and anything else afternoon.
        if(item.getQjksrq()!=null&&item.getQjksrq().length()>0&&item.getQjjsrq()!=null&&item.getQjjsrq().length()>0){
            // The length test uses only the trimmed start value. When it is over 10 characters,
            // both trimmed values are cut to their first 10, so a 19-character start keeps 10.
            // Otherwise both are shown as they are, untrimmed.
            if(item.getQjksrq().trim().length()>10){
                holder.mAdapterTextQjsj.setText(item.getQjksrq().trim().substring(0,10)+(item.getQjkssj().equals("0")?"上午":"下午")+"~"+"\n"+item.getQjjsrq().trim().substring(0,10)+(item.getQjjssj().equals("0")?"上午":"下午"));
            }else{
                holder.mAdapterTextQjsj.setText(item.getQjksrq()+(item.getQjkssj().equals("0")?"上午":"下午")+"~"+"\n"+item.getQjjsrq()+(item.getQjjssj().equals("0")?"上午":"下午"));
            }
        }else{
            holder.mAdapterTextQjsj.setText("");
        }
        if(showPersonName.equals("0")){
            holder.mAdapterTextQjxm.setVisibility(View.GONE);
        }else{
            holder.mAdapterTextQjxm.setVisibility(View.VISIBLE);
            holder.mAdapterTextQjxm.setText(item.getLeavepersonname());
            holder.mAdapterTextQjxm.setTextColor(ColorUtil.getColor(this.context,R.color.generay_male));
        }



        // The listener is replaced on every bind and captures this position's item, so a reused
        // view reports the record it shows now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onQjlbClick(item);
            }
        });
        return convertView;
    }
    static class ViewHolder {
        @Bind(R.id.adapter_text_qjlx)
        TextView mAdapterTextQjlx;
        @Bind(R.id.adapter_text_tjzt)
        TextView mAdapterTextTjzt;
        @Bind(R.id.adapter_text_fjsc)
        TextView mAdapterTextFjsc;
        @Bind(R.id.adapter_text_qjsj)
        TextView mAdapterTextQjsj;
        @Bind(R.id.adapter_text_qjsy)
        TextView mAdapterTextQjsy;
        @Bind(R.id.adapter_text_thtx)
        TextView mAdapterTextThtx;
        @Bind(R.id.adapter_text_qjxm)
        TextView mAdapterTextQjxm;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Takes effect on the next getView calls. It does not call notifyDataSetChanged itself.
     */
    public void setShowPersonName(String showPersonName) {
        this.showPersonName = showPersonName;
    }

    public interface OnItemClickListener {
        void onQjlbClick(QjlbBean item);
    }
}
