/*
 * Lets a user change an existing course selection: the bid of selection coins, plus two yes/no
 * flags. The course and teacher details arrive through the launching Intent. loadXkbqk fetches the
 * user's coin totals, which fix the largest allowed bid, and the text watcher in initView checks
 * every edit against that limit. Submitting sends the bid and the flags; on success it posts an
 * EventBus event and closes the screen. onBackPressed compares the current input with a snapshot
 * taken in onCreate and asks before discarding changes.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.EventZghydxPass;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.Xkbxxqk;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import dialog.TeacherDialog;
import dialog.CourseDetailDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.Logger;

import de.greenrobot.event.EventBus;

/**
 * Holds the data passed in and the coin limits as fields. The view listeners, the network
 * callbacks and the back-press check all read and change these fields.
 */
public class XkhxkXgxkxxActivity extends ValvotorActivity {

    @Bind(R.id.activity_xkhxk_xgxkxx)
    LinearLayout mActivityXkhxkXgxkxx;
    /**
     * The launching Intent, kept after onCreate reads its extras.
     */
    private Intent intent;
    /**
     * Set to this activity in onCreate, before any request or dialog uses it.
     */
    private Context context;
    @Bind(R.id.xkhxk_text_kcmc)                             //课程名称
            TextView mXkhxkTextKcmc;
    @Bind(R.id.gregory_text_credit_textview1)
            TextView mGregoryTextCreditTextview1;
    @Bind(R.id.xkhxk_text_xkh)                              //选课号
            TextView mXkhxkTextXkh;
    @Bind(R.id.gregory_text_credit_textview3)
            TextView mGregoryTextCreditTextview3;
    @Bind(R.id.xkhxk_text_rkjs)                             //认课教师
            TextView mXkhxkTextRkjs;
    @Bind(R.id.gregory_text_credit_textview5)
            TextView mGregoryTextCreditTextview5;
    @Bind(R.id.xkhxk_text_xkbqk)                            //选课币情况
            TextView mXkhxkTextXkbqk;
    @Bind(R.id.xkhxk_text_xkbqk1)
            TextView mXkhxkTextXkbqk1;
    @Bind(R.id.gregory_text_credit_textview)
            TextView mGregoryTextCreditTextview;
    @Bind(R.id.xkhxk_text_ytxkb)
            TextView mXkhxkTextYtxkb;
    @Bind(R.id.gregory_text_layout)
    LinearLayout mGregoryTextLayout;
    @Bind(R.id.xkhxk_edit_xkb)
    EditText mXkhxkEditXkb;
    @Bind(R.id.xkhxk_check_gmjc)
    CheckBox mXkhxkCheckGmjc;
    @Bind(R.id.xkhxk_check_skbtj)
    CheckBox mXkhxkCheckSkbtj;
    @Bind(R.id.xkhxk_text_jxxk)
    TextView mXkhxkTextJxxk;

    //Intent传递来的数据
    private String academicYear, semester, courseCode, courseName, studentNo, teacherCode, teacherName, previousXkb, gmjcFlag, skbtjFlag;

    //选课币数据
    private Integer maxXkb = 0, totalXkb = maxXkb;

    //退出检测
    private String originalState = "";
    /**
     * Set only by the dialog's discard button, so the next onBackPressed call goes straight to the
     * normal back behaviour.
     */
    private boolean confirmedExit = false;

    /**
     * Builds the current state the same way as the snapshot in onCreate: the bid text, with an
     * empty field counted as "0", followed by the two flags. For example, with both flags starting
     * as "1" and "0" the snapshot is "010"; typing 5 makes it "510", so the confirm dialog
     * appears.
     */
    @Override
    public void onBackPressed() {
        String nowState = (mXkhxkEditXkb.getText().toString().trim().length() == 0 ? "0" : mXkhxkEditXkb.getText().toString().trim()) + gmjcFlag.trim() + skbtjFlag.trim();
        if (!confirmedExit && !originalState.equals(nowState)) {
            // The dialog cannot be dismissed by tapping outside or pressing back, so the user must
            // pick a button.
            CustomDialog customDialog = new CustomDialog.Builder(context)
                    .setMessage("确认放弃本次修改？")
                    .setPositiveButton("放弃修改", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // The flag is set before the recursive call so that call takes the
                            // else branch instead of opening the dialog again.
                            confirmedExit = true;
                            onBackPressed();
                        }
                    })
                    .setNegativeButton("我再想想", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .create();
            customDialog.setCancelable(false);
            customDialog.show();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Content must be set and the views bound before the fields are filled in. The Intent extras
     * must be read before loadXkbqk and initView, because both use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xkhxk_xgxkxx);
        ButterKnife.bind(this);
        tvTitle.setText("修改选课信息");
        context = this;
        intent = this.getIntent();
        academicYear = intent.getStringExtra("xn");             //学年
        semester = intent.getStringExtra("xq");                 //学期
        courseCode = intent.getStringExtra("kcdm");             //课程代码
        courseName = intent.getStringExtra("kcmc");             //课程名称
        studentNo = intent.getStringExtra("xkh");               //选课号
        teacherCode = intent.getStringExtra("rkjsdm");          //认课教师代码
        teacherName = intent.getStringExtra("rkjsxm");          //认课教师姓名
        previousXkb = intent.getStringExtra("trxkb");           //投入选课币
        gmjcFlag = intent.getStringExtra("sfgmjc");
        skbtjFlag = intent.getStringExtra("skbtj");
        //初始状态中选课币输入视为"0"
        originalState = "0" + gmjcFlag.trim() + skbtjFlag.trim();

