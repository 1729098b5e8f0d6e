/*
 * Keeps an Android Context in a static field, so constructing any instance overwrites the one
 * value all instances share.
 */
package com.baidu.liantian.device;

import android.content.Context;

public class AppContextStore {
    public static volatile AppContextStore instance = null;
    public static Context appContext = null;

    public AppContextStore(Context context) {
        this.appContext = context;
    }

}
