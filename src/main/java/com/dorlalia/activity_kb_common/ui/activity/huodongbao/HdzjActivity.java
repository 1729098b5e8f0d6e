/*
 * Lets the user edit an activity's summary text and its picture set, then posts both to the
 * server. onCreate wires the views, reads the "nr", "dm" and "zpsize" extras, builds a template
 * order JSON and calls loadActivityDetail, which replaces the text, fills picPaths and
 * thumbUrlPairs with server pictures and sets maxPicCount. New pictures arrive through the
 * TakePhoto callbacks into addPictures, and removals through onPhotoRemoved into imageUrls;
 * submitPost then sends the text, the removed paths and only the newly added files. Extra picture
 * slots are bought through the popup and a WeChat prepay request, and a PayEvent from EventBus
 * triggers queryOrder to refresh the limit. picCount, maxPicCount and picPaths are the shared
 * state that all of these paths read and update.
 */
package com.dorlalia.activity_kb_common.ui.activity.huodongbao;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.DjksbmBean;
import com.dorlalia.activity_kb_common.bean.hdbbean.bean.ImageXgUrl;
import com.dorlalia.activity_kb_common.bean.hdbbean.bean.OrderInfoHdb;
import com.jph.takephoto.app.TakePhotoActivity;
import com.dorlalia.activity_kb_common.ui.activity.CommonSelectPicActivity;
import com.dorlalia.activity_kb_common.ui.activity.frame.jw.GenerayWebActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import config.AppConfig;
import config.ColorUtil;
import config.DrawableUtil;
import config.FileUrlUtil;
import config.Logger;
import config.PermissionUtil;
import config.PermissionDialog;
import config.ParamEncoder;

import com.dorlalia.activity_kb_common.wxapi.PayEvent;

import ui.imagegrid.ImageGridAdapter;

import de.greenrobot.event.EventBus;

import picker.OnItemClickListener;
import picker.ListPickerDialog;
import alertview.ResultCallback;

import upload.FilePart;

import codec.HashUtil;

import network.HttpRequest;

