/*
 * Collects a month, a summary text and images, and submits them to the server. Picked images
 * arrive in onActivityResult, where large ones are compressed into cache copies. The file paths go
 * into imagePaths and the thumbnails into bitmaps, which back the grid adapter. Submitting with
 * images runs uploadImages first; its callback joins the saved paths and names and passes them to
 * submitLog. Without images, submitLog is called directly with empty strings. A success flag in
 * the reply posts the bean on EventBus, resets the form through reset and closes the screen.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.yzj;
import com.dorlalia.activity_kb_common.ui.khzy.adapter.BitmapUtilTu;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.ImageDate;
import com.dorlalia.activity_kb_common.bean.PassXg;
import com.dorlalia.activity_kb_common.bean.RuturnImageDate;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.image.ImageActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.image.MultiImageSelectorActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;

import androidx.appcompat.view.ContextThemeWrapper;

import network.HttpRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import gallery.BitmapAdapter;

import org.json.JSONException;

import storage.LocalStore;

import config.ImageScaler;
import config.PermissionUtil;
import config.AppConfig;
import config.Logger;
import config.PermissionDialog;
import config.ParamEncoder;

import server.ServerConfig;

import de.greenrobot.event.EventBus;

import upload.FilePart;

import codec.Base64Utils;
import utils.ImageUtil;

public class StuYzjActivity extends ValvotorBtnActivity {

    /**
     * Shows the chosen month as year-month, and its text is sent as log_month.
     */
    TextView dateText;

    LinearLayout dateLayout;

    EditText contentEdit;

    private CustomPopup popup;

    TextView confirmButton;
    TextView cancelButton;
    ImageView imageView;

    private Context context;
    /**
     * The month currently shown, with month 1-based (January is 1). It is set from the calendar in
     * onCreate and changed only by the month dialog's confirm button.
     */
    private Integer year;
    private Integer month;

    /**
     * The values last scrolled to in the month dialog. Both stay null until onDateChanged first
     * runs, and the confirm handler does nothing while either is null.
     */
    private Integer pickedYear;
    private Integer pickedMonth;

    /**
     * Grid position of the last tap or long press. The delete confirm button removes this index
     * from both bitmaps and imagePaths.
     */
    private int selectedIndex = 0;
    /**
     * Thumbnails handed to the grid adapter. Every change to it in this class is made in place and
     * followed by notifyDataSetChanged.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Paths from the latest picker result; each result replaces the list, and reset clears it.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Request code that onActivityResult matches to recognise picker results.
     */
    private final int pickRequestCode = 2;
    private BitmapAdapter imageAdapter;

    private MyGridView gridView;
    private ArrayList<ImageDate> imageDates;

    /**
     * Paths to upload, in the order added. For an image that was compressed, the entry is the
     * cache copy, not the picked file.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Comma-joined imagePaths passed to the image viewer, rebuilt from empty on each tap.
     */
    private String json = "";
    private LocalStore amountDialog;

    /**
     * Posts the summary to the wap controller with the uploaded paths and names, which are empty
     * strings when there are no images. The text, paths, names and month are passed through
     * ParamEncoder before sending.
     */
    private void submitLog(String file_path, String file_name) {
        String eventAction = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "sx_apply");
        params.put("step", "tj");
        params.put("type", "sx_sxyzj");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // yhxh is the part of userid after the first underscore, so "abc_123" sends "123". An id
        // without an underscore is sent whole.
        if (AppConfig.currentUser.userid.contains("_")) {
            String userid = AppConfig.currentUser.userid;
            params.put("yhxh", userid.substring(userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        } else {
            params.put("yhxh", AppConfig.currentUser.userid);
        }
        params.put("xn", "");
        params.put("log_content", ParamEncoder.encode(contentEdit.getText().toString()));
        params.put("title", "title");
        params.put("fjlj", ParamEncoder.encode(file_path));
        params.put("fjmc", ParamEncoder.encode(file_name));
        params.put("log_month", ParamEncoder.encode(dateText.getText().toString()));

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(eventAction);
        httpRequest.setParams(params);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                Logger.e("TEST", response);
                try {
                    PassXg bean = new Gson().fromJson(response, PassXg.class);
                    // Only flag "0" counts as success. It shows the success text, posts the bean
                    // on EventBus, clears the form and leaves the screen. Any other flag,
                    // including null, shows the error text.
                    if (bean.getFlag() != null && bean.getFlag().equals("0")) {
                        ToastUtil.show(context, bean.getSuccess());
                        EventBus.getDefault().post(bean);
                        reset();
                        onBackPressed();
                    } else {
                        ToastUtil.show(context, bean.getError());
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, "暂无数据");
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                // JSON errors get the no-data message; any other error gets the network-failure
                // message.
                if (e instanceof JSONException) {
                    ToastUtil.show(context, "暂无数据");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String s) {
                return true;
            }
        });
        httpRequest.execute(context, "sx_yzj", mode);
    }

    /*
    弹出图片选择界面
     */
    private void pickImages() {
        // Android 13 and later ask for READ_MEDIA_IMAGES; older releases ask for both storage
        // permissions.
        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add("android.permission.READ_MEDIA_IMAGES");
        } else {
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            permissions.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        String[] permission = permissions.toArray(new String[permissions.size()]);
        // If any permission is missing, an explanation dialog comes first. Its positive button
        // requests the permissions with code 4, and onRequestPermissionsResult calls back here
        // once all are granted.
        if (PermissionUtil.lacksPermissions(context, permission)) {
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setTitle("应用需要您以下权限").setMessage("存储权限\n允许后，您可以在喜鹊儿中进行读取相册、读取文件的操作。").setPositiveButton("允许", new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(((Activity) context), permission, 4);
                    dialog.cancel();
                }
            }).setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            });
            CustomDialog go_set_dialog = builder.create();
            // The dialog can't be dismissed from outside, so the user must press one of its two
            // buttons.
            go_set_dialog.setCancelable(false);
            go_set_dialog.show();
        } else {
            // On Android 11 and later the picker also needs all-files access. Without it, the user
            // is sent to that settings screen, and this call does not open the picker afterwards.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, MultiImageSelectorActivity.class);
                    intent.putExtra("show_camera", true);
                    // The selection limit is nine minus the thumbnails now in the grid, so three
                    // shown allows six more.
                    intent.putExtra("max_select_count", 9 - bitmaps.size());
                    intent.putExtra("select_count_mode", 1);
                    startActivityForResult(intent, pickRequestCode);
                }
            } else {
                Intent intent = new Intent(context, MultiImageSelectorActivity.class);
                intent.putExtra("show_camera", true);
                intent.putExtra("max_select_count", 9 - bitmaps.size());
                intent.putExtra("select_count_mode", 1);
                startActivityForResult(intent, pickRequestCode);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_yzj);
        // Binding attaches the two button handlers through the generated binder; the other views
        // are looked up by id below.
        ButterKnife.bind(this);
        context = this;
        amountDialog = new LocalStore(this);
        imageView = (ImageView) findViewById(R.id.iv_tuku);// 添加
        dateText = (TextView) findViewById(R.id.fragment_stu_yzjtj_date_layout_text);
        dateLayout = (LinearLayout) findViewById(R.id.fragment_stu_yzjtj_date_layout);
        contentEdit = (EditText) findViewById(R.id.fragment_stu_yzjtj_edit);
        //气泡页面
        popup = (CustomPopup) findViewById(R.id.screen_yzj_CustomPopup_zxdl);
        confirmButton = (TextView) findViewById(R.id.screen_yzj_CustomPopup_zxdl_btn_Qr);
        cancelButton = (TextView) findViewById(R.id.screen_yzj_CustomPopup_zxdl_btn_Qx);
        gridView = findViewById(R.id.gv_show);
        Calendar ca = Calendar.getInstance();
        month = ca.get(Calendar.MONTH) + 1;
        year = ca.get(Calendar.YEAR);
        // Pads the month to two digits: month 3 shows as "03", while month 11 stays "11".
        dateText.setText("" + year + "-" + (month > 9 ? month : ("0" + month)));
        // The adapter is given the bitmaps list, so later changes to it show after
        // notifyDataSetChanged.
        imageAdapter = new BitmapAdapter(context, bitmaps);
        gridView.setAdapter(imageAdapter);
        imageDates = new ArrayList<ImageDate>();
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImages();
            }
        });
        imageAdapter.setListener(new BitmapAdapter.ItemClickListener() {
            @Override
            public void onItemLongClick(int position) {
                // A long press stores the position and opens the delete popup, whose confirm
                // button acts on that index.
                selectedIndex = position;
                popup.show();
            }

            @Override
            public void onItemClick(int position) {
                selectedIndex = position;
                Intent intent = new Intent(context, ImageActivity.class);
                intent.putExtra("type", "file");
                // Joins every path with commas and sends it with the tapped position as a string.
                // For paths a and b, tapping position 1 sends "a,b" and "1".
                json = "";
                for (int i = 0; i < imagePaths.size(); i++) {
                    if (i != 0) {
                        json = json + ",";
                    }
                    json = json + imagePaths.get(i);
                }
                intent.putExtra("json", json);
                intent.putExtra("Position", position + "");
                startActivity(intent);
            }
        });

        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonthPicker();
            }
        });
        // Tapping the popup's own area closes it without deleting.
        popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the same index from both lists, so thumbnail i stays matched to path i
                // while the two were filled together.
                bitmaps.remove(selectedIndex);
                imagePaths.remove(selectedIndex);
                imageAdapter.notifyDataSetChanged();
                popup.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });

        String menuName;
        // The title comes from the menuName extra when the launcher supplies one, else from the
        // fixed default.
        if (getIntent().hasExtra("menuName")) {
            menuName = getIntent().getStringExtra("menuName");
        } else {
            menuName = "月总结";
        }
        tvTitle.setText(menuName);
        // The two right-side buttons of the base screen's bar are hidden here.
        HideRight1AreaBtn();
        HideRight2AreaBtn();
    }

    /**
     * Opens a holo-style date dialog cut down to year and month wheels, with dates after today
     * blocked. Values scrolled to are held in pickedYear and pickedMonth, and only the confirm
     * button copies them into year, month and the label.
     */
    private void showMonthPicker() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar), null,
                year, month, 0) {

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                // 只保留年、月两个选择器
                LinearLayout picker = (LinearLayout) findViewById(getContext()
                        .getResources().getIdentifier("android:id/pickers", null, null));
                if (picker != null) {
                    NumberPicker month = (NumberPicker) findViewById(getContext().getResources()
                            .getIdentifier("android:id/month", null, null));
                    NumberPicker year = (NumberPicker) findViewById(getContext().getResources()
                            .getIdentifier("android:id/year", null, null));

                    // Emptying the container and re-adding year, then month, drops the day wheel
                    // and puts the year first.
                    picker.removeAllViews();

                    if (year != null) {
                        picker.addView(year);
                    }
                    if (month != null) {
                        picker.addView(month);
                    }
                }
            }


            @Override
            public void onDateChanged(DatePicker view, int year, int month, int day) {
                super.onDateChanged(view, year, month, day);
                // DatePicker months run from 0 to 11, so adding one stores 1 to 12; month 0
                // becomes 1 and later shows as "01".
                pickedMonth = (month + 1);
                pickedYear = year;
                setTitle("请选择查询日期");
            }
        };
        datePickerDialog.setTitle("请选择查询日期");
        Date cur = new Date();
        long time = cur.getTime();
        // Sets the current time as the upper limit, so later dates cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(time);
        datePickerDialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Logger.e("Picker", "Correct behavior!");
                // 未改动过日期时没有选中的年月
                if (pickedYear == null || pickedMonth == null) {
                    return;
                }
                // Writes the picked values, zero-padded, to the label; the block below stores them
                // as the current year and month.
                dateText.setText(pickedYear + "-" + (pickedMonth > 9 ? pickedMonth : "0" + pickedMonth));
                if (year != pickedYear || month != pickedMonth) {
                    year = pickedYear;
                    month = pickedMonth;
                    dateText.setText(year + "-" + (month > 9 ? month : "0" + month));
                }


            }
        });
        datePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Logger.e("Picker", "Cancel!");
            }
        });
        datePickerDialog.show();
    }

    /**
     * Empties the text, the path lists and the thumbnails, then adds back the add-image picture
     * scaled to 200 by 200. Called after a successful submit.
     */
    public void reset() {
        contentEdit.setText("");
        if (!selectedPaths.isEmpty()) {
            selectedPaths.clear();
        }
        if (!imagePaths.isEmpty()) {
            imagePaths.clear();
        }
        if (!bitmaps.isEmpty()) {
            bitmaps.clear();
        }
        Bitmap imageadd = ImageScaler.decodeResourceScaled(getResources(), R.drawable.imageadd, 200, 200);
        bitmaps.add(imageadd);
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Uploads every file in imagePaths as one multipart POST. The callback joins the save paths
     * and file names of returned entries whose flag is "0" and hands them to submitLog. When none
     * succeed, it shows the upload-failure message.
     */
    private void uploadImages() {
        String eventAction = AppConfig.currentUser.serviceUrl + "/wap/mp_sxUploadImgAction.do";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "sx_apply");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // buildParams may return a url entry. A non-empty url replaces the default endpoint and
        // switches the label to fileformZl. The url key is then removed so it is not sent as a
        // form field.
        Map<String, String> newPra = ServerConfig.buildParams(context, params, "wap/FilesUpload.action");
        String label = "fileform";
        if (!"".equals(newPra.get("url")) && newPra.get("url") != null) {
            eventAction = newPra.get("url");
            label = "fileformZl";
        }
        newPra.remove("url");

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setFiles(formImageFile(imagePaths));
        httpRequest.setUrl(eventAction);
        httpRequest.setParams(newPra);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                Logger.e("TEST", response);

                try {
                    RuturnImageDate bean = new Gson().fromJson(response, RuturnImageDate.class);
                    imageDates = bean.getResultSet();
                    String file_path = "";
                    String file_name = "";
                    Iterator<ImageDate> it = imageDates.iterator();
                    while (it.hasNext()) {
                        ImageDate temp = it.next();
                        // Entries with any other flag are skipped, so a partial failure still
                        // submits the files that were saved.
                        if (temp.getFlag().equals("0")) {
                            // A separator goes before every entry except the first, so two
                            // successes give "p1,p2" and "n1,n2".
                            if (file_path.length() > 0) {
                                file_path = file_path + ",";
                                file_name = file_name + ",";
                            }
                            file_path = file_path + temp.getSavePath();
                            file_name = file_name + temp.getFileNameFileName();
                        }
                    }
                    // Submits only when both joined strings have non-blank content.
                    if (file_path.trim().length() > 0 && file_name.trim().length() > 0) {
                        submitLog(file_path, file_name);
                    } else {
                        ToastUtil.show(context, "图片上传失败");
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, "图片上传失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    ToastUtil.show(context, "暂无数据");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String s) {
                return true;
            }
        });
        httpRequest.execute(context, label, mode);
    }

    @OnClick({R.id.btn_ckyzj, R.id.btn_tjyzj})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ckyzj: {
                startActivity(new Intent(context, StuWdyzjActivity.class));
                break;
            }
            case R.id.btn_tjyzj: {
                // Any image chooses the upload path, even when the text is empty.
                if (imagePaths.size() > 0) {
                    uploadImages();
                } else if (contentEdit.getText().toString().length() > 0) {
                    submitLog("", "");
                } else {
                    ToastUtil.show(context, "请先填写月总结内容或者添加图片");
                }
            }
            break;
        }
    }

    /**
     * Builds one FilePart per path, in the same order, each of type "image". The first argument is
     * the file name with spaces turned into hyphens and then Base64-encoded, so "my pic.jpg" is
     * encoded as "my-pic.jpg". An empty list gives an empty array.
     */
    public FilePart[] formImageFile(ArrayList<String> paths) {
        FilePart[] files = new FilePart[paths.size()];
        for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i));
            String imageName = Base64Utils.encode(file.getName().replace(" ", "-"));
            files[i] = new FilePart(imageName, file, "image", "application/octet-stream");
        }
        return files;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on picker results with RESULT_OK. For each returned path it decodes the full
        // bitmap, may swap in a compressed copy, records the path and adds a thumbnail sampled to
        // 200 by 200.
        super.onActivityResult(requestCode, resultCode, data);
        //处理选择图片之后的回调方法
        if (requestCode == pickRequestCode && resultCode == RESULT_OK) {
            // Replaces selectedPaths with this result's list.
            selectedPaths = data.getStringArrayListExtra("select_result");
            for (String path : selectedPaths) {
                Bitmap tempSelectBitmap = BitmapFactory.decodeFile(path);
                // getByteCount is in bytes, and integer division gives whole KB. Bitmaps above 200
                // KB are compressed and written to a copy in the cache directory, so 204,900 bytes (200
                // KB) is left as is.
                if (tempSelectBitmap.getByteCount() / 1024 > 200) {
                    Bitmap BitMapSsResultData = ImageUtil.compress(tempSelectBitmap, 200);
                    // Each compressed copy gets its own nanoTime-named folder under the cache and
                    // keeps the picked file's name. Copies of files that share a name therefore
                    // don't overwrite each other.
                    File copyDir = new File(getCacheDir(), "yzj_" + System.nanoTime());
                    copyDir.mkdirs();
                    // From here the path points at the copy, so the upload, the viewer and the
                    // thumbnail all use the compressed file.
                    path = new File(copyDir, new File(path).getName()).getPath();
                    BitmapUtilTu.saveBitmapFile(BitMapSsResultData, path);
                }
                imagePaths.add(path);
                Logger.e("路径", path);
                Bitmap bitmap = ImageScaler.decodeSampledBitmap(path, 200, 200);
                bitmaps.add(bitmap);
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 4 matches the request made in pickImages. An empty result does nothing, any denial
        // shows the settings hint, and a full grant calls pickImages again.
        if (requestCode == 4) {
            if (grantResults == null || grantResults.length <= 0) {
                return;
            }
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    showDialog();
                    return;
                }
            }
            pickImages();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void showDialog() {
        // Uses PermissionDialog to say which permissions were not granted and how to turn them on
        // in the system app settings.
        PermissionDialog dialog = new PermissionDialog(context);
        dialog.show(context, dialog, "未能获取以下权限", "相机权限、存储权限" +
                "\n您可以选择：\n1、点击设置\n2、应用管理→对应应用→权限管理打开权限");
    }
}
