/*
 * Lists other users' timetables that the current user has saved and opens a tapped user's weekly
 * timetable. onCreate prepares the cache directory, binds the views and calls
 * loadCollectedCourses, which sends a GET request keyed by the current user's id. Its callback
 * either shows an empty-list tip or parses the rows with parseBeans into a CollectAdapter whose
 * listener is this activity, with resetAdapter as the listener callback. A row tap goes to
 * openCourse, which opens the timetable directly when either side is a teacher and otherwise first
 * asks MitaSettings whether the other user allows viewing.
 */
package com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.stats.CacheDbUtil;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs.BbsBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import app.util.CourseNavigator;
import config.DebugLog;
import config.Logger;
import config.StorageConfig;

import app.settings.MitaSettings;


public class TdkbActivity extends ValvotorBtnActivity implements
        CollectAdapter.CollectListener {

    private static String TAG = "TdkbActivity";
    private ListView listView;
    private Context context;
    private File cacheDir;
    private CollectAdapter adapter;
    /**
     * Last non-empty resultSet text received, kept as the source parseBeans reads.
     */
    private String resultJson;
    private LinearLayout tipLayout;
    private TextView tipText;

    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<BbsBean> parseBeans(String jsonString) {
        List<BbsBean> list = new ArrayList<BbsBean>();
        try {
            JSONArray array = new JSONArray(jsonString);
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {

                    JSONObject jsonObject = array.getJSONObject(i);
                    // The four keys read here are required: if one is missing, getString throws
                    // JSONException, the catch outside the loop ends parsing, and the beans
                    // already added are still returned.
                    String toName = jsonObject.getString("toname");
                    String toId = jsonObject.getString("toid");
                    String toobjmc = jsonObject.getString("tobjmc");
                    String toxb = jsonObject.getString("toxb");
                    String touuid = jsonObject.has("touuid") ? jsonObject.getString("touuid") : "";

                    BbsBean bean = new BbsBean();
                    bean.setToName(toName);
                    bean.setToId(toId);
                    bean.setToBjmc(toobjmc);
                    bean.setToXb(toxb);
                    bean.setToUuid(touuid);

                    // usertype is optional; its absence is ignored and the bean is still added.
                    try {
                        bean.setUsertype(jsonObject.getString("usertype"));
                    } catch (Exception e) {
                    }
                    list.add(bean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    @Override
    public void resetAdapter() {
        // Shows an empty list at once so stale rows disappear while the reload request is pending.
        adapter = new CollectAdapter(this, new ArrayList<BbsBean>(), null);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        loadCollectedCourses();
    }

    public void loadCollectedCourses() {
        // The service base comes from the logged-in user's config; fromid tells the server whose
        // saved list to return.
        String url = AppConfig.currentUser.serviceUrl + "//wap/wapController.jsp";
        Map<String, String> bodyParams = new HashMap<String, String>();
        bodyParams.put("action", "valvotor_course");
        bodyParams.put("type", "course_shoucang_query");
        bodyParams.put("step", "course_shoucang_query");
        bodyParams.put("fromid", AppConfig.currentUser.userid);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(bodyParams);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                // 解析resultSet数据，解析失败时沿用原始返回内容
                String resultSet = result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // If the body is not a JSON object or lacks resultSet, getString throws and
                    // resultSet keeps the raw body; a non-array body then makes parseBeans fail at
                    // its first line and return an empty list, so the list shows empty with the
                    // tip hidden.
                    resultSet = jsonObject.getString("resultSet") == null ? "" : jsonObject.getString("resultSet").trim();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Only a trimmed "[]" counts as empty; any other text is handed to parseBeans.
                if (resultSet == null || resultSet.equals("[]")) {
                    tipText.setText("暂无收藏的课表");
                    tipLayout.setVisibility(View.VISIBLE);
                } else {
                    Logger.e("TEST", "TDKB4");
                    TdkbActivity.this.resultJson = resultSet;
                    tipLayout.setVisibility(View.GONE);
                    adapter = new CollectAdapter(context, parseBeans(resultJson), null);
                    // The cast holds because onCreate sets context to this activity.
                    adapter.setCollectListener((TdkbActivity) context);
                    listView.setAdapter(adapter);

                    // The row click listener is attached only once data has arrived.
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            DebugLog.log(TdkbActivity.TAG, "Goto TaWeekCourseActivity page");
                            BbsBean bean = (BbsBean) parent.getItemAtPosition(position);
                            openCourse(bean);
                        }
                    });
                }
            }

            @Override
            public void callbackError(Exception e) {
                // On a network error only a toast appears; the tip and list keep their previous
                // state.
                Toast.makeText(TdkbActivity.this.context,
                        "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String content) {
                return true;
            }
        });
        httpRequest.execute(context, "tdkb", mode);
    }

    public void openCourse(final BbsBean bean) {
        // 对方或自己是教师时直接查看课表；否则先请求对方是否开放mita，再决定能否查看课表
        if (bean.getUserType().trim().equals("TEA") || AppConfig.currentUser.usertype.equals("TEA")) {// 直接查看课表
            CourseNavigator.openWeekCourse(context, bean.getToName(), bean.getToId(), bean.getToBjmc(), bean.getToXb(),
                    bean.getUserType().trim().equals("TEA") ? "TEA" : "STU");
        } else { // 需要向后台请求mita是否开放，再作相应操作
            final String name = bean.getToName();
            final String id = bean.getToId();
            // In this branch the bean's usertype is not "TEA", so type is always "STU".
            final String type = !bean.getUserType().trim().equals("TEA") ? "STU" : "TEA";
            final MitaSettings mita = new MitaSettings(id, type);
            mita.setCallback(new MitaSettings.SettingsCallback() {

                @Override
                public void callback(String result) {
                    DebugLog.log(TdkbActivity.TAG, "get mita result=" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String state = jsonObject.getString("state");
                        // Only a state of "1" opens the timetable; any other state shows a dialog
                        // naming the user, and a reply without state is logged and ignored.
                        if (state.equals("1")) {// mita开放的，可以直接跳转到课表页面
                            CourseNavigator.openWeekCourse(context, bean.getToName(), bean.getToId(),
                                    bean.getToBjmc(), bean.getToXb(),
                                    !bean.getUserType().trim().equals("TEA") ? "STU"
                                            : "TEA");
                        } else {// mita未开放
                            DebugLog.log(TdkbActivity.TAG,
                                    "get mita result=" + result);
                            CustomDialog customDialog = new CustomDialog.Builder(
                                    context).setTitle("亲，温馨提示：")
                                    .setMessage(name + "未开启【觅Ta】服务，无法查看ta的信息")
                                    .setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {
                                                    dialog.cancel();
                                                }
                                            }).create();
                            customDialog.setCancelable(true);
                            customDialog.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Starts the getMITA lookup whose reply reaches the callback above.
            mita.dispatchStep(context, "getMITA", "");

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classmates_grid_list);
        Intent intent = getIntent();
        String classname = intent.getStringExtra("kcmc");
        tvTitle.setText("Ta的课表");
        context = this;
        // Records a click on this menu entry under the key "frmtdkb".
        CacheDbUtil.recordMenuClick(this, "frmtdkb");
        // 缓存目录
        cacheDir = new File(StorageConfig.rootDir,
                "/ValvotorMP/" + "cache");
        // Creates the cache directory, including missing parents, only if it does not exist yet.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        listView = (ListView) this.findViewById(R.id.classmate_list);
        tipLayout = (LinearLayout) this.findViewById(R.id.nofify_tip);
        tipText = (TextView) this.findViewById(R.id.tip_content);

        // Must run after the views are bound and context is set, since the callback writes to
        // tipText, tipLayout and listView.
        loadCollectedCourses();
        HideRightAreaBtn();
    }

}
