package com.dorlalia.activity_kb_common.ui.activity.zdyView.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Calendar day cell: the text on a filled circle of the back colour, inside the view's own
 * (square) background. The calendar adapters give a marked day a white background with the
 * status colour as the circle.
 */
public class CircleTextView extends AppCompatTextView {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleTextView(Context context) {
        super(context);
        circlePaint.setColor(0);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(0);
    }

    /** Colour of the circle behind the text. */
    public void setBackColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    public void setMyTextColor(int color) {
        setTextColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circlePaint);
        super.onDraw(canvas);
    }
}
