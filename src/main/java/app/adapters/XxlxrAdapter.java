/*
 * Supplies XxlxrDate entries to a spinner-style list, one text row per entry. setItems replaces
 * the entries and clear empties them, each refreshing the list. getView reuses the XxlxrViewHolder
 * from a recycled row's tag, picks decoded or raw display text by lxrdm, and styles the text by
 * mode.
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
import com.dorlalia.activity_kb_common.bean.zsqgbean.XxlxrDate;

import java.util.ArrayList;
import java.util.List;

import config.ParamEncoder;

public class XxlxrAdapter extends BaseAdapter {

    private List<XxlxrDate> items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * "0" means dark text on a transparent background; any other value gives grey text on a tinted
     * background.
     */
    private String mode = "0";

    public XxlxrAdapter(Context context) {
        this.context = context;
        items = new ArrayList<XxlxrDate>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Copies the given entries into the adapter's own list, so the caller's list can change
     * afterwards without affecting what is shown until the next setItems.
     */
    public void setItems(List<XxlxrDate> jtdates) {
        if (!items.isEmpty()) {
            items.clear();
        }
        items.addAll(jtdates);
        notifyDataSetChanged();
    }

    /**
     * Leaves getCount at 0, so the bound list shows no rows after the refresh.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    static class XxlxrViewHolder {
        TextView textView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        XxlxrViewHolder holder;
        if (convertView != null) {
            holder = (XxlxrViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.lxr_spinner_text, parent, false);
            holder = new XxlxrViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.spinner_text);
            convertView.setTag(holder);
        }
        XxlxrDate item = items.get(position);
        // An lxrdm of "-1" marks an entry whose name is shown as is. Every other name goes through
        // ParamEncoder.decode. getLxrdm() must not be null.
        if (!item.getLxrdm().equals("-1")) {
            holder.textView.setText(ParamEncoder.decode(item.getLxrmc()));
        } else {
            holder.textView.setText(item.getLxrmc());
        }
        if (mode.equals("0")) {
            holder.textView.setTextColor(Color.parseColor("#333333"));
            holder.textView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            holder.textView.setTextColor(Color.parseColor("#666666"));
            holder.textView.setBackgroundColor(Color.parseColor("#20666666"));
        }
        return convertView;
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
     * Ids are positions, so they shift whenever setItems or clear changes the entries.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
