/*
 * Lets the user write a post with text and up to nine photos for a region whose ids and names
 * arrive as intent extras, then uploads everything as one multipart POST. The album button opens a
 * camera or gallery chooser. Missing permissions are requested with codes 4 or 68, and
 * onRequestPermissionsResult resumes the pick once all are granted. Picked images come back
 * through takeSuccess or onActivityResult and are appended to imagePaths, which the grid adapter
 * displays and submitPost uploads; imageCount caps the total. A local broadcast registered in
 * onResume removes single images, and submitting requires the agreement checkbox to be ticked.
 */
package com.dorlalia.activity_kb_common.ui.activity.tongxueqing;

import android.Manifest;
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
import android.text.Spannable;
import android.text.SpannableString;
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

import upload.FilePart;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Lesson;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import network.HttpRequest;

import org.json.JSONObject;

import photo.TakePhotoHelper;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import com.dorlalia.activity_kb_common.ui.view.new_view.multiMenu.MenuEntry;

public class TongXueQing_shoushou extends TakePhotoActivity {
    /**
     * Tag passed to Logger when a chooser row is clicked.
     */
    private static String logTag = "教师列表";
    /**
     * Set to this in onCreate so the anonymous listeners and the inner classes can use it as their
     * Context.
     */
    private TongXueQing_shoushou activity;


    //选择的省份城市区县
    private String provinceId;
    /**
     * The region ids and names are read from the launching intent in onCreate. The names pick the
     * label shown at the top, and all six values are sent with the post in submitPost.
     */
    private String provinceName;
    private String cityId;
    private String cityName;
    private String districtId;
    private String districtName;

    private TextView submitText;
    private LinearLayout agreementLayout;


    private TextView agreementText;
    private CheckBox agreeCheckBox;
    EditText contentEditText;
    TextView titleText;
    TextView courseNameText;
    RelativeLayout courseNameLayout;

    /**
     * Created in onCreate; request(0, ...) starts the camera path and request(1, ...) the gallery
     * path, always with the TakePhoto instance from this activity.
     */
    private TakePhotoHelper permissionRequester;

    ImageView albumButton;

    ImageView submitButton;
    GridView imageGrid;
    ImageGridAdapter imageAdapter;
    ImageView courseIcon;
    RelativeLayout kcmcLayout;

    private ExpandTabView expandTabView;


    /**
     * Kept equal to the number of entries added to imagePaths: raised by addSelectedImages and
     * onActivityResult, lowered once per removed entry in removeImage, and compared with
     * maxImageCount before any batch is added.
     */
    int imageCount = 0;
    int maxImageCount = 9;

    /**
     * The same list instance is handed to ImageGridAdapter, so appending to it and calling
     * notifyDataSetChanged refreshes the grid; submitPost uploads these paths in this order.
     */
    ArrayList<String> imagePaths = new ArrayList<String>();
    ArrayList<Lesson> lessons = new ArrayList<Lesson>();
    HashMap<Integer, ImageView> imageViewsById = new HashMap<Integer, ImageView>();
    /**
     * Overwritten by ImageDeleteReceiver on every broadcast; only the current broadcast's value
     * decides whether a removal happens.
     */
    boolean deleteFlag = false;
    ImageDeleteReceiver imageDeleteReceiver = new ImageDeleteReceiver();

    private ArrayList<View> views = new ArrayList<>();
    private ArrayList<MenuEntry> selectableItems = new ArrayList<>();
    private SparseArray<LinkedList<MenuEntry>> itemsByPosition = new SparseArray<>();

