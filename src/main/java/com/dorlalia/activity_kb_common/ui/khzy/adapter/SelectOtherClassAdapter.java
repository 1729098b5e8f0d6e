/*
 * Binds homework rows from OtherClassHomeworkBean.DATABean into a list, with a single-choice
 * marker on each row. getView fills each recycled row through a Holder. It builds the schedule
 * label with getSkcj and picks the status text from the submit flag. The chosen row is kept in the
 * static selectedIndex, which every instance shares and the constructor resets to -1. Tapping a
 * row's marker toggles the choice and calls notifyDataSetChanged, so every visible row redraws its
 * marker.
 */
package com.dorlalia.activity_kb_common.ui.khzy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.khzy.bean.OtherClassHomeworkBean;

import java.util.ArrayList;

import config.DateUtil;

public class SelectOtherClassAdapter extends BaseAdapter {
    Context context;
    ArrayList<OtherClassHomeworkBean.DATABean> list;
    /**
     * Position of the selected row, or -1 for none. Because the field is static, it outlives any
     * one adapter and can be read from other classes.
     */
    public  static  int  selectedIndex=-1;

    public SelectOtherClassAdapter(Context context, ArrayList<OtherClassHomeworkBean.DATABean> beans) {
        this.list = beans;
        this.context =context;
        // Clears any selection left by an earlier adapter, since the static field would otherwise
        // carry it into the new list.
        selectedIndex=-1;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // A new row is inflated and its views are looked up once; a recycled row gets its Holder
        // back from the tag, and every field below is rewritten for position i.
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.item_select_other_class, null);
            holder.tv_skjc = (TextView) view.findViewById(R.id.tv_skjc);
            holder.tv_zytm_number = (TextView) view.findViewById(R.id.tv_zytm_number);
            holder.tv_submit_number = (TextView) view.findViewById(R.id.tv_submit_number);
            holder.tv_state = (TextView) view.findViewById(R.id.tv_state);
            holder.selected = (ImageView) view.findViewById(R.id.selected);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        OtherClassHomeworkBean.DATABean dataBean = list.get(i);
        holder.tv_skjc.setText(getSkcj(i));
        holder.tv_zytm_number.setText(dataBean.getCountQueNum() + "道作业题目");
        // The two counts are combined inside the parentheses before the label is appended, so
        // numeric counts 3 and 4 show as 7, not 34.
        holder.tv_submit_number.setText((dataBean.getCountU() + dataBean.getCountY()) + "人已提交");
        // Flags "1" and "2" each get their own status text; any other value, including an empty
        // string, falls to the third text. A null flag throws at this call.
        if (dataBean.getSubmitFlag().equals("1")) {
            holder.tv_state.setText("批阅中");
        } else if (dataBean.getSubmitFlag().equals("2")) {
            holder.tv_state.setText("批阅完");
        } else {
            holder.tv_state.setText("提交中");
        }
        // Only the row whose position equals selectedIndex shows the selected icon. With -1 or any
        // other position the unselected icon is set, which also clears a mark left on a recycled
        // view.
        if (selectedIndex==-1){
            holder.selected.setImageResource(R.drawable.pro_un_selected);
        }else if(selectedIndex==i){
            holder.selected.setImageResource(R.drawable.pro_selected);
        }else {
            holder.selected.setImageResource(R.drawable.pro_un_selected);
        }

        // The position is stored on the icon at bind time and read back on click, so the listener
        // acts on the row the view currently shows.
        holder.selected.setTag(i);
        holder.selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already selected row clears the choice, and tapping another row
                // moves it there. Either way the whole list refreshes, so the previously marked
                // row loses its icon.
                if ((int)v.getTag()==selectedIndex){
                    selectedIndex=-1;
                    notifyDataSetChanged();
                }else {
                    selectedIndex = (int) v.getTag();
                    notifyDataSetChanged();
                }
            }
        });
        return view;
    }

    private String getSkcj(int i) {
        OtherClassHomeworkBean.DATABean dataBean = list.get(i);
        // For zc 3, xq "X" and jc "1-2" the result is "第3周 X <date> 1-2节". The date comes from
        // DateUtil with the pattern yyyy/MM/dd.
        String s = "第" + dataBean.getZc() + "周" + " ";
        String xq = dataBean.getXq() + " ";
        String date = DateUtil.format(dataBean.getRq(), "yyyy/MM/dd");
        String jc = " " + dataBean.getJc() + "节";
        return s + xq + date + jc;
    }

    class Holder {
        TextView tv_skjc;
        TextView tv_zytm_number;
        TextView tv_submit_number;
        TextView tv_state;
        ImageView selected;
    }
}
