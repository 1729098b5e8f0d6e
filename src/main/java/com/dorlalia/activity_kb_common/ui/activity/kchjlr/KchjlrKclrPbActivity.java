/*
 * Runs a tablet screen where a user enters per-student scores and remarks for one assessment step,
 * then saves them as a draft or submits them to the server. loadScoreList posts to the wap
 * controller, parses the reply into item with Gson, expands remark codes, hands the data to
 * GradeEntryAdapter2, and records a JSON snapshot plus an independent copy (originalItem) of what
 * was loaded. Score inputs for visible rows are built in onScrollStateChanged once scrolling
 * stops, and their listeners write edits straight into item. saveDraftScores sends rows that
 * differ from originalItem and submitScores sends complete or remarked rows, both through
 * uploadScores. hasUnsavedChanges compares item with the snapshot to guard back navigation and
 * deletion.
 */
package com.dorlalia.activity_kb_common.ui.activity.kchjlr;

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
import android.view.WindowManager;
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
import com.dorlalia.activity_kb_common.bean.KchjResultSetBean;
import com.dorlalia.activity_kb_common.bean.KchjlrKclrItem;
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
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import network.HttpRequest;
import picker.ListPickerDialog;

/**
 * Acts as the adapter's action listener, receiving delete requests and newly created input fields,
 * and as the list's scroll listener, which decides when score inputs are built.
 */
public class KchjlrKclrPbActivity extends ValvotorBtnActivity implements GradeEntryAdapter2.ItemActionListener, AbsListView.OnScrollListener {
    /**
     * Same object as this; kept so anonymous listeners and network callbacks can pass it.
     */
    private Context context;

    /**
     * Working copy of the loaded data. The adapter and the score inputs edit it in place, and
     * submit, draft and the unsaved-change check all read it. It is null until the first load
     * succeeds.
     */
    private KchjlrKclrItem item;

    private GradeEntryAdapter2 adapter;
    private View headerView;
    private LinearLayout headerLayout;
    private EditText searchEdit;
    private TextView kcmcText, bjmcText, zcText, timeRangeText;
    private TextView zcButton, submitButton;
    private ListView listView;

    private CustomPopup datePopup;
    private TextView popStartText, popEndText;

    private String placeholderText = "";
    /**
     * Last keyword handed to adapter.filter.
     */
    private String searchKeyword = "";
    /**
     * Request parameters read from the launching Intent in onCreate; each is null when its extra
     * is missing. payload is rebuilt on every submit or draft.
     */
    private String xf, zc, bjmc, hjbh, xnxq, xzbjdm, hjmc, payload, xzbjmc;

    /**
     * Set only after the user confirms leaving; it makes hasUnsavedChanges return false so the
     * re-entered onBackPressed can finish.
     */
    private boolean exitConfirmed = false;
    /**
     * Keeps the "not set" or "outside the entry window" dialog to one showing per activity
     * instance; it is reset only in onCreate.
     */
    private boolean tipShown = false;
    /**
     * Previous content of the search box, used to detect the change from non-empty to empty.
     */
    private String lastSearchText = "";

