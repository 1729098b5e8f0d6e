/*
 * Lets the current user choose a school term and an evaluation round, lists the courses for that
 * pair, and opens a submission screen or a viewing screen for a tapped course. Control runs
 * loadPjlc → initXnxqPicker → refreshXnxqView → refreshPjlcPicker, and picking a round runs
 * loadPjkc, which fills pjkcAdapter. The shared state is xnxqList with its cursor xnxqIndex, the
 * chosen term's rounds in pjlcList, and the strings xnxq, pjlc and pjlx that loadPjkc sends.
 * JxpjPass events with state "1", received through EventBus, reload the course list.
 */
package com.dorlalia.activity_kb_common.ui.activity.zspj_ty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.dorlalia.activity_kb_common.bean.zspj_ty.bean.JxpjPass;
import com.dorlalia.activity_kb_common.bean.zspj_ty.bean.KcxxReturn;
import com.dorlalia.activity_kb_common.bean.zspj_ty.bean.PjkcBean;
import com.dorlalia.activity_kb_common.bean.zspj_ty.bean.PjlcBean;
import com.dorlalia.activity_kb_common.bean.zspj_ty.bean.PjlcReturn;
import com.dorlalia.activity_kb_common.bean.zspj_ty.bean.WspjlclxBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.activity.zspj_ty.adapter.PjkcAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.Logger;

import de.greenrobot.event.EventBus;

import network.HttpRequest;
import network.HttpRequest.HttpMode;
import network.HttpRequest.ResponseCallback;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

/**
 * Implements PjkcAdapter's listener; the adapter is built with this activity and reports a tapped
 * course to onEvaluate.
 */
public class JxpjActivity extends ValvotorBtnActivity implements PjkcAdapter.PjkcClickListener {
    /**
     * Holds this activity. It is used as the Context for requests, toasts and pickers, and as the
     * EventBus subscriber removed in onDestroy.
     */
    private Context context;
    // 学年学期
    private List<WspjlclxBean> xnxqList = new ArrayList<WspjlclxBean>();
    // 评价轮次
    private List<PjlcBean> pjlcList = new ArrayList<PjlcBean>();
    // 当前选择的学年学期
    private int xnxqIndex = 0;
    // 选择的学年学期
    private String xnxq = "";
    // 选择的评价轮次
    private String pjlc = "";
    // 选择的评价类型
    private String pjlx = "";


    @Bind(R.id.xnxq_pre)
    ImageView mXnxqPre;
    @Bind(R.id.xnxq_tv)
    TextView mXnxqTv;
    @Bind(R.id.xnxq_next)
    ImageView mXnxqNext;
    @Bind(R.id.rl_xnxq)
    RelativeLayout mRlXnxq;
    @Bind(R.id.xnxq_container)
    LinearLayout mXnxqContainer;
    @Bind(R.id.jxpj_text_pjlc)
    TextView mJxpjTextPjlc;
    @Bind(R.id.jxpj_list_kcxx)
    ListView mJxpjListKcxx;
    @Bind(R.id.jxpj_layout_date)
    LinearLayout mJxpjLayoutDate;
    @Bind(R.id.image)
    ImageView mImage;
    @Bind(R.id.text)
    TextView mText;
    @Bind(R.id.screen_404_image)
    RelativeLayout mScreen404Image;
    //学年学期选择器
    private ListPickerDialog xnxqPicker;
    // 评价轮次选择器
    private ListPickerDialog pjlcPicker;

