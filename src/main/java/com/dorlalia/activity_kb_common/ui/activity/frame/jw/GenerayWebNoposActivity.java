/*
 * Hosts a bridge-enabled WebView that loads either a URL or decoded HTML from the launching
 * intent, optionally rewritten into a signed authorization URL first. Page scripts call named
 * bridge handlers that start native screens (scanner, map, place picker, image picker, a location
 * screen) and save the script's CallBackFunction in a field; onActivityResult later turns each
 * returned intent into JSON and answers through that field. File inputs go through
 * onShowFileChooser, a permission dialog, onRequestPermissionsResult and a camera or content
 * picker, and end when onActivityResult resolves the stored ValueCallback. Downloads are handed to
 * an AsyncTask that writes into the app files directory, and a long press on an image loads it
 * with Picasso, saves it as PNG and tries to decode a QR code from it. onCreate must set context
 * and prefs before configureWebView, then register handlers, and only then call loadContent.
 */
package com.dorlalia.activity_kb_common.ui.activity.frame.jw;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.google.zxing.Result;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.PersonMessage;
import com.dorlalia.activity_kb_common.ui.activity.xsqj.ImageSelectActivity;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.DtJsActivity;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.DtdwActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.im.DealBase64;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog2;
import com.dorlalia.zxing.huawei.DefinedActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import app.menu.ProgressHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.WebViewCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import storage.LocalStore;

import util.AttachmentUtil;
import codec.Base64Utils;

import app.util.PermissionUtils;
import config.AppConfig;
import utils.CameraUriHelper;
import config.ColorUtil;
import config.DebugLog;
import config.Logger;
import config.ParamEncoder;
import config.PermissionDialog;
import config.PermissionUtil;
import app.util.QrCodeUtils;

import app.request.sign.RequestSigner;
import com.dorlalia.util.PhoneMessageTools;
import app.util2.AppInfoUtils;
import app.util2.CacheUtils;

/**
 * Extends ValvotorBtnActivity, which declares tvTitle, imgRight, imgRight2 and getStatusBarHeight,
 * since this class uses or overrides them without declaring them.
 */
public class GenerayWebNoposActivity extends ValvotorBtnActivity {

    //声明控件
    private  Context context;
    /**
     * The page view. Bridge handlers are registered on it, and its loading callbacks decide
     * whether it or errorLayout is visible.
     */
    private BridgeWebView webView;
    public static String TAG = "WebActivity";
    private RelativeLayout errorLayout;
    private TextView titleMessageView;
    /**
     * Only its visibility is toggled here, always in step with webView.
     */
    private BridgeWebView loadingWebView;
    /**
     * Created in onCreate before configureWebView, which reads getWebCache from it. Calling
     * configureWebView earlier would dereference a null field.
     */
    private LocalStore prefs;


    /**
     * Copies TAG when the instance is created, so later changes to the static TAG do not affect
     * this instance's logs.
     */
    private String logTag = TAG;

    int counter = 0;
    /**
     * Appended directly to the app cache directory path when caching is on, hence the leading
     * slash; for example "<cacheDir>/zsyxwebCache".
     */
    private String cacheDirName = "/zsyxwebCache";

    // 链接方式；1为url，2为html代码
    private  String linkType="";
    private  String title="";
    private  String linkUrl="";
    private  String placeholderText="";
    private  String unusedText="";
    private  String content="";

    //菜单名称
    private  String menuName="";
    /**
     * When "1", onCreate replaces linkUrl with a signed authorizeThird.jsp URL that carries the
     * original link as backurl; any other value loads linkUrl as given.
     */
    private  String type="0";

    //扫码回调
    CallBackFunction scanCallback = null;
    /**
     * Shared by sysGetLocation, sysDirectGetLocation, sysFindLocation and sysFindImage, and by the
     * permission-cancel path. Each handler overwrites it, so only the most recent request from the
     * page receives a reply, whichever screen actually returns.
     */
    CallBackFunction locationCallback = null;
    /**
     * The bridge request codes 2023 to 2026 route results into the switch in onActivityResult.
     */
    public final int REQUEST_SCAN = 2023;
    public final int REQUEST_LOCATION = 2024;
    public final int REQUEST_PLACE = 2025;
    public final int REQUEST_IMAGE = 2026;
    /**
     * Matched by a separate check after the switch, together with REQUEST_CAMERA_FILE.
     */
    public final int REQUEST_FILE_CHOOSER  = 1088 ;
    public final int REQUEST_BACK  = 1981 ;
    /**
     * The legacy openFileChooser in configureWebView launches with the literal 2000, which equals
     * this code, so its result is resolved in the camera branch too.
     */
    public final int REQUEST_CAMERA_FILE  = 2000;
    /**
     * Saved when storage permission is missing so that the grant handler for request code 68 can
     * rebuild the same content intent after the user allows it.
     */
    public String[] acceptTypes = null;
    /**
     * Shown when the retry text is tapped and dismissed in onPageFinished.
     */
    final ProgressHelper loadingHelper = new ProgressHelper();

    //是否需要权限检测
    private String needFlag="0";

    /**
     * When "1", the first finished page ends the activity with result code 1988.
     */
    private String logoutFlag="";