    private String emptyText = "";
    /**
     * Mirrors the agreement checkbox; the submit click returns without doing anything while this
     * is false.
     */
    boolean agreed = false;
    int columnCount = 3;


    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.xueyouquan_add_layout);
        getIntent();
        kcmcLayout = (RelativeLayout) this.findViewById(R.id.kcmc_ll);
        contentEditText = (EditText) findViewById(R.id.shoushou_et);
        activity = this;
        titleText = (TextView) findViewById(R.id.Titletext);
        titleText.setText("添加同乡情");

        // Must be created before any chooser row is clicked, since both the direct and the
        // post-permission paths call request on it.
        permissionRequester = TakePhotoHelper.create(null);

        // These extras are read without a default, so the equals calls below expect the name
        // extras to be present.
        provinceId = getIntent().getStringExtra("shengfenid");
        provinceName = getIntent().getStringExtra("shengfenmc");
        cityId = getIntent().getStringExtra("shiid");
        cityName = getIntent().getStringExtra("shimc");
        districtId = getIntent().getStringExtra("quxianid");
        districtName = getIntent().getStringExtra("quxianmc");


        courseNameText = (TextView) this.findViewById(R.id.et_kcmc);
        courseNameLayout = (RelativeLayout) this.findViewById(R.id.kcmc_ll);
        courseIcon = (ImageView) this.findViewById(R.id.iv_kcmc);
        // The most specific non-empty name wins. For example, an empty district name with city
        // name "X" shows "X"; if both are empty, the province name is shown.
        if (!districtName.equals("")) {
            courseNameText.setText(districtName);
        } else {
            if (!cityName.equals("")) {
                courseNameText.setText(cityName);
            } else {
                courseNameText.setText(provinceName);

            }
        }


        albumButton = (ImageView) this.findViewById(R.id.iv_tuku);
        RelativeLayout ssj = (RelativeLayout) findViewById(R.id.rl_ssj);

        ssj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        albumButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Blocks the chooser once the limit is reached, e.g. at imageCount 9. Smaller
                // overflows are caught later when a batch arrives.
                if (imageCount >= maxImageCount) {
                    Toast.makeText(activity, "图片最多不超过九张", Toast.LENGTH_LONG).show();
                    return;
                }
                // Row order matters: PhotoSourceClickListener treats position 0 as the camera and
                // position 1 as the gallery.
                String[] photoSources = {"拍照", "图库"};
                CustomDialog photoDialog = new CustomDialog.CustomDialogBuilder(activity)
                        .createContentDialog(10);
                ListView photoListView = new ListView(activity);
                photoListView.setDivider(new ColorDrawable(ColorUtil.getColor(activity, R.color.dialog_sep)));
                photoListView.setDividerHeight(1);
                photoListView.setAdapter(new ArrayAdapter<String>(activity, R.layout.simple_list_item_1, photoSources));
                photoDialog.setContentView(photoListView);
                photoDialog.setCancelable(true);
                photoDialog.show();
                photoListView.setOnItemClickListener(new PhotoSourceClickListener(photoDialog));

            }
        });


        submitText = (TextView) findViewById(R.id.xyq_fb_btn);
        agreementText = (TextView) findViewById(R.id.fb_aqjs);
        SpannableString msp = new SpannableString(agreementText.getText().toString());
        // Colors characters 6 through 11 of the text from the layout (the end index 12 is
        // exclusive). That text must be at least 12 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        msp.setSpan(new ForegroundColorSpan(ColorUtil.getColor(activity, R.color.generay_titlebar_bg)), 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setText(msp);

        // Opens the policy page in GenerayWebActivity; if starting the activity throws, a toast is
        // shown instead.
        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    Intent in = new Intent(activity, GenerayWebActivity.class);
                    in.putExtra("title", "喜鹊儿发布信息注意事项");// 用来显示title
                    in.putExtra("ljdz", AppConfig.managerUrl + "/_data/PolicyTxq.html");
                    in.putExtra("ljfs", "1");
                    activity.startActivity(in);
                } catch (Exception e) {
                    ToastUtil.show(activity, "连接异常");
                    e.printStackTrace();
                }
            }
        });
        agreeCheckBox = (CheckBox) findViewById(R.id.fb_agree);
        // Starts gray because agreed starts false; the checkbox listener below then swaps the
        // drawable and the flag together, keeping them in step.
        submitText.setBackground(DrawableUtil.getDrawable(activity, R.drawable.gray_btn_radius));
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    submitText.setBackground(DrawableUtil.getDrawable(activity, R.drawable.blue_btn_radius));
                    agreed = true;
                } else {
                    submitText.setBackground(DrawableUtil.getDrawable(activity, R.drawable.gray_btn_radius));
                    agreed = false;
                }


            }
        });
        agreementLayout = (LinearLayout) findViewById(R.id.layout_aqjs);
        agreementLayout.setVisibility(View.VISIBLE);
        submitButton = (ImageView) findViewById(R.id.blue);
        submitButton.setImageResource(R.drawable.fabiao_ok);
        // The image button is hidden, so the text view wired below is the visible submit control.
        submitButton.setVisibility(View.GONE);
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Submission needs agreement plus either non-blank text or at least one image. For
                // example, text of only spaces with one image passes, because trim makes the text
                // empty but imagePaths has size 1.
                if (!agreed) {
                    return;
                }
                if (contentEditText.getText().toString().trim().equals("") && imagePaths.size() <= 0) {

                    if (contentEditText.getText().toString().trim().equals("")) {
                        Toast.makeText(activity, "说点什么或上传照片吧", Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                submitButton.setClickable(false);

                submitPost();
            }
        });

        imageGrid = (GridView) this.findViewById(R.id.gd_img);

    }

    /**
     * Handles a row click in the chooser dialog: it closes the dialog first, then checks
     * permissions for the chosen source before handing over to permissionRequester.
     */
    class PhotoSourceClickListener implements AdapterView.OnItemClickListener {

        CustomDialog dialog;

        PhotoSourceClickListener(CustomDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Logger.e(logTag, "你点击了第" + position + "行");
            dialog.dismiss();
            if (position == 0) {
                // Ensures the camera picture directory exists under external storage before the
                // capture path continues.
                File pictureDir = new File(Environment.getExternalStorageDirectory(), "/SampleApp/tongxiangqing_picture");
                if (!pictureDir.exists()) {
                    pictureDir.mkdirs();
                }
                List<String> permissionList = new ArrayList<String>();
                // On Android 13 and later, READ_MEDIA_IMAGES replaces the older external storage
                // permissions; the camera path always also needs CAMERA.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
                    permissionList.add(Manifest.permission.CAMERA);
                } else {
                    permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    permissionList.add(Manifest.permission.CAMERA);
                    permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                String[] permissions = permissionList.toArray(new String[permissionList.size()]);
                // If any permission is missing, an explanation dialog appears first, and its
                // confirm button makes the system request. Otherwise the camera is started
                // straight away.
                if (PermissionUtil.lacksPermissions(activity, permissions)) {
                    CustomDialog permissionDialog = new CustomDialog.CustomDialogBuilder(activity)
                            .setTitle("应用需要您以下权限")
                            .setMessage("相机权限、存储权限\n" +
                                    "允许后，您可以在喜鹊儿中进行扫描二维码、拍摄照片、读取相册、读取文件的操作。")
                            .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Code 4 must match the camera branch in
                                    // onRequestPermissionsResult, which restarts the capture after
                                    // everything is granted.
                                    ActivityCompat.requestPermissions(activity, permissions, 4);
                                    dialog.cancel();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    // Not cancelable, so the dialog can only be left through one of its two
                    // buttons.
                    permissionDialog.setCancelable(false);
                    permissionDialog.show();
                } else {

                    permissionRequester.request(0, getTakePhoto());

                }
            } else if (position == 1) {
                // The gallery path needs only read access to images, not the camera.
                List<String> permissionList = new ArrayList<String>();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
                } else {
                    permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                String[] permissions = permissionList.toArray(new String[permissionList.size()]);
                if (PermissionUtil.lacksPermissions(activity, permissions)) {
                    CustomDialog permissionDialog = new CustomDialog.CustomDialogBuilder(activity)
                            .setTitle("应用需要您以下权限")
                            .setMessage("存储权限\n" +
                                    "允许后，您可以在喜鹊儿中进行读取相册、读取文件的操作。")
                            .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Code 68 must match the gallery branch in
                                    // onRequestPermissionsResult.
                                    ActivityCompat.requestPermissions(activity, permissions, 68);
                                    dialog.cancel();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    permissionDialog.setCancelable(false);
                    permissionDialog.show();
                } else {
                    permissionRequester.request(1, getTakePhoto());


                }
            }
        }
    }

    /**
     * Type 0 describes the camera and storage permissions and type 1 storage only, matching the
     * chooser positions; any other value shows nothing.
     */
    private void showPermissionDeniedDialog(int type) {
        PermissionDialog permissionDialogHelper = new PermissionDialog(activity);
        switch (type) {
            case 0:
                permissionDialogHelper.show(activity, permissionDialogHelper, "未能获取以下权限", "相机权限、存储权限\n" +
                        "您可以选择：\n" +
                        "1、点击设置\n" +
                        "2、应用管理→对应应用→权限管理打开权限");
                break;
            case 1:
                permissionDialogHelper.show(activity, permissionDialogHelper, "未能获取以下权限", "存储权限\n" +
                        "您可以选择：\n" +
                        "1、点击设置\n" +
                        "2、应用管理→对应应用→权限管理打开权限");
                break;
            default:
                break;
        }
    }

    /**
     * Adds a whole batch or nothing. With imageCount 7 and 3 new images, 10 exceeds 9, so a toast
     * is shown and no path is added. The grid is made visible before this check.
     */
    private void addSelectedImages(ArrayList<TImage> imagelist) {
        imageGrid.setVisibility(View.VISIBLE);
        ArrayList<String> pathList = new ArrayList<>();
        int addCount = imagelist.size();
        for (int i = 0; i < imagelist.size(); i++) {
            pathList.add(imagelist.get(i).getPath());
        }
        if ((imageCount + addCount) > maxImageCount) {
            Toast.makeText(this, "图片最多不超过九张", Toast.LENGTH_LONG).show();
            return;
        }
        imagePaths.addAll(pathList);
        // The adapter is created once around imagePaths. Later batches mutate that same list, so a
        // change notification is enough.
        if (imageAdapter == null) {
            imageAdapter = new ImageGridAdapter(this, imagePaths);
            imageGrid.setAdapter(imageAdapter);
        } else {
            imageAdapter.notifyDataSetChanged();
        }
        // Updated only after the paths are added, so a rejected batch leaves the count unchanged.
        imageCount = imageCount + addCount;
    }


    /**
     * Builds one FilePart per path, in list order, under the form field "image" with type
     * application/octet-stream. Spaces in file names become hyphens, e.g. "my photo.jpg" is sent
     * as "my-photo.jpg". An empty list gives an empty array.
     */
    public FilePart[] buildUploadFiles(ArrayList<String> filepaths) {
        FilePart[] files = new FilePart[filepaths.size()];
        for (int i = 0; i < filepaths.size(); ++i) {
            File f = new File(filepaths.get(i));
            String fileName = f.getName().replace(" ", "-");
            files[i] = new FilePart(fileName, f, "image", "application/octet-stream");
        }
        return files;
    }


    /**
     * Removes every entry equal to the path and lowers imageCount once per removal. The --i
     * re-checks the index the next element shifted into: for ["a","b","b"] and "b", both copies go
     * and the count drops by 2. A new adapter is then set on the grid.
     */
    public void removeImage(String imagepath) {
        for (int i = 0; i < imagePaths.size(); ++i) {
            if (imagepath.equals(imagePaths.get(i))) {
                imagePaths.remove(i);
                --i;
                imageCount--;
            }
        }
        imageAdapter = new ImageGridAdapter(this, imagePaths);
        imageGrid.setAdapter(imageAdapter);

    }


    /**
     * Text fields are passed through ParamEncoder. The region ids are concatenated with "", so a
     * missing extra is sent as the text "null". Images are attached as files from
     * buildUploadFiles.
     */
    public void submitPost() {
        final String content = ParamEncoder.encode(contentEditText.getText().toString());
        String url = AppConfig.currentUser.serviceUrl + "/wap/TongXueQingServletNew";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "tongxueqing_save");
        params.put("loginId", AppConfig.currentUser.userid);
        params.put("content", content);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("xxmc", ParamEncoder.encode(AppConfig.currentUser.xxmc));
        params.put("xm", ParamEncoder.encode(AppConfig.currentUser.xm));
        params.put("usertype", ParamEncoder.encode(AppConfig.currentUser.usertype));
        params.put("shengfenid",""+provinceId);
        params.put("shengfenmc",ParamEncoder.encode(""+provinceName));
        params.put("shiid",""+cityId);
        params.put("shimc",ParamEncoder.encode(""+cityName));
        params.put("quxianid",""+districtId);
        params.put("quxianmc",ParamEncoder.encode(""+districtName));

        HttpRequest.HttpMode requestmode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest req = new HttpRequest(context);
        req.setUrl(url);
        req.setFiles(buildUploadFiles(imagePaths));
        req.setParams(params);
        req.setMethod("POST");
        req.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String content) {
                // Accepting every response means all replies reach callback, which does its own
                // JSON checks.
                return true;
            }

            @Override
            public void callback(String content) {
                try {

                    // A state of "1" counts as success. A non-empty msg is shown in a confirm
                    // dialog before leaving; without one, the screen closes at once. Any other
                    // state shows msg as a toast.
                    JSONObject jso = new JSONObject(content);
                    if (jso.getString("state").equals("1")) {

                        if (jso.has("msg") && !jso.getString("msg").equals("")) {
                            CustomDialog dialog = new CustomDialog.CustomDialogBuilder(context).setTitle(jso.getString("msg")).setPositiveButton(context.getResources().getString(R.string.queren), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    // The result (code 3 with this intent) is set before
                                    // onBackPressed so that it is delivered when the activity
                                    // finishes.
                                    Intent in = new Intent("com.shuaxin");
                                    in.putExtra("update", "true");
                                    //此处由逻辑上使用setResult和intent完结
                                    setResult(3, in);
                                    onBackPressed();
                                }
                            }).setNegativeButton(context.getResources().getString(R.string.cancel_qx), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();

                                }
                            }).create();
                            dialog.setCancelable(false);
                            dialog.show();


                        } else {
                            Intent in = new Intent("com.shuaxin");
                            in.putExtra("update", "true");
                            //此处由逻辑上使用setResult和intent完结
                            setResult(3, in);
                            onBackPressed();
                        }
                    } else {
                        // A response that is not valid JSON, or that lacks "state", throws into
                        // the catch below and shows nothing.
                        Toast.makeText(context, jso.getString("msg"), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {

                }
                submitButton.setClickable(true);
            }

            @Override
            public void callbackError(Exception e) {
                // Called for transport failures; it only shows a toast about network availability.
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！",
                        Toast.LENGTH_SHORT).show();
            }

        });
        req.execute(context, "fileform", requestmode);
    }


    /**
     * Returns the given paths that are not already in imagePaths, in their original order. A null
     * input gives an empty list, so the result is never null. For example, ["a","b"] with "a"
     * already present returns ["b"].
     */
    ArrayList<String> filterNewImages(ArrayList<String> origimages) {
        ArrayList<String> newimages = new ArrayList<String>();
        if (origimages != null) {
            for (int i = 0; i < origimages.size(); ++i) {
                if (!imagePaths.contains(origimages.get(i))) {
                    newimages.add(origimages.get(i));
                }
            }
        }
        return newimages;
    }


    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 1 with RESULT_OK is handled here; its paths come from the "imagelist"
        // extra. After de-duplication, the batch follows the same all-or-nothing limit as
        // addSelectedImages.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            imageGrid.setVisibility(View.VISIBLE);
            ArrayList<String> newimagepaths = intent.getStringArrayListExtra("imagelist");


            newimagepaths = filterNewImages(newimagepaths);
            if (newimagepaths != null) {
                if ((imageCount + newimagepaths.size()) > maxImageCount) {
                    Toast.makeText(this,
                            "图片最多不超过九张",
                            Toast.LENGTH_LONG).show();
                } else {
                    imagePaths.addAll(newimagepaths);
                    if (imageAdapter == null) {
                        imageAdapter = new ImageGridAdapter(this, imagePaths);
                        imageGrid.setAdapter(imageAdapter);
                    } else {
                        imageAdapter.notifyDataSetChanged();
                    }
                    imageCount = imageCount + newimagepaths.size();
                }
            }


        }
        // Every result is passed on to the superclass as well, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, intent);

    }


    /**
     * When expandTabView is set and closePopup returns true, back only closes the popup; in every
     * other case the activity finishes. submitPost uses this path to leave after a successful
     * post.
     */
    @Override
    public void onBackPressed() {
        if (expandTabView != null) {
            if (!expandTabView.closePopup()) {
                this.finish();
            }
        } else {
            this.finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onResume on the application's local broadcast manager.
        BaseApplication.broadcastManager.unregisterReceiver(imageDeleteReceiver);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For code 4 or 68, a single denied permission shows the matching explanation dialog, and
        // full approval restarts the camera (0) or gallery (1) request. An empty result array does
        // nothing. Other codes go to the superclass.
        if (requestCode == 4) {
            if (grantResults != null && grantResults.length > 0) {
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        showPermissionDeniedDialog(0);
                        return;
                    }
                }
                permissionRequester.request(0, getTakePhoto());
            }
        }else if (requestCode == 68) {
            if (grantResults != null && grantResults.length > 0) {
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        showPermissionDeniedDialog(1);
                        return;
                    }
                }
               permissionRequester.request(1, getTakePhoto());
            }
        }else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        // Image deletions arrive as local broadcasts with the action "com.gd", carrying
        // "delete_flag" and "imagepath" extras.
        intentFilter.addAction("com.gd");
        BaseApplication.broadcastManager.registerReceiver(imageDeleteReceiver, intentFilter);
    }

    /**
     * Removes the named image only when the broadcast's delete flag is true; a missing flag
     * defaults to false, so nothing is removed.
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
     * Camera and gallery picks both arrive here after the superclass has handled them, and
     * addSelectedImages then applies the nine-image limit.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        ArrayList<TImage> photoItems =result.getImages();
        addSelectedImages(photoItems);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Only the superclass reacts to a failure; nothing is added to the grid and imageCount is
        // unchanged.
        super.takeFail(result, msg);
    }
}
