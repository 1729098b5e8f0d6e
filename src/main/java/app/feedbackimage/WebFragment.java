/*
 * Hosts a BridgeWebView that opens a signed message page and answers the page's bridge calls with
 * native features: QR scanning, location picking, image selection, cache clearing and user
 * credentials. onCreateView stores the host activity as context before initView runs, because
 * initView builds the entry URL, configures the WebView and registers the bridge handlers, and
 * only then loads the page through setupWebView. Several bridge handlers keep the page's
 * CallBackFunction in a field and start an activity with a fixed request code; onActivityResult
 * matches that code and sends JSON back through the stored callback. File inputs go through a
 * WebChromeClient that asks for camera or storage permission, and onRequestPermissionsResult
 * resumes the flow by request code 4, 68 or 52. Long-pressed images are fetched with Picasso and
 * checked for a QR code, and page downloads are saved to the app's files directory by an AsyncTask
 * and then opened.
 */
package app.feedbackimage;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.R;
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

import org.json.JSONArray;
import org.json.JSONObject;

import app.cache.CacheHelper;
import storage.LocalStore;
import app.menu.ProgressHelper;
import app.request.sign.RequestSigner;
import util.AttachmentUtil;
import codec.Base64Utils;
import config.Logger;
import utils.CameraUriHelper;
import config.ColorUtil;
import config.LocationHelper;
import app.util.NoOpHelper;
import config.ParamEncoder;
import config.PermissionDialog;
import app.util.PermissionUtils;
import config.PermissionUtil;
import app.util.QrCodeUtils;
import config.AppConfig;
import app.util2.AppInfoUtils;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.WebViewCallback;

/**
 * 消息二级界面
 */

public class WebFragment extends Fragment {

    /**
     * Log tag passed to the Logger and NoOpHelper calls in the chooser overloads and in
     * onActivityResult; logTag below holds the same text for the bridge handlers.
     */
    public static String TAG = "WebActivity";
    private BridgeWebView webView;
    private BridgeWebView loadingWebView;
    /**
     * URL of the last page load that failed. onReceivedError fills it, and the retry tap on
     * titleView reloads it and resets it to "". onPageFinished reveals the web views only while it
     * is empty, so a load that ends after an error leaves the error layout showing.
     */
    private String pendingUrl = "";
    private TextView titleView;
    private RelativeLayout errorLayout;
    /**
     * Set by the retry tap. While it is true, onPageFinished waits 2000 ms before showing the web
     * views again and then clears it.
     */
    private boolean reloadAfterError = false; // 标记是否需要延迟显示 WebView
    private Handler handler = new Handler();
    /**
     * Chooses what setupWebView loads: "1" loads linkUrl as a URL, "2" loads htmlContent as inline
     * HTML, and any other value loads nothing. initView sets it to "1".
     */
    private String openMode = "";
    private String menuTitle = "";
    private Context context;
    /**
     * Pending Uri[] callback for the camera path of onShowFileChooser. While it is non-null, a
     * second camera request returns false. It is answered and cleared in the
     * REQUEST_CAMERA_CAPTURE branch of onActivityResult or by the Cancel button of the permission
     * dialog.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private String logTag = "WebActivity";
    int unusedCounter = 0;
    /**
     * Appended to the app cache directory to form the WebView database and app-cache path when the
     * stored web-cache flag is "true".
     */
    private String cacheDirName = "/zsyxwebCache";
    /**
     * Entry URL. initView builds it first from user fields; for loadType "1" it then replaces it
     * with a signed URL that carries the first version as its backurl parameter.
     */
    private String linkUrl = "";//h5首页
    private String htmlPrefix = "";
    private String htmlSuffix = "";
    private String htmlContent = "";
    private String menuName = "";
    /**
     * When "1", initView rewrites linkUrl into the signed authorizeThird.jsp form; initView sets
     * it to "1".
     */
    private String loadType = "0";
    private ProgressHelper loadingHelper;
    /**
     * Read once in setupWebSettings, where its getWebCache value decides between the cached and
     * the uncached WebView settings.
     */
    private LocalStore cacheConfig;

    /**
     * Callback for the plain file-picker path. Before a new chooser request replaces it, any
     * earlier one is answered with null so the page is not left waiting. onActivityResult answers
     * it for REQUEST_FILE_CHOOSER.
     */
    public ValueCallback<Uri[]> lollipopFilePathCallback;
    /**
     * Single-Uri callback used by the openFileChooser overloads. The overloads in the active
     * chrome client return early while it is non-null, and the REQUEST_CAMERA_CAPTURE branch
     * answers and clears it.
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * Page callback for sysScan, answered with {"ScanCode": ...} when REQUEST_SCAN returns.
     */
    CallBackFunction scanCallback = null;
    /**
     * Shared by sysGetLocation, sysDirectGetLocation, sysFindLocation and sysFindImage, so only
     * the most recent of these calls gets an answer. A result from an earlier launch goes to
     * whichever callback was stored last.
     */
    CallBackFunction locationCallback = null;

    //请求码
    public final int REQUEST_SCAN = 2023;//扫描二维码
    /**
     * Request codes matched in onActivityResult. Each pairs with one bridge handler, so a
     * returning code routes its data to the callback stored by that handler.
     */
    public final int REQUEST_LOCATION = 2024;//选择地理位置
    public final int REQUEST_FIND_LOCATION = 2025;//查询地理位置
    public final int REQUEST_FIND_IMAGE = 2026;//选择图片
    /**
     * REQUEST_FILE_CHOOSER and REQUEST_CAMERA_CAPTURE are handled after the switch in
     * onActivityResult, apart from the bridge-result cases.
     */
    public final int REQUEST_FILE_CHOOSER = 1088;
    public final int REQUEST_CAMERA_CAPTURE = 2000;
    /**
     * Accept types saved when the storage-permission dialog is shown, so the code 68 branch of
     * onRequestPermissionsResult can rebuild the same chooser intent after the grant.
     */
    public String[] acceptTypes = null;
    private String acceptFilter = "*/*";
    /**
     * Output Uri for the camera. onShowFileChooser creates it through CameraUriHelper before any
     * camera intent is built. createCameraIntent returns null while it is null, and
     * onActivityResult uses it as the fallback result and then clears it.
     */
    private Uri cameraImageUri;

