/*
 * Loads the current user's enrollment status from the server and shows one of five screens:
 * outside the enrollment window, not allowed to enroll, a selectable list of entries, an accepted
 * enrollment that can be cancelled, or an approved summary. Each load replaces fxbmBean, and
 * showFxbmInfo then chooses the screen from the first resultset entry. Row taps from the list
 * adapter arrive at clickListener, which keeps at most one entry checked. The bottom bar submits
 * the checked entry and the cancel button withdraws the enrolled one. A successful submit or
 * cancel calls loadFxbmInfo again so the screen is redrawn from fresh data.
 */
package com.dorlalia.activity_kb_common.ui.activity.FXBM.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivityRe;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.FXBM.bean.FxbmBean;
import com.dorlalia.activity_kb_common.bean.FXBM.bean.SubmitFxbmBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import com.dorlalia.activity_kb_common.ui.activity.FXBM.list.FxbmListAdapter;
import config.AppConfig;
import config.Logger;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import network.HttpRequest;
import com.dorlalia.activity_kb_common.ui.activity.FXBM.dialog.FxbmDetailDialog;
import com.dorlalia.activity_kb_common.ui.activity.FXBM.dialog.FxbmHeaderView;

/**
 * Gets the title-bar views (titleText, rightTitleIcon, rightTitleIcon2, followText) from its base
 * class. It receives list row clicks through FxbmListAdapter.ItemClickListener and clicks on the
 * bottom bar and cancel button through View.OnClickListener.
 */
public class FxbmActivity extends ValvotorBtnActivityRe implements FxbmListAdapter.ItemClickListener, View.OnClickListener {

    /**
     * Holds this activity so the anonymous callbacks and dialogs can pass it as a Context.
     */
    private Activity activity;
    private RelativeLayout allShowLayout;
    private RelativeLayout error404Layout;
    private RelativeLayout headLayout;
    private RelativeLayout bottomLayout;
    private TextView slStateText;
    private TextView cancelButton;
    private TextView collegeText;
    private TextView gradeText;
    private TextView subjectText;
    private ListView contentList;
    private TextView enrollButton;
    private RelativeLayout emptyLayout;
    /**
     * Rebuilt on every load that shows the list. clickListener and refreshAdapter use whichever
     * instance was created last.
     */
    private FxbmListAdapter courseAdapter;
    private TextView startTermText;
    private TextView enrollStartText;
    private TextView enrollEndText;
    private TextView emptyMessageText;
    private RelativeLayout okLayout;
    private TextView titleText2;
    private TextView reviewTermText;
    private TextView enrollTimeText;
    private TextView gradeMajorText;
    private TextView collegeNameText;
    private TextView majorCodeText;
    private TextView subjectNameText;
    private TextView introTitleText;
    private TextView introText;

    /**
     * Built once in initViews and reused on every load. It is detached and re-attached each time
     * the list is shown.
     */
    private FxbmHeaderView headerView;
    /**
     * Latest parsed status response, replaced on each load. Selection handlers change the checked
     * flags inside it, and cancelEnroll reads the enrolled code from it.
     */
    private FxbmBean fxbmBean;
    /**
     * Shared by the submit and cancel callbacks. Each overwrites it with its own parsed reply.
     */
    private SubmitFxbmBean submitBean;
    private FxbmDetailDialog detailDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById there looks up views
        // in this layout.
        setContentView(R.layout.activity_fxbm);

