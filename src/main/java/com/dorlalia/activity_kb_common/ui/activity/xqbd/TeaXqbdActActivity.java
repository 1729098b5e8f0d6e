/*
 * Shows a teacher the term-registration list for one class and lets them mark students as
 * registered, or as not registering with a reason. onCreate reads the term, the time window, the
 * class and the starting counts from the launching Intent. It then wires up the search box, the
 * multi-select controls and a two-option picker, and calls loadStudents. loadStudents fills
 * allStudents and displayedStudents and recounts the three totals. A row tap and the submit button
 * open the same picker, where submitAll decides whether updateState gets one student or a
 * comma-joined list of the selected ones; a successful update reloads the list.
 */
package com.dorlalia.activity_kb_common.ui.activity.xqbd;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.XqbdStuBean;
import com.dorlalia.activity_kb_common.ui.activity.huodongbao.view.SearchInput;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.HttpRequest;

import config.AppConfig;
import config.ColorUtil;
import config.DrawableUtil;
import config.ParamEncoder;

import com.dorlalia.activity_kb_common.ui.activity.xqbd.adapter.XqbdStuAdapter;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

/**
 * 教师学期报到情况活动
 */
public class TeaXqbdActActivity extends ValvotorBtnActivity
        implements View.OnClickListener, XqbdStuAdapter.StuItemListener {

    private Context context;
    private TextView xnxqText, timeRangeText, classText, unreportedCountText, reportedCountText, refusedCountText;
    private SearchInput searchInput;
    private ListView listView;
    private TextView selectAllBtn;
    private TextView submitBtn;
    private LinearLayout emptyLayout;
    /**
     * allStudents holds every row from the last load, while displayedStudents holds only the rows
     * that match the search text. Adapter positions index into displayedStudents, which is why
     * every handler reads that list.
     */
    private List<XqbdStuBean> allStudents, displayedStudents;
    private XqbdStuAdapter adapter;
    /**
     * termCode and classCode are sent as xnxq and bjdm with every request, so both must be read
     * from the Intent before loadStudents runs; the empty defaults are replaced in onCreate.
     */
    private String termCode = "", termName = "", startTime = "", endTime = "";
    private String classCode, className, flag = "";   // flag 为 0 时不在报到时间段内
    private boolean multiSelectMode = false;
    private LinearLayout bannerLayout;
    private ListPickerDialog itemMenu;
    /**
     * Index into displayedStudents of the row last tapped. It stays -1 until onItemClick runs, and
     * the picker reads it only when submitAll is false.
     */
    private int selectedPosition = -1;
    /**
     * True while at least one displayed student is marked "1". It gates the submit button in
     * onClick and decides whether that button is drawn blue or gray.
     */
    private boolean hasSelection = false;
    /**
     * Set to true by the submit button and to false by a row tap. The shared picker uses it to
     * choose between every selected displayed student and only the row at selectedPosition.
     */
    private boolean submitAll = false;

    // 各统计数字字段
    private int reportedTotal = 0, unreportedTotal = 0, refusedTotal = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tea_xqbd_act);
        context = this;
        // 初始化视图组件
        xnxqText = findViewById(R.id.xqbd_qr_xnxq);
        timeRangeText = findViewById(R.id.xqbd_qr_bdsj);
        classText = findViewById(R.id.xqbd_qr_xzbj);
        unreportedCountText = findViewById(R.id.wbdrs);
        reportedCountText = findViewById(R.id.ybdrs);
        refusedCountText = findViewById(R.id.bbdrs);
        searchInput = findViewById(R.id.xqbd_search);
        listView = findViewById(R.id.xqbd_qr_lv);
        selectAllBtn = findViewById(R.id.select_all_btn);
        bannerLayout = findViewById(R.id.xqbd_ben_banner);
        submitBtn = findViewById(R.id.xqbd_tea_sub);
        emptyLayout = findViewById(R.id.xqbd_tea_nodata);

        displayedStudents = new ArrayList<>();
        adapter = new XqbdStuAdapter(context);
        listView.setAdapter(adapter);
        adapter.setListener(this);
        allStudents = new ArrayList<>();

        searchInput.getInput().setHint("按姓名或学号检索");
        tvTitle.setText("学期报到情况");
        tv_right.setText("多选");
        HideRight1AreaBtn();
        imgRight.setVisibility(View.GONE);
        tv_right.setOnClickListener(this);
        selectAllBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);

        // startTime and endTime must have at least 16 characters, because only their first 16 are
        // shown. The three counts shown here are placeholders that loadStudents replaces with
        // counts taken from the fetched rows.
        Intent intent = getIntent();
        termCode = intent.getStringExtra("xnxqdm");
        termName = intent.getStringExtra("xnxqmc");
        startTime = intent.getStringExtra("qssj");
        endTime = intent.getStringExtra("jssj");
        classCode = intent.getStringExtra("bjdm");
        className = intent.getStringExtra("bjmc");
        flag = intent.getStringExtra("flag");

        xnxqText.setText(termName);
        timeRangeText.setText(startTime.substring(0, 16) + "~" + endTime.substring(0, 16));
        classText.setText("[" + classCode + "]" + className);
        unreportedCountText.setText(intent.getStringExtra("wbd") + "人");
        reportedCountText.setText(intent.getStringExtra("ybd") + "人");
        refusedCountText.setText(intent.getStringExtra("bbd") + "人");

        // A flag of "0" means the date is outside the registration window, so the multi-select
        // toggle is hidden, the time range turns red and onItemClick refuses row taps. A null flag
        // counts as inside the window.
        if (flag != null && flag.equals("0")) {
            tv_right.setVisibility(View.GONE);
            timeRangeText.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
        } else {
            tv_right.setVisibility(View.VISIBLE);
            timeRangeText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
        }

        // Position 0 of this list maps to state "1" (registered) and position 1 maps to state "2"
        // (not registering), matching the picker's click handler below.
        final List<String> options = new ArrayList<>();
        options.add("已报到");
        options.add("不报到");

        searchInput.getInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters allStudents by a substring match on student number or name, and an empty
                // key matches every row because indexOf of an empty string returns 0. hasSelection
                // is recomputed only from the rows that stay visible. For example, the key "10"
                // keeps numbers 1001 and 2010 and any name that contains "10".
                String key = s.toString();
                displayedStudents.clear();
                hasSelection = false;
                for (int i = 0; i < allStudents.size(); i++) {
                    XqbdStuBean stu = allStudents.get(i);
                    if (stu.getXh().indexOf(key) > -1 || stu.getXm().indexOf(key) > -1) {
                        displayedStudents.add(stu);
                        if ("1".equals(stu.getIsSelected())) {
                            hasSelection = true;
                        }
                    }
                }
                submitBtn.setBackground(DrawableUtil.getDrawable(context, hasSelection ? R.drawable.blue_btn_radius : R.drawable.gray_btn_radius));
                // Sorts by XqbdStuBean's natural ordering, so filtered results keep the same order
                // as the list after a load.
                Collections.sort(displayedStudents);
                adapter.setData(displayedStudents);
            }
        });

        itemMenu = new ListPickerDialog(options, context, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String selected = options.get(position);
                // Choice 0 sends state "1" with an empty reason right away, while choice 1 first
                // asks for a reason in a dialog.
                if (position == 0) {
                    if (submitAll) {
                        // Joins the numbers and names of the selected displayed rows with commas,
                        // then drops the trailing comma. For example, selecting 1001 and 1002
                        // builds "1001,1002," and sends "1001,1002". The submit button opens the
                        // picker only when hasSelection is true, so at least one row is expected
                        // to be selected.
                        String xhs = "", xms = "";
                        for (int j = 0; j < displayedStudents.size(); j++) {
                            if (displayedStudents.get(j).getIsSelected().equals("1")) {
                                XqbdStuBean temp = displayedStudents.get(j);
                                xhs += temp.getXh() + ",";
                                xms += temp.getXm() + ",";
                            }
                        }
                        updateState(xhs.substring(0, xhs.length() - 1), "1", "", xms.substring(0, xms.length() - 1));
                    } else {
                        // Single-row path, where selectedPosition was set by onItemClick for the
                        // row that was tapped.
                        XqbdStuBean stu = displayedStudents.get(selectedPosition);
                        updateState(stu.getXh(), "1", "", stu.getXm());
                    }
                } else {
                    LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.hdb_dialog_text, null);
                    final EditText input = view.findViewById(R.id.dialog_input);
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setTitle("请输入不报到原因")
                            .setView(view)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int i) {
                                    // An empty reason shows a toast and skips dialog.cancel, so
                                    // nothing is sent. Any non-empty text is accepted, including
                                    // text that is only spaces.
                                    String reason = input.getText().toString();
                                    if (reason.equals("")) {
                                        ToastUtil.show(context, "必须填写不报到原因!");
                                    } else {
                                        if (submitAll) {
                                            // Uses the same comma joining as the registered
                                            // branch, but sends state "2" together with the
                                            // entered reason.
                                            String xhs = "", xms = "";
                                            for (int k = 0; k < displayedStudents.size(); k++) {
                                                if (displayedStudents.get(k).getIsSelected().equals("1")) {
                                                    XqbdStuBean stu = displayedStudents.get(k);
                                                    xhs += stu.getXh() + ",";
                                                    xms += stu.getXm() + ",";
                                                }
                                            }
                                            updateState(xhs.substring(0, xhs.length() - 1), "2", reason, xms.substring(0, xms.length() - 1));
                                        } else {
                                            XqbdStuBean stu = displayedStudents.get(selectedPosition);
                                            updateState(stu.getXh(), "2", reason, stu.getXm());
                                        }
                                        dialog.cancel();
                                    }
                                }
                            }).create();
                    dialog.setCancelable(true);
                    dialog.show();
                    // Waits 300 ms after showing the dialog before focusing the reason field and
                    // forcing the soft keyboard, so the dialog window appears first. onTick does
                    // nothing because the interval equals the total time.
                    new CountDownTimer(300, 300) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            input.setFocusable(true);
                            input.setFocusableInTouchMode(true);
                            input.requestFocus();
                            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            im.showSoftInput(input, InputMethodManager.SHOW_FORCED);
                        }
                    }.start();
                }
            }
        }, 1, "", true);
        // The first load shows the progress indicator, and reloads after an update pass false.
        loadStudents(true);
    }

    /**
     * 加载学生列表
     */
    private void loadStudents(Boolean showProgress) {
        // Fetches the student rows of this class for the term (step xzbj_detail) from the current
        // user's service URL.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriXqbd");
        params.put("step", "xzbj_detail");
        params.put("xnxq", termCode);
        params.put("bjdm", classCode);

        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String response) {
                return false;
            }

            @Override
            public void callback(String response) {
                try {
                    // Both lists and all three totals are reset before parsing, so a reload
                    // replaces rows instead of appending them. Every rebuilt bean starts
                    // unselected, which clears any earlier selection.
                    displayedStudents.clear();
                    allStudents.clear();
                    unreportedTotal = 0;
                    reportedTotal = 0;
                    refusedTotal = 0;
                    JSONObject resp = new JSONObject(response);
                    JSONArray arr = resp.getJSONArray("resultSet");
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = arr.getJSONObject(i);
                        XqbdStuBean student = new XqbdStuBean(
                                obj.getString("bjdm"),
                                obj.getString("bjmc"),
                                obj.getString("xh"),
                                obj.getString("xm"),
                                obj.getString("xqbdzt"),
                                obj.getString("bbdyy")
                        );
                        student.setIsSelected("0");
                        // 0-未报到，1-已报到，2-不报到
                        int stateCode = -1;
                        // Any xqbdzt value other than "0", "1" or "2" leaves stateCode at -1 and
                        // adds to none of the totals. For example, rows with states 0, 1, 1, 2
                        // give 1 unregistered, 2 registered and 1 not registering.
                        switch (student.getXqbdzt()) {
                            case "0":
                                stateCode = 0;
                                break;
                            case "1":
                                stateCode = 1;
                                break;
                            case "2":
                                stateCode = 2;
                                break;
                        }
                        switch (stateCode) {
                            case 0:
                                unreportedTotal++;
                                break;
                            case 1:
                                reportedTotal++;
                                break;
                            case 2:
                                refusedTotal++;
                                break;
                        }
                        displayedStudents.add(student);
                        allStudents.add(student);
                    }
                    unreportedCountText.setText(unreportedTotal + "人");
                    reportedCountText.setText(reportedTotal + "人");
                    refusedCountText.setText(refusedTotal + "人");
                    // Applies the current search text again, trimmed here unlike in the text
                    // watcher, so a reload after an update keeps the user's filter.
                    String key = searchInput.getInput().getText().toString().trim();
                    if (!key.equals("")) {
                        displayedStudents.clear();
                        for (int j = 0; j < allStudents.size(); j++) {
                            XqbdStuBean s = allStudents.get(j);
                            if (s.getXh().indexOf(key) > -1 || s.getXm().indexOf(key) > -1) {
                                displayedStudents.add(s);
                            }
                        }
                    }
                    Collections.sort(displayedStudents);
                    adapter.setData(displayedStudents);
                    // The empty-state layout is attached only after a successful parse, and it
                    // shows whenever the filtered list has no rows.
                    listView.setEmptyView(emptyLayout);
                } catch (JSONException e) {
                    // The lists were cleared before parsing began, so on a malformed row or
                    // missing field the adapter shows only the rows parsed before the failure.
                    adapter.setData(displayedStudents);
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException passed in by HttpRequest is shown as "no data", and every other
                // error is shown as a network problem.
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.send(context, "skqd", HttpRequest.HttpMode.HTTP_DEFALUT, showProgress);
    }

    /**
     * 更新学生状态
     */
    private void updateState(String xh, String newState, String reason, String xm) {
        // Sends a state change (step state) for one student number or a comma-joined list of them.
        // The reason and the name go through ParamEncoder, while the codes are sent as they are.
        // newState is "1" for registered, with an empty reason, or "2" for not registering.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriXqbd");
        params.put("step", "state");
        params.put("xnxq", termCode);
        params.put("xh", xh);
        params.put("xqbdzt", newState);
        params.put("bbdyy", ParamEncoder.encode(reason));
        params.put("bjdm", classCode);
        params.put("xm", ParamEncoder.encode(xm));

        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String response) {
                return false;
            }

            @Override
            public void callback(String response) {
                try {
                    JSONObject result = new JSONObject(response).getJSONArray("resultSet").getJSONObject(0);
                    // This local flag is the server result read from resultSet[0], not the
                    // registration-window field of the same name.
                    String flag = result.getString("flag");
                    // On "1" the submit highlight is cleared and the list reloads without a second
                    // progress indicator, and that reload rebuilds every bean unselected. Any
                    // other value shows the server's bz message.
                    if (flag.equals("1")) {
                        ToastUtil.show(context, getText(R.string.success_004), Toast.LENGTH_SHORT);
                        hasSelection = false;
                        submitBtn.setBackground(DrawableUtil.getDrawable(context, R.drawable.gray_btn_radius));
                        loadStudents(false);
                    } else {
                        ToastUtil.show(context, result.getString("bz"));
                    }
                } catch (JSONException e) {
                    ToastUtil.show(context, "修改失败");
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
        });
        // Unlike loadStudents, this send shows a loading message while the update is in progress.
        request.sendRequestWithLoading(context, "skqd", HttpRequest.HttpMode.HTTP_DEFALUT, getString(R.string.loading_005));
    }

    @Override
    public void onItemCheck(int position) {
        // Toggles the tapped row between "0" and "1", then rescans every displayed row so
        // hasSelection shows whether any row is still selected. For example, unchecking the last
        // checked row turns the submit button gray.
        if ("0".equals(displayedStudents.get(position).getIsSelected())) {
            displayedStudents.get(position).setIsSelected("1");
        } else {
            displayedStudents.get(position).setIsSelected("0");
        }
        hasSelection = false;
        for (int i = 0; i < displayedStudents.size(); i++) {
            if (displayedStudents.get(i).getIsSelected().equals("1")) {
                hasSelection = true;
            }
        }
        if (hasSelection) {
            submitBtn.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
        } else {
            submitBtn.setBackground(DrawableUtil.getDrawable(context, R.drawable.gray_btn_radius));
        }
        adapter.setData(displayedStudents);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The submit button does nothing until a row is selected, and then it opens the picker
            // in batch mode.
            case R.id.xqbd_tea_sub:
                if (hasSelection && itemMenu != null) {
                    submitAll = true;
                    itemMenu.show();
                }
                break;
            case R.id.select_all_btn:
                // Select-all toggles. If any displayed row is unselected, every row becomes
                // selected, and only when all rows were already selected are they all cleared. An
                // empty list goes through the clearing branch and only turns the button gray.
                boolean selectedAll = true;
                for (int i = 0; i < displayedStudents.size(); i++) {
                    if (displayedStudents.get(i).getIsSelected().equals("0")) {
                        displayedStudents.get(i).setIsSelected("1");
                        hasSelection = true;
                        submitBtn.setBackground(DrawableUtil.getDrawable(context, R.drawable.blue_btn_radius));
                        selectedAll = false;
                    }
                }
                if (selectedAll) {
                    for (int i = 0; i < displayedStudents.size(); i++) {
                        displayedStudents.get(i).setIsSelected("0");
                    }
                    submitBtn.setBackground(DrawableUtil.getDrawable(context, R.drawable.gray_btn_radius));
                    hasSelection = false;
                }
                adapter.setData(displayedStudents);
                break;
            // Flips multi-select mode, which shows or hides the select-all button and the banner,
            // changes the toggle text and passes the mode to the adapter.
            case R.id.guanzhu:
                if (multiSelectMode) {
                    multiSelectMode = false;
                    selectAllBtn.setVisibility(View.GONE);
                    tv_right.setText("多选");
                    bannerLayout.setVisibility(View.GONE);
                } else {
                    multiSelectMode = true;
                    selectAllBtn.setVisibility(View.VISIBLE);
                    tv_right.setText("退出多选");
                    bannerLayout.setVisibility(View.VISIBLE);
                }
                adapter.setCheckMode(multiSelectMode);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // Row taps are refused outside the registration window; otherwise the picker opens for
        // this one row. selectedPosition is stored after show, which is enough because the picker
        // reads it only once the user picks an option.
        if (flag != null && flag.equals("0")) {
            ToastUtil.show(context, "不在学期报到时间段内！");
        } else {
            if (itemMenu != null) {
                submitAll = false;
                itemMenu.show();
            }
            selectedPosition = position;
        }
    }
}
