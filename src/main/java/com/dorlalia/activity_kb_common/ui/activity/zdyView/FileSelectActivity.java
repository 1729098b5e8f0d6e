/*
 * Lets the user pick files up to a limit, lists them in a grid through a FileAdapter, and reports
 * the chosen paths back over EventBus. onCreate reads the "max", "dm", "lx" and "benimage" extras
 * and prefills the adapter from the comma-separated "benimage" paths. The add button checks the
 * count and then the storage or media permissions. It either asks for them (request code 68) or
 * opens the system chooser (request code 345). A chosen file is resolved to a path, its extension
 * and duplicates are checked, and it is added to the adapter. The confirm button joins the
 * adapter's paths with commas, posts them in an EventZdyPass and finishes.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zdy.EventZdyPass;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import adapters.FileAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import codec.Base64Utils;

import config.FileOpener;
import config.PermissionUtil;
import config.PermissionDialog;

import de.greenrobot.event.EventBus;

/**
 * The fileAdapter is the one list of selected files. The add, pick and confirm paths all read or
 * change it.
 */
public class FileSelectActivity extends ValvotorBtnActivity implements FileAdapter.FileAdapterListener {
    private Context context;
    private  ImageView addPicView;
    private MyGridView fileGridView;

    private FileAdapter fileAdapter;

    /**
     * Holds the prefilled paths split from the "benimage" extra. It is only read in onCreate.
     */
    ArrayList<String> photoPahts;

    /**
     * Refreshed from the adapter count on each add-button click before it is compared with the
     * limit.
     */
    int currentFileCount = 0;

    /**
     * The default of 9 is replaced in onCreate by the "max" extra.
     */
    int maxFileCount = 9;

    private String existingImages = "";

    /**
     * Both values are forwarded in the posted EventZdyPass. An empty passType makes the post use
     * "10_0" instead.
     */
    private String targetDm = "";
    private String passType ="";


    /**
     * Type 0 gives the camera-and-storage message and type 1 the storage-only message. Any other
     * value shows nothing.
     */
    private void showPermissionDeniedDialog(int permissionType) {
        PermissionDialog mDialog = new PermissionDialog(context);
        switch (permissionType) {
            case 0: // 相机与存储权限
                mDialog.show(context, mDialog, "未能获取以下权限", "相机权限、存储权限\n您可以选择：\n1、点击设置\n2、应用管理→对应应用→权限管理打开权限");
                break;
            case 1: // 存储权限
                mDialog.show(context, mDialog, "未能获取以下权限", "存储权限\n您可以选择：\n1、点击设置\n2、应用管理→对应应用→权限管理打开权限");
                break;
        }
    }


