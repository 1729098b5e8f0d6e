package com.dorlalia.activity_kb_common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.bean.RegisterData;
import com.dorlalia.activity_kb_common.bean.zdy.KpFieldOptionsBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapters.SchoolAdapter;
import config.AppConfig;
import network.HttpRequest;

/**
 * 选择学校, the school chooser of LoginActivity, ForgetPwdActivity and BindingPhoneStepOne: lists the
 * schools the manager's getAgentByXxdm answers for the typed school code (as LoginActivity's
 * fetchSchoolInfo asks for them). A tap saves the school to "personMessage" and sends the local
 * broadcast "com.register.adapter1" that those screens listen for.
 */
public class RegisterActivity extends ValvotorBtnActivity implements SchoolAdapter.OnSchoolClickListener {

    private EditText codeInput;
    private TextView emptyView;
    private SchoolAdapter adapter;
    private List<RegisterData> schools = new ArrayList<RegisterData>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        HideRightAreaBtn();
        tvTitle.setText("选择学校");
        codeInput = (EditText) findViewById(R.id.register_xxdm);
        emptyView = (TextView) findViewById(R.id.register_empty);
        adapter = new SchoolAdapter(this, this);
        ((ListView) findViewById(R.id.register_one)).setAdapter(adapter);
        findViewById(R.id.register_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchSchools();
            }
        });
        codeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                searchSchools();
                return true;
            }
        });
    }

    private void searchSchools() {
        String code = codeInput.getText().toString().trim();
        if (code.equals("")) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "getAgentByXxdm");
        params.put("xxdm", code);
        params.put("appver", "2.6.451");
        HttpRequest request = new HttpRequest(this);
        request.setUrl(AppConfig.managerUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                showSchools(response);
            }

            @Override
            public boolean validate(String response) {
                return true;
            }

            @Override
            public void callbackError(Exception e) {
                emptyView.setText(R.string.intent_wrong);
                emptyView.setVisibility(View.VISIBLE);
            }
        });
        request.send(this, "login", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    private void showSchools(String response) {
        schools.clear();
        List<KpFieldOptionsBean> items = new ArrayList<KpFieldOptionsBean>();
        try {
            JSONArray schoolArray = new JSONArray(response);
            for (int i = 0; i < schoolArray.length(); i++) {
                JSONObject school = schoolArray.getJSONObject(i);
                RegisterData data = new RegisterData(school.getString("xxmc"), school.getString("serviceUrl"),
                        school.getString("xxdm"), school.getString("pinyin"), school.getString("gkksh"),
                        school.getString("rzfs"), school.getString("mode"));
                schools.add(data);
                items.add(new KpFieldOptionsBean(data.getXxdm(), data.getXxmc(), data.getPinyin()));
            }
            emptyView.setText(R.string.not_fond_sc_message);
        } catch (JSONException e) {
            schools.clear();
            items.clear();
            emptyView.setText(R.string.server_data_wrong);
        }
        adapter.setItems(items);
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSchoolClick(int position) {
        onSchoolChosen(schools.get(position));
        finish();
    }

    /** Saves the school as the one to log in to and tells the waiting screen. */
    protected void onSchoolChosen(RegisterData school) {
        SharedPreferences.Editor editor = getSharedPreferences("personMessage", Context.MODE_PRIVATE).edit();
        editor.putString("xxmc", school.getXxmc());
        editor.putString("serviceurl", school.getServiceUrl());
        editor.putString("xxdm", school.getXxdm());
        editor.putString("gkksh", school.getGkksh());
        editor.putString("rzfs", school.getRzfs());
        editor.putString("mode", school.getMode());
        editor.commit();
        BaseApplication.broadcastManager.sendBroadcast(new Intent("com.register.adapter1"));
    }
}
