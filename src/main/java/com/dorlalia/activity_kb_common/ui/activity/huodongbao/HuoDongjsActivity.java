/*
 * A screen for editing an event description. It holds a text body with a counter that counts down
 * from 500, and a grid of up to nine images, all returned to the caller as a result. Images arrive
 * three ways: server paths passed as "picname" are downloaded and saved as local JPEG copies,
 * local paths arrive as "pathList", and new ones come from the camera or gallery through the
 * take-photo base class after a permission check. picCount tracks the images expected, including
 * downloads still pending, while pathList holds the files on disk; a polling runnable refreshes
 * the grid once the two agree. Deletions arrive as a local broadcast and update pathList and, in
 * edit mode, the lists of new and removed images that the confirm button sends back.
 */
package com.dorlalia.activity_kb_common.ui.activity.huodongbao;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.R;
import com.jph.takephoto.app.TakePhotoActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;

import config.AppConfig;
import config.ColorUtil;
import config.StorageConfig;
import config.Logger;
import config.PermissionUtil;
import config.PermissionDialog;

import ui.imagegrid.ImageGridAdapter;
import network.HttpRequest;
import photo.TakePhotoHelper;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends TakePhotoActivity so that takeSuccess, takeCancel and takeFail receive the results of
 * the getTakePhoto() requests started through pMan.
 */
public class HuoDongjsActivity extends TakePhotoActivity implements View.OnClickListener {
    private ImageGridAdapter adapter;
    private ImageView addBtn, yysrBtn, bluebtn;
    private TextView text_zsnotice, tv_ggxx;
    private RelativeLayout rel_ly;
    private ImageView btn_yysr_close;
    private MyGridView mygd;
    private EditText text;
    /**
     * Number of images the grid should end up holding, counting server downloads still in flight.
     * Each failed download subtracts one so that it can meet pathList.size() again.
     */
    int picCount = 0;
    int maxPicCount = 9;
    /**
     * Local file paths shown in the grid, in display order. Every adapter here is built on this
     * same list, so changes show after notifyDataSetChanged or after a new adapter is set.
     */
    ArrayList<String> pathList = new ArrayList<String>();
    /**
     * Paths picked during this session only. In edit mode these are returned instead of pathList,
     * and they stay aligned with the part of pathList after the server copies.
     */
    ArrayList<String> tempList = new ArrayList<String>();
    /**
     * Server-relative image paths passed in as "picname". An entry is removed when the user
     * deletes its local copy.
     */
    ArrayList<String> social_picname;
    /**
     * Delivers messages to showMessage on the thread that created it.
     */
    protected Handler messageHandler;
    private Context mContext;
    private final int FILE_ACTIVITY = 2;

    DeleteReceiver myReceiver = new DeleteReceiver();
    /**
     * Set to "1" when server images were passed in; it decides what the confirm button returns and
     * how removeImage updates the lists.
     */
    private String mode = "";
    /**
     * Server paths of images deleted in edit mode, returned as "removeList".
     */
    ArrayList<String> removeList = new ArrayList<String>();
    private Handler handler = new Handler();
    protected boolean handled = false;

