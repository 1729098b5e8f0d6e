// Stands in for Huawei Scan Kit's com.huawei.hms.hmsscankit.OnLightVisibleCallBack (not on Maven Central). Plain
// stand-in: told whether the torch control should show.
package com.huawei.hms.hmsscankit;

public interface OnLightVisibleCallBack {
    void onVisibleChanged(boolean visible);
}
