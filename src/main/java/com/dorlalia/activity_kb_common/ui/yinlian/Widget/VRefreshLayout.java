package com.dorlalia.activity_kb_common.ui.yinlian.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh container: pulling its content down from the top shows a HeaderView above it;
 * releasing past the header's height starts the refresh (OnRefreshListener.onRefresh) until
 * stopRefresh(). The header follows the pull through RefreshStateListener (state 0 reset,
 * 1 pulling, 3 refreshing).
 */
public class VRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface RefreshStateListener {
        void onRefreshStateChanged(VRefreshLayout parent, RefreshState refreshState, int state);
    }

    /**
     * How far the content is pulled down, and how far it must go to refresh (the header height).
     */
    public static class RefreshState {
        private int currentOffset;
        private int maxOffset;

        public int getCurrentOffset() {
            return currentOffset;
        }

        public int getMaxOffset() {
            return maxOffset;
        }
    }

    private static final int STATE_RESET = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_REFRESHING = 3;

    private final HeaderView header;
    private final RefreshState refreshState = new RefreshState();
    private final int touchSlop;
    private OnRefreshListener onRefreshListener;
    private float downY;
    private boolean dragging;
    private boolean refreshing;

    public VRefreshLayout(Context context) {
        this(context, null);
    }

    public VRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new HeaderView(context);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.onRefreshStateChanged(this, refreshState, STATE_RESET);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        refreshState.maxOffset = header.getMeasuredHeight();
        moveTo(refreshState.currentOffset);
    }

    private void moveTo(int offset) {
        refreshState.currentOffset = offset;
        header.setTranslationY(offset - header.getMeasuredHeight());
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                View content = content();
                boolean atTop = content == null || !content.canScrollVertically(-1);
                if (ev.getY() - downY > touchSlop && atTop) {
                    dragging = true;
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveTo((int) Math.max(0, (event.getY() - downY) / 2));
                header.onRefreshStateChanged(this, refreshState, STATE_PULLING);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (refreshState.maxOffset > 0 && refreshState.currentOffset >= refreshState.maxOffset) {
                    refreshing = true;
                    moveTo(refreshState.maxOffset);
                    header.onRefreshStateChanged(this, refreshState, STATE_REFRESHING);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                } else {
                    reset();
                }
                return true;
        }
        return true;
    }

    /**
     * Ends the refresh: the header hides and the content goes back to the top.
     */
    public void stopRefresh() {
        refreshing = false;
        reset();
    }

    private void reset() {
        moveTo(0);
        header.onRefreshStateChanged(this, refreshState, STATE_RESET);
    }
}
