/*
 * A screen for setting how a class's regular grade is built: the shares of attendance, class
 * performance, class exercises and homework, plus the points added or deducted per event. onCreate
 * binds the views, reads the course and class codes from the Intent, attaches a text watcher to
 * each editable field and then calls initDate. initDate loads the stored settings into both the
 * …mr default fields and the working fields. Every edit copies text into a working field and calls
 * refreshFormulas, which derives the homework share and rewrites the formula texts. The confirm
 * button validates the fields and calls submitSettings, while onBackPressed compares working
 * values with the defaults and uses the exit flag to decide whether to ask before leaving.
 */
package com.dorlalia.activity_kb_common.ui.activity.pscj;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import config.AppConfig;
import config.DrawableUtil;
import config.Logger;

import de.greenrobot.event.EventBus;

public class SzpscjgcActivity extends ValvotorBtnActivity {

    private Context context;
    private Intent intent;

    /**
     * The xnxq code read from the Intent. Both the load request and the save request send it.
     */
    private String xnxq;

    /**
     * The course code read from the Intent. Only the save request sends it.
     */
    private String kcdm;

    /**
     * The class code read from the Intent. It is shown in brackets before the course name and sent
     * with both requests.
     */
    private String skbjdm;

    @Bind(R.id.textView12)
    TextView mTextView12;

    @Bind(R.id.pscj_text_kcmc)
    TextView mPscjTextKcmc;//课程名称

    @Bind(R.id.pscj_text_xnxq)
    TextView mPscjTextXnxq;//学年学期

    @Bind(R.id.pscj_edit_skqd)
    EditText mPscjEditSkqd;//上课签到(%)

    @Bind(R.id.pscj_edit_skqd_cdycj)
    EditText mPscjEditSkqdCdycj;//迟到每次扣(分)

    @Bind(R.id.pscj_edit_skqd_ztycj)
    EditText mPscjEditSkqdZtycj;//早退每次扣(分)

    @Bind(R.id.pscj_edit_skqd_bjycj)
    EditText mPscjEditSkqdBjycj;//病假每次扣(分)

    @Bind(R.id.pscj_edit_skqd_sjycj)
    EditText mPscjEditSkqdSjycj;//事假每次扣(分)

    @Bind(R.id.pscj_edit_skqd_gjycj)
    EditText pscj_edit_skqd_gjycj;//公假每次扣

    @Bind(R.id.pscj_edit_skqd_kkycj)
    EditText mPscjEditSkqdKkycj;//旷课每次扣(分)

    @Bind(R.id.pscj_edit_ktbx)
    EditText mPscjEditKtbx;//课堂表现(%)

    @Bind(R.id.pscj_edit_ktbx_csf)
    EditText mPscjEditKtbxCsf;//课堂表现基础分(分)

    @Bind(R.id.pscj_edit_ktbx_jia_fycj)
    EditText mPscjEditKtbxJiaFycj;//课堂表现加分(分)

    @Bind(R.id.pscj_edit_ktbx_jfycj)
    EditText mPscjEditKtbxJfycj;//课堂表现减分(分)

    @Bind(R.id.pscj_edit_ktlx)
    EditText mPscjEditKtlx;//课堂练习(%)

    @Bind(R.id.pscj_text_pscj)
    TextView mPscjTextPscj;//平时成绩=签到分*?%+课堂表现分*?%+课堂练习分*?%+课后作业分*?%

    @Bind(R.id.pscj_text_skqd)
    TextView mPscjTextSkqd;//上课签到分=100-迟到次数*?-早退次数*?-病*?-事*?-公*?-旷课次数*? (大于等于0)

    @Bind(R.id.pscj_text_ktlx)
    TextView mPscjTextKtlx;//课堂练习分 =正确题数/累计题数*100

    @Bind(R.id.pscj_text_ktbx)
    TextView mPscjTextKtbx;//课堂表现分=课堂表现基础分+加分次数*?-减分次数*?(0到100）
    @Bind(R.id.activity_szpscjgc)
    ScrollView mActivitySzpscjgc;

