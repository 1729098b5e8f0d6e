/*
 * Supplies the entries of a spinner-style list, showing each MyDate name in a text row whose
 * alignment, colours and text style depend on settings made on the adapter. The constructor fixes
 * the alignment, while setState, setHint and setDates can change the other settings later.
 * setState and setDates ask the view to redraw, but setHint does not. Rows are recycled through a
 * holder kept in each view's tag.
 */
package com.dorlalia.activity_kb_common.ui.activity.zgjbxx;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MyDate;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.style.TextStyleUtil;

import java.util.ArrayList;
import java.util.List;

public class SpinnerAdapter extends BaseAdapter {

    private List<MyDate> dates;
    private LayoutInflater inflater;
    private Context context;
    private String hint;
    private String state = "0";
    private String alignment = "0";
    static class SpinnerViewHolder {
        TextView textView;
    }
    /**
     * This does not notify the view, so rows already drawn keep their old style until the next
     * redraw.
     */
    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * 设置显示状态:0--深色文字、透明背景,其他--灰色文字、灰色背景
     *
     * @param state
     */
    public void setState(String state) {
        this.state = state;
        notifyDataSetChanged();
    }

    /**
     * 自定义Adapter
     *
     * @param context
     */
    public SpinnerAdapter(Context context) {
        this.context = context;
        dates = new ArrayList<MyDate>();
        // Both constructors start with an empty list, so getCount is 0 until setDates is called.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 自定义Adapter
     *
     * @param context
     * @param alignment 1--右对齐,其他--左对齐
     */
    public SpinnerAdapter(Context context, String alignment) {
        this.context = context;
        this.alignment = alignment;
        dates = new ArrayList<MyDate>();
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getItemId, this returns the MyDate itself, so a caller can cast the selected item
        // directly.
        return dates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpinnerViewHolder holder;
        View view;
        // Gravity, text and colours are all set on every call below, so a recycled row never keeps
        // the look of the entry it showed before.
        if(convertView!=null){
            view = convertView;
            holder = (SpinnerViewHolder) view.getTag();
        } else{
            view = inflater.inflate(R.layout.adapter_spinner_text,
                    parent, false);
            holder = new SpinnerViewHolder();
            holder.textView = (TextView) view.findViewById(R.id.spinner_text);
            view.setTag(holder);
        }
        final MyDate date = dates.get(position);
        if (alignment.equals("1")) {//1-右对齐
            holder.textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {//0-左对齐
            holder.textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        holder.textView.setText(date.getMc());
        if (state.equals("0")) {
            holder.textView.setTextColor(Color.parseColor("#333333"));
            holder.textView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            holder.textView.setTextColor(Color.parseColor("#666666"));
            // The grey background is #666666 with an alpha of 0x20, so it is mostly transparent.
            holder.textView.setBackgroundColor(Color.parseColor("#20666666"));
        }
        // This runs after the state colours and sets the text colour again, following state for normal
        // entries. The 请选择 entry gets lighter text and only size and weight from the style.
        // Other entries get the full style. A null or blank hint applies no style.
        if (date.getMc() != null && date.getMc().trim().equals("请选择")) {
            holder.textView.setTextColor(Color.parseColor("#999999"));
            if (hint != null && hint.trim().length() > 0) {
                TextStyleUtil.applySizeAndWeight(context, holder.textView, hint);
            }
        } else {
            // With state "0" an ordinary entry ends up #333333, and otherwise #666666. The
            // background set above stays as it is.
            holder.textView.setTextColor(Color.parseColor(state.equals("0") ? "#333333" : "#666666"));
            if (hint != null && hint.trim().length() > 0) {
                TextStyleUtil.applyStyle(context, holder.textView, hint);
            }
        }
        return view;
    }

    /**
     * 加入数据源
     */
    public void setDates(List<MyDate> d) {
        // Copies the entries one by one into the adapter's own list, so later changes to d do not
        // reach the rows. Passing null throws at the loop.
        if (!dates.isEmpty()) {
            dates.clear();
        }
        for (MyDate date : d) {
            dates.add(date);
        }
        notifyDataSetChanged();
    }

}
