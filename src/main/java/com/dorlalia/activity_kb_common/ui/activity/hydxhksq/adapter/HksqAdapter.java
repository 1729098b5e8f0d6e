/*
 * Feeds a list with one row per HksqKcBean, groups rows under a term header, and turns each row's
 * status code into a label and an action button. setData replaces the whole list and triggers a
 * redraw. getView then inflates or reuses a row, resets its header and status views, and fills
 * them from the bean at that position, comparing it with the previous bean to decide whether a
 * header is shown. Tapping the action button either opens HydxHksqdActivity with the bean to start
 * an application, or hands the bean to the listener given at construction so it can be cancelled.
 * Headers compare only adjacent beans, so beans of one term must sit together or the header
 * repeats.
 */
package com.dorlalia.activity_kb_common.ui.activity.hydxhksq.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.dorlalia.activity_kb_common.ui.activity.hydxhksq.HydxHksqdActivity;

import java.util.ArrayList;
import java.util.List;

import config.DrawableUtil;

public class HksqAdapter extends BaseAdapter {
    /**
     * Receives cancel requests for rows whose status is "1". It is called without a null check, so
     * it must be non-null by the time such a button is tapped.
     */
    private OnApplyCancelListener listener;
    private Context context;
    /**
     * Owned list of rows. setData copies the caller's elements into it, so later changes to the
     * caller's list are not seen until setData is called again.
     */
    private List<HksqKcBean> items;
    private LayoutInflater inflater;


