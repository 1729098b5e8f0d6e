/*
 * Runs one classroom practice session: it fetches the questions for a practice code, lets the
 * student move through them, and sends the chosen options back to the server. loadQuestions parses
 * the reply, may shuffle the order, may start a countdown from the server clock, and then calls
 * buildQuestionNav. That method pairs each question with a number circle and a pager page, and
 * then starts the 3-second state polling. updateAnswerState is the public entry point that records
 * an answer string and recolours the strip. collectAnswers and the submit button turn those
 * strings into semicolon-joined lists for submitAnswers, whose success sets submitted and stops
 * both the polling and the timer.
 */
package com.dorlalia.activity_kb_common.ui.activity.ktlx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.dorlalia.activity_kb_common.ValvotorFragmentActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KtlxTmBean;
import com.dorlalia.activity_kb_common.bean.KtlxXxBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.pelrezo.ui.ListFragmentAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.ColorUtil;
import config.DensityUtil;
import config.DrawableUtil;
import app.pelrezo.fragment.ExerciseFragment;
import network.HttpRequest;
import network.HttpRequest.HttpMode;
import network.HttpRequest.ResponseCallback;

/**
 * Classroom practice answering page. It loads the questions for the lxdm extra and shows a
 * numbered bar over a ViewPager of ExerciseFragment pages. It polls the practice state every 3 s and
 * submits from the button, when the timer expires, or when the server reports the end.
 */
public class KtlxHdActivity extends ValvotorFragmentActivity implements View.OnClickListener {
    private RelativeLayout titleLayout;
    private ImageView backButton;
    private TextView titleView;
    private TextView progressView;
    private TextView submitButton;
    private Context context;
    private ViewPager viewPager;
    private ListFragmentAdapter pagerAdapter;
    private List<KtlxTmBean> questions;
    private LinearLayout bannerLayout;
    private HorizontalScrollView scrollView;
    private List<TextView> numberViews;
    private List<TextView> dividerViews;
    private List<ExerciseFragment> items;
    /**
     * Rebuilt from scratch on every updateAnswerState call by counting questions whose hdflag is
     * "1", so it is never adjusted incrementally.
     */
    private int answeredCount = 0;
    /**
     * Set from the length of the "ktlx" array before any question bean is built, and used as the
     * denominator of the progress text.
     */
    private int totalCount;
    private Handler handler = new Handler();
    /**
     * Holds the server's "txsj" value; when it equals "1" the question order is shuffled once
     * after parsing.
     */
    private String txTime = "";
    /**
     * Semicolon-joined xtdm values of answered questions. It is cleared and rebuilt on every
     * submission attempt and kept index-aligned with answeredScores.
     */
    private String answeredXtdms = "";

    /**
     * Semicolon-joined studa strings, in the same order as answeredXtdms, so the n-th option
     * string belongs to the n-th question code.
     */
    private String answeredScores = "";
    private String unansweredXtdms = "";
    /**
     * Read from the "lxdm" intent extra in onCreate before the first request, and sent with every
     * request this screen makes.
     */
    private String lxCode;
    private String startTime;
    /**
     * Server time string: first taken from the question load, then overwritten by each state poll,
     * so elapsed-time figures use the server clock and not the device clock.
     */
    private String currentTime;
    /**
     * Seconds allowed, from "dtsj". An empty value means the practice has no time limit and no
     * countdown is created.
     */
    private String limitTime = "";

