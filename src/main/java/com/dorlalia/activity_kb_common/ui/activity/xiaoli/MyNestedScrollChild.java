/*
 * A vertical LinearLayout that scrolls its own content by finger drag and cooperates with a
 * nested-scrolling parent: each move delta is first offered to the parent through
 * dispatchNestedPreScroll, and the view scrolls itself by whatever the parent leaves. onMeasure
 * records the height it is given, then remeasures with unlimited height, and scrollTo keeps the
 * offset between 0 and the difference of the two. All NestedScrollingChild calls go to one lazily
 * created NestedScrollingChildHelper.
 */
package com.dorlalia.activity_kb_common.ui.activity.xiaoli;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

public class MyNestedScrollChild extends LinearLayout implements NestedScrollingChild {
    private NestedScrollingChildHelper scrollingChildHelper;
    private int lastY;
    /**
     * Height from the first, constrained measure pass, i.e. the visible height; getMeasuredHeight
     * holds the full content height afterwards.
     */
    private int measuredHeight;
    private final int[] offsetInWindow = new int[2];
    private final int[] consumed = new int[2];

    public MyNestedScrollChild(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredHeight = getMeasuredHeight();
        // An UNSPECIFIED height lets the children take all the height they want, so 1000 px of
        // children in a 600 px slot measure 1000 and allow scrolling by 400.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int rawY = (int) event.getRawY();
                int dy = rawY - lastY;
                lastY = rawY;
                // Once a nested scroll is running, consumed[1] holds the parent's share in the
                // same sign as dy, so subtracting leaves the rest for this view: a dy of -30 with
                // -10 consumed scrolls this view by 20.
                if(startNestedScroll(View.SCROLL_AXIS_VERTICAL) &&
                        dispatchNestedPreScroll(0, dy, consumed, offsetInWindow)){
                    dy = dy - consumed[1];
                    if(dy != 0){
                        scrollBy(0, -dy);
                    }
                }else {
                    // With no cooperating parent, or when the parent took nothing, the whole delta
                    // scrolls this view; a negative dy (finger moving up) raises scrollY.
                    scrollBy(0, -dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                break;
        }
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        int childMeasuredHeight = getMeasuredHeight();
        int maxScrollHeight = childMeasuredHeight - measuredHeight;
        if(y > maxScrollHeight){
            y = maxScrollHeight;
        }
        // This check runs after the upper clamp, so when the content is shorter than the visible
        // height and the maximum is negative, the offset still ends at 0.
        if(y < 0){
            y = 0;
        }
        super.scrollTo(x, y);
    }

    private NestedScrollingChildHelper getScrollingChildHelper() {
        if (scrollingChildHelper == null) {
            scrollingChildHelper = new NestedScrollingChildHelper(this);
            // Without enabling it the helper refuses to start nested scrolls, and onTouchEvent
            // would always scroll this view alone.
            scrollingChildHelper.setNestedScrollingEnabled(true);
        }
        return scrollingChildHelper;
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return getScrollingChildHelper().dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return getScrollingChildHelper().dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return getScrollingChildHelper().dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return getScrollingChildHelper().dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return getScrollingChildHelper().hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return getScrollingChildHelper().isNestedScrollingEnabled();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        getScrollingChildHelper().setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return getScrollingChildHelper().startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        getScrollingChildHelper().stopNestedScroll();
    }
}
