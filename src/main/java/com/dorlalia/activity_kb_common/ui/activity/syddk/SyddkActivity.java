package com.dorlalia.activity_kb_common.ui.activity.syddk;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.syddk.ArrayDate;
import com.dorlalia.activity_kb_common.bean.syddk.Dataset;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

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
 * 学生在线打卡 (menu xszxdk): today's check-in items (action syddk, step list, reply bean.syddk.Dataset),
 * a row each with its time span and state; tapping one not yet checked in checks in (step save), and the
 * list reloads.
 */
public class SyddkActivity extends ValvotorBtnActivity {

    private Context context;
    private ListView listView;
    private View emptyView;
    private List<ArrayDate> items = new ArrayList<ArrayDate>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        context = this;
        HideRightAreaBtn();
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null && menuName.length() > 0 ? menuName : "在线打卡");
        findViewById(R.id.info_list_head).setVisibility(View.GONE);
        emptyView = findViewById(R.id.info_list_empty);
        listView = (ListView) findViewById(R.id.info_list_view);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final ArrayDate item = items.get(position);
                if ("1".equals(item.getZt())) {
                    ToastUtil.show(context, "已打卡");
                    return;
                }
                CustomDialog dialog = new CustomDialog.Builder(context).setMessage("确认打卡：" + item.getMc() + "？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                checkIn(item);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).create();
                dialog.setCancelable(false);
                dialog.show();
            }
        });
        loadList();
    }

    private HttpRequest request(String step, String dm, String method, HttpRequest.ResponseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "syddk");
        params.put("step", step);
        if (dm != null) params.put("dm", dm);
        HttpRequest request = new HttpRequest(context);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod(method);
        request.setCallback(callback);
        return request;
    }

    private void loadList() {
        request("list", null, "GET", new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    Dataset dataset = new Gson().fromJson(result, Dataset.class);
                    items = dataset.getDataset() != null ? dataset.getDataset() : new ArrayList<ArrayDate>();
                    List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
                    for (ArrayDate item : items) {
                        Map<String, String> row = new HashMap<String, String>();
                        row.put("mc", item.getMc() + "　" + ("1".equals(item.getZt()) ? "已打卡" : "未打卡"));
                        row.put("sj", item.getSj());
                        rows.add(row);
                    }
                    listView.setAdapter(new SimpleAdapter(context, rows, android.R.layout.simple_list_item_2,
                            new String[]{"mc", "sj"}, new int[]{android.R.id.text1, android.R.id.text2}));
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
        }).execute(context, "syddk", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    private void checkIn(ArrayDate item) {
        request("save", item.getDm(), "POST", new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.has("state") && object.getString("state").trim().equals("1")) {
                        ToastUtil.show(context, "打卡成功");
                        loadList();
                    } else if (object.has("msg") && object.getString("msg").trim().length() > 0) {
                        ToastUtil.show(context, object.getString("msg").trim());
                    } else {
                        ToastUtil.show(context, "打卡失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                ToastUtil.show(context, context.getResources().getString(R.string.wlljcw));
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        }).execute(context, "zdy", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
