/*
 * Extends ScrollView so that each change of scroll offset is passed to one optional listener, with
 * both the new and the previous horizontal and vertical offsets.
 */
package com.dorlalia.activity_kb_common.ui.activity.stfk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    private OnScrollChangedListener listener;

    public MyScrollView(Context context) {
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base handling runs before the listener is told. With no listener set, scrolling goes
        // on and nothing is reported.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrolled(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChanged(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    /**
     * l and t are the current horizontal and vertical scroll offsets; oldl and oldt are the values
     * before this change.
     */
    public interface OnScrollChangedListener {
        void onScrolled(int l, int t, int oldl, int oldt);
    }
}
