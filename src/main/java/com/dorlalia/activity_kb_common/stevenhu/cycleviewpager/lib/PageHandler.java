/*
 * A Handler subclass whose constructor ignores its context argument.
 */
package com.dorlalia.activity_kb_common.stevenhu.cycleviewpager.lib;

import android.content.Context;
import android.os.Handler;

public class PageHandler extends Handler {
    public PageHandler(Context activity) {
    }
}
