/*
 * Shows a form defined by the server for one flow. onCreate reads the flow id, source, menu name
 * and up to two extension actions from the intent and sets up the title-bar buttons. loadTemplate
 * then posts to the service and fills my_layout with a ZdyKjView built from the returned dataset,
 * or shows the 404 layout instead. Tapping an extension button runs openExtent, which parses its
 * route into submission fields and calls startTarget, after a confirmation dialog if the route
 * names a template. The activity stays registered on EventBus from onCreate to onDestroy, and a
 * FdyKpPassBean tagged "FdykpZdyxqActivity" reloads the form while active is true.
 */
package com.dorlalia.activity_kb_common.ui.activity.dyn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustMenuItem;
import com.dorlalia.activity_kb_common.bean.ExtentBean;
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

import dispatch.ActionDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import config.AppConfig;
import app.util.MenuDispatcher;
import config.Logger;

import de.greenrobot.event.EventBus;

public class DynqTemplateOneActivity extends ValvotorBtnActivity {
    private Context context;
    private Intent intent;
    /**
     * These are set from intent extras in onCreate; getStringExtra returns null for an absent
     * extra, which replaces the empty default.
     */
    private String lcid = "";
    private String systemsource = "";
    private String sfqz = "";
    private String menuName = "";
    private String action = "";
    private String remark = "";

