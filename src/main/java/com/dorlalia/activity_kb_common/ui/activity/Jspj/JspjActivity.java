/*
 * Screen that fetches and lists course entries, driven by two pickers. onCreate binds the views,
 * sets up the PjkcJsAdapter and calls loadPjlcSteps, whose reply fills xnxqList; initXnxqPicker
 * then selects an entry. Each change of xnxqIndex runs refreshXnxqView, which rebuilds the pjlc
 * picker from that entry and empties the course list. Picking a pjlc entry stores its codes and
 * calls loadPjkcList, whose reply fills the adapter. A row tap goes through onItemAction either to
 * a notice check and then JxpjTjActivity, or straight to JxpjCkActivity, and a JxpjPass event with
 * state "1" reloads the courses.
 */
package com.dorlalia.activity_kb_common.ui.activity.Jspj;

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
import com.dorlalia.activity_kb_common.bean.Jspj.bean.JspjReturn;
import com.dorlalia.activity_kb_common.bean.Jspj.bean.KcxxReturnJs;
import com.dorlalia.activity_kb_common.bean.Jspj.bean.PjkcJsBean;
import com.dorlalia.activity_kb_common.bean.zspj_ty.bean.JxpjPass;
import com.dorlalia.activity_kb_common.bean.zspj_ty.bean.PjlcBean;
import com.dorlalia.activity_kb_common.bean.zspj_ty.bean.PjlcReturn;
import com.dorlalia.activity_kb_common.bean.zspj_ty.bean.WspjlclxBean;
import com.dorlalia.activity_kb_common.ui.activity.Jspj.adapter.PjkcJsAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.activity.zspj_ty.JxpjCkActivity;
import com.dorlalia.activity_kb_common.ui.activity.zspj_ty.JxpjTjActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.HttpRequest;
import network.HttpRequest.HttpMode;
import network.HttpRequest.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.Logger;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

/**
 * Also serves as the adapter's OnItemActionListener, so row taps come back to onItemAction.
 */
public class JspjActivity extends ValvotorBtnActivity implements PjkcJsAdapter.OnItemActionListener {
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
    /**
     * Set to this in onCreate before any request or dialog is made; requests, toasts, pickers and
     * NoticeThenOpenCallback all read it.
     */
    Context context;
    /**
     * Filled once from the pjlc step reply; xnxqIndex indexes into it, and every branch of onClick
     * first checks that it is not empty.
     */
    private List<WspjlclxBean> xnxqList = new ArrayList<>();
    /**
     * Null until initXnxqPicker runs, which is why the xnxq_tv branch checks it before calling
     * show().
     */
    private ListPickerDialog xnxqPicker;
    /**
     * Replaced by the selected xnxq entry's pjlc list on every refreshPjlcPicker; the pjlc picker
     * maps its positions back into it.
     */
    private List<PjlcBean> pjlcList = new ArrayList<>();
    private ListPickerDialog pjlcPicker;
    /**
     * Once xnxqList is non-empty, this stays in 0..size-1: the arrows stop at both ends and the
     * picker maps positions into that range.
     */
    private int xnxqIndex = 0;
    /**
     * xnxq, pjlcCode and pjlxCode are the three query values loadPjkcList sends. xnxq follows
     * xnxqIndex; the other two are set only when a pjlc entry is picked.
     */
    private String xnxq = "";
    private String pjlcCode = "";
    private String pjlxCode = "";

