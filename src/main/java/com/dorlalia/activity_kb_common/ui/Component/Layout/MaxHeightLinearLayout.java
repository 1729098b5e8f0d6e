/*
 * LinearLayout that caps its measured height. Once setMaxHeight gives a positive value, any height
 * spec larger than it is replaced by an AT_MOST spec of that value; zero, the default, leaves
 * measuring unchanged.
 */
package com.dorlalia.activity_kb_common.ui.Component.Layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 自定义LinearLayout，用于限制最大高度
 */
public class MaxHeightLinearLayout extends LinearLayout {

    private int maxHeight;

    public MaxHeightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置最大高度
     */
    public void setMaxHeight(int height) {
        this.maxHeight = height;
        // A new measure pass is requested so the cap applies straight away.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 如果设置了最大高度，则限制高度
        if (maxHeight > 0) {
            int initialheight = View.MeasureSpec.getSize(heightMeasureSpec);
            // Only the size is compared, not the mode; an EXACTLY 900 spec with a cap of 400
            // becomes AT_MOST 400.
            if (initialheight > maxHeight) {
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
