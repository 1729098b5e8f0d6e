/*
 * Binds a list of CjListBean entries to list rows that show three text values each, and passes a
 * tap on a row's layout to an OnCjClickListener along with that row's bean. getView inflates each
 * row once and keeps its views in a CjViewHolder stored as the row's tag, so recycled rows skip
 * the lookups. On each bind the row position is written into the view tags, and onClick reads it
 * back to find the bean in the same list.
 */
package com.dorlalia.activity_kb_common.ui.activity.xscj.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.xscj.bean.CjListBean;

import java.util.List;

public class CjListAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater inflater;
    private List<CjListBean> cjList;
    private OnCjClickListener clickListener;

    /**
     * The callback gets the tapped view and the bean at its row position, looked up when the tap
     * happens.
     */
    public interface  OnCjClickListener {
        void onCjItemClick(View v,CjListBean cjListBean) ;
    }

    public CjListAdapter(Activity context, List<CjListBean> cjListBeanList, OnCjClickListener onItemKectClickListener){
        this.inflater = LayoutInflater.from(context);
        this.cjList=cjListBeanList;
        this.clickListener=onItemKectClickListener;
    }

    @Override
    public int getCount() {
        // The row count is the size of the list passed in, so the list must not be null by the
        // time rows are requested.
        return cjList.size();
    }

    @Override
    public Object getItem(int position) {
        return cjList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change whenever items move within the list.
        return position;
    }
    public final class CjViewHolder{
        public RelativeLayout courseLayout;
        public TextView numberText;
        public TextView nameText;
        public TextView scoreText;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CjViewHolder holder;
        // A null convertView means no recycled row exists, so a new one is inflated and its holder
        // is attached as its tag.
        if(convertView == null) {
            holder=new CjViewHolder();
            convertView = inflater.inflate(R.layout.itme_cjcx_list, null);
            holder.courseLayout = (RelativeLayout)convertView.findViewById(R.id.kecheng_lay);
            holder.numberText = (TextView) convertView.findViewById(R.id.yhxh);
            holder.nameText = (TextView) convertView.findViewById(R.id.xm);
            holder.scoreText = (TextView)convertView.findViewById(R.id.cj);
            convertView.setTag(holder);
        } else {
            holder = (CjViewHolder)	convertView.getTag();
        }

        if (cjList!=null && cjList.size()>0)
        {
            CjListBean cjListBean = cjList.get(position);
            holder.nameText.setText(cjListBean.getXm());
            holder.numberText.setText(cjListBean.getYhxh());
            holder.scoreText.setText(cjListBean.getCj());
            // This adapter listens for every row. The position tag on courseLayout is the only tag
            // that onClick reads.
            holder.courseLayout.setOnClickListener(this);
            holder.courseLayout.setTag(position);
            holder.numberText.setTag(position);
            holder.nameText.setTag(position);
            holder.scoreText.setTag(position);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kecheng_lay:
                // The tag becomes a string and is parsed back to an int, for example Integer 3
                // becomes "3", then 3, then cjList.get(3). Views with other ids are ignored.
                clickListener.onCjItemClick(v,cjList.get(Integer.parseInt(v.getTag()+"")));
                break;
        }
    }

}
