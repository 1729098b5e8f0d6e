/*
 * Backs a list of per-student attendance rows. Each row shows a name, a student number, counts for
 * six kinds of absence and an attendance rate computed against a total that the caller supplies.
 * Callers set the total with setTotalCount, load rows with setData and may register an
 * ItemClickListener. getView binds each JskqXsBean to a recycled row through ViewHolder, which
 * remembers the layout's default texts and name colors so that a reused row is reset before the
 * item's values are written.
 */
package com.dorlalia.activity_kb_common.ui.activity.skqd.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.JskqXsBean;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;

public class KqcxXsAdapter extends BaseAdapter {

    private Context context;
    private List<JskqXsBean> items;
    /**
     * This is the denominator of the attendance rate. It starts at 0, so setTotalCount must get a
     * nonzero value before any row is drawn, or getView's integer division throws
     * ArithmeticException.
     */
    private int totalCount = 0;

    public KqcxXsAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * Copies the given elements into the adapter's own list, replacing the earlier rows, then asks
     * the list to redraw.
     */
    public void setData(List<JskqXsBean> list) {
        items.clear();
        items.addAll(list);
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
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A row is inflated only when there is no view to recycle, and the holder is stored in the
        // view's tag so later binds reuse it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_kqtj, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final JskqXsBean bean = items.get(position);
        holder.mAdapterKqtjXm.setText(bean.getXm());
        // Gender codes 0 and 1 pick the two gender colors. Any other code restores the default
        // colors saved by the holder, which matters when a recycled row still has a gender color.
        if(bean.getXb().equals("0")){
            holder.mAdapterKqtjXm.setTextColor(ColorUtil.getColor(context,R.color.generay_male));
        }else if(bean.getXb().equals("1")){
            holder.mAdapterKqtjXm.setTextColor(ColorUtil.getColor(context,R.color.generay_female));
        }else{
            holder.mAdapterKqtjXm.setTextColor(holder.xmColors);
        }
        holder.mAdapterKqtjXh.setText(bean.getXh());
        // The six count columns are reset to the layout defaults first, so a value from the row's
        // previous item does not linger when this item has no record of that kind.
        holder.mAdapterKqtjSj.setText(holder.sjText);
        holder.mAdapterKqtjBj.setText(holder.bjText);
        holder.mAdapterKqtjCd.setText(holder.cdText);
        holder.mAdapterKqtjZt.setText(holder.ztText);
        holder.mAdapterKqtjQq.setText(holder.qqText);
        holder.adapter_kqtj_gj.setText(holder.gjText);

        if (bean.getKqycxx() != null && bean.getKqycxx().size() > 0) {
            // Each anomaly record is matched by its type label, and a non-null count text goes
            // into the matching column. Unknown labels are skipped, and a later record of the same
            // type overwrites an earlier one.
            for (JskqXsBean.KqycxxBean kqycxxBean : bean.getKqycxx()) {
                switch (kqycxxBean.getYclx()) {
                    case "事假":
                        if (kqycxxBean.getYccs() != null && kqycxxBean.getYccs().length() >= 0) {
                            holder.mAdapterKqtjSj.setText(kqycxxBean.getYccs());
                        }
                        break;
                    case "病假":
                        if (kqycxxBean.getYccs() != null && kqycxxBean.getYccs().length() >= 0) {
                            holder.mAdapterKqtjBj.setText(kqycxxBean.getYccs());
                        }
                        break;
                    case "迟到":
                        if (kqycxxBean.getYccs() != null && kqycxxBean.getYccs().length() >= 0) {
                            holder.mAdapterKqtjCd.setText(kqycxxBean.getYccs());
                        }
                        break;
                    case "早退":
                        if (kqycxxBean.getYccs() != null && kqycxxBean.getYccs().length() >= 0) {
                            holder.mAdapterKqtjZt.setText(kqycxxBean.getYccs());
                        }
                        break;
                    case "缺勤":
                        if (kqycxxBean.getYccs() != null && kqycxxBean.getYccs().length() >= 0) {
                            holder.mAdapterKqtjQq.setText(kqycxxBean.getYccs());
                        }
                        break;
                    case "公假":
                        if (kqycxxBean.getYccs() != null && kqycxxBean.getYccs().length() >= 0) {
                            holder.adapter_kqtj_gj.setText(kqycxxBean.getYccs());
                        }
                        break;

                }
            }

        }


        // 出勤率，四舍五入到整数百分比
        int w = (totalCount - bean.getYccs()) * 1000 / totalCount / 10 + ((totalCount - bean.getYccs()) * 1000 / totalCount % 10 > 4 ? 1 : 0);

        // The rate uses integer math: the present share is scaled to tenths of a percent, divided
        // by 10, and rounded up when the dropped digit is 5 or more. With a total of 30 and 4
        // absences, 26 * 1000 / 30 = 866, which gives 86 plus 1, so 87%.
        holder.mAdapterKqtjCql.setText(w + "%");

        // Exactly 100 gets one color, above 50 another, and 50 or less a third.
        if (w == 100) {
            holder.mAdapterKqtjCql.setTextColor(Color.parseColor("#00cd50"));
        } else if (w > 50) {
            holder.mAdapterKqtjCql.setTextColor(Color.parseColor("#ff7e00"));
        } else {
            holder.mAdapterKqtjCql.setTextColor(Color.parseColor("#fe552e"));
        }


        // The listener is replaced on every bind so a recycled view reports its current position.
        // The field is read at click time, so a listener set later still takes effect.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

        return convertView;
    }

    /**
     * This only stores the value; rows already shown keep their old rate until the list redraws.
     */
    public void setTotalCount(int sum_jc) {
        this.totalCount = sum_jc;
    }

    static class ViewHolder {
        @Bind(R.id.adapter_kqtj_xm)
        TextView mAdapterKqtjXm;
        @Bind(R.id.adapter_kqtj_xh)
        TextView mAdapterKqtjXh;
        @Bind(R.id.adapter_kqtj_sj)
        TextView mAdapterKqtjSj;
        @Bind(R.id.adapter_kqtj_bj)
        TextView mAdapterKqtjBj;
        @Bind(R.id.adapter_kqtj_cd)
        TextView mAdapterKqtjCd;
        @Bind(R.id.adapter_kqtj_zt)
        TextView mAdapterKqtjZt;
        @Bind(R.id.adapter_kqtj_qq)
        TextView mAdapterKqtjQq;
        @Bind(R.id.adapter_kqtj_cql)
        TextView mAdapterKqtjCql;
        @Bind(R.id.adapter_kqtj_gj)
        TextView adapter_kqtj_gj;

        ColorStateList xmColors;
        CharSequence sjText, bjText, cdText, ztText, qqText, gjText;

        /**
         * Binds the annotated fields, then records the inflated layout's name colors and count
         * texts before any item overwrites them; getView restores these on every bind.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            xmColors = mAdapterKqtjXm.getTextColors();
            sjText = mAdapterKqtjSj.getText();
            bjText = mAdapterKqtjBj.getText();
            cdText = mAdapterKqtjCd.getText();
            ztText = mAdapterKqtjZt.getText();
            qqText = mAdapterKqtjQq.getText();
            gjText = adapter_kqtj_gj.getText();
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
