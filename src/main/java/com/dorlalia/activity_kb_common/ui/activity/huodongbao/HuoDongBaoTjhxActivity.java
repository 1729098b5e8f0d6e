/*
 * Runs a screen where the user writes up to 500 characters of text, attaches up to nine photos and
 * posts them as a highlight for the activity whose code arrives in the "dm" intent extra. Photos
 * arrive through the TakePhoto callbacks into picPaths, and selectedCount tracks how many are held
 * so every add path can enforce the nine-image limit. Posting is gated by the agreement checkbox,
 * then uploadContent sends the text, the user's identity fields and the not-yet-uploaded photos as
 * a multipart POST. On success it returns result code 2 to the caller and closes. EventBus must be
 * registered in onCreate and unregistered in onDestroy around the PayEvent handler.
 */
package com.dorlalia.activity_kb_common.ui.activity.huodongbao;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.hdbbean.bean.ImageXgUrl;
import com.jph.takephoto.app.TakePhotoActivity;
import com.dorlalia.activity_kb_common.ui.activity.CommonSelectPicActivity;
import com.dorlalia.activity_kb_common.ui.activity.frame.jw.GenerayWebActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;

import upload.FilePart;

import com.dorlalia.activity_kb_common.wxapi.PayEvent;

import config.AppConfig;
import config.ColorUtil;
import config.DrawableUtil;
import config.Logger;
import config.PermissionUtil;
import config.PermissionDialog;
import config.ParamEncoder;

import ui.imagegrid.ImageGridAdapter;

import de.greenrobot.event.EventBus;

import picker.OnItemClickListener;
import picker.ListPickerDialog;

import network.HttpRequest;

import photo.TakePhotoHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

public class HuoDongBaoTjhxActivity extends TakePhotoActivity implements View.OnClickListener, ImageGridAdapter.PhotoGridListener {

    private ImageView addPicButton, yysrImage, blueImage;
    private MyGridView picGrid;
    private EditText contentEdit;
    private TextView countText, cancelButton, confirmButton;
    private CustomPopup popup;
    private TextView selectCountText, picCountText;
    private LinearLayout picLayout;
    private TextView refreshText;

    private Context context;
    private RelativeLayout hintLayout;
    private TextView hintCloseText;
    private ImageView yysrCloseButton;
    private ScrollView contentScroll;
    protected Handler messageHandler;
    private ImageGridAdapter picAdapter;
    /**
     * selectedCount counts the photos currently held and maxCount caps it at 9; camera, gallery
     * and the add button all compare against these two values.
     */
    int selectedCount = 0, maxCount = 9;
    /**
     * The grid adapter is built over this same list, so paths appended here show up after
     * notifyDataSetChanged without building a new adapter.
     */
    ArrayList<String> picPaths = new ArrayList<>();
    private ListPickerDialog optionPopup;
    private boolean pendingFlag = false;
    private List<String> numberList = new ArrayList<>();
    protected boolean loadingFlag = false;
    private TakePhotoHelper photoManager;
    private ImageGridAdapter.PhotoGridListener imageListener;

    /**
     * Result code handed back to the launching screen after a successful post.
     */
    private final int fixedCode = 2;
    private String hdbCode = "", contentText = "";
    private TextView submitButton;

