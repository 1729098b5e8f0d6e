/*
 * Shows one row per KsapItem. Six of its string fields are copied into TextViews, plus a status
 * line chosen by getIsOver. setItems replaces the list and redraws, and getView inflates a fresh
 * row on every call, so nothing from an earlier row carries over.
 */
package app.zaltevex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KsapItem;

import java.util.ArrayList;

import config.ColorUtil;

public class KsapAdapter extends BaseAdapter {
    private   Context context;
    private  ArrayList<KsapItem> items;
    private LayoutInflater inflater;
    public  KsapAdapter(Context context){
        this.context =context;
        items =  new ArrayList<KsapItem>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Takes a raw list and clears before copying. An element that is not a KsapItem fails later in
     * getView with ClassCastException.
     */
    public void setItems( ArrayList items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.adapter_item_ksap, null);

        TextView ksap_sj =( TextView)  view.findViewById(R.id.ksap_sj);
        ksap_sj.setText( items.get(position).getKssj());

        TextView ksap_kskm =( TextView)  view.findViewById(R.id.ksap_kskm);
        ksap_kskm.setText(items.get(position).getKcmc());

        TextView ksap_xf =( TextView)  view.findViewById(R.id.ksap_xf);
        ksap_xf.setText( items.get(position).getXf());

        TextView ksap_ksfs =( TextView)  view.findViewById(R.id.ksap_ksfs);
        ksap_ksfs.setText( items.get(position).getKhfs());

        TextView ksap_ksdd =( TextView)  view.findViewById(R.id.ksap_ksdd);
        ksap_ksdd.setText(items.get(position).getKsdd());

        TextView ksap_zwh =( TextView)  view.findViewById(R.id.ksap_zwh);
        ksap_zwh.setText(items.get(position).getZwh());

        TextView ksap_djs =( TextView)  view.findViewById(R.id.ksap_djs);
        // "0" shows the remaining time using only the largest unit that is not "0". Day "2" gives
        // "还剩2天"; day "0" and hour "3" gives "还剩3小时"; day and hour "0" with mimu "25" gives
        // "还剩25分钟". The checks are exact string matches, so "00" does not count as zero.
        if("0".equalsIgnoreCase(items.get(position).getIsOver())){
            String  day=items.get(position).getDay();
            String  hour=items.get(position).getHour();
            String  mimu=items.get(position).getMimu();
            ksap_djs.setText("还剩"+ ("0".equals(day)?( "0".equals(hour)?mimu+"分钟":( hour +"小时")):(day+"天")));
            ksap_djs.setTextColor(Color.parseColor("#333333"));
        }else
        if("1".equalsIgnoreCase(items.get(position).getIsOver())){
            ksap_djs.setText("已结束");
            ksap_djs.setTextColor(ColorUtil.getColor(context,R.color.text_black));
            ksap_sj.setTextColor(Color.parseColor("#666666"));
        }else{
            ksap_djs.setText("考试中");
            ksap_djs.setTextColor(Color.parseColor("#333333"));
        }


        return view;
    }
}
