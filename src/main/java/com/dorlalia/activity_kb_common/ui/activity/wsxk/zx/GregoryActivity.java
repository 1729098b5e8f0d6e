/*
 * Runs one course-selection screen whose behaviour is chosen by the "type" extra ("zsxk",
 * "zsxkyx", "zsxkbx" or "zsxkcxx"), and nearly every request builder, parser and click handler
 * branches on xkType. At start it fetches term data, and when the stored mode is "0" it first
 * loads the selection-time data into SelectionCache. The course list is loaded into GregoryAdapter
 * once a scope and njzy code are known, either picked through KcfwActivity and NjzyActivity or
 * taken from LocalStore. Class or teacher picks come back from SkbjActivity on request code 3 and
 * are attached to the row at selectedPosition. Submitting gathers the ticked rows of allCourses
 * into selectedCourses, joins them into one encoded key string, posts it and lists the per-course
 * results in a popup. Every request except loadXkInfo goes through resolveRequestUrl, which can
 * swap the default controller URL for a signed direct one while the matching time slot is open.
 */
package com.dorlalia.activity_kb_common.ui.activity.wsxk.zx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.Gregory;
import com.dorlalia.activity_kb_common.bean.Skbz;
import com.dorlalia.activity_kb_common.bean.YwxzBean;
import com.dorlalia.activity_kb_common.bean.Zxtjjg;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.DebugLog;
import config.Logger;
import config.ParamEncoder;

import app.dialog.NoticeDialog;
import network.HttpRequest;
import storage.LocalStore;
import app.request.sign.RequestSigner;

//选课（正选，预选，补选，重修选）管理类
@SuppressLint({"ResourceAsColor", "NewApi"})
public class GregoryActivity extends ValvotorBtnActivity implements GregoryAdapter.GregoryItemListener {



    private ListView courseListView;						//课程展示界面
    private GregoryAdapter courseAdapter;					//适配器
    private ZxtjjgAdapter resultAdapter;					//提交后展示结果的适配器
    private ArrayList<Gregory> allCourses;					//全部课程信息集合
    private ArrayList<Gregory> selectedCourses;					//确定选中的课程信息集合
    private ArrayList<Gregory> searchResults;					//查询结果集合
    private ArrayList<Zxtjjg> submitResults;
    private EditText searchEdit;						//课程查询输入框
    // Index into courseAdapter.getData(), not into allCourses, and the two differ while a search
    // filter is active. onTeacherClick and the zsxkyx branch of onLockedTeacherClick set it.
    // handleYxSkbj, handleZxSkbj, putSkbjName and putYxSkbjJsdm read it.
    private Integer selectedPosition = -1;						//选中课程的位置
    // Empty until a scope is picked in onActivityResult. The njzy click handler refuses to open
    // NjzyActivity while it is empty, and the value "2" makes the list load at once with the
    // cached njzy code.
    private String kcfwdm = "";							//课程范围代码
    private String kcfwmc;						//课程范围名称
    // Seeded from LocalStore in onCreate and refreshed by loadTermInfo. A scope change resets it
    // to "" (or to the cached code for scope "2"), and a NjzyActivity result overwrites it. It is
    // sent as "njzy" on submit requests and SkbjActivity launches.
    private String njzyCode;						//年级专业代码
    private TextView kcfwmcText;						//选课范围
    private TextView njzyText;						//年级专业
    private LinearLayout submitButton;					//确认提交箭头按钮
    private TextView submitButtonText;						//显示确认提交按钮文字
    private CustomPopup resultPopup;					//提交成功后弹框
    private ListView resultListView;						//提交成功后列表的listView
    private CustomPopup detailPopup;					//课程详细信息的弹框
    private CustomPopup confirmPopup;					//提交信息弹框
    private Button confirmButton;						//提交信息中确定按钮
    private Button cancelButton;						//提交信息中取消按钮
    private TextView cddwText;						//弹框详细信息栏目(开课单位)
    private TextView kcdmText;						//弹框详细信息栏目（课程代码）
    private TextView kcmcText;						//弹框详细信息栏目(课程名称)
    private TextView ywmcText;						//弹框详细信息栏目(英文名称)
    private TextView kclb3Text;						//弹框详细信息栏目(课程类别3)
    private TextView kclb4Text;						//弹框详细信息栏目(课程类别4)
    private TextView xfText;						//弹框详细信息栏目(学分)
    private TextView zxsText;						//弹框详细信息栏目（周学时）
    private TextView jsxsText;						//弹框详细信息栏目(讲授学时)
    private TextView syxsText;						//弹框详细信息栏目(实验学时)
    private TextView sjxsText;						//弹框详细信息栏目(上机学时)
    private TextView qtxsText;						//弹框详细信息栏目(其他学时)
    private TextView xnxqText;						//学年学期
    private TextView sjqdText;						//时间区段
    private TextView xfmssxText;						//学分名目上限
    private TextView kcfwText;						//课程范围
    private TextView detailTitleText;						//弹框标题
    private TextView kcjjText;						//课程简介
    private TextView confirmContentText;						//提交信息详细内容
    private TextView confirmTitleText;						//提交信息标题题头
    private LinearLayout searchLayout;						//详细信息查询输入框父布局
    private LinearLayout detailLayout;						//弹框课程详细信息父布局
    private LinearLayout introLayout;						//弹框课程简介父布局
    public String qxgz = "";
    private Context mContext;    						//获取全局上下文
    // Passed to every HttpRequest.send except the one in loadXkInfo. It becomes "zsxk_zl" the
    // first time resolveRequestUrl supplies a direct URL and is not set back anywhere in this
    // class, so later requests on the same screen keep that code.
    private String menuCode = "wsxk";						//网上选课菜单编号
    // When the "mrsjqd" extra is non-empty, it replaces the server's sjqd in the displayed
    // time-slot text. LocalStore still receives the server value.
    private String defaultSjqd = "";							//默认时间区段
    private LocalStore localStore;						//本地化缓存
    private RelativeLayout njzyLayout;					//年级专业父布局
    private View njzySeparator;							//分割线
    private RelativeLayout emptyLayout;					//404页面
    // Read in readIntentExtras. Any value other than the four known types makes most branch chains
    // add nothing and leaves courseAdapter unassigned.
    private String xkType = "";

    private String logTag ="GregoryActivity";
    // Set by checkNotice when the server returns a notice, and cleared by the notice's "继续"
    // button. While it is set and noticeBean is non-null, the submit button reopens the notice
    // instead of going to confirmation.
    boolean noticePending = false;

    YwxzBean noticeBean=null;
    // Taken from the "lcdm" extra. It is sent with list, submit and notice requests and passed to
    // SkbjActivity as "lcdm".
    private String xklcdm = "";					//流程代码
    // Fills the list request for the current xkType. zsxkbx and zsxkcxx reuse the zsxk action and
    // step and differ only by "type" ("3" and "4"). zsxkcxx ignores its njzy argument and sends
    // empty sellx and njzy. Any "type" put here is later overwritten by resolveRequestUrl with the
    // same TypeCode, and zsxk and zsxkyx get theirs only there.
    private void addCourseListParams(Map<String, String> params, String njzy) {
        if(xkType.equals("zsxk")){
            params.put("action", "zsxk");
            params.put("step", "zxkclb");
            params.put("sellx", kcfwdm);
            params.put("njzy", njzy);
            params.put("userId", AppConfig.currentUser.userid);
        }else if(xkType.equals("zsxkyx")){
            params.put("action", "zsxkyx");
            params.put("step", "yxkclb");
            params.put("sellx", kcfwdm);
            params.put("njzy", njzy);
            params.put("userId", AppConfig.currentUser.userid);
        }else if(xkType.equals("zsxkbx")){
            params.put("action", "zsxk");
            params.put("step", "zxkclb");
            params.put("sellx", kcfwdm);
            params.put("njzy", njzy);
            params.put("type", "3");
            params.put("userId", AppConfig.currentUser.userid);
        }else if(xkType.equals("zsxkcxx")){
            params.put("action", "zsxk");
            params.put("step", "zxkclb");
            params.put("sellx", "");
            params.put("njzy", "");
            params.put("type", "4");
            params.put("userId", AppConfig.currentUser.userid);
        }
    }

    // All four types use step "kcxq"; only zsxkyx changes the action. When resolveRequestUrl picks
    // a direct URL, it renames the "kcdm" key to "kcid".
    private void addCourseDetailParams(Map<String, String> params, String kcdm) {
        if(xkType.equals("zsxk")){
            params.put("action", "zsxk");
            params.put("step", "kcxq");
            params.put("userId", AppConfig.currentUser.userid);
            params.put("kcdm", kcdm);
        }else if(xkType.equals("zsxkyx")){
            params.put("action", "zsxkyx");
            params.put("step", "kcxq");
            params.put("userId", AppConfig.currentUser.userid);
            params.put("kcdm", kcdm);
        }else if(xkType.equals("zsxkbx")){
            params.put("action", "zsxk");
            params.put("step", "kcxq");
            params.put("userId", AppConfig.currentUser.userid);
            params.put("kcdm", kcdm);
        }else if(xkType.equals("zsxkcxx")){
            params.put("action", "zsxk");
            params.put("step", "kcxq");
            params.put("userId", AppConfig.currentUser.userid);
            params.put("kcdm", kcdm);
        }
    }

