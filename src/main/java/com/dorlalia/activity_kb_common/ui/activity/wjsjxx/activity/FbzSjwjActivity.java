/*
 * Lets a user assemble a questionnaire's questions and submit them only when their scores add up
 * to exactly 100. New questions are created in KssjActivity, which is started with the remaining
 * score budget. Results come back as WjdcPass events on the EventBus: a pos of -1 appends to the
 * WjdcSyAdapter, and a non-negative pos replaces that item and redraws its row if it is on screen.
 * Submitting serializes the adapter's items with Gson and sends them in a GET request along with
 * the questionnaire id from the launching intent. A popup lets the user pick a source from three
 * fixed options, held in xnxqCode and xnxqName.
 */
package com.dorlalia.activity_kb_common.ui.activity.wjsjxx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ui.adapter3.FilterOptionAdapter;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.XnxqListBean;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.SjwjTjBean;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.WjTmBean;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.WjdcPass;
import com.dorlalia.activity_kb_common.ui.activity.wjdc.KssjActivity;
import com.dorlalia.activity_kb_common.ui.activity.wjdc.adapter.WjdcSyAdapter;
import com.dorlalia.activity_kb_common.ui.activity.wjdc.option.TmOption;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.Logger;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

public class FbzSjwjActivity extends ValvotorBtnActivity implements View.OnClickListener, FilterOptionAdapter.OnItemClickListener {

    /**
     * Set to this activity in onCreate, and used for requests, toasts, adapters and intents.
     */
    private Context context;
    private Intent intent;
    @Bind(R.id.sjwj_list_tm)
    ListView mSjwjListTm;
    @Bind(R.id.sjwj_text_tjtm)
    TextView mSjwjTextTjtm;
    @Bind(R.id.sjwj_text_tj)
    TextView mSjwjTextTj;

    /**
     * Mode string taken from the "flag" extra, defaulting to "0", and passed to adapter.setMode.
     */
    private String flag = "0";//模式
    private WjdcSyAdapter adapter;
    /**
     * Sent as the "wjid" parameter on submit, and stays "" when the intent has no such extra.
     */
    private String wjid = "";//问卷id
    private String wjmc = "";//问卷名称
    private String wjsm = "";//问卷说明
    private String menuName = "";
    //学综、教务、掌上选择
    @Bind(R.id.general_select_top)
    RelativeLayout general_select_top;
    //选择名称
    @Bind(R.id.gregory_select_tip_text)
    TextView gregory_select_tip_text;
    //点击选择弹框
    @Bind(R.id.screen_tuihui_popup)
    CustomPopup screen_tuihui_popup;
    //说明
    @Bind(R.id.thsm)
    TextView thsm;
    //说明内容
    @Bind(R.id.thsmnr)
    ListView thsmnr;
    private XnxqListBean xnxqList;//问卷来源集合（学综、教务、掌上）
    private String xnxqCode;//选中的id值
    private String xnxqName;//选中的名称值
    private FilterOptionAdapter xnxqAdapter;
    private List<WjTmBean> tmList = new ArrayList<>();

    /**
     * Builds the options in the order xz, jw, zs, and resets the selection to the first of them.
     * The list positions are the indexes that onItemSelected later reads from row tags.
     */
    private void initXnxq(int flag) {
        xnxqList = new XnxqListBean();
        List<XnxqListBean.XnxqBean> xnxqs = new ArrayList<>();
        XnxqListBean.XnxqBean xnxqBean = new XnxqListBean.XnxqBean("xz", "学综");
        XnxqListBean.XnxqBean xnxqBean1 = new XnxqListBean.XnxqBean("jw", "教务");
        XnxqListBean.XnxqBean xnxqBean2 = new XnxqListBean.XnxqBean("zs", "掌上");
        xnxqs.add(xnxqBean);
        xnxqs.add(xnxqBean1);
        xnxqs.add(xnxqBean2);
        xnxqList.setXnxq(xnxqs);
        xnxqCode = "xz";
        xnxqName = "学综";
        gregory_select_tip_text.setText(xnxqName);
    }

