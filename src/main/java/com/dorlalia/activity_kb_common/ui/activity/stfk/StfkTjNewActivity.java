/*
 * Shows one class session's feedback screen for a student: onCreate copies the session's values
 * from the launching Intent, fills the header and asks the server for the student's existing
 * feedback. loadFeedback sends a GET with those values and, from the reply, shows either the input
 * form, the stored feedback with the teacher's reply, or a no-data text. The submit button calls
 * submitFeedback, which POSTs the typed text with the same values and, on success, runs
 * loadFeedback again to redraw the screen. Both requests read the session fields and mHostContext,
 * which onCreate must set before the first request.
 */
package com.dorlalia.activity_kb_common.ui.activity.stfk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import config.AppConfig;
import config.DateUtil2;
import config.Logger;
import config.ParamEncoder;
import config.PeriodFormatter;
import config.PeriodUtils;

public class StfkTjNewActivity extends ValvotorActivity {

    /**
     * These views are filled by the generated ViewBinder when onCreate calls ButterKnife.bind and
     * are null before that.
     */
    @Bind(R.id.stfk_kcmc)
    TextView mStfkKcmc;
    @Bind(R.id.stfk_sknr)
    TextView mStfkSknr;
    @Bind(R.id.stfk_zjcxx)
    TextView mStfkZjcxx;
    @Bind(R.id.stfk_wt)
    EditText mStfkWt;
    @Bind(R.id.stfk_btn_tj)
    TextView mStfkBtnTj;
    @Bind(R.id.stfk_layout_tj)
    LinearLayout mStfkLayoutTj;
    @Bind(R.id.stfk_wdfk)
    TextView mStfkWdfk;
    @Bind(R.id.stfk_jshf)
    TextView mStfkJshf;
    @Bind(R.id.stfk_jshf_layout)
    LinearLayout mStfkLayoutJshf;
    @Bind(R.id.stfk_wdfk_layout)
    LinearLayout stfk_wdfk_layout;
    @Bind(R.id.text_zwsj)
    TextView text_zwsj;
    /**
     * Copied from Intent extras in onCreate, and null when an extra is absent; all but mSkbjmc and
     * mKcmc go out as parameters of both requests, with mJsdm sent under the name rkjsdm.
     */
    private String mSkbjdm, mSkbjmc, mJc, mKcdm, mZc, mXnxq, mKcmc, mRq, mJsdm, mXq;
    /**
     * Set to this activity in onCreate before loadFeedback runs; both requests and every toast use
     * it.
     */
    private Context mHostContext;
    private String mJsxm = "";
    private String mSknr;

