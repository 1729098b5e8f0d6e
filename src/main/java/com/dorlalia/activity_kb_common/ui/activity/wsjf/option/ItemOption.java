/*
 * Shows one JfjlItem as a single name-and-value line. JfjlOption creates one of these per item of
 * a record and fills it through setUi. The inflated text views are looked up once in init, and
 * setUi writes into them, so it must run after construction. The item and listener are reachable
 * through the getters.
 */
package com.dorlalia.activity_kb_common.ui.activity.wsjf.option;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.wsjf.JfjlItem;

import listener.DataListener;

public class ItemOption extends LinearLayout {
    // VARIABLES
    private Context context;
    private JfjlItem item;
    private DataListener listener;
    private TextView nameText;
    private TextView valueText;

    public ItemOption(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_option, this, true);

        nameText = (TextView) view.findViewById(R.id.option_text_mc);
        valueText = (TextView) view.findViewById(R.id.option_text_value);

        if (item != null) setUi(item);
    }

    public void setUi(JfjlItem item) {
        this.item = item;
        // A full-width colon is appended to the name, so "X" shows as "X：". The value on the next
        // line is shown exactly as given, with no number formatting.
        nameText.setText(this.item.getSfxm() + "：");
        valueText.setText(this.item.getSfje());
    }

    public ItemOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemOption(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    // 对外提供方法：
    public JfjlItem getOptionBean() {
        return item;
    }
    public DataListener getmListener() {
        return listener;
    }
    public void setmListener(DataListener listener) {
        this.listener = listener;
    }
}
