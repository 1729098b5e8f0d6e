/*
 * Lets the user choose a background for the timetable screen and, separately, one for the
 * home-screen widgets. Each can be one of three built-in options or an image picked from the media
 * gallery. Timetable choices are written to the imageFile key of the pref_kb_bg preferences and
 * announced with an ACTION_NOTIFICATION_KB_BG_STATE broadcast. Widget choices go through
 * LocalStore.saveWidgetBg and are followed by explicit com.action.UPDATE broadcasts to
 * NewAppWidget and XiqueerProvider. A gallery pick runs as a chain: onClick checks the read
 * permission and, if it is missing, asks for it with request code 4 or 68;
 * onRequestPermissionsResult then opens the picker with code 3 or 5; onActivityResult turns the
 * returned URI into a file path, stores it and finishes the activity.
 */
package com.dorlalia.activity_kb_common.ui.activity.settings;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.LoginActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.activity_kb_common.ui.zmcj.NewAppWidget;
import com.dorlalia.activity_kb_common.ui.zmcj.XiqueerProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import storage.LocalStore;

import config.DateUtil;
import config.PermissionUtil;
import config.StorageConfig;
import config.Logger;
import config.DebugLog;
import config.PermissionDialog;

/**
 * Gets the inherited tvTitle from ValvotorActivity. As the View.OnClickListener, its single
 * onClick serves all eight views wired up in bindViews and branches on the view id.
 */
public class SettingsKbBg extends ValvotorActivity implements View.OnClickListener {
    private static String logTag = "SettingsKbBg";

    /**
     * Row that starts a gallery pick for the timetable background; its permission request uses
     * code 4 and its picker uses code 3.
     */
    private RelativeLayout checkKbBgLayout;
    /**
     * Row that starts a gallery pick for the widget background; its permission request uses code
     * 68 and its picker uses code 5.
     */
    private RelativeLayout checkKbBg2Layout;

    /**
     * Built-in timetable choices: avatar1View, avatar2View and avatar3View store kb_bg_1, kb_bg_2
     * and kb_bg_3 under imageFile.
     */
    private ImageView avatar1View;
    private ImageView avatar2View;
    private TextView avatar3View;

    /**
     * Built-in widget choices: avatar1View2, avatar2View2 and avatar3View2 pass "1", "2" and "0"
     * to saveWidgetBg.
     */
    private ImageView avatar1View2;
    private ImageView avatar2View2;
    private TextView avatar3View2;
    private Context context;
    /**
     * Created in onCreate, so it is null until then; the widget-row clicks and the requestCode 5
     * result both write through it.
     */
    private LocalStore kbBgStore;

    /** 临时图片文件夹 */
    private static String avatarTempDir =  StorageConfig.rootDir + "/ValvotorMP/Im/Avatar/temp";
    /** 临时图片地址 */
    private static final String tempImageUrl = "file://"+avatarTempDir+"/temp.jpg";
    Uri imageUri = Uri.parse(tempImageUrl);

    private String pendingPath = "";
    private HashMap<String, Object> paramMap = new HashMap<String, Object>();
    private File tempFile = null;
    /** 图片Bitmap - 需要手动释放资源*/
    private List<Bitmap> bitmaps = new ArrayList<Bitmap>();


    /**
     * 绑定控件
     */
    private void bindViews() {
        // Every id must exist in im_setting_kb_bg, or findViewById returns null and the next
        // setOnClickListener throws. That is why onCreate calls this only after setContentView.
        checkKbBgLayout = (RelativeLayout) findViewById(R.id.check_kb_bg);
        checkKbBgLayout.setOnClickListener(this);
        avatar1View = (ImageView) findViewById(R.id.im_settins_avatar1);
        avatar1View.setOnClickListener(this);
        avatar2View = (ImageView) findViewById(R.id.im_settins_avatar2);
        avatar2View.setOnClickListener(this);
        avatar3View = (TextView) findViewById(R.id.im_settins_avatar3);
        avatar3View.setOnClickListener(this);

        checkKbBg2Layout = (RelativeLayout) findViewById(R.id.check_kb_bg_2);
        checkKbBg2Layout.setOnClickListener(this);
        avatar1View2 = (ImageView) findViewById(R.id.im_settins_avatar1_2);
        avatar1View2.setOnClickListener(this);
        avatar2View2 = (ImageView) findViewById(R.id.im_settins_avatar2_2);
        avatar2View2.setOnClickListener(this);
        avatar3View2 = (TextView) findViewById(R.id.im_settins_avatar3_2);
        avatar3View2.setOnClickListener(this);
    }

