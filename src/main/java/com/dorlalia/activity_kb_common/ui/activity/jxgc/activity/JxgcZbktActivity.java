/*
 * Shows one scheduled class's live-lesson screen and drives its live, replay and meeting actions
 * from the CourseBean passed in the launch intent. onCreate reads the intent extras, fills the
 * header and calls updateLiveEntry. For live type 3, updateLiveEntry works out liveState from the
 * begin and end times and hands off to refreshButtons, which loads the online participant list
 * while a meeting runs or the replay list once it has ended. Tapping enter on a running type-3
 * meeting goes checkMeetingState, then loadParticipants(true), then joinMeeting; each is a GET to
 * the same wapController.jsp endpoint and differs by step. Pull-to-refresh calls
 * refreshCourseInfo, which refetches the week timetable, optionally merges remarks through
 * requestTimetableDetail, then uses findMatchingCourse to locate the same class again and replace
 * course. The course field, liveState, liveType and participants are shared across these
 * callbacks, so course must be non-null before updateLiveEntry first runs.
 */
package com.dorlalia.activity_kb_common.ui.activity.jxgc.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.stats.CacheDbUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CourseBean;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.KeBiaoDetailBean;
import com.dorlalia.activity_kb_common.bean.MyListview;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.MeetingInfo;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.MeetingJoin;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.MeetingLx;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.ParticipantListBean;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.ReturnMeetingLx;
import com.dorlalia.activity_kb_common.ui.activity.jxgc.adapter.ZbktLxAdapter;
import com.dorlalia.activity_kb_common.ui.activity.stfk.view.MyScrollView;
import com.dorlalia.activity_kb_common.ui.activity.wsxk.zx.SelectionCache;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.ColorUtil;
import config.DateUtil;
import config.DateUtil2;
import config.DrawableUtil;
import config.Logger;
import config.ParamEncoder;
import config.PeriodUtils;
import app.util.JsonUtil;
import storage.LocalStore;

/**
 * Acts as the replay list's click listener: ZbktLxAdapter is built with this activity, and
 * onMeetingClick runs when a recording row is tapped.
 */
public class JxgcZbktActivity extends ValvotorBtnActivity implements ZbktLxAdapter.OnMeetingClickListener {
    /**
     * Launch values copied from same-named intent extras in onCreate after trimming. Any extra
     * that is absent stays null, and when concatenated into the header text it shows as the word
     * null.
     */
    private String periodNumber;
    private String courseName;
    private String teachingContent;
    private String goalRequirement;
    private Intent launchIntent;
    private String classCode;
    private String date;
    private String xinqName;
    private String classNameText;
    private String courseCode;
    private String weekNumber;
    private String campus;
    private String termName;
    private String teacherName;
    /**
     * Set to the activity itself in onCreate before the adapter or any request is created; every
     * HttpRequest, toast and color lookup here uses it.
     */
    private Context context;
    private String schoolTerm; //学年学期
    /**
     * The class being shown. It starts as the parcelable 'course' extra and is replaced by the
     * freshly matched bean after a refresh. updateLiveEntry and every meeting request dereference
     * it directly, so it must be non-null by then.
     */
    private CourseBean course;
    /**
     * Cancelled in onDestroy when non-null.
     */
    private CountDownTimer timer;
    /**
     * Written only by updateLiveEntry, and only for live type 3. refreshButtons styles the labels
     * from it, and the enter click goes on to the meeting check only when it is 1.
     */
    private String liveState = "0"; //直播室状态  0-未开始，1-进行中，-1-已结束
    /**
     * Trimmed live type captured in updateLiveEntry when the course has a live URL or is type 3.
     * Otherwise it stays empty and the enter click matches none of its branches.
     */
    private String liveType = "";
    /**
     * One-shot guard, set before the automatic refreshCourseInfo in updateLiveEntry. A course
     * whose meeting ID is still empty after that refresh cannot trigger another one, which would
     * otherwise loop through applyCourseDetail back into updateLiveEntry.
     */
    private boolean meetingInfoReloaded = false;
    /**
     * Latest participant list from loadParticipants. It is cleared at the start of every reply or
     * failure and read by the online-count popup in onClick.
     */
    private List<ParticipantListBean> participants = new ArrayList<ParticipantListBean>();

    @Bind(R.id.zbkt_txt_kcmc)                //课程名称
            TextView mZbktTxtKcmc;
    @Bind(R.id.zbkt_text_rq)                //日期
            TextView mZbktTextRq;
    /**
     * One popup reused for the default-browser tip and for the participant list; onClick toggles
     * the title and swaps the text before showing it.
     */
    @Bind(R.id.ktlx_pop)                //直播类型弹框
            CustomPopup mKtlxPop;
    @Bind(R.id.zbkt_text_mqzxrs)                //当前在线人数
            TextView mZbktTextMqzxrs;
    @Bind(R.id.zbkt_text_tj)                //提交按钮
            TextView mZbktTextTj;
    @Bind(R.id.ktlx_pop_layout)
            LinearLayout mKtlxPopLayout;
    @Bind(R.id.ktlx_pop_text)
            TextView mKtlxPopText;
    @Bind(R.id.zbkt_text_js)                    //教师
            TextView mZbktTextJs;
    @Bind(R.id.zbkt_text_jsnr)                  //教师内容
            TextView mZbktTextJsnr;
    @Bind(R.id.zbkt_text_mdyq)                  //目的要求
            TextView mZbktTextMdyq;
    @Bind(R.id.zbkt_layout_bj)
            LinearLayout mZbktLayoutBj;
    @Bind(R.id.zbkt_layout_mqzxrs)              //MQZXRS
            LinearLayout mZbktLayoutMqzxrs;
    /**
     * Shows replay recordings through lxAdapter; updateLiveEntry hides it when the course has
     * neither a live URL nor live type 3.
     */
    @Bind(R.id.zbkt_list_cb)                    //ListView控件
            MyListview mZbktListCb;
    @Bind(R.id.zbkt_layout_jrkt)                //进入课堂
            RelativeLayout mZbktLayoutJrkt;
    @Bind(R.id.zbkt_text_wks)                   //未开始
            TextView mZbktTextWks;
    @Bind(R.id.zbkt_text_jrkt)
            TextView mZbktTextJrkt;
    @Bind(R.id.zbkt_text_jxz)                   //进行中
            TextView mZbktTextJxz;
    @Bind(R.id.zbkt_text_yjs)                   //已结束
            TextView mZbktTextYjs;
    @Bind(R.id.course_pop_title)
            TextView mCoursePopTitle;
    @Bind(R.id.course_layout_wxts)
            LinearLayout mCourseLayoutWxts;
    @Bind(R.id.ktlx_pop_text_qx)
            TextView mKtlxPopTextQx;
    @Bind(R.id.refresh)
            SwipeRefreshLayout mRefresh;
    @Bind(R.id.mscroll_view)
            MyScrollView mMscrollView;
    /**
     * Found with the same id as mRefresh, so both name one view; every refresh start and stop in
     * this class goes through this field.
     */
    private SwipeRefreshLayout swipeRefresh;

    /**
     * Created in onCreate with this activity as its listener and filled only by loadRecordings.
     */
    private ZbktLxAdapter lxAdapter;

