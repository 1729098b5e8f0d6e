/*
 * Lets the user pick one question from a server question bank for the class passed in the intent,
 * set an answer time and a person limit, and post that choice to the server. initData reads the
 * class, builds the time and person option lists and calls loadQuestions. Each category tab sets
 * categoryCode and reloads, and the response replaces questionList and shows the question at
 * currentIndex. currentIndex is the shared pointer: loading resets it to 0, the random button and
 * the list screen's result move it, and publishQuestions sends that question's code with timeCode
 * and personCode. One popup serves both pickers, and onItemClick tells them apart by the type
 * argument.
 */
package com.dorlalia.activity_kb_common.ui.activity.zxjxqd.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.zxjxqd.bean.AllTmListBean;
import com.dorlalia.activity_kb_common.bean.PassXg;
import com.dorlalia.activity_kb_common.bean.zxjxqd.bean.BjListBean;
import com.dorlalia.activity_kb_common.bean.zxjxqd.bean.QdRysxListBean;
import com.dorlalia.activity_kb_common.bean.zxjxqd.bean.QdsjListBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zxjxqd.adapter.ZxjxSztmAdapter;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import schedule.adapter.OptionListAdapter;

import config.AppConfig;
import config.Logger;
import config.ParamEncoder;

public class ZxjxqdTmszActivity extends ValvotorActivity implements View.OnClickListener, OptionListAdapter.OnItemClickListener {
    @Bind(R.id.ed_js)
    EditText edJs;
    @Bind(R.id.tv_hry)
    TextView tvHry;
    @Bind(R.id.tv_ry)
    TextView tvRy;
    @Bind(R.id.tv_yb)
    TextView tvYb;
    @Bind(R.id.tv_nan)
    TextView tvNan;
    @Bind(R.id.tv_hnan)
    TextView tvHnan;
    @Bind(R.id.hyd)
    TextView hyd;
    @Bind(R.id.qbxt)
    TextView qbxt;
    @Bind(R.id.tm_biaoti)
    TextView tmBiaoti;
    @Bind(R.id.xt_xuanxiang)
    android.widget.ListView xtXuanxiang;
    @Bind(R.id.thsm)
    TextView thsm;
    @Bind(R.id.thsmnr)
    android.widget.ListView thsmnr;
    @Bind(R.id.screen_tuihui_popup)
    CustomPopup screenTuihuiPopup;
    @Bind(R.id.qdsj)
    TextView qdsj;
    @Bind(R.id.qdsx)
    TextView qdsx;
    @Bind(R.id.button_fbrw)
    TextView buttonFbrw;
    @Bind(R.id.skbj)
    TextView skbj;
    /**
     * Holds this activity so that adapters, dialogs and requests built inside anonymous callbacks
     * can use it.
     */
    private Context context;

    /**
     * Category "2" is the code the tv_yb tab sets; the time and person codes start at "1", so
     * publishing without opening either picker still sends values.
     */
    private String categoryCode = "2";
    /**
     * Each label is the text shown in its picker field, and the matching code is what goes into
     * the publish request.
     */
    private String timeLabel = "1分钟";
    private String timeCode = "1";
    private String personLabel = "1个人";
    private String personCode = "1";

    /**
     * Option lists handed to OptionListAdapter; onItemClick reads a row position from the view tag
     * and indexes back into these same lists.
     */
    private QdsjListBean timeList;
    private QdRysxListBean personList;
    /**
     * Last parsed search result; null until the first response arrives, and each onClick branch
     * that reads it checks for null or empty first.
     */
    private AllTmListBean questionList;
    /**
     * The class chosen on the previous screen; it supplies the displayed name, the head count for
     * the person list, and the term, class code and kinds sent on publish.
     */
    private BjListBean.ResultBean selectedClass;

    /**
     * Parsed reply of the last publish request, read only inside that request's callback.
     */
    private PassXg response;

