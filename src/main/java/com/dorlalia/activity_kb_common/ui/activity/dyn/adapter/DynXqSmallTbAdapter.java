/*
 * Fills a row of plain text cells from a list of maps, each cell showing the value stored under
 * the key ItemTextView. Cell width comes from a column count the caller gives, not from the item
 * count. Up to four columns share the display width evenly. At five or more columns each cell is
 * sized as if there were four, less 10px.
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

import java.util.List;
import java.util.Map;

public class DynXqSmallTbAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String,Object>> items;
    private LayoutInflater inflater;
    /**
     * Fixed at construction; setItemWidth divides the display width by it.
     */
    private int columns ;

    public DynXqSmallTbAdapter(Context context, List<Map<String,Object>> list, int columns) {
        this.context = context;
        this.items = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.columns = columns;
    }

    static class ViewHolder {
        //动态上半部分组件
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
     * @param columns
     */
    public static void setItemWidth(Context context, View view, int columns) {
        // Below 5 columns each cell takes width / columns; at 5 or more each takes width / 4 - 10.
        // On a 1080px screen, 3 columns give 360px and 6 columns give 260px, so the six cells
        // together span 1560px, wider than the display.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        Log.e("DynMidlleAdapter","width = " +width);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        //如果列数小于5那么就以columns为准  如果4列以上  那么均分4列的宽度
        params.width =  columns < 5 ? width / columns : width / 4 - 10;
        view.setLayoutParams(params);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //设置holder
        ViewHolder holder;
        // A recycled cell brings its holder in the tag, so inflation and binding happen only once
        // per cell view.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // 获取组件布局
            convertView = inflater.inflate(R.layout.adapter_dyn_small_tb_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        Map<String, Object> map = items.get(position);
        // Any value type is accepted, since it is shown through toString.
        holder.nr_dyn.setText(map.get("ItemTextView").toString());


        // Uses the fixed column count rather than the item count, so every cell gets the same
        // width however many items there are.
        setItemWidth(context,convertView,columns);
        return convertView;
    }
}
