/*
 * Shows the detail of one check-in task for one chosen date and, for dynamic-code tasks, a QR code
 * that renews itself. onCreate reads the task, target, status and available dates from the intent,
 * chooses zdrq, wires the click handlers and calls loadDetail. bindDetail spreads that reply over
 * the text views, the location list, the scope pop-up and the people-status list. Tapping the QR
 * button calls initData, which cancels pending renewals, requests a new code and, on success,
 * shows it and restarts a countdown and a handler runnable that both call initData again. Closing
 * the QR pop-up or destroying the screen stops both.
 */
package com.dorlalia.activity_kb_common.ui.activity.cq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.cq.bean.CqRyBean;
import com.dorlalia.activity_kb_common.bean.cq.bean.CqXqBean;
import com.dorlalia.activity_kb_common.bean.xsqj.bean.EventXsqjBean;
import com.dorlalia.activity_kb_common.bean.zdy.DwBean;
import com.dorlalia.activity_kb_common.other.MyListView;
import com.dorlalia.activity_kb_common.ui.activity.cq.adapter.CqRyxxAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.adapter.DtjsAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.DensityUtil;

import network.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import app.util.QrCodeUtils;
import config.ColorUtil;
import config.DateUtil;
import config.Logger;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

/**
 * Implements CqRyxxAdapter.CqRyxxListener so the people-status adapter can report row taps and
 * data changes back here. The views are filled by ButterKnife.bind in onCreate.
 */
public class CqXqActivity extends ValvotorBtnActivity implements CqRyxxAdapter.CqRyxxListener {


    /**
     * Set to this in onCreate and used for requests, toasts, intents and adapters; it is null
     * until onCreate runs.
     */
    private Context context;
    @Bind(R.id.cq_text_rq)
    TextView cqTextRq;
    @Bind(R.id.cq_image_arr)
    ImageView cqImageArr;
    @Bind(R.id.cq_text_title)
    TextView cqTextTitle;
    @Bind(R.id.cq_text_xnxq)
    TextView cqTextXnxq;
    @Bind(R.id.cq_text_fqbm)
    TextView cqTextFqbm;
    @Bind(R.id.cq_text_rwdm)
    TextView cqTextRwdm;
    @Bind(R.id.cq_text_qdlx)
    TextView cqTextQdlx;
    @Bind(R.id.cq_text_qdfs)
    TextView cqTextQdfs;
    @Bind(R.id.cq_text_cqdx)
    TextView cqTextCqdx;
    @Bind(R.id.cq_layout_cqdx)
    LinearLayout cqLayoutCqdx;
    @Bind(R.id.cq_text_qddd)
    TextView cqTextQddd;
    @Bind(R.id.cq_image_qddd)
    ImageView cqImageQddd;
    @Bind(R.id.cq_layout_cqdd)
    LinearLayout cqLayoutCqdd;
    @Bind(R.id.cq_text_fzr)
    TextView cqTextFzr;
    @Bind(R.id.cq_text_txfs)
    TextView cqTextTxfs;
    @Bind(R.id.cq_text_txgz)
    TextView cqTextTxgz;
    @Bind(R.id.cq_text_qdyq)
    TextView cqTextQdyq;
    @Bind(R.id.cq_text_xqd)
    TextView cqTextXqd;
    @Bind(R.id.cq_text_yqj)
    TextView cqTextYqj;
    @Bind(R.id.cq_layout_yqj)
    LinearLayout cqLayoutYqj;
    @Bind(R.id.cq_text_yqd)
    TextView cqTextYqd;
    @Bind(R.id.cq_text_wqd)
    TextView cqTextWqd;
    @Bind(R.id.cq_layout_date)
    LinearLayout cqLayoutDate;
    @Bind(R.id.pop_text_qz)
    TextView popTextQz;
    @Bind(R.id.pop_text_xs1)
    TextView popTextXs1;
    @Bind(R.id.pop_layout_date0)
    LinearLayout popLayoutDate0;
    @Bind(R.id.pop_text_yx)
    TextView popTextYx;
    @Bind(R.id.pop_text_zy)
    TextView popTextZy;
    @Bind(R.id.pop_text_bj)
    TextView popTextBj;
    @Bind(R.id.pop_text_xs2)
    TextView popTextXs2;
    @Bind(R.id.pop_layout_date1)
    LinearLayout popLayoutDate1;
    @Bind(R.id.pop_list_date)
    MyListView popListDate;
    @Bind(R.id.pop_layout_date2)
    LinearLayout popLayoutDate2;
    @Bind(R.id.screen_login_gxsm_popup_but_ok)
    TextView screenLoginGxsmPopupButOk;
    @Bind(R.id.screen_login_genxin_popup_layout)
    LinearLayout screenLoginGenxinPopupLayout;
    /**
     * Comma-separated dates the task can be viewed for, from the kyrq extra. A single date without
     * a comma disables the date picker, and null or blank means no date at all.
     */
    private String kyrq = "";
    @Bind(R.id.screen_login_genxin_popup)
    CustomPopup screenLoginGenxinPopup;
    private CqRyxxAdapter ryxxAdapter;