    /**
     * 显示权限 被拒后 提示 Dialog
     */
    private void showPermissionDeniedDialog() {
        // Relies on this.context, which is set in onCreate. It is shown when
        // onRequestPermissionsResult sees a denial for request code 4 or 68, and its text tells
        // the user to turn on storage access in the system settings.
        PermissionDialog permissionDialog = new PermissionDialog(this.context);
        permissionDialog.show(this.context,permissionDialog,"未能获取以下权限",
                "存储权限\n" +
                        "您可以选择：\n" +
                        "1、点击设置\n" +
                        "2、应用管理→对应应用→权限管理打开权限");
    }

    /**
     * 删除本地临时文件
     */
    public void deleteTempImage(){
        DebugLog.log(logTag, "deleteTempImage");
        // The folder under StorageConfig.rootDir is handed to DateUtil.deleteFile only while
        // external storage is MEDIA_MOUNTED. Otherwise it is left in place and only an error is
        // logged.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            File file = new File(avatarTempDir);
            DateUtil.deleteFile(file);
        }else {
            Logger.e("TestFile","SD card is not avaiable/writeable right now.");
        }
    }

    /**
     * 打开图片之后处理方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Three gates run in order: external storage must be mounted, the result must be
        // RESULT_OK, and the request code must be 3 or 5. If the picker is cancelled, resultCode
        // is not RESULT_OK, so the method returns without saving anything and the activity stays
        // open.
        super.onActivityResult(requestCode, resultCode, data);

        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            //先验证手机是否有sdcard
        }else {
            Logger.e("TestFile","SD card is not avaiable/writeable right now.");
            return;
        }

        if(resultCode != RESULT_OK) {
            Logger.e("TAG->onresult", "ActivityResult resultCode error");
            return;
        }

        Logger.e("TEST","我的图片1");
        // Request code 3 is the timetable picker, started either from onClick or from
        // onRequestPermissionsResult after code 4 is granted.
        if(requestCode == 3) {
            /**
             * 因为两种方式都用到了startActivityForResult方法，这个方法执行完后都会执行onActivityResult方法，
             * 所以为了区别到底选择了那个方式获取图片要进行判断，这里的requestCode跟startActivityForResult里面第二个参数对应
             */
            if (resultCode != RESULT_OK) {//此处的 RESULT_OK 是系统自定义得一个常量
                DebugLog.log("TAG->onresult", "ActivityResult resultCode error");
                return;
            }

            getContentResolver();
            Logger.e("TEST","我的图片2");
            Cursor cursor = null;
            try {
                // If data is null, or any later step throws, the catch below only logs the error.
                // Nothing is saved and finish() is not reached.
                Uri originalUri = data.getData(); //获得图片的uri，这里是content://media/external/images/media/140878 的形式
                String[]proj ={MediaStore.Images.Media.DATA};
                //好像是android多媒体数据库的封装接口，具体的看Android文档
                cursor =getContentResolver().query(originalUri,proj,null,null,null);

                // A path is saved only when the cursor exists and has a first row; a null or empty
                // cursor leaves the preferences untouched and the activity open.
                String path = "";
                //按我个人理解 这个是获得用户选择的图片的索引值
                if(cursor!=null && cursor.moveToFirst()) {
                    // Reads the DATA column, which holds the file-system path of the chosen image.
                    // getColumnIndexOrThrow throws if the provider has no such column, and that
                    // exception lands in the catch.
                    path = cursor.getString(cursor.getColumnIndexOrThrow(proj[0]));

                    SharedPreferences myPreferences    = getSharedPreferences("pref_kb_bg", Context.MODE_PRIVATE);
                    SharedPreferences.Editor myEditor   = myPreferences.edit();
                    // clear() removes every key in pref_kb_bg, so afterwards imageFile is the only
                    // entry. Its value is either this absolute path or one of the kb_bg_1..3 names
                    // written by the built-in buttons.
                    myEditor.clear();
                    Logger.e("TEST",path);
                    myEditor.putString("imageFile", path);
                    //提交当前数据
                    myEditor.commit();

                    //更新数据信息
                    Intent intent = new Intent("ACTION_NOTIFICATION_KB_BG_STATE");
                    // Sent after commit(), which writes synchronously, so anything that reads
                    // pref_kb_bg on receiving ACTION_NOTIFICATION_KB_BG_STATE sees the new value.
                    BaseApplication.broadcastManager.sendBroadcast(intent);
                    finish();
                }
            } catch (Exception e)
            {
                DebugLog.log("TAG-->Error",e.toString());
            } finally {
                // The cursor is closed on both the success path and the exception path.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }else if (requestCode == 5) {
            /**
             * 因为两种方式都用到了startActivityForResult方法，这个方法执行完后都会执行onActivityResult方法，
             * 所以为了区别到底选择了那个方式获取图片要进行判断，这里的requestCode跟startActivityForResult里面第二个参数对应
             */
            if (resultCode != RESULT_OK) {//此处的 RESULT_OK 是系统自定义得一个常量
                DebugLog.log("TAG->onresult", "ActivityResult resultCode error");
                return;
            }

            getContentResolver();
            Logger.e("TEST","我的图片2");
            // Request code 5 is the widget picker. The lookup is the same as in branch 3, but the
            // path goes to kbBgStore.saveWidgetBg instead of the preferences.
            Cursor cursor = null;
            try {
                Uri originalUri = data.getData(); //获得图片的uri，这里是content://media/external/images/media/140878 的形式
                String[]proj ={MediaStore.Images.Media.DATA};
                //好像是android多媒体数据库的封装接口，具体的看Android文档
                cursor =getContentResolver().query(originalUri,proj,null,null,null);

                String path = "";
                //按我个人理解 这个是获得用户选择的图片的索引值
                if(cursor!=null && cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndexOrThrow(proj[0]));

                    Logger.d(path);
                    // The same saveWidgetBg slot also receives "0", "1" or "2" from the built-in
                    // widget buttons, so it holds either a path or one of those short values.
                    kbBgStore.saveWidgetBg(path);

                    Intent intent = new Intent();
                    /* 指定intent的Action动作名称 */
                    intent.setAction("com.action.UPDATE");
                    /* 指定intent要启动的类 */
                    intent.setComponent(new ComponentName(context, NewAppWidget.class));
                    /* 启动intent对应的BroadcastReceiver组件 */
                    context.sendBroadcast(intent);

                    Intent intent2 = new Intent();
                    /* 指定intent的Action动作名称 */
                    intent2.setAction("com.action.UPDATE");
                    /* 指定intent要启动的类 */
                    intent2.setComponent(new ComponentName(context, XiqueerProvider.class));
                    /* 启动intent对应的BroadcastReceiver组件 */
                    context.sendBroadcast(intent2);

                    finish();
                }
            } catch (Exception e)
            {
                DebugLog.log("TAG-->Error",e.toString());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Java matches case labels by value, so the default label placed before check_kb_bg_2 does
        // not stop the later cases from being reached.
        switch (v.getId()) {
            case R.id.check_kb_bg:
                Logger.e("TEST","我的图片");
                // 获取相册权限
                String[] permissionStr;
                // On API 33 (TIRAMISU) and above, reading gallery images needs READ_MEDIA_IMAGES;
                // older versions need READ_EXTERNAL_STORAGE. In both branches the array holds
                // exactly one permission.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ) {
                    List<String> permissions = new ArrayList<String>();
                    permissions.add(android.Manifest.permission.READ_MEDIA_IMAGES);

                    permissionStr = permissions
                            .toArray(new String[permissions.size()]);
                } else {
                    List<String> permissions = new ArrayList<String>();
                    permissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);

                    permissionStr = permissions
                            .toArray(new String[permissions.size()]);
                }

                // If PermissionUtil reports the permission missing, an explanation dialog is shown
                // first. Only its positive button makes the system request with code 4, and the
                // answer arrives in onRequestPermissionsResult. The negative button just closes
                // the dialog.
                if (PermissionUtil.lacksPermissions(context, permissionStr)) {
                    final String[] finalpermissionStr1 = permissionStr;
                    CustomDialog.Builder builder = new CustomDialog.Builder(context);
                    CustomDialog customDialog = builder.setTitle("应用需要您以下权限").setMessage("存储权限\n" +
                            "允许后，您可以在喜鹊儿中进行读取相册、读取文件的操作。").setPositiveButton("允许",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // The cast is valid because onCreate sets context to this
                                    // activity.
                                    ActivityCompat.requestPermissions((Activity)context,
                                            finalpermissionStr1, 4);
                                    dialog.cancel();
                                }
                            }).setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.cancel();
                                }
                            }).create();

                    // Because the dialog is not cancelable, the back key or a touch outside it
                    // cannot dismiss it; the user has to choose one of the two buttons.
                    customDialog.setCancelable(false);
                    customDialog.show();
                } else {
                    // The permission is already held, so the gallery picker opens straight away.
                    // createChooser with a null title lets the user pick which app handles
                    // ACTION_PICK, and the result comes back to onActivityResult with code 3.
                    intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(Intent.createChooser(intent, null), 3);
                }


                break;
            case R.id.im_settins_avatar1:
                SharedPreferences myPreferences    = getSharedPreferences("pref_kb_bg", Context.MODE_PRIVATE);
                SharedPreferences.Editor myEditor   = myPreferences.edit();
                // As in branch 3, clear() leaves imageFile as the only key in pref_kb_bg.
                myEditor.clear();
                myEditor.putString("imageFile", "kb_bg_1");
                //提交当前数据
                myEditor.commit();

                // Broadcast after the synchronous commit, then the activity is closed.
                BaseApplication.broadcastManager.sendBroadcast(new Intent("ACTION_NOTIFICATION_KB_BG_STATE"));
               finish();

                DebugLog.log(logTag, "第二个按钮事件");
                break;
            case R.id.im_settins_avatar2:
                SharedPreferences myPreferences2    = getSharedPreferences("pref_kb_bg", Context.MODE_PRIVATE);
                SharedPreferences.Editor myEditor2   = myPreferences2.edit();
                // Same sequence as avatar1, with the value kb_bg_2.
                myEditor2.clear();
                myEditor2.putString("imageFile", "kb_bg_2");
                //提交当前数据
                myEditor2.commit();
                //更新数据信息
                BaseApplication.broadcastManager.sendBroadcast(new Intent("ACTION_NOTIFICATION_KB_BG_STATE"));

                finish();

                DebugLog.log(logTag, "第三个按钮事件");
                break;
            case R.id.im_settins_avatar3:
                SharedPreferences myPreferences3    = getSharedPreferences("pref_kb_bg", Context.MODE_PRIVATE);
                SharedPreferences.Editor myEditor3   = myPreferences3.edit();
                // Same sequence as avatar1, with the value kb_bg_3.
                myEditor3.clear();
                myEditor3.putString("imageFile", "kb_bg_3");
                //提交当前数据
                myEditor3.commit();
                //更新数据信息
                BaseApplication.broadcastManager.sendBroadcast(new Intent("ACTION_NOTIFICATION_KB_BG_STATE"));

                finish();

                DebugLog.log(logTag, "第四个按钮事件");
                break;
            default:
                break;

            // Mirrors check_kb_bg for the widget background, using request codes 68 and 5 instead
            // of 4 and 3.
            case R.id.check_kb_bg_2:
                Logger.e("TEST","我的图片");
                // 获取相册权限
                String[] permissionStr2;
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ) {
                    List<String> permissions = new ArrayList<String>();
                    permissions.add(android.Manifest.permission.READ_MEDIA_IMAGES);

                    permissionStr2 = permissions
                            .toArray(new String[permissions.size()]);
                } else {
                    List<String> permissions = new ArrayList<String>();
                    permissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);

                    permissionStr2 = permissions
                            .toArray(new String[permissions.size()]);
                }

                // If the permission is missing, the same non-cancelable dialog is shown, and its
                // positive button requests the permission with code 68.
                if (PermissionUtil.lacksPermissions(context,  permissionStr2)) {
                    final String[] finalpermissionStr2 = permissionStr2;
                    CustomDialog.Builder builder = new CustomDialog.Builder(context);
                    CustomDialog customDialog = builder.setTitle("应用需要您以下权限")
                            .setMessage("存储权限\n" +
                                    "允许后，您可以在喜鹊儿中进行读取相册、读取文件的操作。")
                            .setPositiveButton("允许",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            ActivityCompat.requestPermissions((Activity)context,
                                                    finalpermissionStr2, 68);
                                            dialog.cancel();
                                        }
                                    }).setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.cancel();
                                        }
                                    }).create();
                    customDialog.setCancelable(false);
                    customDialog.show();
                } else {
                    intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    // The permission is held, so the picker opens directly and its result reaches
                    // onActivityResult with code 5.
                    startActivityForResult(Intent.createChooser(intent, null), 5);
                }
                break;
            case R.id.im_settins_avatar1_2:
                // Stores "1", then sends the same pair of explicit com.action.UPDATE broadcasts as
                // the gallery path before finishing.
                kbBgStore.saveWidgetBg("1");
                Intent intent22 = new Intent();
                /* 指定intent的Action动作名称 */
                intent22.setAction("com.action.UPDATE");
                /* 指定intent要启动的类 */
                intent22.setComponent(new ComponentName(this.context, NewAppWidget.class));
                /* 启动intent对应的BroadcastReceiver组件 */
                this.context.sendBroadcast(intent22);

                Intent intent33 = new Intent();
                /* 指定intent的Action动作名称 */
                intent33.setAction("com.action.UPDATE");
                /* 指定intent要启动的类 */
                intent33.setComponent(new ComponentName(this.context, XiqueerProvider.class));
                /* 启动intent对应的BroadcastReceiver组件 */
                this.context.sendBroadcast(intent33);

                finish();

                DebugLog.log(logTag, "第二个按钮事件");
                break;
            case R.id.im_settins_avatar2_2:
                // Stores "2". The update intent for NewAppWidget is sent through
                // BaseApplication.broadcastManager and also through context.
                kbBgStore.saveWidgetBg("2");
                Intent intent222 = new Intent();
                /* 指定intent的Action动作名称 */
                intent222.setAction("com.action.UPDATE");
                /* 指定intent要启动的类 */
                intent222.setComponent(new ComponentName(context, NewAppWidget.class));
                /* 启动intent对应的BroadcastReceiver组件 */
                BaseApplication.broadcastManager.sendBroadcast(intent222);
                this.context.sendBroadcast(intent222);

                Intent intent44 = new Intent();
                /* 指定intent的Action动作名称 */
                intent44.setAction("com.action.UPDATE");
                /* 指定intent要启动的类 */
                intent44.setComponent(new ComponentName(this.context, XiqueerProvider.class));
                /* 启动intent对应的BroadcastReceiver组件 */
                this.context.sendBroadcast(intent44);

                finish();

                DebugLog.log(logTag, "第三个按钮事件");
                break;
            case R.id.im_settins_avatar3_2:
                // Stores "0", then sends the same two explicit broadcasts as the other widget
                // choices.
                kbBgStore.saveWidgetBg("0");
                Intent intent333 = new Intent();
                /* 指定intent的Action动作名称 */
                intent333.setAction("com.action.UPDATE");
                /* 指定intent要启动的类 */
                intent333.setComponent(new ComponentName(this.context, NewAppWidget.class));
                /* 启动intent对应的BroadcastReceiver组件 */
                this.context.sendBroadcast(intent333);

                Intent intent55 = new Intent();
                /* 指定intent的Action动作名称 */
                intent55.setAction("com.action.UPDATE");
                /* 指定intent要启动的类 */
                intent55.setComponent(new ComponentName(this.context, XiqueerProvider.class));
                /* 启动intent对应的BroadcastReceiver组件 */
                this.context.sendBroadcast(intent55);

                finish();

                DebugLog.log(logTag, "第四个按钮事件");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        // The theme is set before setContentView so that the layout inflates with CustomTheme.
        setTheme(R.style.CustomTheme);
        super.onCreate(paramBundle);
        // Must be assigned before anything else uses context; the dialogs, permission checks,
        // explicit broadcasts and LocalStore all depend on it.
        this.context = this;
        setContentView(R.layout.im_setting_kb_bg);
        LoginActivity.activityStack.add(this);
        tvTitle.setText("设置课表背景");


        // Created before any click or activity result can reach the widget-row code that writes
        // through it.
        this.kbBgStore = new LocalStore(this.context);

        bindViews();
        initData();
    }

    @Override
    public void onDestroy() {
        DebugLog.log(logTag, "Setting onDestroy()...");

        // Deletes the temp folder every time the activity is destroyed, including after a
        // successful pick that called finish().
        deleteTempImage(); // 删除本地临时文件
        if (bitmaps != null) {
            int bmpSize = bitmaps.size();
            // Recycles each non-null Bitmap held in bitmaps before super.onDestroy runs.
            for (int i = 0; i < bmpSize; i++) {
                Bitmap bitmap = bitmaps.get(i);
                if (bitmap != null) {
                    DebugLog.log(logTag, "Setting onDestroy() recycle...");
                    bitmap.recycle();//释放内存
                }
            }
        }

        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 4 comes from the timetable dialog and code 68 from the widget dialog. Each leads to
        // its own picker code, 3 or 5.
        if(requestCode == 4){
            // An empty grantResults array means the request was interrupted. Nothing happens in
            // that case: no picker and no denial dialog.
            if (grantResults != null && grantResults.length > 0) {
                boolean granted = true;

                // Every requested permission must be granted. With the single permission requested
                // here, only one entry is checked.
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }

                if (granted) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    // Continues the timetable chain, so the picked image is handled by the
                    // requestCode 3 branch of onActivityResult.
                    startActivityForResult(Intent.createChooser(intent, null), 3);
                } else {
                    // 权限被拒绝，做相应处理
                    showPermissionDeniedDialog();
                }
            }
        }else if (requestCode == 68) {
            if (grantResults != null && grantResults.length > 0) {
                boolean granted = true;

                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }

                if (granted) {
                    // 在这里写成功获取权限后的操作
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    // Continues the widget chain, so the picked image is handled by the
                    // requestCode 5 branch.
                    startActivityForResult(Intent.createChooser(intent, null), 5);
                } else {
                    // 权限被拒绝，做相应处理
                    showPermissionDeniedDialog();
                }
            }
        }else {
            // Request codes other than 4 and 68 are passed on to the superclass.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void initData() {
        // Called last in onCreate, after bindViews; it only writes a log line.
        DebugLog.log(logTag, "initData");
    }
}
