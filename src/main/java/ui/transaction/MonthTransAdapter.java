/*
 * Lists transaction records grouped by month. Each row shows a month title, a formatted spending
 * total and a nested list whose own adapter renders that month's records. getView builds each row
 * and creates a fresh TransRecordAdapter on every bind, giving it the row position. It forwards
 * that adapter's clicks to the OnPosClickListener given at construction, so a click reports both
 * the month index and the record index. Rows are appended with addItems and dropped with clear,
 * and each call refreshes the list.
 */
package ui.transaction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MonthTransInfo;
import com.dorlalia.activity_kb_common.bean.MyListview;
import com.dorlalia.activity_kb_common.bean.Pospos;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MonthTransAdapter extends BaseAdapter {
    private Context context;
    private OnPosClickListener listener;
    private LayoutInflater inflater;
    /**
     * Always at least one integer digit and exactly two decimals, so 3 becomes "3.00" and 0.5
     * becomes "0.50".
     */
    private DecimalFormat formatter = new DecimalFormat("######0.00");

    public interface OnPosClickListener {
        public void onItemClick(Pospos pos);
    }

    private class MonthViewHolder {
        LinearLayout headerLayout;
        TextView monthText;
        TextView amountText;
        LinearLayout innerLayout;
        MyListview innerList;
    }

    private List<MonthTransInfo> items = new ArrayList<>();

    public MonthTransAdapter(Context context, OnPosClickListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);

    }

    /**
     * Appends to the current rows without checking for duplicates; the elements are added to this
     * adapter's own list.
     */
    public void addItems(List<MonthTransInfo> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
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

    /**
     * Returns the live backing list, so changes made through it bypass notifyDataSetChanged.
     */
    public List<MonthTransInfo> getItems() {
        return this.items;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MonthViewHolder holder = null;

        // View holder pattern: the view lookups run once per inflated row and are cached in its
        // tag, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.adapter_yinlian_jyjl_date, parent, false);
            holder = new MonthViewHolder();
            holder.headerLayout = (LinearLayout) convertView
                    .findViewById(R.id.adapter_jyjl_layout_hj);
            holder.monthText = (TextView) convertView
                    .findViewById(R.id.adapter_jyjl_text_ny);
            holder.amountText = (TextView) convertView
                    .findViewById(R.id.adapter_jyjl_text_zc);
            holder.innerLayout = (LinearLayout) convertView
                    .findViewById(R.id.mAdapter_layout);
            holder.innerList = (MyListview) convertView
                    .findViewById(R.id.innerList);

            convertView.setTag(holder);
        } else {
            holder = (MonthViewHolder) convertView.getTag();
        }

        MonthTransInfo mItem = items.get(position);
        // Passing the row position lets the inner adapter build Pospos values whose first part is
        // this month's index.
        TransRecordAdapter innerAdapter = new TransRecordAdapter(context,
                position);

        innerAdapter
                .setListener(new TransRecordAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(Pospos pos) {
                        listener.onItemClick(pos);
                    }
                });

        holder.monthText.setText(mItem.getNy());
        // A non-empty total is parsed and reformatted, so "12.5" shows as "支出 ¥12.50". A value
        // that is not a number throws NumberFormatException out of getView. Null or empty shows
        // the fixed text.
        if (mItem.getNyzje() != null && mItem.getNyzje().length() > 0) {
            holder.amountText.setText("支出 ¥"
                    + formatter.format(Double.parseDouble(mItem.getNyzje())));
        } else {
            holder.amountText.setText("支出 ¥0.0");
        }

        holder.innerList.setAdapter(innerAdapter);
        innerAdapter.setItems(mItem.getJyjl());

        // show the month header only for the first record of each month
        if (position == 0) {
            holder.headerLayout.setVisibility(View.VISIBLE);
        } else {
            MonthTransInfo mLastItem = items.get(position - 1);
            if (mItem.getNy().equals(mLastItem.getNy())) {
                holder.headerLayout.setVisibility(View.GONE);
            } else {
                holder.headerLayout.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

}
