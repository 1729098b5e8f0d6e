/*
 * Shows a list of JsyyYsqBean records as rows in an AdapterView. setBeans replaces the held items
 * and clearBeans empties them, and both call notifyDataSetChanged so the list redraws through
 * getCount and getView. getView reuses recycled rows via the ViewHolder kept in each view's tag
 * and fills its TextViews from the bean at that position. It also wires two buttons to the
 * OnYsqActionListener given at construction. jsyyTextQx cancels only items whose trimmed status
 * name is "新申请", and jsyyTextCk opens the detail for every item.
 */
package com.dorlalia.activity_kb_common.ui.activity.jsyyv17.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.jsyyv17.bean.JsyyYsqBean;

import java.util.ArrayList;
import java.util.List;

import config.DrawableUtil;

public class JsyyYsqAdapter extends BaseAdapter {


    private Context context;
    private JsyyYsqAdapter.OnYsqActionListener listener;
    private LayoutInflater inflater;
    /**
     * The adapter owns this list. setBeans copies the caller's items into it, so later changes to
     * the caller's list show only after another setBeans call.
     */
    private List<JsyyYsqBean> ysqBeans = new ArrayList<>();

    /**
     * Both callbacks receive the bean that the clicked row showed when getView last filled it.
     */
    public interface OnYsqActionListener{
        void onCancelApply(JsyyYsqBean item);
        void onViewDetail(JsyyYsqBean item);
    }

    public JsyyYsqAdapter(Context context, JsyyYsqAdapter.OnYsqActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * beans must not be null, because ArrayList.addAll throws on null. Duplicates and null entries
     * are kept as given.
     */
    public void setBeans(List<JsyyYsqBean> beans) {
        if (!this.ysqBeans.isEmpty()) {
            this.ysqBeans.clear();
        }
        this.ysqBeans.addAll(beans);
        notifyDataSetChanged();
    }

    public void clearBeans(){
        this.ysqBeans.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ysqBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return ysqBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JsyyYsqAdapter.ViewHolder viewHolder ;
        // A fresh row is inflated against parent without attaching it, so the parent's layout
        // params apply and the AdapterView attaches the row itself. The holder goes in the tag so
        // recycled rows skip the id lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.jsyy_ysq_list_view_text,parent,false);
            viewHolder = new JsyyYsqAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (JsyyYsqAdapter.ViewHolder) convertView.getTag();
        }
        // bean is final so the listeners below capture this row's item. Because a recycled row
        // gets new listeners on every call, clicks always refer to the item it currently shows.
        final JsyyYsqBean bean = ysqBeans.get(position);
        viewHolder.jsyyTextSqsj.setText(bean.getSqrq());
        // For example, zc 3 and jc 5 give "3周 星期5". A null value is concatenated as the text
        // "null".
        viewHolder.jsyyTextHdsj.setText(bean.getZc()+"周 星期"+bean.getJc());
        viewHolder.jsyyTextKssj.setText(bean.getKsrq());
        viewHolder.jsyyTextJssj.setText(bean.getJsrq());
        viewHolder.jsyyTextHdmc.setText(bean.getHdmc());
        viewHolder.jsyyTextHdnr.setText(bean.getHdnr());
        viewHolder.jsyyTextHddd.setText(bean.getFjmc());
        // Only the exact string "1" shows "是". A null value, or "1 " with a space, shows "否".
        if (bean.getXdmtsb() != null && bean.getXdmtsb().equals("1")) {
            viewHolder.jsyyTextXdmtsb.setText("是");
        }else {
            viewHolder.jsyyTextXdmtsb.setText("否");
        }
        viewHolder.jsyyTextBm.setText(bean.getZwmc());
        viewHolder.jsyyTextRssx.setText(bean.getHdrssx());
        viewHolder.jsyyTextLxr.setText(bean.getLxr());
        viewHolder.jsyyTextShzt.setText(bean.getStatus_name());
        viewHolder.jsyyTextShyj.setText(bean.getShyj());

        //只有新申请能被撤销
        if (bean.getStatus_name()!=null&&bean.getStatus_name().trim().equals("新申请")){
            //按钮改亮
            viewHolder.jsyyTextQx.setBackground(DrawableUtil.getDrawable(context,R.drawable.blue_btn_radius));
            // The status is trimmed before the comparison, so " 新申请 " also enables cancelling.
            viewHolder.jsyyTextQx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCancelApply(bean);
                }
            });
        }else{
            //按钮改暗
            viewHolder.jsyyTextQx.setBackground(DrawableUtil.getDrawable(context,R.drawable.gary_btn_radius));
            // The empty listener replaces one left from a recycled row that showed a cancellable
            // item. Without it, the grey button could still cancel that older bean.
            viewHolder.jsyyTextQx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        // The detail button is active whatever the status is.
        viewHolder.jsyyTextCk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onViewDetail(bean);
            }
        });

        return convertView;


    }

    /**
     * ButterKnife.bind in the constructor fills these fields once per inflated row. getView then
     * only reads them back from the tag.
     */
    static class ViewHolder {
        @Bind(R.id.jsyy_text_sqsj)
        TextView jsyyTextSqsj;
        @Bind(R.id.jsyy_text_hdsj)
        TextView jsyyTextHdsj;
        @Bind(R.id.jsyy_text_kssj)
        TextView jsyyTextKssj;
        @Bind(R.id.jsyy_text_jssj)
        TextView jsyyTextJssj;
        @Bind(R.id.jsyy_text_hdmc)
        TextView jsyyTextHdmc;
        @Bind(R.id.jsyy_text_hdnr)
        TextView jsyyTextHdnr;
        @Bind(R.id.jsyy_text_hddd)
        TextView jsyyTextHddd;
        @Bind(R.id.jsyy_text_xdmtsb)
        TextView jsyyTextXdmtsb;
        @Bind(R.id.jsyy_text_bm)
        TextView jsyyTextBm;
        @Bind(R.id.jsyy_text_rssx)
        TextView jsyyTextRssx;
        @Bind(R.id.jsyy_text_lxr)
        TextView jsyyTextLxr;
        @Bind(R.id.jsyy_text_shzt)
        TextView jsyyTextShzt;
        @Bind(R.id.jsyy_text_shyj)
        TextView jsyyTextShyj;
        @Bind(R.id.jsyy_text_qx)
        TextView jsyyTextQx;
        @Bind(R.id.jsyy_text_ck)
        TextView jsyyTextCk;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