    /**
     * 数据初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to come before ButterKnife.bind so the bound ids exist in the
        // inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jxgc_zbkt);
        // Binding must run before any @Bind field is touched below.
        ButterKnife.bind(this);
        // tvTitle, imgRight, imgRight2 and tv_right are not declared in this class and come from
        // the base activity; the right-hand controls are hidden on this screen.
        tvTitle.setText("直播课堂");
        imgRight.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
        tv_right.setVisibility(View.GONE);
        tv_right.setText("统计");
        // context has to be set before the adapter below, which receives it.
        context = this;
        HideRightAreaBtn();
        lxAdapter = new ZbktLxAdapter(context, this);
        mZbktListCb.setAdapter(lxAdapter);
        // 获取SwipeRefreshLayout实例
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        swipeRefresh.setColorSchemeResources(R.color.Primary);
        // Refetches only while the spinner is showing; refreshCourseInfo, applyCourseDetail or
        // their error paths stop it when the reply arrives.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (swipeRefresh.isRefreshing()) {
                    // Refresh your list here...
                    refreshCourseInfo();
                }
            }
        });
        // Each extra is read only when present and non-null, then trimmed; skipped fields stay
        // null.
        launchIntent = getIntent();
        if (launchIntent != null) {
            if (launchIntent.hasExtra("xnxq") && launchIntent.getStringExtra("xnxq") != null) {
                schoolTerm = launchIntent.getStringExtra("xnxq").trim();
            }
            if (launchIntent.hasExtra("skbjdm") && launchIntent.getStringExtra("skbjdm") != null) {
                classCode = launchIntent.getStringExtra("skbjdm").trim();
            }
            if (launchIntent.hasExtra("rq") && launchIntent.getStringExtra("rq") != null) {
                date = launchIntent.getStringExtra("rq").trim();
            }
            if (launchIntent.hasExtra("jc") && launchIntent.getStringExtra("jc") != null) {
                periodNumber = launchIntent.getStringExtra("jc").trim();
            }
            if (launchIntent.hasExtra("kcmc") && launchIntent.getStringExtra("kcmc") != null) {
                courseName = launchIntent.getStringExtra("kcmc").trim();
            }
            if (launchIntent.hasExtra("jsnr") && launchIntent.getStringExtra("jsnr") != null) {
                teachingContent = launchIntent.getStringExtra("jsnr").trim();
            }
            if (launchIntent.hasExtra("mdyq") && launchIntent.getStringExtra("mdyq") != null) {
                goalRequirement = launchIntent.getStringExtra("mdyq").trim();
            }
            if (launchIntent.hasExtra("xinq") && launchIntent.getStringExtra("xinq") != null) {
                xinqName = launchIntent.getStringExtra("xinq").trim();
            }
            if (launchIntent.hasExtra("skbjmc") && launchIntent.getStringExtra("skbjmc") != null) {
                classNameText = launchIntent.getStringExtra("skbjmc").trim();
            }
            if (launchIntent.hasExtra("kcdm") && launchIntent.getStringExtra("kcdm") != null) {
                courseCode = launchIntent.getStringExtra("kcdm").trim();
            }
            if (launchIntent.hasExtra("zc") && launchIntent.getStringExtra("zc") != null) {
                weekNumber = launchIntent.getStringExtra("zc").trim();
            }
            if (launchIntent.hasExtra("xq") && launchIntent.getStringExtra("xq") != null) {
                campus = launchIntent.getStringExtra("xq").trim();
            }
            if (launchIntent.hasExtra("xnxqmc") && launchIntent.getStringExtra("xnxqmc") != null) {
                termName = launchIntent.getStringExtra("xnxqmc").trim();
            }
            if (launchIntent.hasExtra("jsxm") && launchIntent.getStringExtra("jsxm") != null) {
                teacherName = launchIntent.getStringExtra("jsxm").trim();
            }

            // The parcelable course supplies the meeting ID, times, live URL and live type used by
            // every request here.
            course = getIntent().getParcelableExtra("course");
        }
        // Keeps the part of the user ID after the first underscore: 's_1001' gives '1001' and
        // 'a_b_c' gives 'b_c', while an ID without an underscore is used whole. The result forms
        // the bracketed user tag that the meeting calls send and match.
        if (AppConfig.currentUser.userid.contains("_")) {
            userName = AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length());
        } else {
            userName = AppConfig.currentUser.userid;
        }
        // Shows '[classCode]courseName'.
        mZbktTxtKcmc.setText("[" + classCode + "]" + courseName);//设置课程名称
        // Date, then the week number, then the weekday DateUtil2 derives from the date, then the
        // periods formatted by PeriodUtils in brackets.
        mZbktTextRq.setText(date + " 第" + weekNumber + "周 " + DateUtil2.getWeekday(date) + "[" + PeriodUtils.duplicateWithDash(periodNumber) + "节" + "]");//设置上课时间
        mZbktTextJs.setText(teacherName);//设置教师
        mZbktTextJsnr.setText(teachingContent);//授课内容
        mZbktTextMdyq.setText(goalRequirement);//目的要求
        // Decides the button, the labels and any follow-up request from the intent's course before
        // any refresh happens.
        updateLiveEntry();
    }

    /**
     * Set once in onCreate. The duplicate-join check in loadParticipants and the username sent by
     * joinMeeting both build the same '[userName]' prefix from it, so the two must keep the same
     * format.
     */
    String userName = "";

