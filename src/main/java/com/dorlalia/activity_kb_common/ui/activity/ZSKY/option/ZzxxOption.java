/*
 * Shows up to two code/name pairs in option_zzxx. Each Item fills one slot, with getDm as its
 * label and getMc as its value. The constructor stores both items before initViews reads them, and
 * a null item hides its slot.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSKY.option;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Item;

public class ZzxxOption extends LinearLayout {
    private Item item1, item2;
    private TextView label1View, label2View, value1View, value2View;
    private LinearLayout layout1, layout2;

    public ZzxxOption(Context context, Item item1, Item item2) {
        super(context);
        this.item1 = item1;
        this.item2 = item2;
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.option_zzxx, this, true);

        label1View = view.findViewById(R.id.option_teb1);
        label2View = view.findViewById(R.id.option_teb2);
        value1View = view.findViewById(R.id.option_value1);
        value2View = view.findViewById(R.id.option_value2);
        layout1 = view.findViewById(R.id.option_layout1);
        layout2 = view.findViewById(R.id.option_layout2);

        // Each slot is set VISIBLE or GONE explicitly, so a null item removes its whole slot and
        // leaves the other slot unaffected.
        if (item1 != null) {
            layout1.setVisibility(VISIBLE);
            label1View.setText(item1.getDm());
            value1View.setText(item1.getMc());
        } else
            layout1.setVisibility(GONE);

        if (item2 != null) {
            layout2.setVisibility(VISIBLE);
            label2View.setText(item2.getDm());
            value2View.setText(item2.getMc());
        } else
            layout2.setVisibility(GONE);
    }

    /**
     * Neither AttributeSet constructor calls initViews. No layout is inflated and both items and
     * all view fields stay null.
     */
    public ZzxxOption(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZzxxOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
