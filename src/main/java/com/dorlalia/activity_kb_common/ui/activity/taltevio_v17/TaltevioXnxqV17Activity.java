/*
 * Loads the list of xnxq options from the service, selects the one whose isdq is "1" as the
 * starting choice, then fetches the entries for the selected code and shows them through
 * TaltevioCourseAdapter. Both requests go to the same wapController.jsp endpoint with the current
 * user's userId and usertype and differ only in step, and the entry request also carries xnxq. The
 * xnxqCode field links the steps: the xnxq load or a picker choice sets it, and the entry load,
 * the refresh after the detail screen returns and the XNXQ extra all read it. The items field must
 * hold the rows the adapter shows, because onItemClick indexes it by adapter position.
 */
package com.dorlalia.activity_kb_common.ui.activity.taltevio_v17;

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
import com.dorlalia.activity_kb_common.bean.taltevio_v17.bean.TaltevioItemBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import config.AppConfig;
import config.Logger;

import grade.adapter.TaltevioCourseAdapter;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

/**
 * Shows the entries for one chosen xnxq in a list and opens TaltevioV17Activity for a tapped entry.
 * When that screen returns ISTJ "0", the list for the same xnxq is reloaded.
 */
public class TaltevioXnxqV17Activity extends ValvotorBtnActivity implements TaltevioCourseAdapter.OnItemClickListener {

    /**
     * The activity itself, set in onCreate before any request, toast or intent uses it.
     */
    private Context context;
    private LinearLayout xnxqLayout;
    private TextView xnxqText;
    private ListView listView;
    private RelativeLayout emptyView;
    /**
     * Stays null until an xnxq response yields at least one name; the selector's click handler
     * uses null to decide between showing it and loading again.
     */
    private ListPickerDialog xnxqPicker;
    /**
     * xnxqBeans and xnxqNames are parallel: name i is the mc of bean i, so a picker position
     * indexes both lists.
     */
    private List<KccjlrXnxqBean> xnxqBeans;
    private List<String> xnxqNames;
    /**
     * Rows last handed to the adapter; onItemClick looks up a tapped position here, so it is
     * replaced together with the adapter data.
     */
    private List<TaltevioItemBean> items;
    private TaltevioCourseAdapter adapter;

