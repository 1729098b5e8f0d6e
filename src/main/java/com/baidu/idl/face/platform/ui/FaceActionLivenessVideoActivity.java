/*
 * Runs a timed action-liveness check with video recording: it shows a camera preview in a
 * TextureView sized to sit under the round face frame, turns the pipeline's callbacks
 * (onCollectCompletion, setActionInfo, setTimeDistance, setLiveScore, onEnd) into prompts,
 * progress, a demo animation and a countdown, and forwards events to any registered
 * FaceCallbackManager listener. onCreate reads the action configuration through getIntentData
 * before building views. onResume starts the preview and onPause stops it and clears the progress,
 * so the pair also serves as a restart after a language switch. Images captured at the OK status
 * are kept until onEnd hands them to the success or failure screen.
 */
package com.baidu.idl.face.platform.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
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
import com.baidu.idl.face.platform.ui.widget.FaceDetectRoundView;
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

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Receives volume-change notices through VolumeUtils.VolumeCallback so the sound icon and speech
 * flag follow the device volume while the screen is shown.
 */
public class FaceActionLivenessVideoActivity extends BaseRecordActivity implements VolumeUtils.VolumeCallback {

    private static final String TAG = FaceActionLivenessVideoActivity.class.getName();

    private Context mContext;

    protected View mRootView;
    protected ImageView mCloseView;
    protected ImageView mSoundView;
    protected ImageView mSuccessView;
    protected LinearLayout mImageLayout;
    protected LinearLayout mImageLayout2;
    protected TextView mTipsTopView;
    protected TextView mTextTime;
    protected ImageView mImageTime;
    protected BroadcastReceiver mVolumeReceiver;
    protected FrameLayout mFrameLayout;
    protected FaceConfig mFaceConfig;
    protected FaceDetectRoundView mFaceDetectRoundView;
    protected int mDisplayWidth = 0;
    protected int mDisplayHeight = 0;
    /**
     * Volatile because it is toggled from click and volume callbacks and read inside runnables
     * posted to the UI thread.
     */
    protected volatile boolean mIsEnableSound = true;
    /**
     * Set once an OK status arrives and reset only in onPause; while true, onCollectCompletion
     * drops every later status so the finished state is not overwritten.
     */
    protected boolean mIsCompletion = false;
    /**
     * Both image maps stay null until an OK status stores the maps passed to onCollectCompletion;
     * onEnd then hands them to setLivenessResult.
     */
    private HashMap<String, ImageInfo> mBase64ImageCropMap;
    private HashMap<String, ImageInfo> mBase64ImageSrcMap;

    private RelativeLayout mRelativeAddImageView;
    private RelativeLayout mRelativeAddImageView2;
    private TextureView mTextureView;
    private AnimationDrawable mAnimationDrawable;
    private ImageView mImageAnim;
    private ImageView mImageFrame;

    private LivenessTypeEnum mLivenessType = null;
    /**
     * Status shown by the previous onRefreshView call, used to tell when an action prompt follows
     * a non-action status.
     */
    private FaceStatusNewEnum lastLivenessStatus;

    /**
     * Action list and random count come from the liveness config and are passed to
     * getLivenessTypeList each time the total step count is needed.
     */
    private List<LivenessTypeEnum> mActionLists;
    private int mRandromCount;

    private TextView textName;
    private TextView textIdcardNum;
    private ImageView butLanguage;

    /**
     * Last reported status per action name; a repeated action overwrites its earlier entry, and
     * onEnd passes the map into the final result.
     */
    private HashMap<String, Integer> actionMap = new HashMap<>();

    private float mLiveScore;
    /**
     * These fields keep the most recent action whose status was 0, so the page-back and timeout
     * events can report it; before any such action they hold null and zeros.
     */
    private String livenessType;
    private int actionResult;
    private float originValue;
    private float currentValue;
    private float thresholdValue;
    private float shakeLeftThresholdValue;
    private float shakeRightThresholdValue;
    private float mLiveScoreThreshold;
    /**
     * Read from the launching intent, defaulting to false; when false onResume shows a failure
     * prompt and never starts the preview.
     */
    private boolean mInitSuccess;

