/*
 * Shows the list the server returns for step stu_home for one source system, with a popup to
 * switch source. onCreate reads the menu name and calls initViews, which binds views, hides the
 * submit button and calls initXnxqData. That sets three fixed sources, makes the first current and
 * runs loadStuList; onResume reloads without a dialog. showStuList rebuilds the adapter while
 * keeping the scroll row, and the item button opens StuDjListActivity with the item's ids and the
 * current source.
 */
package com.dorlalia.activity_kb_common.ui.activity.wjdc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.XnxqListBean;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.StuListBean;

import ui.adapter3.FilterOptionAdapter;

import app.survey.StuListAdapter;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.Logger;

/**
 * Acts as the click listener for the top selector, the adapter's item-action listener and the
 * popup's selection listener.
 */
public class DynstuListActivity extends ValvotorBtnActivity implements View.OnClickListener, StuListAdapter.ItemActionListener, FilterOptionAdapter.OnItemClickListener {
    private RelativeLayout topSelectLayout;
    private ListView listView;
    private Activity activity;
    private StuListAdapter stuAdapter;
    private XnxqListBean xnxqList;
    private StuListBean stuList;
    private String menuName;
    private CustomPopup popup;
    private ListView sourceListView;
    private FilterOptionAdapter sourceAdapter;
    private TextView sourceLabel;
    private TextView tipText;
    /**
     * Code sent as systemsource and also forwarded to StuDjListActivity, so the next screen works
     * with the same source.
     */
    private String systemSource;
    private String systemName;
    private TextView submitButton;
    /**
     * First visible row, saved on scroll and restored after each reload.
     */
    private int scrollPosition = 0;

    private void initViews() {
        // The title is set only for these two menu names; any other name leaves tvTitle unchanged.
        if (menuName.equals("考卷测试")) {
            tvTitle.setText("考卷列表");
        } else if (menuName.equals("问卷测试")) {
            tvTitle.setText("问卷列表");
        }
        imgRight.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
        tv_right.setVisibility(View.INVISIBLE);
        topSelectLayout = findViewById(R.id.general_select_top);
        tipText = findViewById(R.id.gregory_select_tip_text);
        listView = findViewById(R.id.listview);
        popup = findViewById(R.id.screen_tuihui_popup);
        sourceLabel = findViewById(R.id.thsm);
        sourceListView = findViewById(R.id.thsmnr);
        submitButton = findViewById(R.id.button_tj);

        topSelectLayout.setOnClickListener(this);
        // This list has no submit action, so the button is hidden and gets no listener.
        submitButton.setVisibility(View.GONE);
        popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        // Must run after tipText is bound, since it writes the default source name and starts the
        // first load.
        initXnxqData(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads without a progress dialog whenever the screen returns to the front.
        loadStuList(false);
    }

    private void loadStuList(boolean showDialog) {
        String urlRequset = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "kaojuan");
        params.put("step", "stu_home");
        params.put("systemsource", systemSource);
        // gh is the text after the first underscore in userId, or the whole userId if there is
        // none; for example "ab_123" gives "123".
        if (AppConfig.currentUser.userid.contains("_")) {
            String gh = AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length());
            params.put("gh", gh);
        } else {
            params.put("gh", AppConfig.currentUser.userid);
        }

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest task = new HttpRequest(activity);
        task.setUrl(urlRequset);
        task.setParams(params);
        task.setMethod("GET");
        task.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String content) {
                return false;
            }

            @Override
            public void callback(String result) {
                Logger.e("XscjfbActivity", " getDataInfo result = " + result);
                Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                // The parsed result replaces stuList before showStuList reads it.
                stuList = gson.fromJson(result, StuListBean.class);
                showStuList();
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is shown as no data; any other error is shown as a network
                // problem.
                if (error instanceof JSONException) {
                    Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        task.send(activity, "ksap", httpMode, showDialog);
    }

    private void showStuList() {
        // A null or empty list hides the ListView.
        if (stuList.getList() != null && stuList.getList().size() > 0) {
            listView.setVisibility(View.VISIBLE);
            // A fresh adapter is built on every load and starts at the top, so the saved
            // scrollPosition is reapplied right after.
            stuAdapter = new StuListAdapter(activity, stuList.getList(), this, 0);
            listView.setAdapter(stuAdapter);
            if (stuList.getList() != null && stuList.getList().size() > 0) {
                listView.setSelection(scrollPosition);
            }
            // Every scroll stores the first visible row for the next reload.
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    scrollPosition = firstVisibleItem;
                }
            });
            //刷新页面
            Thread refreshThread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stuAdapter.notifyDataSetChanged();
                        }
                    });
                }
            };
            refreshThread.start();
        } else {
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Shows the source options in the popup; a choice comes back through onItemSelected.
            case R.id.general_select_top:
                sourceLabel.setText("请选择系统来源");
                sourceAdapter = new FilterOptionAdapter(activity, xnxqList, null, null, null, null, null, null, this, 0);
                sourceListView.setAdapter(sourceAdapter);
                sourceAdapter.notifyDataSetChanged();
                popup.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynsqe);
        activity = this;
        // Read before initViews, which uses it for the title.
        menuName = getIntent().getStringExtra("menuname");
        initViews();
    }

    @Override
    public void onItemAction(View view, StuListBean.ListBean itemBean, int position) {
        switch (view.getId()) {
            // Only this button is handled; it opens StuDjListActivity with the item's ids, fbzt
            // and the current systemSource.
            case R.id.button_fb:
                Intent intent = new Intent(activity, StuDjListActivity.class);
                intent.putExtra("wjid", itemBean.getWjid());
                intent.putExtra("wjmc", itemBean.getWjmc());
                intent.putExtra("djid", itemBean.getDjid());
                intent.putExtra("fbzt", itemBean.getFbzt());
                intent.putExtra("systemsource", systemSource);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemSelected(View view, int position) {
        // Only position 0 is handled; the view's tag indexes xnxqList, so tag 2 selects code "zs"
        // and reloads.
        if (position == 0) {
            systemName = xnxqList.getXnxq().get((Integer) view.getTag()).getMc();
            systemSource = xnxqList.getXnxq().get((Integer) view.getTag()).getDm();
            tipText.setText(xnxqList.getXnxq().get((Integer) view.getTag()).getMc());
            popup.dismiss();
            loadStuList(true);
        }
    }

    /**
     * Builds the three fixed sources in popup order and makes "xz" current before loading.
     */
    private void initXnxqData(int position) {
        xnxqList = new XnxqListBean();
        List<XnxqListBean.XnxqBean> xnxqBeanList = new ArrayList<>();
        XnxqListBean.XnxqBean xzxtXnxq = new XnxqListBean.XnxqBean("xz", "学综");
        XnxqListBean.XnxqBean jwxtXnxq = new XnxqListBean.XnxqBean("jw", "教务");
        XnxqListBean.XnxqBean zsxtXnxq = new XnxqListBean.XnxqBean("zs", "掌上");
        xnxqBeanList.add(xzxtXnxq);
        xnxqBeanList.add(jwxtXnxq);
        xnxqBeanList.add(zsxtXnxq);
        xnxqList.setXnxq(xnxqBeanList);
        systemSource = "xz";
        systemName = "学综";
        tipText.setText("学综");
        loadStuList(true);
    }
}
