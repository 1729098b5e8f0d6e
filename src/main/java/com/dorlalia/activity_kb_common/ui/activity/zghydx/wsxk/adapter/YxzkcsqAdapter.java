/*
 * Shows a list of YxkcsqBean course entries, each with its application state, and passes taps on a
 * row's buttons and links to an ActionListener. addItems appends and clearItems empties the
 * adapter's own list, and both redraw the list. getView reuses row views through a ViewHolder kept
 * in the view's tag. It fills the texts, uses the sqzt string to choose which of the three buttons
 * appear, and turns the "0"/"1" flag strings into labels. editMode, set through setEditMode,
 * decides whether the apply and withdraw buttons are blue and call the listener, or gray and
 * ignore taps.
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
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.YxkcsqBean;

import java.util.ArrayList;
import java.util.List;

import config.DrawableUtil;

public class YxzkcsqAdapter extends BaseAdapter {
    private Context context;
    private List<YxkcsqBean> items;
    /**
     * Must not be null: the click handlers call it without a check.
     */
    private ActionListener listener;
    private LayoutInflater inflater;
    /**
     * Only the exact string "1" enables the buttons; any other value, including this default,
     * gives gray buttons that do nothing. A null value makes getView throw, because getView calls
     * equals on it.
     */
    private String editMode = "0"; // 0:按钮灰色，不能点击 1:按钮蓝色 可以点击

    public YxzkcsqAdapter(Context context, ActionListener listener) {
        this.context = context;
        // The adapter owns this list; addItems copies elements into it and keeps no reference to
        // the caller's list.
        this.items = new ArrayList<>();
        this.listener = listener;
        this.inflater=LayoutInflater.from(context);
    }

    public void addItems(List<YxkcsqBean> items) {
        // A null argument is ignored without a redraw. An empty list still calls
        // notifyDataSetChanged.
        if(items == null){return;}
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public void clearItems(){
        this.items.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated and given a holder only when no recycled view is offered;
        // otherwise the holder stored earlier by setTag is reused, skipping the lookups.
        if(convertView == null){
            convertView = this.inflater.inflate(R.layout.yxzkcsq_list_view_text, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // final lets the click handlers below capture this row's bean. Because every bind sets new
        // handlers, a recycled view never acts on the bean it showed before.
        final YxkcsqBean item = this.items.get(position);
        viewHolder.mXkhxkTextKcmc.setText(item.getKcmc());
        viewHolder.mXkhxkTextXf.setText(item.getXf());
        viewHolder.mXkhxkTextZxs.setText(item.getZxs());
        viewHolder.mXkhxkTextLb.setText(item.getLb());
        viewHolder.mXkhxkTextKkxq.setText(item.getKkxq());
        viewHolder.mXkhxkTextXkh.setText(item.getXkh());
        viewHolder.mXkhxkTextRkjs.setText(item.getRkjsxm());
        viewHolder.mXkhxkTextXkzt.setText(item.getXkzt());
        viewHolder.mXkhxkTextTrxkb.setText(item.getTrxkb());
        viewHolder.mXkhxkTextSqzt.setText(item.getSqzt());
        // All three buttons are hidden first because a recycled view keeps its old visibility. For
        // example, a row drawn as "待受理" shows withdraw and view; if it is reused for a "未申请" item
        // and not reset, the view button would stay visible next to apply. Any other state, or
        // null, leaves all three hidden.
        viewHolder.mXkhxkTextSq.setVisibility(View.GONE);
        viewHolder.mXkhxkTextQx.setVisibility(View.GONE);
        viewHolder.mXkhxkTextCk.setVisibility(View.GONE);
        if(item.getSqzt() != null && item.getSqzt().equals("未申请")){ // 状态为“未申请” 显示“申请”按钮
            viewHolder.mXkhxkTextSq.setVisibility(View.VISIBLE);
        }else if(item.getSqzt() != null && item.getSqzt().equals("待受理")){ // 状态为“待受理” 显示“撤销”按钮 和 “查看”按钮
            viewHolder.mXkhxkTextQx.setVisibility(View.VISIBLE);
            viewHolder.mXkhxkTextCk.setVisibility(View.VISIBLE);
        }else if(item.getSqzt() != null && item.getSqzt().equals("未通过")){ // 状态为“未通过”  显示“查看”按钮
            viewHolder.mXkhxkTextCk.setVisibility(View.VISIBLE);
        }

        // A null or unknown flag sets empty text, which clears a label left on a recycled view;
        // the same pattern is used for sfskbtj and sfcx below.
        if(item.getSfgmjc() != null && item.getSfgmjc().equals("0")){ // 0:不购买教材 1:购买教材
            viewHolder.mXkhxkTextGmjc.setText("不购买教材");
        }else if(item.getSfgmjc() != null && item.getSfgmjc().equals("1")){
            viewHolder.mXkhxkTextGmjc.setText("购买教材");
        }else {
            viewHolder.mXkhxkTextGmjc.setText("");
        }

        if(item.getSfskbtj() != null && item.getSfskbtj().equals("0")){ // 0:不允许上课班调剂 1:允许上课班调剂
            viewHolder.mXkhxkTextSkbtj.setText("不允许上课班调剂");
        }else if(item.getSfskbtj() != null && item.getSfskbtj().equals("1")){
            viewHolder.mXkhxkTextSkbtj.setText("允许上课班调剂");
        }else {
            viewHolder.mXkhxkTextSkbtj.setText("");
        }

        if(item.getSfcx() != null && item.getSfcx().equals("0")){ // 0:非重修 1:重修
            viewHolder.mXkhxkTextSfcx.setText("　非重修");
        }else if(item.getSfcx() != null && item.getSfcx().equals("1")){
            viewHolder.mXkhxkTextSfcx.setText("　重修");
        }else {
            viewHolder.mXkhxkTextSfcx.setText("");
        }

        // Both branches set a listener on both buttons, so a recycled view never keeps a handler
        // from an earlier bind in the other mode.
        if(this.editMode.equals("1")){
            viewHolder.mXkhxkTextSq.setBackground(DrawableUtil.getDrawable(this.context,R.drawable.blue_btn_radius));
            viewHolder.mXkhxkTextQx.setBackground(DrawableUtil.getDrawable(this.context,R.drawable.blue_btn_radius));
            viewHolder.mXkhxkTextSq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.applyItem(item); // 申请
                }
            });
            viewHolder.mXkhxkTextQx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.withdrawItem(item); // 取消
                }
            });
        }else {
            viewHolder.mXkhxkTextSq.setBackground(DrawableUtil.getDrawable(this.context,R.drawable.gary_btn_radius));
            viewHolder.mXkhxkTextQx.setBackground(DrawableUtil.getDrawable(this.context,R.drawable.gary_btn_radius));
            // An empty handler replaces any handler from an earlier bind in mode "1", so a gray
            // button cannot still fire applyItem for an old item.
            viewHolder.mXkhxkTextSq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 不响应点击事件
                }
            });
            viewHolder.mXkhxkTextQx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 不响应点击事件
                }
            });
        }
        // The view handler is wired whatever the mode; the button can only be tapped when it is
        // visible, which happens for "待受理" and "未通过".
        viewHolder.mXkhxkTextCk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.viewItem(item); // 查看
            }
        });

        // The teacher and course texts can always be tapped, for every state and mode.
        viewHolder.mXkhxkTextRkjs.setOnClickListener(new View.OnClickListener() { // 任课教师
            @Override
            public void onClick(View v) {
                listener.showTeacher(item);
            }
        });

        viewHolder.mXkhxkTextKcmc.setOnClickListener(new View.OnClickListener() { // 课程
            @Override
            public void onClick(View v) {
                listener.showCourse(item);
            }
        });

        return convertView;
    }

    /**
     * No redraw is triggered here, so rows already on screen keep their old button colour and
     * behaviour until the list next calls getView for them.
     */
    public void setEditMode(String editMode) {
        this.editMode = editMode;
    }

    // ViewHolder绑定
     static class ViewHolder{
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
        @Bind(R.id.xkhxk_text_xkzt)
         TextView mXkhxkTextXkzt;
        @Bind(R.id.gregory_text_period_textview6)
         TextView mGregoryTextPeriodTextview6;
        @Bind(R.id.xkhxk_text_trxkb)
         TextView mXkhxkTextTrxkb;
        @Bind(R.id.xkhxk_text_gmjc)
         TextView mXkhxkTextGmjc;
        @Bind(R.id.xkhxk_text_skbtj)
         TextView mXkhxkTextSkbtj;
        @Bind(R.id.gregory_text_layout)
         LinearLayout mGregoryTextLayout;
        @Bind(R.id.xkhxk_text_sqzt)
         TextView mXkhxkTextSqzt;
        @Bind(R.id.xkhxk_text_qx)
         TextView mXkhxkTextQx;
        @Bind(R.id.xkhxk_text_ck)
         TextView mXkhxkTextCk;
        @Bind(R.id.xkhxk_text_sq)
         TextView mXkhxkTextSq;

         ViewHolder(View view){
             ButterKnife.bind(this, view);
         }
    }

    /**
     * Each callback gets the bean of the tapped row. viewItem, showTeacher and showCourse can fire
     * in any mode; applyItem and withdrawItem fire only while editMode is "1".
     */
    public interface ActionListener {
        void viewItem(YxkcsqBean item);
        void applyItem(YxkcsqBean item);
        void withdrawItem(YxkcsqBean item);
        void showTeacher(YxkcsqBean item);
        void showCourse(YxkcsqBean item);
    }
}
