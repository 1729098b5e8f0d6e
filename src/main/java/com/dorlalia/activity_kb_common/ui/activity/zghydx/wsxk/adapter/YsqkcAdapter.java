/*
 * Shows a list of YsqkcBean records as rows and offers a withdraw action only on rows whose shjg
 * value is "待受理". setItems replaces the whole list and triggers a redraw, which feeds getView.
 * getView reuses inflated rows through a ViewHolder kept in the view tag, fills six text fields
 * from the bean, and on click passes that row's bean to the WithdrawListener supplied at
 * construction.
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
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.YsqkcBean;

import java.util.ArrayList;
import java.util.List;

public class YsqkcAdapter extends BaseAdapter {

    /**
     * Created empty in the constructor and never reassigned, so getCount is 0 until setItems is
     * called.
     */
    private List<YsqkcBean> items;
    private Context context;
    private LayoutInflater inflater;
    private String defaultValue = "0";
    private WithdrawListener listener;

    public YsqkcAdapter(Context context, WithdrawListener listener) {
        this.context = context;
        this.items = new ArrayList<>();
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null argument is ignored and the current rows stay. An empty list clears everything: with
     * 3 rows, setItems(new ArrayList<>()) leaves getCount at 0 and redraws.
     */
    public void setItems(List<YsqkcBean> data) {
        if (data == null) {
            return;
        }

        if (!items.isEmpty()) {
            items.clear();
        }
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its holder in the tag, so inflation and view lookup
        // happen only for new rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ysqkc_list_view_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final YsqkcBean bean = items.get(position);

        holder.mAdapterTextKcmc.setText(bean.getKcmc());
        holder.mAdapterTextXkh.setText(bean.getXkh());


        holder.mAdapterTextXkzt.setText(bean.getXkzt());
        holder.mAdapterTextSqyy.setText(bean.getSqyy());
        holder.mAdapterTextShyj.setText(bean.getShyj());
        holder.mAdapterTextShjg.setText(bean.getShjg());

        // Surrounding spaces are trimmed before the comparison, so " 待受理 " also shows the withdraw
        // control.
        if (bean.getShjg().trim().equals("待受理")) {
            holder.mWxzkcsqTextQx.setVisibility(View.VISIBLE);
            // The listener is set again on every bind because a recycled row may have shown
            // another bean. The final bean captured here makes the click refer to this position's
            // record.
            holder.mWxzkcsqTextQx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.withdraw(bean);
                }
            });
        } else {
            // Hiding is needed because a reused row may have been visible for an earlier pending
            // record.
            holder.mWxzkcsqTextQx.setVisibility(View.GONE);
        }
        return convertView;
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    static class ViewHolder {
        @Bind(R.id.adapter_layout_kcmc)
        LinearLayout mAdapterLayoutKcmc;
        @Bind(R.id.gregory_text_credit_textview1)
        TextView mGregoryTextCreditTextview1;
        @Bind(R.id.gregory_text_credit_textview3)
        TextView mGregoryTextCreditTextview3;
        @Bind(R.id.gregory_text_period_textview2)
        TextView mGregoryTextPeriodTextview2;
        @Bind(R.id.adapter_text_kcmc)
        TextView mAdapterTextKcmc;
        @Bind(R.id.adapter_text_xkzt)
        TextView mAdapterTextXkzt;
        @Bind(R.id.adapter_text_sqyy)
        TextView mAdapterTextSqyy;
        @Bind(R.id.adapter_text_shyj)
        TextView mAdapterTextShyj;
        @Bind(R.id.adapter_text_shjg)
        TextView mAdapterTextShjg;
        @Bind(R.id.wxzkcsq_text_qx)
        TextView mWxzkcsqTextQx;
        @Bind(R.id.adapter_text_xkh)
        TextView mAdapterTextXkh;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }

    /**
     * The adapter does not change its list when withdraw is called, so the receiver must call
     * setItems to show the new state.
     */
    public interface WithdrawListener {
        void withdraw(YsqkcBean bean);
    }
}
