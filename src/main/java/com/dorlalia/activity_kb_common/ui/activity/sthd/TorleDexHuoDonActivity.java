package com.dorlalia.activity_kb_common.ui.activity.sthd;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.JsonSthd;
import com.dorlalia.activity_kb_common.bean.ReturnSthdJson;
import com.dorlalia.activity_kb_common.bean.Sthd;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.AppConfig;
import network.HttpRequest;

/**
 * 社团活动 (menu sthd, beside 社团信息 TorleDexXingXiActivity): the clubs' activities one may sign up for and
 * those one signed up for (ReturnSthdJson's kbmdhd and ybmdhd), asked as 社团信息 asks its clubs (action
 * sthd, step list).
 */
public class TorleDexHuoDonActivity extends ValvotorBtnActivity {
    private ListView listView;
    private TextView head;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null && menuName.length() > 0 ? menuName : "社团活动");
        head = (TextView) findViewById(R.id.info_list_head);
        listView = (ListView) findViewById(R.id.info_list_view);
        emptyView = (TextView) findViewById(R.id.info_list_empty);
        head.setVisibility(View.GONE);
        loadActivities();
    }

    private void loadActivities() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "sthd");
        map.put("step", "list");
        HttpRequest request = new HttpRequest(this);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String s) {
                List<Sthd> open = new ArrayList<>();
                List<Sthd> joined = new ArrayList<>();
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<ReturnSthdJson>()).create();
                    // As 社团信息's reply, the two lists may come in one resultSet entry or one each.
                    for (JsonSthd lists : gson.fromJson(s, ReturnSthdJson.class).getResultSet()) {
                        if (lists.getKbmdhd() != null) {
                            open.addAll(lists.getKbmdhd());
                        }
                        if (lists.getYbmdhd() != null) {
                            joined.addAll(lists.getYbmdhd());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                show(open, joined);
            }

            @Override
            public void callbackError(Exception e) {
                Toast.makeText(TorleDexHuoDonActivity.this, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                show(new ArrayList<Sthd>(), new ArrayList<Sthd>());
            }

            @Override
            public boolean validate(String s) {
                return true;
            }
        });
        request.execute(this, "stxx", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    private void show(List<Sthd> open, List<Sthd> joined) {
        List<Map<String, String>> rows = new ArrayList<>();
        addRows(rows, open, "可报名");
        addRows(rows, joined, "已报名");
        head.setText("可报名的活动 " + open.size() + " 项，已报名的活动 " + joined.size() + " 项");
        head.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
        listView.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "detail"}, new int[]{android.R.id.text1, android.R.id.text2}));
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private static void addRows(List<Map<String, String>> rows, List<Sthd> activities, String state) {
        for (Sthd item : activities) {
            Map<String, String> row = new HashMap<>();
            row.put("name", "[" + state + "]" + item.getHdmc());
            row.put("detail", item.getZzst() + "　" + item.getHdzt() + "\n" + item.getHdsjs() + " ~ " + item.getHdsje()
                    + "\n地点：" + item.getHddd() + "　形式：" + item.getHdxs() + "\n组织人员：" + item.getZzry() + "　" + item.getLxdh());
            rows.add(row);
        }
    }
}
