/*
 * Fetches the list of terms for the current user, chooses the entry whose isdq is "1" as the
 * current term, and builds a picker over the term names. It then loads the course list for that
 * term into KchjlrKclbAdapter. Tapping a row opens KchjlrKclrActivity with that row's fields and
 * the term code. When that activity returns with ISTJ "0", the list is reloaded. currentXnxq is
 * shared by both network callbacks and the picker, and each course response is compared against it
 * so that a reply for a term no longer selected is ignored.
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

import picker.ListPickerDialog;
import picker.OnItemClickListener;

/**
 * Implements the adapter's ItemClickListener, so taps on course rows arrive in onItemClick below.
 */
public class KchjlrXnxqActivity extends ValvotorBtnActivity implements KchjlrKclbAdapter.ItemClickListener {
    private Context context;
    private LinearLayout layout;
    private TextView xnxqView;
    private ListView listView;
    private ListPickerDialog pickerDialog;
    private KchjlrKclbAdapter adapter;
    private RelativeLayout emptyLayout;

    /**
     * Stays empty until the term list marks an entry with isdq "1" or the user picks a term; it is
     * also sent as the XNXQ extra.
     */
    private String currentXnxq = "";
    private String currentXnxqMc = "";

    /**
     * xnxqBeans and mcList are parallel by index: mcList.get(i) is the name of xnxqBeans.get(i),
     * and picker positions index both lists.
     */
    private List<KccjlrXnxqBean> xnxqBeans;
    private List<KchjlrKclbBean> kclbBeans;
    private List<String> mcList;

    /**
     * "1" means a header tap with no picker built retries loadXnxq. "0" is set when the server
     * returns no terms, after which a tap only shows a toast; no line here sets it back to "1".
     */
    private String xnxqState = "1";


