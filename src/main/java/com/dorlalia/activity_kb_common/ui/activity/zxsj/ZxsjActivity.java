package com.dorlalia.activity_kb_common.ui.activity.zxsj;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.ZxsjBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.Logger;

/**
 * 作息时间 (menu zxsj, MenuDispatcher, extra type "1"): the school's timetable of periods (action zxsj,
 * step list), a row per ZxsjBean: its type and time, its note.
 */
public class ZxsjActivity extends ValvotorBtnActivity {

    private Context context;
    private ListView listView;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        context = this;
        HideRightAreaBtn();
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null && menuName.length() > 0 ? menuName : "作息时间");
        findViewById(R.id.info_list_head).setVisibility(View.GONE);
        emptyView = findViewById(R.id.info_list_empty);
        listView = (ListView) findViewById(R.id.info_list_view);
        loadList();
    }

    private void loadList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "zxsj");
        params.put("step", "list");
        params.put("type", getIntent().getStringExtra("type"));
        HttpRequest request = new HttpRequest(context);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    List<ZxsjBean> items = new Gson().fromJson(new JSONObject(result).getJSONArray("resultSet").toString(),
                            new TypeToken<List<ZxsjBean>>() {}.getType());
                    List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
                    for (ZxsjBean item : items) {
                        Map<String, String> row = new HashMap<String, String>();
                        row.put("time", (item.getLx() != null ? item.getLx() + "　" : "") + item.getSj());
                        row.put("note", item.getBz() != null ? item.getBz() : "");
                        rows.add(row);
                    }
                    listView.setAdapter(new SimpleAdapter(context, rows, android.R.layout.simple_list_item_2,
                            new String[]{"time", "note"}, new int[]{android.R.id.text1, android.R.id.text2}));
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
            public boolean validate(String result) {
                return false;
            }
        });
        request.execute(context, "zxsj", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
