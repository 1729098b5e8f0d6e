/*
 * Shows the names from one of two lists in single-text rows, using a mode fixed at construction:
 * mode 0 uses kclbList via getKcmc, and mode 1 uses skbjList via getSkbjmc. getCount, getItem and
 * getView all switch on this same mode, so only the list for the current mode is read. Any other
 * mode gives an empty adapter. A tap on a row's text is passed on with only the mode, and the row
 * position stays on the tapped view's tag.
 */
package com.dorlalia.activity_kb_common.ui.activity.xscj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.xscj.bean.KclbListBean;
import com.dorlalia.activity_kb_common.bean.xscj.bean.SkbjListBean;

import java.util.List;

public class CourseListAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater inflater;
    private OnCourseItemClickListener clickListener;
    private int mode;  /* 0课程成绩 1班级成绩 */
    private List<KclbListBean> kclbList;
    private List<SkbjListBean> skbjList;

    public interface OnCourseItemClickListener {
        /**
         * The listener gets no item, only the view, whose tag holds the row position as an Integer
         * set in getView.
         */
        void onCourseItemClick(View v,int mode);
    }
    public CourseListAdapter(Context context, List<KclbListBean> kclbList,List<SkbjListBean> skbjList, OnCourseItemClickListener onItemKectClickListener, int mode){
        this.inflater = LayoutInflater.from(context);
        this.clickListener=onItemKectClickListener;
        this.mode = mode;
        this.kclbList = kclbList;
        this.skbjList = skbjList;
    }

    @Override
    public int getCount() {
        // Count starts at 0, so a mode other than 0 or 1 shows no rows.
        int count=0;
        switch (mode)
        {
            case 0:
                count=kclbList.size();
                break;
            case 1:
                count=skbjList.size();
                break;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // The default is a boxed Integer 0, returned only when mode is neither 0 nor 1, so casting
        // it to a bean type fails for such modes.
        Object item=0;
        switch (mode)
        {
            case 0:
                item=kclbList.get(position);
                break;
            case 1:
                item=skbjList.get(position);
                break;
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    public final class CourseViewHolder{
        public TextView nameText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseViewHolder holder;
        if(convertView == null) {
            holder=new CourseViewHolder();
            convertView = inflater.inflate(R.layout.pop_kcblist, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.nr_item);
            convertView.setTag(holder);
        } else {
            holder = (CourseViewHolder)	convertView.getTag();
        }
        // If the branch for the current mode does not run, a recycled row keeps the text it
        // already had.
        if(mode==0 && kclbList!=null && kclbList.size()>0)
        {
            holder.nameText.setText(kclbList.get(position).getKcmc());
        }
        else if(mode==1 && skbjList!=null && skbjList.size()>0)
        {
            holder.nameText.setText(skbjList.get(position).getSkbjmc());
        }
        // The listener and the tag are set outside the mode branches on every bind, so a recycled
        // view always holds its current position. For example, a view reused from row 2 for row 7
        // gets tag 7.
        holder.nameText.setOnClickListener(this);
        holder.nameText.setTag(position);
        return convertView;
    }

    @Override
    public void onClick(View v) {

            // No id check is made, because nameText is the only view registered with this
            // listener.
            clickListener.onCourseItemClick(v,mode);
    }
}
