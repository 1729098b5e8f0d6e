/*
 * Shows a list of entries for one xnxq selection: on creation it requests the xnxq options, picks
 * a default, then requests that selection's list, which fills XljkjzAdapter on the ListView. Both
 * requests go to the same wapController.jsp endpoint with the current user's id and type and
 * differ by their action and step parameters. The chosen dm and mc live in fields shared by both
 * callbacks and the picker listener. xnxqState records whether the options came back empty, so
 * onClick can show the picker, report no data, or retry the options request.
 */
package com.dorlalia.activity_kb_common.ui.activity.ckxljkjz;

import android.content.Context;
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

import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KccjlrXnxqBean;
import com.dorlalia.activity_kb_common.bean.ckxljkjz.bean.JkjzReturnBean;
import com.dorlalia.activity_kb_common.ui.activity.ckxljkjz.adapter.XljkjzAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.HttpRequest;

import config.AppConfig;
import config.Logger;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

/**
 * 查看心理讲座
 */

public class CkxljkjzActivity extends ValvotorBtnActivity {

    /**
     * Fields filled by the ViewBinder during ButterKnife.bind; they are null before that call and
     * after unbind.
     */
    @Bind(R.id.activity_ckxljkjz_xnxq_text)
    TextView mActivityCkxljkjzXnxqText;
    @Bind(R.id.activity_ckxljkjz_xnxq_layout)
    LinearLayout mActivityCkxljkjzXnxqLayout;
    @Bind(R.id.image)
    ImageView mImage;
    @Bind(R.id.text)
    TextView mText;
    @Bind(R.id.screen_404_image)
    RelativeLayout mScreen404Image;
    @Bind(R.id.activity_ckxljkjz_list)
    ListView mActivityCkxljkjzList;
    // 学年学期
    private ListPickerDialog xnxqPopup;
    /**
     * Parallel lists: xnxqNames.get(i) is the mc of kccjlrXnxqBeans.get(i), so one picker position
     * indexes both.
     */
    private List<String> xnxqNames;
    private List<KccjlrXnxqBean> kccjlrXnxqBeans;
    /**
     * Current selection; empty until the options response sets it, and not reset when the options
     * are reloaded.
     */
    private String selectedXnxqDm = "";
    private String selectedXnxqMc = "";
    /**
     * Starts at "1", meaning a tap may retry loading options; becomes "0" once a response came
     * back with no usable entries, after which taps only show a toast.
     */
    private String xnxqState = "1";
    private Context context;

    private XljkjzAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since binding looks the views up in it.
        setContentView(R.layout.activity_ckxljkjz);
        ButterKnife.bind(this);
        context = this;
        HideRightAreaBtn();
        tvTitle.setText("查看心理健康讲座");
        xnxqNames = new ArrayList<String>();
        kccjlrXnxqBeans = new ArrayList<KccjlrXnxqBean>();
        // The adapter is created and attached before the options request starts, because that
        // request's callback calls loadListByXnxq, which writes into it.
        adapter = new XljkjzAdapter(context);

