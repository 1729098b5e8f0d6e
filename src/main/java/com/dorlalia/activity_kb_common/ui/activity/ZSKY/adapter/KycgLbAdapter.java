/*
 * Renders KycgLbBean items as list rows that show up to six title and value pairs, a review status
 * and an optional review comment. The pairs' labels and data depend on the item's cgxs code: a
 * work, a journal paper, a conference paper, a patent, an appraised result or another kind of
 * result. replaceItems copies in a new list and asks the list view to redraw. getView then
 * inflates a new row or reuses a recycled one through its tagged ViewHolder, whose fields
 * ButterKnife fills. A row click goes to the one listener set through setItemClickListener, which
 * is read at click time, so it may be set after rows exist.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSKY.adapter;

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
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.KycgLbBean;

import java.util.ArrayList;
import java.util.List;

public class KycgLbAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The adapter owns this list, and replaceItems copies elements into it, so later changes to
     * the caller's list appear only after another replaceItems call.
     */
    private List<KycgLbBean> items;
    private KycgLbAdapter.OnKycgItemClickListener listener;

    public KycgLbAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Clears the list before copying, so an empty argument empties the adapter; the argument must
     * not be null.
     */
    public void replaceItems(List<KycgLbBean> items) {
        this.items.clear();
        this.items.addAll(items);
        // Makes the attached list view call getCount and getView again; without it the screen
        // keeps showing the old rows.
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
        // Every row reports id 0, so rows must be told apart by position or through getItem.
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KycgLbAdapter.ViewHolder holder;
        // A null convertView means no row is available for reuse: inflate one and keep its holder
        // in the tag. Otherwise, reuse the holder stored earlier.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_kycg_lb, null);
            holder = new KycgLbAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (KycgLbAdapter.ViewHolder) convertView.getTag();
        }

        // Final, so the click listener set up below refers to this position's bean. Each call sets
        // a new listener, so a recycled row never keeps its previous item.
        final KycgLbBean item = items.get(position);

        // Reset first because a recycled row may have come from a patent item that showed the
        // sixth pair.
        holder.mKycgLayout6.setVisibility(View.GONE);
        // cgxs must not be null. Trimming lets " 4 " match case "4". A code with no case, such as
        // "7", matches nothing, so the titles and values keep what the recycled row last showed,
        // or the layout's defaults for a new row.
        String cgxs = item.getCgxs().trim();

        switch (cgxs) {
            // Each case sets titles 1 to 5, a fixed form label as value 2, and values 1, 3, 4 and
            // 5 from the getters for that form.
            case "1"://著作
                holder.mKycgLayout6.setVisibility(View.GONE);
                holder.mKycgPart2TextTitle1.setText("著作名称");
                holder.mKycgPart2TextTitle2.setText("成果形式");
                holder.mKycgPart2TextTitle3.setText("著作类型");
                holder.mKycgPart2TextTitle4.setText("出版社");
                holder.mKycgPart2TextTitle5.setText("出版年月");
                holder.mKycgPart2TextValue1.setText(item.getMc());
                holder.mKycgPart2TextValue2.setText("著作");
                holder.mKycgPart2TextValue3.setText(item.getZzlx());
                holder.mKycgPart2TextValue4.setText(item.getCbs());
                holder.mKycgPart2TextValue5.setText(item.getCbny());
                break;
            case "2"://期刊论文
                holder.mKycgLayout6.setVisibility(View.GONE);
                holder.mKycgPart2TextTitle1.setText("论文名称");
                holder.mKycgPart2TextTitle2.setText("成果形式");
                holder.mKycgPart2TextTitle3.setText("刊物级别");
                holder.mKycgPart2TextTitle4.setText("发表刊物");
                holder.mKycgPart2TextTitle5.setText("发表年月");
                holder.mKycgPart2TextValue1.setText(item.getMc());
                holder.mKycgPart2TextValue2.setText("刊物论文");
                holder.mKycgPart2TextValue3.setText(item.getKwjb());
                holder.mKycgPart2TextValue4.setText(item.getFbkw());
                holder.mKycgPart2TextValue5.setText(item.getFbny());
                break;
            case "3"://会议论文
                holder.mKycgLayout6.setVisibility(View.GONE);
                holder.mKycgPart2TextTitle1.setText("论文名称");
                holder.mKycgPart2TextTitle2.setText("成果形式");
                holder.mKycgPart2TextTitle3.setText("论文形式");
                holder.mKycgPart2TextTitle4.setText("会议名称");
                holder.mKycgPart2TextTitle5.setText("会议日期");
                holder.mKycgPart2TextValue1.setText(item.getMc());
                holder.mKycgPart2TextValue2.setText("会议论文");
                holder.mKycgPart2TextValue3.setText(item.getLwxs());
                holder.mKycgPart2TextValue4.setText(item.getHymc());
                holder.mKycgPart2TextValue5.setText(item.getHyrq());
                break;
            case "4"://专利
                // The patent case alone shows and fills the sixth pair. Other cases leave stale
                // text in title6 and value6, but that row is hidden.
                holder.mKycgLayout6.setVisibility(View.VISIBLE);
                holder.mKycgPart2TextTitle1.setText("专利名称");
                holder.mKycgPart2TextTitle2.setText("成果形式");
                holder.mKycgPart2TextTitle3.setText("专利号");
                holder.mKycgPart2TextTitle4.setText("专利类型");
                holder.mKycgPart2TextTitle5.setText("申请日期");
                holder.mKycgPart2TextTitle6.setText("授权日期");
                holder.mKycgPart2TextValue1.setText(item.getMc());
                holder.mKycgPart2TextValue2.setText("专利情况");
                holder.mKycgPart2TextValue3.setText(item.getZlh());
                holder.mKycgPart2TextValue4.setText(item.getZllx());
                holder.mKycgPart2TextValue5.setText(item.getSqrq());
                // Joins the two dates with "-". If getSqrqq is "A" and getSqrqz is "B", the row
                // shows "A-B". A null getter shows as "null" because of string concatenation.
                holder.mKycgPart2TextValue6.setText(item.getSqrqq() + "-" + item.getSqrqz());
                break;
            case "5"://鉴定成果
                holder.mKycgLayout6.setVisibility(View.GONE);
                holder.mKycgPart2TextTitle1.setText("成果名称");
                holder.mKycgPart2TextTitle2.setText("成果形式");
                holder.mKycgPart2TextTitle3.setText("鉴定结论");
                holder.mKycgPart2TextTitle4.setText("鉴定单位");
                holder.mKycgPart2TextTitle5.setText("鉴定日期");
                holder.mKycgPart2TextValue1.setText(item.getMc());
                holder.mKycgPart2TextValue2.setText("鉴定成果");
                holder.mKycgPart2TextValue3.setText(item.getJdjl());
                holder.mKycgPart2TextValue4.setText(item.getJddw());
                holder.mKycgPart2TextValue5.setText(item.getJdrq());
                break;
            case "6"://其他成果
                holder.mKycgLayout6.setVisibility(View.GONE);
                holder.mKycgPart2TextTitle1.setText("成果名称");
                holder.mKycgPart2TextTitle2.setText("成果形式");
                holder.mKycgPart2TextTitle3.setText("获得日期");
                holder.mKycgPart2TextTitle4.setText("字数(千)");
                holder.mKycgPart2TextTitle5.setText("成果获得者");
                holder.mKycgPart2TextValue1.setText(item.getMc());
                holder.mKycgPart2TextValue2.setText("其他成果");
                holder.mKycgPart2TextValue3.setText(item.getHdrq());
                holder.mKycgPart2TextValue4.setText(item.getZs());
                holder.mKycgPart2TextValue5.setText(item.getCghdz());
                break;
        }

        // The status text changes only for a non-blank shzt of "0" to "4": pending, department
        // passed, department rejected, school passed or school rejected. A blank or unknown code
        // leaves the text from the recycled row.
        if (item.getShzt() != null && item.getShzt().trim().length() > 0) {
            String shzt = item.getShzt().trim();
            switch (shzt) {
                case "0":
                    holder.mKycgTextShzt.setText("待审核");
                    break;
                case "1":
                    holder.mKycgTextShzt.setText("部门通过");
                    break;
                case "2":
                    holder.mKycgTextShzt.setText("部门未通过");
                    break;
                case "3":
                    holder.mKycgTextShzt.setText("学校通过");
                    break;
                case "4":
                    holder.mKycgTextShzt.setText("学校未通过");
                    break;
            }
        }

        // Blank is checked after trimming, but the untrimmed text is shown. Both branches set
        // visibility, so a recycled row never keeps the previous item's comment.
        if (item.getShyj() != null && item.getShyj().trim().length() > 0) {
            holder.mKycgTextShyj.setText(item.getShyj());
            holder.mKycgTextShyj.setVisibility(View.VISIBLE);
        } else {
            holder.mKycgTextShyj.setVisibility(View.GONE);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so a null listener drops the click,
                // and a later setItemClickListener affects rows already on screen.
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
        return convertView;
    }

    public interface OnKycgItemClickListener {
        void onItemClick(KycgLbBean item);
    }

    /**
     * Holds one listener and replaces any earlier one; passing null stops click delivery.
     */
    public void setItemClickListener(KycgLbAdapter.OnKycgItemClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder {
        @Bind(R.id.kycg_part2_text_title1)
        TextView mKycgPart2TextTitle1;
        @Bind(R.id.kycg_part2_text_value1)
        TextView mKycgPart2TextValue1;

        @Bind(R.id.kycg_part2_text_title2)
        TextView mKycgPart2TextTitle2;
        @Bind(R.id.kycg_part2_text_value2)
        TextView mKycgPart2TextValue2;

        @Bind(R.id.kycg_part2_text_title3)
        TextView mKycgPart2TextTitle3;
        @Bind(R.id.kycg_part2_text_value3)
        TextView mKycgPart2TextValue3;
        @Bind(R.id.kycg_part2_layout1)
        LinearLayout mKycgLayout1;

        @Bind(R.id.kycg_part2_text_title4)
        TextView mKycgPart2TextTitle4;
        @Bind(R.id.kycg_part2_text_value4)
        TextView mKycgPart2TextValue4;

        @Bind(R.id.kycg_part2_text_title5)
        TextView mKycgPart2TextTitle5;
        @Bind(R.id.kycg_part2_text_title6)
        TextView mKycgPart2TextTitle6;

        @Bind(R.id.kycg_part2_text_value5)
        TextView mKycgPart2TextValue5;
        @Bind(R.id.kycg_part2_text_value6)
        TextView mKycgPart2TextValue6;
        /**
         * Holds the sixth title and value pair; getView shows it only for cgxs "4".
         */
        @Bind(R.id.kycg_part2_layout6)
        LinearLayout mKycgLayout6;

        @Bind(R.id.kycg_layout_part2)
        LinearLayout mKycgLayoutPart2;
        @Bind(R.id.kycg_text_shzt)
        TextView mKycgTextShzt;
        @Bind(R.id.kycg_text_shyj)
        TextView mKycgTextShyj;
        @Bind(R.id.kycg_layout_date)
        LinearLayout mKycgLayoutDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
