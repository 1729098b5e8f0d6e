/*
 * Flow-wraps its children left to right into rows. onMeasure measures every child at its natural
 * size and places it after the previous child with an 8-pixel gap. When a child would pass the
 * right padding, it starts a new row, and each child's rectangle is stored in childRects. onLayout
 * only applies those stored rectangles, so it relies on an earlier measure pass over the same
 * children.
 */
package com.dorlalia.activity_kb_common.ui.activity.jskq.MyLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Hashtable;

public class AutoNextLineLinearlayout extends LinearLayout {
    int rowLeft;
    int rowRight;
    int rowTop;
    int contentHeight;
    private class ChildBounds{
        int left;
        int top;
        int right;
        int bottom;
    }
    /**
     * Maps each child view to its ChildBounds; it is cleared and refilled on every measure.
     */
    Hashtable childRects = new Hashtable();

    // 当前行第pos个子控件的左边距：前面各子控件宽度加间距8
    public int getLeftOffset(int pos, int chid){
        // The recursion walks back to the row's first child. For example, padding 10 and widths 50
        // and 60 put the third child of a row at 10+50+8+60+8 = 136.
        if(pos > 0){
            return getLeftOffset(pos-1, chid-1) + getChildAt(chid-1).getMeasuredWidth() + 8;
        }
        return getPaddingLeft();
    }

    public AutoNextLineLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ChildBounds cb = (ChildBounds)childRects.get(child);
            if(cb!=null){
                child.layout(cb.left, cb.top, cb.right, cb.bottom);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int containerWidth = MeasureSpec.getSize(widthMeasureSpec);

        int childCount = getChildCount();
        rowLeft = 0;
        rowRight = 0;
        rowTop = 5;
        contentHeight = 0;
        childRects.clear();

        int rowFullWidth = 0;
        int lastRowStart = 0;
        int lastRowTop = 0;
        int rowHeight = 0;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int childmodel = View.MeasureSpec.UNSPECIFIED;
            child.measure(childmodel, childmodel);
            int childMeasureWidth = child.getMeasuredWidth();
            int childMeasureHeight = child.getMeasuredHeight();
            rowFullWidth += childMeasureWidth;
            ChildBounds cb = new ChildBounds();
            // i-lastRowStart is the child's index within the current row.
            rowLeft = getLeftOffset(i-lastRowStart, i);

            rowRight = rowLeft + child.getMeasuredWidth();
            // Gaps and padding are included in the row extent. A wrapped child starts at
            // paddingLeft.
            if (i > lastRowStart && rowRight + getPaddingRight() > containerWidth) {
                // Example: width 200, no padding and widths 120 and 100. The second child would
                // end at 228, so it moves to a new row at left 0 with top 5 + first child's height
                // + 5. The first child in a row never wraps, so a child wider than the container
                // keeps its own row.
                rowLeft = getPaddingLeft();
                rowRight = rowLeft + child.getMeasuredWidth();
                // The next row's height step uses the tallest child of the previous row.
                rowTop = lastRowTop + rowHeight + 5;
                lastRowStart = i;
                rowFullWidth = childMeasureWidth;
                rowHeight = 0;
            }
            rowHeight = Math.max(rowHeight, childMeasureHeight);
            contentHeight = Math.max(contentHeight, rowTop + 3 + child.getMeasuredHeight());
            lastRowTop = rowTop;
            cb.left = rowLeft;
            // Top is offset by 3 and bottom follows, so each child keeps its measured height.
            cb.top = rowTop + 3;
            cb.right = rowRight;
            cb.bottom = cb.top + childMeasureHeight;
            childRects.put(child, cb);
        }
        // Width is always the spec size, whatever its mode. Height is the lowest child bottom,
        // which is 0 when there are no children.
        setMeasuredDimension(containerWidth, contentHeight);

    }


    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        // Children added without params get zero sizes. This does not shrink them, because
        // onMeasure measures every child as unspecified.
        return new LinearLayout.LayoutParams(0,0);
    }


}
