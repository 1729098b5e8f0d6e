/*
 * Runs a help-and-feedback screen on which the user picks a feedback category, writes a
 * description, optionally gives a phone number and QQ and attaches up to nine images. On creation
 * it fetches the category list by GET and fills a grid, and a category tap stores its code in
 * selectedType. Images come from the camera or gallery through TakePhotoHelper, after any needed
 * runtime permissions. They are added through takeSuccess and removed through a local broadcast.
 * Submitting checks the category and text, then POSTs every field plus each image path in
 * imagePaths as a multipart upload, guarded by isUploading against repeat taps.
 */
package com.dorlalia.activity_kb_common.ui.activity.bzyfk;

import android.Manifest;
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

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.BzfkLxBean;
import com.jph.takephoto.app.TakePhotoActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.HttpRequest;

import app.feedback2.FeedbackTypeAdapter;

import upload.FilePart;

import codec.Base64Utils;

import photo.TakePhotoHelper;

import config.AppConfig;
import config.ColorUtil;
import config.Logger;
import config.PermissionDialog;
import config.PermissionUtil;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import config.ParamEncoder;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import ui.imagegrid.ImageGridAdapter;

/**
 * Extends TakePhotoActivity so that camera and gallery results come back through takeSuccess,
 * takeCancel and takeFail.
 */
public class BzfkTjActivity extends TakePhotoActivity implements View.OnClickListener {

    private Context activityContext;
    private MyGridView categoryGrid;//反馈类别
    private EditText descriptionEdit;
    private TextView submitButton;
    private ImageView cameraButton;

    private EditText phoneEdit;//电话
    private EditText qqEdit;
    private TextView tipText;//提示文字
    private ImageView voiceButton;

    /**
     * Holds every category loaded by loadCategories; the click listener in onCreate marks at most
     * one of them selected.
     */
    private List<BzfkLxBean> categories;//反馈类别
    private FeedbackTypeAdapter categoryAdapter;//反馈类别
    private String content;
    private String phone;
    private String qq;


    /**
     * Stays empty until a category is tapped, and the submit button refuses to send while it is
     * empty.
     */
    private String selectedType = "";//反馈类别

    /**
     * 自定义的拍照工具类
     */
    private TakePhotoHelper takePhotoHelper;
    private MyGridView imageGrid;
    private ImageGridAdapter imageAdapter;

    private final int requestMode = 2;

    /**
     * Set when a submission starts and cleared in both the success and error callbacks, so only
     * one upload runs at a time.
     */
    private boolean isUploading;




    /**广播接收器*/
 class ImageDeleteReceiver extends BroadcastReceiver {

        /**
         * Acts only when the extra "delete_flag" is true, and then removes every entry equal to
         * the extra "imagepath"; the flag is also written to the outer deleteFlag field.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            deleteFlag=intent.getBooleanExtra("delete_flag",false);
            String path=intent.getStringExtra("imagepath");
            if(deleteFlag){
                removeImage(path);
            }

        }
    }





    /**
     * Kept in step with imagePaths by addPickedImages and removeImage, and compared against
     * maxImageCount by both the picker button and addPickedImages.
     */
    int imageCount=0;
    int maxImageCount=9;
    /**
     * Shared list of local file paths, bound to the image grid's adapter and later turned into
     * upload parts by buildImageParts.
     */
    ArrayList<String> imagePaths=new ArrayList<>();
    /**
     * Registered for the action "com.gd" in onResume and unregistered in onDestroy.
     */
    ImageDeleteReceiver imageReceiver = new ImageDeleteReceiver();
    boolean deleteFlag = false;
    private ImageView closeButton;
    private TextView relyTextView;
    private LinearLayout subBanner;
    /**
     * Never posted to in this class, but its pending callbacks and messages are cleared in
     * onDestroy.
     */
    private Handler callbackHandler= new Handler();