    /**
     * 提交设计的题目
     */
    private void submitAnswers(String json) {
        // The endpoint is derived from the current user's service URL, and the user id and type go
        // with every submission.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> param = new HashMap<>();
        param.put("userId", AppConfig.currentUser.userid);
        param.put("usertype", AppConfig.currentUser.usertype);
        param.put("action", "kaojuan");
        param.put("step", "submitXt");
        // The designed questions travel as JSON in the query string of a GET, so they pass through
        // ParamEncoder first.
        param.put("xtselect", ParamEncoder.encode(json));
        param.put("wjid", wjid);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(param);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String str) {
                // Accepts every body, so each response reaches callback, where the JSON is
                // inspected.
                return true;
            }

            @Override
            public void callback(String response) {
                Logger.e("TEST", response);
                try {
                    JSONObject object = new JSONObject(response);
                    // Success requires a "flag" that trims to "1". The screen then closes through
                    // onBackPressed. Otherwise the server's "msg" is shown if present, else a
                    // generic failure.
                    if (object.has("flag") && object.getString("flag") != null && object.getString("flag").trim().equals("1")) {
                        ToastUtil.show(context, "提交成功");
                        onBackPressed();
                    } else if (object.has("msg") && object.getString("msg") != null) {
                        ToastUtil.show(context, object.getString("msg").trim());
                    } else {
                        ToastUtil.show(context, "提交失败");
                    }
                } catch (Exception e) {
                    // A body that is not JSON is logged and reported as a failed submission.
                    e.printStackTrace();
                    ToastUtil.show(context, "提交失败");
                }
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException is reported as the server returning no data, and any other error
                // as a network failure.
                if (e instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }
        });
        request.send(context, "wjdc", mode);
    }

    private void initView() {
        tvTitle.setText("设计问卷");
        HideRight1AreaBtn();
        HideRight2AreaBtn();
        xnxqCode = "xz";
        xnxqName = "学综";
        gregory_select_tip_text.setText("学综");
        initXnxq(0);
        general_select_top.setOnClickListener(this);
    }

    @Override
    public void onItemSelected(View v, int position) {
        if (position == 0) {
            xnxqName = xnxqList.getXnxq().get((Integer) v.getTag()).getMc();
            xnxqCode = xnxqList.getXnxq().get((Integer) v.getTag()).getDm();
            gregory_select_tip_text.setText(xnxqList.getXnxq().get((Integer) v.getTag()).getMc());
            screen_tuihui_popup.dismiss();
        }
    }

    @OnClick({R.id.sjwj_text_tjtm, R.id.sjwj_text_tj})
    @Override
    public void onClick(View v) {
        // general_select_top arrives through the listener set in initView, and the other two ids
        // arrive through the ViewBinder.
        switch (v.getId()) {
            //筛选
            case R.id.general_select_top:
                thsm.setText("请选择问卷来源");

                // A fresh adapter over xnxqList is built on every open, with this activity as its
                // item listener.
                xnxqAdapter = new FilterOptionAdapter(context, xnxqList, null, null, null, null, null, null, this, 0);
                thsmnr.setAdapter(xnxqAdapter);
                xnxqAdapter.notifyDataSetChanged();
                screen_tuihui_popup.show();
                break;
            case R.id.sjwj_text_tj:
                // An empty question list is rejected before the score check.
                if (adapter.getItems().size() == 0) {
                    ToastUtil.show(context, "没有可提交数据");
                    return;
                }
                // The total must be exactly 100. For example, 60 + 30 = 90 shows the shortfall
                // toast, and so does any total above 100.
                if (adapter.getTotalScore() == 100) {
                    submitAnswers(new Gson().toJson(new SjwjTjBean(adapter.getItems())));
                } else {
                    ToastUtil.show(context, "题目设置分值不够100");
                }
                break;
            case R.id.sjwj_text_tjtm:
                // No more questions can be added once the total reaches 100. Otherwise max is the
                // remaining budget, so a total of 70 passes "30". A pos of "-1" makes the returned
                // event append rather than replace.
                if (adapter.getTotalScore() >= 100) {
                    ToastUtil.show(context, "分值超出最大可设置界限");
                    return;
                } else {
                    Intent intent = new Intent(context, KssjActivity.class);
                    intent.putExtra("max", (100 - adapter.getTotalScore()) + "");
                    intent.putExtra("dqfz", "1");
                    intent.putExtra("jsonbean", "");
                    intent.putExtra("pos", "-1");
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the ids resolve. The adapter is
        // created before initView and before EventBus registration, so incoming events find it
        // ready.
        setContentView(R.layout.activity_fbz_sjwj);
        ButterKnife.bind(this);
        context = this;
        intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("flag")) {
                flag = intent.getStringExtra("flag");
            }
            if (intent.hasExtra("wjid")) {
                wjid = intent.getStringExtra("wjid");
            }
            if (intent.hasExtra("wjmc")) {
                wjmc = intent.getStringExtra("wjmc");
            }
            if (intent.hasExtra("wjsm")) {
                wjsm = intent.getStringExtra("wjsm");
            }
            if (intent.hasExtra("menuname")) {
                menuName = intent.getStringExtra("menuname");
            }
        }
        // The title is cleared here and then set in initView.
        tvTitle.setText("");
        adapter = new WjdcSyAdapter(context);
        adapter.setMode(flag);
        mSjwjListTm.setAdapter(adapter);
        initView();
        EventBus.getDefault().register(this);

        mSjwjTextTjtm.setVisibility(View.VISIBLE);
        mSjwjTextTj.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // context holds this activity, so this matches the register(this) call in onCreate.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }


    //接收事件
    public void onEventMainThread(WjdcPass wjdcBean) {
        // EventBus calls this on the main thread. Events with a pos below -1, or null events,
        // change nothing.
        if (wjdcBean != null && wjdcBean.getPos() == -1) {
            // 刷新adapter
            adapter.addItem(wjdcBean.getBean());
        } else if (wjdcBean != null && wjdcBean.getPos() > -1) {
            // The model is updated first, so the later renderItem call sees the new bean.
            adapter.getItemAt(wjdcBean.getPos()).setBean(wjdcBean.getBean());

            try {
                // Only on-screen rows have child views, and the child index is pos minus the first
                // visible position; for example, pos 5 with row 3 first visible gives child 2.
                int firstVisiblePosition = mSjwjListTm.getFirstVisiblePosition();//表示加载看到的第一个条目
                int lastVisiblePosition = mSjwjListTm.getLastVisiblePosition();//表示加载看到的最后一个条目
                //修改的条目在可见范围内时，直接替换其显示内容
                if (adapter != null && adapter.getItems() != null && adapter.getItems().size() > 0) {
                    for (int i = 0; i <= adapter.getItems().size(); i++) {
                        if (wjdcBean.getPos() >= firstVisiblePosition && wjdcBean.getPos() <= lastVisiblePosition) {
                            View view = mSjwjListTm.getChildAt(wjdcBean.getPos() - firstVisiblePosition);//得到指定的条目
                            LinearLayout layoutOption = (LinearLayout) view.findViewById(R.id.wjdc_layout_date);
                            layoutOption.removeAllViews();//先移除所有条目
                            // The replacement view is built with question number pos + 1, because
                            // the numbering shown to the user starts at 1.
                            LinearLayout linearLayout = new TmOption(context, wjdcBean.getBean(), false, wjdcBean.getPos() + 1);
                            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                            layoutOption.addView(linearLayout);//添加新的条目
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs whether or not the in-place redraw above succeeded, since any failure there is
            // only logged.
            adapter.renderItem(wjdcBean.getPos(), mSjwjListTm);
        }
    }
}
