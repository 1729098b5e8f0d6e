/*
 * Runs a form screen that either creates a new activity or edits an existing one, chosen by
 * whether the launching intent carries an "hddm" code. In create mode a bundled cover image is
 * written to storage and submission stays blocked until the agreement box is checked; in edit mode
 * loadActivityDetail fetches the record and fillActivityDetail copies it into the labels and the
 * shared fields and lists. Individual fields are filled through in-place dialogs, date pickers, or
 * child activities started with request codes 1 to 6, whose results onActivityResult writes back
 * into both the visible labels and the member and image lists. The submit handler reads the final
 * values back out of the labels, validates them, turns the member lists into delimited strings and
 * hands everything to submitActivity, which sends one multipart POST with the images. Clicks
 * routed through onClick set editFlag to "1" so that back asks for confirmation, and a successful
 * save or delete resets it to "0" before leaving.
 */
package com.dorlalia.activity_kb_common.ui.activity.huodongbao;
import config.ImageScaler;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.Item;
import com.dorlalia.activity_kb_common.bean.hdbbean.bean.HdZzrBeab;
import com.dorlalia.activity_kb_common.bean.hdbbean.bean.HdbGb;
import com.dorlalia.activity_kb_common.ui.activity.frame.jw.GenerayWebActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.squareup.picasso.Picasso;

import codec.HashUtil;

import de.greenrobot.event.EventBus;

import network.HttpRequest;

import app.menu.ProgressHelper;

import picker.OnItemClickListener;
import picker.ListPickerDialog;

import upload.FilePart;

import config.AppConfig;
import config.DateUtil2;
import config.DrawableUtil;
import config.FileUrlUtil;
import config.Logger;
import config.ColorUtil;
import config.Logger;
import config.PermissionUtil;
import config.PermissionDialog;
import app.util.ModuleVersionChecker;
import config.StorageConfig;
import config.ParamEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * tvTitle, imgRight and HideRight1AreaBtn come from the superclass. One onClick method serves the
 * form rows, tip icons, popup views and delete button by switching on the view id, while the
 * submit button and the agreement text have their own listeners set in onCreate.
 */
public class FqhdActivity extends ValvotorBtnActivity implements View.OnClickListener{
    /**
     * Holds this activity so that anonymous listeners and network callbacks can use it as their
     * Context.
     */
    private Context context;
    private ImageView tipIcon1, tipIcon2, tipIcon3, tipIcon4, tipIcon5;
    private TextView nameText, introText, startText, endText, placeText, zzrText, dxText, limitText, preSetParticipantsText, signupStartText, signupEndText;
    private TextView creatorNameText, delBtn, submitBtn, agreementText;
    private CheckBox signupCheck, signinCheck, agreeCheck;
    private ImageView coverImage;
    private LinearLayout nameLayout, introLayout, startLayout, endLayout, placeLayout, zzrLayout, dxLayout, limitLayout, coverLayout, yscjrLayout,
            signupStartLayout, signupEndLayout, needSignupBanner, delBanner, aqjsLayout, stxxLayout;
    /**
     * Values of the form as strings. Most are reassigned from the labels when submit is pressed or
     * from the server in fillActivityDetail; submitActivity reads them when it builds the request.
     */
    private String title, content, startTime, endTime, place, orgMembers, dxMembers, maxParticipants, isSignupRequired, cyrMembers, signupStart, signupEnd,
            isSigninRequired;
    /**
     * logoName and logoPath describe the cover file to upload, and an empty logoPath means no
     * cover file is attached. activityCode stays "" for a new activity, which submitActivity sends
     * as dm.
     */
    private String logoName = "", logoPath = "", activityCode = "";
    /**
     * Selected organizer organization. Submit is refused while orgCode is empty, and it is set
     * either from the detail response or from the picker built in loadOrgList.
     */
    private String orgCode = "", orgName = "";
    private TextView stxxText;
    /**
     * Built after the first successful organization load and reused by later clicks, so the list
     * is fetched at most once while it stays non-null. stxxNames and stxxItems are parallel: index
     * i in both refers to the same entry.
     */
    ListPickerDialog stxxDialogAdapter;
    List<String> stxxNames = new ArrayList<>();
    List<Item> stxxItems = new ArrayList<>();

    /**
     * Starts true so edit mode, where the agreement row is hidden, can submit. Create mode sets it
     * false until the agreement box is checked.
     */
    boolean canSubmit = true;

