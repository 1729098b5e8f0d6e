/*
 * Teacher screen for assembling the questions of a classroom exercise: it reads course and
 * schedule details from the launching intent, builds a timestamped exercise name and, for type
 * "0", fetches an existing exercise's questions from the server. The shared selectedTms list is
 * rebuilt by that fetch, extended by questions posted through EventBus and shrunk by onDelete, and
 * the adapter is re-fed after each change. The next button forwards the selection as a
 * comma-joined code string together with the intent data. EventBus registration in onCreate is
 * paired with unregistering in onDestroy.
 */
package com.dorlalia.activity_kb_common.ui.activity.ktlx;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.KtlxEvent;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.ReturnLxBean;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.TmBean;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.XtxxBean;
import com.dorlalia.activity_kb_common.ui.activity.ktlx.adapter.XztmAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.Logger;

import de.greenrobot.event.EventBus;

/*
 *老师端 选择题目
 */
public class XztmActivity extends ValvotorBtnActivity implements XztmAdapter.OnTmActionListener {
    @Bind(R.id.xztm_list_lxmc)
    TextView mXztmListLxmc;
    @Bind(R.id.xztm_text_ktlx)
    TextView mXztmTextKtlx;
    @Bind(R.id.xztm_text_xztm)
    TextView mXztmTextXztm;
    @Bind(R.id.xztm_list_tmxq)
    ListView mXztmListTmxq;
    @Bind(R.id.activity_tea_ktlx)
    LinearLayout mActivityTeaKtlx;
    @Bind(R.id.layout_404)
    RelativeLayout mLayout404;
    /**
     * Defaults to "1", which shows the back arrow; any other value shows the previous-step text
     * instead, and only "0" also loads questions from the server.
     */
    private String type = "1";
    /**
     * Set to this activity in onCreate and used for requests, toasts, dialogs, intents and the
     * EventBus unregister call.
     */
    private Context context;

    private String period = "";// 节次
    private String week = "";// 周次
    private String weekDay = "";// 星期
    private String date = "";// 日期
    private String answerTime = "";// 答题时间
    private String grouped = "";// 是否分组
    private String tipTime = "";// 提示时间
    private String classCode = "";// 上课班级代码
    private String semester = "";// 学年学期

    private String courseName = "";// 课程名
    private String courseCode = "";// 课程代码
    private String teachingClass = "";// 上课班级
    private String exerciseCode = "";// 练习代码

    private String exerciseName = "";// 练习名称

    private String studentCount = "";// 人数
    private String courseUserCode = "";//  课程用户代码

    /**
     * Order here decides both the list order shown by the adapter and the order of the codes
     * passed to the next screens.
     */
    private List<TmBean> selectedTms = new ArrayList<>();// 已选择题目列表
    private Intent intent;
    private XztmAdapter adapter;
    private TextView tjtmText;


    /**
     * Holds the same bean objects as selectedTms, but only those whose stem was blank; its size is
     * forwarded as the "kx" extra.
     */
    private List<TmBean> objectiveTms = new ArrayList<>();// 题干为口述的题目列表

