/*
 * Backs a list of leave records with action buttons, with every row inflated from the single
 * layout adapter_qjjl_wtj. getView fills in the type, reason, date range and last update time from
 * each QjlbBean, hides the optional sections, then reveals sections and wires buttons according to
 * layoutType. Modes "0" and "1" show only button_ck; mode "2" also shows the review result from
 * zt, the xjzt state with its texts, and button_xj. Clicks go to the ButtonClickListener from the
 * constructor: button_ck calls onQjlbClick and button_xj calls onXjClick.
 */
package com.dorlalia.activity_kb_common.ui.activity.xsqj_new.adapter;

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
import com.dorlalia.activity_kb_common.bean.xsqj.bean.QjlbBean;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;

public class QjjlNewBAdapter extends BaseAdapter {
    private List<QjlbBean> items;
    private Context context;
    private LayoutInflater inflater;
    private ButtonClickListener buttonClickListener;
    /**
     * Read on every getView call: "0" and "1" show only button_ck, "2" adds the review sections,
     * and any other value wires no buttons. Unlike in QjjlNewAdapter, it does not change which
     * layout is inflated.
     */
    private String layoutType = "0";

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public QjjlNewBAdapter(Context context,
                           ButtonClickListener buttonClickListener) {
        this.context = context;
        this.buttonClickListener = buttonClickListener;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * A null list is ignored instead of clearing the rows. The records are copied into the
     * internal list, so later changes to the caller's list are not seen until setItems runs again.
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
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers cannot tell rows apart by id.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A single layout serves every mode, so a changed layoutType applies to recycled rows too
        // on the next getView call.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.adapter_qjjl_wtj,
                    parent, false);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final QjlbBean bean = items.get(position);
        // Same mapping as in QjjlNewAdapter: "0", "1" and "2" give personal, sick and official
        // leave, and anything else gives empty text.
        if (bean.getQjlx() != null && bean.getQjlx().equals("0")) {
            holder.mAdapterQjjlLx.setText("事假");
        } else if (bean.getQjlx() != null && bean.getQjlx().equals("1")) {
            holder.mAdapterQjjlLx.setText("病假");
        } else if (bean.getQjlx() != null && bean.getQjlx().equals("2")) {
            holder.mAdapterQjjlLx.setText("公假");
        } else {
            holder.mAdapterQjjlLx.setText("");
        }


        holder.mAdapterQjjlQjsy.setText(bean.getQjsy());
        // The date range follows the same rules as in QjjlNewAdapter: type "3" needs a start value
        // of at least 10 characters, and the range branch needs non-null qjkssj and qjjssj.
        if (bean.getDjlx() != null && bean.getDjlx().equals("3")) {
            holder.mAdapterQjjlSjqd.setText(bean.getQjksrq().trim()
                    .substring(0, 10)
                    + " "
                    + bean.getJc() + "节");
        } else if (bean.getQjksrq() != null && bean.getQjksrq().length() > 0
                && bean.getQjjsrq() != null && bean.getQjjsrq().length() > 0) {
            if (bean.getQjksrq().trim().length() > 10) {
                holder.mAdapterQjjlSjqd.setText(bean.getQjksrq().trim()
                        .substring(0, 10)
                        + (bean.getQjkssj().equals("0") ? "上午" : "下午")
                        + "~"
                        + bean.getQjjsrq().trim().substring(0, 10)
                        + (bean.getQjjssj().equals("0") ? "上午" : "下午"));
            } else {
                holder.mAdapterQjjlSjqd.setText(bean.getQjksrq()
                        + (bean.getQjkssj().equals("0") ? "上午" : "下午")
                        + "~" + bean.getQjjsrq()
                        + (bean.getQjjssj().equals("0") ? "上午" : "下午"));
            }
        } else {
            holder.mAdapterQjjlSjqd.setText("");
        }

        // show at most the first 16 characters of the last update time
        if (bean.getLastupdatetime() != null && bean.getLastupdatetime().length() > 16) {
            // A 19-character value in the form "yyyy-MM-dd HH:mm:ss" keeps its first 16
            // characters, "yyyy-MM-dd HH:mm"; shorter or null values are passed through as they
            // are.
            holder.mAdapterQjjlLasttime.setText(bean.getLastupdatetime().substring(0, 16));
        } else {
            holder.mAdapterQjjlLasttime.setText(bean.getLastupdatetime());
        }


        // The optional sections and button_xj are hidden first because rows are recycled. Each
        // mode below then turns on only what it needs, so a row does not keep sections shown for
        // the record it held before.
        holder.mAdapterQjjlFj.setVisibility(View.GONE);

