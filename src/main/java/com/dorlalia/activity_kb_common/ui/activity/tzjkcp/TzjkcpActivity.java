/*
 * Shows a student's Tzjkcp scores for one academic term and lets the user switch terms. onCreate
 * calls loadXnxqList, which fetches the term list, picks the entry flagged current (or else the
 * first), builds the term picker and calls loadTzjkcpList for that term. That response is parsed
 * by Gson into ReturnTzjkcpBean and passed to bindData, which fills the name, the total and one
 * TzjkcpOption row per item. currentXnxqDm and currentXnxqMc are shared by all three: the picker
 * changes them and reloads, and bindData copies them into each row's detail intent.
 */
package com.dorlalia.activity_kb_common.ui.activity.tzjkcp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KccjlrXnxqBean;
import com.dorlalia.activity_kb_common.bean.tzjkcp.bean.ReturnTzjkcpBean;
import com.dorlalia.activity_kb_common.bean.tzjkcp.bean.TzjkcpBean;
import com.dorlalia.activity_kb_common.ui.activity.tzjkcp.option.TzjkcpOption;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.ColorUtil;
import config.Logger;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

/**
 * Extends ValvotorBtnActivity, which supplies tvTitle and HideRightAreaBtn used in onCreate.
 */
public class TzjkcpActivity extends ValvotorBtnActivity {

