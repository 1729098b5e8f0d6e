/*
 * Builds and runs a profile and settings screen: it inflates one layout, shows or hides its
 * sections from stored preferences, BaseApplication switches and fields of AppConfig.currentUser,
 * and routes every row click through one onClick that opens activities, web pages or confirmation
 * dialogs. Several HTTP requests (unread feedback count, to-do counts, version check, concern
 * menu, avatar reset and download) update views from their callbacks. The cached avatar file under
 * avatarDir is shared state: saveAvatar writes it, refreshAvatar reads it through Picasso, and
 * resetAvatar and logout delete it. onCreate registers a broadcast receiver, onCreateView must set
 * context and prefs before initView reads them, and onDestroy undoes both registrations.
 */
package app.me;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.CzrzActivity;
import com.dorlalia.activity_kb_common.LoginActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ZlcsActivity;
import com.dorlalia.activity_kb_common.bean.CustMenuItem;
import com.dorlalia.activity_kb_common.bean.PersonMessage;
import com.dorlalia.activity_kb_common.bean.TmUpdateInfo;
import com.dorlalia.activity_kb_common.bean.bzyfk.EventBzyfk;
import com.dorlalia.activity_kb_common.ui.activity.aboutpg.AboutpgActivity;
import com.dorlalia.activity_kb_common.ui.activity.bzyfk.BzyfkActivity;
import com.dorlalia.activity_kb_common.ui.activity.bzyfk.BzyfkTeaActivity;
import com.dorlalia.activity_kb_common.ui.activity.frame.jw.GenerayWebActivity;
import com.dorlalia.activity_kb_common.ui.activity.frame.jw.GenerayWebNoposActivity;
import com.dorlalia.activity_kb_common.ui.activity.frame.jw.WebActivity;
import com.dorlalia.activity_kb_common.ui.activity.gerenxinxi.PersonInformationActivity;
import com.dorlalia.activity_kb_common.ui.activity.gerenxinxi.PersonSTUInformationActivity;
import com.dorlalia.activity_kb_common.ui.activity.settings.AccountSecurityActivity;
import com.dorlalia.activity_kb_common.ui.activity.settings.HeadSetActivity;
import com.dorlalia.activity_kb_common.ui.activity.settings.SetActivity;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.activity_kb_common.ui.zmcj.NewAppWidget;
import com.dorlalia.activity_kb_common.ui.zmcj.WidgetJkap;
import com.dorlalia.activity_kb_common.ui.zmcj.WidgetKsdjs;
import com.dorlalia.activity_kb_common.ui.zmcj.XiqueerProvider;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;


import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.HttpRequest;
import app.request.sign.RequestSigner;
import app.stats.CacheDbUtil;
import process.ProcessHelper;
import config.StorageConfig;
import config.Logger;
import config.DateUtil;
import config.DrawableUtil;
import app.util.IntentPassthrough;
import app.util.MenuDispatcher;
import app.util.MenuItemListener;
import app.util.NameMasker;
import app.util.NoOpHelper;
import config.FileUrlUtil;
import config.AppConfig;
import app.util.ApplePrefs;
import app.menu.DrawableLoader;
import com.dorlalia.activity_kb_common.ui.view.new_view.circleImage.CircleTransformation;
import tracker.ActivityTracker;
import storage.LocalStore;

/**
 * A single onClick serves as the listener for every clickable row, badge and the avatar,
 * dispatching on the view id, so a new clickable view needs both setOnClickListener in initView
 * and a case there.
 */
public class MeFragment extends Fragment implements View.OnClickListener {

    /**
     * Read only by the logging in onHiddenChanged.
     */
    private static String TAG = "Me_F";

    /**
     * These RelativeLayout rows are click targets; clicks on them are dispatched by id in onClick.
     */
    private RelativeLayout zszfLayout, setAccountLayout,
            personMessageLayout, setLayout, exitLayout, feedbackLayout, feedbackWtLayout, yyfxLayout;
    /**
     * Container rows whose visibility initView and the broadcast receiver switch; a hidden
     * container hides its row and its click target together.
     */
    private LinearLayout gyLayout, czrzLayout,zlcsLayout, oaLayout, zszfContainer, zhaqLayout, feedbackContainer, feedbackWtContainer, grxxLayout;
    /**
     * Null until onCreateView creates it, so initView, onClick and the request callbacks that read
     * it all depend on onCreateView having run first.
     */
    private LocalStore prefs;
    /**
     * Badge frames for the to-do areas; the TextViews beside them hold counts written by
     * fetchTodoCounts and read back in onClick to decide whether a tap does anything.
     */
    private FrameLayout dbrwLayout, zbrwLayout, oazxxxLayout;
    private TextView dbrwCountText, zbrwCountText, oazxxxCountText, nameText;
    private ImageView avatarView;
    private ImageView feedBackIcon, unreadDot;
    /**
     * Changed only by updateHandler when checkVersion reports a newer version.
     */
    public TextView updateText;
    private ImageView updateDot;
    /**
     * Set to the hosting activity in both onCreate and onCreateView; the logout path casts it to
     * Activity to finish it or start the logout page for a result.
     */
    public Context context;
    public View rootView;

    /**
     * Directory holding the cached avatar touxiang.jpg; saveAvatar builds the same path from
     * StorageConfig.rootDir, so both must stay in step.
     */
    private String avatarDir = StorageConfig.rootDir + "/Boohee/";

    /**
     * Both flags are overwritten from the extras of every com.head_set1 broadcast, and either
     * being true triggers refreshAvatar.
     */
    private boolean headChanged = false;
    private boolean touxiangFlag = false;
    private boolean loaded = false;
    /**
     * Created with the fragment so the same instance registered in onCreate is the one
     * unregistered in onDestroy.
     */
    private HeadAvatarReceiver headReceiver = new HeadAvatarReceiver();

    /**
     * updateHandler shows the new-version indicator only while this equals 1, which is its initial
     * value.
     */
    int updateMode = 1;
    /**
     * Filled by the checkVersion callback just before it posts message 0, so the handler always
     * reads the result that triggered it.
     */
    TmUpdateInfo updateInfo;
    /**
     * Raw unread feedback count from the server; "" or "0" hides the dot, it is forwarded to
     * BzyfkActivity as an extra, and an EventBzyfk read event sets it to "0".
     */
    private String unreadSize = "";


    @Override
    public void onStart() {
        Logger.d("onStart");
        super.onStart();
    }


