/*
 * Runs a manual sign-in screen for one class session: it loads the status types, downloads the
 * student list, splits it by status code into two lists, matches leave records to students, and
 * submits a chosen status for one student or for a selection. onCreate reads the intent extras and
 * starts loadLeaveTypes. That method's success and error callbacks both create the adapters and
 * lists, check the allowed date window, then call loadSignInList and build the status picker.
 * Picks go through submitAll and automatic leave entries through submitLeaveSignIn; both reload
 * the list on success. The full lists, the search-filtered copies and selectionList are shared
 * state rebuilt by applyFilter and refreshSubmitButton, and the tv_right label doubles as the
 * single/multi mode flag.
 */
package com.dorlalia.activity_kb_common.ui.activity.skqd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.MyListview;
import com.dorlalia.activity_kb_common.bean.skqd.bean.ReturnSgqd;
import com.dorlalia.activity_kb_common.bean.skqd.bean.SgqdBean;
import com.dorlalia.activity_kb_common.bean.skqd.bean.SgqdQjBean;
import com.dorlalia.activity_kb_common.bean.skqd.bean.SkqdEvent;
import com.dorlalia.activity_kb_common.ui.activity.skqd.adapter.SgqdAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.SearchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.DateUtil;
import config.DrawableUtil;
import config.Logger;

import de.greenrobot.event.EventBus;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

import network.HttpRequest;
import network.HttpRequest.HttpMode;
import network.HttpRequest.ResponseCallback;

/**
 * Both SgqdAdapter instances receive this activity as their listener, so row taps, check changes,
 * leave-record taps and tag taps all come back here.
 */
public class SkdmSgqdActivity extends ValvotorBtnActivity implements SgqdAdapter.OnSgqdActionListener {

    /**
     * yxqdsj and msg start as empty strings, but the intent extras below overwrite them. today
     * starts from the clock and can be overwritten by the "today" extra.
     */
    private String jcxxInfo, qdDate, zbDm, xnxq, skbjdm, kcdm, jc, yxqdsj = "", msg = "", today;
    private Context context;
    /**
     * Full lists from the server, split by qdztdm: "00" goes to yqdList and every other code to
     * wqdList. loadSignInList only appends to them, so they must be cleared before a reload.
     */
    private List<SgqdBean> wqdList, yqdList;
    /**
     * Search-filtered views of the two full lists; these are what the adapters display, what
     * selection is read from, and what select-all changes.
     */
    private List<SgqdBean> filteredWqd, filteredYqd;
    private SgqdAdapter adapterWqd, adapterYqd;
    private Intent intent;
    private ListPickerDialog dialog_type;
    /**
     * Parallel lists for the picker: position i shows typeName[i] and submits typeDm[i]. Only
     * types whose sfzy is "1" are added.
     */
    private List<String> typeName, typeDm;
    /**
     * Maps every loaded type code to its name, including types left out of the picker; the
     * adapters and onQjjlClick read it.
     */
    Map<String, String> mapATemp = new HashMap<>();
    /**
     * Leave records found in the latest response that cover this session.
     */
    private List<SgqdQjBean> qjboo;
    /**
     * Checked items among the filtered lists, rebuilt from scratch by refreshSubmitButton;
     * submitAll in multi mode submits exactly these.
     */
    private List<SgqdBean> selectionList;
    /**
     * Row tapped in single mode; submitAll with "0" reads its dm.
     */
    private SgqdBean bean;
    private String search = "";
    /**
     * Comma-joined dm codes and status codes sent as one submission, with one status per dm in the
     * same order.
     */
    private String dmAry = "", qqAry = "";
    /**
     * Keys are leaveperson values already matched in this response, so each person contributes at
     * most one leave record.
     */
    Map<String, String> zbMap = new HashMap<>();

    @Bind(R.id.activity_skdm_sgqd_text_zc)
    TextView mActivitySkdmSgqdTextZc;
    @Bind(R.id.activity_skdm_sgqd_text_wqd)
    TextView mActivitySkdmSgqdTextWqd;
    @Bind(R.id.activity_skdm_sgqd_texttitle_wqd)
    TextView mActivitySkdmSgqdTexttitleWqd;
    @Bind(R.id.activity_skdm_sgqd_textcount_wqd)
    TextView mActivitySkdmSgqdTextcountWqd;
    @Bind(R.id.activity_skdm_sgqd_list_wqd)
    MyListview mActivitySkdmSgqdListWqd;
    @Bind(R.id.activity_skdm_sgqd_texttitle_yqd)
    TextView mActivitySkdmSgqdTexttitleYqd;
    @Bind(R.id.activity_skdm_sgqd_textcount_yqd)
    TextView mActivitySkdmSgqdTextcountYqd;
    @Bind(R.id.activity_skdm_sgqd_list_yqd)
    MyListview mActivitySkdmSgqdListYqd;
    @Bind(R.id.activity_skdm_sgqd)
    LinearLayout mActivitySkdmSgqd;

