// Stands in for the Baidu liantian face security SDK (not on Maven Central). Plain stand-in (face check): the security plugin is not here, so no method of it can be
// called and each call answers null.
package com.baidu.liantian.plugin;

import android.content.Context;

public final class PluginProxy {
    private static PluginProxy instance;

    private PluginProxy() {
    }

    public static synchronized PluginProxy getInstance(Context context) {
        if (instance == null) {
            instance = new PluginProxy();
        }
        return instance;
    }

    public Object callMethod(String name) {
        return null;
    }

    public Object callMethod(String name, Class<?>[] types, Object... args) {
        return null;
    }
}