    // 基于 FileChooserParams 的文件选择客户端
    private WebChromeClient fileChooserClient = new WebChromeClient() {
        // In fileChooserClient: hands the page's accept settings to FileChooserParams.createIntent
        // and starts that intent with request code 100. An earlier pending callback is first
        // answered with null, because WebView expects every callback to receive exactly one value.
        @Override
        @TargetApi(21)
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            ToastUtil.show(context, "openFileChooser");
            Gson gson = new Gson();
            Logger.d("FileChooserParams=" + gson.toJson(fileChooserParams));
            Logger.d("filePathCallback=" + gson.toJson(filePathCallback));
            if (lollipopFilePathCallback != null) {
                lollipopFilePathCallback.onReceiveValue(null);
                lollipopFilePathCallback = null;
            }
            lollipopFilePathCallback = filePathCallback;
            // createIntent builds a content-picking intent from the page's accept types and its
            // multiple flag.
            Intent intent = fileChooserParams.createIntent();
            try {
                ((Activity) context).startActivityForResult(intent, 100);
                return true;
            } catch (ActivityNotFoundException e) {
                // No activity can handle the intent, so the callback is dropped and false is
                // returned, telling WebView this client will not call it.
                lollipopFilePathCallback = null;
                Toast.makeText(context, "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                return false;
            }
        }

        // Stores the single-Uri callback and opens a system chooser of openable content filtered
        // by acceptFilter, using request code 2. The two overloads below do the same.
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            ToastUtil.show(context, "openFileChooser");
            Logger.e(TAG, "openFileChooser1");
            fileCallback = valueCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(acceptFilter);
            ((Activity) context).startActivityForResult(Intent.createChooser(intent, "File Chooser"), 2);
        }

        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            ToastUtil.show(context, "openFileChooser");
            Logger.e(TAG, "openFileChooser2");
            fileCallback = valueCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(acceptFilter);
            ((Activity) context).startActivityForResult(Intent.createChooser(intent, "File Chooser"), 2);
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            ToastUtil.show(context, "openFileChooser");
            Logger.e(TAG, "openFileChooser3");
            fileCallback = valueCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(acceptFilter);
            ((Activity) context).startActivityForResult(Intent.createChooser(intent, "File Chooser"), 2);
        }
    };

    /**
     * 根据 accept 类型构建文件选择 Intent
     */
    private Intent buildFileChooserIntent(String[] acceptTypes) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        
        if (acceptTypes != null && acceptTypes.length > 0) {
            // 根据 accept 类型设置 MIME 类型
            if (acceptTypes[0].contains("image")) {
                intent.setType("image/*");
            } else if (acceptTypes[0].contains("video")) {
                intent.setType("video/*");
            } else {
                intent.setType("*/*");
            }
        } else {
            intent.setType("*/*");
        }
        
        return intent;
    }

    /**
     * Splits str on separator, which String.split treats as a regular expression. "a&b&" gives [a,
     * b] because trailing empty pieces are dropped, and a null or empty str gives an empty list.
     */
    public static List<String> splitToList(String str, String separator) {
        List<String> result = new ArrayList<>();
        if (str != null && str.length() > 0) {
            String[] params = str.split(separator);
            for (String param : params) {
                result.add(param);
            }
        }
        return result;
    }

    /**
     * Builds a key-to-value map from a query string. "a=1&b&c=2=3" gives {a=1, b=, c=2}, since
     * only the text between the first and second "=" is kept. A repeated key keeps its last value,
     * and values are not URL-decoded.
     */
    public static Map<String, String> parseQueryParams(String query) {
        Map<String, String> result = new HashMap<>();
        List<String> params = splitToList(query, "&");
        if (params != null && params.size() > 0) {
            for (String param : params) {
                String[] keyValue = param.split("=");
                result.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
            }
        }
        return result;
    }

    /**
     * 下载并识别图片
     */
    private void downloadAndRecognizeImage(final String url) {
        // Picasso loads the long-pressed image URL and calls onBitmapLoaded with the decoded
        // bitmap. The bitmap is written to a PNG file, that file is scanned for a QR code, and a
        // dialog of actions is shown.
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom from) {
                Logger.d("onBitmapLoaded");
                // Named by the current millisecond count, so each load gets a new file under
                // Base64Utils.imageDir unless two loads finish in the same millisecond.
                String filename = System.currentTimeMillis() + ".png";
                File f = Base64Utils.createFile(Base64Utils.imageDir, filename);
                FileOutputStream ostream = null;
                try {
                    ostream = new FileOutputStream(f);
                    // PNG is lossless, so the quality argument 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
                    ostream.close();
                } catch (Exception e) {
                    Logger.d("onBitmapLoaded e=" + e.toString());
                    e.printStackTrace();
                }
                try {
                    String path = f.getPath();
                    final String name = "图片下载至:" + f;
                    final String http1 = url;
                    // QrCodeUtils.decode reads the saved file. A non-null result selects the
                    // dialog that adds a scan button.
                    com.google.zxing.Result result = QrCodeUtils.decode(path);
                    if (result != null) {
                        final String text = result.getText();
                        // Four-button dialog. setCancelable(false) means the user must pick a
                        // button to close it.
                        final CustomDialog2 dialog2 = new CustomDialog2.CustomDialogBuilder(context)
                                .setScanButton("识别二维码", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 弹窗1
                                        dialog.cancel();
                                        Message msg = new Message();
                                        msg.what = 1;
                                        msg.obj = text;
                                        // The decoded text goes to QrCodeUtils.handleResult
                                        // together with the context.
                                        QrCodeUtils.handleResult(text, context);
                                    }
                                })
                                .setShareButton("分享图片", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 弹窗2
                                        Intent sendmsg = new Intent();
                                        // Shares the image's URL as plain text after a fixed
                                        // message, not the saved file itself.
                                        sendmsg.setAction("android.intent.action.SEND");
                                        sendmsg.putExtra("android.intent.extra.TEXT", "喜鹊儿app分享了图片，点击链接跳转到下载界面哦。tpxzlj" + http1);
                                        sendmsg.setType("text/plain");
                                        startActivity(Intent.createChooser(sendmsg, "分享到"));
                                        dialog.cancel();
                                    }
                                }).setSaveButton("保存图片", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 弹窗3
                                        ToastUtil.show(context, name);
                                        dialog.cancel();
                                    }
                                }).setCancelButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                        dialog2.setCancelable(false);
                        dialog2.show();
                    } else {
                        // No QR code was found, so this is the same dialog without the scan
                        // button.
                        final CustomDialog2 dialog2 = new CustomDialog2.CustomDialogBuilder(context)
                                .setShareButton("分享图片", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 弹窗2
                                        Intent sendmsg = new Intent();
                                        sendmsg.setAction("android.intent.action.SEND");
                                        sendmsg.putExtra("android.intent.extra.TEXT", "喜鹊儿app分享了图片，点击链接跳转到下载界面哦。tpxzlj" + http1);
                                        sendmsg.setType("text/plain");
                                        startActivity(Intent.createChooser(sendmsg, "分享到"));
                                        dialog.cancel();
                                    }
                                }).setSaveButton("保存图片", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 弹窗3
                                        ToastUtil.show(context, name);
                                        dialog.cancel();
                                    }
                                }).setCancelButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                        dialog2.setCancelable(false);
                        dialog2.show();
                    }
                } catch (Exception e) {
                    // Any exception from decoding or from building the dialogs ends here, with a
                    // toast saying the image cannot be recognised.
                    ToastUtil.show(context, "无法识别此图片");
                    NoOpHelper.noOp("TAG-->Error",e.toString());
                }
            }

            // A failed load is silent: no toast and no dialog.
            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        try {
            // Errors raised while starting the request, such as from a malformed URL, are only
            // logged.
            Picasso.get().load(url).into(target);
        } catch (Exception e) {
            Logger.d("Picasso e=" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 显示权限被拒绝时的提示对话框
     * @param permissionType 权限类型：0-相机和存储权限，1-存储权限
     */
    private void showPermissionDeniedDialog(int permissionType) {
        // Type 0 names camera and storage, and type 1 names storage only. Any other value returns
        // before a dialog is built. Both messages point the user to the system settings.
        PermissionDialog permissionManager = new PermissionDialog(context);
        String title = "未能获取以下权限";
        String message;
        
        switch (permissionType) {
            case 0:
                // 相机和存储权限
                message = "相机权限、存储权限\n" +
                        "您可以选择：\n" +
                        "1、点击设置\n" +
                        "2、应用管理→对应应用→权限管理打开权限";
                break;
            case 1:
                // 存储权限
                message = "存储权限\n" +
                        "您可以选择：\n" +
                        "1、点击设置\n" +
                        "2、应用管理→对应应用→权限管理打开权限";
                break;
            default:
                return;
        }
        
        permissionManager.show(context, permissionManager, title, message);
    }

    /**
     * Needs context already set by onCreateView. It fixes the menu values, builds linkUrl, binds
     * views, configures WebView settings and bridge handlers, registers load callbacks and
     * rewrites linkUrl into the signed form. It calls setupWebView last, so the page loads only
     * after all of this is in place.
     */
    private void initView(View view) {
        menuTitle = "消息";
        openMode = "1";
        htmlContent = "";
        // First form of linkUrl: serviceUrl plus authorizeThird.jsp with the current userid and
        // usertype and a fixed backurl that ends in menuCode=message.
        linkUrl = AppConfig.currentUser.serviceUrl +
                "/wap/authorizeThird.jsp?userId="+AppConfig.currentUser.userid+"&usertype="+AppConfig.currentUser.usertype+
                "&backurl=manager/wap/casH5Authority/40te983qnp3e2tb0io2twffs3tnxqk3yf0nw31otkp004odv?menuCode=message";
        // Carries BaseApplication.serviceWeb. If put throws, the exception is ignored and json
        // stays {}.
        JSONObject json = new JSONObject();
        try {
            json.put("serviceWeb", BaseApplication.serviceWeb);
        } catch (Exception ignore) {

        }
        String param = new Gson().toJson(json.toString());
        linkUrl = linkUrl + "&json=" + param;
        Logger.d("linkfile=" + linkUrl);
        menuName = "消息";
        loadType = "1";

        // The view ids come from R.layout.ggfw_xxtz, which onCreateView inflates.
        webView = (BridgeWebView) view.findViewById(R.id.ggfw_xxtz_web);
        loadingWebView = (BridgeWebView) view.findViewById(R.id.ggfw_xxtz_web1oading);
        errorLayout = (RelativeLayout) view.findViewById(R.id.layout_404_wsl1);
        titleView = view.findViewById(R.id.title_message1);

        // 隐藏错误界面，显示 WebView
        errorLayout.setVisibility(View.GONE);
        // Start state: both web views visible and the error layout hidden. onReceivedError flips
        // this, and onPageFinished restores it.
        webView.setVisibility(View.VISIBLE);
        loadingWebView.setVisibility(View.VISIBLE);

        //重新连接，访问之前的地址
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry: reloads the failed URL, then clears pendingUrl so the next onPageFinished
                // may reveal the views. reloadAfterError asks for the 2-second delay.
                webView.loadUrl(pendingUrl); // 访问之前的地址
                pendingUrl = "";
                if (loadingHelper != null) {
                    loadingHelper.show(context);
                }
                reloadAfterError = true;
            }
        });
        RelativeLayout relativeLayout = (RelativeLayout)view.findViewById(R.id.web_activity);
        // Top padding equal to the status bar height keeps the layout below the status bar. The
        // height is 0 when the system dimension is missing.
        int statusBarHeight = getStatusBarHeight(); // 获取状态栏高度
        relativeLayout.setPadding(0, statusBarHeight, 0, 0); // 设置顶部内边距
        // 配置并初始化 BridgeWebView
        setupWebSettings();
        // Bridge handlers are registered before setupWebView loads the page, so calls from the
        // page's first scripts find them.
        registerJsHandlers();
        webView.setmCallBackWebcline(new WebViewCallback() {

            @Override
            public void onReceivedError(String url) {
                Logger.d("setmCallBackWebcline.onReceivedError");
                // Remembers the failed URL for the retry tap, hides both web views and shows the
                // error layout.
                pendingUrl = url;
                webView.setVisibility(View.GONE);
                loadingWebView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(String url) {
                // Runs on every finished load and forces a white page body, since setupWebSettings
                // makes the WebView background transparent.
                webView.loadUrl("javascript:(function(){document.body.style.backgroundColor='white';})()");
                Logger.d("setmCallBackWebcline.onPageFinished");
                if (loadingHelper != null) {
                    loadingHelper.dismiss();
                }
                // The views are revealed only when no failed URL is pending. After an error they
                // stay hidden until the retry tap clears pendingUrl and a later load finishes.
                if (pendingUrl.isEmpty())
                {
                    // 如果之前加载错误了，延迟 2 秒后显示 WebView
                    if (reloadAfterError) {
                        // After a retry the reveal waits 2000 ms, and the flag is reset inside the
                        // delayed runnable.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // 延迟显示 WebView
                                webView.setVisibility(View.VISIBLE);
                                loadingWebView.setVisibility(View.VISIBLE);
                                errorLayout.setVisibility(View.GONE);
                                reloadAfterError = false; // 重置标记
                            }
                        }, 2000); // 延迟 2 秒
                    }
                    else
                    {
                        // 如果没有错误，直接显示 WebView
                        webView.setVisibility(View.VISIBLE);
                        loadingWebView.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        reloadAfterError = false; // 重置标记
                    }
                }

            }
        });

        // 浏览器形式打开
        if (loadType.equals("1")) {
            // Rebuilds linkUrl as the signed entry. menuName and the previous linkUrl are
            // URL-encoded into the map, and RequestSigner.signDeviceParams returns param, param2,
            // token and appinfo. These values, plus Build.MODEL, are concatenated onto
            // authorizeThird.jsp. For example, menuName "消息" is encoded as %E6%B6%88%E6%81%AF.
            try {
                Map<String, String> map = new HashMap<String, String>();
                map.put("action","thirdJump");
                map.put("userId",AppConfig.currentUser.userid);
                map.put("usertype",AppConfig.currentUser.usertype);
                map.put("step","html");
                map.put("menuName", URLEncoder.encode(menuName, "UTF-8"));
                map.put("backurl",URLEncoder.encode(linkUrl, "UTF-8"));
                Logger.d("menuNameQ=" + menuName);
                Logger.d("backurlQ=" + linkUrl);
                Logger.d("menuName=" + URLEncoder.encode(menuName, "UTF-8"));
                Logger.d("backurl=" + URLEncoder.encode(linkUrl, "UTF-8"));
                Map<String, String> tokenMap = RequestSigner.signDeviceParams(map, true, context);
                param = tokenMap.get("param");
                String param2 = tokenMap.get("param2");
                String token = tokenMap.get("token");
                String appinfo = tokenMap.get("appinfo");
                linkUrl = AppConfig.currentUser.serviceUrl  + "/wap/authorizeThird.jsp?&param=" + param + "&param2=" +
                        param2 + "&token=" + token + "&appinfo=" + appinfo + "&appsjxh=" + android.os.Build.MODEL;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Logger.d("linkFile=" + linkUrl);
        }
        // 非浏览器形式打开 无需处理参数

        setupWebView();
    }

    /**
     * Returns null, after a toast, when cameraImageUri has not been created. Callers must set that
     * Uri first, as onShowFileChooser does through CameraUriHelper.
     */
    public Intent createCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraImageUri == null) {
            ToastUtil.show(context, "请检查SD卡");
            return null;
        }

        // EXTRA_OUTPUT makes the camera write the full image to cameraImageUri. The returned
        // intent may then carry no data, which is why onActivityResult falls back to that Uri.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        cameraIntent.putExtra("return-data", true);
        cameraIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // Grants read access on the output Uri to this app's own package. The flags pass read and
        // write access to whichever camera app receives the intent.
        context.grantUriPermission(context.getPackageName(), cameraImageUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return cameraIntent;
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the framework dimension status_bar_height. A resourceId of 0 means it was not
        // found, and the method then returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void setupWebView() {
        // Long press: only hits on images (IMAGE_TYPE) are handled, and they are consumed by
        // returning true. Any other hit, or an exception, returns false so default handling
        // continues.
        webView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                try {
                    WebView.HitTestResult result = webView.getHitTestResult();
                    if (result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                        String url = result.getExtra();
                        downloadAndRecognizeImage(url);
                        return true;
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                return false;
            }
        });
        // Removes any child views held by the WebView before the load.
        webView.removeAllViews();
        String ljfsmessage = "ljfs=" + openMode + "linkFile=" + linkUrl;
        NoOpHelper.noOp("loadWebView", ljfsmessage);
        try {
            NoOpHelper.noOp(logTag, "linkFile-->" + linkUrl);
            webView.requestFocus(View.FOCUS_DOWN);
            // openMode "1" loads linkUrl. "2" decodes htmlContent with ParamEncoder and wraps it
            // in a viewport meta tag and a style block that fixes fonts and caps image width at
            // 100%. Any other value loads nothing.
            if (openMode.equals("1")) {
                webView.loadUrl(linkUrl);
            } else if (openMode.equals("2")) {
                webView.loadDataWithBaseURL("", "<meta name=\"viewport\" content=\"initial-scale=1.0, maximum-scale=1.0, user-scalable=no\" />" +
                        ParamEncoder.decode(htmlContent) +
                        "<style> *{font-size:14px;line-height:20px;} p {color:#333;} a {color:#3E62A6;} img {max-width:100%;height:auto;}\u007f" +
                        "pre {font-size:9pt;line-height:12pt;font-family:Courier New,Arial;border:1px solid #ddd;border-left:5px solid #6CE26C;background:#f6f6f6;padding:5px;}" +
                        "</style>", "text/html", "utf-8", null);
            }
            // The WebView is made visible whichever mode ran. Any exception from the load is only
            // printed.
            webView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void registerJsHandlers() {
        // JS调用Android返回方法
        webView.registerHandler("backinJS", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction jsCallback) {
                // backinJS closes the host activity; the page's callback is not called.
                NoOpHelper.noOp(logTag, "backinJS。。。。。。。。。。。。。。。。");
                ((Activity) (context)).finish();
            }
        });

        // JS调用获取用户信息方法
        webView.registerHandler("obtainContextinJS", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction jsCallback) {
                NoOpHelper.noOp(logTag, "obtainContextinJS。。。。。。。。。。。。。。。。");
                // 获取用户信息
                String user = AppConfig.currentUser.userid;
                // 获取用户角色
                String role = AppConfig.currentUser.usertype;
                // 获取用户机构代码
                String xxdm = AppConfig.currentUser.xxdm;
                // Plain query of user id, user type and uuid, such as
                // "user=u1&usertype=2&uuid=abc". It is encrypted twice below before it goes back
                // to the page.
                String parm = "user=" + user + "&" + "usertype=" + role + "&uuid=" + AppConfig.currentUser.uuid;
                NoOpHelper.noOp(logTag, "parm---" + parm);

                // The token is re-read from the personMessage preferences on each call, or is
                // empty if missing, and is written into AppConfig.currentUser before use.
                SharedPreferences prefs = context.getSharedPreferences("personMessage", Context.MODE_MULTI_PROCESS);
                AppConfig.currentUser.token = prefs.getString("token", "");
                // First layer: the query is encrypted with xxdm as the key, with &xxdm=...
                // appended in clear. Second layer: that whole string is encrypted with the app key
                // and followed by the token and the app version.
                String parmsltm = RequestSigner.encryptToQuery(parm, xxdm) + "&xxdm=" + xxdm;

                String parmtoken = AppConfig.currentUser.token;
                String param = RequestSigner.encryptToQuery(parmsltm, AppInfoUtils.getAppKey(context)) + "&token=" + parmtoken + "&appinfo=" + AppInfoUtils.getAppVersion(context);
                NoOpHelper.noOp(logTag, "xxdm==" + xxdm + "---" + param);
                Map<String, String> params = new HashMap<String, String>();
                params = parseQueryParams(param);
                // The page receives the final query string, and then the WebView is shown and
                // focused.
                jsCallback.onCallBack(param);
                webView.setVisibility(View.VISIBLE);
                webView.requestFocus(View.FOCUS_DOWN);
            }
        });

        // JS调用二维码方法
        webView.registerHandler("sysScan", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction jsCallback) {
                Logger.d("sysScan");
                // Stores the page callback. DefinedActivity's result arrives in the REQUEST_SCAN
                // branch of onActivityResult.
                scanCallback = jsCallback;
                final Intent intent = new Intent(context, DefinedActivity.class);
                intent.putExtra("h5", "1");
                intent.putExtra("type", "0");
                ((Activity) (context)).startActivityForResult(intent, REQUEST_SCAN);
            }
        });

        // JS调用地理位置方法
        webView.registerHandler("sysGetLocation", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction jsCallback) {
                // Stores the page callback and opens DtdwActivity to pick a place. The code,
                // longitude, latitude and address come back in the REQUEST_LOCATION branch.
                locationCallback = jsCallback;
                Intent it = new Intent(context, DtdwActivity.class);
                it.putExtra("title", "选择位置");
                it.putExtra("h5", "1");
                ((Activity) context).startActivityForResult(it, REQUEST_LOCATION);

            }
        });

        // JS调用地理位置方法
        webView.registerHandler("sysDirectGetLocation", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction jsCallback) {
                locationCallback = jsCallback;
                // From Android 6.0 (API 23) location permission is granted at run time, so the
                // request goes through requestLocationPermission. Older versions read the location
                // straight away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 安卓M及以上版本 动态申请地理位置权限
                    requestLocationPermission();
                } else {
                    // 6.0以下版本 直接获取地理位置
                    LocationHelper.getLocation(context, new LocationHelper.LocationCallback() {
                        @Override
                        public void onLocation(JSONObject json) {
                            Logger.d("onEventMainThreadonCallBack=" + json.toString());
                            // Answers only if a callback is still stored. LocationHelper hands its
                            // result over as a JSONObject.
                            if (locationCallback != null) {
                                Logger.d("REQUEST_CODE_LOCATIONfunction");
                                locationCallback.onCallBack(json.toString());
                            }
                        }
                    });
                }

            }
        });

        // JS调用地理位置方法
        webView.registerHandler("sysFindLocation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction jsCallback) {
                locationCallback = jsCallback;
                String valjg = "";
                String mcjg = "地点查询";
                int max = 1;
                // Data shorter than 3 characters, such as "{}", is ignored, and the defaults stay:
                // title "地点查询", count 1 and no value. A payload wrapped in one pair of quotes, as
                // when the page sends a JSON string, has them stripped before parsing.
                if (data != null && !data.isEmpty() && data.length() > 2) {
                    if (data.startsWith("\"") && data.endsWith("\"")) {
                        data = data.substring(1, data.length() - 1);
                    }
                    try {
                        // count must be a numeric string and title is required. For example,
                        // {"count":"3","title":"A"} gives max 3 and title A. A missing field
                        // throws but keeps the values read before it, so a missing title still
                        // leaves max set.
                        JSONObject dataJson = new JSONObject(data.trim());
                        max = Integer.parseInt(dataJson.getString("count"));
                        mcjg = dataJson.getString("title");
                        if (dataJson.has("value")) {
                            valjg = dataJson.getString("value");
                        }
                        if (dataJson.has("options")) {
                            String optionsjg = dataJson.getString("options");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Opens DtJsActivity with lx "91" and the parsed title, value and count. The
                // chosen dm and mc come back in the REQUEST_FIND_LOCATION branch.
                Intent intent = new Intent(context, DtJsActivity.class);
                intent.putExtra("dm", "webviewsysFindLocation");
                intent.putExtra("title", mcjg);
                intent.putExtra("value", valjg);//存放选中值
                intent.putExtra("lx", "91");//闭合，开放输入
                intent.putExtra("options", "");
                intent.putExtra("count", "" + max);
                intent.putExtra("h5", "1");
                ((Activity) context).startActivityForResult(intent, REQUEST_FIND_LOCATION);
            }
        });

        // JS调用选择图片方法
        webView.registerHandler("sysFindImage", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction jsCallback) {
                // Reuses locationCallback for image results, so a pending location request and an
                // image request share one slot.
                locationCallback = jsCallback;
                String valjg = "";
                String mcjg = "照片";
                int max = 1;
                // Parsed exactly as in sysFindLocation, with the defaults title "照片" and count 1.
                if (data != null && !data.isEmpty() && data.length() > 2) {
                    if (data.startsWith("\"") && data.endsWith("\"")) {
                        data = data.substring(1, data.length() - 1);
                    }
                    try {

                        JSONObject dataJson = new JSONObject(data.trim());
                        max = Integer.parseInt(dataJson.getString("count"));
                        mcjg = dataJson.getString("title");
                        if (dataJson.has("value")) {
                            valjg = dataJson.getString("value");
                        }
                        if (dataJson.has("options")) {
                            String optionsjg = dataJson.getString("options");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Opens ImageSelectActivity in album mode (lx "10") with max as a string and the
                // raw data passed through. The chosen paths come back comma-separated in benimage
                // under REQUEST_FIND_IMAGE.
                Intent intent = new Intent(context, ImageSelectActivity.class);
                intent.putExtra("webimage", "");
                intent.putExtra("dm", "webviewsysFindImage");
                intent.putExtra("benimage", "");
                intent.putExtra("type", "");//预留
                intent.putExtra("lx", "10");//相册
                intent.putExtra("max", "" + max);//多选
                intent.putExtra("title", mcjg);
                intent.putExtra("h5", "1");
                intent.putExtra("data", data);
                ((Activity) context).startActivityForResult(intent, REQUEST_FIND_IMAGE);

            }
        });
        // JS调用清理缓存方法
        webView.registerHandler("sysClearCache", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction jsCallback) {
                // Shows the clear-cache dialog. Right after that call returns, it clears the
                // WebView cache, the back history and all WebStorage data. The page's callback is
                // not answered.
                CacheHelper.showClearCacheDialog(context);
                try {
                    webView.clearCache(true); // 清理缓存文件
                    webView.clearHistory();
                    WebStorage.getInstance().deleteAllData();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // JS调用缓存方法
        webView.registerHandler("sysCache", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction jsCallback) {
                // Same as sysClearCache, except that WebStorage data is kept.
                CacheHelper.showClearCacheDialog(context);
                try {
                    webView.clearCache(true); // 清理缓存文件
                    webView.clearHistory();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * 请求权限
     */
    public void requestLocationPermission() {
        // On Android 13 (TIRAMISU) and above, NEARBY_WIFI_DEVICES is asked for along with coarse
        // and fine location.
        List<String> pers = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pers.add("android.permission.ACCESS_COARSE_LOCATION");//获取权限
            pers.add("android.permission.ACCESS_FINE_LOCATION");//获取权限
            pers.add("android.permission.NEARBY_WIFI_DEVICES");//获取权限
        } else {
            pers.add("android.permission.ACCESS_COARSE_LOCATION");//获取权限
            pers.add("android.permission.ACCESS_FINE_LOCATION");//获取权限
        }
        final String[] permissions = pers.toArray(new String[pers.size()]);
        // When PermissionUtil.lacksPermissions reports true, an explanation dialog is shown. Allow
        // requests the permissions with code 52, which onRequestPermissionsResult handles, while
        // Cancel leaves the page's callback unanswered. Otherwise the location is fetched at once.
        if (PermissionUtil.lacksPermissions(context, permissions)) {// 拒绝过了权限
            CustomDialog dialog = new CustomDialog.CustomDialogBuilder(context)
                    .setTitle("应用需要您以下权限")
                    .setMessage("地理位置权限\n" +
                            "允许后，您可以在喜鹊儿中进行获取地理位置、获取当前定位地图、输入位置获取定位地图的操作。")
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions((Activity) context, permissions, 52);
                            dialog.cancel();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).create();
            dialog.setCancelable(false);
            dialog.show();
        } else {
            // 直接获取地理位置
            LocationHelper.getLocation(context, new LocationHelper.LocationCallback() {
                @Override
                public void onLocation(JSONObject json) {
                    Logger.d("onEventMainThreadonCallBack=" + json.toString());
                    if (locationCallback != null) {
                        Logger.d("REQUEST_CODE_LOCATIONfunction");
                        locationCallback.onCallBack(json.toString());
                    }
                }
            });
        }
    }
    /**
     * 配置 WebSettings 和 WebView
     */
    public void setupWebSettings() {
        WebSettings settings;
        // DefaultHandler receives bridge messages that name no registered handler.
        webView.setDefaultHandler(new DefaultHandler());
        //不记住密码
        webView.getSettings().setSavePassword(false);
        //支持缩放
        webView.getSettings().setSupportZoom(true);
        cacheConfig = new LocalStore(context.getApplicationContext());
        // The stored flag is compared with "true"; any other value selects the uncached branch.
        String webChache = cacheConfig.getWebCache();
        Logger.d("WebChache=" + webChache);
        // WebSettings 设置，确保内容正确加载
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Flag "true": serve from cache when present, otherwise from the network, with the
        // database and app cache under cacheDir + cacheDirName. Otherwise no cache is used, and
        // the cache, history and WebStorage are wiped on every setup.
        if (webChache.equals("true")) {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            //配置缓存路径
            String cacheDirPath = context.getApplicationContext().getCacheDir().getPath() + cacheDirName;
            settings.setDatabasePath(cacheDirPath);
            settings.setAppCachePath(cacheDirPath);
            settings.setDatabaseEnabled(true);
            settings.setAppCacheEnabled(true);
        }
        else
        {
            settings.setAppCacheEnabled(false);
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.clearCache(true); // 清理缓存文件
            webView.clearHistory();
            WebStorage.getInstance().deleteAllData(); // 清理部分本地存储数据

        }
        // Both branches apply the same background, zoom, viewport and file-access settings, so
        // these hold whatever the cache flag says.
        if (webChache.equals("true")) {
            webView.setBackgroundColor(0);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setAllowFileAccess(true);
        }
        else
        {
            webView.setBackgroundColor(0);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setAllowFileAccess(true);
        }
        webView.getSettings().setSavePassword(false);//不记住密码
        String userAgent = "" + webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(userAgent);
        // Lets scripts open windows without a user gesture. Geolocation then stores its
        // permissions in the app's private "database" directory.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setGeolocationEnabled(true);
        String dir = context.getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath();
        // 启用地理定位
        webView.getSettings().setGeolocationDatabasePath(dir);
        ((Activity) context).setProgressBarIndeterminateVisibility(true);
        // 将WebView背景颜色设置为透明色
        webView.setBackgroundColor(ColorUtil.getColor(context, R.color.transparent));
        // 示例JavaScript接口
        webView.addJavascriptInterface(new Object() {
            // Page scripts can call invoke(method, params) on this object, and it logs params.
            @JavascriptInterface
            public void invoke(String method, String params) {
                // 处理JavaScript中的invoke方法
                Logger.d("invoke=" + params);
                if ("location".equals(method)) {

                }
            }
        }, "evil");
        // This chrome client is the one set on the WebView. It shows geolocation prompts, logs
        // alerts, ignores titles and drives file inputs through permission checks.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                Logger.d("onGeolocationPermissionsShowPrompt");
                CustomDialog dialog = new CustomDialog.CustomDialogBuilder(context)
                        .setMessage(origin + "请求获取您的位置信息")
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // retain=false means the grant is not remembered, so the origin is
                                // asked again on its next request.
                                callback.invoke(origin, true, false); // 仅本次授予地理位置权限
                                dialog.cancel();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                                dialog.cancel();
                            }
                        }).create();
                dialog.setCancelable(false);
                dialog.show();
            }

            //弹出alert或者confirm对话框
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Logger.d("onJsAlert=" + message + "-----" + result.toString());
                // super returns false, so WebView shows its default alert.
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

            private Intent buildChooser(Intent... extraIntents) {
                // An ACTION_CHOOSER that lists the extra intents first. createFileChooserIntent
                // sets the content picker as EXTRA_INTENT, so the chooser offers it together with
                // camera, video and audio capture.
                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);

                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser");
                return chooserIntent;
            }

            private Intent videoCaptureIntent() {
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                return intent;
            }

            private Intent audioCaptureIntent() {
                return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
            }

            private Intent createFileChooserIntent() {
                Intent multiIntent = new Intent(Intent.ACTION_GET_CONTENT);
                multiIntent.addCategory(Intent.CATEGORY_OPENABLE);
                multiIntent.setType("*/*");

                // createCameraIntent returns null if cameraImageUri is unset; onShowFileChooser
                // sets that Uri before calling this.
                Intent ret = buildChooser(createCameraIntent(), videoCaptureIntent(),
                        audioCaptureIntent());
                ret.putExtra(Intent.EXTRA_INTENT, multiIntent);
                return ret;
            }

            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The base implementation's return value is discarded; this method returns its own
                // decision.
                super.onShowFileChooser(mWebView, filePathCallback, fileChooserParams);
                Logger.d("onShowFileChooser");
                try {
                    int sdkVersion = Build.VERSION.SDK_INT;
                    boolean sjkdk = fileChooserParams.isCaptureEnabled();
                    String[] acceptTypess = fileChooserParams.getAcceptTypes();
                    // A new camera output Uri is made on every call, including when the plain file
                    // path below is taken.
                    cameraImageUri = CameraUriHelper.createImageUri(context);

                    // 如果accept是image/example类型，则打开摄像头进行拍照
                    if (acceptTypess.length > 0 && (acceptTypess[0].equals("image/example") || sjkdk)) {
                        // A camera request is already pending, so false is returned and the new
                        // callback is not stored.
                        if (WebFragment.this.filePathCallback != null) {
                            return false;
                        }

                        WebFragment.this.filePathCallback = filePathCallback;
                        Intent intent = createFileChooserIntent();
                        if (intent != null) {
                            List<String> pers = new ArrayList<>();
                            // API 33 and above reads images with READ_MEDIA_IMAGES, while older
                            // versions use the two external-storage permissions. CAMERA is needed
                            // in both cases.
                            if (sdkVersion >= 33) {
                                pers.add("android.permission.READ_MEDIA_IMAGES");//读取照片
                                pers.add("android.permission.CAMERA");//拍摄照片
                            } else {
                                pers.add("android.permission.WRITE_EXTERNAL_STORAGE");//读取照片
                                pers.add("android.permission.READ_EXTERNAL_STORAGE");//读取照片
                                pers.add("android.permission.CAMERA");//拍摄照片
                            }
                            final String[] permissions = pers.toArray(new String[pers.size()]);
                            // When permissions are lacking, Allow requests them with code 4, and
                            // onRequestPermissionsResult then starts the camera; Cancel answers
                            // the page with null and clears the callback. Otherwise the camera
                            // starts now with REQUEST_CAMERA_CAPTURE.
                            if (PermissionUtil.lacksPermissions(context, permissions)) {// 拒绝过了权限
                                CustomDialog dialog = new CustomDialog.CustomDialogBuilder(context)
                                        .setTitle("应用需要您以下权限")
                                        .setMessage("相机权限、存储权限\n" +
                                                "允许后，您可以在喜鹊儿中进行扫描二维码、拍摄照片、读取相册、读取文件的操作。")
                                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                ActivityCompat.requestPermissions((Activity) context, permissions, 4);
                                                dialog.cancel();
                                            }
                                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (WebFragment.this.filePathCallback != null) {
                                                    WebFragment.this.filePathCallback.onReceiveValue(null);
                                                    WebFragment.this.filePathCallback = null;
                                                }
                                                dialog.cancel();
                                            }
                                        }).create();
                                dialog.setCancelable(false);
                                dialog.show();
                            } else {
                                ((Activity) context).startActivityForResult(createCameraIntent(), REQUEST_CAMERA_CAPTURE);
                            }
                        }
                        return true;
                    }
                    
                    // 处理文件选择
                    if (lollipopFilePathCallback != null) {
                        lollipopFilePathCallback.onReceiveValue(null);
                        lollipopFilePathCallback = null;
                    }
                    lollipopFilePathCallback = filePathCallback;
                    List<String> pers = new ArrayList<>();
                    if (sdkVersion >= 33) {
                        pers.add("android.permission.READ_MEDIA_IMAGES");//读取照片
                     } else {
                        pers.add("android.permission.WRITE_EXTERNAL_STORAGE");//读取照片
                        pers.add("android.permission.READ_EXTERNAL_STORAGE");//读取照片
                    }
                    final String[] permissions = pers.toArray(new String[pers.size()]);
                    // acceptTypes is kept for the code 68 grant. Allow requests storage with code
                    // 68. Cancel only closes the dialog, so the stored callback waits until a
                    // later chooser call answers it with null.
                    if (PermissionUtil.lacksPermissions(context, permissions)) {// 拒绝过了权限
                        acceptTypes = acceptTypess;
                        CustomDialog dialog = new CustomDialog.CustomDialogBuilder(context)
                                .setTitle("应用需要您以下权限")
                                .setMessage("存储权限\n" +
                                        "允许后，您可以在喜鹊儿中进行读取相册、读取文件的操作。")
                                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ActivityCompat.requestPermissions((Activity) context, permissions, 68);
                                        dialog.cancel();
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                            ((Activity) context).startActivityForResult(Intent.createChooser(buildFileChooserIntent(acceptTypess), "File Chooser"), REQUEST_FILE_CHOOSER);

                    }
                    return true;
                }
                catch (Exception e){
                    e.printStackTrace();
                    // On an exception, the camera callback is answered with null only if it is the
                    // one this call stored. true is returned either way.
                    if (filePathCallback != null && WebFragment.this.filePathCallback == filePathCallback) {
                        WebFragment.this.filePathCallback.onReceiveValue(null);
                        WebFragment.this.filePathCallback = null;
                    }
                }
                return true;
            }

            // The older openFileChooser forms all end in the two-argument version, which does
            // nothing while fileCallback is pending.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                openFileChooser(valueCallback, "");
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                if (fileCallback != null) {
                    return;
                }
                fileCallback = valueCallback;
                // The chooser result returns under REQUEST_CAMERA_CAPTURE, and that branch hands
                // fileCallback the picked Uri or cameraImageUri.
                if (createFileChooserIntent() != null) {
                    ((Activity) context).startActivityForResult(createFileChooserIntent(), REQUEST_CAMERA_CAPTURE);
                }
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String acceptCapture) {
                openFileChooser(valueCallback, acceptType);
            }
        });

        // 点击下载文件
        webView.setDownloadListener(new WebFragment.DownloadStartListener());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // context must be set before initView, which casts it to Activity and uses it to configure
        // the WebView.
        context = this.getActivity();
        View view = inflater.inflate(R.layout.ggfw_xxtz, container, false);
        initView(view);
        return view;
    }

    private class DownloadStartListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            boolean mExternalStorageAvailable;
            // Only the URL is used. The download starts only when
            // PermissionUtils.verifyStoragePermissions returns true and external storage is
            // mounted; otherwise a toast explains why.
            if (!PermissionUtils.verifyStoragePermissions((Activity) context)) {
                // 如果没Activity没有权限 则return
                ToastUtil.show(context, "请开启内存卡 存储及读取权限");
                return;
            }
            String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                mExternalStorageAvailable = true;
            } else {
                mExternalStorageAvailable = false;
            }
            if (!mExternalStorageAvailable) {
                Toast toast = Toast.makeText(context, "需要SD卡。", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            FileDownloadTask task = new FileDownloadTask();
            task.execute(url);
        }
    }

    /**
     * Downloads one URL off the main thread. onPreExecute shows a spinner, and doInBackground
     * saves the body to the app files directory and returns the file name or null. onPostExecute
     * hides the spinner, reports the outcome and opens the file.
     */
    private class FileDownloadTask extends AsyncTask<String, Void, String> {
        private ProgressDialog progressDialog;

        public FileDownloadTask() {
        }

        private void showProgress() {
            // Created once. The dismiss listener clears the field, so after the user backs out of
            // the spinner dismissProgress does nothing while the download continues.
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

        private void dismissProgress() {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        @Override
        protected String doInBackground(String... params) {
            String urlString = params[0];
            // The name is the text after the last "/", URL-decoded and then cut by File.getName to
            // its last path segment. ".../a%20b.pdf" gives "a b.pdf", and "%2E%2E%2Fx" gives "x".
            // A query string stays part of the name.
            String fileName = urlString.substring(urlString.lastIndexOf("/") + 1);
            // 只保留文件名，防止路径穿越
            fileName = new File(URLDecoder.decode(fileName)).getName();
            Logger.e("tag", "fileName=" + fileName);
            String dir = context.getFilesDir().getAbsolutePath();
            File file = new File(dir, fileName);
            // An existing file of the same name is reused without contacting the server.
            if (file.exists()) {
                Logger.e("tag", "The file has already exists.");
                return fileName;
            }
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(urlString).openConnection();
                conn.setRequestMethod("GET");
                // Reads wait at most 5000 ms. Any response code other than 200 falls through to
                // return null.
                conn.setReadTimeout(5000);
                if (conn.getResponseCode() == 200) {
                    InputStream is = conn.getInputStream();
                    // Opening in "rw" mode creates the file empty before the body is copied.
                    // file.exists() is then the success test, since writeStreamToFile deletes the
                    // file when copying throws an IOException other than FileNotFoundException.
                    RandomAccessFile tmpFile = new RandomAccessFile(file, "rw");
                    tmpFile.close();
                    writeStreamToFile(fileName, is);
                    is.close();
                    return file.exists() ? fileName : null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Copies the stream in 2048-byte chunks into the named file in the app files directory. On
         * an IOException it closes the output and deletes the partial file. The input stream is
         * left for the caller to close.
         */
        public void writeStreamToFile(String fileName, InputStream is) {
            String dir = context.getFilesDir().getAbsolutePath();
            File file = new File(dir, fileName);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                byte[] buffer = new byte[2048];
                int len = 0;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException ignored) {
                }
                file.delete();
            }
        }

        @Override
        protected void onPostExecute(String fileName) {
            super.onPostExecute(fileName);
            dismissProgress();
            // null means the download produced no file. Otherwise the saved file is opened with
            // AttachmentUtil, and a toast reports when no app can open it.
            if (fileName == null) {
                Toast toast = Toast.makeText(context, "连接错误！请稍后再试！", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            } else {
                Toast toast = Toast.makeText(context, "已保存到SD卡。", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            // 打开文件
            String dir = context.getFilesDir().getAbsolutePath();
            File file = new File(dir, fileName);
            Logger.e("tag", "Path=" + file.getAbsolutePath());
            try {
                AttachmentUtil.openFile(context, file);
            } catch (Exception e) {
                Toast toast = Toast.makeText(context, "没有可执行此操作的应用程序", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    /**
     * Bridge results arrive through the switch on requestCode. Each case reads extras only when
     * data is non-null and answers the stored callback with JSON. The camera and file-chooser
     * codes are handled after the switch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        NoOpHelper.noOp(TAG, "onActivityResult");
        switch (requestCode) {
            case REQUEST_SCAN:
                if (data != null) {
                    String codedContent = data.getStringExtra("codedContent");
                    Logger.d("二维码=" + codedContent);
                    try {
                        JSONObject json = new JSONObject();
                        // The scanned text passes through ParamEncoder.encode before it is sent as
                        // {"ScanCode": ...}.
                        json.put("ScanCode", ParamEncoder.encode(codedContent));
                        Logger.d("onEventMainThreadonCallBack=" + json.toString());
                        if (scanCallback != null) {
                            Logger.d("ScanCodesmfunction");
                            scanCallback.onCallBack(json.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case REQUEST_LOCATION:
                if (data != null) {
                    String code = data.getStringExtra("code");
                    String longitude = data.getStringExtra("longitude");
                    String latitude = data.getStringExtra("latitude");
                    String address = data.getStringExtra("address");
                    Logger.d("地理位置Json=" + code + "#" + longitude + "#" + latitude + "#" + address);
                    try {
                        JSONObject json = new JSONObject();
                        json.put("code", code);
                        json.put("longitude", longitude);
                        json.put("latitude", latitude);
                        // Only the address is encoded; code, longitude and latitude are sent as
                        // received.
                        json.put("address", ParamEncoder.encode(address));

                        Logger.d("onEventMainThreadonCallBack=" + json.toString());
                        if (locationCallback != null) {
                            Logger.d("REQUEST_CODE_LOCATIONfunction");
                            locationCallback.onCallBack(json.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case REQUEST_FIND_LOCATION:
                if (data != null) {
                    String dm = data.getStringExtra("dm");
                    String mc = data.getStringExtra("mc");

                    try {
                        JSONObject json = new JSONObject();
                        json.put("dm", dm);
                        json.put("mc", mc);
                        if (locationCallback != null) {
                            locationCallback.onCallBack(json.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case REQUEST_FIND_IMAGE:
                if (data != null) {
                    String benimage = data.getStringExtra("benimage");
                    try {
                        JSONObject json = new JSONObject();
                        JSONArray array = new JSONArray();
                        // benimage holds comma-separated paths; "/a/IMG 1.jpg,/a/b.png" yields two
                        // entries named "IMG-1.jpg" and "b.png". A file that cannot be decoded as
                        // a bitmap still gets an entry with an empty base64. A null benimage
                        // throws, and nothing is sent.
                        String[] noReviewIds = benimage.split(",");
                        for (int i = 0; i < noReviewIds.length; i++) {
                            String base64 = "";
                            File nfile = new File(noReviewIds[i]);
                            if (BitmapFactory.decodeFile(noReviewIds[i]) != null) {
                                base64 = DealBase64.bitmapToBase64(BitmapFactory.decodeFile(noReviewIds[i]));
                            }
                            String fileName = nfile.getName().replace(" ", "-");
                            JSONObject json2 = new JSONObject();
                            json2.put("name", fileName);
                            json2.put("base64", base64);
                            Logger.d("base64=" + base64);
                            array.put(json2);
                        }
                        json.put("resultSet", array);
                        if (locationCallback != null) {
                            locationCallback.onCallBack(json.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
        if (requestCode == REQUEST_CAMERA_CAPTURE) {
            Uri[] results = null;
            Uri Data = null;
            Uri fileUri = null;
            // The returned Uri is preferred. When the intent or its data is null, the camera
            // output Uri is used instead.
            if (data != null) {
                Data = data.getData();
                if (Data == null) {
                    Data = cameraImageUri;
                }
            } else {
                Data = cameraImageUri;
            }

            // Cleared before answering, so the next chooser call must create a new Uri.
            cameraImageUri = null;
            if (filePathCallback != null) {
                if (Data != null) {
                    fileUri = Data;
                    results = new Uri[]{fileUri};
                }
                // The page gets a one-element array, or null when no Uri was found. The callback
                // is then cleared, so the next camera request is accepted.
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
            }

            if (fileCallback != null) {
                if (Data != null) {
                    fileCallback.onReceiveValue(Data);
                } else {
                    fileCallback.onReceiveValue(null);
                }
                fileCallback = null;
            }
        }

        if (requestCode == REQUEST_FILE_CHOOSER) {
            // No picker callback is pending, so there is nothing to answer.
            if (lollipopFilePathCallback == null) {
                return;
            }

            // parseResult returns null unless resultCode is RESULT_OK and data carries a Uri;
            // otherwise it returns that Uri in an array.
            Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
            lollipopFilePathCallback.onReceiveValue(results);
            lollipopFilePathCallback = null;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 4 follows the camera dialog, 68 the storage dialog and 52 the location dialog. An
        // empty grantResults, as when the request is interrupted, does nothing. Every result must
        // be granted to continue.
        if (requestCode == 4) {
            if (grantResults != null && grantResults.length > 0) {
                boolean allGranted = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
                // Camera and storage granted: the camera starts with REQUEST_CAMERA_CAPTURE.
                // Otherwise a dialog points the user to settings.
                if (allGranted) {
                    ((Activity) (context)).startActivityForResult(createCameraIntent(), REQUEST_CAMERA_CAPTURE);
                } else {
                    // 如果权限被拒绝
                    showPermissionDeniedDialog(0); // 存储权限和相机权限
                }
            }
        } else if (requestCode == 68) {
            if (grantResults != null && grantResults.length > 0) {
                boolean allGranted = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
                // Storage granted: the chooser is rebuilt from the acceptTypes saved when the
                // dialog was shown.
                if (allGranted) {
                    ((Activity) (context)).startActivityForResult(Intent.createChooser(buildFileChooserIntent(acceptTypes), "File Chooser"), REQUEST_FILE_CHOOSER);
                } else {
                    // 如果权限被拒绝
                    showPermissionDeniedDialog(1); // 存储权限
                }
            }
            return;
        } else if (requestCode == 52) {
            if (grantResults != null && grantResults.length > 0) {
                boolean allGranted = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
                // Location granted: the position is fetched and sent to locationCallback. On
                // denial the page gets no answer.
                if (allGranted) {
                    // 权限已授予，直接开始定位
                    LocationHelper.getLocation(context, new LocationHelper.LocationCallback() {
                        @Override
                        public void onLocation(JSONObject json) {
                            Logger.d("onEventMainThreadonCallBack=" + json.toString());
                            if (locationCallback != null) {
                                Logger.d("REQUEST_CODE_LOCATIONfunction");
                                locationCallback.onCallBack(json.toString());
                            }
                        }
                    });
                } else {
                    // 权限被拒绝
                }
            }
        }
        else {
            // Request codes this fragment did not issue go to the base implementation.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
