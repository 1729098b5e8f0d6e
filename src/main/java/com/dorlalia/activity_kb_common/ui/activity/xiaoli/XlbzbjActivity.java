/*
 * Edits a calendar note and its reminder, then saves or deletes it on the server. onCreate fills
 * the form and the shared state (startTime, endTime, remindMode, isDateOnly) from intent extras
 * and builds the two reminder pickers, which must exist before the reminder row is tapped. The
 * form toggles between date-only and date-time mode; that flag picks the display format, the date
 * picker mode, the reminder list and the qt request parameter. Saving validates the displayed
 * text, derives a reminder time with computeReminderTime and sends a GET with step add, while
 * deleting sends step del; on state "1" either request posts "RLBZSC" on EventBus and finishes the
 * activity.
 */
package com.dorlalia.activity_kb_common.ui.activity.xiaoli;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.PassXg;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import config.AppConfig;
import config.DateUtil2;
import config.DrawableUtil;
import config.Logger;
import config.ParamEncoder;

import network.HttpRequest;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import de.greenrobot.event.EventBus;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

public class XlbzbjActivity extends ValvotorBtnActivity {
    /**
     * These view fields are assigned by the generated ViewBinder in ButterKnife.bind and are null
     * before onCreate reaches that call.
     */
    @Bind(R.id.xlbzbj_edit_bt)
    EditText mXlbzbjEditBt;
    @Bind(R.id.xlbzbj_text_qt)
    TextView mXlbzbjTextQt;
    @Bind(R.id.xlbzbj_image_qt)
    ImageView mXlbzbjImageQt;
    @Bind(R.id.xlbzbj_layout_qt)
    LinearLayout mXlbzbjLayoutQt;
    @Bind(R.id.xlbzbj_text_ks)
    TextView mXlbzbjTextKs;
    @Bind(R.id.xlbzbj_layout_ks)
    LinearLayout mXlbzbjLayoutKs;
    @Bind(R.id.xlbzbj_text_js)
    TextView mXlbzbjTextJs;
    @Bind(R.id.xlbzbj_layout_js)
    LinearLayout mXlbzbjLayoutJs;
    @Bind(R.id.xlbzbj_text_tx)
    TextView mXlbzbjTextTx;
    @Bind(R.id.xlbzbj_layout_tx)
    LinearLayout mXlbzbjLayoutTx;
    @Bind(R.id.xlbzbj_text_sc)
    TextView mXlbzbjTextSc;
    @Bind(R.id.activity_xlbzbj)
    LinearLayout mActivityXlbzbj;

    /**
     * Set to this activity in onCreate and used as the Context for the toasts, HTTP requests and
     * pickers.
     */
    private Context context;
    private Intent intent;
    /**
     * reminderType and reminderCode arrive as the Bzlx and bzdm extras and are sent unchanged as
     * bzlx and dm in both the add and the del request.
     */
    private String reminderType;// 备注类型
    private String reminderCode;// 备注代码
    private String noteContent;// 备注内容
    /**
     * Holds one of the codes from timeValues or dayValues; it starts from the lxtx extra and is
     * replaced whenever a picker item is chosen.
     */
    private String remindMode;// 提醒方式
    /**
     * Toggled by the qt row; it selects the parse format in saveNote, the picker mode "0" or "1",
     * which reminder list opens, and the qt request value.
     */
    private Boolean isDateOnly = false; // 是否仅以日期标识;

    /**
     * saveNote parses the displayed start and end text with one of these two patterns, so text
     * that does not fit the active pattern ends in the "时间格式不正确" toast.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Start as empty strings so the length checks in setDateTextView have a non-null value even
     * before any extras are read.
     */
    private String startTime = "";
    private String endTime = "";
    private boolean pickingStart;//时间是否开始（true表示正在选择 开始时间 ，否则为 结束时间）
    /**
     * Each label array runs parallel to its value array: the picker shows labels[i] and stores
     * values[i] into remindMode.
     */
    private String[] timeValues; // 新增备注提醒方式 时间
    private String[] timeLabels;
    private String[] dayValues;  // 新增备注提醒方式 天
    private String[] dayLabels;
    private ListPickerDialog timeReminderAdapter;
    private ListPickerDialog dayReminderAdapter;

