/*
 * Runs an exam-deferral application form for the course passed in the "file" extra: it shows the
 * course details, lets the user pick a reason category from a popup list and type a reason, and
 * lets them attach pictures, with adding capped by maxImageCount. Pictures come from three places:
 * web and local names passed in as extras at start, results returned under request code 2, and
 * camera or gallery picks delivered through takeSuccess. Accepted pictures from each source land
 * in imagePaths, which feeds both the grid adapter and the upload. Submitting first posts any
 * pictures as a multipart upload and hands the raw upload response to submitApplication, or calls
 * it directly with an empty string when imagePaths is empty. A local broadcast with action
 * "com.gd" removes a picture, and camera and gallery access go through runtime permission requests
 * with codes 4 and 68.
 */
package com.dorlalia.activity_kb_common.ui.activity.hydxhksq;
import com.dorlalia.activity_kb_common.ui.activity.wsxk.zx.SelectionCache;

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
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.hdbbean.bean.ImageXgUrl;
import com.dorlalia.activity_kb_common.bean.hksq.bean.HksqKcBean;
import com.jph.takephoto.app.TakePhotoActivity;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.drarolio.ui.HkyylbsetAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import photo.TakePhotoHelper;

import config.AppConfig;
import config.ColorUtil;
import config.FileUrlUtil;
import config.Logger;
import config.ParamEncoder;
import config.PermissionDialog;
import config.PermissionUtil;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import ui.imagegrid.ImageGridAdapter;
import upload.FilePart;
import app.request.sign.RequestSigner;
import server.ServerConfig;
import network.HttpRequest;

/**
 * Extends TakePhotoActivity so camera and gallery results come back through takeSuccess,
 * takeCancel and takeFail; it is also the click listener for its own views and the row listener
 * for HkyylbsetAdapter.
 */
public class HydxHksqdActivity extends TakePhotoActivity implements View.OnClickListener, HkyylbsetAdapter.ItemClickListener {

    /**
     * Set to this in onCreate before any view setup; every dialog, toast and request here uses it,
     * so it must be assigned before initViews and loadImages run.
     */
    private Context context;
    private TextView courseNameText;//课程名称
    private TextView creditText;//学分
    private TextView categoryText;//课程类别
    private TextView classNoText;//课序号
    private TextView teacherText;//任课教师
    private TextView placeText;//考试地点
    private TextView timeText;//考试时间
    private TextView reasonTypeText;//缓考原因类型
    private TextView submitButton;//提交申请按钮
    private EditText reasonEdit;//缓考原因填写区域
    private ImageView addPicButton;
    private MyGridView imageGrid;//添加的图片
    private TakePhotoHelper photoManager;//TakePhoto 辅助类
    private ImageGridAdapter imageAdapter;

    private HkyylbsetAdapter reasonAdapter;//缓考原因列表
    private ListView reasonListView;//原因选择框
    private TextView tipText;//选择框文字提示
    private CustomPopup popup;

    /**
     * Code of the chosen reason category, set only by clickListener and sent as hkyylbdm; it stays
     * null until a row is picked.
     */
    private String reasonCode;
    private HksqKcBean course;
    /**
     * Raw comma-separated names read from the "benimage" and "webimage" extras in loadImages; a
     * missing extra leaves them null.
     */
    private String benImageParam = "";
    private String webImageParam = "";
    /**
     * Read from the "dm" extra and inserted as a path segment into every web image URL built in
     * loadImages.
     */
    private String classCode = "";
    private List<String> benImageList = new ArrayList<String>();
    private List<String> webImageList = new ArrayList<String>();
    /**
     * Count of web pictures, set only in onActivityResult from the "webimagecount" extra;
     * buildFileParts parses it and skips that many leading entries of imagePaths, so it must be a
     * decimal integer or empty.
     */
    private String webImageCount = "";
    private String webImageUrl = "";//web端照片选中拼接字符串
    private String benImageUrl = "";//本地及拍照照片选中拼接字符串
    private ArrayList<ImageXgUrl> imageItems = new ArrayList<ImageXgUrl>();
    /**
     * Display and upload list; web entries come first and local file paths after them, which is
     * the order buildFileParts relies on when it skips the first webImageCount entries.
     */
    ArrayList<String> imagePaths = new ArrayList<String>();//保存需要显示的照片地址
    /**
     * Maps each full web image URL built in loadImages to a two-element list: the relative path of
     * the picture and that of its copy under small.
     */
    Map<String, List<String>> imageGroups = new HashMap<String, List<String>>();
    /**
     * Registered in onResume and unregistered in onDestroy through
     * BaseApplication.broadcastManager; receiverRegistered keeps repeated onResume calls from
     * registering it again.
     */
    ImageDeleteReceiver deleteReceiver = new ImageDeleteReceiver();
    private boolean receiverRegistered = false;