    @OnClick({R.id.xnxq_tv, R.id.xnxq_pre, R.id.xnxq_next, R.id.jxpj_text_pjlc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.xnxq_tv:
                if (xnxqList.size() == 0) {
                    ToastUtil.show(context, "暂无学年学期信息");
                    return;
                }
                if (xnxqPicker != null) {
                    xnxqPicker.show();
                }
                break;
            case R.id.xnxq_pre:
                if (xnxqList.size() == 0) {
                    ToastUtil.show(context, "暂无学年学期信息");
                    return;
                }
                // With three entries, pre at index 0 and next at index 2 only show a toast.
                // Otherwise the index moves by one and refreshXnxqView redraws everything that
                // depends on it.
                if (xnxqIndex != 0) {
                    xnxqIndex--;
                    refreshXnxqView();
                } else {
                    ToastUtil.show(context, "没有上一学期了哦");
                    return;
                }
                break;
            case R.id.xnxq_next:
                if (xnxqList.size() == 0) {
                    ToastUtil.show(context, "暂无学年学期信息");
                    return;
                }
                if (xnxqIndex != xnxqList.size() - 1) {
                    xnxqIndex++;
                    refreshXnxqView();
                } else {
                    ToastUtil.show(context, "没有下一学期了哦");
                    return;
                }
                break;
            case R.id.jxpj_text_pjlc:
                if (xnxqList.size() == 0) {
                    ToastUtil.show(context, "暂无学年学期信息");
                    return;
                }
                // pjlcList comes from the current xnxq entry, so an entry without pjlc values gets
                // its own toast instead of an empty picker.
                if (pjlcList.size() == 0) {
                    ToastUtil.show(context, "暂无轮次信息");
                    return;
                }
                if (pjlcPicker != null) {
                    pjlcPicker.show();
                }
                break;
        }
    }

