/*
 * Reads the same extras as the list screen plus a "count" extra for the column count, and queries
 * only when the search button's rule allows it. requestOptions builds the dataset JSON and POST
 * parameters from fields set in onCreate; the response callback refills fieldOptions and calls
 * onOptionsLoaded, while both failure paths call renderOptions directly. renderOptions rebuilds
 * the whole grid from fieldOptions, columnCount and value on each call and chooses between the
 * empty-state view and the scroll view.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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

import app.labelview.KpOptionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import config.AppConfig;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

/**
 * Runs the same dictionary query as DxqzByJsActivity, but lays the options out as a grid of
 * KpOptionView cells, columnCount per row. Tapping a cell sends an EventZdyPass and closes the
 * screen.
 */
public class DxqzKpByJsActivity extends ValvotorActivity {
    @Bind(R.id.school_name)
    MyEditText schoolName;
    @Bind(R.id.dxkp_layout_date)
    LinearLayout mLayoutDate;
    @Bind(R.id.daqzdg_scroll_date)
    ScrollView mScrollDate;

    @Bind(R.id.myTextview_image)
    ImageView myTextviewImage;
    @Bind(R.id.myTextview)
    LinearLayout myTextview;
    private Intent intent;
    private Context context;

    @Bind(R.id.screen_regist_text_btn_qx)
    TextView screenRegistTextBtnQx;
    @Bind(R.id.ll_select)
    LinearLayout llSelect;

    /**
     * Only "1" makes a non-blank search term required before a query.
     */
    private String needSearch;

    ArrayList<KpFieldOptionsBean> fieldOptions = new ArrayList<>();
    ArrayList<KpFieldOptionsBean> selectedOptions = new ArrayList<>();



    TextView titleText;

    boolean pending = false;
    private String label = "";
    private String businessId = "";
    private String dataSet = "";
    private String hint = "";

    /**
     * Preset option code; the cell whose getDm() equals it is drawn as selected.
     */
    private String value = "";
    private Gson gson = new Gson();
    private String processId = "";
    private String systemSource = "";

    private String jsonData = "";


