/*
 * Feeds a list view one text row per KcItem, showing its getKcmc() value. setItems swaps in a new
 * list and notifies the view, after which getCount, getItem and getView read that list by
 * position. Every row is inflated fresh without reusing convertView, and each item id is just its
 * position.
 */
package app.lorbelor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.stfk.module.KcItem;

import java.util.ArrayList;

public class KcItemAdapter extends BaseAdapter {
    LayoutInflater inflater;
    ArrayList<KcItem> items;

    private Context context;

    public KcItemAdapter(Context ctx) {
        context = ctx;
        items = new ArrayList<KcItem>();
        inflater = LayoutInflater.from(context);
    }
    /**
     * Elements arrive unchecked and are cast to KcItem only when a row is drawn, so a wrong
     * element type fails in getView rather than here.
     */
    public void setItems(ArrayList datas) {
        items.clear();
        items.addAll(datas);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        View m = inflater.inflate(R.layout.adapter_item_text, null);
        TextView textView = (TextView)m.findViewById(R.id.itemText);
        KcItem item = items.get(position);
        textView.setText(item.getKcmc());

        return m;
    }

}
