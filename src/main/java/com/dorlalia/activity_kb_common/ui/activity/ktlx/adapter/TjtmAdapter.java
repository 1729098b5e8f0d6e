/*
 * Displays questions as list rows, each with a numbered title, a highlighted choice-type tag, one
 * option view per answer option with correct options marked, and a checkbox image. The adapter
 * keeps its own list of TmBean objects, which setData refills and getView reads by position. Each
 * bean's isSelect string holds the checkbox state: getView draws it and a checkbox tap flips it
 * between "0" and "1" before telling the listener. Row taps pass the bean to the listener.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.TmBean;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.XtxxBean;
import com.dorlalia.activity_kb_common.ui.activity.ktlx.option.TmxzOption;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;
import config.DrawableUtil;

public class TjtmAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * setData copies elements into this list instead of keeping the caller's list, so later
     * changes to the caller's list only show after another setData call.
     */
    private List<TmBean> tmList;
    private TjtmListener listener;
    private String keyword = "";

    //点击监听
    public interface TjtmListener {
        /**
         * Called with the row's TmBean when the row itself is tapped; taps on the checkbox image
         * go to that image's own listener.
         */
        void onItemClick8(TmBean info);

        /**
         * Called after a checkbox tap has already written the new isSelect value into the bean and
         * swapped the image, so the listener can read the new state straight from its TmBean
         * objects.
         */
        void onSelectChanged();
    }

    /**
     * A null list is ignored and keeps the current rows, while an empty list clears them.
     */
    public void setData(List<TmBean> tmList) {
        if (tmList != null) {
            this.tmList.clear();
            this.tmList.addAll(tmList);
            notifyDataSetChanged();
        }
    }

    public TjtmAdapter(Context context, TjtmListener listener) {
        super();
        this.context = context;
        this.listener = listener;
        this.tmList = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    public void clear() {
        tmList.clear();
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
            // A new row is inflated only when no recycled view is given; its ViewHolder goes into
            // the tag so later reuse skips the view lookups.
            convertView = inflater.inflate(R.layout.adapter_tjtm, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TmBean info = tmList.get(position);
        // The title is built as number, separator, bracketed choice type, then tg, where tx "0"
        // gives the single-choice label and any other value gives the multiple-choice one.
        String line = (position + 1) + "、[" + (info.getTx().equals("0") ? "单选" : "多选") + "]" + info.getTg();
        SpannableString spannableString = new SpannableString(line);
        ForegroundColorSpan span = new ForegroundColorSpan(ColorUtil.getColor(context, R.color.theme_mint_blue));
        // The span colours the bracketed type tag, which starts after the number and separator, so
        // its start moves with the digit count: position 0 gives "1、[单选]…" and span 2 to 6;
        // position 9 gives "10、[…]" and span 3 to 7.
        if (position + 1 < 10) {
            spannableString.setSpan(span, 2, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (position + 1 < 100) {
            spannableString.setSpan(span, 3, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(span, 4, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.mAdapterXztmTg.setText(spannableString);
        holder.mAdapterXztmSc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show(context, "删除");
            }
        });
        List<XtxxBean> xtxxList = info.getXtxx();
        int count = xtxxList.size();
        // Recycled rows still hold the previous question's option views, so they are removed
        // before this question's options are added.
        holder.mAdapterXztmXx.removeAllViews();
        for (int i = 0; i < count; i++) {
            TmxzOption tmxzOption = new TmxzOption(context);
            tmxzOption.getOptionXh().setText(info.getXtxx().get(i).getXxbh());
            tmxzOption.getOptionText().setText(info.getXtxx().get(i).getXxnr());
            // Only an sfzqda value of "1" marks the option as correct.
            if (info.getXtxx().get(i).getSfzqda().equals("1")) {
                tmxzOption.setIsAdd(context);
            } else {
                tmxzOption.setNoAdd(context);
            }
            holder.mAdapterXztmXx.addView(tmxzOption);
        }
        // isSelect "0", "1" and "-1" each pick an image; for any other value the image left from
        // the recycled row stays.
        if (info.getIsSelect() != null && info.getIsSelect().equals("0")) {
            holder.mAdapterXztmSc.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.checkbox_off));
        } else if (info.getIsSelect() != null && info.getIsSelect().equals("1")) {
            holder.mAdapterXztmSc.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.checkbox_on));
        } else if (info.getIsSelect() != null && info.getIsSelect().equals("-1")) {
            holder.mAdapterXztmSc.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ic_ydr));
        }
        final ViewHolder finalHolder = holder;
        // A tap only toggles between "0" and "1"; a row in state "-1" keeps its image and does not
        // notify the listener.
        holder.mAdapterXztmSc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (info.getIsSelect()) {
                    case "0":
                        info.setIsSelect("1");
                        finalHolder.mAdapterXztmSc.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.checkbox_on));
                        listener.onSelectChanged();
                        break;
                    case "1":
                        info.setIsSelect("0");
                        finalHolder.mAdapterXztmSc.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.checkbox_off));
                        listener.onSelectChanged();
                        break;
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick8(info);
            }
        });
        return convertView;
    }

    /**
     * Holds the title text, checkbox image and option container, bound by ButterKnife from the
     * inflated row.
     */
    static class ViewHolder {
        @Bind(R.id.adapter_xztm_tg)
        TextView mAdapterXztmTg;
        @Bind(R.id.adapter_xztm_sc)
        ImageView mAdapterXztmSc;
        @Bind(R.id.adapter_xztm_xx)
        LinearLayout mAdapterXztmXx;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

    }
}
