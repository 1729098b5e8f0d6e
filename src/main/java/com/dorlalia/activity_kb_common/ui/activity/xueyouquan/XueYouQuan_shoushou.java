/*
 * Lets the user compose a post of text plus up to nine images and send it as a multipart POST to
 * the current user's service URL. Images come in through the TakePhoto callback takeSuccess (into
 * addPhotos) or through onActivityResult with request code 1. They leave through a local "com.gd"
 * broadcast handled by ImageDeleteReceiver, and imagePaths and imageCount are the shared state all
 * these paths keep in step. Choosing a source goes through PhotoSourceClickListener, which may ask
 * for runtime permissions with code 4 or 68 and then continues in onRequestPermissionsResult.
 * Publishing needs the policy checkbox ticked and some text or an image; submitPost then builds
 * the request, and its callback closes the screen on success.
 */
package com.dorlalia.activity_kb_common.ui.activity.xueyouquan;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Lesson;
import com.dorlalia.activity_kb_common.bean.xueyouquan.bean.SendBean;
import com.jph.takephoto.app.TakePhotoActivity;
import com.dorlalia.activity_kb_common.ui.activity.frame.jw.GenerayWebActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.activity_kb_common.ui.view.new_view.multiMenu.ExpandTabView;

import config.AppConfig;
import config.Logger;
import config.ColorUtil;
import config.DrawableUtil;
import config.PermissionUtil;
import config.PermissionDialog;
import config.ParamEncoder;

import ui.imagegrid.ImageGridAdapter;

import de.greenrobot.event.EventBus;

import upload.FilePart;

import app.menu.ProgressHelper;

import network.HttpRequest;

import photo.TakePhotoHelper;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import com.dorlalia.activity_kb_common.ui.view.new_view.multiMenu.MenuEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Extends TakePhotoActivity so that camera and gallery picks come back through takeSuccess,
 * takeCancel and takeFail below, and so getTakePhoto() is available to hand to permissionHelper.
 */
public class XueYouQuan_shoushou extends TakePhotoActivity {

    /**
     * Used only as the log tag when a photo-source row is tapped.
     */
    private static String TAG = "教师列表";
    EditText contentEdit;
    RelativeLayout courseContainer;
    ImageView courseIcon;
    RelativeLayout courseNameLayout;
    TextView courseNameText;
    private TakePhotoHelper permissionHelper;
    ImageView galleryIcon;
    GridView imageGrid;
    ImageGridAdapter imageAdapter;
    ImageView submitIcon;
    int columns = 3;
    private ExpandTabView expandTabView = null;
    private String jsdm = "";
    private String className = "";
    private String classCode = "";
    private String classType = "";
    private String teacherInfo = "";
    String sourceType = "1";
    String fromType = "1";
    /**
     * Counts the images in imagePaths: the add paths raise it by the accepted batch size and
     * removeImage lowers it once per removed entry. The nine-image checks read this counter, not
     * the list size.
     */
    int imageCount = 0;
    /**
     * Upper bound checked by the gallery icon, addPhotos and onActivityResult before any image is
     * accepted.
     */
    int maxImageCount = 9;
    /**
     * The same list object is handed to ImageGridAdapter, so appending to it and calling
     * notifyDataSetChanged is enough to refresh the grid; it is also the source of the uploaded
     * files in submitPost.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    ArrayList<Lesson> lessons = new ArrayList<>();
    HashMap<Integer, ImageView> imageViewMap = new HashMap<>();
    private ArrayList<View> viewList = new ArrayList<>();
    private ArrayList<MenuEntry> sectionItems = new ArrayList<>();
    private SparseArray<LinkedList<MenuEntry>> sectionChildren = new SparseArray<>();
    /**
     * Holds the flag from the most recent delete broadcast.
     */
    boolean deleteFlag = false;
    /**
     * Starts true here, but onCreate sets it to false before the checkbox listener is attached, so
     * publishing stays blocked until the box is ticked.
     */
    boolean agreed = true;
    /**
     * Registered for "com.gd" in onResume and unregistered in onDestroy.
     */
    ImageDeleteReceiver imageDeleteReceiver = new ImageDeleteReceiver();
    TextView titleText;
    private XueYouQuan_shoushou activity;
    private TextView publishButton;
    private LinearLayout safetyLayout;
    private TextView policyLink;
    private CheckBox agreeCheckBox;
    /**
     * Created and shown by the publish click just before submitPost runs. Both request callbacks
     * dismiss it, so submitPost depends on that click having set it first.
     */
    private ProgressHelper modalDialog;

