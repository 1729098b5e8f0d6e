/*
 * Builds spinner rows from MyDate objects; each row shows getMc() text inside a rounded background
 * next to an image. Three settings shape every row. A gravity of "1" right-aligns the text and any
 * other value left-aligns it. disabled switches to a borderless background and hides the image. A
 * style of "0" gives dark text, and other values give grey text on a tinted background. Rows whose
 * text is 请选择 get lighter text, and a non-blank hint is passed to TextStyleUtil for further
 * styling.
 */
package com.dorlalia.activity_kb_common.ui.activity.zgjbxx;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MyDate;

import java.util.ArrayList;
import java.util.List;

import com.dorlalia.activity_kb_common.ui.activity.zdyView.style.TextStyleUtil;
import config.DrawableUtil;

public class SpinnerTextAdapter extends BaseAdapter {
    private Context context;
    private List<MyDate> items;
    private LayoutInflater inflater;
    /**
     * "0" is the normal look; getView treats any other value as the read-only look.
     */
    private String style;
    private String hint;
    private String gravity;
    private boolean disabled;

    public SpinnerTextAdapter(Context context) {
        style = "0";
        gravity = "0";
        disabled = false;
        this.context = context;
        items = new ArrayList<>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The defaults are written first and then overwritten by the arguments, so gravity and
     * disabled end up exactly as passed.
     */
    public SpinnerTextAdapter(Context context, String gravity, boolean disabled) {
        style = "0";
        this.gravity = "0";
        this.disabled = false;
        this.context = context;
        this.disabled = disabled;
        this.gravity = gravity;
        items = new ArrayList<>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setItems(List<MyDate> items) {
        // Clearing and then adding replaces the contents. The caller's elements are copied into
        // this adapter's own list; the caller's list itself is not kept.
        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * This does not notify the view, so a new hint applies only when rows are next drawn, for
     * example after setItems or setStyle.
     */
    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setStyle(String style) {
        this.style = style;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the element itself, where the other adapters in this package return the
        // position.
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    static class ViewHolder {
        ImageView image;
        TextView textView;
        LinearLayout layout;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // Inflating with parent and false gives the row layout params from the parent without
        // attaching it. The holder caches the three child views so recycled rows can reuse them.
        if (convertView == null) {
            view = inflater.inflate(R.layout.adapter_spinner_text, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.textView = (TextView) view.findViewById(R.id.spinner_text);
            viewHolder.image = (ImageView) view.findViewById(R.id.spinner_image);
            viewHolder.layout = (LinearLayout) view.findViewById(R.id.spinner_layout);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        MyDate item = items.get(i);
        // Gravity, background and colours are set in both branches on every call, because a
        // recycled view still carries the previous row's settings.
        if (gravity.equals("1")) {
            viewHolder.textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            viewHolder.textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        viewHolder.textView.setText(item.getMc());
        if (disabled) {
            viewHolder.layout.setBackground(DrawableUtil.getDrawable(context, R.drawable.gray_radius_noborder));
            viewHolder.image.setVisibility(View.GONE);
        } else {
            viewHolder.layout.setBackground(DrawableUtil.getDrawable(context, R.drawable.gray_radius_border));
            viewHolder.image.setVisibility(View.VISIBLE);
        }
        // #20666666 is an ARGB value, so the read-only background is the same grey as the text at
        // low opacity.
        if (style.equals("0")) {//正常属性
            viewHolder.textView.setTextColor(Color.parseColor("#333333"));
            viewHolder.textView.setBackgroundColor(0);
        } else {//不可修改
            viewHolder.textView.setTextColor(Color.parseColor("#666666"));
            viewHolder.textView.setBackgroundColor(Color.parseColor("#20666666"));
        }
        // This runs after the style block, so its colours win. Placeholder rows turn #999999 and
        // are blanked when disabled. All other rows get #333333 only when style is "0", so other
        // styles keep their grey text colour.
        if (item.getMc() != null && item.getMc().trim().equals("请选择")) {
            // When disabled, the placeholder text is cleared, leaving an empty box. When enabled,
            // the prompt stays and only the hint's size and weight are applied.
            if (disabled) {
                viewHolder.textView.setTextColor(Color.parseColor("#999999"));
                viewHolder.textView.setText("");
            } else {
                viewHolder.textView.setTextColor(Color.parseColor("#999999"));
                if (hint != null && hint.trim().length() > 0) {
                    TextStyleUtil.applySizeAndWeight(context, viewHolder.textView, hint);
                }
            }
        } else {
            if (style.equals("0")) {
                viewHolder.textView.setTextColor(Color.parseColor("#333333"));
            }
            // Non-placeholder rows pass the hint to applyStyle, while placeholder rows pass it to
            // applySizeAndWeight. Both calls run after the text colour has been set.
            if (hint != null && hint.trim().length() > 0) {
                TextStyleUtil.applyStyle(context, viewHolder.textView, hint);
            }
        }
        return view;
    }

}
