/*
 * Shows a login confirmation screen for a scanned QR code and reports the server's answer.
 * onCreate reads the "qrcode" and "type" extras from the launching Intent, picks a title and icon
 * for the type, and hides the inherited title bar. It also sizes a strip to the status bar height
 * and wires the two buttons. Confirm calls requestQrLogin, which sends the stored code with the
 * current user's id and type to the user's service URL. Every outcome of a response shows a toast
 * and then closes the screen; cancel closes it without sending anything.
 */
package com.dorlalia.activity_kb_common.ui.activity.ssfwzd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.SsfwzdBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import config.AppConfig;
import config.DensityUtil;
import util.StatusBarUtil;
import config.DrawableUtil;
import config.Logger;

public class SsfwzdActivity extends ValvotorBtnActivity {

    private Context context;
    private TextView titleText;
    private LinearLayout titleLayout;
    private TextView qrButton;
    private TextView cancelButton;
    private ImageView imageView;
    /**
     * Set only from the "qrcode" extra in onCreate; if the extra is absent it stays null and is
     * still put into the request map.
     */
    private String qrCode;
    private String type;
    private LinearLayout contentLayout;
    /**
     * -1 is the same value as LayoutParams.MATCH_PARENT, so if the status bar lookup throws, the
     * strip sized from this field fills its parent's height instead of the bar height.
     */
    private int statusBarHeight = -1;

    /**
     * Reads AppConfig.currentUser for the URL and the userId and usertype parameters, so a user
     * must already be set before the confirm button is tapped.
     */
    private void requestQrLogin() {
        String path = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("qrcode", qrCode);
        map.put("action", "saomadenglu");
        map.put("step", "Qrcode");
        map.put("usertype", AppConfig.currentUser.usertype);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(path);
        request.setParams(map);
        request.setRequestMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String responseInfo) {
                // A null or empty body is treated like an expired code: toast, then close.
                if (responseInfo != null && responseInfo.length() > 0) {
                    Logger.e("TEST", responseInfo);

                    try {
                        Gson gson = new GsonBuilder()
                                .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                        SsfwzdBean bean = null;
                        // Parses through the GsonTypeAdapterFactory; a body that is the JSON
                        // literal null yields a null bean, whose getFlag call throws into the
                        // catch below.
                        bean = gson.fromJson(responseInfo, new TypeToken<SsfwzdBean>() {
                        }.getType());

                        // Flag "1" means success, and "0" means failure with the bz text appended
                        // to the message. Any other flag, including null, is reported as an
                        // expired code. All three branches then close the screen.
                        if (bean.getFlag() != null && bean.getFlag().equals("1")) {
                            ToastUtil.show(context, "登录成功");
                        } else if (bean.getFlag() != null && bean.getFlag().equals("0")) {
                            ToastUtil.show(context, "登录失败" + bean.getBz());
                        } else {
                            ToastUtil.show(context, "二维码已失效");
                        }
                        onBackPressed();
                    } catch (Exception e) {
                        ToastUtil.show(context, "二维码已失效");
                        onBackPressed();
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.show(context, "二维码已失效");
                    onBackPressed();
                }
            }

            // Left empty, so on a request error no toast appears and the screen stays open for
            // another try.
            @Override
            public void callbackError(Exception e) {

            }

            @Override
            public boolean validate(String responseInfo) {
                return true;
            }
        });
        request.execute(context, "m_qrcode", httpMode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before anything below uses context for drawables, the status bar lookup or
        // the request.
        context = this;
        this.setContentView(R.layout.activity_ssfwzd);
        this.HideRight1AreaBtn();
        this.HideRightAreaBtn();
        Intent it = getIntent();
        // When either extra is missing, type stays null and the title falls through to the generic
        // else branch.
        if (it != null) {
            qrCode = it.getStringExtra("qrcode");
            type = it.getStringExtra("type");
        }

        contentLayout = (LinearLayout) findViewById(R.id.activity_mita_new2_ztl);
        qrButton = (TextView) findViewById(R.id.btn_qr);
        cancelButton = (TextView) findViewById(R.id.btn_qx);
        titleText = (TextView) findViewById(R.id.test_title);
        imageView = (ImageView) findViewById(R.id.image_ssfwzd);

        // Type is compared after trim, so " smdljwxt " still selects the teaching platform branch.
        // Any unmatched or null type gets the plain title and reuses the smdlxqxt icon.
        if(type!=null&&type.trim().equals("smdlsszz")){
            titleText.setText("师生自助服务终端登录确认");
            imageView.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.sszzdl_ic));
        }
        else if(type!=null&&type.trim().equals("smdljwxt")){
            titleText.setText("教学综合管理服务平台登录确认");
            imageView.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.jwdl_ic));
        }
        else if(type!=null&&type.trim().equals("smdlxzxt")){
            titleText.setText("学综服务平台登录确认");
            imageView.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.xzdl_ic));
        }
        else if(type!=null&&type.trim().equals("smdlkyxt")){
            titleText.setText("科研管理服务平台登录确认");
            imageView.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.kydl_ic));
        }
        else if(type!=null&&type.trim().equals("smdlxqxt")){
            titleText.setText("掌上校园服务平台登录确认");
            imageView.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.zsxydl_ic));
        }
        else if(type!=null&&type.trim().equals("smdlotxt")){
            titleText.setText("在线教学服务平台登录确认");
            imageView.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.otdl_ic));
        }
        else if(type!=null&&type.trim().equals("smdloaxt")){
            titleText.setText("协同办公服务平台登录确认");
            imageView.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.oadl_ic));
        }
        else if(type!=null&&type.trim().equals("smdlbsdt")){
            titleText.setText("网上办事服务大厅登录确认");
            imageView.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.qtdl_ic));
        }
        else if(type!=null&&type.trim().equals("smdlrlxt")){
            titleText.setText("人事管理服务平台登录确认");
            imageView.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.rldl_ic));
        }
        else{
            titleText.setText("登录确认");
            imageView.setImageDrawable(DrawableUtil.getDrawable(context,R.drawable.zsxydl_ic));
        }

        titleLayout = (LinearLayout) findViewById(R.id.title_layout);
        ((View) titleLayout.getParent()).setVisibility(View.GONE);
        try {
            statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Width fills the parent and height equals the status bar height, e.g. a 72 px bar gives a
        // 72 px strip at the top of the content.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        contentLayout.setLayoutParams(linearParams);

        qrButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a new request; nothing here blocks repeated taps while one is in
                // flight.
                requestQrLogin();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


}
