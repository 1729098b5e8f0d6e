/*
 * Shows a two-level list, each top-level entry carrying xnxq, xnxqmc and an hdlist, as one flat
 * list, and opens SztzhdcjActivity for the row tapped. onCreate binds the views and calls
 * loadSztzList. Its success callback only logs the reply, parses a JSON literal into sztzListBean,
 * flattens it into sztzListZlBean with one row per hdlist entry, and calls refreshList to attach
 * the adapter. Row taps come back through onSztzAction, which indexes into the same flattened
 * list, so both fields must be filled before a tap can be handled.
 */
package com.dorlalia.activity_kb_common.ui.activity.xz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.KxmuBean;
import com.dorlalia.activity_kb_common.bean.xz.bean.SztzListBean;
import com.dorlalia.activity_kb_common.bean.xz.bean.SztzListZlBean;

import app.adapter4.SztzListAdapter;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import config.AppConfig;
import config.Logger;

/**
 * Acts as its own SztzClickCallback: refreshList hands this activity to the adapter, and row taps
 * are routed to onSztzAction.
 */
public class SztzActivity extends ValvotorBtnActivity implements  SztzListAdapter.SztzClickCallback {
    /**
     * Set to this activity in onCreate before loadSztzList runs, because the request, the adapter
     * and the started intent all use it.
     */
    private Context context;
    private SztzListAdapter adapter;
    private ListView listView;
    private LinearLayout noDataView;
    private List<KxmuBean> kxmuList;

    /**
     * Nested form as parsed: a list of groups, each with its own hdlist. refreshList tests this
     * field, not the flattened one, for emptiness.
     */
    private SztzListBean sztzListBean;
    /**
     * Flattened form with one row per hdlist entry, each row copying its group's xnxq and xnxqmc.
     * The adapter shows it and onSztzAction indexes into it.
     */
    private SztzListZlBean sztzListZlBean;

