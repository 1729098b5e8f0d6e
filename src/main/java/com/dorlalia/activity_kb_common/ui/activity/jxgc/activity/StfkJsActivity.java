/*
 * Shows a teacher the in-class feedback state of one scheduled lesson, and leads either to setting
 * up feedback questions or to viewing student responses. onCreate reads the lesson from the Intent
 * extras and starts loadQuestions, which pull-to-refresh and onResume also rerun. When
 * loadQuestions finds questions it chains to loadMembers, and initViews runs only after the last
 * request in that chain parses successfully. The shared lists questions and students decide which
 * of three states initViews highlights. onClick reads the same lists, plus course and kciResult,
 * to build the extras for the next screen.
 */
package com.dorlalia.activity_kb_common.ui.activity.jxgc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CourseBean;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.JxhdKciBean;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.JxhdStateByKciBean;
import com.dorlalia.activity_kb_common.bean.stfk.module.WtItem;
import com.dorlalia.activity_kb_common.bean.stfk.module.XsItem;
import com.dorlalia.activity_kb_common.ui.activity.stfk.StfkActivity;
import com.dorlalia.activity_kb_common.ui.activity.stfk.StfkCkXslbActivity;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.PeriodFormatter;
import config.Logger;
import config.DateUtil2;
import config.DebugLog;
import config.ParamEncoder;

/**
 * 随堂反馈
 * */
public class StfkJsActivity extends ValvotorBtnActivity implements View.OnClickListener {

    /**
     * Read from the "xnxq" extra and passed on as xnxq to the student list screen in both click
     * branches that open it.
     */
    private String semesterCode = "";
    private String semesterCopy = "";
    private String weekNo = "";
    /**
     * Read from the "xinq" extra and sent as xq in loadMembers and in the click bundles. The other
     * lesson fields come from kciResult instead.
     */
    private String campus = "";
    private String date = "";
    private String rsParam = "";
    //安排的节次
    private String section = "";
    private String semesterName = "";
    private String firstWeek = "";
    private String timetableType = "";
    private String currentSj;
    /**
     * Read from "lskc". The value "0" hides the 统计 text button and greys out and disables the 设置
     * button, while null or any other value leaves both active.
     */
    private String historyCourseFlag = "";
    /**
     * Overwritten with the response's top-level setupid on each successful loadQuestions parse.
     */
    private String setupId = "";

    /**
     * Rebuilt on each successful loadQuestions. When it is empty, initViews shows the 未设置 state
     * and the action button opens StfkActivity.
     */
    private ArrayList<WtItem> questions = new ArrayList<>();
    /**
     * Filled only by loadMembers, so it keeps its last contents when a later load finds no
     * questions. initViews checks questions first, so the old list does not change the state then.
     */
    public ArrayList<XsItem> students=new ArrayList<>();
    /**
     * Set to this in onCreate before any request is built, since both requests and all toasts use
     * it.
     */
    private Context context;

    /**
     * 被选择要查看的课程
     */
    private CourseBean course;
    /**
     * 课程信息
     */
    private JxhdKciBean.ResultSetBean kciResult;
    private JxhdStateByKciBean.ResultSetBean stateByKciResult;

    private TextView tvCourseName;
    private TextView tvCourseInfo;
    private TextView tvTeacher;
    private TextView tvTeachContent;
    private TextView tvRequirement;

    private TextView tvStatusUnset;
    private TextView tvStatusFeedbacked;
    private TextView tvStatusNoFeedback;
    private TextView tvStatusSubmitted;
    private TextView tvDoAction;
    private LinearLayout tagLayout;
    private LinearLayout timeLayout;
    private LinearLayout hintLayout;

    private SwipeRefreshLayout swipeLayout;

    /**
     * Falls back to "[]" when reading the extras throws.
     */
    private String classmatesList;

