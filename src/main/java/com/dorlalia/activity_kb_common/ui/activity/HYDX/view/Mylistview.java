/*
 * ListView whose onMeasure keeps the parent's width constraint but replaces the height constraint
 * with at most 600 pixels, so the list never measures taller than that.
 */
package com.dorlalia.activity_kb_common.ui.activity.HYDX.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class Mylistview extends ListView {
    public Mylistview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Mylistview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Only the height spec changes, and OR-ing in UNSPECIFIED leaves the mode as AT_MOST.
        int expandSpec = MeasureSpec.makeMeasureSpec(600,
        // MeasureSpec.UNSPECIFIED
        // is 0x00000000
                MeasureSpec.AT_MOST /* 0x80000000 */
                        | MeasureSpec.UNSPECIFIED);
                        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
