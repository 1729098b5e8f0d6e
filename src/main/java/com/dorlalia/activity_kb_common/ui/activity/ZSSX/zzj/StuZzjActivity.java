/*
 * Screen where a student writes a weekly self-summary, picks one of six Monday-to-Sunday weeks
 * (the current one and the five before it) and attaches images, then submits it to the user's
 * service. onCreate works out the week labels from today's weekday and wires up the week picker,
 * the image grid and the delete popup. Images picked in onActivityResult are added to bitmaps
 * (grid thumbnails) and uploadPaths (files to send). On submit, the images are first sent as a
 * multipart upload, and the save paths and names it returns feed submitSummary, which posts the
 * text and the chosen week's dates; a text-only summary skips the upload. A successful submit
 * posts the server reply on EventBus, clears the form and leaves the screen.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.zzj;
import com.dorlalia.activity_kb_common.ui.khzy.adapter.BitmapUtilTu;

import android.Manifest;
import android.app.Activity;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.dorlalia.activity_kb_common.bean.Pickers;
import com.dorlalia.activity_kb_common.bean.RuturnImageDate;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.image.ImageActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.image.MultiImageSelectorActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.PickerScrollView;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;

import gallery.BitmapAdapter;

import config.AppConfig;
import config.ImageScaler;
import config.Logger;
import config.ParamEncoder;
import config.PermissionDialog;
import config.PermissionUtil;

import network.HttpRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import server.ServerConfig;

import storage.LocalStore;

import de.greenrobot.event.EventBus;

import upload.FilePart;

import codec.Base64Utils;
import utils.ImageUtil;

/**学生自总结
 *
 */
public class StuZzjActivity extends ValvotorBtnActivity {
    private EditText contentEdit;
    private MyGridView gridView;
    private TextView dateText;
    private LinearLayout dateLayout;
    /**
     * Thumbnails shown by imageAdapter; the list's size sets how many more images the picker may
     * return, 9 minus the current size.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    private BitmapAdapter imageAdapter;
    private ImageView galleryImage;
    private PickerScrollView picker;// 时间选择器
    private RelativeLayout pickerLayout;// 时间选择器整个界面
    private Button confirmPickerButton;// 确定选择周按钮
    private CustomPopup popup;
    private TextView confirmText;
    private TextView cancelText;
    /**
     * Today's Calendar.DAY_OF_WEEK, 1 for Sunday through 7 for Saturday; it picks the offsets used
     * in getStartWeek.
     */
    private Integer weekday;
    private String[] pickerValues;
    private List<Pickers> pickerItems;
    public Integer year;
    public Integer month;
    public Integer day;
    /**
     * Six "start 至 end" labels: index 0 is the current week and each higher index is one week
     * earlier. selectedWeek indexes this list.
     */
    private ArrayList<String> weekLabels;
    private Context context;
    /**
     * Grid position last tapped or long-pressed; the delete confirmation removes this index.
     */
    private int selectedPosition = 0;
    private ArrayList<ImageDate> imageDates;
    /**
     * Replaced, not extended, by each picker result.
     */
    private ArrayList<String> pickedPaths = new ArrayList<>();
    /**
     * Request code for the image picker, checked in onActivityResult.
     */
    private final int imageRequestCode = 2;
    /**
     * Files sent by uploadImagesThenSubmit, either the picked originals or compressed cache
     * copies; also the paths passed to the large-image view.
     */
    private ArrayList<String> uploadPaths = new ArrayList<>();
    private String startDate ="";
    private String endDate ="";
    private LocalStore helper;
    private Integer selectedWeek = 0;//当前选择的周
    private Integer pendingWeek = 0;//当前被点击了的
    private ArrayList<String> startDates;//周开始日期
    private ArrayList<String> endDates;//周结束日期
    /**
     * Comma-joined uploadPaths, rebuilt on every grid tap.
     */
    private String imageJson = "";

