/*
 * Backs a list of result rows, one per Zxtjjg, whose text and colour depend on whether the item's
 * zxjgflag is "0", with an extra action view on some failed rows. Callers fill the list with
 * addItems, empty it with clearItems or swap one row with updateItem, and each of these calls
 * notifyDataSetChanged so the list redraws. Taps on the action view go out by row position through
 * the listener set with setOnItemClickListener.
 */
package com.dorlalia.activity_kb_common.ui.activity.wsxk.zx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Zxtjjg;

import java.util.ArrayList;
import java.util.List;

import config.ColorUtil;

public class ZxtjjgAdapter extends BaseAdapter {

    private List<Zxtjjg> items;
    private Context context;

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public ZxtjjgAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void addItems(List<Zxtjjg> listItems) {
        for (Zxtjjg item : listItems) {
            items.add(item);
        }
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the row at position with a new bean built from the given values, then redraws.
     * Position must lie in 0..getCount()-1 or ArrayList.set throws IndexOutOfBoundsException.
     */
    public void updateItem(int position, String zxjgflag, String xuankeflag, String reason, String yxctflag) {
        Zxtjjg item = new Zxtjjg(reason, yxctflag, zxjgflag, xuankeflag);
        items.set(position, item);
        notifyDataSetChanged();
    }


    private LayoutInflater inflater;


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not stay tied to an item once rows are cleared
        // or replaced.
        return i;
    }

    static class ViewHolder {
        public TextView contentText;
        public TextView actionText;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = new ViewHolder();
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.zxtjjg_text, null);
            viewHolder.contentText = (TextView) view.findViewById(R.id.zxtjjg_text_jieguo_text);
            viewHolder.actionText = (TextView) view.findViewById(R.id.zxtjjg_text_jxsq);
            view.setTag(viewHolder);
        }
        final Zxtjjg item = items.get(position);
        // Hidden first because a recycled row may still show the action from the row it showed
        // before; only the failure branch turns it back on.
        viewHolder.actionText.setVisibility(View.GONE);
        // A flag of "0" gives the name plus the tj_cg string in dark colour. Any other flag gives
        // the name, the tj_sb string and the reason in red: for name A and reason B the text is
        // "A[" + tj_sb + "B]". The flag must be non-null, since equals is called on it.
        if (item.getZxjgflag().equals("0")) {
            viewHolder.contentText.setText(item.getKcmc() + "[" + context.getResources().getString(R.string.tj_cg) + "]");
            viewHolder.contentText.setTextColor(ColorUtil.getColor(context, R.color.tv_dark_duck));
        } else {
            viewHolder.contentText.setText(item.getKcmc() + "[" + context.getResources().getString(R.string.tj_sb) + item.getReason() + "]");
            viewHolder.contentText.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
            // The action appears only for failed rows whose yxctflag is exactly "1".
            if (item.getYxctflag().equals("1")) {
                viewHolder.actionText.setVisibility(View.VISIBLE);
            }
        }

        // Reattached on every bind so a recycled view reports the position it shows now; with no
        // listener set, the tap does nothing.
        viewHolder.actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);

                }
            }
        });

        return view;
    }

}
