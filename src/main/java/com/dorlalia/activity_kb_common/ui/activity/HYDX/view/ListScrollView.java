/*
 * ScrollView that stops intercepting touches that land on one registered ListView, so that list
 * can scroll itself inside it. onInterceptTouchEvent checks the event's screen position against
 * the list's on-screen bounds. Until setListView is called, it behaves like a plain ScrollView.
 */
package com.dorlalia.activity_kb_common.ui.activity.HYDX.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

public class ListScrollView extends ScrollView {
    private ListView listView;
    public ListScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isTouchInside(View view, MotionEvent e)
    {
        float rawX = e.getRawX();
        float rawY = e.getRawY();

        int[] listViewLocation = new int[2];
        view.getLocationOnScreen(listViewLocation);
        int left = listViewLocation[0];
        int right = left + view.getWidth();
        int top = listViewLocation[1];
        int bottom = top + view.getHeight();
        // The strict comparisons leave out the border. For a list at (0, 200) sized 1080 x 600, y
        // must lie strictly between 200 and 800.
        if(left < rawX && rawX < right && top < rawY && rawY < bottom)
        {
            return true;
        }

        return false;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(listView != null && isTouchInside(listView, ev))
        {
            return false;
        }

        return super.onInterceptTouchEvent(ev);
    }

    public ListView getListView() {
        return listView;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }
}
