/*
 * Displays per-question answer results: each TmBean row is matched to the KtlxBean with the same
 * trimmed xtdm, and that bean supplies both per-option response counts and the row's summary
 * figures. setData replaces the question list and the result list together, and getView rebuilds
 * every option view and counter on each call, so recycled rows show no earlier state. Row taps,
 * option taps and taps on two of the counters go to the WtxqListener, each carrying the question's
 * xtdm or bean. A question with no matching KtlxBean shows zeros throughout.
 */
package com.dorlalia.activity_kb_common.ui.activity.ktlx.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.KtlxBean;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.RsBean;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.TmBean;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.XtxxBean;
import com.dorlalia.activity_kb_common.ui.activity.ktlx.option.TmxzOption;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;

public class WtxqAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<TmBean> tmList;
    /**
     * Result entries, looked up per row by xtdm instead of by position, so their order and count
     * need not match tmList.
     */
    private List<KtlxBean> ktlxList;
    private WtxqListener listener;
    //关键字
    private String keyword = "";

    //点击监听
    public interface WtxqListener {
        void onItemClick(TmBean info);

        void onDdrsClick(String xtdm);

        void onDcrsClick(String xtdm);

        void onOptionClick(String xtdm, String xxbh);
    }

    /**
     * Both lists are replaced only when tmList is non-null; ktlxList is copied with no null check
     * of its own.
     */
    public void setData(List<TmBean> tmList, List<KtlxBean> ktlxList) {
        if (tmList != null) {
            this.tmList.clear();
            this.tmList.addAll(tmList);
            this.ktlxList.clear();
            this.ktlxList.addAll(ktlxList);
            notifyDataSetChanged();
        }
    }

    public WtxqAdapter(Context context, WtxqListener listener) {
        super();
        this.context = context;
        this.listener = listener;
        this.tmList = new ArrayList<>();
        this.ktlxList = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    public void clear() {
        tmList.clear();
        ktlxList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tmList.size();
    }

    @Override
    public Object getItem(int position) {
        return tmList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_wtxq, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TmBean info = tmList.get(position);
        KtlxBean ktlxBean = null;
        // Takes the first entry whose trimmed xtdm equals the question's; ktlxBean stays null when
        // none matches.
        for (KtlxBean ktlxInfo : ktlxList) {
            if (ktlxInfo.getXtdm().trim().equals(info.getXtdm().trim())) {
                ktlxBean = ktlxInfo;
                break;
            }
        }
        // A blank tg is shown as a placeholder prompt, and the span logic below colours the
        // bracketed choice-type tag whose start shifts with the number's digit count, e.g.
        // position 9 gives "10、[…]" and span 3 to 7.
        String line = (position + 1) + "、[" + (info.getTx().equals("0") ? "单选" : "多选") + "]" + (info.getTg().trim().length() > 0 ? info.getTg() : "口述题干");
        SpannableString spannableString = new SpannableString(line);
        ForegroundColorSpan span = new ForegroundColorSpan(ColorUtil.getColor(context, R.color.theme_mint_blue));
        if (position + 1 < 10) {
            spannableString.setSpan(span, 2, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (position + 1 < 100) {
            spannableString.setSpan(span, 3, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(span, 4, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.mAdapterWtxqTg.setText(spannableString);
        List<XtxxBean> xtxxList = info.getXtxx();
        int count = xtxxList.size();
        holder.mAdapterWtxqXx.removeAllViews();
        // One counter per option, keyed by the option's xxbh and starting at zero, so options no
        // one chose still show "0人".
        List<RsBean> lst = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            lst.add(new RsBean(info.getXtxx().get(i).getXxbh(), 0));
        }
        // Each xxbhSet entry may name one option or several separated by commas, and every match
        // adds one to that option's counter. With entries "A", "A,B" and "C" over options A to D,
        // the counts come out A=2, B=1, C=1, D=0; a token repeated inside one entry counts each
        // time.
        if (ktlxBean != null) {
            for (int i = 0; i < ktlxBean.getXxbhSet().size(); i++) {
                for (RsBean rsBean : lst) {
                    if (ktlxBean.getXxbhSet().get(i).getXxbh() != null && ktlxBean.getXxbhSet().get(i).getXxbh().length() > 0) {
                        if (ktlxBean.getXxbhSet().get(i).getXxbh().contains(",")) {
                            String[] arrXxbh = ktlxBean.getXxbhSet().get(i).getXxbh().split(",");
                            for (String xxbh : arrXxbh) {
                                if (rsBean.getStrTag().trim().equals(xxbh.trim())) {
                                    rsBean.setCount(rsBean.getCount() + 1);
                                }
                            }
                        } else {
                            if (rsBean.getStrTag().trim().equals(ktlxBean.getXxbhSet().get(i).getXxbh().trim())) {
                                rsBean.setCount(rsBean.getCount() + 1);
                            }
                        }
                    }
                }
            }
        }
        for (int i = 0; i < count; i++) {
            final TmxzOption tmxzOption = new TmxzOption(context);
            tmxzOption.getOptionXh().setText(info.getXtxx().get(i).getXxbh());
            // Blank option text is shown as a placeholder, the same way the title handles a blank
            // tg.
            if (info.getXtxx().get(i).getXxnr().trim().length() > 0) {
                tmxzOption.getOptionText().setText(info.getXtxx().get(i).getXxnr());
            } else {
                tmxzOption.getOptionText().setText("口述选项");
            }
            // Only an sfzqda value of "1" marks the option as correct.
            if (info.getXtxx().get(i).getSfzqda().equals("1")) {
                tmxzOption.setIsXz(context);
            } else {
                tmxzOption.setNoXz(context);
            }
            // Every counter whose trimmed tag equals this option's xxbh is applied, so with
            // duplicate xxbh values the last matching counter sets the text.
            for (RsBean rsBean : lst) {
                if (rsBean.getStrTag().trim().equals(info.getXtxx().get(i).getXxbh().trim())) {
                    tmxzOption.setRs(rsBean.getCount() + "人");
                }
            }
            // Reports the option's xxbh as read from its label text at tap time, along with the
            // question's xtdm.
            tmxzOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onOptionClick(info.getXtdm(), tmxzOption.getOptionXh().getText().toString());
                }
            });
            holder.mAdapterWtxqXx.addView(tmxzOption);
        }
        if (ktlxBean != null) {
            if (ktlxBean.getOk() != null && ktlxBean.getOk().trim().length() > 0) {
                // ok and hj are shown as parsed integers; a blank or missing value shows "0人"
                // instead of being parsed.
                holder.mAdapterDdrs.setText(Integer.parseInt(ktlxBean.getOk()) + "人");
            } else {
                holder.mAdapterDdrs.setText("0人");
            }
            if (ktlxBean.getHj() != null && ktlxBean.getHj().trim().length() > 0) {
                holder.mAdapterDtrs.setText(Integer.parseInt(ktlxBean.getHj()) + "人");
            } else {
                holder.mAdapterDtrs.setText("0人");
            }
            if (ktlxBean.getOk() != null && ktlxBean.getOk().trim().length() > 0 && parseCount(ktlxBean.getHj()) != 0) {
                // The percentage is integer math with the remainder dropped: ok "7" and hj "9"
                // give 700 / 9 = 77, shown as "77%"; a zero or blank hj shows "0%" and skips the
                // division.
                holder.mAdapterZql.setText(Integer.parseInt(ktlxBean.getOk()) * 100 / parseCount(ktlxBean.getHj()) + "%");
            } else {
                holder.mAdapterZql.setText("0%");
            }
            if (ktlxBean.getOk() != null && ktlxBean.getOk().trim().length() > 0) {
                // This counter shows hj minus ok, e.g. 9 − 7 = 2; with a blank ok it shows hj
                // alone.
                holder.mAdapterDcrs.setText((parseCount(ktlxBean.getHj()) - Integer.parseInt(ktlxBean.getOk())) + "人");
            } else {
                holder.mAdapterDcrs.setText(parseCount(ktlxBean.getHj()) + "人");
            }

            holder.mAdapterDcrs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDcrsClick(info.getXtdm());
                }
            });

            holder.mAdapterDdrs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDdrsClick(info.getXtdm());
                }
            });

        } else {
            // No result entry for this question, so all four counters show zero.
            holder.mAdapterDdrs.setText("0人");
            holder.mAdapterDtrs.setText("0人");
            holder.mAdapterZql.setText("0%");
            holder.mAdapterDcrs.setText("0人");
            holder.mAdapterDdrs.setOnClickListener(null);
            // Without a result entry, the recycled view's dcrs listener is replaced by a no-op and
            // the ddrs listener is cleared, so neither can fire for another question.
            holder.mAdapterDcrs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }
        // The row tap passes the whole TmBean, while the counter and option taps pass only xtdm
        // values.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(info);
            }
        });
        return convertView;
    }

    /**
     * Null or blank text counts as zero; other text goes to Integer.parseInt without trimming,
     * which throws NumberFormatException on non-numeric input.
     */
    private static int parseCount(String value) {
        if (value == null || value.trim().length() == 0) {
            return 0;
        }
        return Integer.parseInt(value);
    }

    /**
     * Holds the title, option container and four counter views, bound by ButterKnife from the
     * inflated row.
     */
    static class ViewHolder {
        @Bind(R.id.adapter_wtxq_tg)
        TextView mAdapterWtxqTg;
        @Bind(R.id.adapter_wtxq_xx)
        LinearLayout mAdapterWtxqXx;
        @Bind(R.id.adapter_zql)
        TextView mAdapterZql;
        @Bind(R.id.adapter_ddrs)
        TextView mAdapterDdrs;
        @Bind(R.id.adapter_dtrs)
        TextView mAdapterDtrs;
        @Bind(R.id.adapter_dcrs)
        TextView mAdapterDcrs;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
