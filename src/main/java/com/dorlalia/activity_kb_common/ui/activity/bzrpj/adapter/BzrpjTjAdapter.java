/*
 * Shows one row per BzrpjTmBean, each with a numbered heading and an inner list of its EjzbsetBean
 * entries. getView builds a fresh BzrpjTjInnerAdapter for each row. It passes on the role and a
 * running count of the inner entries in all earlier rows, so the inner numbering continues across
 * rows instead of restarting at one.
 */
package com.dorlalia.activity_kb_common.ui.activity.bzrpj.adapter;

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
import com.dorlalia.activity_kb_common.bean.MyListview;
import com.dorlalia.activity_kb_common.bean.bzrpj.bean.BzrpjTmBean;
import com.dorlalia.activity_kb_common.bean.bzrpj.bean.EjzbsetBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class BzrpjTjAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<BzrpjTmBean> items;
    private String role="1";
    private DateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd hh:mm");//设置日期格式
    public BzrpjTjAdapter(Context context,String role){
        this.role=role;
        this.items=new ArrayList<BzrpjTmBean>();
        this.context=context;
        this.inflater=LayoutInflater.from(context);
    }
    /**
     * Keeps the caller's list itself rather than a copy, so getCount and getView read it directly;
     * a null list makes getCount throw.
     */
    public void setItems(List<BzrpjTmBean> Items){
        this.items = Items;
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView== null){
            convertView=inflater.inflate(R.layout.bzrpj_tj_list_view_text,parent,false);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }
        final BzrpjTmBean bean=items.get(position);
        holder.mMyText.setText((position+1)+"、"+bean.getYjzbsm());

        // key counts the inner entries in all earlier rows, with a null set counting as zero.
        // Example: earlier rows with 3 and 2 entries give key 5, so this row's first entry is
        // labelled (6). The loop runs again on every call, so its cost grows with the position.
        int key=0;
        for(int i =0 ; i < position ; i++){
            if(items.get(i).getEjzbset()!=null) {
                key = key + items.get(i).getEjzbset().size();
            }
        }
        // A new inner adapter is made on every call, so a recycled row never keeps the previous
        // row's entries or offset.
        BzrpjTjInnerAdapter bzrpjTjInnerAdapter=new BzrpjTjInnerAdapter(context,role,key);
        holder.mInnerList.setAdapter(bzrpjTjInnerAdapter);
        // The entries are copied into a new list, so the inner adapter holds its own list rather
        // than the bean's, and a null set shows as an empty list.
        List<EjzbsetBean> ejzbsetBeans=new ArrayList<EjzbsetBean>();
        if(bean.getEjzbset()!=null) {
            ejzbsetBeans.addAll(bean.getEjzbset());
        }
        bzrpjTjInnerAdapter.setItems(ejzbsetBeans);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.myText)
        TextView mMyText;
        @Bind(R.id.innerList)
        MyListview mInnerList;
        @Bind(R.id.mAdapter_layout)
        LinearLayout mMAdapterLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
