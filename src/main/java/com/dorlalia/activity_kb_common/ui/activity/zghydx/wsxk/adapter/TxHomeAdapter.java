/*
 * Lists TxBean course records from a list the adapter owns. The list starts empty and changes only
 * through addItems and clear, each of which refreshes the view. getView reuses rows through
 * ViewHolder, copies the bean's text fields into the row, and maps the 0/1 codes for textbook
 * purchase, class adjustment and retake onto fixed labels. It styles the Xg view blue only for
 * status 预选中. Clicks on course name and teacher always reach the TxActionListener, but the Xg
 * click reaches it only when setEditable has set "1" and the status is 预选中.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.adapter;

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
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.TxBean;

import java.util.ArrayList;
import java.util.List;

import config.DrawableUtil;

/**
 * 退选
 */

public class TxHomeAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * This is a string flag: only the exact value "1" enables the Xg click. It must not be set to
     * null, because getView calls equals on it.
     */
    private String editable = "0";

    //子View点击监听器
    private TxActionListener listener;
    //    数据
    private List<TxBean> items;

    //构建器
    public TxHomeAdapter(Context context,  TxActionListener listener) {
        this.context = context;
        items = new ArrayList<>();
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    public void addItems(List<TxBean> list) {
        // A null list is ignored and no refresh happens. Otherwise the records are appended after
        // the current ones and the list redraws.
        if (list == null) {
            return;
        }
        items.addAll(list);
        this.notifyDataSetChanged();
    }

    public void clear(){
        items.clear();
        this.notifyDataSetChanged();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TxHomeAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tx_home_list_view_text, parent, false);
            viewHolder = new TxHomeAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TxHomeAdapter.ViewHolder) convertView.getTag();
        }

        // bean is final, so the click listeners below capture the record of this bind and not a
        // later one.
        final TxBean bean = items.get(position);
        viewHolder.mXkhxkTextKcmc.setText(bean.getKcmc());
        viewHolder.mXkhxkTextXf.setText(bean.getXf());
        viewHolder.mXkhxkTextZxs.setText(bean.getZxs());
        viewHolder.mXkhxkTextLb.setText(bean.getLb());
        viewHolder.mXkhxkTextKkxq.setText(bean.getKkxq());
        viewHolder.mXkhxkTextXkh.setText(bean.getXkh());
        viewHolder.mXkhxkTextRkjs.setText(bean.getRkjsxm());
        viewHolder.mXkhxkTextXkfs.setText(bean.getXkfs());
        viewHolder.mXkhxkTextXkzt.setText(bean.getXkzt());
        viewHolder.mXkhxkTextBz.setText(bean.getBz());
        viewHolder.mXkhxkTextTrxkb.setText(bean.getTrxkb());
        // Each code maps "0" to the negative label and "1" to the positive one, and anything else,
        // including null, to an empty string. The empty case is needed because a reused row would
        // otherwise keep the previous record's label.
        if(bean.getSfgmjc()!=null&&bean.getSfgmjc().equals("0")){
            viewHolder.mXkhxkTextGmjc.setText("不购买教材");
        }else if(bean.getSfgmjc()!=null&&bean.getSfgmjc().equals("1")){
            viewHolder.mXkhxkTextGmjc.setText("购买教材");
        }else{
            viewHolder.mXkhxkTextGmjc.setText("");
        }
        if(bean.getSfskbtj()!=null&&bean.getSfskbtj().equals("0")){
            viewHolder.mXkhxkTextSkbtj.setText("不允许上课班调剂");
        }else if(bean.getSfskbtj()!=null&&bean.getSfskbtj().equals("1")){
            viewHolder.mXkhxkTextSkbtj.setText("允许上课班调剂");
        }else{
            viewHolder.mXkhxkTextSkbtj.setText("");
        }

        if(bean.getSfcx()!=null&&bean.getSfcx().equals("0")){
            // Both retake labels start with an ideographic space U+3000, unlike the other two
            // mappings.
            viewHolder.mXkhxkTextSfcx.setText("　非重修");
        }else if(bean.getSfcx()!=null&&bean.getSfcx().equals("1")){
            viewHolder.mXkhxkTextSfcx.setText("　重修");
        }else{
            viewHolder.mXkhxkTextSfcx.setText("");
        }
        //状态
        if(bean.getXkzt()!=null&&bean.getXkzt().trim().equals("预选中")){
            viewHolder.mXkhxkTextXg.setBackground(DrawableUtil.getDrawable(context,R.drawable.blue_btn_radius));
        }else{
            viewHolder.mXkhxkTextXg.setBackground(DrawableUtil.getDrawable(context,R.drawable.gary_btn_radius));
        }
        if(editable.equals("1")){
            //点击
            viewHolder.mXkhxkTextXg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Even in editable mode the click is dropped unless this bean's status is 预选中,
                    // checked when the click happens. trim lets a status padded with spaces, such
                    // as " 预选中 ", still match.
                    if(bean.getXkzt()!=null&&bean.getXkzt().trim().equals("预选中")){
                        listener.onXgClick(bean);
                    }

                }
            });
        }else{
            // When not editable, the background is forced gray even for 预选中. An empty listener
            // replaces any handler left on a reused row, so a click does nothing.
            viewHolder.mXkhxkTextXg.setBackground(DrawableUtil.getDrawable(context,R.drawable.gary_btn_radius));
            viewHolder.mXkhxkTextXg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        //点击
        viewHolder.mXkhxkTextRkjs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Course-name and teacher clicks are forwarded whatever the status or the editable
                // flag.
                listener.onRkjsClick(bean);
            }
        });
        viewHolder.mXkhxkTextKcmc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onKcmcClick(bean);
            }
        });
        return convertView;
    }

    /**
     * The new flag takes effect only when rows are next bound. This method does not call
     * notifyDataSetChanged, so visible rows keep their current click handling until they are
     * redrawn.
     */
    public void setEditable(String s) {
        editable = s;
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
        // Every row reports id 0, so ids do not tell records apart.
        return 0;
    }


    /**
     * Every field must exist in tx_home_list_view_text with the matching type, or ButterKnife.bind
     * in the constructor fails.
     */
    static class ViewHolder {
        @Bind(R.id.xkhxk_text_kcmc)
        TextView mXkhxkTextKcmc;
        @Bind(R.id.xkhxk_text_xf)
        TextView mXkhxkTextXf;
        @Bind(R.id.gregory_text_period_textview)
        TextView mGregoryTextPeriodTextview;
        @Bind(R.id.xkhxk_text_zxs)
        TextView mXkhxkTextZxs;
        @Bind(R.id.gregory_text_evaluation_mode_textview)
        TextView mGregoryTextEvaluationModeTextview;
        @Bind(R.id.xkhxk_text_lb)
        TextView mXkhxkTextLb;
        @Bind(R.id.xkhxk_text_sfcx)
        TextView mXkhxkTextSfcx;
        @Bind(R.id.gregory_text_credit_textview1)
        TextView mGregoryTextCreditTextview1;
        @Bind(R.id.xkhxk_text_kkxq)
        TextView mXkhxkTextKkxq;
        @Bind(R.id.gregory_text_period_textview2)
        TextView mGregoryTextPeriodTextview2;
        @Bind(R.id.xkhxk_text_xkh)
        TextView mXkhxkTextXkh;
        @Bind(R.id.gregory_text_credit_textview3)
        TextView mGregoryTextCreditTextview3;
        @Bind(R.id.xkhxk_text_rkjs)
        TextView mXkhxkTextRkjs;
        @Bind(R.id.gregory_text_credit_textview5)
        TextView mGregoryTextCreditTextview5;
        @Bind(R.id.xkhxk_text_xkfs)
        TextView mXkhxkTextXkfs;
        @Bind(R.id.gregory_text_period_textview6)
        TextView mGregoryTextPeriodTextview6;
        @Bind(R.id.xkhxk_text_xkzt)
        TextView mXkhxkTextXkzt;
        @Bind(R.id.gregory_text_credit_textview7)
        TextView mGregoryTextCreditTextview7;
        @Bind(R.id.xkhxk_text_bz)
        TextView mXkhxkTextBz;
        @Bind(R.id.gregory_text_period_textview8)
        TextView mGregoryTextPeriodTextview8;
        @Bind(R.id.xkhxk_text_trxkb)
        TextView mXkhxkTextTrxkb;
        @Bind(R.id.xkhxk_text_gmjc)
        TextView mXkhxkTextGmjc;
        @Bind(R.id.xkhxk_text_skbtj)
        TextView mXkhxkTextSkbtj;
        @Bind(R.id.gregory_text_layout)
        LinearLayout mGregoryTextLayout;
        @Bind(R.id.xkhxk_text_xg)
        TextView mXkhxkTextXg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Each callback receives the TxBean of the tapped row. onXgClick is only ever called for a
     * record whose trimmed status is 预选中.
     */
    public interface TxActionListener {

        void onXgClick(TxBean bean);

        void onKcmcClick(TxBean bean);

        void onRkjsClick(TxBean bean);
    }

}
