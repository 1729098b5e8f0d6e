/*
 * Turns the app's 30 course color resource ids into color values through getColor. getColor picks
 * the call that fits the platform version and returns 0 when no usable context is available.
 */
package config;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.dorlalia.activity_kb_common.R;

import java.util.ArrayList;

/**
 * Returns the custom color palette.
 */
public class ColorUtil {
    /**
     * Order matters: list index i holds the color of zdy_col_(i+1).
     */
    private static int[] courseColorIds = {
            R.color.zdy_col_1, R.color.zdy_col_2, R.color.zdy_col_3, R.color.zdy_col_4, R.color.zdy_col_5,
            R.color.zdy_col_6, R.color.zdy_col_7, R.color.zdy_col_8, R.color.zdy_col_9, R.color.zdy_col_10,
            R.color.zdy_col_11, R.color.zdy_col_12, R.color.zdy_col_13, R.color.zdy_col_14, R.color.zdy_col_15,
            R.color.zdy_col_16, R.color.zdy_col_17, R.color.zdy_col_18, R.color.zdy_col_19, R.color.zdy_col_20,
            R.color.zdy_col_21, R.color.zdy_col_22, R.color.zdy_col_23, R.color.zdy_col_24, R.color.zdy_col_25,
            R.color.zdy_col_26, R.color.zdy_col_27, R.color.zdy_col_28, R.color.zdy_col_29, R.color.zdy_col_30
    };

    /**
     * An entry can be 0 when the context cannot resolve colors, as described in getColor.
     */
    public static ArrayList<Integer> getCourseColorList(Context context) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < courseColorIds.length; i++) {
            list.add(getColor(context, courseColorIds[i]));
        }
        return list;
    }

    /**
     * 兼容性的获取颜色值,避免未来版本废弃该方法
     *
     * @param context 上下文
     * @param id      资源id
     * @return 颜色值
     */
    public static final int getColor(Context context, int id) {
        // A null context or a finishing Activity falls through to 0, which callers then receive
        // instead of a color, while any other context resolves the id. From API 23 (M) on,
        // ContextCompat.getColor is used; older versions call Resources.getColor directly.
        int sdk = Build.VERSION.SDK_INT;
        if (null != context){
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing()) {
                    if (sdk >= Build.VERSION_CODES.M) {
                        return ContextCompat.getColor(context, id);
                    } else {
                        return context.getResources().getColor(id);
                    }
                }
            }else {
                if (sdk >= Build.VERSION_CODES.M) {
                    return ContextCompat.getColor(context, id);
                } else {
                    return context.getResources().getColor(id);
                }
            }
        }
        return 0;
    }
}
