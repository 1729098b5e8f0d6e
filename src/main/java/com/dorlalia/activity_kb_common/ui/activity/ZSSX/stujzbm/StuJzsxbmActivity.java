/*
 * Shows a student's centralised internship sign-up record and lets the student pick an internship
 * post, then submit or cancel the sign-up. onCreate binds the views and calls loadApplyInfo, which
 * fetches the record and the post list, fills the screen and stores the record, the chosen post id
 * and its start and end times in fields. onClick later reads those fields to decide between
 * submitApply and cancelApply. All three requests go to the same wapController.jsp endpoint with
 * the same user parameters and differ by step ("lb", "tj", "cancel").
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.stujzbm;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Gwmcbean;
import com.dorlalia.activity_kb_common.bean.Jzbm;
import com.dorlalia.activity_kb_common.bean.ReturnJzbm;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

import network.HttpRequest;

/**
 * 描述：实习集中报名
 **/
public class StuJzsxbmActivity extends ValvotorBtnActivity {
    /**
     * Holds this activity so the network callbacks and toasts can use it as their Context.
     */
    private Context context;
    @Bind(R.id.screen_stu_jzsxbm_xh_text)
    TextView mScreenStuJzsxbmXhText;
    @Bind(R.id.screen_stu_jzsxbm_xm_text)
    TextView mScreenStuJzsxbmXmText;
    @Bind(R.id.screen_stu_jzsxbm_xn_text)
    TextView mScreenStuJzsxbmXnText;
    @Bind(R.id.screen_stu_jzsxbm_qzsj_text)
    TextView mScreenStuJzsxbmQzsjText;
    @Bind(R.id.screen_stu_jzsxbm_bz_text)
    TextView mScreenStuJzsxbmBzText;
    @Bind(R.id.screen_stu_jzsxbm_layout)
    LinearLayout mScreenStuJzsxbmLayout;
    @Bind(R.id.screen_stu_jzsxbm_tj_text)
    TextView mScreenStuJzsxbmTjText;
    @Bind(R.id.screen_stu_jzsxbm_line_text)
    TextView mScreenStuJzsxbmLineText;
    @Bind(R.id.screen_404_image)
    LinearLayout mScreen404Image;
    @Bind(R.id.screen_stu_jzsxbm_sxgw_layout)
    LinearLayout mScreenSxgwlayout;
    @Bind(R.id.screen_stu_jzsxbm_sxgw_text)
    TextView mScreenSxgwtext;
    /**
     * First record of the server's result set, set only when loadApplyInfo gets at least one
     * record; its cz value drives both the button's look and what onClick does.
     */
    private Jzbm jzbm;
    /**
     * Starts as the server's gwid for the record and is replaced when the student picks a post.
     * onClick and submitApply read it as the post to apply for.
     */
    private String gwId;
    /**
     * gwStartTime and gwEndTime are set from the post matching the server's gwid or by a pick from
     * the post list, and are sent as gwkssj and gwjssj.
     */
    private String gwStartTime;
    private String gwEndTime;
    /**
     * Created only when the server returns posts; it stays null otherwise, and then the post row's
     * click does nothing.
     */
    private ListPickerDialog gwPopup;
    /**
     * gwNames holds the display labels and gwBeans the post beans at the same indexes, so a picker
     * index selects both the label and the post's id and times.
     */
    private ArrayList<String> gwNames = new ArrayList<>();
    private ArrayList<Gwmcbean> gwBeans = new ArrayList<>();

    /**
     * cz "1" submits, and only once a post id is set; cz "2" cancels. For any other cz value, "0"
     * included, a click does nothing.
     */
    @OnClick(R.id.screen_stu_jzsxbm_tj_text)
    public void onClick() {
        if (jzbm.getCz().equals("1")) {
            // An empty gwId means neither the server nor the picker has supplied a post, so a
            // warning toast is shown and no request is sent.
            if (gwId.isEmpty()) {
                ToastUtil.show(context, "请先选择实习岗位！");
            } else {
                submitApply();
            }
        } else if (jzbm.getCz().equals("2")) {
            cancelApply();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_jzsxbm);
        // Binding has to happen after setContentView so the generated binder can find the views in
        // this layout.
        ButterKnife.bind(this);
        context = this;
        HideRightAreaBtn();
        String title = "集中报名";
        // A menuName extra from the launching screen replaces the default title.
        if (getIntent().hasExtra("menuName")) {
            title = getIntent().getStringExtra("menuName");
        }
        tvTitle.setText(title);
        // The screen is filled only when this request returns; until then jzbm is not set.
        loadApplyInfo();
    }