    /**
     * Counts pictures against maxImageCount; it starts at the number of web pictures, grows in
     * addPickedImages and drops once per entry removed in removeImage.
     */
    int imageCount = 0;  //当前的图片数
    /**
     * With a limit of 1, one picture can be attached; the add button and addPickedImages both
     * refuse anything beyond it.
     */
    int maxImageCount = 1;  //最大的图片数
    /**
     * Holds the delete_flag of the last broadcast received.
     */
    boolean deleteFlag = false;


    /**
     * Handles the two codes this class requests: 4 after the camera explanation dialog and 68
     * after the storage one. Every entry of grantResults must be granted to go on, and a single
     * denial shows the matching denied dialog. An empty grantResults, which arrives when the
     * request is interrupted, does nothing. Any other code goes to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 4) {
            if( null != grantResults && grantResults.length > 0 ){
                boolean isPermission = true;
                for( int i : grantResults ){
                    if( i != PackageManager.PERMISSION_GRANTED ){
                        isPermission = false;
                        break;
                    }
                }
                if( ! isPermission ){
                    showPermissionDeniedDialog(0);
                }else{
                    // Retries the camera request with the two-argument overload, so unlike the
                    // direct path in PhotoSourceClickListener no selectLimit is passed here.
                    photoManager.request(0, this.getTakePhoto());
                }
            }
        } else if (requestCode == 68) { //读取SD卡权限
            //如果有权限，则继续，否则弹出提示
            if (grantResults != null && grantResults.length > 0) {
                boolean isPermission = true;
                for (int g : grantResults) {
                    if (g != PackageManager.PERMISSION_GRANTED) {
                        isPermission = false;
                        break;
                    }
                }
                if (!isPermission) {
                    showPermissionDeniedDialog(1);
                } else {
                    // Same retry for the gallery, as source 1.
                    photoManager.request(1, this.getTakePhoto());
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    /**
     * Type 0 lists camera and storage, type 1 storage only; for any other value the dialog is
     * built but never shown.
     */
    private void showPermissionDeniedDialog(int type) {

        PermissionDialog dialog = new PermissionDialog(context);
        switch (type) {
            case 0:
                dialog.show(context, dialog,"未能获取以下权限","相机权限、存储权限"+"\n"+"您可以选择："+"\n"+"1、点击设置"+"\n"+"2、应用管理→对应应用→权限管理打开权限");
                break;
            case 1:
                dialog.show(context, dialog,"未能获取以下权限","存储权限"+"\n"+"您可以选择："+"\n"+"1、点击设置"+"\n"+"2、应用管理→对应应用→权限管理打开权限");
                break;
            default:
                break;
        }
    }
    /**
     * Builds the multipart upload for the pictures in imagePaths. The parameters first go through
     * ServerConfig.getParams; when its result carries a non-empty url, that url replaces the
     * default upload address, the rest is signed with the token cached for "jw" and the form name
     * becomes fileformZl, otherwise the default address and fileform are used. The url key is
     * removed in both branches so it is never sent as a field.
     */
    private void uploadImagesAndSubmit(final HksqKcBean course) {
        String serviceUrl = AppConfig.currentUser.serviceUrl + "/wap/mp_XqerUploadImgAction.do";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "dyn");
        params.put("step", "mp_XqerUploadImgAction.do");
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // Keeps the part of userid after the first underscore, e.g. "abc_1234" gives "1234"; with
        // no underscore indexOf returns -1, the start becomes 0 and the whole id is kept.
        params.put("yhzh", AppConfig.currentUser.userid.substring(
                AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        params.put("lcid", "hksq_hd");
        params.put("systemsource", "jw");
        Map<String, String> params1 = ServerConfig.getParams(context, params, "jw");
        String formName;


        if (!"".equals(params1.get("url")) && params1.get("url") != null) {
            serviceUrl = params1.get("url");
            String mToken = SelectionCache.getEncryptByType("jw");
            params1.remove("url");
            params1 = RequestSigner.signRequestParamsWithKey(params1, true, context, mToken);
            formName = "fileformZl";
        } else {
            params1.remove("url");
            formName = "fileform";
        }
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(serviceUrl);
        request.setParams(params1);

        for (int j = 0; j < imagePaths.size(); j++) {
            Logger.e("TEST", " pathList = " + imagePaths.get(j).toString());

        }


        // Only entries past the web ones become parts; an empty result leaves setFileParts
        // uncalled and the request goes out with fields only.
        FilePart[] fileParts = buildFileParts(imagePaths);
        if (fileParts.length > 0) {
            request.setFileParts(fileParts);
        }
        request.setMethod("POST");
        // The upload response is passed on unchanged as the tpsc value of the application request.
        // The application is only submitted once the upload has answered. A failed upload reaches
        // callbackError, which shows a network message, so no application is sent in that case.
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {

                    Logger.e("TEST", " hhhhh = " + result);
                    HydxHksqdActivity.this.submitApplication(course, result);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！",
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String s) {
                return true;
            }
        });