    /**
     * 用于刷新UI
     */
    Runnable dealUI = new Runnable() {
        @Override
        public void run() {
            // Each download either adds to pathList or lowers picCount, so equality means none are
            // pending. Example: three server images give picCount 3; after two saves and one
            // failure, pathList has 2 entries and picCount is 2, so the grid refreshes and polling
            // stops.
            if (pathList.size() == picCount) {
                adapter.notifyDataSetChanged();
                handler.removeCallbacksAndMessages(null);
            } else {
                // Not settled yet, so check again in 300 ms. A download that never calls back
                // keeps this loop running until onDestroy clears the handler.
                handler.postDelayed(this, 300);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_huo_dongjs);
        this.mContext = this;

        // Helper that starts a capture (0) or a gallery pick (1) on the TakePhoto instance; its
        // results come back through takeSuccess.
        pMan = TakePhotoHelper.create(null);

        addBtn = (ImageView) this.findViewById(R.id.hdb_js_addpic);
        yysrBtn = (ImageView) this.findViewById(R.id.hdb_js_yysr);
        mygd = (MyGridView) this.findViewById(R.id.hdb_js_gd);
        text = (EditText) this.findViewById(R.id.hdb_js_text);
        text_zsnotice = (TextView) this.findViewById(R.id.dhb_js_zsnotice);//剩余字数
        rel_ly = (RelativeLayout) this.findViewById(R.id.rel_ly);//引用声明弹框
        tv_ggxx = (TextView) this.findViewById(R.id.rel_ly_tv);//引用声明公告信息
        btn_yysr_close = (ImageView) this.findViewById(R.id.btn_yysr_close);//关闭弹框

        bluebtn = (ImageView) this.findViewById(R.id.blue);
        bluebtn.setImageResource(R.drawable.fabiao_ok);

        tvTitle.setText("活动介绍");

        addBtn.setOnClickListener(this);
        bluebtn.setOnClickListener(this);
        yysrBtn.setOnClickListener(this);

        Intent intent = getIntent();
        String nrString = intent.getStringExtra("nr");
        if (nrString != null) {
            text.setText(nrString);
            // This first count uses the untrimmed length, while afterTextChanged uses the trimmed
            // one.
            text_zsnotice.setText((500 - nrString.length()) + "");
        }
        ArrayList<String> pathListString = intent.getStringArrayListExtra("pathList");
        social_picname = intent.getStringArrayListExtra("picname");

        // Edit mode. picCount is set to the number of server images before any download finishes,
        // so the add button already respects the nine-image limit.
        if (social_picname != null && social_picname.size() > 0) { //编辑状态
            mode = "1";
            picCount = social_picname.size();
            for (int j = 0; j < social_picname.size(); j++) {
                String str = social_picname.get(j);
                // The local file name is the last path segment, for example "img/a.jpg" gives
                // "a.jpg". removeImage matches server entries by this same segment.
                String imgName = str.substring(str.lastIndexOf("/") + 1, str.length());
                // The download is asynchronous; saveBitmap appends the saved copy to pathList when
                // the bitmap arrives.
                loadRemoteImage(AppConfig.currentUser.serviceUrl + str, imgName);
            }
            // The adapter wraps pathList while it is still short; dealUI refreshes it once the
            // downloads settle.
            if (adapter == null) {
                adapter = new ImageGridAdapter(this, pathList);
                mygd.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            handler.postDelayed(dealUI, 300);
        }

        if (pathListString != null && pathListString.size() > 0) {
            pathList.addAll(pathListString);
            // This adds the passed local paths to any count set by the edit branch above.
            picCount += pathListString.size();
            if (adapter == null) {
                adapter = new ImageGridAdapter(this, pathList);
                mygd.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }

        text.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                // The counter shows 500 minus the trimmed length; for "  hi " that is 498.
                int length = s.toString().trim().length();
                text_zsnotice.setText((500 - length) + "");
            }
        });

        btn_yysr_close = (ImageView) this.findViewById(R.id.btn_yysr_close);
        btn_yysr_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rel_ly.setVisibility(View.GONE);
            }
        });
        // Tapping the notice text dismisses the panel, just as the close button does.
        tv_ggxx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rel_ly.setVisibility(View.GONE);
            }
        });

        // Only messages with arg1 10 or 20 have an effect in showMessage; others are just logged.
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Logger.e("TEST", "MyTest msg=" + msg.toString());
                super.handleMessage(msg);
                showMessage(msg);
            }
        };
    }

    /**
     * 保存bitmap到sd卡
     */
    private void saveBitmap(Bitmap bitmap, String filename) {
        // Downloaded server images are written as JPEG at quality 100 under
        // StorageConfig.rootDir/Boohee. The folder is created if it is absent.
        File folder = new File(StorageConfig.rootDir, "/Boohee");
        // mkdir creates only the last level, so StorageConfig.rootDir must already exist for the
        // write to succeed.
        if (!folder.exists()) {
            folder.mkdir();
        }
        File jpegFile = new File(folder, "/" + filename);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(jpegFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // The path is added only after the stream opened and compress returned, so a file that
            // could not be opened never reaches the grid.
            pathList.add(jpegFile.getPath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Lowering picCount keeps the size check in dealUI reachable when a save fails.
            picCount -= 1;
            ToastUtil.show(mContext, "下载图片失败");
        } finally {
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private TakePhotoHelper pMan;

    /**
     * Handles the rows of the source dialog: 0 is camera, 1 is gallery. Each row checks its
     * permissions first, then either explains and asks for them or starts the request at once.
     */
    class PhotoSourceClickListener implements AdapterView.OnItemClickListener {
        CustomDialog dialog;

        PhotoSourceClickListener(CustomDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The source dialog closes before either branch runs, including when permissions are
            // missing.
            dialog.dismiss();
            if (position == 0) {
                File saveFile = new File(Environment
                        .getExternalStorageDirectory(), "/DemoApp/suishouji_picture");
                if (!saveFile.exists())
                    saveFile.mkdirs();

                List<String> permissionName = new ArrayList<>();// 存放需要申请的权限
                // API 33 and above use READ_MEDIA_IMAGES in place of the external storage
                // permissions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // android 13.0
                    permissionName.add("android.permission.READ_MEDIA_IMAGES");// 相冊
                    permissionName.add("android.permission.CAMERA");// 相机
                } else {
                    permissionName.add("android.permission.READ_EXTERNAL_STORAGE");// 存储
                    permissionName.add("android.permission.CAMERA");// 相机
                    permissionName.add("android.permission.WRITE_EXTERNAL_STORAGE");// 存储
                }
                String[] Permission = permissionName.toArray(new String[permissionName.size()]);
                // When this is true, an explanation dialog appears before the system prompt;
                // otherwise the capture starts directly.
                boolean shouldShowRequest = PermissionUtil.lacksPermissions(mContext, Permission);
                if (shouldShowRequest) {
                    CustomDialog.Builder customDialogBuilder = new CustomDialog.Builder(mContext)
                            .setTitle("应用需要您以下权限")
                            .setMessage("相机权限、存储权限" + "\n" + "允许后，您可以在示例App中进行扫描二维码、" +
                                    "拍摄照片、读取相册、读取文件的操作。")
                            .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //去申请权限
                                    ActivityCompat.requestPermissions((Activity) mContext, Permission, 4);
                                    dialog.cancel();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                    CustomDialog customDialog = customDialogBuilder.create();
                    // The dialog cannot be dismissed, so the user must press a button; 取消 only
                    // closes it and nothing is started.
                    customDialog.setCancelable(false);
                    customDialog.show();
                } else {
                    // Permissions are already held, so start the camera request.
                    pMan.request(0, getTakePhoto());
                }

            } else if (position == 1) {

                List<String> permissionName = new ArrayList<>();// 存放需要申请的权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // android 13.0
                    permissionName.add("android.permission.READ_MEDIA_IMAGES");// 相冊
                } else {
                    permissionName.add("android.permission.READ_EXTERNAL_STORAGE");// 存储
                }
                String[] Permission = permissionName.toArray(new String[permissionName.size()]);

                boolean shouldShowRequest = PermissionUtil.lacksPermissions(mContext, Permission);
                if (shouldShowRequest) {
                    CustomDialog.Builder customDialogBuilder = new CustomDialog.Builder(mContext)
                            .setTitle("应用需要您以下权限")
                            .setMessage("存储权限"
                                    + "\n" + "允许后，您可以在示例App中进行读取相册、" +
                                    "读取文件的操作。")
                            .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //去申请权限
                                    ActivityCompat.requestPermissions((Activity) mContext, Permission, 68);
                                    dialog.cancel();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                    CustomDialog customDialog = customDialogBuilder.create();
                    customDialog.setCancelable(false);
                    customDialog.show();
                } else {
                    pMan.request(1, getTakePhoto());
                }
            }
        }
    }

    /**
     * Shown after a denied request. Code 0 lists camera and storage, code 1 lists storage only,
     * and any other code shows nothing.
     */
    private void showPermissionTip(int requestCode) {
        PermissionDialog permissionDialogHelper = new PermissionDialog(mContext);
        switch (requestCode) {
            case 0:
                permissionDialogHelper.show(mContext, permissionDialogHelper, "未能获取以下权限", "相机权限、存储权限" + "\n" + "您可以选择：" + "\n" + "1、点击设置" + "\n" + "2、应用管理→对应应用→权限管理打开权限");
                break;
            case 1:
                permissionDialogHelper.show(mContext, permissionDialogHelper, "未能获取以下权限", "存储权限" + "\n" + "您可以选择：" + "\n" + "1、点击设置" + "\n" + "2、应用管理→对应应用→权限管理打开权限");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the one-time registration in onResume.
        BaseApplication.broadcastManager.unregisterReceiver(myReceiver);
        // Stops dealUI polling if downloads are still pending.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.blue:
                String nrString = text.getText().toString().trim();
                Intent intent = new Intent();
                // Edit mode returns only the new picks plus the server paths to delete, with flag
                // "1"; otherwise the full local list goes back with flag "0". The result code is 1
                // in both cases.
                if (mode.equals("1")) {
                    intent.putStringArrayListExtra("pathList", tempList);
                    intent.putExtra("flag", "1");
                    intent.putStringArrayListExtra("removeList", removeList);
                } else {
                    intent.putStringArrayListExtra("pathList", pathList);
                    intent.putExtra("flag", "0");
                }
                intent.putExtra("nr", nrString);
                setResult(1, intent);
                finish();
                break;

            case R.id.hdb_js_addpic:
                // picCount includes pending downloads, so the limit holds even before those images
                // appear.
                if (picCount >= maxPicCount) {
                    Toast.makeText(mContext, "图片最多不超过九张", Toast.LENGTH_LONG).show();
                } else {
                    String s[] = {"拍照", "图库"};
                    final CustomDialog dialog = new CustomDialog.Builder(mContext).createContentDialog(10);
                    ListView mListView = new ListView(mContext);
                    mListView.setDivider(new ColorDrawable(ColorUtil.getColor(mContext, R.color.dialog_sep)));
                    mListView.setDividerHeight(1);
                    ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(mContext, R.layout.simple_list_item_1, s);
                    mListView.setAdapter(mAdapter);
                    dialog.setContentView(mListView);
                    dialog.setCancelable(true);
                    dialog.show();
                    // The listener gets the dialog so it can close it when a row is chosen.
                    mListView.setOnItemClickListener(new PhotoSourceClickListener(dialog));
                }
                break;

        }
    }

    /**
     * Adds every path from a capture or pick, or none. If the total would exceed maxPicCount, the
     * whole selection is dropped with a toast; for example, 7 images plus 3 picked is 10, so
     * nothing is added.
     */
    private void addPhotos(ArrayList<TImage> photos) {
        mygd.setVisibility(View.VISIBLE);
        int i = 0;
        int selcnt = photos.size();
        ArrayList<String> cpList = new ArrayList<String>();
        while (i < photos.size()) {
            cpList.add(photos.get(i).getPath());
            i++;
        }
        if (picCount + selcnt <= maxPicCount) { // 已有图片和选择图片 <=9
            pathList.addAll(cpList);
            // tempList gets the same paths, so edit mode can return only what was added here.
            tempList.addAll(cpList);
            if (adapter == null) {
                adapter = new ImageGridAdapter(this, pathList);
                mygd.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            picCount += selcnt;
        } else {
            Toast.makeText(HuoDongjsActivity.this, "图片最多不超过九张", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        IntentFilter filter_img = new IntentFilter();
        filter_img.addAction("com.gd");
        // onResume runs on every return to the screen; the flag keeps the receiver from being
        // registered twice.
        if (!receiverRegistered) {
            BaseApplication.broadcastManager.registerReceiver(myReceiver, filter_img);
            receiverRegistered = true;
        }
    }

    private boolean receiverRegistered = false;

    private boolean deleteflag = false;

    /**
     * Listens for the "com.gd" action. Only an intent with delete_flag true leads to a removal,
     * using its imagepath extra.
     */
    class DeleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            deleteflag = intent.getBooleanExtra("delete_flag", false);
            String path = intent.getStringExtra("imagepath");
            if (deleteflag) {
                removeImage(path);
            }
        }

    }

    /**
     * Removes every pathList entry equal to imagepath. In edit mode, indices below
     * social_picname.size() are server copies and the rest map into tempList by offset. Example:
     * with 3 server copies and 2 new picks, removing index 3 removes tempList index 0.
     */
    public void removeImage(String imagepath) {
        for (int i = 0; i < pathList.size(); i++) {
            String imageString = imagepath.substring(imagepath.lastIndexOf("/") + 1, imagepath.length());
            if (imagepath.equals(pathList.get(i))) {
                if (mode.equals("1")) {
                    // The split relies on server copies filling the first social_picname.size()
                    // slots of pathList. social_picname shrinks together with pathList, so the
                    // offset stays right after earlier removals.
                    if (i < social_picname.size()) {
                        for (int j = 0; j < social_picname.size(); j++) {
                            // Server entries are matched by their file name, the last
                            // path segment, because the saved local copy was named after that
                            // segment in onCreate.
                            String picName = social_picname.get(j);
                            if (picName.substring(picName.lastIndexOf("/") + 1).equals(imageString)) {
                                // The server path moves to removeList for the caller, and break
                                // stops after the first name match.
                                removeList.add(social_picname.get(j));
                                social_picname.remove(j);
                                break;
                            }
                        }
                    } else {
                        tempList.remove(i - social_picname.size());
                    }

                }
                pathList.remove(i);
                picCount -= 1;
                // Steps back after a removal so the element that shifted into slot i is checked
                // too.
                i--;
            }
        }
        // A new adapter is set instead of notifying the old one; it wraps the same pathList.
        adapter = new ImageGridAdapter(this, pathList);
        mygd.setAdapter(adapter);
    }

    protected void showMessage(Message msg) {
        Logger.e("TEST", msg.toString());
        // arg1 10 shows obj as a toast and hides the notice panel; arg1 20 appends obj to the text
        // field. A message with a null obj is ignored.
        if (msg.obj != null && msg.arg1 == 10) {
            ToastUtil.show(mContext, msg.obj.toString());
            rel_ly.setVisibility(View.GONE);
        } else if (null != text
                && msg.obj != null
                && msg.arg1 == 20) {
            text.append(msg.obj.toString());
        }

    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // All returned images go through addPhotos and its nine-image check.
        addPhotos(result.getImages());
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // 相机权限+读写
        if (requestCode == 4) {

            // A null or empty result changes nothing, and the method still returns without calling
            // super.
            if (grantResults != null && grantResults.length > 0) {
                boolean permissionResult = true;
                // A single denial fails the whole set.
                for (int i : grantResults) {
                    if (i != PackageManager.PERMISSION_GRANTED) {
                        permissionResult = false;
                        break;
                    }
                }

                if (permissionResult) {
                    // All were granted, so start the camera request that was waiting on them.
                    pMan.request(0, getTakePhoto());
                } else {
                    showPermissionTip(0);
                }

            }

            return;
        }

        // 相冊
        if (requestCode == 68) {

            if (grantResults != null && grantResults.length > 0) {
                boolean permissionResult = true;
                for (int i : grantResults) {
                    if (i != PackageManager.PERMISSION_GRANTED) {
                        permissionResult = false;
                        break;
                    }
                }

                if (permissionResult) {
                    // All were granted, so start the gallery request that was waiting on them.
                    pMan.request(1, getTakePhoto());
                } else {
                    showPermissionTip(1);
                }

            }

            return;
        }

        // Any other request code goes to the base class.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void loadRemoteImage(String imgUrl, String imgName) {
        String uri = imgUrl;
        Logger.d("获取头像接口url=" + uri);
        final String filename = imgName;
        // No query parameters are sent; imgUrl is the full address.
        HashMap<String, String> params = new HashMap<String, String>();
        // Inside this method, this local named mode hides the String field mode.
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest mHttpRequest = new HttpRequest(context);
        mHttpRequest.setUrl(uri);
        mHttpRequest.setParams(params);
        mHttpRequest.setMethod("GET");
        mHttpRequest.setBitmapCallback(new HttpRequest.BitmapCallback() {

            @Override
            public void onBitmap(Bitmap bitmap) {
                Logger.e("dev", "bitmap height" + bitmap.getHeight() + "&width=" + bitmap.getWidth());
                Logger.e("TEST", uri);
                saveBitmap(bitmap, filename);
                Logger.e("这是获取服务器图片的接口里面：", "*****************************************");
            }

            @Override
            public void callbackError(Exception e) {
                Logger.d("Error");
                // A failed download lowers picCount so dealUI can still see pathList catch up.
                picCount -= 1;
                ToastUtil.show(context, "下载图片失败");
            }
        });
        mHttpRequest.execute(context, "image", mode);
    }


}
