// Stands in for the Baidu face liveness SDK's camera screen base (not on Maven Central). Plain stand-in (device:
// camera, face check): no camera frame reaches a face check here, so a started check never passes and ends when its
// time is up (onEnd with -401, the screens' timeout path). Results and events go to the caller's LivenessCallback.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.facelive.api.entity.LivenessResult;
import com.baidu.idl.facelive.api.entity.LivenessStatus;
import com.baidu.idl.facelive.api.manager.FaceCallbackManager;
import com.baidu.liantian.ac.RequestInfo;
import com.baidu.liantian.ui.PullDownAdapter;

import java.util.HashMap;

public abstract class BaseCameraActivity extends Activity implements PullDownAdapter {
    /** The check's timeout code. */
    public static final int CODE_TIMEOUT = -401;

    protected SurfaceView mSurfaceView;
    protected View mViewBg;
    protected boolean mIsChangeLanguage = false;
    protected boolean mHasShownTimeoutDialog = false;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            onEnd(CODE_TIMEOUT, null, "");
        }
    };

    /** Full screen brightness while the face is checked. */
    protected void setScreenBright() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = 1f;
        getWindow().setAttributes(params);
    }

    /** Starts the check on the preview; without a camera only its time runs. */
    protected void startPreview(SurfaceHolder holder) {
        startCheckTimer();
    }

    protected void startCheckTimer() {
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        long time = config == null ? 15000L : config.getTimeDetectModule();
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, time);
    }

    protected void stopPreview() {
        handler.removeCallbacks(timeout);
    }

    @Override
    public void onEnd(int status, RequestInfo info, String message) {
        stopPreview();
    }

    /** Builds the result of the check and hands it to the caller's callback. */
    protected LivenessResult setLivenessResult(int code, RequestInfo info, HashMap<String, ImageInfo> cropImages,
                                               HashMap<String, ImageInfo> srcImages, String message,
                                               HashMap<String, Integer> actions) {
        LivenessResult result = new LivenessResult(code, info);
        if (FaceCallbackManager.getInstance().mLivenessCallback != null) {
            FaceCallbackManager.getInstance().mLivenessCallback.onLivenessResult(result);
        }
        return result;
    }

    /** Hands the result on without a dialog and closes the screen. */
    protected void setDialogLivenessResult(int code, RequestInfo info, String message) {
        setLivenessResult(code, info, null, null, message, new HashMap<String, Integer>());
        finish();
    }

    /** The SDK's result pages are not here: the result has gone to the caller, so the screen closes. */
    protected void startSuccessActivity(Context context, float score, LivenessResult result) {
        finish();
    }

    protected void startFailureActivity(Context context, float score, boolean noFace, LivenessResult result) {
        finish();
    }

    /** Tells the caller of a new state of the check. */
    protected void dispatchLivenessEvent(FaceStatusNewEnum status) {
        if (FaceCallbackManager.getInstance().mLivenessCallback != null) {
            LivenessStatus event = new LivenessStatus();
            event.setEventName("face.detect.status");
            event.setEventTime(System.currentTimeMillis());
            event.addTag("status", String.valueOf(status));
            FaceCallbackManager.getInstance().mLivenessCallback.onLivenessStatus(event);
        }
    }

    /** The timeout dialog: check again, or give up with the timeout result. */
    protected void showMessageDialog() {
        mHasShownTimeoutDialog = true;
        new AlertDialog.Builder(this)
                .setTitle("检测超时")
                .setMessage("人脸检测超时，请重试")
                .setCancelable(false)
                .setPositiveButton("重新检测", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mHasShownTimeoutDialog = false;
                        if (mViewBg != null) {
                            mViewBg.setVisibility(View.GONE);
                        }
                        recreate();
                    }
                })
                .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setDialogLivenessResult(CODE_TIMEOUT, null, "");
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        stopPreview();
        super.onDestroy();
    }
}
