/*
 * TextView kept square: onMeasure passes the width spec for both dimensions, so the height follows
 * the width.
 */
package com.dorlalia.activity_kb_common.ui.others;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyTextView extends androidx.appcompat.widget.AppCompatTextView {
    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Using widthMeasureSpec twice means, for example, that an exact 200px width gives a
        // 200px-tall view.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
