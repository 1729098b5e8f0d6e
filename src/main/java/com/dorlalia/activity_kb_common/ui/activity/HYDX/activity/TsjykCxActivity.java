/*
 * Drives a search screen for general-education courses, reached by the user ticking filters in a
 * header view. On creation the screen fetches three things in a fixed order, user info, then the
 * list of teaching units, then the course groups, because each request reads what the one before
 * stored. Only after the groups arrive is the header attached to the list. Picking a unit or group
 * from the popup stores its code, and the search button sends those codes plus the typed course
 * name. The server answers with groups of courses, which are flattened into one row per course for
 * the list adapter.
 */
package com.dorlalia.activity_kb_common.ui.activity.HYDX.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivityRe;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.Cddwbean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.TsjykcxItemBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.TsjykfzBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.Tsjykxx;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.UserInfoBean;
import com.dorlalia.activity_kb_common.ui.activity.zx.NewsReflshListView;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.HttpRequest;

import config.AppConfig;
import config.Logger;
import config.ParamEncoder;
import config.PinyinHelper;

import course.MultiSourceAdapter;
import course.TsjykcxAdapter;

import view.TsjykHeadView;

/**
 * Acts both as the click handler for the header and root views and as the row listener for the
 * popup adapter, so both kinds of event come back into this one class.
 */
public class TsjykCxActivity extends ValvotorBtnActivityRe implements View.OnClickListener, MultiSourceAdapter.OnRowClickListener {
    private Context activityContext;
    private UserInfoBean userInfo;
    private NewsReflshListView newsListView;
    /**
     * Reused across searches: each search result clears and refills this same list, which the
     * adapter built from it reads directly.
     */
    private List<TsjykcxItemBean> tsjykItems;
    private TsjykcxAdapter tsjykAdapter;
    private TsjykHeadView headView;
    private TsjykfzBean tsjykfzBean;
    private FrameLayout rootView;
    private Tsjykxx tsjykxx;
    private Cddwbean cddwBean;
    /**
     * Holds the units sorted by pinyin key, and is stored inside cddwBean, whose result set the
     * popup and the picker read by index.
     */
    private List<Cddwbean.ResultSetBean> cddwList;
    private MultiSourceAdapter popupAdapter;
    private ListView resultListView;
    private TextView tipText;
    private EditText majorEdit;        // 没用到
    private CustomPopup screenPopup;
    /**
     * Code of the picked unit, sent as cddwdm in a search; stays empty until a unit is picked.
     */
    private String cddwCode;
    /**
     * Code of the picked course group, sent as tsjykfzdm; stays empty until a group is picked.
     */
    private String tsjykfzCode;

    public TsjykCxActivity() {
        tsjykItems = new ArrayList<>();
        cddwCode = "";
        tsjykfzCode = "";
    }

    /**
     * 完成承担单位数据查询
     */
    private void loadCddw() {
        // Second step of the load chain; it needs userInfo already parsed, because the request
        // reads the enrollment value from it.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> requestMap = new HashMap<>();
        // The user id here joins the school code and user id with an underscore, e.g. school code
        // A and user 42 give A_42; loadUserInfo and loadTsjykfz send the bare user id instead.
        requestMap.put("userId", AppConfig.currentUser.xxdm + "_" + AppConfig.currentUser.userid);
        requestMap.put("usertype", AppConfig.currentUser.usertype);
        requestMap.put("action", "oriHd_ggym");
        requestMap.put("step", "getCddw");
        requestMap.put("xnxq", userInfo.getRxnj());

        HttpRequest.HttpMode MODE = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest httpRequest = new HttpRequest(activityContext);
        httpRequest.setUrl(url);
        httpRequest.setParams(requestMap);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TsjykCxActivity", " getCddwBean result = " + result);
                try {
                    JSONObject jSONObjectrt = new JSONObject(result);
                    String resultSet = jSONObjectrt.getString("resultSet") == null ? "" : jSONObjectrt.getString("resultSet").trim();

                    // The resultSet field is itself parsed as a JSON array; each element is copied
                    // into a list so it can be sorted.
                    JSONArray jsonArray = new JSONArray(resultSet);
                    List<JSONObject> list = new ArrayList<JSONObject>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        list.add(jsonArray.getJSONObject(i));
                    }
                    // Orders units by the pinyin sort key of their mc name, so Chinese names
                    // appear in phonetic order in the popup.
                    Collections.sort(list, new Comparator<JSONObject>() {
                        @Override
                        public int compare(JSONObject lhs, JSONObject rhs) {
                            // If either object lacks mc or the key lookup throws, the pair
                            // compares as equal (0) and keeps its place relative to the other.
                            int lhsPy = 0;
                            try {
                                lhsPy = PinyinHelper.PinyinSortKey(lhs.getString("mc")).compareTo(PinyinHelper.PinyinSortKey(rhs.getString("mc")));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return lhsPy;
                        }
                    });
                    // A fresh bean and list are built on every response, so a repeated load
                    // replaces the earlier units rather than adding to them.
                    cddwBean = new Cddwbean();
                    cddwList = new ArrayList<Cddwbean.ResultSetBean>();
                    for (int i = 0; i < list.size(); i++) {
                        JSONObject jsonObject = list.get(i);
                        String dm = jsonObject.get("dm").toString().trim();
                        String mc = jsonObject.get("mc").toString().trim();
                        cddwList.add(new Cddwbean.ResultSetBean(dm, mc));
                    }
                    cddwBean.setResultSet(cddwList);

                } catch (Exception e) {

                }
                // Called after the try block, so the group request still runs even when the unit
                // data failed to parse and the catch swallowed the error.
                loadTsjykfz();
            }

