/*
 * Shows a list of XdntdkcBean rows, each with three text fields and a checkbox, and remembers
 * which rows are checked. Check state is kept in checkedStates, keyed by row position, and not in
 * the recycled row views. The checkbox listener in getView writes that state, and getView reads it
 * back each time a row is redrawn. getSelectedItems turns the stored positions back into beans
 * from items, so the map and the list must always be cleared together.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.zzysq.bean.XdntdkcBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BzyAdapter extends BaseAdapter {

    private Context context;

    private List<XdntdkcBean> items;
    private BzyListener listener;
    private String defaultFlag = "0";
    private LayoutInflater inflater;

    public interface BzyListener {
    }

    // position -> position when checked, "" when unchecked
    private Map<String, String> checkedStates;

    private String filterKeyword = "";

    private String searchText = "";

    public BzyAdapter(Context context, BzyListener listener) {
        this.context = context;
        items = new ArrayList<>();
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        checkedStates = new HashMap<String, String>();
    }


    /**
     * Appends to the current list, and a null list is ignored. Existing check marks are kept and
     * still index the same beans, because new items only go after them.
     */
    public void addItems(List<XdntdkcBean> items) {
        if (items == null) return;
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        // Without this, stored positions would point into whatever list is loaded after clearing.
        checkedStates.clear();;
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * Collects the beans whose stored value is non-blank, parsing that value back into an index
     * into items. Entries set to "" by unchecking are skipped. Results come in the map's iteration
     * order, not row order.
     */
    public List<XdntdkcBean> getSelectedItems() {
        List<XdntdkcBean> selectList = new ArrayList<>();
        for (Map.Entry<String, String> entry : checkedStates.entrySet()) {
            String checkedTag = entry.getValue() == null ? "" : entry.getValue();
            if (checkedTag.trim().length() > 0) {
                selectList.add(items.get(Integer.parseInt(checkedTag)));
            }
        }
        return selectList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_bzy_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        final XdntdkcBean item = items.get(position);

        holder.mBzyTextKc.setText(item.getKcmc());
        holder.mBzyTextLb.setText(item.getKclbmc());
        holder.mBzyTextXf.setText(item.getXf());

        // The listener is swapped in before the setChecked call below. Restoring the state of a
        // recycled checkbox therefore cannot fire the listener left over from the row's previous
        // position and overwrite that position's state.
        holder.mBzyCheckXz.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkedStates.put("" + position, "" + position);
                } else {
                    checkedStates.put("" + position, "");
                }
            }
        });

        // A position that was never touched has no map entry and shows unchecked. An entry of ""
        // also shows unchecked.
        boolean isChecked = false; // Default for unchecked.
        if (checkedStates.containsKey("" + position)) {
            if (!checkedStates.get(("" + position)).trim().equals("")) {
                isChecked = true;
            } else {
                isChecked = false;
            }
        }

        if (isChecked) {
            holder.mBzyCheckXz.setChecked(true);
        } else {
            holder.mBzyCheckXz.setChecked(false);
        }

        return convertView;

    }

    /**
     * Holds the row's views, so a recycled row found through getTag needs no fresh lookups.
     */
    static class ViewHolder {
        @Bind(R.id.bzy_text_kc)
        TextView mBzyTextKc;
        @Bind(R.id.bzy_text_lb)
        TextView mBzyTextLb;
        @Bind(R.id.bzy_text_xf)
        TextView mBzyTextXf;
        @Bind(R.id.bzy_check_xz)
        CheckBox mBzyCheckXz;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
}
