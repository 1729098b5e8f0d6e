/*
 * Shows a term selector and a list of entries for the chosen term, fetching both from the same
 * server endpoint with different "step" parameters. On create, loadXnxqList fetches the terms,
 * takes the one flagged isdq "1" as current, builds the picker and then calls loadCourseList for
 * that term. Choosing another term in the picker, or returning from the entry screen with ISTJ
 * "0", reloads the list. currentXnxqCode is shared by the picker, the list callbacks and the
 * outgoing Intent, and the list callbacks use it to drop responses for a term that is no longer
 * selected. loadState decides whether tapping the selector retries the term load.
 */
package com.dorlalia.activity_kb_common.ui.activity.kchjlr;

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
import com.dorlalia.activity_kb_common.bean.KccjlrXnxqBean;
import com.dorlalia.activity_kb_common.bean.KchjlrKclbBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.Logger;

import network.HttpRequest;
import network.HttpRequest.HttpMode;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

/**
 * 环节录入学年学期activity
 *
 */

public class KchjlrXnxqPbActivity extends ValvotorBtnActivity implements KchjlrKclbAdapter.ItemClickListener {


    private LinearLayout xnxqLayout;
    private TextView xnxqText;
    private ListView listView;
    private RelativeLayout emptyLayout;


    private Context context;
    /**
     * Stays null until a term response with at least one entry has been parsed; once set, taps on
     * the selector only show it and never reload.
     */
    private ListPickerDialog pickerAdapter;
    private KchjlrKclbAdapter listAdapter;

    /**
     * xnxqNames is filled from xnxqBeans in the same order, so a picker position indexes both
     * lists alike.
     */
    private List<String> xnxqNames;
    private List<KccjlrXnxqBean> xnxqBeans;
    /**
     * Holds the same rows handed to listAdapter, so a row position from the adapter indexes this
     * list in onItemClick.
     */
    private List<KchjlrKclbBean> courseBeans;

    /**
     * Starts empty and is overwritten by the isdq entry or by a picker choice; the list callbacks
     * compare their request's code against it.
     */
    private String currentXnxqCode = "";    //当前的学年学期代码
    private String currentXnxqName = "";    //当前的学年学期名称
    /**
     * Only ever set to "0", when the term response is empty; it stays "1" after parse or network
     * errors, so a later tap retries.
     */
    private String loadState = "1";  //学年学期加载状态，1为可重新加载，0为暂无数据

