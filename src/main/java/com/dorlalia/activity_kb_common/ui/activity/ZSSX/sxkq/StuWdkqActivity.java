/*
 * Shows the signed-in user's attendance records in a list. onCreate binds the views, attaches a
 * KqckAdapter and hides the empty-state layout, then calls loadAttendanceRecords, which sends a
 * GET to the user's service URL. The response callback parses the JSON with Gson and either hands
 * the records to the adapter or shows the empty-state layout. Request errors and parse failures
 * each end in a toast.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.sxkq;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KqckDate;
import com.dorlalia.activity_kb_common.bean.ReturnKqckDate;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.Logger;

import de.greenrobot.event.EventBus;

public class StuWdkqActivity extends ValvotorBtnActivity {

    ListView listView;
    private Context context;
    @Bind(R.id.screen_404_image)
    RelativeLayout mScreen404Image;
    private KqckAdapter adapter;
    private ArrayList<KqckDate> dates;


    private void loadAttendanceRecords() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "sx_apply");
        map.put("step", "lb");
        map.put("type", "sx_sxkq");
        // Only the part after the first underscore is sent: "abc_123" gives "123". An id with no
        // underscore is sent whole.
        if (AppConfig.currentUser.userid.contains("_")) {
            map.put("yhxh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        } else map.put("yhxh", AppConfig.currentUser.userid);
        map.put("xxdm", AppConfig.currentUser.xxdm);
        // For students, yhxh is set again to that same suffix, and other user types also get it
        // under gh. With no underscore, indexOf returns -1, so substring starts at 0 and the whole
        // id is used.
        if (AppConfig.currentUser.usertype.equals("STU")) {
            map.put("yhxh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        } else {
            map.put("gh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        }

        map.put("startime", "");
        map.put("endtime", "");
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    ReturnKqckDate returnKqckDate = new Gson().fromJson(result, ReturnKqckDate.class);
                    dates = returnKqckDate.getResultSet();
                    // A null or empty result set leaves the list as it was and only shows the
                    // empty-state layout.
                    if (dates != null && dates.size() > 0) {
                        adapter.replaceDates(dates);
                        mScreen404Image.setVisibility(View.GONE);
                    } else {
                        mScreen404Image.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any failure while parsing or applying the response ends here as a toast,
                    // including a null returnKqckDate.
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
                // Every response is accepted, so all results reach callback.
                return true;
            }
        });
        request.send(context, "sxkq", mode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_wdkq);
        // Binding has to happen before mScreen404Image is used below. The adapter is also set on
        // the list before the request is sent, so the callback has somewhere to put the results.
        ButterKnife.bind(this);
        context = this;
        adapter = new KqckAdapter(context);
        dates = new ArrayList<KqckDate>();
        listView = (ListView) findViewById(R.id.fragment_kqck_list);
        listView.setAdapter(adapter);
        mScreen404Image.setVisibility(View.GONE);
        loadAttendanceRecords();
        tvTitle.setText("考勤记录");
        HideRight1AreaBtn();
        HideRight2AreaBtn();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(context);
        ButterKnife.unbind(this);
    }


}
