/*
 * Shows the current user's QR code with their name and details, renews it on a timer, and polls
 * the server until it reports a result. initData cancels pending work and requests the code step;
 * its response fills the views, loads the image and calls startRefresh. startRefresh schedules
 * timer to reload after 150 seconds and starts a 3-second poll that calls checkState. checkState
 * either ends all timers and shows the result panel or re-arms the poll. The stopped flag, set in
 * onStop and onDestroy and cleared in onRestart, keeps late responses from restarting timers.
 */
package com.dorlalia.activity_kb_common.ui.activity.huodongbao;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.search.geocode.GeoCoder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.hdbbean.bean.HdbGb;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import network.HttpRequest;
import network.HttpRequest.ResponseCallback;

import app.request.sign.RequestSigner;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.ColorUtil;
import config.FileUrlUtil;
import config.Logger;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

public class WdEwmActivity extends ValvotorBtnActivity {

    private TextView nameView;
    private TextView infoView;
    private ImageView qrImage;
    private ImageView genderImage;
    private ImageView typeImage;
    private Context context;
    private TextView finishButton;
    private LinearLayout okLayout;


    /**
     * Created with the activity on the main thread; it holds timer, and
     * removeCallbacksAndMessages(null) drops everything queued on it.
     */
    private Handler handler = new Handler();
    /**
     * At most one poll countdown exists at a time: startPolling cancels the previous one before
     * making a new one.
     */
    private CountDownTimer pollTimer;
    /**
     * Last image URL built in initData; here it is only logged.
     */
    private String qrUrl = "";
    /**
     * True while the activity is stopped or destroyed; checked before any response restarts
     * timers.
     */
    private boolean stopped;

    private TextView qdText;
    private ImageView qdIcon;

    private GeoCoder msGeoCoder = null;
    /**
     * refresh runs before the repost, so the clear inside initData cannot remove the new post. If
     * that reload fails, this post retries it every 150 seconds; on success, startRefresh replaces
     * it.
     */
    Runnable timer = new Runnable() {
        @Override
        public void run() {
            refresh();
            handler.postDelayed(this, 150000L);
        }
    };

