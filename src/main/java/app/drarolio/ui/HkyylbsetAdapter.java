/*
 * Binds a list of HkyylbsetBean items to rows that each show one name, and turns taps on that name
 * into calls on a listener the caller supplies. getView stores the row position as the tag of the
 * name view, so the listener receives the tapped view and can read the position back from it.
 */
package app.drarolio.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.hksq.bean.HkyylbsetBean;

import java.util.List;

public class HkyylbsetAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    private ItemClickListener clickListener;

    private List<HkyylbsetBean> items;

    /**
     * Keeps the given list itself rather than a copy, so changes the caller makes to it show after
     * the next refresh.
     */
    public HkyylbsetAdapter(Context context, List<HkyylbsetBean> list, ItemClickListener itemClickListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        clickListener = itemClickListener;
        items = list;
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

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.pop_kcblist, null);
            holder.nameText = (TextView) view.findViewById(R.id.nr_item);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (items != null && items.size() > 0) {
            holder.nameText.setText(items.get(pos).getMc());
        }

        // The listener is reattached and the tag overwritten on every bind, because a recycled row
        // may have held a different position.
        holder.nameText.setOnClickListener(this);
        holder.nameText.setTag(pos);
        return view;
    }

    @Override
    public void onClick(View v) {
        clickListener.clickListener(v);
    }

    public interface ItemClickListener{
        public void clickListener(View view);
    }

    public final class ViewHolder {
        public TextView nameText;
    }

}
