/*
 * Feeds a list of XkhxkXxBean records into an Android list, one row per record. Callers append
 * records with addItems or empty the list with clearItems; both refresh the list. getView reuses
 * row views through a ViewHolder stored in each row's tag. It copies the bean's text fields into
 * the row and turns the "0"/"1" codes into Chinese labels. The delete and modify buttons call the
 * listener only when operateFlag is "1" and the row's status is one of three pending values.
 * Course-name and teacher clicks are always forwarded.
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
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.XkhxkXxBean;

import java.util.ArrayList;
import java.util.List;

import config.DrawableUtil;

public class XkhxkAdapter extends BaseAdapter {

    private Context context;
    private List<XkhxkXxBean> items;
    private LayoutInflater inflater;
    private XkhxkItemListener listener;
    /**
     * Starts as "0", so the delete and modify buttons are greyed and inert until
     * setOperateFlag("1") is called. Any value other than "1" has the same effect as "0".
     */
    private String operateFlag = "0";

    public XkhxkAdapter(Context c, XkhxkItemListener listener) {
        this.context = c;
        // The list is created once and never replaced; addItems and clearItems only change its
        // contents, so getCount and getView always read this same instance.
        this.items = new ArrayList<>();
        this.listener = listener;
        inflater = LayoutInflater.from(c);
    }

    /**
     * Appends to the rows already shown instead of replacing them, and duplicates are kept. A null
     * list returns early without a refresh.
     */
    public void addItems(List<XkhxkXxBean> its) {
        if (its == null) {
            return;
        }
        this.items.addAll(its);
        this.notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        this.notifyDataSetChanged();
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
        // Every row reports id 0, so callers can only tell rows apart by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse, so one is inflated and its holder is
        // stored in the tag. A reused row keeps the listeners and backgrounds from its previous
        // bean until the code below overwrites them.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.xkhxk_list_view_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the click listeners below capture this row's bean. getItem and this
        // call throw if position is outside 0..size-1.
        final XkhxkXxBean bean = items.get(position);
        holder.mXkhxkTextKcmc.setText(bean.getKcmc());
        holder.mXkhxkTextXf.setText(bean.getXf());
        holder.mXkhxkTextZxs.setText(bean.getZxs());
        holder.mXkhxkTextLb.setText(bean.getLb());
        holder.mXkhxkTextKkxq.setText(bean.getKkxq());
        holder.mXkhxkTextXkh.setText(bean.getXkh());
        holder.mXkhxkTextRkjs.setText(bean.getRkjsxm());
        holder.mXkhxkTextXkfs.setText(bean.getXkfs());
        holder.mXkhxkTextXkzt.setText(bean.getXkzt());
        holder.mXkhxkTextBz.setText(bean.getBz());
        holder.mXkhxkTextTrxkb.setText(bean.getTrxkb());

        // A code of "0" shows the label for not buying a textbook and "1" shows the label for
        // buying one. A null or any other value clears the text, so a reused row never shows the
        // previous bean's label.
        if (bean.getSfgmjc()!=null&&bean.getSfgmjc().equals("0")){
            holder.mXkhxkTextGmjc.setText("不购买教材");
        } else if(bean.getSfgmjc()!=null&&bean.getSfgmjc().equals("1")){
            holder.mXkhxkTextGmjc.setText("购买教材");
        }else {
            holder.mXkhxkTextGmjc.setText("");
        }

        // Follows the same three-way mapping for the class-adjustment flag: "0" means not allowed,
        // "1" means allowed, and anything else shows empty text.
        if (bean.getSfskbtj()!=null&&bean.getSfskbtj().equals("0")){
            holder.mXkhxkTextSkbtj.setText("不允许上课班调剂");
        } else if(bean.getSfskbtj()!=null&&bean.getSfskbtj().equals("1")){
            holder.mXkhxkTextSkbtj.setText("允许上课班调剂");
        }else {
            holder.mXkhxkTextSkbtj.setText("");
        }

        if (bean.getSfcx()!=null&&bean.getSfcx().equals("0")){
            // These labels start with a full-width space, unlike the other mapped labels.
            holder.mXkhxkTextSfcx.setText("　非重修");
        } else if(bean.getSfcx()!=null&&bean.getSfcx().equals("1")){
            holder.mXkhxkTextSfcx.setText("　重修");
        }else {
            holder.mXkhxkTextSfcx.setText("");
        }

        // Delete/modify buttons are only active when operating is enabled and the selection state allows it
        if (bean.getXkzt()!=null &&operateFlag.equals("1") && (bean.getXkzt().equals("未处理")|bean.getXkzt().equals("未选中")|bean.getXkzt().equals("预选中"))){
            holder.mXkhxkTextSc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDelete(bean);
                }
            });
            holder.mXkhxkTextXg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onModify(bean);
                }
            });
            holder.mXkhxkTextXg.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
            holder.mXkhxkTextSc.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
        }else{
            // Empty listeners replace any that a reused row held, so a disabled button cannot fire
            // onDelete or onModify for a bean shown earlier in that row.
            holder.mXkhxkTextSc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            holder.mXkhxkTextXg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            holder.mXkhxkTextXg.setBackground(DrawableUtil.getDrawable(context, R.drawable.gary_btn_radius));
            holder.mXkhxkTextSc.setBackground(DrawableUtil.getDrawable(context, R.drawable.gary_btn_radius));
        }


        // The teacher and course-name clicks are set for every row, whatever operateFlag or the
        // status is.
        holder.mXkhxkTextRkjs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTeacherClick(bean);
            }
        });

        holder.mXkhxkTextKcmc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCourseClick(bean);
            }
        });

        return convertView;
    }

    /**
     * Holds the row's views, so getView avoids repeated lookups on reused rows.
     */
    static class ViewHolder {
        @Bind(R.id.xkhxk_text_kcmc)
        TextView mXkhxkTextKcmc;
        @Bind(R.id.xkhxk_text_xf)
        TextView mXkhxkTextXf;
        @Bind(R.id.xkhxk_text_sfcx)
        TextView mXkhxkTextSfcx;
        @Bind(R.id.xkhxk_text_zxs)
        TextView mXkhxkTextZxs;
        @Bind(R.id.gregory_text_evaluation_mode_textview)
        TextView mGregoryTextEvaluationModeTextview;
        @Bind(R.id.xkhxk_text_lb)
        TextView mXkhxkTextLb;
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
        @Bind(R.id.xkhxk_text_sc)
        TextView mXkhxkTextSc;
        @Bind(R.id.xkhxk_text_xg)
        TextView mXkhxkTextXg;

        /**
         * Fills every annotated field from the inflated row, and fails if the layout lacks one of
         * the ids.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only stores the flag. Rows already on screen keep their button state until getView runs for
     * them again, for example after addItems, clearItems or notifyDataSetChanged.
     */
    public void setOperateFlag(String operateFlag) {
        this.operateFlag = operateFlag;
    }

    /**
     * The adapter calls these methods on the listener passed to its constructor without checking
     * it for null, so a click throws when that listener is null.
     */
    public interface XkhxkItemListener {

        void onDelete(XkhxkXxBean bean);

        void onModify(XkhxkXxBean bean);

        void onCourseClick(XkhxkXxBean bean);

        void onTeacherClick(XkhxkXxBean bean);

    }
}
