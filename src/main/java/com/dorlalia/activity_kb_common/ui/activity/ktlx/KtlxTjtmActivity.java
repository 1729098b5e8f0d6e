/*
 * Lets a user compose a choice question (stem, two to fifteen options, correct answers, single or
 * multiple type), optionally file it into the question bank under a chapter and section, and
 * submit it to the server. On create it reads the course identifiers from the intent, seeds four
 * blank options and starts fetching the course's chapters; the chapter and section pickers are
 * built from server replies and store the chosen codes in fields that submit sends later. The
 * options list is the shared state: each option view edits its bean in place, and refreshOptions
 * rebuilds every view from the list after any structural change. The two teacher-spoken toggles
 * blank and disable the stem or option inputs and switch bank filing off, and the checkbox
 * listener refuses to switch it back on while either is active. On success the submitted question
 * is posted on the default EventBus as a one-element list of TmBean and the screen is left through
 * onBackPressed.
 */
package com.dorlalia.activity_kb_common.ui.activity.ktlx;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KtlxAddXxBean;
import com.dorlalia.activity_kb_common.bean.KtlxSsjcBean;
import com.dorlalia.activity_kb_common.bean.KtlxSskcBean;
import com.dorlalia.activity_kb_common.bean.KtlxSszjBean;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.TmBean;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.XtxxBean;
import com.dorlalia.activity_kb_common.ui.activity.ktlx.option.KtlxXtxxOption;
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
import config.ParamEncoder;
import config.StorageConfig;

import de.greenrobot.event.EventBus;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

/**
 * Form screen whose title-bar right image acts as the submit button; tvTitle, imgRight and
 * HideRight1AreaBtn are not declared here and come from ValvotorBtnActivity.
 */
