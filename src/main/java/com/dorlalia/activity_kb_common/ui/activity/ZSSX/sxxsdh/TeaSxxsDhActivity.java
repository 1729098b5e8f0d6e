package com.dorlalia.activity_kb_common.ui.activity.ZSSX.sxxsdh;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.ReturnXzXsDate;
import com.dorlalia.activity_kb_common.bean.XzXsDate;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import network.HttpRequest;

/**
 * 实习学生电话 (menu sx_sxxsdh, teacher side of the internship module): the teacher's internship
 * students (sx_apply lb, type sx_common_list, gh, as the log-review screens list them) with their
 * phones (XzXsDate's dh); a row opens the dialer with its number, as 查看实习分组 dials.
 */
public class TeaSxxsDhActivity extends ValvotorBtnActivity {

    private List<XzXsDate> students = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null && menuName.length() > 0 ? menuName : "实习学生");
        findViewById(R.id.info_list_head).setVisibility(View.GONE);
        ((ListView) findViewById(R.id.info_list_view)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String dh = students.get(position).getDh();
                if (dh != null && dh.length() > 0) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + dh));
                    startActivity(intent);
                }
            }
        });
        loadStudents();
    }

    private void loadStudents() {
        Map<String, String> param = new HashMap<>();
        param.put("userId", AppConfig.currentUser.userid);
        param.put("usertype", AppConfig.currentUser.usertype);
        param.put("action", "sx_apply");
        param.put("step", "lb");
        param.put("type", "sx_common_list");
        param.put("xxdm", AppConfig.currentUser.xxdm);
        param.put("gh", AppConfig.getXh());
        HttpRequest request = new HttpRequest(this);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(param);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                ReturnXzXsDate reply = new Gson().fromJson(result, ReturnXzXsDate.class);
                students = reply.getResultSet() == null ? new ArrayList<XzXsDate>() : reply.getResultSet();
                List<Map<String, String>> rows = new ArrayList<>();
                for (XzXsDate student : students) {
                    Map<String, String> row = new HashMap<>();
                    row.put("title", student.getXm() + "（" + student.getXsxh() + "）");
                    row.put("detail", student.getDh() == null || student.getDh().length() == 0 ? "暂无电话" : "电话：" + student.getDh());
                    rows.add(row);
                }
                ((ListView) findViewById(R.id.info_list_view)).setAdapter(new SimpleAdapter(TeaSxxsDhActivity.this, rows,
                        android.R.layout.simple_list_item_2, new String[]{"title", "detail"},
                        new int[]{android.R.id.text1, android.R.id.text2}));
                findViewById(R.id.info_list_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void callbackError(Exception e) {
                ToastUtil.show(TeaSxxsDhActivity.this, e instanceof JSONException ? "暂无数据" : "网络链接失败");
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        request.send(this, "sxkq", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
