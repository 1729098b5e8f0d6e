/*
 * Adapts a list of label/value items into rows. Each row shows the label and the value in two
 * TextViews. getView recycles row views by keeping a ViewHolder in the view's tag, applies the
 * style string through TextStyleUtil when it is not empty, and sets each row's width to the screen
 * width divided by the item count, so all items together fill one screen width.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSKY.xsjl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.xsjl.bean.XshyLbBean;

import com.dorlalia.activity_kb_common.ui.activity.zdyView.style.TextStyleUtil;

import java.util.List;

import config.Logger;

public class SmallAdapter extends BaseAdapter {

    private List<XshyLbBean.XshylistBean.DisplayBean.ListBean> items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * An empty style string turns off styling in getView.
     */
    private String style,extraText;

    public SmallAdapter(Context context, List<XshyLbBean.XshylistBean.DisplayBean.ListBean> items, String style,String extraText) {
        this.context = context;
        this.items = items;
        this.style = style;
        this.extraText=extraText;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already carries its holder in the tag, so no new lookup is needed.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();

        } else {
            // Inflating with the parent but without attaching gives the view layout params, which
            // adjustItemWidth then changes.
            convertView = inflater.inflate(R.layout.adapter_dyn_small_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        XshyLbBean.XshylistBean.DisplayBean.ListBean item = items.get(position);
        holder.title_dyn.setText(item.getLable());
        holder.nr_dyn.setText(item.getValue());
        if(!style.equals("")) {
            TextStyleUtil.applyStyleToPair(context, holder.title_dyn, holder.nr_dyn, style);
        }
        // Runs on every getView call, so recycled rows also get the current width.
        adjustItemWidth(context, convertView, items.size());
        return convertView;
    }



    /**
     * Worked example: a width of 1080 with len 4 gives each item 270 pixels. Integer division
     * drops the remainder, so 1080/7 gives 154 and leaves 2 pixels unused.
     */
    public static void adjustItemWidth(Context context, View convertView, int len) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        Logger.e("DynMidlleAdapter", "width = " + width);
        ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
        layoutParams.width = (width ) / len;
        convertView.setLayoutParams(layoutParams);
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
        // The position doubles as the row id, so ids are not stable when the list changes.
        return position;
    }

    static class ViewHolder {
        @Bind(R.id.title_dyn)
        TextView title_dyn;
        @Bind(R.id.nr_dyn)
        TextView nr_dyn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


}
