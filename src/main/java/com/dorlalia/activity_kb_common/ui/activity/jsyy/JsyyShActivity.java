/*
 * Shows one classroom reservation request for review and sends the reviewer's decision. onCreate
 * reads the record as JSON and the term label from the launching intent, then parses the record
 * into shBean. populateViews copies shBean's fields into the form. submitApproval sends the
 * approve or reject choice, the review note and the record id as a GET request, and on success
 * posts an event and closes the screen. Both methods read shBean, so they depend on onCreate
 * having parsed it first.
 */
package com.dorlalia.activity_kb_common.ui.activity.jsyy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.jsyy.bean.JsyyPass;
import com.dorlalia.activity_kb_common.bean.jsyy.bean.JsyyShBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.Logger;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

public class JsyyShActivity extends ValvotorBtnActivity {
    @Bind(R.id.jsyy_xnxq)
    TextView mJsyyXnxq;
    @Bind(R.id.jsyy_jybm)
    TextView mJsyyJybm;
    @Bind(R.id.jsyy_hdlx)
    TextView mJsyyHdlx;
    @Bind(R.id.jsyy_hdmc)
    TextView mJsyyHdmc;
    @Bind(R.id.jsyy_hdnr)
    EditText mJsyyHdnr;
    @Bind(R.id.jsyy_hdrs)
    TextView mJsyyHdrs;
    @Bind(R.id.jsyy_jbr)
    TextView mJsyyJbr;
    @Bind(R.id.jsyy_lxdh)
    TextView mJsyyLxdh;
    @Bind(R.id.jsyy_hdsj)
    TextView mJsyyHdsj;
    @Bind(R.id.jsyy_sxsb)
    TextView mJsyySxsb;
    @Bind(R.id.jsyy_hddd)
    EditText mJsyyHddd;
    @Bind(R.id.jsyy_sqsj)
    TextView mJsyySqsj;
    @Bind(R.id.radio_bty)
    RadioButton mRadioBty;
    @Bind(R.id.radio_ty)
    RadioButton mRadioTy;
    @Bind(R.id.tmlx_rg)
    RadioGroup mTmlxRg;
    @Bind(R.id.jsyy_shyj)
    EditText mJsyyShyj;
    @Bind(R.id.btn_tj)
    TextView mBtnTj;
    @Bind(R.id.btn_fh)
    TextView mBtnFh;
    private Context context;
    private String dateJson = "";
    private String semester = "";
    private JsyyShBean shBean;
    /**
     * Indexed by the weekday number, with 0 for Sunday through 6 for Saturday; each name ends with
     * a full-width space that separates it from the next part.
     */
    private String[] weekdayNames = new String[]{"星期日　", "星期一　", "星期二　", "星期三　", "星期四　", "星期五　", "星期六　"};

    private void populateViews() {
        mJsyyXnxq.setText(semester);
        mJsyyJybm.setText(shBean.getBmMc());
        mJsyyHdlx.setText(shBean.getHdlxmc());
        mJsyyHdmc.setText(shBean.getHdbt());
        mJsyyHdnr.setText(shBean.getHdnr());
        mJsyyHdrs.setText(shBean.getRs1());
        mJsyyJbr.setText(shBean.getSqrdmValue());
        mJsyyLxdh.setText(shBean.getLxfs());
        String data = "";
        if (shBean.getStimezc() != null && shBean.getStimezc().trim().length() > 0) {
            data += "第" + shBean.getStimezc() + "周" + "　";
        }
        if (shBean.getXingqi() != null && shBean.getXingqi().trim().length() > 0) {
            // Stays -1 when parsing fails, so a non-numeric weekday adds nothing; the range check
            // below also drops values such as "7".
            int weekday = -1;
            try {
                weekday = Integer.parseInt(shBean.getXingqi().trim()); //星期几
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (weekday > -1 && weekday < 7) {
                data += weekdayNames[weekday];
            }
        }
        if (shBean.getJcinfo() != null && shBean.getJcinfo().trim().length() > 0) {
            data += "第" + shBean.getJcinfo() + "节";
        }
        mJsyyHdsj.setText(data);
        mJsyySxsb.setText(shBean.getSxsbValue());
        mJsyyHddd.setText(shBean.getJsmValue());
        mJsyySqsj.setText(shBean.getSqsj());
        mJsyyShyj.setText(shBean.getSh_memo());

        // The content and location fields are made read-only, while the review-note field stays
        // editable with the stored note filled in.
        mJsyyHdnr.setEnabled(false);
        mJsyyHddd.setEnabled(false);
    }

    //提交审核
    void submitApproval() {
        // The endpoint is built on the current user's service base URL.
        String submitUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("xxdm", AppConfig.currentUser.xxdm);
        map.put("action", "oriJsjy");
        map.put("step", "checkClassRoomApply_xq");
        map.put("sh_flag", mRadioTy.isChecked() ? "1" : "2"); //审核结果，选中mRadioTy时为1，否则为2
        // The review note is passed through ParamEncoder.encode before it is added as a request
        // parameter.
        map.put("sh_memo", ParamEncoder.encode(mJsyyShyj.getText().toString())); //审核意见
        map.put("rsId", shBean.getRid()); //记录ID
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(submitUrl);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
                    @Override
                    public void callback(String response) {
                        Logger.d(response);
                        try {
                            JSONObject json = new JSONObject(response);
                            // SUCCESS is compared as the string "true"; a missing key throws
                            // JSONException, which the catch below only prints, so no toast
                            // appears.
                            if (json.getString("SUCCESS").equals("true")) {
                                ToastUtil.show(context, "提交成功");
                                // Subscribers are told about the completed review before the
                                // screen closes itself.
                                EventBus.getDefault().post(new JsyyPass("1", "1"));
                                onBackPressed();
                            } else {
                                ToastUtil.show(context, json.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public boolean validate(String response) {
                        return false;
                    }

                    @Override
                    public void callbackError(Exception e) {
                        //返回信息不是正确的json字符串
                        if (e instanceof JSONException) {
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        request.send(context, "JSYY", httpMode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jsyy_sh);
        ButterKnife.bind(this);
        context = this;
        Intent intent = getIntent();
        dateJson = intent.getStringExtra("date");
        semester = intent.getStringExtra("xnxq");
        // Lenient parsing tolerates loosely formed JSON; the null-serializing, map-key and
        // pretty-printing options only affect toJson, not the fromJson call below.
        Gson gson = new GsonBuilder()
                .setLenient()
                .enableComplexMapKeySerialization()
                .serializeNulls()
                .setPrettyPrinting()
                .create();
        shBean = gson.fromJson(dateJson, JsyyShBean.class);

        HideRightAreaBtn();
        tvTitle.setText("审核教室预约申请");
        // Runs only after parsing, because populateViews reads shBean.
        populateViews();
    }

    /**
     * Both buttons reach this method and are told apart by view id; any other id does nothing.
     */
    @OnClick({R.id.btn_tj, R.id.btn_fh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_tj: //提交
                submitApproval();
                break;
            case R.id.btn_fh: //返回
                onBackPressed();
                break;
        }
    }
}