    /*
     *新增备注删除方法
     */
    // 删除备注
    private void deleteNote() {
        // Sends the stored code and type with step del; the response is handled the same way as in
        // saveNote.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> param = new HashMap<>();
        param.put("userId", AppConfig.currentUser.userid);
        param.put("usertype", AppConfig.currentUser.usertype);
        param.put("action", "oriXlcx");
        param.put("step", "del");
        param.put("dm", reminderCode);
        param.put("bzlx", reminderType);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(param);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                // The body is parsed into PassXg. State "0" shows the server's message, state "1"
                // broadcasts and closes the screen, and any other state does nothing; a parse
                // failure or a null state is caught and only printed.
                try {
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    PassXg pass = gson.fromJson(response, PassXg.class);
                    if (pass.getState().trim().equals("0")) {
                        ToastUtil.show(context, pass.getMsg());
                    } else if (pass.getState().trim().equals("1")) {
                        // The plain string event lets other EventBus subscribers react to a change
                        // in the notes, then the activity closes.
                        EventBus.getDefault().post("RLBZSC");
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException is reported as "no data" and every other error as a network
                // problem.
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String content) {
                return false;
            }
        });
        // The tag "rlsc" is passed to send unchanged alongside the mode.
        request.send(context, "rlsc", mode);
    }

    /*
     *新增备注保存方法
     */
    private void saveNote() {
        // These locals shadow the fields of the same name, so what is validated and saved is the
        // text currently shown in the views, not the startTime/endTime fields.
        String noteContent = mXlbzbjEditBt.getText().toString().trim();
        String startTime = mXlbzbjTextKs.getText().toString().trim();
        String endTime = mXlbzbjTextJs.getText().toString().trim();
        // 判断必填项是否填完
        if ("".equals(noteContent) || "".equals(startTime) || "".equals(endTime)) {
            // All three values are compared after trim, so whitespace-only input also counts as
            // missing.
            ToastUtil.show(context, "还有必填项未填写内容");
        } else {
            // 解析日期
            Date startDate;
            Date endDate;
            try {
                // In date-time mode a bare yyyy-MM-dd start fails to parse and the toast below is
                // shown.
                if (isDateOnly) {
                    startDate = dateFormat.parse(startTime);
                    endDate = dateFormat.parse(endTime);
                } else {
                    startDate = dateTimeFormat.parse(startTime);
                    endDate = dateTimeFormat.parse(endTime);
                }
                // Only a start strictly later than the end is rejected; equal start and end pass.
                if (startDate.getTime() > endDate.getTime()) {
                    ToastUtil.show(context, "开始时间不能大于结束时间");
                    return;
                }
            } catch (ParseException e) {
                ToastUtil.show(context, "时间格式不正确");
                return;
            }
            /*
             *当新增备注提醒方式为空时，不出现提醒时间
             */
            String reminderTime = computeReminderTime(startTime, remindMode);
            // reminderTime comes from the displayed start text and the current remindMode; it is
            // an empty string when remindMode is "".
            Logger.d(reminderTime);
            String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
            Map<String, String> param = new HashMap<>();
            param.put("userId", AppConfig.currentUser.userid);
            param.put("usertype", AppConfig.currentUser.usertype);
            param.put("action", "oriXlcx");
            param.put("step", "add");
            // qt tells the server whether the times are date-only ("1") or carry hours and minutes
            // ("0").
            param.put("qt", isDateOnly ? "1" : "0");
            // The free-text and time values go through ParamEncoder, while the codes ywlxtx, bzlx
            // and dm are sent as they are.
            param.put("kssj", ParamEncoder.encode(startTime));
            param.put("jssj", ParamEncoder.encode(endTime));
            param.put("nr", ParamEncoder.encode(noteContent));
            param.put("ywlxtx", remindMode);
            param.put("bzlx", reminderType);
            param.put("dm", reminderCode);
            param.put("txsj", ParamEncoder.encode(reminderTime));
            HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
            HttpRequest request = new HttpRequest(context);
            request.setUrl(url);
            request.setParams(param);
            request.setMethod("GET");
            request.setCallback(new HttpRequest.ResponseCallback() {
                @Override
                public void callback(String response) {
                    try {
                        Gson gson = new GsonBuilder()
                                .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                        PassXg pass = gson.fromJson(response, PassXg.class);
                        if (pass.getState().trim().equals("0")) {
                            ToastUtil.show(context, pass.getMsg());
                        } else if (pass.getState().trim().equals("1")) {
                            EventBus.getDefault().post("RLBZSC");
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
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
                public boolean validate(String content) {
                    return false;
                }
            });
            // The same request setup as deleteNote, sent with the tag "rltj" instead.
            request.send(context, "rltj", mode);
        }
    }

    /*
     *新增备注，计算提醒时间，提醒方式
     */
    private String computeReminderTime(String start, String ywlxtx) {
        // A 10-character yyyy-MM-dd start becomes yyyy-MM-dd 09:00, so date-only notes share the
        // minute-based parsing below.
        if (start.trim().length() == 10) {
            start += " 09:00";
        }
        // date is reassigned in each offset case before use; the "" and default branches never
        // touch it.
        Date date=null;
        String dateStringFormat = "yyyy-MM-dd HH:mm";
        Calendar cal = Calendar.getInstance();

        // "" clears the result, each offset code subtracts its amount from the start, and "0" or
        // any unknown code falls to default and returns start as is. For example, "0" with a
        // date-only start gives yyyy-MM-dd 09:00.
        switch (ywlxtx) {
            case "":
                // An empty mode means no reminder, so an empty txsj is sent.
                start = "";
                break;
            case "5m":
                try {
                    date = new SimpleDateFormat(dateStringFormat).parse(start);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                cal.setTime(date);
                // Calendar is lenient here, so underflow rolls into the previous unit. Minute 03
                // minus 5 becomes minute 58 of the previous hour, and the same holds for the hour
                // and day cases.
                cal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE) - 5);
                // Example: a start at 10:03 with "5m" gives 09:58, formatted back with the same
                // yyyy-MM-dd HH:mm pattern.
                start = new SimpleDateFormat(dateStringFormat).format(cal.getTime());
                break;
            case "15m":
                try {
                    date = new SimpleDateFormat(dateStringFormat).parse(start);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                cal.setTime(date);
                cal.set(Calendar.MINUTE,cal.get(Calendar.MINUTE) - 15);
                start = new SimpleDateFormat(dateStringFormat).format(cal.getTime());
                break;
            case "30m":
                try {
                    date = new SimpleDateFormat(dateStringFormat).parse(start);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                cal.setTime(date);
                cal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE) -30);
                start = new SimpleDateFormat(dateStringFormat).format(cal.getTime());
                break;
            case "1h":
                try {
                    date = new SimpleDateFormat(dateStringFormat).parse(start);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                cal.setTime(date);
                // Subtracting from HOUR_OF_DAY also rolls back across midnight: 00:30 minus one
                // hour becomes 23:30 on the previous day.
                cal.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY) - 1);
                start = new SimpleDateFormat(dateStringFormat).format(cal.getTime());
                break;
            case "2h":
                try {
                    date = new SimpleDateFormat(dateStringFormat).parse(start);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                cal.setTime(date);
                cal.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY) -2);
                start = new SimpleDateFormat(dateStringFormat).format(cal.getTime());
                break;
            case "1d":
                try {
                    date = new SimpleDateFormat(dateStringFormat).parse(start);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                cal.setTime(date);
                // On the 1st of a month, day 1 minus 1 becomes the last day of the previous month,
                // because the calendar normalises the value.
                cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) - 1);
                start = new SimpleDateFormat(dateStringFormat).format(cal.getTime());
                break;
            case "2d":
                try {
                    date = new SimpleDateFormat(dateStringFormat).parse(start);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                cal.setTime(date);
                cal.set(Calendar.DAY_OF_MONTH,cal.get(Calendar.DAY_OF_MONTH) - 2);
                start = new SimpleDateFormat(dateStringFormat).format(cal.getTime());
                break;
            case "1w":
                try {
                    date = new SimpleDateFormat(dateStringFormat).parse(start);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                cal.setTime(date);
                // A week is expressed as seven days subtracted from DAY_OF_MONTH.
                cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) - 7);
                start = new SimpleDateFormat(dateStringFormat).format(cal.getTime());
                break;
            // "0" ("at schedule start") lands here, so the reminder time equals the start time.
            default:
                break;
        }
        return start;
    }


    /*
     *新增备注界面点击事件处理
     */
    @OnClick({R.id.xlbzbj_layout_qt, R.id.xlbzbj_layout_ks, R.id.xlbzbj_layout_js, R.id.xlbzbj_layout_tx, R.id.xlbzbj_text_sc})
    public void onClick(View view) {
        // The ids handled here are the five click targets wired in the ViewBinder.
        switch (view.getId()) {
            case R.id.xlbzbj_layout_qt:
                // Flips the mode and then re-renders both time texts in the new format.
                if (isDateOnly) {
                    isDateOnly = false;
                } else {
                    isDateOnly = true;
                }
                setDateTextView();
                break;
            case R.id.xlbzbj_layout_ks:
                pickingStart = true;
                String kssj;
                kssj = mXlbzbjTextKs.getText().toString().trim();
                // An empty start falls back to the end text, so the picker opens at whichever
                // value exists.
                if (kssj.equals("")) kssj = mXlbzbjTextJs.getText().toString().trim();
                // "0" asks DateUtil2 for a date-only picker and "1" for date and time; the start
                // TextView is handed over with the current value.
                DateUtil2.showDatePicker(context, kssj, isDateOnly ? "0" : "1", mXlbzbjTextKs, new DateUtil2.OnDatePickedListener() {
                    @Override
                    public void onDatePicked(String date) {
                        // Storing the pick in the field lets a later mode toggle reformat it in
                        // setDateTextView.
                        startTime = date;
                    }
                });
                // Hides the soft keyboard the note EditText may have opened.
                hideKeyboard();
                break;
            case R.id.xlbzbj_layout_js:
                // Mirrors the start case: an empty end falls back to the start text, and the pick
                // is stored in endTime.
                pickingStart = false;
                String jssj;
                jssj = mXlbzbjTextJs.getText().toString().trim();
                if (jssj.equals("")) jssj = mXlbzbjTextKs.getText().toString().trim();
                DateUtil2.showDatePicker(context, jssj, isDateOnly ? "0" : "1", mXlbzbjTextJs, new DateUtil2.OnDatePickedListener() {
                    @Override
                    public void onDatePicked(String date) {
                        endTime = date;
                    }
                });
                hideKeyboard();
                break;
            case R.id.xlbzbj_layout_tx:
                // Date-only mode offers only day-based reminders; both dialogs are created in
                // onCreate.
                if (isDateOnly) {
                    dayReminderAdapter.show();
                } else {
                    timeReminderAdapter.show();
                }
                break;
            case R.id.xlbzbj_text_sc:
                // Deletion only runs from the positive button, which closes the dialog first;
                // setCancelable(false) stops back presses and outside taps from dismissing it.
                CustomDialog dialog = new CustomDialog.Builder(this)
                        .setMessage("确定要删除该条备注吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                deleteNote();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .create();
                dialog.setCancelable(false);
                dialog.show();
                break;
        }
    }

    // 只日期和日期时间切换
    private void setDateTextView() {
        // Date-only mode shows only the first 10 characters but leaves the fields untouched, so
        // switching back restores their time part.
        if (isDateOnly) {
            mXlbzbjImageQt.setVisibility(View.VISIBLE);
            if (startTime.length() >= 10) { // 转化为yyyy-MM-dd形式
                mXlbzbjTextKs.setText(startTime.substring(0, 10));
            }
            if (endTime.length() >= 10) { // 转化为yyyy-MM-dd形式
                mXlbzbjTextJs.setText(endTime.substring(0, 10));
            }
        } else {
            mXlbzbjImageQt.setVisibility(View.GONE);
            // A bare date gains " 00:00" so date-time mode always shows yyyy-MM-dd HH:mm. Example:
            // yyyy-MM-dd becomes yyyy-MM-dd 00:00.
            if (startTime.length() == 10) {
                startTime += " 00:00";
            }
            if (endTime.length() == 10) {
                endTime += " 00:00";
            }
            mXlbzbjTextKs.setText(startTime);
            mXlbzbjTextJs.setText(endTime);
        }
    }

    // 隐藏键盘
    public void hideKeyboard() {
        // Uses the decor view's window token, so the keyboard is hidden whichever view holds
        // focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks up the views; tvTitle,
        // imgRight and HideRight1AreaBtn come from ValvotorBtnActivity.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xlbzbj);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.xl_title);
        context = this;
        // bar
        HideRight1AreaBtn();
        imgRight.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.fabiao_ok));
        // The right-hand title bar image acts as the save button.
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveNote();
            }
        });

        //在Intent在获取新增备注界面的基本数据
        try {
            intent = getIntent();
            if (intent != null) {
                //获取系统时间
                Date dt=new Date();
                SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String nowTime = sdf.format(dt);

                // A missing extra yields null; the switch on remindMode and the trim on startTime
                // would then throw and end in the catch below.
                startTime = intent.getStringExtra("dateks");
                endTime = intent.getStringExtra("datejs");
                reminderType = intent.getStringExtra("Bzlx");
                reminderCode = intent.getStringExtra("bzdm");
                noteContent = intent.getStringExtra("bznr");
                // The switch turns the stored code into the same label the pickers use; an unknown
                // code leaves the layout's default text.
                remindMode = intent.getStringExtra("lxtx");
                    /*
                        在新增备注，备注提醒方式转化为易读汉字
                     */
                switch (remindMode) {
                    case "":
                        mXlbzbjTextTx.setText("无");
                        break;
                    case "0":
                        mXlbzbjTextTx.setText("日程开始时");
                        break;
                    case "5m":
                        mXlbzbjTextTx.setText("5分钟前");
                        break;
                    case "15m":
                        mXlbzbjTextTx.setText("15分钟前");
                        break;
                    case "30m":
                        mXlbzbjTextTx.setText("30分钟前");
                        break;
                    case "1h":
                        mXlbzbjTextTx.setText("1小时前");
                        break;
                    case "2h":
                        mXlbzbjTextTx.setText("2小时前");
                        break;
                    case "1d":
                        mXlbzbjTextTx.setText("1天前");
                        break;
                    case "2d":
                        mXlbzbjTextTx.setText("2天前");
                        break;
                    case "1w":
                        mXlbzbjTextTx.setText("1周前");
                        break;
                    default:
                        break;
                }

                /*  判断时间可能带过来是年月日获取年月日时分，或仅仅为年月日分类
                 */
                if (startTime.trim().length() > 10) {
                    // A start longer than a bare yyyy-MM-dd (10 characters) carries a time, so the
                    // screen opens in date-time mode; otherwise it opens date-only.
                    isDateOnly = false;
                } else {
                    isDateOnly = true;
                }
                mXlbzbjEditBt.setText(noteContent);
            }
        } catch (Exception e) {
            // Any failure while reading the extras resets both times to empty, so setDateTextView
            // still gets non-null strings.
            startTime = "";
            endTime = "";
            e.printStackTrace();
        }
        // Runs after isDateOnly is set from the extras so the first display uses the right format.
        setDateTextView();
        /*
         *新增备注提醒方式固定提醒时间事件监听
         */
        timeValues = new String[]{"", "0", "5m", "15m", "30m", "1h", "2h", "1d", "2d", "1w"};
        timeLabels = new String[]{"无", "日程开始时", "5分钟前", "15分钟前", "30分钟前", "1小时前", "2小时前", "1天前", "2天前", "1周前"};
        dayValues = new String[]{"", "0", "1d", "2d", "1w"};
        dayLabels = new String[]{"无", "日程当天(上午9时)", "1天前(上午9时)", "2天前(上午9时)", "1周前(上午9时)"};
        // Choosing an item updates the label and remindMode from the same index, keeping the
        // display and the value sent as ywlxtx in step.
        timeReminderAdapter = new ListPickerDialog(Arrays.asList(timeLabels), this, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mXlbzbjTextTx.setText(timeLabels[position]);
                remindMode = timeValues[position];
            }
        }, 1, mXlbzbjTextTx.getText().toString());

        // Built the same way over the day arrays; it opens from the reminder row when isDateOnly
        // is true.
        dayReminderAdapter = new ListPickerDialog(Arrays.asList(dayLabels), this, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mXlbzbjTextTx.setText(dayLabels[position]);
                remindMode = dayValues[position];
            }
        }, 1, mXlbzbjTextTx.getText().toString());
    }
}
