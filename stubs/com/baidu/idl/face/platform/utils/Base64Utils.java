// Stands in for the Baidu face liveness SDK (not on Maven Central). Small working replacement: Base64 through android.util.Base64.
package com.baidu.idl.face.platform.utils;

import android.util.Base64;

public final class Base64Utils {

    private Base64Utils() {
    }

    /** flags as android.util.Base64's (2 = NO_WRAP). */
    public static byte[] decode(String str, int flags) {
        return Base64.decode(str, flags);
    }
}
