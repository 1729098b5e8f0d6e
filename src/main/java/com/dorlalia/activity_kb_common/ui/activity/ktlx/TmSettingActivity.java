/*
 * Lets a teacher configure and submit a classroom exercise for one class session. onCreate copies
 * the launch extras into string fields and shows the class, course and type. It also sets the
 * grouping box, the random-order box and the answer-time label from those extras. onClick and the
 * answer-time picker then update groupFlag, shuffleFlag and answerMinutes as the user edits. The
 * right title-bar image calls submitExercise, which sends all the fields in one GET request and,
 * when the reply has a state of "1", posts a KtlxEvent and closes the screen.
 */
package com.dorlalia.activity_kb_common.ui.activity.ktlx;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.KtlxEvent;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.DateUtil;
import config.DrawableUtil;
import config.Logger;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

public class TmSettingActivity extends ValvotorBtnActivity {

    @Bind(R.id.xztm_list_lxmc)
    TextView mXztmListLxmc;
    @Bind(R.id.xztm_text_ktlx)
    TextView mXztmTextKtlx;
    @Bind(R.id.tv_five)
    TextView mTvFive;
    @Bind(R.id.check_set_fz)
    CheckBox mCheckSetFz;
    @Bind(R.id.layout_set_fz)
    LinearLayout mLayoutSetFz;
    @Bind(R.id.text_set_fzxx)
    TextView mTextSetFzxx;
    @Bind(R.id.check_set_txsj)
    CheckBox mCheckSetTxsj;
    @Bind(R.id.layout_set_txsj)
    LinearLayout mLayoutSetTxsj;
    @Bind(R.id.layout_set_dtlx)
    TextView mLayoutSetDtlx;
    @Bind(R.id.layout_set_dtsj)
    LinearLayout mLayoutSetDtsj;

    @Bind(R.id.set)
    LinearLayout mSet;
    /**
     * Built in onCreate over optionList and shown from onClick when the answer-time row is tapped.
     */
    private ListPickerDialog lessonPicker;
    private Context context;

    private Intent intent;

    /**
     * Launch values default to empty strings, so absent extras still give non-null request
     * parameters and label text.
     */
    private String semesterTerm = "";//学年学期
    private String systemCodes = "";//系统编码
    private String periodNo = "";//节次
    private String weekNo = "";//周次
    private String campus = "";//校区
    private String date = "";//日期

    /**
     * Parsed with Integer.parseInt in onCreate, and only when both this field and studentCount are
     * non-empty.
     */
    private String groupCount = "";//分组个数
    /**
     * Holds seconds, not minutes: the picker writes position * 60 and onCreate divides by 60 for
     * display. An empty value means the exercise is ended by hand.
     */
    private String answerMinutes = "";//答题时间
    /**
     * Only "1" counts as grouping on; any other value is shown and sent as off.
     */
    private String groupFlag = "0";//是否分组
    /**
     * Only "0" leaves the random-order box unchecked; any other value, including the default "1",
     * checks it.
     */
    private String shuffleFlag = "1";//题序随机

    private String classCode = "";//课程班级
    private String courseName = "";//课程名称
    private String courseCode = "";//课程代码

    private String spareP = "";//备用字段
    private String spareQ = "";

    private String typeName = "";//类型名称

