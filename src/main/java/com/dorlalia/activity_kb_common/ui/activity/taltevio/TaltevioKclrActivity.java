/*
 * Loads the students of one graduation design (thesis) grading session, shows a score input for
 * each score item plus a remark for each student, and sends the entries to the server as a draft
 * or as a final submission. loadScoreList parses the response into item, stores a JSON snapshot in
 * mJson and a separate copy in loadedItem, and passes item to TaltevioResultAdapter. saveDraft
 * sends only the rows that differ from loadedItem, and submitScores sends every complete row. Both
 * build the same "*"-joined payload for postScores, which reloads after a draft and closes the
 * screen after a submit. The score inputs for the visible rows are built in onScrollStateChanged
 * once scrolling stops, and their EditTexts are chained so the keyboard's Next action moves
 * through them. mJson also decides whether leaving the screen or deleting a score needs a
 * confirmation.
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
import android.view.ViewGroup;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.HttpRequest;

import config.AppConfig;
import config.ColorUtil;
import config.DateUtil;
import app.util.DialogFactory;
import config.DrawableUtil;
import config.Logger;
import config.ParamEncoder;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

/**
 * Receives the adapter's row callbacks (delete requests and newly created EditTexts) and the
 * list's scroll-state changes, which trigger the deferred building of score inputs.
 */
public class TaltevioKclrActivity extends ValvotorBtnActivity implements TaltevioResultAdapter.ItemActionListener, AbsListView.OnScrollListener {

    private ListView listView;
    /**
     * Data from the last successful load. submitScores and saveDraft read it, and
     * hasUnsavedChanges serializes it. It is null until the first load succeeds.
     */
    private TaltevioKclrItem item;
    /**
     * Copy of item as it was right after loading, kept apart from the edited beans so that
     * saveDraft can find which rows changed.
     */
    private TaltevioKclrItem loadedItem;
    private EditText searchEdit;
    private LinearLayout headInfoLayout;
    private CustomPopup datePopup;
    private TextView startDateText;
    private TextView endDateText;
    private TextView timeRangeText;
    private TextView collegeText;
    private TextView majorText;
    private TextView hjText;
    private TextView saveButton;
    private TextView submitButton;
    private Context context;
    private ListPickerDialog classAdapter;
    private List<String> classNames;

    private TextView classFilterText;

    private TaltevioResultAdapter adapter;

    private View headerView;
    /**
     * Class name passed to adapter.filter. It is empty when no class is chosen or when the first
     * picker entry is chosen.
     */
    private String classFilter = "";
    /**
     * Trimmed search text last applied. It is sent together with classFilter whenever either one
     * changes, so the two filters combine.
     */
    private String searchKeyword = "";
    private String termCode = "";
    private String hjCode = "";
    private String majorCode = "";
    private String gradeYear = "";
    private String fxFlag = "";
    private String collegeName = "";
    private String majorName = "";
    private String hjName = "";
    /**
     * Rows of the last draft or submit, as "xh:..@bz:..@lwtm:..@code:value" segments joined by
     * "*". It is reset at the start of each build.
     */
    private String payload = "";

    /**
     * Gson text of item taken right after a load. hasUnsavedChanges and onItemClick compare it
     * with a fresh serialization to detect edits.
     */
    private String mJson= "";

    /**
     * Set by the dialog's leave button so that the re-entered onBackPressed skips the
     * unsaved-changes check.
     */
    private boolean forceLeave = false;
    /**
     * Search text before the latest change, used to detect the moment the search box becomes
     * empty.
     */
    private String lastSearchText = "";

    /**
     * Ordered chain of EditTexts that the Next action walks through. On idle scroll it is reset to
     * editTextsBackup, and then the newly built inputs are appended.
     */
    private List<EditText> editTexts = new ArrayList<>();
    /**
     * Only the EditTexts reported through onEditTextsUpdated. These are the base that editTexts
     * returns to before each rebuild.
     */
    private List<EditText> editTextsBackup = new ArrayList<>();

    /**
     * Keeps the time-range warning dialog to one showing per activity instance, even across the
     * reloads after delete and draft.
     */
    private boolean timeWarningShown = false; // 时间区段警告标志

