/*
 * Shows KpFieldOptionsBean options as a multi-select list, with a check icon on each row whose dm
 * maps to "1" in selectedMap. setSelectedValues seeds that map from a delimited string of codes.
 * Row taps flip an entry between "1" and "0" and change the icon directly, without
 * notifyDataSetChanged. getSelectedMap exposes the live map so the caller can read the choices.
 * Unchecked entries stay in the map as "0", so a reader must test values, not just keys.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zdy.KpFieldOptionsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 多选字典
 */
public class MultiChoiceAdapter extends BaseAdapter {

    /**
     * Keyed by dm: "1" means checked and "0" means unchecked after a tap; keys that match no
     * current item can remain from setSelectedValues.
     */
    private HashMap<String, String> selectedMap;
    private LayoutInflater inflater;
    private List<KpFieldOptionsBean> items;

    public MultiChoiceAdapter(Context context) {
        selectedMap = new HashMap<>();
        items = new ArrayList<>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        MultiChoiceItemHolder holder = null;
        if (convertView != null) {
            holder = (MultiChoiceItemHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.adapter_dxqz_text, parent, false);
            holder = new MultiChoiceItemHolder();
            holder.label = (TextView) convertView.findViewById(R.id.text_dxqz_mc);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.image_dxqz_gou);
            convertView.setTag(holder);
        }

        final KpFieldOptionsBean bean = items.get(position);
        // Each check matters: a null dm, a missing key, a null value or any value other than "1"
        // all leave the row unchecked.
        if (bean.getDm()!=null && selectedMap.containsKey(bean.getDm())
                && selectedMap.get(bean.getDm()) != null && selectedMap.get(bean.getDm()).equals("1")) {
            //选中状态
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            //未选中
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }
        holder.label.setText(bean.getMc());

        // Final copy so the click handler can reach this row's icon; since the listener is
        // replaced on each bind, a recycled row always toggles its current bean.
        final MultiChoiceItemHolder itemHolder = holder;
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking stores "0" instead of removing the key; for example, dm "02" goes
                // from "1" to "0" and back to "1" over two taps.
                if (selectedMap.containsKey(bean.getDm()) && selectedMap.get(bean.getDm()).equals("1")) {
                    selectedMap.put(bean.getDm(),"0");
                    itemHolder.checkIcon.setVisibility(View.INVISIBLE);
                } else {
                    selectedMap.put(bean.getDm(),"1");
                    itemHolder.checkIcon.setVisibility(View.VISIBLE);
                }

            }
        });
        return convertView;
    }

    /**
     * Clears any previous selection first. dms must not be null, and a blank string leaves nothing
     * selected. token is matched literally, so "|" or "." need no escaping. For example,
     * "01,02,03" with "," gives three keys.
     */
    public void setSelectedValues(String dms, String token) {
        selectedMap.clear();
        if (dms.trim().length() > 0) {
            // The contains test uses the trimmed text, but the split and the single put use dms as
            // given, so surrounding spaces stay in the keys. Also, split drops trailing empty
            // pieces, so "01,02," yields just "01" and "02".
            if (dms.trim().contains(token)) {
                String[] dmList = dms.split(Pattern.quote(token));
                for (int i=0;i<dmList.length;i++) {
                    selectedMap.put(dmList[i],"1");
                }
            } else {
                selectedMap.put(dms,"1");
            }
        }
    }

    public HashMap<String,String> getSelectedMap() {
        return selectedMap;
    }

    /**
     * Leaves selectedMap untouched, so selections carry over when the item list is replaced.
     */
    public void setItems(List<KpFieldOptionsBean> list) {
        if (!items.isEmpty()) {
            items.clear();
        }
        for (KpFieldOptionsBean bean : list) {
            items.add(bean);
        }
        notifyDataSetChanged();
    }

    private class MultiChoiceItemHolder {
        TextView label;
        ImageView checkIcon;
    }
}
