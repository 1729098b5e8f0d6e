/*
 * Lets the user write a description and attach up to nine images from the camera or gallery, then
 * send them as one multipart POST along with course and class values taken from the launching
 * intent. An image pick goes from onAddImageClick to a two-entry source dialog, then to
 * PhotoSourceListener, which either asks for a permission (answered in onRequestPermissionsResult)
 * or starts the photo helper at once. Results arrive in takeSuccess and go through
 * addPickedImages, which updates imagePaths and imageCount, the state shared with the grid adapter
 * and with onImageRemoved. The submit button shows a confirmation, checks that there is content
 * and calls submitRecord, which the isSubmitting flag guards against running twice. Voice messages
 * reach onMessage through voiceHandler.
 */
package com.dorlalia.activity_kb_common.ui.activity.ynzd;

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
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.BxdEvent;
import com.dorlalia.activity_kb_common.bean.BzfkLxBean;
import com.jph.takephoto.app.TakePhotoActivity;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;

import com.dorlalia.activity_kb_common.ui.activity.ynzd.adapter.ImagePickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.HttpRequest;

import org.json.JSONObject;

import upload.FilePart;

import codec.Base64Utils;

import config.AppConfig;
import config.ColorUtil;
import config.Logger;
import config.ParamEncoder;
import config.PermissionDialog;
import config.PermissionUtil;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import de.greenrobot.event.EventBus;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import photo.TakePhotoHelper;

public class YnzdtjActivity extends TakePhotoActivity implements View.OnClickListener, ImagePickAdapter.PickListener {

    private Context mContext;
    private MyGridView gridImages;
    private EditText etDescription; //描述
    private ImageView ivGallery;
    private EditText etPhone; // 电话
    private EditText etQq; // QQ
    private TextView tvSubmit;
    private List<BzfkLxBean> typeList;
    private String selectedType = "";
    /**
     * Number of entries in imagePaths. It goes up in addPickedImages and down in onImageRemoved,
     * and onAddImageClick and addPickedImages compare it with maxImages.
     */
    int imageCount = 0;
    int maxImages = 9;
    /**
     * Local file paths of the chosen images, in pick order. The grid adapter shows them, and
     * submitRecord uploads them through toUploadFiles.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    private TakePhotoHelper takePhotoHelper;
    private ImagePickAdapter imageAdapter;  // 上传图片集合
    boolean modified = false;

    //语音输入
    private TextView tvWordCount;  //描述头
    private ImageView ivVoice;  //语音输入按钮
    private RelativeLayout voicePanel;  //语音输入弹框
    private ImageView ivVoiceClose;  //语音输入弹框关闭按钮
    private TextView tvVoicePanel;  //语音输入弹框关闭按钮
    private LinearLayout submitBanner;  //提交的悬浮框
    protected Handler voiceHandler;

    private Handler handler = new Handler();
    protected boolean started = false;
    private final int defaultMode = 2;
    /**
     * Set at the start of submitRecord and cleared in both network callbacks, so only one request
     * is in flight at a time.
     */
    private boolean isSubmitting = false;

    private TextView tvKcmc; // 课程名称
    private TextView tvSkbj; // 上课班级

    /**
     * These empty defaults are replaced in onCreate by the intent extras of the same names, and
     * submitRecord sends the replaced values.
     */
    private String xnxq = "";  //学年学期代码
    private String kcdm = "";   //课程代码
    private String kcmc = "";  //课程名称
    private String skbjdm = "";  //上课班级代码
    private String skbjmc = "";  //上课班级名称

    /**
     * A value of 0 shows the camera-and-storage message and 1 shows the storage-only message; any
     * other value shows nothing. onRequestPermissionsResult passes 0 for request code 4 and 1 for
     * code 68.
     */
    private void showPermissionDeniedDialog(int i) {
        PermissionDialog permissionDialog = new PermissionDialog(mContext);
        if (i == 0) {
            permissionDialog.show(mContext, permissionDialog, "未能获取以下权限", "相机权限、存储权限\n您可以选择：\n1、点击设置\n2、应用管理→对应应用→权限管理打开权限");
        } else if (i == 1) {
            permissionDialog.show(mContext, permissionDialog, "未能获取以下权限", "存储权限\n您可以选择：\n1、点击设置\n2、应用管理→对应应用→权限管理打开权限");
        }
    }