    /**
     * Reads the session keys from the Intent, builds the list header (search box, class filter and
     * session labels), ties both action buttons to the entry-period check, and starts the first
     * load with a loading indicator. The header views come from headerView, while the popup,
     * buttons and list come from the activity layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taltevio_kclr);
        timeWarningShown = false; // 重置警告标志
        context = this;
        forceLeave = false;
        lastSearchText = "";
        classNames = new ArrayList<>();
        tvTitle.setText("毕业设计(论文)录入");
        HideRight1AreaBtn();
        HideRight2AreaBtn();
        Intent intent = getIntent();
        termCode = intent.getStringExtra("XNXQ");
        hjCode = intent.getStringExtra("HJBH");
        majorCode = intent.getStringExtra("ZYBH");
        gradeYear = intent.getStringExtra("BYNJ");
        fxFlag = intent.getStringExtra("FXBJ");
        collegeName = intent.getStringExtra("YXB");
        majorName = intent.getStringExtra("ZY");
        hjName = intent.getStringExtra("HJ");
        adapter = new TaltevioResultAdapter(context, this);
        headerView = getLayoutInflater().inflate(R.layout.head_item_adapter_lwlr, null);
        headInfoLayout = headerView.findViewById(R.id.head_kclb_layout_hbxx);
        searchEdit = (EditText) headerView.findViewById(R.id.editText);
        classFilterText = headerView.findViewById(R.id.head_kclb_text_bjjs);
        collegeText = headerView.findViewById(R.id.taltevio_kclb_yxb);
        majorText = headerView.findViewById(R.id.taltevio_kclb_zy);
        hjText = headerView.findViewById(R.id.taltevio_kclb_hj);
        timeRangeText = headerView.findViewById(R.id.head_kclb_text_lrsjqu);
        collegeText.setText(collegeName);
        majorText.setText(majorName);
        hjText.setText(hjName);
        datePopup = (CustomPopup) findViewById(R.id.date_pop);
        startDateText = (TextView) findViewById(R.id.pop_date_ks);
        endDateText = (TextView) findViewById(R.id.pop_date_js);
        saveButton = findViewById(R.id.activity_taltevio_kclr_btn_zccj);
        submitButton = findViewById(R.id.activity_taltevio_kclr_btn_tjcj);
        // Both buttons check the entry period again when clicked, so a window that closes while
        // the screen is open blocks draft saves as well as submits.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.isWithinEntryPeriod()) {
                    submitScores();
                } else {
                    DialogFactory.createDialog(context, "当前时间不在毕业设计(论文)成绩录入时间区段内！", "确定", null).show();
                }
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.isWithinEntryPeriod()) {
                    saveDraft();
                } else {
                    DialogFactory.createDialog(context, "当前时间不在毕业设计(论文)成绩录入时间区段内！", "确定", null).show();
                }
            }
        });
        // Tapping anywhere on the date popup closes it.
        datePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePopup.dismiss();
            }
        });
        listView = (ListView) findViewById(R.id.activity_taltevio_kclr_list);
        listView.setOnScrollListener(this);
        // The header goes in before setAdapter, the order that older Android versions require for
        // addHeaderView.
        listView.addHeaderView(headerView, null, true);
        listView.setAdapter(adapter);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search runs only on the keyboard's search action. It passes the current class
                // filter to the adapter, and classFilter itself is not changed. Returning false
                // leaves the default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword = searchEdit.getText().toString().trim();
                    adapter.filter(classFilter, searchKeyword);
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box runs the filter at once, so the full list returns without
                // pressing search. Example: "abc" followed by "" re-filters with an empty keyword,
                // while "" followed by "a" does nothing until the search key is pressed.
                if (!lastSearchText.equals("") && s.toString().equals("")) {
                    searchKeyword = searchEdit.getText().toString().trim();
                    adapter.filter(classFilter, searchKeyword);
                }
                lastSearchText = s.toString();
            }
        });
        headInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when there is at least one class after the leading "all"
                // entry. classNames grows past one entry only in the load callback, just before
                // classAdapter is built, and the keyboard is hidden so that it does not cover the
                // picker.
                if (classNames != null && classNames.size() > 1) {
                    classAdapter.show();
                    try {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
        // The first load shows the loading indicator. Later reloads after delete or draft pass
        // FALSE.
        loadScoreList(Boolean.TRUE);
    }

    /**
     * Fetches the student list for the session keys and rebuilds all state that depends on it:
     * item, loadedItem, mJson, the EditText chains, the time-range label, the class picker and the
     * button colors. Any later reload replaces the unsaved edits in item with the server's data.
     */
    private void loadScoreList(Boolean showLoading) {
        String serviceUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "bysjcjlr");
        params.put("step", "xslb");
        params.put("xnxq", termCode);
        params.put("hjbh", hjCode);
        params.put("zybh", majorCode);
        params.put("bynj", gradeYear);
        params.put("fxbj", fxFlag);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(serviceUrl);
        request.setParams(params);
        request.setMethod("POST");
        request.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // A top-level "flag" key marks a failed response. It is reported, and the
                    // current data is kept unchanged.
                    if (json.has("flag")) {
                        ToastUtil.show(context, "解密失败");
                        return;
                    }
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory<TaltevioKclrItem>())
                            .create();
                    item = gson.fromJson(response, TaltevioKclrItem.class);
                    // The adapter will create new input views for the new data, so EditTexts from
                    // the old rows must not stay in the Next chain.
                    editTexts.clear();
                    editTextsBackup.clear();
                    // The remark codes are expanded before the adapter sees the data and before
                    // mJson is taken, so the remark pickers find their full codes and the
                    // expansion does not count as an edit.
                    expandRemarkCodes(item);
                    adapter.setData(item);
                    mJson = gson.toJson(item, TaltevioKclrItem.class);
                    // loadedItem is an independent copy made by a JSON round trip. saveDraft compares
                    // each row against it by index. It is taken after expandRemarkCodes, so the
                    // expanded remark codes count as the loaded state and not as edits.
                    loadedItem = gson.fromJson(mJson, TaltevioKclrItem.class);
                    // The range is shown only when getLrsjs is present and not the "not set" text.
                    // Then both ends are formatted with DateUtil.formatTime, and a missing end
                    // becomes "". When getLrsjs is null, neither branch runs and the label keeps
                    // its layout text.
                    if (!(item.getLrsjs() == null || item.getLrsjs().trim().equals("未设置成绩录入时间区段"))) {
                        String start = item.getLrsjs() != null ? DateUtil.formatTime(item.getLrsjs(), 16) : "";
                        String end = item.getLrsje() != null ? DateUtil.formatTime(item.getLrsje(), 16) : "";
                        timeRangeText.setText(start + "~" + end);
                    } else if (item.getLrsjs() != null && item.getLrsjs().trim().equals("未设置成绩录入时间区段")) {
                        timeRangeText.setText("未设置成绩录入时间区段");
                        timeRangeText.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
                        // The flag is set in this branch even when the dialog was already shown,
                        // so the "outside period" dialog below never appears after this one.
                        if (!timeWarningShown) {
                            DialogFactory.createDialog(context, "未设置成绩录入时间区段！", "确定", null).show();
                        }
                        timeWarningShown = true; // 设置警告标志
                    }
                    // The "all" entry stays at index 0, followed by each distinct getXzbjmc in
                    // order of first appearance. Example: rows in classes A, B, A give [all, A,
                    // B].
                    classNames.clear();
                    classNames.add("全部");
                    for (int i = 0; i < item.getResultSet().size(); i++) {
                        if (!classNames.contains(item.getResultSet().get(i).getXzbjmc())) {
                            classNames.add(item.getResultSet().get(i).getXzbjmc());
                        }
                    }
                    // Choosing index 0 clears classFilter. Any other index sets it to the label
                    // just shown, and the list is then filtered again with the current keyword.
                    classAdapter = new ListPickerDialog(classNames, context, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int index) {
                            classFilterText.setText(classNames.get(index));
                            if (classNames.get(index) != null && !classNames.get(index).equals("全部")) {
                                classFilter = classFilterText.getText().toString().trim();
                            } else {
                                classFilter = "";
                            }
                            adapter.filter(classFilter, searchKeyword);
                        }
                    }, 1, "");
                    // A failure in the period check is handled like being outside the period: a
                    // red label and one warning. In that case the buttons keep their current
                    // background.
                    try {
                        if (adapter.isWithinEntryPeriod()) {
                            timeRangeText.setTextColor(Color.parseColor("#333333"));
                            saveButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
                            submitButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
                        } else {
                            timeRangeText.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
                            saveButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.gray_btn_radius));
                            submitButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.gray_btn_radius));
                            if (!timeWarningShown) {
                                DialogFactory.createDialog(context, "当前时间不在毕业设计(论文)成绩录入时间区段内！", "确定", null).show();
                                timeWarningShown = true; // 设置警告标志
                            }
                        }
                    } catch (Exception ex) {
                        timeRangeText.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
                        if (!timeWarningShown) {
                            DialogFactory.createDialog(context, "当前时间不在毕业设计(论文)成绩录入时间区段内！", "确定", null).show();
                            timeWarningShown = true; // 设置警告标志
                        }
                        ex.printStackTrace();
                    }
                } catch (Exception ex) {
                    ToastUtil.show(context, "数据异常");
                    ex.printStackTrace();
                }
            }
            @Override
            public void callbackError(Exception e) {
                // A JSONException is reported as having no data, and any other error is reported
                // as a network problem.
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        // The tag "kccj" and showLoading go to HttpRequest.execute. Only this request uses execute
        // without a message.
        request.execute(context, "kccj", mode, showLoading);
    }

    /**
     * Builds the final submission from all rows and sends it as type "1". The first partly filled
     * row without a remark stops the whole submission with a message naming that student.
     */
    private void submitScores() {
        payload = "";
        List<KclwResultSetBean> list = new ArrayList<>();
        for (int i = 0; i < item.getResultSet().size(); i++) {
            KclwResultSetBean row = item.getResultSet().get(i);
            int total = 0;
            int filled = 0;
            // Only entries whose getCjlistsfkww is "1" are counted, and filled counts those with a
            // non-blank result. This is the same flag that makes a score input editable in the
            // list.
            for (CjlistBean cj : row.getCjlist()) {
                if (cj.getCjlistsfkww().equals("1")) {
                    total++;
                    if (cj.getCjlistcjjg() != null && cj.getCjlistcjjg().trim().length() > 0) {
                        filled++;
                    }
                }
            }
            // A row goes in when it has a non-blank remark or when all counted entries are filled
            // (also when none are counted). A row with nothing filled is skipped without a
            // message. Example: 3 counted and 0 filled skips the row, 3 counted and 2 filled
            // aborts, and 3 counted with 3 filled is sent.
            if (row.getBz() != null && row.getBz().trim().length() > 0) {
                list.add(row);
            } else if (total == filled) {
                list.add(row);
            } else if (filled != 0) {
                ToastUtil.show(context, row.getXm() + "成绩未填写完整，请填写完整后提交");
                return;
            }
        }
        for (KclwResultSetBean row : list) {
            // Each row becomes one segment, and every cjlist entry is appended whether it was
            // counted or not. Example: xh "S1", empty remark, lwtm "T" and entries c1=85, c2=90
            // give "xh:S1@bz:@lwtm:T@c1:85@c2:90".
            String seg = "xh:" + row.getXh() + "@bz:" + row.getBz() + "@lwtm:" + row.getLwtm();
            for (CjlistBean cj : row.getCjlist()) {
                seg += "@" + cj.getCjlistcjdm() + ":" + cj.getCjlistcjjg();
            }
            // "*" goes only between segments. Two rows give "seg1*seg2", with no leading or
            // trailing separator.
            if (payload != null && payload.length() > 0) {
                payload += "*";
            }
            payload += seg;
        }
        // An empty payload means every row was skipped, so nothing is sent.
        if (payload.length() < 1) {
            ToastUtil.show(context, "无可提交数据");
        } else {
            postScores("1", payload);
        }
    }

    /**
     * Asks the server to delete the stored result of one student, identified by xh, for the
     * current session. On success the list is reloaded.
     */
    private void deleteScore(String xh) {
        String serviceUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "bysjcjlr");
        params.put("step", "delZc");
        params.put("xnxq", termCode);
        params.put("hjbh", hjCode);
        params.put("bynj", gradeYear);
        params.put("zybh", majorCode);
        params.put("xh", xh);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(serviceUrl);
        request.setParams(params);
        request.setMethod("POST");
        request.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                Logger.d(response);
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.has("flag")) {
                        ToastUtil.show(context, "解密失败");
                        return;
                    }
                    // The server's answer is read from the first element of the resultSet array,
                    // and only a flag of "1" counts as success. An empty array throws, and the
                    // catch below handles it without any message.
                    JSONArray arr = json.getJSONArray("resultSet");
                    JSONObject res = (JSONObject) arr.get(0);
                    if (res.has("flag") && res.getString("flag").equals("1")) {
                        ToastUtil.show(context, getText(R.string.success_007), Toast.LENGTH_SHORT);
                        // The reload passes FALSE to skip the loading indicator, and it resets
                        // item, loadedItem and mJson.
                        loadScoreList(Boolean.FALSE);
                    } else {
                        Toast.makeText(context, "成绩删除失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        // This request shows its own loading message and uses the same "kccj" tag as the list
        // load.
        request.executeWithMessage(context, "kccj", mode, getString(R.string.loading_002));
    }

    /**
     * Sends a payload built by saveDraft (type "0") or submitScores (type "1"). The type decides
     * what follows success: a draft reloads the list, so the page shows the stored state, and a
     * submit closes the activity.
     */
    private void postScores(String type, final String xslist) {
        String serviceUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "bysjcjlr");
        params.put("step", "tj");
        params.put("xnxq", termCode);
        params.put("bynj", gradeYear);
        params.put("hjbh", hjCode);
        params.put("zybh", majorCode);
        params.put("tjlx", type);
        params.put("fxbj", fxFlag);
        // The joined payload is encoded before it is sent. The other parameters are sent as they
        // are.
        params.put("xslist", ParamEncoder.encode(xslist));
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(serviceUrl);
        request.setParams(params);
        request.setMethod("POST");
        request.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.has("flag")) {
                        ToastUtil.show(context, "解密失败");
                        return;
                    }
                    JSONArray arr = json.getJSONArray("resultSet");
                    JSONObject res = (JSONObject) arr.get(0);
                    if (res.has("flag") && res.getString("flag").equals("1")) {
                        if (type.equals("0")) {
                            ToastUtil.show(context, getText(R.string.success_003), Toast.LENGTH_SHORT);
                            loadScoreList(Boolean.FALSE);
                        } else if (type.equals("1")) {
                            ToastUtil.show(context, getText(R.string.success_001), Toast.LENGTH_SHORT);
                            finish();
                        }
                    } else if (res.has("bz") && res.getString("bz") != null && !res.getString("bz").isEmpty()) {
                        Toast.makeText(context, res.getString("bz"), Toast.LENGTH_SHORT).show();
                    } else if (type.equals("0")) {
                        Toast.makeText(context, "暂存失败", Toast.LENGTH_SHORT).show();
                    } else if (type.equals("1")) {
                        Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    // A response that cannot be parsed is reported as a failure of the matching
                    // type. No reload happens.
                    Toast.makeText(context, type.equals("0") ? "暂存失败" : "提交失败", Toast.LENGTH_SHORT).show();
                    ex.printStackTrace();
                }
            }
            @Override
            public void callbackError(Exception e) {
                // Here a JSONException is reported as "no data changed" and is followed by a
                // reload, which drops local edits in favor of the server's data.
                if (e instanceof JSONException) {
                    Toast.makeText(context, "无数据变化", Toast.LENGTH_SHORT).show();
                    loadScoreList(Boolean.FALSE);
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        // The tag "cjlr_lwlr" differs from the "kccj" tag used by the load and delete requests.
        request.executeWithMessage(context, "cjlr_lwlr", mode, getString(R.string.loading_005));
    }

    /**
     * Builds a draft only from the rows that changed since the last load and sends it as type "0".
     * Unlike submitScores, it does not check that a row is complete, so partly filled rows can be
     * saved.
     */
    private void saveDraft() {
        payload = "";
        List<KclwResultSetBean> list = new ArrayList<>();
        for (int i = 0; i < item.getResultSet().size(); i++) {
            // Rows are matched by index, which relies on loadedItem having been copied from item at
            // load time with the same order and size. Only rows whose toString differs from the
            // loaded copy go into the draft.
            if (!item.getResultSet().get(i).toString().equals(loadedItem.getResultSet().get(i).toString())) {
                list.add(item.getResultSet().get(i));
            }
        }
        // The segments use the same format and "*" joining as submitScores, so the server reads
        // both payloads in the same way.
        for (KclwResultSetBean row : list) {
            String seg = "xh:" + row.getXh() + "@bz:" + row.getBz() + "@lwtm:" + row.getLwtm();
            for (CjlistBean cj : row.getCjlist()) {
                seg += "@" + cj.getCjlistcjdm() + ":" + cj.getCjlistcjjg();
            }
            if (payload != null && payload.length() > 0) {
                payload += "*";
            }
            payload += seg;
        }
        // When no row differs from loadedItem, nothing is sent and the user is told that there is
        // nothing to save.
        if (payload.length() < 1) {
            ToastUtil.show(context, "无可暂存数据");
        } else {
            postScores("0", payload);
        }
    }

    /**
     * Reports edits by serializing item again with the same Gson setup and comparing the result
     * with mJson. It returns false before any data has loaded and after the user has chosen to
     * leave.
     */
    public boolean hasUnsavedChanges() {
        if (forceLeave || item == null) {
            return false;
        }
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new GsonTypeAdapterFactory<TaltevioKclrItem>())
                .create();
        String json = gson.toJson(item, TaltevioKclrItem.class);
        Logger.d("aa=" + json);
        return !mJson.equals(json);
    }

    /**
     * Replaces each non-blank remark with the full code of the option that starts with it. If
     * several options match, the last one in the list wins. The list used is getBzxxBkxg when the
     * row's getBzsfkxg is not "1" and that list is not empty; otherwise it is getBzxx. Example:
     * remark "01" with options "01A" and "02B" becomes "01A".
     */
    public void expandRemarkCodes(TaltevioKclrItem bean) {
        for (KclwResultSetBean row : bean.getResultSet()) {
            // The same choice of option list is made again when the remark picker is built in
            // onScrollStateChanged, so both places use the same codes.
            if (!row.getBzsfkxg().equals("1") && bean.getBzxxBkxg() != null && bean.getBzxxBkxg().size() > 0) {
                if (row.getBz() != null && row.getBz().trim().length() > 0) {
                    for (BzxxBean opt : bean.getBzxxBkxg()) {
                        if (opt.getBzxxdm().startsWith(row.getBz())) {
                            row.setBz(opt.getBzxxdm());
                        }
                    }
                }
            } else if (row.getBz() != null && row.getBz().trim().length() > 0) {
                for (BzxxBean opt : bean.getBzxx()) {
                    if (opt.getBzxxdm().startsWith(row.getBz())) {
                        row.setBz(opt.getBzxxdm());
                    }
                }
            }
        }
    }

    /**
     * Appends the adapter's new EditTexts to both lists, then wires each entry except the last so
     * that Next moves to the entry after it. All earlier entries are wired again on each call, so
     * a field that was last before now points to the new one.
     */
    @Override
    public void onEditTextsUpdated(List<EditText> list) {
        if (list != null && list.size() > 0) {
            editTexts.addAll(list);
            editTextsBackup.addAll(list);
            for (int idx = 0; idx < editTexts.size() - 1; idx++) {
                editTexts.get(idx).setImeOptions(EditorInfo.IME_ACTION_NEXT);
                editTexts.get(idx).setSingleLine(true);
                editTexts.get(idx).setInputType(InputType.TYPE_CLASS_PHONE);
                // The index is captured rather than the view, so the target is looked up in
                // editTexts when Next is pressed. After a scroll rebuild it refers to the rebuilt
                // list.
                final int nextIndex = idx + 1;
                editTexts.get(idx).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_NEXT) {
                            if (editTexts.get(nextIndex) != null) {
                                editTexts.get(nextIndex).setFocusable(true);
                                editTexts.get(nextIndex).setFocusableInTouchMode(true);
                                editTexts.get(nextIndex).requestFocus();
                                editTexts.get(nextIndex).findFocus();
                                editTexts.get(nextIndex).setSelection(editTexts.get(nextIndex)
                                        .getText().toString().trim().length());
                            }
                            return true;
                        }
                        return false;
                    }
                });
            }
            // The last field consumes Next and does nothing, so the keyboard's default focus
            // search does not move focus elsewhere.
            int lastIndex = editTexts.size() - 1;
            editTexts.get(lastIndex).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    return actionId == EditorInfo.IME_ACTION_NEXT;
                }
            });
        }
    }

    /**
     * Asks for confirmation before leaving with unsaved edits. Choosing leave sets forceLeave and
     * calls this method again, which then falls through to the normal back handling.
     */
    @Override
    public void onBackPressed() {
        if (hasUnsavedChanges()) {
            DialogFactory.createTwoButtonDialog(context, "还有未保存的数据，确定要离开吗？",
                    "离开", new DialogFactory.DialogAction() {
                        @Override
                        public void onAction() {
                            forceLeave = true;
                            onBackPressed();
                        }
                    }, "我再想想", null).show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles a delete request for the row at position in the adapter's item list. The delete is
     * followed by a reload that discards local edits, so the user is asked first when item no
     * longer matches the snapshot.
     */
    @Override
    public void onItemClick(final int position) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new GsonTypeAdapterFactory<TaltevioKclrItem>())
                .create();
        String json = gson.toJson(item, TaltevioKclrItem.class);
        Logger.d("aa=" + json);
        Logger.d("mJson=" + mJson);
        // Both sides are trimmed before the comparison, so only a difference in content sends the
        // user to the confirmation dialog.
        if (mJson.trim().equals(json.trim())) {
            try {
                if (adapter.getItems().get(position).getXh() != null) {
                    deleteScore(adapter.getItems().get(position).getXh());
                }
            } catch (Exception ex) {
                ToastUtil.show(context, "数据异常");
                ex.printStackTrace();
            }
        } else {
            CustomDialog dialog = new CustomDialog.Builder(context)
                    .setMessage("存在未提交且未暂存的数据，在删除成绩后刷新页面时，会清空所有未提交且未暂存的数据，您确定删除吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dlg, int which) {
                            dlg.cancel();
                            Logger.d("position=" + position);
                            try {
                                if (adapter.getItems().get(position).getXh() != null) {
                                    deleteScore(adapter.getItems().get(position).getXh());
                                }
                            } catch (Exception ex) {
                                ToastUtil.show(context, "数据异常");
                                ex.printStackTrace();
                            }
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dlg, int which) {
                            dlg.cancel();
                        }
                    }).create();
            // The dialog cannot be dismissed with back or an outside tap, so the user must choose
            // delete or cancel.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * While the list moves, the adapter is only told that it is scrolling. When it stops, each
     * visible row that the adapter marked as pending gets its score inputs and remark built, the
     * score inputs are appended to the Next chain, and the row's loading view is hidden.
     */
    @Override
    public void onScrollStateChanged(final AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                adapter.setScrolling(false);
                int visibleCount = view.getChildCount();
                // The chain is reset to the adapter's EditTexts before rebuilding, so inputs from
                // earlier idle passes are not kept.
                if (editTexts != null && editTexts.size() > 0) {
                    editTexts.clear();
                    editTexts.addAll(editTextsBackup);
                }
                for (int i = 0; i < visibleCount; i++) {
                    final List<LinearLayout> rows = adapter.getRows();
                    LinearLayout container = (LinearLayout) view.getChildAt(i)
                            .findViewById(R.id.adapter_mdate_layout);
                    RelativeLayout spinner = (RelativeLayout) view.getChildAt(i)
                            .findViewById(R.id.adapter_mdate_layout_loding);
                    TextView nameView = (TextView) view.getChildAt(i)
                            .findViewById(R.id.adapter_mdate_text_xm);
                    TextView flagView = (TextView) view.getChildAt(i)
                            .findViewById(R.id.adapter_mdate_text_xh);
                    // A tag of "1" on the xh view marks a row whose inputs have not been built
                    // yet. Other rows and the list header are skipped because the tag is missing
                    // or different.
                    if (flagView != null && flagView.getTag() != null &&
                            flagView.getTag().toString().equals("1")) {
                        container.removeAllViews();
                        // The row's position in the adapter's items is read from the tag on the
                        // name view.
                        final KclwResultSetBean student = adapter.getItems()
                                .get(Integer.parseInt(nameView.getTag().toString()));
                        // There is one column for each entry in getZhcjgc, plus one more at the
                        // end for the remark. Example: 3 score items give columns 0 to 3, and
                        // column 3 is the remark.
                        for (int colIndex = 0; colIndex < item.getZhcjgc().size() + 1; colIndex++) {
                            String cjVal = "";
                            for (CjlistBean cj : student.getCjlist()) {
                                // In the remark column there is no score item to match, so cjVal
                                // stays "".
                                if (colIndex >= item.getZhcjgc().size()) break;
                                if (item.getZhcjgc().get(colIndex).getZhcjgccjdm().equals(cj.getCjlistcjdm())) {
                                    cjVal = cj.getCjlistcjjg();
                                }
                            }
                            // Score input
                            if (colIndex < item.getZhcjgc().size()) {
                                final String code = item.getZhcjgc().get(colIndex).getZhcjgccjdm();
                                boolean editable = false;
                                if (adapter.isWithinEntryPeriod()) {
                                    // the last entry with this code decides
                                    for (CjlistBean cj : student.getCjlist()) {
                                        if (code.equals(cj.getCjlistcjdm())) {
                                            editable = cj.getCjlistsfkww() != null &&
                                                    cj.getCjlistsfkww().equals("1");
                                        }
                                    }
                                }
                                // Typed values are written straight into the student's cjlist
                                // bean. A picked option also refreshes the adapter.
                                final ScoreItemView inputView = new ScoreItemView(
                                        context, new ScoreItemView.ValueListener() {
                                    @Override
                                    public void onValueChanged(String value) {
                                        for (CjlistBean cj : student.getCjlist()) {
                                            if (code.equals(cj.getCjlistcjdm())) {
                                                cj.setCjlistcjjg(value);
                                            }
                                        }
                                    }
                                    @Override
                                    public void onOptionSelected(String value) {
                                        for (CjlistBean cj : student.getCjlist()) {
                                            if (code.equals(cj.getCjlistcjdm())) {
                                                cj.setCjlistcjjg(value);
                                                adapter.refreshData();
                                            }
                                        }
                                    }
                                }, item.getZhcjgc().get(colIndex), cjVal, editable);
                                // Each new editable field becomes the Next target of the field
                                // that is currently last, and then it becomes last itself. Fields
                                // are linked in column order across the visible rows.
                                if (editable && inputView.isInputMode()) {
                                    if (editTexts.size() > 0) {
                                        editTexts.get(editTexts.size() - 1)
                                                .setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                        editTexts.get(editTexts.size() - 1)
                                                .setSingleLine(true);
                                        editTexts.get(editTexts.size() - 1)
                                                .setInputType(InputType.TYPE_CLASS_PHONE);
                                        editTexts.get(editTexts.size() - 1)
                                                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                                    @Override
                                                    public boolean onEditorAction(TextView tv, int actionId, KeyEvent ev) {
                                                        if (actionId == EditorInfo.IME_ACTION_NEXT) {
                                                            inputView.getEditText().setFocusable(true);
                                                            inputView.getEditText().setFocusableInTouchMode(true);
                                                            inputView.getEditText().requestFocus();
                                                            inputView.getEditText().findFocus();
                                                            inputView.getEditText()
                                                                    .setSelection(inputView.getEditText()
                                                                            .getText().toString().trim().length());
                                                            return true;
                                                        } else return false;
                                                    }
                                                });
                                    }
                                    editTexts.add(inputView.getEditText());
                                }
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                        0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                                // Two columns share a layout row, index colIndex / 2. Even columns
                                // take the left half and odd columns the right, with mirrored
                                // margins. Example: column 3 goes to row 1, right half.
                                if (colIndex % 2 == 0) {
                                    lp.setMargins(10, 0, 20, 0);
                                    lp.gravity = Gravity.CENTER_VERTICAL;
                                    inputView.setLayoutParams(lp);
                                    rows.get(colIndex / 2).addView(inputView);
                                } else {
                                    lp.setMargins(20, 0, 10, 0);
                                    lp.gravity = Gravity.CENTER_VERTICAL;
                                    inputView.setLayoutParams(lp);
                                    rows.get(colIndex / 2).addView(inputView);
                                }
                            } else {
                                // Remarks view
                                String rem = student.getBz();
                                // An empty remark is shown as the placeholder "-00000".
                                // onOptionSelected maps "-00000" back to an empty string, so the
                                // placeholder never reaches the bean.
                                if (rem.equals("")) {
                                    rem = "-00000";
                                }
                                // The remark is shown through a score view built from a ZhcjgcBean
                                // with an empty code and the options of the chosen remark list.
                                ZhcjgcBean remBean = new ZhcjgcBean();
                                remBean.setZhcjgccjdm("");
                                remBean.setZhcjgccjbq("备　　注");
                                if (!student.getBzsfkxg().equals("1") &&
                                        item.getBzxxBkxg() != null &&
                                        item.getBzxxBkxg().size() > 0) {
                                    remBean.setZhcjgccjxx(adapter.formatRemarkOptions(item.getBzxxBkxg()));
                                } else {
                                    remBean.setZhcjgccjxx(adapter.formatRemarkOptions(item.getBzxx()));
                                }
                                // The remark can be edited only inside the entry period and only
                                // when the student's getBzsfkxg is "1".
                                boolean remEditable = adapter.isWithinEntryPeriod() &&
                                        student.getBzsfkxg().equals("1");
                                final ScoreItemView remView = new ScoreItemView(
                                        context, new ScoreItemView.ValueListener() {
                                    @Override
                                    public void onOptionSelected(String value) {
                                        if (!value.equals("-00000")) {
                                            student.setBz(value);
                                        } else {
                                            student.setBz("");
                                        }
                                        adapter.refreshData();
                                    }
                                    @Override
                                    public void onValueChanged(String value) { }
                                }, remBean, rem, remEditable);
                                if (remEditable && remView.isInputMode()) {
                                    if (editTexts.size() > 0) {
                                        editTexts.get(editTexts.size() - 1)
                                                .setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                        editTexts.get(editTexts.size() - 1)
                                                .setSingleLine(true);
                                        editTexts.get(editTexts.size() - 1)
                                                .setInputType(InputType.TYPE_CLASS_PHONE);
                                        editTexts.get(editTexts.size() - 1)
                                                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                                    @Override
                                                    public boolean onEditorAction(TextView tv, int actionId, KeyEvent ev) {
                                                        if (actionId == EditorInfo.IME_ACTION_NEXT) {
                                                            remView.getEditText().setFocusable(true);
                                                            remView.getEditText().setFocusableInTouchMode(true);
                                                            remView.getEditText().requestFocus();
                                                            remView.getEditText().findFocus();
                                                            remView.getEditText()
                                                                    .setSelection(remView.getEditText()
                                                                            .getText().toString().trim().length());
                                                            return true;
                                                        } else return false;
                                                    }
                                                });
                                    }
                                    editTexts.add(remView.getEditText());
                                }
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                        0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                                // When the remark falls in a left half, for example column 2 with
                                // 2 score items, an empty TextView with equal weight fills the
                                // right half so the remark keeps half the width.
                                if (colIndex % 2 == 0) {
                                    lp.setMargins(10, 0, 20, 0);
                                    lp.gravity = Gravity.CENTER_VERTICAL;
                                    remView.setLayoutParams(lp);
                                    TextView dummy = new TextView(context);
                                    LinearLayout.LayoutParams lpDummy = new LinearLayout.LayoutParams(
                                            0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                                    lpDummy.setMargins(20, 0, 10, 0);
                                    dummy.setLayoutParams(lpDummy);
                                    rows.get(colIndex / 2).addView(remView);
                                    rows.get(colIndex / 2).addView(dummy);
                                } else {
                                    lp.setMargins(20, 0, 10, 0);
                                    lp.gravity = Gravity.CENTER_VERTICAL;
                                    remView.setLayoutParams(lp);
                                    rows.get(colIndex / 2).addView(remView);
                                }
                            }
                        }
                        // The filled rows are added to the container only after all columns are
                        // built.
                        for (int r = 0; r < rows.size(); r++) {
                            container.addView(rows.get(r));
                        }
                        // Hiding the loading view shows the built inputs. The tag is not changed
                        // here.
                        spinner.setVisibility(View.GONE);
                    }
                }
                break;
            // Touch scrolling and flinging both put the adapter into scrolling mode.
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                adapter.setScrolling(true);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                adapter.setScrolling(true);
                break;
            default:
                break;
        }
    }

    /**
     * Only changes of scroll state are used. Position updates during a scroll are ignored.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
