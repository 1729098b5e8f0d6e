/*
 * Holds one process-wide face SDK manager that licenses the native face engine, loads its
 * detection, quality, crop, action-liveness and color-liveness models, and then forwards per-frame
 * calls to them. Callers must call initialize first: it stores the application context, activates
 * the license, and loads models only when the license succeeds. Each model load reports through
 * its own callback, which sets a ready flag. The initialized flag is set once color-liveness
 * loading succeeds with the other flags already set, and it makes later initialize calls return at
 * once. Engine methods return null until their engine objects exist, and release tears everything
 * down and drops the singleton so the next getInstance builds a fresh one.
 */
package com.baidu.idl.face.platform;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.baidu.idl.face.platform.listener.IInitCallback;
import com.baidu.idl.face.platform.model.FaceExtInfo;
import com.baidu.idl.face.platform.utils.SystemUtils;
import com.baidu.idl.main.facesdk.FaceActionLive;
import com.baidu.idl.main.facesdk.FaceAuth;
import com.baidu.idl.main.facesdk.FaceColorLive;
import com.baidu.idl.main.facesdk.FaceCrop;
import com.baidu.idl.main.facesdk.FaceDetect;
import com.baidu.idl.main.facesdk.FaceInfo;
import com.baidu.idl.main.facesdk.callback.Callback;
import com.baidu.idl.main.facesdk.model.BDFaceActionInfo;
import com.baidu.idl.main.facesdk.model.BDFaceColorLiveInfo;
import com.baidu.idl.main.facesdk.model.BDFaceCropParam;
import com.baidu.idl.main.facesdk.model.BDFaceImageInstance;
import com.baidu.idl.main.facesdk.model.BDFaceSDKCommon;
import com.baidu.idl.main.facesdk.model.BDFaceSDKConfig;
import com.baidu.idl.face.platform.utils.ImageUtils;
import com.baidu.liantian.ui.ActionPopupWindow;
import com.baidu.liantian.ui.PullDownAdapter;
import com.baidu.liantian.strategy.ActionLiveStrategy;
import com.baidu.liantian.strategy.ColorLiveStrategy;
import com.baidu.liantian.strategy.SilenceLiveStrategy;

public class FaceSDKManager {

    private Context context;

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed manager.
     */
    private static volatile FaceSDKManager instance = null;

    /**
     * Set only by the color-liveness callback and cleared by release; once true, initialize
     * reports success without reloading anything.
     */
    private boolean initialized;

    /**
     * Each ready flag is set by its model's load callback and read together when color-liveness
     * loading finishes.
     */
    private boolean detectReady = false;
    private boolean qualityReady = false;
    private boolean cropReady = false;
    private boolean actionReady = false;

    private FaceAuth faceAuth;
    private FaceDetect faceDetect;
    private FaceCrop faceCrop;
    private FaceActionLive faceActionLive;
    private FaceColorLive faceColorLive;

    /**
     * Replaced by setFaceConfig and nulled by releaseModels; its minimum face size and non-face
     * threshold reach the detector only when initModels copies them.
     */
    private FaceConfig faceConfig = new FaceConfig();

    /**
     * The license object is created only on a real device; initialize returns before touching
     * faceAuth on an emulator.
     */
    private FaceSDKManager() {
        if (!SystemUtils.checkEmulator()) {
            faceAuth = new FaceAuth();
        }
    }

    public static FaceSDKManager getInstance() {
        if (instance == null) {
            synchronized (FaceSDKManager.class) {
                if (instance == null) {
                    instance = new FaceSDKManager();
                }
            }
        }
        return instance;
    }

    public static String getVersion() {
        return "6.3";
    }

