/*
 * Backs a list of DwBean records, showing each record's title and address, with a view mode where
 * taps report the record and an edit mode where a long press can delete it. Callers fill the list
 * with setItems or addItems and switch modes with setEditMode. getView reuses row views through
 * ViewHolder and attaches new click and long-click handlers on every bind. Deletion goes from
 * DeleteLongClickListener through the confirm dialog into removeItem, which tells the listener and
 * refreshes the list.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zdy.DwBean;

import java.util.ArrayList;
import java.util.List;

public class DtjsAdapter extends BaseAdapter {

    // 定义Context
    Context context;

    /**
     * Receives row taps and removals; when it is null, taps are ignored and the delete dialog
     * never opens.
     */
    ItemActionListener listener;

    String editMode = "0";//0 可用， 1可编辑

    // 定义Adapter内部维护的Data
    private List<DwBean> items = new ArrayList<DwBean>();

    // 声明布局填充器
    private LayoutInflater inflater;

    public DtjsAdapter(Context context, ItemActionListener listener) {
        this.context = context;
        this.listener = listener;
        // 获取布局填充器
        inflater = LayoutInflater.from(context);
    }

    public interface ItemActionListener {
        void onItemRemove(DwBean bean);

        void onItemClick(DwBean bean);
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

    // 增加Items
    public void addItems(List<DwBean> items) {
        // A null list is ignored; otherwise the records are appended after the existing ones and
        // the view refreshes.
        if (items == null) {
            return;
        }

        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    // 清空Items
    public void clearItems() {
        items.clear();
        this.notifyDataSetChanged();
    }

    public void removeItem(DwBean bean) {
        // Removes the first record equal to bean. The listener must be non-null here, which the
        // long-press path checks before it offers deletion.
        items.remove(bean);
        listener.onItemRemove(bean);
        this.notifyDataSetChanged();
    }

    /**
     * A null list leaves the current records unchanged; otherwise the contents are replaced, so
     * passing an empty list clears the display.
     */
    public void setItems(List<DwBean> items) {
        if (items == null) {
            return;
        }

        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 这里会先判断是否有convertView的缓存
        final DwBean item;
        ViewHolder holder = null;

        // 如果缓存为空
        if (convertView == null) {
            // 获取View的填充对象
            convertView = inflater.inflate(R.layout.dtjs_list_view_text,
                    parent, false);

            // 获取ViewHolder
            holder = new ViewHolder(convertView);

            // 设置Tag
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 根据索引获取Item
        item = items.get(position);

        // 设置显示内容
        holder.mMyText.setText(item.getTitle());
        holder.mMyTextAddress.setText(item.getAddress());

        // Handlers are rebuilt on each bind, so a recycled row acts on the record it now shows and
        // not on the one it held before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps count only in mode "0"; in mode "1" they do nothing and the long press
                // handles the row instead.
                if (listener != null && editMode.equals("0")) {
                    listener.onItemClick(item);
                }
            }
        });

        convertView.setOnLongClickListener(new DeleteLongClickListener(this, item));

        return convertView;
    }

    public void setEditMode(String editMode) {
        this.editMode = editMode;
    }

    /**
     * 将ViewHolder作为Adapter的内部类。
     */
    static class ViewHolder {
        @Bind(R.id.text_nr)
        TextView mMyText;

        @Bind(R.id.text_address)
        TextView mMyTextAddress;

        /**
         * 初始化加载ButterKnife
         *
         * @param view
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
