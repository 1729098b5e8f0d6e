/*
 * Shows each KsapLcItem as a single text row holding its trimmed getLcmc value. setItems replaces
 * the list and redraws.
 */
package app.zaltevex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KsapLcItem;

import java.util.ArrayList;

public class KsapLcAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<KsapLcItem> items;
    private LayoutInflater inflater;

    public KsapLcAdapter(Context context) {
        this.context = context;
        items = new ArrayList<KsapLcItem>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Clears before adding, so a null argument throws from addAll after the old rows are already
     * gone.
     */
    public void setItems(ArrayList<KsapLcItem> items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row on each call and ignores convertView.
        View view = inflater.inflate(R.layout.adapter_item_text, null);

        TextView itemText = (TextView) view.findViewById(R.id.itemText);
        // getLcmc must not be null, or trim throws.
        itemText.setText(items.get(position).getLcmc().trim());

        return view;
    }
}