    public HksqAdapter(Context context,OnApplyCancelListener listener) {
        this.listener = listener;
        this.context = context;
        this.items = new ArrayList<HksqKcBean>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null argument is ignored and keeps the current rows, while an empty list clears them; any
     * other list replaces the rows completely.
     */
    public void setData(List<HksqKcBean> data) {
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
        // Every row reports id 0, so callers cannot tell rows apart by id and should use
        // getItem(position) instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row keeps its holder in the view tag, so inflation and view lookup happen
        // only when no convertView is offered.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.hydx_hksq_list_view_text, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final HksqKcBean bean = items.get(position);
        // Reset first because a recycled row may still show the header from the bean it displayed
        // before; every path below that needs the header sets it VISIBLE again.
        viewHolder.mHksqLayoutXnxq.setVisibility(View.GONE);
        // The first row always opens with a header showing getXnxq and getKslc joined by a space,
        // plus the submission window as start~end.
        if (position == 0) {
            //显示学年学期
            viewHolder.mHksqLayoutXnxq.setVisibility(View.VISIBLE);
            viewHolder.mHksqTextXnxq.setText(bean.getXnxq() + " " + bean.getKslc());
            viewHolder.mHksqTextSjqd.setText("提交申请时间：" + bean.getSjqdq() + "~" + bean.getSjqdz());
        } else {
            // The header appears when this bean's term code differs from the previous bean's after
            // trimming. For example, "T1" after "T1 " keeps it hidden, while "T2" after "T1" shows
            // it. If only the previous code is null, nothing here runs and the reset above leaves
            // the header hidden.
            if (bean.getXnxqdm() != null) {
                if (items.get(position - 1).getXnxqdm() != null) {
                    if (!bean.getXnxqdm().trim().equals(items.get(position - 1).getXnxqdm().trim())) {
                        //显示学年学期
                        viewHolder.mHksqLayoutXnxq.setVisibility(View.VISIBLE);
                        viewHolder.mHksqTextXnxq.setText(bean.getXnxq() + " " + bean.getKslc());
                        viewHolder.mHksqTextSjqd.setText("提交申请时间：" + bean.getSjqdq() + "~" + bean.getSjqdz());
                    } else {
                        //隐藏学年学期
                        viewHolder.mHksqLayoutXnxq.setVisibility(View.GONE);
                    }
                }
               } else {
                //隐藏学年学期
                viewHolder.mHksqLayoutXnxq.setVisibility(View.GONE);
            }
        }

        // A bean whose course code and name are both blank after trimming is a placeholder. The
        // row shows only the mHksqTextMyksqkc message and hides the detail layout, so none of the
        // detail texts are refreshed.
        if (bean.getKcdm().trim().equals("") && bean.getKcmc().trim().equals("")) {
            viewHolder.mHksqTextMyksqkc.setVisibility(View.VISIBLE);
            viewHolder.mHksqLayoutDate.setVisibility(View.GONE);
        } else{
            viewHolder.mHksqTextMyksqkc.setVisibility(View.GONE);
            viewHolder.mHksqLayoutDate.setVisibility(View.VISIBLE);
            viewHolder.mHksqTextKcmc.setText(bean.getKcmc());
            viewHolder.mHksqTextXf.setText(bean.getXf());
            viewHolder.mHksqTextLb.setText(bean.getLb());
            viewHolder.mHksqTextSkbh.setText(bean.getSkbh());
//        rkjs姓名
            viewHolder.mHksqTextRkjs.setText(bean.getRkjsxm());
            viewHolder.hksqTextKsdd.setText(bean.getKsdd());
            viewHolder.hksqTextKssj.setText(bean.getKssj());
//            状态（0：未申请；1：已受理，2：未批准；3：已批准）
            viewHolder.mHksqTextZt.setText("");
            viewHolder.mHksqTextSq.setText("");
            viewHolder.mHksqTextSq.setBackground(DrawableUtil.getDrawable(context,R.drawable.gary_btn_radius));
            if (bean.getZt()!=null){
                // Only "0" and "1" get the blue background, and these are the only two codes the
                // click handler acts on; "2" and "3" show a grey cancel label.
                switch (bean.getZt()){
                    case "0":
                        viewHolder.mHksqTextZt.setText("未申请");
                        viewHolder.mHksqTextSq.setText("申请");
                        viewHolder.mHksqTextSq.setBackground(DrawableUtil.getDrawable(context,R.drawable.blue_btn_radius));
                        break;
                    case "1":
                        viewHolder.mHksqTextZt.setText("已受理");
                        viewHolder.mHksqTextSq.setText("取消");
                        viewHolder.mHksqTextSq.setBackground(DrawableUtil.getDrawable(context,R.drawable.blue_btn_radius));
                        break;
                    case "2":
                        viewHolder.mHksqTextZt.setText("未批准");
                        viewHolder.mHksqTextSq.setText("取消");
                        viewHolder.mHksqTextSq.setBackground(DrawableUtil.getDrawable(context,R.drawable.gary_btn_radius));
                        break;
                    case "3":
                        viewHolder.mHksqTextZt.setText("已批准");
                        viewHolder.mHksqTextSq.setText("取消");
                        viewHolder.mHksqTextSq.setBackground(DrawableUtil.getDrawable(context,R.drawable.gary_btn_radius));
                        break;
                }
            }

        }
        // A new listener is set on every bind so that it captures this position's bean. Code "0"
        // starts HydxHksqdActivity with the bean under the extra key "file", code "1" passes it to
        // listener.onCancel, and any other code, including null, does nothing.
        viewHolder.mHksqTextSq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getZt()!=null&&bean.getZt().equals("0")) {
                    Intent intent = new Intent(context, HydxHksqdActivity.class);
                    intent.putExtra("file",bean);
                    context.startActivity(intent);
                } else if (bean.getZt()!=null&&bean.getZt().equals("1")) {
                    listener.onCancel(bean);
                }
            }
        });
        /**添加点击事件*/
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return convertView;
    }

    /**
     * Holds the row's views so getView avoids repeated lookups. The fields are package-visible
     * because the binder assigns them from outside the class.
     */
    static class ViewHolder {
        @Bind(R.id.hksq_text_xnxq)
        TextView mHksqTextXnxq;
        @Bind(R.id.hksq_text_sjqd)
        TextView mHksqTextSjqd;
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
        @Bind(R.id.hksq_text_skbh)
        TextView mHksqTextSkbh;
        @Bind(R.id.hksq_text_rkjs)
        TextView mHksqTextRkjs;
        @Bind(R.id.hksq_text_zt)
        TextView mHksqTextZt;
        @Bind(R.id.hksq_text_sq)
        TextView mHksqTextSq;
        @Bind(R.id.hksq_layout_date)
        LinearLayout mHksqLayoutDate;
        @Bind(R.id.hksq_text_ksdd)
        TextView hksqTextKsdd;
        @Bind(R.id.hksq_text_kssj)
        TextView hksqTextKssj;

        /**
         * Fills every annotated field from view, and fails if any of the ids is missing from the
         * row layout.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * onCancel receives the bean of a row in status "1" when its button is tapped; starting a new
     * application does not go through this interface.
     */
    public interface OnApplyCancelListener{
        void onCancel(HksqKcBean bean);
    }
}
