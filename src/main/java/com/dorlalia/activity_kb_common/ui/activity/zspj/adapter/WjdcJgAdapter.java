package com.dorlalia.activity_kb_common.ui.activity.zspj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zspj.bean.WjdcJgBean;
import com.dorlalia.activity_kb_common.ui.activity.zspj.option.WjdcPjztOption;

import java.util.ArrayList;
import java.util.List;

/**
 * 调查问卷结果 of WjdcJgActivity: one course a row (kcmc) with a WjdcPjztOption per evaluation subject
 * under it; the option's button reports (course position, subject position) to the listener.
 */
public class WjdcJgAdapter extends BaseAdapter {
    private Context context;
    private List<WjdcJgBean> items = new ArrayList<>();
    private OnPjztClickListener listener;

    public WjdcJgAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnPjztClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<WjdcJgBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_wjdc_jg, parent, false);
        }
        WjdcJgBean bean = items.get(position);
        ((TextView) convertView.findViewById(R.id.wjdc_jg_kcmc)).setText("[" + bean.getKcdm() + "]" + bean.getKcmc());
        LinearLayout pjztLayout = (LinearLayout) convertView.findViewById(R.id.wjdc_jg_pjztLl);
        pjztLayout.removeAllViews();
        if (bean.getPjztSet() != null) {
            for (int i = 0; i < bean.getPjztSet().size(); i++) {
                WjdcPjztOption option = new WjdcPjztOption(context, bean.getPjztSet().get(i));
                final int child = i;
                option.getSubTv().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onPjztClick(position, child);
                        }
                    }
                });
                pjztLayout.addView(option);
            }
        }
        return convertView;
    }

    public interface OnPjztClickListener {
        void onPjztClick(int groupPosition, int childPosition);
    }
}
