package config;

import android.content.Context;

/**
 * Display settings of the sign-in (授课签到) screens.
 *
 * <p>getQdMode is which sign-in records SkdmTeaActivity lists: "0" all of them (全部显示), "1" only
 * the signed and signing ones. Nothing in the app, its login reply or its stores writes this
 * setting, so it reads its default: "0", the unfiltered branch the screen puts first (any other
 * value would leave the list empty).</p>
 */
public class SettingsHelper {

    public static String getQdMode(Context context) {
        return "0";
    }
}
