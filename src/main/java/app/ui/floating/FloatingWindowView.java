/*
 * Keeps a small draggable button in its own application-level window managed through
 * WindowManager, and tells a tap apart from a drag. The constructor inflates the layout into this
 * view, sizes the window from a 55dp icon, adds the window and leaves it hidden until show is
 * called. onTouchEvent records the pointer's screen position and the touch offset inside the view.
 * A move past a third of the icon size turns the gesture into a drag that moves the window through
 * updatePosition. A release without a drag calls the listener stored by setOnClickListener.
 */
package app.ui.floating;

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

import config.Logger;
import config.DensityUtil;

public class FloatingWindowView extends RelativeLayout {
    private Context context;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    /**
     * The last pointer position in screen coordinates, updated on every touch event before the
     * event is handled.
     */
    private float rawX;
    private float rawY;
    private int screenWidth;
    private int screenHeight;
    /**
     * The touch point inside the view at ACTION_DOWN, kept so the window follows the finger at the
     * same offset. It is reset to 0 on release.
     */
    private float downX;
    private float downY;
    /**
     * Becomes true once a move passes the threshold and stays true until ACTION_UP. Later small
     * moves keep dragging, and the release is not taken as a click.
     */
    private boolean dragging;
    private int iconSize;
    private OnClickListener clickListener;

    public FloatingWindowView(Activity activity, Context context) {
        super(activity);
        LayoutInflater.from(activity).inflate(R.layout.view_chat, this);
        this.context = context;
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        iconSize = dpiToSize(metric.densityDpi);
        // The window is 1.5 times this size. For example, an iconSize of 110 px gives a 165 px
        // square window.
        iconSize = DensityUtil.dp2px(this.context, 55.0F);
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // FLAG_NOT_FOCUSABLE keeps key input going to the window underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.width = (int) (iconSize * 1.5);
        layoutParams.height = (int) (iconSize * 1.5);
        // With top-left gravity, the window starts at the screen's width and height as its x and y
        // coordinates.
        layoutParams.y = screenHeight;
        layoutParams.x = screenWidth;
        windowManager.addView(this, layoutParams);
        // The window is added while still visible and is hidden straight away, so it appears only
        // after show.
        hide();
    }

    /**
     * Turns the pointer's screen position into the window's top-left corner by subtracting the
     * touch offset, then raises it by a twenty-fifth of the screen height. For example, rawX 500
     * and downX 40 give x 460. On a 1920 px screen, rawY 800 and downY 30 give y 800 - 30 - 76 =
     * 694.
     */
    private void updatePosition() {
        layoutParams.x = (int) (rawX - downX);
        layoutParams.y = (int) (rawY - downY - (screenHeight / 25));
        windowManager.updateViewLayout(this, layoutParams);
    }

    public void show() {
        // isShown is true only when this view and all its ancestors are visible and it is
        // attached, so a button that is already showing is left alone.
        if (isShown()) {
            return;
        }

        this.setVisibility(View.VISIBLE);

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
                if (dragging) {
                    updatePosition();
                    dragging = true;
                } else {
                    // The threshold uses integer division, so an iconSize of 110 needs a move of
                    // more than 36 px along either axis.
                    if ((Math.abs(downX - event.getX()) > iconSize / 3)
                            || (Math.abs(downY - event.getY()) > iconSize / 3)) {
                        updatePosition();
                        dragging = true;
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                // Only a release with no drag counts as a click. The listener receives null
                // instead of this view.
                if (!dragging) {
                    Logger.d("dj");
                    if (clickListener != null) {
                        clickListener.onClick(null);
                    }
                }

                dragging = false;
                downY = 0;
                downX = 0;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Maps a screen dpi to a size by bucket. For example, 200 dpi falls in the bucket up to 240
     * and gives 72.
     */
    private int dpiToSize(int dpi) {
        // 120, 160, 240, 320
        if (dpi <= 120) {
            return 36;
        } else if (dpi <= 160) {
            return 48;
        } else if (dpi <= 240) {
            return 72;
        } else if (dpi <= 320) {
            return 96;
        } else {
            return 108;
        }
    }

    public void hide() {
        this.setVisibility(View.GONE);
    }

    public OnClickListener getOnClickListener() {
        return clickListener;
    }

    /**
     * Overrides the View method, so the listener is kept in this class and called from the release
     * in onTouchEvent, not through the standard View click path.
     */
    @Override
    public void setOnClickListener(OnClickListener mListener) {
        this.clickListener = mListener;
    }

}