    @Bind(R.id.activity_skdm_sgqd_layout_wqd)
    LinearLayout mActivitySkdmSgqdLayoutWqd;
    @Bind(R.id.activity_skdm_sgqd_layout_yqd)
    LinearLayout mActivitySkdmSgqdLayoutYqd;
    @Bind(R.id.myEditText_ss)
    SearchView mMyEditTextSs;
    @Bind(R.id.tj_tv)
    TextView mTjTv;
    @Bind(R.id.text_qx)
    TextView mTextQx;
    @Bind(R.id.screen_skdm_tv1)
    TextView mScreenSkdmTv1;
    @Bind(R.id.screen_skdm_tv2)
    TextView mScreenSkdmTv2;
    @Bind(R.id.screen_skdm_tv3)
    TextView mScreenSkdmTv3;
    @Bind(R.id.screen_skdm_but_ok)
    TextView mScreenSkdmButOk;
    @Bind(R.id.screen_skdm_popup_layout)
    LinearLayout mScreenSkdmPopupLayout;
    @Bind(R.id.screen_skdm_popup)
    CustomPopup mScreenSkdmPopup;

    @Bind(R.id.screen_tags_text)
    TextView screen_tags_text;
    @Bind(R.id.screen_tags_but_ok)
    TextView screen_tags_but_ok;
    @Bind(R.id.screen_tags_popup)
    CustomPopup screen_tags_popup;


    /**
     * Reads the session parameters and starts loading; no list data exists until the
     * loadLeaveTypes callback has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skdm_sgqd);
        // Binding must precede any access to the view fields below.
        ButterKnife.bind(this);
        HideRight1AreaBtn();
        context = this;
        tvTitle.setText("手工签到");
        imgRight.setVisibility(View.GONE);
        tv_right.setVisibility(View.VISIBLE);
        // Toggles between single mode (label "多选") and multi mode (label "退出多选"), showing the
        // select-all and submit controls only in multi mode.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapters are created only in the loadLeaveTypes callback, so taps before it
                // returns are ignored.
                if (adapterWqd == null) return;
                if (tv_right.getText().toString().trim().equals("多选")) {
                    tv_right.setText("退出多选");
                    mTextQx.setVisibility(View.VISIBLE);
                    mTjTv.setVisibility(View.VISIBLE);
                    refreshSubmitButton();
                } else {
                    tv_right.setText("多选");
                    mTextQx.setVisibility(View.GONE);
                    mTjTv.setVisibility(View.GONE);
                }
                // Every toggle clears the checks in both full lists, so no selection carries over
                // from one mode into the other.
                if (wqdList != null && wqdList.size() > 0) {
                    for (SgqdBean daoItem : wqdList) {
                        daoItem.setSelect(false);
                    }
                }
                if (yqdList != null && yqdList.size() > 0) {
                    for (SgqdBean daoItem : yqdList) {
                        daoItem.setSelect(false);
                    }
                }
                adapterWqd.toggleSelectMode();
                adapterYqd.toggleSelectMode();
            }
        });
        // The label text doubles as the mode flag. "多选" means single mode, and checks in the
        // picker callbacks and onItemClick compare against it, so changing this wording changes
        // the behaviour.
        tv_right.setText("多选");

        // Formatted as yyyy-MM-dd so it can be compared as a string with qdDate in the date-window
        // check.
        today = DateUtil.getCurrentTime("yyyy-MM-dd");
        if (getIntent() != null) {
            intent = getIntent();
            jcxxInfo = intent.getStringExtra("jcxx");
            qdDate = intent.getStringExtra("rq");
            zbDm = intent.getStringExtra("dm");
            xnxq = intent.getStringExtra("xnxq");
            skbjdm = intent.getStringExtra("skbjdm");
            kcdm = intent.getStringExtra("kcdm");
            jc = intent.getStringExtra("jc");
            yxqdsj = intent.getStringExtra("yxqdsj");
            msg = intent.getStringExtra("msg");
            // When the intent exists, this extra replaces the clock-based value of today.
            today = intent.getStringExtra("today");
        }
        mActivitySkdmSgqdTextZc.setText(jcxxInfo);
        // Only the displayed date is changed: a yyyy-MM-dd value is shown as yyyy/MM/dd, while
        // qdDate keeps its dashes for the requests and the date arithmetic.
        if (qdDate != null && qdDate.contains("-")) {
            mActivitySkdmSgqdTextWqd.setText(qdDate.replaceAll("-", "/"));
        } else {
            mActivitySkdmSgqdTextWqd.setText(qdDate);
        }

        // Created before the request so the loadLeaveTypes callback has lists to fill.
        typeName = new ArrayList<>();
        typeDm = new ArrayList<>();
        loadLeaveTypes();
        // Re-filters when the trimmed text actually changes, so repeated events with the same text
        // do nothing. filteredWqd is null until the loadLeaveTypes callback runs, so typing
        // earlier only updates search.
        mMyEditTextSs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().trim().equals(search)) {
                    search = s.toString().trim();
                    if (filteredWqd != null) {
                        applyFilter();
                    }
                }
            }
        });
    }

    /**
     * Rebuilds both filtered lists from the full lists, then refreshes the adapters and the submit
     * button. Requires the lists from the loadLeaveTypes callback to exist.
     */
    private void applyFilter() {
        filteredWqd.clear();
        filteredYqd.clear();
            // An item matches when the trimmed search is a case-sensitive substring of
            // "xh|xm|tags". For example, the search "1|" matches an item whose xh ends in 1,
            // because the match can span the separator.
            if (search.trim().length() > 0) {
                for (SgqdBean daoItem : wqdList) {
                    String s = daoItem.getXh() + "|" + daoItem.getXm() + "|" + daoItem.getTags();
                    if (s.contains(search)) {
                        filteredWqd.add(daoItem);
                    }
                }
                for (SgqdBean daoItem : yqdList) {
                    String s = daoItem.getXh() + "|" + daoItem.getXm() + "|" + daoItem.getTags();
                    if (s.contains(search)) {
                        filteredYqd.add(daoItem);
                    }
                }
            } else {
                // With an empty search, the filtered lists hold every item in the server's order.
                filteredWqd.addAll(wqdList);
                filteredYqd.addAll(yqdList);
            }
        // 刷新适配器
        adapterWqd.replaceSortedData(filteredWqd);
        adapterYqd.replaceSortedData(filteredYqd);
        // Checked items dropped by the filter leave selectionList here, so they are not submitted.
        refreshSubmitButton();
    }


