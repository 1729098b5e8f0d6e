/*
 * TextView that reads each finished touch as a slide or a click. The x on DOWN is kept. On UP, a
 * horizontal move beyond DensityUtil.dp2px(context, 10) gives onSlide(1) to the right or
 * onSlide(-1) to the left, and a shorter move gives onClick().
 */
package com.dorlalia.activity_kb_common.ui.activity.stfk.view;

import listener.SlideListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import config.DensityUtil;

public class MySlideTextView extends TextView {

    private float downX = 0;
    private float upX = 0;
    private float deltaX = 0;
    private Context context;

    private SlideListener listener;

    public MySlideTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MySlideTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                break;
            }
            case MotionEvent.ACTION_UP: {
                upX = event.getX();
                deltaX = upX - downX;
                // Example: down at x 200 and up at x 150 gives deltaX -50; with a threshold of 30
                // that exceeds it, so onSlide(-1) fires.
                if (Math.abs(deltaX) > DensityUtil.dp2px(context, 10)) {
                    if (deltaX > 0) {
                        listener.onSlide(1);
                    } else {
                        listener.onSlide(-1);
                    }
                } else {
                    listener.onClick();
                }
            }
        }
        // Consuming every event keeps the UP coming to this view. A listener must be set first,
        // because it is called with no null check.
        return true;
    }

    public void setListener(SlideListener listener) {
        this.listener = listener;
    }
}
