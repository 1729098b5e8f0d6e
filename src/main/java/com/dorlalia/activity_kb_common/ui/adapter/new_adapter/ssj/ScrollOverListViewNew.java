package com.dorlalia.activity_kb_common.ui.adapter.new_adapter.ssj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ScrollOverListView with the listener PullDownViewNew implements: the same pulls, with
 * canScrollOver consuming small moves and onTouchUp called on release (after a far enough
 * pull-down refreshPending is set).
 */
public class ScrollOverListViewNew extends ScrollOverListView {

    public interface ScrollOverListener {
        boolean onScrollOverBottom(int scrollY);

        boolean canScrollOver(MotionEvent event, int scrollY);

        boolean onTouchDown(MotionEvent event);

        boolean onTouchUp(MotionEvent event);
    }

    private ScrollOverListener listener;

    public ScrollOverListViewNew(Context context) {
        super(context);
    }

    public ScrollOverListViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollOverListener(ScrollOverListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean notifyDown(MotionEvent ev) {
        return listener != null && listener.onTouchDown(ev);
    }

    @Override
    protected boolean notifyIntercept(MotionEvent ev, int offsetY) {
        return listener != null && listener.canScrollOver(ev, offsetY);
    }

    @Override
    protected boolean notifyBottom(int y) {
        return listener != null && listener.onScrollOverBottom(y);
    }

    @Override
    protected void notifyRelease(MotionEvent ev) {
        if (listener != null) {
            listener.onTouchUp(ev);
        }
    }
}
