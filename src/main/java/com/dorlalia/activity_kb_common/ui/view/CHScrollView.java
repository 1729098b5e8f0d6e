/*
 * A horizontal scroll view that forwards each scroll change to registered listeners and reports
 * long presses and taps to one PressListener. When hosted in PscjXslbActivity, it also fades that
 * activity's huitiaoImage as the content scrolls and hides the soft keyboard. Touch handling is a
 * small state machine on pressState, where "1" means the press can still become a long press or a
 * tap. Every event is still passed to the superclass so scrolling keeps working.
 */
package com.dorlalia.activity_kb_common.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.dorlalia.activity_kb_common.ui.activity.pscj.PscjXslbActivity;

import java.util.ArrayList;
import java.util.List;

import config.Logger;
import config.DensityUtil;

public class CHScrollView extends HorizontalScrollView {
    private Context context ;
    public CHScrollView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.context= context ;
    }
    public CHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context= context ;
    }
    /**
     * Listeners are called in the order added on every scroll change; a listener added twice is
     * called twice.
     */
    ScrollListenerList listenerList = new ScrollListenerList() ;
    public void addScrollListener(ScrollListener listener) {
        listenerList.add(listener) ;
    }
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        if(context instanceof PscjXslbActivity) {
            Logger.d("mMaxCount="+((PscjXslbActivity)context).scrollOffset);
            Logger.d("l="+l);
            ((PscjXslbActivity)context).scrollOffset =getMaxScrollAmount();
            Drawable alaphDrawable = ((PscjXslbActivity)context).huitiaoImage.getDrawable();
            // Alpha falls linearly from 255 at l = 0 to 0 at l = scrollOffset, using integer math:
            // with scrollOffset 400 and l 100, 255 - 25500 / 400 = 255 - 63 = 192. mutate() stops
            // the alpha change from reaching other users of the same drawable state.
            if(l < ((PscjXslbActivity)context).scrollOffset) {
                alaphDrawable.mutate().setAlpha(255 -l * 255 /((PscjXslbActivity)context).scrollOffset);
            } else {
                alaphDrawable.mutate().setAlpha(0);
            }
            ((PscjXslbActivity)context).huitiaoImage.setBackground(alaphDrawable);
            ((PscjXslbActivity)context).hideSoftInput();
        }
        // Listeners run before the superclass handles the scroll change.
        if(listenerList!=null)
            listenerList.notifyScrollChanged(l, t, oldl, oldt) ;
        super.onScrollChanged(l, t, oldl, oldt);
    }

    private String statusFlag = "0" ;
    private float downX = 0;
    private float downY = 0;

    private float moveX = 0;
    private float moveY = 0;

    private float deltaX = 0;
    private float offsetX = 0;
    private float offsetY = 0;
    private float deltaY = 0;

    private long downTime;
    private long moveTime;
    private CountDownTimer longPressTimer;
    private String pressState = "0";
    private long pressDuration;

    private PressListener pressListener;
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Logger.d("ACTION_DOWN");
                pressState = "1";
                downTime = System.currentTimeMillis();
                downX = e.getX();
                downY = e.getY();
                // reports a long press after 500 ms unless the finger moved or was lifted
                longPressTimer = new CountDownTimer(500, 500) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }
                    @Override
                    public void onFinish() {
                        // Fires only if no move or lift reset the state within 500 ms. The state
                        // is reset to "0" only when a listener is set, which stops a later
                        // ACTION_UP from also reporting a release.
                        if(pressState.equals("1")){
                            if(pressListener!=null){
                                pressListener.onLongPress(downY);
                                pressState = "0";
                            }
                        }
                    }
                }.start();
                break;
            case MotionEvent.ACTION_MOVE:
                Logger.d("ACTION_MOVE");
                moveTime = System.currentTimeMillis();
                pressDuration = moveTime - downTime;
                moveX = e.getX();
                moveY = e.getY();
                deltaX = moveX - downX;
                deltaY = moveY - downY;
                // A move of more than 1 dp on either axis makes the gesture a scroll: the timer is
                // cancelled and neither callback fires for it.
                if(pressState.equals("1")&&(Math.abs(deltaX)>DensityUtil.dp2px(this.context,1)||Math.abs(deltaY)>DensityUtil.dp2px(this.context,1))){
                    longPressTimer.cancel();
                    pressState = "0";

                }
                break;
            case MotionEvent.ACTION_UP:
                Logger.d("ACTION_UP");
                // A state of "1" here means the finger lifted within 500 ms without moving, which
                // is reported as a release at the down position.
                if(pressState.equals("1")){
                    longPressTimer.cancel();
                    if (pressListener!=null){
                        pressListener.onRelease(downY);
                    }

                }
                break;
            // Any other action, cancel included, only stops the pending timer.
            default:
                longPressTimer.cancel();
                break;
        }
        Logger.e("pdwy","MyHScrollView onTouchEvent");
        // Events always reach HorizontalScrollView as well, so press detection never blocks
        // scrolling.
        return super.onTouchEvent(e);
    }

    public interface PressListener{

        void onLongPress(float downY);
        void onRelease(float moveY);
    }
    public interface ScrollListener {
        public void onScrollChanged(int l, int t, int oldl, int oldt) ;
    }
    public static class ScrollListenerList {
        List<ScrollListener> listeners = new ArrayList<ScrollListener>() ;

        public void notifyScrollChanged(int l, int t, int oldl, int oldt) {
            // Null entries in the list are skipped.
            if(listeners==null || listeners.size()==0) return ;
            for(int i=0; i < listeners.size(); i++) {
                if(listeners.get(i)!=null)
                    listeners.get(i).onScrollChanged(l, t, oldl, oldt);
            }
        }

        public void add(ScrollListener listener) {
            listeners.add(listener) ;
        }
    }
    /**
     * Only stored and returned by the accessors below; nothing else in this class reads it.
     */
    public String text = "";

    public String getString() {
        return text;
    }

    public PressListener getTextOnclickLis() {
        return pressListener;
    }

    /**
     * Has the same effect as setTextOnclickLis: both replace the single PressListener.
     */
    public void setOnick(PressListener textOnclickLis) {
        this.pressListener = textOnclickLis;
    }

    public void setString(String str) {
        text = str;
    }

    public void setTextOnclickLis(PressListener textOnclickLis) {
        this.pressListener = textOnclickLis;
    }


}
