/*
 * Runs a face liveness check that combines prompted face and head actions with a coloured-light
 * phase, showing the camera preview inside a round frame. The detection engine reports back
 * asynchronously through onCollectCompletion, setActionInfo, setBackgroundColor, setTimeDistance
 * and onEnd, and the callbacks that touch views post their work to the main thread. onRefreshView
 * turns each status into tips, a progress count and an animated hint for the current action.
 * Action samples and quality problems go to the registered liveness callback as named events, and
 * the last passing action sample is kept for the page-back and timeout events. Once a final status
 * sets mIsCompletion, the captured image maps wait for onEnd, which opens a success or failure
 * screen by its status code; onPause resets progress and clears that flag, and onResume restarts
 * the preview unless initialization failed or the timeout dialog is showing.
 */
package com.baidu.idl.face.platform.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.manager.TimeManager;
import com.baidu.idl.face.platform.model.ActionLiveInfo;
import com.baidu.idl.face.platform.model.FaceExtInfo;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.ui.utils.IntentUtils;
import com.baidu.idl.face.platform.ui.utils.ViewUtils;
import com.baidu.idl.face.platform.ui.utils.VolumeUtils;
import com.baidu.idl.face.platform.ui.widget.FaceAuraColorView;
import com.baidu.idl.face.platform.ui.widget.FaceDetectRoundView;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.baidu.idl.face.platform.utils.DensityUtils;
import com.baidu.idl.facelive.api.FaceLiveManager;
import com.baidu.idl.facelive.api.entity.FaceLiveConfig;
import com.baidu.idl.facelive.api.entity.LivenessResult;
import com.baidu.idl.facelive.api.entity.LivenessStatus;
import com.baidu.idl.facelive.api.entity.LivenessValueModel;
import com.baidu.idl.facelive.api.manager.FaceCallbackManager;
import com.baidu.liantian.ac.FaceProcessConfig;
import com.baidu.liantian.ac.LH;
import com.baidu.liantian.ac.RequestInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Also serves as the VolumeUtils volume callback: the receiver registered in onResume calls
 * volumeChanged, and onPause unregisters it.
 */
public class FaceColorLivenessVideoActivity extends BaseRecordActivity implements VolumeUtils.VolumeCallback {

    public static final String TAG = FaceColorLivenessVideoActivity.class.getSimpleName();

    protected View mRootView;
    protected BroadcastReceiver mVolumeReceiver;
    /**
     * Screen size in pixels, read once in onCreate and used only to size the camera texture.
     */
    protected int mDisplayWidth = 0;
    protected int mDisplayHeight = 0;
    /**
     * Current sound choice, handed on to LH. English mode forces it off, and the sound button, the
     * language button and volumeChanged all rewrite it.
     */
    protected volatile boolean mIsEnableSound = true;
    protected FrameLayout mFrameLayout;
    /**
     * Set by onCollectCompletion on OK or AuraColorError so that later status callbacks are
     * dropped; onPause clears it for the next attempt.
     */
    protected boolean mIsCompletion = false;
    protected FaceDetectRoundView mFaceDetectRoundView;
    protected TextView mTipsTopView;
    protected ImageView mCloseView;
    protected TextView mTextTime;
    protected ImageView mSoundView;
    protected ImageView mSuccessView;
    protected ImageView mImageTime;
    protected LinearLayout mImageLayout;
    protected LinearLayout mImageLayout2;
    protected FaceConfig mFaceConfig;
    protected FaceAuraColorView mFaceAuraColorView;

    private ImageView mImageFrame;
    private ImageView mImageAnim;
    private TextView textName;
    private TextView textIdcardNum;
    private Context mContext;
    private TextureView mTextureView;
    private ImageView butLanguage;
    /**
     * Number of actions drawn from mActionLists. getLivenessTypeList(mActionLists, mRandromCount)
     * gives the action sequence, and its size is the progress total shown on the round view.
     */
    private int mRandromCount;
    private List<LivenessTypeEnum> mActionLists;
    private float mLiveScore;
    private float mLiveScoreThreshold;
    /**
     * Status handled by the previous onRefreshView call, so the action cases can tell the first
     * step into the action phase apart from later ones.
     */
    private FaceStatusNewEnum lastLivenessStatus;
    /**
     * Hint animation currently running for the timed-out action, or null once stopAnim has run.
     */
    private AnimationDrawable mAnimationDrawable;
    /**
     * Action named by the last setCurrentLiveType call; loadAnimSource picks the hint drawable
     * from it.
     */
    private LivenessTypeEnum mLivenessType = null;
    private RelativeLayout mRelativeAddImageView;
    private RelativeLayout mRelativeAddImageView2;

    /**
     * Crop and full-frame images that arrive with the OK status; onEnd passes them into the
     * success result.
     */
    private HashMap<String, ImageInfo> mBase64ImageCropMap;
    private HashMap<String, ImageInfo> mBase64ImageSrcMap;

    /**
     * Copied from the intent extra initSuccess and false when the extra is absent; when false,
     * onResume shows the failure tip and never starts the preview.
     */
    private boolean mInitSuccess;

