/*
 * Shows a list of HksqLsKcBean rows that is read-only apart from scrolling, grouped under a term
 * header and labelled with a processing status. setData replaces the rows and triggers a redraw.
 * getView inflates or reuses a row, decides from the previous bean whether to show the header
 * text, and fills the detail texts and status label from the bean. Rows here carry no action
 * button, so the adapter never hands a bean back to its caller.
 */
package com.dorlalia.activity_kb_common.ui.activity.hydxhksq.adapter;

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
import com.dorlalia.activity_kb_common.bean.hksq.bean.HksqLsKcBean;

import java.util.ArrayList;
import java.util.List;

public class HksqLsAdapter extends BaseAdapter {
    private OnLsItemListener listener;
    private Context context;
    private List<HksqLsKcBean> items;
    private LayoutInflater inflater;


    public HksqLsAdapter(Context context,OnLsItemListener listener) {
        this.listener = listener;
        this.context = context;
        this.items = new ArrayList<HksqLsKcBean>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null argument leaves the rows unchanged; otherwise the list is cleared and refilled with
     * the given elements before the redraw.
     */
    public void setData(List<HksqLsKcBean> data) {
        if (data == null)
            return;
        if (!items.isEmpty())
            items.clear();
        items.addAll(data);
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
        // All rows share id 0, so use the position to tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The holder is stored in the view tag, so a recycled row skips inflation and view lookup.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.hydx_hksqls_list_view_text, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final HksqLsKcBean bean = items.get(position);
        // Cleared first because a reused row may still carry the header from an earlier bean.
        viewHolder.mHksqTextXnxq.setVisibility(View.GONE);
        // The first row always shows the header text, built as getXnxq, a space and getKslc.
        if (position == 0) {
            //显示学年学期
            viewHolder.mHksqTextXnxq.setVisibility(View.VISIBLE);
            viewHolder.mHksqTextXnxq.setText(bean.getXnxq()+" "+bean.getKslc());
        } else {
            // The header is shown only when the trimmed term codes of this bean and the previous
            // bean differ. For example, "T1" after "T1 " stays hidden, and if the previous code is
            // null the reset above keeps it hidden.
            if (bean.getXnxqdm() !=null){
                if (items.get(position-1).getXnxqdm() !=null){
                    if (!bean.getXnxqdm().trim().equals(items.get(position-1).getXnxqdm().trim())){
                        //显示学年学期
                        viewHolder.mHksqTextXnxq.setVisibility(View.VISIBLE);
                        viewHolder.mHksqTextXnxq.setText(bean.getXnxq()+" "+bean.getKslc());
                    } else{
                        //隐藏学年学期
                        viewHolder.mHksqTextXnxq.setVisibility(View.GONE);
                    }
                }
            } else{
                //隐藏学年学期
                viewHolder.mHksqTextXnxq.setVisibility(View.GONE);
            }
        }
        // A bean with a blank course code and name hides the whole detail layout, so only the
        // header, if any, remains visible, and the detail texts are left unrefreshed.
        if (bean.getKcdm().trim().equals("") && bean.getKcmc().trim().equals("")) {
            viewHolder.mHksqLayoutDate.setVisibility(View.GONE);
        } else{
            viewHolder.mHksqLayoutDate.setVisibility(View.VISIBLE);
            viewHolder.mHksqTextKcmc.setText(bean.getKcmc());
            viewHolder.mHksqTextXf.setText(bean.getXf());
            viewHolder.mHksqTextLb.setText(bean.getLb());
            viewHolder.mHksqTextClr.setText(bean.getClrxm());
            viewHolder.hksqTextHkyilb.setText(bean.getHkyylbmc());
            viewHolder.mHksqTextSqsj.setText(bean.getSqsj());
//            状态（0：未申请；1：已受理，2：未批准；3：已批准）
            viewHolder.bksqTextClzt.setText("");
            if (bean.getZt()!=null){
                switch (bean.getZt()){
                    case "0":
                        viewHolder.bksqTextClzt.setText("未申请");
                        break;
                    case "1":
                        viewHolder.bksqTextClzt.setText("已受理");
                        break;
                    case "2":
                        viewHolder.bksqTextClzt.setText("未批准");
                        break;
                    case "3":
                        viewHolder.bksqTextClzt.setText("已批准");
                        break;
                }
            }

        }

        /**添加点击事件*/
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return convertView;
    }

    /**
     * Caches the nine row views; the binder fills its fields when the constructor runs.
     */
    static class ViewHolder {
        @Bind(R.id.hksq_text_xnxq)
        TextView mHksqTextXnxq;
        @Bind(R.id.hksq_text_kcmc)
        TextView mHksqTextKcmc;
        @Bind(R.id.hksq_text_xf)
        TextView mHksqTextXf;
        @Bind(R.id.hksq_text_lb)
        TextView mHksqTextLb;
        @Bind(R.id.hksq_text_hkyilb)
        TextView hksqTextHkyilb;
        @Bind(R.id.hksq_text_clr)
        TextView mHksqTextClr;
        @Bind(R.id.hksq_text_sqsj)
        TextView mHksqTextSqsj;
        @Bind(R.id.bksq_text_clzt)
        TextView bksqTextClzt;
        @Bind(R.id.hksq_layout_date)
        LinearLayout mHksqLayoutDate;


        /**
         * Fills every annotated field from view, and fails if any id is missing from the row
         * layout.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    public interface OnLsItemListener {

    }
}