    /**
     * taskId and targetId come from the intent and are sent with every request. They are also
     * passed on to the detail screens opened from here.
     */
    private String taskId = "";
    private String targetId = "";
    /**
     * Code from the last detail reply. Together with xsewm it decides whether the scan button is
     * shown, and it is handed to EwmQdActivity.
     */
    private String ewmDm = "";

    @Bind(R.id.cq_text_qdsj)
    TextView cqTextQdsj;
    @Bind(R.id.cq_text_zt)
    TextView cqTextZt;
    @Bind(R.id.cq_text_ewm)
    TextView cq_text_ewm;
    @Bind(R.id.screen_ewm_popup)
    CustomPopup screen_ewm_popup;
    @Bind(R.id.ewm_pic)
    ImageView ewm_pic;
    /**
     * btmc and qddxmc are copied from the last detail reply only to pass them to EwmQdActivity.
     */
    private String btmc = "";
    private String qddxmc = "";
    @Bind(R.id.text_szzt)
    TextView text_szzt;
    @Bind(R.id.list_ryxx)
    MyListView list_ryxx;
    private String zdrq = "";           //所点日期
    /**
     * Locations parsed from qdjlfw by bindDetail and cleared on every bind. The location row opens
     * its pop-up only while this list holds at least one entry.
     */
    private List<DwBean> dwList = new ArrayList<>();
    /**
     * dateArray and dateList hold the same dates in kyrq order. The picker reports positions into
     * dateList.
     */
    private String[] dateArray;
    List<String> dateList = new ArrayList<>();
    private ListPickerDialog dateSelectAdapter;
    /**
     * Scope entries split by ';' from fwmc, or null when fwmc is blank. The scope row opens its
     * pop-up only when this is non-null and non-empty.
     */
    private String[] fwmcArray;
    /**
     * Trimmed fwmode from the last reply. "0" and "1" choose which scope panel the pop-up shows.
     */
    private String fwMode = "";
    private DtjsAdapter dtjsAdapter;
    @Bind(R.id.scroll_view)
    ScrollView scroll_view;
    private String status = "";
    /**
     * Today in yyyy-MM-dd, fixed once in onCreate. Comparing zdrq with it decides the default date
     * and whether the QR button appears, so dates in kyrq must use the same pattern.
     */
    private String today = "";
    @Bind(R.id.qddx_arr)
    ImageView qddx_arr;
    /**
     * Intent text shown in the date slot, in red, when kyrq gives no date.
     */
    private String message;

