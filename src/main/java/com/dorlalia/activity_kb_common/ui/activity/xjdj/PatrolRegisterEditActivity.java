/*
 * Loads one patrol register record by its kbid, shows it in an editable list and sends the edited
 * results back to the same wap endpoint. onCreate reads the intent extras and starts loadData.
 * initViews runs only after the response has been parsed into provinceEdit, so the list, adapter
 * and submit button are built once data has arrived. Edits made in SpeedAdapter flow back through
 * updateResult into provinceEdit's result rows. The submit button turns those rows into a
 * delimited string for submitData, and a successful submit closes the activity.
 */
package com.dorlalia.activity_kb_common.ui.activity.xjdj;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivityRe;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.xjdj.bean.CommitResultBean;
import com.dorlalia.activity_kb_common.bean.xjdj.bean.EditMessageBean;
import com.dorlalia.activity_kb_common.bean.xjdj.bean.PRHeadBean;
import com.dorlalia.activity_kb_common.bean.xjdj.bean.ProvinceEditBean;

import app.province.SpeedAdapter;

import config.AppConfig;
import config.ParamEncoder;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class PatrolRegisterEditActivity extends ValvotorBtnActivityRe implements View.OnClickListener {
    RecyclerView recyclerView;
    Context mContext;
    /**
     * Parsed server response. initViews and every edit callback read it, and loadData calls
     * initViews only after assigning it.
     */
    ProvinceEditBean provinceEdit;
    SpeedAdapter adapter;
    /**
     * Intent extras stored by readIntent; kbId identifies the record in both the load request and
     * the submit request.
     */
    String kbId;
    String courseName;
    String shortName;
    String majorName;
    String submitContent;
    /**
     * Value of the Djzt extra: "1" selects the success_004 toast after submitting, and any other
     * value selects success_001.
     */
    private String registerState;


    String sampleJson = "{\"djzt\":\"2\",\"dftxSet\":[{\"dftxdm\":\"01\",\"dftxmc\":\"优\"},{\"dftxdm\":\"02\",\"dftxmc\":\"良\"},{\"dftxdm\":\"03\",\"dftxmc\":\"中\"},{\"dftxdm\":\"04\",\"dftxmc\":\"差\"}],\"resultSet\":[{\"xjnrdm\":\"01\",\"xjnrmc\":\"准时到岗\",\"xjnrbz\":\"\",\"xjnrjg\":\"01\"},{\"xjnrdm\":\"02\",\"xjnrmc\":\"教师在岗\",\"xjnrbz\":\"\",\"xjnrjg\":\"01\"},{\"xjnrdm\":\"03\",\"xjnrmc\":\"课前准备\",\"xjnrbz\":\"\",\"xjnrjg\":\"01\"},{\"xjnrdm\":\"04\",\"xjnrmc\":\"教师教态\",\"xjnrbz\":\"\",\"xjnrjg\":\"01\"},{\"xjnrdm\":\"05\",\"xjnrmc\":\"组织管理\",\"xjnrbz\":\"\",\"xjnrjg\":\"01\"}]}";


    @Override
    public void onClick(View view) {

    }

    /**
     * Applies one adapter edit to row i of provinceEdit. State 0 carries free text into the row's
     * remark (xjnrbz). Any other state carries a grade index whose code from dftxSet becomes the
     * row's result (xjnrjg); for example, index 2 stores dftxSet.get(2).getDftxdm(). The index
     * must lie inside dftxSet and i inside resultSet.
     */
    private void updateResult(EditMessageBean bean, int i) {
        if (bean.getState() == 0) {
            provinceEdit.getResultSet().get(i).setXjnrbz(bean.getEditText());
        } else {
            provinceEdit.getResultSet().get(i).setXjnrjg(String.valueOf(provinceEdit.getDftxSet().get(bean.getIndex()).getDftxdm()));
        }
    }

    /**
     * The header and edit data reach the adapter only when dftxSet is present; otherwise the list
     * stays empty, though the edit listener is still attached.
     */
    private void initAdapter() {
        adapter = new SpeedAdapter(this);
        recyclerView.setAdapter(adapter);
        if (provinceEdit.getDftxSet() != null) {
            adapter.setHeadBean(new PRHeadBean(kbId, courseName, shortName, majorName, submitContent));
            adapter.setEditBean(provinceEdit);

        }

        adapter.setListener(new SpeedAdapter.EditChangeListener() {
            @Override
            public void onEditChanged(EditMessageBean bean, int i) {
                updateResult(bean, i);

            }
        });
    }

    /**
     * Reads the record identity and state from the intent, then starts the load; these fields must
     * be set first because loadData sends kbId and the callbacks use the others.
     */
    private void readIntent() {
        kbId = getIntent().getStringExtra("Kbid");
        courseName = getIntent().getStringExtra("Kcmc");
        shortName = getIntent().getStringExtra("Jc");
        majorName = getIntent().getStringExtra("Zymc");
        registerState = getIntent().getStringExtra("Djzt");

        loadData();
    }

    private void initViews() {
        titleText.setText("巡检登记");
        rightTitleIcon.setVisibility(View.INVISIBLE);
        rightTitleIcon2.setVisibility(View.INVISIBLE);
        followText.setVisibility(View.INVISIBLE);
        rightButton.setVisibility(View.VISIBLE);
        recyclerView = (RecyclerView) findViewById(R.id.rv_content);

        rightButton.setBackground(getResources().getDrawable(R.drawable.fabiao_ok));

        // Fixes the submit button at 59 by 59 pixels with a 50 pixel right margin; rules 11 and 15
        // are RelativeLayout's ALIGN_PARENT_RIGHT and CENTER_VERTICAL.
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(59, 59);
        layoutParams2.addRule(11);
        layoutParams2.addRule(15);
        layoutParams2.setMargins(0,0,50,0);
        rightButton.setLayoutParams(layoutParams2);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        initAdapter();

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 按 代码|结果|备注# 拼接巡检内容
                submitContent = "";
                // Two rows with codes 01 and 02 and results 01 and 03 give "01|01|R1#02|03|R2#",
                // where R1 and R2 are the encoded remarks. Only the remark goes through
                // ParamEncoder, so the delimiters stay literal.
                for(ProvinceEditBean.ResultSetBean xjnrs : provinceEdit.getResultSet()) {
                    submitContent += xjnrs.getXjnrdm()+ "|" +xjnrs.getXjnrjg() + "|" + ParamEncoder.encode(xjnrs.getXjnrbz()) + "#";
                }
                submitData(submitContent);
            }
        });

    }

    /**
     * Sends the serialised rows as the xjnr parameter of a GET request with step submitXjdj_nr,
     * showing the loading_002 message while the request runs.
     */
    protected void submitData(String submitContent) {
        // 拼装参数
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriXjdj");
        params.put("step", "submitXjdj_nr");
        params.put("kbid", kbId);
        params.put("xjnr", submitContent);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        // 执行请求
        HttpRequest request = new HttpRequest(this);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");

        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {

                    Gson gson = new GsonBuilder()
                            .setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                    CommitResultBean commitResultBean = gson.fromJson(result, CommitResultBean.class);
                    // Success is read from the first element of result. A flag of "1" shows the
                    // success toast and finishes the activity; any other flag shows that element's
                    // bz text. An empty result list or a missing field throws and ends up in the
                    // catch below.
                    if(commitResultBean.getResult().get(0).getFlag().equals("1")) {
                        if(registerState.equals("1")) {
                            ToastUtil.show(mContext,getText(R.string.success_004),android.widget.Toast.LENGTH_SHORT);
                        } else {
                            ToastUtil.show(mContext,getText(R.string.success_001),android.widget.Toast.LENGTH_SHORT);
                        }
                        finish();
                    } else {
                        ToastUtil.show(mContext,commitResultBean.getResult().get(0).getBz());
                    }
                } catch (Exception e) {
                    // Any parse or access failure is shown as a "no data" toast instead of
                    // escaping the callback.
                    e.printStackTrace();
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callbackError(Exception e) {

                // A JSONException is reported as no data; every other failure is reported as an
                // unavailable network connection.
                if (e instanceof JSONException) {
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // 开始数据加载
        request.executeWithLoading(this, "ksap", mode, getString(R.string.loading_002));
    }


    /**
     * Fetches the record for kbId with step getXjdj_nr; unlike submitData, it uses execute without
     * a loading message.
     */
    protected void loadData() {
        // 拼装参数
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriXjdj");
        params.put("step", "getXjdj_nr");
        params.put("kbid", kbId);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        // 执行请求
        HttpRequest request = new HttpRequest(this);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");

        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    Gson gson = new GsonBuilder()
                            .setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                    // provinceEdit must be assigned before initViews, because initAdapter reads
                    // getDftxSet straight away; an exception there is caught below and leaves the
                    // screen without a list.
                    provinceEdit = gson.fromJson(result, ProvinceEditBean.class);
                    initViews();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // 开始数据加载
        request.execute(this, "ksap", mode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_register_edit);
        // mContext must be set before readIntent, because the request callbacks it starts use
        // mContext for their toasts.
        mContext = this;
        readIntent();
    }
}
