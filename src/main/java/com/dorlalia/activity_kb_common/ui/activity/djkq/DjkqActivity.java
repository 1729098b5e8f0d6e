/*
 * Records attendance for one bj of students on the current day and submits it to the server
 * through wapController.jsp. On start the screen loads the kqlx types as radio buttons. The user
 * then picks yx, nj, zy and bj in that order, and each picker loads its list from the server on
 * the first tap. Choosing a bj loads the student roster, and tapping a row opens a qqlb picker
 * that marks that student. Submitting sends every marked student in one string. The selected
 * codes, the index-parallel item and name lists, and the shared student beans are the state that
 * links these steps, and each level must be chosen before the next can load.
 */
package com.dorlalia.activity_kb_common.ui.activity.djkq;

import app.attendance2.StudentListAdapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MyListview;
import com.dorlalia.activity_kb_common.bean.djkq.bean.DjkqJstjBean;
import com.dorlalia.activity_kb_common.bean.djkq.bean.DjkqXsBean;
import com.dorlalia.activity_kb_common.ui.activity.djkq.view.FlowRadioGroup;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.dorlalia.activity_kb_common.ui.view.new_view.Mita_edit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.ColorUtil;
import config.DensityUtil;
import util.StatusBarUtil;
import config.Logger;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

/**
 * Acts as its own click listener for the fixed controls and as the adapter's action listener, so a
 * row action on the list arrives in onStudentAction with the row's position.
 */
public class DjkqActivity extends ValvotorBtnActivity implements View.OnClickListener, StudentListAdapter.OnStudentActionListener {

    private TextView dateText;

    private FlowRadioGroup kqlxGroup;

    private LinearLayout yxLayout;

    private LinearLayout njLayout;

    private LinearLayout zyLayout;

    private LinearLayout bjLayout;

    private TextView yxText;

    private TextView njText;

    private TextView zyText;

    private TextView bjText;

    private MyListview studentListView;

    private TextView submitButton;

    private LinearLayout dataBanner;

    private LinearLayout noDataLayout;

    private LinearLayout noStudentLayout;

    private ImageView backButton;

    private TextView titleText;

    private TextView attendanceRecordText;

    private Mita_edit searchEdit;

    private Context context;

    /**
     * Each picker stays null until its list is first loaded. Choosing a parent level sets the
     * lower pickers back to null and clears their lists, so the size check in onClick reloads them
     * before any stale picker is shown again.
     */
    private ListPickerDialog yxPicker, njPicker, zyPicker, bjPicker, qqlbPicker;
    private LinearLayout titleLayout;

    /**
     * Each item list runs index-parallel with the name list of the same level, and a picker
     * position indexes both. kqlxItems has no name list; its index i belongs to the radio button
     * whose id is i + 1.
     */
    private List<DjkqJstjBean> yxItems, njItems, zyItems, bjItems, kqlxItems;
    /**
     * students is what the adapter shows and may be filtered by the search text; allStudents is
     * the full roster. Both hold the same bean objects, so a qqlb set through students is also
     * seen in allStudents when submitting.
     */
    private List<DjkqXsBean> students, allStudents;
    /**
     * Loaded once from the server and never cleared, so the qqlb choices stay the same for the
     * life of the screen.
     */
    private List<DjkqJstjBean> qqlbItems;
    private List<String> yxbNames, njNames, zyNames, bjNames, qqlbNames;

    private StudentListAdapter studentAdapter;

    /**
     * An empty string means "not chosen yet". onClick opens each level only after the level above
     * has a non-empty code.
     */
    private String yxDm = "";
    private String njDm = "";
    private String zyDm = "";
    private String bjDm = "";
    private String kqlxDm = "";

    /**
     * dataFormat1 builds the date shown on screen; dataFormat2 builds the eight-digit year, month
     * and day value sent as rq when submitting.
     */
    private SimpleDateFormat dataFormat1 = new SimpleDateFormat("yyyy年MM月dd日");
    private SimpleDateFormat dataFormat2 = new SimpleDateFormat("yyyyMMdd");

