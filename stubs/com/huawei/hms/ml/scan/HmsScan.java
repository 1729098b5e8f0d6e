// Stands in for Huawei Scan Kit's com.huawei.hms.ml.scan.HmsScan (not on Maven Central). Small working
// replacement: one decoded code, its text and its border in the image.
package com.huawei.hms.ml.scan;

import android.graphics.Rect;

public class HmsScan {
    private final String originalValue;
    private final Rect borderRect;

    public HmsScan(String originalValue, Rect borderRect) {
        this.originalValue = originalValue;
        this.borderRect = borderRect;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public Rect getBorderRect() {
        return borderRect;
    }
}