    /**
     * Created with the activity, so posted runnables run on the thread that builds it. initData,
     * onBackPressed, the pop-up tap and onDestroy all clear it with
     * removeCallbacksAndMessages(null).
     */
    private Handler handler = new Handler();
    /**
     * Seconds between automatic QR renewals. It starts at 10, and each successful QR reply
     * overwrites it.
     */
    public int intervalTime = 10;


    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshEwm(); // 执行刷新操作
            // The repost comes after refreshEwm because initData clears the handler first. A post
            // made before that call would be removed at once.
            handler.postDelayed(this, 1000 * 150);
        }
    };


    /**
     * Requests a fresh QR code for the current task, target and date. Pending runnables and the
     * countdown are cancelled first, and only a successful reply starts them again. An error or a
     * failed reply therefore leaves the last code on screen with no further automatic renewal.
     */
    private void initData() {
        try {
            handler.removeCallbacksAndMessages(null);
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = AppConfig.currentUser.serviceUrl
                + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "rwpz");
        map.put("step", "getRwpzGetQrcode");
        map.put("dm", taskId);
        map.put("targetid", targetId);
        map.put("zdrq", zdrq);
        // A null xxdm is sent as an empty string rather than left out.
        String xxdm = AppConfig.currentUser.xxdm;
        if (xxdm == null) {
            xxdm = "";
        }
        map.put("xxdm", xxdm);
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        // yhzh is the part of userid after the first underscore: "abc_123" gives "123", and
        // "a_b_c" gives "b_c". An id without an underscore is sent whole.
        if (AppConfig.currentUser.userid.contains("_")) {
            map.put("yhzh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        } else {
            map.put("yhzh", AppConfig.currentUser.userid);
        }
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public boolean validate(String msg) {
                return false;
            }

            @Override
            public void callback(String msg) {
                try {
                    // The reply must hold flag, ewmdm, msg and intervaltime. getString throws when
                    // any one is missing, and the catch below then only prints the exception, with
                    // no toast.
                    JSONObject jsonObject = new JSONObject(msg);
                    String flag = jsonObject.getString("flag");
                    String ewm = jsonObject.getString("ewmdm");
                    String msgA = jsonObject.getString("msg");
                    String itime = jsonObject.getString("intervaltime");
                    if (flag.equals("1")) {
                        // An empty intervaltime falls back to 10 seconds. A non-numeric one makes
                        // parseInt throw, so no code is drawn and no renewal starts.
                        if (itime == null || itime.isEmpty()) {
                            itime = "10";
                        }
                        intervalTime = Integer.parseInt(itime);
                        // The size handed to the QR generator is 300 dp converted to pixels for
                        // the device density.
                        ewm_pic.setImageBitmap(QrCodeUtils.generateQrCode(ewm, DensityUtil.dp2px(context, 300.0f)));
                        // Renewal is scheduled before the pop-up appears. The next initData call
                        // cancels this schedule before making its own.
                        startEwmRefresh();
                        screen_ewm_popup.show();
                    } else {
                        if (msgA == null) {
                            msgA = "获取二维码失败！";
                        }
                        ToastUtil.show(context, msgA);
                    }
                } catch (Exception e) {
                    e.printStackTrace();//捕获的异常具体信息，可通过e来获取
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException gets a data-failure toast; any other error is reported as the
                // network being unavailable.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "获取数据失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }

            }
        });
        httpRequest.request(context, "hdb", mode);
    }

    /**
     * One-shot timer for the next QR renewal. initData cancels and clears it, while onBackPressed,
     * the pop-up tap and onDestroy only cancel it.
     */
    private CountDownTimer countDownTimer;  // 倒计时

    private void startCountDown() {
        // The tick interval equals the total and onTick is empty, so only onFinish matters; it
        // fires once, about intervalTime seconds after start. With the default of 10, both
        // arguments are 10000 ms.
        countDownTimer = new CountDownTimer(intervalTime * 1000, intervalTime * 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                // 刷新二维码
                refreshEwm();
            }
        }.start();
    }

    /**
     * Loads the task detail for zdrq. A reply that fails to parse or bind is printed and a toast
     * is shown, and earlier values stay on screen.
     */
    private void loadDetail() {
        // Same endpoint as initData, but with step getRwpzCqXq and without xxdm or yhzh.
        String url = AppConfig.currentUser.serviceUrl
                + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "rwpz");
        map.put("step", "getRwpzCqXq");
        map.put("dm", taskId);
        map.put("targetid", targetId);
        map.put("zdrq", zdrq);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public boolean validate(String msg) {
                return false;
            }

            @Override
            public void callback(String msg) {
                try {
                    Logger.d(msg);
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                            .create();
                    CqXqBean cqXqBean = gson.fromJson(msg, CqXqBean.class);
                    // text_szzt opens CqSzztActivity and shows only when yxmodify is exactly "1".
                    // onCreate keeps it hidden until this reply arrives.
                    if (cqXqBean.getYxmodify() != null && cqXqBean.getYxmodify().equals("1")) {
                        text_szzt.setVisibility(View.VISIBLE);
                    } else {
                        text_szzt.setVisibility(View.GONE);
                    }
                    ewmDm = cqXqBean.getEwmdm();
                    // The scan button needs both a non-blank ewmdm and an xsewm of "1". A null
                    // xsewm with a non-blank ewmdm throws here and lands in the catch, so
                    // bindDetail is skipped.
                    if (ewmDm != null && ewmDm.trim().length() > 0 && cqXqBean.getXsewm().equals("1")) {
                        tv_right.setVisibility(View.VISIBLE);
                    } else {
                        tv_right.setVisibility(View.GONE);
                    }
                    // Binding runs after the title-bar checks, so an exception inside bindDetail
                    // still leaves those visibilities updated while the toast reports no data.
                    bindDetail(cqXqBean);

                } catch (Exception e) {
                    e.printStackTrace();//捕获的异常具体信息，可通过e来获取
                    ToastUtil.show(context, context.getResources().getString(R.string.zwsj));
                }
            }


            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    ToastUtil.show(context, context.getResources().getString(R.string.zwsj));
                } else {
                    ToastUtil.show(context, context.getResources().getString(R.string.wlljcw));
                }
            }
        });
        httpRequest.request(context, "tksq", mode);
    }

    /**
     * Fills the screen from one detail reply. It runs inside the network callback, so an exception
     * here, such as from a null cqfs or too few fwmc parts, is caught in loadDetail and leaves the
     * screen partly filled.
     */
    private void bindDetail(CqXqBean bean) {
        // Fields are blanked first so that, if binding stops part way, values from a previously
        // selected date do not remain.
        cqTextXnxq.setText("");
        cqTextTitle.setText("");
        cqTextFqbm.setText("");
        cqTextRwdm.setText("");
        cqTextQdlx.setText("");
        cqTextFzr.setText("");
        cqTextTxfs.setText("");
        cqTextTxgz.setText("");
        cqTextQdyq.setText("");
        cqTextCqdx.setText("");
        // The four counts are set to a dash, and this method does not fill them afterwards.
        cqTextXqd.setText("-");
        cqTextWqd.setText("-");
        cqTextYqd.setText("-");
        cqTextYqj.setText("-");
        btmc = bean.getBtmc();
        qddxmc = bean.getQddxmc();
        cqTextXnxq.setText(bean.getXnxqmc());
        cqTextTitle.setText(bean.getBtmc());
        cqTextFqbm.setText(bean.getFqbmmc());
        cqTextRwdm.setText(bean.getRwdm());
        cqTextQdlx.setText(bean.getQdlx());
        cqTextFzr.setText(bean.getFzr());
        cqTextTxfs.setText(bean.getPushmc());
        cqTextTxgz.setText(bean.getTxgz());
        cqTextQdsj.setText(bean.getKssj() + "~" + bean.getJssj());
        // The QR button stays hidden for every mode except "3", and for "3" it appears only when
        // zdrq equals today.
        cq_text_ewm.setVisibility(View.GONE);
        if (bean.getCqfs().equals("0")) {
            cqTextQdfs.setText("定位签到");
        } else if (bean.getCqfs().equals("1")) {
            cqTextQdfs.setText("扫码签到");
        } else if (bean.getCqfs().equals("3")) {
            cqTextQdfs.setText("动态扫码");
            if (zdrq.equals(today)) {
                cq_text_ewm.setVisibility(View.VISIBLE);
            }
        }
        // Cleared before parsing, so a reply without qdjlfw leaves an empty list and the location
        // row stops opening its pop-up.
        dwList.clear();
        if (bean.getQdjlfw() != null && bean.getQdjlfw().trim().length() > 0) {
            // Entries are separated by '$' and their fields by '#'. For "a#b#Gate#50$" the only
            // entry splits into four parts and becomes DwBean("Gate", 0, 0, "50"). Entries with 7
            // parts keep parts 2 to 6, and entries with any other part count are dropped without
            // notice.
            String[] itemArrayx = bean.getQdjlfw().trim().split("\\$");
            for (String item : itemArrayx) {
                if (item != null && item.trim().length() > 0) {
                    String[] itemArray = item.split("#");
                    if (itemArray.length == 4) {
                        dwList.add(new DwBean(itemArray[2], 0, 0, itemArray[3]));
                    } else if (itemArray.length == 7) {
                        dwList.add(new DwBean(itemArray[2], 0, 0, itemArray[3], itemArray[4], itemArray[5], itemArray[6]));
                    }

                }
            }
            // The count shown is of accepted entries only; dropped entries are not counted.
            cqTextQddd.setText("共" + dwList.size() + "个地点");
            cqImageQddd.setVisibility(View.VISIBLE);
            // The adapter is updated only in this branch. When qdjlfw is blank it keeps its
            // earlier items, though the row no longer opens them.
            dtjsAdapter.setItems(dwList);
        } else {
            cqTextQddd.setText("");
            cqImageQddd.setVisibility(View.GONE);
        }
        cqTextQdyq.setText(bean.getPzyqmc());
        cqTextCqdx.setText(bean.getQddxmc());
        // fwmc feeds both the mode-specific panel texts and fwmcArray. Mode "0" expects at least
        // four '|#'-separated parts and mode "1" at least two; fewer parts throw on the missing
        // index.
        if (bean.getFwmc() != null && bean.getFwmc().trim().length() > 0) {
            fwMode = bean.getFwmode().trim();
            if (bean.getFwmode().equals("0")) {
                String[] itemArray = bean.getFwmc().trim().split("\\|#", 4);
                popTextYx.setText(itemArray[0]);
                popTextZy.setText(itemArray[1]);
                popTextBj.setText(itemArray[2]);
                popTextXs2.setText(itemArray[3]);
            } else if (bean.getFwmode().equals("1")) {
                String[] itemArray = bean.getFwmc().trim().split("\\|#", 2);
                popTextQz.setText(itemArray[0]);
                popTextXs1.setText(itemArray[1]);
            }
            // The last character of fwmc is dropped before splitting on ';', so "A;B;" yields
            // ["A", "B"]. split always returns at least one element, so a non-blank fwmc always
            // gives a non-empty array and shows the arrow.
            String fwmc = bean.getFwmc().substring(0, bean.getFwmc().length() - 1).trim();
            fwmcArray = fwmc.split(";");
        } else {
            fwmcArray = null;
        }
        if (fwmcArray != null && fwmcArray.length > 0) {
            qddx_arr.setVisibility(View.VISIBLE);
        } else {
            qddx_arr.setVisibility(View.GONE);
        }
        // The people-status rows come from ztdic. The adapter reports back through onItemClicked
        // and onDataChanged.
        ryxxAdapter.replaceItems(bean.getZtdic());
    }

    /**
     * Schedules both renewal paths: the handler runnable after 150 s and the countdown after
     * intervalTime seconds. Whichever fires first calls initData, which cancels the other.
     */
    private void startEwmRefresh() {
        handler.postDelayed(refreshRunnable, 1000 * 150);
        startCountDown();
    }


    /**
     * Opens the member list for one status row, passing the row's key as lx along with the task,
     * target and date. The title is the row label plus a fixed suffix, encoded with ParamEncoder.
     */
    @Override
    public void onItemClicked(CqRyBean bean) {
        Intent intent;
        intent = new Intent(context, QdxqActivity.class);
        intent.putExtra("lx", bean.getKey());
        intent.putExtra("taskid", taskId);
        intent.putExtra("targetid", targetId);
        intent.putExtra("zdrq", zdrq);
        intent.putExtra("title", ParamEncoder.encode(bean.getLable() + "人员列表"));
        startActivity(intent);
    }

    @Override
    public void onDataChanged() {
        Logger.d("itemonSx");
        // The scroll waits 100 ms on a one-shot timer instead of running at once, so it happens
        // after the current data-change call has returned.
        new CountDownTimer(100, 100) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                scroll_view.scrollTo(0, 0);
            }
        }.start();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the QR pop-up and stops its renewals, then closes the info pop-up.
        // Only when neither is showing does it leave the screen.
        if (screen_ewm_popup.isShown()) {
            screen_ewm_popup.dismiss();
            handler.removeCallbacksAndMessages(null);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } else if (screenLoginGenxinPopup.isShown()) {
            screenLoginGenxinPopup.dismiss();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Views are bound and context is set before the adapters and listeners use them. The intent
     * extras and zdrq must be settled before the final loadDetail call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cq_xq);
        ButterKnife.bind(this);
        context = this;
        tvTitle.setText("签到任务详情");
        EventBus.getDefault().register(this);
        ryxxAdapter = new CqRyxxAdapter(context, CqXqActivity.this);
        list_ryxx.setAdapter(ryxxAdapter);
        // The location adapter starts without items and in edit mode "1"; bindDetail fills it.
        dtjsAdapter = new DtjsAdapter(context, null);
        dtjsAdapter.setEditMode("1");
        popListDate.setAdapter(dtjsAdapter);
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        today = formatter.format(currentTime);
        kyrq = getIntent().getStringExtra("kyrq");
        taskId = getIntent().getStringExtra("taskid");
        targetId = getIntent().getStringExtra("targetid");
        message = getIntent().getStringExtra("msg");
        status = getIntent().getStringExtra("zt");
        // status comes from the zt extra and is switched on directly, so that extra is required: a
        // null string makes the switch throw. Values other than "0", "1" and "2" leave the status
        // text unchanged.
        switch (status) {
            case "0":
                cqTextZt.setText("未开始");
                break;
            case "1":
                cqTextZt.setText("进行时");
                break;
            case "2":
                cqTextZt.setText("已结束");
                break;
            default:
                break;
        }
        text_szzt.setVisibility(View.GONE);
        text_szzt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                intent = new Intent(context, CqSzztActivity.class);
                intent.putExtra("taskid", taskId);
                intent.putExtra("targetid", targetId);
                intent.putExtra("zdrq", zdrq);
                intent.putExtra("rwdm", ParamEncoder.encode(cqTextRwdm.getText().toString()));
                intent.putExtra("qdsj", ParamEncoder.encode(cqTextQdsj.getText().toString()));
                startActivity(intent);
            }
        });
        cqImageArr.setVisibility(View.GONE);
        // Several comma-separated dates enable the picker, and a single date is used as is. No
        // date shows message in red and leaves zdrq empty.
        if (kyrq != null && kyrq.trim().length() > 0) {
            if (kyrq.contains(",")) {       //日期可以切换
                cqImageArr.setVisibility(View.VISIBLE);
                dateArray = kyrq.split(",");
                zdrq = dateArray[0];
                // The default is the first date, replaced by today when today is in the list. With
                // "d1,d2,d3" and today equal to d2, zdrq becomes d2.
                for (int i = 0; i < dateArray.length; i++) {
                    if (dateArray[i].equals(today)) {
                        zdrq = dateArray[i];
                    }
                }
                dateList = new ArrayList<>();
                for (String wr : dateArray) {
                    dateList.add(wr);
                }
                dateSelectAdapter = new ListPickerDialog(dateList, this, new OnItemClickListener() {
                    @Override
                    public void onItemClick(int option) {
                        // Picking the date already shown does nothing. Another date updates the
                        // label and reloads the detail, which also re-decides the QR button.
                        if (!dateList.get(option).equals(zdrq)) {
                            zdrq = dateList.get(option);
                            cqTextRq.setText(zdrq + " " + DateUtil.getWeekdayName(zdrq));
                            loadDetail();
                        }
                    }
                }, 1, "");
                cqTextRq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dateSelectAdapter.show();
                    }
                });
            } else {
                zdrq = kyrq;
            }
            cqTextRq.setText(zdrq + " " + DateUtil.getWeekdayName(zdrq));
            cqTextRq.setTextColor(ColorUtil.getColor(context, R.color.generay_prominent));
        } else {
            zdrq = "";
            cqTextRq.setText(message);
            cqTextRq.setTextColor(ColorUtil.getColor(context, R.color.red_fzs));
        }

        // Opens the info pop-up with only the location panel visible, and only when bindDetail
        // parsed at least one location.
        cqLayoutCqdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dwList.size() > 0) {
                    popLayoutDate1.setVisibility(View.GONE);
                    popLayoutDate0.setVisibility(View.GONE);
                    popLayoutDate2.setVisibility(View.VISIBLE);
                    screenLoginGenxinPopup.show();
                }

            }
        });
        cq_text_ewm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        cqLayoutCqdx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fwmcArray != null && fwmcArray.length > 0) {
                    popLayoutDate1.setVisibility(View.VISIBLE);
                    // Mode "0" shows popLayoutDate1 only and mode "1" shows popLayoutDate0 only.
                    // Any other mode keeps popLayoutDate1 visible from the line above and leaves
                    // popLayoutDate0 as it was.
                    if (fwMode.equals("0")) {
                        popLayoutDate0.setVisibility(View.GONE);
                        popLayoutDate1.setVisibility(View.VISIBLE);
                    } else if (fwMode.equals("1")) {
                        popLayoutDate0.setVisibility(View.VISIBLE);
                        popLayoutDate1.setVisibility(View.GONE);
                    }
                    popLayoutDate2.setVisibility(View.GONE);
                    screenLoginGenxinPopup.show();
                }
            }
        });

        // An empty listener makes the pop-up clickable, so taps on it are consumed instead of
        // reaching views underneath. Besides back, the OK button is what closes it.
        screenLoginGenxinPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        screenLoginGxsmPopupButOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenLoginGenxinPopup.dismiss();
            }
        });
        // Tapping the QR pop-up closes it and stops renewals. countDownTimer is cancelled but
        // kept, and the next initData clears it.
        screen_ewm_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭弹窗
                screen_ewm_popup.dismiss();
                handler.removeCallbacksAndMessages(null);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        });
        // The scan button starts hidden; loadDetail shows it once the reply has an ewmdm and an
        // xsewm of "1".
        HideRightAreaBtn();
        tv_right.setText("扫码签到");
        tv_right.setVisibility(View.GONE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                intent = new Intent(context, EwmQdActivity.class);
                intent.putExtra("taskid", taskId);
                intent.putExtra("dm", ewmDm);
                intent.putExtra("mc", btmc);
                intent.putExtra("dxmc", qddxmc);
                startActivity(intent);
            }
        });
        // The first detail request runs after zdrq is chosen, so it loads the default date. With
        // no dates, zdrq is sent empty.
        loadDetail();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // context is this activity, the same object registered in onCreate.
        EventBus.getDefault().unregister(context);
        // Stops QR renewals so no request or bitmap update is started for a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * EventBus calls this on the main thread for each posted EventXsqjBean. Only events whose tap
     * is "CqXqActivity" reload the detail; all others are ignored.
     */
    public void onEventMainThread(EventXsqjBean event) {
        Logger.e("TEST", "onEventMainThread=CqXqActivity" + event);
        if (event != null && event.getTap().equals("CqXqActivity")) {
            loadDetail();
        }

    }

    /**
     * Both renewal paths end here; it starts a new QR request through initData.
     */
    private void refreshEwm() {
        initData();
    }
}
