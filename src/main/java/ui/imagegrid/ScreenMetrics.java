/*
 * Reports the height of the default display, in pixels, through the window manager of the context
 * given at construction.
 */
package ui.imagegrid;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

public class ScreenMetrics {

    private Context context;

    public ScreenMetrics(Context context) {
        this.context = context;
    }

    /**
     * The display is queried again on every call, so the value follows any change in display size.
     */
    public int getScreenHeight() {
        WindowManager manager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        int heightPixels = display.getHeight();
        return heightPixels;
    }

}
