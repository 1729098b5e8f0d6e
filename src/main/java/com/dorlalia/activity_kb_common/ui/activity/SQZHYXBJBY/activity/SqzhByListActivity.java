/*
 * Lets a student apply to graduate under another department or major, cancel that application, or
 * change the year sent as the teaching-plan version. initView and onResume both call
 * loadStatus(1), which fetches the status record from the server controller into statusBean and
 * the static fields, fills the header through updateViews, and then calls loadResultList.
 * loadResultList either shows the server's candidate list or, once an application exists, a single
 * row built from statusBean. refreshList hands that data to SqzhListAdapter, whose action
 * callbacks land in onItemAction and lead to the submit, cancel or version-change requests. After
 * a success dialog is confirmed, each of those requests reloads the screen. All three action
 * requests read statusBean, so they depend on a status response having already been parsed.
 */
package com.dorlalia.activity_kb_common.ui.activity.SQZHYXBJBY.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ui.activity.sqzh.adapter.SqzhListAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.SQZHYXBJBY.bean.BaseResultBean;
import com.dorlalia.activity_kb_common.bean.SQZHYXBJBY.bean.SqzhyxbjBean;
import com.dorlalia.activity_kb_common.bean.SQZHYXBJBY.bean.SqzhyxbjListBean;
import com.dorlalia.activity_kb_common.ui.activity.zx.NewsReflshListView;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import androidx.appcompat.view.ContextThemeWrapper;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.DebugLog;
import config.Logger;
import config.ParamEncoder;

public class SqzhByListActivity extends ValvotorBtnActivity implements View.OnClickListener, NewsReflshListView.OnLoadListener, SqzhListAdapter.SqzhActionListener {

    /**
     * Holds this instance so the anonymous HTTP callbacks and dialog listeners can use it as their
     * Context without qualifying it.
     */
    private Activity activity;

    /**
     * Header fields that updateViews fills from statusBean: graduation grade, application window
     * and the enrolment-grade text.
     */
    private TextView gradeView, timeRangeView, rxnjView;
    /**
     * The search button is enabled only while the window is open (isopen "1"), and it is hidden
     * when sq_zt is "0" or "1".
     */
    private TextView searchButton;
    /**
     * Its text is sent as the zymc filter of the list request, and showYearPicker also reads it as
     * the picker's starting year.
     */
    private EditText searchInput;
    /**
     * Supplies the page number sent by loadResultList and calls onLoadMore when the user pulls for
     * more rows.
     */
    private NewsReflshListView listView;
    /**
     * Shown instead of the list while the application window is closed.
     */
    private RelativeLayout emptyLayout;

    /**
     * The last parsed status response. It stays null until the first status callback, which is why
     * onClick checks it before use.
     */
    private SqzhyxbjBean statusBean;
    /**
     * Shared by the submit, cancel and version-change callbacks, and overwritten by whichever
     * response arrives last.
     */
    private BaseResultBean baseResult;

    /**
     * Created only on refreshList's first-load branch; later batches reach it through
     * replaceItems.
     */
    private SqzhListAdapter adapter;//列表适配器
    /**
     * The batch most recently parsed or built by loadResultList and then consumed by refreshList;
     * null right after a reset.
     */
    private SqzhyxbjListBean listBean;
    /**
     * Null means the next refreshList builds a new adapter, and non-null means the new batch is
     * appended. loadStatus(1) and the search button reset it to null.
     */
    private List<SqzhyxbjListBean.ResultsetBean> resultsetList;//信息的集合
    /**
     * Copied from every status response. Because they are static, every instance of this activity
     * sees the same values. updateJxjhbb overwrites jxjhbb after a successful change, and sqzt
     * picks its reload path.
     */
    public static String sqzt, jxjhbb, rxnj;

    /**
     * Only written from listView.getPage() when a full page arrives. The request itself reads the
     * page from listView, not from this field.
     */
    public int currentPage = 1;//当前页
    /**
     * Sent as pagenum. A batch of exactly 300 rows is taken to mean more may follow, and anything
     * smaller marks the end.
     */
    public int pageSize = 300;//每页的条目数

