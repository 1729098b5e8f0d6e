/*
 * Backs a list of TmBean items, where each row shows a numbered title with a colored single-choice
 * or multiple-choice tag, a delete icon, and one TmxzOption view per option. setData copies a
 * caller's list into the adapter's own list. getView then fills a new or recycled row from the
 * bean at that position. Row taps and delete taps both hand the row's bean to the
 * OnTmActionListener given at construction.
 */
package com.dorlalia.activity_kb_common.ui.activity.ktlx.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.dorlalia.activity_kb_common.ui.activity.ktlx.option.TmxzOption;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;

public class XztmAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Owned by the adapter, since setData copies elements in; later changes to the caller's list
     * show only after another setData.
     */
    private List<TmBean> items;
    private OnTmActionListener listener;
    private String placeholder = "";

    static class ViewHolder {
        @Bind(R.id.adapter_xztm_tg)
        TextView mAdapterXztmTg;
        @Bind(R.id.adapter_xztm_sc)
        ImageView mAdapterXztmSc;
        @Bind(R.id.adapter_xztm_xx)
        LinearLayout mAdapterXztmXx;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnTmActionListener {
        void onItemClick(TmBean tmBean);

        void onDelete(TmBean tmBean);
    }

    public XztmAdapter(Context context, OnTmActionListener listener) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null list is ignored: the current rows stay and no refresh is triggered.
     */
    public void setData(List<TmBean> list) {
        if (list != null) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; the holder travels on the
        // view's tag so it can be reused.
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_xztm, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final TmBean tmBean = items.get(i);
        int mylength = i + 1;
        // Tx "0" gives the single-choice tag and any other value the multiple-choice one, so row 3
        // reads "3、[单选]" followed by Tg.
        String a = (mylength )+"、[" + (tmBean.getTx().equals("0") ? "单选" :"多选") + "]" +tmBean.getTg();
        SpannableString ss = new SpannableString(a);
        ForegroundColorSpan orgColor = new ForegroundColorSpan(ColorUtil.getColor(context, R.color.theme_mint_blue));
        // The span skips the row number and its separator and covers the four-character tag. For
        // row 7 the '[' sits at index 2, giving 2..6; for row 12 it shifts to 3..7.
        if(mylength<10){
            ss.setSpan(orgColor, 2, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//需要改变颜色的文字范围
        }else if(mylength<100){
            ss.setSpan(orgColor, 3, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//需要改变颜色的文字范围
        }else{
            ss.setSpan(orgColor, 4, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//需要改变颜色的文字范围
        }
        holder.mAdapterXztmTg.setText(ss);
        // Listeners are set again on every bind so that a recycled view acts on this row's bean,
        // not the bean it showed before.
        holder.mAdapterXztmSc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDelete(tmBean);
            }
        });
        int size = tmBean.getXtxx().size();
        // The container is cleared before adding, or a recycled row would keep the options of the
        // row it last showed.
        holder.mAdapterXztmXx.removeAllViews();
        for (int j = 0; j < size; j++) {
            TmxzOption option = new TmxzOption(context);
            option.getOptionXh().setText(tmBean.getXtxx().get(j).getXxbh());
            option.getOptionText().setText(tmBean.getXtxx().get(j).getXxnr());
            // Options whose Sfzqda is "1" get the highlighted style; every other value gets the
            // plain one.
            if(tmBean.getXtxx().get(j).getSfzqda().equals("1")){
                option.setIsXz(context);
            }else{
                option.setNoXz(context);
            }
            holder.mAdapterXztmXx.addView(option);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(tmBean);
            }
        });
        return view;
    }
}