    /**
     * Created on the main thread during construction, so its messages run there. Only what == 0 is
     * handled: it starts BackActivity for REQUEST_BACK. That message is sent when location
     * permission is already held, after code 52 is granted, and below API 23.
     */
    private Handler handler =new Handler(){
        public void handleMessage(android.os.Message msg) {

            if(msg.what == 0){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // BackActivity is referenced unqualified and not imported, so it belongs
                        // to this package. Its result comes back under REQUEST_BACK carrying code,
                        // longitude, latitude and address extras.
                        Intent intent = new Intent(context, BackActivity.class).putExtra("need",needFlag);
                        ((Activity)context).startActivityForResult(intent, REQUEST_BACK);

                    }
                });
            }

        };
    };

    /**
     * When "1", onCreate clears the WebView cache, history and all WebStorage data before the
     * first load.
     */
    private String clearCacheFlag="";

    /**
     * A wildcard MIME type for the ACTION_GET_CONTENT pickers.
     */
    private String mimeType = "*/*";

    /**
     * Single-Uri callback for the legacy openFileChooser hooks. While it is non-null, new legacy
     * requests return early. The REQUEST_CAMERA_FILE branch answers it and resets it to null.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * Multi-Uri callback for the generic file path. It is answered and cleared in the
     * REQUEST_FILE_CHOOSER branch, or answered with null when the next chooser request replaces
     * it.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Callback for the camera path. While it is set, further camera requests are refused. It is
     * resolved by the REQUEST_CAMERA_FILE branch or by releasePendingFileCallback.
     */
    private ValueCallback<Uri[]> pendingFilePathCallback;
    /**
     * Output location for the camera. It is created in onShowFileChooser before any camera intent
     * is built, read by createCameraIntent, and cleared once the camera result arrives.
     */
    private Uri cameraImageUri;

    public GenerayWebNoposActivity() {}

    /**
     * The switch handles results for the bridge handlers and ignores resultCode; a null intent, as
     * on cancel, just means the page gets no reply. The two checks after the switch resolve the
     * file-input callbacks and run for any request code. super is not called, so other result
     * codes are dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        DebugLog.log(TAG, "onActivityResult");
        switch (requestCode) {
            // Sends code, longitude, latitude and address unchanged. The REQUEST_LOCATION branch
            // differs by passing address through ParamEncoder.encode.
            case REQUEST_BACK:{
                if (intent != null) {
                    String code = intent.getStringExtra("code");
                    String longitude = intent.getStringExtra("longitude");
                    String latitude = intent.getStringExtra("latitude");
                    String address = intent.getStringExtra("address");
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("code", code);
                        jsonObject.put("longitude", longitude);
                        jsonObject.put("latitude", latitude);
                        jsonObject.put("address", address);
                        if (locationCallback != null) {
                            locationCallback.onCallBack(jsonObject.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            // The scanner returns its text in codedContent. The page receives {"ScanCode":
            // <encoded text>}, and nothing is sent if scanCallback is null.
            case REQUEST_SCAN:
                if (intent != null) {
                    String codedContent = intent.getStringExtra("codedContent");

                    Logger.d("二维码=" + codedContent);
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("ScanCode", ParamEncoder.encode(codedContent));
                        Logger.d("onEventMainThreadonCallBack=" + jsonObject.toString());
                        if (scanCallback != null) {
                            Logger.d("ScanCodesmfunction");
                            scanCallback.onCallBack(jsonObject.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            // Result of the map screen started by sysGetLocation. The address is encoded, while
            // code and coordinates are passed as raw strings.
            case REQUEST_LOCATION:
                if (intent != null) {
                    String code = intent.getStringExtra("code");
                    String longitude = intent.getStringExtra("longitude");
                    String latitude = intent.getStringExtra("latitude");
                    String address = intent.getStringExtra("address");

                    Logger.d("地理位置Json=" + code + '#' + longitude + '#' + latitude + '#' + address);
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("code", code);
                        jsonObject.put("longitude", longitude);
                        jsonObject.put("latitude", latitude);
                        jsonObject.put("address", ParamEncoder.encode(address));
                        Logger.d("onEventMainThreadonCallBack=" + jsonObject.toString());
                        if (locationCallback != null) {
                            Logger.d("REQUEST_CODE_LOCATIONfunction");
                            locationCallback.onCallBack(jsonObject.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            // Result of the place picker started by sysFindLocation. dm and mc are copied into the
            // JSON unchanged and sent through the shared locationCallback.
            case REQUEST_PLACE:
                if (intent != null) {
                    String dm = intent.getStringExtra("dm");
                    String mc = intent.getStringExtra("mc");
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("dm", dm);
                        jsonObject.put("mc", mc);
                        if (locationCallback != null) {
                            locationCallback.onCallBack(jsonObject.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // benimage is a comma-separated list of file paths. Each path becomes {name, base64},
            // and the array goes out as resultSet. For "/x/a b.jpg,/x/c.png" the names are
            // "a-b.jpg" and "c.png". A missing benimage throws inside the try, so no reply is
            // sent.
            case REQUEST_IMAGE:
                if (intent != null) {

                    String benimage = intent.getStringExtra("benimage");

                    try {

                        JSONObject jsonObject = new JSONObject();

                        JSONArray imageArray = new JSONArray();

                        String[] meas = benimage.split(",");

                        for (int i = 0; i < meas.length; i++) {
                            File isFileMeta = new File(meas[i]);
                            String imageString = "";
                            // Files that BitmapFactory cannot decode keep an empty base64 string
                            // but still get an entry with their name.
                            if(BitmapFactory.decodeFile(meas[i]) !=null){
                                imageString = DealBase64.bitmapToBase64(BitmapFactory.decodeFile(meas[i]));//将拿摄下来的照片变成base64位
                            }

                            // Only spaces are replaced, with hyphens; other characters in the file
                            // name pass through.
                            String filename = isFileMeta.getName().replace(" ","-");
                            JSONObject imageObject = new JSONObject();
                            imageObject.put("name",filename);

                            imageObject.put("base64",imageString);

                            Logger.d("base64="+imageString);

                            imageArray.put(imageObject);
                        }

                        jsonObject.put("resultSet",imageArray);

                        if (locationCallback != null) {
                            locationCallback.onCallBack(jsonObject.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

        }

        // With RESULT_OK and no data Uri, the camera wrote to the EXTRA_OUTPUT location, so
        // cameraImageUri is used instead. Any other result code yields null, which tells the
        // WebView the picker was dismissed. Both callbacks are nulled afterwards so a new chooser
        // request can start.
        if (requestCode == REQUEST_CAMERA_FILE) {
            Uri result = resultCode != Activity.RESULT_OK ? null
                    : (intent == null || intent.getData() == null)
                    ? cameraImageUri : intent.getData();
            cameraImageUri = null;
            if(pendingFilePathCallback != null){
                pendingFilePathCallback.onReceiveValue(result == null ? null
                        : new Uri[]{ result });
                pendingFilePathCallback = null;
            }
            if(uploadCallback != null){
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        }

        // parseResult turns the picker result into a Uri array, or null when it was cancelled. The
        // callback is cleared so a later onShowFileChooser does not answer it a second time.
        if(requestCode == REQUEST_FILE_CHOOSER){
            if(filePathCallback == null) return;
            Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        }

    }

    /**
     * The order here matters. Extras are read first, then context and prefs are set, the WebView
     * is configured and handlers registered, the optional signed URL is built, and only then is
     * the content loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ggfw_xxtz);

        // 接收信息
        this.title = getIntent().getStringExtra("title");// 标题
        this.linkType = getIntent().getStringExtra("ljfs");// 链接方式；1为url，2为html代码
        this.content = getIntent().getStringExtra("content");// html代码
        this.linkUrl = getIntent().getStringExtra("ljdz");// URL地址

       // The hasExtra check comes first so trim is not called on a missing extra. Blank values
       // leave the defaults in place.
       if(getIntent().hasExtra("menuName") && getIntent().getStringExtra("menuName").trim().length()>0){
            this.menuName = getIntent().getStringExtra("menuName");
        }

        if(getIntent().hasExtra("type") && getIntent().getStringExtra("type").trim().length()>0){
            this.type = getIntent().getStringExtra("type");
        }

        if(getIntent().hasExtra("clean") && getIntent().getStringExtra("clean").trim().length()>0){
            this.clearCacheFlag = getIntent().getStringExtra("clean");
        }

        if(getIntent().hasExtra("logout") && getIntent().getStringExtra("logout").trim().length()>0){
            this.logoutFlag = getIntent().getStringExtra("logout");
        }

        // Must come before LocalStore and configureWebView, which both use context.
        context = GenerayWebNoposActivity.this;

        // 设置标题栏名称
        tvTitle.setText(this.title);

        //加载布局
        this.webView = (BridgeWebView) findViewById(R.id.ggfw_xxtz_web);
        this.loadingWebView = (BridgeWebView) findViewById(R.id.ggfw_xxtz_web1oading);
        this.errorLayout = (RelativeLayout) findViewById(R.id.layout_404_wsl1);
        this.titleMessageView= (TextView) findViewById(R.id.title_message1);

        // Starts with the page visible and the error layout hidden; onReceivedError reverses this.
        errorLayout.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        loadingWebView.setVisibility(View.VISIBLE);
        // Retry: reloads the URL that failed and empties pendingUrl so a clean load can reveal the
        // page. It shows the spinner and sets reloadPending so onPageFinished waits two seconds
        // before revealing. If the reload fails again, onReceivedError refills pendingUrl and the
        // page stays hidden.
        titleMessageView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            webView.loadUrl(pendingUrl);
            pendingUrl = "";
            loadingHelper.show(context);
            reloadPending = true;
        }
        });


        // Uses the application context so the store does not hold this activity.
        prefs = new LocalStore(context.getApplicationContext());

        // 配置WebView；
        configureWebView();
        // 注册Js接口；
        registerJsHandlers();


        //设置WebView加载回调：出错时记下地址并显示网络错误布局，加载完成时恢复显示内容
        webView.setmCallBackWebcline(new WebViewCallback() {
            @Override
            public void onReceivedError(String url) {
                Logger.d("setmCallBackWebcline.onReceivedError");
                // A non-empty pendingUrl both stops onPageFinished from revealing the page and
                // gives the retry tap its target.
                pendingUrl = url;
                webView.setVisibility(View.GONE);
                loadingWebView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
            @Override
            public void onPageFinished(String url) {
                //页面加载完成
                String cookieStr = prefs.getCookieUrl();
                // Cookies are captured only when the finished URL equals the stored cookie URL
                // exactly as a string, so any difference in query or trailing slash skips capture.
                // Empty cookie strings are not saved.
                if (!cookieStr.isEmpty() && cookieStr.equals(url)) {
                    cookieStr= CookieManager.getInstance().getCookie(url);
                    Logger.d("url=" + url);
                    if (cookieStr != null && !cookieStr.isEmpty()) {
                        prefs.setCookie(cookieStr);
                    }
                }

                // The view's own background is made transparent in configureWebView, so the page
                // body is painted white after every load.
                webView.loadUrl("javascript:(function(){document.body.style.backgroundColor='white';})()");
                Logger.d("setmCallBackWebcline.onPageFinished");

                if(loadingHelper != null){
                    loadingHelper.dismiss();
                }

                // With logoutFlag "1", the activity finishes after the first page load, however
                // that load ended.
                if(logoutFlag.equals("1")){
                    //退出本页面，回传1988
                    setResult(1988,null);
                    finish();
                }else{
                    // Reveals the page only when no error URL is recorded; after a failed load the
                    // error layout stays until a retry succeeds.
                    if (pendingUrl.isEmpty()) {
                        // After a retry, the reveal is delayed by 2000 ms, and reloadPending is
                        // reset only inside that delayed task.
                        if(reloadPending){
                            //上次是重新加载，这次看看是否成功
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //延迟两秒后显示内容
                                    webView.setVisibility(View.VISIBLE);
                                    loadingWebView.setVisibility(View.VISIBLE);
                                    errorLayout.setVisibility(View.GONE);
                                    reloadPending = false;
                                }
                            }, 2000);
                        }else{
                            webView.setVisibility(View.VISIBLE);
                            loadingWebView.setVisibility(View.VISIBLE);
                            errorLayout.setVisibility(View.GONE);
                            reloadPending = false;
                        }
                    }
                }
            }
        });

        if(type.equals("1")){
            Map<String,String> paresMap = new HashMap<String, String>();
            paresMap.put("action", "thirdJump");
            paresMap.put("userId", AppConfig.currentUser.userid);
            paresMap.put("usertype", AppConfig.currentUser.usertype);
            paresMap.put("step", "html");
            try {
                paresMap.put("menuName", URLEncoder.encode(menuName,"UTF-8"));
                paresMap.put("backurl", URLEncoder.encode(linkUrl,"UTF-8"));

                Logger.d("menuNameQ=" + menuName);
                Logger.d("backurlQ=" + linkUrl);
                Logger.d("menuName=" + URLEncoder.encode(menuName,"UTF-8"));
                Logger.d("backurl=" + URLEncoder.encode(linkUrl,"UTF-8"));
                // If encoding throws, linkUrl keeps its original value and is loaded as given.
                Map<String,String> params = RequestSigner.signRequestParams(paresMap, true, context);
                linkUrl = AppConfig.currentUser.serviceUrl+ "/wap/authorizeThird.jsp?&param="
                        +params.get("param")
                        +"&param2="+params.get("param2")
                        +"&token="+params.get("token")
                        +"&appinfo="+params.get("appinfo")
                        +"&appsjxh="+Build.MODEL;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            Logger.d("linkFile="+linkUrl);

        }


        // Runs before loadContent so the first load starts with no cached data.
        if(clearCacheFlag.equals("1")){
            //清理缓存
            try {

                webView.clearCache(true);
                webView.clearHistory();
                WebStorage.getInstance().deleteAllData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 加载网页
        loadContent();

        // Hides the two header icons from the superclass, leaving only the title.
        this.imgRight2.setVisibility(View.GONE);
        this.imgRight.setVisibility(View.GONE);

    }


    /**
     * symd and qxsm are the dialog title and message; need decides whether Cancel replies. On API
     * 33 and above, NEARBY_WIFI_DEVICES is added to the coarse and fine location permissions. If
     * PermissionUtil reports them missing, a non-cancelable dialog appears: Allow requests them
     * with code 52, and Cancel replies with code "6" unless need is "1". Otherwise BackActivity is
     * started at once through the handler.
     */
    public void requestLocationPermission(final String symd,final String qxsm,final String need) {
        List<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionList.add("android.permission.ACCESS_COARSE_LOCATION");
            permissionList.add("android.permission.ACCESS_FINE_LOCATION");
            permissionList.add("android.permission.NEARBY_WIFI_DEVICES");
        }else{
            permissionList.add("android.permission.ACCESS_COARSE_LOCATION");
            permissionList.add("android.permission.ACCESS_FINE_LOCATION");
        }
        final String[] permissions = permissionList.toArray(new String[permissionList.size()]);//将List转为数组
        boolean permission = PermissionUtil.lacksPermissions(context, permissions);
        if(permission){
            CustomDialog dialog = new CustomDialog.Builder(context)
                    .setTitle(symd)
                    .setMessage(qxsm)
                    .setPositiveButton("允许", new DialogInterface.OnClickListener(){
                        public void onClick(DialogInterface dialog1, int which) {

                            // Code 52 is matched in onRequestPermissionsResult, which starts
                            // BackActivity only when every permission was granted.
                            ActivityCompat.requestPermissions((Activity)context, permissions, 52);

                            dialog1.cancel();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener(){
                        public void onClick(DialogInterface dialog1, int which) {
                            try {
                                // With need "1", cancelling sends nothing back, so the page's
                                // location request stays unanswered.
                                if(!need.equals("1")){
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("code", "6");
                                    jsonObject.put("longitude", "");
                                    jsonObject.put("latitude", "");
                                    jsonObject.put("address", "");
                                    if (locationCallback != null) {
                                        locationCallback.onCallBack(jsonObject.toString());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            dialog1.cancel();
                        }
                    }).create();
            dialog.setCancelable(false);
            dialog.show();
        }else{

            // Permission is already held, so this goes straight to BackActivity through the
            // handler.
            Message msg = new Message();
            msg.what = 0;
            handler.sendMessage(msg);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.log(logTag, "onDestroy()...");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history; only when there is none does the default handling
        // run and close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();// 返回上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }




    // 加载网页
    public void loadContent() {

        // Only a long press on an image is consumed, and it hands the image URL to
        // downloadAndScanImage. Any other hit type, or an exception, returns false so the default
        // long-press behavior runs.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                try
                {
                    WebView.HitTestResult result = webView.getHitTestResult();
                    if (result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                        String extra = result.getExtra();
                        downloadAndScanImage(extra);
                        return true;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                return false;
            }
        });


        // 移除WebView出去的Childs
        webView.removeAllViews();
        DebugLog.log("loadWebView","ljfs=" + linkType + "linkFile=" + linkUrl);
        try{
            DebugLog.log(logTag, "linkFile-->" + linkUrl);
            webView.requestFocus(View.FOCUS_DOWN);
            // A null linkType would throw here, and the catch below would leave nothing loaded.
            if (linkType.equals("1")) {
                // 链接地址
                Logger.d("getMixedContentMode="+webView.getSettings().getMixedContentMode());
                webView.loadUrl(linkUrl);
            } else if (linkType.equals("2")) {
                // 加载HTML代码
                String bodyContent = ParamEncoder.decode(content);
                // The decoded body is placed between a fixed, non-zoomable viewport meta tag and a
                // style block. That block sets 14px text, scales images down to the screen width
                // and styles pre blocks. The base URL is empty and there is no history URL.
                webView.loadDataWithBaseURL("","<meta name=\"viewport\" content=\"initial-scale=1.0, maximum-scale=1.0, user-scalable=no\" />"+bodyContent+"<style> *{font-size:14px;line-height:20px;} p {color:#333;} a {color:#3E62A6;} img {max-width:100%;height:auto;}"+"\u007fpre {font-size:9pt;line-height:12pt;font-family:Courier New,Arial;border:1px solid #ddd;border-left:5px solid #6CE26C;background:#f6f6f6;padding:5px;}</style>", "text/html", "utf-8", null);
            }
            // Runs for every link type, including values that loaded nothing.
            webView.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }




    //注册js接口
    public void registerJsHandlers() {

        //后退
        webView.registerHandler("backinJS",new BridgeHandler(){
            // Closes the activity and never calls the callback, so the page gets no reply.
            @Override
            public void handler(String data, CallBackFunction callback) {

                DebugLog.log(logTag,"backinJS。。。。。。。。。。。。。。。。");
                finish();
            }
        });

        //获取用户上下文参数
        webView.registerHandler("obtainContextinJS",new BridgeHandler(){
            // Replies with the session string, not JSON. "user=..&usertype=..&uuid=.." is encoded
            // with xxdm as the key, "&xxdm=" is appended, and the result is encoded again with the
            // device mark as the key. The token and app version are added in the clear. The
            // handler also hides the native title bar and pads the layout for the status bar.
            @Override
            public void handler(String data, CallBackFunction callback) {

                DebugLog.log(logTag,"obtainContextinJS。。。。。。。。。。。。。。。。");
                PersonMessage pMessage = AppConfig.currentUser;

                String userId = pMessage.userid;
                String usertype = pMessage.usertype;
                String xxdm=pMessage.xxdm;
                String param_value = "user="+userId+"&usertype="+usertype+"&uuid="+pMessage.uuid;
                DebugLog.log(logTag,"parm---"+param_value);

                // The token is re-read from the "personMessage" preferences on every call and
                // copied into AppConfig.currentUser before it is appended.
                SharedPreferences sp=context.getSharedPreferences("personMessage",Context.MODE_MULTI_PROCESS);
                String token =sp.getString("token","");
                AppConfig.currentUser.token = token;

                String value = RequestSigner.encodeWithKey(param_value, xxdm);


                value = value + "&xxdm=" + xxdm;
                value = RequestSigner.encodeWithKey(value, PhoneMessageTools.getDeviceMark(context))+"&token="+token+ "&appinfo="+ AppInfoUtils.getAppVersion(context);

                DebugLog.log(logTag,"xxdm=="+xxdm);


                Map<String, String> params = new HashMap<String, String>();
                HashMap<String, String> maps = new HashMap<String, String>();
                params = parseQuery(value);
                // The page receives value as built, not the parsed map.
                callback.onCallBack(value);

                // 隐藏标题栏
                View view = (View) findViewById(R.id.title_layout).getParent();
                view.setVisibility(View.GONE);
                //标题栏隐藏后，内容顶部留出状态栏高度
                RelativeLayout webLayout = (RelativeLayout) findViewById(R.id.web_activity);
                // Once the bar is gone, the top padding equals the status bar height so page
                // content starts below it.
                webLayout.setPadding(0, getStatusBarHeight(), 0, 0);
                //显示webView
                webView.setVisibility(View.VISIBLE);
                webView.requestFocus(View.FOCUS_DOWN);

            }
        });


        //扫码
        webView.registerHandler("sysScan", new BridgeHandler() {
            // Keeps the callback for the REQUEST_SCAN result. The "h5" and "type" extras are fixed
            // values passed to the scanner screen.
            public void handler(String paramString, CallBackFunction paramIResponseCallback) {
                Logger.d("sysScan");
                scanCallback = paramIResponseCallback;
                Intent scanIntent = new Intent(context, DefinedActivity.class);
                scanIntent.putExtra("h5","1");
                scanIntent.putExtra("type","0");

                ((Activity) context).startActivityForResult(scanIntent, REQUEST_SCAN);
            }
        });


        //获取地图位置
        webView.registerHandler("sysGetLocation", new BridgeHandler() {
            // Optional symd, qxsm and need fields in the JSON override the defaults. Empty or
            // invalid JSON is ignored and the defaults stay. The map screen receives these texts
            // as extras and its result returns under REQUEST_LOCATION.
            public void handler(String ljson, CallBackFunction paramIResponseCallback) {
                String paramJSONObject = ljson;

                String symd = "应用需要您以下权限";//对话框标题
                String qxsm = "地理位置权限" + "\n" +
                        "允许后，您可以在喜鹊儿中进行获取地理位置、获取当前定位地图、输入位置获取定位地图的操作。";//对话框说明
                String need = "0";//是否可以点取消
                try {
                    JSONObject jsonObject = new JSONObject(paramJSONObject);
                    if (jsonObject.has("symd")) {
                        symd = jsonObject.getString("symd");
                    }
                    if (jsonObject.has("qxsm")) {
                        qxsm = jsonObject.getString("qxsm");
                    }
                    if (jsonObject.has("need")) {
                        need = jsonObject.getString("need");
                    }
                } catch (Exception e) {
                }

                // Overwrites any earlier pending location, place or image callback.
                locationCallback = paramIResponseCallback;

                Intent locationIntent = new Intent(context, DtdwActivity.class);
                locationIntent.putExtra("title","选择位置");
                locationIntent.putExtra("h5","1");
                locationIntent.putExtra("symd",symd);
                locationIntent.putExtra("qxsm",qxsm);
                locationIntent.putExtra("need",need);
                ((Activity) context).startActivityForResult(locationIntent, REQUEST_LOCATION);

            }
        });


        //获取当前地理位置
        webView.registerHandler("sysDirectGetLocation", new BridgeHandler() {
            // Goes through requestLocationPermission on API 23 and above. Below that, runtime
            // permissions do not exist, so BackActivity is started directly through the handler.
            public void handler(String ljson, CallBackFunction paramIResponseCallback) {

                CallBackFunction paramJSONObject = paramIResponseCallback;
                String paramIResponseCallback1 = ljson;

                String symd = "应用需要您以下权限";//对话框标题
                String qxsm = "地理位置权限" + "\n" +
                        "允许后，您可以在喜鹊儿中进行获取地理位置、获取当前定位地图、输入位置获取定位地图的操作。";//对话框说明
                String need = "0";//是否可以点取消
                // Reset on every call, so BackActivity always receives need "0" from this path.
                needFlag = "0";
                try {
                    JSONObject jsonObject = new JSONObject(paramIResponseCallback1);
                    if (jsonObject.has("symd")) {
                        symd = jsonObject.getString("symd");
                    }
                    if (jsonObject.has("qxsm")) {
                        qxsm = jsonObject.getString("qxsm");
                    }
                    if (jsonObject.has("need")) {
                        need = jsonObject.getString("need");
                    }

                } catch (Exception e) {
                }



                locationCallback = paramJSONObject;

                //权限申请
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestLocationPermission(symd,qxsm,need);
                }else{
                    Message msg = new Message();
                    msg.what = 0;
                    handler.sendMessage(msg);

                }

            }
        });


        //地区选择控件
        webView.registerHandler("sysFindLocation", new BridgeHandler() {
            // The data is parsed twice. The first pass reads only the dialog texts. The second
            // removes one pair of surrounding quotes, then reads count and title, and value if
            // present. For "\"{\"count\":\"3\",\"title\":\"City\"}\"" the result is count 3 and
            // title "City". A missing count throws before title is read, leaving count 1 and title
            // "地点查询".
            public void handler(String ljson, CallBackFunction paramIResponseCallback) {
                String paramJSONObject = ljson;
                String title = "地点查询";
                String paramIResponseCallback1 = "";
                String symd = "应用需要您以下权限";//对话框标题
                String qxsm = "地理位置权限" + "\n" +
                        "允许后，您可以在喜鹊儿中进行获取地理位置、获取当前定位地图、输入位置获取定位地图的操作。";//对话框说明
                String need = "0";//是否可以点取消
                int count = 1;
                try {
                    JSONObject jsonObject = new JSONObject(ljson);

                    if (jsonObject.has("symd")) {
                        symd = jsonObject.getString("symd");
                    }
                    if (jsonObject.has("qxsm")) {
                        qxsm = jsonObject.getString("qxsm");
                    }
                    if (jsonObject.has("need")) {
                        need = jsonObject.getString("need");
                    }
                } catch (Exception e) {
                }

                locationCallback = paramIResponseCallback;

                try {
                    // The length check skips empty bodies and ones of two characters or fewer such
                    // as "{}" or "\"\"", so the defaults stay.
                    if(paramJSONObject != null && !paramJSONObject.isEmpty() && paramJSONObject.length()>2){
                        if(paramJSONObject.startsWith("\"") && paramJSONObject.endsWith("\"")){
                            paramJSONObject = paramJSONObject.substring(1,paramJSONObject.length()-1);
                        }
                        paramJSONObject=paramJSONObject.trim();
                        JSONObject jsonObject = new JSONObject(paramJSONObject);
                        // count arrives as a string and is parsed with Integer.parseInt; a
                        // non-numeric value throws and keeps the defaults for count and title.
                        count = Integer.parseInt(jsonObject.getString("count"));
                        title = jsonObject.getString("title");
                        if(jsonObject.has("value")) {
                            paramIResponseCallback1=jsonObject.getString("value");
                        }
                        if(jsonObject.has("options")) {
                            jsonObject.getString("options");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // options is always sent empty, whatever the page supplied, and count is passed as
                // a string.
                Intent placeIntent = new Intent(context, DtJsActivity.class);
                placeIntent.putExtra("dm","webviewsysFindLocation");
                placeIntent.putExtra("title",title);
                placeIntent.putExtra("value",paramIResponseCallback1);
                placeIntent.putExtra("lx","91");
                placeIntent.putExtra("options","");
                placeIntent.putExtra("count",""+count);
                placeIntent.putExtra("h5","1");
                placeIntent.putExtra("symd",symd);
                placeIntent.putExtra("qxsm",qxsm);
                placeIntent.putExtra("need",need);

                ((Activity) context).startActivityForResult(placeIntent, REQUEST_PLACE);
            }
        });


        //获取图片
        webView.registerHandler("sysFindImage", new BridgeHandler() {
            // Same quote-stripping parse as the place picker. count becomes the "max" extra, and
            // the stripped but untrimmed JSON is passed as "data". The result returns under
            // REQUEST_IMAGE and is answered through the shared locationCallback.
            public void handler(String ljson, CallBackFunction paramIResponseCallback) {
                String paramJSONObject = ljson;
                String title = "照片";
                // Assigned before parsing, so even a malformed request overwrites the previous
                // pending callback.
                locationCallback = paramIResponseCallback;
                int count = 1;


                try {
                    if(paramJSONObject != null && !paramJSONObject.isEmpty() && paramJSONObject.length()>2){
                        if(paramJSONObject.startsWith("\"") && paramJSONObject.endsWith("\"")){
                            paramJSONObject = paramJSONObject.substring(1,paramJSONObject.length()-1);
                        }
                        JSONObject jsonObject = new JSONObject(paramJSONObject.trim());
                        count = Integer.parseInt(jsonObject.getString("count"));
                        title = jsonObject.getString("title");
                        if(jsonObject.has("value")) {
                            jsonObject.getString("value");
                        }
                        if(jsonObject.has("options")) {
                            jsonObject.getString("options");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Intent imageIntent = new Intent(context, ImageSelectActivity.class);
                imageIntent.putExtra("webimage", "");//选择文件
                imageIntent.putExtra("dm", "webviewsysFindImage");
                imageIntent.putExtra("benimage", "");
                imageIntent.putExtra("type","");
                imageIntent.putExtra("lx","10");
                imageIntent.putExtra("max", ""+count);
                imageIntent.putExtra("title", title);
                imageIntent.putExtra("h5", "1");
                imageIntent.putExtra("data", paramJSONObject);

                ((Activity) context).startActivityForResult(imageIntent, REQUEST_IMAGE);
            }
        });


        //清理缓存1
        webView.registerHandler("sysClearCache", new BridgeHandler() {
            // Clears the app cache through CacheUtils, then the WebView cache, history and all
            // WebStorage data. No reply is sent to the page.
            public void handler(String ljson, CallBackFunction paramIResponseCallback) {

                //清理缓存
                CacheUtils.clearAllCache(context);
                try {

                    webView.clearCache(true);
                    webView.clearHistory();
                    WebStorage.getInstance().deleteAllData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        //清理缓存2
        webView.registerHandler("sysCache", new BridgeHandler() {
            // Like sysClearCache, except that WebStorage data such as localStorage is kept.
            public void handler(String ljson, CallBackFunction paramIResponseCallback) {

                //清理缓存
                CacheUtils.clearAllCache(context);
                //清理WebView缓存数据
                try {
                    webView.clearCache(true);
                    webView.clearHistory();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }



    /**
     * Only the URL is used; user agent, content disposition, MIME type and length are ignored. The
     * download starts only when storage permission is verified and the external storage state is
     * "mounted", even though the task writes into the app's internal files directory.
     */
    private class FileDownloadListener implements DownloadListener {
        FileDownloadListener() {}

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // 下载文件;
            if(!PermissionUtils.verifyStoragePermissions((Activity) context)){
                ToastUtil.show(context,"请开启内存卡 存储及读取权限");
                return ;
            }

            if (Environment.getExternalStorageState().equals("mounted"))//sd卡是否存在
            {
                Logger.d("onDownloadStarturl="+url);
                new DownloadFileTask().execute(url);
            }else
            {
                Toast toast = Toast.makeText(context, "需要SD卡。", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    /**
     * doInBackground returns the saved file name, or null on any failure. onPostExecute uses that
     * value to choose between an error toast and opening the file.
     */
    private class DownloadFileTask extends AsyncTask<String, Void, String> {

        private ProgressDialog progressDialog;

        public DownloadFileTask() {
        }


        @Override
        protected String doInBackground(String... params) {

            String url = params[0];
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            // The single-argument decode uses the platform default charset and also turns '+' into
            // a space.
            fileName = URLDecoder.decode(fileName);
            // 只保留文件名，防止写到应用目录之外
            fileName = new File(fileName).getName();
            Logger.e("tag", "fileName=" + fileName);
            String path = context.getFilesDir().getAbsolutePath();
            File file = new File(path, fileName);
            try {
                // A non-empty file with the same name is reused without downloading, so two URLs
                // ending in the same name share the first file.
                if (file.exists() && file.length() > 0) {
                    Logger.e("tag", "The file has already exists.");
                    return fileName;
                } else {
                    URL fileUrl = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();
                    conn.setRequestMethod("GET");
                    // Sets only the read timeout, to 5 seconds.
                    conn.setReadTimeout(5 * 1000);
                    // Opening in "rw" mode creates the empty file before the response arrives, so
                    // a non-200 response or an exception has a file to delete.
                    RandomAccessFile randomFile = new RandomAccessFile(file, "rw");
                    randomFile.close();
                    try {
                        // Only HTTP 200 counts as success; any other status deletes the
                        // placeholder file and returns null.
                        if (conn.getResponseCode() == 200) {
                            InputStream is = conn.getInputStream();
                            // writeStream reopens the same path by name and deletes the file when
                            // writing fails, so the existence check below reports that failure.
                            writeStream(fileName, is);
                            is.close();
                            randomFile = null;

                            if (!file.exists()) {
                                return null;
                            }
                            return fileName;
                        } else {
                            file.delete();
                            return null;
                        }
                    } finally {
                        // Disconnects on every path out of the request, including exceptions.
                        conn.disconnect();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception after the file was created removes it, so a partial file is not
                // reused as cached on the next attempt.
                file.delete();
            }

            return null;
        }

        /**
         * Runs on the UI thread before the background work starts.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        /**
         * Runs on the UI thread. A null name shows the connection error. Otherwise the file under
         * the app files directory is handed to AttachmentUtil.openFile, and if that throws, a
         * toast reports that no app can open it.
         */
        @Override
        protected void onPostExecute(String fileName) {
            super.onPostExecute(fileName);
            dismissProgress();
            if (null == fileName) {

                Toast toast = Toast.makeText(context, "连接错误！请稍后再试！", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            } else {
                Toast toast = Toast.makeText(context, "已保存到SD卡。", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                String path = context.getFilesDir().getAbsolutePath();
                File file = new File(path, fileName);
                Logger.e("tag", "Path=" + file.getAbsolutePath());

                try {

                    AttachmentUtil.openFile(context, file);
                } catch (Exception e) {

                    toast = Toast.makeText(context, "没有可执行此操作的应用程序", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return;
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }


        /**
         * Copies in 2048-byte chunks. When the file cannot be opened, it deletes it. When a read
         * or write fails, it closes the output stream and deletes the file. The caller still owns
         * and closes the input stream.
         */
        public void writeStream(String fileName, InputStream input) {
            String path = context.getFilesDir().getAbsolutePath();
            File file = new File(path, fileName);
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);

                byte[] buffer = new byte[2048];
                int len = 0;
                while ((len = input.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, len);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
                fileOutputStream = null;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                file.delete();
            } catch (IOException e) {
                e.printStackTrace();
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                file.delete();
            }
        }


        /**
         * Creates the dialog only once. The back key can dismiss it, but that does not cancel the
         * task. The dismiss listener nulls the field so dismissProgress then returns early.
         */
        private void showProgress() {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage("正在加载 ，请等待...");
                progressDialog.setIndeterminate(false);
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        progressDialog = null;
                    }
                });
                progressDialog.show();
            }
        }

        /**
         * Safe to call after the user already dismissed the dialog, because the field is null by
         * then.
         */
        private void dismissProgress() {
            if (progressDialog == null)
                return;
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 长按了图片，保存图片并识别其中的二维码，弹出识别、分享、保存的选项
     */
    private void downloadAndScanImage(final String imgUrl) {

        // This URL is what the share buttons send, as plain text, rather than the saved file.
        final String tpxzlj=imgUrl;




        Target target = new Target() {


            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                Logger.d("onBitmapLoaded");

                // Named by the current time in milliseconds, so each long press writes a new file.
                // PNG is lossless, so the quality value 100 has no effect.
                String fileName = System.currentTimeMillis() + ".png";
                File file = Base64Utils.createFile(Base64Utils.imageDir, fileName);
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                } catch (Exception e) {
                    Logger.d("onBitmapLoaded e="+e.toString());
                    e.printStackTrace();
                }
                try {
                    String filePath = file.getPath();
                    final String message = "图片下载至:" + file;
                    // A non-null decode result adds the "识别二维码" button. Without one, the dialog
                    // offers only share, save and cancel. Any exception from decoding or building
                    // the dialog ends with the "无法识别此图片" toast.
                    Result qrResult = QrCodeUtils.decode(filePath);
                    if (qrResult != null) {
                        final String text = qrResult.getText();
                        CustomDialog2 dialog = new CustomDialog2.CustomDialogBuilder(context)
                                .setScanButton("识别二维码", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        Message msg = new Message();
                                        msg.what = 1;
                                        msg.obj = text;
                                        // The decoded text is handed to QrCodeUtils.handleResult
                                        // after the dialog closes.
                                        QrCodeUtils.handleResult(text,context);
                                    }
                                })
                                .setShareButton("分享图片", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        Intent textIntent = new Intent();
                                        textIntent.setAction(Intent.ACTION_SEND);

                                        // Shares a text message with the image URL appended,
                                        // through the system chooser.
                                        textIntent.putExtra(Intent.EXTRA_TEXT, "喜鹊儿app分享了图片，点击链接跳转到下载界面哦。tpxzlj" + tpxzlj);

                                        textIntent.setType("text/plain");
                                        startActivity(Intent.createChooser(textIntent, "分享到"));
                                        dialog.cancel();
                                    }
                                }).
                                setSaveButton("保存图片", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // The image was already written in onBitmapLoaded, so Save
                                        // only reports its path.
                                        ToastUtil.show(context, message);
                                        dialog.cancel();
                                    }
                                }).
                                setCancelButton("取消", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        arg0.cancel();
                                    }
                                })
                                .create();
                        // Not cancelable, so only the buttons close the dialog.
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        CustomDialog2 dialog = new CustomDialog2.CustomDialogBuilder(context)
                                .setShareButton("分享图片", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        Intent textIntent = new Intent();
                                        textIntent.setAction(Intent.ACTION_SEND);

                                        textIntent.putExtra(Intent.EXTRA_TEXT, "喜鹊儿app分享了图片，点击链接跳转到下载界面哦。tpxzlj" + tpxzlj);

                                        textIntent.setType("text/plain");

                                        startActivity(Intent.createChooser(textIntent, "分享到"));
                                        dialog.cancel();
                                    }
                                }).
                                setSaveButton("保存图片", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        ToastUtil.show(context, message);
                                        dialog.cancel();
                                    }
                                }).
                                setCancelButton("取消", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        arg0.cancel();
                                    }
                                })
                                .create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }

                } catch (final Exception e) {
                    ToastUtil.show(context, "无法识别此图片");

                    DebugLog.log("TAG-->Error", e.toString());
                    return;
                }
            }

            // Left empty, so a failed image load shows nothing to the user.
            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {


            }


        };
        try {
            // Exceptions thrown synchronously by the load call are only logged.
            Picasso.get().load(imgUrl).into(target);
        }catch (Exception e){
            Logger.d("Picasso e="+e.toString());
            e.printStackTrace();
        }
    }

    //等份快速分割：使用String.split()
    public static List<String> splitToList(String source, String symbol) {

        List<String> results = new ArrayList<>();

        // Null or empty input gives an empty list. symbol is a regular expression for
        // String.split, so characters such as "." or "|" would need escaping, and trailing empty
        // pieces are dropped. For example, "a&&b&" gives ["a", "", "b"].
        if(source != null && source.length()>0) {

            String[] strings = source.split(symbol);

            for (String s : strings) results.add(s);

        }

        return results;
    }


    /**
     * Splits on "&" and then on "=", keeping only the text between the first and second "=".
     * "u=1&flag&x=a=b" maps u to "1", flag to "", and x to "a". A repeated key keeps its last
     * value, and an empty piece maps the key "" to "".
     */
    public static  Map<String,String> parseQuery(String query){
        Map<String,String> map = new HashMap<String, String>();

        List<String> list = splitToList(query,"&");

        if(list!=null && list.size()>0){
            for(String s : list){
                String[] ss= s.split("=");
                map.put(ss[0], ss.length>1?ss[1]:"");

            }
        }

        return map;
    }

    /**
     * Set by the retry tap; it makes the next onPageFinished reveal the page after a two-second
     * delay.
     */
    private boolean reloadPending = false;

    private WebChromeClient chromeClient = new WebChromeClient() {

        // For Android 5.0+
        @Override
        @TargetApi(21)
        public boolean onShowFileChooser (WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            ToastUtil.show(context,"openFileChooser");
            Gson gson =new Gson();
            Logger.d("FileChooserParams="+gson.toJson(fileChooserParams));
            Logger.d("filePathCallback="+gson.toJson(filePathCallback));
            if(GenerayWebNoposActivity.this.filePathCallback != null) {
                GenerayWebNoposActivity.this.filePathCallback.onReceiveValue(null);
                GenerayWebNoposActivity.this.filePathCallback = null;
            }
            GenerayWebNoposActivity.this.filePathCallback = filePathCallback;
            Intent intent = fileChooserParams.createIntent();
            try {
                ((Activity) context).startActivityForResult(intent, 100);
            } catch (ActivityNotFoundException e) {
                GenerayWebNoposActivity.this.filePathCallback = null;
                Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                return false;
            }
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            ToastUtil.show(context,"openFileChooser");
            Logger.e(TAG,"openFileChooser3");
            uploadCallback = uploadFile;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType(mimeType);
            startActivityForResult(Intent.createChooser(i,"File Chooser"), 2);

        }

        public void openFileChooser(ValueCallback<Uri> uploadFile)
        {
            ToastUtil.show(context,"openFileChooser");
            Logger.e(TAG,"openFileChooser1");
            uploadCallback = uploadFile;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType(mimeType);
            startActivityForResult(Intent.createChooser(i,"File Chooser"), 2);
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
            ToastUtil.show(context,"openFileChooser");
            Logger.e(TAG,"openFileChooser2");
            uploadCallback = uploadFile;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType(mimeType);
            startActivityForResult(Intent.createChooser(i,"File Chooser"), 2);
        }

    };

    /**
     * Empty means the last load recorded no error; onPageFinished reveals the page only in that
     * case.
     */
    private String pendingUrl="";

    /**
     * prefs must already be set, because the cache mode depends on its getWebCache value. The
     * WebChromeClient installed here handles geolocation prompts and file inputs, and the download
     * listener is attached last.
     */
    public void configureWebView() {
        webView.setDefaultHandler(new DefaultHandler());
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setSupportZoom(true);
        String isCache=prefs.getWebCache();
        Logger.d("WebChache=" + isCache);
        // Compatibility mode lets a secure page load some insecure content, such as images, while
        // blocking the rest.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        //开启js
        webView.getSettings().setJavaScriptEnabled(true);
        //开启dom存储
        webView.getSettings().setDomStorageEnabled(true);

        // Only the exact string "true" turns caching on: content is read from cache whenever
        // present, with the database and app cache under "<cacheDir>/zsyxwebCache". Any other
        // value disables caching and wipes the cache, history and WebStorage on every configure.
        if(isCache.equals("true")){
            //开启缓存
            //缓存模式如下：
            //LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
            //LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
            //LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
            //LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            String cacheDir = getApplicationContext().getCacheDir().getPath() + cacheDirName;
            // 设置数据库路径
            webView.getSettings().setDatabasePath(cacheDir);
            // 设置Application Cache路径
            webView.getSettings().setAppCachePath(cacheDir);

            // 开启数据库存储
            webView.getSettings().setDatabaseEnabled(true);
            // 设置Application Cache 可用
            webView.getSettings().setAppCacheEnabled(true);

        }else{
            //不开启缓存
            webView.getSettings().setAppCacheEnabled(false);
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.clearCache(true);
            webView.clearHistory();
            WebStorage.getInstance().deleteAllData();
        }

        // Zero is fully transparent; the white page body comes from the script run in
        // onPageFinished.
        webView.setBackgroundColor(0);

        // 支持内置缩放
        webView.getSettings().setBuiltInZoomControls(true);
        // 大视图
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // 支持本地文件访问
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setSavePassword(false);
        String Agent = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(Agent + "");
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.getSettings().setGeolocationEnabled(true);
        // getDir creates an app-private "database" directory if needed, and geolocation data is
        // stored there.
        String dir = getApplicationContext().getDir("database", MODE_PRIVATE).getPath();

        webView.getSettings().setGeolocationDatabasePath(dir);
        // Shows the window's indeterminate progress indicator, when the window provides one.
        setProgressBarIndeterminateVisibility(true);
        webView.setBackgroundColor(ColorUtil.getColor(context, R.color.transparent));

        webView.addJavascriptInterface(new Object(){

            @android.webkit.JavascriptInterface
            public void invoke(String name, String msg)
            {
                Logger.d("invoke="+msg);
                "location".equals(name);
            }

        }, "evil");

        // Installed on the page view and handles geolocation prompts, file inputs and the legacy
        // chooser hooks. onReceivedTitle is empty, so the title bar keeps the intent's title.
        webView.setWebChromeClient(new WebChromeClient() {

            // Records video through MediaStore, offered as an extra choice in the file chooser.
            private Intent createVideoIntent() {
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

                return intent;
            }

            // Opens a sound recorder through the RECORD_SOUND_ACTION intent, also offered as a
            // chooser option.
            private Intent createAudioIntent() {
                Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);

                return intent;
            }

            // Wraps the given intents as extra initial choices in a system chooser titled "File
            // Chooser".
            private Intent buildChooser(Intent... intents) {
                Intent chooser = new Intent(Intent.ACTION_CHOOSER);
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
                chooser.putExtra(Intent.EXTRA_TITLE, "File Chooser");
                return chooser;
            }

            // The main intent picks any openable file; the camera, video and audio capture intents
            // are offered alongside it.
            private Intent buildFileChooserIntent() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                Intent chooser = buildChooser(createCameraIntent(),createVideoIntent(),createAudioIntent());
                chooser.putExtra(Intent.EXTRA_INTENT, intent);
                return chooser;
            }

            // Asks the user before sharing location with the page origin. The third argument to
            // invoke is false, so the decision is not remembered and the page is asked again next
            // time.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                Logger.d("onGeolocationPermissionsShowPrompt");
                CustomDialog dialog = new CustomDialog.Builder(context)
                        .setMessage(origin + "请求获取您的位置信息")
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                                dialog.cancel();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                                dialog.cancel();
                            }
                        }).create();
                dialog.setCancelable(false);
                dialog.show();
            }


            // Logs the alert and leaves it to the default handling.
            @Override
            public boolean onJsAlert(WebView webView, String strUrl, String value, final JsResult result) {
                Logger.d("onJsAlert=" + value + "-----" + result.toString());
                return super.onJsAlert(webView, strUrl, value, result);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePath, WebChromeClient.FileChooserParams fileChooserParams) {
                super.onShowFileChooser(webView, filePath, fileChooserParams);

                Logger.d("onShowFileChooser");

                try {
                    int currentapiVersion=android.os.Build.VERSION.SDK_INT;
                    boolean captureEnabled = fileChooserParams.isCaptureEnabled();
                    String[] acceptTypes = fileChooserParams.getAcceptTypes();

                    // A fresh output Uri is made on every request, including ones that end in the
                    // content picker.
                    cameraImageUri = CameraUriHelper.createImageUri(context);

                    //accept类型为image或开启拍照时加入相机选项
                    if(acceptTypes.length>0 && (acceptTypes[0].equals("image/example") || captureEnabled)){
                        // A camera request is already waiting. Returning false tells the WebView
                        // this request was not taken, so it is not kept.
                        if(pendingFilePathCallback != null){
                            return false;
                        }
                        pendingFilePathCallback = filePath;

                        // The chooser intent only has to be non-null to continue; what starts is
                        // the bare camera intent from createCameraIntent.
                        Intent intent = buildFileChooserIntent();
                        if(intent != null){
                            List<String> permissionList = new ArrayList<>();
                            // API 33 and above uses READ_MEDIA_IMAGES; older versions need
                            // external storage read and write. CAMERA is needed in both cases.
                            if (currentapiVersion >= 33) {
                                permissionList.add("android.permission.READ_MEDIA_IMAGES");
                                permissionList.add("android.permission.CAMERA");

                            }else{
                                permissionList.add("android.permission.WRITE_EXTERNAL_STORAGE");
                                permissionList.add("android.permission.READ_EXTERNAL_STORAGE");
                                permissionList.add("android.permission.CAMERA");

                            }
                            final String[] permissions = permissionList.toArray(new String[permissionList.size()]);//将List转为数组
                            boolean permission = PermissionUtil.lacksPermissions(context, permissions);
                            if(permission){
                                CustomDialog dialog = new CustomDialog.Builder(context)
                                        .setTitle("应用需要您以下权限")
                                        .setMessage("相机权限、存储权限" + "\n" +
                                                "允许后，您可以在喜鹊儿中进行扫描二维码、拍摄照片、读取相册、读取文件的操作。")
                                        .setPositiveButton("允许", new DialogInterface.OnClickListener(){
                                            public void onClick(DialogInterface dialog, int which) {

                                                // Code 4 is matched in onRequestPermissionsResult,
                                                // which starts the camera once every permission is
                                                // granted.
                                                ActivityCompat.requestPermissions((Activity)context, permissions, 4);

                                                dialog.cancel();
                                            }
                                        })
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener(){
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Answering null resets the page's file input, so
                                                // the next tap can open a chooser again.
                                                releasePendingFileCallback();
                                                dialog.cancel();
                                            }
                                        }).create();
                                dialog.setCancelable(false);
                                dialog.show();
                            }else{
                                ((Activity)context).startActivityForResult(createCameraIntent(),REQUEST_CAMERA_FILE);
                            }
                        }
                        return true;
                    }

                    // Any earlier generic request still waiting is answered with null before being
                    // replaced, so the WebView is not left waiting on it.
                    if(GenerayWebNoposActivity.this.filePathCallback != null) {
                        GenerayWebNoposActivity.this.filePathCallback.onReceiveValue(null);
                        GenerayWebNoposActivity.this.filePathCallback = null;
                    }
                    GenerayWebNoposActivity.this.filePathCallback = filePath;

                    List<String> permissionList = new ArrayList<>();
                    if (currentapiVersion >= 33) {
                        permissionList.add("android.permission.READ_MEDIA_IMAGES");

                    }else{
                        permissionList.add("android.permission.WRITE_EXTERNAL_STORAGE");
                        permissionList.add("android.permission.READ_EXTERNAL_STORAGE");

                    }
                    final String[] permissions = permissionList.toArray(new String[permissionList.size()]);//将List转为数组
                    boolean permission = PermissionUtil.lacksPermissions(context, permissions);
                    if(permission){
                        // Stored so the grant handler for code 68 builds the picker with the same
                        // accept types.
                        GenerayWebNoposActivity.this.acceptTypes=acceptTypes;
                        CustomDialog dialog = new CustomDialog.Builder(context)
                                .setTitle("应用需要您以下权限")
                                .setMessage("存储权限" + "\n" +
                                        "允许后，您可以在喜鹊儿中进行读取相册、读取文件的操作。")
                                .setPositiveButton("允许", new DialogInterface.OnClickListener(){
                                    public void onClick(DialogInterface dialog, int which) {

                                        ActivityCompat.requestPermissions((Activity)context, permissions, 68);

                                        dialog.cancel();
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener(){
                                    // Cancel closes only the dialog; filePathCallback stays set
                                    // until the next chooser request answers it with null.
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }else{
                        ((Activity)context).startActivityForResult(Intent.createChooser(createContentIntent(acceptTypes),"File Chooser"), REQUEST_FILE_CHOOSER);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            // Not part of the public WebChromeClient API, so they carry no @Override; older
            // WebView versions look these hooks up by name.
            public void openFileChooser(ValueCallback<Uri> uploadFile){
                openFileChooser(uploadFile,"");
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {

                // Only one legacy pick at a time; uploadCallback is cleared by the
                // REQUEST_CAMERA_FILE branch.
                if(uploadCallback != null){
                    return;
                }
                uploadCallback = uploadFile;
                // The intent is built twice, and the second one is launched. Its result code 2000
                // equals REQUEST_CAMERA_FILE, so onActivityResult resolves uploadCallback in the
                // camera branch.
                if(buildFileChooserIntent() != null){
                    ((Activity)context).startActivityForResult(buildFileChooserIntent(), 2000);
                }
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                openFileChooser(uploadFile,acceptType);
            }

            @Override
            public void onReceivedIcon(WebView paramWebView, Bitmap paramBitmap) {
                super.onReceivedIcon(paramWebView, paramBitmap);

            }

            // Left empty, so page titles never replace the title set from the intent.
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }
        });


        webView.setDownloadListener(new FileDownloadListener());
    }

    private Intent createContentIntent(String[] acceptTypes) {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        if (acceptTypes != null && acceptTypes.length > 0) {
            if (acceptTypes[0].contains("image")) {
                intent.setType("image/*");
            } else if (acceptTypes[0].contains("video")) {
                intent.setType("video/*");
            }else{
                    intent.setType("*/*");
            }
        }else{
            intent.setType("*/*");
        }
        return intent;
    }


    /**
     * Code 4 continues the camera path, code 68 the storage-only picker, and code 52 location. A
     * single denial cancels the step. For code 4 the pending camera callback is released and a
     * notice shown. Code 68 only shows the notice. A denial for code 52 sends nothing to the page.
     * Other codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, which means the request was interrupted, also releases the camera
        // callback.
        if(requestCode==4){
            if(grantResults!=null&&grantResults.length>0) {
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        releasePendingFileCallback();
                        showPermissionDenied(0);
                        return;
                    }
                }
                ((Activity)context).startActivityForResult(createCameraIntent(),REQUEST_CAMERA_FILE);
            }else{
                releasePendingFileCallback();
            }
        }else if(requestCode==68){
            // With an empty result array nothing happens here, so filePathCallback waits for the
            // next chooser request.
            if(grantResults!=null&&grantResults.length>0){
                for(int result:grantResults){
                    if(result!= PackageManager.PERMISSION_GRANTED){
                        showPermissionDenied(1);
                        return;
                    }
                }
                ((Activity)context).startActivityForResult(Intent.createChooser(createContentIntent(acceptTypes),"File Chooser"), REQUEST_FILE_CHOOSER);
            }
        }else if(requestCode==52){

            // Every permission must be granted; then BackActivity starts through the handler.
            if(grantResults!=null&&grantResults.length>0) {
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }

                android.os.Message msg = new android.os.Message();
                msg.what = 0;
                handler.sendMessage(msg);
            }
        }else{
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Answers the camera callback with null and clears it, so the WebView treats the input as
     * cancelled and later camera requests are accepted.
     */
    private void releasePendingFileCallback(){
        if(pendingFilePathCallback != null){
            pendingFilePathCallback.onReceiveValue(null);
            pendingFilePathCallback = null;
        }
    }

    /**
     * 0 shows the camera-and-storage text and 1 the storage-only text; any other value builds the
     * dialog but shows nothing.
     */
    private void showPermissionDenied(int is){
        PermissionDialog dialog = new PermissionDialog(context);
        switch (is){
            case 0:dialog.show(context,dialog,"未能获取以下权限","相机权限、存储权限" + "\n" +
                    "您可以选择：" + "\n" +
                    "1、点击设置"+ "\n" +
                    "2、应用管理→对应应用→权限管理打开权限");
                break;
            case 1:dialog.show(context,dialog,"未能获取以下权限","存储权限"+ "\n" +
                    "您可以选择：" + "\n" +
                    "1、点击设置"+ "\n" +
                    "2、应用管理→对应应用→权限管理打开权限");
                break;
        }
    }

    /**
     * Reads the system "status_bar_height" dimension in pixels, for example 24dp at density 3.0
     * gives 72. It returns 0 when the resource is not found.
     */
    @Override
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen",
                "android");

        if (resourceId > 0) {

            result = getResources().getDimensionPixelSize(resourceId);

        }

        return result;
    }


    /**
     * Returns null, after a toast, when cameraImageUri was not created; otherwise the camera
     * writes to that Uri. "output" is the MediaStore EXTRA_OUTPUT key. The read and write grant
     * flags let the camera app use the Uri, and the result comes back through REQUEST_CAMERA_FILE.
     */
    public Intent createCameraIntent()
    {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if(this.cameraImageUri == null){
            ToastUtil.show(context,"请检查SD卡");
            return null;
        }
        cameraIntent.putExtra("output",this.cameraImageUri);
        cameraIntent.putExtra("return-data", true);
        cameraIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        // Grants read access on the output Uri to this app's own package.
        context.grantUriPermission(context.getPackageName(), this.cameraImageUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION);

        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        return cameraIntent;
    }


    @Override
    protected void onPause() {
        super.onPause();
    }
}