    /**
     * 取消申请
     */
    private void cancelApply() {
        // Sends the cancel step. A flag of "0" shows a success toast and closes the screen, and
        // any other flag shows a failure toast.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "sx_apply");
        params.put("step", "cancel");
        params.put("type", "sx_jzsxbm");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // The user code is the part of userid after the first underscore. For "abc_123" indexOf
        // gives 3, so the result is "123". Without an underscore indexOf gives -1, substring
        // starts at 0, and the whole userid is sent.
        int splitIndex = AppConfig.currentUser.userid.indexOf("_"); // 用户编码为下划线之后的部分
        String userCode = AppConfig.currentUser.userid.substring(splitIndex + 1, AppConfig.currentUser.userid.length());
        params.put("usercode", userCode);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    // The reply must be a JSON object with a string flag. Any parsing failure is
                    // caught below and only printed, so the user gets no toast then.
                    if (object.getString("flag").equals("0")) {
                        ToastUtil.show(context, "取消成功");
                        finish();
                    } else {
                        ToastUtil.show(context, "取消失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException is reported as no data; any other error is reported as an
                // unavailable network.
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String s) {
                return false;
            }
        });
        httpRequest.execute(context, "ksap", httpMode);
    }

    /**
     * 提交申请
     */
    private void submitApply() {
        // Sends the tj step with the school year, the chosen post id and its start and end times.
        // On flag "0" it shows a success toast and closes the screen.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "sx_apply");
        params.put("step", "tj");
        params.put("type", "sx_jzsxbm");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        int splitIndex = AppConfig.currentUser.userid.indexOf("_"); // 用户编码为下划线之后的部分
        String userCode = AppConfig.currentUser.userid.substring(splitIndex + 1, AppConfig.currentUser.userid.length());
        params.put("usercode", userCode);
        // Each value comes from the record or post loaded by loadApplyInfo, or from the picker
        // when the student chose a post there.
        params.put("xn", jzbm.getXn1());
        params.put("gwid", gwId);
        params.put("gwkssj", gwStartTime);
        params.put("gwjssj", gwEndTime);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.getString("flag").equals("0")) {
                        ToastUtil.show(context, "提交成功");
                        finish();
                    } else {
                        ToastUtil.show(context, "提交失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String s) {
                return false;
            }
        });
        httpRequest.execute(context, "ksap", httpMode);
    }

    /**
     * 加载集中报名信息
     */
    private void loadApplyInfo() {
        // Fetches the lb step, which returns the student's records and the list of posts to choose
        // from.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "sx_apply");
        params.put("step", "lb");
        params.put("type", "sx_jzsxbm");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        int splitIndex = AppConfig.currentUser.userid.indexOf("_"); // 用户编码为下划线之后的部分
        String userCode = AppConfig.currentUser.userid.substring(splitIndex + 1, AppConfig.currentUser.userid.length());
        params.put("usercode", userCode);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String s) {
                try {
                    // Gson is built with the project's type adapter factory to parse the reply
                    // into ReturnJzbm.
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ReturnJzbm returnJzbm = gson.fromJson(s, ReturnJzbm.class);
                    int count = returnJzbm.getResultSet().size();
                    // With no records the form is hidden and the 404 area is shown instead, and
                    // jzbm stays unset.
                    if (count > 0) {
                        mScreen404Image.setVisibility(View.GONE);
                        mScreenStuJzsxbmLayout.setVisibility(View.VISIBLE);
                        jzbm = returnJzbm.getResultSet().get(0);
                        mScreenStuJzsxbmXhText.setText(jzbm.getXh());
                        mScreenStuJzsxbmXmText.setText(jzbm.getXm());
                        // The school year is shown as a range from xn1 to the next integer: an xn1
                        // of "7" gives "7-8学年". A non-numeric xn1 throws here, and the catch below
                        // stops the rest of the screen from filling.
                        mScreenStuJzsxbmXnText.setText(jzbm.getXn1() + "-" + String.valueOf((Integer.parseInt(jzbm.getXn1()) + 1)) + "学年");
                        mScreenStuJzsxbmQzsjText.setText(jzbm.getQzsj());
                        gwId = jzbm.getGwid();
                        // The note and its divider line are shown only when the note text is not
                        // empty.
                        if (jzbm.getBz().length() > 0) {
                            mScreenStuJzsxbmBzText.setText(jzbm.getBz());
                            mScreenStuJzsxbmBzText.setVisibility(View.VISIBLE);
                            mScreenStuJzsxbmLineText.setVisibility(View.VISIBLE);
                        } else {
                            mScreenStuJzsxbmBzText.setVisibility(View.GONE);
                            mScreenStuJzsxbmLineText.setVisibility(View.GONE);
                        }
                        // cz "0" shows the sign-up label on a gray background, "1" shows it with
                        // the active background, "2" shows the cancel label, and any other value
                        // hides the button.
                        if (jzbm.getCz().equals("0")) {
                            mScreenStuJzsxbmTjText.setBackgroundResource(R.drawable.gray_btn_radius);
                            mScreenStuJzsxbmTjText.setVisibility(View.VISIBLE);
                            mScreenStuJzsxbmTjText.setText("报　　名");
                        } else if (jzbm.getCz().equals("1")) {
                            mScreenStuJzsxbmTjText.setVisibility(View.VISIBLE);
                            mScreenStuJzsxbmTjText.setBackgroundResource(R.drawable.text_staly);
                            mScreenStuJzsxbmTjText.setText("报　　名");
                        } else if (jzbm.getCz().equals("2")) {
                            mScreenStuJzsxbmTjText.setVisibility(View.VISIBLE);
                            mScreenStuJzsxbmTjText.setBackgroundResource(R.drawable.text_staly);
                            mScreenStuJzsxbmTjText.setText("取消报名");
                        } else {
                            mScreenStuJzsxbmTjText.setVisibility(View.GONE);
                        }
                        // The post row appears only when the server sent a non-empty post list.
                        if (returnJzbm.getGwmcset() != null && returnJzbm.getGwmcset().size() > 0) {
                            mScreenSxgwlayout.setVisibility(View.VISIBLE);
                            mScreenSxgwlayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The picker opens only once it exists, only when it is not
                                    // already showing, and only while cz is "1", so posts can be
                                    // chosen only in the sign-up state.
                                    if (gwPopup != null) {
                                        if (!gwPopup.isShowing()) {
                                            if (jzbm.getCz().equals("1")) {
                                                gwPopup.show();
                                            }
                                        }
                                    }
                                }
                            });
                            // Both lists are emptied first so a second load does not append
                            // duplicates, keeping their indexes aligned.
                            gwNames.clear();
                            gwBeans.clear();
                            for (int i = 0; i < returnJzbm.getGwmcset().size(); i++) {
                                Gwmcbean gwmcbean = returnJzbm.getGwmcset().get(i);
                                // Each label is the post name followed by its start and end in
                                // brackets, for example "A(s 至 e)".
                                gwNames.add(gwmcbean.getGwmc() + "(" + gwmcbean.getKssj() + " 至 " + gwmcbean.getJssj() + ")");
                                gwBeans.add(gwmcbean);
                                // When the record already names a post, the matching post's name
                                // and times are shown and stored, so submitting without a new pick
                                // sends them.
                                if (!gwId.isEmpty()) {
                                    if (gwmcbean.getId().equals(gwId)) {
                                        mScreenSxgwtext.setText(gwmcbean.getGwmc());
                                        gwStartTime = gwmcbean.getKssj();
                                        gwEndTime = gwmcbean.getJssj();
                                    }
                                }
                            }
                            // The picker is built after the loop so it receives the full label
                            // list and the post text just set.
                            gwPopup = new ListPickerDialog(gwNames, context, new OnItemClickListener() {
                                @Override
                                public void onItemClick(int i) {
                                    // A pick shows the full label, times included, and replaces
                                    // the post id and both times with those at the same index in
                                    // gwBeans.
                                    mScreenSxgwtext.setText(gwNames.get(i));
                                    gwId = gwBeans.get(i).getId();
                                    gwStartTime = gwBeans.get(i).getKssj();
                                    gwEndTime = gwBeans.get(i).getJssj();
                                }
                            }, 1, mScreenSxgwtext.getText().toString());
                        } else {
                            mScreenSxgwlayout.setVisibility(View.GONE);
                        }
                    } else {
                        mScreenStuJzsxbmLayout.setVisibility(View.GONE);
                        mScreen404Image.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any error while handling the reply is printed only; the screen keeps
                    // whatever it had already shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String s) {
                return false;
            }
        });
        httpRequest.execute(context, "ksap", httpMode);
    }
}
