/*
 * Shows a single lesson-observation record as a form and submits it to the server. onCreate
 * decodes the record passed in the "bean" extra and makes the form read-only when ymlx is "ck".
 * populateData then shows the course details and clears the inputs, and for an already submitted
 * record loadRecordDetail fills them from the server. The location arrives as a TkddBean EventBus
 * event, which stores its code in tkdd and shows its name. A valid submit sends every field with a
 * GET request, posts a TkjlPassBean when the server answers flag "0", and closes the screen.
 */
package com.dorlalia.activity_kb_common.ui.activity.tkjl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.tkjl.bean.TkddBean;
import com.dorlalia.activity_kb_common.bean.tkjl.bean.TkjlLbBean;
import com.dorlalia.activity_kb_common.bean.tkjl.bean.TkjlPassBean;
import com.dorlalia.activity_kb_common.bean.tkjl.bean.TkjlXqBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.ColorUtil;
import config.DateUtil2;
import config.Logger;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

public class TkjlTjActivity extends ValvotorActivity {

    @Bind(R.id.tkjl_text_kchj)
    TextView mTkjlTextKchj;
    @Bind(R.id.tkjl_text_xf)
    TextView mTkjlTextXf;
    @Bind(R.id.tkjl_text_lb)
    TextView mTkjlTextLb;
    @Bind(R.id.tkjl_text_js)
    TextView mTkjlTextJs;
    @Bind(R.id.tkjl_text_tkdd)
    TextView mTkjlTextTkdd;
    @Bind(R.id.tkjl_layout_tkdd)
    LinearLayout mTkjlLayoutTkdd;
    @Bind(R.id.tkjl_text_tksj)
    TextView mTkjlTextTksj;
    @Bind(R.id.tkjl_layout_tksj)
    LinearLayout mTkjlLayoutTksj;
    @Bind(R.id.tkjl_edit_xscdrs)
    EditText mTkjlEditXscdrs;
    @Bind(R.id.tkjl_edit_xsztrs)
    EditText mTkjlEditXsztrs;
    @Bind(R.id.tkjl_edit_jc)
    EditText mTkjlEditJc;
    @Bind(R.id.tkjl_edit_pjcj)
    EditText mTkjlEditPjcj;
    @Bind(R.id.tkjl_edit_jsnr)
    EditText mTkjlEditJsnr;
    @Bind(R.id.tkjl_edit_tkjl)
    EditText mTkjlEditTkjl;
    @Bind(R.id.btn_tj)
    TextView mBtnTj;

    /**
     * Set to this activity in onCreate and used for toasts, intents, requests and unregistering
     * from EventBus.
     */
    private Context context;
    private String beanJson = "";
    private String xn = "";
    private String xq = "";
    /**
     * Holds the location code that is sent on submit. It is filled from the stored record or from
     * a TkddBean event, while the text view shows only the location name.
     */
    private String tkdd = "";
    /**
     * The record key taken from the decoded bean, sent with both the detail request and the submit
     * request.
     */
    private String hidkey = "";
    private TkjlLbBean bean;
    /**
     * Stays "0" for a new record and becomes "1" in populateData when the bean is marked as
     * submitted. It is sent as sfyp.
     */
    private String sfpj = "0";
    private String jsxm = "";
    /**
     * The value "ck" turns the form into a view-only screen. Its default of "" keeps the equals
     * call in onCreate from running on null when the extra is absent.
     */
    private String ymlx = "";