    /**
     * Index into questionList's result of the question now shown, which is also the one
     * publishQuestions sends.
     */
    private int currentIndex = 0;
    ZxjxSztmAdapter adapter;
    OptionListAdapter optionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qdrw_tmsz);

        // Binding must come before initData, which reads and wires the bound views.
        ButterKnife.bind(this);
        context = this;

        initData();

    }

    private void initData() {
        tvTitle.setText("抢答题设置");

        // The caller must pass the class under "lx"; the next line dereferences it directly.
        selectedClass = (BjListBean.ResultBean) getIntent().getSerializableExtra("lx");
        skbj.setText(selectedClass.getBjmc());

        // 抢答时间
        timeList = new QdsjListBean();
        // Ten fixed choices whose label is "N分钟" and code is N; picking row 2, for example, yields
        // label "3分钟" and code "3".
        QdsjListBean.ResultSetBean item1 = new QdsjListBean.ResultSetBean("1分钟", "1");
        QdsjListBean.ResultSetBean item2 = new QdsjListBean.ResultSetBean("2分钟", "2");
        QdsjListBean.ResultSetBean item3 = new QdsjListBean.ResultSetBean("3分钟", "3");
        QdsjListBean.ResultSetBean item4 = new QdsjListBean.ResultSetBean("4分钟", "4");
        QdsjListBean.ResultSetBean item5 = new QdsjListBean.ResultSetBean("5分钟", "5");
        QdsjListBean.ResultSetBean item6 = new QdsjListBean.ResultSetBean("6分钟", "6");
        QdsjListBean.ResultSetBean item7 = new QdsjListBean.ResultSetBean("7分钟", "7");
        QdsjListBean.ResultSetBean item8 = new QdsjListBean.ResultSetBean("8分钟", "8");
        QdsjListBean.ResultSetBean item9 = new QdsjListBean.ResultSetBean("9分钟", "9");
        QdsjListBean.ResultSetBean item10 = new QdsjListBean.ResultSetBean("10分钟", "10");
        timeList.getResultSet().add(item1);
        timeList.getResultSet().add(item2);
        timeList.getResultSet().add(item3);
        timeList.getResultSet().add(item4);
        timeList.getResultSet().add(item5);
        timeList.getResultSet().add(item6);
        timeList.getResultSet().add(item7);
        timeList.getResultSet().add(item8);
        timeList.getResultSet().add(item9);
        timeList.getResultSet().add(item10);

        personList = new QdRysxListBean();
        // One entry per head in rs: rs "3" gives rows "1个人"/"1", "2个人"/"2", "3个人"/"3". A null rs
        // leaves the list empty, so the person picker shows no rows; rs must parse as an integer.
        if (selectedClass.getRs() != null) {
            for (int i = 0; i < Integer.parseInt(selectedClass.getRs()); i++) {
                QdRysxListBean.ResultSetBean item = new QdRysxListBean.ResultSetBean((i+1)+"个人", (i+1)+"");
                personList.getResultSet().add(item);
            }
        }

        // Clicking the popup view itself closes it without changing any choice.
        screenTuihuiPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenTuihuiPopup.dismiss();
            }
        });

        // This activity's onClick handles every tab and button listed here, dispatching on the
        // view id.
        tvHry.setOnClickListener(this);
        tvRy.setOnClickListener(this);
        tvYb.setOnClickListener(this);
        tvNan.setOnClickListener(this);
        tvHnan.setOnClickListener(this);
        tvHry.setOnClickListener(this);
        hyd.setOnClickListener(this);
        qdsx.setOnClickListener(this);
        qdsj.setOnClickListener(this);
        qbxt.setOnClickListener(this);
        buttonFbrw.setOnClickListener(this);

        // The adapter is created once; showQuestion only swaps its options and refreshes it.
        adapter = new ZxjxSztmAdapter(context);
        xtXuanxiang.setAdapter(adapter);

        // The first search uses the default category "2" and whatever text the search field holds.
        loadQuestions();
    }

    private void showQuestion(int index) {

        // index must lie within the loaded result; callers pass 0 after a load, a random index
        // below the size, or the index returned by the list screen.
        AllTmListBean.ResultBean sti = questionList.getResult().get(index);
        tmBiaoti.setText(sti.getTg());

        // Replaces the adapter's rows with this question's options; the notify call that follows
        // redraws the list.
        adapter.setOptions(sti.getOptoin());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View v, int type) {
        // type echoes the last constructor argument given to OptionListAdapter: 0 for the time
        // popup, 2 for the person popup. The view's tag is the row position in that list.
        if (type == 0) {
            // The tag is the row position, so the same lookup gives both the label and the code of
            // the picked entry.
            timeLabel = timeList.getResultSet().get((Integer) v.getTag()).getMc();
            timeCode = timeList.getResultSet().get((Integer) v.getTag()).getDm();
            // The popup is closed as soon as a row is chosen, before the field text updates.
            screenTuihuiPopup.dismiss();
            qdsj.setText(timeLabel);
        } else if (type == 2) {
            personLabel = personList.getResultSet().get((Integer) v.getTag()).getMc();
            personCode = personList.getResultSet().get((Integer) v.getTag()).getDm();
            screenTuihuiPopup.dismiss();
            qdsx.setText(personLabel);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Leaving the list screen without a result Intent keeps the current question; otherwise
        // the "result" extra is parsed as the new question index.
        if (data != null) {
            String v = data.getStringExtra("result");
            currentIndex = Integer.parseInt(v);
            showQuestion(currentIndex);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_fbrw:

                // The title text is checked because loadQuestions writes its no-result message
                // there instead of a question.
                String title = tmBiaoti.getText().toString();
                // This sentinel must match, character for character, the text loadQuestions puts
                // in the title when a search finds nothing. Matching the sentinel, or having no
                // loaded list yet, keeps publishing from running without a loaded question. Change
                // both places together.
                if (title.equals("没有检索到相关题目！") || questionList == null || questionList.getResult() == null || questionList.getResult().size() <= 0) {
                    // Only an acknowledgement is offered here, and the dialog cannot be cancelled
                    // by back or outside touch.
                    CustomDialog dgc = new CustomDialog.Builder(context)
                            .setMessage("没有检索到相关题目！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    dgc.setCancelable(false);
                    dgc.show();
                } else {
                    // publishQuestions runs only on the positive button; it sends the request and
                    // returns, and the reply is handled in its callback.
                    CustomDialog dg = new CustomDialog.Builder(context)
                            .setMessage("确认发布？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    publishQuestions();
                                    dialog.cancel();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    dg.setCancelable(false);
                    dg.show();
                }
                break;
            case R.id.hyd:
                // Random pick needs at least one loaded question; nextInt would throw on a size of
                // 0.
                if (questionList == null || questionList.getResult() == null || questionList.getResult().size() <= 0) {
                    CustomDialog dlg = new CustomDialog.Builder(context)
                            .setMessage("题库暂未设置题目！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    dlg.setCancelable(false);
                    dlg.show();
                } else {
                    // nextInt(size) gives 0 to size-1; with 5 questions any of 0..4, possibly the
                    // one already shown.
                    currentIndex = new Random().nextInt(questionList.getResult().size());
                    showQuestion(currentIndex);
                }
                break;
            case R.id.qbxt:
                if (questionList == null || questionList.getResult() == null || questionList.getResult().size() <= 0) {
                    CustomDialog dlg = new CustomDialog.Builder(context)
                            .setMessage("题库暂未设置题目！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    dlg.setCancelable(false);
                    dlg.show();
                } else {
                    // The whole list travels as an extra and the screen is started with request
                    // code 1; its chosen index comes back through onActivityResult.
                    Intent intent = new Intent(context, QdTmlbActivity.class);
                    intent.putExtra("xtlb", questionList);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.qdsj:
                // Sets the shared popup's heading, then refills its list with the time options
                // before showing it.
                thsm.setText("请选择抢答时间");
                // The time list goes in the first list slot with type 0. The person list at the
                // person popup goes in the third slot with type 2. Both must stay in step with the
                // branches in onItemClick.
                optionAdapter = new OptionListAdapter(context, timeList, null, null, this, 0);
                thsmnr.setAdapter(optionAdapter);
                optionAdapter.notifyDataSetChanged();
                screenTuihuiPopup.show();
                break;
            case R.id.qdsx:
                // Same popup as the time picker, refilled with the person options and a different
                // heading.
                thsm.setText("请选择人员上限");
                optionAdapter = new OptionListAdapter(context, null, null, personList, this, 2);
                thsmnr.setAdapter(optionAdapter);
                optionAdapter.notifyDataSetChanged();
                screenTuihuiPopup.show();
                break;
            // Each of the five category tabs greys all tabs, highlights itself, sets its code and
            // reloads: tv_hry "0", tv_ry "1", tv_yb "2", tv_nan "3", tv_hnan "4".
            case R.id.tv_hry:
                tvHry.setTextColor(getResources().getColor(R.color.Grey1));
                tvRy.setTextColor(getResources().getColor(R.color.Grey1));
                tvYb.setTextColor(getResources().getColor(R.color.Grey1));
                tvNan.setTextColor(getResources().getColor(R.color.Grey1));
                tvHnan.setTextColor(getResources().getColor(R.color.Grey1));
                tvHry.setTextColor(getResources().getColor(R.color.Primary));

                // Sent as nycddm on the next search, together with the current search text.
                categoryCode = "0";

                loadQuestions();
                break;
            case R.id.tv_nan:
                tvHry.setTextColor(getResources().getColor(R.color.Grey1));
                tvRy.setTextColor(getResources().getColor(R.color.Grey1));
                tvYb.setTextColor(getResources().getColor(R.color.Grey1));
                tvNan.setTextColor(getResources().getColor(R.color.Grey1));
                tvHnan.setTextColor(getResources().getColor(R.color.Grey1));
                tvNan.setTextColor(getResources().getColor(R.color.Primary));

                categoryCode = "3";

                // The reload replaces questionList and resets the shown question, so the previous
                // selection is dropped.
                loadQuestions();
                break;
            case R.id.tv_hnan:
                tvHry.setTextColor(getResources().getColor(R.color.Grey1));
                tvRy.setTextColor(getResources().getColor(R.color.Grey1));
                tvYb.setTextColor(getResources().getColor(R.color.Grey1));
                tvNan.setTextColor(getResources().getColor(R.color.Grey1));
                tvHnan.setTextColor(getResources().getColor(R.color.Grey1));
                tvHnan.setTextColor(getResources().getColor(R.color.Primary));

                categoryCode = "4";

                loadQuestions();
                break;
            case R.id.tv_yb:
                tvHry.setTextColor(getResources().getColor(R.color.Grey1));
                tvRy.setTextColor(getResources().getColor(R.color.Grey1));
                tvYb.setTextColor(getResources().getColor(R.color.Grey1));
                tvNan.setTextColor(getResources().getColor(R.color.Grey1));
                tvHnan.setTextColor(getResources().getColor(R.color.Grey1));
                tvYb.setTextColor(getResources().getColor(R.color.Primary));

                categoryCode = "2";

                loadQuestions();
                break;
            case R.id.tv_ry:
                tvHry.setTextColor(getResources().getColor(R.color.Grey1));
                tvRy.setTextColor(getResources().getColor(R.color.Grey1));
                tvYb.setTextColor(getResources().getColor(R.color.Grey1));
                tvNan.setTextColor(getResources().getColor(R.color.Grey1));
                tvHnan.setTextColor(getResources().getColor(R.color.Grey1));
                tvRy.setTextColor(getResources().getColor(R.color.Primary));

                categoryCode = "1";

                loadQuestions();
                break;
        }
    }


    /**
     * 发布任务
     */
    private void publishQuestions() {

        // Both requests post to the same endpoint and differ in step and the extra fields.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "qdtlx");
        map.put("step", "insertxt");
        map.put("xxdm", AppConfig.currentUser.xxdm);
        // yhzh is the part of userid after its first underscore: "abc_123" gives "123", "a_b_c"
        // gives "b_c"; an id without one is sent whole.
        if (AppConfig.currentUser.userid.contains("_")) {
            String yhzh = AppConfig.currentUser.userid;
            map.put("yhzh", yhzh.substring(yhzh.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        } else {
            map.put("yhzh", AppConfig.currentUser.userid);
        }
        // Term, class code and kinds come from the class passed in the intent.
        map.put("xnxq", selectedClass.getXnxq());
        map.put("skbjdm", selectedClass.getBjdm());
        map.put("dtsj", timeCode);
        // The question code is read at currentIndex, so the published question is the one on
        // screen.
        map.put("xtdm", questionList.getResult().get(currentIndex).getXtdm());
        map.put("rs", personCode);
        map.put("fbruuid", AppConfig.currentUser.uuid);
        map.put("kinds", selectedClass.getKinds());

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest hr = new HttpRequest(context);
        hr.setUrl(url);
        hr.setParams(map);
        hr.setMethod("POST");
        hr.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String response) {
                return false;
            }

            @Override
            public void callback(String response) {
                try {
                    Logger.d(response);

                    // Parsing goes through GsonTypeAdapterFactory registered on a fresh Gson built
                    // for each reply.
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();

                    PassXg result = gson.fromJson(response, PassXg.class);

                    ZxjxqdTmszActivity.this.response = result;
                    // Only a state of "1" counts as success; any other state shows the server's
                    // msg in a dialog.
                    if (ZxjxqdTmszActivity.this.response != null && ZxjxqdTmszActivity.this.response.getState() != null && ZxjxqdTmszActivity.this.response.getState().equals("1")) {
                        CustomDialog dg = new CustomDialog.Builder(context)
                                .setMessage("发布成功！")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        Intent intent = new Intent();
                                        // Result code 111 tells the calling screen a question was
                                        // published, and this screen then closes.
                                        setResult(111, intent);
                                        finish();
                                    }
                                }).create();
                        dg.setCancelable(false);
                        dg.show();
                    } else {
                        CustomDialog dg = new CustomDialog.Builder(context)
                                .setMessage(ZxjxqdTmszActivity.this.response.getMsg())
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                        dg.setCancelable(false);
                        dg.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
            }
        });
        hr.execute(context, "rwpz", mode);
    }

    /**
     * 加载题目列表信息
     */
    private void loadQuestions() {

        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "qdtlx");
        map.put("step", "findxt");
        map.put("xxdm", AppConfig.currentUser.xxdm);
        if (AppConfig.currentUser.userid.contains("_")) {
            String yhzh = AppConfig.currentUser.userid;
            map.put("yhzh", yhzh.substring(yhzh.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        } else {
            map.put("yhzh", AppConfig.currentUser.userid);
        }
        // nycddm carries the selected category; the search text is encoded with ParamEncoder
        // before it becomes zsdmc.
        map.put("nycddm", categoryCode);
        map.put("zsdmc", ParamEncoder.encode(edJs.getText().toString()));

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest hr = new HttpRequest(context);
        hr.setUrl(url);
        hr.setParams(map);
        hr.setMethod("POST");
        hr.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String response) {
                return false;
            }

            @Override
            public void callback(String response) {

                try {
                    Logger.d(response);

                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();

                    AllTmListBean result = gson.fromJson(response, AllTmListBean.class);

                    // The field is replaced even with a null or empty result, so the empty checks
                    // in onClick see the failed search.
                    questionList = result;
                    if (questionList == null || questionList.getResult() == null || questionList.getResult().size() <= 0) {
                        // Writes the no-result text that onClick compares against, and hides the
                        // option list while the title stays visible.
                        tmBiaoti.setText("没有检索到相关题目！");
                        xtXuanxiang.setVisibility(View.GONE);
                    } else {
                        // Restores both views in case an earlier empty search hid the option list.
                        tmBiaoti.setVisibility(View.VISIBLE);
                        xtXuanxiang.setVisibility(View.VISIBLE);
                        // the shown question and the published one must match
                        currentIndex = 0;
                        showQuestion(currentIndex);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
            }
        });
        // Sent with the same execute arguments as the publish request; the reply arrives in the
        // callback above.
        hr.execute(context, "rwpz", mode);
    }

}
