/*
 * A TextView that measures itself square, using the width allowed by the parent's constraints as
 * both width and height.
 */
package com.dorlalia.activity_kb_common.ui.view.new_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SquareTextView extends TextView {

    public SquareTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareTextView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 先按默认规则测量
        this.setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        // 以测得的宽度同时作为宽和高，使TextView为正方形
        heightMeasureSpec = widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                this.getMeasuredWidth(), MeasureSpec.EXACTLY);
        // Both specs are now EXACTLY the measured width, so TextView's own pass yields a square.
        // An exact 300px width spec gives 300x300 whatever the height spec was.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
