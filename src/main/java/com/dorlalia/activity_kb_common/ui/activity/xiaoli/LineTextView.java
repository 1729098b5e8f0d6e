/*
 * A TextView that draws its text normally and then strokes one anti-aliased line across its full
 * bounds in the bg_Gray resource color; each constructor stores the context and builds the paint
 * before any drawing happens.
 */
package com.dorlalia.activity_kb_common.ui.activity.xiaoli;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;

import config.ColorUtil;

public class LineTextView extends TextView {
    private Paint paint;
    private Context context;
    public LineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ColorUtil.getColor(context, R.color.bg_Gray));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Calling the superclass first puts the line on top of the background and text instead of
        // under them.
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // diagonal line from the top-left to the bottom-right corner
        canvas.drawLine(0, 0, width, height, paint);
    }

    public LineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }
}
