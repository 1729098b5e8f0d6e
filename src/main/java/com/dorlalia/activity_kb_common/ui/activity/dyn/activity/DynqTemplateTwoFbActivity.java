/*
 * Shows a two-part form screen: onCreate requests a condition form from xqerWorkflowCondition and
 * puts it in the top layout, and tapping text_js validates that form, stores its dataset string
 * and posts it to wapController.jsp, whose result fills the bottom layout. The first response of
 * each query may also carry ywxzobj, which becomes a notice dialog that zdy_layout_ywxz can
 * reopen. Up to two title-bar buttons run colon-separated routes from the "extent" extra, either
 * opening a menu item or starting one of four FdykpZdyxq activities, optionally after a confirm
 * dialog. A FdyKpPassBean event tagged "FdykpZdyxqActivity" reruns the bottom query while active
 * is true.
 */
package com.dorlalia.activity_kb_common.ui.activity.dyn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustMenuItem;
import com.dorlalia.activity_kb_common.bean.ExtentBean;
import com.dorlalia.activity_kb_common.bean.YwxzBean;
import com.dorlalia.activity_kb_common.bean.fdykp.bean.FdyKpPassBean;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyViewReturn;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyXqerbtnTjBean;
import com.dorlalia.activity_kb_common.ui.activity.fdykp.FdykpZdyxq1Activity;
import com.dorlalia.activity_kb_common.ui.activity.fdykp.FdykpZdyxq2Activity;
import com.dorlalia.activity_kb_common.ui.activity.fdykp.FdykpZdyxq3Activity;
import com.dorlalia.activity_kb_common.ui.activity.fdykp.FdykpZdyxq4Activity;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.ZdyKjView;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import network.HttpRequest;

import listener.OnDateRefreshListener;

import dispatch.ActionDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.Logger;
import app.util.MenuDispatcher;
import app.util.GuideDialogHelper;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

public class DynqTemplateTwoFbActivity extends ValvotorBtnActivity {
    @Bind(R.id.my_layout_top)
    LinearLayout mMyLayout;
    @Bind(R.id.my_layout_botton)
    LinearLayout mMyLayoutBotton;

    @Bind(R.id.text_js)
    TextView mTextJs;
    @Bind(R.id.scwd_nodata)
    LinearLayout nodataPg;
    @Bind(R.id.nodata_notice)
    TextView mNodata_notice;
    @Bind(R.id.zdy_layout_ywxz)
    LinearLayout zdy_layout_ywxz;
    /**
     * Stays null until a first-load response has ywxzobj with flag "1" and a non-empty msg; the
     * zdy_layout_ywxz click passes it to GuideDialogHelper as it stands.
     */
    private YwxzBean ywxz;

    /**
     * While true, the next loadDefaultTemplate response is checked for ywxzobj; onClick sets it
     * back to true, so only event-driven reloads skip the notice and hide zdy_layout_ywxz.
     */
    public boolean firstLoad = true;


    private Gson gson = new Gson();
    private Context context;
    private String lcid = "";
    private String systemSource = "";
    private String sfqz = "";
    private String menuName = "";
    @Bind(R.id.layout_relay)
    RelativeLayout layout_relay;
    private ZdyKjView bottomView;
    private ZdyKjView topView;
    private Intent intent;
    private String action = "";
    /**
     * Only the first two entries are used, for tv_right and tv_right2; any further entries get no
     * button.
     */
    private ArrayList<ExtentBean> extents = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 初始化

        setContentView(R.layout.activity_dynq_template_twofb);
        ButterKnife.bind(this);
        context = this;
        // Registration is what lets onEventMainThread receive FdyKpPassBean posts; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        intent = getIntent();
        if (intent != null) {
            lcid = intent.getStringExtra("lcid");
            systemSource = intent.getStringExtra("systemsource");
            sfqz = getIntent().getStringExtra("sfqz");
            menuName = getIntent().getStringExtra("menuname");
            action = getIntent().getStringExtra("action");
            extents = (ArrayList<ExtentBean>) intent.getSerializableExtra("extent");
        }

