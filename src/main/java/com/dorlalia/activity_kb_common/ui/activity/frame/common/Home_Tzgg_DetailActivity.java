/*
 * Fetches one news item from the server and renders it in a WebView. onCreate reads the "system"
 * and "dm" extras; "PTTZ" sends requestPlatformDetail, and any other value sends requestDetail.
 * Each request POSTs to wapController.jsp and passes the JSON reply to its own show method. That
 * method fills the editor and publish-time views, builds a new WebView inside web_container and
 * calls loadWebView to render the decoded content. The regular variant also reads the "fj"
 * attachment array, which can enable a download button. onDestroy resets Home_F.frameLoaded,
 * broadcasts "stoploading" and tears down the WebView.
 */
package com.dorlalia.activity_kb_common.ui.activity.frame.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.frame.Home_F;
import config.DrawableUtil;
import com.dorlalia.util.LogUtil2;
import com.dorlalia.util.LogUtil3;
import config.ParamEncoder;
import config.AppConfig;
import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Home_Tzgg_DetailActivity extends ValvotorBtnActivity {

    private Context context;
    private WebView webView;
    private FrameLayout webContainer;
    private RelativeLayout layout404;
    /**
     * Encoded HTML body from the reply; loadWebView and onKeyDown decode it with ParamEncoder each
     * time they render.
     */
    String content;
    String title;
    /**
     * Raw "fj" string kept unparsed, because the attachment button passes it as-is to
     * FileDownload.
     */
    String attachmentsJson;
    String editor;
    String publishTime;
    /**
     * Taken from the launching intent; selects the endpoint in onCreate and is forwarded to the
     * server and to FileDownload.
     */
    private String system;
    /**
     * Item code from the intent, sent with both detail requests and to FileDownload.
     */
    private String dm;
    JSONArray attachments;
    TextView editorView;
    TextView publishTimeView;

    private String TAG = "Zsyx_Tzgg_DetailActivity";
    Handler mHandler = new Handler();

    /**
     * Only forwards progress to the default handler; nothing in this class reacts to load
     * progress.
     */
    private class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int progress)
        {
            super.onProgressChanged(view, progress);
        }

    };

    /**
     * Keys are read in order, and the catch only logs, so the WebView setup below runs even if a
     * key is missing. Fields read before the failing key get new values; later ones keep their
     * previous values, which are null on the first load.
     */
    private void showDetailJson(String jsons)
    {
        LogUtil2.log("jsons="+jsons);
        try
        {
            JSONObject jsonObject=new JSONObject(jsons);
            content=jsonObject.getString("content");
            title=jsonObject.getString("title");
            attachmentsJson = jsonObject.getString("fj");
            jsonObject.getString("dm");
            editor = jsonObject.getString("editor");
            publishTime = jsonObject.getString("publish_time");
            editorView.setText(editor);
            publishTimeView.setText(publishTime);
            attachments = new JSONArray(attachmentsJson);
            // The button is shown only when "fj" parses to at least one element; "[]" leaves
            // imgRight untouched.
            if(!(attachments.length()<1)){
                imgRight.setVisibility(View.VISIBLE);
                imgRight.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.fujian));
                // The listener reads dm, system and attachmentsJson when tapped, so it uses their
                // current values, not those at set-up time.
                imgRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Home_Tzgg_DetailActivity.this,FileDownload.class);
                        intent.putExtra("dm",dm);
                        intent.putExtra("system",system);
                        intent.putExtra("fj",attachmentsJson);
                        startActivity(intent);
                    }
                });
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }




        tvTitle=(TextView) findViewById(R.id.Titletext);
        tvTitle.setText("资讯详情");

        setProgressBarIndeterminateVisibility(true);
        // Built in code with the application context and added to the container, so onDestroy can
        // detach and destroy it; every call of this method makes a new one.
        webView=new WebView(getApplicationContext());
        webContainer=(FrameLayout) this.findViewById(R.id.web_container);
        webContainer.addView(webView);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setAppCacheEnabled(false);
        // File access is enabled here, while the platform variant disables it.
        webView.getSettings().setAllowFileAccess(true);
        webView.setBackgroundColor(0);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient() {
            // Keeps the navigation inside this WebView only when the URL is non-empty and
            // getHitTestResult returned null; every other case falls to the default handling.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebView.HitTestResult hitTestResult = view.getHitTestResult();

                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    view.loadUrl(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view,url);
            }
        });
        webView.setWebChromeClient(new ProgressChromeClient());
        loadWebView();
        LogUtil3.log("这是首页哦", "\u54c8\u54c833333333333333333333333333333333333333333");
    }

    /**
     * Same flow as showDetailJson, but there are no attachments, it uses a different heading and
     * file access is off.
     */
    private void showPlatformDetailJson(String jsons) {
        try {
            JSONObject jsonObject = new JSONObject(jsons);
            content = jsonObject.getString("content");
            title = jsonObject.getString("title");
            jsonObject.getString("dm");
            editor = jsonObject.getString("editor");
            publishTime = jsonObject.getString("publish_time");
            editorView.setText(editor);
            publishTimeView.setText(publishTime);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        tvTitle = (TextView) findViewById(R.id.Titletext);
        tvTitle.setText("平台资讯详情");

        setProgressBarIndeterminateVisibility(true);
        webView = new WebView(getApplicationContext());
        webContainer = (FrameLayout) this.findViewById(R.id.web_container);
        webContainer.addView(webView);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.setBackgroundColor(0);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebView.HitTestResult hitTestResult = view.getHitTestResult();

                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    view.loadUrl(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.setWebChromeClient(new ProgressChromeClient());
        loadWebView();
        LogUtil3.log("这是首页哦", "\u54c8\u54c833333333333333333333333333333333333333333");
    }

    /**
     * Renders title and content already held in fields, so it must run after a show method has
     * parsed the reply.
     */
    public void loadWebView() {
        webView.removeAllViews();
        LogUtil3.log(TAG, "loadWebView");

        try
        {
            LogUtil3.log(TAG, "loadWebView begin");
            TextView tv_title = (TextView)findViewById(R.id.bt_buy_back);
            tv_title.setText(ParamEncoder.decode(title));
            String mContent = ParamEncoder.decode(content);
            // Swapping the ASCII hyphen for a full-width one makes inline font-size declarations
            // unknown CSS that the browser ignores, so the appended "*{font-size:14px}" rule sets
            // the text size. Only these four case spellings are covered.
            mContent = mContent.replaceAll("font-size", "font－size")
                    .replaceAll("FONT-size", "FONT－size")
                    .replaceAll("font-SIZE", "font－SIZE")
                    .replaceAll("FONT-SIZE", "FONT－SIZE");
            // The viewport meta goes before the content and the style block after it; the base URL
            // is empty and no history URL is given.
            webView.loadDataWithBaseURL("", "<meta name=\"viewport\" content=\"initial-scale=1.0, maximum-scale=1.0, user-scalable=no\" />"+ mContent + "<style> *{font-size:14px;line-height:20px;} p {color:#333;} a {color:#3E62A6;} img {max-width:100%;height:auto;}\u007Fpre {font-size:9pt;line-height:12pt;font-family:Courier New,Arial;border:1px solid #ddd;border-left:5px solid #6CE26C;background:#f6f6f6;padding:5px;}" + "" + "</style>", "text/html", "utf-8",null);
            LogUtil3.log(TAG, content);
            LogUtil3.log(TAG, "mContent=" + mContent);
            // "stoploading" is broadcast on both success and exception, so the listener hears it
            // once the render attempt ends.
            Intent it = new Intent();
            it.setAction("stoploading");
            BaseApplication.broadcastManager.sendBroadcast(it);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            Intent it = new Intent();
            it.setAction("stoploading");
            BaseApplication.broadcastManager.sendBroadcast(it);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_tzgg_detail);
        LogUtil2.log("onCreate");
        context=this;
        Intent it=getIntent();
        system=it.getStringExtra("system");
        dm=it.getStringExtra("dm");
        layout404 = (RelativeLayout) findViewById(R.id.layout_404);
        editorView = (TextView) findViewById(R.id.editor);
        publishTimeView = (TextView) findViewById(R.id.publish_time);

        // The heading is also set again in the show method when the reply arrives.
        if (system.equals("PTTZ")) {
            requestPlatformDetail(context);
            tvTitle.setText("平台资讯详情");
        } else {
            LogUtil2.log("资讯详情");
             requestDetail(context);
            tvTitle.setText("资讯详情");
        }

        LogUtil3.log(TAG, "onCreatesystem=============" + system + "dm=======================" + dm);
        // Hides both right-side action buttons from the base activity for this screen.
        HideRight1AreaBtn();
        HideRight2AreaBtn();

    }

    @Override
    protected void onDestroy()
    {
        LogUtil3.log(TAG, "onDestroy()...");

        // Clears the shared frame flag and closes the caller's loading dialog before teardown,
        // also when the detail never came.
        Home_F.frameLoaded = false;
        BaseApplication.broadcastManager.sendBroadcast(new Intent("stoploading"));
        super.onDestroy();
        // The WebView is removed from its container before destroy so it no longer sits in the
        // view hierarchy.
        if(webContainer!=null) {
            webContainer.removeAllViews();
        }
        if(webView!=null) {
            webView.destroy();
        }
        // Clearing the reference makes onKeyDown's null check skip the WebView after teardown.
        webView = null;
        LogUtil3.log("????????????????", "内存释放");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history first; only when there is none does the default
        // handling close the activity.
        if (null!=webView && keyCode == KeyEvent.KEYCODE_BACK) {
            if(webView.canGoBack())
            {
                // Turns off caching so the previous page is loaded from the network instead of the
                // cache.
                webView.getSettings().setCacheMode(webView.getSettings().LOAD_NO_CACHE);
                webView.goBack();
                // A page loaded with loadDataWithBaseURL has no http URL, so going back to it
                // renders the decoded content again with the same wrapper.
                if (!webView.getOriginalUrl().contains("http")) {
                    String mContent = ParamEncoder.decode(content);
                    webView.loadDataWithBaseURL("", "<meta name=\"viewport\" content=\"initial-scale=1.0, maximum-scale=1.0, user-scalable=no\" />"+ mContent + "<style> *{font-size:14px;line-height:20px;} p {color:#333;} a {color:#3E62A6;} img {max-width:100%;height:auto;}\u007Fpre {font-size:9pt;line-height:12pt;font-family:Courier New,Arial;border:1px solid #ddd;border-left:5px solid #6CE26C;background:#f6f6f6;padding:5px;}" + "" + "</style>", "text/html", "utf-8",null);
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Platform request: "getPtzx" with no "system" parameter. The user id comes from
     * "personMessage" preferences and is empty when absent.
     */
    public void requestPlatformDetail(Context context) {
        SharedPreferences get = context.getSharedPreferences("personMessage", Context.MODE_MULTI_PROCESS);
        String userid = get.getString("userid", "");
        String urlHc = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("action", "getPtzx");
        map.put("step", "detail");
        map.put("userId", userid);
        map.put("dm", dm);
        HttpRequest.HttpMode httpLibrary = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(urlHc);
        request.setParams(map);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                // Hides the 404 layout on any reply before parsing, so a retry that succeeds
                // clears an earlier error view.
                layout404.setVisibility(View.GONE);
                LogUtil3.log("limitjsonObjectRequest", result.toString());
                showPlatformDetailJson(result);
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException counts as missing content and shows the 404 layout; any other
                // error only shows a network toast.
                if (error instanceof JSONException) {
                    layout404.setVisibility(View.VISIBLE);
                    return;
                }
                Toast.makeText(context, "网络链接错误，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String result) {
                // Accepts every reply body, so all checks happen in the show method's parsing.
                return true;
            }
        });
        request.loadNoCache(context, "tzgg", httpLibrary);
    }



    /**
     * Regular request: "getZx", which also sends "system" so the server can tell the source apart.
     */
    public void requestDetail(Context context) {
        LogUtil2.log("资讯详情limian");
        SharedPreferences get = context.getSharedPreferences("personMessage", Context.MODE_MULTI_PROCESS);
        String userid = get.getString("userid", "");
        String urlHc = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("action", "getZx");
        map.put("step", "detail");
        map.put("userId", userid);
        map.put("dm", dm);
        map.put("system", system);
        LogUtil2.log("资讯详情params=" + map.toString());
        HttpRequest.HttpMode httpLibrary = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(urlHc);
        request.setParams(map);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                layout404.setVisibility(View.GONE);
                LogUtil3.log("limitjsonObjectRequest", result.toString());
                showDetailJson(result);
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    layout404.setVisibility(View.VISIBLE);
                    return;
                }
                Toast.makeText(context, "网络链接错误，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.loadNoCache(context, "tzgg", httpLibrary);
    }

}
