/*
 * Lets a user enter, save as a draft, submit and delete per-student scores and remarks for one
 * assessment item of one class, sending each request to the wap controller with action hjcjlr.
 * onCreate reads the context keys from the Intent, builds the list with its header and calls
 * loadScoreData. loadScoreData parses the reply into dataItem, hands it to the adapter, and keeps
 * two things for change checks: a JSON snapshot string and a deep copy named originalItem. When
 * list scrolling goes idle, onScrollStateChanged rebuilds the input cells of the visible rows;
 * these cells write edits straight into the beans in dataItem and are chained for the keyboard
 * Next action. saveDraft sends only the rows that changed, and submitScores sends the rows that
 * pass its completeness checks; both encode rows into one string for postScores. A successful
 * delete or draft save reloads the data.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.ColorUtil;
import config.DateUtil;
import app.util.DialogFactory;
import config.DrawableUtil;
import config.Logger;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import network.HttpRequest;

/**
 * The adapter calls back into onEditTextsChanged and onItemClick, and the ListView calls the two
 * scroll methods; all of them share state through the fields below.
 */
public class KchjlrKclrActivity extends ValvotorBtnActivity implements GradeEntryAdapter.ItemListener, AbsListView.OnScrollListener {

    private GradeEntryAdapter adapter;
    private String xf;
    private String zc;
    private String bjmc;
    /**
     * Context keys are read from the Intent in onCreate. xnxq and hjbh go with all three request
     * steps, while zc and xzbjdm go only with the xslb and tj steps.
     */
    private String hjbh;
    private String xnxq;
    private String xzbjdm;
    private CustomPopup datePopup;
    private TextView saveButton;
    private TextView submitButton;
    private ListView listView;
    /**
     * Live model: the ScoreItemView listeners edit the beans inside it in place, so it carries
     * unsaved input until the next load replaces it.
     */
    private KchjlrKclrItem dataItem;
    /**
     * Deep copy made by a JSON round trip right after each load; saveDraft compares each row's
     * toString with the row at the same index here.
     */
    private KchjlrKclrItem originalItem;
    /**
     * Last keyword passed to adapter.filter, either from the search action or from clearing the
     * search box.
     */
    private String searchKeyword = "";
    private View headerView;
    private EditText searchEdit;
    private TextView zcView;
    private TextView bjmcView;
    private TextView kcmcView;
    private TextView timeRangeView;
    private TextView popDateStart;
    private String hjmc;
    private String xzbjmc;
    private TextView popDateEnd;
    private LinearLayout headLayout;
    private Context context;
    /**
     * payload and pendingText are rebuilt on every submitScores or saveDraft call; pendingText
     * holds the single row being encoded.
     */
    private String payload = "";
    private String pendingText = "";
    /**
     * Set only by the leave-confirmation dialog, so the repeated onBackPressed call skips the
     * unsaved-changes prompt.
     */
    private boolean exitConfirmed = false;
    /**
     * Serialized model taken after each load; hasUnsavedChanges and onItemClick compare it against
     * a fresh serialization of dataItem.
     */
    private String snapshotJson = "";
    /**
     * Previous search-box text, used to spot the moment the box goes from non-empty to empty.
     */
    private String lastSearchText = "";
    /**
     * editTexts is the live Next-key chain; editTextsBackup holds the fields reported by
     * onEditTextsChanged.
     */
    private List<EditText> editTexts = new ArrayList<>();
    private List<EditText> editTextsBackup = new ArrayList<>();
    /**
     * Keeps the time-range warning dialog to one showing per activity instance, even across
     * reloads.
     */
    private boolean timeWarningShown = false;
    /**
     * Set from the xlrqbcjcyxtj extra and read only by submitScores to choose how rows without a
     * remark are checked.
     */
    private boolean partialSaveAllowed = false;

