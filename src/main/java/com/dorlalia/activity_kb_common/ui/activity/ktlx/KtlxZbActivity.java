/*
 * Shows the header of a class exercise and lets the user into the answering screen only while time
 * remains. onCreate fills the course, date, week, weekday and period from intent extras, wires the
 * start image to loadState and calls loadQuestionInfo. loadQuestionInfo fetches the question
 * count, start time, server time and answer duration, shows the end time, and marks the exercise
 * ended when no time is left. On each tap, loadState fetches the server time again and opens
 * KtlxHdActivity when the duration is empty or time remains. When that screen returns result 3
 * with isover "1", onActivityResult posts an event and closes this screen.
 */
package com.dorlalia.activity_kb_common.ui.activity.ktlx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.KtlxOverBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.DateUtil;
import config.PeriodFormatter;
import config.DrawableUtil;

import de.greenrobot.event.EventBus;

public class KtlxZbActivity extends ValvotorBtnActivity {
    private Context context;

    private TextView tvKcmc, tvRq, tvZc, tvXq, tvJc, tvTmnum, tvJssj;
    private ImageView ivKsdt;
    private String kcmc;
    private String kcdm;
    private String rq;
    private String zc;
    private String xq;
    private String jc;
    private String lxdm;
    private String skbjdm;
    private String skbjmc;
    private String kssj;//开始时间
    private String currentsj;//当前时间

