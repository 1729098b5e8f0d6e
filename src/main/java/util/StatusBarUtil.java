/*
 * Adjusts the status bar per Android version: on 5.0 and later setColor sets the window's status
 * bar color, while on 4.4 it adds a colored view, sized by getStatusBarHeight, to the content
 * view. setLightMode switches only the light-status-bar flag on 6.0 and later.
 */
package util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

public class StatusBarUtil {
    //默认着色颜色
    private static final int DEFAULT_STATUS_BAR_COLOR = Color.parseColor("#20000000");

    /**
     * 版本差异处理
     */
    @TargetApi(21)
    public static void setColor(Activity activity, int statusColor){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){ // 意思是版本在5.0以上
            if(statusColor != -1) { //颜色为-1时不改颜色
                activity.getWindow().setStatusBarColor(statusColor); //否则设置为指定颜色
            }
        }else if(Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){ //版本4.4 到5.0之间通过view来设置
            int color = DEFAULT_STATUS_BAR_COLOR;
            ViewGroup decorViewGroup = (ViewGroup) activity.findViewById(android.R.id.content);

            if(statusColor == -1){ //若是-1那就默认着色颜色
                statusColor = color;
            }
            // Below 4.4 setColor does nothing. On 4.4 each call adds one more view; its height
            // comes from getStatusBarHeight, so it is zero high when the platform dimension is not
            // found.
            View statusBarView =new View(activity);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            statusBarView.setBackgroundColor(statusColor);
            decorViewGroup.addView(statusBarView,layoutParams);
        }
    }

    //获取statusbar的高度
    public static int getStatusBarHeight(Context context){
        int statusHeight = 0;

        // Looks the dimension up by name in the android package; getIdentifier returns 0 when it
        // is absent, which leaves the height at 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if(resourceId >0){
            statusHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusHeight;
    }

    /**
     * light = true: dark status bar icons for a light bar (Android 6.0+); false: the default light icons.
     */
    public static void setLightMode(boolean light, Activity activity){
        // Below Android 6.0 this call does nothing.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            View decorView = activity.getWindow().getDecorView();
            // Starting from the current flags keeps any other system UI flags set on the decor
            // view; only the light-status-bar bit changes.
            int flags = decorView.getSystemUiVisibility();
            if(light){
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }else{
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }
}
