/*
 * Shows the user's list of papers or questionnaires for one source system and lets the user act on
 * each item. onCreate reads the menu name and calls initViews, which binds the views and calls
 * initXnxqData. That sets three fixed source options, makes the first one current and runs the
 * first loadSqeList; onResume loads again without a progress dialog. loadSqeList fetches the list
 * for systemSource, and showSqeList rebuilds the adapter. The source popup changes systemSource
 * and reloads, while item buttons either open other screens with the item's ids or call
 * updateStatus, whose confirmed success reloads the list.
 */
package com.dorlalia.activity_kb_common.ui.activity.wjdc.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import ui.adapter3.FilterOptionAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.XnxqListBean;
import com.dorlalia.activity_kb_common.bean.wjdc.bean.SqeListBean;
import com.dorlalia.activity_kb_common.bean.PassXg;
import com.dorlalia.activity_kb_common.ui.activity.wjdc.DjsyActivity;
import com.dorlalia.activity_kb_common.ui.activity.wjsjxx.activity.FbtjrwbListActivity;
import com.dorlalia.activity_kb_common.ui.activity.wjsjxx.activity.FbzSjwjActivity;
import com.dorlalia.activity_kb_common.ui.activity.wjsjxx.activity.FbzwjgkActivity;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import app.survey.SurveyListAdapter;

import network.HttpRequest;

import config.AppConfig;
import config.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Acts as the click listener for the top selector and submit button, the list adapter's item
 * listener and the source popup's selection listener, so all user input arrives through onClick,
 * onItemAction and onItemSelected.
 */
public class DynsqeListActivity extends ValvotorBtnActivity implements View.OnClickListener, SurveyListAdapter.SurveyItemListener, FilterOptionAdapter.OnItemClickListener {
    private RelativeLayout topSelectLayout;
    private ListView listView;
    private Activity activity;
    private SurveyListAdapter sqeAdapter;
    /**
     * Source options shown in the popup; built by initXnxqData and read by index in
     * onItemSelected.
     */
    private XnxqListBean xnxqList;
    /**
     * Last list parsed from the server; replaced on every load before showSqeList reads it.
     */
    private SqeListBean sqeList;
    /**
     * Menu name from the launching intent; it picks the title and the menuname passed to the
     * editor, and equals is called on it, so it must be set.
     */
    private String menuName;
    private CustomPopup popup;
    private ListView sourceListView;
    private FilterOptionAdapter sourceAdapter;
    private TextView sourceLabel;
    private TextView tipText;
    /**
     * Code of the chosen source, sent as systemsource; initXnxqData sets it to "xz" before the
     * first load.
     */
    private String systemSource;
    private String systemName;
    private TextView submitButton;
    /**
     * Index of the first visible row, kept by the scroll listener so a rebuilt adapter can return
     * to the same row after a reload.
     */
    private int scrollPosition = 0;
    /**
     * Result of the last status update; its flag chooses between the success dialog and the
     * server-message dialog.
     */
    private PassXg standard;

    private void initViews() {
        // The title is set only for these two menu names; any other name leaves tvTitle as it is.
        if (menuName.equals("考卷设计")) {
            tvTitle.setText("考卷列表");
        } else if (menuName.equals("问卷设计")) {
            tvTitle.setText("问卷列表");
        }
        // The inherited title-bar actions are hidden on this screen.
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
        submitButton.setOnClickListener(this);
        // Tapping the popup itself closes it.
        popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        // Runs after tipText is bound, because it writes the default source name there and starts
        // the first load.
        initXnxqData(0);
    }