    /**
     * Posts a delete request for the user's avatar; when the server answers flag "1" it removes
     * the local cached copy and reloads the view, otherwise it only shows a failure toast.
     * Malformed JSON is caught and printed with no toast, and a response without flag changes
     * nothing.
     */
    private void resetAvatar() {

        String baseUrl = "";
        baseUrl = AppConfig.currentUser.serviceUrl
                + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "avatar");
        params.put("step", "del");
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("uuid", AppConfig.currentUser.uuid);
        HttpRequest.HttpMode httpType = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest apiRequest = new HttpRequest(context);
        apiRequest.setUrl(baseUrl);
        apiRequest.setParams(params);
        apiRequest.setHttpMethod("POST");//POST提交方式
        apiRequest.setResultCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                Logger.e("oriHelpFk","MyJson=" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.has("flag") && json.getString("flag") != null) {
                        if (json.getString("flag").equals("1")) {
                            Toast.makeText(MeFragment.this.context, "头像初始成功",
                                    Toast.LENGTH_SHORT).show();
                            // The cached file is removed before the reload so the view cannot keep
                            // showing the old image from disk.
                            File file = new File(MeFragment.this.avatarDir + "touxiang.jpg");
                            if (file.exists() && file.isFile()) {
                                file.delete();
                            }

                            // NO_CACHE keeps Picasso from serving the old bitmap from its memory
                            // cache, so the view falls back to the touxiang placeholder drawable.
                            Picasso.get()
                                    .load(new File(MeFragment.this.avatarDir + "touxiang.jpg"))
                                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                                    .placeholder(R.drawable.touxiang)
                                    .transform(new CircleTransformation()).fit()
                                    .centerInside().into(MeFragment.this.avatarView);
                        } else {
                            Toast.makeText(MeFragment.this.context, "头像初始失败",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Network failures are ignored here, so the user gets no message when the request
            // itself fails.
            @Override
            public void callbackError(Exception e) {

            }

            // Accepting every response means every body reaches callback, where a parse failure
            // lands in the catch.
            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        apiRequest.query(context, "meimage", httpType);
    }

    /**
     * Asks the manager service for the latest app version, sending the school code from
     * currentUser.xxdm (empty when the user or code is null) and the fixed code 174. The reply
     * counts as an update only when versioncode parses to a positive int and updateDownloadUrl is
     * non-blank; versionname and newFeature are optional. Example:
     * {"versioncode":"180","updateDownloadUrl":"u"} yields flag true with no version name, while
     * {"versioncode":"0"} yields flag false and posts nothing.
     */
    private void checkVersion() {
        String appFlag = "xiqueer";
        String orgCode = "";
        PersonMessage userInfo = AppConfig.currentUser;
        if (userInfo != null) {
            String xxCode = userInfo.xxdm;
            if (xxCode != null) {
                orgCode = xxCode;
            }
        }
        String requestUrl = AppConfig.managerUrl + "/wap/wapCheckVersion.jsp?action=getXiqueerVer&os=Android&xxdm="
                + orgCode + "&versioncode=174";
        // The appFlag tag is attached so this request can be identified by tag through
        // OkHttpUtils.
        com.zhy.http.okhttp.OkHttpUtils
                .get()
                .url(requestUrl)
                .tag(appFlag)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {

                    @Override
                    public void onResponse(String response, int Mid) {
                        String aa = "";
                        String updateDownloadUrl = "";
                        String versionname = "";
                        String newFeature = "";
                        TmUpdateInfo updateInfo1 = new TmUpdateInfo();
                        JSONObject json;
                        try {
                            json = new JSONObject(response.toString());
                            // getString throws JSONException when versioncode is missing, which
                            // the catch below turns into flag false.
                            aa = json.getString("versioncode").toString();
                            if (null != aa && aa.trim().length() > 0) {
                                if (Integer.parseInt(aa) > 0) {
                                    updateInfo1.setVersioncode(Integer
                                            .parseInt(aa));
                                    if (json.has("updateDownloadUrl") && json.getString("updateDownloadUrl") != null
                                            && json.getString("updateDownloadUrl").trim().length() > 0) {
                                        updateDownloadUrl = json.getString("updateDownloadUrl").trim();
                                        updateInfo1.setUpdateDownloadUrl(updateDownloadUrl);

                                        if (json.has("versionname")
                                                && json.getString("versionname") != null) {
                                            versionname = json.getString("versionname")
                                                    .trim();
                                            updateInfo1.setVersionname(versionname);
                                        }
                                        if (json.has("newFeature")
                                                && json.getString("newFeature") != null) {
                                            newFeature = json.getString("newFeature")
                                                    .trim();
                                            updateInfo1.setNewFeature(newFeature);
                                        }

                                        updateInfo1.setFlag(true);
                                    } else {
                                        updateInfo1.setFlag(false);
                                    }

                                } else {
                                    updateInfo1.setFlag(false);
                                }
                            } else {
                                updateInfo1.setFlag(false);
                            }
                        } catch (JSONException e) {
                            updateInfo1.setFlag(false);
                            e.printStackTrace();
                        }
                        // Only a positive result is stored and handed to updateHandler; views are
                        // changed there rather than inside the network callback.
                        if (updateInfo1.isFlag()) {
                            MeFragment.this.updateInfo = updateInfo1;
                            Message msg = new Message();
                            msg.what = 0;
                            MeFragment.this.updateHandler.sendMessage(msg);
                        }

                    }

                    // A failed request only cancels the call; the indicator stays as it was.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        call.cancel();
                    }

                    // The body read here as a string is what onResponse receives as response.
                    @Override
                    public String parseNetworkResponse(Response networkResponse, int Mid)
                            throws Exception {
                        return networkResponse.body().string();
                    }
                });
    }

