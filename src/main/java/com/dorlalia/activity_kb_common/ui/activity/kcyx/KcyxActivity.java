/*
 * Screen where a user types a question about one class session, optionally attaches at most one
 * image, and submits both as a multipart POST. onCreate copies the session identifiers from intent
 * extras into fields, fills the header views, then calls loadTeachingContent, which sends those
 * fields in a GET and shows the returned text. Images come in through takeSuccess into addImages
 * or through onActivityResult with request code 1, and they leave through a broadcast with action
 * "com.gd" that removeImage handles. The receiver is registered in onResume and unregistered in
 * onDestroy. imagePaths and imageCount are changed together by all three image paths, so the count
 * tracks the list size.
 */
package com.dorlalia.activity_kb_common.ui.activity.kcyx;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CourseBean;
import com.jph.takephoto.app.TakePhotoActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.HttpRequest;

import org.json.JSONObject;

import upload.FilePart;

import photo.TakePhotoHelper;

import config.AppConfig;
import config.ColorUtil;
import config.DateUtil2;
import config.Logger;
import config.ParamEncoder;
import config.PeriodFormatter;
import config.PeriodUtils;
import config.PermissionUtil;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import ui.imagegrid.ImageGridAdapter;

public class KcyxActivity extends TakePhotoActivity {
    /**
     * Filled by ButterKnife.bind in onCreate through KcyxActivity$$ViewBinder, and set back to
     * null by its unbind.
     */
    @Bind(R.id.kcyx_kcmc)
    TextView mKcyxKcmc;
    @Bind(R.id.kcyx_sknr)
    TextView mKcyxSknr;
    @Bind(R.id.kcyx_wt)
    EditText mKcyxWt;
    @Bind(R.id.kcyx_zjcxx)
    TextView mKcyxZjcxx;
    /**
     * Raw weekday value from the "xq" extra, turned into a display name by
     * DateUtil2.weekdayFromCode when the header is built.
     */
    private String weekday;
    private CourseBean course;
    private Context mContext;
    ImageView uploadIcon;
    /**
     * 图片列表
     */
    GridView imageGrid;
    /**
     * 图片选择辅助类
     */
    private TakePhotoHelper takePhotoHelper;
    /**
     * 适配器
     */
    ImageGridAdapter imageAdapter;
    /**
     * 星期名称
     */
    private String[] weekdayNames = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * 开课学期
     */
    private String termSemester;
    /**
     * 课程代码
     */
    private String courseCode;
    /**
     * 课程名称
     */
    private String courseName;
    /**
     * These session identifiers come from intent extras in onCreate and go unchanged into the
     * parameters of both server requests.
     */
    private String classCode;
    private String className;
    private String weekNumber;
    private String date;
    private String periodSection;
    private String teacherId;
    /**
     * Starts empty but is replaced in onCreate by the "jsxm" extra, which is null if the intent
     * does not carry it.
     */
    private String teacherName = "";

    /**
     * 图片删除广播接收器
     */
    ImageDeleteReceiver deleteReceiver = new ImageDeleteReceiver();

    /***
     * 广播中的删除标记
     */
    boolean deleteFlag = false;
    /**
     * 当前选择的图片数量
     */
    int imageCount = 0;
    /**
     * 最大图片数量
     */
    int maxImageCount = 1;

    /**
     * Paths of the attached images in the order added, handed to every ImageGridAdapter built here
     * and turned into file parts by buildUploadFiles on submit.
     */
    ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * 往Grid中加入图片
     *
     * @param photos
     */
    private void addImages(ArrayList<TImage> photos) {
        // The grid is made visible even when the batch below is then refused.
        imageGrid.setVisibility(View.VISIBLE);
        ArrayList<String> imgPaths = new ArrayList<String>();
        int ic = photos.size();
        for (int i = 0; i < photos.size(); i++) {
            imgPaths.add(photos.get(i).getPath());
        }
        // A batch is taken whole or not at all. With maxImageCount 1 and imageCount 0, one photo
        // gives 0+1 ≤ 1 and is added; a second one then gives 1+1 > 1, so a toast is shown and
        // nothing changes.
        if (imageCount + ic > maxImageCount) {
            Toast.makeText(KcyxActivity.this, "图片最多不超过一张", Toast.LENGTH_LONG).show();
        } else {
            imagePaths.addAll(imgPaths);
            // The adapter is built on the first accepted batch; after that, later batches only
            // notify it.
            if (imageAdapter == null) {
                imageAdapter = new ImageGridAdapter(KcyxActivity.this, imagePaths);
                imageGrid.setAdapter(imageAdapter);
            } else {
                imageAdapter.notifyDataSetChanged();
            }
            imageCount += ic;
        }
    }

