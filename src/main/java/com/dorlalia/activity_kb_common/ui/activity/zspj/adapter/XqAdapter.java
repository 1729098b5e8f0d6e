package com.dorlalia.activity_kb_common.ui.activity.zspj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zspj.bean.WjdcXqBean;
import com.dorlalia.activity_kb_common.ui.activity.zspj.option.WjdcXxOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Questions of one survey result (WjdcJgXqActivity): the numbered question text with a WjdcXxOption
 * (A, B, … option, head count) per option; a text question (tx "4") has no options and offers
 * 查看回答 instead, which reports its position (the screen opens the answers, WjdcWdJgActivity).
 */
public class XqAdapter extends BaseAdapter {
    private Context context;
    private List<WjdcXqBean> items = new ArrayList<>();
    private OnTopicClickListener listener;

    public XqAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnTopicClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<WjdcXqBean> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_wjdc_xq, parent, false);
        }
        WjdcXqBean bean = items.get(position);
        ((TextView) convertView.findViewById(R.id.wjdc_xq_tm)).setText((position + 1) + "、" + bean.getMs());
        LinearLayout optionLayout = (LinearLayout) convertView.findViewById(R.id.wjdc_xq_xxLl);
        TextView viewAnswers = (TextView) convertView.findViewById(R.id.wjdc_xq_ck);
        optionLayout.removeAllViews();
        if ("4".equals(bean.getTx())) {
            viewAnswers.setVisibility(View.VISIBLE);
            viewAnswers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTopicClick(position);
                    }
                }
            });
        } else {
            viewAnswers.setVisibility(View.GONE);
            if (bean.getXxSet() != null) {
                for (int i = 0; i < bean.getXxSet().size(); i++) {
                    optionLayout.addView(new WjdcXxOption(context, bean.getXxSet().get(i), String.valueOf((char) ('A' + i))));
                }
            }
        }
        return convertView;
    }

    public interface OnTopicClickListener {
        void onTopicClick(int position);
    }
}