    /**
     * Handles message 0 posted by checkVersion: the indicator shows when the reported versioncode
     * exceeds the fixed 174 and updateMode is 1. Example: 175 shows "发现新版本" and the red dot, 174
     * leaves them unchanged.
     */
    private Handler updateHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (updateInfo.versioncode > 174 && updateMode==1) {
                        updateText.setText("发现新版本");
                        updateDot.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }

    };

    /**
     * Starts an activity with no extras by delegating to the Bundle overload.
     */
    public void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }

    /**
     * The bundle is optional; a null bundle starts the activity with no extras.
     */
    public void openActivity(Class<?> pClass, Bundle bundle) {
        Intent intent = new Intent(context, pClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Looks up every view, sets click listeners and decides section visibility from preferences,
     * BaseApplication switches and AppConfig.currentUser. It expects prefs, context and
     * currentUser to be set, since several fields of currentUser are read without null checks.
     */
    public void initView(View view) {
        Logger.d("Me_F_initView");

        zszfLayout = (RelativeLayout) view.findViewById(R.id.zszf_rl);
        zszfLayout.setOnClickListener(this);

        updateText = (TextView) view.findViewById(R.id.jcgx);
        updateDot = (ImageView) view.findViewById(R.id.hongdian1);
        gyLayout = (LinearLayout) view.findViewById(R.id.gy_layout);

        yyfxLayout = (RelativeLayout) view.findViewById(R.id.yyfx_layout);
        yyfxLayout.setOnClickListener(this);

        personMessageLayout = (RelativeLayout) view
                .findViewById(R.id.person_message);
        personMessageLayout.setOnClickListener(this);

        nameText = (TextView) view.findViewById(R.id.xingmin);
        // The displayed name goes through NameMasker with the key "OpenTxlb"; the receiver repeats
        // this call when the account changes.
        nameText.setText(NameMasker.maskName(AppConfig.currentUser.xm, "OpenTxlb"));

        czrzLayout = (LinearLayout) view.findViewById(R.id.czrz_layout);
        czrzLayout.setOnClickListener(this);

        zlcsLayout = (LinearLayout) view.findViewById(R.id.zlcs_layout);
        zlcsLayout.setOnClickListener(this);

        // Both rows are hidden regardless of user, though their click cases in onClick remain.
        czrzLayout.setVisibility(View.GONE);
        zlcsLayout.setVisibility(View.GONE);

        oaLayout = (LinearLayout) view.findViewById(R.id.wo_oatx_layout);

        zszfContainer = (LinearLayout) view.findViewById(R.id.zszf_layout);
        // The exact, case-sensitive string "TRUE" is required; null or any other value hides the
        // container.
        if(prefs.getIspay() != null && prefs.getIspay().equals("TRUE")){
            zszfContainer.setVisibility(View.VISIBLE);
        }else{
            zszfContainer.setVisibility(View.GONE);
        }
        zhaqLayout = (LinearLayout) view.findViewById(R.id.zhaq_layout);
        // Order matters here: the school code "10740" hides the section outright; otherwise it is
        // visible unless serviceZhaq is "false", and the rzfs check below runs last, so APP_MH_H5
        // or APP_MH_SUPPORT hides it even when the switch allowed it.
        if(AppConfig.currentUser != null && AppConfig.currentUser.xxdm != null && AppConfig.currentUser.xxdm.equals("10740")){
            zhaqLayout.setVisibility(View.GONE);
        }else{
            zhaqLayout.setVisibility(View.VISIBLE);
            if(!BaseApplication.serviceZhaq.equals("false")){
                zhaqLayout.setVisibility(View.VISIBLE);
            }else {
                zhaqLayout.setVisibility(View.GONE);
            }
            if(AppConfig.currentUser.rzfs.equals("APP_MH_H5") || AppConfig.currentUser.rzfs.equals("APP_MH_SUPPORT")){
                zhaqLayout.setVisibility(View.GONE);
            }
        }
        grxxLayout = (LinearLayout) view.findViewById(R.id.grxx_layout);
        // Hidden only when serviceSwitches has a serviceMe entry whose trimmed value is "false"; a
        // missing key leaves the section visible.
        if (BaseApplication.serviceSwitches.containsKey("serviceMe") && BaseApplication.serviceSwitches.get("serviceMe").trim().equals("false")) {
            grxxLayout.setVisibility(View.GONE);
        }else{
            grxxLayout.setVisibility(View.VISIBLE);
        }

        // grantmodule is a ";" separated list; each entry equal to "办公" shows the OA section for
        // TEA users and fetches their counts, and hides it for other types. Example: "a;办公;b" for
        // a TEA user shows the section with one fetch; with no matching entry the section keeps
        // its layout default visibility.
        String[] sz = AppConfig.currentUser.grantmodule.split(";");
        for (int i = 0; i < sz.length; ++i) {
            String p = sz[i];
            if (p.equals("办公")) {
                if (AppConfig.currentUser.usertype != null && AppConfig.currentUser.usertype.equals("TEA")) {
                    oaLayout.setVisibility(View.VISIBLE);
                    fetchTodoCounts();
                } else {
                    oaLayout.setVisibility(View.GONE);
                }
            }
        }

        dbrwLayout = (FrameLayout) view.findViewById(R.id.wo_dbrw_layout);
        dbrwCountText = (TextView) view.findViewById(R.id.wo_dbrw_count_text);
        dbrwLayout.setOnClickListener(this);

        zbrwLayout = (FrameLayout) view.findViewById(R.id.wo_zbrw_layout);
        zbrwCountText = (TextView) view.findViewById(R.id.wo_zbrw_count_text);
        zbrwLayout.setOnClickListener(this);

        oazxxxLayout = (FrameLayout) view.findViewById(R.id.wo_oazxxx_layout);
        oazxxxCountText = (TextView) view
                .findViewById(R.id.wo_oazxxx_count_text);
        oazxxxLayout.setOnClickListener(this);

        setAccountLayout = (RelativeLayout) view
                .findViewById(R.id.set_account_rl);
        setAccountLayout.setOnClickListener(this);

        setLayout = (RelativeLayout) view.findViewById(R.id.set);
        setLayout.setOnClickListener(this);

        exitLayout = (RelativeLayout) view.findViewById(R.id.person_exit);
        exitLayout.setOnClickListener(this);

        feedbackLayout = (RelativeLayout) view
                .findViewById(R.id.person_feedback);
        feedbackContainer = (LinearLayout) view
                .findViewById(R.id.person_feedback_layout);

        feedbackWtLayout = (RelativeLayout) view
                .findViewById(R.id.hffkwt);
        feedbackWtContainer = (LinearLayout) view
                .findViewById(R.id.hffkwt_layout);

        // The feedback-reply row depends on whether MenuDispatcher finds a menu item with code
        // "hffkxx"; a null item hides it.
        MenuDispatcher.findMenuItem(context, "hffkxx", new MenuItemListener() {
            @Override
            public void onMenuItemSelected(CustMenuItem item) {
                if (item != null) {
                    feedbackWtContainer.setVisibility(View.VISIBLE);
                }else{
                    feedbackWtContainer.setVisibility(View.GONE);
                }
}
        });



        // The feedback container is shown for any serviceBzyfk value except exactly "false".
        if(!BaseApplication.serviceBzyfk.equals("false")){
            feedbackContainer.setVisibility(View.VISIBLE);
        }else {
            feedbackContainer.setVisibility(View.GONE);
        }

        feedBackIcon = (ImageView) view.findViewById(R.id.feed_back);
        unreadDot = (ImageView) view.findViewById(R.id.bzfk_new);

        feedbackLayout.setOnClickListener(this);
        feedbackWtLayout.setOnClickListener(this);
        feedBackIcon.setOnClickListener(this);

        avatarView = (ImageView) view.findViewById(R.id.touxiang);
        avatarView.setOnClickListener(this);
        // Shows the avatar from cache or server and then asks for the unread feedback count that
        // drives unreadDot.
        refreshAvatar();
        fetchUnreadCount();
        try{
            // With festivalLogo on and today inside a fixed date range, the gy layout is hidden;
            // date parse failures are swallowed so the view setup still completes.
            if(BaseApplication.festivalLogo){
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
                if(DateUtil.isTodayInRange(sdf.parse("2025.12.01"),sdf.parse("2025.12.31"))){
                    gyLayout.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
        }
    }

    /**
     * Builds the server path of the user's avatar from scrambleHash of the login key: its first
     * two characters and the next two form nested folders, and the file is named after the raw
     * login key. Example: hash "ab12…" with key K gives /_data/mobile/headavatar/ab/12/K.jpg,
     * turned into a URL by FileUrlUtil and prefixed with serviceUrl. A hash shorter than four
     * characters throws, which is caught and printed.
     */
    public void downloadHeadAvatar() {
        try {
            String hash = RequestSigner.scrambleHash(
                    AppConfig.getLoginKey());
            String pathSuffix = hash.substring(0, 2);
            String lastPathSuffix = hash.substring(2, 4);
            String userId = AppConfig.getLoginKey();
            String imagePath = "/_data/mobile/headavatar/" + pathSuffix + "/"
                    + lastPathSuffix + "/" + userId
                    + ".jpg";
            String type = "headavatar";
            String imageUrl = FileUrlUtil.buildUrl(this.context,
                    imagePath, type);
            String url = AppConfig.currentUser.serviceUrl + imageUrl;
            downloadAvatar(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for the number of unread feedback replies and toggles unreadDot: a missing
     * unreadSize is treated as "", and "" or "0" hides the dot while any other value, such as "3",
     * shows it.
     */
    public void fetchUnreadCount() {
        String baseUrl = "";
        baseUrl = AppConfig.currentUser.serviceUrl
                + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "oriHelpFk");
        params.put("step", "hf_unread");
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("uuid", AppConfig.currentUser.uuid);
        HttpRequest.HttpMode httpType = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest apiRequest = new HttpRequest(context);
        apiRequest.setUrl(baseUrl);
        apiRequest.setParams(params);
        apiRequest.setHttpMethod("POST");//POST提交方式
        apiRequest.setResultCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                Logger.e("oriHelpFk","MyJson=" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.has("unreadSize") && json.getString("unreadSize") != null) {
                        unreadSize = json.getString("unreadSize");
                    } else {
                        unreadSize = "";
                    }
                    if ("".equals(unreadSize) || "0".equals(unreadSize)) {
                        unreadDot.setVisibility(View.GONE);
                    } else {
                        unreadDot.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {

            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        apiRequest.query(context, "me", httpType);
    }

    /**
     * Dispatches on the clicked view's id; every case that starts an activity uses context, so it
     * relies on onCreateView having set it.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        int id = view.getId();
        switch (id) {
            case R.id.czrz_layout:
                Intent intent1 = new Intent(context, CzrzActivity.class);
                startActivity(intent1);
                break;
            case R.id.zlcs_layout:
                Intent intent2 = new Intent(context, ZlcsActivity.class);
                startActivity(intent2);
                break;
            case R.id.person_message:
                // The click is recorded before the type check, so a user type other than TEA, NST
                // or STU is still recorded but opens nothing.
                CacheDbUtil.recordMenuClick(context, "frmgrxq");
                if (AppConfig.currentUser.usertype.equals("TEA") || AppConfig.currentUser.usertype.equals("NST")) {
                    openActivity(PersonInformationActivity.class);
                } else if (AppConfig.currentUser.usertype.equals("STU")) {
                    openActivity(PersonSTUInformationActivity.class);
                }
                break;
            case R.id.set:
                // A null usertype or NST shows the xsbdwwc toast instead of opening settings.
                if (AppConfig.currentUser.usertype != null && !AppConfig.currentUser.usertype.equals("NST")) {
                    openActivity(SetActivity.class);
                    CacheDbUtil.recordMenuClick(context, "frmszmtkg");
                } else {
                    Toast.makeText(context, R.string.xsbdwwc, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.set_account_rl:
                if (AppConfig.currentUser.usertype != null && !AppConfig.currentUser.usertype.equals("NST")) {
                    // Login mode "2" blocks the account security screen with the gkksh_error
                    // toast.
                    if (!AppConfig.getLoginMode(context).equals("2")) {
                        openActivity(AccountSecurityActivity.class);
                    } else {
                        Toast.makeText(context, R.string.gkksh_error, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, R.string.xsbdwwc, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.person_feedback:
                if (AppConfig.currentUser.usertype != null && !AppConfig.currentUser.usertype.equals("NST")) {
                    intent = new Intent(context, BzyfkActivity.class);
                    // The same intent carrying unreadSize is first sent as a broadcast through
                    // BaseApplication.broadcastManager and then used to start BzyfkActivity.
                    intent.putExtra("unreadSize", unreadSize);
                    BaseApplication.broadcastManager.sendBroadcast(intent);

                    startActivity(intent);
                    CacheDbUtil.recordMenuClick(context, "hffkxx");
                } else {
                    Toast.makeText(context, R.string.xsbdwwc, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.hffkwt:
                if (AppConfig.currentUser.usertype != null && !AppConfig.currentUser.usertype.equals("NST")) {
                    intent = new Intent(context, BzyfkTeaActivity.class);
                    startActivity(intent);
                    CacheDbUtil.recordMenuClick(context, "hffkxx");
                } else {
                    Toast.makeText(context, R.string.xsbdwwc, Toast.LENGTH_SHORT).show();
                }
                break;

            // Logout is behind a confirmation dialog; setCancelable(false) below means only its
            // two buttons close it.
            case R.id.person_exit:
                String um = this.getText(R.string.exits_the_program)
                        .toString();
                final CustomDialog ad = new CustomDialog.CustomDialogBuilder(
                        context)
                        .setTitle(um)
                        .setPositiveButton(
                                this.getText(R.string.jmui_confirm)
                                        .toString(),
                                new android.content.DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        arg0.cancel();

                                        // Login status, saved login result, login parameters and
                                        // cached concern menu are reset first, so nothing stored
                                        // for the old session is reused.
                                        prefs.setLoginStatus("0");
                                        prefs.setLoginResult("");
                                        prefs.setLoginParams("");
                                        prefs.setConcernMenuJson("");

                                        // Each of the four widget providers is addressed by an
                                        // explicit component with its own update action so it
                                        // redraws after logout.
                                        Intent intent = new Intent();
                                        intent.setAction("com.action.UPDATE");
                                        ComponentName componentName = new ComponentName(context, NewAppWidget.class);
                                        intent.setComponent(componentName);
                                        context.sendBroadcast(intent);


                                        Intent intent2 = new Intent();
                                        intent2.setAction("com.action.UPDATE");
                                        ComponentName componentName2 = new ComponentName(context, XiqueerProvider.class);
                                        intent2.setComponent(componentName2);
                                        context.sendBroadcast(intent2);

                                        Intent intent3 = new Intent();
                                        intent3.setAction("com.action.jkap.UPDATE");
                                        ComponentName componentName3 = new ComponentName(context, WidgetJkap.class);
                                        intent3.setComponent(componentName3);
                                        context.sendBroadcast(intent3);

                                        Intent intent4 = new Intent();
                                        intent4.setAction("com.action.ksdjs.UPDATE");
                                        ComponentName componentName4 = new ComponentName(context, WidgetKsdjs.class);
                                        intent4.setComponent(componentName4);
                                        context.sendBroadcast(intent4);

                                        // The cached avatar file is deleted so the next account
                                        // does not see it.
                                        File file = new File(avatarDir + "touxiang.jpg");
                                        if (file.exists() && file.isFile()) {
                                            file.delete();
                                        }
                                        ProcessHelper
                                                .killProcess(
                                                        context,
                                                        "com.dorlalia.activity_kb_common:ProcessName");

                                        ActivityTracker.getInstance(context).getManager().clear(context, null);

                                        // Two preference files are edited: edit covers
                                        // personMessage and editor covers login_setting; the
                                        // pwdStr removal is committed in both branches below.
                                        SharedPreferences.Editor edit = context
                                                .getSharedPreferences(
                                                        "personMessage",
                                                        Context.MODE_PRIVATE)
                                                .edit();
                                        edit.remove("pwdStr");
                                        String userCache = "";
                                        SharedPreferences userSettings = context.getSharedPreferences("login_setting",
                                                Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = userSettings.edit();
                                        // For a CAS login the stored logout URL decides the exit:
                                        // when it is empty the school name and code are also
                                        // removed and the user goes straight to LoginActivity,
                                        // otherwise the logout page is opened in a web view.
                                        if (BaseApplication.casLogin) {
                                            Logger.d("cas/logout GenerayWebNoposActivity");
                                            userCache = prefs.getLogoutUrl();

                                            BaseApplication.casLogin = false;
                                            if(AppConfig.currentUser != null) {
                                                AppConfig.currentUser.userid="";
                                                AppConfig.currentUser.xxdm="";
                                            }
                                            if(userCache.isEmpty()){
                                                edit.remove("xxmc");
                                                edit.remove("xxdm");
                                            }
                                            edit.remove("userid");
                                            editor.remove("jwxt");
                                            // editor is committed here for the jwxt removal and
                                            // again below after phone is removed.
                                            editor.commit();
                                            edit.commit();
                                            AppConfig.currentUser.uuid = "";
                                            if(AppConfig.currentUser != null) {
                                                AppConfig.currentUser.pwdStr = "";
                                            }
                                            AppConfig.currentUser.jwt = "";
                                            editor.remove("phone");
                                            editor.commit();

                                            ApplePrefs.clearApplePrefs();

                                            // With no logout URL the host activity is finished
                                            // after starting LoginActivity; with one, the host
                                            // stays open and starts the web logout page for a
                                            // result with request code 1988 and the clean and
                                            // logout extras.
                                            if(userCache.isEmpty()){
                                                Intent it = new Intent();
                                                it.setClass(context,
                                                        LoginActivity.class);
                                                context.startActivity(it);
                                                ((Activity) context).finish();
                                            }else{
                                                Logger.d("cookie=" + prefs.getCookieUrl());
                                                Intent intentLoginout = new Intent(
                                                        MeFragment.this.context,
                                                        GenerayWebNoposActivity.class);
                                                intentLoginout.putExtra("title", "退出登录");
                                                intentLoginout.putExtra("ljdz",
                                                        userCache);
                                                intentLoginout.putExtra("ljfs", "1");
                                                intentLoginout.putExtra("clean", "1");
                                                intentLoginout.putExtra("logout", "1");
                                                ((Activity) MeFragment.this.context).startActivityForResult(
                                                        intentLoginout, 1988);
                                            }


                                        } else {
                                            // The non-CAS path commits the pwdStr removal, clears
                                            // uuid, pwdStr and jwt, removes the saved phone,
                                            // clears ApplePrefs and returns to LoginActivity.
                                            edit.commit();
                                            AppConfig.currentUser.uuid = "";
                                            if(AppConfig.currentUser != null) {
                                                AppConfig.currentUser.pwdStr = "";
                                            }
                                            AppConfig.currentUser.jwt = "";
                                            editor.remove("phone");
                                            editor.commit();
                                            ApplePrefs.clearApplePrefs();

                                            Intent it = new Intent();
                                            it.setClass(context,
                                                    LoginActivity.class);
                                            context.startActivity(it);
                                            ((Activity) context).finish();
                                        }
                                    }
                                })
                        .setNegativeButton(
                                this.getText(R.string.bdp_update_as_action_cancel)
                                        .toString(),
                                new android.content.DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        arg0.cancel();
                                    }
                                }).create();
                ad.setCancelable(false);
                ad.show();
                break;
            case R.id.touxiang:
                // With serviceAvatar "true" (after trimming) TEA and STU users open
                // HeadSetActivity and others get a toast; any other value instead offers a
                // confirmation dialog whose confirm button calls resetAvatar.
                if(BaseApplication.serviceAvatar.trim().equals("true")){
                    if (AppConfig.currentUser.usertype.equals("TEA")) {
                        openActivity(HeadSetActivity.class);
                    } else if (AppConfig.currentUser.usertype.equals("STU")) {
                        openActivity(HeadSetActivity.class);
                    } else {
                        Toast.makeText(context, R.string.xsbdwwc,
                                Toast.LENGTH_SHORT).show();
                    }
                }else{
                    um = "确认初始化喜鹊儿头像";
                    final CustomDialog ad2 = new CustomDialog.CustomDialogBuilder(
                            context)
                            .setTitle(um)
                            .setPositiveButton(
                                    this.getText(R.string.jmui_confirm)
                                            .toString(),
                                    new android.content.DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface arg0,
                                                            int arg1) {
                                            arg0.cancel();
                                            resetAvatar();
                                        }
                                    })
                            .setNegativeButton(
                                    this.getText(
                                            R.string.bdp_update_as_action_cancel)
                                            .toString(),
                                    new android.content.DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface arg0,
                                                            int arg1) {
                                            arg0.cancel();
                                        }
                                    }).create();
                    ad2.setCancelable(false);
                    ad2.show();
                }

                break;
            case R.id.yyfx_layout:
                CacheDbUtil.recordMenuClick(context, "About");
                openActivity(AboutpgActivity.class);
                break;
            case R.id.wo_dbrw_layout:
                // A blank or "0" badge means no pending tasks: fetchTodoCounts writes "" for a
                // count of "0", and the text is also blank before its response arrives. The return
                // leaves onClick with a toast only.
                if (dbrwCountText.getText().toString() == null
                        || dbrwCountText.getText().toString().equals("0")
                        || dbrwCountText.getText().toString().equals("")) {
                    Toast.makeText(context, "暂无待办任务", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The cached dbnew menu JSON is opened directly; when it is empty, loadConcernMenu
                // fetches the menu, caches it and opens dbnew once it arrives.
                String dbrwCardInf = prefs.getDbnewMenu();
                if(dbrwCardInf.isEmpty()){
                    loadConcernMenu(context, "dbrw");
                }else{
                    openMenuItem(dbrwCardInf);
                }
                break;
            case R.id.wo_zbrw_layout:
                if (zbrwCountText.getText().toString() == null
                        || zbrwCountText.getText().toString().equals("0")
                        || zbrwCountText.getText().toString().equals("")) {
                    Toast.makeText(context, "暂无在办工作", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Unless serviceXxH5 is "true" the in-progress page is a fixed local file in
                // WebActivity; otherwise a signed parameter from RequestSigner.encryptToParamMap
                // is placed in an authorizeThird URL. Example shape: serviceUrl +
                // "/wap/authorizeThird.jsp?userId=U&usertype=TEA&backurl=manager/wap/casH5Authority/"
                // + param + "?menuCode=zbrw".
                if (!BaseApplication.serviceXxH5.equals("true")) {
                    intent = new Intent();
                    intent.setClass(context, WebActivity.class);
                    IntentPassthrough.identity(intent);
                    intent.putExtra("menuCode", "zb");
                    intent.putExtra("menuName", "在办工作");
                    intent.putExtra("linkFile",
                            "/wap/webapp/valvotor/entrance/oa/zb.html");
                    intent.putExtra("qxgz", "yes");
                    context.startActivity(intent);
                } else {
                    String zbCardInf = "xxdm=" + AppConfig.currentUser.xxdm
                            + "&product=xqer";
                    Map<?, ?> result = RequestSigner.encryptToParamMap(zbCardInf, "xqernewh5");
                    String mac = (String) result.get("param");
                    String zbrwLinkfile = mac + "?menuCode=zbrw";
                    try {
                        intent = new Intent(context, GenerayWebActivity.class);
                        intent.putExtra("title", "在办任务");
                        String linkfile = AppConfig.currentUser.serviceUrl
                                + "/wap/authorizeThird.jsp"
                                + "?"
                                + "userId="
                                + AppConfig.currentUser.userid
                                + "&usertype="
                                + AppConfig.currentUser.usertype
                                + "&backurl="
                                + "manager/wap/casH5Authority/"
                                + zbrwLinkfile;
                        Logger.d("linkfile=" + linkfile);
                        intent.putExtra("ljdz", linkfile);
                        intent.putExtra("ljfs", "1");
                        intent.putExtra("type", "1");
                        intent.putExtra("menuName", "在办任务");
                        IntentPassthrough.identity(intent);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.wo_oazxxx_layout:
                // Unlike the other two badges, no count check is made here; the cached zxxx menu
                // is opened, or fetched first through loadConcernMenu with card "zxxx".
                String zxxxCard = prefs.getZxxxMenu();
                if(zxxxCard.isEmpty()){
                    loadConcernMenu(context, "zxxx");
                }else{
                    openMenuItem(zxxxCard);
                }

                break;
            default:
                break;
        }
    }


    /**
     * Posts to the given avatar URL with an empty parameter map and hands the returned bitmap to
     * saveAvatar; it only updates the file on disk, not avatarView, and failures are ignored.
     */
    public void downloadAvatar(String url) {
        Logger.d("\u83b7\u53d6\u5934\u50cf\u63a5\u53e3url=" + url);
        Map<String, String> params = new HashMap<String, String>();
        HttpRequest.HttpMode httpType = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest apiRequest = new HttpRequest(context);
        apiRequest.setUrl(url);
        apiRequest.setParams(params);
        apiRequest.setHttpMethod("POST");//POST提交方式
        apiRequest.setBitmapCallback(new HttpRequest.BitmapCallback(){

            @Override
            public void onBitmap(Bitmap bitmap) {
                Logger.e("llb", "bitmap height"+bitmap.getHeight()+"&width=" + bitmap.getWidth());
                Logger.e("TEST", url);
                saveAvatar(bitmap);
            }

            @Override
            public void callbackError(Exception e) {

            }

        });
        apiRequest.send(context, "image", httpType, false);
    }

    /**
     * Fetches the concern menu, caches the raw reply in prefs and derives flags and cached menu
     * entries from it. Menus from every qbfw group are flattened into one map by menuCode, each
     * tagged state "0" and sys from its group's system; a repeated menuCode keeps the later entry.
     * The dbnew and zxxx entries are stored or cleared and opened only when card names them, e.g.
     * card "dbrw" with dbnew present stores and opens it. A reply without qbfw throws and is
     * caught silently, leaving those cached entries unchanged.
     */
    public void loadConcernMenu(final Context context, final String card) {

        String baseUrl = "";
        baseUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getconcerMenuAndAllThird");
        HttpRequest.HttpMode httpType = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest apiRequest = new HttpRequest(context);
        apiRequest.setUrl(baseUrl);
        apiRequest.setParams(params);
        apiRequest.setHttpMethod("GET");
        apiRequest.setResultCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {

                // The raw text is stored before parsing, so it is cached even when parsing below
                // fails.
                prefs.setConcernMenuJson(result);
                try{
                    JSONObject json = new JSONObject(result);
                    if (json.has("kingoh5url")) {
                        String kingoh5url = json.getString("kingoh5url");
                        prefs.putString("xqe", kingoh5url);
                    }
                    if (json.has("product")) {
                        JSONArray product = json.getJSONArray("product");
                        prefs.setProductList(product.toString());
                    }else{
                        prefs.setProductList("");
                    }

                    JSONArray qbfw = json.getJSONArray("qbfw");
                    Map<String, JSONObject> map = new HashMap<String, JSONObject>();
                    if(qbfw != null && qbfw.length() > 0){
                        for(int i=0;i<qbfw.length();i++){
                            JSONObject object = qbfw.getJSONObject(i);
                            JSONArray menus=object.getJSONArray("menus");
                            if(menus != null && menus.length() > 0){
                                for(int j=0;j<menus.length();j++){
                                    JSONObject menuObject =  menus.getJSONObject(j);
                                    menuObject.put("state","0");//默认为0
                                    menuObject.put("sys",object.getString("system"));
                                    map.put(menuObject.getString("menuCode"),menuObject);
                                }
                            }
                        }
                    }
                    // serviceSkqj already "false" stays as is; otherwise it is turned off when the
                    // menu has no qjdj entry.
                    if (BaseApplication.serviceSwitches.containsKey("serviceSkqj") && BaseApplication.serviceSwitches.get("serviceSkqj").trim().equals("false")) {
                    }else{
                        if (!map.containsKey("qjdj")) {
                            BaseApplication.serviceSwitches.put("serviceSkqj", "false");
                        }
                    }
                    if (map.containsKey("hffkxx")) {
                        BaseApplication.hffkxxEnabled="true";
                    }
                    if(map.containsKey("dbnew")){
                        prefs.setDbnewMenu(map.get("dbnew").toString());
                        if(card.equals("dbrw")){
                            openMenuItem(map.get("dbnew").toString());
                        }
                    }else{
                        prefs.setDbnewMenu("");
                    }
                    if(map.containsKey("zxxx")){
                        prefs.setZxxxMenu(map.get("zxxx").toString());
                        if(card.equals("zxxx")){
                            openMenuItem(map.get("zxxx").toString());
                        }
                    }else{
                        prefs.setZxxxMenu("");
                    }
                } catch (Exception e) {

                }
            }

            // Accepts only a body that parses as a JSON object.
            @Override
            public boolean validate(String response) {
                boolean flag = false;
                try {
                    new JSONObject(response);
                    flag = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    flag = false;
                }
                return flag;
            }

            @Override
            public void callbackError(Exception e) {
            }
        });
        apiRequest.query(context, "HOME_CONCERMENU", httpType);
    }

    /**
     * Listens for three local broadcasts: com.head_set1 refreshes the avatar when headMessage or
     * touxiangflag is true (twice if both are), com.new_set re-evaluates the OA section from
     * grantmodule, and com.set.change.jwzh does the same and also re-masks the displayed name.
     */
    class HeadAvatarReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(android.content.Context arg0, Intent arg1) {
            Logger.e("TEST","我的头像改变广播");
            String action = arg1.getAction();
            if ("com.head_set1".equals(action)) {
                headChanged = arg1.getBooleanExtra("headMessage", false);
                touxiangFlag = arg1.getBooleanExtra("touxiangflag", false);
                // 获取广播传递的值
                if (headChanged) {
                    refreshAvatar();
                    NoOpHelper.noOp("这是我界面广播接收者里面",
                            "headMessage==========" + headChanged
                                    + "    touxiangflag============"
                                    + touxiangFlag
                                    + "   action=================" + action);
                }
                if (touxiangFlag) {
                    refreshAvatar();
                }
            } else if ("com.new_set".equals(action)) {
                String[] sz = AppConfig.currentUser.grantmodule.split(";");
                for (int i = 0; i < sz.length; ++i) {
                    String p = sz[i];
                    if (p.equals("办公")) {
                        if (AppConfig.currentUser.usertype != null && AppConfig.currentUser.usertype.equals("TEA")) {
                            oaLayout.setVisibility(View.VISIBLE);
                            fetchTodoCounts();
                        } else {
                            oaLayout.setVisibility(View.GONE);
                        }
                    }
                }
            } else if ("com.set.change.jwzh".equals(action)) {
                String[] sz = AppConfig.currentUser.grantmodule.split(";");
                for (int i = 0; i < sz.length; ++i) {
                    String p = sz[i];
                    if (p.equals("办公")) {
                        if (AppConfig.currentUser.usertype != null && AppConfig.currentUser.usertype.equals("TEA")) {
                            oaLayout.setVisibility(View.VISIBLE);
                            fetchTodoCounts();
                        } else {
                            oaLayout.setVisibility(View.GONE);
                        }
                    }
                }
                nameText.setText(NameMasker.maskName(AppConfig.currentUser.xm, "OpenTxlb"));
            }
        }

        ;
    }

    ;

    /**
     * Writes the bitmap as a JPEG at quality 100 to touxiang.jpg in the same directory avatarDir
     * points to, which is where refreshAvatar and Picasso look for it.
     */
    private void saveAvatar(Bitmap bitmap) {
        FileOutputStream outputStream = null;
        try {
            File dir = new File(StorageConfig.rootDir + "/Boohee/");
            if (!dir.exists()) {
                dir.mkdir();
            } else {
                dir.delete();
                dir.mkdir();
            }
            File file = new File(dir, "/touxiang.jpg");
            outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The stream is flushed and closed only when it was opened; the null check covers the
            // FileNotFoundException path.
            try {
                if (outputStream != null) {
                    outputStream.flush();
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always loads the cached file first; when it does not exist, it loads the server copy
     * straight into the view and also calls downloadHeadAvatar so the file is cached for later
     * refreshes. Any exception in the outer block is swallowed, leaving the view as it was.
     */
    public void refreshAvatar() {
        try {
            Picasso.get()
                    .load(new File(avatarDir + "touxiang.jpg"))
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .placeholder(R.drawable.touxiang).transform(new CircleTransformation())
                    .fit().centerInside().into(avatarView);

            File avatarFile = new File(avatarDir + "touxiang.jpg");
            if (avatarFile.exists()) {
                Logger.d("Me_F.setHeadView.file.exists");
            } else {
                Logger.d("Me_F.setHeadView.file.doload");
                try {
                    // The server path is built the same way as in downloadHeadAvatar, so a change
                    // to that path scheme must be made in both places.
                    String hash = RequestSigner.scrambleHash(AppConfig.getLoginKey());
                    String imgPath = "/_data/mobile/headavatar/" + hash.substring(0, 2) + "/"
                            + hash.substring(2, 4) + "/"
                            + AppConfig.getLoginKey() + ".jpg";
                    String imageUrl= FileUrlUtil.buildUrl(context, imgPath, "headavatar");
                    String url = AppConfig.currentUser.serviceUrl + imageUrl;
                    Picasso.get()
                            .load(url)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .placeholder(R.drawable.touxiang).transform(new CircleTransformation())
                            .fit().centerInside().into(avatarView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                downloadHeadAvatar();
            }
        } catch (Exception e) {
        }
    }

    /**
     * context and prefs are set before initView because initView reads prefs and builds requests
     * from context. EventBus registration lets onEventMainThread receive EventBzyfk, and the
     * version check runs each time the view is created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = LayoutInflater.from(this.getActivity()).inflate(
                R.layout.activity_me, null);
        context = this.getActivity();
        prefs = new LocalStore(this.getActivity());
        initView(rootView);
        EventBus.getDefault().register(this);
        logDeviceAndCheckUpdate(true);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fetches the three to-do counts and styles each badge: "0" clears the text and background,
     * other values get the round background and are capped for display. Example: "120" shows
     * "99+", "7" shows "7". All three keys are read before any badge changes, so a missing key
     * leaves every badge as it was, while a non-numeric count throws after earlier badges were
     * already updated.
     */
    public void fetchTodoCounts() {
        String baseUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> queryParams = new HashMap<String, String>();
        queryParams.put("action", "obtainStateOfZbAndZxxx");
        queryParams.put("userId", AppConfig.currentUser.userid);
        queryParams.put("usertype", AppConfig.currentUser.usertype);

        HttpRequest.HttpMode httpType = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(baseUrl);
        request.setParams(queryParams);
        request.setHttpMethod("POST");

        request.setResultCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                Logger.e("TEST", "MyJson=" + response);

                try {
                    JSONObject obj = new JSONObject(response);
                    String dbrwCount = obj.getString("dbrw");
                    String zbrwCount = obj.getString("zbrw");
                    String oazxxxCount = obj.getString("oazxxx");

                    if (dbrwCount.equals("0")) {
                        dbrwCountText.setText("");
                        dbrwCountText.setBackgroundResource(0);
                    } else {
                        int displayNum = Integer.parseInt(dbrwCount);
                        String dbrwDisplay = displayNum > 99 ? "99+" : dbrwCount;
                        dbrwCountText.setText(dbrwDisplay);
                        Drawable countBg2 = DrawableUtil.getDrawable(context, R.drawable.text_stye_yuandian);
                        dbrwCountText.setBackground(countBg2);
                    }

                    if (zbrwCount.equals("0")) {
                        zbrwCountText.setText("");
                        zbrwCountText.setBackgroundResource(0);
                    } else {
                        Drawable d = DrawableUtil.getDrawable(context, R.drawable.text_stye_yuandian);
                        zbrwCountText.setBackground(d);
                        int displayCount = Integer.parseInt(zbrwCount);
                        zbrwCountText.setText(displayCount > 99 ? "99+" : zbrwCount);
                    }

                    if (oazxxxCount.equals("0")) {
                        oazxxxCountText.setText("");
                        oazxxxCountText.setBackgroundResource(0);
                    } else {
                        Drawable d = DrawableUtil.getDrawable(context, R.drawable.text_stye_yuandian);
                        oazxxxCountText.setBackground(d);
                        int displayCount = Integer.parseInt(oazxxxCount);
                        oazxxxCountText.setText(displayCount > 99 ? "99+" : oazxxxCount);
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
            }
            @Override
            public boolean validate(String response) {
                return true;
            }
        });

        request.query(context, "me", httpType);
    }

    /**
     * Logs the SDK level through NoOpHelper and then runs checkVersion.
     */
    public void logDeviceAndCheckUpdate(boolean checkUpdate) {
        NoOpHelper.noOp("Build.VERSION.SDK_INT=", Build.VERSION.SDK_INT + "");
        checkVersion();
    }

    /**
     * Rebuilds a CustMenuItem from a cached menu JSON string as stored by loadConcernMenu, which
     * added the sys field, and opens it through MenuDispatcher. A missing menuCode, menuName,
     * linkFile, type or sys throws and is swallowed, so the tap does nothing.
     */
    public void openMenuItem(String item) {
        try{
            JSONObject jsonObject = new JSONObject(item);
            CustMenuItem menuItem = new CustMenuItem(jsonObject.getString("menuCode"),jsonObject.getString("menuName") , jsonObject.getString("linkFile"), DrawableLoader.loadDrawable(jsonObject.getString("menuCode"), context), null, jsonObject.getString("type"), null,jsonObject.getString("sys"));
            MenuDispatcher.openMenuItem(context,menuItem);
        }catch (Exception e){
        }
    }

    /**
     * The receiver is registered here, before the view exists, for the three actions handled by
     * HeadAvatarReceiver; it changes views that initView assigns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.head_set1");
        filter.addAction("com.new_set");
        filter.addAction("com.set.change.jwzh");
        context = this.getActivity();
        /* 真正添加广播的注册 */
        BaseApplication.broadcastManager.registerReceiver(headReceiver, filter);
    }

    /**
     * Undoes the EventBus registration from onCreateView and the receiver registration from
     * onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        BaseApplication.broadcastManager.unregisterReceiver(headReceiver);
        BaseApplication.broadcastManager.unregisterReceiver(headReceiver);
    }

    /**
     * By the EventBus onEventMainThread naming convention this runs on the main thread; a
     * "wdfkread" tap sets unreadSize to "0", so the next BzyfkActivity launch receives "0", and
     * hides the dot.
     */
    public void onEventMainThread(EventBzyfk event) {
        if(event.getTap().equals("wdfkread")){
            unreadSize = "0";
            unreadDot.setVisibility(View.GONE);
        }
    }

    /**
     * Showing or hiding the fragment only logs through NoOpHelper; nothing is refreshed.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            NoOpHelper.noOp(TAG, "onHiddenChanged hidden");
        } else {
            NoOpHelper.noOp(TAG, "onHiddenChanged occr");
        }
    }
}
