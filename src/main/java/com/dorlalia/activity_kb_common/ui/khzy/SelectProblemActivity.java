/*
 * Lets a teacher narrow homework questions by course, chapter and section, search them a page at a
 * time, tick some, and send the ticked ones back to the calling screen. Course, chapter and
 * section lists each come from a server request whose reply fills a picker dialog; the picker
 * callbacks store the chosen codes in dqkcdm, dqkczj and dqjcdm, which PuToInterface then sends as
 * search filters. Search replies go through parseData into homeworkQueList and the parallel flag
 * list integers, both shared with the adapter. Paging is driven by currentPage and loadFinished,
 * which the search button resets and the scroll listener advances. onCreate must read the intent
 * before building views and loading courses.
 */
package com.dorlalia.activity_kb_common.ui.khzy;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KtlxSsjcBean;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.KcBean;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.ReturnKcBean;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.ReturnZjBean;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.ZjBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.khzy.adapter.SelectProblemAdapter;
import com.dorlalia.activity_kb_common.ui.khzy.bean.FailBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.SelectProblemBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.TeaClassBean;
import com.dorlalia.activity_kb_common.ui.khzy.bean.ZhangJieBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import network.HttpRequest;
import network.HttpRequest.HttpMode;
import network.HttpRequest.ResponseCallback;

import util.JsonUtil;
import util.StatusBarUtil;

import config.AppConfig;
import config.ColorUtil;
import config.DebugLog;
import config.Logger;
import config.ParamEncoder;
import config.StorageConfig;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

/**
 * Acts as its own click listener for the three filter tabs, the search button and the title submit
 * icon, and as its own scroll listener so that reaching the list bottom can load the next page.
 */
public class SelectProblemActivity extends ValvotorBtnActivity implements View.OnClickListener,AbsListView.OnScrollListener {
    private Context m_context;  //上下文

    TextView select_works,add_works,mActivityTjtmTabKcmc,mActivityTjtmTabZj,mActivityTjtmTabJc;
    private SwipeRefreshLayout refreshLayout;
    ListView khzy_listview;
    RelativeLayout activity_tjtm_tablayout_jc, activity_tjtm_tablayout_zj, activity_tjtm_tablayout_kcmc;
    private TextView  jxgc_ktlx_dt;  //检索
    SelectProblemAdapter mAdapter;
    ArrayList<TeaClassBean.DATABean> teaClassList;
    ArrayList<SelectProblemBean.DATABean> homeworkQueList;
    ArrayList<SelectProblemBean.DATABean> selectedList;
    /**
     * Kept the same length as homeworkQueList, with one flag per question; parseData appends a 0
     * for each question it appends, and getSelectQue treats a 1 at index i as "question i is
     * selected".
     */
    ArrayList<Integer> integers = new ArrayList<>();
    String TAG = "SelectWorksActivity";
    String usertype,uuid,sfid,userId,xxdm,xqdlzh;//用户登录数据
    String xnxq;//学年学期
    String zjdm = "";//章节代码
    /**
     * Sent as the page size, but parseData decides that paging has ended by comparing the page
     * length with the literal 10, so changing one requires changing the other.
     */
    String pageSize = "10";
    String kcmc = ""; //课程名称
    String kcdm; //课程代码
    /**
     * The empty string or null means nothing has been picked yet; the picker callbacks set these
     * codes and clear the lower levels whenever a higher level changes.
     */
    private String dqkczj,dqkcdm,dqjcdm; //当前选中的章、课程、节代码
    String kcyhdm = "";  //课程用户代码
    private LinearLayout bzzy_nodata;
    int flag=1;
    PopupWindow popWnd_kc, popWnd_zj; //弹出窗口
    private ListPickerDialog mAlertViewKcmc;  //弹出窗口
    private ListPickerDialog mAlertViewZjmc; //弹出窗口
    private ListPickerDialog mAlertView2;
    private TextView nodata_notice;
    private TextView title_kemc;
    private TextView title_kezj;
    private TextView title_kejc;