    /**提交按钮图片上传*/
    private void uploadImagesThenSubmit() {
        // Default upload address under the current user's service url.
        String url = AppConfig.currentUser.serviceUrl + "/wap/mp_sxUploadImgAction.do";

        Map<String, String> maps = new HashMap<String, String>();

        maps.put("userId", AppConfig.currentUser.userid);
        maps.put("usertype", AppConfig.currentUser.usertype);
        maps.put("action", "sx_apply");
        maps.put("xxdm", AppConfig.currentUser.xxdm);

        Map<String, String> requestmaps = ServerConfig.buildParams(context, maps, "wap/FilesUpload.action");
        String type = "fileform";
        // A non-empty url from buildParams replaces the default upload address and switches the
        // request type to fileformZl.
        if (!"".equals(requestmaps.get("url")) && requestmaps.get("url") != null) {
            url = requestmaps.get("url");
            type = "fileformZl";
        }

        // Dropping the key keeps the address out of the form parameters that are sent.
        requestmaps.remove("url");
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        // One upload part for each entry of uploadPaths, in the same order.
        request.setFiles(formImageFile(uploadPaths));
        request.setUrl(url);
        request.setParams(requestmaps);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callbackError(Exception e) {
                // A JSON parse error shows a no-data toast; any other error shows a
                // network-failure toast.
                if( e instanceof JSONException) {
                    ToastUtil.show(context,"暂无数据");
                }else{
                    ToastUtil.show(context,"网络链接失败");
                }
            }

            @Override
            public void callback(String string) {
                Logger.e("TEST", string);
                try {
                    RuturnImageDate ruturnImageDate = new Gson().fromJson(string, RuturnImageDate.class);
                    imageDates = ruturnImageDate.getResultSet();
                    Iterator<ImageDate> imageDateIterator = imageDates.iterator();
                    String savePaths  = "";
                    String fileName = "";
                    // Only entries whose flag is "0" count, and their save paths and names are
                    // joined with commas in the same order. For example, flags "0","1","0" give
                    // "p1,p3" and "n1,n3".
                    while(imageDateIterator.hasNext()) {
                        ImageDate imageDate = imageDateIterator.next();
                        if (imageDate.getFlag().equals("0")) {
                            if (savePaths.length() > 0) {
                                savePaths += ",";
                                fileName += ",";
                            }
                            savePaths += imageDate.getSavePath();
                            fileName += imageDate.getFileNameFileName();
                        }
                    }
                    // If no entry succeeded, both strings stay empty and the summary is not sent.
                    if (savePaths.trim().length() > 0 && fileName.trim().length() > 0) {
                        submitSummary(savePaths,fileName);
                    } else {
                        ToastUtil.show(context,"图片上传失败");
                    }
                } catch (Exception e) {
                    ToastUtil.show(context,"图片上传失败");
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String string) {
                return true;
            }
        });
        // type is "fileform", or "fileformZl" when buildParams supplied its own url.
        request.execute(context, type, mode);
    }

    /**
     * 上传自总结内容
     */
    private void submitSummary(String path, String name) {

        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("userId", AppConfig.currentUser.userid);
        maps.put("usertype", AppConfig.currentUser.usertype);
        maps.put("action", "sx_apply");
        maps.put("step", "tj");
        maps.put("type", "sx_sxzzj");
        maps.put("xxdm", AppConfig.currentUser.xxdm);
        // yhxh is the part of userid after the first underscore, so "abc_123" gives "123"; without
        // an underscore the whole userid is sent.
        if (AppConfig.currentUser.userid.contains("_")) {
            String yhxh = AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_")+1, AppConfig.currentUser.userid.length());
            maps.put("yhxh", yhxh);
        } else {
            maps.put("yhxh", AppConfig.currentUser.userid);
        }

        maps.put("xn", "");
        maps.put("log_content", ParamEncoder.encode(contentEdit.getText().toString()));
        maps.put("title","title");
        // path and name are the comma lists from the upload reply, or empty strings for a
        // text-only summary.
        maps.put("fjlj",ParamEncoder.encode(path));
        maps.put("fjmc",ParamEncoder.encode(name));
        maps.put("log_week","");
        maps.put("starttime", dateText.getText().toString().substring(0,10));
        maps.put("endtime", dateText.getText().toString().substring(dateText.getText().toString().length() - 10 , dateText.getText().toString().length()));
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(maps);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    ToastUtil.show(context,"暂无数据");
                } else {
                    ToastUtil.show(context,"网络链接失败");
                }
            }

            @Override
            public void callback(String string) {
                Logger.e("TEST", string);
                try {
                    Gson gson = new Gson();
                    PassXg rList = gson.fromJson(string, PassXg.class);
                    //0:访问成功
                    if (rList.getFlag() != null &&rList.getFlag().equals("0") ) {
                                ToastUtil.show(context, rList.getSuccess());
                                // The PassXg reply is posted on EventBus for any subscriber; the
                                // form is cleared before the screen closes.
                                EventBus.getDefault().post(rList);
                                resetForm();
                                onBackPressed();
                    } else {
                        ToastUtil.show(context, rList.getError());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String string) {
                return true;
            }
        });
        request.execute(context,"sx_rz", mode);
    }

    /**周开始日期*/
    private String getStartWeek(int weekIndex) {
        startDate = "";
        endDate = "";
        // Weeks run Monday to Sunday. Each case gives the day offsets from today to that week's
        // Monday and Sunday, and weekIndex moves both back seven days per step. For example, on a
        // Wednesday (4) with weekIndex 1, the start is -2-7 = -9 days and the end is 4-7 = -3
        // days.
        switch (weekday) {
            case 1:{
                startDate = getDateData(-6 - (weekIndex * 7));
                endDate = getDateData(0 - (weekIndex * 7));
                break;
            }
            case 2:{
                startDate = getDateData(0 - (weekIndex * 7));
                endDate = getDateData(6 - (weekIndex * 7));
                break;
            }
            case 3:{
                startDate = getDateData(-1 - (weekIndex * 7));
                endDate = getDateData(5 - (weekIndex * 7));
                break;
            }
            case 4:{
                startDate = getDateData(-2 - (weekIndex * 7));
                endDate = getDateData(4 - (weekIndex * 7));
                break;
            }
            case 5:{
                startDate = getDateData(-3 - (weekIndex * 7));
                endDate = getDateData(3 - (weekIndex * 7));
                break;
            }
            case 6:{
                startDate = getDateData(-4 - (weekIndex * 7));
                endDate = getDateData(2 - (weekIndex * 7));
                break;
            }
            case 7:{
                startDate = getDateData(-5 - (weekIndex * 7));
                endDate = getDateData(1 - (weekIndex * 7));
                break;
            }
        }
        // Every call appends to startDates and endDates. Both lists must exist before the first
        // call in onCreate, and initData clears them before it rebuilds them.
        startDates.add(startDate);
        endDates.add(endDate);
        // The separator uses full-width spaces; submitSummary expects the dates to be exactly the
        // first and last ten characters.
        return startDate + "　至　"+endDate;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        pickerItems = new ArrayList<Pickers>();
        // The values "1" to "6" become each picker item's id, and onPickerSelected subtracts one
        // from the id to index weekLabels.
        pickerValues = new String[]{"1","2","3","4","5","6"};

        weekLabels = new ArrayList<String>();
        // Clearing drops the entry added by the getStartWeek(0) call in onCreate, so the lists end
        // with six entries aligned with weekLabels.
        startDates.clear();
        endDates.clear();
        for (int i=0;i<6;i++) {
            String week = getStartWeek(i);
            weekLabels.add( week);
        }
        for (int i=0 ; i<weekLabels.size() ; i++) {
            pickerItems.add(new Pickers(weekLabels.get(i),pickerValues[i]));
        }
        // 设置数据，默认选择第一条
        picker.setData(pickerItems);
        // selectedWeek is 0 on the first run, so the picker starts on the current week.
        picker.setSelected(selectedWeek);
    }

    /**
     * 动态权限
     */
    private void pickImages() {
        List<String> permissions = new ArrayList<>();
        // Android 13 and later need only the media-images permission; older versions ask for both
        // storage permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13+
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        String[] permissionsArray = new String[permissions.size()];
        permissions.toArray(permissionsArray);

        // If any permission is missing, a dialog explains why first. "Allow" requests them with
        // code 4; onRequestPermissionsResult handles that code and calls this method again once
        // all are granted.
        if (PermissionUtil.lacksPermissions(context, permissionsArray)) {
            CustomDialog dialog = new CustomDialog.Builder(context)
                    .setTitle("应用需要您以下权限")
                    .setMessage("存储权限" + "\n" + "允许后，您可以在喜鹊儿中进行读取相册、读取文件的操作。")
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions((Activity) context, permissionsArray, 4);
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .create();
            // The dialog can't be dismissed by tapping outside it, so one of the two buttons must
            // be pressed.
            dialog.setCancelable(false);
            dialog.show();
        } else {
            // On Android 11 and later without all-files access, the settings screen opens instead
            // of the picker, and the user must tap the gallery again after granting access.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                startActivity(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
            } else {
                Intent intent = new Intent(context, MultiImageSelectorActivity.class);
                intent.putExtra("show_camera", true);
                // Keeps the grid at nine images at most: with 3 already shown, the picker allows 6
                // more.
                intent.putExtra("max_select_count", 9 - bitmaps.size());
                intent.putExtra("select_count_mode", 1);
                startActivityForResult(intent, imageRequestCode);
            }
        }
    }

    /**重置表单*/
    public void resetForm() {
        contentEdit.setText("");
        if (!pickedPaths.isEmpty()) {
            pickedPaths.clear();
        }
        if (!uploadPaths.isEmpty()) {
            uploadPaths.clear();
        }
        if (!bitmaps.isEmpty()) {
            bitmaps.clear();
        }
        // After clearing, the grid holds only the add-image drawable scaled to 200 by 200.
        Bitmap dz = ImageScaler.decodeResourceScaled(this.getResources(), R.drawable.imageadd, 200, 200);
        bitmaps.add( dz);
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Builds one upload part per path, in order; an empty list gives an empty array. Spaces in
     * each file name become hyphens before Base64 encoding, so "my photo.jpg" is encoded as
     * "my-photo.jpg".
     */
    public FilePart[] formImageFile(ArrayList<String> paths) {
        FilePart[] filePart = new FilePart[paths.size()];
        int i = 0;
        while (i < paths.size()) {
            File file = new File(paths.get(i));
            String fileName = Base64Utils.encode(file.getName().replace(" ", "-"));
            filePart[i] = new FilePart(fileName, file, "image", "application/octet-stream");
            i++;
        }
        return filePart;
    }

    /**
     * 拒绝权限对话框
     *
     */
    private void showDialog() {
        // Reached from onRequestPermissionsResult when any result of request 4 is not granted.
        PermissionDialog dialog = new PermissionDialog(this);
        dialog.show(this, dialog, "未能获取以下权限",
                "相机权限" + "、" + "存储权限" + "\n" +
                        "您可以选择：" + "\n" + "1、点击设置" + "\n" +
                        "2、应用管理→对应应用→权限管理打开权限");
    }

    /**
     * Returns today moved by num days, formatted as yyyy-MM-dd. Setting DAY_OF_YEAR past either
     * end of the year relies on Calendar's default lenient mode to roll into the next or previous
     * year. For example, on the third day of the year an offset of -6 gives day -3, which is the
     * fourth-to-last day of the previous year.
     */
    public String getDateData(int num) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + num);
        Date nowTime = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String format = simpleDateFormat.format(nowTime);
        Logger.e(null, format);
        return format;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the picker is handled; a cancel leaves both lists unchanged.
        if (requestCode == imageRequestCode) {
            if (resultCode == RESULT_OK) {
                pickedPaths = data.getStringArrayListExtra("select_result");
                for (String path : pickedPaths) {
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    // A file that can't be decoded goes into neither list, so bitmaps and
                    // uploadPaths grow together.
                    if (bitmap == null) {
                        ToastUtil.show(context, "图片加载失败");
                        continue;
                    }
                    // getByteCount is the decoded pixel size, not the file size. Above 200 KB the
                    // image is compressed and written to a copy in the cache directory, so the
                    // upload sends the compressed file and the user's photo stays as it was.
                    if (bitmap.getByteCount()/1024 > 200 ) {
                        // Each copy gets its own new directory named from nanoTime, so two picked
                        // files with the same name don't overwrite each other.
                        File dir = new File(getCacheDir(), "zzj" + System.nanoTime());
                        dir.mkdirs();
                        path = new File(dir, new File(path).getName()).getPath();
                        BitmapUtilTu.saveBitmapFile(ImageUtil.compress(bitmap,200),path);
                    }
                    // path is now the compressed copy or, at 200 KB or less, the original file.
                    uploadPaths.add(path);
                    Logger.e("路径",path);
                    // The thumbnail is decoded again from the possibly compressed copy, at 200 by
                    // 200.
                    Bitmap bitmap1 = ImageScaler.decodeSampledBitmap(path, 200, 200);
                    bitmaps.add( bitmap1);
                    imageAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @OnClick({R.id.btn_ckzzj,R.id.btn_tjzzj})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_tjzzj:
                // Images come first: with any image the upload runs, and its reply triggers
                // submitSummary. Without images, non-empty text is sent with an empty path and
                // name.
                if (uploadPaths.size() > 0) {
                    uploadImagesThenSubmit();
                } else if (contentEdit.getText().toString().length() > 0) {
                    submitSummary("","");
                }else {
                    ToastUtil.show(context,"请先填写周总结内容或者添加图片");
                }
                break;
            case R.id.btn_ckzzj:
                // The other button opens StuWdzzjActivity.
                startActivity(new Intent(context, StuWdzzjActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_zzj);
        // Connects the two buttons' clicks to onClick through the binder.
        ButterKnife.bind(this);
        context = this;
        helper = new LocalStore(this);
        galleryImage = (ImageView) findViewById(R.id.iv_tuku);
        // The date lists must exist before getStartWeek(0) below appends to them.
        startDates = new ArrayList<String>();
        endDates = new ArrayList<String>();
        dateText = (TextView) findViewById(R.id.fragment_stu_zzjtj_date_layout_text);
        dateLayout = (LinearLayout) findViewById(R.id.fragment_stu_zzjtj_date_layout);
        contentEdit = (EditText) findViewById(R.id.fragment_stu_zzjtj_edit);
        gridView = (MyGridView) findViewById(R.id.gv_show);

        imageDates = new ArrayList<ImageDate>();
        popup = (CustomPopup) findViewById(R.id.screen_zzj_CustomPopup_zxdl);
        confirmText = (TextView) findViewById(R.id.screen_zzj_CustomPopup_zxdl_btn_Qr);
        cancelText = (TextView) findViewById(R.id.screen_zzj_CustomPopup_zxdl_btn_Qx);
        pickerLayout = (RelativeLayout) findViewById(R.id.picker_rel);
        picker = (PickerScrollView) findViewById(R.id.pickerscrlllview);
        confirmPickerButton = (Button) findViewById(R.id.picker_yes);

        Calendar calendar = Calendar.getInstance();
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // calendar2 is set to today's year, month and day, so weekday is today's day of the week.
        Calendar calendar2 = Calendar.getInstance();
        calendar2.set(year,month - 1,day);
        weekday = calendar2.get(Calendar.DAY_OF_WEEK);
        // The label starts on the current week, matching selectedWeek 0.
        dateText.setText(getStartWeek(0));

        // Runs after picker and the date lists are set up, since initData uses both.
        initData();

        // The adapter shares the bitmaps list, so changes to it appear after notifyDataSetChanged.
        imageAdapter = new BitmapAdapter(context, bitmaps);
        gridView.setAdapter(imageAdapter);
        //选择周
        picker.setOnSelectListener(new PickerScrollView.PickerSelectListener() {
            @Override
            public void onPickerSelected(Pickers pickers) {
                // The item id "1" to "6" maps to weekLabels index 0 to 5; nothing changes until
                // the confirm button is pressed.
                pendingWeek = Integer.parseInt(pickers.getShowId())-1;
            }
        });
        //选择完确定按钮
        confirmPickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming copies the pending index and then resets it to 0, so confirming again
                // without a new selection chooses the current week.
                selectedWeek = pendingWeek;
                pendingWeek = 0;
                // submitSummary later reads this week's dates back from dateText.
                dateText.setText(weekLabels.get(selectedWeek));
                pickerLayout.setVisibility(View.GONE);
            }
        });
        pickerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the picker background hides it and leaves selectedWeek unchanged.
                pickerLayout.setVisibility(View.GONE);
            }
        });
        galleryImage.setOnClickListener(new View.OnClickListener() {// 图库选框
            @Override
            public void onClick(View v) {
                pickImages();
            }
        });
        imageAdapter.setListener(new BitmapAdapter.ItemClickListener() {
            @Override
            public void onItemLongClick(int position) {
                // A long press stores the position and opens the delete popup.
                selectedPosition = position;
                popup.show();
            }

            @Override
            public void onItemClick(int position) { //显示大图
                selectedPosition = position;     //展示第几个
                Intent intent = new Intent(context, ImageActivity.class);
                intent.putExtra("type","file");
                imageJson = "";
                // Joins uploadPaths with commas for ImageActivity, which also gets the tapped
                // position as a string.
                for (int i = 0; i < uploadPaths.size(); i++) {
                    if (i != 0) {
                        imageJson = imageJson + ",";
                    }
                    imageJson = imageJson + uploadPaths.get(i);
                }
                intent.putExtra("json", imageJson);    //大图路径
                intent.putExtra("Position",""+position);
                startActivity(intent);
            }
        });
        popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        //删除图片
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the same index from bitmaps and uploadPaths, which assumes that grid
                // position i shows the file at uploadPaths index i.
                bitmaps.remove(selectedPosition);
                uploadPaths.remove(selectedPosition);
                imageAdapter.notifyDataSetChanged();
                popup.dismiss();
            }
        });
        //关闭图片框
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        //选择周框的显示
        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerLayout.setVisibility(View.VISIBLE);
            }
        });

        String menuName = "周总结";
        // A "menuName" extra, if present, replaces the default title.
        if( getIntent().hasExtra("menuName")){
            menuName = getIntent().getStringExtra("menuName");
        }
        tvTitle.setText(menuName);
        HideRight1AreaBtn();
        HideRight2AreaBtn();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from EventBus.
        EventBus.getDefault().unregister(this);
        // Releases the ButterKnife bindings made in onCreate.
        ButterKnife.unbind(this);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 4 is the request made from the pickImages dialog.
        if (requestCode == 4) {
            // An empty result array, as from an interrupted request, does nothing.
            if (grantResults != null && grantResults.length > 0) {
                boolean isGranted = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        isGranted = false;
                        break;
                    }
                }
                if (isGranted) {//所有权限都同意
                    // Calls pickImages again, which now goes on to the all-files check or the
                    // picker.
                    pickImages();
                } else {
                    showDialog();
                }
            }
        } else {
            // Results for any other request code are passed to the superclass.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