    /**
     * Creates the engines and loads model files by asset path in a fixed order: detect, quality,
     * crop, action, color. A non-zero callback code is passed to initFailure with the engine's
     * message.
     */
    private void initModels(final Context context, final IInitCallback initCallback) {
        faceDetect = new FaceDetect();
        faceCrop = new FaceCrop();
        faceActionLive = new FaceActionLive();
        faceColorLive = new FaceColorLive();
        // Turns on eye and mouth closure, crop, blur, illumination, occlusion and head-pose checks
        // so tracked faces carry these results.
        final BDFaceSDKConfig cfg = new BDFaceSDKConfig();
        cfg.minFaceSize = faceConfig.getMinFaceSize();
        cfg.notRGBFaceThreshold = faceConfig.getNotFaceValue();
        cfg.isMouthClose = true;
        cfg.isEyeClose = true;
        cfg.isCropFace = true;
        cfg.isCheckBlur = true;
        cfg.isIllumination = true;
        cfg.isOcclusion = true;
        cfg.isHeadPose = true;
        faceDetect.loadConfig(cfg);

        this.faceDetect.initModel(context, "detect/detect_rgb-customized-pa-faceid4_0.model.int8.0.0.6.1",
                "align/align-customized-pa-offlineCapture_withScore_quant_20200909.model.int8.6.4.7.1"
                , BDFaceSDKCommon.DetectType.DETECT_VIS, BDFaceSDKCommon.AlignType.BDFACE_ALIGN_TYPE_RGB_ACCURATE, new Callback() {
                    @Override
                    public void onResponse(int code, String message) {
                        if (initCallback != null && code != 0) {
                            initCallback.initFailure(code, message);
                        } else {
                            detectReady = true;
                        }
                    }
                });

        // Quality models load onto the same detector, so faceDetect must already be created above.
        faceDetect.initQuality(context, "blur/blur-customized-pa-addcloud_quant_e19.model.float32.3.0.13.1",
                "occlusion/occlusion-customized-pa-paddle.model.float32.2.0.11.1", new Callback() {
                    @Override
                    public void onResponse(int code, String message) {
                        if (initCallback != null && code != 0) {
                            initCallback.initFailure(code, message);
                        } else {
                            qualityReady = true;
                        }
                    }
                });

        faceCrop.initFaceCrop(new Callback() {
            @Override
            public void onResponse(int code, String message) {
                if (initCallback != null && code != 0) {
                    initCallback.initFailure(code, message);
                } else {
                    cropReady = true;
                }
            }
        });

        faceActionLive.initActionLiveModel(context, "eyes_close/eyes-customized-pa-caijiSDK60.model.int8-1.0.9.1", "mouth_close/mouth-customized-pa-caijiSDK60.model.int8-1.0.7.1",
                new Callback() {
                    @Override
                    public void onResponse(int code, String message) {
                        if (initCallback != null && code != 0) {
                            initCallback.initFailure(code, message);
                        } else {
                            actionReady = true;
                        }
                    }
                });

        faceColorLive.initModel(context, new Callback() {
            @Override
            public void onResponse(int code, String message) {
                if (initCallback != null && code != 0) {
                    initCallback.initFailure(code, message);
                }
                // Success is only reported once every other model has loaded too
                if (code == 0 && initCallback != null &&
                        detectReady && qualityReady && cropReady
                        && actionReady) {
                    // If any earlier ready flag is still false when this callback runs, this path
                    // sets neither initialized nor initSuccess.
                    initialized = true;
                    initCallback.initSuccess();
                }
            }
        });
    }

