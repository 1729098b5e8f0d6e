/*
 * Backs a multi-select list of CpDate rows. setData fills the list, and getView binds each row's
 * decoded cpmc text and its set flag to a checkbox. Both the row layout and the checkbox report
 * clicks by position to the CpSelectListener, which is left to change the flag. backupSelection
 * copies every row's set flag into oldSet and restoreSelection copies it back, so a restore
 * returns the flags captured by the most recent backup. Each of these calls refreshes the list.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zsqgbean.CpDate;

import java.util.ArrayList;
import java.util.List;

import config.ParamEncoder;

public class CpAdapter extends BaseAdapter {
    private List<CpDate> items;
    private Context context;
    private CpSelectListener listener;
    private LayoutInflater inflater;
    /**
     * "0" draws rows as dark text on a transparent background; any other value draws grey text on
     * a tinted background.
     */
    private String mode = "0";

    public CpAdapter(Context context, CpSelectListener listener) {
        this.listener = listener;
        this.context = context;
        items = new ArrayList<CpDate>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Passing getData() back in here would clear that same list before copying and leave the
     * adapter empty.
     */
    public void setData(List<CpDate> jtdates) {
        if (!items.isEmpty()) {
            items.clear();
        }
        items.addAll(jtdates);
        notifyDataSetChanged();
    }

    /**
     * This must run before the flags change for restoreSelection to have something to return to;
     * rows added later by setData keep whatever oldSet they arrived with.
     */
    public void backupSelection() {
        for (CpDate item : items) {
            item.setOldSet(item.getSet());
        }
        notifyDataSetChanged();
    }

    public void restoreSelection() {
        for (CpDate item : items) {
            item.setSet(item.getOldSet());
        }
        notifyDataSetChanged();
    }

    static class CpViewHolder {
        TextView textView;
        CheckBox checkBox;
        LinearLayout listLayout;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CpViewHolder holder;
        // Recycled rows carry their holder in the tag, so the view lookups happen only for newly
        // inflated rows.
        if (convertView != null) {
            holder = (CpViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.cplb_duoxuan_spinner_text, parent, false);
            holder = new CpViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.spinner_text);
            holder.listLayout = (LinearLayout) convertView.findViewById(R.id.mList_ygcp);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.spinner_check);
            convertView.setTag(holder);
        }
        CpDate item = items.get(position);

        holder.textView.setText(ParamEncoder.decode(item.getCpmc()));
        if (mode.equals("0")) {
            holder.textView.setTextColor(Color.parseColor("#333333"));
            holder.textView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            holder.textView.setTextColor(Color.parseColor("#666666"));
            holder.textView.setBackgroundColor(Color.parseColor("#20666666"));
        }
        Log.v("TEST", "Adapter");
        Log.v("TEST", item.toString());
        // The checkbox is reset from the item on every bind, so a tick that the listener does not
        // write into the item's set flag is lost when the row is drawn again.
        if (item.getSet()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // New listeners are attached on every bind so that a recycled row reports its current
        // position rather than the one it was first built for.
        holder.listLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
        return convertView;
    }

    /**
     * Returns the adapter's own list, so edits made through it skip notifyDataSetChanged until one
     * of the other calls runs.
     */
    public List<CpDate> getData() {
        return items;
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
        return position;
    }

    public interface CpSelectListener {
        void onItemClick(int index);
    }
}
