package com.dorlalia.activity_kb_common.ui.im.refresh_listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * ListView inside a PullToRefreshLayout: tells the layout when it is scrolled to its top (pull
 * down to refresh) or to its bottom (pull up to load more).
 */
public class PullableListView extends ListView {

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean canPullDown() {
        if (getCount() == 0) {
            return true;
        }
        View first = getChildAt(0);
        return getFirstVisiblePosition() == 0 && first != null && first.getTop() >= getPaddingTop();
    }

    public boolean canPullUp() {
        if (getCount() == 0) {
            return true;
        }
        View last = getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
        return getLastVisiblePosition() == getCount() - 1 && last != null
                && last.getBottom() <= getHeight() - getPaddingBottom();
    }
}