    /**
     * Fixed to the server time at question load; ys is measured from this point, not from kssj.
     */
    private String syncTime;// 同步时间点
    private String delay;//同步时间间隔
    /**
     * Every time string from the server must match this pattern, or parse throws ParseException.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Counted down by one on each timer tick, separately from millisUntilFinished, to drive the
     * minute and second title text.
     */
    private int remainingSeconds = 0;// 倒计时时长
    private String ys = "";// 答题用时（秒）
    private CountDownTimer countDownTimer;
    /**
     * Becomes true only inside a successful submit response; collectAnswers checks it so a later
     * poll or timer finish does not submit again.
     */
    private boolean submitted = false;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ktlx_hd);
        context = this;
        titleLayout = findViewById(R.id.title_layout);
        ((View) titleLayout.getParent()).setVisibility(View.GONE);
        backButton = findViewById(R.id.ktlx_dt_back);
        bannerLayout = findViewById(R.id.ktlx_xh_banner);
        viewPager = findViewById(R.id.ktlx_vp);
        submitButton = findViewById(R.id.ktlx_dt_sub);
        titleView = findViewById(R.id.ktlx_dt_title);
        progressView = findViewById(R.id.ktlx_dt_jd);
        scrollView = findViewById(R.id.ktlx_hsv);
        numberViews = new ArrayList<TextView>();
        dividerViews = new ArrayList<TextView>();
        questions = new ArrayList<com.dorlalia.activity_kb_common.bean.KtlxTmBean>();
        // The adapter starts empty; fragments are handed to it only after the questions arrive in
        // buildQuestionNav.
        pagerAdapter = new ListFragmentAdapter(getSupportFragmentManager());
        items = new ArrayList<ExerciseFragment>();
        viewPager.setAdapter(pagerAdapter);
        // Must be read before loadQuestions, whose request parameters include lxCode.
        lxCode = getIntent().getStringExtra("lxdm");
        loadQuestions();
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        /**
         * Description: 页面切换时滚动题号栏，使当前题号保持在可见位置
         */
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onPageSelected(int arg0) {
                try {
                    // The first divider's width stands in for every divider. With no questions
                    // yet, or only one question (so no divider), get(0) throws and the catch below
                    // leaves the strip where it is.
                    int childWidth = numberViews.get(0).getWidth() + dividerViews.get(0).getWidth();//每个题号及连接线的宽
                    int moveWidth = numberViews.get(0).getWidth() / 2; //题号宽度的一半
                    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics dm = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(dm);
                    // Half of the screen width less 30dp. Example at 1080px and 3x density: (1080
                    // - 90) / 2 = 495.
                    int ScreenWith = (dm.widthPixels - DensityUtil.dp2px(context, 30)) / 2;
                    // Example with 60px circles and 90px dividers (childWidth 150, moveWidth 30):
                    // page 4 gives 600 > 495, so the strip scrolls to 600 - 495 + 30 = 135. Page 3
                    // gives 450, so it scrolls back to 0.
                    if (ScreenWith < (arg0 * childWidth)) {
                        scrollView.smoothScrollTo((arg0 * childWidth) - ScreenWith + moveWidth, 0);
                    } else {
                        scrollView.smoothScrollTo(0, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * Description: 轮询练习状态
     */
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // The first run is scheduled by buildQuestionNav, so no poll is sent before the
            // questions have loaded.
            pollState();
            // The runnable reposts itself, so polling continues until a successful submit or
            // onDestroy removes it from the handler.
            handler.postDelayed(this, 3000); // 每3秒查询
        }
    };

    /**
     * Description: 收集作答结果并提交
     */
    private void collectAnswers() {
        // Returns early only after a submission the server accepted. An attempt the server
        // rejected leaves the flag false, so the next trigger retries.
        if (submitted) {
            return;
        }
        try {
            Date syncDate = dateFormat.parse(syncTime);
            long currentLong = dateFormat.parse(currentTime).getTime();
            // The cast applies to the millisecond difference before the integer division. Example:
            // sync 10:00:00, current 10:02:05 gives 125000 ms, and ys becomes "125".
            ys = "" + (int) (currentLong - syncDate.getTime()) / 1000;//答题用时
            answeredXtdms = "";
            answeredScores = "";
            unansweredXtdms = "";
            // A question counts as answered when its studa is non-empty. loadQuestions sets studa
            // to "" for every question, and updateAnswerState replaces it. The lists follow the
            // current, possibly shuffled, order.
            for (KtlxTmBean tmBean : questions) {
                if (!tmBean.getStuda().equals("")) {
                    answeredXtdms += tmBean.getXtdm() + ";";
                    answeredScores += tmBean.getStuda() + ";";
                } else {
                    unansweredXtdms += tmBean.getXtdm() + ";";
                }
            }
            // Drops the trailing separator, for example "a;b;" becomes "a;b". An empty list stays
            // "" and is still sent.
            if (null != answeredXtdms && answeredXtdms.length() > 0) {
                answeredXtdms = answeredXtdms.substring(0, answeredXtdms.length() - 1);
            }
            if (null != answeredScores && answeredScores.length() > 0) {
                answeredScores = answeredScores.substring(0, answeredScores.length() - 1);
            }
            if (null != unansweredXtdms && unansweredXtdms.length() > 0) {
                unansweredXtdms = unansweredXtdms.substring(0, unansweredXtdms.length() - 1);
            }
            // Submits even when some questions are unanswered. This path is used for server-side
            // end and timer expiry, unlike the button, which refuses.
            submitAnswers();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Description: 查询练习状态，练习结束时提交答案
     */
    private void pollState() {
        // All three requests use this same endpoint and action; the "step" value selects the
        // operation.
        String urlPath = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriKtlx");
        params.put("step", "state");
        params.put("lxdm", lxCode);

        HttpMode mode = HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(urlPath);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new ResponseCallback() {

            @Override
            public void callback(String result) {
                try {
                    JSONObject jb = new JSONObject(result);
                    // Refreshing currentTime here is what lets a later automatic submission
                    // compute ys against recent server time.
                    currentTime = jb.getString("currentsj"); //服务器当前时间
                    delay = jb.getString("delay");
                    // A non-empty "sgjssj" means the practice was ended on the server. Each
                    // following poll calls collectAnswers again until a submission succeeds and
                    // removes the runnable.
                    if (!jb.getString("sgjssj").equals("")) {// 如果练习已结束
                        collectAnswers();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                // The same error handling appears in all three requests: a JSONException shows a
                // no-data toast, and any other failure shows a network toast.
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
        request.execute(context, "ktlx", mode);
    }

    /**
     * 提交答案，成功后返回
     */
    private void submitAnswers() {
        String urlPath = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriKtlx");
        params.put("step", "stu_tj");
        params.put("lxdm", lxCode);

        // ys is whole seconds as a string; wzddms carries the unanswered question codes separately
        // from the answered pairs.
        params.put("ys", ys);
        params.put("xtdms", answeredXtdms); //xtdms            习题代码数组
        params.put("xtxxs", answeredScores); //xtxxs            选项数组

        params.put("wzddms", unansweredXtdms);

        HttpMode mode = HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(urlPath);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new ResponseCallback() {

            @Override
            public void callback(String result) {
                try {
                    JSONObject jb = new JSONObject(result);
                    String state = jb.getString("state");
                    if (state.equals("1")) {// 如果答案提交成功
                        // The flag, the polling and the timer are all stopped before the dialog is
                        // shown, so no automatic submission can fire while the dialog is open.
                        submitted = true;
                        handler.removeCallbacks(refreshRunnable);
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }

                        CustomDialog dialog = new CustomDialog.Builder(context).setMessage("提交成功").setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        Intent intent = new Intent();
                                        intent.putExtra("isover", "1");
                                        // Result code 3 with isover "1" is the same result sent
                                        // when the time has already run out on load, so the caller
                                        // gets one outcome for both.
                                        setResult(3, intent);
                                        finish();
                                    }
                                }).create();
                        // Not cancelable, so the only way out is the OK button, which finishes the
                        // activity.
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        // On any other state, the server's msg is shown and polling and the timer
                        // keep running, so a later trigger can submit again.
                        ToastUtil.show(context, jb.getString("msg"));
                    }
                } catch (JSONException e) {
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
            public boolean validate(String result) {

                return false;
            }
        });
        request.execute(context, "ktlx", mode);
    }

    /**
     * Description: 加载习题
     */
    @SuppressLint("SetTextI18n")
    private void loadQuestions() {
        String urlPath = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriKtlx");
        params.put("step", "stu_wt");

        params.put("lxdm", lxCode);//练习代码
        HttpMode mode = HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(urlPath);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new ResponseCallback() {

            @SuppressLint("SetTextI18n")
            @Override
            public void callback(String result) {
                try {
                    JSONObject jb = new JSONObject(result);

                    JSONArray jarray = jb.getJSONArray("ktlx");
                    // 是否乱序
                    txTime = jb.getString("txsj");

                    // totalCount is set before the question beans are built, so the progress text
                    // starts at "已答0/n".
                    totalCount = jarray.length();
                    progressView.setText("已答" + answeredCount + "/" + totalCount);

                    startTime = jb.getString("kssj");
                    currentTime = jb.getString("currentsj");
                    // syncTime is taken from the server's time at load; this is the zero point for
                    // ys in every later submission.
                    syncTime = currentTime;
                    limitTime = jb.getString("dtsj"); // 时长设置
                    // With no time limit, only the server end state or the submit button can
                    // finish the practice.
                    if (limitTime.equals("")) {
                        titleView.setText("课堂练习");
                    } else {
                        try {
                            Date start = dateFormat.parse(startTime);
                            long startLong = start.getTime();
                            long currentLong = dateFormat.parse(currentTime).getTime();
                            long elapsed = currentLong - startLong;//已经过去的毫秒数
                            // Example: kssj 09:00:00, currentsj 09:03:20, dtsj 600 gives 200000 ms
                            // elapsed and 600 - 200 = 400 seconds, shown as 6'40''.
                            int time = (int) (Integer.parseInt(limitTime) - elapsed / 1000);//剩余秒数

                            int min = time / 60;
                            int second = time % 60;
                            // Java division truncates toward zero, so both parts are at most 0
                            // exactly when time is at most 0. In that case the activity finishes
                            // before any question is built.
                            if (min <= 0 && second <= 0) {
                                ToastUtil.show(context, "答题已结束");
                                Intent intent = new Intent();
                                intent.putExtra("isover", "1");
                                setResult(3, intent);
                                finish();
                                return;
                            }
                            titleView.setText("剩余时间 " + min + "'" + second + "''");
                            // The counter is seeded here and then only decremented in onTick; it
                            // is not resynced from the server during the countdown.
                            remainingSeconds = time; //计时开始时间数

                            countDownTimer = new CountDownTimer(time * 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    remainingSeconds--;
                                    int min = remainingSeconds / 60;
                                    int second = remainingSeconds % 60;
                                    titleView.setText("剩余时间 " + min + "'" + second + "''");
                                }

                                @Override
                                public void onFinish() {
                                    // Expiry goes through collectAnswers, so the submitted guard
                                    // applies and unanswered questions are sent as such.
                                    collectAnswers();
                                }
                            }.start();

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }


                    // Each option becomes a KtlxXxBean from sfzqda, xxnr and xxbh. A missing key
                    // throws JSONException, which aborts the whole load, so buildQuestionNav never
                    // runs and polling never starts.
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject jsonObject = jarray.getJSONObject(i);

                        JSONArray xtxxArr = jsonObject.getJSONArray("xtxx");
                        List<KtlxXxBean> list1 = new ArrayList<KtlxXxBean>();
                        for (int j = 0; j < xtxxArr.length(); j++) {
                            JSONObject jsonObject2 = xtxxArr.getJSONObject(j);
                            KtlxXxBean a = new KtlxXxBean(jsonObject2.getString("sfzqda"),
                                    jsonObject2.getString("xxnr"), jsonObject2.getString("xxbh"));
                            list1.add(a);
                        }

                        KtlxTmBean mJktlxTmBean = new KtlxTmBean(
                                jsonObject.getString("crtk"),
                                jsonObject.getString("jx"),
                                jsonObject.getString("zjdm"),
                                jsonObject.getString("tx"),
                                jsonObject.getString("tg"),
                                jsonObject.getString("jyzt"),
                                jsonObject.getString("xtdm"), list1);

                        // hdflag drives the progress count and studa drives submission. Both start
                        // in the unanswered state here.
                        mJktlxTmBean.setHdflag("0");
                        mJktlxTmBean.setStuda("");
                        questions.add(mJktlxTmBean);
                    }

                    // The shuffle happens before the strip is built, so numbers 1 to n follow the
                    // shuffled order; xtdm still identifies each question on the server.
                    if (txTime.equals("1")) {
                        Collections.shuffle(questions);
                    }

                    // 布局设置
                    buildQuestionNav();
                } catch (JSONException e) {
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
            public boolean validate(String result) {
                return false;
            }
        });
        request.execute(context, "ktlx", mode);
    }

    /**
     * Description: 构建题目数字栏
     */
    private void buildQuestionNav() {
        int size = questions.size();
        // Each question gets a 25dp circle, a fragment and a click listener. Dividers are created
        // only between circles, so n questions give n - 1 dividers, and divider k links circles k
        // and k + 1.
        for (int i = 0; i < size; i++) {
            //textView
            final TextView numberView = new TextView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    DensityUtil.dp2px(context, 25),
                    DensityUtil.dp2px(context, 25));
            lp.gravity = Gravity.CENTER;
            numberView.setLayoutParams(lp);
            numberView.setText("" + (i + 1));
            numberView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            numberView.setGravity(Gravity.CENTER);
            numberView.setTextColor(ColorUtil.getColor(context, R.color.white));
            numberView.setBackground(DrawableUtil.getDrawable(context, R.drawable.gray_dot));
            numberViews.add(numberView);
            //ViewPager布局的设置
            ExerciseFragment item = new ExerciseFragment();
            item.setQuestionNo(i + 1);
            item.setContext(context);
            item.setQuestion(questions.get(i));
            items.add(item);
            // 内部类只能引用final变量
            final int index = i;
            numberView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a circle opens the same zero-based index in the pager; the page
                    // listener then scrolls the strip.
                    viewPager.setCurrentItem(index);
                }
            });

            if (i < size - 1) {
                final TextView dividerView = new TextView(context);
                // Zero width with weight 1 lets the dividers share the leftover row width, within
                // the 30 to 50dp bounds set below.
                lp = new LinearLayout.LayoutParams(0,
                        DensityUtil.dp2px(context, 1f), 1);
                dividerView.setLayoutParams(lp);
                dividerView.setMaxWidth(DensityUtil.dp2px(context, 50));
                dividerView.setMinWidth(DensityUtil.dp2px(context, 30));
                dividerView.setBackgroundColor(ColorUtil.getColor(context, R.color.hintss));
                dividerViews.add(dividerView);
            }
        }

        // Adds circles and dividers alternately. The last index has no divider, so the get throws
        // and is caught, and only the circle is added. Example with three questions: 1, d, 2, d,
        // 3.
        for (int i = 0; i < size; i++) {
            bannerLayout.addView(numberViews.get(i));
            try {
                bannerLayout.addView(dividerViews.get(i));
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        // With fewer than four questions, 70dp side padding keeps the short strip from stretching
        // across the full width.
        if (size < 4) {
            bannerLayout.setPadding(DensityUtil.dp2px(context, 70), DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, 70), DensityUtil.dp2px(context, 10));
        }
        // Fragments are set on the adapter in one call after the loop, then polling begins 3
        // seconds later.
        pagerAdapter.setFragments(items);
        handler.postDelayed(refreshRunnable, 3000);
    }

    /**
     * Description: 被调用改变底部状态栏
     *
     * @param p     题号
     * @param f     是否已作答
     * @param studa 学生答案
     */
    public void updateAnswerState(int p, boolean f, String studa) {
        // p is the zero-based index shared by numberViews, items and questions, and the same value
        // the strip's tap listener opens.
        if (f) {
            numberViews.get(p).setBackground(DrawableUtil.getDrawable(context, R.drawable.green_dot));
            items.get(p).setAnswered(
                    true);
            // A divider turns the highlight colour only when the circles at both of its ends are
            // answered. So marking p checks divider p - 1 against the previous question and
            // divider p against the next one.
            if (p > 0) {
                if (items.get(p - 1).isAnswered()) {
                    // 如果前一个题目已经填写，连接线被填充
                    dividerViews.get(p - 1).setBackgroundColor(Color.parseColor("#28D9C5"));
                }
                if (p < items.size() - 1 && items.get(p + 1).isAnswered()) {
                    // 如果后一个题目已经填写，连接线被填充
                    if (p < dividerViews.size()) {
                        dividerViews.get(p).setBackgroundColor(Color.parseColor("#28D9C5"));
                    }
                }
            } else if (items.size() == 1) {
                // items.size()只有1个不做任何处理
            } else if (items.get(p + 1).isAnswered() && p < dividerViews.size()) {
                // 如果是第一道题目
                dividerViews.get(p).setBackgroundColor(Color.parseColor("#28D9C5"));
            }
            // Recounting every hdflag means a repeated report for the same question cannot count
            // it twice.
            questions.get(p).setHdflag("1");
            int i = 0;
            answeredCount = 0;
            for (; i < questions.size(); i++) {
                if (questions.get(i).getHdflag().equals("1"))
                    answeredCount++;
            }
        } else {
            // Clearing an answer resets both neighbouring dividers, whatever the state of the
            // neighbours.
            numberViews.get(p).setBackground(DrawableUtil.getDrawable(context, R.drawable.gray_dot));
            items.get(p).setAnswered(
                    false);
            if (p > 0) {
                dividerViews.get(p - 1).setBackgroundColor(
                        ColorUtil.getColor(context, R.color.line_fg));
                // For the last question, divider p does not exist; the exception is caught so the
                // rest of the update still runs.
                try {
                    dividerViews.get(p).setBackgroundColor(ColorUtil.getColor(context,
                            R.color.line_fg));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (p == 0 && items.size() != 1) {
                // 如果是第一道题目
                dividerViews.get(0).setBackgroundColor(
                        ColorUtil.getColor(context, R.color.line_fg));
            }
            questions.get(p).setHdflag("0");
            int i = 0;
            answeredCount = 0;
            for (; i < questions.size(); i++) {
                if (questions.get(i).getHdflag().equals("1"))
                    answeredCount++;
            }
        }

        // Range 2 to 3 covers the one character after the two-character prefix, which is the first
        // digit of answeredCount. For example, in "已答12/20" that is the "1".
        SpannableString spannableString = new SpannableString("已答" + answeredCount
                + "/" + totalCount);
        ForegroundColorSpan span = new ForegroundColorSpan(ColorUtil.getColor(context, R.color.theme_mint_blue));
        spannableString.setSpan(span, 2, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        progressView.setText(spannableString);
        // Submission reads studa, not hdflag, so the string passed here decides whether the
        // question is sent as answered.
        questions.get(p).setStuda(studa);
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.ktlx_dt_back:
                // Back leaves without submitting anything.
                onBackPressed();
                break;
            // Builds the same lists as collectAnswers. This path does not check submitted, and it
            // submits only when every question has an answer.
            case R.id.ktlx_dt_sub:
                try {
                    Date syncDate = dateFormat.parse(syncTime);
                    long currentLong = dateFormat.parse(currentTime).getTime();
                    ys = "" + (int) (currentLong - syncDate.getTime()) / 1000;//答题用时
                    answeredXtdms = "";
                    answeredScores = "";
                    unansweredXtdms = "";
                    for (KtlxTmBean tmBean : questions) {
                        if (!tmBean.getStuda().equals("")) {
                            answeredXtdms += tmBean.getXtdm() + ";";
                            answeredScores += tmBean.getStuda() + ";";
                        } else {
                            unansweredXtdms += tmBean.getXtdm() + ";";
                        }
                    }
                    if (null != answeredXtdms && answeredXtdms.length() > 0) {
                        answeredXtdms = answeredXtdms.substring(0, answeredXtdms.length() - 1);
                    }
                    if (null != answeredScores && answeredScores.length() > 0) {
                        answeredScores = answeredScores.substring(0, answeredScores.length() - 1);
                    }
                    // All answered means the unanswered list is empty, so the answers are sent.
                    // Otherwise the list is trimmed and a toast asks the student to finish.
                    if (null != unansweredXtdms && unansweredXtdms.length() == 0) {
                        submitAnswers();
                    } else {
                        unansweredXtdms = unansweredXtdms.substring(0, unansweredXtdms.length() - 1);
                        ToastUtil.show(context, "您还有未作答的习题。");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null clears every pending message, including the self-reposting poll, so no poll
        // runs after destruction.
        handler.removeCallbacksAndMessages(null);
        // Cancelling the timer stops onFinish from submitting after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
