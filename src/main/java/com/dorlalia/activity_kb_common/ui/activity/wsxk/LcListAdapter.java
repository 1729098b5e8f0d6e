package com.dorlalia.activity_kb_common.ui.activity.wsxk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.other.bean.XklcBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选课轮次 list of XklcActivity: each round's name and time range (kssj--jssj). Tapping a row
 * enters the round (onLcClick); the 须知 link, shown for the 正选/预选 menus whose notes the
 * screen can ask for (getQjxz), reports onLcSelect.
 */
public class LcListAdapter extends BaseAdapter {

    public interface OnLcItemListener {
        void onLcClick(int position);

        void onLcSelect(int position);
    }

    private Context context;
    private OnLcItemListener listener;
    private List<XklcBean> items = new ArrayList<>();
    private String menuCode = "";

    public LcListAdapter(Context context, OnLcItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode == null ? "" : menuCode;
    }

    public void setData(List<XklcBean> data) {
        items = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public XklcBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_xklc_item, parent, false);
        }
        XklcBean item = items.get(position);
        ((TextView) convertView.findViewById(R.id.xklc_item_name)).setText(item.getXklcmc());
        ((TextView) convertView.findViewById(R.id.xklc_item_time)).setText(item.getKssj() + "--" + item.getJssj());
        TextView notes = (TextView) convertView.findViewById(R.id.xklc_item_xz);
        boolean hasNotes = menuCode.equals("wsxk_zx") || menuCode.equals("wsxk_yx");
        notes.setVisibility(hasNotes ? View.VISIBLE : View.GONE);
        notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLcSelect(position);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLcClick(position);
            }
        });
        return convertView;
    }
}