        mActivityCkxljkjzList.setAdapter(adapter);
        loadXnxqOptions();
    }

    /**
     * Requests the list for one dm and fills the adapter. dm needs at least five characters: the
     * first four are sent as xn and the fifth as xq, e.g. "ABCDE" gives xn "ABCD" and xq "E". A
     * shorter value throws StringIndexOutOfBoundsException before any request is sent.
     */
    private void loadListByXnxq(String selectedXnxqDm2) {
        // Hides the empty-state view left from an earlier empty result; the callback shows it
        // again if this result is empty too.
        mScreen404Image.setVisibility(View.GONE);
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "xz_OriXljk");
        params.put("step", "getCkxljkjzList_xz");
        params.put("xn", selectedXnxqDm2.substring(0, 4));
        params.put("xq", selectedXnxqDm2.substring(4, 5));
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest requestGetRkxj = new HttpRequest(context);
        requestGetRkxj.setUrl(url);
        requestGetRkxj.setParams(params);
        requestGetRkxj.setMethod("GET");
        HttpRequest.ResponseCallback responseCallback = new HttpRequest.ResponseCallback() {

            @Override
            public void callbackError(Exception e) {
                // On error only a toast is shown; the adapter keeps the rows it held and the
                // empty-state view stays hidden.
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callback(String result) {
                try {
                    // Any parse failure is caught below, which clears the previous term's rows and
                    // shows the empty-state view.
                    JkjzReturnBean p = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(result, JkjzReturnBean.class);
                    // Only a non-empty list replaces the rows; a null bean, a null list or zero
                    // items all clear the adapter and show the empty-state view.
                    if (p!=null&&p.getList()!=null&&p.getList().size() > 0) {
                    adapter.replaceItems(p.getList());
                    } else {
                        adapter.clearItems();
                       mScreen404Image.setVisibility(View.VISIBLE);
                        }
                } catch (Exception e) {
                    e.printStackTrace();
                    adapter.clearItems();
                    mScreen404Image.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        };
        requestGetRkxj.setCallback(responseCallback);
        requestGetRkxj.execute(context, "jkjz", mode);
    }

    /**
     * Fetches the xnxq options, picks a selection, builds the picker, then loads that selection's
     * list. Called from onCreate, and again from onClick while no picker exists and xnxqState is
     * still "1".
     */
    private void loadXnxqOptions() {
        // The lists are cleared up front, so a failed request leaves them empty rather than
        // holding an older response.
        kccjlrXnxqBeans.clear();
        xnxqNames.clear();
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "xz_common");
        params.put("step", "xnxq");
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest requestXnxq = new HttpRequest(context);
        requestXnxq.setUrl(url);
        requestXnxq.setParams(params);
        requestXnxq.setMethod("GET");
        HttpRequest.ResponseCallback responseCallbackXnxq = new HttpRequest.ResponseCallback() {

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callback(String result) {
                Logger.d("resultXnxq=" + result);
                try {

                    JSONObject jsonRootObject = new JSONObject(result);
                    // 如果flag不为空说明解密失败，为空则进行下面的解析
                    if (jsonRootObject.has("flag")) {
                        ToastUtil.show(context, "解密失败");
                    } else {
                        // getJSONArray throws JSONException when resultSet is missing; the catch
                        // below only prints it, leaving xnxqState at "1" so the next tap retries.
                        JSONArray jsonArray = jsonRootObject.getJSONArray("resultSet");
                        if (jsonArray.length() > 0) {
                            kccjlrXnxqBeans.clear();
                            xnxqNames.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String dm = jsonObject.getString("dm");
                                String mc = jsonObject.getString("mc");
                                String dqxq = jsonObject.getString("dqxq");
                                KccjlrXnxqBean e = new KccjlrXnxqBean(dm, mc, dqxq);
                                kccjlrXnxqBeans.add(e);
                                // Entries with dqxq "1" become the selection; if several have it
                                // the last one wins, e.g. dqxq values "0", "1", "1" select the
                                // third entry.
                                if (dqxq != null && dqxq.equals("1")) {
                                    selectedXnxqDm = dm;
                                    selectedXnxqMc = mc;

                                }
                            }
                            for (int i = 0; i < kccjlrXnxqBeans.size(); i++) {
                                xnxqNames.add(kccjlrXnxqBeans.get(i).getMc());

                            }
                            // No entry was marked and no selection survives from an earlier load,
                            // so the first entry becomes the default and is shown in the text
                            // view.
                            if (selectedXnxqDm == null || selectedXnxqDm.trim().length() <= 0 || selectedXnxqMc == null || selectedXnxqMc.trim().length() <= 0) {
                                if (xnxqNames != null && xnxqNames.size() > 0 && kccjlrXnxqBeans.size() > 0) {
                                    selectedXnxqDm = kccjlrXnxqBeans.get(0).getDm();
                                    selectedXnxqMc = kccjlrXnxqBeans.get(0).getMc();
                                    mActivityCkxljkjzXnxqText.setText(selectedXnxqMc);
                                    // The picker is built only after xnxqNames is filled; its
                                    // listener updates the text and the fields from the same
                                    // position in both lists before reloading.
                                    xnxqPopup = new ListPickerDialog(xnxqNames, context, new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            // 将显示框显示为当前选中的值
                                            mActivityCkxljkjzXnxqText.setText(xnxqNames.get(position));
                                            // 如果所选类别有变化，重新加载数据
                                            if (selectedXnxqDm != kccjlrXnxqBeans.get(position).getDm()) {
                                                selectedXnxqDm = kccjlrXnxqBeans.get(position).getDm();
                                                selectedXnxqMc = kccjlrXnxqBeans.get(position).getMc();

                                                loadListByXnxq(selectedXnxqDm);
                                            }
                                        }
                                    }, 1, selectedXnxqMc);

                                    // Runs inside this try, so an exception from a too-short dm is
                                    // caught and printed here rather than escaping the callback.
                                    loadListByXnxq(selectedXnxqDm);
                                } else {
                                    mScreen404Image.setVisibility(View.VISIBLE);
                                    xnxqState = "0";
                                }

                            } else {
                                // Reached when an entry had dqxq "1" or a selection was kept from
                                // an earlier load; that selection is shown and loaded as it is.
                                if (xnxqNames != null && xnxqNames.size() > 0) {
                                    mActivityCkxljkjzXnxqText.setText(selectedXnxqMc);
                                    xnxqPopup = new ListPickerDialog(xnxqNames, context, new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            // 将显示框显示为当前选中的值
                                            mActivityCkxljkjzXnxqText.setText(xnxqNames.get(position));
                                            // 如果所选类别有变化，重新加载数据
                                            if (selectedXnxqDm != kccjlrXnxqBeans.get(position).getDm()) {
                                                selectedXnxqDm = kccjlrXnxqBeans.get(position).getDm();
                                                selectedXnxqMc = kccjlrXnxqBeans.get(position).getMc();

                                                loadListByXnxq(selectedXnxqDm);
                                            }
                                        }
                                    }, 1, selectedXnxqMc);
                                    loadListByXnxq(selectedXnxqDm);
                                } else {
                                    mScreen404Image.setVisibility(View.VISIBLE);
                                    xnxqState = "0";
                                }

                            }
                        } else {
                            // An empty resultSet marks the options as absent, so later taps show a
                            // toast instead of requesting again.
                            mScreen404Image.setVisibility(View.VISIBLE);
                            xnxqState = "0";
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        };
        requestXnxq.setCallback(responseCallbackXnxq);
        requestXnxq.execute(context, "jkjz", mode);
    }

    // 点击事件
    @OnClick(R.id.activity_ckxljkjz_xnxq_layout)
    public void onClick() {
        // The picker exists only after a successful options load, so until then a tap either
        // reports no data (state "0") or retries the request (state "1").
        if (xnxqPopup != null) {
            xnxqPopup.show();
        } else {
            if (xnxqState.equals("0")) {
                ToastUtil.show(context, "暂无数据");
            } else if (xnxqState.equals("1")) {
                loadXnxqOptions();
            }
        }
    }
}
