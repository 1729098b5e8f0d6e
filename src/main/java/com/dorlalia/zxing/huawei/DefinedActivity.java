/*
 * Runs a Huawei scan-kit camera scanner in a full-screen container and hands the first decoded
 * code back, either from the live camera or from an image picked in the gallery. onCreate reads
 * the launch extras into three flags. It then either shows a consent dialog that requests the
 * camera permission with code 68, or starts scanning at once; onRequestPermissionsResult resumes
 * from that request. startScan builds the RemoteView, and every lifecycle override forwards to it
 * once it exists. The live callback and onActivityResult share one dispatch: post an EventZdyPass
 * when the custom flag and name are set, otherwise set result code 2023 for H5 callers or 2, then
 * finish.
 */
package com.dorlalia.zxing.huawei;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.huawei.hms.hmsscankit.OnLightVisibleCallBack;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zdy.EventZdyPass;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import config.PermissionDialog;
import config.PermissionUtil;
import config.Logger;

import de.greenrobot.event.EventBus;

/**
 * HUAWEI 二维码扫描
 */
public class DefinedActivity extends Activity {
    //打开相册请求码
    private static final int REQUEST_CODE_PHOTO = 0X1113;

    //view
    private ImageView backButton;
    /**
     * Hidden by the layout logic until the scanner's light callback reports low light; its icon
     * follows the torch state after each tap.
     */
    private ImageView flashButton;
    private ImageView albumButton;
    private FrameLayout scanContainer;

    /**
     * Created only in startScan, so it stays null until the camera permission is held and the
     * build succeeds; each lifecycle override checks for null before forwarding.
     */
    private RemoteView remoteView;

    /**
     * Kept because startScan may run later, from the permission callback, and must still pass the
     * same saved state to remoteView.onCreate.
     */
    Bundle savedInstanceState;
    private Context context;

    /**
     * Set to "1" only when the zdy extra is "1"; together with a non-empty customName it sends the
     * result over EventBus instead of through setResult.
     */
    private String customFlag = "";
    private String customName = "";
    /**
     * Set to "1" when the h5 extra is "1", which selects result code 2023; it is checked only
     * after the custom route.
     */
    private String h5Flag = "";
    //扫描框尺寸
    final int scanSizeDp = 240;

    /**
     * Filled by startScan from the display metrics, in pixels, to centre the scan box.
     */
    int screenWidth;
    int screenHeight;

    //闪光灯图片
    private int[] flashIcons = new int[]{R.drawable.flashlight_on, R.drawable.flashlight_off};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;

