/*
 * Shows one student's classroom feedback for a lesson and lets the teacher post one reply to it.
 * onCreate reads the lesson fields and the feedback (as JSON) from the launching intent, fills the
 * header and feedback views, then calls updateReplyState. updateReplyState switches between an
 * editable reply box and the stored reply text, depending on whether a reply time is present.
 * submitReply posts the typed text to the server. On a SUCCESS response it writes the reply into
 * the in-memory feedback item, re-runs updateReplyState and posts an EventBus event for another
 * screen to react to.
 */
package com.dorlalia.activity_kb_common.ui.activity.stfk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.EventPass;
import com.dorlalia.activity_kb_common.bean.PassXg;
import com.dorlalia.activity_kb_common.bean.stfk.module.XsfkItem;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import config.AppConfig;
import config.DateUtil2;
import config.Logger;
import config.ParamEncoder;
import config.PeriodFormatter;
import config.PeriodUtils;

import de.greenrobot.event.EventBus;

/**
 * 查看详情
 *
 */
public class StfkCkXqActivity extends ValvotorActivity {
    /**
     * Set to this activity in onCreate and used for toasts and for the request's loading dialog.
     */
    private Context activityContext;
    /**
     * 视图
     */
    @Bind(R.id.stfk_kcmc)
    TextView mStfkKcmc;
    @Bind(R.id.stfk_sknr)
    TextView mStfkSknr;
    @Bind(R.id.stfk_zjcxx)
    TextView mStfkZjcxx;
    @Bind(R.id.stfk_wt)
    EditText mStfkWt;
    @Bind(R.id.stfk_btn_tj)
    TextView mStfkBtnTj;
    @Bind(R.id.stfk_layout_tj)
    LinearLayout mStfkLayoutTj;
    @Bind(R.id.stfk_wdfk)
    TextView mStfkWdfk;
    @Bind(R.id.stfk_wdfk_layout)
    LinearLayout stfk_wdfk_layout;
    @Bind(R.id.xslb_xsxm)
    TextView xslb_xsxm;
    @Bind(R.id.xslb_fksj)
    TextView xslb_fksj;
    @Bind(R.id.xslb_fknr)
    TextView xslb_fknr;

    private String classCode;
    private String className;
    private String period;
    private String courseCode;
    private String weekNumber;
    private String semesterTerm;
    private String courseName;
    private String date;
    private String teacherCode;
    private String weekday;
    private String teacherName = "";
    private String teachingContent;
    private String itemJson = "";

    /**
     * 学生反馈item
     */
    private XsfkItem feedbackItem;

    /**
     * 初始化回复的状态
     */
    public void updateReplyState() {
        // A null or empty reply time means no reply yet: the reply box and submit bar show and the
        // reply text is blanked. Otherwise only the stored reply text is shown, and the submit bar
        // is hidden.
        if (feedbackItem.getJshfsj() == null || feedbackItem.getJshfsj().isEmpty()) {//没有回复
            mStfkWt.setVisibility(View.VISIBLE);
            mStfkWdfk.setVisibility(View.GONE);
            mStfkLayoutTj.setVisibility(View.VISIBLE);
            mStfkWdfk.setText("");
        } else {
            mStfkWt.setVisibility(View.GONE);
            mStfkWdfk.setVisibility(View.VISIBLE);
            mStfkLayoutTj.setVisibility(View.GONE);
            mStfkWdfk.setText(feedbackItem.getJshfnr());
        }
    }

    /**
     * 提交回复
     */
    public void submitReply() {
        // Builds a POST to the wap controller with step hfStfkByTea, keyed by the feedback's
        // stfkdm. The reply text is run through ParamEncoder before sending, while the local copy
        // stored on success keeps the raw text.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "stfk");
        params.put("step", "hfStfkByTea");
        params.put("stfkdm", feedbackItem.getStfkdm());
        params.put("hfnr", ParamEncoder.encode(mStfkWt.getText().toString()));

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
                    @Override
                    public void callback(String result) {
                        Logger.d("result=" + result);
                        try {
                            // Both SUCCESS and MSG must be present. A missing key or a non-JSON
                            // body throws into the catch, so the screen stays unchanged and no
                            // toast appears.
                            JSONObject resultJsonObject = new JSONObject(result);
                            boolean isSucces = resultJsonObject.getBoolean("SUCCESS");
                            String msg = resultJsonObject.getString("MSG");
                            if (isSucces) {
                                ToastUtil.show(activityContext, msg);
                                // Any non-empty reply time makes updateReplyState switch to the
                                // read-only view, so this value only marks the item as replied.
                                // The reply text is read from the box before it is hidden.
                                feedbackItem.setJshfsj("111");
                                feedbackItem.setJshfnr(mStfkWt.getText().toString());
                                updateReplyState();
                                // Posted only after the local state is updated, carrying the
                                // target name StfkCkNewActivity and a PassXg payload for whichever
                                // subscriber handles it.
                                EventBus.getDefault().post(new EventPass("StfkCkNewActivity", new PassXg()));
                            } else {
                                ToastUtil.show(activityContext, msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void callbackError(Exception error) {

                    }

                    @Override
                    public boolean validate(String result) {
                        return true;
                    }
                });
        httpRequest.requestWithLoading(activityContext, "stfk", httpMode, getString(R.string.loading_002));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stfk_ck_xq);
        // Views must be bound before any of the setText calls below. activityContext is set next
        // because the click listener and submitReply use it.
        ButterKnife.bind(this);
        activityContext = this;
        tvTitle.setText("回复课堂反馈");
        Intent intent = getIntent();
        classCode = intent.getStringExtra("skbjdm");
        className = intent.getStringExtra("skbjmc");
        period = intent.getStringExtra("jc");
        courseCode = intent.getStringExtra("kcdm");
        weekNumber = intent.getStringExtra("zc");
        semesterTerm = intent.getStringExtra("xnxq");
        courseName = intent.getStringExtra("kcmc");
        date = intent.getStringExtra("rq");
        teacherCode = intent.getStringExtra("jsdm");
        weekday = intent.getStringExtra("xq");
        teacherName = intent.getStringExtra("jsxm");
        teachingContent = intent.getStringExtra("sknr");
        itemJson = intent.getStringExtra("itemjson");

        Gson gson = new Gson();
        // The itemjson extra is required: every later line dereferences feedbackItem, and Gson
        // returns null for a null string.
        feedbackItem = gson.fromJson(itemJson, XsfkItem.class);
        xslb_xsxm.setText("[" + feedbackItem.getYhzh() + "]" + feedbackItem.getXm());
        xslb_fksj.setText(feedbackItem.getFksj());
        xslb_fknr.setText(feedbackItem.getFknr());

        mStfkSknr.setVisibility(View.GONE);
        mStfkKcmc.setText("[" + classCode + "]" + courseName);
        // The header line reads the date, the week number as 第…周, the weekday name from DateUtil2,
        // and the formatted period range in brackets ending with 节.
        mStfkZjcxx.setText(date + " 第" + weekNumber + "周 " + DateUtil2.weekdayFromCode(weekday) + "[" + PeriodFormatter.format(activityContext, PeriodUtils.duplicateWithDash(period)) + "节]");

        mStfkBtnTj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty box is rejected with a prompt; text made only of spaces is sent as
                // is.
                if (!mStfkWt.getText().toString().isEmpty()) {
                    submitReply();
                } else {
                    ToastUtil.show(activityContext, "请写下你的回复");
                }
            }
        });
        // Runs last so the visibility choice reflects the feedbackItem parsed above.
        updateReplyState();
    }
}
