package com.dorlalia.activity_kb_common.ui.activity.bzyfk;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.BfzkBean;
import com.dorlalia.activity_kb_common.bean.bzyfk.ReturnFkxqBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.feedback2.FeedbackHomeAdapter;
import config.AppConfig;
import network.HttpRequest;

/**
 * 帮助与反馈 (MeFragment's person_feedback with the unread reply count "unreadSize"; Home_F's hffkxx for
 * students): the common questions (oriHelpFk cjwt_lb) in FeedbackHomeAdapter; a question shows its
 * answer (fk_detail). The 反馈 button opens the feedback form BzfkTjActivity.
 */
public class BzyfkActivity extends ValvotorBtnActivity implements FeedbackHomeAdapter.OnItemClickListener {

    protected Context context;
    protected List<BfzkBean> questions = new ArrayList<>();
    private FeedbackHomeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        context = this;
        HideRightAreaBtn();
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null && menuName.length() > 0 ? menuName : "帮助与反馈");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("反馈");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BzyfkActivity.this, BzfkTjActivity.class));
            }
        });
        TextView head = (TextView) findViewById(R.id.info_list_head);
        String unreadSize = getIntent().getStringExtra("unreadSize");
        if (unreadSize != null && unreadSize.trim().length() > 0 && !unreadSize.trim().equals("0")) {
            head.setText("未读回复：" + unreadSize.trim());
        } else {
            head.setVisibility(View.GONE);
        }
        adapter = new FeedbackHomeAdapter(context);
        adapter.setOnItemClickListener(this);
        ((ListView) findViewById(R.id.info_list_view)).setAdapter(adapter);
        loadQuestions();
    }

    protected Map<String, String> params(String step) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHelpFk");
        params.put("step", step);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        return params;
    }

    protected void loadQuestions() {
        send(params("cjwt_lb"), new Reply() {
            @Override
            public void onReply(String result) throws Exception {
                questions = new Gson().fromJson(new JSONObject(result).getJSONArray("fkxx").toString(), new TypeToken<List<BfzkBean>>() {
                }.getType());
                adapter.setItems(questions);
                findViewById(R.id.info_list_empty).setVisibility(questions.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** Shows the question's answer. */
    @Override
    public void onItemClick(int position) {
        Map<String, String> params = params("fk_detail");
        params.put("dm", questions.get(position).getDm());
        send(params, new Reply() {
            @Override
            public void onReply(String result) throws Exception {
                ReturnFkxqBean detail = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(result, ReturnFkxqBean.class);
                if (detail.getFkxx() != null && detail.getFkxx().size() > 0) {
                    new CustomDialog.Builder(context).setTitle(detail.getFkxx().get(0).getWt()).setMessage(detail.getFkxx().get(0).getJd())
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create().show();
                }
            }
        });
    }

    protected interface Reply {
        void onReply(String result) throws Exception;
    }

    protected void send(Map<String, String> params, final Reply reply) {
        HttpRequest request = new HttpRequest(context);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callback(String result) {
                try {
                    reply.onReply(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    findViewById(R.id.info_list_empty).setVisibility(questions.isEmpty() ? View.VISIBLE : View.GONE);
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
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
        });
        request.request(context, "bzfk", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
