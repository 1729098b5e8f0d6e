/*
 * Collects one homework question from the user and uploads it as a multipart request. The question
 * has a text description, an add-to-library toggle, a chapter and section picked from
 * server-supplied lists, and attachments taken from the gallery, the camera or a hold-to-record
 * audio clip. Attachments live in pathList, which usually ends with an empty-path placeholder that
 * the grid shows as the add cell. Picker, camera and recording results replace or keep that
 * placeholder, and size checks against ten limit how many entries are added. On submit, onClick
 * validates the inputs and places a single SelectProblemBean.DATABean in list. gouzaocanshu then
 * serialises it through getHwDetailStr, and upDateWithImgHomework posts the JSON with the
 * attachment files and returns everything to the caller through setResult(1). The firstTj flag
 * blocks a second submit until the server answers.
 */
package com.dorlalia.activity_kb_common.ui.khzy;
import com.dorlalia.activity_kb_common.ui.khzy.adapter.BitmapUtilTu;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KtlxSsjcBean;
import com.dorlalia.activity_kb_common.bean.KtlxSszjBean;
import com.dorlalia.activity_kb_common.bean.PersonMessage;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.khzy.adapter.PictureAdapterNew;
import com.dorlalia.activity_kb_common.ui.khzy.adapter.PopuWindowAdapter;
import com.dorlalia.activity_kb_common.ui.khzy.bean.ArrangeHwBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.ArrangeHwBean2;
import com.dorlalia.activity_kb_common.ui.khzy.bean.FailBeanNew;
import com.dorlalia.activity_kb_common.ui.khzy.bean.FuJianBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.SelectProblemBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.ZhangJieBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import config.AppConfig;
import config.DebugLog;
import config.Logger;
import config.ParamEncoder;
import config.PermissionDialog;
import config.PermissionUtil;
import config.StorageConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import network.HttpRequest;
import network.HttpRequest.HttpMode;
import network.HttpRequest.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import imagepicker.ImagePicker;

import upload.FilePart;

import utils.ImageUtil;
import util.JsonUtil;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

public class PlusProblemActivity extends ValvotorBtnActivity implements View.OnClickListener {


    /**
     * Shows the chosen section name. It is cleared whenever a new chapter is picked, and on submit
     * it must be non-empty when StorageConfig.website is set and the question goes to the library.
     */
    TextView ssjcTv;
    TextView text_hint;
    LinearLayout ssjcLl;
    private TextView kcmc_tv;

    private Context m_context;

    /**
     * Output file for the camera capture, created in camera2 and read back in onActivityResult for
     * request 2; it stays null until the camera has been launched once.
     */
    File tempFile;

    /**
     * 布局相关
     */
    LinearLayout ll_zhangjie, ll_main;// 选择章节条目
    private TextView zhangjie_name;// 章节名称

    EditText content;// 说明内容
    ImageView iv_add_to_lib, iamge_ssjc;// 选择是否添加到题库

    TextView tv_add_to_lib;// 选择是否添加到题库

    MyGridView gridView;
    /**
     * Path of the current audio recording, or empty when there is none. showMyDialog checks it
     * only when the chooser dialog is first built, because later calls reuse the cached dialog.
     */
    public String outputAudio = "";
    LinearLayout layout_gridview;

    /**
     * Adapter 相关
     */
    PictureAdapterNew adapter;
    /**
     * Attachment entries backing the grid adapter. An entry with an empty path is the add cell,
     * and entries whose getFlag() is "2" are treated as audio and played instead of opened in the
     * image viewer.
     */
    ArrayList<FuJianBean> pathList = new ArrayList<FuJianBean>();
    /**
     * Snapshot of pathList without the trailing placeholder, rebuilt on every submit so the
     * placeholder never becomes an upload subject.
     */
    ArrayList<FuJianBean> pathListtj = new ArrayList<FuJianBean>();
    String TAG = "PlusProblemActivity";

    /**
     * 选择附件的对话框
     */
    private Dialog dialog;
    /**
     * Full path of the latest camera target file, matching tempFile.
     */
    String cameraImgPath;

    /**
     * 待提交的作业题
     */
    ArrayList<SelectProblemBean.DATABean> list;


    /**
     * Chapter entries parsed from each getSskc response. The chapter picker looks up zjdm and zjmc
     * in it by the same position it uses for sszjStrs.
     */
    private List<KtlxSszjBean> mKtlxSszjBeans;
    private List<String> ssjcStrs = new ArrayList<>();
    private List<String> sszjStrs = new ArrayList<>();
    /**
     * Playback state: -1 while idle and 0 while mPlayer is playing; playerVoice and the completion
     * listener switch between the two.
     */
    int voice_flag = -1;
    private MediaPlayer mPlayer;
    /**
     * Grid position of the item last sent to playerVoice, or -1 before any playback. It is passed
     * to the adapter so the adapter can mark that cell.
     */
    int position_flag = -1;
    /**
     * 获取用户相关信息
     */
    String usertype;
    /**
     * sfid is only a copy of userId, assigned in getSharedPre.
     */
    String uuid, sfid;
    String userId;
    String kcdm;
    String kcmc;

