/*
 * Runs a face liveness capture screen. It sizes a camera preview under a round guide view, shows
 * action prompts and a color-flash overlay as status callbacks arrive, and passes the outcome to
 * result screens and an optional status listener. onCreate reads the intent and the shared
 * FaceLiveManager config, pushes the action list and random count into FaceProcessConfig, and
 * builds the views; two of them are placed only after layout, through posted runnables. onResume
 * starts the preview and onPause stops it and resets progress, so the language switch reuses that
 * pair to restart detection. The action values stored by setActionInfo are reused by the back and
 * timeout events.
 */
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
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
import android.view.SurfaceHolder;
import android.view.SurfaceView;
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
 * 活体检测页面，采集人脸并进行动作活体和炫彩活体检测。
 */

public class FaceColorLivenessActivity extends BaseCameraActivity implements VolumeUtils.VolumeCallback {
    public static final String TAG = FaceColorLivenessActivity.class.getSimpleName();

    protected View mRootView; // 整个根布局
    protected FrameLayout mFrameLayout;
    protected SurfaceHolder mSurfaceHolder;
    protected ImageView mCloseView;
    protected ImageView mSuccessView;
    protected ImageView mImageTime;
    protected TextView mTipsTopView;
    protected TextView mTextTime; // 检测时间
    protected LinearLayout mImageLayout;
    protected LinearLayout mImageLayout2;
    private RelativeLayout mRelativeAddImageView;
    private RelativeLayout mRelativeAddImageView2;
    protected ImageView mSoundView; // 声音图标
    /**
     * Created in addImageView but never attached to a layout there.
     */
    private ImageView mImageFrame; // 桢动画
    private ImageView mImageAnim; // 活体动作引导动画
    protected BroadcastReceiver mVolumeReceiver;
    protected int mDisplayWidth = 0;
    protected int mDisplayHeight = 0;
    protected int mSurfaceWidth = 0;
    protected int mSurfaceHeight = 0;
    /**
     * Volatile because the volume receiver and the sound button both flip it while detection reads
     * it through LH.setSoundEnable.
     */
    protected volatile boolean mIsEnableSound = true;
    protected boolean mIsCreateSurface = false;
    /**
     * Set when a terminal status (OK or AuraColorError) arrives, so onCollectCompletion ignores
     * every later callback. It is cleared only in onPause.
     */
    protected boolean mIsCompletion = false; // 动作结束
    private AnimationDrawable mAnimationDrawable;
    private Context mContext;
    /**
     * Written at the end of every onRefreshView call. Nothing in this class reads it back.
     */
    private FaceStatusNewEnum lastLivenessStatus;
    private TextView textName;
    private TextView textIdcardNum;
    private ImageView butLanguage;
    private boolean mFrameExtraction;
    private boolean mInitSuccess;
    /**
     * Current action reported through setCurrentLiveType. loadAnimSource needs it to be non-null
     * before it can load a guide animation.
     */
    private LivenessTypeEnum mLivenessType = null;
    private List<LivenessTypeEnum> mActionLists;
    protected FaceDetectRoundView mFaceDetectRoundView;
    /**
     * Number of actions drawn from mActionLists. Together with mActionLists it gives the
     * denominator of every setProcessCount call through getLivenessTypeList.
     */
    private int mRandromCount;
    private float mLiveScoreThreshold;
    /**
     * Last score from setLiveScore. It is handed to the success screen, and to the failure screen
     * for request code -403.
     */
    private float mLiveScore;
    protected FaceAuraColorView mFaceAuraColorView;
    /**
     * Crop and source image maps, kept only from an OK completion and passed to setLivenessResult
     * on success.
     */
    private HashMap<String, ImageInfo> mBase64ImageCropMap;
    private HashMap<String, ImageInfo> mBase64ImageSrcMap;
    protected FaceConfig mFaceConfig;
    /**
     * Last status per action type, keyed by the enum's string form. A repeated type overwrites its
     * earlier entry. It is sent with every result built in onEnd.
     */
    private HashMap<String, Integer> actionMap = new HashMap<>();

