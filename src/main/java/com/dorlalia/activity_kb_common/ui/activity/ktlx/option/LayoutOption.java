/*
 * Wraps the layout_option layout in a LinearLayout. It shows a label set through setOptionText and
 * sends addView(View) children into the inner option_layout.
 */
package com.dorlalia.activity_kb_common.ui.activity.ktlx.option;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

public class LayoutOption extends LinearLayout {
    private LinearLayout layout;
    private TextView text;

    public LayoutOption(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This must run before any addView(View) call, because that override dereferences the
        // layout field found here.
        inflate.inflate(R.layout.layout_option, this, true);
        layout = (LinearLayout) findViewById(R.id.option_layout);
        text = (TextView) findViewById(R.id.option_text);
    }

    public void setOptionText(String text) {
        this.text.setText(text);
    }

    public LayoutOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LayoutOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    // Children are added to the inner option layout, not to this view
    @Override
    public void addView(View child) {
        // Only this one-argument overload is redirected; addView with an index or with layout
        // params still adds straight to this view.
        layout.addView(child);
    }
}
