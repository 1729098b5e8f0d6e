/*
 * Shows the sign-in result of one class period and lets a teacher change students' sign-in types,
 * singly or in multi-select. onCreate reads the period from Intent extras and decides canEdit,
 * then loadLeaveTypesAndInit fetches leave-type names, creates the lists, adapters and type
 * picker, and calls loadSignResult. That request splits students into wqdBeans and yqdBeans by
 * qdztdm, matches leave records to the period, and calls refreshLists, which copies
 * keyword-matching rows into the filtered lists the adapters show. Picks from the type picker go
 * to submitSelectedSign, and the "gjs" mode auto-submits through submitGroupSign; on success
 * either one clears every list and calls loadSignResult again. selectedBeans is rebuilt from the
 * filtered lists by updateSubmitButton.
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
import com.dorlalia.activity_kb_common.bean.skqd.bean.QdjgBean;
import com.dorlalia.activity_kb_common.bean.skqd.bean.QdjgQjBean;
import com.dorlalia.activity_kb_common.bean.skqd.bean.ReturnQdjg;
import com.dorlalia.activity_kb_common.bean.skqd.bean.SkqdEvent;
import com.dorlalia.activity_kb_common.ui.activity.skqd.adapter.QdjgAdapter;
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

import network.HttpRequest;

import config.AppConfig;
import config.DateUtil;
import config.DrawableUtil;
import config.Logger;
import config.PeriodUtils;

import de.greenrobot.event.EventBus;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

/**
 * Both QdjgAdapter instances are constructed with this activity as their listener, so row taps,
 * tag taps, leave-record taps and selection changes from either list arrive in the overridden
 * methods below.
 */
public class SkdmQdjgActivity extends ValvotorBtnActivity implements QdjgAdapter.OnQdjgActionListener {
    @Bind(R.id.myEditText_ss)
    SearchView mMyEditTextSs;
    @Bind(R.id.activity_skdm_qdjg_text_zc)
    TextView mActivitySkdmQdjgTextZc;
    @Bind(R.id.activity_skdm_qdjg_text_wqd)
    TextView mActivitySkdmQdjgTextWqd;
    @Bind(R.id.activity_skdm_qdjg_texttitle_wqd)
    TextView mActivitySkdmQdjgTexttitleWqd;
    @Bind(R.id.activity_skdm_qdjg_textcount_wqd)
    TextView mActivitySkdmQdjgTextcountWqd;
    @Bind(R.id.activity_skdm_qdjg_list_wqd)
    MyListview mActivitySkdmQdjgListWqd;
    @Bind(R.id.activity_skdm_qdjg_texttitle_yqd)
    TextView mActivitySkdmQdjgTexttitleYqd;
    @Bind(R.id.activity_skdm_qdjg_textcount_yqd)
    TextView mActivitySkdmQdjgTextcountYqd;
    @Bind(R.id.activity_skdm_qdjg_list_yqd)
    MyListview mActivitySkdmQdjgListYqd;
    @Bind(R.id.activity_skdm_qdjg)
    LinearLayout mActivitySkdmQdjg;
    @Bind(R.id.activity_skdm_qdjg_layout_wqd)
    LinearLayout mActivitySkdmQdjgLayoutWqd;
    @Bind(R.id.activity_skdm_qdjg_layout_yqd)
    LinearLayout mActivitySkdmQdjgLayoutYqd;
    // 多选
    @Bind(R.id.tj_tv)
    TextView mTjTv;
    @Bind(R.id.text_qx)
    TextView mTextQx;

    private Context context;
    private Intent intent;
    /**
     * Shown as-is in mActivitySkdmQdjgTextZc and not sent in any request.
     */
    private String periodInfo;
    /**
     * Class day from extra "rq"; it is compared with today, sent as qdrq, and parsed into an
     * integer in the leave checks after '-' (and for djlx "3" also '/') is removed.
     */
    private String date;
    private String zbCode;
    private String termCode;
    private String classGroupCode;
    private String courseCode;
    /**
     * Either a single period such as "3" or a range such as "3-4"; the leave checks split it on
     * '-' and parse each end as an integer.
     */
    private String periodSlot;
    private QdjgAdapter wqdAdapter;
    private QdjgAdapter yqdAdapter;

    private List<QdjgBean> wqdBeans; // 未签到的学生
    private List<QdjgBean> yqdBeans; // 已签到的学生
    private List<QdjgBean> filteredWqd; // 过滤未签到学生
    private List<QdjgBean> filteredYqd; // 过滤已签到的学生
    /**
     * Null until loadLeaveTypesAndInit's callback sets up the lists, which updateSubmitButton
     * treats as not ready; afterwards it is rebuilt from the filtered lists on every selection
     * change.
     */
    private List<QdjgBean> selectedBeans;
    /**
     * Leave records matched to this class period during the latest loadSignResult; emptied before
     * each reload after a successful submit.
     */
    private List<QdjgQjBean> leaveBeans;
    /**
     * Replaced with a new map at the start of each load, so each load keeps at most one leave
     * record per leaveperson, the first one that matches.
     */
    Map<String, String> personFlags = new HashMap<>(); // 已匹配到请假记录的学生