    private void loadSztzList() {
        // Reads AppConfig.currentUser, so a user must already be set before this screen opens. The
        // action and step values pick the server operation.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "xz_OriSxzz");
        params.put("step", "getCkxljkhf_xz");
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                // The reply is only logged and result is not read again, so the list contents come
                // from the JSON literal below whatever the server returns.
                Logger.e("XljkActivity", "listInit result = " + result);
                // Of these builder options only setLenient affects fromJson, letting Gson accept
                // loosely formed JSON. The other three change only what toJson writes.
                Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                sztzListBean = gson.fromJson("{\n" +
                        "    \"list\":[\n" +
                        "        {\n" +
                        "            \"xnxq\":\"20190\",\n" +
                        "            \"xnxqmc\":\"2019-2020学年第一学期\",\n" +
                        "            \"hdlist\":[\n" +
                        "                {\n" +
                        "                    \"hidkey\":\"2344\",\n" +
                        "                    \"sztzxm\":\"全国人工智能设计大赛\",\n" +
                        "                    \"jtxm\":\"组织学生参赛\",\n" +
                        "                    \"hdmc\":\"全国人工智能淘汰赛\",\n" +
                        "                    \"cbdw\":\"计算机学院/软件学院\",\n" +
                        "                    \"hdsj\":\"2019-11-01 09:00~2019-11-20 17:00\",\n" +
                        "                    \"hddd\":\"多功能厅\"\n" +
                        "                },\n" +
                        "                {\n" +
                        "                    \"hidkey\":\"4567\",\n" +
                        "                    \"sztzxm\":\"全国创新设计大赛\",\n" +
                        "                    \"jtxm\":\"组织学生参赛\",\n" +
                        "                    \"hdmc\":\"创新设计初赛\",\n" +
                        "                    \"cbdw\":\"计算机学院/软件学院\",\n" +
                        "                    \"hdsj\":\"2019-10-01 09:00~2019-10-20 17:00\",\n" +
                        "                    \"hddd\":\"多功能厅2\"\n" +
                        "                }\n" +
                        "            ]\n" +
                        "        },{\n" +
                        "            \"xnxq\":\"20191\",\n" +
                        "            \"xnxqmc\":\"2019-2020学年第二学期\",\n" +
                        "            \"hdlist\":[\n" +
                        "                {\n" +
                        "                    \"hidkey\":\"2344\",\n" +
                        "                    \"sztzxm\":\"全国人工智能设计大赛\",\n" +
                        "                    \"jtxm\":\"组织学生参赛\",\n" +
                        "                    \"hdmc\":\"全国人工智能淘汰赛\",\n" +
                        "                    \"cbdw\":\"计算机学院/软件学院\",\n" +
                        "                    \"hdsj\":\"2019-11-01 09:00~2019-11-20 17:00\",\n" +
                        "                    \"hddd\":\"多功能厅\"\n" +
                        "                },\n" +
                        "                {\n" +
                        "                    \"hidkey\":\"4567\",\n" +
                        "                    \"sztzxm\":\"全国创新设计大赛\",\n" +
                        "                    \"jtxm\":\"组织学生参赛\",\n" +
                        "                    \"hdmc\":\"创新设计初赛\",\n" +
                        "                    \"cbdw\":\"计算机学院/软件学院\",\n" +
                        "                    \"hdsj\":\"2019-10-01 09:00~2019-10-20 17:00\",\n" +
                        "                    \"hddd\":\"多功能厅2\"\n" +
                        "                }\n" +
                        "            ]\n" +
                        "        }\n" +
                        "    ]\n" +
                        "}\n", SztzListBean.class);

                sztzListZlBean = new SztzListZlBean();
                ArrayList<SztzListZlBean.HdlistBean> sztzListZl = new ArrayList<>();
                // Flattens groups into rows in their order. With the two groups of two entries
                // below, the rows are indexes 0 to 3, and row 2 is the first entry of the group
                // whose xnxq is 20191. A null list or hdlist throws here.
                for (int i = 0; i < sztzListBean.getList().size(); i++) {
                    List<SztzListBean.ListBean> list = sztzListBean.getList();
                    for (int j = 0; j < list.get(i).getHdlist().size(); j++) {
                        SztzListBean.ListBean.HdlistBean hdlistBean = list.get(i).getHdlist().get(j);
                        SztzListZlBean.HdlistBean hdlistZlBean = new SztzListZlBean.HdlistBean(list.get(i).getXnxq(),list.get(i).getXnxqmc(),
                                hdlistBean.getHidkey(),hdlistBean.getSztzxm(),hdlistBean.getJtxm(),hdlistBean.getHdmc(),hdlistBean.getCbdw(),
                                hdlistBean.getHdsj(),hdlistBean.getHddd());
                        sztzListZl.add(hdlistZlBean);
                    }
                }
                // Both fields are complete before refreshList runs, since it checks sztzListBean
                // and builds the adapter from sztzListZlBean.
                sztzListZlBean.setList(sztzListZl);
                refreshList();
            }

            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callbackError(Exception error) {
                // On a failed request the list is hidden and the empty-state layout is shown, and
                // sztzListBean stays null.
                listView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
        });
        request.send(context, "ZSKY", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
    private void refreshList() {
        // Emptiness is judged on the nested list. A group whose hdlist is empty still makes the
        // list view visible, with no rows for that group.
        if (sztzListBean.getList() != null && sztzListBean.getList().size() > 0) {
            listView.setVisibility(View.VISIBLE);
            // Each call builds a new adapter over the flattened list and replaces any earlier one.
            adapter = new SztzListAdapter(context, sztzListZlBean.getList(), this);
            listView.setAdapter(adapter);
            // The thread does no work of its own. It only posts notifyDataSetChanged back to the
            // UI thread, where adapter calls have to run.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }.start();
        } else {
            // Only the list is hidden on this branch, and noDataView keeps the visibility the
            // layout gave it.
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSztzAction(View v, int position) {

        // The row index comes from the clicked view's tag, which must be an Integer index into the
        // flattened list, or the cast or get throws. The position argument is not used.
        SztzListZlBean.HdlistBean hdlistBean = sztzListZlBean.getList().get((int)v.getTag());
        // Passes the row's xnxq, xnxqmc, hidkey and hdmc. SztzhdcjActivity sends hidkey with both
        // of its requests and shows hdmc as its heading.
        Intent intent = new Intent(context, SztzhdcjActivity.class);
        intent.putExtra("xnxq",hdlistBean.getXnxq());
        intent.putExtra("xnxqmc",hdlistBean.getXnxqmc());
        intent.putExtra("hidkey", hdlistBean.getHidkey());
        intent.putExtra("hdmc",hdlistBean.getHdmc());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain kyxm_lv and kyxm_nodata, which are looked up below before the
        // request is sent so the callbacks can use them.
        setContentView(R.layout.activity_xljk_lb);
        context = SztzActivity.this;
        tvTitle.setText("查看素质拓展活动");
        HideRightAreaBtn();
        listView = findViewById(R.id.kyxm_lv);
        noDataView = (LinearLayout) findViewById(R.id.kyxm_nodata);
        kxmuList = new ArrayList<>();
        // Called last so that context, listView and noDataView are all set by the time a callback
        // fires.
        loadSztzList();
    }
}
