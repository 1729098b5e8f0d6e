/*
 * Feeds a ListView with student rows built from XslbBean items, each row showing getXsxh and
 * getXsxm in two text views. Callers replace the data with setItems or empty it with clearItems,
 * and each change calls notifyDataSetChanged so the list redraws. A tap on a row hands that row's
 * bean to the registered ItemClickListener. Rows are recycled through a ViewHolder stored as the
 * view tag.
 */
package com.dorlalia.activity_kb_common.ui.activity.zsxx.adapter;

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
import com.dorlalia.activity_kb_common.bean.zsxx.bean.XslbBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择学生的列表适配器
 */
public class XzXsAdapter extends BaseAdapter{

    private Context context;
    private List<XslbBean> items;
    private LayoutInflater inflater;
    private ItemClickListener itemClickListener;  //点击监听


    public XzXsAdapter(Context context){
        this.context=context;
        items=new ArrayList<>();
        this.inflater=LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so a later clearItems empties that same
     * list.
     */
    public void setItems(List<XslbBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        notifyDataSetChanged();
    }

    public void clearItems(){
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if(view==null){
            // A fresh row is inflated only when no recycled view is offered; its holder is stored
            // as the tag so reused rows skip the id lookups.
            view=inflater.inflate(R.layout.xz_ssbx_xs_text,parent,false);
            viewHolder=new ViewHolder(view);
            view.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)view.getTag();
        }
        final XslbBean item=items.get(position);
        viewHolder.textXh.setText(item.getXsxh());
        viewHolder.textXm.setText(item.getXsxm());
        // The listener is attached again on every call because a recycled row must report its
        // current item, not the one it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(item);
            }
        });
        return view;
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
        // Every row reports id 0.
        return 0;
    }

    static class ViewHolder{
        @Bind(R.id.text_xh)
        TextView textXh;
        @Bind(R.id.text_xm)
        TextView textXm;
        @Bind(R.id.text_layout)
        LinearLayout textLayout;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
    public interface ItemClickListener{
        void onItemClick(XslbBean xslbBean);
    }
}
