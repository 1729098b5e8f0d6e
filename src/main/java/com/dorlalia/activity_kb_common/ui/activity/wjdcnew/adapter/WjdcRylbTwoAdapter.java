/*
 * Backs a list view with rows of WjdcXxCkRylbListBean.DataBean, each showing a name, a line joined
 * from three fields and an arrow that may be hidden. setData replaces the adapter's list,
 * appendData extends it and clearData empties it, and each calls notifyDataSetChanged so the list
 * view redraws. getView reuses a row's ViewHolder through the view tag and sets every widget
 * again, because a recycled row still shows the last item's text, colour, arrow state and click
 * listener. A tap on a row's bt container hands that row's item to the OnBtnClickListener given to
 * the constructor.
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

/**
 * List adapter for WjdcXxCkRylbListBean.DataBean rows. It keeps its own list, so later edits to a list passed
 * in only show after setData or appendData is called again.
 */
public class WjdcRylbTwoAdapter extends BaseAdapter {

    private List<WjdcXxCkRylbListBean.DataBean> items = new ArrayList<>();
    private Context context;
    private OnBtnClickListener listener;
    private LayoutInflater inflater;
    /**
     * 0 hides the arrow on every row, and any other value shows it. It is fixed for the adapter's
     * life.
     */
    private int arrowMode;

    public WjdcRylbTwoAdapter(Context context, OnBtnClickListener listener, int arrowMode) {
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        this.arrowMode = arrowMode;
    }

    /**
     * list must not be null. Its rows go after the existing ones, so 20 rows plus a page of 10
     * gives getCount 30.
     */
    public void appendData(List<WjdcXxCkRylbListBean.DataBean> list) {
        this.items.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * The isEmpty check only skips clearing a list that is already empty. The result holds just
     * list's items, in list's order.
     */
    public void setData(List<WjdcXxCkRylbListBean.DataBean> list) {
        if (!items.isEmpty()) {
            items.clear();
        }
        this.items.addAll(list);
        this.notifyDataSetChanged();
    }

    public void clearData() {
        this.items.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with attachToRoot false applies the row layout's params while leaving
            // it to the list view to attach the row.
            convertView = inflater.inflate(R.layout.itme_sturylb_two, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the listener below can capture it. Each bind replaces that listener,
        // so a tap reports the item the row shows now.
        final WjdcXxCkRylbListBean.DataBean item = items.get(position);
        holder.xsmc.setText(item.getXm());
        // Joins with single spaces, so "A", "B" and "C" give "A B C". A null value prints as
        // "null".
        holder.nrZy.setText(item.getYxbmc() + " " + item.getZymc() + " " + item.getBjmc());
        // getXb must not be null. Only "1" and "2" set a colour. Any other value gets the layout's
        // own text colour.
        if (item.getXb().equals("2")) {
            holder.xsmc.setTextColor(context.getResources().getColor(R.color.fklb_col_2));
        } else if (item.getXb().equals("1")) {
            holder.xsmc.setTextColor(context.getResources().getColor(R.color.title_background));
        } else {
            // Needed for recycled rows: without it, a row that last showed a "1" or "2" item would
            // keep that colour.
            holder.xsmc.setTextColor(holder.defaultXsmcColors);
        }
        if (arrowMode == 0) {
            holder.arrow.setVisibility(View.GONE);
        } else {
            holder.arrow.setVisibility(View.VISIBLE);
        }
        holder.bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBtnClick(item);
            }
        });
        return convertView;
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
         * xsmc's colours as inflated, read before any item changes them.
         */
        ColorStateList defaultXsmcColors;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Must come after bind, since xsmc is null until then.
            defaultXsmcColors = xsmc.getTextColors();
        }
    }

    /**
     * Gets the DataBean of the row whose bt was tapped.
     */
    public interface OnBtnClickListener {
        void onBtnClick(WjdcXxCkRylbListBean.DataBean item);
    }
}