    /**
     * All or nothing: the picked batch is added only when the new total stays within maxImages.
     * For example, with 7 images held, a batch of 2 gives 9 and is accepted, but a batch of 3
     * gives 10 and is dropped whole with a toast. The grid is made visible in both cases.
     */
    private void addPickedImages(ArrayList<TImage> arrayList) {
        int count = arrayList.size();
        gridImages.setVisibility(View.VISIBLE);
        ArrayList<String> imagetempUrls = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            String imageUrl = arrayList.get(i).getPath();
            imagetempUrls.add(imageUrl);
        }
        if (imageCount + count <= maxImages) {
            imagePaths.addAll(imagetempUrls);
            imageAdapter.setImages(imagePaths);
            imageCount += count;
        } else {
            Toast.makeText(this, "图片最多不超过九张", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds one part per path, in list order, all under the field name "image" with a generic
     * binary content type. The file name has its spaces replaced by hyphens and is then
     * Base64-encoded, so "my photo.jpg" is sent as the encoding of "my-photo.jpg". An empty list
     * gives a zero-length array.
     */
    public FilePart[] toUploadFiles(ArrayList<String> arrayList) {
        ArrayList<String> files = arrayList;
        FilePart[] uploadfiles = new FilePart[files.size()];
        for (int i = 0; i < files.size(); i++) {
            File file = new File(files.get(i));
            String fileName = Base64Utils.encode(file.getName().replace(" ", "-"));
            FilePart part = new FilePart(fileName, file, "image", "application/octet-stream");
            uploadfiles[i] = part;
        }
        return uploadfiles;
    }

    /**
     * arg1 10 shows the text as a toast, hides the voice panel and brings back the submit banner.
     * arg1 20 appends the text to the description. A message with a null obj or any other arg1 is
     * only logged.
     */
    protected void onMessage(Message bundle) {
        Logger.e("TEST", bundle.toString());

        Object cmd = bundle.obj;
        if (cmd != null && bundle.arg1 == 10) {
            ToastUtil.show(mContext, cmd.toString());
            voicePanel.setVisibility(View.GONE);
            submitBanner.setVisibility(View.VISIBLE);
        }
        if (etDescription != null && cmd != null && bundle.arg1 == 20) {
            etDescription.append(cmd.toString());
        }
    }

    /**
     * Builds the form fields from the current user, the intent values and the description, and
     * posts them together with the image files. Free-text values pass through ParamEncoder.encode,
     * while codes and ids are sent as they are.
     */
    public void submitRecord() {

        // A second call while a request is pending returns at once without sending anything.
        if (isSubmitting) {
            return;
        }
        isSubmitting = true;
        //页面的URL地址
        String url = AppConfig.currentUser.serviceUrl + "/wap/fileWhServlet";


        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "YnzdController");
        params.put("step", "releaseYnzd");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("xnxq", xnxq);
        params.put("kcdm", kcdm);
        params.put("kcmc", ParamEncoder.encode(kcmc));
        params.put("skbjdm", skbjdm);
        params.put("systemsource", "ot");
        // When no class name was passed, the class code is encoded and sent in its place.
        if(skbjmc.isEmpty()){
            params.put("skbjmc", ParamEncoder.encode(skbjdm));
        }else {
            params.put("skbjmc", ParamEncoder.encode(skbjmc));
        }
        // The publisher id is the part of the user id after the first underscore, so "abc_12345"
        // gives "12345". An id with no underscore is sent whole.
        if (AppConfig.currentUser.userid.contains("_")) {
            String id = AppConfig.currentUser.userid;
            id = id.substring(id.indexOf("_") + 1, AppConfig.currentUser.userid.length());
            params.put("fbrgh", id);
        } else {
            params.put("fbrgh", AppConfig.currentUser.userid);
        }
        params.put("fbrxm", ParamEncoder.encode(AppConfig.currentUser.xm));
        // The description is trimmed before it is encoded, so leading and trailing blanks are
        // never sent.
        params.put("nr", ParamEncoder.encode(etDescription.getText().toString().trim()));


        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest req = new HttpRequest(context);
        req.setUrl(url);
        // Every path in imagePaths becomes a file part; with no images the request carries only
        // the form fields.
        req.setFiles(toUploadFiles(imagePaths));
        req.setParams(params);
        req.setMethod("POST");
        req.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                // The flag is cleared before the body is parsed, so any outcome, success or
                // failure, lets the user submit again.
                isSubmitting = false;
                Logger.d("result=" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // A body that is not JSON, or has no SUCCESS key, ends in the catch below,
                    // which prints the stack trace and shows the failure toast. Only the exact
                    // string "true" counts as success.
                    String isSuccess = obj.getString("SUCCESS");
                    if (isSuccess.equals("true")) {
                        ToastUtil.show(mContext, getText(R.string.success_001), Toast.LENGTH_SHORT);
                        // On success it posts a BxdEvent tagged with this class name and "1" for
                        // any subscribers, then leaves the screen with onBackPressed.
                        EventBus.getDefault().post(new BxdEvent("YnzdtjActivity", "1"));
                        onBackPressed();
                    } else {
                        Toast.makeText(mContext, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "提交失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A transport failure also clears the flag and shows a network-unavailable toast,
                // so the user can retry.
                isSubmitting = false;
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String result) {
                // Accepting every body means each response reaches callback, where the SUCCESS
                // value decides the result.
                return true;
            }
        });
        req.send(context, "fileform", mode, getString(R.string.loading_005));

    }

    /**
     * Order matters here: the layout must be set before any findViewById call, and the adapter
     * gets this activity as its pick listener before it is attached to the grid, so add and remove
     * taps reach onAddImageClick and onImageRemoved.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ynzdtj);
        tvTitle.setText("发布疑难指导");

        mContext = this;
        isSubmitting = false;
        gridImages = (MyGridView) findViewById(R.id.bzfk_gd_img);
        etDescription = (EditText) findViewById(R.id.bzfk_description); //描述
        ivGallery = (ImageView) findViewById(R.id.bzfk_iv_tuku);//图片
        etPhone = (EditText) findViewById(R.id.bzfk_dh); //电话
        etQq = (EditText) findViewById(R.id.bzfk_qq); //QQ
        tvSubmit = (TextView) findViewById(R.id.bzfk_sub); //提交
        tvWordCount = (TextView) findViewById(R.id.tv_feedback_tip); //描述头
        ivVoice = (ImageView) findViewById(R.id.iv_feedback_yuyin); //语音输入按钮
        voicePanel = (RelativeLayout) findViewById(R.id.rel_ly); //语音输入弹框
        ivVoiceClose = (ImageView) findViewById(R.id.btn_yysr_close);//语音输入弹框关闭按钮
        tvVoicePanel = (TextView) findViewById(R.id.rel_ly_tv);  //语音输入弹框关闭按钮
        submitBanner = (LinearLayout) findViewById(R.id.bzfk_sub_banner);//提交的悬浮框


        // The helper is later asked with 0 to use the camera and with 1 to use the gallery, always
        // with this activity's getTakePhoto().
        takePhotoHelper = TakePhotoHelper.create(null);

        typeList = new ArrayList<BzfkLxBean>();
        imageAdapter = new ImagePickAdapter(this);
        imageAdapter.setPickListener(this);
        gridImages.setAdapter(imageAdapter);

        //反馈描述字数控制
        etDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the trimmed length over 100, so "  hi " shows "2/100". It only
                // displays the count and does not limit the input.
                int wordNum = s.toString().trim().length();
                YnzdtjActivity.this.tvWordCount.setText(wordNum + "/100");
            }
        });

        ivGallery.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        ivVoice.setOnClickListener(this);

        ivVoiceClose = (ImageView) findViewById(R.id.btn_yysr_close);
        // The close button, the panel itself and the panel's text view each dismiss the voice
        // panel in the same way, hiding it and showing the submit banner again, as a message with
        // arg1 10 does.
        ivVoiceClose.setOnClickListener(new View.OnClickListener() {

            /**
             * 关闭弹框
             */
            @Override
            public void onClick(View v) {
                voicePanel.setVisibility(View.GONE);
                submitBanner.setVisibility(View.VISIBLE);
            }
        });
        voicePanel.setOnClickListener(new View.OnClickListener() {

            /**
             * 关闭弹框
             */
            @Override
            public void onClick(View v) {
                voicePanel.setVisibility(View.GONE);
                submitBanner.setVisibility(View.VISIBLE);
            }
        });
        tvVoicePanel.setOnClickListener(new View.OnClickListener() {

            /**
             * 关闭弹框
             */
            @Override
            public void onClick(View v) {
                voicePanel.setVisibility(View.GONE);
                submitBanner.setVisibility(View.VISIBLE);
            }
        });

        // Logs each message and passes it to onMessage, so voice results update the panel or the
        // description on the main thread.
        voiceHandler = new Handler() {

            /**
             * 接收消息
             */
            @Override
            public void handleMessage(Message msg) {
                Logger.e("TEST", "MyTest msg=" + msg.toString());
                super.handleMessage(msg);
                onMessage(msg);

            }
        };

        tvKcmc = (TextView) findViewById(R.id.text_kcmc);
        tvSkbj = (TextView) findViewById(R.id.text_skbj);

        // The course name is shown in tvKcmc and the class code in tvSkbj, and both are kept for
        // submitRecord.
        Intent intent = getIntent();
        xnxq = intent.getStringExtra("xnxq");
        kcdm = intent.getStringExtra("kcdm");
        kcmc = intent.getStringExtra("kcmc");
        skbjdm = intent.getStringExtra("skbjdm");
        skbjmc = intent.getStringExtra("skbjmc");

        tvKcmc.setText(kcmc);
        tvSkbj.setText(skbjdm);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending callbacks on handler so none of them run after the activity is gone.
        handler.removeCallbacksAndMessages(null);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 4) {
            if (grantResults == null || grantResults.length <= 0) {
                return;
            }
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDeniedDialog(0);
                    return;
                }
            }
            takePhotoHelper.request(0, getTakePhoto());
            return;
        } else if (requestCode == 68) {
            if (grantResults == null || grantResults.length <= 0) {
                return;
            }
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDeniedDialog(1);
                    return;
                }
            }
            takePhotoHelper.request(1, getTakePhoto());
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.gd");
    }

    @Override
    public void onAddImageClick(String paramString) {
        if (imageCount >= maxImages) {
            Toast.makeText(mContext, "图片最多不超过九张", Toast.LENGTH_LONG).show();
        } else {
            String[] arrayOfString = {"拍照", "图库"};
            CustomDialog localCustomDialog = new CustomDialog.Builder(mContext).createContentDialog(10);
            ListView localListView = new ListView(mContext);
            localListView.setDivider(new ColorDrawable(ColorUtil.getColor(context, R.color.dialog_sep)));
            localListView.setDividerHeight(1);
            localListView.setAdapter(new ArrayAdapter(mContext, R.layout.simple_list_item_1, arrayOfString));
            localCustomDialog.setContentView(localListView);
            localCustomDialog.setCancelable(true);
            localCustomDialog.show();
            // The listener keeps the dialog so that it can dismiss it as soon as an entry is
            // picked.
            localListView.setOnItemClickListener(new PhotoSourceListener(localCustomDialog));
        }
    }

    @Override
    public void takeSuccess(TResult paramTakeResult) {
        super.takeSuccess(paramTakeResult);
        addPickedImages(paramTakeResult.getImages());
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult paramTakeResult, String paramString) {
        super.takeFail(paramTakeResult, paramString);
    }

    //点击事件
    @Override
    public void onClick(View v) {
        // Only the submit view has a branch here, so a click from any other view that uses this
        // listener passes through this method without effect.
        if (v.getId() == R.id.bzfk_sub) {
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext)//
                    .setTitle("是否发布记录？")//
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // After the user confirms, a post needs at least one image or a
                            // description that is not blank; otherwise a prompt is shown and
                            // nothing is sent.
                            dialog.cancel();
                            // 当提交内容位空时，提交按钮无效
                            if (imagePaths.size() == 0 && etDescription.getText().toString().trim().isEmpty()) {
                                ToastUtil.show(mContext,"请输入内容或上传图片");
                            } else {
                                submitRecord();
                            }
                        }
                    })//
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

            CustomDialog dialog = builder.create();
            // With cancel disabled, the dialog closes only through its two buttons.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public void onImageRemoved(String paramString) {
        int i = 0;
        while (i < imagePaths.size()) {
            if (paramString.equals(imagePaths.get(i))) {
                imagePaths.remove(i);
                imageCount = (-1 + imageCount);
            }
            i++;
        }
        imageAdapter.setImages(imagePaths);
    }

    /**
     * Handles the photo-source choice. The dialog is dismissed first. Position 0 needs the camera
     * permission and position 1 needs image-read access. If the permission is missing, an
     * explanation dialog is shown whose allow button makes the request, and the answer comes back
     * to onRequestPermissionsResult; if it is already held, the helper starts at once.
     */
    class PhotoSourceListener implements AdapterView.OnItemClickListener {

        CustomDialog dialog;

        PhotoSourceListener(CustomDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
            this.dialog.dismiss();
            if (paramInt == 0) {
                ArrayList permissionList = new ArrayList();
                // Both branches add the same camera permission, so the requested list does not
                // depend on the SDK level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionList.add(Manifest.permission.CAMERA);
                } else {
                    permissionList.add(Manifest.permission.CAMERA);
                }
                final String[] permissions = (String[]) permissionList.toArray(new String[permissionList.size()]);
                if (PermissionUtil.lacksPermissions(mContext, permissions)) {
                    CustomDialog dialog2 = new CustomDialog.Builder(mContext)
                            .setTitle("应用需要您以下权限")
                            .setMessage("相机权限\n允许后，您可以在喜鹊儿中进行扫描二维码、拍摄照片的操作。")
                            .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Code 4 routes the answer to the camera branch of
                                    // onRequestPermissionsResult.
                                    ActivityCompat.requestPermissions((Activity) mContext, permissions, 4);
                                    dialog.cancel();
                                }
                            })//
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    dialog2.setCancelable(false);
                    dialog2.show();
                } else {
                    takePhotoHelper.request(0, getTakePhoto());
                }
            } else if (paramInt == 1) {
                ArrayList permissionList = new ArrayList();
                // From Android 13 (TIRAMISU) image access uses READ_MEDIA_IMAGES, and earlier
                // releases use READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
                } else {
                    permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                final String[] permissions = (String[]) permissionList.toArray(new String[permissionList.size()]);
                if (PermissionUtil.lacksPermissions(mContext, permissions)) {
                    CustomDialog dialog2 = new CustomDialog.Builder(mContext)
                            .setTitle("应用需要您以下权限")
                            .setMessage("存储权限\n允许后，您可以在喜鹊儿中进行读取相册、读取文件的操作。")
                            .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Code 68 routes the answer to the gallery branch of
                                    // onRequestPermissionsResult.
                                    ActivityCompat.requestPermissions((Activity) mContext, permissions, 68);
                                    dialog.cancel();
                                }
                            })//
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    dialog2.setCancelable(false);
                    dialog2.show();
                } else {
                    takePhotoHelper.request(1, getTakePhoto());
                }
            }

        }
    }
}