    /**
     * Start, end and signup times are parsed with this minute-precision pattern, so two times in
     * the same minute compare as equal.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private ArrayList<String> selectedPaths = new ArrayList<>(); // 预览图(小图)片路径列表
    /**
     * Rebuilt on every submit from selectedPaths followed by the cover path, and passed to
     * formImageFile as the upload list.
     */
    private ArrayList<String> uploadPaths = new ArrayList<>(); // 上传的图片路径列表
    /**
     * Organizers, preset participants and targets. Each is replaced by the list a child activity
     * returns and is serialized into a member string on submit.
     */
    private ArrayList<HdZzrBeab> zzrList = new ArrayList<>();
    private ArrayList<HdZzrBeab> cyrList = new ArrayList<>();
    private ArrayList<HdZzrBeab> dxList = new ArrayList<>();
    /**
     * picNames holds server-side paths of images already attached in edit mode and is passed to
     * the intro editor; removedPaths collects paths that editor reports as removed, which
     * submitActivity sends along with their thumbnail paths.
     */
    private ArrayList<String> picNames = new ArrayList<>();
    private ArrayList<String> removedPaths = new ArrayList<>();
    /**
     * "1" once the user has clicked anything handled by onClick, which makes onBackPressed ask
     * before discarding; "0" otherwise.
     */
    private String editFlag = "0";
    /**
     * Views of the shared in-layout popup that the five tip icons fill with a title and
     * explanation.
     */
    private TextView popupText, popupOkText, popupTitleText;
    private LinearLayout popupLayout;
    private CustomPopup popup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before every findViewById below, or the lookups return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fqhd);
        context = this;
        // 标题
        tvTitle.setText("发起活动");
        HideRight1AreaBtn();
        imgRight.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.fabiao_ok));
        // 表单控件
        stxxLayout = findViewById(R.id.hdb_stxx);
        stxxText = findViewById(R.id.hdb_stxx_text);
        nameLayout = findViewById(R.id.hdb_hdmc);
        introLayout = findViewById(R.id.hdb_hdjs);
        startLayout = findViewById(R.id.hdb_hdkssj);
        endLayout = findViewById(R.id.hdb_hdjssj);
        placeLayout = findViewById(R.id.hdb_hddd);
        zzrLayout = findViewById(R.id.hdb_hdzzr);
        dxLayout = findViewById(R.id.hdb_hddx);
        limitLayout = findViewById(R.id.hdb_hdrssx);
        coverLayout = findViewById(R.id.hdb_hdtb);
        yscjrLayout = findViewById(R.id.hdb_hdyscjr);
        signupStartLayout = findViewById(R.id.hdb_hdbmkssj);
        signupEndLayout = findViewById(R.id.hdb_hdbmjssj);
        needSignupBanner = findViewById(R.id.needbm_banner);
        delBanner = findViewById(R.id.fqhd_del_banner);
        aqjsLayout = findViewById(R.id.layout_aqjs);
        // Shown by default and hidden again in edit mode, where agreement is not required.
        aqjsLayout.setVisibility(View.VISIBLE);
        nameText = findViewById(R.id.hdb_hdmc_text);
        introText = findViewById(R.id.hdb_hdjs_text);
        startText = findViewById(R.id.hdb_hdkssj_text);
        endText = findViewById(R.id.hdb_hdjssj_text);
        placeText = findViewById(R.id.hdb_hddd_text);
        zzrText = findViewById(R.id.hdb_hdzzr_text);
        dxText = findViewById(R.id.hdb_hddx_text);
        limitText = findViewById(R.id.hdb_hdrssx_text);
        preSetParticipantsText = findViewById(R.id.hdb_hdyscjr_text);
        signupStartText = findViewById(R.id.hdb_hdbmkssj_text);
        signupEndText = findViewById(R.id.hdb_hdbmjssj_text);
        coverImage = findViewById(R.id.hdb_hdtb_icon);
        signupCheck = findViewById(R.id.hd_bmcb);
        signinCheck = findViewById(R.id.hd_qdcb);
        agreeCheck = findViewById(R.id.fb_agree);
        // 创建者
        creatorNameText = findViewById(R.id.hdcjz);
        // 底部按钮
        delBtn = findViewById(R.id.fqhd_del_btn);
        agreementText = findViewById(R.id.fb_aqjs);
        submitBtn = findViewById(R.id.fqhd_fb_btn);
        //设置安全声明部分文字颜色
        SpannableString mSpannableString = new SpannableString(agreementText.getText().toString());
        // Colors the characters at indexes 6 through 11, that is six characters, of the agreement
        // text; the text must be at least 12 characters long or setSpan throws.
        mSpannableString.setSpan(new ForegroundColorSpan
                (ColorUtil.getColor(context, R.color.generay_titlebar_bg)), 6, 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        agreementText.setText(mSpannableString);
        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Opens the publishing-policy page in the app's web activity, passing title,
                    // link and mode extras; a failure to start it only shows a connection-error
                    // toast.
                    Intent intent = new Intent(context, GenerayWebActivity.class);
                    intent.putExtra("title", "示例App发布信息注意事项");
                    intent.putExtra("ljdz", AppConfig.managerUrl + "/_data/PolicyHdb.html");
                    intent.putExtra("ljfs", "1");
                    context.startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.show(context, "连接异常");
                    e.printStackTrace();
                }
            }
        });
        // 提示图标
        tipIcon1 = findViewById(R.id.ts_1);
        tipIcon2 = findViewById(R.id.ts_2);
        tipIcon3 = findViewById(R.id.ts_3);
        tipIcon4 = findViewById(R.id.ts_4);
        tipIcon5 = findViewById(R.id.ts_5);
        // 定义Popup窗口；
        popup = findViewById(R.id.screen_login_model_popup);
        popupLayout = findViewById(R.id.screen_login_model_popup_layout);
        popupText = findViewById(R.id.screen_login_model_popup_text);
        popupOkText = findViewById(R.id.screen_login_model_popup_but_ok);
        popupTitleText = findViewById(R.id.screen_model_popup_mc);
        // Every view registered here goes to onClick, so even opening a tip or dismissing the
        // popup marks the form as edited.
        tipIcon1.setOnClickListener(this);
        tipIcon2.setOnClickListener(this);
        tipIcon3.setOnClickListener(this);
        tipIcon4.setOnClickListener(this);
        tipIcon5.setOnClickListener(this);
        popup.setOnClickListener(this);
        popupLayout.setOnClickListener(this);
        popupText.setOnClickListener(this);
        popupOkText.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        introLayout.setOnClickListener(this);
        startLayout.setOnClickListener(this);
        endLayout.setOnClickListener(this);
        placeLayout.setOnClickListener(this);
        zzrLayout.setOnClickListener(this);
        dxLayout.setOnClickListener(this);
        limitLayout.setOnClickListener(this);
        coverLayout.setOnClickListener(this);
        yscjrLayout.setOnClickListener(this);
        signupStartLayout.setOnClickListener(this);
        signupEndLayout.setOnClickListener(this);
        delBtn.setOnClickListener(this);
        stxxLayout.setOnClickListener(this);
        // 判断是否从详情页跳转来的
        Intent intent = getIntent();
        // The presence of this extra decides the mode: absent or empty means a new activity,
        // anything else is the code of the activity to edit.
        activityCode = intent.getStringExtra("hddm");
        submitBtn.setText("提 交");
        if (activityCode == null || "".equals(activityCode)) {
            // 直接发布活动
            delBtn.setVisibility(View.GONE);
            submitBtn.setBackground(DrawableUtil.getDrawable(context, R.drawable.gray_btn_radius));
            // Normalizes a null extra to "" so that submitActivity sends an empty dm rather than
            // null.
            activityCode = "";
            // Writes the bundled default cover to storage so that a new activity always has a
            // cover file to upload unless the user picks another one.
            File fileDefault = saveDefaultImage(context, R.drawable.mrhdico, "mrhdico.png");
            logoName = fileDefault.getName();
            logoPath = fileDefault.getPath();
            // 同意安全声明
            canSubmit = false;
            // Keeps the submit button's color and canSubmit in step with the agreement box; only
            // create mode installs this listener.
            agreeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        submitBtn.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
                        canSubmit = true;
                    } else {
                        submitBtn.setBackground(DrawableUtil.getDrawable(context, R.drawable.gray_btn_radius));
                        canSubmit = false;
                    }
                }
            });
        } else {
            // 活动已发布, 现在详情页点击修改按钮跳转进行修改
            loadActivityDetail();
            delBtn.setVisibility(View.VISIBLE);
            aqjsLayout.setVisibility(View.GONE);
            tvTitle.setText("修改活动");
            submitBtn.setText("修 改");
        }
        // Shows the signup-time rows only while signup is required; the submit handler checks
        // signup times only in that case as well.
        signupCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    needSignupBanner.setVisibility(View.VISIBLE);
                } else {
                    needSignupBanner.setVisibility(View.GONE);
                }
            }
        });
        // The right-hand title button receives a drawable above but is hidden here, so it never
        // appears on this screen.
        imgRight.setVisibility(View.GONE);
        // 提交
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 不同意隐私安全条款点击提交
                if (!canSubmit) {
                    return;
                }
                // 基本信息
                title = nameText.getText().toString().trim();
                // Both the intro placeholder and the "[图片]" marker that stands for images-only
                // content become "", so only real intro text is sent.
                content = introText.getText().toString().trim().equals("请输入活动简介")?"":introText.getText().toString().trim();
                if(content.equals("[图片]")){
                    content = "";
                }
                startTime = startText.getText().toString().trim();
                endTime = endText.getText().toString().trim();
                place = placeText.getText().toString().trim();
                // 获取其他信息
                orgMembers = "";
                dxMembers = "";
                // The "不限" label means no limit: it becomes "", which submitActivity also turns
                // into isxzzdcyrs "0". A label of 50 is sent as maxcyrs "50" with isxzzdcyrs "1".
                maxParticipants = limitText.getText().toString().trim().equals("不限")?"":limitText.getText().toString().trim();
                isSignupRequired = signupCheck.isChecked()?"1":"0";
                cyrMembers = "";
                signupStart = signupStartText.getText().toString().trim();
                signupEnd = signupEndText.getText().toString().trim();
                isSigninRequired = signinCheck.isChecked()?"1":"0";
                // 非空校验
                if (isSignupRequired.equals("0") && isSigninRequired.equals("0")) {
                    ToastUtil.show(context, "不能发起既不需要报名，也不需要签到的活动");
                    return;
                }
                // The label still showing its placeholder means no name was entered.
                if (title.equals("请输入活动名称")) {
                    ToastUtil.show(context, "必须填写活动名称");
                    return;
                }
                if (startTime.equals("")) {
                    ToastUtil.show(context, "必须填写活动开始时间");
                    return;
                }
                if (endTime.equals("")) {
                    ToastUtil.show(context, "必须填写活动结束时间");
                    return;
                }
                // 活动结束时间必须大于活动开始时间
                Date startDateTime = null;
                Date endDateTime = null;
                try {
                    startDateTime = dateFormat.parse(startTime);
                    endDateTime = dateFormat.parse(endTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // 需要报名时
                if (isSignupRequired.equals("1")) {
                    if (signupStart.equals("")) {
                        ToastUtil.show(context, "必须填写报名开始时间");
                        return;
                    }
                    if (signupEnd.equals("")) {
                        ToastUtil.show(context, "必须填写报名结束时间");
                        return;
                    }
                    // 报名结束时间必须大于报名开始时间，报名结束时间必须小于活动结束时间
                    Date signupStartTime = null;
                    Date signupEndTime = null;
                    try {
                        signupStartTime = dateFormat.parse(signupStart);
                        signupEndTime = dateFormat.parse(signupEnd);
                        if (signupStartTime.getTime() > signupEndTime.getTime()) {
                            ToastUtil.show(context, "报名结束时间必须大于报名开始时间");
                            return;
                        }
                        if (signupEndTime.getTime() > endDateTime.getTime()) {
                            ToastUtil.show(context, "报名结束时间不能大于活动结束时间");
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Checked after the signup rules; equal start and end times are accepted.
                if (startDateTime.getTime() > endDateTime.getTime()) {
                    ToastUtil.show(context, "活动结束时间必须大于活动开始时间");
                    return;
                }
                // 判断是否选择了活动管理组织
                if (orgCode.isEmpty()) {
                    ToastUtil.show(context, "请先选择社团/组织信息");
                    return;
                }
                // 遍历活动组织人信息
                for (HdZzrBeab bean : zzrList) {
                    String sex_code;
                    if (bean.getXb().equals("0") || bean.getXb().equals("1")) {
                        sex_code = bean.getXb();
                    } else {
                        sex_code = bean.getXb().equals("男")?"0":"1";
                    }
                    String temp = bean.getBh() + "$" + sex_code + "$" + bean.getUsertype() + "$" + bean.getXm() + "$" +
                            bean.getYxb() + "$" + bean.getZy() + "$" + bean.getBj();
                    orgMembers += temp + "|";
                }
                // 遍历活动人群对象信息
                for (HdZzrBeab bean : dxList) {
                    String sex_code;
                    if (bean.getXb().equals("0") || bean.getXb().equals("1")) {
                        sex_code = bean.getXb();
                    } else {
                        sex_code = bean.getXb().equals("男")?"0":"1";
                    }
                    String temp = bean.getBh() + "$" + sex_code + "$" + bean.getUsertype() + "$" + bean.getXm() + "$" +
                            bean.getYxb() + "$" + bean.getZy() + "$" + bean.getBj();
                    dxMembers += temp + "|";
                }
                // 遍历预设参加人信息
                for (HdZzrBeab bean : cyrList) {
                    String sex_code;
                    if (bean.getXb().equals("0") || bean.getXb().equals("1")) {
                        sex_code = bean.getXb();
                    } else {
                        sex_code = bean.getXb().equals("男")?"0":"1";
                    }
                    String temp = bean.getBh() + "$" + sex_code + "$" + bean.getUsertype() + "$" + bean.getXm() + "$" +
                            bean.getYxb() + "$" + bean.getZy() + "$" + bean.getBj();
                    cyrMembers += temp + "|";
                }
                // 图集上传
                uploadPaths.clear();
                uploadPaths.addAll(selectedPaths);
                // 判断有无封面图片，没有封面图片就要用默认的
                if (!"".equals(logoPath)) {
                    uploadPaths.add(logoPath);
                }
                // 提交
                submitActivity();
            }
        });
        // Shows the logged-in user's name as the creator; it is not part of the submitted fields.
        creatorNameText.setText(AppConfig.currentUser.xm);
    }

    /**
     * 删除活动
     */
    private void deleteActivity() {
        // Sends a GET with step "del" and the current activityCode. On state "1" it resets
        // editFlag so that the following onBackPressed leaves without the discard dialog, and
        // posts an HdbGb event for subscribers elsewhere.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriHdb");
        map.put("step", "del");
        map.put("dm", activityCode);
        HttpRequest.HttpMode requestMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callback(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getString("state").equals("1")) {
                        ToastUtil.show(context, "删除成功");
                        editFlag = "0";
                        EventBus.getDefault().post(new HdbGb("FqhdActivity", "1"));
                        onBackPressed();
                    } else {
                        // Any other state gives a generic failure toast, while a response that is
                        // not valid JSON, or has no "state", is only printed.
                        ToastUtil.show(context, "删除失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException reaching this error callback is shown as no data, and any other
                // error as the network being unavailable.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.send(context, "hdb", requestMode);
    }

    /**
     * 获取活动信息
     */
    private void loadActivityDetail() {
        // Same endpoint as delete but step "detail". Any exception in fillActivityDetail,
        // including a missing required key, is printed, and the form then stays partly filled up
        // to the failing key.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriHdb");
        map.put("step", "detail");
        map.put("dm", activityCode);
        HttpRequest.HttpMode requestMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callback(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    Logger.d(json.toString());
                    fillActivityDetail(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.send(context, "hdb", requestMode);
    }

    /**
     * 提交活动
     */
    private void submitActivity() {
        // Posts to a separate servlet as a multipart form. Free-text fields go through
        // ParamEncoder, while dm, maxcyrs, the 0/1 flags, stdm and xxdm are sent as they are.
        String url = AppConfig.currentUser.serviceUrl + "/wap/HdbServletWh";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriHdb");
        map.put("step", "save");
        map.put("dm", activityCode);
        map.put("title", ParamEncoder.encode(title));
        map.put("content", ParamEncoder.encode(content));
        map.put("hdkssj", ParamEncoder.encode(startTime));
        map.put("hdjssj", ParamEncoder.encode(endTime));
        map.put("hddd", ParamEncoder.encode(place));
        map.put("hdbmkssj", ParamEncoder.encode(signupStart));
        map.put("hdbmjssj", ParamEncoder.encode(signupEnd));
        map.put("maxcyrs", maxParticipants);
        map.put("isyxbm", isSignupRequired);
        map.put("isyxwbmqd", isSigninRequired);
        // Derived from the limit: an empty maxParticipants means "0" (no limit), otherwise "1".
        map.put("isxzzdcyrs", maxParticipants.equals("")?"0":"1");
        map.put("cyrmembers", ParamEncoder.encode(cyrMembers));
        map.put("orgmembers", ParamEncoder.encode(orgMembers));
        map.put("dxmembers", ParamEncoder.encode(dxMembers));
        map.put("stdm", orgCode);
        map.put("stmc", ParamEncoder.encode(orgName));
        // 被移除的图片及其小图路径
        List<String> thumbs = new ArrayList<>();
        // Builds each thumbnail path by inserting "/small" before the last path segment, so
        // "/x/y/a.jpg" becomes "/x/y/small/a.jpg". Every removed path must contain a '/', or
        // substring(0, -1) throws.
        for (int i = 0; i < removedPaths.size(); i++) {
            String picName = removedPaths.get(i);
            picName = picName.substring(0, picName.lastIndexOf("/")) + "/small" + picName.substring(picName.lastIndexOf("/"), picName.length());
            thumbs.add(picName);
        }
        // sentPaths holds the originals followed by their thumbnails.
        List<String> sentPaths = new ArrayList<>(removedPaths);
        sentPaths.addAll(thumbs);
        // Builds the JSON array text by concatenation, so two paths become
        // [{"fjfullpath":"p1"},{"fjfullpath":"p2"}].
        String tempStr = "[";
        for (int i = 0; i < sentPaths.size(); i++) {
            tempStr += "{\"fjfullpath\":\"" + sentPaths.get(i) + "\"},";
        }
        // Drops the trailing comma and closes the bracket; with no removed paths the field is ""
        // rather than "[]".
        tempStr = sentPaths.size() > 0?tempStr.substring(0, tempStr.length() - 1) + "]":"";
        map.put("fjPathArr", tempStr);
        map.put("logofilename", ParamEncoder.encode(logoName));
        map.put("xxdm", AppConfig.currentUser.xxdm);
        HttpRequest.HttpMode requestMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context, "1");
        request.setUrl(url);
        request.setParams(map);
        // Attaches the upload list in the order the submit handler built it, with the cover last.
        request.setFiles(formImageFile(uploadPaths));
        request.setMethod("POST");
        // The loading dialog is shown before sending and dismissed in callback, callbackError and
        // validate, so each of these paths closes it.
        final ProgressHelper loadingDialog = new ProgressHelper();
        loadingDialog.show(context);
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                loadingDialog.dismiss();
                try {
                    JSONObject json = new JSONObject(result);
                    // On state "1" it resets editFlag and posts the same HdbGb event as delete
                    // before leaving; otherwise the server's "msg" text is shown.
                    if (json.getString("state").equals("1")) {
                        ToastUtil.show(context, "发布成功");
                        editFlag = "0";
                        EventBus.getDefault().post(new HdbGb("FqhdActivity", "1"));
                        onBackPressed();
                    } else {
                        ToastUtil.show(context, json.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                ToastUtil.show(context, "发布失败");
                loadingDialog.dismiss();
                error.printStackTrace();
            }
            @Override
            public boolean validate(String result) {
                loadingDialog.dismiss();
                return false;
            }
        });
        request.send(context, "fileformHDB", requestMode);
    }

    /**
     * 展开活动详情信息
     */
    private void fillActivityDetail(JSONObject json) throws JSONException {
        // Every key read with getString or getJSONArray must be present or a JSONException aborts
        // the fill; only "stdm" and "stmc" are optional. Labels change text and take the filled
        // color only for non-empty values, so empty values keep the layout defaults.
        JSONObject hd = json.getJSONObject("hd");
        // 活动名称
        title = hd.getString("title");
        if (!"".equals(title)) {
            nameText.setText(title);
            nameText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
        }
        // 主办社团/组织信息
        if (hd.has("stdm")) {
            orgCode = hd.getString("stdm");
        } else {
            orgCode = "";
        }
        if (hd.has("stmc")) {
            orgName = hd.getString("stmc");
        } else {
            orgName = "";
        }
        // The organization name replaces the picker label only when both code and name are
        // present; orgCode is still kept when only the name is missing.
        if (!orgCode.isEmpty() && !orgName.isEmpty()) {
            stxxText.setText(orgName);
        }
        // 活动图片
        JSONArray imgsArr = hd.getJSONArray("images");
        for (int i = 0; i < imgsArr.length(); i++) {
            JSONObject obj = imgsArr.getJSONObject(i);
            String imgName = obj.getString("name");
            String picPath = "/_data/mobile/hdbnew/" + HashUtil.hash(hd.getString("fbruuid")) + "/" + activityCode + "/" + imgName;
            picNames.add(picPath);
        }
        // 活动简介内容
        content = hd.getString("content");
        // With empty text but attached images the label shows "[图片]", which the submit handler
        // turns back into "".
        if (!"".equals(content)) {
            introText.setText(content);
            introText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
        } else if (imgsArr.length() > 0) {
            introText.setText("[图片]");
            introText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
        }
        // 活动开始时间
        startTime = hd.getString("hdkssj");
        if (!"".equals(startTime)) {
            startText.setText(startTime);
            startText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
        }
        // 活动结束时间
        endTime = hd.getString("hdjssj");
        if (!"".equals(endTime)) {
            endText.setText(endTime);
            endText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
        }
        // 活动地点
        place = hd.getString("hddd");
        if (!"".equals(place)) {
            placeText.setText(place);
            placeText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
        }
        // 限制参加人数
        String isLimit = hd.getString("isxzzdcyrs");
        maxParticipants = hd.getString("zdcyrs");
        // isxzzdcyrs "0" shows "不限" in the normal text color, and any other value shows zdcyrs
        // when it is non-empty.
        if (isLimit.equals("0")) {
            limitText.setText("不限");
            limitText.setTextColor(ColorUtil.getColor(context, R.color.textcol));
        } else if (!"".equals(maxParticipants)) {
            limitText.setText(maxParticipants);
            limitText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
        }
        // 需要报名
        isSignupRequired = hd.getString("isyxbm");
        if ("1".equals(isSignupRequired)) {
            signupCheck.setChecked(true);
        } else {
            signupCheck.setChecked(false);
        }
        // 报名开始时间、结束时间
        signupStart = hd.getString("bmkssj");
        if (!"".equals(signupStart)) {
            signupStartText.setText(signupStart);
            signupStartText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
        }
        signupEnd = hd.getString("bmjssj");
        if (!"".equals(signupEnd)) {
            signupEndText.setText(signupEnd);
            signupEndText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
        }
        // 需要签到
        isSigninRequired = hd.getString("isyxwbmqd");
        if ("1".equals(isSigninRequired)) {
            signinCheck.setChecked(true);
        } else {
            signinCheck.setChecked(false);
        }
        // 封面图片
        String logoUrl = hd.getString("logourl");
        // Clearing logoPath means an unchanged cover is not uploaded again. logoName keeps its
        // initial "" in edit mode unless a new cover is picked, so logofilename is then sent
        // empty.
        logoPath = "";
        String typesb = "hdbnew";
        // The preview loads the small variant of the logo from the server through Picasso, with
        // the default cover as placeholder while loading or on failure.
        String url = AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context, "/_data/mobile/" + typesb + "/" + HashUtil.hash(hd.getString("fbruuid")) + "/" + activityCode + "/logo" + "/small/" + logoUrl, typesb);
        Picasso.get().load(url).placeholder(R.drawable.mrhdico).into(coverImage);
        // From here on, save and delete use the server's code rather than the one from the intent.
        activityCode = hd.getString("dm");
        // 预设参加人
        JSONArray cyrInfo = hd.getJSONArray("cyrInfo");
        // 活动对象
        JSONArray dxInfo = hd.getJSONArray("dxInfo");
        // 活动组织人
        JSONArray orgInfo = hd.getJSONArray("orgInfo");
        // Organizer objects use keys prefixed "zzr", while targets and preset participants use
        // "cyr". Each builds an HdZzrBeab in the order id, name, sex, identity, yxb, zy, bj, "0",
        // and the results are appended to the lists without clearing them first.
        HdZzrBeab zzr;
        String zzrMemberNames = "";
        for (int i = 0; i < orgInfo.length(); i++) {
            JSONObject obj = orgInfo.getJSONObject(i);
            zzr = new HdZzrBeab(
                    obj.getString("zzryhbh"),
                    obj.getString("zzrxm"),
                    obj.getString("zzrxb"),
                    obj.getString("zzrsf"),
                    obj.getString("zzryxb"),
                    obj.getString("zzrzy"),
                    obj.getString("zzrbj"),
                    "0"
            );
            zzrList.add(zzr);
            zzrMemberNames += obj.getString("zzrxm") + "、";
        }
        HdZzrBeab dx;
        String dxMemberNames = "";
        for (int i = 0; i < dxInfo.length(); i++) {
            JSONObject obj = dxInfo.getJSONObject(i);
            dx = new HdZzrBeab(
                    obj.getString("cyryhbh"),
                    obj.getString("cyrxm"),
                    obj.getString("cyrxb"),
                    obj.getString("cyrsf"),
                    obj.getString("cyryxb"),
                    obj.getString("cyrzy"),
                    obj.getString("cyrbj"),
                    "0"
            );
            dxList.add(dx);
            dxMemberNames += obj.getString("cyrxm") + "、";
        }
        HdZzrBeab cyr;
        String cyrMemberNames = "";
        for (int i = 0; i < cyrInfo.length(); i++) {
            JSONObject obj = cyrInfo.getJSONObject(i);
            cyr = new HdZzrBeab(
                    obj.getString("cyryhbh"),
                    obj.getString("cyrxm"),
                    obj.getString("cyrxb"),
                    obj.getString("cyrsf"),
                    obj.getString("cyryxb"),
                    obj.getString("cyrzy"),
                    obj.getString("cyrbj"),
                    "0"
            );
            cyrList.add(cyr);
            cyrMemberNames += obj.getString("cyrxm") + "、";
        }
        // Names are joined with "、" and the trailing separator is cut off, so two names "A", "B"
        // become "A、B". The length check keeps substring from running on an empty string.
        if (orgInfo.length() > 0) {
            String names = zzrMemberNames.substring(0, zzrMemberNames.length() - 1);
            zzrText.setText(names);
            zzrText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
        }
        if (dxInfo.length() > 0) {
            String names = dxMemberNames.substring(0, dxMemberNames.length() - 1);
            dxText.setText(names);
            dxText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
        }
        if (cyrInfo.length() > 0) {
            String names = cyrMemberNames.substring(0, cyrMemberNames.length() - 1);
            preSetParticipantsText.setText(names);
            preSetParticipantsText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
        }
    }

    /**
     * Opened when any requested permission is denied, telling the user to enable camera and
     * storage permissions in the system settings.
     */
    private void showDialog() {
        PermissionDialog dialogHelper = new PermissionDialog(context);
        dialogHelper.show(
                context,
                dialogHelper,
                "未能获取以下权限",
                "相机权限、存储权限\n您可以选择：\n1、点击设置\n2、应用管理→对应应用→权限管理打开权限");
    }

    /**
     * Decodes the drawable and writes it as a PNG to StorageConfig.rootDir + "/defaultGoodInfo/" +
     * filename, overwriting any existing file. PNG is lossless, so Bitmap.compress ignores the
     * quality of 20. Errors are only logged and the File is returned anyway, so it may be missing
     * or empty.
     */
    public File saveDefaultImage(Context context, int drawableId,
                                 String filename) {

        // 在存储目录下创建存放默认图片的目录
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
        String directoryPath = StorageConfig.rootDir + "/defaultGoodInfo";
        File directory = new File(directoryPath);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // 文件的路径
        String filePath = directoryPath + "/" + filename;
        File file = new File(filePath);
        try {

            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            //传入需要保存图片的格式，且为压缩处理，这里是PNG
            bitmap.compress(Bitmap.CompressFormat.PNG, 20, fos);
            fos.flush();
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    //发布活动管理部门
    public void loadOrgList() {
        // Fetches organizations the user may publish under with a POST. When "resultSet" is
        // missing or empty it returns before building the picker, so stxxDialogAdapter stays null
        // and the next click fetches again.
        final String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        final Map<String, String> map = new HashMap<>();
        map.put("action", "oriHdb");
        map.put("step", "getStxx");
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        HttpRequest.HttpMode requestMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return true;
            }

            @Override
            public void callback(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (!json.has("resultSet") || json.getJSONArray("resultSet").length() <= 0) {
                        return;
                    }
                    JSONArray resultSet = json.getJSONArray("resultSet");
                    // Fresh lists are created so the picker and its click handler index a
                    // consistent pair of parallel lists.
                    stxxNames = new ArrayList<>();
                    stxxItems = new ArrayList<>();
                    for (int i = 0; i < resultSet.length(); i++) {
                        JSONObject obj = resultSet.getJSONObject(i);
                        String mc = obj.getString("mc");
                        String dm = obj.getString("dm");
                        stxxNames.add(mc);
                        stxxItems.add(new Item(dm, mc));
                    }
                    // Choosing an entry sets the label text together with orgCode and orgName,
                    // which submit requires and submitActivity sends as stdm and stmc.
                    stxxDialogAdapter = new ListPickerDialog(stxxNames, FqhdActivity.this.context, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            stxxText.setText(stxxNames.get(position));
                            orgCode = stxxItems.get(position).getDm();
                            orgName = stxxItems.get(position).getMc();
                        }
                    }, 1, stxxText.getText().toString());
                    stxxDialogAdapter.show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network errors here are ignored silently, so the picker simply does not appear.
            @Override
            public void callbackError(Exception error) {
            }
        });
        request.execute(context, "hdb", requestMode);
    }

    /**
     * Wraps each path as an FilePart in form field "image", keeping the same order and length as
     * paths. Spaces in the sent name become "-", for example "my photo.jpg" becomes
     * "my-photo.jpg". The file on disk keeps its name.
     */
    public FilePart[] formImageFile(ArrayList<String> paths) {
        FilePart[] fileArr = new FilePart[paths.size()];
        for (int i = 0; i < paths.size(); i++) {
            FilePart uploadFile = null;
            File file = new File(paths.get(i));
            String file_name = file.getName();
            file_name = file_name.replace(" ", "-");
            uploadFile = new FilePart(file_name, file, "image",
                    "application/octet-stream");
            fileArr[i] = uploadFile;
        }
        return fileArr;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes pair with the startActivityForResult calls: 1 intro editor, 2 organizers,
        // 3 preset participants, 4 targets, 5 place, 6 cover image from the picker or after
        // permissions are granted.
        switch (requestCode) {
            case 1:
                if (data != null) {
                    content = data.getStringExtra("nr");
                    String flag = data.getStringExtra("flag");
                    String filePath;
                    // With flag "1" the editor reports changes: new paths are appended and removed
                    // ones are collected in removedPaths and dropped from picNames. Any other flag
                    // replaces selectedPaths outright.
                    if ("1".equals(flag)) {
                        selectedPaths.addAll(data.getStringArrayListExtra("pathList"));
                        // 移除的照片
                        removedPaths.addAll(data.getStringArrayListExtra("removeList"));
                        // 刷新可编辑列表
                        for (int i = 0; i < removedPaths.size(); i++) {
                            filePath = removedPaths.get(i);
                            for (int j = 0; j < picNames.size(); j++) {
                                String pic = picNames.get(j);
                                if (pic.equals(filePath)) {
                                    picNames.remove(j);
                                }
                            }
                        }
                    } else {
                        selectedPaths.clear();
                        selectedPaths.addAll(data.getStringArrayListExtra("pathList"));
                    }
                    // 判断是否填写了简介或有图片
                    if (!"".equals(content)) {
                        introText.setText(content);
                        introText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                    } else if (selectedPaths.size() > 0) {
                        introText.setText("[图片]");
                        introText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                    } else {
                        introText.setText("请输入活动简介");
                        introText.setTextColor(ColorUtil.getColor(context, R.color.hintss));
                        if (picNames.size() > 0) {
                            introText.setText("[图片]");
                            introText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                        } else {
                            introText.setText("请输入活动简介");
                            introText.setTextColor(ColorUtil.getColor(context, R.color.hintss));
                        }
                    }
                }
                break;
            case 2:
                if (data != null) {
                    String names = "";
                    // The returned list replaces zzrList. Names are joined with a full-width
                    // comma, so ["A","B"] shows "A，B", and an empty list restores the "添加" hint.
                    zzrList = data.getParcelableArrayListExtra("zzrArr");
                    if (zzrList.size() > 0) {
                        for (HdZzrBeab p : zzrList) {
                            names += p.getXm() + "，";
                        }
                        names = names.substring(0, names.length() - 1);
                        zzrText.setText(names);
                        zzrText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                    } else {
                        zzrText.setText("添加");
                        zzrText.setTextColor(ColorUtil.getColor(context, R.color.hintss));
                    }
                }
                break;
            case 3:
                if (data != null) {
                    String names = "";
                    // The participant picker also returns its list under "zzrArr"; it replaces
                    // cyrList and is shown the same way.
                    cyrList = data.getParcelableArrayListExtra("zzrArr");
                    if (cyrList.size() > 0) {
                        for (HdZzrBeab p : cyrList) {
                            names += p.getXm() + "，";
                        }
                        names = names.substring(0, names.length() - 1);
                        preSetParticipantsText.setText(names);
                        preSetParticipantsText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                    } else {
                        preSetParticipantsText.setText("请选择参加人");
                        preSetParticipantsText.setTextColor(ColorUtil.getColor(context, R.color.hintss));
                    }
                }
                break;
            case 4:
                // Accepted only with result code 1, not RESULT_OK. xzType "0" means the whole
                // school: the label is set and dxList is cleared, so no target members are sent.
                if (data != null && resultCode == 1) {
                    String ret = data.getStringExtra("xzType");
                    // 0为全校
                    if (ret.equals("0")) {
                        dxText.setText("全校师生");
                        dxList.clear();
                    } else {
                        dxList = data.getParcelableArrayListExtra("dxList");
                        String names = "";
                        for (HdZzrBeab p : dxList) {
                            // Strips bracketed digit groups from displayed names, so "Name[12]" is
                            // shown as "Name"; the stored beans keep the full name.
                            String xm = p.getXm().replaceAll("\\[\\d+\\]", "");
                            names += xm + "，";
                        }
                        names = names.substring(0, names.length() - 1);
                        dxText.setText(names);
                        dxText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                    }
                }
                break;
            case 5:
                if (data != null) {
                    placeText.setText(data.getStringExtra("hddd"));
                }
                break;
            case 6:
                // Asks MediaStore for the file path of the picked image. The last path segment
                // becomes logoName and the full path becomes logoPath, so the new cover is
                // uploaded on the next submit.
                if (resultCode != RESULT_OK) {
                    Logger.e("TAG->onresult", "ActivityResult resultCode error");
                    return;
                }
                try {
                    Uri uri = data.getData();
                    String[] pro = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(uri, pro, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            int index = cursor.getColumnIndexOrThrow(pro[0]);
                            // 最终的封面图片路径
                            String filePath = cursor.getString(index);
                            logoName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
                            logoPath = filePath;
                            // Only a scaled-down bitmap is decoded for the preview; the full file
                            // is what gets uploaded.
                            Bitmap bitmap = ImageScaler.decodeSampledBitmap(filePath, 42, 82);
                            BitmapDrawable drawable = new BitmapDrawable(bitmap);
                            coverImage.setImageDrawable(drawable);
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    // Any failure while resolving or decoding the image is only logged, leaving
                    // the previous cover values in place.
                    Logger.e("TAG-->Error", e.toString());
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With unsaved edits the user must confirm, and confirming calls finish() directly instead
        // of going back through super.onBackPressed.
        if (editFlag.equals("1")) {
            // 放弃编辑
            CustomDialog dialog = new CustomDialog.CustomDialogBuilder(context)
                    .setTitle("放弃本次编辑吗？")
                    .setPositiveButton(context.getResources().getString(R.string.queren), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            finish();
                        }
                    }).setNegativeButton(context.getResources().getString(R.string.cancel_qx), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).create();
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Set before the switch, so every click handled here, including tips, popup taps and the
        // delete button, counts as an edit.
        editFlag = "1";
        switch (view.getId()) {
            // Reuses an already built picker, or loads the list first and shows the picker from
            // the response.
            case R.id.hdb_stxx:
                if (stxxDialogAdapter != null) {
                    stxxDialogAdapter.show();
                } else {
                    loadOrgList();
                }
                break;
            case R.id.hdb_hdmc:
                String mcStr = nameText.getText().toString().trim();
                LinearLayout layout1 = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.hdb_dialog_text, null);
                final EditText input1 = layout1.findViewById(R.id.dialog_input);
                // Prefills the dialog with the current name unless the label still shows its
                // placeholder.
                if (!mcStr.equals("请输入活动名称")) {
                    input1.setText(mcStr);
                }
                final CustomDialog dialog1 = new CustomDialog.CustomDialogBuilder(context)
                        .setTitle("活动名称").setView(layout1)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String ret = input1.getText().toString().trim();
                                // Empty input shows a toast and returns before cancel() is called,
                                // so the name stays unchanged.
                                if ("".equals(ret)) {
                                    ToastUtil.show(context, "请输入活动名称");
                                    return;
                                }
                                nameText.setText(ret);
                                nameText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                                // 隐藏输入法
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(input1.getWindowToken(), 0);
                                dialog.cancel();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 隐藏输入法
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(input1.getWindowToken(), 0);
                                dialog.cancel();
                            }
                        }).create();
                // Not cancelable, so only the two buttons close it, and both hide the keyboard
                // first.
                dialog1.setCancelable(false);
                dialog1.show();
                // 延时弹出输入法
                new CountDownTimer(300, 300) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        input1.setFocusable(true);
                        input1.setFocusableInTouchMode(true);
                        input1.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(input1, InputMethodManager.SHOW_FORCED);
                    }
                }.start();
                break;
            case R.id.hdb_hdjs:
                // The editor receives the current text, the newly picked paths and the existing
                // server image paths, and answers with request code 1.
                Intent introIntent = new Intent(context, HuoDongjsActivity.class);
                introIntent.putExtra("nr", content);
                introIntent.putStringArrayListExtra("pathList", selectedPaths);
                introIntent.putStringArrayListExtra("picname", picNames);
                startActivityForResult(introIntent, 1);
                break;
            case R.id.hdb_hdkssj:
                String start0 = startText.getText().toString().trim();
                String end0 = endText.getText().toString().trim();
                // The picker opens at the current start time, or at the end time when no start is
                // set; DateUtil2 receives the label to write into, and the listener only switches
                // it to the filled color.
                String select0 = start0.equals("")?end0:start0;
                DateUtil2.showDatePicker(context, select0, "1", startText, new DateUtil2.OnDatePickedListener() {
                    @Override
                    public void onDatePicked(String input) {
                        startText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                    }
                });
                break;
            case R.id.hdb_hdjssj:
                String start1 = startText.getText().toString().trim();
                String end1 = endText.getText().toString().trim();
                // Mirror of the start picker: it opens at the end time, or at the start time when
                // no end is set.
                String select1 = end1.equals("")?start1:end1;
                DateUtil2.showDatePicker(context, select1, "1", endText, new DateUtil2.OnDatePickedListener() {
                    @Override
                    public void onDatePicked(String input) {
                        endText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                    }
                });
                break;
            case R.id.hdb_hddd:
                Intent placeIntent = new Intent(context, HdDdActivity.class);
                placeIntent.putExtra("hddd", placeText.getText().toString().trim());
                startActivityForResult(placeIntent, 5);
                break;
            case R.id.hdb_hdzzr:
                // When checkJwModuleVersionHigh returns "1" only a toast is shown, and the
                // organizer picker is not opened.
                if (ModuleVersionChecker.checkJwModuleVersionHigh(context).equals("1")) {
                    ToastUtil.show(context, "学校教务系统接口未更新，暂不支持检索姓名添加活动组织人。");
                } else {
                    Intent organizerIntent = new Intent(context, HdZzrActivity.class);
                    organizerIntent.putParcelableArrayListExtra("hdzzr", zzrList);
                    organizerIntent.putExtra("flag", "zzr");
                    startActivityForResult(organizerIntent, 2);
                }
                break;
            case R.id.hdb_hddx:
                Intent targetIntent = new Intent(context, HdDxActivity.class);
                targetIntent.putParcelableArrayListExtra("hddx", dxList);
                startActivityForResult(targetIntent, 4);
                break;
            case R.id.hdb_hdrssx:
                LinearLayout layoutH = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.hdb_hdrs_dialog, null);
                final EditText inputH = layoutH.findViewById(R.id.dialog_input);
                final CheckBox bxH = layoutH.findViewById(R.id.hdrs_bx);
                String inputStrH = limitText.getText().toString().trim();
                // A "不限" label opens the dialog with the no-limit box checked and the number input
                // disabled; the checkbox listener keeps the input disabled while the box is
                // checked.
                if ("不限".equals(inputStrH)) {
                    bxH.setChecked(true);
                    inputH.setEnabled(false);
                } else {
                    bxH.setChecked(false);
                    inputH.setText(inputStrH);
                    inputH.setEnabled(true);
                }
                bxH.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            inputH.setEnabled(false);
                        } else {
                            inputH.setEnabled(true);
                        }
                    }
                });
                final CustomDialog dialogH = new CustomDialog.CustomDialogBuilder(context)
                        .setTitle("活动人数").setView(layoutH)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String ret = inputH.getText().toString().trim();
                                // “不限”按钮被勾上
                                if (bxH.isChecked()) {
                                    limitText.setText("不限");
                                    limitText.setTextColor(ColorUtil.getColor(context, R.color.hintss));
                                    dialog.cancel();
                                } else {
                                    if ("".equals(ret)) {
                                        ToastUtil.show(context, "请输入人数");
                                        return;
                                    }
                                    limitText.setText(ret);
                                    limitText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                                    dialog.cancel();
                                }
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).create();
                dialogH.setCancelable(false);
                dialogH.show();
                break;
            case R.id.hdb_hdtb:
                List<String> perList = new ArrayList<>();
                // Android 13 and later need READ_MEDIA_IMAGES instead of READ_EXTERNAL_STORAGE;
                // both branches also ask for CAMERA.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    perList.add(Manifest.permission.READ_MEDIA_IMAGES);
                    perList.add(Manifest.permission.CAMERA);
                } else {
                    perList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    perList.add(Manifest.permission.CAMERA);
                }
                final String[] permissions = perList.toArray(new String[perList.size()]);
                // When anything is missing, a dialog explains the request before asking with code
                // 4, and onRequestPermissionsResult opens the picker once all are granted;
                // otherwise the gallery picker starts right away with code 6.
                if (PermissionUtil.lacksPermissions(context, permissions)) {
                    final CustomDialog dialog2 = new CustomDialog.CustomDialogBuilder(context)
                            .setTitle("应用需要您以下权限")
                            .setMessage("相机权限、存储权限\n允许后，您可以在示例App中进行扫描二维码、拍摄照片、读取相册、读取文件的操作。")
                            .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCompat.requestPermissions((Activity) context, permissions, 4);
                                    dialog.cancel();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    dialog2.setCancelable(false);
                    dialog2.show();
                } else {
                    Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(Intent.createChooser(pickIntent, null), 6);
                }
                break;
            case R.id.hdb_hdyscjr:
                // Same version gate as organizers. The picker gets cyrList under "yscyr" with flag
                // "cyr" and answers with request code 3.
                if (ModuleVersionChecker.checkJwModuleVersionHigh(context).equals("1")) {
                    ToastUtil.show(context, "学校教务系统接口未更新，暂不支持检索姓名添加预设参加人。");
                } else {
                    Intent participantIntent = new Intent(context, HdZzrActivity.class);
                    participantIntent.putParcelableArrayListExtra("yscyr", cyrList);
                    participantIntent.putExtra("flag", "cyr");
                    startActivityForResult(participantIntent, 3);
                }
                break;
            case R.id.hdb_hdbmkssj:
                String start2 = signupStartText.getText().toString().trim();
                String end2 = signupEndText.getText().toString().trim();
                // Signup pickers follow the same seeding rule as the activity pickers, falling
                // back to the other signup time when their own is empty.
                String select2 = start2.equals("")?end2:start2;
                DateUtil2.showDatePicker(context, select2, "1", signupStartText, new DateUtil2.OnDatePickedListener() {
                    @Override
                    public void onDatePicked(String input) {
                        signupStartText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                    }
                });
                break;
            case R.id.hdb_hdbmjssj:
                String start3 = signupStartText.getText().toString().trim();
                String end3 = signupEndText.getText().toString().trim();
                String select3 = end3.equals("")?start3:end3;
                DateUtil2.showDatePicker(context, select3, "1", signupEndText, new DateUtil2.OnDatePickedListener() {
                    @Override
                    public void onDatePicked(String input) {
                        signupEndText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                    }
                });
                break;
            // Each tip icon sets a title and explanation on the shared popup and shows it.
            case R.id.ts_1:
                popupText.setText("　　组织活动的人。可以发起活动报名邀请，扫码确认活动签到，上传活动总结。活动发起人默认即是活动组织人，还可根据活动实际情况添加活动组织人。");
                popupTitleText.setText("活动组织人");
                popup.show();
                break;
            case R.id.ts_2:
                popupText.setText("　　可参加活动的人。在需要报名时，活动对象是可报名的人员范围。在不需要报名时，活动对象是可签到的人员范围。");
                popupTitleText.setText("活动对象");
                popup.show();
                break;
            case R.id.ts_3:
                popupTitleText.setText("需要报名");
                popupText.setText("　　在需要报名时，除预设参加人外，必须通过扫活动报名二维码或输入活动报名邀请码报名才能参加活动。可报名的人员范围为活动对象。");
                popup.show();
                break;
            case R.id.ts_4:
                popupTitleText.setText("预设参加人");
                popupText.setText("　　在需要报名时，预先设置好的参加人。预设参加人不需要再通过扫活动报名二维码或输入活动报名邀请码报名参加活动。预设参加人不受活动对象限制。");
                popup.show();
                break;
            case R.id.ts_5:
                popupTitleText.setText("需要签到");
                popupText.setText("　　在需要签到时，活动组织人可在“组织的活动”中打开“扫一扫”，扫签到人的“个人二维码”确认签到。在需要报名时，可签到的人员范围为预设参加人加上报名参加活动的人，在不需要报名时，可签到的人员范围为活动对象。");
                popup.show();
                break;
            // The popup closes on its background or OK button; taps on its layout or text have no
            // case and only mark the form as edited.
            case R.id.screen_login_model_popup:
                popup.dismiss();
                break;
            case R.id.screen_login_model_popup_but_ok:
                popup.dismiss();
                break;
            case R.id.fqhd_del_btn:
                // Deletion runs only after this confirmation; deleteActivity then leaves the
                // screen itself on success.
                final CustomDialog dialog2 = new CustomDialog.CustomDialogBuilder(context)
                        .setTitle("确定删除该活动？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                deleteActivity();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).create();
                dialog2.setCancelable(false);
                dialog2.show();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 4:
                // Code 4 answers the request from the cover row. Any denied permission opens the
                // settings hint and stops; an empty result array does nothing.
                if (grantResults != null && grantResults.length > 0) {
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            //没有相应的所需权限，提示用户需要去配置权限
                            showDialog();
                            return;
                        }
                    }
                    //得到相应的所需权限，继续执行
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(Intent.createChooser(intent, null), 6);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
