// Stands in for Baidu's auto-update SDK (com.baidu.autoupdatesdk.UICheckUpdateCallback; not on Maven Central).
// Plain stand-in: told how an update check ended.
package com.baidu.autoupdatesdk;

public interface UICheckUpdateCallback {
    void onNoUpdateFound();

    void onCheckComplete();
}