    @OnClick({R.id.tkjl_layout_tkdd, R.id.tkjl_layout_tksj, R.id.btn_tj})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tkjl_layout_tkdd:
                // Once a record is submitted its location is locked. Otherwise the location picker
                // is opened with the teacher and course codes plus the year and term.
                if (bean != null && bean.getSfpj() != null && bean.getSfpj().trim().equals("1")) {
                    ToastUtil.show(context, "已提交数据，上课地点不允许修改");
                } else {
                    Intent ddIntent = new Intent(context, TkjlTkddActivity.class);
                    ddIntent.putExtra("jsdm", bean.getRkjs());
                    ddIntent.putExtra("kcdm", bean.getKcdm());
                    ddIntent.putExtra("xn", xn);
                    ddIntent.putExtra("xq", xq);
                    startActivity(ddIntent);
                }
                break;
            case R.id.tkjl_layout_tksj:
                // The current text is passed as the starting date together with the text view
                // itself. The listener only changes the text colour after a date is picked.
                String selectedDate = mTkjlTextTksj.getText().toString().trim();
                DateUtil2.showDatePicker(context, selectedDate, "1", mTkjlTextTksj, new DateUtil2.OnDatePickedListener() {
                    @Override
                    public void onDatePicked(String date) {
                        mTkjlTextTksj.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                    }
                });
                break;
            case R.id.btn_tj:
                // The checks run in this order and stop at the first empty field, each with its
                // own message. The two student-count fields are never checked, so they may be sent
                // empty.
                if (mTkjlTextTkdd.getText().toString().trim().length() == 0) {
                    ToastUtil.show(context, "上课地点不能为空");
                } else if (mTkjlTextTksj.getText().toString().trim().length() == 0) {
                    ToastUtil.show(context, "上课时间不能为空");
                } else if (mTkjlEditJc.getText().toString().trim().length() == 0) {
                    ToastUtil.show(context, "节次不能为空");
                } else if (mTkjlEditPjcj.getText().toString().trim().length() == 0) {
                    ToastUtil.show(context, "评价成绩不能为空");
                } else {
                    Integer num = Integer.parseInt(mTkjlEditPjcj.getText().toString().trim());
                    // Both bounds are inclusive: 0 and 100 pass, while -1 gives compareTo > 0 on
                    // the first test and 101 gives compareTo < 0 on the second, so both are
                    // rejected.
                    if (new Integer(0).compareTo(num) > 0 || new Integer(100).compareTo(num) < 0) {
                        ToastUtil.show(context, "评价成绩请输入0-100之间的数字");
                    } else if (mTkjlEditJsnr.getText().toString().trim().length() == 0) {
                        ToastUtil.show(context, "讲授内容不能为空");
                    } else if (mTkjlEditTkjl.getText().toString().trim().length() == 0) {
                        ToastUtil.show(context, "听课记录不能为空");
                    } else {
                        submitRecord();
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tkjl_tj);
        ButterKnife.bind(this);
        // Registration must happen before any TkddBean event can arrive. It is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        context = this;
        tvTitle.setText("提交听课记录表");

        beanJson = getIntent().getStringExtra("bean");
        xn = getIntent().getStringExtra("xn");
        xq = getIntent().getStringExtra("xq");
        if (getIntent().hasExtra("jsxm")) {
            jsxm = getIntent().getStringExtra("jsxm");
        }
        if (getIntent().hasExtra("ymlx")) {
            ymlx = getIntent().getStringExtra("ymlx");
        }
        // View mode hides submit and disables every input and both clickable rows. The header text
        // views are never editable anyway.
        if (ymlx.equals("ck")) {
            mBtnTj.setVisibility(View.GONE);
            mTkjlEditXscdrs.setEnabled(false);
            mTkjlEditXsztrs.setEnabled(false);
            mTkjlEditJc.setEnabled(false);
            mTkjlEditPjcj.setEnabled(false);
            mTkjlEditJsnr.setEnabled(false);
            mTkjlEditTkjl.setEnabled(false);
            mTkjlLayoutTkdd.setEnabled(false);
            mTkjlLayoutTksj.setEnabled(false);
        } else {
            mBtnTj.setVisibility(View.VISIBLE);
            mTkjlEditXscdrs.setEnabled(true);
            mTkjlEditXsztrs.setEnabled(true);
            mTkjlEditJc.setEnabled(true);
            mTkjlEditPjcj.setEnabled(true);
            mTkjlEditJsnr.setEnabled(true);
            mTkjlEditTkjl.setEnabled(true);
            mTkjlLayoutTkdd.setEnabled(true);
            mTkjlLayoutTksj.setEnabled(true);

        }
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
        // The bean must be decoded before populateData runs, because populateData and hidkey both
        // read from it.
        bean = gson.fromJson(beanJson, TkjlLbBean.class);
        hidkey = bean.getHidkey();
        populateData();
    }

    /**
     * 页面数据填充
     */
    private void populateData() {
        mTkjlTextKchj.setText(bean.getKcmc());
        mTkjlTextXf.setText(bean.getXf());
        mTkjlTextLb.setText(bean.getLbmc());
        // A non-blank jsxm from the intent takes the place of the teacher name stored in the bean.
        if (jsxm != null && jsxm.trim().length() > 0) {
            mTkjlTextJs.setText(jsxm);
        } else {
            mTkjlTextJs.setText(bean.getJsxm());
        }
        // Every input starts empty. For a submitted record these fields are filled later, when the
        // detail response arrives.
        mTkjlTextTkdd.setText("");
        mTkjlTextTksj.setText("");
        mTkjlEditXscdrs.setText("");
        mTkjlEditXsztrs.setText("");
        mTkjlEditJc.setText("");
        mTkjlEditPjcj.setText("");
        mTkjlEditJsnr.setText("");
        mTkjlEditTkjl.setText("");
        // Only submitted records fetch their stored details. Setting sfpj to "1" means a later
        // submit sends sfyp=1.
        if (bean != null && bean.getSfpj() != null && bean.getSfpj().trim().equals("1")) {
            sfpj = "1";
            loadRecordDetail();
        }
    }

