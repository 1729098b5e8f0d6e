/*
 * Feeds a list of RylbBean rows, each showing its getXxxx text, and reports a tapped row's bean to
 * the listener given at construction. setItems replaces the displayed rows and clearItems empties
 * them, and both then call notifyDataSetChanged. Rows reuse inflated views through a ViewHolder
 * kept in each view's tag.
 */
package com.dorlalia.activity_kb_common.ui.activity.fdybsdt.jssh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.RylbBean;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;

/**
 * 教师信息列表适配器
 * */
public class JsxxlbAdapter extends BaseAdapter {
    private Context context;
    private ItemClickListener itemClickListener;
    private LayoutInflater inflater;
    private List<RylbBean> items;//显示的内容
    private List<RylbBean> allItems;

    /**
     * 构造方法
     * @param context 上下文
     * @param itemClickListener 回调
     */
    public JsxxlbAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        items = new ArrayList<>();
        allItems = new ArrayList<>();
        inflater = LayoutInflater.from(this.context);
    }

    public void setItems(List<RylbBean> items) {
        // A null list is ignored and leaves the current rows in place. A non-null list is added
        // into the adapter's own list, so later changes to the caller's list do not show until
        // setItems is called again.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null recycled view means a fresh inflate and a new holder stored in the tag. Otherwise
        // the holder is taken back from the tag, so every row view's tag must hold a ViewHolder.
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_xsbsdt_rylb, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        //数据初始化
        final RylbBean bean = items.get(position);
        viewHolder.mAdapterRylbBh.setText(bean.getXxxx());
        viewHolder.mAdapterRylbBh.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));

        // The listener is set again on each call, so a recycled view reports the bean at its
        // current position, not the bean it was first built for.
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                itemClickListener.onItemClick3(bean);
            }
        });
        return view;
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

    public interface ItemClickListener {
        /**
         * 列表点击事件
         */
        public abstract void onItemClick3(RylbBean bean);
    }

    static class ViewHolder {
        @Bind(R.id.adapter_rylb_bh)
        TextView mAdapterRylbBh;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
