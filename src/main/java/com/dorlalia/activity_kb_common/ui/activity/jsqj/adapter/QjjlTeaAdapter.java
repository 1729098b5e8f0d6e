/*
 * Backs a list of teacher leave records: setData or clearData replace the rows and refresh the
 * list, and getView fills one row from one record. getView turns the record's codes into labels:
 * the leave type into a type name, the submission status into a label, colour and visibility, and
 * the date and half-day or period fields into one period text. The holder made for each newly
 * inflated row is kept as its tag, so recycled rows skip the view lookups. A row click hands that
 * row's record to the listener given to the constructor.
 */
package com.dorlalia.activity_kb_common.ui.activity.jsqj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.xsqj.bean.TeaQjBeanGb;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;

//教师请假记录适配器
public class QjjlTeaAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<TeaQjBeanGb> items;
    /**
     * Called with the clicked row's record and used without a null check, so it must be set before
     * any row can be clicked.
     */
    private OnItemClickListener listener;
    private String selectedType = "0";

    /**
     * The list starts empty, so getCount is 0 until setData is called. The inflater is taken once
     * from the given context and reused for every row.
     */
    public QjjlTeaAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the rows are replaced by a copy,
     * so later changes to the caller's list show only after another setData call.
     */
    public void setData(List<TeaQjBeanGb> jrkqBeans) {

        if (jrkqBeans != null) {
            items.clear();
            items.addAll(jrkqBeans);
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike setData(null), which leaves the rows alone, this empties the list and refreshes it.
     */
    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Reads the backing list directly, so a position outside 0..getCount()-1 throws
        // IndexOutOfBoundsException.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // With false, the parent only supplies layout parameters and the list attaches the row
        // itself; the holder goes into the tag so a recycled row reuses the same lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_qjjl_tea_gb, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Final so the click listener below can capture this row's record.
        final TeaQjBeanGb teaQjBean = items.get(position);

        //设置请假类型，0-事假，1-病假，2-公假
        if (teaQjBean.getQjlx() != null && teaQjBean.getQjlx().equals("0")) {
            vh.mAdapterTextQjlx.setText("事假");
        } else if (teaQjBean.getQjlx() != null && teaQjBean.getQjlx().equals("1")) {
            vh.mAdapterTextQjlx.setText("病假");
        } else if (teaQjBean.getQjlx() != null && teaQjBean.getQjlx().equals("2")) {
            vh.mAdapterTextQjlx.setText("公假");
        } else {
            // A missing or unknown code clears the text, so a recycled row never keeps the
            // previous record's label.
            vh.mAdapterTextQjlx.setText("");
        }

        //设置提交状态 0-未提交，1-待确认，2-已确认，9-被退回
        if (teaQjBean.getZt() != null && teaQjBean.getZt().equals("0")) {
            vh.mAdapterTextTjzt.setText("未提交");
            vh.mAdapterTextTjzt.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
            vh.mAdapterTextTjzt.setVisibility(View.VISIBLE);
        } else if (teaQjBean.getZt() != null && teaQjBean.getZt().equals("1")) {
            vh.mAdapterTextTjzt.setText("待确认");
            vh.mAdapterTextTjzt.setTextColor(ColorUtil.getColor(context, R.color.generay_prominent));
            vh.mAdapterTextTjzt.setVisibility(View.VISIBLE);
        } else if (teaQjBean.getZt() != null && teaQjBean.getZt().equals("2")) {
            vh.mAdapterTextTjzt.setText("已确认");
            vh.mAdapterTextTjzt.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
            // A confirmed record hides the status label, although its text and colour are still
            // set.
            vh.mAdapterTextTjzt.setVisibility(View.GONE);
        } else if (teaQjBean.getZt() != null && teaQjBean.getZt().equals("9")) {
            vh.mAdapterTextTjzt.setText("被退回");
            vh.mAdapterTextTjzt.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
            vh.mAdapterTextTjzt.setVisibility(View.VISIBLE);
        }

        //请假事由
        vh.mAdapterTextQjsy.setText(teaQjBean.getQjsy());

        //请假时间
        if (teaQjBean.getQjksrq() != null && teaQjBean.getQjksrq().length() > 0
                && teaQjBean.getQjjsrq() != null && teaQjBean.getQjjsrq().length() > 0) {

            // A trimmed start value longer than 10 characters keeps only its first 10, dropping
            // whatever follows; a shorter one is used whole, and in that branch the end value is
            // used whole too.
            if (teaQjBean.getQjksrq().trim().length() > 10) {
                //djlx为4时按上下午显示，否则按节次显示
                if (teaQjBean.getDjlx().equals("4")) {
                    // With djlx "4" the text is start + half-day + "~" + end + half-day; a
                    // half-day code of "0" gives 上午 and any other value gives 下午, so start "0" and
                    // end "1" give a morning-to-afternoon span.
                    vh.mAdapterTextQjsj.setText(teaQjBean.getQjksrq().trim().substring(0, 10) + (teaQjBean.getQjkssj().equals("0") ? "上午" : "下午") + "~" + teaQjBean.getQjjsrq().trim().substring(0, 10) + (teaQjBean.getQjjssj().equals("0") ? "上午" : "下午"));
                } else {
                    // Other djlx values show only the start date, a space and jc followed by 节;
                    // the end date is not shown.
                    vh.mAdapterTextQjsj.setText(teaQjBean.getQjksrq().trim().substring(0, 10) + " " + teaQjBean.getJc() + "节");
                }
            } else {
                if (teaQjBean.getDjlx().equals("4")) {
                    vh.mAdapterTextQjsj.setText(teaQjBean.getQjksrq() + (teaQjBean.getQjkssj().equals("0") ? "上午" : "下午") + "~" + teaQjBean.getQjjsrq() + (teaQjBean.getQjjssj().equals("0") ? "上午" : "下午"));
                } else {
                    vh.mAdapterTextQjsj.setText(teaQjBean.getQjksrq()  + " " + teaQjBean.getJc() + "节");
                }
            }
        } else {
            // Cleared when either date is null or empty, so both must be present for a period to
            // show.
            vh.mAdapterTextQjsj.setText("");
        }

        //请假人姓名
        if (teaQjBean.getLeavepersonname() != null && teaQjBean.getLeavepersonname().length() > 0) {
            vh.mAdapterTextQjxm.setVisibility(View.VISIBLE);
            vh.mAdapterTextQjxm.setText(teaQjBean.getLeavepersonname());
            vh.mAdapterTextQjxm.setTextColor(ColorUtil.getColor(context, R.color.generay_male));
        } else {
            vh.mAdapterTextQjxm.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, so a recycled row reports its current record and
        // not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick6(teaQjBean);
            }
        });

        return convertView;
    }

    public void setTabType(String selectedType) {
        this.selectedType = selectedType;
    }

    /**
     * Receives the record of the row that was clicked.
     */
    public interface OnItemClickListener {
        void onItemClick6(TeaQjBeanGb bean);
    }

    /**
     * Its fields are filled by ButterKnife.bind from the row view and stay tied to that view while
     * it is recycled.
     */
    static class ViewHolder {
        @Bind(R.id.adapter_text_qjlx)
        TextView mAdapterTextQjlx;
        @Bind(R.id.adapter_text_tjzt)
        TextView mAdapterTextTjzt;
        @Bind(R.id.adapter_text_qjsj)
        TextView mAdapterTextQjsj;
        @Bind(R.id.adapter_text_qjsy)
        TextView mAdapterTextQjsy;
        @Bind(R.id.adapter_text_qjxm)
        TextView mAdapterTextQjxm;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