    /**
     * Must run before any call to getLivenessTypeList, since that call needs mActionLists and
     * mRandromCount, which is why onCreate calls it before views are built.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mInitSuccess = intent.getBooleanExtra("initSuccess", false);
        }
        LivenessValueModel livenessValueModel =
                FaceLiveManager.getInstance().getFaceConfig().getLivenessValueModel();
        mActionLists = livenessValueModel.actionList;
        mRandromCount = livenessValueModel.actionRandomNumber;
        mLiveScoreThreshold = livenessValueModel.livenessScore;
        // Copies the same action settings into FaceProcessConfig so the processing side uses the
        // values this screen uses to count progress steps.
        FaceProcessConfig.setActionLists(mActionLists);
        FaceProcessConfig.setRandomCount(mRandromCount);
        FaceProcessConfig.setFrameExtraction(false);
    }

    /**
     * Chooses the frame animation that demonstrates the current action; with no current type
     * nothing is loaded and mAnimationDrawable keeps its previous value.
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
                default:
                    break;
            }
            // The background set just above is a frame animation resource, so the cast is what
            // lets the frames be started and later stopped by stopAnim.
            mAnimationDrawable = (AnimationDrawable) mImageAnim.getBackground();
            mAnimationDrawable.start();
        }
    }

    /**
     * Maps one detection status to the prompt texts, the progress arc and the demo animation, then
     * records the status for the next call.
     */
    private void onRefreshView(FaceStatusNewEnum faceStatusNewEnum, String message, int count) {
        switch (faceStatusNewEnum) {
            case OK:
            case FaceLivenessActionComplete:
            case DetectRemindCodeTooClose:
            case DetectRemindCodeTooFar:
                mFaceDetectRoundView.setTipTopText(message);
                mFaceDetectRoundView.setTipSecondText("");
                // Distance warnings also clear the quality-passed state of the round view, while
                // OK and action-complete keep it.
                if (faceStatusNewEnum == FaceStatusNewEnum.DetectRemindCodeTooClose
                        || faceStatusNewEnum == FaceStatusNewEnum.DetectRemindCodeTooFar) {
                    mFaceDetectRoundView.setQualityEnd(false);
                }
                if (faceStatusNewEnum == FaceStatusNewEnum.FaceLivenessActionComplete) {
                    // Progress is the completed count over the configured step total; for example
                    // count 2 with three configured actions draws two of three segments.
                    mFaceDetectRoundView.setProcessCount(count,
                            mFaceConfig.getLivenessTypeList(
                                    mActionLists, mRandromCount).size());
                }
                stopAnim();
                break;
            // A timed-out action shows its demo animation over the frame and makes the animation
            // container visible again if stopAnim had hidden it.
            case FaceLivenessActionCodeTimeout:
                mFaceDetectRoundView.setProcessCount(count,
                        mFaceConfig.getLivenessTypeList(mActionLists, mRandromCount).size());
                mFaceDetectRoundView.setIsShowShade(false);
                if (mRelativeAddImageView.getVisibility() == View.INVISIBLE) {
                    mRelativeAddImageView.setVisibility(View.VISIBLE);
                }
                loadAnimSource();
                int duration = 0;
                // Adds up every frame duration to get one full play of the animation; eight frames
                // of 100 ms each give 800, which is passed to TimeManager.
                for (int i = 0; i < mAnimationDrawable.getNumberOfFrames(); i++) {
                    duration += mAnimationDrawable.getDuration(i);
                }
                TimeManager.getInstance().setActiveAnimTime(duration);
                break;
            // Losing the face resets progress to 0 of 1 and clears the quality state, so the ring
            // starts over when the face returns.
            case DetectRemindCodeBeyondPreviewFrame:
            case DetectRemindCodeNoFaceDetected:
                mFaceDetectRoundView.setTipTopText(message);
                mFaceDetectRoundView.setTipSecondText("");
                mFaceDetectRoundView.setQualityEnd(false);
                mFaceDetectRoundView.setProcessCount(0, 1);
                stopAnim();
                break;
            case DetectRemindCodePitchOutofUpRange:
            case DetectRemindCodePitchOutofDownRange:
            case DetectRemindCodeYawOutofLeftRange:
            case DetectRemindCodeYawOutofRightRange:
                // 请保持正脸
                mFaceDetectRoundView.setTipTopText(getResources()
                        .getString(R.string.faceLivenessKeepFacePositiveText));
                mFaceDetectRoundView.setTipSecondText(message);
                mFaceDetectRoundView.setProcessCount(count,
                        mFaceConfig.getLivenessTypeList(
                                mActionLists, mRandromCount).size());
                break;
            case DetectRemindCodeFaceMoreThanOne:
                mFaceDetectRoundView.setTipTopText(
                        getResources().getString(R.string.faceLivenessMoreThanOneText));
                mFaceDetectRoundView.setTipSecondText("");
                break;
            case FaceLivenessActionTypeLiveEye:
            case FaceLivenessActionTypeLiveMouth:
            case FaceLivenessActionTypeLivePitchUp:
            case FaceLivenessActionTypeLivePitchDown:
            case FaceLivenessActionTypeLiveYawLeft:
            case FaceLivenessActionTypeLiveYawRight:
            case FaceLivenessActionTypeLiveYaw:
            case FaceLivenessActionTypeLivePitch:
                // Quality is marked as passed only on the switch from a non-action status into an
                // action prompt, so consecutive action prompts don't set it again.
                if (!lastLivenessStatus.toString().startsWith("FaceLivenessAction")) {
                    mFaceDetectRoundView.setQualityEnd(true);
                }
                mFaceDetectRoundView.setTipTopText(message);
                mFaceDetectRoundView.setTipSecondText("");
                mFaceDetectRoundView.setProcessCount(count,
                        mFaceConfig.getLivenessTypeList(
                                mActionLists, mRandromCount).size());
                break;
            default:
                // 请保持正脸
                mFaceDetectRoundView.setTipTopText(getResources()
                        .getString(R.string.faceLivenessKeepFacePositiveText));
                mFaceDetectRoundView.setTipSecondText(message);
                mFaceDetectRoundView.setProcessCount(count,
                        mFaceConfig.getLivenessTypeList(
                                mActionLists, mRandromCount).size());
                break;
        }
        // Stored after the switch so the action cases above compare against the status before this
        // one.
        lastLivenessStatus = faceStatusNewEnum;
    }