    /**
     * Sets the title, hides both right-hand images and shows the 统计 text button. It then wires
     * pull-to-refresh to loadQuestions, reads the extras and starts the first load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jxgc_ktlx);
        tvTitle.setText("随堂反馈");
        imgRight.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("统计");
        context=this;
        swipeLayout = findViewById(R.id.swipeLayout);
        swipeLayout.setColorSchemeResources(R.color.Primary);
        swipeLayout.setOnRefreshListener(  new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadQuestions();
            }
        });
        // All extras are read in one try block. Any exception, such as course.toString() throwing
        // when no course was passed, skips the remaining assignments and leaves classmatesList as
        // "[]".
        try {
            classmatesList = getIntent().getStringExtra("classmatesList");
            semesterCode = getIntent().getStringExtra("xnxq");
            weekNo = getIntent().getStringExtra("zc");
            campus = getIntent().getStringExtra("xinq");
            date = getIntent().getStringExtra("rq");
            rsParam = getIntent().getStringExtra("rs");
            section = getIntent().getStringExtra("jc");
            semesterName = getIntent().getStringExtra("xnxqmc");
            firstWeek = getIntent().getStringExtra("first_zc");
            timetableType = getIntent().getStringExtra("kbtype");
            currentSj = getIntent().getStringExtra("currentsj");
            course = getIntent().getParcelableExtra("course");
            historyCourseFlag = getIntent().getStringExtra("lskc");

            kciResult = (JxhdKciBean.ResultSetBean) getIntent().getSerializableExtra("jxhdkci");
            stateByKciResult = (JxhdStateByKciBean.ResultSetBean) getIntent().getSerializableExtra("jxhdstatebykci");
            semesterCopy = semesterCode;
            DebugLog.log("gggg", course.toString());
        } catch (Exception e) {
            classmatesList = "[]";
        }

        // Views are not bound here; initViews is called from the request callbacks once data has
        // arrived.
        loadQuestions();
    }

    /**
     * Runs after each successful load and renders one of three states. With no questions, 未设置 is
     * highlighted and the button reads 设置. With questions but no students, 无反馈 is highlighted and
     * 查看 is grey and not clickable. With both lists non-empty, 已反馈 is highlighted and 查看 is
     * active.
     */
    private void initViews(){
        tvStatusUnset = (TextView)findViewById(R.id.jxgc_ktlx_wfq);
        tvStatusNoFeedback = (TextView)findViewById(R.id.jxgc_ktlx_wks);
        tvStatusFeedbacked = (TextView)findViewById(R.id.jxgc_ktlx_jxz);
        tvStatusSubmitted = (TextView)findViewById(R.id.jxgc_ktlx_yjs);
        tvCourseName = (TextView)findViewById(R.id.jxgc_kcm);
        tvCourseInfo = (TextView)findViewById(R.id.jcgc_kc);
        tvTeacher = (TextView)findViewById(R.id.jxgc_js);
        tvTeachContent = (TextView)findViewById(R.id.jxgc_jsnr);
        tvRequirement = (TextView)findViewById(R.id.jxgc_mdyq);
        tvDoAction =(TextView)findViewById(R.id.jxgc_ktlx_dt);
        tagLayout = (LinearLayout)findViewById(R.id.bq_lay);
        timeLayout = (LinearLayout)findViewById(R.id.sj_lay);
        hintLayout = (LinearLayout)findViewById(R.id.ts_lay);

        // Only the three status labels stay visible; the time row, the hint row and the submitted
        // label are hidden.
        timeLayout.setVisibility(View.GONE);
        hintLayout.setVisibility(View.GONE);
        tvStatusUnset.setVisibility(View.VISIBLE);
        tvStatusNoFeedback.setVisibility(View.VISIBLE);
        tvStatusFeedbacked.setVisibility(View.VISIBLE);
        tvStatusSubmitted.setVisibility(View.GONE);

        if(historyCourseFlag!=null&&historyCourseFlag.equals("0")){
            tv_right.setVisibility(View.GONE);
        }else {
            tv_right.setVisibility(View.VISIBLE);
        }
        tvStatusUnset.setText("未设置");
        tvStatusNoFeedback.setText("无反馈");
        tvStatusFeedbacked.setText("已反馈");

        // All three labels are reset to grey on every call because initViews reruns after each
        // refresh. Without this, an earlier highlight would remain when the state changes.
        tvStatusUnset.setTextColor(getResources().getColor(R.color.Grey3));
        tvStatusNoFeedback.setTextColor(getResources().getColor(R.color.Grey3));
        tvStatusFeedbacked.setTextColor(getResources().getColor(R.color.Grey3));

        // Shows the class code in brackets before the course name; for example skbj "A1" and kcmc
        // "Math" give "[A1]Math".
        tvCourseName.setText("[" + course.getSkbj() + "]"
                + course.getKcmc());

        // Built from kciResult: the date, then the week number, then the weekday DateUtil2 derives
        // from that date, then the PeriodFormatter form of jc in brackets followed by 节.
        tvCourseInfo.setText(kciResult.getRq() + " 第" + kciResult.getZc()
                + "周 " + DateUtil2.getWeekday(kciResult.getRq()) + "["
                + PeriodFormatter.format(context, kciResult.getJc()) + "节" + "]");

        tvTeacher.setText(course.getRkjs());
        tvTeachContent.setText(kciResult.getSknr());
        tvRequirement.setText(kciResult.getMdyq());

        // setOnClickListener makes a view clickable, so it has to run before the
        // setClickable(false) calls below; run after them, it would undo them.
        tvDoAction.setOnClickListener(this);
        tv_right.setOnClickListener(this);

        if (this.questions.size() == 0) {
            tvStatusUnset.setTextColor(getResources().getColor(R.color.dbrw_wd_date));
            tvDoAction.setBackground(getResources().getDrawable(R.drawable.blue_write_btn_round_radius));
            tvDoAction.setTextColor(getResources().getColor(R.color.Primary));
            tvDoAction.setText("设置");
            // With the history flag "0", the button keeps the text 设置 but is greyed out and
            // ignores taps.
            if(historyCourseFlag!=null&&historyCourseFlag.equals("0")){
                tvDoAction.setBackground(getResources().getDrawable(R.drawable.blue_gray_btn_round_radius));
                tvDoAction.setTextColor(getResources().getColor(R.color.Grey3));
                tvDoAction.setClickable(false);
            }else {
                tvDoAction.setClickable(true);
            }


        } else if (this.questions.size() != 0 && this.students.size()==0) {
            tvStatusNoFeedback.setTextColor(getResources().getColor(R.color.dbrw_wd_date));

            tvDoAction.setBackground(getResources().getDrawable(R.drawable.blue_gray_btn_round_radius));
            tvDoAction.setTextColor(getResources().getColor(R.color.Grey3));
            tvDoAction.setText("查看");
            tvDoAction.setClickable(false);
        } else {
            tvStatusFeedbacked.setTextColor(getResources().getColor(R.color.multiple_image_select_accent));
            tvDoAction.setBackground(getResources().getDrawable(R.drawable.blue_write_btn_round_radius));
            tvDoAction.setTextColor(getResources().getColor(R.color.Primary));
            tvDoAction.setText("查看");
            tvDoAction.setClickable(true);
        }
    }

