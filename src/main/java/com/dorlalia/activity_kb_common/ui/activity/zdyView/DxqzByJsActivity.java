/*
 * Lets the user search a server-side dictionary and pick one option from a single-choice list.
 * onCreate reads the query settings from Intent extras and wires the search button; each allowed
 * press calls requestOptions, which merges the typed text into the dataset JSON, posts it, and on
 * reply parses SjzdBean into fieldOptions and passes them to the adapter through refreshAdapter.
 * Tapping a row reaches onItemClick, which posts the chosen KpFieldOptionsBean on EventBus and
 * leaves the screen. businessId, dataSet, processId and systemSource are set in onCreate and read
 * by every request, so onCreate must run first.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zdy.EventZdyPass;
import com.dorlalia.activity_kb_common.bean.zdy.KpFieldOptionsBean;
import com.dorlalia.activity_kb_common.bean.zdy.SjzdBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyEditText;

import network.HttpRequest;

import com.dorlalia.activity_kb_common.ui.activity.zdyView.adapter.SingleChoiceAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import config.AppConfig;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

/**
 * Implements SingleChoiceAdapter.SingleChoiceListener so the adapter can report row taps to
 * onItemClick.
 */
public class DxqzByJsActivity extends ValvotorActivity implements SingleChoiceAdapter.SingleChoiceListener {
    @Bind(R.id.school_name)
    MyEditText schoolName;
    @Bind(R.id.screen_regist_text_btn_qx)
    TextView screenRegistTextBtnQx;
    @Bind(R.id.ll_select)
    LinearLayout llSelect;
    @Bind(R.id.register_one)
    ListView registerOne;
    @Bind(R.id.myTextview_image)
    ImageView myTextviewImage;
    @Bind(R.id.myTextview)
    LinearLayout myTextview;
    private Context context;

    /**
     * Raw "need" extra; only the value "1", after trimming, makes a non-blank search term
     * mandatory.
     */
    private String needSearch;

    /**
     * Options from the latest reply; cleared at the start of every request and refilled in the
     * response callback.
     */
    ArrayList<KpFieldOptionsBean> fieldOptions = new ArrayList<>();
    ArrayList<KpFieldOptionsBean> selectedOptions = new ArrayList<>();


    SingleChoiceAdapter adapter;


    TextView titleText;

    boolean pending = false;
    private String label = "";
    private String businessId = "";
    private String dataSet = "";

    private String hint = "";

    private String value = "";
    private Gson gson = new Gson();
    private String processId = "";
    private String systemSource = "";

    /**
     * JSON of the dataset map plus the search term, rebuilt on each request before being encoded
     * into the "dataset" parameter.
     */
    private String jsonData = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dxqz_by_js);
        ButterKnife.bind(this);
        context = this;

        screenRegistTextBtnQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With need = "1", a blank or whitespace-only field shows a toast and sends
                // nothing; any other need value, including null, sends the request even with an
                // empty term.
                if (null!= needSearch && needSearch.trim().equals("1")) {

                    if (schoolName.getText().toString().trim().length() >0) {
                        requestOptions();
                    } else {
                        ToastUtil.show(DxqzByJsActivity.this.context,"请输入检索数据");
                    }

                } else {
                    requestOptions();
                }

            }
        });

        // Absent extras leave these fields null; dataSet and value are null-checked below, the
        // others are passed on as they are.
        label = getIntent().getStringExtra("laber");
        businessId = getIntent().getStringExtra("ywid");
        dataSet = getIntent().getStringExtra("dataset");
        hint = getIntent().getStringExtra("hint");
        value = getIntent().getStringExtra("value");
        processId = getIntent().getStringExtra("lcid");
        systemSource = getIntent().getStringExtra("systemsource");
        needSearch = getIntent().getStringExtra("need");

        schoolName.setHint(hint);

        adapter = new SingleChoiceAdapter(context, this);
        // A non-blank preset value is given to the adapter as the selected code before any options
        // exist.
        if (value != null && value.trim().length() > 0) {
            adapter.setSelectedCode(value);
        }

        registerOne.setAdapter(adapter);

        titleText = (TextView) findViewById(R.id.Titletext);
        titleText.setText("数据选择");

        // label comes straight from the "laber" extra and may be null when no title is passed.
        if (label != null && !label.isEmpty()) {
            titleText.setText(label);
        }


    }

    /**
     * Called from the success, parse-failure and network-failure paths alike, so the list is
     * redrawn from fieldOptions, which stays empty after a failure because requestOptions cleared
     * it.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            return;
        }

        selectedOptions.clear();
        adapter.setItems(fieldOptions);
    }


    /**
     * 查询数据字典
     */
    private void requestOptions() {

        //查询后，数据清空
        fieldOptions.clear();

        // Starts from the dataset extra parsed as a JSON object; Gson's raw HashMap parse turns
        // numbers into Double, so {"a":1} is sent back as {"a":1.0}.
        HashMap map = new HashMap<String, String>();
        if (dataSet != null && dataSet.trim().length() > 0) {
            map = gson.fromJson(dataSet, HashMap.class);
        }


        // The search term is stored under the businessId key, overwriting any same-named dataset
        // entry; e.g. dataset {"dept":"01"} with businessId "name" and text "abc" gives
        // {"dept":"01","name":"abc"}.
        map.put(businessId, schoolName.getText().toString().trim());

        jsonData = gson.toJson(map);


        // Shows myTextview in place of the list whenever the adapter has no rows.
        registerOne.setEmptyView(myTextview);

        String url = AppConfig.currentUser.serviceUrl + "/wap/xqerWorkflowDic";
        Map<String, String> params = new HashMap<String, String>();

        params.put("action", "dyn");
        params.put("step", "xqerWorkflowDic");

        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // Sends the part of userid after the first underscore: "u01_abc" gives "abc"; with no
        // underscore indexOf returns -1, so the whole id is sent.
        params.put("yhzh", AppConfig.currentUser.userid
                .substring(AppConfig.currentUser.userid.indexOf("_") + 1,
                        AppConfig.currentUser.userid.length()));
        params.put("lcid", processId);
        params.put("systemsource", systemSource);

        params.put("dataset", ParamEncoder.encode(jsonData));
        params.put("ywid", businessId);

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("POST");
        request.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String response) {
                // Accepts every response, so all replies reach callback and a bad body is caught
                // by the parse there.
                return true;
            }

            @Override
            public void callback(String json) {
                try {
                    // If parsing fails or field_options is null, the exception is logged, the list
                    // is redrawn and a message is shown.
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    SjzdBean bean = gson.fromJson(json, SjzdBean.class);
                    fieldOptions.clear();
                    fieldOptions.addAll(bean.getField_options());
                    refreshAdapter();
                } catch (Exception e) {

                    e.printStackTrace();
                    refreshAdapter();
                    ToastUtil.show(DxqzByJsActivity.this.context, "数据解析失败");
                }
            }

            @Override
            public void callbackError(Exception e) {
                refreshAdapter();
                ToastUtil.show(DxqzByJsActivity.this.context, "网络请求失败");
            }
        });
        request.send(context, "dyn", httpMode);

    }


    @Override
    public void onItemClick(int position) {
        // Reads the tapped option from the adapter's items rather than from fieldOptions.
        KpFieldOptionsBean bean = adapter.getItems().get(position);
        // The EventZdyPass carries businessId and the chosen bean to EventBus subscribers;
        // onBackPressed follows at once, so one tap both delivers the choice and leaves the
        // screen.
        EventZdyPass zdyPass = new EventZdyPass(businessId, "1", "26", bean);
        EventBus.getDefault().post(zdyPass);
        this.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


}
