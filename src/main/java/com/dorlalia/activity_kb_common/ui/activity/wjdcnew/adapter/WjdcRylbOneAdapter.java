/*
 * Shows one row per WjdcXxCkRylbListBean.DataBean: the person's xm, a line built from yxbmc, zymc
 * and bjmc, and an arrow whose visibility arrowMode fixes for the adapter's life. The host changes
 * the rows through setItems, addItems or clearItems, each followed by notifyDataSetChanged.
 * getView reuses rows through the ViewHolder tag. The xb code picks the xsmc colour. For other
 * codes, the layout's own colour, saved once per holder, is put back so reused rows carry no stale
 * colour. A tap on the bt container reaches RylbOneClickListener with that row's bean.
 */
package com.dorlalia.activity_kb_common.ui.activity.wjdcnew.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.wjdcnew.bean.bean.WjdcXxCkRylbListBean;

import java.util.ArrayList;
import java.util.List;

public class WjdcRylbOneAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<WjdcXxCkRylbListBean.DataBean> items = new ArrayList<>();
    private RylbOneClickListener listener;
    /**
     * 0 hides the arrow on every row; any other value shows it. It is set only in the constructor.
     */
    private int arrowMode;

    public WjdcRylbOneAdapter(Context context, RylbOneClickListener listener, int arrowMode){
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        this.arrowMode = arrowMode;
    }

    public void addItems(List<WjdcXxCkRylbListBean.DataBean> data){
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * A null data throws from addAll after the old rows have been cleared, and before
     * notifyDataSetChanged runs.
     */
    public void setItems(List<WjdcXxCkRylbListBean.DataBean> data){

        if(!items.isEmpty()){
            items.clear();
        }

        items.addAll(data);

        notifyDataSetChanged();
    }

    public void clearItems(){
        items.clear();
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

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.itme_sturylb_one, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();

        }

        final WjdcXxCkRylbListBean.DataBean item = items.get(position);

        holder.xsmc.setText(item.getXm());
        // Joins three fields with single spaces: "A", "B" and "C" give "A B C". A null field
        // appears as null.
        holder.nrZy.setText(item.getYxbmc()+" "
                +item.getZymc()+" " +item.getBjmc());

        // getXb() must not be null. A value other than "1" or "2" gets the layout's own text
        // colour.
        if(item.getXb().equals("2")){
            //女
            holder.xsmc.setTextColor(context.getResources().getColor(R.color.fklb_col_2));
        }else if(item.getXb().equals("1")){
            //男
            holder.xsmc.setTextColor(context.getResources().getColor(R.color.title_background));
        }else{
            // setTextColor in the other branches stays on the reused view. Without this branch, a
            // row with an unknown code would show the previous row's colour.
            holder.xsmc.setTextColor(holder.defaultXsmcColors);
        }


        // arrowMode never changes after construction, so every row gets the same visibility.
        if(arrowMode == 0){
            //隐藏箭头
            holder.arrow.setVisibility(View.GONE);
        }else{
            //显示箭头
            holder.arrow.setVisibility(View.VISIBLE);
        }

        // A new listener on each bind captures this row's item. A null listener throws on tap.
        holder.bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item);
            }
        });

        return convertView;
    }

    /**
     * bean is the row's object from the adapter's own list.
     */
    public interface RylbOneClickListener{
        void onItemClick(WjdcXxCkRylbListBean.DataBean bean);
    }

    static class ViewHolder {

        @Bind(R.id.bt)
        LinearLayout bt;
        @Bind(R.id.xsmc)
        TextView xsmc;
        @Bind(R.id.nr_zy)
        TextView nrZy;
        @Bind(R.id.arrow)
        ImageView arrow;
        /**
         * The xsmc colours as the layout defines them. They are read in the constructor before
         * getView ever calls setTextColor, so they are the baseline restored for xb codes other
         * than 1 and 2.
         */
        ColorStateList defaultXsmcColors;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            defaultXsmcColors = xsmc.getTextColors();
        }
    }

}
