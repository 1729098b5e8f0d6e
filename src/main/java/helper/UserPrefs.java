package helper;

import android.content.Context;

import com.dorlalia.activity_kb_common.BaseApplication;

/**
 * Keeps the IM user's name and avatar path in the app's preferences.
 */
public class UserPrefs {
    private static final String PREFS = "im_user_prefs";

    public static void setUserName(String userName) {
        put("user_name", userName);
    }

    public static void setAvatarPath(String avatarPath) {
        put("avatar_path", avatarPath);
    }

    public static String getUserName() {
        return get("user_name");
    }

    public static String getAvatarPath() {
        return get("avatar_path");
    }

    private static String get(String key) {
        return BaseApplication.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }

    private static void put(String key, String value) {
        BaseApplication.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