    String xqdlzh;
    String xxdm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plus_problem);
        m_context = this;
        list = new ArrayList<SelectProblemBean.DATABean>();
        mKtlxSszjBeans = new ArrayList<>();


        JinRuan();
        // 读取用户信息
        getSharedPre();
        // 初始化布局视图
        initview();

    }


    private void JinRuan() {
    }

    /**
     * 读取用户信息及课程参数
     */
    private void getSharedPre() {


        /**
         * 获取用户相关信息
         */

        AppConfig.loadUser(this);
        PersonMessage currentUser = AppConfig.currentUser;
        usertype = currentUser.usertype;
        uuid = currentUser.uuid;
        userId = currentUser.userid;
        sfid = userId;
        xxdm = currentUser.xxdm;
        xqdlzh = currentUser.xqdlzh;
        // kcdm and kcmc come from the launching intent and stay null if the caller did not supply
        // them; getHwDetailStr sends them in the page detail.
        kcdm= getIntent().getStringExtra("kcdm");
         kcmc= getIntent().getStringExtra("kcmc");

    }
    /**
     * Chapter picker (1) and section picker (2); both are rebuilt from scratch each time their
     * server response arrives.
     */
    private ListPickerDialog mAlertView1;
    private ListPickerDialog mAlertView2;

    /**
     * Binds the views and wires the click listeners to onClick. It then seeds pathList with the
     * add-cell placeholder and attaches the grid adapter, and it must run after getSharedPre
     * because it reads the intent and the configuration.
     */
    private void initview() {
        ll_zhangjie = (LinearLayout) findViewById(R.id.ll_zhangjie);
        ll_main =(LinearLayout) findViewById(R.id.ll_main);
        layout_gridview = (LinearLayout) findViewById(R.id.layout_gridview);
        zhangjie_name = (TextView) findViewById(R.id.zhangjie_name);
        kcmc_tv = (TextView) findViewById(R.id.kcmc_tv);
        ssjcLl=(LinearLayout)findViewById(R.id.ktlx_add_ssjc_ll);
        ssjcTv=(TextView)findViewById(R.id.ktlx_add_ssjc);
        text_hint=(TextView)findViewById(R.id.text_ot_hint);
        // Displays "[kcdm]kcmc" built from the intent extras; because this is string
        // concatenation, a missing extra shows up as the text "null".
        kcmc_tv.setText("["+getIntent().getStringExtra("kcdm")+"]"+getIntent().getStringExtra("kcmc"));
        ll_zhangjie.setOnClickListener(this);
        // imgRight, imgRight2 and tvTitle come from ValvotorBtnActivity; the submit branch in
        // onClick is keyed on R.id.title_imgv_right_icon.
        imgRight.setImageResource(R.drawable.zy_submit);
        imgRight.setOnClickListener(this);
        imgRight2.setVisibility(View.GONE);
        imgRight.setOnClickListener(this);
        ssjcLl.setOnClickListener(this);
        tvTitle.setText("添加作业题");
        iamge_ssjc=(ImageView)findViewById(R.id.iamge_ssjc);
        // A configured website shows the hint with that address and reveals the section icon. The
        // same condition makes the section field mandatory in the submit validation.
        if(StorageConfig.website!=null&&StorageConfig.website.trim().length()>0){
            text_hint.setText("其他类型请在PC上访问官网（"+StorageConfig. website.trim()+")添加。");
            iamge_ssjc.setVisibility(View.VISIBLE);
        }else{
            text_hint.setText("其他类型请在PC上访问喜鹊儿官网（www.portal.example)添加。");
            iamge_ssjc.setVisibility(View.GONE);
        }
        content = (EditText) findViewById(R.id.content);
        iv_add_to_lib = (ImageView) findViewById(R.id.iv_add_to_lib);
        tv_add_to_lib = (TextView) findViewById(R.id.tv_add_to_lib);
        iv_add_to_lib.setOnClickListener(this);
        tv_add_to_lib.setOnClickListener(this);
        // Initial placeholder: an empty path makes the grid treat this entry as the add button,
        // and the last field carries add_works_flag as a string.
        pathList.add(new FuJianBean("","",add_works_flag+""));

        // Allows the first submit; gouzaocanshu clears the flag while a request is pending and
        // both upload callbacks set it again.
        firstTj = true;
        gridView = (MyGridView) findViewById(R.id.tijiaorizhi_gridview);
        adapter = new PictureAdapterNew(pathList, PlusProblemActivity.this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, final int position, long arg3) {
                // Dispatch on the tapped entry: an empty path opens the attachment chooser, flag
                // "2" toggles audio playback, and anything else opens BigImageActivity with the
                // path as imageUrl.
                if(pathList.get(position).getPath().equals("")){
                    showMyDialog();
                }else{
                    if(pathList.get(position).getFlag().equals("2")){
                        playerVoice(pathList.get(position).getPath(), position);
                    }else{
                        Intent intent=new Intent(PlusProblemActivity.this, BigImageActivity.class);
                       intent.putExtra("imageUrl", pathList.get(position).getPath());
                        intent.putExtra("flag","0");
                        startActivity(intent);

                    }
                }

            }
        });
        // Resizes the grid container only after the adapter has been set.
        setparme();
    }

    /**
     * 设置gridview宽度
     * */
    private void setparme() {
        // Forces the grid container to full parent width and content height by replacing its
        // LayoutParams; this is skipped if the layout has no such view.
        if (layout_gridview != null) {
            LayoutParams paramsz = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layout_gridview.setLayoutParams(paramsz);
        }

    }

    /**
     * Handles request 1, the gallery picker started by photo2, and request 2, the camera started
     * by camera2. For request 1 the result code is not checked; the branch relies on data being
     * null when nothing came back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // The picker's selected paths come back in the string-list extra "select_result".
                if(data!=null){
                    ArrayList<String> path = new ArrayList<String>();
                    path.addAll(data.getStringArrayListExtra("select_result"));
                    if (path.size() > 0) {
                        // Removes the trailing placeholder first so the new images are appended
                        // after the existing ones, and the placeholder is re-added after them.
                        pathList.remove(pathList.size() - 1);
                        for (int i = 0; i < path.size(); i++) {
                            DebugLog.log(TAG,path.get(i));
                            String path_str = path.get(i);
                            pathList.add(new FuJianBean("1",path_str,add_works_flag+""));
                            File file=new File(path_str);
                            try{
                                // The size is computed in whole kilobytes with integer division.
                                // For example, 205,000 bytes gives 200 and is kept as is, while
                                // 206,000 bytes gives 201 and is compressed. A failure during
                                // compression is caught so the remaining selections are still
                                // added.
                                if(file.length() / 1024>200){
                                    compressUpImage(pathList.size() - 1);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        // The placeholder is restored only while fewer than ten entries exist. For
                        // example, starting from the placeholder alone and picking nine images
                        // gives 0 after the removal, then 9, then 10 with the add cell appended.
                        if(pathList.size()<10){
                            pathList.add(new FuJianBean("1","",add_works_flag+""));
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

                break;
            case 2:
                // A camera result is accepted only with RESULT_OK; a cancelled capture leaves
                // pathList untouched.
                if (resultCode == RESULT_OK) {
                    // When pathList already holds ten entries the capture is not added, but the
                    // adapter is still refreshed.
                    if (tempFile != null && pathList.size() < 10) {
                        pathList.remove(pathList.size() - 1);
                        pathList.add(new FuJianBean("1",tempFile.getPath(), add_works_flag+""));
                        Logger.e("TAG","---------"+tempFile.getPath()+tempFile.length() / 1024+"KB");
                        if(tempFile.length() / 1024>200){
                            compressUpImage(pathList.size() - 1);
                        } if(pathList.size()<10){
                            pathList.add(new FuJianBean("1","",add_works_flag+""));
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * 压缩上传的图片
     */
    private void compressUpImage(int i) {
        Logger.d("Path="+pathList.get(i).getPath());
        String path = pathList.get(i).getPath();
        // The output extension is the text after the last dot, so "/a/b/123.jpg" gives "jpg";
        // "png" is kept only when the split produces no elements.
        String[] split = path.split("\\.");
        String formats ="png";
        if (split != null && split.length > 0) {
            formats = split[split.length - 1];
        }
        // Decodes the file, applies the rotation ImageUtil.readDegree reports for it, then
        // compresses the bitmap with BitmapUtilTu.
        Bitmap bitmap = BitmapUtilTu.getBitmap(pathList.get(i).getPath());
        int roration = ImageUtil.readDegree(pathList.get(i).getPath());
        bitmap = ImageUtil.rotate(bitmap, roration);
        bitmap = BitmapUtilTu.compressImage(bitmap);
        // Writes the compressed copy to a new file named by the current time and points the entry
        // at it, so the upload sends the copy while the original file is left as it was.
        String str= StorageConfig.rootDir + "/xiqueer/"+System.currentTimeMillis()+"."+formats;
        BitmapUtilTu.saveBitmapFile(bitmap, str);
        pathList.get(i).setPath(str);

    }

    /***
     * 弹出章节选择列表
     */
    private void add(final LinearLayout rl_top, final ArrayList<ZhangJieBean.KtlxBean> list, final TextView name) {

        // Builds a full-width popup list of chapters anchored at the bottom of rl_top. Picking a
        // row shows its name in zhangjie_name, stores zjdm and zjmc, and dismisses the popup.
        View popuwindow = LayoutInflater.from(PlusProblemActivity.this).inflate(R.layout.popuwindow_zhangjie_layout,
                null);
        final PopupWindow popuView = new PopupWindow(PlusProblemActivity.this);


        // Uses the screen width in pixels for both the list view and the popup window.
        int width = getResources().getDisplayMetrics().widthPixels;
        ListView listView=(ListView) popuwindow.findViewById(R.id.popuwindow_listview);
        LayoutParams lp = (LayoutParams) listView.getLayoutParams();
        lp.width = width;
        listView.setLayoutParams(lp);
        // The window alpha is changed while the popup is open and set back to 1f by the dismiss
        // listener below, so every way of closing the popup restores it.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 100f;
        getWindow().setAttributes(params);
        popuView.setContentView(popuwindow);
        popuView.setWidth(lp.width);
        popuView.setHeight(LayoutParams.WRAP_CONTENT);
        // An empty BitmapDrawable background together with outside-touchable and focusable lets a
        // tap outside or the back key dismiss the popup.
        popuView.setBackgroundDrawable(new BitmapDrawable());
        popuView.setOutsideTouchable(true);
        popuView.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        popuView.setFocusable(true);
        PopuWindowAdapter adapter=new PopuWindowAdapter(PlusProblemActivity.this, list);
        listView.setAdapter(adapter);
        popuView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                zhangjie_name.setText(list.get(position).getZjmc());
                zjdm=list.get(position).getZjdm();
                zjmc=list.get(position).getZjmc();
                DebugLog.log(TAG,"zjdm = "+zjdm);
                popuView.dismiss();
            }
        });
        popuView.showAtLocation(rl_top, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Parses a chapter response into ZhangJieBean and opens the popup only when at least one
     * chapter is present. Any parse or null error is caught and only printed, so nothing is shown
     * in that case.
     */
    private void freshDataJsarray(String response) {
        DebugLog.log(TAG+"返回数据",response);
        try {
            ZhangJieBean zhangJieBean = JsonUtil.getInstance().fromJson(response, ZhangJieBean.class);
            if (zhangJieBean.getKtlx().size() > 0) {
                add(ll_main, (ArrayList<ZhangJieBean.KtlxBean>) zhangJieBean.getKtlx(), zhangjie_name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
////1.调用相机相关start
    @SuppressLint("ClickableViewAccessibility")
    private void showMyDialog() {
        // The chooser dialog is built once and cached in dialog; later taps on the add cell only
        // show it again.
        if(dialog!=null){
            dialog.show();
        }else{
            // Each of the four buttons routes to onClick by its view id; every handler there
            // dismisses this dialog after starting its action.
            dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
            View inflate = LayoutInflater.from(this).inflate(
                    R.layout.dialog_photo_camera, null);
            Button mCamera = (Button) inflate.findViewById(R.id.camera);// 调用相机
            Button mPhoto = (Button) inflate.findViewById(R.id.photo);// 调用相册
            Button mCancle = (Button) inflate.findViewById(R.id.btn_cancel);// 取消
            Button record = (Button) inflate.findViewById(R.id.recording);// 录音
            // 设置按钮监听
            mCamera.setOnClickListener(this);
            mPhoto.setOnClickListener(this);
            mCancle.setOnClickListener(this);

            record.setOnClickListener(this);
            // Hides the record button when a recording path already exists at the moment the
            // dialog is first built.
            if(!outputAudio.equals("")){
                record.setVisibility(View.GONE);
            }
            dialog.setContentView(inflate);
            final Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            final WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
            // Gravity is BOTTOM, so y offsets the sheet 18 pixels up from the bottom edge.
            attributes.y = 18;
            dialogWindow.setAttributes(attributes);
            dialog.show();
        }
    }

    /**
     * Single click handler for the page controls and the chooser dialog buttons. The recording
     * dialog's cancel button shares R.id.btn_cancel, but its listener is replaced in
     * showRecordMyDialog, so the btn_cancel case here only dismisses the chooser.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_to_lib:
            case R.id.tv_add_to_lib:
                // Toggles add_works_flag between 1 and 0 and swaps the checkbox icon. The new
                // value decides whether a chapter and section are required and which type values
                // the submitted question gets.
                if (add_works_flag == 1) {
                    add_works_flag = 0;
                    iv_add_to_lib.setImageResource(R.drawable.zy_un_selected);
                } else {
                    add_works_flag = 1;
                    iv_add_to_lib.setImageResource(R.drawable.zy_selected);
                }
                break;
            // The chooser is dismissed right after showRecord; the chooser's own dialog field is
            // used here, so this case is only reachable from the chooser.
            case R.id.recording:
                showRecord();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            case R.id.ll_zhangjie:
                getSskc();
                break;
            case R.id.ktlx_add_ssjc_ll:
                // Sections are fetched by chapter (getSsjc sends zjdm), so a chapter must be
                // chosen first; an empty chapter label only shows a notice.
                if(zhangjie_name.getText().toString().equals("")){
                    CustomDialog mydialog = new CustomDialog.Builder(m_context).setTitle("请先选择所属章节")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.cancel();

                                }
                            }).create();
                    mydialog.setCancelable(true);
                    mydialog.show();
                }else{
                    getSsjc();
                }

                break;
            case R.id.photo:
                photo();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            case R.id.camera:
                try {
                    camera();
                } catch (Exception E) {
                    E.printStackTrace();
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            case R.id.btn_cancel:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                break;
            // Submit. The description is checked first. When the question goes to the library, a
            // chapter is also required, and a section is required when a website is configured.
            // Each failure shows a toast and stops.
            case R.id.title_imgv_right_icon:

                //功能描述->非空判断
                if(content.getText().toString().equals("")){
                    ToastUtil.show(PlusProblemActivity.this, "说明内容不能为空");
                    return;
                }

                //章节->非空判断
                if(add_works_flag==1){
                    if(zhangjie_name.getText().toString().equals("")){
                        ToastUtil.show(PlusProblemActivity.this, "没有选择章节哦");
                        return;
                    }
                    //节次->非空判断
                    if(StorageConfig.website!=null&&StorageConfig.website.trim().length()>0
                            &&ssjcTv.getText().toString().equals("")){
                        ToastUtil.show(PlusProblemActivity.this, "没有选择节次哦");
                        return;
                    }
                }

                // Ignores repeated taps while an upload is pending, because gouzaocanshu sets
                // firstTj to false before posting.
                if(!firstTj){
                    return;
                }
                // Only the last entry is checked for the placeholder, since every insertion path
                // keeps the add cell at the end.
                pathListtj.clear();
                if(pathList.size()>0){
                    pathListtj.addAll(pathList);
                    if(pathListtj.get(pathListtj.size()-1).getPath().isEmpty()){
                        pathListtj.remove(pathListtj.size()-1);
                    }
                }
                String crtk=add_works_flag+"";
                ArrayList<SelectProblemBean.DATABean.SubjectsBean> subject_list = new ArrayList<SelectProblemBean.DATABean.SubjectsBean>();
                for (int i = 0; i < pathListtj.size(); i++) {
                    DebugLog.log(TAG,"path === " + pathListtj.get(i).getPath());
                    //获取文件的相对路径
                    String path_str = pathListtj.get(i).getPath();
                    // The file name is the part after the last '/', for example
                    // "/root/xiqueer/123.png" becomes "123.png". The full path is kept as picId so
                    // gouzaocanshu can upload the file itself.
                    String tempFileStr = path_str.substring(path_str.lastIndexOf("/") + 1, path_str.length());
                    subject_list.add(new SelectProblemBean.DATABean.SubjectsBean());
                    subject_list.get(i).setFileName(tempFileStr);
                    subject_list.get(i).setPicId(path_str);
                    String type_name_long = path_str.substring(path_str.lastIndexOf("/") + 1, path_str.length());
                    DebugLog.log(TAG,"type_name="+type_name_long);
                    // The type is everything after the first dot of the name, so "123.png" gives
                    // "png" and "a.b.png" gives "b.png".
                    String type_name = type_name_long.substring(type_name_long.indexOf(".") + 1, type_name_long.length());
                    subject_list.get(i).setFileType(type_name);

                }
                // An empty zytdm marks this as a new question; getHwDetailStr takes the
                // full-detail branch for it.
                SelectProblemBean.DATABean subject = new SelectProblemBean.DATABean();
                subject.setSubjects(subject_list);
                subject.setZytms(content.getText().toString());
                subject.setZytdm("");
                subject.setZjmc(zjmc+"");
                // Library flag "0" sends type "2" with an empty zjdm, and flag "1" sends type "3"
                // with the chosen zjdm; add_works_flag only ever holds 0 or 1.
                if (crtk.equals("0")) {
                    subject.setZytlx("2");
                    subject.setCrtk("0");
                    subject.setZjdm("");
                } else if (crtk.equals("1")) {
                    subject.setZytlx("3");
                    subject.setCrtk("1");
                    subject.setZjdm(zjdm+"");
                }

                // list is emptied first, so each submit sends exactly one question.
                if(!list.isEmpty()){
                    list.clear();
                }

                list.add(subject);
                gouzaocanshu();

               break;

        }
    }
    //开启相机
    private void camera(){
        // Checks the camera permission. If it is missing, an explanation dialog asks the user
        // first, and only its allow button requests it with code 68. onRequestPermissionsResult
        // then continues into camera2 when the permission is granted. If the permission is already
        // held, camera2 runs at once.
        final List<String> permissionsList;
        permissionsList = new ArrayList<>();
        if (android.os.Build.VERSION.SDK_INT>32) {
            permissionsList.add(Manifest.permission.CAMERA);
        } else {
            permissionsList.add(Manifest.permission.CAMERA);
        }

        String[] checks = permissionsList.toArray(new String[permissionsList.size()]);
        if (PermissionUtil.lacksPermissions(m_context, checks)) {
            String message="相机权限\n允许后，您可以在喜鹊儿中进行扫描二维码、拍摄照片的操作。";
            final CustomDialog mydialog = new CustomDialog.Builder(m_context).setTitle("应用需要您以下权限").setMessage(message)
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // m_context is this activity, so the cast succeeds and the result
                            // returns to this activity's onRequestPermissionsResult.
                            ActivityCompat.requestPermissions((Activity) m_context, checks, 68);
                            dialog.cancel();

                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                        }
                    }).create();
            mydialog.setCancelable(false);

            mydialog.show();
        } else {
            camera2();
        }
    }

    /**
     * Starts the system camera to write a full-size photo into a new timestamped .png under the
     * app folder. The capture is added to the grid in onActivityResult for request 2.
     */
    private void camera2() {
        File filez = new File(StorageConfig.rootDir + "/xiqueer/");
        if (!filez.exists()) {
            filez.mkdir();
        }
        Intent it_camera = new Intent(MediaStore. ACTION_IMAGE_CAPTURE );
        String imagePath = StorageConfig.rootDir + "/xiqueer/";
        // tempFile and cameraImgPath must be set before the camera opens, because the result
        // intent does not carry the file path back.
        cameraImgPath = imagePath + System.currentTimeMillis() + ".png";
        tempFile = new File(cameraImgPath);
        // A freshly timestamped name normally does not exist yet, so this makes sure the parent
        // directory exists before the camera writes to it.
        if (!tempFile.exists()) {
            tempFile.getParentFile().mkdirs();
        }
        // Passes the file through a content URI from FileProvider; the authority string must match
        // the provider declared for the app, otherwise getUriForFile throws.
        Uri photo_uri = FileProvider.getUriForFile(m_context, "com.dorlalia.activity_kb_common.fileprovider", tempFile);
        it_camera.putExtra(MediaStore.EXTRA_OUTPUT, photo_uri);
        // Request code 2 is matched in onActivityResult.
        startActivityForResult(it_camera,2);


    }

    //相册
    private void photo(){
        // Picks the storage permissions by API level: above 32, Android 13 and later, only
        // READ_MEDIA_IMAGES is requested; older versions need read and write external storage. A
        // missing permission is requested with code 4 after the explanation dialog.
        final List<String> permissionsList;
        permissionsList = new ArrayList<>();
        if (android.os.Build.VERSION.SDK_INT>32) {
            permissionsList.add(Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        String[] checks = permissionsList.toArray(new String[permissionsList.size()]);
        if (PermissionUtil.lacksPermissions(m_context, checks)) {
            String message="存储权限\n允许后，您可以在喜鹊儿中进行读取相册、读取文件的操作。";
            final CustomDialog mydialog = new CustomDialog.Builder(m_context).setTitle("应用需要您以下权限").setMessage(message)
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            ActivityCompat.requestPermissions((Activity) m_context, checks, 4);
                            dialog.cancel();

                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                        }
                    }).create();
            mydialog.setCancelable(false);

            mydialog.show();
        } else {
            photo2();
        }
    }
    /**
     * Opens the multi-select gallery picker without a camera tile; the selected paths return in
     * onActivityResult with request code 1.
     */
    private void photo2() {
        File filez = new File(StorageConfig.rootDir + "/xiqueer/");
        if (!filez.exists()) {
            filez.mkdir();
        }

        // The limit counts the placeholder. For example, only the add cell gives 10 - 1 = 9, and
        // four images plus the add cell give 5.
        int chooseCount = 10 - pathList.size();
        ImagePicker.create(PlusProblemActivity.this)//指定上下文
    .showCamera (false)//不显示相机
                .limit (chooseCount)//最多选中的图片个数
                .start(PlusProblemActivity.this,1);


    }

    /**
     * 动态申请权限的回调
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Code 4 resumes photo2, 68 resumes camera2 and 64 resumes showRecordMyDialog. A single
        // denied permission in a code's results shows the settings hint instead and stops there.
        if (requestCode == 4) {
            if (grantResults != null && grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        showDialog("存储权限");
                        return;
                    }
                }
                // 同意了存储权限申请
                photo2();
            }
            // Code 4 returns here without calling super; the other codes fall through to super,
            // including code 0 from the touch handler, which has no branch of its own.
            return;
        } else if (requestCode == 68) {
            if (grantResults != null && grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        showDialog("相机权限");
                        return;
                    }
                }
                // 同意了相机权限申请
                camera2();
            }
        } else if(requestCode == 64) {
            // An empty result array, which happens when the request is interrupted, neither
            // continues nor shows the hint.
            if (grantResults != null && grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        showDialog("录音权限");
                        return;
                    }
                }
                // 同意了录音权限申请
                showRecordMyDialog();
            }
        }
        // Forwards the remaining request codes to the superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Tells the user which permission is missing and how to enable it in system settings, using
     * PermissionDialog.
     */
    private void showDialog(String string){
        PermissionDialog permissionDialog = new PermissionDialog(this);
        permissionDialog.show(this, permissionDialog,
                "未能获取以下权限", string+"\n您可以选择：\n1、点击设置\n2、应用管理→对应应用→权限管理打开权限");
    }
    ////1.调用相机相关end
    private MediaRecorder mediaRecorder;
    /**
     * Checks the microphone permission, asks through the explanation dialog with request code 64
     * when it is missing, and otherwise opens the recording sheet directly.
     */
    private void showRecord() {

        List<String> permissonMkfs = new ArrayList<>();
        permissonMkfs.add(Manifest.permission.RECORD_AUDIO) ;
        String[] checksMkf = permissonMkfs.toArray(new String[permissonMkfs.size()]);
        if (PermissionUtil.lacksPermissions(m_context, checksMkf)) {
            String message="录音权限\n允许后，您可以在喜鹊儿中进行录制有声视频，上传课后作业的操作。";
            final CustomDialog mydialog = new CustomDialog.Builder(m_context).setTitle("应用需要您以下权限").setMessage(message)
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            ActivityCompat.requestPermissions((Activity) m_context, checksMkf, 64);
                            dialog.cancel();

                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                        }
                    }).create();
            mydialog.setCancelable(false);

            mydialog.show();
        } else {
            showRecordMyDialog();
        }

    }

    /**
     * Creates a new hold-to-record sheet on every call; it is not cached like the chooser.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showRecordMyDialog() {
        final Dialog mydialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(
                R.layout.dialog_recording, null);
        final Button recording = (Button) inflate.findViewById(R.id.recording2);// 录音
        Button mCancle = (Button) inflate.findViewById(R.id.btn_cancel);// 取消
        // This listener is overwritten below, after the dialog is shown, so the cancel button only
        // dismisses this sheet.
        mCancle.setOnClickListener(this);

        mydialog.setContentView(inflate);
        final Window dialogWindow = mydialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        final WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.y = 18;
        dialogWindow.setAttributes(attributes);
        mydialog.show();
        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mydialog.dismiss();
            }
        });

        // Pressing starts the recording and lifting stops it. Returning true consumes ACTION_DOWN,
        // which keeps the following ACTION_UP coming to this listener.
        recording.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // If the permission was revoked after the sheet opened, the press only
                        // requests it with code 0. The following release then reaches stopVoice
                        // with no recorder, and its RuntimeException catch reports that the
                        // recording was too short.
                        if (ContextCompat.checkSelfPermission(PlusProblemActivity.this,
                                Manifest.permission.RECORD_AUDIO)
                                != PackageManager.PERMISSION_GRANTED) {
                            //前面已经申请过此权限
                            ActivityCompat.requestPermissions(PlusProblemActivity.this,
                                    new String[]{Manifest.permission.RECORD_AUDIO},
                                    0);
                        } else {
                            try {
                                // Exceptions from starting are printed only; the release still
                                // calls stopVoice, which handles a recorder that never started.
                                startVoice(mydialog, recording);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        stopVoice(mydialog,recording);
                        break;
                }
                return true;
            }
        });
    }
    /**
     * Time at which MediaRecorder.start succeeded, recorded in startVoice.
     */
    long start;
    /**
     * Starts microphone capture into a new timestamped .aac file under the app folder and changes
     * the button label while recording runs.
     */
    private void startVoice(final Dialog mydialog,final TextView recording) {
        DebugLog.log("startVoice: ", "手指按下开始录音");
        // The random UUID is only logged.
        UUID uuid = UUID.randomUUID();
        DebugLog.log("uuid","---"+uuid.toString());
        File filez = new File(StorageConfig.rootDir + "/xiqueer/");
        if (!filez.exists()) {
            filez.mkdir();
        }
        // outputAudio is set before prepare so that stopVoice and deleteAudio refer to this file.
        outputAudio = StorageConfig.rootDir + "/xiqueer/" + System.currentTimeMillis() + ".aac";
        DebugLog.log("===========", "startVoice: "+outputAudio);
        // The recorder is created only when none exists; stopVoice releases it and sets it to
        // null, so each recording normally gets a fresh instance.
        if (mediaRecorder == null) {
            mediaRecorder = new MediaRecorder();
        }
        // MediaRecorder requires this order: audio source, then output format, then output file
        // and encoder, then prepare, then start. Changing the order throws IllegalStateException.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        mediaRecorder.setOutputFile(outputAudio);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // When prepare fails, outputAudio is cleared so no path to a file that was never written
        // remains.
        try {
            mediaRecorder.prepare();
            start=System.currentTimeMillis();
            mediaRecorder.start();
            recording.setText("正在录音...");
        } catch (IOException e) {
            outputAudio = "";
            DebugLog.log("startVoice: ", "录音失败");
        }
    }
    /**
     * Stops and releases the recorder, then measures the clip by preparing a MediaPlayer on the
     * file. Clips of 1000 ms or more are kept as a new first grid entry; shorter ones are deleted.
     */
    private void stopVoice(final Dialog mydialog,final TextView recording) {
        try {
            DebugLog.log("stopVoice: ", "手指抬起停止录音");
            recording.setText("长按录音");
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for
            // example on a quick tap. The outer catch releases the recorder and asks the user to
            // press and hold longer.
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.stop();
            mediaRecorder.reset(); // You can reuse the object by going back to setAudioSource() step
            // Releasing and setting the field to null makes the next startVoice build a new
            // recorder.
            mediaRecorder.release();
            mediaRecorder = null;
            // This temporary player only reads the clip's duration and is released right after; if
            // prepare fails the exception is printed and the duration check still runs.
            MediaPlayer mediaPlayer=new MediaPlayer();
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(outputAudio);
                mediaPlayer.prepare();

            }catch (IOException e) {
                e.printStackTrace();
            }
            int duration = mediaPlayer.getDuration();
            mediaPlayer.release();
            // Duration is in milliseconds, so 800 ms is rejected and its file removed, while 1500
            // ms is kept.
            if(duration<1000){
                Toast.makeText(this, "录音时间过短，请重新录制", Toast.LENGTH_SHORT).show();
                recording.setText("长按录音");
                deleteAudio();
            }else
            {
                Toast.makeText(this, "录音已保存", Toast.LENGTH_SHORT).show();
                mydialog.dismiss();
                // Recordings are inserted at the front with flag "2", the value the grid click
                // handler uses to start playback instead of opening the image viewer.
                freshAdapter("2", outputAudio, add_works_flag+"");
            }
        } catch (RuntimeException e) {
            // mediaRecorder is null when the exception came from a recorder that was never
            // created, so it is reset and released only if present.
            if (mediaRecorder != null) {
                mediaRecorder.reset();
                mediaRecorder.release();
                mediaRecorder = null;
            }
            Toast.makeText(this, "请别点击，一定要长按,录音时间也要超过一秒哦", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * 播放声音
     * */
    private void playerVoice(final String recorderPath, final int position){

        //voice_flag 初始为-1，播放时为0，播放完成或停止后恢复为-1
        if (position_flag == position) {
            // Both outer branches behave the same. A tap while idle starts the tapped clip, and a
            // tap while anything plays only stops it. Switching from one clip to another therefore
            // takes two taps.
            if (voice_flag == -1) {
                position_flag = position;
                adapter.setPosition_flag(position_flag);
                adapter.setPlayer(true);
                adapter.notifyDataSetChanged();
                mPlayer = new MediaPlayer();

                // If the source cannot be prepared, the player is released and the adapter leaves
                // the playing state. voice_flag is still -1, so a later tap can try again.
                try {
                    //重置多媒体
                    mPlayer.reset();
                    //为多媒体对象设置播放音频源
                    mPlayer.setDataSource(recorderPath);
                    //多媒体准备
                    mPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                    mPlayer.release();
                    adapter.setPlayer(false);
                    adapter.notifyDataSetChanged();
                    return;
                }
                //播放音频
                mPlayer.start();
                voice_flag = 0;

                //设置播放完成监听器
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        adapter.setPosition_flag(position_flag);
                        adapter.setPlayer(false);
                        adapter.notifyDataSetChanged();
                        //释放多媒体资源
                        mp.release();
                        voice_flag = -1;
                    }
                });
            } else {
                // Stops and releases the current player; a new MediaPlayer is created on the next
                // start.
                adapter.setPosition_flag(position_flag);
                adapter.setPlayer(false);
                adapter.notifyDataSetChanged();
                //释放多媒体
                mPlayer.stop();
                mPlayer.release();
                voice_flag = -1;
            }
        } else {

            // Same sequence as the branch above, for a tap on a different grid position.
            if (voice_flag == -1) {
                position_flag = position;
                adapter.setPosition_flag(position_flag);
                adapter.setPlayer(true);
                adapter.notifyDataSetChanged();
                mPlayer = new MediaPlayer();

                try {
                    //重置多媒体
                    mPlayer.reset();
                    //为多媒体对象设置播放音频源
                    mPlayer.setDataSource(recorderPath);
                    //多媒体准备
                    mPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                    mPlayer.release();
                    adapter.setPlayer(false);
                    adapter.notifyDataSetChanged();
                    return;
                }
                //播放音频
                mPlayer.start();
                voice_flag = 0;

                //设置播放完成监听器
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        adapter.setPosition_flag(position_flag);
                        adapter.setPlayer(false);
                        adapter.notifyDataSetChanged();
                        //释放多媒体资源
                        mp.release();
                        voice_flag = -1;
                    }
                });
            } else {
                adapter.setPosition_flag(position_flag);
                adapter.setPlayer(false);
                adapter.notifyDataSetChanged();
                //释放多媒体
                mPlayer.stop();
                mPlayer.release();
                voice_flag = -1;
            }
        }
    }

    /**
     * 把文件路径列表转换为上传用的 FilePart 数组
     */
    public FilePart[] formImageFile(ArrayList<String> pathList) {
        // Converts each path into a multipart FilePart under the field "image" with the type
        // application/octet-stream. The part's name is the file name with spaces turned into '-'.
        FilePart[] file = new FilePart[pathList.size()];
        for (int i = 0; i < pathList.size(); i++) {
            String path = pathList.get(i);
            File file_img = new File(path);
            // Every name must contain a dot, because substring with indexOf returning -1 throws;
            // the files this activity creates always have an extension.
            String tempFile = file_img.getName().replace(" ", "-");
            // The extension is taken after the first dot, so "123.aac" gives "aac".
            String type_name_long = tempFile.substring(tempFile.indexOf(".") + 1, tempFile.length());
            String name_prefix = tempFile.substring(0, tempFile.indexOf("."));
            // Audio parts keep their content but are sent under a .jpg name, for example "123.aac"
            // becomes "123.jpg"; the file read is unchanged.
            if (type_name_long.equals("aac")) {
                tempFile = name_prefix + ".jpg";
            }
            // The FilePart array keeps the order of the paths it was built from.
            file[i] = new FilePart(tempFile, file_img, "image", "application/octet-stream");
            DebugLog.log(TAG, "第" + i + "个文件" + pathList.get(i));
            DebugLog.log(TAG, "第" + i + "个文件filename==" + tempFile);
        }
        return file;
    }


    /**
     * 上传作业题及附件
     *
     * @param  path 附件路径列表
     */
    private void upDateWithImgHomework(final ArrayList<String> path) {
        // Posts the question JSON and attachment files to the homework upload action of the user's
        // service URL.
        String url = AppConfig.currentUser.serviceUrl + "wap/mp_HomeWorkUploadImgAction.do";
        DebugLog.log(TAG, "总共有图片==" + path.size() + "张");
        for (int i = 0; i < path.size(); i++) {
            DebugLog.log(TAG, "文件path==" + path.get(i));
        }
        // The field is overwritten with its encoded form; gouzaocanshu rebuilds it from list right
        // before every upload, so each request encodes it only once.
        homeworkDetailArrayStr = ParamEncoder.encode(homeworkDetailArrayStr);
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "ptzy");
        params.put("step", "saveAppXiQueHomeworkMainAddToTk");
        params.put("uuid", uuid);
        params.put("userId", userId);
        params.put("usertype", usertype);
        params.put("homeworkDetailArrayStr", homeworkDetailArrayStr);
        params.put("source", "mobile");
        HttpMode mode = HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(this);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        // The files come from gouzaocanshu's path list, in the same order as the subjectDetail
        // entries inside the JSON.
        httpRequest.setFiles(formImageFile(path));
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new ResponseCallback() {

            @Override
            public void callback(String response) {
                // Re-enables submit as soon as any response arrives, successful or not.
                firstTj = true;
                Logger.d(response);
                FailBeanNew failBean=null;
                try {
                    failBean = JsonUtil.getInstance().fromJson(response, FailBeanNew.class);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // Success requires SUCCESS equal to "1" after trimming. Otherwise the server's MSG
                // is shown, or a generic failure text when there is no MSG or the response could
                // not be parsed.
                if(failBean!=null &&failBean.getSUCCESS()!=null &&failBean.getSUCCESS().trim().equals("1")){
                    Intent intent = new Intent(); //创建Intent对象
                    Bundle bundle=new Bundle();
                    // pathList is returned as it stands, so the add-cell placeholder is included
                    // when one is at the end.
                    bundle.putSerializable("filebean_list",pathList);
                    bundle.putString("content",content.getText().toString());
                    bundle.putString("crtk",add_works_flag+"");
                    bundle.putString("zjdm",zjdm+"");
                    bundle.putString("jcdm",jcdm+"");
                    // The server's DATA value is passed back as tmid; a null DATA becomes the
                    // string "null".
                    bundle.putString("tmid",failBean.getDATA()+"");
                    bundle.putString("zjmc",zjmc+"");
                    intent.putExtras(bundle);
                    setResult(1,intent);
                   finish();
                }else if(failBean!=null &&failBean.getMSG()!=null &&failBean.getMSG().trim().length()>0){
                    ToastUtil.show(m_context, failBean.getMSG());
                }else{
                    ToastUtil.show(m_context, "题目数据收录失败");
                }

            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException is reported as missing data; any other error is reported as a
                // network problem.
                if (e instanceof JSONException) {
                    ToastUtil.show(m_context, "暂无数据，请稍后再试");
                } else {
                    Toast.makeText(m_context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
                // Appends an add cell when pathList is empty or its last entry is a real file, so
                // the grid offers adding again after a failure.
                if(pathList.isEmpty()||!pathList.get(pathList.size()-1).getPath().isEmpty()){
                    pathList.add(new FuJianBean("","",add_works_flag+""));
                }
                firstTj = true;
            }

            @Override
            public boolean validate(String response) {
                return false;
            }
        });

        httpRequest.execute(this, "fileformZY", mode);
        DebugLog.log(TAG, url);

    }
    /**
     * Fetches the sections of the chosen chapter with GET, sending zjdm and the course extras from
     * the intent, and shows them in a single-choice list picker.
     */
    private void getSsjc() {
        String url=AppConfig.currentUser.serviceUrl+"/wap/wapController.jsp";
        Map<String,String > params=new HashMap<>();
        params.put("userId",AppConfig.currentUser.userid);
        params.put("usertype",AppConfig.currentUser.usertype);
        params.put("action","oriKtlx");
        params.put("step","getJcListByZjdm");
        params.put("kcdm",getIntent().getStringExtra("kcdm"));
        params.put("xnxq",getIntent().getStringExtra("xnxq"));
        // zjdm comes from the chapter pick; onClick only calls this method when a chapter label is
        // shown.
        params.put("zjdm",zjdm);
        params.put("kcyhdm",getIntent().getStringExtra("kcyhdm"));
        HttpMode mode = HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest= new HttpRequest(m_context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new ResponseCallback() {
            @Override
            public void callback(String response) {
                ssjcStrs.clear();
                // The response is parsed with a lenient Gson instance into KtlxSsjcBean, which is
                // kept in ktlxSsjcBean for the picker callback.
                Gson g = new GsonBuilder()
                        .setLenient()
                        .enableComplexMapKeySerialization()
                        .serializeNulls()
                        .setPrettyPrinting()
                        .create();
                ktlxSsjcBean = g.fromJson(response, KtlxSsjcBean.class);

                for (int i = 0; i < ktlxSsjcBean.getKtlx().size(); i++) {
                    KtlxSsjcBean.KtlxBean ktlxSsjcStrBean = ktlxSsjcBean.getKtlx().get(i);
                    ssjcStrs.add(ktlxSsjcStrBean.getJcmc());
                }
                // An empty section list shows a notice instead of the picker, and ssjcTv and jcdm
                // keep their previous values.
                if( ssjcStrs.size()>0){
                    mAlertView2 = new ListPickerDialog( ssjcStrs, m_context, new OnItemClickListener() {
                        @Override
                        public void onItemClick( int position) {
                            ssjcTv.setText(ssjcStrs.get(position));
                            // Names and codes are looked up at the same position, because ssjcStrs
                            // was filled in the order of ktlxSsjcBean.getKtlx().
                            jcdm= ktlxSsjcBean.getKtlx().get(position).getJcdm();
                        }
                  },1, "",true);
            mAlertView2.show();
                }else{

            // Dismissed by its button or by a tap outside, since the dialog is set cancelable.
            CustomDialog mydialog = new CustomDialog.Builder(m_context).setTitle("本章节未设置节次")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();

                        }
                    }).create();
            mydialog.setCancelable(true);
            mydialog.show();
        }
}

            @Override
            public void callbackError(Exception e) {
                if (e  instanceof JSONException) {
                    Toast.makeText(m_context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(m_context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public boolean validate(String response) {
                return false;
            }

        });
        httpRequest.execute(m_context, "ktlx", mode);
    }
    /**
     * 获取所属课程的章节数据
     * */
    private void getSskc() {
        // Fetches the chapters for the course with GET and shows their names in a list picker.
        // Picking one sets zjdm, zjmc and the chapter label.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriKtlx");
        params.put("step", "obtainZjByKc");
        params.put("uuid", AppConfig.currentUser.uuid);
        params.put("xnxq", "");
        // Only the course name is passed through ParamEncoder; the other values are sent as they
        // are.
        params.put("kcmc", ParamEncoder.encode(getIntent().getStringExtra("kcmc")));
        params.put("kcdm", getIntent().getStringExtra("kcdm"));
        params.put("kcyhdm", getIntent().getStringExtra("kcyhdm"));
        HttpMode mode = HttpMode. HTTP_DEFALUT ;
        HttpRequest httpRequest = new HttpRequest( this );
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback( new ResponseCallback() {
            @Override
            public void callback(String response) {
                try {
                    // The name list is cleared for each response; mKtlxSszjBeans is appended to
                    // and is not cleared here.
                    sszjStrs.clear();
                    DebugLog.log("limitjsonObjectRequest", response.toString()) ;
                    // 解析json
                    JSONObject jsonData = new JSONObject(response) ;
                    // Expects a "ktlx" array whose objects each carry the string fields "zjdm" and
                    // "zjmc"; a missing key throws JSONException and no picker is shown.
                    JSONArray jsonArray = jsonData.getJSONArray("ktlx") ;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject data = jsonArray.getJSONObject(i) ;
                        KtlxSszjBean sszj = new KtlxSszjBean(data.getString("zjdm"),data.getString("zjmc"));
                        mKtlxSszjBeans.add(sszj) ;
                        sszjStrs.add( data.getString("zjmc") );
                    }
                    mAlertView1 = new ListPickerDialog( sszjStrs, PlusProblemActivity.this, new OnItemClickListener() {
                        @Override
                        public void onItemClick( int position) {
                            String string= sszjStrs.get(position);
                            // zjdm and zjmc are read from mKtlxSszjBeans at the position tapped in
                            // sszjStrs.
                            zjdm= mKtlxSszjBeans.get(position).getZjdm();
                            zjmc= mKtlxSszjBeans.get(position).getZjmc();
                            // Sections belong to a chapter, so a new chapter pick clears the shown
                            // section and jcdm.
                            ssjcTv.setText("");
                            jcdm="";
                            zhangjie_name.setText(string);
                        }
                  },1, "",true);
                    mAlertView1.show();
                 }
                     catch (JSONException e) {
                    // JSON errors here are only printed; the user sees no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    ToastUtil.show(PlusProblemActivity.this, "暂无数据，请稍后再试");
                 } else {
                    Toast.makeText(PlusProblemActivity. this , "当前网络连接不可用，请检查网络设置！" , Toast. LENGTH_SHORT ).show();
                }

            }


            @Override
            public boolean validate(String arg0) {
                return false;
            }
        });


        httpRequest.execute(this , "ktzynew" , mode);
    }
    /**
     * 作业题结构参数
     * */
    String homeworkDetailArrayStr="";
    /**
     * Besides choosing the submitted type values, this flag is copied into every new FuJianBean
     * and into the result bundle.
     */
    int add_works_flag = 1;// 1 表示加入题库，0 表示不加入
    /**
     * zjdm, zjmc and jcdm stay empty until the user picks from the chapter and section pickers;
     * jcdm is cleared again whenever the chapter changes.
     */
    String zjdm="";
    String zjmc="";
    String jcdm="";
    /**
     * Starts false and becomes true in initview. It is false only between gouzaocanshu's post and
     * either upload callback.
     */
    private boolean firstTj = false;
    /**
     * Builds a JSON array with one object per question in list: full page and subject details for
     * new questions, or just the zytdm for existing ones. The objects are joined by commas, the
     * last comma is removed, and the result is wrapped in brackets, for example "[{...},{...}]".
     * list must not be empty, because deleting the last character of an empty buffer throws;
     * gouzaocanshu checks the size first.
     */
    private String getHwDetailStr() {
        StringBuffer data = new StringBuffer();
        for (int i=0;i<list.size();i++){
            // An empty zytdm marks a question created on this page; onClick always sets it to "".
            if(list.get(i).getZytdm().equals("")) {
                ArrangeHwBean2 arrangeHwBean = new ArrangeHwBean2();
                arrangeHwBean.setPageDetail(new ArrangeHwBean2.PageDetailBean());
                // jylx is fixed at "0"; the teacher fields take AppConfig.currentUser.xm and
                // xqdlzh, and jcdm comes from the section pick, not from the question.
                arrangeHwBean.getPageDetail().setZytlx("1");
                arrangeHwBean.getPageDetail().setZjdm(list.get(i).getZjdm());
                arrangeHwBean.getPageDetail().setCrtk(list.get(i).getCrtk());
                arrangeHwBean.getPageDetail().setJylx("0");
                arrangeHwBean.getPageDetail().setZjmc(list.get(i).getZjmc());
                arrangeHwBean.getPageDetail().setJsmc(AppConfig.currentUser.xm);
                arrangeHwBean.getPageDetail().setJsdm(AppConfig.currentUser.xqdlzh);
                arrangeHwBean.getPageDetail().setZytms(list.get(i).getZytms());
                arrangeHwBean.getPageDetail().setKcdm(kcdm);
                arrangeHwBean.getPageDetail().setKcmc(kcmc);
                arrangeHwBean.getPageDetail().setJcdm(jcdm);

                // Each subject contributes only its file name and type; the file contents go as
                // separate multipart parts in the same order.
                if (list.get(i).getSubjects().size() > 0) {
                    ArrayList<ArrangeHwBean2.SubjectDetailBean> subjectDetailBeans = new ArrayList<>();

                    for (int j = 0; j < list.get(i).getSubjects().size(); j++) {
                        ArrangeHwBean2.SubjectDetailBean subjectDetailBean = new ArrangeHwBean2.SubjectDetailBean();
                        subjectDetailBean.setFileName(list.get(i).getSubjects().get(j).getFileName());
                        subjectDetailBean.setFileType(list.get(i).getSubjects().get(j).getFileType());
                        subjectDetailBeans.add(subjectDetailBean);
                    }
                    arrangeHwBean.setSubjectDetail(subjectDetailBeans);
                } else {
                    arrangeHwBean.setSubjectDetail(new ArrayList<ArrangeHwBean2.SubjectDetailBean>());
                }
               // The trailing comma is added on every object and trimmed once after the loop.
               data.append(JsonUtil.getInstance().toJson(arrangeHwBean) + ",");
            }else{
                // An existing question is referenced only by its zytdm, and its files are not
                // uploaded again because gouzaocanshu also skips it.
                ArrangeHwBean arrangeHwBeanold = new ArrangeHwBean();

                arrangeHwBeanold.setPageDetail(new ArrangeHwBean.PageDetailBean());
                arrangeHwBeanold.getPageDetail().setZytdm(list.get(i).getZytdm());
                data.append(JsonUtil.getInstance().toJson(arrangeHwBeanold) + ",");
            }

        }

        // Removes the final comma, then adds the opening and closing brackets.
        data.delete(data.toString().length()-1,data.toString().length());
        data.insert(0, "[");
        data.insert(data.toString().length(), "]");
        return data.toString();
    }
    /**
     * Turns list into the request: it builds homeworkDetailArrayStr, collects the picId paths of
     * new questions in subject order, blocks further submits, and starts the upload.
     */
    private void gouzaocanshu() {

        if(list.size()>0){

            // Must run before upDateWithImgHomework, which encodes and sends this field.
            homeworkDetailArrayStr = getHwDetailStr();
            ArrayList<String> path_list1=new ArrayList<>();
            for (int i=0;i<list.size();i++){
                // Only questions with an empty zytdm add files, matching the entries
                // getHwDetailStr describes with subject details.
                if(list.get(i).getZytdm().equals("")){
                    for (int j = 0; j < list.get(i).getSubjects().size(); j++) {
                        path_list1.add(list.get(i).getSubjects().get(j).getPicId());
                    }
                }
            }
            // Cleared before the request starts; only the upload callbacks set it back to true.
            firstTj = false;
            upDateWithImgHomework(path_list1);
        }else{
            // An empty list keeps submit enabled and tells the user nothing was added.
            firstTj = true;
            ToastUtil.show(PlusProblemActivity.this,"您没有布置题目哦");
        }



    }

    /**
     * 刷新图片页面数据，新附件插到最前面
     */
    private void freshAdapter(String pic_status, String path, String crtk_status) {
        // Copies the current entries, empties pathList, adds the new entry and appends the copy
        // back, so the new attachment comes first and the add cell stays last. For example,
        // [image, add] becomes [audio, image, add].
        ArrayList<FuJianBean> pathList2 = new ArrayList<>();
        pathList2.addAll(pathList);
        pathList.removeAll(pathList);
        // No size check is made here, so a recording can be added even when ten entries are
        // already present.
        pathList.add(new FuJianBean(pic_status, path, crtk_status));
        pathList.addAll(pathList2);
        adapter.notifyDataSetChanged();


    }

     /**
      * Latest section response; the section picker callback reads jcdm from it by position.
      */
     private KtlxSsjcBean ktlxSsjcBean;

    /**
     * Removes the rejected short recording and clears outputAudio so no stale path remains.
     */
    private void deleteAudio() {
        File audioFile = new File(outputAudio);
        if (audioFile.exists()) {
            audioFile.delete();
        }
        outputAudio = "";
    }
}