    /**
     * Cells per grid row, from the "count" extra; stays 1 when the extra is missing or not a
     * number.
     */
    private int columnCount = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dxqz_kp_by_js);
        ButterKnife.bind(this);
        context = this;

        screenRegistTextBtnQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // need = "1" with blank input shows a toast instead of querying; every other case,
                // including a null need, queries at once.
                if (null!= needSearch && needSearch.trim().equals("1")) {

                    if (schoolName.getText().toString().trim().length() >0) {
                        requestOptions();
                    } else {
                        ToastUtil.show(DxqzKpByJsActivity.this.context,"请输入检索数据");
                    }

                } else {
                    requestOptions();
                }

            }
        });

        label = getIntent().getStringExtra("laber");
        businessId = getIntent().getStringExtra("ywid");
        dataSet = getIntent().getStringExtra("dataset");
        hint = getIntent().getStringExtra("hint");
        value = getIntent().getStringExtra("value");
        processId = getIntent().getStringExtra("lcid");
        systemSource = getIntent().getStringExtra("systemsource");
        needSearch = getIntent().getStringExtra("need");

        intent = getIntent();
        try {
            // getStringExtra returns null when "count" is absent and parseInt then throws
            // NumberFormatException, so null or "two" fall back to 1; "0" or a negative number
            // parse fine and later make renderOptions hide the grid.
            String str_count = intent.getStringExtra("count");
            columnCount = Integer.parseInt(str_count);
        }catch (Exception e) {
            columnCount = 1;
            e.printStackTrace();
        }

        schoolName.setHint(hint);

        titleText = (TextView) findViewById(R.id.Titletext);
        titleText.setText("数据选择");

        // label comes from the "laber" extra and may be null when no title is passed.
        if (label != null && !label.isEmpty()) {
            titleText.setText(label);
        }


    }

    /**
     * Called only after a successful parse; it just redraws the grid.
     */
    private void onOptionsLoaded() {
        renderOptions();
    }

    private void renderOptions()
    {
        // Old rows are removed first so repeated queries never stack grids.
        mLayoutDate.removeAllViews();
        // The empty-state view shows exactly when there are no options, regardless of columnCount.
        if (this.fieldOptions != null && this.fieldOptions.size() > 0)
        {
            this.myTextview.setVisibility(View.GONE);
        }
        else
        {
            this.myTextview.setVisibility(View.VISIBLE);
        }
        if (this.fieldOptions.size() > 0 && this.columnCount > 0)
        {
            this.mScrollDate.setVisibility(View.VISIBLE);
            // Ceiling division: 7 options with columnCount 3 give 7 / 3 = 2 plus 1 for the
            // remainder, so 3 rows.
            int rowCount = this.fieldOptions.size() / this.columnCount + (this.fieldOptions.size()
                    % this.columnCount == 0 ? 0 : 1);
            for (int r = 0; r < rowCount; r++)
            {
                LinearLayout rowL = new LinearLayout(this.context);
                LinearLayout.LayoutParams rowlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                rowL.setOrientation(LinearLayout.HORIZONTAL);
                rowL.setLayoutParams(rowlp);
                for (int i = 0; i < this.columnCount; i++)
                {
                    KpOptionView v = new KpOptionView(this.context);
                    // Width 0 with weight 1.0 and height -2 (WRAP_CONTENT) splits each row evenly
                    // among columnCount cells; the margins are 10 px on every side.
                    LinearLayout.LayoutParams paramsitem = new LinearLayout.LayoutParams(0, -2, 1.0F);

                    paramsitem.setMargins(10, 10, 10, 10);
                    v.setLayoutParams(paramsitem);
                    // Index of this cell in fieldOptions; past the end the cell stays empty but is
                    // still added, so the last row keeps equal widths, e.g. with 7 options and 3
                    // columns, indexes 7 and 8 are blank.
                    if (this.columnCount * r + i < this.fieldOptions.size())
                    {
                        KpFieldOptionsBean rqModel = this.fieldOptions.get
                                (this.columnCount * r + i);
                        v.setKpFieldOptionsBean(rqModel);

                        // mark the option matching the preset value as selected
                        if (!this.value.equals("")) {
                            // With value "02", only an option whose getDm() is "02" is set
                            // selected; every other cell, and every cell when value is empty, gets
                            // setXz(false).
                            if (this.value.equals(rqModel.getDm())) {
                                v.setXz(true);
                            } else {
                                v.setXz(false);
                            }
                        } else {
                            v.setXz(false);
                        }


                        // Any selection change on a cell posts that cell's bean with businessId on
                        // EventBus and goes back, so the screen closes on the first tap.
                        v.setOnClickListener(new KpOptionView.SelectionListener()
                        {
                            @Override
                            public void onSelectionChanged(KpFieldOptionsBean rqModel, boolean isXzz)
                            {
                                EventZdyPass zdyPass = new EventZdyPass(businessId, "1", "26", rqModel);
                                EventBus.getDefault().post(zdyPass);
                                DxqzKpByJsActivity.this.onBackPressed();
                            }
                        });
                    }
                    rowL.addView(v);
                }
                this.mLayoutDate.addView(rowL);
            }
        }
        else
        {
            this.mScrollDate.setVisibility(View.GONE);
        }
    }

    /**
     * 查询数据字典
     */
    private void requestOptions() {



        //查询后，数据清空
        fieldOptions.clear();

        // The dataset extra parsed as a JSON object, or an empty map when absent or blank; numbers
        // in it come back as Double from Gson's raw map parse.
        HashMap map = new HashMap<String, String>();
        if (dataSet != null && dataSet.trim().length() > 0) {
            map = gson.fromJson(dataSet, HashMap.class);
        }

        // Puts the trimmed search text under businessId, replacing any dataset entry with the same
        // key.
        map.put(businessId, schoolName.getText().toString().trim());

        jsonData = gson.toJson(map);

        String url = AppConfig.currentUser.serviceUrl + "/wap/xqerWorkflowDic";
        Map<String, String> params = new HashMap<String, String>();

        params.put("action", "dyn");
        params.put("step", "xqerWorkflowDic");

        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // Sends the userid part after the first underscore, e.g. "u01_abc" gives "abc"; an id
        // without an underscore is sent whole because indexOf returns -1.
        params.put("yhzh", AppConfig.currentUser.userid
                .substring(AppConfig.currentUser.userid.indexOf("_") + 1,
                        AppConfig.currentUser.userid.length()));
        params.put("lcid", processId);
        params.put("systemsource", systemSource);

        // The merged JSON is encoded by ParamEncoder before sending; the other parameters go as
        // plain values.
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
                // Returns true for every body, leaving error handling to the try block in
                // callback.
                return true;
            }

            @Override
            public void callback(String json) {
                try {
                    // On a parse failure or a null field_options, the exception is logged, the
                    // grid is redrawn and a message is shown.
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    SjzdBean bean = gson.fromJson(json, SjzdBean.class);
                    // Cleared again just before refilling so the grid shows only this reply's
                    // options.
                    fieldOptions.clear();
                    fieldOptions.addAll(bean.getField_options());
                    onOptionsLoaded();
                } catch (Exception e) {

                    e.printStackTrace();
                    renderOptions();
                    ToastUtil.show(DxqzKpByJsActivity.this.context, "数据解析失败");
                }
            }

            @Override
            public void callbackError(Exception e) {
                // Redraws with the list emptied at the start of the request, so the empty-state
                // view shows, then reports the network failure.
                renderOptions();
                ToastUtil.show(DxqzKpByJsActivity.this.context, "网络请求失败");
            }
        });
        request.send(context, "dyn", httpMode);

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


}
