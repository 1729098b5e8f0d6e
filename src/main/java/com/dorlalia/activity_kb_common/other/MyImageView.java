/*
 * ImageView whose height is measured against the same constraint as its width.
 */
package com.dorlalia.activity_kb_common.other;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MyImageView extends AppCompatImageView {
    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Reuses widthMeasureSpec for the height, so a width spec of EXACTLY 200 px makes the
            // view 200 by 200.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }

}