    private String studentCount = "";//学生人数
    /**
     * Any value other than empty or "0" turns off grouping and random order, both in onCreate and
     * in onClick.
     */
    private String oralFlag = "";
    /**
     * Holds eleven labels: index 0 is manual end and index n is n minutes, which onItemClick turns
     * into n * 60 seconds.
     */
    private List<String> optionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tm_setting);
        // Must follow setContentView, because binding looks up the bound ids in the inflated
        // layout, and every bound field is used below.
        ButterKnife.bind(this);
        context = this;

        // tvTitle, imgRight and HideRight1AreaBtn come from ValvotorBtnActivity; here the right
        // image becomes the submit button.
        tvTitle.setText("添加课堂练习");
        HideRight1AreaBtn();
        imgRight.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.fabiao_ok));
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitExercise();
            }
        });

        // Each extra is copied only when it is present and non-null, so missing ones keep the
        // field defaults. For dtsj, sffz and txsj a blank value is also ignored, so the defaults
        // "", "0" and "1" stand.
        intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("skbjdm") && intent.getStringExtra("skbjdm") != null) {
                classCode = intent.getStringExtra("skbjdm");
            }
            if (intent.hasExtra("kx") && intent.getStringExtra("kx") != null) {
                oralFlag = intent.getStringExtra("kx");
            }
            if (intent.hasExtra("rs") && intent.getStringExtra("rs") != null) {
                studentCount = intent.getStringExtra("rs");
            }
            if (intent.hasExtra("dtsj") && intent.getStringExtra("dtsj") != null) {
                if (intent.getStringExtra("dtsj") != null && intent.getStringExtra("dtsj").trim().length() > 0)
                    answerMinutes = intent.getStringExtra("dtsj");
            }
            if (intent.hasExtra("sffz") && intent.getStringExtra("sffz") != null) {
                if (intent.getStringExtra("sffz") != null && intent.getStringExtra("sffz").trim().length() > 0)
                    groupFlag = intent.getStringExtra("sffz");
            }
            if (intent.hasExtra("txsj") && intent.getStringExtra("txsj") != null) {
                if (intent.getStringExtra("txsj") != null && intent.getStringExtra("txsj").trim().length() > 0)
                    shuffleFlag = intent.getStringExtra("txsj");
            }
            if (intent.hasExtra("lxmc") && intent.getStringExtra("lxmc") != null) {
                typeName = intent.getStringExtra("lxmc");
            }
            if (intent.hasExtra("kcmc") && intent.getStringExtra("kcmc") != null) {
                courseName = intent.getStringExtra("kcmc");
            }
            if (intent.hasExtra("tms") && intent.getStringExtra("tms") != null) {
                groupCount = intent.getStringExtra("tms");
            }
            if (intent.hasExtra("xnxq") && intent.getStringExtra("xnxq") != null) {
                semesterTerm = intent.getStringExtra("xnxq");
            }
            if (intent.hasExtra("xtdmArr") && intent.getStringExtra("xtdmArr") != null) {
                systemCodes = intent.getStringExtra("xtdmArr");
            }
            if (intent.hasExtra("jc") && intent.getStringExtra("jc") != null) {
                periodNo = intent.getStringExtra("jc");
            }
            if (intent.hasExtra("zc") && intent.getStringExtra("zc") != null) {
                weekNo = intent.getStringExtra("zc");
            }
            if (intent.hasExtra("xq") && intent.getStringExtra("xq") != null) {
                campus = intent.getStringExtra("xq");
            }
            if (intent.hasExtra("rq") && intent.getStringExtra("rq") != null) {
                date = intent.getStringExtra("rq");
            }
            if (intent.hasExtra("kcdm") && intent.getStringExtra("kcdm") != null) {
                courseCode = intent.getStringExtra("kcdm");
            }
        }
        mXztmListLxmc.setText("[" + classCode + "]" + courseName);
        mXztmTextKtlx.setText(typeName);
        // Grouping and the random-order row are shown as alternatives. With grouping on, the group
        // summary appears and the random-order row is hidden; with it off, the reverse.
        if (groupFlag != null && groupFlag.equals("1")) {
            mCheckSetFz.setChecked(true);
            mTextSetFzxx.setVisibility(View.VISIBLE);
            mLayoutSetTxsj.setVisibility(View.GONE);

        } else {
            mCheckSetFz.setChecked(false);
            mTextSetFzxx.setVisibility(View.GONE);
            mLayoutSetTxsj.setVisibility(View.VISIBLE);

        }
        if (shuffleFlag != null && shuffleFlag.equals("0")) {
            mCheckSetTxsj.setChecked(false);
        } else {
            mCheckSetTxsj.setChecked(true);
        }
        // Runs after the two checks above, so it overrides them. Both boxes end unchecked and both
        // flags are reset to "0"; for example, sffz "1" with kx "2" still yields no grouping.
        if (oralFlag != null && !oralFlag.equals("") && !oralFlag.equals("0")) {//是否包含口述题
            mCheckSetTxsj.setChecked(false);
            mCheckSetFz.setChecked(false);
            mTextSetFzxx.setVisibility(View.GONE);
            mLayoutSetTxsj.setVisibility(View.VISIBLE);
            shuffleFlag = "0";
            groupFlag = "0";
        }

        // answerMinutes holds seconds, so "180" shows as "3分钟". Integer division drops any
        // remainder, so "90" shows as "1分钟".
        if (answerMinutes != null && answerMinutes.trim().length() > 0) {

            int as = Integer.parseInt(answerMinutes) / 60;
            mLayoutSetDtlx.setText(as + "分钟");
        } else {
            mLayoutSetDtlx.setText("手工结束");
        }


        optionList.add("手工结束");
        optionList.add("1分钟");
        optionList.add("2分钟");
        optionList.add("3分钟");
        optionList.add("4分钟");
        optionList.add("5分钟");
        optionList.add("6分钟");
        optionList.add("7分钟");
        optionList.add("8分钟");
        optionList.add("9分钟");
        optionList.add("10分钟");
        // The last argument is the label text set just above, so it reflects the launch value of
        // answerMinutes.
        lessonPicker = new ListPickerDialog(optionList, context, new OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // Turns the picked index into seconds: position 3 gives "180". Position 0 (manual
                // end) is stored as empty rather than "0", which matches the empty default that
                // onCreate reads as manual end.
                answerMinutes = position * 60 + "";
                if (position == 0) {
                    answerMinutes = "";
                }
                // The label takes the option text itself, in the same format onCreate uses.
                mLayoutSetDtlx.setText(optionList.get(position));
            }
        }, 1, mLayoutSetDtlx.getText().toString());
        // Summarises how studentCount students split into groupCount groups. With more groups than
        // students, each student gets a group: 40 groups and 30 students gives "共分为30组 每组1人". With
        // a remainder, 30 students in 4 groups gives 30 % 4 = 2, so the text shows a range,
        // "每组7-8人". With an even split, 30 students in 5 groups gives "每组6人".
        if (groupCount != null && groupCount.length() > 0 && studentCount != null && studentCount.length() > 0) {
            if (Integer.parseInt(groupCount) > Integer.parseInt(studentCount)) {
                mTextSetFzxx.setText("共分为" + Integer.parseInt(studentCount) + "组 每组1人");
            } else if (Integer.parseInt(studentCount) % Integer.parseInt(groupCount) > 0) {
                mTextSetFzxx.setText("共分为" + Integer.parseInt(groupCount) + "组 每组" + Integer.parseInt(studentCount) / Integer.parseInt(groupCount) + "-" + (Integer.parseInt(studentCount) / Integer.parseInt(groupCount) + 1) + "人");
            } else {
                mTextSetFzxx.setText("共分为" + Integer.parseInt(groupCount) + "组 每组" + Integer.parseInt(studentCount) / Integer.parseInt(groupCount) + "人");
            }
        }
    }

    private void submitExercise() {
        // date is parsed as yyyy-MM-dd. A date before today stops the submission with a toast, and
        // no request is sent.
        if (!DateUtil.isNotBeforeToday(date, new SimpleDateFormat("yyyy-MM-dd"))) {
            ToastUtil.show(context, "不允许布置今天之前的课堂练习!");
            return;
        }
        // The server address and user fields come from AppConfig.currentUser, which is
        // dereferenced without a check, so it must be set before submitting.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> param = new HashMap<String, String>();
        param.put("userId", AppConfig.currentUser.userid);
        param.put("usertype", AppConfig.currentUser.usertype);
        param.put("action", "oriKtlx");
        param.put("step", "tea_tj");
        param.put("dm", "");
        param.put("xxdm", AppConfig.currentUser.xxdm);
        param.put("skbjdm", classCode);
        param.put("xnxq", semesterTerm);
        param.put("rq", date);
        param.put("xq", campus);
        param.put("zc", weekNo);
        param.put("jc", periodNo);
        // The flags sent are their values at submit time, after any onCreate overrides and user
        // edits. dtsj is sent in seconds, or empty for manual end.
        param.put("isfz", groupFlag);//是否分组
        param.put("txsj", shuffleFlag);
        param.put("dtsj", answerMinutes);
        param.put("zt", "0");
        param.put("xtdmArr", systemCodes);
        // Only the two display-text values go through ParamEncoder.encode; the codes and flags are
        // sent as they are.
        param.put("lxbt", ParamEncoder.encode(typeName));
        param.put("kcdm", courseCode);
        param.put("kcmc", ParamEncoder.encode(courseName));
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(param);
        request.setMethod("GET");
        // The server reply is handled in this callback after execute, not inline.
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d(result);

                try {

                    JSONObject json = new JSONObject(result);
                    // Only a "state" of exactly "1" counts as success. The KtlxEvent is posted on
                    // the default EventBus before finish, so subscribers receive it as this screen
                    // closes.
                    if (json.has("state") && json.getString("state").equals("1")) {//state--->1表成功
                        EventBus.getDefault().post(new KtlxEvent("1", "TmSettingActivity"));
                        finish();
                    } else {//failed
                        // On failure, the server's msg is shown if it is non-empty; otherwise a
                        // generic failure text is shown.
                        if (json.has("msg") && !json.getString("msg").isEmpty()) {
                            ToastUtil.show(context, json.getString("msg"));
                        } else {
                            ToastUtil.show(context, "提交失败！");
                        }
                    }
                } catch (Exception e) {
                    // A reply that is not a JSON object ends here with only a stack trace, and no
                    // toast is shown.
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }

            // Chooses the toast by exception type: a JSONException shows "暂无数据", and any other
            // exception shows the network-unavailable message.
            @Override
            public void callbackError(Exception exception) {
                if (exception instanceof JSONException)
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }
        });
        // The request is sent by HttpRequest.execute, so the code after it runs before any reply
        // arrives.
        request.execute(context, "ktlx", httpMode);


    }

    /**
     * The view binder routes these three ids here. For the check boxes, Android has already
     * toggled the checked state by the time this runs, so isChecked gives the new state.
     */
    @OnClick({R.id.check_set_fz, R.id.check_set_txsj, R.id.layout_set_dtsj})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_set_fz:
                // When oralFlag is set, undoes the toggle, forces the flag to "0" and shows a
                // non-cancelable dialog whose only button closes it.
                if (oralFlag != null && !oralFlag.equals("") && !oralFlag.equals("0")) {
                    mCheckSetFz.setChecked(false);
                    groupFlag = "0";//不分组
                    CustomDialog dialog = new CustomDialog.Builder(context).setMessage("有教师口述题干的练习题，不能分组").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                    return;
                }
                // Grouping is refused when groupCount is empty, "0" or "1". The box is unchecked
                // before its state is read, so this branch always ends with groupFlag "0", the
                // summary hidden and the random-order row shown.
                if (groupCount == null || groupCount.trim().length() <= 0 || groupCount.trim().equals("0") || groupCount.trim().equals("1")) {
                    mCheckSetFz.setChecked(false);
                    if (mCheckSetFz.isChecked()) {
                        groupFlag = "1";
                        mTextSetFzxx.setVisibility(View.VISIBLE);
                        mLayoutSetTxsj.setVisibility(View.GONE);
                    } else {
                        mTextSetFzxx.setVisibility(View.GONE);
                        mLayoutSetTxsj.setVisibility(View.VISIBLE);
                        groupFlag = "0";
                    }
                    return;
                }
                // In the normal case the flag follows the new checked state, and the summary and
                // random-order row swap as in onCreate.
                if (mCheckSetFz.isChecked()) {
                    groupFlag = "1";
                    mTextSetFzxx.setVisibility(View.VISIBLE);
                    mLayoutSetTxsj.setVisibility(View.GONE);
                } else {
                    mTextSetFzxx.setVisibility(View.GONE);
                    mLayoutSetTxsj.setVisibility(View.VISIBLE);
                    groupFlag = "0";
                }
                break;
            case R.id.check_set_txsj:
                // Same guard as for grouping: when oralFlag is set, the box is unchecked, the flag
                // is forced to "0" and the dialog explains why.
                if (oralFlag != null && !oralFlag.equals("") && !oralFlag.equals("0")) {
                    mCheckSetTxsj.setChecked(false);
                    shuffleFlag = "0";
                    CustomDialog dialog = new CustomDialog.Builder(context).setMessage("有教师口述题干的练习题，不能题序随机").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                    return;
                }
                // shuffleFlag follows the box directly. Its row is hidden while grouping is on,
                // but the flag keeps its last value and is still sent.
                if (mCheckSetTxsj.isChecked()) {
                    shuffleFlag = "1";
                } else {
                    shuffleFlag = "0";
                }
                break;
            // Opens the answer-time picker; the choice arrives in onItemClick.
            case R.id.layout_set_dtsj:
                lessonPicker.show();
                break;
        }
    }

}
