/*
 * Adapter that shows a list of course entries, each with its name, type, credits and class, the
 * student counts and a score-entry area, and reports taps on that area to a callback. The caller
 * creates it with an ItemClickListener and can call setPbMode to choose between the two row
 * layouts. It then passes data through setItems, or empties the list with clear. getView binds
 * each bean to a cached ViewHolder. Only rows whose status is "1" get a blue entry area that
 * forwards the row position to the listener.
 */
package com.dorlalia.activity_kb_common.ui.activity.kchjlr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KchjlrKclbBean;
import config.DrawableUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 环节录入之课程列表适配器
 */
public class KchjlrKclbAdapter extends BaseAdapter {
    private ItemClickListener listener;
    private LayoutInflater inflater;
    private List<KchjlrKclbBean> items;
    private Context context;
    /**
     * Read only when a new row is inflated, so set it before the list fills; rows that are already
     * recycled keep their earlier layout.
     */
    private boolean pbMode = false;//平板模式

    /**
     * 构造方法
     *
     * @param context  上下文对象
     * @param listener 回调
     */
    public KchjlrKclbAdapter(Context context, ItemClickListener listener) {
        this.listener = listener;
        this.context = context;
        items = new ArrayList<KchjlrKclbBean>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int arg0) {
        return items.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The id is just the position, so it changes whenever setItems reorders or replaces the
        // data.
        return arg0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        // This fresh holder is thrown away when a recycled view arrives, because that view's tag
        // already holds the holder built for it.
        ViewHolder viewHolder = new ViewHolder();
        if (convertView != null) {
            // The tag is always a ViewHolder, because every row inflated below stores one before
            // it is returned.
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            if (pbMode) {
                convertView = inflater.inflate(R.layout.kchjlr_kclb_adapter_item_pb, null);
            } else {
                convertView = inflater.inflate(R.layout.kchjlr_kclb_adapter_item, null);
            }
            viewHolder.kcmcView = (TextView) convertView.findViewById(R.id.kchjlr_kclb_kcmc);
            viewHolder.xfView = (TextView) convertView.findViewById(R.id.kchjlr_kclb_xf);
            viewHolder.zsView = (TextView) convertView.findViewById(R.id.kchjlr_kclb_zs);
            viewHolder.xzbjView = (TextView) convertView.findViewById(R.id.kchjlr_kclb_xzbj);
            viewHolder.rsView = (TextView) convertView.findViewById(R.id.kchjlr_kclb_rs);
            viewHolder.cjText = (TextView) convertView.findViewById(R.id.kchjlr_kclb_text_cj);
            viewHolder.cjLayout = (RelativeLayout) convertView.findViewById(R.id.kchjlr_kclb_layout_cj);
            viewHolder.lbView = (TextView) convertView.findViewById(R.id.kchjlr_kclb_lx);
            viewHolder.zcView = (TextView) convertView.findViewById(R.id.kchjlr_kclb_zc);
            viewHolder.smView = (TextView) convertView.findViewById(R.id.kchjlr_kclb_text_sm);
            convertView.setTag(viewHolder);
        }
        final KchjlrKclbBean bean = items.get(position);
        viewHolder.kcmcView.setText(bean.getHjmc());
        viewHolder.lbView.setText(bean.getLb());
        viewHolder.xfView.setText(bean.getXf());
        viewHolder.zsView.setText(bean.getZs());
        viewHolder.zcView.setText(bean.getZc());
        viewHolder.xzbjView.setText("行政班级：" + bean.getXzbjmc());
        // Shows the three counts as total/recorded/unrecorded; for example 40, 35 and 5 display as
        // "总人数/已录人数/未录人数：40/35/5".
        viewHolder.rsView.setText("总人数/已录人数/未录人数：" + bean.getXlcjrs() + "/" + bean.getYlcjrs() + "/" + bean.getWlcjrs());
        // Only the exact string "1" enables entry, and any other status greys the area and shows
        // getZtsm; a null status throws here.
        if (bean.getZt().equals("1")) {
            viewHolder.smView.setVisibility(View.GONE);
            viewHolder.cjText.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
            viewHolder.cjLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the final parameter of this bind, so the callback gets the row's
                    // current index.
                    listener.onItemClick(position);
                }
            });
        } else {
            viewHolder.smView.setText(bean.getZtsm());
            viewHolder.smView.setVisibility(View.VISIBLE);
            viewHolder.cjText.setBackground(DrawableUtil.getDrawable(context, R.drawable.gary_btn_radius));
            // A no-op listener is installed rather than leaving the old one, because a recycled
            // row could still carry the click handler of an enabled row it showed before.
            viewHolder.cjLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
        return convertView;
    }

    public void setPbMode(boolean pbMode) {
        this.pbMode = pbMode;
    }

    /**
     * 设置数据
     *
     * @param list 数据
     */
    public void setItems(List<KchjlrKclbBean> list) {
        // Old entries are dropped first, so setItems replaces the data rather than adding to it;
        // the elements are copied into this adapter's own list.
        if (items.size() > 0) {
            items.clear();
        }
        items.addAll(list);
        // The ListView refreshes only through this call, so any change to items needs it.
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * 回调接口
     */
    public interface ItemClickListener {
        /**
         * Receives the list position of a row whose status was "1" when it was tapped.
         */
        void onItemClick(int position);
    }

    /**
     * Caches the row's child views so that a recycled row skips the findViewById lookups.
     */
    static class ViewHolder {
        public TextView kcmcView;
        public TextView xfView;
        public TextView zsView;
        public TextView xzbjView;
        public TextView rsView;
        public TextView cjText;
        public RelativeLayout cjLayout;
        public TextView lbView;
        public TextView zcView;
        public TextView smView;
    }
}
