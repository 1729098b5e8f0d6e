/*
 * Lets a user write a dated work log, attach up to nine images and submit it. Images picked
 * through MultiImageSelectorActivity come back in onActivityResult, are shrunk if large, and are
 * kept as two parallel lists: thumbnails for the grid and imagePaths for upload. On submit, any
 * images are posted first by uploadImages, whose reply supplies the comma-joined server paths that
 * uploadLog then sends with the text and the date shown in logDateText. With no images, uploadLog
 * is called directly. The date picker and a delete-confirmation popup edit the same shared state.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.rz;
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
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Bind;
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

import network.HttpRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gallery.BitmapAdapter;

import org.json.JSONException;

import storage.LocalStore;

import upload.FilePart;

import server.ServerConfig;

import codec.Base64Utils;
import utils.ImageUtil;

import config.AppConfig;
import config.ImageScaler;
import config.Logger;
import config.ParamEncoder;
import config.PermissionDialog;
import config.PermissionUtil;

/**
 * Views are bound both by ButterKnife fields and by findViewById in onCreate; datePopup and
 * confirmButton resolve to the same ids as the two bound popup fields.
 */
public class RiZhiActivity extends ValvotorBtnActivity {

    @Bind(R.id.screen_rizhi_CustomPopup_zxdl_btn_Qr)
    Button mScreenRizhiCustomPopupZxdlBtnQr;
    @Bind(R.id.screen_rizhi_CustomPopup_zxdl)
    CustomPopup mScreenRizhiCustomPopupZxdl;
    @Bind(R.id.layout_ztl_rz)
    LinearLayout mLayoutZtl;
    TextView logDateText;
    ImageView thumbView;
    GridView imageGrid;
    EditText contentEdit;
    TextView confirmButton;
    TextView cancelButton;
    private BitmapAdapter imageAdapter;
    private CustomPopup datePopup;
    LinearLayout logDateLayout;
    /**
     * Date currently accepted for the log, with month counted from 1; it is set to today in
     * onCreate and changed only by the date picker's confirm button.
     */
    private Integer year, month, day;
    private ArrayList<ImageDate> imageDates;
    private LocalStore helper;
    /**
     * thumbnails and imagePaths stay index-aligned: each entry is added to both together and
     * removed from both together, so position i in the grid is file i in the upload.
     */
    private List<Bitmap> thumbnails = new ArrayList<>();
    private ArrayList<String> selectedPaths = new ArrayList<String>();
    /**
     * Request code matched in onActivityResult to recognise the image selector's result.
     */
    private final int requestCode = 2;
    /**
     * Month is kept 1-based like month; these values are reset from the accepted date every time
     * the picker opens.
     */
    private Integer pickedYear, pickedMonth, pickedDay;//日期暂存
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Grid position from the last tap or long press; the delete confirm button removes this index
     * from both lists.
     */
    private int selectedIndex = 0;
    private String imageJson = "";
    private Context context;

    /**
     * Posts the log form to the service's wapController.jsp. fileFullPath and fileFullName are the
     * comma-joined values built in uploadImages, or empty strings for a text-only log. A flag of
     * "0" in the reply shows its success text and leaves the screen through onBackPressed. Any
     * other flag shows its error text, and a parse failure shows a generic failure toast.
     */
    private void uploadLog(final String fileFullPath, final String fileFullName) {
        String urlDatePicker = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HttpRequest.HttpMode m = HttpRequest.HttpMode.HTTP_DEFALUT;

        Map<String, String> params = new HashMap<>();

        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);

