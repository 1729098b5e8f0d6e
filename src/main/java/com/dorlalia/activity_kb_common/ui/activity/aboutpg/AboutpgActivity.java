/*
 * Shows the about page and runs the app's self-update flow. onCreate sends a version query whose
 * callback parses a TmUpdateInfo and posts a message to updateHandler; message 0 with a server
 * versioncode above 177 shows the new-version hint and moves updateState from 1 to 2. Only in
 * state 2 does the check-update row open a confirm dialog; accepting downloads the APK with
 * progress in the dialog title, then installApk starts the installer, detouring through the
 * unknown-sources setting and onActivityResult when needed. Other rows open a store rating sheet,
 * a server-supplied video link, the help page and web pages.
 */
package com.dorlalia.activity_kb_common.ui.activity.aboutpg;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.TmUpdateInfo;
import com.dorlalia.activity_kb_common.ui.activity.frame.jw.GenerayWebActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.progressmanager.body.ProgressInfo;

import network.HttpRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import storage.LocalStore;

import config.AppConfig;
import app.util.DownloadManager;
import config.ColorUtil;
import config.DebugLog;
import config.DrawableUtil;
import config.IntentUtil2;
import config.StorageConfig;

import bottomdialog.BottomDialogBuilder;
import bottomdialog.BottomDialogItem;
import bottomdialog.BottomDialogItemListener;

public class AboutpgActivity extends ValvotorBtnActivity implements View.OnClickListener {
    private TextView privacyView;
    private TextView agreementView;
    private TextView appVersionView;
    private TextView updateHintView;
    private ImageView redDot;
    private LinearLayout checkUpdateLayout;
    private LinearLayout helpLayout;
    private LinearLayout praiseLayout;
    private TextView checkUpdateTitleView;
    private LinearLayout cpjsLayout;
    private LinearLayout appLayout;
    private TextView appNameView;
    private TextView copyrightView;
    /**
     * Supplies the privacy code appended to the policy and agreement page URLs; assigned at the
     * end of onCreate and again on every message 0.
     */
    private LocalStore policyConfig;
    /**
     * Set to this activity in onCreate; the callbacks use it for toasts, dialogs, downloads and
     * intents.
     */
    private Context context;
    /**
     * Holds only the store apps found installed, in the fixed order loadInstalledMarkets tests
     * them; an empty list makes the rating tap show a toast instead of the sheet.
     */
    private List<BottomDialogItem> marketList;

    /**
     * Each item carries an index, label, icon and the package name the rating intent is later
     * pinned to; three candidates are tested and only those whose package resolves are appended,
     * so a device with just the second and third gets a two-item list. marketList must already
     * exist, as onCreate ensures.
     */
    private void loadInstalledMarkets() {
        BottomDialogItem bdbdItem = new BottomDialogItem(0, "百度手机助手", DrawableUtil.getDrawable(context, R.drawable.id_bd), "com.baidu.appsearch");
        BottomDialogItem yybItem = new BottomDialogItem(1, "应用宝", DrawableUtil.getDrawable(context, R.drawable.ic_yyb), "com.tencent.android.qqdownloader");
        BottomDialogItem hwjsItem = new BottomDialogItem(2, "华为应用市场", DrawableUtil.getDrawable(context, R.drawable.ic_hw), "com.huawei.appmarket");
        if (isPackageInstalled(context, "com.baidu.appsearch")) {
            marketList.add(bdbdItem);
        }
        if (isPackageInstalled(context, "com.tencent.android.qqdownloader")) {
            marketList.add(yybItem);
        }
        if (isPackageInstalled(context, "com.huawei.appmarket")) {
            marketList.add(hwjsItem);
        }
    }

    /**
     * Kept from the last successful check; read by updateHandler, the upgrade dialog and the
     * re-download case in onActivityResult.
     */
    TmUpdateInfo updateInfo;
    /**
     * Created on each check-update tap in state 2; downloadApk and message 3 reach its buttons and
     * title by id, so it must exist before a download starts.
     */
    CustomDialog updateDialog;
    int updateState = 1;//1未发现新版本，2发现新版本

