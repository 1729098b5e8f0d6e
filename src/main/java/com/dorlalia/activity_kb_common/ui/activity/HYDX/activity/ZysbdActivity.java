/*
 * Runs a major-identification screen. It fetches identification results, shows them in
 * ZysbdFragment with an attempt count, and lets the user submit a new identification followed by a
 * countdown in CountDownService. onCreate registers Myreceiver for "zysbdactivity" local
 * broadcasts before initViews, which loads the data and resumes any countdown saved in the
 * "COUNT_DOWN" preferences. Broadcasts with that action drive the submit button: state "1" makes
 * it unclickable and shows the time left, while state "2" restores it and stops the service. Both
 * states write state and number back to the preferences, so a reopened screen can resume the
 * countdown. The countdown fields are static, so every instance shares them.
 */
package com.dorlalia.activity_kb_common.ui.activity.HYDX.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorBtnActivityRe;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.GetZysbBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.GetZysbdBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.ResultsetBean;
import com.dorlalia.activity_kb_common.ui.activity.HYDX.fragment.ZysbdFragment;
import com.dorlalia.activity_kb_common.ui.activity.HYDX.service.CountDownService;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import network.HttpRequest;

import config.AppConfig;
import config.Logger;

public class ZysbdActivity extends ValvotorBtnActivityRe implements View.OnClickListener {

    private FrameLayout fragmentContainer;
    /**
     * Created once by showFragment and after that only shown again.
     */
    private android.app.Fragment fragment;
    private android.content.Context context;
    public GetZysbdBean zysbdBean;
    public GetZysbBean zysbBean;
    /**
     * Filled by loadZysbd with a copy of each resultset entry (zydm, zymc, bfb), in response
     * order.
     */
    public List<ResultsetBean> resultList =new ArrayList<>();
    public TextView attemptCountText;
    public TextView checkboxLabel;
    private CheckBox selectCourseCheckBox;
    /**
     * Static, so the last countdown intent and the button and countdown views are shared across
     * instances. Each initViews assigns the views again.
     */
    public static Intent countDownIntent;
    public static TextView submitButton;
    public static TextView countdownText;
    private Myreceiver receiver = new Myreceiver();
    /**
     * Guards registration so that onDestroy unregisters only what onCreate registered.
     */
    private boolean isregreceiver = false;
    /**
     * Restored from preferences in initViews. countDownNumber is passed to CountDownService
     * whenever this class starts it.
     */
    public static String countDownState = "";
    public static String countDownNumber = "";
    /**
     * Changed only by taps on the checkbox label, then passed to the service as the checkboxState
     * extra. It defaults to "1".
     */
    public static String checkboxState="1";