    /**
     * Both stay empty when no xnxq entry has isdq "1", and in that case no entries load until the
     * user picks one.
     */
    private String xnxqCode = "";
    private String xnxqName = "";
    /**
     * "1" lets a tap on the selector retry the xnxq load; "0" is set when a response held no
     * usable names, after which a tap only shows a toast.
     */
    private String xnxqState = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taltevio_xnxq_v17);
        // tvTitle comes from ValvotorBtnActivity and can only be set once setContentView has run.
        tvTitle.setText("毕业设计(论文)成绩录入");
        context = this;
        xnxqNames = new ArrayList<>();
        xnxqBeans = new ArrayList<>();
        items = new ArrayList<>();
        // The activity is passed as the adapter's click listener, so row taps arrive at
        // onItemClick below.
        adapter = new TaltevioCourseAdapter(context, this);
        HideRight1AreaBtn();
        HideRight2AreaBtn();
        xnxqLayout = (LinearLayout) findViewById(R.id.activity_kchjlr_xnxq_layout);
        xnxqText = (TextView) findViewById(R.id.activity_kchjlr_xnxq_text);
        listView = (ListView) findViewById(R.id.activity_kchjlr_xnxq_list);
        emptyView = (RelativeLayout) findViewById(R.id.layout_404);
        listView.setAdapter(adapter);
        xnxqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three cases: a built picker is shown, a load that found nothing only shows a
                // toast, and otherwise the xnxq list is requested again.
                if (xnxqPicker != null) {
                    xnxqPicker.show();
                } else {
                    if (xnxqState.equals("0")) {
                        ToastUtil.show(context, "暂无数据");
                    } else if (xnxqState.equals("1")) {
                        loadXnxqList();
                    }
                }
            }
        });
        // The entry list is not requested here; it follows from the xnxq response once a current
        // code is known.
        loadXnxqList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        //更新列表界面
        if (requestCode == 0 && intent != null) {
            if (intent.getStringExtra("ISTJ") != null && intent.getStringExtra("ISTJ").equals("0")) {
                // Reloads with the xnxqCode in effect now, which is the one sent as XNXQ when the
                // detail screen opened unless the picker changed it since.
                loadHjList(xnxqCode);
            }
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Describe:动态配置学年学期信息
     */
    private void loadXnxqList() {
        // Both lists are filled by appending in the callback, so clearing them first keeps a
        // repeated load from duplicating names.
        xnxqBeans.clear();
        xnxqNames.clear();
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "bysjcjlrV17");
        map.put("step", "getxnxq_bysjcjlr_v17");
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d("result=" + result);
                try {
                    JSONObject jsonObject2 = new JSONObject(result);
                    // The presence of a "flag" key alone counts as failure, whatever its value;
                    // only a toast is shown and no state changes.
                    if (jsonObject2.has("flag")) {
                        ToastUtil.show(context, "解密失败");
                    } else {
                        // A missing "xnxq" key throws JSONException, which the catch below only
                        // logs, leaving xnxqState at "1" so a later tap retries.
                        JSONArray jsonArray = jsonObject2.getJSONArray("xnxq");
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String dm = jsonObject.getString("dm");
                                String mc = jsonObject.getString("mc");
                                String isdq = jsonObject.getString("isdq");
                                KccjlrXnxqBean bean = new KccjlrXnxqBean(dm, mc, isdq);
                                xnxqBeans.add(bean);
                                // If several entries have isdq "1", the last one wins: for
                                // [{dm:A,isdq:1},{dm:B,isdq:1}] xnxqCode ends as B.
                                if (isdq != null && isdq.equals("1")) {
                                    xnxqCode = dm;
                                    xnxqName = mc;
                                }
                            }
                            // Names are added in the same order as the beans, which keeps picker
                            // positions aligned with xnxqBeans.
                            for (int i = 0; i < xnxqBeans.size(); i++) {
                                xnxqNames.add(xnxqBeans.get(i).getMc());
                            }
                            //(1)有当前学年学期(2)没有当前学年学期,但xnxqnames有值(3)xnxqnames没有值
                            if (xnxqCode != null && xnxqCode.trim().length() > 0 && xnxqName != null && xnxqName.trim().length() > 0) {
                                if (xnxqNames != null && xnxqNames.size() > 0) {
                                    xnxqText.setText(xnxqName);
                                    xnxqPicker = new ListPickerDialog(xnxqNames, context, new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            xnxqText.setText(xnxqNames.get(position));
                                            // Choosing an entry reloads the list only when the
                                            // chosen code differs from the current one.
                                            if (xnxqCode != xnxqBeans.get(position).getDm()) {
                                                xnxqCode = xnxqBeans.get(position).getDm();
                                                xnxqName = xnxqBeans.get(position).getMc();
                                                loadHjList(xnxqCode);
                                            }
                                        }
                                    }, 1, xnxqName);
                                    // First entry load, using the code found in the loop above.
                                    loadHjList(xnxqCode);
                                } else {
                                    ToastUtil.show(context, "暂无数据");
                                    xnxqState = "0";
                                }
                            } else if (xnxqNames != null && xnxqNames.size() > 0) {
                                xnxqPicker = new ListPickerDialog(xnxqNames, context, new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        xnxqText.setText(xnxqNames.get(position));
                                        if (xnxqCode != xnxqBeans.get(position).getDm()) {
                                            xnxqCode = xnxqBeans.get(position).getDm();
                                            xnxqName = xnxqBeans.get(position).getMc();
                                            loadHjList(xnxqCode);
                                        }
                                    }
                                }, 1, "");
                            } else {
                                ToastUtil.show(context, "暂无数据");
                                xnxqState = "0";
                            }
                        } else {
                            ToastUtil.show(context, "暂无数据");
                            xnxqState = "0";
                        }
                    }
                } catch (JSONException e) {
                    // Parse errors are only printed; the user sees no message and the selector
                    // stays as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String result) {
                // Accepting every response sends each one to callback, where the JSON parsing does
                // the checking.
                return true;
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException reported here gets the same toast as an empty result; any other
                // error gets the network message.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The same "kccj" tag and default mode are used for both requests in this activity.
        httpRequest.send(context, "kccj", mode);
    }

    /**
     * Describe:加载指定学年学期的列表数据
     */
    private void loadHjList(String xnxq) {
        // Each response builds its own list, so it replaces the rows rather than adding to them.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "bysjcjlrV17");
        map.put("step", "gethj_bysjcjlr_v17");
        // The code passed in, not the field, is sent; callers pass xnxqCode.
        map.put("xnxq", xnxq);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d("result=" + result);
                try {
                    JSONObject jsonObject2 = new JSONObject(result);
                    // On a "flag" response only a toast is shown and the adapter keeps its old
                    // rows, but the empty view below is still attached.
                    if (jsonObject2.has("flag")) {
                        ToastUtil.show(context, "解密失败");
                    } else {
                        // Each row needs all thirteen keys; one missing key throws and the catch
                        // clears the whole list.
                        JSONArray jsonArray = jsonObject2.getJSONArray("resultSet");
                        if (jsonArray.length() > 0) {
                            List<TaltevioItemBean> list = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String hjbh = jsonObject.getString("hjbh");
                                String hjmc = jsonObject.getString("hjmc");
                                String lb = jsonObject.getString("lb");
                                String xf = jsonObject.getString("xf");
                                String zs = jsonObject.getString("zs");
                                String xzbjdm = jsonObject.getString("xzbjdm");
                                String xzbjmc = jsonObject.getString("xzbjmc");
                                String zc = jsonObject.getString("zc");
                                String xlcjrs = jsonObject.getString("xlcjrs");
                                String ylcjrs = jsonObject.getString("ylcjrs");
                                String wlcjrs = jsonObject.getString("wlcjrs");
                                String zt = jsonObject.getString("zt");
                                String ztsm = jsonObject.getString("ztsm");
                                TaltevioItemBean bean = new TaltevioItemBean(hjbh, hjmc, lb, xf, zs,
                                        xzbjdm, xzbjmc, zc, xlcjrs, ylcjrs, wlcjrs, zt, ztsm);
                                list.add(bean);
                            }
                            // items is replaced before setData so onItemClick indexes the same
                            // list the adapter displays.
                            items = list;
                            adapter.setData(items);
                        } else {
                            // An empty resultSet clears the shown rows so entries from the
                            // previous xnxq do not remain.
                            adapter.clearData();
                        }
                    }
                } catch (JSONException e) {
                    adapter.clearData();
                    ToastUtil.show(context, "数据异常");
                    e.printStackTrace();
                }
                // Attached after every callback outcome so the ListView shows the 404 layout
                // whenever the adapter has no rows.
                listView.setEmptyView(emptyView);
            }

            @Override
            public boolean validate(String result) {
                return true;
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
                // Network or parse failures also clear the rows, so stale entries from an earlier
                // xnxq are never shown as current.
                adapter.clearData();
                listView.setEmptyView(emptyView);
            }
        });
        httpRequest.send(context, "kccj", mode);
    }

    @Override
    public void onItemClick(int position) {
        // position comes from TaltevioCourseAdapter and is used as an index into items.
        TaltevioItemBean bean = items.get(position);
        // Each null field becomes an empty string, so every extra is sent and TaltevioV17Activity
        // always receives a non-null value.
        String xf  = items.get(position).getXf() != null ? items.get(position).getXf() : "";
        String zc  = items.get(position).getZc() != null ? items.get(position).getZc() : "";
        // BJMC and XZBJMC are both taken from xzbjmc and so always carry the same value.
        String bjmc = items.get(position).getXzbjmc() != null ? items.get(position).getXzbjmc() : "";
        String hjbh = items.get(position).getHjbh() != null ? items.get(position).getHjbh() : "";
        String xzbjdm = items.get(position).getXzbjdm() != null ? items.get(position).getXzbjdm() : "";
        String hjmc = items.get(position).getHjmc() != null ? items.get(position).getHjmc() : "";
        String xzbjmc = items.get(position).getXzbjmc() != null ? items.get(position).getXzbjmc() : "";
        Intent intent = new Intent(context, TaltevioV17Activity.class);
        intent.putExtra("XF", xf);
        intent.putExtra("ZC", zc);
        intent.putExtra("BJMC", bjmc);
        intent.putExtra("HJBH", hjbh);
        // XNXQ comes from the activity's current selection, not from the row.
        intent.putExtra("XNXQ", xnxqCode);
        intent.putExtra("XZBJDM", xzbjdm);
        intent.putExtra("HJMC", hjmc);
        intent.putExtra("XZBJMC", xzbjmc);
        // Request code 0 is what onActivityResult checks before deciding to reload.
        startActivityForResult(intent, 0);
    }
}