    /**
     * The no-data text and the submit row are hidden first, so neither shows while the reply is
     * pending or if it never succeeds; the callback then decides which views appear.
     */
    private void loadFeedback() {
        text_zwsj.setVisibility(View.GONE);
        mStfkLayoutTj.setVisibility(View.GONE);
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "stfk");
        params.put("step", "getStfkByStu");
        params.put("kcdm", mKcdm);
        params.put("skbjdm", mSkbjdm);
        params.put("xnxq", mXnxq);
        params.put("rq", mRq);
        params.put("zc", mZc);
        params.put("jc", mJc);
        params.put("rkjsdm", mJsdm);
        params.put("xq", mXq);
        // the student number is the part of the user id after the first '_'
        if (AppConfig.currentUser.userid.contains("_")) {
            String xsxh = AppConfig.currentUser.userid;
            // For user id "x_123", indexOf gives 1, so "123" is sent; for "a_b_c" the value is
            // "b_c".
            params.put("xsxh", xsxh.substring(xsxh.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        } else {
            params.put("xsxh", AppConfig.currentUser.userid);
        }
        HttpRequest.HttpMode model = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(mHostContext);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                Logger.d("result=" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    // A reply without SUCCESS, or with SUCCESS false, changes nothing, so the two
                    // views hidden above stay hidden.
                    if (json.has("SUCCESS") && json.getBoolean("SUCCESS")) {
                        JSONObject data = json.getJSONObject("DATA");
                        String currentDate = data.getString("currentDate");
                        JSONArray resultList = data.getJSONArray("resultList");
                        // The form opens only for an empty list when the server's currentDate
                        // string equals mRq exactly; an empty list on any other date reaches the
                        // no-data branch, and a non-empty list shows the stored entry.
                        if (resultList.length() <= 0 && currentDate.equals(mRq)) {
                            mStfkWt.setVisibility(View.VISIBLE);
                            mStfkLayoutTj.setVisibility(View.VISIBLE);
                            mStfkWdfk.setVisibility(View.GONE);
                            stfk_wdfk_layout.setVisibility(View.VISIBLE);
                            mStfkLayoutJshf.setVisibility(View.GONE);
                        } else {
                            mStfkWt.setVisibility(View.GONE);
                            mStfkLayoutTj.setVisibility(View.GONE);
                            if (resultList.length() == 0) {
                                mStfkLayoutJshf.setVisibility(View.GONE);
                                stfk_wdfk_layout.setVisibility(View.GONE);
                                text_zwsj.setVisibility(View.VISIBLE);
                            } else {
                                mStfkLayoutJshf.setVisibility(View.VISIBLE);
                                stfk_wdfk_layout.setVisibility(View.VISIBLE);
                                mStfkWdfk.setVisibility(View.VISIBLE);
                                // Only the first entry of resultList is shown; if it lacks fknr,
                                // getString throws and the views already made visible stay
                                // visible.
                                JSONObject res = resultList.getJSONObject(0);
                                String jsfhnr = "";
                                // jsfhnr is optional; both an absent and an empty value lead to
                                // the centered placeholder text below.
                                if (res.has("jsfhnr")) {
                                    jsfhnr = res.getString("jsfhnr");
                                }
                                mStfkWdfk.setText(res.getString("fknr"));
                                if (!jsfhnr.isEmpty()) {
                                    mStfkJshf.setText(jsfhnr);
                                    mStfkJshf.setGravity(Gravity.LEFT);
                                } else {
                                    mStfkJshf.setText("暂未回复...");
                                    mStfkJshf.setGravity(Gravity.CENTER);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String data) {
                return true;
            }

            @Override
            public void callbackError(Exception error) {
            }
        });
        httpRequest.execute(mHostContext, "stfk", model);
    }

    /**
     * The typed text is sent without any check here; the button's click handler is what refuses
     * empty input.
     */
    public void submitFeedback() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "stfk");
        params.put("step", "submitStfkByStu");
        params.put("xnxq", mXnxq);
        params.put("kcdm", mKcdm);
        params.put("skbjdm", mSkbjdm);
        params.put("rkjsdm", mJsdm);
        params.put("jsxm", ParamEncoder.encode(mJsxm));
        params.put("zc", mZc);
        params.put("xq", mXq);
        params.put("rq", mRq);
        params.put("jc", mJc);
        // the student number is the part of the user id after the first '_'
        if (AppConfig.currentUser.userid.contains("_")) {
            String xsxh = AppConfig.currentUser.userid;
            params.put("xsxh", xsxh.substring(xsxh.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        } else {
            params.put("xsxh", AppConfig.currentUser.userid);
        }
        // Only xsxm, jsxm and fknr pass through ParamEncoder.encode; the other values go as they
        // are, with xb sent empty and nmzt as "0".
        params.put("xsxm", ParamEncoder.encode(AppConfig.currentUser.xm));
        params.put("xb", "");
        params.put("nmzt", "0");
        params.put("fknr", ParamEncoder.encode(mStfkWt.getText().toString()));
        HttpRequest.HttpMode model = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                Logger.d("result=" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    // getBoolean and getString throw when SUCCESS or MSG is missing, so such a
                    // reply shows no toast and the exception is only printed.
                    boolean isSuss = json.getBoolean("SUCCESS");
                    String msg = json.getString("MSG");
                    if (isSuss) {
                        ToastUtil.show(mHostContext, msg);
                        // Reloading rebuilds the screen from the server's reply, now that the new
                        // entry has been stored.
                        loadFeedback();
                    } else {
                        ToastUtil.show(mHostContext, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String data) {
                return true;
            }

            @Override
            public void callbackError(Exception error) {

            }
        });
        // Unlike loadFeedback, this request uses executeWithLoading, passing the loading_002
        // string.
        httpRequest.executeWithLoading(mHostContext, "stfk", model, getString(R.string.loading_002));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so the ids can be found in the inflated
        // layout, and both must come before any field access below.
        setContentView(R.layout.activity_stfk_tj_new);
        ButterKnife.bind(this);
        mHostContext = this;
        tvTitle.setText("提交课堂反馈");
        Intent intent = getIntent();
        mSkbjdm = intent.getStringExtra("skbjdm");
        mSkbjmc = intent.getStringExtra("skbjmc");
        mJc = intent.getStringExtra("jc");
        mKcdm = intent.getStringExtra("kcdm");
        mZc = intent.getStringExtra("zc");
        mXnxq = intent.getStringExtra("xnxq");
        mKcmc = intent.getStringExtra("kcmc");
        mRq = intent.getStringExtra("rq");
        mJsdm = intent.getStringExtra("jsdm");
        mXq = intent.getStringExtra("xq");
        mJsxm = intent.getStringExtra("jsxm");
        mSknr = intent.getStringExtra("sknr");
        mStfkSknr.setVisibility(View.GONE);
        // The header takes the form [mSkbjdm]mKcmc; for example, skbjdm "A1" and kcmc "Math" give
        // "[A1]Math".
        mStfkKcmc.setText("[" + mSkbjdm + "]" + mKcmc);
        // mJc goes through PeriodUtils.duplicateWithDash and then PeriodFormatter.format before it
        // is placed inside the brackets, after the week number and the text from
        // DateUtil2.weekdayFromCode(mXq).
        mStfkZjcxx.setText(mRq + " 第" + mZc + "周 " + DateUtil2.weekdayFromCode(mXq) + "[" + PeriodFormatter.format(mHostContext, PeriodUtils.duplicateWithDash(mJc)) + "节]");
        mStfkBtnTj.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only an exactly empty string is refused; text made only of spaces is still
                // submitted.
                if (!mStfkWt.getText().toString().isEmpty()) {
                    submitFeedback();
                } else {
                    ToastUtil.show(mHostContext, "请写下你的问题");
                }
            }
        });
        // This runs last because the request reads the session fields and mHostContext set above.
        loadFeedback();
    }
}
