/*
 * Runs an Android screen where a teacher views, edits, temporarily saves, submits and deletes
 * per-student course scores for one class, with every request sent to the user's serviceUrl plus
 * "/wap/wapController.jsp". loadScores fetches the student list and parses it with Gson into
 * ylist, normalises each row's bz through resolveBzCodes, and hands it to ScoreAdapter. It then
 * snapshots the loaded state twice: as JSON in originalJson and as a separate object tree in
 * ylist_copy. Input widgets for each visible row are built in onScrollStateChanged only after
 * scrolling stops, and their listeners write values back into the row's CjlistBean objects.
 * temporarySaveScores and submitScores pick rows, encode them into one "*"-joined string, and pass
 * it to saveOrSubmitScores, whose success path either reloads the page or finishes the activity.
 * hasUnsavedChanges and onItemClick decide whether to warn by comparing a fresh serialisation of
 * ylist with originalJson.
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

import config.AppConfig;
import config.ColorUtil;
import config.DateUtil;
import app.util.DialogFactory;
import config.DrawableUtil;
import config.Logger;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

/**
 * Acts as ScoreAdapter's ScoreListener, receiving onEditTextsChanged and onItemClick, and as the
 * list's scroll listener, so the adapter can delegate keyboard chaining, deletion and deferred row
 * building back to the activity.
 */
public class KccjlrKclrActivity extends ValvotorBtnActivity implements ScoreAdapter.ScoreListener, AbsListView.OnScrollListener {
    /**
     * Header row inflated in onCreate and attached to the ListView; it holds the filter controls,
     * the course labels and the entry-period text.
     */
    private View head;
    private ListView listView;
    private Context context;
    /**
     * Created in onCreate before loadScores runs, because every network callback and button
     * listener calls into it.
     */
    private ScoreAdapter adapter;
    /**
     * Search box; its trimmed text becomes cons whenever a filter is applied.
     */
    private EditText et;
    private TextView rkjs;//任课教师
    private TextView skbj;//上课班级
    private TextView kcmc;//课程名称
    /**
     * Tapping it applies the filter from the current bjjs and et values.
     */
    private TextView js;
    /**
     * Shows the entry picked from hbxx_list; the value "全部" or a blank value turns into an empty
     * word_num.
     */
    private TextView bjjs;
    private TextView lrsjqu_title;//录入时间区title
    private TextView lrsjqu;//录入时间区
    private LinearLayout hbxx;
    /**
     * Raw HBXX intent extra, split into hbxx_list in onCreate.
     */
    private String hbxx_val;
    /**
     * Always starts with "全部", followed by the pieces split from hbxx_val; the picker opens only
     * when there is at least one piece.
     */
    private List<String> hbxx_list;
    private ListPickerDialog pickerDialog;
    /**
     * Parsed server response and the model the page works on; it is replaced on every successful
     * load and stays null until the first one succeeds.
     */
    private KccjlrKclrItem ylist;
    /**
     * First argument to adapter.filter, taken from bjjs; it is empty when "全部" is selected.
     */
    private String word_num = "";
    /**
     * Second argument to adapter.filter, the trimmed search text from et.
     */
    private String cons = "";
    /**
     * xnxq, kcbh and skbjdm come from intent extras and are sent with the requests; getStringExtra
     * gives null when an extra is absent.
     */
    private String xnxq = "";
    private String kcbh = "";
    private String skbjdm = "";
    private String xf = "";
    private String kcmc_val = "";
    /**
     * Text et held before its latest change; afterTextChanged uses it to notice the moment the box
     * becomes empty.
     */
    private String temp_pop = "";
    /**
     * Independent copy of the loaded model, rebuilt from originalJson, so edits made to ylist
     * never reach it; temporarySaveScores compares each row against it by index.
     */
    private KccjlrKclrItem ylist_copy;
    /**
     * Gson JSON of ylist taken right after a load, or "" before any load; it is the baseline for
     * detecting unsaved edits.
     */
    private String originalJson = "";
    /**
     * Encoded payload built by submitScores and temporarySaveScores; each of them resets it to ""
     * before building.
     */
    private String mdate = "";
    private TextView start_date;
    private TextView end_date;
    /**
     * Popup that only dismisses itself when clicked; it has no other use here.
     */
    private CustomPopup date_pop;
    private TextView btn_zccj;
    private TextView btn_tjcj;
    private TextView btn_pscj;
    /**
     * Maps yhxh to a total pscj string; it is cleared at the start of each daily-score load.
     */
    private Map<String, String> dailyScoresMap = new HashMap<>();
    /**
     * Set once the user confirms leaving, which makes hasUnsavedChanges return false so the next
     * onBackPressed goes through.
     */
    private boolean isFinish = false;
    /**
     * Keeps the entry-period alert to a single showing; it is reset only in onCreate, so reloads
     * after save or delete never alert again.
     */
    private boolean isAlertFinished = false;

    /**
     * 成绩录入允许提交条件：1表示学生成绩信息全部填写后才能提交，0表示成绩录入后就能提交
     */
    private boolean mopenWxSwitch = false;


