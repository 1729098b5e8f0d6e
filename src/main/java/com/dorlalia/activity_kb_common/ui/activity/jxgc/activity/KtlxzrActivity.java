/*
 * Shows a student's in-class exercises for one lesson. It fetches the class's exercise list from
 * the school service and keeps only the entries whose date and first period match the lesson
 * passed in. loadKtlxData runs on create, on resume and on pull-to-refresh; its callback rebuilds
 * dayList and selectedItem and then calls refreshViews, which rebinds every view from those
 * fields. A list tap updates selectedPosition and selectedItem and redraws the screen, and
 * selectedPosition survives later reloads. onClick reads the same selection to choose the screen
 * the answer button opens and the values it forwards.
 */
package com.dorlalia.activity_kb_common.ui.activity.jxgc.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CourseBean;
import com.dorlalia.activity_kb_common.bean.KtlxStuKcjcBean;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.JxhdKciBean;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.JxhdStateByKciBean;
import com.dorlalia.activity_kb_common.ui.activity.ktlx.KtlxDtjgActivity;
import com.dorlalia.activity_kb_common.ui.activity.ktlx.KtlxZbActivity;
import com.dorlalia.activity_kb_common.ui.activity.ktlx.StuKtlxActivity;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.PeriodFormatter;
import config.Logger;
import config.DateUtil2;
import config.DebugLog;

import app.teaching.adapter.KtlxStuAdapter;

public class KtlxzrActivity extends ValvotorBtnActivity implements View.OnClickListener {

    /**
     * Exercises of the current lesson only, rebuilt from scratch by each successful load; the
     * adapter and the list's click handler both read it, so a tapped position indexes into this
     * list.
     */
    private List<KtlxStuKcjcBean> dayList = new ArrayList<>();
    private Context context;
    private TextView courseNameText;
    private TextView dateText;
    private TextView teacherText;
    private TextView contentText;
    private TextView requirementText;

    private LinearLayout timeLayout;
    private LinearLayout tipLayout;
    private TextView lessonTitleText;

    private TextView notStartedText;
    private TextView assignedText;
    private TextView inProgressText;
    private TextView endedText;
    private TextView answerButton;

    private ListView listView;
    /**
     * Index of the last tapped row, or -1 until the user taps; it is kept across reloads and
     * applied only while it is still below dayList's size.
     */
    private int selectedPosition = -1;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Exercise that drives the answer button and the adapter highlight; null when no exercise of
     * the lesson came back, which grays out and disables the button.
     */
    private KtlxStuKcjcBean selectedItem;
    /**
     * Every exercise from the last response except those mapped to app state "2", before the date
     * and period filter is applied.
     */
    private List<KtlxStuKcjcBean> filteredList;