    /**
     * Styles the enter button and the three state labels for liveState and fires the matching
     * follow-up load. It is called only from updateLiveEntry for live type 3; a value other than
     * 0, 1 or -1 changes nothing.
     */
    private void refreshButtons() {  //刷新按钮
        // Not started: greyed button and red 'not started' label, with no request.
        if (liveState.equals("0")) {
            mZbktTextJrkt.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_gray_btn_round_radius));
            mZbktTextJrkt.setTextColor(ColorUtil.getColor(context, R.color.hintss));
            mZbktTextWks.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
            mZbktTextJxz.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
            mZbktTextYjs.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
        } else if (liveState.equals("1")) {
            mZbktTextJrkt.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_write_btn_round_radius));
            mZbktTextJrkt.setTextColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
            mZbktTextJrkt.setText("进入课堂");
            mZbktTextWks.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
            mZbktTextJxz.setTextColor(ColorUtil.getColor(context, R.color.col7));
            mZbktTextYjs.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
            loadParticipants(false);
        } else if (liveState.equals("-1")) {
            mZbktLayoutJrkt.setVisibility(View.GONE);
            mZbktTextJrkt.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_gray_btn_round_radius));
            mZbktTextJrkt.setTextColor(ColorUtil.getColor(context, R.color.hintss));
            mZbktTextJrkt.setText("进入课堂");
            mZbktTextWks.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
            mZbktTextJxz.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
            mZbktTextYjs.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
            loadRecordings();
        }
    }

    /**
     * Rebuilds CourseBeans for one weekday of a freshly loaded timetable and returns the one that
     * is the same class as the current course. Day '1' to '7' picks getWeek1 to getWeek7; any
     * other value, or a null list, yields no candidates and a null result.
     */
    private CourseBean findMatchingCourse(String day, KeBiaoDetailBean detailBean) {
        Logger.d("KeBiaoDetailBean=" + detailBean.toString());
        // The week number sits on the detail bean rather than on each entry, so it is copied onto
        // every bean built below.
        String zc = detailBean.getZc(); //获取周次

        List<CourseBean> courses = new ArrayList<>();

        // Every weekday branch copies the same fields and differs only in the source list and the
        // day tag, so a change to one branch must be repeated in all seven.
        if (day.equals("1")) {
            if (detailBean.getWeek1() != null) {
                for (int i = 0; i < detailBean.getWeek1().size(); i++) {
                    CourseBean course = new CourseBean();
                    course.setZc(zc);
                    course.setKcmc(detailBean.getWeek1().get(i).getKcmc()); //获取课程名称
                    course.setSkdd(detailBean.getWeek1().get(i).getSkdd()); //上课地点
                    course.setSftk(detailBean.getWeek1().get(i).getSftk()); //[停课]
                    course.setJcxx(detailBean.getWeek1().get(i).getJcxx());
                    course.setDay("1"); //获取星期
                    course.setRkjs(detailBean.getWeek1().get(i).getRkjs()); //日常教学教师
                    course.setJcdm(detailBean.getWeek1().get(i).getJcdm()); //节次代码
                    course.setSkzs(detailBean.getWeek1().get(i).getSkzs());
                    course.setXf(detailBean.getWeek1().get(i).getXf()); //学分
                    course.setSkbjmc(detailBean.getWeek1().get(i).getSkbjmc());//上课班级名称
                    course.setDsz(detailBean.getWeek1().get(i).getDsz()); //是否单双周
                    course.setXq(detailBean.getWeek1().get(i).getXq()); //校区
                    course.setJsdm(detailBean.getWeek1().get(i).getJsdm()); //教师代码
                    course.setSkbj(detailBean.getWeek1().get(i).getSkbj()); //班级代码
                    course.setRs(detailBean.getWeek1().get(i).getRs()); //人数
                    course.setTxxx(detailBean.getWeek1().get(i).getTxxx()); //调行详细内容
                    course.setFqqd(detailBean.getWeek1().get(i).getFqqd());
                    course.setRq(detailBean.getWeek1().get(i).getRq()); //获取日期
                    course.setBeginTime(detailBean.getWeek1().get(i).getBeginTime()); //开始时间戳
                    course.setEndTime(detailBean.getWeek1().get(i).getEndTime()); //结束时间戳
                    course.setLiveUrl(detailBean.getWeek1().get(i).getLiveUrl()); //直播链接地址
                    course.setLiveType(detailBean.getWeek1().get(i).getLiveType()); //直播类型
                    // Course code and course user code default to empty when null, so the match
                    // below can trim kcdm without a null check.
                    course.setKcdm(detailBean.getWeek1().get(i).getKcdm() != null ? detailBean.getWeek1().get(i).getKcdm() : ""); //课程代码
                    course.setKcyhdm(detailBean.getWeek1().get(i).getKcyhdm() != null ? detailBean.getWeek1().get(i).getKcyhdm() : ""); //课程用户代码
                    // Every rebuilt bean is marked with iskc '0'.
                    course.setIskc("0");
                    course.setBzlx(detailBean.getWeek1().get(i).getBzlx()); //备注类型
                    course.setBz(detailBean.getWeek1().get(i).getBz()); //备注内容
                    course.setMeetingID(detailBean.getWeek1().get(i).getMeetingID());//直播会议ID编号
                    course.setAttendeePW(detailBean.getWeek1().get(i).getAttendeePW()); //与会者加入密码
                    course.setModeratorPW(detailBean.getWeek1().get(i).getModeratorPW()); //主持人加入密码
                    // Each bean keeps a reference to the whole detail bean.
                    course.setJcxxMs(detailBean);

                    // Candidates keep the server's order, which decides which match wins below.
                    courses.add(course);
                }

            }
        } else if (day.equals("2")) {
            // Same copy as day 1, reading getWeek2 and tagging day '2'.
            if (detailBean.getWeek2() != null) {
                for (int i = 0; i < detailBean.getWeek2().size(); i++) {
                    CourseBean course = new CourseBean();
                    course.setZc(zc);
                    course.setKcmc(detailBean.getWeek2().get(i).getKcmc()); //获取课程名称
                    course.setSkdd(detailBean.getWeek2().get(i).getSkdd()); //上课地点
                    course.setSftk(detailBean.getWeek2().get(i).getSftk()); //[停课]
                    course.setJcxx(detailBean.getWeek2().get(i).getJcxx());
                    course.setDay("2"); //获取星期
                    course.setRkjs(detailBean.getWeek2().get(i).getRkjs()); //日常教学教师
                    course.setJcdm(detailBean.getWeek2().get(i).getJcdm()); //节次代码
                    course.setSkzs(detailBean.getWeek2().get(i).getSkzs());
                    course.setXf(detailBean.getWeek2().get(i).getXf()); //学分
                    course.setSkbjmc(detailBean.getWeek2().get(i).getSkbjmc());//上课班级名称
                    course.setDsz(detailBean.getWeek2().get(i).getDsz()); //是否单双周
                    course.setXq(detailBean.getWeek2().get(i).getXq()); //校区
                    course.setJsdm(detailBean.getWeek2().get(i).getJsdm()); //教师代码
                    course.setSkbj(detailBean.getWeek2().get(i).getSkbj()); //班级代码
                    course.setRs(detailBean.getWeek2().get(i).getRs()); //人数
                    course.setTxxx(detailBean.getWeek2().get(i).getTxxx()); //调行详细内容
                    course.setFqqd(detailBean.getWeek2().get(i).getFqqd());
                    course.setRq(detailBean.getWeek2().get(i).getRq()); //获取日期
                    course.setBeginTime(detailBean.getWeek2().get(i).getBeginTime()); //开始时间戳
                    course.setEndTime(detailBean.getWeek2().get(i).getEndTime()); //结束时间戳
                    course.setLiveUrl(detailBean.getWeek2().get(i).getLiveUrl()); //直播链接地址
                    course.setLiveType(detailBean.getWeek2().get(i).getLiveType()); //直播类型
                    course.setKcdm(detailBean.getWeek2().get(i).getKcdm() != null ? detailBean.getWeek2().get(i).getKcdm() : ""); //课程代码
                    course.setKcyhdm(detailBean.getWeek2().get(i).getKcyhdm() != null ? detailBean.getWeek2().get(i).getKcyhdm() : ""); //课程用户代码
                    course.setIskc("0");
                    course.setBzlx(detailBean.getWeek2().get(i).getBzlx()); //备注类型
                    course.setBz(detailBean.getWeek2().get(i).getBz()); //备注内容
                    course.setMeetingID(detailBean.getWeek2().get(i).getMeetingID());//直播会议ID编号
                    course.setAttendeePW(detailBean.getWeek2().get(i).getAttendeePW()); //与会者加入密码
                    course.setModeratorPW(detailBean.getWeek2().get(i).getModeratorPW()); //主持人加入密码
                    course.setJcxxMs(detailBean);

                    courses.add(course);
                }

            }
        } else if (day.equals("3")) {
            // Same copy as day 1, reading getWeek3 and tagging day '3'.
            if (detailBean.getWeek3() != null) {
                for (int i = 0; i < detailBean.getWeek3().size(); i++) {
                    CourseBean course = new CourseBean();
                    course.setZc(zc);
                    course.setKcmc(detailBean.getWeek3().get(i).getKcmc()); //获取课程名称
                    course.setSkdd(detailBean.getWeek3().get(i).getSkdd()); //上课地点
                    course.setSftk(detailBean.getWeek3().get(i).getSftk()); //[停课]
                    course.setJcxx(detailBean.getWeek3().get(i).getJcxx());
                    course.setDay("3"); //获取星期
                    course.setRkjs(detailBean.getWeek3().get(i).getRkjs()); //日常教学教师
                    course.setJcdm(detailBean.getWeek3().get(i).getJcdm()); //节次代码
                    course.setSkzs(detailBean.getWeek3().get(i).getSkzs());
                    course.setXf(detailBean.getWeek3().get(i).getXf()); //学分
                    course.setSkbjmc(detailBean.getWeek3().get(i).getSkbjmc());//上课班级名称
                    course.setDsz(detailBean.getWeek3().get(i).getDsz()); //是否单双周
                    course.setXq(detailBean.getWeek3().get(i).getXq()); //校区
                    course.setJsdm(detailBean.getWeek3().get(i).getJsdm()); //教师代码
                    course.setSkbj(detailBean.getWeek3().get(i).getSkbj()); //班级代码
                    course.setRs(detailBean.getWeek3().get(i).getRs()); //人数
                    course.setTxxx(detailBean.getWeek3().get(i).getTxxx()); //调行详细内容
                    course.setFqqd(detailBean.getWeek3().get(i).getFqqd());
                    course.setRq(detailBean.getWeek3().get(i).getRq()); //获取日期
                    course.setBeginTime(detailBean.getWeek3().get(i).getBeginTime()); //开始时间戳
                    course.setEndTime(detailBean.getWeek3().get(i).getEndTime()); //结束时间戳
                    course.setLiveUrl(detailBean.getWeek3().get(i).getLiveUrl()); //直播链接地址
                    course.setLiveType(detailBean.getWeek3().get(i).getLiveType()); //直播类型
                    course.setKcdm(detailBean.getWeek3().get(i).getKcdm() != null ? detailBean.getWeek3().get(i).getKcdm() : ""); //课程代码
                    course.setKcyhdm(detailBean.getWeek3().get(i).getKcyhdm() != null ? detailBean.getWeek3().get(i).getKcyhdm() : ""); //课程用户代码
                    course.setIskc("0");
                    course.setBzlx(detailBean.getWeek3().get(i).getBzlx()); //备注类型
                    course.setBz(detailBean.getWeek3().get(i).getBz()); //备注内容
                    course.setMeetingID(detailBean.getWeek3().get(i).getMeetingID());//直播会议ID编号
                    course.setAttendeePW(detailBean.getWeek3().get(i).getAttendeePW()); //与会者加入密码
                    course.setModeratorPW(detailBean.getWeek3().get(i).getModeratorPW()); //主持人加入密码
                    course.setJcxxMs(detailBean);

                    courses.add(course);
                }

            }
        } else if (day.equals("4")) {
            // Same copy as day 1, reading getWeek4 and tagging day '4'.
            if (detailBean.getWeek4() != null) {
                for (int i = 0; i < detailBean.getWeek4().size(); i++) {
                    CourseBean course = new CourseBean();
                    course.setZc(zc);
                    course.setKcmc(detailBean.getWeek4().get(i).getKcmc()); //获取课程名称
                    course.setSkdd(detailBean.getWeek4().get(i).getSkdd()); //上课地点
                    course.setSftk(detailBean.getWeek4().get(i).getSftk()); //[停课]
                    course.setJcxx(detailBean.getWeek4().get(i).getJcxx());
                    course.setDay("4"); //获取星期
                    course.setRkjs(detailBean.getWeek4().get(i).getRkjs()); //日常教学教师
                    course.setJcdm(detailBean.getWeek4().get(i).getJcdm()); //节次代码
                    course.setSkzs(detailBean.getWeek4().get(i).getSkzs());
                    course.setXf(detailBean.getWeek4().get(i).getXf()); //学分
                    course.setSkbjmc(detailBean.getWeek4().get(i).getSkbjmc());//上课班级名称
                    course.setDsz(detailBean.getWeek4().get(i).getDsz()); //是否单双周
                    course.setXq(detailBean.getWeek4().get(i).getXq()); //校区
                    course.setJsdm(detailBean.getWeek4().get(i).getJsdm()); //教师代码
                    course.setSkbj(detailBean.getWeek4().get(i).getSkbj()); //班级代码
                    course.setRs(detailBean.getWeek4().get(i).getRs()); //人数
                    course.setTxxx(detailBean.getWeek4().get(i).getTxxx()); //调行详细内容
                    course.setFqqd(detailBean.getWeek4().get(i).getFqqd());
                    course.setRq(detailBean.getWeek4().get(i).getRq()); //获取日期
                    course.setBeginTime(detailBean.getWeek4().get(i).getBeginTime()); //开始时间戳
                    course.setEndTime(detailBean.getWeek4().get(i).getEndTime()); //结束时间戳
                    course.setLiveUrl(detailBean.getWeek4().get(i).getLiveUrl()); //直播链接地址
                    course.setLiveType(detailBean.getWeek4().get(i).getLiveType()); //直播类型
                    course.setKcdm(detailBean.getWeek4().get(i).getKcdm() != null ? detailBean.getWeek4().get(i).getKcdm() : ""); //课程代码
                    course.setKcyhdm(detailBean.getWeek4().get(i).getKcyhdm() != null ? detailBean.getWeek4().get(i).getKcyhdm() : ""); //课程用户代码
                    course.setIskc("0");
                    course.setBzlx(detailBean.getWeek4().get(i).getBzlx()); //备注类型
                    course.setBz(detailBean.getWeek4().get(i).getBz()); //备注内容
                    course.setMeetingID(detailBean.getWeek4().get(i).getMeetingID());//直播会议ID编号
                    course.setAttendeePW(detailBean.getWeek4().get(i).getAttendeePW()); //与会者加入密码
                    course.setModeratorPW(detailBean.getWeek4().get(i).getModeratorPW()); //主持人加入密码
                    course.setJcxxMs(detailBean);

                    courses.add(course);
                }

            }
        } else if (day.equals("5")) {
            // Same copy as day 1, reading getWeek5 and tagging day '5'.
            if (detailBean.getWeek5() != null) {
                for (int i = 0; i < detailBean.getWeek5().size(); i++) {
                    CourseBean course = new CourseBean();
                    course.setZc(zc);
                    course.setKcmc(detailBean.getWeek5().get(i).getKcmc()); //获取课程名称
                    course.setSkdd(detailBean.getWeek5().get(i).getSkdd()); //上课地点
                    course.setSftk(detailBean.getWeek5().get(i).getSftk()); //[停课]
                    course.setJcxx(detailBean.getWeek5().get(i).getJcxx());
                    course.setDay("5"); //获取星期
                    course.setRkjs(detailBean.getWeek5().get(i).getRkjs()); //日常教学教师
                    course.setJcdm(detailBean.getWeek5().get(i).getJcdm()); //节次代码
                    course.setSkzs(detailBean.getWeek5().get(i).getSkzs());
                    course.setXf(detailBean.getWeek5().get(i).getXf()); //学分
                    course.setSkbjmc(detailBean.getWeek5().get(i).getSkbjmc());//上课班级名称
                    course.setDsz(detailBean.getWeek5().get(i).getDsz()); //是否单双周
                    course.setXq(detailBean.getWeek5().get(i).getXq()); //校区
                    course.setJsdm(detailBean.getWeek5().get(i).getJsdm()); //教师代码
                    course.setSkbj(detailBean.getWeek5().get(i).getSkbj()); //班级代码
                    course.setRs(detailBean.getWeek5().get(i).getRs()); //人数
                    course.setTxxx(detailBean.getWeek5().get(i).getTxxx()); //调行详细内容
                    course.setFqqd(detailBean.getWeek5().get(i).getFqqd());
                    course.setRq(detailBean.getWeek5().get(i).getRq()); //获取日期
                    course.setBeginTime(detailBean.getWeek5().get(i).getBeginTime()); //开始时间戳
                    course.setEndTime(detailBean.getWeek5().get(i).getEndTime()); //结束时间戳
                    course.setLiveUrl(detailBean.getWeek5().get(i).getLiveUrl()); //直播链接地址
                    course.setLiveType(detailBean.getWeek5().get(i).getLiveType()); //直播类型
                    course.setKcdm(detailBean.getWeek5().get(i).getKcdm() != null ? detailBean.getWeek5().get(i).getKcdm() : ""); //课程代码
                    course.setKcyhdm(detailBean.getWeek5().get(i).getKcyhdm() != null ? detailBean.getWeek5().get(i).getKcyhdm() : ""); //课程用户代码
                    course.setIskc("0");
                    course.setBzlx(detailBean.getWeek5().get(i).getBzlx()); //备注类型
                    course.setBz(detailBean.getWeek5().get(i).getBz()); //备注内容
                    course.setMeetingID(detailBean.getWeek5().get(i).getMeetingID());//直播会议ID编号
                    course.setAttendeePW(detailBean.getWeek5().get(i).getAttendeePW()); //与会者加入密码
                    course.setModeratorPW(detailBean.getWeek5().get(i).getModeratorPW()); //主持人加入密码
                    course.setJcxxMs(detailBean);

                    courses.add(course);
                }

            }
        } else if (day.equals("6")) {
            // Same copy as day 1, reading getWeek6 and tagging day '6'.
            if (detailBean.getWeek6() != null) {
                for (int i = 0; i < detailBean.getWeek6().size(); i++) {
                    CourseBean course = new CourseBean();
                    course.setZc(zc);
                    course.setKcmc(detailBean.getWeek6().get(i).getKcmc()); //获取课程名称
                    course.setSkdd(detailBean.getWeek6().get(i).getSkdd()); //上课地点
                    course.setSftk(detailBean.getWeek6().get(i).getSftk()); //[停课]
                    course.setJcxx(detailBean.getWeek6().get(i).getJcxx());
                    course.setDay("6"); //获取星期
                    course.setRkjs(detailBean.getWeek6().get(i).getRkjs()); //日常教学教师
                    course.setJcdm(detailBean.getWeek6().get(i).getJcdm()); //节次代码
                    course.setSkzs(detailBean.getWeek6().get(i).getSkzs());
                    course.setXf(detailBean.getWeek6().get(i).getXf()); //学分
                    course.setSkbjmc(detailBean.getWeek6().get(i).getSkbjmc());//上课班级名称
                    course.setDsz(detailBean.getWeek6().get(i).getDsz()); //是否单双周
                    course.setXq(detailBean.getWeek6().get(i).getXq()); //校区
                    course.setJsdm(detailBean.getWeek6().get(i).getJsdm()); //教师代码
                    course.setSkbj(detailBean.getWeek6().get(i).getSkbj()); //班级代码
                    course.setRs(detailBean.getWeek6().get(i).getRs()); //人数
                    course.setTxxx(detailBean.getWeek6().get(i).getTxxx()); //调行详细内容
                    course.setFqqd(detailBean.getWeek6().get(i).getFqqd());
                    course.setRq(detailBean.getWeek6().get(i).getRq()); //获取日期
                    course.setBeginTime(detailBean.getWeek6().get(i).getBeginTime()); //开始时间戳
                    course.setEndTime(detailBean.getWeek6().get(i).getEndTime()); //结束时间戳
                    course.setLiveUrl(detailBean.getWeek6().get(i).getLiveUrl()); //直播链接地址
                    course.setLiveType(detailBean.getWeek6().get(i).getLiveType()); //直播类型
                    course.setKcdm(detailBean.getWeek6().get(i).getKcdm() != null ? detailBean.getWeek6().get(i).getKcdm() : ""); //课程代码
                    course.setKcyhdm(detailBean.getWeek6().get(i).getKcyhdm() != null ? detailBean.getWeek6().get(i).getKcyhdm() : ""); //课程用户代码
                    course.setIskc("0");
                    course.setBzlx(detailBean.getWeek6().get(i).getBzlx()); //备注类型
                    course.setBz(detailBean.getWeek6().get(i).getBz()); //备注内容
                    course.setMeetingID(detailBean.getWeek6().get(i).getMeetingID());//直播会议ID编号
                    course.setAttendeePW(detailBean.getWeek6().get(i).getAttendeePW()); //与会者加入密码
                    course.setModeratorPW(detailBean.getWeek6().get(i).getModeratorPW()); //主持人加入密码
                    course.setJcxxMs(detailBean);

                    courses.add(course);
                }

            }
        } else if (day.equals("7")) {
            // Same copy as day 1, reading getWeek7 and tagging day '7'.
            if (detailBean.getWeek7() != null) {
                for (int i = 0; i < detailBean.getWeek7().size(); i++) {
                    CourseBean course = new CourseBean();
                    course.setZc(zc);
                    course.setKcmc(detailBean.getWeek7().get(i).getKcmc()); //获取课程名称
                    course.setSkdd(detailBean.getWeek7().get(i).getSkdd()); //上课地点
                    course.setSftk(detailBean.getWeek7().get(i).getSftk()); //[停课]
                    course.setJcxx(detailBean.getWeek7().get(i).getJcxx());
                    course.setDay("7"); //获取星期
                    course.setRkjs(detailBean.getWeek7().get(i).getRkjs()); //日常教学教师
                    course.setJcdm(detailBean.getWeek7().get(i).getJcdm()); //节次代码
                    course.setSkzs(detailBean.getWeek7().get(i).getSkzs());
                    course.setXf(detailBean.getWeek7().get(i).getXf()); //学分
                    course.setSkbjmc(detailBean.getWeek7().get(i).getSkbjmc());//上课班级名称
                    course.setDsz(detailBean.getWeek7().get(i).getDsz()); //是否单双周
                    course.setXq(detailBean.getWeek7().get(i).getXq()); //校区
                    course.setJsdm(detailBean.getWeek7().get(i).getJsdm()); //教师代码
                    course.setSkbj(detailBean.getWeek7().get(i).getSkbj()); //班级代码
                    course.setRs(detailBean.getWeek7().get(i).getRs()); //人数
                    course.setTxxx(detailBean.getWeek7().get(i).getTxxx()); //调行详细内容
                    course.setFqqd(detailBean.getWeek7().get(i).getFqqd());
                    course.setRq(detailBean.getWeek7().get(i).getRq()); //获取日期
                    course.setBeginTime(detailBean.getWeek7().get(i).getBeginTime()); //开始时间戳
                    course.setEndTime(detailBean.getWeek7().get(i).getEndTime()); //结束时间戳
                    course.setLiveUrl(detailBean.getWeek7().get(i).getLiveUrl()); //直播链接地址
                    course.setLiveType(detailBean.getWeek7().get(i).getLiveType()); //直播类型
                    course.setKcdm(detailBean.getWeek7().get(i).getKcdm() != null ? detailBean.getWeek7().get(i).getKcdm() : ""); //课程代码
                    course.setKcyhdm(detailBean.getWeek7().get(i).getKcyhdm() != null ? detailBean.getWeek7().get(i).getKcyhdm() : ""); //课程用户代码
                    course.setIskc("0");
                    course.setBzlx(detailBean.getWeek7().get(i).getBzlx()); //备注类型
                    course.setBz(detailBean.getWeek7().get(i).getBz()); //备注内容
                    course.setMeetingID(detailBean.getWeek7().get(i).getMeetingID());//直播会议ID编号
                    course.setAttendeePW(detailBean.getWeek7().get(i).getAttendeePW()); //与会者加入密码
                    course.setModeratorPW(detailBean.getWeek7().get(i).getModeratorPW()); //主持人加入密码
                    course.setJcxxMs(detailBean);

                    courses.add(course);
                }
            }
        }

        // Scans every candidate with no break, so when several share the four keys the last one in
        // list order is returned. No match gives null, and the callers then keep their old course.
        CourseBean isLoadCourse = null;
        for (CourseBean bean : courses) {
            // Same class means equal period info, course code, period code and class code after
            // trimming both sides; this.course is the current course, not the loop variable. Only
            // kcdm was defaulted above; the other three are trimmed as they came from the detail
            // bean.
            if (bean.getJcxx().trim().equals(this.course.getJcxx().trim())
                    && bean.getKcdm().trim().equals(this.course.getKcdm().trim())
                    && bean.getJcdm().trim().equals(this.course.getJcdm().trim())
                    && bean.getSkbj().trim().equals(this.course.getSkbj().trim())) {
                isLoadCourse = bean;
            }
        }
        return isLoadCourse;
    }

    /**
     * Asks the server with step 'state' whether the type-3 meeting is open; only a flag of 1 moves
     * on to loadParticipants(true), which then decides whether to join. Called from the enter
     * click when liveState is 1.
     */
    private void checkMeetingState() { //检测会议状态
        // All four meeting calls post to this same endpoint under the user's service URL.
        String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        // The four meeting calls send this same set of keys, built from course, date and
        // schoolTerm. They differ only in step, and the join also adds username and attendeePW.
        Map params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("step", "state");
        params.put("action", "meeting");
        params.put("meetingID", course.getMeetingID());
        params.put("rq", date);
        params.put("beginTime", course.getBeginTime());
        params.put("endTime", course.getEndTime());
        params.put("kcdm", course.getKcdm());
        params.put("skbjdm", course.getSkbj());
        params.put("xnxq", schoolTerm);
        params.put("qdrq", date);
        params.put("qdjc", course.getJcxx());

        HttpRequest.HttpMode localHttpMode = HttpRequest.HttpMode.HTTP_DEFALUT; //http请求类型是"http"

        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");//上传数据方式POST  GET
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            public void callback(String data) {
                Logger.d("result=" + data);
                try {
                    JSONObject jsonData = new JSONObject(data);
                    // Flag 1 means the meeting is open, so participants are fetched in join mode.
                    if (jsonData.has("flag") && jsonData.getString("flag").trim().equals("1")) {
                        loadParticipants(true);
                    } else if (jsonData.has("flag") && jsonData.getString("flag").trim().equals("-1")) {
                        if (jsonData.has("msg") && jsonData.getString("msg").trim().length() > 0) {
                            ToastUtil.show(context, jsonData.getString("msg").trim());
                        } else {
                            ToastUtil.show(context, "会议没有开始");
                        }
                    } else {
                        ToastUtil.show(context, "会议没有开始");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Network failure only shows a toast and changes no state.
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            // Accepts every response, leaving all checks of the reply to callback.
            @Override
            public boolean validate(String responseData) {
                return true;
            }
        });
        // Passes 'zbkt' as the request tag, as every meeting call in this class does.
        httpRequest.execute(context, "zbkt", localHttpMode);
    }

    /*
     * 获取参与直播人员列表
     */
    private void loadParticipants(final boolean isJoin) {

        // Fetches, with step 'meeting', the people now in the meeting and shows their count. With
        // isJoin false it only refreshes the count; with isJoin true it also joins, unless the
        // current user's tag is already in the list.
        String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("step", "meeting");
        params.put("action", "meeting");
        params.put("meetingID", course.getMeetingID());
        params.put("rq", date);
        params.put("beginTime", course.getBeginTime());
        params.put("endTime", course.getEndTime());
        params.put("kcdm", course.getKcdm());
        params.put("skbjdm", course.getSkbj());
        params.put("xnxq", schoolTerm);
        params.put("qdrq", date);
        params.put("qdjc", course.getJcxx());

        HttpRequest.HttpMode localHttpMode = HttpRequest.HttpMode.HTTP_DEFALUT; //http请求类型是"http"
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");//上传数据方式POST  GET
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            public void callback(String data) {
                Logger.d("getMeetingInforesult=" + data);
                // Resets first, so a reply that fails to parse or has a flag other than 1 leaves
                // the count hidden and the list empty.
                mZbktLayoutMqzxrs.setVisibility(View.GONE);
                participants.clear();
                try {
                    // Gson with GsonTypeAdapterFactory registered maps the reply onto MeetingInfo.
                    Gson rsgson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    MeetingInfo meetingInfo = rsgson.fromJson(data, MeetingInfo.class);
                    if (meetingInfo != null && meetingInfo.getFlag() != null && meetingInfo.getFlag().trim().equals("1")) {
                        mZbktLayoutMqzxrs.setVisibility(View.VISIBLE);
                        // For example, three participants show '3' and become the new list.
                        if (meetingInfo.getParticipantList() != null && meetingInfo.getParticipantList().size() > 0) {
                            mZbktTextMqzxrs.setText(meetingInfo.getParticipantList().size() + "");
                            participants = meetingInfo.getParticipantList();
                            if (isJoin) {
                                boolean isInMeeting = false;
                                for (ParticipantListBean participantListBean : participants) {
                                    // The tag format must match what joinMeeting sends: userid
                                    // 's_1001' with name X gives '[1001]X'. The first equal full
                                    // name stops the scan and blocks the join with a toast.
                                    if (participantListBean.getFullName().trim().equals("[" + userName.trim() + "]" + AppConfig.currentUser.xm.trim())) {
                                        isInMeeting = true;
                                        ToastUtil.show(context, "已经在会议中，无法重复加入");
                                        break;
                                    }
                                }
                                if (!isInMeeting) {
                                    joinMeeting();
                                }
                            }
                        } else {
                            // Meeting open but empty: the count shows 0, and in join mode the user
                            // joins.
                            mZbktTextMqzxrs.setText("0");
                            if (isJoin) joinMeeting();
                        }
                    } else {
                        // A flag other than 1, or a missing flag, still joins in join mode after a
                        // toast; in count mode nothing is shown.
                        if (isJoin) {
                            ToastUtil.show(context, "无参与直播人员");
                            joinMeeting();
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A failure clears state the same way a reply does. The toast appears only in join
                // mode, so background count refreshes fail silently.
                mZbktLayoutMqzxrs.setVisibility(View.GONE);
                participants.clear();
                if (isJoin) {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String responseData) {
                return true;
            }
        });
        httpRequest.execute(context, "zbkt", localHttpMode);
    }

    /*
     * 加入会议
     */
    private void joinMeeting() {

        // Registers the user in the meeting with step 'join' and opens the returned live URL in
        // whatever app handles VIEW intents.
        String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        Map params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("step", "join");
        params.put("action", "meeting");
        params.put("meetingID", course.getMeetingID());
        // The bracketed tag is passed through ParamEncoder here, while loadParticipants compares
        // the unencoded tag against the returned full names.
        params.put("username", ParamEncoder.encode("[" + userName.trim() + "]" + AppConfig.currentUser.xm.trim()));
        // The attendee password comes from course, so after a refresh it is whatever the matched
        // timetable entry carried.
        params.put("attendeePW", course.getAttendeePW());
        params.put("rq", date);
        params.put("beginTime", course.getBeginTime());
        params.put("endTime", course.getEndTime());
        params.put("kcdm", course.getKcdm());
        params.put("skbjdm", course.getSkbj());
        params.put("xnxq", schoolTerm);
        params.put("qdrq", date);
        params.put("qdjc", course.getJcxx());

        HttpRequest.HttpMode localHttpMode = HttpRequest.HttpMode.HTTP_DEFALUT; //http请求类型是"http"

        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");//上传数据方式POST  GET
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            public void callback(String data) {
                Logger.d("getMeetingJoin=" + data);
                try {
                    Gson rsgson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    MeetingJoin meetingJoin = rsgson.fromJson(data, MeetingJoin.class);
                    if (meetingJoin != null && meetingJoin.getFlag() != null && meetingJoin.getFlag().trim().equals("1")) {
                        // Flag 1 with a blank live URL is reported as the teacher not having
                        // started the class.
                        if (meetingJoin.getLiveUrl() != null && meetingJoin.getLiveUrl().trim().length() > 0) {
                            try {
                                Logger.e("js_jrkt", course.toString());
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                // If no app can handle the URI, startActivity throws and the catch
                                // below swallows it, so nothing opens.
                                intent.setData(Uri.parse(meetingJoin.getLiveUrl().trim()));
                                JxgcZbktActivity.this.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {

                            ToastUtil.show(context, "老师还未开始课堂");
                        }
                        // After any flag-1 reply, with or without a URL, the count is refreshed
                        // without joining again.
                        loadParticipants(false);
                    } else {
                        // A parse that yields no bean or a flag other than 1 gets the same
                        // not-started message.
                        ToastUtil.show(context, "老师还未开始课堂");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String responseData) {
                return true;
            }
        });
        // Uses the same 'zbkt' tag as the other meeting calls.
        httpRequest.execute(context, "zbkt", localHttpMode);
    }


    /*
     * 获取回放列表
     */
    private void loadRecordings() {

        // Fetches the replay list with step 'record' for an ended meeting; called from
        // refreshButtons when liveState is -1.
        String url = AppConfig.currentUser.serviceUrl + "wap/wapController.jsp";
        Map params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("step", "record");
        params.put("action", "meeting");
        params.put("meetingID", course.getMeetingID());
        params.put("rq", date);
        params.put("beginTime", course.getBeginTime());
        params.put("endTime", course.getEndTime());
        params.put("kcdm", course.getKcdm());
        params.put("skbjdm", course.getSkbj());
        params.put("xnxq", schoolTerm);
        params.put("qdrq", date);
        params.put("qdjc", course.getJcxx());

        HttpRequest.HttpMode localHttpMode = HttpRequest.HttpMode.HTTP_DEFALUT; //http请求类型是"http"

        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");//上传数据方式POST  GET
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            public void callback(String data) {
                Logger.d("getMeetingJoin=" + data);
                try {
                    Gson rsgson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ReturnMeetingLx returnMeetingLx = rsgson.fromJson(data, ReturnMeetingLx.class);
                    // Only a flag of 1 with a non-empty result set updates the adapter; any other
                    // reply leaves the list showing what it already had.
                    if (returnMeetingLx != null && returnMeetingLx.getFlag() != null
                            && returnMeetingLx.getFlag().trim().equals("1")
                            && returnMeetingLx.getResultSet() != null
                            && returnMeetingLx.getResultSet().size() > 0) {
                        lxAdapter.setMeetings(returnMeetingLx.getResultSet());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A network failure only toasts; the replay list is left as it was.
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String responseData) {
                return true;
            }
        });
        httpRequest.execute(context, "zbkt", localHttpMode);
    }

    /**
     * Adapter callback for a tapped replay row; opens its record URL with a VIEW intent. A null
     * URL throws at trim and, like a missing handler app, is swallowed by the catch, so nothing
     * opens.
     */
    @Override
    public void onMeetingClick(MeetingLx meetingLx) {

        try {
            Logger.e("js_jrkt", course.toString());
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(meetingLx.getRecordUrl().trim()));
            JxgcZbktActivity.this.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds remark data to a week timetable before it is applied. data must be a JSON object with a
     * 'zc' field, otherwise getString throws before any request and the caller's catch handles it.
     * The reply's 'bz' array is merged into the given object, and the result goes to
     * applyCourseDetail.
     */
    public void requestTimetableDetail(String data) throws JSONException {
        final String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        final JSONObject detail = new JSONObject(data);
        String zc = detail.getString("zc");
        Map<String, String> params = new HashMap<>();
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getKb");
        params.put("step", "kbdetail_bz_1");
        // Class, teacher and weekday filters are sent empty; the term and the week number narrow
        // the query.
        params.put("bjdm", "");
        params.put("jsdm", "");
        params.put("xnxq", schoolTerm);
        params.put("week", "");
        params.put("channel", "jrkb");
        params.put("zc", zc);
        // Only when jwFlag is '0' does the request carry the short user ID, the full ID as uuid,
        // and the school code.
        if (SelectionCache.jwFlag.equals("0")) {
            final String user_id = AppConfig.currentUser.userid;
            String userId = user_id.substring(user_id.indexOf("_") + 1, AppConfig.currentUser.userid.length());
            params.put("userId", userId);
            params.put("uuid", AppConfig.currentUser.userid);
            params.put("xxdm", AppConfig.currentUser.xxdm);
        }

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        //请求数据
        HttpRequest mHttpRequest = new HttpRequest(context);
        mHttpRequest.setUrl(url);
        mHttpRequest.setParams(params);
        mHttpRequest.setMethod("GET");
        mHttpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String data) {
                String newRes = "";
                try {
                    JSONObject response = new JSONObject(data);
                    // Copies the reply's 'bz' array into the original timetable object; the rest
                    // of the reply is ignored.
                    detail.put("bz", response.getJSONArray("bz"));
                    newRes = detail.toString();
                } catch (Exception e) {
                    try {
                        detail.put("bz", new JSONArray());
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    newRes = detail.toString();
                }
                // Every successful reply ends here, which is also where the spinner is stopped.
                applyCourseDetail(newRes);
            }

            @Override
            public void callbackError(Exception error) {
                // A network failure takes the same path with an empty remark list, so
                // applyCourseDetail still stops the spinner and redraws.
                try {
                    detail.put("bz", new JSONArray());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String newRes = detail.toString();
                applyCourseDetail(newRes);
            }

            @Override
            public boolean validate(String responseData) {
                return true;
            }
        });
        // Tagged 'HOME_JRKB', the same tag refreshCourseInfo uses.
        mHttpRequest.execute(context, "HOME_JRKB", mode);
    }

    /**
     * Reloads the current week's timetable with step 'kbdetail_bz', finds the same class again and
     * redraws the live entry. Triggered by pull-to-refresh, and once by updateLiveEntry when a
     * running or ended meeting has no meeting ID.
     */
    public void refreshCourseInfo() {
        final String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "getKb");
        params.put("step", "kbdetail_bz");
        params.put("bjdm", "");
        params.put("jsdm", "");
        params.put("xnxq", schoolTerm);
        params.put("week", "");
        // jwFlag '0' sends the short ID under 'userid'; any other value sends the full ID under
        // 'userId' together with channel 'jrkb'.
        if (SelectionCache.jwFlag.equals("0")) {
            final String user_id = AppConfig.currentUser.userid;
            String userid = user_id.substring(user_id.indexOf("_") + 1, AppConfig.currentUser.userid.length());
            params.put("userid", userid);
        } else {
            params.put("userId", AppConfig.currentUser.userid);
            params.put("channel", "jrkb");
        }
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        //请求数据
        HttpRequest mHttpRequest = new HttpRequest(context);
        mHttpRequest.setUrl(url);
        mHttpRequest.setParams(params);
        mHttpRequest.setMethod("GET");
        mHttpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String data) {
                // For jwFlag '0', the reply is first reshaped by JsonUtil.buildWeekSchedule using
                // the school code, the short user ID and whether the user type is TEA.
                if (SelectionCache.jwFlag.equals("0")) {
                    try {
                        data = JsonUtil.buildWeekSchedule(data,
                                AppConfig.currentUser.xxdm,
                                AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()),
                                AppConfig.currentUser.usertype.equals("TEA"));
                        // Remark flag '0' fetches remarks through requestTimetableDetail, which
                        // finishes in applyCourseDetail. Any other value injects an empty 'bz'
                        // array and applies the timetable right here.
                        if (new LocalStore(context).getRemarkFlag().equals("0")) {
                            requestTimetableDetail(data);
                        } else {
                            // If this parse fails, detail stays null and the put below throws into
                            // the outer catch, which stops the spinner.
                            JSONObject detail = null;
                            try {
                                detail = new JSONObject(data);
                            } catch (Exception e) {

                            }
                            // Adds an empty 'bz' array so the detail has the same shape as a
                            // remark-bearing one.
                            detail.put("bz", new JSONObject("{\"bz\":[]}").getJSONArray("bz"));
                            data = detail.toString();
                            if (swipeRefresh.isRefreshing()) {
                                swipeRefresh.setRefreshing(false);
                            }
                            // Same parse, match and redraw as applyCourseDetail.
                            try {
                                Gson rsgson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                                KeBiaoDetailBean detailBean = rsgson.fromJson(data, KeBiaoDetailBean.class);
                                CacheDbUtil.clearOutsideDateRange(context, course.getQssj(), course.getJssj());
                                CourseBean courseTemp = findMatchingCourse(course.getDay(), detailBean);
                                if (courseTemp != null) {
                                    course = courseTemp;
                                }
                                if (course != null) {
                                    updateLiveEntry();
                                } else {
                                    ToastUtil.show(context, "刷新失败，未能定位课程");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        // Also catches the JSONException that requestTimetableDetail throws when
                        // 'zc' is missing, and stops the spinner.
                        e.printStackTrace();
                        if (swipeRefresh.isRefreshing()) {
                            swipeRefresh.setRefreshing(false);
                        }
                    }
                } else {
                    // Other jwFlag values use the reply unchanged: the spinner is stopped, then
                    // the reply is parsed and matched.
                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                    try {
                        Gson rsgson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                        KeBiaoDetailBean detailBean = rsgson.fromJson(data, KeBiaoDetailBean.class);
                        CacheDbUtil.clearOutsideDateRange(context, course.getQssj(), course.getJssj());
                        CourseBean courseTemp = findMatchingCourse(course.getDay(), detailBean);
                        if (courseTemp != null) {
                            course = courseTemp;
                        }
                        if (course != null) {
                            updateLiveEntry();
                        } else {
                            ToastUtil.show(context, "刷新失败，未能定位课程");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A failed request only stops the spinner; course and the view keep their current
                // state.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }

            }

            @Override
            public boolean validate(String responseData) {
                return true;
            }
        });
        mHttpRequest.execute(context, "HOME_JRKB", mode);
    }

    /**
     * Redraws the enter area from course, with all three state labels reset to neutral first. Only
     * live type 3 computes liveState and calls refreshButtons; types 1 and 2 just set the button
     * text.
     */
    public void updateLiveEntry() {
        mZbktTextWks.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
        mZbktTextJxz.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
        mZbktTextYjs.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
        // The area shows when the course has a non-empty live URL or live type 3. When the URL is
        // empty, getLiveType is called directly, so it must not be null.
        if ((course.getLiveUrl() != null && !course.getLiveUrl().equals("")) || course.getLiveType().equals("3")) {
            mZbktLayoutJrkt.setVisibility(View.VISIBLE);
            liveType = course.getLiveType().trim();
            // Active styling needs a live URL, so a type-3 course without one gets the grey button
            // unless refreshButtons restyles it.
            if (course.getLiveUrl() != null && !course.getLiveUrl().equals("")) {
                mZbktTextJrkt.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_write_btn_round_radius));
                mZbktTextJrkt.setTextColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
            } else {
                mZbktTextJrkt.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_gray_btn_round_radius));
                mZbktTextJrkt.setTextColor(ColorUtil.getColor(context, R.color.hintss));
            }
            if (course.getLiveType().equals("1")) {
                mZbktTextJrkt.setText("进入课堂");
            } else if (course.getLiveType().equals("2")) {
                mZbktTextJrkt.setText("重  播");
            } else if (course.getLiveType().equals("3")) {
                // DateUtil.diff of the begin time against date picks the state. Example: 900
                // exceeds 600 (60 * 10), so the state is '0'; 300 gives '1'; a begin diff of -100
                // with an end diff of 2000 gives '1'; an end diff of -5 gives '-1'. An end diff of
                // exactly 0 matches nothing, and liveState keeps its previous value.
                if (DateUtil.diff(course.getBeginTime(), date) > 60 * 10) {
                    liveState = "0";
                } else if (DateUtil.diff(course.getBeginTime(), date) > 0) {
                    liveState = "1";
                } else if (DateUtil.diff(course.getEndTime(), date) > 0) {
                    liveState = "1";
                } else if (DateUtil.diff(course.getEndTime(), date) < 0) {
                    liveState = "-1";
                }
                // Once the meeting is running or over and course has no meeting ID, one refresh is
                // made to fetch it. The flag is set first because that refresh comes back into
                // this method.
                if (!liveState.equals("0") && !meetingInfoReloaded && (course.getMeetingID() == null || course.getMeetingID().trim().equals(""))) { //会议ID为空时重新获取课程信息
                    meetingInfoReloaded = true;
                    refreshCourseInfo();
                }
                // Styling and the follow-up participant or replay load happen only on this type-3
                // path.
                refreshButtons();
            }
        } else {
            // Not a live course: the replay list and the enter area are hidden, and 'not started'
            // is marked red.
            mZbktListCb.setVisibility(View.GONE);
            mZbktLayoutJrkt.setVisibility(View.GONE);
            mZbktTextJrkt.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_gray_btn_round_radius));
            mZbktTextJrkt.setTextColor(ColorUtil.getColor(context, R.color.hintss));
            mZbktTextWks.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
        }
    }

    /**
     * Applies a week timetable JSON string: it stops the spinner, parses the string to
     * KeBiaoDetailBean, swaps in the matching class when one is found and redraws. Used by
     * requestTimetableDetail on every path. A failed parse is printed and leaves course and the
     * view unchanged.
     */
    public void applyCourseDetail(String data) {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        try {
            Gson rsgson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
            KeBiaoDetailBean detailBean = rsgson.fromJson(data, KeBiaoDetailBean.class);
            // Called with the current course's qssj and jssj before matching.
            CacheDbUtil.clearOutsideDateRange(context, course.getQssj(), course.getJssj());
            CourseBean courseTemp = findMatchingCourse(course.getDay(), detailBean);
            // With no match the previous course is kept, so the redraw uses the old data.
            if (courseTemp != null) {
                course = courseTemp;
            }
            if (course != null) {
                updateLiveEntry();
            } else {
                ToastUtil.show(context, "刷新失败，未能定位课程");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles taps on the tip link, the popup and its cancel text, the online count and the enter
     * button.
     */
    @OnClick({R.id.course_layout_wxts, R.id.ktlx_pop_text_qx, R.id.zbkt_layout_mqzxrs,
            R.id.zbkt_text_tj, R.id.zbkt_text_jrkt, R.id.ktlx_pop})
    public void onClick(View v) {
        switch (v.getId()) {
            // 显示清除默认浏览器设置的提示
            case R.id.course_layout_wxts:
                // The tip view shows the popup title and the steps for clearing the default
                // browser.
                mCoursePopTitle.setVisibility(View.VISIBLE);
                mKtlxPopText.setText("设置→应用程序→管理应用程序→默认的浏览器→向下拉有个“默认启动”分类→清除默认设置。");
                mKtlxPop.show();
                break;
            // Tapping the popup itself or its cancel text closes it.
            case R.id.ktlx_pop:
                mKtlxPop.dismiss();
                break;
            // 点击取消按钮时
            case R.id.ktlx_pop_text_qx:
                mKtlxPop.dismiss();
                break;
            case R.id.zbkt_layout_mqzxrs:
                String allParticipants = "";
                // An empty or null list shows a toast instead of the popup.
                if (participants == null || participants.size() <= 0) {
                    ToastUtil.show(context, "暂无参与直播人员");
                } else {

                    // Joins full names with newlines, so 'A' and 'B' give 'A\nB'. A blank first
                    // name leaves the string empty after trim, so the next name also gets no
                    // leading newline.
                    for (ParticipantListBean item : participants) {
                        if (allParticipants.trim().length() == 0)
                            allParticipants += item.getFullName();
                        else allParticipants = allParticipants + "\n" + item.getFullName();
                    }
                    // The participant view hides the title and shows only the names.
                    mCoursePopTitle.setVisibility(View.GONE);
                    mKtlxPopText.setText(allParticipants);
                    mKtlxPop.show();
                }

                break;
            case R.id.zbkt_text_jrkt:
                // Checks the course's live type for emptiness but branches on the liveType field,
                // which updateLiveEntry sets only for courses with a live URL or type 3.
                if (course.getLiveType() != null && !course.getLiveType().equals("")) {
                    if (liveType.equals("1")) {
                        try {
                            Logger.e("js_jrkt", course.toString());
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");

                            // Opens the server's /live/index.html page with the live URL, class
                            // details, user type, token, uuid and user ID. Only the course name
                            // and teacher go through URLEncoder.encode, which uses the platform
                            // default charset; every other value is appended unencoded.
                            String params = AppConfig.currentUser.serviceUrl + "/live/index.html?url=" + course.getLiveUrl() + "&kcmc=" + URLEncoder.encode(course.getKcmc())
                                    + "&jsxm=" + URLEncoder.encode(course.getRkjs()) + "&rq=" + course.getRq() + "&beginTime=" + course.getBeginTime()
                                    + "&endTime=" + course.getEndTime() + "&xnxq=" + schoolTerm + "&skbjdm=" + course.getSkbj()
                                    + "&usertype=" + AppConfig.currentUser.usertype + "&token=" + AppConfig.currentUser.token + "&uuid=" + AppConfig.currentUser.uuid
                                    + "&userId=" + AppConfig.currentUser.userid;
                            intent.setData(Uri.parse(params));

                            JxgcZbktActivity.this.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (liveType.equals("2")) {
                        try {
                            Logger.e("js_jrkt", course.toString());
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");


                            String params = AppConfig.currentUser.serviceUrl + "/live/index.html?url=" + course.getLiveUrl() + "&kcmc=" + URLEncoder.encode(course.getKcmc())
                                    + "&jsxm=" + URLEncoder.encode(course.getRkjs()) + "&rq=" + course.getRq() + "&beginTime=" + course.getBeginTime()
                                    + "&endTime=" + course.getEndTime() + "&xnxq=" + schoolTerm + "&skbjdm=" + course.getSkbj()
                                    + "&usertype=" + AppConfig.currentUser.usertype + "&token=" + AppConfig.currentUser.token + "&uuid=" + AppConfig.currentUser.uuid
                                    + "&userId=" + AppConfig.currentUser.userid;
                            intent.setData(Uri.parse(params));

                            JxgcZbktActivity.this.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (liveType.equals("3")) {
                        switch (liveState) {
                            case "1":
                                checkMeetingState();
                                break;
                        }

                    }

                } else {
                    // An empty live type is reported as a non-live course.
                    ToastUtil.show(context, "非直播课程");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stops the countdown timer, if one was set, so it cannot keep ticking after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
