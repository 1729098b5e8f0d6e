package com.dorlalia.activity_kb_common.ui.activity.ZSSX.cksxkq;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.KqckDate;
import com.dorlalia.activity_kb_common.bean.ReturnKqckDate;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.cksxkq.adapter.CqxxDateAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.google.gson.Gson;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import config.AppConfig;
import network.HttpRequest;

/**
 * 查看实习考勤 (menu sx_cksxkq, "实习过程中可视考勤"): the internship check-ins a teacher may see, one
 * CqxxDateAdapter row per check-in (date, student name and number, place). The list is the
 * sx_apply / lb / sx_sxkq request of StuWdkqActivity and SxKaoQinActivity, which already sends the
 * user's number as gh for a non-student.
 */
public class CksxKqActivity extends ValvotorBtnActivity {

    private Context context;
    private CqxxDateAdapter adapter;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_wdkq);
        context = this;
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null && menuName.length() > 0 ? menuName : "实习考勤");
        HideRight1AreaBtn();
        HideRight2AreaBtn();

        ListView listView = (ListView) findViewById(R.id.fragment_kqck_list);
        emptyView = findViewById(R.id.screen_404_image);
        emptyView.setVisibility(View.GONE);
        adapter = new CqxxDateAdapter(context);
        listView.setAdapter(adapter);
        loadCheckIns();
    }

    private void loadCheckIns() {
        String userid = AppConfig.currentUser.userid;
        String number = userid.substring(userid.indexOf("_") + 1);
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "sx_apply");
        params.put("step", "lb");
        params.put("type", "sx_sxkq");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        if (AppConfig.currentUser.usertype.equals("STU")) {
            params.put("yhxh", number);
        } else {
            params.put("gh", number);
        }
        params.put("startime", "");
        params.put("endtime", "");

        HttpRequest request = new HttpRequest(context);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    ReturnKqckDate reply = new Gson().fromJson(result, ReturnKqckDate.class);
                    ArrayList<KqckDate> rows = reply.getResultSet();
                    if (rows != null && rows.size() > 0) {
                        adapter.setDates(rows);
                        emptyView.setVisibility(View.GONE);
                    } else {
                        adapter.setDates(new ArrayList<KqckDate>());
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, "服务器异常");
                }
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    ToastUtil.show(context, "暂无数据");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.send(context, "sxkq", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