    /**
     * Builds the page: reads the config and intent data, decides the starting sound state, wires
     * the buttons, and posts the layout work that depends on the round view's size.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.changeTheme(this);
        // The brightness setting and the keep-screen-on flag hold the display steady while the
        // face is being captured.
        setScreenBright();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_face_color_v3100);
        mContext = this;
        IntentUtils.addDestroyActivity(this, "FaceColorLivenessVideoActivity");
        // Must run before any getLivenessTypeList call, because it fills mActionLists and
        // mRandromCount that the progress counts depend on.
        getIntentData();
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        mDisplayWidth = dm.widthPixels;
        mDisplayHeight = dm.heightPixels;
        // 初始化资源文件 id 文件
        FaceSDKResSettings.initializeResId();
        mFaceConfig = FaceSDKManager.getInstance().getFaceConfig();
        AudioManager audioman = (AudioManager) this.getSystemService(AUDIO_SERVICE);
        // vol is the current music volume. Zero starts the page muted whatever the config says.
        int vol = audioman.getStreamVolume(AudioManager.STREAM_MUSIC);
        // English mode always starts muted; any other language uses the configured sound setting.
        if (FaceLiveManager.getInstance().getFaceConfig().isLivenessLanguage().equals("EN")) {
            mIsEnableSound = false;
        } else {
            mIsEnableSound = (vol > 0) ? FaceLiveManager.getInstance().getFaceConfig().isSound() : false;
        }
        mRootView = findViewById(R.id.liveness_root_layout);
        mFaceDetectRoundView = mRootView.findViewById(R.id.liveness_face_round);
        mFaceDetectRoundView.setIsActiveLive(FaceLiveManager.getInstance().getFaceConfig().isOpenActionLive());
        mFrameLayout = (FrameLayout) mRootView.findViewById(R.id.liveness_surface_layout);
        mTextureView = new TextureView(this);
        // Deferred with post so the round view has been laid out and getCircleCenterY reflects its
        // real position before the preview is placed.
        mFaceDetectRoundView.post(new Runnable() {
            @Override
            public void run() {
                int displayWidth = mDisplayWidth;
                int displayHeight = mDisplayHeight;
                // Preview width is 0.75 × 0.9 = 0.675 of the screen width, and the height keeps a
                // 480:640 portrait ratio; a 1080-pixel-wide screen gives 729 × 972.
                float textureViewWidth = displayWidth * 0.75f;
                textureViewWidth = textureViewWidth * 0.9f;
                int textureViewHeight = (int) (textureViewWidth * 640.0f / 480.0f);
                // Top gravity plus a top margin of circle centre minus half the height centres the
                // preview vertically on the round frame; a centre at 900 with height 972 gives a
                // margin of 900 − 486 = 414.
                ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) textureViewWidth, textureViewHeight, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                ((FrameLayout.LayoutParams) layoutParams).setMargins(0, (int) (mFaceDetectRoundView.getCircleCenterY() - textureViewHeight / 2), 0, 0);
                mTextureView.setLayoutParams(layoutParams);
                mFrameLayout.addView(mTextureView);
            }
        });
        // Close goes through onBackPressed so that the pageBack event is reported the same way as
        // the system back key.
        mRootView.findViewById(R.id.liveness_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mFaceAuraColorView = (FaceAuraColorView) mRootView.findViewById(R.id.detect_aura);
        mCloseView = mRootView.findViewById(R.id.liveness_close);
        mSoundView = mRootView.findViewById(R.id.liveness_sound);
        // The icon starts out matching mIsEnableSound as decided above.
        mSoundView.setImageResource(mIsEnableSound ? R.mipmap.icon_titlebar_voice2 : R.mipmap.icon_titlebar_voice_close);
        mSoundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In English mode the button changes no icon and keeps LH sound off; otherwise it
                // flips the flag, swaps the icon and passes the new flag to LH.
                if (FaceLiveManager.getInstance().getFaceConfig().isLivenessLanguage().equals("EN")) {
                    LH.setSoundEnable(false);
                } else {
                    mIsEnableSound = !mIsEnableSound;
                    mSoundView.setImageResource(mIsEnableSound ? R.mipmap.icon_titlebar_voice2 : R.mipmap.icon_titlebar_voice_close);
                    LH.setSoundEnable(mIsEnableSound);
                }
            }
        });
        mTipsTopView = (TextView) mRootView.findViewById(R.id.liveness_top_tips);
        mSuccessView = (ImageView) mRootView.findViewById(R.id.liveness_success_image);
        mImageLayout = mRootView.findViewById(R.id.liveness_result_image_layout);
        mImageLayout2 = mRootView.findViewById(R.id.liveness_result_image_layout2);
        mRelativeAddImageView = (RelativeLayout) mRootView.findViewById(R.id.relative_add_image_view);
        mRelativeAddImageView2 = (RelativeLayout) mRootView.findViewById(R.id.relative_add_image_view2);
        // Adds the action-hint image and the countdown views; this is also posted, so they exist
        // only after the round view has been laid out.
        addImageView();
        mViewBg = findViewById(R.id.view_live_bg);
        initData();
        textName = findViewById(R.id.text_name);
        textIdcardNum = findViewById(R.id.text_idcardnum);
        String name = FaceLiveManager.getInstance().getFaceConfig().getName();
        textName.setText(name);
        String idcardNumber = FaceLiveManager.getInstance().getFaceConfig().getIdcardNumber();
        // Only an 18-character value is masked: it keeps its first three and last two characters
        // with thirteen asterisks between, so the result is still 18 long. Shorter, longer or null
        // values are shown as given.
        if (idcardNumber != null && idcardNumber.length() == 18) {
            String start = idcardNumber.substring(0, 3);
            String end = idcardNumber.substring(16, 18);
            idcardNumber = start + "*************" + end;
        }
        textIdcardNum.setText(idcardNumber);
        butLanguage = findViewById(R.id.but_language);
        // The language button is shown only when the config asks for it, and its icon shows the
        // current language.
        if (FaceLiveManager.getInstance().getFaceConfig().isShowLanguageSwitch()) {
            butLanguage.setVisibility(View.VISIBLE);
        } else {
            butLanguage.setVisibility(View.GONE);
        }
        if (FaceLiveManager.getInstance().getFaceConfig().isLivenessLanguage().equals("EN")) {
            butLanguage.setImageResource(R.mipmap.icon_en);
        } else {
            butLanguage.setImageResource(R.mipmap.icon_china);
        }
        butLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mIsChangeLanguage is raised only for the manual onPause/onResume cycle below and
                // lowered when it ends.
                mIsChangeLanguage = true;
                Resources resources = getApplicationContext().getResources();
                Configuration configuration = resources.getConfiguration();
                DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
                // Toggles between ZH_CN and EN. Switching to English forces the muted icon; any
                // other stored language matches neither branch but still goes through the resource
                // update and restart below.
                if (FaceLiveManager.getInstance().getFaceConfig().isLivenessLanguage().equals("ZH_CN")) {
                    butLanguage.setImageResource(R.mipmap.icon_en);
                    mSoundView.setImageResource(R.mipmap.icon_titlebar_voice_close);
                    configuration.setLocale(Locale.ENGLISH);
                    FaceLiveConfig config = FaceLiveManager.getInstance().getFaceConfig();
                    config.setLivenessLanguage("EN");
                    FaceLiveManager.getInstance().setFaceConfig(config);
                } else if (FaceLiveManager.getInstance().getFaceConfig().isLivenessLanguage().equals("EN")) {
                    butLanguage.setImageResource(R.mipmap.icon_china);
                    // Uses vol as captured when onCreate ran, not the current volume, so a volume
                    // change since then counts only if volumeChanged already ran.
                    mIsEnableSound = (vol > 0) ? FaceLiveManager.getInstance().getFaceConfig().isSound() : false;
                    mSoundView.setImageResource(mIsEnableSound ? R.mipmap.icon_titlebar_voice2 : R.mipmap.icon_titlebar_voice_close);
                    configuration.locale = Locale.SIMPLIFIED_CHINESE;
                    FaceLiveConfig config = FaceLiveManager.getInstance().getFaceConfig();
                    config.setLivenessLanguage("ZH_CN");
                    FaceLiveManager.getInstance().setFaceConfig(config);
                }
                // Both the application and the activity resources get the new locale so that
                // strings looked up from either come back in the chosen language; the resource ids
                // are then initialized again.
                getApplicationContext().getResources().updateConfiguration(configuration, dm);
                getResources().updateConfiguration(configuration, dm);
                FaceSDKResSettings.initializeResId();
                // Calling onPause then onResume directly stops the preview, resets the progress
                // and mIsCompletion, then registers the volume receiver again, rewrites the tip in
                // the new language and restarts the preview.
                onPause();
                onResume();
                mIsChangeLanguage = false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry that onCreate registered under the same name.
        IntentUtils.removeDestroyActivity("FaceColorLivenessVideoActivity");
    }

    @Override
    public void onBackPressed() {
        // The pageBack event is sent after the superclass handling and carries the last action
        // sample whose status was 0; if none arrived, livenessType is still null and the numeric
        // tags are zero.
        super.onBackPressed();
        if (FaceCallbackManager.getInstance().mLivenessCallback != null) {
            LivenessStatus status = new LivenessStatus();
            status.setEventName("face.detect.pageBack");
            status.setEventTime(System.currentTimeMillis());
            status.addTag("actionType", livenessType);
            status.addTag("actionResult", String.valueOf(actionResult));
            status.addTag("actionOriginValue", String.valueOf(originValue));
            status.addTag("actionCurrentValue", String.valueOf(currentValue));
            status.addTag("actionThresholdValue", String.valueOf(thresholdValue));
            status.addTag("actionShakeLeftThresholdValue", String.valueOf(shakeLeftThresholdValue));
            status.addTag("actionShakeRightThresholdValue", String.valueOf(shakeRightThresholdValue));
            FaceCallbackManager.getInstance().mLivenessCallback.onLivenessStatus(status);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; the field is cleared so the next onResume
        // starts from a fresh receiver.
        VolumeUtils.unRegisterVolumeReceiver(this, mVolumeReceiver);
        mVolumeReceiver = null;
        mFaceDetectRoundView.setQualityEnd(false);
        // Progress goes back to 0 of the full action count, so a resumed attempt starts from the
        // beginning.
        mFaceDetectRoundView.setProcessCount(0, mFaceConfig.getLivenessTypeList(mActionLists, mRandromCount).size());
        // Clearing the flag lets the next attempt's onCollectCompletion results through again.
        mIsCompletion = false;
        stopPreview();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back after a stop hides any aura left from the coloured-light phase and restores
        // the dark icons that updateAuraIcon may have replaced.
        if (mFaceAuraColorView.getVisibility() == View.VISIBLE) {
            mFaceAuraColorView.setVisibility(View.GONE);
        }
        updateOriIcon();
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the timeout dialog is up, nothing is restarted: no receiver, no tip and no
        // preview.
        if (mHasShownTimeoutDialog) {
            return;
        }
        // A failed initialization only shows the verify-failed tip; the preview and the volume
        // receiver are skipped.
        if (!mInitSuccess && mFaceDetectRoundView != null) {
            mFaceDetectRoundView.setTipTopText(getResources().getString(R.string.faceLivenessVerifyFailedText));
            return;
        }
        // Each start of the preview is preceded by deleteVideo.
        deleteVideo();
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The receiver registered here is the one onPause removes.
        mVolumeReceiver = VolumeUtils.registerVolumeReceiver(this, this);
        if (mFaceDetectRoundView != null) {
            mFaceDetectRoundView.setTipTopText(getResources().getString(R.string.faceLivenessMovetoFrameText));
        }
        if (mFaceAuraColorView.getVisibility() == View.VISIBLE) {
            mFaceAuraColorView.setVisibility(View.GONE);
        }
        // Posted on the texture view so the start waits for the UI queue; the view itself is only
        // added to the frame by the runnable posted in onCreate.
        mTextureView.post(new Runnable() {
            @Override
            public void run() {
                startPreview(mTextureView, true);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // The aura view is released on every stop; onResume and onRestart hide it again if it is
        // still visible.
        mFaceAuraColorView.release();
    }

    /**
     * Last status per action type, keyed by the type's string form and filled by setActionInfo; it
     * goes into every LivenessResult built in onEnd.
     */
    private HashMap<String, Integer> actionMap = new HashMap();