    /**
     * 加载听课记录详情
     */
    private void loadRecordDetail() {
        // Uses the same endpoint as submitRecord, where the action and step parameters pick the
        // operation, in this case fetching the details of the record identified by hidkey.
        final String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "tkjl");
        map.put("step", "getTinkDetail");
        map.put("hidkey", hidkey);

        HttpRequest.HttpMode httpMethod = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String json) {
                Logger.e("TEST", json);

                // parse data
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    // Any parse or null failure is caught below, which leaves the form empty
                    // and shows a message.
                    TkjlXqBean xqBean = gson.fromJson(json, TkjlXqBean.class);

                    // Copies the stored values into the form. The location name goes into the text
                    // view and its code into tkdd, matching how the picker event sets them.
                    mTkjlTextTksj.setText(xqBean.getTqrq());
                    mTkjlEditXscdrs.setText(xqBean.getCdxsrs());
                    mTkjlEditXsztrs.setText(xqBean.getZtxsrs());
                    mTkjlEditJc.setText(xqBean.getSkjcmc());
                    mTkjlEditPjcj.setText(xqBean.getPjcj());
                    mTkjlEditJsnr.setText(xqBean.getTkpy());
                    mTkjlEditTkjl.setText(xqBean.getYjjjy());
                    mTkjlTextTkdd.setText(xqBean.getTkddmc());
                    tkdd = xqBean.getTkdd();

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "服务器无数据返回");
                }

            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException is reported as "no data returned", and any other error as a
                // network failure.
                if (e instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String json) {
                // Every response passes validation, so each one reaches callback, where parse
                // failures are caught.
                return true;
            }
        });

        httpRequest.execute(context, "tkjl", httpMethod);
    }

    /**
     * 提交数据
     */
    private void submitRecord() {
        final String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "tkjl");
        map.put("step", "submitTink");
        // The date is sent exactly as the text view displays it.
        map.put("tkrq", mTkjlTextTksj.getText().toString().trim());
        // tkdd holds the location code from the stored record or the picker event; the text view
        // shows only the name.
        map.put("tkdd", tkdd);
        map.put("cdxsrs", mTkjlEditXscdrs.getText().toString().trim());
        map.put("ztxsrs", mTkjlEditXsztrs.getText().toString().trim());
        // Only the two free-text fields go through ParamEncoder.encode. The other values are sent
        // as trimmed raw text.
        map.put("yjjjy", ParamEncoder.encode(mTkjlEditTkjl.getText().toString().trim()));
        map.put("tkpy", ParamEncoder.encode(mTkjlEditJsnr.getText().toString().trim()));
        map.put("skjcmc", mTkjlEditJc.getText().toString().trim());
        map.put("pjcj", mTkjlEditPjcj.getText().toString().trim());
        map.put("hidkey", hidkey);
        map.put("sfyp", sfpj);

        HttpRequest.HttpMode httpMethod = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String json) {
                Logger.e("TEST", json);

                // parse data
                try {
                    Logger.d(json);
                    // parse json into JSONObject
                    JSONObject jsonObject = new JSONObject(json);

                    // The submit counts as successful only when flag is "0". Otherwise a non-blank
                    // msg from the server is shown, or a generic failure message if there is none.
                    if (jsonObject.has("flag") && jsonObject.getString("flag") != null && jsonObject.getString("flag").trim().equals("0")) {
                        ToastUtil.show(context, "提交成功");

                        // Subscribers to TkjlPassBean are notified before the screen closes.
                        EventBus.getDefault().post(new TkjlPassBean("TkjlTjActivity", "1"));
                        finish();
                    } else if (jsonObject.has("msg") && jsonObject.getString("msg") != null && jsonObject.getString("msg").trim().length() > 0) {
                        ToastUtil.show(context, jsonObject.getString("msg").trim());
                    } else {
                        ToastUtil.show(context, "提交失败");
                    }

                } catch (Exception e) {
                    // A response that is not valid JSON lands here and is reported as a failed
                    // submit.
                    e.printStackTrace();
                    ToastUtil.show(context, "提交失败");
                }

            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String json) {
                return true;
            }
        });

        httpRequest.execute(context, "tkjl", httpMethod);
    }

    /**
     * EventBus calls methods with this name on the main thread, so the text view can be updated
     * directly. A null event changes nothing.
     */
    public void onEventMainThread(TkddBean event) {
        if (event != null) {
            tkdd = event.getSkdd_m();
            mTkjlTextTkdd.setText(event.getJsmc());
        }
    }

    @Override
    protected void onDestroy() {
        // context is this same activity, which is the object registered in onCreate.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }
}
