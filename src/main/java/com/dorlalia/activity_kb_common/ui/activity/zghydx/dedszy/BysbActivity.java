/*
 * Shows a student's application for a second or third graduation major together with a
 * credit-requirement list fetched from the server. onCreate parses the application record passed
 * as JSON in the intent and fills the fixed text fields from it and from the current user, then
 * loads the list. requestData sends a GET carrying the user, the applied major and direction
 * codes, and the checkbox state. The reply is parsed into an XfyqBean and shown by bindData, and
 * toggling the checkbox runs the same request again. dezylbBean must therefore be set before any
 * request is made.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.dedszy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.XfyqBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.dedszy.bean.DezylbHeartBean;
import com.dorlalia.activity_kb_common.bean.MyListview;

import config.AppConfig;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import course.XfyqAdapter;

import ui.course.view.CreditProgressView;
import ui.course.view.CreditHeaderView;

/**
 * 毕业申报（有期）
 */
public class BysbActivity extends ValvotorBtnActivity implements XfyqAdapter.OnClickCallback{

    private Activity activity;
    private Context context;
    private String majorName, type;

    // adapter
    private XfyqAdapter adapter;

    /**
     * Holds the most recently parsed reply; it is replaced on every successful load.
     */
    private XfyqBean xfyqBean;
    /**
     * headerView and footerView are created lazily in bindData, and a null footerView means
     * neither has been attached to the list yet.
     */
    private CreditHeaderView headerView;
    private CreditProgressView footerView;
    /**
     * 申请专业json串
     */
    private String jsonData = "";

    @Bind(R.id.bysb_text_yxb)
    TextView mBysbTextYxb;
    @Bind(R.id.bysb_text_njzy)
    TextView mBysbTextNjzy;
    @Bind(R.id.bysb_text_xh)
    TextView mBysbTextXh;
    @Bind(R.id.bysb_text_xm)
    TextView mBysbTextXm;
    @Bind(R.id.bysb_text_sbbb)
    TextView mBysbTextSbbb;
    @Bind(R.id.bysb_text_sbzyfx)
    TextView mBysbTextSbzyfx;
    @Bind(R.id.rv_content_list_xfyq)
    MyListview listView;
    @Bind(R.id.bysb_check_xqdcj)
    CheckBox mBysbCheckXqdcj;

    /**
     * Parsed from the intent's JSON in onCreate; requestData reads the applied major and direction
     * codes from it.
     */
    DezylbHeartBean dezylbBean;

    @Override
    public void clickListener(View v) {

    }

    /**
     * 解析数据并绑定
     * @param init 此值为true,初始化页面和填充数据，为false则不初始化页面，只填充数据
     */
    private void parseAndBind(String responseMsg, boolean init) {
        // setLenient lets slightly malformed JSON through; the other builder options only affect
        // serialization and do nothing for this fromJson call.
        xfyqBean = new GsonBuilder()
                .setLenient()
                .enableComplexMapKeySerialization()
                .serializeNulls()
                .setPrettyPrinting()
                .create().fromJson(responseMsg, XfyqBean.class);
        bindData(xfyqBean, init);
    }

    /**
     * 绑定数据
     */
    private void bindData(XfyqBean data, boolean init) {
        // Header and footer are added once, by the first reply that arrives, so a reload after a
        // failed or late first load neither misses nor doubles them.
        if (footerView == null) { // 初始化view
            headerView = new CreditHeaderView(activity);
            footerView = new CreditProgressView(activity);
            listView.addHeaderView(headerView);
            listView.addFooterView(footerView);
        }
        // 数据绑定
        footerView.setView(data);
        // Hiding the list also hides the header and footer that were added to it.
        if (data.getResultset().size() > 0) {
            listView.setVisibility(View.VISIBLE);
            // A new adapter is built for every reply, with this activity as its OnClickCallback.
            adapter = new XfyqAdapter(activity, data, this);
            listView.setAdapter(adapter);
            // refreshList runs on this worker thread, but it hands the notify back to the UI
            // thread.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    refreshList();
                }
            }.start();
        } else {
            listView.setVisibility(View.GONE);
        }
    }


    /**
     * 获取申请有期
     */
    protected void requestData(final boolean init) {
        // The endpoint is built from the current user's serviceUrl, so AppConfig.currentUser must
        // be set before this runs.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriHd_zysb");
        map.put("step", "getZysbjg_xfyq_hd");
        // 学号
        map.put("xh", AppConfig.getStudentNumber());
        // 申请的专业代码
        map.put("zydm", dezylbBean.getSq_zydm());
        // 申请的专业分向
        map.put("zyfxdm", dezylbBean.getSq_zyfxdm());
        // 查询内容(学期在册/所有可重修课程)
        String xqdcjkc = "";
        // A checked box sends xqdcjkc=1 and an unchecked box sends 0; ticking the box therefore
        // reloads with 1.
        if (mBysbCheckXqdcj.isChecked()) {
            xqdcjkc = "1";
        } else {
            xqdcjkc = "0";
        }
        map.put("xqdcjkc", xqdcjkc);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(activity);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");

        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public boolean validate(String responseMsg) {
                return false;
            }

            @Override
            public void callback(String responseMsg) {
                // Parse or bind failures are logged and reported as "no data". The screen keeps
                // whatever it showed before.
                try {
                    parseAndBind(responseMsg, init);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(final Exception error) {
                // A JSONException is treated as an empty result, and any other error is reported
                // as a network problem.
                if (error instanceof JSONException) { // 无数据
                    Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

        });
        request.execute(activity, "ksap", mode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bysb);
        // The @Bind fields stay null until this call, so it must come before any of the widget
        // fields are used.
        ButterKnife.bind(this);
        activity = this;
        context = this;
        HideRightAreaBtn();
        //判断是申请哪个专业（第二毕业专业或第三毕业专业）
        jsonData = getIntent().getStringExtra("json");
        type = getIntent().getStringExtra("type");
        // The type is trimmed, so " 2" also selects the second-major title. A value other than 2
        // or 3 leaves both majorName and the title unset.
        if (type.trim().equals("2")) {
            majorName = "第二毕业专业";
            tvTitle.setText("申请第二毕业专业-毕业识别");
        } else if (type.trim().equals("3")) {
            majorName = "第三毕业专业";
            tvTitle.setText("申请第三毕业专业-毕业识别");
        }
        Gson gson = new Gson();
        // This must happen before requestData(true) below, which reads the codes from dezylbBean.
        dezylbBean = gson.fromJson(jsonData, DezylbHeartBean.class);
        String sq_zyfxdm = dezylbBean.getSq_zyfxdm();
        mBysbTextYxb.setText(dezylbBean.getDq_yxbmc());
        // The grade and the major name are joined as grade/major.
        mBysbTextNjzy.setText(dezylbBean.getDq_nj() + "/" + dezylbBean.getDq_zymc());
        mBysbTextXh.setText(AppConfig.getStudentNumber());
        mBysbTextXm.setText(AppConfig.currentUser.xm);
        mBysbTextSbbb.setText(dezylbBean.getSq_jxjhbb());
        mBysbTextSbzyfx.setText(dezylbBean.getSq_zyfxmc());
        requestData(true);
        // The listener is registered only after the first load has been started. Each later toggle
        // reloads with init false, keeping the header and footer that already exist.
        mBysbCheckXqdcj.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    requestData(false);
                } else {
                    requestData(false);
                }
            }
        });
    }

    // 刷新list
    private void refreshList() {
        // refreshList is only called from the thread started in bindData, so the notify is always
        // posted to the UI thread.
        runOnUiThread(new Runnable() {
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }
}