    /**
     * Seeded from the search box in showYearPicker, updated on every spinner change and read by
     * the confirm button.
     */
    private int selectedYear;//选择的年份

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView, because initView looks up every view by id.
        setContentView(R.layout.activity_sqzh_by_list);

        activity = this;
        initView();
    }

    @Override
    protected void onResume() {
        // Each return to the foreground re-fetches the status with load type 1, which discards and
        // rebuilds the list. On first launch this runs right after initView's own loadStatus(1),
        // so two status requests are sent.
        super.onResume();
        loadStatus(1);
    }

    /**
     * Configures the title-bar views inherited from ValvotorBtnActivity, caches this screen's
     * views, wires the click listener and starts the first status load.
     */
    private void initView() {
        tvTitle.setText("申请转换院系班级毕业");
        imgRight.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        // The right-hand title text reads "我的申请" (my applications) and, like the search button, is
        // routed through onClick.
        tv_right.setText("我的申请");

        gradeView = (TextView) findViewById(R.id.nr_bynj);
        timeRangeView = (TextView) findViewById(R.id.nr_tqbysjqd);
        rxnjView = (TextView) findViewById(R.id.nr_yxtqby);

        searchButton = (TextView) findViewById(R.id.jiansuo);
        searchInput = (EditText) findViewById(R.id.ed_name);

        listView = (NewsReflshListView) findViewById(R.id.list);
        emptyLayout = (RelativeLayout) findViewById(R.id.layout_404_wsl);

        searchButton.setOnClickListener(this);
        tv_right.setOnClickListener(this);

        loadStatus(1);
    }

    /**
     * Loads the list shown under the header. With loadType 0 the parsed server list goes straight
     * to refreshList. With loadType 1 the server reply is parsed but then replaced by a one-row
     * list built from statusBean's sq_* fields, so only the student's current application is
     * shown. For example, a status with sq_zt "1" always shows just the applied-for major.
     */
    private void loadResultList(final int loadType) {
        final String serviceUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_sqzhyxzy");
        params.put("step", "getSqzhyxbj_list_hd");
        params.put("xh", AppConfig.getXh());
        // The search text is encoded by ParamEncoder before being sent as the major-name filter.
        params.put("zymc", ParamEncoder.encode(searchInput.getText().toString()));
        // The page number comes from the list view's own counter, which the search button resets
        // to 1.
        params.put("page", listView.getPage() + "");
        params.put("pagenum", pageSize + "");

        final HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        final HttpRequest httpRequest = new HttpRequest(activity);
        httpRequest.setUrl(serviceUrl);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String resultParams) {
                return false;
            }

            @Override
            public void callback(String result) {
                Logger.e("HdddActivity", " getKxjsListBean result = " + result);

                // setLenient only loosens how the JSON is parsed. The other three options affect
                // serialization alone, so they do not change what fromJson reads.
                Gson gson = new GsonBuilder()
                        .setLenient()// json宽松
                        .enableComplexMapKeySerialization()//支持Map的key为复杂对象的形式
                        .serializeNulls() //序列化null
                        .setPrettyPrinting()// 格式化输出
                        .create();
                listBean = gson.fromJson(result, SqzhyxbjListBean.class);
                // Load type 0 shows the server's rows as parsed; whether they replace or extend
                // the list depends on resultsetList inside refreshList.
                if (0 == loadType) {
                    refreshList();
                } else if (1 == loadType) {
                    // Discards the parsed server list and builds one ResultsetBean from the
                    // department, major and direction codes and names stored in statusBean.
                    listBean = new SqzhyxbjListBean();

                    List<SqzhyxbjListBean.ResultsetBean> resultsetBeanList = new ArrayList<>();
                    resultsetBeanList.add(new SqzhyxbjListBean.ResultsetBean(
                            statusBean.getSq_yxbdm(),
                            statusBean.getSq_yxbmc(),
                            statusBean.getSq_zydm(),
                            statusBean.getSq_zymc(),
                            statusBean.getSq_zyfxdm(),
                            statusBean.getSq_zyfxmc()));
                    listBean.setResultset(resultsetBeanList);

                    refreshList();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException shows the "暂无数据" (no data) toast, and any other error shows the
                // network-unavailable toast. The same split appears in every request below.
                if (error instanceof JSONException) {
                    Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        httpRequest.execute(activity, "ksap", mode);
    }

    /**
     * Switches the screen on statusBean's isopen flag. "0" (closed) hides the list, shows the
     * empty layout and disables search, while "1" (open) does the reverse. Any other value changes
     * only the time text's color, leaving the previous visibility and text in place.
     */
    private void updateViews(SqzhyxbjBean statusBean) {

        // The window text gets a distinct color only when isopen is "0"; every other value,
        // including "1", gets the normal dark text color.
        timeRangeView.setTextColor(Color.parseColor(statusBean.getIsopen().equals("0") ? "#FE552E" : "#ff333333"));
        // Both branches fill the same header text; they differ only in visibility, button
        // background and whether search is enabled.
        if (statusBean.getIsopen().equals("0")) {// 不在审查时间，界面不允许输入，并显示提示
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            searchButton.setBackgroundResource(R.drawable.blue_btn_radius_break_binding);
            gradeView.setText(statusBean.getBynj());
            timeRangeView.setText(statusBean.getQssj() + " 至 " + statusBean.getJssj());
            rxnjView.setText(statusBean.getGdrxnjmc());
            searchButton.setEnabled(false);
        } else if (statusBean.getIsopen().equals("1")) {// 在申请时间
            listView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            gradeView.setText(statusBean.getBynj());
            timeRangeView.setText(statusBean.getQssj() + " 至 " + statusBean.getJssj());
            rxnjView.setText(statusBean.getGdrxnjmc());
            searchButton.setBackgroundResource(R.drawable.blue_btn_radius_forget_binding);
            searchButton.setEnabled(true);
        }
    }

    /**
     * Opens a year-only picker and, on confirm, sends the chosen year to updateJxjhbb. The start
     * year is the search box's trimmed text when it parses as an int and is exactly four
     * characters; otherwise it is 2020. For example, "2019" starts at 2019, "19" parses but has
     * length 2 and becomes 2020, and "abc" throws and also becomes 2020.
     */
    private void showYearPicker() {
        int year = 0;
        try {
            year = Integer.parseInt(searchInput.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
            year = 2020;
        }
        if (searchInput.getText().toString().trim().length() != 4) {
            year = 2020;
        }

        // Seeding selectedYear here means confirming without touching the spinner still sends the
        // start year.
        selectedYear = year;

        // The listener is null, so the result is captured through onDateChanged into selectedYear.
        // Month 1 is February, because DatePicker months count from 0, and day 1 are placeholders
        // for the hidden fields.
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                null, year, 1, 1) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                // 只保留年份选择器
                LinearLayout llDate = (LinearLayout) findViewById(getContext().getResources().getIdentifier("android:id/pickers", null, null));
                if (llDate != null) {
                    NumberPicker monthPicker = (NumberPicker)findViewById(getContext().getResources().getIdentifier("android:id/month", null, null));
                    NumberPicker yearPicker = (NumberPicker)findViewById(getContext().getResources().getIdentifier("android:id/year", null, null));

                    // removeAllViews also detaches the year spinner, which is why it was looked up
                    // first and is re-added alone. If the year spinner wasn't found, the picker
                    // area is left empty.
                    llDate.removeAllViews();
                    if (yearPicker != null) llDate.addView(yearPicker);
                }
            }

            @Override
            public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
                super.onDateChanged(view, year, month, dayOfMonth);

                // Only the year is kept; month and day are ignored.
                selectedYear = year;

                // Setting the title after super keeps the fixed heading with the user's xm, even
                // if the superclass retitles the dialog on date changes.
                setTitle("修改教学计划版本 " + AppConfig.currentUser.xm);
            }
        };
        datePickerDialog.setTitle("修改教学计划版本 " + AppConfig.currentUser.xm);
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Logger.e("Picker", "Correct behavior!");

                // The year is sent as its decimal text, e.g. 2021 becomes "2021".
                updateJxjhbb("" + selectedYear);
            }
        });
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Logger.e("Picker", "Cancel!");
            }
        });
        datePickerDialog.show();
    }

    /**
     * Receives row actions from SqzhListAdapter. Every path first asks for confirmation in a
     * non-cancelable dialog, except action 1, which opens the year picker directly.
     */
    @Override
    public void onItemAction(final View parent, final SqzhyxbjListBean.ResultsetBean bean, int position) {
        // position is an action code passed by SqzhListAdapter, not a row index; only 0, 1 and 2
        // are handled, and other values do nothing.
        if (position == 0) {// 申请拟转换
            CustomDialog dialog;
            // Builds the target's name from zymc and zyfxmc. If either is empty the two are joined
            // with no separator, otherwise with "/". For example, "A" and "B" give "A/B", while
            // "A" and "" give "A".
            dialog = new CustomDialog.Builder(activity)
                    .setMessage("你确定申请拟转换到\"" + (bean.getZymc().equals("") || bean.getZyfxmc().equals("") ? bean.getZymc() + bean.getZyfxmc() : bean.getZymc() + "/" + bean.getZyfxmc()) + "\"专业毕业吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            submitApplication(bean);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).create();
            // Disabling cancel means back or an outside tap cannot dismiss the dialog, so only the
            // two buttons close it.
            dialog.setCancelable(false);
            dialog.show();
        } else if (position == 1) {// 修改教学计划版本
            showYearPicker();
        } else if (position == 2) {// 取消申请
            CustomDialog dialog;
            dialog = new CustomDialog.Builder(activity)
                    .setMessage("你确定取消转换院系班级毕业申请？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            cancelApplication(bean);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).create();
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /* 申请转换院系专业数据修改，教学计划版本修改*/
    protected void updateJxjhbb(final String jxjhbb) {
        final String serviceUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_sqzhyxzy");
        params.put("step", "doSqzhyxbj_tjjxjhbb_hd");
        params.put("xh", AppConfig.getXh());
        params.put("xnxq", AppConfig.currentUser.xnxq);
        params.put("bynj", statusBean.getBynj() + "");
        params.put("jxjhbb", jxjhbb);

        final HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        final HttpRequest httpRequest = new HttpRequest(activity);
        httpRequest.setUrl(serviceUrl);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String resultParams) {
                return false;
            }

            @Override
            public void callback(String result) {
                try {
                    Logger.e("WdSqActivity", "doJxjhbb = ");

                    Gson gson = new GsonBuilder()
                            .setLenient()// json宽松
                            .enableComplexMapKeySerialization()//支持Map的key为复杂对象的形式
                            .serializeNulls() //序列化null
                            .setPrettyPrinting()// 格式化输出
                            .create();
                    // The result is parsed inside the try, so malformed JSON or a null flag ends
                    // in the catch below with only a stack trace and no dialog.
                    baseResult = gson.fromJson(result, BaseResultBean.class);

                    // Flag "1" is the only success value; anything else shows the server's msg
                    // text in a dialog.
                    if(baseResult.getFlag().equals("1")){
                        CustomDialog dialog = new CustomDialog.Builder(activity)
                                .setMessage("修改成功！")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        // The static jxjhbb is updated only when the success
                                        // dialog is confirmed, not when the response arrives.
                                        SqzhByListActivity.jxjhbb = jxjhbb;
                                        // With sqzt "0", the whole status and list are reloaded.
                                        // Otherwise loadResultList(0) runs without clearing
                                        // resultsetList, so refreshList takes its append branch.
                                        if (sqzt.equals("0")) {
                                            loadStatus(1);
                                        } else {
                                            loadResultList(0);
                                        }
                                    }
                                }).create();
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        CustomDialog dialog = new CustomDialog.Builder(activity)
                                .setMessage(baseResult.getMsg())
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
        httpRequest.execute(activity, "ksap", mode);
    }

    /* 申请转换院系专业取消申请*/
    protected void cancelApplication(final SqzhyxbjListBean.ResultsetBean bean) {
        final String serviceUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_sqzhyxzy");
        params.put("step", "doSqzhyxbj_cancel_hd");
        params.put("xh", AppConfig.getXh());
        params.put("zydm", bean.getZydm() + "");
        params.put("bynj", statusBean.getBynj() + "");

        final HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        final HttpRequest httpRequest = new HttpRequest(activity);
        httpRequest.setUrl(serviceUrl);
        httpRequest.setParams(params);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String resultParams) {
                return false;
            }

            @Override
            public void callback(String result) {
                try {
                    Logger.e("WdSqActivity", "doTj = " + result);

                    Gson gson = new GsonBuilder()
                            .setLenient()// json宽松
                            .enableComplexMapKeySerialization()//支持Map的key为复杂对象的形式
                            .serializeNulls() //序列化null
                            .setPrettyPrinting()// 格式化输出
                            .create();
                    baseResult = gson.fromJson(result, BaseResultBean.class);

                    if(baseResult.getFlag().equals("1")){
                        CustomDialog dialog = new CustomDialog.Builder(activity)
                                .setMessage("取消成功！")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        loadStatus(1);
                                    }
                                }).create();
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        CustomDialog dialog = new CustomDialog.Builder(activity)
                                .setMessage(baseResult.getMsg())
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Unlike the submit and version-change callbacks, a parse failure here also
                    // shows the "no data" toast.
                    Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                }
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
        httpRequest.execute(activity, "ksap", mode);
    }

    /* 申请转换院系专业申请提交*/
    protected void submitApplication(final SqzhyxbjListBean.ResultsetBean bean) {
        final String serviceUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_sqzhyxzy");
        params.put("step", "doSqzhyxbj_tj_hd");
        params.put("xh", AppConfig.getXh());
        params.put("zydm", bean.getZydm() + "");
        params.put("bynj", statusBean.getBynj() + "");
        // Concatenating with "" turns a null getter result into the text "null" rather than
        // omitting the parameter.
        params.put("byrq", statusBean.getByrq() + "");
        // Uses the stored sq_jxjhbb unless it is empty, in which case it falls back to rxnj. For
        // example, sq_jxjhbb "" and rxnj "2018" send "2018".
        params.put("jxjhbb", statusBean.getSq_jxjhbb().equals("")?statusBean.getRxnj():statusBean.getSq_jxjhbb());
        params.put("zyfxdm", bean.getZyfxdm() + "");

        final HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        final HttpRequest httpRequest = new HttpRequest(activity);
        httpRequest.setUrl(serviceUrl);
        httpRequest.setParams(params);
        httpRequest.setMethod("POST");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String resultParams) {
                return false;
            }

            @Override
            public void callback(String result) {
                try {
                    Logger.e("WdSqActivity", "doTj = " + result);

                    Gson gson = new GsonBuilder()
                            .setLenient()// json宽松
                            .enableComplexMapKeySerialization()//支持Map的key为复杂对象的形式
                            .serializeNulls() //序列化null
                            .setPrettyPrinting()// 格式化输出
                            .create();
                    baseResult = gson.fromJson(result, BaseResultBean.class);

                    if(baseResult.getFlag().equals("1")){
                        CustomDialog dialog = new CustomDialog.Builder(activity)
                                .setMessage("申请成功！")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        loadStatus(1);
                                    }
                                }).create();
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        CustomDialog dialog = new CustomDialog.Builder(activity)
                                .setMessage(baseResult.getMsg())
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
        httpRequest.execute(activity, "ksap", mode);
    }

    /**
     * Fetches the student's status with an empty term. It then refreshes the header, the static
     * fields and the visibility of the search controls. Every caller shown passes 1, which also
     * rebuilds the list.
     */
    protected void loadStatus(final int loadType) {
        final String serviceUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_sqzhyxzy");
        params.put("step", "getSqzhyxbj_status_hd");
        params.put("xh", AppConfig.getXh());
        params.put("xnxq", "");

        final HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        final HttpRequest httpRequest = new HttpRequest(activity);
        httpRequest.setUrl(serviceUrl);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String resultParams) {
                return false;
            }

            @Override
            public void callback(String result) {
                try {
                    Logger.e("WdSqActivity", "listInit = " + result);

                    Gson gson = new GsonBuilder()
                            .setLenient()// json宽松
                            .enableComplexMapKeySerialization()//支持Map的key为复杂对象的形式
                            .serializeNulls() //序列化null
                            .setPrettyPrinting()// 格式化输出
                            .create();
                    // Parsing and all the steps after it sit inside the try. A null or missing
                    // field such as sq_zt throws, and the rest, including the list load, is
                    // skipped silently.
                    statusBean = gson.fromJson(result, SqzhyxbjBean.class);
                    sqzt = statusBean.getSq_zt();
                    jxjhbb = statusBean.getSq_jxjhbb();
                    rxnj = statusBean.getRxnj();
                    // A null isopen would throw inside updateViews and be swallowed by the catch
                    // here, also skipping the list load.
                    updateViews(statusBean);

                    if (loadType == 1) {
                        // Clearing both makes refreshList take its first-load branch and build a
                        // new adapter instead of appending to stale rows.
                        listBean = null;
                        resultsetList = null;
                        // sq_zt "0" or "1" shows only the current application (load type 1); any
                        // other status shows the searchable server list (load type 0).
                        if (statusBean.getSq_zt().equals("0") || statusBean.getSq_zt().equals("1")) {
                            loadResultList(1);
                        } else {
                            loadResultList(0);
                        }
                    }

                    // The search controls are hidden in exactly the states that show the
                    // single-row list.
                    if (sqzt.equals("0") || sqzt.equals("1")) {
                        searchInput.setVisibility(View.GONE);
                        searchButton.setVisibility(View.GONE);
                    } else {
                        searchInput.setVisibility(View.VISIBLE);
                        searchButton.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
        httpRequest.execute(activity, "ksap", mode);
    }

    /**
     * Dispatches clicks on the views registered in initView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guanzhu:
                // Opens the applications screen only after a status has loaded, passing statusBean
                // as an extra, which requires it to be Serializable or Parcelable.
                if (statusBean != null) {
                    Intent intent = new Intent(SqzhByListActivity.this, WdsqByListActivity.class);
                    intent.putExtra("SqzhyxbjBean", statusBean);
                    startActivity(intent);
                }
                break;
            case R.id.jiansuo:
                // A new search restarts from page 1 on both counters and clears the list state, so
                // the results replace the old rows rather than append to them.
                currentPage = 1;
                listView.setPage(1);
                listBean = null;
                resultsetList = null;
                // Before any status has arrived the click does nothing. Otherwise it uses the same
                // sq_zt rule as loadStatus to pick the load type.
                if (statusBean != null) {
                    if (statusBean.getSq_zt().equals("0") || statusBean.getSq_zt().equals("1")) {
                        loadResultList(1);
                    } else {
                        loadResultList(0);
                    }
                }
                break;
        }
    }

    //加载最新数据
    private void refreshList() {
        runOnUiThread(new Runnable() {
            public void run() {

                Logger.e("ZzyListActivity", "refresh");
                //有数据则隐藏提示控件
                if (null == listBean.getResultset() || listBean.getResultset().size() == 0) {
                    Logger.e("ZzyListActivity", "null == sqzhyxbjListBean.getResultset() || sqzhyxbjListBean.getResultset().size() == 0");
                    CustomDialog dialog;

                    dialog = new CustomDialog.Builder(activity)
                            .setMessage("暂无数据")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    Logger.e("ZzyListActivity", "!!!!!!! null == sqzhyxbjListBean.getResultset() || sqzhyxbjListBean.getResultset().size() == 0");
                    listView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }

                //如果列表为空，则是第一次加载
                if (null == resultsetList) {//第一次加载
                    Logger.e("ZzyListActivity", "resultsetBeanList == null");
                    // A null resultset is replaced by an empty list, so the adapter and the size
                    // checks below never see null.
                    resultsetList = listBean.getResultset() != null ? listBean.getResultset() : new ArrayList<SqzhyxbjListBean.ResultsetBean>();

                    adapter = new SqzhListAdapter(activity, resultsetList, SqzhByListActivity.this);
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        // Row taps do nothing; all actions reach onItemAction through the
                        // adapter's SqzhActionListener.
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        }

                    });
                    listView.setOnLoadListener(SqzhByListActivity.this);//设置加载监听

                    // This already runs on the UI thread, so runOnUiThread executes the nested
                    // block at once.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            adapter.notifyDataSetChanged();//adapter内容更新后调用更新UI
                            // A batch of exactly pageSize (300) rows keeps pull-to-load active and
                            // records the page. A smaller batch shows the no-more-data footer,
                            // which is hidden entirely when there are no rows.
                            if (resultsetList.size() == pageSize) {//判断当前加载是不是最后一页
                                DebugLog.log("total小于:进来了", "11*********************************");
                                currentPage = listView.getPage();
                                DebugLog.log("page=================", currentPage + "");
                                listView.showPullToLoad();
                            } else {
                                DebugLog.log("total大于:进来了", "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");

                                DebugLog.log("getCount的条目：", "12*********************************" + adapter.getCount());
                                listView.showPullToLoad();
                                listView.showNoMoreData();
                                if (null == resultsetList || (resultsetList != null && resultsetList.size() <= 0)) {
                                    listView.hideFooter();
                                }
                            }
                        }
                    });
                } else {//刷新原有列表
                    // Builds a fresh list of the old rows followed by the new batch and gives it
                    // to the adapter through replaceItems. For example, 300 earlier rows plus a
                    // batch of 120 give 420 rows.
                    List<SqzhyxbjListBean.ResultsetBean> newsList1 = new ArrayList<>();
                    List<SqzhyxbjListBean.ResultsetBean> newsList2 = listBean.getResultset() != null ? listBean.getResultset() : new ArrayList<SqzhyxbjListBean.ResultsetBean>();//新加载的数据
                    newsList1.addAll(resultsetList);//把原来的老数据添加到列队
                    newsList1.addAll(newsList2);//再把新加载的数据放到老数据后面
                    resultsetList = newsList1;
                    DebugLog.log("newsList1", "resultsetBeanList = " + resultsetList.size());
                    DebugLog.log("newsList1", "newsList2 = " + newsList2.size());
                    DebugLog.log("newsList1", "newsList1 = " + newsList1.size());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DebugLog.log("newsList1", "newsList1 = " + newsList1.size());
                            adapter.replaceItems(newsList1);
                            adapter.notifyDataSetChanged();//adapter内容更新后调用更新UI
                            // The end-of-data check uses only the new batch's size. In the example
                            // above the batch of 120 is below 300, so the no-more-data footer
                            // appears.
                            if (newsList2.size() == pageSize) {//判断当前加载是不是最后一页
                                DebugLog.log("total小于:进来了", "21*********************************");
                                listView.showPullToLoad();
                                currentPage = listView.getPage();
                                DebugLog.log("page=================", currentPage + "");
                            } else {
                                DebugLog.log("total大于:进来了", "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");

                                DebugLog.log("getCount的条目：", "22*********************************" + adapter.getCount());
                                listView.showPullToLoad();
                                listView.showNoMoreData();
                                if (null == newsList1 || (newsList1 != null && newsList1.size() <= 0)) {
                                    listView.hideFooter();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Appends the next batch. resultsetList is already non-null here, so refreshList takes its
        // append branch, and the page number is read from the list view inside loadResultList.
        loadResultList(0);
    }
}