            @Override
            public void callbackError(Exception e) {
                // The same error handling is used by all four requests: a JSON failure shows a
                // no-data toast, any other exception a network toast, and the load chain stops
                // there.
                if (e instanceof JSONException) {
                    Toast.makeText(activityContext, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activityContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }            }

            @Override
            public boolean validate(String contents) {
                return false;
            }
        });
        httpRequest.send(activityContext, "ksap", MODE);
    }
    /**
     * 完成课程信息查询
     */
    private void searchTsjykxx() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("userId", AppConfig.currentUser.xxdm + "_" + AppConfig.currentUser.userid);
        requestMap.put("usertype", AppConfig.currentUser.usertype);
        requestMap.put("action", "oriHd_tsjyk");
        requestMap.put("step", "getTsjykxx_hd");
        // Blank filters are sent as empty strings, because the code fields start empty and are
        // only set by the picker.
        requestMap.put("xh", userInfo.getXh());
        requestMap.put("cddwdm", cddwCode);
        // The typed course name is passed through ParamEncoder before being placed in the GET
        // parameters.
        requestMap.put("kcmc", ParamEncoder.encode(headView.getKcmc()));
        requestMap.put("tsjykfzdm", tsjykfzCode);


        HttpRequest.HttpMode MODE = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest httpRequest = new HttpRequest(activityContext);
        httpRequest.setUrl(url);
        httpRequest.setParams(requestMap);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TsjykCxActivity", " getGetTsjykxxBean result = " + result);
                Gson gson = (new GsonBuilder()).setLenient().enableComplexMapKeySerialization().serializeNulls()
                        .setPrettyPrinting().create();
                // The whole reply is mapped to Tsjykxx; its result set is a list of groups, each
                // holding its own list of courses.
                tsjykxx = gson.fromJson(result, Tsjykxx.class);
                tsjykItems.clear();
                for (int i = 0; i < tsjykxx.getResultset().size(); i++) {
                    Tsjykxx.ResultsetBean tsjykfzBean = tsjykxx.getResultset().get(i);
                    for (int j = 0; j < tsjykfzBean.getKcset().size(); j++) {
                        Tsjykxx.ResultsetBean.KcsetBean kcsetBean = tsjykfzBean.getKcset().get(j);
                        // Flattens groups into rows: every course row also carries its group's
                        // code, name and course count as a string, e.g. a group with 3 courses
                        // yields 3 rows each tagged "3".
                        tsjykItems.add(new TsjykcxItemBean("" + tsjykfzBean.getKcset().size(), tsjykfzBean.getTsjykfzdm(),
                                tsjykfzBean.getTsjykfzmc(), kcsetBean.getKcdm(), kcsetBean.getKcmc(), kcsetBean.getXf(),
                                kcsetBean.getSfhxkc()));
                    }
                }
                // Only a non-empty group list counts as a hit; a group list with groups but no
                // courses still takes this branch with zero rows.
                if (tsjykxx.getResultset().size() > 0) {
                    newsListView.setVisibility(View.VISIBLE);
                    tsjykAdapter = new TsjykcxAdapter(activityContext, tsjykItems);
                    newsListView.setAdapter(tsjykAdapter);
                    // The thread does no work itself; refreshAdapter posts the notify back to the
                    // UI thread.
                    new Thread() {
                        public void run() {
                            super.run();
                            refreshAdapter();
                        }
                    }.start();
                } else {
                    // No results: the previous result is dropped and the list loses its adapter
                    // before the dialog is shown.
                    tsjykxx = null;
                    newsListView.setAdapter(null);
                    newsListView.setVisibility(View.VISIBLE);
                    CustomDialog dialog = new CustomDialog.Builder(activityContext)
                            .setMessage("暂无数据")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create();
                    // The dialog can only be closed with its confirm button, which cancels it.
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    Toast.makeText(activityContext, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activityContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String contents) {
                return false;
            }
        });
        httpRequest.send(activityContext, "ksap", MODE);
    }


    /**
     * 获取课程分组数据
     */
    private void loadTsjykfz() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> requestMap = new HashMap<>();
        // Last step of the load chain; it reads the enrollment value from userInfo, so it must run
        // after loadUserInfo has succeeded.
        requestMap.put("userId", AppConfig.currentUser.userid);
        requestMap.put("usertype", AppConfig.currentUser.usertype);
        requestMap.put("action", "oriHd_tsjyk");
        requestMap.put("step", "getTsjykfz_hd");
        requestMap.put("xnxq", userInfo.getRxnj());
        HttpRequest.HttpMode MODE = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest httpRequest = new HttpRequest(activityContext);
        httpRequest.setUrl(url);
        httpRequest.setParams(requestMap);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TsjykCxActivity", " getJykfzBean result = " + result);
                Gson gson = (new GsonBuilder()).setLenient().enableComplexMapKeySerialization().serializeNulls()
                        .setPrettyPrinting().create();
                // The group list is kept in tsjykfzBean, which the group popup and the picker's
                // case 6 read by index.
                tsjykfzBean = gson.fromJson(result, TsjykfzBean.class);
                // Position 0 makes resetHeadView attach the header, so the filters appear only
                // once all three requests have succeeded.
                resetHeadView(0);
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    Toast.makeText(activityContext, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activityContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String contents) {
                return false;
            }
        });
        httpRequest.send(activityContext, "ksap", MODE);
    }

    /**
     * 获取用户信息
     */
    private void loadUserInfo() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/baseInfoServlet";
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("userId", AppConfig.currentUser.userid);
        requestMap.put("usertype", AppConfig.currentUser.usertype);
        HttpRequest.HttpMode MODE = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest httpRequest = new HttpRequest(activityContext);
        httpRequest.setUrl(url);
        httpRequest.setParams(requestMap);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TsjykCxActivity", "getUserInfo result = " + result);
                Gson gson = (new GsonBuilder()).setLenient().enableComplexMapKeySerialization().serializeNulls()
                        .setPrettyPrinting().create();
                // First step of the load chain; the parsed user info supplies the student number
                // and enrollment value for every later request.
                userInfo = gson.fromJson(result, UserInfoBean.class);
                // Starting the unit request from inside this callback is what keeps the three
                // loads in order.
                loadCddw();
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    Toast.makeText(activityContext, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activityContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String contents) {
                return false;
            }
        });
        httpRequest.send(activityContext, "ksap", MODE);
    }

    /**
     * 界面初始化
     */
    private void initView() {
        //标题栏处理
        titleText.setText("通识教育课信息");
        rightTitleIcon.setVisibility(View.INVISIBLE);
        rightTitleIcon2.setVisibility(View.INVISIBLE);
        followText.setVisibility(View.INVISIBLE);

        //控件初始化
        rootView = (FrameLayout) findViewById(R.id.rootView);
        newsListView = (NewsReflshListView) findViewById(R.id.list_kc);
        majorEdit = (EditText) findViewById(R.id.zhuanyeke);
        tipText = (TextView) findViewById(R.id.thsm);
        resultListView = (ListView) findViewById(R.id.thsmnr);
        screenPopup = (CustomPopup) findViewById(R.id.screen_tuihui_popup);
        // The header is created in code, not found in the layout, and is not shown until
        // resetHeadView adds it to the list.
        headView = new TsjykHeadView(activityContext);
        // The root view has no case in onClick, so tapping it only hides the soft keyboard.
        rootView.setOnClickListener(this);
        headView.xueqiLayout.setOnClickListener(this);
        headView.shijianLayout.setOnClickListener(this);
        headView.searchButton.setOnClickListener(this);

        screenPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenPopup.dismiss();
            }
        });
        // Starts the chain user info, then units, then groups; each step is triggered from the
        // callback of the one before.
        loadUserInfo();
    }

    /**
     * headview 数据处理
     */
    private void resetHeadView(int position) {
        Logger.e("TyYykActivity", " resetHeadView state0 = " + position);
        // Clears any earlier result and leaves the list without an adapter, so it shows nothing
        // but the header.
        tsjykxx = null;
        newsListView.setAdapter(null);
        newsListView.setVisibility(View.VISIBLE);
        // Only position 0 adds the header; loadTsjykfz always passes 0.
        if (position == 0) {
            Logger.e("TyYykActivity", " resetHeadView state1 = " + position);
            newsListView.addHeaderView(headView);
        }
    }

    /**
     * 弹出框选择事件处理
     */
    @Override
    public void onPickerItemClick(View itemView, int position) {
        // The position values match the mode numbers passed to MultiSourceAdapter in onClick: 5 for the
        // unit list and 6 for the group list. Any other value is ignored.
        switch (position) {
            case 5:
                // The row's tag holds its index into the unit result set, which matches the sorted
                // order built in loadCddw.
                int xqIdx = (Integer) itemView.getTag();
                headView.setXueqi(cddwBean.getResultSet().get(xqIdx).getMc());
                headView.xueqiText.setTextColor(Color.parseColor("#333333"));
                screenPopup.dismiss();
                // The chosen code is stored for the next search; the label and its darker colour
                // only change what the header shows.
                cddwCode = cddwBean.getResultSet().get(xqIdx).getDm();
                break;

            case 6:
                int shijian = (Integer) itemView.getTag();
                headView.setShijian(tsjykfzBean.getResultset().get(shijian).getMc());
                headView.shijianText.setTextColor(Color.parseColor("#333333"));
                screenPopup.dismiss();
                // Group selection works the same way: the tag indexes tsjykfzBean's result set,
                // and the code is kept for the search.
                tsjykfzCode = tsjykfzBean.getResultset().get(shijian).getDm();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // 只要处罚点击事件就先隐藏键盘
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding the keyboard before the switch means every click handled here, including the root
        // view, dismisses it.
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        switch (v.getId()) {
            case R.id.shijian_lay:
                tipText.setText("请选择通识教育课分组模块");
                // The group popup passes tsjykfzBean in its own argument slot with mode 6, so rows
                // clicked in it reach case 6 of onPickerItemClick.
                popupAdapter = new MultiSourceAdapter(activityContext, null, null, null,
                        null, null, null, tsjykfzBean, null, this, 6);
                resultListView.setAdapter(popupAdapter);
                popupAdapter.notifyDataSetChanged();
                screenPopup.show();
                break;

            case R.id.xueqi_lay:

                tipText.setText("请选择承担单位");
                // The unit popup passes cddwBean with mode 5; if the unit request has not
                // finished, cddwBean is still null when handed over.
                popupAdapter = new MultiSourceAdapter(activityContext, null, null, null,
                        null, null, cddwBean, null, null, this, 5);
                resultListView.setAdapter(popupAdapter);
                popupAdapter.notifyDataSetChanged();
                screenPopup.show();
                break;

            case R.id.jiansuo://检索点击事件
                // A search is refused only when all three filters are still at their default
                // labels and the course name box is empty; setting any one of them is enough to
                // search.
                if (headView.xueqiText.getText().toString().equals("承担单位")
                        && headView.shijianText.getText().toString().equals("通识教育课分组模块")
                        && headView.courseNameInput.getText().toString().equals("")) {
                    CustomDialog dialog = new CustomDialog.Builder(activityContext)
                            .setMessage("请设置检索条件！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create();
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    // Runs with the current codes and typed name; a filter the user never touched
                    // is sent empty.
                    searchTsjykxx();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceSate) {
        super.onCreate(savedInstanceSate);
        setContentView(R.layout.activity_tsjykcx);
        // The context must be set before initView, because the header and every request are built
        // with it.
        activityContext = this;
        initView();
    }

    /**
     * 数据刷新
     */
    private void refreshAdapter() {
        // notifyDataSetChanged must run on the UI thread, so the call is posted there whichever
        // thread calls this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tsjykAdapter.notifyDataSetChanged();
            }
        });
    }

}
