/*
 * Lets a student answer one homework assignment, save a draft of the answers, and submit them with
 * photos. It reads the assignment codes from the launching intent and fetches the question list
 * from the server. It then builds two lists that share the same index per question: answerList
 * holds the answer text and image-size data, and imgGvList holds the image paths that the adapter
 * edits. Images come from the camera through TakePhotoHelper or from ImagePicker, and files over
 * 200 KB are recompressed into a local folder. Drafts are JSON strings kept in a private file
 * named after khzydm, and that file is deleted after a successful upload. onCreate must read the
 * extras and the draft, then create the views and adapter, and only then send the detail request.
 */
package com.dorlalia.activity_kb_common.ui.khzy;
import com.dorlalia.activity_kb_common.ui.khzy.adapter.BitmapUtilTu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.other.jph.takephoto.app.TakePhotoBtnActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.khzy.adapter.SubmitKhzyAdapter;
import com.dorlalia.activity_kb_common.ui.khzy.bean.FailBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.GvImgBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.HomeWorkAnswerBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.SaveAnswerBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.StuKhzyDetailBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import utils.FileCacheUtil;
import utils.ImageUtil;
import util.JsonUtil;
import util.StatusBarUtil;

import photo.TakePhotoHelper;

import config.AppConfig;
import config.ColorUtil;
import config.DebugLog;
import config.Logger;
import config.ParamEncoder;
import config.PermissionDialog;
import config.PermissionUtil;
import config.StorageConfig;

import network.HttpRequest;

import imagepicker.ImagePicker;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import upload.FilePart;

/**
 * 传递进来的参数
 * zctjsj 作业提交时间
 * bjmc 作业布置班级
 * flag 作业是否超时
 * khzydm 作业代码
 * kcmc 课程名称
 * skbjdm 上课班级代码
 */
public class SubmitKhzyActivity extends TakePhotoBtnActivity implements View.OnClickListener, SubmitKhzyAdapter.SubmitKhzyLish{

    /**
     * Question list; the header view added in initView holds the course, time and question-count
     * texts.
     */
    private ListView lv_submit_khzy;
    private TextView tv_course ,tv_skjc,guanzhu,guanzhu2,tv_submit_time,tv_zytm_number,weitijiaio;
    public SubmitKhzyAdapter adapter;
    /**
     * Intent extras read in getMsg; answerStr and saveStr hold the last built submit JSON and
     * draft JSON.
     */
    String kcmc, skjc, khzydm, skbjdm,queNum,zctjsj,flag,bjmc,answerStr,saveStr;
    /**
     * Questions shown by the adapter; filled by parseData, and position i here is question i in
     * answerList and imgGvList.
     */
    ArrayList<StuKhzyDetailBean.DATABean.HomeworkDetailBean> stuKhzyDetailList;
    /**
     * One entry per question with question id, typed text and image width/height entries; rebuilt
     * image data is written by getAnswerStr just before submitting.
     */
    public ArrayList<HomeWorkAnswerBean> answerList = new ArrayList<>();
    /**
     * Per-question image path lists where a trailing empty string stands for the add-image slot,
     * so a list of size 1 is treated as having no picture.
     */
    public ArrayList<GvImgBean> imgGvList = new ArrayList<>();
    private Context m_context;
    /**
     * Request code passed to ImagePicker and matched in onActivityResult.
     */
    public final int ALBUM_IMAGE = 1; // 相册上传图片
    public final int CAMERA_IMAGE = 2; // 相机上传图片
    /**
     * Static, so it outlives the activity instance; showImg sets it from the camera result and the
     * CAMERA_IMAGE branch of onActivityResult reads it.
     */
    public static File tempFile; // 上传临时文件
    public static String cameraImgPath = "";
    /**
     * Camera/album chooser created in showMyDialog; the album and camera paths dismiss it, so they
     * depend on showMyDialog having run first.
     */
    private Dialog dialog;
    private TakePhotoHelper customHelper;
    public final int RESULT_REQUEST_CODE =102;
    String TAG = SubmitKhzyActivity.class.getSimpleName();
    protected Handler handler;
    /**
     * Draft JSON read from the khzydm file; needZc compares against it, and getSaveStr replaces it
     * after each successful save.
     */
    String savedStr = "";
    /**
     * back is set once the user declines to save, so the next onBackPressed skips the prompt;
     * first is reset in onCreate and cleared by YsZc.
     */
    private boolean back = false, first = true;
    /**
     * Baselines built after loading: the restored state and the empty-images state, used by needZc
     * when no draft exists.
     */
    private String YsStr = "",Ys2Str="";