    /**
     * Leaving with edits needs two passes: the first shows a confirm dialog, and its "离开" action
     * sets isFinish and calls onBackPressed again. On that second call hasUnsavedChanges returns
     * false and super.onBackPressed runs; "我再想想" simply closes the dialog.
     */
    @Override
    public void onBackPressed() {
        if (hasUnsavedChanges()) {
            DialogFactory.createTwoButtonDialog(context, "还有未保存的数据，确定要离开吗？", "离开", new DialogFactory.DialogAction() {
                @Override
                public void onAction() {
                    isFinish = true;
                    KccjlrKclrActivity.this.onBackPressed();
                }
            }, "我再想想", null).show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager getKeyboard = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Acts only when the window's soft input mode is not SOFT_INPUT_STATE_HIDDEN and some view
        // holds focus, because hiding the keyboard needs the focused view's window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                getKeyboard.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 加载平时成绩
     */
    private void loadDailyScores() {
        // Clearing first stops totals from an earlier fetch from mixing with this response.
        dailyScoresMap.clear();
        String surl = AppConfig.currentUser.serviceUrl+ "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriPscj");
        map.put("step", "tea_home");
        map.put("xxdm", AppConfig.currentUser.xxdm);
        map.put("skbjdm", skbjdm);
        map.put("xnxq", xnxq);
        map.put("type", "1");
        // Unlike the other requests here, this one is sent as GET and tagged "pscj".
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest mHttpRequest = new HttpRequest(context);
        mHttpRequest.setUrl(surl);
        mHttpRequest.setParams(map);
        mHttpRequest.setMethod("GET");
        HttpRequest.ResponseCallback mResponseCallback = new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String rawData) {
                return false;
            }

            @Override
            public void callback(String data) {
                try {
                    // The response must carry a "pscj" array; items without "pscjMap" are skipped,
                    // and a missing array throws JSONException, which ends in the "暂无数据" toast.
                    JSONObject obj = new JSONObject(data);
                    JSONArray pscjArr = obj.getJSONArray("pscj");

                    for (int i = 0; i < pscjArr.length(); i++) {
                        JSONObject item = pscjArr.getJSONObject(i);
                        if (item.has("pscjMap")) {
                            // 处理pscjMap，多项时计算总和
                            String pscjMapStr = item.getString("pscjMap");
                            String pscjTotal = pscjMapStr;
                            // A "#"-joined value is summed as doubles: "21.0#16.5" gives 37.5,
                            // which is stored as "37.5". A value with no "#", such as "18", is
                            // stored as it is, and an empty or blank value is stored as "0".
                            if (pscjMapStr != null && pscjMapStr.trim().length() > 0 && pscjMapStr.contains("#")) {
                                // 解析以#分隔的pscjMap字符串，如"21.0#16.5"
                                String[] scores = pscjMapStr.split("#");
                                double total = 0;
                                for (String score : scores) {
                                    // One non-numeric piece throws NumberFormatException. The
                                    // catch below then abandons the whole response, so
                                    // setDailyScores is never called, even for entries already put
                                    // in the map.
                                    total += Double.parseDouble(score);
                                }
                                pscjTotal = total + "";
                            } else if (pscjMapStr == null || pscjMapStr.trim().length() <= 0) {
                                pscjTotal = "0";
                            }
                            // Keyed by yhxh, so if yhxh appears twice the later item overwrites
                            // the earlier one.
                            dailyScoresMap.put(item.getString("yhxh"), pscjTotal);
                        }
                    }

                    // 将数据传递给Adapter
                    if (dailyScoresMap != null && dailyScoresMap.size() > 0) {
                        adapter.setDailyScores(dailyScoresMap);
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Any JSONException is shown as "no data"; every other error is shown as a network
                // problem.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        };
        mHttpRequest.setCallback(mResponseCallback);
        mHttpRequest.execute(context, "pscj", mode);
    }

    /**
     * 显示平时成绩对话框
     */
    private void showDailyScoreDialog() {
        // Starts with code "0" and sets it for each zhcjgc entry whose zhcjgccjdm is "pscj": "1"
        // if that entry has a non-empty zhcjgccjxx option list, "2" if the list is null or empty.
        // When several such entries exist, the last one decides. For example, a pscj entry with
        // three options gives "1", and the blocking dialog is shown.
        String code = "0";
        if (ylist != null && ylist.getZhcjgc() != null && ylist.getZhcjgc().size() > 0) {
            for (ZhcjgcBean bean : ylist.getZhcjgc()) {
                if (bean == null || bean.getZhcjgccjdm() == null) {
                    continue;
                }
                if (!bean.getZhcjgccjdm().equals("pscj")) {
                    continue;
                }
                code = bean.getZhcjgccjxx() != null && bean.getZhcjgccjxx().size() > 0 ? "1" : "2";
            }
        }

        switch (code) {
            case "0": // 无pscj
                DialogFactory.createDialog(context, "综合成绩构成中无平时成绩，无法获取平时成绩！", "确定", null).show();

                break;
            case "1": // 有pscj但不是百分制
                DialogFactory.createDialog(context, "综合成绩构成中，平时成绩非百分制，无法获取平时成绩！", "确定", null).show();

                break;
            case "2": // 有pscj为百分制
                // Only this case fetches anything, and only after the user confirms;
                // loadDailyScores then pushes the totals into the adapter.
                DialogFactory.createTwoButtonDialog(context, "执行该操作将从喜鹊儿教学过程中获取平时成绩并自动填写到当前页面，确定执行吗？", "确定", new DialogFactory.DialogAction() {
                    @Override
                    public void onAction() {
                        loadDailyScores();
                    }
                }, "取消", null).show();
                break;
        }

    }

    /**
     * 加载成绩
     */
    private void loadScores(final Boolean isShowDialog) {
        // isShowDialog is forwarded to HttpRequest.execute; the first load passes TRUE and the
        // refreshes after save, delete or "no change" pass FALSE.
        String surl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "kccjlr");
        map.put("step", "xslb");
        map.put("xnxq", xnxq);
        map.put("kcbh", kcbh);
        map.put("skbj", skbjdm);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest mHttpRequest = new HttpRequest(context);
        mHttpRequest.setUrl(surl);
        mHttpRequest.setParams(map);
        mHttpRequest.setMethod("POST");
        HttpRequest.ResponseCallback mResponseCallback = new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String rawData) {
                return true;
            }

            @Override
            public void callback(String data) {
                Logger.d("result=" + data);
                try {
                    JSONObject obj = new JSONObject(data);
                    // A top-level "flag" key is treated as a failed response, and nothing on the
                    // page is updated.
                    if (obj.has("flag")) {
                        ToastUtil.show(context, "解密失败");
                    } else {
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        Gson gson = gsonBuilder.registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                        ylist = gson.fromJson(data, KccjlrKclrItem.class);
                        // Both EditText lists are emptied because the rows are rebuilt for the new
                        // model; onEditTextsChanged and the scroll handler fill them again.
                        edittexts.clear();
                        edittexts_copy.clear();
                        // Runs before setData and before the snapshot, so the displayed model and
                        // the baseline both already hold full bz codes; if it ran later, the first
                        // comparison would report changes the user never made.
                        resolveBzCodes(ylist);
                        //初次挂载
                        adapter.setData(ylist);

                        //记录加载（初次挂载）后的状态
                        originalJson = gson.toJson(ylist, KccjlrKclrItem.class);
                        // Parsing the JSON back yields new objects rather than shared ones, so
                        // in-place edits to ylist rows leave ylist_copy unchanged.
                        ylist_copy = gson.fromJson(originalJson, KccjlrKclrItem.class);

                        // Three outcomes. With a real lrsjs value, start and end are formatted
                        // with DateUtil.formatTime and shown as "start~end". With the literal
                        // "未设置成绩录入时间区段", the label turns red, a dialog appears and isAlertFinished
                        // is set. With a null lrsjs, the label is left untouched.
                        if (ylist.getLrsjs() != null && !ylist.getLrsjs().trim().equals("未设置成绩录入时间区段")) {
                            String _starTime = "";
                            if (ylist.getLrsjs() != null) {
                                _starTime = DateUtil.formatTime(ylist.getLrsjs(), 16);
                            }
                            String _endTime = "";
                            if (ylist.getLrsje() != null) {
                                _endTime = DateUtil.formatTime(ylist.getLrsje(), 16);
                            }
                            lrsjqu.setText(_starTime + "~" + _endTime);
                        } else if (ylist.getLrsjs() != null && ylist.getLrsjs().trim().equals("未设置成绩录入时间区段")) {
                            lrsjqu.setText("未设置成绩录入时间区段");
                            lrsjqu.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
                            DialogFactory.createDialog(context, "未设置成绩录入时间区段！", "确定", null).show();
                            // Marking the alert as shown stops the out-of-range dialog below from
                            // stacking a second dialog on this one.
                            isAlertFinished = true;
                        }
                        String jsxm = "";

                        if (ylist.getRkjsxm() != null) {
                            jsxm = ylist.getRkjsxm();
                        }
                        rkjs.setText(jsxm);

                        // Button colours and btn_pscj's behaviour follow adapter.isInTimeRange for
                        // the just-loaded data; btn_pscj gets a click listener only here, so it
                        // does nothing until a load succeeds.
                        try {
                            if (adapter.isInTimeRange()) {
                                lrsjqu.setTextColor(Color.parseColor("#333333"));
                                btn_zccj.setBackground(DrawableUtil.getDrawable(context,R.drawable.blue_btn_radius));
                                btn_tjcj.setBackground(DrawableUtil.getDrawable(context,R.drawable.blue_btn_radius));

                                btn_pscj.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showDailyScoreDialog();
                                    }
                                });
                            } else {
                                lrsjqu.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
                                btn_zccj.setBackground(DrawableUtil.getDrawable(context,R.drawable.gray_btn_radius));
                                btn_tjcj.setBackground(DrawableUtil.getDrawable(context,R.drawable.gray_btn_radius));

                                btn_pscj.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DialogFactory.createDialog(context, "当前时间不在课程成绩录入时间区段内，无法获取平时成绩！", "确定", null).show();
                                    }
                                });
                                // The dialog appears at most once per activity, however many
                                // reloads follow.
                                if (!isAlertFinished) {
                                    DialogFactory.createDialog(context, "当前时间不在课程成绩录入时间区段内！", "确定", null).show();
                                    isAlertFinished = true;
                                }
                            }
                        } catch (Exception e) {
                            lrsjqu.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
                            btn_zccj.setBackground(DrawableUtil.getDrawable(context,R.drawable.gray_btn_radius));
                            btn_tjcj.setBackground(DrawableUtil.getDrawable(context,R.drawable.gray_btn_radius));
                            if (!isAlertFinished) {
                                DialogFactory.createDialog(context, "当前时间不在课程成绩录入时间区段内！", "确定", null).show();
                                isAlertFinished = true;
                            }

                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "数据异常");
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
        };
        mHttpRequest.setCallback(mResponseCallback);
        // Tagged "kccj", the same tag used by the delete and save requests.
        mHttpRequest.execute(context, "kccj", mode, isShowDialog);
    }

    /**
     * 提交成绩
     */
    private void submitScores() {
        mdate = "";
        List<ResultSetBean> list = new ArrayList<>();
        ResultSetBean temp_bean;
        for (int i = 0; i < ylist.getResultSet().size(); i++) {
            temp_bean = ylist.getResultSet().get(i);
            // Only items whose cjlistsfkww is "1" are counted. s is the number of those items, and
            // t is the number of them with a non-blank cjlistcjjg.
            int s = 0;//总需要完成的数量
            int t = 0;//已经完成的数量
            for (CjlistBean cjbean : temp_bean.getCjlist()) {
                if (cjbean.getCjlistsfkww().equals("1")) {
                    s++;
                    if (cjbean.getCjlistcjjg() != null && cjbean.getCjlistcjjg().trim().length() > 0) {
                        t++;
                    }
                }
            }
            //备注不为空就提交
            if (temp_bean.getBz() != null && temp_bean.getBz().trim().length() > 0 && temp_bean.getBzsfkxg().equals("1")) {
                list.add(temp_bean);
            } else {
                // Lenient mode with s=3: t=3 adds the row, t=0 skips it silently, and t=1 stops
                // the whole submit. Strict mode stops on any t below s, with a different message
                // when t is 0.
                if (!mopenWxSwitch) {
                    if (s == t) {
                        list.add(temp_bean);
                    } else if (t != 0) {
                        //若成绩项部分填写，则提醒未填写完整
                        ToastUtil.show(context, temp_bean.getXm() + "成绩未填写完整，请填写完整后提交");
                        // Returning here means nothing at all is sent; the message names the first
                        // incomplete row in list order.
                        return;
                    }
                } else {
                    if (s != t) {
                        if (t != 0) {
                            //若成绩项部分填写，则提醒未填写完整
                            ToastUtil.show(context, temp_bean.getXm() + "成绩未填写完整，请填写完整后提交");
                            return;
                        }
                        //若所有成绩项都未填写，则提醒都未填写
                        ToastUtil.show(context, temp_bean.getXm() + "成绩未填写，请全部填写后再提交数据！");
                        return;
                    }
                    list.add(temp_bean);
                }
            }
        }

        ResultSetBean temp_bean1;
        for (int i = 0; i < list.size(); i++) {
            temp_bean1 = list.get(i);

            BzxxBean temp_bzxx;
            String bzcj = "";

            // A blank bz is sent as an empty code.
            if (temp_bean1.getBz().trim().length() < 1) {
                bzcj = "";
            } else {
                // bzxxBkxg is searched when the row's bz is not editable and that list is
                // non-empty; otherwise bzxx is searched. bzcj becomes the last code that starts
                // with the row's bz. Since resolveBzCodes already stored full codes, the row's own
                // code usually matches itself.
                if (!temp_bean1.getBzsfkxg().equals("1") && ylist.getBzxxBkxg() != null && ylist.getBzxxBkxg().size() > 0) {
                    for (int j = 0; j < ylist.getBzxxBkxg().size(); j++) {
                        temp_bzxx = ylist.getBzxxBkxg().get(j);
                        if (temp_bzxx.getBzxxdm().startsWith(temp_bean1.getBz())) {
                            bzcj = temp_bzxx.getBzxxdm();
                        }
                    }
                } else {
                    for (int j = 0; j < ylist.getBzxx().size(); j++) {
                        temp_bzxx = ylist.getBzxx().get(j);
                        if (temp_bzxx.getBzxxdm().startsWith(temp_bean1.getBz())) {
                            bzcj = temp_bzxx.getBzxxdm();
                        }
                    }
                }
            }
            // Each row is encoded as "xh:<xh>@bz:<code>" followed by "@<cjdm>:<cjjg>" for every
            // item. Two rows come out as "xh:1@bz:@a:90*xh:2@bz:@a:85".
            String s = "xh:" + temp_bean1.getXh() + "@bz:" + bzcj;
            for (CjlistBean bean1 : temp_bean1.getCjlist()) {
                s += "@" + bean1.getCjlistcjdm() + ":" + bean1.getCjlistcjjg();
            }
            // "*" goes only between rows, never before the first one.
            if (mdate != null && mdate.length() > 0) {
                mdate += "*";
                mdate += s;
            } else {
                mdate += s;
            }

        }

        // The payload is empty only when no row qualified, for example in lenient mode when every
        // row is untouched and has no bz.
        if (mdate.length() < 1) {
            ToastUtil.show(context, "无可提交数据");
        } else {
            Logger.d("mdate=" + mdate);
            // Type "1" marks a final submission; on success saveOrSubmitScores closes the page.
            saveOrSubmitScores("1", mdate);
        }
    }

    /**
     * 删除成绩
     */
    private void deleteScore(String xh) {
        // Success requires resultSet[0].flag to be "1", and it triggers a silent reload that
        // replaces ylist, so unsaved edits are lost; onItemClick warns about this first.
        String surl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "kccjlr");
        map.put("step", "delZc");
        map.put("xnxq", xnxq);
        map.put("kcbh", kcbh);
        map.put("xh", xh);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest mHttpRequest = new HttpRequest(context);
        mHttpRequest.setUrl(surl);
        mHttpRequest.setParams(map);
        mHttpRequest.setMethod("POST");
        HttpRequest.ResponseCallback mResponseCallback = new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String rawData) {
                return true;
            }

            @Override
            public void callback(String data) {
                Logger.d(data);
                try {
                    JSONObject obj = new JSONObject(data);
                    if (obj.has("flag")) {
                        ToastUtil.show(context, "解密失败");
                    } else {
                        JSONArray jsonArray = obj.getJSONArray("resultSet");
                        // An empty resultSet throws here, and the catch below only logs it, so the
                        // user sees no message.
                        JSONObject object = (JSONObject) jsonArray.get(0);
                        //验证是否成绩删除成功
                        if (object.has("flag") && object.getString("flag").equals("1")) {
                            ToastUtil.show(context, getText(R.string.success_007), Toast.LENGTH_SHORT);
                            //刷新页面
                            loadScores(Boolean.FALSE);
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
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        };
        mHttpRequest.setCallback(mResponseCallback);
        mHttpRequest.execute(context, "kccj", mode, getString(R.string.loading_002));
    }

    /**
     * 保存或提交数据
     *
     * @param type   "0"为暂存，"1"为提交
     * @param _mdate 学生成绩列表字符串
     */
    private void saveOrSubmitScores(final String type, final String _mdate) {
        // tjlx carries type and xslist carries the encoded payload. On success, type "0" reloads
        // the page and type "1" finishes the activity. On failure, the server's non-empty "bz"
        // text is shown, or else a generic message for the type.
        Logger.d("Strlist=" + _mdate);
        String surl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "kccjlr");
        map.put("step", "tj");
        map.put("xnxq", xnxq);
        map.put("kcbh", kcbh);
        map.put("skbj", skbjdm);
        map.put("tjlx", type);
        map.put("xslist", _mdate);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest mHttpRequest = new HttpRequest(context);
        mHttpRequest.setUrl(surl);
        mHttpRequest.setParams(map);
        mHttpRequest.setMethod("POST");
        HttpRequest.ResponseCallback mResponseCallback = new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String rawData) {
                return true;
            }

            @Override
            public void callback(String data) {
                try {
                    JSONObject obj = new JSONObject(data);
                    if (obj.has("flag")) {
                        ToastUtil.show(context, "解密失败");
                    } else {
                        JSONArray jsonArray = obj.getJSONArray("resultSet");
                        JSONObject object = (JSONObject) jsonArray.get(0);
                        //验证是否提交/保存成功
                        if (object.has("flag") && object.getString("flag").equals("1")) {
                            if (type.equals("0")) {
                                //暂存成功后重新加载
                                ToastUtil.show(context, getText(R.string.success_003), Toast.LENGTH_SHORT);
                                loadScores(Boolean.FALSE);
                            } else if (type.equals("1")) {
                                //提交成功后关闭页面
                                ToastUtil.show(context, getText(R.string.success_001), Toast.LENGTH_SHORT);
                                Intent intent = new Intent();
                                intent.putExtra("ISTJ", "0");
                                // The caller receives RESULT_CANCELED with an ISTJ extra of "0"
                                // before the activity finishes.
                                setResult(RESULT_CANCELED, intent);
                                finish();
                            }
                        } else {
                            // The server's own bz message takes precedence over the generic
                            // failure text.
                            if (object.has("bz") && object.getString("bz") != null && !object.getString("bz").isEmpty()) {
                                Toast.makeText(context, object.getString("bz"), Toast.LENGTH_SHORT).show();
                            } else if (type.equals("0")) {
                                Toast.makeText(context, "暂存失败", Toast.LENGTH_SHORT).show();
                            } else if (type.equals("1")) {
                                Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                            }


                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Unlike the other requests, a JSONException here is reported as "no data change"
                // and is followed by a silent reload.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "无数据变化", Toast.LENGTH_SHORT).show();
                    //刷新页面
                    loadScores(Boolean.FALSE);
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        };
        mHttpRequest.setCallback(mResponseCallback);
        mHttpRequest.execute(context, "kccj", mode, getString(R.string.loading_005));
    }

    /**
     * 暂存成绩
     */
    private void temporarySaveScores() {
        // Unlike submitScores, there is no completeness check: a row is sent only when its
        // toString() differs from the row at the same index in ylist_copy. Both lists come from
        // the same load, so the indexes line up.
        mdate = "";
        List<ResultSetBean> list = new ArrayList<>();

        for (int i = 0; i < ylist.getResultSet().size(); i++) {
            String ylista = ylist.getResultSet().get(i).toString();
            String ylistb = ylist_copy.getResultSet().get(i).toString();
            if (!ylista.equals(ylistb)) {
                list.add(ylist.getResultSet().get(i));
            }
        }
        ResultSetBean temp_bean1;
        // Rows are encoded exactly as in submitScores: bz is resolved against bzxxBkxg or bzxx,
        // then fields are joined with "@" and rows with "*".
        for (int i = 0; i < list.size(); i++) {
            temp_bean1 = list.get(i);

            BzxxBean temp_bzxx;
            String bzcj = "";

            if (temp_bean1.getBz().trim().length() < 1) {
                bzcj = "";
            } else {
                if (!temp_bean1.getBzsfkxg().equals("1") && ylist.getBzxxBkxg() != null && ylist.getBzxxBkxg().size() > 0) {
                    for (int j = 0; j < ylist.getBzxxBkxg().size(); j++) {
                        temp_bzxx = ylist.getBzxxBkxg().get(j);
                        if (temp_bzxx.getBzxxdm().startsWith(temp_bean1.getBz())) {
                            bzcj = temp_bzxx.getBzxxdm();
                        }
                    }
                } else {
                    for (int j = 0; j < ylist.getBzxx().size(); j++) {
                        temp_bzxx = ylist.getBzxx().get(j);
                        if (temp_bzxx.getBzxxdm().startsWith(temp_bean1.getBz())) {
                            bzcj = temp_bzxx.getBzxxdm();
                        }
                    }
                }
            }
            String s = "xh:" + temp_bean1.getXh() + "@bz:" + bzcj;
            for (CjlistBean bean1 : temp_bean1.getCjlist()) {
                s += "@" + bean1.getCjlistcjdm() + ":" + bean1.getCjlistcjjg();
            }
            if (mdate != null && mdate.length() > 0) {
                mdate += "*";
                mdate += s;
            } else {
                mdate += s;
            }
        }

        // An empty payload means no row changed since the last load, so no request is made.
        if (mdate.length() < 1) {
            ToastUtil.show(context, "无可暂存数据");
        } else {
            saveOrSubmitScores("0", mdate);
        }
    }

    /**
     * 判断本页面数据是否相对加载时发生了改变（确认离开后返回false）
     * 根据数据是否修改判断可否直接退出
     */
    public boolean hasUnsavedChanges() {
        // After the user confirms leaving, this always reports no changes, which lets the second
        // back press finish the activity.
        if (isFinish) {
            return false;
        }
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
        String aa = "";
        // Serialising with the same Gson setup as the snapshot keeps the two strings comparable.
        // Before any load, ylist is null and originalJson is "", so the result is false.
        aa = ylist == null ? "" : gson.toJson(ylist, KccjlrKclrItem.class);
        Logger.d("aa=" + aa);
        return !originalJson.equals(aa);
    }

    /**
     * 处理备注代码
     *
     * @param data 成绩数据
     */
    public void resolveBzCodes(KccjlrKclrItem data) {
        // For each row with a non-blank bz, bz is replaced by a matching bzxxdm, searching
        // bzxxBkxg when the row's bz is not editable and that list is non-empty, and bzxx
        // otherwise. Because bz is updated inside the loop, later entries are compared with the
        // new value. With bz "3" and codes "30", "31": "30" matches, so bz becomes "30", and "31"
        // no longer matches, leaving "30".
        ResultSetBean temp_resultset;
        for (int i = 0; i < data.getResultSet().size(); i++) {
            BzxxBean temp_bzxx;
            temp_resultset = data.getResultSet().get(i);

            if (!temp_resultset.getBzsfkxg().equals("1") && data.getBzxxBkxg() != null && data.getBzxxBkxg().size() > 0) {
                if (temp_resultset.getBz() != null && temp_resultset.getBz().trim().length() > 0) {
                    for (int j = 0; j < data.getBzxxBkxg().size(); j++) {
                        temp_bzxx = data.getBzxxBkxg().get(j);
                        if (temp_bzxx.getBzxxdm().startsWith(temp_resultset.getBz())) {
                            temp_resultset.setBz(temp_bzxx.getBzxxdm());
                        }
                    }
                }
            } else {
                if (temp_resultset.getBz() != null && temp_resultset.getBz().trim().length() > 0) {
                    for (int j = 0; j < data.getBzxx().size(); j++) {
                        temp_bzxx = data.getBzxx().get(j);
                        if (temp_bzxx.getBzxxdm().startsWith(temp_resultset.getBz())) {
                            temp_resultset.setBz(temp_bzxx.getBzxxdm());
                        }
                    }
                }
            }
        }

    }

    /**
     * Ordered chain of score inputs for keyboard "next" navigation; new fields are appended to the
     * end.
     */
    private List<EditText> edittexts = new ArrayList<>();
    /**
     * The fields reported by the adapter through onEditTextsChanged; the scroll handler restores
     * edittexts from it before adding newly built fields.
     */
    private List<EditText> edittexts_copy = new ArrayList<>();

    /**
     * Appends the reported fields to both lists rather than replacing them, then rewires the whole
     * chain. Each field except the last gets IME_ACTION_NEXT, single-line mode and phone input
     * type, and moves focus to the next field. For fields a, b and c, a goes to b, b goes to c,
     * and c hides the keyboard.
     */
    @Override
    public void onEditTextsChanged(List<EditText> editTextList) {
        //如果成绩显示项没有文本输入框，则返回，不进行绑定回车事件
        if (editTextList == null || editTextList.size() <= 0) {
            return;
        }
        edittexts.addAll(editTextList);
        edittexts_copy.addAll(editTextList);

        for (int j = 0; j < edittexts.size() - 1; j++) {
            final int i = j;
            final int next = j + 1;
            edittexts.get(i).setImeOptions(EditorInfo.IME_ACTION_NEXT);
            edittexts.get(i).setSingleLine(true);
            edittexts.get(i).setInputType(InputType.TYPE_CLASS_PHONE);
            edittexts.get(i).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        //将光标定位至下一个EditText控件
                        if (edittexts.get(next) != null) {
                            EditText editText = edittexts.get(next);
                            // If the next field is not on screen, focus cannot go there, so the
                            // keyboard is hidden instead.
                            if (editText.isShown()) {
                                edittexts.get(next).setFocusable(true);
                                edittexts.get(next).setFocusableInTouchMode(true);
                                edittexts.get(next).requestFocus();
                                edittexts.get(next).findFocus();
                                // The cursor is placed at the length of the trimmed text.
                                edittexts.get(next).setSelection(edittexts.get(next).getText().toString().trim().length());
                            } else {
                                //如果下一个控件不可见，则隐藏键盘
                                hideKeyboard();
                            }
                        } else {
                            //如果下一个控件为空数据，则隐藏键盘
                            hideKeyboard();
                        }
                        return true;
                    }
                    return false;
                }
            });
        }

        //设置最后一个EditText输入框回车后的操作（隐藏键盘）
        edittexts.get(edittexts.size() - 1).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    //隐藏键盘
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: intent extras, then the adapter, header views and listeners, then
        // attaching the list, and loadScores last, so that its callback finds every view and the
        // adapter ready.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kccjlr_kclr);
        isAlertFinished = false;
        context = this;
        isFinish = false;
        temp_pop = "";
        tvTitle.setText("课程成绩录入");
        HideRight1AreaBtn();
        HideRight2AreaBtn();
        Intent intent = getIntent();
        hbxx_val = intent.getStringExtra("HBXX");
        xnxq = intent.getStringExtra("XNXQ");
        kcbh = intent.getStringExtra("KCBH");
        skbjdm = intent.getStringExtra("SKBJ");
        xf = intent.getStringExtra("XF");
        kcmc_val = intent.getStringExtra("KCMC");

        //成绩录入允许提交条件：1表示学生成绩信息全部填写后才能提交，0表示成绩录入后就能提交
        String openWxSwitch = intent.getStringExtra("xlrqbcjcyxtj");
        if (openWxSwitch != null && openWxSwitch.equals("1")) {
            mopenWxSwitch = true;
        } else {
            mopenWxSwitch = false;
        }

        // The activity passes itself as the adapter's ScoreListener.
        adapter = new ScoreAdapter(context, this);
        hbxx_list = new ArrayList<String>();
        hbxx_list.add("全部");
        head = getLayoutInflater().inflate(R.layout.head_item_adapter_kclr, null);
        hbxx = (LinearLayout) head.findViewById(R.id.head_kclb_layout_hbxx);
        et = (EditText) head.findViewById(R.id.editText);
        js = (TextView) head.findViewById(R.id.head_kclb_text_js);
        bjjs = (TextView) head.findViewById(R.id.head_kclb_text_bjjs);
        lrsjqu_title = head.findViewById(R.id.head_kclb_text_lrsjqu_title);
        lrsjqu = head.findViewById(R.id.head_kclb_text_lrsjqu);
        rkjs = (TextView) head.findViewById(R.id.kccjlr_kclb_rkjs);
        skbj = (TextView) head.findViewById(R.id.kccjlr_kclb_skbj);
        kcmc = (TextView) head.findViewById(R.id.kccjlr_kclb_kcmc);
        date_pop = findViewById(R.id.date_pop);
        start_date = (TextView) findViewById(R.id.pop_date_ks);
        end_date = (TextView) findViewById(R.id.pop_date_js);
        btn_zccj = (TextView) findViewById(R.id.activity_kccjlr_kclr_btn_zccj);
        btn_tjcj = (TextView) findViewById(R.id.activity_kccjlr_kclr_btn_tjcj);
        btn_pscj = (TextView) findViewById(R.id.activity_kccjlr_kclr_btn_pscj);

        // Both buttons check adapter.isInTimeRange at click time, so a button shown in the wrong
        // colour still refuses outside the period.
        btn_tjcj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果不在录入成绩时间内，则不让提交数据
                if (adapter.isInTimeRange()) {
                    submitScores();
                } else {
                    DialogFactory.createDialog(context, "当前时间不在课程成绩录入时间区段内！", "确定", null).show();
                }
            }
        });
        btn_zccj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果不在录入成绩时间内，则不让保存数据
                if (adapter.isInTimeRange()) {
                    temporarySaveScores();
                } else {
                    DialogFactory.createDialog(context, "当前时间不在课程成绩录入时间区段内！", "确定", null).show();
                }
            }
        });

        date_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                date_pop.dismiss();
            }
        });

        // Only one kind of separator is used, taking the first one present in the order "、", ";",
        // ",". For example, "A、B;C" splits into "A" and "B;C". Blank pieces are dropped but pieces
        // are not trimmed, and a value with no separator is added whole.
        if (hbxx_val != null && hbxx_val.trim().length() > 0) {
            if (hbxx_val.trim().contains("、")) {
                String[] a = hbxx_val.split("、");
                for (int i = 0; i < a.length; i++) {
                    if (a[i] != null && a[i].trim().length() > 0) {
                        hbxx_list.add(a[i]);
                    }
                }
            } else if (hbxx_val.trim().contains(";")) {
                String[] b = hbxx_val.split(";");
                for (int i = 0; i < b.length; i++) {
                    if (b[i] != null && b[i].trim().length() > 0) {
                        hbxx_list.add(b[i]);
                    }
                }
            } else if (hbxx_val.trim().contains(",")) {
                String[] c = hbxx_val.split(",");
                for (int i = 0; i < c.length; i++) {
                    if (c[i] != null && c[i].trim().length() > 0) {
                        hbxx_list.add(c[i]);
                    }
                }
            } else {
                hbxx_list.add(hbxx_val);
            }
        }

        // Picking an entry filters with the current cons value and does not re-read et.
        pickerDialog = new ListPickerDialog(hbxx_list, context, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                bjjs.setText(hbxx_list.get(position));
                if (hbxx_list.get(position) != null && !hbxx_list.get(position).equals("全部")) {
                    word_num = bjjs.getText().toString().trim();
                } else {
                    word_num = "";
                }
                adapter.filter(word_num, cons);
            }
        }, 1, "");

        //监听合班选择区域的点击事件
        hbxx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "全部" is always present, so a size above one means there is at least one real
                // entry to choose from.
                if (hbxx_list != null && hbxx_list.size() > 1) {
                    pickerDialog.show();
                    try {
                        InputMethodManager etm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (etm != null) {
                            etm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // 输入框被清空时，重新筛选数据
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!temp_pop.equals("") && s.toString().equals("")) {
                    if (bjjs.getText().toString().trim().length() > 0 && !bjjs.getText().toString().trim().equals("全部")) {
                        word_num = bjjs.getText().toString().trim();
                    } else {
                        word_num = "";
                    }
                    cons = et.getText().toString().trim();
                    adapter.filter(word_num, cons);
                }
                // Must be updated after the check above, so the next change is compared with this
                // text.
                temp_pop = s.toString();
            }
        });

        listView = (ListView) findViewById(R.id.activity_kccjlr_kclr_list);
        listView.setOnScrollListener(this);
        // The header is added before setAdapter, which older Android versions require.
        listView.addHeaderView(head, null, true);
        listView.setAdapter(adapter);


        //搜索按钮监听
        js.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bjjs.getText().toString().trim().length() > 0 && !bjjs.getText().toString().trim().equals("全部")) {
                    word_num = bjjs.getText().toString().trim();
                } else {
                    word_num = "";
                }
                cons = et.getText().toString().trim();
                adapter.filter(word_num, cons);
            }
        });

        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action filters; returning false leaves the default
                // handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (bjjs.getText().toString().trim().length() > 0 && !bjjs.getText().toString().trim().equals("全部")) {
                        word_num = bjjs.getText().toString().trim();
                    } else {
                        word_num = "";
                    }
                    cons = et.getText().toString().trim();
                    adapter.filter(word_num, cons);
                }
                return false;
            }
        });
        skbj.setText(skbjdm == null ? "" : skbjdm);
        kcmc.setText((kcmc_val != null ? kcmc_val : "") + "(" + xf + "学分)");
        //加载数据
        loadScores(Boolean.TRUE);
    }

    /**
     *  点击ListView Item后的操作（删除成绩）
     */
    @Override
    public void onItemClick(final int position) {
        // Uses the same JSON comparison as hasUnsavedChanges but ignores isFinish. With no edits,
        // the row is deleted at once; otherwise a non-cancelable dialog warns that the refresh
        // after the delete wipes those edits.
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
        String aa = "";
        aa = gson.toJson(ylist, KccjlrKclrItem.class);
        Logger.d("aa=" + aa);

        //数据未修改时直接删除，否则显示Dialog,若点击确定则删除
        if (originalJson.equals(aa)) {
            try {
                //判断是否存在该条数据
                if (adapter.getScoreList().get(position).getXh() != null) {
                    deleteScore(adapter.getScoreList().get(position).getXh());
                }
            } catch (Exception e) {
                ToastUtil.show(context, "数据异常");//捕获数据异常
                e.printStackTrace();
            }
        } else {
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setMessage("存在未提交且未暂存的数据，在删除成绩后刷新页面时，会清空所有未提交且未暂存的数据，您确定删除吗？");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    Logger.d("position=" + position);
                    try {
                        if (adapter.getScoreList().get(position).getXh() != null) {
                            deleteScore(adapter.getScoreList().get(position).getXh());
                        }
                    } catch (Exception e) {
                        ToastUtil.show(context, "数据异常");//捕获数据异常
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            CustomDialog alert = builder.create();
            //设置点击屏幕不可取消
            alert.setCancelable(false);
            alert.show();
        }
    }

    /**
     * When scrolling stops, builds the score and bz widgets for visible rows the adapter left
     * pending, then hides their loading layouts. Touch or fling only tells the adapter that
     * scrolling is in progress.
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        switch (scrollState) {
            // 当不滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                adapter.setScrolling(false);

                // The child count includes the header view when it is on screen; the xh lookup
                // below skips it.
                int visibleItemCount = absListView.getChildCount();

                //重置输入框列表为初始加载的输入框
                if (edittexts != null && edittexts.size() > 0) {
                    // Dropping fields added by an earlier idle pass stops the chain from growing
                    // with views that are no longer shown.
                    edittexts.clear();
                    edittexts.addAll(edittexts_copy);
                }

                for (int i = 0; i < visibleItemCount; i++) {
                    List<LinearLayout> layouts = adapter.getColumnLayouts();
                    LinearLayout adapter_mdate_layout = (LinearLayout) absListView.getChildAt(i).findViewById(R.id.adapter_mdate_layout);
                    RelativeLayout adapter_mdate_layout_loding = (RelativeLayout) absListView.getChildAt(i).findViewById(R.id.adapter_mdate_layout_loding);
                    TextView adapter_mdate_text_xm = (TextView) absListView.getChildAt(i).findViewById(R.id.adapter_mdate_text_xm);
                    TextView adapter_mdate_text_xh = (TextView) absListView.getChildAt(i).findViewById(R.id.adapter_mdate_text_xh);

                    // Only rows whose xh TextView carries the tag "1" are built; the xm TextView's
                    // tag holds the row's index in getScoreList.
                    if (adapter_mdate_text_xh == null || adapter_mdate_text_xh.getTag() == null || !adapter_mdate_text_xh.getTag().toString().equals("1")) {
                        continue;
                    }
                    //将当前LinearLayout移除所有View
                    adapter_mdate_layout.removeAllViews();

                    //获取adapter中加载数据
                    final ResultSetBean res = adapter.getScoreList().get(Integer.parseInt(adapter_mdate_text_xm.getTag().toString()));
                    // Runs zhcjgc.size()+1 times, and the extra last pass builds the bz selector.
                    // With three items, j=0..2 are scores and j=3 is bz; items 0 and 1 go in
                    // column row 0, while item 2 and bz go in row 1.
                    for (int j = 0; j < ylist.getZhcjgc().size() + 1; j++) {
                        //已有成绩，默认为空，若返回的成绩数据中存在对应的值，则进行赋值显示
                        String cjxx = "";
                        // If several cjlist entries share the item's code, the last one supplies
                        // the value shown.
                        for (CjlistBean cjlistBean : res.getCjlist()) {
                            if (j < ylist.getZhcjgc().size() && ylist.getZhcjgc().get(j).getZhcjgccjdm().equals(cjlistBean.getCjlistcjdm())) {
                                cjxx = cjlistBean.getCjlistcjjg();
                            }
                        }

                        if (j < ylist.getZhcjgc().size()) {
                            final String temp_cjdm = ylist.getZhcjgc().get(j).getZhcjgccjdm();

                            //默认不可编辑
                            boolean isEnable = false;
                            //在录入时间内，则进行判断是否可编辑
                            if (adapter.isInTimeRange()) {
                                // An item is editable only inside the entry period and only when
                                // the row's matching cjlist entry has cjlistsfkww "1"; an item
                                // with no matching entry stays disabled.
                                isEnable = false;
                                //遍历所有的成绩（找到对应的成绩）
                                for (CjlistBean cjb : res.getCjlist()) {
                                    //找到对应的成绩之后，再根据可编辑进行更改可编辑状态
                                    if (temp_cjdm.equals(cjb.getCjlistcjdm())) {
                                        if (cjb.getCjlistsfkww() != null && cjb.getCjlistsfkww().equals("1")) {
                                            isEnable = true;
                                        } else {
                                            isEnable = false;
                                        }
                                    }
                                }
                            }

                            // Both callbacks write into the CjlistBean of res whose code equals
                            // temp_cjdm; only option selection also calls
                            // adapter.notifyDataChanged.
                            final ScoreItemView scoreInputView = new ScoreItemView(context, new ScoreItemView.ValueListener() {
                                @Override
                                public void onValueChanged(String newValue) {
                                    for (CjlistBean cjb : res.getCjlist()) {
                                        if (temp_cjdm.equals(cjb.getCjlistcjdm())) {
                                            cjb.setCjlistcjjg(newValue);
                                        }
                                    }
                                }

                                @Override
                                public void onOptionSelected(String newValue) {
                                    for (CjlistBean cjb : res.getCjlist()) {
                                        if (temp_cjdm.equals(cjb.getCjlistcjdm())) {
                                            cjb.setCjlistcjjg(newValue);
                                            adapter.notifyDataChanged();
                                        }
                                    }
                                }
                            }, ylist.getZhcjgc().get(j), cjxx, isEnable);

                            //添加布局属性，使得能够对多成绩等分
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1); // 设置权重为1
                            //如果有EditText，则进行编号存储
                            if (isEnable && scoreInputView.isInputMode()) {
                                if (edittexts.size() > 0) {
                                    //设置上一个输入框的ImeOptions、SingleLine、InputType及回车事件
                                    edittexts.get(edittexts.size() - 1).setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                    edittexts.get(edittexts.size() - 1).setSingleLine(true);
                                    edittexts.get(edittexts.size() - 1).setInputType(InputType.TYPE_CLASS_PHONE);
                                    edittexts.get(edittexts.size() - 1).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                        @Override
                                        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                                            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                                                //将光标定位至下一个EditText控件
                                                if (scoreInputView.getEditText().isShown()) {
                                                    scoreInputView.getEditText().setFocusable(true);
                                                    scoreInputView.getEditText().setFocusableInTouchMode(true);
                                                    scoreInputView.getEditText().requestFocus();
                                                    scoreInputView.getEditText().findFocus();
                                                    scoreInputView.getEditText().setSelection(scoreInputView.getEditText().getText().toString().trim().length());
                                                } else {
                                                    //如果下一个控件不可见，则隐藏键盘
                                                    hideKeyboard();
                                                }
                                                return true;
                                            }
                                            return false;
                                        }
                                    });
                                }
                                edittexts.add(scoreInputView.getEditText());
                            }

                            // Even j is the left column, with margins 10 and 20; odd j is the
                            // right column, with margins 20 and 10; j/2 selects the column row.
                            if (j % 2 == 0) {
                                // 每两个控件换一行
                                layoutParams.setMargins(10, 0, 20, 0);
                                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                                scoreInputView.setLayoutParams(layoutParams);
                                layouts.get(j / 2).addView(scoreInputView);
                            } else {
                                layoutParams.setMargins(20, 0, 10, 0);
                                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                                scoreInputView.setLayoutParams(layoutParams);
                                layouts.get(j / 2).addView(scoreInputView);
                            }
                        } else {
                            //循环至最后一个时，则进行设置备注输入框
                            String bz = res.getBz();

                            //如果备注为空，就设置一个初始值
                            if (bz.equals("")) {
                                bz = "-00000";
                            }

                            // Synthetic item with an empty code and the bz label. Its options come
                            // from bzxxBkxg when the row's bz is not editable and that list is
                            // non-empty, and from bzxx otherwise, the same rule used when
                            // submitting.
                            ZhcjgcBean temp_bean = new ZhcjgcBean();
                            temp_bean.setZhcjgccjdm("");
                            temp_bean.setZhcjgccjbq("备　　注");
                            if (!res.getBzsfkxg().equals("1") && ylist.getBzxxBkxg() != null && ylist.getBzxxBkxg().size() > 0) {
                                temp_bean.setZhcjgccjxx(adapter.buildOptions(ylist.getBzxxBkxg()));
                            } else {
                                temp_bean.setZhcjgccjxx(adapter.buildOptions(ylist.getBzxx()));
                            }

                            // The bz selector is editable only inside the entry period and only
                            // when the row's bzsfkxg is "1".
                            boolean bzEnable = adapter.isInTimeRange() && res.getBzsfkxg().equals("1") ? true : false;
                            final ScoreItemView scoreInputView1 = new ScoreItemView(context, new ScoreItemView.ValueListener() {
                                @Override
                                public void onOptionSelected(String newValue) {
                                    if (!newValue.equals("-00000")) {
                                        //当内容与初始值不相同时，则可以进行设置该备注
                                        res.setBz(newValue);
                                    } else {
                                        //如果是初始值则进行清空备注（否则该值可能会带入提交）
                                        res.setBz("");
                                    }
                                    // notifyDataChanged runs for every selection, including the
                                    // one that clears bz.
                                    adapter.notifyDataChanged();
                                }

                                @Override
                                public void onValueChanged(String newValue) {
                                }
                            }, temp_bean, bz, bzEnable);

                            //添加布局属性，使得能够对多成绩等分
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1); // 设置权重为1
                            //如果有EditText，则进行编号存储
                            if (bzEnable && scoreInputView1.isInputMode()) {
                                if (edittexts.size() > 0) {
                                    //设置上一个输入框的ImeOptions、SingleLine、InputType及回车事件
                                    edittexts.get(edittexts.size() - 1).setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                    edittexts.get(edittexts.size() - 1).setSingleLine(true);
                                    edittexts.get(edittexts.size() - 1).setInputType(InputType.TYPE_CLASS_PHONE);
                                    edittexts.get(edittexts.size() - 1).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                        @Override
                                        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                                            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                                                //将光标定位至下一个EditText控件
                                                if (scoreInputView1.getEditText().isShown()) {
                                                    scoreInputView1.getEditText().setFocusable(true);
                                                    scoreInputView1.getEditText().setFocusableInTouchMode(true);
                                                    scoreInputView1.getEditText().requestFocus();
                                                    scoreInputView1.getEditText().findFocus();
                                                    scoreInputView1.getEditText().setSelection(scoreInputView1.getEditText().getText().toString().trim().length());
                                                } else {
                                                    //如果下一个控件不可见，则隐藏键盘
                                                    hideKeyboard();
                                                }
                                                return true;
                                            }
                                            return false;
                                        }
                                    });
                                }
                                edittexts.add(scoreInputView1.getEditText());
                            }

                            // bz lands in the left column when zhcjgc has an even size. With two
                            // items, j=2 gives row 1 left, and an empty weighted TextView fills
                            // the right so bz keeps half the width.
                            if (j % 2 == 0) {
                                layoutParams.setMargins(10, 0, 20, 0);
                                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                                scoreInputView1.setLayoutParams(layoutParams);
                                //该行只有一个成绩项时，则加上占位控件
                                TextView temp_textview = new TextView(context);
                                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1); // 设置权重为1
                                layoutParams1.setMargins(20, 0, 10, 0);
                                temp_textview.setLayoutParams(layoutParams1);
                                layouts.get(j / 2).addView(scoreInputView1);
                                layouts.get(j / 2).addView(temp_textview);

                            } else {
                                layoutParams.setMargins(20, 0, 10, 0);
                                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                                scoreInputView1.setLayoutParams(layoutParams);
                                layouts.get(j / 2).addView(scoreInputView1);
                            }
                        }
                    }
                    // The column rows are attached only after every widget has been added to them.
                    for (int i1 = 0; i1 < layouts.size(); i1++) {
                        //将控件添加至布局
                        adapter_mdate_layout.addView(layouts.get(i1));
                    }
                    adapter_mdate_layout_loding.setVisibility(View.GONE);//隐藏加载中的布局
                }

                break;
            // 开始滚动
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                // Touch scrolling and flinging both mark the adapter as scrolling, which holds row
                // building until the next idle state.
                adapter.setScrolling(true);
                break;
            // 正在滚动
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                adapter.setScrolling(true);
                break;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