    /**
     * Sends the identification request. The response's bz text appears in a dialog that only its
     * confirm button can close.
     */
    private void submitIdentify(){
        String tag ="ksap";
        String weburl = AppConfig.currentUser.serviceUrl+"/wap/wapController.jsp";

        Map<String, String> params=new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype",AppConfig.currentUser.usertype);
        params.put("action","oriHd_zysb");
        params.put("step","doZysbd_hd");
        params.put("xh", AppConfig.getStudentId());
        // xqdcjkc carries the checkbox as "1" when checked and "0" otherwise. loadZysbd sends it
        // the same way.
        params.put("xqdcjkc",selectCourseCheckBox.isChecked()?"1":"0");
        HttpRequest.HttpMode HttpMode= HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request=new HttpRequest(context);
        request.setUrl(weburl);
        request.setParams(params);
        request.setMethod("GET");
        request.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String json) {
                Gson gson = new GsonBuilder()
                        .setLenient()// json宽松
                        .enableComplexMapKeySerialization()//支持Map的key为复杂对象的形式
                        .serializeNulls()
                        .setPrettyPrinting()//调教json格式
                        .create();
                zysbBean = gson.fromJson(json, GetZysbBean.class);
                CustomDialog mCustomDialog = new CustomDialog.Builder(context)
                        .setMessage(zysbBean.getBz())
                        .setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(android.content.DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        }).create();
                mCustomDialog.setCancelable(false);
                mCustomDialog.show();
            }

            @Override
            public void callbackError(Exception error) {
                if(error instanceof JSONException){
                    Toast.makeText(context,"暂无数据",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(context,"当前网络连接不可用，请检查网络设置！",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String callbackStr) {
                return false;
            }
        });
        request.execute(context,tag, HttpMode);

    }
    /**
     * Fetches the current identification results and attempt count, then displays them through
     * showFragment.
     */
    private void loadZysbd() {
        String tag ="ksap";
        String weburl = AppConfig.currentUser.serviceUrl+"/wap/wapController.jsp";

        Map<String, String> params=new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype",AppConfig.currentUser.usertype);
        params.put("action","oriHd_zysb");
        params.put("step","getZysbd_hd");
        params.put("xh", AppConfig.getStudentId());
        params.put("xqdcjkc",selectCourseCheckBox.isChecked()?"1":"0");
        HttpRequest.HttpMode HttpMode= HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request=new HttpRequest(context);
        request.setUrl(weburl);
        request.setParams(params);
        request.setMethod("GET");
        request.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String json) {
                Gson gson = new GsonBuilder()
                        .setLenient()// json宽松
                        .enableComplexMapKeySerialization()//支持Map的key为复杂对象的形式
                        .serializeNulls()
                        .setPrettyPrinting()//调教json格式
                        .create();
                zysbdBean = gson.fromJson(json, GetZysbdBean.class);
                // Each entry is appended after any already in resultList, before the fragment is
                // shown.
                for(int i = 0; i< zysbdBean.getResultset().size(); i++){
                    resultList.add(new ResultsetBean(zysbdBean.getResultset().get(i).getZydm(), zysbdBean.getResultset().get(i).getZymc(),
                                                      zysbdBean.getResultset().get(i).getBfb()));
                }
                showFragment();
            }

            @Override
            public void callbackError(Exception error) {
                if(error instanceof JSONException){
                    Toast.makeText(context,"暂无数据",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(context,"当前网络连接不可用，请检查网络设置！",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String callbackStr) {
                return false;
            }
        });
        request.execute(context,tag, HttpMode);
    }
    private void initViews( ) {
        titleText.setText("专业识别度");
        rightTitleIcon.setVisibility(View.INVISIBLE);
        rightTitleIcon2.setVisibility(View.INVISIBLE);
        followText.setVisibility(View.INVISIBLE);
        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
        attemptCountText =(TextView) findViewById(R.id.xqjscsnr);
        selectCourseCheckBox =(CheckBox) findViewById(R.id.xqdxxkcbox);
        submitButton=(TextView) findViewById(R.id.clwc);
        checkboxLabel=(TextView) findViewById(R.id.xqdx_text);
        countdownText=(TextView) findViewById(R.id.count_number);


        submitButton.setOnClickListener(this);
        checkboxLabel.setOnClickListener(this);
        loadZysbd();
        // Restores the countdown values last written by Myreceiver.
        SharedPreferences sp = getSharedPreferences("COUNT_DOWN",Context.MODE_PRIVATE);
        countDownNumber=sp.getString("number","");
        countDownState=sp.getString("state","");
        // The service is started again only when the saved state is "1" and it is not already
        // running. For example, state "1", number "30" and no running service start it with those
        // two extras. Otherwise the empty branch leaves everything as it is.
        if(!sp.getString("state","").equals("1")||isServiceRunning("com.dorlalia.activity_kb_common.ui.activity.HYDX.service.CountDownService")) {


        }else{
                countDownIntent = new Intent(context, CountDownService.class);
                countDownIntent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                countDownIntent.putExtra("state", countDownState);
                countDownIntent.putExtra("number", countDownNumber);
                startService(countDownIntent);

        }

    }

    /**
     * Looks through ActivityManager.getRunningServices for a class name equal to serviceName. A
     * null or empty list counts as not running.
     */
    private boolean isServiceRunning(String serviceName) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (serviceList == null || serviceList.size() == 0) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceName.equals(serviceList.get(i).service.getClassName())) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }
    public void showFragment() {
        // A yjcs of "0" is shown grey and any other value red, in both cases followed by "次".
        if (zysbdBean.getYjcs().equals("0")) {
            attemptCountText.setTextColor(android.graphics.Color.parseColor("#ff666666"));

        } else {
            attemptCountText.setTextColor(android.graphics.Color.parseColor("#FF3333"));
        }
        attemptCountText.setText(zysbdBean.getYjcs() + "次");
        android.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();//获得FragmentTransaction 的实例
        // The fragment is added only on the first call; later calls just show it. commit is needed
        // on both paths.
        if(fragment ==null){
            fragment =new ZysbdFragment();
            transaction.add(R.id.fragment_container, fragment);
            transaction.show(fragment);
        }else{
            transaction.show(fragment);
        }
        transaction.commit();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clwc:
                CustomDialog mCustomDialog=new CustomDialog.Builder(context)
                        .setMessage("识别的时间将会较长，确认要识别吗？")
                        .setPositiveButton("识别", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // The identification request and the countdown start independently
                                // of each other. The service is started only if isServiceRunning
                                // reports it absent, with state "0", the saved number and
                                // checkboxState.
                                submitIdentify();
                                dialog.cancel();
                                if (!isServiceRunning("com.dorlalia.activity_kb_common.ui.activity.HYDX.service.CountDownService")) {
                                    Logger.e("startCountDownService","startCountDownService2");
                                    countDownIntent = new Intent(context, CountDownService.class);
                                    countDownIntent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                                    countDownIntent.putExtra("state","0");
                                    countDownIntent.putExtra("number",countDownNumber);
                                    countDownIntent.putExtra("checkboxState",checkboxState);
                                    startService(countDownIntent);

                                }

                            }
                        }).setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int id) {
                            dialog.cancel();

                    }
                }).create();
                // With setCancelable(false), only the two buttons close the confirmation dialog.
                mCustomDialog.setCancelable(false);
                mCustomDialog.show();
                break;
            case R.id.xqdx_text:
                // The toggle is posted to the UI thread from a worker thread. checkboxState flips
                // together with the box, so the value later given to the service matches what the
                // label last set.
                new Thread(){
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(selectCourseCheckBox.isChecked()) {
                                    selectCourseCheckBox.setChecked(false);
                                    checkboxState="0";
                                }else{
                                    selectCourseCheckBox.setChecked(true);
                                    checkboxState="1";
                                }
                            }
                        });
                    }
                }.start();
                break;

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zysbd);
        context =this;
        // Registered through BaseApplication.broadcastManager before initViews, which may start
        // the service again, so this screen is listening before the countdown resumes.
        if (!isregreceiver) {
            android.content.IntentFilter intentFilter = new android.content.IntentFilter();
            intentFilter.addAction("zysbdactivity");
            BaseApplication.broadcastManager.registerReceiver(receiver, intentFilter);
            isregreceiver = true;
        }
        initViews();

    }

    public class Myreceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, android.content.Intent intent) {
            // Each handled broadcast saves state and number to the same "COUNT_DOWN" preferences
            // that initViews reads.
            SharedPreferences.Editor editor =getSharedPreferences("COUNT_DOWN",Context.MODE_PRIVATE).edit();
            String state="";
            String millisUntilFinished="";
            state=intent.getStringExtra("state");
            millisUntilFinished=intent.getStringExtra("millisUntilFinished");
            // Example: state "1" with millisUntilFinished "25" makes the button unclickable with a
            // grey background and shows "25秒".
            if(state.equals("1")){
                submitButton.setClickable(false);
                submitButton.setBackgroundColor(Color.parseColor("#ffcccccc"));
                countdownText.setVisibility(View.VISIBLE);
                countdownText.setText(millisUntilFinished+"秒");
                editor.putString("state","1");
                editor.putString("number",millisUntilFinished);

                editor.commit();
            }else if(state.equals("2")){
                countdownText.setVisibility(View.GONE);
                submitButton.setBackgroundColor(Color.parseColor("#ff428ee4"));
                submitButton.setClickable(true);
                android.content.Intent stopIntent=new android.content.Intent(ZysbdActivity.this.context, CountDownService.class);
                stopService(stopIntent);
                editor.putString("state","0");
                editor.putString("number",millisUntilFinished);
                editor.commit();

            }

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag, then unregisters the receiver, only if onCreate registered it.
        if (isregreceiver) {
            isregreceiver = false;
            //注销本地广播
            BaseApplication.broadcastManager.unregisterReceiver(receiver);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
}
