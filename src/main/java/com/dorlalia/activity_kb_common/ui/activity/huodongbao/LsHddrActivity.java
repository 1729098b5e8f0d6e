/*
 * Lets the user pick one of their own published activities and hands that activity's participant
 * list back to the calling screen. onCreate wires the list, search box and confirm button, then
 * calls loadActivities, whose GET callback turns each entry of resultSet into a ZzHuoDong carrying
 * its participant beans. activities holds everything parsed, while shownActivities is the list the
 * adapter currently displays: either the same instance or a title-filtered copy. Adapter positions
 * must therefore be mapped through shownActivities. onItemSelected marks the choice with flag "1"
 * and stores its participants in selectedItems, which the confirm button returns under "ryList".
 */
package com.dorlalia.activity_kb_common.ui.activity.huodongbao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.hdbbean.bean.LsHddxbean;
import com.dorlalia.activity_kb_common.bean.hdbbean.bean.ZzHuoDong;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.SearchView;

import config.AppConfig;

import listadapter.SelectableHdbAdapter;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own adapter listener: the adapter reports taps as positions in whatever list
 * it was last given, which onItemSelected and onDetailRequested resolve through shownActivities.
 */
public class LsHddrActivity extends ValvotorBtnActivity implements SelectableHdbAdapter.HdbSelectionListener {


    /**
     * Set to this in onCreate; used for toasts, the request and intents, including from inside the
     * network callback.
     */
    private Context context;
    private ListView listView;
    private SelectableHdbAdapter adapter;
    /**
     * Every activity parsed from the server, in response order; the selection flags live on these
     * objects.
     */
    private ArrayList<ZzHuoDong> activities;
    /**
     * Either the same instance as activities or a filtered copy holding the same objects; it must
     * always match what was last passed to adapter.setItems, because row positions index into it.
     */
    private ArrayList<ZzHuoDong> shownActivities;
    private SearchView searchView;