    /**
     * Sends a GET with the current user's id and type plus the exercise code; the callback
     * replaces the whole selection with the questions that come back.
     */
    private void loadQuestions() {
        final String httpUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriKtlx");
        params.put("step", "tea_dtqk");
        params.put("lxdm", exerciseCode);// 练习代码
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(httpUrl);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d(result);
                try {
                    // Deserialization goes through the project's GsonTypeAdapterFactory rather
                    // than plain Gson defaults.
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                            .create();
                    ReturnLxBean returnLxBean = gson.fromJson(result, ReturnLxBean.class);
                    // Clearing first makes the response replace everything, including questions
                    // added earlier through events.
                    adapter.clear();
                    selectedTms.clear();
                    objectiveTms.clear();
                    // A null or empty question list leaves the adapter and both lists empty
                    // without calling setData.
                    if (returnLxBean != null && returnLxBean.getXtzg() != null && returnLxBean.getXtzg().size() > 0) {
                        for (TmBean bean : returnLxBean.getXtzg()) {
                            // The four branches cover every combination of blank stem and blank
                            // first option, so every bean is added to selectedTms; only the first
                            // option decides. Example: stem "A", first option "  " fails here and
                            // matches the fourth branch, so all of its options get the fixed
                            // option text and it is not counted in objectiveTms.
                            if (bean.getTg() != null && bean.getTg().trim().length() > 0 &&
                                    bean.getXtxx().get(0).getXxnr() != null && bean.getXtxx().get(0).getXxnr().trim().length() > 0) {
                                selectedTms.add(bean);
                            } else if ((bean.getTg() == null || bean.getTg().trim().length() == 0) && (bean.getXtxx().get(0).getXxnr() == null || bean.getXtxx().get(0).getXxnr().trim().length() == 0)) {
                                bean.setTg("口述题干");
                                for (XtxxBean xtxxBean : bean.getXtxx()) {
                                    xtxxBean.setXxnr("口述选项");
                                }
                                selectedTms.add(bean);
                                objectiveTms.add(bean);
                            } else if (bean.getTg() == null || bean.getTg().trim().length() == 0) {
                                bean.setTg("口述题干");
                                selectedTms.add(bean);
                                objectiveTms.add(bean);
                            } else if (bean.getXtxx().get(0).getXxnr() == null || bean.getXtxx().get(0).getXxnr().trim().length() == 0) {
                                for (XtxxBean xtxxBean : bean.getXtxx()) {
                                    xtxxBean.setXxnr("口述选项");
                                }
                                selectedTms.add(bean);
                            }
                        }

                        adapter.setData(selectedTms);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    adapter.clear();
                    selectedTms.clear();
                    objectiveTms.clear();
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException is reported as no data; every other error is reported as a
                // network problem.
                if (e instanceof JSONException) {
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
        httpRequest.execute(context, "ktlx", mode);
    }


    /**
     * Bound to xztm_text_xztm through the view binder; it opens TjtmActivity with the codes of the
     * current selection.
     */
    @OnClick(R.id.xztm_text_xztm)
    public void onClick() {
        Intent intent = new Intent(context, TjtmActivity.class);
        String xtdmList = "";
        if (selectedTms != null && selectedTms.size() > 0) {
            for (TmBean bean : selectedTms) {
                // The comma goes only between codes, so codes 12, 15 and 20 become "12,15,20", and
                // an empty selection sends "".
                if (xtdmList.trim().length() < 1) {
                    xtdmList = xtdmList + bean.getXtdm();
                } else {
                    xtdmList = xtdmList + "," + bean.getXtdm();
                }
            }
        }

        // Only the code list and the course name, code and user code are passed here, not the
        // schedule or exercise details.
        intent.putExtra("tmlist", xtdmList);
        intent.putExtra("kcmc", courseName);
        intent.putExtra("kcdm", courseCode);
        intent.putExtra("kcyhdm", courseUserCode);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xztm);
        ButterKnife.bind(this);
        // Registering lets the two onEventMainThread methods receive posted events for as long as
        // the activity lives.
        EventBus.getDefault().register(this);
        context = this;

        tvTitle.setText("选择题目");
        HideRight1AreaBtn();
        tjtmText = (TextView) findViewById(R.id.xztm_text_tjtm);

        // Each extra replaces its default only when present and non-null, so missing extras leave
        // the fields as "" and type as "1".
        intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("type")) {
                type = intent.getStringExtra("type");
            }
            if (intent.hasExtra("skbjdm") && intent.getStringExtra("skbjdm") != null) {
                classCode = intent.getStringExtra("skbjdm");
            }
            if (intent.hasExtra("xnxq") && intent.getStringExtra("xnxq") != null) {
                semester = intent.getStringExtra("xnxq");
            }
            if (intent.hasExtra("kcmc") && intent.getStringExtra("kcmc") != null) {
                courseName = intent.getStringExtra("kcmc");
            }
            if (intent.hasExtra("kcdm") && intent.getStringExtra("kcdm") != null) {
                courseCode = intent.getStringExtra("kcdm");
            }
            if (intent.hasExtra("kcyhdm") && intent.getStringExtra("kcyhdm") != null) {
                courseUserCode = intent.getStringExtra("kcyhdm");
            }
            if (intent.hasExtra("skbj") && intent.getStringExtra("skbj") != null) {
                teachingClass = intent.getStringExtra("skbj");
            }
            if (intent.hasExtra("lxdm") && intent.getStringExtra("lxdm") != null) {
                exerciseCode = intent.getStringExtra("lxdm");
            }
            if (intent.hasExtra("lxmc") && intent.getStringExtra("lxmc") != null) {
                exerciseName = intent.getStringExtra("lxmc");
            }
            if (intent.hasExtra("rs") && intent.getStringExtra("rs") != null) {
                studentCount = intent.getStringExtra("rs");
            }

            if (intent.hasExtra("sffz") && intent.getStringExtra("sffz") != null) {
                grouped = intent.getStringExtra("sffz");
            }
            if (intent.hasExtra("txsj") && intent.getStringExtra("txsj") != null) {
                tipTime = intent.getStringExtra("txsj");
            }
            if (intent.hasExtra("dtsj") && intent.getStringExtra("dtsj") != null) {
                answerTime = intent.getStringExtra("dtsj");
            }
            if (intent.hasExtra("xnxq") && intent.getStringExtra("xnxq") != null) {
                semester = intent.getStringExtra("xnxq");
            }
            if (intent.hasExtra("jc") && intent.getStringExtra("jc") != null) {
                period = intent.getStringExtra("jc");
            }
            if (intent.hasExtra("zc") && intent.getStringExtra("zc") != null) {
                week = intent.getStringExtra("zc");
            }
            if (intent.hasExtra("xq") && intent.getStringExtra("xq") != null) {
                weekDay = intent.getStringExtra("xq");
            }
            if (intent.hasExtra("rq") && intent.getStringExtra("rq") != null) {
                date = intent.getStringExtra("rq");
            }
        }

        // Only exactly "1" shows the back arrow, so a null-free but unexpected type such as "2"
        // gets the previous-step text.
        if (type.equals("1")) {
            btnBack.setVisibility(View.VISIBLE);
            leftimage.setVisibility(View.VISIBLE);
        } else {
            leftimage.setVisibility(View.GONE);
            btnBack.setVisibility(View.GONE);
            tv_left.setVisibility(View.VISIBLE);
            tv_left.setText("上一步");
        }

        // With classCode "C01" and course "Math" the header reads "[C01]Math"; a missing class
        // code gives "[]Math".
        mXztmListLxmc.setText("[" + classCode + "]" + courseName);

        imgRight.setVisibility(View.GONE);
        tv_right.setVisibility(View.VISIBLE);

        // Moving on to TmSettingActivity requires at least one selected question; otherwise a
        // toast asks the user to pick or add questions.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedTms != null && selectedTms.size() > 0) {


                    Intent intent = new Intent(context, TmSettingActivity.class);
                    String xtdmList = "";
                    if (selectedTms != null && selectedTms.size() > 0) {
                        for (TmBean bean : selectedTms) {
                            if (xtdmList.trim().length() < 1) {
                                xtdmList = xtdmList + bean.getXtdm();
                            } else {
                                xtdmList = xtdmList + "," + bean.getXtdm();
                            }
                        }
                    }
                    // Forwards the intent data read in onCreate, plus the generated exercise name,
                    // so the next screen gets the schedule and course context unchanged.
                    intent.putExtra("skbjdm", classCode);

                    intent.putExtra("kcmc", courseName);
                    intent.putExtra("lxmc", exerciseName);
                    intent.putExtra("txsj", tipTime);
                    intent.putExtra("sffz", grouped);
                    intent.putExtra("dtsj", answerTime);
                    intent.putExtra("rs", studentCount);
                    // Both counts are sent as strings; with five selected questions of which two
                    // had blank stems, "tms" is "5" and "kx" is "2".
                    intent.putExtra("tms", selectedTms.size() + "");

                    intent.putExtra("xnxq", semester);
                    intent.putExtra("jc", period);
                    intent.putExtra("zc", week);
                    intent.putExtra("xq", weekDay);
                    intent.putExtra("rq", date);
                    // Carries the comma-joined question codes, built the same way as in onClick.
                    intent.putExtra("xtdmArr", xtdmList);
                    intent.putExtra("kx", objectiveTms.size() + "");
                    intent.putExtra("kcdm", courseCode);

                    startActivity(intent);
                } else {
                    ToastUtil.show(context, "请从题库选择题目或手动添加题目");
                }
            }
        });

        // Opens the screen for adding a question manually, passing the course and term; new
        // questions come back through the List event handler.
        tjtmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, KtlxTjtmActivity.class);
                intent.putExtra("kcmc", courseName);
                intent.putExtra("kcdm", courseCode);
                intent.putExtra("kcyhdm", courseUserCode);
                intent.putExtra("xnxq",semester);
                startActivity(intent);
            }
        });

        tv_right.setText("下一步");
        adapter = new XztmAdapter(context, this);
        mXztmListTmxq.setAdapter(adapter);
        // Only type "0" fetches questions from the server; both branches give the exercise the
        // same timestamped name.
        if (type.equals("0")) {
            loadQuestions();
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            String dateStr = format.format(new Date(System.currentTimeMillis()));
            // The 14-digit yyyyMMddHHmmss stamp loses its first two digits, so the name ends in 12
            // digits of the form yyMMddHHmmss.
            dateStr = "课堂练习" + dateStr.substring(2, dateStr.length());
            exerciseName = dateStr;
            mXztmTextKtlx.setText(dateStr);
        }else{
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            String dateStr = format.format(new Date(System.currentTimeMillis()));
            dateStr = "课堂练习" + dateStr.substring(2, dateStr.length());
            exerciseName = dateStr;
            mXztmTextKtlx.setText(dateStr);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the same object registered in onCreate, since context is this activity,
        // before the superclass tears down.
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * Runs on the main thread for a posted list and appends to the current selection without
     * clearing it; there is no duplicate check, so a bean received twice is listed twice.
     */
    public void onEventMainThread(List<TmBean> tmBeanList) {// 接收题目集合并加入已选题目
        Logger.e("TEST","mtest="+tmBeanList);
        // Uses the same four-way classification as loadQuestions, so stem-less beans also enter
        // objectiveTms here.
        if (tmBeanList != null && tmBeanList.size() > 0) {
            for (TmBean bean : tmBeanList) {
                if (bean.getTg() != null && bean.getTg().trim().length() > 0 &&
                        bean.getXtxx().get(0).getXxnr() != null && bean.getXtxx().get(0).getXxnr().trim().length() > 0) {
                    selectedTms.add(bean);
                } else if ((bean.getTg() == null || bean.getTg().trim().length() == 0) && (bean.getXtxx().get(0).getXxnr() == null || bean.getXtxx().get(0).getXxnr().trim().length() == 0)) {
                    bean.setTg("口述题干");
                    for (XtxxBean xtxxBean : bean.getXtxx()) {
                        xtxxBean.setXxnr("口述选项");
                    }
                    selectedTms.add(bean);
                    objectiveTms.add(bean);
                } else if (bean.getTg() == null || bean.getTg().trim().length() == 0) {
                    bean.setTg("口述题干");
                    selectedTms.add(bean);
                    objectiveTms.add(bean);
                } else if (bean.getXtxx().get(0).getXxnr() == null || bean.getXtxx().get(0).getXxnr().trim().length() == 0) {
                    for (XtxxBean xtxxBean : bean.getXtxx()) {
                        xtxxBean.setXxnr("口述选项");
                    }
                    selectedTms.add(bean);
                }


            }
            // setData is called only when the event brought at least one question, so an empty
            // list leaves the display unchanged.
            adapter.setData(selectedTms);
        }
    }

    @Override
    public void onDelete(TmBean bean) {
        final CustomDialog dialog = new CustomDialog.Builder(context).setMessage("确定将删除本道习题吗？").setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedTms.remove(bean);
                        if (objectiveTms.contains(bean)) {
                            objectiveTms.remove(bean);
                        }
                        adapter.setData(selectedTms);
                        // The empty-state layout appears only once the last selected question is
                        // deleted.
                        if(selectedTms!=null&&selectedTms.size()>0){
                            mLayout404.setVisibility(View.GONE);
                        }else{
                            mLayout404.setVisibility(View.VISIBLE);
                        }
                        dialog.cancel();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).create();
        // The dialog cannot be dismissed by back or an outside tap, so the user must confirm or
        // cancel.
        dialog.setCancelable(false);
        dialog.show();

    }

    @Override
    public void onItemClick(TmBean tmBean) {
    }

    /**
     * Only an event whose status is "1" closes this screen; any other status is ignored.
     */
    public void onEventMainThread(KtlxEvent event){
        if(event!=null){
            if(event.getStatues().equals("1")){
                finish();
            }
        }
    }

}
