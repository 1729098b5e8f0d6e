/*
 * Shows the 预习提问 screen for one lesson: it reads the course, the lesson and context values from
 * the launching Intent, fetches this course's records from the server and fills a course header
 * plus one action button. loadData sends the request. Its callback parses the reply into yxtwBean,
 * stores in qdInfo the record whose date and period match the lesson in jxhdKci, and then calls
 * initViews, which renders from course, jxhdKci, qdInfo and lskc. Whether qdInfo is set decides
 * what the button does: with no match it opens KcyxActivity, and with a match it opens
 * YxtwXsXqActivity. Data loads in onCreate, on every resume and on pull-to-refresh.
 */
package com.dorlalia.activity_kb_common.ui.activity.jxgc.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CourseBean;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.JxhdKciBean;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.JxhdStateByKciBean;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.YxtwXsBean;
import com.dorlalia.activity_kb_common.ui.activity.kcyx.KcyxActivity;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import config.AppConfig;
import config.DateUtil2;
import config.DebugLog;
import config.Logger;
import config.PeriodFormatter;

/*预习提问*/
public class YxtwzrActivity extends ValvotorBtnActivity implements View.OnClickListener {
    /**
     * Set to this activity in onCreate before the first loadData, and used for requests, toasts,
     * resources and intents.
     */
    private Context context;
    /**
     * Filled from the launching Intent. xnxq goes into every request, and xnxq, zc, xq and rq are
     * forwarded to the next screens. An lskc of "0" hides the statistics button and disables
     * asking.
     */
    private String classmatesList, xnxq = "", originalXnxq = "", zc = "", xq = "", rq = "", rs = "", jc = "", xnxqmc = "", firstZc = "", kbtype = "", lskc = "";
    private CourseBean course;
    /**
     * The lesson being shown. Its date, week, period, content and requirement fill the header, and
     * its date and period select the matching record.
     */
    private JxhdKciBean.ResultSetBean jxhdKci;
    private JxhdStateByKciBean.ResultSetBean jxhdStateByKci;
    /**
     * The reply record matched to this lesson, or null when none matches. It is reset on each
     * successful parse and decides the button's label, its clickability and which screen it opens.
     */
    private YxtwXsBean.QdInfoBean qdInfo;
    /**
     * The whole parsed reply, handed to the list screen opened from the guanzhu click.
     */
    private YxtwXsBean yxtwBean;

    private TextView tvCourseName, tvCourseTime, tvTeacher, tvContent, tvRequirement, tvAction;
    private LinearLayout layBq, laySj, layTs;

    private SwipeRefreshLayout swipeLayout;


    /**
     * Runs after every successful load, so it sets each view state it touches in both branches. It
     * needs course and jxhdKci to be non-null.
     */
    private void initViews() {
        tvCourseName = (TextView) findViewById(R.id.jxgc_kcm);
        tvCourseTime = (TextView) findViewById(R.id.jcgc_kc);
        tvTeacher = (TextView) findViewById(R.id.jxgc_js);
        tvContent = (TextView) findViewById(R.id.jxgc_jsnr);
        tvRequirement = (TextView) findViewById(R.id.jxgc_mdyq);
        layBq = (LinearLayout) findViewById(R.id.bq_lay);
        tvAction = (TextView) findViewById(R.id.jxgc_ktlx_dt);
        laySj = (LinearLayout) findViewById(R.id.sj_lay);
        layTs = (LinearLayout) findViewById(R.id.ts_lay);

        tvCourseName.setText("[" + course.getSkbj() + "]" + course.getKcmc());
        // The time line reads date, then " 第<zc>周 ", then the weekday, then "[<periods>节]". For
        // example, a week value of 5 puts " 第5周 " after the date.
        tvCourseTime.setText(jxhdKci.getRq() + " 第" + jxhdKci.getZc() + "周 " + DateUtil2.getWeekday(jxhdKci.getRq()) + "[" + PeriodFormatter.format(context, jxhdKci.getJc()) + "节]");
        tvTeacher.setText(course.getRkjs());
        tvContent.setText(jxhdKci.getSknr());
        tvRequirement.setText(jxhdKci.getMdyq());

        // INVISIBLE keeps the three sections' space in the layout, whereas GONE would collapse
        // them.
        layBq.setVisibility(View.INVISIBLE);
        laySj.setVisibility(View.INVISIBLE);
        layTs.setVisibility(View.INVISIBLE);

        // The statistics button is shown for any lskc other than "0", including null.
        if (lskc != null && lskc.equals("0")) {
            tv_right.setVisibility(View.GONE);
        } else {
            tv_right.setVisibility(View.VISIBLE);
        }

        tv_right.setOnClickListener(this);

        // Setting a click listener makes the view clickable, so the setClickable(false) below must
        // come after this call or it would be undone.
        tvAction.setOnClickListener(this);
        if (qdInfo == null) {
            tvAction.setBackground(getResources().getDrawable(R.drawable.blue_write_btn_round_radius));
            tvAction.setTextColor(getResources().getColor(R.color.Primary));
            tvAction.setText("提问");
            // With no matched record and lskc "0", the button is greyed and cannot be clicked.
            if (lskc != null && lskc.equals("0")) {
                tvAction.setBackground(getResources().getDrawable(R.drawable.blue_gray_btn_round_radius));
                tvAction.setTextColor(getResources().getColor(R.color.Grey3));
                tvAction.setClickable(false);
            } else {
                tvAction.setClickable(true);
            }
        } else {
            // With a matched record, the button always allows viewing, whatever lskc is.
            tvAction.setBackground(getResources().getDrawable(R.drawable.blue_write_btn_round_radius));
            tvAction.setTextColor(getResources().getColor(R.color.Primary));
            tvAction.setText("查看");
            tvAction.setClickable(true);
        }
    }

