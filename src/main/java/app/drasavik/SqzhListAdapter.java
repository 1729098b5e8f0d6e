/*
 * Binds result rows that show a college, a major with its direction, a plan label and an apply
 * status, and routes taps to OnSqzhActionListener with an action code. The plan label and the
 * status come from static fields of SqzhByListActivity rather than from the row item, so every row
 * shows the same values, and those fields must be set before the list binds. onClick sends code 1
 * for the plan text and, for the apply button, 0 or 2 depending on the same static sqzt. getView
 * is overridden directly, while getItemView returns null.
 */
package app.drasavik;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.SQZHYXBJBY.bean.SqzhyxbjListBean;
import com.dorlalia.activity_kb_common.ui.activity.SQZHYXBJBY.activity.SqzhByListActivity;

import java.util.List;

import app.adapter.BaseListAdapter;

public class SqzhListAdapter extends BaseListAdapter<SqzhyxbjListBean.ResultsetBean> implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    private List<SqzhyxbjListBean.ResultsetBean> items;
    private OnSqzhActionListener listener;


    public SqzhListAdapter(Context context, List<SqzhyxbjListBean.ResultsetBean> items, OnSqzhActionListener listener) {
        // BaseListAdapter requires the context; this class also keeps its own references to the
        // context and the list.
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.items = items;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        return null ;
    }

    @Override
    public SqzhyxbjListBean.ResultsetBean getItem(int position) {
        return items.get(position) ;
    }

    @Override
    public long getItemId(int position) {
        return position ;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.itme_sqzhlist, null);
            holder.collegeText = (TextView) convertView.findViewById(R.id.nr_yxb);
            holder.majorText = (TextView) convertView.findViewById(R.id.nr_zy);
            holder.planText = (TextView) convertView.findViewById(R.id.nr_jxjhbb);
            holder.statusText = (TextView) convertView.findViewById(R.id.nr_shzt);
            holder.applyButton = (TextView) convertView.findViewById(R.id.sq);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }


        if(items != null && items.size() > 0) {
            SqzhyxbjListBean.ResultsetBean item = items.get(position);


            holder.collegeText.setText(item.getYxbmc());
            // Major and direction are joined by one space; string concatenation prints a null part
            // as null.
            holder.majorText.setText(item.getZymc() +" " + item.getZyfxmc());
            // The plan label falls back to rxnj when jxjhbb is null or empty.
            if(SqzhByListActivity.jxjhbb != null && !SqzhByListActivity.jxjhbb.equals("")) {
                holder.planText.setText(SqzhByListActivity.jxjhbb);
            }else {
                holder.planText.setText(SqzhByListActivity.rxnj);
            }

            // sqzt must be non-null. "" and "0" wire the plan text and the button to
            // onClick; "1" only changes the label and background.
            if(SqzhByListActivity.sqzt.equals("")){
                //未申请
                holder.statusText.setText("未申请");
                holder.applyButton.setText("申 请");
                holder.planText.setOnClickListener(this);
                holder.applyButton.setOnClickListener(this);
                holder.applyButton.setBackgroundResource(R.drawable.blue_btn_radius_forget_binding);
            }else if (SqzhByListActivity.sqzt.equals("0")){
                //未处理
                holder.statusText.setText("未处理");
                holder.applyButton.setText("取 消");
                holder.planText.setOnClickListener(this);
                holder.applyButton.setOnClickListener(this);
                holder.applyButton.setBackgroundResource(R.drawable.blue_btn_radius_forget_binding);
            }else if (SqzhByListActivity.sqzt.equals("1")){
                //已审核
                holder.statusText.setText("已审核");
                // Under status 1, only the label text and background change and no listener is
                // attached here; onClick also sends nothing for the apply button in this state.
                holder.applyButton.setText("取 消");
                holder.applyButton.setBackgroundResource(R.drawable.blue_btn_radius_break_binding);
            }


            // The tags are rewritten on each bind, and onClick casts them back to the position.
            holder.collegeText.setTag(position);
            holder.majorText.setTag(position);
            holder.statusText.setTag(position);
            holder.planText.setTag(position);
            holder.applyButton.setTag(position);
            holder.applyButton.setTag(position);
        }


        return convertView;

    }



    @Override
    public boolean isEmpty() {
        // Always non-empty, so any empty view on the ListView stays hidden.
        return false;
    }

    @Override
    public int getCount() {
        // Throws on a null list, unlike the null check in getView.
        return items.size();
    }


    @Override
    public void onClick(View view) {
        // Dispatches by view id: nr_jxjhbb gives code 1, and sq gives 0 when sqzt is empty and 2
        // when it is "0". Any other sqzt sends nothing.
        switch (view.getId()) {
            case R.id.nr_jxjhbb:
                listener.onAction(view, items.get((int)view.getTag()),1);
                break;
            case R.id.sq:
                if(SqzhByListActivity.sqzt.equals("")){
                    listener.onAction(view, items.get((int)view.getTag()),0);
                }else if(SqzhByListActivity.sqzt.equals("0") ){
                    listener.onAction(view, items.get((int)view.getTag()),2);
                }
                break;
        }
    }

    /**
     * type is the action code chosen in onClick: 0, 1 or 2.
     */
    public interface OnSqzhActionListener {
        void onAction(View button, SqzhyxbjListBean.ResultsetBean item,int type);
    }

    public final class ViewHolder {
        public TextView collegeText;
        public TextView majorText;
        public TextView statusText;
        public TextView planText;
        public TextView applyButton;

    }






}
