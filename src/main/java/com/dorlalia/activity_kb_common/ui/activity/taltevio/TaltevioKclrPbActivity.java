/*
 * Loads the thesis-grade list for one set of request parameters from the server, shows it in a
 * ListView under a header with a class picker and a search box, and posts edited scores and
 * remarks back either as a temporary save or a final submission. loadScores fills currentItem and
 * takes two copies of it: snapshotJson, a JSON string, and savedItem, an independent object. Score
 * inputs edit currentItem in place. Those copies let hasUnsavedChanges, onItemClick and
 * saveTempScores tell what has changed. Score inputs are built row by row when scrolling stops.
 * Their EditTexts are chained so the keyboard's next key walks through them. Submit, save and
 * delete all assume a load has succeeded, and each successful save or delete reloads and replaces
 * both copies.
 */
package com.dorlalia.activity_kb_common.ui.activity.taltevio;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.BzxxBean;
import com.dorlalia.activity_kb_common.bean.CjlistBean;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.KclwResultSetBean;
import com.dorlalia.activity_kb_common.bean.TaltevioKclrItem;
import com.dorlalia.activity_kb_common.bean.ZhcjgcBean;
import com.dorlalia.activity_kb_common.ui.activity.kccjlr.ScoreItemView;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.ColorUtil;
import config.DateUtil;
import config.DensityUtil;
import app.util.DialogFactory;
import config.DrawableUtil;
import config.Logger;
import config.ParamEncoder;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

/**
 * Receives grade actions from GradeEntryAdapter, the EditTexts it creates and delete requests, and
 * receives scroll events from the list so it can rebuild visible rows only when the list is idle.
 */
