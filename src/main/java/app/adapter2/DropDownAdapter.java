/*
 * Backs a single-choice drop-down list in which each row shows a text and a radio button. Checked
 * flags live in a map from position to Boolean. initCheckStates builds it with only
 * defaultPosition true, and resetCheckStates builds it all false. getView reads the map on every
 * draw, and callers change the selection through getCheckStates and then refresh.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.Logger;

public class DropDownAdapter extends BaseAdapter {

    /**
     * Keys cover 0..size-1 as of the last init or reset. A position added later has no key, and
     * unboxing its null in setChecked throws.
     */
    private Map<Integer, Boolean> checkedStates;

    private int defaultPosition = 0;

    private LayoutInflater inflater;

    private List<Object> items;

    public DropDownAdapter(Context context, List<Object> items, int defaultPosition) {
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.defaultPosition = defaultPosition;
        this.initCheckStates();
    }

    public void initCheckStates() {
        // 设置初始状态
        checkedStates = new HashMap<Integer, Boolean>();
        for (int i = 0; i < this.items.size(); i++) {
            checkedStates.put(i, false);
        }
        // With three items and default 1 the map is {0:false, 1:true, 2:false}; a default of 5
        // adds key 5 and leaves no visible row checked.
        checkedStates.put(this.defaultPosition, true);
    }

    public void resetCheckStates() {
        // Builds a new map, so a reference taken earlier from getCheckStates no longer reflects
        // the adapter.
        checkedStates = new HashMap<Integer, Boolean>();
        for (int i = 0; i < this.items.size(); i++) {
            checkedStates.put(i, false);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DropDownViewHolder holder = null;
        View view = null;

        // convertView is not reused: every call inflates a new row, so nothing from another
        // position carries over.
        view = inflater.inflate(R.layout.drop_down_view_item_pop, null);

        holder = new DropDownViewHolder();
        holder.textView = (TextView) view.findViewById(R.id.xDropDownViewInfo);
        holder.radioButton = (RadioButton) view.findViewById(R.id.xDropDownViewRadio);

        view.setTag(holder);

        // ListBean rows show getContent and any other object shows its toString; only the second
        // branch catches a failed checked lookup.
        if (items.get(position) instanceof ListBean) {
            holder.textView.setText(((ListBean) items.get(position)).getContent());
            holder.radioButton.setChecked(this.getCheckStates().get(position));
        } else {
            holder.textView.setText(items.get(position).toString());
            try {
                holder.radioButton.setChecked(this.getCheckStates().get(position));
            } catch (Exception e) {
                Logger.e("TEST", "Exception=" + e.toString());
            }
        }

        return view;
    }

    public class DropDownViewHolder {
        public TextView textView;
        public RadioButton radioButton;
    }

    public Map<Integer, Boolean> getCheckStates() {
        return checkedStates;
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
