/*
 * Adapter behind a list of course rows. Each row shows a name, credit, hours, a class label with
 * extra info in parentheses, and three counts. setData copies the given beans into the adapter's
 * own list and redraws. getView inflates one of two layouts, chosen by pbMode, and caches its
 * views in a ViewHolder stored as the view's tag. Rows whose status is "1" forward taps on the
 * entry area to the listener; other rows show the status text and ignore taps.
 */
package com.dorlalia.activity_kb_common.ui.activity.kccjlr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KccjlrKclbBean;
import config.DrawableUtil;

import java.util.ArrayList;
import java.util.List;

public class KccjlrKclbAdapter extends BaseAdapter {

    /**
     * Receives the row position, which matches the index in the list last passed to setData.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private ItemClickListener listener;
    private Context context;
    private LayoutInflater inflater;
    private List<KccjlrKclbBean> items;
    /**
     * Read only when a row view is first inflated, so call setPbMode before rows are drawn.
     * Recycled views keep the layout they were inflated with.
     */
    private boolean pbMode = false;

    public KccjlrKclbAdapter(Context context, ItemClickListener listener) {
        this.listener = listener;
        this.context = context;
        items = new ArrayList<>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The id is the position itself, so it changes whenever setData reorders or replaces
        // items.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // This holder is used only for a freshly inflated view; a recycled view swaps it for the
        // one stored in its tag.
        ViewHolder holder = new ViewHolder();
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            if(pbMode){
                convertView = inflater.inflate(R.layout.kccjlr_kclb_adapter_item_pb, null);
            }else {
                convertView = inflater.inflate(R.layout.kccjlr_kclb_adapter_item, null);
            }

            holder.courseName = (TextView) convertView.findViewById(R.id.kccjlr_kclb_kcmc);
            holder.credit = (TextView) convertView.findViewById(R.id.kccjlr_kclb_xf);
            holder.hours = (TextView) convertView.findViewById(R.id.kccjlr_kclb_zxs);
            holder.className = (TextView) convertView.findViewById(R.id.kccjlr_kclb_skbj);
            holder.count = (TextView) convertView.findViewById(R.id.kccjlr_kclb_rs);
            holder.cjText = (TextView) convertView.findViewById(R.id.kccjlr_kclb_text_cj);
            holder.smText = (TextView) convertView.findViewById(R.id.kccjlr_kclb_text_sm);
            holder.cjLayout = (RelativeLayout) convertView.findViewById(R.id.kccjlr_kclb_layout_cj);
            convertView.setTag(holder);
        }

        KccjlrKclbBean itemData = items.get(position);
        holder.courseName.setText(itemData.getKcmc());
        holder.credit.setText(itemData.getXf());
        holder.hours.setText(itemData.getZxs());
        // For example, skbj "A1" and hbxx "B" produce "A1(B)"; a null part prints as "null".
        holder.className.setText(itemData.getSkbj() + "(" + itemData.getHbxx() + ")");
        // For example, counts 3, 5 and 2 display as "3 / 5 / 2".
        holder.count.setText(itemData.getXlcjrs()+" / "+itemData.getYlcjrs()+" / "+itemData.getWlcjrs());

        // Status is compared as a string, and a null status throws here.
        if(itemData.getZt().equals("1")){
            holder.smText.setVisibility(View.GONE);
            holder.cjText.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
            // A new listener is set on every bind, so a recycled view never keeps an earlier row's
            // position.
            holder.cjLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(position);
                }
            });
        } else {
            holder.smText.setText(itemData.getZtsm());
            holder.smText.setVisibility(View.VISIBLE);
            holder.cjText.setBackground(DrawableUtil.getDrawable(context, R.drawable.gary_btn_radius));
            // The empty listener replaces any enabled one left on a recycled view, so disabled
            // rows do nothing when tapped.
            holder.cjLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //不可录入
                }
            });
        }

        return convertView;
    }

    public void setPbMode(boolean pbMode){
        this.pbMode = pbMode;
    }

    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Copies the elements, so later edits to the caller's list don't reach the adapter. A null
     * argument throws at addAll after the old items are already cleared.
     */
    public void setData(List<KccjlrKclbBean> newItems) {
        if (items.size() > 0) {
            items.clear();
        }
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        public TextView courseName;
        public TextView credit;
        public TextView hours;
        public TextView className;
        public TextView count;
        public TextView cjText;
        public TextView smText;
        public RelativeLayout cjLayout;
    }
}