    /**
     * Fields annotated with Bind are filled by the generated ViewBinder during ButterKnife.bind in
     * onCreate; they are package-private so that binder can assign them.
     */
    @Bind(R.id.activity_tzjkcp_xnxq_text)
    TextView mActivityTzjkcpXnxqText;
    @Bind(R.id.activity_tzjkcp_xnxq_layout)
    LinearLayout mActivityTzjkcpXnxqLayout;
    @Bind(R.id.image)
    ImageView mImage;
    @Bind(R.id.text)
    TextView mText;
    /**
     * Panel shown when there is no term or no score data, or when the score response cannot be
     * parsed; hidden again whenever scores bind.
     */
    @Bind(R.id.screen_404_image)
    RelativeLayout mScreen404Image;
    @Bind(R.id.tzjkcp_text_xm)
    TextView mTzjkcpTextXm;
    @Bind(R.id.tzjkcp_text_title_cpzf)
    TextView mTzjkcpTextTitleCpzf;
    @Bind(R.id.tzjkcp_text_cpzf)
    TextView mTzjkcpTextCpzf;
    @Bind(R.id.tzjkcp_layout_cpzf)
    LinearLayout mTzjkcpLayoutCpzf;
    @Bind(R.id.tzjkcp_layout_bg)
    LinearLayout mTzjkcpLayoutBg;
    @Bind(R.id.activity_tzjkcp_date_layout)
    LinearLayout mActivityTzjkcpDateLayout;
    private Context context;
    /**
     * Stays null until a term list with entries arrives; onClick uses that to decide between
     * showing the picker and fetching again.
     */
    private ListPickerDialog xnxqPopup;      //学年学期选择器
    private List<KccjlrXnxqBean> xnxqList;   //学年学期
    private List<String> xnxqNames;          //学年学期名称
    /**
     * Starts empty; loadXnxqList sets it from the entry whose dqxq is "1", or from the first
     * entry, and loadTzjkcpList splits it into year and term.
     */
    private String currentXnxqDm = "";       //当前学年学期代码
    private String currentXnxqMc = "";       //当前学年学期名称
    /**
     * Only ever set to "0" in this class, so once an empty term list is seen, later taps on the
     * term row just toast.
     */
    private String dataFlag = "1";// 1:有数据  0 ：没数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tzjkcp);
        // Must follow setContentView, because the binder looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        context = this;
        HideRightAreaBtn();
        tvTitle.setText("体质健康测评项目成绩");
        // Created before loadXnxqList, which clears and fills them.
        xnxqNames = new ArrayList<>();
        xnxqList = new ArrayList<>();
        loadXnxqList();

    }

    /**
     * 绑定Item数据
     *
     * @param bean
     */
    private void bindData(final ReturnTzjkcpBean bean) {
        // The name line is the student number in brackets followed by the trimmed name, e.g.
        // number 2020 and name " A " give "[2020]A".
        mTzjkcpTextXm.setText("[" + AppConfig.getXh() + "]" + bean.getXm().trim());
        // Rows from the previous term are removed first, so switching terms replaces the list
        // instead of appending to it.
        mTzjkcpLayoutBg.removeAllViews();
        // The name colour follows the gender text; any other value, or null, leaves the colour as
        // it was.
        if (bean.getXb() != null && bean.getXb().equals("女")) {
            mTzjkcpTextXm.setTextColor(ColorUtil.getColor(context, R.color.generay_female));
        } else if (bean.getXb() != null && bean.getXb().equals("男")) {
            mTzjkcpTextXm.setTextColor(ColorUtil.getColor(context, R.color.generay_male));
        }
        mTzjkcpTextCpzf.setText(bean.getCpzf());
        // Copied into finals so the inner listener can capture them; a later term switch runs
        // bindData again and builds new rows with new copies.
        final String boundXnxqMc = currentXnxqMc;
        final String boundXnxqDm = currentXnxqDm;
        if (bean.getList() != null && bean.getList().size() > 0) {
            for (int i = 0; i < bean.getList().size(); i++) {
                // Each element is cast to TzjkcpBean, so a list holding any other type throws
                // ClassCastException here.
                final TzjkcpBean item = (TzjkcpBean) bean.getList().get(i);
                TzjkcpOption option = new TzjkcpOption(context, item);
                mTzjkcpLayoutBg.addView(option);
                // Tapping a row's image opens TzjkcpXqActivity for that row's item.
                option.getImage().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The term fields are read when the row is bound, not when the image
                        // is tapped.
                        Intent intent = new Intent(context, TzjkcpXqActivity.class);
                        // The extras mix the selected term, fields of the whole result (bean),
                        // fields of this row (item) and the student number from AppConfig.
                        intent.putExtra("xnxqmc", boundXnxqMc);
                        intent.putExtra("xnxqdm", boundXnxqDm);
                        intent.putExtra("njdm", bean.getNjdm());
                        intent.putExtra("pycedm", bean.getPycedm());
                        intent.putExtra("xgmid", item.getXgmid());
                        intent.putExtra("xgmbzmc", item.getXgmbzmc());
                        intent.putExtra("pyce", bean.getPyce());
                        intent.putExtra("nj", bean.getNj());
                        intent.putExtra("dj", item.getDj());
                        intent.putExtra("xgmvalue", item.getXgmvalue());
                        intent.putExtra("xh", AppConfig.getXh());
                        intent.putExtra("xm", bean.getXm());
                        intent.putExtra("xb", bean.getXb());
                        startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * 加载学生体质健康测评成绩数据
     *
     * @param dqxq
     */
    private void loadTzjkcpList(String dqxq) {
        // Same endpoint as the term list; the action and step parameters select the score query.
        String urlServiceCheck = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> param = new HashMap<String, String>();
        param.put("userId", AppConfig.currentUser.userid);
        param.put("usertype", AppConfig.currentUser.usertype);
        param.put("action", "xz_OriTzjk");
        param.put("step", "getCktzjkList_xz");
        // dqxq is split into a four-character year and a one-character term, e.g. "20191" gives xn
        // "2019" and xq "1"; a code shorter than five characters throws
        // StringIndexOutOfBoundsException before any request is made.
        String xn = dqxq.substring(0, 4);
        String xq = dqxq.substring(4, 5);
        param.put("xn", xn);
        param.put("xq", xq);
        network.HttpRequest.HttpMode httpMode = network.HttpRequest.HttpMode.HTTP_DEFALUT;
        network.HttpRequest request = new network.HttpRequest(context);
        request.setUrl(urlServiceCheck);
        request.setParams(param);
        request.setMethod("GET");
        request.setCallback(new network.HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    GsonBuilder gsonb = new GsonBuilder();
                    // GsonTypeAdapterFactory is registered for this parse; a response Gson cannot
                    // read lands in the catch below and shows the no-data panel.
                    Gson gson = gsonb.registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ReturnTzjkcpBean returnBean = gson.fromJson(result, ReturnTzjkcpBean.class);
                    // Gson returns null for empty input, which also shows the panel instead of
                    // binding.
                    if (returnBean != null) {
                        mScreen404Image.setVisibility(View.GONE);
                        bindData(returnBean);
                    } else {
                        mScreen404Image.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    mScreen404Image.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String result) {
                // Returns true for every response, so no response is rejected at this step.
                return true;
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException is reported as no data; any other error is reported as no
                // network connection.
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        String message = "jkjz";
        request.execute(context, message, httpMode);
    }

    /**
     * 加载学年学期列表
     */
    private void loadXnxqList() {
        // Cleared first so that a retry from onClick does not add the same terms twice.
        xnxqList.clear();
        xnxqNames.clear();
        String urlServiceCheck = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> param = new HashMap<String, String>();
        param.put("userId", AppConfig.currentUser.userid);
        param.put("usertype", AppConfig.currentUser.usertype);
        param.put("action", "xz_common");
        param.put("step", "xnxq");
        network.HttpRequest.HttpMode httpMode = network.HttpRequest.HttpMode.HTTP_DEFALUT;
        network.HttpRequest request = new network.HttpRequest(context);
        request.setUrl(urlServiceCheck);
        request.setParams(param);
        request.setMethod("GET");
        request.setCallback(new network.HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d("result=" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // A response that has a flag key is treated as a failed decryption whatever
                    // the flag holds, and nothing further is loaded.
                    if (obj.has("flag")) {
                        ToastUtil.show(context, "解密失败");
                    } else {
                        JSONArray jsonArray1 = obj.getJSONArray("resultSet");
                        if (jsonArray1.length() > 0) {
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                // getString throws JSONException if a key is missing; the catch
                                // below then ends the loop with the entries added so far and no
                                // picker is built.
                                String dm = jsonObject1.getString("dm");
                                String mc = jsonObject1.getString("mc");
                                String dqxq = jsonObject1.getString("dqxq");
                                KccjlrXnxqBean bean = new KccjlrXnxqBean(dm, mc, dqxq);
                                xnxqList.add(bean);
                                // If several entries have dqxq "1", the last of them becomes
                                // current.
                                if (dqxq != null && dqxq.equals("1")) {
                                    currentXnxqDm = dm;      //当前学年学期代码
                                    currentXnxqMc = mc;   //当前学年学期名称
                                }
                            }
                            for (int i = 0; i < xnxqList.size(); i++) {
                                xnxqNames.add(xnxqList.get(i).getMc());
                            }
                            // Fallback to the first entry, e.g. entries A and B both with dqxq "0"
                            // select A; the other branch builds the same picker but keeps the
                            // current term found above.
                            if (currentXnxqDm == null || currentXnxqDm.trim().length() <= 0 || currentXnxqMc == null || currentXnxqMc.trim().length() <= 0) {
                                //若当前学年学期不存在，取第一条
                                if (xnxqNames != null && xnxqNames.size() > 0) {
                                    currentXnxqDm = xnxqList.get(0).getDm();      //当前学年学期代码
                                    currentXnxqMc = xnxqList.get(0).getMc();   //当前学年学期名称
                                    mActivityTzjkcpXnxqText.setText(currentXnxqMc);
                                    xnxqPopup = new ListPickerDialog(xnxqNames, context, new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int ItemPosition) {
                                            mActivityTzjkcpXnxqText.setText(xnxqNames.get(ItemPosition));
                                            // The term code and name are updated and the scores
                                            // reloaded only when this check passes; the label text
                                            // above is set either way.
                                            if (currentXnxqDm != xnxqList.get(ItemPosition).getDm()) {
                                                currentXnxqDm = xnxqList.get(ItemPosition).getDm();
                                                currentXnxqMc = xnxqList.get(ItemPosition).getMc();
                                                loadTzjkcpList(currentXnxqDm);
                                            }
                                        }
                                    }, 1, currentXnxqMc);
                                    // Scores for the chosen term load as soon as the picker
                                    // exists, so the screen fills without a tap.
                                    loadTzjkcpList(currentXnxqDm);
                                } else {
                                    mScreen404Image.setVisibility(View.VISIBLE);
                                    dataFlag = "0";
                                }
                            } else {
                                //若当前学年学期存在
                                if (xnxqNames != null && xnxqNames.size() > 0) {
                                    mActivityTzjkcpXnxqText.setText(currentXnxqMc);
                                    xnxqPopup = new ListPickerDialog(xnxqNames, context, new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int ItemPosition) {
                                            mActivityTzjkcpXnxqText.setText(xnxqNames.get(ItemPosition));
                                            if (currentXnxqDm != xnxqList.get(ItemPosition).getDm()) {
                                                currentXnxqDm = xnxqList.get(ItemPosition).getDm();
                                                currentXnxqMc = xnxqList.get(ItemPosition).getMc();
                                                loadTzjkcpList(currentXnxqDm);
                                            }
                                        }
                                    }, 1, currentXnxqMc);
                                    loadTzjkcpList(currentXnxqDm);
                                } else {
                                    mScreen404Image.setVisibility(View.VISIBLE);
                                    dataFlag = "0";
                                }
                            }
                        } else {
                            // An empty resultSet shows the panel and sets dataFlag to "0", so
                            // later taps on the term row only toast.
                            mScreen404Image.setVisibility(View.VISIBLE);
                            dataFlag = "0";
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are only logged; if the failure came before the picker was
                    // built, xnxqPopup stays null and the next tap on the term row fetches again.
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        String message = "jkjz";
        request.execute(context, message, httpMode);
    }

    //选择学年学期
    @OnClick(R.id.activity_tzjkcp_xnxq_layout)
    public void onClick() {
        // The picker exists only after a term list with entries has loaded; otherwise the tap
        // either toasts, after an empty list, or retries the load.
        if (xnxqPopup != null) {
            xnxqPopup.show();
        } else {
            if (dataFlag.equals("0")) {
                ToastUtil.show(context, "暂无数据");
            } else if (dataFlag.equals("1")) {
                loadXnxqList();
            }
        }
    }
}