    /**
     * Counts version requests sent; message 1 greys the check-update title only after more than
     * one request.
     */
    private int checkCount = 0;

    //检查更新
    private void checkUpdate() {
        // Stays empty when there is no user or no xxdm, so the query still goes out with an empty
        // xxdm value.
        String xxdm = "";
        if (AppConfig.currentUser != null && AppConfig.currentUser.xxdm != null) {
            xxdm = AppConfig.currentUser.xxdm;
        }

        checkCount = checkCount + 1;

        // The versioncode 177 sent here is the same constant updateHandler compares the server's
        // versioncode against.
        String checkVerUrl = AppConfig.managerUrl + "/wap/wapCheckVersion.jsp?action=getXiqueerVer&os=Android&xxdm=" + xxdm + "&versioncode=177";
        // parseNetworkResponse below reads the body into the string that onResponse receives.
        com.zhy.http.okhttp.OkHttpUtils.get().url(checkVerUrl).tag("xiqueer").build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request is treated as no update: message 1 goes to the handler and the
                // title is greyed here as well.
                Message message = new Message();
                message.what = 1;
                updateHandler.sendMessage(message);
                checkUpdateTitleView.setTextColor(ColorUtil.getColor(AboutpgActivity.this, R.color.gray));

                call.cancel();
            }

            @Override
            public void onResponse(String response, int id) {
                // A fresh local object is filled and only copied to the field when its flag ends
                // up true, so a reply without a usable version leaves any earlier result in place.
                TmUpdateInfo updateInfo = new TmUpdateInfo();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.toString());

