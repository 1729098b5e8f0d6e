/*
 * Draws a horizontal progress bar as a line split by a label made of the raw progress value and a
 * percent sign. The constructor first reads the custom attributes into the protected fields and
 * then builds the shared Paint with the resolved text size. onMeasure takes the width as given,
 * derives the height from the text metrics and line width, and stores barWidth. onDraw needs that
 * value: it draws the reached line, then the label, then the unreached line. The fields are
 * protected so a subclass can reuse the paint, colours and sizes.
 */
package com.dorlalia.activity_kb_common.ui.activity.ddxz.loadview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;

import com.dorlalia.activity_kb_common.StyleableAttrs;

/**
 * Progress bar whose label travels along the line just after the reached part.
 */
public class ProgressBarView extends ProgressBar {
    //绘制工具
    protected Paint paint;

    //文字大小
    protected int textSize = 12;
    //文字颜色
    protected int textColor = 0xFF000000;
    //未完成进度颜色
    protected int unreachedColor = 0xFF00FF00;
    //线宽
    protected int lineWidth = 6;
    //已完成进度颜色
    protected int reachedColor = 0xFF000000;
    //去掉左右内边距后的宽度
    protected int barWidth;
    //进度文字的间距
    protected int textMargin = 10;

    public ProgressBarView(Context context, AttributeSet attrs) {
        this (context, attrs,0);
    }

    /**
     * Attributes must load before the Paint is built so that the text size set on it is the
     * resolved pixel value.
     */
    public ProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //加载我们自定义的属性
        loadAttributes(attrs);

        //初始化Paint工具
        paint = new Paint();
        // textSize now holds pixels, either from the attribute or from the default converted by
        // spToPx.
        paint.setTextSize(textSize);
    }

    /**
     * 测量控件的宽和高
     */
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获取宽的尺寸
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        //获取高的尺寸
        int height = measureHeight(heightMeasureSpec);

        setMeasuredDimension(width, height);

        // barWidth is the drawable length between the paddings; onDraw maps progress onto it.
        barWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * 测量高度的方法
     */
    private int measureHeight(int measureSpec) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);

        if (mode != View.MeasureSpec.EXACTLY) {
            // ascent is negative, so descent minus ascent is the full text height.
            int getHeight = (int) (paint.descent() - paint.ascent());
            size = getPaddingTop() + getPaddingBottom() + Math.max(lineWidth, Math.abs(getHeight));

            if (mode == View.MeasureSpec.AT_MOST) {
                size = Math.min(size, View.MeasureSpec.getSize(measureSpec));
            }
        }

        return size;
    }

    /**
     * 绘制一行显示的进度条
     * 此方法已将起始位移设置为（paddingLeft，高度的一半）
     */
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        //保存画布
        canvas.save();
        //画布偏移量：y轴为高度的一半
        canvas.translate(getPaddingLeft(), getHeight() / 2);
        //文字是否显示完全
        boolean isCompleteText = true;
        //获取当前进度比例
        float radio = getProgress() * 1.0f / getMax();
        //获取当前进度长度
        float progressLength = radio * barWidth;
        String text = getProgress() + "%";
        //获取字符宽度
        int textWidth = (int) paint.measureText(text);

        // If the label would run past the end, it is pinned to the right edge and the unreached
        // line is skipped. Example: barWidth 200, progress 95 of 100 gives 190; with textWidth 30,
        // 220>200, so the length becomes 170.
        if (progressLength + textWidth > barWidth) {
            isCompleteText = false;
            progressLength = barWidth - textWidth;
        }

        //绘制已完成进度线条
        float endX = progressLength - textMargin / 2;
        // Very small progress gives a non-positive end, so no reached line is drawn.
        if (endX > 0) {
            paint.setColor(reachedColor);
            paint.setStrokeWidth(lineWidth);
            canvas.drawLine(0, 0, endX, 0, paint);
        }

        //绘制进度文字
        paint.setColor(textColor);
        // At zero progress the label is hidden.
        if (getProgress() != 0) {
            // Offsetting the baseline by minus the mean of descent and ascent centres the text on
            // the line.
            int y = (int) -((paint.descent() + paint.ascent()) / 2);
            canvas.drawText(text, progressLength, y, paint);
        }

        //绘制未完成的进度
        if (isCompleteText) {
            float start;
            if (getProgress() != 0) {
                // The unreached line starts after the label plus half the margin.
                start = progressLength + +textWidth + textMargin / 2;
            } else {
                // With no label, the unreached line starts right at the reached end with no gap.
                start = progressLength;
            }

            paint.setColor(unreachedColor);
            paint.setStrokeWidth(lineWidth);
            canvas.drawLine(start, 0, barWidth, 0, paint);
        }

        //恢复画布
        canvas.restore();
    }

    /**
     * sp转px
     */
    protected int spToPx(int val) {
        // Converts sp to pixels with the display metrics; the cast truncates the fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, val, getResources().getDisplayMetrics());
    }

    /**
     * dp转px
     */
    protected int dpToPx(int val) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, val, getResources().getDisplayMetrics());
    }

    /**
     * 加载自定义属性
     */
    private void loadAttributes(AttributeSet attrs) {
        // The indices 0 to 5 address entries in StyleableAttrs.PROGRESS_BAR_VIEW; each default is
        // the field value converted to pixels where it is a size.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableAttrs.PROGRESS_BAR_VIEW);

        //获取自定义文字大小属性
        textSize = typedArray.getDimensionPixelSize(4, spToPx(textSize));
        //获取自定义文字颜色属性
        textColor = typedArray.getColor(2, textColor);
        //获取自定义未完成的进度的颜色
        unreachedColor = typedArray.getColor(5, unreachedColor);
        //获取自定义线宽属性
        lineWidth = (int) typedArray.getDimension(0, dpToPx(lineWidth));
        //获取自定义已完成的进度颜色
        reachedColor = typedArray.getColor(1, reachedColor);
        //获取自定义文本间距
        textMargin = (int) typedArray.getDimension(3, dpToPx(textMargin));

        // The TypedArray must be recycled once read.
        typedArray.recycle();
    }
}
