/*
 * Renders option rows as "number.text" with a check image chosen by the type string and each
 * item's state. Every returned row goes through fixItemHeight, which pins its height to the
 * laid-out value; the recycle path first resets the height to WRAP_CONTENT so a reused row is
 * measured again for its new text. setItems swaps the list without notifying observers.
 */
package app.homework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.wjdcnew.bean.bean.TmxxinfoBeanState;

import java.util.List;

public class OptionListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private String type;
    private List<TmxxinfoBeanState> items;

    public OptionListAdapter(Context context, List<TmxxinfoBeanState> items, String type) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.type = type;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OptionViewHolder viewHolder = null;
        View itemView;

        if (convertView == null) {
            viewHolder = new OptionViewHolder();
            itemView = inflater.inflate(R.layout.itme_sjjp_small_list, null);
            viewHolder.titleView = itemView.findViewById(R.id.wt_item);
            viewHolder.checkView = itemView.findViewById(R.id.check);

            itemView.setTag(viewHolder);
        } else {
            itemView = convertView;
            viewHolder = (OptionViewHolder) itemView.getTag();
            ViewGroup.LayoutParams recycledParams = itemView.getLayoutParams();
            if (recycledParams != null) {
                // Without this reset a recycled row would keep the height pinned for its previous
                // option, whatever the length of the new text.
                recycledParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }

        if (items != null && items.size() > 0) {
            TmxxinfoBeanState item = items.get(position);
            viewHolder.titleView.setText(item.getXxbh() + "." + item.getXxnr());
            // type must be non-null; "0" and "1" pick between two drawable pairs, state 0 giving
            // the first of the pair and any other state the second, and any other type leaves the
            // row's current background.
            if (type.equals("0")) {
                viewHolder.checkView.setBackground(context.getResources().getDrawable(item.getState() == 0 ? R.drawable.ktbx_jy : R.drawable.ktbx_qy));
            } else if (type.equals("1")) {
                viewHolder.checkView.setBackground(context.getResources().getDrawable(item.getState() == 0 ? R.drawable.checkbox_off : R.drawable.checkbox_on));
            }
        }

        fixItemHeight(context, itemView);
        return itemView;
    }

    public static void fixItemHeight(Context context, final View view) {
        // Posting defers the read until the view has been laid out on the UI thread, so getHeight
        // returns the measured size instead of 0.
        view.post(new Runnable() {
            @Override
            public void run() {
                int h = view.getHeight();
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // A row measured at 96 px gets height 96, fixed until the next reset; the row must
                // already have layout params here.
                params.height = h;
                view.setLayoutParams(params);
            }
        });
    }

    public class OptionViewHolder {
        public TextView titleView;
        public ImageView checkView;
    }

    public void setItems(List<TmxxinfoBeanState> items) {
        // No notifyDataSetChanged is called, so callers must notify for the list to refresh.
        this.items = items;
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
    public boolean isEmpty() {
        return false;
    }
}