import photo.TakePhotoHelper;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HdzjActivity extends TakePhotoActivity implements View.OnClickListener, ImageGridAdapter.PhotoGridListener {

    private ImageView addPicButton;
    private ImageView voiceButton;
    private MyGridView picGrid;
    private EditText contentEdit;
    private TextView wordCountText;
    private TextView buyButton;
    private CustomPopup payPopup;
    private TextView countText;
    private LinearLayout countLayout;
    private TextView popupCancelButton;
    private TextView popupConfirmButton;
    private TextView picCountText;
    private TextView refreshButton;
    private RelativeLayout voicePanel;
    private TextView voicePanelText;
    private ScrollView scrollView;
    private ImageView statusIcon;
    private TextView tipText1;
    private TextView tipText2;
    private LinearLayout safetyLayout;
    private CheckBox agreeCheckBox;
    private TextView submitButton;
    private TextView safetyText;
    private ImageView voiceCloseButton;

    private ImageGridAdapter picAdapter;
    private ListPickerDialog picOption;
    private TakePhotoHelper takePhotoHelper;

    private Context context;


    private String hdbDm = "";
    protected Handler messageHandler;

    private PayReq payReq;
    private IWXAPI wxApi;
    private String orderInfoJson;
    /**
     * Number of pictures counted on the grid. loadActivityDetail and addPictures raise it,
     * onPhotoRemoved lowers it, and the add-picture paths compare it with maxPicCount before
     * offering the camera or gallery.
     */
    int picCount = 0;
    /**
     * Starts at 9 and is replaced by the server's zjtpsize in loadActivityDetail and in
     * queryOrder; addPictures and PicSourceClickListener use it as the upper bound.
     */
    int maxPicCount = 9;
    /**
     * Server picture URLs are added first by loadActivityDetail, and local file paths are appended
     * after them by addPictures; buildUploadFiles depends on this order to skip the leading server
     * entries.
     */
    ArrayList<String> picPaths = new ArrayList<String>();
    /**
     * Holds this activity as the grid listener, so the anonymous HTTP callback in
     * loadActivityDetail can hand it to the ImageGridAdapter it creates.
     */
    private ImageGridAdapter.PhotoGridListener picListener;
    private boolean pendingFlag = false;
    /**
     * Filled in onCreate with the strings "1" to "50", which are the purchase quantities offered
     * by the count picker in the payment popup.
     */
    private List<String> countOptions = new ArrayList<String>();
    protected boolean loaded = false;
    private final int bizType = 2;
    private String contentText = "";
    private String zpSize = "";
    /**
     * Relative paths of server pictures the user removed, sent as the fjPathArr JSON in
     * submitPost; each removal adds two entries, the big picture first and then the small one.
     */
    private ArrayList<ImageXgUrl> imageUrls = new ArrayList<ImageXgUrl>();
    /**
     * The keys are the same full URL strings stored in picPaths, so onPhotoRemoved can look an
     * entry up by the path the grid reports.
     */
    Map<String,List<String>> thumbUrlPairs = new HashMap<>();//key为大图url，value为大图地址+小图地址

    /**
     * Formats prices with one decimal place, for example 15 / 10.0f becomes "1.5".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.0");

    boolean agreed = true;//默认阅读

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hdzj);
        context = this;
        picListener = this;
        // Registration is required for onEventMainThread to receive the PayEvent after a WeChat
        // payment; onDestroy removes it.
        EventBus.getDefault().register(this);
        takePhotoHelper = TakePhotoHelper.create(null);
        addPicButton = findViewById(R.id.hdb_js_addpic);
        voiceButton = findViewById(R.id.hdb_js_yysr);
        picGrid = findViewById(R.id.hdb_js_gd);
        contentEdit = findViewById(R.id.hdb_js_text);
        wordCountText = findViewById(R.id.dhb_js_zsnotice);
        buyButton = findViewById(R.id.hdb_hdzj_scgd);
        // The buy button is shown when there is no current user, when the user's xxdm is null, or
        // when xxdm differs from the one code checked here; only a matching code hides it.
        if (AppConfig.currentUser == null || AppConfig.currentUser.xxdm == null || !AppConfig.currentUser.xxdm.equals("10740")){
            buyButton.setVisibility(View.VISIBLE);
        }else {
            buyButton.setVisibility(View.GONE);
        }
        payPopup = findViewById(R.id.CustomPopup_image);
        countText = findViewById(R.id.pop_text_tupian);
        countLayout = findViewById(R.id.pop_layout_tupian);
        popupCancelButton = findViewById(R.id.CustomPopup_btn_Qx);
        popupConfirmButton = findViewById(R.id.CustomPopup_btn_Qr);
        voicePanel = findViewById(R.id.rel_ly);
        voicePanelText = findViewById(R.id.rel_ly_tv);
        picCountText = findViewById(R.id.hdb_zp_count);
        refreshButton = findViewById(R.id.hdb_zp_sx);
        scrollView = findViewById(R.id.hdb_scrollview);
        tipText1 = findViewById(R.id.pop_text_1);
        tipText2 = findViewById(R.id.pop_text_2);
        statusIcon = findViewById(R.id.blue);
        statusIcon.setImageResource(R.drawable.fabiao_ok);
        statusIcon.setVisibility(View.GONE);
        voicePanel.setOnClickListener(this);
        // 部分文字变色
        submitButton = findViewById(R.id.hdb_fb_btn);
        safetyText = findViewById(R.id.fb_aqjs);
        SpannableString spannableString = new SpannableString(safetyText.getText().toString());
        // Colours the characters from index 6 up to, but not including, 12 of the layout's notice
        // text, so that text must be at least 12 characters long.
        spannableString.setSpan(new ForegroundColorSpan(ColorUtil.getColor(context, R.color.generay_titlebar_bg)), 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        safetyText.setText(spannableString);
        safetyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转web
                try {
                    // Opens the notice page as a web screen; any exception while starting it is
                    // caught and reported with a toast instead of closing the screen.
                    Intent intent = new Intent(context, GenerayWebActivity.class);
                    intent.putExtra("title", "校园通发布信息注意事项");
                    intent.putExtra("ljdz", AppConfig.managerUrl + "/_data/PolicyHdb.html");
                    intent.putExtra("ljfs", "1");
                    context.startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.show(context, "连接异常");
                    e.printStackTrace();
                }
            }
        });
        agreeCheckBox = findViewById(R.id.fb_agree);
        submitButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.gray_btn_radius));
        // Overrides the field's initial true and greys the button, so the submit click stays
        // inactive until the checkbox is ticked.
        agreed = false;
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    submitButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
                    agreed = true;
                }else {
                    //置灰按钮
                    submitButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.gray_btn_radius));
                    agreed = false;
                }
            }
        });
        safetyLayout = findViewById(R.id.layout_aqjs);
        safetyLayout.setVisibility(View.VISIBLE);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When agreed is false the click is ignored silently; the grey background set by
                // the checkbox listener is the only feedback.
                if (agreed){
                    submitPost();
                }
            }
        });

        tvTitle.setText("活动总结");

        addPicButton.setOnClickListener(this);
        statusIcon.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        countLayout.setOnClickListener(this);
        payPopup.setOnClickListener(this);
        popupCancelButton.setOnClickListener(this);
        popupConfirmButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);

        // getStringExtra returns null for a missing extra, so contentText, hdbDm and zpSize can
        // all be null; only contentText is checked before use.
        Intent intent = getIntent();
        if (intent != null) {
            contentText = intent.getStringExtra("nr");
            hdbDm = intent.getStringExtra("dm");
            zpSize = intent.getStringExtra("zpsize");
        }
        if (contentText != null) {
            contentEdit.setText(contentText);
        }

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the trimmed text against a 500-character budget; for example "  abc "
                // trims to 3 characters and shows 497.
                int cur = s.toString().trim().length();
                wordCountText.setText(""+(500-cur));
            }
        });

        //张数
        countOptions = new ArrayList<>();
        // Builds the options "1" through "50"; the upper bound 51 is exclusive.
        for (int i = 1; i < 51; i++)
            countOptions.add("" + i);
        //语音部分
        voiceCloseButton = findViewById(R.id.btn_yysr_close);
        voiceCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                voicePanel.setVisibility(View.GONE);
            }
        });
        voicePanelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                voicePanel.setVisibility(View.GONE);
            }
        });
        // Created on the main thread in onCreate, so messages run on the UI thread, which
        // onHandlerMessage needs because it touches views.
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {// handle message
                Logger.e("TEST", "MyTest msg=" + msg.toString());
                super.handleMessage(msg);
                onHandlerMessage(msg);
            }
        };

        //下单的准备
        payReq = new PayReq();
        payReq.appId = "YOUR_WECHAT_APP_ID";
        payReq.partnerId = "YOUR_WECHAT_PARTNER_ID";
        payReq.packageValue = "Sign=WXPay";
        // Template order with empty amounts, serialised once into orderInfoJson and used by
        // queryOrder to identify this activity's order; hdbDm has already been read from the
        // intent by this point.
        OrderInfoHdb orderInfo = new OrderInfoHdb();
        orderInfo.setDj("");
        orderInfo.setHdbdm(hdbDm);
        orderInfo.setZje("");
        orderInfo.setYhje("");
        orderInfo.setTotal_fee("");
        orderInfo.setGmzs("");
        orderInfo.setBody(context.getResources().getString(R.string.hdb_body));
        orderInfo.setDetail(context.getResources().getString(R.string.hdb_detail));
        // Dereferences AppConfig.currentUser, so this part of onCreate needs a logged-in user even
        // though the buy-button check above tolerates a null one.
        orderInfo.setXm(AppConfig.currentUser.xm);
        orderInfo.setPayway("weixin");
        orderInfoJson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().toJson(orderInfo, OrderInfoHdb.class);

        // Called last, after every view is bound, because its callback writes into contentEdit,
        // picGrid, picCountText and the two tip texts.
        loadActivityDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // context was set to this activity in onCreate, so this unregisters the same object that
        // was registered.
        EventBus.getDefault().unregister(context);
    }

    /**
     * Posts action oriHdb with step detail and reads the "hd" object. It overwrites the text taken
     * from the "nr" extra and appends each server picture to picPaths and thumbUrlPairs. Any
     * missing key or a non-numeric zjtpsize throws into the catch, and the remaining steps are
     * skipped, so maxPicCount keeps its previous value.
     */
    private void loadActivityDetail() {
        String serviceUrl =  AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp?";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHdb");
        params.put("step", "detail");
        params.put("dm", hdbDm);
        params.put("inviteCode", "");
        HttpRequest.HttpMode model = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(serviceUrl);
        httpRequest.setParams(params);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    JSONObject response = new JSONObject(result);
                    JSONObject hdObj = response.getJSONObject("hd");
                    zpSize = hdObj.getString("zjtpsize");
                    contentEdit.setText(hdObj.getString("hdzj"));
                    //遍历图片
                    JSONArray picArray = hdObj.getJSONArray("imagesHdq");
                    for (int i = 0; i < picArray.length(); i++){
                        JSONObject picObj = picArray.getJSONObject(i);
                        //存储的文件地址
                        String filePath = AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context,"/_data/mobile/hdbnew/" + HashUtil.hash(hdObj.getString("fbruuid")) + hdbDm + "/hdq/"+picObj.getString("name"),"hdbnew");
                        picPaths.add(filePath);
                        //创建集合
                        List<String> itemList = new ArrayList<>();
                        // Both names omit the leading slash and the server base; index 0 is the
                        // big picture and index 1 the small one under /small/, the order
                        // onPhotoRemoved reads.
                        String uploadFileName = "_data/mobile/hdbnew/" + HashUtil.hash(hdObj.getString("fbruuid")) + hdbDm + "/hdq/"+picObj.getString("name");//大图地址
                        String smallFileName = "_data/mobile/hdbnew/" + HashUtil.hash(hdObj.getString("fbruuid")) + hdbDm + "/hdq/small/"+picObj.getString("name");//小图地址
                        itemList.add(uploadFileName);
                        itemList.add(smallFileName);
                        thumbUrlPairs.put(filePath,itemList);
                    }
                    // The adapter is created once and reused; setCount keeps its count in step
                    // with picCount after the server pictures are added.
                    if (picPaths != null && picPaths.size() > 0){
                        picCount = picPaths.size();
                        if (picAdapter == null) {
                            picAdapter = new ImageGridAdapter(context, picPaths,"hdzj", picListener);
                            picAdapter.setCount(picCount);
                            picGrid.setAdapter(picAdapter);
                        } else {
                            picAdapter.setCount(picCount);
                            picAdapter.notifyDataSetChanged();
                        }
                    }
                    picCountText.setText("该活动最多可上传" + zpSize +"张图片");
                    // Price already paid is the slots above the base 9 at 0.1 each; for example
                    // zjtpsize 24 gives (24 - 9) / 10.0 = 1.5, shown as "1.5". Remaining slots are
                    // the limit minus the uploaded count, so 24 with 5 pictures leaves 19.
                    String pop_1 = "该活动已支付"+priceFormat.format((Integer.parseInt(zpSize)-9)/10.0f)+"元，可上传图片增加到"+zpSize+"张；";
                    String pop_2 = "该活动已上传"+picPaths.size()+"张图片，还可上传" + (Integer.parseInt(zpSize) - picPaths.size()) + "张图片；";
                    tipText1.setText(pop_1);
                    tipText2.setText(pop_2);
                    // Set only after both tip texts are built, so a parse failure earlier in the
                    // callback leaves the old limit in place.
                    maxPicCount = Integer.parseInt(zpSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callbackError(Exception error) {
                ToastUtil.show(context, "发布失败");
                error.printStackTrace();
            }
        });
        httpRequest.execute(context, "hdb", model);
    }

    /**
     * Posts step hdzj_save to HdbServletNew with the trimmed, encoded text, the removed server
     * paths as fjPathArr, and the new local pictures as file parts. A response with state "1"
     * shows a success toast and leaves the screen through onBackPressed; any other state shows the
     * server's msg.
     */
    private void submitPost() {
        String serviceUrl =  AppConfig.currentUser.serviceUrl + "/wap/HdbServletNew";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHdb");
        params.put("step", "hdzj_save");
        params.put("changeHdq", "1");
        params.put("dm", hdbDm);
        params.put("content", ParamEncoder.encode(contentEdit.getText().toString().trim()));
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // imageUrls is serialised as it stands; it is never cleared here, so every removal since
        // the screen opened is sent.
        params.put("fjPathArr", ParamEncoder.encode(new Gson().toJson(imageUrls)));
        HttpRequest.HttpMode model = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(serviceUrl);
        httpRequest.setParams(params);
        // Only pictures after the server ones become file parts; when there are none, no files are
        // attached and the request still goes out as "fileform".
        FilePart[] files = buildUploadFiles(picPaths);
        if (files.length > 0)
            httpRequest.setFiles(files);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    JSONObject response = new JSONObject(result);
                    if (response.getString("state").equals("1")) {
                        ToastUtil.show(context, "发布成功");
                        onBackPressed();
                    } else {
                        ToastUtil.show(context, response.getString("msg"));
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, "发布失败");
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callbackError(Exception error) {
                ToastUtil.show(context, "发布失败");
                error.printStackTrace();
            }
        });
        httpRequest.execute(context, "fileform", model);
    }

    private void showPermissionDenied() {
        PermissionDialog dialogHelper = new PermissionDialog(context);
        dialogHelper.show(context, dialogHelper, "未能获取以下权限", "相机权限、存储权限\n您可以选择：\n1、点击设置\n2、应用管理→对应应用→权限管理打开权限");
    }

    /**
     * Turns the picked TImage results into paths and adds them all or none. For example, with 7
     * pictures, a limit of 9 and 3 picked, 7 + 3 = 10 exceeds 9, so nothing is added and a toast
     * names the limit.
     */
    private void addPictures(ArrayList<TImage> items) {
        //显示图片区域
        picGrid.setVisibility(View.VISIBLE);
        //返回集合
        ArrayList<String> pics = new ArrayList<>();
        int cnt = items.size();
        for (int i = 0; i < items.size(); i++)
            pics.add(items.get(i).getPath());
        //总个数
        if (picCount + cnt <= maxPicCount) {
            picPaths.addAll(pics);
            if (picAdapter == null) {
                // Unlike loadActivityDetail, this branch creates the adapter without calling
                // setCount, because no server pictures were loaded when it runs.
                picAdapter = new ImageGridAdapter(this, picPaths,"hdzj", picListener);
                picGrid.setAdapter(picAdapter);
            } else
                picAdapter.notifyDataSetChanged();
            picCount += cnt;
        } else
            Toast.makeText(this, "图片最多不超过" + maxPicCount + "张", Toast.LENGTH_LONG).show();
    }

    /**
     * The result depends only on isWXAppInstalled; no other capability of the installed app is
     * checked.
     */
    private boolean isWXAppInstalledAndSupported() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        boolean flag = api.isWXAppInstalled();
        return flag;
    }

    /**
     * Requests a WeChat prepay id for businessCode hdq with total_fee in cents. A reply carrying
     * code "0" is shown as an error toast; otherwise prepayid, sign, timestamp and noncestr are
     * copied into payReq and sent through the WeChat API. The payment outcome comes back as a
     * PayEvent to onEventMainThread.
     */
    private void requestWeixinPrepay(String orderInfo, String total_fee) {
        String serviceUrl =  AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("action", "weixinPrePay");
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("step", "getPrepayId");
        params.put("cz", "pay");
        params.put("businessCode", "hdq");
        params.put("total_fee", total_fee);
        params.put("orderInfo", ParamEncoder.encode(orderInfo));
        HttpRequest.HttpMode model = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(serviceUrl);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d("result=" + result);
                try {
                    JSONObject response = new JSONObject(result);
                    // In this request a code of "0" means failure, while queryOrder treats the
                    // same code as success.
                    if (response.has("code") && response.getString("code").equals("0")) {
                        ToastUtil.show(context, response.getString("msg"));
                        return;
                    }
                    String prepayId = response.getString("prepayid");
                    String sign = response.getString("sign");
                    String timestamp = response.getString("timestamp");
                    String nonceStr = response.getString("noncestr");
                    payReq.prepayId = prepayId;
                    payReq.nonceStr = nonceStr;
                    payReq.timeStamp = timestamp;
                    payReq.sign = sign;
                    // A new API instance is created and registered before each send, and is kept
                    // in wxApi.
                    wxApi = WXAPIFactory.createWXAPI(context, null);
                    wxApi.registerApp("YOUR_WECHAT_APP_ID");
                    wxApi.sendReq(payReq);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    ToastUtil.show(context, context.getResources().getString(R.string.zwsj));
                } else {
                    ToastUtil.show(context, context.getResources().getString(R.string.wlljcw));
                }
            }
        });
        httpRequest.execute(context, "djksjf", model);
    }

    /**
     * Queries this activity's order by sending the template orderInfoJson. On code "0" it takes
     * zjtpsize as the new maxPicCount and rebuilds the tips with the same formula as
     * loadActivityDetail. zpSize itself is left unchanged.
     */
    private void queryOrder() {
        String serviceUrl =  AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("action", "weixinPrePay");
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("step", "orderQuery");
        params.put("businessCode", "hdq");
        params.put("total_fee", "");
        params.put("orderInfo", ParamEncoder.encode(orderInfoJson));
        HttpRequest.HttpMode model = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(serviceUrl);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d("result=" + result);
                try {
                    JSONObject response = new JSONObject(result);
                    if (response.has("code") && response.getString("code").equals("0")) {
                        ToastUtil.show(context, "刷新成功");
                        // A non-numeric zjtpsize throws into the catch before the label changes,
                        // leaving maxPicCount as it was.
                        maxPicCount = Integer.parseInt(response.getString("zjtpsize"));
                        picCountText.setText("该活动最多可上传" + maxPicCount + "张图片");
                        String pop_1 = "该活动已支付"+priceFormat.format((maxPicCount-9)/10.0f)+"元，可上传图片增加到"+maxPicCount+"张；";
                        String pop_2 = "该活动已上传"+picPaths.size()+"张图片，还可上传" + (maxPicCount - picPaths.size()) + "张图片；";
                        tipText1.setText(pop_1);
                        tipText2.setText(pop_2);
                    } else {
                        ToastUtil.show(context, response.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    ToastUtil.show(context, context.getResources().getString(R.string.zwsj));
                } else {
                    ToastUtil.show(context, context.getResources().getString(R.string.wlljcw));
                }
            }
        });
        httpRequest.execute(context, "djksjf", model);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hdb_js_addpic:
                List<String> permissionList = new ArrayList<>();
                // Android 13 (API 33) and later use READ_MEDIA_IMAGES plus CAMERA; earlier
                // versions ask for external storage read and write plus CAMERA.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
                    permissionList.add(Manifest.permission.CAMERA);
                } else {
                    permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    permissionList.add(Manifest.permission.CAMERA);
                    permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                String[] permissions = permissionList.toArray(new String[permissionList.size()]);
                // When lacksPermissions returns true, the explanation dialog is shown and opening
                // the picker is left to onRequestPermissionsResult.
                if (PermissionUtil.lacksPermissions(context, permissions)) {
                    CustomDialog permissionDialog = new CustomDialog.CustomDialogBuilder(context).setTitle("应用需要您以下权限").setMessage("相机权限、存储权限\n" +
                                    "允许后，您可以在校园通中进行扫描二维码、拍摄照片、读取相册、读取文件的操作。")
                            .setPositiveButton("允许", new DialogInterface.OnClickListener() {

                                @Override

                                public void onClick(DialogInterface dialog, int which) {
                                    // Request code 4 is the value onRequestPermissionsResult
                                    // matches; other codes go to the superclass.
                                    ActivityCompat.requestPermissions((Activity) context, permissions, 4);
                                    dialog.cancel();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    permissionDialog.setCancelable(false);
                    permissionDialog.show();
                    break;
                }
                // Checked only when all permissions are already held; after a fresh grant,
                // onRequestPermissionsResult repeats the same check.
                if (picCount >= maxPicCount) {
                    Toast.makeText(context, "图片最多不超过" + maxPicCount + "张", Toast.LENGTH_LONG).show();
                    return;
                }
                // Menu position 0 is the camera and position 1 is the gallery, which is the order
                // PicSourceClickListener dispatches on.
                String[] moreMenu = new String[]{"拍照", "图库"};
                CustomDialog morePicDialog = new CustomDialog.CustomDialogBuilder(context).createContentDialog(10);
                ListView moreView = new ListView(context);
                moreView.setDivider(new ColorDrawable(ColorUtil.getColor(context, R.color.dialog_sep)));
                moreView.setDividerHeight(1);
                moreView.setAdapter(new ArrayAdapter<>(context, R.layout.simple_list_item_1, moreMenu));
                morePicDialog.setContentView(moreView);
                morePicDialog.setCancelable(true);
                morePicDialog.show();
                moreView.setOnItemClickListener(new PicSourceClickListener(morePicDialog));
                break;
            case R.id.pop_layout_tupian:
                // The chosen option's text is written into countText, and the confirm button later
                // parses it as an integer.
                picOption = new ListPickerDialog(countOptions, context, new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        countText.setText(countOptions.get(position));
                    }
                }, 1, countText.getText().toString());
                picOption.show();
                break;
            case R.id.CustomPopup_image:
                payPopup.dismiss();
                break;
            case R.id.CustomPopup_btn_Qr:
                // The shown price is the chosen count at 0.1 per picture; for example "10" becomes
                // "1.0".
                DjksbmBean orderItem = new DjksbmBean();
                orderItem.setDjmc("活动照片");
                orderItem.setSfbz("" + priceFormat.format(Integer.parseInt(countText.getText().toString().trim()) / 10.0f));
                //去支付
                new ListPickerDialog(ListPickerDialog.AlertStyle.Wxpay, orderItem, context, new ResultCallback() {
                    @Override
                    public void onResult(DjksbmBean item, String payway) {
                        // Only payway "0" is handled; any other value closes the dialog without
                        // action.
                        if (payway.equals("0")) {
                            if (isWXAppInstalledAndSupported()) {
                                OrderInfoHdb order = new OrderInfoHdb();
                                order.setDj("1");
                                order.setHdbdm(hdbDm);
                                // Total, fee and purchased count all carry the raw picture count,
                                // for example "10", while the amount actually charged is computed
                                // from sfbz below.
                                order.setZje(""+Integer.parseInt(countText.getText().toString().trim()));
                                order.setYhje("0");
                                order.setTotal_fee(""+Integer.parseInt(countText.getText().toString().trim()));
                                order.setGmzs(""+Integer.parseInt(countText.getText().toString().trim()));
                                order.setBody(context.getResources().getString(R.string.hdb_body));
                                order.setDetail(context.getResources().getString(R.string.hdb_detail));
                                order.setXm(AppConfig.currentUser.xm);
                                order.setPayway("weixin");
                                String orderStr = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().toJson(order, OrderInfoHdb.class);
                                // Converts the yuan price into whole cents: "1.0" becomes 100.0,
                                // then the int 100, then "100". If parsing inside the try fails,
                                // amountFormat stays "0" and the charged amount is 0.
                                String amountFormat = "0";
                                if (item.getSfbz() != null && item.getSfbz().length() > 0) {
                                    try {
                                        amountFormat = "" + Double.parseDouble(item.getSfbz()) * 100;
                                    } catch (Exception e) {
                                    }
                                    int amount = (int) Double.parseDouble(amountFormat);
                                    amountFormat = amount + "";
                                }
                                requestWeixinPrepay(orderStr, amountFormat);
                            } else {
                                CustomDialog weixinDialog = new CustomDialog.CustomDialogBuilder(context)
                                        .setTitle(getResources().getString(R.string.djksbm_wxxz))
                                        .setPositiveButton(getResources().getString(R.string.general_confirm),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.cancel();
                                                        try {
                                                            // Opens WeChat's page in the app market; when no
                                                            // market can handle the URI, the exception is caught
                                                            // and a toast is shown.
                                                            Uri uri = Uri.parse("market://details?id=com.tencent.mm");
                                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            startActivity(intent); // 跳转至应用市场
                                                        } catch (Exception e) {
                                                            Toast.makeText(context, getResources().getString(R.string.djksbm_wxaz), Toast.LENGTH_SHORT).show();
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }).setNegativeButton(getResources().getString(R.string.cancel_qx),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.cancel();
                                                    }
                                                }).create();
                                weixinDialog.setCancelable(false);
                                weixinDialog.show();
                            }
                        }
                    }
                }, 1).show();
                // The popup closes as soon as the payment dialog is shown, before the user picks a
                // payment method.
                payPopup.dismiss();
                break;
            case R.id.CustomPopup_btn_Qx:
                payPopup.dismiss();
                break;
            case R.id.hdb_hdzj_scgd:
                // Each opening resets the quantity to 10, so an earlier choice is not carried
                // over.
                countText.setText("10");
                payPopup.show();
                break;
            case R.id.hdb_zp_sx:
                //刷新数据
                queryOrder();
                break;
            case R.id.hdb_js_yysr:
                try {
                    // The voice panel is shown in finally, so it appears even if hiding the
                    // keyboard throws.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0); // 隐藏键盘
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    voicePanel.setVisibility(View.VISIBLE);
                    // Posting the scroll defers it until after the newly visible panel has been
                    // laid out, so the scroll reaches the real bottom.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
                break;
        }
    }

    //选择图片来源监听
    class PicSourceClickListener implements AdapterView.OnItemClickListener {
        CustomDialog menuDialog;

        PicSourceClickListener(CustomDialog dialog) {
            menuDialog = dialog;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            menuDialog.dismiss();
            // Free slots are passed as the pick limit; for example a limit of 9 with 4 pictures
            // allows 5.
            int free = maxPicCount - picCount;
            if (position == 0) {//拍照
                takePhotoHelper.request(0, free, getTakePhoto());
            } else if (position == 1) {//图库
                Intent selectPicIntent = new Intent(context, CommonSelectPicActivity.class);
                selectPicIntent.putStringArrayListExtra("selectList", picPaths);
                takePhotoHelper.request(1, free, getTakePhoto());
            }
        }
    }


    /**
     * Skips the first getUploadedCount entries, which are taken to be the server pictures at the
     * front of picPaths, and wraps the rest as image parts with spaces in names replaced by
     * hyphens. For example, 7 paths with 4 uploaded give an array of 3 built from indexes 4 to 6;
     * with no adapter, every path is included.
     */
    public FilePart[] buildUploadFiles(ArrayList<String> picPaths) {//上传文件数据
        int cnt = 0;
        if (picAdapter != null)
            cnt = picAdapter.getUploadedCount();
        FilePart[] files = new FilePart[picPaths.size() - cnt];
        for (int i = cnt; i < picPaths.size(); i++) {
            File sampleImaFile = new File(picPaths.get(i));
            String name = sampleImaFile.getName().replace(" ", "-");
            files[i - cnt] = new FilePart(name, sampleImaFile, "image", "application/octet-stream");
        }
        return files;
    }

    /**
     * arg1 10 carries an error text, which is toasted and closes the voice panel; arg1 20 carries
     * recognised text, which is appended to the content. Any other message, or one with a null
     * obj, is only logged.
     */
    protected void onHandlerMessage(Message msg) {
        Logger.e("TEST", msg.toString());
        if (msg.obj != null && msg.arg1 == 10) {//错误信息
            ToastUtil.show(context, msg.obj.toString());
            voicePanel.setVisibility(View.GONE);
        } else if (contentEdit != null && msg.obj != null && msg.arg1 == 20) {
            contentEdit.append(msg.obj.toString());
        }
    }

    /**
     * A non-empty path is looked up in thumbUrlPairs, which holds entries for the pictures loaded
     * from the server, and both its big and small relative paths are queued for deletion. picCount
     * drops by one for every call, whatever the path.
     */
    @Override
    public void onPhotoRemoved(String path) {
        if (path != null && path.length() > 0){
            imageUrls.add(new ImageXgUrl(thumbUrlPairs.get(path).get(0)));
            imageUrls.add(new ImageXgUrl(thumbUrlPairs.get(path).get(1)));
        }
        picCount--;
    }

    /**
     * Pictures from both the camera and the gallery arrive here after the superclass handles the
     * result, and are merged through addPictures under the same limit.
     */
    @Override
    public void takeSuccess(TResult result){
        super.takeSuccess(result);
        addPictures(result.getImages());
    }

    @Override
    public void takeCancel(){
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result,String msg){
        super.takeFail(result,msg);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //微信支付通过此处返回
    public void onEventMainThread(PayEvent event) {
        if (event != null && event.getCode().equals("0")) {
            queryOrder();
        } else if (event != null && event.getCode().equals("1")) {
            ToastUtil.show(context, getResources().getString(R.string.djksbm_zfsb));
        }
        Logger.d("Wxfinish=" + event.toString());
    }

    /**
     * Any denied permission shows the settings hint and stops. An empty grantResults array does
     * nothing. Once everything is granted, the limit check and source menu from onClick are
     * repeated, so the picker opens without a second tap.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 4) {
            if (grantResults != null && grantResults.length > 0) {
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        showPermissionDenied();
                        return;
                    }
                }
                //权限获取成功，进行操作
                if (picCount >= maxPicCount) {
                    Toast.makeText(context, "图片最多不超过" + maxPicCount + "张", Toast.LENGTH_LONG).show();
                    return;
                }
                String[] moreMenu = new String[]{"拍照", "图库"};
                CustomDialog morePicDialog = new CustomDialog.CustomDialogBuilder(context).createContentDialog(10);
                ListView moreView = new ListView(context);
                moreView.setDivider(new ColorDrawable(ColorUtil.getColor(context, R.color.dialog_sep)));
                moreView.setDividerHeight(1);
                moreView.setAdapter(new ArrayAdapter<>(context, R.layout.simple_list_item_1, moreMenu));
                morePicDialog.setContentView(moreView);
                morePicDialog.setCancelable(true);
                morePicDialog.show();
                moreView.setOnItemClickListener(new PicSourceClickListener(morePicDialog));
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter mIntent = new IntentFilter();
        mIntent.addAction("com.gd");
    }
}
