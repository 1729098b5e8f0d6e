/*
 * Shows a small button that can be dragged, in its own application window above the activity. The
 * constructor inflates view_chat into this layout, adds it to the WindowManager and hides it until
 * show() is called. onTouchEvent treats each gesture as either a drag or a click. A drag moves the
 * window through updateLayoutPosition, and a click calls the listener kept by setOnClickListener.
 * One LayoutParams object is created and then changed in place on every move.
 */
package com.dorlalia.activity_kb_common.ui.activity.jkapNew.floating;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.dorlalia.activity_kb_common.R;
import config.DensityUtil;
import com.dorlalia.util.LogUtil2;

public class FloatingChatView extends RelativeLayout {
    private WindowManager windowManager;
    private Context context;
    private WindowManager.LayoutParams layoutParams;
    private OnClickListener clickListener;
    private int viewSize;
    private float downX, downY, rawX, rawY;
    private boolean dragging;

    private int screenWidth,screenHeight;
    public FloatingChatView(Activity activity, Context context) {
        super(activity);
        this.context=context;
        LayoutInflater.from(activity).inflate(R.layout.view_chat, this);
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);


        viewSize = densityBucketSize(dm.densityDpi);


        // Button size in pixels for 55 dp. The window is a square 1.5 times this size, and a third
        // of this size is the drag threshold.
        viewSize = DensityUtil.dp2px(this.context,55);

        this.screenWidth=windowManager.getDefaultDisplay().getWidth();
        this.screenHeight=windowManager.getDefaultDisplay().getHeight();

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.width = (int)(viewSize*1.5);
        layoutParams.height = (int)(viewSize*1.5);

        // With top-left gravity, x and y are offsets from the screen's top-left corner, so
        // starting at screenWidth and screenHeight puts the window toward the bottom-right.
        layoutParams.y = screenHeight;
        layoutParams.x = screenWidth;
        windowManager.addView(this, layoutParams);
        hide();
    }
    /**
     * Maps a dpi value to a size using the first upper bound it fits. For example, 200 dpi fails
     * the 160 check and returns 72, and anything above 320 returns 108.
     */
    private int densityBucketSize(int densityDpi) {
        if(densityDpi <= 120){
            return 36;
        }
        if(densityDpi <= 160){
            return 48;
        }
        if(densityDpi <= 240){
            return 72;
        }
        if(densityDpi <= 320){
            return 96;
        }

        return 108;
    }
    /**
     * Keeps the finger at the same spot inside the view. With rawX 500 and downX 30, the window's
     * left edge goes to 470. The y offset is also raised by screenHeight/25 using integer
     * division, which is 76 px on a 1920 px screen.
     */
    private void updateLayoutPosition(){
        layoutParams.x = (int) ( rawX- downX);
        layoutParams.y = (int) ( rawY- downY-screenHeight/25);
        windowManager.updateViewLayout(this, layoutParams);
    }
    public void hide(){
        setVisibility(View.GONE);
    }
    public void show(){
        if(isShown()){
            return;
        }
        setVisibility(View.VISIBLE);
    }
    public OnClickListener getOnClickListener(){
        return this.clickListener;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        rawX = event.getRawX();
        rawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if(dragging) {
                    updateLayoutPosition();
                    dragging = true;
                } else if(Math.abs(downX - event.getX()) > viewSize/3 ||Math.abs( downY - event.getY()) >viewSize/3 ) {
                    updateLayoutPosition();
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // An up with no drag counts as a click, and the listener receives null instead of
                // a view.
                if(!dragging) {
                    LogUtil2.log("dj");
                    if(this.clickListener!=null){
                        this.clickListener.onClick(null);
                    }
                }
                dragging = false;
                downY = 0;
                downX = 0;
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Stores the listener without passing it to View, so it runs only from the ACTION_UP branch of
     * onTouchEvent.
     */
    @Override
    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
