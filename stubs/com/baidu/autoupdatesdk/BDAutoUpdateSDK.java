// Stands in for Baidu's auto-update SDK (com.baidu.autoupdatesdk.BDAutoUpdateSDK; not on Maven Central). Plain
// stand-in: the update service is not available, so a check ends at once without finding anything.
package com.baidu.autoupdatesdk;

import android.content.Context;

public class BDAutoUpdateSDK {
    public static void uiUpdateAction(Context context, UICheckUpdateCallback callback) {
        if (callback != null) {
            callback.onCheckComplete();
        }
    }
}
