// Stands in for the Baidu liantian face security SDK (not on Maven Central). Plain stand-in (face check): a liveness check run over camera frames, holding the screen it
// reports to and its settings; with no camera and no face models here it is never given a frame.
package com.baidu.liantian.ui;

import android.content.Context;

import com.baidu.idl.face.platform.FaceConfig;

public abstract class ActionPopupWindow {
    protected final Context context;
    public PullDownAdapter pullDownAdapter;
    public FaceConfig faceConfig;

    protected ActionPopupWindow(Context context) {
        this.context = context;
    }
}
