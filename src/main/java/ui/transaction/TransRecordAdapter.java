/*
 * Renders one month's transaction records for the nested list inside a month row. Each record
 * shows a type label and icon, its payment time and its amount as a spending figure. The owning
 * adapter creates an instance with its row index, then sets the click listener and then the
 * records. Clicking a record reports a Pospos made of that row index and the record's position.
 */
package ui.transaction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Pospos;
import com.dorlalia.activity_kb_common.bean.TransInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import config.DrawableUtil;

public class TransRecordAdapter extends BaseAdapter {

    private Context context;
    private ItemClickListener listener;
    private LayoutInflater mInflater;
    /**
     * Index of the enclosing month row, copied into every Pospos this adapter reports.
     */
    private Integer posId;
    private DecimalFormat formatter = new DecimalFormat("######0.00");

    interface ItemClickListener {
        public void onItemClick(Pospos pos);
    }

    public void setListener(ItemClickListener itemClickListener) {
        this.listener = itemClickListener;
        notifyDataSetChanged();
    }

    private class TransViewHolder {
        TextView typeText;
        TextView timeText;
        TextView amountText;
        ImageView icon;
        LinearLayout layout;
    }

    private List<TransInfo> items;

    public TransRecordAdapter(Context context, Integer posId) {
        this.posId = posId;
        this.context = context;
        items = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show after
     * the next refresh. Null is not accepted, because getCount reads its size.
     */
    public void setItems(List<TransInfo> items) {
        this.items = items;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        TransViewHolder holder = null;

        // Inflates against the parent without attaching, then caches the child views in a holder
        // kept as the row's tag for reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_inner_jyjl,
                    parent, false);
            holder = new TransViewHolder();

            holder.typeText = (TextView) convertView
                    .findViewById(R.id.mAdapter_inner_jyjl_text_lx);
            holder.timeText = (TextView) convertView
                    .findViewById(R.id.mAdapter_inner_jyjl_text_rq);
            holder.amountText = (TextView) convertView
                    .findViewById(R.id.mAdapter_inner_jyjl_text_je);
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.mAdapter_inner_jyjl_image_lx);
            holder.layout = (LinearLayout) convertView
                    .findViewById(R.id.mAdapter_inner_jyjl_layout);

            convertView.setTag(holder);
        } else {
            holder = (TransViewHolder) convertView.getTag();
        }

        TransInfo item = items.get(position);

        // Type codes "0", "1" and "2" each set a label and an icon. Any other value, including
        // null, clears the label and the icon.
        if (item.getType() != null && item.getType().equals("0")) {
            holder.typeText.setText("主扫");
            holder.icon.setImageDrawable(DrawableUtil.getDrawable(context,
                    R.drawable.ic_zf1));

        } else if (item.getType() != null && item.getType().equals("1")) {
            holder.typeText.setText("被扫");
            holder.icon.setImageDrawable(DrawableUtil.getDrawable(context,
                    R.drawable.ic_zf2));
        } else if (item.getType() != null && item.getType().equals("2")) {
            holder.typeText.setText("线上无卡支付");
            holder.icon.setImageDrawable(DrawableUtil.getDrawable(context,
                    R.drawable.ic_zf3));
        } else {
            // Clearing both views matters because a recycled row may still show the previous
            // record's label and icon.
            holder.typeText.setText("");
            holder.icon.setImageDrawable(null);
        }

        holder.timeText.setText(item.getPayTime());
        // The amount is shown as given with a minus sign in front, so "25.00" displays as
        // "-25.00"; it is not reformatted.
        holder.amountText.setText("-" + item.getTransAt());

        // A new click handler replaces the old one on every bind, so a recycled row reports its
        // current position.
        holder.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Reads the listener field at click time, so it must have been set by then. For
                // example, the third record of month row 1 reports Pospos(1, 2).
                listener.onItemClick(new Pospos(posId, position));

            }
        });

        return convertView;
    }

}
