/*
 * Runs a teacher's live sign-in session. onCreate reads the session codes from the launching
 * intent, labels the header, and starts a CountDownTimer that calls refreshSignStatus every 3
 * seconds. Each poll sends a GET with step tea_qdz and then does one of three things: handles an
 * ended session, updates the signed/total count and the list, or opens the full-attendance prompt.
 * The two buttons confirm through dialogs, then call finishSign (step tea_end, then the result
 * screen) or abandonSign (step tea_del, then onBackPressed). startFlag and finishFlag are shared
 * by the timer, the callbacks and onStop/onRestart/onDestroy, so polling pauses while hidden and
 * does not resume once the session has ended.
 */
package com.dorlalia.activity_kb_common.ui.activity.skqd;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.skqd.bean.QdzBean;
import com.dorlalia.activity_kb_common.bean.skqd.bean.RetureQdzList;
import com.dorlalia.activity_kb_common.bean.skqd.bean.SkqdEvent;
import com.dorlalia.activity_kb_common.ui.activity.skqd.adapter.QdzAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import config.AppConfig;
import config.Logger;
import app.util.SpanTextUtils;

import de.greenrobot.event.EventBus;

/**
 * 签到中
 */
public class SkdmQdzActivity extends ValvotorBtnActivity implements QdzAdapter.OnQdzItemClickListener {

    /**
     * Set to this in onCreate before the timer starts. Every request, dialog and toast on this
     * screen uses it.
     */
    private Context activityContext;

    @Bind(R.id.activity_skdm_tea_text_zc)
    TextView mActivitySkdmTeaTextZc;//第几周
    @Bind(R.id.activity_skdm_tea_text_wqd)
    TextView mActivitySkdmTeaTextWqd;
    @Bind(R.id.list_qdz)
    ListView mListQdz;//签到列表
    @Bind(R.id.text_qdz_count)
    TextView mTextQdzCount;//已签到
    @Bind(R.id.text_qdz_fq)
    TextView mTextQdzFq;//放弃
    @Bind(R.id.text_qdz_js)
    TextView mTextQdzJs;//结束、完成
    @Bind(R.id.activity_skdm_qdz)
    LinearLayout mActivitySkdmQdz;

    private Intent activity_Intent;
    private QdzAdapter adapter;
    /**
     * Created only when the launching intent is present. It drives polling, and every path that
     * ends the session cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Session keys from the intent. kcdm (extra "dm") is sent as zbdm on every request, together
     * with xnxq. The others are only shown in the header or passed on to the result screen.
     */
    private String kcdm, zhoushu, zc, xinq, rq, xnxq, skbjdm;
    /**
     * Holds the "kcdm" extra, which is separate from the field kcdm that holds the "dm" extra. The
     * result screen receives both under those same keys.
     */
    private String kcdm2;
    private String jc;
    /**
     * These defaults survive only when there is no launching intent; otherwise onCreate overwrites
     * them with the extras.
     */
    private String today = "";
    private String yxqdsj = "";
    private String message = "不在修改签到记录时间范围内";
    /**
     * True while the timer is taken to be ticking. It is set by onTick and onRestart and cleared
     * by onFinish, onStop and onDestroy.
     */
    private boolean startFlag = false;
    /**
     * Set once the session is over: the timer ran out, the server reported the session ended,
     * finish or give-up succeeded, or full attendance was reached. It stops onRestart from
     * starting polling again.
     */
    private boolean finishFlag = false;