        activity = this;
        initViews();
    }

    //初始化控件
    private void initViews() {
        // These title-bar fields are not declared in this class, so they come from
        // ValvotorBtnActivityRe.
        titleText.setText("辅修报名");
        rightTitleIcon.setVisibility(View.INVISIBLE);
        rightTitleIcon2.setVisibility(View.INVISIBLE);
        followText.setVisibility(View.INVISIBLE);

        allShowLayout = (RelativeLayout) findViewById(R.id.all_show);
        error404Layout = (RelativeLayout) findViewById(R.id.screen_404_image);
        headLayout = (RelativeLayout) findViewById(R.id.head);
        bottomLayout = (RelativeLayout) findViewById(R.id.buttom);
        slStateText = (TextView) findViewById(R.id.sl_state);
        cancelButton = (TextView) findViewById(R.id.button_qx);
        collegeText = (TextView) findViewById(R.id.nr_yxb);
        gradeText = (TextView) findViewById(R.id.nr_njzy);
        subjectText = (TextView) findViewById(R.id.nr_ssxk);
        enrollButton = (TextView) findViewById(R.id.button_bm);
        contentList = (ListView) findViewById(R.id.list_nr);
        emptyLayout = (RelativeLayout) findViewById(R.id.noting);
        startTermText = (TextView) findViewById(R.id.nr_fxqsxnxq);
        enrollStartText = (TextView) findViewById(R.id.nr_fxbmsjqd1);
        enrollEndText = (TextView) findViewById(R.id.nr_fxbmsjqd2);
        emptyMessageText = (TextView) findViewById(R.id.nothing_message);
        okLayout = (RelativeLayout) findViewById(R.id.ok);
        titleText2 = (TextView) findViewById(R.id.title_top);
        reviewTermText = (TextView) findViewById(R.id.nr_fuxiqsxnxq);
        enrollTimeText = (TextView) findViewById(R.id.nr_fxbmsj);
        gradeMajorText = (TextView) findViewById(R.id.nr_fxnjzy);
        collegeNameText = (TextView) findViewById(R.id.nr_ssyxb);
        majorCodeText = (TextView) findViewById(R.id.nr_gjzydm);
        subjectNameText = (TextView) findViewById(R.id.nr_shuosxk);
        introTitleText = (TextView) findViewById(R.id.title_zyjj);
        introText = (TextView) findViewById(R.id.nr_zyjj);

        // Created once here rather than per load, so the same header instance can be removed and
        // re-added on later reloads.
        headerView = new FxbmHeaderView(activity);

        // The whole bottom layout acts as the submit button; onClick matches it by R.id.buttom.
        bottomLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        //加载辅修报名信息
        loadFxbmInfo();
    }

    //加载辅修报名信息
    private void loadFxbmInfo() {
        // All three requests in this class go to the same endpoint with the same action. Only the
        // step value changes: getFxbmxx, submitFxbm or cancelFxbm.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", AppConfig.currentUser.userid);
        paramsMap.put("usertype", AppConfig.currentUser.usertype);
        paramsMap.put("action", "oriFxbm");
        paramsMap.put("step", "getFxbmxx");
        paramsMap.put("xh", AppConfig.getXh());

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(activity);
        request.setUrl(url);
        request.setParams(paramsMap);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("FxbmActivity", "getInfoData result = " + result);
                Gson gson =
                        new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                // Parses the whole reply into the shared field, so later handlers read this same
                // object.
                fxbmBean = gson.fromJson(result, FxbmBean.class);
                // showFxbmInfo touches views, so the worker thread only posts it back to the UI
                // thread through runOnUiThread.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //显示信息
                                showFxbmInfo(fxbmBean);
                            }
                        });
                    }
                }.start();
            }

            @Override
            public void callbackError(Exception exception) {
                // A JSONException is reported as "no data"; any other failure is reported as a
                // network problem.
                if (exception instanceof JSONException) {
                    Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String jsonString) {
                return false;
            }
        });
        // A plain execute without a loading message, unlike submit and cancel, which use
        // executeWithLoading.
        request.execute(activity, "ksap", httpMode);
    }

    // 显示加载信息
    private void showFxbmInfo(FxbmBean bean) {
        // A null resultset shows the error layout. Otherwise only the first resultset entry drives
        // the screen.
        if (bean.getResultset() != null) {
            error404Layout.setVisibility(View.GONE);
            FxbmBean.ResultsetBean resultsetBean = bean.getResultset().get(0);

            // Decision tree on string flags. If isbm is "0", issjqdn "0" gives the outside-window
            // screen, iskbm "0" gives the not-allowed screen, and anything else gives the list.
            // Otherwise bmclzt "1" gives the accepted view and any other value gives the approved
            // summary. Example: isbm "0", issjqdn "1", iskbm "1" gives the list with the bottom
            // submit bar.
            if (resultsetBean.getIsbm().equals("0")) {  //未报名
                if (resultsetBean.getIssjqdn().equals("0")) {   //不在报名时间区段内
                    Logger.e("FxbmActivity", "不在时间区段内");
                    allShowLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    okLayout.setVisibility(View.GONE);

                    startTermText.setText(resultsetBean.getQsxnxq());
                    // The "~" is added to the start text so the two TextViews read as one
                    // "start~end" range.
                    enrollStartText.setText(resultsetBean.getBmsjqds() + "~");
                    enrollEndText.setText(resultsetBean.getBmsjqde());
                    // Outside the window the dates are grey (#666666). In the not-allowed branch
                    // they are darker (#333333) and the server's reason bkbmyy is shown.
                    enrollStartText.setTextColor(Color.parseColor("#666666"));
                    enrollEndText.setTextColor(Color.parseColor("#666666"));
                } else {    //报名时间区段内
                    if (resultsetBean.getIskbm().equals("0")) {    //是否可报名（不可）
                        Logger.e("FxbmActivity", "不可报名");
                        Logger.e("FxbmActivity", "resultsetBean.getBkbmyy() = " + resultsetBean.getBkbmyy());
                        allShowLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        okLayout.setVisibility(View.GONE);

                        startTermText.setText(resultsetBean.getQsxnxq());
                        enrollStartText.setText(resultsetBean.getBmsjqds() + "~");
                        enrollEndText.setText(resultsetBean.getBmsjqde());
                        emptyMessageText.setText(resultsetBean.getBkbmyy());
                        enrollStartText.setTextColor(Color.parseColor("#333333"));
                        enrollEndText.setTextColor(Color.parseColor("#333333"));
                    } else {    //可报名
                        Logger.e("FxbmActivity", "可报名");
                        allShowLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                        okLayout.setVisibility(View.GONE);
                        // In the enrollable state the head summary is hidden and only the submit
                        // bar is shown.
                        headLayout.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.VISIBLE);

                        // Removing before adding keeps one header after reloads triggered by
                        // submit or cancel. ListView.removeHeaderView does nothing if the header
                        // is not attached.
                        contentList.removeHeaderView(headerView);
                        headerView.setNr_fxqsxnxq(resultsetBean.getQsxnxq());
                        headerView.setNr_fxbmsjqd1(resultsetBean.getBmsjqds() + "~");
                        headerView.setNr_fxbmsjqd2(resultsetBean.getBmsjqde());
                        contentList.addHeaderView(headerView);
                        // The adapter gets the entry list kbmxx and this activity as its click
                        // listener. Its last argument is 1 here and 2 in the accepted branch
                        // below.
                        courseAdapter = new FxbmListAdapter(activity,
                                                              resultsetBean.getKbmxx(),
                                                              this, 1);
                        contentList.setAdapter(courseAdapter);
                        // The worker thread only calls refreshAdapter, which posts
                        // notifyDataSetChanged to the UI thread.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                refreshAdapter();
                            }
                        }.start();
                    }
                }
            } else {    //已报名
                // Accepted enrollment: the head summary is shown above the list, and the submit
                // bar is hidden.
                if (resultsetBean.getBmclzt().equals("1")) {    //已受理
                    Logger.e("FxbmActivity", "已受理");
                    allShowLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    okLayout.setVisibility(View.GONE);
                    headLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);

                    // Guarded so an absent or empty ybmxx leaves these three fields with the text
                    // they already held.
                    if (resultsetBean.getYbmxx() != null && !resultsetBean.getYbmxx().isEmpty()) {
                        collegeText.setText(resultsetBean.getYbmxx().get(0).getYbmyxbmc());
                        gradeText.setText(resultsetBean.getYbmxx().get(0).getYbmnjzymc());
                        subjectText.setText(resultsetBean.getYbmxx().get(0).getYbmssxkmc());
                    }

                    // Same header handling as the enrollable branch, so reloads do not stack
                    // headers.
                    contentList.removeHeaderView(headerView);
                    headerView.setNr_fxqsxnxq(resultsetBean.getQsxnxq());
                    headerView.setNr_fxbmsjqd1(resultsetBean.getBmsjqds() + "~");
                    headerView.setNr_fxbmsjqd2(resultsetBean.getBmsjqde());
                    contentList.addHeaderView(headerView);
                    courseAdapter = new FxbmListAdapter(activity,
                                                          resultsetBean.getKbmxx(),
                                                          this, 2);
                    contentList.setAdapter(courseAdapter);
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            refreshAdapter();
                        }
                    }.start();
                } else {    //已批准
                    Logger.e("FxbmActivity", "已批准");
                    // Approved enrollment shows only the okLayout summary. The list, the submit
                    // bar and the head are all hidden.
                    allShowLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.GONE);
                    okLayout.setVisibility(View.VISIBLE);
                    headLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);

                    if (resultsetBean.getYbmxx() != null && !resultsetBean.getYbmxx().isEmpty()) {
                        reviewTermText.setText(resultsetBean.getYbmxx().get(0).getYbmqsxnxq());
                        enrollTimeText.setText(resultsetBean.getYbmxx().get(0).getBmsj());
                        gradeMajorText.setText(resultsetBean.getYbmxx().get(0).getYbmnjzymc());
                        collegeNameText.setText(resultsetBean.getYbmxx().get(0).getYbmyxbmc());
                        majorCodeText.setText(resultsetBean.getYbmxx().get(0).getYbmgbzydm());
                        subjectNameText.setText(resultsetBean.getYbmxx().get(0).getYbmssxkmc());

                        // The introduction title and text are hidden together when ybmzyjj is null
                        // or empty, so a title never appears without its body.
                        if (resultsetBean.getYbmxx().get(0).getYbmzyjj() == null || resultsetBean.getYbmxx().get(0).getYbmzyjj().equals("")) {
                            introText.setVisibility(View.GONE);
                            introTitleText.setVisibility(View.GONE);
                        } else {
                            introText.setVisibility(View.VISIBLE);
                            introTitleText.setVisibility(View.VISIBLE);
                            introText.setText(resultsetBean.getYbmxx().get(0).getYbmzyjj());
                        }
                    }
                }
            }
        } else {
            // Reached when resultset is null. Only the error layout is shown.
            allShowLayout.setVisibility(View.GONE);
            error404Layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each row view's tag is cast to int and used directly as an index into the first entry's
     * kbmxx list. This index does not count the list header.
     */
    @Override
    public void clickListener(View view) {
        switch (view.getId()) {
            // Single selection: every entry is cleared before the tapped one is set. Example: with
            // row 0 checked, tapping row 2 leaves only row 2 checked.
            case R.id.check_box_rl:
                for (FxbmBean.ResultsetBean.KbmxxBean kbmxxBean : fxbmBean.getResultset()
                        .get(0)
                        .getKbmxx()) {
                    kbmxxBean.setChecked(false);
                }

                fxbmBean.getResultset()
                        .get(0)
                        .getKbmxx()
                        .get((int) view.getTag())
                        .setChecked(true);

                // Redraws the rows so the new check state appears at once.
                courseAdapter.notifyDataSetChanged();
                break;
            // A tap on this row area selects in the same single-choice way as the check box.
            case R.id.kchlay:
                for (FxbmBean.ResultsetBean.KbmxxBean kbmxxBean : fxbmBean.getResultset()
                        .get(0)
                        .getKbmxx()) {
                    kbmxxBean.setChecked(false);
                }

                fxbmBean.getResultset()
                        .get(0)
                        .getKbmxx()
                        .get((int) view.getTag())
                        .setChecked(true);

                courseAdapter.notifyDataSetChanged();
                break;
            // A tap on this view opens a detail dialog for the row, filled with the row's gbzydm
            // and zyjj values.
            case R.id.kcmc:
                String currentUrl = fxbmBean.getResultset()
                        .get(0)
                        .getKbmxx()
                        .get((int) view.getTag())
                        .getGbzydm();
                String oriUrl =    fxbmBean.getResultset()
                        .get(0)
                        .getKbmxx()
                        .get((int) view.getTag()).getZyjj();
                detailDialog = new FxbmDetailDialog(activity, R.style.MyDialog);
                // Touching outside the dialog closes it.
                detailDialog.setCanceledOnTouchOutside(true);
                detailDialog.show();
                detailDialog.setContent(activity, currentUrl,oriUrl);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Withdraws the current enrollment.
            case R.id.button_qx:
                cancelEnroll();
                break;
            // Submits the first checked entry's njzydm and stops looking. clickListener keeps at
            // most one entry checked, so this is the user's choice.
            case R.id.buttom:
                if (fxbmBean.getResultset() != null) {
                    boolean isChecked = false;
                    for (FxbmBean.ResultsetBean.KbmxxBean kbmxxBean : fxbmBean.getResultset()
                            .get(0)
                            .getKbmxx()) {
                        if (kbmxxBean.isChecked()) {
                            isChecked = true;
                            //提交报名
                            submitEnroll(kbmxxBean.getNjzydm());
                            break;
                        }
                    }

                    // No entry is checked, so a prompt is shown. It can only be closed with its
                    // button, because setCancelable(false) blocks back-key dismissal.
                    if (!isChecked) {
                        CustomDialog dialog =
                                new CustomDialog.Builder(activity).setMessage("请选择要报名的年级/专业！").setPositiveButton("确定",
                                                                                               new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }
                break;
        }
    }

    //提交报名
    private void submitEnroll(String njzydm) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", AppConfig.currentUser.userid);
        paramsMap.put("usertype", AppConfig.currentUser.usertype);
        paramsMap.put("action", "oriFxbm");
        paramsMap.put("step", "submitFxbm");
        paramsMap.put("xh", AppConfig.getXh());
        // The code of the selected entry; it is the only parameter the status request does not
        // send.
        paramsMap.put("njzydm", njzydm);

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(activity);
        request.setUrl(url);
        request.setParams(paramsMap);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("FxbmActivity", "getInfoData result = " + result);
                Gson gson =
                        new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                // Only the first resultset entry's flag decides between success and failure.
                submitBean = gson.fromJson(result, SubmitFxbmBean.class);
                if (submitBean.getResultset()
                        .get(0)
                        .getFlag()
                        .equals("1")) {
                    // Shows a success toast, then reloads the status and screen.
                    ToastUtil.show(activity, getText(R.string.success_010), Toast.LENGTH_SHORT);
                    loadFxbmInfo();
                } else {
                    CustomDialog dialog =
                            new CustomDialog.Builder(activity).setMessage(submitBean.getResultset()
                                                                         .get(0)
                                                                         .getBz()).setPositiveButton("确定",
                                                                                               new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }

            @Override
            public void callbackError(Exception exception) {
                if (exception instanceof JSONException) {
                    Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String jsonString) {
                return false;
            }
        });
        // Shows a loading message while the submit request runs.
        request.executeWithLoading(activity, "ksap", httpMode, getString(R.string.loading_005));
    }

    //撤销报名
    private void cancelEnroll() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", AppConfig.currentUser.userid);
        paramsMap.put("usertype", AppConfig.currentUser.usertype);
        paramsMap.put("action", "oriFxbm");
        paramsMap.put("step", "cancelFxbm");
        paramsMap.put("xh", AppConfig.getXh());
        // The code sent is ybmnjzydm from the first enrolled-info entry of the last loaded
        // response.
        paramsMap.put("njzydm", fxbmBean.getResultset().get(0).getYbmxx().get(0).getYbmnjzydm());

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(activity);
        request.setUrl(url);
        request.setParams(paramsMap);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("FxbmActivity", "getInfoData result = " + result);
                Gson gson =
                        new GsonBuilder().setLenient().enableComplexMapKeySerialization().serializeNulls().setPrettyPrinting().create();
                submitBean = gson.fromJson(result, SubmitFxbmBean.class);
                if (submitBean.getResultset()
                        .get(0)
                        .getFlag()
                        .equals("1")) {
                    // Shows a different success text than submit. The following reload switches
                    // the screen back to the not-enrolled states.
                    ToastUtil.show(activity, getText(R.string.success_006), Toast.LENGTH_SHORT);
                    loadFxbmInfo();
                } else {
                    CustomDialog dialog =
                            new CustomDialog.Builder(activity).setMessage(submitBean.getResultset()
                                                                         .get(0)
                                                                         .getBz()).setPositiveButton("确定",
                                                                                               new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create();
                    // The failure dialog closes only through its button.
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }

            @Override
            public void callbackError(Exception exception) {
                if (exception instanceof JSONException) {
                    Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String jsonString) {
                return false;
            }
        });
        // Shows its own loading message while the cancel request runs.
        request.executeWithLoading(activity, "ksap", httpMode, getString(R.string.loading_003));
    }

    //刷新适配器
    private void refreshAdapter() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                courseAdapter.notifyDataSetChanged();
            }
        });
    }

}
