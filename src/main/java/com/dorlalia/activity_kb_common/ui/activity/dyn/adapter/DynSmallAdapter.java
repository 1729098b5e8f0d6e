/*
 * Lays out one display group's label/value pairs side by side in a horizontal list. Each cell
 * shows the label with a trailing colon, then its value. When the group's style string is not
 * empty, TextStyleUtil applies it to both texts. Each cell is then given an equal share of the
 * screen width. ButterKnife fills a holder with the two text views, and the holder is kept in the
 * cell's tag.
 */
package com.dorlalia.activity_kb_common.ui.activity.dyn.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.dyn.bean.SqjlNewBean;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.style.TextStyleUtil;

import java.util.List;

public class DynSmallAdapter  extends BaseAdapter {
    private Context context;
    private List<SqjlNewBean.SqlistBean.DisplayBean.ListBean> list;
    private LayoutInflater inflater;
    /**
     * Empty means no styling; the constructor overwrites it with whatever the caller passes.
     */
    private String style ="";

    public DynSmallAdapter(Context context, List<SqjlNewBean.SqlistBean.DisplayBean.ListBean> list, String style) {
        this.context = context;
        this.list = list;
        this.style = style;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * ButterKnife fills both fields from the cell view in the constructor, so a holder is built
     * only from a freshly inflated cell.
     */
    static class ViewHolder {
        //动态上半部分组件
        @Bind(R.id.title_dyn)
        TextView title_dyn;
        @Bind(R.id.nr_dyn)
        TextView nr_dyn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * 设置Item宽度 防止有时item宽度不对齐
     *
     * @param context
     * @param view
     * @param size
     */
    public static void setItemWidth(Context context, View view, int size) {
        // Display width divided by the cell count with integer division: on a 1080px screen 4
        // cells get 270px each, and 7 cells get 154px each, leaving 2px unused.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        Log.e("DynMidlleAdapter","width = " +width);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width =  width / size;
        view.setLayoutParams(params);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        //设置holder
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // 获取组件布局
            convertView = inflater.inflate(R.layout.adapter_dyn_small_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        SqjlNewBean.SqlistBean.DisplayBean.ListBean listBean = list.get(position);
        // The colon is appended here, so a label "Name" shows as "Name:".
        holder.title_dyn.setText(listBean.getLabel() + ":");
        holder.nr_dyn.setText(listBean.getValue());

        // The style is fixed for each adapter, so all cells of one group share the same styling.
        if (!style.equals("")) {
            TextStyleUtil.applyStyleToPair(context, holder.title_dyn, holder.nr_dyn, style);
        }

        // Width is reset on every bind because it depends on the current list size.
        setItemWidth(context,convertView,list.size());
        return convertView;
    }
}
