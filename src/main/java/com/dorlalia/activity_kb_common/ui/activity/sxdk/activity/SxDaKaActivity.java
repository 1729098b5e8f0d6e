package com.dorlalia.activity_kb_common.ui.activity.sxdk.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.PassXg;
import com.dorlalia.activity_kb_common.bean.sxdk.bean.CheckAttendanceNewBean;
import com.dorlalia.activity_kb_common.ui.activity.sxdk.adapter.KqckAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.ParamEncoder;
import network.HttpRequest;

/**
 * 学生实习地址打卡 (menu sx_sxxsdkdw): the student's 打卡 tasks (sx_apply lb, type sx_sxxsdkdw, yhxh, as
 * 实习考勤 lists its records) in KqckAdapter; tapping a task not yet done locates the phone and records
 * the 打卡 there (sx_apply tj with the task's dkdm, lng, lat and place, as 实习考勤 records its check-in),
 * then the list reloads.
 */
public class SxDaKaActivity extends ValvotorBtnActivity {

    private Context context;
    private KqckAdapter adapter;
    private CheckAttendanceNewBean tasks;
    private LocationClient locationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        context = this;
        HideRightAreaBtn();
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null && menuName.length() > 0 ? menuName : "实习打卡");
        findViewById(R.id.info_list_head).setVisibility(View.GONE);
        adapter = new KqckAdapter(context);
        ListView listView = (ListView) findViewById(R.id.info_list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckAttendanceNewBean.ResultSetBean task = tasks.getResultSet().get(position);
                if (!"1".equals(task.getDkzt())) {
                    locate(task);
                }
            }
        });
        loadTasks();
    }

    private Map<String, String> params(String step) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "sx_apply");
        params.put("step", step);
        params.put("type", "sx_sxxsdkdw");
        params.put("yhxh", AppConfig.getXh());
        params.put("xxdm", AppConfig.currentUser.xxdm);
        return params;
    }

    private void send(Map<String, String> params, HttpRequest.ResponseCallback callback) {
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(callback);
        httpRequest.loadNoCache(context, "sxkq", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    private void loadTasks() {
        send(params("lb"), new Reply() {
            @Override
            public void callback(String result) {
                tasks = new Gson().fromJson(result, CheckAttendanceNewBean.class);
                boolean none = tasks == null || tasks.getResultSet() == null || tasks.getResultSet().isEmpty();
                adapter.replaceData(none ? new ArrayList<CheckAttendanceNewBean.ResultSetBean>() : tasks.getResultSet());
                findViewById(R.id.info_list_empty).setVisibility(none ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 定位后打卡
     */
    private void locate(final CheckAttendanceNewBean.ResultSetBean task) {
        if (locationClient != null) {
            locationClient.stop();
        }
        locationClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                locationClient.stop();
                int type = location == null ? 0 : location.getLocType();
                if (location == null || location.getLatitude() == 0.0 || location.getLongitude() == 0.0 || (type != 61 && type != 161)
                        || location.getAddrStr() == null || location.getAddrStr().trim().length() == 0) {
                    Toast.makeText(context, "定位失败，请检查是否有定位权限及开通网络", Toast.LENGTH_SHORT).show();
                } else {
                    checkIn(task, location);
                }
            }
        });
        locationClient.start();
    }

    private void checkIn(CheckAttendanceNewBean.ResultSetBean task, BDLocation location) {
        Map<String, String> params = params("tj");
        params.put("dkdm", task.getDkdm());
        params.put("lng", location.getLongitude() + "");
        params.put("lat", location.getLatitude() + "");
        params.put("check_place", ParamEncoder.encode(location.getAddrStr()));
        send(params, new Reply() {
            @Override
            public void callback(String result) {
                PassXg returns = new Gson().fromJson(result, PassXg.class);
                if ("0".equals(returns.getFlag())) {
                    ToastUtil.show(context, returns.getSuccess() != null && returns.getSuccess().trim().length() > 0 ? returns.getSuccess() : "打卡成功");
                    loadTasks();
                } else {
                    ToastUtil.show(context, returns.getError());
                }
            }
        });
    }

    private abstract class Reply implements HttpRequest.ResponseCallback {
        @Override
        public void callbackError(Exception e) {
            ToastUtil.show(context, e instanceof JSONException ? "暂无数据" : "网络链接失败");
        }

        @Override
        public boolean validate(String result) {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.stop();
        }
    }
}
