// Stands in for the Baidu face liveness SDK (not on Maven Central). Plain stand-in: the SDK maps its tip and sound resources for the current language here; the
// stand-in screens take their texts from the app's strings, which follow the locale by themselves.
package com.baidu.idl.face.platform.ui;

public final class FaceSDKResSettings {

    private FaceSDKResSettings() {
    }

    public static void initializeResId() {
    }
}