    /**
     * Hides the shade and the demo animation; the drawable is dropped so the next timeout loads a
     * fresh one.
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
     * Leaving the screen reports a page-back event carrying the last stored action values, but
     * only when a listener is registered.
     */
    @Override
    public void onBackPressed() {
        // The base back handling runs first, so the event is sent while the activity is already
        // finishing.
        super.onBackPressed();
        if (FaceCallbackManager.getInstance().mLivenessCallback != null) {
            LivenessStatus livenessStatus = new LivenessStatus();
            livenessStatus.setEventName(
                    "face.detect.pageBack");
            livenessStatus.setEventTime(System.currentTimeMillis());
            livenessStatus.addTag(
                    "actionType", livenessType);
            livenessStatus.addTag(
                    "actionResult",
                    String.valueOf(actionResult));
            livenessStatus.addTag(
                    "actionOriginValue", String.valueOf(originValue));
            livenessStatus.addTag(
                    "actionCurrentValue",
                    String.valueOf(currentValue));
            livenessStatus.addTag(
                    "actionThresholdValue",
                    String.valueOf(thresholdValue));
            livenessStatus.addTag(
                    "actionShakeLeftThresholdValue",
                    String.valueOf(shakeLeftThresholdValue));
            livenessStatus.addTag(
                    "actionShakeRightThresholdValue",
                    String.valueOf(shakeRightThresholdValue));
            FaceCallbackManager.getInstance().mLivenessCallback.onLivenessStatus(livenessStatus);
        }
    }