    /**
     * Trimmed search text; empty means refreshLists shows every row.
     */
    private String keyword = "";
    /**
     * Comma-joined dm values and type codes built by submitSelectedSign, aligned by position so
     * the n-th code applies to the n-th dm.
     */
    private String selectedDm = "";
    private String selectedTypeCodes = "";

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
     * Picker over tagNames; a picked index is looked up in tagCodes at the same position, so both
     * lists must be filled in step.
     */
    private ListPickerDialog tagAdapter;

    private List<String> tagNames;
    private List<String> tagCodes;
    private String today = "";
    private String validSignTime = "";
    /**
     * Default text of the toast shown when editing is not allowed; onCreate replaces it with the
     * "msg" extra.
     */
    private String message = "不在修改签到记录时间范围内";
    /**
     * Decided once in onCreate; the picker callback and onItemClick9 both check it before any
     * change is sent.
     */
    private boolean canEdit = false;
    /**
     * Row chosen by a tap in single mode; submitSelectedSign reads its dm when sg is "0".
     */
    private QdjgBean currentBean;
    /**
     * Set from extra "js". The value "gjs" makes the first load with matched leave auto-submit;
     * loadSignResult resets it to "" so the reload after that submit does not submit again.
     */
    private String mode = "";
    /**
     * Every leave-type code from getXqerQjlx mapped to its name, whether or not it is offered in
     * the picker; used for the adapters' labels and for xz-prefixed leave types.
     */
    Map<String, String> leaveTypeNames = new HashMap<>();