    /**
     * Comma-separated question ids passed in the intent; getSharedPre splits them into mMap.
     */
    private String mStrTmid="";   //题目的TmIDs
    /**
     * Maps each already-chosen question id to "1"; parseData drops any incoming question whose
     * zytdm maps to "1", so questions picked earlier are not offered again.
     */
    private HashMap<String, String> mMap = new HashMap<>(); //选中的的tmid
    /**
     * One-based page index; the search button sets it to 1 and each bottom-of-list scroll
     * increments it before a request.
     */
    private int currentPage = 1;
    /**
     * True while more pages may exist; parseData sets it false once a page comes back with fewer
     * than 10 items, and the search button sets it true again.
     */
    private boolean loadFinished = true;
    private List<KcBean> mKcBeans = new ArrayList<>();
    private List<String> mKcmcs = new ArrayList<>();
    private List<String> mZjmcs = new ArrayList<>();
    private List<String> ssjcStrs = new ArrayList<>();
    private List<ZjBean> mZjBeans = new ArrayList<>(); //弹出的章
    /**
     * Kept as a field so the section picker's click handler can turn the picked index back into a
     * section code.
     */
    private KtlxSsjcBean ktlxSsjcBean;//所属节请求回来的Bean


    /**
     * POSTs the question search for currentPage, using the chosen course, chapter and section
     * codes as filters, and hands the reply to parseData. Callers set currentPage first. On
     * success and on error alike the swipe spinner is stopped.
     */
    private void PuToInterface() {
        //给服务器传值进行展示相关数据
        String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        Map map = new HashMap();
        map.put("action", "ptzy");
        map.put("step", "xiqueer/getHomeworksPage");
        map.put("uuid", uuid);
        map.put("userId", userId);
        map.put("usertype", usertype);
        map.put("zjdm", dqkczj);
        map.put("jsdm", AppConfig.currentUser.xqdlzh);
        map.put("kcdm", dqkcdm);
        map.put("jcdm", dqjcdm);
        // The server receives the page as text; for example, the second scroll-to-bottom sends "3"
        // after the search had sent "1" and the first scroll sent "2".
        map.put("pageindex", currentPage+"");
        map.put("pagesize", pageSize);
        map.put("source", "mobile");
        DebugLog.log(TAG, "uuid="+uuid);
        DebugLog.log(TAG, "sfid="+sfid);
        DebugLog.log(TAG, "userId="+userId);
        DebugLog.log(TAG, "usertype="+usertype);
        DebugLog.log(TAG,"zjdm="+zjdm);
        DebugLog.log(TAG,"jsdm="+uuid);
        DebugLog.log(TAG,"kcdm="+kcdm);
        HttpMode mode = HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(this);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("POST");
        request.setCallback(new ResponseCallback() {

            @Override
            public void callback(String response) {
                DebugLog.log("getHomeworksPage", response);
                parseData(response);
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void callbackError(Exception ex) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // A JSONException is reported as "no data for now"; any other failure is reported
                // as a network problem.
                if (ex instanceof JSONException) {
                    ToastUtil.show(SelectProblemActivity.this, "暂无数据，请稍后再试");
                } else {
                    Toast.makeText(SelectProblemActivity.this, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        request.send(this, "ktzy", mode);
    }
    /**
     * Parses a chapter reply into ZhangJieBean and reads the size of its ktlx list; if parsing
     * fails or ktlx is absent the exception is printed and nothing else happens, and no field of
     * the activity is changed.
     */
    private void freshDataJsarray(String response) {
        DebugLog.log(TAG + "返回数据", response);
        try {
            ZhangJieBean zhangJieBean = JsonUtil.getInstance().fromJson(response, ZhangJieBean.class);
            zhangJieBean.getKtlx().size();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取课程的方法
     * */
    private void getKcDate(final int state) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriKtlx");
        params.put("step", "tea_kc");
        params.put("xnxq", xnxq);
        params.put("xxdm",AppConfig.currentUser.xxdm);
        HttpMode mode = HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(m_context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new ResponseCallback() {
            @Override
            public void callbackError(Exception ex) {
                if (ex instanceof JSONException) {
                    Toast.makeText(m_context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(m_context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String response) {
                return false;
            }

            @Override
            public void callback(String response) {
                Logger.d(response);
                try {
                    // The course list is cleared before it is refilled, so repeated tab taps
                    // replace the courses instead of adding duplicates.
                    mKcBeans.clear();
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ReturnKcBean kcBean = gson.fromJson(response, ReturnKcBean.class);
                    mKcBeans.addAll(kcBean.getKtlx());
                    if (mKcBeans.size() > 0) {
                        mKcmcs.clear();
                        for (int i = 0; i < mKcBeans.size(); i++) {
                            mKcmcs.add(mKcBeans.get(i).getKcmc());
                        }
                        // The chapter and section name lists are cleared because a fresh course
                        // list means any earlier chapter or section names may belong to another
                        // course.
                        mZjmcs.clear();
                        ssjcStrs.clear();
                        for (int i = 0; i < mKcBeans.size(); i++) {
                            KcBean mKcbean = mKcBeans.get(i);
                            // Example: the intent's kcdm "K1" matches a course whose kcbdm is "K1"
                            // while state is 0, so dqkcdm becomes "K1" and the tab shows that
                            // course's name; during a tap-triggered reload (state 1) no match is
                            // applied.
                            if ((kcdm != null) && (kcdm.trim().length() > 0) && (kcdm.equals(mKcbean.getKcbdm())) && (state==0)) {
                                dqkcdm = mKcbean.getKcbdm();
                                mActivityTjtmTabKcmc.setText(mKcbean.getKcmc());
                            }
                        }

                        // Visibility of the course label is decided by the first course's name
                        // only.
                        if ((mKcBeans.get(0).getKcmc()!=null) && (mKcBeans.get(0).getKcmc().trim().length()>0)) {
                            mActivityTjtmTabKcmc.setVisibility(View.VISIBLE);
                        } else {
                            mActivityTjtmTabKcmc.setVisibility(View.INVISIBLE);
                        }
                        // Choosing a course clears the question list and resets both chapter and
                        // section to their prompts and empty codes, so a chapter code from the
                        // previous course is never sent with the new course.
                        mAlertViewKcmc = new ListPickerDialog(mKcmcs, m_context, new OnItemClickListener() {
                            @Override
                            public void onItemClick(int item) {

                                mAdapter.clean();

                                //清空list集合
                                mZjmcs.clear();
                                dqkczj = "";
                                mActivityTjtmTabZj.setText("请选择章");
                                mActivityTjtmTabZj.setVisibility(View.VISIBLE);
                                dqjcdm = "";
                                mActivityTjtmTabJc.setText("请选择节");
                                mActivityTjtmTabJc.setVisibility(View.VISIBLE);

                                dqkcdm = mKcBeans.get(item).getKcbdm();
                                mActivityTjtmTabKcmc.setText(mKcBeans.get(item).getKcmc());

                                //已经进行选定操作后公共变量
                                if ((mKcBeans.get(item).getKcmc()!=null) && (mKcBeans.get(item).getKcmc().trim().length()>0)) {
                                    mActivityTjtmTabKcmc.setVisibility(View.VISIBLE);
                                } else {
                                    mActivityTjtmTabKcmc.setVisibility(View.INVISIBLE);
                                }
                            }
                        }, 1, "");
                        // During the state 0 load the picker is only built, so the tab tap can
                        // show it later.
                        if (state == 1) {
                            mAlertViewKcmc.show();
                        }
                    } else {
                        // An empty course list shows a toast and leaves any previous picker in
                        // place.
                        ToastUtil.show(SelectProblemActivity.this,"暂无数据，请稍后再试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        request.send(m_context, "ktlx", mode);
    }

    /**
     * 将选中的作业题返回给上一页
     * */
    private void getSelectQue(){
        // Rebuilds the result from scratch on each call. Example: integers [0,1,1] with three
        // questions returns questions 1 and 2.
        selectedList.clear();
        for (int i = 0; i <integers.size(); i++) {
            if (integers.get(i).equals(1)){
                selectedList.add(homeworkQueList.get(i));
            }
        }

        // The result code 2 and the "selected_list" extra are set only when something is selected;
        // with nothing ticked the activity finishes without setting a result here.
        if (selectedList.size()>0){
            Intent data = new Intent();
            // The list is passed as a Serializable ArrayList, so every DATABean in it must itself
            // be serializable for the intent to be delivered.
            data.putExtra("selected_list", selectedList);
            setResult(2, data);
        }
        finish();

    }


    private void getSharedPre() {
        // AppConfig.init has to run before currentUser is read below.
        AppConfig.init(this);
        usertype = AppConfig.currentUser.usertype;
        uuid = AppConfig.currentUser.uuid;
        // sfid and userId both hold the logged-in user id.
        sfid=userId= AppConfig.currentUser.userid;
        xxdm = AppConfig.currentUser.xxdm;
        xqdlzh = AppConfig.currentUser.xqdlzh;
        xnxq = getIntent().getStringExtra("xnxq");
        kcmc = getIntent().getStringExtra("kcmc");
        kcdm = getIntent().getStringExtra("kcdm");
        kcyhdm = getIntent().getStringExtra("kcyhdm");

        mStrTmid=getIntent().getStringExtra("tmid");
        // Example: "a,b" puts a→"1" and b→"1" into mMap; "a" alone puts a→"1"; a null or blank
        // value adds nothing, so no question is filtered out.
        if (mStrTmid!=null && mStrTmid.trim().length()>0) {
            if (mStrTmid.contains(",")) {
                String[] tids = mStrTmid.split(",");
                for (String tmid : tids) {
                    mMap.put(tmid, "1");
                }
            } else {
                mMap.put(mStrTmid, "1");
            }
        }
    }


    /**
     * Fetches the sections of one chapter of a course, fills ssjcStrs in reply order and opens the
     * section picker right away. If there are no sections it shows a dialog instead. Either way it
     * hides the no-data panel.
     */
    private void getSsjc(final String kcdm, final String zjdm) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriKtlx");
        params.put("step", "getJcListByZjdm");
        params.put("kcdm", kcdm);
        params.put("xnxq", xnxq);
        params.put("zjdm",zjdm);
        params.put("kcyhdm",kcyhdm);
        HttpMode mode = HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(m_context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new ResponseCallback() {
            @Override
            public void callbackError(Exception ex) {
                if (ex instanceof JSONException) {
                    Toast.makeText(m_context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(m_context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String response) {
                return false;
            }

            @Override
            public void callback(String response) {

                // A lenient parser accepts a reply that is not strictly well-formed JSON.
                Gson gson = new GsonBuilder()
                        .setLenient()// json宽松
                        .enableComplexMapKeySerialization()//支持Map的key为复杂对象的形式
                        .serializeNulls()
                        .setPrettyPrinting()// 调教格式
                        .create();
                ktlxSsjcBean = gson.fromJson(response, KtlxSsjcBean.class);
                // The name list is rebuilt on every request so the picker's indexes always line up
                // with ktlxSsjcBean's list.
                ssjcStrs.clear();
                for (int i = 0; i < ktlxSsjcBean.getKtlx().size(); i++) {
                    KtlxSsjcBean.KtlxBean mKtlxBeanSsjc = ktlxSsjcBean.getKtlx().get(i);
                    ssjcStrs.add(mKtlxBeanSsjc.getJcmc());
                }
                if (ssjcStrs.size() > 0) {
                    mAlertView2 = new ListPickerDialog(ssjcStrs, m_context, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int item) {
                            mAdapter.clean();
                            String ssjc = ssjcStrs.get(item);
                            mActivityTjtmTabJc.setText(ssjc);
                            // The picked index is reused on ktlx because ssjcStrs was filled from
                            // ktlx in the same order.
                            dqjcdm = ktlxSsjcBean.getKtlx().get(item).getJcdm();
                        }
                    }, 1, "", true);
                    mAlertView2.show();
                } else {
                    CustomDialog dialog = new CustomDialog.Builder(m_context)
                            .setMessage("本章节未设置节")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    dialog.setCancelable(true);
                    dialog.show();
                }
                bzzy_nodata.setVisibility(View.GONE);
            }
        });
        request.send(m_context, "ktlx", mode);
    }

    /**
     * Requests the chapters of the intent's course, with the course name passed through
     * ParamEncoder and the term taken from the current user rather than from the intent, and
     * passes the reply to freshDataJsarray.
     */
    private void getSskc() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype",AppConfig.currentUser.usertype);
        params.put("action", "oriKtlx");
        params.put("step", "obtainZjByKc");
        params.put("uuid",AppConfig.currentUser.uuid);
        params.put("xnxq",AppConfig.currentUser.xnxq);
        params.put("kcmc",ParamEncoder.encode(kcmc));
        params.put("kcdm",kcdm);
        params.put("kcyhdm",kcyhdm);
        HttpMode mode = HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(this);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new ResponseCallback() {
            @Override
            public void callbackError(Exception ex) {



                if (ex instanceof JSONException) {
                    ToastUtil.show(SelectProblemActivity.this,"暂无数据，请稍后再试");
                } else {
                    Toast.makeText(SelectProblemActivity.this, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String response) {
                return false;
            }

            @Override
            public void callback(String response) {
                DebugLog.log("limitjsonObjectRequest", response.toString());
                freshDataJsarray( response);
            }
        });
        request.send(this, "ktzynew", mode);
    }

    /**
     * 获取章节的方法
     * */
    private void getZjDate(final String kcbdm) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action","oriKtlx");
        params.put("step", "tea_zj");
        params.put("kcbdm", kcbdm);
        params.put("kcyhdm",kcyhdm);
        HttpMode mode = HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(m_context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new ResponseCallback() {
            @Override
            public void callbackError(Exception ex) {
                if (ex instanceof JSONException) {
                    Toast.makeText(m_context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(m_context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String response) {
                return false;
            }

            @Override
            public void callback(String response) {
                Logger.d(response);
                try {

                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ReturnZjBean returnZjBean = gson.fromJson(response, ReturnZjBean.class);
                    // Cleared before refilling so that the picker index matches the position in
                    // mZjBeans.
                    mZjBeans.clear();
                    mZjBeans.addAll(returnZjBean.getKtlx());
                    if (mZjBeans.size() > 0) {
                        bzzy_nodata.setVisibility(View.GONE);
                        mActivityTjtmTabZj.setVisibility(View.VISIBLE);
                        mZjmcs.clear();
                        for (int i = 0; i < mZjBeans.size(); i++) {
                            mZjmcs.add(mZjBeans.get(i).getZjmc());
                        }

                        if ((mZjBeans.get(0).getZjmc()!=null) && (mZjBeans.get(0).getZjmc().trim().length()>0)) {
                            mActivityTjtmTabZj.setVisibility(View.VISIBLE);
                        } else {
                            mActivityTjtmTabZj.setVisibility(View.INVISIBLE);
                        }

                        mAlertViewZjmc = new ListPickerDialog(mZjmcs, m_context, new OnItemClickListener() {
                            @Override
                            public void onItemClick(int item) {

                                mAdapter.clean();

                                // Choosing a chapter resets the section to its prompt and empty
                                // code, because sections belong to a single chapter.
                                dqkczj = mZjBeans.get(item).getZjdm();
                                mActivityTjtmTabZj.setText(mZjBeans.get(item).getZjmc());
                                mActivityTjtmTabJc.setText("请选择节");
                                dqjcdm = "";
                                mActivityTjtmTabJc.setVisibility(View.VISIBLE);
                                //已经进行选定操作后公共变量
                                if ((mZjBeans.get(item).getZjmc()!=null) && (mZjBeans.get(item).getZjmc().trim().length()>0)) {
                                    mActivityTjtmTabZj.setVisibility(View.VISIBLE);
                                } else {
                                    mActivityTjtmTabZj.setVisibility(View.INVISIBLE);
                                }
                            }
                        }, 1, "");
                        mAlertViewZjmc.show();
                        bzzy_nodata.setVisibility(View.GONE);
                    } else {

                        CustomDialog dialog = new CustomDialog.Builder(m_context)
                                .setMessage("本课程未设置章")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                        dialog.setCancelable(true);
                        dialog.show();
                        bzzy_nodata.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        request.send(m_context, "ktlx", mode);
    }
    /**
     * m_context must be assigned before getKcDate runs, because the request and its callbacks use
     * it. tvTitle, imgRight and imgRight2 are used here and must already be set when this runs.
     */
    private void initDate() {
        m_context = this;
        tvTitle.setText("选择作业题");
        teaClassList = new ArrayList<>();
        homeworkQueList = new ArrayList<>();
        selectedList = new ArrayList<>();
        // The adapter is given the same list objects that parseData changes in place, which is why
        // each parse path ends with notifyDataSetChanged.
        mAdapter = new SelectProblemAdapter(this, homeworkQueList,integers);
        khzy_listview.setAdapter(mAdapter);
        activity_tjtm_tablayout_kcmc.setOnClickListener(this);
        activity_tjtm_tablayout_zj.setOnClickListener(this);
        activity_tjtm_tablayout_jc.setOnClickListener(this);
        jxgc_ktlx_dt.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {


            }
        });
        khzy_listview.setOnScrollListener(this);
        // The title's right icon serves as the submit button; onClick sends the
        // title_imgv_right_icon id to getSelectQue.
        imgRight.setImageResource(R.drawable.zy_submit);
        imgRight.setOnClickListener(this);
        imgRight2.setVisibility(View.GONE);

        // Loads courses silently (state 0) so a course passed in the intent is pre-selected
        // without opening the picker.
        getKcDate(0);

    }

    /**
     * Must run before initDate, which attaches listeners to and reads the views looked up here.
     */
    private void initview() {
        mActivityTjtmTabKcmc = (TextView) findViewById(R.id.activity_tjtm_tab_kcmc); //选择课程
        mActivityTjtmTabZj = (TextView) findViewById(R.id.activity_tjtm_tab_zj);  //选择章
        mActivityTjtmTabJc = (TextView) findViewById(R.id.activity_tjtm_tab_jc);  //选择节
        add_works = (TextView) findViewById(R.id.add_works);
        select_works = (TextView) findViewById(R.id.select_works);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        khzy_listview = (ListView) findViewById(R.id.khzy_listview);
        jxgc_ktlx_dt = (TextView) findViewById(R.id.jxgc_ktlx_dt);
        activity_tjtm_tablayout_kcmc = (RelativeLayout) findViewById(R.id.activity_tjtm_tablayout_kcmc);
        activity_tjtm_tablayout_zj = (RelativeLayout) findViewById(R.id.activity_tjtm_tablayout_zj);
        activity_tjtm_tablayout_jc = (RelativeLayout) findViewById(R.id.activity_tjtm_tablayout_jc);
        bzzy_nodata = (LinearLayout) findViewById(R.id.bzzy_nodata);
        title_kemc  = (TextView) findViewById(R.id.title_kemc);
        title_kezj  = (TextView) findViewById(R.id.title_kezj);
        title_kejc  = (TextView) findViewById(R.id.title_kejc);
        nodata_notice  = (TextView) findViewById(R.id.nodata_notice);
        
        // A non-blank configured website is put into the no-data message; otherwise a fixed
        // address is used.
        if (StorageConfig.website != null && StorageConfig.website.trim().length() > 0) {
            nodata_notice.setText("作业题库中该章节下暂无任何作业题，请在PC上访问官网("+StorageConfig.website.trim()+")维护作业题!");
        } else {
            nodata_notice.setText("作业题库中该章节下暂无任何作业题，请在PC上访问示例平台官网(www.campus-portal.example)维护作业题!");
        }

        title_kemc.setText("课程");
        title_kezj.setText("　章");
        title_kejc.setText("　节");

        mActivityTjtmTabKcmc.setText("请选择课程");
        mActivityTjtmTabZj.setText("请选择章");
        mActivityTjtmTabJc.setText("请选择节");

        jxgc_ktlx_dt.setText("检 索");
    }

    private void freshData1(String response) {
        DebugLog.log(TAG+"返回数据", response);

    }

    /**
     * Page 1 clears both lists so a new search replaces old results, while later pages append. A
     * SUCCESS of "1" means data is present; otherwise the reply is read again as a FailBean and
     * its message is shown. Any parse exception still refreshes the adapter.
     */
    private void parseData(String response) {
        DebugLog.log(TAG, response);
        try {
            if (currentPage == 1) {
                homeworkQueList.clear();
                integers.clear();
            }
            SelectProblemBean selectProblemBean = JsonUtil.getInstance().fromJson(response, SelectProblemBean.class);
            if (selectProblemBean.getSUCCESS().equals("1")) {
                if (selectProblemBean.getDATA().size() > 0) {
                    showData();
                    //跳过已选过的作业题
                    if (mMap!=null && mMap.size()>0) {
                        int tcount=0;
                        for (int m=0; m<selectProblemBean.getDATA().size(); m++) {
                            // A question is kept when its id is missing from mMap or maps to
                            // anything other than "1".
                            if (mMap.get(selectProblemBean.getDATA().get(m).getZytdm())==null || (!mMap.get(selectProblemBean.getDATA().get(m).getZytdm()).trim().equals("1"))) {
                                homeworkQueList.add(selectProblemBean.getDATA().get(m));
                                integers.add(0);
                                tcount=tcount+1;
                            }
                        }

                        if (tcount==0) {
                            if (currentPage == 1) {
                                showNodata(false);
                            } else {
                                showData();
                            }
                        }
                    } else {
                        homeworkQueList.addAll(selectProblemBean.getDATA());
                        for (int i = 0; i <selectProblemBean.getDATA().size() ; i++) {
                            integers.add(0);
                        }
                    }
                } else {
                    // An empty first page shows the no-data message; an empty later page leaves
                    // the existing results visible.
                    if (currentPage == 1) {
                        showNodata(true);
                    } else {
                        showData();
                    }
                }
                // The test uses the raw page length before filtering, so a full page of 10 keeps
                // paging open even if every item was filtered out.
                if (selectProblemBean.getDATA().size() < 10) {
                    loadFinished = false;
                }
               mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.notifyDataSetChanged();
                FailBean bean = JsonUtil.getInstance().fromJson(response, FailBean.class);

                ToastUtil.show(this, bean.getMSG());
            }
        } catch (Exception e) {
            e.printStackTrace();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the result list and hides the no-data panel.
     */
    private void showData() {
        bzzy_nodata.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Always hides the list; show decides whether the no-data message appears in its place or the
     * area stays empty.
     */
    private void showNodata(Boolean show) {
        if (show) {
            bzzy_nodata.setVisibility(View.VISIBLE);
        } else {
            bzzy_nodata.setVisibility(View.GONE);
        }
        refreshLayout.setVisibility(View.GONE);
    }

    /**
     * Gives other code access to the title view inherited from the base activity.
     */
    public TextView getTvTitle() {
        return tvTitle;
    }


    /**
     * A new page is loaded only when scrolling stops with the last row shown and that row's bottom
     * edge meeting the list's bottom, meaning the list is fully at its end. Once paging has ended,
     * a toast is shown only past page 1, so a short first search gives no message.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && khzy_listview.getLastVisiblePosition() == (khzy_listview.getCount()-1) ){
            View v =  khzy_listview.getChildAt(khzy_listview.getLastVisiblePosition()-khzy_listview.getFirstVisiblePosition());
            if(khzy_listview.getHeight() == v.getBottom()){
                // 当滑到底部时要执行的操作
                Logger.e("onScrollStateChanged", "滑到底部了");
                if (loadFinished) {
                    currentPage++;
                    PuToInterface();
                } else {
                    if (currentPage > 1) {
                        Toast.makeText(m_context, "没有更多数据", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
    /**
     * Sets the transparency of the whole window: 1.0 is opaque and smaller values make it more
     * transparent.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * The search button and the section tab both require a chapter, which is checked by the
     * chapter tab still showing its prompt text. The course tab reloads courses each time, and the
     * chapter tab reloads chapters for the current course.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_imgv_right_icon:
               getSelectQue(); //提交选中的作业题
                break;
            case R.id.jxgc_ktlx_dt:
                if (mActivityTjtmTabZj.getText().equals("请选择章")) {
                    CustomDialog dialog = new CustomDialog.Builder(m_context)
                            .setMessage("请先选择所属章")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();


                                }
                            }).create();
                    dialog.setCancelable(true);
                    dialog.show();
                } else {
                    // A new search starts over at page 1 and reopens paging, so parseData clears
                    // the old results.
                    currentPage = 1;
                    loadFinished = true;
                    PuToInterface();
                }
                break;
            case R.id.activity_tjtm_tablayout_kcmc:
                getKcDate(1);
                break;
            case R.id.activity_tjtm_tablayout_zj:
                getZjDate(dqkcdm);
                break;
            case R.id.activity_tjtm_tablayout_jc:  //代表选择了节
                if (mActivityTjtmTabZj.getText().toString().equals("请选择章")) {
                    CustomDialog dialog = new CustomDialog.Builder(m_context)
                            .setMessage("请先选择所属章")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();

                                }
                            }).create();
                    dialog.setCancelable(true);
                    dialog.show();
                } else {
                    getSsjc(dqkcdm,dqkczj);
                }
                break;
            default:
                break;
        }
    }

    /**
     * getSharedPre has to run before initview and initDate, because initDate's course load reads
     * xnxq and kcdm from the intent and the question filter needs mMap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_problem);

        StatusBarUtil.setColor(this,ColorUtil.getColor(this, R.color.zy_title));
        JinRuan();

        getSharedPre();
        initview();
        initDate();

    }


    private void JinRuan() {
    }

}