    /**
     * Builds the GET parameters from AppConfig.currentUser, so a current user must be set before
     * this runs; results arrive in the callback below.
     */
    private void loadActivities() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHdb");
        params.put("step", "self");
        HttpRequest.HttpMode requestMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
                    @Override
                    public void callback(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            JSONArray jsonArray = jsonObject.getJSONArray("resultSet");
                            // An empty resultSet only shows a toast saying no activities published
                            // by the user were found, leaving the list empty.
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    JSONArray jsonArray1 = object.getJSONArray("dxInfo");
                                    ArrayList<LsHddxbean> list = new ArrayList<>();
                                    // Each dxInfo entry becomes one participant bean; getString
                                    // throws JSONException if any of the ten keys is absent, which
                                    // ends parsing of the whole response in the catch below.
                                    for (int j = 0; j < jsonArray1.length(); j++) {
                                        JSONObject info = jsonArray1.getJSONObject(j);
                                        LsHddxbean bean = new LsHddxbean(
                                                info.getString("cyryhbh"),
                                                info.getString("cyryxb"),
                                                info.getString("cyrxxdm"),
                                                info.getString("cyrxm"),
                                                info.getString("hdbdm"),
                                                info.getString("cyrxb"),
                                                info.getString("cyrsf"),
                                                info.getString("cyrbj"),
                                                info.getString("dm"),
                                                info.getString("cyrzy")
                                        );
                                        list.add(bean);
                                    }
                                    // needqd is the only optional key here: a missing one becomes
                                    // an empty string instead of throwing.
                                    String needQd = "";
                                    if (object.has("needqd")) {
                                        needQd = object.getString("needqd");
                                    } else {
                                        needQd = "";
                                    }
                                    ZzHuoDong zzHuoDong = new ZzHuoDong(object.getString("fbruuid"),
                                            needQd
                                            , object.getString("fbtime"), object.getString("zdcyrs"), object.getString("hdjssj"),
                                            object.getString("content"), object.getString("isyxwbmqd"), object.getString("title"),
                                            object.getString("logourl"), object.getString("bmjssj"), object.getString("fbrxxdm"),
                                            object.getString("ybmrs"), object.getString("lastupdatetime"), object.getString("hdkssj")
                                            , object.getString("hddd"), object.getString("yqdrs"), object.getString("dm"), object.getString("bmkssj")
                                            , object.getString("fbrxm"), object.getString("isxzzdcyrs"), object.getString("isyxbm"), list, "0"
                                    );
                                    // Appended without clearing activities, so the list holds a
                                    // single response as long as this request runs once, as it
                                    // does from onCreate.
                                    activities.add(zzHuoDong);
                                }
                                // Only reached when every entry parsed; if any getString fails,
                                // entries added before it stay in activities but are never handed
                                // to the adapter.
                                adapter.setItems(activities);
                                shownActivities = activities;
                            } else {
                                Toast.makeText(context, "未检测到你发布的相关活动记录", Toast.LENGTH_SHORT).show();
                                return;
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void callbackError(Exception e) {
                        // A JSONException here shows a no-data toast; any other error is reported
                        // as the network being unavailable.
                        if (e instanceof JSONException)
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();

                        else
                            Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public boolean validate(String s) {
                        return false;
                    }
                });
        request.send(context, "hdb",
                        requestMode);


    }

    /**
     * Participants of the activity currently flagged "1"; starts empty, so confirming before any
     * selection only shows a toast.
     */
    private ArrayList<LsHddxbean> selectedItems;

    @Override
    public void onItemSelected(int i) {
        // i is a position in the shown list; it is mapped to an index into activities.
        i = activities.indexOf(shownActivities.get(i));
        ZzHuoDong zzHuoDong = activities.get(i);
        // An activity with no participants cannot be chosen; the toast says it has no activity
        // targets.
        if (zzHuoDong.getLsHddxbeans().size() == 0) {
            ToastUtil.show(context, "该活动没有多动对象，不能选择。");
        } else {
            // Tapping the already chosen activity changes nothing, and no path clears a choice
            // without picking another.
            if (!zzHuoDong.getFlag().equals("1")) {

                // Clears the previous choice; stopping at the first "1" is enough as long as at
                // most one activity carries it, which this method keeps by clearing before
                // setting.
                for (int j = 0; j < activities.size(); j++) {
                    if (activities.get(j).getFlag().equals("1")) {
                        activities.get(j).setFlag("0");
                        break;
                    }
                }
                activities.get(i).setFlag("1");
                selectedItems = activities.get(i).getLsHddxbeans();
                // Rebinding to the full list shows every activity again even if search text
                // remains in the box, and shownActivities is reset to match so later positions
                // index activities directly.
                adapter.setItems(activities);
                shownActivities = activities;


            }
        }
    }


    /**
     * Fields must be set up before loadActivities at the end, because its callback writes to
     * activities and the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ls_hddr);
        context = this;
        listView = (ListView) findViewById(R.id.lshd_lv);
        searchView = (SearchView) findViewById(R.id.lshd_search);
        activities = new ArrayList<>();
        shownActivities = activities;
        selectedItems = new ArrayList<>();
        adapter = new SelectableHdbAdapter(context);
        listView.setAdapter(adapter);
        adapter.setSelectionListener(this);
        HideRight1AreaBtn();
        tvTitle.setText("添加活动对象");
        imgRight.setImageResource(R.drawable.fabiao_ok);
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedItems is never null after onCreate, so its size alone decides whether
                // there is anything to return.
                if (selectedItems.size() == 0) {
                    ToastUtil.show(context, "您未选择任何内容");
                    return;
                }
                Intent intent = new Intent();
                // Returns the chosen participants with result code 1 under the key "ryList".
                intent.putParcelableArrayListExtra("ryList", selectedItems);
                setResult(1, intent);
                finish();
            }
        });
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering always starts from activities, not from the previous filtered list, so
                // deleting characters widens the result again.
                String keywords = s.toString().trim();
                ArrayList<ZzHuoDong> list = new ArrayList<>();
                for (int i = 0; i < activities.size(); i++) {
                    // A case-sensitive substring match on the trimmed text; an empty box matches
                    // every title because indexOf("") is 0, and keyword "meet" in title "Spring
                    // meeting" gives 7, so that title is kept.
                    if (activities.get(i).getTitle().indexOf(keywords) >= 0)
                        list.add(activities.get(i));
                }
                adapter.setItems(list);
                // Updated together with the adapter so taps on filtered rows resolve to the right
                // activity.
                shownActivities = list;
            }
        });
        loadActivities();

    }

    @Override
    public void onDetailRequested(int i) {
        // The position is resolved through shownActivities, so a tap on a filtered row opens that
        // row's activity by its dm, with type "1".
        Intent intent = new Intent(context, HdDetailActivity.class);
        intent.putExtra("dm", shownActivities.get(i).getDm());
        intent.putExtra("type", "1");
        startActivity(intent);
    }
}
