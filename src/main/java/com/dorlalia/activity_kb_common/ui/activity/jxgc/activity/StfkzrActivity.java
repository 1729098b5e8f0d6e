/*
 * Shows one class session's in-class feedback screen for the current user and decides which
 * follow-up screen its action button opens. onCreate reads the course, the session (resultSet) and
 * related values from the launching intent, then loadDetail fetches the feedback detail with a GET
 * request. A successful response is parsed into feedbackBean, and refreshViews then fills the
 * header and sets the button's text and clickability. onClick reads that button text back to
 * choose the next screen, and the button's listener is attached only inside refreshViews.
 * Pull-to-refresh and each onResume repeat the fetch.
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

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CourseBean;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.JxhdKciBean;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.JxhdStateByKciBean;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.StfkzrBean;
import com.dorlalia.activity_kb_common.ui.activity.stfk.LsStfkActivity;
import com.dorlalia.activity_kb_common.ui.activity.stfk.StfkGxActivity;
import com.dorlalia.activity_kb_common.ui.activity.stfk.StfkTjActivity;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import config.AppConfig;
import config.DateUtil2;
import config.DebugLog;
import config.PeriodFormatter;

public class StfkzrActivity extends ValvotorBtnActivity implements View.OnClickListener {

    private Context context;

    private CourseBean course;
    private String classmatesList;
    private JxhdKciBean.ResultSetBean resultSet;
    private JxhdStateByKciBean.ResultSetBean stateResultSet;
    private String xnxq = "";
    private String xnxqCopy = "";
    private String week = "";
    private String campus = "";
    private String date = "";
    private String studentCount = "";
    private String period = "";
    private String termName = "";
    private String firstWeek = "";
    private String kbType = "";
    /**
     * Compared with resultSet.getRq() in refreshViews, where any mismatch switches the button to
     * 查看. It stays null when the intent has no currentsj, and equals(null) is false, so that case
     * also counts as a mismatch.
     */
    private String currentDate;
    /**
     * The value "0" hides the 统计 text view on the right of the title bar; null or any other value
     * shows it.
     */
    private String historyFlag = "";

    /**
     * Null until the first response parses. refreshViews reads it, which is why refreshViews is
     * only called from the response callback.
     */
    private StfkzrBean feedbackBean;

    private LinearLayout bqLayout;
    private LinearLayout sjLayout;
    private LinearLayout timeLayout;
    private TextView courseNameView;
    private TextView periodView;
    private TextView teacherView;
    private TextView contentView;
    private TextView goalView;
    private TextView answerButton;
    private SwipeRefreshLayout swipeLayout;

    /**
     * Looks the views up again on each call and repaints them from course, resultSet and
     * feedbackBean. The button state is set in three layers, and each later layer overrides the
     * earlier ones. An empty stfkdetail list shows a greyed, disabled 反馈. Otherwise, including a
     * null stfkdetail, tjstate "0" gives an enabled 反馈 and "1" an enabled 修改, while any other
     * tjstate leaves the button as it was.
     */
    private void refreshViews() {
        courseNameView = (TextView) findViewById(R.id.jxgc_kcm);
        periodView = (TextView) findViewById(R.id.jcgc_kc);
        teacherView = (TextView) findViewById(R.id.jxgc_js);
        contentView = (TextView) findViewById(R.id.jxgc_jsnr);

        goalView = (TextView) findViewById(R.id.jxgc_mdyq);

        answerButton = (TextView) findViewById(R.id.jxgc_ktlx_dt);

        bqLayout = (LinearLayout) findViewById((R.id.bq_lay));
        sjLayout = (LinearLayout) findViewById(R.id.sj_lay);
        timeLayout = (LinearLayout) findViewById(R.id.ts_lay);
        sjLayout.setVisibility(View.GONE);
        timeLayout.setVisibility(View.GONE);
        if (historyFlag!=null && historyFlag.equals("0")){
            tv_right.setVisibility(View.GONE);
        }else{
            tv_right.setVisibility(View.VISIBLE);
        }

        courseNameView.setText("[" + course.getSkbj() + "]" + course.getKcmc());
        // Builds the date line from the session date, 第 plus the week number plus 周, the weekday
        // that DateUtil2 derives from the date, and the period that PeriodFormatter formats from
        // jc, followed by 节 in brackets.
        periodView.setText(resultSet.getRq() + " 第" + resultSet.getZc() + "周 " + DateUtil2.getWeekday(resultSet.getRq()) + "[" + PeriodFormatter.format(context, resultSet.getJc()) + "节]");
        teacherView.setText(course.getRkjs());
        contentView.setText(resultSet.getSknr());
        goalView.setText(resultSet.getMdyq());
        // INVISIBLE keeps the layout's space reserved, unlike the GONE used for the two sections
        // above.
        bqLayout.setVisibility(View.INVISIBLE);
        // Both listeners are attached here and not in onCreate, so neither view reacts to taps
        // until a response has been parsed.
        tv_right.setOnClickListener(this);
        answerButton.setOnClickListener(this);
        if (feedbackBean.getStfkdetail() != null && feedbackBean.getStfkdetail().size() == 0) {
            answerButton.setBackground(getResources().getDrawable(R.drawable.blue_gray_btn_round_radius));
            answerButton.setTextColor(getResources().getColor(R.color.Grey3));
            answerButton.setText("反馈");
            answerButton.setClickable(false);
        } else {
            switch (feedbackBean.getTjstate()) {
                case "0":
                    answerButton.setBackground(getResources().getDrawable(R.drawable.blue_write_btn_round_radius));
                    answerButton.setTextColor(getResources().getColor(R.color.Primary));
                    answerButton.setText("反馈");
                    answerButton.setClickable(true);
                    break;
                case "1":
                    answerButton.setBackground(getResources().getDrawable(R.drawable.blue_write_btn_round_radius));
                    answerButton.setTextColor(getResources().getColor(R.color.Primary));
                    answerButton.setText("修改");
                    answerButton.setClickable(true);
                    break;
            }
        }

        // This check runs last, so it overrides every earlier state, including the disabled
        // empty-detail case. A session dated on any day other than currentDate is therefore always
        // clickable as 查看.
        if (!resultSet.getRq().equals(currentDate)) {
            answerButton.setBackground(getResources().getDrawable(R.drawable.blue_write_btn_round_radius));
            answerButton.setTextColor(getResources().getColor(R.color.Primary));
            answerButton.setText("查看");
            answerButton.setClickable(true);
        }
    }
    /**
     * Sends a GET to serviceUrl plus /wap/wapController.jsp with the course, session and user
     * keys. The response is handled in the callback below, which stores feedbackBean and repaints
     * on success.
     */
    public void loadDetail() {
        String urlString = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "stfk");
        params.put("step", "obtain_mx_stu_detail");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // yhzh is the part of userid after its first underscore, so "abc_1024" gives "1024". With
        // no underscore, indexOf returns -1, the start index becomes 0, and the whole id is sent.
        params.put("yhzh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        params.put("kcdm", course.getKcdm());
        params.put("skbjdm", course.getSkbj());
        params.put("jsdm", course.getJsdm());
        params.put("zc", resultSet.getZc());
        params.put("xq", campus);
        params.put("jc", resultSet.getJc());
        // The server receives the date with each '-' replaced by '/'. onClick passes the same date
        // on unchanged.
        params.put("rq", resultSet.getRq().replaceAll("-", "/"));
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(urlString);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String fullJson) {
                // fromJson runs before setRefreshing(false). A parse or view error is printed and
                // stops the indicator, and the previous views stay as they were.
                try {
                    // Lenient mode accepts JSON that strict parsing would reject. The other
                    // builder options only affect serialization and do not change how the response
                    // is read.
                    Gson gsonBuilder = new GsonBuilder().setLenient().enableComplexMapKeySerialization().
                            serializeNulls().setPrettyPrinting().create();
                    feedbackBean = gsonBuilder.fromJson(fullJson, StfkzrBean.class);
                    swipeLayout.setRefreshing(false);
                    refreshViews();
                } catch (Exception e) {
                    e.printStackTrace();
                    swipeLayout.setRefreshing(false);
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Shows a toast and stops the refresh indicator. The current views are left
                // unchanged.
                swipeLayout.setRefreshing(false);
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String fullJson) {
                // Accepting every body means all responses reach callback, where a parse failure
                // is caught instead.
                return true;
            }
        });
        httpRequest.send(context, "ssj", httpMode);

    }

    /**
     * For the answer button, the action is chosen from its current text. 修改 opens StfkGxActivity,
     * while 反馈 and 查看 both open StfkTjActivity with state "1". The two targets get the same values
     * under different keys: skbjdm and xq for StfkGxActivity, bjdm and xinq for StfkTjActivity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jxgc_ktlx_dt://反馈
                if (answerButton.getText().toString().equals("修改")) {
                    Intent changeIntent = new Intent();
                    changeIntent.putExtra("kcdm", course.getKcdm());
                    changeIntent.putExtra("skbjdm", course.getSkbj());
                    changeIntent.putExtra("jsdm", course.getJsdm());
                    changeIntent.putExtra("kcmc", course.getKcmc());
                    changeIntent.putExtra("jsxm", course.getRkjs());
                    changeIntent.putExtra("zc", resultSet.getZc());
                    changeIntent.putExtra("xq", campus);
                    changeIntent.putExtra("jc", resultSet.getJc());
                    changeIntent.putExtra("rq", resultSet.getRq());
                    changeIntent.setClass(context, StfkGxActivity.class);
                    startActivity(changeIntent);
                } else {
                    Intent changeIntent = new Intent();
                    changeIntent.setClass(context, StfkTjActivity.class);
                    changeIntent.putExtra("bjdm", course.getSkbj());
                    changeIntent.putExtra("kcdm", course.getKcdm());
                    changeIntent.putExtra("rq", resultSet.getRq());
                    changeIntent.putExtra("jc", resultSet.getJc());
                    changeIntent.putExtra("zc", resultSet.getZc());
                    changeIntent.putExtra("xinq", campus);
                    changeIntent.putExtra("jsxm", course.getRkjs());
                    changeIntent.putExtra("jsdm", course.getJsdm());
                    changeIntent.putExtra("kcmc", course.getKcmc());
                    changeIntent.putExtra("xnxq", xnxq);
                    changeIntent.putExtra("state", "1");
                    startActivity(changeIntent);
                }

                break;
            // The view with id guanzhu opens LsStfkActivity with only the course keys and no
            // session fields.
            case R.id.guanzhu://反馈
                Intent intent = new Intent();
                intent.putExtra("kcdm",course.getKcdm());
                intent.putExtra("skbjdm",course.getSkbj());
                intent.putExtra("jsdm",course.getJsdm());
                intent.putExtra("kcmc", course.getKcmc());
                intent.putExtra("jsxm",course.getRkjs());
                intent.setClass(context, LsStfkActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sets up the title bar and the refresh listener, reads the launch extras, and then fetches.
     * Any exception while reading extras is swallowed, including course.toString() on a missing
     * course. In that case classmatesList becomes "[]", fields read before the failure keep their
     * values, and the rest keep their initial "" or null.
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
        context = this;
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        swipeLayout.setColorSchemeResources(R.color.Primary);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDetail();
            }
        });
        try {
            classmatesList = getIntent().getStringExtra("classmatesList");
            xnxq = getIntent().getStringExtra("xnxq");
            week = getIntent().getStringExtra("zc");
            campus = getIntent().getStringExtra("xinq");
            date = getIntent().getStringExtra("rq");
            studentCount = getIntent().getStringExtra("rs");
            period = getIntent().getStringExtra("jc");
            termName = getIntent().getStringExtra("xnxqmc");
            firstWeek = getIntent().getStringExtra("first_zc");
            kbType = getIntent().getStringExtra("kbtype");
            currentDate = getIntent().getStringExtra("currentsj");
            course = getIntent().getParcelableExtra("course");
            historyFlag = getIntent().getStringExtra("lskc");
            resultSet = (JxhdKciBean.ResultSetBean) getIntent().getSerializableExtra("jxhdkci");
            stateResultSet = (JxhdStateByKciBean.ResultSetBean) getIntent().getSerializableExtra("jxhdstatebykci");
            xnxqCopy = xnxq;
            DebugLog.log("gggg", course.toString());

        } catch (Exception e) {
            classmatesList = "[]";
        }
        // On first launch onResume follows onCreate, so this call and the one in onResume each
        // send a request.
        loadDetail();

    }
    @Override
    protected void onResume() {
        super.onResume();
        loadDetail();
    }

}