public class KtlxTjtmActivity extends ValvotorBtnActivity implements View.OnClickListener {
    private EditText stemEdit;
    private String stemMode = "0"; // 题干模式 0:手动输入 1:教师口述题干
    private String optionMode = "0"; // 选项模式 0:手动输入 1:教师口述选项内容
    private Context context;
    private ImageView stemToggle, optionToggle, needSsjcImage; // 题干开关 选项设置开关
    private RadioGroup typeGroup;
    private RadioButton singleChoiceRadio, multiChoiceRadio;
    private TextView addOptionText;
    /**
     * Option beans in display order; the list index is the option's position, and once created the
     * list keeps between 2 and 15 entries because add and delete enforce those bounds.
     */
    private List<KtlxAddXxBean> options;
    /**
     * Letters given to options at submit time by index: index 0 gets "A", index 3 gets "D"; with
     * at most 15 options only "A" through "O" are ever used.
     */
    private String[] optionLetters = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private CheckBox addToBankCheck;
    private LinearLayout courseLayout, chapterLayout, sectionLayout, optionBanner, bankExtraLayout;
    private TextView courseText, chapterText, sectionText, remainCountText;
    /**
     * chapterCode and sectionCode stay empty until chosen in the pickers; picking a new chapter
     * resets sectionCode to empty, and submit checks both when bank filing is on.
     */
    private String extraText = "", chapterCode = "", sectionCode = "";
    private ListPickerDialog chapterPicker, sectionPicker;
    /**
     * chapterNames and chapters are appended in step, so a picker position indexes the same
     * chapter in both lists.
     */
    private List<String> courseNames, chapterNames, sectionNames;
    private List<KtlxSskcBean> courses; // 所属课程
    private List<KtlxSszjBean> chapters; // 所属章节
    /**
     * Last parsed section reply, kept so the section picker's click can map a position back to its
     * section code.
     */
    private KtlxSsjcBean ssjcBean;
    private String courseName = "", courseCode = "", courseOwnerCode = "", termCode = "", stemText = "";
    private String questionType = ""; // 题目类型 0:单选题 1:多选题
    /**
     * Filled only after a successful submit, to describe the options inside the posted event.
     */
    private List<XtxxBean> optionBeans;
    private String addToBank = "1"; // 是否添加到题库 0:否 1:是
    /**
     * Used only by the remaining-characters counter under the stem.
     */
    private int maxStemLength = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ktlx_tjtm);
        // Kept for the anonymous listeners, callbacks and dialogs below.
        context = this;
        tvTitle.setText("添加题目");
        HideRight1AreaBtn();
        imgRight.setImageResource(R.drawable.fabiao_ok);
        stemEdit = findViewById(R.id.ktlx_add_tg);

        stemToggle = findViewById(R.id.ktlx_add_jskstg);
        optionToggle = findViewById(R.id.ktlx_add_jsksnr);
        needSsjcImage = findViewById(R.id.image_need_ssjc);
        addToBankCheck = findViewById(R.id.ktlx_add_tjtk);

        typeGroup = findViewById(R.id.tmlx_rg);
        singleChoiceRadio = findViewById(R.id.ktlx_add_dx);
        multiChoiceRadio = findViewById(R.id.ktlx_add_duox);
        addOptionText = findViewById(R.id.ktlx_add_tjxx);

        courseLayout = findViewById(R.id.ktlx_add_sskc_ll);
        chapterLayout = findViewById(R.id.ktlx_add_sszj_ll);
        sectionLayout = findViewById(R.id.ktlx_add_ssjc_ll);
        courseText = findViewById(R.id.ktlx_add_sskc);
        chapterText = findViewById(R.id.ktlx_add_sszj);
        sectionText = findViewById(R.id.ktlx_add_ssjc);

        optionBanner = findViewById(R.id.ktlx_add_xx_banner);
        bankExtraLayout = findViewById(R.id.kczj_ll);

        remainCountText = findViewById(R.id.tjtm_ksrzs);

        // 初始化几组数据
        options = new ArrayList<>(15);
        courses = new ArrayList<>();
        chapters = new ArrayList<>();
        courseNames = new ArrayList<>();
        chapterNames = new ArrayList<>();
        sectionNames = new ArrayList<>();
        optionBeans = new ArrayList<>();
        // 如果存在所属节次 则显示所属节次选项
        if (!StorageConfig.ssjcList.isEmpty()) {
            needSsjcImage.setVisibility(View.VISIBLE);
        } else {
            needSsjcImage.setVisibility(View.GONE);
        }
        // Course name, owner code, course code and term all come from intent extras; an absent
        // extra leaves the field null.
        courseName = getIntent().getStringExtra("kcmc");
        courseOwnerCode = getIntent().getStringExtra("kcyhdm");
        courseCode = getIntent().getStringExtra("kcdm");
        termCode = getIntent().getStringExtra("xnxq");
        courseText.setText(courseName);
        // Four blank options to start, each with its index as number, empty text and "0" meaning
        // not a correct answer.
        for (int i = 0; i < 4; i++) {
            KtlxAddXxBean addXxBean = new KtlxAddXxBean(i + "", "", "0");
            options.add(addXxBean);
        }
        refreshOptions();

        // Switching type clears every correct-answer mark, so a single-choice question never
        // inherits several marks from multiple choice; questionType stays "" until a radio button
        // is checked, and submit rejects that.
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < options.size(); i++) {
                    options.get(i).setIssfzqda("0");
                }
                if (checkedId == R.id.ktlx_add_dx) {
                    questionType = "0";
                } else {
                    questionType = "1";
                }
                refreshOptions();
            }
        });
        // setChecked(false) inside this listener fires it again with isChecked false, which hides
        // the extra layout; the local isChecked is also set false so the rest of this call takes
        // the hide path too.
        addToBankCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 如果题干和选项其中一个为教师口述 则不能添加到题库
                    if (stemMode.equals("1") || optionMode.equals("1")) {
                        ToastUtil.show(context, "教师口述的题目不能添加到题库！");
                        addToBankCheck.setChecked(false);
                        isChecked = false;
                        bankExtraLayout.setVisibility(View.GONE);
                    }
                }
                if (!isChecked) {
                    bankExtraLayout.setVisibility(View.GONE);
                } else {
                    bankExtraLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        stemEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 不处理
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String charSequence = s.toString().trim();
                int charLength = charSequence.length(); // 获取字符数
                // The counter uses the trimmed length: a stem of 120 characters gives "还可以输入380字",
                // and more than 500 characters gives a negative number.
                int remain = maxStemLength - charLength;
                remainCountText.setText("还可以输入" + remain + "字");
            }
        });
        addOptionText.setOnClickListener(this);
        stemToggle.setOnClickListener(this);
        optionToggle.setOnClickListener(this);
        chapterLayout.setOnClickListener(this);
        sectionLayout.setOnClickListener(this);

        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and stop at the first failure with a toast: stem,
                // option texts, correct-answer count, type, then chapter and section when filing
                // into the bank.
                stemText = stemEdit.getText().toString().trim();
                if (stemMode.equals("0") && stemText.equals("")) {
                    ToastUtil.show(context, "题干不能为空");
                    return;
                }
                boolean isOV = false;
                int rightCount = 0;
                // Besides counting, this loop renames each option to its letter (index 2 becomes
                // "C"), so the JSON sent carries letters rather than the index numbers
                // refreshOptions writes.
                for (int i = 0; i < options.size(); i++) {
                    // 统计正确答案个数
                    if (options.get(i).getIssfzqda().equals("1")) {
                        rightCount++;
                    }
                    // 如果存在空选项 则isOV为true
                    if (options.get(i).getXxnr().equals("")) {
                        isOV = true;
                    }
                    options.get(i).setXxbh(optionLetters[i]);
                }
                // 如果存在选项为空且选项不是教师口述 则toast
                if (isOV && optionMode.equals("0")) {
                    ToastUtil.show(context, "选项不能为空");
                    return;
                }
                // 如果正确答案为空
                if (rightCount == 0) {
                    ToastUtil.show(context, "必须设置正确答案");
                    return;
                }
                if (questionType.equals("0")) {
                    if (rightCount > 1) {
                        ToastUtil.show(context, "单项选择不能有多个正确答案");
                        return;
                    }
                } else if (questionType.equals("1")) {
                    // 不做处理
                } else {
                    ToastUtil.show(context, "必须设置题目类型");
                    return;
                }
                // Chapter is required only when filing into the bank; section is required only if
                // the stored section list is non-empty.
                addToBank = addToBankCheck.isChecked() ? "1" : "0";
                if (addToBank.equals("1")) {
                    if (chapterCode.equals("")) {
                        ToastUtil.show(context, "所属章节不能为空");
                        return;
                    }
                    if (!StorageConfig.ssjcList.isEmpty() && sectionCode.isEmpty()) {
                        ToastUtil.show(context, "所属节次不能为空");
                        return;
                    }
                }
                submitQuestion();

            }
        });
        getSskc(); // 获取课程下的章节
    }

    /**
     * Sends the question as one GET request to the same endpoint the other requests use, picked by
     * the step parameter; stem and the Gson JSON of the option list go through ParamEncoder, while
     * chapterCode and sectionCode go as they are, empty if never chosen.
     */
    private void submitQuestion() {
        Gson gson = new Gson();
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriKtlx");
        params.put("step", "creatXtAndXx");
        params.put("zjdm", chapterCode);
        params.put("tg", ParamEncoder.encode(stemText));
        params.put("tx", questionType);
        params.put("jx", "");
        // The JSON carries each KtlxAddXxBean's fields, with the letter numbers set during
        // validation.
        params.put("xxInfo", ParamEncoder.encode(gson.toJson(options)));
        params.put("jyzt", "0");
        params.put("crtk", addToBank);
        params.put("jcdm", sectionCode);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String state = jsonObject.getString("state");
                    // Only state "1" counts as success. Any other state shows a failure toast and
                    // keeps the input. A reply that cannot be parsed also shows the failure toast.
                    if (state.equals("1")) {
                        ToastUtil.show(context, "提交成功");
                        // The question code returned in the reply becomes xtdm in the event bean;
                        // if the key is absent getString throws and the catch shows the failure
                        // toast.
                        String xtdm = jsonObject.getString("xtdm");
                        List<TmBean> tmBeans = new ArrayList<>();
                        TmBean tmBean = new TmBean();
                        tmBean.setCrtk(addToBank);
                        tmBean.setJx("");
                        tmBean.setZjdm(chapterCode);
                        tmBean.setTx(questionType);
                        // The event copy blanks the stem or option texts for teacher-spoken parts,
                        // so receivers see empty text exactly where the teacher speaks it.
                        tmBean.setTg(stemMode.equals("1") ? "" : stemText);
                        tmBean.setJyzt("0");
                        tmBean.setXtdm(xtdm);
                        for (int i = 0; i < options.size(); i++) {
                            KtlxAddXxBean option = options.get(i);
                            XtxxBean xtxxBean = new XtxxBean();
                            xtxxBean.setSfzqda(option.getIssfzqda());
                            xtxxBean.setXxbh(option.getXxbh());
                            xtxxBean.setXxnr(optionMode.equals("1") ? "" : option.getXxnr());
                            optionBeans.add(xtxxBean);
                        }
                        tmBean.setXtxx(optionBeans);
                        tmBeans.add(tmBean);
                        // Posted as a one-element list on the default EventBus, after which
                        // onBackPressed leaves this screen.
                        EventBus.getDefault().post(tmBeans);
                        onBackPressed();
                    } else {
                        ToastUtil.show(context, "提交失败");
                    }
                } catch (JSONException jsonexception) {
                    jsonexception.printStackTrace();
                    ToastUtil.show(context, "提交失败");
                }
            }

            @Override
            public void callbackError(Exception exception) {
                // A JSONException gives the no-data toast, any other exception the network toast;
                // the other requests handle errors the same way.
                if (exception instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }

        });
        httpRequest.execute(context, "ktlx", httpMode);
    }

    @Override
    public void onClick(View v) {
        // Handles the add-option text, both teacher-spoken toggles and the chapter and section
        // rows; any other id falls through the switch unhandled.
        int viewId = v.getId();
        switch (viewId) {
            case R.id.ktlx_add_tjxx:
                // With 15 options present the add is refused; a new option takes the current size
                // as its number, so the fifth one gets "4".
                if (options.size() >= 15) {
                    ToastUtil.show(context, "选项最多只能为15个");
                    return;
                }
                KtlxAddXxBean option = new KtlxAddXxBean(options.size() + "", "", "0");
                options.add(option);
                refreshOptions();
                break;
            case R.id.ktlx_add_jskstg:
                // Turning teacher-spoken stem on asks for confirmation only when text would be
                // lost; both paths clear and disable the field, set mode "1" and uncheck bank
                // filing. Turning it off only re-enables the field; the cleared text does not come
                // back.
                if (stemMode.equals("0")) {
                    // 如果题干存在文字 弹窗提醒
                    if (!stemEdit.getText().toString().trim().equals("")) {
                        CustomDialog dialog = new CustomDialog.Builder(context).setMessage("选择教师口述题干会清空已填写的题干内容，您确定要选择教师口述题干吗？").setPositiveButton(context.getResources().getString(R.string.queren), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                stemEdit.setText("");
                                stemEdit.setEnabled(false);
                                stemMode = "1";
                                // Unchecking here runs the checkbox listener, which hides the
                                // chapter and section area.
                                addToBankCheck.setChecked(false);
                                stemToggle.setImageResource(R.drawable.sild_bg_on);
                                dialog.cancel();
                            }
                        }).setNegativeButton(context.getResources().getString(R.string.cancel_qx), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).create();
                        dialog.show();
                    } else {
                        stemEdit.setText("");
                        stemEdit.setEnabled(false);
                        stemMode = "1";
                        addToBankCheck.setChecked(false);
                        stemToggle.setImageResource(R.drawable.sild_bg_on);
                    }
                } else {
                    stemEdit.setEnabled(true);
                    stemMode = "0";
                    stemToggle.setImageResource(R.drawable.sild_bg_off);
                }
                break;
            case R.id.ktlx_add_jsksnr:
                if (optionMode.equals("0")) {
                    // Confirmation is asked for only if at least one option already has text.
                    boolean isHave = false;
                    for (int i = 0; i < options.size(); i++) {
                        if (!options.get(i).getXxnr().equals("")) {
                            isHave = true;
                            break;
                        }
                    }
                    // 如果存在 弹窗提醒
                    if (isHave) {
                        CustomDialog dialog = new CustomDialog.Builder(context).setMessage("选择教师口述选项内容会清空已填写的选项内容，您确定要选择教师口述选项内容吗？").setPositiveButton(context.getResources().getString(R.string.queren), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                optionMode = "1";
                                addToBankCheck.setChecked(false);
                                optionToggle.setImageResource(R.drawable.sild_bg_on);
                                dialog.cancel();
                                for (int i = 0; i < options.size(); i++) {
                                    options.get(i).setXxnr("");
                                }
                                // Rebuilding shows the cleared texts and disables the fields for
                                // teacher-spoken mode.
                                refreshOptions();
                            }
                        }).setNegativeButton(context.getResources().getString(R.string.cancel_qx), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).create();
                        dialog.show();
                    } else {
                        optionMode = "1";
                        addToBankCheck.setChecked(false);
                        optionToggle.setImageResource(R.drawable.sild_bg_on);
                        for (int i = 0; i < options.size(); i++) {
                            options.get(i).setXxnr("");
                        }
                        refreshOptions();
                    }
                } else {
                    // Turning option mode off re-enables the fields through refreshOptions; the
                    // texts stay blank.
                    optionMode = "0";
                    optionToggle.setImageResource(R.drawable.sild_bg_off);
                    refreshOptions();
                }
                break;
            case R.id.ktlx_add_sszj_ll:
                // Chapters are normally loaded by getSskc on create, so the ready picker opens; if
                // that list is empty the chapters are fetched here and the picker opens once they
                // arrive.
                if (chapters.size() == 0) {
                    loadChapters();
                } else {
                    chapterPicker.show();
                }
                break;
            case R.id.ktlx_add_ssjc_ll:
                // The row checks the shown chapter name rather than chapterCode; the chapter
                // picker sets both together. Sections are fetched again on every tap, so they
                // follow the current chapter.
                if (chapterText.getText().toString().equals("")) {
                    CustomDialog dialog = new CustomDialog.Builder(context).setMessage("请先选择所属章节").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).create();
                    dialog.setCancelable(true);
                    dialog.show();
                } else {
                    getSsjc();
                }
                break;
        }
    }


    /**
     * Fetches chapters by course code sent as kcbdm and, unlike getSskc, opens the picker as soon
     * as it is built.
     */
    private void loadChapters() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriKtlx");
        params.put("step", "obtainZj");
        params.put("kcbdm", courseCode);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    chapterNames.clear();
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray array = jsonObject.getJSONArray("ktlx");

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject json = array.getJSONObject(i);
                        // Each element must carry zjdm and zjmc; a missing key throws into the
                        // catch, which shows the no-data toast and opens no picker.
                        KtlxSszjBean ktlxSszjBean = new KtlxSszjBean(json.getString("zjdm"), json.getString("zjmc"));
                        chapters.add(ktlxSszjBean);
                        chapterNames.add(json.getString("zjmc"));
                    }
                    chapterPicker = new ListPickerDialog(chapterNames, context, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            String selectedItem = chapterNames.get(position);
                            chapterText.setText(selectedItem);
                            // Picking a chapter clears the section choice, since a section belongs
                            // to one chapter.
                            chapterCode = chapters.get(position).getZjdm();
                            sectionText.setText("");
                            sectionCode = "";
                        }
                    }, 1, "", true);
                    chapterPicker.show();
                } catch (JSONException jsonexception) {
                    jsonexception.printStackTrace();
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception exception) {
                if (exception instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }

        });
        httpRequest.execute(context, "ktlx", httpMode);
    }

    /**
     * Fetches the sections of the chosen chapter, sending course code, the term from the intent,
     * chapterCode and the course-owner code.
     */
    private void getSsjc() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriKtlx");
        params.put("step", "getJcListByZjdm");
        params.put("kcdm", courseCode);
        params.put("xnxq", termCode);
        params.put("zjdm", chapterCode);
        params.put("kcyhdm", courseOwnerCode);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                // Lenient parsing accepts slightly malformed JSON; the null, map-key and
                // pretty-printing settings affect only serializing, not this fromJson call.
                Gson gson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                KtlxSsjcBean bean;
                try {
                    bean = gson.fromJson(result, KtlxSsjcBean.class);
                } catch (JsonSyntaxException e) {
                    bean = null;
                }
                // A syntax error or a reply without a ktlx list is treated as no data, and the
                // previous ssjcBean is kept.
                if (bean == null || bean.getKtlx() == null) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                ssjcBean = bean;
                sectionNames.clear();
                for (int i = 0; i < ssjcBean.getKtlx().size(); i++) {
                    KtlxSsjcBean.KtlxBean ktlxBean = ssjcBean.getKtlx().get(i);
                    sectionNames.add(ktlxBean.getJcmc());
                }
                // An empty section list shows a dialog instead of a picker, and sectionCode keeps
                // its value, which is empty right after a chapter change.
                if (sectionNames.size() > 0) {
                    sectionPicker = new ListPickerDialog(sectionNames, context, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            String selectedItem = sectionNames.get(position);
                            sectionText.setText(selectedItem);
                            // Position indexes ssjcBean's list directly, since sectionNames was
                            // built from it in the same order.
                            sectionCode = ssjcBean.getKtlx().get(position).getJcdm();
                        }
                    }, 1, "", true);
                    sectionPicker.show();
                } else {
                    // 弹窗提醒
                    CustomDialog dialog = new CustomDialog.Builder(context).setMessage("本章节未设置节次").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).create();
                    dialog.setCancelable(true);
                    dialog.show();
                }


            }

            @Override
            public void callbackError(Exception exception) {
                if (exception instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }

        });
        httpRequest.execute(context, "ktlx", httpMode);
    }

    /**
     * Runs once from onCreate: fetches the course's chapters using the encoded course name, course
     * code, owner code and the current user's uuid and term, then builds the chapter picker
     * without showing it, so the first tap on the chapter row opens it at once. Parse errors are
     * only logged here.
     */
    private void getSskc() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriKtlx");
        params.put("step", "obtainZjByKc");
        params.put("uuid", AppConfig.currentUser.uuid);
        // The term here comes from the current user, while getSsjc sends the term passed in the
        // intent.
        params.put("xnxq", AppConfig.currentUser.xnxq);
        params.put("kcmc", ParamEncoder.encode(courseName));
        params.put("kcdm", courseCode);
        params.put("kcyhdm", courseOwnerCode);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray array = jsonObject.getJSONArray("ktlx");

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject json = array.getJSONObject(i);

                        KtlxSszjBean ktlxSszjBean = new KtlxSszjBean(json.getString("zjdm"), json.getString("zjmc"));
                        chapters.add(ktlxSszjBean);
                        chapterNames.add(json.getString("zjmc"));
                    }
                    chapterPicker = new ListPickerDialog(chapterNames, context, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            String selectedItem = chapterNames.get(position);
                            chapterText.setText(selectedItem);
                            chapterCode = chapters.get(position).getZjdm();
                            sectionText.setText("");
                            sectionCode = "";
                        }
                    }, 1, "", true);
                } catch (JSONException jsonexception) {
                    jsonexception.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception exception) {
                if (exception instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }

        });
        httpRequest.execute(context, "ktlx", httpMode);
    }

    // 刷新选项
    public void refreshOptions() {
        optionBanner.removeAllViews();
        for (int i = 0; i < options.size(); i++) {
            KtlxAddXxBean option = options.get(i);
            option.setXxbh(i + "");
            KtlxXtxxOption ktlxOption = new KtlxXtxxOption(context);
            ktlxOption.setKtlxAddXxBean(option);
            ktlxOption.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // In teacher-spoken option mode the text fields are disabled, so their beans keep the
            // blank text the toggle set.
            if (optionMode.equals("1")) {
                ktlxOption.getXxnr().setEnabled(false);
            } else {
                ktlxOption.getXxnr().setEnabled(true);
            }
            int position = i;
            ktlxOption.getZqda().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Multiple choice toggles just this option's mark; any other type, including
                    // none chosen yet, clears all marks and leaves exactly one on this option.
                    if (questionType.equals("1")) {
                        // 是否是正确答案 0:否 1:是
                        String isZqda = options.get(position).getIssfzqda();
                        if (isZqda.equals("0")) {
                            ktlxOption.getZqda().setImageResource(R.drawable.ktbx_qy);
                            options.get(position).setIssfzqda("1");
                        } else {
                            ktlxOption.getZqda().setImageResource(R.drawable.ktbx_jy);
                            options.get(position).setIssfzqda("0");
                        }
                    } else {
                        for (int i = 0; i < options.size(); i++) {
                            options.get(i).setIssfzqda("0");
                        }
                        options.get(position).setIssfzqda("1");
                    }
                    // The rebuild makes every shown mark match its bean, including marks cleared
                    // on other options.
                    refreshOptions();
                }
            });
            ktlxOption.getDelBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // At least two options must remain, so with two left the delete is refused.
                    if (options.size() == 2) {
                        ToastUtil.show(context, "最少不能少于2个选项");
                        return;
                    }
                    options.remove(position);
                    refreshOptions();
                }
            });
            // Attached after the bean is bound, so any text the view sets while binding never
            // reaches this watcher.
            ktlxOption.getXxnr().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The trimmed text, even when empty, is copied into the bean. These fields are
                    // disabled in teacher-spoken option mode.
                    String charSequence = s.toString().trim();
                    options.get(position).setXxnr(charSequence);
                }
            });
            optionBanner.addView(ktlxOption);
        }
    }
}