    private String xnxq = "", xnxqBackup = "", zc = "", xq = "", rq = "", studentNum = "";
    private String jc="",xnxqName="",firstZc="",kbType="";
    private CourseBean course;
    /**
     * Lesson record from the previous screen; its date and period choose which exercises belong
     * here and fill the date line.
     */
    private JxhdKciBean.ResultSetBean kciResult;
    private JxhdStateByKciBean.ResultSetBean stateByKciResult;
    /**
     * When this equals "0", the statistics text button is hidden and the answer button stays
     * disabled in the branches that check it.
     */
    private String lsKcFlag = "";
    private KtlxStuAdapter adapter;
    private String classmatesJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jxgc_ktlx);

        tvTitle.setText("课堂练习");
        this.imgRight.setVisibility(View.INVISIBLE);
        this.imgRight2.setVisibility(View.INVISIBLE);
        this.tv_right.setVisibility(View.VISIBLE);
        this.tv_right.setText("统计");

        context = this;

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.Primary);
        // Pull-to-refresh reuses the same load path, whose callbacks stop the spinner after
        // success, a parse failure or a request error.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadKtlxData();
            }
        });

        // 判断是否有传值
        try {
            // All extras are read inside one try; any exception here, including the one raised
            // when course is absent and toString is called below, only sets classmatesJson to an
            // empty JSON array and leaves later fields unread.
            classmatesJson = getIntent().getStringExtra("classmatesList");
            xnxq = getIntent().getStringExtra("xnxq");
            zc = getIntent().getStringExtra("zc");
            // The weekday extra is read under the key "xinq" and is later forwarded as xq by
            // onClick.
            xq = getIntent().getStringExtra("xinq");
            rq = getIntent().getStringExtra("rq");
            studentNum = getIntent().getStringExtra("rs");

            jc = getIntent().getStringExtra("jc");
            xnxqName = getIntent().getStringExtra("xnxqmc");
            firstZc = getIntent().getStringExtra("first_zc");
            kbType = getIntent().getStringExtra("kbtype");
            course = getIntent().getParcelableExtra("course");
            lsKcFlag = getIntent().getStringExtra("lskc");
            kciResult = (JxhdKciBean.ResultSetBean) getIntent().getSerializableExtra("jxhdkci");
            stateByKciResult = (JxhdStateByKciBean.ResultSetBean) getIntent().getSerializableExtra("jxhdstatebykci");
            xnxqBackup = xnxq;
            DebugLog.log("gggg",course.toString());
        } catch (Exception e) {
            classmatesJson = "[]";
        }

        loadKtlxData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads again each time the screen returns to the foreground, so changes made on the
        // exercise screens show up; on first start this follows the load in onCreate, so two
        // requests go out.
        loadKtlxData();
    }

    private void refreshViews() {
        // findViewById returns the same view objects on every call, so colors, text and
        // clickability set by an earlier redraw stay unless a branch below sets them again.
        courseNameText = findViewById(R.id.jxgc_kcm);
        dateText = findViewById(R.id.jcgc_kc);
        teacherText = findViewById(R.id.jxgc_js);
        contentText = findViewById(R.id.jxgc_jsnr);
        requirementText = findViewById(R.id.jxgc_mdyq);
        lessonTitleText = findViewById(R.id.jxgc_ktlx_xx);
        notStartedText = findViewById(R.id.jxgc_ktlx_wfq);
        assignedText = findViewById(R.id.jxgc_ktlx_wks);
        inProgressText = findViewById(R.id.jxgc_ktlx_jxz);
        endedText = findViewById(R.id.jxgc_ktlx_yjs);
        answerButton = findViewById(R.id.jxgc_ktlx_dt);
        listView = findViewById(R.id.ktlx_list);
        timeLayout = findViewById(R.id.sj_lay);
        this.timeLayout.setVisibility(View.GONE);
        tipLayout = findViewById(R.id.ts_lay);
        this.tipLayout.setVisibility(View.GONE);

        // The header shows the class code in brackets before the course name, e.g. "[B01]Maths"
        // for skbj "B01" and kcmc "Maths".
        courseNameText.setText("[" + course.getSkbj() + "]" + course.getKcmc());
        // The date line joins the lesson date, the week number, the weekday computed from that
        // date and the formatted periods, all taken from kciResult rather than from the selected
        // exercise.
        dateText.setText(kciResult.getRq() + " 第" + kciResult.getZc() + "周 " +
                DateUtil2.getWeekday(kciResult.getRq()) + "[" + PeriodFormatter.format(context, kciResult.getJc()) + "节]");
        teacherText.setText(course.getRkjs());
        contentText.setText(kciResult.getSknr());
        requirementText.setText(kciResult.getMdyq());
        notStartedText.setText("未发起");
        assignedText.setText("已布置");
        inProgressText.setText("进行中");
        endedText.setText("已结束");
        // All four state labels are first reset to the same color, so only the branches below
        // highlight one of them.
        notStartedText.setTextColor(getResources().getColor(R.color.textbtcol));
        assignedText.setTextColor(getResources().getColor(R.color.textbtcol));
        inProgressText.setTextColor(getResources().getColor(R.color.textbtcol));
        endedText.setTextColor(getResources().getColor(R.color.textbtcol));

        // Only the first two state labels are ever shown on this screen.
        inProgressText.setVisibility(View.GONE);
        endedText.setVisibility(View.GONE);

        // lskc为"0"时隐藏右上角的统计按钮
        if (this.lsKcFlag != null){
            if (this.lsKcFlag.equals("0")){
                this.tv_right.setVisibility(View.GONE);
            }else {
                this.tv_right.setVisibility(View.VISIBLE);
            }
        }else {
            this.tv_right.setVisibility(View.VISIBLE);
        }

        // A new adapter is built on every redraw and given the current list and selection, so the
        // highlighted row matches selectedItem.
        adapter = new KtlxStuAdapter(context);
        listView.setAdapter(adapter);
        // 自定义Adapter 传入动态list
        adapter.setData(dayList, selectedItem);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A tap records the position for later reloads and redraws the whole screen, so
                // the button follows the new selection.
                selectedPosition = position;
                selectedItem = dayList.get(selectedPosition);
                adapter.setSelected(selectedItem);
                refreshViews();
            }
        });

        // With an empty dayList, the list is hidden and selectedItem stays null. The answer button
        // then falls into the disabled branch.
        if (dayList.size() > 0) {
            listView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.GONE);
        }

        // setOnClickListener makes a view clickable, so the setClickable(false) calls below must
        // come after it; reversing the order would let a disabled button fire onClick.
        tv_right.setOnClickListener(this);
        answerButton.setOnClickListener(this);
        // With no selection the answer button is gray, labelled 答题 and unclickable, which also
        // keeps onClick from reading a null selectedItem.
        if (selectedItem == null) {
            notStartedText
                    .setTextColor(getResources().getColor(R.color.dbrw_wd_date));
            answerButton.setBackground(getResources().getDrawable(R.drawable.blue_gray_btn_round_radius));
            answerButton.setTextColor(getResources().getColor(R.color.Grey3));
            answerButton.setText("答题");
            answerButton.setClickable(false);

        } else {
            // The title with the question count hj is filled in, but the view is hidden right
            // after.
            lessonTitleText.setText(selectedItem.getLxbt() + "(" + "共"
                    + selectedItem.getHj() + "道题" + ")");
            lessonTitleText.setVisibility(View.GONE);
            // 按练习状态设置答题按钮
            switch (selectedItem.getZt()){
                // State values here are the app states made in loadKtlxData: server "2" became "0"
                // and server "1" stayed "1".
                case "0":
                    assignedText.setTextColor(getResources().getColor(R.color.multiple_image_select_accent));
                    answerButton.setBackground(getResources().getDrawable(R.drawable.blue_write_btn_round_radius));
                    answerButton.setTextColor(getResources().getColor(R.color.Primary));
                    // Registering the listener again also turns clickable back on before the
                    // checks below decide.
                    answerButton.setOnClickListener(this);
                    // An empty djdm leaves the button enabled as 查看 whatever lsKcFlag holds.
                    if (selectedItem.getDjdm().equals("")){
                        answerButton.setText("查看");
                        answerButton.setClickable(true);
                    }else {
                        if(selectedItem.getZt().equals("0")){
                            answerButton.setText("查看");
                        }else {
                            answerButton.setText("提交");
                        }
                        // With a non-empty djdm the label is 查看, and the button is grayed and
                        // disabled when lsKcFlag is "0".
                        if (lsKcFlag != null && lsKcFlag.equals("0")){
                            answerButton.setBackground(getResources().getDrawable(R.drawable.blue_gray_btn_round_radius));
                            answerButton.setTextColor(getResources().getColor(R.color.Grey3));
                            answerButton.setClickable(false);
                        }else {
                            answerButton.setClickable(true);
                        }
                    }
                    break;
                case "1":
                    assignedText.setTextColor(getResources().getColor(R.color.multiple_image_select_accent));
                    answerButton.setBackground(getResources().getDrawable(R.drawable.blue_write_btn_round_radius));
                    answerButton.setTextColor(getResources().getColor(R.color.Primary));
                    // In state "1" a non-empty djdm gives an enabled 查看 button; an empty one gives
                    // 答题, disabled when lsKcFlag is "0".
                    if (!selectedItem.getDjdm().equals("")){
                        answerButton.setText("查看");
                        answerButton.setClickable(true);
                    }else {
                        answerButton.setText("答题");
                        if (lsKcFlag != null && lsKcFlag.equals("0")){
                            answerButton.setBackground(getResources().getDrawable(R.drawable.blue_gray_btn_round_radius));
                            answerButton.setTextColor(getResources().getColor(R.color.Grey3));
                            answerButton.setClickable(false);
                        }else {
                            answerButton.setClickable(true);
                        }
                    }
                    break;
                case "2":
                    assignedText.setTextColor(getResources().getColor(R.color.multiple_image_select_accent));
                    answerButton.setBackground(getResources().getDrawable(R.drawable.blue_gray_btn_round_radius));
                    answerButton.setTextColor(getResources().getColor(R.color.Grey3));
                    answerButton.setText("答题");
                    answerButton.setClickable(false);
                    break;
                // Other values, such as the empty state produced for an unknown server zt, leave
                // the button styled as in the previous redraw and clickable through the listener
                // set above.
                default:
                    break;
            }
        }
    }


    /**
     * Requests the class's exercises for the term with a GET to the user's service URL,
     * identifying user, user type and school from AppConfig.currentUser; the callback replaces
     * dayList and selectedItem and redraws.
     */
    private void loadKtlxData() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        // action and step pick the server operation; the response is read as a JSON object holding
        // a "ktlx" array.
        map.put("action", "oriKtlx");
        map.put("step", "stu_home");
        map.put("xxdm", AppConfig.currentUser.xxdm);
        map.put("skbjdm", course.getSkbj());
        map.put("xnxq", xnxq);

        Logger.e("aaa", "xnxq = " + xnxq);
        Logger.e("aaa","skbjdm = " + course.getSkbj());

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);

        httpRequest.setUrl(url);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");

        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                // Only filteredList is replaced before parsing, so a failed parse leaves dayList
                // and selectedItem from the previous load on screen.
                filteredList = new ArrayList<>();
                try {
                    // 从获取的JO中拿出JA
                    JSONArray ja = new JSONObject(response).getJSONArray("ktlx");
                    for (int i = 0; i < ja.length(); i++) {
                        // 从JA中拿出JO
                        JSONObject joTemp = ja.getJSONObject(i);
                        // 将接口返回的zt换算为appzt
                        String appzt = "";
                        // Server state maps to app state as "0" to "2", "1" to "1" and "2" to "0";
                        // any other value gives an empty string, which stays in the list and
                        // matches no button branch later.
                        switch (joTemp.getString("zt")){
                            case "0":
                                appzt = "2";
                                break;
                            case "1":
                                appzt = "1";
                                break;
                            case "2":
                                appzt = "0";
                                break;
                            default:
                        }
                        KtlxStuKcjcBean joTemp2 = new KtlxStuKcjcBean(joTemp.getString("djdm"), joTemp.getString("jc"), joTemp.getString("rq"), joTemp.getString("lxdm"),
                                joTemp.getString("error"), joTemp.getString("zc"), joTemp.getString("lxbt"), joTemp.getString("hj"), joTemp.getString("ok"), joTemp.getString("xq"), appzt);
                        // rqzcxqjc joins date, week, xq and period with spaces and appends the
                        // state with no separator: for rq R, zc 5, xq 3, jc 12 and state 1 it
                        // reads "R 5 3 121", while jcxx stops at "R 5 3 12".
                        joTemp2.setRqzcxqjc(joTemp2.getRq() + " " + joTemp2.getZc() + " " + joTemp2.getXq() + " " + joTemp2.getJc() + joTemp2.getZt());
                        joTemp2.setJcxx(joTemp2.getRq() + " " + joTemp2.getZc() + " " + joTemp2.getXq() + " " + joTemp2.getJc());
                        // appzt为"2"的练习不显示
                        if (!appzt.equals("2")){
                            filteredList.add(joTemp2);
                        }
                    }
                    // filteredList was just assigned, so this block always runs once parsing
                    // succeeds.
                    if (filteredList != null) {
                        dayList = new ArrayList<>();
                        // The selection is cleared first, so an exercise from a previous load
                        // cannot stay selected.
                        selectedItem = null;
                        for (int i = 0; i < filteredList.size(); i++) {
                            KtlxStuKcjcBean b = filteredList.get(i);
                            // 判断上一页传过来节次 换算过后的第一个节次和list中的节次 是否相同
                            // 如果有相同，那就添加
                            if (DateUtil2.getFirstPeriod(b.getJc()).equals(DateUtil2.getFirstPeriod(kciResult.getJc()))) {
                                // An exercise belongs to this lesson when both its first period
                                // and its date equal kciResult's; each match also becomes the
                                // selection, so the last match wins unless a later rule applies.
                                if (b.getRq().equals(kciResult.getRq())) {
                                    selectedItem = b;
                                    dayList.add(b);
                                }
                            }
                        }
                        // 当默认选中的课堂激活的时候，显示在上面
                        if (dayList.size() > 0) {
                            // Among the matches, the last one in state "1" replaces that default;
                            // for example, states ["0","1","0"] select index 1.
                            for (int i = 0; i < dayList.size(); i++) {
                                if (dayList.get(i).getZt().equals("1")) {
                                    selectedItem = dayList.get(i);
                                }
                            }
                        }
                        // 当有选中课堂时，显示课堂详情，显示在上面
                        if (selectedPosition != -1 && selectedPosition < dayList.size()) {
                            // A tapped position overrides both rules while it is still in range:
                            // with three matches and selectedPosition 2 the third row is chosen,
                            // but if a reload leaves two rows the earlier rules decide.
                            selectedItem = dayList.get(selectedPosition);
                        }
                    }
                    // A parse exception skips this line and the view refresh; the catch below
                    // then clears the spinner.
                    swipeRefreshLayout.setRefreshing(false);
                    refreshViews();
                } catch (Exception e) {
                    e.printStackTrace();
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException from the request layer is shown as no data and any other error
                // as a network problem; both paths stop the refresh spinner.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public boolean validate(String content) {
                return false;
            }
        });
        // "ktlx" is the tag handed to HttpRequest along with the default mode; the response
        // arrives in the callback above.
        httpRequest.request(context, "ktlx", mode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The guanzhu case opens StuKtlxActivity with course code, course name, class code,
            // class name and term, with FLAG_ACTIVITY_CLEAR_TOP set on the intent.
            case R.id.guanzhu:
                Intent intent = new Intent(context, StuKtlxActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("kcdm", course.getKcdm());
                intent.putExtra("kcmc", course.getKcmc());
                intent.putExtra("skbjdm", course.getSkbj());
                intent.putExtra("xnxq", xnxq);
                intent.putExtra("skbjmc",course.getSkbjmc());
                ((Activity) context).startActivity(intent);
                break;
            case R.id.jxgc_ktlx_dt:
                Intent intent2 = new Intent();

                // This click only arrives while selectedItem is set, since refreshViews disables
                // the button when it is null; the target depends on the app state and, for state
                // "1", on whether djdm is empty.
                switch (selectedItem.getZt()){
                    case "0":
                        intent2.setClass(context, KtlxDtjgActivity.class);
                        break;
                    case "1":
                        if (selectedItem.getDjdm().equals("")){
                            intent2.setClass(context, KtlxZbActivity.class);
                        }else {
                            intent2.setClass(context, KtlxDtjgActivity.class);
                        }
                        break;
                    case "2":
                        intent2.setClass(context, KtlxZbActivity.class);
                        break;
                }
                intent2.putExtra("skbjdm", course.getSkbj());
                intent2.putExtra("skbjmc",course.getSkbjmc());
                // The date comes from the lesson record and the period from the exercise; the
                // filter in loadKtlxData makes them share date and first period, but the full jc
                // strings may differ.
                intent2.putExtra("rq", kciResult.getRq());
                intent2.putExtra("jc",selectedItem.getJc());
                // The week comes from the course object and xq from the xinq extra, not from the
                // exercise's own zc and xq fields.
                intent2.putExtra("zc",course.getZc());
                intent2.putExtra("zt",selectedItem.getZt());
                intent2.putExtra("xq",xq);
                intent2.putExtra("lxdm",selectedItem.getLxdm());
                intent2.putExtra("djdm",selectedItem.getDjdm());
                intent2.putExtra("kcmc",course.getKcmc());
                intent2.putExtra("xnxq",xnxq);
                startActivity(intent2);
                break;
        }
    }
}