    // Builds the submit request around the encoded key string passed as xh. zsxkyx uses step
    // "tjyxkc"; the other three use "tjzxkc", with "type" telling bx and cxx apart. Unlike the
    // list request, zsxkcxx still sends the stored njzyCode here while leaving sellx empty.
    private void addSelectParams(Map<String, String> params, String xh) {
        if(xkType.equals("zsxk")){
            params.put("action", "zsxk");
            params.put("step", "tjzxkc");
            params.put("sellx", kcfwdm);
            params.put("njzy", njzyCode);
            params.put("userId", AppConfig.currentUser.userid);
            params.put("xh", xh);
        }else if(xkType.equals("zsxkyx")){
            params.put("action", "zsxkyx");
            params.put("step", "tjyxkc");
            params.put("sellx", kcfwdm);
            params.put("njzy", njzyCode);
            params.put("userId", AppConfig.currentUser.userid);
            params.put("xh", xh);
        }else if(xkType.equals("zsxkbx")){
            params.put("action", "zsxk");
            params.put("step", "tjzxkc");
            params.put("sellx", kcfwdm);
            params.put("njzy", njzyCode);
            params.put("type", "3");
            params.put("userId", AppConfig.currentUser.userid);
            params.put("xh", xh);
        }else if(xkType.equals("zsxkcxx")){
            params.put("action", "zsxk");
            params.put("step", "tjzxkc");
            params.put("sellx", "");
            params.put("njzy", njzyCode);
            params.put("userId", AppConfig.currentUser.userid);
            params.put("xh", xh);
            params.put("type", "4");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gregory);
        mContext = this;
        // Must run before initAdapter and every xkType branch below, since all of them read
        // xkType; it also sets the title text.
        readIntentExtras();
        initAdapter();
        // Created here because the mode check on the next line and the njzy seed below both read
        // it.
        localStore = new LocalStore(this);
        // Mode "0" first fetches the selection-time data, and that callback then calls
        // loadTermInfo; any other mode goes straight to the term request.
        if (localStore.getXkMode().equals("0")) {
            loadXkInfo();
        } else {
            loadTermInfo();
        }
        njzyCode = localStore.getZynjdm();
        // The term, list and detail callbacks write to the views looked up below, so they depend
        // on these assignments being done before a response is handled.
        emptyLayout = (RelativeLayout) findViewById(R.id.layout_404);
        searchLayout = (LinearLayout) findViewById(R.id.gregory_view_sousuo_edit_layout);
        sjqdText = (TextView) findViewById(R.id.gregory_view_sjqd_text);
        xfmssxText = (TextView) findViewById(R.id.gregory_view_xfmssx_text);
        kcfwText = (TextView) findViewById(R.id.gregory_view_kcfw_text);
        resultPopup = (CustomPopup) findViewById(R.id.gregory_view_pop);
        resultListView = (ListView) findViewById(R.id.gregory_view_pop_list);
        detailPopup = (CustomPopup) findViewById(R.id.gregory_view_kcxq_pop);
        detailTitleText = (TextView) findViewById(R.id.gregory_view_kcxq_pop_title);
        kcjjText = (TextView) findViewById(R.id.gregory_view_kcxq_pop_text_kcjj);
        confirmContentText = (TextView) findViewById(R.id.tsxx_text);
        confirmTitleText = (TextView) findViewById(R.id.tsxx_text_title);
        confirmPopup = (CustomPopup) findViewById(R.id.gregory_view_kctj_pop);
        confirmButton = (Button) findViewById(R.id.gregory_view_kctj_pop_button_qr);
        cancelButton = (Button) findViewById(R.id.gregory_view_kctj_pop_button_qx);
        cddwText = (TextView) findViewById(R.id.gregory_view_kcxq_pop_cddw);
        kcdmText = (TextView) findViewById(R.id.gregory_view_kcxq_pop_kcdm);
        kcmcText = (TextView) findViewById(R.id.gregory_view_kcxq_pop_kcmc);
        ywmcText = (TextView) findViewById(R.id.gregory_view_kcxq_pop_ywmc);
        kclb3Text = (TextView) findViewById(R.id.gregory_view_kcxq_pop_kclb3);
        kclb4Text = (TextView) findViewById(R.id.gregory_view_kcxq_pop_kclb4);
        xfText = (TextView) findViewById(R.id.gregory_view_kcxq_pop_xf);
        zxsText = (TextView) findViewById(R.id.gregory_view_kcxq_pop_zxs);
        jsxsText = (TextView) findViewById(R.id.gregory_view_kcxq_pop_jsxs);
        syxsText = (TextView) findViewById(R.id.gregory_view_kcxq_pop_syxs);
        sjxsText = (TextView) findViewById(R.id.gregory_view_kcxq_pop_sjxs);
        qtxsText = (TextView) findViewById(R.id.gregory_view_kcxq_pop_qtxs);
        detailLayout = (LinearLayout) findViewById(R.id.gregory_view_kcxq_pop_layout_kcxq);
        introLayout = (LinearLayout) findViewById(R.id.gregory_view_kcxq_pop_layout_kcjj);
        resultAdapter = new ZxtjjgAdapter(this);
        resultListView.setAdapter(resultAdapter);
        xnxqText = (TextView) findViewById(R.id.gregory_view_xnxq_text);
        sjqdText = (TextView) findViewById(R.id.gregory_view_sjqd_text);
        kcfwmcText = (TextView) findViewById(R.id.gregory_view_kcfwmc_text);
        njzyText = (TextView) findViewById(R.id.gregory_view_njzy_text);
        njzyLayout = (RelativeLayout) findViewById(R.id.general_view_njzy_lL);
        // Shown by default. zsxkbx and zsxkcxx hide it again a few lines below, and a scope of "2"
        // hides it in onActivityResult.
        njzyLayout.setVisibility(View.VISIBLE);
        njzySeparator = findViewById(R.id.general_view_njzy_sep);

        searchEdit = (EditText) findViewById(R.id.gregory_view_sousuo_edit_text);
        submitButton = (LinearLayout) findViewById(R.id.gregory_view_tijiao_button_text);
        submitButtonText = (TextView) findViewById(R.id.gregory_view_tijiao_button_text_mc);
        courseListView = (ListView) findViewById(R.id.gregory_view_list);
        if (xkType.equals("zsxkcxx")||xkType.equals("zsxkbx")) {
            //补选和重修选不显示年级专业
            findViewById(R.id.general_view_njzy_lL).setVisibility(View.GONE);
        }
        // The parsers, the search watcher and the confirm checks add to these lists without
        // creating them, so they must exist before any response arrives.
        allCourses = new ArrayList<Gregory>();
        searchResults = new ArrayList<Gregory>();
        selectedCourses = new ArrayList<Gregory>();
        submitResults = new ArrayList<>();
        courseListView.setAdapter(courseAdapter);
        // Stores the visible scope name in LocalStore, then opens KcfwActivity with request code
        // 1; the pick comes back in onActivityResult.
        kcfwmcText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(kcfwmcText.getText().toString()!=null){
                    localStore.setKcfwmc(kcfwmcText.getText().toString());
                }else{
                    localStore.setKcfwmc("");
                }
                Intent intent = new Intent(mContext, KcfwActivity.class);
                intent.putExtra("type", xkType);
                startActivityForResult(intent, 1);
            }
        });
        njzyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A scope must be chosen first because NjzyActivity receives kcfwdm. The current
                // njzy label goes along as "Njzy", and the result returns on request code 2.
                if (kcfwdm.isEmpty()) {
                    ToastUtil.show(mContext, "请先选择课程范围！");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("type", xkType);
                    intent.setClass(mContext, NjzyActivity.class);
                    intent.putExtra("kcfwdm", kcfwdm);
                    intent.putExtra("Njzy", njzyText.getText().toString() == null ? "1"
                            : njzyText.getText().toString());
                    startActivityForResult(intent, 2);
                }
            }
        });



        // A tap anywhere on the detail popup closes it.
        detailPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailPopup.isShown()) {
                    detailPopup.dismiss();
                }
            }
        });
        // Closing the result popup fetches the course list again with the current njzyCode, so the
        // rows are rebuilt after a submission.
        resultPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultPopup.isShown()) {
                    resultPopup.dismiss();
                    loadCourseList(njzyCode);
                }
            }
        });
        confirmPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Filters allCourses by a substring match on kcmc and hands only the matches to the
            // adapter. An empty query matches every course, because contains("") is true. After
            // filtering, positions reported by the adapter refer to searchResults, and the
            // position-based handlers read courseAdapter.getData(), so they follow the filtered
            // list. Example: courses 高等数学 and 大学英语 with the query 数学 leave only the first row.
            @Override
            public void afterTextChanged(Editable s) {
                // s 输入框中变化后的值
                if (searchResults != null) {
                    searchResults.clear();
                }
                for (Gregory item : allCourses) {
                    if (item.getKcmc().contains(s)) {
                        searchResults.add(item);
                    }
                }
                courseAdapter.clearData();
                courseAdapter.addData(searchResults);
                // No match hides the submit button, and any match shows it again.
                if (searchResults.size() < 1) {
                    submitButton.setVisibility(View.GONE);
                } else {
                    submitButton.setVisibility(View.VISIBLE);
                }
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a server notice is unaccepted, a tap on submit shows the notice instead of
                // confirming. Only the dialog's "继续" button clears noticePending, so the next tap
                // after that reaches confirmSelect.
                if(noticePending&&noticeBean!=null){
                    ToastUtil.show(mContext, "请同意注意事项！");
                    final NoticeDialog dialog = new NoticeDialog.Builder(mContext).setTitle("注意事项").setCourseId("wsxkywxz").setNotice(noticeBean)
                            .setNegativeButton(new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).setPositiveButton("继续", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    noticePending=false;
                                    dialog.cancel();
                                }
                            }).build();
                    dialog.setCancelable(false);

                    // 延迟一秒显示弹窗
                    @SuppressWarnings("unused")
                    CountDownTimer countDownTimer = new CountDownTimer(1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }


                        @Override
                        public void onFinish() {
                            try {
                                // Called from onFinish of a one-second timer with a single tick,
                                // so the dialog appears after a one-second delay. An exception
                                // while showing it is only logged.
                                dialog.show();
                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }
                    }.start();
                }else{
                    confirmSelect();
                }



            }
        });
        // Posts selectedCourses, which showZxConfirm or showYxConfirm filled just before opening
        // this popup. submitYxSelection serves all four types, whatever its name suggests.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitYxSelection(selectedCourses);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmPopup.dismiss();
            }
        });
        // This second scope entry point clears the stored scope name before opening KcfwActivity,
        // whereas the kcfwmcText handler stores the current one.
        kcfwText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                localStore.setKcfwmc("");
                Intent intent = new Intent(getApplication(), KcfwActivity.class);
                intent.putExtra("type", xkType);
                startActivityForResult(intent, 1);
            }
        });
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 1 is the scope pick (KcfwActivity), 2 the njzy pick (NjzyActivity), and 3
        // the class or teacher pick (SkbjActivity). resultCode is never checked, so a cancelled
        // pick is judged only by the data it returns.
        switch (requestCode) {
            case 1:
                // A missing or blank "dm" extra leaves the current scope, label and list
                // untouched.
                if (data == null || data.getStringExtra("dm") == null
                        || data.getStringExtra("dm").trim().length() <= 0) {
                    //nothing to do
                } else {
                    kcfwdm = data.getStringExtra("dm");
                    kcfwmc = data.getStringExtra("mc");
                    // A new non-empty scope name resets the njzy label and code and empties the
                    // adapter. The user must then pick njzy before courses load, except for scope
                    // "2" below. A null "mc" would throw here.
                    if (kcfwmc.length() > 0) {
                        kcfwText.setVisibility(View.GONE);
                        kcfwmcText.setVisibility(View.VISIBLE);
                        kcfwmcText.setText(kcfwmc);
                        njzyText.setVisibility(View.VISIBLE);
                        njzyLayout.setVisibility(View.VISIBLE);
                        njzySeparator.setVisibility(View.VISIBLE);
                        njzyText.setText("");
                        njzyCode = "";
                        courseAdapter.clearData();
                        // Scope "2" skips the njzy pick: it restores the cached code, hides the
                        // njzy row and loads the list at once.
                        if (kcfwdm.equals("2")) {
                            //从本地缓存中获取年级专业代码
                            njzyCode = localStore.getZynjdm();
                            njzyLayout.setVisibility(View.GONE);
                            loadCourseList(njzyCode);
                        }
                    }
                }
                break;
            case 2:
                // A "nodate" extra of "1" sets the label to 无可选年级专业 and loads with an empty njzy.
                // Otherwise, a non-blank "dm" becomes the new njzy code and its "mc" the label.
                // Any other result changes nothing.
                if (data != null && data.getStringExtra("nodate") != null
                        && data.getStringExtra("nodate").trim().equals("1")) {
                    njzyCode = "";
                    njzyText.setText("无可选年级专业");
                    loadCourseList(njzyCode);
                } else if (data != null && data.getStringExtra("dm") != null
                        && data.getStringExtra("dm").trim().length() > 0) {
                    njzyCode = data.getStringExtra("dm");
                    String mc = data.getStringExtra("mc");
                    njzyText.setText(mc);
                    loadCourseList(njzyCode);
                }

                break;
            case 3:
                handleSelectResult(data);
                break;
            default:
                break;
        }
    }

    // zsxkyx is checked by showYxConfirm, which also looks at teachers; the other three share
    // showZxConfirm, which only checks that a class was attached. An unknown type does nothing.
    private void confirmSelect() {
        if(xkType.equals("zsxk")){
            showZxConfirm();
        }else if(xkType.equals("zsxkyx")){
            showYxConfirm();
        }else if(xkType.equals("zsxkbx")){
            showZxConfirm();
        }else if(xkType.equals("zsxkcxx")){
            showZxConfirm();
        }
    }

    // Each builder returns records that end in "*", so callers drop the final character. zsxkbx
    // shares the zsxk format. An unknown type yields "", which callers pass through unchanged.
    private String buildSelectedKeys(ArrayList<Gregory> gregorys) {
        if(xkType.equals("zsxk")){
            return buildZxKeys(gregorys);
        }else if(xkType.equals("zsxkyx")){
            String xhKey = buildYxKeys(gregorys);
            DebugLog.log(logTag,"getxhKey待实现"+xhKey);
            return xhKey;
        }else if(xkType.equals("zsxkbx")){
            return buildZxKeys(gregorys);
        }else if(xkType.equals("zsxkcxx")){
            return buildCxxKeys(gregorys);
        }else{
            return "";
        }
    }

    private void submitYxSelection(ArrayList<Gregory> gregorys) {
        confirmPopup.dismiss();
        String xhKey = buildSelectedKeys(gregorys);
        // Strips the trailing record separator, so "A|B*C|D*" becomes "A|B*C|D". The length guard
        // keeps an empty string empty.
        xhKey = xhKey.length() > 0 ? xhKey.substring(0, xhKey.length() - 1) : xhKey;
        // The joined keys are encoded with ParamEncoder before going into the "xh" parameter.
        String hc_xhKey = ParamEncoder.encode(xhKey);
        String requestYcxkUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        addSelectParams(params, hc_xhKey);
        // This path sends yxctflag "0". submitSelectionWithResult, which runs when a result row is
        // tapped, sends "1" instead.
        params.put("yxctflag", "0");
        params.put("xklcdm", xklcdm);
        String pathc = "";
        String TypeCode="";
        // TypeCode chooses the time slot in resolveRequestUrl, and pathc chooses the direct
        // endpoint. zsxkyx posts to wap/Tjyxkc_wsxk and the other three to wap/Tjzxkc_wsxk. An
        // unknown type keeps TypeCode "" and uses wap/Zxkc_wsxk.
        if (xkType.equals("zsxk")) {
            TypeCode="2";
            pathc="wap/Tjzxkc_wsxk";
        }else if (xkType.equals("zsxkyx")) {
            TypeCode="1";
            pathc="wap/Tjyxkc_wsxk";
        }else if (xkType.equals("zsxkbx")) {
            TypeCode="3";
            pathc="wap/Tjzxkc_wsxk";
        }else  if (xkType.equals("zsxkcxx")) {
            TypeCode="4";
            pathc="wap/Tjzxkc_wsxk";
        }
        else {
            pathc="wap/Zxkc_wsxk";
        }

        // When the slot for TypeCode is open, the returned map is a signed copy carrying a direct
        // "url". Otherwise it is params itself, with "url" set to "" or absent; the check below
        // handles both.
        Map<String, String> params_result = resolveRequestUrl(mContext, params, TypeCode, pathc);
        if (!"".equals(params_result.get("url"))&&params_result.get("url") != null) {
            requestYcxkUrl = params_result.get("url");
            menuCode = "zsxk_zl";
        }
        // The "url" entry only selects the address and is removed before the map becomes the
        // request body.
        params_result.remove("url");

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(mContext);
        request.setUrl(requestYcxkUrl);
        request.setParams(params_result);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callbackError(Exception e) {
                // A JSONException is reported as a submit error and any other failure as a missing
                // network connection.
                if(e instanceof JSONException){
                    Toast.makeText(mContext, "提交过程出现了错误", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(mContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callback(String response) {
                handleSubmitResult(response);
            }

            @Override
            public boolean validate(String arg0) {
                return true;
            }
        });
        request.send(mContext, menuCode, httpMode);
    }

    // Only zsxkyx uses the preselection parser, which reads "yxjg". The other types read "zxjg"
    // and also make the result rows tappable for a resubmit.
    private void handleSubmitResult(String response) {
        if(xkType.equals("zsxk")){
            parseZxSubmitResult(response);
        }else if(xkType.equals("zsxkyx")){
            DebugLog.log(logTag,"handleTj待实现"+response);
            parseYxSubmitResult(response);
        }else if(xkType.equals("zsxkbx")){
            parseZxSubmitResult(response);
        }else if(xkType.equals("zsxkcxx")){
            parseZxSubmitResult(response);
        }
    }

    // Expects a JSON array with one object per course holding kcmc, yxjg and reason, plus an
    // optional yxctflag. A parse error is only logged, so the popup stays hidden and the counter
    // suffix stays on the button.
    private void parseYxSubmitResult(String response) {
        try {
            JSONArray jsonArray = new JSONArray(response);
            submitResults.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Zxtjjg zxtjjg = new Zxtjjg();
                zxtjjg.setKcmc(jsonObject.getString("kcmc"));
                zxtjjg.setZxjgflag(jsonObject.getString("yxjg"));
                zxtjjg.setReason(jsonObject.getString("reason"));
                if(jsonObject.has("yxctflag")){
                    zxtjjg.setYxctflag(jsonObject.getString("yxctflag"));
                }
                submitResults.add(zxtjjg);
            }
            resultAdapter.clearItems();
            resultAdapter.addItems(submitResults);
            resultPopup.show();
            // Removes the counter suffix from the button label: "确认提交[已选2门]" becomes "确认提交". A
            // label without "[" is kept as it is.
            String ftijiao = submitButtonText.getText().toString();
            ftijiao = ftijiao.contains("[")?ftijiao.substring(0, ftijiao.indexOf("[")):ftijiao;
            submitButtonText.setText(ftijiao);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Same array shape as the preselection result, but the flag is read from "zxjg".
    private void parseZxSubmitResult(String response) {
        try {
            JSONArray jsonArray = new JSONArray(response);
            submitResults.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Zxtjjg zxtjjg = new Zxtjjg();
                zxtjjg.setKcmc(jsonObject.getString("kcmc"));
                zxtjjg.setZxjgflag(jsonObject.getString("zxjg"));
                zxtjjg.setReason(jsonObject.getString("reason"));
                if(jsonObject.has("yxctflag")){
                    zxtjjg.setYxctflag(jsonObject.getString("yxctflag"));
                }
                submitResults.add(zxtjjg);
            }
            // A tap on result row index resubmits selectedCourses.get(index) alone. This treats
            // the order of rows in the response as matching the order of selectedCourses.
            resultAdapter.setOnItemClickListener(new ZxtjjgAdapter.OnItemClickListener() {
                @Override
                public void onItemClick( int index) {
                    ArrayList<Gregory> gregorys = new ArrayList<Gregory>();
                    gregorys.add(selectedCourses.get(index));
                    submitSelectionWithResult(gregorys, index);
                }
            });
            resultAdapter.clearItems();
            resultAdapter.addItems(submitResults);
            resultPopup.show();
            String ftijiao = submitButtonText.getText().toString();
            ftijiao = ftijiao.contains("[")?ftijiao.substring(0, ftijiao.indexOf("[")):ftijiao;
            submitButtonText.setText(ftijiao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Resubmits a single course with yxctflag "1", using the same parameters, route choice and
    // signing as submitYxSelection. It then patches result row index in place instead of
    // rebuilding the popup.
    private void submitSelectionWithResult(ArrayList<Gregory> gregorys, final int index) {
        String xhKey = buildSelectedKeys(gregorys);
        xhKey = xhKey.length() > 0 ? xhKey.substring(0, xhKey.length() - 1) : xhKey;
        final String hc_xhKey = ParamEncoder.encode(xhKey);
        String requestUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        addSelectParams(params, hc_xhKey);
        params.put("yxctflag", "1");
        params.put("xklcdm", xklcdm);
        String pathc = "";
        String TypeCode="";
        if (xkType.equals("zsxk")) {
            TypeCode="2";
            pathc="wap/Tjzxkc_wsxk";
        }else if (xkType.equals("zsxkyx")) {
            TypeCode="1";
            pathc="wap/Tjyxkc_wsxk";
        }else if (xkType.equals("zsxkbx")) {
            TypeCode="3";
            pathc="wap/Tjzxkc_wsxk";
        }else  if (xkType.equals("zsxkcxx")) {
            TypeCode="4";
            pathc="wap/Tjzxkc_wsxk";
        }
        else {
            pathc="wap/Zxkc_wsxk";
        }

        Map<String, String> params_result = resolveRequestUrl(mContext, params, TypeCode, pathc);
        if (!"".equals(params_result.get("url"))&&params_result.get("url") != null) {
            requestUrl = params_result.get("url");
            menuCode = "zsxk_zl";
        }
        params_result.remove("url");

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(mContext);
        request.setUrl(requestUrl);
        request.setParams(params_result);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callbackError(Exception e) {
                if(e instanceof JSONException){
                    Toast.makeText(mContext, "提交过程出现了错误", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(mContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callback(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // Every element in the response updates the same index, so with several
                    // elements the last one decides the row. updateItem receives reason, then the
                    // "yxctflag" value (or "" when absent), then the "zxjg" value, then kcmc.
                    // Parse errors are only logged.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String zxjgflag = "";
                        if(jsonObject.has("yxctflag")){
                            zxjgflag = jsonObject.getString("yxctflag");
                        }
                        String kcmc = jsonObject.getString("kcmc");
                        String reason = jsonObject.getString("reason");
                        String yxjg = jsonObject.getString("zxjg");
                        resultAdapter.updateItem(index, reason, zxjgflag,yxjg, kcmc);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.d(response);
            }

            @Override
            public boolean validate(String arg0) {
                return true;
            }
        });
        request.send(mContext, menuCode, httpMode);

    }

    // Requests the course list for the given njzy. xklcdm goes in before the type-specific
    // parameters. On the direct route, zsxkyx reads from wap/Yxkc_wsxk and the others from
    // wap/Zxkc_wsxk.
    private void loadCourseList(String njzy) {
        String requestUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("xklcdm", xklcdm);
        addCourseListParams(params, njzy);
        String path = "wap/Zxkc_wsxk";
        String TypeCode="";
        if (xkType.equals("zsxk")) {
            TypeCode="2";
            path="wap/Zxkc_wsxk";
        }else if (xkType.equals("zsxkyx")) {
            TypeCode="1";
            path="wap/Yxkc_wsxk";
        }else if (xkType.equals("zsxkbx")) {
            TypeCode="3";
            path="wap/Zxkc_wsxk";
        }else  if (xkType.equals("zsxkcxx")) {
            TypeCode="4";
            path="wap/Zxkc_wsxk";
        }

        Map<String, String> params_result = resolveRequestUrl(mContext, params, TypeCode, path);
        if (!"".equals(params_result.get("url"))&&params_result.get("url") != null) {
            requestUrl = params_result.get("url");
            menuCode = "zsxk_zl";
        }
        params_result.remove("url");

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(mContext);
        request.setUrl(requestUrl);
        request.setParams(params_result);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callbackError(Exception e) {
                if(e instanceof JSONException){
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(mContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callback(String response) {
                Logger.e("TEST", response);
                // The backing list and the adapter are both emptied before parsing, so a response
                // that fails to parse leaves the screen with no courses rather than the old ones.
                if (allCourses != null) {
                    allCourses.clear();
                }
                courseAdapter.clearData();
                handleCourseList(response);
            }

            @Override
            public boolean validate(String arg0) {
                return true;
            }
        });
        request.send(mContext, menuCode, httpMode);

    }

    // zsxk and zsxkbx share parseZxCourses; zsxkyx and zsxkcxx each have their own response shape.
    private void handleCourseList(String response) {
        if(xkType.equals("zsxk")){
            parseZxCourses(response);
        }else if(xkType.equals("zsxkyx")){
            parseYxCourses(response);
        }else if(xkType.equals("zsxkbx")){
            parseZxCourses(response);
        }else if(xkType.equals("zsxkcxx")){
            parseCxxCourses(response);
        }
    }

    // Expects an object with "prohibit". A value of "1" shows the server's "reason" and hides the
    // search box without filling the list; otherwise the rows come from "zxxq". A missing key
    // throws and is only logged, so rows parsed before the failure stay in allCourses but are
    // never shown.
    private void parseCxxCourses(String response) {
        try {
            JSONObject jsonObject0 = new JSONObject(response);
            if (jsonObject0.getString("prohibit").equals("1")) {
                // 提醒不允许进入
                Toast.makeText(getApplicationContext(),
                        jsonObject0.getString("reason"), Toast.LENGTH_SHORT).show();
                searchLayout.setVisibility(View.GONE);
            } else {
                JSONArray jsonArray = jsonObject0.getJSONArray("zxxq");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    Gregory gregory = new Gregory();

                    // Fields this shape lacks (subject type, kclb3, kclbmb) get "" rather than
                    // null. cxxn and cxxq are kept because buildCxxKeys appends them to every
                    // record.
                    gregory.setIs_choosed(jsonObject1.getString("xuand"));
                    gregory.setKcmc(jsonObject1.getString("kcmc"));
                    gregory.setXf(jsonObject1.getString("xf"));
                    gregory.setPeriod(jsonObject1.getString("zxs"));
                    gregory.setSubject_type("");
                    gregory.setKhfs(jsonObject1.getString("khfs"));
                    gregory.setKcid(jsonObject1.getString("kcid"));
                    gregory.setKhfsid(jsonObject1.getString("khfsid"));
                    gregory.setKclb1(jsonObject1.getString("kclb1"));
                    gregory.setKclb2(jsonObject1.getString("kclb2"));
                    gregory.setKclb3("");
                    gregory.setSkbj(jsonObject1.getString("skbj"));
                    gregory.setSkbjmc(jsonObject1.getString("skbjmc"));
                    gregory.setKclbmb("");
                    gregory.setCxxn(jsonObject1.getString("cxxn"));
                    gregory.setCxxq(jsonObject1.getString("cxxq"));
                    if(jsonObject1.has("kclbmc")){
                        gregory.setKclbmc(jsonObject1.getString("kclbmc"));
                    }

                    allCourses.add(gregory);
                }
                courseAdapter.clearData();
                courseAdapter.addData(allCourses);
                // An empty list hides search and submit and shows the 404 layout; a non-empty list
                // reverses all three.
                if (allCourses.size() < 1) {
                    searchLayout.setVisibility(View.GONE);
                    submitButton.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    searchLayout.setVisibility(View.VISIBLE);
                    submitButton.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    // Reads rows from "kcxq". khfsid is filled from the "khfs" key, the same as khfs, and the
    // subject type comes from "kclb". "js" is stored as jsinfo, a JSON array text that
    // showYxConfirm parses and SkbjActivity receives. "yxtj" later decides the flag in
    // buildYxKeys.
    private void parseYxCourses(String response) {
        try {
            JSONObject jsonObject0 = new JSONObject(response);
            if (jsonObject0.getString("prohibit").equals("1")) {
                // 提醒不允许进入
                Toast.makeText(getApplicationContext(),
                        jsonObject0.getString("reason"), Toast.LENGTH_SHORT).show();
                searchLayout.setVisibility(View.GONE);
            } else {
                JSONArray jsonArray = jsonObject0.getJSONArray("kcxq");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    Gregory gregory = new Gregory();

                    gregory.setIs_choosed(jsonObject1.getString("sfyxkc"));
                    gregory.setKcmc(jsonObject1.getString("kcmc"));
                    gregory.setXf(jsonObject1.getString("xf"));
                    gregory.setPeriod("");
                    gregory.setSubject_type(jsonObject1.getString("kclb"));
                    gregory.setKhfs(jsonObject1.getString("khfs"));
                    gregory.setKcid(jsonObject1.getString("kcid"));
                    gregory.setKhfsid(jsonObject1.getString("khfs"));
                    gregory.setKclb1(jsonObject1.getString("kclb1"));
                    gregory.setKclb2(jsonObject1.getString("kclb2"));
                    gregory.setKclb3("");
                    gregory.setSkbj("");
                    gregory.setSkbjmc("");
                    gregory.setKclbmb("");
                    gregory.setJsinfo(jsonObject1.getString("js"));
                    gregory.setYixuan(jsonObject1.getString("yix"));
                    gregory.setKex(jsonObject1.getString("kex"));
                    gregory.setYxtj(jsonObject1.getString("yxtj"));
                    gregory.setYxjsdm(jsonObject1.getString("jsdm"));
                    if(jsonObject1.has("kclbmc")){
                        gregory.setKclbmc(jsonObject1.getString("kclbmc"));
                    }
                    allCourses.add(gregory);
                }
                courseAdapter.clearData();
                courseAdapter.addData(allCourses);
                if (allCourses.size() < 1) {
                    searchLayout.setVisibility(View.GONE);
                    submitButton.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    searchLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    submitButton.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    // Reads rows from "zxxq" with every field buildZxKeys needs, including kclb3 and kclbmb;
    // kclbmc is optional.
    private void parseZxCourses(String response) {
        try {
            JSONObject jsonObject0 = new JSONObject(response);
            if (jsonObject0.getString("prohibit").equals("1")) {
                // 提醒不允许进入
                Toast.makeText(getApplicationContext(),
                        jsonObject0.getString("reason"), Toast.LENGTH_SHORT).show();
                searchLayout.setVisibility(View.GONE);
            } else {
                JSONArray jsonArray = jsonObject0.getJSONArray("zxxq");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    Gregory gregory = new Gregory();

                    gregory.setIs_choosed(jsonObject1.getString("xuand"));
                    gregory.setKcmc(jsonObject1.getString("kcmc"));
                    gregory.setXf(jsonObject1.getString("xf"));
                    gregory.setPeriod(jsonObject1.getString("zxs"));
                    gregory.setSubject_type(jsonObject1.getString("lb"));
                    gregory.setKhfs(jsonObject1.getString("khfs"));
                    gregory.setKcid(jsonObject1.getString("kcid"));
                    gregory.setKhfsid(jsonObject1.getString("khfsid"));
                    gregory.setKclb1(jsonObject1.getString("kclb1"));
                    gregory.setKclb2(jsonObject1.getString("kclb2"));
                    gregory.setKclb3(jsonObject1.getString("kclb3"));
                    gregory.setSkbj(jsonObject1.getString("skbj"));
                    gregory.setSkbjmc(jsonObject1.getString("skbjmc"));
                    gregory.setKclbmb(jsonObject1.getString("kclbmb"));
                    if(jsonObject1.has("kclbmc")){
                        gregory.setKclbmc(jsonObject1.getString("kclbmc"));
                    }
                    allCourses.add(gregory);
                }
                courseAdapter.clearData();
                courseAdapter.addData(allCourses);
                if (allCourses.size() < 1) {
                    searchLayout.setVisibility(View.GONE);
                    submitButton.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    submitButton.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }



    // zsxkyx labels the row by jsdm, while the others label it by a part of the skbj code and also
    // refresh the submit counter.
    private void handleSelectResult(Intent data) {
        if(xkType.equals("zsxk")){
            handleZxSkbj(data);
        }else if(xkType.equals("zsxkyx")){
            DebugLog.log(logTag,"handleSelectPage待实现"+data);
            handleYxSkbj(data);
        }else if(xkType.equals("zsxkbx")){
            handleZxSkbj(data);
        }else if(xkType.equals("zsxkcxx")){
            handleZxSkbj(data);
        }
    }


    // Hides both right-hand buttons inherited from ValvotorBtnActivity.
    private void initView() {
        HideRight1AreaBtn();
        HideRight2AreaBtn();
    }

    /**
     * 处理预选的数据
     */
    private void handleYxSkbj(Intent data) {
        // A non-empty "kongfahui" extra means no Skbz is applied. Otherwise, the chosen Skbz is
        // attached to the row at selectedPosition, the row is marked as ticked, and its label
        // becomes "[jsdm]rkls" entries joined by ";". Example: J1/A and J2/B give "[J1]A;[J2]B".
        // The submit counter is not refreshed on this path.
        String kongfahui = data.getStringExtra("kongfahui");

        if (kongfahui.isEmpty()) {
            Skbz Skbz = (Skbz) data.getSerializableExtra("Skbz");
            if (Skbz == null) {
                return;
            }
            courseAdapter.getData().get(selectedPosition).setSkbjClass(Skbz);
            courseAdapter.getData().get(selectedPosition).setIs_oclick(true);
            String s = "";
            for (int i = 0; i < Skbz.getSkbjs().size(); i++) {
                Logger.e("TEST", Skbz.getSkbjs().get(i).getJsdm());
                s += "[" + Skbz.getSkbjs().get(i).getJsdm() + "]" + Skbz.getSkbjs().get(i).getRkls();
                s += ";";
            }
            s = s.substring(0, s.length() - 1);
            courseAdapter.getData().get(selectedPosition).setSkbjmc(s);
            courseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 处理正选、补选、重修选的班级数据
     */
    private void handleZxSkbj(Intent data) {

        // A null or blank "kongfahui" both count as empty, which is the case where a Skbz may be
        // applied.
        String extra = data.getStringExtra("kongfahui");
        String kfh = "";
        kfh = (extra != null && data.getStringExtra("kongfahui").trim().length() > 0) ? data
                .getStringExtra("kongfahui") : "";
        if (kfh.isEmpty()) {
            Skbz Skbz = (Skbz) data.getSerializableExtra("Skbz");
            if (Skbz == null) {
                return;
            }
            // The row at selectedPosition receives the Skbz and is marked as ticked. The size
            // check only guards an empty adapter.
            if (courseAdapter.getData().size()>0) {
                courseAdapter.getData().get(selectedPosition).setSkbjClass(Skbz);
                courseAdapter.getData().get(selectedPosition).setIs_oclick(true);
                String s = "";
                for (int i = 0; i < Skbz.getSkbjs().size(); i++) {
                    Logger.e("TEST", Skbz.getSkbjs().get(i).getSkbj());
                    Logger.e("TEST", Skbz.getSkbjs().get(i).toString());
                    // The label takes the second "-"-separated part of skbj, so "K01-3" with rkls
                    // "T" gives "[3]T". Without a "-", the whole code is used. Only a code made of
                    // dashes alone splits into nothing, and then just rkls is shown.
                    String[] split = Skbz.getSkbjs().get(i).getSkbj()
                            .split("-");
                    if (split.length > 1) {
                        s += "[" + split[1] + "]" + Skbz.getSkbjs().get(i).getRkls();
                        s += ";";
                    } else {
                        if (split.length > 0) {
                            s += "[" + split[0] + "]" + Skbz.getSkbjs().get(i).getRkls();
                            s += ";";
                        } else {
                            s += Skbz.getSkbjs().get(i).getRkls();
                            s += ";";
                        }
                    }
                }
                // The length guard keeps an empty Skbz from indexing below zero; otherwise the
                // final ";" is dropped.
                if (s.length()>0) {
                    s = s.substring(0, s.length() - 1);
                }
                courseAdapter.getData().get(selectedPosition).setSkbjmc(s);
                courseAdapter.notifyDataSetChanged();
            }
        }
        // Runs whether or not a Skbz was applied. The counter suffix is rebuilt from
        // getSelectedCount(): "确认提交" with 2 selected becomes "确认提交[已选2门]", and with 0 selected the
        // suffix is removed.
        String recTag="";
        String s = submitButtonText.getText().toString();
        recTag = s.contains("[")?s.substring(0, s.indexOf("[")):s;
        if (courseAdapter.getSelectedCount()>0) {
            submitButtonText.setText(recTag+"[已选"+courseAdapter.getSelectedCount()+"门]");
        }else {
            submitButtonText.setText(recTag);
        }

    }


    // zsxk uses the two-argument GregoryAdapter constructor, and the others pass "yx", "bx" or
    // "cxx". Both leading arguments are this activity, serving as the context and as the
    // GregoryItemListener.
    private void initAdapter() {
        if(xkType.equals("zsxk")){
            courseAdapter = new GregoryAdapter(this, this);
        }else if(xkType.equals("zsxkyx")){
            courseAdapter = new GregoryAdapter(this, this,"yx");
        }else if(xkType.equals("zsxkbx")){
            courseAdapter = new GregoryAdapter(this, this,"bx");
        }else if(xkType.equals("zsxkcxx")){
            courseAdapter = new GregoryAdapter(this, this,"cxx");
        }
    }

    private void readIntentExtras() {
        // The "type" extra must be present, because equals is called on it directly. Each known
        // type sets its title (正选, 预选, 补选, 重修选) and reads "qxgz".
        xkType = getIntent().getStringExtra("type");
        if(xkType.equals("zsxk")){
            qxgz = getIntent().getStringExtra("qxgz");
            tvTitle.setText("正选");
        }else if(xkType.equals("zsxkyx")){
            qxgz = getIntent().getStringExtra("qxgz");
            tvTitle.setText("预选");
        }else if(xkType.equals("zsxkbx")){
            qxgz = getIntent().getStringExtra("qxgz");
            tvTitle.setText("补选");
        }else if(xkType.equals("zsxkcxx")){
            qxgz = getIntent().getStringExtra("qxgz");
            tvTitle.setText("重修选");
        }


        // "lcdm" and "mrsjqd" are optional; without them, xklcdm and defaultSjqd stay "".
        if(getIntent().hasExtra("lcdm")){
            xklcdm = getIntent().getStringExtra("lcdm");
        }
        if(getIntent().hasExtra("mrsjqd")){
            defaultSjqd = getIntent().getStringExtra("mrsjqd");
        }

    }

    //点击选课按钮的响应函数
    @Override
    public void onLockedTeacherClick(int position) {
        // Opens SkbjActivity with "lx" "1" for the tapped row's kcid, and the reply arrives on
        // request code 3. The zsxkyx branch also records selectedPosition and passes the row's
        // jsinfo; the other branches leave selectedPosition as it was.
        if (xkType.equals("zsxk")) {
            Intent zxintent = new Intent(this.getApplication(),
                    SkbjActivity.class);
            zxintent.putExtra("kcfwdm", kcfwdm);
            Logger.e("TEST", "njzy=" + njzyCode);
            zxintent.putExtra("njzy", njzyCode);
            zxintent.putExtra("lx", "1");
            zxintent.putExtra("lcdm", xklcdm);
            zxintent.putExtra("type", xkType);
            zxintent.putExtra("kcid", courseAdapter.getData().get(position).getKcid());
            startActivityForResult(zxintent, 3);
        }else if(xkType.equals("zsxkyx")){
            selectedPosition = position;
            Intent yxintent = new Intent(this.getApplication(),
                    SkbjActivity.class);
            yxintent.putExtra("kcfwdm", kcfwdm);
            yxintent.putExtra("njzy", njzyCode);
            yxintent.putExtra("lx", "0");
            yxintent.putExtra("lcdm", xklcdm);
            yxintent.putExtra("type", xkType);
            yxintent.putExtra("jsinfo", courseAdapter.getData().get(position).getJsinfo());
            yxintent.putExtra("kcid", courseAdapter.getData().get(position).getKcid());
            startActivityForResult(yxintent, 3);
        }else if(xkType.equals("zsxkbx")){
            Intent bxintent = new Intent(this.getApplication(),
                    SkbjActivity.class);
            bxintent.putExtra("kcfwdm", kcfwdm);
            Logger.e("TEST", "njzy=" + njzyCode);
            bxintent.putExtra("njzy", njzyCode);
            bxintent.putExtra("lx", "1");
            bxintent.putExtra("lcdm", xklcdm);
            bxintent.putExtra("type", xkType);
            bxintent.putExtra("kcid", courseAdapter.getData().get(position).getKcid());
            startActivityForResult(bxintent, 3);

        }else if(xkType.equals("zsxkcxx")){
            Intent cxxintent = new Intent(this.getApplication(),
                    SkbjActivity.class);
            cxxintent.putExtra("kcfwdm", kcfwdm);
            Logger.e("TEST", "njzy=" + njzyCode);
            cxxintent.putExtra("njzy", njzyCode);
            cxxintent.putExtra("lx", "1");
            cxxintent.putExtra("lcdm", xklcdm);
            cxxintent.putExtra("type", xkType);
            cxxintent.putExtra("kcid", courseAdapter.getData().get(position).getKcid());
            startActivityForResult(cxxintent, 3);
        }
    }

    /**
     * 获取当前选课时间段数据
     */
    public void loadTermInfo() {
        // Fetches the current term and time slot with step "xnxq" and type 2, 1, 3 or 4 for the
        // selection kind. On the direct route it goes to wap/getxnxq_wsxk.
        String requestTermInfoUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<String, String>();
        addTermParams(params);
        String TypeCode="";
        String pathc="wap/getxnxq_wsxk";
        if (xkType.equals("zsxk")) {
            TypeCode="2";

        }else if (xkType.equals("zsxkyx")) {
            TypeCode="1";

        }else if (xkType.equals("zsxkbx")) {
            TypeCode="3";

        }
        else if (xkType.equals("zsxkcxx")) {
            TypeCode="4";

        }
        Map<String, String> params_result = resolveRequestUrl(mContext, params, TypeCode, pathc);
        if (!"".equals(params_result.get("url"))&&params_result.get("url") != null) {
            requestTermInfoUrl =params_result.get("url");
            menuCode = "zsxk_zl";
        }
        params_result.remove("url");

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(mContext);
        request.setUrl(requestTermInfoUrl);
        request.setParams(params_result);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callbackError(Exception e) {
                if(e instanceof JSONException){
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(mContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callback(String response) {
                try {
                    // Only the first element of "resultSet" is read. An empty or missing array
                    // falls into the catch and shows the 禁止选课 toast.
                    JSONObject jsonObject0 = new JSONObject(response);
                    JSONArray jsonArray = jsonObject0.getJSONArray("resultSet");
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    xnxqText.setText("学年学期：" + jsonObject.getString("xnxq"));
                    sjqdText.setText("时间区段：" + jsonObject.getString("sjqd"));
                    if (!defaultSjqd.isEmpty()) {
                        sjqdText.setText("时间区段：" + defaultSjqd);
                    }
                    // xfmssx is shown only when the key is present and non-empty, and hidden
                    // otherwise.
                    if (jsonObject.has("xfmssx") && !jsonObject.getString("xfmssx").isEmpty()) {
                        xfmssxText.setText(jsonObject.getString("xfmssx"));
                        xfmssxText.setVisibility(View.VISIBLE);
                    } else {
                        xfmssxText.setVisibility(View.GONE);
                    }
                    SharedPreferences preferences = getSharedPreferences("personMessage", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    // xnxq, sjqd and zynjdm are cached in LocalStore, and njzyCode is refreshed
                    // from that cache so later loads use this term's code.
                    localStore.setXnxq(jsonObject.getString("xnxq"));
                    localStore.setSjqd(jsonObject.getString("sjqd"));
                    localStore.setZynjdm(jsonObject.getString("zynjdm"));
                    njzyCode = localStore.getZynjdm();
                    editor.commit();
                    // zsxkcxx and zsxkbx have no njzy picker, so their list loads here. zsxk and
                    // zsxkyx wait for a scope pick in onActivityResult.
                    if (xkType.equals("zsxkcxx")) {
                        njzyText.setText("");
                        njzyText.setVisibility(View.GONE);
                        njzyLayout.setVisibility(View.GONE);
                        njzySeparator.setVisibility(View.GONE);
                        loadCourseList(njzyCode);
                    } else if (xkType.equals("zsxkbx")) {
                        njzyText.setText("");
                        njzyText.setVisibility(View.GONE);
                        njzyLayout.setVisibility(View.GONE);
                        njzySeparator.setVisibility(View.GONE);
                        loadCourseList(njzyCode);
                    }
                    // The notice lookup uses "xnxqdm" when it is present, and otherwise sends the
                    // literal text "xnxqdm" as the term code.
                    if (jsonObject.has("xnxqdm")) {
                        checkNotice(jsonObject.getString("xnxqdm"));
                    }else{
                        checkNotice("xnxqdm");
                    }
                } catch (Exception e) {

                    Toast.makeText(mContext, "禁止选课！(原因：未开通)", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String arg0) {
                return true;
            }
        });
        request.send(mContext, menuCode, httpMode);
    }

    /**
     * 查询注意事项
     */
    private void checkNotice(final String dm) {
        String requestUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "zsxk");
        params.put("step", "getQjxz");
        // zsxkbx gets no lcid and returns here, so no notice is fetched or shown for补选 and
        // noticePending stays false.
        if(xkType.equals("zsxk")){
            params.put("lcid", "zsxkzx");
        }else if(xkType.equals("zsxkyx")){
            params.put("lcid", "zsxkyx");
        }else if(xkType.equals("zsxkcxx")){
            params.put("lcid", "zsxkcxx");
        }else{
            return;
        }
        params.put("xnxq", dm);

        // hidekey is the encoded JSON text {"xnxq": dm}. put cannot fail with this non-null name,
        // so the empty catch only satisfies the checked exception.
        JSONObject hideKeyJson = new JSONObject();
        try {
            hideKeyJson.put("xnxq", dm);
        } catch (Exception e) {
        }
        params.put("hidekey", ParamEncoder.encode(hideKeyJson.toString()));

        params.put("userId", AppConfig.currentUser.userid);
        String userid = AppConfig.currentUser.userid;
        // "userid" is the user id after its first "_", so "abc_123" gives "123". With no "_",
        // indexOf returns -1, the substring starts at 0, and the whole id is sent.
        params.put("userid", userid.substring(userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        params.put("usertype", AppConfig.currentUser.usertype);

        params.put("xklcdm", xklcdm);

        String pathc = "wap/sq_sqxz";
        String TypeCode= "";
        if (xkType.equals("zsxk")) {
            TypeCode="2";
        }else if (xkType.equals("zsxkyx")) {
            TypeCode="1";
        }else if (xkType.equals("zsxkbx")) {
            TypeCode="3";
        }else if (xkType.equals("zsxkcxx")) {
            TypeCode="4";
        }
        Map<String, String> params_result = resolveRequestUrl(mContext, params, TypeCode, pathc);
        if (!"".equals(params_result.get("url"))&&params_result.get("url") != null) {
            requestUrl = params_result.get("url");
            menuCode = "zsxk_zl";
        }
        params_result.remove("url");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(mContext);
        request.setUrl(requestUrl);
        request.setParams(params_result);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String flag = jsonObject.getString("flag");
                    String msg = jsonObject.getString("msg");
                    // A notice is pending only when flag is "1" and msg is non-empty; any other
                    // reply clears noticePending. Parse errors are swallowed and leave the flag as
                    // it was.
                    if (flag.equals("1") && msg.isEmpty()==false) {
                        noticePending = true;
                        String time = jsonObject.getString("time");
                        Logger.d(response);
                        // Kept in noticeBean so the submit button can show the same notice again.
                        // The server's "time" goes in as djssc, and "url" is copied only when
                        // present.
                        noticeBean=new YwxzBean();
                        noticeBean.setXznr(msg);
                        noticeBean.setXsfs("1");
                        noticeBean.setFwmc("");
                        noticeBean.setType("1");
                        noticeBean.setDjssc(time);
                        noticeBean.setFwdm("wsxkywxz");
                        noticeBean.setXxdm(AppConfig.currentUser.xxdm);
                        if(jsonObject.has("url")){
                            noticeBean.setUrl(jsonObject.getString("url"));
                        }
                        // 注意事项弹窗
                        final NoticeDialog dialog = new NoticeDialog.Builder(mContext).setTitle("注意事项").setCourseId("wsxkywxz").setNotice(noticeBean)
                                .setNegativeButton(new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).setPositiveButton("继续", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        noticePending=false;
                                        dialog.cancel();
                                    }
                                }).build();
                        dialog.setCancelable(false);

                        // 延迟一秒显示弹窗
                        @SuppressWarnings("unused")
                        CountDownTimer countDownTimer = new CountDownTimer(1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                            }


                            @Override
                            public void onFinish() {
                                try {
                                    dialog.show();
                                } catch (Exception e) {

                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    }else{
                        noticePending=false;
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void callbackError(Exception e) {
                if(e instanceof JSONException){
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(mContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String arg0) {
                return true;
            }
        });
        request.send(mContext, menuCode, httpMode);
    }


    // Produces one record per distinct skbj|skbzdm pair across all selected courses, in selection
    // order; a pair already seen is skipped even under another course. Fields:
    // skfsid|skbj|skbzdm|jsdm|kcid|kclb1|kclb2|khfsid|xf|kcmc|cxxn|cxxq, then "*". Every course
    // reaching here passed showZxConfirm, so its Skbz and list are non-null.
    private String buildCxxKeys(ArrayList<Gregory> gregorys) {
        HashMap<String, String> filter = new HashMap<String, String>();
        String hc_xhKey = "";
        for (Gregory item : gregorys) {
            for (int i = 0; i < item.getSkbjClass().getSkbjs().size(); i++) {
                String conKey = item.getSkbjClass().getSkbjs().get(i)
                        .getSkbj()
                        + "|"
                        + item.getSkbjClass().getSkbjs().get(i).getSkbzdm();
                if (!filter.containsKey(conKey)) {
                    hc_xhKey = hc_xhKey + item.getSkbjClass().getSkbjs().get(i).getSkfsid()
                            + "|"
                            + item.getSkbjClass().getSkbjs().get(i).getSkbj()
                            + "|"
                            + item.getSkbjClass().getSkbjs().get(i).getSkbzdm()
                            + "|"
                            + item.getSkbjClass().getSkbjs().get(i).getJsdm()
                            + "|" + item.getKcid() + "|" + item.getKclb1()
                            + "|" + item.getKclb2() + "|" + item.getKhfsid()
                            + "|" + item.getXf() + "|" + item.getKcmc()
                            + "|" + item.getCxxn() + "|" + item.getCxxq()
                            +"*";
                    filter.put(conKey, "true");
                }
            }
        }
        DebugLog.log(logTag, "getxhKeyCxx==" + hc_xhKey);
        return hc_xhKey;
    }

    // Unlike the zx builders, this keeps duplicates and accepts a course without a Skbz. With a
    // Skbz, each entry yields kcid|jsdm|kclb1|kclb2|khfsid|flag|xf|kcmc, plus |skbjhidkey when
    // that key is non-empty, then "*". A null jsdm becomes "".
    private String buildYxKeys(ArrayList<Gregory> gregorys) {
        DebugLog.log(logTag, "commitGregorys SIZE =" + gregorys.size());
        String hc_xhKey = "";
        for (Gregory item : gregorys) {
            Skbz skbjClass = item.getSkbjClass();
            String yxtj = "1";
            if (skbjClass != null) {
                for (int i = 0; i < item.getSkbjClass().getSkbjs().size(); i++) {
                    String jsdm = item.getSkbjClass().getSkbjs().get(i).getJsdm();
                    if (jsdm == null) {
                        jsdm = "";
                    }
                    String yxtjFlag;
                    // The flag is "0" only when yxtj is "0"; any other value sends "1".
                    if (item.getYxtj().equals("0")) {
                        yxtjFlag = "0";
                    } else {
                        yxtjFlag = "1";
                    }
                    if(!item.getSkbjClass().getSkbjs().get(i).getSkbjhidkey().isEmpty()){
                        //增加隐藏哈希值参数
                        hc_xhKey = hc_xhKey + item.getKcid() + "|" + jsdm
                                + "|" + item.getKclb1() + "|" + item.getKclb2()
                                + "|" + item.getKhfsid() + "|" + yxtjFlag
                                + "|" + item.getXf() + "|" + item.getKcmc()
                                + "|" + item.getSkbjClass().getSkbjs().get(i).getSkbjhidkey()
                                +"*";
                    }else{
                        hc_xhKey = hc_xhKey + item.getKcid() + "|" + jsdm
                                + "|" + item.getKclb1() + "|" + item.getKclb2()
                                + "|" + item.getKhfsid() + "|" + yxtjFlag
                                + "|" + item.getXf() + "|" + item.getKcmc()
                                +"*";
                    }
                }
            } else {
                // Without a Skbz, the jsdm field is left empty. Example: kcid K1, kclb1 A, kclb2
                // B, khfsid H, yxtj "5", xf 3 and kcmc N give "K1||A|B|H|1|3|N*".
                if (item.getYxtj().equals("0")) {
                    yxtj = "0";
                }
                hc_xhKey = hc_xhKey + item.getKcid() + "||" + item.getKclb1()
                        + "|" + item.getKclb2() + "|" + item.getKhfsid()
                        + "|" + yxtj + "|" + item.getXf() + "|" + item.getKcmc()
                        +"*";
            }
        }
        return hc_xhKey;
    }

    // Deduplicates on skbj|skbzdm across all courses, as buildCxxKeys does. Each record is
    // skfsid|skbj|skbzdm|jsdm|kcid|kclb1|kclb2|kclb3|khfsid|xf|kcmc|kclbmb, then |skbjhidkey when
    // that key is non-empty, then "*". Example: two courses whose Skbz lists both hold skbj S1
    // with skbzdm Z1 produce only the first course's record.
    private String buildZxKeys(ArrayList<Gregory> gregorys) {
        String hc_xhKey = "";
        HashMap<String, String> filter = new HashMap<String, String>();
        for (Gregory item : gregorys) {
            for (int i = 0; i < item.getSkbjClass().getSkbjs().size(); i++) {
                String conKey = item.getSkbjClass().getSkbjs().get(i)
                        .getSkbj()
                        + "|"
                        + item.getSkbjClass().getSkbjs().get(i).getSkbzdm();
                if (!filter.containsKey(conKey)) {
                    if(!item.getSkbjClass().getSkbjs().get(i).getSkbjhidkey().isEmpty()){
                        //增加隐藏哈希值参数
                        hc_xhKey = hc_xhKey + item.getSkbjClass().getSkbjs().get(i).getSkfsid()
                                + "|"
                                + item.getSkbjClass().getSkbjs().get(i).getSkbj()
                                + "|"
                                + item.getSkbjClass().getSkbjs().get(i).getSkbzdm()
                                + "|"
                                + item.getSkbjClass().getSkbjs().get(i).getJsdm()
                                + "|" + item.getKcid() + "|" + item.getKclb1()
                                + "|" + item.getKclb2() + "|" + item.getKclb3()
                                + "|" + item.getKhfsid() + "|" + item.getXf()
                                + "|" + item.getKcmc() + "|"
                                + item.getKclbmb()
                                + "|" + item.getSkbjClass().getSkbjs().get(i).getSkbjhidkey()
                                +"*";
                    }else{
                        //不需要增加隐藏哈希值参数
                        hc_xhKey = hc_xhKey + item.getSkbjClass().getSkbjs().get(i).getSkfsid()
                                + "|"
                                + item.getSkbjClass().getSkbjs().get(i).getSkbj()
                                + "|"
                                + item.getSkbjClass().getSkbjs().get(i).getSkbzdm()
                                + "|"
                                + item.getSkbjClass().getSkbjs().get(i).getJsdm()
                                + "|" + item.getKcid() + "|" + item.getKclb1()
                                + "|" + item.getKclb2() + "|" + item.getKclb3()
                                + "|" + item.getKhfsid() + "|" + item.getXf()
                                + "|" + item.getKcmc() + "|"
                                + item.getKclbmb()
                                +"*";
                    }

                    filter.put(conKey, "true");
                }
            }
        }
        return hc_xhKey;
    }

    // Besides zsxkyx's own action, only "type" differs between the branches, and resolveRequestUrl
    // later puts the same type value again.
    private void addTermParams(Map<String, String> params) {
        if (xkType.equals("zsxk")) {
            params.put("action", "zsxk");
            params.put("step", "xnxq");
            params.put("type", "2");
            params.put("userId", AppConfig.currentUser.userid);
        }else if (xkType.equals("zsxkyx")) {
            params.put("action", "zsxkyx");
            params.put("step", "xnxq");
            params.put("type", "1");
            params.put("userId", AppConfig.currentUser.userid);
        }
        if (xkType.equals("zsxkbx")) {
            params.put("action", "zsxk");
            params.put("step", "xnxq");
            params.put("type", "3");
            params.put("userId", AppConfig.currentUser.userid);
        }else if (xkType.equals("zsxkcxx")) {
            params.put("action", "zsxk");
            params.put("step", "xnxq");
            params.put("type", "4");
            params.put("userId", AppConfig.currentUser.userid);

        }
    }

    // Collects ticked rows from allCourses, so rows hidden by the search filter still count. Each
    // selected course must pass the teacher check, or the whole confirmation is refused.
    private void showYxConfirm() {
        if(selectedCourses!=null){
            selectedCourses.clear();
        }
        for (Gregory item : allCourses) {
            if (item.getIs_oclick()) {
                selectedCourses.add(item);
            }
        }
        int selectedCount = 0;
        boolean canSubmit = false;
        String courseNames = "";
        if (selectedCourses.size() > 0) {
            canSubmit = true;
            selectedCount = selectedCourses.size();
            for (Gregory item : selectedCourses) {
                boolean rkjskx = false;
                // rkjskx is false only when jsinfo parses as an empty JSON array. A non-empty
                // array, or text that throws JSONException, counts as needing a teacher.
                try {
                    String js = item.getJsinfo();
                    JSONArray jsonArray = new JSONArray(js);
                    if (jsonArray.length() <= 0) {
                        rkjskx = false;
                    } else {
                        rkjskx = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    rkjskx = true;
                }
                DebugLog.log(logTag,"rkjskx="+rkjskx);
                // A course passes when no teacher is needed, or when its first chosen class has a
                // non-null jsdm. Example: jsinfo "[]" passes without a Skbz, while a non-empty
                // jsinfo without a Skbz fails and stops the loop.
                if (!rkjskx || (rkjskx && (item.getSkbjClass()!=null&&item.getSkbjClass().getSkbjs()!=null && item.getSkbjClass().getSkbjs().size()>0 && item.getSkbjClass().getSkbjs().get(0).getJsdm()!=null))) {
                    courseNames += item.getKcmc() + "\n";
                } else {
                    canSubmit = false;
                    break;
                }
            }
        }
        // On success, the popup lists one kcmc per line, and confirmButton will then post
        // selectedCourses.
        if (canSubmit) {
            confirmTitleText.setText("请确认提交信息");
            confirmContentText.setText(courseNames);
            confirmPopup.show();
        } else {
            // selectedCount stays 0 only when nothing was ticked. The two toasts tell "no selection" apart
            // from "a selection missing a teacher or class".
            if (selectedCount == 0) {
                Toast.makeText(this, "您没有选择任何课程", Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(this, "您选择的课程中有未明确教师的情况", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    // Gathers ticked rows from allCourses in the same way as the preselection check. Here a course
    // passes only if SkbjActivity attached a Skbz with a non-null list; teachers are not checked.
    private void showZxConfirm() {
        if(selectedCourses!=null){
            selectedCourses.clear();
        }
        for (Gregory item : allCourses) {
            if (item.getIs_oclick()) {
                selectedCourses.add(item);
            }
        }
        int selectedCount = 0;
        boolean canSubmit = false;
        String courseNames = "";

        if (selectedCourses.size() > 0) {
            canSubmit = true;
            selectedCount = selectedCourses.size();
            for (Gregory item : selectedCourses) {
                if (item.getSkbjClass() != null&&item.getSkbjClass().getSkbjs() != null) {
                    courseNames += item.getKcmc() + "\n";
                } else {
                    canSubmit = false;
                    break;
                }

            }
        }
        if (canSubmit) {
            confirmTitleText.setText("请确认提交信息");
            confirmContentText.setText(courseNames);
            confirmPopup.show();
        } else {
            if (selectedCount == 0) {
                Toast.makeText(this, "您没有选择任何课程", Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(this, "您选择的课程中有未明确教师的情况", Toast.LENGTH_SHORT)
                        .show();

            }
        }
    }

    //点击课程详情的响应函数
    @Override
    public void onSubjectNameClick(int position) {
        // The row's kcid is sent as the "kcdm" parameter, and false selects the detail grid rather
        // than the introduction.
        String kcdm = courseAdapter.getData().get(position).getKcid();
        loadCourseDetail(kcdm, false);
    }

    //获取课程详情数据
    private void loadCourseDetail(final String kcdm, final boolean iskcjj) {
        // One request serves both popups. iskcjj true shows the introduction from "jxdg"; false
        // fills the detail grid.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<String, String>();

        addCourseDetailParams(params, kcdm);

        String pathc = "wap/GetCourse_Detail";
        String TypeCode="";
        if (xkType.equals("zsxk")) {
            TypeCode="2";
        }else if (xkType.equals("zsxkyx")) {
            TypeCode="1";

        }else if (xkType.equals("zsxkbx")) {
            TypeCode="3";

        }
        else if (xkType.equals("zsxkcxx")) {
            TypeCode="4";

        }
        Map<String, String> params_result = resolveRequestUrl(mContext, params, TypeCode, pathc);
        if (!"".equals(params_result.get("url"))&&params_result.get("url") != null) {
            url = params_result.get("url");
            menuCode = "zsxk_zl";
        }
        params_result.remove("url");

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(mContext);
        request.setUrl(url);
        request.setParams(params_result);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                try {
                    JSONObject jsonObject0 = new JSONObject(response);
                    JSONArray jsonArray = jsonObject0.getJSONArray("resultSet");
                    // An empty resultSet shows a toast, after which getJSONObject(0) throws into
                    // the catch, so the popup stays closed.
                    if(jsonArray.length()==0){
                        ToastUtil.show(mContext, "暂无该门课程的详细信息");
                    }
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    if (iskcjj) {
                        introLayout.setVisibility(View.VISIBLE);
                        detailLayout.setVisibility(View.GONE);
                        // A missing or empty "jxdg" shows 暂无数据.
                        if(jsonObject.has("jxdg")){
                            if (!jsonObject.getString("jxdg").isEmpty()) {
                                kcjjText.setText(jsonObject.getString("jxdg"));

                            }else{
                                kcjjText.setText("暂无数据");
                            }
                        }else{
                            kcjjText.setText("暂无数据");
                        }
                        detailTitleText.setText("课程简介");
                        detailPopup.show();
                    } else {
                        introLayout.setVisibility(View.GONE);
                        detailLayout.setVisibility(View.VISIBLE);
                        // Every detail key is read with getString, so one missing key aborts the
                        // fill before the popup opens, leaving earlier fields updated.
                        cddwText.setText(jsonObject.getString("cddw"));
                        kcdmText.setText(jsonObject.getString("kcdm"));
                        kcmcText.setText(jsonObject.getString("kcmc"));
                        ywmcText.setText(jsonObject.getString("ywm"));
                        kclb3Text.setText(jsonObject.getString("kclb3"));
                        kclb4Text.setText(jsonObject.getString("kclb4"));
                        xfText.setText(jsonObject.getString("xf"));
                        zxsText.setText(jsonObject.getString("zxs"));
                        jsxsText.setText(jsonObject.getString("jsxs"));
                        syxsText.setText(jsonObject.getString("syxs"));
                        sjxsText.setText(jsonObject.getString("sjxs"));
                        qtxsText.setText(jsonObject.getString("qtxs"));
                        detailTitleText.setText("课程详情");
                        detailPopup.show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                if(e instanceof JSONException){
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(mContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String arg0) {
                return true;
            }
        });
        request.send(mContext, menuCode, httpMode);

    }


    //点击课程简介的响应函数
    @Override
    public void onKcjjClick(int position) {
        // Same request as the detail view, with iskcjj true so the introduction layout is shown.
        String kcdm = courseAdapter.getData().get(position).getKcid();
        loadCourseDetail(kcdm, true);
    }

    //勾选课程后刷新已选门数
    @Override
    public void onItemClick(int position) {
        // Rebuilds the counter suffix from the adapter's selected count, so "确认提交[已选1门]" with 3
        // ticked becomes "确认提交[已选3门]".
        String s = submitButtonText.getText().toString();
        if (s.contains("[")) {
            s = s.substring(0, s.indexOf("["));
        }
        if (courseAdapter.getSelectedCount() > 0) {
            submitButtonText.setText(s + "[已选" + courseAdapter.getSelectedCount() + "门]");
        } else {
            submitButtonText.setText(s);
        }
        courseAdapter.notifyDataSetChanged();
    }

    //点击老师的响应函数
    @Override
    public void onTeacherClick(int position) {
        DebugLog.log(logTag,"onTeacherItemClick");
        // Opens SkbjActivity with "lx" "0". selectedPosition is set before putSkbjName or
        // putYxSkbjJsdm runs, because both read the row at that position to send its current
        // choice as "skbj".
        if (xkType.equals("zsxk")) {
            Intent zxintent = new Intent(this.getApplication(),
                    SkbjActivity.class);
            selectedPosition = position;
            zxintent.putExtra("kcfwdm", kcfwdm);
            zxintent.putExtra("njzy", njzyCode);
            zxintent.putExtra("lx", "0");
            zxintent.putExtra("type", xkType);
            zxintent.putExtra("kcid", courseAdapter.getData().get(position).getKcid());
            zxintent.putExtra("lcdm", xklcdm);
            putSkbjName(zxintent);
            startActivityForResult(zxintent, 3);
        }else if(xkType.equals("zsxkyx")){
            selectedPosition = position;
            Intent yxintent = new Intent(this.getApplication(),
                    SkbjActivity.class);
            yxintent.putExtra("kcfwdm", kcfwdm);
            yxintent.putExtra("njzy", njzyCode);
            yxintent.putExtra("lx", "0");
            yxintent.putExtra("type", xkType);
            yxintent.putExtra("lcdm", xklcdm);
            yxintent.putExtra("jsinfo", courseAdapter.getData().get(position).getJsinfo());
            yxintent.putExtra("kcid", courseAdapter.getData().get(position).getKcid());
            putYxSkbjJsdm(yxintent);
            startActivityForResult(yxintent, 3);
        }else if(xkType.equals("zsxkbx")){
            selectedPosition = position;
            Intent bxintent = new Intent(this.getApplication(),
                    SkbjActivity.class);
            bxintent.putExtra("kcfwdm", kcfwdm);
            bxintent.putExtra("njzy", njzyCode);
            bxintent.putExtra("lx", "0");
            bxintent.putExtra("type", xkType);
            bxintent.putExtra("kcid", courseAdapter.getData().get(position).getKcid());
            bxintent.putExtra("lcdm", xklcdm);
            putSkbjName(bxintent);
            startActivityForResult(bxintent, 3);
        }else if(xkType.equals("zsxkcxx")){
            selectedPosition = position;
            Intent cxxintent = new Intent(this.getApplication(),
                    SkbjActivity.class);
            cxxintent.putExtra("kcfwdm", kcfwdm);
            cxxintent.putExtra("njzy", njzyCode);
            cxxintent.putExtra("lx", "0");
            cxxintent.putExtra("type", xkType);
            cxxintent.putExtra("lcdm", xklcdm);
            cxxintent.putExtra("kcid", courseAdapter.getData().get(position).getKcid());
            putSkbjName(cxxintent);
            startActivityForResult(cxxintent, 3);
        }
    }


    public void putYxSkbjJsdm(Intent intent) {
        // Joins the row's chosen jsdm values, each followed by ";", so J1 and J2 give "J1;J2;". A
        // row without a Skbz sends "".
        String skbjmc = "";
        Skbz skbjClass = courseAdapter.getData().get(selectedPosition).getSkbjClass();
        if (skbjClass!=null) {
            for (int i = 0; i < skbjClass.getSkbjs().size(); i++) {
                Logger.e("TEST", skbjClass.getSkbjs().get(i).getJsdm());
                skbjmc += skbjClass.getSkbjs().get(i).getJsdm();
                skbjmc += ";";
            }
        }
        intent.putExtra("skbj", skbjmc);
    }

    public void putSkbjName(Intent intent) {
        // Works like putYxSkbjJsdm but with skbj codes, so S1 and S2 give "S1;S2;".
        String skbjmc = "";
        Skbz skbjClass = courseAdapter.getData().get(selectedPosition).getSkbjClass();
        if (skbjClass!=null) {
            for (int i = 0; i < skbjClass.getSkbjs().size(); i++) {
                Logger.e("TEST", skbjClass.getSkbjs().get(i).getSkbj());
                skbjmc += skbjClass.getSkbjs().get(i).getSkbj();
                skbjmc += ";";
            }
        }
        intent.putExtra("skbj", skbjmc);
    }

    //判断时间是否在当前选课时间段内
    public static boolean isInTimeWindow(String startTimeStr, String endTimeStr) {
        // Both ends are inclusive, and the strings are read in the device's default time zone.
        // Text that does not match "yyyy-MM-dd HH:mm" makes parse throw, which returns false.
        Date date = new Date();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date startTime = df.parse(startTimeStr);
            Date endTime = df.parse(endTimeStr);
            long currTime = date.getTime();
            if (startTime.getTime() <= currTime && currTime <= endTime.getTime()) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    // Shared by every request except loadXkInfo. It returns the map to send, which is either
    // params itself or a signed copy, and the "url" entry tells the caller which address to use.
    public static  Map<String, String> resolveRequestUrl(Context context, Map<String, String> params, String TypeCode, String pathc) {
        LocalStore mLocalStore;
        mLocalStore = new LocalStore(context);
        // Sets type to TypeCode, overwriting any "type" the caller added.
        params.put("type", TypeCode);
        // Direct routing applies only in mode "0", and only while a SelectionCache slot with the
        // same type is open. An exception while reading the slots is logged and treated as having
        // no slots.
        if(mLocalStore.getXkMode().equals("0")){
            List<SelectionCache.TimeSlotList.TimeSlot> confs=null;
            try {
                confs = SelectionCache.getCourseData().getSlots();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(confs!=null){
                // Slots are checked in order, and the first open slot with a matching type wins. A
                // matching but closed slot sets "url" to "" and the loop continues. If no slot
                // matches the type, "url" is never set and callers see null.
                for (int i = 0; i < confs.size(); i++) {
                    SelectionCache.TimeSlotList.TimeSlot conf = confs.get(i);

                    boolean qwfs_flag=conf.getType().equals(TypeCode);
                    if (qwfs_flag) {
                        boolean isInTimeWindow = isInTimeWindow(conf.getStart(), conf.getEnd());
                        if (isInTimeWindow) {
                            // The direct address is SelectionCache.getJwUrl() + "/" + pathc +
                            // SelectionCache.getJwType().
                            String url_result = SelectionCache.getJwUrl() + "/" + pathc + SelectionCache.getJwType();
                            // The direct endpoints use other key names: step "jsjl" moves jsdm to
                            // jsid, and step "kcxq" moves kcdm to kcid. "step" must be present,
                            // since it is read without a null check.
                            if (params.get("step").equals("jsjl")) {
                                params.put("jsid", params.get("jsdm"));
                                params.remove("jsdm");
                            }
                            if (params.get("step").equals("kcxq")) {
                                params.put("kcid", params.get("kcdm"));
                                params.remove("kcdm");
                            }
                            // action, step and usertype are removed before signing, so the signed
                            // map leaves them out.
                            params.remove("action");
                            params.remove("step");
                            params.remove("usertype");
                            // RequestSigner.signUserParams builds the map that is sent, using
                            // SelectionCache.getJwEncrypt(). The direct "url" is added to that map
                            // for the caller to read and remove.
                            Map<String, String> result = RequestSigner.signUserParams(params, SelectionCache.getJwEncrypt(), context);
                            result.put("url", url_result);
                            return result;
                        }else {
                            params.put("url", "");
                        }
                    }
                }

            }
        }else {
            // Outside mode "0", the controller URL is kept.
            params.put("url", "");
        }
        return params;
    }

    public void loadXkInfo() {
        // Startup step for mode "0": a GET to the controller with action xkSjqd and step
        // getXkInfo, sent under menu code "ksap". The response fills SelectionCache, which
        // resolveRequestUrl reads, and only then does loadTermInfo run, so the term request can
        // already take the direct route. If loading the cache throws, loadTermInfo is skipped.
        String xksj_url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "xkSjqd");
        params.put("step", "getXkInfo");

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(mContext);
        request.setUrl(xksj_url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callbackError(Exception e) {
                if(e instanceof JSONException){
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(mContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callback(String response) {
                try {
                    SelectionCache.loadCourseData(new JSONObject(response));
                    loadTermInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public boolean validate(String arg0) {
                return false;
            }
        });
        request.send(mContext, "ksap", httpMode);
    }
}