        // Runs before initView. Until its response sets the limits, maxXkb stays 0, so the watcher
        // rejects any positive bid.
        loadXkbqk();
        initView();
    }


    //选课提交处理
    private void submitChange() {
        // Sends the extra coins as typed, with an empty field becoming "0". The flags sent are the
        // ones the checkbox listeners keep up to date.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("xkh", studentNo);

        String temp = mXkhxkEditXkb.getText().toString().trim();
        if (temp.length() == 0) {
            temp = "0";
        }
        params.put("xn", academicYear);
        params.put("xq", semester);
        params.put("kcdm", courseCode);
        params.put("bczjxkb", temp);
        params.put("sfgmjc", gmjcFlag);
        params.put("sfskbtj", skbtjFlag);
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_wsxk");
        params.put("step", "modifyYxkc_hd");
        params.put("xh", AppConfig.getXh());

        // The enum constant name is used exactly as the HttpRequest class spells it.
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                // Every response is accepted here; the real check happens in callback.
                return true;
            }

            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // Only the first entry of resultset is read. An empty array shows nothing at
                    // all.
                    JSONArray array = obj.getJSONArray("resultset");
                    if (array != null && array.length() > 0) {
                        JSONObject jsonObj = array.getJSONObject(0);
                        // flag "1" means success. In that case the event tells other listeners the
                        // selection changed, and finish() closes the screen without the
                        // unsaved-changes prompt. Otherwise the server's bz message is shown if it
                        // has one, or else a generic failure message.
                        if (jsonObj.has("flag") && jsonObj.getString("flag") != null && jsonObj.getString("flag").equals("1")) {
                            EventBus.getDefault().post(new EventZghydxPass("XkhxkXgxkxxActivity", "1"));
                            finish();
                        } else if (jsonObj.has("bz") && jsonObj.getString("bz") != null) {
                            ToastUtil.show(context, jsonObj.getString("bz"));
                        } else {
                            ToastUtil.show(context, "提交失败");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "服务器无数据返回");
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Parse errors and connection errors show two different messages.
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }
        });
        httpRequest.send(context, "zghydx", httpMode);
    }


    /**
     * Fills the views from the Intent data and attaches the detail dialogs and input listeners.
     */
    private void initView() {
        mXkhxkTextKcmc.setText(courseName);
        mXkhxkTextKcmc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseDetailDialog dialog = new CourseDetailDialog(XkhxkXgxkxxActivity.this, R.style.MyDialog);
                dialog.loadCourse(XkhxkXgxkxxActivity.this, courseCode);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
        mXkhxkTextXkh.setText(studentNo);
        mXkhxkTextRkjs.setText(teacherName);
        mXkhxkTextRkjs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeacherDialog teacherDialog = new TeacherDialog(XkhxkXgxkxxActivity.this, R.style.MyDialog);
                teacherDialog.loadTeacher(XkhxkXgxkxxActivity.this, teacherCode, teacherName);
                teacherDialog.setCanceledOnTouchOutside(true);
                teacherDialog.show();
            }
        });

        mXkhxkTextYtxkb.setText(previousXkb);

        // A flag counts as checked only when it equals "1"; null or any other value leaves the box
        // unchecked.
        if (gmjcFlag != null && gmjcFlag.equals("1")) {
            mXkhxkCheckGmjc.setChecked(true);
        } else {
            mXkhxkCheckGmjc.setChecked(false);
        }
        if (skbtjFlag != null && skbtjFlag.equals("1")) {
            mXkhxkCheckSkbtj.setChecked(true);
        } else {
            mXkhxkCheckSkbtj.setChecked(false);
        }

        // The checkbox listeners are attached after the initial setChecked calls, so filling in
        // the boxes does not rewrite the flags. A flag keeps its Intent value until the user
        // toggles that box.
        mXkhxkCheckGmjc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (mXkhxkCheckGmjc.isChecked()) {
                    gmjcFlag = "1";
                } else {
                    gmjcFlag = "0";
                }
            }
        });
        mXkhxkCheckSkbtj.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mXkhxkCheckSkbtj.isChecked()) {
                    skbtjFlag = "1";
                } else {
                    skbtjFlag = "0";
                }
            }
        });
        mXkhxkEditXkb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Rejects any entry above the coin limit and strips leading zeros, then updates the
            // summary line to "total/used plus this bid/" followed by the remaining coins. For
            // example, with total 100 and 60 used, maxXkb is 40. Typing 50 is rejected and reset
            // to 0. Typing 07 becomes 7 and shows "100/67/" and 33.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    if (exceedsMaxXkb(s.toString().trim())) {
                        ToastUtil.show(context, "增加选课币最大值不能超过可用选课币");
                        // Resetting the text to "0" triggers this watcher again with "0", which
                        // passes the check.
                        mXkhxkEditXkb.setText("0");
                        mXkhxkTextXkbqk.setText(String.valueOf(totalXkb) + "/" + (totalXkb - (maxXkb)) + "/");
                        mXkhxkTextXkbqk1.setText("" + String.valueOf(maxXkb));
                        mXkhxkEditXkb.setSelection(mXkhxkEditXkb.getText().toString().length());
                    } else {
                        if (s.toString().trim().startsWith("0") && !s.toString().trim().equals("0")) {
                            // Parsing and then formatting drops the leading zeros, so "007"
                            // becomes "7". The new text triggers this watcher again.
                            mXkhxkEditXkb.setText("" + Integer.parseInt(s.toString().trim()));
                            mXkhxkEditXkb.setSelection(mXkhxkEditXkb.getText().toString().length());
                        }
                        // The middle value is total - (max - n), which is the coins already used
                        // plus the new bid: 100 - (40 - 7) = 67.
                        mXkhxkTextXkbqk.setText(String.valueOf(totalXkb) + "/" + (totalXkb - (maxXkb - Integer.parseInt(s.toString().trim()))) + "/");
                        mXkhxkTextXkbqk1.setText("" + (maxXkb - Integer.parseInt(s.toString().trim())));
                    }
                } else if (s.toString().trim().equals("")) {
                    // An empty field shows the same summary as a bid of zero.
                    mXkhxkTextXkbqk.setText(String.valueOf(totalXkb) + "/" + (totalXkb - maxXkb) + "/");
                    mXkhxkTextXkbqk1.setText("" + String.valueOf(maxXkb));
                }
            }
        });
        // Places the cursor after any existing text.
        mXkhxkEditXkb.setSelection(mXkhxkEditXkb.getText().toString().length());

    }

    /**
     * The ViewBinder connects this method to the submit view through a debounced click listener.
     */
    @OnClick(R.id.xkhxk_text_jxxk)
    public void onClick() {
        submitChange();
    }

    /**
     * Text that cannot be parsed as an int also counts as too large. This covers a lone "-" and
     * numbers beyond int range, and makes the watcher reset those entries to "0".
     */
    private boolean exceedsMaxXkb(String text) {
        try {
            return Integer.parseInt(text) > maxXkb;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * Requests the coin totals for the academic year and semester taken from the Intent. It sets
     * totalXkb and maxXkb, which the watcher uses for its check and its summary text.
     */
    private void loadXkbqk() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_wsxk");
        params.put("step", "getXkbqk_hd");
        params.put("xh", AppConfig.getXh());
        params.put("xn", academicYear);
        params.put("xq", semester);

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                return true;
            }

            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    // Parses with Gson, using the project's adapter factory registered on the
                    // builder.
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    Xkbxxqk xkbxxqk = gson.fromJson(result, Xkbxxqk.class);

                    if (xkbxxqk != null && xkbxxqk.getResultset() != null && xkbxxqk.getResultset().size() > 0) {
                        // maxXkb is reset to 0 before parsing, so any parse failure leaves the
                        // limit at 0. If xkbzs fails to parse, totalXkb keeps its previous value;
                        // if only yyxkb fails, totalXkb is updated but maxXkb stays 0.
                        maxXkb = 0;
                        try {
                            totalXkb = Integer.parseInt(xkbxxqk.getResultset().get(0).getXkbzs());
                            // The limit is total minus used. For example, xkbzs "100" and yyxkb
                            // "60" give maxXkb 40.
                            maxXkb = totalXkb - Integer.parseInt(xkbxxqk.getResultset().get(0).getYyxkb());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The used count is shown as the raw server string, not as a parsed
                        // number.
                        mXkhxkTextXkbqk.setText(String.valueOf(totalXkb) + "/" + xkbxxqk.getResultset().get(0).getYyxkb() + "/");
                        mXkhxkTextXkbqk1.setText("" + String.valueOf(maxXkb));

                    } else {
                        // With no result, both summary texts are cleared and the limits keep their
                        // earlier values.
                        mXkhxkTextXkbqk.setText("");
                        mXkhxkTextXkbqk1.setText("");
                    }
                } catch (Exception e) {
                    // Any parse or display error is only printed, so no message is shown to the
                    // user.
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }
        });
        httpRequest.send(context, "zghydx", httpMode);
    }

}
