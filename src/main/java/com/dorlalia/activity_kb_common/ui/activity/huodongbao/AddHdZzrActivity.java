package com.dorlalia.activity_kb_common.ui.activity.huodongbao;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.hdbbean.bean.HdZzrBeab;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.AppConfig;
import config.ParamEncoder;
import de.greenrobot.event.EventBus;
import network.HttpRequest;

/**
 * 检索姓名添加: finds students and staff by name for an activity (flag "zzr" 组织人, "cyr" 预设参加人,
 * "hddx" 活动对象) and hands each tapped person to the opening screen as an HdZzrBeab event, which
 * HdZzrActivity and HdDxBfssActivity add to their lists. The search goes out as the module's other
 * people look-ups (action oriHdb, step GetRybyXm beside GetStubyBjdm) with the typed name and the flag.
 */
public class AddHdZzrActivity extends ValvotorBtnActivity {
    private Context context;
    private EditText input;
    private ListView listView;
    private TextView emptyView;
    private String flag = "";
    private final List<HdZzrBeab> people = new ArrayList<HdZzrBeab>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_hd_zzr);
        context = this;
        tvTitle.setText("检索姓名");
        if (getIntent().hasExtra("flag") && getIntent().getStringExtra("flag") != null) {
            flag = getIntent().getStringExtra("flag");
        }
        input = (EditText) findViewById(R.id.add_zzr_input);
        listView = (ListView) findViewById(R.id.add_zzr_list);
        emptyView = (TextView) findViewById(R.id.add_zzr_nodata);
        findViewById(R.id.add_zzr_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(input.getText().toString().trim());
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventBus.getDefault().post(people.get(position));
                ToastUtil.show(context, "已添加" + people.get(position).getXm());
            }
        });
    }

    private void search(String name) {
        if (name.length() == 0) {
            ToastUtil.show(context, "请输入姓名");
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriHdb");
        map.put("step", "GetRybyXm");
        map.put("xm", ParamEncoder.encode(name));
        map.put("flag", flag);
        HttpRequest request = new HttpRequest(context);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    Toast.makeText(context, "未查到人员！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callback(String result) {
                people.clear();
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<HdZzrBeab>()).create();
                    JSONArray array = new JSONObject(result).getJSONArray("resultSet");
                    for (int i = 0; i < array.length(); i++) {
                        people.add(gson.fromJson(array.getJSONObject(i).toString(), HdZzrBeab.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (people.isEmpty()) {
                    ToastUtil.show(context, "未查到人员！");
                }
                showPeople();
            }
        });
        request.execute(context, "hdb", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    private void showPeople() {
        List<Map<String, String>> rows = new ArrayList<>();
        for (HdZzrBeab person : people) {
            Map<String, String> row = new HashMap<>();
            row.put("name", person.getXm() + ("STU".equals(person.getUsertype()) ? "（学生）" : "（教职工）"));
            row.put("unit", (person.getYxb() + " " + person.getZy() + " " + person.getBj()).trim());
            rows.add(row);
        }
        listView.setAdapter(new SimpleAdapter(context, rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "unit"}, new int[]{android.R.id.text1, android.R.id.text2}));
        emptyView.setVisibility(people.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setVisibility(people.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