    /**
     * Builds a GET request for this course and term. The reply is handled asynchronously in the
     * callback, and every path through it stops the refresh spinner.
     */
    public void loadData() {
        context.getSharedPreferences("personMessage",
                Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        // action and step select the server operation, while kcdm, skbjdm and xnxq pick the course
        // and term.
        params.put("action", "oriJxgcYxtw");
        params.put("step", "stu_jg");
        params.put("kcdm", course.getKcdm());
        params.put("skbjdm", course.getSkbj());
        params.put("xnxq", xnxq);
        params.put("xxdm", AppConfig.currentUser.xxdm);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest req = new HttpRequest(context);

        req.setUrl(url);

        req.setParams(params);

        req.setMethod("GET");

        req.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String s) {
                // Returning true for any string means no reply is rejected at this step.
                return true;
            }

            @Override
            public void callback(String s) {
                Logger.e("aaaaaa", "result=" + s);
                try {
                    // setLenient lets the parse accept loosely formed JSON. The other builder
                    // options only affect serialization, not this fromJson call.
                    Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                    yxtwBean = gson.fromJson(s, YxtwXsBean.class);

                    swipeLayout.setRefreshing(false);
                    // Cleared first, so a match from an earlier load does not survive when the new
                    // reply has none.
                    qdInfo = null;
                    if (yxtwBean.getQdInfo() != null) {
                        // There is no break, so if several records match, the last one wins. For
                        // example, matches at indexes 1 and 3 leave index 3 in qdInfo.
                        for (int i = 0; i < yxtwBean.getQdInfo().size(); i++) {
                            YxtwXsBean.QdInfoBean bean = yxtwBean.getQdInfo().get(i);
                            // pick the record matching this lesson's period and date
                            if (DateUtil2.normalizePeriod(bean.getQdjc()).equals(DateUtil2.normalizePeriod(jxhdKci.getJc())) && jxhdKci.getRq().equals(bean.getQdrq())) {
                                qdInfo = bean;
                            }
                        }
                    }

                    // Any exception from parsing or from filling the views is caught, printed
                    // and reported to the user.
                    initViews();


                } catch (Exception e) {
                    // On a parse or render failure the screen keeps what it showed before, and the
                    // user is asked to pull to refresh.
                    e.printStackTrace();
                    swipeLayout.setRefreshing(false);
                    Toast.makeText(context, "数据加载失败，请下拉刷新重试！",
                            Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void callbackError(Exception volleyError) {
                // A request failure only stops the spinner and shows a network toast; the fields
                // keep their earlier values.
                swipeLayout.setRefreshing(false);
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！",
                        Toast.LENGTH_SHORT).show();
            }
        });
        req.sendRequest(context, "kcyx", mode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jxgc_ktlx);
        tvTitle.setText("预习提问");
        imgRight.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
        // Visible by default; initViews hides it once data arrives if lskc is "0".
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("统计");
        // context must be set before loadData below, which uses it for the request.
        context = this;

        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        swipeLayout.setColorSchemeResources(R.color.Primary);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });


        // If any step throws, reading stops there: later fields keep their defaults and
        // classmatesList becomes "[]". Because getStringExtra returns null for a missing key, the
        // string fields can also end up null instead of "".
        try {
            classmatesList = getIntent().getStringExtra("classmatesList");
            xnxq = getIntent().getStringExtra("xnxq");
            zc = getIntent().getStringExtra("zc");
            xq = getIntent().getStringExtra("xinq");
            rq = getIntent().getStringExtra("rq");
            rs = getIntent().getStringExtra("rs");
            jc = getIntent().getStringExtra("jc");
            xnxqmc = getIntent().getStringExtra("xnxqmc");
            firstZc = getIntent().getStringExtra("first_zc");
            kbtype = getIntent().getStringExtra("kbtype");
            course = getIntent().getParcelableExtra("course");
            lskc = getIntent().getStringExtra("lskc");
            jxhdKci = (JxhdKciBean.ResultSetBean) getIntent().getSerializableExtra("jxhdkci");
            jxhdStateByKci = (JxhdStateByKciBean.ResultSetBean) getIntent().getSerializableExtra("jxhdstatebykci");
            // Keeps the term as it arrived from the Intent.
            originalXnxq = xnxq;

            DebugLog.log("gggg", course.toString());
        } catch (Exception e) {
            classmatesList = "[]";
        }

        // Runs after the Intent is read, since loadData reads course and xnxq.
        loadData();

    }

    /**
     * Routes the action button either to asking or to viewing, depending on qdInfo, and routes the
     * guanzhu view to the record list. Every branch forwards the same course identifiers.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jxgc_ktlx_dt:
                if (qdInfo == null) {
                    Intent intent = new Intent();
                    intent.putExtra("bjdm", course.getSkbj());
                    intent.putExtra("skbjdm", course.getSkbj());
                    intent.putExtra("skbjmc", course.getSkbjmc());
                    intent.putExtra("jc", course.getJcxx());
                    // A blank course code falls back to the class code before its first "-". For
                    // example, "ABC-01" gives "ABC", and a code with no "-" is sent whole.
                    if (course.getKcdm() != null && course.getKcdm().trim().length() > 0) {
                        intent.putExtra("kcdm", course.getKcdm().trim());
                    } else {
                        intent.putExtra("kcdm", course.getSkbj().split("-")[0]);
                    }
                    intent.putExtra("xnxq", xnxq);
                    intent.putExtra("kcmc", course.getKcmc());
                    intent.putExtra("rq", rq);
                    intent.putExtra("zc", zc);
                    intent.putExtra("jsgh", course.getJsdm());
                    intent.putExtra("xq", xq);
                    intent.putExtra("course", course);
                    intent.putExtra("jxhdkci", jxhdKci);
                    intent.putExtra("jsxm", course.getRkjs());
                    intent.setClass(context, KcyxActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("bjdm", course.getSkbj());
                    intent.putExtra("skbjdm", course.getSkbj());
                    intent.putExtra("skbjmc", course.getSkbjmc());
                    intent.putExtra("jc", course.getJcxx());
                    if (course.getKcdm() != null && course.getKcdm().trim().length() > 0) {
                        intent.putExtra("kcdm", course.getKcdm().trim());
                    } else {
                        intent.putExtra("kcdm", course.getSkbj().split("-")[0]);
                    }
                    intent.putExtra("xnxq", xnxq);
                    intent.putExtra("kcmc", course.getKcmc());
                    intent.putExtra("rq", rq);
                    intent.putExtra("zc", zc);
                    intent.putExtra("jsgh", course.getJsdm());
                    intent.putExtra("xq", xq);
                    // Passes the matched record so the detail screen can show it.
                    intent.putExtra("beanfocus", qdInfo);
                    intent.putExtra("course", course);
                    intent.putExtra("jxhdkci", jxhdKci);
                    intent.setClass(context, YxtwXsXqActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.guanzhu:
                Intent intent = new Intent(context, YxtwXsListActivity.class);
                // If YxtwXsListActivity is already in the task, the activities above it are closed
                // instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("bjdm", course.getSkbj());
                intent.putExtra("skbjdm", course.getSkbj());
                intent.putExtra("skbjmc", course.getSkbjmc());
                intent.putExtra("jc", course.getJcxx());
                if (course.getKcdm() != null && course.getKcdm().trim().length() > 0) {
                    intent.putExtra("kcdm", course.getKcdm().trim());
                } else {
                    intent.putExtra("kcdm", course.getSkbj().split("-")[0]);
                }
                intent.putExtra("xnxq", xnxq);
                intent.putExtra("kcmc", course.getKcmc());
                intent.putExtra("rq", rq);
                intent.putExtra("zc", zc);
                intent.putExtra("jsgh", course.getJsdm());
                intent.putExtra("xq", xq);
                intent.putExtra("course", course);
                intent.putExtra("yxtwBean", yxtwBean);
                intent.putExtra("jxhdkci", jxhdKci);
                ((Activity) context).startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Reloads each time the screen returns to the foreground. Together with the call in onCreate,
     * the first start sends two requests.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }
}
