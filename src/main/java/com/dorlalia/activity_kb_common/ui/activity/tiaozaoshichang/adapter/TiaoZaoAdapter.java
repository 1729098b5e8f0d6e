package com.dorlalia.activity_kb_common.ui.activity.tiaozaoshichang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.TzscBean;

import java.util.ArrayList;
import java.util.List;

import callback.RefreshCallbacks;

/**
 * 跳蚤市场 list (TiaoZaoBuyFragment, TzscXxxqActivity): one row per listing with the poster, time,
 * 想卖/想买 (type "0"/"1"), price with 可议价/包邮, text, school, and the counts of pictures, likes
 * and comments. The host is kept as RefreshCallbacks for rows that change a listing; the code
 * names no server step for such a change, so the rows only show.
 */
public class TiaoZaoAdapter extends BaseAdapter {

    private Context context;
    private List<TzscBean> items = new ArrayList<>();
    private RefreshCallbacks refreshCallbacks;

    public TiaoZaoAdapter(Context context) {
        this.context = context;
    }

    public void setRefreshCallbacks(RefreshCallbacks refreshCallbacks) {
        this.refreshCallbacks = refreshCallbacks;
    }

    /** Copies the given list; callers hand in their whole accumulated list. */
    public void setData(List<TzscBean> data) {
        items = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public List<TzscBean> getData() {
        return items;
    }

    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public TzscBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_tzsc_item, parent, false);
        }
        TzscBean item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tzsc_item_name)).setText(item.getXm());
        ((TextView) convertView.findViewById(R.id.tzsc_item_time)).setText(item.getSqsj());
        String kind = "1".equals(item.getType()) ? "想买" : "想卖";
        String price = item.getPrice() == null || item.getPrice().length() == 0 ? "" : "￥" + item.getPrice();
        if ("1".equals(item.getIsjgky())) price += " 可议价";
        if ("1".equals(item.getIsby())) price += " 包邮";
        ((TextView) convertView.findViewById(R.id.tzsc_item_type)).setText(kind);
        ((TextView) convertView.findViewById(R.id.tzsc_item_price)).setText(price);
        ((TextView) convertView.findViewById(R.id.tzsc_item_content)).setText(item.getNr());
        ((TextView) convertView.findViewById(R.id.tzsc_item_school)).setText(item.getXxmc());
        int likes = item.getPj() == null || item.getPj().getAgreelist() == null ? 0 : item.getPj().getAgreelist().size();
        int comments = item.getPj() == null || item.getPj().getPj() == null ? 0 : item.getPj().getPj().size();
        String images = item.getImageCount() == null ? "0" : item.getImageCount();
        ((TextView) convertView.findViewById(R.id.tzsc_item_count))
                .setText("图片" + images + "张  赞" + likes + "  评论" + comments);
        return convertView;
    }
}
