/*
 * Test screen whose buttons try out server calls and WeChat and browser launches. Two buttons send
 * GET requests to the wap controller, one with the getModule step and one for the services of
 * module "jw", and both only log the reply. Another button opens the WeChat app. The send button
 * either asks the WeChat SDK to open a mini program at the typed path or opens that path as a URI
 * in an app that can view it. Select reads rows from a "file" table through the database field.
 */
package com.dorlalia.activity_kb_common.ui.activity.TestActivity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.Logger;

public class Test1Activity extends ValvotorBtnActivity {
    /**
     * appContext and hostContext are both set to this activity in onCreate; the network calls use
     * hostContext and the launches use appContext.
     */
    private Context appContext;
    private WebView webView;
    private Context hostContext;

    private EditText pathInput, typeInput,payTypeInput;
    private Button sendButton, wechatButton, loadModulesButton, loadServicesButton;
    private SQLiteDatabase database;

    /**
     * Asks the server for one module's services, passing the module id as the sys parameter. The
     * reply is only written to the log, and errors become a toast.
     */
    private void loadServicesByModule(String moduleId) {
        String serviceUrl = AppConfig.currentUser.serviceUrl;
        String fullUrl = serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "fwnew");
        params.put("step", "getServicesByModule");
        params.put("sys", moduleId);

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(hostContext);
        httpRequest.setUrl(fullUrl);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String responseStr) {
                // Both requests in this screen return true here, unlike the withdrawal request,
                // which returns false.
                return true;
            }

            @Override
            public void callback(String responseStr) {
                Logger.e("TEST", responseStr);
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is shown as the server returning no data; any other error is
                // shown as a network failure.
                if (error instanceof JSONException) {
                    ToastUtil.show(hostContext, "服务器无数据返回");
                } else {
                    ToastUtil.show(hostContext, "网络链接失败");
                }
            }
        });
        httpRequest.execute(hostContext, "mt_xnxq", httpMode);
    }

    /**
     * Same request as loadServicesByModule, but with the getModule step and no sys parameter; the
     * reply is again only logged.
     */
    private void loadModules() {
        String serviceUrl = AppConfig.currentUser.serviceUrl;
        String fullUrl = serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "fwnew");
        params.put("step", "getModule");

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(hostContext);
        httpRequest.setUrl(fullUrl);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String responseStr) {
                return true;
            }

            @Override
            public void callback(String responseStr) {
                Logger.e("TEST", responseStr);
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    ToastUtil.show(hostContext, "服务器无数据返回");
                } else {
                    ToastUtil.show(hostContext, "网络链接失败");
                }
            }
        });
        httpRequest.execute(hostContext, "mt_xnxq", httpMode);
    }

    /**
     * getLaunchIntentForPackage returns null when the package is not installed, so putExtra then
     * throws and the catch shows the not-installed toast. A failure in startActivity lands in the
     * same catch.
     */
    public static void openWeChat(Context context) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true); //表示从二维码页面进入
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.show(context, "没有安装微信");
        }
    }

    public void addReferer() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Referer", "mp.weixin.qq.com");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test1);
        appContext = this;
        hostContext = this;

        webView = (WebView) findViewById(R.id.webview);
        // 设置浏览器标识类型
        webView.getSettings().setUserAgentString("YunjiaofeiClient");

        pathInput = (EditText) findViewById(R.id.path);
        typeInput = (EditText) findViewById(R.id.lx);
        payTypeInput = (EditText) findViewById(R.id.zflx);
        sendButton = (Button) findViewById(R.id.fs);
        wechatButton = (Button) findViewById(R.id.wxsys);
        loadModulesButton = (Button) findViewById(R.id.hqmk);
        loadServicesButton = (Button) findViewById(R.id.hqfw);

        loadModulesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadModules();
            }
        });

        loadServicesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadServicesByModule("jw");
            }
        });

        wechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeChat(appContext);
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are trimmed. A pay type of exactly "1" takes the WeChat mini program
                // branch; anything else, including empty, opens the path as a URI.
                String payTypeStr = payTypeInput.getText().toString().trim();
                String path = pathInput.getText().toString().trim();

                if(payTypeStr.equals("1")){
                    IWXAPI iwxapi = WXAPIFactory.createWXAPI(appContext,"YOUR_WECHAT_APP_ID"); //自己的appid

                    //小程序id
                    String userName = "YOUR_MINI_PROGRAM_ID";
                    String reTyep = typeInput.getText().toString().trim();
                    ToastUtil.show(appContext,path);

                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = userName; // 填小程序原始id
                    req.path = path;  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    // The type input maps "1" to 1 and "2" to 2; any other text, including empty,
                    // gives 0.
                    if (reTyep.equals("1")) {
                        req.miniprogramType = 1;// 可选打开 开发版，体验版和正式版
                    } else if (reTyep.equals("2")) {
                        req.miniprogramType = 2;// 可选打开 开发版，体验版和正式版
                    } else {
                        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                    }
                    iwxapi.sendReq(req); // 发送到微信
                }else{
                    // The intent asks for an app that can view the URI and accepts browsable
                    // links. If none is found or the launch fails, the exception is only printed
                    // and nothing is shown to the user.
                    Uri uri = Uri.parse(""+path);
                    try {
                        Intent it = new Intent();
                        it.setAction(Intent.ACTION_VIEW);
                        it.addCategory(Intent.CATEGORY_BROWSABLE);
                        it.setData(uri);
                        appContext.startActivity(it);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
        });

        addReferer();

    }

    public void createDatabase(View v)
    {
    }

    public void Insert(View v)
    {
    }

    public void Delete(View v)
    {
    }

    public void Update(View v)
    {
    }

    /**
     * Reads every row of the file table through the database field, which must already hold an
     * open database. For each row it reads four columns by name, so the table needs filename,
     * fileysm, filepath and sfhc columns; a missing one makes getColumnIndex return -1 and
     * getString fail. Only filename and sfhc are logged, as "[filename, sfhc]".
     */
    public void Select(View v)
    {
        Cursor cursor = database.rawQuery("select * from file ", null);
        while(cursor.moveToNext())
        {
            String filename = cursor.getString(cursor.getColumnIndex("filename"));
            String fileysm = cursor.getString(cursor.getColumnIndex("fileysm"));
            String filepath = cursor.getString(cursor.getColumnIndex("filepath"));
            String sfhc = cursor.getString(cursor.getColumnIndex("sfhc"));
            Logger.e("MainActivity","["+filename+", "+sfhc+"]");
        }
        cursor.close();
    }


}
