/*
 * Hosts a web page in a bridge-enabled WebView and connects it to native screens. onCreate reads
 * the intent extras, applies the WebView settings, registers the bridge handlers, and then loads
 * either a URL (optionally with a jwt header, or rewritten into a signed authorize URL) or decoded
 * inline HTML. Each bridge handler stores the page's callback in a field, starts a native
 * activity, and onActivityResult later answers that callback with JSON. File inputs pass through
 * permission dialogs whose grants continue in onRequestPermissionsResult; picked content URIs are
 * copied on a worker thread and then handed back on the UI thread. Downloads are fetched into the
 * internal files directory by an AsyncTask, and a long press on an image saves it and offers QR
 * recognition and sharing.
 */
package com.dorlalia.activity_kb_common.ui.activity.frame.jw;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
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
import android.provider.OpenableColumns;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.google.zxing.Result;
import tracker.ActivityTracker;
import com.dorlalia.activity_kb_common.ValvotorBtnWebActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.PersonMessage;
import config.DensityUtil;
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

import com.dorlalia.util.PhoneMessageTools;
import app.util2.AppInfoUtils;

import app.request.sign.RequestSigner;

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
import config.StorageConfig;

import app.util2.CacheUtils;

/**
 * Supplies the two height hooks the base web activity asks for. All page, bridge and file-chooser
 * state lives in the fields below and is shared by the handlers, the chrome client and the
 * activity-result callbacks.
 */
public class GenerayWebActivity extends ValvotorBtnWebActivity {
	public static String TAG = "WebActivity";
	private BridgeWebView webView;
	/**
	 * A second bridge view that is shown and hidden together with webView: hidden when a load
	 * error is reported, shown again when a page finishes.
	 */
	private BridgeWebView loadingWebView;
	private RelativeLayout errorLayout;
	private TextView retryText;
	private Context context;
	/**
	 * Filled from the "ljfs" extra; "1" loads linkUrl as a URL and "2" renders content as inline
	 * HTML.
	 */
	private String openType = "";
	private String pageTitle = "";
	private TextView titleText;
	private String logTag = "WebActivity";
	int counter = 0;
	private String cacheDirName = "/zsyxwebCache";
	private LocalStore webCacheHelper;
	/**
	 * Filled from the "ljdz" extra; when type is "1", onCreate replaces it with a signed authorize
	 * URL that carries the original as backurl.
	 */
	private String linkUrl = "";
	private String unusedText = "";
	private String cleanFlag = "";
	/**
	 * Inline HTML from the "content" extra, passed through ParamEncoder.decode before rendering
	 * when openType is "2".
	 */
	private String content = "";
	private String menuName = "";

	/**
	 * When non-blank, sent as a "jwt" request header on the initial URL load only.
	 */
	private String jwt ="";
	/**
	 * "1" makes onCreate rewrite linkUrl through RequestSigner before loading; any other value
	 * loads linkUrl as given.
	 */
	private String type = "0";
	/**
	 * Set by the retry tap; it makes onPageFinished wait two seconds before hiding the error
	 * layout, and is cleared afterwards.
	 */
	private boolean retrying = false;
	/**
	 * URL of the last failed load, saved by onReceivedError. It must be empty for onPageFinished
	 * to restore the page views, and the retry tap empties it after reloading it.
	 */
	private String pendingUrl = "";
	/**
	 * Request codes for the native screens started by the bridge handlers; onActivityResult
	 * switches on them to decide which JSON reply to build.
	 */
	public final int requestScan = 2023;
	public final int requestLocation = 2024;
	public final int requestLocationFind = 2025;
	public final int requestImageFind = 2026;
	/**
	 * Callback of the latest sysScan call, answered with the scanned code.
	 */
	CallBackFunction scanCallback = null;
	/**
	 * Shared by sysGetLocation, sysDirectGetLocation, sysFindLocation and sysFindImage, so a newer
	 * call replaces the callback of an earlier one that is still waiting.
	 */
	CallBackFunction locationCallback = null;
	/**
	 * Filled from the "clean" extra; "1" clears the WebView cache, history and web storage before
	 * the first load.
	 */
	private String clearCacheFlag ="";

