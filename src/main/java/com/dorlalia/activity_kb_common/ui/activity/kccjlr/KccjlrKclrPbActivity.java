/*
 * Lets a teacher view, temporarily save and submit course scores for one teaching class, with a
 * remark for each student. onCreate reads the term, course and class from the launching Intent,
 * builds the filter header and the list, then calls loadKccjlr. loadKccjlr fetches the student
 * rows, normalizes their remark codes, hands them to the adapter and keeps a JSON snapshot of the
 * loaded model. Score widgets for the visible rows are built in onScrollStateChanged once
 * scrolling stops, and they write edits straight into the row beans. saveTemp sends only the rows
 * that differ from the snapshot, submitScores checks completeness and sends every eligible row,
 * and both go through submitOrSave.
 */
package com.dorlalia.activity_kb_common.ui.activity.kccjlr;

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
import com.dorlalia.activity_kb_common.bean.KccjlrKclrItem;
import com.dorlalia.activity_kb_common.bean.ResultSetBean;
import com.dorlalia.activity_kb_common.bean.ZhcjgcBean;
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

import config.DateUtil;
import config.AppConfig;
import config.ColorUtil;
import config.Logger;
import config.DensityUtil;
import app.util.DialogFactory;
import config.DrawableUtil;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

/**
 * Serves as the adapter's EditTextBinder, so score inputs it hands over join the keyboard "next"
 * chain, and as the list's scroll listener, so per-row score widgets are built only while the list
 * is idle.
 */
public class KccjlrKclrPbActivity extends ValvotorBtnActivity implements ScoreEntryAdapter.EditTextBinder, AbsListView.OnScrollListener {

    /**
     * REQUEST_CODE_KCCJLR is the action value for the load, delete and submit calls, and
     * REQUEST_CODE_DELETE_ZC and REQUEST_CODE_SUBMIT are their step values. REQUEST_CODE_KCCJ is
     * the tag that every request here passes to send or execute, except the pscj fetch, which uses
     * its own tag.
     */
    private final String REQUEST_CODE_KCCJ = "kccj";
    private final String REQUEST_CODE_DELETE_ZC = "delZc";
    private final String REQUEST_CODE_SUBMIT = "tj";
    private final String REQUEST_CODE_KCCJLR = "kccjlr";

    /**
     * Mode handed to every send and execute call in this class.
     */
    private final HttpRequest.HttpMode HTTP_DEFALUT = HttpRequest.HttpMode.HTTP_DEFALUT;

    private EditText searchEdit;
    private TextView teacherText, classText, lrsjTitleText, lrsjText, rkjsText, skbjText, kcmcText;
    private TextView dateStartText, dateEndText, saveTempButton, submitButton, pscjButton;

    private View headerView;
    private LinearLayout headerLayout;

    /**
     * bjOptions always starts with the "全部" (all) entry, followed by the class names split from
     * hbxx. itemPopup lists them in that order, so a picked position indexes bjOptions directly.
     */
    private ListPickerDialog itemPopup;
    private List<String> bjOptions;
    private CustomPopup datePopup;
    private ListView listView;
    private Context context;
    /**
     * hbxx is the raw class list from the Intent. filterBj and filterKeyword are the class and
     * keyword last passed to adapter.filter, where an empty string means no restriction.
     */
    private String hbxx, filterBj = "", filterKeyword = "";

    /**
     * snapshotJson is the Gson text of item taken right after a load; hasUnsavedChanges and
     * onItemClick compare against it. submitData is rebuilt from scratch on each submitScores or
     * saveTemp call.
     */
    private String xnxq, kcbh, skbj, xf, kcmc, snapshotJson = "", submitData = "";

    private ScoreEntryAdapter adapter;
    /**
     * item is the live model that the score widgets edit. savedItem is an independent copy parsed
     * back from snapshotJson, which saveTemp uses for a row-by-row comparison.
     */
    private KccjlrKclrItem item, savedItem;
    /**
     * Usual scores keyed by the student's yhxh value, filled by loadPscj.
     */
    private Map<String, String> pscjMap = new HashMap<>();
    /**
     * exiting lets the leave dialog bypass the unsaved-changes check. timeWarningShown keeps the
     * time-window warning to one dialog across reloads. needFullFill is true only when the Intent
     * extra xlrqbcjcyxtj is "1", and it makes submitScores demand fully filled rows.
     */
    private boolean exiting = false, timeWarningShown = false, needFullFill = false;
    /**
     * Previous search text, used to notice the moment the box goes from non-empty to empty.
     */
    private String lastKeyword = "";

    /**
     * Ordered chain of score inputs for the keyboard "next" action; each entry's action moves
     * focus to the entry after it.
     */
    private List<EditText> editTexts = new ArrayList<>();
    /**
     * Holds only the inputs passed to bindEditTexts, so the chain can be reset to them each time
     * the list stops scrolling, before the per-row inputs are appended again.
     */
    private List<EditText> editTextsBackup = new ArrayList<>();

