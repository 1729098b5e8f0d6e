/*
 * Shows one course application and the outcome of its review. onCreate binds the views and reads a
 * JSON record plus year and term strings from the launching intent. It parses the record into the
 * shared course field, fills the course views, and wires two click listeners that open teacher and
 * course dialogs from that same record. It then calls loadReviewInfo, which sends a GET request
 * built from the current user, the course and the year and term, and writes the first returned row
 * into the three review views.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.ListShjgBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.YxkcsqBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.Logger;

import dialog.CourseDetailDialog;
import dialog.TeacherDialog;

public class YxzkcsqCkActivity extends ValvotorActivity {
    @Bind(R.id.xkhxk_text_kcmc)
    TextView mXkhxkTextKcmc;
    @Bind(R.id.xkhxk_text_xkh)
    TextView mXkhxkTextXkh;
    @Bind(R.id.xkhxk_text_rkjs)
    TextView mXkhxkTextRkjs;
    @Bind(R.id.gregory_text_layout)
    LinearLayout mGregoryTextLayout;
    @Bind(R.id.xkhxk_text_shjg)
    TextView mXkhxkTextShjg;
    @Bind(R.id.xkhxk_text_shyy)
    TextView mXkhxkTextShyy;
    @Bind(R.id.xkhxk_text_shyj)
    TextView mXkhxkTextShyj;
    private String dataJson = "";
    private String academicYear;
    private String term;
    /**
     * Set once in onCreate and read later by both click listeners and by loadReviewInfo, so it
     * must be parsed before any of them runs.
     */
    YxkcsqBean course;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yxzkcsq_ck);

        // ButterKnife.bind must run after setContentView, since it looks the ids up in the
        // inflated layout, and before any bound field below is used.
        ButterKnife.bind(this);
        // Kept so the anonymous request callback can reach the activity for toasts.
        context=this;
        tvTitle.setText("申请选课");
        dataJson = getIntent().getStringExtra("date");
        academicYear = getIntent().getStringExtra("xn");
        term = getIntent().getStringExtra("xq");


        // The same Gson configuration, with the project's type adapter factory, is built again for
        // the review response.
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
        course = gson.fromJson(dataJson, YxkcsqBean.class);

        mXkhxkTextKcmc.setText(course.getKcmc());
        mXkhxkTextXkh.setText(course.getXkh());
        mXkhxkTextRkjs.setText(course.getRkjsxm());
        // The teacher dialog receives both the teacher code and name from the parsed record, and a
        // touch outside it cancels it.
        mXkhxkTextRkjs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TeacherDialog dialog = new TeacherDialog(YxzkcsqCkActivity.this, R.style.MyDialog);
                dialog.loadTeacher(YxzkcsqCkActivity.this, course.getRkjsdm(), course.getRkjsxm());
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
        // The course dialog is loaded from the course code alone.
        mXkhxkTextKcmc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CourseDetailDialog dialog = new CourseDetailDialog(YxzkcsqCkActivity.this, R.style.MyDialog);
                dialog.loadCourse(YxzkcsqCkActivity.this, course.getKcdm());
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });

        // Runs last so that course and the year and term are already set when the request
        // parameters are built.
        loadReviewInfo();
    }

    /**
     * 加载审核信息
     *
     */
    private void loadReviewInfo() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String, String>();
        // The parameters combine the logged-in user from AppConfig.currentUser with this screen's
        // course number, year and term; action and step are fixed strings sent on every call.
        map.put("userId", AppConfig.currentUser.userid );
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriHd_wsxk");
        map.put("step", "getYxsqxq_hd");
        map.put("xh", AppConfig.getXh());
        map.put("xkh", course.getXkh());
        map.put("xn", academicYear);
        map.put("xq", term);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest mHttpRequest = new HttpRequest(context);
        mHttpRequest.setUrl(url);
        mHttpRequest.setParams(map);
        mHttpRequest.setMethod("GET");
        mHttpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String msg) {
                Logger.e("TEST", msg);
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ListShjgBean bean = gson.fromJson(msg, ListShjgBean.class);
                    if (bean != null) {
                        // Only the first row of the result set is shown. A null or empty result
                        // set leaves the review views unchanged, and any exception while parsing
                        // or setting text falls into the catch and shows the no-data toast.
                        if (bean.getResultset() != null && bean.getResultset().size() > 0) {
                            mXkhxkTextShjg.setText(bean.getResultset().get(0).getShjg());
                            mXkhxkTextShyj.setText(bean.getResultset().get(0).getShyj());
                            mXkhxkTextShyy.setText(bean.getResultset().get(0).getSqyy());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "服务器无数据返回");
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException shows the same no-data message as a parse failure in callback;
                // every other error shows the connection-failure message.
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String msg) {
                // Returns true for every message, whatever its content.
                return true;
            }
        });
        // Sends the request with the "zghydx" tag and the default mode; the response arrives
        // through the callback set above.
        mHttpRequest.execute(context, "zghydx", httpMode);
    }
}
