// Stands in for the Baidu liantian face security SDK (not on Maven Central). Plain stand-in (face check): the color liveness check; see ActionPopupWindow.
package com.baidu.liantian.strategy;

import android.content.Context;

import com.baidu.liantian.ui.ActionPopupWindow;

public class ColorLiveStrategy extends ActionPopupWindow {

    public ColorLiveStrategy(Context context) {
        super(context);
    }
}
