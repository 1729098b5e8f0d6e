/*
 * Lets a user compose a feedback entry with a chosen type, up to 200 characters of text, up to
 * nine photos and speech-to-text input, then posts it as a multipart form. onCreateView wires the
 * views, takes the submit button from the host activity, and creates the message handler before
 * the recognizer that depends on it. Photos arrive through takeSuccess into addImages, which fills
 * imagePaths, the list shared with the grid adapter and uploadFiles. A successful reply clears
 * text and images and remembers the text to block an identical resubmission.
 */
package com.dorlalia.activity_kb_common.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jph.simple.b_2;
import com.jph.takephoto.app.TakePhotoFragment;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Lesson;
import com.dorlalia.activity_kb_common.ui.activity.CommonSelectPicActivity;
import com.dorlalia.activity_kb_common.ui.activity.feedbackimage.FeedBackImageActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.TraceLog;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.MessageDialogs;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.LessonListAdapter;
import ui.imagegrid.ImageGridAdapter;
import com.dorlalia.activity_kb_common.ui.speech.SpeechHandler;
import com.dorlalia.activity_kb_common.ui.speech.SpeechInitializer;
import com.dorlalia.activity_kb_common.ui.speech.SpeechParams;
import com.dorlalia.activity_kb_common.ui.speech.SpeechRecognizer;
import com.dorlalia.activity_kb_common.ui.view.new_view.ActionSheetDialog;
import com.dorlalia.activity_kb_common.ui.view.new_view.multiMenu.MultiMenuItem;
import com.dorlalia.activity_kb_common.uploadimage.UploadImageFile;
import config.Logger;
import config.ParamEncoder;
import config.AppConfig;
import network.HttpRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONObject;

/**
 * Extends TakePhotoFragment so photo results arrive through takeSuccess, and acts as its own
 * TextWatcher on the input field to cap the text length.
 */
public class FeedBackImageTjFragment extends TakePhotoFragment implements TextWatcher {

    private FeedBackImageTjFragment selfFragment;
    private View rootView;
    private Context activity;
    EditText inputEdit;
    private ImageView voiceButton;
    private RelativeLayout voiceLayout;
    private TextView voiceTextView;
    RelativeLayout contentLayout;
    ImageView tukuButton;
    ImageView submitButton;
    ImageView closeButton;
    GridView imageGrid;
    ImageGridAdapter imageAdapter;
    RelativeLayout kcmcLayout;
    TextView adviceOneView;
    TextView adviceZeroView;
    private static String logTag = "教师列表";
    String feedbackTypeOne = "1";
    String feedbackTypeTwo = "1";
    /**
     * Number of images in imagePaths, kept in step by addImages, removeImage and the post-success
     * reset, and checked against maxImageCount both before opening the picker and before adding a
     * batch.
     */
    int imageCount = 0;
    int maxImageCount = 9;
    /**
     * Paths of the chosen images; the grid adapter is built over this same list, so changes show
     * after notifyDataSetChanged or a new adapter, and uploadFiles turns it into upload parts.
     */
    ArrayList<String> imagePaths = new ArrayList<String>();
    LessonListAdapter lessonAdapter = null;
    ArrayList<Lesson> lessons = new ArrayList<Lesson>();
    HashMap<Integer, ImageView> imageViewMap = new HashMap<Integer, ImageView>();


    boolean selected = false;
    private ArrayList<View> views = new ArrayList<View>();
    private ArrayList<MultiMenuItem> menuItems = new ArrayList<MultiMenuItem>();
    // 保存MultiMenuItem的关系
    private SparseArray<LinkedList<MultiMenuItem>> menuItemMap = new SparseArray<LinkedList<MultiMenuItem>>();
    private String inputText = "";
    private String testValueOne = "123";
    private String testValueTwo = "456";
    private String testValueThree = "789";
    private TextView tipView;
    /**
     * Feedback type sent as wttype: empty until one of the two advice views is tapped, which sets
     * "1" or "0"; the submit click refuses to send while it is empty.
     */
    String wtType = "";
    /**
     * Trimmed text of the last successful submission, used by the submit click to reject sending
     * the same non-empty text again.
     */
    private String lastSubmitted = "";

    @Override
    public void takeCancel() {
        super.takeCancel();

    }

    private b_2 photoPicker;

