/*
 * Loads a drawable by resource ID, using ContextCompat on API 23 and above and
 * Resources.getDrawable below that.
 */
package config;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class DrawableUtil {
    /**
     * 版本兼容方式获取Drawable
     */
    public static final Drawable getDrawable(Context context, int drawID) {
        int sdk = Build.VERSION.SDK_INT;
        try {
            if(sdk >= 23) {
                return ContextCompat.getDrawable(context,drawID);
            }else
            {
                return context.getResources().getDrawable(drawID);
            }

        }catch (Exception e){
            // Any exception, such as an unknown resource ID, is swallowed here, so callers must
            // handle a null result.
            return null;
        }

    }
}
