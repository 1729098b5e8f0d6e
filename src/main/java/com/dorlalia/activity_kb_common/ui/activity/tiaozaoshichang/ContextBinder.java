/*
 * One-method contract for handing an Android Context to implementers.
 */
package com.dorlalia.activity_kb_common.ui.activity.tiaozaoshichang;

import android.content.Context;

public interface ContextBinder {
    /**
     * The interface sets no call order or null rule.
     */
    void bindContext(Context context);
}