    /**
     * Accepts a batch only if it fits whole: with imageCount 7 and three new images, 7 + 3 = 10
     * exceeds 9, so none are added and a toast shows; with two new images the count becomes 9. The
     * grid is made visible either way.
     */
    private void addImages(ArrayList<TImage> imageList) {

        imageGrid.setVisibility(View.VISIBLE);
        ArrayList<String> list = new ArrayList<String>();
        int count = imageList.size();
        for (int i = 0; i < imageList.size(); i++) {
            list.add(imageList.get(i).getPath());
        }
        if (imageCount + count <= maxImageCount) {
            imagePaths.addAll(list);
            // The first batch creates the adapter over imagePaths; later batches only notify it,
            // since it already holds that same list.
            if (imageAdapter == null) {
                imageAdapter = new ImageGridAdapter(selfFragment.getContext(), imagePaths, "fkwt");
                imageGrid.setAdapter(imageAdapter);
            } else {
                imageAdapter.notifyDataSetChanged();
            }
            imageCount+=count;


        } else {
            Toast.makeText(selfFragment.getContext(), "图片最多不超过九张", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 请求权限
     */
    private void requestPermissions() {
        String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ArrayList<String> permissionList = new ArrayList<String>();
        // Only permissions not yet granted are collected, and the system request with code 123 is
        // made only when at least one is missing; onRequestPermissionsResult does nothing with the
        // outcome.
        for (String permission : permissions) {
            int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), permission);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        String[] mPermissions = new String[permissionList.size()];
        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(),
                    permissionList.toArray(mPermissions), 123);
        }
    }

    protected SpeechRecognizer speechRecognizer;
    protected int recognizerMode;
    private final int stateIdle = 2, stateRecording = 3, stateProcessing = 4, stateError = 5, stateCancelled = 6;

    private final int msgResult = 10;

    private final int requestCodeA = 8001;
    private final int requestCodeB = 9001;
    private final int requestCodeC = 7001;
    private final int requestCodeD = 7003;

    int currentState = 3;


    /**
     * Calls stop on the recognizer; every close path calls this and then stopListening, which
     * cancels, before hiding the voice panel.
     */
    private void startListening() {
        speechRecognizer.stop();
    }

    private void stopListening() {
        speechRecognizer.cancel();
    }

    /**
     * Builds the form fields from AppConfig.currentUser, the device model and OS release, the
     * chosen type and the encoded text. It attaches every path in imagePaths as a file part and
     * posts to the user's service URL plus /wap/FeedBackImageServlet, handling the reply
     * asynchronously in the callback.
     */
    public void sendFeedback(Context context) {
        String text = inputEdit.getText().toString();
        String baseurl = AppConfig.currentUser.serviceUrl + "/wap/FeedBackImageServlet";
        Map<String, String> valuePairs = new HashMap<String, String>();
        valuePairs.put("hidOption", "ADD");
        valuePairs.put("loginId", AppConfig.currentUser.userid);
        valuePairs.put("usertype", AppConfig.currentUser.usertype);
        valuePairs.put("feedback_centent", ParamEncoder.encode(text));
        valuePairs.put("xxdm", AppConfig.currentUser.xxdm);
        valuePairs.put("wttype", wtType);
        valuePairs.put("os", "android");
        valuePairs.put("sjxh", "" + Build.MODEL);
        valuePairs.put("xtbb", "" + Build.VERSION.RELEASE);
        try {
            valuePairs.put("appver", "2.3.503");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // HashMap.put replaces the usertype entry added earlier, so the encoded value is the one
        // sent.
        valuePairs.put("usertype", ParamEncoder.encode(AppConfig.currentUser.usertype));

        HttpRequest httpRequest = null;
        HttpRequest.HttpMode method = HttpRequest.HttpMode.HTTP_DEFALUT;
        httpRequest = new HttpRequest(context);
        httpRequest.setUrl(baseurl);
        UploadImageFile[] uploadFile = uploadFiles(imagePaths);
        httpRequest.setFiles(uploadFile);
        httpRequest.setParams(valuePairs);
        httpRequest.setRequestMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                TraceLog.log("result=" + result);
                /* 解析提交结果 */
                try {
                    JSONObject resultObj = new JSONObject(result);


                    String success = resultObj.getString("state");
                    // Only state "1" counts as success; lastSubmitted takes the sent text before
                    // the field is cleared, then imagePaths is emptied, imageCount reset to 0 and
                    // the grid given a fresh adapter.
                    if (success.equals("1")) {
                        Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
                        lastSubmitted = inputEdit.getText().toString().trim();
                        inputEdit.setText("");
                        imagePaths.clear();
                        imageCount = 0;
                        imageAdapter = new ImageGridAdapter(activity, imagePaths, "fkwt");
                        imageGrid.setAdapter(imageAdapter);
                        hideKeyboard();

                    } else {
                        Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                    // The submit click disables the button before sending; each outcome here,
                    // including a parse failure and callbackError, makes it clickable again, or no
                    // further submit would be possible.
                    submitButton.setClickable(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    submitButton.setClickable(true);
                }

            }

            @Override
            public void callbackError(Exception exception) {
                Toast.makeText(context, "网络链接错误，请检查网络", Toast.LENGTH_SHORT).show();
                submitButton.setClickable(true);
            }

            @Override
            public boolean validate(String arg0) {
                return true;
            }
        });

        httpRequest.execute(context, "fileform", method);
    }

