// Stands in for the Baidu liantian face security SDK (not on Maven Central). Plain stand-in (face check): the silence liveness check; see ActionPopupWindow.
package com.baidu.liantian.strategy;

import android.content.Context;

import com.baidu.liantian.ui.ActionPopupWindow;

public class SilenceLiveStrategy extends ActionPopupWindow {

    public SilenceLiveStrategy(Context context) {
        super(context);
    }
}
