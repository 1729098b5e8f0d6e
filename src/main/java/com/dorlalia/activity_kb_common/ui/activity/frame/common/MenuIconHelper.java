/*
 * Finds a menu icon by treating the menu code as a drawable resource name through getIdentifier.
 * When that lookup returns 0, it falls back to "default_menu". Example: "dyn_12" splits on "_" to
 * the prefix "dyn", so the drawable "dyn" is used. A code with no underscore, such as "home", is
 * used whole.
 */
package com.dorlalia.activity_kb_common.ui.activity.frame.common;

import android.content.Context;
import android.graphics.drawable.Drawable;

import config.DrawableUtil;
import com.dorlalia.util.LogUtil3;

public class MenuIconHelper {

    public static Drawable loadMenuIcon(String menuCode, Context context) {
        int imageId;
        // Codes prefixed "dyn" or "dynsh" share one icon per prefix, whatever follows the
        // underscore.
        if (menuCode.split("_")[0].equals("dyn")) {
            imageId = context.getResources().getIdentifier(menuCode.split("_")[0], "drawable", context.getPackageName());
        } else if (menuCode.split("_")[0].equals("dynsh")) {
            imageId = context.getResources().getIdentifier(menuCode.split("_")[0], "drawable", context.getPackageName());
        } else {
            imageId = context.getResources().getIdentifier(menuCode, "drawable", context.getPackageName());
        }
        LogUtil3.log("getBitmapById", "imageId=" + imageId + " menucode=" + menuCode);
        // getIdentifier returns 0 for an unknown name, and the default drawable replaces it.
        if (0 == imageId) {
            imageId = context.getResources().getIdentifier("default_menu", "drawable", context.getPackageName());
        }

        return DrawableUtil.getDrawable(context, imageId);
    }

    /**
     * Returns the resource id instead of a Drawable. Only the "dyn" prefix is collapsed here, so
     * "dynsh_3" looks up "dynsh_3" itself.
     */
    public static int getMenuIconId(String menuCode, Context context) {
        int imageId;
        if (menuCode.split("_")[0].equals("dyn")) {
            imageId = context.getResources().getIdentifier(menuCode.split("_")[0], "drawable", context.getPackageName());
        } else {
            imageId = context.getResources().getIdentifier(menuCode, "drawable", context.getPackageName());
        }
        LogUtil3.log("getBitmapById", "imageId=" + imageId + " menucode=" + menuCode);
        if (0 == imageId) {
            imageId = context.getResources().getIdentifier("default_menu", "drawable", context.getPackageName());
        }

        return imageId;
    }

}
