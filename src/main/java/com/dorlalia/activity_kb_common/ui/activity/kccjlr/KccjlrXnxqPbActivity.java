/*
 * Shows, on a tablet layout, the academic terms fetched from the server and the courses for the
 * chosen term, and opens score entry for a tapped course. loadXnxqList fills two parallel term
 * lists, takes the entry flagged isdq "1" as the current term and builds the picker dialog. It
 * then calls loadCourses, which fills kclbBeans and the adapter behind the ListView. currentXnxq
 * is shared state: the term load and the picker write it, while the course request, the
 * stale-response check, the row tap and the result handler read it. Tapping a row starts
 * KccjlrKclrPbActivity for a result, and a returned ISTJ of "0" reloads the courses.
 */
package com.dorlalia.activity_kb_common.ui.activity.kccjlr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KccjlrKclbBean;
import com.dorlalia.activity_kb_common.bean.KccjlrXnxqBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.GuiderHelper;
import config.Logger;

import network.HttpRequest;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

/** 课程成绩录入界面，学年学期、课程列表平板Activity */
public class KccjlrXnxqPbActivity extends ValvotorBtnActivity implements KccjlrKclbAdapter.ItemClickListener {

    /**
     * Holds this activity itself; it is used for requests, toasts, the picker dialog and the
     * intent.
     */
    private Context context;
    /** 学年学期列表 */
    private List<KccjlrXnxqBean> xnxqBeans;
    /** 学年学期名称列表 */
    private List<String> xnxqNames;
    /** 课程列表 */
    private List<KccjlrKclbBean> kclbBeans;

    /** 学年学期选择器按钮 */
    private TextView xnxqText;
    /** 学年学期选择器区域 */
    private LinearLayout xnxqLayout;
    /** 课程列表View */
    private ListView courseList;
    /** 学年学期选择器弹出对话框 */
    private ListPickerDialog xnxqPicker;
    /** 课程列表适配器 */
    private KccjlrKclbAdapter listAdapter;
    /** 数据为空时布局 */
    private RelativeLayout emptyLayout;

    /** 当前学年学期代码 */
    private String currentXnxq = "";
    /** 当前学年学期名称 */
    private String currentXnxqName = "";

    /** 学年学期加载标识 '1'：可加载、'0'：无数据 */
    private String loadState = "1";
    private String falg = "";