    /**
     * 获取课程的反馈项
     * */
    public void loadQuestions() {
        // Both requests use this endpoint on the current user's serviceUrl; the step parameter
        // selects the operation.
        String serviceUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";


        Map<String, String> params = new HashMap<>();
        params.put("action", "stfk");
        params.put("step", "obtain_mx_tea");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("kcdm",course.getKcdm());
        // Sends the part of userid after the first underscore, so "ab_12" gives "12". With no
        // underscore, indexOf returns -1, the start index becomes 0 and the whole userid is sent.
        params.put("jsdm", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        // Only the course name and the teacher name go through ParamEncoder; the other values are
        // sent as they are.
        params.put("kcmc", ParamEncoder.encode(course.getKcmc()));
        params.put("jsxm", ParamEncoder.encode(AppConfig.currentUser.xm));
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(serviceUrl);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                try {

                    // The refresh indicator is stopped before parsing, so the spinner ends even if
                    // parsing throws.
                    swipeLayout.setRefreshing(false);
                    JSONObject resultObj = new JSONObject(result);

                    // A missing key throws JSONException and skips the remaining steps, and the
                    // views are not updated. If the throw comes before the clear, questions keeps
                    // its old items; if it comes during the loop, the list is left partly filled.
                    setupId = resultObj.getString("setupid");
                    JSONArray stfkList = resultObj.getJSONArray("stfk");
                    questions.clear();
                    for (int i = 0; i < stfkList.length(); i++) {
                        JSONObject itemObj = stfkList.getJSONObject(i);
                        // Each item gets an empty string as its seventh argument, and the item's
                        // own setupid is passed last.
                        questions.add(new WtItem(
                                itemObj.getString("id"),
                                itemObj.getString("sxh"),
                                itemObj.getString("zt"),
                                itemObj.getString("wtlx"),
                                itemObj.getString("wtms"),
                                itemObj.getString("xx"),
                                "",
                                itemObj.getString("setupid")
                        ));
                    }
                    // A non-empty list chains to loadMembers, which calls initViews after its own
                    // parse. An empty list renders at once without clearing students.
                    if (questions.size() > 0) {
                        loadMembers(kciResult.getRq(), kciResult.getJc(), kciResult.getZc(), campus);
                    } else {
                        initViews();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception ex) {
                // On a network error a toast is shown, refreshing stops, and the views are left as
                // they were.
                swipeLayout.setRefreshing(false);
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.execute(context, "ssj", httpMode);
    }

    /**
     * 获取学生列表
     */
    public void loadMembers(String rq,String jc, String zc,String xq ){
        // Same endpoint as loadQuestions, with step member.
        String serviceUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<>();
        params.put("action", "stfk");
        params.put("step", "member");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("kcdm", this.course.getKcdm());
        params.put("skbjdm",this.course.getSkbj());
        // Uses the same jsdm derivation as loadQuestions.
        params.put("jsdm", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        params.put("zc", kciResult.getZc());
        params.put("xq", campus);
        params.put("jc",kciResult.getJc());
        // Every hyphen in the date becomes a slash, for example "a-b-c" becomes "a/b/c". This
        // happens for this request only; the click bundles send the date unchanged.
        params.put("rq", kciResult.getRq().replaceAll("-","/"));
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(serviceUrl);
        request.setParams(params);
        request.setMethod("GET");

        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("getXslb", result);
                // The list is cleared before parsing, so a failed parse leaves students empty or
                // partly filled and skips initViews.
                students.clear();
                try {
                    JSONObject resultObj = new JSONObject(result);
                    JSONArray memberList = resultObj.getJSONArray("memberlist");
                    for (int i = 0; i < memberList.length(); i++) {
                        JSONObject itemObj = memberList.getJSONObject(i);
                        students.add(new XsItem(
                                itemObj.getString("yhzh"),//学号
                                itemObj.getString("setupid"),
                                itemObj.getString("xm"),//姓名
                                itemObj.getString("xxdm")
                        ));
                    }
                    initViews();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception ex) {
                // In the shown code, loadMembers is only called from the loadQuestions callback,
                // which has already stopped the refresh indicator.
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.execute(context, "ssj", httpMode);
    }

    /**
     * 按钮的点击事件，点击之后进入随堂反馈页面
     * */
    @Override
    public void onClick(View view) {
        Intent intent;
        Bundle bundle;
        switch (view.getId()) {
            // Opens StfkCkXslbActivity with the same lesson extras as the 查看 branch below, except
            // that menuCode is not added.
            case R.id.guanzhu:
                intent = new Intent();
                bundle = new Bundle();
                bundle.putString("skbjdm", course.getSkbj());
                // Sends the trimmed kcdm when it is non-blank. Otherwise it sends the part of skbj
                // before the first hyphen, so "K100-02" gives "K100", and an skbj with no hyphen
                // is sent whole.
                if(course.getKcdm() != null && course.getKcdm().trim().length()>0){
                    bundle.putString("kcdm", course.getKcdm().trim());
                }else{
                    bundle.putString("kcdm", course.getSkbj().split("-")[0]);
                }
                bundle.putString("xnxq",semesterCode );
                bundle.putString("kcmc", course.getKcmc());
                bundle.putString("jsxm", course.getRkjs());
                bundle.putString("zc", kciResult.getZc());
                bundle.putString("jc", kciResult.getJc());
                bundle.putString("xq", campus);
                bundle.putString("rq", kciResult.getRq());
                bundle.putString("jsdm", course.getJsdm());
                bundle.putString("skbj", course.getSkbjmc());
                intent.putExtras(bundle);
                intent.setClass(context, StfkCkXslbActivity.class);
                startActivity(intent);
                break;

            case R.id.jxgc_ktlx_dt:
                // This branch opens the setup screen when there are no questions. initViews makes
                // the button clickable with questions but no students only when students is empty,
                // which is never, so the else branch runs only in the 已反馈 state.
                if(questions.size()==0){
                    //跳转到设置
                    intent = new Intent();
                    intent.putExtra("kcmc", course.getKcmc());
                    intent.putExtra("kcdm", course.getKcdm());
                    intent.putExtra("menuCode", "jxhd");
                    intent.setClass(context, StfkActivity.class);
                    startActivity(intent);
                }else {
                    intent = new Intent();
                    bundle = new Bundle();
                    bundle.putString("skbjdm", course.getSkbj());
                    if(course.getKcdm() != null && course.getKcdm().trim().length()>0){
                        bundle.putString("kcdm", course.getKcdm().trim());
                    }else{
                        bundle.putString("kcdm", course.getSkbj().split("-")[0]);
                    }
                    bundle.putString("xnxq",semesterCode );
                    bundle.putString("kcmc", course.getKcmc());
                    bundle.putString("jsxm", course.getRkjs());
                    bundle.putString("zc", kciResult.getZc());
                    bundle.putString("jc", kciResult.getJc());
                    bundle.putString("xq", campus);
                    bundle.putString("rq", kciResult.getRq());
                    bundle.putString("jsdm", course.getJsdm());
                    bundle.putString("skbj", course.getSkbjmc());
                    bundle.putString("menuCode", "jxhd");
                    intent.putExtras(bundle);
                    intent.setClass(context, StfkCkXslbActivity.class);
                    startActivity(intent);
                }

            // The jxgc_ktlx_dt case has no break and falls into default, which only breaks.
            default:
                break;
        }
    }

    /**
     * 当页面返回当前页面时更新问题列表
     * */
    @Override
    protected void onResume() {
        // Reloads when the user returns here, for example after setting questions in StfkActivity.
        // Android also calls onResume right after onCreate, so the first open requests the
        // questions from both.
        super.onResume();
        loadQuestions();
    }
}
