/*
 * Student screen for signing in to one class session. It reads the course, class, date, week and
 * period from the launching Intent, then loads the student's sign-in records for that class and
 * shows them with an attendance rate. The sign button calls checkSignState, which asks the server
 * how the teacher started the sign-in. In QR mode it opens a scanner whose result returns through
 * onActivityResult to submitQrSign; other modes go to SkdmStuQdActivity. submitQrSign reads the
 * teacher location and note that checkSignState stored in signParams, so it relies on that earlier
 * call, and a successful submit reloads the list.
 */
package com.dorlalia.activity_kb_common.ui.activity.skqd;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.SkqdStuHomeBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.util.PhoneMessageTools;
import com.dorlalia.zxing.huawei.DefinedActivity;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.ColorUtil;
import config.DateUtil2;
import config.Logger;
import config.ParamEncoder;
import config.PeriodFormatter;
import config.PeriodUtils;

import com.dorlalia.activity_kb_common.ui.activity.skqd.adapter.StuHomeAdapter;

/**
 * 学生端课程签到页
 */
public class SkdmStuActivity extends ValvotorBtnActivity {
    private Context context;
    private String period;
    private String weekNo;
    private String weekday;
    private String signDate;
    private TextView headerText;
    private TextView dateText;
    private TextView teacherInfoText;
    private TextView signButton;
    private TextView signRateText;
    private String courseCode;
    private String semesterCode;
    private String courseName;
    private String teacherName;
    private String teacherCode;
    private String credit;
    private String classCode;
    private String className;
    private List<SkqdStuHomeBean> signItems;
    private ListView listView;
    private StuHomeAdapter adapter;
    private LinearLayout emptyView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Sent as the step parameter by loadSignList; onCreate replaces this default only with a
     * non-blank "step" extra.
     */
    private String step = "stu_home";
    /**
     * Shared between checkSignState and submitQrSign: the "jsjwd" and "qdssm" keys are stored only
     * when the server reports qdfs "3", just before the scanner opens.
     */
    private Map<String,String> signParams = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skdm_stu);
        context = this;
        emptyView = findViewById(R.id.layout_404);
        emptyView.setVisibility(View.GONE);
        signItems = new ArrayList<>();
        headerText = findViewById(R.id.skdm_stu_jc);
        dateText = findViewById(R.id.skdm_stu_nyr);
        teacherInfoText = findViewById(R.id.skdm_stu_jsxf);
        signButton = findViewById(R.id.skdm_stu_ksqd);
        signRateText = findViewById(R.id.skdm_stu_qdl);
        listView = findViewById(R.id.skdm_stu_lv);
        refreshLayout = findViewById(R.id.stuskqd_refresh);
        adapter = new StuHomeAdapter(context);
        listView.setAdapter(adapter);
        Intent intent = getIntent();

        HideRightAreaBtn();
        period = intent.getStringExtra("jc");
        courseCode = intent.getStringExtra("kcdm");
        semesterCode=intent.getStringExtra("xnxq");
        courseName = intent.getStringExtra("kcmc");
        teacherName = intent.getStringExtra("jsxm");
        weekNo = intent.getStringExtra("zc");
        weekday = intent.getStringExtra("xinq");
        signDate = intent.getStringExtra("rq");
        teacherCode = intent.getStringExtra("jsdm");
        credit = intent.getStringExtra("xf");
        classCode = intent.getStringExtra("skbjdm");
        className = intent.getStringExtra("skbjmc");
        // A null, empty or whitespace-only "step" extra falls back to "stu_home", so the list
        // request always carries a non-blank step.
        if (intent.hasExtra("step") && intent.getStringExtra("step") != null && intent.getStringExtra("step").trim().length() > 0) {
            step = intent.getStringExtra("step");
        } else {
            step = "stu_home";
        }

        tvTitle.setText(courseName);
        // Parsing and turning the number back into a string normalises the code, e.g. "03" becomes
        // "3" before weekdayFromCode. A missing or non-numeric "xinq" extra throws
        // NumberFormatException here and the screen does not open.
        int weekdayNum = Integer.parseInt(weekday);
        headerText.setText(signDate + " " + "第" + weekNo + "周 " + DateUtil2.weekdayFromCode("" + weekdayNum) + "[" + PeriodFormatter.format(context, PeriodUtils.duplicateWithDash(period)) + "节]");
        teacherInfoText.setText("教师：" + teacherName + "　　学分：" + credit);
        signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkSignState();
            }
        });
        // setColorSchemeColors below replaces this scheme, so the four colours set there are the
        // ones shown.
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                R.color.colorPrimaryDark);//设置进度圈的颜色
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.holo_blue_light);//圆背景
        refreshLayout.setColorSchemeColors(ColorUtil.getColor(context, R.color.lightgreen),
                ColorUtil.getColor(context, R.color.colorPrimary),
                ColorUtil.getColor(context, R.color.red),
                ColorUtil.getColor(context, R.color.greenyellow));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads only while the layout reports it is refreshing. loadSignList stops the
                // spinner on success and on error.
                if (refreshLayout.isRefreshing()) {
                    loadSignList();
                }
            }
        });
        // Kept hidden until loadSignList confirms that the server's current date equals signDate.
        signButton.setVisibility(View.GONE);
        loadSignList();
    }

    /**
     * Queries the server with step "stu_jwd" to learn the sign-in mode (qdfs), teacher location
     * (jsjwd) and note (qdssm) for this session, then branches on the reply.
     */
    private void checkSignState() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriSkqd");
        params.put("step", "stu_jwd");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("xnxq", semesterCode);
        params.put("skbjdm", classCode);
        params.put("skbjmc", ParamEncoder.encode(className));
        params.put("kcdm", courseCode);
        params.put("kcmc", ParamEncoder.encode(courseName));
        params.put("qdrq", signDate);
        params.put("qdzc", weekNo);
        params.put("qdjc", period);
        // qdfs, qdssm, qdjl and qdjwd are sent blank because this request only asks for the
        // current sign-in state.
        params.put("qdfs", "");
        params.put("qdssm", "");
        params.put("qdjl", "");
        String userId = AppConfig.currentUser.userid;
        // Takes the text after the first underscore of the user id, e.g. "abc_123" gives "123".
        // With no underscore, indexOf returns -1 and the whole id is used.
        String xh = userId.substring(userId.indexOf("_") + 1, AppConfig.currentUser.userid.length());
        params.put("xh", xh);
        params.put("qdjwd", "");
        params.put("sjbz", PhoneMessageTools.getSmsHeader(context));

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    // getString throws JSONException if any of these five keys is missing. The
                    // catch below then swallows it, so the user sees nothing.
                    String qdfs=object.getString("qdfs");
                    String jsjwd=object.getString("jsjwd");
                    String qdssm=object.getString("qdssm");
                    String state = object.getString("state");
                    String msg = object.getString("msg");
                    // State "1" allows sign-in. qdfs "3" opens the scanner, any other non-empty
                    // value except "0" forwards to SkdmStuQdActivity, and an empty or "0" value
                    // means the teacher has not started sign-in.
                    if (state.equals("1")) {
                        // Built before the branch but only started in the non-QR branch.
                        Intent intent=new Intent(SkdmStuActivity.this,SkdmStuQdActivity.class);

//                        二维码签到
                        if(!qdfs.equals("")&&qdfs.equals("3")){
                            // Request code 2 is the only code onActivityResult handles. The scan
                            // result arrives later, so the signParams entries written just after
                            // this call are in place before submitQrSign reads them.
                            Intent intent1 = new Intent(context, DefinedActivity.class);
                            intent1.putExtra("type", "0");
                            startActivityForResult(intent1, 2);
//                          老师经纬度
                            signParams.put("jsjwd",jsjwd);
//                          签到说明
                            signParams.put("qdssm",qdssm);
                        }
//                       老师已发起签到且不是二维码，跳转到签到点名
                        else if (!qdfs.equals("")&&!qdfs.equals("0")){
                            intent.putExtra("skbjdm",classCode);
                            intent.putExtra("skbjmc",className);
                            intent.putExtra("kcdm",courseCode);
                            intent.putExtra("kcmc",courseName);
                            intent.putExtra("qdrq",signDate);
                            intent.putExtra("qdzc",weekNo);
                            intent.putExtra("qdjc",period);
                            intent.putExtra("xnxq",semesterCode);
                            intent.putExtra("qdfs",qdfs);
                            intent.putExtra("jsjwd",jsjwd);
                            intent.putExtra("qdssm",qdssm);
                            startActivity(intent);
                        }else{
                            ToastUtil.show(context, "老师未发起签到");
                        }
                    } else {
                        // An empty server message is replaced by a default "sign-in not allowed"
                        // text.
                        ToastUtil.show(context, msg.equals("") ? "不允许签到" : msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Only a JSONException gets the "no data" text; every other failure is reported as
                // a network problem.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String data) {
                return false;
            }
        });
        httpRequest.send(context, "ksqd", mode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Logger.d("requestCode" + requestCode);
        // resultCode is not checked, so any non-null result Intent for request code 2 is
        // inspected.
        if (requestCode == 2) {
                //处理扫描结果
                if (null != intent) {
                    String content = intent.getStringExtra("codedContent");
                    Logger.d("二维码=" + content);
//                    判断当前的二维码内容是否符合规范
                    if (content.startsWith("skqdotxt")) {
                        submitQrSign(content);
                    }
                }
            }
        }

    /**
     * Submits a QR sign-in with step "stu_yjqd". The scanned text goes out as qdewm and the note
     * comes from signParams, so this must follow a checkSignState reply with qdfs "3".
     */
    private void submitQrSign(String qrE) {
        String jsdjwd=signParams.get("jsjwd");
        String v1 = null;
        String v2 = null;
        Double jsjwd1=0.0;
        Double jsjwd2=0.0;
        // Splits the stored "x,y" value at the comma into two doubles, e.g. "30.5,120.1" gives
        // 30.5 and 120.1. An empty value skips parsing and both stay 0.0, while a value without a
        // comma throws ArrayIndexOutOfBoundsException at index 1.
        if(!jsdjwd.equals("")){
            v1 = jsdjwd.split(",")[0];
            v2 = jsdjwd.split(",")[1];
            jsjwd1=Double.parseDouble(v1);
            jsjwd2=Double.parseDouble(v2);
        }
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriSkqd");
        params.put("step", "stu_yjqd");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("xnxq", semesterCode);
        params.put("skbjdm", classCode);
        params.put("skbjmc", ParamEncoder.encode(className));
        params.put("kcdm", courseCode);
        params.put("kcmc", ParamEncoder.encode(courseName));
        params.put("qdrq", signDate);
        params.put("qdzc", weekNo);
        params.put("qdjc", period);
        // The mode is fixed to "3" because this path is reached only after a QR scan.
        params.put("qdfs", "3");
        params.put("qdewm",qrE);
        params.put("qdssm", signParams.get("qdssm"));
        params.put("qdjl", "");
        String userId = AppConfig.currentUser.userid;
        // Derived the same way as in checkSignState: the text after the first underscore of the
        // user id.
        String xh = userId.substring(userId.indexOf("_") + 1, AppConfig.currentUser.userid.length());
        params.put("xh", xh);
        params.put("qdjwd", "");
        params.put("sjbz", PhoneMessageTools.getSmsHeader(context));

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    String state = object.getString("state");
                    // On success the list is reloaded so the new record and attendance rate
                    // appear. Otherwise the server's msg is shown.
                    if (state.equals("1")) {
                        ToastUtil.show(context,"提交成功");
                        loadSignList();
                    } else {
                        ToastUtil.show(context,object.getString("msg"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String data) {
                return false;
            }
        });
        httpRequest.send(context, "skqd", mode);
    }

    /**
     * Fetches this class's sign-in records for the student and rebuilds the list, the sign button
     * visibility, the attendance rate and its colour, and the empty view. It is called from
     * onCreate, from pull-to-refresh and after a successful QR submit.
     */
    protected void loadSignList() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriSkqd");
        params.put("step", step);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("xnxq", semesterCode);
        params.put("skbjdm", classCode);
        // Here the student number comes from AppConfig.getStudentId(), not from splitting the user
        // id as the two submit requests do.
        params.put("xh", AppConfig.getStudentId());

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String data) {
                try {
                    // Cleared first so a reload replaces the records instead of appending to them.
                    signItems.clear();
                    JSONObject object = new JSONObject(data);
                    JSONArray array = object.getJSONArray("skqd");
                    String currentdate=object.getString("currentsj");
//                    签到日期为当天时显示签到按钮
                    if(currentdate.equals(signDate)){
                        signButton.setVisibility(View.VISIBLE);
                    }else{
                        signButton.setVisibility(View.GONE);
                    }
                    int signNum=0;
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject objSub = array.getJSONObject(i);
                        SkqdStuHomeBean bean = new SkqdStuHomeBean(objSub.getString("rq"),
                                objSub.getString("jc"), objSub.getString("qdztdm"), objSub.getString("zc"));
                        // qdztmc is optional in the response; the other four fields throw
                        // JSONException when absent.
                        if(objSub.has("qdztmc")){
                            bean.setQdztmc(objSub.getString("qdztmc"));
                        }
                        signItems.add(bean);
                        // Only status code "00" counts as signed in when the rate is worked out.
                        if(bean.getQdztdm().equals("00")){
                            signNum+=1;
                        }
                    }
                    // The empty-list check avoids dividing by zero. E.g. 2 signed of 3 records
                    // gives 66.666…
                    Double rate = !signItems.isEmpty() ? signNum * 100.0 / signItems.size() : 0.0;
//                    保留一位小数
                    rate= Math.floor(rate*10)/10;
                    int color = Color.parseColor("#fe552e");
                    // Colour bands: 50 or below uses the first colour, above 50 and under 100 the
                    // second, and exactly 100 the third. The initial value at declaration is
                    // always overwritten.
                    if(rate<=50){
                        color= Color.parseColor("#fe552e");
                    }else if(rate<100){
                        color=Color.parseColor("#ff7e00");
                    }else{
                        color=Color.parseColor("#00cd50");
                    }
                    signRateText.setTextColor(color);
                    signRateText.setText(rate + "%");
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    // With no records the rate text set above ("0.0%") is cleared and the empty
                    // view is shown. The adapter gets the list in both branches.
                    if (signItems.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                        signRateText.setText("");
                        adapter.setData(signItems);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        adapter.setData(signItems);
                    }
                } catch (Exception e) {
                    // A parse error stops here, after signItems was already cleared, and is only
                    // printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Any request error shows the empty view and stops the pull-to-refresh spinner.
                emptyView.setVisibility(View.VISIBLE);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public boolean validate(String data) {
                return false;
            }
        });
        httpRequest.send(context, "ksqd", mode);
    }

}
