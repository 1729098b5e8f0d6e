/*
 * Shows a counselor's work-record history list, filtered by record category, time range, and
 * either class, class plus student, or dormitory building plus room. On create it reads launch
 * extras, fetches the category configuration, and builds the list header and the time picker.
 * Picking a category in a child screen sets listType and loads classes or buildings, and each
 * reply is turned into a grid of tappable cells. Cell taps and the student picker's EventBus reply
 * fill the selection codes, and every change hides the current results. The query view checks the
 * codes, resets paging and calls loadHistoryList. Its parsed reply reaches showRecordPage, which
 * either creates the adapter or appends a page, and pull-to-load repeats the same request for the
 * next page.
 */
package com.dorlalia.activity_kb_common.ui.activity.bsdt.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivityRe;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.Item;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.BjdxBean;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.BsdtXsBean;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.JsonLbBean;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.LslbBean;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.SsBean;
import com.dorlalia.activity_kb_common.bean.bsdt.bean.SslBean;
import com.dorlalia.activity_kb_common.bean.zdy.EventZdyPass;
import com.dorlalia.activity_kb_common.bean.zdy.KpFieldOptionsBean;
import com.dorlalia.activity_kb_common.ui.activity.fdybsdt.sh.LclbActivity;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.ZdyKjView;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zx.NewsReflshListView;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.HttpRequest;
import network.HttpRequest.HttpMode;

import adapter.RecordListAdapter;

import org.json.JSONException;

import app.zalvirex.DynLsHdLayout;

import config.AppConfig;
import config.ColorUtil;
import config.Logger;
import config.Logger;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

/**
 * Acts as the list's load-more listener, the record adapter's item-click listener, and the click
 * handler for the four views registered in initView.
 */