    /**
     * Request code 0 names camera and storage in the message and 1 names storage only; any other
     * value shows nothing. onRequestPermissionsResult passes 0 for a denied code 4 and 1 for a
     * denied code 68.
     */
    private void showPermissionDeniedDialog(int requestCode) {
        PermissionDialog dialogHelper = new PermissionDialog(activity);
        switch (requestCode) {
            case 0: {
                dialogHelper.show(activity, dialogHelper,
                        "未能获取以下权限",
                        "相机权限、存储权限\n" +
                                "您可以选择：\n1、点击设置\n2、应用管理→对应应用→权限管理打开权限");
                break;
            }

            case 1: {
                dialogHelper.show(activity, dialogHelper,
                        "未能获取以下权限",
                        "存储权限\n" +
                                "您可以选择：\n1、点击设置\n2、应用管理→对应应用→权限管理打开权限");
                break;
            }
        }
    }

    /**
     * Accepts a batch only as a whole. For example, with 7 images already present a batch of 3
     * gives k = 10, which is over the limit, so nothing is added and a toast is shown; a batch of
     * 2 gives 9 and is accepted. Unlike onActivityResult, paths already in imagePaths are not
     * filtered out here.
     */
    private void addPhotos(ArrayList<TImage> photoItems) {
        // The grid is shown even when the batch is then rejected.
        this.imageGrid.setVisibility(View.VISIBLE);
        ArrayList<String> paths = new ArrayList<>();
        // Count that would result if the whole batch were accepted.
        int k = imageCount + photoItems.size();
        for (int i = 0; i < photoItems.size(); i++) {
            paths.add(photoItems.get(i).getPath());
        }
        if (k <= maxImageCount) {
            imagePaths.addAll(paths);
            // The adapter is created on the first accepted batch; later batches only notify,
            // because the adapter already wraps imagePaths.
            if (imageAdapter == null) {
                imageAdapter = new ImageGridAdapter(this, imagePaths);
                imageGrid.setAdapter(imageAdapter);
            } else {
                this.imageAdapter.notifyDataSetChanged();
            }
            imageCount += photoItems.size();
        } else {
            Toast.makeText(this, "图片最多不超过九张", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds one upload part per path, in the same order, each under the field name "image" with a
     * generic binary content type. An empty list gives an empty array.
     */
    public FilePart[] buildUploadFiles(ArrayList<String> photoPaths) {
        FilePart files[] = new FilePart[photoPaths.size()];
        for (int i = 0; i < photoPaths.size(); i++) {
            File uplodaFile = new File(photoPaths.get(i));
            // Spaces in the file name are sent as hyphens, so "my photo.jpg" is uploaded as
            // "my-photo.jpg"; the file itself is read from its original path.
            String fileName = uplodaFile.getName().replace(" ", "-");
            FilePart file = new FilePart(fileName, uplodaFile, "image", "application/octet-stream");
            files[i] = file;
        }
        return files;
    }

    /**
     * Removes entries equal to path and lowers imageCount once for each entry removed, keeping the
     * counter in line with the list.
     */
    public void removeImage(String path) {
        for (int i = 0; i < imagePaths.size(); i++) {
            if (path.equals(imagePaths.get(i))) {
                imagePaths.remove(i);
                imageCount--;
            }
        }
        // Builds a fresh adapter over the same list instead of notifying the old one.
        imageAdapter = new ImageGridAdapter(this, imagePaths);
        imageGrid.setAdapter(imageAdapter);
    }

    /**
     * Reads the text field, encodes it and sends it together with the class fields from the
     * launching intent, the current user's fields and every file in imagePaths. It expects
     * modalDialog to be showing already, which the publish click handles.
     */
    public void submitPost() {

        String submitText = contentEdit.getText().toString();

        submitText = ParamEncoder.encode(submitText);
        // Endpoint on the signed-in user's service; the action parameter below picks the save
        // operation.
        String strUrl = AppConfig.currentUser.serviceUrl + "/wap/XueYouQuanServletNew";
        Map<String, String> mapParams = new HashMap<String, String>();

        mapParams.put("action", "xueyouquan_save");
        // Names, class code, teacher info, user name and user type go through
        // ParamEncoder.encode. kinds, loginId and xxdm are sent as they are.
        mapParams.put("bjmc", ParamEncoder.encode(className));
        mapParams.put("bjdm", ParamEncoder.encode(classCode));
        mapParams.put("jsinfo", ParamEncoder.encode(teacherInfo));
        mapParams.put("kinds", classType);
        mapParams.put("loginId", AppConfig.currentUser.userid);
        mapParams.put("content", submitText);
        mapParams.put("xxdm", AppConfig.currentUser.xxdm);
        mapParams.put("xxmc", ParamEncoder.encode(AppConfig.currentUser.xxmc));
        mapParams.put("xm", ParamEncoder.encode(AppConfig.currentUser.xm));
        mapParams.put("usertype", ParamEncoder.encode(AppConfig.currentUser.usertype));

        HttpRequest.HttpMode type = HttpRequest.HttpMode.HTTP_DEFALUT;//设置模式
        HttpRequest httpRequest = new HttpRequest(XueYouQuan_shoushou.this.context);
        httpRequest.setUrl(strUrl);
        // Files are taken from imagePaths at the moment of sending; with no images the request
        // carries zero file parts.
        FilePart files[] = buildUploadFiles(imagePaths);
        httpRequest.setFiles(files);
        httpRequest.setParams(mapParams);
        httpRequest.setMethod("POST");

        //回调接口，回调结果
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                // Every reply first closes the progress dialog, whatever the outcome.
                modalDialog.dismiss();
                try {
                    JSONObject json = new JSONObject(result);
                    // A state of "1" means success. A missing state or non-JSON reply throws and
                    // ends in the generic failure toast below.
                    if (json.getString("state").equals("1")) {

                        // On success with a non-empty message, a non-cancelable dialog shows that
                        // message. Only its confirm button closes the screen; the cancel button
                        // leaves the user here.
                        if (json.has("msg") && (!json.getString("msg").equals(""))) {


                            CustomDialog dialog = new CustomDialog.CustomDialogBuilder(XueYouQuan_shoushou.this.context)
                                    .setTitle(json.getString("msg"))
                                    .setPositiveButton(XueYouQuan_shoushou.this.context.getResources().getString(R.string.queren), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();

                                            // Tells listeners to refresh, returns result code 2
                                            // with update set to "true" to the caller, then leaves
                                            // through onBackPressed, which finishes this activity.
                                            Intent intent = new Intent("com.set.xueyouquan.bj");
                                            BaseApplication.broadcastManager.sendBroadcast(intent);
                                            Intent resultIntent = new Intent("com.shuaxin");
                                            resultIntent.putExtra("update", "true");
                                            setResult(2, resultIntent);
                                            activity.onBackPressed();
                                        }
                                    })
                                    .setNegativeButton(XueYouQuan_shoushou.this.context.getResources().getString(R.string.cancel_qx), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();//取消弹出框

                                        }
                                    })
                                    .create();
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            // Success without a message also posts SendBean(2) on EventBus, which
                            // the dialog branch does not, then sends the same broadcast and result
                            // and closes the screen.
                            EventBus.getDefault().post(new SendBean(2));
                            Intent intent = new Intent("com.set.xueyouquan.bj");
                            BaseApplication.broadcastManager.sendBroadcast(intent);
                            Intent resultIntent = new Intent("com.shuaxin");
                            resultIntent.putExtra("update", "true");
                            setResult(2, resultIntent);
                            activity.onBackPressed();
                        }
                    } else {
                        // Any state other than "1" shows the server's msg text and keeps the
                        // screen open.
                        Toast.makeText(XueYouQuan_shoushou.this.context, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Reached on parse errors or when an expected key is absent.
                    Toast.makeText(XueYouQuan_shoushou.this.context, "发布失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }

                // Runs after every reply handled above.
                submitIcon.setClickable(true);
            }

            @Override
            public void callbackError(Exception error) {
                // A transport error only closes the progress dialog and shows a network message;
                // the text and images stay in place.
                modalDialog.dismiss();
                Toast.makeText(XueYouQuan_shoushou.this.context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        httpRequest.request(XueYouQuan_shoushou.this.context, "fileform", type);

    }

    /**
     * Keeps the incoming paths that are not already in imagePaths, in their order. For example,
     * with [a, b] present, [b, c] yields [c]. A null input gives an empty list, and repeats inside
     * the incoming list itself are not removed.
     */
    ArrayList<String> filterNewImages(ArrayList<String> images) {
        ArrayList<String> filterImages = new ArrayList<>();
        if (images != null) {
            for (int i = 0; i < images.size(); i++) {
                if (!imagePaths.contains(images.get(i))) {
                    filterImages.add(images.get(i));
                }
            }
        }
        return filterImages;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK adds images, and data must then carry an "imagelist"
        // extra. Every other result is left to the superclass.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            this.imageGrid.setVisibility(View.VISIBLE);
            ArrayList<String> imagePath = data.getStringArrayListExtra("imagelist");
            imagePath = filterNewImages(imagePath);
            if (imagePath != null) {
                // Same all-or-nothing limit as addPhotos, applied after duplicates have been
                // dropped.
                if (imageCount + imagePath.size() <= maxImageCount) {
                    imagePaths.addAll(imagePath);
                    if (imageAdapter == null) {
                        imageAdapter = new ImageGridAdapter(this, imagePaths);
                        imageGrid.setAdapter(imageAdapter);
                    } else {
                        imageAdapter.notifyDataSetChanged();
                    }
                    imageCount += imagePath.size();
                } else {
                    Toast.makeText(this, "图片最多不超过九张", Toast.LENGTH_LONG).show();
                }
            }

        }
        // Called for every result so TakePhotoActivity still receives the results of its own
        // requests.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Closes an open tab popup first if there is a tab view, and finishes only when closePopup
     * returns false; with no tab view it finishes at once. The submit callbacks also leave through
     * here.
     */
    @Override
    public void onBackPressed() {
        if (expandTabView != null) {
            if (!expandTabView.closePopup()) {
                finish();
            }
        } else {
            finish();
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xueyouquan_add_layout);
        Intent intent = getIntent();
        courseContainer = (RelativeLayout) this.findViewById(R.id.kcmc_ll);
        contentEdit = (EditText) this.findViewById(R.id.shoushou_et);
        this.activity = XueYouQuan_shoushou.this;
        this.titleText = (TextView) findViewById(R.id.Titletext);
        titleText.setText("添加学友圈");
        this.permissionHelper = TakePhotoHelper.create(null);
        // bjdm must be present in the intent, because the contains check below would throw on
        // null. className is stored as received and decoded only for display, so submitPost
        // encodes that same stored form.
        this.className = getIntent().getStringExtra("bjmc");
        this.classCode = getIntent().getStringExtra("bjdm");
        this.classType = getIntent().getStringExtra("bjlx");
        this.teacherInfo = getIntent().getStringExtra("jsinfo");
        this.courseNameText = (TextView) this.findViewById(R.id.et_kcmc);
        this.courseNameLayout = (RelativeLayout) this.findViewById(R.id.kcmc_ll);
        this.courseIcon = (ImageView) this.findViewById(R.id.iv_kcmc);
        // A code containing "fdy" shows just the decoded name; any other code is shown as a
        // prefix, so code "X01" with name "Math" displays "[X01]Math".
        if (classCode.contains("fdy")) {
            courseNameText.setText(ParamEncoder.decode(className));
        } else
            courseNameText.setText("[" + classCode + "]" + ParamEncoder.decode(className));
        this.galleryIcon = (ImageView) this.findViewById(R.id.iv_tuku);
        RelativeLayout selfPhotoRelativeLayout = (RelativeLayout) this.findViewById(R.id.rl_ssj);
        // An empty listener, so taps on this row do nothing.
        selfPhotoRelativeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 不做处理
            }
        });

        this.galleryIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Refuses to open the chooser once nine images are present, before any permission
                // is asked.
                if (imageCount >= maxImageCount) {
                    Toast.makeText(activity, "图片最多不超过九张", Toast.LENGTH_LONG).show();
                    return;
                }
                // Row 0 is camera and row 1 is gallery; PhotoSourceClickListener branches on these
                // positions.
                final String title[] = new String[]{"拍照", "图库"};
                final CustomDialog myDialog = new CustomDialog.CustomDialogBuilder(XueYouQuan_shoushou.this)
                        .createContentDialog(10);
                final ListView listView = new ListView(XueYouQuan_shoushou.this.activity);
                listView.setDivider(new ColorDrawable(ColorUtil.getColor(XueYouQuan_shoushou.this.activity,R.color.dialog_sep)));
                listView.setDividerHeight(1);
                listView.setAdapter(new ArrayAdapter<String>(XueYouQuan_shoushou.this.activity, R.layout.simple_list_item_1, title));
                myDialog.setContentView(listView);
                myDialog.setCancelable(true);
                myDialog.show();
                listView.setOnItemClickListener(new XueYouQuan_shoushou.PhotoSourceClickListener(myDialog));
            }
        });

        publishButton = this.findViewById(R.id.xyq_fb_btn);
        policyLink = this.findViewById(R.id.fb_aqjs);
        SpannableString spannableString = new SpannableString(policyLink.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ColorUtil.getColor(activity, R.color.generay_titlebar_bg)); // 将部分文字设为标题栏颜色
        // Colours characters 6 to 11 of the link text. The text must be at least 12 characters
        // long, or setSpan throws.
        spannableString.setSpan(colorSpan, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        policyLink.setText(spannableString);
        policyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // Opens the policy page in the in-app web screen; a failure to start it is
                    // caught and shown as a toast.
                    Intent intent = new Intent(activity, GenerayWebActivity.class);
                    intent.putExtra("title", "喜鹊儿发布信息注意事项");
                    intent.putExtra("ljdz", AppConfig.managerUrl + "/_data/PolicyXyq.html");
                    intent.putExtra("ljfs", "1");
                    activity.startActivity(intent);
                } catch (Exception ex) {
                    ToastUtil.show(activity, "连接异常");
                    ex.printStackTrace();
                }

            }
        });
        agreeCheckBox = this.findViewById(R.id.fb_agree);
        // The button starts grey and agreed starts false; only the checkbox listener turns them
        // blue and true.
        publishButton.setBackground(DrawableUtil.getDrawable(activity, R.drawable.gray_btn_radius));
        this.agreed = false;
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //判断是否选中
                if (isChecked) {
                    publishButton.setBackground(DrawableUtil.getDrawable(activity, R.drawable.blue_btn_radius));
                    //选中之后的操作
                    agreed = true;
                } else {
                    publishButton.setBackground(DrawableUtil.getDrawable(activity, R.drawable.gray_btn_radius));
                    //没有选中之后的操作
                    agreed = false;
                }
            }
        });

        safetyLayout = this.findViewById(R.id.layout_aqjs);
        safetyLayout.setVisibility(View.VISIBLE);
        submitIcon = (ImageView) this.findViewById(R.id.blue);
        submitIcon.setImageResource(R.drawable.fabiao_ok);
        submitIcon.setVisibility(View.GONE);
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing while the policy box is unticked.
                if (!agreed) return;
                // A post needs non-blank text or at least one image; text of only spaces counts as
                // empty.
                if (contentEdit.getText().toString().trim().equals("") && imagePaths.size() <= 0) {
                    if (contentEdit.getText().toString().trim().equals(""))
                        Toast.makeText(activity, "说点什么或上传照片吧", Toast.LENGTH_LONG).show();
                    return;
                }
                // Submission starts here. The ProgressHelper is shown before the request goes out,
                // and dismissed when its reply or error comes back.
                submitIcon.setClickable(false);
                modalDialog = new ProgressHelper();
                modalDialog.show(activity);
                submitPost();
            }
        });
        imageGrid = (GridView) this.findViewById(R.id.gd_img);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onResume.
        BaseApplication.broadcastManager.unregisterReceiver(imageDeleteReceiver);
    }


    /**
     * Receives the "com.gd" broadcast that asks for one image to be removed from the grid.
     */
    class ImageDeleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The image is removed only when delete_flag is true; a missing flag counts as false.
            deleteFlag = intent.getBooleanExtra("delete_flag", false);
            String path = intent.getStringExtra("imagepath");
            if (deleteFlag) {
                removeImage(path);
            }
        }
    }

    /**
     * Code 4 comes from the camera row and 68 from the gallery row of PhotoSourceClickListener.
     * Once all permissions are granted, the pick resumes with the same 0 or 1 that the row would
     * have passed directly.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // An empty result array, which Android delivers when the request is interrupted, does
        // nothing, so the user has to tap again.
        if (requestCode == 4) {
            // Received permission result for camera permission.
            if ((grantResults != null) && (grantResults.length > 0)) {
                // Check that every requested permission has been granted
                for (int idx = 0; idx < grantResults.length; idx++) {
                    // A single denied permission is enough to show the denied dialog and stop.
                    if (grantResults[idx] != PackageManager.PERMISSION_GRANTED) {
                        showPermissionDeniedDialog(0);
                        return;
                    }
                }
                // Permission has been granted
                // Success
                this.permissionHelper.request(0, getTakePhoto());
            }
        } else if (requestCode == 68) {
            // Received permission result for storage permission.
            if ((grantResults != null) && (grantResults.length > 0)) {
                // Same check for the storage-only request from the gallery row.
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        showPermissionDeniedDialog(1);
                        return;
                    }
                }
                // Success
                this.permissionHelper.request(1, getTakePhoto());
            }
        } else {
            // Codes other than 4 and 68 go to TakePhotoActivity.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.gd");
        // Listens for image-removal broadcasts while the screen is in use; onDestroy unregisters.
        BaseApplication.broadcastManager.registerReceiver(imageDeleteReceiver, intentFilter);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        ArrayList<TImage> photoItems = result.getImages();
        // Images from the camera or gallery go through the nine-image check in addPhotos.
        addPhotos(photoItems);
    }

    @Override
    public void takeCancel() {
        // A cancelled pick leaves the grid and counters unchanged.
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // A failed pick is left to the superclass; nothing here changes.
        super.takeFail(result, msg);
    }

    /**
     * Handles a tap in the camera/gallery chooser. It either asks for the missing permissions,
     * after which onRequestPermissionsResult continues, or starts the pick at once.
     */
    class PhotoSourceClickListener implements AdapterView.OnItemClickListener {

        CustomDialog dialog;

        PhotoSourceClickListener(CustomDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Logger.e(TAG, "你点击了第" + position + "行");
            // The chooser is closed before any permission dialog opens.
            dialog.dismiss();
            if (position == 0) {
                // Creates the picture folder under external storage if it is missing; the result
                // of mkdirs is not checked.
                File myDir = new File(Environment.getExternalStorageDirectory(), "/ValvotorMP/xueyouquan_picture");

                if (!myDir.exists()) {//没有文件夹
                    myDir.mkdirs();
                }

                List<String> permissions = new ArrayList<>();
                // On Android 13 and later, media-image read access replaces the external-storage
                // pair; the camera permission is needed on both sides.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissions.add(READ_MEDIA_IMAGES);
                    permissions.add(CAMERA);
                } else {
                    permissions.add(READ_EXTERNAL_STORAGE);
                    permissions.add(CAMERA);
                    permissions.add(WRITE_EXTERNAL_STORAGE);
                }

                String[] per = permissions.toArray(new String[permissions.size()]);
                // If any permission is missing, a non-cancelable explanation dialog appears. Its
                // confirm button requests them with code 4, and its cancel button ends the flow
                // without a pick.
                if (PermissionUtil.lacksPermissions(activity, per)) {
                    CustomDialog permissDialog = new CustomDialog.CustomDialogBuilder(activity)
                            .setTitle("应用需要您以下权限")
                            .setMessage("相机权限、存储权限\n" +
                                    "允许后，您可以在喜鹊儿中进行扫描二维码、拍摄照片、读取相册、读取文件的操作。")
                            .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCompat.requestPermissions(XueYouQuan_shoushou.this.activity, per, 4);
                                    dialog.cancel();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();//取消弹出框

                                }
                            }).create();
                    permissDialog.setCancelable(false);
                    permissDialog.show();

                } else {
                    // All permissions are already held, so the camera pick starts directly with
                    // code 0.
                    permissionHelper.request(0, getTakePhoto());
                }
            } else if (position == 1) {
                // The gallery row asks only for image read access and no camera permission.
                List<String> permissions = new ArrayList<>();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissions.add(READ_MEDIA_IMAGES);
                } else {
                    permissions.add(READ_EXTERNAL_STORAGE);
                }
                String[] per = permissions.toArray(new String[permissions.size()]);
                if (PermissionUtil.lacksPermissions(activity, per)) {
                    CustomDialog permissDialog = new CustomDialog.CustomDialogBuilder(activity)
                            .setTitle("应用需要您以下权限")
                            .setMessage("相机权限、存储权限\n" +
                                    "允许后，您可以在喜鹊儿中进行扫描二维码、拍摄照片、读取相册、读取文件的操作。")
                            .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Code 68 sends the result to the storage branch of
                                    // onRequestPermissionsResult.
                                    ActivityCompat.requestPermissions(XueYouQuan_shoushou.this.activity, per, 68);
                                    dialog.cancel();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();//取消弹出框

                                }
                            }).create();
                    permissDialog.setCancelable(false);
                    permissDialog.show();

                } else {
                    // Read access is already held, so the gallery pick starts directly with code
                    // 1.
                    permissionHelper.request(1, getTakePhoto());
                }

            }

        }

    }
}
