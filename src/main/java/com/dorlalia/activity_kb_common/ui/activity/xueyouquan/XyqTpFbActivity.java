/*
 * Lets a teacher compose and publish a vote: a topic stem, two to fifteen answer options, a type
 * (single or multiple choice) and a start and end time, all sent to the server as one JSON
 * payload. onCreate reads the course, term, class and teacher details from the launching Intent,
 * seeds four blank options and starts a background fetch of the course's chapters into a list
 * picker. The options live in optionBeans. refreshOptions rebuilds every option row from that list
 * after each change, and the row listeners write typed text and correct-answer marks back into it.
 * Tapping the confirm image checks the form in a fixed order and calls submitVote, which closes
 * the screen when the server reports success.
 */
package com.dorlalia.activity_kb_common.ui.activity.xueyouquan;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KtlxAddXxBean;
import com.dorlalia.activity_kb_common.bean.KtlxSskcBean;
import com.dorlalia.activity_kb_common.bean.KtlxSszjBean;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.XtxxBean;
import com.dorlalia.activity_kb_common.bean.xueyouquan.bean.TpfbBean;
import com.dorlalia.activity_kb_common.bean.xueyouquan.bean.XxBean;
import com.dorlalia.activity_kb_common.ui.activity.ktlx.option.KtlxXtxxOption;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import config.AppConfig;
import config.DateUtil2;
import config.ParamEncoder;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * tvTitle, imgRight and HideRight1AreaBtn are not declared here, so they come from
 * ValvotorBtnActivity. This class is itself the click listener for the two time fields and the
 * add-option button, and its switch also handles the chapter area.
 */
public class XyqTpFbActivity extends ValvotorBtnActivity implements View.OnClickListener {

