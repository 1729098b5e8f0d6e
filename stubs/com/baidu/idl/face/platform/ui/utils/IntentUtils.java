// Stands in for the Baidu face liveness SDK (not on Maven Central): keeps the open liveness screens by name so that they can be closed together.
package com.baidu.idl.face.platform.ui.utils;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class IntentUtils {
    private static final Map<String, Activity> ACTIVITIES = new LinkedHashMap<>();

    private IntentUtils() {
    }

    public static synchronized void addDestroyActivity(Activity activity, String name) {
        ACTIVITIES.put(name, activity);
    }

    public static synchronized void removeDestroyActivity(String name) {
        ACTIVITIES.remove(name);
    }

    /** Closes every kept screen. */
    public static synchronized void destroyActivity() {
        for (Activity activity : ACTIVITIES.values()) {
            activity.finish();
        }
        ACTIVITIES.clear();
    }
}
