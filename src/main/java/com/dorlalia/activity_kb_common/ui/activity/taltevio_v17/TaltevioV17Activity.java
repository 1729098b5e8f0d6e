/*
 * Drives a score-entry screen for one term, segment and class taken from the launching Intent: it
 * loads the student list from the server, shows it in a ListView through KclwScoreAdapter, and
 * posts edited scores back to the same endpoint. loadScores parses the reply into kclrItem and
 * keeps originalJson and snapshotItem as an unedited copy of that load. temporarySaveScores sends
 * only rows that differ from the snapshot, submitScores sends rows that pass a completeness check,
 * and both build their request through saveScores. Score widgets for a row are built when
 * scrolling stops, in onScrollStateChanged, and their EditTexts are chained in editTexts so the
 * keyboard's Next key walks through them. hasUnsavedData compares a fresh serialization with
 * originalJson to guard back navigation.
 */
package com.dorlalia.activity_kb_common.ui.activity.taltevio_v17;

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
import com.dorlalia.activity_kb_common.bean.CjlistBean;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.KclwResultSetBean;
import com.dorlalia.activity_kb_common.bean.ZhcjgcBean;
import com.dorlalia.activity_kb_common.bean.taltevio_v17.bean.TaltevioKclrItemV17;
import com.dorlalia.activity_kb_common.ui.activity.kccjlr.ScoreItemView;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import grade.adapter.KclwScoreAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.DateUtil;
import config.AppConfig;
import config.ColorUtil;
import config.Logger;
import app.util.DialogFactory;
import config.DrawableUtil;
import config.ParamEncoder;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;
import network.HttpRequest.HttpMode;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

/**
 * 毕业设计(论文)录入
 */
