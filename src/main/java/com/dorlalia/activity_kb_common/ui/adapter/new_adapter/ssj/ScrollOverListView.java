package com.dorlalia.activity_kb_common.ui.adapter.new_adapter.ssj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView that can be pulled past its ends. Pulled down at the top, a header grows ("下拉刷新",
 * "松开刷新"); released past the threshold it shows "正在刷新...", sets refreshPending and tells
 * its listener (the PullDownView wrapping it calls onRefresh and clears the flag) until
 * refreshComplete(). Pulled up at the bottom, within bottomPosition rows of the end, the listener
 * may load more.
 */
public class ScrollOverListView extends ListView {

    /**
     * Set when a pull-down is released past the threshold; the owning view clears it when it
     * starts the refresh.
     */
    public static boolean refreshPending;

    public interface ScrollOverListener {
        /**
         * Released after a pull at the top (refreshPending tells whether it went far enough).
         */
        boolean onScrollOverTop(MotionEvent ev);

        boolean onScrollOverBottom(int y);

        boolean onTouchDown(MotionEvent ev);

        /**
         * True consumes the move (e.g. still within a tap's distance) so no pull starts.
         */
        boolean onScrollOverIntercept(MotionEvent ev, int offsetY);
    }

    /**
     * False stops both pulls.
     */
    public boolean scrollOverEnabled = true;
    private ScrollOverListener listener;
    private final TextView header;
    private final int threshold;
    private int bottomPosition = 1;
    private int firstItemIndex;
    private float lastY;
    private int pull;
    private boolean refreshing;

    public ScrollOverListView(Context context) {
        this(context, null);
    }

    public ScrollOverListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
        addHeaderView(header, null, false);
    }

    public void setOnScrollOverListener(ScrollOverListener listener) {
        this.listener = listener;
    }

    /**
     * The bottom pull loads more once the last visible row is within this many rows of the end.
     */
    public void setBottomPosition(int bottomPosition) {
        this.bottomPosition = Math.max(1, bottomPosition);
    }

    public void setfirstItemIndex(int firstItemIndex) {
        this.firstItemIndex = firstItemIndex;
    }

    /**
     * Hides the header after a refresh.
     */
    public void refreshComplete() {
        refreshing = false;
        showHeader(0, "");
    }

    private void showHeader(int height, String text) {
        header.setText(text);
        header.getLayoutParams().height = Math.max(1, height);
        header.requestLayout();
    }

    private boolean atTop() {
        View first = getChildAt(0);
        return getFirstVisiblePosition() == 0 && firstItemIndex == 0 && (first == null || first.getTop() >= 0);
    }

    private boolean atBottom() {
        View last = getChildAt(getChildCount() - 1);
        return getLastVisiblePosition() >= getCount() - bottomPosition
                && (last == null || last.getBottom() <= getHeight());
    }

    protected boolean notifyDown(MotionEvent ev) {
        return listener != null && listener.onTouchDown(ev);
    }

    protected boolean notifyIntercept(MotionEvent ev, int offsetY) {
        return listener != null && listener.onScrollOverIntercept(ev, offsetY);
    }

    protected boolean notifyBottom(int y) {
        return listener != null && listener.onScrollOverBottom(y);
    }

    protected void notifyRelease(MotionEvent ev) {
        if (listener != null) {
            listener.onScrollOverTop(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                pull = 0;
                notifyDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) (ev.getRawY() - lastY);
                if (!scrollOverEnabled || notifyIntercept(ev, dy)) {
                    break;
                }
                if (!refreshing && dy > 0 && (pull > 0 || atTop())) {
                    pull = dy / 2;
                    showHeader(pull, pull >= threshold ? "松开刷新" : "下拉刷新");
                    return true;
                }
                if (dy < 0 && atBottom() && notifyBottom(-dy)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull > 0) {
                    if (pull >= threshold) {
                        refreshing = true;
                        refreshPending = true;
                        showHeader(threshold, "正在刷新...");
                    } else {
                        showHeader(0, "");
                    }
                    pull = 0;
                    notifyRelease(ev);
                    return true;
                }
                notifyRelease(ev);
                break;
        }
        return super.onTouchEvent(ev);
    }
}