    @Bind(R.id.layout_relay)
    RelativeLayout layout_relay;
    @Bind(R.id.my_layout)
    LinearLayout mMyLayout;
    @Bind(R.id.myTextview_image)
    ImageView mMyTextviewImage;
    @Bind(R.id.myTextview)
    TextView mMyTextview;
    @Bind(R.id.layout_404)
    LinearLayout mLayout404;
    /**
     * Holds the form currently shown; it is released before each replacement and again in
     * onDestroy.
     */
    private ZdyKjView kjView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynq_template_one);
        ButterKnife.bind(this);
        context = this;
        EventBus.getDefault().register(this);
        intent = getIntent();
        if (intent != null) {
            lcid = intent.getStringExtra("lcid");
            systemsource = intent.getStringExtra("systemsource");
            sfqz = intent.getStringExtra("sfqz");
            menuName = intent.getStringExtra("menuname");
            action = intent.getStringExtra("action");
            extentList = (ArrayList<ExtentBean>) intent.getSerializableExtra("extent");
        }

        tvTitle.setText(menuName);

        // One extent shows only tv_right. Two or more show both buttons with the first two
        // opnames, and extents past the second get no button.
        if (extentList != null && extentList.size() > 0) {
            if (extentList.size() == 1) {
                tv_right.setVisibility(View.VISIBLE);
                tv_right2.setVisibility(View.INVISIBLE);
                tv_right.setText(extentList.get(0).getOpname());
            } else if (extentList.size() > 1) {
                tv_right.setVisibility(View.VISIBLE);
                tv_right2.setVisibility(View.VISIBLE);
                tv_right.setText(extentList.get(0).getOpname());
                tv_right2.setText(extentList.get(1).getOpname());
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
                // The size is checked again when the button is tapped; each button opens the
                // extent at its own index.
                if (extentList != null && extentList.size() > 0) {
                    openExtent(extentList.get(0));
                }
            }
        });
        tv_right2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (extentList != null && extentList.size() > 1) {
                    openExtent(extentList.get(1));
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // active is cleared before posting, so this activity's own handler ignores the
                // reload event while other subscribers still receive it.
                active = false;
                EventBus.getDefault().post(new FdyKpPassBean("FdykpZdyxqActivity", "1"));
                onBackPressed();
            }
        });

        loadTemplate();
    }

    /**
     * This is null when the intent carries no "extent" extra, and every use checks for that.
     */
    private ArrayList<ExtentBean> extentList = null;


    private void openExtent(ExtentBean bean) {
        Map<String, String> params = new HashMap<String, String>();
        params.clear();
        params.put("hidekey", "{\"hidekey\":{}}\n");

        final ZdyXqerbtnTjBean zdyBean = new ZdyXqerbtnTjBean();
        String route = bean.getRoute().trim();
        String target = "";// 直接跳转的菜单编码
        String cj = "";
        String tjlx = "";// 提交类型
        String opname = "";
        String flag = "";
        String zmfh = "";
        String fhcj = "";
        String tplName = "";
        // route 格式: tjlx:step:cj[:zmfh:flag[@@...][:fhcj:opname[:target[:tplName]]]]
        if (route != null && bean.getRoute().trim().contains(":")) {
            // The number of ':' fields picks the branch. For example, "1:save:3:1:0@@x:2:Ok" has 7
            // fields and gives tjlx 1, step save, cj 3, zmfh 1, flag 0, fhcj 2 and opname Ok. An
            // 8th field would set target and a 9th would set tplName.
            String[] tx = bean.getRoute().trim().split(":");
            if (tx.length >= 7) {
                tjlx = tx[0].trim();
                String step = tx[1].trim();
                cj = tx[2].trim();
                zmfh = tx[3].trim();
                // flag keeps only the text before the first "@@".
                if (tx[4].trim().contains("@@")) {
                    flag = tx[4].trim().split("@@")[0];
                    String routeSuffix = tx[4].trim().split("@@", -1)[1];
                } else {
                    flag = tx[4].trim();
                }
                zdyBean.setCj(cj);
                zdyBean.setStep(step);
                zdyBean.setTjlx(tjlx);
                zdyBean.setHidekey("{\"hidekey\":{}}\n");
                fhcj = tx[5].trim();
                opname = tx[6].trim();
                if (tx.length > 7) {
                    target = tx[7].trim();
                }
                if (tx.length > 8) {
                    tplName = tx[8].trim();
                }
            } else if (tx.length >= 5) {
                tjlx = tx[0].trim();
                String step = tx[1].trim();
                cj = tx[2].trim();
                zmfh = tx[3].trim();
                if (tx[4].trim().contains("@@")) {
                    flag = tx[4].trim().split("@@")[0];
                    String routeSuffix = tx[4].trim().split("@@", -1)[1];
                } else {
                    flag = tx[4].trim();
                }
                zdyBean.setCj(cj);
                zdyBean.setStep(step);
                zdyBean.setTjlx(tjlx);
                zdyBean.setHidekey("{\"hidekey\":{}}\n");
            } else if (tx.length == 3) {
                tjlx = tx[0].trim();
                String step = tx[1].trim();
                cj = tx[2].trim();
                zdyBean.setCj(cj);
                zdyBean.setStep(step);
                zdyBean.setTjlx(tjlx);
                zdyBean.setHidekey("{\"hidekey\":{}}\n");
            } else {
                // Two fields, or four fields, open nothing.
                return;
            }

        } else {
            return;
        }


        // If the route names a template, the start waits until the user confirms the dialog shown
        // over layout_relay. The values are copied into locals that are never reassigned, so the
        // listener can capture them.
        if (!tplName.isEmpty()) {
            String finalTarget = target;
            String finalZmfh = zmfh;
            String finalFhcj = fhcj;
            String finalFlag = flag;
            ActionDispatcher.showConfirm(layout_relay, context, systemsource, lcid, tplName, zdyBean.getHidekey(), "{}", new ZdyKjView.OnConfirmListener() {

                @Override
                public void onConfirm() {
                    startTarget(finalTarget, finalZmfh, finalFhcj, finalFlag, zdyBean);
                }
            });
        } else {
            startTarget(target, zmfh, fhcj, flag, zdyBean);
        }
    }

    public void loadTemplate() {
        // Both action and lcid carry the flow id; step getdefaulttemplate selects the request.
        String serviceUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", lcid);
        params.put("step", "getdefaulttemplate");
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // For example, userid "abc_123" gives "123". With no underscore, indexOf returns -1, so
        // the whole id is sent.
        params.put("yhzh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));// 截取在用户编码中的用户账号
        params.put("lcid", lcid);// 流程id
        params.put("systemsource", systemsource);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest dataRequest = new HttpRequest(context);
        dataRequest.setUrl(serviceUrl);
        dataRequest.setParams(params);
        dataRequest.setMethod("POST");
        dataRequest.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String json) {
                Logger.e("TEST", json);
                try {
                    // Any exception here, including a parse failure, ends in the catch block,
                    // which shows the 404 layout.
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ZdyViewReturn zvr = gson.fromJson(json, ZdyViewReturn.class);

                    // The old form is removed before the response is checked, so a rejected reply
                    // leaves only the 404 layout visible.
                    mMyLayout.removeAllViews();
                    // A success needs flag "0" and a non-empty dataset. Anything else shows the
                    // 404 layout, replacing the default text with the server's msg when it has
                    // one.
                    if (zvr != null && zvr.getFlag() != null && zvr.getFlag().trim().equals("0") && zvr.getDataset() != null && zvr.getDataset().size() > 0) {
                        mLayout404.setVisibility(View.GONE);
                        // The previous form is released before the new one takes its place.
                        if (kjView != null) {
                            kjView.release();
                        }
                        kjView = new ZdyKjView(context, zvr.getDataset(), zvr.getMultisep());
                        kjView.setLcid(lcid);
                        kjView.setSystemsource(systemsource);
                        mMyLayout.addView(kjView);
                    } else {
                        if (zvr != null && zvr.getMsg() != null && zvr.getMsg().trim().length() > 0) {
                            mMyTextview.setText(zvr.getMsg());
                        }
                        mLayout404.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    mLayout404.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A network error shows the 404 layout without removing any form that is already
                // shown.
                mLayout404.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean validate(String json) {
                return true;
            }
        });
        dataRequest.execute(context, "dyn", mode);
    }

    /**
     * A non-empty target opens that menu item with zmfh. Otherwise cj picks the detail screen: "1"
     * to "4" open the screen with that number, and any other value falls back to screen 1.
     */
    public void startTarget(String target, String zmfh, String fhcj, String flag, ZdyXqerbtnTjBean zdyBean) {
        Intent intent = new Intent();


        if (target != null && target.trim().length() > 0) {
            MenuDispatcher.openMenuItem(context, new CustMenuItem(target, zmfh, "", null, null, "", null));
        } else {
            if (zdyBean.getCj().trim().equals("4")) {
                intent.setClass(context, FdykpZdyxq4Activity.class);
            } else if (zdyBean.getCj().trim().equals("3")) {
                intent.setClass(context, FdykpZdyxq3Activity.class);
            } else if (zdyBean.getCj().trim().equals("2")) {
                intent.setClass(context, FdykpZdyxq2Activity.class);
            } else if (zdyBean.getCj().trim().equals("1")) {
                intent.setClass(context, FdykpZdyxq1Activity.class);
            } else {
                intent.setClass(context, FdykpZdyxq1Activity.class);
            }
            intent.putExtra("name", menuName);
            intent.putExtra("systemsource", systemsource);
            intent.putExtra("lcid", lcid);
            intent.putExtra("mHidekey", zdyBean.getHidekey());
            intent.putExtra("tjlx", zdyBean.getTjlx());
            intent.putExtra("step", zdyBean.getStep());
            intent.putExtra("zmfh", zmfh);
            intent.putExtra("fhcj", fhcj);
            // A flag of "0" builds the intent but starts nothing.
            if (!flag.equals("0")) {
                context.startActivity(intent);
            }

        }
    }

    @Override
    protected void onDestroy() {
        if (kjView != null) {
            kjView.release();
        }
        // context was set to this activity in onCreate, so this undoes register(this).
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * Only the back button clears this, and nothing sets it back to true.
     */
    public boolean active = true;

    /**
     * EventBus 2 calls methods named onEventMainThread on the main thread, so the view changes in
     * loadTemplate's callback happen safely from here. A matching tag reloads the form only while
     * active.
     */
    public void onEventMainThread(FdyKpPassBean event) {
        if (active) {
            if (event != null) {
                if (event.getTag().equals("FdykpZdyxqActivity")) {
                    loadTemplate();
                }
            }
        }
    }
}
