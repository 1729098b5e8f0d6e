package com.dorlalia.activity_kb_common.ui.activity.zgjbxx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.AppConfig;
import network.HttpRequest;

/**
 * Data-source picker of the 基本信息 form (ZgjbxxActivity, field types 7 and 8, with "fielddm" and the
 * dependency values "fielddm_sj_value"): the field's options (zgjbxx getSjyDic, a dictionary in the form of
 * the module's getJtgxDic: result of dm, mc); a pick returns statue "0", dm and mc with result code 1.
 * Leaving answers statue "1" (nothing picked), which the form ignores.
 */
public class JsxzActivity extends ValvotorBtnActivity {

    private final List<String> codes = new ArrayList<>();
    private final List<String> names = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        tvTitle.setText("数据选择");
        HideRightAreaBtn();
        findViewById(R.id.info_list_head).setVisibility(View.GONE);
        findViewById(R.id.info_list_button).setVisibility(View.GONE);
        Intent result = new Intent();
        result.putExtra("statue", "1");
        setResult(0, result);
        ListView listView = (ListView) findViewById(R.id.info_list_view);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent picked = new Intent();
                picked.putExtra("statue", "0");
                picked.putExtra("dm", codes.get(position));
                picked.putExtra("mc", names.get(position));
                setResult(1, picked);
                finish();
            }
        });
        loadOptions(listView);
    }

    private void loadOptions(final ListView listView) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "zgjbxx");
        map.put("step", "getSjyDic");
        map.put("fielddm", getIntent().getStringExtra("fielddm"));
        map.put("fielddm_sj_value", getIntent().getStringExtra("fielddm_sj_value"));
        HttpRequest request = new HttpRequest(this);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    JSONArray options = new JSONObject(result).getJSONArray("result");
                    for (int i = 0; i < options.length(); i++) {
                        codes.add(options.getJSONObject(i).get("dm").toString().trim());
                        names.add(options.getJSONObject(i).get("mc").toString().trim());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listView.setAdapter(new ArrayAdapter<>(JsxzActivity.this, android.R.layout.simple_list_item_1, names));
                findViewById(R.id.info_list_empty).setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void callbackError(Exception e) {
                findViewById(R.id.info_list_empty).setVisibility(View.VISIBLE);
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        request.send(this, "zggrxx", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