                    // getString throws JSONException when the key is absent, which the catch below
                    // turns into flag false.
                    String versioncode = jsonObject.getString("versioncode").toString();
                    // For example "180" passes and is stored as 180; "0" or a blank value sets
                    // flag false and no update is reported.
                    if (versioncode != null && versioncode.trim().length() > 0 && Integer.parseInt(versioncode) > 0) {
                        updateInfo.setVersioncode(Integer.parseInt(versioncode));
                        // A version is usable only with a non-blank download URL; the remaining
                        // fields are optional and stored trimmed when present.
                        if (jsonObject.has("updateDownloadUrl") && jsonObject.getString("updateDownloadUrl") != null && jsonObject.getString("updateDownloadUrl").trim().length() > 0) {
                            updateInfo.setUpdateDownloadUrl(jsonObject.getString("updateDownloadUrl").trim());
                            if (jsonObject.has("versionname") && jsonObject.getString("versionname") != null) {
                                updateInfo.setVersionname(jsonObject.getString("versionname").trim());
                            }
                            if (jsonObject.has("newFeature") && jsonObject.getString("newFeature") != null) {
                                updateInfo.setNewFeature(jsonObject.getString("newFeature").trim());
                            }
                            if (jsonObject.has("h") && jsonObject.getString("h") != null) {
                                updateInfo.setH(jsonObject.getString("h").trim());
                            }
                            if (jsonObject.has("v") && jsonObject.getString("v") != null) {
                                updateInfo.setV(jsonObject.getString("v").trim());
                            }
                            if (jsonObject.has("o") && jsonObject.getString("o") != null) {
                                updateInfo.setO(jsonObject.getString("o").trim());
                            }
                            if (jsonObject.has("x") && jsonObject.getString("x") != null) {
                                updateInfo.setX(jsonObject.getString("x").trim());
                            }

                            updateInfo.setFlag(true);
                        } else {
                            updateInfo.setFlag(false);
                        }
                    } else {
                        updateInfo.setFlag(false);
                    }
                } catch (JSONException e) {
                    updateInfo.setFlag(false);
                    e.printStackTrace();
                }
                // Message 0 asks the handler to compare the stored versioncode; message 1 reports
                // that no usable update was found.
                if (updateInfo.isFlag()) {
                    AboutpgActivity.this.updateInfo = updateInfo;
                    Message message = new Message();
                    message.what = 0;
                    updateHandler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = 1;
                    updateHandler.sendMessage(message);
                    checkUpdateTitleView.setTextColor(ColorUtil.getColor(AboutpgActivity.this, R.color.gray));
                }
            }

            @Override
            public String parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }
        });
    }

    //网络请求更新完成后相应代码
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message codes: 0 is a parsed update, 1 is no update or a failed request, 3 is a
            // failed APK download; any other code is ignored.
            if (msg.what == 0) {
                policyConfig = new LocalStore(context);
                // Trace: versioncode 180 with updateState 1 shows the hint and red dot and sets
                // state 2; a later message 0 finds state 2 and changes nothing; 177 or lower shows
                // nothing.
                if (updateInfo.versioncode > 177) {
                    if (updateState == 1) {//只标记一次新版本
                        updateHintView.setVisibility(View.VISIBLE);
                        redDot.setVisibility(View.VISIBLE);
                        updateState = 2;
                    }
                }

            } else if (msg.what == 1) {//最新版标记
                // With one request so far this branch does nothing, because the request callback
                // has already greyed the title.
                if (checkCount > 1) {
                    checkUpdateTitleView.setTextColor(ColorUtil.getColor(AboutpgActivity.this, R.color.gray));
                }
            } else if (msg.what == 3) {//下载失败
                // Shows again the dialog buttons that downloadApk hid, so the user can retry with
                // the positive button or cancel.
                Toast.makeText(AboutpgActivity.this, "APK下载失败", Toast.LENGTH_SHORT).show();
                ((Button) updateDialog.findViewById(R.id.negativeButton)).setVisibility(View.VISIBLE);
                ((Button) updateDialog.findViewById(R.id.positiveButton)).setVisibility(View.VISIBLE);
            }
        }
    };
    private static String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Built from the same expression as apkDownloadDir, so the xiqueer.apk that downloadApk writes
     * is the file installApk and onActivityResult open.
     */
    final String apkDir = StorageConfig.rootDir + "/Boohee/";
    private String apkDownloadDir = StorageConfig.rootDir + "/Boohee/";

    //手机设备是android8.0的版本，安装APK，需要用户同意安装位置来源
    private void installApk(Context context, String apkPath) {
        // When the install permission is missing the user is sent to the unknown-sources screen,
        // and the install resumes in onActivityResult under request code 10086.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (haveInstallPermission) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                File downloadFile = new File(apkPath);
                Uri uriForFile;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uriForFile = FileProvider.getUriForFile(context, "com.dorlalia.activity_kb_common.fileprovider", downloadFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.fromFile(downloadFile), "application/vnd.android.package-archive");
                }
                context.startActivity(intent);
            } else { //跳转到手机设置中允许安装未知来源的应用
                // The package: URI opens the setting for this app only; the answer returns to
                // onActivityResult with code 10086.
                Uri packageUri = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                startActivityForResult(intent, 10086);
            }
        } else {
            // Below Android 8 no install permission is checked, and the same FileProvider or file
            // URI choice applies.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File downloadFile = new File(apkPath);
            Uri uriForFile;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uriForFile = FileProvider.getUriForFile(context, "com.dorlalia.activity_kb_common.fileprovider", downloadFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(downloadFile), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a missing package; the catch leaves
     * packageInfo null, so the method answers false instead of throwing.
     */
    private boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (null == packageInfo) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Hiding both dialog buttons during the transfer stops a second download or a cancel from the
     * dialog; message 3 shows them again on failure.
     */
    public void downloadApk(String apkUrl) {
        ((Button) updateDialog.findViewById(R.id.negativeButton)).setVisibility(View.GONE);
        ((Button) updateDialog.findViewById(R.id.positiveButton)).setVisibility(View.GONE);

        // Saves the file as xiqueer.apk under apkDownloadDir; progress rewrites the dialog title,
        // for example 已下载42% at 42 percent.
        DownloadManager.getInstance(context).downloadToFile(apkUrl, apkDownloadDir, "xiqueer.apk", new DownloadManager.DownloadCallback() {
            @Override
            public void onFailure() {
                Message message = new Message();
                message.what = 3;
                updateHandler.sendMessage(message);
            }

            @Override
            //下载进度
            public void onProgress(ProgressInfo progressInfo) {
                ((TextView) updateDialog.findViewById(R.id.title)).setText("已下载" + progressInfo.getPercent() + "%");
            }

            @Override
            public void onComplete() {
                // The dialog closes before the installer starts, so the progress dialog does not
                // remain over this page.
                updateDialog.dismiss();
                installApk(context, apkDir + "xiqueer.apk");
            }
        });
    }

    /**
     * onActivityResult 申请未知来源安装
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10086 is the code installApk uses for the unknown-sources screen, and this case builds
        // the same install intent for apkDir plus xiqueer.apk; 10085 downloads again from the
        // stored URL, which needs updateInfo and updateDialog to be set.
        switch (requestCode) {
            case 10086://系统判断允许安装
                Intent intent = new Intent(Intent.ACTION_VIEW);
                File downloadFile = new File(apkDir + "xiqueer.apk");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri uriForFile = FileProvider.getUriForFile(context,
                            "com.dorlalia.activity_kb_common.fileprovider", downloadFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");

                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.fromFile(downloadFile),
                            "application/vnd.android.package-archive");
                }
                context.startActivity(intent);
                break;

            case 10085://重新下载安装包
                downloadApk(updateInfo.getUpdateDownloadUrl());
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requires AppConfig.currentUser to be set; its serviceUrl, userid and usertype build the GET
     * request.
     */
    public void openVideoUrl() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> param = new HashMap<>();
        param.put("userId", AppConfig.currentUser.userid);
        param.put("usertype", AppConfig.currentUser.usertype);
        param.put("action", "getXqerVideo");
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest loader = new HttpRequest(context);
        loader.setUrl(url);
        loader.setParams(param);
        loader.setMethod("GET");
        loader.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    // Only a present, non-empty url field opens anything: it is trimmed and handed
                    // to whichever app handles VIEW for it, and malformed JSON is only logged.
                    JSONObject json = new JSONObject(result);
                    if (json.has("url") && json.getString("url").isEmpty() == false) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(json.getString("url").trim());
                        intent.setData(content_url);
                        AboutpgActivity.this.startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String result) {
                // Accepting every result sends each response straight to callback.
                return true;
            }
        });
        loader.execute(context, "geturl", mode);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dian_zan://点赞
                //判断用户手机是否安装了应用市场
                if (marketList != null && marketList.size() > 0) {
                    new BottomDialogBuilder(context).setTitle("").setStyle(0).setItems(marketList, new BottomDialogItemListener() {
                        @Override
                        public void onItemClick(BottomDialogItem item) {
                            try {
                                if (!TextUtils.isEmpty(getPackageName())) {
                                    String marketUrl = "market://details?id=" + getPackageName();
                                    Uri uri = Uri.parse(marketUrl);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    intent.setPackage(item.getPackageName());
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).show();
                } else {
                    ToastUtil.show(context, "您还未安装应用宝，无法给我们评价，感谢您对我们的支持。");
                }
                break;
            case R.id.cpjs:  //产品介绍
                openVideoPage();
                break;
            case R.id.help://帮助
                Intent intent = new Intent();
                intent.setClass(AboutpgActivity.this, HelppgActivity.class);
                startActivity(intent);
                break;
            case R.id.checkupdate://检查更新
                // Taps made in state 1, before a newer version was found, do nothing.
                if (updateState == 2) {//有新版本时弹出升级对话框
                    updateDialog = new CustomDialog.Builder(context)
                            .setTitle("确认升级")
                            .setMessage(updateInfo.getNewFeature())
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        downloadApk(updateInfo.getUpdateDownloadUrl());
                                    } catch (Exception e) {
                                    }

                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    // Non-cancelable, so the dialog closes only through its buttons or when the
                    // download completes.
                    updateDialog.setCancelable(false);
                    updateDialog.show();
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutpg);
        checkUpdateOnStart(true);
        marketList = new ArrayList<>();
        context = this;
        copyrightView = (TextView) findViewById(R.id.bqxx);
        appVersionView = (TextView) findViewById(R.id.appversion);
        updateHintView = (TextView) findViewById(R.id.fxxbb);
        redDot = (ImageView) findViewById(R.id.reddot);
        checkUpdateTitleView = (TextView) findViewById(R.id.checkupdate_title);
        checkUpdateLayout = (LinearLayout) findViewById(R.id.checkupdate);
        helpLayout = (LinearLayout) findViewById(R.id.help);
        praiseLayout = (LinearLayout) findViewById(R.id.dian_zan);
        cpjsLayout = (LinearLayout) findViewById(R.id.cpjs);
        appLayout = (LinearLayout) findViewById(R.id.layout_app);
        appNameView = (TextView) findViewById(R.id.text_app);
        privacyView = (TextView) findViewById(R.id.wzbysxy);
        privacyView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); ///下划线
        privacyView.getPaint().setAntiAlias(true);//抗锯齿
        agreementView = (TextView) findViewById(R.id.wzbyhxy);
        agreementView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); ///下划线
        agreementView.getPaint().setAntiAlias(true);//抗锯齿

        // One particular xxdm value hides the product-intro row; other values, or no user, keep
        // it.
        if (AppConfig.currentUser != null && AppConfig.currentUser.xxdm != null && AppConfig.currentUser.xxdm.equals("10740")) {
            cpjsLayout.setVisibility(View.GONE);
        }
        appVersionView.setText("Android V2.6.451");
        tvTitle.setText("关于");
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        copyrightView.setText("Copyright©2016-" + currentYear);
        HideRight1AreaBtn();
        //右上角 分享
        imgRight.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.share));
        // The share button sends a fixed plain-text message through the system chooser, so the
        // user picks the target app.
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", "喜鹊儿app可以下载了，点击链接跳转到下载界面哦。http://www.campus.example ");
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent, "分享到"));
            }
        });


        //隐私政策
        privacyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent it = new Intent(context, GenerayWebActivity.class);
                    IntentUtil2.prepareIntent(it);
                    it.putExtra("title", "喜鹊儿隐私保护政策");
                    // The privacy code is appended as ysxyversion; policyConfig is assigned at the
                    // end of onCreate, before this click can run.
                    it.putExtra("ljdz", AppConfig.managerUrl + "/_data/PrivacyPolicy.html?ysxyversion=" + policyConfig.getPrivacyCode());
                    it.putExtra("ljfs", "1");
                    context.startActivity(it);
                } catch (Exception e) {
                    ToastUtil.show(context, "连接异常");
                    e.printStackTrace();
                }
            }
        });
        //用户协议
        agreementView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent it = new Intent(context, GenerayWebActivity.class);
                    IntentUtil2.prepareIntent(it);
                    it.putExtra("title", "喜鹊儿用户协议");
                    it.putExtra("ljdz", AppConfig.managerUrl + "/_data/UserAgreement.html?ysxyversion=" + policyConfig.getPrivacyCode());
                    it.putExtra("ljfs", "1");
                    context.startActivity(it);
                } catch (Exception e) {
                    ToastUtil.show(context, "连接异常");
                    e.printStackTrace();
                }
            }
        });
        //工信部备案信息
        appLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A failure to start a viewer, such as no app handling the link, is caught and
                // shown as a toast.
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("https://beian.miit.gov.cn/");
                    intent.setData(content_url);
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.show(context, "连接异常");
                    e.printStackTrace();
                }
            }
        });

        // These four rows share onClick, which dispatches on the view id.
        cpjsLayout.setOnClickListener(this);
        checkUpdateLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        praiseLayout.setOnClickListener(this);

        policyConfig = new LocalStore(context);
        // Runs after context is set, because the icons and isPackageInstalled both use it.
        loadInstalledMarkets();
    }

    public void openVideoPage() {
        openVideoUrl();
    }

    //检查更新
    public void checkUpdateOnStart(boolean flag) {
        // The flag is not read; each call logs the SDK level and sends one version request.
        DebugLog.log("Build.VERSION.SDK_INT=", Build.VERSION.SDK_INT + "");
        checkUpdate();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
