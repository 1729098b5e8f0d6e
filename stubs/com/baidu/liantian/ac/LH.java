// Stands in for the Baidu liantian face security SDK (not on Maven Central). Plain stand-in (face check): the security module is not here, so it never reports a
// successful start.
package com.baidu.liantian.ac;

import android.content.Context;

public final class LH {
    private static volatile boolean agreePolicy;
    private static volatile boolean soundEnable = true;

    private LH() {
    }

    public static void setAgreePolicy(Context context, boolean agree) {
        agreePolicy = agree;
    }

    /** Starts the security module; it is not here, so nothing starts. */
    public static void init(Context context, String licenseId, Object callback, String ubsSid) {
    }

    /** Whether the module of the given type started; never. */
    public static boolean isInitSuc(int type) {
        return false;
    }

    /** Whether the voice prompts play. */
    public static void setSoundEnable(boolean enable) {
        soundEnable = enable;
    }
}
