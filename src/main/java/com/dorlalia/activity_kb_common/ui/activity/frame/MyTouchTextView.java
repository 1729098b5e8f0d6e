/*
 * Tells a short press from a long press and from a drag within one touch sequence. ACTION_DOWN
 * records the start point and starts a 500 ms CountDownTimer, and dragFlag stays "1" while the
 * gesture can still become a press. If the timer finishes first, the long-press listener fires. A
 * move past the threshold clears the flag, and ACTION_UP with the flag still set fires the
 * short-press listener. Both listeners receive the y coordinate of the original press, not of the
 * release.
 */
package com.dorlalia.activity_kb_common.ui.activity.frame;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import config.Logger;
import config.DensityUtil;

public class MyTouchTextView extends TextView {

    private String pressFlag = "0";// 判断长按标记
  //判断移动距离标志的
    private float downX = 0, downY = 0, moveX = 0, moveY = 0, dragX = 0, prevX = 0, prevY = 0, dragY = 0;
    private LongPressListener longPressListener;
    private ShortPressListener shortPressListener;
    private CountDownTimer timer; // 计时器
    private long pressTime, pressDuration, eventTime;
    /**
     * Set to "1" by ACTION_DOWN and to "0" once a long press fires or a drag is detected; it
     * decides which listener, if any, fires on release.
     */
    private String dragFlag = "0";
    private Context context;
    public float getDownY() {
        return downY;
    }

    public MyTouchTextView(Context context) {
        super(context);
        this.context = context;
    }

    public MyTouchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MyTouchTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Example: the finger goes down and is held still; after 500 ms onFinish fires the long press
     * and sets the flag to "0", so a release at 700 ms fires nothing more. A release at 300 ms
     * finds the flag still "1", cancels the timer and fires the short press.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent)
    {
        Logger.d("motionEvent");
        Logger.d("motionEvent=" + motionEvent.toString());
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: // 当屏幕检测到第一个触点按下之后就会触发到这个事件。
                Logger.d("ACTION_DOWN");
                dragFlag = "1";// 初始化拖动标记
                pressTime = System.currentTimeMillis();// 记录按下时时间
                downX = motionEvent.getX();
                downY = motionEvent.getY();
                Logger.e("motiondown","motiondown");

                timer = new CountDownTimer(500, 500) { // 0.5
                    // 秒检查一次
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // The flag is cleared only when a long-press listener exists, so without
                        // one a later release still counts as a short press.
                        if (dragFlag.equals("1")) {
                            if (longPressListener != null) {
                                longPressListener.onLongPress(downY);
                                dragFlag = "0";
                                Logger.d("长按");
                            }
                        }
                    }
                }.start();
                break;
            case MotionEvent.ACTION_MOVE: // 触点移动时触发该事件。
                Logger.d("ACTION_MOVE");
                eventTime = System.currentTimeMillis();
                pressDuration = eventTime - pressTime;// 用结束时的时间减去开始时的时间就是按压时间
                moveX = motionEvent.getX();
                moveY = motionEvent.getY();
                dragX = moveX - downX;
                dragY = moveY - downY;
                Logger.d("Math.abs(DragX)="+(Math.abs(dragX)));
                Logger.d("Math.abs(DragY)="+(Math.abs(dragY)));
                Logger.d("DensityUtil.dp2px(context,2)="+(DensityUtil.dp2px(context,1)));
                // Movement beyond DensityUtil.dp2px(context, 1) on either axis counts as a drag.
                // A drag cancels the pending long press and suppresses the short press.
                if (dragFlag.equals("1")&&(Math.abs(dragX) > DensityUtil.dp2px(context,1)||Math.abs(dragY) > DensityUtil.dp2px(context,1))) {// 拖动了

                    Logger.d("拖动1X="+Math.abs(dragX));
                    Logger.d("拖动1Y="+Math.abs(dragY));
                    Logger.d("拖动1");
                    timer.cancel();
                    dragFlag="0";
                }

                break;
            case MotionEvent.ACTION_UP: // 手指离开屏幕时触发它目的是告诉应用所有触点都从屏幕中移走了。
                Logger.d("ACTION_UP");
                Logger.d("isTuodon="+dragFlag);
                if ( dragFlag.equals("1") ) {

                      // Cancelled before notifying, so the long press cannot fire after a short
                      // press.
                      timer.cancel();
                    if(shortPressListener != null) {
                     shortPressListener.onShortPress(downY);
                        Logger.d("短按");
                    }

                }
                Logger.e("up","up");

                break;
            // Other actions, such as ACTION_CANCEL, stop the pending long press without firing
            // either listener.
            default:
                Logger.d("MotionEvent");
                timer.cancel();
                break;
        }

        // Returning true for every event, including ACTION_DOWN, is what makes the view receive
        // the later MOVE and UP events of the gesture.
        return true; // 消费掉这个 touch 事件
    }

    public void setOnLongick(LongPressListener l) {//长按事件
        longPressListener = l;

    }
    public void setOnick(ShortPressListener l) {//短按事件
        shortPressListener = l;

    }

    public interface LongPressListener
    {
        void onLongPress(float temy );
    }
    public interface ShortPressListener
    {
        void onShortPress(float  temy);
    }
}
