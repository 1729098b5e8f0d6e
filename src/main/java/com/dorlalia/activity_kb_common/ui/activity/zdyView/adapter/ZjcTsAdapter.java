/*
 * Lists string keys. Each row shows a comma-joined run of two-character codes taken from the key's
 * entry in colorMap, with codes found in selectedItems drawn in one color and the rest in another.
 * The setters for colorMap, selectedItems, mode and noonLimit only store what they get, so they
 * take effect at the next bind, after setItems or notifyDataSetChanged. On every call getView
 * rebuilds the row text and its color spans in the shared fields text and spans. It then wires the
 * row's second text view to report the key through SelectionListener, choosing the callback by
 * whether any code was selected.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zdy.ZjcColorBean;

import config.ColorUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZjcTsAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private SelectionListener listener;
    private List<String> items;
    private List<String> selectedItems = new ArrayList<>();
    private List<String> extraItems = new ArrayList<>();
    private List<ZjcColorBean> spans = new ArrayList<>();//记录文字各段的颜色span
    private Map<String,String> colorMap = new HashMap<>();//记录每项对应的节次，以逗号分隔
    private boolean highlighted = false;
    private String text = "";
    private String mode = "0";//为"1"时，节次号大于16的显示为中午节次
    private int noonLimit = 0;//中午节次数上限


    public ZjcTsAdapter(Context context, SelectionListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList<>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Copies the given elements in place of the current ones and asks the list to redraw; the
     * caller's list itself is not kept.
     */
    public void setItems(List<String> items) {
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    public void setExtraItems(List<String> extraItems) {
        this.extraItems = extraItems;

    }

    /**
     * Keeps the caller's list itself, so later changes to it show up at the next bind; each code
     * is tested for membership with contains.
     */
    public void setSelectedItems(List<String> selectedItems) {
        this.selectedItems = selectedItems;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.adapter_zjc_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        final String key = items.get(position);
        // These shared fields are reset first because they still hold the previous row's result.
        highlighted = false;
        text = "";

        spans.clear();

        // Rows whose key has no entry, or only a blank one, skip this block, so their text stays
        // empty and their text color is not set here.
        if (colorMap.containsKey(key)) {
            if (colorMap.get(key) != null && colorMap.get(key).trim().length() > 0) {
                String[] selects = colorMap.get(key).split(",");
                if (selects != null && selects.length > 0) {
                    boolean bl=true;//bl初始假定没勾选;
                    for (String item:selects) {
                        ZjcColorBean bean = new ZjcColorBean();
                        // From the second code on, a comma is appended first with its own
                        // neutral-color span; for example, codes "0103,0105" give text "03,05"
                        // with spans 0-2, 2-3 and 3-5.
                        if (text.trim().length() > 0) {
                            ZjcColorBean dhyse = new ZjcColorBean();
                            dhyse.setStart(text.trim().length());
                            text=text+",";
                            dhyse.setEnd(text.trim().length());
                            dhyse.setColor("#333333");
                            spans.add(dhyse);
                        }
                        if (selectedItems.contains(item)) {
                            bean.setColor("#ff5535");
                            highlighted = true;
                            bl=false;
                        } else {
                            bean.setColor("#333333");
                        }
                        bean.setStart(text.trim().length());
                        if(mode.equals("1")){
                            // Each code needs at least four characters, and in mode "1" characters
                            // 2-3 must parse as an integer v; with noonLimit 4, v = 18 shows as
                            // 中午2 because 0 < 18-16 <= 4, while v = 21 shows as 21.
                            int temp =Integer.parseInt(item.substring(2,4));
                            if(temp-16>0 && temp-16<=noonLimit){
                                text = text +"中午"+(temp-16);
                            }else{
                                text = text + item.substring(2, 4);
                            }
                        }else{
                            text = text + item.substring(2, 4);
                        }
                        bean.setEnd(text.trim().length());
                        spans.add(bean);

                    }
                    // bl stays true only if none of this key's codes was selected; the row's base
                    // text color follows from it, while the spans recolor each segment.
                    if(bl){//没有勾选标志:默认
                        holder.zjcTextJcxl.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                        highlighted = false;
                    }else{
                        holder.zjcTextJcxl.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));//选中的高亮行
                        highlighted = true;
                    }
                }
            }
        }

        // This is copied into a final for the click listener, because the field is overwritten by
        // the next getView.
        final boolean isHighlighted = highlighted;

        // Each recorded span is applied over its start-end range and overrides the row's base text
        // color there.
        SpannableStringBuilder style=new SpannableStringBuilder(text);
        for(int j = 0;j<spans.size();j++){
            style.setSpan(new ForegroundColorSpan(Color.parseColor(spans.get(j).getColor())), spans.get(j).getStart(), spans.get(j).getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.zjcTextJcxl.setText(style);

        // A new listener is set on every bind so that a recycled row reports its current key, not
        // the one it showed before.
        holder.zjcTextXz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (isHighlighted) {
                        listener.onHighlightedItemClick(key);
                    } else {
                        listener.onItemClick(key);
                    }
                }
            }
        });

        return convertView;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setNoonLimit(int noonLimit) {
        this.noonLimit = noonLimit;
    }

    public void setColorMap(Map<String, String> colorMap) {
        this.colorMap = colorMap;
    }

    static class ViewHolder {
        @Bind(R.id.zjc_text_jcxl)
        TextView zjcTextJcxl;
        @Bind(R.id.zjc_text_xz)
        TextView zjcTextXz;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the row's key; onHighlightedItemClick is used when at least one of the key's codes
     * is in selectedItems, onItemClick otherwise.
     */
    public interface SelectionListener {
        void onItemClick(String item);

        void onHighlightedItemClick(String item);

    }


}
