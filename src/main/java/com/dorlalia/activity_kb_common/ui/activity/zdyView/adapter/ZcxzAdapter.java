/*
 * Shows a list of ZjcBean items as cells of a fixed pixel size, gives each cell a background
 * chosen by the item's state, and passes cell clicks to a caller-supplied listener. setItems
 * copies new data in and asks the list to redraw. getView reuses rows through a holder kept in
 * each row's tag and writes the row position into the cell layout's tag. The adapter is itself the
 * click handler for every cell, so the listener learns which item was hit only by reading that tag
 * from the clicked view.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.dyn.bean.ZjcBean;

import java.util.ArrayList;
import java.util.List;

public class ZcxzAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    private int itemWidth;
    private int itemHeight;

    private List<ZjcBean> items ;

    /**
     * onClick uses this without a null check, so one must be supplied before any cell is clicked.
     */
    private ItemClickListener listener;


    /**
     * 构造函数
     *
     * @param context
     * @param width
     * @param height
     * @param listener
     */
    public ZcxzAdapter(Context context, int width, int height, final ItemClickListener listener) {
        super();
        // 每个按钮的宽度 像素

        itemWidth = width;
        // 每个按钮的高度, 像素
        itemHeight = height;
        // 初始化
        items = new ArrayList<>();
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 给Items动态加载数据
     */
    public void setItems(List<ZjcBean> etems) {
        // A null list leaves the current items untouched; any other list, empty included, replaces
        // them, since the old entries are cleared before its elements are copied in.
        if (etems == null)
            return;
        if (!items.isEmpty()) {
            items.clear();
        }
        items.addAll(etems);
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
        ViewHolder viewHolder;
        // A row is inflated only when the list has none to recycle; its holder rides in the row's
        // tag so later binds skip the view lookup.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dyn_list_view_text, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }


        final ZjcBean item = items.get(position);

        viewHolder.mMyLayout.setLayoutParams(new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(itemWidth, itemHeight)));
        // A state other than 0, 1 or 2 sets no background, so a recycled row keeps the one from
        // the item it showed before.
        if (item.getState() == 0) {
            //正常1+
            viewHolder.mMytextWqy.setBackgroundResource(R.drawable.dyn_write_radius);
        } else if (item.getState() == 1) {
            //禁用🚫
            viewHolder.mMytextWqy.setBackgroundResource(R.drawable.dyn_gary_radius);
        } else if (item.getState() == 2) {
            //勾选✔️
            viewHolder.mMytextWqy.setBackgroundResource(R.drawable.dyn_blue_radius);
        }

        viewHolder.mMyLayout.setOnClickListener(this);
        // The boxed position stored here is what the listener reads back from the clicked view to
        // find its item.
        viewHolder.mMyLayout.setTag(position);


        return convertView;
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.myLayout:
                listener.clickListener(view);
                break;
        }
    }


    /**
     * Receives the clicked cell layout, whose tag holds the item's position as an Integer.
     */
    public interface ItemClickListener {
        public void clickListener(View view);
    }
    static class ViewHolder {
        @Bind(R.id.myImage)
        ImageView mMyImage;
        @Bind(R.id.myText)
        TextView mMyText;
        @Bind(R.id.mytext_wqy)
        ImageView mMytextWqy;
        @Bind(R.id.myLayout)
        FrameLayout mMyLayout;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
