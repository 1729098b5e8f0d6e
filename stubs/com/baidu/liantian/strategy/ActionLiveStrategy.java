// Stands in for the Baidu liantian face security SDK (not on Maven Central). Plain stand-in (face check): the action liveness check; see ActionPopupWindow.
package com.baidu.liantian.strategy;

import android.content.Context;

import com.baidu.liantian.ui.ActionPopupWindow;

public class ActionLiveStrategy extends ActionPopupWindow {

    public ActionLiveStrategy(Context context) {
        super(context);
    }
}