    /**
     * Fetches the student list and leave records for the session, fills the full lists, matches
     * leave to students, and then either submits matched leave automatically or displays the
     * lists.
     */
    private void loadSignInList() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> param = new HashMap<>();
        param.put("userId", AppConfig.currentUser.userid);
        param.put("usertype", AppConfig.currentUser.usertype);
        param.put("action", "oriSkqd");
        param.put("step", "tea_sgqdlb");
        param.put("xnxq", xnxq);
        param.put("skbjdm", skbjdm);
        param.put("kcdm", kcdm);
        param.put("xxdm", AppConfig.currentUser.xxdm);
        param.put("zbdm", zbDm);
        param.put("qdrq", qdDate);
        param.put("way", "true");

        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(param);
        request.setMethod("GET");
        request.setCallback(new ResponseCallback() {
            @Override
            public void callback(String json) {
                try {
                    Logger.d(json);
                    // Reset on every response, so leave matching starts fresh on each reload.
                    zbMap = new HashMap<>();
                    ReturnSgqd resp = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                            .create()
                            .fromJson(json, ReturnSgqd.class);
                    // Items are appended, never replaced; callers clear the lists first.
                    if (resp != null && resp.getQdInfo() != null && resp.getQdInfo().size() > 0) {
                        for (SgqdBean daoItem : resp.getQdInfo()) {
                            if (daoItem.getQdztdm().equals("00")) {
                                yqdList.add(daoItem);
                            } else {
                                wqdList.add(daoItem);
                            }
                        }
                    }
                    if (resp != null && resp.getQjInfo() != null && resp.getQjInfo().size() > 0) {
                        for (SgqdQjBean daoItem : resp.getQjInfo()) {
                            // Once a person has a matched record, later records for that person
                            // are skipped.
                            if (zbMap.containsKey(daoItem.getLeaveperson())) {
                                continue;
                            }
                            // djlx "3" is a per-period leave. It must match the session's skbjdm
                            // and kcdm, its start date must equal qdDate once dashes and slashes
                            // are removed, and its period range must cover the session's range.
                            if (daoItem.getDjlx() != null && daoItem.getDjlx().equals("3")) {
                                if (daoItem.getSkbjdm() != null && skbjdm.equals(daoItem.getSkbjdm().trim()) &&
                                        daoItem.getQjksrq() != null && daoItem.getQjksrq().replace("-", "").replace("/", "").equals(qdDate.replace("-", "").replace("/", ""))) {
                                    if (daoItem.getKcdm() != null && kcdm.equals(daoItem.getKcdm().trim()) && daoItem.getJc() != null) {
                                        Logger.d(jc);
                                        String[] classRange;
                                        String[] leaveRange = {};
                                        // A single period such as "3" becomes the range 3..3.
                                        if (jc.contains("-")) {
                                            classRange = new String[]{jc.split("-")[0], jc.split("-")[1]};
                                        } else {
                                            classRange = new String[]{jc, jc};
                                        }
                                        if (daoItem.getJc().contains("-")) {
                                            leaveRange = new String[]{daoItem.getJc().split("-")[0], daoItem.getJc().split("-")[1]};
                                        } else {
                                            leaveRange = new String[]{daoItem.getJc(), daoItem.getJc()};
                                        }
                                        // Example: session jc "3-4" gives 3..4. A leave with jc
                                        // "1-4" gives 1..4, and 1<=3 and 4>=4 hold, so it matches.
                                        // A leave with jc "3" gives 3..3, and 3>=4 fails, so it
                                        // does not.
                                        if (Integer.parseInt(leaveRange[0]) <= Integer.parseInt(classRange[0]) && Integer.parseInt(leaveRange[1]) >= Integer.parseInt(classRange[1])) {
                                            qjboo.add(daoItem);
                                            zbMap.put(daoItem.getLeaveperson(), "1");
                                        }
                                    }
                                }
                            } else {
                                // 按请假起止日期及上下午判断是否覆盖签到时段
                                if (daoItem.getQjksrq() != null && daoItem.getQjksrq().contains("-") &&
                                        daoItem.getQjjsrq() != null && daoItem.getQjjsrq().contains("-") &&
                                        daoItem.getQjkssj() != null && daoItem.getQjjssj() != null) {
                                    // Each bound becomes the day number yyyyMMdd plus 0.5 when its
                                    // half code is "1". So a leave from day D morning to day D+1
                                    // morning spans D+0.0..D+1.0.
                                    double start = Integer.parseInt(daoItem.getQjksrq().replace("-", "")) + (daoItem.getQjkssj().equals("1") ? 0.5 : 0.0);
                                    double end = Integer.parseInt(daoItem.getQjjsrq().replace("-", "")) + (daoItem.getQjjssj().equals("1") ? 0.5 : 0.0);
                                    double kssj;
                                    if (jc.contains("-")) {
                                        // The session counts as the afternoon half (+0.5) when its
                                        // first period number is above 4. Example: jc "5-6" on day
                                        // D gives D+0.5, which is inside D+0.0..D+1.0.
                                        kssj = Integer.parseInt(qdDate.replace("-", "")) + (Integer.parseInt(jc.split("-")[0]) > 4 ? 0.5 : 0.0);
                                    } else {
                                        kssj = Integer.parseInt(qdDate.replace("-", "")) + (Integer.parseInt(jc) > 4 ? 0.5 : 0.0);
                                    }
                                    if (start <= kssj && kssj <= end) {
                                        // A covering record is used only when its zt is "2".
                                        if (daoItem.getZt() != null && daoItem.getZt().equals("2")) {
                                            qjboo.add(daoItem);
                                            zbMap.put(daoItem.getLeaveperson(), "1");
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Taken when matched leave exists and wqdList is empty. The local dmAry and
                    // qqAry are separate from the fields of the same name.
                    if (qjboo.size() > 0 && wqdList.size() == 0) {
                        String dmAry = "", qqAry = "";
                        if (qjboo.size() > 0 && yqdList.size() > 0) {
                            for (SgqdBean daoItem : yqdList) {
                                for (SgqdQjBean daoItem2 : qjboo) {
                                    if (daoItem2.getLeaveperson().trim().equals(daoItem.getXh().trim())) {
                                        String qjlx = "";
                                        // Leave type codes map to sign-in status codes: "0"
                                        // becomes "03", "1" becomes "05", "2" becomes "06", and
                                        // codes starting with "xz" pass through unchanged. Any
                                        // other code yields an empty status.
                                        if (daoItem2.getQjlx().equals("0")) {
                                            qjlx = "03";
                                        } else if (daoItem2.getQjlx().equals("1")) {
                                            qjlx = "05";
                                        } else if (daoItem2.getQjlx().equals("2")) {
                                            qjlx = "06";
                                        } else if (daoItem2.getQjlx().startsWith("xz")) {
                                            qjlx = daoItem2.getQjlx();
                                        }
                                        // Builds parallel comma lists; two matched students with
                                        // types "0" and "1" give dmAry "a,b" and qqAry "03,05".
                                        if (dmAry.trim().length() < 1) {
                                            dmAry += daoItem.getDm();
                                            qqAry += qjlx;
                                        } else {
                                            dmAry += "," + daoItem.getDm();
                                            qqAry += "," + qjlx;
                                        }
                                    }
                                }
                            }
                        }
                        if (!dmAry.isEmpty() && !qqAry.isEmpty()) {
                            // On success, submitLeaveSignIn clears the lists and reloads them.
                            submitLeaveSignIn(dmAry, qqAry);
                        } else {
                            // Nothing to submit, so the lists are only displayed.
                            applyFilter();
                            adapterWqd.replaceSortedData(filteredWqd);
                            adapterYqd.replaceSortedData(filteredYqd);
                            // Each section is hidden when its filtered list is empty; otherwise
                            // its header shows the count followed by "人", e.g. "12人".
                            if (filteredWqd.size() > 0) {
                                mActivitySkdmSgqdLayoutWqd.setVisibility(View.VISIBLE);
                                mActivitySkdmSgqdTextcountWqd.setText(filteredWqd.size() + "人");
                            } else {
                                mActivitySkdmSgqdLayoutWqd.setVisibility(View.GONE);
                            }
                            if (filteredYqd.size() > 0) {
                                mActivitySkdmSgqdLayoutYqd.setVisibility(View.VISIBLE);
                                mActivitySkdmSgqdTextcountYqd.setText(filteredYqd.size() + "人");
                            } else {
                                mActivitySkdmSgqdLayoutYqd.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // With items in wqdList, matched leave is only attached to rows for
                        // display. zbMap keeps at most one record per person, so each row gets at
                        // most one record.
                        if (qjboo.size() > 0 && wqdList.size() > 0) {
                            for (SgqdBean daoItem : wqdList) {
                                for (SgqdQjBean daoItem2 : qjboo) {
                                    if (daoItem2.getLeaveperson().trim().equals(daoItem.getXh().trim())) {
                                        daoItem.setQjBean(daoItem2);
                                    }
                                }
                            }
                            applyFilter();
                            adapterWqd.replaceSortedData(filteredWqd);
                            adapterYqd.replaceSortedData(filteredYqd);
                            if (filteredWqd.size() > 0) {
                                mActivitySkdmSgqdLayoutWqd.setVisibility(View.VISIBLE);
                                mActivitySkdmSgqdTextcountWqd.setText(filteredWqd.size() + "人");
                            } else {
                                mActivitySkdmSgqdLayoutWqd.setVisibility(View.GONE);
                            }
                            if (filteredYqd.size() > 0) {
                                mActivitySkdmSgqdLayoutYqd.setVisibility(View.VISIBLE);
                                mActivitySkdmSgqdTextcountYqd.setText(filteredYqd.size() + "人");
                            } else {
                                mActivitySkdmSgqdLayoutYqd.setVisibility(View.GONE);
                            }
                        } else {
                            applyFilter();
                            adapterWqd.replaceSortedData(filteredWqd);
                            adapterYqd.replaceSortedData(filteredYqd);
                            if (filteredWqd.size() > 0) {
                                mActivitySkdmSgqdLayoutWqd.setVisibility(View.VISIBLE);
                                mActivitySkdmSgqdTextcountWqd.setText(filteredWqd.size() + "人");
                            } else {
                                mActivitySkdmSgqdLayoutWqd.setVisibility(View.GONE);
                            }
                            if (filteredYqd.size() > 0) {
                                mActivitySkdmSgqdLayoutYqd.setVisibility(View.VISIBLE);
                                mActivitySkdmSgqdTextcountYqd.setText(filteredYqd.size() + "人");
                            } else {
                                mActivitySkdmSgqdLayoutYqd.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception ex) {
                // A JSON error shows the "no data" toast, and any other error shows the
                // network-unavailable toast.
                if (ex instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String json) {
                return false;
            }
        });
        request.execute(context, "skdm", HttpMode.HTTP_DEFALUT);
    }

    /**
     * Loads the status types, then prepares all list state and decides whether this session may be
     * edited. Every later step depends on this callback.
     */
    private void loadLeaveTypes() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> param = new HashMap<>();
        param.put("userId", AppConfig.currentUser.userid);
        param.put("usertype", AppConfig.currentUser.usertype);
        param.put("action", "oriSkqj");
        param.put("step", "getXqerQjlx");

        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(param);
        request.setMethod("GET");
        request.setCallback(new ResponseCallback() {
            @Override
            public void callback(String json) {
                try {
                    JSONObject data = new JSONObject(json);
                    if (data.has("resultSet")) {
                        JSONArray arr = data.getJSONArray("resultSet");
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject ob = arr.getJSONObject(i);
                            String lbmc = ob.getString("lbmc");
                            String lbdm = ob.getString("lbdm");
                            // Only types with sfzy "1" are offered in the picker; all types still
                            // get a name in mapATemp.
                            if ("1".equals(ob.getString("sfzy"))) {
                                typeName.add(lbmc);
                                typeDm.add(lbdm);
                            }
                            mapATemp.put(lbdm, lbmc);
                        }
                    }
                } catch (Exception e) {
                    // An exception partway through the array keeps the types already added, and
                    // the finally block still runs.
                    e.printStackTrace();
                } finally {
                    // 初始化
                    adapterWqd = new SgqdAdapter(context, SkdmSgqdActivity.this);
                    adapterYqd = new SgqdAdapter(context, SkdmSgqdActivity.this);
                    adapterWqd.setStatusMap(mapATemp);
                    adapterYqd.setStatusMap(mapATemp);

                    filteredWqd = new ArrayList<>();
                    filteredYqd = new ArrayList<>();

                    // The lists are created here rather than in onCreate, so loadSignInList must
                    // not run before this point.
                    qjboo = new ArrayList<>();
                    wqdList = new ArrayList<>();
                    yqdList = new ArrayList<>();
                    selectionList = new ArrayList<>();

                    mActivitySkdmSgqdListWqd.setAdapter(adapterWqd);
                    mActivitySkdmSgqdListYqd.setAdapter(adapterYqd);

                    // A past date is editable only when yxqdsj is set and the day gap ts satisfies
                    // 0 < ts < yxqdsj. For example, with yxqdsj "3", a gap of 1 or 2 loads the
                    // list, while 0 or 3 shows msg and leaves the screen.
                    if (!today.equals(qdDate)) {
                        if (!yxqdsj.isEmpty()) {
                            int ts = DateUtil.getDaysBetweenStrings(qdDate, today);
                            if (ts > 0 && ts < Integer.parseInt(yxqdsj)) {
                                loadSignInList();
                                // A picked position is mapped to its code through typeDm. The mode
                                // label chooses between submitting the tapped row (single mode,
                                // "0") and the whole selection (multi mode, "1").
                                dialog_type = new ListPickerDialog(typeName, context, new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        String strDm = typeDm.get(position);
                                        if (tv_right.getText().toString().trim().equals("多选")) {
                                            submitAll("0", strDm);
                                        } else {
                                            submitAll("1", strDm);
                                        }
                                    }
                                }, 1, "", true);
                            } else {
                                ToastUtil.show(context, msg);
                                // Leaving also posts the SkqdEvent from onBackPressed.
                                onBackPressed();
                            }
                        } else {
                            ToastUtil.show(context, msg);
                            onBackPressed();
                        }
                    } else {
                        loadSignInList();
                        dialog_type = new ListPickerDialog(typeName, context, new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                String strDm = typeDm.get(position);
                                if (tv_right.getText().toString().trim().equals("多选")) {
                                    submitAll("0", strDm);
                                } else {
                                    submitAll("1", strDm);
                                }
                            }
                        }, 1, "", true);
                    }
                }
            }

            // On a request error the same state is created, with no types loaded, and the same
            // date rule is applied.
            @Override
            public void callbackError(Exception ex) {
                // 初始化
                adapterWqd = new SgqdAdapter(context, SkdmSgqdActivity.this);
                adapterYqd = new SgqdAdapter(context, SkdmSgqdActivity.this);
                adapterWqd.setStatusMap(mapATemp);
                adapterYqd.setStatusMap(mapATemp);

                filteredWqd = new ArrayList<>();
                filteredYqd = new ArrayList<>();

                qjboo = new ArrayList<>();
                wqdList = new ArrayList<>();
                yqdList = new ArrayList<>();
                selectionList = new ArrayList<>();

                mActivitySkdmSgqdListWqd.setAdapter(adapterWqd);
                mActivitySkdmSgqdListYqd.setAdapter(adapterYqd);

                if (today.equals(qdDate)) {
                    loadSignInList();
                    dialog_type = new ListPickerDialog(typeName, context, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            String strDm = typeDm.get(position);
                            if (tv_right.getText().toString().trim().equals("多选")) {
                                submitAll("0", strDm);
                            } else {
                                submitAll("1", strDm);
                            }
                        }
                    }, 1, "", true);
                } else {
                    // The day gap is computed first here, and yxqdsj is checked for emptiness
                    // before it is parsed.
                    int ts = DateUtil.getDaysBetweenStrings(qdDate, today);
                    if (ts > 0 && !yxqdsj.isEmpty() && ts < Integer.parseInt(yxqdsj)) {
                        loadSignInList();
                        dialog_type = new ListPickerDialog(typeName, context, new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                String strDm = typeDm.get(position);
                                if (tv_right.getText().toString().trim().equals("多选")) {
                                    submitAll("0", strDm);
                                } else {
                                    submitAll("1", strDm);
                                }
                            }
                        }, 1, "", true);
                    } else {
                        ToastUtil.show(context, msg);
                        onBackPressed();
                    }
                }
            }

            @Override
            public boolean validate(String json) {
                return false;
            }
        });
        request.execute(context, "skdm", HttpMode.HTTP_DEFALUT);
    }

    /**
     * Builds the submission strings and sends them. With dmlb "0" it sends the single tapped row
     * and one code; otherwise it sends every item in selectionList, each with the same code.
     */
    private void submitAll(String dmlb, String ids) {
        dmAry = "";
        qqAry = "";
        if (dmlb.equals("0")) {
            dmAry = bean.getDm();
            qqAry = ids;
        } else {
            for (SgqdBean daoItem : selectionList) {
                // Example: selected dm "a" and "b" with code "06" give dmAry "a,b" and qqAry
                // "06,06".
                if (dmAry.trim().length() < 1) {
                    dmAry += daoItem.getDm();
                    qqAry += ids;
                } else {
                    dmAry += "," + daoItem.getDm();
                    qqAry += "," + ids;
                }
            }
        }
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> param = new HashMap<>();
        param.put("userId", AppConfig.currentUser.userid);
        param.put("usertype", AppConfig.currentUser.usertype);
        param.put("action", "oriSkqd");
        param.put("step", "tea_sgdj");
        param.put("dmAry", dmAry);
        param.put("qqAry", qqAry);
        param.put("xnxq", xnxq);

        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(param);
        request.setMethod("GET");
        request.setCallback(new ResponseCallback() {
            @Override
            public void callback(String json) {
                try {
                    Logger.d(json);
                    JSONObject data = new JSONObject(json);
                    String state = "";
                    if (data.has("state")) {
                        state = data.getString("state");
                    }
                    // Only state "1" counts as success. The lists are cleared because
                    // loadSignInList appends, and the submit button is greyed with a no-op
                    // listener until the next refreshSubmitButton call.
                    if (state != null && state.equals("1")) {
                        filteredWqd.clear();
                        filteredYqd.clear();
                        qjboo.clear();
                        wqdList.clear();
                        yqdList.clear();
                        selectionList = new ArrayList<>();
                        loadSignInList();
                        mTjTv.setBackground(DrawableUtil.getDrawable(context, R.drawable.gray_btn_radius));
                        mTjTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    } else {
                        // On failure, the server's msg is shown when present, and the lists stay
                        // unchanged.
                        if (data.has("msg")) {
                            String msg = data.getString("msg");
                            ToastUtil.show(context, msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception ex) {
                if (ex instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String json) {
                return false;
            }
        });
        request.execute(context, "skdm", HttpMode.HTTP_DEFALUT);
    }

    /**
     * Sends dm and status strings already built by loadSignInList's leave matching, then handles
     * the result the same way as submitAll.
     */
    private void submitLeaveSignIn(String dmAry, String qqAry) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> param = new HashMap<>();
        param.put("userId", AppConfig.currentUser.userid);
        param.put("usertype", AppConfig.currentUser.usertype);
        param.put("action", "oriSkqd");
        param.put("step", "tea_sgdj");
        param.put("dmAry", dmAry);
        param.put("qqAry", qqAry);
        param.put("xnxq", xnxq);

        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(param);
        request.setMethod("GET");
        request.setCallback(new ResponseCallback() {
            @Override
            public void callback(String json) {
                try {
                    Logger.d(json);
                    JSONObject data = new JSONObject(json);
                    String state = "";
                    if (data.has("state")) {
                        state = data.getString("state");
                    }
                    if (state != null && state.equals("1")) {
                        filteredWqd.clear();
                        filteredYqd.clear();
                        qjboo.clear();
                        wqdList.clear();
                        yqdList.clear();
                        selectionList = new ArrayList<>();
                        loadSignInList();
                        mTjTv.setBackground(DrawableUtil.getDrawable(context, R.drawable.gray_btn_radius));
                        mTjTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    } else {
                        if (data.has("msg")) {
                            String msg = data.getString("msg");
                            ToastUtil.show(context, msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception ex) {
                if (ex instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String json) {
                return false;
            }
        });
        request.execute(context, "skdm", HttpMode.HTTP_DEFALUT);
    }


    /**
     * Rebuilds selectionList from the checked items in the filtered lists, with the filteredYqd
     * items first. It then enables or disables the submit button by replacing its click listener.
     */
    public void refreshSubmitButton() {
        // 重新构建 selectionList
        selectionList.clear();
        for (SgqdBean daoItem : filteredYqd) {
            if (daoItem.isSelect()) {
                selectionList.add(daoItem);
            }
        }
        for (SgqdBean daoItem : filteredWqd) {
            if (daoItem.isSelect()) {
                selectionList.add(daoItem);
            }
        }
        // 更新按钮状态
        if (selectionList.size() == 0) {
            mTjTv.setBackground(DrawableUtil.getDrawable(context, R.drawable.gray_btn_radius));
            mTjTv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // 空点击无操作
                }
            });
        } else {
            mTjTv.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
            mTjTv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The picker's callback then calls submitAll in multi mode with the chosen
                    // code.
                    dialog_type.show();
                }
            });
        }
    }

    /**
     * Ignored in multi mode. In single mode, bean is set before the user picks a type, so
     * submitAll reads this row.
     */
    @Override
    public void onItemClick(SgqdBean daoItem) {
        //点击回调
        if (tv_right.getText().toString().trim().equals("多选")) {
            dialog_type.show();
            bean = daoItem;
        }
    }

    /**
     * Both adapter callbacks rebuild the selection and update the submit button in the same way.
     */
    @Override
    public void onCheckChanged() {
        refreshSubmitButton();
    }

    @Override
    public void onSelectionChanged() {
        refreshSubmitButton();
    }

    /**
     * Fills and shows the leave-detail popup. Types starting with "xz" use qjsjmc as the time text
     * and look the name up in mapATemp, falling back to "未知".
     */
    @Override
    public void onQjjlClick(SgqdQjBean q) {
        String name = "";
        if (q.getQjlx().startsWith("xz")) {
            mScreenSkdmTv1.setText(q.getQjsjmc());
            if (mapATemp.containsKey(q.getQjlx())) {
                name = mapATemp.get(q.getQjlx());
            } else {
                name = "未知";
            }
        } else {
            // Per-period leave shows its date and periods, e.g. jc "3-4" is shown as the date plus
            // "3-4节". Other leave shows both half-day bounds, with "0" shown as 上午 and any other
            // code as 下午.
            if (q.getDjlx() != null && q.getDjlx().equals("3")) {
                mScreenSkdmTv1.setText(q.getQjksrq() + " " + q.getJc() + "节");
            } else {
                mScreenSkdmTv1.setText(q.getQjksrq() + (q.getQjkssj().equals("0") ? "上午" : "下午") + "~" + q.getQjjsrq() + (q.getQjjssj().equals("0") ? "上午" : "下午"));
            }
            // Codes other than "0", "1" and "2" leave the name empty.
            switch (q.getQjlx()) {
                case "0":
                    name = "事假";
                    break;
                case "1":
                    name = "病假";
                    break;
                case "2":
                    name = "公假";
                    break;
            }
        }
        mScreenSkdmTv2.setText(name);
        mScreenSkdmTv3.setText(q.getQjsy());
        mScreenSkdmPopup.show();
    }

    @Override
    public void onImageClick(SgqdBean daoItem) {
        screen_tags_text.setText(daoItem.getTags());
        screen_tags_popup.show();
    }

    @Override
    public void onBackPressed() {
        // Posts an SkqdEvent on the default EventBus before the usual back handling, including
        // when the date-window check closes the screen.
        EventBus.getDefault().post(new SkqdEvent("", "1", "SkdmSgqdActivity"));
        super.onBackPressed();
    }

    /**
     * tj_tv's bound listener is replaced by setOnClickListener in refreshSubmitButton and in the
     * submit callbacks. Until the first such replacement, a tap reaches this case and does
     * nothing.
     */
    @OnClick({R.id.tj_tv, R.id.text_qx, R.id.screen_skdm_popup_layout, R.id.screen_skdm_popup, R.id.screen_skdm_but_ok, R.id.screen_tags_popup, R.id.screen_tags_but_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tj_tv:
                break;
            case R.id.text_qx:
                // Select-all toggle over the visible items only: if any visible item is unchecked,
                // all become checked; otherwise all are cleared. Example: with 3 visible and 2
                // checked, sButton is 1 and all 3 become checked, and the next tap clears them.
                int sButton = 0;
                for (SgqdBean daoItem : filteredYqd) {
                    if (!daoItem.isSelect()) {
                        sButton++;
                    }
                }
                for (SgqdBean daoItem : filteredWqd) {
                    if (!daoItem.isSelect()) {
                        sButton++;
                    }
                }
                if (sButton > 0) {
                    for (SgqdBean daoItem : filteredYqd) {
                        daoItem.setSelect(true);
                    }
                    for (SgqdBean daoItem : filteredWqd) {
                        daoItem.setSelect(true);
                    }
                } else {
                    for (SgqdBean daoItem : filteredYqd) {
                        daoItem.setSelect(false);
                    }
                    for (SgqdBean daoItem : filteredWqd) {
                        daoItem.setSelect(false);
                    }
                }
                // Both lists are redrawn because one tap can change rows in both sections.
                adapterWqd.notifyDataSetChanged();
                adapterYqd.notifyDataSetChanged();
                refreshSubmitButton();
                break;
            // Having a listener makes the inner layout clickable, so taps inside it are consumed
            // there and do not reach the dismiss case for the surrounding popup.
            case R.id.screen_skdm_popup_layout:
                break;
            case R.id.screen_skdm_popup:
                mScreenSkdmPopup.dismiss();
                break;
            case R.id.screen_skdm_but_ok:
                mScreenSkdmPopup.dismiss();
                break;
            case R.id.screen_tags_popup:
                screen_tags_popup.dismiss();
                break;
            case R.id.screen_tags_but_ok:
                screen_tags_popup.dismiss();
                break;
            default:
                break;
        }
    }

}