public class TaltevioV17Activity extends ValvotorBtnActivity implements
        KclwScoreAdapter.ScoreListener, AbsListView.OnScrollListener {

    /**
     * tjcjButton starts submitScores and zccjButton starts temporarySaveScores; loadScores greys
     * both out when the adapter is not editable, but their click handlers still re-check
     * isEditable themselves.
     */
    private TextView tjcjButton;
    private TextView zccjButton;

    /**
     * Set to this in onCreate and used by every request, toast and dialog in the class.
     */
    private Context context;

    /**
     * Inflated in onCreate and added as the ListView header, so the search box, class selector and
     * time-range text scroll with the list.
     */
    private View headerView;
    private LinearLayout hbxxLayout;
    private EditText searchEdit;
    private TextView lrsjquText;
    private TextView bjjsText;  //当前筛选的班级
    private TextView yxbText;
    private TextView xzbjText;
    private TextView hjText;
    private ListView listView;

    /**
     * Rebuilt on every successful load from classNames and null before the first one; hbxxLayout's
     * click handler opens it only when classNames has more than one entry.
     */
    private ListPickerDialog classFilterDialog;
    private TextView popDateStartText;
    private TextView popDateEndText;
    /**
     * In the shown code the popup's only handler dismisses it when clicked; the two date TextViews
     * are looked up in onCreate.
     */
    private CustomPopup datePopup;

    /**
     * Created in onCreate with this activity as its ScoreListener, so onEditorsReady and
     * onItemClick are called back here.
     */
    private KclwScoreAdapter adapter;
    /**
     * Gson serialization of kclrItem taken right after a load; it is the baseline for
     * hasUnsavedData and onItemClick and stays empty until the first load succeeds.
     */
    private String originalJson = "";
    /**
     * Live model read by submitScores, temporarySaveScores and the unsaved-data check; each
     * successful load replaces it, so edits not yet sent are lost on reload.
     */
    private TaltevioKclrItemV17 kclrItem;
    /**
     * Separate object graph deserialized from originalJson, so edits to kclrItem never reach it;
     * temporarySaveScores compares rows against it by index.
     */
    private TaltevioKclrItemV17 snapshotItem;

    /**
     * An empty string means no class filter; the picker sets it, and picking "全部" resets it to
     * empty.
     */
    private String selectedClass = "";
    /**
     * Updated only on the keyboard search action or when the search box is cleared, not on every
     * keystroke.
     */
    private String searchKeyword = "";

    /**
     * After a load the first entry is always "全部", followed by each distinct xzbjmc in the order
     * the rows list them.
     */
    private List<String> classNames;

    /**
     * 学年学期
     */
    private String xnxq = "";
    /**
     * 环节编码
     */
    private String hjbh = "";
    /**
     * 环节名称
     */
    private String hjmc = "";
    /**
     * 班级代码
     */
    private String bjdm = "";
    /**
     * 行政班级名称
     */
    private String xzbjmc = "";
    /**
     * Sent as the fxbj parameter by saveScores; within this class it keeps its empty initial
     * value.
     */
    private String fxbj = "";
    /**
     * 拟提交的成绩串，学生之间用*分隔，每个学生为xh:学号@bz:@lwtm:论文题目@成绩代码:成绩
     */
    private String pendingSubmitList = "";
    /**
     * Set by the leave button of the back-press dialog so that the nested onBackPressed call sees
     * no unsaved data and falls through to super.
     */
    private boolean skipBackConfirm = false;

    /**
     * Previous text of the search box, kept so afterTextChanged can tell when the box goes from
     * non-empty to empty.
     */
    private String lastSearchText = "";

    /**
     * Ordered chain of fields that the Next key walks; on each scroll stop it is reset to
     * editTextsBackup and then extended with the fields built in that pass.
     */
    private List<EditText> editTexts = new ArrayList<>();
    /**
     * Holds only the fields passed to onEditorsReady, giving the base that editTexts is restored
     * from when scrolling stops.
     */
    private List<EditText> editTextsBackup = new ArrayList<>();

    /**
     * 时间区间提示只弹一次
     */
    private boolean timeWarningShown = false;

    /**
     * 请求成绩列表
     */
    private void loadScores(Boolean isCache) {
        // User id and type come from AppConfig.currentUser, and term, segment and class come from
        // the Intent; onCreate passes isCache true, while reloads after a save or delete pass
        // false.
        String strServiceAddress = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> rundata = new HashMap<String, String>();

        rundata.put("userId", AppConfig.currentUser.userid);
        rundata.put("usertype", AppConfig.currentUser.usertype);
        rundata.put("action", "bysjcjlrV17");
        rundata.put("step", "getxslist_bysjcjlr_v17");
        rundata.put("xnxq", xnxq);
        rundata.put("hjbh", hjbh);
        rundata.put("bjdm", bjdm);
        HttpMode httpMode = HttpMode.HTTP_DEFALUT;
        HttpRequest req = new HttpRequest(context);
        req.setUrl(strServiceAddress);
        req.setParams(rundata);
        req.setMethod("POST");
        req.setCallback(
                new HttpRequest.ResponseCallback() {
                    @Override
                    public void callback(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            boolean flag = jsonObject.has("flag");
                            if (flag) {
                                ToastUtil.show(context, "解密失败");
                            } else {
                                // GsonTypeAdapterFactory is registered here and in every other
                                // serialization in the class, so the JSON strings they produce can
                                // be compared with each other.
                                Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                                kclrItem = gson.fromJson(result, TaltevioKclrItemV17.class);
                                // Both field lists are cleared before setData. The adapter then
                                // reports the new rows' fields through onEditorsReady, so fields
                                // from the previous load don't stay in the Next chain.
                                editTexts.clear();
                                editTextsBackup.clear();
                                adapter.setData(kclrItem);

                                // 拷贝原始数据
                                originalJson = gson.toJson(kclrItem, TaltevioKclrItemV17.class);
                                // Parsing the string again makes new objects, which gives
                                // snapshotItem a copy that later edits to kclrItem cannot change.
                                snapshotItem = gson.fromJson(originalJson, TaltevioKclrItemV17.class);

                                // 显示时间区间
                                if (kclrItem.getLrsjs() != null
                                        && !kclrItem.getLrsjs().trim().equals("未设置成绩录入时间区段")) {
                                    String start = kclrItem.getLrsjs() != null ? DateUtil.formatTime(kclrItem.getLrsjs(), 16) : "";
                                    String end = kclrItem.getLrsje() != null ? DateUtil.formatTime(kclrItem.getLrsje(), 16) : "";
                                    lrsjquText.setText(start + "~" + end);
                                } else if (kclrItem.getLrsjs() != null
                                        && kclrItem.getLrsjs().trim().equals("未设置成绩录入时间区段")) {
                                    lrsjquText.setText("未设置成绩录入时间区段");
                                    lrsjquText.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
                                    DialogFactory.createDialog(context, "未设置成绩录入时间区段！",
                                            "确定", null).show();
                                    // Marks the warning as shown, so the not-in-window check below
                                    // does not stack a second dialog on top of this one.
                                    timeWarningShown = true;
                                }

                                // Rebuilt from scratch on each load, using contains to drop
                                // duplicates while keeping first-seen order; rows with classes A,
                                // B, A give ["全部", A, B].
                                classNames.clear();
                                classNames.add("全部");
                                for (int i = 0; i < kclrItem.getResultSet().size(); i++) {
                                    if (!classNames.contains(kclrItem.getResultSet().get(i).getXzbjmc())) {
                                        classNames.add(kclrItem.getResultSet().get(i).getXzbjmc());
                                    }
                                }

                                // A new picker is built per load; its listener reads classNames
                                // when an item is clicked, so it always matches the latest list.
                                classFilterDialog = new ListPickerDialog(classNames, context, new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        bjjsText.setText(classNames.get(position));
                                        // Picking "全部" or a null entry clears the class filter;
                                        // the current searchKeyword is still applied alongside
                                        // either choice.
                                        if (classNames.get(position) == null || classNames.get(position).equals("全部")) {
                                            selectedClass = "";
                                        } else {
                                            selectedClass = bjjsText.getText().toString().trim();
                                        }
                                        adapter.filter(selectedClass, searchKeyword);
                                    }
                                }, 1, "");
                                // The adapter's editable state decides the button colors and the
                                // one-time warning; any exception from this block is handled the
                                // same way as not editable.
                                try {
                                    if (adapter.isEditable()) {
                                        lrsjquText.setTextColor(Color.parseColor("#333333"));
                                        zccjButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
                                        tjcjButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
                                    } else {
                                        lrsjquText.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
                                        zccjButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.gray_btn_radius));
                                        tjcjButton.setBackground(DrawableUtil.getDrawable(context, R.drawable.gray_btn_radius));
                                        if (!timeWarningShown) {
                                            DialogFactory.createDialog(context, "当前时间不在毕业设计(论文)成绩录入时间区段内！",
                                                    "确定", null).show();
                                            timeWarningShown = true;
                                        }
                                    }
                                } catch (Exception e) {
                                    lrsjquText.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
                                    if (!timeWarningShown) {
                                        DialogFactory.createDialog(context, "当前时间不在毕业设计(论文)成绩录入时间区段内！",
                                                "确定", null).show();
                                        timeWarningShown = true;
                                    }
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void callbackError(Exception paramException) {
                        // A JSONException is reported as no data and any other error as no
                        // network; validate accepts every response.
                        if (paramException instanceof JSONException) {
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public boolean validate(String paramString) {
                        return true;
                    }
                });
        // The response is cached under the key "kccj" when isCache is true.
        req.send(context, "kccj", httpMode, isCache);
    }

    //提交学生成绩
    private void submitScores() {
        // Cleared first so the string from an earlier attempt is never resent.
        pendingSubmitList = "";
        List<KclwResultSetBean> resultSetBeans = new ArrayList<>();

        // For each row, sum counts items flagged sfkww "1" and kwsum counts those with a non-blank
        // result. A row is queued when its bz is non-blank or when every flagged item is filled,
        // which includes rows with none flagged. Example: sum 3, kwsum 3 queues; sum 3, kwsum 0
        // skips the row silently; sum 3, kwsum 2 stops the whole submission with a toast naming
        // the student.
        for (int i = 0; i < kclrItem.getResultSet().size(); i++) {
            KclwResultSetBean bean = kclrItem.getResultSet().get(i);
            // 遍历需要的项目，不是特殊原因均应填写，表示此项是否已经填写完整
            int sum = 0;
            int kwsum = 0;
            for (CjlistBean listbean : bean.getCjlist()) {
                if (listbean.getCjlistsfkww().equals("1")) {
                    sum += 1;
                    if (listbean.getCjlistcjjg() != null && listbean.getCjlistcjjg().trim().length() > 0) {
                        kwsum += 1;
                    }
                }
            }

            if (bean.getBz() != null && bean.getBz().trim().length() > 0) {
                resultSetBeans.add(bean);
            } else if (sum == kwsum) {
                resultSetBeans.add(bean);
            } else if (kwsum != 0) {
                ToastUtil.show(context, bean.getXm() + "成绩未填写完整，请填写完整后提交");
                return;
            }

        }

        for (KclwResultSetBean bean : resultSetBeans) {
            // Row format: xh 1001, lwtm T and items A=90, B=85 give
            // "xh:1001@bz:@lwtm:T@A:90@B:85"; bz is always written empty, and a null value is
            // concatenated as the text "null".
            String rowstr = "xh:" + bean.getXh() + "@bz:@lwtm:" + bean.getLwtm();

            for (CjlistBean listbean : bean.getCjlist()) {
                rowstr += "@" + listbean.getCjlistcjdm() + ":" + listbean.getCjlistcjjg();
            }

            // Rows are joined with "*", with no leading separator before the first row.
            if (pendingSubmitList != null && pendingSubmitList.length() > 0) {
                pendingSubmitList += "*";
            }
            pendingSubmitList += rowstr;
        }
        // If no row qualified, only a toast appears and no request is sent; "1" as tjlx tells
        // saveScores this is a final submission.
        if (pendingSubmitList.length() < 1) {
            ToastUtil.show(context, "无可提交数据");
        } else {
            saveScores("1", pendingSubmitList);
        }

    }

    /**
     * 删除单个学生的成绩，成功后刷新成绩列表
     */
    private void deleteScore(String zccjxh) {
        // Deletes the scores of the student whose xh is passed in, for the same term, segment and
        // class used to load the list.
        String strServiceAddress = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> rundata = new HashMap<String, String>();

        rundata.put("userId", AppConfig.currentUser.userid);
        rundata.put("usertype", AppConfig.currentUser.usertype);
        rundata.put("action", "bysjcjlrV17");
        rundata.put("step", "delzccj_bysjcjlr_v17");
        rundata.put("xnxq", xnxq);
        rundata.put("hjbh", hjbh);
        rundata.put("bjdm", bjdm);
        rundata.put("xh", zccjxh);
        HttpMode httpMode = HttpMode.HTTP_DEFALUT;
        HttpRequest req = new HttpRequest(context);
        req.setUrl(strServiceAddress);
        req.setParams(rundata);
        req.setMethod("POST");
        req.setCallback(
                new HttpRequest.ResponseCallback() {
                    @Override
                    public void callback(String result) {
                        Logger.d(result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.has("flag")) {
                                ToastUtil.show(context, "解密失败");
                            } else {
                                // Success is read from the first element of resultSet having flag
                                // "1"; the uncached reload that follows replaces kclrItem, which
                                // discards any edits not yet sent.
                                JSONObject filobj = jsonObject.getJSONArray("resultSet").getJSONObject(0);
                                if (filobj.has("flag") && filobj.getString("flag").equals("1")) {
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
                    public void callbackError(Exception paramException) {
                        if (paramException instanceof JSONException) {
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public boolean validate(String paramString) {
                        return true;
                    }
                });
        // Runs behind a loading dialog and uses the same "kccj" cache key as loadScores.
        req.sendRequestWithLoading(context, "kccj", httpMode, getString(R.string.loading_002));
    }

    /**
     * 保存成绩
     */
    private void saveScores(String tjlx, String saveList) {
        //保存课程成绩录入信息
        String strServiceAddress = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        // Shared by temporary save (tjlx "0") and submit (tjlx "1"); both pass the row string
        // built by their caller.
        Map<String, String> rundata = new HashMap<String, String>();

        rundata.put("userId", AppConfig.currentUser.userid);
        rundata.put("usertype", AppConfig.currentUser.usertype);
        rundata.put("action", "bysjcjlrV17");
        rundata.put("step", "tjbysjcj_v17");
        rundata.put("xnxq", xnxq);
        rundata.put("hjbh", hjbh);
        rundata.put("bjdm", bjdm);
        rundata.put("tjlx", tjlx);
        rundata.put("fxbj", fxbj);
        // The "*"-joined row string is passed through ParamEncoder before it goes into the form.
        rundata.put("xslist", ParamEncoder.encode(saveList));
        HttpMode httpMode = HttpMode.HTTP_DEFALUT;
        HttpRequest req = new HttpRequest(context);
        req.setUrl(strServiceAddress);
        req.setParams(rundata);
        req.setMethod("POST");
        req.setCallback(
                new HttpRequest.ResponseCallback() {
                    @Override
                    public void callback(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.has("flag")) {
                                ToastUtil.show(context, "解密失败");
                            } else {
                                JSONObject filobj = jsonObject.getJSONArray("resultSet").getJSONObject(0);
                                if (filobj.has("flag") && filobj.getString("flag").equals("1")) {
                                    // A successful temporary save reloads without cache, which
                                    // resets originalJson and snapshotItem to the saved state; a
                                    // successful submit returns ISTJ "0" with result code 0 and
                                    // closes the screen.
                                    if (tjlx.equals("0")) {
                                        ToastUtil.show(context, getText(R.string.success_003), Toast.LENGTH_SHORT);
                                        loadScores(false);
                                    } else if (tjlx.equals("1")) {
                                        ToastUtil.show(context, getText(R.string.success_001), Toast.LENGTH_SHORT);
                                        Intent intent = new Intent();
                                        intent.putExtra("ISTJ", "0");
                                        setResult(0, intent);
                                        finish();
                                    }
                                } else {
                                    // On failure a non-empty bz from the server is shown as is;
                                    // otherwise the generic message depends on tjlx.
                                    if (filobj.has("bz") && !filobj.getString("bz").isEmpty()) {
                                        Toast.makeText(context, filobj.getString("bz"), Toast.LENGTH_SHORT).show();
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
                        }
                    }

                    @Override
                    public void callbackError(Exception paramException) {
                        // A JSONException is reported as no data change and still triggers a fresh
                        // load; other errors are reported as no network.
                        if (paramException instanceof JSONException) {
                            Toast.makeText(context, "无数据变化", Toast.LENGTH_SHORT).show();
                            loadScores(false);
                        } else {
                            Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public boolean validate(String paramString) {
                        return true;
                    }
                });
        // Sent with a loading dialog under the "cjlr_lwlr" cache key.
        req.sendRequestWithLoading(context, "cjlr_lwlr", httpMode, getString(R.string.loading_005));
    }


    /**
     * 暂存学生成绩
     */
    private void temporarySaveScores() {
        // Clears the previous string, then sends only rows whose content changed since the last
        // load.
        pendingSubmitList = "";
        List<KclwResultSetBean> resultSetBeans = new ArrayList<>();

        // Rows are paired by index with snapshotItem, which works because both came from the same
        // load with the same order and length; a row is queued only when its toString() output
        // differs from the snapshot's. If only the second row was edited, just that row is sent.
        for (int i = 0; i < kclrItem.getResultSet().size(); i++) {
            KclwResultSetBean bean = kclrItem.getResultSet().get(i);
            KclwResultSetBean snapshotBean = snapshotItem.getResultSet().get(i);
            if (!bean.toString().equals(snapshotBean.toString())) {
                resultSetBeans.add(bean);
            }
        }

        for (KclwResultSetBean bean : resultSetBeans) {
            // Same row format and "*" joining as submitScores, but with no completeness check.
            String rowstr = "xh:" + bean.getXh() + "@bz:@lwtm:" + bean.getLwtm();

            for (CjlistBean listbean : bean.getCjlist()) {
                rowstr += "@" + listbean.getCjlistcjdm() + ":" + listbean.getCjlistcjjg();
            }

            if (pendingSubmitList != null && pendingSubmitList.length() > 0) {
                pendingSubmitList += "*";
            }
            pendingSubmitList += rowstr;
        }
        // With no changed rows only a toast appears; "0" marks this as a temporary save.
        if (pendingSubmitList.length() < 1) {
            ToastUtil.show(context, "无可暂存数据");
        } else {
            saveScores("0", pendingSubmitList);
        }

    }

    /**
     * Appends each reported batch to both lists. Every field except the last in editTexts gets the
     * Next action, single-line phone input and a listener that moves focus to the following index.
     * The loop runs over the whole list each time, so a field that was last in an earlier batch
     * gets linked forward once more fields arrive.
     */
    @Override
    public void onEditorsReady(List<EditText> editTextList) {
        if (editTextList != null && editTextList.size() > 0) {
            editTexts.addAll(editTextList);
            editTextsBackup.addAll(editTextList);
            for (int i = 0; i < editTexts.size() - 1; i++) {
                editTexts.get(i).setImeOptions(EditorInfo.IME_ACTION_NEXT);
                editTexts.get(i).setSingleLine(true);//设置单行
                editTexts.get(i).setInputType(InputType.TYPE_CLASS_PHONE);
                // A per-iteration copy of the index, captured by the listener; the listener reads
                // editTexts when the key is pressed, so it follows whatever the list holds at that
                // moment.
                int finalI = i + 1;
                editTexts.get(i).setOnEditorActionListener(new TextView.OnEditorActionListener() {

                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_NEXT) {
                            if (editTexts.get(finalI) != null) {
                                editTexts.get(finalI).setFocusable(true);
                                editTexts.get(finalI).setFocusableInTouchMode(true);
                                editTexts.get(finalI).requestFocus();
                                editTexts.get(finalI).findFocus();
                                // Puts the caret after the trimmed text, so a field holding "90"
                                // gets its caret at position 2.
                                editTexts.get(finalI).setSelection(editTexts.get(finalI).getText().toString().trim().length());
                            }
                            return true;
                        }
                        return false;
                    }
                });
            }

            // The final field only absorbs the Next action so focus stays put; its IME options and
            // input type are not changed here.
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
     * When there are unsaved edits, a dialog asks first. The leave button sets skipBackConfirm and
     * calls onBackPressed again, and that call reaches super because hasUnsavedData now returns
     * false. The other button has no action and just closes the dialog.
     */
    @Override
    public void onBackPressed() {
        if (hasUnsavedData()) {
            DialogFactory.createTwoButtonDialog(context, "还有未保存的数据，确定要离开吗？", "离开", new DialogFactory.DialogAction() {
                        @Override
                        public void onAction() {
                            skipBackConfirm = true;
                            onBackPressed();
                        }
                    }, "我再想想", null)
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Resets the per-screen flags, reads the keys XNXQ, HJBH, XZBJDM, HJMC and XZBJMC from the
     * Intent (an absent key leaves its field null), wires the header, buttons and list, then
     * starts the first, cached load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taltevio_kclr);
        timeWarningShown = false;
        context = this;
        skipBackConfirm = false;
        lastSearchText = "";
        classNames = new ArrayList<>();
        tvTitle.setText("毕业设计(论文)录入");
        HideRight1AreaBtn();
        HideRight2AreaBtn();

        Intent intent = getIntent();
        xnxq = intent.getStringExtra("XNXQ");
        hjbh = intent.getStringExtra("HJBH");
        bjdm = intent.getStringExtra("XZBJDM");
        hjmc = intent.getStringExtra("HJMC");
        xzbjmc = intent.getStringExtra("XZBJMC");

        // The adapter exists before the first load, which is why loadScores can call setData on it
        // straight away.
        adapter = new KclwScoreAdapter(context, this);

        // 初始化headerview
        headerView = getLayoutInflater().inflate(R.layout.head_item_adapter_lwlr_v17, null);
        hbxxLayout = headerView.findViewById(R.id.head_kclb_layout_hbxx);
        searchEdit = headerView.findViewById(R.id.editText);

        bjjsText = headerView.findViewById(R.id.head_kclb_text_bjjs);
        yxbText = headerView.findViewById(R.id.taltevio_kclb_yxb);
        xzbjText = headerView.findViewById(R.id.taltevio_kclb_xzbj);
        hjText = headerView.findViewById(R.id.taltevio_kclb_hj);
        lrsjquText = headerView.findViewById(R.id.head_kclb_text_lrsjqu);

        xzbjText.setText(xzbjmc);
        hjText.setText(hjmc);

        datePopup = findViewById(R.id.date_pop);
        popDateStartText = findViewById(R.id.pop_date_ks);
        popDateEndText = findViewById(R.id.pop_date_js);

        zccjButton = findViewById(R.id.activity_taltevio_kclr_btn_zccj);
        tjcjButton = findViewById(R.id.activity_taltevio_kclr_btn_tjcj);

        // Both buttons read isEditable at click time, not the button color, so a greyed button
        // shows the dialog instead of sending anything.
        tjcjButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.isEditable()) {
                    submitScores();
                } else {
                    DialogFactory.createDialog(context, "当前时间不在毕业设计(论文)成绩录入时间区段内！",
                            "确定", null).show();
                }
            }
        });

        zccjButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.isEditable()) {
                    temporarySaveScores();
                } else {
                    DialogFactory.createDialog(context, "当前时间不在毕业设计(论文)成绩录入时间区段内！",
                            "确定", null).show();
                }
            }
        });

        datePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePopup.dismiss();
            }
        });

        listView = (ListView) findViewById(R.id.activity_taltevio_kclr_list);
        listView.setOnScrollListener(this);
        // The header is added before setAdapter, an order that older Android list views require.
        listView.addHeaderView(headerView, null, true);
        listView.setAdapter(adapter);


        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action filters; returning false leaves the keyboard's own
                // handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The search action filters by keyword within the picked class.
                    searchKeyword = searchEdit.getText().toString().trim();
                    adapter.filter(selectedClass, searchKeyword);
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
                //清空搜索内容后重新筛选
                if (!lastSearchText.equals("") && s.toString().equals("")) {
                    searchKeyword = searchEdit.getText().toString().trim();
                    adapter.filter(selectedClass, searchKeyword);
                }
                lastSearchText = s.toString();
            }
        });

        hbxxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no class besides "全部", or before any load when classFilterDialog is still
                // null, the click does nothing.
                if (classNames == null || classNames.size() <= 1) {
                    return;
                }
                classFilterDialog.show();
                try {
                    // Hides the soft keyboard that the search box may have opened; any failure
                    // here is only logged.
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // The first load may use cached data.
        loadScores(true);
    }

    /**
     * Deletion request for the row at position in adapter.getResultList(). If the current
     * serialization equals originalJson, the delete is sent at once; otherwise a dialog warns that
     * the reload after deletion clears unsent edits. A row with a null xh sends nothing, and an
     * exception such as a bad position shows a toast instead.
     */
    @Override
    public void onItemClick(final int position) {
        // 删除成绩

        String newJson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().toJson(kclrItem, TaltevioKclrItemV17.class);
        Logger.d("aa=" + newJson);

        Logger.d("mJson=" + originalJson);

        if (originalJson.trim().equals(newJson.trim())) {
            try {
                if (adapter.getResultList().get(position).getXh() != null) {
                    deleteScore(adapter.getResultList().get(position).getXh());
                }
            } catch (Exception e) {
                ToastUtil.show(context, "数据异常");
                e.printStackTrace();
            }

        } else {
            // The dialog cannot be cancelled, so it closes only through one of its buttons, and
            // confirming runs the same delete path as the no-changes branch.
            CustomDialog dialog = new CustomDialog.Builder(context).setMessage("存在未提交且未暂存的数据，在删除成绩后刷新页面时，会清空所有未提交且未暂存的数据，您确定删除吗？").setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            Logger.d("position=" + position);
                            try {
                                if (adapter.getResultList().get(position).getXh() != null) {
                                    deleteScore(adapter.getResultList().get(position).getXh());
                                }
                            } catch (Exception e) {
                                ToastUtil.show(context, "数据异常");
                                e.printStackTrace();
                            }
                        }
                    }).setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).create();
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * When scrolling stops, widgets are built for visible rows whose xh TextView tag is "1"; the
     * xm TextView tag holds the row's index into adapter.getResultList(). Touch scrolling and
     * flinging only mark the adapter as scrolling.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE: //停止滑动
                adapter.setScrolling(false);
                int childCount = view.getChildCount();
                // Drops fields added by earlier scroll stops, so the chain becomes the
                // onEditorsReady fields followed by those built in this pass.
                if (editTexts != null && editTexts.size() > 0){
                    editTexts.clear();
                    editTexts.addAll(editTextsBackup);
                }
                //遍历第一层  可见范围内的 ListView 的所有子项
                for (int index = 0; index < childCount; index++) {
                    // Item j goes into row layout j / 2, left for even j and right for odd j; five
                    // items fill rows 0, 0, 1, 1, 2.
                    List<LinearLayout> linearLayoutList = adapter.getRowLayouts();
                    LinearLayout mdateLayout = view.getChildAt(index).findViewById(R.id.adapter_mdate_layout);
                    RelativeLayout loadLayout = view.getChildAt(index).findViewById(R.id.adapter_mdate_layout_loding);
                    TextView xmTextView = view.getChildAt(index).findViewById(R.id.adapter_mdate_text_xm);
                    TextView xhTextView = view.getChildAt(index).findViewById(R.id.adapter_mdate_text_xh);
                    // Children without this TextView, such as the list header, fail the check and
                    // are skipped.
                    if (xhTextView != null && xhTextView.getTag() != null) {
                        if (xhTextView.getTag().toString().equals("1")) {

                            // Cleared before rebuilding, so a row handled again does not collect
                            // duplicate widgets.
                            mdateLayout.removeAllViews();

                            //只有布局进入可视区域后，才真正调用此布局对应的数据来加载布局。不是一次性布局都加载完，而是需要1个加载1个
                            KclwResultSetBean bean = adapter.getResultList().get(Integer.parseInt(xmTextView.getTag().toString()));

                            for (int j = 0; j < kclrItem.getZhcjgc().size(); j++) {
                                String value = "";

                                // 匹配取得对应的默认值
                                for (CjlistBean cjbean : bean.getCjlist()) {
                                    if (j < kclrItem.getZhcjgc().size() && kclrItem.getZhcjgc().get(j).getZhcjgccjdm().equals(cjbean.getCjlistcjdm())) {
                                        value = cjbean.getCjlistcjjg();
                                    }
                                }

                                String cjdm = kclrItem.getZhcjgc().get(j).getZhcjgccjdm();
                                boolean isEdit = false;
                                // A field is editable only when the adapter is editable and the
                                // matching entry has sfkww "1"; if several entries match, the last
                                // one decides.
                                if (adapter.isEditable()) {
                                    for (CjlistBean cjbean : bean.getCjlist()) {//是否可以编辑
                                        if (cjdm.equals(cjbean.getCjlistcjdm())) {
                                            isEdit = cjbean.getCjlistsfkww() != null && cjbean.getCjlistsfkww().equals("1");
                                        }
                                    }
                                }

                                // The listeners capture this row's bean and item code: a typed
                                // value is written into the matching entries at once, which is
                                // what makes hasUnsavedData and temporarySaveScores see the edit,
                                // and a picked option also refreshes the adapter.
                                final ScoreItemView scoreInputView = new ScoreItemView(context, new ScoreItemView.ValueListener() {
                                    @Override
                                    public void onValueChanged(String score) {
                                        for (CjlistBean cjbean : bean.getCjlist()) {
                                            if (cjdm.equals(cjbean.getCjlistcjdm())) {
                                                cjbean.setCjlistcjjg(score);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onOptionSelected(String score) {//保存分数，更新显示
                                        for (CjlistBean cjbean : bean.getCjlist()) {
                                            if (cjdm.equals(cjbean.getCjlistcjdm())) {
                                                cjbean.setCjlistcjjg(score);
                                                adapter.refresh();
                                            }
                                        }
                                    }
                                }, kclrItem.getZhcjgc().get(j), value, isEdit);

                                // Only editable fields in input mode join the chain; the current
                                // last field's Next is pointed at the new field before the new
                                // field is appended, so the order follows visible rows top to
                                // bottom and items left to right.
                                if (isEdit && scoreInputView.isInputMode()) {//把上一个输入框的“下一项”指向当前输入框
                                    if (editTexts.size() > 0) {
                                        editTexts.get(editTexts.size() - 1).setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                        editTexts.get(editTexts.size() - 1).setSingleLine(true);//设置单行
                                        editTexts.get(editTexts.size() - 1).setInputType(InputType.TYPE_CLASS_PHONE);
                                        editTexts.get(editTexts.size() - 1).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                            @Override
                                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                                                    scoreInputView.getEditText().setFocusable(true);
                                                    scoreInputView.getEditText().setFocusableInTouchMode(true);
                                                    scoreInputView.getEditText().requestFocus();
                                                    scoreInputView.getEditText().findFocus();
                                                    scoreInputView.getEditText().setSelection(scoreInputView.getEditText().getText().toString().trim().length());
                                                    return true;
                                                }
                                                return false;
                                            }
                                        });
                                    }
                                    editTexts.add(scoreInputView.getEditText());

                                }


                                // A width of 0 with weight 1 splits each row layout evenly between
                                // its two widgets.
                                LinearLayout.LayoutParams cjlayoutParams = new LinearLayout.LayoutParams(0,
                                        ViewGroup.LayoutParams.WRAP_CONTENT, 1);

                                if (j % 2 == 0) {
                                    cjlayoutParams.setMargins(10, 0, 20, 0);
                                    cjlayoutParams.gravity = Gravity.CENTER_VERTICAL;
                                    scoreInputView.setLayoutParams(cjlayoutParams);
                                    linearLayoutList.get(j / 2).addView(scoreInputView);
                                } else {
                                    cjlayoutParams.setMargins(20, 0, 10, 0);
                                    cjlayoutParams.gravity = Gravity.CENTER_VERTICAL;
                                    scoreInputView.setLayoutParams(cjlayoutParams);
                                    linearLayoutList.get(j / 2).addView(scoreInputView);
                                }


                            }

                            // Row layouts are added in order, then the loading placeholder is
                            // hidden.
                            for (int j = 0; j < linearLayoutList.size(); j++) {
                                mdateLayout.addView(linearLayoutList.get(j));
                            }

                            loadLayout.setVisibility(View.GONE);

                        }
                    }

                }
                break;
            // Touch scrolling and flinging both mark the adapter as scrolling; only the idle state
            // builds widgets.
            case SCROLL_STATE_TOUCH_SCROLL: //触摸滑动
                adapter.setScrolling(true);
                break;
            case SCROLL_STATE_FLING: //开始惯性滑动
                adapter.setScrolling(true);
                break;
            default:
                break;
        }
    }


    /**
     * Required by OnScrollListener; all the work happens in onScrollStateChanged.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * 判断是否有未提交或未暂存的数据
     */
    public boolean hasUnsavedData() {
        // skipBackConfirm short-circuits so the confirmation is not asked twice, and a null
        // kclrItem, before a load has succeeded, counts as nothing to lose.
        if (skipBackConfirm || kclrItem == null) {
            return false;
        }
        // Serializes the current model with the same factory used to produce originalJson and logs
        // it through Logger.d.
        String newJson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().toJson(kclrItem, TaltevioKclrItemV17.class);
        Logger.d("aa=" + newJson);

        // Both sides are serialized with the same Gson setup, so any edited score changes the
        // string.
        return !originalJson.equals(newJson);
    }
}