    //    加载反馈类别列表
    private void loadCategories() {

        // The service URL, user id, user type and xxdm all come from AppConfig.currentUser, so a
        // current user must be set before this runs.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHelpFk");
        params.put("step", "fk_lx");
        params.put("xxdm", AppConfig.currentUser.xxdm);


        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(activityContext);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    // Expects a top-level "fkxx" array; a missing key or a non-JSON body throws
                    // JSONException and shows the no-data toast instead.
                    JSONObject jso_1 = new JSONObject(result);
                    JSONArray jsa_2 = jso_1.getJSONArray("fkxx");
                    for (int i = 0; i < jsa_2.length(); i++) {
                        JSONObject jso_3 = jsa_2.getJSONObject(i);
                        // Each entry gives a display name from "lbmc" and a code from "lbdm", and
                        // starts unselected.
                        BzfkLxBean bean= new BzfkLxBean(jso_3.getString("lbmc"),jso_3.getString("lbdm"),false);
                        categories.add(bean);
                    }
                    // Beans are appended to categories, which is not cleared first, so loading a
                    // second time would list each category twice.
                    categoryAdapter.setData(categories);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(activityContext, "暂无数据", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public boolean validate(String result) {
                return false;
            }


            @Override
            public void callbackError(Exception error) {
                // A JSONException reported here shows "no data"; parse failures inside callback
                // are caught there and show the same message.
                if(error instanceof JSONException){
                    Toast.makeText(activityContext, "暂无数据", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(activityContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpRequest.send(activityContext, "bzfk", httpMode);
    }

    /**
     * 提示相机、相册模块未获取的权限
     */
    private void showPermissionDeniedDialog(int moudle) {
        // Mode 0 names both camera and storage permissions and mode 1 names only storage; any
        // other value builds the dialog but shows nothing.
        PermissionDialog permissionDialog=new PermissionDialog(activityContext);
        if (moudle == 0) {
            permissionDialog.show(activityContext,permissionDialog,"未能获取以下权限","相机权限、存储权限\n您可以选择：\n1、点击设置\n2、应用管理→对应应用→权限管理打开权限");
        } else if (moudle == 1) {
            permissionDialog.show(activityContext,permissionDialog,"未能获取以下权限","存储权限\n您可以选择：\n1、点击设置\n2、应用管理→对应应用→权限管理打开权限");
        }
    }

    /**
     * Makes the image grid visible even when the batch is then rejected.
     */
    private void addPickedImages(ArrayList<TImage> images) {
        imageGrid.setVisibility(View.VISIBLE);
        ArrayList<String> mImg = new ArrayList<String>();
        int len = images.size();
        for (int i = 0; i < images.size(); i++) {
            mImg.add(images.get(i).getPath());
        }

        // All-or-nothing: with 7 images held and 3 picked, 7+3=10 exceeds 9, so none of the three
        // are added and only the toast appears.
        if(imageCount+len<=maxImageCount){
            imagePaths.addAll(mImg);
            if (imageAdapter == null) {
                imageAdapter = new ImageGridAdapter(this,imagePaths);
                imageGrid.setAdapter(imageAdapter);
            } else {
                imageAdapter.notifyDataSetChanged();
            }

            // The count grows by the batch size only after the paths are added, keeping imageCount
            // equal to imagePaths.size().
            imageCount+=len;

        } else {
            Toast.makeText(this, "图片最多不超过九张", Toast.LENGTH_LONG).show();
        }

    }


    /**
     * 构建要上传的图片文件
     * @param list
     * @return
     */
    public FilePart[] buildImageParts(ArrayList<String> list) {
        // Builds one part per path, in list order; an empty list yields an empty array.
        FilePart[] parts = new FilePart[list.size()];
        for (int i = 0; i < list.size(); i++) {
            File file = new File(list.get(i));

            // Spaces in the file name become hyphens before Base64 encoding, so "my pic.jpg" is
            // encoded as "my-pic.jpg"; the result is used as the part's name.
            String name = Base64Utils.encode(file.getName().replace(" ", "-"));

            // Every part uses the field name "image" and a generic binary content type, whatever
            // the real file type.
            parts[i] = new FilePart(name, file, "image", "application/octet-stream");
        }
        return parts;
    }

    /**
     * Called by messageHandler for each message it receives.
     */
    protected void handleRecognitionResult(Message msg) {
        Logger.e("TEST", msg.toString());

        Object obj = msg.obj;

        // A message with no obj is ignored whatever its arg1.
        if (obj == null) {
            return;
        }

        // When arg1 is 10, the text is shown as a toast and the voice panel gives way to the
        // submit banner again.
        if (msg.arg1 == 10) {
            ToastUtil.show(activityContext,obj.toString());
            relyLayout.setVisibility(View.GONE);
            subBanner.setVisibility(View.VISIBLE);
        } else if (descriptionEdit != null && msg.arg1 == 20) {
            // When arg1 is 20, the text is appended at the end of the description rather than
            // replacing it.
            descriptionEdit.append(obj.toString());
        }

    }

    /**
     * 提交反馈
     */
    public void submitFeedback() {
        // Returns silently while an earlier submission is still waiting for its response.
        if (isUploading) {
            return;
        }

        isUploading = true;
        String url = AppConfig.currentUser.serviceUrl + "/wap/FeedBackImageServlet";
        Map<String, String> params = new HashMap<String, String>();
        params.put("hidOption", "ADD");
        params.put("loginId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);

        // Only the description and the second usertype value pass through ParamEncoder; phone and
        // qq are sent as typed.
        params.put("feedback_centent", ParamEncoder.encode(content));
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("wttype", selectedType);


        // Device name, model and OS release are sent with each submission.
        params.put("os", BaseApplication.osName);
        params.put("sjxh", android.os.Build.MODEL + "");
        params.put("xtbb", android.os.Build.VERSION.RELEASE + "");
        params.put("dh", phone);
        params.put("qq", qq);
        try {
            params.put("appver", "2.6.451");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // HashMap.put replaces the usertype stored above, so the encoded value is the one sent.
        params.put("usertype", ParamEncoder.encode(AppConfig.currentUser.usertype));

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(BzfkTjActivity.this.context);
        httpRequest.setUrl(url);
        // Parts are built from imagePaths at submit time, so the upload includes exactly the
        // images on the grid at that moment.
        httpRequest.setFiles(buildImageParts(imagePaths));
        httpRequest.setParams(params);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                // Cleared before parsing, so a malformed response still lets the user submit
                // again.
                isUploading = false;
                Logger.d("result=" + result);
                JSONObject jso_1;
                try {
                    jso_1 = new JSONObject(result);

                    String my_state = jso_1.getString("state");
                    // Only a "state" of "1" counts as success; it shows a toast and leaves the
                    // screen through onBackPressed, and anything else shows the failure toast.
                    if (my_state.equals("1")) {
                            ToastUtil.show(activityContext, getText(R.string.success_001), Toast.LENGTH_SHORT);
                        onBackPressed();
                    } else {
                        Toast.makeText(activityContext, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activityContext, "提交失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public boolean validate(String result) {

                return true;
            }

            @Override
            public void callbackError(Exception error) {

                // Clearing the flag here lets the user retry after a network error.
                isUploading = false;
                Toast.makeText(BzfkTjActivity.this.context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }
        });
        // Sent with a loading indicator whose text comes from R.string.loading_005, unlike the
        // plain send used for the category list.
        httpRequest.sendWithLoading(context, "fileform", httpMode, getString(R.string.loading_005));
    }

    /**
     * Removes every equal path, not just the first, and decrements imageCount once for each; path
     * must be non-null because equals is called on it.
     */
    public void removeImage(String path) {
        // After a removal, i is stepped back so the element that shifted into slot i is checked
        // too; for a list [a, b, b], removing b at index 1 moves the second b there, and it is
        // then removed as well.
        for (int i = 0; i < imagePaths.size(); i++) {
            if (path.equals(imagePaths.get(i))) {
                imagePaths.remove(i);
                imageCount--;
                i--;
            }
        }
        // Creates a fresh adapter over the same list and attaches it again, instead of notifying
        // the existing one.
        imageAdapter = new ImageGridAdapter(BzfkTjActivity.this,imagePaths);
        imageGrid.setAdapter(imageAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bzfk_iv_tuku:
                // Checked before the dialog opens, so at nine images the picker never appears;
                // addPickedImages still checks the size of each batch.
                if(imageCount>=maxImageCount){
                    Toast.makeText(activityContext, "图片最多不超过九张", Toast.LENGTH_LONG).show();
                    return;
                }
                final String[] items = new String[] { "拍照", "图库" };
                // The dialog lists two choices: item 0 (take a photo) and item 1 (gallery), and
                // PickerItemClickListener acts on that position.
                CustomDialog dialog = new CustomDialog.Builder(activityContext).createContentDialog(10);

                ListView listView = new ListView(activityContext);

                listView.setDivider(new ColorDrawable(ColorUtil.getColor(context, R.color.dialog_sep)));
                listView.setDividerHeight(1);
                listView.setAdapter(new ArrayAdapter<String>(activityContext, R.layout.simple_list_item_1, items));
                dialog.setContentView(listView);
                dialog.setCancelable(true);
                dialog.show();
                // The listener is attached after show(), and it dismisses the dialog on any tap.
                listView.setOnItemClickListener(new PickerItemClickListener(dialog));

                break;
            case R.id.iv_feedback_yuyin:
                // The voice panel takes the submit banner's place until it is closed.
                relyLayout.setVisibility(View.VISIBLE);
                subBanner.setVisibility(View.GONE);
                break;
            case R.id.bzfk_sub:
                 // Values are read into fields at tap time, and submitFeedback then sends those
                 // fields.
                 content = descriptionEdit.getText().toString();
                 phone = phoneEdit.getText().toString();
                 qq = qqEdit.getText().toString();
                 // The category check comes first, so with neither a category nor text only the
                 // category toast appears.
                 if(selectedType.equals("")){
                     ToastUtil.show(activityContext,"请选择反馈类别");
                     return;

                 }

                 // Only an exactly empty string is rejected; text made only of spaces passes this
                 // check.
                 if(content.equals("")){
                     ToastUtil.show(activityContext,"反馈内容不能为空");
                            return;
                 }
                submitFeedback();



                break;
        }
    }

    /**
     * Voice input panel; while it is visible the submit banner is hidden, and the two swap back
     * when the panel closes.
     */
    private RelativeLayout relyLayout;
    /**
     * Routes each message it receives to handleRecognitionResult.
     */
    protected Handler messageHandler;
    protected boolean started = false;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_bzfk_tj);
        tvTitle.setText("帮助与反馈");

        // Used as the context for toasts, HTTP requests and dialogs across the class.
        activityContext = this;
        isUploading = false;
        categoryGrid = (MyGridView) findViewById(R.id.bzfk_gv);
        imageGrid = (MyGridView) findViewById(R.id.bzfk_gd_img);
        // A fully transparent selector hides the default press highlight, leaving selection to be
        // drawn by FeedbackTypeAdapter.
        categoryGrid.setSelector(new ColorDrawable(0));
        descriptionEdit = (EditText) findViewById(R.id.bzfk_description);
        cameraButton = (ImageView) findViewById(R.id.bzfk_iv_tuku);
        phoneEdit = (EditText) findViewById(R.id.bzfk_dh);
        qqEdit = (EditText) findViewById(R.id.bzfk_qq);
        submitButton = (TextView) findViewById(R.id.bzfk_sub);
        tipText = (TextView) findViewById(R.id.tv_feedback_tip);
        voiceButton = findViewById(R.id.iv_feedback_yuyin);
        relyLayout =  findViewById(R.id.rel_ly);
        closeButton = (ImageView) findViewById(R.id.btn_yysr_close);
        relyTextView = (TextView) findViewById(R.id.rel_ly_tv);
        subBanner = (LinearLayout) findViewById(R.id.bzfk_sub_banner);
        /*初始化takePhotoHelper*/
        this.takePhotoHelper = TakePhotoHelper.create(null);
        // Created before loadCategories runs, because its callback appends to this list.
        categories = new ArrayList<BzfkLxBean>();
        categoryAdapter = new FeedbackTypeAdapter(activityContext);
        categoryGrid.setAdapter(categoryAdapter);
        loadCategories();
        // A tap clears every selection, marks the tapped item and stores its code; tapping a
        // second category replaces the first.
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < categories.size(); i++) {
                    categories.get(i).setSelect(false);
                }
                categories.get(position).setSelect(true);
                selectedType = categories.get(position).getLbdm();
                // Passes the same list back so that the adapter redraws the new selection.
                categoryAdapter.setData(categories);
            }
        });
        descriptionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s  , int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                String editable = s.toString();
                //去掉首尾空格
                String trimmed = editable.trim();
                // Counts trimmed characters, so "  abc  " counts 3 and the hint shows 197.
                int num = trimmed.length();
                // The hint is arithmetic only: at 205 characters it reads minus 5, because nothing
                // here stops input at 200.
                tipText.setText("还可输入"+ (200 - num) +"字");
            }
        });
        cameraButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