    private void startPolling() {
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        // The interval equals the total length and onTick is empty, so this acts as a one-shot
        // 3-second delay before checkState. The next poll is armed only by checkState's answer, so
        // polls never overlap.
        pollTimer = new CountDownTimer(3 * 1000, 3 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                checkState();
            }

        }.start();
    }

    /**
     * 初始化二维码
     */
    private void initData() {
        try {
            // Stops both the refresh timer and any poll, so neither runs while the code is being
            // reloaded.
            handler.removeCallbacksAndMessages(null);
            if (pollTimer != null) {
                pollTimer.cancel();
                pollTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriHdb");
        map.put("step", "getQcode");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);

        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new ResponseCallback() {
            @Override
            public void callback(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    nameView.setText(ParamEncoder.decode(json.getString("cyrxm")));
                    // A value of "TEA" shows the hdb_tea icon and centres the info line. Any other
                    // value hides the type icon and left-aligns the line.
                    if (json.getString("cyrsf").equals("TEA")) {
                        typeImage.setImageResource(R.drawable.hdb_tea);
                        infoView.setGravity(Gravity.CENTER);
                    } else {
                        typeImage.setImageResource(R.drawable.hdb_stu);
                        typeImage.setVisibility(View.GONE);
                        infoView.setGravity(Gravity.LEFT);
                    }
                    // Each part drops bracketed digit groups, so "Math[12]" becomes "Math".
                    infoView.setText(json.getString("cyryxb").replaceAll("\\[\\d+\\]", "") + " " + json.getString("cyrzy").replaceAll("\\[\\d+\\]", "") + " " + json.getString("cyrbj").replaceAll("\\[\\d+\\]", ""));
                    // Values other than "0" and "1" only reset the name colour and leave the
                    // gender image as it was.
                    if (json.getString("cyrxb").equals("0")) {
                        genderImage.setImageResource(R.drawable.male_new);
                        nameView.setTextColor(ColorUtil.getColor(context, R.color.generay_male));
                    } else if (json.getString("cyrxb").equals("1")) {
                        genderImage.setImageResource(R.drawable.female_new);
                        nameView.setTextColor(ColorUtil.getColor(context, R.color.generay_female));
                    } else {
                        nameView.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                    }

                    // The value is discarded. If the key is missing, getString throws, so the
                    // catch below skips the image load and the refresh.
                    json.getString("qcode");
                    // The image path is built from the user's uuid, not from the response, so the
                    // URL is the same on each reload.
                    String url = AppConfig.currentUser.serviceUrl + FileUrlUtil.buildUrl(context, "/_data/mobile/hdbnew/qrcode/" + RequestSigner.buildShardedPath(AppConfig.currentUser.uuid) + "/" + AppConfig.currentUser.uuid + ".jpg", "hdbnew");
                    qrUrl = url;
                    Logger.d("mUrl=" + qrUrl);
                    // Memory caching is off because every reload uses the same URL; a cached
                    // bitmap would keep showing the earlier image.
                    Picasso.get()
                            .load(url)
                            .placeholder(R.drawable.icon_stub)
                            .error(R.drawable.icon_error)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .config(Bitmap.Config.RGB_565)
                            .into(qrImage);
                    // A response can arrive after onStop; without this check, the timers would
                    // start again in the background.
                    if (!stopped) {
                        startRefresh();
                    }
                } catch (Exception e) {
                    // A parse failure leaves the views partly filled and schedules no poll; only a
                    // timer post that is still queued would retry.
                    e.printStackTrace();
                }

            }

            @Override
            public void callbackError(Exception e) {
                // Only a message is shown; no retry is scheduled here.
                if (e instanceof JSONException) {
                    Toast.makeText(context, "获取数据失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String data) {
                return false;
            }
        });
        request.execute(context, "hdb", httpMode);
    }

    private void checkState() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriHdb");
        map.put("step", "getState");
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context, "1");
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new ResponseCallback() {
            @Override
            public void callback(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    Logger.e("getState", json.getString("msg"));
                    // State "1" ends all timers, shows the result panel and posts an HdbGb event
                    // for subscribers.
                    if (json.getString("state").equals("1")) {
                        handler.removeCallbacksAndMessages(null);
                        if (pollTimer != null) {
                            pollTimer.cancel();
                        }
                        okLayout.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new HdbGb("WdEwmActivity", "1"));
                    } else if (json.getString("state").equals("2")) {
                        // All three branches below stop the timers and show the panel with the
                        // failure icon. They differ only in text, and the expiry message gets an
                        // instruction to reopen the page.
                        String msg = json.getString("msg");
                        if (msg.equals("二维码过期，签到失败")) {
                            handler.removeCallbacksAndMessages(null);
                            if (pollTimer != null) {
                                pollTimer.cancel();
                            }
                            qdText.setText(msg + "。请返回后重新打开此页面。");
                            qdIcon.setImageResource(R.drawable.qdsb);
                            okLayout.setVisibility(View.VISIBLE);
                        } else if (msg.equals("未报名用户，无法签到")) {
                            handler.removeCallbacksAndMessages(null);
                            if (pollTimer != null) {
                                pollTimer.cancel();
                            }
                            qdText.setText(msg);
                            qdIcon.setImageResource(R.drawable.qdsb);
                            okLayout.setVisibility(View.VISIBLE);
                        } else {
                            handler.removeCallbacksAndMessages(null);
                            if (pollTimer != null) {
                                pollTimer.cancel();
                            }
                            qdText.setText(msg);
                            qdIcon.setImageResource(R.drawable.qdsb);
                            okLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Any other state re-arms the 3-second poll. A failed request reaches
                        // callbackError instead, which stops polling until the 150-second timer
                        // reloads the code.
                        if (!stopped) {
                            startPolling();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    Toast.makeText(context, "获取数据失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String data) {
                return false;
            }
        });
        request.execute(context, "hdb", httpMode);
    }

    private void startRefresh() {
        // Removing timer first keeps only one refresh pending even when startRefresh runs again.
        handler.removeCallbacks(timer);
        handler.postDelayed(timer, 150000L);
        startPolling();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_wd_ewm);
        context = this;
        nameView = (TextView) findViewById(R.id.hdewm_xm);
        typeImage = (ImageView) findViewById(R.id.hdewm_type);
        infoView = (TextView) findViewById(R.id.hdewm_yxb);
        qrImage = (ImageView) findViewById(R.id.hdewm_pic);
        genderImage = (ImageView) findViewById(R.id.hdewm_xb);
        okLayout = (LinearLayout) findViewById(R.id.hdewm_ok);
        finishButton = (TextView) findViewById(R.id.hdewm_wc);
        qdText = (TextView) findViewById(R.id.wdewm_qd_text);
        qdIcon = (ImageView) findViewById(R.id.wdewm_qd_icon);

        HideRightAreaBtn();
        tvTitle.setText("我的二维码");
        // Called after the view lookups because its response writes straight into these views.
        initData();

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopped = true;
        handler.removeCallbacksAndMessages(null);
        if (pollTimer != null) {
            pollTimer.cancel();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop cancelled all timers, so returning to the page clears the flag and reloads the
        // code, which starts them again.
        stopped = false;
        initData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels both timers so nothing polls while the page is hidden; onRestart starts them
        // again.
        stopped = true;
        handler.removeCallbacksAndMessages(null);
        if (pollTimer != null) {
            pollTimer.cancel();
        }
    }

    private void refresh() {
        initData();
    }
}
