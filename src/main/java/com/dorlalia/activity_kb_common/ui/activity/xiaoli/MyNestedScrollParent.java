/*
 * A vertical LinearLayout whose first three children are a header, a content block and a
 * MyNestedScrollChild; it scrolls itself by up to the header's height so the header slides away
 * before the child scrolls its own content. It accepts every nested scroll and, in
 * onNestedPreScroll, takes the child's drag delta while the header can still be hidden or
 * revealed, reporting how much it used. scrollTo keeps the offset between 0 and headerHeight,
 * which comes from the first layout that gives the header a positive height.
 */
package com.dorlalia.activity_kb_common.ui.activity.xiaoli;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.core.view.NestedScrollingParentHelper;

public class MyNestedScrollParent extends LinearLayout {
    private LinearLayout headerView;
    private LinearLayout contentView;
    private MyNestedScrollChild nestedChild;
    /**
     * Stays 0 until the header is laid out, so until then scrollTo pins the offset at 0 and
     * nothing collapses.
     */
    private int headerHeight;
    private int contentHeight;
    private NestedScrollingParentHelper scrollingParentHelper;

    public MyNestedScrollParent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    @Override
    protected void onFinishInflate() {
        // These casts need exactly this child order and these types; any other arrangement throws
        // ClassCastException here.
        headerView = (LinearLayout) getChildAt(0);
        contentView = (LinearLayout) getChildAt(1);
        nestedChild = (MyNestedScrollChild) getChildAt(2);

        headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Only the first positive height is kept; later changes to the header's size are
                // not picked up.
                if(headerHeight <= 0){
                    headerHeight = headerView.getMeasuredHeight();
                }
            }
        });
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(contentHeight <= 0){
                    contentHeight = contentView.getMeasuredHeight();
                }
            }
        });
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // dy follows the child's finger delta, so it is negative when the finger moves up. When
        // this view scrolls, only the part of dy that scrollTo actually applies is reported as
        // consumed.
        if(canScrollDown(dy) || canScrollUp(dy)){
            int oldScrollY = getScrollY();
            scrollBy(0, -dy);
            // With scrollY 50, headerHeight 60 and dy -30, scrollBy asks for 80, scrollTo clamps
            // to 60, and consumed becomes -10.
            consumed[1] = oldScrollY - getScrollY();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        if(y < 0){
            y = 0;
        }
        if(y > headerHeight){
            y = headerHeight;
        }
        super.scrollTo(x, y);
    }

    private void initHelper(){
        scrollingParentHelper = new NestedScrollingParentHelper(this);
    }
    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        scrollingParentHelper.onNestedScrollAccepted(child, target, axes);
    }

    public boolean canScrollUp(int dy){
        if(dy < 0 && getScrollY() < headerHeight){
            return true;
        }
        return false;
    }

    /**
     * A finger moving down reveals the header only when it is partly hidden and the child is back
     * at its top, so the content is restored before the header.
     */
    public boolean canScrollDown(int dy){
        if(dy > 0 && getScrollY() > 0 && nestedChild.getScrollY() == 0){
            return true;
        }
        return false;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return true;
    }

    @Override
    public int getNestedScrollAxes() {
        return scrollingParentHelper.getNestedScrollAxes();
    }

    @Override
    public void onStopNestedScroll(View target) {
        scrollingParentHelper.onStopNestedScroll(target);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }
}
