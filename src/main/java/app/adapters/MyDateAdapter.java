/*
 * Feeds MyDate entries to a spinner-style list, one text row each showing getMc(). add appends one
 * entry and setItems replaces them all, both refreshing the list. getView reuses the
 * MyDateViewHolder kept in a recycled row's tag and styles the text by mode.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MyDate;

import java.util.ArrayList;
import java.util.List;

public class MyDateAdapter extends BaseAdapter {
    private Context context;
    private List<MyDate> items;

    private LayoutInflater inflater;
    /**
     * "0" gives dark text on a transparent background; any other value gives grey text on a tinted
     * background.
     */
    private String mode = "0";

    public MyDateAdapter(Context context) {
        this.context = context;
        items = new ArrayList<MyDate>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void add(MyDate myDate) {
        items.add(myDate);
        notifyDataSetChanged();
    }

    /**
     * Copies entries one at a time into the adapter's own list; passing getItems() here clears
     * that same list first and leaves the adapter empty.
     */
    public void setItems(List<MyDate> jtdates) {
        if (!items.isEmpty()) {
            items.clear();
        }
        for (MyDate item : jtdates) {
            items.add(item);
        }
        notifyDataSetChanged();
    }

    static class MyDateViewHolder {
        TextView textView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyDateViewHolder holder;
        if (convertView != null) {
            holder = (MyDateViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.adapter_spinner_text_2, parent, false);
            holder = new MyDateViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.spinner_text);
            convertView.setTag(holder);
        }
        MyDate item = items.get(position);

        holder.textView.setText(item.getMc());
        if (mode.equals("0")) {
            holder.textView.setTextColor(Color.parseColor("#333333"));
            holder.textView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            holder.textView.setTextColor(Color.parseColor("#666666"));
            holder.textView.setBackgroundColor(Color.parseColor("#20666666"));
        }

        return convertView;
    }

    /**
     * Returns the live list; edits through it need a later add or setItems call to refresh the
     * view.
     */
    public List<MyDate> getItems() {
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
}