    /**
     * Snapshot of the most recent action whose status was 0, taken in setActionInfo. It is
     * reported again in the page-back and timeout events.
     */
    private String livenessType;
    private int actionResult;
    private float originValue;
    private float currentValue;
    private float thresholdValue;
    private float shakeLeftThresholdValue;
    private float shakeRightThresholdValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme and screen brightness are set before setContentView, so the inflated layout
        // picks up the theme.
        ViewUtils.changeTheme(this);
        setScreenBright();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_face_color_v3100);
        mContext = this;
       // Registers this screen under a fixed key so it can be closed from elsewhere. onDestroy
       // removes the same key.
       IntentUtils.addDestroyActivity((Activity) this, "FaceColorLivenessActivity");
        // Runs before any view is built, so FaceProcessConfig holds the action list, random count
        // and frame-extraction flag before preview starts in onResume.
        getIntentData();
        // 获得分辨率
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mDisplayWidth = dm.widthPixels;
        mDisplayHeight = dm.heightPixels;
        // 适配自定义UI文字资源
        FaceSDKResSettings.initializeResId();
        mFaceConfig = FaceSDKManager.getInstance().getFaceConfig();
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int vol = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        // English mode always starts muted. Otherwise sound is on only when the music stream
        // volume is above 0 and the config enables sound; for example, volume 0 with sound enabled
        // still gives false.
        if(FaceLiveManager.getInstance().getFaceConfig().isLivenessLanguage().equals("EN")){
            mIsEnableSound = false;
        }else {
            mIsEnableSound = vol > 0 ? FaceLiveManager.getInstance().getFaceConfig().isSound() : false;
        }
        mRootView = findViewById(R.id.liveness_root_layout);
        mFaceDetectRoundView = (FaceDetectRoundView) mRootView.findViewById(R.id.liveness_face_round);
        // Tells the round guide whether action liveness is enabled, which governs how it draws
        // progress.
        mFaceDetectRoundView.setIsActiveLive(FaceLiveManager.getInstance().getFaceConfig().isOpenActionLive());
        mFrameLayout = (FrameLayout) mRootView.findViewById(R.id.liveness_surface_layout);
        mSurfaceView = new SurfaceView(this);
        mSurfaceHolder = mSurfaceView.getHolder();
        // The surface takes its size from the layout params set later in the posted runnable. Push
        // buffers is the camera preview surface type.
        mSurfaceHolder.setSizeFromLayout();
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Posted so it runs after the round view is laid out, because getCircleCenterY is only
        // meaningful once the view has a size.
        mFaceDetectRoundView.post(new Runnable() {
            @Override
            public void run() {
                // 屏幕的宽度
                int screenWidth = mDisplayWidth;
                int screenHeight = mDisplayHeight;
                // 预览宽度取屏幕宽度的75%再取90%，高宽比例为4:3
                float width = ((screenWidth * 0.75f) * 0.9f);
                int height = (int) (width * 640f / 480);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int)width, height,
                        Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                // The top margin is the circle center minus half the preview height, so the
                // preview is centered vertically on the guide circle. With a height of 972 and a
                // center at 700, the margin is 700 − 486 = 214.
                layoutParams.setMargins(0, (int) (mFaceDetectRoundView.getCircleCenterY() - (height / 2)), 0, 0);
                mSurfaceView.setLayoutParams(layoutParams);
                mFrameLayout.addView(mSurfaceView);
            }
        });
        // Closing goes through onBackPressed, so the close button also sends the page-back status
        // event.
        mRootView.findViewById(R.id.liveness_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mFaceAuraColorView = (FaceAuraColorView) mRootView.findViewById(R.id.detect_aura);
        mCloseView = (ImageView) mRootView.findViewById(R.id.liveness_close);
        mSoundView = (ImageView) mRootView.findViewById(R.id.liveness_sound);
        // The icon reflects the initial sound state chosen above.
        mSoundView.setImageResource(mIsEnableSound ? R.mipmap.icon_titlebar_voice2 : R.mipmap.icon_titlebar_voice_close);
        mSoundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In English mode the button does nothing visible and keeps the engine muted.
                // Otherwise it toggles sound and passes the new state to the engine.
                if (!FaceLiveManager.getInstance().getFaceConfig().isLivenessLanguage().equals("EN")) {
                    mIsEnableSound = !mIsEnableSound;
                    mSoundView.setImageResource(mIsEnableSound ? R.mipmap.icon_titlebar_voice2 : R.mipmap.icon_titlebar_voice_close);
                    LH.setSoundEnable(mIsEnableSound);
                }else {
                    LH.setSoundEnable(false);
                }
            }
        });
        mTipsTopView = (TextView) mRootView.findViewById(R.id.liveness_top_tips);

        mSuccessView = (ImageView) mRootView.findViewById(R.id.liveness_success_image);
        mImageLayout = (LinearLayout) mRootView.findViewById(R.id.liveness_result_image_layout);
        mImageLayout2 = (LinearLayout) mRootView.findViewById(R.id.liveness_result_image_layout2);

        mRelativeAddImageView = (RelativeLayout) mRootView.findViewById(R.id.relative_add_image_view);
        mRelativeAddImageView2 = (RelativeLayout) mRootView.findViewById(R.id.relative_add_image_view2);
        // Only posts a runnable. The guide animation and timer views exist only after the round
        // view's first layout.
        addImageView();

       // mViewBg is a field of the base class. It is the overlay made visible when the timeout
       // dialog is shown.
       mViewBg = findViewById(R.id.view_live_bg);

        textName = (TextView) findViewById(R.id.text_name);
        textIdcardNum = (TextView) findViewById(R.id.text_idcardnum);

        textName.setText(FaceLiveManager.getInstance().getFaceConfig().getName());
        String idcardNumber = FaceLiveManager.getInstance().getFaceConfig().getIdcardNumber();
        // Masks only 18-character numbers: the first 3 characters, 13 asterisks, then the last 2.
        // For example, ABCDEFGHIJKLMNOPQR becomes ABC*************QR. Other lengths and null are
        // passed to setText unchanged.
        if(idcardNumber != null && idcardNumber.length() == 18){
            idcardNumber = idcardNumber.substring(0,3) + "*************" +
                    idcardNumber.substring(16,18);
        }
        textIdcardNum.setText(idcardNumber);

        butLanguage = (ImageView) findViewById(R.id.but_language);
        // The language button is shown only when the config enables switching.
        if(FaceLiveManager.getInstance().getFaceConfig().isShowLanguageSwitch()) {
            butLanguage.setVisibility(View.VISIBLE);
        }else {
            butLanguage.setVisibility(View.GONE);
        }

       // The flag icon shows the language that is currently active.
       if(FaceLiveManager.getInstance().getFaceConfig().isLivenessLanguage().equals("EN")){
            butLanguage.setImageResource(R.mipmap.icon_en);
        }else {
            butLanguage.setImageResource(R.mipmap.icon_china);
        }

        butLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raised only for the duration of the manual onPause and onResume calls below, so
                // the base class can tell this restart apart from a real lifecycle change.
                mIsChangeLanguage = true;
                Resources resources = getApplicationContext().getResources();
                Configuration configuration = resources.getConfiguration();
                DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
                // Toggles between ZH_CN and EN. Any other value leaves the config and the icons
                // unchanged, but the restart below still runs.
                if (FaceLiveManager.getInstance().getFaceConfig().isLivenessLanguage().equals("ZH_CN")) {
                    butLanguage.setImageResource(R.mipmap.icon_en);
                    mSoundView.setImageResource(R.mipmap.icon_titlebar_voice_close);
                    configuration.locale = Locale.ENGLISH;
                    configuration.setLocale(Locale.ENGLISH);
                    FaceLiveConfig faceLiveConfig = FaceLiveManager.getInstance().getFaceConfig();
                    faceLiveConfig.setLivenessLanguage("EN");
                    FaceLiveManager.getInstance().setFaceConfig(faceLiveConfig);

                }else if(FaceLiveManager.getInstance().getFaceConfig().isLivenessLanguage().equals("EN")){
                    butLanguage.setImageResource(R.mipmap.icon_china);
                    // Uses vol captured in onCreate, not the current volume, to decide whether
                    // sound comes back when leaving English.
                    mIsEnableSound = vol > 0 ? FaceLiveManager.getInstance().getFaceConfig().isSound() : false;
                    mSoundView.setImageResource(mIsEnableSound ? R.mipmap.icon_titlebar_voice2 : R.mipmap.icon_titlebar_voice_close);
                    configuration.locale = Locale.SIMPLIFIED_CHINESE;
                    configuration.setLocale(Locale.SIMPLIFIED_CHINESE);
                    FaceLiveConfig faceLiveConfig = FaceLiveManager.getInstance().getFaceConfig();
                    faceLiveConfig.setLivenessLanguage("ZH_CN");
                    FaceLiveManager.getInstance().setFaceConfig(faceLiveConfig);
                }
                // Both the application resources and this activity's resources are updated,
                // because strings are read from both.
                resources.updateConfiguration(configuration,dm);
                getResources().updateConfiguration(configuration, dm);
                // Must follow the configuration update so that the re-resolved ids pick up the new
                // locale's strings.
                FaceSDKResSettings.initializeResId();
                // Calling onPause then onResume stops the preview, resets progress and
                // mIsCompletion, and starts detection again under the new language.
                onPause();
                onResume();
                mIsChangeLanguage = false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addDestroyActivity in onCreate, using the same key.
        IntentUtils.removeDestroyActivity("FaceColorLivenessActivity");
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // Without an intent both flags stay false. onResume then shows the failure tip instead of
        // starting preview.
        if (intent != null) {
            mFrameExtraction = intent.getBooleanExtra("frameExtraction", false);
            mInitSuccess = intent.getBooleanExtra("initSuccess", false);
        }
        // The action list, the number of random actions and the score threshold all come from the
        // shared liveness value model.
        LivenessValueModel model = FaceLiveManager.getInstance().getFaceConfig().getLivenessValueModel();
        mActionLists = model.actionList;
        mRandromCount = model.actionRandomNumber;
        mLiveScoreThreshold = model.livenessScore;

        // These static settings must be in place before preview starts. They are the same values
        // used to compute progress totals through getLivenessTypeList.
        FaceProcessConfig.setActionLists(mActionLists);
        FaceProcessConfig.setRandomCount(mRandromCount);
        FaceProcessConfig.setFrameExtraction(mFrameExtraction);
    }

    @Override
    public void onBackPressed() {
        // The listener is notified after the default back handling, with the last successful
        // action snapshot from setActionInfo. If no action had status 0 yet, the tags carry null
        // and zeros.
        super.onBackPressed();
        if(FaceCallbackManager.getInstance().mLivenessCallback != null){
            LivenessStatus livenessStatus = new LivenessStatus();
            livenessStatus.setEventName("face.detect.pageBack");
            livenessStatus.setEventTime(System.currentTimeMillis());
            // Here the action type is the enum's name string, while the oneActionEnd event in
            // setActionInfo sends a numeric code.
            livenessStatus.addTag("actionType", livenessType);
            livenessStatus.addTag("actionResult", String.valueOf(actionResult));
            livenessStatus.addTag("actionOriginValue", String.valueOf(originValue));
            livenessStatus.addTag("actionCurrentValue", String.valueOf(currentValue));
            livenessStatus.addTag("actionThresholdValue", String.valueOf(thresholdValue));
            livenessStatus.addTag("actionShakeLeftThresholdValue", String.valueOf(shakeLeftThresholdValue));
            livenessStatus.addTag("actionShakeRightThresholdValue", String.valueOf(shakeRightThresholdValue));
            FaceCallbackManager.getInstance().mLivenessCallback.onLivenessStatus(livenessStatus);
        }
    }

    @Override
    public void onEnd(int requestCode, RequestInfo info, String base64str) {
        super.onEnd(requestCode, info, base64str);
        // Code 1 builds the result with the stored image maps and opens the success screen only
        // when a result is returned.
        if (requestCode == 1) {
            LivenessResult livenessResult = setLivenessResult(requestCode, info, mBase64ImageCropMap, mBase64ImageSrcMap, base64str, actionMap);
            if(livenessResult != null){
                startSuccessActivity(mContext,mLiveScore, livenessResult);
            }

        } else if (requestCode == -401) {
            if(!FaceLiveManager.getInstance().getFaceConfig().isShowTimeoutDialog()){
                setDialogLivenessResult(requestCode, info, base64str);
                return;
            }
            if(mViewBg != null){
                mViewBg.setVisibility(View.VISIBLE);
            }
            showMessageDialog();
            if(FaceCallbackManager.getInstance().mLivenessCallback != null){
                LivenessStatus livenessStatus = new LivenessStatus();
                livenessStatus.setEventName("face.result.timeout");
                livenessStatus.setEventTime(System.currentTimeMillis());
                livenessStatus.addTag("actionType", livenessType);
                livenessStatus.addTag("actionResult", String.valueOf(actionResult));
                livenessStatus.addTag("actionOriginValue", String.valueOf(originValue));
                livenessStatus.addTag("actionCurrentValue", String.valueOf(currentValue));
                livenessStatus.addTag("actionThresholdValue", String.valueOf(thresholdValue));
                livenessStatus.addTag("actionShakeLeftThresholdValue", String.valueOf(shakeLeftThresholdValue));
                livenessStatus.addTag("actionShakeRightThresholdValue", String.valueOf(shakeRightThresholdValue));
                FaceCallbackManager.getInstance().mLivenessCallback.onLivenessStatus(livenessStatus);
            }
            setLivenessResult(requestCode, info, null, null, base64str, actionMap);
        } else if (requestCode == -402) {
            LivenessResult livenessResult = setLivenessResult(requestCode, info, null, null, base64str, actionMap);
            if(livenessResult != null){
                startFailureActivity(mContext,0f, true, livenessResult);
            }

        } else if (requestCode == -403) {
            LivenessResult livenessResult = setLivenessResult(requestCode, info, null, null, base64str, actionMap);
            if(livenessResult != null){
                startFailureActivity(mContext, mLiveScore,false, livenessResult);
            }

        } else if (requestCode == -102) {
            setLivenessResult(requestCode, info, null, null, base64str, actionMap);
        }

    }

    /**
     * 加载活体检测动作引导动画
     */
    private void loadAnimSource() {
        // Does nothing when no action type has been set. Eye and all other handled types choose a
        // frame animation, and an unhandled type keeps whatever background mImageAnim already has.
        if (mLivenessType != null) {
            switch (mLivenessType) {
                case Eye:
                    mImageAnim.setBackgroundResource(R.drawable.anim_eye);
                    break;
                case Mouth:
                    mImageAnim.setBackgroundResource(R.drawable.anim_mouth);
                    break;
                case HeadLeft:
                    mImageAnim.setBackgroundResource(R.drawable.anim_left);
                    break;
                case HeadRight:
                    mImageAnim.setBackgroundResource(R.drawable.anim_right);
                    break;
                case HeadUp:
                    mImageAnim.setBackgroundResource(R.drawable.anim_up);
                    break;
                case HeadDown:
                    mImageAnim.setBackgroundResource(R.drawable.anim_down);
                    break;
                case HeadUpDown:
                    mImageAnim.setBackgroundResource(R.drawable.anim_up_down);
                    break;
                case HeadShake:
                    mImageAnim.setBackgroundResource(R.drawable.anim_shake);
                    break;
            }
            // The cast requires that the background set above is a frame animation. The drawable
            // is kept so stopAnim can stop it.
            mAnimationDrawable = (AnimationDrawable) mImageAnim.getBackground();
            mAnimationDrawable.start();
        }
    }

    @Override
    public void onPause() {
        // Unregisters the volume receiver and clears the field, so onResume registers a fresh one.
        if (mVolumeReceiver != null) {
            VolumeUtils.unRegisterVolumeReceiver(this, mVolumeReceiver);
            mVolumeReceiver = null;
        }
        // Progress goes back to 0 of N, where N is the size of the action list built from
        // mActionLists and mRandromCount.
        mFaceDetectRoundView.setQualityEnd(false);
        mFaceDetectRoundView.setProcessCount(0, mFaceConfig.getLivenessTypeList(mActionLists,
                mRandromCount).size());
        super.onPause();
        stopPreview();
        // Reopens onCollectCompletion for the next run after preview restarts.
        mIsCompletion = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e(TAG,"onRestart");
        // Hides the color overlay left from a stopped run and restores the dark title icons.
        if (mFaceAuraColorView.getVisibility() == View.VISIBLE){
            mFaceAuraColorView.setVisibility(View.GONE);
        }
        updateOriIcon();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once the timeout dialog has been shown, resuming does not restart detection.
        if (mHasShownTimeoutDialog){
            return;
        }
        // When initialization failed, only the failure tip is shown. No receiver is registered and
        // preview is not started.
        if (!mInitSuccess && mFaceDetectRoundView != null){
            mFaceDetectRoundView.setTipTopText(getResources().getString(R.string.
                    faceLivenessVerifyFailedText));
            return;
        }
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The null check prevents a second registration when onResume runs twice without onPause.
        if (mVolumeReceiver == null) {
           mVolumeReceiver = VolumeUtils.registerVolumeReceiver(this, this);
        }
        if (mFaceDetectRoundView != null){
            mFaceDetectRoundView.setTipTopText(getResources().getString(R.string.
                    faceLivenessMovetoFrameText));
        }
        // The color overlay starts hidden. setBackgroundColor shows it again when the flash phase
        // begins.
        if (mFaceAuraColorView.getVisibility() == View.VISIBLE){
            mFaceAuraColorView.setVisibility(View.GONE);
        }
        startPreview(mSurfaceHolder); // 开始预览
    }

    @Override
    public void onStop() {
        super.onStop();
        // Frees the overlay's resources when the screen is no longer visible. It is set up again
        // only through setBackgroundColor.
        mFaceAuraColorView.release();
    }

    /**
     * 采集状态回调，刷新提示，采集完成时保存图片数据
     */
    @Override
    public void onCollectCompletion(FaceStatusNewEnum faceStatusNewEnum, String message,
                                    HashMap<String, ImageInfo> base64ImageCropMap,
                                    HashMap<String, ImageInfo> base64ImageSrcMap, int currentLiveCount) {
        // After a terminal status, further callbacks are dropped until onPause resets the flag.
        if (mIsCompletion) {
            return;
        }
        // The sound state is pushed to the engine on every callback, so English mode stays muted
        // even if mIsEnableSound is true.
        if(FaceLiveManager.getInstance().getFaceConfig().isLivenessLanguage().equals("EN")){
            LH.setSoundEnable(false);
        }else {
            LH.setSoundEnable(mIsEnableSound);
        }
        dispatchLivenessEvent(faceStatusNewEnum);
        onRefreshView(faceStatusNewEnum, message, currentLiveCount);
        // Only OK keeps the image maps. AuraColorError ends the run without images.
        if (faceStatusNewEnum == FaceStatusNewEnum.OK) {
            mIsCompletion = true;
            mBase64ImageCropMap = base64ImageCropMap;
            mBase64ImageSrcMap = base64ImageSrcMap;
        }else if ( faceStatusNewEnum == FaceStatusNewEnum.AuraColorError){
            mIsCompletion = true;
        }
    }

    /**
     * 检测过程中刷新动作提示
     *
     * @param status
     * @param message
     */
    private void onRefreshView(FaceStatusNewEnum status, String message, int mCurrentLiveCount) {
        // Java matches cases by value, not by their order, so the default branch placed before
        // AuraStart runs only for statuses that match no case.
        switch (status) {
            case FaceLivenessActionTypeLiveEye:
            case FaceLivenessActionTypeLiveMouth:
            case FaceLivenessActionTypeLivePitchUp:
            case FaceLivenessActionTypeLivePitchDown:
            case FaceLivenessActionTypeLiveYawLeft:
            case FaceLivenessActionTypeLiveYawRight:
            case FaceLivenessActionTypeLiveYaw:
            case FaceLivenessActionTypeLivePitch:
                // During an action prompt the guide is marked as past the quality stage, and
                // progress shows the count of completed actions over the total.
                mFaceDetectRoundView.setQualityEnd(true);
                mFaceDetectRoundView.setTipTopText(message);
                mFaceDetectRoundView.setTipSecondText("");
                mFaceDetectRoundView.setProcessCount(mCurrentLiveCount, mFaceConfig.
                        getLivenessTypeList(mActionLists, mRandromCount).size());
                break;
            case DetectRemindCodePitchOutofUpRange:
            case DetectRemindCodePitchOutofDownRange:
            case DetectRemindCodeYawOutofLeftRange:
            case DetectRemindCodeYawOutofRightRange:
                // For pose out-of-range statuses the top line asks for a straight face and the
                // second line carries the specific message, on the overlay as well when it is
                // visible.
                mFaceDetectRoundView.setTipTopText(getResources().getString(R.string.
                        faceLivenessKeepFacePositiveText));
                mFaceDetectRoundView.setTipSecondText(message);
                mFaceDetectRoundView.setProcessCount(mCurrentLiveCount, mFaceConfig.
                        getLivenessTypeList(mActionLists, mRandromCount).size());
                if (mFaceAuraColorView.getVisibility() == View.VISIBLE){
                    mFaceAuraColorView.setTipTopText(getResources().getString(R.string.
                            faceLivenessFacialFaceCorrectionText));
                    mFaceAuraColorView.setTipSecondText(message);
                }
                break;
            case FaceLivenessActionCodeTimeout:
                mFaceDetectRoundView.setProcessCount(mCurrentLiveCount, mFaceConfig.
                        getLivenessTypeList(mActionLists, mRandromCount).size());
                // An action timeout shows the guide animation. Its total duration is the sum of
                // frame durations; for example, 4 frames of 150 ms give 600. That total is given
                // to TimeManager. This relies on loadAnimSource having set mAnimationDrawable,
                // which needs mLivenessType.
                mFaceDetectRoundView.setIsShowShade(false);
                if (mRelativeAddImageView.getVisibility() == View.INVISIBLE) {
                    mRelativeAddImageView.setVisibility(View.VISIBLE);
                }
                loadAnimSource();
                int time = 0;
                for (int i = 0; i < mAnimationDrawable.getNumberOfFrames(); i++) {
                    time += mAnimationDrawable.getDuration(i);
                }
                TimeManager.getInstance().setActiveAnimTime(time); // 设置引导动画总播放时长
                break;
            case DetectRemindCodeBeyondPreviewFrame:
            case DetectRemindCodeNoFaceDetected:
                mFaceDetectRoundView.setTipTopText(message);
                mFaceDetectRoundView.setTipSecondText("");
                mFaceDetectRoundView.setQualityEnd(false);
                // With no face or the face outside the frame, progress falls back to 0 of 1 and
                // any guide animation is stopped.
                mFaceDetectRoundView.setProcessCount(0, 1);
                if (mFaceAuraColorView.getVisibility() == View.VISIBLE){
                    mFaceAuraColorView.setTipTopText(message);
                    mFaceAuraColorView.setTipSecondText("");
                }
                stopAnim();
                break;
            case OK:
            case DetectRemindCodeTooClose:
            case DetectRemindCodeTooFar:
            case FaceLivenessActionComplete:
                mFaceDetectRoundView.setTipTopText(message);
                mFaceDetectRoundView.setTipSecondText("");
                // Too close and too far also reset the quality stage. OK and action complete keep
                // it.
                if (status == FaceStatusNewEnum.DetectRemindCodeTooClose || status ==
                        FaceStatusNewEnum.DetectRemindCodeTooFar) {
                    mFaceDetectRoundView.setQualityEnd(false);
                }
                // Only action complete advances the progress count in this group.
                if (status == FaceStatusNewEnum.FaceLivenessActionComplete) {
                    mFaceDetectRoundView.setProcessCount(mCurrentLiveCount, mFaceConfig.
                            getLivenessTypeList(mActionLists, mRandromCount).size());
                }
                if (mFaceAuraColorView.getVisibility() == View.VISIBLE){
                    mFaceAuraColorView.setTipTopText(message);
                    mFaceAuraColorView.setTipSecondText("");
                }

                stopAnim();
                break;
            case DetectRemindCodeFaceMoreThanOne:
                // More than one face gets a fixed text. Progress and the overlay are left as they
                // are.
                mFaceDetectRoundView.setTipTopText(getResources().getString(R.string.
                        faceLivenessMoreThanOneText));
                mFaceDetectRoundView.setTipSecondText("");
                break;
            default:
                mFaceDetectRoundView.setTipTopText(getResources().getString(R.string.
                            faceLivenessKeepFacePositiveText));
                mFaceDetectRoundView.setTipSecondText(message);
                mFaceDetectRoundView.setProcessCount(mCurrentLiveCount, mFaceConfig.
                        getLivenessTypeList(mActionLists, mRandromCount).size());
                if (mFaceAuraColorView.getVisibility() == View.VISIBLE){
                    mFaceAuraColorView.setTipTopText(getResources().getString(R.string.
                            faceLivenessFacialFaceCorrectionText));
                    mFaceAuraColorView.setTipSecondText(message);
                }
                break;
            case AuraStart: // 开始炫彩
                // The color-flash phase resets progress to 0 of 1 and shows its start message on
                // the guide.
                mFaceDetectRoundView.setQualityEnd(false);
                mFaceDetectRoundView.setProcessCount(0, 1);
                mFaceDetectRoundView.setTipTopText(message);
                mFaceDetectRoundView.setTipSecondText("");
                break;
            case AuraColorChange:
                // The guide text is blanked with a space while the overlay shows the color
                // message.
                mFaceDetectRoundView.setTipTopText(" ");
                if (mFaceAuraColorView.getVisibility() == View.VISIBLE){
                    mFaceAuraColorView.setTipTopText(message);
                    mFaceAuraColorView.setTipSecondText("");
                }
                break;
            case AuraColorError:
                // No view change here. onCollectCompletion ends the run for this status.
                break;
        }
        lastLivenessStatus = status;
    }

    @Override
    public void setFaceInfo(FaceExtInfo faceExtInfo) {

    }

    @Override
    public void setActionInfo(ActionLiveInfo info) {
        // Without a listener, nothing is recorded: neither the snapshot fields nor actionMap are
        // updated.
        if(FaceCallbackManager.getInstance().mLivenessCallback == null){
            return;
        }
        int typeCode = 0;
        // Maps the action's name to a numeric code. Eye and any name not listed keep 0.
        switch (info.getLivenessType().toString()) {
            case "Mouth":
                typeCode = 1;
                break;
            case "HeadLeft":
                typeCode = 2;
                break;
            case "HeadRight":
                typeCode = 3;
                break;
            case "HeadUp":
                typeCode = 4;
                break;
            case "HeadDown":
                typeCode = 5;
                break;
            case "HeadShake":
                typeCode = 6;
                break;
            case "HeadUpDown":
                typeCode = 7;
                break;
        }
        // Status 0 only updates the snapshot used by later page-back and timeout events. Any other
        // status sends an immediate face.detect.oneActionEnd event with the numeric code.
        if (info.getStatus() == 0) {
            livenessType = info.getLivenessType().toString();
            actionResult = info.getStatus();
            originValue = info.getOriginValue();
            currentValue = info.getCurrentValue();
            thresholdValue = info.getThresholdValue();
            shakeLeftThresholdValue = info.getShakeLeftThresholdValue();
            shakeRightThresholdValue = info.getShakeRightThresholdValue();
        } else {
            LivenessStatus livenessStatus = new LivenessStatus();
            livenessStatus.setEventName("face.detect.oneActionEnd");
            livenessStatus.setEventTime(System.currentTimeMillis());
            livenessStatus.addTag("actionType", String.valueOf(typeCode));
            livenessStatus.addTag("actionResult", String.valueOf(info.getStatus()));
            livenessStatus.addTag("actionOriginValue", String.valueOf(info.getOriginValue()));
            livenessStatus.addTag("actionCurrentValue", String.valueOf(info.getCurrentValue()));
            livenessStatus.addTag("actionThresholdValue", String.valueOf(info.getThresholdValue()));
            livenessStatus.addTag("actionShakeLeftThresholdValue", String.valueOf(info.getShakeLeftThresholdValue()));
            livenessStatus.addTag("actionShakeRightThresholdValue", String.valueOf(info.getShakeRightThresholdValue()));
            FaceCallbackManager.getInstance().mLivenessCallback.onLivenessStatus(livenessStatus);
        }
        // Recorded for every status, so the map holds the latest status of each action type.
        actionMap.put(String.valueOf(info.getLivenessType()), info.getStatus());
    }

    @Override
    public void setBackgroundColor(int status, int color) {
        // Colors 0 to 6 map to the aura palette. Any other value leaves -1, which is passed as the
        // background only in cases 0 to 7.
        int colorResult = -1;
        if (color == 0){
            colorResult = getResources().getColor(R.color.aura_default);
        }else if (color == 1){
            colorResult = getResources().getColor(R.color.aura_red);
        }else if (color == 2){
            colorResult = getResources().getColor(R.color.aura_green);
        }else if (color == 3){
            colorResult = getResources().getColor(R.color.aura_blue);
        }else if (color == 4){
            colorResult = getResources().getColor(R.color.aura_yellow);
        }else if (color == 5){
            colorResult = getResources().getColor(R.color.aura_fuchsia);
        }else if (color == 6){
            colorResult = getResources().getColor(R.color.aura_aqua);
        }
        // The status chooses the icon set, the visibility and the start color, while the color
        // argument chooses the background. For example, status 3 with color 2 starts with blue
        // over a green background. Statuses 1 to 6 switch to the white icons.
        switch (status){
            case 0:
                updateOriIcon();
                mFaceAuraColorView.setVisibility(View.VISIBLE);
                mFaceAuraColorView.start(true,getResources().getColor(R.color.aura_default));
                mFaceAuraColorView.setColorBg(colorResult);
                break;
            case 1: // red
                updateAuraIcon();
                mFaceAuraColorView.setVisibility(View.VISIBLE);
                mFaceAuraColorView.start(true,getResources().getColor(R.color.aura_red));
                mFaceAuraColorView.setColorBg(colorResult);
                break;
            case 2: // green
                updateAuraIcon();
                mFaceAuraColorView.setVisibility(View.VISIBLE);
                mFaceAuraColorView.start(true,getResources().getColor(R.color.aura_green));
                mFaceAuraColorView.setColorBg(colorResult);
                break;
            case 3: // blue
                updateAuraIcon();
                mFaceAuraColorView.setVisibility(View.VISIBLE);
                mFaceAuraColorView.start(true,getResources().getColor(R.color.aura_blue));
                mFaceAuraColorView.setColorBg(colorResult);
                break;
            case 4: // yellow
                updateAuraIcon();
                mFaceAuraColorView.setVisibility(View.VISIBLE);
                mFaceAuraColorView.start(true,getResources().getColor(R.color.aura_yellow));
                mFaceAuraColorView.setColorBg(colorResult);
                break;
            case 5: // purple
                updateAuraIcon();
                mFaceAuraColorView.setVisibility(View.VISIBLE);
                mFaceAuraColorView.start(true,getResources().getColor(R.color.aura_fuchsia));
                mFaceAuraColorView.setColorBg(colorResult);
                break;
            case 6: // bluish
                updateAuraIcon();
                mFaceAuraColorView.setVisibility(View.VISIBLE);
                mFaceAuraColorView.start(true,getResources().getColor(R.color.aura_aqua));
                mFaceAuraColorView.setColorBg(colorResult);
                break;
            case 7:
                updateOriIcon();
                mFaceAuraColorView.setVisibility(View.VISIBLE);
                // Status 7 keeps the overlay visible with the original icons, calling start with
                // false and color 0.
                mFaceAuraColorView.start(false,0);
                mFaceAuraColorView.setColorBg(colorResult);
                break;
            case -1:
                updateOriIcon();
                // Status -1 and any unlisted status hide the overlay and restore the original
                // icons.
                mFaceAuraColorView.setVisibility(View.GONE);
                break;
            default:
                updateOriIcon();
                mFaceAuraColorView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * White icons for the colored overlay. In English mode the sound icon always shows the muted
     * form.
     */
    private void updateAuraIcon() {
        if(!FaceLiveManager.getInstance().getFaceConfig().isLivenessLanguage().equals("EN")) {
            mSoundView.setImageResource(mIsEnableSound ?
                    R.mipmap.icon_titlebar_voice2_white : R.mipmap.icon_titlebar_voice_close_white);
        }else {
            mSoundView.setImageResource(R.mipmap.icon_titlebar_voice_close_white);
        }
        mCloseView.setImageResource(R.mipmap.icon_titlebar_close_white);
        mFaceAuraColorView.updateTextColor(true);
    }

    /**
     * Dark icons for the normal background, following the same English-mode muting rule as
     * updateAuraIcon.
     */
    private void updateOriIcon() {
        if(!FaceLiveManager.getInstance().getFaceConfig().isLivenessLanguage().equals("EN")) {
            mSoundView.setImageResource(mIsEnableSound ?
                    R.mipmap.icon_titlebar_voice2 : R.mipmap.icon_titlebar_voice_close);
        }else {
            mSoundView.setImageResource(R.mipmap.icon_titlebar_voice_close);
        }
        mCloseView.setImageResource(R.mipmap.icon_titlebar_close);
        mFaceAuraColorView.updateTextColor(false);
    }

    @Override
    public void setTimeDistance(long time) {
        // Both terms are divided by 1000 before subtracting, and the result is a long, so the
        // division is integer. For example, 15000 and 4300 give 15 − 4 = 11, shown as 11s. A
        // result of 0 or less leaves the previous text.
        long timeDistance = mFaceConfig.getTimeDetectModule() / 1000 - time / 1000;
        Log.e(TAG,"time distance = " + timeDistance);
        if (timeDistance > 0){
            // mTextTime is created in the posted runnable of addImageView, so it must not be used
            // before the round view's first layout.
            mTextTime.setText(timeDistance + "s");
        }

    }

    @Override
    public void viewReset() {
        // Resets the guide to its initial state: quality stage off and progress 0 of 1.
        mFaceDetectRoundView.setQualityEnd(false);
        mFaceDetectRoundView.setProcessCount(0, 1);
    }

    @Override
    public void setQualityInfo(String testType, float value, float value2) {
        // Forwards one quality failure (its type, current value and threshold) as a
        // face.detect.qualityError event when a listener is set.
        if(FaceCallbackManager.getInstance().mLivenessCallback != null){
            LivenessStatus livenessStatus = new LivenessStatus();
            livenessStatus.setEventName("face.detect.qualityError");
            livenessStatus.setEventTime(System.currentTimeMillis());
            livenessStatus.setQualityRemind(testType);
            livenessStatus.setCurrentValue(value);
            livenessStatus.setThresholdValue(value2);
            FaceCallbackManager.getInstance().mLivenessCallback.onLivenessStatus(livenessStatus);
        }
    }

    /**
     * 音频设置消息回调
     */
    @Override
    public void volumeChanged() {
        try {
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (am != null) {
                // English mode keeps the engine muted and leaves the icon and flag unchanged.
                if(FaceLiveManager.getInstance().getFaceConfig().isLivenessLanguage().equals("EN")){
                    LH.setSoundEnable(false);
                }else {
                    int vol = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                    // Any volume above 0 turns sound on here, without checking the config's
                    // isSound as onCreate does.
                    mIsEnableSound = vol > 0 ? true : false;
                    mSoundView.setImageResource(mIsEnableSound ? R.mipmap.icon_titlebar_voice2 : R.mipmap.icon_titlebar_voice_close);
                    LH.setSoundEnable(mIsEnableSound);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加动作引导动画视图和计时视图
     */
    private void addImageView() {
        // Posted because the margins depend on the round view's measured height and radius.
        mFaceDetectRoundView.post(new Runnable() {
            @Override
            public void run() {
                mImageAnim = new ImageView(FaceColorLivenessActivity.this);
                RelativeLayout.LayoutParams layoutParamsImage = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // 设置提示图片大小
                layoutParamsImage.height = DensityUtils.dip2px(mContext, 110 );
                layoutParamsImage.width = DensityUtils.dip2px(mContext, 87);
                // getHeight is an int, so the halving is integer before it becomes a float.
                float radius = mFaceDetectRoundView.getHeight() / 2;
                // The top margin is 90% of the half height, plus getRound, plus 70 dp. For a
                // height of 1000 that is 450 + getRound + 70 dp in pixels, which places the
                // animation below the circle.
                layoutParamsImage.setMargins(0, (int) (radius - radius * 0.1f)
                        + (int) mFaceDetectRoundView.getRound()+DensityUtils.dip2px(FaceColorLivenessActivity.this,
                        70),0,0);
                // 设置居中
                layoutParamsImage.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mImageAnim.setLayoutParams(layoutParamsImage);
                // 拉伸
                mImageAnim.setScaleType(ImageView.ScaleType.FIT_XY);
                mRelativeAddImageView.addView(mImageAnim);

                mImageFrame = new ImageView(mContext);
                mImageTime = new ImageView(mContext);
                mTextTime = new TextView(mContext);
                // ViewUtils builds the countdown icon and text inside the second container,
                // positioned against the round view.
                ViewUtils.addTimeView(mContext,mRelativeAddImageView2,mImageTime,
                        mTextTime,mFaceDetectRoundView);


            }
        });
    }

    @Override
    public void animStop() {
        stopAnim();
    }

    @Override
    public void setCurrentLiveType(LivenessTypeEnum liveType) {
        // Stored for loadAnimSource, which chooses the guide animation from it on an action
        // timeout.
        mLivenessType = liveType;
    }

    @Override
    public void setLiveScore(float liveScore) {
        mLiveScore = liveScore;
    }

    private void setImageView1(List<Map.Entry<String, ImageInfo>> list) {
        // Clears earlier thumbnails, then adds one 300 × 300 pixel image per entry in list order.
        mImageLayout.removeAllViews();
        for (Map.Entry<String, ImageInfo> stringImageInfoEntry : list) {
            ImageInfo imageInfo = stringImageInfoEntry.getValue();
            Bitmap cropBitmap = base64ToBitmap(imageInfo.getBase64());
            ImageView imageView = new ImageView(this);
            imageView.setImageBitmap(cropBitmap);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(300,
                    300);
            mImageLayout.addView(imageView, layoutParams);
        }
    }

    private void setImageView2(List<Map.Entry<String, ImageInfo>> srcList) {
        // 原图显示区
        mImageLayout2.removeAllViews();
        for (Map.Entry<String, ImageInfo> stringImageInfoEntry : srcList) {
            ImageInfo imageInfo = stringImageInfoEntry.getValue();
            Bitmap cropBitmap = base64ToBitmap(imageInfo.getBase64());
            ImageView imageView = new ImageView(this);
            imageView.setImageBitmap(cropBitmap);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    300, 300);
            mImageLayout2.addView(imageView, layoutParams);
        }
    }

    private void saveAllImage(HashMap<String, ImageInfo> cropMap,
                              HashMap<String, ImageInfo> srcMap) {
        /** 缩略图显示区 **/
        if (cropMap != null && cropMap.size() > 0) {
            // 裁切图，按键名中的分值从高到低排序
            List<Map.Entry<String, ImageInfo>> list = new ArrayList<>(cropMap.entrySet());
            // Sorts entries by descending score, taken from the third underscore-separated part of
            // each key. For example, a_b_0.95 comes before a_b_0.80. Every key must have at least
            // three parts and a third part that parses as a float.
            Collections.sort(list, new Comparator<Map.Entry<String, ImageInfo>>() {

                @Override
                public int compare(Map.Entry<String, ImageInfo> o1, Map.Entry<String, ImageInfo> o2) {
                    String key1 = o1.getKey();
                    String[] parts1 = key1.split("_");
                    String scoreText1 = parts1[2];
                    String key2 = o2.getKey();
                    String[] parts2 = key2.split("_");
                    String scoreText2 = parts2[2];
                    float score2 = Float.valueOf(scoreText2);
                    float score1 = Float.valueOf(scoreText1);
                    // The arguments are reversed (score2 against score1) to give descending order.
                    return Float.valueOf(score2).compareTo(score1);
                }
            });
            setImageView1(list);
        }
        // 原图显示区
        if (srcMap != null && srcMap.size() > 0) {
            // 原图，按键名中的分值从高到低排序
            List<Map.Entry<String, ImageInfo>> list = new ArrayList<>(srcMap.entrySet());
            // Same descending score order as the crop images, using the same key format.
            Collections.sort(list, new Comparator<Map.Entry<String, ImageInfo>>() {

                @Override
                public int compare(Map.Entry<String, ImageInfo> o1, Map.Entry<String, ImageInfo> o2) {
                    String key1 = o1.getKey();
                    String[] parts1 = key1.split("_");
                    String scoreText1 = parts1[2];
                    String key2 = o2.getKey();
                    String[] parts2 = key2.split("_");
                    String scoreText2 = parts2[2];
                    float score2 = Float.valueOf(scoreText2);
                    float score1 = Float.valueOf(scoreText1);
                    return Float.valueOf(score2).compareTo(score1);
                }
            });
            setImageView2(list);
        }
    }

    private void stopAnim() {
        // Hides the shade, stops and drops any running guide animation, and hides its container.
        // It is safe to call when no animation is running.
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
     * Decodes base64 text into image bytes, then into a bitmap. BitmapFactory returns null when
     * the bytes are not a decodable image.
     */
    private static Bitmap base64ToBitmap(String base64Data) {
        // 2: 不换行
        byte[] bytes = Base64Utils.decode(base64Data, 2);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
