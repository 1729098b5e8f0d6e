/*
 * Shows HksqKcBean rows, each with an optional term header and either course details with a status
 * and action button or a placeholder. setData replaces the rows and redraws. getView reuses row
 * views through a ViewHolder kept in the view tag. It shows the header on row 0 and wherever the
 * term code differs from the row above. It turns the status code into label text and button style.
 * Taps on the button go to the ActionListener: onApply for status "0" and onCancel for status "1".
 * Headers mark only changes between neighbouring rows, so rows of one term that are not next to
 * each other each start a new header.
 */
package com.dorlalia.activity_kb_common.ui.activity.hksq.adapter;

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
import com.dorlalia.activity_kb_common.bean.hksq.bean.HksqKcBean;

import java.util.ArrayList;
import java.util.List;

import config.DrawableUtil;

public class HksqAdapter extends BaseAdapter {

    /**
     * Receives the apply and cancel taps from row buttons; it is called only for status codes "0"
     * and "1".
     */
    private ActionListener listener;
    /**
     * Owned by the adapter: setData copies the given rows into it, so later changes to the
     * caller's list are not seen here.
     */
    private List<HksqKcBean> items;
    private LayoutInflater inflater;
    private Context context;
    public HksqAdapter(Context context, ActionListener listener) {
        this.listener = listener;
        this.context = context;
        this.items = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * A null argument is ignored and the current rows stay. An empty list clears them. For
     * example, calling setData with 2 rows after 5 rows makes getCount return 2.
     */
    public void setData(List<HksqKcBean> data) {
        if(data==null){
            return;
        }
        if (!items.isEmpty()) {
            items.clear();
        }
        items.addAll(data);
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
        // Every position returns 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already carries its holder in the tag, so inflating and binding happen
        // only for new rows.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.hksq_list_view_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final HksqKcBean bean = items.get(i);

        // The header is hidden first because a recycled row may still show the header from the row
        // it displayed before.
        holder.mHksqLayoutXnxq.setVisibility(View.GONE);
        // Row 0 always gets a header. For example, with term codes "A", "A " and "B", headers
        // appear on rows 0 and 2, because row 1 equals row 0 after trim(). A null code on the
        // current row or on the row above hides the header.
        if(i==0){
            holder.mHksqLayoutXnxq.setVisibility(View.VISIBLE);
            holder.mHksqTextXnxq.setText(bean.getXnxq()+" "+bean.getKslc());
            // Sjqdq and Sjqdz are joined with a tilde after the label; a null value prints as the
            // text "null".
            holder.mHksqTextSjqd.setText("时间区段："+bean.getSjqdq()+"~"+bean.getSjqdz());
            holder.mHksqTextJzsqsj.setText(bean.getJzsqsj());
        }else {
            if(bean.getXnxqdm()!=null){
                // Show the term header only where the term differs from the previous row
                if(items.get(i-1).getXnxqdm() != null && !bean.getXnxqdm().trim().equals(items.get(i-1).getXnxqdm().trim())){
                    holder.mHksqLayoutXnxq.setVisibility(View.VISIBLE);
                    holder.mHksqTextXnxq.setText(bean.getXnxq()+" "+bean.getKslc());
                    holder.mHksqTextSjqd.setText("时间区段："+bean.getSjqdq()+"~"+bean.getSjqdz());
                    holder.mHksqTextJzsqsj.setText(bean.getJzsqsj());
                }else {
                    holder.mHksqLayoutXnxq.setVisibility(View.GONE);
                }
            }else {
                holder.mHksqLayoutXnxq.setVisibility(View.GONE);
            }
        }
        // The course code and name must not be null here, because trim() is called on them
        // directly. When both are blank, the row is a round without courses and shows the
        // placeholder instead of the details.
        if(bean.getKcdm().trim().equals("") && bean.getKcmc().trim().equals("")){
            holder.mHksqTextMyksqkc.setVisibility(View.VISIBLE);
            holder.mHksqLayoutDate.setVisibility(View.GONE);
        }else {
            holder.mHksqTextMyksqkc.setVisibility(View.GONE);
            holder.mHksqLayoutDate.setVisibility(View.VISIBLE);

            holder.mHksqTextKcmc.setText(bean.getKcmc());
            holder.mHksqTextXf.setText(bean.getXf());
            holder.mHksqTextLb.setText(bean.getLb());
            holder.mHksqTextXdxz.setText(bean.getXdxz());
            holder.mHksqTextKhfs.setText(bean.getKhfs());

            // Only status codes 0 to 3 set the status text and button. With any other code, both
            // are left empty.
            holder.mHksqTextZt.setText("");
            holder.mHksqTextSq.setText("");
            if(bean.getZt()!=null){
                switch (bean.getZt()){
                    case "0":
                        holder.mHksqTextZt.setText("未申请");
                        holder.mHksqTextSq.setText("申请");
                        // Codes "0" and "1" get the blue background and "2" and "3" the grey one.
                        // No background is set for other codes, so a recycled row keeps the
                        // background it had.
                        holder.mHksqTextSq.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
                        break;
                    case "1":
                        holder.mHksqTextZt.setText("已受理");
                        holder.mHksqTextSq.setText("取消");
                        holder.mHksqTextSq.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
                        break;
                    case "2":
                        holder.mHksqTextZt.setText("未批准");
                        holder.mHksqTextSq.setText("取消");
                        holder.mHksqTextSq.setBackground(DrawableUtil.getDrawable(context, R.drawable.gary_btn_radius));
                        break;
                    case "3":
                        holder.mHksqTextZt.setText("已批准");
                        holder.mHksqTextSq.setText("取消");
                        holder.mHksqTextSq.setBackground(DrawableUtil.getDrawable(context, R.drawable.gary_btn_radius));
                        break;
                }
            }
        }
        // A new handler is set on every bind so it captures this row's bean; otherwise a recycled
        // view would act on the row it showed before. Codes "2" and "3" show a cancel label, but a
        // tap on them calls nothing.
        holder.mHksqTextSq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bean.getZt()!=null && bean.getZt().equals("0")){
                    listener.onApply(bean);
                }else if(bean.getZt()!=null && bean.getZt().equals("1")){
                    listener.onCancel(bean);
                }
            }
        });
        // The row gets an empty click handler, which makes it clickable without doing anything.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return convertView;
    }

    /**
     * Callbacks for the row's action button; each one receives the bean of the row that was
     * tapped.
     */
    public interface ActionListener {
        void onCancel(HksqKcBean bean);
        void onApply(HksqKcBean bean);
    }


    /**
     * Holds one row's views. The generated binder fills it when the constructor runs, and one
     * holder is stored in each inflated row's tag.
     */
    static class ViewHolder {
        @Bind(R.id.hksq_text_xnxq)
        TextView mHksqTextXnxq;
        @Bind(R.id.hksq_text_sjqd)
        TextView mHksqTextSjqd;
        @Bind(R.id.hksq_text_jzsqsj)
        TextView mHksqTextJzsqsj;
        @Bind(R.id.hksq_layout_xnxq)
        LinearLayout mHksqLayoutXnxq;
        @Bind(R.id.hksq_text_myksqkc)
        TextView mHksqTextMyksqkc;
        @Bind(R.id.hksq_text_kcmc)
        TextView mHksqTextKcmc;
        @Bind(R.id.hksq_text_xf)
        TextView mHksqTextXf;
        @Bind(R.id.hksq_text_lb)
        TextView mHksqTextLb;
        @Bind(R.id.hksq_text_xdxz)
        TextView mHksqTextXdxz;
        @Bind(R.id.hksq_text_khfs)
        TextView mHksqTextKhfs;
        @Bind(R.id.hksq_text_zt)
        TextView mHksqTextZt;
        @Bind(R.id.hksq_text_sq)
        TextView mHksqTextSq;
        @Bind(R.id.hksq_layout_date)
        LinearLayout mHksqLayoutDate;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