    /**
     * Sends status code zt for questionnaire wjid; callers pass "1" or "2" from the publish button
     * and "3" after a delete is confirmed.
     */
    private void updateStatus(String zt, String wjid) {
        String urlRequset = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "kaojuan");
        params.put("step", "updateZt");
        params.put("zt", zt);
        params.put("wjid", wjid);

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
                // Lenient parsing accepts loosely formed JSON in the response.
                Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                standard = gson.fromJson(result, PassXg.class);
                // Flag "1" means success; the list is reloaded, with a progress dialog, only after
                // the user presses OK, so the new status appears then.
                if (standard.getFlag().equals("1")) {
                    CustomDialog alertDialog = new CustomDialog.Builder(activity)
                            .setMessage("操作成功")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    loadSqeList(true);
                                }
                            }).create();
                    alertDialog.setCancelable(true);
                    alertDialog.show();
                } else {
                    // On any other flag the server's message is shown and the list is left as it
                    // was.
                    CustomDialog alertDialog = new CustomDialog.Builder(activity)
                            .setMessage(standard.getMsg())
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    alertDialog.setCancelable(true);
                    alertDialog.show();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is reported as no data; every other error is reported as a
                // network problem.
                if (error instanceof JSONException) {
                    Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Starts the request with execute, whereas loadSqeList uses send with an explicit dialog
        // flag.
        task.execute(activity, "ksap", httpMode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads quietly whenever the screen comes back to the front, so changes made on screens
        // opened from the list show up.
        loadSqeList(false);
    }

    /**
     * Fetches the list for the current systemSource; showDialog is true for the initial and
     * user-triggered loads and false on resume.
     */
    private void loadSqeList(boolean showDialog) {
        String urlRequset = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "kaojuan");
        params.put("step", "tea_home");
        params.put("systemsource", systemSource);
        // gh is the part of userId after the first underscore, or the whole userId when there is
        // none; for example "ab_123_4" gives indexOf 2, so gh is "123_4".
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
                sqeList = gson.fromJson(result, SqeListBean.class);
                showSqeList();
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        task.send(activity, "ksap", httpMode, showDialog);
    }

    /**
     * A null or empty list hides the ListView instead of showing an empty adapter.
     */
    private void showSqeList() {
        if (sqeList.getList() != null && sqeList.getList().size() > 0) {
            listView.setVisibility(View.VISIBLE);
            // A new adapter is built on every load, which puts the list back at the top, so the
            // saved scrollPosition is applied right after.
            sqeAdapter = new SurveyListAdapter(activity, sqeList.getList(), this, 0, menuName);
            listView.setAdapter(sqeAdapter);
            if (sqeList.getList() != null && sqeList.getList().size() > 0) {
                listView.setSelection(scrollPosition);
            }
            // Every scroll stores the first visible row, so the next reload can return to it.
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
                            sqeAdapter.notifyDataSetChanged();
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
            // Fills the popup list with the source options and opens it; a choice comes back
            // through onItemSelected.
            case R.id.general_select_top:
                sourceLabel.setText("请选择问卷来源");
                sourceAdapter = new FilterOptionAdapter(activity, xnxqList, null, null, null, null, null, null, this, 0);
                sourceListView.setAdapter(sourceAdapter);
                sourceAdapter.notifyDataSetChanged();
                popup.show();
                break;
            // Opens FbtjrwbListActivity without extras.
            case R.id.button_tj:
                startActivity(new Intent(DynsqeListActivity.this, FbtjrwbListActivity.class));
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
        // Read before initViews, which needs it for the title.
        menuName = getIntent().getStringExtra("menuname");
        initViews();
    }

    @Override
    public void onItemAction(View view, SqeListBean.ListBean itemBean, int position) {
        switch (view.getId()) {
            // Both ids open DjsyActivity with the item's id, name and description.
            case R.id.nr_dj:
            case R.id.title_dj:
                Intent Djintent = new Intent(activity, DjsyActivity.class);
                Djintent.putExtra("wjid", itemBean.getWjid());
                Djintent.putExtra("wjmc", itemBean.getWjmc());
                Djintent.putExtra("wjsm", itemBean.getWjzdsm());
                activity.startActivity(Djintent);
                break;
            case R.id.button_fb:
                // The publish button acts on fbzt: "0" sends status "1", "1" sends status "2", and
                // any other value does nothing.
                if (itemBean.getFbzt().equals("0")) {
                    updateStatus("1", itemBean.getWjid());
                } else if (itemBean.getFbzt().equals("1")) {
                    updateStatus("2", itemBean.getWjid());
                }
                break;
            case R.id.sc:
                // Deletion asks for confirmation first; only OK sends status "3", and cancelling
                // just closes the dialog.
                CustomDialog alertDialog = new CustomDialog.Builder(activity)
                        .setMessage("请确认是否删除")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                updateStatus("3", itemBean.getWjid());
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).create();
                alertDialog.setCancelable(true);
                alertDialog.show();
                break;
            case R.id.buttin_1:
                Intent intent = new Intent(activity, FbzSjwjActivity.class);
                intent.putExtra("wjid", itemBean.getWjid());
                intent.putExtra("wjmc", itemBean.getWjmc());
                intent.putExtra("wjsm", itemBean.getWjzdsm());
                // Maps the list's menu name to the one passed to FbzSjwjActivity; for any other
                // name no menuname extra is sent.
                if (menuName.equals("考卷设计")) {
                    intent.putExtra("menuname", "设计考卷");
                } else if (menuName.equals("问卷设计")) {
                    intent.putExtra("menuname", "设计问卷");
                }
                // flag is "0" only when wjzt equals "草稿", and "1" for every other value.
                intent.putExtra("flag", itemBean.getWjzt().equals("草稿") ? "0" : "1");
                activity.startActivity(intent);
                break;
            case R.id.buttin_2:
                // Passes sendtype and fbzt along with the id, so the next screen knows how and
                // whether the item was sent.
                intent = new Intent(activity, FsdxListActivity.class);
                intent.putExtra("wjid", itemBean.getWjid());
                intent.putExtra("sendtype", itemBean.getSendtype());
                intent.putExtra("fbzt", itemBean.getFbzt());
                activity.startActivity(intent);
                break;
            case R.id.buttin_3:
                intent = new Intent(activity, FbzwjgkActivity.class);
                intent.putExtra("wjid", itemBean.getWjid());
                intent.putExtra("wjmc", itemBean.getWjmc());
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemSelected(View view, int position) {
        // Only position 0 is handled; the row's tag is the index into xnxqList, so tag 1 selects
        // code "jw" and name "教务" and reloads with it.
        if (position == 0) {
            systemName = xnxqList.getXnxq().get((Integer) view.getTag()).getMc();
            systemSource = xnxqList.getXnxq().get((Integer) view.getTag()).getDm();
            tipText.setText(xnxqList.getXnxq().get((Integer) view.getTag()).getMc());
            popup.dismiss();
            loadSqeList(true);
        }
    }

    /**
     * Builds the three fixed source options in popup order and makes the first one current before
     * the first load.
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
        loadSqeList(true);
    }
}