        request.execute(context, formName, mode);
    }

    /**
     * Reads the pictures the screen starts with from the extras and fills imagePaths: first one
     * URL per web name, built from serviceUrl, the sharded path of the user's uuid and classCode,
     * then the local names as given. Must run after initViews, since it uses addPicButton and
     * imageGrid. The grid adapter is only created here when at least one picture exists; with
     * none, addPickedImages creates it on the first accepted batch.
     */
    private void loadImages() {
        // 实例化 TakePhoto 辅助类
        photoManager = TakePhotoHelper.create(null);
        addPicButton.setOnClickListener(this);// 添加按钮监听

        Intent intent = getIntent();
        if (intent != null) {
            benImageParam = intent.getStringExtra("benimage");
            webImageParam = intent.getStringExtra("webimage");
            classCode = intent.getStringExtra("dm");
            // A list such as "a.jpg,b.jpg" becomes two entries and a single name without a comma
            // becomes one; an empty or missing extra leaves the list as it was.
            if (benImageParam != null && benImageParam.length() > 0) {
                if (benImageParam.contains(",")) {
                    benImageList.clear();
                    for (int i = 0; i < benImageParam.split(",").length; i++) {
                        benImageList.add(benImageParam.split(",")[i]);
                    }
                } else {
                    benImageList.clear();
                    benImageList.add(benImageParam);
                }
            }
            if (webImageParam != null && webImageParam.length() > 0) {
                if (webImageParam.contains(",")) {
                    webImageList.clear();
                    for (int i = 0; i < webImageParam.split(",").length; i++) {
                        webImageList.add(webImageParam.split(",")[i]);
                    }
                } else {
                    webImageList.add(webImageParam);

                }
            }
        }


        // Each web name yields one displayed URL plus its pair of relative paths in imageGroups,
        // keyed by that URL.
        for (int i = 0; i < webImageList.size(); i++) {
            String imageUrl = AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context, "/_data/mobile/skqj/" + RequestSigner.buildShardedPath(AppConfig.currentUser.uuid) + classCode + "/" + webImageList.get(i), "skqj");

            Logger.d(imageUrl);
            imagePaths.add(imageUrl);


            List<String> imageUrlData = new ArrayList<String>();
            String ImageUrl1 = FileUrlUtil.buildUrl(context, "_data/mobile/skqj/" + RequestSigner.buildShardedPath(AppConfig.currentUser.uuid) + classCode + "/" + webImageList.get(i), "skqj");
            // Same path with the name placed under a small folder after classCode.
            String ImageUrl2 = FileUrlUtil.buildUrl(context, "_data/mobile/skqj/" + RequestSigner.buildShardedPath(AppConfig.currentUser.uuid) + classCode + "//small/" + webImageList.get(i), "skqj");

            imageUrlData.add(ImageUrl1);
            imageUrlData.add(ImageUrl2);


            imageGroups.put(imageUrl, imageUrlData);

        }


        // Local names go after all web URLs, keeping the web-first order.
        if (benImageList.size() > 0) {
            imagePaths.addAll(benImageList);

        }
        if (imagePaths != null && imagePaths.size() > 0) {
            // imageCount counts only the web pictures, so the add button limit is checked against
            // them.
            int count = webImageList.size();
            // 按网络上已有照片数设置显示个数
            imageCount = count;
            if (imageAdapter == null) {
                imageAdapter = new ImageGridAdapter(context, imagePaths);
                imageAdapter.setCount(imageCount);
                imageGrid.setAdapter(imageAdapter);
            } else {
                imageAdapter.setCount(count);
                imageAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Binds the views, fills the course fields from the "file" extra and wires the click handlers.
     * The "file" extra must hold an HksqKcBean; if it is missing, course is null and the first
     * setText below throws.
     */
    private void initViews() {
        tvTitle.setText("缓考申请");
        courseNameText = (TextView) findViewById(R.id.hksq_text_kcmc);
        creditText = (TextView) findViewById(R.id.hksq_text_xf);
        categoryText = (TextView) findViewById(R.id.hksq_text_lb);
        classNoText = (TextView) findViewById(R.id.hksq_text_skbh);
        teacherText = (TextView) findViewById(R.id.hksq_text_rkjs);
        placeText = (TextView) findViewById(R.id.hksq_text_ksdd);
        timeText = (TextView) findViewById(R.id.hksq_text_kssj);
        reasonTypeText = (TextView) findViewById(R.id.hksq_text_hklb);
        submitButton = (TextView) findViewById(R.id.hksq_text_sq);
        reasonEdit = (EditText) findViewById(R.id.hksq_text_yy);
        popup = findViewById(R.id.screen_tuihui_popup);
        tipText = (TextView) findViewById(R.id.thsm);
        reasonListView = (ListView) findViewById(R.id.thsmnr);
        addPicButton = (ImageView) findViewById(R.id.hdb_js_addpic);
        imageGrid = (MyGridView) findViewById(R.id.hdb_js_gd);
        course = (HksqKcBean) getIntent().getSerializableExtra("file");
        courseNameText.setText(course.getKcmc());
        creditText.setText(course.getXf());
        categoryText.setText(course.getLb());
        classNoText.setText(course.getSkbh());
        teacherText.setText(course.getRkjsxm());
        placeText.setText(course.getKsdd());
        timeText.setText(course.getKssj());
        reasonTypeText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        addPicButton.setOnClickListener(this);


        // A click on the popup view closes it without picking a category, leaving reasonCode and
        // the label unchanged.
        popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
            }
        });
    }

    /**
     * Adds a batch from TakePhoto as one unit: either every picked path is appended or none is.
     * Example with maxImageCount 1: imageCount 0 and one picture gives 0 + 1 <= 1, so it is added
     * and imageCount becomes 1; a later batch gives 1 + 1 > 1 and only the toast is shown. The
     * grid is made visible even when the batch is refused.
     */
    private void addPickedImages(ArrayList<TImage> tResults) {
        imageGrid.setVisibility(View.VISIBLE);
        ArrayList<String> selectImagePaths = new ArrayList<String>();

        int selectedSize = tResults.size();
        for (int i = 0; i < tResults.size(); i++) {
            selectImagePaths.add(tResults.get(i).getPath());
        }
        if (imageCount + selectedSize <= maxImageCount) {
            imagePaths.addAll(selectImagePaths);
            // The adapter is created on the first accepted batch when loadImages found no
            // pictures, and only notified afterwards.
            if (imageAdapter == null) {
                imageAdapter = new ImageGridAdapter(this, imagePaths);
                imageGrid.setAdapter(imageAdapter);
            } else {
                imageAdapter.notifyDataSetChanged();
            }
            imageCount += selectedSize;
        } else {
            Toast.makeText(this, "图片最多不超过" + maxImageCount + "张", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Turns each entry of pathList from index webImageCount on into a file part, skipping the
     * leading web entries. Example: ["webimage", "/sdcard/my pic.jpg"] with webImageCount "1"
     * gives one part named "my-pic.jpg", since spaces become hyphens. With webImageCount empty or
     * null every entry is sent. Each part is built with the literal arguments "image" and
     * "application/octet-stream".
     */
    public FilePart[] buildFileParts(ArrayList<String> pathList) {

        int index = 0;
        if (webImageCount != null && webImageCount.length() > 0) {
            index = Integer.parseInt(webImageCount);
        }
        // The array length equals the number of entries from index on, and slot i - index keeps
        // the parts in list order.
        FilePart[] fileParts = new FilePart[pathList.size() - index];
        for (int i = index; i < pathList.size(); i++) {
            File file = new File(pathList.get(i));
            String name = file.getName();
            name = name.replace(" ", "-");
            FilePart fp = new FilePart(name, file, "image", "application/octet-stream");
            fileParts[i - index] = fp;

        }

        return fileParts;
    }

    /**
     * Sends the application as a GET to wapController.jsp with the student number, the course keys
     * from course, the encoded reason text, reasonCode and the encoded upload response as tpsc;
     * result is "" when there were no pictures. The reply is read from the first object of
     * resultset and drives one of three dialogs, each non-cancelable, so they close only through
     * their button.
     */
    public void submitApplication(final HksqKcBean course, String result) {
        String url;
        Map<String, String> params;


        params = new HashMap<String, String>();
        url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_hksq");
        params.put("step", "submitHksq_hd");
        params.put("xh", AppConfig.getXh());
        params.put("xnxqdm", course.getXnxqdm());
        params.put("kslcdm", course.getKslcdm());
        params.put("kcdm", course.getKcdm());
        params.put("skbjdm", course.getSkbh());
        params.put("hkyy", ParamEncoder.encode("" + reasonEdit.getText().toString()));
        params.put("hkyylbdm", reasonCode);
        params.put("tpsc", ParamEncoder.encode(result));

        final HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            public void callback(String sourceStr) {
                Logger.d(sourceStr);
                CustomDialog dialog;
                try {
                    JSONObject obj = new JSONObject(sourceStr);
                    // flag "1" means success. An absent or empty resultset goes to the final else,
                    // while a first row without flag makes getString throw a JSONException,
                    // landing in the catch, which shows the same failure text.
                    if (obj.has("resultset") && obj.getJSONArray("resultset") != null && obj.getJSONArray("resultset").length() > 0 && !(obj.getJSONArray("resultset").getJSONObject(0).getString("flag") == null) && obj.getJSONArray("resultset").getJSONObject(0).getString("flag").equals("1")) {
                        dialog = new CustomDialog.Builder(context)
                                .setMessage("缓考申请成功！")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    // finish only schedules the end of the activity, so marking
                                    // course with zt "1" and cancelling the dialog still run after
                                    // it.
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                        course.setZt("1");
                                        dialog.cancel();
                                    }
                                }).create();
                        dialog.setCancelable(false);
                        dialog.show();
                    } else if (obj.has("resultset") && obj.getJSONArray("resultset") != null && obj.getJSONArray("resultset").length() > 0 && !(obj.getJSONArray("resultset").getJSONObject(0).getString("flag") == null) && obj.getJSONArray("resultset").getJSONObject(0).getString("flag").equals("0") && !(obj.getJSONArray("resultset").getJSONObject(0).getString("bz") == null) && obj.getJSONArray("resultset").getJSONObject(0).getString("bz").trim().length() > 0) {
                        dialog = new CustomDialog.Builder(context)
                                .setMessage(obj.getJSONArray("resultset").getJSONObject(0).getString("bz").trim())
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        dialog = new CustomDialog.Builder(context)
                                .setMessage("缓考申请失败！")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                        dialog.setCancelable(false);
                        dialog.show();

                    }
                } catch (Exception e) {
                    dialog = new CustomDialog.Builder(context)
                            .setMessage("缓考申请失败！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                    e.printStackTrace();
                }
            }

            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！",
                            Toast.LENGTH_SHORT).show();
                }
            }

            public boolean validate(String content) {
                return false;
            }
        });

        request.execute(context, "hksq", mode);

    }

    @Override
    public void clickListener(View view) {//列表点击事件

        // The view tag holds the row index into HydxHksqActivity.hkyylbsetList. This is the same
        // list handed to HkyylbsetAdapter in onClick, so the index and the list must stay in
        // step.
        reasonTypeText.setText(HydxHksqActivity.hkyylbsetList.get((Integer) view.getTag()).getMc());
        // This is the only place the chosen code is stored; submitApplication sends it as
        // hkyylbdm.
        reasonCode = HydxHksqActivity.hkyylbsetList.get((Integer) view.getTag()).getDm();
        popup.dismiss();

    }

    /**
     * Removes every entry equal to addr and lowers imageCount once per removal. The i-- keeps the
     * loop from skipping the entry that slides into the removed slot: with ["a", "a", "b"] and
     * addr "a", both copies go, leaving ["b"] and imageCount two lower. A fresh adapter is then
     * set on the grid. addr must not be null, since equals is called on it.
     */
    public void removeImage(String addr) {
        for (int i = 0; i < imagePaths.size(); i++) {
            if (addr.equals(imagePaths.get(i))) {
                imagePaths.remove(i);
                imageCount--;
                i--;
            }
        }
        imageAdapter = new ImageGridAdapter(this, imagePaths);
        imageGrid.setAdapter(imageAdapter);
    }

    /**
     * Receives the local "com.gd" broadcast registered in onResume; a true delete_flag removes the
     * picture named by imagepath, while a false or missing one only records the flag.
     */
    class ImageDeleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            deleteFlag = intent.getBooleanExtra("delete_flag", false);
            String imagepath = intent.getStringExtra("imagepath");
            if (deleteFlag) {
                removeImage(imagepath);
            }

        }

    }


    /**
     * For request code 2, rebuilds imagePaths from the returned extras: webImageCount copies of
     * the placeholder "webimage", then the local paths from benimage split on commas. Example:
     * webimagecount "2" and benimage "p.jpg" give ["webimage", "webimage", "p.jpg"], and
     * buildFileParts later skips the two placeholders. The list is left alone when imagecount is
     * missing or "0", yet webImageUrl and webImageCount are stored even then; benImageUrl is set
     * only when benimage is non-empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        Logger.d("requestCode=333");
        super.onActivityResult(requestCode, resultCode, intent);
        Logger.d("requestCode=" + requestCode);
        if (requestCode == 2) {
            if (intent != null) {
                String benImage = intent.getStringExtra("benimage");
                webImageUrl = intent.getStringExtra("webimage");
                webImageCount = intent.getStringExtra("webimagecount");
                String imagecount = intent.getStringExtra("imagecount");
                if (imagecount != null && !imagecount.equals("0")) {
                    imagePaths.clear();
                    if (webImageCount != null && webImageCount.length() > 0) {
                        for (int i = 0; i < Integer.parseInt(webImageCount); i++) {

                            imagePaths.add("webimage");
                        }
                    }

                    if (benImage != null && benImage.length() > 0) {
                        benImageUrl = benImage;
                        if (benImage.contains(",")) {

                            for (int i = 0; i < benImage.split(",").length; i++) {
                                imagePaths.add(benImage.split(",")[i]);
                            }
                        } else {
                            imagePaths.add(benImage);
                        }
                    }
                }
            }
        }


    }

    /**
     * Dispatches the three clickable views: the category label, the submit button and the
     * add-picture button.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.hksq_text_hklb) {
            tipText.setText("请选择缓考类别");
            // A new adapter over the shared HydxHksqActivity.hkyylbsetList is built on every open,
            // so the rows shown match the list clickListener indexes into.
            reasonAdapter = new HkyylbsetAdapter(context, HydxHksqActivity.hkyylbsetList, this);
            reasonListView.setAdapter(reasonAdapter);
            reasonAdapter.notifyDataSetChanged();
            popup.show();

        } else if (id == R.id.hksq_text_sq) {
            // Checks run in order, category label then reason text, and only when both hold text
            // is anything sent; whitespace-only reason text passes, since only the exact empty
            // string is refused.
            if (reasonTypeText.getText().toString().equals("")) {
                CustomDialog dialog = new CustomDialog.Builder(context)
                        .setMessage("请先选择缓考类别！")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).create();
                dialog.setCancelable(false);
                dialog.show();
            } else if (reasonEdit.getText().toString().equals("")) {
                CustomDialog dialog = new CustomDialog.Builder(context)
                        .setMessage("请填写缓考原因！")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).create();
                dialog.setCancelable(false);
                dialog.show();
            } else {
                // With pictures the upload runs first and submitApplication follows from its
                // callback; without, the application goes out straight away with an empty tpsc.
                if (imagePaths.size() > 0) {
                    uploadImagesAndSubmit(course);

                } else {
                    submitApplication(course, "");
                }

            }

        } else if (id == R.id.hdb_js_addpic) {

            // Checked before the source dialog opens, so at the limit the user never reaches the
            // camera or gallery.
            if (imageCount >= maxImageCount) {
                Toast.makeText(context, "图片最多不超过" + maxImageCount + "张", Toast.LENGTH_LONG).show();
                return;
            }
            String[] items = new String[]{"拍照", "图库"};
            CustomDialog dialog2 = new CustomDialog.Builder(context).createContentDialog(10);
            ListView listView = new android.widget.ListView(context);
            listView.setDivider(new ColorDrawable(ColorUtil.getColor(context, R.color.dialog_sep)));//分割线
            listView.setDividerHeight(1);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                    context, R.layout.simple_list_item_1, items);
            listView.setAdapter(adapter);
            dialog2.setContentView(listView);
            dialog2.setCancelable(true);
            dialog2.show();
            //设置item的点击事件
            listView.setOnItemClickListener(new PhotoSourceClickListener(dialog2));
        }
    }

    /**
     * Handles the choice in the source dialog: row 0 is the camera and row 1 the gallery, matching
     * the order of items in onClick. It closes the dialog first, then either asks for the missing
     * permission behind an explanation dialog or calls photoManager directly.
     */
    class PhotoSourceClickListener implements AdapterView.OnItemClickListener {

        CustomDialog mDialog;

        PhotoSourceClickListener(CustomDialog dialog) {
            mDialog = dialog;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mDialog.dismiss();

            // Pictures still allowed, e.g. 1 - 0 = 1 with the defaults; passed to photoManager as
            // the selection limit.
            int selectLimit = maxImageCount - imageCount;

            if (position == 0) {
                List<String> permissions = new ArrayList<>();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissions.add(Manifest.permission.CAMERA);
                } else {
                    permissions.add(Manifest.permission.CAMERA);
                }
                final String[] newPermissions = permissions.toArray(new String[permissions.size()]);
                if (PermissionUtil.lacksPermissions(context, newPermissions)) {
                    //需要申请权限时先说明用途
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("应用需要您以下权限")
                            .setDetail("相机权限"+"\n"+"允许后，您可以在示例应用中进行扫描二维码、拍摄照片的操作。")
                            .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // context is this activity, so the cast holds; code 4 routes
                                    // the answer to the camera branch of
                                    // onRequestPermissionsResult.
                                    ActivityCompat.requestPermissions(((Activity) context), newPermissions, 4);
                                    dialog.cancel();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create();
                    dialog.setCancelable(false);
                    dialog.show();

                } else {
                    //无需申请，直接拍照
                    photoManager.request(0, selectLimit, getTakePhoto());
                }
            } else if (position == 1) {

                List<String> permissions = new ArrayList<>();
                // From API 33 (TIRAMISU) reading the gallery needs READ_MEDIA_IMAGES, while
                // earlier releases use READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
                } else {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                final String[] newPermissions = permissions.toArray(new String[permissions.size()]);
                if (PermissionUtil.lacksPermissions(context, newPermissions)) {
                    //需要申请权限时先说明用途
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("应用需要您以下权限")
                            .setDetail("存储权限"+"\n"+"允许后，您可以在示例应用中进行读取相册、读取文件的操作。")
                            .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Code 68 routes the answer to the gallery branch of
                                    // onRequestPermissionsResult.
                                    ActivityCompat.requestPermissions(((Activity) context), newPermissions, 68);
                                    dialog.cancel();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create();
                    dialog.setCancelable(false);
                    dialog.show();


                } else {
                    //无需申请，直接从图库选择
                    photoManager.request(1, selectLimit, getTakePhoto());
                }

            }


        }
    }

    /**
     * Order matters: setContentView must come before initViews so findViewById finds the views,
     * context must be set before either step uses it, and loadImages uses addPicButton and
     * imageGrid bound by initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hydx_hksqd);

        context = this;
        initViews();
        loadImages();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration made in onResume.
        super.onDestroy();
        BaseApplication.broadcastManager.unregisterReceiver(deleteReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intent = new IntentFilter();
        intent.addAction("com.gd");
        // The flag turns registration into a one-time step, even though onResume runs again after
        // every return to the screen.
        if (!receiverRegistered) {
            BaseApplication.broadcastManager.registerReceiver(deleteReceiver, intent);
            receiverRegistered = true;
        }
    }

    /**
     * TakePhoto reports taken or picked images here; after the superclass call the paths go to
     * addPickedImages, which applies the limit.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        addPickedImages(result.getImages());//带图片保存路径的
    }

    /**
     * Cancel and failure add nothing to the list; they only defer to TakePhotoActivity.
     */
    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

}