        // Must come before setContentView, because a window feature cannot be requested after
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_defined);

        // Parent that startScan adds the RemoteView to, filling it completely.
        this.scanContainer = this.findViewById(R.id.rim);
        this.context = this;
        //返回按钮初始化
        this.initBackButton();
        //相册打开按钮初始化
        this.initAlbumButton();
        //闪光控制按钮初始化
        this.initFlashButton();

        //获取意图参数
        Intent intent = getIntent();
        //相册按钮显示
        if (intent.hasExtra("type") && intent.getStringExtra("type").equals("0")) {
            albumButton.setVisibility(View.VISIBLE);
        } else {
            albumButton.setVisibility(View.GONE);
        }
        //自定义传参
        if (intent.hasExtra("zdy") && intent.getStringExtra("zdy").equals("1")) {
            this.customFlag = "1";
            // A null zdyname extra and an empty one both become "", which later turns the custom
            // route off even though customFlag is "1".
            this.customName = TextUtils.isEmpty(intent.getStringExtra("zdyname")) ? "" : intent.getStringExtra("zdyname");

        } else {
            this.customFlag = "";
            this.customName = "";
        }

        //H5传参
        if (intent.hasExtra("h5") && intent.getStringExtra("h5").equals("1")) {
            this.h5Flag = "1";
        } else {
            this.h5Flag = "";
        }

        // Only CAMERA is requested here; the same array is reused by the dialog's allow button.
        List<String> permissionsList = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionsList.add(Manifest.permission.CAMERA);
        } else {
            permissionsList.add(Manifest.permission.CAMERA);
        }

        String[] permissions = permissionsList.toArray(new String[permissionsList.size()]);


        // When the permission is missing, scanning waits for the user: Allow sends request code 68
        // and onRequestPermissionsResult starts the scan, while Cancel leaves the screen without a
        // camera view.
        if (PermissionUtil.lacksPermissions(context, permissions)) {
            CustomDialog customDialog = new CustomDialog.Builder(context)
                    .setTitle("应用需要您以下权限")
                    .setMessage("相机权限\n" +
                            "允许后，您可以在示例应用中进行扫描二维码的操作。")
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The context field holds this activity, so the cast holds.
                            ActivityCompat.requestPermissions((Activity) context, permissions, 68);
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
            // Not cancelable, so the dialog closes only through one of its two buttons.
            customDialog.setCancelable(false);
            customDialog.show();

        } else {

            // Any failure while building the scanner is only logged, leaving the screen without a
            // preview.
            try {
                startScan();
            } catch (Exception e) {
                Logger.e("DefinedActivity", "" + e);
            }
        }

    }

    /**
     * Builds the scanner view around a centred box and attaches it to the container. Both callers
     * reach it only after confirming the camera permission.
     */
    private void startScan() {
        //add RemoteView
        //扫描区域尺寸 转换像素值
        float density = getResources().getDisplayMetrics().density;

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        //扫描框区域尺寸矩形
        Rect rect = new Rect();
        // Each side is half the box size in pixels away from the screen centre. Example: density 3
        // gives a 720 px box; on a 1080x2340 screen that yields left 180, right 900, top 810 and
        // bottom 1530.
        rect.left = screenWidth / 2 - (int) (scanSizeDp * density) / 2;
        rect.right = screenWidth / 2 + (int) (scanSizeDp * density) / 2;
        rect.top = screenHeight / 2 - (int) (scanSizeDp * density) / 2;
        rect.bottom = screenHeight / 2 + (int) (scanSizeDp * density) / 2;
        // The bounding box limits recognition to that centred square.
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(0).build();

        // This callback only ever shows the button; it does not hide it again when visible turns
        // false.
        remoteView.setOnLightVisibleCallback(new OnLightVisibleCallBack() {
            @Override
            public void onVisibleChanged(boolean visible) {
                if (visible) {
                    flashButton.setVisibility(View.VISIBLE);

                }
            }
        });

        //设置扫描回调
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] scans) {
                // Only the first entry is used; null, empty or valueless results are ignored and
                // scanning goes on.
                if (scans != null && scans.length > 0 && scans[0] != null && !TextUtils.isEmpty(scans[0].getOriginalValue())) {
                    Intent intent = new Intent();
                    intent.putExtra("codedContent", scans[0].getOriginalValue());

                    // The custom route wins over H5: it posts the value with customName and
                    // finishes without calling setResult, so the caller receives the default
                    // canceled result.
                    if (customFlag.equals("1") && !customName.isEmpty()) {
                        Logger.d("EventZdyPass");
                        EventZdyPass eventZdyPass = new EventZdyPass(customName, "1", "sys",scans[0].getOriginalValue());
                        EventBus.getDefault().post(eventZdyPass);

                    } else if (h5Flag.equals("1")) {
                        Logger.d("EventH5Pass");
                        setResult(2023, intent);
                    } else {
                        setResult(2, intent);
                    }

                    // Finishing here ends scanning after the first accepted code.
                    finish();

                }
            }
        });
        //加载视图到布局中
        remoteView.onCreate(savedInstanceState);
        //设置参数
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);


        //参数添加到父视图
        scanContainer.addView(remoteView, params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Still null when the permission was never granted or startScan threw.
        if (null != remoteView) {
            remoteView.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != remoteView) {
            remoteView.onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (null != remoteView) {
            remoteView.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != remoteView) {
            remoteView.onStop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != remoteView) {
            remoteView.onPause();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //相机授权回调处理
        if (requestCode == 68) {

            // Reads the current permission state rather than grantResults.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                PermissionDialog permissiondialog = new PermissionDialog(context);

                // The message names both camera and storage permissions and points the user to the
                // system settings.
                permissiondialog.show(context, permissiondialog,
                        "未能获取以下权限", "相机权限、存储权限\n您可以选择：\n1、点击设置\n2、应用管理→对应应用→权限管理打开权限");
            } else {
                try {
                    startScan();

                } catch (Exception e) {
                    Logger.e("DefinedActivity", "" + e);
                }

            }
            // Returns before the super call for request code 68.
            return;
            //读取相册授权回调处理
        } else if (requestCode == 4) {
            // Request code 4 covers gallery access: READ_MEDIA_IMAGES from Android 13 (TIRAMISU)
            // onward, READ_EXTERNAL_STORAGE below that.
            List<String> permissionsList = new ArrayList<>();


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionsList.add(Manifest.permission.READ_MEDIA_IMAGES);
            } else {
                permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            String[] mediaPermissions = permissionsList.toArray(new String[permissionsList.size()]);


            if (PermissionUtil.lacksPermissions(context, mediaPermissions)) {

                PermissionDialog permissiondialog = new PermissionDialog(context);

                permissiondialog.show(context, permissiondialog,
                        "未能获取以下权限", "存储权限\n您可以选择：\n1、点击设置\n2、应用管理→对应应用→权限管理打开权限");
            } else {
                //调用相册
                Intent pickIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pickIntent.setDataAndType(MediaStore.
                        Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // The picked image comes back in onActivityResult under REQUEST_CODE_PHOTO.
                startActivityForResult(pickIntent, REQUEST_CODE_PHOTO);
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void initBackButton() {
        this.backButton = (ImageView) this.findViewById(R.id.back_img);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DefinedActivity.this.finish();
            }
        });
    }

    private void initAlbumButton() {
        this.albumButton = (ImageView) this.findViewById(R.id.img_btn);
        this.albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DefinedActivity.this.startImagePick();
            }
        });
    }

    private void initFlashButton() {
        this.flashButton = (ImageView) this.findViewById(R.id.flush_btn);
        this.flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getLightStatus reports whether the torch is on. Each branch toggles it and shows
                // the icon for the new state: flashlight_off after turning it off, flashlight_on
                // after turning it on.
                if (remoteView.getLightStatus()) {

                    remoteView.switchLight(); //关闭闪光
                    flashButton.setImageResource(flashIcons[1]);

                } else {

                    remoteView.switchLight(); //打开闪光
                    flashButton.setImageResource(flashIcons[0]);


                }
            }
        });
    }

    /**
     * Opens the system picker limited to images; the album button calls this directly.
     */
    private void startImagePick() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setDataAndType(MediaStore.
                Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(pickIntent, REQUEST_CODE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //接收相册选择的图片后回调
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PHOTO) {
            Bitmap bitmap = null;
            try {

                //获取用户选择图片的数据 URI
                Uri uri = data.getData();
                // Loads the whole image through the content resolver; an unreadable URI throws
                // IOException and lands in the catch below.
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                //扫码识别 设置识别选项 仅做解码工作
                HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create();
                //解码
                HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(DefinedActivity.this, bitmap, options);

                //处理扫码结果
                if (hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
                    // Same dispatch as the live scan callback, so both sources return results to
                    // the caller in the same way.
                    Intent intent = new Intent();
                    intent.putExtra("codedContent", hmsScans[0].getOriginalValue());

                    if (customFlag.equals("1") && !customName.isEmpty()) {
                        Logger.d("EventZdyPass");
                        EventZdyPass eventZdyPass = new EventZdyPass(customName, "1", "sys",hmsScans[0].getOriginalValue());
                        EventBus.getDefault().post(eventZdyPass);

                    } else if (h5Flag.equals("1")) {
                        Logger.d("EventH5Pass");
                        setResult(2023, intent);
                    } else {
                        setResult(2, intent);
                    }
                    finish();
                }
            } catch (IOException e) {
                // A read failure is only printed, and the activity stays open.
                e.printStackTrace();
            }
        }
    }

}
