/*
 * Collects course-search filters and sends them to the server as a course-list query. At start-up
 * it builds the level options locally and fetches the grade, college and major options in a fixed
 * chain: loadGrades, then loadColleges, then loadMajors, each started from the previous one's
 * success callback, with one loading dialog open across the chain. Each pick is stored as a name
 * and code string pair that loadCourseList later reads. The query result either opens
 * StuKnjxkListActivity with the parsed list or shows a dialog when nothing matched.
 */
package com.dorlalia.activity_kb_common.ui.activity.knjzyxk.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivityRe;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import config.AppConfig;
import config.Logger;
import network.HttpRequest;
import course.MultiSourceAdapter;
import model.CourseList;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.Cddwbean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.GetYxBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.GetNJBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.GetzyBean;
import app.menu.ProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Filter screen for cross-grade major course selection. Level, grade and college are picked from
 * one shared popup, the course query then opens the result list, and popup picks come back through
 * onPickerItemClick.
 */
public class TeaKnjzyShActivity extends ValvotorBtnActivityRe implements MultiSourceAdapter.OnRowClickListener {

    /**
     * Set to this in onCreate and used by the request callbacks, dialogs and toasts.
     */
    private Context context;

    @Bind(R.id.kxcc)
    TextView kxcc;
    @Bind(R.id.kxcc_lay)
    RelativeLayout kxccLay;
    @Bind(R.id.nj)
    TextView nj;
    @Bind(R.id.nj_lay)
    RelativeLayout njLay;
    @Bind(R.id.yx)
    TextView yx;
    @Bind(R.id.yx_lay)
    RelativeLayout yxLay;
    @Bind(R.id.zy)
    TextView zy;
    @Bind(R.id.zy_lay)
    RelativeLayout zyLay;
    @Bind(R.id.cddw)
    TextView cddw;
    @Bind(R.id.cddw_lay)
    RelativeLayout cddwLay;
    @Bind(R.id.kclb)
    TextView kclb;
    @Bind(R.id.kclb_lay)
    RelativeLayout kclbLay;
    @Bind(R.id.kclb2)
    TextView kclb2;
    @Bind(R.id.kclb2_lay)
    RelativeLayout kclb2Lay;
    @Bind(R.id.login_tv)
    TextView loginTv;

    // 条件筛选
    @Bind(R.id.thsm)
    TextView thsm; // 弹窗标题
    @Bind(R.id.thsmnr)
    ListView thsmnr; // 选项列表
    @Bind(R.id.screen_tuihui_popup)
    CustomPopup screenTuihuiPopup; // 筛选弹窗

    @Bind(R.id.rootView)
    FrameLayout rootView;

    /**
     * Overwritten in onCreate with the "qxgz" extra, which is null when the launching intent does
     * not carry it.
     */
    private String qxgzValue = "";

    /**
     * degreeBean is built in initView. The other three hold the parsed server replies and stay
     * null until their request succeeds, so opening their picker before then hands the adapter a
     * null bean.
     */
    private Cddwbean degreeBean;
    private GetNJBean gradeBean;
    private GetYxBean collegeBean;
    private GetzyBean majorBean;

    /**
     * Every name and code starts as an empty string, so a filter the user never touched is sent to
     * the server as an empty parameter rather than being left out.
     */
    private String degreeName = ""; // 层次名称
    private String degreeCode = ""; // 层次代码
    private String gradeName = ""; // 年级名称
    private String gradeCode = ""; // 年级代码
    private String collegeName = ""; // 学院名称
    private String collegeCode = ""; // 学院代码
    private String majorName = ""; // 专业名称
    private String majorCode = ""; // 专业代码

    private MultiSourceAdapter adapter; // 筛选Adapter

    private CourseList courseListBean; // 课程列表

    /**
     * One dialog is shared by the three start-up requests: loadGrades shows it and later callbacks
     * in the chain close it.
     */
    private ProgressHelper loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, since binding looks up every required
        // view in it; initView then relies on those bound views.
        setContentView(R.layout.activity_teaknjzy_sh);
        ButterKnife.bind(this);
        this.context = this;

        qxgzValue = getIntent().getStringExtra("qxgz");

