/*
 * Draws progress as a ring: a background circle in the unreached colour, an arc in the reached
 * colour, and the label centred inside. It reuses the parent's Paint, colours and lineWidth, but
 * gives barWidth a new meaning as the background ring's stroke width. onMeasure makes the view
 * square and recomputes radius to fit. It also sets ringWidth, which onDraw uses to inset the
 * drawing.
 */
package com.dorlalia.activity_kb_common.ui.activity.ddxz.loadview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.dorlalia.activity_kb_common.StyleableAttrs;

public class RoundProgressBar extends ProgressBarView {
    private int radius = 30;
    private int ringWidth;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this (context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Background ring stroke is 1.5 times the arc stroke; for lineWidth 6 that is 9.
        barWidth = (int)(lineWidth * 1.5f);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.ROUND_PROGRESS_BAR);

        // Only a starting size: onMeasure overwrites radius to fit the measured square.
        radius = (int) typedArray.getDimension(0, dpToPx(radius));

        typedArray.recycle();

        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        String text = getProgress() + "%";
        float textWidth = paint.measureText(text);
        float textHeight = (paint.descent() + paint.ascent()) / 2;

        canvas.save();

        // The stroke is centred on the circle path, so shifting by half the ring width keeps the
        // outer edge from being clipped.
        canvas.translate(getPaddingLeft() + ringWidth / 2, getPaddingTop() + ringWidth / 2);
        // Reset each draw because the label below switches the shared Paint to FILL.
        paint.setStyle(Paint.Style.STROKE);

        //画背景圆环
        paint.setColor(unreachedColor);
        paint.setStrokeWidth(barWidth);
        canvas.drawCircle(radius, radius, radius, paint);

        //画进度圆弧
        paint.setColor(reachedColor);
        paint.setStrokeWidth(lineWidth);

        // Example: progress 25 of max 100 sweeps 90 degrees.
        float sweepAngle = getProgress() * 1.0f / getMax() * 360;
        RectF rectF = new RectF(0, 0, radius * 2, radius * 2);

        // Start angle 0 is the three o'clock position and the sweep runs clockwise.
        canvas.drawArc(rectF, 0, sweepAngle, false, paint);

        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);

        float textX = radius - textWidth / 2;
        // textHeight is negative because ascent outweighs descent, so subtracting it lowers the
        // baseline below the centre and centres the text vertically.
        float textY = radius - textHeight;
        canvas.drawText(text, textX, textY, paint);

        canvas.restore();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured here so onDraw's inset matches the wider of the two strokes.
        ringWidth = Math.max(lineWidth, barWidth);
        //计算所需尺寸：直径加上圆环宽度和左右内边距
        int d = radius * 2 + ringWidth + getPaddingLeft() + getPaddingRight();
        //获取view的宽和高的最小值, 然后作为圆形的直径
        int size = Math.min(resolveSize(d, widthMeasureSpec), resolveSize(d, heightMeasureSpec));
        // Example: size 100, no padding, ringWidth 9 gives radius (100-9)/2=45, which is also the
        // starting size for the next measure.
        radius = (size - getPaddingRight() - getPaddingLeft() - ringWidth) / 2;

        setMeasuredDimension(size, size);
    }
}