    /**
     * Ends the session on the server with step tea_end. Only a state of "1" stops polling and
     * opens the result screen. Any other state, a missing state or a parse error shows a failure
     * toast and leaves polling running.
     */
    private void finishSign() {
        //请求地址
        String ACTION = "oriSkqd";
        String STEP = "tea_end";
        String userId = AppConfig.currentUser.userid;
        String usertype = AppConfig.currentUser.usertype;
        String kcdm = this.kcdm;
        String serviceURL = AppConfig.currentUser.serviceUrl;
        String Url = serviceURL + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("usertype", usertype);
        params.put("action", ACTION);
        params.put("step", STEP);
        params.put("zbdm", kcdm);
        params.put("xnxq", xnxq);
        HttpRequest.HttpMode httpmode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(activityContext);
        httpRequest.setUrl(Url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String response) {
                try {
                    Logger.d(response);
                    JSONObject stateObj = new JSONObject(response);
                    if (stateObj.has("state")) {
                        String state = stateObj.getString("state");
                        if (state.equals("1")) {
                            // Polling stops and finishFlag is set before leaving, so onStop and
                            // onDestroy skip their cancel and onRestart cannot start the timer
                            // again.
                            countDownTimer.cancel();
                            finishFlag = true;
                            // These are the same extras as the ended-session path in
                            // refreshSignStatus. "dm" carries kcdm, "kcdm" carries kcdm2, and
                            // "jcxx" is the header text built in onCreate.
                            Intent intent = new Intent(activityContext, SkdmQdjgActivity.class);
                            intent.putExtra("jcxx", mActivitySkdmTeaTextZc.getText().toString());
                            intent.putExtra("rq", rq);
                            intent.putExtra("dm", kcdm);
                            intent.putExtra("xnxq", xnxq);
                            intent.putExtra("skbjdm", skbjdm);
                            intent.putExtra("kcdm", kcdm2);
                            intent.putExtra("today", today);
                            intent.putExtra("jc", jc);
                            intent.putExtra("yxqdsj", yxqdsj);
                            intent.putExtra("msg", message);
                            intent.putExtra("js", "gjs");
                            startActivity(intent);
                            // finish removes this screen, so Back from the result screen does not
                            // return to a closed session.
                            finish();
                        } else {
                            ToastUtil.show(activityContext, "结束签到失败");
                        }
                    } else {
                        ToastUtil.show(activityContext, "结束签到失败");
                    }
                } catch (Exception e) {
                    ToastUtil.show(activityContext, "结束签到失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is shown as "no data"; any other error is reported as the
                // network being unavailable.
                if (error instanceof org.json.JSONException) {
                    Toast.makeText(activityContext, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activityContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String content) {
                return false;
            }
        });
        httpRequest.send(activityContext, "skdm", httpmode);
    }

    /**
     * Both labels open a confirmation dialog that cannot be cancelled. Only the positive button
     * sends a request; the negative button just closes the dialog.
     */
    @OnClick({R.id.text_qdz_fq, R.id.text_qdz_js})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_qdz_fq:
                CustomDialog.Builder builder = new CustomDialog.Builder(activityContext);
                builder.setMessage("是否放弃这次签到？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        abandonSign();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                CustomDialog customDialog = builder.create();
                customDialog.setCancelable(false);
                customDialog.show();
                break;
            case R.id.text_qdz_js:
                CustomDialog.Builder builderjs = new CustomDialog.Builder(activityContext);
                builderjs.setMessage("是否结束并完成签到？");
                builderjs.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        finishSign();
                    }
                });
                builderjs.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                CustomDialog customDialogjs = builderjs.create();
                customDialogjs.setCancelable(false);
                customDialogjs.show();
                break;
        }
    }

    /**
     * Discards the session on the server with step tea_del, using the same parameters as
     * finishSign. On success it stops polling and leaves through onBackPressed, so the SkqdEvent
     * is still posted.
     */
    private void abandonSign() { //请求地址
        String ACTION = "oriSkqd";
        String STEP = "tea_del";//放弃签到 tea_del
        String userId = AppConfig.currentUser.userid;
        String usertype = AppConfig.currentUser.usertype;
        String kcdm = this.kcdm;
        String serviceURL = AppConfig.currentUser.serviceUrl;
        String Url = serviceURL + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("usertype", usertype);
        params.put("action", ACTION);
        params.put("step", STEP);
        params.put("zbdm", kcdm);
        params.put("xnxq", xnxq);
        HttpRequest.HttpMode httpmode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(activityContext);
        httpRequest.setUrl(Url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String response) {
                try {
                    Logger.d(response);
                    JSONObject stateObj = new JSONObject(response);
                    if (stateObj.has("state")) {
                        String state = stateObj.getString("state");
                        if (state.equals("1")) {
                            countDownTimer.cancel();
                            finishFlag = true;
                            // Leaving through onBackPressed rather than finish posts the SkqdEvent
                            // before the screen closes.
                            onBackPressed();
                        } else {
                            ToastUtil.show(activityContext, "放弃签到失败");
                        }
                    } else {
                        ToastUtil.show(activityContext, "放弃签到失败");
                    }
                } catch (Exception e) {
                    ToastUtil.show(activityContext, "放弃签到失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof org.json.JSONException) {
                    Toast.makeText(activityContext, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activityContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String content) {
                return false;
            }
        });
        httpRequest.send(activityContext, "skdm", httpmode);
    }


    /**
     * Row taps from QdzAdapter do nothing on this screen.
     */
    @Override
    public void onItemClick(QdzBean bean) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skdm_qdz);
        // Views must be bound before the adapter setup and the header text below use them.
        ButterKnife.bind(this);
        activityContext = this;
        // tvTitle and the Hide*AreaBtn calls come from ValvotorBtnActivity.
        tvTitle.setText("签到中");
        HideRight1AreaBtn();
        HideRight2AreaBtn();
        // The list is filled by each poll through replaceData.
        adapter = new QdzAdapter(activityContext, this);
        mListQdz.setAdapter(adapter);
        activity_Intent = getIntent();
        if (activity_Intent != null) {
            kcdm = activity_Intent.getStringExtra("dm");
            zhoushu = activity_Intent.getStringExtra("zhoushu");
            zc = activity_Intent.getStringExtra("zc");
            xinq = activity_Intent.getStringExtra("xinq");
            rq = activity_Intent.getStringExtra("rq");
            xnxq = activity_Intent.getStringExtra("xnxq");
            skbjdm = activity_Intent.getStringExtra("skbjdm");
            kcdm2 = activity_Intent.getStringExtra("kcdm");
            jc = activity_Intent.getStringExtra("jc");
            today = activity_Intent.getStringExtra("today");
            yxqdsj = activity_Intent.getStringExtra("yxqdsj");
            message = activity_Intent.getStringExtra("msg");
            // Stays empty until the first poll returns the counts.
            mTextQdzCount.setText("");

            // poll the sign-in status every 3 seconds
            countDownTimer = new CountDownTimer(3000000, 3000) {
                // 3,000,000 ms at 3,000 ms intervals gives up to 1,000 polls over 50 minutes,
                // after which onFinish ends polling for good.
                @Override
                public void onTick(long millisUntilFinished) {
                    // Marks polling as running so onStop knows it has something to cancel.
                    startFlag = true;
                    refreshSignStatus();
                }

                @Override
                public void onFinish() {
                    // finishFlag is set as well, so onRestart will not open a new 50-minute window
                    // once the time has run out.
                    startFlag = false;
                    finishFlag = true;
                }
            };
            // start() runs the first tick right away, so the first poll goes out without waiting 3
            // seconds.
            countDownTimer.start();
            finishFlag = false;
        }
        // Maps the weekday code "1" to "7" to its Chinese numeral, Monday to Sunday. Any other
        // value leaves week empty.
        String week = "";
        switch (xinq) {
            case "1":
                week = "一";
                break;
            case "2":
                week = "二";
                break;
            case "3":
                week = "三";
                break;
            case "4":
                week = "四";
                break;
            case "5":
                week = "五";
                break;
            case "6":
                week = "六";
                break;
            case "7":
                week = "日";
                break;
        }
        // For example, zc "5", xinq "3" and zhoushu "1-2" give "第5周 周三[1-2]".
        mActivitySkdmTeaTextZc.setText("第" + zc + "周" + " 周" + week + "[" + zhoushu + "]");
        mActivitySkdmTeaTextWqd.setText(rq);
    }

    /**
     * Shows the same confirmation as the finish button. It is reached from the full-attendance
     * prompt, so the teacher still confirms before tea_end is sent.
     */
    private void confirmFinishSign() {
        CustomDialog.Builder builder = new CustomDialog.Builder(activityContext);
        builder.setMessage("是否结束并完成签到？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                finishSign();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        CustomDialog customDialog = builder.create();
        customDialog.setCancelable(false);
        customDialog.show();
    }


    /**
     * Polls the session with step tea_qdz on every timer tick. The reply is read in this order:
     * the state field, then the counts, then the full list.
     */
    private void refreshSignStatus() {
        //请求地址
        String ACTION = "oriSkqd";
        String STEP = "tea_qdz";
        String userId = AppConfig.currentUser.userid;
        String usertype = AppConfig.currentUser.usertype;
        String kcdm = this.kcdm;
        String serviceURL = AppConfig.currentUser.serviceUrl;
        String Url = serviceURL + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("usertype", usertype);
        params.put("action", ACTION);
        params.put("step", STEP);
        params.put("zbdm", kcdm);
        params.put("xnxq", xnxq);
        HttpRequest.HttpMode httpmode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(activityContext);
        httpRequest.setUrl(Url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String response) {
                try {
                    Logger.d(response);
                    JSONObject stateObj = new JSONObject(response);
                    // A reply that carries state is acted on only when the value is "1", which
                    // means the session has ended. Any other state value leaves the screen
                    // unchanged and skips the count and list updates below.
                    if (stateObj.has("state")) {
                        String state = stateObj.getString("state");
                        if (state.equals("1")) {
                            countDownTimer.cancel();
                            finishFlag = true;
                            // The dialog cannot be cancelled, so its button, which opens the
                            // result screen, is the only way out.
                            CustomDialog.Builder builder = new CustomDialog.Builder(activityContext);
                            builder.setMessage("签到已结束");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    // finishFlag is already set when this dialog opens, so
                                    // polling never restarts while it is shown.
                                    finishFlag = true;
                                    Intent intent = new Intent(activityContext, SkdmQdjgActivity.class);
                                    intent.putExtra("jcxx", mActivitySkdmTeaTextZc.getText().toString());
                                    intent.putExtra("rq", rq);
                                    intent.putExtra("dm", kcdm);
                                    intent.putExtra("xnxq", xnxq);
                                    intent.putExtra("skbjdm", skbjdm);
                                    intent.putExtra("kcdm", kcdm2);
                                    intent.putExtra("today", today);
                                    intent.putExtra("jc", jc);
                                    intent.putExtra("yxqdsj", yxqdsj);
                                    intent.putExtra("msg", message);
                                    intent.putExtra("js", "gjs");
                                    startActivity(intent);
                                    finish();
                                }
                            });
                            CustomDialog customDialog = builder.create();
                            customDialog.setCancelable(false);
                            customDialog.show();
                        }
                    } else {
                        // The counts arrive as strings, and both must be present before anything
                        // is shown.
                        if (stateObj.has("zrs") && stateObj.has("yqdrs")) {
                            String zrs = stateObj.getString("zrs");
                            String yqdrs = stateObj.getString("yqdrs");
                            String str = yqdrs + "/" + zrs;
                            // Only the signed-in part is coloured. For "12/30" the range 0 to 2
                            // paints "12" in #fe552e. An empty yqdrs falls back to plain text such
                            // as "/30".
                            if (yqdrs != null && yqdrs.length() > 0) {
                                SpanTextUtils.setColoredText(mTextQdzCount, str, 0, yqdrs.length(), "#fe552e");
                            } else {
                                mTextQdzCount.setText(yqdrs + "/" + zrs);
                            }
                            // Full attendance is a trimmed string match of the two counts, so "30"
                            // and " 30" match while "030" and "30" do not. "0/0" is excluded, so
                            // an empty roster never triggers the prompt.
                            if (zrs.trim().equals(yqdrs.trim()) && !zrs.trim().equals("0")) {
                                countDownTimer.cancel();
                                finishFlag = true;
                                // Polling stops before the prompt opens. Choosing 取消 leaves the
                                // screen open with no further polls, while 确定 leads on to
                                // confirmFinishSign.
                                CustomDialog.Builder builder = new CustomDialog.Builder(activityContext);
                                builder.setMessage("签到结束，满勤");
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        confirmFinishSign();
                                    }
                                });
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                                CustomDialog customDialog = builder.create();
                                customDialog.setCancelable(false);
                                customDialog.show();
                            }
                        }
                        // Runs even after the full-attendance prompt opens. The same response is
                        // parsed again as a RetureQdzList, and its qdz entries replace the
                        // adapter's rows.
                        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                        RetureQdzList list = gson.fromJson(response, RetureQdzList.class);
                        adapter.replaceData(list.getQdz());
                    }
                } catch (Exception e) {
                    // Any parse or view error lands here and shows 发起签到失败. The timer keeps polling
                    // unless it was cancelled above.
                    ToastUtil.show(activityContext, "发起签到失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof org.json.JSONException) {
                    Toast.makeText(activityContext, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activityContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String content) {
                return false;
            }
        });
        httpRequest.send(activityContext, "skdm", httpmode);
    }

    @Override
    public void onBackPressed() {
        // Posted before super, so the event goes out whether the user pressed Back or abandonSign
        // succeeded.
        EventBus.getDefault().post(new SkqdEvent("", "1", "SkdmQdzActivity"));
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancels only a timer that is running and not already ended. Once finishFlag is set, the
        // timer has either run out or been cancelled by the callback that set it.
        if (countDownTimer != null && startFlag && !finishFlag) {
            countDownTimer.cancel();
            startFlag = false;
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Pauses polling while the screen is hidden. startFlag is cleared so onRestart knows to
        // resume.
        if (countDownTimer != null && startFlag && !finishFlag) {
            countDownTimer.cancel();
            startFlag = false;
        }
        super.onStop();
    }

    @Override
    protected void onRestart() {
        // start() begins the full 3,000,000 ms window again instead of resuming, so each return to
        // the screen gives a fresh 50 minutes of polling.
        if (countDownTimer != null && !startFlag && !finishFlag) {
            countDownTimer.start();
            startFlag = true;
        }
        super.onRestart();
    }
}