    /**
     * refreshFormulas writes the derived homework share into this view. No watcher is attached to
     * it, so nothing in it flows back into a working field.
     */
    @Bind(R.id.pscj_edit_khzy)
    TextView mPscjEditKhzy;//课后作业(%)

    // 服务器返回的默认值
    private String qdmr = ""; // 上课签到(%)
    /**
     * The …mr fields hold the values last loaded from the server. They stay "" for any key the
     * response lacks or leaves blank. onBackPressed compares the working fields against them to
     * detect unsaved edits.
     */
    private String cdmr = "";// 迟到每次扣(分)
    private String ztmr = "";// 早退每次扣(分)
    private String bjmr = ""; // 病假每次扣(分)
    private String sjmr = "";// 事假每次扣(分)
    private String gjmr = "";// 公假每次扣
    private String kkmr = ""; // 旷课每次扣(分)
    private String ktbxmr = "";// 课堂表现(%)
    private String ketbcsfmr = "";// 课堂表现基础分(分)
    private String ktlxmr = "";// 课堂练习(%)
    /**
     * The loaded per-event bonus and deduction points for class performance, kept as defaults for
     * the same comparison.
     */
    private String jiafjmr = "";
    private String jianfjmr = "";

    /**
     * Working values: each starts at "0", takes the server value in initDate, then follows its
     * field's text through the watchers, with empty text stored as "0". These are what
     * refreshFormulas displays and what submitSettings sends.
     */
    private String qdzb = "0";//上课签到(%)
    private String cdjf = "0";//迟到每次扣(分)
    private String ztjf = "0";//早退每次扣(分)
    private String bjjf = "0";//病假每次扣(分)
    private String sjjf = "0";//事假每次扣(分)
    private String gjjf = "0";//公假每次扣
    private String kkjf = "0";//旷课每次扣(分)
    private String ktbxzb = "0";//课堂表现(%)
    private String ketbcsf = "0";//课堂表现基础分(分)