	/**
	 * Resolves the theme's actionBarSize attribute into pixels for the current display metrics,
	 * and returns 0 when the theme does not define it.
	 */
	@Override
	public int getActionBarHeight() {
		TypedValue tv = new TypedValue();
		int actionBarHeight = 0;
		if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
		}
		return actionBarHeight;
	}
	/**
	 * Measures a fresh, empty View with UNSPECIFIED specs, so the result is that view's suggested
	 * minimum height rather than the height of a real title bar.
	 */
	@Override
	public int getCustomTitleHeight() {
		View titleContainer = new View(this);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		titleContainer.setLayoutParams(layoutParams);
		titleContainer.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return titleContainer.getMeasuredHeight();
	}

	/**
	 * Expects onShowFileChooser to have set cameraImageUri first. EXTRA_OUTPUT makes the camera
	 * app write the full-size photo to that URI, which is why onActivityResult falls back to
	 * cameraImageUri when the result carries no data URI.
	 */
	public Intent createCameraIntent() {
		Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Without a target URI the camera cannot be launched. The method shows a toast and returns
		// null, so callers receive a null intent.
		if(cameraImageUri==null){
			ToastUtil.show(context,"请检查SD卡");
			return null;
		}
		i.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
		i.putExtra("return-data", true);
		i.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		context.grantUriPermission(context.getPackageName(),cameraImageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// Grants the camera app read and write access to the output URI for the duration of the
		// capture.
		i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		return i;
	}
	private Intent createFileChooserIntent(String[] acceptedTypes) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);

		if (acceptedTypes != null && acceptedTypes.length > 0) {
			if (acceptedTypes[0].contains("image")) {
				intent.setType("image/*");
			} else if (acceptedTypes[0].contains("video")) {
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
	 * MIME type used by the openFileChooser overloads of chromeClient.
	 */
	private String mimeType = "*/*";
	/**
	 * Accept types saved when the storage permission dialog is shown, so that request code 68 in
	 * onRequestPermissionsResult can rebuild the same chooser after the grant.
	 */
	public String [] acceptTypes = null;
	public final int requestFileChooser = 1088;
	public final int requestPermissionBack = 1981;
	public final int requestVideoChooser = 2000;
	/**
	 * Progress indicator shown by the retry tap and dismissed in onPageFinished.
	 */
	final ProgressHelper loader = new ProgressHelper();

	/**
	 * Splits with String.split, so trailing empty parts are dropped while inner ones stay: "a&&b&"
	 * gives ["a","","b"]. Null or empty input gives an empty list.
	 */
	public static List<String> splitToList(String input, String regex) {
		List<String> result = new ArrayList<>();
		if (input!=null&&input.length()>0){
			String[] array = input.split(regex);
			for (String item : array) {
				result.add(item);
			}
		}

		return result;
	}
	/**
	 * Turns "user=1&flag" into {user=1, flag=""}. Values are not URL-decoded, a repeated key keeps
	 * its last value, and a value containing "=" keeps only its first piece: "k=a=b" gives k=a.
	 */
	public static Map<String, String> parseQuery(String query) {
		Map<String, String> queryPairs = new HashMap<>();
		List<String> queryList = splitToList(query, "&");
		if (queryList!=null&&queryList.size()>0){
			for (String param : queryList) {
				// An empty segment from "a&&b" becomes the key "" with the value "".
				String[] keyValue = param.split("=");
				String key = keyValue[0];
				String value = keyValue.length > 1 ? keyValue[1] : "";

				queryPairs.put(key, value);
			}
		}
		return queryPairs;
	}

	/**
	 * 复制Uri指向的文件到私有目录
	 */
	private File copyUriToFile(Uri uri, String displayName) {
		// Runs on the worker thread started from onActivityResult. It returns the copied file, or
		// null on any failure, and normalizeUri then falls back to the original URI.
		InputStream inputStream = null;
		FileOutputStream outputStream = null;

		try {
			// 1. 打开输入流
			inputStream = getContentResolver().openInputStream(uri);
			if (inputStream == null) {
				Log.e("FileProcess", "无法打开文件输入流");
				return null;
			}

			// 2. 在应用私有目录创建文件
			File outputDir = getExternalCacheDir();// 使用应用特定的缓存目录
			// The external cache directory can be unavailable, in which case the internal cache
			// directory is used.
			if (outputDir == null) {
				outputDir = getCacheDir();
			}

			// 创建子目录
			File uploadDir = new File(outputDir, "web_upload");
			if (!uploadDir.exists()) {
				uploadDir.mkdirs();
			}

			// 创建文件（添加时间戳避免重复）
			String fileName = System.currentTimeMillis() + "_" + displayName;
			File outputFile = new File(uploadDir, fileName);

			// 3. 复制文件内容
			outputStream = new FileOutputStream(outputFile);
			byte[] buffer = new byte[4096]; // 4KB缓冲区
			int bytesRead;
			long totalBytes = 0;

			while ((bytesRead = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, bytesRead);
				totalBytes += bytesRead;
			}

			Log.d("FileProcess", "文件复制完成: " + outputFile.getAbsolutePath() + ", 大小: " + totalBytes + " 字节");
			return outputFile;

		} catch (Exception e) {
			Log.e("FileProcess", "复制文件失败", e);
			return null;
		} finally {
			// 4. 关闭流
			try {
				if (inputStream != null) inputStream.close();
				if (outputStream != null) outputStream.close();
			} catch (IOException e) {
				Log.e("FileProcess", "关闭流失败", e);
			}
		}
	}
	/**
	 * Created on the thread that constructs the activity, so its messages are handled on the main
	 * looper. Only what 0 is acted on: it opens BackActivity for a location result, which comes
	 * back under requestPermissionBack.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Intent intent = new Intent(context,
									BackActivity.class);
							// Passes needFlag to BackActivity as its "need" extra.
							intent.putExtra("need",needFlag);
							((Activity) context).startActivityForResult(intent, requestPermissionBack);
						}
					});

					break;
				default:
					break;
			}
		}

	};
	/**
	 * Sent to BackActivity as "need"; sysDirectGetLocation resets it to "0" before each request.
	 */
	private String needFlag = "0";
	/**
	 * Uses the page-supplied title (symd) and explanation (qxsm) for a non-cancelable dialog.
	 * "Allow" asks the system under code 52, which continues in onRequestPermissionsResult. When
	 * the permissions are already held, it goes straight to BackActivity through the handler.
	 */
	public void requestLocationPermission(String symd,String qxsm,String need) {
		List<String> allPermList = new ArrayList<String>();
		// From API 33, nearby Wi-Fi devices is requested together with the two location
		// permissions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			allPermList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
			allPermList.add(Manifest.permission.ACCESS_FINE_LOCATION);
			allPermList.add(Manifest.permission.NEARBY_WIFI_DEVICES);
		}else {
			allPermList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
			allPermList.add(Manifest.permission.ACCESS_FINE_LOCATION);
		}
		String[] permissions = allPermList.toArray(new String[allPermList.size()]);
		if (PermissionUtil.lacksPermissions(context, permissions)) {
			CustomDialog customDialog = new CustomDialog.Builder(context)
					.setTitle(symd)
					.setMessage(qxsm)
					.setPositiveButton("允许", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							ActivityCompat.requestPermissions((Activity) context, permissions, 52);
							dialog.cancel();
						}
					})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							try {
								// When need is "1", declining sends no reply at all. Any other
								// value answers the page with code "6" and empty coordinates and
								// address.
								if (!need.equals("1")){
									JSONObject otherJsonObj = new JSONObject();
									otherJsonObj.put("code","6");
									otherJsonObj.put("longitude","");
									otherJsonObj.put("latitude","");
									otherJsonObj.put("address","");
									if (locationCallback != null) {
										locationCallback.onCallBack(otherJsonObj.toString());
									}
								}
							}
							catch (Exception e) {
								e.printStackTrace();
							}
							dialog.cancel();
						}
					}).create();
			customDialog.setCancelable(false);
			customDialog.show();
		}else {
			android.os.Message msg = new android.os.Message();
			msg.what = 0;
			handler.sendMessage(msg);

		}
	}
	/**
	 * fromType 0 explains the missing camera and storage permissions and 1 explains storage only;
	 * any other value shows nothing.
	 */
	private void showPermissionDeniedDialog( int fromType) {
		PermissionDialog permissionDialog = new PermissionDialog(context);
		switch(fromType){
			case 0:
				permissionDialog.show(context, permissionDialog, "未能获取以下权限", "相机权限、存储权限\n" +
						"您可以选择：\n" +
						"1、点击设置\n" +
						"2、应用管理→对应应用→权限管理打开权限");
				break;
			case 1:
				permissionDialog.show(context, permissionDialog, "未能获取以下权限", "存储权限\n" +
						"您可以选择：\n" +
						"1、点击设置\n" +
						"2、应用管理→对应应用→权限管理打开权限");
				break;
		}
	}
	/**
	 * Must run after webView is bound in onCreate and before registerJsHandlers and
	 * loadWebContent. It fixes caching, zoom, file access, geolocation, the chrome client and the
	 * download listener.
	 */
	public void initWebSettings() {
		webView.setDefaultHandler(new DefaultHandler());

		webView.getSettings().setSavePassword(false);
		webView.getSettings().setSupportZoom(true);
		webCacheHelper = new LocalStore(context.getApplicationContext());
		String isCache = webCacheHelper.getWebCache();
		Logger.d("WebChache="+isCache);
		// Compatibility mode lets an https page load some http sub-resources instead of blocking
		// all of them.
		webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		// The LocalStore flag decides the caching mode. "true" serves from cache before the
		// network, with app cache and database files under the app cache directory plus
		// cacheDirName. Any other value disables caching and wipes the cache, history and all web
		// storage each time the activity is set up.
		if (isCache.equals("true")){
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			String appCageCacheDir = this
					.getApplicationContext().getCacheDir().getPath()+cacheDirName;
			webView.getSettings().setDatabasePath(appCageCacheDir);
			webView.getSettings().setAppCachePath(appCageCacheDir);
			webView.getSettings().setDatabaseEnabled(true);
			webView.getSettings().setAppCacheEnabled(true);
		}else{
			webView.getSettings().setAppCacheEnabled(false);
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			webView.clearCache(true);
			webView.clearHistory();
			WebStorage.getInstance().deleteAllData();
		}
		webView.setBackgroundColor(0);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);// 设置此属性，可任意比例缩放。
		webView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
		webView.getSettings().setAllowFileAccess(true); // 设置可以访问文件
		webView.getSettings().setSavePassword(false);
		webView.getSettings().setUserAgentString(
				"" + webView.getSettings().getUserAgentString());
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setGeolocationEnabled(true);// 启用地理定位
		/** 设置定位的数据库路径 */
		String dir = this.getApplicationContext()
				.getDir("database", Context.MODE_PRIVATE).getPath();
		// Geolocation data is kept in a private "database" directory of the app.
		webView.getSettings().setGeolocationDatabasePath(dir);
		setProgressBarIndeterminateVisibility(true);
		webView.setBackgroundColor(ColorUtil.getColor(context,
				R.color.transparent));
		// Exposes an object named "evil" to page scripts; its invoke method only logs the second
		// argument.
		webView.addJavascriptInterface(new Object() {
			@JavascriptInterface
			public void invoke(String name,String d) {
				Logger.d("invoke="+d);
				if ("location".equals(name)) {
				}
			}
		}, "evil");
		// This anonymous client is the one installed on the WebView; it handles alerts, file
		// inputs and geolocation prompts.
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
									 JsResult result) {
				Logger.d("onJsAlert="+message+"-----"+result.toString());

				return super.onJsAlert(view, url, message, result);
			}

			// Page titles are ignored, so the title bar keeps the "title" extra from the intent.
			@Override
			public void onReceivedTitle(WebView view, String title) {

			}

			@Override
			public void onReceivedIcon(WebView view, Bitmap icon) {
				super.onReceivedIcon(view, icon);
			}

			// These openFileChooser overloads are not part of the public WebChromeClient API;
			// older WebView versions call them by name. All three lead to the two-argument form.
			public void openFileChooser(ValueCallback<Uri> uploadMsg) {
				openFileChooser(uploadMsg, "");
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg,
										String acceptType) {

				// Only one single-URI request may be pending at a time; a second request is
				// ignored until onActivityResult answers and clears the first.
				if(fileCallbackSingle != null){
					return;
				}
				fileCallbackSingle = uploadMsg;
				Intent chooser = buildFileChooserIntent();

				if (chooser != null) {
					((Activity) context).startActivityForResult(buildFileChooserIntent(), requestVideoChooser);
				}
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg,
										String acceptType, String capture) {
				openFileChooser(uploadMsg, acceptType);
			}

			// First creates a fresh cameraImageUri so createCameraIntent has a target. The camera
			// branch is taken when the first accept type equals "image/example" or capture is
			// requested; every other input goes to the plain file picker. Both branches check
			// permissions before launching, and the result returns under requestVideoChooser for
			// the camera or requestFileChooser for files.
			@Override
			public boolean onShowFileChooser(WebView webView,ValueCallback<Uri[]> filePathCallback,FileChooserParams fileChooserParams){
				super.onShowFileChooser(webView,filePathCallback,fileChooserParams);
				Logger.d("onShowFileChooser");
				try {
					int sdk = Build.VERSION.SDK_INT;
					// The accept types come from the input element's accept attribute, and the
					// capture flag from its capture attribute.
					boolean captureEnabled = fileChooserParams.isCaptureEnabled();
					String[] acceptedTypes = fileChooserParams.getAcceptTypes();
					cameraImageUri = CameraUriHelper.createImageUri(context);
					if (acceptedTypes.length > 0 && (acceptedTypes[0]
							.equals("image/example")
							|| captureEnabled)) {
						// While an earlier camera request is unanswered, returning false tells
						// WebView that no chooser was opened for this one.
						if (fileCallbackArray != null) {
							return false;
						}
						fileCallbackArray = filePathCallback;

						Intent chooser = buildFileChooserIntent();
						if (chooser != null) {
							// 相机：先检查相机与存储权限
							List<String> allPermList = new ArrayList<String>();
							// From API 33 the media-images and camera permissions are needed;
							// below that, external storage read and write plus camera.
							if (sdk >= 33) {
								allPermList.add(Manifest.permission.READ_MEDIA_IMAGES);
								allPermList.add(Manifest.permission.CAMERA);
							}else {
								allPermList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
								allPermList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
								allPermList.add(Manifest.permission.CAMERA);
							}
							String[] permissions = allPermList.toArray(new String[allPermList.size()]);
							// Missing permissions show a non-cancelable dialog. "Allow" continues
							// under code 4 in onRequestPermissionsResult, and "Cancel" answers the
							// pending callback with null through cancelImageChooser.
							if (PermissionUtil.lacksPermissions(context, permissions)) {
								CustomDialog customDialog = new CustomDialog.Builder(context)
										.setTitle("应用需要您以下权限")
										.setMessage("相机权限、存储权限\n允许后，您可以在喜鹊儿中进行扫描二维码、拍摄照片、读取相册、读取文件的操作。")
										.setPositiveButton("允许", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												ActivityCompat.requestPermissions((Activity) context, permissions, 4);
												dialog.cancel();
											}
										})
										.setNegativeButton("取消", new DialogInterface.OnClickListener() {

											@Override
											public void onClick(DialogInterface dialog, int which) {
												cancelImageChooser();
												dialog.cancel();
											}
										}).create();
								customDialog.setCancelable(false);
								customDialog.show();
							}else {
								((Activity) context).startActivityForResult(createCameraIntent(), requestVideoChooser);
							}
						}
						return true;
					}else {
						// WebView expects each file callback to be answered once, so a
						// still-pending one is answered with null before the new one is stored.
						if (GenerayWebActivity.this.filePathCallback != null) {
							GenerayWebActivity.this.filePathCallback.onReceiveValue(null);
							GenerayWebActivity.this.filePathCallback = null;
						}
						GenerayWebActivity.this.filePathCallback = filePathCallback;
						// 文件：先检查存储权限
						List<String> allPermList = new ArrayList<String>();
						if (sdk >= 33) {
							allPermList.add(Manifest.permission.READ_MEDIA_IMAGES);
						}else {
							allPermList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
							allPermList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
						}
						String[] permissions = allPermList.toArray(new String[allPermList.size()]);
						if (PermissionUtil.lacksPermissions(context, permissions)) {
							// Stored so that onRequestPermissionsResult code 68 can rebuild the
							// chooser with the same filter.
							acceptTypes = acceptedTypes;
							CustomDialog customDialog = new CustomDialog.Builder(context)
									.setTitle("应用需要您以下权限")
									.setMessage("存储权限\n允许后，您可以在喜鹊儿中进行读取相册、读取文件的操作。")
									.setPositiveButton("允许", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											ActivityCompat.requestPermissions((Activity) context, permissions, 68);
											dialog.cancel();
										}
									})
									.setNegativeButton("取消", new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.cancel();
										}
									}).create();
							// Cancelling this dialog leaves filePathCallback pending; the next
							// onShowFileChooser call answers it with null.
							customDialog.setCancelable(false);
							customDialog.show();
						}else {
							((Activity) context).startActivityForResult(Intent.createChooser(createFileChooserIntent(acceptedTypes), "File Chooser"), requestFileChooser);
						}
					}
				}catch (Exception e){
					e.printStackTrace();
				}
				// Returning true, also after an exception, tells WebView that the callback will be
				// invoked later.
				return true;
			}

			// The given intents appear as extra choices next to the main EXTRA_INTENT that the
			// caller sets.
			private Intent createChooserIntent(Intent... intents) {
				Intent chooser = new Intent(Intent.ACTION_CHOOSER);
				chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
				chooser.putExtra(Intent.EXTRA_TITLE, "File Chooser");
				return chooser;
			}
			private Intent createVideoCaptureIntent() {
				return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
			}

			private Intent createAudioIntent() {
				return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
			}

			private Intent buildFileChooserIntent() {
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);

				i.setType("*/*");
				Intent chooser = createChooserIntent(createCameraIntent(), createVideoCaptureIntent(), createAudioIntent());

				chooser.putExtra(Intent.EXTRA_INTENT, i);
				return chooser;
			}

			// Asks the user whenever a page requests location. The third argument, false, means
			// the decision is not remembered, so the same origin is asked again next time. The
			// dialog cannot be dismissed without one of the two buttons answering the callback.
			@Override
			public void onGeolocationPermissionsShowPrompt(String origin,
														   GeolocationPermissions.Callback callback) {
				Logger.d("onGeolocationPermissionsShowPrompt");
				CustomDialog customDialog = new CustomDialog.Builder(context)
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
				customDialog.setCancelable(false);
				customDialog.show();
			}

		});
		webView.setDownloadListener(new DownloadStartListener());
	}
	/**
	 * Each handler name is a function the page can call over the bridge. Handlers that open a
	 * native screen keep the callback and answer it later from onActivityResult.
	 */
	@SuppressLint("JavascriptInterface")
	public void registerJsHandlers() {
		// Closes the activity and never answers the callback.
		webView.registerHandler("backinJS", new BridgeHandler() {
			@Override
			public void handler(String paramStr, CallBackFunction callBack) {
				DebugLog.log(logTag, "backinJS。。。。。。。。。。。。。。。。");
				GenerayWebActivity.this.finish();
			}
		});
		// Needs AppConfig.currentUser to be set. It returns a signed context string to the page,
		// then hides the native title bar and shows the web view, since the page is expected to
		// draw its own header.
		webView.registerHandler("obtainContextinJS", new BridgeHandler() {

			@Override
			public void handler(String paramStr, CallBackFunction callBack) {
				Logger.e("heigth", "obtainContextinJS 桥接");
				DebugLog.log(logTag, "obtainContextinJS。。。。。。。。。。。。。。。。");
				PersonMessage user = AppConfig.currentUser;
				String userId = user.userid;
				String usertype = user.usertype;
				String schoolCode = user.xxdm;
				String uuId = user.uuid;
				// Starts as, for example, "user=u1&usertype=2&uuid=x".
				String parm = "user="+userId+"&usertype="+usertype+"&uuid="+uuId;
				DebugLog.log(logTag, "parm---"+parm);
				// Reloads the token from shared preferences into the current user before it is
				// appended.
				SharedPreferences sp = context.getSharedPreferences("personMessage", Context.MODE_MULTI_PROCESS);
				AppConfig.currentUser.token = sp.getString("token", "");
				// Signing is nested. The result has the shape
				// encode(encode("user=..&usertype=..&uuid=..", xxdm) + "&xxdm=S", deviceMark) +
				// "&token=T&appinfo=V", so the inner encoding with the school code is wrapped by a
				// second encoding with the device mark.
				parm = RequestSigner.encodeWithKey(parm, schoolCode)+"&xxdm="+schoolCode;
				String token = AppConfig.currentUser.token;
				String uuid = PhoneMessageTools.getDeviceMark(context);
				parm = RequestSigner.encodeWithKey(parm, uuid)+"&token="+token+"&appinfo="+AppInfoUtils.getAppVersion(context);
				DebugLog.log(logTag, "xxdm=="+schoolCode);
				HashMap<String, String> map1 = new HashMap<String, String>();
				Map<String, String> query = parseQuery(parm);
				// The page receives the raw signed string, not JSON.
				callBack.onCallBack(parm);
				((RelativeLayout) findViewById(R.id.title_layout))
						.setVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);
				webView.requestFocus(View.FOCUS_DOWN);
			}
		});
		// Opens the scanner in H5 mode. The reply is {"ScanCode": encoded text}, sent only when
		// the scanner returns data.
		webView.registerHandler("sysScan", new BridgeHandler() {

			@Override
			public void handler(String paramStr, CallBackFunction callBack) {
				Logger.d("sysScan");
				scanCallback = callBack;
				Intent intent = new Intent(context, DefinedActivity.class);
				intent.putExtra("h5", "1");
				intent.putExtra("type", "0");
                ((Activity) context).startActivityForResult(intent, requestScan);
			}
		});
		// Optional JSON keys symd, qxsm and need override the permission dialog texts and the need
		// flag; input that fails to parse keeps the defaults. The map screen is passed these texts
		// and returns code, longitude, latitude and address under requestLocation.
		webView.registerHandler("sysGetLocation", new BridgeHandler() {

			@Override
			public void handler(String paramStr, CallBackFunction callBack) {

				String symd = "应用需要您以下权限";
				String qxsm = "地理位置权限\n允许后，您可以在喜鹊儿中进行获取地理位置、获取当前定位地图、输入位置获取定位地图的操作。";
				String need = "0";
				try {
					// The catch below intentionally swallows parse errors so the defaults stay in
					// place.
					JSONObject obj = new JSONObject(paramStr);
					if (obj.has("symd")){
						symd = obj.getString("symd");
					}
					if (obj.has("qxsm")){
						qxsm = obj.getString("qxsm");
					}
					if (obj.has("need")){
						need = obj.getString("need");
					}
				}catch (Exception e){

				}
				// Stored before the screen starts so that onActivityResult can answer it.
				locationCallback = callBack;
				Intent intent = new Intent(context, DtdwActivity.class);
				intent.putExtra("title", "选择位置");
				intent.putExtra("h5", "1");
				intent.putExtra("symd", symd);
				intent.putExtra("qxsm", qxsm);
				intent.putExtra("need", need);
				((Activity) context).startActivityForResult(intent,requestLocation);
			}
		});
		// Gets the location without a map screen: runtime permissions are checked here, then
		// BackActivity supplies the coordinates under requestPermissionBack. Unlike
		// sysGetLocation, the address is not run through ParamEncoder.
		webView.registerHandler("sysDirectGetLocation", new BridgeHandler() {

			@Override
			public void handler(String paramStr, CallBackFunction callBack) {
				String symd = "应用需要您以下权限";
				String qxsm = "地理位置权限\n允许后，您可以在喜鹊儿中进行获取地理位置、获取当前定位地图、输入位置获取定位地图的操作。";
				String need = "0";
				// Resets the flag that the handler passes to BackActivity.
				needFlag = "0";
				try {
					JSONObject obj = new JSONObject(paramStr);
					if (obj.has("symd")){
						symd = obj.getString("symd");
					}
					if (obj.has("qxsm")){
						qxsm = obj.getString("qxsm");
					}
					if (obj.has("need")){
						need = obj.getString("need");
					}
				}catch (Exception e){

				}
				locationCallback = callBack;
				// Before API 23, permissions are granted at install, so BackActivity is started
				// directly.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
					requestLocationPermission(symd,qxsm,need);
				}else {
					android.os.Message msg = new android.os.Message();
					msg.what = 0;
					handler.sendMessage(msg);
				}
			}
		});
		// Reads the parameters twice: first as JSON for the permission texts, then, after
		// stripping surrounding quotes, for count, title, value and options. The search screen
		// replies with {dm, mc} under requestLocationFind.
		webView.registerHandler("sysFindLocation", new BridgeHandler() {

			@Override
			public void handler(String paramStr, CallBackFunction callBack) {
				String symd = "应用需要您以下权限";
				String qxsm = "地理位置权限\n允许后，您可以在喜鹊儿中进行获取地理位置、获取当前定位地图、输入位置获取定位地图的操作。";
				String need = "0";
				try {
					JSONObject obj = new JSONObject(paramStr);
					if (obj.has("symd")){
						symd = obj.getString("symd");
					}
					if (obj.has("qxsm")){
						qxsm = obj.getString("qxsm");
					}
					if (obj.has("need")){
						need = obj.getString("need");
					}
				}catch (Exception e){

				}
				locationCallback = callBack;

				int count = 1;
				String title = "地点查询";
				String mc = "";
				String options = "";
				// Payloads of two characters or fewer, such as "{}" or a bare quote pair, keep the
				// defaults.
				if (paramStr!=null&&!paramStr.isEmpty()&&paramStr.length()>2){
					if (paramStr.startsWith("\"") && paramStr.endsWith("\"")) {
						paramStr = paramStr.substring(1, paramStr.length() - 1);
					}
					try {
						JSONObject optionsJson = new JSONObject(paramStr.trim());
						// count must be a numeric string. If it is missing or not a number, the
						// exception leaves title and value at their defaults, since they are read
						// after it.
						count = Integer.parseInt(optionsJson.getString("count"));
						title = optionsJson.getString("title");
						if (optionsJson.has("value")) {
							mc = optionsJson.getString("value");
						}
						if (optionsJson.has("options")) {
							options = optionsJson.getString("options");
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// The "dm" marker and "lx" value tell the shared search screen which caller it is
				// serving.
				Intent intent = new Intent(context, DtJsActivity.class);
				//传递默认值
				intent.putExtra("dm","webviewsysFindLocation");
				intent.putExtra("title", title);
				intent.putExtra("value", mc);
				intent.putExtra("lx", "91");
				intent.putExtra("options", "");
				intent.putExtra("count", "" + count);
				intent.putExtra("h5", "1");
				intent.putExtra("symd", symd);
				intent.putExtra("qxsm", qxsm);
				intent.putExtra("need", need);
				((Activity) context).startActivityForResult(intent,requestLocationFind);
			}
		});
		// Opens the image picker with up to count images. The reply comes under requestImageFind
		// as {"resultSet":[{name, base64}, ...]} and goes through the shared locationCallback.
		webView.registerHandler("sysFindImage", new BridgeHandler() {

			@Override
			public void handler(String paramStr, CallBackFunction callBack) {
				// Uses the same field as the location handlers, so it replaces any location
				// request that is still waiting.
				locationCallback = callBack;

				int count = 1;
				String title = "照片";
				String mc = "";
				String options = "";
				if (paramStr!=null&&!paramStr.isEmpty()&&paramStr.length()>2){
					if (paramStr.startsWith("\"") && paramStr.endsWith("\"")) {
						paramStr = paramStr.substring(1, paramStr.length() - 1);
					}
					try {
						JSONObject optionsJson = new JSONObject(paramStr.trim());
						count = Integer.parseInt(optionsJson.getString("count"));
						title = optionsJson.getString("title");
						if (optionsJson.has("value")) {
							mc = optionsJson.getString("value");
						}
						if (optionsJson.has("options")) {
							options = optionsJson.getString("options");
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				Intent intent = new Intent(context, ImageSelectActivity.class);
				intent.putExtra("webimage", "");
				intent.putExtra("dm", "webviewsysFindImage");
				intent.putExtra("benimage", "");
				intent.putExtra("type", "");
				intent.putExtra("lx", "10");
				intent.putExtra("max", "" + count);
				intent.putExtra("title", title);
				intent.putExtra("h5", "1");
				// The raw parameter string is passed on unchanged as "data".
				intent.putExtra("data", paramStr);
				((Activity) context).startActivityForResult(intent,requestImageFind);
			}
		});
		// Clears the app cache, WebView cache, history and all web storage, and sends no reply to
		// the page.
		webView.registerHandler("sysClearCache", new BridgeHandler() {

			@Override
			public void handler(String paramStr, CallBackFunction callBack) {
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
		// Same as sysClearCache except that web storage is kept.
		webView.registerHandler("sysCache", new BridgeHandler() {

			@Override
			public void handler(String paramStr, CallBackFunction callBack) {
				CacheUtils.clearAllCache(context);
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
	 * Called once from onCreate after linkUrl, openType, content and jwt are final. openType "1"
	 * loads a URL and "2" renders inline HTML; any other value loads nothing but still makes the
	 * view visible.
	 */
	public void loadWebContent() {

		webView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				try
				{
					// A long press on an image hands its URL to saveAndScanImage, and returning
					// true stops the default handling. Long presses on anything else fall through.
					WebView.HitTestResult result = webView.getHitTestResult();
					if (result.getType() == WebView.HitTestResult.IMAGE_TYPE){
						String uri = result.getExtra();
						saveAndScanImage(uri);
						return true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}
		});
		webView.removeAllViews();
		DebugLog.log("loadWebView", "ljfs=" + openType + "linkFile=" + linkUrl);
		try {
			DebugLog.log(logTag, "linkFile-->"+ linkUrl);
			webView.requestFocus(View.FOCUS_DOWN);
			// Throws if the "ljfs" extra was absent, because openType is then null; the catch
			// below only logs it.
			if (openType.equals("1")) {
				Logger.d("getMixedContentMode="+webView.getSettings().getMixedContentMode());
				Logger.d("jwt="+(jwt.isEmpty() ? "" : "***"));
				// Extra headers given to loadUrl apply only to this first request, not to the
				// page's later requests.
				if (!jwt.isEmpty()){
					Map<String, String> parm = new HashMap<>();
					parm.put("jwt",jwt);
					webView.loadUrl(linkUrl,parm);
				}else {
					webView.loadUrl(linkUrl);
				}

			} else if (openType.equals("2")) {
				// Prefixes a fixed viewport so the content is not zoomable, and appends a style
				// block for text, links, images and preformatted blocks. The base URL is empty.
				String html = "<meta name=\"viewport\" content=\"initial-scale=1.0, maximum-scale=1.0, user-scalable=no\" />";
				webView.loadDataWithBaseURL("", html+ParamEncoder.decode(content)+"<style> *{font-size:14px;line-height:20px;} p {color:#333;} a {color:#3E62A6;} img {max-width:100%;height:auto;}\u007fpre {font-size:9pt;line-height:12pt;font-family:Courier New,Arial;border:1px solid #ddd;border-left:5px solid #6CE26C;background:#f6f6f6;padding:5px;} body { background-color: white;color: black;}</style>",
						"text/html", "utf-8", null);
			}
			webView.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Starts DownloadFileTask only when storage permission is held and external storage is
	 * mounted. Otherwise it shows a toast, and the link must be tapped again after the user fixes
	 * the cause.
	 */
	private class DownloadStartListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			// This check may prompt for permission; the current download is still abandoned.
			if (!PermissionUtils.verifyStoragePermissions((Activity) context)) {
				ToastUtil.show(context, "请开启内存卡 存储及读取权限");
				return;
			}else {
				if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					Toast toast = Toast.makeText(context, "需要SD卡。", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else {
					Logger.d("onDownloadStarturl=" + url);
					DownloadFileTask task = new DownloadFileTask();
					task.execute(url);
				}
			}

		}
	}
	/**
	 * Downloads on a background thread. The result is the saved file name, or null on any failure,
	 * and onPostExecute then shows a toast and opens the file.
	 */
	private class DownloadFileTask extends AsyncTask<String, Void, String> {
		private ProgressDialog progressDialog;

		public DownloadFileTask( ) {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			showProgress();

		}

		/**
		 * Creates a dialog only when none is showing. The dismiss listener clears the field, so a
		 * later call can build a new one.
		 */
		private void showProgress() {
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(context);
				// 设置进度条风格，风格为圆形，旋转的
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				// 设置ProgressDialog 提示信息
				progressDialog.setMessage("正在加载 ，请等待...");

				// 设置ProgressDialog 的进度条是否不明确
				progressDialog.setIndeterminate(false);

				// 设置ProgressDialog 是否可以按退回按键取消
				progressDialog.setCancelable(true);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog
						.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								progressDialog = null;
							}

						});
				// 让ProgressDialog显示
				progressDialog.show();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			String url = params[0];

			// Decoding happens before the name check, so an encoded "..%2Fx" becomes "../x" and is
			// then rejected by isInsideDir.
			String fileName = URLDecoder.decode(url.substring(url.lastIndexOf("/") + 1));
			Logger.e("tag","fileName="+fileName);
			String path = context.getFilesDir().getAbsolutePath();
			File file = new File(path, fileName);
			// A URL that ends in "/" gives an empty name, which resolves to the directory itself
			// and is rejected, because the check requires a trailing separator.
			if (!isInsideDir(file, path)) {
				return null;
			}
			// An existing file of the same name is reused without downloading again.
			if (file.exists()) {
				Logger.e("tag", "The file has already exists.");
				return fileName;
			}
			HttpURLConnection conn = null;
			RandomAccessFile raf = null;
			boolean done = false;
			try {
				// Only the read timeout is set here; connecting uses the default timeout.
				conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setRequestMethod("GET");
				conn.setReadTimeout(5000);
				// Opening with "rw" creates the file before the response code is known; the
				// finally block deletes it again when the download does not finish.
				raf = new RandomAccessFile(file, "rw");
				if (conn.getResponseCode() == 200) {
					final InputStream is = conn.getInputStream();
					writeStreamToFile(fileName, is);
					is.close();
					// writeStreamToFile deletes the file on failure, so file.exists() is the
					// success signal here.
					done = file.exists();
					return done ? fileName : null;
				}
				return null;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (raf != null) {
					try {
						raf.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (conn != null) {
					conn.disconnect();
				}
				// Runs after the return inside the try as well, so a non-200 response or an
				// exception leaves no file behind.
				if (!done) {
					file.delete();
				}
			}
			return null;
		}

		/**
		 * Canonical paths resolve "..", ".", and symbolic links before comparing. Appending the
		 * separator stops "/data/files2/x" from passing for the base "/data/files". An IOException
		 * counts as outside.
		 */
		private boolean isInsideDir(File file, String dir) {
			try {
				String base = new File(dir).getCanonicalPath();
				String target = file.getCanonicalPath();
				return target.startsWith(base + File.separator);
			} catch (IOException e) {
				return false;
			}
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);

		}

		/**
		 * Runs on the UI thread. A null result shows the connection-error toast and stops. A name
		 * shows the saved toast and then opens the file; if opening throws, for example because no
		 * app handles the type, a toast says so.
		 */
		@Override
		protected void onPostExecute(String resultMessage) {
			super.onPostExecute(resultMessage);
			dismissProgress();
			if (resultMessage == null) {
				Toast toast = Toast.makeText(context, "连接错误！请稍后再试！", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			} else {
				Toast toast = Toast.makeText(context, "已保存到SD卡。", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			// Rebuilds the same path that doInBackground used.
			String path = context.getFilesDir().getAbsolutePath();

			File file = new File(path, resultMessage);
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
		protected void onCancelled() {
			super.onCancelled();
		}

		/**
		 * Safe to call when no dialog is showing.
		 */
		private void dismissProgress() {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		}

		/**
		 * Rebuilds the same path from the file name and copies in 2 KB chunks. It catches its own
		 * errors and deletes a partial file, leaving doInBackground to detect failure through
		 * file.exists().
		 */
		public void writeStreamToFile(String file, InputStream is) {
			String path = context.getFilesDir().getAbsolutePath();
			File f = new File(path, file);
			FileOutputStream fos = null;
			boolean written = false;
			try {
				fos = new FileOutputStream(f);
				byte[] buf = new byte[2048];
				int bytesRead;
				while ((bytesRead = is.read(buf)) != -1) {
					fos.write(buf, 0, bytesRead);
				}
				fos.flush();
				fos.close();
				written = true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Only the failure path closes the stream here; success already closed it above.
				if (!written) {
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					f.delete();
				}
			}
		}
	}
	/**
	 * Loads the image with Picasso, writes it as a PNG, and then tries to read a QR code from the
	 * saved file. The dialog offers recognition only when a code is found; sharing, saving and
	 * cancel are always offered.
	 */
	private void saveAndScanImage(final String imgUrl) {

		// onBitmapLoaded runs on the main thread, so the file write and the QR decode also happen
		// there.
		Target target = new Target() {
			@Override
			public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
				Logger.d("onBitmapLoaded");
				// The current time in milliseconds serves as the file name inside
				// Base64Utils.imageDir.
				String root = System.currentTimeMillis() + ".png";
				File cacheImg = Base64Utils.createFile(Base64Utils.imageDir, root);
				try {
					FileOutputStream out = new FileOutputStream(cacheImg);
					// PNG ignores the quality argument; the image is always written lossless.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.close();
				} catch (Exception e) {
					Logger.d("onBitmapLoaded e="+e.toString());
					e.printStackTrace();
				}
				// 开始扫描二维码
				try {
					String realPath = cacheImg.getPath();
					String filPath = "图片下载至:" + cacheImg;
					String img_url = imgUrl;
					// Decodes from the saved file, so a failed write above leads to the catch and
					// its "cannot recognize" toast.
					Result result = QrCodeUtils.decode(realPath);
					CustomDialog2.CustomDialogBuilder dialog;
					// A null result means no code was found, which selects the dialog without the
					// recognition button.
					if (result != null) {
						final String text = result.getText();
						dialog = new CustomDialog2.CustomDialogBuilder(context);
						dialog.setScanButton("识别二维码", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
										Message msg = new Message();
										msg.what = 1;
										msg.obj = text;
										// The decoded text is handed to QrCodeUtils, which decides
										// what to do with it.
										QrCodeUtils.handleResult(text,context);
									}
								})
								.setShareButton("分享图片", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										Intent shareIntent = new Intent();
										shareIntent.setAction(Intent.ACTION_SEND);
										// Shares only text: a fixed message followed by the image
										// URL. No image data is attached.
										shareIntent.putExtra(Intent.EXTRA_TEXT,"喜鹊儿app分享了图片，点击链接跳转到下载界面哦。tpxzlj" + img_url);
										shareIntent.setType("text/plain");
										//设置分享列表的标题，并且每次都显示分享列表
										startActivity(Intent.createChooser(shareIntent, "分享到"));
										dialog.cancel();
									}
								})
								.setSaveButton("保存图片", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// The image was already written before the dialog opened,
										// so saving just shows where it is.
										ToastUtil.show(context, filPath);
										dialog.cancel();
									}
								}).setCancelButton("取消", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
									}
								});
						CustomDialog2 customDialog2=dialog.create();
						customDialog2.setCancelable(false);
						customDialog2.show();
					} else {
						// The same dialog as above, without the recognition button.
						dialog = new CustomDialog2.CustomDialogBuilder(context);
						dialog.setShareButton("分享图片", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										Intent shareIntent = new Intent();
										shareIntent.setAction(Intent.ACTION_SEND);
										shareIntent.putExtra(Intent.EXTRA_TEXT,"喜鹊儿app分享了图片，点击链接跳转到下载界面哦。tpxzlj" + img_url);
										shareIntent.setType("text/plain");
										//设置分享列表的标题，并且每次都显示分享列表
										startActivity(Intent.createChooser(shareIntent, "分享到"));
										dialog.cancel();
									}
								})
								.setSaveButton("保存图片", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										ToastUtil.show(context, filPath);
										dialog.cancel();
									}
								}).setCancelButton("取消", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
									}
								});
						CustomDialog2 customDialog2=dialog.create();
						customDialog2.setCancelable(false);
						customDialog2.show();
					}
				} catch (Exception e) {
					ToastUtil.show(context, "无法识别此图片");
					DebugLog.log("TAG-->Error", e.toString());
				}
			}

			@Override
			public void onBitmapFailed(Exception e, Drawable errorDrawable) {
			}

			@Override
			public void onPrepareLoad(Drawable placeHolderDrawable) {
			}
		};
		try {
			// Load failures are ignored by the target, so nothing is shown when the image cannot
			// be fetched.
			Picasso.get().load(imgUrl).into(target);
		}catch (Exception e){
			Logger.d("Picasso e="+e.toString());
			e.printStackTrace();
		}

	}


	/**
	 * Routes results by request code. The BackActivity location reply is checked first, then the
	 * bridge replies in the switch, then the file-chooser results. The bridge replies depend only
	 * on data being present, not on resultCode.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		DebugLog.log(TAG,"onActivityResult");
		// BackActivity returns plain strings, and the address is sent without ParamEncoder
		// encoding.
		if (requestCode == requestPermissionBack) {
			if (data != null) {
				String longitude = data.getStringExtra("longitude");
				String latitude = data.getStringExtra("latitude");
				String address = data.getStringExtra("address");
				String code = data.getStringExtra("code");

				JSONObject otherJsonObj = new JSONObject();
				try {
					otherJsonObj.put("code",code);
					otherJsonObj.put("longitude",longitude);
					otherJsonObj.put("latitude",latitude);
					otherJsonObj.put("address",address);
					if (locationCallback != null) {
						locationCallback.onCallBack(otherJsonObj.toString());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Request codes not listed here fall through to the file-chooser checks below.
		switch (requestCode) {
			case requestScan:
				// A scan that was backed out of returns no data, and the page then gets no reply.
				if (data != null) {
					String erweima = data.getStringExtra("codedContent");
					Logger.d("二维码=" + erweima);
					try {
						JSONObject otherJsonObj = new JSONObject();
						// The scanned text is encoded with ParamEncoder before it goes into the
						// JSON.
						otherJsonObj.put("ScanCode", ParamEncoder.encode(erweima));
						Logger.d("onEventMainThreadonCallBack=" + otherJsonObj.toString());
						if (scanCallback != null) {
							Logger.d("ScanCodesmfunction");
							scanCallback.onCallBack(otherJsonObj.toString());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case requestLocation:
				if (data != null) {
					String longitude = data.getStringExtra("longitude");
					String latitude = data.getStringExtra("latitude");
					String address = data.getStringExtra("address");
					String code = data.getStringExtra("code");
					Logger.d("地理位置Json="+code+"#"+longitude+"#"+latitude+"#"+address);
					try {
						JSONObject otherJsonObj = new JSONObject();
						otherJsonObj.put("code",code);
						otherJsonObj.put("longitude",longitude);
						otherJsonObj.put("latitude",latitude);
						// Only the address is encoded; the code and coordinates go out as
						// returned.
						otherJsonObj.put("address", ParamEncoder.encode(address));
						Logger.d("onEventMainThreadonCallBack=" + otherJsonObj.toString());
						if (locationCallback != null) {
							Logger.d("REQUEST_CODE_LOCATIONfunction");
							locationCallback.onCallBack(otherJsonObj.toString());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case requestLocationFind:

				// Replies with the code and name picked on the search screen as {"dm":...,
				// "mc":...}.
				if (data!=null){
					String dm = data.getStringExtra("dm");
					String mc = data.getStringExtra("mc");
					try {
						JSONObject otherJsonObj = new JSONObject();
						otherJsonObj.put("dm",dm);
						otherJsonObj.put("mc",mc);
						if (locationCallback != null) {
							locationCallback.onCallBack(otherJsonObj.toString());
						}
					}catch (Exception e){
						e.printStackTrace();
					}
				}
				break;
			case requestImageFind:
				if (data!=null){
					String ylanjpgd = data.getStringExtra("benimage");
					try {
						JSONObject otherJsonObj = new JSONObject();
						JSONArray array = new JSONArray();
						// "benimage" holds comma-separated local paths, and each becomes one
						// {name, base64} entry in the same order.
						String [] paths = ylanjpgd.split(",");
						for (int i =0 ;i<paths.length;i++){
							File f = new File(paths[i]);
							String base64Img = "";
							// A path that cannot be decoded as a bitmap yields an entry with an
							// empty base64 string.
							if (BitmapFactory.decodeFile(paths[i])!=null) {
								base64Img =DealBase64.bitmapToBase64(BitmapFactory.decodeFile(paths[i]));
							}
							String fileName = f.getName();
							fileName = fileName.replace(" ", "-");
							JSONObject obj = new JSONObject();
							obj.put("name",fileName);
							obj.put("base64",base64Img);
							Logger.d("base64="+base64Img);
							array.put(obj);
						}
						otherJsonObj.put("resultSet",array);
						if (locationCallback != null) {
							locationCallback.onCallBack(otherJsonObj.toString());
						}
					}catch (Exception e){
						e.printStackTrace();
					}

				}
				break;
			default:
				break;
		}
		// Covers the camera branch and the legacy single-URI choosers. Both pending callback kinds
		// are answered and cleared, so a cancelled pick still frees the input for another try.
		if (requestCode == requestVideoChooser) {
			Uri result = null;
			// Any non-OK result answers with null.
			if (resultCode != Activity.RESULT_OK) {
				result = null;
			} else if (data!=null&&data.getData()!=null){
				result = data.getData();
			}else {
				// A camera capture usually returns no data URI, because the photo was written to
				// the EXTRA_OUTPUT target.
				result = cameraImageUri;
			}
			// Cleared so the next chooser request creates a new target.
			cameraImageUri = null;
			if (fileCallbackArray != null) {
				fileCallbackArray.onReceiveValue(result == null ? null : new Uri[] { result });
				fileCallbackArray = null;
			}
			if (fileCallbackSingle != null) {
				fileCallbackSingle.onReceiveValue(result);
				fileCallbackSingle = null;
			}
		} else {
			// Only the plain file-picker result with a pending callback is handled past this
			// point.
			if (requestCode != requestFileChooser || filePathCallback == null) {
				return;
			}

			// parseResult returns null when the result is not OK.
			Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);

			if (results != null && results.length > 0) {
				// Copying content URIs can be slow, so it runs on a new thread; filePathCallback
				// stays pending until deliverFileChooserResult runs on the UI thread.
				new Thread(() -> processUris(results)).start();
			} else {
				filePathCallback.onReceiveValue(null);
				filePathCallback = null;
			}
		}

	}
	/**
	 * Runs on the worker thread and keeps the input order. normalizeUri returns null only for a
	 * null input, so the fallback only ever re-adds a null entry.
	 */
	private void processUris(Uri[] uris) {
		List<Uri> processedUris = new ArrayList<>();

		// Each URI is copied one after another, so time grows with the total size of the picked
		// files.
		for (Uri uri : uris) {
			Uri processedUri = normalizeUri(uri);
			if (processedUri != null) {
				processedUris.add(processedUri);
			} else {
				processedUris.add(uri); // 备用方案
			}
		}

		// 传递结果到WebView
		runOnUiThread(() -> deliverFileChooserResult(processedUris));
	}
	private Uri normalizeUri(Uri uri) {
		if (uri == null) return null;

		Log.d("FileProcess", "处理URI: " + uri.toString());

		// 方案1: 直接返回file:// URI
		if ("file".equals(uri.getScheme())) {
			return uri;
		}

		// 方案2: 处理content:// URI
		if ("content".equals(uri.getScheme())) {
			// Without a display name, the fallback name is "file_" plus the current milliseconds
			// plus an extension from the MIME type, for example "file_<millis>.pdf".
			try {
				// 获取文件名
				String displayName = queryDisplayName(uri);
				if (displayName == null) {
					// When the MIME type is not in the known list, the fallback name gets no
					// extension.
					displayName = "file_" + System.currentTimeMillis() + getFileExtension(uri);
				}

				// 2. 复制文件到应用私有目录
				File copiedFile = copyUriToFile(uri, displayName);

				// A failed copy still returns the original content URI, so the page receives
				// something for every pick.
				if (copiedFile != null && copiedFile.exists()) {
					// 3. 返回新文件的 Uri
					return Uri.fromFile(copiedFile);
				} else {
					Log.e("FileProcess", "文件复制失败: " + uri);
					// 备用方案：尝试直接使用原始URI
					return uri;
				}
			} catch (Exception e) {
				Log.e("FileProcess", "处理文件URI异常", e);
				return uri;
			}
		}
		// 其他情况直接返回原URI
		return uri;
	}
	/**
	 * 获取文件真实名称
	 */
	private String queryDisplayName(Uri uri) {
		// Returns the provider's display name from the first row, or null when the query fails,
		// returns no rows, or lacks the column.
		String name = null;
		Cursor cursor = null;
		try {
			cursor = getContentResolver().query(
					uri,
					new String[]{OpenableColumns.DISPLAY_NAME},
					null, null, null);

			if (cursor != null && cursor.moveToFirst()) {
				int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
				if (nameIndex != -1) {
					name = cursor.getString(nameIndex);
				}
			}
		} catch (Exception e) {
			Log.e("FileProcess", "获取文件名失败", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return name;
	}
	/**
	 * Maps a small set of MIME types to extensions. Both Word types map to .docx and both Excel
	 * types to .xlsx; an unlisted or null type gives "".
	 */
	private String getFileExtension(Uri uri) {
		String extension = "";
		try {
			ContentResolver contentResolver = getContentResolver();
			String mimeType = contentResolver.getType(uri);

			if (mimeType != null) {
				// 根据MIME类型获取扩展名
				if (mimeType.equals("image/jpeg") || mimeType.equals("image/jpg")) {
					extension = ".jpg";
				} else if (mimeType.equals("image/png")) {
					extension = ".png";
				} else if (mimeType.equals("image/gif")) {
					extension = ".gif";
				} else if (mimeType.equals("application/pdf")) {
					extension = ".pdf";
				} else if (mimeType.equals("application/msword") ||
						mimeType.equals("application/vnd.openxmlformats-officedocument.wordprocessingml.document")) {
					extension = ".docx";
				} else if (mimeType.equals("application/vnd.ms-excel") ||
						mimeType.equals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")) {
					extension = ".xlsx";
				} else if (mimeType.equals("text/plain")) {
					extension = ".txt";
				}
			}
		} catch (Exception e) {
			Log.e("FileProcess", "获取扩展名失败", e);
		}
		return extension;
	}
	/**
	 * Runs on the UI thread after processUris and answers the file chooser exactly once.
	 */
	private void deliverFileChooserResult(List<Uri> processedUris) {
		// The callback may have been answered already, for example by a new chooser request, in
		// which case the results are dropped.
		if (filePathCallback == null) return;

		Uri[] resultArray = new Uri[processedUris.size()];
		processedUris.toArray(resultArray);
		filePathCallback.onReceiveValue(resultArray);
		// Cleared so that a later chooser request does not answer this callback a second time.
		filePathCallback = null;
	}

	/**
	 * The title back button calls this directly, so it leaves the screen without stepping back
	 * through the web history that onKeyDown uses.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * The order matters. The extras are read and context is set before initWebSettings and
	 * registerJsHandlers, which both rely on context, and linkUrl is rewritten and caches cleared
	 * before loadWebContent.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ggfw_xxtz_new);
		ActivityTracker.add(this);
		Logger.e("heigth", "getLoginBeanxx0");
		StorageConfig.init(this);
		Logger.e("heigth", "getLoginBeanxx00");

		// These four extras are read unconditionally and may be null; the optional extras below
		// replace their defaults only when non-blank.
		pageTitle = getIntent().getStringExtra("title");
		openType = getIntent().getStringExtra("ljfs");
		content = getIntent().getStringExtra("content");
		linkUrl = getIntent().getStringExtra("ljdz");
		if (getIntent().hasExtra("menuName")&&getIntent().getStringExtra("menuName").trim().length()>0){
			menuName = getIntent().getStringExtra("menuName");
		}
		if (getIntent().hasExtra("type")&&getIntent().getStringExtra("type").trim().length()>0){
			type= getIntent().getStringExtra("type");
		}
		if (getIntent().hasExtra("clean")&&getIntent().getStringExtra("clean").trim().length()>0){
			clearCacheFlag= getIntent().getStringExtra("clean");
		}
		if (getIntent().hasExtra("jwt")&&getIntent().getStringExtra("jwt").trim().length()>0){
			jwt = getIntent().getStringExtra("jwt");
		}

		// Must be set before any helper below, because dialogs, intents and settings all use this
		// field.
		context = this;
		titleText = (TextView) findViewById(R.id.Titletext);
		titleText.setText(pageTitle);
		ImageView backbtn =(ImageView) findViewById(R.id.TitleBackBtn);
		backbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
        // The main page view, a second bridge view shown alongside it, and the error layout whose
        // message text is the retry button.
        webView = (BridgeWebView) findViewById(R.id.ggfw_xxtz_web);
		loadingWebView = (BridgeWebView) findViewById(R.id.ggfw_xxtz_web1oading);
        errorLayout = (RelativeLayout) findViewById(R.id.layout_404_wsl1);
        retryText = (TextView) findViewById(R.id.title_message1);
		errorLayout.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);
		loadingWebView.setVisibility(View.VISIBLE);
        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //刷新
				webView.loadUrl(pendingUrl);
				// Emptying pendingUrl lets onPageFinished restore the page views once the reload
				// succeeds.
				pendingUrl = "";
				loader.show(context);
				retrying = true;
            }
        });
        initWebSettings();
		registerJsHandlers();


		// Switches between the page views and the error layout based on load errors and finished
		// pages.
		webView.setmCallBackWebcline(new WebViewCallback() {
			@Override
			public void onReceivedError(String url) {
				Logger.d("setmCallBackWebcline.onReceivedError");
				// Stored so the retry tap can reload exactly the URL that failed.
				pendingUrl = url;

				// 展示404错误页面
				webView.setVisibility(View.GONE);
				loadingWebView.setVisibility(View.GONE);
				errorLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(String url) {
				Logger.d("setmCallBackWebcline.onPageFinished");
				// Forces a white page background, because initWebSettings made the view itself
				// transparent.
				webView.loadUrl("javascript:(function(){document.body.style.backgroundColor='white';})()");
				ProgressHelper loader1 = loader;
				if (loader1 != null) {
					loader1.dismiss();
				}
				// A load that reported an error has a non-empty pendingUrl, so the error layout
				// stays visible.
				if (pendingUrl.isEmpty()) {
					// After a retry, the views are restored two seconds later; a normal load
					// restores them at once.
					if (retrying) {
						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								webView.setVisibility(View.VISIBLE);
								loadingWebView.setVisibility(View.VISIBLE);
								errorLayout.setVisibility(View.GONE);
								retrying = false;
							}
						}, 2000);
					} else {
						webView.setVisibility(View.VISIBLE);
						loadingWebView.setVisibility(View.VISIBLE);
						errorLayout.setVisibility(View.GONE);
						retrying = false;
					}
				}
			}
		});

		// Builds a signed third-party jump. menuName and the original linkUrl are URL-encoded into
		// the map, RequestSigner turns the map into param, param2, token and appinfo, and these
		// are appended to serviceUrl's authorize page together with the device model.
		if (type.equals("1")){
			try {
				Map<String,String> maps = new HashMap<>();
				maps.put("action","thirdJump");
				maps.put("userId", AppConfig.currentUser.userid);
				maps.put("usertype", AppConfig.currentUser.usertype);
				maps.put("step","html");
				// Throws when the "menuName" extra was absent, since the default is an empty
				// string only when no extra is present.
				maps.put("menuName",URLEncoder.encode(menuName,"UTF-8"));
				maps.put("backurl", URLEncoder.encode(linkUrl,"UTF-8"));
				Logger.d("menuNameQ="+ menuName);
				Logger.d("backurlQ="+ linkUrl);
				Logger.d("menuName="+ URLEncoder.encode(menuName,"UTF-8"));
				Logger.d("backurl="+ URLEncoder.encode(linkUrl,"UTF-8"));
				// The signed values are concatenated into the URL without further encoding.
				Map<String, String> resMaps = RequestSigner.signRequestParams(maps, true, context);
				linkUrl = AppConfig.currentUser.serviceUrl + "/wap/authorizeThird.jsp?&param="
						+resMaps.get("param")
						+"&param2="+resMaps.get("param2")
						+"&token="+resMaps.get("token")
						+"&appinfo="+resMaps.get("appinfo")
						+"&appsjxh="+ Build.MODEL;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			Logger.d("linkFile="+ linkUrl);
		}
		// Runs before loadWebContent so the first page load starts without cached data.
		if (clearCacheFlag.equals("1")){
			try {
				webView.clearCache(true);
				webView.clearHistory();
				WebStorage.getInstance().deleteAllData();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// With openType "1" and type "1", this loads the signed authorize URL built above.
		loadWebContent();
		 // Forces the title bar to 44 dp, whatever height the layout file gives it.
		 LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,DensityUtil.dpToPx(44));
		View viewById = findViewById(R.id.title_layout);

		viewById.setLayoutParams(layoutParams);
	}
	/**
	 * Pending callback of the plain file picker. It is answered once, then set to null, by
	 * onActivityResult, deliverFileChooserResult or the next onShowFileChooser.
	 */
	public ValueCallback<Uri[]> filePathCallback;
	/**
	 * Pending callback of the legacy single-URI chooser.
	 */
	private ValueCallback<Uri> fileCallbackSingle;
	/**
	 * Pending callback of the camera branch; while it is set, further camera requests return
	 * false.
	 */
	private ValueCallback<Uri[]> fileCallbackArray;
	/**
	 * Camera output target, created per chooser request and cleared after the result.
	 */
	private Uri cameraImageUri;
	/**
	 * A second chrome client whose file chooser uses FileChooserParams.createIntent with request
	 * code 100, and whose legacy overloads use mimeType with request code 2.
	 */
	private WebChromeClient chromeClient = new WebChromeClient() {
		@TargetApi(Build.VERSION_CODES.LOLLIPOP)
		@Override
		public boolean onShowFileChooser(
				WebView webView,
				ValueCallback<Uri[]> filePathCallback,
				WebChromeClient.FileChooserParams fileChooserParams) {
			ToastUtil.show(context,"openFileChooser");
			Gson gson =new Gson();
			Logger.d("FileChooserParams="+gson.toJson(fileChooserParams));
			Logger.d("filePathCallback="+gson.toJson(filePathCallback));
			// Double check that we don't have any existing callbacks
			if (GenerayWebActivity.this.filePathCallback != null) {
				GenerayWebActivity.this.filePathCallback.onReceiveValue(null);
				GenerayWebActivity.this.filePathCallback = null;
			}
			GenerayWebActivity.this.filePathCallback = filePathCallback;

			// createIntent builds the picker from the page's accept types and capture setting.
			final Intent cameraIntent = fileChooserParams.createIntent();

			try {
				((Activity) context).startActivityForResult(cameraIntent,100);
				return true;
			} catch (ActivityNotFoundException e) {
				GenerayWebActivity.this.filePathCallback = null;
				Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
				return false;
			}
		}

		// Each legacy overload replaces fileCallbackSingle without answering the previous one.
		public void openFileChooser(ValueCallback<Uri> uploadMsg) {
			ToastUtil.show(context,"openFileChooser");
			Logger.e(TAG,"openFileChooser1");
			fileCallbackSingle = uploadMsg;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType(mimeType);
			startActivityForResult(
					Intent.createChooser(i, "File Chooser"),
					2);   //选择照片的requestCode为2

		}
		public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
			ToastUtil.show(context,"openFileChooser");
			Logger.e(TAG,"openFileChooser2");
			fileCallbackSingle = uploadMsg;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType(mimeType);

			startActivityForResult(
					Intent.createChooser(i, "File Chooser"),
					2);   //选择照片的requestCode为2
		}
		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
			ToastUtil.show(context,"openFileChooser");
			Logger.e(TAG,"openFileChooser3");
			fileCallbackSingle = uploadMsg;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType(mimeType);

			startActivityForResult(
					Intent.createChooser(i, "File Chooser"),
					2);   //选择照片的requestCode为2
		}
	};
	/**
	 * Only logs; the WebView is not released here.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		DebugLog.log(logTag, "onDestroy()...");
	}

	/**
	 * The hardware back key steps back through the page history first and leaves the screen only
	 * when there is no history left.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 改写物理按键-返回的逻辑 返回上一H5页面
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Answers the camera callback with null. This lets the page's file input work again and clears
	 * the guard that makes onShowFileChooser return false.
	 */
	private void cancelImageChooser() {
		if (fileCallbackArray != null) {
			fileCallbackArray.onReceiveValue(null);
			fileCallbackArray = null;
		}
	}
	/**
	 * Continues the dialogs started by this activity. Code 4 is the camera branch, 68 the file
	 * branch and 52 the location request; other codes go to the base class. A result counts as
	 * denied when any entry is not 0, which is PERMISSION_GRANTED.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		try {
			// If any camera or storage permission is denied, the denial dialog is shown and the
			// callback is answered with null. An empty result, as from an interrupted request,
			// also cancels; a full grant launches the camera.
			if (requestCode == 4) {
				if (grantResults != null && grantResults.length > 0) {
					for (int i : grantResults) {
						// One denied entry is enough to stop the whole request.
						if (i != 0) {
							showPermissionDeniedDialog(0);
							cancelImageChooser();
							return;
						}
					}
					((Activity) context).startActivityForResult(createCameraIntent(), requestVideoChooser);
				} else {
					cancelImageChooser();
				}
				return;
			}else if (requestCode == 68){
				// A denial shows the storage dialog but leaves filePathCallback pending. A full
				// grant opens the chooser with the accept types saved earlier.
				if (grantResults != null && grantResults.length > 0) {
					for (int i : grantResults) {
						if (i != 0) {
							showPermissionDeniedDialog(1);
							return;
						}
					}
					((Activity) context).startActivityForResult(Intent.createChooser(createFileChooserIntent(acceptTypes), "File Chooser"), requestFileChooser);
				}
				return;
			}else if (requestCode == 52) {
				// A denied location request returns without replying to the page. A full grant
				// continues through the handler to BackActivity.
				if (grantResults != null && grantResults.length > 0) {
					for (int i : grantResults) {
						if (i != 0) {
							return;
						}
					}
					android.os.Message msg = new android.os.Message();
					msg.what = 0;
					handler.sendMessage(msg);
				}
				return;
			}
		}catch (Exception e){

		}
		// Exceptions in the branches above are swallowed, and this call is then reached even for
		// codes 4, 68 and 52.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
}