    //评价课程的适配器
    private PjkcAdapter pjkcAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jxpj);
        // Must follow setContentView so the bound fields find their views in the inflated layout.
        ButterKnife.bind(this);
        this.tvTitle.setText("教学评价");
        this.context = this;
        this.HideRight1AreaBtn();
        this.HideRightAreaBtn();

        //注册事件总线
        EventBus.getDefault().register(this);
        // The adapter starts empty; rows appear only after loadPjkc succeeds.
        pjkcAdapter = new PjkcAdapter(context, this);
        mJxpjListKcxx.setAdapter(pjkcAdapter);

        //加载评价轮次
        loadPjlc();
    }

    @Override
    protected void onDestroy() {
        //反注册事件总线
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * 初始化学年学期选择器对话框
     */
    private void initXnxqPicker() {
        //学年学期下标初始化为默认项
        for (int i = 0; i < xnxqList.size(); i++) {
            // Picks the entry whose dqxq is "1". If several match, the last one wins; if none
            // match, xnxqIndex keeps its earlier value, 0 on first load. Example: flags [null,
            // "1", "0"] give index 1.
            if (xnxqList.get(i).getDqxq() != null && xnxqList.get(i).getDqxq().equals("1")) {
                xnxqIndex = i;
            }
        }

        //转成String列表
        List<String> xnxqStrList = new ArrayList<String>();
        for (int i = 0; i < xnxqList.size(); i++) {
            // Labels follow xnxqList order, so a picker position is also an index into xnxqList.
            xnxqStrList.add(xnxqList.get(i).getXnxqstr());
        }

        // A tap only moves xnxqIndex and reruns refreshXnxqView. The trailing text argument is
        // mXnxqTv's content now, before refreshXnxqView below writes the default term.
        xnxqPicker = new ListPickerDialog(xnxqStrList, this.context, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                xnxqIndex = position;
                refreshXnxqView();
            }
        }, 1, mXnxqTv.getText() + "");

        // Shows the default term and builds its round picker; xnxq is set here before any course
        // request.
        refreshXnxqView();
    }

    /**
     * 加载学年学期及评价轮次信息
     */
    private void loadPjlc() {
        // Fetches every term with its nested evaluation rounds; only the user fields, action and
        // step are sent.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriWspj");
        params.put("step", "pjlc");

        HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest rqst = new HttpRequest(context);
        rqst.setUrl(url);
        rqst.setParams(params);
        rqst.setMethod("GET");
        rqst.setCallback(new ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    // A null parse result or a missing term list throws inside this try and ends
                    // in the empty-data screen in the catch.
                    PjlcReturn pr = gson.fromJson(result, PjlcReturn.class);
                    xnxqList.addAll(pr.getWspjlclx());

                    // Sorting happens before any index is chosen, so xnxqIndex, the arrows and the
                    // picker all refer to sorted positions.
                    if (xnxqList != null && xnxqList.size() > 0) {
                        //数据排序
                        Collections.sort(xnxqList);
                        // 初始化学年学期选择器
                        initXnxqPicker();
                    } else {
                        // With no terms, the date area is hidden and the 404 layout shown; every
                        // onClick branch then stops at its empty-list toast.
                        mJxpjLayoutDate.setVisibility(View.GONE);
                        mScreen404Image.setVisibility(View.VISIBLE);
                    }

                    return;
                } catch (Exception e) {
                    mJxpjLayoutDate.setVisibility(View.GONE);
                    mScreen404Image.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException is treated as empty data. Any other error only shows a
                // network-unavailable toast and leaves the screen as it is.
                if (e instanceof JSONException) {
                    mJxpjLayoutDate.setVisibility(View.GONE);
                    mScreen404Image.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        rqst.execute(context, "jxpj", httpMode);
    }

    /**
     * 加载评价课程信息
     */
    private void loadPjkc() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriWspj");
        params.put("step", "pjkc");
        // These values are sent as they stand. xnxq comes from refreshXnxqView, and pjlc and pjlx
        // come from the last round picked, each "" until set.
        params.put("xnxq", xnxq);
        params.put("pjlc", pjlc);
        params.put("pjlx", pjlx);

        HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest rqst = new HttpRequest(context);
        rqst.setUrl(url);
        rqst.setParams(params);
        rqst.setMethod("GET");
        rqst.setCallback(new ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    KcxxReturn kr = gson.fromJson(result, KcxxReturn.class);

                    // The rows are replaced only when a course list is present; otherwise the
                    // adapter keeps its current items.
                    if (kr != null && kr.getPjkc() != null)
                        pjkcAdapter.setItems(kr.getPjkc());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callbackError(Exception e) {
                // Here a JSONException gives a "no data" toast instead of the 404 layout.
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        rqst.execute(context, "jxpj", httpMode);
    }

    /**
     * 初始化评价轮次选择器对话框
     */
    private void refreshPjlcPicker() {
        //切换学期就需要刷新评价轮次的Adapter数据
        pjlcList = xnxqList.get(xnxqIndex).getPjlc();
        // A term change clears the shown round and the course rows, so courses of another term are
        // never left listed.
        mJxpjTextPjlc.setText("");
        pjkcAdapter.clear();

        //转成String列表
        List<String> pjlcStrList = new ArrayList<String>();
        for (int i = 0; i < pjlcList.size(); i++) {
            pjlcStrList.add(pjlcList.get(i).getPjlcmc());
        }

        // The callback reads pjlcList at tap time. Because each term change rebuilds this picker
        // together with pjlcList, positions line up. Its text argument is the empty string set
        // just above.
        pjlcPicker = new ListPickerDialog(pjlcStrList, this.context, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                pjlc = pjlcList.get(position).getPjlcdm();
                pjlx = pjlcList.get(position).getPjlxdm();
                mJxpjTextPjlc.setText(pjlcList.get(position).getPjlcmc());
                loadPjkc();
            }
        }, 1, mJxpjTextPjlc.getText() + "");

    }

    /**
     * 刷新学年学期文本视图
     */
    private void refreshXnxqView() {
        mXnxqTv.setText(xnxqList.get(xnxqIndex).getXnxqstr());
        xnxq = xnxqList.get(xnxqIndex).getXnxq();
        // At either end of the list, the arrow switches to its "_no" drawable. With a single term,
        // both arrows show it.
        if (xnxqIndex == 0) {
            mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
        } else {
            mXnxqPre.setImageResource(R.drawable.ic_btn_web_back);
        }

        if (xnxqIndex == (xnxqList.size() - 1)) {
            mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward_no);
        } else {
            mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward);
        }

        // Every term change, whether from the arrows, the picker or startup, ends here and
        // rebuilds the round picker.
        refreshPjlcPicker();
    }

    @OnClick({R.id.xnxq_pre, R.id.xnxq_tv, R.id.xnxq_next, R.id.jxpj_text_pjlc})
    public void onClick(View view) {
        // Each branch first checks for terms so nothing indexes an empty xnxqList; the arrows then
        // stop at the ends with a toast. Example: with 3 terms at index 2, next shows a toast and
        // the index stays 2.
        switch (view.getId()) {
            case R.id.xnxq_pre:
                //学年学期的前一个按钮
                if (xnxqList.size() == 0) {
                    ToastUtil.show(context, "暂无学年学期信息");
                    break;
                }
                if (xnxqIndex == 0) {
                    ToastUtil.show(context, "没有上一学期了哦");
                    break;
                }
                xnxqIndex--;
                refreshXnxqView();
                break;
            case R.id.xnxq_tv:
                //学年学期选择框
                if (xnxqList.size() == 0) {
                    ToastUtil.show(context, "暂无学年学期信息");
                    break;
                }
                if (xnxqPicker != null) xnxqPicker.show();
                break;
            case R.id.xnxq_next:
                //学年学期的后一个按钮
                if (xnxqList.size() == 0) {
                    ToastUtil.show(context, "暂无学年学期信息");
                    break;
                }
                if (xnxqIndex == (xnxqList.size() - 1)) {
                    ToastUtil.show(context, "没有下一学期了哦");
                    break;
                }
                xnxqIndex++;
                refreshXnxqView();
                break;
            case R.id.jxpj_text_pjlc:
                //评价轮次选择框
                if (xnxqList.size() == 0) {
                    ToastUtil.show(context, "暂无学年学期信息");
                    break;
                }
                // pjlcList holds the chosen term's rounds; with none, the round picker is not
                // opened.
                if (pjlcList.size() == 0) {
                    ToastUtil.show(context, "暂无轮次信息");
                    break;
                }
                if (pjlcPicker != null) pjlcPicker.show();
                break;
        }
    }

    @Override
    public void onEvaluate(PjkcBean onPjkcBean) {
        // After trimming, pj_flag "0" opens JxpjTjActivity and "1" opens JxpjCkActivity; null or
        // any other value does nothing. The two screens use different extra keys (kcdm/jsdm versus
        // kc/js, plus jsxm), so keep each block matched to its target.
        if (onPjkcBean.getPj_flag() != null && onPjkcBean.getPj_flag().trim().equals("0")) {
            Intent intent = new Intent(this, JxpjTjActivity.class);
            intent.putExtra("xnxq", xnxq);
            intent.putExtra("pjzt", "20");
            intent.putExtra("kclb", onPjkcBean.getKclb());
            intent.putExtra("kclx", onPjkcBean.getKclx());
            intent.putExtra("pjlc", onPjkcBean.getPjlc());
            intent.putExtra("kcmc", onPjkcBean.getKcmc());
            intent.putExtra("kcdm", onPjkcBean.getKcdm());
            intent.putExtra("jsdm", onPjkcBean.getJsdm());
            intent.putExtra("type", "0");
            startActivity(intent);
        } else if (onPjkcBean.getPj_flag() != null && onPjkcBean.getPj_flag().trim().equals("1")) {
            Intent intent = new Intent(this, JxpjCkActivity.class);
            intent.putExtra("xnxq", xnxq);
            intent.putExtra("pjzt", "20");
            intent.putExtra("kclb", onPjkcBean.getKclb());
            intent.putExtra("pjlc", onPjkcBean.getPjlc());
            intent.putExtra("kc", onPjkcBean.getKcdm());
            intent.putExtra("js", onPjkcBean.getJsdm());
            intent.putExtra("kcmc", onPjkcBean.getKcmc());
            intent.putExtra("jsxm", onPjkcBean.getJsxm());
            intent.putExtra("type", "0");
            startActivity(intent);
        }

    }

    /**
     * 在UI线程接收评价状态事件，状态为"1"时重新加载评价课程
     *
     * @param tjBean 评价状态事件
     */
    public void onEventMainThread(JxpjPass tjBean) {

        Logger.e("TEST", "mtest=" + tjBean);
        // Reloads with the current xnxq, pjlc and pjlx, so the refreshed rows belong to the round
        // still selected.
        if (null != tjBean && tjBean.getState().equals("1")) {
            loadPjkc();
        }
    }
}