    // The secure compression path is available only when the encryption utility is on the classpath
    private boolean isLiantianAvailable(Context context) {
        if (context == null)
            return false;
        try {
            // Any loading failure, such as a missing class, is caught and counted as unavailable
            // instead of propagating.
            this.context.getClassLoader().loadClass("com." + "baidu" + ".liantian.utility.WbEncryptUtil");
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Uninitializes only the engines that were created; faceConfig is nulled, so getFaceConfig on
     * this instance returns null afterward.
     */
    private void releaseModels() {
        if (faceDetect != null) {
            faceDetect.uninitModel();
        }
        if (faceCrop != null) {
            faceCrop.uninitFaceCrop();
        }
        if (faceActionLive != null) {
            faceActionLive.uninitActionLiveModel();
        }
        if (faceColorLive != null) {
            faceColorLive.uninitColorLiveModel();
        }
        if (faceConfig != null) {
            faceConfig = null;
        }
    }

    public void initialize(Context context, String key, IInitCallback callback) {
        initialize(context, key, "", callback);
    }

    public void initialize(final Context context, String key,
                           String value, final IInitCallback callback) {
        if (this.initialized) {
            callback.initSuccess();
            return;
        }

        // On an emulator the caller gets code -2 and no license attempt is made.
        if (SystemUtils.checkEmulator()) {
            callback.initFailure(-2, "这是模拟器，无法进行模型初始化");
            return;
        }
        faceAuth.setActiveLog(faceConfig.getLogInfo(), faceConfig.getIsOpenLog());
        faceAuth.setCoreConfigure(BDFaceSDKCommon.BDFaceCoreRunMode.BDFACE_LITE_POWER_NO_BIND, 2);
        // The application context is stored so it outlives the caller's activity; getCompressSec,
        // setFaceConfig and the strategy modules depend on it.
        this.context = context.getApplicationContext();
        // Models load only after the license callback returns 0; any other code is passed through
        // with the license response.
        faceAuth.initLicense(context, key, value, true, new Callback() {
            @Override
            public void onResponse(int code, String response) {
                if (code == 0) {
                    initModels(context, callback);
                } else {
                    if (callback != null) {
                        callback.initFailure(code, response);
                    }
                }
            }
        });
    }

    /**
     * Locks on the class like getInstance and does nothing unless initialized. Dropping the
     * singleton means the next getInstance returns a new manager with a default FaceConfig, which
     * needs initialize again.
     */
    public void release() {
        synchronized (FaceSDKManager.class) {
            if (!this.initialized) {
                return;
            }
            if (instance != null) {
                instance.initialized = false;
                instance.context = null;
                instance.releaseModels();
                instance = null;
            }
        }
    }

    public boolean getInitFlag() {
        return this.initialized;
    }

    public Bitmap scaleImage(Bitmap bitmap, int width, int height) {
        return ImageUtils.scaleImage(bitmap, width, height);
    }

    public Bitmap scaleImage(Bitmap bitmap, float scale) {
        return ImageUtils.scaleImage(bitmap, scale);
    }


    /**
     * Returns null before models load; otherwise it runs the given action check using the
     * landmarks carried in faceExtInfo.
     */
    public BDFaceActionInfo detectAction(BDFaceSDKCommon.BDFaceActionLiveType type,
                                         BDFaceImageInstance imageInstance,
                                         FaceExtInfo faceExtInfo, boolean z) {
        if (faceActionLive == null) {
            return null;
        }
        return faceActionLive.actionLive(type, imageInstance, faceExtInfo.getmLandmarks(), z);
    }


    /**
     * Returns null before models load; the crop box is extended by 2/9 (about 0.222) at the
     * forehead and 1/9 (about 0.111) at the chin, enlarged by the current config's ratio, and
     * output at width by height.
     */
    public BDFaceImageInstance cropFace(BDFaceImageInstance imageInstance,
                                        float[] landmarks, int height, int width) {
        if (faceCrop == null) {

            return null;
        }
        BDFaceCropParam cropParam = new BDFaceCropParam();
        cropParam.foreheadExtend = 2 / 9f;
        cropParam.chinExtend = 1 / 9f;
        cropParam.enlargeRatio = getFaceConfig().getEnlargeRatio();
        cropParam.height = height;
        cropParam.width = width;
        // The boundary check runs first; a null result aborts with null instead of cropping.
        if (faceCrop.cropFaceByLandmarkIsOutofBoundary
                (imageInstance, landmarks, cropParam) == null) {
            return null;
        }
        return faceCrop.cropFaceByLandmarkParamInstance(imageInstance, landmarks, cropParam);
    }


    /**
     * Gives an empty string, not null, for a null image or on any exception, which is logged.
     */
    public String getCompressBase64(BDFaceImageInstance instance, boolean isFull, int value) {
        if (instance == null) {
            return "";
        }
        try {
            return instance.getCompressBase64(isFull, value);
        } catch (Exception e) {
            Log.e("unsec-error", "exception = " + e.getMessage());
            return "";
        }
    }

    /**
     * Does nothing before the action-liveness engine is created.
     */
    public void clearActionHistory() {
        if (faceActionLive != null) {
            faceActionLive.clearHistory();
        }
    }

    /**
     * Tracks with the visible-light detect type, the same type the detector model was loaded with;
     * null before models load.
     */
    public FaceInfo[] trackFaces(BDFaceImageInstance instance) {

        if (faceDetect == null) {
            return null;
        }
        return faceDetect.track(BDFaceSDKCommon.DetectType.DETECT_VIS, instance);
    }

    /**
     * Secure compression needs the context saved by initialize, so it returns an empty string
     * before initialize, after release, or on any exception.
     */
    public String getCompressSec(BDFaceImageInstance instance, boolean isFull, int value) {
        try {
            if (context == null) {
                return "";
            }
            return instance.getCompressSec(context, isFull, value);
        } catch (Exception e) {
            Log.e("sec-error", "exception = " + e.getMessage());
            return "";
        }
    }

    /**
     * Returns null if the color engine is missing or any argument is null; otherwise always uses
     * the RGB color-liveness type.
     */
    public BDFaceColorLiveInfo getAuraColor(BDFaceImageInstance[] images, float[] landmarks, BDFaceSDKCommon.BDFaceFaceColorLiveType[] types) {
        if (faceColorLive == null || images == null || landmarks == null || types == null) {
            return null;
        }
        BDFaceColorLiveInfo colorLiveInfo = faceColorLive.colorLive(BDFaceSDKCommon.ColorLiveType.BDFACE_COLOR_LIVE_TYPE_RGB, images, landmarks, types);
        return colorLiveInfo;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    /**
     * secType is set only once a context is known: 1 if the encryption class loads, 0 otherwise;
     * before initialize the config is kept as given. A new config does not reach the detector
     * until models load again.
     */
    public void setFaceConfig(FaceConfig config) {
        this.faceConfig = config;
        if (context != null) {
            if (isLiantianAvailable(context)) {
                this.faceConfig.setSecType(1);
            } else {
                this.faceConfig.setSecType(0);
            }
        }
    }

    /**
     * Each strategy gets the stored context and the current faceConfig reference; a later
     * setFaceConfig does not reach strategies already built.
     */
    public ActionPopupWindow getActionLiveStrategyModule(PullDownAdapter pullDownAdapter) {
        ActionLiveStrategy actionLiveStrategy = new ActionLiveStrategy(context);
        actionLiveStrategy.pullDownAdapter = pullDownAdapter;
        actionLiveStrategy.faceConfig = this.faceConfig;
        return actionLiveStrategy;
    }

    public ActionPopupWindow getColorLiveStrategyModule(PullDownAdapter pullDownAdapter) {
        ColorLiveStrategy strategy = new ColorLiveStrategy(this.context);
        strategy.pullDownAdapter = pullDownAdapter;
        strategy.faceConfig = faceConfig;
        return strategy;

    }

    public ActionPopupWindow getSilenceLiveStrategyModule(PullDownAdapter pullDownAdapter) {
        SilenceLiveStrategy strategy = new SilenceLiveStrategy(context);
        strategy.pullDownAdapter = pullDownAdapter;
        strategy.faceConfig = this.faceConfig;
        return strategy;
    }
}