    /**
     * Set once in onCreate, so it keeps the day on which the screen was opened.
     */
    private String requestDate = "";
    /**
     * Position, within the filtered students list, of the row whose qqlb is being chosen. It stays
     * -1 until the first row action.
     */
    private int selectedIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_djkq);
        context = this;

        titleLayout = findViewById(R.id.title_layout);
        ((View) titleLayout.getParent()).setVisibility(View.GONE);

        int ztlHeight = StatusBarUtil.getStatusBarHeight(context);
        LinearLayout ztl = findViewById(R.id.activity_mita_new2_ztl);
        LinearLayout titleBG = findViewById(R.id.activity_mita_new2_ztl_layout);
        // The spacer takes the status bar's exact height, and the title background spans the
        // status bar plus BaseApplication.titleBarHeight, so the title sits below the status bar.
        ztl.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ztlHeight));
        titleBG.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ztlHeight + BaseApplication.titleBarHeight));

        dateText = findViewById(R.id.djkq_rq);
        kqlxGroup = findViewById(R.id.djkq_rg);
        yxLayout = findViewById(R.id.djkq_yx);
        njLayout = findViewById(R.id.djkq_nj);
        zyLayout = findViewById(R.id.djkq_zy);
        bjLayout = findViewById(R.id.djkq_bj);
        yxText = findViewById(R.id.djkq_yx_text);
        njText = findViewById(R.id.djkq_nj_text);
        zyText = findViewById(R.id.djkq_zy_text);
        bjText = findViewById(R.id.djkq_bj_text);
        studentListView = findViewById(R.id.djkq_lv);
        submitButton = findViewById(R.id.djkq_btn);
        dataBanner = findViewById(R.id.djkq_data_banner);
        noDataLayout = findViewById(R.id.djkq_nodata);
        noStudentLayout = findViewById(R.id.djkq_nodata1);
        backButton = findViewById(R.id.djkq_back);
        titleText = findViewById(R.id.djkq_title);
        attendanceRecordText = findViewById(R.id.djkq_kqjl);
        searchEdit = findViewById(R.id.djkq_search);


        // All lists are created before the adapter, the listeners and the first request can use
        // them.
        yxItems = new ArrayList<>();
        njItems = new ArrayList<>();
        zyItems = new ArrayList<>();
        bjItems = new ArrayList<>();
        kqlxItems = new ArrayList<>();
        students = new ArrayList<>();
        allStudents = new ArrayList<>();
        qqlbItems = new ArrayList<>();
        yxbNames = new ArrayList<>();
        njNames = new ArrayList<>();
        zyNames = new ArrayList<>();
        bjNames = new ArrayList<>();
        qqlbNames = new ArrayList<>();


        studentAdapter = new StudentListAdapter(context);
        // Row actions from the adapter come back to onStudentAction on this activity.
        studentAdapter.setItemClickListener(this);
        studentListView.setAdapter(studentAdapter);


        Date today = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(today);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int date = c.get(Calendar.DATE);
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and the array below
        // starts with Sunday. Wednesday, for example, is 4, so dates[3] is used.
        int index = c.get(Calendar.DAY_OF_WEEK);

        String[] dates = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

        dateText.setText(dataFormat1.format(today) + "  " + dates[index - 1]);
        requestDate = dataFormat2.format(today);


        yxLayout.setOnClickListener(this);
        njLayout.setOnClickListener(this);
        zyLayout.setOnClickListener(this);
        bjLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        attendanceRecordText.setOnClickListener(this);

        // The radio buttons get ids i + 1 in loadKqlxTypes, so subtracting 1 from the checked id
        // gives the matching bean. The third type has id 3 and maps to kqlxItems.get(2).
        kqlxGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                DjkqJstjBean bean = kqlxItems.get(i - 1);
                kqlxDm = bean.getDm();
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
            public void afterTextChanged(Editable editable) {

                // The trimmed text filters allStudents again on every change. Empty text restores
                // the whole roster. Otherwise a row is kept when its xh or xm contains the text as
                // a case-sensitive substring, and the roster order is kept.
                String m = editable.toString().trim();
                students.clear();
                if (m.equals("")) {
                    students.addAll(allStudents);
                } else {
                    for (int i = 0; i < allStudents.size(); i++) {
                        if (allStudents.get(i).getXh().contains(m) || allStudents.get(i).getXm().contains(m)) {
                            students.add(allStudents.get(i));
                        }
                    }
                }
                // The adapter always receives the same students list object, refilled in place.
                studentAdapter.setStudents(students);
            }
        });

        // Only the kqlx types load at start; every other list waits for the user's tap.
        loadKqlxTypes();
    }

    @Override
    public void onBackPressed() {
        // The exit prompt depends on the loaded list, so it appears even when the search matches
        // nothing.
        if (allStudents.size() > 0) {
            // The dialog cannot be cancelled by tapping outside it, so the user must choose
            // leaving or staying. Leaving ends the activity and drops any unsent marks.
            CustomDialog cd = new CustomDialog.Builder(context).setMessage("本次考勤未提交，确定要退出？").setPositiveButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                    dialogInterface.cancel();
                }
            }).setNegativeButton("不退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            }).create();
            cd.setCancelable(false);
            cd.show();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Each picker level checks that its parent code is set, loads its list when that list is
        // empty, and otherwise shows the picker it already built.
        switch (view.getId()) {
            case R.id.djkq_back://返回
                onBackPressed();
                break;
            case R.id.djkq_yx://院系
                // Only the yx step checks that a kqlx type is checked. The lower levels check just
                // their direct parent code.
                if (kqlxDm.equals("")) {
                    showAlert("请选择考勤类型！");
                } else {
                    if (yxItems.size() == 0) {//判断该集合是否含有元素
                        // The loader shows the picker itself when the response arrives, so the
                        // first tap both fetches and opens the list.
                        loadYxList();
                    } else {//点击切换数据
                        yxPicker.show();
                    }
                }
                break;
            case R.id.djkq_nj://年级
                // Same pattern one level down: nj needs a yx code and reloads when a yx choice has
                // cleared njItems.
                if (yxDm.equals("")) {
                    showAlert("请选择院系！");
                } else {
                    if (njItems.size() == 0) {
                        loadNjList();
                    } else {
                        njPicker.show();
                    }
                }
                break;
            case R.id.djkq_zy://专业
                // zy needs an nj code, and its request also sends the chosen yx code.
                if (njDm.equals("")) {
                    showAlert("请选择年级！");
                } else {
                    if (zyItems.size() == 0) {
                        loadZyList();
                    } else {
                        zyPicker.show();
                    }
                }
                break;
            case R.id.djkq_bj://班级
                // bj needs a zy code, and choosing a bj goes on to load the student roster.
                if (zyDm.equals("")) {
                    showAlert("请选择专业！");
                } else {
                    if (bjItems.size() == 0) {
                        loadBjList();
                    } else {
                        bjPicker.show();
                    }
                }
                break;
            case R.id.djkq_btn://提交考勤记录
                // Checks the filtered list, so a search with no matches also blocks submitting,
                // even when allStudents has rows.
                if (students.size() == 0) {
                    return;
                }
                String qqxx = "";
                // All beans in allStudents are scanned, so rows hidden by the search text are
                // sent as well.
                for (DjkqXsBean bean : allStudents) {
                    if (bean.getQqlbdm() != null && !bean.getQqlbdm().equals("")) {
                        // Each marked student adds "xh|qqlbdm," to the string. Students A1 with
                        // code 2 and A3 with code 5 give "A1|2,A3|5," before the trailing comma is
                        // removed.
                        qqxx = qqxx + bean.getXh() + "|" + bean.getQqlbdm() + ",";//拼接缺勤信息字符串
                    }
                }

                // sfqq is sent as "1" with an empty qqxx when no student is marked, and as "0"
                // when at least one is.
                String sfqq = "1";
                if (qqxx.length() > 0) {
                    // Removes the single trailing comma left by the loop, so "A1|2," becomes
                    // "A1|2".
                    qqxx = qqxx.substring(0, qqxx.length() - 1);
                    sfqq = "0";
                }

                submitAttendance(qqxx, sfqq);//该方法会提交考勤记录
                break;
            case R.id.djkq_kqjl://查看考勤记录
                // Opens the record screen on top of this one. The current selections and marks
                // stay in place behind it.
                Intent intent = new Intent(context, DjkqJlActivity.class);
                startActivity(intent);//并且开启了一个新的Activity;
                break;
            default:
                break;
        }
    }

    /**
     * The position is used as an index into students, the filtered list the adapter shows, so it
     * must be saved before the picker, which may still be loading, reads it.
     */
    @Override
    public void onStudentAction(int position) {
        selectedIndex = position;//当需要选择缺勤信息时，需要先加载缺勤类别信息，然后才可以选择
        // The first action waits for the qqlb list to load, and the loader shows the picker when
        // it arrives. Later actions reuse the picker already built.
        if (qqlbItems.size() == 0) {
            loadQqlbList();
        } else {
            qqlbPicker.show();
        }
    }

    //加载院系数据
    private void loadYxList() {
        // Every request in this screen goes to the same endpoint with action oriXzDjkq. The step
        // value selects the operation, and the user's userId, usertype and xxdm are added to each
        // request.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriXzDjkq");
        params.put("step", "getYxb_xz");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("flag", "0");

        HttpRequest.HttpMode csi = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest hr = new HttpRequest(context);
        hr.setUrl(url);
        hr.setParams(params);
        hr.setMethod("GET");
        // The response body is read as JSON, and the entries are taken from its resultSet array.
        hr.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String info) {
                try {
                    JSONObject json = new JSONObject(info);
                    JSONArray jsonArray = json.getJSONArray("resultSet");
                    // An empty result only shows a toast. No picker is built or shown, and yxItems
                    // keeps whatever it held before.
                    if (jsonArray.length() == 0) {
                        ToastUtil.show(context, "暂无院系信息");
                        return;
                    }
                    // Unlike the nj, zy and bj loaders, this one clears its lists before refilling
                    // them, so a repeated load cannot append duplicates.
                    yxItems.clear();
                    yxbNames.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        DjkqJstjBean bean = new DjkqJstjBean(obj.getString("dm"), obj.getString("mc"), "");
                        yxItems.add(bean);
                        yxbNames.add(obj.getString("mc"));
                    }
                    // Picking a yx resets every lower level. The codes are emptied, the pickers
                    // are set to null and the lists are cleared so the next tap reloads against
                    // the new yx. The labels go back to their prompts in textcol, while the chosen
                    // label is shown in textbtcol.
                    yxPicker = new ListPickerDialog(yxbNames, context, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            String name = yxbNames.get(position);
                            yxDm = yxItems.get(position).getDm();
                            njDm = "";
                            zyDm = "";
                            bjDm = "";
                            njPicker = null;
                            zyPicker = null;
                            bjPicker = null;
                            njItems.clear();
                            njNames.clear();
                            zyItems.clear();
                            zyNames.clear();
                            bjItems.clear();
                            bjNames.clear();
                            njText.setText("请选择年级");
                            njText.setTextColor(ColorUtil.getColor(context, R.color.textcol));
                            zyText.setText("请选择专业");
                            zyText.setTextColor(ColorUtil.getColor(context, R.color.textcol));
                            bjText.setText("请选择班级");
                            bjText.setTextColor(ColorUtil.getColor(context, R.color.textcol));
                            yxText.setText(name);
                            yxText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                            // Also drops the loaded roster and any qqlb marks made on it, since
                            // those belonged to the previous bj.
                            resetStudentList();
                        }
                    }, 1, "", true);
                    // Shown right away so the tap that started the load ends with the picker open.
                    yxPicker.show();
                } catch (JSONException e) {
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

            @Override
            public boolean validate(String info) {
                return false;
            }
        });
        // Sent with the tag "djkq" in the default HTTP mode, with no loading indicator.
        hr.request(context, "djkq", csi);
    }

    //加载年级数据
    private void loadNjList() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriXzDjkq");
        params.put("step", "getNj_xz");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("xnxq", "");

        HttpRequest.HttpMode csi = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest hr = new HttpRequest(context);
        hr.setUrl(url);
        hr.setParams(params);
        hr.setMethod("GET");
        hr.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String info) {
                try {
                    JSONObject json = new JSONObject(info);
                    JSONArray jsonArray = json.getJSONArray("resultSet");
                    if (jsonArray.length() == 0) {
                        ToastUtil.show(context, "暂无年级信息");
                        return;
                    }
                    // No clearing happens here. onClick only calls this loader when njItems is
                    // empty, which a yx choice ensures.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        // The nj value from the server serves as both the code and the display
                        // name.
                        DjkqJstjBean bean = new DjkqJstjBean(obj.getString("nj"), obj.getString("nj"), "");
                        njItems.add(bean);
                        njNames.add(obj.getString("nj"));
                    }
                    // Picking an nj clears the zy and bj levels and the roster but keeps the
                    // chosen yx.
                    njPicker = new ListPickerDialog(njNames, context, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            String name = njNames.get(position);
                            njDm = njItems.get(position).getDm();
                            bjDm = "";
                            zyDm = "";
                            zyPicker = null;
                            bjPicker = null;
                            zyItems.clear();
                            zyNames.clear();
                            bjItems.clear();
                            bjNames.clear();
                            zyText.setText("请选择专业");
                            zyText.setTextColor(ColorUtil.getColor(context, R.color.textcol));
                            bjText.setText("请选择班级");
                            bjText.setTextColor(ColorUtil.getColor(context, R.color.textcol));
                            njText.setText(name);
                            njText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));

                            resetStudentList();
                        }
                    }, 1, "", true);
                    njPicker.show();
                } catch (JSONException e) {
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

            @Override
            public boolean validate(String info) {
                return false;
            }
        });
        hr.request(context, "djkq", csi);
    }

    //加载专业数据
    private void loadZyList() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriXzDjkq");
        params.put("step", "getZy_xz");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // Both the chosen yx code and nj code are sent, so the zy list is loaded for that pair.
        params.put("yxbDm", yxDm);
        params.put("nj", njDm);

        HttpRequest.HttpMode csi = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest hr = new HttpRequest(context);
        hr.setUrl(url);
        hr.setParams(params);
        hr.setMethod("GET");
        hr.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String info) {
                try {
                    JSONObject json = new JSONObject(info);
                    JSONArray jsonArray = json.getJSONArray("resultSet");
                    if (jsonArray.length() == 0) {
                        ToastUtil.show(context, "暂无专业信息");
                        return;
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        DjkqJstjBean bean = new DjkqJstjBean(obj.getString("dm"), obj.getString("mc"), "");
                        zyItems.add(bean);
                        zyNames.add(obj.getString("mc"));
                    }
                    // Picking a zy clears only the bj level and the roster; yx and nj stay chosen.
                    zyPicker = new ListPickerDialog(zyNames, context, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            String name = zyNames.get(position);
                            zyDm = zyItems.get(position).getDm();
                            bjDm = "";
                            bjPicker = null;
                            bjItems.clear();
                            bjNames.clear();
                            bjText.setText("请选择班级");
                            bjText.setTextColor(ColorUtil.getColor(context, R.color.textcol));
                            zyText.setText(name);
                            zyText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));

                            resetStudentList();
                        }
                    }, 1, "", true);
                    zyPicker.show();
                } catch (JSONException e) {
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

            @Override
            public boolean validate(String info) {
                return false;
            }
        });
        hr.request(context, "djkq", csi);
    }

    //加载班级数据
    private void loadBjList() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriXzDjkq");
        params.put("step", "getXzbj_xz");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // The bj list is requested for the chosen zy code together with the nj code.
        params.put("zyDm", zyDm);
        params.put("nj", njDm);

        HttpRequest.HttpMode csi = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest hr = new HttpRequest(context);
        hr.setUrl(url);
        hr.setParams(params);
        hr.setMethod("GET");
        hr.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String info) {
                try {
                    JSONObject json = new JSONObject(info);
                    JSONArray jsonArray = json.getJSONArray("resultSet");
                    if (jsonArray.length() == 0) {
                        ToastUtil.show(context, "暂无班级信息");
                        return;
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        // fdy is optional in the response. It becomes an empty string when absent
                        // and is stored as the bean's third value.
                        String fdy = "";
                        if (obj.has("fdy")) {
                            fdy = obj.getString("fdy");
                        }
                        DjkqJstjBean bean = new DjkqJstjBean(obj.getString("dm"), obj.getString("mc"), fdy);
                        bjItems.add(bean);
                        bjNames.add(obj.getString("mc"));
                    }
                    // Picking a bj resets nothing else and fetches the roster at once. Picking
                    // another bj later replaces the roster, because loadStudents clears both lists
                    // when its response arrives.
                    bjPicker = new ListPickerDialog(bjNames, context, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            String name = bjNames.get(position);
                            bjDm = bjItems.get(position).getDm();

                            bjText.setText(name);
                            bjText.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));

                            loadStudents();
                        }
                    }, 1, "", true);
                    bjPicker.show();
                } catch (JSONException e) {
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

            @Override
            public boolean validate(String info) {
                return false;
            }
        });
        hr.request(context, "djkq", csi);
    }

    //加载缺勤类别数据
    private void loadQqlbList() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriXzDjkq");
        params.put("step", "getQqlb_xz");
        params.put("xxdm", AppConfig.currentUser.xxdm);

        HttpRequest.HttpMode csi = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest hr = new HttpRequest(context);
        hr.setUrl(url);
        hr.setParams(params);
        hr.setMethod("GET");
        hr.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String info) {
                try {
                    JSONObject json = new JSONObject(info);
                    // There is no empty check here. An empty result still builds and shows a
                    // picker, with no entries to choose.
                    JSONArray jsonArray = json.getJSONArray("resultSet");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        DjkqJstjBean bean = new DjkqJstjBean(obj.getString("dm"), obj.getString("mc"), "");
                        qqlbItems.add(bean);
                        qqlbNames.add(obj.getString("mc"));
                    }
                    qqlbPicker = new ListPickerDialog(qqlbNames, context, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Writes both the name and the code into the bean at selectedIndex in
                            // the filtered list. The same object sits in allStudents, so the mark
                            // survives later search changes and is included on submit.
                            students.get(selectedIndex).setQqlbmc(qqlbItems.get(position).getMc());
                            students.get(selectedIndex).setQqlbdm(qqlbItems.get(position).getDm());

                            // Passing the list again makes the adapter show the new qqlb name on
                            // that row.
                            studentAdapter.setStudents(students);
                        }
                    }, 1, "", true);
                    qqlbPicker.show();
                } catch (JSONException e) {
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

            @Override
            public boolean validate(String info) {
                return false;
            }
        });
        hr.request(context, "djkq", csi);
    }

    //加载学生数据
    private void loadStudents() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriXzDjkq");
        params.put("step", "getXSmc_xz");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("xnxq", "");
        // Only the bj code identifies the roster; xnxq and px are sent empty.
        params.put("bjdm", bjDm);
        params.put("px", "");//排序

        HttpRequest.HttpMode csi = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest hr = new HttpRequest(context);
        hr.setUrl(url);
        hr.setParams(params);
        hr.setMethod("GET");
        hr.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String info) {
                try {
                    // Both lists are emptied only once a response arrives, so a failed request
                    // leaves the previous roster on screen.
                    students.clear();
                    allStudents.clear();
                    JSONObject json = new JSONObject(info);
                    JSONArray jsonArray = json.getJSONArray("resultSet");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        DjkqXsBean bean = new DjkqXsBean(obj.getString("xh"), obj.getString("xm"), obj.getString("xb"), obj.getString("bjmc"));
                        // The same bean goes into both lists, which lets the search filter and the
                        // qqlb marks share one object per student.
                        students.add(bean);//向学生集合中添加学生信息数据
                        allStudents.add(bean);
                    }

                    studentAdapter.setStudents(students);//更改列表中的内容
                    // A non-empty roster shows the list, swaps the title for the search box and
                    // turns the submit button blue. An empty roster shows the no-student layout
                    // and leaves the title and the gray button as they were.
                    if (students.size() > 0) {
                        showStudentList();
                        titleText.setVisibility(View.GONE);
                        searchEdit.setVisibility(View.VISIBLE);//把搜索框显示出来
                        submitButton.setBackgroundResource(R.drawable.blue_btn_radius);
                    } else {
                        showEmptyStudents();
                    }
                } catch (JSONException e) {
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

            @Override
            public boolean validate(String info) {
                return false;
            }
        });
        hr.request(context, "djkq", csi);
    }

    //重新设置学生列表,数据清空
    /**
     * 描述:将学生数据集合、所有学生信息的集合清空了
     * 然后让学生适配器，重新加载
     * */
    private void resetStudentList() {
        students.clear();
        allStudents.clear();

        // The adapter is told about the emptied list at once, so no rows from the old roster stay
        // visible.
        studentAdapter.setStudents(students);//让适配器更新数据
        titleText.setVisibility(View.VISIBLE);//标题显示出来
        searchEdit.setVisibility(View.GONE);//将搜索的文本框隐藏了
        // The gray background only mirrors the empty roster. Submitting is actually blocked by the
        // students size check in onClick.
        submitButton.setBackgroundResource(R.drawable.gray_btn_radius);//提交按钮的图形背景切换了
    }

    //显示学生列表
    /**
     * 描述:控制界面控件的显示
     * */
    private void showStudentList() {
        // Switches between the roster list and the no-student layout; showEmptyStudents does the
        // reverse.
        noStudentLayout.setVisibility(View.GONE);//暂无人员的图形布局隐藏了
        studentListView.setVisibility(View.VISIBLE);//学生考勤列表的listview显示了
    }

    //显示无学生界面
    /**
     * 描述:控制界面控件的显示
     * */
    private void showEmptyStudents() {
        noStudentLayout.setVisibility(View.VISIBLE);//暂无人员的图形界面显示了
        studentListView.setVisibility(View.GONE);//学生考勤列表的listview布局隐藏了
    }

    //加载课程考勤种类数据
    private void loadKqlxTypes() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriXzDjkq");
        params.put("step", "getKqlx_xz");
        params.put("xxdm", AppConfig.currentUser.xxdm);

        HttpRequest.HttpMode csi = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest hr = new HttpRequest(context);
        hr.setUrl(url);
        hr.setParams(params);
        hr.setMethod("GET");
        hr.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String info) {
                try {
                    JSONObject json = new JSONObject(info);
                    JSONArray jsonArray = json.getJSONArray("resultSet");
                    // No kqlx types means the whole data banner is hidden and the no-data layout
                    // is shown, since nothing else on the screen can be used without a type. A
                    // parse error below does the same.
                    if (jsonArray.length() == 0) {
                        showNoData();
                    } else {
                        // Called once from onCreate, so kqlxItems and the radio group fill once
                        // and are never cleared.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            DjkqJstjBean bean = new DjkqJstjBean(obj.getString("dm"), obj.getString("mc"), "");
                            kqlxItems.add(bean);

                            RadioButton ckb = new RadioButton(context);
                            ckb.setText(bean.getMc());
                            ckb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                            ckb.setTextColor(ColorUtil.getColor(context, R.color.theme_mint_blue));
                            // Weight 1 lets the buttons share a row's width. The dp margins and
                            // padding go through DensityUtil so they scale with screen density.
                            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                            params.setMargins(DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, 5), DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, 5));
                            ckb.setLayoutParams(params);
                            ckb.setPadding(DensityUtil.dp2px(context, 5), 0, 0, 0);
                            ckb.setButtonDrawable(R.drawable.radio_style);
                            // The id is kept at index + 1 so that the checked-change listener's i
                            // - 1 finds the bean. The first type gets id 1 and maps to
                            // kqlxItems.get(0).
                            ckb.setId(i + 1);

                            // The FlowRadioGroup lays out the added buttons and reports checks to
                            // the listener set in onCreate.
                            kqlxGroup.addView(ckb);


                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showNoData();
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

            @Override
            public boolean validate(String info) {
                return false;
            }
        });
        hr.request(context, "djkq", csi);
    }

    //提交考勤记录
    private void submitAttendance(String qqxx, String sfqq) {
        // Logs the absence string before sending, under the tag djkqmsg.
        Logger.e("djkqmsg", qqxx);
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriXzDjkq");
        params.put("step", "submitKqjl_xz");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // Sends the date fixed at onCreate, the checked kqlx code, the chosen bj code and the two
        // values built in onClick.
        params.put("rq", requestDate);
        params.put("kqlxDm", kqlxDm);
        params.put("bjDm", bjDm);
        params.put("sfqq", sfqq);
        params.put("qqxx", qqxx);

        HttpRequest.HttpMode csi = HttpRequest.HttpMode.HTTP_DEFALUT;

        HttpRequest hr = new HttpRequest(context);
        hr.setUrl(url);
        hr.setParams(params);
        hr.setMethod("GET");
        hr.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String info) {
                try {
                    JSONObject json = new JSONObject(info);
                    JSONArray jsonArray = json.getJSONArray("resultSet");
                    // Only the first element of resultSet is read. A flag of "1" means the
                    // submission was accepted.
                    JSONObject obj = jsonArray.getJSONObject(0);
                    if (obj.getString("flag").equals("1")) {//提交成功
                        ToastUtil.show(context, getText(R.string.success_001), Toast.LENGTH_SHORT);//弹出操作成功

                        // After success only the bj level and the roster are reset. yx, nj, zy and
                        // the kqlx type stay chosen, so the next bj can be picked and recorded
                        // straight away.
                        resetStudentList();//清空当前学生数据，学生考勤班级数据也清空并需要重新选择班级
                        bjDm = "";//班级代码清空
                        bjPicker = null;//班级选择对象清空，即就是需要从新的选择班级；
                        bjItems.clear();//班级列表清空
                        bjNames.clear();//班级名称集合清空
                        bjText.setText("请选择班级");//班级选择选择项提示文字还原
                        bjText.setTextColor(ColorUtil.getColor(context, R.color.textcol));//班级选择选择项颜色还原
                    } else {//若提交失败
                        // The server's bz text is shown when it has any content; otherwise a
                        // generic failure message is shown.
                        String msg = obj.getString("bz").equals("") ? "提交失败" : obj.getString("bz");
                        ToastUtil.show(context, msg);//弹出提交失败提示信息
                    }
                } catch (JSONException e) {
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

            @Override
            public boolean validate(String info) {
                return false;
            }
        });
        // Unlike the list loads, this request shows a loading indicator with the loading_005 text
        // while it runs.
        hr.requestWithLoading(context, "djkq", csi, getString(R.string.loading_005));
    }

    //显示提示框
    private void showAlert(String msg) {
        // A single-button notice that cannot be cancelled by tapping outside. onClick uses it to
        // say which level must be chosen first.
        CustomDialog cd = new CustomDialog.Builder(context).setMessage(msg).setPositiveButton("确 定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        }).create();
        cd.setCancelable(false);
        cd.show();
    }

    //显示无数据提示
    private void showNoData() {
        // Hides the whole data banner rather than single controls, leaving only the no-data
        // layout.
        dataBanner.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }
}