    /**
     * Posts the question with every attached image as a multipart request. Names and the typed
     * text go through ParamEncoder, while codes, dates and the week value are sent as stored. A
     * response whose trimmed "state" is "1" shows its "msg" and closes the screen. Any other state
     * shows the message and keeps the screen open.
     */
    public void submitQuestion() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/YxtwServletNew";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriJxgcYxtw");
        params.put("step", "tjYxtw");
        params.put("kcdm", courseCode);
        params.put("kcmc", ParamEncoder.encode(courseName));
        params.put("skbjdm", classCode);
        params.put("skbjmc", ParamEncoder.encode(className));
        params.put("jsxm", ParamEncoder.encode(teacherName));
        params.put("xnxq", termSemester);
        params.put("qdrq", date);
        params.put("qdzc", weekNumber);
        params.put("qdjc", periodSection);
        params.put("jsgh", teacherId);
        // Read at call time; the submit click handler has already rejected blank text before
        // calling here.
        params.put("content", ParamEncoder.encode(mKcyxWt.getText().toString()));
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        final HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        // One file part per entry in imagePaths; with no image attached the array is empty.
        request.setFiles(buildUploadFiles(imagePaths));
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d("result=" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    String state = obj.getString("state");
                    String msg = obj.getString("msg");
                    // Trimming means " 1" also counts as success. If "state" or "msg" is absent,
                    // getString throws, the catch only prints the trace, and no toast appears.
                    if (state != null && state.trim().equals("1")) {
                        //发布成功
                        ToastUtil.show(mContext, msg);
                        finish();
                    } else {
                        ToastUtil.show(mContext, msg);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                Toast.makeText(mContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String callbackStr) {
                // Accepting every response string means each reply is passed to callback for JSON
                // parsing.
                return true;
            }
        });
        request.execute(mContext, "fileform", mode, getString(R.string.loading_002));
    }

    /**
     * Maps each path, in order, to a FilePart with field name "image" and type
     * application/octet-stream. Spaces in the file name become hyphens, so "my photo.jpg" is sent
     * as "my-photo.jpg". The File object is built from the path alone, so an empty list gives a
     * zero-length array.
     */
    public FilePart[] buildUploadFiles(ArrayList<String> fileitems) {
        FilePart[] parts = new FilePart[fileitems.size()];
        for (int i = 0; i < fileitems.size(); i++) {
            File f = new File(fileitems.get(i));
            String fname = f.getName().replace(" ", "-");
            parts[i] = new FilePart(fname, f, "image", "application/octet-stream");
        }
        return parts;
    }

    /**
     * Fetches the teaching content for the session with a GET that carries the same identifiers as
     * submitQuestion but a different step and no teacher name or question. On a parsed reply it
     * puts the "sknr" value into mKcyxSknr. It reads the fields filled from the intent, so it is
     * called at the end of onCreate after they are set.
     */
    public void loadTeachingContent() {
        mContext.getSharedPreferences("personMessage", MODE_MULTI_PROCESS);
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriJxgcYxtw");
        params.put("step", "getZjInfoByKeCi");
        params.put("kcdm", courseCode);
        params.put("kcmc", ParamEncoder.encode(courseName));
        params.put("skbjdm", classCode);
        params.put("skbjmc", ParamEncoder.encode(className));
        params.put("xnxq", termSemester);
        params.put("qdrq", date);
        params.put("qdzc", weekNumber);
        params.put("qdjc", periodSection);
        params.put("jsgh", teacherId);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        final HttpRequest request = new HttpRequest(mContext);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d("result=" + result);
                try {
                    org.json.JSONObject obj = new org.json.JSONObject(result);
                    // If the key is missing, the exception is printed and the content view keeps
                    // its previous text.
                    String sknr = obj.getString("sknr");
                    mKcyxSknr.setText(sknr);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                Toast.makeText(mContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String callbackStr) {
                return true;
            }
        });
        request.send(mContext, "kcyx", mode);
    }

    /**
     * Returns, in their original order, the entries of the given list that are not already in
     * imagePaths. A null input gives an empty list, never null, and repeated entries inside the
     * input are all kept.
     */
    ArrayList<String> filterNewImages(ArrayList<String> allimags) {
        ArrayList<String> newimages = new ArrayList<String>();
        if (allimags != null) {
            for (int i = 0; i < allimags.size(); i++) {
                if (!imagePaths.contains(allimags.get(i))) {
                    newimages.add(allimags.get(i));
                }
            }
        }
        return newimages;
    }


    /**
     * 从列表中删除图片
     *
     * @param imagepath
     */
    public void removeImage(String imagepath) {
        // Removes every entry equal to imagepath and lowers imageCount once per removal. The i--
        // makes up for the shift left after remove: for [a, a], removing at 0 sets i to -1, the
        // loop raises it to 0, and the second a is removed as well.
        for (int i = 0; i < imagePaths.size(); i++) {
            if (imagepath.equals(imagePaths.get(i))) {
                imagePaths.remove(i);
                imageCount--;
                i--;
            }
        }
        // After a removal the adapter is rebuilt and set again instead of being notified.
        imageAdapter = new ImageGridAdapter(KcyxActivity.this, imagePaths);
        imageGrid.setAdapter(imageAdapter);

    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK is handled here, using the same all-or-nothing
        // one-image limit as addImages; every result still reaches super below.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            imageGrid.setVisibility(View.VISIBLE);
            // Paths already attached are dropped first, so only new ones count toward the limit.
            ArrayList<String> imgPaths = data.getStringArrayListExtra("imagelist");
            imgPaths = filterNewImages(imgPaths);
            if (imgPaths != null) {
                if (imageCount + imgPaths.size() > maxImageCount) {
                    Toast.makeText(KcyxActivity.this, "图片最多不超过一张", Toast.LENGTH_LONG).show();
                } else {
                    imagePaths.addAll(imgPaths);
                    if (imageAdapter == null) {
                        imageAdapter = new ImageGridAdapter(KcyxActivity.this, imagePaths);
                        imageGrid.setAdapter(imageAdapter);
                    } else {
                        imageAdapter.notifyDataSetChanged();
                    }
                    imageCount += imgPaths.size();
                }
            }
        }
        // Called for every request code so that TakePhotoActivity can still process the camera and
        // gallery results that lead to takeSuccess.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and the findViewById calls, or they find
        // no views.
        setContentView(R.layout.activity_kcyx);
        ButterKnife.bind(this);
        // Set early because the listeners, dialogs and requests below all use mContext.
        mContext = this;
        tvTitle.setText("预习提问");
        blue = (ImageView) findViewById(R.id.blue);
        blue.setImageResource(R.drawable.fabiao_ok);
        uploadIcon = (ImageView) findViewById(R.id.iv_tuku);
        uploadIcon.setVisibility(View.GONE);
        imageGrid = (GridView) findViewById(R.id.gd_img);
        // The helper is built once here and then used by ImageSourceListener to start the camera
        // or gallery pick.
        takePhotoHelper = TakePhotoHelper.create(null);
        blue.setVisibility(View.GONE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("提交");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only input counts as empty, so nothing is sent for it.
                if (mKcyxWt.getText().toString().trim().length() == 0) {
                    Toast.makeText(mContext, "问题不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    submitQuestion();
                }
            }
        });
        uploadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the limit is already reached, the source menu is not shown at all.
                if (imageCount >= maxImageCount) {
                    Toast.makeText(mContext, "图片最多不超过一张", Toast.LENGTH_LONG).show();
                } else {

                    // The menu order matters: ImageSourceListener treats position 0 as the camera
                    // and position 1 as the gallery.
                    final String[] menus = new String[]{"拍照", "图库"};
                    final CustomDialog dialog = new CustomDialog.Builder(KcyxActivity.this.mContext).createContentDialog(10);
                    final ListView list = new ListView(KcyxActivity.this.mContext);
                    list.setDivider(new ColorDrawable(ColorUtil.getColor(KcyxActivity.this.mContext, R.color.dialog_sep)));
                    list.setDividerHeight(1);
                    list.setAdapter(new ArrayAdapter<String>(KcyxActivity.this.mContext, R.layout.simple_list_item_1, menus));
                    dialog.setContentView(list);
                    dialog.setCancelable(true);
                    dialog.show();
                    list.setOnItemClickListener(new ImageSourceListener(dialog));
                }

            }
        });
        Intent intent = getIntent();
        // Each getStringExtra returns null when its extra is absent, and the header strings built
        // below would then show "null".
        classCode = intent.getStringExtra("skbjdm");
        className = intent.getStringExtra("skbjmc");
        periodSection = intent.getStringExtra("jc");//第几节课
        courseCode = intent.getStringExtra("kcdm");//课程代码
        weekNumber = intent.getStringExtra("zc");//周次
        termSemester = intent.getStringExtra("xnxq");//学期代码
        courseName = intent.getStringExtra("kcmc");
        date = intent.getStringExtra("rq");
        teacherId = intent.getStringExtra("jsgh");
        weekday = intent.getStringExtra("xq");
        course = getIntent().getParcelableExtra("course");
        teacherName = intent.getStringExtra("jsxm");
        // For example, classCode "A1" and courseName "Math" give "[A1]Math".
        mKcyxKcmc.setText("[" + classCode + "]" + courseName);
        // The session line joins the date, the week number, the weekday name and the period text;
        // periodSection goes through PeriodUtils.duplicateWithDash before PeriodFormatter formats
        // it.
        mKcyxZjcxx.setText(date+" 第"+weekNumber+"周 "+ DateUtil2.weekdayFromCode(weekday)
                +"["+ PeriodFormatter.format(mContext,PeriodUtils.duplicateWithDash(periodSection))+"节]");
        //获取讲授内容
        loadTeachingContent();

    }


    /**
     * Handles a tap in the image-source menu. It closes the menu, checks the permission that this
     * source needs, and if that is granted asks takePhotoHelper for source 0 or 1. If the
     * permission is missing, it shows a non-cancelable explanation whose confirm button requests
     * it and then returns, so the user has to pick again once it is granted.
     */
    class ImageSourceListener implements AdapterView.OnItemClickListener {
        CustomDialog dialog;
        ImageSourceListener(CustomDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Dismissed first so the menu closes whichever branch runs next.
            dialog.dismiss();
            if (position == 0) {
                // The photo folder under external storage is created before the camera is
                // requested.
                File file = new File(Environment.getExternalStorageDirectory(), "/SchoolApp/suishouji_picture");
                if (!file.exists()) {
                    file.mkdirs();
                }
                try {

                    List<String> permissionList = new ArrayList<String>();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissionList.add(android.Manifest.permission.CAMERA);
                    } else {
                        permissionList.add(android.Manifest.permission.CAMERA);
                    }
                    final String[] permissions = permissionList.toArray(new String[permissionList.size()]);
                    if (PermissionUtil.lacksPermissions(KcyxActivity.this.mContext, permissions)) {
                        final CustomDialog hintAppPermissions = new CustomDialog.Builder(KcyxActivity.this.mContext).setTitle("应用需要您以下权限").setMessage(
                                "相机权限、存储权限\n允许后，您可以在示例应用中进行扫描二维码、拍摄照片、读取相册、读取文件的操作。").setPositiveButton("允许",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ActivityCompat.requestPermissions((Activity) KcyxActivity.this.mContext, permissions, 4);
                                        dialog.cancel();
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).create();
                        hintAppPermissions.setCancelable(false);
                        hintAppPermissions.show();
                        // The photo request below is skipped while the permission is being asked
                        // for.
                        return;
                    }
                    takePhotoHelper.request(0, getTakePhoto());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (position == 1) {
                try {
                    List<String> permissionList = new ArrayList<String>();
                    // From Android 13 (TIRAMISU) onward, gallery reads need READ_MEDIA_IMAGES;
                    // older versions use READ_EXTERNAL_STORAGE.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissionList.add(android.Manifest.permission.READ_MEDIA_IMAGES);
                    } else {
                        permissionList.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                    final String[] permissions = permissionList.toArray(new String[permissionList.size()]);
                    if (PermissionUtil.lacksPermissions(KcyxActivity.this.mContext, permissions)) {
                        final CustomDialog hintAppPermissions = new CustomDialog.Builder(KcyxActivity.this.mContext).setTitle("应用需要您以下权限").setMessage(
                                "存储权限\n允许后，您可以在示例应用中进行读取相册、读取文件的操作。").setPositiveButton("允许",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Request code 68 for the gallery permission, while the
                                        // camera branch uses 4.
                                        ActivityCompat.requestPermissions((Activity) KcyxActivity.this.mContext, permissions, 68);
                                        dialog.cancel();
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).create();
                        hintAppPermissions.setCancelable(false);
                        hintAppPermissions.show();
                        return;
                    }
                    takePhotoHelper.request(1, getTakePhoto());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 删除图片广播处理器
     */
    class ImageDeleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The flag defaults to false when the extra is missing, and only a true flag removes
            // anything. The shared deleteFlag field is overwritten by each broadcast.
            deleteFlag = intent.getBooleanExtra("delete_flag", false);
            String imagepath = intent.getStringExtra("imagepath");
            if (deleteFlag) {
                // 删除动作
                removeImage(imagepath);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onResume on the same application-wide broadcastManager.
        BaseApplication.broadcastManager.unregisterReceiver(deleteReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with this action, sent through BaseApplication.broadcastManager, reach
        // deleteReceiver.
        filter.addAction("com.gd");
        BaseApplication.broadcastManager.registerReceiver(deleteReceiver, filter);
    }
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Photos that are picked or taken go through addImages, so the one-image limit applies to
        // them as well.
        addImages(result.getImages());
    }
    @Override
    public void takeCancel() {
        // Cancelling only defers to the superclass, so the attached list and count stay as they
        // were.
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // A failed pick is likewise left to the superclass and adds nothing to imagePaths.
        super.takeFail(result, msg);
    }
}
