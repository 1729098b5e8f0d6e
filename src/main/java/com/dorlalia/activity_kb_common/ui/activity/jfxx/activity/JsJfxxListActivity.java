/*
 * Teacher-side screen that narrows down to a single student by choosing a term, then a class, then
 * a student. onCreate reads the "qxgz" extra into source and calls initViews, which loads the term
 * list. The term loader picks the current term and chains into the class loader. Picking a class
 * in the shared popup triggers the student loader. Tapping a student opens the reward/penalty
 * screen when source is "xsjcxx" and the fee screen otherwise. One popup list serves both pickers,
 * and the request code given to SelectionAdapter (0 for term, 2 for class) tells onItemClick which
 * list a tap belongs to.
 */
package com.dorlalia.activity_kb_common.ui.activity.jfxx.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivityRe;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.jfxx.bean.BjListBean;
import com.dorlalia.activity_kb_common.bean.jfxx.bean.XnxqListBean;
import com.dorlalia.activity_kb_common.bean.jfxx.bean.XsLbBean;
import com.dorlalia.activity_kb_common.ui.activity.jcxx.activity.XsJcxxListActivity;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import network.HttpRequest;
import app.menu.ProgressHelper;
import app.quasavik.adapter.SelectionAdapter;
import app.quasavik.adapter.XslbAdapter;
import config.AppConfig;
import config.Logger;

public class JsJfxxListActivity extends ValvotorBtnActivityRe implements SelectionAdapter.ItemClickListener, View.OnClickListener {

    private Context context;
    private CustomPopup popup;
    private TextView popupTitle;
    private ListView popupList;
    private ListView studentList;
    private SelectionAdapter popupAdapter;
    private XslbAdapter studentAdapter;
    private RelativeLayout xueqiLayout;
    private RelativeLayout bjLayout;
    private TextView xueqiText;
    private TextView bjText;
    private LinearLayout noDataLayout;
    /**
     * The value "xsjcxx" selects the reward/penalty flow; any other value selects the fee flow,
     * both for the title and for the screen a student tap opens.
     */
    private String source = "";//soure判断从教师切换过来的是交费信息还是奖惩信息
    private XnxqListBean xnxqListBean;
    /**
     * Starts empty; the term loader depends on this empty value to detect that no term was flagged
     * as current.
     */
    private String xnxqCode = "";
    private String xnxqName = "";

    private XsLbBean xsLbBean;

    private BjListBean bjListBean;
    /**
     * The class name and code are cleared whenever a new term is chosen, because classes are
     * fetched per term.
     */
    private String bjName = "";
    private String bjCode = "";

    /**
     * Created in initViews before loadXnxqList, which shows it at once.
     */
    private ProgressHelper loadingDialog = null;