        holder.layout_qjshyj.setVisibility(View.GONE);
        holder.layout_qjshzt.setVisibility(View.GONE);
        holder.layout_xjzt.setVisibility(View.GONE);
        holder.button_xj.setVisibility(View.GONE);
        holder.layout_xjyj.setVisibility(View.GONE);
        // Modes "0" and "1" behave the same: only the view button, wired to onQjlbClick.
        if (layoutType.equals("0")) {

            holder.button_ck.setVisibility(View.VISIBLE);

            holder.button_ck.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    buttonClickListener.onQjlbClick(bean);
                }
            });

        } else if (layoutType.equals("1")) {
            holder.button_ck.setVisibility(View.VISIBLE);

            holder.button_ck.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    buttonClickListener.onQjlbClick(bean);
                }
            });
        } else if (layoutType.equals("2")) {

            // In mode "2" the review-result block is always shown, and the xjzt block only when
            // xjzt is non-null.
            holder.button_ck.setVisibility(View.VISIBLE);
            holder.layout_qjshzt.setVisibility(View.VISIBLE);
            if (bean.getXjzt() != null) {
                holder.layout_xjzt.setVisibility(View.VISIBLE);
                // xjzt "0" and "1" show their state text without button_xj, and "2" shows red text
                // and reveals button_xj. Any other non-null code hides the xjzt block but still
                // reveals button_xj.
                if (bean.getXjzt().equals("0")) {
                    holder.text_xjzt.setText("待审核");
                    holder.text_xjzt.setTextColor(ColorUtil.getColor(context,
                            R.color.textbtcol));
                } else if (bean.getXjzt().equals("1")) {
                    holder.text_xjzt.setText("通过");
                    holder.text_xjzt.setTextColor(ColorUtil.getColor(context,
                            R.color.textbtcol));
                } else if (bean.getXjzt().equals("2")) {
                    holder.text_xjzt.setText("不通过");
                    holder.text_xjzt.setTextColor(ColorUtil.getColor(context,
                            R.color.red_fzs));
                    holder.button_xj.setVisibility(View.VISIBLE);
                }else{
                    holder.button_xj.setVisibility(View.VISIBLE);
                    holder.layout_xjzt.setVisibility(View.GONE);
                }

                // The xjshsm opinion row appears only for non-null, non-empty text, and only when
                // xjzt is non-null.
                if (bean.getXjshsm() != null && !bean.getXjshsm().isEmpty()){
                    holder.text_xjyj.setTextColor(ColorUtil.getColor(context,
                            R.color.red_fzs));
                    holder.text_xjyj.setText(bean.getXjshsm());
                    holder.layout_xjyj.setVisibility(View.VISIBLE);
                }

            }

            // getZt() is called without a null check, so mode "2" requires a non-null zt. Status
            // "2" shows 通过 (passed) and, when present, the thyy opinion.
            if (bean.getZt().equals("2")) {
                holder.text_qjshzt.setText("通过");
                holder.text_qjshzt.setTextColor(ColorUtil.getColor(context,
                        R.color.textbtcol));

                if (bean.getThyy() != null && !bean.getThyy().isEmpty()){
                    holder.text_qjshyj.setText(bean.getThyy());
                    holder.text_qjshyj.setTextColor(ColorUtil.getColor(context,
                            R.color.red_fzs));
                    holder.layout_qjshyj.setVisibility(View.VISIBLE);
                }


            } else if (bean.getZt().equals("9")) {
                holder.text_qjshzt.setText("不通过");
                holder.text_qjshzt.setTextColor(ColorUtil.getColor(context,
                        R.color.red_fzs));
                if (bean.getThyy() != null && !bean.getThyy().isEmpty()){
                    holder.text_qjshyj.setText(bean.getThyy());
                    holder.text_qjshyj.setTextColor(ColorUtil.getColor(context,
                            R.color.red_fzs));
                    holder.layout_qjshyj.setVisibility(View.VISIBLE);
                }
                holder.button_xj.setVisibility(View.GONE);
            }


            // The listener on button_ck is set again on every bind, so it calls onQjlbClick with
            // the record the row shows now, as in the other modes.
            holder.button_ck.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    buttonClickListener.onQjlbClick(bean);
                }
            });

            // button_xj gets a listener only in mode "2", and it receives clicks only while it is
            // visible.
            holder.button_xj.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    buttonClickListener.onXjClick(bean);
                }
            });

        }


        return convertView;
    }

    /**
     * Holds the seventeen views of one adapter_qjjl_wtj row; button_xj and button_ck are bound as
     * TextView.
     */
    static class ViewHolder {
        @Bind(R.id.adapter_qjjl_xm)
        TextView mAdapterQjjlXm;
        @Bind(R.id.adapter_qjjl_lx)
        TextView mAdapterQjjlLx;
        @Bind(R.id.adapter_qjjl_sjqd)
        TextView mAdapterQjjlSjqd;
        @Bind(R.id.adapter_qjjl_zt)
        TextView mAdapterQjjlZt;
        @Bind(R.id.adapter_qjjl_fj)
        TextView mAdapterQjjlFj;
        @Bind(R.id.adapter_qjjl_qjsy)
        TextView mAdapterQjjlQjsy;
        @Bind(R.id.adapter_qjjl_lasttime)
        TextView mAdapterQjjlLasttime;
        @Bind(R.id.button_xj)
        TextView button_xj;
        @Bind(R.id.button_ck)
        TextView button_ck;
        @Bind(R.id.layout_qjshzt)
        LinearLayout layout_qjshzt;
        @Bind(R.id.text_qjshzt)
        TextView text_qjshzt;
        @Bind(R.id.text_xjzt)
        TextView text_xjzt;
        @Bind(R.id.text_xjyj)
        TextView text_xjyj;
        @Bind(R.id.text_qjshyj)
        TextView text_qjshyj;
        @Bind(R.id.layout_xjzt)
        LinearLayout layout_xjzt;
        @Bind(R.id.layout_xjyj)
        LinearLayout layout_xjyj;
        @Bind(R.id.layout_qjshyj)
        LinearLayout layout_qjshyj;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the record of the row whose button was tapped: onQjlbClick for button_ck and
     * onXjClick for button_xj.
     */
    public interface ButtonClickListener {
        void onQjlbClick(QjlbBean bean);

        void onXjClick(QjlbBean bean);
    }
}