    /**
     * Each step depends on the one before it: initData needs flag and the texts from getMsg, and
     * parseData needs the adapter and savedStr.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_khzy);
        first=true;
        StatusBarUtil.setColor(this, ColorUtil.getColor(this, R.color.zy_title));

        m_context = SubmitKhzyActivity.this;
        // Helper starts the camera later through customHelper.request with this activity's
        // TakePhoto instance.
        customHelper = TakePhotoHelper.create(null);
        getMsg();
        initView();
        initData();
        getKhzyDetail();
    }

    // 预先准备好数组，第一次和实际提交的时候比较
    private void YsZc() {
        // Builds both baselines: YsStr serializes each question with its current image list, and
        // Ys2Str replaces every image list with a single "" slot, the look of a question with no
        // pictures.
        YsStr = "";
        Ys2Str = "";
        List<String> list=new ArrayList<>();
        // Shared one-element list holding only the empty add-slot marker.
        list.add("");

        ArrayList<SaveAnswerBean.AnswerFileBean> list1 = new ArrayList<>();
        for (int i = 0; i < answerList.size(); i++) {
            list1.add(new SaveAnswerBean.AnswerFileBean());
            list1.get(i).setZynr(answerList.get(i).getZynr());
            list1.get(i).setZytid(answerList.get(i).getZytid());
            list1.get(i).setAnswerImageArr(imgGvList.get(i).getImageArr());
        }

        ArrayList<SaveAnswerBean.AnswerFileBean> list2 = new ArrayList<>();
        for (int i = 0; i < answerList.size(); i++) {
            list2.add(new SaveAnswerBean.AnswerFileBean());
            list2.get(i).setZynr(answerList.get(i).getZynr());
            list2.get(i).setZytid(answerList.get(i).getZytid());
            list2.get(i).setAnswerImageArr(list);
        }
        try {
            //拼接json格式的字符串
            YsStr = "{\"answerFile\":[";
            // Each object is followed by a comma; the substring below drops the last one before
            // closing the array.
            for (int i = 0; i < list1.size(); i++) {
                YsStr += JsonUtil.getInstance().toJson(list1.get(i)) + ",";
            }
            YsStr = YsStr.substring(0, YsStr.length() - 1);
            YsStr = YsStr + "]}";
            DebugLog.log("saveList:", YsStr);

            //拼接json格式的字符串
            Ys2Str = "{\"answerFile\":[";
            for (int i = 0; i < list2.size(); i++) {
                Ys2Str += JsonUtil.getInstance().toJson(list2.get(i)) + ",";
            }
            Ys2Str = Ys2Str.substring(0, Ys2Str.length() - 1);
            Ys2Str = Ys2Str + "]}";
            DebugLog.log("save2List:", Ys2Str);
            // Marks that the baselines have been built for this screen.
            first = false;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void autoObtainStoragePermission() {
        // Picker limit is 10 minus the list size, which includes the add slot; for example, 3
        // pictures plus the slot give size 4 and allow 6 more.
        int limit = 10-imgGvList.get(SubmitKhzyAdapter.currentIndex).getImageArr().size();
        List<String> permissions = new ArrayList<>();
        // Android 13 and later grant image access through READ_MEDIA_IMAGES; older versions need
        // the external storage pair.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(android.Manifest.permission.READ_MEDIA_IMAGES);
        }else {
            permissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        String[] permissionsArray = permissions.toArray(new String[permissions.size()]);
        if (PermissionUtil.lacksPermissions(m_context, permissionsArray)) {
            // Request code 4 returns to onRequestPermissionsResult, which calls this method again
            // once all permissions are granted.
            ActivityCompat.requestPermissions((Activity) m_context, permissionsArray, 4);
        } else {//表示有权限

            // Target folder for compressed copies and camera shots, created if absent.
            File mFile = new File(StorageConfig.rootDir, "/xiqueer");
            if (!mFile.exists()) {
                mFile.mkdir();
            }
            // Selected paths come back to onActivityResult under ALBUM_IMAGE as the select_result
            // string list.
            ImagePicker.create(m_context)
                    .showCamera(false) // show camera or not
                    .limit(limit) // max images can be selected
                    .start((Activity) m_context, ALBUM_IMAGE); // start ImagePicker

            // The dialog is dismissed only on this granted path; on the request path it stays open
            // until the permission callback re-enters here.
            dialog.dismiss();
        }

    }

    /**
     * Replaces the path at position in the current question's list with a recompressed copy.
     */
    private void compressUpImage(int position){
        Logger.d("Path="+imgGvList.get(SubmitKhzyAdapter.currentIndex).getImageArr().get(position));
        // Splits the path on literal dots and takes the last piece as the extension, e.g.
        // /a/p.jpeg gives jpeg, which names the new file.
        String[] type = imgGvList.get(SubmitKhzyAdapter.currentIndex).getImageArr().get(position).split("\\.");
        String imgType = "png";
        if (type != null && type.length > 0) {
            imgType = type[type.length-1];
        }
        // Decodes the file, rotates it by the degree ImageUtil reads from it, then compresses, so
        // the saved copy is upright.
        Bitmap bitmap = BitmapUtilTu.compressImage(ImageUtil.rotate(BitmapUtilTu.getBitmap(imgGvList.get(SubmitKhzyAdapter.currentIndex).getImageArr().get(position)), ImageUtil.readDegree(imgGvList.get(SubmitKhzyAdapter.currentIndex).getImageArr().get(position))));
        // The new name uses the current time in milliseconds, so repeated compressions write
        // separate files.
        String finalPath = StorageConfig.rootDir + "/xiqueer/" + System.currentTimeMillis() + "." + imgType;
        BitmapUtilTu.saveBitmapFile(bitmap, finalPath);
        // The list now points at the compressed copy; the original file is left in place.
        imgGvList.get(SubmitKhzyAdapter.currentIndex).getImageArr().set(position,finalPath);
    }

