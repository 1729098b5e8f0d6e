// Stands in for the Baidu face liveness SDK (not on Maven Central): the message of a failed check's code (the app has one text for every failure).
package com.baidu.idl.face.api.utils;

import com.dorlalia.activity_kb_common.R;

public final class VerifyErrorCodeUtils {

    private VerifyErrorCodeUtils() {
    }

    /** The string resource of code's message. */
    public static int getCodeMessage(int code) {
        return R.string.faceLivenessVerifyFailedText;
    }
}
