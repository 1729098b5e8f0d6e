/*
 * Overwrites the "apple" key of the application's private "apple" preferences file (mode 0) with
 * an empty string, using commit so the write has finished when the call returns.
 */
package app.util;

import android.content.SharedPreferences;

import com.dorlalia.activity_kb_common.BaseApplication;

public class ApplePrefs {
    public static void clearApplePrefs() {
        SharedPreferences sharedPreferences = BaseApplication.getAppContext().getSharedPreferences("apple", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("apple", "");
        editor.commit();
    }
}
