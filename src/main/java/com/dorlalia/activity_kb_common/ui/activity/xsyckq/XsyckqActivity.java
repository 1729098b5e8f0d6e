package com.dorlalia.activity_kb_common.ui.activity.xsyckq;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.QqxxBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.Logger;
import schedule.CourseAdapter;

/**
 * 缺勤信息 (menu qqxxzs, MenuDispatcher and Home_F): the student's absences, asked of the student
 * attendance action (getKqxx step qqxx), in schedule.CourseAdapter's rows (date and period, week, course,
 * teacher, reason).
 */
public class XsyckqActivity extends ValvotorBtnActivity {

    private Context context;
    private CourseAdapter adapter;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        context = this;
        HideRightAreaBtn();
        tvTitle.setText("缺勤信息");
        findViewById(R.id.info_list_head).setVisibility(View.GONE);
        emptyView = findViewById(R.id.info_list_empty);
        adapter = new CourseAdapter(context);
        ((ListView) findViewById(R.id.info_list_view)).setAdapter(adapter);
        loadAbsences();
    }

    private void loadAbsences() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "getKqxx");
        map.put("step", "qqxx");
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                Logger.e("TEST", response);
                try {
                    List<QqxxBean> rows = new Gson().fromJson(new JSONObject(response).getJSONArray("resultSet").toString(),
                            new TypeToken<List<QqxxBean>>() {}.getType());
                    adapter.setItems(rows);
                    emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    emptyView.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                emptyView.setVisibility(View.VISIBLE);
                if (e instanceof JSONException) {
                    ToastUtil.show(context, context.getResources().getString(R.string.zwsj));
                } else {
                    ToastUtil.show(context, context.getResources().getString(R.string.wlljcw));
                }
            }

            @Override
            public boolean validate(String response) {
                return false;
            }
        });
        httpRequest.execute(context, "ksap", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