public class DynGzjlLsActivity extends ValvotorBtnActivityRe implements NewsReflshListView.OnLoadListener, RecordListAdapter.OnItemClickListener, View.OnClickListener  {
    /**
     * Taken from the lcid launch extra and only forwarded to the detail screen when a row is
     * tapped.
     */
    private String flowId = "";
    /**
     * Starts from the launch extra, then is replaced by the configuration reply; every lookup and
     * history request sends it.
     */
    private String systemSource = "";
    /**
     * Holds bj, xs or ss once a category is chosen, and decides which header sections show, which
     * codes the query view requires and which template loadHistoryList builds. While it is still
     * empty, the query view does nothing, because none of its branches match.
     */
    private String listType = "";
    private String datasetJson = "";
    /**
     * The last query sent as the dataset parameter; it is rebuilt on each loadHistoryList call
     * only when listType is bj, xs or ss.
     */
    private String requestJson = "";
    /**
     * Raw configuration reply, passed as the all extra to the category picker.
     */
    private String allJson = "";
    /**
     * Id of the chosen record category. It is sent as recordid and as lx inside the dataset, and
     * compared with the picker's xzid to decide whether a pick changes anything.
     */
    private String recordId = "";
    private String recordName = "";
    /**
     * Selection codes filled by the header cells and the student picker. An empty string means
     * nothing is chosen, which is exactly what the query view tests before loading.
     */
    private String classCode = "";
    private String studentCode = "";
    private String buildingCode = "";
    private String dormCode = "";
    private String buildingName = "";
    /**
     * Cells per row in every button grid; the grid builders draw nothing when it is not positive.
     */
    private int columnCount = 3;
    /**
     * Default range shown and sent before the picker is used. Code 2 pairs with this label at
     * index 1 of timeItems.
     */
    private String timeRangeLabel = "最近一个月";
    private String timeRangeCode = "2";
    /**
     * Rows requested per page. A reply of exactly this size is taken as a sign that another page
     * may exist.
     */
    public int pageSize = 20;
    /**
     * Copied from the list view's page after a full first page and only logged; requests read
     * listView.getPage() instead.
     */
    public int pageIndex = 1;
    /**
     * All rows shown since the last query. Null means the next reply starts a fresh adapter;
     * otherwise the reply is appended to these rows.
     */
    private List<LslbBean.ListBean> cachedRecords;
    /**
     * Parallel to timeLabels: the picker returns an index into timeLabels, and the same index
     * reads the code and label here.
     */
    private List<Item> timeItems;
    private List<String> timeLabels;
    /**
     * Parsed configuration; only its system source is read in this class.
     */
    private JsonLbBean configBean;
    private BjdxBean classBean;
    /**
     * Students of the chosen class. When it is null or empty, the student row shows a no-student
     * dialog instead of opening the picker.
     */
    private BsdtXsBean studentBean;
    private Intent launchIntent;
    public RelativeLayout typeLayout;
    public RelativeLayout classLayout;
    public LinearLayout classButtonLayout;
    public RelativeLayout studentLayout;
    public RelativeLayout buildingLayout;
    public LinearLayout buildingButtonLayout;
    public RelativeLayout dormLayout;
    public LinearLayout dormButtonLayout;
    public RelativeLayout timeLayout;
    public TextView typeText;
    public TextView teacherText;
    public TextView studentText;
    public TextView timeText;
    NewsReflshListView listView;
    LinearLayout emptyLayout;
    ImageView emptyImage;
    TextView emptyText;
    private RecordListAdapter recordAdapter;
    private Context context;
    private ListPickerDialog timeDropdown;
    private ZdyKjView zdyView;
    /**
     * Header view added to the list. initView reads the class, student, building and dorm views
     * from it, so it must exist before initView runs.
     */
    private DynLsHdLayout headerView;
    private SslBean buildingBean;
    private SsBean dormBean;
    /**
     * The latest single-page reply; showRecordPage reads it for both fresh and appended pages.
     */
    private LslbBean recordBean;
    /**
     * 构建宿舍的Button
     */
    private void buildDormitoryButtons() {
        // Clears the old grid first, so a new reply replaces the cells rather than adding to them.
        dormButtonLayout.removeAllViews();
        // Nothing is drawn for a null or empty reply; loadDormitoryList shows its own dialog in
        // that case.
        if (dormBean != null && dormBean.getList().size()>0){
            if (columnCount>0){
                //设置Button的行数
                int linenum=dormBean.getList().size()/columnCount;
                // Rows round up. For example, 7 dorms with 3 columns give 7/3 = 2 full rows, and
                // the remainder 1 adds a third row.
                if (dormBean.getList().size()%columnCount!=0){//最后一行数量小于列数
                    linenum+=1;
                }
                for(int i=0;i<linenum;i++){
                    //每一行建立一个linearlayout里面包含columnCount个button
                    LinearLayout linearLayout=new LinearLayout(context);
                    LinearLayout.LayoutParams paramsPar = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    linearLayout.setOrientation(android.widget.LinearLayout.HORIZONTAL);
                    linearLayout.setLayoutParams(paramsPar);
                    for (int j=0;j<columnCount;j++){
                        //最后一行不足列数时用空白的TextView占位
                        final TextView textView = new TextView(context);
                        //设置行数
                        textView.setMaxLines(2);
                        //设置超出部分显示的方式
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        // Zero width with weight 1 splits each row into equal columns, so the
                        // blank padding cells keep a short last row aligned with the rows above.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                        // Sizes go through dpToPx, so the cells scale with the device's text
                        // scale.
                        textView.setMinHeight(dpToPx(context,33));
                        textView.setPadding(dpToPx(context,2),dpToPx(context,1),dpToPx(context,2),dpToPx(context,1));
                        params.setMargins(6, 10, 6, 10);
                        //设置button字体颜色
                        textView.setTextColor(ColorUtil.getColor(context,R.color.textbtcol));
                        textView.setGravity(Gravity.CENTER);
                        textView.setLayoutParams(params);
                        // The index columnCount*i+j walks the list in row order. With 7 dorms,
                        // indexes 0 to 6 get a name and a listener, while cells 7 and 8 in the
                        // last row stay blank and cannot be clicked.
                        if (columnCount*i+j<dormBean.getList().size()){  //判断button的数量
                            final SsBean.ListBean state = dormBean.getList().get(columnCount*i+j);//当前宿舍
                            textView.setBackgroundResource(R.drawable.border_noradius_gary);
                            textView.setText(state.getSsmc());
                            textView.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // Resets every cell in this grid and then highlights only the
                                    // tapped one, so a single dorm looks selected at a time.
                                    resetButtonStyles(dormButtonLayout);
                                    textView.setBackgroundResource(R.drawable.border_noradius_blue);
                                    textView.setTextColor(ColorUtil.getColor(context,R.color.generay_titlebar_bg));
                                    // Tapping the dorm that is already chosen only restyles it. A
                                    // new dorm stores its code and hides the current results until
                                    // the query view is used again.
                                    if(!dormCode.equals(state.getSsdm())){

                                        dormCode = state.getSsdm();
                                        listView.setAdapter(null);
                                        listView.hideFooter();
                                        emptyLayout.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                        //将所有的button加到Layout中显示
                        linearLayout.addView(textView);
                    }
                    //将所有的linearLayout加入到dormButtonLayout中显示
                    dormButtonLayout.addView(linearLayout);
                }
            }
        }
    }
    /**
     * 构建宿舍楼的Button
     */
    private void buildBuildingButtons() {
        buildingButtonLayout.removeAllViews();
        // The dorm grid belongs to the previous building, so it is cleared together with the
        // building grid.
        dormButtonLayout.removeAllViews();
        if (buildingBean != null && buildingBean.getList().size()>0){
            if (columnCount>0){
                //设置Button的行数
                int linenum=buildingBean.getList().size()/columnCount;
                if (buildingBean.getList().size()%columnCount!=0){//最后一行数量小于列数
                    linenum+=1;
                }
                for(int i=0;i<linenum;i++){
                    //每一行建立一个linearlayout里面包含columnCount个button
                    LinearLayout linearLayout=new LinearLayout(context);
                    LinearLayout.LayoutParams paramsPar = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    linearLayout.setOrientation(android.widget.LinearLayout.HORIZONTAL);
                    linearLayout.setLayoutParams(paramsPar);
                    for (int j=0;j<columnCount;j++){
                        //最后一行不足列数时用空白的TextView占位
                        final TextView textView = new TextView(context);
                        //设置行数
                        textView.setMaxLines(2);
                        //设置超出部分显示的方式
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                        textView.setMinHeight(dpToPx(context,33));
                        textView.setPadding(dpToPx(context,2),dpToPx(context,1),dpToPx(context,2),dpToPx(context,1));
                        params.setMargins(6, 10, 6, 10);
                        //设置button字体颜色
                        textView.setTextColor(ColorUtil.getColor(context,R.color.textbtcol));
                        textView.setGravity(Gravity.CENTER);
                        textView.setLayoutParams(params);
                        // Same row-order indexing as the dorm grid; cells past the end of the list
                        // stay blank.
                        if (columnCount*i+j<buildingBean.getList().size()){  //判断button的数量
                            final SslBean.ListBean state = buildingBean.getList().get(columnCount*i+j);//当前宿舍楼
                            textView.setBackgroundResource(R.drawable.border_noradius_gary);
                            textView.setText(state.getBuildname());
                            textView.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    resetButtonStyles(buildingButtonLayout);
                                    textView.setBackgroundResource(R.drawable.border_noradius_blue);
                                    textView.setTextColor(ColorUtil.getColor(context,R.color.generay_titlebar_bg));
                                    // A new building starts its dorm lookup, clears the old dorm
                                    // code so the query asks for a dorm again, and hides the
                                    // current results.
                                    if(!buildingCode.equals(state.getBuildingdm())){
                                        buildingCode=state.getBuildingdm();
                                        loadDormitoryList(state.getBuildingdm());
                                        dormCode = "";
                                        listView.setAdapter(null);
                                        listView.hideFooter();
                                        emptyLayout.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                        //将所有的button加到Layout中显示
                        linearLayout.addView(textView);
                    }
                    //将所有的linearLayout加入到buildingButtonLayout中显示
                    buildingButtonLayout.addView(linearLayout);
                }
            }
        }
    }
    /**
     * 构建班级的Button
     */
    private void buildClassButtons() {
        classButtonLayout.removeAllViews();
        // The shown student name is cleared whenever the class grid is rebuilt, but studentCode
        // itself is only cleared when a different class is tapped.
        studentText.setText("");
        if (classBean.getList().size()>0){
            if (columnCount>0){
                //设置Button的行数
                int linenum=classBean.getList().size()/columnCount;
                if (classBean.getList().size()%columnCount!=0){//最后一行数量小于列数
                    linenum+=1;
                }
                for(int i=0;i<linenum;i++){
                    //每一行建立一个linearlayout里面包含columnCount个button
                    LinearLayout linearLayout=new LinearLayout(context);
                    LinearLayout.LayoutParams paramsPar = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    linearLayout.setOrientation(android.widget.LinearLayout.HORIZONTAL);
                    linearLayout.setLayoutParams(paramsPar);
                    for (int j=0;j<columnCount;j++){
                        //最后一行不足列数时用空白的TextView占位
                        final TextView textView = new TextView(context);
                        //设置行数
                        textView.setMaxLines(2);
                        //设置超出部分显示的方式
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                        textView.setMinHeight(dpToPx(context,33));
                        textView.setPadding(dpToPx(context,2),dpToPx(context,1),dpToPx(context,2),dpToPx(context,1));
                        params.setMargins(6, 10, 6, 10);
                        //设置button字体颜色
                        textView.setTextColor(ColorUtil.getColor(context,R.color.textbtcol));
                        textView.setGravity(Gravity.CENTER);
                        textView.setLayoutParams(params);
                        // Same row-order indexing as the other grids; only real classes get a name
                        // and a click listener.
                        if (columnCount*i+j<classBean.getList().size()){  //判断button的数量
                            final BjdxBean.ListBean state = classBean.getList().get(columnCount*i+j);//当前班级
                            textView.setBackgroundResource(R.drawable.border_noradius_gary);
                            textView.setText(state.getBjmc());
                            textView.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    resetButtonStyles(classButtonLayout);
                                    textView.setBackgroundResource(R.drawable.border_noradius_blue);
                                    textView.setTextColor(ColorUtil.getColor(context,R.color.generay_titlebar_bg));
                                    // A different class clears the student choice and the current
                                    // results. In student mode it also fetches that class's
                                    // students, which the student row needs before it can open its
                                    // picker.
                                    if(!classCode.equals(state.getBjdm())){
                                        classCode = state.getBjdm();
                                        studentText.setText("");
                                        studentCode="";
                                        listView.setAdapter(null);
                                        listView.hideFooter();
                                        emptyLayout.setVisibility(View.GONE);
                                        if (listType.equals("xs")){
                                            //获取学生
                                            loadStudentList(state.getBjdm());
                                        }
                                    }
                                }
                            });
                        }
                        //将所有的button加到Layout中显示
                        linearLayout.addView(textView);
                    }
                    //将所有的linearLayout加入到classButtonLayout中显示
                    classButtonLayout.addView(linearLayout);
                }
            }
        }
    }
    /**
     * 根据systemSource获取班级列表
     */
    private void loadClassList() {
        // Every lookup calls the same common endpoint and differs only in the step value and its
        // extra keys. Here the reply fills classBean and the class grid.
        String url = AppConfig.currentUser.serviceUrl+"wap/xqerWorkflowFdyCommon";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action","fdy_gzjl");
        params.put("step","xqerFdyAllBj_xz");
        params.put("systemsource",systemSource);

        HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                // Parsing and grid building share one try block, so a failure in either is only
                // printed and no toast is shown.
                try {
                    Logger.d(result);
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    classBean=gson.fromJson(result,BjdxBean.class);
                    buildClassButtons();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is reported as having no data; any other failure is reported as
                // the network being unavailable.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }

            }

        });
        httpRequest.send(context, "lclb", httpMode);
    }
    /**
     * 获取流程类别配置-》记录列表配置
     */
    private void loadWorkflowConfig() {
        // Called once from onCreate. Nothing is drawn from this reply, but its raw text and system
        // source feed later steps.
        String url = AppConfig.currentUser.serviceUrl+"wap/xqerWorkflowFdyCommon";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action","fdy_gzjl");
        params.put("step","xqerFdyGzjllb_zs");

        HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    // The raw text is stored before parsing, so the picker still receives it even
                    // if parsing throws.
                    allJson=result;
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    configBean = gson.fromJson(result, JsonLbBean.class);
                    // Overwrites the systemSource taken from the launch intent. Lookups that start
                    // after this reply send the configured value.
                    systemSource=configBean.getSystemsource();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callbackError(Exception error) {
                // Same error split as the other lookups: a JSON failure means no data, anything
                // else means no network.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }

            }

        });
        httpRequest.send(context, "lclb", httpMode);
    }
    /**
     * 加载宿舍
     */
    private void loadDormitoryList(String buildingdm) {
        // Asks for the rooms of the given building; the caller passes the code of the tapped
        // building cell.
        String url = AppConfig.currentUser.serviceUrl+"wap/xqerWorkflowFdyCommon";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action","fdy_gzjl");
        params.put("step","xqerFdySsxx_xz");
        params.put("buildingdm",buildingdm);//宿舍楼代码
        params.put("systemsource",systemSource);

        HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    Logger.d(result);
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    dormBean=gson.fromJson(result,SsBean.class);
                    // The grid is rebuilt before the empty check. An empty reply therefore leaves
                    // a cleared grid and then shows a no-dormitory dialog.
                    buildDormitoryButtons();
                    if (dormBean == null || dormBean.getList().size()==0){
                        CustomDialog  dialog = new CustomDialog.Builder(context).setMessage("暂无宿舍信息")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                        dialog.setCancelable(true);
                        dialog.show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }

            }

        });
        httpRequest.send(context, "lclb", httpMode);
    }
    /**
     * 加载宿舍楼
     */
    private void loadBuildingList() {
        // Called when a dormitory category is chosen. The reply fills buildingBean and the
        // building grid, and it also clears the dorm grid.
        String url = AppConfig.currentUser.serviceUrl+"wap/xqerWorkflowFdyCommon";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action","fdy_gzjl");
        params.put("step","xqerFdyBuilding_xz");
        params.put("systemsource",systemSource);


        HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    Logger.d(result);
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    buildingBean=gson.fromJson(result,SslBean.class);
                    buildBuildingButtons();

                    // An empty or null reply still clears both grids and then shows a no-building
                    // dialog that the user can dismiss.
                    if (buildingBean == null || buildingBean.getList().size()==0){
                        CustomDialog  dialog = new CustomDialog.Builder(context).setMessage("暂无宿舍楼信息")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                        dialog.setCancelable(true);
                        dialog.show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }

            }

        });
        httpRequest.send(context, "lclb", httpMode);
    }
    /**
     * Fetches the students of class bjdm into studentBean without drawing anything. The student
     * row opens its picker from this data, and a dialog appears here at once when the reply is
     * null or empty.
     */
    private void loadStudentList(String bjdm) {
        String url = AppConfig.currentUser.serviceUrl + "wap/xqerWorkflowFdyCommon";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "fdy_gzjl");
        params.put("step", "xqerFdyMemberByBj_xz");
        params.put("bjdm",bjdm);
        params.put("systemsource", systemSource);

        HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    Logger.d(result);
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    studentBean = gson.fromJson(result, BsdtXsBean.class);

                    if (studentBean == null || studentBean.getList().size()==0){
                        CustomDialog  dialog = new CustomDialog.Builder(context).setMessage("暂无学生信息")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                        dialog.setCancelable(true);
                        dialog.show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }

            }

        });
        httpRequest.send(context, "lclb", httpMode);
    }
    /**
     * 加载数据_获取工作记录列表
     */
    private void loadHistoryList() {
        // Uses its own history endpoint. The query filters travel as one JSON string in the
        // dataset parameter, alongside the plain category keys.
        String url = AppConfig.currentUser.serviceUrl+"wap/xqerWorkflowFdyGzjlHistoryList";//历史记录列表
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action","fdy_gzjl");
        params.put("step","xqerWorkflowFdyGzjlHistoryList");
        params.put("systemsource", systemSource);
        params.put("fllb", listType);//分类标志
        params.put("recordid", recordId);//流程表单id

        // The template carries only the codes of the active mode: bjdm for classes, bjdm plus xhs
        // for students, and buildingdm plus ssdm for dorms. For example, bj with record r1, range
        // 2, class c1 and page 1 gives
        // {"lx":"r1","rqfs":"2","template":{"bjdm":"c1"},"page":"1","pagenum":"20"}.
        if(listType.equals("bj")){
            requestJson  = "{\"lx\":\"" + recordId + "\",\"rqfs\":\"" + timeRangeCode + "\",\"template\":{\"bjdm\":\"" + classCode + "\"},\"page\":\""+ listView.getPage()+ "\",\"pagenum\":\""+ pageSize+"\"}";//历史记录ajax查询条件值
        }
        else if(listType.equals("xs")){
            requestJson  = "{\"lx\":\"" + recordId + "\",\"rqfs\":\"" + timeRangeCode + "\",\"template\":{\"bjdm\":\"" + classCode + "\",\"xhs\":\"" + studentCode+ "\"},\"page\":\""+ listView.getPage()+ "\",\"pagenum\":\""+ pageSize+"\"}";//历史记录ajax查询条件值
        }
        else if(listType.equals("ss")){
            requestJson = "{\"lx\":\"" + recordId + "\",\"rqfs\":\"" + timeRangeCode + "\",\"template\":{\"buildingdm\":\"" + buildingCode + "\",\"ssdm\":\"" + dormCode+ "\"},\"page\":\""+ listView.getPage()+ "\",\"pagenum\":\""+ pageSize+"\"}";//历史记录ajax查询条件值
        }
        // Any listType other than bj, xs or ss leaves requestJson as it was after the previous
        // call.
        Logger.d("Sqdataset=" + requestJson);
        params.put("dataset", ParamEncoder.encode(requestJson));
        Logger.e("lsLb", "page = " + pageIndex);

        HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    Logger.d(result);
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    recordBean = gson.fromJson(result, LslbBean.class);
                    // The reply is parsed in the callback, then a new thread calls showRecordPage,
                    // which moves all view work back to the UI thread through runOnUiThread.
                    new Thread(){
                        @Override
                        public void run() {
                            showRecordPage(1);

                        }
                    }.start();

                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String arg0) {
                return false;
            }

            @Override
            public void callbackError(Exception Error) {
                // Same error split as the lookups; a failed page leaves cachedRecords and the list
                // as they were.
                if(Error instanceof JSONException){
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

        });
        httpRequest.send(context, "lclb", httpMode);
    }






    /**
     * Pull-to-load reuses the same request. The page sent is whatever listView.getPage() returns
     * at that moment, and showRecordPage appends because cachedRecords is already set.
     */
    @Override
    public void onLoadMore() {
        loadHistoryList();
    }
    /** 把所有的Button状态设置为初始状态 但不改变文本*/
    public void resetButtonStyles(LinearLayout buttonlayout) {

        // Expects the two-level layout the grid builders make: each child is a row LinearLayout,
        // and each of its children is a TextView. Any other child type would fail these casts.
        for (int i=0;i<buttonlayout.getChildCount();i++){
            LinearLayout linearLayout= (LinearLayout) buttonlayout.getChildAt(i);
            for (int j=0;j<linearLayout.getChildCount();j++){
                TextView textView= (TextView) linearLayout.getChildAt(j);
                // Skips cells whose text equals the empty string, so the padding cells never get a
                // border or colour.
                if(!textView.getText().equals(""))
                {
                    textView.setBackgroundResource(R.drawable.border_noradius_gary);
                    textView.setTextColor(ColorUtil.getColor(context,R.color.textbtcol));
                }
            }
        }

    }

    public void initView(){
        // Views from the activity layout are found by id, while the filter sections come from
        // headerView because they live in the list header, not the content view.
        emptyImage=(ImageView) findViewById(R.id.myTextview_image);
        emptyText = (TextView) findViewById(R.id.myTextview);
        emptyLayout=(LinearLayout) findViewById(R.id.layout_404);

        typeLayout = (RelativeLayout) findViewById(R.id.lb_lay);
        typeText = (TextView) findViewById(R.id.nr_jllb);

        listView=(NewsReflshListView) findViewById(R.id.kyxm_lv);
        timeText = (TextView) findViewById(R.id.nr_qd);
        timeLayout = (RelativeLayout) findViewById(R.id.qd_lay);

        //header
        classLayout = headerView.getbjdxLay();
        classButtonLayout=headerView.getdaqzdgLayoutDate();
        studentLayout = headerView.getxsLay();
        buildingLayout = headerView.getssllay();
        studentText = headerView.getnrXs();
        buildingButtonLayout=headerView.getssldxLayoutDate();
        dormLayout = headerView.getssLay();
        dormButtonLayout = headerView.getssdxLayoutDate();
        teacherText = headerView.getnrJs();

        //listener
        typeLayout.setOnClickListener(this);
        // Only these four views use this listener and are matched by id in onClick; the grid cells
        // set their own listeners.
        studentLayout.setOnClickListener(this);
        teacherText.setOnClickListener(this);
        timeLayout.setOnClickListener(this);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1 is handled. Its data carries the category name, the category id as
        // xzid, and the category mode as systemsource.
        if(resultCode==1){
            String name= data.getStringExtra("name");
            String xzid = data.getStringExtra("xzid");
            String system= data.getStringExtra("systemsource");
            if(!xzid.equals(recordId))//流程类别
            {

                // A new category invalidates every earlier choice. Results are hidden, and the
                // class, student, building and dorm codes and the student list are all dropped, so
                // the query needs fresh choices.
                listView.setAdapter(null);
                listView.hideFooter();
                emptyLayout.setVisibility(View.GONE);

                teacherText.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
                studentText.setText("");
                classCode="";
                studentCode="";
                buildingCode="";
                dormCode="";
                studentBean=null;

                recordId = xzid;
                recordName =name;
                // The reply's systemsource becomes listType, not the systemSource field, which
                // keeps the configured value used by the lookups.
                listType=system;

                typeText.setText(name.trim().toString());
                Logger.e("xzname"," xzname =" + recordName + "---");
                typeText.setTextColor(getResources().getColor(R.color.generay_titlebar_bg));//文字变蓝
                // bj shows only the class grid, xs adds the student row, and ss shows the building
                // and dorm grids. Each mode then fetches its first-level list.
                if(system.equals("bj")){//班级
                    classLayout.setVisibility(View.VISIBLE);
                    studentLayout.setVisibility(View.GONE);
                    buildingLayout.setVisibility(View.GONE);
                    dormLayout.setVisibility(View.GONE);
                    loadClassList();
                }
                else if(system.equals("xs")){//学生
                    classLayout.setVisibility(View.VISIBLE);
                    studentLayout.setVisibility(View.VISIBLE);
                    buildingLayout.setVisibility(View.GONE);
                    dormLayout.setVisibility(View.GONE);
                    loadClassList();//获取班级列表
                }
                else if(system.equals("ss")){//宿舍
                    classLayout.setVisibility(View.GONE);
                    studentLayout.setVisibility(View.GONE);
                    buildingLayout.setVisibility(View.VISIBLE);
                    dormLayout.setVisibility(View.VISIBLE);
                    loadBuildingList();//获取宿舍楼
                }
            }

        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the category picker with the full configuration and the current choice. Its
            // reply arrives in onActivityResult with result code 1.
            case R.id.lb_lay: {
                Intent intent=new Intent();
                intent.setClass(context, LclbActivity.class);
                intent.putExtra("all",allJson);
                intent.putExtra("xzid",recordId);
                intent.putExtra("name",recordName);
                intent.putExtra("system",listType);
                startActivityForResult(intent,1);
            }
            break;
            case R.id.qd_lay:
                timeDropdown.show();
                break;
            case R.id.text_js:
                // Each mode checks its required codes in order and shows a dialog naming the first
                // one that is missing. Only when all are set is the list reset to page 1 and
                // reloaded.
                if (listType.equals("bj")){
                    if (classCode.equals("")){
                        CustomDialog  dialog = new CustomDialog.Builder(context).setMessage("请选择班级")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                        dialog.setCancelable(true);
                        dialog.show();
                    }else{
                        // Clearing recordBean and cachedRecords makes showRecordPage build a new
                        // adapter instead of appending to the old rows.
                        recordBean = null;
                        cachedRecords = null;
                        listView.setPage(1);
                        loadHistoryList();
                    }
                }else if(listType.equals("xs")){
                    if (classCode.equals("")) {

                        CustomDialog  dialog = new CustomDialog.Builder(context).setMessage("请选择班级")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                        dialog.setCancelable(true);
                        dialog.show();
                    } else if (studentCode.equals("")) {

                        CustomDialog  dialog = new CustomDialog.Builder(context).setMessage("请选择学生")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                        dialog.setCancelable(true);
                        dialog.show();
                    } else {
                        recordBean = null;
                        cachedRecords = null;
                        listView.setPage(1);//重新从第一页开始
                        loadHistoryList();
                    }
                }
                else if(listType.equals("ss")){
                    if (buildingCode.equals("")){

                        CustomDialog  dialog = new CustomDialog.Builder(context).setMessage("请选择宿舍楼")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                        dialog.setCancelable(true);
                        dialog.show();
                    }else if (dormCode.equals("")){

                        CustomDialog  dialog = new CustomDialog.Builder(context).setMessage("请选择宿舍")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                        dialog.setCancelable(true);
                        dialog.show();
                    }
                    else{
                        recordBean = null;
                        cachedRecords = null;
                        listView.setPage(1);//重新从第一页开始
                        listView.deferNotifyDataSetChanged();
                        loadHistoryList();
                    }
                }
                break;
            case R.id.xs_lay:
                // The student picker needs a chosen class first, and then a non-empty studentBean
                // filled by loadStudentList.
                if(classCode.equals(""))
                {

                    CustomDialog  dialog = new CustomDialog.Builder(context).setMessage("请先选择班级")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    dialog.setCancelable(true);
                    dialog.show();
                }
                else if(studentBean!=null && studentBean.getList().size()!=0)
                {
                    // Started without requesting a result: the chosen student comes back as an
                    // EventZdyPass with lx 5, which is handled in onEventMainThread.
                    Intent intent=new Intent();
                    intent.setClass(context, BsdtDxDgActivity.class);
                    intent.putExtra("list",studentBean);
                    intent.putExtra("title","请选择学生(单选)");
                    intent.putExtra("dm","");
                    intent.putExtra("value","");
                    intent.putExtra("lx","5");//标志位，区分学生选择
                    intent.putExtra("multisep","");
                    intent.putExtra("count","2");
                    context.startActivity(intent);
                }else{
                    CustomDialog  dialog = new CustomDialog.Builder(context).setMessage("暂无学生信息")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    dialog.setCancelable(true);
                    dialog.show();
                }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyn_gzjllb);
        titleText.setText("辅导员工作记录");
        rightTitleIcon.setVisibility(View.INVISIBLE);//右侧两个图标不可见
        rightTitleIcon2.setVisibility(View.INVISIBLE);
        followText.setVisibility(View.INVISIBLE);
        // Set before anything below uses it; the header view, dialogs and requests all take this
        // context.
        context=this;
        // Pairs with the unregister in onDestroy. Events with lx 5 carry the student choice back
        // from the picker.
        EventBus.getDefault().register(this);//订阅
        launchIntent=getIntent();
        // Any missing extra leaves the field null; systemSource is overwritten anyway once the
        // configuration reply arrives.
        if (launchIntent!=null){
            flowId= launchIntent.getStringExtra("lcid");
            systemSource= launchIntent.getStringExtra("systemsource");
            datasetJson = launchIntent.getStringExtra("dataset");
        }
        // Must be created before initView, which reads the filter views from it.
        headerView =new DynLsHdLayout(context);
        initView();
        loadWorkflowConfig();
        // The header is added while the list still has no adapter; on older Android versions a
        // header can only be added before setAdapter.
        listView.addHeaderView(headerView);
        listView.setAdapter(null); // 默认不显示数据列表
        listView.hideFooter();
        // The two lists must stay in the same order. For example, picking index 2 shows 最近一周 and
        // sends code 1.
        timeItems = new ArrayList<>();
        timeLabels = new ArrayList<>();
        timeItems.add(new Item("3", "最近三个月"));
        timeItems.add(new Item("2", "最近一个月"));
        timeItems.add(new Item("1", "最近一周"));
        timeItems.add(new Item("0", "今天"));
        timeLabels.add("最近三个月");
        timeLabels.add("最近一个月");
        timeLabels.add("最近一周");
        timeLabels.add("今天");
        timeText.setText(timeRangeLabel);
        // The arguments 1 and timeRangeLabel match the default, which sits at index 1 in both
        // lists.
        timeDropdown = new ListPickerDialog(timeLabels, context, new OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // The label text and colour change on every pick. A different range also stores
                // the new code and label and hides the current results until the next query.
                timeText.setText(timeLabels.get(i));
                timeText.setTextColor(getResources().getColor(R.color.generay_titlebar_bg));

                if(timeRangeCode!=timeItems.get(i).getDm())//与上次选择的时间范围相同则不重置列表
                {
                    timeRangeCode = timeItems.get(i).getDm();
                    timeRangeLabel = timeItems.get(i).getMc();
                    listView.setAdapter(null);
                    listView.hideFooter();
                }
            }
        },1,timeRangeLabel);

    }
    @Override
    protected void onDestroy() {
        if(zdyView!=null){
            zdyView.release();
        }

        // Unregisters what onCreate registered, so a destroyed screen receives no further events.
        EventBus.getDefault().unregister(this);//取消订阅
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread for each posted EventZdyPass. Only lx 5, the tag the
     * student picker is started with, is handled.
     */
    public void onEventMainThread(EventZdyPass event) {
        if(event!=null){

            // The payload is cast to KpFieldOptionsBean. Its name fills the student row, its code
            // becomes studentCode, and the current results are hidden.
            if(event.getLx().equals("5"))
            {
                listView.setAdapter(null);
                listView.hideFooter();
                emptyLayout.setVisibility(View.GONE);
                studentText.setText(((KpFieldOptionsBean) event.getObj()).getMc());
                studentCode=((KpFieldOptionsBean)event.getObj()).getDm();

            }
        }
    }


    /*
     * 按scaledDensity换算为像素
     */
    public static int dpToPx(Context context, float dpValue) {
        // Adds 0.5 before the int cast to round the result. For example, 33 dp at scale 2.0 gives
        // 66.5, which becomes 66; at scale 1.5 it gives 50.0, which becomes 50.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (dpValue * scale + 0.5f);
    }


    @Override
    public void onItemClick(View view, LslbBean.ListBean bean, int posistion) {
        // Opens the detail screen for the tapped row, passing the row bean together with the mode,
        // category, flow id and system source it was listed under.
        Intent intent = new Intent(context, DynXqActivity.class);
        intent.putExtra("fllb",listType);
        intent.putExtra("recordid",recordId);
        intent.putExtra("lcid",flowId);
        intent.putExtra("systemsource",systemSource);
        intent.putExtra("listbean", bean);
        startActivity(intent);
    }
    /** 用来加载列表*/
    private void showRecordPage(final int page) {
        // Posts everything to the UI thread, because loadHistoryList calls this from a background
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty or null list shows the empty layout and drops the adapter. The branch
                // below still runs afterwards unless there is no list at all.
                if (recordBean!=null&&recordBean.getList()!=null&&recordBean.getList().size()!=0){
                    emptyLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }else{
                    emptyLayout.setVisibility(View.VISIBLE);
                    listView.setAdapter(null); // 暂无数据的时候清空数据内容
                    listView.hideFooter();
                    if (recordBean == null || recordBean.getList() == null) {
                        return;
                    }
                }
                // First page since the last query: the reply list itself becomes both
                // cachedRecords and the adapter's data, and the activity registers as the
                // load-more listener.
                if(cachedRecords == null){
                    cachedRecords= recordBean.getList();
                    recordAdapter = new RecordListAdapter<>(context, recordBean.getList(), DynGzjlLsActivity.this);//构造自定义的Adapter适配器
                    listView.setAdapter(recordAdapter);
                    listView.setOnLoadListener(DynGzjlLsActivity.this);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recordAdapter.notifyDataSetChanged();
                            // A full page suggests more rows. For example, 20 rows keep
                            // pull-to-load, while 13 rows show no more data. With exactly 20 rows
                            // in total, the next load returns 0 rows and then shows no more data.
                            if(cachedRecords.size() == pageSize){//可能还有下一页
                                Logger.e("total小于:进来了","11*********************************");
                                pageIndex = listView.getPage();
                                Logger.e("page=================", pageIndex + "");
                                listView.showPullToLoad();
                            }else {//说明没有下一页
                                Logger.e("total大于:进来了", "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                                Logger.e("getCount的条目：", "12*********************************" + recordAdapter.getCount());
                                listView.showPullToLoad();
                                listView.showNoMoreData();
                                // An empty first page also hides the footer, so only the empty
                                // layout is left to show.
                                if(cachedRecords == null || cachedRecords.size()<=0){
                                    listView.hideFooter();
                                }
                            }
                        }
                    });
                }else {
                    // Later pages build a new list of the old rows followed by the reply; for
                    // example, 20 cached rows plus 7 new ones give 27. That list goes to the
                    // adapter, and cachedRecords then points to it.
                    final List<LslbBean.ListBean> list = new ArrayList<LslbBean.ListBean>();

                    final ArrayList<LslbBean.ListBean> tepbase = recordBean.getList();

                    list.addAll(cachedRecords);
                    list.addAll(tepbase);
                    cachedRecords = list;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recordAdapter.setData(list);
                            recordAdapter.notifyDataSetChanged();//通知adapter数据已经改变
                            // Only the size of the newest page decides whether more rows may
                            // follow, not the total shown.
                            if(tepbase.size() == pageSize){//可能还有下一页
                                Logger.e("total小于:进来了","21*********************************");

                                listView.showPullToLoad();
                            }else{
                                Logger.e("total大于:进来了", "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                                Logger.e("getCount的条目：", "22*********************************" + recordAdapter.getCount());
                                listView.showPullToLoad();
                                listView.showNoMoreData();
                                if(list == null || list.size()<=0){
                                    listView.hideFooter();
                                }
                            }
                        }
                    });
                }

            }
        });

    }
}