    /**
     * 提交成绩
     */
    private void submitScores() {
        // Validates every row in dataItem, then encodes the accepted rows and posts them as a
        // formal submit; a single rejected row stops the whole submit before anything is sent.
        payload = "";
        List<KchjResultSetBean> resultSet = new ArrayList<>();
        //判断所有的备注和成绩是否都已经填写
        for (int i = 0; i < dataItem.getResultSet().size(); i++) {
            KchjResultSetBean si = dataItem.getResultSet().get(i);
            // flagCount counts this row's score entries whose cjlistsfkww is "1", and flagCount2
            // counts those among them with non-blank text. For example, three such entries with
            // two filled give 3 and 2.
            int flagCount = 0;
            int flagCount2 = 0;
            for (CjlistBean ci : si.getCjlist()) {
                if (ci.getCjlistsfkww().equals("1")) {
                    flagCount++;
                    if (ci.getCjlistcjjg() != null && ci.getCjlistcjjg().trim().length() > 0) {
                        flagCount2++;
                    }
                }
            }

            // A non-blank remark lets the row through no matter how many scores are filled.
            if (si.getBz() != null && si.getBz().trim().length() > 0) {
                //有备注，就可以提交
                resultSet.add(si);
            } else {
                // With partialSaveAllowed, a row without a remark must have every counted entry
                // filled. Any gap, including nothing filled, shows a message naming the student
                // and aborts the submit; the wording differs when nothing at all is filled.
                if (partialSaveAllowed) {
                    if (flagCount == flagCount2) {
                        resultSet.add(si);
                    } else {
                        if (flagCount2 == 0) {
                            ToastUtil.show(context, si.getXm() + "成绩未填写，请全部填写后再提交数据！");
                        } else {
                            ToastUtil.show(context, si.getXm() + "成绩未填写完整，请填写完整后提交");
                        }
                        return;
                    }
                } else {
                    // Otherwise a fully filled row is sent, including a row with no counted
                    // entries (0 == 0). A partly filled row aborts the submit, and a row with none
                    // filled is left out without a message so the other rows can still go.
                    if (flagCount == flagCount2) {
                        resultSet.add(si);
                    } else {
                        if (flagCount2 != 0) {
                            ToastUtil.show(context, si.getXm() + "成绩未填写完整，请填写完整后提交");
                            return;
                        }
                    }
                }
            }
        }

        //重新组装数据
        for (KchjResultSetBean si : resultSet) {

            // Resolves the remark to the code of the last bzxx option whose code starts with it. A
            // remark matching no option is sent as an empty code, and bzxxBkxg is not consulted
            // here.
            String bzdm = "";
            if (si.getBz().trim().length() < 1) {
                bzdm = "";
            } else {
                for (BzxxBean bzxxi : dataItem.getBzxx()) {
                    if (bzxxi.getBzxxdm().startsWith(si.getBz())) {
                        bzdm = bzxxi.getBzxxdm();
                    }
                }
            }
            // Encodes one row as xh:<xh>@bz:<code> followed by @<cjdm>:<cjjg> for each score entry
            // in list order. For example, xh 1001, code A and entries c1=90, c2=85 give
            // xh:1001@bz:A@c1:90@c2:85.
            pendingText = "xh:" + si.getXh() + "@bz:" + bzdm;
            for (CjlistBean ci : si.getCjlist()) {
                pendingText = pendingText + "@" + ci.getCjlistcjdm() + ":" + ci.getCjlistcjjg();
            }
            // Rows are joined with *, so two rows give row1*row2 with no leading or trailing
            // separator.
            if (payload != null && payload.length() > 0) {
                payload = payload + "*";
            }
            payload = payload + pendingText;
        }

        // An empty payload means no row qualified, for example when every row had neither a remark
        // nor filled entries; in that case nothing is posted.
        if (payload.length() < 1) {
            ToastUtil.show(context, "无可提交数据");
        } else {
            // tjlx 1 marks a formal submit, which closes the screen on success.
            postScores("1", payload);
        }
    }