    /**
     * 加载课程列表
     *
     * @param xnxq 学年学期代码
     */
    private void loadCourses(final String xnxq) {
        // Both the list and the adapter are emptied before the request is sent, so rows from the
        // previous term disappear while the new ones load.
        kclbBeans.clear();
        adapter.clear();
        String urlPath = AppConfig.currentUser.serviceUrl
                + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "hjcjlr");
        params.put("step", "hjlb");
        params.put("xnxq", xnxq);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(urlPath);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d("result=" + result);
                // Drops stale replies. Example: the user picks term A and then term B; A's reply
                // arrives with xnxq "A" while currentXnxq is "B", so it returns before touching
                // the list.
                if (!xnxq.equals(currentXnxq)) {
                    return;
                }
                // Cleared again because another load for the same term, such as the reload from
                // onActivityResult, may have filled the list since this request started.
                kclbBeans.clear();
                JSONObject obj;
                try {
                    obj = new JSONObject(result);
                    // Any response holding a "flag" key, whatever its value, is treated as a
                    // failure and leaves the list untouched.
                    if (obj.has("flag")) {
                        ToastUtil.show(context, "解密失败");
                    } else {
                        // getJSONArray throws if "resultSet" is absent, which sends control to the
                        // catch block below.
                        JSONArray array = obj.getJSONArray("resultSet");
                        if (array.length() > 0) {
                            for (int j = 0; j < array.length(); j++) {
                                JSONObject ob = array.getJSONObject(j);
                                // Every key read with getString here is required. If a row lacks
                                // one, the loop stops with a JSONException and the catch block
                                // clears the adapter.
                                String hjbh = ob.getString("hjbh");
                                String hjmc = ob.getString("hjmc");
                                String lb = ob.getString("lb");
                                String xf = ob.getString("xf");
                                String zs = ob.getString("zs");
                                String xzbdm = ob.getString("xzbjdm");
                                String xzbmc = ob.getString("xzbjmc");
                                String zc = ob.getString("zc");
                                String xlcjrs = ob.getString("xlcjrs");
                                String ylcjrs = ob.getString("ylcjrs");
                                String wlcjrs = ob.getString("wlcjrs");
                                String zt = ob.getString("zt");
                                String ztsm = ob.getString("ztsm");
                                // The only optional field. It defaults to "0" when the server
                                // leaves it out.
                                String xlrqbcjcyxtj = "0";
                                if (ob.has("xlrqbcjcyxtj")) {
                                    xlrqbcjcyxtj = ob.getString("xlrqbcjcyxtj");
                                }

                                KchjlrKclbBean bean = new KchjlrKclbBean(hjmc, hjbh, lb, xf, zs, xzbdm, xzbmc, zc, xlcjrs, ylcjrs, wlcjrs, zt, ztsm, xlrqbcjcyxtj);
                                kclbBeans.add(bean);
                            }
                            adapter.setItems(kclbBeans);
                        } else {
                            adapter.clear();
                        }
                    }
                } catch (JSONException e) {
                    adapter.clear();
                    ToastUtil.show(context, "数据异常");
                    e.printStackTrace();
                }
                // With the empty view attached, ListView shows emptyLayout whenever the adapter
                // has no rows.
                listView.setEmptyView(emptyLayout);
            }

            @Override
            public boolean validate(String result) {
                // Returns true for every result.
                return true;
            }

            @Override
            public void callbackError(Exception error) {
                // Errors from a request for a term that is no longer current are also ignored.
                if (!xnxq.equals(currentXnxq)) {
                    return;
                }
                // A JSONException produces the "no data" toast; any other error produces the
                // network-unavailable message.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context,
                            "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
                // The adapter is emptied and emptyLayout is attached, as on success, so the
                // placeholder shows after a failure.
                adapter.clear();

                listView.setEmptyView(emptyLayout);
            }
        });
        request.execute(context, "kccj", httpMode);
    }

    /**
     * 加载学年学期
     */
    private void loadXnxq() {
        // Cleared up front, so the term data is empty while the request is pending.
        xnxqBeans.clear();
        mcList.clear();
        String urlPath = AppConfig.currentUser.serviceUrl
                + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "hjcjlr");
        params.put("step", "xnxq");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(urlPath);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d("result=" + result);
                JSONObject obj;
                try {
                    obj = new JSONObject(result);
                    // A "flag" key aborts the parse in the same way as in loadCourses.
                    if (obj.has("flag")) {
                        ToastUtil.show(context, "解密失败");
                    } else {
                        JSONArray array = obj.getJSONArray("xnxq");
                        if (array.length() > 0) {
                            xnxqBeans.clear();
                            mcList.clear();
                            for (int j = 0; j < array.length(); j++) {
                                JSONObject ob = array.getJSONObject(j);
                                String dm = ob.getString("dm");
                                String mc = ob.getString("mc");
                                String isdq = ob.getString("isdq");
                                KccjlrXnxqBean bean = new KccjlrXnxqBean(dm, mc, isdq);
                                xnxqBeans.add(bean);
                                // If several entries have isdq "1", the last one wins. If none has
                                // it, currentXnxq keeps its previous value, which is initially "".
                                if (isdq != null && isdq.equals("1")) {
                                    currentXnxq = dm;
                                    currentXnxqMc = mc;
                                }
                            }
                            // Names are added in the same order as the beans so picker positions
                            // map back to codes.
                            for (int i = 0; i < xnxqBeans.size(); i++) {
                                mcList.add(xnxqBeans.get(i).getMc());
                            }
                            // When a current term was found, the header shows its name, the picker
                            // is preselected with it, and its courses load at once. Otherwise the
                            // picker is built with "" and no courses load until the user picks.
                            if (currentXnxq != null && currentXnxq.trim().length() > 0 && currentXnxqMc != null && currentXnxqMc.trim().length() > 0) {
                                if (mcList != null && mcList.size() > 0) {
                                    xnxqView.setText(currentXnxqMc);
                                    pickerDialog = new ListPickerDialog(mcList, context, new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            xnxqView.setText(mcList.get(position));
                                            // Courses reload only when the picked code differs
                                            // from currentXnxq, so choosing the term already shown
                                            // does nothing.
                                            if (currentXnxq != xnxqBeans.get(position).getDm()) {
                                                currentXnxq = xnxqBeans.get(position).getDm();
                                                currentXnxqMc = xnxqBeans.get(position).getMc();
                                                loadCourses(currentXnxq);
                                            }
                                        }
                                    }, 1, currentXnxqMc);

                                    // Loads the list for the term flagged current by the server.
                                    loadCourses(currentXnxq);
                                } else {
                                    ToastUtil.show(context, "暂无数据");
                                    xnxqState = "0";
                                }
                            } else {
                                if (mcList != null && mcList.size() > 0) {
                                    // Same picker, but with no preselected name since no current
                                    // term is known.
                                    pickerDialog = new ListPickerDialog(mcList, context, new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            xnxqView.setText(mcList.get(position));
                                            if (currentXnxq != xnxqBeans.get(position).getDm()) {
                                                currentXnxq = xnxqBeans.get(position).getDm();
                                                currentXnxqMc = xnxqBeans.get(position).getMc();
                                                loadCourses(currentXnxq);
                                            }
                                        }
                                    }, 1, "");
                                } else {
                                    ToastUtil.show(context, "暂无数据");
                                    xnxqState = "0";

                                }
                            }
                        } else {
                            ToastUtil.show(context, "暂无数据");
                            xnxqState = "0";

                        }
                    }
                } catch (JSONException e) {
                    // On a parse failure the term state is reset, but xnxqState stays "1". If no
                    // picker was built earlier, a header tap retries loadXnxq.
                    xnxqBeans.clear();
                    mcList.clear();
                    currentXnxq = "";
                    currentXnxqMc = "";
                    ToastUtil.show(context, "数据异常");
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }

            @Override
            public void callbackError(Exception error) {
                // Unlike loadCourses, there is no stale check here, and the term lists and
                // xnxqState are not changed on error.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context,
                            "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }

            }
        });
        request.execute(context, "kccj", httpMode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 0 matches the startActivityForResult call in onItemClick. Only an ISTJ
        // extra equal to "0" triggers a reload of the current term, and resultCode is not checked.
        if (requestCode == 0) {
            if (data != null) {
                if (data.getStringExtra("ISTJ") != null) {
                    if (data.getStringExtra("ISTJ").equals("0")) {

                        loadCourses(currentXnxq);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kchjlr_xnxq);
        tvTitle.setText("环节成绩录入");
        context = KchjlrXnxqActivity.this;

        // The lists and the adapter are created before any view is wired or loadXnxq runs, because
        // both the callbacks and the click handlers use them.
        mcList = new ArrayList<>();
        xnxqBeans = new ArrayList<>();
        kclbBeans = new ArrayList<>();
        // Passes this activity as the adapter's click listener.
        adapter = new KchjlrKclbAdapter(context, this);

        HideRight1AreaBtn();
        HideRight2AreaBtn();

        layout = (LinearLayout) findViewById(R.id.activity_kchjlr_xnxq_layout);
        xnxqView = (TextView) findViewById(R.id.activity_kchjlr_xnxq_text);
        listView = (ListView) findViewById(R.id.activity_kchjlr_xnxq_list);
        emptyLayout = (RelativeLayout) findViewById(R.id.layout_404);

        listView.setAdapter(adapter);

        // A header tap opens the picker once one exists. Until then it either retries loading
        // terms or reports that there is no data, depending on xnxqState.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pickerDialog != null) {
                    pickerDialog.show();
                } else {
                    if (xnxqState.equals("0")) {
                        ToastUtil.show(context, "暂无数据");
                    } else if (xnxqState.equals("1")) {
                        loadXnxq();
                    }

                }
            }
        });
        // The first term request. The course list only loads after this reply picks a term.
        loadXnxq();
    }

    @Override
    public void onItemClick(int position) {

        // position is used as an index into kclbBeans, the same list handed to the adapter by
        // setItems.
        KchjlrKclbBean totalBean = kclbBeans.get(position);
        // Null fields become "", so every string extra sent to the next screen is non-null.
        String xf = kclbBeans.get(position).getXf() != null ? kclbBeans.get(position).getXf() : "";
        String zc = kclbBeans.get(position).getZc() != null ? kclbBeans.get(position).getZc() : "";
        // BJMC and XZBJMC both carry the xzbjmc value.
        String bjmc = kclbBeans.get(position).getXzbjmc() != null ? kclbBeans.get(position).getXzbjmc() : "";
        String hjbh = kclbBeans.get(position).getHjbh() != null ? kclbBeans.get(position).getHjbh() : "";
        String xzbdm = kclbBeans.get(position).getXzbjdm() != null ? kclbBeans.get(position).getXzbjdm() : "";
        String hjmc = kclbBeans.get(position).getHjmc() != null ? kclbBeans.get(position).getHjmc() : "";
        String xzbmc = kclbBeans.get(position).getXzbjmc() != null ? kclbBeans.get(position).getXzbjmc() : "";
        String xlrqbcjcyxtj = kclbBeans.get(position).getXlrqbcjcyxtj() != null ? kclbBeans.get(position).getXlrqbcjcyxtj() : "";
        Intent intent = new Intent(context, KchjlrKclrActivity.class);
        intent.putExtra("XF", xf);
        intent.putExtra("ZC", zc);
        intent.putExtra("BJMC", bjmc);
        intent.putExtra("HJBH", hjbh);
        // currentXnxq, the term selected when the row was tapped, is passed so the next screen
        // works on the same term.
        intent.putExtra("XNXQ", currentXnxq);
        intent.putExtra("XZBJDM", xzbdm);
        intent.putExtra("HJMC", hjmc);
        intent.putExtra("XZBJMC", xzbmc);
        intent.putExtra("xlrqbcjcyxtj", xlrqbcjcyxtj);
        // Uses request code 0, which onActivityResult checks before deciding whether to reload.
        startActivityForResult(intent, 0);


    }
}