    /**
     * The adapter is created in tablet mode before setAdapter, so the list is bound to an empty
     * adapter until loadCourses gives it rows.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be inflated before any findViewById below, or those lookups return null.
        setContentView(R.layout.activity_kccjlr_xnxq_pb);
        tvTitle.setText("课程成绩录入（平板）");

        context = KccjlrXnxqPbActivity.this;
        xnxqNames = new ArrayList<String>();
        xnxqBeans = new ArrayList<KccjlrXnxqBean>();
        kclbBeans = new ArrayList<KccjlrKclbBean>();
        listAdapter = new KccjlrKclbAdapter(context, KccjlrXnxqPbActivity.this);
        listAdapter.setPbMode(true);

        HideRight1AreaBtn();
        HideRight2AreaBtn();
        // 初始化组件
        xnxqLayout = (LinearLayout) findViewById(R.id.activity_kccjlr_xnxq_layout);
        xnxqText = (TextView) findViewById(R.id.activity_kccjlr_xnxq_text);
        courseList = (ListView) findViewById(R.id.activity_kccjlr_xnxq_list);
        emptyLayout = (RelativeLayout) findViewById(R.id.layout_404);
        // 绑定适配器
        courseList.setAdapter(listAdapter);

        // 点击学年学期选择，弹出选择框
        xnxqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker exists only after a term response that had at least one entry. Until
                // then, a tap retries the term load, unless an empty response set loadState to
                // "0".
                if (xnxqPicker != null) {
                    xnxqPicker.show();
                } else {
                    // 无数据时不再重新加载
                    if (!loadState.equals("0")) {
                        if (loadState.equals("1")) {
                            loadXnxqList();
                        }
                    }
                }
            }
        });
        // 加载学年学期列表
        loadXnxqList();

        // Shows the guide overlay keyed by "KccjlrXnxqActivity" on top of the kccjlr_guider
        // layout.
        GuiderHelper.showGuide(null, context, "KccjlrXnxqActivity", R.layout.kccjlr_guider, R.id.layout_relay);
    }

    /** 加载学年学期列表 */
    private void loadXnxqList() {
        // Both term lists are emptied before the request and again in the callback, so a retry
        // never appends to an earlier, partial list.
        xnxqBeans.clear();
        xnxqNames.clear();
        // 请求地址
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        // 请求参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "kccjlr");
        params.put("step", "xnxq");

        // Each load builds its own GET request to the same controller, and the action and step
        // parameters select the term list.
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");

        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d("result=" + result);
                JSONObject rs = null;
                JSONArray xnxqArray = null;
                try {
                    rs = new JSONObject(result);
                    // A response carrying a "flag" key is reported as a decryption failure.
                    // Nothing is built, so xnxqPicker stays null and the next tap on the selector
                    // retries.
                    if (rs.has("flag")) {
                        ToastUtil.show(context, "解密失败");
                    } else {
                        // getJSONArray throws when "xnxq" is missing. The catch below only prints
                        // it, which leaves the picker null and loadState at "1".
                        xnxqArray = rs.getJSONArray("xnxq");
                        // 空数据判断
                        if (xnxqArray.length() > 0) {
                            // Index i of xnxqBeans and xnxqNames always describe the same term,
                            // because the picker's position is used to index both lists.
                            xnxqBeans.clear();
                            xnxqNames.clear();
                            for (int i = 0; i < xnxqArray.length(); i++) {
                                JSONObject xnxq = xnxqArray.getJSONObject(i);
                                String xnxqDm = xnxq.getString("dm");
                                String xnxqMc = xnxq.getString("mc");
                                String xnxqDq = xnxq.getString("isdq");
                                // 创建学年学期实体类对象
                                KccjlrXnxqBean xnxqBean = new KccjlrXnxqBean(xnxqDm, xnxqMc, xnxqDq);
                                xnxqBeans.add(xnxqBean);

                                // 获取当前学年学期
                                if (xnxqDq != null && xnxqDq.equals("1")) {
                                    currentXnxq = xnxqDm;
                                    currentXnxqName = xnxqMc;
                                }
                            }
                            // 初始化学年学期列表
                            for (int i = 0; i < xnxqBeans.size(); i++) {
                                // Names are added in bean order so that picker position p maps to
                                // xnxqBeans.get(p).
                                xnxqNames.add(xnxqBeans.get(i).getMc());
                            }

                            // 初始化学年学期选择器需要放置在初始化xnxqNames之后
                            if (currentXnxq != null && currentXnxq.trim().length() > 0 && currentXnxqName != null
                                    && currentXnxqName.trim().length() > 0) {
                                // 有当前学年学期，更新按钮上文本并加载课程列表
                                // 创建学年学期选择框
                                if (xnxqNames != null && xnxqNames.size() > 0) {
                                    // With a known current term, the selector shows its name, the
                                    // picker is created with it preselected, and courses load
                                    // right away. The else branch below passes "" and waits for
                                    // the user to pick.
                                    xnxqText.setText(currentXnxqName);
                                    xnxqPicker = new ListPickerDialog(xnxqNames, context, new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            // A pick always updates the label, but courses reload
                                            // only when the chosen code differs from currentXnxq.
                                            xnxqText.setText(xnxqNames.get(position));
                                            // 判断所选学年学期与当前学年学期是否相同，相同不加载
                                            if (currentXnxq != xnxqBeans.get(position).getDm()) {
                                                currentXnxq = xnxqBeans.get(position).getDm();
                                                currentXnxqName = xnxqBeans.get(position).getMc();
                                                loadCourses(currentXnxq);
                                            }
                                        }
                                    }, 1, currentXnxqName);
                                    // Called after the picker exists, so the course list and the
                                    // picker's selection both start from the same current term.
                                    loadCourses(currentXnxq);
                                } else {
                                    // 数据为空
                                    ToastUtil.show(context, "暂无数据");
                                    // 更改加载标识
                                    loadState = "0";
                                }
                            } else {
                                // 当前学年学期无，只创建学年学期选择框
                                if (xnxqNames != null && xnxqNames.size() > 0) {
                                    xnxqPicker = new ListPickerDialog(xnxqNames, context, new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            xnxqText.setText(xnxqNames.get(position));
                                            // 判断所选学年学期与当前学年学期是否相同，相同不加载
                                            if (currentXnxq != xnxqBeans.get(position).getDm()) {
                                                currentXnxq = xnxqBeans.get(position).getDm();
                                                currentXnxqName = xnxqBeans.get(position).getMc();
                                                loadCourses(currentXnxq);
                                            }
                                        }
                                    }, 1, "");
                                } else {
                                    // 数据为空
                                    ToastUtil.show(context, "暂无数据");
                                    // 更改加载标识
                                    loadState = "0";
                                }
                            }
                        } else {
                            // 数据为空
                            ToastUtil.show(context, "暂无数据");
                            // 更改加载标识
                            loadState = "0";
                        }
                    }
                } catch (JSONException e) {
                    // Parse errors in the term response are only logged, with no toast, and
                    // loadState stays "1".
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception ex) {
                // A JSONException is shown as no data and any other failure as a network message.
                // loadState is unchanged, so tapping the selector tries again.
                if (ex instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String res) {
                // Every response is accepted here, and the checks happen in callback.
                return true;
            }
        });
        // Sends the request with the tag "kccj" and the default HTTP mode.
        request.execute(context, "kccj", httpMode);
    }

    /**
     * 加载课程列表
     * 
     * @param xnxq
     *            学年学期
     */
    private void loadCourses(final String xnxq) {
        // The list is cleared, together with the adapter, so that each reload, such as after
        // switching term or returning from entry, replaces the rows and leaves no old row to tap.
        kclbBeans.clear();
        // Clearing the adapter right away also means that, while the request is pending,
        // onItemClick cannot index a kclbBeans entry that no longer exists.
        listAdapter.clearData();
        // 请求地址
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        // 请求参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "kccjlr");
        params.put("step", "kclb");
        // The term code is the only parameter that differs between course loads.
        params.put("xnxq", xnxq);

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");

        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d("result=" + result);
                // Drops a response that arrives after the term has changed. For example, if
                // requests go out for T1 and then T2, and T1 answers after currentXnxq became T2,
                // the T1 rows are ignored.
                if (!xnxq.equals(currentXnxq)) {
                    return;
                }
                // The list is cleared again just before parsing, so the rows come only from this
                // response.
                kclbBeans.clear();
                JSONObject rs = null;
                JSONArray kclbArray = null;
                try {
                    rs = new JSONObject(result);
                    if (rs.has("flag")) {
                        ToastUtil.show(context, "解密失败");
                    } else {
                        // Every field below is read with getString, so a row that lacks any of
                        // them throws. Control then jumps to the catch, even if earlier rows were
                        // already parsed.
                        kclbArray = rs.getJSONArray("resultSet");
                        // 空数据判断
                        if (kclbArray.length() > 0) {
                            for (int j = 0; j < kclbArray.length(); j++) {
                                JSONObject kclb = kclbArray.getJSONObject(j);
                                String kcbh = kclb.getString("kcbh");
                                String kcmc = kclb.getString("kcmc");
                                String xf = kclb.getString("xf");
                                String zxs = kclb.getString("zxs");
                                String skbj = kclb.getString("skbj");
                                String skbh = kclb.getString("skbh");
                                String hbxx = kclb.getString("hbxx");
                                String xlcjrs = kclb.getString("xlcjrs");
                                String ylcjrs = kclb.getString("ylcjrs");
                                String wlcjrs = kclb.getString("wlcjrs");
                                String zt = kclb.getString("zt");
                                String ztsm = kclb.getString("ztsm");
                                // 缺少该字段时默认为"0"
                                String xlrqbcjcyxtj;
                                // Older responses may not carry this field, so "0" is stored and
                                // passed on in the intent's xlrqbcjcyxtj extra.
                                if (kclb.has("xlrqbcjcyxtj")) {
                                    xlrqbcjcyxtj = kclb.getString("xlrqbcjcyxtj");
                                } else {
                                    xlrqbcjcyxtj = "0";
                                }
                                KccjlrKclbBean kclbBean = new KccjlrKclbBean(kcbh, kcmc, xf, zxs, skbj, skbh, hbxx, xlcjrs, ylcjrs, wlcjrs, zt, ztsm, xlrqbcjcyxtj);
                                kclbBeans.add(kclbBean);
                            }
                            // The adapter receives kclbBeans itself, so row positions it reports
                            // match indexes into kclbBeans in onItemClick.
                            listAdapter.setData(kclbBeans);
                        } else {
                            listAdapter.clearData();
                        }
                    }
                } catch (JSONException e) {
                    // On a parse failure, the adapter is emptied even though kclbBeans may hold
                    // the rows parsed before the error.
                    listAdapter.clearData();
                    ToastUtil.show(context, "数据异常");
                    e.printStackTrace();
                }
                // The empty view is attached only once a course response has been handled. It is
                // therefore shown whenever the adapter ends up empty, but not before the first
                // load.
                courseList.setEmptyView(emptyLayout);
            }

            @Override
            public void callbackError(Exception ex) {
                if (ex instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
                // A network or JSON error also empties the list and shows the empty view, so no
                // rows from a previous term stay visible.
                listAdapter.clearData();
                courseList.setEmptyView(emptyLayout);
            }

            @Override
            public boolean validate(String res) {
                return true;
            }
        });

        request.execute(context, "kccj", httpMode);
    }

    /**
     * 点击课程进入信息录入界面
     */
    @Override
    public void onItemClick(int position) {
        // Each value falls back to "" when the bean field is null, so the entry screen never
        // receives a null extra. position must be a valid index into kclbBeans.
        String hbxx = "";
        if (kclbBeans.get(position).getHbxx() != null) {
            hbxx = kclbBeans.get(position).getHbxx();
        }
        String KCBH = "";
        if (kclbBeans.get(position).getKcbh() != null) {
            KCBH = kclbBeans.get(position).getKcbh();
        }
        String SKBJ = "";
        if (kclbBeans.get(position).getSkbj() != null) {
            SKBJ = kclbBeans.get(position).getSkbj();
        }
        String XF = "";
        if (kclbBeans.get(position).getXf() != null) {
            XF = kclbBeans.get(position).getXf();
        }
        String KCMC = "";
        if (kclbBeans.get(position).getKcmc() != null) {
            KCMC = kclbBeans.get(position).getKcmc();
        }
        String SKBH = "";
        if (kclbBeans.get(position).getKcbh() != null) {
            SKBH = kclbBeans.get(position).getKcbh();
        }
        String XLRQBCJCYXTJ = "";
        if (kclbBeans.get(position).getXlrqbcjcyxtj() != null) {
            XLRQBCJCYXTJ = kclbBeans.get(position).getXlrqbcjcyxtj();
        }

        // XNXQ comes from currentXnxq rather than from the row, so it is the term whose list is
        // currently shown.
        Intent intent = new Intent(context, KccjlrKclrPbActivity.class);
        intent.putExtra("HBXX", hbxx);
        intent.putExtra("XNXQ", currentXnxq);

        intent.putExtra("KCBH", KCBH);
        intent.putExtra("SKBJ", SKBJ);
        intent.putExtra("XF", XF);
        intent.putExtra("xlrqbcjcyxtj", XLRQBCJCYXTJ);
        intent.putExtra("KCMC", KCMC);
        // Request code 0 is the only code onActivityResult acts on.
        startActivityForResult(intent, 0);
    }

    /**
     * 处理课程录入完毕后返回情况
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The list reloads only when the entry screen returns ISTJ "0". resultCode is not checked,
        // and a missing intent or extra leaves the list as it is.
        if (requestCode == 0) {
            if (data != null && data.getStringExtra("ISTJ") != null) {
                if (data.getStringExtra("ISTJ").equals("0")) {
                    loadCourses(currentXnxq);
                }
            }
        }
        // The base class still receives every result after the reload has been requested.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