    /**
     * Fills each answer's image entries with width/height pairs from the current paths, then joins
     * all answers into comma-separated JSON objects without brackets; submitKhzy adds the
     * brackets.
     */
    private void getAnswerStr() {
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i <answerList.size() ; i++) {
            // Cleared first so a second submit attempt does not append duplicate entries.
            answerList.get(i).getAnswerImageArr().clear();
            arrayList.clear();
            // Size above 1 means at least one real image besides the add slot.
            if (imgGvList.get(i).getImageArr().size() > 1) {
                arrayList.addAll(imgGvList.get(i).getImageArr());
                // Strips the add slot; once 9 images are present no slot is appended, so the last
                // entry is an image and stays.
                if (arrayList.get(arrayList.size() - 1).isEmpty()) {
                    arrayList.remove(arrayList.size() - 1);
                }
                for (int j = 0; j < arrayList.size(); j++) {
                    // Reads only the bounds; Android sets the sizes to -1 when the file cannot be
                    // decoded.
                    int[] wh = getImageWidthHeight(arrayList.get(j));
                    HomeWorkAnswerBean.AnswerImageArrBean answerImageArrBean = new HomeWorkAnswerBean.AnswerImageArrBean();
                    answerImageArrBean.setPicWidth(String.valueOf(wh[0]));
                    answerImageArrBean.setPicHeight(String.valueOf(wh[1]));
                    answerList.get(i).getAnswerImageArr().add(answerImageArrBean);
                }
            }
        }

        try {
            answerStr = "";
            for (int i = 0; i < answerList.size(); i++) {
                answerStr += JsonUtil.getInstance().toJson(answerList.get(i)) + ",";
            }
            // Drops the trailing comma; the result is the body of a JSON array.
            answerStr = answerStr.substring(0, answerStr.length() - 1);
            DebugLog.log("answerList:", answerStr);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Decode options with a sample size; a sample size of 2 decodes at half the width and half the
     * height.
     */
    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

    /**
     * inJustDecodeBounds fills outWidth and outHeight without allocating pixels, so large photos
     * can be measured cheaply.
     */
    public static int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * POSTs the detail request for this homework code and student number; a successful reply goes
     * to parseData.
     */
    private void getKhzyDetail() {
        final String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "ptzy");
        params.put("step", "xqstudentHomework/selectXiQueHomeworkMainDetail");
        params.put("uuid", AppConfig.currentUser.uuid);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("mainId", khzydm);   // 课程作业代码
        // Student number comes from KhzyActivity's static field, which must be set before this
        // screen opens.
        params.put("stuId", KhzyActivity.xh);     // 学生学号
        params.put("source", "mobile");

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(this);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String data) {
                DebugLog.log("selectXiQueHomeworkMainDetail", data.toString());
                parseData(data);
            }