    /**
     * Final outcome on the UI thread: status 1 builds a success result with the saved image maps,
     * -401 is a timeout, and -402 and -403 open the failure screen; any other status does nothing
     * here.
     */
    @Override
    public void onEnd(final int status, final RequestInfo info, final String safeErrMsg) {
        super.onEnd(status, info, safeErrMsg);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the success path carries the images saved when onCollectCompletion saw OK;
                // the failure paths pass null maps.
                if (status == 1) {
                    LivenessResult result = setLivenessResult(status, info, mBase64ImageCropMap, mBase64ImageSrcMap, safeErrMsg, actionMap);
                    if (result != null) {
                        startSuccessActivity(mContext, mLiveScore, result);
                    }
                } else if (status == -401) {
                    // Without the timeout dialog the outcome is handed to setDialogLivenessResult;
                    // with it, the background view and dialog are shown and a timeout event with
                    // the last passing action sample goes to the callback.
                    if (!FaceLiveManager.getInstance().getFaceConfig().isShowTimeoutDialog()) {
                        setDialogLivenessResult(status, info, safeErrMsg);
                    } else {
                        if (mViewBg != null) mViewBg.setVisibility(View.VISIBLE);
                        showMessageDialog();
                        if (FaceCallbackManager.getInstance().mLivenessCallback != null) {
                            LivenessStatus status1 = new LivenessStatus();
                            status1.setEventName("face.result.timeout");
                            status1.setEventTime(System.currentTimeMillis());
                            status1.addTag("actionType", livenessType);
                            status1.addTag("actionResult", String.valueOf(actionResult));
                            status1.addTag("actionOriginValue", String.valueOf(originValue));
                            status1.addTag("actionCurrentValue", String.valueOf(currentValue));
                            status1.addTag("actionThresholdValue", String.valueOf(thresholdValue));
                            status1.addTag("actionShakeLeftThresholdValue", String.valueOf(shakeLeftThresholdValue));
                            status1.addTag("actionShakeRightThresholdValue", String.valueOf(shakeRightThresholdValue));
                            FaceCallbackManager.getInstance().mLivenessCallback.onLivenessStatus(status1);
                        }
                    }
                } else if (status == -402) {
                    // Opens the failure screen with a score of 0 and true as its flag.
                    LivenessResult result = setLivenessResult(status, info, null, null, safeErrMsg, actionMap);
                    if (result != null) {
                        startFailureActivity(mContext, 0f, true, result);
                    }
                } else if (status == -403) {
                    // Opens the failure screen with the last score from setLiveScore and false as
                    // its flag.
                    LivenessResult result = setLivenessResult(status, info, null, null, safeErrMsg, actionMap);
                    if (result != null) {
                        startFailureActivity(mContext, mLiveScore, false, result);
                    }
                }
            }
        });
    }

    /**
     * Snapshot of the most recent action sample whose status was 0, written by setActionInfo and
     * read by the pageBack and timeout events.
     */
    private String livenessType;
    private int actionResult;
    private float originValue;
    private float currentValue;
    private float thresholdValue;
    private float shakeLeftThresholdValue;
    private float shakeRightThresholdValue;

    /**
     * Handles one action sample, but only when a liveness callback is registered, so without a
     * callback neither the snapshot nor actionMap is filled.
     */
    @Override
    public void setActionInfo(ActionLiveInfo bean) {
        if (FaceCallbackManager.getInstance().mLivenessCallback != null) {
            // Maps the action name to a numeric label: Eye 0, Mouth 1, HeadLeft 2, HeadRight 3,
            // HeadUp 4, HeadDown 5, HeadShake 6, HeadUpDown 7. Any other name keeps 0, the same as
            // Eye.
            int actionLabel = 0;
            switch (bean.getLivenessType().toString()) {
                case "Eye":
                    actionLabel = 0;
                    break;
                case "Mouth":
                    actionLabel = 1;
                    break;
                case "HeadLeft":
                    actionLabel = 2;
                    break;
                case "HeadRight":
                    actionLabel = 3;
                    break;
                case "HeadUp":
                    actionLabel = 4;
                    break;
                case "HeadDown":
                    actionLabel = 5;
                    break;
                case "HeadShake":
                    actionLabel = 6;
                    break;
                case "HeadUpDown":
                    actionLabel = 7;
                    break;
            }
            // Status 0 only updates the snapshot, which keeps the type as its name; any other
            // status is reported at once as oneActionEnd with the numeric label, so a HeadShake
            // sample is tagged "6" there.
            if (bean.getStatus() == 0) {
                livenessType = bean.getLivenessType().toString();
                actionResult = bean.getStatus();
                originValue = bean.getOriginValue();
                currentValue = bean.getCurrentValue();
                thresholdValue = bean.getThresholdValue();
                shakeLeftThresholdValue = bean.getShakeLeftThresholdValue();
                shakeRightThresholdValue = bean.getShakeRightThresholdValue();

            } else {
                LivenessStatus status = new LivenessStatus();
                status.setEventName("face.detect.oneActionEnd");
                status.setEventTime(System.currentTimeMillis());
                status.addTag("actionType", String.valueOf(actionLabel));
                status.addTag("actionResult", String.valueOf(bean.getStatus()));
                status.addTag("actionOriginValue", String.valueOf(bean.getOriginValue()));
                status.addTag("actionCurrentValue", String.valueOf(bean.getCurrentValue()));
                status.addTag("actionThresholdValue", String.valueOf(bean.getThresholdValue()));
                status.addTag("actionShakeLeftThresholdValue", String.valueOf(bean.getShakeLeftThresholdValue()));
                status.addTag("actionShakeRightThresholdValue", String.valueOf(bean.getShakeRightThresholdValue()));
                FaceCallbackManager.getInstance().mLivenessCallback.onLivenessStatus(status);
            }
            // A later sample for the same action overwrites the earlier status.
            actionMap.put(String.valueOf(bean.getLivenessType()), bean.getStatus());
        }
    }

    @Override
    public void setFaceInfo(FaceExtInfo bean) {

    }

    /**
     * Forwards a quality warning with its measured and threshold values as a qualityError event;
     * nothing happens when no callback is registered.
     */
    @Override
    public void setQualityInfo(String remind, float value, float thresholdValue) {
        if (FaceCallbackManager.getInstance().mLivenessCallback == null) {
            return;
        }
        LivenessStatus status = new LivenessStatus();
        status.setEventName("face.detect.qualityError");
        status.setEventTime(System.currentTimeMillis());
        status.setQualityRemind(remind);
        status.setCurrentValue(value);
        status.setThresholdValue(thresholdValue);
        FaceCallbackManager.getInstance().mLivenessCallback.onLivenessStatus(status);
    }

    /**
     * Shows the remaining seconds: the module time and the elapsed distance are both in
     * milliseconds and each is truncated to whole seconds before subtracting. For a 15000 ms
     * module and 4200 ms elapsed, 15 − 4 = 11 shows "11s".
     */
    @Override
    public void setTimeDistance(long distance) {
        long total = mFaceConfig.getTimeDetectModule() / 1000;
        distance = distance / 1000;
        final long time = total - distance;
        Log.e(TAG, "time distance = " + time);
        // At zero or below the label is left as it was, so it keeps the last positive value.
        if (time <= 0) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTextTime.setText(time + "s");
            }
        });
    }

    /**
     * Puts the round view back to its pre-action state with a progress of 0 of 1.
     */
    @Override
    public void viewReset() {
        mFaceDetectRoundView.setQualityEnd(false);
        mFaceDetectRoundView.setProcessCount(0, 1);
    }

    /**
     * Score kept for the success screen and the -403 failure screen.
     */
    @Override
    public void setLiveScore(float liveScore) {
        mLiveScore = liveScore;
    }

    // 异步回调，切到主线程刷新界面
    @Override
    public void onCollectCompletion(final FaceStatusNewEnum status, final String message,
                                    final HashMap<String, ImageInfo> base64ImageCropMap,
                                    final HashMap<String, ImageInfo> base64ImageSrcMap,
                                    final int currentLivenessCount) {
        // Results arrive asynchronously; all handling, including the mIsCompletion check, runs on
        // the main thread so the flag is read and written there only.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // After OK or AuraColorError every later status is ignored until onPause clears
                // the flag.
                if (mIsCompletion) {
                    return;
                }
                // The LH sound setting is renewed on every status, off in English and otherwise
                // following mIsEnableSound.
                if (FaceLiveManager.getInstance().getFaceConfig().isLivenessLanguage().equals("EN")) {
                    LH.setSoundEnable(false);
                } else {
                    LH.setSoundEnable(mIsEnableSound);
                }
                // The event is dispatched and the view refreshed before the flag is set, so the
                // final status's message is still shown.
                dispatchLivenessEvent(status);
                onRefreshView(status, message, currentLivenessCount);
                // OK is the only status that keeps the image maps; AuraColorError ends the attempt
                // without them.
                if (status == FaceStatusNewEnum.OK) {
                    mIsCompletion = true;
                    mBase64ImageCropMap = base64ImageCropMap;
                    mBase64ImageSrcMap = base64ImageSrcMap;
                } else if (status == FaceStatusNewEnum.AuraColorError) {
                    mIsCompletion = true;
                }
            }
        });
    }

    // 根据检测状态刷新提示
    private void onRefreshView(final FaceStatusNewEnum status, String message, int index) {
        // Tip texts go on the round view, and on the aura view too while the aura is visible.
        switch (status) {
            case OK:
            case FaceLivenessActionComplete:
            // Distance reminders also clear the quality-done mark on the round view.
            case DetectRemindCodeTooClose:
            case DetectRemindCodeTooFar:
                mFaceDetectRoundView.setTipTopText(message);
                mFaceDetectRoundView.setTipSecondText("");
                if (status == FaceStatusNewEnum.DetectRemindCodeTooClose ||
                        status == FaceStatusNewEnum.DetectRemindCodeTooFar) {
                    mFaceDetectRoundView.setQualityEnd(false);
                }
                // A finished action advances the progress to index out of the total action count.
                if (status == FaceStatusNewEnum.FaceLivenessActionComplete) {
                    List<LivenessTypeEnum> livenessTypeList = mFaceConfig.getLivenessTypeList(mActionLists, mRandromCount);
                    mFaceDetectRoundView.setProcessCount(index, livenessTypeList.size());
                }
                if (mFaceAuraColorView.getVisibility() == View.VISIBLE) {
                    mFaceAuraColorView.setTipTopText(message);
                    mFaceAuraColorView.setTipSecondText("");
                }
                // Any running hint animation stops once the face is in range or the action is
                // done.
                stopAnim();
                break;
            // Losing the face puts the progress back to 0 of 1 and clears the quality-done mark.
            case DetectRemindCodeBeyondPreviewFrame:
            case DetectRemindCodeNoFaceDetected:
                mFaceDetectRoundView.setTipTopText(message);
                mFaceDetectRoundView.setTipSecondText("");
                mFaceDetectRoundView.setQualityEnd(false);
                mFaceDetectRoundView.setProcessCount(0, 1);
                if (mFaceAuraColorView.getVisibility() == View.VISIBLE) {
                    mFaceAuraColorView.setTipTopText(message);
                    mFaceAuraColorView.setTipSecondText("");
                }
                stopAnim();
                break;
            // An action that times out shows the hint animation for the current action and keeps
            // the progress at index.
            case FaceLivenessActionCodeTimeout:
                List<LivenessTypeEnum> livenessTypeList = mFaceConfig.getLivenessTypeList(mActionLists, mRandromCount);
                mFaceDetectRoundView.setProcessCount(index, livenessTypeList.size());
                mFaceDetectRoundView.setIsShowShade(false);
                if (mRelativeAddImageView.getVisibility() == View.INVISIBLE) {
                    mRelativeAddImageView.setVisibility(View.VISIBLE);
                }
                loadAnimSource();
                // The hint's play time is the sum of its frame durations, e.g. 20 frames of 100 ms
                // give 2000 ms, and it is passed to TimeManager.
                int animTime = 0;
                for (int i = 0; i < mAnimationDrawable.getNumberOfFrames(); i++) {
                    animTime += mAnimationDrawable.getDuration(i);
                }
                TimeManager.getInstance().setActiveAnimTime(animTime);
                break;
            case FaceLivenessActionTypeLiveEye:
            case FaceLivenessActionTypeLiveMouth:
            case FaceLivenessActionTypeLivePitchUp:
            case FaceLivenessActionTypeLivePitchDown:
            case FaceLivenessActionTypeLiveYawLeft:
            case FaceLivenessActionTypeLiveYawRight:
            case FaceLivenessActionTypeLiveYaw:
            case FaceLivenessActionTypeLivePitch:
                // The quality-done mark is set only when the previous status was not an action
                // status, i.e. on the first step into the action phase.
                if (!lastLivenessStatus.toString().startsWith("FaceLivenessAction")) {
                    mFaceDetectRoundView.setQualityEnd(true);
                }
                mFaceDetectRoundView.setTipTopText(message);
                mFaceDetectRoundView.setTipSecondText("");
                livenessTypeList = mFaceConfig.getLivenessTypeList(mActionLists, mRandromCount);
                mFaceDetectRoundView.setProcessCount(index, livenessTypeList.size());
                break;
            // Pose out of range: a fixed keep-face-straight tip on top with the engine's message
            // as the second line; the aura view uses its own correction text.
            case DetectRemindCodePitchOutofUpRange:
            case DetectRemindCodePitchOutofDownRange:
            case DetectRemindCodeYawOutofLeftRange:
            case DetectRemindCodeYawOutofRightRange:
                mFaceDetectRoundView.setTipTopText(getResources().getString(R.string.faceLivenessKeepFacePositiveText));
                mFaceDetectRoundView.setTipSecondText(message);
                livenessTypeList = mFaceConfig.getLivenessTypeList(mActionLists, mRandromCount);
                mFaceDetectRoundView.setProcessCount(index, livenessTypeList.size());
                if (mFaceAuraColorView.getVisibility() == View.VISIBLE) {
                    mFaceAuraColorView.setTipTopText(getResources().getString(R.string.faceLivenessFacialFaceCorrectionText));
                    mFaceAuraColorView.setTipSecondText(message);
                }
                break;
            // Only the round view gets the more-than-one-face tip; the progress is left unchanged.
            case DetectRemindCodeFaceMoreThanOne:
                mFaceDetectRoundView.setTipTopText(getResources().getString(R.string.faceLivenessMoreThanOneText));
                mFaceDetectRoundView.setTipSecondText("");
                break;
            // The coloured-light phase starts from a cleared mark and a progress of 0 of 1.
            case AuraStart:
                mFaceDetectRoundView.setQualityEnd(false);
                mFaceDetectRoundView.setProcessCount(0, 1);
                mFaceDetectRoundView.setTipTopText(message);
                mFaceDetectRoundView.setTipSecondText("");
                break;
            // The round view's top tip becomes a single space while the aura view carries the
            // message.
            case AuraColorChange:
                mFaceDetectRoundView.setTipTopText(" ");
                if (mFaceAuraColorView.getVisibility() == View.VISIBLE) {
                    mFaceAuraColorView.setTipTopText(message);
                    mFaceAuraColorView.setTipSecondText("");
                }
                break;
            // Nothing to draw; onCollectCompletion ends the attempt for this status.
            case AuraColorError:
                break;
            // Every status not listed above is treated like a pose reminder.
            default:
                mFaceDetectRoundView.setTipTopText(getResources().getString(R.string.faceLivenessKeepFacePositiveText));
                mFaceDetectRoundView.setTipSecondText(message);
                livenessTypeList = mFaceConfig.getLivenessTypeList(mActionLists, mRandromCount);
                mFaceDetectRoundView.setProcessCount(index, livenessTypeList.size());
                if (mFaceAuraColorView.getVisibility() == View.VISIBLE) {
                    mFaceAuraColorView.setTipTopText(getResources().getString(R.string.faceLivenessFacialFaceCorrectionText));
                    mFaceAuraColorView.setTipSecondText(message);
                }
                break;
        }
        // Recorded after every case so the next call can compare against it.
        lastLivenessStatus = status;
    }

    /**
     * Called by the volume receiver; exceptions are printed and swallowed so a failed lookup
     * leaves the sound state as it was.
     */
    @Override
    public void volumeChanged() {
        try {
            AudioManager audioman = (AudioManager) this.getSystemService(AUDIO_SERVICE);
            if (audioman != null) {
                if (FaceLiveManager.getInstance().getFaceConfig().isLivenessLanguage().equals("EN")) {
                    LH.setSoundEnable(false);
                } else {
                    int vol = audioman.getStreamVolume(AudioManager.STREAM_MUSIC);
                    // Any positive volume turns sound on; unlike onCreate, the configured sound
                    // setting is not consulted here.
                    mIsEnableSound = vol > 0;
                    mSoundView.setImageResource(mIsEnableSound ? R.mipmap.icon_titlebar_voice2 : R.mipmap.icon_titlebar_voice_close);
                    LH.setSoundEnable(mIsEnableSound);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted so the round view's height and radius are known when the hint image is placed.
     */
    private void addImageView() {
        // 初始化动作类型的 View
        mFaceDetectRoundView.post(new Runnable() {
            @Override
            public void run() {
                mImageAnim = new ImageView(FaceColorLivenessVideoActivity.this);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The hint is 87 × 110 dp. Its top margin is 90% of half the round view's height
                // plus the radius plus 70 dp; a 1600-pixel view with radius 300 gives 720 + 300 =
                // 1020 pixels plus 70 dp.
                layoutParams.height = DensityUtils.dip2px(mContext, 110);
                layoutParams.width = DensityUtils.dip2px(mContext, 87);
                int total = mFaceDetectRoundView.getHeight() / 2;
                int round = (int) mFaceDetectRoundView.getRound();
                int size = (int) (total - total * 0.1f);
                layoutParams.setMargins(0, size + round + DensityUtils.dip2px(FaceColorLivenessVideoActivity.this, 70), 0, 0);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mImageAnim.setLayoutParams(layoutParams);
                mImageAnim.setScaleType(ImageView.ScaleType.FIT_XY);
                mRelativeAddImageView.addView(mImageAnim);
                // 初始化倒计时的三个 View
                mImageFrame = new ImageView(mContext);
                // The countdown image and text are created here and laid out by
                // ViewUtils.addTimeView in the second container; mTextTime is what setTimeDistance
                // writes to.
                mImageTime = new ImageView(mContext);
                mTextTime = new TextView(mContext);
                ViewUtils.addTimeView(mContext, mRelativeAddImageView2, mImageTime, mTextTime, mFaceDetectRoundView);
            }
        });
    }

    private void initData() {
    }

    /**
     * Does nothing while no action type has been set; otherwise it picks the drawable for the type
     * and starts it.
     */
    private void loadAnimSource() {
        if (mLivenessType != null) {
            switch (mLivenessType) {
                case Eye:
                    mImageAnim.setBackgroundResource(R.drawable.anim_eye);
                    break;
                case HeadLeft:
                    mImageAnim.setBackgroundResource(R.drawable.anim_left);
                    break;
                case HeadRight:
                    mImageAnim.setBackgroundResource(R.drawable.anim_right);
                    break;
                case HeadDown:
                    mImageAnim.setBackgroundResource(R.drawable.anim_down);
                    break;
                case HeadUp:
                    mImageAnim.setBackgroundResource(R.drawable.anim_up);
                    break;
                case Mouth:
                    mImageAnim.setBackgroundResource(R.drawable.anim_mouth);
                    break;
                case HeadUpDown:
                    mImageAnim.setBackgroundResource(R.drawable.anim_up_down);
                    break;
                case HeadShake:
                    mImageAnim.setBackgroundResource(R.drawable.anim_shake);
                    break;
            }
            // The cast expects each anim_ background to be an AnimationDrawable; the drawable is
            // kept so stopAnim can stop it and the timeout case can sum its frames.
            mAnimationDrawable = (AnimationDrawable) mImageAnim.getBackground();
            mAnimationDrawable.start();
        }
    }

    /**
     * Only records the type; the animation is loaded when that action times out.
     */
    @Override
    public void setCurrentLiveType(LivenessTypeEnum type) {
        mLivenessType = type;
    }

    /**
     * Posted to the main thread because stopAnim changes views.
     */
    @Override
    public void animStop() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stopAnim();
            }
        });
    }

    /**
     * Status picks which colour the aura view starts with and color picks its background, so
     * status 2 with color 3 starts green on a blue background. Statuses 0 to 5 switch to white
     * icons, 6 and 7 keep the dark ones, and 7 starts the view with false and 0.
     */
    @Override
    public void setBackgroundColor(final int status, final int color) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mFaceAuraColorView == null) {
                    return;
                }
                // colorBg stays -1 for any color outside 0 to 6.
                int colorBg = -1;
                if (color == 0) {
                    colorBg = getResources().getColor(R.color.aura_default);
                } else if (color == 1) {
                    colorBg = getResources().getColor(R.color.aura_red);
                } else if (color == 2) {
                    colorBg = getResources().getColor(R.color.aura_green);
                } else if (color == 3) {
                    colorBg = getResources().getColor(R.color.aura_blue);
                } else if (color == 4) {
                    colorBg = getResources().getColor(R.color.aura_yellow);
                } else if (color == 5) { // 紫色
                    colorBg = getResources().getColor(R.color.aura_fuchsia);
                } else if (color == 6) { // 水蓝色
                    colorBg = getResources().getColor(R.color.aura_aqua);
                }
                switch (status) {
                    case 0:
                        updateAuraIcon();
                        mFaceAuraColorView.setVisibility(View.VISIBLE);
                        mFaceAuraColorView.start(true, getResources().getColor(R.color.aura_default));
                        mFaceAuraColorView.setColorBg(colorBg);
                        break;
                    case 1:
                        updateAuraIcon();
                        mFaceAuraColorView.setVisibility(View.VISIBLE);
                        mFaceAuraColorView.start(true, getResources().getColor(R.color.aura_red));
                        mFaceAuraColorView.setColorBg(colorBg);
                        break;
                    case 2:
                        updateAuraIcon();
                        mFaceAuraColorView.setVisibility(View.VISIBLE);
                        mFaceAuraColorView.start(true, getResources().getColor(R.color.aura_green));
                        mFaceAuraColorView.setColorBg(colorBg);
                        break;
                    case 3:
                        updateAuraIcon();
                        mFaceAuraColorView.setVisibility(View.VISIBLE);
                        mFaceAuraColorView.start(true, getResources().getColor(R.color.aura_blue));
                        mFaceAuraColorView.setColorBg(colorBg);
                        break;
                    case 4:
                        updateAuraIcon();
                        mFaceAuraColorView.setVisibility(View.VISIBLE);
                        mFaceAuraColorView.start(true, getResources().getColor(R.color.aura_yellow));
                        mFaceAuraColorView.setColorBg(colorBg);
                        break;
                    case 5:
                        updateAuraIcon();
                        mFaceAuraColorView.setVisibility(View.VISIBLE);
                        mFaceAuraColorView.start(true, getResources().getColor(R.color.aura_fuchsia));
                        mFaceAuraColorView.setColorBg(colorBg);
                        break;
                    case 6:
                        // 水蓝色
                        updateOriIcon();
                        mFaceAuraColorView.setVisibility(View.VISIBLE);
                        mFaceAuraColorView.start(true, getResources().getColor(R.color.aura_aqua));
                        mFaceAuraColorView.setColorBg(colorBg);
                        break;
                    case 7:
                        updateOriIcon();
                        mFaceAuraColorView.setVisibility(View.VISIBLE);
                        mFaceAuraColorView.start(false, 0);
                        mFaceAuraColorView.setColorBg(colorBg);
                        break;
                    // -1 and any unknown status hide the aura and restore the dark icons.
                    case -1:
                    default:
                        updateOriIcon();
                        mFaceAuraColorView.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    /**
     * White icon set for the aura phase; in English the sound icon always shows muted.
     */
    private void updateAuraIcon() {
        if (!FaceLiveManager.getInstance().getFaceConfig().isLivenessLanguage().equals("EN")) {
            mSoundView.setImageResource(mIsEnableSound ? R.mipmap.icon_titlebar_voice2_white : R.mipmap.icon_titlebar_voice_close_white);
        } else {
            mSoundView.setImageResource(R.mipmap.icon_titlebar_voice_close_white);
        }
        mCloseView.setImageResource(R.mipmap.icon_titlebar_close_white);
        mFaceAuraColorView.updateTextColor(true);
    }

    /**
     * Dark icon set for the normal page, with the same English-mode rule as updateAuraIcon.
     */
    private void updateOriIcon() {
        if (!FaceLiveManager.getInstance().getFaceConfig().isLivenessLanguage().equals("EN")) {
            mSoundView.setImageResource(mIsEnableSound ? R.mipmap.icon_titlebar_voice2 : R.mipmap.icon_titlebar_voice_close);
        } else {
            mSoundView.setImageResource(R.mipmap.icon_titlebar_voice_close);
        }
        mCloseView.setImageResource(R.mipmap.icon_titlebar_close);
        mFaceAuraColorView.updateTextColor(false);
    }

    /**
     * Decodes the Base64 text and then the image bytes; BitmapFactory returns null when the bytes
     * are not a decodable image.
     */
    private static Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64Utils.decode(base64Data, 2);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Shows both image maps sorted best first, crops in the first layout and full frames in the
     * second; a null or empty map leaves its layout untouched.
     */
    private void saveAllImage(HashMap<String, ImageInfo> mBase64ImageCropMap, HashMap<String,
            ImageInfo> mBase64ImageSrcMap) {
        if (mBase64ImageCropMap != null && mBase64ImageCropMap.size() > 0) {
            List<Map.Entry<String, ImageInfo>> bestImgCostModelList =
                    new ArrayList<Map.Entry<String, ImageInfo>>(mBase64ImageCropMap.entrySet());
            Collections.sort(bestImgCostModelList, new Comparator<Map.Entry<String, ImageInfo>>() {
                // 按照图片评分排序
                @Override
                public int compare(Map.Entry<String, ImageInfo> o1, Map.Entry<String, ImageInfo> o2) {
                    // Sorts descending by the float in the third underscore-separated part of the
                    // key, so a key ending "_0.93" comes before "_0.87". Every key needs at least
                    // three parts and a numeric third one, or the sort throws.
                    String mScore1 = o1.getKey().split("_")[2];
                    return Float.valueOf(o2.getKey().split("_")[2]).compareTo(Float.valueOf(mScore1));
                }
            });
            setImageView1(bestImgCostModelList);
        }
        if (mBase64ImageSrcMap != null && mBase64ImageSrcMap.size() > 0) {
            List<Map.Entry<String, ImageInfo>> bestImgCostModelList =
                    new ArrayList<Map.Entry<String, ImageInfo>>(mBase64ImageSrcMap.entrySet());
            Collections.sort(bestImgCostModelList, new Comparator<Map.Entry<String, ImageInfo>>() {
                // 按照图片评分排序
                @Override
                public int compare(Map.Entry<String, ImageInfo> o1, Map.Entry<String, ImageInfo> o2) {
                    String mScore1 = o1.getKey().split("_")[2];
                    return Float.valueOf(o2.getKey().split("_")[2]).compareTo(Float.valueOf(mScore1));
                }
            });
            setImageView2(bestImgCostModelList);
        }
    }

    /**
     * Replaces the contents of the first result layout with one view per entry, in the sorted
     * order.
     */
    private void setImageView1(List<Map.Entry<String, ImageInfo>> bestImgCostModelList) {
        mImageLayout.removeAllViews();
        for (Map.Entry<String, ImageInfo> entry : bestImgCostModelList) {
            Bitmap bitmap = base64ToBitmap(entry.getValue().getBase64());
            ImageView imageView = new ImageView(this);
            imageView.setImageBitmap(bitmap);
            // Each thumbnail is a fixed 300 × 300 pixels regardless of screen density.
            mImageLayout.addView(imageView, new LinearLayout.LayoutParams(300, 300));
        }
    }

    private void setImageView2(List<Map.Entry<String, ImageInfo>> bestImgCostModelList) {
        mImageLayout2.removeAllViews();
        for (Map.Entry<String, ImageInfo> entry : bestImgCostModelList) {
            Bitmap bitmap = base64ToBitmap(entry.getValue().getBase64());
            ImageView imageView = new ImageView(this);
            imageView.setImageBitmap(bitmap);
            mImageLayout2.addView(imageView, new LinearLayout.LayoutParams(300, 300));
        }
    }

    /**
     * Hides the shade, stops and drops the hint animation and hides its container; repeated calls
     * do nothing further.
     */
    private void stopAnim() {
        mFaceDetectRoundView.setIsShowShade(false);
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
            mAnimationDrawable = null;
        }
        if (mRelativeAddImageView.getVisibility() == View.VISIBLE) {
            mRelativeAddImageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reads the init flag from the intent and the action settings from the live config, and copies
     * the action list and count into FaceProcessConfig.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mInitSuccess = intent.getBooleanExtra("initSuccess", false);
        }
        FaceLiveConfig faceConfig = FaceLiveManager.getInstance().getFaceConfig();
        LivenessValueModel livenessValueModel = faceConfig.getLivenessValueModel();
        mActionLists = livenessValueModel.actionList;
        mRandromCount = livenessValueModel.actionRandomNumber;
        // The score threshold is only stored here.
        mLiveScoreThreshold = livenessValueModel.livenessScore;
        // 把这个值给到FaceProcessConfig类缓存起来，供内部使用
        FaceProcessConfig.setActionLists(mActionLists);
        FaceProcessConfig.setRandomCount(mRandromCount);
        // 视频模式是否保留全图
        FaceProcessConfig.setFrameExtraction(false);
    }

}
