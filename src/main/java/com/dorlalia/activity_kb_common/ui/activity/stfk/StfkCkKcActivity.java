/*
 * Shows a per-term list of class entries under the title "查看随堂反馈". onCreate fetches the term list
 * from the user's serviceUrl, sorts it, picks the term whose dqxq is "1" (or the first term), and
 * then requests that term's class list. The previous and next arrows move the shared index
 * xnxqIndex through the sorted term list and reload the classes for the new term. Each class
 * response refills skbjItems and is bound through one SkbjAdapter, which gets this activity as its
 * SkbjClickListener.
 */
package com.dorlalia.activity_kb_common.ui.activity.stfk;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.lorbelor.adapter.SkbjAdapter;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.dorlalia.activity_kb_common.bean.stfk.module.SkbjItem;
import com.dorlalia.activity_kb_common.ui.activity.stfk.view.NoDataPage;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import config.AppConfig;
import config.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StfkCkKcActivity extends ValvotorBtnActivity implements SkbjAdapter.SkbjClickListener{

    private ImageView prevButton;
    private ImageView nextButton;
    private TextView xnxqText;
    private ListView listView;
    /**
     * Cleared and refilled on every class-list response, and the same list instance is passed to
     * the adapter each time.
     */
    private ArrayList<SkbjItem> skbjItems = new ArrayList<SkbjItem>();
    /**
     * Filled by loadXnxqList, which appends without clearing first. It becomes null if parsing the
     * term response throws, so every reader checks for null before indexing.
     */
    private List<SelectItem> xnxqItems = new ArrayList<SelectItem>();
    private SkbjAdapter adapter;
    /**
     * Set in onCreate before any request starts, because both requests and all toasts use it.
     */
    private Context context;
    /**
     * Position in the sorted xnxqItems of the term currently shown; only the term search and the
     * arrow handlers change it.
     */
    private int xnxqIndex = 0;

    /**
     * Sends a GET request with action getXtgn and step xnxq. The callback receives the raw
     * response string and expects an object holding an array "xnxq" of entries with dm (id), mc
     * (label) and an optional dqxq flag.
     */
    public void loadXnxqList() {
        String courseList = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "getXtgn");
        params.put("step", "xnxq");
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(courseList);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    // A malformed response or a missing dm or mc key jumps to the catch, which
                    // discards any entries already parsed.
                    JSONArray jsonArray = new JSONObject(result).getJSONArray("xnxq");
                    for(int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.getJSONObject(i);
                        String xnxq = jo.get("dm").toString().trim();
                        String dqxqi = jo.get("mc").toString().trim();
                        SelectItem selectItem = new SelectItem(xnxq, dqxqi);
                        if (jo.has("dqxq")) {
                            selectItem.setDqxq(jo.get("dqxq").toString().trim());
                        } else {
                            // Entries without the flag get "0", so the later equals("1") check
                            // always has a string to compare.
                            selectItem.setDqxq("0");
                        }
                        xnxqItems.add(selectItem);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // With null here, the check below shows the failure toast and returns, and
                    // both arrow handlers return early.
                    xnxqItems = null;
                }

                try {
                    if(xnxqItems != null && xnxqItems.size() > 0) {
                        // Sorting uses SelectItem's own ordering and must happen before the
                        // current-term search, because xnxqIndex refers to positions in the sorted
                        // list. For example, if the flagged term ends up at position 2, xnxqIndex
                        // becomes 2 and the previous arrow then loads position 1.
                        Collections.sort(xnxqItems);
                    }
                    if(xnxqItems == null || xnxqItems.size() == 0) {
                        ToastUtil.show(context, "从教务系统获取学年学期数据失败");
                        return;
                    }

                    // Start at the current term (dqxq == "1"), otherwise at the first one
                    SelectItem selectItem = xnxqItems.get(0);
                    try {
                        for (int i = 0; i < xnxqItems.size(); i++) {
                            Logger.d("3");
                            if(xnxqItems.get(i).getDqxq().equals("1")) {
                                xnxqIndex = i;
                                selectItem = xnxqItems.get(i);
                                break;
                            }
                            Logger.d("1");
                        }
                        Logger.d("2");
                    } catch(Exception e) {
                        selectItem = xnxqItems.get(0);
                        e.printStackTrace();
                    }
                    // The label shows the mc text, while the request uses the dm code.
                    xnxqText.setText(selectItem.getValue());
                    loadCourseList(selectItem.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception arg0) {
                // On a network error only a toast appears, and xnxqItems stays empty, so the
                // arrows do nothing.
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String arg0) {
                // Every response is passed on to callback without checks.
                return true;
            }
        });
        httpRequest.execute(context, "ssj", httpMode);
    }

    /**
     * id is a term dm code. It is final because the callback passes it to adapter.setXnxq once the
     * response arrives.
     */
    public void loadCourseList(final String id) {
        final String courseList = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "stfk");
        params.put("step", "lb");
        params.put("xnxq", id);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(courseList);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                // Cleared first so entries from the previously shown term never mix with the new
                // ones.
                skbjItems.clear();
                try {
                    JSONArray jsonArray = new JSONObject(result).getJSONArray("resultSet");
                    LinearLayout nodatapage = (LinearLayout)findViewById(R.id.stfk_ckkc_nodata);
                    // An empty result hides the list and shows the container with a new NoDataPage
                    // that fills it.
                    if(jsonArray.length() == 0) {
                        listView.setVisibility(View.GONE);
                        nodatapage.setVisibility(View.VISIBLE);
                        NoDataPage noDataPage = new NoDataPage(StfkCkKcActivity.this.context);
                        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        noDataPage.setLayoutParams(lps);
                        nodatapage.addView(noDataPage);
                        return;
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        nodatapage.setVisibility(View.GONE);
                        for(int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.getJSONObject(i);
                            // Each entry needs the string keys mc, dm, skbjdm and skbj. If one is
                            // missing, getString throws a JSONException, which leaves skbjItems
                            // holding only the entries read before it.
                            skbjItems.add(new SkbjItem(jo.getString("mc"), jo.getString("dm"), jo.getString("skbjdm"), jo.getString("skbj")));
                        }
                        // The adapter is created once and then reused. setXnxq records the term,
                        // and calling setAdapter again makes the ListView redraw from the new
                        // items.
                        if (adapter != null) {
                            adapter.setXnxq(id);
                            adapter.setItems(skbjItems);
                            listView.setAdapter(adapter);
                        } else {
                            adapter = new SkbjAdapter(context, StfkCkKcActivity.this);
                            adapter.setXnxq(id);
                            adapter.setItems(skbjItems);
                            listView.setAdapter(adapter);
                        }
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception arg0) {
                Toast.makeText(StfkCkKcActivity.this.context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            public boolean validate(String arg0) {
                return true;
            }
        });
        httpRequest.execute(context, "ssj", httpMode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stfk_ck_kc);
        xnxqText = (TextView)findViewById(R.id.ckfk_xnxq);
        prevButton = (ImageView)findViewById(R.id.xnxqpre);
        nextButton = (ImageView)findViewById(R.id.xnxqnext);
        listView = (ListView)findViewById(R.id.ckfk_kclb);
        context = this;
        tvTitle.setText("查看随堂反馈");
        HideRightAreaBtn();

        // The load is asynchronous. The arrow listeners registered below do nothing until terms
        // arrive, because they check for an empty list first.
        loadXnxqList();

        prevButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String xnxq = xnxqText.getText().toString();
                if(xnxqItems == null || xnxqItems.size() == 0) {
                    return;
                }
                // Index 0 is the start of the sorted list, so the handler shows a "no more data"
                // toast instead of moving.
                if(xnxqIndex == 0) {
                    ToastUtil.show(context, "没有数据了");
                } else {
                    try {
                        xnxqText.setText(xnxqItems.get(xnxqIndex - 1).getValue());
                        loadCourseList(xnxqItems.get(xnxqIndex - 1).getId());
                        // The index changes only after the label and request succeed, so an
                        // exception from get leaves it on the term still shown.
                        xnxqIndex--;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String xnxq = xnxqText.getText().toString();
                if(xnxqItems == null || xnxqItems.size() == 0) {
                    return;
                }
                // With 4 terms, index 3 is the last one and only the toast appears. From index 1,
                // the handler loads position 2 and the index becomes 2.
                if(xnxqIndex == xnxqItems.size() - 1) {
                    ToastUtil.show(context, "没有数据了");
                } else {
                    try {
                        xnxqText.setText(xnxqItems.get(xnxqIndex + 1).getValue());
                        loadCourseList(xnxqItems.get(xnxqIndex + 1).getId());
                        xnxqIndex++;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
