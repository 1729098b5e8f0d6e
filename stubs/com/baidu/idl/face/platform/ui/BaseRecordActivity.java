// Stands in for the Baidu face liveness SDK's video-recording screen base (not on Maven Central). Plain stand-in
// (device: camera): as BaseCameraActivity, on a TextureView; no video is recorded.
package com.baidu.idl.face.platform.ui;

import android.view.TextureView;

public abstract class BaseRecordActivity extends BaseCameraActivity {

    /** Starts the check on the preview; without a camera only its time runs and nothing is recorded. */
    protected void startPreview(TextureView view, boolean record) {
        startCheckTimer();
    }

    /** Drops the last recording; none is ever made. */
    protected void deleteVideo() {
    }
}
