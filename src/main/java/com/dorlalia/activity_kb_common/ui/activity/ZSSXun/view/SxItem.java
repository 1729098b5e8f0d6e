/*
 * A compound row view: each constructor inflates the sxap_item layout into this LinearLayout and
 * keeps its text view, which callers reach through getTextView and can restyle with
 * applyTopLayout.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSXun.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

public class SxItem extends LinearLayout {

    private TextView textView;

    public SxItem(Context context) {
        super(context);
        initView(context);
    }

    void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Passing this as root with attachToRoot true adds the inflated children to this view and
        // returns this view itself, so the lookup below searches this item's own children.
        View contextView = inflater.inflate(R.layout.sxap_item, this,
                true);

        textView = (TextView) contextView.findViewById(R.id.sxap_item_nr);
    }

    /**
     * 设置显示文字: 上对齐
     */
    public void applyTopLayout() {
        // Stretching the text view over both axes and pinning its text to the top makes the text
        // start at the item's upper edge whatever the item's height.
        LinearLayout.LayoutParams textlayoutparams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        textlayoutparams.gravity = Gravity.TOP;
        textView.setLayoutParams(textlayoutparams);
        textView.setGravity(Gravity.TOP);
    }


    public SxItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SxItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public TextView getTextView() {
        return textView;
    }

    /**
     * This only swaps the reference that getTextView returns and applyTopLayout restyles; the
     * inflated view stays in the layout.
     */
    public void setTextView(TextView textView) {
        this.textView = textView;
    }
}