    /**
     * Fetches the classes of the selected term with a GET request and keeps them in bjListBean,
     * which the class popup reads. The student list stays hidden until a class is picked, and the
     * no-data layout is shown only when the class list is missing or empty.
     */
    private void loadBjList() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> parameter = new HashMap<>();
        parameter.put("userId", AppConfig.currentUser.userid);
        parameter.put("usertype", AppConfig.currentUser.usertype);
        parameter.put("action", "Orixnxqbjlb");
        parameter.put("step", "bjlb");
        parameter.put("xnxq", xnxqCode);
        parameter.put("xxdm", AppConfig.currentUser.xxdm);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(parameter);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String content) {
                loadingDialog.dismiss();
                return false;
            }

            @Override
            public void callback(String result) {
                Logger.e("KcbCxActivity", " getXnxqBean result = " + result);
                // setLenient lets the parser accept loosely formatted JSON; the other builder
                // options only affect serialization and have no effect on this fromJson call.
                Gson gson = new GsonBuilder()
                        .setLenient()
                        .enableComplexMapKeySerialization()
                        .serializeNulls()
                        .setPrettyPrinting()
                        .create();
                bjListBean = gson.fromJson(result, BjListBean.class);
                if (bjListBean == null || bjListBean.getResultSet() == null || bjListBean.getResultSet().size() <= 0) {
                    studentList.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);

                } else {
                    studentList.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void callbackError(Exception error) {
                loadingDialog.dismiss();

                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.executeWithFlag(context, "ksap", mode, true);
    }

    /**
     * Fetches the students of the chosen class and term. On a non-empty result it installs a new
     * adapter and click handler and shows the list; on an empty result or an error it shows the
     * no-data layout.
     */
    private void loadStudents() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> parameter = new HashMap<>();
        parameter.put("userId", AppConfig.currentUser.userid);
        parameter.put("usertype", AppConfig.currentUser.usertype);
        parameter.put("action", "Oribjstudentl");
        parameter.put("step", "GetStubyBjdm");
        parameter.put("bj", "" + bjCode);
        parameter.put("xnxq", "" + xnxqCode);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(parameter);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String content) {
                return false;
            }

            @Override
            public void callback(String result) {
                Logger.e("KcbCxActivity", " getGetKcbBean result = " + result);
                Gson gson = new GsonBuilder()
                        .setLenient()
                        .enableComplexMapKeySerialization()
                        .serializeNulls()
                        .setPrettyPrinting()
                        .create();
                xsLbBean = gson.fromJson(result, XsLbBean.class);
                if (xsLbBean != null && xsLbBean.getXslb() != null && xsLbBean.getXslb().size() > 0) {
                    studentAdapter = new XslbAdapter(context, xsLbBean.getXslb());
                    studentList.setAdapter(studentAdapter);
                    studentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The position indexes the list held in xsLbBean at click time, which
                            // is the same list this adapter was built from.
                            if (source.equals("xsjcxx")) {
                                Intent intent = new Intent(context, XsJcxxListActivity.class);
                                intent.putExtra("xm", xsLbBean.getXslb().get(position).getXsxm());
                                intent.putExtra("xh", xsLbBean.getXslb().get(position).getXsxh());
                                intent.putExtra("xnxqdm", xnxqCode);
                                // Only the reward/penalty path passes state, always as "1"; the
                                // fee path sends just the name, number and term.
                                intent.putExtra("state", "1");
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, XsJfxxActivity.class);
                                intent.putExtra("xm", xsLbBean.getXslb().get(position).getXsxm());
                                intent.putExtra("xh", xsLbBean.getXslb().get(position).getXsxh());
                                intent.putExtra("xnxqdm", xnxqCode);
                                startActivity(intent);
                            }
                        }
                    });
                    studentList.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                } else {
                    studentList.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
                // On any error, the list is hidden so that students from an earlier class are not
                // left on screen.
                studentList.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        });
        request.execute(context, "ksap", mode);
    }


    /**
     * Shows the loading dialog and fetches the term list with a GET request. It selects the term
     * whose dqxq equals "1"; if several match, the loop keeps the last one. For example, with [A
     * dqxq 0, B dqxq 1] it picks B. If none match, it falls back to the first entry, then requests
     * that term's classes.
     */
    private void loadXnxqList() {
        loadingDialog.show(context);
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> parameter = new HashMap<>();
        parameter.put("userId", AppConfig.currentUser.userid);
        parameter.put("usertype", AppConfig.currentUser.usertype);
        parameter.put("action", "Orixnxqbjlb");
        parameter.put("step", "xnxq");
        parameter.put("xxdm", AppConfig.currentUser.xxdm);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(parameter);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String content) {
                loadingDialog.dismiss();
                return false;
            }

            @Override
            public void callback(String result) {
                Logger.e("KcbCxActivity", " getXnxqBean result = " + result);
                Gson gson = new GsonBuilder()
                        .setLenient()
                        .enableComplexMapKeySerialization()
                        .serializeNulls()
                        .setPrettyPrinting()
                        .create();
                xnxqListBean = gson.fromJson(result, XnxqListBean.class);
                if (xnxqListBean != null && xnxqListBean.getResultSet() != null && xnxqListBean.getResultSet().size() > 0) {
                    for (int i = 0; i < xnxqListBean.getResultSet().size(); i++) {
                        if (xnxqListBean.getResultSet().get(i).getDqxq().equals("1")) {
                            xnxqCode = xnxqListBean.getResultSet().get(i).getDm();
                            xnxqName = xnxqListBean.getResultSet().get(i).getMc();
                        }
                    }
                    // 没有当前学期时默认取第一个
                    if (xnxqCode.equals("")) {
                        xnxqCode = xnxqListBean.getResultSet().get(0).getDm();
                        xnxqName = xnxqListBean.getResultSet().get(0).getMc();
                    }
                    xueqiText.setText(xnxqName);
                    // Classes are requested only after a term code is known, because loadBjList
                    // sends xnxqCode.
                    loadBjList();
                } else {
                    studentList.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
                loadingDialog.dismiss();
            }

            @Override
            public void callbackError(Exception error) {

                loadingDialog.dismiss();
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.executeWithFlag(context, "ksap", mode, false);

    }

    /**
     * Sets the title from source, hides the right-side title buttons, binds the views and click
     * handlers, then creates the loading dialog before starting the term load that uses it.
     */
    private void initViews() {
        if (source.equals("xsjcxx")) {
            titleText.setText("奖惩信息");
        } else {
            titleText.setText("交费信息");
        }

        rightButton.setVisibility(View.INVISIBLE);
        rightButton2.setVisibility(View.INVISIBLE);
        rightTitleIcon.setVisibility(View.INVISIBLE);
        studentList = (ListView) findViewById(R.id.list_kc);
        popup = (CustomPopup) findViewById(R.id.screen_tuihui_popup);
        popupTitle = (TextView) findViewById(R.id.thsm);
        popupList = (ListView) findViewById(R.id.thsmnr);
        xueqiLayout = (RelativeLayout) findViewById(R.id.xueqi_lay);
        bjLayout = (RelativeLayout) findViewById(R.id.bj_lay);

        xueqiText = (TextView) findViewById(R.id.xueqi);
        bjText = (TextView) findViewById(R.id.bj);

        noDataLayout = (LinearLayout) findViewById(R.id.scwd_nodata);

        xueqiLayout.setOnClickListener(this);
        bjLayout.setOnClickListener(this);


        // Tapping anywhere on the popup overlay closes it without making a selection.
        popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });

        loadingDialog = new ProgressHelper();
        loadXnxqList();

    }

    /**
     * The requestCode echoes the last argument passed to SelectionAdapter in onClick, and the
     * view's tag holds the tapped row's index, cast to int. Choosing a term resets the class
     * choice and reloads the classes; choosing a class loads its students.
     */
    @Override
    public void onItemClick(View v, int requestCode) {
        switch (requestCode) {
            case 0:
                xnxqName = xnxqListBean.getResultSet().get((int) v.getTag()).getMc();
                xnxqCode = xnxqListBean.getResultSet().get((int) v.getTag()).getDm();
                popup.dismiss();
                xueqiText.setText(xnxqName);
                // The old class belongs to the previous term, so the class label and codes go back
                // to the unselected state.
                bjText.setText("请选择班级");
                bjName = "";
                bjCode = "";
                // Hides the previous class's students until a new class is picked.
                studentList.setVisibility(View.GONE);
                loadBjList();

                break;
            case 2:
                //班级
                bjName = bjListBean.getResultSet().get((int) v.getTag()).getBjmc();
                bjCode = bjListBean.getResultSet().get((int) v.getTag()).getBjdm();
                popup.dismiss();
                bjText.setText(bjName);
                loadStudents();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.xueqi_lay) {
                // The term popup opens only once the term list has loaded with entries; otherwise
                // a "no data" dialog is shown.
                if (xnxqListBean != null && xnxqListBean.getResultSet() != null && xnxqListBean.getResultSet().size() > 0) {
                    popupTitle.setText("请选择学年学期");
                    popupAdapter = new SelectionAdapter(context, xnxqListBean, null, null, JsJfxxListActivity.this, 0);
                    popupList.setAdapter(popupAdapter);
                    popupAdapter.notifyDataSetChanged();

                    popup.show();

                } else {
                    CustomDialog customDialog = new CustomDialog.Builder(context).setMessage("暂无数据").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).create();
                    customDialog.setCancelable(false);
                    customDialog.show();
                }
        } else if (id == R.id.bj_lay) {
                // This check uses the displayed text, not xnxqCode, and blocks only while the
                // label still reads the term prompt.
                if (xueqiText.getText().toString().equals("请选择学年学期")) {
                    CustomDialog customDialog = new CustomDialog.Builder(context).setMessage("请先选择学年学期").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).create();
                    customDialog.setCancelable(false);
                    customDialog.show();

                } else {
                    if (bjListBean != null && bjListBean.getResultSet() != null && bjListBean.getResultSet().size() > 0) {
                        popupTitle.setText("请选择班级");
                        // SelectionAdapter takes the term list in its second slot and the class
                        // list in its fourth; the last argument becomes the requestCode seen in
                        // onItemClick.
                        popupAdapter = new SelectionAdapter(context, null, null, bjListBean, JsJfxxListActivity.this, 2);
                        popupList.setAdapter(popupAdapter);
                        popupAdapter.notifyDataSetChanged();

                        popup.show();
                    } else {
                        CustomDialog customDialog = new CustomDialog.Builder(context).setMessage("当前学年学期暂无班级信息").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).create();
                        customDialog.setCancelable(false);
                        customDialog.show();

                    }
                }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_jsjfxx_list);
        this.context = this;
        // Read before initViews, which uses source to pick the title.
        source = getIntent().getStringExtra("qxgz");
        initViews();
    }
}
