/*
 * Shows one row per KxjsListBean.DATABean with a checkbox, and keeps each position's check state
 * in checkedMap so the state survives view recycling. getView restores the checkbox from the map,
 * fills in the room text and installs a click handler. That handler flips the map entry and calls
 * OnCheckChangedListener with the item and a state code, 0 for checked and 1 for unchecked.
 * onClick is a second path that reports checkedPosition, which holds the state of the last row
 * bound.
 */
package kb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.jsjy.bean.KxjsListBean;

import java.util.HashMap;
import java.util.List;

import app.adapter.BaseListAdapter;

public class KxjsAdapter extends BaseListAdapter<KxjsListBean.DATABean> implements
        View.OnClickListener {
    private LayoutInflater inflater;
    private Context context;
    private OnCheckChangedListener listener;
    /**
     * This is overwritten on every bind, so it reflects the most recent getView call and not any
     * particular row.
     */
    private int checkedPosition=0;//绑定时未勾选为1，已勾选为0
    /**
     * Keys are positions as strings (for example "3"), and values are "1" for checked and "0" for
     * unchecked. The map is created only in the constructor and is never cleared here.
     */
    private HashMap<String, String> checkedMap;

    public KxjsAdapter(Context context, List<KxjsListBean.DATABean> list, OnCheckChangedListener listener) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.listener = listener;
        // Stores the caller's list reference, not a copy.
        items= list;
        checkedMap = new HashMap<>();
    }

    @Override
    public View getItemView(int position, View convertView,
                            ViewGroup parent) {
        return null;
    }

    public final class ViewHolder {
        public TextView name;
        public TextView address;
        public CheckBox checkBox;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewgroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.itme_kxjslist, null);
            holder.name = (TextView)view.findViewById(R.id.name);
            holder.address = (TextView)view.findViewById(R.id.addres);
            holder.checkBox = (CheckBox)view.findViewById(R.id.check);
            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }

        boolean ischecked;
        // The first bind of a position records "0", so later binds and clicks always find a key.
        if (checkedMap.containsKey(i + "")){
            ischecked = checkedMap.get(i + "").equals("1");
        } else {
            checkedMap.put(i + "", "0");
            ischecked = false;
        }

        // The check state is set on every bind because a recycled view may still show another
        // position's state.
        if (ischecked) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        if (items != null && items.size() > 0) {
            KxjsListBean.DATABean bean = items.get(i);
            holder.name.setText(bean.getJsmValue());
            holder.address.setText(bean.getZoneName() + bean.getBuildingName() + " " + bean.getJslx() + " " + bean.getRl() + "个座位");
            // A new listener capturing the final i replaces whatever listener this recycled
            // checkbox had for an earlier position.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the stored state. For example, "0" becomes "1", and the callback
                    // then gets code 0.
                    if (checkedMap.containsKey(i + "")) {
                        if (checkedMap.get(i + "").equals("1")){
                            checkedMap.put(i + "", "0");
                        } else {
                            checkedMap.put(i + "", "1");
                        }
                    } else {
                        checkedMap.put(i + "", "1");
                    }
                    // Passes a null view and this row's new state: 0 when checked, 1 when not.
                    listener.onCheckChanged(null, items.get(i), checkedMap.get(i + "").equals("1") ? 0 : 1);
                }
            });
            // This is read after setChecked above, so it is 0 when this row is checked and 1 when
            // it is not.
            checkedPosition=holder.checkBox.isChecked()?0:1;
            holder.name.setTag(i);
            holder.address.setTag(i);
            holder.checkBox.setTag(i);
        }
        return  view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check:
                // Reports checkedPosition, the state recorded by the latest getView, together with
                // the item at the view's tag position.
                listener.onCheckChanged(v, items.get((Integer) v.getTag()), checkedPosition);
                break;
        }
    }

    @Override
    public KxjsListBean.DATABean getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEmpty() {
        // The list reports itself as non-empty even when it has no items.
        return false;
    }
    public interface OnCheckChangedListener {
        /**
         * The third argument is the 0 or 1 state code described above, not a list position.
         */
        void onCheckChanged(View v, KxjsListBean.DATABean info,int selecetPosition);
    }
}
