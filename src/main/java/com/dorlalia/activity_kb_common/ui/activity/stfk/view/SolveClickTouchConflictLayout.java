/*
 * Detects a horizontal swipe across a RelativeLayout while leaving every touch event to its
 * children, so taps on child views still work. DOWN arms slideEnabled and records x. Each MOVE and
 * the final UP compare the current x with it. Once the distance passes DensityUtil.dp2px(context,
 * 20), one onSlideLeft or onSlideRight call is made and the flag is cleared for that gesture.
 */
package com.dorlalia.activity_kb_common.ui.activity.stfk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorlalia.activity_kb_common.R;

import config.DensityUtil;
import config.Logger;

public class SolveClickTouchConflictLayout extends RelativeLayout {

    private float downX;
    private float moveX;
    /**
     * Public, so outside code can clear it to suppress the slide callbacks for the rest of the
     * current gesture; the next DOWN sets it again.
     */
    public  boolean slideEnabled = false;
    float previousX = 0;
    float currentX = 0;
    private OnSlideListener listener;

    private Context context;

    public SolveClickTouchConflictLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SolveClickTouchConflictLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v  = LayoutInflater.from(context).inflate(R.layout.touch_layout, null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                Logger.e("TEST", "ACTION_DOWN");
                slideEnabled = true;
                downX = event.getX();
                break;
            }

            case MotionEvent.ACTION_MOVE:{
                moveX = event.getX();
                // A positive downX - moveX means the finger went left. Example: with a threshold
                // of 40, down at 300 and a move to 250 gives 50, so onSlideLeft fires once. With
                // no listener set, the flag stays armed.
                if ((downX - moveX) > DensityUtil.dp2px(context, 20) && slideEnabled){
                    if (listener != null){
                        listener.onSlideLeft();
                        slideEnabled = false;
                    }
                }else if ((downX - moveX) < -DensityUtil.dp2px(context, 20) && slideEnabled){
                    if (listener != null){
                        listener.onSlideRight();
                        slideEnabled = false;
                    }
                }
                break;
            }

            // Repeats the MOVE test, so a swipe that crosses the threshold only at release is
            // still reported.
            case MotionEvent.ACTION_UP:{
                Logger.e("TEST", "ACTION_UP");
                moveX = event.getX();
                if ((downX - moveX) > DensityUtil.dp2px(context, 20) && slideEnabled){
                    if (listener != null){
                        listener.onSlideLeft();
                        slideEnabled = false;
                    }
                }else if ((downX - moveX) < -DensityUtil.dp2px(context, 20) && slideEnabled){
                    if (listener != null){
                        listener.onSlideRight();
                        slideEnabled = false;
                    }
                }
            }
        }
        // Never intercepting lets children get the whole gesture. Under Android's dispatch, later
        // MOVE and UP events reach this method only while a child has taken the DOWN.
        return false;
    }

    public interface OnSlideListener{
        void onSlideLeft();
        void onSlideRight();
    }

    public OnSlideListener getOnSlideListener() {
        return listener;
    }

    public void setmSetOnSlideListener(OnSlideListener mSetOnSlideListener) {
        this.listener = mSetOnSlideListener;
    }
}
