// Stands in for the Baidu face liveness SDK (not on Maven Central). Plain stand-in (face check): start-up goes through the app's FaceSDKManager, whose native
// face models are not here, so it fails; a check opens FaceColorLivenessActivity, which then shows that the check
// failed, and it never passes.
package com.baidu.idl.facelive.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.baidu.idl.face.platform.ui.FaceColorLivenessActivity;
import com.baidu.idl.facelive.api.callback.InitCallback;
import com.baidu.idl.facelive.api.callback.LivenessCallback;
import com.baidu.idl.facelive.api.entity.FaceLiveConfig;
import com.baidu.idl.facelive.api.entity.InitOption;
import com.baidu.idl.facelive.api.manager.FaceCallbackManager;

public final class FaceLiveManager {
    private static final FaceLiveManager INSTANCE = new FaceLiveManager();
    private FaceLiveConfig faceConfig = new FaceLiveConfig();

    private FaceLiveManager() {
    }

    public static FaceLiveManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, InitOption option, final InitCallback callback) {
        FaceSDKManager.getInstance().initialize(context, option.licenseKey, option.licenseFileName, new IInitCallback() {
            @Override
            public void initSuccess() {
                callback.onSuccess(0, "success");
            }

            @Override
            public void initFailure(int errCode, String errMsg) {
                callback.onError(errCode, errMsg);
            }
        });
    }

    public FaceLiveConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceLiveConfig config) {
        faceConfig = config;
    }

    /** Opens the liveness screen; callback hears its result and events. */
    public void startFaceLiveness(Activity activity, Object params, LivenessCallback callback) {
        FaceCallbackManager.getInstance().mLivenessCallback = callback;
        Intent intent = new Intent(activity, FaceColorLivenessActivity.class);
        intent.putExtra("initSuccess", FaceSDKManager.getInstance().getInitFlag());
        activity.startActivity(intent);
    }

    public void release() {
        FaceCallbackManager.getInstance().mLivenessCallback = null;
        FaceSDKManager.getInstance().release();
    }
}
