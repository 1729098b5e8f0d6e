package ui.route;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.dorlalia.activity_kb_common.ui.activity.taltevio_v17.TaltevioXnxqV17Activity;

public class LayoutRouter {
    /**
     * Only sets the target class on the intent. The caller still has to start it.
     */
    public static void openActivity(Intent intent,Context activity){

        if (isLargeScreen(activity)) {
            intent.setClass(activity ,
                    TaltevioXnxqV17Activity.class);
        } else {
            intent.setClass(activity , TaltevioXnxqV17Activity.class);
        }
    }
    /**
     * True for large and xlarge screens: the size bits of screenLayout are an ordered value, and
     * anything at or above the large constant counts.
     */
    public static boolean isLargeScreen(Context context) {
        return (context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
