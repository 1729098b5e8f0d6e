/*
 * Shows TeaKtlxBean records as a single-choice list. Each row has a header that is hidden when it
 * repeats the previous row's header, a title, the answering mode, a question count and a CheckBox.
 * The chosen row is stored as its index in the sorted list, written as a decimal string, with the
 * empty string meaning none. Ticking a box records that index, unticking clears it, and
 * notifyDataSetChanged redraws so at most one box stays checked. getSelectedItem turns the index
 * back into a bean, and row taps go to TmxzListener.onItemClick7.
 */
package com.dorlalia.activity_kb_common.ui.activity.ktlx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.TeaKtlxBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import config.DateUtil;

public class KtlxTmxzAdapter extends BaseAdapter {

    private List<TeaKtlxBean> items;
    private LayoutInflater inflater;
    private Context context;
    /**
     * This is an index into the sorted list, and both replaceItems and clearItems reset it.
     */
    private String selectedPosition = "";
    private TmxzListener listener;


    public KtlxTmxzAdapter(Context context, TmxzListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
    }


    /**
     * After the new list is sorted, an old index would name a different bean, which is why the
     * selection is reset. A null argument changes neither the rows nor the selection.
     */
    public void replaceItems(List<TeaKtlxBean> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            Collections.sort(this.items);
            selectedPosition = "";
            notifyDataSetChanged();
        }
    }

    /**
     * 清楚所有条目
     */
    public void clearItems() {
        this.items.clear();
        selectedPosition = "";
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_tmxz, parent, false);
            viewHolder = new ViewHolder(convertView);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final TeaKtlxBean item = items.get(position);
        final ViewHolder checkHolder = viewHolder;
        // xqi is taken from the current item only and is put into both header strings below, so
        // the weekday never decides whether they match. For example, xq "3" becomes 三 and gives
        // 周三, while an unlisted value gives an empty weekday. A null xq throws in the switch.
        String xqi = item.getXq();
        switch (xqi) {
            case "1":
                xqi = "一";
                break;
            case "2":
                xqi = "二";
                break;
            case "3":
                xqi = "三";
                break;
            case "4":
                xqi = "四";
                break;
            case "5":
                xqi = "五";
                break;
            case "6":
                xqi = "六";
                break;
            case "7":
                xqi = "日";
                break;
            default:
                xqi = "";
                break;
        }
        // Rows after the first use the mapped xq for the weekday. The first row instead asks
        // DateUtil for the weekday of rq, so the two header forms can differ.
        if (position > 0) {
            TeaKtlxBean item2 = items.get(position - 1);
            String qian = item2.getRq() + " 第" + item2.getZc() + "周 周" + xqi + " " + item2.getJc() + "节";
            String hou = item.getRq() + " 第" + item.getZc() + "周 周" + xqi + " " + item.getJc() + "节";
            if (qian.equals(hou)) {
                viewHolder.mMyText.setVisibility(View.GONE);
            } else {
                viewHolder.mMyText.setVisibility(View.VISIBLE);
                viewHolder.mMyText.setText(item.getRq() + " 第" + item.getZc() + "周 周" + xqi + " " + item.getJc() + "节");
            }
        } else {
            try {
                // Only the first row parses rq. If parsing fails, its text and visibility keep the
                // recycled view's values.
                viewHolder.mMyText.setText(item.getRq() + " 第" + item.getZc() + "周 " + DateUtil.getDayOfWeekIndex(new SimpleDateFormat("yyyy-MM-dd").parse(item.getRq())) + " " + item.getJc() + "节");
                viewHolder.mMyText.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        viewHolder.mMyTextLxmc.setText(item.getLxbt());

        if (item.getIsfz() != null && item.getIsfz().equals("1")) {
            viewHolder.mMyTextLxlx.setText("分组答题");
        } else {
            viewHolder.mMyTextLxlx.setText("统一答题");

        }
        //根据状态显示答题情况：
        if (item.getZt().equals("0")) {
            //未开始：
            viewHolder.mMyTextLxqk.setText(item.getTmgs() + "道题");

        } else if (item.getZt().equals("1")) {
            //进行中：
            viewHolder.mMyTextLxqk.setText(item.getTmgs() + "道题/" + item.getDjrs() + "人答题");

        } else if (item.getZt().equals("2")) {
            //已结束：
            viewHolder.mMyTextLxqk.setText(item.getTmgs() + "道题/" + item.getDjrs() + "人答题");

        }


        /**
         * 判断是否选中复选框
         */
        viewHolder.mMyCheckBox.setChecked(false);
        // The box is cleared first and re-checked only when the row's position equals
        // selectedPosition read as an int. For example, "2" checks only the third row. A non-empty
        // value that is not a number throws NumberFormatException here.
        if (selectedPosition != null && selectedPosition.length() > 0 && (position == Integer.parseInt(selectedPosition))) {
            viewHolder.mMyCheckBox.setChecked(true);
        }

        // The CheckBox has already toggled itself when this runs. Checked records this row's
        // position; unchecked clears the selection. The redraw then unticks every other row: with
        // row 1 selected, ticking row 4 stores "4" and row 1 is drawn unchecked.
        viewHolder.mMyCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkHolder.mMyCheckBox.isChecked()) {
                    selectedPosition = position + "";
                } else {
                    selectedPosition = "";
                }
                notifyDataSetChanged();
            }
        });


        // Row taps pass the captured bean to the listener. A null listener would make the tap
        // throw.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick7(item);
            }
        });
        return convertView;
    }

    /**
     * @Title: getSelectedItem
     * @Description: 获得选中item   没有选中返回null*/

    public TeaKtlxBean getSelectedItem() {
        // Parses the stored index and returns that bean. An index at or past the current size,
        // which setSelectedPosition can store, throws IndexOutOfBoundsException. A non-numeric
        // string throws NumberFormatException.
        if (selectedPosition != null && selectedPosition.length() > 0) {
            return items.get(Integer.parseInt(selectedPosition));
        } else {
            return null;
        }
    }

    /**
     * 获得选中的位置
     */
    public String getSelectedPosition() {
        return selectedPosition;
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * Stores the string as given, with no check and no redraw. Callers must call
     * notifyDataSetChanged to update the boxes. getView and getSelectedItem only work when the
     * value is null, empty or a valid row index.
     */
    public void setSelectedPosition(String position) {
        selectedPosition = position;
    }

    static class ViewHolder {
        @Bind(R.id.myText)
        TextView mMyText;
        @Bind(R.id.my_text_lxmc)
        TextView mMyTextLxmc;
        @Bind(R.id.my_text_lxqk)
        TextView mMyTextLxqk;
        @Bind(R.id.my_text_lxlx)
        TextView mMyTextLxlx;
        @Bind(R.id.my_check)
        CheckBox mMyCheckBox;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives a tap on a row together with the bean bound to it.
     */
    public interface TmxzListener {
        void onItemClick7(TeaKtlxBean item);

    }
}
