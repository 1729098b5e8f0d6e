/*
 * Draws a single line of text over a filled rounded rectangle, with colour, corner radius, text
 * and text size read from styled attributes. The constructor loads those attributes into fields
 * and prepares the shared text paint and bounds rectangle. onMeasure later reuses these to fit the
 * view to the text when the parent does not fix a size. onDraw paints the background across the
 * full measured area and then the text, centred vertically. The setters only store new values,
 * which take effect on the next measure or draw pass.
 */
package com.dorlalia.activity_kb_common.ui.activity.zspj.option;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.dorlalia.activity_kb_common.StyleableAttrs;

public class ColorTextView extends View {
    /**
     * Shared text paint, created in the constructor. onMeasure and onDraw both rely on it.
     */
    private Paint paint;
    private String titleText;
    private int textColor;
    private int backgroundColor;
    private int cornerRadius;
    private int textSize;
    /**
     * Reused rectangle that receives the tight glyph bounds of titleText, so measuring allocates
     * nothing.
     */
    private Rect textBounds;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = widthSize;
        int height = heightSize;
        // When the size is not EXACTLY, the view is sized to the text bounds plus padding, but
        // never larger than the size in an AT_MOST spec.
        if (widthMode != MeasureSpec.EXACTLY) {
            // Text size is applied again before measuring so the bounds match textSize. Example:
            // glyph width 80 with padding 10 and 10 gives 100. An AT_MOST limit of 90 yields 90;
            // UNSPECIFIED yields 100.
            paint.setTextSize(textSize);
            paint.getTextBounds(titleText, 0, titleText.length(), textBounds);
            int textWidth = textBounds.width() + getPaddingLeft() + getPaddingRight();
            width = widthMode == MeasureSpec.AT_MOST ? Math.min(textWidth, widthSize) : textWidth;
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            paint.setTextSize(textSize);
            paint.getTextBounds(titleText, 0, titleText.length(), textBounds);
            int textHeight = textBounds.height() + getPaddingTop() + getPaddingBottom();
            // Height follows the same rule, using glyph height plus top and bottom padding.
            height = heightMode == MeasureSpec.AT_MOST ? Math.min(textHeight, heightSize) : textHeight;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A fresh background paint is built on every draw; only the text paint is kept in a field.
        Paint backgroundPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);
        // The rounded rectangle spans the whole measured size, so padding does not inset the
        // background.
        RectF backgroundRect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint);

        paint.setColor(textColor);
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Vertically centre the text within the view
        int baseline = (getMeasuredHeight() - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
        // Horizontally the text starts at the left padding; there is no horizontal centring.
        canvas.drawText(titleText, getPaddingLeft(), baseline, paint);

    }

    public ColorTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The loop visits only attributes that have a value. Any absent one leaves its field at
        // the Java default of 0, not at the fallback given below.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.COLOR_TEXT_VIEW, defStyleAttr, 0);
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                // The case labels are positions within StyleableAttrs.COLOR_TEXT_VIEW, so
                // reordering that array changes which field each attribute fills.
                case 0:
                    backgroundColor = typedArray.getColor(attr, Color.WHITE);
                    break;
                case 1:
                    // The radius is read as a plain integer and later used directly as pixels in
                    // drawRoundRect.
                    cornerRadius = typedArray.getInteger(attr, 0);
                    break;
                case 2:
                    titleText = typedArray.getString(attr);
                    break;
                case 3:
                    textColor = typedArray.getColor(attr, Color.BLACK);
                    break;
                case 4:
                    // The fallback is 16sp converted to pixels for the current display density.
                    textSize = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
                    break;
            }
        }
        typedArray.recycle();
        paint = new Paint();
        paint.setTextSize(textSize);
        textBounds = new Rect();
        // Initial bounds are computed here so the rectangle holds valid values before the first
        // measure.
        paint.getTextBounds(titleText, 0, titleText.length(), textBounds);
    }

    public String getTitleText() {
        return titleText;
    }

    public void setCtvBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }
}
