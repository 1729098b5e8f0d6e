/*
 * Binds KyjfBean records to rows that show a name, two amount lines and a nested list built from
 * the record's getSzmxset entries. getView reuses rows through KyjfViewHolder and rebuilds the
 * nested list each time. A click on the name text passes the row position to the optional
 * ItemClickListener registered through setOnItemClickListener. setItems replaces the data and
 * refreshes the list.
 */
package com.dorlalia.activity_kb_common.ui.activity.kyadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.JftemBean;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.KyjfBean;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.option.JfxqOption;

import java.util.ArrayList;
import java.util.List;

public class KyjfAdapter extends BaseAdapter {
    private Context context;
    private List<KyjfBean> items;
    private ItemClickListener clickListener;

    /**
     * 构造方法
     *
     * @param context 上下文对象
     */
    public KyjfAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        KyjfViewHolder holder;
        if (convertView != null) {
            holder = (KyjfViewHolder) convertView.getTag();
        } else {
            holder = new KyjfViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_kyjf, null);
            holder.yfText = convertView.findViewById(R.id.kyjf_zd_yf);
            holder.jzText = convertView.findViewById(R.id.kyjf_zd_jz);
            holder.czText = convertView.findViewById(R.id.kyjf_zd_cz);
            holder.bannerLayout = convertView.findViewById(R.id.jfmx_banner);

            convertView.setTag(holder);
        }
        final KyjfBean item = items.get(position);
        holder.yfText.setText(item.getYfmc());
        // Amounts are concatenated as the bean returns them; a null value prints as "null".
        holder.jzText.setText("进账 " + item.getZjz() + "万元");
        holder.czText.setText("支出 " + item.getZcz() + "万元");
        // A recycled row still holds the entry views of the item it showed before, so they are
        // cleared before this item's entries are added.
        holder.bannerLayout.removeAllViews();
        // A null list throws NullPointerException in the loop; an empty list leaves the nested
        // layout empty.
        List<JftemBean> banner = item.getSzmxset();
        for (int i = 0; i < banner.size(); i++) {
            JftemBean data = banner.get(i);
            // A new JfxqOption view is created for each entry on every getView call; entry views
            // are not reused.
            JfxqOption option = new JfxqOption(context, data);
            holder.bannerLayout.addView(option);
        }
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks; position is the index this row was last bound to.
        holder.yfText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, clicks are ignored.
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            }
        });
        return convertView;
    }

    /**
     * 设置适配器数据
     *
     * @param items 数据列表
     */
    public void setItems(List<KyjfBean> items) {
        // Copies into the adapter's own list and triggers getView for the visible rows; a null
        // argument throws NullPointerException from addAll.
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * 设置监听器
     *
     * @param listener 监听器
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        // Passing null stops click forwarding.
        this.clickListener = listener;
    }

    /**
     * 监听器接口
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 条目视图缓存
     */
    class KyjfViewHolder {
        public TextView yfText;
        public TextView jzText; // 进账
        public TextView czText; // 支出
        public LinearLayout bannerLayout; // 内容条目布局
    }
}