public class TaltevioKclrPbActivity extends ValvotorBtnActivity implements GradeEntryAdapter.OnGradeActionListener, AbsListView.OnScrollListener{
    private String hjbh;// 环节编号
    private String zybh;
    private String xnxq;
    private String bynj;
    private String fxbj;
    private String yxb;
    private String zy;
    private String hj;
    private LinearLayout classLayout;
    private View headerView;
    private EditText searchEdit;
    private ListPickerDialog classPopup;
    private ListView listView;
    private TextView tvYxb, tvZy, tvHj, tvClassName, tvTimeRange, tvDateStart, tvDateEnd;
    private TextView btnSaveTemp, btnSubmit;
    private Context context;
    private CustomPopup datePopup;
    private GradeEntryAdapter adapter;
    /**
     * Live model parsed from the server in loadScores; ScoreItemView callbacks write score and
     * remark changes straight into its rows, so it always holds the user's current edits.
     */
    private TaltevioKclrItem currentItem;
    /**
     * Copy of currentItem made by a JSON round-trip at load time, so later edits do not reach it;
     * saveTempScores compares rows against it by index.
     */
    private TaltevioKclrItem savedItem;
    /**
     * Set only after the user confirms leaving, so that the repeated onBackPressed call passes the
     * unsaved-changes check.
     */
    private boolean forceExit = false ;
    /**
     * JSON text of currentItem taken right after a load; any difference from a fresh serialization
     * counts as unsaved work.
     */
    private String snapshotJson = "";
    /**
     * Holds "全部" followed by each distinct class name from the result set; the picker opens only
     * when it has more than that one entry.
     */
    private List<String> classNames;
    /**
     * Class filter passed to adapter.filter; empty means no class filter, which is also what
     * choosing "全部" sets.
     */
    private String selectedClass = "";
    private String keyword = "";
    /**
     * Previous text of the search box, used to detect the moment the box is cleared.
     */
    private String lastKeyword = "";
    /**
     * Serialized rows for postScores, rebuilt from empty by both submitScores and saveTempScores.
     */
    private String submitData = "" ;
    /**
     * EditTexts in keyboard order for the next-key chain; onScrollStateChanged resets it from
     * allEditTexts and then appends the inputs it builds.
     */
    private List<EditText> editTexts = new ArrayList<>() ;
    /**
     * Every EditText the adapter has reported since the last load; cleared together with editTexts
     * when new data arrives.
     */
    private List<EditText> allEditTexts = new ArrayList<>() ;
    /**
     * Keeps the time-window warning dialog to one showing; only onCreate resets it, so reloads
     * after save or delete do not show it again.
     */
    private boolean timeWarningShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taltevio_kclr_pb);
        // Flags and the keyword history start fresh for each creation of the activity, before any
        // data is loaded.
        timeWarningShown = false;
        context = this;
        forceExit = false;
        lastKeyword = "";
        classNames = new ArrayList<>();
        tvTitle.setText("毕业设计(论文)录入(平板)");
        HideRight1AreaBtn();
        HideRight2AreaBtn();
        // These extras are copied into fields and sent as parameters on every server request this
        // activity makes.
        Intent intent = this.getIntent();
        xnxq = intent.getStringExtra("XNXQ");
        hjbh = intent.getStringExtra("HJBH");
        zybh = intent.getStringExtra("ZYBH");
        bynj = intent.getStringExtra("BYNJ") ;
        fxbj= intent.getStringExtra("FXBJ");
        yxb= intent.getStringExtra("YXB");
        zy= intent.getStringExtra("ZY");
        hj= intent.getStringExtra("HJ");
        // Passing this activity as the listener routes onEditTextsChanged and onItemClick from the
        // adapter back here.
        adapter = new GradeEntryAdapter(context, this);
        // Inflated without a parent; it joins the list as a header below, so the class picker,
        // search box and time range scroll with the rows.
        headerView = getLayoutInflater().inflate(R.layout.head_item_adapter_lwlr_pb, null);
        classLayout = headerView.findViewById(R.id.head_kclb_layout_hbxx);
        searchEdit = headerView.findViewById(R.id.editText);
        tvClassName = headerView.findViewById(R.id.head_kclb_text_bjjs);
        tvYxb = headerView.findViewById(R.id.taltevio_kclb_yxb);
        tvZy = headerView.findViewById(R.id.taltevio_kclb_zy);
        tvHj = headerView.findViewById(R.id.taltevio_kclb_hj);
        tvTimeRange = headerView.findViewById(R.id.head_kclb_text_lrsjqu);
        tvYxb.setText(yxb);
        tvZy.setText(zy);
        tvHj.setText(hj);
        datePopup = findViewById(R.id.date_pop);
        tvDateStart = findViewById(R.id.pop_date_ks);
        tvDateEnd = findViewById(R.id.pop_date_js);
        btnSaveTemp = findViewById(R.id.activity_taltevio_kclr_btn_zccj);
        btnSubmit = findViewById(R.id.activity_taltevio_kclr_btn_tjcj);
       // Both buttons check adapter.isInTimeWindow at click time, not only at load, and show the
       // same dialog instead of sending data when it returns false.
       btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(adapter.isInTimeWindow()==true){
                    submitScores();
                }else{
                    DialogFactory.createDialogWithIcon(context, "当前时间不在毕业设计(论文)成绩录入时间区段内！", "确定", null, 400).show();
                }
            }
        });
        btnSaveTemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(adapter.isInTimeWindow()==true){
                    saveTempScores();
                }else{
                    DialogFactory.createDialogWithIcon(context, "当前时间不在毕业设计(论文)成绩录入时间区段内！", "确定", null, 400).show();
                }
            }
        });
        // Tapping anywhere on the date popup closes it.
        datePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePopup.dismiss();
            }
        });
        // Registering this activity as scroll listener drives the idle-time row rebuilding in
        // onScrollStateChanged.
        listView = findViewById(R.id.activity_taltevio_kclr_list);
        listView.setOnScrollListener(this);
        // The header takes list position 0. When onScrollStateChanged walks the list's children, a
        // child that has no xh text view gets null from findViewById and is skipped by the null
        // check there.
        listView.addHeaderView(headerView, null, true);
        listView.setAdapter(adapter);
        // Filtering runs only on the keyboard's search action, not on each keystroke. Returning
        // false leaves the default handling of the action in place.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchEdit.getText().toString().trim();
                    adapter.filter(selectedClass, keyword);
                }

                return false;
            }
        });

        // Clearing the box re-filters at once with an empty keyword, which restores all rows of
        // the selected class. For example, going from "张" to "" filters, while going from "" to
        // "a" does not.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(!lastKeyword.equals("")&&editable.toString().equals("")){
                    keyword = searchEdit.getText().toString().trim();
                    adapter.filter(selectedClass, keyword);
                }
                lastKeyword = editable.toString();
            }
        });
        // Before the first successful load classNames is empty, so the size check also keeps the
        // picker, which does not exist yet, from being shown. After showing the picker the soft
        // keyboard is hidden so it does not cover the picker.
        classLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (classNames != null && classNames.size()>1) {
                    classPopup.show();
                    try {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The first load passes true so the request shows its progress UI; reloads after save or
        // delete pass false.
        loadScores(true);
    }
    /**
     * Posts step "xslb" and, on success, replaces currentItem, resets the EditText lists,
     * normalizes remarks, hands the data to the adapter, takes fresh snapshots, shows the entry
     * time range, rebuilds the class picker and colors the buttons by the time window.
     */
    private void loadScores(Boolean isShow) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "bysjcjlr");
        params.put("step", "xslb");
        params.put("xnxq", xnxq);
        params.put("hjbh", hjbh);
        params.put("zybh", zybh);
        params.put("bynj", bynj);
        params.put("fxbj", fxbj);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("POST");
        httpRequest.setResponseCallback(new HttpRequest.ResponseCallback() {


            @Override
            public void callback(String responseInfo) {
                try {
                    JSONObject obj = new JSONObject(responseInfo);
                    // A top-level "flag" key is treated as a decryption failure and nothing is
                    // parsed, so the previous data stays on screen.
                    if (obj.has("flag")) {
                        ToastUtil.show(context, "解密失败");
                    }else{
                        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                        currentItem = gson.fromJson(responseInfo, TaltevioKclrItem.class);
                        // Both lists are cleared before setData so that the EditTexts the adapter
                        // reports for the new data start a new chain.
                        editTexts.clear();
                        allEditTexts.clear();
                        // Normalizing before the snapshot means remarks rewritten here are not
                        // later counted as unsaved edits.
                        normalizeBz(currentItem);
                        adapter.setData(currentItem);
                        // Serialized with the same Gson setup that hasUnsavedChanges uses, so
                        // unchanged data gives identical text.
                        snapshotJson = gson.toJson(currentItem, TaltevioKclrItem.class);
                        savedItem = gson.fromJson(snapshotJson, TaltevioKclrItem.class);
                        // There are three cases. A null start leaves the label as it is. The exact
                        // sentinel text shows in red with a dialog. Any other value shows as
                        // "start~end", each side passed through DateUtil.formatTime with 16.
                        if(currentItem.getLrsjs()!=null && !currentItem.getLrsjs().trim().equals("未设置成绩录入时间区段")){
                            String start = currentItem.getLrsjs()!= null ? DateUtil.formatTime(currentItem.getLrsjs(), 16) : "";
                            String end = currentItem.getLrsje()!= null ? DateUtil.formatTime(currentItem.getLrsje(), 16) : "";
                            tvTimeRange.setText(start + "~" + end);
                        }else if(currentItem.getLrsjs()!=null && currentItem.getLrsjs().trim().equals("未设置成绩录入时间区段")) {
                            tvTimeRange.setText("未设置成绩录入时间区段");
                            tvTimeRange.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
                            DialogFactory.createDialogWithIcon(context, "未设置成绩录入时间区段！", "确定", null, 400).show();
                            timeWarningShown = true;
                        }
                        // Names are kept in first-seen order without repeats. For example, rows in
                        // classes A, B, A give ["全部", "A", "B"].
                        classNames.clear();
                        classNames.add("全部");
                        for (int i = 0; i < currentItem.getResultSet().size(); i++) {
                            if (!classNames.contains(currentItem.getResultSet().get(i).getXzbjmc())) {
                                classNames.add(currentItem.getResultSet().get(i).getXzbjmc());
                            }
                        }
                        // The picker is rebuilt on every load, so its list always matches the
                        // latest result set.
                        classPopup = new ListPickerDialog(classNames, context,
                              new OnItemClickListener() {
                                  @Override
                                  public void onItemClick(int position) {
                                      tvClassName.setText(classNames.get(position));
                                      // Picking "全部" clears the class filter; the current keyword
                                      // is kept in both cases.
                                      if(classNames.get(position)!=null && !classNames.get(position).equals("全部") )
                                      {
                                          selectedClass = tvClassName.getText().toString().trim();
                                      }else{
                                          selectedClass = "";
                                      }
                                      adapter.filter(selectedClass, keyword);
                                  }
                              }, 1,
                                  "",
                                  ListPickerDialog.AlertStyle.AlertPb);
                        // Inside the window the label turns dark and both buttons blue; outside it
                        // the label turns red, the buttons turn gray and a warning dialog appears
                        // unless one was already shown.
                        try {
                            if(adapter.isInTimeWindow()==true){
                                tvTimeRange.setTextColor(Color.parseColor("#333333"));
                                btnSaveTemp.setBackground(DrawableUtil.getDrawable(context,  R.drawable.blue_btn_radius));
                                btnSubmit.setBackground(DrawableUtil.getDrawable(context,  R.drawable.blue_btn_radius));
                            }else{
                                tvTimeRange.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
                                btnSaveTemp.setBackground(DrawableUtil.getDrawable(context,  R.drawable.gray_btn_radius));
                                btnSubmit.setBackground(DrawableUtil.getDrawable(context,  R.drawable.gray_btn_radius));
                                if (!timeWarningShown) {
                                    DialogFactory.createDialogWithIcon(context, "当前时间不在毕业设计(论文)成绩录入时间区段内！", "确定", null, 400).show();
                                    timeWarningShown = true;
                                }
                            }
                        } catch (Exception ex) {
                            // If the window check throws, the page is treated as outside the
                            // window for the label and the warning, but the button backgrounds are
                            // left unchanged.
                            tvTimeRange.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
                            if (!timeWarningShown) {
                                DialogFactory.createDialogWithIcon(context, "当前时间不在毕业设计(论文)成绩录入时间区段内！", "确定", null, 400).show();
                                timeWarningShown = true;
                            }
                            ex.printStackTrace();

                        }
                    }
                } catch (Exception e) {
                    // Any parse or UI failure in this callback ends with a generic data-error
                    // toast; fields set before the failure keep their new values.
                    ToastUtil.show(context, "数据异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is reported as "no data"; any other error is reported as a
                // network problem.
                if (error instanceof JSONException){
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String response) {

                return true;
            }
        });
        // isShow is passed straight through to HttpRequest.execute.
        httpRequest.execute(context, "kccj", httpMode, isShow);
    }
    /**
     * 提交成绩
     */
    private void submitScores() {
        // For each row, counts the cells whose cjlistsfkww is "1" and how many of those hold a
        // non-blank value. A row with a non-blank remark is always sent. Otherwise it is sent when
        // every counted cell is filled (including when there are none, since 0 == 0), skipped when
        // none is filled, and otherwise the whole submit stops with a toast naming the student.
        // For example, 3 counted cells with 2 filled stops the submit, and 0 filled skips the row.
        submitData = "" ;

        List<KclwResultSetBean> newList=new ArrayList<>();
        for(int i = 0;i<currentItem.getResultSet().size();i++){
            KclwResultSetBean itemBen = currentItem.getResultSet().get(i) ;
            int field = 0 ;
            int data = 0 ;
            for (CjlistBean listItem : itemBen.getCjlist()) {
                if(listItem.getCjlistsfkww().equals("1")) {
                    field++ ;
                    if (listItem.getCjlistcjjg() != null && listItem.getCjlistcjjg().trim().length() > 0) {
                        data++ ;
                    }
                }
            }
            if(itemBen.getBz()!=null && itemBen.getBz().trim().length()>0)
            {
                newList.add(itemBen) ;
            }else if(field==data){
                newList.add(itemBen) ;
            }else if(data==0){
                continue;
            } else {
                ToastUtil.show(context, itemBen.getXm()+"成绩未填写完整，请填写完整后提交");
                return ;
            }
        }
        // Each row becomes "xh:<xh>@bz:<bz>@lwtm:<lwtm>" followed by "@<code>:<value>" for every
        // cell, and rows are joined with "*". For example, two rows give
        // "xh:1@bz:@lwtm:T@A:90*xh:2@bz:@lwtm:U@A:85".
        for (KclwResultSetBean item : newList) {
            String stu = "xh:" + item.getXh()+"@bz:"+ item.getBz()+"@lwtm:"+ item.getLwtm();
            for (CjlistBean listItem: item.getCjlist()) {
                stu += "@" + listItem.getCjlistcjdm() + ":" + listItem.getCjlistcjjg();
            }
            if (submitData != null && submitData.length() > 0) {
                submitData += "*";
            }
            submitData += stu;
        }
        // The text is empty only when every row was skipped.
        if(submitData.length()<1){
            ToastUtil.show(context, "无可提交数据");
        }else{
            postScores("1",submitData);
        }
    }

    /**
     * 删除学生成绩信息
     */
    private void deleteScore(String xh) {
        // Posts step "delZc" for one student. On a "1" flag in the first resultSet element it
        // reloads silently, which replaces currentItem and both snapshots and drops unsaved edits,
        // hence the warning in onItemClick.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "bysjcjlr");
        params.put("step", "delZc");
        params.put("xnxq", xnxq);
        params.put("hjbh",hjbh);
        params.put("bynj",bynj);
        params.put("zybh",zybh);
        params.put("xh",xh);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("POST");
        httpRequest.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String responseInfo) {
                Logger.d(responseInfo);
                try {

                JSONObject obj = new JSONObject(responseInfo);
                    if (obj.has("flag")) {
                        ToastUtil.show(context, "解密失败");
                    } else {
                        // Expects a resultSet array whose first element is an object; any
                        // exception while reading it is only printed, with no toast.
                        JSONObject resultSet = (JSONObject) obj.getJSONArray("resultSet").get(0);
                        if (resultSet.has("flag") && resultSet.getString("flag").equals("1")) {
                            ToastUtil.show(context, getText(R.string.success_007), Toast.LENGTH_SHORT);
                            loadScores(false);
                        } else {
                            Toast.makeText(context, "成绩删除失败", Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException){
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String response) {

                return true;
            }
        });
        httpRequest.executeWithMessage(context, "kccj", httpMode, getString(R.string.loading_002));
    }
    /**
     * 上传分数
     *
     * @param type 1提交，0暂存
     */
    private void postScores(final String type,String scores) {
        // type becomes tjlx: "1" submits and "0" saves temporarily. The serialized rows go through
        // ParamEncoder.encode before being sent as xslist.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "bysjcjlr");
        params.put("step", "tj");
        params.put("xnxq", xnxq);
        params.put("bynj", bynj);
        params.put("hjbh", hjbh);
        params.put("zybh", zybh);
        params.put("tjlx", type);
        params.put("fxbj", fxbj);
        params.put("xslist", ParamEncoder.encode(scores));
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("POST");
        httpRequest.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callbackError(Exception error) {
                // A JSONException here is reported as "no data change" and still triggers a silent
                // reload, so the screen matches the server.
                if (error instanceof JSONException){
                    Toast.makeText(context, "无数据变化", Toast.LENGTH_SHORT).show();
                    loadScores(false);
                }else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callback(String responseInfo) {
                try {
                    JSONObject obj = new JSONObject(responseInfo);
                    if (obj.has("flag")) {
                        ToastUtil.show(context, "解密失败");
                    } else {
                        JSONObject resultSet = (JSONObject) obj.getJSONArray("resultSet").get(0);
                        if (resultSet.has("flag") && resultSet.getString("flag").equals("1")) {
                            // A successful temporary save reloads, which takes new snapshots so
                            // the saved edits no longer count as unsaved. A successful submit
                            // closes the activity.
                            if (type.equals("0")) {
                                ToastUtil.show(context, getText(R.string.success_003), Toast.LENGTH_SHORT);
                                loadScores(false);
                            } else if (type.equals("1")) {
                                ToastUtil.show(context, getText(R.string.success_001), Toast.LENGTH_SHORT);
                                finish();
                            }
                        } else {
                            // On failure a non-empty server "bz" message is preferred over the
                            // generic save or submit failure text.
                            if (resultSet.has("bz") && resultSet.getString("bz") != null && !resultSet.getString("bz").isEmpty()) {
                                Toast.makeText(context, resultSet.getString("bz"), Toast.LENGTH_SHORT).show();
                            } else {
                                if (type.equals("0")) {
                                    Toast.makeText(context, "暂存失败", Toast.LENGTH_SHORT).show();
                                } else if (type.equals("1")) {
                                    Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        httpRequest.executeWithMessage(context, "cjlr_lwlr", httpMode, getString(R.string.loading_005));
    }
    /**
     * Sends only rows whose toString() differs from the row at the same index in savedItem. Unlike
     * submitScores it runs no completeness check, so partly filled rows can be stored.
     */
    private void saveTempScores() {
        submitData = "" ;
        List<KclwResultSetBean> newList=new ArrayList<>();

        for(int i = 0;i<currentItem.getResultSet().size();i++){
            if(!currentItem.getResultSet().get(i).toString().equals( savedItem.getResultSet().get(i).toString() )){
                newList.add(currentItem.getResultSet().get(i)) ;
            }
        }
        // Changed rows are serialized in the same "@"-separated, "*"-joined format as
        // submitScores.
        for (KclwResultSetBean item: newList) {
            String stu = "xh:" + item.getXh()+"@bz:"+ item.getBz()+"@lwtm:"+ item.getLwtm();
            for (CjlistBean listItem: item.getCjlist()) {
                stu += "@" + listItem.getCjlistcjdm() + ":" + listItem.getCjlistcjjg();
            }
            if (submitData != null && submitData.length() > 0) {
                submitData += "*";
            }
            submitData += stu;
        }
        // Nothing changed since the last load leaves the text empty and nothing is posted.
        if(submitData.length()<1){
            ToastUtil.show(context, "无可暂存数据");
        }else{
            postScores("0",submitData);
        }
    }
    /**
     * Compares a fresh serialization of currentItem with snapshotJson. It returns false once the
     * user has chosen to leave, or before any data has loaded.
     */
    public boolean hasUnsavedChanges() {
        if (forceExit || currentItem == null) {
            return false;
        }
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                .create();
        String json = gson.toJson(currentItem, TaltevioKclrItem.class);
        Logger.d("aa=" + json);
        return !snapshotJson.equals(json);
    }
    /**
     * 将备注代码替换为备注选项中以其开头的完整值
     *
     * @param data
     */
    public void normalizeBz(TaltevioKclrItem data) {
        // For each row with a non-blank remark, the option list is bzxx when the row's bzsfkxg is
        // "1" or bzxxBkxg is null or empty, and bzxxBkxg otherwise. The remark is then replaced by
        // an option code that starts with it. onScrollStateChanged uses the same list choice.
        for (KclwResultSetBean item : data.getResultSet()) {
            if(item.getBzsfkxg().equals("1")||data.getBzxxBkxg() == null||data.getBzxxBkxg().size() <= 0){
                if (item.getBz() != null && item.getBz().trim().length() > 0) {
                    for(BzxxBean bean:data.getBzxx()){
                        // The loop does not stop at the first match, so the last matching option
                        // wins. For example, remark "A" with options "A1", "B2", "A3" ends as
                        // "A3".
                        if(bean.getBzxxdm().startsWith(item.getBz())){
                            item.setBz(bean.getBzxxdm());
                        }
                    }
                }
            }else{
                if (item.getBz() != null && item.getBz().trim().length() > 0){
                    for(BzxxBean bean:data.getBzxxBkxg()){
                        if(bean.getBzxxdm().startsWith(item.getBz())){
                            item.setBz(bean.getBzxxdm());
                        }
                    }

                }
            }
        }
    }
    @Override
    public void onEditTextsChanged(List<EditText> mips) {
        // New EditTexts are appended to both lists. The whole editTexts list is then re-wired, so
        // the chain covers every field reported since the lists were last reset. For example, [a,
        // b] followed by [c] links a to b and b to c.
        if (mips != null && mips.size() > 0) {
            editTexts.addAll(mips);
            allEditTexts.addAll(mips);
            // Every field except the last gets a next key, single-line phone-type input and a
            // listener that moves focus to the following field, with the cursor placed after its
            // trimmed text.
            for (int i = 0; i < editTexts.size() - 1; i++) {
                // Copied into a local so the listener below keeps its own target index.
                int next = i + 1;
                editTexts.get(i).setImeOptions(EditorInfo.IME_ACTION_NEXT);//Enter键变为next键
                editTexts.get(i).setSingleLine(true);
                editTexts.get(i).setInputType(InputType.TYPE_CLASS_PHONE);
                editTexts.get(i).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                                if (editTexts.get(next) != null) {
                                    editTexts.get(next).setFocusable(true);
                                    editTexts.get(next).setFocusableInTouchMode(true);
                                    editTexts.get(next).requestFocus();
                                    editTexts.get(next).findFocus();
                                    editTexts.get(next).setSelection(editTexts.get(next).getText().toString().trim().length());

                                }
                                return true;
                            }else{
                                return false;
                            }
                    }
                });
            }
            // The last field consumes the next action without moving focus anywhere, so the chain
            // ends there.
            editTexts.get(editTexts.size() - 1).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        return actionId == EditorInfo.IME_ACTION_NEXT;
                }
            });
        }

    }

    @Override
    public void onBackPressed() {
        // With unsaved changes a two-button dialog appears instead of leaving. "离开" sets forceExit
        // and calls this method again, and that second call reaches super.
        if (hasUnsavedChanges()) {
            DialogFactory.createTwoButtonDialogWithIcon(
                    context,
                    "还有未保存的数据，确定要离开吗？",
                    "离开",
                    new DialogFactory.DialogAction() {
                        @Override
                        public void onAction() {
                            forceExit = true;
                            TaltevioKclrPbActivity.this.onBackPressed();
                        }
                    },
                    "我再想想",
                    null,
                    400
            ).show();
            // Returning here keeps the activity open while the dialog is showing.
            return;
        }

        super.onBackPressed();
    }

    /**
     * Delete request from the adapter for the row at position in adapter.getItems().
     */
    @Override
    public void onItemClick(final int position) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                .create();
        String json = gson.toJson(currentItem, TaltevioKclrItem.class);
        Logger.d("aa=" + json);
        Logger.d("mJson=" + snapshotJson);
        // With no edits since the last load the delete goes ahead at once; otherwise the user must
        // confirm, because the reload after deleting discards unsaved edits.
        if (snapshotJson.trim().equals(json.trim())) {
            try{
                // A bad position or a missing row is caught and shown as a data-error toast; a
                // null xh sends nothing.
                if(adapter.getItems().get( position).getXh()!= null){
                    deleteScore(adapter.getItems().get( position).getXh());
                }
            }catch (Exception ex) {
                ToastUtil.show(context, "数据异常");
                ex.printStackTrace();
            }
        }else{
            CustomDialog dialog=new CustomDialog.Builder(context)
                    .setMessage("存在未提交且未暂存的数据，在删除成绩后刷新页面时，会清空所有未提交且未暂存的数据，您确定删除吗？")
                    .setMargin(400)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.cancel();
                            Logger.d("position=" + position);
                            try {
                                if(adapter.getItems().get( position).getXh()!= null){
                                    deleteScore(adapter.getItems().get( position).getXh());
                                }
                            } catch (Exception ex) {
                                ToastUtil.show(context, "数据异常");
                                ex.printStackTrace();
                            }
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.cancel();
                        }
                    }).create();
            // The dialog cannot be dismissed with the back key or an outside tap, so one of its
            // two buttons must be pressed.
            dialog.setCancelable(false);
            dialog.show();

        }

    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // While the list moves, the adapter is told it is scrolling. When scrolling stops, each
        // visible row whose xh view has the tag "1" gets its score inputs rebuilt: one input per
        // zhcjgc entry plus a remark input, placed three to a row into the adapter's row layouts.
        // Those layouts are then added to the row and its loading view is hidden.
        switch (scrollState) {
            // 当不滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Scrolling is switched off before rebuilding, so the adapter sees the idle state
                // first.
                adapter.setScrolling(false);
                int count = view.getChildCount();
                // The keyboard chain restarts from the fields the adapter reported, and the inputs
                // built below are appended after them. This happens only when editTexts is
                // non-empty.
                if (editTexts != null && editTexts.size() > 0) {
                    editTexts.clear();
                    editTexts.addAll(allEditTexts);

                }
                for (int i = 0; i < count; i++) {
                    List<LinearLayout> layoutList=adapter.getRowLayouts();
                    // Each child is searched for its score container, loading overlay and the two
                    // text views whose tags drive the rebuild.
                    final LinearLayout lin = view.getChildAt(i).findViewById(R.id.adapter_mdate_layout);
                    final RelativeLayout loading= view.getChildAt(i).findViewById(R.id.adapter_mdate_layout_loding);
                    final TextView tag = view.getChildAt(i).findViewById(R.id.adapter_mdate_text_xm);
                    final TextView tag1 = view.getChildAt(i).findViewById(R.id.adapter_mdate_text_xh);
                    if(tag1!= null){
                        if(tag1.getTag()!=null && tag1.getTag().toString().equals("1"))
                        {
                            lin.removeAllViews();
                            // The xm view's tag holds the row's index into adapter.getItems(),
                            // parsed as an int.
                            final KclwResultSetBean item = adapter.getItems().get(Integer.parseInt(tag.getTag().toString()));
                            // j runs one past the last zhcjgc index, and that extra step builds
                            // the remark input. Placement is row j/3 and column j%3. For example,
                            // with 4 score codes, j 0 to 2 fill layout 0, and j = 3 (score) and j
                            // = 4 (remark) fill columns 0 and 1 of layout 1.
                            for (int j = 0; j < currentItem.getZhcjgc().size() + 1; j++) {
                                String cjjg = "";
                                for (CjlistBean it : item.getCjlist()) {
                                    // The initial value is the cjlistcjjg of the cell whose code
                                    // matches this column. It is empty if none matches, and the
                                    // last match wins if several do.
                                    if (j < currentItem.getZhcjgc().size() && currentItem.getZhcjgc().get(j).getZhcjgccjdm().equals(it.getCjlistcjdm())) {
                                        cjjg = it.getCjlistcjjg();
                                    }
                                }
                                if (j < currentItem.getZhcjgc().size()) {
                                    final String code = currentItem.getZhcjgc().get(j).getZhcjgccjdm();
                                    // disabled becomes true only inside the time window, when the
                                    // matching cell's cjlistsfkww is "1". Outside the window it
                                    // stays false for every cell. It is passed to ScoreItemView as
                                    // its disabled argument.
                                    boolean disabled = false;
                                    if (adapter.isInTimeWindow()==true) {
                                        for (CjlistBean it : item.getCjlist()) {
                                            if (code.equals(it.getCjlistcjdm())) {
                                                if (it.getCjlistsfkww() == null || !it.getCjlistsfkww().equals("1")) {
                                                    disabled = false;
                                                } else {
                                                    disabled = true;
                                                }
                                            }
                                        }
                                    }
                                    // Both callbacks write the value into every cell with this
                                    // column's code, so edits land in currentItem and show up in
                                    // hasUnsavedChanges. onOptionSelected calls refreshList once
                                    // per matching cell.
                                    final ScoreItemView scoreInput = new ScoreItemView(context, new ScoreItemView.ValueListener() {
                                        @Override
                                        public void onValueChanged(String value) {
                                            // 1. 更新数据源
                                            for (CjlistBean it : item.getCjlist()) {
                                                if (code.equals(it.getCjlistcjdm())) {
                                                    it.setCjlistcjjg(value);
                                                }
                                            }
                                        }
                                        @Override
                                        public void onOptionSelected(String value) {
                                            // 1. 更新数据源
                                            for (CjlistBean it : item.getCjlist()) {
                                                if (code.equals(it.getCjlistcjdm())) {
                                                    it.setCjlistcjjg(value);
                                                    // onOptionSelected refreshes the list after updating the
                                                    // data, while onValueChanged updates the data only.
                                                    adapter.refreshList();
                                                }
                                            }
                                        }
                                    }, currentItem.getZhcjgc().get(j), cjjg, disabled,ListPickerDialog.AlertStyle.AlertPb);
                                    // When disabled is true and the view is in input mode, the
                                    // chain's current last field is re-wired so its next key
                                    // focuses this input, and this input then becomes the new last
                                    // field. Focus therefore follows build order across columns
                                    // and rows.
                                    if (disabled == true && scoreInput.isInputMode() == true) {
                                        if (editTexts != null && editTexts.size() > 0) {
                                            editTexts.get(editTexts.size() - 1).setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                            //Enter键变为next键
                                            editTexts.get(editTexts.size() - 1).setSingleLine(true);
                                            editTexts.get(editTexts.size() - 1).setInputType(InputType.TYPE_CLASS_PHONE);
                                            editTexts.get(editTexts.size() - 1).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                                @Override
                                                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                                                        scoreInput.getEditText().setFocusable(true);
                                                        scoreInput.getEditText().setFocusableInTouchMode(true);
                                                        scoreInput.getEditText().requestFocus();
                                                        scoreInput.getEditText().findFocus();
                                                        scoreInput.getEditText().setSelection(scoreInput.getEditText().getText().toString().trim().length());
                                                        return true;
                                                    } else {
                                                        return false;
                                                    }
                                                }
                                            });
                                        }
                                        editTexts.add(scoreInput.getEditText());
                                    }
                                    // Each input is 200dp wide, converted to pixels. The margins
                                    // below are raw pixels: the left column gets 20 on the right,
                                    // the middle column 20 on both sides, and the right column 20
                                    // on the left.
                                    LinearLayout.LayoutParams scoreParams = new LinearLayout.LayoutParams(
                                            DensityUtil.dp2px(context, 200.0F), LinearLayout.LayoutParams.WRAP_CONTENT);

                                    int column = j % 3;
                                    if (column == 0) {
                                        scoreParams.setMargins(0, 0, 20, 0);
                                        scoreParams.gravity = Gravity.CENTER_VERTICAL;
                                        scoreInput.setLayoutParams(scoreParams);
                                        layoutList.get(j / 3).addView(scoreInput);

                                    } else if (column == 1) {
                                        scoreParams.setMargins(20, 0, 20, 0);
                                        scoreParams.gravity = Gravity.CENTER_VERTICAL;
                                        scoreInput.setLayoutParams(scoreParams);
                                        layoutList.get(j / 3).addView(scoreInput);
                                    } else {
                                        scoreParams.setMargins(20, 0, 0, 0);
                                        scoreParams.gravity = Gravity.CENTER_VERTICAL;
                                        scoreInput.setLayoutParams(scoreParams);
                                        layoutList.get(j / 3).addView(scoreInput);
                                    }
                                } else {
                                    // An empty remark is shown as the placeholder "-00000", and
                                    // onOptionSelected maps that same value back to an empty remark.
                                    String bz = item.getBz();
                                    if(bz.equals("")){
                                        bz="-00000";
                                    }
                                    // The remark input reuses the score-input view with a
                                    // synthetic column that has an empty code and the remark
                                    // label. Its options come from bzxx or bzxxBkxg by the same
                                    // rule as normalizeBz.
                                    ZhcjgcBean bean=new ZhcjgcBean();
                                    bean.setZhcjgccjdm("");
                                    bean.setZhcjgccjbq("备　　注");
                                    if(item.getBzsfkxg().equals("1")||currentItem.getBzxxBkxg() == null||currentItem.getBzxxBkxg().size() <= 0){
                                        bean.setZhcjgccjxx(adapter.buildBzText(currentItem.getBzxx()));
                                    }else{
                                        bean.setZhcjgccjxx(adapter.buildBzText(currentItem.getBzxxBkxg()));
                                    }
                                    // The remark input gets disabled = true only inside the time
                                    // window and when the row's bzsfkxg is "1".
                                    boolean disabled = false;
                                    if (adapter.isInTimeWindow()==true&&item.getBzsfkxg().equals("1")){
                                        disabled = true;
                                    } else{
                                        disabled = false;
                                    }
                                    // Typed text is ignored for remarks; only a picked option
                                    // updates the row, followed by a list refresh.
                                    final ScoreItemView scoreInput = new ScoreItemView(context, new ScoreItemView.ValueListener() {
                                        @Override
                                        public void onValueChanged(String value) {
                                        }
                                        @Override
                                        public void onOptionSelected(String value) {
                                            if (!value.equals("-00000")) {
                                                item.setBz( value);
                                            }else{
                                                item.setBz("");
                                            }
                                            adapter.refreshList();
                                        }
                                    },bean, bz, disabled,ListPickerDialog.AlertStyle.AlertPb);
                                    // A remark input with disabled true in input mode joins the
                                    // end of the keyboard chain the same way the score inputs do.
                                    if (disabled == true && scoreInput.isInputMode() == true) {
                                        if (editTexts != null && editTexts.size() > 0) {
                                            editTexts.get(editTexts.size() - 1).setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                            //Enter键变为next键
                                            editTexts.get(editTexts.size() - 1).setSingleLine(true);
                                            editTexts.get(editTexts.size() - 1).setInputType(InputType.TYPE_CLASS_PHONE);
                                            editTexts.get(editTexts.size() - 1).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                                @Override
                                                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                                                        scoreInput.getEditText().setFocusable(true);
                                                        scoreInput.getEditText().setFocusableInTouchMode(true);
                                                        scoreInput.getEditText().requestFocus();
                                                        scoreInput.getEditText().findFocus();
                                                        scoreInput.getEditText().setSelection(scoreInput.getEditText().getText().toString().trim().length());
                                                        return true;
                                                    } else {
                                                        return false;
                                                    }
                                                }
                                            });
                                        }
                                        editTexts.add(scoreInput.getEditText());
                                    }
                                    LinearLayout.LayoutParams scoreParams = new LinearLayout.LayoutParams(
                                            DensityUtil.dp2px(context, 200.0F), LinearLayout.LayoutParams.WRAP_CONTENT);


                                    int column = j % 3;
                                    if (column == 0) {
                                        scoreParams.setMargins(0, 0, 20, 0);
                                        scoreParams.gravity = Gravity.CENTER_VERTICAL;
                                        scoreInput.setLayoutParams(scoreParams);
                                        layoutList.get(j / 3).addView(scoreInput);

                                    } else if (column == 1) {
                                        scoreParams.setMargins(20, 0, 20, 0);
                                        scoreParams.gravity = Gravity.CENTER_VERTICAL;
                                        scoreInput.setLayoutParams(scoreParams);
                                        layoutList.get(j / 3).addView(scoreInput);
                                    } else {
                                        scoreParams.setMargins(20, 0, 0, 0);
                                        scoreParams.gravity = Gravity.CENTER_VERTICAL;
                                        scoreInput.setLayoutParams(scoreParams);
                                        layoutList.get(j / 3).addView(scoreInput);

                                    }
                                }
                            }
                            // The row layouts are attached only after every input is placed, and
                            // then the loading overlay is hidden so the rebuilt row shows.
                            for (int k = 0; k < layoutList.size(); k++) {
                                lin.addView(layoutList.get(k));
                            }
                            loading.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            // 滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:

                // A touch drag and a fling both mark the adapter as scrolling; only the idle case
                // clears the flag and rebuilds rows.
                adapter.setScrolling(true);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                adapter.setScrolling(true);
                break;
        }
    }



    /**
     * Not used; the scroll position is not needed, only the state changes above.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

}