    private ArrayList<ImageXgUrl> imageUrls = new ArrayList<>();
    /**
     * Looked up by onPhotoRemoved, which reads the first two entries of the list stored under a
     * removed image's url.
     */
    Map<String, List<String>> urlMap = new HashMap<String, List<String>>();
    private TextView agreementText;
    private CheckBox agreeCheckBox;
    private LinearLayout safetyLayout;
    /**
     * The field starts as true, but onCreate resets it to false, so posting stays blocked until
     * the checkbox is ticked.
     */
    boolean agreed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huo_don_bao_tjhx);
        context = this;
        imageListener = this;
        EventBus.getDefault().register(this);
        photoManager = TakePhotoHelper.create(null);
        addPicButton = findViewById(R.id.hdb_js_addpic);
        yysrImage = findViewById(R.id.hdb_js_yysr);
        picGrid = findViewById(R.id.hdb_js_gd);
        contentEdit = findViewById(R.id.hdb_js_text);
        countText = findViewById(R.id.dhb_js_zsnotice);
        popup = findViewById(R.id.CustomPopup_image);
        selectCountText = findViewById(R.id.pop_text_tupian);
        picLayout = findViewById(R.id.pop_layout_tupian);
        cancelButton = findViewById(R.id.CustomPopup_btn_Qx);
        confirmButton = findViewById(R.id.CustomPopup_btn_Qr);
        hintLayout = findViewById(R.id.rel_ly);
        hintCloseText = findViewById(R.id.rel_ly_tv);
        picCountText = findViewById(R.id.hdb_zp_count);
        refreshText = findViewById(R.id.hdb_zp_sx);
        contentScroll = findViewById(R.id.hdb_scrollview);
        blueImage = findViewById(R.id.blue);
        blueImage.setImageResource(R.drawable.fabiao_ok);
        blueImage.setVisibility(View.GONE);
        hintLayout.setOnClickListener(this);
        submitButton = findViewById(R.id.hdb_fb_btn);

        agreementText = findViewById(R.id.fb_aqjs);
        // Colours characters 6 to 11 of the layout's agreement text; that text must be at least 12
        // characters long or setSpan throws an IndexOutOfBoundsException.
        SpannableString spannableString = new SpannableString(agreementText.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
        spannableString.setSpan(colorSpan, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setText(spannableString);
        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Opens the posting-rules page from AppConfig.managerUrl in the in-app web
                    // screen; any exception while starting it is caught and shown as a "连接异常"
                    // toast.
                    Intent webIntent = new Intent(context, GenerayWebActivity.class);
                    webIntent.putExtra("title", "校园助手发布信息注意事项");
                    webIntent.putExtra("ljdz", AppConfig.managerUrl + "/_data/PolicyHdb.html");
                    webIntent.putExtra("ljfs", "1");
                    context.startActivity(webIntent);
                } catch (Exception e) {
                    ToastUtil.show(context, "连接异常");
                    e.printStackTrace();
                }
            }
        });
        agreeCheckBox = findViewById(R.id.fb_agree);
        // The button begins grey to match agreed being false; the checkbox listener swaps it
        // between the blue and grey drawables as the user toggles.
        submitButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.gray_btn_radius));
        agreed = false;
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    submitButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
                    agreed = true;
                } else {
                    submitButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.gray_btn_radius));
                    agreed = false;
                }
            }
        });
        safetyLayout = findViewById(R.id.layout_aqjs);
        safetyLayout.setVisibility(View.VISIBLE);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored silently while the agreement is unchecked, so no request is
                // built.
                if (!agreed) {
                    return;
                }
                uploadContent();
            }
        });

        //设置此Activity为title的值
        tvTitle.setText("活动花絮");
        addPicButton.setOnClickListener(this);
        blueImage.setOnClickListener(this);
        picLayout.setOnClickListener(this);
        popup.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        refreshText.setOnClickListener(this);
        yysrImage.setOnClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            // hdbCode becomes null when the extra is missing, and it is then sent as the hdbdm
            // parameter unchanged.
            hdbCode = intent.getStringExtra("dm");
        }
        if (contentText != null) {
            contentEdit.setText(contentText);
        }

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows characters left out of 500, counted on trimmed text; for
                // example "  abc " trims to 3 characters and displays 497.
                int length = editable.toString().trim().length();
                countText.setText((500 - length) + "");
            }
        });
        // Fills the picker with the strings "1" through "50"; picker index 0 maps to "1" and index
        // 49 to "50".
        numberList = new ArrayList<>();
        for (int i = 1; i < 51; i++) {
            numberList.add(i + "");
        }
        yysrCloseButton = findViewById(R.id.btn_yysr_close);
        yysrCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hintLayout.setVisibility(View.GONE);
            }
        });
        hintCloseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hintLayout.setVisibility(View.GONE);
            }
        });
        // Built in onCreate without a Looper argument, so it is bound to the main thread and every
        // message reaches handleUiMessage there.
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Logger.e("TEST", "MyTest msg=" + msg.toString());
                super.handleMessage(msg);
                handleUiMessage(msg);
            }
        };

    }


    /**
     * Builds the file parts first, refuses to post when both the trimmed text and the new-photo
     * list are empty, and otherwise sends one POST whose outcome is handled in the callback below.
     */
    private void uploadContent() {
        FilePart[] uploadFiles = buildUploadFiles(picPaths);
        // Example: blank text with zero new photos shows the toast and sends nothing, while text
        // with no photos still posts, just without file parts.
        if (contentEdit.getText().toString().trim().isEmpty() && uploadFiles.length == 0) {
            ToastUtil.show(context, "图片和内容不能同时为空！");
            return;
        }
        String requestUrl = AppConfig.currentUser.serviceUrl + "/wap/HuoDonBaoHuaXuServlet";
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("userId", AppConfig.currentUser.userid);
        headerMap.put("usertype", AppConfig.currentUser.usertype);
        headerMap.put("action", "oriHdb");
        headerMap.put("step", "huodonbao_save");
        headerMap.put("loginId", AppConfig.currentUser.userid);
        // The school name, the user's name and the post text go through ParamEncoder, while the
        // ids and codes are sent as they are.
        headerMap.put("xxmc", ParamEncoder.encode(AppConfig.currentUser.xxmc));
        headerMap.put("xm", ParamEncoder.encode(AppConfig.currentUser.xm));
        headerMap.put("hdbdm", hdbCode);
        headerMap.put("content", ParamEncoder.encode(contentEdit.getText().toString().trim()));
        headerMap.put("xxdm", AppConfig.currentUser.xxdm);
        HttpRequest.HttpMode requestMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(requestUrl);
        request.setParams(headerMap);
        // File parts are attached only when at least one new photo exists, so a text-only post
        // goes out as plain parameters.
        if (uploadFiles.length > 0) {
            request.setFileParts(uploadFiles);
        }
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String paramString) {
                try {
                    JSONObject json = new JSONObject(paramString);
                    // Only a "state" of "1" counts as success; any other value shows the server's
                    // "msg", and unparsable JSON or a missing key falls into the catch and shows
                    // "发布失败".
                    if (json.getString("state").equals("1")) {
                        ToastUtil.show(context, "发布成功");
                        Intent intent = new Intent("com.shuaxin");
                        intent.putExtra("update", "true");
                        // The result is set before leaving so the caller receives code 2 with
                        // update=true when this screen finishes.
                        HuoDongBaoTjhxActivity.this.setResult(fixedCode, intent);
                        onBackPressed();
                    } else {
                        ToastUtil.show(context, json.getString("msg"));
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, "发布失败");
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String paramString) {
                return false;
            }

            @Override
            public void callbackError(Exception paramException) {
                // Network or transport failures reach this method instead of callback and show the
                // same failure toast.
                ToastUtil.show(context, "发布失败");
                paramException.printStackTrace();

            }
        });
        request.execute(context, "fileform", requestMode);
    }


    /**
     * Handles a tap on the two-row source chooser: row 0 ("拍照") takes a photo and row 1 ("图库")
     * picks from the gallery, each limited to the slots still free.
     */
    class PhotoSourceClickListener implements AdapterView.OnItemClickListener {

        com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog dialog;

        PhotoSourceClickListener(com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The chooser is closed before requesting images so it does not stay on screen behind
            // the camera or gallery.
            dialog.dismiss();
            // Free slots under the cap; for example, with 3 photos held, 9 - 3 leaves 6 for this
            // request.
            int leftCount = maxCount - selectedCount;
            if (position == 0) {
                // Makes sure the picture folder exists on external storage before the camera
                // request runs.
                File file = new File(Environment.getExternalStorageDirectory(), "/CampusApp/suishouji_picture");
                if (!file.exists()) {
                    file.mkdirs();
                }
                photoManager.request(0, leftCount, getTakePhoto());

            } else if (position == 1) {
                Intent intent = new Intent(context, CommonSelectPicActivity.class);
                intent.putStringArrayListExtra("selectList", picPaths);
                photoManager.request(1, leftCount, getTakePhoto());
            }
        }
    }

    /**
     * Adds a whole batch of picked images or none of them: if the new total would pass 9 the batch
     * is dropped with a toast, for example 7 held plus 3 picked gives 10 and adds nothing.
     */
    private void addPickedImages(ArrayList<TImage> mBitmapList) {
        // The grid is made visible before the limit check, so it is shown even when the batch is
        // refused.
        picGrid.setVisibility(View.VISIBLE);
        String[] paths;
        paths = new String[mBitmapList.size()];
        int toAddCount = mBitmapList.size();
        for (int i = 0; i < mBitmapList.size(); i++) {
            paths[i] = mBitmapList.get(i).getPath();
        }
        if (selectedCount + toAddCount <= maxCount) {
            picPaths.addAll(Arrays.asList(paths));
            // The adapter is created lazily on the first accepted batch and wired to this
            // activity's PhotoGridListener, so later batches only need a refresh.
            if (picAdapter == null) {
                picAdapter = new ImageGridAdapter(HuoDongBaoTjhxActivity.this, picPaths, "hdzj", imageListener);
                picGrid.setAdapter(picAdapter);
            } else {
                picAdapter.notifyDataSetChanged();
            }
            // The count rises only after the paths are stored, keeping selectedCount equal to the
            // number of paths added.
            selectedCount = selectedCount + toAddCount;
        } else {
            Toast.makeText(this, "图片最多不超过" + maxCount + "张", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * image 被删除调用
     */
    @Override
    public void onPhotoRemoved(String url) {
        // An empty or null url skips the urlMap lookup, but the count still drops so one more
        // photo can be added under the limit.
        if (url != null && url.length() > 0) {
            imageUrls.add(new ImageXgUrl(urlMap.get(url).get(0)));
            imageUrls.add(new ImageXgUrl(urlMap.get(url).get(1)));
        }
        selectedCount--;

    }

    /**
     * Returns file parts only for paths past the adapter's uploaded count; for example, 5 paths
     * with 2 already uploaded yields 3 parts built from indices 2 to 4.
     */
    public FilePart[] buildUploadFiles(ArrayList<String> picPaths) {
        int initialValue = 0;
        if (picAdapter != null) {
            initialValue = picAdapter.getUploadedCount();
        }
        // The uploaded count must not exceed picPaths.size(), otherwise the array size is negative
        // and construction throws.
        FilePart[] uploadFiles = new FilePart[picPaths.size() - initialValue];
        for (int i = initialValue; i < picPaths.size(); i++) {
            String imgPath = picPaths.get(i);
            File file = new File(imgPath);
            // Spaces in the file name become hyphens, so "my pic.jpg" is sent as "my-pic.jpg"; the
            // form field is always "image" and the type application/octet-stream.
            String filename = file.getName().replace(" ", "-");
            uploadFiles[i - initialValue] = new FilePart(filename, file, "image", "application/octet-stream");
        }
        return uploadFiles;
    }

    /**
     * Dispatches on arg1: 10 shows msg.obj as a toast and hides the hint panel, 20 appends msg.obj
     * to the text box, and any other value or a null obj is ignored.
     */
    protected void handleUiMessage(Message msg) {
        Logger.e("TEST", msg.toString());
        if (msg.obj != null && msg.arg1 == 10) {
            ToastUtil.show(context, msg.obj.toString());
            hintLayout.setVisibility(View.GONE);
        } else if (contentEdit != null && msg.obj != null && msg.arg1 == 20) {
            contentEdit.append(msg.obj.toString());
        }
    }

    /**
     * greenrobot EventBus delivers PayEvent here on the main thread because of the
     * onEventMainThread name; code "0" triggers reloadData and code "1" shows the payment-failure
     * string.
     */
    public void onEventMainThread(PayEvent event) {
        if (event != null && event.getCode().equals("0")) {
            reloadData();
        } else if (event != null && event.getCode().equals("1")) {
            ToastUtil.show(context, getResources().getString(R.string.djksbm_zfsb));
        }
        Logger.d("Wxfinish=" + event.toString());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 4 matches the request issued from the add-picture dialog in onClick; other codes
        // are left to the TakePhoto base class.
        if (requestCode == 4) {
            // An empty grant array, which Android delivers when the request is interrupted, does
            // nothing, so no chooser and no denial dialog appear.
            if (grantResults != null && grantResults.length > 0) {
                // A single denied permission is enough to show the settings hint and stop.
                for (int gr : grantResults) {
                    if (gr != PackageManager.PERMISSION_GRANTED) {
                        showPermissionDenied();
                        return;
                    }
                }
                // The limit is checked again here because the chooser is shown only after the
                // permission round trip.
                if (selectedCount >= maxCount) {
                    Toast.makeText(context, "图片最多不超过" + maxCount + "张", Toast.LENGTH_LONG).show();
                    return;
                }
                // Same chooser as the granted-already path in onClick; row order must stay "拍照"
                // then "图库" because PhotoSourceClickListener switches on position.
                String[] items = {"拍照", "图库"};
                com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog customDialog = new com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog.CustomDialogBuilder(context)
                        .createContentDialog(10);
                ListView listView = new ListView(context);
                listView.setDivider(new ColorDrawable(ColorUtil.getColor(context, R.color.dialog_sep)));
                listView.setDividerHeight(1);
                listView.setAdapter(new ArrayAdapter<String>(context, R.layout.simple_list_item_1, items));
                customDialog.setContentView(listView);
                customDialog.setCancelable(true);
                customDialog.show();
                AdapterView.OnItemClickListener positionClickListener = new PhotoSourceClickListener(customDialog);
                listView.setOnItemClickListener(positionClickListener);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Explains which permissions were refused and how to enable them from system settings.
     */
    private void showPermissionDenied() {
        PermissionDialog permissionutils = new PermissionDialog(context);
        permissionutils.show(context, permissionutils, "未能获取以下权限", "相机权限、存储权限\n您可以选择：\n1、点击设置\n2、应用管理→对应应用→权限管理打开权限");

    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.gd");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // context holds this activity, so this unregisters the same subscriber registered in
        // onCreate.
        EventBus.getDefault().unregister(context);
    }

    private void reloadData() {
    }

    /**
     * Called by the TakePhoto library with the captured or chosen images, which then go through
     * the nine-image batch check.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        addPickedImages(result.getImages());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * Routes taps from the views registered in onCreate; the add-picture case requests permissions
     * when needed and otherwise opens the photo-source chooser.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hdb_js_addpic:
                List<String> list = new ArrayList<>();
                // From API 33 the storage permission is READ_MEDIA_IMAGES; older versions need
                // read and write external storage. The camera is requested in both cases.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    list.add(Manifest.permission.READ_MEDIA_IMAGES);
                    list.add(Manifest.permission.CAMERA);
                } else {
                    list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    list.add(Manifest.permission.CAMERA);
                    list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                final String[] permissions = list.toArray(new String[list.size()]);
                // When any permission is missing, an explanation dialog is shown first and only
                // its "允许" button sends the system request with code 4, whose answer arrives in
                // onRequestPermissionsResult.
                if (PermissionUtil.lacksPermissions(context, permissions)) {
                    com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog dialog2 = new com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog.CustomDialogBuilder(context)
                            .setTitle("应用需要您以下权限")
                            .setMessage("相机权限、存储权限\n允许后，您可以在校园助手中进行扫描二维码、拍摄照片、读取相册、读取文件的操作。")
                            .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCompat.requestPermissions((Activity) context, permissions, 4);
                                    dialog.cancel();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    // Not cancelable, so the user must pick allow or cancel instead of dismissing
                    // it from outside.
                    dialog2.setCancelable(false);
                    dialog2.show();
                } else {
                    // With all permissions granted, the limit is checked before the chooser opens;
                    // at 9 photos the user only sees the toast.
                    if (selectedCount >= maxCount) {
                        Toast.makeText(context, "图片最多不超过" + maxCount + "张", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String[] items = {"拍照", "图库"};
                    com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog customDialog = new com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog.CustomDialogBuilder(context)
                            .createContentDialog(10);
                    ListView listView = new ListView(context);
                    listView.setDivider(new ColorDrawable(ColorUtil.getColor(context, R.color.dialog_sep)));
                    listView.setDividerHeight(1);
                    listView.setAdapter(new ArrayAdapter<String>(context, R.layout.simple_list_item_1, items));
                    customDialog.setContentView(listView);
                    customDialog.setCancelable(true);
                    customDialog.show();
                    AdapterView.OnItemClickListener positionClickListener = new PhotoSourceClickListener(customDialog);
                    listView.setOnItemClickListener(positionClickListener);
                }
                break;
            case R.id.pop_layout_tupian:
                // Opens a list picker over "1" to "50" preselected with the current text, and
                // writes the chosen number back into selectCountText.
                optionPopup = new ListPickerDialog(numberList, context, new OnItemClickListener() {
                    @Override
                    public void onItemClick(int index) {
                        selectCountText.setText(numberList.get(index));
                    }
                }, 1, selectCountText.getText().toString());
                optionPopup.show();
                break;
            case R.id.CustomPopup_image:
            // Tapping the popup backdrop and the cancel button both just dismiss it.
            case R.id.CustomPopup_btn_Qx:
                popup.dismiss();
                break;
            case R.id.hdb_zp_sx:
                reloadData();
                break;
            case R.id.hdb_hdzj_scgd:
                // Resets the shown count to "10" before opening the popup.
                selectCountText.setText("10");
                popup.show();
                break;

        }
    }
}