        params.put("action", "sx_apply");
        params.put("step", "tj");
        params.put("type", "sx_sxrz");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // yhxh is the part of userid after the first underscore, e.g. "abc_123" gives "123";
        // without an underscore the whole userid is sent.
        if (AppConfig.currentUser.userid.contains("_")) {
            String yhxh = AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length());
            params.put("yhxh", yhxh);
        } else {
            params.put("yhxh", AppConfig.currentUser.userid);
        }
        params.put("xn", "");
        // Free text and file fields go through ParamEncoder.encode, while logDate is sent as the
        // text currently shown in logDateText.
        params.put("log_content", ParamEncoder.encode(contentEdit.getText().toString()));
        params.put("title", "title");
        params.put("fjlj", ParamEncoder.encode(fileFullPath));
        params.put("fjmc", ParamEncoder.encode(fileFullName));
        params.put("logDate", logDateText.getText().toString());

        HttpRequest mq = new HttpRequest(context);
        mq.setUrl(urlDatePicker);
        mq.setParams(params);
        mq.setMethod("POST");
        mq.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    Gson gson = new Gson();
                    PassXg passXg = gson.fromJson(result, PassXg.class);
                    // The null check sends a reply without a flag down the error branch instead of
                    // throwing.
                    if (passXg.getFlag() != null && passXg.getFlag().equals("0")) {
                        ToastUtil.show(context, passXg.getSuccess());
                        RiZhiActivity.this.onBackPressed();
                    } else {
                        ToastUtil.show(context, passXg.getError());
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, "日志提交失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Network-level failures are split only by type: a JSONException reports no data,
                // anything else a connection failure.
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "暂无数据");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String responseMessages) {
                return true;
            }
        });
        mq.send(context,"sx_rz", m);

    }
    /**
     * Checks storage permissions for the running Android version and, once they are held, opens
     * the multi-image selector. Missing permissions lead to an explanation dialog whose allow
     * button requests them with code 4; onRequestPermissionsResult then calls this method again.
     */
    private void pickImages() {
        List<String> needPermissions = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // android 13 及以上
            needPermissions.add("android.permission.READ_MEDIA_IMAGES");
        } else {
            needPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            needPermissions.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        final String[] permissions = needPermissions.toArray(new String[needPermissions.size()]);
        if (PermissionUtil.lacksPermissions(context, permissions)) {
            CustomDialog mPermissionDialog = new CustomDialog.Builder(context)
                            .setTitle("应用需要您以下权限")
                            .setMessage("存储权限\n允许后，您可以在本应用中进行读取相册、读取文件的操作。")
                            .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    androidx.core.app.ActivityCompat.requestPermissions((Activity) context, permissions, 4);
                                    dialog.cancel();
                                }
                            })
                            .setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                })
                            .create();
            mPermissionDialog.setCancelable(false);
            mPermissionDialog.show();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // android 11 及以上需要所有文件访问权限
                if (!Environment.isExternalStorageManager()) {
                    Intent intent = new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                    startActivity(intent);
                    // Returns without opening the selector; the user has to tap the add-image view
                    // again after granting all-files access.
                    return;
                }
            }
            // The selection cap is whatever remains of nine, e.g. with three images already
            // attached at most six more can be picked.
            Intent intent = new Intent(context, MultiImageSelectorActivity.class);

            // 是否显示调用相机拍照
            intent.putExtra("show_camera", true);

            // 最大图片选择数量
            intent.putExtra("max_select_count", 9 - thumbnails.size());

            // 设置选择模式
            intent.putExtra("select_count_mode", 1);

            // The result arrives in onActivityResult under requestCode 2.
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Shown when any requested storage permission was denied, pointing the user to the app's
     * settings.
     */
    private void showDialog() {
        PermissionDialog dialog = new PermissionDialog(context);
        dialog.show(context, dialog, "未能获取以下权限", "存储权限\n您可以选择：\n1、点击设置\n2、应用管理→对应应用→权限管理打开权限");
    }
    /**
     * 调起日期选择器
     */
    private void showDatePicker() {
        // 未改动日期直接确认时沿用当前日期
        pickedYear = year;
        pickedMonth = month;
        pickedDay = day;
        // DatePicker months are zero-based, so the stored 1-based month is passed as month - 1. No
        // date-set listener is given because the confirm button reads pickedYear, pickedMonth and
        // pickedDay instead.
        DatePickerDialog mp = new DatePickerDialog(new ContextThemeWrapper(context,
                android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                null, year , month - 1, day) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // Looks up the platform's internal container of the number pickers by resource
                // name; if it isn't found, the dialog keeps its default layout.
                int judge = getContext().getResources().getIdentifier("android:id/pickers", null,
                        null);
                LinearLayout pickLayout = (LinearLayout) findViewById(judge);
                if (null == pickLayout) {
                    return;
                }
                // 按年、月、日的顺序重新排列选择器
                NumberPicker mn = (NumberPicker) findViewById(getContext().getResources()
                        .getIdentifier("android:id/month", null, null));
                NumberPicker yn = (NumberPicker) findViewById(getContext().getResources()
                        .getIdentifier("android:id/year", null, null));
                NumberPicker dn = (NumberPicker) findViewById(getContext().getResources()
                        .getIdentifier("android:id/day", null, null));
                // All children are removed before re-adding, so any picker that could not be found
                // is left out of the rebuilt row.
                pickLayout.removeAllViews();
                if (yn != null) {
                    pickLayout.addView(yn);
                }
                if (mn != null) {
                    pickLayout.addView(mn);
                }
                if (dn != null) {
                    pickLayout.addView(dn);
                }
            }

            @Override
            public void onDateChanged(DatePicker view, int year, int month, int day) {
                super.onDateChanged(view, year, month, day);
                // Converts the zero-based month back to 1-based so the picked values line up with
                // year, month and day.
                pickedMonth = month + 1;
                pickedYear = year;
                pickedDay = day;
                setTitle("请选择查询日期");
            }
        };
        mp.setTitle("请选择查询日期");
        Date date = new Date();
        long curTime = date.getTime();
        DatePicker dp = mp.getDatePicker();
        // Caps the picker at the current moment, so a future log date cannot be chosen.
        dp.setMaxDate(curTime);
        // 设置OK按钮
        mp.setButton(DialogInterface.BUTTON_POSITIVE, "确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logger.e("Picker", "Correct behavior!");
                        // Writes the picked date in year年month月day form; the block below replaces
                        // it with the padded form when its comparison finds a change.
                        logDateText.setText(String.valueOf(pickedYear)+"年"+String.valueOf(pickedMonth)+"月"+String.valueOf(pickedDay));
                        // 成功时认为当前日期有效，更新类信息
                        // 判断日期改变
                        if (!(year == pickedYear && month == pickedMonth && day == pickedDay)) {
                            year = pickedYear;
                            month = pickedMonth;
                            day = pickedDay;
                            // Zero-pads month and day to two digits, e.g. month 3 and day 7 show
                            // as "03" and "07", matching the format set in onCreate.
                            logDateText.setText(year+"-"+(month>9?"":"0")+month+"-"+(day>9?"":"0")+day);
                        }

                    }
                });
        // 设置Cancel按钮
        mp.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling leaves year, month, day and the label unchanged; pickedYear,
                        // pickedMonth and pickedDay are reset when the picker next opens.
                        Logger.e("Picker", "Cancel!");
                    }
                });

        mp.show();
    }

    /**
     * 上传图片集合
     */
    private void uploadImages() {
        // Default endpoint; ServerConfig.buildParams may return a replacement in its "url" entry.
        String urlDatePicker=AppConfig.currentUser.serviceUrl+"/wap/mp_sxUploadImgAction.do";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "sx_apply");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        Map<String, String> mapz= ServerConfig.buildParams(context, params,"wap/FilesUpload.action");
        String fileform="fileform";
        // A non-empty "url" entry swaps both the endpoint and the send tag to fileformZl. The
        // entry is then removed so it is not posted with the other parameters.
        if(null!=mapz.get("url")&&!"".equals(mapz.get("url"))){
            urlDatePicker=mapz.get("url");
            fileform="fileformZl";
        }
        mapz.remove("url");
        HttpRequest.HttpMode m = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest mq = new HttpRequest(context);
        // Every path in imagePaths is attached, in list order, as one file part.
        mq.setFiles(formImageFile(imagePaths));
        mq.setUrl(urlDatePicker);
        mq.setParams(mapz);
        mq.setMethod("POST");
        mq.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(final String result) {

                Logger.e("TEST", result);
                try {
                    Gson gson = new Gson();
                    RuturnImageDate date = gson.fromJson(result, RuturnImageDate.class);
                    imageDates = date.getResultSet();
                    String fileFullPath = "";
                    String fileFullName = "";
                    // Only results with flag "0" are kept, joined by commas in reply order, e.g.
                    // two successes with save paths a and b give "a" then "a,b"; failed entries
                    // are skipped silently.
                    for (ImageDate imgDate : imageDates) {
                        if (imgDate.getFlag().equals("0")){
                            if (fileFullPath.length() > 0) {
                                fileFullPath += ",";
                                fileFullName += ",";
                            }
                            fileFullPath += imgDate.getSavePath();
                            fileFullName += imgDate.getFileNameFileName();
                        }
                    }
                    // The log is sent only when at least one image succeeded; if all failed,
                    // nothing is submitted, even if text was entered.
                    if(fileFullPath.trim().length()>0 && fileFullName.trim().length()>0){
                        uploadLog(fileFullPath,fileFullName);
                    }else{
                        ToastUtil.show(context, "图片上传失败");
                    }

                } catch (Exception e) {
                    ToastUtil.show(context, "图片上传失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "暂无数据");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String responseMessages) {
                return true;
            }
        });
        mq.send(context,fileform, m);
    }
    /**
     * Builds one FilePart per path, in the same order, each with the literal "image" and an
     * octet-stream content type. Spaces in the file name are replaced with hyphens before Base64
     * encoding, e.g. "my photo.jpg" becomes "my-photo.jpg" and then its encoded form. An empty
     * list yields an empty array.
     */
    public FilePart[] formImageFile(ArrayList<String> fileArray) {
        FilePart[] ls = new FilePart[fileArray.size()];
        for (int i = 0; i < fileArray.size(); i++) {
            File _fimg = new File(fileArray.get(i));
            //上传编码
            String _filename = _fimg.getName().replace(" ", "-");
            _filename = Base64Utils.encode(_filename);
            ls[i] = new FilePart(_filename, _fimg, "image", "application/octet-stream");
        }
        return ls;
    }


    /**
     * Handles only the image selector's successful result; other codes and cancellations just
     * reach the superclass.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        if (reqCode == requestCode && resultCode == Activity.RESULT_OK) {
            selectedPaths = data.getStringArrayListExtra("select_result");
            for (String path : selectedPaths) {
                Bitmap bmap = BitmapFactory.decodeFile(path);
                if (bmap == null) {
                    ToastUtil.show(context, "图片加载失败");
                    continue;
                }
                // Size of the decoded bitmap in KB. Above 200, the bitmap is compressed with
                // ImageUtil.compress and written to a new cache directory under the original file
                // name, and that copy's path is used from then on. For example, a 1000×1000
                // ARGB_8888 bitmap is 4,000,000 bytes, about 3906 KB, so it is compressed.
                int kb = bmap.getByteCount() / 1024;
                if (kb > 200) {
                    bmap = ImageUtil.compress(bmap, 200);
                    // The nanoTime-named directory keeps each saved copy separate, so two picks
                    // with the same file name do not overwrite each other and the source file is
                    // not written to.
                    File dir = new File(getCacheDir(), "rz" + System.nanoTime());
                    dir.mkdirs();
                    path = new File(dir, new File(path).getName()).getPath();
                    BitmapUtilTu.saveBitmapFile(bmap, path);
                }
                Logger.e("路径", path);
                Logger.d("路径=" + path);
                try {
                    // A 200×200-sampled thumbnail goes to the grid; both lists grow only after it
                    // decodes, so a failure here leaves them aligned.
                    Bitmap bitmap = ImageScaler.decodeSampledBitmap(path, 200, 200);
                    thumbnails.add(bitmap);
                    imagePaths.add(path);
                    imageAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    ToastUtil.show(context, "图片加载失败");
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * 查看日志或提交日志
     */
    @OnClick({R.id.btn_ckrz,R.id.btn_tjrz})
    public void onClick(View v) {
        // View-log opens StuWdrzActivity. Submit uploads images first when any are attached, and
        // uploadLog then runs from their upload callback; without images, non-empty text is
        // required and the log goes out with empty file fields.
        switch (v.getId()) {
            case R.id.btn_ckrz:
                startActivity(new Intent(context,StuWdrzActivity.class));
                break;
            case R.id.btn_tjrz:
                if(imagePaths.size()>0){
                    uploadImages();
                }else{
                    if (contentEdit.getText().toString().length() > 0) {
                            uploadLog("","");
                    }else{
                        ToastUtil.show(context, "请先填写日志内容或者添加图片");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets the accepted date to today, attaches the thumbnail grid adapter, and wires the
     * add-image view, grid taps, popup buttons and date row to their handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ri_zhi);
        ButterKnife.bind(this);
        context = this;
        helper = new LocalStore(this);
        thumbView = findViewById(R.id.iv_tuku);
        logDateText = findViewById(R.id.fragment_rztj_date_layout_text);
        logDateLayout = findViewById(R.id.fragment_rztj_date_layout);
        contentEdit = findViewById(R.id.fragment_rztj_edit);
        datePopup = findViewById(R.id.screen_rizhi_CustomPopup_zxdl);
        confirmButton = findViewById(R.id.screen_rizhi_CustomPopup_zxdl_btn_Qr);
        cancelButton = findViewById(R.id.screen_rizhi_CustomPopup_zxdl_btn_Qx);
        imageDates = new ArrayList<>();
        imageGrid = findViewById(R.id.gv_show);
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so one is added to keep month 1-based.
        month = now.get(Calendar.MONTH) + 1;
        year = now.get(Calendar.YEAR);
        day = now.get(Calendar.DAY_OF_MONTH);
        logDateText.setText(year+"-"+(month>9?"":"0")+month+"-"+(day>9?"":"0")+day);
        imageAdapter = new BitmapAdapter(context, thumbnails);
        imageGrid.setAdapter(imageAdapter);
        thumbView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImages();
            }
        });
        imageAdapter.setListener(new BitmapAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectedIndex = position;
                Intent intent = new Intent(context, ImageActivity.class);
                intent.putExtra("type", "file");
                // Rebuilds the comma-joined path list on every tap, e.g. paths p1 and p2 give
                // "p1,p2", and the tapped position is passed as a string.
                imageJson = "";
                for (int i = 0; i < imagePaths.size(); i++) {
                    if (i != 0)
                        imageJson = imageJson + ",";
                    imageJson = imageJson + imagePaths.get(i);
                }
                intent.putExtra("json", imageJson);
                intent.putExtra("Position", position + "");
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int position) {
                selectedIndex = position;
                // A long press only remembers the position and shows the popup; the removal
                // happens in confirmButton's listener.
                datePopup.show();
            }
        });
        //遮罩框

        datePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the popup itself dismisses it without removing anything.
                datePopup.dismiss();
            }
        });
        //确认删除
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the same index from both lists to keep them aligned before refreshing
                // the grid.
                thumbnails.remove(selectedIndex);
                imagePaths.remove(selectedIndex);
                imageAdapter.notifyDataSetChanged();
                datePopup.dismiss();
            }
        });
        //取消删除
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePopup.dismiss();
            }
        });
        logDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

        /**
         * 设置顶部标题
         */
        String title="日志";
        // A menuName extra, when present, replaces the default title.
        if (getIntent().hasExtra("menuName")) {
            title=getIntent().getStringExtra("menuName");
        }
        tvTitle.setText(title);
        /**
         * 不显示右侧UI
         */
        HideRight1AreaBtn();
        HideRight2AreaBtn();

    }

    @Override
    public void onRequestPermissionsResult(int reqeustCode, String[] permissions, int[] grantResults){
        // Only code 4, used by pickImages, is handled here. Any denied permission shows the
        // settings hint, all granted reopens pickImages, and an empty result does nothing.
        if(reqeustCode == 4){
            if(grantResults != null && grantResults.length > 0){
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        showDialog();
                        return;
                    }
                }
                pickImages();
            }
        } else {
            super.onRequestPermissionsResult(reqeustCode, permissions, grantResults);
        }
    }

    /**
     * Adds no teardown of its own beyond the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
