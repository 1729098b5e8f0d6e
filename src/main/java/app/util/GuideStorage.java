/*
 * Tracks which guides have been shown as a "|"-joined list of keys stored under "guide_activity"
 * in the "my_pref" shared preferences. isGuideShown reads the list and markGuideShown appends to
 * it.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class GuideStorage {

    public static boolean isGuideShown(Context context, String unique) {
        // A null context, or a null or empty key, counts as not shown.
        if (context == null || unique == null || unique.equalsIgnoreCase("")) {
            return false;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        String value = sharedPreferences.getString("guide_activity", "");
        // Example: after marking "CkActivity" and then "JXGC", the stored value is
        // "|CkActivity|JXGC". It splits into an empty first entry plus the two keys, and matching
        // ignores case.
        String[] values = value.split("\\|");
        for (String v : values) {
            if (unique.equalsIgnoreCase(v)) {
                return true;
            }
        }
        return false;
    }

    public static void markGuideShown(Context context, String unique) {
        if (context == null || unique == null || unique.equalsIgnoreCase("")) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        String value = sharedPreferences.getString("guide_activity", "");
        // Appends without checking for an existing entry; commit writes synchronously.
        StringBuilder sb = new StringBuilder(value).append("|").append(unique);
        context.getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit().putString("guide_activity", sb.toString()).commit();
    }
}
