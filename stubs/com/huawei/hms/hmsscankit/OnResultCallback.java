// Stands in for Huawei Scan Kit's com.huawei.hms.hmsscankit.OnResultCallback (not on Maven Central). Plain
// stand-in: told of codes found by the live scanner.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] scans);
}