         voiceButton.setOnClickListener(this);



        closeButton = (ImageView) findViewById(R.id.btn_yysr_close);
        // Tapping the close button, the panel background or its text all hide the voice panel and
        // bring the submit banner back.
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                relyLayout.setVisibility(View.GONE);
                subBanner.setVisibility(View.VISIBLE);
            }
        });
        relyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relyLayout.setVisibility(View.GONE);
                subBanner.setVisibility(View.VISIBLE);

            }
        });
        relyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relyLayout.setVisibility(View.GONE);
                subBanner.setVisibility(View.VISIBLE);
            }
        });

        // Each message is logged, passed to the base Handler, and then handed to
        // handleRecognitionResult.
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Logger.e("TEST", "MyTest msg="+msg.toString());
                super.handleMessage(msg);
                handleRecognitionResult(msg);
            }
        };


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onResume on the same application-wide broadcastManager.
        BaseApplication.broadcastManager.unregisterReceiver(imageReceiver);
        // A null token removes every pending callback and message on this handler.
        callbackHandler.removeCallbacksAndMessages(null);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Code 4 is the camera request and 68 the storage request, both sent from
        // PickerItemClickListener's explanation dialogs.
        if (requestCode == 4) {

            boolean permissionGransted = true;
            // An empty or null result array, as when the request is interrupted, leads to neither
            // the picker nor the denial dialog.
            if (grantResults != null && grantResults.length > 0) {
                for (int moudlePermission : grantResults) {
                    if (moudlePermission != PackageManager.PERMISSION_GRANTED) {
                        permissionGransted = false;
                        break;
                    }
                }
                if (permissionGransted) {
                    // Every permission in the request must be granted; then the camera flow (mode
                    // 0) starts, otherwise the camera-and-storage denial dialog appears.
                    this.takePhotoHelper.request(0, getTakePhoto());
                } else {
                    showPermissionDeniedDialog(0);
                }
            }

        }else if(requestCode == 68 ){

            // Same check for storage; success starts the gallery flow (mode 1), and denial shows
            // the storage-only dialog.
            boolean permissionGransted = true;
            if (grantResults != null && grantResults.length > 0) {
                for (int moudlePermission : grantResults) {
                    if (moudlePermission != PackageManager.PERMISSION_GRANTED) {
                        permissionGransted = false;
                        break;
                    }
                }
                if (permissionGransted) {
                    this.takePhotoHelper.request(1, getTakePhoto());
                } else {
                    showPermissionDeniedDialog(1);
                }
            }
        } else {
            // Other request codes go to TakePhotoActivity, which may have requests of its own.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

@Override
protected void onResume() {
    super.onResume();
    // Registering in each onResume means the receiver is live only after the screen first resumes.
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.gd");
    BaseApplication.broadcastManager.registerReceiver(imageReceiver,filter);
}

    /**
     * 正常返回时的回调方法
     * @param result
     */
    @Override
    public void takeSuccess(TResult result) {
        // The superclass handles the result first, then each picked image path is added to the
        // grid through addPickedImages.
        super.takeSuccess(result);
        addPickedImages(result.getImages());

    }

    /**
     * 用户取消时的回调方法
     */
    @Override
    public void takeCancel() {
        // Nothing extra happens on cancel, so the images already attached stay as they are.
        super.takeCancel();
    }

    /**
     * 异常返回时的回调方法
     * @param result
     * @param msg
     */
    @Override
    public void takeFail(TResult result, String msg) {
        // A failed pick adds nothing, and no message is shown here beyond what the superclass
        // does.
        super.takeFail(result, msg);

    }



    /**
     * Holds the chooser dialog so that it can be dismissed as soon as either item is tapped.
     */
    class PickerItemClickListener implements AdapterView.OnItemClickListener {
        CustomDialog dialog;

        PickerItemClickListener(CustomDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            dialog.dismiss();

            // Position 0 leads to the camera (mode 0) and position 1 to the gallery (mode 1);
            // other positions do nothing.
            if (position == 0) {

                List<String> permissions = new ArrayList<>();
                // Both branches ask only for the camera permission, so the API level changes
                // nothing here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissions.add(Manifest.permission.CAMERA);
                } else {
                    permissions.add(Manifest.permission.CAMERA);
                }
                String[] cameraAccess = permissions.toArray(new String[permissions.size()]);

                // When the permission is missing, an explanation dialog comes first, and the
                // system request is only made if the user taps allow.
                if (PermissionUtil.lacksPermissions(activityContext, cameraAccess)) {    // 未打开可用权限
                    CustomDialog permissionDialog = new CustomDialog.Builder(activityContext)
                            .setTitle("应用需要您以下权限")
                            .setMessage("相机权限\n允许后，您可以在喜鹊儿中进行扫描二维码、拍摄照片的操作。")
                            .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Code 4 links this request to the camera branch of
                                    // onRequestPermissionsResult.
                                    ActivityCompat.requestPermissions((Activity) activityContext, cameraAccess, 4);
                                    dialogInterface.cancel();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.cancel();
                                }
                            }).create();
                    // Not cancelable, so the user must tap either allow or cancel.
                    permissionDialog.setCancelable(false);
                    permissionDialog.show();
                } else {
                    // With the permission already held, the camera flow starts at once.
                    takePhotoHelper.request(0, getTakePhoto());
                }

            } else if (position == 1) {
                /*从相册选取*/

                List<String> permissions = new ArrayList<>();
                // From API 33 (TIRAMISU) the gallery needs READ_MEDIA_IMAGES; older versions use
                // READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
                } else {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                String[] storageAccess = permissions.toArray(new String[permissions.size()]);

                if (PermissionUtil.lacksPermissions(activityContext, storageAccess)) {
                    CustomDialog permissionDialog = new CustomDialog.Builder(activityContext)
                            .setTitle("应用需要您以下权限")
                            .setMessage("存储权限\n允许后，您可以在喜鹊儿中进行读取相册、读取文件的操作。")
                            .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Code 68 links this request to the storage branch of
                                    // onRequestPermissionsResult.
                                    ActivityCompat.requestPermissions((Activity) activityContext, storageAccess, 68);
                                    dialogInterface.cancel();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.cancel();
                                }
                            }).create();
                    permissionDialog.setCancelable(false);
                    permissionDialog.show();
                } else {
                    // With storage access already held, the gallery flow starts at once.
                    takePhotoHelper.request(1, getTakePhoto());
                }
            }
        }
    }
}