    /**
     * Both kssj and currentsj from the server are parsed with this pattern; text in any other form
     * throws, and the callbacks catch it.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * It stays at its initial value until loadQuestionInfo's callback fills it from dtsj, so a tap
     * before that reply is handled like a manually ended exercise.
     */
    private String finished = "";//答题时间（秒），为空表示教师手工结束
    private boolean isEnded = false;//当为true时表示练习已结束，不能再进入答题界面


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ktlx_zb);
        context = this;
        tvTitle.setText("课堂练习");
        tvKcmc = (TextView) findViewById(R.id.ktlx_zb_kcmc);
        tvRq = (TextView) findViewById(R.id.ktlx_zb_rq);
        tvZc = (TextView) findViewById(R.id.ktlx_zb_zc);
        tvXq = (TextView) findViewById(R.id.ktlx_zb_xq);
        tvJc = (TextView) findViewById(R.id.ktlx_zb_jc);
        tvTmnum = (TextView) findViewById(R.id.ktlx_zb_tmnum);
        tvJssj = (TextView) findViewById(R.id.ktlx_zb_jssj);
        ivKsdt = (ImageView) findViewById(R.id.ktlx_ksdt);

        Intent getIntent = getIntent();
        kcmc = getIntent.getStringExtra("kcmc");
        kcdm = getIntent.getStringExtra("kcdm");
        rq = getIntent.getStringExtra("rq");
        zc = getIntent.getStringExtra("zc");
        xq = getIntent.getStringExtra("xq");
        jc = getIntent.getStringExtra("jc");
        lxdm = getIntent.getStringExtra("lxdm");
        skbjdm = getIntent.getStringExtra("skbjdm");
        skbjmc = getIntent.getStringExtra("skbjmc");
        // xq is a 1-based weekday: "3" maps to index 2, which is 星期三. A value outside 1..7, or one
        // that is not a number, throws in onCreate.
        String[] weekname = new String[]{"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

        // Shown as the class code in brackets, followed by the course name.
        tvKcmc.setText("[" + skbjdm + "]" + kcmc);
        tvRq.setText(rq);
        tvZc.setText("第" + zc + "周");
        tvXq.setText(weekname[Integer.parseInt(xq) - 1]);
        tvJc.setText(PeriodFormatter.format(context, jc) + "节");
        HideRightAreaBtn();

        // Once isEnded is true the tap does nothing, so no request is sent for an ended exercise.
        ivKsdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEnded) {//练习未结束时才检查状态
                    loadState();
                }
            }
        });

        loadQuestionInfo();
    }

    /**
     * 判断练习是否已经完成了
     */
    private void loadState() {
        // Uses the same controller and user params as the other requests; the reply to step state
        // is read for kssj and currentsj.
        String serviceUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("userId", AppConfig.currentUser.userid);
        headerMap.put("usertype", AppConfig.currentUser.usertype);
        headerMap.put("action", "oriKtlx");
        headerMap.put("step", "state");
        headerMap.put("lxdm", lxdm);

        HttpRequest.HttpMode mMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest mHttpRequest = new HttpRequest(context);
        mHttpRequest.setUrl(serviceUrl);
        mHttpRequest.setParams(headerMap);
        mHttpRequest.setMethod("GET");
        mHttpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String obj) {
                try {
                    // With an empty duration the reply is not parsed at all, and the answer screen
                    // opens directly.
                    if (finished.equals("")) {//教师手工结束的,还可以回答
                        Intent intent = new Intent(KtlxZbActivity.this, KtlxHdActivity.class);
                        intent.putExtra("lxdm", lxdm);
                        // Request code 1 is the code that onActivityResult checks.
                        startActivityForResult(intent, 1);
                    } else {
                        JSONObject object = new JSONObject(obj);
                        kssj = object.getString("kssj");
                        currentsj = object.getString("currentsj");

                        Date d1 = timeFormat.parse(kssj);
                        Date d2 = timeFormat.parse(currentsj);
                        // Milliseconds between start and the server's current time.
                        long diff = d2.getTime() - d1.getTime();

                        // Worked example: kssj 10:00:00 and currentsj 10:03:20 give a diff of
                        // 200000 ms, so mm is 200. With finished 300, ys is 100, so yfz is 1 and
                        // yms is 40, and the screen opens.
                        int mm = (int) (diff / 1000);//已经使用的时间
                        int time = Integer.parseInt(finished);//练习的时间
                        int ys = time - mm;
                        int yfz = ys / 60;//剩余分钟数
                        int yms = ys % 60;//剩余秒数
                        // Java division truncates toward zero, so both parts share the sign of ys
                        // and this test equals ys > 0. For example, ys -30 gives yfz 0 and yms
                        // -30, which shows the ended message.
                        if (yfz > 0 || yms > 0) {
                            Intent intent = new Intent(KtlxZbActivity.this, KtlxHdActivity.class);
                            intent.putExtra("lxdm", lxdm);
                            startActivityForResult(intent, 1);
                        } else {
                            ToastUtil.show(context, "练习已结束");
                        }
                    }
                } catch (Exception e) {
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
            public boolean validate(String vali) {
                return false;
            }
        });

        mHttpRequest.send(context, "ktlx", mMode);
    }

    /**
     * 根据练习id加载相关问题信息
     */
    private void loadQuestionInfo() {
        // Cleared on each load, so a fresh reply decides again whether time is left.
        isEnded = false;//重置结束状态
        String serviceUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("userId", AppConfig.currentUser.userid);
        headerMap.put("usertype", AppConfig.currentUser.usertype);
        headerMap.put("action", "oriKtlx");
        headerMap.put("step", "stu_wt");
        headerMap.put("lxdm", lxdm);

        HttpRequest.HttpMode mMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest mHttpRequest = new HttpRequest(context);
        mHttpRequest.setUrl(serviceUrl);
        mHttpRequest.setParams(headerMap);
        mHttpRequest.setMethod("GET");
        mHttpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String obj) {
                try {
                    JSONObject object = new JSONObject(obj);
                    // getJSONArray and getString throw when a key is missing, which skips the rest
                    // of this callback and goes to the outer catch.
                    JSONArray array = object.getJSONArray("ktlx");
                    tvTmnum.setText("共" + array.length() + "道题");
                    kssj = object.getString("kssj");
                    // dtsj is kept in finished as the answer duration in seconds, which loadState
                    // later reuses.
                    finished = object.getString("dtsj");
                    currentsj = object.getString("currentsj");

                    if (finished.equals("")) {//教师手工结束的 不需要倒计时
                        tvJssj.setText("教师手工结束");
                    } else {
                        try {
                            int time = Integer.parseInt(finished);
                            // Only the text after the first space of the computed end is
                            // displayed.
                            String end = DateUtil.addSeconds(kssj, time);
                            tvJssj.setText(end.split(" ")[1]);

                            Date d1 = timeFormat.parse(kssj);
                            Date d2 = timeFormat.parse(currentsj);
                            long diff = d2.getTime() - d1.getTime();

                            int mm = (int) (diff / 1000);//已经使用的时间
                            int time2 = Integer.parseInt(finished);//练习的时间
                            int ys = time2 - mm;
                            int yfz = ys / 60;//剩余分钟数
                            int yms = ys % 60;//剩余秒数
                            // Same test as ys <= 0. The ended image replaces the start image, and
                            // isEnded stops further taps from calling loadState.
                            if (yfz <= 0 && yms <= 0) {
                                ivKsdt.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.ktlx_end));
                                isEnded = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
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
            public boolean validate(String vali) {
                return false;
            }
        });

        mHttpRequest.send(context, "ktlx", mMode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 3 with isover "1" posts KtlxOverBean("1") on the default EventBus for its
        // subscribers and closes this screen. Any other result leaves the screen open.
        if (requestCode == 1 && resultCode == 3) {
            if (data.getStringExtra("isover").equals("1")) {
                EventBus.getDefault().post(new KtlxOverBean("1"));
                finish();
            }
        }
    }
}