    /**
     * 删除成绩
     */
    private void deleteScore(String xh) {
        // Posts step delZc with the term, item number and student number. When resultSet[0].flag
        // is 1 it calls loadScoreData(false), which replaces dataItem, the snapshot and
        // originalItem, so any unsaved edits are dropped.
        String Url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "hjcjlr");
        params.put("step", "delZc");
        params.put("xnxq", xnxq);
        params.put("hjbh", hjbh);
        params.put("xh", xh);
        HttpRequest.HttpMode method = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest http = new HttpRequest(context);
        http.setUrl(Url);
        http.setParams(params);
        http.setMethod("POST");
        http.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d(result);
                try {
                    JSONObject object = new JSONObject(result);
                    // A top-level flag key is treated as a decryption-failure reply; normal
                    // replies carry their status inside resultSet[0].
                    if (object.has("flag")) {
                        ToastUtil.show(context, "解密失败");
                    } else {
                        JSONArray array = object.getJSONArray("resultSet");
                        JSONObject json = (JSONObject) array.get(0);
                        if (json.has("flag") && json.getString("flag").equals("1")) {
                            ToastUtil.show(context, getText(R.string.success_007), Toast.LENGTH_SHORT);
                            //删除完成后重新加载数据
                            loadScoreData(false);
                        } else {
                            Toast.makeText(context, "成绩删除失败", Toast.LENGTH_SHORT).show();
                        }


                    }
                } catch (Exception e) {
                    // Parse failures here, including a missing resultSet, are only printed; the
                    // user sees no message.
                    e.printStackTrace();

                }
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException is reported as no data, and any other error as a network
                // problem.
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                // Returns true for every result; all status checks are done in callback.
                return true;
            }
        });
        http.execute(context, "kccj", method, getString(R.string.loading_002));
    }

    /**
     * 成绩提交
     *
     * @param tjlx   提交类型 1：正式提交；0：暂存
     */
    private void postScores(final String tjlx, String xslist) {
        // Shared by submitScores (tjlx 1) and saveDraft (tjlx 0); xslist is the *-separated row
        // string they build.
        String Url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "hjcjlr");
        params.put("step", "tj");
        params.put("xnxq", xnxq);
        params.put("hjbh", hjbh);
        params.put("zc", zc);
        params.put("xzbjdm", xzbjdm);
        params.put("tjlx", tjlx);
        params.put("xslist", xslist);
        HttpRequest.HttpMode method = HttpRequest.HttpMode.HTTP_DEFALUT;
        final HttpRequest http = new HttpRequest(context);
        http.setUrl(Url);
        http.setParams(params);
        http.setMethod("POST");
        http.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.has("flag")) {
                        ToastUtil.show(context, "解密失败");
                    } else {
                        JSONArray array = object.getJSONArray("resultSet");
                        JSONObject json = (JSONObject) array.get(0);
                        if (json.has("flag") && json.getString("flag").equals("1")) {
                            // A successful draft reloads the data, which retakes the snapshot and
                            // originalItem, so the saved rows stop counting as changed.
                            if (tjlx.equals("0")) {
                                ToastUtil.show(context, getText(R.string.success_003), Toast.LENGTH_SHORT);
                                loadScoreData(Boolean.FALSE);
                            } else if (tjlx.equals("1")) {
                                ToastUtil.show(context, getText(R.string.success_001), Toast.LENGTH_SHORT);

                                // A successful formal submit hands result code 0, with ISTJ set to
                                // "0", back to the caller and closes the screen, so no reload is
                                // needed.
                                Intent intent = new Intent();
                                intent.putExtra("ISTJ", "0");
                                setResult(0, intent);
                                finish();
                            }
                        } else {
                            // On failure, a non-empty bz message from the server is shown in place
                            // of the generic draft or submit failure text.
                            if (json.has("bz") && json.getString("bz") != null && !json.getString("bz").isEmpty()) {
                                Toast.makeText(context, json.getString("bz"), Toast.LENGTH_SHORT).show();
                            } else {
                                if (tjlx.equals("0")) {
                                    Toast.makeText(context, "暂存失败", Toast.LENGTH_SHORT).show();
                                } else if (tjlx.equals("1")) {
                                    Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                                }
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "数据异常");
                }
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException here is shown as no data change and still triggers a reload,
                // which replaces dataItem and discards local edits that were not sent.
                if (e instanceof JSONException) {
                    Toast.makeText(context, "无数据变化", Toast.LENGTH_SHORT).show();
                    loadScoreData(false);
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        http.execute(context, "kccj", method, getString(R.string.loading_005));
    }

    /**
     * 暂存
     */
    private void saveDraft() {
        // Unlike submitScores, it applies no completeness checks: any row whose toString differs
        // from the row at the same index in originalItem is sent. This relies on both lists having
        // the same rows in the same order, as they do right after loadScoreData copies one into
        // the other.
        payload = "";
        List<KchjResultSetBean> resultSet = new ArrayList<>();

        for (int i = 0; i < dataItem.getResultSet().size(); i++) {
            if (!dataItem.getResultSet().get(i).toString().equals(originalItem.getResultSet().get(i).toString())) {
                //只获取，有变化的内容
                resultSet.add(dataItem.getResultSet().get(i));
            }
        }

        //重新组装数据
        for (KchjResultSetBean si : resultSet) {
            String bzdm = "";
            // The remark code lookup and the row encoding below are the same as in submitScores.
            if (si.getBz().trim().length() < 1) {
                bzdm = "";
            } else {
                for (BzxxBean bzxxi : dataItem.getBzxx()) {
                    if (bzxxi.getBzxxdm().startsWith(si.getBz())) {
                        bzdm = bzxxi.getBzxxdm();
                    }
                }
            }
            pendingText = "xh:" + si.getXh() + "@bz:" + bzdm;
            for (CjlistBean ci : si.getCjlist()) {
                pendingText = pendingText + "@" + ci.getCjlistcjdm() + ":" + ci.getCjlistcjjg();
            }

            if (payload != null && payload.length() > 0) {
                payload = payload + "*";
            }
            payload = payload + pendingText;
        }

        // If nothing changed since the last load, the payload is empty and a message is shown
        // instead of a request.
        if (payload.length() < 1) {
            ToastUtil.show(context, "无可暂存数据");
        } else {
            postScores("0", payload);
        }
    }

    /**
     * 隐藏虚拟键盘
     */
    private void hideKeyboard() {
        // Hides the soft keyboard from the focused view's window. It does nothing when no view has
        // focus or when the window's soft input mode is SOFT_INPUT_STATE_HIDDEN. It is called when
        // the next field in the Next chain is not on screen.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) // 如果不为空才有效
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 加载成绩
     */
    private void loadScoreData(Boolean isShow) {
        // Step xslb fetches the rows, the score columns (zhcjgc), the remark options and the entry
        // time range; isShow is passed on to http.send.
        String Url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "hjcjlr");
        params.put("step", "xslb");
        params.put("xnxq", xnxq);
        params.put("hjbh", hjbh);
        params.put("zc", zc);
        params.put("xzbjdm", xzbjdm);
        HttpRequest.HttpMode method = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest http = new HttpRequest(context);
        http.setUrl(Url);
        http.setParams(params);
        http.setMethod("POST");
        http.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.has("flag")) {
                        ToastUtil.show(context, "解密失败");
                    } else {
                        // This Gson setup with GsonTypeAdapterFactory must match the one in
                        // hasUnsavedChanges and onItemClick, because their change checks compare
                        // serialized strings.
                        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                        dataItem = gson.fromJson(result, KchjlrKclrItem.class);
                        // Both EditText lists are emptied because the rows are about to be
                        // rebuilt; otherwise fields from the old data would stay in the Next
                        // chain.
                        editTexts.clear();
                        editTextsBackup.clear();

                        //解决备注的显示问题
                        normalizeBz(dataItem);

                        // normalizeBz runs before setData and before the snapshot, so the snapshot
                        // already holds the normalized remarks and a freshly loaded screen
                        // compares as unchanged.
                        adapter.setData(dataItem);
                        //保存一份用于。暂存时对比
                        snapshotJson = gson.toJson(dataItem, KchjlrKclrItem.class);
                        originalItem = gson.fromJson(snapshotJson, KchjlrKclrItem.class);
                        // 有时间字段 显示录入时间区段
                        if (dataItem.getLrsjs() != null && !dataItem.getLrsjs().trim().equals("未设置成绩录入时间区段")) {
                            // When lrsjs holds a real time, both ends are passed through
                            // DateUtil.formatTime with 16 and shown as start~end; a null lrsje
                            // leaves the end empty.
                            String a = (dataItem.getLrsjs() != null ? DateUtil.formatTime(dataItem.getLrsjs(), 16) : "");
                            String b = (dataItem.getLrsje() != null ? DateUtil.formatTime(dataItem.getLrsje(), 16) : "");

                            timeRangeView.setText(a + "~" + b);
                        } else {//未设置录入时间区段
                            // The placeholder text itself means no range is configured, so it is
                            // shown in red with a one-time dialog. A null lrsjs matches neither
                            // branch and leaves the view as it was.
                            if (dataItem.getLrsjs() != null && dataItem.getLrsjs().trim().equals("未设置成绩录入时间区段")) {
                                timeRangeView.setText("未设置成绩录入时间区段");
                                timeRangeView.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
                                DialogFactory.createDialog(context, "未设置成绩录入时间区段！", "确定", null).show();
                                timeWarningShown = true;
                            }
                        }

                        //设置暂存和提交按钮背景色
                        try {
                            // Editability comes from the adapter. The gray buttons only change how
                            // they look; the click handlers repeat the isEditable check
                            // themselves.
                            if (adapter.isEditable()) {
                                timeRangeView.setTextColor(Color.parseColor("#333333"));
                                saveButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
                                submitButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
                            } else {
                                timeRangeView.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
                                saveButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.gray_btn_radius));
                                submitButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.gray_btn_radius));

                                // Because timeWarningShown is reset only in onCreate, only one of
                                // the two warning dialogs appears per activity instance.
                                if (!timeWarningShown) {
                                    DialogFactory.createDialog(context, "当前时间不在环节成绩录入时间区段内！", "确定", null).show();
                                    timeWarningShown = true;
                                }
                            }
                        } catch (Exception e) {
                            // If the editability check throws, the time range is shown in red as
                            // if the screen were outside the entry period.
                            timeRangeView.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
                            e.printStackTrace();
                            if (!timeWarningShown) {
                                DialogFactory.createDialog(context, "当前时间不在环节成绩录入时间区段内！", "确定", null).show();
                                timeWarningShown = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any other failure while handling the reply shows a generic data error toast.
                    e.printStackTrace();
                    ToastUtil.show(context, "数据异常");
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
            public boolean validate(String result) {
                return true;
            }
        });
        http.send(context, "kccj", method, isShow);
    }

    /**
     * 将备注代码补全为备注选项中的完整代码
     */
    public void normalizeBz(KchjlrKclrItem data) {
        // Picks the option list per row: bzxx when the row's remark is modifiable (bzsfkxg "1") or
        // no bzxxBkxg list exists, otherwise bzxxBkxg. onScrollStateChanged uses the same rule, so
        // the stored value matches the options the row offers.
        for (KchjResultSetBean si : data.getResultSet()) {
            if (si.getBzsfkxg().equals("1") || data.getBzxxBkxg() == null || data.getBzxxBkxg().size() <= 0) {
                if (si.getBz() != null && si.getBz().trim().length() > 0) {
                    for (BzxxBean sj : data.getBzxx()) {
                        // Each option whose code starts with the current remark replaces it, and
                        // later checks use the replaced value; for example, a stored remark 2 with
                        // an option coded 2-1 becomes 2-1. Blank or null remarks are left
                        // untouched.
                        if (sj.getBzxxdm().startsWith(si.getBz())) {
                            si.setBz(sj.getBzxxdm());
                        }
                    }
                }
            } else {
                if (si.getBz() != null && si.getBz().trim().length() > 0) {
                    for (BzxxBean sj : data.getBzxxBkxg()) {
                        if (sj.getBzxxdm().startsWith(si.getBz())) {
                            si.setBz(sj.getBzxxdm());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onEditTextsChanged(List<EditText> editText) {
        //备注与成绩操作控制
        if (editText != null && editText.size() > 0) {
            // New fields are appended to both the live chain and the backup, and the whole chain
            // is rewired on each call. Earlier fields therefore get fresh listeners that point at
            // their current successor.
            editTexts.addAll(editText);
            editTextsBackup.addAll(editText);
            for (int i = 0; i < editTexts.size() - 1; i++) {
                // next is captured per iteration, but editTexts is read at that index only when
                // Next is pressed, so the move follows whatever the list holds at that time.
                final int next = i + 1;
                //增加底部操作按钮
                editTexts.get(i).setImeOptions(EditorInfo.IME_ACTION_NEXT);
                // Every field except the last becomes single line, with a phone keypad and a Next
                // action.
                editTexts.get(i).setSingleLine(true);
                editTexts.get(i).setInputType(InputType.TYPE_CLASS_PHONE);
                editTexts.get(i).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_NEXT) {
                            //move to next position
                            if (editTexts.get(next) != null) {
                                editTexts.get(next).setFocusable(true);
                                editTexts.get(next).setFocusableInTouchMode(true);
                                editTexts.get(next).requestFocus();
                                editTexts.get(next).findFocus();
                                // The cursor goes to the length of the trimmed text, which is the
                                // end unless the text has trailing spaces.
                                editTexts.get(next).setSelection(editTexts.get(next).getText().toString().trim().length());
                            }
                            return true;
                        }
                        return false;
                    }

                });

            }


            //最后一条数据
            editTexts.get(editTexts.size() - 1).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The last field consumes the Next action without moving focus anywhere.
                    return actionId == EditorInfo.IME_ACTION_NEXT;
                }

            });
        }
    }

    @Override
    public void onBackPressed() {
        // 判断是否有未保存数据
        if (hasUnsavedChanges()) {
            // 弹窗提示
            DialogFactory.createTwoButtonDialog(context, "还有未保存的数据，确定要离开吗？", "离开", new DialogFactory.DialogAction() {
                @Override
                public void onAction() {
                    // Setting exitConfirmed before calling onBackPressed again makes
                    // hasUnsavedChanges return false, so the second call reaches
                    // super.onBackPressed; the other button passes no action and just closes the
                    // dialog.
                    exitConfirmed = true;
                    onBackPressed();
                }
            }, "我再想想", null).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kchjlr_kclr);
        // Per-screen flags are reset here; timeWarningShown then stays set across reloads until
        // the activity is created again.
        timeWarningShown = false;
        context = this;
        exitConfirmed = false;
        lastSearchText = "";
        tvTitle.setText("环节成绩录入");
        HideRight1AreaBtn();
        HideRight2AreaBtn();
        Intent intent = getIntent();
        this.xf = intent.getStringExtra("XF");
        this.zc = intent.getStringExtra("ZC");
        this.bjmc = intent.getStringExtra("BJMC");
        this.hjbh = intent.getStringExtra("HJBH");
        this.xnxq = intent.getStringExtra("XNXQ");
        this.xzbjdm = intent.getStringExtra("XZBJDM");
        this.hjmc = intent.getStringExtra("HJMC");
        this.xzbjmc = intent.getStringExtra("XZBJMC");


        // The extra xlrqbcjcyxtj equal to "1" sets partialSaveAllowed; any other value, or no
        // extra at all, leaves it false.
        String flowName= intent.getStringExtra("xlrqbcjcyxtj");
        if(flowName!=null && flowName.equals("1")) {
            partialSaveAllowed = true;
        } else {
            partialSaveAllowed = false;
        }
        // The activity passes itself as the ItemListener that receives onEditTextsChanged and
        // onItemClick.
        adapter = new GradeEntryAdapter(context,this);

        // The header, holding the search box, class, week, item name and time range, is inflated
        // separately and added as a list header, so it scrolls with the rows.
        headerView = getLayoutInflater().inflate(R.layout.head_item_adapter_hjlr, null);
        headLayout = headerView.findViewById(R.id.head_kclb_layout_hbxx);
        searchEdit = headerView.findViewById(R.id.editText);
        kcmcView = headerView.findViewById(R.id.kccjlr_kclb_kcmc);
        bjmcView = headerView.findViewById(R.id.kccjlr_kclb_bjmc);
        zcView = headerView.findViewById(R.id.kccjlr_kclb_zc);
        timeRangeView = headerView.findViewById(R.id.head_kclb_text_lrsjqu);
        datePopup = (CustomPopup) findViewById(R.id.date_pop);
        popDateStart = (TextView) findViewById(R.id.pop_date_ks);
        popDateEnd = (TextView) findViewById(R.id.pop_date_js);
        saveButton = (TextView) findViewById(R.id.activity_kchjlr_kclr_btn_zccj);
        submitButton = (TextView) findViewById(R.id.activity_kchjlr_kclr_btn_tjcj);
        // Both buttons check isEditable again at click time and show the out-of-period dialog
        // instead of sending anything.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.isEditable()) {
                    submitScores();
                } else {
                    DialogFactory.createDialog(context, "当前时间不在环节成绩录入时间区段内！", "确定", null).show();
                }
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.isEditable()) {
                    saveDraft();
                } else {
                    DialogFactory.createDialog(context, "当前时间不在环节成绩录入时间区段内！", "确定", null).show();
                }
            }
        });
        datePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                datePopup.dismiss();

            }
        });
        listView = (ListView) findViewById(R.id.activity_kchjlr_kclr_list);
        listView.setOnScrollListener(this);
        // The header is added before setAdapter, since older ListView versions reject
        // addHeaderView once an adapter is set.
        listView.addHeaderView(headerView, null, true);
        listView.setAdapter(adapter);

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action filters by the trimmed text; returning false lets the editor
                // continue with its default handling.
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
                // Clearing a non-empty search box re-runs the filter with the empty keyword
                // without waiting for the search action; lastSearchText holds the previous text
                // for this check.
                if (!lastSearchText.equals("") && s.toString().equals("")) {
                    searchKeyword = searchEdit.getText().toString().trim();
                    adapter.filter(searchKeyword);
                }
                lastSearchText = s.toString();
            }
        });

        bjmcView.setText(bjmc);
        zcView.setText(zc);
        bjmcView.setText(xzbjmc);
        // For example, hjmc X with xf 2 is shown as X(2学分).
        kcmcView.setText(hjmc + "(" + xf + "学分" + ")");
        // The first load passes isShow as true.
        loadScoreData(true);
    }

    @Override
    public void onItemClick(final int i) {
        // Serializes the current model with the same Gson setup and compares it with snapshotJson;
        // only an unchanged model is deleted from at once. Otherwise a non-cancelable dialog warns
        // that the reload after deleting will drop unsaved edits.
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
        String json = gson.toJson(dataItem, KchjlrKclrItem.class);
        Logger.d("aa=" + json);
        if (snapshotJson.equals(json)) { // 无未保存的修改
            try {
                // i indexes adapter.getItems(). An out-of-range index or any other failure ends in
                // the data error toast, and a row without xh is ignored.
                if (adapter.getItems().get(i).getXh() != null) {
                    deleteScore(adapter.getItems().get(i).getXh());
                }
            } catch (Exception e) {
                ToastUtil.show(context, "数据异常");
                e.printStackTrace();
            }
        } else {
            CustomDialog builder = new CustomDialog.Builder(context).setMessage("存在未提交且未暂存的数据，在删除成绩后刷新页面时，会清空所有未提交且未暂存的数据，您确定删除吗？").setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            try {
                                if (adapter.getItems().get(i).getXh() != null) {
                                    deleteScore(adapter.getItems().get(i).getXh());
                                }
                            } catch (Exception e) {
                                ToastUtil.show(context, "数据异常");
                                e.printStackTrace();
                            }
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }).create();
            builder.setCancelable(false);
            builder.show();

        }

    }

    /**
     * Only scroll state changes are handled; this per-frame callback does nothing.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 每次scroll滚动结束后显示当前可视范围的内容
        switch (scrollState) {
            // Fling and touch scroll mark the adapter as flinging; going idle clears that flag and
            // then fills the visible rows.
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                adapter.setFling(true);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: // == 0
                adapter.setFling(false);
                // Only the children currently attached to the list are visited.
                int last = view.getChildCount();
                // Restart the Next chain from the fields reported by onEditTextsChanged; inputs
                // built below are appended after them.
                if (editTexts != null && editTexts.size() > 0) {
                    editTexts.clear();
                    editTexts.addAll(editTextsBackup);
                }

                for (int i = 0; i < last; i++) {
                    // getRowLayouts is called once per child. Indexing by k / 2 needs it to return
                    // at least (zhcjgc size + 2) / 2 layouts, one for each pair of cells.
                    List<LinearLayout> operateLayouts = adapter.getRowLayouts();
                    LinearLayout mdatelayout = ((LinearLayout) view.getChildAt(i).findViewById(R.id.adapter_mdate_layout));
                    RelativeLayout widget106 = (RelativeLayout) view.getChildAt(i).findViewById(R.id.adapter_mdate_layout_loding);
                    TextView xm = (TextView) view.getChildAt(i).findViewById(R.id.adapter_mdate_text_xm);
                    TextView test = (TextView) view.getChildAt(i).findViewById(R.id.adapter_mdate_text_xh);
                    // Only rows whose xh view carries tag "1" are filled. The xm view's tag holds
                    // that row's index in adapter.getItems().
                    if (test != null && test.getTag() != null && test.getTag().toString().equals("1")) {
                        // Old cells are removed first, so the row layouts can be added back
                        // without duplicates.
                        mdatelayout.removeAllViews();
                        final KchjResultSetBean resultSetBean = adapter.getItems().get(Integer.parseInt(xm.getTag().toString()));

                        //前面为成绩录入区域，最后一项为备注区域
                        for (int k = 0; k < (dataItem.getZhcjgc().size() + 1); k++) {
                            // For score column k, the value is the cjlistcjjg of the entry with
                            // the matching cjdm, or the last match if several exist. The remark
                            // cell (k equal to the column count) gets its value separately.
                            String value = "";
                            for (CjlistBean cj : resultSetBean.getCjlist()) {
                                //正常录入区域数据
                                if (k < dataItem.getZhcjgc().size()) {
                                    if (dataItem.getZhcjgc().get(k).getZhcjgccjdm().equals(cj.getCjlistcjdm())) {
                                        value = cj.getCjlistcjjg();
                                    }
                                }
                            }
                            if (k < dataItem.getZhcjgc().size()) { //正常录入区域数据
                                final String code = dataItem.getZhcjgc().get(k).getZhcjgccjdm();
                                // A score cell is editable only inside the entry period and when
                                // the matching entry has cjlistsfkww "1"; a column with no
                                // matching entry stays read-only.
                                boolean editableFlag = false;
                                if (adapter.isEditable()) {

                                    for (CjlistBean cj : resultSetBean.getCjlist()) {
                                        if (code.equals(cj.getCjlistcjdm())) {
                                            if (cj.getCjlistsfkww() != null && cj.getCjlistsfkww().equals("1")) {
                                                editableFlag = true;
                                            } else {
                                                editableFlag = false;
                                            }
                                        }
                                    }
                                } else {
                                    editableFlag = false;
                                }
                                // onValueChanged updates the model on every keystroke without a
                                // refresh; onOptionSelected also refreshes the adapter.
                                final ScoreItemView scoreInputView = new ScoreItemView(context, new ScoreItemView.ValueListener() {
                                    @Override
                                    public void onValueChanged(String text) {
                                        for (CjlistBean cj : resultSetBean.getCjlist()) {
                                            if (code.equals(cj.getCjlistcjdm())) {
                                                cj.setCjlistcjjg(text);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onOptionSelected(String text) {
                                        for (CjlistBean cj : resultSetBean.getCjlist()) {
                                            if (code.equals(cj.getCjlistcjdm())) {
                                                cj.setCjlistcjjg(text);
                                                adapter.refresh();

                                            }
                                        }
                                    }
                                }, dataItem.getZhcjgc().get(k), value, editableFlag);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);// 设置形参：宽度和高度
                                // Only editable cells in text input mode join the Next chain. The
                                // current last field gets a Next listener that focuses this new
                                // field if it is shown and otherwise hides the keyboard, and then
                                // the new field becomes the last one. For example, with A and B
                                // chained, adding C rewires B to move to C.
                                if (editableFlag) {
                                    if (scoreInputView.isInputMode()) {

                                        if (editTexts.size() > 0) {
                                            //增加底部操作按钮
                                            editTexts.get(editTexts.size() - 1).setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                            editTexts.get(editTexts.size() - 1).setSingleLine(true);
                                            editTexts.get(editTexts.size() - 1).setInputType(InputType.TYPE_CLASS_PHONE);
                                            editTexts.get(editTexts.size() - 1).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                                @Override
                                                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                                                        //move to next position
                                                        if (scoreInputView.getEditText().isShown()) {
                                                            scoreInputView.getEditText().setFocusable(true);
                                                            scoreInputView.getEditText().setFocusableInTouchMode(true);
                                                            scoreInputView.getEditText().requestFocus();
                                                            scoreInputView.getEditText().findFocus();
                                                            scoreInputView.getEditText().setSelection(scoreInputView.getEditText().getText().toString().trim().length());
                                                        } else { //下一项不可见时，隐藏虚拟键盘
                                                            hideKeyboard();
                                                        }
                                                        return true;
                                                    }
                                                    return false;
                                                }

                                            });
                                        }
                                        editTexts.add(scoreInputView.getEditText());
                                    }
                                }

                                // Cells are placed two per row by k / 2: an even k is the left
                                // cell (margins 10, 20) and an odd k is the right cell (20, 10).
                                // With three score columns, k 0 and 1 fill row 0, and k 2 plus the
                                // remark at k 3 fill row 1.
                                if (k % 2 == 0) {
                                    params.setMargins(10, 0, 20, 0);
                                    params.gravity = Gravity.CENTER_VERTICAL;
                                    scoreInputView.setLayoutParams(params);
                                    operateLayouts.get(k / 2).addView(scoreInputView);
                                } else {
                                    params.setMargins(20, 0, 10, 0);
                                    params.gravity = Gravity.CENTER_VERTICAL;
                                    scoreInputView.setLayoutParams(params);
                                    operateLayouts.get(k / 2).addView(scoreInputView);
                                }
                            } else { //备注区域
                                // An empty remark is shown as option -00000, and choosing -00000
                                // stores an empty remark again, so the two map onto the same
                                // stored state.
                                String bzModify = resultSetBean.getBz();
                                if (bzModify.equals("")) {
                                    bzModify = "-00000";
                                }
                                ZhcjgcBean inputConfig = new ZhcjgcBean();
                                inputConfig.setZhcjgccjdm("");
                                inputConfig.setZhcjgccjbq("备\u3000\u3000注");

                                //备注不可修改时，使用不可修改备注的选项
                                if (resultSetBean.getBzsfkxg().equals("1") || dataItem.getBzxxBkxg() == null || dataItem.getBzxxBkxg().size() <= 0) {
                                    // The option source follows the same rule as normalizeBz, with
                                    // the options built by the adapter's buildOptions.
                                    inputConfig.setZhcjgccjxx(adapter.buildOptions(dataItem.getBzxx()));
                                } else {
                                    inputConfig.setZhcjgccjxx(adapter.buildOptions(dataItem.getBzxxBkxg()));
                                }

                                boolean fxBoolean = false;
                                // The remark is editable only inside the entry period and when
                                // bzsfkxg is "1". Its listener ignores onValueChanged and reacts
                                // only to option choices.
                                if (adapter.isEditable() && resultSetBean.getBzsfkxg().equals("1")) { // 是否在时间范围内，并且备注修改是否具备修改范围，才可以填写
                                    fxBoolean = true;
                                } else {
                                    fxBoolean = false;
                                }
                                final ScoreItemView scoreInputView = new ScoreItemView(context, new ScoreItemView.ValueListener() {
                                    @Override
                                    public void onOptionSelected(String text) {

                                        if (!text.equals("-00000")) {
                                            resultSetBean.setBz(text);
                                        } else {
                                            resultSetBean.setBz("");
                                        }


                                        // A remark choice refreshes the adapter so the rows
                                        // redraw; plain score text edits in onValueChanged skip
                                        // this refresh.
                                        adapter.refresh();
                                    }

                                    @Override
                                    public void onValueChanged(String text) {
                                    }

                                }, inputConfig, bzModify, fxBoolean);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);// 设置形参：宽度和高度
                                if (fxBoolean) {
                                    if (scoreInputView.isInputMode()) {

                                        if (editTexts.size() > 0) {
                                            //增加底部操作按钮
                                            editTexts.get(editTexts.size() - 1).setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                            editTexts.get(editTexts.size() - 1).setSingleLine(true);
                                            editTexts.get(editTexts.size() - 1).setInputType(InputType.TYPE_CLASS_PHONE);
                                            editTexts.get(editTexts.size() - 1).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                                @Override
                                                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                                                        //move to next position
                                                        if (scoreInputView.getEditText().isShown()) {
                                                            scoreInputView.getEditText().setFocusable(true);
                                                            scoreInputView.getEditText().setFocusableInTouchMode(true);
                                                            scoreInputView.getEditText().requestFocus();
                                                            scoreInputView.getEditText().findFocus();
                                                            scoreInputView.getEditText().setSelection(scoreInputView.getEditText().getText().toString().trim().length());
                                                        } else { //下一项不可见时，隐藏虚拟键盘
                                                            hideKeyboard();
                                                        }
                                                        return true;
                                                    }
                                                    return false;
                                                }

                                            });
                                        }

                                        editTexts.add(scoreInputView.getEditText());
                                    }
                                }

                                if (k % 2 == 0) {
                                    params.setMargins(10, 0, 20, 0);
                                    params.gravity = Gravity.CENTER_VERTICAL;
                                    scoreInputView.setLayoutParams(params);

                                    // A remark at an even k sits alone in its row, so an empty
                                    // weighted TextView fills the right half and keeps it as wide
                                    // as a score cell. For example, with two score columns the
                                    // remark is k 2 in row 1, with the filler beside it.
                                    TextView ttv = new TextView(context);
                                    LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                                            0,
                                            LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                                    mParams.setMargins(20, 0, 10, 0);
                                    ttv.setLayoutParams(mParams);
                                    operateLayouts.get(k / 2).addView(scoreInputView);
                                    operateLayouts.get(k / 2).addView(ttv);
                                } else {
                                    params.setMargins(20, 0, 10, 0);
                                    params.gravity = Gravity.CENTER_VERTICAL;
                                    scoreInputView.setLayoutParams(params);
                                    operateLayouts.get(k / 2).addView(scoreInputView);
                                }
                            }
                        }

                        //整合row到基础布局
                        for (int k = 0; k < operateLayouts.size(); k++) {
                            // All row layouts are attached to the row's base layout, and then the
                            // row's loading view is hidden.
                            mdatelayout.addView(operateLayouts.get(k));
                        }
                        widget106.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * Returns false once the user has confirmed leaving. Otherwise it returns true when the
     * current model, serialized with the same Gson setup, differs from snapshotJson; edits that
     * restore a value exactly give equal strings and count as unchanged.
     */
    public boolean hasUnsavedChanges() {
        if (exitConfirmed) {
            return false;
        }
        // 比较当前数据与原始数据是否不同
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
        String json = gson.toJson(dataItem, KchjlrKclrItem.class);
        Logger.d("aa=" + json);
        return !snapshotJson.equals(json);
    }


}