    /**
     * Sends one tea_sgdj request with two parallel comma lists, where the n-th code in qqAry
     * applies to the n-th dm in dmAry; only the gjs path in loadSignResult calls it.
     */
    private void submitGroupSign(String dmAry, String qqAry) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        String userId = AppConfig.currentUser.userid;
        String usertype = AppConfig.currentUser.usertype;
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("usertype", usertype);
        params.put("action", "oriSkqd");
        params.put("step", "tea_sgdj");
        params.put("dmAry", dmAry);
        params.put("qqAry", qqAry);
        params.put("xnxq", termCode);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String jsonStr) {
                return false;
            }
            @Override
            public void callback(String response) {
                try {
                    //成功
                    Logger.d(response);
                    JSONObject object = new JSONObject(response);
                    String state = "";
                    // A response without "state" leaves it "", which takes the failure branch.
                    if(object.has("state")) state = object.getString("state");
                    if(state!=null&&state.equals("1")){
                        // 提交成功,重新加载签到结果
                        filteredWqd.clear();
                        filteredYqd.clear();
                        leaveBeans.clear();
                        wqdBeans.clear();
                        yqdBeans.clear();
                        // The old selection list is dropped; updateSubmitButton refills the new
                        // one once refreshLists runs after the reload.
                        selectedBeans = new ArrayList<QdjgBean>();
                        loadSignResult();
                        // Until the reload reaches updateSubmitButton, the submit label stays grey
                        // with a listener that does nothing.
                        mTjTv.setBackground(DrawableUtil.getDrawable(context,R.drawable.gray_btn_radius));
                        mTjTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    } else {
                        // A failure without "msg" shows nothing to the user.
                        if(object.has("msg")){
                            String msg = object.getString("msg");
                            ToastUtil.show(context,msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException shows the no-data toast; every other error shows the network
                // toast.
                if(error instanceof JSONException){
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.execute(context, "skdm", mode);
    }

    /**
     * Fetches tea_jg results for this class, course, term and day and appends to wqdBeans,
     * yqdBeans and leaveBeans, so callers clear them first; the lists must already exist, which is
     * why it is first called from loadLeaveTypesAndInit's callback.
     */
    private void loadSignResult() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        String userId = AppConfig.currentUser.userid;
        String usertype = AppConfig.currentUser.usertype;
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("usertype", usertype);
        params.put("action", "oriSkqd");
        params.put("step", "tea_jg");
        params.put("xnxq", termCode);
        params.put("skbjdm", classGroupCode);
        params.put("kcdm", courseCode);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("zbdm", zbCode);
        params.put("qdrq", date);
        params.put("way", "true");

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String jsonStr) {
                return false;
            }
            @Override
            public void callback(String response) {
                try {
                    Logger.d(response);
                    //成功
                    ReturnQdjg bean = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(response, ReturnQdjg.class);
                    personFlags = new HashMap<>();
                    if(bean!=null&&bean.getQdInfo()!=null&&bean.getQdInfo().size()>0){
                        for(QdjgBean b : bean.getQdInfo()){
                            // Only qdztdm "00" goes to yqdBeans; any other value goes to wqdBeans.
                            if(b.getQdztdm().equals("00")){
                                // 已签到
                                yqdBeans.add(b);
                            } else {
                                // 未签到
                                wqdBeans.add(b);
                            }
                        }
                    }
                    // 处理请假
                    if(bean!=null&&bean.getQjInfo()!=null&&bean.getQjInfo().size()>0){
                        for(int i = 0; i < bean.getQjInfo().size(); i ++){
                            QdjgQjBean qj = bean.getQjInfo().get(i);
                            // Records with djlx "3" are matched by period range; all others by a
                            // half-day date range further down.
                            if(qj.getDjlx()!=null&&qj.getDjlx().equals("3")){
                                // A person matched earlier in this loop keeps that first record
                                // and later ones are skipped.
                                if(personFlags.containsKey(qj.getLeaveperson())){
                                    continue;
                                }
                                // Class code, start date and course must all equal this period's;
                                // dates are compared with '-' and '/' removed, so either separator
                                // matches.
                                if(qj.getSkbjdm()==null||!classGroupCode.equals(qj.getSkbjdm().trim())){
                                    continue;
                                }
                                if(qj.getQjksrq()==null||!qj.getQjksrq().replace("-","").replace("/","").equals(date.replace("-","").replace("/",""))){
                                    continue;
                                }
                                if(qj.getKcdm()==null||!courseCode.equals(qj.getKcdm().trim())){
                                    continue;
                                }
                                if(qj.getJc()!=null){
                                    Logger.d(periodSlot);
                                    String bjks="",bjjs="";
                                    // The class period becomes the range bjks..bjjs; a single
                                    // value is treated as a one-period range.
                                    if(periodSlot.contains("-")){
                                        bjks = periodSlot.split("-")[0];
                                        bjjs = periodSlot.split("-")[1];
                                    } else {
                                        bjks = periodSlot;
                                        bjjs = periodSlot;
                                    }
                                    String qjks="",qjjs="";
                                    if(qj.getJc().contains("-")){
                                        qjks = qj.getJc().split("-")[0];
                                        qjjs = qj.getJc().split("-")[1];
                                    } else {
                                        qjks= qj.getJc();
                                        qjjs= qj.getJc();
                                    }
                                    // The leave must cover the whole class range: with periodSlot
                                    // "3-4", jc "1-4" passes (1 ≤ 3 and 4 ≥ 4), while jc "3" fails
                                    // because 3 < 4.
                                    if(Integer.parseInt(qjks) <= Integer.parseInt(bjks) && Integer.parseInt(qjjs) >= Integer.parseInt(bjjs)){
                                        // 添加到请假列表
                                        leaveBeans.add(qj);
                                        personFlags.put(qj.getLeaveperson(),"1");
                                    }
                                }
                            } else {
                                if(personFlags.containsKey(qj.getLeaveperson())){
                                    continue;
                                }
                                // Date-range records need start and end dates containing '-' and
                                // both half-day flags, or they are skipped.
                                if(qj.getQjksrq()==null||!qj.getQjksrq().contains("-")||qj.getQjjsrq()==null||!qj.getQjjsrq().contains("-")){
                                    continue;
                                }
                                if(qj.getQjkssj()==null||qj.getQjjssj()==null){
                                    continue;
                                }
                                try{
                                    // The first ten characters with dashes removed become one
                                    // integer per day, and a half-day flag of "1" adds 0.5, so
                                    // bounds are ordered by day and then by half.
                                    double ksrqStamp = Integer.parseInt(PeriodUtils.truncate(qj.getQjksrq(),10).replace("-",""));
                                    double ksrqStampCur = qj.getQjkssj().equals("1") ? (ksrqStamp + 0.5) : ksrqStamp;

                                    double jsrqStamp = Integer.parseInt(PeriodUtils.truncate(qj.getQjjsrq(),10).replace("-",""));
                                    double jsrqStampCur = qj.getQjjssj().equals("1") ? (jsrqStamp + 0.5) : jsrqStamp;

                                    double dqrqStamp;
                                    // The class half comes from its first period, where above 4
                                    // adds 0.5. With start day D and qjkssj "1", a class starting
                                    // at period 5 on D gives D+0.5 and is covered, while one
                                    // starting at period 3 gives D and is not.
                                    if(periodSlot.contains("-")){
                                        dqrqStamp = Integer.parseInt(date.replace("-",""));
                                        dqrqStamp += Integer.parseInt(periodSlot.split("-")[0]) > 4 ? 0.5 : 0 ;
                                    } else {
                                        dqrqStamp = Integer.parseInt(date.replace("-",""));
                                        dqrqStamp += Integer.parseInt(periodSlot) > 4 ? 0.5 : 0;
                                    }
                                    // 验证日期有没有在区间内
                                    if(ksrqStampCur <= dqrqStamp && dqrqStamp <= jsrqStampCur){
                                        // Even when the dates cover the class, only records with
                                        // zt "2" are kept.
                                        if(qj.getZt()!=null&&qj.getZt().equals("2")){
                                            // 添加到请假列表
                                            leaveBeans.add(qj);
                                            personFlags.put(qj.getLeaveperson(),"1");
                                        }
                                    }
                                }catch (Exception e){
                                    // 请假时间格式有误
                                }
                            }
                        }
                    }
                    // This branch runs at most once per screen, because mode is cleared before
                    // anything is submitted.
                    if(mode.equals("gjs")&&leaveBeans.size()>0&&wqdBeans.size()>0){
                        mode = "";
                        // 如果有假可以提交，没有假，进入列表
                        String dms = "", types = "";
                        if(leaveBeans.size()>0&&wqdBeans.size()>0){
                            for(QdjgBean b : wqdBeans){
                                for(int i = 0; i < leaveBeans.size(); i ++){
                                    QdjgQjBean q = leaveBeans.get(i);
                                    // Only unsigned rows with qdztdm "01" whose trimmed xh equals
                                    // the leaveperson are auto-submitted. qjlx maps to the sign
                                    // code "0"→"03", "1"→"05", "2"→"06"; xz-prefixed codes pass
                                    // through, and any other value gives "".
                                    if(q.getLeaveperson().trim().equals(b.getXh().trim())&&b.getQdztdm().equals("01")){ // 判断学号对应
                                        String lx = "";
                                        if(q.getQjlx().equals("0")){
                                            lx = "03";
                                        } else if(q.getQjlx().equals("1")){
                                            lx = "05";
                                        } else if(q.getQjlx().equals("2")){
                                            lx = "06";
                                        } else if(q.getQjlx().startsWith("xz")){
                                            lx = q.getQjlx();
                                        }
                                        // The first entry gets no comma, so both strings stay
                                        // aligned: rows with dm 11 and 12 and qjlx "0" and "1"
                                        // give dms "11,12" and types "03,05".
                                        if(dms.trim().length()<1){
                                            dms = dms+b.getDm();
                                            types = types+lx;
                                        } else {
                                            dms = dms+","+b.getDm();
                                            types = types+","+lx;
                                        }
                                    }
                                }
                            }
                        }
                        // With nothing to auto-submit, each leave record is attached to its
                        // matching row and the lists are shown instead.
                        if(dms.isEmpty()||types.isEmpty()){
                            for(QdjgBean b : wqdBeans){
                                for(int i = 0; i < leaveBeans.size(); i ++){
                                    QdjgQjBean q = leaveBeans.get(i);
                                    if(q.getLeaveperson().trim().equals(b.getXh().trim())){ // 判断学号对应
                                        b.setQjBean(q);
                                    }
                                }
                            }
                            refreshLists();
                        } else {
                            // On success submitGroupSign clears the lists and reloads; mode is
                            // already "" by then, so the reload takes the other branch.
                            submitGroupSign(dms, types);
                        }
                    } else {
                        // Outside the gjs path, each unsigned row whose trimmed xh matches a leave
                        // record gets it through setQjBean before refreshLists hands the rows to
                        // the adapter.
                        if(leaveBeans.size()>0&&wqdBeans.size()>0){
                            for(QdjgBean b : wqdBeans){
                                for(int i = 0; i < leaveBeans.size(); i ++){
                                    QdjgQjBean q = leaveBeans.get(i);
                                    if(q.getLeaveperson().trim().equals(b.getXh().trim())){ // 判断学号对应
                                        b.setQjBean(q);
                                    }
                                }
                            }
                            refreshLists();
                        } else {
                            refreshLists();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if(error instanceof JSONException){
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.execute(context, "skdm", httpMode);
    }

    /**
     * The adapters are created before the request so both callbacks can use them; the success and
     * error paths do the same setup and end in loadSignResult, so the student list loads whether
     * or not the leave types did.
     */
    private void loadLeaveTypesAndInit() {
        wqdAdapter = new QdjgAdapter(context,this);
        yqdAdapter = new QdjgAdapter(context,this);
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        String userId = AppConfig.currentUser.userid;
        String usertype = AppConfig.currentUser.usertype;
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("usertype", usertype);
        params.put("action", "oriSkqj");
        params.put("step", "getXqerQjlx");

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String jsonStr) {
                return false;
            }
            @Override
            public void callback(String response) {
                try{
                    //成功
                    JSONObject object = new JSONObject(response);
                    if(object.has("resultSet")){
                        JSONArray array = object.getJSONArray("resultSet");
                        for(int i = 0; i < array.length(); i ++){
                            JSONObject bjObj = array.getJSONObject(i);
                            // getString throws when a key is missing, which skips the rest of the
                            // array but still reaches the finally block.
                            String name = bjObj.getString("lbmc");
                            String code = bjObj.getString("lbdm");
                            String sfzy = bjObj.getString("sfzy");
                            // Only types with sfzy "1" become picker options, and name and code
                            // are appended together, so index i means the same type in both lists.
                            if("1".equals(sfzy)){
                                tagNames.add(name);
                                tagCodes.add(code);
                            }
                            // Every code gets a display name, whether or not it is offered in the
                            // picker.
                            leaveTypeNames.put(code,name);
                        }
                    }
                }catch (Exception ee){
                    ee.printStackTrace();
                } finally {
                    // In finally so the lists, adapters and picker exist even when the response
                    // could not be parsed.
                    wqdAdapter.setZtNames(leaveTypeNames);
                    yqdAdapter.setZtNames(leaveTypeNames);
                    filteredWqd = new ArrayList<QdjgBean>();
                    filteredYqd = new ArrayList<QdjgBean>();
                    leaveBeans = new ArrayList<QdjgQjBean>();
                    wqdBeans = new ArrayList<QdjgBean>();
                    yqdBeans = new ArrayList<QdjgBean>();
                    selectedBeans = new ArrayList<QdjgBean>();

                    mActivitySkdmQdjgListWqd.setAdapter(wqdAdapter);
                    mActivitySkdmQdjgListYqd.setAdapter(yqdAdapter);
                    // A pick submits only when canEdit: while the label reads "多选" it changes
                    // currentBean alone ("0"), otherwise it applies the code to every row in
                    // selectedBeans ("1").
                    tagAdapter = new ListPickerDialog(tagNames, context, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int index) {
                            if(canEdit){
                                String code = tagCodes.get(index);
                                if( tv_right.getText().toString().trim().equals("多选")){
                                    submitSelectedSign("0",code);
                                } else {
                                    submitSelectedSign("1",code);
                                }
                            }
                        }
                    }, 1, "", true);
                    // Called last because loadSignResult appends to the lists created just above.
                    loadSignResult();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Same setup as the finally block, with empty leave-type data, so the picker then
                // has no options; the toast is shown after loading starts.
                wqdAdapter.setZtNames(leaveTypeNames);
                yqdAdapter.setZtNames(leaveTypeNames);
                filteredWqd = new ArrayList<QdjgBean>();
                filteredYqd = new ArrayList<QdjgBean>();
                leaveBeans = new ArrayList<QdjgQjBean>();
                wqdBeans = new ArrayList<QdjgBean>();
                yqdBeans = new ArrayList<QdjgBean>();
                selectedBeans = new ArrayList<QdjgBean>();

                mActivitySkdmQdjgListWqd.setAdapter(wqdAdapter);
                mActivitySkdmQdjgListYqd.setAdapter(yqdAdapter);
                tagAdapter = new ListPickerDialog(tagNames, context, new OnItemClickListener() {
                    @Override
                    public void onItemClick(int index) {
                        if(canEdit){
                            String code = tagCodes.get(index);
                            if( tv_right.getText().toString().trim().equals("多选")){
                                submitSelectedSign("0",code);
                            } else {
                                submitSelectedSign("1",code);
                            }
                        }
                    }
                }, 1, "", true);
                loadSignResult();
                if(error instanceof JSONException){
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.execute(context, "skdm", mode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the views and reads the period extras, then decides canEdit and starts loading;
        // tagNames and tagCodes are created before loadLeaveTypesAndInit because its callback
        // appends to them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skdm_qdjg);
        ButterKnife.bind(this);
        HideRight1AreaBtn();

        context = SkdmQdjgActivity.this;
        //调用父类封装好的方法，设置标题
        tvTitle.setText("签到结果");
        imgRight.setVisibility(View.GONE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering or leaving multi-select clears every selection, hidden ones included.
                if(tv_right.getText().toString().trim().equals("多选")){
                    tv_right.setText("退出多选");
                    mTextQx.setVisibility(View.VISIBLE);
                    mTjTv.setVisibility(View.VISIBLE);
                    updateSubmitButton();
                } else {
                    tv_right.setText("多选");
                    mTextQx.setVisibility(View.GONE);
                    mTjTv.setVisibility(View.GONE);
                }
                if(wqdBeans!=null&&wqdBeans.size()>0){
                    for( QdjgBean bean : wqdBeans){
                        bean.setSelect(false);
                    }
                }
                if(yqdBeans!=null&&yqdBeans.size()>0){
                    for( QdjgBean bean : yqdBeans){
                        bean.setSelect(false);
                    }
                }
                // Both adapters switch together so the two lists always share the mode that the
                // label shows.
                wqdAdapter.toggleSelectMode();
                yqdAdapter.toggleSelectMode();
            }
        });
        // The label text doubles as the mode flag: "多选" means single mode, and the picker callback
        // and onItemClick9 both test it.
        tv_right.setText("多选");

        if(getIntent()!=null){
            intent = getIntent();
            periodInfo = intent.getStringExtra("jcxx");
            date = intent.getStringExtra("rq");
            zbCode = intent.getStringExtra("dm");
            termCode = intent.getStringExtra("xnxq");
            classGroupCode = intent.getStringExtra("skbjdm");
            courseCode = intent.getStringExtra("kcdm");
            periodSlot = intent.getStringExtra("jc");
            // Code below calls equals on today and isEmpty on validSignTime, so the caller must
            // supply the "today" and "yxqdsj" extras.
            today = intent.getStringExtra("today");
            validSignTime = intent.getStringExtra("yxqdsj");
            message = intent.getStringExtra("msg");
            // "js" is optional; without it mode stays "" and nothing is auto-submitted.
            if(intent.hasExtra("js")){
                mode = intent.getStringExtra("js");
            }
        }
        this.mActivitySkdmQdjgTextZc.setText(periodInfo);
        // Only the displayed text uses slashes; date itself keeps its dashes for requests and
        // comparisons.
        if(null != date && date.contains("-")){
            this.mActivitySkdmQdjgTextWqd.setText(date.replaceAll("-","/"));
        } else {
            this.mActivitySkdmQdjgTextWqd.setText(date);
        }
        // Editing is allowed on the class day itself, or when DateUtil.getDaysBetweenStrings(date, today) is
        // from 1 to yxqdsj − 1. With yxqdsj "3", 1 or 2 days pass and 3 does not. An empty yxqdsj
        // allows the class day only.
        if (today.equals(date)) {
            canEdit = true;
            tv_right.setVisibility(View.VISIBLE);
        } else {
            if (!validSignTime.isEmpty()) {
                int c = DateUtil.getDaysBetweenStrings(date,today);
                if (c > 0 && c < Integer.parseInt(validSignTime)) {
                    canEdit = true;
                    tv_right.setVisibility(View.VISIBLE);
                } else {
                    tv_right.setVisibility(View.GONE);
                    canEdit = false;
                }
            } else {
                tv_right.setVisibility(View.GONE);
                canEdit = false;
            }
        }
        tagNames = new ArrayList<>();
        tagCodes = new ArrayList<>();

        loadLeaveTypesAndInit();

        // 编辑框选择输入事件
        mMyEditTextSs.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // The trimmed text is compared with keyword, so adding or removing only
                // surrounding spaces does not re-filter.
                if (!s.toString().trim().equals(keyword)) {
                    keyword = s.toString().trim();
                    // filteredWqd is null until loadLeaveTypesAndInit's callback runs, so typing
                    // before then only stores keyword, and the first refreshLists after loading
                    // applies it.
                    if (filteredWqd != null) {
                        refreshLists();
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
    }

    /**
     * Rebuilds both filtered lists from the full lists and keyword, hands them to the adapters,
     * hides empty sections, updates the counts and recomputes the selection, so it must run after
     * any change to wqdBeans, yqdBeans or keyword.
     */
    private void refreshLists() {
        filteredWqd.clear();
        filteredYqd.clear();
        if (keyword.trim().length() > 0) { // 列表过滤
            for (QdjgBean b : wqdBeans) {
                // Matching is a case-sensitive substring search over xh, xm and tags joined by
                // '|': keyword "12" matches xh "2012" as well as any name or tag containing "12",
                // and a null field adds the text "null".
                String searchText = b.getXh()+"|"+b.getXm()+"|"+b.getTags();
                if (searchText.contains(keyword)) {
                    filteredWqd.add(b);
                }
            }
            for (QdjgBean b : yqdBeans) {
                String searchText = b.getXh()+"|"+b.getXm()+"|"+b.getTags();
                if (searchText.contains(keyword)) {
                    filteredYqd.add(b);
                }
            }
        } else {
            filteredWqd.addAll(wqdBeans);
            filteredYqd.addAll(yqdBeans);
        }
        wqdAdapter.setItems(filteredWqd);
        yqdAdapter.setItems(filteredYqd);
        // A section is hidden when nothing in it matches, so a search can hide a whole list.
        if (filteredWqd.size() == 0) {
            mActivitySkdmQdjgLayoutWqd.setVisibility(View.GONE);
        } else {
            mActivitySkdmQdjgLayoutWqd.setVisibility(View.VISIBLE);
        }
        if (filteredYqd.size() > 0 ) {
            mActivitySkdmQdjgLayoutYqd.setVisibility(View.VISIBLE);
        } else {
            mActivitySkdmQdjgLayoutYqd.setVisibility(View.GONE);
        }
        // The counts show matched rows, not the size of the full lists.
        mActivitySkdmQdjgTextcountWqd.setText(filteredWqd.size()+"人");
        mActivitySkdmQdjgTextcountYqd.setText(filteredYqd.size()+"人");
        // Called last, so selectedBeans holds only rows still visible after filtering.
        updateSubmitButton();
    }

    // 提交签到结果
    private void submitSelectedSign(String sg, String code) {
        // sg "0" sends only currentBean; any other value sends every row in selectedBeans with the
        // same code, so two selected rows with dm 11 and 12 and code "03" give dmAry "11,12" and
        // qqAry "03,03".
        selectedDm = "";
        selectedTypeCodes = "";
        // Single mode relies on onItemClick9 having set currentBean before the picker was opened.
        if(sg.equals("0")){
            selectedDm = currentBean.getDm();
            selectedTypeCodes = code;
        } else {
            for(QdjgBean b : selectedBeans){
                // The first dm gets no leading comma and every later one does, which keeps dms and
                // codes aligned.
                if(selectedDm.trim().length()<1){
                    selectedDm = selectedDm+b.getDm();
                    selectedTypeCodes = selectedTypeCodes+code;
                } else {
                    selectedDm = selectedDm+","+b.getDm();
                    selectedTypeCodes = selectedTypeCodes+","+code;
                }
            }
        }
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        String userId = AppConfig.currentUser.userid;
        String usertype = AppConfig.currentUser.usertype;
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("usertype", usertype);
        params.put("action", "oriSkqd");
        params.put("step", "tea_sgdj");
        params.put("dmAry", selectedDm);
        params.put("qqAry", selectedTypeCodes);
        params.put("xnxq", termCode);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String jsonStr) {
                return false;
            }
            @Override
            public void callback(String response) {
                try {
                    //成功
                    Logger.d(response);
                    JSONObject object = new JSONObject(response);
                    String state = "";
                    if(object.has("state")) state = object.getString("state");
                    if(state!=null&&state.equals("1")){
                        // 提交成功,重新加载签到结果
                        filteredWqd.clear();
                        filteredYqd.clear();
                        leaveBeans.clear();
                        wqdBeans.clear();
                        yqdBeans.clear();
                        selectedBeans = new ArrayList<QdjgBean>();
                        loadSignResult();
                        // The submit label stays grey and inert until the reload's refreshLists
                        // recomputes the selection.
                        mTjTv.setBackground(DrawableUtil.getDrawable(context,R.drawable.gray_btn_radius));
                        mTjTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    } else {
                        if(object.has("msg")){
                            String msg = object.getString("msg");
                            ToastUtil.show(context,msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if(error instanceof JSONException){
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.execute(context, "skdm", mode);
    }

    /**
     * Shows a row's full tags in the tags popup; its OK label or a tap on the popup itself closes
     * it through onClick.
     */
    @Override
    public void onTagsClick(QdjgBean bean) {
        screen_tags_text.setText(bean.getTags());
        screen_tags_popup.show();
    }

    /**
     * A row tap in single mode remembers the row and opens the type picker; in multi-select it
     * does nothing here. When editing is not allowed it shows message instead.
     */
    @Override
    public void onItemClick9(QdjgBean bean) {
        if(canEdit){
            if( tv_right.getText().toString().trim().equals("多选")){
                tagAdapter.show();
                currentBean = bean;
            }
        } else {
            ToastUtil.show(context, message);
        }
    }

    /**
     * Fills the leave popup from one record: xz-prefixed types take their name from
     * leaveTypeNames, or "未知" if the code is unknown, and their time from qjsjmc; other types use
     * fixed labels and build the time from dates.
     */
    @Override
    public void onQjjlClick(QdjgQjBean bean) {
        // 显示弹框
        String leaveType="",leaveTime="",leaveReason="";
        if(bean.getQjlx().startsWith("xz")){
            if(leaveTypeNames.containsKey(bean.getQjlx())){
                leaveType = leaveTypeNames.get(bean.getQjlx());
            } else {
                leaveType = "未知";
            }
            leaveTime = bean.getQjsjmc();
        } else {
            if(bean.getDjlx()!=null&&bean.getDjlx().equals("3")){
                // djlx "3" shows the start date and the period range, so jc "1-4" is shown as the
                // date followed by "1-4节".
                leaveTime = PeriodUtils.truncate(bean.getQjksrq(), 10)+" "+bean.getJc()+"节";
            } else {
                // Other records show each end as the first ten characters of its date plus a
                // half-day label: flag "0" gives "上午", any other value "下午".
                leaveTime = PeriodUtils.truncate(bean.getQjksrq(), 10)+(bean.getQjkssj().equals("0") ? "上午" : "下午")+"~"+PeriodUtils.truncate(bean.getQjjsrq(), 10)+(bean.getQjjssj().equals("0") ? "上午" : "下午");
            }
            // Codes other than "0", "1" and "2" leave leaveType empty.
            switch (bean.getQjlx()) {
                case "0":
                    leaveType = "事假";
                    break;
                case "1":
                    leaveType = "病假";
                    break;
                case "2":
                    leaveType = "公假";
                    break;
            }
        }
        leaveReason = bean.getQjsy();
        mScreenSkdmTv1.setText(leaveTime);
        mScreenSkdmTv2.setText(leaveType);
        mScreenSkdmTv3.setText(leaveReason);

        mScreenSkdmPopup.show();
    }

    @OnClick({R.id.screen_skdm_but_ok, R.id.screen_skdm_popup, R.id.screen_skdm_popup_layout, R.id.tj_tv, R.id.text_qx, R.id.screen_tags_but_ok, R.id.screen_tags_popup})
    public void onClick(View v) {
        // Each popup closes from its OK label or a tap on the popup itself. tj_tv has no case,
        // because updateSubmitButton gives it its own listener, which replaces the one bound to
        // this method; a tap on screen_skdm_popup_layout matches no case and dismisses nothing.
        switch (v.getId()) {
            case R.id.screen_skdm_but_ok:
                mScreenSkdmPopup.dismiss();
                break;
            case R.id.screen_skdm_popup:
                mScreenSkdmPopup.dismiss();
                break;
            case R.id.screen_tags_but_ok:
                screen_tags_popup.dismiss();
                break;
            case R.id.screen_tags_popup:
                screen_tags_popup.dismiss();
                break;
            case  R.id.text_qx: // 全选
                // s counts unselected visible rows in both lists; any unselected row makes the tap
                // select all visible rows, otherwise it clears them. With three visible rows and
                // one unselected, one tap selects all three and the next clears them. Hidden rows
                // keep their state.
                int s = 0;
                for(QdjgBean b : filteredYqd){
                    if(b.isSelect() == false){
                        s = s + 1;
                    }
                }
                for(QdjgBean b : filteredWqd){
                    if(b.isSelect() == false){
                        s = s + 1;
                    }
                }
                if(s>0){
                    // 执行全选
                    for(QdjgBean b : filteredYqd){
                        b.setSelect(true);
                    }
                    for(QdjgBean b : filteredWqd){
                        b.setSelect(true);
                    }
                } else {
                    // 取消全选
                    for(QdjgBean b : filteredYqd){
                        b.setSelect(false);
                    }
                    for(QdjgBean b : filteredWqd){
                        b.setSelect(false);
                    }
                }
                wqdAdapter.notifyDataSetChanged();
                yqdAdapter.notifyDataSetChanged();
                updateSubmitButton();
                break;
        }
    }

    /**
     * Rebuilds selectedBeans from the selected rows of filteredYqd and then filteredWqd, so
     * selected rows hidden by the search are not submitted. With none, the label turns grey with a
     * listener that does nothing; otherwise it turns blue and opens the picker.
     */
    public void updateSubmitButton(){
        // 设置提交按钮状态
        if(selectedBeans == null) return;
        selectedBeans.clear();
        for(QdjgBean b : filteredYqd){
            if(b.isSelect() == true){
                selectedBeans.add(b);
            }
        }
        for(QdjgBean b : filteredWqd){
            if(b.isSelect() == true){
                selectedBeans.add(b);
            }
        }
        if(selectedBeans.size() == 0){ // 如果选择为0，设置按钮为灰色
            mTjTv.setBackground(DrawableUtil.getDrawable(context,R.drawable.gray_btn_radius));
            mTjTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            mTjTv.setBackground(DrawableUtil.getDrawable(context,R.drawable.blue_btn_radius));
            mTjTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the same picker as single mode; since the label then reads "退出多选",
                    // the pick applies to every selected row.
                    tagAdapter.show();
                }
            });
        }
    }
    @Override
    public void onBackPressed() {
        // The event is posted before the superclass handles the back press, always with the same
        // three arguments.
        EventBus.getDefault().post(new SkqdEvent("","1","SkdmQdjgActivity"));
        super.onBackPressed();
    }

    @Override
    public void onSelectionChanged() {
        // Any selection change reported by an adapter re-runs updateSubmitButton, so the submit
        // label and selectedBeans track the visible selection.
        updateSubmitButton();
    }
}
