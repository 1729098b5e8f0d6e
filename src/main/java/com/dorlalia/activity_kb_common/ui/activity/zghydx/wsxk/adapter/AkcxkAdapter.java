/*
 * Shows course entries in a list, one inflated row per AkcxkXxBean, and turns taps on a row into
 * calls on an AkcxkActionListener. Callers fill the list with addItems, empty it with clearItems,
 * and use setEnableFlag to control whether unselected entries can be picked. getView reuses rows
 * through a ViewHolder that ButterKnife fills, then sets every view from the bean's status string.
 * A chosen entry shows its detail sections and a view action, an unselected one shows a select
 * action, and a null status blanks the action and the status text. Click handlers are bound again
 * on each call, so a recycled row always reports its current bean.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.AkcxkXxBean;

import java.util.ArrayList;
import java.util.List;

import config.DrawableUtil;

/**
 * The adapter owns items. The list starts empty and changes only through addItems and clearItems,
 * and each of these notifies observers so the list redraws.
 */
public class AkcxkAdapter extends BaseAdapter {
    private Context context;
    private List<AkcxkXxBean> items;
    private AkcxkActionListener listener;
    private LayoutInflater inflater;
    // "1" enables the select button for courses not yet chosen
    private String enableFlag = "0";

    /**
     * No click handler checks listener for null, so a null listener fails only when a row is
     * tapped.
     */
    public AkcxkAdapter(Context context, AkcxkActionListener listener){
        this.context = context;
        this.items = new ArrayList<>();
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Each callback receives the bean of the tapped row. Which callback a tap reaches depends on
     * the bean's status and on enableFlag, as getView sets it up.
     */
    public interface AkcxkActionListener{
        public void onSelectClick(AkcxkXxBean bean);
        public void onViewClick(AkcxkXxBean bean);
        public void onTeacherClick(AkcxkXxBean bean);
        public void onCourseClick(AkcxkXxBean bean);
    }


    /**
     * Appends rather than replaces, so adding the same list twice shows its entries twice. A null
     * list is ignored and causes no redraw.
     */
    public void addItems(List<AkcxkXxBean> data){
        if(data == null){
            return;
        }
        items.addAll(data);
        notifyDataSetChanged();
    }


    public void clearItems(){
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Every row reports id 0, so ids can't tell entries apart, and only the position identifies
     * the bean.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Rows are recycled, so each view that depends on the bean is set or reset on every call.
     * Skipping a reset would leave text, visibility, colour or a click target from the bean that
     * used the row before.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The first use of a row inflates it without attaching it to parent and stores its holder
        // in the tag. Later calls fetch that holder instead of searching the views again.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.akcxk_list_view_text, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final AkcxkXxBean bean = items.get(position);

        viewHolder.mXkhxkTextKcmc.setText(bean.getKcmc());
        viewHolder.mXkhxkTextXf.setText(bean.getXf());
        viewHolder.mXkhxkTextZxs.setText(bean.getZxs());
        viewHolder.mXkhxkTextLb.setText(bean.getLb());

        // Only the exact strings "0" and "1" produce a label, and null or any other value clears
        // the text so no old label carries over. Both labels begin with an ideographic space
        // (U+3000).
        if(bean.getSfcx() != null && bean.getSfcx().equals("0")){
            viewHolder.mXkhxkTextSfcx.setText("\u3000非重修");
        } else if(bean.getSfcx() != null && bean.getSfcx().equals("1")){
            viewHolder.mXkhxkTextSfcx.setText("\u3000重修");
        } else {
            viewHolder.mXkhxkTextSfcx.setText("");
        }

        // These are the defaults for a recycled row: detail sections hidden and the button
        // background blue. The branches below show the sections again or grey the button as
        // needed.
        viewHolder.mXkhxkLayoutXkh.setVisibility(View.GONE);
        viewHolder.mXkhxkLayoutRkjs.setVisibility(View.GONE);
        viewHolder.mXkhxkLayoutSfgmjc.setVisibility(View.GONE);
        viewHolder.mXkhxkTextXg.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
        // Any status other than "未选择", "预选中" included, counts as chosen and shows the detail
        // sections.
        if(bean.getXkzt() != null){
            if(!bean.getXkzt().equals("未选择")){
                viewHolder.mXkhxkTextXkh.setText(bean.getXkh());
                viewHolder.mXkhxkTextRkjs.setText(bean.getRkjsxm());
                // A null or empty amount clears the text. For example, "5" gives "投入5选课币", while
                // "" gives "".
                if(bean.getTrxkb() != null && bean.getTrxkb().length() > 0){
                    viewHolder.mXkhxkTextTrxkb.setText("投入" + bean.getTrxkb() + "选课币");
                } else {
                    viewHolder.mXkhxkTextTrxkb.setText("");
                }
                // Null and unknown values show the same text as "0", so only "1" shows the other
                // message.
                if(bean.getSfgmjc() != null && bean.getSfgmjc().equals("0")){
                    viewHolder.mXkhxkTextGmjc.setText("不需要购买教材");
                } else if(bean.getSfgmjc() != null && bean.getSfgmjc().equals("1")){
                    viewHolder.mXkhxkTextGmjc.setText("需购买教材");
                } else {
                    viewHolder.mXkhxkTextGmjc.setText("不需要购买教材");
                }
                if(bean.getSfskbtj() != null && bean.getSfskbtj().equals("0")){
                    viewHolder.mXkhxkTextSkbtj.setText("不允许上课班调剂");
                } else if(bean.getSfskbtj() != null && bean.getSfskbtj().equals("1")){
                    viewHolder.mXkhxkTextSkbtj.setText("允许上课班调剂");
                } else {
                    viewHolder.mXkhxkTextSkbtj.setText("");
                }

                viewHolder.mXkhxkLayoutXkh.setVisibility(View.VISIBLE);
                viewHolder.mXkhxkLayoutRkjs.setVisibility(View.VISIBLE);
                viewHolder.mXkhxkLayoutSfgmjc.setVisibility(View.VISIBLE);
                viewHolder.mXkhxkTextXg.setText("查看");
                viewHolder.mXkhxkTextXg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onViewClick(bean);
                    }
                });
            } else {
                viewHolder.mXkhxkTextXg.setText("选择");
                // With enableFlag "1", the button calls onSelectClick. Any other value greys the
                // button and installs a listener that does nothing, which also replaces a listener
                // left on this row by an earlier bean.
                if(enableFlag.equals("1")){
                    viewHolder.mXkhxkTextXg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onSelectClick(bean);
                        }
                    });
                } else {
                    viewHolder.mXkhxkTextXg.setBackground(DrawableUtil.getDrawable(context, R.drawable.gary_btn_radius));
                    viewHolder.mXkhxkTextXg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
                viewHolder.mXkhxkLayoutXkh.setVisibility(View.GONE);
                viewHolder.mXkhxkLayoutRkjs.setVisibility(View.GONE);
                viewHolder.mXkhxkLayoutSfgmjc.setVisibility(View.GONE);
            }

            // Each of the two named statuses gets its own colour, and every other status gets the
            // default #333333. The colour is set on every call, so a recycled row never keeps an
            // old colour.
            viewHolder.mXkhxkTextZt.setText(bean.getXkzt());
            if(bean.getXkzt().equals("未选择")){
                viewHolder.mXkhxkTextZt.setTextColor(Color.parseColor("#f89a42"));
            } else if(bean.getXkzt().equals("预选中")){
                viewHolder.mXkhxkTextZt.setTextColor(Color.parseColor("#49D0AF"));
            } else {
                viewHolder.mXkhxkTextZt.setTextColor(Color.parseColor("#333333"));
            }
        } else {
            // With a null status, the detail sections stay hidden from the defaults above. The
            // button text is cleared and its click handler removed, so tapping it does nothing.
            viewHolder.mXkhxkTextXg.setText("");
            viewHolder.mXkhxkTextXg.setOnClickListener(null);
            viewHolder.mXkhxkTextZt.setText("");
        }

        // These two handlers are set for every row whatever its status. The teacher view sits
        // inside a section that is only visible for a chosen entry.
        viewHolder.mXkhxkTextRkjs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTeacherClick(bean);
            }
        });
        viewHolder.mXkhxkTextKcmc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCourseClick(bean);
            }
        });
        return convertView;
    }

    /**
     * This does not notify observers, so rows already on screen keep their old button until they
     * are redrawn, for example after a later addItems or clearItems.
     */
    public void setEnableFlag(String s){
        this.enableFlag = s;
    }

    /**
     * The fields match the binder's bind method. Views that are bound here but never written in
     * getView keep whatever the layout gives them.
     */
    static class ViewHolder {
        @Bind(R.id.xkhxk_text_kcmc)
        TextView mXkhxkTextKcmc;
        @Bind(R.id.xkhxk_text_kkxq)
        TextView mXkhxkTextKkxq;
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
        @Bind(R.id.xkhxk_text_xkh)
        TextView mXkhxkTextXkh;
        @Bind(R.id.xkhxk_layout_xkh)
        LinearLayout mXkhxkLayoutXkh;
        @Bind(R.id.gregory_text_credit_textview3)
        TextView mGregoryTextCreditTextview3;
        @Bind(R.id.xkhxk_text_rkjs)
        TextView mXkhxkTextRkjs;
        @Bind(R.id.xkhxk_layout_rkjs)
        LinearLayout mXkhxkLayoutRkjs;
        @Bind(R.id.xkhxk_text_gmjc)
        TextView mXkhxkTextGmjc;
        @Bind(R.id.xkhxk_text_skbtj)
        TextView mXkhxkTextSkbtj;
        @Bind(R.id.xkhxk_text_trxkb)
        TextView mXkhxkTextTrxkb;
        @Bind(R.id.xkhxk_layout_sfgmjc)
        LinearLayout mXkhxkLayoutSfgmjc;
        @Bind(R.id.gregory_text_layout)
        LinearLayout mGregoryTextLayout;
        @Bind(R.id.xkhxk_text_zt)
        TextView mXkhxkTextZt;
        @Bind(R.id.xkhxk_text_xg)
        TextView mXkhxkTextXg;


        /**
         * Binding runs once per inflated row, in the constructor, so a holder is ready as soon as
         * getView creates it.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
