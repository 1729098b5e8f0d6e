/*
 * Renders the label–value pairs of one display group as cells in a horizontal list, each showing
 * "label:" next to its value. When the style string is non-empty, TextStyleUtil applies it to both
 * text views of the cell. Each cell is then given a width of screen width divided by the number of
 * pairs, so all cells together span the screen.
 */
package com.dorlalia.activity_kb_common.ui.activity.dynsh.adapter;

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
import com.dorlalia.activity_kb_common.bean.dyn.bean.ShjlNewBean;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.style.TextStyleUtil;

import java.util.List;

public class DynShSmallAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;

    private List<ShjlNewBean.ShlistBean.DisplayBean.ListBean> beans;

    /**
     * An empty string means no styling in getView. The constructor overwrites this value, and
     * getView calls equals on it, so a non-null style is expected.
     */
    private String style="";


    public DynShSmallAdapter(Context context, List<ShjlNewBean.ShlistBean.DisplayBean.ListBean> beans, String style) {
        this.context = context;
        this.beans = beans;
        this.style = style;
        this.inflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null){
            holder = (ViewHolder)convertView.getTag();
        } else {
            // Inflating against the parent with attachToRoot false gives the cell layout params of
            // the parent's type. setColumnWidth reads and changes those params.
            convertView = inflater.inflate(R.layout.adapter_dyn_small_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        ShjlNewBean.ShlistBean.DisplayBean.ListBean itemData = beans.get(position);
            holder.title_dyn.setText(itemData.getLable()+":");
        holder.nr_dyn.setText(itemData.getValue());

        if (!style.equals("")){
            TextStyleUtil.applyStyleToPair(context,holder.title_dyn,holder.nr_dyn,style);
        }

        // The column count is the size of this group, so each cell's width depends on how many
        // pairs share the row.
        setColumnWidth(context,convertView, beans.size());

        return convertView;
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



    // 列宽 = 屏幕宽度 / 列数
    public static void setColumnWidth(Context context,View convertView,int parent) {
        // The parameter named parent is the column count and must be above zero. getView passes
        // beans.size(), which is at least 1 whenever a position exists. Integer division drops the
        // remainder: 1080 / 4 = 270, while 1080 / 7 = 154 leaves 2 pixels unused.
        int width = 0;
        int columnWidth;
        WindowManager wm = (WindowManager) context.getSystemService(Context
                .WINDOW_SERVICE);

        width = wm.getDefaultDisplay().getWidth();

        Log.e("DynMidlleAdapter","width = "+width);
        columnWidth=width/parent;
        ViewGroup.LayoutParams params = convertView.getLayoutParams();
        params.width = columnWidth;
        convertView.setLayoutParams(params);
    }
}