    public void openFileChooser() {

        Intent target = new Intent(Intent.ACTION_GET_CONTENT);

        target.setType("*/*"); // 无类型限制
        target.addCategory(Intent.CATEGORY_OPENABLE);
        Intent intent = Intent.createChooser(target, "选择文件上传");
        try {
            // The result comes back to onActivityResult under request code 345. If no app can
            // handle the intent, a toast asks the user to install a file manager.
            startActivityForResult( intent , 345);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context,"请安装一个文件管理器.", Toast.LENGTH_SHORT).show();

        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, or with no data intent, are ignored after the
        // superclass call.
        if (requestCode == 345 &&
                null != data) {


            if (resultCode == Activity.RESULT_OK) {
                if (null == data.getData()) {
                    return;
                }
                String path;
                Uri uri = data.getData();
                // The content URI is turned into a file path. A null or blank path ends the
                // handler silently, so nothing is added.
                path = Base64Utils.getPath(context, uri);
                if (null==path||path.trim().length()<=0)
                {

                    return;
                }
                File file = new File(path);
                // The name is lower-cased first, so "A.PDF" and "a.pdf" pass or fail the extension
                // check alike.
                if (FileOpener.isAllowedExtension(file.getName().toLowerCase(Locale.ROOT))) {

                    // Duplicates are found by exact string equality against the adapter's current
                    // paths.
                    if(!fileAdapter.getFilePaths().contains(file.getPath()))
                    {
                        fileAdapter.addFile(file);
                    }
                    else
                    {
                        Toast.makeText(context, "请不要重复添加", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(context, "此文件格式不支持上传，请重新选择", Toast.LENGTH_SHORT).show();
                }



            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_select);
        imgRight.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
        tv_right.setVisibility(View.INVISIBLE);
        context = FileSelectActivity.this;


        photoPahts = new ArrayList<>();
        addPicView = findViewById(R.id.hdb_js_addpic);

        fileGridView =  findViewById(R.id.hdb_js_gd);

        fileAdapter = new FileAdapter(context, this);
        fileGridView.setAdapter(fileAdapter);
        // The "max" extra must be a decimal integer string, because Integer.parseInt is given it
        // directly.
        maxFileCount = Integer.parseInt(getIntent().getStringExtra("max"));
        targetDm = getIntent().getStringExtra("dm");
        if(getIntent().hasExtra("lx"))
        {
            passType = getIntent().getStringExtra("lx");
        }
        existingImages = getIntent().getStringExtra("benimage");

        // For example, "/a.jpg,/b.pdf" becomes two entries and "/a.jpg" one. Java's split drops
        // trailing empty parts, so "/a,/b," also gives two.
        if (null!=existingImages&&existingImages.length()>0) {

            if (existingImages.contains(",")) {

                photoPahts.clear();

                for (int i = 0; i < existingImages.split(",").length; i++) {

                    photoPahts.add(existingImages.split(",")[i]);


                }

            } else {

                photoPahts.clear();

                photoPahts.add(existingImages);

            }


        }

        if (photoPahts.size() > 0) {

            // Prefilled paths are added as given, with none of the extension, duplicate or limit
            // checks that picked files go through.
            for (String phottp : photoPahts) {

                File photofile = new File(phottp);
                fileAdapter.addFile(photofile);

            }

        }
        btnRight.setImageResource(R.drawable.fabiao_ok);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Gson gson = new Gson();

                Intent i = new Intent();
                StringBuilder ss = new StringBuilder();
                if (null != fileAdapter&&null!=fileAdapter.getFiles())

                {

                    // The first path is appended bare and each later one gets a leading comma. So
                    // [/x/a.pdf, /x/b.doc] becomes "/x/a.pdf,/x/b.doc", and an empty selection
                    // gives "".
                    for (int j = 0; j < fileAdapter.getFiles().size(); j++) {

                        if (ss.toString().equals("")) {
                            ss.append(fileAdapter.getFiles().get(j).getPath());
                        } else {
                            ss.append(",").append(fileAdapter.getFiles().get(j).getPath());
                        }

                    }

                }
                i.putExtra("benimage", ss.toString());
                // The count is sent as a string, for example "2".
                i.putExtra("imagecount", "" + fileAdapter.getCount());

                // The second event argument is always "1". Only the type switches between "10_0"
                // and the "lx" extra.
                if (passType.isEmpty())
                {
                    EventZdyPass hi = new EventZdyPass(targetDm, "1", "10_0", i);
                    EventBus.getDefault().post(hi);
                }
                else
                {
                    EventZdyPass hi = new EventZdyPass(targetDm, "1", passType, i);
                    EventBus.getDefault().post(hi);
                }


                // The result travels only through the EventBus post, so no setResult is made
                // before finishing.
                finish();
            }
        });

        addPicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Re-read on each click because the adapter's count changes as files are added.
                // With max 9 and 9 files, the toast shows and the chooser is not opened.
                currentFileCount = fileAdapter.getCount();

                if (currentFileCount >= maxFileCount) {
                    Toast.makeText(context, "文件最多不超过" + maxFileCount + "个", Toast.LENGTH_LONG).show();
                    return;

                }


                List<String> permissions = new ArrayList<>();

                // From API 33 the media permissions replace READ_EXTERNAL_STORAGE, so the set that
                // is checked depends on the running version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Android 13及以上
                    permissions.add(android.Manifest.permission.READ_MEDIA_IMAGES);
                    permissions.add(android.Manifest.permission.READ_MEDIA_VIDEO);
                    permissions.add(android.Manifest.permission.READ_MEDIA_AUDIO);
                } else {
                    // Android 12及以下
                    permissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                final String[] permis = permissions.toArray(new String[permissions.size()]);
                // If any permission is missing, a dialog explains it first. The system request
                // with code 68 is made only after "允许" is pressed.
                if (PermissionUtil.lacksPermissions(context, permis)) {


                    CustomDialog mDialog = new CustomDialog.Builder(context)
                            .setTitle("应用需要您以下权限")
                            .setMessage("存储权限\n允许后，您可以在喜鹊儿中进行读取相册、读取文件的操作。")
                            .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The cast holds because context was set to this activity in
                                    // onCreate.
                                    Activity thisactivity = (Activity) context;
                                    ActivityCompat.requestPermissions(thisactivity, permis, 68);
                                    dialog.cancel();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    // Not cancelable, so the dialog closes only through one of its two buttons.
                    mDialog.setCancelable(false);
                    mDialog.show();

                } else {
                    openFileChooser();
                }

            }
        });
        tvTitle.setText("文件选择");


    }
    @Override

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Results for code 4 use denial message type 0, and results for code 68 use type 1.
        if(requestCode == 4)
        {

            // An empty result array does nothing, so neither the chooser nor the denial dialog
            // appears.
            if (grantResults != null && grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    // A single denied permission is enough to show the dialog and stop before the
                    // chooser opens.
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        showPermissionDeniedDialog(0);
                        return;
                    }
                }
                openFileChooser();


            }

        }
        else if(requestCode == 68)
        {
            if (grantResults != null && grantResults.length > 0) {

                // 验证是否许可权限
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        showPermissionDeniedDialog(1);// 没有权限
                        return;
                    }
                }

                // 全部权限通过

                openFileChooser();

            }
        }
        else {
            // Request codes other than 4 and 68 are passed to the superclass.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

}