    /**
     * Builds the screen, reads the configuration, decides the starting sound state and queues view
     * placement until layout has measured the round view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.changeTheme(this);
        setScreenBright();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_face_action_v3100);
        mContext = this;
        IntentUtils.addDestroyActivity(this, "FaceActionLivenessVideoActivity");
        getIntentData();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mDisplayWidth = displayMetrics.widthPixels;
        mDisplayHeight = displayMetrics.heightPixels;
        FaceSDKResSettings.initializeResId();
        mFaceConfig = FaceSDKManager.getInstance().getFaceConfig();

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // English mode always starts muted; otherwise sound is on only when the music stream
        // volume is above zero and the config allows sound.
        if (FaceLiveManager.getInstance().getFaceConfig().isLivenessLanguage().equals("EN")) {
            mIsEnableSound = false;
        } else {
            mIsEnableSound = vol > 0 ? FaceLiveManager.getInstance().getFaceConfig().isSound() : false;
        }
        mRootView = findViewById(R.id.liveness_root_layout);
        mFaceDetectRoundView = mRootView.findViewById(R.id.liveness_face_round);
        mFaceDetectRoundView.setIsActiveLive(true);
        mFrameLayout = mRootView.findViewById(R.id.liveness_surface_layout);
        mTextureView = new TextureView(this);
        // Posted so getCircleCenterY is read after the round view has been laid out.
        mFaceDetectRoundView.post(new Runnable() {
            @Override
            public void run() {
                float scaleValue = 0.9f;
                // The preview is 67.5 percent of screen width with a 4:3 portrait ratio; a 1080 px
                // wide screen gives 729 by 972, and the top margin is the circle center minus 486
                // so the preview is centered on the circle.
                float measuredWidth = mDisplayWidth * 0.75f * scaleValue;
                int measuredHeight = (int) (measuredWidth * 640.0f / 480.0f);
                ViewGroup.LayoutParams params =
                        new FrameLayout.LayoutParams((int) measuredWidth, measuredHeight,
                                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                ((FrameLayout.LayoutParams) params).setMargins(0,
                        (int) (mFaceDetectRoundView.getCircleCenterY() - measuredHeight / 2), 0, 0);
                mTextureView.setLayoutParams(params);
                mFrameLayout.addView(mTextureView);
            }
        });
        // The close button goes through onBackPressed so closing sends the same page-back event as
        // the system back key.
        mRootView.findViewById(R.id.liveness_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mCloseView = (ImageView) mRootView.findViewById(R.id.liveness_close);
        mSoundView = (ImageView) mRootView.findViewById(R.id.liveness_sound);
        // The sound icon always mirrors mIsEnableSound, here and in every later toggle.
        int soundImgRes = mIsEnableSound ? R.mipmap.icon_titlebar_voice2 : R.mipmap.icon_titlebar_voice_close;
        mSoundView.setImageResource(soundImgRes);
        mSoundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In English mode the button has no effect on the icon and keeps passing false to
                // LH.setSoundEnable.
                if (FaceLiveManager.getInstance().getFaceConfig().isLivenessLanguage().equals("EN")) {
                    LH.setSoundEnable(false);
                } else {
                    mIsEnableSound = !mIsEnableSound;
                    int soundImgRes = mIsEnableSound ? R.mipmap.icon_titlebar_voice2 : R.mipmap.icon_titlebar_voice_close;
                    mSoundView.setImageResource(soundImgRes);
                    LH.setSoundEnable(mIsEnableSound);
                }
            }
        });
        mTipsTopView = (TextView) mRootView.findViewById(R.id.liveness_top_tips);
        mSuccessView = (ImageView) mRootView.findViewById(R.id.liveness_success_image);
        mImageLayout = mRootView.findViewById(R.id.liveness_result_image_layout);
        mImageLayout2 = mRootView.findViewById(R.id.liveness_result_image_layout2);
        mRelativeAddImageView = mRootView.findViewById(R.id.relative_add_image_view);
        mRelativeAddImageView2 = (RelativeLayout) mRootView.findViewById(R.id.relative_add_image_view2);
        // Animation and countdown views are created in a posted runnable, so they exist only after
        // the first layout pass.
        addImageView();

        mViewBg = findViewById(R.id.view_live_bg);
        initData();

        textName = findViewById(R.id.text_name);
        textIdcardNum = findViewById(R.id.text_idcardnum);
        textName.setText(FaceLiveManager.getInstance().getFaceConfig().getName());
        String idcard = FaceLiveManager.getInstance().getFaceConfig().getIdcardNumber();
        // Only an 18-character value is masked: it keeps the first three and last two characters
        // with thirteen asterisks between, so the length stays 18; other lengths are shown
        // unchanged.
        if (idcard != null && idcard.length() == 18) {
            idcard = idcard.substring(0, 3) + "*************" + idcard.substring(16, 18);
        }
        textIdcardNum.setText(idcard);

        butLanguage = findViewById(R.id.but_language);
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
        // Switches between ZH_CN and EN, updates both resource configurations, reloads resource
        // IDs and restarts the preview through onPause and onResume.
        butLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Held true only for the duration of the forced pause and resume below.
                mIsChangeLanguage = true;
                Configuration configuration = getApplicationContext().getResources().getConfiguration();
                DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
                // Any language value other than ZH_CN or EN changes no locale, but the
                // configuration update and restart below still run.
                if (FaceLiveManager.getInstance().getFaceConfig().isLivenessLanguage().equals("ZH_CN")) {
                    butLanguage.setImageResource(R.mipmap.icon_en);
                    mSoundView.setImageResource(R.mipmap.icon_titlebar_voice_close);
                    configuration.locale = Locale.ENGLISH;
                    configuration.setLocale(Locale.ENGLISH);
                    FaceLiveConfig faceLiveConfig = FaceLiveManager.getInstance().getFaceConfig();
                    faceLiveConfig.setLivenessLanguage("EN");
                    FaceLiveManager.getInstance().setFaceConfig(faceLiveConfig);
                } else if (FaceLiveManager.getInstance().getFaceConfig().isLivenessLanguage().equals("EN")) {
                    butLanguage.setImageResource(R.mipmap.icon_china);
                    // Returning to Chinese recomputes sound from the volume read in onCreate, not
                    // the current volume.
                    mIsEnableSound = vol > 0 ? FaceLiveManager.getInstance().getFaceConfig().isSound() : false;
                    int soundImgRes = mIsEnableSound ? R.mipmap.icon_titlebar_voice2 : R.mipmap.icon_titlebar_voice_close;
                    mSoundView.setImageResource(soundImgRes);
                    configuration.locale = Locale.SIMPLIFIED_CHINESE;
                    FaceLiveConfig faceLiveConfig = FaceLiveManager.getInstance().getFaceConfig();
                    faceLiveConfig.setLivenessLanguage("ZH_CN");
                    FaceLiveManager.getInstance().setFaceConfig(faceLiveConfig);
                }
                // Both the application and activity resources are updated so strings looked up
                // through either use the new locale.
                getApplicationContext().getResources().updateConfiguration(configuration, dm);
                getResources().updateConfiguration(configuration, dm);
                FaceSDKResSettings.initializeResId();
                // Calling the lifecycle methods directly stops the preview and resets progress,
                // then starts it again with the new strings.
                onPause();
                onResume();
                mIsChangeLanguage = false;
            }
        });
    }

    private void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IntentUtils.removeDestroyActivity("FaceActionLivenessVideoActivity");
    }

    /**
     * Handles the final result on the UI thread: status 1 opens the success screen, -401 goes
     * through the timeout handling and -404 opens the failure screen; other values do nothing
     * here.
     */
    @Override
    public void onEnd(final int status, final RequestInfo info, final String errMsg) {
        super.onEnd(status, info, errMsg);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null result from setLivenessResult means no screen is opened.
                if (status == 1) {
                    LivenessResult livenessResult = setLivenessResult(status, info,
                            mBase64ImageCropMap,
                            mBase64ImageSrcMap, errMsg, actionMap);
                    if (livenessResult != null) {
                        startSuccessActivity(mContext, mLiveScore, livenessResult);
                    }
                } else if (status == -401) {
                    // When the timeout dialog is enabled the background cover is shown, the dialog
                    // opens and a timeout event with the last stored action values is sent.
                    if (FaceLiveManager.getInstance().getFaceConfig().isShowTimeoutDialog()) {
                        if (mViewBg != null) {
                            mViewBg.setVisibility(View.VISIBLE);
                        }
                        showMessageDialog();
                        if (FaceCallbackManager.getInstance().mLivenessCallback != null) {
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
                        // Returning here skips setDialogLivenessResult, so only one of the two
                        // timeout paths runs.
                        return;
                    }
                    setDialogLivenessResult(status, info, errMsg);
                } else if (status == -404) {
                    LivenessResult livenessResult = setLivenessResult(status, info,
                            mBase64ImageCropMap,
                            mBase64ImageSrcMap, errMsg, actionMap);
                    if (livenessResult != null) {
                        startFailureActivity(mContext, mLiveScore, false, livenessResult);
                    }
                }
            }
        });
    }

    /**
     * Stops the preview, unregisters the volume receiver and resets progress to zero of the
     * configured total.
     */
    @Override
    public void onPause() {
        super.onPause();
        VolumeUtils.unRegisterVolumeReceiver(this, mVolumeReceiver);
        mVolumeReceiver = null;
        mFaceDetectRoundView.setQualityEnd(false);
        mFaceDetectRoundView.setProcessCount(0,
                mFaceConfig.getLivenessTypeList(mActionLists, mRandromCount).size());
        // Clearing the flag lets a later resume accept statuses again after an earlier OK.
        mIsCompletion = false;
        stopPreview();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Starts a new attempt unless the timeout dialog has been shown or initialization failed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mHasShownTimeoutDialog) {
            return;
        }
        // Without a successful init only the failure prompt is shown; no receiver is registered
        // and no preview starts.
        if (!mInitSuccess && mFaceDetectRoundView != null) {
            mFaceDetectRoundView.setTipTopText(getResources().getString(
                    R.string.faceLivenessVerifyFailedText));
            return;
        }
        // Any earlier recording is deleted before the new attempt begins.
        deleteVideo();
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mVolumeReceiver = VolumeUtils.registerVolumeReceiver(this, this);
        if (mFaceDetectRoundView != null) {
            mFaceDetectRoundView.setTipTopText(getResources().getString(
                    R.string.faceLivenessMovetoFrameText));
        }
        // Posting to the texture view defers startPreview until that view has been attached by the
        // runnable queued in onCreate.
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
    }

    /**
     * Resets the quality state and shows progress as zero of one.
     */
    @Override
    public void viewReset() {
        mFaceDetectRoundView.setQualityEnd(false);
        mFaceDetectRoundView.setProcessCount(0, 1);
    }

    @Override
    public void setFaceInfo(FaceExtInfo faceExtInfo) {
    }

    /**
     * Forwards a quality failure as an event; the IOD score goes into the current value and the
     * pose and occlusion score into the threshold value.
     */
    @Override
    public void setQualityInfo(String quality, float iodScore, float poseAndOcclusionScore) {
        if (FaceCallbackManager.getInstance().mLivenessCallback == null) {
            return;
        }
        LivenessStatus livenessStatus = new LivenessStatus();
        livenessStatus.setEventName("face.detect.qualityError");
        livenessStatus.setEventTime(System.currentTimeMillis());
        livenessStatus.setQualityRemind(quality);
        livenessStatus.setCurrentValue(iodScore);
        livenessStatus.setThresholdValue(poseAndOcclusionScore);
        FaceCallbackManager.getInstance().mLivenessCallback.onLivenessStatus(livenessStatus);
    }

    @Override
    public void setTimeDistance(long timeDistance) {
        // Each value is divided by 1000 before subtracting; 15000 and 3500 give 15 minus 3, so 12
        // is shown as "12s".
        final long dis = mFaceConfig.getTimeDetectModule() / 1000L
                - timeDistance / 1000L;
        Log.e(TAG, "time distance = " + dis);
        // Zero or negative remainders leave the last shown number in place.
        if (dis > 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTextTime.setText(dis + "s");
                }
            });
        }
    }

    /**
     * Reports each finished action to the listener and records its status; with no listener
     * nothing is stored at all.
     */
    @Override
    public void setActionInfo(ActionLiveInfo actionLiveInfo) {
        if (FaceCallbackManager.getInstance().mLivenessCallback != null) {
            int actionType = 0;
            // Action names map to codes 0 through 7 for the event tag.
            switch (actionLiveInfo.getLivenessType().toString()) {
                case "Eye":
                    actionType = 0;
                    break;
                case "Mouth":
                    actionType = 1;
                    break;
                case "HeadLeft":
                    actionType = 2;
                    break;
                case "HeadRight":
                    actionType = 3;
                    break;
                case "HeadUp":
                    actionType = 4;
                    break;
                case "HeadDown":
                    actionType = 5;
                    break;
                case "HeadShake":
                    actionType = 6;
                    break;
                case "HeadUpDown":
                    actionType = 7;
                    break;
                // Unrecognized names get code 0, the same as Eye.
                default:
                    actionType = 0;
            }
            // A nonzero status is sent at once as a one-action-end event; a zero status is only
            // stored for the page-back or timeout event.
            if (actionLiveInfo.getStatus() != 0) {
                LivenessStatus livenessStatus = new LivenessStatus();
                livenessStatus.setEventName("face.detect.oneActionEnd");
                livenessStatus.setEventTime(System.currentTimeMillis());
                livenessStatus.addTag("actionType", String.valueOf(actionType));
                livenessStatus.addTag("actionResult", String.valueOf(actionLiveInfo.getStatus()));
                livenessStatus.addTag("actionOriginValue", String.valueOf(actionLiveInfo.getOriginValue()));
                livenessStatus.addTag("actionCurrentValue", String.valueOf(actionLiveInfo.getCurrentValue()));
                livenessStatus.addTag("actionThresholdValue", String.valueOf(actionLiveInfo.getThresholdValue()));
                livenessStatus.addTag("actionShakeLeftThresholdValue", String.valueOf(actionLiveInfo.getShakeLeftThresholdValue()));
                livenessStatus.addTag("actionShakeRightThresholdValue", String.valueOf(actionLiveInfo.getShakeRightThresholdValue()));
                FaceCallbackManager.getInstance().mLivenessCallback.onLivenessStatus(livenessStatus);
            } else {
                livenessType = actionLiveInfo.getLivenessType().toString();
                actionResult = actionLiveInfo.getStatus();
                originValue = actionLiveInfo.getOriginValue();
                currentValue = actionLiveInfo.getCurrentValue();
                thresholdValue = actionLiveInfo.getThresholdValue();
                shakeLeftThresholdValue = actionLiveInfo.getShakeLeftThresholdValue();
                shakeRightThresholdValue = actionLiveInfo.getShakeRightThresholdValue();
            }
            // The key is the enum's string form, so each action type keeps only its latest status.
            actionMap.put(String.valueOf(actionLiveInfo.getLivenessType()), actionLiveInfo.getStatus());
        }
    }

    /**
     * Kept for onEnd, which passes it to the success or failure screen.
     */
    @Override
    public void setLiveScore(float livenessScore) {
        mLiveScore = livenessScore;
    }

    /**
     * Sets which demo animation loadAnimSource will pick on the next action timeout.
     */
    @Override
    public void setCurrentLiveType(LivenessTypeEnum livenessType) {
        mLivenessType = livenessType;
    }

    @Override
    public void setBackgroundColor(int color, int alpha) {
    }

    /**
     * Recomputes sound from the current volume alone; unlike onCreate, the config sound setting is
     * not consulted.
     */
    @Override
    public void volumeChanged() {
        try {
            AudioManager localAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            if (localAudioManager != null) {
                if (FaceLiveManager.getInstance().getFaceConfig().isLivenessLanguage().equals("EN")) {
                    LH.setSoundEnable(false);
                } else {
                    int vol = localAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    // Any volume above zero turns sound on, so raising the volume re-enables
                    // speech even after the user muted it by the button.
                    mIsEnableSound = vol > 0;
                    int soundImgRes = mIsEnableSound ? R.mipmap.icon_titlebar_voice2 : R.mipmap.icon_titlebar_voice_close;
                    mSoundView.setImageResource(soundImgRes);
                    LH.setSoundEnable(mIsEnableSound);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加动作动画和倒计时视图
     */
    private void addImageView() {
        // Posted so the round view's height and radius are known when the margin is computed.
        mFaceDetectRoundView.post(new Runnable() {
            @Override
            public void run() {
                mImageAnim = new ImageView(mContext);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The demo animation is fixed at 87 by 110 dp.
                params.height = DensityUtils.dip2px(mContext, 110.0F);
                params.width = DensityUtils.dip2px(mContext, 87.0F);
                float distance = mFaceDetectRoundView.getHeight() / 2;
                // The top margin is 90 percent of half the round view height plus its radius plus
                // 70 dp; a 1600 px tall view gives 720 plus radius plus 70 dp, placing the
                // animation below the circle.
                params.setMargins(0, (int) (distance - 0.1F * distance)
                                + (int) mFaceDetectRoundView.getRound()
                                + DensityUtils.dip2px(FaceActionLivenessVideoActivity.this, 70.0F),
                        0, 0);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mImageAnim.setLayoutParams(params);
                mImageAnim.setScaleType(ImageView.ScaleType.FIT_XY);
                mRelativeAddImageView.addView(mImageAnim);

                mImageFrame = new ImageView(mContext);
                mImageTime = new ImageView(mContext);
                mTextTime = new TextView(mContext);
                ViewUtils.addTimeView(mContext, mRelativeAddImageView2,
                        mImageTime, mTextTime, mFaceDetectRoundView);
            }
        });
    }

    /**
     * May be called off the UI thread, so stopAnim is posted to it.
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
     * Receives each detection status with the images collected so far and the completed step
     * count, and applies it on the UI thread.
     */
    @Override
    public void onCollectCompletion(final FaceStatusNewEnum status, final String message,
                                    HashMap<String, ImageInfo> base64ImageCropMap,
                                    HashMap<String, ImageInfo> base64ImageSrcMap, int count) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Once an OK has been handled, later statuses are ignored until onPause clears the
                // flag.
                if (mIsCompletion) {
                    return;
                }
                if (FaceLiveManager.getInstance().getFaceConfig().isLivenessLanguage().equals("EN")) {
                    LH.setSoundEnable(false);
                } else {
                    LH.setSoundEnable(mIsEnableSound);
                }
                dispatchLivenessEvent(status);
                onRefreshView(status, message, count);
                // Only the OK status keeps the image maps, and it marks completion so no later
                // status can replace them.
                if (status == FaceStatusNewEnum.OK) {
                    mIsCompletion = true;
                    mBase64ImageCropMap = base64ImageCropMap;
                    mBase64ImageSrcMap = base64ImageSrcMap;
                }
            }
        });
    }
}
