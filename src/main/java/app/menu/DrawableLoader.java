/*
 * Maps a menu code string to a drawable resource in the app's own package. It tries a name built
 * from the code first, then a fallback for that code's family, and last "default_menu".
 * loadDrawable turns the chosen id into a Drawable through DrawableUtil, while getDrawableId
 * returns the id itself. Both methods repeat the same branch chain, so a change to one prefix rule
 * must be made in both. No state is kept between calls.
 */
package app.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.util.NoOpHelper;
import config.DrawableUtil;

import java.util.Locale;

public class DrawableLoader {
    /**
     * The branch is chosen from the raw code, and the order of the tests matters. For "dync_5" the
     * first token before "_" is "dync", not "dyn", so it falls through to the startsWith("dync")
     * test. For "dyn_Abc@" the lookup tries "dyn_abc" and then "dyn".
     */
    public static Drawable loadDrawable(String menucode, Context context) {
        int imageId = 0;
        // '@' is stripped only for the derived names. The final else branch looks up the raw code
        // with its '@' and case unchanged.
        String menucode2 = menucode.replaceAll("@", "");
        // This compares the whole first "_"-separated token, so "dyn_x" matches here but
        // "dynamic_x" does not.
        if (menucode.split("_")[0].equals("dyn")) {
            imageId = context.getResources().getIdentifier(menucode2.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
            if (imageId == 0) {
                // The family fallback uses the first token of the '@'-stripped code, which is not
                // lower-cased.
                imageId = context.getResources().getIdentifier(menucode2.split("_")[0], "drawable", context.getPackageName());
            }
        } else if (menucode.split("_")[0].equals("dynsh")) {
            imageId = context.getResources().getIdentifier(menucode2.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
            if (imageId == 0) {
                imageId = context.getResources().getIdentifier(menucode2.split("_")[0], "drawable", context.getPackageName());
            }
        } else if (menucode.startsWith("dync")) {
            imageId = context.getResources().getIdentifier(menucode2.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
            if (imageId == 0) {
                imageId = context.getResources().getIdentifier("dync", "drawable", context.getPackageName());
            }
        } else if (menucode.startsWith("dynq")) {
            imageId = context.getResources().getIdentifier(menucode2.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
            if (imageId == 0) {
                imageId = context.getResources().getIdentifier("dynq", "drawable", context.getPackageName());
            }
        } else if (menucode.startsWith("qz#")) {
            imageId = context.getResources().getIdentifier(menucode2.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
            if (imageId == 0) {
                imageId = context.getResources().getIdentifier("qz", "drawable", context.getPackageName());
            }
        } else {
            // Codes outside every known family are used as the resource name exactly as given.
            imageId = context.getResources().getIdentifier(menucode, "drawable", context.getPackageName());
        }
        NoOpHelper.noOp("getBitmapById", "imageId=" + imageId + " menucode=" + menucode);
        // getIdentifier returns 0 when no resource of that name exists, so any unmatched code
        // falls back to the shared "default_menu" drawable.
        if (imageId == 0) {
            imageId = context.getResources().getIdentifier("default_menu", "drawable", context.getPackageName());
        }
        return DrawableUtil.getDrawable(context, imageId);
    }

    /**
     * Runs the same lookup chain as loadDrawable but returns the resource id rather than a
     * Drawable. Callers can use it when they need the id itself.
     */
    public static int getDrawableId(String menucode, Context context) {
        int imageId = 0;
        String menucode2 = menucode.replaceAll("@", "");
        if (menucode.split("_")[0].equals("dyn")) {
            imageId = context.getResources().getIdentifier(menucode2.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
            if (imageId == 0) {
                imageId = context.getResources().getIdentifier(menucode2.split("_")[0], "drawable", context.getPackageName());
            }
        } else if (menucode.split("_")[0].equals("dynsh")) {
            imageId = context.getResources().getIdentifier(menucode2.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
            if (imageId == 0) {
                imageId = context.getResources().getIdentifier(menucode2.split("_")[0], "drawable", context.getPackageName());
            }
        } else if (menucode.startsWith("dync")) {
            imageId = context.getResources().getIdentifier(menucode2.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
            if (imageId == 0) {
                imageId = context.getResources().getIdentifier("dync", "drawable", context.getPackageName());
            }
        } else if (menucode.startsWith("dynq")) {
            imageId = context.getResources().getIdentifier(menucode2.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
            if (imageId == 0) {
                imageId = context.getResources().getIdentifier("dynq", "drawable", context.getPackageName());
            }
        } else if (menucode.startsWith("qz#")) {
            imageId = context.getResources().getIdentifier(menucode2.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
            if (imageId == 0) {
                imageId = context.getResources().getIdentifier("qz", "drawable", context.getPackageName());
            }
        } else {
            imageId = context.getResources().getIdentifier(menucode, "drawable", context.getPackageName());
        }
        NoOpHelper.noOp("getBitmapById", "imageId=" + imageId + " menucode=" + menucode);
        // Unmatched codes get the id of "default_menu", or 0 if that resource is missing as well.
        if (imageId == 0) {
            return context.getResources().getIdentifier("default_menu", "drawable", context.getPackageName());
        }
        return imageId;
    }
}