    protected Handler messageHandler;

    /**
     * With a payload, arg1 10 shows it in a dialog, stops and cancels the recognizer and hides the
     * voice panel, while arg1 20 appends it to the input, where onTextChanged applies the
     * 200-character cap. Other messages are only logged.
     */
    protected void handleVoiceMessage(Message msg) {

        Log.v("TEST", msg.toString());
        if (msg.obj != null && msg.arg1 == 10) {

            MessageDialogs.show(activity, msg.obj.toString());


            startListening();
            stopListening();
            voiceLayout.setVisibility(View.GONE);

        } else if (inputEdit != null && msg.obj != null && msg.arg1 == 20) {
            inputEdit.append(msg.obj.toString());
        }

    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        addImages(result.getImages());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);

    }

    /**
     * Removes entries equal to path, decrementing imageCount for each, then rebuilds the adapter
     * over imagePaths.
     */
    public void removeImage(String path) {
        for (int i = 0; i < imagePaths.size(); i++) {
            if (path.equals(imagePaths.get(i))) {
                imagePaths.remove(i);
                imageCount--;
            }
        }
        imageAdapter = new ImageGridAdapter(activity, imagePaths, "fkwt");
        imageGrid.setAdapter(imageAdapter);
    }

    /**
     * Maps each path to an UploadImageFile with field name "image" and type
     * application/octet-stream, named after the file with spaces turned into hyphens, so "my
     * photo.jpg" becomes "my-photo.jpg". An empty list gives an empty array and the request
     * carries no files.
     */
    public UploadImageFile[] uploadFiles(ArrayList<String> imagPaths) {


        UploadImageFile[] fileIndex = null;
        File[] files = null;
        files = new File[imagPaths.size()];
        fileIndex = new UploadImageFile[files.length];
        for (int i = 0; i < imagPaths.size(); i++) {
            files[i] = new File(imagPaths.get(i));

            String filename = files[i].getName().replace(" ", "-");
            UploadImageFile file = new UploadImageFile(filename, files[i], "image",
                    "application/octet-stream");

            fileIndex[i] = file;
        }

        return fileIndex;
    }


    /**
     * 输入框限制最大长度
     */
    private int maxLength = 200;

    /**
     * Handles the action sheet rows: it dismisses the dialog first, then row 0 takes the camera
     * path and row 1 the album path, each passing its index and getTakePhoto() to photoPicker.
     */
    class ImageSourceClickListener implements AdapterView.OnItemClickListener {

        ActionSheetDialog dialog;

        ImageSourceClickListener(ActionSheetDialog dialog) {
            super();
            this.dialog = dialog;
        }

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {


            Logger.e(logTag, "你点击了第" + index + "行");
            dialog.dismiss();
            if (index == 0) {  //拍照
                // Before taking a photo, the picture directory under external storage is created
                // if it does not exist.
                File mCameraImageFile = new File(
                        Environment.getExternalStorageDirectory(), "/ValvotorMP/" + "xueyouquan_picture");
                if (!mCameraImageFile.exists()) {
                    mCameraImageFile.mkdirs();
                }
                photoPicker.onClick(0, getTakePhoto());


            } else if (index == 1) {   //相册

                Intent intent = new Intent(activity, CommonSelectPicActivity.class);
                intent.putStringArrayListExtra("selectList", imagePaths);
                photoPicker.onClick(1, getTakePhoto());
            }

        }

    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    /**
     * 配置识别引擎
     */
    protected void configureRecognizer() {

        // Puts the audio-data, punctuation and volume flags, all false, plus pid and
        // vad.endpoint-timeout into a map and starts recognition with it; the voice button calls
        // this each time it opens the voice panel.
        Map<String, Object> params = new HashMap<String, Object>();
        Log.v("TEST", "params=" + params.toString());

        // 是否回传音频数据
        boolean acceptAudio = false;
        // 是否去除标点符号
        boolean disablePunctuation = false;
        // 是否接收音量
        boolean accept_volume = false;

        params.put("accept-audio-data", acceptAudio);
        params.put("disable-punctuation", disablePunctuation);
        params.put("accept-audio-volume", accept_volume);
        int pid = 1537;
        params.put("pid", pid);
        params.put("vad.endpoint-timeout", 0);
        this.speechRecognizer.start(params);


    }

    protected boolean paramsEnabled = false;

    /**
     * Wraps messageHandler in a SpeechHandler so recognizer events reach handleVoiceMessage, which
     * requires messageHandler to be set already. The recognizer is created only once, and custom
     * params apply only when paramsEnabled is true, which it is not by default.
     */
    protected void initRecognizer() {
        SpeechHandler speechHandler = new SpeechHandler(messageHandler);
        if (this.speechRecognizer == null) {
            this.speechRecognizer = new SpeechRecognizer(this.activity,
                    speechHandler);
        }
        int tmpMode = 2;
        this.recognizerMode = tmpMode;
        if (paramsEnabled) {
            speechRecognizer.setParams(SpeechParams.create());
        }
    }

    /**
     * Requires the stored context to be an Activity; the keyboard is hidden only when the window's
     * soft input mode is not state-hidden and some view has focus.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (((Activity) activity).getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (((Activity) activity).getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(((Activity) activity).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.feedbackimage_add_layout, container, false);

        activity = getActivity();
        kcmcLayout = (RelativeLayout) rootView.findViewById(R.id.kcmc_ll);
        inputEdit = (EditText) rootView.findViewById(R.id.shoushou_et);
        voiceButton = (ImageView) rootView.findViewById(R.id.tv_feedback_yuyin);
        voiceLayout = (RelativeLayout) rootView.findViewById(R.id.rel_ly);
        voiceTextView = (TextView) rootView.findViewById(R.id.rel_ly_tv);
        // An empty click listener makes the voice panel clickable, so it takes taps itself instead
        // of passing them to views behind it.
        voiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        inputEdit.addTextChangedListener(this);
        selfFragment = this;
        photoPicker = b_2.a(null);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.kcmc_ll);
        tukuButton = (ImageView) rootView.findViewById(R.id.iv_tuku);
        ((RelativeLayout) rootView.findViewById(R.id.rl_ssj)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tukuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The picker opens only while fewer than nine images are held; at nine a toast is
                // shown instead.
                if (imageCount < maxImageCount) {

                    String[] items = new String[]{"拍照", "图库"};
                    ActionSheetDialog dialog = new ActionSheetDialog.Builder(activity).create(10);
                    final ListView listView = new ListView(activity);
                    listView.setDivider(new ColorDrawable(selfFragment.getResources().getColor(R.color.dialog_sep)));
                    listView.setDividerHeight(1);
                    ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(activity, R.layout.simple_list_item_1, items);
                    listView.setAdapter(myAdapter);
                    dialog.setContentView(listView);
                    dialog.setCancelable(true);
                    dialog.show();
                    listView.setOnItemClickListener(new ImageSourceClickListener(dialog));

                } else {

                    Toast.makeText(activity, "图片最多不超过九张", Toast.LENGTH_LONG).show();
                }
            }
        });
        // The submit button belongs to the host, so this fragment must be attached to a
        // FeedBackImageActivity, or the cast fails.
        submitButton = ((FeedBackImageActivity) activity).rightImage;
        submitButton.setImageResource(R.drawable.fabiao_ok);

        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Checks run in this order: a type is chosen, then there is text or at least one
                // image, then any text differs from the last submission. Only then is the request
                // sent.
                if (!wtType.equals("")) {

                    if (inputEdit.getText().toString().trim().equals("") && imagePaths.size() <= 0) {
                        if (inputEdit.getText().toString().trim().equals("")) {
                            Toast.makeText(activity, "说点什么或上传照片吧", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        String text = inputEdit.getText().toString().trim();
                        // The duplicate check applies only to non-empty text, so an image-only
                        // entry is never blocked by it.
                        if (!text.equals("") && lastSubmitted.equals(text)) {
                            Toast.makeText(activity, "不能重复提交", Toast.LENGTH_SHORT).show();
                        } else {
                            // Disabled here and re-enabled by every outcome of the request
                            // callback, so a double tap cannot send twice.
                            submitButton.setClickable(false);
                            sendFeedback(activity);
                        }

                    }
                } else {
                    Toast.makeText(activity, "请选择反馈类型", Toast.LENGTH_SHORT).show();
                }

            }
        });
        imageGrid = (GridView) rootView.findViewById(R.id.gd_img);
        adviceOneView = (TextView) rootView.findViewById(R.id.advice_one);
        adviceOneView.setTextColor(Color.GRAY);
        adviceOneView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")

            @Override
            public void onClick(View view) {
                // Selecting a type highlights this view and greys the other, so exactly one
                // appears chosen.
                wtType = "1";

                adviceOneView.setBackgroundDrawable(selfFragment.getResources().getDrawable(R.drawable.generay_select_blue));
                adviceZeroView.setBackgroundDrawable(selfFragment.getResources().getDrawable(R.drawable.generay_select_grey));


            }
        });
        adviceZeroView = (TextView) rootView.findViewById(R.id.advice_zero);
        adviceZeroView.setTextColor(Color.GRAY);
        adviceZeroView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")

            @Override
            public void onClick(View arg0) {
                wtType = "0";
                adviceZeroView.setBackgroundDrawable(selfFragment.getResources().getDrawable(R.drawable.generay_select_blue));
                adviceOneView.setBackgroundDrawable(selfFragment.getResources().getDrawable(R.drawable.generay_select_grey));


            }
        });
        tipView = (TextView) rootView.findViewById(R.id.tv_feedback_tip);


        closeButton = (ImageView) rootView.findViewById(R.id.btn_yysr_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startListening();
                stopListening();
                voiceLayout.setVisibility(View.GONE);
            }
        });
        voiceButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View arg0) {
                try {


                    // Hides the soft keyboard before the voice panel covers the input.
                    InputMethodManager imm = (InputMethodManager) selfFragment.getActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);

                    InputMethodManager imm1 = (InputMethodManager) selfFragment.getActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm1.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);

                } catch (Exception nullException) {

                    nullException.printStackTrace();
                    return;

                } finally {
                    // A finally block runs even when the catch returns, so recognition starts and
                    // the panel opens whether or not hiding the keyboard succeeded.
                    configureRecognizer();
                    voiceLayout.setVisibility(View.VISIBLE);
                }


            }
        });
        // Tapping the panel's text closes it the same way the close button does.
        voiceTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                startListening();
                stopListening();
                voiceLayout.setVisibility(View.GONE);
            }
        });

        SpeechInitializer.init(getActivity());
        // Assigned before initRecognizer so the SpeechHandler built there wraps a non-null
        // handler.
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Log.v("TEST", "MyTest msg=" + msg.toString());
                super.handleMessage(msg);
                handleVoiceMessage(msg);
            }
        };
        // 申请权限
        requestPermissions();
        initRecognizer();
        return rootView;

    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {


    }

    /**
     * Releases the recognizer created by initRecognizer during onCreateView.
     */
    @Override
    public void onDestroy() {
        speechRecognizer.release();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Updates the remaining-count hint and cuts text past maxLength. Pasting up to 205 characters
     * with the cursor at the end first sets the hint to -5, then keeps the first 200; setText
     * triggers this method again, which sets the hint to 0, and the cursor at 205 is clamped to
     * 200.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        tipView.setHint("还可输入" + (maxLength - s.toString().length()) + "字");
        Editable editable = inputEdit.getText();
        int len = editable.length();
        if (len > maxLength) {
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            //截取新字符串
            String newStr = str.substring(0, maxLength);
            inputEdit.setText(newStr);
            editable = inputEdit.getText();

            //新字符串的长度
            int newLen = editable.length();
            //旧光标位置超过字符串长度
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            //设置新光标所在的位置
            Selection.setSelection(editable, selEndIndex);

        }

    }
}
