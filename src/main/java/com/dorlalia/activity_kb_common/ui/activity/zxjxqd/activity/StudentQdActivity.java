package com.dorlalia.activity_kb_common.ui.activity.zxjxqd.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.PassXg;
import com.dorlalia.activity_kb_common.bean.zxjxqd.bean.StudentXxBean;
import com.dorlalia.activity_kb_common.bean.zxjxqd.bean.ZdyQDViewReturn;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.ZdyKjView;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import config.AppConfig;
import network.HttpRequest;

/**
 * 抢答 of a student (ConcernMenuAdapter's qiangda message, extra dm = qddm): the task's question (action
 * qdtlx, step findxtByDm) as a StudentXxBean, its form in a ZdyKjView; 提交 sends the picked answer as
 * xzjg (step insertdt). A question already answered shows the answer and its time, with no 提交.
 */
public class StudentQdActivity extends ValvotorBtnActivity {
    private String dm;
    private TextView info;
    private LinearLayout form;
    private View submit;
    private ZdyKjView questionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_qd);
        HideRightAreaBtn();
        tvTitle.setText("抢答");
        dm = getIntent().getStringExtra("dm");
        info = (TextView) findViewById(R.id.student_qd_info);
        form = (LinearLayout) findViewById(R.id.student_qd_form);
        submit = findViewById(R.id.student_qd_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (questionView != null && questionView.validateInput()) {
                    submitAnswer(questionView.getTjValueNoFjsc());
                }
            }
        });
        loadQuestion();
    }

    private Map<String, String> params(String step) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "qdtlx");
        params.put("step", step);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("yhzh", AppConfig.getXh());
        params.put("dm", dm);
        return params;
    }

    private void loadQuestion() {
        send(params("findxtByDm"), new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    show(gson.fromJson(response, StudentXxBean.class));
                } catch (Exception e) {
                    e.printStackTrace();
                    info.setText(getResources().getString(R.string.zwsj));
                }
            }

            @Override
            public void callbackError(Exception error) {
                ToastUtil.show(StudentQdActivity.this, getResources().getString(R.string.wlljcw));
            }

            @Override
            public boolean validate(String response) {
                return false;
            }
        });
    }

    private void show(StudentXxBean question) {
        ZdyQDViewReturn view = question.getDataset();
        boolean answered = question.getXzjg() != null && question.getXzjg().length() > 0;
        String text = "开始时间：" + question.getKssj() + "\n答题时间：" + question.getDtsj() + "分钟";
        if (answered) {
            text += "\n你的答案：" + question.getXzjg();
        }
        if (view == null || view.getDataset() == null || view.getDataset().isEmpty()) {
            info.setText(view != null && view.getMsg() != null && view.getMsg().length() > 0 ? view.getMsg() : text);
            return;
        }
        info.setText(text);
        questionView = new ZdyKjView(this, view.getDataset(), view.getMultisep());
        form.removeAllViews();
        form.addView(questionView);
        submit.setVisibility(answered ? View.GONE : View.VISIBLE);
    }

    private void submitAnswer(String answer) {
        Map<String, String> params = params("insertdt");
        params.put("xzjg", answer);
        send(params, new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                try {
                    PassXg result = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create()
                            .fromJson(response, PassXg.class);
                    final boolean done = result != null && "1".equals(result.getState());
                    CustomDialog dialog = new CustomDialog.Builder(StudentQdActivity.this)
                            .setMessage(done ? "提交成功！" : result != null ? result.getMsg() : "提交失败！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    if (done) {
                                        loadQuestion();
                                    }
                                }
                            }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                ToastUtil.show(StudentQdActivity.this, getResources().getString(R.string.wlljcw));
            }

            @Override
            public boolean validate(String response) {
                return false;
            }
        });
    }

    private void send(Map<String, String> params, HttpRequest.ResponseCallback callback) {
        HttpRequest request = new HttpRequest(this);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(callback);
        request.execute(this, "qdtlx", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