    /**
     * 回来之后刷新当前环节列表页面
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 matches startActivityForResult in onItemClick. The list is reloaded only
        // when the result carries ISTJ "0"; a null Intent or any other value leaves the rows as
        // they are.
        if (requestCode == 0) {
            if (data != null && data.getStringExtra("ISTJ") != null && data.getStringExtra("ISTJ").equals("0")) {
                loadCourseList(currentXnxqCode);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化布局
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before the findViewById calls below; tvTitle and the Hide calls
        // come from ValvotorBtnActivity.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kchjlr_xnxq_pb);
        tvTitle.setText("环节成绩录入(平板)");

        context = KchjlrXnxqPbActivity.this;
        xnxqNames = new ArrayList<String>();
        xnxqBeans = new ArrayList<KccjlrXnxqBean>();
        courseBeans = new ArrayList<>();
        // Passing this activity as the ItemClickListener routes row taps back to onItemClick.
        listAdapter = new KchjlrKclbAdapter(context, this);
        listAdapter.setPbMode(true);

        HideRight1AreaBtn();
        HideRight2AreaBtn();

        xnxqLayout = (LinearLayout) findViewById(R.id.activity_kchjlr_xnxq_layout);
        xnxqText = (TextView) findViewById(R.id.activity_kchjlr_xnxq_text);
        listView = (ListView) findViewById(R.id.activity_kchjlr_xnxq_list);
        emptyLayout = (RelativeLayout) findViewById(R.id.layout_404);

        // The empty view is attached only after the first list response, so the 404 layout is not
        // shown while the first load is pending.
        listView.setAdapter(listAdapter);

        // 点击选择学年学期
        xnxqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 选择器已创建则直接显示
                if (pickerAdapter != null) {
                    pickerAdapter.show();
                }
                // 判断加载的状态，如果为0(暂无数据)
                else if (loadState.equals("0")) {
                    ToastUtil.show(context, "暂无数据");
                }
                // 判断加载的状态，如果为1(重新加载)
                else if (loadState.equals("1")) {
                    loadXnxqList();
                }
            }
        });

        loadXnxqList();
    }


    /**
     * 加载学年学期列表
     */
    private void loadXnxqList() {
        // Cleared again inside the callback before filling, because a tap while the picker is
        // still null can start a second load before the first returns, and two fills would
        // duplicate entries.
        xnxqBeans.clear();
        xnxqNames.clear();

        // Same URL as loadCourseList; the server tells the calls apart by the action and step
        // parameters.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "hjcjlr");
        params.put("step", "xnxq");
        HttpMode mode = HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(KchjlrXnxqPbActivity.this);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");

        request.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d("result=" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // A "flag" key is treated as a decryption failure: nothing is parsed and
                    // loadState stays "1", so the next tap retries.
                    if (object.has("flag")) {
                        ToastUtil.show(context, "解密失败");
                        return;
                    } else {
                        // getJSONArray and getString throw if a key is missing, which jumps to the
                        // catch below and discards everything parsed so far.
                        JSONArray array = object.getJSONArray("xnxq");
                        if (array.length() > 0) {
                            xnxqBeans.clear();
                            xnxqNames.clear();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject xnxq = array.getJSONObject(i);
                                String dm = xnxq.getString("dm");
                                String mc = xnxq.getString("mc");
                                String isDq = xnxq.getString("isdq");
                                KccjlrXnxqBean xnxqBean = new KccjlrXnxqBean(dm, mc, isDq);
                                xnxqBeans.add(xnxqBean);
                                // When several entries have isdq "1", the last one wins: for A(0),
                                // B(1), C(1) the current term becomes C.
                                if (isDq != null && isDq.equals("1")) {
                                    currentXnxqCode = dm;
                                    currentXnxqName = mc;
                                }
                            }
                            // Names are built only after every bean parsed, keeping index i in
                            // both lists aligned.
                            for (int i = 0; i < xnxqBeans.size(); i++) {
                                xnxqNames.add(xnxqBeans.get(i).getMc());
                            }
                            //如果当前学年学期取到了
                            if (currentXnxqCode != null && currentXnxqCode.trim().length() > 0 &&
                                    currentXnxqName != null && currentXnxqName.trim().length() > 0) {
                                //开始选择器初始化
                                if (xnxqNames != null && xnxqNames.size() > 0) {

                                    // Shows the current term before any user choice.
                                    xnxqText.setText(currentXnxqName);

                                    pickerAdapter = new ListPickerDialog(xnxqNames, context, new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            xnxqText.setText(xnxqNames.get(position));
                                            if (currentXnxqCode != xnxqBeans.get(position).getDm()) {
                                                // Updating both fields before loadCourseList means
                                                // any still-pending response for the previous term
                                                // fails its equals check and is ignored.
                                                currentXnxqCode = xnxqBeans.get(position).getDm();    //用户选择的其他学年学期代码
                                                currentXnxqName = xnxqBeans.get(position).getMc();
                                                loadCourseList(currentXnxqCode);
                                            }
                                        }
                                    }, 1, currentXnxqName);

                                    //加载课程列表
                                    loadCourseList(currentXnxqCode);
                                } else {
                                    ToastUtil.show(context, "暂无数据");
                                    loadState = "0";
                                }
                            }
                            //如果没有取到
                            else {
                                //开始选择器初始化
                                if (xnxqNames != null && xnxqNames.size() > 0) {

                                    // With no flagged term, the text is left as laid out and the
                                    // list stays empty until the user picks a term.
                                    pickerAdapter = new ListPickerDialog(xnxqNames, context, new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            xnxqText.setText(xnxqNames.get(position));
                                            if (currentXnxqCode != xnxqBeans.get(position).getDm()) {
                                                currentXnxqCode = xnxqBeans.get(position).getDm();    //用户选择的其他学年学期代码
                                                currentXnxqName = xnxqBeans.get(position).getMc();
                                                loadCourseList(currentXnxqCode);
                                            }
                                        }
                                    }, 1, "");

                                } else {
                                    ToastUtil.show(context, "暂无数据");
                                    loadState = "0";
                                }
                            }
                        } else {
                            // An empty term array sets loadState "0" and leaves the picker null,
                            // so later taps only show this toast.
                            ToastUtil.show(context, "暂无数据");
                            loadState = "0";
                        }
                    }
                } catch (JSONException e) {
                    // Parse errors leave loadState at "1" and the picker null, so a tap retries
                    // the whole load.
                    xnxqBeans.clear();
                    xnxqNames.clear();
                    ToastUtil.show(context, "数据异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Neither error path changes loadState or the picker, so tapping the selector
                // retries.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                // Returning true lets every response body reach callback, where the JSON checks
                // happen.
                return true;
            }
        });

        request.execute(KchjlrXnxqPbActivity.this, "kccj", mode);
    }


    /**
     * 表格条目点击事件(跳转至环节分量成绩录入页面)
     *
     * @param position         位置
     */
    @Override
    public void onItemClick(final int position) {
        KchjlrKclbBean courseDetail = courseBeans.get(position);
        // Each field falls back to "" when null, so the next screen always receives a string; BJMC
        // and XZBJMC both read getXzbjmc.
        String xf = courseBeans.get(position).getXf() != null ? courseBeans.get(position).getXf() : "";
        String zc = courseBeans.get(position).getZc() != null ? courseBeans.get(position).getZc() : "";
        String bjmc = courseBeans.get(position).getXzbjmc() != null ? courseBeans.get(position).getXzbjmc() : "";
        String hjbh = courseBeans.get(position).getHjbh() != null ? courseBeans.get(position).getHjbh() : "";
        String xzbjdm = courseBeans.get(position).getXzbjdm() != null ? courseBeans.get(position).getXzbjdm() : "";

        String hjmc = courseBeans.get(position).getHjmc() != null ? courseBeans.get(position).getHjmc() : "";
        String xzbjmc = courseBeans.get(position).getXzbjmc() != null ? courseBeans.get(position).getXzbjmc() : "";
        Intent intent = new Intent(context, KchjlrKclrPbActivity.class);
        intent.putExtra("XF", xf);
        intent.putExtra("ZC", zc);
        intent.putExtra("BJMC", bjmc);
        intent.putExtra("HJBH", hjbh);
        // The term code comes from the activity, not the bean, and is the term whose rows are
        // currently listed.
        intent.putExtra("XNXQ", currentXnxqCode);
        intent.putExtra("XZBJDM", xzbjdm);
        intent.putExtra("HJMC", hjmc);
        intent.putExtra("XZBJMC", xzbjmc);
        // Request code 0 is what onActivityResult checks before reloading.
        startActivityForResult(intent, 0);
    }


    /**
     * 加载课程列表
     */
    private void loadCourseList(final String xnxqCode) {
        // Clearing at once removes the previous term's rows while the new request is pending.
        courseBeans.clear();
        listAdapter.clear();

        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "hjcjlr");
        params.put("step", "hjlb");
        params.put("xnxq", xnxqCode);

        HttpMode mode = HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(this);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");

        request.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d("result=" + result);
                // Stale-response guard: if the user picks term A then B before A's reply arrives,
                // A's callback sees "A" not equal to "B" and returns, so B's rows are not
                // overwritten.
                if (!xnxqCode.equals(currentXnxqCode)) {
                    return;
                }
                // Cleared again so that two loads of the same term finishing in turn do not stack
                // their rows.
                courseBeans.clear();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.has("flag")) {
                        ToastUtil.show(context, "解密失败");
                    } else {
                        // A missing resultSet throws here and falls through to the catch, which
                        // empties the adapter.
                        JSONArray array = object.getJSONArray("resultSet");
                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject course = array.getJSONObject(i);
                                //环节编号
                                String hjbh = course.getString("hjbh");
                                String hjmc = course.getString("hjmc");
                                String lb = course.getString("lb");
                                String xf = course.getString("xf");
                                String zs = course.getString("zs");
                                String xzbjdm = course.getString("xzbjdm");
                                String xzbjmc = course.getString("xzbjmc");
                                String zc = course.getString("zc");
                                String xlcjrs = course.getString("xlcjrs");
                                String ylcjrs = course.getString("ylcjrs");
                                String wlcjrs = course.getString("wlcjrs");
                                String zt = course.getString("zt");
                                // All thirteen keys are required; one missing key in any entry
                                // aborts the parse before setItems is called.
                                String ztsm = course.getString("ztsm");


                                // The constructor takes hjmc before hjbh, which is the reverse of
                                // the order they are read above.
                                KchjlrKclbBean courseBean = new KchjlrKclbBean(hjmc, hjbh, lb, xf, zs, xzbjdm,
                                        xzbjmc, zc, xlcjrs, ylcjrs, wlcjrs, zt, ztsm);
                                courseBeans.add(courseBean);
                            }
                            // Rows reach the adapter only after every entry has parsed.
                            listAdapter.setItems(courseBeans);
                        } else {
                            listAdapter.clear();
                        }
                    }
                } catch (JSONException e) {
                    listAdapter.clear();
                    ToastUtil.show(context, "数据异常");
                    e.printStackTrace();
                }
                // Attached after the first response so emptyLayout appears only when the loaded
                // list has no rows.
                listView.setEmptyView(emptyLayout);
            }

            @Override
            public void callbackError(Exception error) {
                // The same guard keeps a failed request for an old term from clearing the current
                // term's rows.
                if (!xnxqCode.equals(currentXnxqCode)) {
                    return;
                }
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
                // On failure the rows are dropped and the empty layout shows instead.
                listAdapter.clear();
                listView.setEmptyView(emptyLayout);
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });

        request.execute(this, "kccj", mode);
    }

}