            @Override
            public void callbackError(Exception error) {
                // A JSON parse failure shows the no-data toast; any other error is treated as a
                // network problem.
                if (error instanceof JSONException) {
                    ToastUtil.show(SubmitKhzyActivity.this, "暂无数据，请稍后再试");
                } else {
                    Toast.makeText(SubmitKhzyActivity.this, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String json) {
                return true;
            }
        });
        request.execute(this, "ktzy", httpMode);
    }

    /**
     * Reads the intent extras and the saved draft; the lists are recreated empty so parseData
     * builds them from the reply.
     */
    private void getMsg() {
        khzydm = getIntent().getStringExtra("khzydm");
        skbjdm = getIntent().getStringExtra("skbjdm");
        kcmc = getIntent().getStringExtra("kcmc");
        skjc = getIntent().getStringExtra("skjc");
        queNum = getIntent().getStringExtra("queNum");
        zctjsj = getIntent().getStringExtra("zctjsj");
        bjmc = getIntent().getStringExtra("bjmc");
        flag = getIntent().getStringExtra("flag");
        // Draft file name is khzydm plus .txt, the same name getSaveStr writes and parsingData
        // deletes.
        savedStr = FileCacheUtil.read(this, khzydm + ".txt");
        answerList = new ArrayList<>();
        imgGvList = new ArrayList<>();
        DebugLog.log("getCacheStr", new File(getFilesDir().getPath(), khzydm + ".txt").getAbsolutePath() + savedStr);
        DebugLog.log(TAG, "flag====" + flag);
    }

    /**
     * Serializes every answer with its current image list (including the add slot) into the draft
     * file; button is true only from the back prompt.
     */
    private void getSaveStr(boolean button) {

        ArrayList<SaveAnswerBean.AnswerFileBean> saveList = new ArrayList<>();

        for (int i = 0; i < answerList.size(); i++) {
            saveList.add(new SaveAnswerBean.AnswerFileBean());
            saveList.get(i).setZynr(answerList.get(i).getZynr());
            saveList.get(i).setZytid(answerList.get(i).getZytid());
            // Keeps the add slot in the saved list, so a restored draft already has its slot.
            saveList.get(i).setAnswerImageArr(imgGvList.get(i).getImageArr());
        }
        try {
            //拼接json格式的字符串
            saveStr = "{\"answerFile\":[";
            for (int i = 0; i < saveList.size(); i++) {
                saveStr += JsonUtil.getInstance().toJson(saveList.get(i)) + ",";
            }
            saveStr = saveStr.substring(0, saveStr.length() - 1);
            saveStr = saveStr + "]}";
            DebugLog.log("saveList:", saveStr);

            FileCacheUtil.write(saveStr, SubmitKhzyActivity.this, khzydm + ".txt", MODE_PRIVATE);
            // Updating savedStr makes needZc return false until the next edit.
            savedStr = saveStr;
            // After a save from the back prompt, onBackPressed runs again; needZc now sees no
            // change, so the activity closes.
            if (button) {
                onBackPressed();
            } else {
                ToastUtil.show(m_context, "暂存成功");
            }
        }catch (Exception e) {
            ToastUtil.show(m_context, "数据暂存失败");
            e.printStackTrace();
        }

    }

    /**
     * Fills the header texts and buttons and attaches an empty question list to the adapter;
     * parseData fills the list later.
     */
    private void initData() {
        // tvTitle, imgRight and imgRight2 come from the base activity.
        tvTitle.setText("提交作业");
        // 立即提交
        guanzhu.setOnClickListener(this);
        // 暂存
        guanzhu2.setOnClickListener(this);

        tv_course.setText("[" + skbjdm + "]" + kcmc);
        guanzhu2.setVisibility(View.VISIBLE);
        guanzhu.setVisibility(View.VISIBLE);
        guanzhu2.setText("暂存");
        guanzhu.setText("提交");
        imgRight.setVisibility(View.GONE);
        imgRight2.setVisibility(View.GONE);
        tv_skjc.setText(skjc);
        tv_submit_time.setText(zctjsj);

        // flag "0" means the deadline has passed; onClick also ignores both buttons in that case.
        if (flag.equals("0")) { // 0表示提交时间已过
            tv_submit_time.setTextColor(ColorUtil.getColor(m_context, R.color.red));
            weitijiaio.setVisibility(View.VISIBLE);
            weitijiaio.setText("要求提交时间已过期");
        }
        tv_zytm_number.setText(queNum +"道作业题");
        stuKhzyDetailList = new ArrayList<>();
        // The activity is passed as the SubmitKhzyLish listener, which receives addImageClick.
        adapter = new SubmitKhzyAdapter(SubmitKhzyActivity.this, stuKhzyDetailList,this);
        lv_submit_khzy.setAdapter(adapter);
        // The adapter gets the same deadline flag.
        adapter.setSubmit_flag(flag);
    }

    private void initView() {
        guanzhu = (TextView) findViewById(R.id.guanzhu);
        guanzhu2 = (TextView) findViewById(R.id.guanzhu2);

        lv_submit_khzy = (ListView) findViewById(R.id.lv_submit_khzy);
        View headerView = View.inflate(this, R.layout.lv_header_submit_khzy, null);
        // Header views are looked up through the activity below after the header has been added.
        lv_submit_khzy.addHeaderView(headerView);

        tv_course = (TextView) findViewById(R.id.tv_course);
        tv_skjc = (TextView) findViewById(R.id.tv_skjc);
        tv_zytm_number = (TextView) findViewById(R.id.tv_zytm_number);
        tv_submit_time = (TextView) findViewById(R.id.tv_submit_time);
        weitijiaio = (TextView) findViewById(R.id.weitijiao);
    }

    /**
     * Builds the draft string for the current state and decides whether leaving should offer to
     * save it.
     */
    private boolean needZc() {
        String tempStr2 = null;
        ArrayList<SaveAnswerBean.AnswerFileBean> saveList = new ArrayList<>();
        for (int i = 0; i < answerList.size(); i++) {
            saveList.add(new SaveAnswerBean.AnswerFileBean());
            saveList.get(i).setZynr(answerList.get(i).getZynr());
            saveList.get(i).setZytid(answerList.get(i).getZytid());
            saveList.get(i).setAnswerImageArr(imgGvList.get(i).getImageArr());
        }
        try {
            //拼接json格式的字符串
            tempStr2 = "{\"answerFile\":[";
            for (int i = 0; i < saveList.size(); i++) {
                tempStr2 += JsonUtil.getInstance().toJson(saveList.get(i)) + ",";
            }
            tempStr2 = tempStr2.substring(0, tempStr2.length() - 1);
            tempStr2 = tempStr2 + "]}";
            DebugLog.log("saveList:", tempStr2);
        }catch (Exception e){
            e.printStackTrace();
        }
        // With no draft saved, matching either baseline means nothing was entered; e.g. a fresh
        // screen with no input equals YsStr, so no prompt.
        if (savedStr.equals("") && (YsStr.equals(tempStr2) || Ys2Str.equals(tempStr2))) {
            return false;
        }
        // Otherwise any difference from the saved draft prompts, e.g. text typed after the last
        // save.
        return !tempStr2.equals(savedStr);
    }

    //解析数据，先拼接到bean类中，然后赋给adapter
    private void parseData(String data) {
        // Appends the questions, then builds one answer entry and one image list per question,
        // restoring draft values where they match.
        try {

            StuKhzyDetailBean stuKhzyDetail = JsonUtil.getInstance().fromJson(data, StuKhzyDetailBean.class);
            stuKhzyDetailList.addAll(stuKhzyDetail.getDATA().getHomeworkDetail());
            // The answer lists are built only when empty, so a repeated reply adds questions
            // without rebuilding them.
            if (answerList.size() == 0) {
                for (int i = 0; i < stuKhzyDetailList.size(); i++) {
                    answerList.add(new HomeWorkAnswerBean());
                    answerList.get(i).setZytid(stuKhzyDetailList.get(i).getZytdm());
                    answerList.get(i).setAnswerImageArr(new ArrayList<HomeWorkAnswerBean.AnswerImageArrBean>());
                    imgGvList.add(new GvImgBean());
                    if (savedStr.equals("")) {
                        answerList.get(i).setZynr("");
                        imgGvList.get(i).setImageArr(new ArrayList<String>());
                    } else {
                        // The draft is parsed again for each question and read by the same
                        // position.
                        SaveAnswerBean saveAnswerBean = JsonUtil.getInstance().fromJson(savedStr, SaveAnswerBean.class);
                        // A draft entry is used only if its question id matches question i's code;
                        // otherwise the question starts blank.
                        if (stuKhzyDetailList.get(i).getZytdm().equals(saveAnswerBean.getAnswerFile().get(i).getZytid())) {
                            answerList.get(i).setZynr(saveAnswerBean.getAnswerFile().get(i).getZynr());
                            imgGvList.get(i).setImageArr(saveAnswerBean.getAnswerFile().get(i).getAnswerImageArr());
                        } else {
                            answerList.get(i).setZynr("");
                            imgGvList.get(i).setImageArr(new ArrayList<String>());
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
            // Baselines are taken after restoration, so a restored draft counts as unchanged until
            // edited.
            YsZc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false if any question has only the add slot and empty text; a question with text or
     * with a picture passes.
     */
    private boolean parseAnswer() {
        if (answerList != null && answerList.size() !=0) {
            if (imgGvList != null && imgGvList.size() != 0) {
                for (int i = 0; i < answerList.size() ; i++) {
                    if (imgGvList.get(i).getImageArr().size() == 1 &&
                            answerList.get(i).getZynr().equals("")) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * SUCCESS "0" shows the server message; "1" deletes the draft, returns cgFlag "1" with
     * RESULT_OK and closes; any other value does nothing.
     */
    private void parsingData(String data) {
        DebugLog.log(TAG,data);
        try {
            FailBean failBean = JsonUtil.getInstance().fromJson(data, FailBean.class);
            //SUCCESS为0表示失败,为1表示成功
            if(failBean.getSUCCESS().equals("0")){
                ToastUtil.show(this, failBean.getMSG());
            }else if(failBean.getSUCCESS().equals("1")){
                //提交成功后暂存数据没用了，直接删除就可
                ToastUtil.show(SubmitKhzyActivity.this, failBean.getMSG());
                // Deletes getFilesDir()/khzydm.txt so reopening this homework starts without the
                // old draft.
                File filePath = new File(getFilesDir().getPath(), khzydm + ".txt");
                DebugLog.log("getFilePath",filePath.getAbsolutePath());
                if (filePath.exists()){
                    filePath.delete();
                }
                ToastUtil.show(SubmitKhzyActivity.this, "提交成功");
                /*这里将标志位传回上一个页面*/
                Intent intent = new Intent();
                // The previous screen receives cgFlag "1" through onActivityResult.
                intent.putExtra("cgFlag", "1");
                setResult(RESULT_OK, intent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDialog() {
        // Explains which permissions are missing and where to enable them in settings.
        PermissionDialog permissionDialog = new PermissionDialog(this);
        permissionDialog.show(this, permissionDialog, "未能获取以下权限", "相机权限、存储权限\n您可以选择：\n1、点击设置\n2、应用管理→对应应用→权限管理打开权限");
    }

    /**
     * Handles a camera result: only the first image is used; it replaces the add slot and a new
     * slot follows.
     */
    private void showImg(ArrayList<TImage> images) {
        try {
            cameraImgPath = images.get(0).getPath();
            tempFile = new File(cameraImgPath);
            // Creates the parent folder if the file is absent.
            if (!tempFile.exists()) {
                tempFile.getParentFile().mkdirs();
            }
            Logger.e("photo", "tempFileNO");
            if (tempFile != null) {
                // Removes the trailing add slot before appending, so the slot always stays last.
                imgGvList.get(SubmitKhzyAdapter.currentIndex).getImageArr().remove(imgGvList.get(SubmitKhzyAdapter.currentIndex).getImageArr().size() - 1);
                imgGvList.get(SubmitKhzyAdapter.currentIndex).getImageArr().add(tempFile.getPath());
                Logger.e("TAG", "---------" + tempFile.getPath() + tempFile.length() / 1024 + "KB");
                // Size is compared in whole KB, e.g. 205823 bytes gives 200 and is not compressed,
                // but 205824 bytes gives 201 and is.
                if (tempFile.length() / 1024 > 200) {
                    compressUpImage(imgGvList.get(SubmitKhzyAdapter.currentIndex).getImageArr().size() - 1);
                }
                // A new slot is appended only below 9 entries, which limits each question to 9
                // images.
                if (imgGvList.get(SubmitKhzyAdapter.currentIndex).getImageArr().size() < 9) {
                    imgGvList.get(SubmitKhzyAdapter.currentIndex).getImageArr().add("");
                }
                Logger.e("photo", "tempFile");
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showMyDialog() {
        // Bottom-aligned chooser with camera, album and cancel buttons.
        dialog = new Dialog(m_context, R.style.Theme_AppCompat_Dialog);
        View arrivalView = LayoutInflater.from(m_context).inflate(
                R.layout.dialog_photo_camera2, null);
        Button btn_camera = arrivalView.findViewById(R.id.btn_camera);
        Button btn_album = arrivalView.findViewById(R.id.btn_album);
        Button btn_cancel = arrivalView.findViewById(R.id.btn_cancel);

        btn_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    List<String> permissions = new ArrayList<>();
                    // Both branches request only the camera permission.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissions.add(android.Manifest.permission.CAMERA);
                    } else {
                        permissions.add(android.Manifest.permission.CAMERA);
                    }

                    String[] permissionsArray = permissions.toArray(new String[permissions.size()]);
                    if (PermissionUtil.lacksPermissions(m_context, permissionsArray)) {
                        //应用需要你以下权限
                        final String[] finalPermissionsArray = permissionsArray;
                        // An explanation dialog runs first; tapping allow sends request code 68,
                        // which onRequestPermissionsResult handles.
                        CustomDialog alertDialog = new CustomDialog.Builder(m_context)
                                .setTitle("应用需要您以下权限")
                                .setMessage("相机权限" + "\n允许后，您可以在喜鹊儿中进行扫描二维码、拍摄照片的操作。")
                                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ActivityCompat.requestPermissions((Activity) m_context, finalPermissionsArray,  68);
                                        dialog.cancel();
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.cancel();
                                    }
                                }).create();
                        alertDialog.setCancelable(false);
                        alertDialog.show();

                    } else {
                        final String dirPath = StorageConfig.rootDir + "/xiqueer/";
                        File mFile = new File(StorageConfig.rootDir + "/xiqueer/");
                        if (!mFile.exists()) {
                            mFile.mkdir();
                        }
                        String timeTamp = "" + System.currentTimeMillis();
                        // Photo is written under the app folder as <millis>.png; takeSuccess
                        // delivers the result to showImg.
                        cameraImgPath = dirPath + timeTamp + ".png";
                        customHelper.request(0, getTakePhoto(), cameraImgPath);
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        btn_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                autoObtainStoragePermission();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(arrivalView);
        Window dialog_window = dialog.getWindow();
        dialog_window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialog_window.getAttributes();
        // Shifts the bottom-aligned window up by 10 pixels.
        lp.y = 10;
        dialog_window.setAttributes(lp);
        dialog.show();
    }

    /**
     * Uploads answerStr and every chosen image in one multipart POST; getAnswerStr must run first
     * so answerStr is current.
     */
    private void submitKhzy() {

        // Flattens the image paths of all questions in question order, dropping each trailing add
        // slot.
        ArrayList<String> fileList = new ArrayList<>();
        for (int i = 0; i <answerList.size() ; i++) {
            if (imgGvList.get(i).getImageArr().size() > 1) {
                fileList.addAll(imgGvList.get(i).getImageArr());
                if (fileList.get(fileList.size() - 1).isEmpty()) {
                    fileList.remove(fileList.size() - 1);
                }
            }
        }
        for (int i = 0; i < fileList.size(); i++) {
            DebugLog.log("imgPath", fileList.get(i));
        }
        DebugLog.log("fileList", fileList.size() + "");
        DebugLog.log("xh", KhzyActivity.xh + "");
        final String url = AppConfig.currentUser.serviceUrl + "wap/mp_HomeWorkUploadImgAction.do";
        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "ptzy");
        map.put("step", "xqstudentHomework/inserXiQueUpdatetStuSubmintHomework");
        map.put("uuid", AppConfig.currentUser.uuid);
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("xzbjmc", ParamEncoder.encode(bjmc));
        map.put("xm", ParamEncoder.encode(AppConfig.currentUser.xm));
        // Wraps the comma-joined objects from getAnswerStr into a JSON array before encoding.
        map.put("homeworkAnswerStr", ParamEncoder.encode("[" + answerStr + "]"));
        // Student number is the part of userid after the first underscore, e.g. "abc_12345" gives
        // "12345"; with no underscore, indexOf gives -1 and the whole id is used.
        map.put("xh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        map.put("xzbjid", skbjdm);
        map.put("khzydm", khzydm);
        map.put("source", "mobile");

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(this);
        request.setUrl(url);
        request.setParams(map);
        request.setFiles(formImageFile(fileList));
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String data) {
                Logger.e(TAG,data);
                // The reply is passed to parsingData, which handles both success and failure.
                parsingData(data);
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    ToastUtil.show(SubmitKhzyActivity.this, "暂无数据，请稍后再试");
                } else {
                    Toast.makeText(SubmitKhzyActivity.this, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String json) {
                return false;
            }
        });
        request.execute(this, "fileformZY", httpMode);
    }

    /**
     * Builds one part per path, each under the field name image; spaces in file names become
     * hyphens.
     */
    public FilePart[] formImageFile(ArrayList<String> path) {
        FilePart[] photo = new FilePart[path.size()];
        for (int i = 0; i < path.size(); i++) {
            File file = new File(path.get(i));
            String fileName = file.getName().replace(" ", "-");
            FilePart filePart = new FilePart(fileName, file, "image", "application/octet-stream");
            photo[i] = filePart;
        }
        return photo;
    }

    /**
     * Offers to save when needZc reports unsaved changes; the cancel button sets back and calls
     * again, which then closes the activity.
     */
    @Override
    public void onBackPressed() {
        // 在本地做简单的数据对比
        if (!back && needZc()) {
            CustomDialog alertDialog = new CustomDialog.Builder(m_context)
                    .setTitle("是否暂存数据").setPositiveButton("暂存", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            getSaveStr(true);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            back = true;
                            onBackPressed();
                            dialog.cancel();
                        }
                    }).create();
            alertDialog.setCancelable(false);
            alertDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Album and camera results replace the current question's add slot with the new paths,
     * compress large files and re-add the slot.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ALBUM_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The current question is chosen by the adapter's static currentIndex.
                imgGvList.get(SubmitKhzyAdapter.currentIndex).getImageArr().remove(imgGvList.get(SubmitKhzyAdapter.currentIndex).getImageArr().size() - 1);
                imgGvList.get(SubmitKhzyAdapter.currentIndex).getImageArr().addAll(data.getStringArrayListExtra("select_result"));
                // Checks every path of the question, including earlier ones; copies compressed
                // before are under 200 KB and are skipped.
                for (int i = 0; i <imgGvList.get(SubmitKhzyAdapter.currentIndex).getImageArr().size(); i++) {
                    if (new File(imgGvList.get(SubmitKhzyAdapter.currentIndex).getImageArr().get(i)).length() / 1024 > 200) {
                        compressUpImage(i);
                    }
                }
                if (imgGvList.get(SubmitKhzyAdapter.currentIndex).getImageArr().size() < 9) {
                    imgGvList.get(SubmitKhzyAdapter.currentIndex).getImageArr().add("");
                }
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == CAMERA_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                if (tempFile != null) {
                    imgGvList.get(SubmitKhzyAdapter.currentIndex).getImageArr().remove(imgGvList.get(SubmitKhzyAdapter.currentIndex).getImageArr().size() - 1);
                    imgGvList.get(SubmitKhzyAdapter.currentIndex).getImageArr().add(tempFile.getPath());
                    Logger.e("TAG", "---------" + tempFile.getPath() + tempFile.length() / 1024 + "KB");
                    if (tempFile.length() / 1024 > 200) {
                        compressUpImage(imgGvList.get(SubmitKhzyAdapter.currentIndex).getImageArr().size() - 1);
                    }
                    if (imgGvList.get(SubmitKhzyAdapter.currentIndex).getImageArr().size() < 9) {
                        imgGvList.get(SubmitKhzyAdapter.currentIndex).getImageArr().add("");
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Both buttons do nothing after the deadline; save writes the draft and shows a toast, and
     * submit checks completeness, then asks for confirmation.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guanzhu2:
                if (flag.equals("0")) {
                    break;
                }
                getSaveStr(false);
                break;
            // 提交按钮的点击事件
            case R.id.guanzhu:
                if (flag.equals("0")) {
                    break;
                }
                if (parseAnswer()) {
                    CustomDialog alertDialog = new CustomDialog.Builder(m_context)
                            .setTitle("确定提交作业吗？")
                            .setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.cancel();
                                            // answerStr must be built before submitKhzy reads it.
                                            getAnswerStr();
                                            submitKhzy();
                                        }
                                    }
                            )
                            .setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int whichButton) {
                                            dialog.cancel();
                                        }
                                    })
                            .create();
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                } else {
                    ToastUtil.show(SubmitKhzyActivity.this, "请完成全部作业题后再提交");
                }
                break;
                default:break;
        }
    }

        /*
     * 读取文本文件中的内容
     */

    public String read(String filename) {
        // Reads filename.txt from app-private storage in 1024-byte chunks; any failure, including
        // a missing file, returns null.
        filename=filename+".txt";
        //把读取的内容保存到字符窜中
        StringBuilder sb = new StringBuilder();
        FileInputStream inStream = null;
        try {
            //调用openFileInput（）方法打开一个文件输入流
            inStream = this.openFileInput(filename);
            byte[] buffer = new byte[1024];
            int hasRead = 0;
            //read（）返回-1时代表已经读到文件末尾了
            while ((hasRead = inStream.read(buffer)) != -1) {
                //将读取的文本保存到字符串中
                sb.append(new String(buffer, 0, hasRead));
            }
            //关闭输入流
            inStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return sb.toString();
    }


    /**
     * Opens a crop activity with a 115:156 aspect ratio and a 115x156 output, asking for the
     * result bitmap in the returned data under request code 102.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On Android 7 and later, the receiving app needs URI read and write grants to open a
            // content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        }
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX,aspectY 是宽高的比例
        intent.putExtra("aspectX", 115);
        intent.putExtra("aspectY", 156);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 115);
        intent.putExtra("outputY", 156);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    /**
     * Code 4 retries the album picker and code 68 launches the camera when every permission is
     * granted, else shows the guidance dialog; an empty result array does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 4) {
            if (grantResults != null && grantResults.length > 0) {
                boolean sure = true;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        sure = false;
                        break;
                    }
                }
                if (!sure) {
                    showDialog();
                } else {
                    autoObtainStoragePermission();
                }
            }
        } else if (requestCode == 68) {
            if (grantResults != null && grantResults.length > 0) {
                boolean sure = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        sure = false;
                        break;
                    }
                }
                if (!sure) {
                    showDialog();
                } else {

                    // Same camera launch as the chooser's camera button, now that the permission
                    // has been granted.
                    final String dirPath = StorageConfig.rootDir + "/xiqueer/";
                    File mFile = new File(StorageConfig.rootDir, "/xiqueer");
                    if (!mFile.exists()) {
                        mFile.mkdir();
                    }
                    String timeTamp = "" + System.currentTimeMillis();
                    cameraImgPath = dirPath + timeTamp + ".png";
                    customHelper.request(0, getTakePhoto(), cameraImgPath);
                    dialog.dismiss();
                }
            }
        }
        else {
            super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }


    /**
     * Forwards images from a successful capture to showImg, which places them into the current
     * question.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        if (result != null) {
            if (result.getImages() != null && result.getImages().size() > 0) {
                showImg(result.getImages());
            }
        }
    }

    /**
     * Failure and cancel only pass through to the base class, so the image list is unchanged.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);

    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * Adapter callback; pos is ignored, and the target question comes from
     * SubmitKhzyAdapter.currentIndex.
     */
    @Override
    public void addImageClick(int pos) {
        showMyDialog();
    }

    /*
     * 定义文件保存的方法，写入到文件中，所以是输出流
     **/

    public void write(String filename, String content) {
        // Writes content to filename.txt in private mode, replacing earlier content; null content
        // writes nothing.
        if (content == null) {
            return;
        }
        try {
            FileOutputStream fos = openFileOutput(filename+".txt", Context.MODE_PRIVATE);
            //将String字符串以字节流的形式写入到输出流中
            fos.write(content.getBytes());
            //关闭输出流
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
