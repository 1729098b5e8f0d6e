/*
 * ImageView that keeps its height equal to the constraint on its width.
 */
package com.dorlalia.activity_kb_common.other;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passes the width spec as the height spec, so a width spec of EXACTLY 150 px measures the
        // view at 150 by 150.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