        tvTitle.setText(menuName);
        // One extent shows only tv_right, with tv_right2 INVISIBLE so it keeps its space; two or
        // more show both labels from entries 0 and 1; none hides both.
        if (extents != null && extents.size() > 0) {
            if (extents.size() == 1) {
                tv_right.setVisibility(View.VISIBLE);
                tv_right2.setVisibility(View.INVISIBLE);
                tv_right.setText(extents.get(0).getOpname());
            } else if (extents.size() > 1) {
                tv_right.setVisibility(View.VISIBLE);
                tv_right2.setVisibility(View.VISIBLE);
                tv_right.setText(extents.get(0).getOpname());
                tv_right2.setText(extents.get(1).getOpname());
            }
        } else {
            tv_right.setVisibility(View.INVISIBLE);
            tv_right2.setVisibility(View.INVISIBLE);
        }
        imgRight.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size checks repeat here because each listener reads extents only when
                // tapped; tv_right2 needs at least two entries.
                if (extents != null && extents.size() > 0) {
                    runExtent(extents.get(0));
                }
            }
        });

        tv_right2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (extents != null && extents.size() > 1) {
                    runExtent(extents.get(1));
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing active before posting makes this activity's own handler ignore the
                // event, while other subscribers watching the same tag still reload.
                active = false;
                EventBus.getDefault().post(new FdyKpPassBean("FdykpZdyxqActivity", "1"));
                onBackPressed();
            }
        });
        zdy_layout_ywxz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuideDialogHelper.showGuideDialog(context, lcid, ywxz);
            }
        });
        // mTextJs only becomes visible once this request returns a usable form, so a query cannot
        // run before topView exists.
        loadWorkflowCondition();
    }

    @Override
    protected void onDestroy() {
        if (topView != null) {
            topView.release();
        }
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * Runs the query for the dataset collected from topView; called by onClick after a tap and by
     * onEventMainThread when another screen posts the pass event.
     */
    private void loadDefaultTemplate() {
        // 2 请求数据
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", lcid);
        params.put("step", "getdefaulttemplate");
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // Keeps the part after the first underscore: "1001_zs" gives "zs"; an id with no
        // underscore gives indexOf -1, so substring(0) keeps the whole id.
        String yhzh = AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length());
        params.put("yhzh", yhzh);
        params.put("lcid", lcid);
        params.put("systemsource", systemSource);
        params.put("dataset", ParamEncoder.encode(dataset));
        params.put("xm", ParamEncoder.encode(AppConfig.currentUser.xm));

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                // Every response passes validation, so all parsing and error display happens in
                // callback.
                return true;
            }

            @Override
            public void callback(String result) {
                try {
                    Logger.e("DynqTemplateTwoActivity", "result = " + result);
                    // On a first load the notice is built only when ywxzobj has flag "1" and a
                    // non-empty msg; its title defaults to "业务须知" unless a non-empty title is
                    // sent, and the dialog opens right away.
                    if (firstLoad) {
                        JSONObject object = new JSONObject(result);
                        if (object.optJSONObject("ywxzobj") != null) {
                            JSONObject obj = object.optJSONObject("ywxzobj");
                            if (obj.has("flag") && obj.getString("flag").equals("1")) {
                                if (obj.has("msg") && !obj.getString("msg").isEmpty()) {
                                    ywxz = new YwxzBean();
                                    ywxz.setFwmc("业务须知");
                                    if (obj.has("title") && !obj.getString("title").isEmpty()) {
                                        ywxz.setFwmc(obj.getString("title"));
                                    }
                                    if (obj.has("time")) {
                                        ywxz.setDjssc(obj.getString("time"));
                                    }
                                    ywxz.setXznr(obj.getString("msg"));
                                    ywxz.setType("1");
                                    zdy_layout_ywxz.setVisibility(View.VISIBLE);
                                    GuideDialogHelper.showGuideDialog(context, lcid, ywxz);
                                }
                            }
                        }
                        // Set after the check whether or not ywxzobj was present, so only the
                        // first response after a query is looked at.
                        firstLoad = false;
                    } else {
                        zdy_layout_ywxz.setVisibility(View.GONE);
                    }
                    ZdyViewReturn fdyObj = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().
                            fromJson(result, ZdyViewReturn.class);
                    // The old result is removed before parsing so repeated queries never stack
                    // result views in the bottom layout.
                    mMyLayoutBotton.removeAllViews();
                    nodataPg.setVisibility(View.GONE);
                    // A result is shown only for flag "0" with a non-empty dataset; any other
                    // flag, a null body or an empty dataset shows the no-data page.
                    if (fdyObj != null && fdyObj.getFlag() != null && fdyObj.getFlag().trim().equals("0") && fdyObj.getDataset() != null && fdyObj.getDataset().size() > 0) {
                        // 3 初始化View，并设置数据
                        bottomView = new ZdyKjView(context, fdyObj
                                .getDataset(), fdyObj.getMultisep(), "1");
                        bottomView.setLcid(lcid);
                        bottomView.setSystemsource(systemSource);
                        mMyLayoutBotton.addView(bottomView);
                    } else {
                        nodataPg.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any parse or view error, including malformed JSON, clears the bottom layout
                    // and shows the no-data page.
                    mMyLayoutBotton.removeAllViews();
                    nodataPg.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                // Only a JSONException changes the screen here, clearing the bottom results and
                // hiding the no-data page; other errors leave the views as they were.
                if (e instanceof JSONException) {
                    mMyLayoutBotton.removeAllViews();
                    nodataPg.setVisibility(View.GONE);
                }
            }
        });
        request.execute(context, "dyn", mode);
    }

    /**
     * Route parts are split on ":". Three parts set tjlx, step and cj only; five or six also set
     * menuName and returnCode; seven or more add targetCj, then menuCode and targetTip when
     * present. Four parts, or one or two, return without doing anything. Example "a:2:3" fills the
     * bean with cj "3", leaves returnCode "" and so starts FdykpZdyxq3Activity directly.
     */
    private void runExtent(ExtentBean extentBean) {
        // route is colon-separated: tjlx:step:cj:zmfh:returnCode[@@...]:fhcj:...:menuCode:tip
        Map<String, Object> detailmap = new HashMap<String, Object>();
        detailmap.clear();
        detailmap.put("hidekey", "{\"hidekey\":{}}\n");
        ZdyXqerbtnTjBean bean = new ZdyXqerbtnTjBean();
        String menuCode = "";
        String menuName = "";
        String returnCode = "";
        String targetTip = "";
        String targetCj = "";

        String route = extentBean.getRoute().trim();
        if (route != null && extentBean.getRoute().trim().contains(":")) {
            String[] arr = extentBean.getRoute().trim().split(":");
            if (arr.length >= 7) {
                String tjlx = arr[0].trim();
                String step = arr[1].trim();
                String cj = arr[2].trim();
                menuName = arr[3].trim();
                // Only the text before the first "@@" becomes the return code, e.g. "1@@x" gives
                // "1".
                if (arr[4].trim().contains("@@")) {
                    returnCode = arr[4].trim().split("@@")[0];
                    String returnSuffix = arr[4].trim().split("@@", -1)[1];
                } else {
                    returnCode = arr[4].trim();
                }
                bean.setCj(cj);
                bean.setStep(step);
                bean.setTjlx(tjlx);
                bean.setHidekey("{\"hidekey\":{}}\n");
                targetCj = arr[5].trim();
                String menuType = arr[6].trim();
                if (arr.length > 7) {
                    menuCode = arr[7].trim();
                }
                if (arr.length > 8) {
                    targetTip = arr[8].trim();
                }
            } else if (arr.length >= 5) {
                String tjlx = arr[0].trim();
                String step = arr[1].trim();
                String cj = arr[2].trim();
                menuName = arr[3].trim();
                if (arr[4].trim().contains("@@")) {
                    returnCode = arr[4].trim().split("@@")[0];
                    String returnSuffix = arr[4].trim().split("@@", -1)[1];
                } else {
                    returnCode = arr[4].trim();
                }
                bean.setCj(cj);
                bean.setStep(step);
                bean.setTjlx(tjlx);
                bean.setHidekey("{\"hidekey\":{}}\n");
            } else if (arr.length == 3) {
                String tjlx = arr[0].trim();
                String step = arr[1].trim();
                String cj = arr[2].trim();
                bean.setCj(cj);
                bean.setStep(step);
                bean.setTjlx(tjlx);
                bean.setHidekey("{\"hidekey\":{}}\n");
            } else {
                return;
            }

        }
        // A non-empty tip shows a confirm dialog first, and the target opens only on confirm; the
        // final copies let the anonymous listener capture these locals.
        if (!targetTip.isEmpty()) {
            final String menuCodeCopy = menuCode;
            final String menuNameCopy = menuName;
            final String targetCjCopy = targetCj;
            final String returnCodeCopy = returnCode;
            final ZdyXqerbtnTjBean beanCopy = bean;
            ActionDispatcher.showConfirm(layout_relay, context, systemSource, lcid, targetTip
                    , bean.getHidekey(), "{}", new ZdyKjView.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            openTargetActivity(menuCodeCopy, menuNameCopy, targetCjCopy, returnCodeCopy, beanCopy);
                        }
                    });
        } else {
            openTargetActivity(menuCode, menuName, targetCj, returnCode, bean);
        }
    }

    public void loadWorkflowCondition() {
        // 2 请求数据
        String url = AppConfig.currentUser.serviceUrl + "/wap/xqerWorkflowCondition";
        Map<String, String> params = new HashMap<String, String>();
        // Braces are stripped from the action extra, so "{abc}" is sent as "abc".
        params.put("action", action.replace("{", "").replace("}", ""));
        params.put("step", "xqerWorkflowCondition");
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        String yhzh = AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length());
        params.put("yhzh", yhzh);
        params.put("lcid", lcid);
        params.put("systemsource", systemSource);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return true;
            }

            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    // 3 解析数据
                    ZdyViewReturn fdyObj = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().
                            fromJson(result, ZdyViewReturn.class);
                    // The form is built only for flag "0" with a non-empty dataset; otherwise the
                    // no-data page shows, with the server's trimmed msg as its notice when one is
                    // sent.
                    if (fdyObj != null && fdyObj.getFlag() != null && fdyObj.getFlag().trim().equals("0") && fdyObj.getDataset() != null && fdyObj.getDataset().size() > 0) {
                        // 3 初始化View，并设置数据
                        topView = new ZdyKjView(context, fdyObj
                                .getDataset(), fdyObj.getMultisep(), "1", new OnDateRefreshListener() {
                            @Override
                            public void onDateRefresh() {
                                // A refresh inside the top form clears the bottom results, so
                                // results from an older query are not left beside changed
                                // conditions.
                                mMyLayoutBotton.removeAllViews();
                                Logger.d("getDate");
                            }
                        });
                        topView.setLcid(lcid);
                        topView.setSystemsource(systemSource);
                        mMyLayout.addView(topView);
                        mTextJs.setVisibility(View.VISIBLE);
                    } else {
                        nodataPg.setVisibility(View.VISIBLE);
                        if (fdyObj != null && fdyObj.getMsg() != null && !fdyObj.getMsg().trim().isEmpty()) {
                            mNodata_notice.setText(fdyObj.getMsg().trim());
                        }
                    }
                } catch (Exception e) {
                    nodataPg.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                // Any request error leaves no form, so the no-data page is shown and text_js stays
                // as it was.
                nodataPg.setVisibility(View.VISIBLE);
            }
        });
        request.execute(context, "dyn", mode);
    }

    /**
     * Cleared only by the back button, just before it posts the pass event, so this screen stops
     * reloading itself on its way out.
     */
    public boolean active = true;

    /**
     * EventBus calls this on the main thread for each posted FdyKpPassBean, so the view changes in
     * loadDefaultTemplate run on the UI thread.
     */
    public void onEventMainThread(FdyKpPassBean fdyKpPassBean) {
        if (active) {
            if (fdyKpPassBean != null && fdyKpPassBean.getTag().equals("FdykpZdyxqActivity")) {
                loadDefaultTemplate();
            }
        }

    }


    /**
     * Holds the last dataset string from topView; stays empty until text_js is tapped with valid
     * input, and each event-driven reload resends it.
     */
    private String dataset = "";

    /**
     * A non-empty menuCode hands off to MenuDispatcher and ignores the bean. Otherwise cj "1" to
     * "4" picks the FdykpZdyxq activity, and any other value falls back to 1. "name" carries this
     * screen's title while "zmfh" carries the route's menuName. A returnCode of exactly "0" builds
     * the intent but never starts it.
     */
    public void openTargetActivity(String menuCode, String menuName, String targetCj, final String returnCode, ZdyXqerbtnTjBean bean) {
        Intent intent = new Intent();
        if (menuCode != null && menuCode.trim().length() > 0) {
            CustMenuItem item = new CustMenuItem(menuCode, menuName, "", null, null, "", null);
            MenuDispatcher.openMenuItem(context, item);
        } else {
            if (bean.getCj().trim().equals("4")) {
                intent.setClass(context, FdykpZdyxq4Activity.class);
            } else if (bean.getCj().trim().equals("3")) {
                intent.setClass(context, FdykpZdyxq3Activity.class);
            } else if (bean.getCj().trim().equals("2")) {
                intent.setClass(context, FdykpZdyxq2Activity.class);
            } else if (bean.getCj().trim().equals("1")) {
                intent.setClass(context, FdykpZdyxq1Activity.class);
            } else {
                intent.setClass(context, FdykpZdyxq1Activity.class);
            }
            intent.putExtra("name", this.menuName);
            intent.putExtra("systemsource", systemSource);
            intent.putExtra("lcid", lcid);
            intent.putExtra("mHidekey", bean.getHidekey());
            intent.putExtra("tjlx", bean.getTjlx());
            intent.putExtra("step", bean.getStep());
            intent.putExtra("zmfh", menuName);
            intent.putExtra("fhcj", targetCj);

            if (!returnCode.equals("0")) {
                context.startActivity(intent);
            }
        }
    }

    @OnClick(R.id.text_js)
    public void onClick() {
        // Nothing is sent when the form is missing or fails its own validation; a valid form hands
        // its dataset back through the listener, which stores it and starts a fresh first-load
        // query.
        if (topView != null && topView.validateInput()) {
            topView.getDataset(new ZdyKjView.OnDatasetListener() {
                @Override
                public void onDataset(String datasetName) {
                    dataset = datasetName;
                    Logger.d("Sqdataset=" + dataset);
                    firstLoad = true;
                    loadDefaultTemplate();
                }
            });
        }
    }
}