    /**
     * Both are parsed from the jsinfo extra. They stay null when that extra is blank or cannot be
     * parsed, and are sent in the payload either way.
     */
    private String teacherName;
    private String teacherCode;
    private Context context;
    private EditText stemEdit;
    private RadioGroup typeGroup;
    private RadioButton singleChoiceBtn,multiChoiceBtn;
    private TextView addOptionBtn;
    private TextView remainCountText;
    private TextView startTimeText,endTimeText;
    private TextView classText;
    private LinearLayout optionContainer;
    /**
     * Backing list for the option rows; its order decides each option's letter at submit time. The
     * add and delete handlers keep its size between 2 and 15.
     */
    private List<KtlxAddXxBean> optionBeans;
    private List<XxBean> xxBeans;
    private List<XtxxBean> xtxxBeans;
    private List<KtlxSskcBean> courseBeans;
    private List<KtlxSszjBean> chapterBeans;
    private ListPickerDialog chapterPicker;
    private String publishState = "0";
    private String readOnlyFlag = "0";
    /**
     * Submit gives option i the label optionLabels[i]. Adding stops at 15 options, so only A
     * through O are ever used and the index stays in range.
     */
    private String[] optionLabels = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private String extraText1 = "", extraText2 = "", extraText3 = "";
    private String classCode;
    private List<String> tempList;
    private List<String> chapterNames;
    private List<String> nameList;
    private String jsInfo;
    private String kinds;
    private String courseName  = "";
    private String courseCode = "";
    private String courseUserCode = "";
    private String termCode = "";
    private String subject = "";
    /**
     * "0" means single choice and "1" means multiple choice; only the radio group listener sets
     * it. It stays empty until the user picks a type, and submit refuses an empty value.
     */
    private String questionType = "";
    private String lessonClassCode;
    private String lessonClassName;
    private String defaultFlag = "1";
    private int maxTopicLength = 500;
    private DateFormat f1 = new SimpleDateFormat("yyyy-MM-dd");
    private DateFormat f2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private String endTimeTemp = "";
    private String startTimeTemp = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xyq_tp_fb);
        context = this;
        tvTitle.setText("编辑主题");
        HideRight1AreaBtn();
        imgRight.setImageResource(R.drawable.fabiao_ok);
        stemEdit = (EditText) findViewById(R.id.ktlx_add_tg);
        typeGroup = (RadioGroup) findViewById(R.id.tmlx_rg);
        singleChoiceBtn = (RadioButton) findViewById(R.id.ktlx_add_dx);
        multiChoiceBtn = (RadioButton) findViewById(R.id.ktlx_add_duox);
        addOptionBtn = (TextView) findViewById(R.id.ktlx_add_tjxx);
        optionContainer = (LinearLayout) findViewById(R.id.ktlx_add_xx_banner);
        remainCountText = (TextView) findViewById(R.id.tp_ksrzs);
        startTimeText = (TextView) findViewById(R.id.tp_text_kssj);
        endTimeText = (TextView) findViewById(R.id.tp_text_jssj);
        classText = (TextView) findViewById(R.id.tp_text_skbj);
        optionBeans = new ArrayList<>(15);
        courseBeans = new ArrayList<>();
        chapterBeans = new ArrayList<>();
        tempList = new ArrayList<>();
        chapterNames = new ArrayList<>();
        nameList = new ArrayList<>();
        xtxxBeans = new ArrayList<>();
        courseName = getIntent().getStringExtra("kcmc");
        courseUserCode = getIntent().getStringExtra("kcyhdm");
        courseCode = getIntent().getStringExtra("kcdm");
        termCode = getIntent().getStringExtra("xnxq");
        jsInfo = getIntent().getStringExtra("jsinfo");
        classCode = getIntent().getStringExtra("bjdm");
        kinds = getIntent().getStringExtra("kinds");
        lessonClassCode = getIntent().getStringExtra("skbj");
        lessonClassName = getIntent().getStringExtra("skbjmc");
        // When kinds is "1", the class code is shown in brackets before the name. For example,
        // skbj "101" and skbjmc "Class A" display as "[101]Class A".
        if (kinds.equals("1")) {
            classText.setText("[" + lessonClassCode + "]" + lessonClassName);
        } else {
            classText.setText(lessonClassName);
        }
        // jsinfo is expected to be a JSON array whose first object holds jsdm and jsxm. Any parse
        // failure is only logged, which leaves the teacher fields null.
        if(jsInfo.trim().length()>0){
            try {
                JSONArray jsonArray = new JSONArray(jsInfo.trim());
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                teacherCode = jsonObject.getString("jsdm");
                teacherName = jsonObject.getString("jsxm");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Seeds four blank options with ids "0" to "3"; refreshOptions then renders them.
        for (int i = 0; i < 4; i++) {
            KtlxAddXxBean ktlxAddXxBean = new KtlxAddXxBean(i + "", "", false);
            optionBeans.add(ktlxAddXxBean);
        }
        refreshOptions();

        // Switching type clears every correct-answer mark, so a multi-choice selection cannot
        // carry over into single choice. The rows are then rebuilt to show the cleared state.
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int j = 0; j < optionBeans.size(); j++) {
                    optionBeans.get(j).setIssfzqda("0");
                }
                if (checkedId == R.id.ktlx_add_dx) {
                    questionType = "0";
                } else {
                    questionType = "1";
                }
                refreshOptions();
            }
        });
        stemEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString().trim();
                // The count uses the trimmed text, so 12 typed characters leave 488. The figure is
                // only displayed and does not limit input, so past 500 characters it goes
                // negative.
                int leftNum = maxTopicLength - trim.length();
                remainCountText.setText("还可以输入" + leftNum + "字");
            }
        });
        startTimeText.setOnClickListener(this);
        endTimeText.setOnClickListener(this);
        addOptionBtn.setOnClickListener(this);
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: stem, then options, then start time, then end time, then
                // type. Only the first failure is reported, and submitVote runs only when all of
                // them pass.
                subject = stemEdit.getText().toString().trim();
                if (subject.equals("")) {
                    ToastUtil.show(context, "主题不能为空");
                } else {
                    boolean flag = false;
                    // The loop does two jobs. It flags any empty option and overwrites each
                    // option's id with its letter label. The letters are assigned even when a
                    // later check fails; the next refreshOptions turns them back into indexes.
                    for (int i = 0; i < optionBeans.size(); i++) {
                        if (optionBeans.get(i).getXxnr().equals("")) {
                            flag = true;
                        }
                        optionBeans.get(i).setXxbh(optionLabels[i]);
                    }
                    // Empty options block submission only while readOnlyFlag is "0", which is the
                    // only value it has in this class.
                    if (flag && readOnlyFlag.equals("0")) {
                        ToastUtil.show(context, "选项不能为空");
                    } else {
                        if(startTimeText.getText().toString().trim().length()==0){
                            ToastUtil.show(context, "必须设置开始时间");
                        }else{
                            if(endTimeText.getText().toString().trim().length()==0){
                                ToastUtil.show(context, "必须设置结束时间");
                            }else{
                                // questionType is still empty when no radio button has been
                                // picked.
                                if (questionType.equals("0") || questionType.equals("1")) {
                                    submitVote();
                                } else {
                                    ToastUtil.show(context, "必须设置题目类型");
                                }
                            }
                        }

                    }
                }
            }
        });
        // Fetches the chapter list at startup so the chapter area can open a ready picker without
        // another request.
        getSskc();
    }

    /**
     * Requests the chapters of the current course (step obtainZjByKc) by name, code and user code,
     * and fills chapterBeans and chapterNames. It builds the picker without showing it.
     */
    private void getSskc() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriKtlx");
        params.put("step", "obtainZjByKc");
        params.put("uuid", AppConfig.currentUser.uuid);
        // The term here comes from the logged-in user, while submitVote sends the xnxq value from
        // the Intent.
        params.put("xnxq", AppConfig.currentUser.xnxq);
        params.put("kcmc", ParamEncoder.encode(courseName));
        params.put("kcdm", courseCode);
        params.put("kcyhdm", courseUserCode);
        HttpRequest.HttpMode request_mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callback(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("ktlx");
                    // Each entry must have zjdm and zjmc. A missing key throws a JSONException,
                    // which is caught below; the chapters added before it stay in the lists, and
                    // no picker is built.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject chapterJson = jsonArray.getJSONObject(i);
                        KtlxSszjBean ktlxSszjBean = new KtlxSszjBean(chapterJson.getString("zjdm"), chapterJson.getString("zjmc"));
                        chapterBeans.add(ktlxSszjBean);
                        chapterNames.add(chapterJson.getString("zjmc"));
                    }
                    // The item listener is empty, so picking a chapter changes nothing on this
                    // screen.
                    chapterPicker = new ListPickerDialog(chapterNames, context, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                        }
                    }, 1, "", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception errorMsg) {
                // A JSONException reported by the request layer is shown as "no data"; every other
                // error is shown as a network problem.
                if (errorMsg instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.send(context, "ktlx", request_mode);
    }

    /**
     * Turns the form into a TpfbBean, serialises it with Gson and sends it as a single encoded GET
     * parameter. Callers must have validated the form first, so the options already carry their
     * letter labels.
     */
    private void submitVote() {
        Gson gson = new Gson();
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "toupiao");
        params.put("step", "tpfb");
        // Rebuilt from scratch on every submit. Each option passes only its label and text into
        // XxBean; the correct-answer marks are not passed.
        xxBeans = new ArrayList<>();
        for (KtlxAddXxBean ktlxAddXxBean : optionBeans) {
            xxBeans.add(new XxBean(ktlxAddXxBean.getXxbh(), ktlxAddXxBean.getXxnr()));
        }
        TpfbBean tpfbBean = new TpfbBean();
        tpfbBean.setBjdm(classCode);
        tpfbBean.setBt(subject);
        tpfbBean.setJsdm(teacherCode);
        tpfbBean.setJsxm(teacherName);
        // Both times are sent exactly as the date-time picker wrote them into the text views.
        tpfbBean.setTpjssj(endTimeText.getText().toString());
        tpfbBean.setTpkssj(startTimeText.getText().toString());
        String userid = AppConfig.currentUser.userid;
        // Takes everything after the first underscore of the user id, so "s01_t001" gives "t001".
        // With no underscore, indexOf returns -1, the start becomes 0 and the whole id is used.
        String substring_yhzh = userid.substring(userid.indexOf("_") + 1, AppConfig.currentUser.userid.length());
        tpfbBean.setYhzh(substring_yhzh);
        tpfbBean.setKinds(kinds);
        tpfbBean.setXxdm(AppConfig.currentUser.xxdm);
        tpfbBean.setXnxq(termCode);
        tpfbBean.setXx(xxBeans);
        tpfbBean.setType(questionType);
        params.put("tpfb", ParamEncoder.encode(gson.toJson(tpfbBean)));
        HttpRequest.HttpMode request_mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callback(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String flag = jsonObject.getString("flag");
                    // Only flag "1" counts as success, and onBackPressed then leaves the screen. A
                    // response without a flag key throws, is logged, and shows no message.
                    if (flag.equals("1")) {
                        ToastUtil.show(context, "发起投票成功");
                        onBackPressed();
                    } else {
                        ToastUtil.show(context, "提交失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception errorMsg) {
                if (errorMsg instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.send(context, "ktlx", request_mode);
    }

    /**
     * Differs from getSskc in two ways: it uses step obtainZj, keyed only by the course code, and
     * it shows the picker as soon as the list arrives. The chapter area calls it only when nothing
     * has been cached yet.
     */
    private void loadChapters() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriKtlx");
        params.put("step", "obtainZj");
        params.put("kcbdm", courseCode);
        HttpRequest.HttpMode request_mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callback(String response) {
                try {
                    // The names are cleared first, so the picker lists only the chapters from this
                    // response.
                    chapterNames.clear();
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("ktlx");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject chapterJson = jsonArray.getJSONObject(i);
                        KtlxSszjBean ktlxSszjBean = new KtlxSszjBean(chapterJson.getString("zjdm"), chapterJson.getString("zjmc"));
                        chapterBeans.add(ktlxSszjBean);
                        chapterNames.add(chapterJson.getString("zjmc"));
                    }
                    chapterPicker = new ListPickerDialog(chapterNames, context, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                        }
                    }, 1, "", true);
                    chapterPicker.show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception errorMsg) {
                if (errorMsg instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.send(context, "ktlx", request_mode);
    }

    /**
     * Discards all option rows and recreates one per bean. Each listener captures its row's index,
     * which stays valid only until the next rebuild. That is why every handler that changes
     * optionBeans calls this method again.
     */
    public void refreshOptions() {
        optionContainer.removeAllViews();
        for (int i = 0; i < optionBeans.size(); i++) {
            final int position = i;
            KtlxAddXxBean ktlxAddXxBean = optionBeans.get(position);
            // Resets the id to the row index, so after a delete the remaining options are
            // renumbered from 0. This also replaces any letters that an earlier submit attempt
            // assigned.
            ktlxAddXxBean.setXxbh(i + "");
            final KtlxXtxxOption option = new KtlxXtxxOption(context);
            option.setKtlxAddXxBean(ktlxAddXxBean);
            option.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // When readOnlyFlag is "1", the option text fields are locked.
            if (readOnlyFlag.equals("1")) {
                option.getXxnr().setEnabled(false);
            } else {
                option.getXxnr().setEnabled(true);
            }
            option.getZqda().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // For multiple choice, a tap toggles this option's mark between "0" and "1".
                    // For single choice, or when no type has been picked yet, the tap clears all
                    // marks and then marks only this option.
                    if (questionType.equals("1")) {
                        if (optionBeans.get(position).getIssfzqda().equals("0")) {
                            option.getZqda().setImageResource(R.drawable.ktbx_qy);
                            optionBeans.get(position).setIssfzqda("1");
                        } else {
                            option.getZqda().setImageResource(R.drawable.ktbx_jy);
                            optionBeans.get(position).setIssfzqda("0");
                        }
                    } else {
                        for (int j = 0; j < optionBeans.size(); j++) {
                            optionBeans.get(j).setIssfzqda("0");
                        }
                        optionBeans.get(position).setIssfzqda("1");
                    }
                    // The rebuild makes every row show its current mark, including rows cleared by
                    // a single-choice tap.
                    refreshOptions();

                }
            });
            option.getDelBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Enforces a floor of two options; a delete at two is refused with a message.
                    if (optionBeans.size() == 2) {
                        ToastUtil.show(context, "最少不能少于2个选项");
                    } else {
                        optionBeans.remove(position);
                        refreshOptions();
                    }
                }
            });
            option.getXxnr().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The text is stored trimmed, so an option of only spaces counts as empty in
                    // the submit check.
                    String temp = s.toString().trim();
                    if (!temp.equals("")) {
                        optionBeans.get(position).setXxnr(temp);
                    } else {
                        optionBeans.get(position).setXxnr("");
                    }
                }
            });
            optionContainer.addView(option);
        }
    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden whichever field has focus. The
     * cast holds because context is set to this activity in onCreate.
     */
    public void hideKeyboard() {
        InputMethodManager im = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Shows the cached picker when chapters are already loaded, otherwise fetches them. If
            // the startup fetch returned no chapters, each tap requests them again.
            case R.id.ktlx_add_sszj_ll:
                if (chapterBeans.size() == 0) {
                    loadChapters();
                } else {
                    chapterPicker.show();
                }
                break;
            case R.id.ktlx_add_tjxx:
                // Caps the list at 15 options. A new option's id is the current size, so adding to
                // four options gives id "4".
                if (optionBeans.size() >= 15) {
                    ToastUtil.show(context, "选项最多只能为15个");
                } else {
                    KtlxAddXxBean ktlxAddXxBean = new KtlxAddXxBean(optionBeans.size() + "", "", false);
                    optionBeans.add(ktlxAddXxBean);
                    refreshOptions();
                }
                break;
            case R.id.tp_text_jssj: {
                // Falls back to the start time when no end time is set yet
                String endTime = endTimeText.getText().toString().trim();
                DateUtil2.showDateTimePicker(context, endTime.equals("") ? startTimeText.getText().toString().trim() : endTime, defaultFlag, startTimeText, endTimeText, null, 1);
                // Dismisses any soft keyboard left open by the stem or option fields once the
                // picker has been opened.
                hideKeyboard();
                break;
            }
            case R.id.tp_text_kssj:
                // Mirrors the end-time case: the trimmed start text is kept in startTimeTemp and
                // used as the picker's initial value, and the end time is used when it is empty.
                // Both text views go to the picker; this case passes 0 where the end-time case
                // passes 1.
                DateUtil2.showDateTimePicker(context, (startTimeTemp = startTimeText.getText().toString().trim()).equals("") ? endTimeText.getText().toString().trim() : startTimeTemp, defaultFlag, startTimeText, endTimeText, null, 0);
                hideKeyboard();
                break;
            default:
                break;
        }
    }
}