    /**
     * Uses the last entry whose dqxq is "1". If none matches, xnxqIndex keeps its current value,
     * which is 0 on the first load.
     */
    private void initXnxqPicker() {
        for (int i = 0; i < xnxqList.size(); i++) {
            if (xnxqList.get(i).getDqxq() != null && xnxqList.get(i).getDqxq().equals("1")) {
                //当前学期
                xnxqIndex = i;
            }
        }
        List<String> datas = new ArrayList<>();
        for (int i = xnxqList.size() - 1; i >= 0; i--) {
            WspjlclxBean xnxq = xnxqList.get(i);
            datas.add(xnxq.getXnxqstr());
        }
        // With four entries, picking label position 0 gives index 4 - 1 - 0 = 3, the last entry in
        // xnxqList.
        xnxqPicker = new ListPickerDialog(datas, context, new OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // The labels run from the last term to the first, so a label's term is counted from the end.
                xnxqIndex = xnxqList.size() - 1 - position;
                refreshXnxqView();
            }
        }, 1, mXnxqTv.getText().toString());
        // Shows the chosen entry at once, which also builds the first pjlc picker; the caller has
        // already checked that xnxqList is non-empty.
        refreshXnxqView();
    }

    /**
     * @Description 获取评教轮次列表
     */
    private void loadPjlcSteps() {
        String loadUrl = "";
        //创建服务器链接对象
        loadUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        //封装请求参数
        Map<String, String> para = new HashMap<String, String>();
        // The step value selects what the server returns; this reply is read into PjlcReturn, and
        // xnxqList is filled from it.
        para.put("userId", AppConfig.currentUser.userid);
        para.put("usertype", AppConfig.currentUser.usertype);
        para.put("action", "oriWspj");
        para.put("step", "pjlc");
        HttpMode httpMode = HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(loadUrl);
        httpRequest.setParams(para);
        httpRequest.setMethod("GET");

        httpRequest.setCallback(new ResponseCallback() {
            @Override
            public boolean validate(String response) {
                return false;
            }

            @Override
            public void callback(String response) {
                try {
                    final Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    PjlcReturn jsonData = gson.fromJson(response, PjlcReturn.class);
                    // addAll appends to the list. A null jsonData or a null list throws here and
                    // lands in the catch, which shows the same empty-state views.
                    xnxqList.addAll(jsonData.getWspjlclx());
                    if (xnxqList != null && xnxqList.size() > 0) {
                        initXnxqPicker();
                    } else {
                        // With nothing to show, the date layout is hidden and the 404 image is
                        // shown in its place.
                        mJxpjLayoutDate.setVisibility(View.GONE);
                        mScreen404Image.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    mJxpjLayoutDate.setVisibility(View.GONE);
                    mScreen404Image.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is treated like an empty reply; any other error only shows a
                // network toast and leaves the screen as it is.
                if (error instanceof JSONException) {
                    mJxpjLayoutDate.setVisibility(View.GONE);
                    mScreen404Image.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpRequest.execute(context, "jxpj", httpMode);
    }

    private List<PjkcJsBean> pjkcList = new ArrayList<>();

    /**
     * When a reply comes back, pjkcList is emptied, refilled and passed to adapter.setItems.
     */
    private void loadPjkcList() {
        String loadUrl = "";
        //创建服务器链接对象
        loadUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        //封装请求参数
        Map<String, String> para = new HashMap<>();
        para.put("userId", AppConfig.currentUser.userid);
        para.put("usertype", AppConfig.currentUser.usertype);
        para.put("action", "oriWspj");
        para.put("step", "pjkc");
        // These three values come from the current xnxq and the last picked pjlc entry; they are
        // empty strings until set.
        para.put("xnxq", xnxq);
        para.put("pjlc", pjlcCode);
        para.put("pjlx", pjlxCode);
        HttpMode httpMode = HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(loadUrl);
        httpRequest.setParams(para);
        httpRequest.setMethod("GET");

        httpRequest.setCallback(new ResponseCallback() {
            @Override
            public boolean validate(String response) {
                return false;
            }

            @Override
            public void callback(String response) {
                try {
                    final Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    JspjReturn jsonData = gson.fromJson(response, JspjReturn.class);
                    if (jsonData != null) {
                        // Clearing happens only for a non-null reply, so a null result leaves the
                        // old list and the adapter unchanged.
                        pjkcList.clear();
                        //获取评价课程列表
                        if (jsonData.getPjkc() != null && jsonData.getPjkc().size() > 0) {
                            // Each group's pjztdm and pjztmc are copied onto every course in it,
                            // and the courses are flattened in group order. For example, groups of
                            // 2 and 3 courses give a list of 5, with the first 2 from the first
                            // group.
                            for (KcxxReturnJs bean : jsonData.getPjkc()) {
                                for (PjkcJsBean kc : bean.getPjkc()) {
                                    kc.setPjztdm(bean.getPjztdm());
                                    kc.setPjztmc(bean.getPjztmc());
                                    pjkcList.add(kc);
                                }
                            }
                        }
                        // Called even when no groups came back, so the adapter then gets an empty
                        // list.
                        adapter.setItems(pjkcList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Same split as in loadPjlcSteps, but a JSONException here only shows a toast.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpRequest.execute(context, "jxpj", httpMode);
    }

    /**
     * Sends the getQjxz step with xnxq and the pjlc code, which are also packed as JSON and passed
     * through ParamEncoder into hidekey. The intent is not started here but by
     * NoticeThenOpenCallback when the reply or the error arrives.
     */
    private void checkNoticeThenOpen(final Intent intent, final String xnxq, final String pjlc) {
        String loadUrl = "";
        //创建服务器链接对象
        loadUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        //封装请求参数
        Map<String, String> para = new HashMap<String, String>();
        para.put("userId", AppConfig.currentUser.userid);
        para.put("usertype", AppConfig.currentUser.usertype);
        para.put("action", "oriWspj");
        para.put("step", "getQjxz");
        para.put("lcid", "wspj");
        para.put("xnxq", xnxq);
        JSONObject json = new JSONObject();
        try {
            json.put("xnxq", xnxq);
            json.put("pjlcdm", pjlc);
        } catch (Exception e){

        }
        para.put("hidekey", ParamEncoder.encode(json.toString()));
        HttpMode httpMode = HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(loadUrl);
        httpRequest.setParams(para);
        httpRequest.setMethod("GET");

        httpRequest.setCallback(new NoticeThenOpenCallback(this, intent));
        httpRequest.execute(context, "jxpj", httpMode);
    }

    private void refreshPjlcPicker() {
        // Needs a valid xnxqIndex. The label is blanked and the adapter emptied so courses from
        // the previous entry are not shown under the new one.
        pjlcList = xnxqList.get(xnxqIndex).getPjlc();
        mJxpjTextPjlc.setText("");
        adapter.clearItems();
        List<String> datas = new ArrayList<>();
        // Labels are added from last to first, the same reversed order the xnxq picker uses.
        for (int i = pjlcList.size() - 1; i >= 0; i--) {
            PjlcBean pjlc = pjlcList.get(i);
            datas.add(pjlc.getPjlcmc());
        }
        pjlcPicker = new ListPickerDialog(datas, context, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Picking a round stores its codes and loads the course list at once. The labels run
                // from the last round to the first, so a label's round is counted from the end.
                position = pjlcList.size() - 1 - position;
                pjlcCode = pjlcList.get(position).getPjlcdm();
                pjlxCode = pjlcList.get(position).getPjlxdm();
                mJxpjTextPjlc.setText(pjlcList.get(position).getPjlcmc());
                // Runs after the codes above are set, because loadPjkcList reads them from the
                // fields.
                loadPjkcList();
            }
        }, 1, mJxpjTextPjlc.getText().toString());
    }

    private void refreshXnxqView() {
        // xnxqList must be non-empty and xnxqIndex in range, or get throws.
        mXnxqTv.setText(xnxqList.get(xnxqIndex).getXnxqstr());
        xnxq = xnxqList.get(xnxqIndex).getXnxq();
        // The arrow icons switch to their _no drawables at the ends. With three entries, index 0
        // gives pre the _no drawable, index 2 gives it to next, and index 1 shows both normal.
        if (xnxqIndex == 0) {
            mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
        } else {
            mXnxqPre.setImageResource(R.drawable.ic_btn_web_back);
        }
        if (xnxqIndex == xnxqList.size() - 1) {
            mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward_no);
        } else {
            mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward);
        }
        // Rebuilding the pjlc picker last ties its list to the xnxq entry just set.
        refreshPjlcPicker();
    }

    /**
     * Created in onCreate before loadPjlcSteps, since both reply handlers and refreshPjlcPicker
     * call it.
     */
    private PjkcJsAdapter adapter;

    @Override
    public void onItemAction(PjkcJsBean bean) {
        // pj_flag is trimmed and compared. "0" goes through checkNoticeThenOpen to JxpjTjActivity,
        // "1" opens JxpjCkActivity at once, and null or any other value does nothing.
        if (bean.getPj_flag() != null && bean.getPj_flag().trim().equals("0")) {
            //教师 评价课程 未提交
            Intent intent = new Intent(context, JxpjTjActivity.class);
            intent.putExtra("xnxq", xnxq);
            intent.putExtra("pjzt", bean.getPjztdm());
            intent.putExtra("kclb", bean.getKclb());
            intent.putExtra("kclx", bean.getKclx());
            intent.putExtra("pjlc", bean.getPjlc());
            intent.putExtra("kcmc", bean.getKcmc());
            intent.putExtra("kcdm", bean.getKcdm());
            intent.putExtra("jsdm", bean.getJsdm());
            intent.putExtra("type", "1");

            // The intent is handed on rather than started, so the notice reply decides when it
            // opens.
            checkNoticeThenOpen(intent, xnxq, bean.getPjlc());
        } else if (bean.getPj_flag() != null && bean.getPj_flag().trim().equals("1")) {
            //教师 评价课程已提交
            //JxpjCkActivity
            Intent intent = new Intent(context, JxpjCkActivity.class);
            intent.putExtra("xnxq", xnxq);
            intent.putExtra("pjzt", bean.getPjztdm());
            intent.putExtra("kclb", bean.getKclb());
            intent.putExtra("pjlc", bean.getPjlc());
            intent.putExtra("kc", bean.getKcdm());
            intent.putExtra("js", bean.getJsdm());
            intent.putExtra("kcmc", bean.getKcmc());
            intent.putExtra("jsxm", bean.getJsxm());
            intent.putExtra("type", "1");
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jxpj);
        // Binding comes first because the adapter is set on mJxpjListKcxx below.
        ButterKnife.bind(this);
        tvTitle.setText("(教师)教学评价");
        // context is set before the adapter and the first request, both of which use it.
        this.context = this;
        HideRight1AreaBtn();
        HideRightAreaBtn();
        // Registration lets onEventMainThread receive JxpjPass events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        adapter = new PjkcJsAdapter(context, this);
        mJxpjListKcxx.setAdapter(adapter);
        loadPjlcSteps();
    }

    @Override
    protected void onDestroy() {
        // context is this activity, so this unregisters the same subscriber that was registered in
        // onCreate.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread for each posted JxpjPass. A state of "1" reloads the
     * course list with the current xnxq and pjlc values.
     */
    public void onEventMainThread(JxpjPass bean) {
        Logger.e("TEST", "mtest=" + bean);
        if (bean != null && bean.getState().equals("1")) {
            loadPjkcList();
        }
    }
}