    private String ktlxzb = "0";//课堂练习(%)
    /**
     * khzyzb has no watcher of its own. refreshFormulas sets it to whatever is left of 100 after
     * the other three shares, never below 0.
     */
    private String khzyzb = "0";//课后作业(%)
    /**
     * gzxs takes the GZXS value from the server and gzxss keeps a copy of it. The shown code only
     * logs gzxss.
     */
    private String gzxss = "0";
    private String gzxs = "0";
    private String jiafj = "0";//每次加分(分)
    private String jianfj = "0";//每次减分(分)


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_szpscjgc);
        // bind has to follow setContentView, because it looks the views up in the layout that was
        // just set. Every @Bind field is null until it runs.
        ButterKnife.bind(this); //IOC框架加载

        context = SzpscjgcActivity.this;
        intent = getIntent();
        // A missing extra is read as null, and string concatenation then shows it as "null". For
        // example, skbjdm "B12" and kcmc "Physics" give the heading "[B12]Physics".
        if (intent != null) {
            xnxq = intent.getStringExtra("xnxq");
            kcdm = intent.getStringExtra("kcdm");
            skbjdm = intent.getStringExtra("skbjdm");
            String yuanshititle = intent.getStringExtra("kcmc");
            mPscjTextKcmc.setText("[" + skbjdm + "]" + yuanshititle);//课程名称
            mPscjTextXnxq.setText(intent.getStringExtra("xnxqmc"));
        }
        // tvTitle, imgRight and HideRight1AreaBtn belong to ValvotorBtnActivity.
        tvTitle.setText("设置平时成绩构成");

        // 上课签到
        mPscjEditSkqd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // All the watchers in onCreate follow this pattern. The raw text becomes the
                // working value, and empty text becomes "0" so that refreshFormulas can still
                // parse the shares. refreshFormulas runs after every change, including changes
                // caused by setText in initDate.
                if(s.toString().length()>0){
                    qdzb = s.toString();
                }else{
                    qdzb = "0";
                }
                refreshFormulas();
            }
        });
        // 迟到每次扣(分)
        mPscjEditSkqdCdycj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length()>0){
                    // Changing the per-lateness deduction only changes the attendance formula
                    // text. No share, and so no homework value, depends on it.
                    cdjf = s.toString();
                }else{
                    cdjf = "0";
                }
                refreshFormulas();
            }
        });
        // 早退每次扣(分)
        mPscjEditSkqdZtycj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if(s.toString().length()>0){
                    ztjf = s.toString();
                }else{
                    ztjf = "0";
                }
                refreshFormulas();
            }
        });
        // 病假每次扣(分)
        mPscjEditSkqdBjycj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length()>0){
                    // Same pattern for the sick-leave deduction. Like the other deductions it only
                    // appears in the attendance formula.
                    bjjf = s.toString();
                }else{
                    bjjf = "0";
                }
                refreshFormulas();

            }
        });
        // 事假每次扣(分)
        mPscjEditSkqdSjycj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length()>0){
                    sjjf = s.toString();
                }else{
                    sjjf = "0";
                }
                refreshFormulas();
            }
        });

        // 公假每次扣(分)
        pscj_edit_skqd_gjycj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length()>0){
                    gjjf = s.toString();
                }else{
                    gjjf = "0";
                }
                refreshFormulas();
            }
        });

        // 旷课每次扣(分)
        mPscjEditSkqdKkycj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length()>0){
                    kkjf = s.toString();
                }else{
                    kkjf = "0";
                }
                refreshFormulas();
            }
        });
        // 课堂表现(%)

        mPscjEditKtbx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The class performance share is one of the three shares that refreshFormulas
                // subtracts from 100, so editing it can change the homework share too.
                if(s.toString().length()>0){
                    ktbxzb = s.toString();
                }else{
                    ktbxzb = "0";
                }
                refreshFormulas();
            }
        });
        // 课堂表现基础分
        mPscjEditKtbxCsf.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length()>0){
                    // The base score for class performance is shown at the head of that formula.
                    // It is not part of the share sum.
                    ketbcsf = s.toString();
                }else{
                    ketbcsf = "0";
                }
                refreshFormulas();
            }
        });

        // Per-event bonus points for class performance, feeding jiafj.
        mPscjEditKtbxJiaFycj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length()>0){
                    jiafj = s.toString();
                }else{
                    jiafj = "0";
                }
                refreshFormulas();
            }
        });

        // Per-event deduction for class performance, feeding jianfj.
        mPscjEditKtbxJfycj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length()>0){
                    jianfj = s.toString();
                }else{
                    jianfj = "0";
                }
                refreshFormulas();
            }
        });

        // The class exercise share, the third value subtracted from 100 when the homework share is
        // derived.
        mPscjEditKtlx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length()>0){
                    ktlxzb = s.toString();
                }else{
                    ktlxzb = "0";
                }
                refreshFormulas();
            }
        });
        HideRight1AreaBtn();
        // The right-hand image becomes the confirm button. Its click handler below is where
        // submitSettings is called.
        imgRight.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.fabiao_ok));
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires all thirteen fields, the derived homework share included, to be
                // non-blank after trimming. Otherwise the "incomplete" toast shows and nothing is
                // sent.
                if (mPscjEditSkqd.getText().toString().trim().length() > 0 && mPscjEditSkqdCdycj.getText().toString().trim().length() > 0
                        && mPscjEditSkqdZtycj.getText().toString().trim().length() > 0 && mPscjEditSkqdBjycj.getText().toString().trim().length() > 0
                        && mPscjEditSkqdSjycj.getText().toString().trim().length() > 0 && pscj_edit_skqd_gjycj.getText().toString().trim().length() > 0
                        && mPscjEditSkqdKkycj.getText().toString().trim().length() > 0  && mPscjEditKtbxCsf.getText().toString().trim().length() > 0
                        && mPscjEditKtbx.getText().toString().trim().length() > 0 && mPscjEditKtbxJiaFycj.getText().toString().trim().length() > 0
                        && mPscjEditKtbxJfycj.getText().toString().trim().length() > 0 && mPscjEditKtlx.getText().toString().trim().length() > 0
                        && mPscjEditKhzy.getText().toString().trim().length() > 0 ) {
                    // The shares are parsed with Integer.parseInt, so each must hold whole-number
                    // text. Because khzyzb is 100 minus the other three, clamped at 0, the sum is
                    // exactly 100 whenever those three total at most 100. For example, 30+20+40
                    // gives homework 10 and passes. 50+40+30 gives homework 0, a sum of 120, and
                    // the share toast.
                    if((Integer.parseInt(qdzb)+Integer.parseInt(ktbxzb)+Integer.parseInt(ktlxzb)+Integer.parseInt(khzyzb))==100){
                        submitSettings();
                    }else{
                        ToastUtil.show(context,"上课签到，课堂表现，课堂练习,及课后作业的占比和不为100%");
                    }
                } else {
                    //提示
                    ToastUtil.show(context,"填写不完整");

                }
            }
        });
        // Loading starts only after the watchers are attached. That way the values written back
        // from the response pass through them and refresh the formulas.
        initDate();
    }

    //刷新公式说明，课后作业占比为剩余部分(不小于0)
    private void refreshFormulas() {
        // Example: qdzb 30, ktbxzb 20 and ktlxzb 40 give rest 10. If those three add up to 110,
        // rest is -10 and the homework share is shown as 0. Empty fields count as 0 because the
        // watchers store "0" for them.
        int rest = 100 - Integer.parseInt(qdzb) - Integer.parseInt(ktbxzb) - Integer.parseInt(ktlxzb);
        khzyzb = "" + (rest < 0 ? 0 : rest);
        mPscjEditKhzy.setText(khzyzb);
        // The formula texts only display the current working values; no grade is computed here.
        mPscjTextPscj.setText("上课签到分 * "+qdzb+"%+课堂练习分 * "+ktlxzb+"%+课堂表现分 * "+ktbxzb+"%+课后作业分 * "+khzyzb+"%");
        mPscjTextSkqd.setText("100-迟到次数 * "+cdjf+" - 早退次数 * "+ztjf+" - 病假次数 * "+bjjf+" - 事假次数 * "+sjjf+" - 公假次数 * "+gjjf+" - 旷课次数 * "+kkjf+" (大于等于0)");
        // The exercise formula has no settable parts, so it is written the same way every time.
        mPscjTextKtlx.setText("正确题数/累计题数 * 100");
        mPscjTextKtbx.setText(ketbcsf+" + 加分次数 * "+jiafj+" - 减分次数 * "+jianfj+" (0到100)");
    }

    //初始化数据
    private void initDate() {
        // Requests the stored settings with step tea_cjgc, sending userid, usertype and xxdm from
        // AppConfig.currentUser plus xnxq and skbjdm. currentUser must therefore already be set
        // when this screen opens.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> para = new HashMap();
        para.put("action", "oriPscj");
        para.put("step", "tea_cjgc");
        para.put("userId", AppConfig.currentUser.userid);
        para.put("usertype", AppConfig.currentUser.usertype);
        para.put("xxdm", AppConfig.currentUser.xxdm);
        para.put("xnxq", xnxq);
        para.put("skbjdm", skbjdm);

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(para);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // Each key is applied only when it is present and non-blank after trimming.
                    // The untrimmed text goes to both the working field and its default. A missing
                    // or blank key leaves the working field at "0" and the default at "".
                    if (json.has("JIAFJ") && json.getString("JIAFJ") != null) {//加分分数
                        if(json.getString("JIAFJ").trim().length()>0){
                            jiafj = json.getString("JIAFJ");
                            jiafjmr = jiafj;
                        }
                    }

                    if (json.has("JIANFJ") && json.getString("JIANFJ") != null) {//减分分数
                        if(json.getString("JIANFJ").trim().length()>0){
                            jianfj = json.getString("JIANFJ");
                            jianfjmr = jianfj;
                        }
                    }

                    if (json.has("SKQDZB") && json.getString("SKQDZB") != null) {//签到占比
                        if(json.getString("SKQDZB").trim().length()>0){
                            qdzb = json.getString("SKQDZB");
                            qdmr = qdzb;
                        }
                    }

                    if (json.has("KTLXZB") && json.getString("KTLXZB") != null) {//练习占比
                        if(json.getString("KTLXZB").trim().length()>0){
                            ktlxzb = json.getString("KTLXZB");
                            ktlxmr = ktlxzb;
                        }
                    }


                    if (json.has("BJJF") && json.getString("BJJF") != null) {//病假扣分分数
                        if(json.getString("BJJF").trim().length()>0){
                            bjjf = json.getString("BJJF");
                            bjmr = bjjf;
                        }
                    }
                    if (json.has("SJJF") && json.getString("SJJF") != null) {//事假扣分分数
                        if(json.getString("SJJF").trim().length()>0){
                            sjjf = json.getString("SJJF");
                            sjmr = sjjf;
                        }
                    }
                    if (json.has("GJJF") && json.getString("GJJF") != null) {//公假扣分分数
                        if(json.getString("GJJF").trim().length()>0){
                            gjjf = json.getString("GJJF");
                            gjmr = gjjf;
                        }
                    }
                    if (json.has("KETBCSF") && json.getString("KETBCSF") != null) {//课堂表现基础分
                        if(json.getString("KETBCSF").trim().length()>0){
                            ketbcsf = json.getString("KETBCSF");
                            ketbcsfmr = ketbcsf;
                        }
                    }
                    if (json.has("KKJF") && json.getString("KKJF") != null) {//旷课每次扣(分)
                        if(json.getString("KKJF").trim().length()>0){
                            kkjf = json.getString("KKJF");
                            kkmr = kkjf;
                        }
                    }
                    if (json.has("KTBXZB") && json.getString("KTBXZB") != null) {//课堂表现占比
                        if(json.getString("KTBXZB").trim().length()>0){
                            ktbxzb = json.getString("KTBXZB");
                            ktbxmr = ktbxzb;
                        }
                    }
                    if (json.has("CDJF") && json.getString("CDJF") != null) {//迟到每次扣分数
                        if(json.getString("CDJF").trim().length()>0){
                            cdjf = json.getString("CDJF");
                            cdmr = cdjf;
                        }
                    }
                    if (json.has("ZTJF") && json.getString("ZTJF") != null) {//早退扣分分数
                        if(json.getString("ZTJF").trim().length()>0){
                            ztjf = json.getString("ZTJF");
                            ztmr = ztjf;
                        }
                    }
                    // GZXS only updates gzxs and gzxss. Neither has an input field, and neither is
                    // compared in onBackPressed.
                    if (json.has("GZXS") && json.getString("GZXS") != null) {
                        if(json.getString("GZXS").trim().length()>0){
                            gzxs = json.getString("GZXS");
                            gzxss = gzxs;
                        }
                    }

                    // 显示默认值
                    mPscjEditSkqd.setText(qdmr);
                    // Each setText in this block fires that field's watcher, which copies the text
                    // back into the working field and calls refreshFormulas. After the block, the
                    // homework share and the formula texts reflect the loaded values.
                    mPscjEditSkqdCdycj.setText(cdmr);
                    mPscjEditSkqdZtycj.setText(ztmr);
                    mPscjEditSkqdBjycj.setText(bjmr);
                    mPscjEditSkqdSjycj.setText(sjmr);
                    mPscjEditSkqdKkycj.setText(kkmr);
                    pscj_edit_skqd_gjycj.setText(gjmr);
                    mPscjEditKtbx.setText(ktbxmr);
                    mPscjEditKtbxCsf.setText(ketbcsfmr);
                    mPscjEditKtbxJiaFycj.setText(jiafjmr);
                    mPscjEditKtbxJfycj.setText(jianfjmr);
                    mPscjEditKtlx.setText(ktlxmr);
                    // Only the loaded gzxss value is logged; it is not shown on screen.
                    Logger.e("gzxss","gzxss = " + gzxss);

                } catch (Exception e) {
                    // Any parse failure lands here, including a response that is not a JSON
                    // object. Fields assigned before the failure keep their new values, and the
                    // load-failed toast shows.
                    e.printStackTrace();
                    Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void callbackError(Exception e) {
                // A network failure only shows a toast; the fields keep their starting values.
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String result) {
                // Accepting every result hands each response on to callback, where bad JSON is
                // caught.
                return true;
            }
        });
        request.execute(context, "pscj", mode);
    }

    /**
     * 提交设置
     */
    public void submitSettings() {
        // Sends the working values with step tea_set, adding kcdm and the derived khzyzb to the
        // identifiers used by initDate. Each value goes as the raw text last typed, or as "0" for
        // a field left empty.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> para = new HashMap();
        para.put("action", "oriPscj");
        para.put("step", "tea_set");
        para.put("userId", AppConfig.currentUser.userid);
        para.put("usertype", AppConfig.currentUser.usertype);
        para.put("xxdm", AppConfig.currentUser.xxdm);
        para.put("xnxq", xnxq);
        para.put("kcdm", kcdm);
        para.put("skbjdm", skbjdm);
        para.put("skqdzb", qdzb);
        para.put("cdjf", cdjf);
        para.put("ztjf", ztjf);
        para.put("bjjf", bjjf);
        para.put("sjjf", sjjf);
        para.put("gjjf", gjjf);
        para.put("kkjf", kkjf);
        para.put("ktbxzb", ktbxzb);
        para.put("ketbcsf", ketbcsf);
        para.put("jiafj", jiafj);
        para.put("jianfj", jianfj);
        para.put("ktlxzb", ktlxzb);
        para.put("khzyzb", khzyzb);
        // gzxs is always sent as "0", whatever GZXS value the load returned.
        para.put("gzxs", "0");

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(para);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // Only a state of "1" counts as saved. Any other value, a missing key or
                    // unparseable text shows the failure toast and keeps the screen open.
                    if (json.has("state") && json.getString("state").equals("1")) {
                        Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();
                        // Posts the plain string "SzpscjgcActivity" on the default EventBus, so
                        // subscribers that accept a String learn that the settings were saved.
                        EventBus.getDefault().post("SzpscjgcActivity");
                        // exit is set before onBackPressed so the unsaved-changes check is
                        // skipped. Saved values would otherwise still differ from the loaded
                        // defaults and raise the dialog.
                        exit = true;
                        onBackPressed();
                    } else {
                        Toast.makeText(context, "设置失败", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "设置失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void callbackError(Exception e) {
                Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.execute(context, "pscj", mode);
    }

    /**
     * Once true, onBackPressed passes straight to the platform's back handling. It is set after a
     * successful save, when nothing has changed, or when the user confirms leaving.
     */
    private boolean exit = false;

    @Override
    public void onBackPressed() {
        if (exit) {
            super.onBackPressed();
            return;
        }

        // Compares twelve working values with the loaded defaults. khzyzb needs no check because
        // it follows from qdzb, ktbxzb and ktlxzb. With no difference, exit is set and the method
        // calls itself once, which then takes the branch above.
        if (qdzb.equals(qdmr) && cdjf.equals(cdmr)
                && ztjf.equals(ztmr) && bjjf.equals(bjmr)
                && sjjf.equals(sjmr) && kkjf.equals(kkmr)
                && ktbxzb.equals(ktbxmr) && ketbcsf.equals(ketbcsfmr)
                && jiafj.equals(jiafjmr) && jianfj.equals(jianfjmr)
                && ktlxzb.equals(ktlxmr) && gjjf.equals(gjmr)) {
            exit = true;
            onBackPressed();
        } else {
            //弹出对话框
            CustomDialog.Builder customBuilder = new CustomDialog.Builder(
                    context);
            // Asks whether to leave without submitting. Confirming sets exit and repeats the back
            // press, while cancelling only closes the dialog and keeps the edits.
            customBuilder.setMessage("数据未提交，是否直接退出？")
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog,
                                                    int which) {
                                    dialog.cancel();
                                    exit = true;
                                    onBackPressed();
                                }
                            })
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.cancel();
                                }
                            });
            CustomDialog customDialog = customBuilder.create();
            customDialog.setCancelable(false);
            customDialog.show();
        }

    }

}