    /**
     * 隐藏键盘的方法
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only when the window's soft input mode is not exactly SOFT_INPUT_STATE_HIDDEN and
        // some view holds focus, because hideSoftInputFromWindow needs that focused view's window
        // token.
        if (this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (this.getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Fetches usual (pscj) scores for this class and term with a GET request and fills them into
     * the adapter. It runs only from the confirmed dialog in onPscjClick.
     */
    private void loadPscj() {
        // Cleared first, so a repeat fetch never mixes with the results of an earlier one.
        pscjMap.clear();
        String URL = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriPscj");
        map.put("step", "tea_home");
        map.put("xxdm", AppConfig.currentUser.xxdm); //学校代码
        map.put("skbjdm", skbj);
        map.put("xnxq", xnxq);
        map.put("type", "1");
        HttpRequest request = new HttpRequest(context);
        request.setUrl(URL);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    // The response must hold a "pscj" array; entries without a "pscjMap" key are
                    // skipped.
                    JSONArray jsonArray = new JSONObject(result).getJSONArray("pscj");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject.has("pscjMap")) {
                            String pscj = jsonObject.getString("pscjMap");
                            // A value holding "#" is split and its parts summed as doubles, so
                            // "80#5.5" becomes "85.5" and "80#5" becomes "85.0". A blank value
                            // becomes "0", and any other value, such as "90", is kept as sent.
                            if (pscj != null && pscj.trim().length() > 0 && pscj.contains("#")) {
                                String[] pscjs = pscj.split("#");
                                double sumpscj = 0;
                                for (String mpscj : pscjs) {
                                    sumpscj += Double.parseDouble(mpscj);
                                }
                                pscj = sumpscj + "";
                            } else if (pscj == null || pscj.trim().length() <= 0) {
                                pscj = "0";
                            }
                            pscjMap.put(jsonObject.getString("yhxh"), pscj);
                        }
                    }
                    // fillPscj runs only when at least one entry was read. A JSON or number-parse
                    // failure jumps to the catch, so entries read before the failure stay in
                    // pscjMap but are not applied.
                    if (pscjMap != null && pscjMap.size() > 0) {
                        adapter.fillPscj(pscjMap);
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    Toast.makeText(KccjlrKclrPbActivity.this.context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException from the request layer is reported as "no data", and any other
                // failure as an unavailable network; the other requests here follow the same
                // pattern.
                if (e instanceof JSONException)
                    Toast.makeText(KccjlrKclrPbActivity.this.context, "暂无数据", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(KccjlrKclrPbActivity.this.context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String s) {
                return false;
            }
        });
        request.send(context, "pscj", HTTP_DEFALUT);
    }

    /**
     * Decides from the composite score components (zhcjgc) whether usual scores can be fetched.
     * zcbh stays "0" when no component has code "pscj", becomes "1" when that component has a
     * non-empty option list (not a 0–100 entry), and "2" when it is free entry.
     */
    private void onPscjClick() {
        String zcbh = "0";
        if (item != null) {
            // The loop does not stop on a match, so if several components carry code "pscj" the
            // last one decides. The else pairs with the option-list check, not with the code
            // check.
            if (item.getZhcjgc() != null && item.getZhcjgc().size() > 0)
                for (ZhcjgcBean zhcjgcBean : item.getZhcjgc())
                    if (zhcjgcBean != null && zhcjgcBean.getZhcjgccjdm() != null && zhcjgcBean.getZhcjgccjdm().equals("pscj"))
                        if (zhcjgcBean.getZhcjgccjxx() != null && zhcjgcBean.getZhcjgccjxx().size() > 0)
                            zcbh = "1";
                        else
                            zcbh = "2";
        }

        switch (zcbh) {
            case "0":
                DialogFactory.createDialogWithIcon(context, "综合成绩构成中无平时成绩，无法获取平时成绩！", "确定", null, 400).show();
                break;
            case "1":
                DialogFactory.createDialogWithIcon(context, "综合成绩构成中，平时成绩非百分制，无法获取平时成绩！", "确定", null, 400).show();
                break;
            case "2":
                // Only this case fetches, and only after the user confirms in the two-button
                // dialog.
                DialogFactory.createTwoButtonDialogWithIcon(context, "执行该操作将从喜鹊儿教学过程中获取平时成绩并自动填写到当前页面，确定执行吗？", "确定", new DialogFactory.DialogAction() {
                    @Override
                    public void onAction() {
                        loadPscj();
                    }
                }, "取消", null, 400).show();
                break;
        }
    }

    /**
     * Loads the student score rows for xnxq, kcbh and skbj, and resets all state derived from
     * them. isVisibly is handed to send: onCreate passes true, while the reloads after a save, a
     * delete or an unchanged submit pass false.
     */
    private void loadKccjlr(Boolean isVisibly) {
        String URL = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", REQUEST_CODE_KCCJLR);
        map.put("step", "xslb");
        map.put("xnxq", xnxq);
        map.put("kcbh", kcbh);
        map.put("skbj", skbj);
        HttpRequest request = new HttpRequest(context);
        request.setUrl(URL);
        request.setParams(map);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d("result=" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A top-level "flag" key is treated as a decryption failure, and item, the
                    // snapshot and the UI are left as they were.
                    if (jsonObject.has("flag")) {
                        ToastUtil.show(KccjlrKclrPbActivity.this.context, "解密失败");
                    } else {
                        // The same Gson setup is used in hasUnsavedChanges and onItemClick, so
                        // their JSON text can be compared with snapshotJson character for
                        // character.
                        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                        item = gson.fromJson(result, KccjlrKclrItem.class);
                        // Inputs chained for the old rows are dropped before setData, so the
                        // keyboard chain only holds inputs for the new data.
                        editTexts.clear();
                        editTextsBackup.clear();
                        // Runs before the snapshot is taken, so the expanded remark codes are part
                        // of snapshotJson and a fresh load does not count as an unsaved change.
                        normalizeBz(item);
                        adapter.setData(item);
                        snapshotJson = gson.toJson(item, KccjlrKclrItem.class);
                        // Parsing the snapshot again yields a copy that shares no objects with
                        // item, so later edits to item leave savedItem at its loaded state.
                        savedItem = gson.fromJson(snapshotJson, KccjlrKclrItem.class);
                        String startText = "", endText = "";
                        // Three cases: a real start time shows "start~end" formatted by DateUtil,
                        // the "not set" marker text shows in red with a one-time dialog, and a
                        // null start leaves lrsjText unchanged.
                        if (item.getLrsjs() != null && !item.getLrsjs().trim().equals("未设置成绩录入时间区段")) {
                            startText = item.getLrsjs() != null ? DateUtil.formatTime(item.getLrsjs(), 16) : "";
                            endText = item.getLrsje() != null ? DateUtil.formatTime(item.getLrsje(), 16) : "";
                            lrsjText.setText(startText + "~" + endText);
                        } else if (item.getLrsjs() != null && item.getLrsjs().trim().equals("未设置成绩录入时间区段")) {
                            lrsjText.setText("未设置成绩录入时间区段");
                            lrsjText.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
                            DialogFactory.createDialogWithIcon(context, "未设置成绩录入时间区段！", "确定", null, 400).show();
                            // Set here so the "outside entry time" dialog below is not stacked on
                            // top of this one.
                            timeWarningShown = true;
                        }
                        // Blank when the server sends no teacher name.
                        rkjsText.setText(item.getRkjsxm() != null ? item.getRkjsxm() : "");
                        //时间判断
                        try {
                            // Inside the entry window the buttons turn blue and pscjButton runs
                            // onPscjClick. Outside it they turn gray and pscjButton only explains
                            // why usual scores can't be fetched. The save and submit buttons
                            // re-check the window themselves when clicked.
                            boolean flag = adapter.isInEntryTime();
                            if (flag) {
                                lrsjText.setTextColor(Color.parseColor("#333333"));
                                saveTempButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
                                submitButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));

                                pscjButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onPscjClick();

                                    }
                                });
                            } else {
                                lrsjText.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
                                saveTempButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.gray_btn_radius));
                                submitButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.gray_btn_radius));

                                pscjButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DialogFactory.createDialogWithIcon(context, "当前时间不在课程成绩录入时间区段内，无法获取平时成绩！", "确定", null, 400).show();
                                    }
                                });
                                // Shown at most once for the page's lifetime, even though reloads
                                // pass through here again.
                                if (!timeWarningShown) {
                                    DialogFactory.createDialogWithIcon(context, "当前时间不在课程成绩录入时间区段内！", "确定", null, 400).show();
                                    timeWarningShown = true;
                                }
                            }
                        } catch (Exception e) {
                            // If the window check throws, the page gets the same red and gray
                            // styling as outside the window, and pscjButton's listener is not
                            // changed.
                            lrsjText.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
                            saveTempButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.gray_btn_radius));
                            submitButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.gray_btn_radius));
                            if (!timeWarningShown) {
                                DialogFactory.createDialogWithIcon(context, "当前时间不在课程成绩录入时间区段内！", "确定", null, 400).show();
                                timeWarningShown = true;
                            }
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    // Any other failure while parsing or applying the response shows "数据异常" (data
                    // error).
                    e.printStackTrace();
                    ToastUtil.show(KccjlrKclrPbActivity.this.context, "数据异常");
                }
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException)
                    Toast.makeText(KccjlrKclrPbActivity.this.context, "暂无数据", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(KccjlrKclrPbActivity.this.context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String s) {
                return true;
            }
        });
        request.send(context, REQUEST_CODE_KCCJ, HTTP_DEFALUT, isVisibly);
    }

    private void submitScores() {
        // Reset so text from an earlier attempt is never resent.
        submitData = "";
        List<ResultSetBean> temp = new ArrayList<>();
        for (int i = 0; i < item.getResultSet().size(); i++) {
            ResultSetBean rsb = item.getResultSet().get(i);
            // sum counts the row's components that may be entered (cjlistsfkww "1"), and count
            // counts those of them that already hold a non-blank value.
            int sum = 0, count = 0;
            for (CjlistBean cj : rsb.getCjlist()) {
                if (cj.getCjlistsfkww().equals("1")) {
                    sum++;
                    if (cj.getCjlistcjjg() != null && cj.getCjlistcjjg().trim().length() > 0)
                        count++;
                }
            }

            // A row with a remark is always sent, whatever its scores hold.
            if (rsb.getBz() != null && rsb.getBz().trim().length() > 0) {
                temp.add(rsb);
            } else if (needFullFill) {
                if (sum != count) {
                    if (count != 0) {
                        ToastUtil.show(context, rsb.getXm() + "成绩未填写完整，请填写完整后提交");
                        return;
                    }
                    ToastUtil.show(context, rsb.getXm() + "成绩未填写，请全部填写后再提交数据！");
                    return;
                }
                temp.add(rsb);
            } else if (sum == count) {
                temp.add(rsb);
            } else if (count != 0) {
                ToastUtil.show(context, rsb.getXm() + "成绩未填写完整，请填写完整后提交");
                return;
            }
        }

        for (ResultSetBean rsb : temp) {
            // rsb.getBz() stays fixed during the loop, so the last bzxx code that starts with it
            // wins; normalizeBz has already expanded it, so it usually matches itself.
            String bzdm = "";
            if (rsb.getBz().trim().length() < 1) {
                bzdm = "";
            } else {
                for (BzxxBean bzxxBean : item.getBzxx()) {
                    if (bzxxBean.getBzxxdm().startsWith(rsb.getBz()))
                        bzdm = bzxxBean.getBzxxdm();
                }
            }

            // Each row becomes "xh:<xh>@bz:<code>" followed by "@<component code>:<value>" for
            // every score entry. Rows are joined with "*", e.g. "xh:1@bz:@a:90*xh:2@bz:@a:85".
            String bzStr = "xh:" + rsb.getXh() + "@bz:" + bzdm;
            for (CjlistBean cj : rsb.getCjlist()) {
                bzStr += ("@" + cj.getCjlistcjdm() + ":" + cj.getCjlistcjjg());
            }

            if (submitData != null && submitData.length() > 0)
                submitData += "*";
            submitData += bzStr;
        }
        if (submitData.length() < 1) {
            ToastUtil.show(context, "无可提交数据");
        } else {
            // tjlx "1" marks a final submit in submitOrSave.
            submitOrSave("1", submitData);
        }
    }

    /**
     * Asks the server to delete the stored scores of student xh in this course and term, then
     * reloads the page on success.
     */
    private void deleteScore(String xh) {
        String URL = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", REQUEST_CODE_KCCJLR);
        map.put("step", REQUEST_CODE_DELETE_ZC);
        map.put("xnxq", xnxq);
        map.put("kcbh", kcbh);
        map.put("xh", xh);
        HttpRequest request = new HttpRequest(context);
        request.setUrl(URL);
        request.setParams(map);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("flag")) {
                        ToastUtil.show(KccjlrKclrPbActivity.this.context, "解密失败");
                    } else {
                        // The outcome is read from the "flag" of the first resultSet entry; "1"
                        // means success.
                        JSONObject object = (JSONObject) jsonObject.getJSONArray("resultSet").get(0);
                        if (object.has("flag") && object.getString("flag").equals("1")) {
                            ToastUtil.show(context, getText(R.string.success_007), Toast.LENGTH_SHORT);
                            // The reload replaces item and the snapshot, so any unsaved edits on
                            // the page are lost, which is why onItemClick warns first.
                            loadKccjlr(false);
                        } else {
                            Toast.makeText(KccjlrKclrPbActivity.this.context, "成绩删除失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    // Parse failures here are only logged and produce no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException)
                    Toast.makeText(KccjlrKclrPbActivity.this.context, "暂无数据", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(KccjlrKclrPbActivity.this.context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String s) {
                return true;
            }
        });
        // Unlike loadKccjlr, this goes through execute with a loading text.
        request.execute(context, REQUEST_CODE_KCCJ, HTTP_DEFALUT, getString(R.string.loading_002));
    }

    /**
     * Sends serialized rows with tjlx "0" for a temporary save or "1" for a final submit. The
     * success and failure handling below branches on that same value.
     */
    private void submitOrSave(final String tjlx, String strlist) {
        Logger.d("Strlist=" + strlist);
        String URL = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", REQUEST_CODE_KCCJLR);
        map.put("step", REQUEST_CODE_SUBMIT);
        map.put("xnxq", xnxq);
        map.put("kcbh", kcbh);
        map.put("skbj", skbj);
        map.put("tjlx", tjlx);
        map.put("xslist", strlist);
        HttpRequest request = new HttpRequest(context);
        request.setUrl(URL);
        request.setParams(map);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("flag")) {
                        ToastUtil.show(KccjlrKclrPbActivity.this.context, "解密失败");
                    } else {
                        JSONObject object = (JSONObject) jsonObject.getJSONArray("resultSet").get(0);
                        if (object.has("flag") && object.getString("flag").equals("1")) {
                            // After a temporary save, the page reloads so snapshotJson and
                            // savedItem match what the server now holds, and the next saveTemp
                            // compares against that.
                            if (tjlx.equals("0")) {
                                ToastUtil.show(context, getText(R.string.success_003), Toast.LENGTH_SHORT);
                                loadKccjlr(false);
                            } else if (tjlx.equals("1")) {
                                ToastUtil.show(context, getText(R.string.success_001), Toast.LENGTH_SHORT);
                                // A successful submit closes the page with RESULT_CANCELED and
                                // extra ISTJ "0".
                                Intent intent = new Intent();
                                intent.putExtra("ISTJ", "0");
                                KccjlrKclrPbActivity.this.setResult(RESULT_CANCELED, intent);
                                KccjlrKclrPbActivity.this.finish();
                            }
                        } else {
                            // A non-empty server "bz" message is shown in preference to the
                            // generic failure text.
                            if (object.has("bz") && object.getString("bz") != null && !object.getString("bz").isEmpty()) {
                                Toast.makeText(KccjlrKclrPbActivity.this.context, object.getString("bz"), Toast.LENGTH_SHORT).show();
                            } else if (tjlx.equals("0")) {
                                Toast.makeText(KccjlrKclrPbActivity.this.context, "暂存失败", Toast.LENGTH_SHORT).show();
                            } else if (tjlx.equals("1")) {
                                Toast.makeText(KccjlrKclrPbActivity.this.context, "提交失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                // Here a JSONException is reported as "no data change" and the page reloads.
                if (e instanceof JSONException) {
                    Toast.makeText(KccjlrKclrPbActivity.this.context, "无数据变化", Toast.LENGTH_SHORT).show();
                    loadKccjlr(false);
                } else
                    Toast.makeText(KccjlrKclrPbActivity.this.context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String s) {
                return true;
            }
        });

        request.execute(context, REQUEST_CODE_KCCJ, HTTP_DEFALUT, getString(R.string.loading_005));
    }

    /**
     * Temporarily saves only the rows whose content changed since the last load. Unlike
     * submitScores, it does not check that rows are complete.
     */
    private void saveTemp() {
        submitData = "";
        List<ResultSetBean> temp = new ArrayList<>();
        for (int i = 0; i < item.getResultSet().size(); i++) {
            // Rows are compared by their toString text against the row at the same index in
            // savedItem. Both come from the same load, so the positions line up as long as rows
            // are not added or removed.
            if (!item.getResultSet().get(i).toString().equals(savedItem.getResultSet().get(i).toString()))
                temp.add(item.getResultSet().get(i));
        }

        // Same remark expansion and "xh:…@bz:…" format as in submitScores.
        for (ResultSetBean rsb : temp) {
            String bzdm = "";
            if (rsb.getBz().trim().length() < 1) {
                bzdm = "";
            } else {
                for (BzxxBean bzxxBean : item.getBzxx()) {
                    if (bzxxBean.getBzxxdm().startsWith(rsb.getBz()))
                        bzdm = bzxxBean.getBzxxdm();
                }
            }

            String bzStr = "xh:" + rsb.getXh() + "@bz:" + bzdm;
            for (CjlistBean cj : rsb.getCjlist()) {
                bzStr += ("@" + cj.getCjlistcjdm() + ":" + cj.getCjlistcjjg());
            }

            if (submitData != null && submitData.length() > 0)
                submitData += "*";
            submitData += bzStr;
        }
        // When no row differs, nothing is sent and "无可暂存数据" (nothing to save) is shown.
        if (submitData.length() < 1) {
            ToastUtil.show(context, "无可暂存数据");
        } else {
            submitOrSave("0", submitData);
        }
    }

    /**
     * Reports whether item differs from the snapshot taken at the last load, by comparing their
     * Gson JSON text.
     */
    public boolean hasUnsavedChanges() {
        // Set once the user confirms leaving, so the second onBackPressed call passes straight
        // through.
        if (exiting) {
            return false;
        }
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
        // Before the first load both sides are "", so no change is reported.
        String aa = item == null ? "" : gson.toJson(item, KccjlrKclrItem.class);
        Logger.d("aa=" + aa);

        return !snapshotJson.equals(aa);
    }

    /**
     * Expands each row's stored remark to a full code from a remark list. The full bzxx list is
     * used when the row's remark is editable (bzsfkxg "1") or bzxxBkxg is null or empty; otherwise
     * bzxxBkxg is used.
     */
    public void normalizeBz(KccjlrKclrItem kccjlrKclrItem) {
        for (ResultSetBean rsb : kccjlrKclrItem.getResultSet()) {
            if (rsb.getBzsfkxg().equals("1") || kccjlrKclrItem.getBzxxBkxg() == null || kccjlrKclrItem.getBzxxBkxg().size() <= 0) {
                if (rsb.getBz() != null && rsb.getBz().trim().length() > 0) {
                    // Each comparison uses the remark as updated so far. With codes "X" then "X1"
                    // and a stored remark "X", the row ends with "X1"; with "X1" then "X2", it
                    // stays "X1". A blank remark is left as it is.
                    for (BzxxBean bzxxBean : kccjlrKclrItem.getBzxx()) {
                        if (bzxxBean.getBzxxdm().startsWith(rsb.getBz())) {
                            rsb.setBz(bzxxBean.getBzxxdm());
                        }
                    }
                }
            } else {
                if (rsb.getBz() != null && rsb.getBz().trim().length() > 0) {
                    for (BzxxBean bzxxBean : kccjlrKclrItem.getBzxxBkxg()) {
                        if (bzxxBean.getBzxxdm().startsWith(rsb.getBz())) {
                            rsb.setBz(bzxxBean.getBzxxdm());
                        }
                    }
                }
            }
        }
    }

    /**
     * Appends the given inputs to the chain and its backup, then wires the "next" action through
     * the whole chain. A null or empty list changes nothing.
     */
    @Override
    public void bindEditTexts(List<EditText> list) {
        if (list != null && list.size() > 0) {
            editTexts.addAll(list);
            editTextsBackup.addAll(list);
            // The loop runs over the whole accumulated chain, not just the new inputs, so an entry
            // that used to be last is re-wired to jump to the first input of this call.
            for (int i = 0; i < editTexts.size() - 1; i++) {
                editTexts.get(i).setImeOptions(EditorInfo.IME_ACTION_NEXT);
                editTexts.get(i).setSingleLine(true);
                editTexts.get(i).setInputType(InputType.TYPE_CLASS_PHONE);
                // The next entry is looked up by index when the action fires, so it is whatever
                // sits at that position in editTexts at that moment.
                final int nextIndex = i + 1;
                editTexts.get(i).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_NEXT) {
                            // If the next input is not on screen, the keyboard is closed instead
                            // of moving focus to a hidden view.
                            if (editTexts.get(nextIndex) != null && editTexts.get(nextIndex).isShown()) {
                                editTexts.get(nextIndex).setFocusable(true);
                                editTexts.get(nextIndex).setFocusableInTouchMode(true);
                                editTexts.get(nextIndex).requestFocus();
                                editTexts.get(nextIndex).findFocus();
                                editTexts.get(nextIndex).setSelection(editTexts.get(nextIndex).getText().toString().trim().length());
                            } else {
                                hideKeyboard();
                            }
                            return true;
                        }
                        return false;
                    }
                });
            }
            // The last input only closes the keyboard, and its IME options and input type are not
            // set here.
            editTexts.get(editTexts.size() - 1).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        hideKeyboard();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // With unsaved edits, the user must confirm before leaving; otherwise the normal back
        // behaviour runs.
        if (hasUnsavedChanges()) {
            DialogFactory.createTwoButtonDialogWithIcon(context, "还有未保存的数据，确定要离开吗？", "离开", new DialogFactory.DialogAction() {
                @Override
                public void onAction() {
                    // Setting exiting first makes hasUnsavedChanges return false, so the repeat
                    // call reaches super.onBackPressed.
                    exiting = true;
                    onBackPressed();
                }
            }, "我再想想", null, 400).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kccjlr_kclr_pb);
        // Clears page state before any view or request uses it.
        timeWarningShown = false;
        // Must be set before the adapter, dialogs and requests below, which all take context.
        context = this;
        exiting = false;
        lastKeyword = "";
        tvTitle.setText("课程成绩录入");
        HideRight1AreaBtn();
        HideRight2AreaBtn();
        Intent intent = getIntent();
        hbxx = intent.getStringExtra("HBXX");
        xnxq = intent.getStringExtra("XNXQ");
        kcbh = intent.getStringExtra("KCBH");
        skbj = intent.getStringExtra("SKBJ");
        xf = intent.getStringExtra("XF");
        kcmc = intent.getStringExtra("KCMC");
        String xlrqbcjcyxtj = intent.getStringExtra("xlrqbcjcyxtj");
        // Only the exact value "1" switches on the full-fill rule; a missing extra leaves it off.
        if (xlrqbcjcyxtj != null && xlrqbcjcyxtj.equals("1")) {
            needFullFill = true;
        } else {
            needFullFill = false;
        }

        adapter = new ScoreEntryAdapter(context, this);
        bjOptions = new ArrayList<>();
        bjOptions.add("全部");
        // The filter, search and course details live in a header inflated separately from the page
        // layout, so they are found on headerView; the buttons and the date popup come from the
        // activity layout.
        headerView = getLayoutInflater().inflate(R.layout.head_item_adapter_kclr_pb, null);
        headerLayout = headerView.findViewById(R.id.head_kclb_layout_hbxx);
        searchEdit = headerView.findViewById(R.id.editText);
        teacherText = headerView.findViewById(R.id.head_kclb_text_js);
        classText = headerView.findViewById(R.id.head_kclb_text_bjjs);
        lrsjTitleText = headerView.findViewById(R.id.head_kclb_text_lrsjqu_title);
        lrsjText = headerView.findViewById(R.id.head_kclb_text_lrsjqu);
        rkjsText = headerView.findViewById(R.id.kccjlr_kclb_rkjs);
        skbjText = headerView.findViewById(R.id.kccjlr_kclb_skbj);
        kcmcText = headerView.findViewById(R.id.kccjlr_kclb_kcmc);

        datePopup = findViewById(R.id.date_pop);
        dateStartText = findViewById(R.id.pop_date_ks);
        dateEndText = findViewById(R.id.pop_date_js);
        saveTempButton = findViewById(R.id.activity_kccjlr_kclr_btn_zccj);
        submitButton = findViewById(R.id.activity_kccjlr_kclr_btn_tjcj);
        pscjButton = findViewById(R.id.activity_kccjlr_kclr_btn_pscj);

        // The entry window is checked again at click time rather than trusting the colours set at
        // load, so a window that closes while the page is open still blocks submitting.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean flag = adapter.isInEntryTime();
                if (flag) {
                    submitScores();
                } else {
                    DialogFactory.createDialogWithIcon(context, "当前时间不在课程成绩录入时间区段内！", "确定", null,400).show();
                }
            }
        });

        saveTempButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean flag = adapter.isInEntryTime();
                if (flag) {
                    saveTemp();
                } else {
                    DialogFactory.createDialogWithIcon(context, "当前时间不在课程成绩录入时间区段内！", "确定", null,400).show();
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

        if (hbxx != null && hbxx.trim().length() > 0) {
            // hbxx is split on "、" and blank pieces are skipped, so "A、、B" adds "A" and "B". A
            // value without the separator is added whole.
            if (hbxx.trim().contains("、")) {
                String[] hbStr = hbxx.split("、");
                for (int i = 0; i < hbStr.length; i++) {
                    if (hbStr[i] != null && hbStr[i].trim().length() > 0)
                        bjOptions.add(hbStr[i]);
                }
            } else
                bjOptions.add(hbxx);
        }

        itemPopup = new ListPickerDialog(bjOptions, context, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                classText.setText(bjOptions.get(position));
                // Picking "全部" clears the class filter. The keyword comes from filterKeyword as
                // last applied, not from the current search box text.
                if (bjOptions.get(position) != null && !bjOptions.get(position).equals("全部")) {
                    filterBj = classText.getText().toString().trim();
                } else {
                    filterBj = "";
                }
                adapter.filter(filterBj, filterKeyword);
            }
        }, 1, "");

        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when there is at least one class besides "全部", and the
                // keyboard is closed so it doesn't cover the list.
                if (bjOptions != null && bjOptions.size() > 1) {
                    itemPopup.show();
                    InputMethodManager imm;
                    try {
                        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null)
                            imm.hideSoftInputFromWindow(
                                    v.getWindowToken(),
                                    0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing does not filter the list. Only clearing a non-empty box re-filters it,
                // which restores the list for the current class with an empty keyword.
                if (!"".equals(lastKeyword) && "".equals(editable.toString())) {
                    if (classText.getText().toString().trim().length() > 0 && !classText.getText().toString().trim().equals("全部")) {
                        filterBj = classText.getText().toString().trim();
                    } else {
                        filterBj = "";
                    }
                    filterKeyword = searchEdit.getText().toString().trim();
                    adapter.filter(filterBj, filterKeyword);
                }
                lastKeyword = editable.toString();
            }
        });

        listView = findViewById(R.id.activity_kccjlr_kclr_list);


        listView.setOnScrollListener(this);

        // The header is added before setAdapter, the order older ListView versions require.
        listView.addHeaderView(headerView, null, true);
        listView.setAdapter(adapter);


        // A tap here applies the current class and search text, the same as the keyboard search
        // action.
        teacherText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (classText.getText().toString().trim().length() > 0 && !classText.getText().toString().trim().equals("全部")) {
                    filterBj = classText.getText().toString().trim();
                } else {
                    filterBj = "";
                }
                filterKeyword = searchEdit.getText().toString().trim();
                adapter.filter(filterBj, filterKeyword);
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns false so the default editor handling still runs after filtering.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (classText.getText().toString().trim().length() > 0 && !classText.getText().toString().trim().equals("全部")) {
                        filterBj = classText.getText().toString().trim();
                    } else {
                        filterBj = "";
                    }
                    filterKeyword = searchEdit.getText().toString().trim();
                    adapter.filter(filterBj, filterKeyword);
                }
                return false;
            }
        });

        skbjText.setText(skbj != null ? skbj + "" : "");
        // Shows the course name followed by its credits, e.g. "kcmc(3学分)".
        kcmcText.setText((kcmc != null ? kcmc + "" : "") + "(" + xf + "学分)");

        // Runs last, because the response handler writes into header views and buttons that are
        // only found above.
        loadKccjlr(true);
    }


    /**
     * Deletes the stored scores of the row at position in the adapter's data list, warning first
     * when the page has unsaved edits.
     */
    @Override
    public void onItemClick(int position) {
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
        String aa = gson.toJson(item, KccjlrKclrItem.class);
        Logger.d("aa=" + aa);

        // With no edits since the last load, the delete starts without asking.
        if (snapshotJson.equals(aa)) {
            try {
                if (adapter.getDataList().get(position).getXh() != null) {
                    deleteScore(adapter.getDataList().get(position).getXh());
                }
            } catch (Exception e) {
                ToastUtil.show(context, "数据异常");
                e.printStackTrace();
            }
        } else {
            // The dialog explains that the reload after a delete drops unsaved and unsubmitted
            // edits; confirming runs the same delete as the direct path.
            CustomDialog dialog = new CustomDialog.Builder(context)
                    .setMessage("存在未提交且未暂存的数据，在删除成绩后刷新页面时，会清空所有未提交且未暂存的数据，您确定删除吗？")
                    .setMargin(400).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            Logger.d("position=" + position);
                            try {
                                if (adapter.getDataList().get(position).getXh() != null) {
                                    deleteScore(adapter.getDataList().get(position).getXh());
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
            // The dialog can't be dismissed by back or outside taps, so the user must pick a
            // button.
            dialog.setCancelable(false);
            dialog.show();
        }
    }


    /**
     * When the list stops, builds score widgets for the visible rows that still need them;
     * otherwise it only marks the adapter as scrolling.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 按照OnScrollListener说明，若scrollState = 0，则说明已停止滚动
        // 当屏幕因为触摸滚动状态为滚动时  即scrollState = 1
        // 由于用户的操作，屏幕产生惯性滑动时为   即scrollState = 2
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                adapter.setScrolling(false);
                final int childCount = view.getChildCount();

                // The chain goes back to the inputs from bindEditTexts, and then inputs for the
                // rows built below are appended in build order.
                if (editTexts != null && editTexts.size() > 0) {
                    editTexts.clear();
                    editTexts.addAll(editTextsBackup);
                }
                // 停止滚动后为可见的行生成成绩输入控件
                for (int i = 0; i < childCount; i++) {
                    final int index = i;
                    final List<LinearLayout> mlinlist = adapter.getRowLayouts();
                    final LinearLayout linearLayout = view.getChildAt(index).findViewById(R.id.adapter_mdate_layout);
                    RelativeLayout relativeLayout = view.getChildAt(index).findViewById(R.id.adapter_mdate_layout_loding);
                    TextView xmText = view.getChildAt(index).findViewById(R.id.adapter_mdate_text_xm);
                    TextView xhText = view.getChildAt(index).findViewById(R.id.adapter_mdate_text_xh);
                    // Only rows whose xh view is tagged "1" are built. Their xm view's tag holds
                    // the index of the row's ResultSetBean in the adapter's data list.
                    if (xhText != null && xhText.getTag() != null && xhText.getTag().toString().equals("1")) {
                        // Old widgets are removed first, so building a row again does not leave
                        // duplicate widgets.
                        linearLayout.removeAllViews();

                        final ResultSetBean rsb = adapter.getDataList().get(Integer.parseInt(xmText.getTag().toString()));

                        // One widget is built for each composite score component, plus one more
                        // (num == zhcjgc size) for the remark.
                        for (int num = 0; num < item.getZhcjgc().size() + 1; num++) {
                            String cjjg = "";
                            // The shown value is taken from the row's score entry with the same
                            // component code; if several match, the last one wins, and with none
                            // it stays "".
                            for (CjlistBean cjb : rsb.getCjlist()) {
                                if (num < item.getZhcjgc().size() && item.getZhcjgc().get(num).getZhcjgccjdm().equals(cjb.getCjlistcjdm())) {
                                    cjjg = cjb.getCjlistcjjg();
                                }
                            }

                            if (num < item.getZhcjgc().size()) {
                                final String zhcjgccjdm = item.getZhcjgc().get(num).getZhcjgccjdm();
                                boolean status = false;
                                // A component can be edited only inside the entry window and only
                                // when the row's matching entry has cjlistsfkww "1"; otherwise it
                                // is read-only.
                                if (adapter.isInEntryTime()) {
                                    for (CjlistBean cjb : rsb.getCjlist()) {
                                        if (zhcjgccjdm.equals(cjb.getCjlistcjdm())) {
                                            if (cjb.getCjlistsfkww() != null && cjb.getCjlistsfkww().equals("1")) {
                                                status = true;
                                            } else {
                                                status = false;
                                            }
                                        }
                                    }
                                } else {
                                    status = false;
                                }

                                // Both callbacks write the value into the row's entry for this
                                // component code; only onValueChanged also calls
                                // adapter.notifyScoreChanged.
                                ScoreItemView siv = new ScoreItemView(context, new ScoreItemView.ValueListener() {
                                    @Override
                                    public void onOptionSelected(String value) {
                                        for (CjlistBean cjb : rsb.getCjlist()) {
                                            if (zhcjgccjdm.equals(cjb.getCjlistcjdm())) {
                                                cjb.setCjlistcjjg(value);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onValueChanged(String value) {
                                        for (CjlistBean cjb : rsb.getCjlist()) {
                                            if (zhcjgccjdm.equals(cjb.getCjlistcjdm())) {
                                                cjb.setCjlistcjjg(value);
                                                adapter.notifyScoreChanged();
                                            }
                                        }
                                    }
                                }, item.getZhcjgc().get(num), cjjg, status, ListPickerDialog.AlertStyle.AlertPb);
                                final ScoreItemView finalSiv1 = siv;

                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(context, 200), LinearLayout.LayoutParams.WRAP_CONTENT);
                                // An editable input-mode widget joins the chain: the current tail
                                // gets a "next" action that focuses this widget's input, and then
                                // the input becomes the new tail.
                                if (status && finalSiv1.isInputMode()) {
                                    if (editTexts.size() > 0) {
                                        editTexts.get(editTexts.size() - 1).setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                        editTexts.get(editTexts.size() - 1).setSingleLine(true);
                                        editTexts.get(editTexts.size() - 1).setInputType(InputType.TYPE_CLASS_PHONE);
                                        editTexts.get(editTexts.size() - 1).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                            @Override
                                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                                                    if (finalSiv1.getEditText().isShown()) {
                                                        finalSiv1.getEditText().setFocusable(true);
                                                        finalSiv1.getEditText().setFocusableInTouchMode(true);
                                                        finalSiv1.getEditText().requestFocus();
                                                        finalSiv1.getEditText().findFocus();
                                                        finalSiv1.getEditText().setSelection(finalSiv1.getEditText().getText().toString().trim().length());
                                                    } else {
                                                        hideKeyboard();
                                                    }
                                                    return true;
                                                }
                                                return false;
                                            }
                                        });
                                    }
                                    editTexts.add(finalSiv1.getEditText());
                                }
                                // Widgets fill rows of three: num / 3 picks the row layout and num
                                // % 3 picks the margins. With four components plus the remark,
                                // nums 0–2 go in row 0 and 3–4 in row 1, so getRowLayouts must
                                // supply enough rows.
                                switch (num % 3) {
                                    case 0:
                                        layoutParams.setMargins(0, 0, 20, 0);
                                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                                        siv.setLayoutParams(layoutParams);
                                        mlinlist.get(num / 3).addView(siv);
                                        break;
                                    case 1:
                                        layoutParams.setMargins(20, 0, 20, 0);
                                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                                        siv.setLayoutParams(layoutParams);
                                        mlinlist.get(num / 3).addView(siv);
                                        break;
                                    case 2:
                                        layoutParams.setMargins(20, 0, 0, 0);
                                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                                        siv.setLayoutParams(layoutParams);
                                        mlinlist.get(num / 3).addView(siv);
                                        break;
                                }
                            } else {
                                // An empty remark is shown as "-00000", and a "-00000" value
                                // chosen in the widget is stored back as "".
                                String bz = rsb.getBz();
                                if (bz.equals("")) {
                                    bz = "-00000";
                                }

                                ZhcjgcBean zhcjgcBean = new ZhcjgcBean();
                                zhcjgcBean.setZhcjgccjdm("");
                                zhcjgcBean.setZhcjgccjbq("备　　注");
                                // Same choice of remark list as normalizeBz: the full bzxx list
                                // when the remark is editable or bzxxBkxg is null or empty,
                                // otherwise bzxxBkxg.
                                if (rsb.getBzsfkxg().equals("1") || item.getBzxxBkxg() == null || item.getBzxxBkxg().size() <= 0) {
                                    zhcjgcBean.setZhcjgccjxx(adapter.toOptions(item.getBzxx()));
                                } else {
                                    zhcjgcBean.setZhcjgccjxx(adapter.toOptions(item.getBzxxBkxg()));
                                }

                                boolean flag;
                                // The remark can be edited only inside the entry window and only
                                // when the row's bzsfkxg is "1".
                                if (adapter.isInEntryTime() && rsb.getBzsfkxg().equals("1")) {
                                    flag = true;
                                } else {
                                    flag = false;
                                }
                                ScoreItemView siv = new ScoreItemView(context, new ScoreItemView.ValueListener() {
                                    @Override
                                    public void onOptionSelected(String value) {

                                    }

                                    @Override
                                    public void onValueChanged(String value) {
                                        if (!value.equals("-00000")) {
                                            rsb.setBz(value);
                                        } else {
                                            rsb.setBz("");
                                        }
                                        adapter.notifyScoreChanged();
                                    }
                                }, zhcjgcBean, bz, flag, ListPickerDialog.AlertStyle.AlertPb);
                                final ScoreItemView finalSiv = siv;
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(context, 200), LinearLayout.LayoutParams.WRAP_CONTENT);
                                if (flag && finalSiv.isInputMode()) {
                                    if (editTexts.size() > 0) {
                                        editTexts.get(editTexts.size() - 1).setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                        editTexts.get(editTexts.size() - 1).setSingleLine(true);
                                        editTexts.get(editTexts.size() - 1).setInputType(InputType.TYPE_CLASS_PHONE);
                                        editTexts.get(editTexts.size() - 1).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                            @Override
                                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                                                    if (finalSiv.getEditText().isShown()) {
                                                        finalSiv.getEditText().setFocusable(true);
                                                        finalSiv.getEditText().setFocusableInTouchMode(true);
                                                        finalSiv.getEditText().requestFocus();
                                                        finalSiv.getEditText().findFocus();
                                                        finalSiv.getEditText().setSelection(finalSiv.getEditText().getText().toString().trim().length());
                                                    } else {
                                                        hideKeyboard();
                                                    }
                                                    return true;
                                                }
                                                return false;
                                            }
                                        });
                                    }
                                    editTexts.add(finalSiv.getEditText());
                                }
                                switch (num % 3) {
                                    case 0:
                                        layoutParams.setMargins(0, 0, 20, 0);
                                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                                        siv.setLayoutParams(layoutParams);
                                        mlinlist.get(num / 3).addView(siv);
                                        break;
                                    case 1:
                                        layoutParams.setMargins(20, 0, 20, 0);
                                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                                        siv.setLayoutParams(layoutParams);
                                        mlinlist.get(num / 3).addView(siv);
                                        break;
                                    case 2:
                                        layoutParams.setMargins(20, 0, 0, 0);
                                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                                        siv.setLayoutParams(layoutParams);
                                        mlinlist.get(num / 3).addView(siv);
                                        break;
                                }
                            }
                        }
                        // The filled row layouts are attached in order, and the row's loading
                        // overlay is hidden.
                        for (int num = 0; num < mlinlist.size(); num++) {
                            linearLayout.addView(mlinlist.get(num));
                        }
                        relativeLayout.setVisibility(View.GONE);
                    }
                }
                break;
            // Touch scrolls and flings both mark the adapter as scrolling; widgets are built only
            // once the list becomes idle.
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                adapter.setScrolling(true);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                adapter.setScrolling(true);
                break;
        }
    }


    /**
     * Not used; the work happens in onScrollStateChanged.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
