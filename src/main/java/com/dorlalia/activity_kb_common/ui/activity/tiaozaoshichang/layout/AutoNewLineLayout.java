/*
 * Lays out children left to right and wraps to a new row when the next child would overflow the
 * width inside the padding. The horizontal and vertical gaps come from styled attributes.
 * onMeasure runs the wrap rule to add up row widths and heights for the view's own size. onLayout
 * repeats the rule to place each child at its margin-adjusted position. Both skip GONE children
 * and cast every child's params to MarginLayoutParams.
 */
package com.dorlalia.activity_kb_common.ui.activity.tiaozaoshichang.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dorlalia.activity_kb_common.StyleableAttrs;

public class AutoNewLineLayout extends ViewGroup {
    // 控件之间的水平距离
    protected float horizontalSpacing = 0;

    // 控件间的垂直距离
    protected float verticalSpacing = 0;

    public AutoNewLineLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoNewLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Entry 0 of the styleable array is read as the horizontal gap and entry 1 as the vertical
        // gap, both in pixels and defaulting to 0. The array is recycled straight after.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.autoNewLineLayout);
        horizontalSpacing = a.getDimension(0, 0);
        verticalSpacing = a.getDimension(1, 0);
        a.recycle();
    }

    /**
     * These three overrides make every child carry MarginLayoutParams, which the casts in
     * onMeasure and onLayout depend on.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int layoutWidth = r - l;// 测量后预设的宽高
        int startX = getPaddingLeft();
        int startY = getPaddingTop();

        int lineHeight = 0;// 记录当前行最大高度
        int lineViewCount = 0;// 当前行已布局的控件数
        int childCount = getChildCount();

        for (int cIndex = 0; cIndex < childCount; cIndex++) {
            View child = getChildAt(cIndex);
            if (child.getVisibility() == GONE) {
                continue;
            }

            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = params.leftMargin + child.getMeasuredWidth() + params.rightMargin;// 子控件实际宽度:=测量宽度+左右margin

            // The wrap test includes right padding. Example: width 300 with 10 padding on each
            // side; after a child 200 wide plus an 8 gap, startX is 218. A child 100 wide gives
            // 218 + 100 + 10 = 328 > 300, so it moves down one row height plus vertical spacing.
            if (startX + childWidth + getPaddingRight() > layoutWidth) {// 超过行宽换行
                startX = getPaddingLeft();// 换行后初始位置x
                startY += (lineHeight + verticalSpacing);// 换行后初始位置y
                lineHeight = 0;// 换行后当前行最大高度置0
                lineViewCount = 0;// 换行后当前行控件数置0
            }

            child.layout(startX + params.leftMargin, startY + params.topMargin, startX + params.leftMargin + child.getMeasuredWidth(),
                    startY + params.topMargin + child.getMeasuredHeight());// 调整子控件布局

            startX += childWidth;// 当前行内，该控件后的起始位置x
            int childHeight = params.topMargin + child.getMeasuredHeight() + params.bottomMargin;// 子控件实际高度:=测量高度+上下margin
            // 当前行控件数不等于 childCount - 1 时增加水平距离horizontalSpacing
            if (lineViewCount != childCount - 1) {
                // The gap is skipped only when the count on the current row equals childCount - 1.
                // Because that count resets on each wrap, the gap is usually added after the last
                // child of a row too; it only shifts startX, which the wrap test then checks.
                startX += horizontalSpacing;
            }
            lineHeight = Math.max(lineHeight, childHeight);
            lineViewCount++;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets a provisional size; setMeasuredDimension at the end replaces it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxLineWidth = 0;// 记录最大行宽
        int maxLineHeight = 0;// 记录最大高度
        int currentLineHeight = 0;// 记录当前行最大高度
        int currentLineWidth = 0;// 当前行宽度
        int currentLineViewCount = 0;// 当前行子控件数
        int MaxWidthMode = MeasureSpec.getMode(widthMeasureSpec);// 解析父控件预留的最大宽高
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int maxHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);

        int childCount = getChildCount();
        for (int cIndex = 0; cIndex < childCount; cIndex++) {
            View child = getChildAt(cIndex);
            if (child.getVisibility() == View.GONE) {
                // When the last child is GONE, the final-child branch below never runs, so the
                // open row is closed here.
                if (cIndex == childCount - 1) {// 最后一个控件不可见，结算当前行
                    maxLineHeight += currentLineHeight;// 最大高度增加
                    maxLineWidth = Math.max(maxLineWidth, currentLineWidth);// 调整最大行宽
                }

                continue;
            }

            // No width or height is counted as used, so each child is measured against the full
            // parent spec, padding aside.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;

            float currentMaxWidth = currentLineWidth + childWidth;// 计算该行放置一下这个控件后的最大宽度
            if (currentLineViewCount > 0) {
                // The gap is counted only when the row already holds a child.
                currentMaxWidth = (int) (currentMaxWidth + horizontalSpacing);
            }

            // 放不下该控件，就此换行
            if (currentMaxWidth > (maxWidth - getPaddingLeft() - getPaddingRight())) {// 超过行宽换行
                maxLineWidth = Math.max(maxLineWidth, currentLineWidth);// 调整最大行宽
                // The closed row adds its height plus the vertical gap; the float sum is truncated
                // back to int by the compound assignment.
                maxLineHeight += (currentLineHeight + verticalSpacing);// 最大高度增加
                currentLineWidth = childWidth;// 重置当前行宽
                currentLineHeight = childHeight;// 重置当前行高
                // The count is reset to 0 and raised to 1 below, so the next child on this new row
                // is charged a gap.
                currentLineViewCount = 0;
            } else {
                currentLineWidth += (currentLineViewCount > 0 ? horizontalSpacing : 0);// 不换行，正常布局，调整当前的最大行宽
                currentLineWidth += childWidth;// 当前的最大行宽加上子控件的宽度
                currentLineHeight = Math.max(currentLineHeight, childHeight);// 调整当前行的最大高度
            }

            // The last row adds its height without a trailing gap. Example: rows 40 and 30 tall
            // with a vertical gap of 10 give 40 + 10 + 30 = 80 before padding.
            if (cIndex == childCount - 1) {
                maxLineWidth = Math.max(currentLineWidth, maxLineWidth);// 调整最大行宽
                maxLineHeight += currentLineHeight;// 最大高度增加
            }

            currentLineViewCount++;// 调整该行子控件个数
        }

        // EXACTLY takes the parent's size as given. In any other mode the size is content plus
        // padding, and it is not clamped to the size in the spec.
        int measuredWidth = (MaxWidthMode == MeasureSpec.EXACTLY) ? maxWidth : maxLineWidth + getPaddingLeft() + getPaddingRight();
        int measuredHeight = (maxHeightMode == MeasureSpec.EXACTLY) ? maxHeight : maxLineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