        initView();
    }

    private void initView() {
        titleText.setText("跨年级专业选课");
        rightTitleIcon.setVisibility(View.INVISIBLE);
        rightTitleIcon2.setVisibility(View.INVISIBLE);
        followText.setVisibility(View.INVISIBLE);

        // The five levels are fixed on the client. Each ResultSetBean pairs a code from 0 to 4
        // with its display name, and list order becomes row order in the picker, so the third row
        // (index 2) carries code "2".
        degreeBean = new Cddwbean();
        Cddwbean.ResultSetBean item1 = new Cddwbean.ResultSetBean("0", "博士研究生");
        Cddwbean.ResultSetBean item2 = new Cddwbean.ResultSetBean("1", "硕士研究生");
        Cddwbean.ResultSetBean item3 = new Cddwbean.ResultSetBean("2", "本科");
        Cddwbean.ResultSetBean item4 = new Cddwbean.ResultSetBean("3", "专科");
        Cddwbean.ResultSetBean item5 = new Cddwbean.ResultSetBean("4", "专升本");
        List<Cddwbean.ResultSetBean> items = new ArrayList<>();
        items.add(item1);
        items.add(item2);
        items.add(item3);
        items.add(item4);
        items.add(item5);
        degreeBean.setResultSet(items);

        screenTuihuiPopup = (CustomPopup) findViewById(R.id.screen_tuihui_popup);
        // A tap on the popup view itself closes it; option picks reach onPickerItemClick, which
        // closes it as well.
        screenTuihuiPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenTuihuiPopup.dismiss();
            }
        });

        loadingDialog = new ProgressHelper();

        // Only this call starts the grade, college and major requests, so those option lists are
        // loaded once per activity creation.
        loadGrades();
    }

    /**
     * 获取年级列表
     *
     */
    private void loadGrades() {
        loadingDialog.show(context);
        // All four requests go to the same endpoint on the current user's server; the action and
        // step parameters choose the operation.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "getMt");
        map.put("step", "getnj");
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String r) {
                Logger.e("KcbCxActivity", " getXnxqBean result = " + r);
                // setLenient lets Gson accept slightly malformed JSON; serializeNulls, pretty
                // printing and complex map keys only affect serialization and change nothing for
                // this fromJson call.
                Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                gradeBean = gson.fromJson(r, GetNJBean.class);
                // The college request starts only after the grade reply is parsed, so the three
                // start-up requests run one after another, never in parallel.
                loadColleges();
            }

            @Override
            public void callbackError(Exception e) {
                loadingDialog.dismiss();
                // A JSONException is reported as "no data" and any other exception as a network
                // problem.
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String r) {
                loadingDialog.dismiss();
                return false;
            }
        });
        request.execute(context, "ksap", mode, false);
    }

    /**
     * 获取学院列表
     */
    private void loadColleges() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "getMt");
        map.put("step", "getyx");
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String r) {
                Logger.e("KcbCxActivity", " getXnxqBean result = " + r);
                Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                collegeBean = gson.fromJson(r, GetYxBean.class);
                // Last hop of the start-up chain; the major request is started only after the
                // college reply is parsed.
                loadMajors();
            }

            @Override
            public void callbackError(Exception e) {
                loadingDialog.dismiss();
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String r) {
                loadingDialog.dismiss();
                return false;
            }
        });
        request.execute(context, "ksap", mode, false);
    }

    /**
     * 获取专业列表
     */
    private void loadMajors() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "getMt");
        map.put("step", "getzy");
        // This request runs once during start-up, before any pick is made, so gradeCode and
        // collegeCode are still empty and nj and yx go out as empty strings.
        map.put("nj", gradeCode + "");
        map.put("yx", collegeCode + "");
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String r) {
                Logger.e("KcbCxActivity", " getGetKcbBean result = " + r);
                Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                majorBean = gson.fromJson(r, GetzyBean.class);
                // Closing the dialog here ends the start-up chain.
                loadingDialog.dismiss();
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String r) {
                return false;
            }
        });
        request.execute(context, "ksap", mode, false);
    }

    /**
     * 获取课程列表
     */
    private void loadCourseList() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);//当前登录用户
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriZxbx");
        map.put("step", "bxlist");
        // Sends the current picks; for example, with the third level row chosen and no grade or
        // college, the query carries kxcc=2 with empty nj and yx.
        map.put("xh", AppConfig.getXh());
        map.put("kxcc", degreeCode);
        map.put("nj", gradeCode);
        map.put("yx", collegeCode);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String r) {
                Logger.d(r);
                // Parsing and navigation share one try block, so a malformed reply or a failure to
                // start the list screen is only printed as a stack trace and the user sees
                // nothing.
                try {
                    Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                    courseListBean = gson.fromJson(r, CourseList.class);

                    // A null bean, a null course list and an empty list all count as no results.
                    if (courseListBean == null || courseListBean.getCourses() == null || courseListBean.getCourses().size() <= 0) {
                        CustomDialog customDialog = new CustomDialog.Builder(context).setMessage("当前检索条件暂无课程信息").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        }).create();
                        // Not cancelable, so only the confirm button closes it.
                        customDialog.setCancelable(false);
                        customDialog.show();
                    } else {
                        Intent intent = new Intent(context, StuKnjxkListActivity.class);
                        Bundle bundle = new Bundle();
                        // The whole CourseList travels as a Serializable extra under the key
                        // "list", so the receiving screen must read it with that same key.
                        bundle.putSerializable("list", courseListBean);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String r) {

                return false;
            }
        });
        request.execute(context, "bksq", mode, false);
    }

    @Override
    public void onPickerItemClick(View view, int i) {
        // i is the mode value passed to MultiSourceAdapter in onViewClicked: 5 for level, 2 for grade,
        // 7 for college, 3 for major (its Cddwbean, GetNJBean, GetYxBean, GetzyBean modes).
        switch (i) {
            case 5: // 层次
                // The row's position must be stored in view.getTag() as an Integer; the (int) cast
                // unboxes it, and a missing or non-Integer tag throws. The position indexes the
                // same result list the adapter was built from. For example, tapping the third row
                // gives tag 2, degreeCode "2" and degreeName "本科".
                degreeCode = degreeBean.getResultSet().get((int) view.getTag()).getDm();
                degreeName = degreeBean.getResultSet().get((int) view.getTag()).getMc();
                kxcc.setText(degreeName);
                screenTuihuiPopup.dismiss();
                // Changing level, grade or college clears the chosen major and resets its label,
                // so a major picked under the old filters is not kept.
                majorName = ""; majorCode = "";
                zy.setText("请选择专业");
                break;
            case 2: // 年级
                gradeName = gradeBean.getResultSet().get((int) view.getTag()).getNj();
                // Grade entries expose only getNj, so the same value serves as both the label and
                // the code.
                gradeCode = gradeBean.getResultSet().get((int) view.getTag()).getNj();
                nj.setText(gradeName);
                screenTuihuiPopup.dismiss();
                majorName = ""; majorCode = "";
                zy.setText("请选择专业");
                break;
            case 7: // 学院
                collegeName = collegeBean.getResultSet().get((int) view.getTag()).getMc();
                collegeCode = collegeBean.getResultSet().get((int) view.getTag()).getDm();
                yx.setText(collegeName);
                screenTuihuiPopup.dismiss();
                majorName = ""; majorCode = "";
                zy.setText("请选择专业");
                break;
            case 3: // 专业
                // A major pick sets only the major and leaves the other filters untouched.
                majorName = majorBean.getResultSet().get((int) view.getTag()).getMc();
                majorCode = majorBean.getResultSet().get((int) view.getTag()).getDm();
                zy.setText(majorName);
                screenTuihuiPopup.dismiss();
                break;
        }
    }

    @OnClick({R.id.kxcc_lay, R.id.nj_lay, R.id.yx_lay, R.id.zy_lay, R.id.cddw_lay, R.id.kclb_lay, R.id.kclb2_lay, R.id.login_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.kxcc_lay:
                thsm.setText("请选择跨选层次");
                // Each filter gets a fresh adapter and only its own bean. The last argument is the
                // mode that comes back as i in onPickerItemClick.
                adapter = new MultiSourceAdapter(context, null, null, null, null, null, degreeBean, null, null, this, 5);
                thsmnr.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // The popup opens even when this filter's bean is still null because its request
                // failed or has not yet returned.
                screenTuihuiPopup.show();
                break;
            case R.id.nj_lay:
                thsm.setText("请选择年级");
                adapter = new MultiSourceAdapter(context, null, null, gradeBean, null, null, null, null, null, this, 2);
                thsmnr.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                screenTuihuiPopup.show();
                break;
            case R.id.yx_lay:
                thsm.setText("请选择院系");
                adapter = new MultiSourceAdapter(context, null, null, null, null, null, null, null, collegeBean, this, 7);
                thsmnr.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                screenTuihuiPopup.show();
                break;
            case R.id.zy_lay:
                thsm.setText("请选择专业");
                adapter = new MultiSourceAdapter(context, null, null, null, majorBean, null, null, null, null, this, 3);
                thsmnr.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                screenTuihuiPopup.show();
                break;
            case R.id.login_tv:
                // Starts the query with the current picks, including any that are still empty.
                loadCourseList();
                break;
            default:
                break;
        }
    }
}
