/*
 * Shows a form for adding or editing a teaching log entry. onCreate sets the layout and calls
 * initView, which reads the intent extras, wires the click handlers and sends a fixed JSON course
 * list through loadData into populateList. The parsed LxBean is kept in listbean, so
 * clickListener, called back by LxListAdapter with a row index in the view's tag, can write the
 * picked course name into the course label. onClick opens the two pickers and, on confirm, checks
 * that both labels differ from their bare prefixes before finishing.
 */
package com.dorlalia.activity_kb_common.ui.activity.jxrzdemo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivityRe;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.LxBean;
import com.dorlalia.activity_kb_common.bean.CustomPopup;

import app.listadapter.LxListAdapter;

/**
 * <p>Title: MakeJxrzActivity</p>
 * <p>Description: 新增/修改教学日志</p>
 */
public class MakeJxrzActivity extends ValvotorBtnActivityRe implements View.OnClickListener, LxListAdapter.ItemClickListener {


    private RelativeLayout xueqiLay, zhanyekeLay;
    private TextView queding_button, xqTv, zydTv;
    private EditText etGS;


    private CustomPopup screenMpdelPopup, screenMpdelPopup_1;
    private ListView lx_list,lx_list_1;
    private Context context;
    private LxBean listbean;
    private LxListAdapter adapter;


    /**
     * Parses a body of the form {"lb":[{"lbmc":...,"lbdm":...}]} into LxBean and keeps it in
     * listbean for later taps; serializeNulls and pretty printing only shape output, so only the
     * parse matters here.
     */
    private void loadData(String response) {

        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.setLenient()// json宽松
                .enableComplexMapKeySerialization()//支持Map的key为复杂对象的形式
                .serializeNulls() //序列化null值
                .setPrettyPrinting()// 格式化输出
                .create();
        LxBean info = gson.fromJson(response, LxBean.class);
        listbean = info;
        populateList(info);
    }

    /**
     * The "name" extra picks the mode: null means a new entry, otherwise its text and the "kcname"
     * course are shown.
     */
    private void initView() {
        Intent intent = getIntent();
        String data = intent.getStringExtra("name");
        String xg = intent.getStringExtra("kcname");
        rightTitleIcon.setVisibility(View.INVISIBLE);
        rightTitleIcon2.setVisibility(View.INVISIBLE);
        followText.setVisibility(View.INVISIBLE);
        xueqiLay = (RelativeLayout) findViewById(R.id.xueqi_lay);
        zhanyekeLay = (RelativeLayout) findViewById(R.id.zhanyeke_lay);
        etGS = (EditText) findViewById(R.id.ggsmnr);
        queding_button = (TextView) findViewById(R.id.queding_button);
        lx_list = (ListView) findViewById(R.id.lx_list);
        xqTv = (TextView) findViewById(R.id.xueqi);
        zydTv = (TextView) findViewById(R.id.zhuanyeke);
        screenMpdelPopup = (CustomPopup) findViewById(R.id.screen_model_popup);
        screenMpdelPopup_1 = (CustomPopup) findViewById(R.id.screen_model_popup_1);
        lx_list_1 = (ListView) findViewById(R.id.lx_list_1);
        if (null == data) {
            titleText.setText("新增教学日志");
        } else {
            // In edit mode the course label comes from "kcname", but the loadData call below runs
            // afterwards and, when the list is non-empty, replaces it with the first course name.
            titleText.setText("修改教学日志");
            etGS.setText(data);
            xqTv.setText("课程名称：" + xg);

        }

        xueqiLay.setOnClickListener(this);
        zhanyekeLay.setOnClickListener(this);
        queding_button.setOnClickListener(this);

        //点击popup外关闭popupwindow
        screenMpdelPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenMpdelPopup.dismiss();
            }
        });


        // 使用固定的课程数据
        loadData("{\"lb\":[{\"lbmc\":\"多媒体\",\"lbdm\":\"w7231565750094286768\"},{\"lbmc\":\"高等数学\",\"lbdm\":\"w3971561978235187718\"}]}");

    }

    /**
     * For a non-empty list this preselects entry 0, so the fixed data gives "课程名称：多媒体"; an empty
     * list only hides the ListView and leaves the label as it was.
     */
    private void populateList(LxBean info) {
        lx_list = (ListView) findViewById(R.id.lx_list);

        if (info.getLb().size() > 0) {
            lx_list.setVisibility(View.VISIBLE);


            xqTv.setText("课程名称：" + info.getLb()
                    .get(0).getLbmc());

            // context must already be set, which onCreate does before initView.
            adapter = new LxListAdapter(context, info,
                    this);
            lx_list.setAdapter(adapter);
            Thread refreshThread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    refreshAdapter();

                }
            };
            refreshThread.start();
        } else {
            lx_list.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * The tag holds the tapped row's index into listbean's lb list, and the (int) cast needs an
     * Integer there; for example, tag 1 with the fixed data sets "课程名称：高等数学".
     */
    @Override
    public void clickListener(View view) {

        final LxBean info = listbean;

        xqTv.setText("课程名称：" + info.getLb()
                .get((int) view.getTag()).getLbmc());

        screenMpdelPopup.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.xueqi_lay:

                screenMpdelPopup.show();

                break;
            case R.id.zhanyeke_lay:
                screenMpdelPopup_1.show();

                break;
            // A label that still equals its bare prefix counts as not chosen; the course check
            // runs first, so each tap shows at most one toast.
            case R.id.queding_button:

                //判断
                if (xqTv.getText().toString().equals("课程名称：")) {
                    Toast.makeText(context, "请选择课程名称", Toast.LENGTH_SHORT).show();

                } else if (zydTv.getText().equals("节次：")) {
                    Toast.makeText(context, "请选择节次", Toast.LENGTH_SHORT).show();

                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView, or its findViewById calls find nothing.
        setContentView(R.layout.activity_make_jxrz);

        context = this;
        initView();


    }

    /**
     * Called from the background thread in populateList, so the adapter notification is posted
     * back to the UI thread.
     */
    private void refreshAdapter() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();

            }
        });

    }


}