    /**
     * Gson JSON of item taken right after the last successful load; empty before then.
     */
    private String savedSnapshot = "";
    /**
     * Copy of the loaded data made by deserializing savedSnapshot, so in-place edits to item never
     * reach it; saveDraftScores compares rows against it by index.
     */
    private KchjlrKclrItem originalItem;
    /**
     * Input fields in focus order; each field's IME next action moves focus to the field after it.
     */
    private List<EditText> editTexts = new ArrayList<EditText>();
    /**
     * Every field reported through onEditTextsChanged since the last load. On each scroll stop,
     * editTexts is reset to this list before new fields are appended.
     */
    private List<EditText> editTextsBackup = new ArrayList<EditText>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kchjlr_kclr_pb);
        tipShown = false;
        this.context = this;
        exitConfirmed = false;
        lastSearchText = "";
        tvTitle.setText("环节成绩录入(平板)");
        HideRight1AreaBtn();
        HideRight2AreaBtn();

        Intent intent = getIntent();
        xf = intent.getStringExtra("XF");
        zc = intent.getStringExtra("ZC");
        bjmc = intent.getStringExtra("BJMC");
        hjbh = intent.getStringExtra("HJBH");
        xnxq = intent.getStringExtra("XNXQ");
        xzbjdm = intent.getStringExtra("XZBJDM");
        hjmc = intent.getStringExtra("HJMC");
        xzbjmc = intent.getStringExtra("XZBJMC");

        // The adapter calls back into this activity for item clicks and for newly created input
        // fields.
        adapter = new GradeEntryAdapter2(context, this);
        // The header holds the search box and the course, class, week and time-range labels.
        headerView = getLayoutInflater().inflate(R.layout.head_item_adapter_hjlr_pb, null);
        headerLayout = (LinearLayout) headerView.findViewById(R.id.head_kclb_layout_hbxx);
        searchEdit = (EditText) headerView.findViewById(R.id.editText);
        kcmcText = (TextView) headerView.findViewById(R.id.kccjlr_kclb_kcmc);
        bjmcText = (TextView) headerView.findViewById(R.id.kccjlr_kclb_bjmc);
        zcText = (TextView) headerView.findViewById(R.id.kccjlr_kclb_zc);
        timeRangeText = (TextView) headerView.findViewById(R.id.head_kclb_text_lrsjqu);
        // These views come from the activity layout, unlike the header fields above, which live in
        // the inflated header view.
        datePopup = (CustomPopup) findViewById(R.id.date_pop);
        popStartText = (TextView) findViewById(R.id.pop_date_ks);
        popEndText = (TextView) findViewById(R.id.pop_date_js);
        zcButton = (TextView) findViewById(R.id.activity_kchjlr_kclr_btn_zccj);
        submitButton = (TextView) findViewById(R.id.activity_kchjlr_kclr_btn_tjcj);
        // Both buttons check adapter.isEditable() at click time, so the gray backgrounds set in
        // loadScoreList only signal state; outside the entry window a dialog is shown instead of
        // any request.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.isEditable()) {
                    submitScores();
                } else {
                    DialogFactory.createDialogWithIcon(context, "当前时间不在环节成绩录入时间区段内！",
                            "确定", null, 400).show();
                }
            }
        });
        zcButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.isEditable()) {
                    saveDraftScores();
                } else {
                    DialogFactory.createDialogWithIcon(context, "当前时间不在环节成绩录入时间区段内！",
                            "确定", null, 400).show();
                }
            }
        });

        // Tapping the popup itself closes it.
        datePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePopup.dismiss();
            }
        });
        listView = (ListView) findViewById(R.id.activity_kchjlr_kclr_list);
        listView.setOnScrollListener(this);
        // The header is added before setAdapter, which older Android versions require; it occupies
        // list position 0 and scrolls with the rows.
        listView.addHeaderView(headerView, null, true);
        listView.setAdapter(adapter);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Filtering happens only on the keyboard search action, not while typing.
                // Returning false leaves the default editor action handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword = searchEdit.getText().toString().trim();
                    adapter.filter(searchKeyword);
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the search box restores the full list
                if (!lastSearchText.equals("") && s.toString().equals("")) {
                    // s is empty at this point, so filter receives an empty keyword.
                    searchKeyword = searchEdit.getText().toString().trim();
                    adapter.filter(searchKeyword);
                }
                lastSearchText = s.toString();
            }
        });
        // The XZBJMC value set on this same view just below replaces the BJMC text.
        bjmcText.setText(bjmc);
        zcText.setText(zc);
        bjmcText.setText(xzbjmc);
        // For example, hjmc "A" with xf "3" is shown as A(3学分).
        kcmcText.setText(hjmc + "(" + xf + "学分)");
        // The first load passes true; reloads after a delete or a draft save pass false.
        loadScoreList(true);

    }

    /**
     * Deletes the stored score of the student at position. If item still serializes to
     * savedSnapshot, the delete runs at once. Otherwise a non-cancelable dialog warns that the
     * reload after deletion discards unsaved edits, and the delete runs only on confirm. A row
     * with a null xh is ignored, and an exception such as an out-of-range position is reported
     * with a toast.
     */
    @Override
    public void onItemClick(int position) {
        // Same Gson setup as loadScoreList, so this JSON has the same format as the snapshot it is
        // compared with.
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new GsonTypeAdapterFactory<KchjlrKclrItem>())
                .create();

        Logger.d("aa="+gson.toJson(item, KchjlrKclrItem.class));
        if (savedSnapshot.equals(gson.toJson(item, KchjlrKclrItem.class))){
            try {
                if (adapter.getData().get(position).getXh() != null) {
                    deleteScore(adapter.getData().get(position).getXh());
                }
            } catch (Exception e) {
                ToastUtil.show(context, "数据异常");
                e.printStackTrace();
            }
        }else {
            CustomDialog mDialog = new CustomDialog.Builder(context)
                    .setMessage("存在未提交且未暂存的数据，在删除成绩后刷新页面时，会清空所有未提交且未暂存的数据，您确定删除吗？")
                    .setMargin(400)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            try {
                                if (adapter.getData().get(position).getXh() != null) {
                                    deleteScore(adapter.getData().get(position).getXh());
                                }
                            } catch (Exception e) {
                                ToastUtil.show(context, "数据异常");
                                e.printStackTrace();
                            }
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).create();
            // setCancelable(false) keeps back presses and outside taps from dismissing the dialog;
            // only its two buttons close it.
            mDialog.setCancelable(false);
            mDialog.show();
        }

    }

    /**
     * When unsaved changes exist, the leave action sets exitConfirmed and calls onBackPressed
     * again; that second call sees no changes and falls through to the default back handling. The
     * other button has no action and only closes the dialog.
     */
    @Override
    public void onBackPressed() {
        if (hasUnsavedChanges()) {
            DialogFactory.createTwoButtonDialogWithIcon(context, "还有未保存的数据，确定要离开吗？",
                    "离开", new DialogFactory.DialogAction() {
                        @Override
                        public void onAction() {
                            exitConfirmed = true;
                            onBackPressed();
                        }
                    }, "我再想想", null, 400).show();

        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds the submit payload and uploads it with tjlx "1". Rows are scanned in order, and the
     * first partly filled row without a remark stops the whole submit with a toast naming the
     * student, so nothing is sent.
     */
    private void submitScores() {
        payload = "";
        List<KchjResultSetBean> ts = new ArrayList<>();
        for (int i = 0; i < item.getResultSet().size(); i++) {
            KchjResultSetBean bean = item.getResultSet().get(i);
            // sum counts enterable entries (cjlistsfkww "1"); count counts the enterable ones with
            // a non-blank result.
            int sum = 0;
            int count = 0;
            for (CjlistBean jg : bean.getCjlist()) {
                if (jg.getCjlistsfkww().equals("1")) {
                    sum++;
                    if (jg.getCjlistcjjg() != null && jg.getCjlistcjjg().trim().length() > 0) {
                        count++;
                    }
                }
            }
            // Students with a remark or fully filled scores are submitted; untouched ones are skipped
            if (bean.getBz() != null && bean.getBz().trim().length() > 0) {
                ts.add(bean);
            } else {
                // Example: 3 enterable entries with 3 filled is added, 0 filled is skipped without
                // a message, 2 filled stops the submit. A row with no enterable entries gives 0 ==
                // 0 and is added as well.
                if (sum == count) {
                    ts.add(bean);
                } else if (count != 0) {
                    ToastUtil.show(context, bean.getXm() + "成绩未填写完整，请填写完整后提交");
                    return;
                }
            }
        }
        for (KchjResultSetBean resultSetBean : ts) {
            String bzxxdm = "";
            // A blank remark leaves bzxxdm empty.
            if (resultSetBean.getBz().trim().length() < 1) {
            } else {
                // The last code in bzxx that starts with the row's bz wins; with no match the code
                // stays empty even though bz was set. Only bzxx is searched here, not bzxxBkxg.
                for (BzxxBean cjMap : item.getBzxx()) {
                    if (cjMap.getBzxxdm().startsWith(resultSetBean.getBz())) {
                        bzxxdm = cjMap.getBzxxdm();
                    }
                }
            }
            // One record per student: xh:<xh>@bz:<code>, then @<cjdm>:<result> for every entry,
            // enterable or not. Java string concatenation turns a null result into the text null.
            String record = "xh:" + resultSetBean.getXh() + "@bz:" + bzxxdm;
            for (CjlistBean cj : resultSetBean.getCjlist()) {
                record += "@" + cj.getCjlistcjdm() + ":" + cj.getCjlistcjjg();
            }
            // Records are joined with *, e.g. two students give xh:1@bz:@a:90*xh:2@bz:@a:85.
            if (payload != null && payload.length() > 0) {
                payload += "*";
            }
            payload += record;
        }
        // The payload is empty when no row qualified.
        if (payload.length() < 1) {
            ToastUtil.show(context, "无可提交数据");
        } else {
            uploadScores("1", payload);
        }
    }

    /**
     * Asks the server (step delZc) to delete one student's stored score for the current term and
     * step. On success it reloads the list, which replaces item and the snapshot and so drops any
     * unsaved edits.
     */
    private void deleteScore(String xh) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "hjcjlr");
        map.put("step", "delZc");
        map.put("xnxq", xnxq);
        map.put("hjbh", hjbh);
        map.put("xh", xh);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d(result);
                try {
                    JSONObject obj = new JSONObject(result);
                    try {
                        // A top-level flag key marks a failed reply, shown as a decryption
                        // failure; success is read from flag "1" in the first resultSet element.
                        if (obj.has("flag")) {
                            ToastUtil.show(context, "解密失败");
                        } else {
                            JSONObject resultset = (JSONObject) obj.getJSONArray("resultSet").get(0);
                            if (resultset.has("flag") && resultset.getString("flag").equals("1")) {
                                ToastUtil.show(context, getText(R.string.success_007), Toast.LENGTH_SHORT);
                                loadScoreList(false);
                            } else {
                                Toast.makeText(context, "成绩删除失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        // Malformed JSON or a missing resultSet ends here without any message to
                        // the user.
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException from the request layer is reported as no data; any other error
                // is reported as a network problem.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String response) {
                // Every response is accepted and parsed in callback.
                return true;
            }
        });
        request.executeWithMessage(context, "kccj", mode, getString(R.string.loading_002));

    }

    /**
     * Posts the payload as xslist with tjlx "0" for a draft or "1" for a submit, along with term,
     * step, week and class code. On success a draft reloads the list, which refreshes the snapshot
     * so the draft no longer counts as unsaved, and a submit finishes the activity.
     */
    private void uploadScores(final String tjlx, String xslist) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "hjcjlr");
        map.put("step", "tj");
        map.put("xnxq", xnxq);
        map.put("hjbh", hjbh);
        map.put("zc", zc);
        map.put("xzbjdm", xzbjdm);
        map.put("tjlx", tjlx);
        map.put("xslist", xslist);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    JSONObject obj = new JSONObject(result);

                    try {
                        if (obj.has("flag")) {
                            ToastUtil.show(context, "解密失败");
                        } else {
                            JSONObject resultset = (JSONObject) obj.getJSONArray("resultSet").get(0);
                            if (resultset.has("flag") && resultset.getString("flag").equals("1")) {
                                if (tjlx.equals("0")) {
                                    ToastUtil.show(context, getText(R.string.success_003), Toast.LENGTH_SHORT);
                                    loadScoreList(false);
                                } else if (tjlx.equals("1")) {
                                    ToastUtil.show(context, getText(R.string.success_001), Toast.LENGTH_SHORT);
                                    Intent intent = new Intent();
                                    intent.putExtra("ISTJ", "0");
                                    // Result code 0 is the same value as Activity.RESULT_CANCELED;
                                    // the ISTJ extra carries "0".
                                    setResult(0, intent);
                                    finish();
                                }
                            } else if (resultset.has("bz") && resultset.getString("bz") != null && !resultset.getString("bz").isEmpty()) {
                                Toast.makeText(context, resultset.getString("bz"), Toast.LENGTH_SHORT).show();
                            } else {
                                if (tjlx.equals("0")) {
                                    Toast.makeText(context, "暂存失败", Toast.LENGTH_SHORT).show();
                                } else if (tjlx.equals("1")) {
                                    Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Here a JSONException is reported as "no data change", and the list is reloaded
                // for either tjlx.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "无数据变化", Toast.LENGTH_SHORT).show();
                    loadScoreList(false);
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        request.executeWithMessage(context, "kccj", mode, getString(R.string.loading_005));
    }

    /**
     * Builds a draft payload of changed rows only, with no completeness check, and uploads it with
     * tjlx "0". It needs a finished load, because item and originalItem must both be set.
     */
    private void saveDraftScores() {
        payload = "";
        List<KchjResultSetBean> ts = new ArrayList<>();
        // Only students whose data differs from the last loaded state are saved
        for (int i = 0; i < item.getResultSet().size(); i++) {
            // Rows are matched by index between item and originalItem and compared through
            // toString. Both lists come from the same load, so their lengths and order line up.
            if (!item.getResultSet().get(i).toString().equals(originalItem.getResultSet().get(i).toString())) {
                ts.add(item.getResultSet().get(i));
            }
        }
        // Same record format and remark lookup as submitScores.
        for (KchjResultSetBean resultSetBean : ts) {
            String bzxxdm = "";
            if (resultSetBean.getBz().trim().length() < 1) {
            } else {
                for (BzxxBean cjMap : item.getBzxx()) {
                    if (cjMap.getBzxxdm().startsWith(resultSetBean.getBz())) {
                        bzxxdm = cjMap.getBzxxdm();
                    }
                }
            }
            String record = "xh:" + resultSetBean.getXh() + "@bz:" + bzxxdm;
            for (CjlistBean cj : resultSetBean.getCjlist()) {
                record += "@" + cj.getCjlistcjdm() + ":" + cj.getCjlistcjjg();
            }
            if (payload != null && payload.length() > 0) {
                payload += "*";
            }
            payload += record;
        }
        // The payload is empty when nothing changed since the last load.
        if (payload.length() < 1) {
            ToastUtil.show(context, "无可暂存数据");
        } else {
            uploadScores("0", payload);
        }
    }

    /**
     * Hides the keyboard from the focused view unless the window's soft input mode is exactly
     * SOFT_INPUT_STATE_HIDDEN; with no focused view nothing happens. It is called when the next
     * field in the focus chain is not shown.
     */
    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Fetches the student list (step xslb) for the current term, step, week and class, then
     * rebuilds all local state from the reply. isLoadShow is passed through to
     * HttpRequest.execute.
     */
    private void loadScoreList(Boolean isLoadShow) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "hjcjlr");
        map.put("step", "xslb");
        map.put("xnxq", xnxq);
        map.put("hjbh", hjbh);
        map.put("zc", zc);
        map.put("xzbjdm", xzbjdm);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    try {
                        if (obj.has("flag")) {
                            ToastUtil.show(context, "解密失败");
                        } else {
                            Gson gson = new GsonBuilder()
                                    .registerTypeAdapterFactory(new GsonTypeAdapterFactory<KchjlrKclrItem>())
                                    .create();
                            // The whole reply is parsed into a new object, so edits made to the
                            // previous item are discarded.
                            item = gson.fromJson(result, KchjlrKclrItem.class);
                            // The old input fields belong to rows of the previous data, so both
                            // focus lists are emptied before the adapter rebuilds its rows.
                            editTexts.clear();
                            editTextsBackup.clear();
                            // Codes are expanded before the snapshot is taken, so the expansion
                            // itself never counts as an unsaved change.
                            mapBzCodes(item);
                            adapter.setData(item);
                            // Snapshot used to detect unsaved changes
                            savedSnapshot = gson.toJson(item, KchjlrKclrItem.class);
                            // Round-tripping through JSON gives originalItem no shared objects
                            // with item.
                            originalItem = gson.fromJson(savedSnapshot, KchjlrKclrItem.class);

                            // An lrsjs holding the fixed "not set" text works as a marker.
                            // Otherwise start and end are formatted with DateUtil.formatTime and
                            // shown as start~end, with an empty side when that value is null.
                            if (item.getLrsjs() != null && !(item.getLrsjs()).trim().equals("未设置成绩录入时间区段")) {
                                String lrsjs = item.getLrsjs() != null ? DateUtil.formatTime(item.getLrsjs(), 16) : "";
                                String lrsje = item.getLrsje() != null ? DateUtil.formatTime(item.getLrsje(), 16) : "";
                                timeRangeText.setText(lrsjs + "~" + lrsje);
                            } else if (item.getLrsjs() != null && (item.getLrsjs()).trim().equals("未设置成绩录入时间区段")) {
                                // Red text and a dialog; setting tipShown keeps the out-of-window
                                // dialog below from appearing as a second one.
                                timeRangeText.setText("未设置成绩录入时间区段");
                                timeRangeText.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
                                DialogFactory.createDialogWithIcon(context, "未设置成绩录入时间区段！",
                                        "确定", null, 400).show();
                                tipShown = true;
                            }

                            try {
                                // Editability decides the label color and button backgrounds only,
                                // since the click handlers check isEditable again.
                                if (adapter.isEditable()) {
                                    timeRangeText.setTextColor(Color.parseColor("#333333"));
                                    zcButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
                                    submitButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
                                } else {
                                    timeRangeText.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
                                    zcButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.gray_btn_radius));
                                    submitButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.gray_btn_radius));
                                    if (!tipShown) {
                                        DialogFactory.createDialogWithIcon(context, "当前时间不在环节成绩录入时间区段内！",
                                                "确定", null, 400).show();
                                        tipShown = true;
                                    }
                                }
                            } catch (Exception e) {
                                // If isEditable throws, the screen is treated as outside the entry
                                // window, with red text and the one-time dialog, and the button
                                // backgrounds are left as they were.
                                timeRangeText.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
                                e.printStackTrace();
                                if (!tipShown) {
                                    DialogFactory.createDialogWithIcon(context, "当前时间不在环节成绩录入时间区段内！",
                                            "确定", null, 400).show();
                                    tipShown = true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Parse failures end here without updating the screen.
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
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
        request.execute(context, "kccj", mode, isLoadShow);
    }


    /**
     * Replaces each row's short remark bz with the full code that starts with it. Rows whose
     * bzsfkxg is not "1" use bzxxBkxg when that list is non-empty; all others use bzxx. Because bz
     * is replaced inside the loop, later codes are tested against the new full value, so the first
     * match normally stays: bz "1" with codes "1-a" and "1-b" becomes "1-a".
     */
    public void mapBzCodes(KchjlrKclrItem bean) {
        // Expand each stored remark prefix to the full remark code
        for (KchjResultSetBean resultSetBean : bean.getResultSet()) {
            if (!resultSetBean.getBzsfkxg().equals("1") && bean.getBzxxBkxg() != null && bean.getBzxxBkxg().size() > 0) {
                if (resultSetBean.getBz() != null && resultSetBean.getBz().trim().length() > 0) {
                    for (BzxxBean cjMap : bean.getBzxxBkxg()) {
                        if (cjMap.getBzxxdm().startsWith(resultSetBean.getBz())) {
                            resultSetBean.setBz(cjMap.getBzxxdm());
                        }
                    }

                }
            } else {
                if (resultSetBean.getBz() != null && resultSetBean.getBz().trim().length() > 0) {
                    for (BzxxBean cjMap : bean.getBzxx()) {
                        if (cjMap.getBzxxdm().startsWith(resultSetBean.getBz())) {
                            resultSetBean.setBz(cjMap.getBzxxdm());
                        }
                    }
                }
            }
        }
    }

    /**
     * Called by the adapter with newly created input fields. They are appended to both lists and
     * the whole editTexts chain is rewired, so the field that used to be last now leads to the
     * first new one. A null or empty list changes nothing.
     */
    @Override
    public void onEditTextsChanged(List<EditText> list) {
        if (list != null && list.size() > 0) {
            editTexts.addAll(list);
            editTextsBackup.addAll(list);
            // Chain the inputs so the IME "next" action moves to the following field
            for (int index = 0; index < editTexts.size() - 1; index++) {
                // Fixed per field, so each listener targets the index that followed its field when
                // the chain was built.
                final int nextIndex = index + 1;
                editTexts.get(index).setImeOptions(EditorInfo.IME_ACTION_NEXT);
                editTexts.get(index).setSingleLine(true);
                // TYPE_CLASS_PHONE brings up a phone-style keypad for entering numbers.
                editTexts.get(index).setInputType(InputType.TYPE_CLASS_PHONE);
                editTexts.get(index).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_NEXT) {
                            if (editTexts.get(nextIndex) != null) {
                                editTexts.get(nextIndex).setFocusable(true);
                                editTexts.get(nextIndex).setFocusableInTouchMode(true);
                                editTexts.get(nextIndex).requestFocus();
                                editTexts.get(nextIndex).findFocus();
                                // Places the cursor after the existing text, measured by its
                                // trimmed length.
                                editTexts.get(nextIndex).setSelection(editTexts.get(nextIndex).getText().toString().trim().length());
                            }
                            return true;
                        }
                        return false;
                    }
                });
            }
            // The last field consumes the next action, so focus is not moved anywhere.
            editTexts.get(editTexts.size() - 1).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        return true;
                    }
                    return false;
                }
            });
        }
    }


    /**
     * While the list is touched or flinging, the adapter is told it is scrolling. Once idle, score
     * and remark inputs are built for the visible rows whose xh view carries a tag of "1".
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                adapter.setScrolling(false);
                int childCount = view.getChildCount();

                // Drops fields appended by earlier idle passes and returns to the adapter-reported
                // set before new ones are appended.
                if (editTexts != null && editTexts.size() > 0) {
                    editTexts.clear();
                    editTexts.addAll(editTextsBackup);
                }

                // Build the score inputs of the visible rows once scrolling stops
                for (int i = 0; i < childCount; i++) {
                    final List<LinearLayout> layouts = adapter.getRowLayouts();
                    final LinearLayout sl = (LinearLayout) view.getChildAt(i).findViewById(R.id.adapter_mdate_layout);
                    final RelativeLayout upLayout = (RelativeLayout) view.getChildAt(i).findViewById(R.id.adapter_mdate_layout_loding);
                    TextView tvxm = (TextView) view.getChildAt(i).findViewById(R.id.adapter_mdate_text_xm);
                    TextView tvxh = (TextView) view.getChildAt(i).findViewById(R.id.adapter_mdate_text_xh);
                    // The xm view's tag holds the row's index into the adapter data.
                    if (tvxh != null && tvxh.getTag() != null && tvxh.getTag().toString().equals("1")) {
                        // Clears the row's score area before it is filled again.
                        sl.removeAllViews();
                        final KchjResultSetBean resultSetBean = adapter.getData().get(Integer.parseInt(tvxm.getTag().toString()));
                        // One column per zhcjgc entry plus one more for the remark; e.g. 4 score
                        // items give j = 0 to 4.
                        for (int j = 0; j < item.getZhcjgc().size() + 1; j++) {
                            String cjjg = "";
                            boolean isEnable = false;
                            int width = 200;
                            // cjjg takes the result of the last entry whose code matches column j;
                            // it stays empty when none match and for the remark column.
                            for (CjlistBean cjJg : resultSetBean.getCjlist()) {
                                if (j < item.getZhcjgc().size() && item.getZhcjgc().get(j).getZhcjgccjdm().equals(cjJg.getCjlistcjdm())) {
                                    cjjg = cjJg.getCjlistcjjg();
                                }
                            }
                            if (j < item.getZhcjgc().size()) {
                                final String cjdm = item.getZhcjgc().get(j).getZhcjgccjdm();
                                isEnable = false;
                                // Outside the entry window every input is created disabled.
                                if (adapter.isEditable()) {
                                    // The last matching score entry decides whether it can be entered
                                    for (CjlistBean cjJg : resultSetBean.getCjlist()) {
                                        if (cjdm.equals(cjJg.getCjlistcjdm())) {
                                            if (cjJg.getCjlistsfkww() != null && cjJg.getCjlistsfkww().equals("1")) {
                                                isEnable = true;
                                            } else {
                                                isEnable = false;
                                            }
                                        }
                                    }
                                }
                                width = 200;
                                // onValueChanged writes to the data without a refresh. onOptionSelected also
                                // refreshes the adapter, once per matching entry.
                                final ScoreItemView scoreInputView = new ScoreItemView(context, new ScoreItemView.ValueListener() {
                                    @Override
                                    public void onValueChanged(String newValue) {
                                        for (CjlistBean cjJg : resultSetBean.getCjlist()) {
                                            if (cjdm.equals(cjJg.getCjlistcjdm())) {
                                                cjJg.setCjlistcjjg(newValue);
                                            }
                                        }
                                    }
                                    @Override
                                    public void onOptionSelected(String option) {
                                        for (CjlistBean cjJg : resultSetBean.getCjlist()) {
                                            if (cjdm.equals(cjJg.getCjlistcjdm())) {
                                                cjJg.setCjlistcjjg(option);
                                                adapter.refresh();
                                            }
                                        }
                                    }
                                }, item.getZhcjgc().get(j), cjjg, isEnable, ListPickerDialog.AlertStyle.AlertPb);
                                // Every column is 200 dp wide, converted to pixels for the layout
                                // params.
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(context, width), LinearLayout.LayoutParams.WRAP_CONTENT);
                                // Only enabled inputs in typing mode join the focus chain; option
                                // pickers and disabled fields are left out. The previous last
                                // field is rewired so its next action jumps to this field, or
                                // hides the keyboard when this field is not shown.
                                if (isEnable && scoreInputView.isInputMode()) {
                                    if (editTexts.size() > 0) {
                                        editTexts.get(editTexts.size() - 1).setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                        editTexts.get(editTexts.size() - 1).setSingleLine(true);
                                        editTexts.get(editTexts.size() - 1).setInputType(InputType.TYPE_CLASS_PHONE);
                                        editTexts.get(editTexts.size() - 1).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                            @Override
                                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                                                    if (scoreInputView.getEditText().isShown()) {
                                                        scoreInputView.getEditText().setFocusable(true);
                                                        scoreInputView.getEditText().setFocusableInTouchMode(true);
                                                        scoreInputView.getEditText().requestFocus();
                                                        scoreInputView.getEditText().findFocus();
                                                        scoreInputView.getEditText().setSelection(scoreInputView.getEditText().getText().toString().trim().length());
                                                    } else {
                                                        hideSoftKeyboard();
                                                    }
                                                    return true;
                                                }
                                                return false;
                                            }
                                        });
                                    }
                                    editTexts.add(scoreInputView.getEditText());
                                }
                                // Three columns per row layout: j / 3 picks the row and j % 3 the
                                // margins. With 4 score items, j 0 to 2 go to row 0, while j 3 and
                                // the remark at j 4 go to row 1, so getRowLayouts must supply at
                                // least ceil((n + 1) / 3) layouts.
                                if (j % 3 == 0) {
                                    layoutParams.setMargins(0, 0, 20, 0);
                                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                                    scoreInputView.setLayoutParams(layoutParams);
                                    layouts.get(j / 3).addView(scoreInputView);
                                } else if (j % 3 == 1) {
                                    layoutParams.setMargins(20, 0, 20, 0);
                                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                                    scoreInputView.setLayoutParams(layoutParams);
                                    layouts.get(j / 3).addView(scoreInputView);
                                } else {
                                    layoutParams.setMargins(20, 0, 0, 0);
                                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                                    scoreInputView.setLayoutParams(layoutParams);
                                    layouts.get(j / 3).addView(scoreInputView);
                                }
                            } else {
                                // The extra last column is the remark selector
                                String bzz = resultSetBean.getBz();
                                // "-00000" stands for "no remark" in the picker, and onOptionSelected
                                // maps it back to an empty bz.
                                if (bzz.equals("")) {
                                    bzz = "-00000";
                                }
                                // A made-up column definition with an empty code carries the
                                // remark label and options.
                                final ZhcjgcBean zhcjg = new ZhcjgcBean();
                                zhcjg.setZhcjgccjdm("");
                                zhcjg.setZhcjgccjbq("备　　注");
                                // Same list choice as in mapBzCodes, so the row's expanded bz is
                                // among the offered options.
                                if (!resultSetBean.getBzsfkxg().equals("1") && item.getBzxxBkxg() != null && item.getBzxxBkxg().size() > 0) {
                                    zhcjg.setZhcjgccjxx(adapter.toOptions(item.getBzxxBkxg()));
                                } else {
                                    zhcjg.setZhcjgccjxx(adapter.toOptions(item.getBzxx()));
                                }
                                boolean isEnablea = false;
                                // The remark can be changed only inside the entry window and only
                                // when the row's bzsfkxg is "1".
                                if (adapter.isEditable()) {
                                    if (resultSetBean.getBzsfkxg().equals("1")) {
                                        isEnablea = true;
                                    } else {
                                        isEnablea = false;
                                    }
                                }
                                width = 200;
                                final ScoreItemView scoreInputView = new ScoreItemView(context, new ScoreItemView.ValueListener() {
                                    @Override
                                    public void onValueChanged(String newValue) {

                                    }

                                    @Override
                                    public void onOptionSelected(String option) {
                                        if (!option.equals("-00000")) {
                                            resultSetBean.setBz(option);
                                        } else {
                                            resultSetBean.setBz("");
                                        }
                                        // Unlike a typed score, a remark choice always refreshes
                                        // the adapter.
                                        adapter.refresh();
                                    }
                                }, zhcjg, bzz, isEnablea, ListPickerDialog.AlertStyle.AlertPb);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(context, width), LinearLayout.LayoutParams.WRAP_CONTENT);
                                // Same focus-chain wiring as for score inputs.
                                if (isEnablea && scoreInputView.isInputMode()) {
                                    if (editTexts.size() > 0) {
                                        editTexts.get(editTexts.size() - 1).setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                        editTexts.get(editTexts.size() - 1).setSingleLine(true);
                                        editTexts.get(editTexts.size() - 1).setInputType(InputType.TYPE_CLASS_PHONE);
                                        editTexts.get(editTexts.size() - 1).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                            @Override
                                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                                                    if (scoreInputView.getEditText().isShown()) {
                                                        scoreInputView.getEditText().setFocusable(true);
                                                        scoreInputView.getEditText().setFocusableInTouchMode(true);
                                                        scoreInputView.getEditText().requestFocus();
                                                        scoreInputView.getEditText().findFocus();
                                                        scoreInputView.getEditText().setSelection(scoreInputView.getEditText().getText().toString().trim().length());
                                                    } else {
                                                        hideSoftKeyboard();
                                                    }
                                                    return true;
                                                }
                                                return false;
                                            }
                                        });
                                    }
                                    editTexts.add(scoreInputView.getEditText());
                                }
                                // The remark column is placed with the same three-per-row rule as
                                // the score columns.
                                if (j % 3 == 0) {
                                    layoutParams.setMargins(0, 0, 20, 0);
                                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                                    scoreInputView.setLayoutParams(layoutParams);
                                    layouts.get(j / 3).addView(scoreInputView);
                                } else if (j % 3 == 1) {
                                    layoutParams.setMargins(20, 0, 20, 0);
                                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                                    scoreInputView.setLayoutParams(layoutParams);
                                    layouts.get(j / 3).addView(scoreInputView);
                                } else {
                                    layoutParams.setMargins(20, 0, 0, 0);
                                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                                    scoreInputView.setLayoutParams(layoutParams);
                                    layouts.get(j / 3).addView(scoreInputView);
                                }

                            }
                        }
                        // Row layouts are attached only after all columns are added; then the
                        // row's loading overlay is hidden.
                        for (int j = 0; j < layouts.size(); j++) {
                            sl.addView(layouts.get(j));
                        }
                        upLayout.setVisibility(View.GONE);
                    }

                }
                break;
            // Any movement marks the adapter as scrolling; inputs are built only at the next idle
            // state.
            case SCROLL_STATE_FLING:
                adapter.setScrolling(true);
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                adapter.setScrolling(true);
                break;
        }
    }

    /**
     * Scroll positions are not used; all work happens on state changes.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Reports whether item now serializes differently from savedSnapshot; after a confirmed exit
     * it always reports false. Because the check compares JSON text, setting a value back to what
     * was loaded makes the screen count as unchanged again.
     */
    public boolean hasUnsavedChanges() {
        if (exitConfirmed) return false;
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new GsonTypeAdapterFactory<KchjlrKclrItem>())
                .create();

        Logger.d("aa="+gson.toJson(item, KchjlrKclrItem.class));
        return !savedSnapshot.equals(gson.toJson(item, KchjlrKclrItem.class));

    }


}
