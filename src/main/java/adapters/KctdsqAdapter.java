package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the 课程替代申请 list (KctdsqActivity), one text line per entry.
 */
public class KctdsqAdapter extends BaseAdapter {

    /** Implemented by the screen that hosts the list. */
    public interface Listener {
    }

    private Context context;
    private Listener listener;
    private List<String> items = new ArrayList<>();

    public KctdsqAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void replaceItems(List<String> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(items.get(position));
        return convertView;
    }
}
